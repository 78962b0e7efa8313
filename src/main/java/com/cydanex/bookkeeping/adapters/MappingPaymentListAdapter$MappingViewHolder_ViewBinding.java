/*
 * Connects the views of one payment-linking row to the fields of
 * MappingPaymentListAdapter.MappingViewHolder, and later disconnects them. The constructor looks
 * up seven ids inside the row's root view. unbind nulls those fields and clears the target, and
 * may be called only once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class MappingPaymentListAdapter$MappingViewHolder_ViewBinding implements Unbinder {
  private MappingPaymentListAdapter.MappingViewHolder target;

  public MappingPaymentListAdapter$MappingViewHolder_ViewBinding(
      MappingPaymentListAdapter.MappingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong class. The
    // quoted name is used in that message.
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    target.invoiceCountTv = Utils.findRequiredViewAsType(source, R.id.invoiceCountTv, "field 'invoiceCountTv'", TextView.class);
    target.invoiceAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceAmountTv, "field 'invoiceAmountTv'", TextView.class);
    target.paymentTitleTv = Utils.findRequiredViewAsType(source, R.id.paymentTitleTv, "field 'paymentTitleTv'", TextView.class);
    target.paymentAmountTv = Utils.findRequiredViewAsType(source, R.id.paymentAmountTv, "field 'paymentAmountTv'", TextView.class);
    target.linkThisPaymentChk = Utils.findRequiredViewAsType(source, R.id.linkThisPaymentChk, "field 'linkThisPaymentChk'", CheckBox.class);
    // bottomView is kept as a plain View, so only its presence is checked.
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    MappingPaymentListAdapter.MappingViewHolder target = this.target;
    // A second unbind fails because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clientNameTv = null;
    target.invoiceCountTv = null;
    target.invoiceAmountTv = null;
    target.paymentTitleTv = null;
    target.paymentAmountTv = null;
    target.linkThisPaymentChk = null;
    target.bottomView = null;
  }
}
