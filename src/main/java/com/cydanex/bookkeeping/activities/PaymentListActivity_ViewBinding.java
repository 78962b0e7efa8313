/*
 * Binds the toolbar, tab strip, pager, add button and fragment container of a PaymentListActivity.
 * Each lookup is optional, so a layout may provide only some of them and the rest stay null.
 * unbind clears the same five fields and throws if it is called a second time.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class PaymentListActivity_ViewBinding implements Unbinder {
  private PaymentListActivity target;

  public PaymentListActivity_ViewBinding(PaymentListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // Binding the pager and the tabs does not connect them; any linking of tabLayout to viewPager
    // is left to the activity.
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // No click listener is set on the button here, so any handling of its clicks is left to the
    // activity.
    target.addButton = Utils.findOptionalViewAsType(source, R.id.fab, "field 'addButton'", FloatingActionButton.class);
    target.fragmentContainer = Utils.findOptionalViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.addButton = null;
    target.fragmentContainer = null;
  }
}
