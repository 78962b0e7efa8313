/*
 * Wires the expand/collapse row and the add button of the store order list to the activity's
 * clickListener method without filling any activity fields. Both views are kept in private fields
 * so unbind can detach their listeners, and clickListener must use the view id to tell the two
 * apart.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OnlineStoreSaleOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Captured by both listeners; nulled first in unbind so a repeated call throws.
   */
  private OnlineStoreSaleOrderListActivity target;

  private View expandCollapseRlView;

  private View addNewFabView;

  public OnlineStoreSaleOrderListActivity_ViewBinding(final OnlineStoreSaleOrderListActivity target,
      View source) {
    this.target = target;

    View view;
    // Only a plain View is needed, since the listener is all that is attached; the lookup still
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.expandCollapseRl, "method 'clickListener'");
    expandCollapseRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addNewFab, "method 'clickListener'");
    addNewFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineStoreSaleOrderListActivity target = this.target;
    // Throws when unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing both listeners frees the anonymous classes that hold the activity.
    expandCollapseRlView.setOnClickListener(null);
    expandCollapseRlView = null;
    addNewFabView.setOnClickListener(null);
    addNewFabView = null;
  }
}
