package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import viewbinder.ViewClickListener;
import viewbinder.ViewFinder;

/**
 * Binds WebOptionForTrialUserActivity's views and routes clicks on three of them to onButtonClick.
 * Those three views are also kept in this class so unbind can detach their listeners.
 */
public class WebOptionForTrialUserActivity_ViewBinding implements Unbinder {
  private WebOptionForTrialUserActivity target;

  private View enableWebVersionView;

  private View generateCodeView;

  private View stepsForLoginView;

  /**
   * target is final because each anonymous listener captures it. While a listener stays attached,
   * its view keeps the activity reachable.
   */
  public WebOptionForTrialUserActivity_ViewBinding(final WebOptionForTrialUserActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = ViewFinder.findViewOfType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup supplies both the field and the listener's view, so the field and the click
    // source are always the same view object.
    view = ViewFinder.findViewForClick(source, R.id.btn_enable_web_version, "field 'btn_enable_web_version' and method 'onButtonClick'");
    target.btn_enable_web_version = ViewFinder.castViewOfType(view, R.id.btn_enable_web_version, "field 'btn_enable_web_version'", Button.class);
    enableWebVersionView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same method, so onButtonClick has to tell the buttons apart
        // by clickedView.
        target.onButtonClick(clickedView);
      }
    });
    target.ll_generate_code_layout = ViewFinder.findViewOfType(source, R.id.ll_generate_code_layout, "field 'll_generate_code_layout'", LinearLayout.class);
    target.ll_enable_web_version_layout = ViewFinder.findViewOfType(source, R.id.ll_enable_web_version_layout, "field 'll_enable_web_version_layout'", LinearLayout.class);
    view = ViewFinder.findViewForClick(source, R.id.btn_generate_code, "field 'btn_generate_code' and method 'onButtonClick'");
    target.btn_generate_code = ViewFinder.castViewOfType(view, R.id.btn_generate_code, "field 'btn_generate_code'", Button.class);
    generateCodeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.ll_code_layout = ViewFinder.findViewOfType(source, R.id.ll_code_layout, "field 'll_code_layout'", LinearLayout.class);
    target.et_email_id = ViewFinder.findViewOfType(source, R.id.et_email_id, "field 'et_email_id'", TextView.class);
    // The six code views are separate, each with its own id, and are bound one by one.
    target.tv_code_1 = ViewFinder.findViewOfType(source, R.id.tv_code_1, "field 'tv_code_1'", TextView.class);
    target.tv_code_2 = ViewFinder.findViewOfType(source, R.id.tv_code_2, "field 'tv_code_2'", TextView.class);
    target.tv_code_3 = ViewFinder.findViewOfType(source, R.id.tv_code_3, "field 'tv_code_3'", TextView.class);
    target.tv_code_4 = ViewFinder.findViewOfType(source, R.id.tv_code_4, "field 'tv_code_4'", TextView.class);
    target.tv_code_5 = ViewFinder.findViewOfType(source, R.id.tv_code_5, "field 'tv_code_5'", TextView.class);
    target.tv_code_6 = ViewFinder.findViewOfType(source, R.id.tv_code_6, "field 'tv_code_6'", TextView.class);
    target.tv_counter = ViewFinder.findViewOfType(source, R.id.tv_counter, "field 'tv_counter'", TextView.class);
    view = ViewFinder.findViewForClick(source, R.id.ivStepsForLogin, "field 'ivStepsForLogin' and method 'onButtonClick'");
    target.ivStepsForLogin = ViewFinder.castViewOfType(view, R.id.ivStepsForLogin, "field 'ivStepsForLogin'", ImageView.class);
    stepsForLoginView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.ll_expire = ViewFinder.findViewOfType(source, R.id.ll_expire, "field 'll_expire'", LinearLayout.class);
    target.expiredMessageTv = ViewFinder.findViewOfType(source, R.id.expiredMessageTv, "field 'expiredMessageTv'", TextView.class);
    target.rb_login_with_code = ViewFinder.findViewOfType(source, R.id.rb_login_with_code, "field 'rb_login_with_code'", RadioButton.class);
    target.rb_login_with_password = ViewFinder.findViewOfType(source, R.id.rb_login_with_password, "field 'rb_login_with_password'", RadioButton.class);
    target.rg_option = ViewFinder.findViewOfType(source, R.id.rg_option, "field 'rg_option'", RadioGroup.class);
    target.tv_email = ViewFinder.findViewOfType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.ll_password_layout = ViewFinder.findViewOfType(source, R.id.ll_password_layout, "field 'll_password_layout'", LinearLayout.class);
    target.ll_login_with_code_layout = ViewFinder.findViewOfType(source, R.id.ll_login_with_code_layout, "field 'll_login_with_code_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebOptionForTrialUserActivity target = this.target;
    // Repeat calls throw here, since target is cleared on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btn_enable_web_version = null;
    target.ll_generate_code_layout = null;
    target.ll_enable_web_version_layout = null;
    target.btn_generate_code = null;
    target.ll_code_layout = null;
    target.et_email_id = null;
    target.tv_code_1 = null;
    target.tv_code_2 = null;
    target.tv_code_3 = null;
    target.tv_code_4 = null;
    target.tv_code_5 = null;
    target.tv_code_6 = null;
    target.tv_counter = null;
    target.ivStepsForLogin = null;
    target.ll_expire = null;
    target.expiredMessageTv = null;
    target.rb_login_with_code = null;
    target.rb_login_with_password = null;
    target.rg_option = null;
    target.tv_email = null;
    target.ll_password_layout = null;
    target.ll_login_with_code_layout = null;

    // Listeners are removed through the views held in this class, because the target's fields were
    // already nulled above. Removing them also drops each view's link to the captured activity.
    enableWebVersionView.setOnClickListener(null);
    enableWebVersionView = null;
    generateCodeView.setOnClickListener(null);
    generateCodeView = null;
    stepsForLoginView.setOnClickListener(null);
    stepsForLoginView = null;
  }
}
