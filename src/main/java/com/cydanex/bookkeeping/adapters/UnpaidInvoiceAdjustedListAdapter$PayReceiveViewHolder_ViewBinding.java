/*
 * Connects the date, month, account name, amount, notes and number text views and the top divider
 * of an adjusted-invoice row holder to the views in its row. unbind clears those seven fields
 * again.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class UnpaidInvoiceAdjustedListAdapter$PayReceiveViewHolder_ViewBinding implements Unbinder {
  private UnpaidInvoiceAdjustedListAdapter.PayReceiveViewHolder target;

  public UnpaidInvoiceAdjustedListAdapter$PayReceiveViewHolder_ViewBinding(
      UnpaidInvoiceAdjustedListAdapter.PayReceiveViewHolder target, View source) {
    this.target = target;

    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
    target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
    // The accountOneTv id is read into the accountNamesTv field.
    target.accountNamesTv = Utils.findRequiredViewAsType(source, R.id.accountOneTv, "field 'accountNamesTv'", TextView.class);
    target.invoiceAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceAmountTv, "field 'invoiceAmountTv'", TextView.class);
    target.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    target.paymentNoTv = Utils.findRequiredViewAsType(source, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
    // The divider is bound as a plain View, matching its field type in the holder, which only
    // changes its visibility.
    target.topDivider = Utils.findRequiredView(source, R.id.topDivider, "field 'topDivider'");
  }

  @Override
  public void unbind() {
    UnpaidInvoiceAdjustedListAdapter.PayReceiveViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call set target to null before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDateTv = null;
    target.itemMonthTv = null;
    target.accountNamesTv = null;
    target.invoiceAmountTv = null;
    target.notesTv = null;
    target.paymentNoTv = null;
    target.topDivider = null;
  }
}
