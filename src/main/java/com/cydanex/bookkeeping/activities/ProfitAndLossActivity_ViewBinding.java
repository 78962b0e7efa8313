/*
 * Binds the toolbar, tab layout, pager and bottom navigation of a ProfitAndLossActivity. Unlike
 * the optional lookups elsewhere, each one is required, so a missing id or a wrong view type
 * throws during construction and leaves the later fields unset. unbind nulls all four and throws
 * if it runs twice.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

public class ProfitAndLossActivity_ViewBinding implements Unbinder {
  private ProfitAndLossActivity target;

  public ProfitAndLossActivity_ViewBinding(ProfitAndLossActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // The pager comes from the id container; the quoted name only labels the exception message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitAndLossActivity target = this.target;
    // Throws when the binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.bottomNavigation = null;
  }
}
