/*
 * Fills six CapitalTransactionListActivity fields from source: the toolbar, the transaction list,
 * the add button, the empty-state layout, the bottom panel and a fragment container. No listeners
 * are attached, so unbind only nulls those fields after guarding against a second call.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CapitalTransactionListActivity_ViewBinding implements Unbinder {
  private CapitalTransactionListActivity target;

  public CapitalTransactionListActivity_ViewBinding(CapitalTransactionListActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted names are used only in the IllegalStateException text when a lookup fails, so a
    // message naming 'capitalTransactionListRv' refers to transactionList.
    target.transactionList = Utils.findRequiredViewAsType(source, R.id.transactionList, "field 'capitalTransactionListRv'", RecyclerView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addNewFab'", FloatingActionButton.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'noItemLL'", LinearLayout.class);
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'fabLL'", LinearLayout.class);
    // The field filterContainer is filled from id dataContainer.
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.dataContainer, "field 'fragmentContainer'", FragmentContainerView.class);
  }

  @Override
  public void unbind() {
    CapitalTransactionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.transactionList = null;
    target.addButton = null;
    target.emptyView = null;
    target.bottomPanel = null;
    target.filterContainer = null;
  }
}
