/*
 * Attaches the ten row views of a PaymentListNewAdapter.PayReceiveViewHolder. The constructor
 * finds each view by id in the source view and assigns it to the holder field of the same role.
 * unbind sets every field back to null. Each lookup is required, so a row layout that lacks any of
 * these ids fails when the holder is built.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PaymentListNewAdapter$PayReceiveViewHolder_ViewBinding implements Unbinder {
  private PaymentListNewAdapter.PayReceiveViewHolder target;

  public PaymentListNewAdapter$PayReceiveViewHolder_ViewBinding(
      PaymentListNewAdapter.PayReceiveViewHolder target, View source) {
    this.target = target;

    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
    target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
    // The accountNamesTv field is filled from the accountOneTv id rather than from an id with its
    // own name.
    target.accountNamesTv = Utils.findRequiredViewAsType(source, R.id.accountOneTv, "field 'accountNamesTv'", TextView.class);
    target.itemPaymentAmountTv = Utils.findRequiredViewAsType(source, R.id.itemPaymentAmountTv, "field 'itemPaymentAmountTv'", TextView.class);
    target.invoiceAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceAmountTv, "field 'invoiceAmountTv'", TextView.class);
    target.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.paymentLayout, "field 'paymentLayout'", RelativeLayout.class);
    target.invoicePaidLayout = Utils.findRequiredViewAsType(source, R.id.invoicePaidLayout, "field 'invoicePaidLayout'", RelativeLayout.class);
    target.paymentNoTv = Utils.findRequiredViewAsType(source, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
    // topDivider is looked up as a plain View with no type check, since the holder only toggles
    // its visibility.
    target.topDivider = Utils.findRequiredView(source, R.id.topDivider, "field 'topDivider'");
  }

  @Override
  public void unbind() {
    PaymentListNewAdapter.PayReceiveViewHolder target = this.target;
    // Clearing target before the fields means a second call finds null and throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDateTv = null;
    target.itemMonthTv = null;
    target.accountNamesTv = null;
    target.itemPaymentAmountTv = null;
    target.invoiceAmountTv = null;
    target.notesTv = null;
    target.paymentLayout = null;
    target.invoicePaidLayout = null;
    target.paymentNoTv = null;
    target.topDivider = null;
  }
}
