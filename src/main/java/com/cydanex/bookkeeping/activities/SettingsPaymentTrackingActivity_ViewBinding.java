/*
 * Looks up six views of the payment-tracking settings layout under a root view, stores them in the
 * activity's fields, and attaches debounced click listeners to the save and cancel views. A
 * missing id or a view of another type makes the lookup throw IllegalStateException, so
 * construction either binds everything or fails. unbind may run only once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the payment-tracking settings screen's views into the activity's fields and sends save and
 * cancel clicks to onClick. unbind undoes both.
 */
public class SettingsPaymentTrackingActivity_ViewBinding implements Unbinder {
  private SettingsPaymentTrackingActivity target;

  /**
   * Kept only so unbind can detach the save listener; the activity has no field for this view.
   */
  private View saveBtnClickView;

  private View cancelBtnClickView;

  public SettingsPaymentTrackingActivity_ViewBinding(SettingsPaymentTrackingActivity target) {
    // Uses the window's decor view as the search root, so the activity must set its content view
    // before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsPaymentTrackingActivity_ViewBinding(
      final SettingsPaymentTrackingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.paymentTrackingGroup = Utils.findRequiredViewAsType(source, R.id.radio_settings_tracking_enable_disable, "field 'paymentTrackingGroup'", RadioGroup.class);
    target.enabledRadio = Utils.findRequiredViewAsType(source, R.id.radio_settings_tracking_enable, "field 'enabledRadio'", RadioButton.class);
    target.disabledRadio = Utils.findRequiredViewAsType(source, R.id.radio_settings_tracking_disable, "field 'disabledRadio'", RadioButton.class);
    target.infoPanel = Utils.findRequiredViewAsType(source, R.id.layout_info_payment_tracking, "field 'infoPanel'", LinearLayout.class);
    target.infoToggleText = Utils.findRequiredViewAsType(source, R.id.textViewPaymentTrackingInfo, "field 'infoToggleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveBtnClick, "method 'onClick'");
    saveBtnClickView = view;
    // Save and cancel share target.onClick, which receives the clicked view and so must tell the
    // two apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtnClick, "method 'onClick'");
    cancelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsPaymentTrackingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes a second unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.paymentTrackingGroup = null;
    target.enabledRadio = null;
    target.disabledRadio = null;
    target.infoPanel = null;
    target.infoToggleText = null;

    // The listener captured the constructor's target directly, so removing it is what stops later
    // taps from reaching the unbound activity.
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
  }
}
