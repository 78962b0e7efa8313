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

/**
 * Binds six views of CapitalTransactionListActivity. This class sets no listener, not even on
 * addNewFab.
 */
public class CapitalTransactionListActivity_ViewBinding implements Unbinder {
  private CapitalTransactionListActivity target;

  public CapitalTransactionListActivity_ViewBinding(CapitalTransactionListActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.capitalTransactionListRv = Utils.findRequiredViewAsType(source, R.id.capitalTransactionListRv, "field 'capitalTransactionListRv'", RecyclerView.class);
    target.addNewFab = Utils.findRequiredViewAsType(source, R.id.addNewFab, "field 'addNewFab'", FloatingActionButton.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.fabLL = Utils.findRequiredViewAsType(source, R.id.fabLL, "field 'fabLL'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
  }

  @Override
  public void unbind() {
    CapitalTransactionListActivity target = this.target;
    // A second call fails because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset here. A field added there must also be cleared
    // here.
    target.toolbar = null;
    target.capitalTransactionListRv = null;
    target.addNewFab = null;
    target.noItemLL = null;
    target.fabLL = null;
    target.fragmentContainer = null;
  }
}
