/*
 * Butter Knife binding for AppVersionManageDialog: the constructor finds each of the six views in
 * the source view and assigns it to the matching dialog field, and unbind clears them again.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AppVersionManageDialog_ViewBinding implements Unbinder {
  private AppVersionManageDialog target;

  @UiThread
  public AppVersionManageDialog_ViewBinding(AppVersionManageDialog target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.appVersionTitle = Utils.findRequiredViewAsType(source, R.id.appVersionTitle, "field 'appVersionTitle'", TextView.class);
    target.appVersionDescription = Utils.findRequiredViewAsType(source, R.id.appVersionDescription, "field 'appVersionDescription'", TextView.class);
    target.updateClick = Utils.findRequiredViewAsType(source, R.id.updateClick, "field 'updateClick'", Button.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", Button.class);
    target.updateSyncBtn = Utils.findRequiredViewAsType(source, R.id.updateSyncBtn, "field 'updateSyncBtn'", Button.class);
    target.syncUpdateLayout = Utils.findRequiredViewAsType(source, R.id.syncUpdateLayout, "field 'syncUpdateLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppVersionManageDialog target = this.target;
    // unbind may run once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that later calls see the bindings as already
    // cleared.
    this.target = null;

    target.appVersionTitle = null;
    target.appVersionDescription = null;
    target.updateClick = null;
    target.closeBtn = null;
    target.updateSyncBtn = null;
    target.syncUpdateLayout = null;
  }
}
