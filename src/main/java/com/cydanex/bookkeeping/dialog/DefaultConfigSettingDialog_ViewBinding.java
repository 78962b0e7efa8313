/*
 * Connects the five DefaultConfigSettingDialog view fields to views under a source view and clears
 * them on unbind. ButterKnife.bind(this, dialog) in onCreateDialog creates it.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class DefaultConfigSettingDialog_ViewBinding implements Unbinder {
  private DefaultConfigSettingDialog target;

  @UiThread
  public DefaultConfigSettingDialog_ViewBinding(DefaultConfigSettingDialog target, View source) {
    this.target = target;

    // Throws if any of the five ids is missing from the layout or belongs to another view type.
    target.dialogYes = Utils.findRequiredViewAsType(source, R.id.dialogYes, "field 'dialogYes'", Button.class);
    target.dialogNo = Utils.findRequiredViewAsType(source, R.id.dialogNo, "field 'dialogNo'", Button.class);
    target.configMessageTv = Utils.findRequiredViewAsType(source, R.id.configMessageTv, "field 'configMessageTv'", TextView.class);
    target.configTitle = Utils.findRequiredViewAsType(source, R.id.configTitle, "field 'configTitle'", TextView.class);
    target.configSubTitleTv = Utils.findRequiredViewAsType(source, R.id.configSubTitleTv, "field 'configSubTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultConfigSettingDialog target = this.target;
    // Guards against a second unbind after target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogYes = null;
    target.dialogNo = null;
    target.configMessageTv = null;
    target.configTitle = null;
    target.configSubTitleTv = null;
  }
}
