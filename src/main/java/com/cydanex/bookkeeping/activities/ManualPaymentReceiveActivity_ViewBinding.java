/*
 * Binds only the toolbar of the payment-receive screen into the activity and nulls it again on
 * unbind, throwing if unbind is called twice.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ManualPaymentReceiveActivity_ViewBinding implements Unbinder {
  private ManualPaymentReceiveActivity target;

  public ManualPaymentReceiveActivity_ViewBinding(ManualPaymentReceiveActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ManualPaymentReceiveActivity target = this.target;
    // Throws when the binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
