/*
 * Fills PaymentModeDialog's two option layouts by id when constructed and clears them in unbind. A
 * second unbind throws IllegalStateException because target is set to null first. Click handlers
 * are attached by the dialog itself.
 */
package com.cydanex.bookkeeping.dialog;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PaymentModeDialog_ViewBinding implements Unbinder {
    private PaymentModeDialog target;


    public PaymentModeDialog_ViewBinding(PaymentModeDialog target, View source) {
        this.target = target;

        target.payAgainstInvoice = Utils.findRequiredViewAsType(source, R.id.payAgainstInvoice, "field 'payAgainstInvoice'", LinearLayout.class);

        target.payLumpSum = Utils.findRequiredViewAsType(source, R.id.payLumpSum, "field 'payLumpSum'", LinearLayout.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    PaymentModeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payAgainstInvoice = null;
    target.payLumpSum = null;
  }
}
