/*
 * Wires the account-selection row's views into its view holder: the constructor finds the header
 * layout, header text and account text by id in the inflated row and stores them in the holder. It
 * fails at once if any of them is missing or has another type.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import butterknife.internal.Utils;

public class AccountSelectionRecyclerAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  private AccountSelectionRecyclerAdapter.AccountViewHolder target;

  public AccountSelectionRecyclerAdapter$AccountViewHolder_ViewBinding(
      AccountSelectionRecyclerAdapter.AccountViewHolder target, View source) {
    this.target = target;

    target.itemAccountTv = Utils.findRequiredViewAsType(source, R.id.itemAccountTv, "field 'itemAccountTv'", TextView.class);
    target.accountHeaderTv = Utils.findRequiredViewAsType(source, R.id.accountHeaderTv, "field 'accountHeaderTv'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountSelectionRecyclerAdapter.AccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw instead of running again. The fields
    // are then cleared so the holder no longer holds the row's views.
    this.target = null;

    target.itemAccountTv = null;
    target.accountHeaderTv = null;
    target.headerLayout = null;
  }
}
