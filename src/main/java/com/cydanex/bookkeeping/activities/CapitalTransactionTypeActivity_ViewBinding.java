/*
 * Binds CapitalTransactionTypeActivity's toolbar and recyclerView from source, both as required
 * and type-checked lookups, and nulls them in unbind. No click listeners are set here. A second
 * unbind throws IllegalStateException because this.target is already null.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class CapitalTransactionTypeActivity_ViewBinding implements Unbinder {
  private CapitalTransactionTypeActivity target;

  public CapitalTransactionTypeActivity_ViewBinding(CapitalTransactionTypeActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CapitalTransactionTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
