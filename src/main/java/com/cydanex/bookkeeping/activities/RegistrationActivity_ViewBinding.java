package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the registration form's views to fields of RegistrationActivity and routes both buttons'
 * clicks to its onClick. unbind reverses all of this and may run only once.
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  private View alreadyRegisterBtnView;

  private View signUpBtnView;

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view has another type. The
    // quoted string names the field in that error, so the layout must keep every id below.
    target.organisationNameInput = Utils.findRequiredViewAsType(source, R.id.et_workspace_name, "field 'organisationNameInput'", EditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordInput'", EditText.class);
    target.confirmPasswordInput = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'confirmPasswordInput'", EditText.class);
    target.passwordToggle = Utils.findRequiredViewAsType(source, R.id.switch_password, "field 'passwordToggle'", CheckBox.class);
    // This id is bound as a CheckBox, so the view under confirmPasswordToggle in the layout must
    // be a CheckBox or binding fails here.
    target.confirmPasswordToggle = Utils.findRequiredViewAsType(source, R.id.switch_confirm_password, "field 'confirmPasswordToggle'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sign_in_link, "field 'signInLink' and method 'onClick'");
    target.signInLink = Utils.castView(view, R.id.tv_sign_in_link, "field 'signInLink'", TextView.class);
    // The view is kept here because unbind nulls the activity's field before it detaches the
    // listener.
    alreadyRegisterBtnView = view;
    // The debouncing listener drops a repeat click that arrives before it resets, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call this one method, so it has to tell them apart by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'signUpBtn' and method 'onClick'");
    target.signUpBtn = Utils.castView(view, R.id.btn_register, "field 'signUpBtn'", Button.class);
    signUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organisationNameInput = null;
    target.emailInput = null;
    target.passwordInput = null;
    target.confirmPasswordInput = null;
    target.passwordToggle = null;
    target.confirmPasswordToggle = null;
    target.signInLink = null;
    target.signUpBtn = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    alreadyRegisterBtnView.setOnClickListener(null);
    alreadyRegisterBtnView = null;
    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;
  }
}
