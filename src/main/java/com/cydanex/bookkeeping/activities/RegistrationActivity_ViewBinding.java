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
 * clicks to its onViewClick. unbind reverses all of this and may run only once.
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  private View alreadyRegisterBtnView;

  private View signUpBtnView;

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view has another type. The
    // quoted string names the field in that error, so the layout must keep every id below.
    target.organisationNameEdt = Utils.findRequiredViewAsType(source, R.id.organisationNameEdt, "field 'organisationNameEdt'", EditText.class);
    target.signUpEmailIdEdt = Utils.findRequiredViewAsType(source, R.id.signUpEmailIdEdt, "field 'signUpEmailIdEdt'", EditText.class);
    target.signUpPasswordEdt = Utils.findRequiredViewAsType(source, R.id.signUpPasswordEdt, "field 'signUpPasswordEdt'", EditText.class);
    target.signUpConfirmPasswordEdt = Utils.findRequiredViewAsType(source, R.id.signUpConfirmPasswordEdt, "field 'signUpConfirmPasswordEdt'", EditText.class);
    target.viewSignUpPasswordCkb = Utils.findRequiredViewAsType(source, R.id.viewSignUpPasswordCkb, "field 'viewSignUpPasswordCkb'", CheckBox.class);
    // This id is bound as a CheckBox, so the view under viewConfirmPasswordImg in the layout must
    // be a CheckBox or binding fails here.
    target.viewConfirmPasswordImg = Utils.findRequiredViewAsType(source, R.id.viewConfirmPasswordImg, "field 'viewConfirmPasswordImg'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.alreadyRegisterBtn, "field 'alreadyRegisterBtn' and method 'onViewClick'");
    target.alreadyRegisterBtn = Utils.castView(view, R.id.alreadyRegisterBtn, "field 'alreadyRegisterBtn'", TextView.class);
    // The view is kept here because unbind nulls the activity's field before it detaches the
    // listener.
    alreadyRegisterBtnView = view;
    // The debouncing listener drops a repeat click that arrives before it resets, so a fast double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call this one method, so it has to tell them apart by v's id.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpBtn, "field 'signUpBtn' and method 'onViewClick'");
    target.signUpBtn = Utils.castView(view, R.id.signUpBtn, "field 'signUpBtn'", Button.class);
    signUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organisationNameEdt = null;
    target.signUpEmailIdEdt = null;
    target.signUpPasswordEdt = null;
    target.signUpConfirmPasswordEdt = null;
    target.viewSignUpPasswordCkb = null;
    target.viewConfirmPasswordImg = null;
    target.alreadyRegisterBtn = null;
    target.signUpBtn = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    alreadyRegisterBtnView.setOnClickListener(null);
    alreadyRegisterBtnView = null;
    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;
  }
}
