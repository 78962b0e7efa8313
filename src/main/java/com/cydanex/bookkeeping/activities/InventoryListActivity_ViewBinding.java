/*
 * Binds the inventory list screen's views into the activity, including a product list, an
 * expandable list and a custom progress bar, and routes taps on two views to its clickListener
 * through debounced listeners. The debounce state is shared by all such listeners, so a tap on one
 * view also briefly blocks the other. unbind clears the fields and then both listeners.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.CustomProgressBar;

public class InventoryListActivity_ViewBinding implements Unbinder {
  private InventoryListActivity target;

  private View tvManageInventoryView;

  private View expandCollapseRlView;

  public InventoryListActivity_ViewBinding(final InventoryListActivity target, View source) {
    this.target = target;

    View view;
    target.inventoryProductRv = Utils.findRequiredViewAsType(source, R.id.inventoryProductRv, "field 'inventoryProductRv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.expandCollapseTv = Utils.findRequiredViewAsType(source, R.id.expandCollapseTv, "field 'expandCollapseTv'", TextView.class);
    // CustomProgressBar comes from this app's utilities package; the layout must use that class or
    // a subclass for the type check to pass.
    target.calculationProgressBar = Utils.findRequiredViewAsType(source, R.id.calculationProgressBar, "field 'calculationProgressBar'", CustomProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvManageInventory, "field 'tvManageInventory' and method 'clickListener'");
    target.tvManageInventory = Utils.castView(view, R.id.tvManageInventory, "field 'tvManageInventory'", TextView.class);
    tvManageInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.inventoryLv = Utils.findRequiredViewAsType(source, R.id.inventoryLv, "field 'inventoryLv'", ExpandableListView.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    // expandCollapseRl gets a listener but no activity field, unlike expandCollapseTv above, which
    // is a field only.
    view = Utils.findRequiredView(source, R.id.expandCollapseRl, "method 'clickListener'");
    expandCollapseRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same clickListener serves both views, so the activity must tell them apart by id.
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventoryProductRv = null;
    target.toolbar = null;
    target.expandCollapseTv = null;
    target.calculationProgressBar = null;
    target.tvManageInventory = null;
    target.inventoryLv = null;
    target.noItemLL = null;

    // Removing the listeners lets the views drop their captured reference to the activity.
    tvManageInventoryView.setOnClickListener(null);
    tvManageInventoryView = null;
    expandCollapseRlView.setOnClickListener(null);
    expandCollapseRlView = null;
  }
}
