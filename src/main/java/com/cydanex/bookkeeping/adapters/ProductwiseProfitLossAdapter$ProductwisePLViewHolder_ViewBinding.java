/*
 * Connects a ProductwisePLViewHolder to its row layout. The constructor finds five required child
 * views in the source view by resource id, checks each one's widget type, and stores it in the
 * holder's package-private field. unbind() clears those fields again and drops the holder
 * reference.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ProductwiseProfitLossAdapter$ProductwisePLViewHolder_ViewBinding implements Unbinder {
  private ProductwiseProfitLossAdapter.ProductwisePLViewHolder target;

  public ProductwiseProfitLossAdapter$ProductwisePLViewHolder_ViewBinding(ProductwiseProfitLossAdapter.ProductwisePLViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.itemParentLayout = Utils.findRequiredViewAsType(source, R.id.itemParentLayout, "field 'itemParentLayout'", LinearLayout.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.productTv, "field 'productTv'", TextView.class);
    target.saleTv = Utils.findRequiredViewAsType(source, R.id.saleTv, "field 'saleTv'", TextView.class);
    target.purchaseTv = Utils.findRequiredViewAsType(source, R.id.purchaseTv, "field 'purchaseTv'", TextView.class);
    target.netProfitTv = Utils.findRequiredViewAsType(source, R.id.netProfitTv, "field 'netProfitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductwiseProfitLossAdapter.ProductwisePLViewHolder target = this.target;
    if (target == null) {
      return;
    }
    // Nulling target before clearing the fields makes any later unbind() call stop at the null
    // check above.
    this.target = null;

    target.itemParentLayout = null;
    target.productTv = null;
    target.saleTv = null;
    target.purchaseTv = null;
    target.netProfitTv = null;
  }
}
