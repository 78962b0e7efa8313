/*
 * Binds InventorySettingActivity's toolbar, three switches, COGS label and COGS layout, and sends
 * clicks on three views to its OnViewClick handler. Clickable views are also held in fields of
 * this class so unbind can remove their listeners. The layout must contain every id before
 * construction, since each lookup throws when its view is missing. Unbind may run once; it nulls
 * the activity's fields and then detaches the listeners.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class InventorySettingActivity_ViewBinding implements Unbinder {
  private InventorySettingActivity target;

  /**
   * These three references exist only so unbind can detach listeners, including from views that
   * have no activity field.
   */
  private View selectCOGSMethodLayoutView;

  private View saveBtnClickView;

  private View cancelBtnClickView;

  /**
   * Looks views up from the decor view, so the content view must already be set.
   */
  public InventorySettingActivity_ViewBinding(InventorySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InventorySettingActivity_ViewBinding(final InventorySettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inventorySwitch = Utils.findRequiredViewAsType(source, R.id.inventorySwitch, "field 'inventorySwitch'", Switch.class);
    target.stockAlertsSwitch = Utils.findRequiredViewAsType(source, R.id.stockAlertsSwitch, "field 'stockAlertsSwitch'", Switch.class);
    target.negativeStockAlertsSwitch = Utils.findRequiredViewAsType(source, R.id.negativeStockAlertsSwitch, "field 'negativeStockAlertsSwitch'", Switch.class);
    target.cogsMethodShow = Utils.findRequiredViewAsType(source, R.id.cogsMethodShow, "field 'cogsMethodShow'", TextView.class);
    // This layout is both an activity field and a click source; save and cancel below bind only a
    // click.
    view = Utils.findRequiredView(source, R.id.selectCOGSMethodLayout, "field 'selectCOGSMethodLayout' and method 'OnViewClick'");
    target.selectCOGSMethodLayout = Utils.castView(view, R.id.selectCOGSMethodLayout, "field 'selectCOGSMethodLayout'", RelativeLayout.class);
    selectCOGSMethodLayoutView = view;
    // The debouncing listener drops clicks that come before the main thread's next pass, which
    // guards against double saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtnClick, "method 'OnViewClick'");
    saveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtnClick, "method 'OnViewClick'");
    cancelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InventorySettingActivity target = this.target;
    // A second unbind throws here, because this.target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inventorySwitch = null;
    target.stockAlertsSwitch = null;
    target.negativeStockAlertsSwitch = null;
    target.cogsMethodShow = null;
    target.selectCOGSMethodLayout = null;

    // Listeners hold the activity through the captured target, so clearing them releases it.
    selectCOGSMethodLayoutView.setOnClickListener(null);
    selectCOGSMethodLayoutView = null;
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
  }
}
