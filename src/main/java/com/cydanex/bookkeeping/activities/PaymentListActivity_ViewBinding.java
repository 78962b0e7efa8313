package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Field names differ from the ids: tabLayout comes from R.id.tabs and mViewPager from
 * R.id.container. Renaming either id means editing these lookups, not the fields.
 */
public class PaymentListActivity_ViewBinding implements Unbinder {
  private PaymentListActivity target;

  public PaymentListActivity_ViewBinding(PaymentListActivity target, View source) {
    this.target = target;

    target.toolbar = binding.ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = binding.ViewFinder.findViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = binding.ViewFinder.findViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    // addNewFab is only bound; no click listener is set here.
    target.addNewFab = binding.ViewFinder.findViewAsType(source, R.id.addNewFab, "field 'addNewFab'", FloatingActionButton.class);
    target.fragmentContainer = binding.ViewFinder.findViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.addNewFab = null;
    target.fragmentContainer = null;
  }
}
