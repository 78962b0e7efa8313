/*
 * Wires each view field of the inventory row holder to its child view in the row layout, and
 * clears those fields again on unbind. The constructor looks up every view by id and casts it to
 * the given class. ButterKnife raises an error at once if an id is absent or the view has another
 * type. unbind drops the holder reference first, so a second call throws instead of clearing
 * twice.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ProductInventoryAdapter$ProductEntityItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ProductInventoryAdapter.ProductEntityItemViewHolder target;

  public ProductInventoryAdapter$ProductEntityItemViewHolder_ViewBinding(
      ProductInventoryAdapter.ProductEntityItemViewHolder target, View source) {
    this.target = target;

    // Every lookup searches the row's root view; the quoted text names the field in the error
    // raised when the lookup fails.
    target.taxNameCb = Utils.findRequiredViewAsType(source, R.id.taxNameCb, "field 'taxNameCb'", CheckBox.class);
    target.productNameItemTv = Utils.findRequiredViewAsType(source, R.id.productNameItemTv, "field 'productNameItemTv'", TextView.class);
    target.productDescTv = Utils.findRequiredViewAsType(source, R.id.productDescTv, "field 'productDescTv'", TextView.class);
    target.productRateTv = Utils.findRequiredViewAsType(source, R.id.productRateTv, "field 'productRateTv'", TextView.class);
    target.statusBadge = Utils.findRequiredViewAsType(source, R.id.statusBadge, "field 'statusBadge'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tvWarning, "field 'tvWarning'", TextView.class);
    target.tvOpeningQty = Utils.findRequiredViewAsType(source, R.id.tvOpeningQty, "field 'tvOpeningQty'", TextView.class);
    target.tvOpeningRate = Utils.findRequiredViewAsType(source, R.id.tvOpeningRate, "field 'tvOpeningRate'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductInventoryAdapter.ProductEntityItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before touching the fields marks this binding as spent.
    this.target = null;

    // Dropping the view references lets the holder be kept without holding on to the row's views.
    target.taxNameCb = null;
    target.productNameItemTv = null;
    target.productDescTv = null;
    target.productRateTv = null;
    target.statusBadge = null;
    target.tvWarning = null;
    target.tvOpeningQty = null;
    target.tvOpeningRate = null;
  }
}
