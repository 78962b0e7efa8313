/*
 * Wires each view field of the product list row holder to its child view in the row layout, and
 * clears those fields again on unbind. The constructor looks up every view by id and casts it, and
 * ButterKnife raises an error if one is missing or of another type. unbind drops the holder
 * reference first, so a second call throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ProductListAdapter$ProductEntityItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which marks the binding as spent.
   */
  private ProductListAdapter.ProductEntityItemViewHolder target;

  public ProductListAdapter$ProductEntityItemViewHolder_ViewBinding(
      ProductListAdapter.ProductEntityItemViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row's root view; the quoted text names the field in the error
    // raised on failure.
    target.productNameItemTv = Utils.findRequiredViewAsType(source, R.id.productNameItemTv, "field 'productNameItemTv'", TextView.class);
    target.productDescTv = Utils.findRequiredViewAsType(source, R.id.productDescTv, "field 'productDescTv'", TextView.class);
    target.productRateTv = Utils.findRequiredViewAsType(source, R.id.productRateTv, "field 'productRateTv'", TextView.class);
    target.statusBadge = Utils.findRequiredViewAsType(source, R.id.statusBadge, "field 'statusBadge'", TextView.class);
    target.productCodeTv = Utils.findRequiredViewAsType(source, R.id.productCodeTv, "field 'productCodeTv'", TextView.class);
    target.productSaleRateTv = Utils.findRequiredViewAsType(source, R.id.productSaleRateTv, "field 'productSaleRateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductListAdapter.ProductEntityItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    // Dropping the view references stops the holder from keeping the row's views.
    target.productNameItemTv = null;
    target.productDescTv = null;
    target.productRateTv = null;
    target.statusBadge = null;
    target.productCodeTv = null;
    target.productSaleRateTv = null;
  }
}
