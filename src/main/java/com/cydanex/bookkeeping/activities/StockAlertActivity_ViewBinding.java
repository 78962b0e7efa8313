/*
 * Binds a RecyclerView and a Toolbar into StockAlertActivity and clears both on unbind, throwing
 * if either lookup fails.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class StockAlertActivity_ViewBinding implements Unbinder {
  private StockAlertActivity target;

  public StockAlertActivity_ViewBinding(StockAlertActivity target, View source) {
    this.target = target;

    // The list comes from id revQuantityBelowAlert, and the toolbar from tb_title rather than
    // toolbar. Failure messages quote stockAlertRV and toolbar.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.revQuantityBelowAlert, "field 'stockAlertRV'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockAlertActivity target = this.target;
    // A second call throws, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
