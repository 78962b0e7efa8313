/*
 * Fills the order list's toolbar, tabs, pager and expand/collapse label into the activity, and
 * sends debounced taps from the expand/collapse row and the add button to its clickListener.
 * Neither clickable view has an activity field, so this binding keeps them privately for unbind.
 * unbind nulls the four fields, detaches both listeners and throws if it is called twice.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.tabs.TabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * The only references to the two clickable views, which have no activity fields.
   */
  private View expandCollapseRlView;

  private View addNewFabView;

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The tabs are bound from the id tabs and the pager from container; this binding does not link
    // them to each other.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    // The label is a field only; the row around it, expandCollapseRl, is what receives the taps.
    target.expandCollapseTv = Utils.findRequiredViewAsType(source, R.id.expandCollapseTv, "field 'expandCollapseTv'", TextView.class);
    // Taps on the row go to clickListener, not onClick, so that method must tell the row from the
    // add button by view id.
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
    OrderListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.expandCollapseTv = null;

    // Listeners are detached through the private view fields, since these views have no activity
    // fields.
    expandCollapseRlView.setOnClickListener(null);
    expandCollapseRlView = null;
    addNewFabView.setOnClickListener(null);
    addNewFabView = null;
  }
}
