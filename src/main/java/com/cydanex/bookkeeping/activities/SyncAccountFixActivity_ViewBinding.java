/*
 * Finds the toolbar, tab strip and view pager of the sync-account screen under a root view and
 * stores them in the activity, with no click handling. unbind nulls the three fields and throws if
 * the bindings were already cleared.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.tabs.TabLayout;

public class SyncAccountFixActivity_ViewBinding implements Unbinder {
  private SyncAccountFixActivity target;

  public SyncAccountFixActivity_ViewBinding(SyncAccountFixActivity target) {
    // With the decor view as the root, the activity's content must be set first, or the lookups
    // throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public SyncAccountFixActivity_ViewBinding(SyncAccountFixActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field name differs from the id: tabs feeds tabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SyncAccountFixActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
