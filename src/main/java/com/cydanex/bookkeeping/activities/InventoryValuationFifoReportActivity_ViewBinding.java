/*
 * Binds the toolbar, detail list and negative inventory layout of the valuation report activity
 * into its fields and nulls them on unbind. No listeners are set here.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class InventoryValuationFifoReportActivity_ViewBinding implements Unbinder {
  private InventoryValuationFifoReportActivity target;

  public InventoryValuationFifoReportActivity_ViewBinding(
      InventoryValuationFifoReportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inventoryDetailRv = Utils.findRequiredViewAsType(source, R.id.inventoryDetailRv, "field 'inventoryDetailRv'", RecyclerView.class);
    // ll_negative_inventory must be a LinearLayout in the layout; any other container type throws
    // at bind time.
    target.ll_negative_inventory = Utils.findRequiredViewAsType(source, R.id.ll_negative_inventory, "field 'll_negative_inventory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InventoryValuationFifoReportActivity target = this.target;
    // Calling unbind again throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inventoryDetailRv = null;
    target.ll_negative_inventory = null;
  }
}
