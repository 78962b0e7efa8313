/*
 * Binds the single optional toolbar of an OtherIncomeActivity and clears it again in unbind. If
 * the layout has no toolbar, the field stays null and no exception is thrown. unbind throws if it
 * is called twice.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class OtherIncomeActivity_ViewBinding implements Unbinder {
  private OtherIncomeActivity target;

  public OtherIncomeActivity_ViewBinding(OtherIncomeActivity target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
