/*
 * Binds the Toolbar with id toolbar into CapitalCurrentAssetActivity's toolbar field and clears it
 * in unbind. No click listeners are set, and a second unbind throws IllegalStateException because
 * this.target is already null.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class CapitalCurrentAssetActivity_ViewBinding implements Unbinder {
  private CapitalCurrentAssetActivity target;

  public CapitalCurrentAssetActivity_ViewBinding(CapitalCurrentAssetActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CapitalCurrentAssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
