/*
 * Connects the nine DaysDialog view fields to the views under a source view and clears them again.
 * ButterKnife.bind(this, mDialog) in DaysDialog creates an instance with the dialog's content as
 * the source. unbind sets every field back to null and may run only once per instance.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class DaysDialog_ViewBinding implements Unbinder {
  private DaysDialog target;

  @UiThread
  public DaysDialog_ViewBinding(DaysDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class,
    // so the layout and the fields must stay in step.
    target.doneClick = Utils.findRequiredViewAsType(source, R.id.doneClick, "field 'doneClick'", TextView.class);
    target.cancelClick = Utils.findRequiredViewAsType(source, R.id.cancelClick, "field 'cancelClick'", TextView.class);
    target.sundayRb = Utils.findRequiredViewAsType(source, R.id.sundayRb, "field 'sundayRb'", RadioButton.class);
    target.mondayRb = Utils.findRequiredViewAsType(source, R.id.mondayRb, "field 'mondayRb'", RadioButton.class);
    target.tuesdayRb = Utils.findRequiredViewAsType(source, R.id.tuesdayRb, "field 'tuesdayRb'", RadioButton.class);
    target.wednesdayRb = Utils.findRequiredViewAsType(source, R.id.wednesdayRb, "field 'wednesdayRb'", RadioButton.class);
    target.thursdayRb = Utils.findRequiredViewAsType(source, R.id.thursdayRb, "field 'thursdayRb'", RadioButton.class);
    target.fridayRb = Utils.findRequiredViewAsType(source, R.id.fridayRb, "field 'fridayRb'", RadioButton.class);
    target.saturdayRb = Utils.findRequiredViewAsType(source, R.id.saturdayRb, "field 'saturdayRb'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaysDialog target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doneClick = null;
    target.cancelClick = null;
    target.sundayRb = null;
    target.mondayRb = null;
    target.tuesdayRb = null;
    target.wednesdayRb = null;
    target.thursdayRb = null;
    target.fridayRb = null;
    target.saturdayRb = null;
  }
}
