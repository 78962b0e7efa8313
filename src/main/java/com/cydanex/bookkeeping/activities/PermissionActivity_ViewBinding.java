/*
 * Binds the optional toolbar, content layout and settings button of a PermissionActivity, and
 * unbind clears them. A layout missing any of these ids leaves that field null instead of
 * throwing, so the activity must check those fields before use.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * settingsButton is bound without a click listener; this binding sets none on any of its views.
 */
public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity target;

  public PermissionActivity_ViewBinding(PermissionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findOptionalViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    // Looked up under open_settings_button; a view there that is not a Button throws.
    target.settingsButton = Utils.findOptionalViewAsType(source, R.id.open_settings_button, "field 'settingsButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;
    target.settingsButton = null;
  }
}
