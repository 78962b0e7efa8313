/*
 * Looks up the name text, amount text and divider view of one cash or bank total row by id and
 * stores them in a CashBankTotalAdapter.CashBankAdpViewHolder. unbind sets them to null and throws
 * if called twice.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class CashBankTotalAdapter$CashBankAdpViewHolder_ViewBinding implements Unbinder {
  private CashBankTotalAdapter.CashBankAdpViewHolder target;

  public CashBankTotalAdapter$CashBankAdpViewHolder_ViewBinding(
      CashBankTotalAdapter.CashBankAdpViewHolder target, View source) {
    this.target = target;

    target.itemCashBankName = Utils.findRequiredViewAsType(source, R.id.itemCashBankName, "field 'itemCashBankName'", TextView.class);
    target.itemCashAmountTv = Utils.findRequiredViewAsType(source, R.id.itemCashAmountTv, "field 'itemCashAmountTv'", TextView.class);
    // The divider is looked up as a plain View, because the holder only toggles its visibility.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    CashBankTotalAdapter.CashBankAdpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCashBankName = null;
    target.itemCashAmountTv = null;
    target.dividerView = null;
  }
}
