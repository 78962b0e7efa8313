/*
 * Finds the client list, the FAB, the add-button layout and the empty-state layout by id in the
 * given view and assigns them to ClientListFragment's bound fields, which onCreateView relies on
 * right after ButterKnife.bind. unbind nulls all four fields and drops the target reference.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ClientListFragment_ViewBinding implements Unbinder {
  private ClientListFragment target;

  public ClientListFragment_ViewBinding(ClientListFragment target, View source) {
    this.target = target;

    target.clientListRv = Utils.findRequiredViewAsType(source, R.id.clientListRv, "field 'clientListRv'", RecyclerView.class);
    target.clientAddFab = Utils.findRequiredViewAsType(source, R.id.clientAddFab, "field 'clientAddFab'", FloatingActionButton.class);
    target.addNewClientBtnLayout = Utils.findRequiredViewAsType(source, R.id.addNewClientBtnLayout, "field 'addNewClientBtnLayout'", LinearLayout.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClientListFragment target = this.target;
    // The target is cleared on the first unbind, so calling unbind twice on one binding throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clientListRv = null;
    target.clientAddFab = null;
    target.addNewClientBtnLayout = null;
    target.noItemLL = null;
  }
}
