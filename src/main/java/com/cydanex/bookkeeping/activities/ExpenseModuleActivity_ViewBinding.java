/*
 * Binds only the toolbar of the expense module activity and clears it on unbind; a layout without
 * the toolbar id throws at bind time.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ExpenseModuleActivity_ViewBinding implements Unbinder {
  private ExpenseModuleActivity target;

  public ExpenseModuleActivity_ViewBinding(ExpenseModuleActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ExpenseModuleActivity target = this.target;
    // A repeated unbind throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
