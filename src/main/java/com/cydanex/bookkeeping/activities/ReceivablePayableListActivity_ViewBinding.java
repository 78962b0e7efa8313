/*
 * Binds the receivable and payable list screen into the activity: toolbar, tab layout, view pager,
 * fragment container and the date filter views, each looked up by layout id and checked against
 * the field's class. No listeners are attached, so unbind only nulls the six fields, and it throws
 * if called a second time.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.tabs.TabLayout;

public class ReceivablePayableListActivity_ViewBinding implements Unbinder {
  private ReceivablePayableListActivity target;

  public ReceivablePayableListActivity_ViewBinding(ReceivablePayableListActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The layout ids tab_layout and pager differ from the field names tabLayout and viewPager. The
    // ids are what the layout must keep.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // pager must be an androidx ViewPager, or the type check throws IllegalStateException.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // The ids f_container, dateFilterLayout and date_text fill fragmentContainer, dateFilterLayout
    // and dateText; the quoted names appear only in the exception message when a lookup fails.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.f_container, "field 'fragmentContainer'", FragmentContainerView.class);
    target.dateFilterLayout = Utils.findRequiredViewAsType(source, R.id.dateFilterLayout, "field 'filterDateLayout'", LinearLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'filterDateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceivablePayableListActivity target = this.target;
    // Nulling target first marks this binding as used, so a repeated unbind is reported rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fragmentContainer = null;
    target.dateFilterLayout = null;
    target.dateText = null;
  }
}
