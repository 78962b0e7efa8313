/*
 * Connects the Bluetooth rename dialog to its layout. The name field and the title are assigned
 * directly. The OK and Cancel text views are assigned and get debounced listeners that forward to
 * onViewClick. unbind clears the four fields, detaches both listeners and throws if the bindings
 * were already cleared.
 */
package com.cydanex.bookkeeping.dialog;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class EditBluetoothDevicePropertyDialog_ViewBinding implements Unbinder {
    private EditBluetoothDevicePropertyDialog target;
    private View okButtonView;
    private View cancelButtonView;

    public EditBluetoothDevicePropertyDialog_ViewBinding(final EditBluetoothDevicePropertyDialog target, View source) {
        this.target = target;

        View view;
        target.mEdtBluetoothDeviceName = Utils.findRequiredViewAsType(source, R.id.deviceNameET, "field 'mEdtBluetoothDeviceName'", EditText.class);
        // findRequiredView fails when the id is missing, and castView fails when the view is not a
        // TextView. The view is kept in okButtonView so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.okButtonTV, "field 'mBtnOk' and method 'onViewClick'");
        target.mBtnOk = Utils.castView(view, R.id.okButtonTV, "field 'mBtnOk'", TextView.class);
        okButtonView = view;
        // The debouncing listener ignores taps until the re-enable step posted by the previous
        // click has run, so a quick double tap on OK sends the rename once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelButtonTV, "field 'mBtnCancel' and method 'onViewClick'");
        target.mBtnCancel = Utils.castView(view, R.id.cancelButtonTV, "field 'mBtnCancel'", TextView.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.DeviceTitleTV, "field 'mTvTitle'", TextView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second call throws at the check.
    EditBluetoothDevicePropertyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtBluetoothDeviceName = null;
    target.mBtnOk = null;
    target.mBtnCancel = null;
    target.mTvTitle = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
