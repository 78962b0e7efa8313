/*
 * Binds the toolbar, pager and tab layout of a PrinterDisplayDataSettingActivity by id, all
 * optional and left null when absent. unbind nulls the three fields and throws if the binding was
 * already cleared.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.google.android.material.tabs.TabLayout;

public class PrinterDisplayDataSettingActivity_ViewBinding implements Unbinder {
  private PrinterDisplayDataSettingActivity target;

  public PrinterDisplayDataSettingActivity_ViewBinding(PrinterDisplayDataSettingActivity target,
      View source) {
    this.target = target;

    // The toolbar is found under printerSettingToolbar, not the toolbar id used by the other
    // screens, so a layout that only has R.id.toolbar leaves this field null.
    target.toolbar = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.printerSettingToolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'printerSettingViewPagerVP'", ViewPager.class);
    // The pager and tabs are only bound here; nothing links them.
    target.tabLayout = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterDisplayDataSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
