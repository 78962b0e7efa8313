/*
 * Connects the account name, amount and nested child list views of a balance sheet account row to
 * BalanceSheetListAdapter.BalanceSheetViewHolder; the constructor fills the fields from the source
 * view and unbind nulls them again, once only.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class BalanceSheetListAdapter$BalanceSheetViewHolder_ViewBinding implements Unbinder {
  private BalanceSheetListAdapter.BalanceSheetViewHolder target;

  public BalanceSheetListAdapter$BalanceSheetViewHolder_ViewBinding(
      BalanceSheetListAdapter.BalanceSheetViewHolder target, View source) {
    this.target = target;

    target.accountNameTv = Utils.findRequiredViewAsType(
        source, R.id.accountNameTv, "field 'accountNameTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(
        source, R.id.amountTv, "field 'amountTv'", TextView.class);
    // The child list is looked up as a RecyclerView, so the layout's view with this id must be one
    // or the lookup throws.
    target.balanceSheetChildRv = Utils.findRequiredViewAsType(
        source, R.id.balanceSheetChildRv, "field 'balanceSheetChildRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BalanceSheetListAdapter.BalanceSheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNameTv = null;
    target.amountTv = null;
    target.balanceSheetChildRv = null;
  }
}
