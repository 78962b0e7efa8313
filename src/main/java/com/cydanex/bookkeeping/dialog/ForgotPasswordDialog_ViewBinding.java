/*
 * Fills ForgotPasswordDialog's email field and two buttons from the source view by id and type,
 * and nulls them on unbind; the target reference is cleared first, so a repeated unbind throws
 * IllegalStateException instead of running twice.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.textfield.TextInputEditText;

public class ForgotPasswordDialog_ViewBinding implements Unbinder {
  private ForgotPasswordDialog target;

  @UiThread
  public ForgotPasswordDialog_ViewBinding(ForgotPasswordDialog target, View source) {
    this.target = target;

    // The email field must be a TextInputEditText; a missing view or a different type stops
    // binding with an error naming the field.
    target.dialogEmailEdt = Utils.findRequiredViewAsType(source, R.id.dialogEmailEdt, "field 'dialogEmailEdt'", TextInputEditText.class);
    target.dialogEmailSave = Utils.findRequiredViewAsType(source, R.id.dialogEmailSave, "field 'dialogEmailSave'", Button.class);
    target.dialogEmailCancel = Utils.findRequiredViewAsType(source, R.id.dialogEmailCancel, "field 'dialogEmailCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogEmailEdt = null;
    target.dialogEmailSave = null;
    target.dialogEmailCancel = null;
  }
}
