/*
 * Looks up the fragment's RecyclerView and its empty-state LinearLayout by id in the given root
 * view and stores them in the fragment's fields; unbind sets both fields back to null, and the
 * name string passed to each lookup labels the field in the lookup's error.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class CashBankTransferListFragment_ViewBinding implements Unbinder {
  private CashBankTransferListFragment target;

  public CashBankTransferListFragment_ViewBinding(CashBankTransferListFragment target, View source) {
    this.target = target;

    target.cashBankTransferListRv = Utils.findRequiredViewAsType(source, R.id.cashBankTransferListRv, "field 'cashBankTransferListRv'", RecyclerView.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CashBankTransferListFragment target = this.target;
    // Clearing target makes unbind single-use, so a second call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashBankTransferListRv = null;
    target.noItemLL = null;
  }
}
