/*
 * Connects the tax-setting holder's name text, settings summary text and parent layout to the
 * views with those ids, failing with an error naming the field if any is missing. ButterKnife.bind
 * in the holder's constructor creates it. unbind clears the three fields and may be called only
 * once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TaxSettingListAdapter$AccViewHolder_ViewBinding implements Unbinder {
  private TaxSettingListAdapter.AccViewHolder target;

  public TaxSettingListAdapter$AccViewHolder_ViewBinding(TaxSettingListAdapter.AccViewHolder target,
      View source) {
    this.target = target;

    target.taxNameTv = Utils.findRequiredViewAsType(source, R.id.taxNameTv, "field 'taxNameTv'", TextView.class);
    target.taxSettingsAppliedTv = Utils.findRequiredViewAsType(source, R.id.taxSettingsAppliedTv, "field 'taxSettingsAppliedTv'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TaxSettingListAdapter.AccViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw.
    this.target = null;

    target.taxNameTv = null;
    target.taxSettingsAppliedTv = null;
    target.parentLayout = null;
  }
}
