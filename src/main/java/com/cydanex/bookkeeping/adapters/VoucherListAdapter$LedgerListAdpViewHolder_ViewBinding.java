/*
 * Attaches the narration text view, the date text view and the parent RelativeLayout of a voucher
 * list row holder to their views, and nulls them on unbind.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class VoucherListAdapter$LedgerListAdpViewHolder_ViewBinding implements Unbinder {
  private VoucherListAdapter.LedgerListAdpViewHolder target;

  public VoucherListAdapter$LedgerListAdpViewHolder_ViewBinding(
      VoucherListAdapter.LedgerListAdpViewHolder target, View source) {
    this.target = target;

    target.itemLedgerNarration = Utils.findRequiredViewAsType(source, R.id.itemLedgerNarration, "field 'itemLedgerNarration'", TextView.class);
    target.itemLedgerDate = Utils.findRequiredViewAsType(source, R.id.itemLedgerDate, "field 'itemLedgerDate'", TextView.class);
    // The holder sets its click listener on this parent layout, so the layout must be bound before
    // that listener is attached.
    target.itemLedgerListParentRl = Utils.findRequiredViewAsType(source, R.id.itemLedgerListParentRl, "field 'itemLedgerListParentRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VoucherListAdapter.LedgerListAdpViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLedgerNarration = null;
    target.itemLedgerDate = null;
    target.itemLedgerListParentRl = null;
  }
}
