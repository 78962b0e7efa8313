/*
 * Binds the Toolbar with id toolbar into CapitalTransactionPaymentActivity's toolbar field and
 * nulls it in unbind. No listeners are set, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class CapitalTransactionPaymentActivity_ViewBinding implements Unbinder {
  private CapitalTransactionPaymentActivity target;

  public CapitalTransactionPaymentActivity_ViewBinding(CapitalTransactionPaymentActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CapitalTransactionPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
