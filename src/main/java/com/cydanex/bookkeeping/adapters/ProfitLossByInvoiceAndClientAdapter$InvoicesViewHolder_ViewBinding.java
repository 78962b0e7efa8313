/*
 * Wires the invoice-row views of ProfitLossByInvoiceAndClientAdapter's InvoicesViewHolder to its
 * fields and clears them again. The constructor looks up each view by id in the inflated row and
 * casts it to the field's type, and unbind() nulls the same fields. unbind() may run only once per
 * binding.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ProfitLossByInvoiceAndClientAdapter$InvoicesViewHolder_ViewBinding implements Unbinder {
  private ProfitLossByInvoiceAndClientAdapter.InvoicesViewHolder target;

  /**
   * Each lookup passes the field name as text so that a missing view or a view of the wrong type
   * is reported against that field.
   */
  public ProfitLossByInvoiceAndClientAdapter$InvoicesViewHolder_ViewBinding(
      ProfitLossByInvoiceAndClientAdapter.InvoicesViewHolder target, View source) {
    this.target = target;

    target.itemParentLayout = Utils.findRequiredViewAsType(source, R.id.itemParentLayout, "field 'itemParentLayout'", LinearLayout.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.productTv, "field 'productTv'", TextView.class);
    target.saleTv = Utils.findRequiredViewAsType(source, R.id.saleTv, "field 'saleTv'", TextView.class);
    target.purchaseTv = Utils.findRequiredViewAsType(source, R.id.purchaseTv, "field 'purchaseTv'", TextView.class);
    target.netProfitTv = Utils.findRequiredViewAsType(source, R.id.netProfitTv, "field 'netProfitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfitLossByInvoiceAndClientAdapter.InvoicesViewHolder target = this.target;
    // A second unbind() call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemParentLayout = null;
    target.productTv = null;
    target.saleTv = null;
    target.purchaseTv = null;
    target.netProfitTv = null;
  }
}
