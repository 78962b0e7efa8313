/*
 * Finds the password field, the show-password checkbox, the reset and cancel buttons and the
 * registered-email text in the given root view, and assigns them to the reset-account dialog. If
 * an id is missing or has the wrong type, it fails with an error naming the field. unbind nulls
 * those fields, and a second call throws because target is already cleared.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ResetAccountDialog_ViewBinding implements Unbinder {
  private ResetAccountDialog target;

  public ResetAccountDialog_ViewBinding(ResetAccountDialog target, View source) {
    this.target = target;

    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'passwordEdt'", EditText.class);
    target.viewPasswordCkb = Utils.findRequiredViewAsType(source, R.id.viewPasswordCkb, "field 'viewPasswordCkb'", CheckBox.class);
    target.dialogResetAccount = Utils.findRequiredViewAsType(source, R.id.dialogResetAccount, "field 'dialogResetAccount'", Button.class);
    target.dialogResetCancel = Utils.findRequiredViewAsType(source, R.id.dialogResetCancel, "field 'dialogResetCancel'", Button.class);
    target.registeredEmail = Utils.findRequiredViewAsType(source, R.id.registeredEmail, "field 'registeredEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetAccountDialog target = this.target;
    // Guards against unbinding twice; target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEdt = null;
    target.viewPasswordCkb = null;
    target.dialogResetAccount = null;
    target.dialogResetCancel = null;
    target.registeredEmail = null;
  }
}
