/*
 * Wires the five text views of a trial balance row holder to the views in an inflated row, and
 * clears them again on request. The constructor must run with the row's root view before the
 * holder reads any of those fields. After that, unbind releases the references once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TrialBalanceChildListAdapter$TrailBalanceViewHolder_ViewBinding implements Unbinder {
  private TrialBalanceChildListAdapter.TrailBalanceViewHolder target;

  public TrialBalanceChildListAdapter$TrailBalanceViewHolder_ViewBinding(
      TrialBalanceChildListAdapter.TrailBalanceViewHolder target, View source) {
    this.target = target;

    // The layout id accountOneTv is read into the field named accountNamesTv. Each lookup throws
    // if its id is absent from the row or the view there is not a TextView.
    target.accountNamesTv = Utils.findRequiredViewAsType(source, R.id.accountOneTv, "field 'accountNamesTv'", TextView.class);
    target.accountDebitTv = Utils.findRequiredViewAsType(source, R.id.accountDebitTv, "field 'accountDebitTv'", TextView.class);
    target.accountCreditTv = Utils.findRequiredViewAsType(source, R.id.accountCreditTv, "field 'accountCreditTv'", TextView.class);
    target.openingBalanceTv = Utils.findRequiredViewAsType(source, R.id.openingBalanceTv, "field 'openingBalanceTv'", TextView.class);
    target.closingBalanceTv = Utils.findRequiredViewAsType(source, R.id.closingBalanceTv, "field 'closingBalanceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TrialBalanceChildListAdapter.TrailBalanceViewHolder target = this.target;
    // A second unbind call ends here, because the first call set target to null before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNamesTv = null;
    target.accountDebitTv = null;
    target.accountCreditTv = null;
    target.openingBalanceTv = null;
    target.closingBalanceTv = null;
  }
}
