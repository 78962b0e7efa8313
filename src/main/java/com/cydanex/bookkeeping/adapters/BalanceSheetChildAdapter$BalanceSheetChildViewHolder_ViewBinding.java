/*
 * Connects the account name and amount text views of a balance sheet child row to
 * BalanceSheetChildAdapter.BalanceSheetChildViewHolder by id lookups in the source view; unbind
 * clears both fields and the held target, and throws if called a second time.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class BalanceSheetChildAdapter$BalanceSheetChildViewHolder_ViewBinding implements Unbinder {
  private BalanceSheetChildAdapter.BalanceSheetChildViewHolder target;

  public BalanceSheetChildAdapter$BalanceSheetChildViewHolder_ViewBinding(
      BalanceSheetChildAdapter.BalanceSheetChildViewHolder target, View source) {
    this.target = target;

    target.accountNameTv = Utils.findRequiredViewAsType(
        source, R.id.accountNameTv, "field 'accountNameTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(
        source, R.id.amountTv, "field 'amountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceSheetChildAdapter.BalanceSheetChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNameTv = null;
    target.amountTv = null;
  }
}
