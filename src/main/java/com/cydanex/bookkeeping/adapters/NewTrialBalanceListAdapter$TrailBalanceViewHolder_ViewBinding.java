/*
 * Finds the eight views of a trial balance row and stores them on the holder, then sets them back
 * to null on unbind. These are the clickable header, the type name, the opening, closing, credit
 * and debit totals, the arrow and the nested list.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class NewTrialBalanceListAdapter$TrailBalanceViewHolder_ViewBinding implements Unbinder {
  private NewTrialBalanceListAdapter.TrailBalanceViewHolder target;

  public NewTrialBalanceListAdapter$TrailBalanceViewHolder_ViewBinding(NewTrialBalanceListAdapter.TrailBalanceViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at once when its id is missing from the layout or the view has
    // another type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.accountTypeNameTv = Utils.findRequiredViewAsType(source, R.id.accountTypeNameTv, "field 'accountTypeNameTv'", TextView.class);
    target.totalOpeningBalanceTv = Utils.findRequiredViewAsType(source, R.id.totalOpeningBalanceTv, "field 'totalOpeningBalanceTv'", TextView.class);
    target.totalClosingBalanceTv = Utils.findRequiredViewAsType(source, R.id.totalClosingBalanceTv, "field 'totalClosingBalanceTv'", TextView.class);
    target.totalAccountCreditTv = Utils.findRequiredViewAsType(source, R.id.totalAccountCreditTv, "field 'totalAccountCreditTv'", TextView.class);
    target.totalAccountDebitTv = Utils.findRequiredViewAsType(source, R.id.totalAccountDebitTv, "field 'totalAccountDebitTv'", TextView.class);
    target.arrowMark = Utils.findRequiredViewAsType(source, R.id.arrowMark, "field 'arrowMark'", ImageView.class);
    // The nested list field is filled from the childTrailRv id, so the field name and the layout
    // id differ here.
    target.childRv = Utils.findRequiredViewAsType(source, R.id.childTrailRv, "field 'childRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTrialBalanceListAdapter.TrailBalanceViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears the target before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.accountTypeNameTv = null;
    target.totalOpeningBalanceTv = null;
    target.totalClosingBalanceTv = null;
    target.totalAccountCreditTv = null;
    target.totalAccountDebitTv = null;
    target.arrowMark = null;
    target.childRv = null;
  }
}
