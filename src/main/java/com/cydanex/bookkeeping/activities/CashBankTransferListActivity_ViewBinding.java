/*
 * Fills CashBankTransferListActivity's toolbar, tabLayout, viewPager and addButton from source
 * with required, type-checked lookups, and nulls those four fields in unbind. No listeners are set
 * here.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class CashBankTransferListActivity_ViewBinding implements Unbinder {
  private CashBankTransferListActivity target;

  public CashBankTransferListActivity_ViewBinding(CashBankTransferListActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The id tabs differs from the field name tabLayout. Renaming a
    // field leaves the id lookup unchanged.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The add button uses the underscore id add_button, unlike the camel-case ids above it.
    target.addButton = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'addButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CashBankTransferListActivity target = this.target;
    // Guards against a second unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.addButton = null;
  }
}
