/*
 * Binds the date, account name, debit and credit text views of a voucher entry row holder to the
 * row's views, and nulls them again on unbind. Each lookup throws if its id is missing or the view
 * is not a TextView.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class VoucherEntryAdapter$LedgerEntryAdpViewHolder_ViewBinding implements Unbinder {
  private VoucherEntryAdapter.LedgerEntryAdpViewHolder target;

  public VoucherEntryAdapter$LedgerEntryAdpViewHolder_ViewBinding(
      VoucherEntryAdapter.LedgerEntryAdpViewHolder target, View source) {
    this.target = target;

    target.itemLedgerDate = Utils.findRequiredViewAsType(source, R.id.itemLedgerDate, "field 'itemLedgerDate'", TextView.class);
    target.itemAccountName = Utils.findRequiredViewAsType(source, R.id.itemAccountName, "field 'itemAccountName'", TextView.class);
    target.itemDrAmount = Utils.findRequiredViewAsType(source, R.id.itemDrAmount, "field 'itemDrAmount'", TextView.class);
    target.itemCrAmount = Utils.findRequiredViewAsType(source, R.id.itemCrAmount, "field 'itemCrAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherEntryAdapter.LedgerEntryAdpViewHolder target = this.target;
    // Guards against a repeated unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLedgerDate = null;
    target.itemAccountName = null;
    target.itemDrAmount = null;
    target.itemCrAmount = null;
  }
}
