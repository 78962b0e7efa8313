/*
 * Connects the views of one manual-payment row to the fields of
 * ManualPaymentListAdapter.AccViewHolder, and later disconnects them. The constructor looks up
 * each id inside the row's root view and stores the result on the holder. unbind nulls the same
 * fourteen fields and clears its own target. unbind may run only once for each binding object.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ManualPaymentListAdapter$AccViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ManualPaymentListAdapter.AccViewHolder target;

  /**
   * source is the row's root view, and every id below is searched for within it.
   */
  public ManualPaymentListAdapter$AccViewHolder_ViewBinding(
      ManualPaymentListAdapter.AccViewHolder target, View source) {
    this.target = target;

    // Each required-view lookup throws if the id is absent from source or the view is not of the
    // requested class. The quoted field name appears in that error message.
    target.invoiceNoTv = Utils.findRequiredViewAsType(source, R.id.invoiceNoTv, "field 'invoiceNoTv'", TextView.class);
    target.invoiceDateTv = Utils.findRequiredViewAsType(source, R.id.invoiceDateTv, "field 'invoiceDateTv'", TextView.class);
    // checkStatusView is looked up as a plain View, so only its presence is checked, not its type.
    target.checkStatusView = Utils.findRequiredView(source, R.id.checkStatusView, "field 'checkStatusView'");
    target.checkStatusValueTv = Utils.findRequiredViewAsType(source, R.id.checkStatusValueTv, "field 'checkStatusValueTv'", TextView.class);
    target.invAmountTv = Utils.findRequiredViewAsType(source, R.id.invAmountTv, "field 'invAmountTv'", TextView.class);
    target.paidEarlierTv = Utils.findRequiredViewAsType(source, R.id.paidEarlierTv, "field 'paidEarlierTv'", TextView.class);
    target.paidNowTv = Utils.findRequiredViewAsType(source, R.id.paidNowTv, "field 'paidNowTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    target.amountAgainstInvLayout = Utils.findRequiredViewAsType(source, R.id.amountAgainstInvLayout, "field 'amountAgainstInvLayout'", LinearLayout.class);
    target.paymentTypeTitleTv = Utils.findRequiredViewAsType(source, R.id.paymentTypeTitleTv, "field 'paymentTypeTitleTv'", TextView.class);
    target.invAmountTitleTv = Utils.findRequiredViewAsType(source, R.id.invAmountTitleTv, "field 'invAmountTitleTv'", TextView.class);
    target.paidEarlierTitleTv = Utils.findRequiredViewAsType(source, R.id.paidEarlierTitleTv, "field 'paidEarlierTitleTv'", TextView.class);
    target.paidNowTitleTv = Utils.findRequiredViewAsType(source, R.id.paidNowTitleTv, "field 'paidNowTitleTv'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ManualPaymentListAdapter.AccViewHolder target = this.target;
    // A repeated call fails loudly instead of doing nothing, because target was already cleared by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the row's views be released even if the holder object lives on.
    target.invoiceNoTv = null;
    target.invoiceDateTv = null;
    target.checkStatusView = null;
    target.checkStatusValueTv = null;
    target.invAmountTv = null;
    target.paidEarlierTv = null;
    target.paidNowTv = null;
    target.balanceTv = null;
    target.amountAgainstInvLayout = null;
    target.paymentTypeTitleTv = null;
    target.invAmountTitleTv = null;
    target.paidEarlierTitleTv = null;
    target.paidNowTitleTv = null;
    target.mainLayout = null;
  }
}
