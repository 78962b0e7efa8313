/*
 * Wires the two views CogsFifoReportActivity needs into its toolbar and inventoryDetailRv fields
 * by id, failing if either is absent. unbind clears those fields again.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class CogsFifoReportActivity_ViewBinding implements Unbinder {
  private CogsFifoReportActivity target;

  /**
   * Uses the activity window's decor view as the root to search for the ids.
   */
  public CogsFifoReportActivity_ViewBinding(CogsFifoReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CogsFifoReportActivity_ViewBinding(CogsFifoReportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inventoryDetailRv = Utils.findRequiredViewAsType(source, R.id.inventoryDetailRv, "field 'inventoryDetailRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CogsFifoReportActivity target = this.target;
    // unbind works only once. A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inventoryDetailRv = null;
  }
}
