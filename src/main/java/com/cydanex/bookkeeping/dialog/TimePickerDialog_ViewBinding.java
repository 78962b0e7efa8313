/*
 * Finds the four views that TimePickerDialog declares with @BindView, by id in the given root
 * view, and assigns them to its package-private fields; unbind sets those fields back to null.
 * ButterKnife.bind in TimePickerDialog reaches this class through its name. The string passed with
 * each lookup names the field in the error raised when a view is missing or has another type.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  @UiThread
  public TimePickerDialog_ViewBinding(TimePickerDialog target, View source) {
    this.target = target;

    target.doneClick = Utils.findRequiredViewAsType(source, R.id.doneClick, "field 'doneClick'", TextView.class);
    target.cancelClick = Utils.findRequiredViewAsType(source, R.id.cancelClick, "field 'cancelClick'", TextView.class);
    target.dialogTimePicker = Utils.findRequiredViewAsType(source, R.id.dialogTimePicker, "field 'dialogTimePicker'", TimePicker.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txtSelectTime, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TimePickerDialog target = this.target;
    // A second unbind throws instead of quietly doing nothing. The binding drops its own reference
    // to the target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doneClick = null;
    target.cancelClick = null;
    target.dialogTimePicker = null;
    target.mTvTitle = null;
  }
}
