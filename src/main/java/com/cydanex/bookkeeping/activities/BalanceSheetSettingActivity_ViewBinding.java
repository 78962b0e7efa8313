package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds seven BalanceSheetSettingActivity views. No listeners are set here, so unbind() has no
 * views to detach.
 */
public class BalanceSheetSettingActivity_ViewBinding implements Unbinder {
  private BalanceSheetSettingActivity target;

  public BalanceSheetSettingActivity_ViewBinding(BalanceSheetSettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.liabilitiesRv = Utils.findRequiredViewAsType(source, R.id.liabilitiesRv, "field 'liabilitiesRv'", RecyclerView.class);
    target.assetsRv = Utils.findRequiredViewAsType(source, R.id.assetsRv, "field 'assetsRv'", RecyclerView.class);
    // rl_save must be a RelativeLayout and the two add buttons TextViews. Any other class at these
    // ids throws IllegalStateException.
    target.rl_save = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    target.textViewReset = Utils.findRequiredViewAsType(source, R.id.textViewReset, "field 'textViewReset'", TextView.class);
    target.btn_add_new_liabilities = Utils.findRequiredViewAsType(source, R.id.btn_add_new_liabilities, "field 'btn_add_new_liabilities'", TextView.class);
    target.btn_add_new_assets = Utils.findRequiredViewAsType(source, R.id.btn_add_new_assets, "field 'btn_add_new_assets'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceSheetSettingActivity target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.liabilitiesRv = null;
    target.assetsRv = null;
    target.rl_save = null;
    target.textViewReset = null;
    target.btn_add_new_liabilities = null;
    target.btn_add_new_assets = null;
  }
}
