/*
 * Binds seven views of a BalanceSheetSettingActivity into its fields: the toolbar, the liability
 * and asset lists, the save layout, the header text and two add texts. No click handlers are
 * attached, and unbind() nulls all seven once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class BalanceSheetSettingActivity_ViewBinding implements Unbinder {
  private BalanceSheetSettingActivity target;

  /**
   * Each of the seven lookups throws IllegalStateException with its description if the id is
   * missing or the class differs, so the layout must supply all of them.
   */
  public BalanceSheetSettingActivity_ViewBinding(BalanceSheetSettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.liabilitiesList = Utils.findRequiredViewAsType(source, R.id.liabilitiesList, "field 'liabilitiesRv'", RecyclerView.class);
    target.assetsList = Utils.findRequiredViewAsType(source, R.id.assetsList, "field 'assetsRv'", RecyclerView.class);
    // saveButton must be a RelativeLayout and the two add buttons TextViews. Any other class at these
    // ids throws IllegalStateException.
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveSettingsBtn, "field 'rl_save'", RelativeLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerTextOfActivity, "field 'textViewReset'", TextView.class);
    target.addLiabilityButton = Utils.findRequiredViewAsType(source, R.id.liabilities_add, "field 'btn_add_new_liabilities'", TextView.class);
    target.addAssetButton = Utils.findRequiredViewAsType(source, R.id.assets_add, "field 'btn_add_new_assets'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading this.target into a local and nulling the field before clearing views makes this
    // method single-use, so a second call throws.
    BalanceSheetSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.liabilitiesList = null;
    target.assetsList = null;
    target.saveButton = null;
    target.headerText = null;
    target.addLiabilityButton = null;
    target.addAssetButton = null;
  }
}
