/*
 * Wires the five view fields of the invoice profit/loss row holder to views found by id under a
 * source view, and clears them again. The constructor fills every field, and unbind nulls them.
 * unbind can run once only, because it drops the target first and a later call throws on the null.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class InvoicewiseProfitLossAdapter$InvoicewiseViewHolder_ViewBinding implements Unbinder {
  private InvoicewiseProfitLossAdapter.InvoicewiseViewHolder target;

  public InvoicewiseProfitLossAdapter$InvoicewiseViewHolder_ViewBinding(InvoicewiseProfitLossAdapter.InvoicewiseViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // naming the quoted field.
    target.itemParentLayout = Utils.findRequiredViewAsType(source, R.id.itemParentLayout, "field 'itemParentLayout'", LinearLayout.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.productTv, "field 'productTv'", TextView.class);
    target.saleTv = Utils.findRequiredViewAsType(source, R.id.saleTv, "field 'saleTv'", TextView.class);
    target.purchaseTv = Utils.findRequiredViewAsType(source, R.id.purchaseTv, "field 'purchaseTv'", TextView.class);
    target.netProfitTv = Utils.findRequiredViewAsType(source, R.id.netProfitTv, "field 'netProfitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoicewiseProfitLossAdapter.InvoicewiseViewHolder target = this.target;
    // A cleared target means unbind already ran, so a second call is rejected instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemParentLayout = null;
    target.productTv = null;
    target.saleTv = null;
    target.purchaseTv = null;
    target.netProfitTv = null;
  }
}
