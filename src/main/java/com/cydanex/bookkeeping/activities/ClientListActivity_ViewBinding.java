/*
 * Looks up the toolbar, tab strip, pager and fragment container under a source view and stores
 * them straight into the given activity's fields, and unbind sets those four fields back to null.
 * Every lookup is required, so the layout must already be inflated with all four ids, or the
 * constructor throws before the activity gets any views.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.tabs.TabLayout;

public class ClientListActivity_ViewBinding implements Unbinder {
  private ClientListActivity target;

  public ClientListActivity_ViewBinding(ClientListActivity target, View source) {
    this.target = target;

    // Each call throws if the id is missing or the view has another type; the quoted text only
    // shows up in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
  }

  @Override
  public void unbind() {
    ClientListActivity target = this.target;
    // The field is cleared right after this check, so a second unbind call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fragmentContainer = null;
  }
}
