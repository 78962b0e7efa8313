/*
 * Binds only the toolbar of the payment-given screen into the activity and nulls it again on
 * unbind, throwing if unbind is called twice.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ManualPaymentGivenActivity_ViewBinding implements Unbinder {
  private ManualPaymentGivenActivity target;

  public ManualPaymentGivenActivity_ViewBinding(ManualPaymentGivenActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ManualPaymentGivenActivity target = this.target;
    // Throws when the binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
