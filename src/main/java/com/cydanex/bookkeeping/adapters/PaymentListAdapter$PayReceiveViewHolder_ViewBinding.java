/*
 * Sets the five text fields of a PaymentListAdapter row holder from views found by id, and nulls
 * them on unbind. unbind clears the stored target first, so calling it twice throws
 * IllegalStateException.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PaymentListAdapter$PayReceiveViewHolder_ViewBinding implements Unbinder {
  private PaymentListAdapter.PayReceiveViewHolder target;

  public PaymentListAdapter$PayReceiveViewHolder_ViewBinding(
      PaymentListAdapter.PayReceiveViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
    target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
    // The field accountNamesTv is filled from the view with id accountOneTv; the two names differ,
    // so a rename must keep both in step.
    target.accountNamesTv = Utils.findRequiredViewAsType(source, R.id.accountOneTv, "field 'accountNamesTv'", TextView.class);
    target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
    target.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentListAdapter.PayReceiveViewHolder target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDateTv = null;
    target.itemMonthTv = null;
    target.accountNamesTv = null;
    target.itemAmountTv = null;
    target.notesTv = null;
  }
}
