/*
 * Fills OneTimePaymentTrackingModeDialog's six package-visible view fields by id when constructed,
 * and sets them back to null in unbind. No click listeners are attached here; the dialog wires
 * Done and the help link itself in onCreateDialog after binding.
 */
package com.cydanex.bookkeeping.dialog;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OneTimePaymentTrackingModeDialog_ViewBinding implements Unbinder {
    private OneTimePaymentTrackingModeDialog target;

    public OneTimePaymentTrackingModeDialog_ViewBinding(OneTimePaymentTrackingModeDialog target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the layout lacks that id or the view
        // has a different type, so the layout must contain all six views.
        target.doneClick = Utils.findRequiredViewAsType(source, R.id.doneClick, "field 'doneClick'", TextView.class);
        target.paymentTrackingRg = Utils.findRequiredViewAsType(source, R.id.paymentTrackingRg, "field 'paymentTrackingRg'", RadioGroup.class);
        target.trackingEnableRb = Utils.findRequiredViewAsType(source, R.id.trackingEnableRb, "field 'trackingEnableRb'", RadioButton.class);
        target.trackingDisableRb = Utils.findRequiredViewAsType(source, R.id.trackingDisableRb, "field 'trackingDisableRb'", RadioButton.class);
        target.moreLessTv = Utils.findRequiredViewAsType(source, R.id.moreLessTv, "field 'moreLessTv'", TextView.class);
        target.helpTrackingShowHide = Utils.findRequiredViewAsType(source, R.id.helpTrackingShowHide, "field 'helpTrackingShowHide'", LinearLayout.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    OneTimePaymentTrackingModeDialog target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind call reaches this
    // exception instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doneClick = null;
    target.paymentTrackingRg = null;
    target.trackingEnableRb = null;
    target.trackingDisableRb = null;
    target.moreLessTv = null;
    target.helpTrackingShowHide = null;
  }
}
