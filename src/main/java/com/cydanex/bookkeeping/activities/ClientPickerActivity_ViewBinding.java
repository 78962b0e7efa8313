/*
 * Binds the picker screen's toolbar, tab strip and pager into the activity's fields from a source
 * view, and unbind nulls them again. All three lookups are required, so any missing id makes the
 * constructor throw.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.tabs.TabLayout;

public class ClientPickerActivity_ViewBinding implements Unbinder {
  private ClientPickerActivity target;

  public ClientPickerActivity_ViewBinding(ClientPickerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // The pager here is found under R.id.container and stored in mViewPager. A lookup fails with
    // an exception if that view is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClientPickerActivity target = this.target;
    // Throws on a second unbind, since the field was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
