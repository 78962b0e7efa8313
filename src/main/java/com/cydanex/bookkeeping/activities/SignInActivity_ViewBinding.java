/*
 * Binds the sign-in screen: the sign-up and login detail panels, their text fields and a password
 * checkbox are looked up under a root view and stored in the activity. Nine click targets all
 * forward to target.onViewClick through debounced listeners; five are also stored as activity
 * fields, and the other four are held only here. Each required lookup throws IllegalStateException
 * if the id is missing or the type differs. unbind clears the fields, detaches all nine listeners,
 * and throws if called a second time.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Each of the nine *View fields keeps a click source only so unbind can remove its listener;
   * nothing else in this class reads them.
   */
  private View alreadyRegisterBtnView;

  private View createNewAccountBtnView;

  private View forgotPasswordTvView;

  private View skipRegistrationBtnView;

  private View cancelRegistrationBtnView;

  private View loginBtnView;

  private View signUpWithGoogleBtnView;

  private View signInWithMailBtnView;

  private View signInWithGoogleBtnView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.organisationNameEdt = Utils.findRequiredViewAsType(source, R.id.organisationNameEdt, "field 'organisationNameEdt'", EditText.class);
    target.signUpDetailsLayout = Utils.findRequiredViewAsType(source, R.id.signUpDetailsLayout, "field 'signUpDetailsLayout'", LinearLayout.class);
    target.loginDetailsLayout = Utils.findRequiredViewAsType(source, R.id.loginDetailsLayout, "field 'loginDetailsLayout'", LinearLayout.class);
    target.loginEmailIdEdt = Utils.findRequiredViewAsType(source, R.id.loginEmailIdEdt, "field 'loginEmailIdEdt'", EditText.class);
    target.loginPasswordEdt = Utils.findRequiredViewAsType(source, R.id.loginPasswordEdt, "field 'loginPasswordEdt'", EditText.class);
    // findRequiredView and then castView: the same view serves as a typed activity field and as a
    // click source, so a type mismatch fails here with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.alreadyRegisterBtn, "field 'alreadyRegisterBtn' and method 'onViewClick'");
    target.alreadyRegisterBtn = Utils.castView(view, R.id.alreadyRegisterBtn, "field 'alreadyRegisterBtn'", TextView.class);
    alreadyRegisterBtnView = view;
    // The debounced listener drops further taps until a posted re-enable runs. That block is
    // shared by every such listener, so quick taps on two different buttons run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createNewAccountBtn, "field 'createNewAccountBtn' and method 'onViewClick'");
    target.createNewAccountBtn = Utils.castView(view, R.id.createNewAccountBtn, "field 'createNewAccountBtn'", TextView.class);
    createNewAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPasswordTv, "field 'forgotPasswordTv' and method 'onViewClick'");
    target.forgotPasswordTv = Utils.castView(view, R.id.forgotPasswordTv, "field 'forgotPasswordTv'", TextView.class);
    forgotPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.viewLoginPasswordCkb = Utils.findRequiredViewAsType(source, R.id.viewLoginPasswordCkb, "field 'viewLoginPasswordCkb'", CheckBox.class);
    target.optionView = Utils.findRequiredViewAsType(source, R.id.optionView, "field 'optionView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.skipRegistrationBtn, "field 'skipRegistrationBtn' and method 'onViewClick'");
    // skipRegistrationBtn and cancelRegistrationBtn are LinearLayouts rather than button widgets;
    // any view can take a click listener.
    target.skipRegistrationBtn = Utils.castView(view, R.id.skipRegistrationBtn, "field 'skipRegistrationBtn'", LinearLayout.class);
    skipRegistrationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelRegistrationBtn, "field 'cancelRegistrationBtn' and method 'onViewClick'");
    target.cancelRegistrationBtn = Utils.castView(view, R.id.cancelRegistrationBtn, "field 'cancelRegistrationBtn'", LinearLayout.class);
    cancelRegistrationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The next four clickable views have no activity field; onViewClick must recognise them by the
    // id of the view it is passed.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onViewClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpWithGoogleBtn, "method 'onViewClick'");
    signUpWithGoogleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signInWithMailBtn, "method 'onViewClick'");
    signInWithMailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signInWithGoogleBtn, "method 'onViewClick'");
    signInWithGoogleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any second unbind stop at the check above.
    this.target = null;

    // Every field set in the constructor goes back to null; activity code that uses them after
    // unbind would throw NullPointerException.
    target.organisationNameEdt = null;
    target.signUpDetailsLayout = null;
    target.loginDetailsLayout = null;
    target.loginEmailIdEdt = null;
    target.loginPasswordEdt = null;
    target.alreadyRegisterBtn = null;
    target.createNewAccountBtn = null;
    target.forgotPasswordTv = null;
    target.viewLoginPasswordCkb = null;
    target.optionView = null;
    target.skipRegistrationBtn = null;
    target.cancelRegistrationBtn = null;

    // Each listener captured the constructor's target, so setOnClickListener(null) is what stops
    // taps on a still-attached view from calling onViewClick.
    alreadyRegisterBtnView.setOnClickListener(null);
    alreadyRegisterBtnView = null;
    createNewAccountBtnView.setOnClickListener(null);
    createNewAccountBtnView = null;
    forgotPasswordTvView.setOnClickListener(null);
    forgotPasswordTvView = null;
    skipRegistrationBtnView.setOnClickListener(null);
    skipRegistrationBtnView = null;
    cancelRegistrationBtnView.setOnClickListener(null);
    cancelRegistrationBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    signUpWithGoogleBtnView.setOnClickListener(null);
    signUpWithGoogleBtnView = null;
    signInWithMailBtnView.setOnClickListener(null);
    signInWithMailBtnView = null;
    signInWithGoogleBtnView.setOnClickListener(null);
    signInWithGoogleBtnView = null;
  }
}
