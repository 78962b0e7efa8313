/*
 * Finds the five views of the resend-email dialog in the given root view and assigns them to the
 * dialog's fields. If an id is missing or has the wrong type, it fails with an error that names
 * the field. unbind clears those fields and works only once; a second call throws
 * IllegalStateException because the first call nulled target.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.textfield.TextInputEditText;

public class ResendEmailDialog_ViewBinding implements Unbinder {
  private ResendEmailDialog target;

  public ResendEmailDialog_ViewBinding(ResendEmailDialog target, View source) {
    this.target = target;

    target.dialogEmailEdt = Utils.findRequiredViewAsType(source, R.id.dialogEmailEdt, "field 'dialogEmailEdt'", TextInputEditText.class);
    target.resend_verification_email = Utils.findRequiredViewAsType(source, R.id.resend_verification_email, "field 'resend_verification_email'", Button.class);
    target.dialogEmailCancel = Utils.findRequiredViewAsType(source, R.id.dialogEmailCancel, "field 'dialogEmailCancel'", Button.class);
    target.btn_change_email = Utils.findRequiredViewAsType(source, R.id.btn_change_email, "field 'btn_change_email'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ResendEmailDialog target = this.target;
    // Nulling target below is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogEmailEdt = null;
    target.resend_verification_email = null;
    target.dialogEmailCancel = null;
    target.btn_change_email = null;
    target.titleTv = null;
  }
}
