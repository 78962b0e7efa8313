/*
 * Assigns PaymentTypeDialog's two TextViews from the given view and clears them on unbind.
 * findRequiredViewAsType fails when an id is missing or the view has another type.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PaymentTypeDialog_ViewBinding implements Unbinder {
  private PaymentTypeDialog target;

  public PaymentTypeDialog_ViewBinding(PaymentTypeDialog target, View source) {
    this.target = target;

    target.payReceive = Utils.findRequiredViewAsType(source, R.id.payReceive, "field 'payReceive'", TextView.class);
    target.payGiven = Utils.findRequiredViewAsType(source, R.id.payGiven, "field 'payGiven'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentTypeDialog target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payReceive = null;
    target.payGiven = null;
  }
}
