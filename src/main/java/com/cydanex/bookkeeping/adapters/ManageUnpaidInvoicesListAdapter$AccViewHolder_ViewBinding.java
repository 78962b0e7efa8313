/*
 * Connects a ManageUnpaidInvoicesListAdapter.AccViewHolder to its row layout. The constructor
 * finds each required view by id and assigns it to the holder field. invoiceDetailLayout is cast
 * to RelativeLayout, and checkStatusView is kept as a plain View. unbind nulls every field it
 * assigned and throws if it is called a second time.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import butterknife.internal.Utils;

public class ManageUnpaidInvoicesListAdapter$AccViewHolder_ViewBinding implements Unbinder {
  private ManageUnpaidInvoicesListAdapter.AccViewHolder target;

  public ManageUnpaidInvoicesListAdapter$AccViewHolder_ViewBinding(
      ManageUnpaidInvoicesListAdapter.AccViewHolder target, View source) {
    this.target = target;

    // The field accountNamesTv is filled from the view whose id is accountOneTv.
    target.accountNamesTv = Utils.findRequiredViewAsType(source, R.id.accountOneTv, "field 'accountNamesTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.paidNowTv = Utils.findRequiredViewAsType(source, R.id.paidNowTv, "field 'paidNowTv'", TextView.class);
    // The cast to RelativeLayout must match the holder's declared field type, which the holder
    // uses as a click target.
    target.invoiceDetailLayout = Utils.findRequiredViewAsType(source, R.id.invoiceDetailLayout, "field 'invoiceDetailLayout'", RelativeLayout.class);
    target.advanceAvailableAmountTv = Utils.findRequiredViewAsType(source, R.id.advanceAvailableAmountTv, "field 'advanceAvailableAmountTv'", TextView.class);
    target.checkStatusView = Utils.findRequiredView(source, R.id.checkStatusView, "field 'checkStatusView'");
    target.paymentNoTv = Utils.findRequiredViewAsType(source, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageUnpaidInvoicesListAdapter.AccViewHolder target = this.target;
    // target is cleared on the first unbind, so a repeat call is rejected before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNamesTv = null;
    target.dateTv = null;
    target.paidNowTv = null;
    target.invoiceDetailLayout = null;
    target.advanceAvailableAmountTv = null;
    target.checkStatusView = null;
    target.paymentNoTv = null;
  }
}
