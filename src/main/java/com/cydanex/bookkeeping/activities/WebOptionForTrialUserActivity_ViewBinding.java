/*
 * Binds WebOptionForTrialUserActivity's views from a source view: three required views that accept
 * clicks, plus many optional ones. The constructor finds each view and stores it in the activity,
 * and for the three clickable ones it attaches a debouncing listener that forwards to the
 * activity's onClick. unbind must run only once: it nulls every activity field, then removes the
 * three listeners through the views this binding kept.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds WebOptionForTrialUserActivity's views and routes clicks on three of them to onClick.
 * Those three views are also kept in this class so unbind can detach their listeners.
 */
public class WebOptionForTrialUserActivity_ViewBinding implements Unbinder {
  private WebOptionForTrialUserActivity target;

  /**
   * Holds the same view as target.verifyEmailButton, so unbind can remove its listener after that
   * field is nulled.
   */
  private View enableWebVersionView;

  /**
   * Same view as target.resendButton.
   */
  private View generateCodeView;

  /**
   * Same view as target.helpImage.
   */
  private View stepsForLoginView;

  /**
   * target is final because the three anonymous listeners capture it, and they keep the activity
   * reachable until unbind detaches them.
   */
  public WebOptionForTrialUserActivity_ViewBinding(final WebOptionForTrialUserActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Required: if source lacks this id the lookup throws IllegalStateException, so the layout
    // must contain verifyEmailButton, resendButton and helpImage.
    view = Utils.findRequiredView(source, R.id.verifyEmailButton, "field 'verifyEmailButton' and method 'onClick'");
    // castView checks that the found view is a Button and throws if it is another type, naming the
    // field in the message.
    target.verifyEmailButton = Utils.castView(view, R.id.verifyEmailButton, "field 'verifyEmailButton'", Button.class);
    enableWebVersionView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to the
    // main thread has run. Its flag is shared by all such listeners, so a quick tap on a second
    // button right after the first can be dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same method, so onClick has to tell the buttons apart
        // by clickedView.
        target.onClick(clickedView);
      }
    });
    // Optional lookups leave the field null when the id is absent, so layoutA, layoutB and the
    // fields below may be null at runtime.
    target.layoutA = Utils.findOptionalViewAsType(source, R.id.layoutA, "field 'layoutA'", LinearLayout.class);
    target.layoutB = Utils.findOptionalViewAsType(source, R.id.layoutB, "field 'layoutB'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.resendButton, "field 'resendButton' and method 'onClick'");
    target.resendButton = Utils.castView(view, R.id.resendButton, "field 'resendButton'", Button.class);
    generateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.timerLayout = Utils.findOptionalViewAsType(source, R.id.timerLayout, "field 'timerLayout'", LinearLayout.class);
    target.emailLabel = Utils.findOptionalViewAsType(source, R.id.emailLabel, "field 'emailLabel'", TextView.class);
    // The six digit views are looked up separately, so each can be null on its own if its id is
    // missing.
    target.codeDigit1 = Utils.findOptionalViewAsType(source, R.id.codeDigit1, "field 'codeDigit1'", TextView.class);
    target.codeDigit2 = Utils.findOptionalViewAsType(source, R.id.codeDigit2, "field 'codeDigit2'", TextView.class);
    target.codeDigit3 = Utils.findOptionalViewAsType(source, R.id.codeDigit3, "field 'codeDigit3'", TextView.class);
    target.codeDigit4 = Utils.findOptionalViewAsType(source, R.id.codeDigit4, "field 'codeDigit4'", TextView.class);
    target.codeDigit5 = Utils.findOptionalViewAsType(source, R.id.codeDigit5, "field 'codeDigit5'", TextView.class);
    target.codeDigit6 = Utils.findOptionalViewAsType(source, R.id.codeDigit6, "field 'codeDigit6'", TextView.class);
    target.timerText = Utils.findOptionalViewAsType(source, R.id.timerText, "field 'timerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.helpImage, "field 'helpImage' and method 'onClick'");
    target.helpImage = Utils.castView(view, R.id.helpImage, "field 'helpImage'", ImageView.class);
    stepsForLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.warningLayout = Utils.findOptionalViewAsType(source, R.id.warningLayout, "field 'warningLayout'", LinearLayout.class);
    target.warningText = Utils.findOptionalViewAsType(source, R.id.warningText, "field 'warningText'", TextView.class);
    target.verifiedRadioButton = Utils.findOptionalViewAsType(source, R.id.verifiedRadioButton, "field 'verifiedRadioButton'", RadioButton.class);
    target.pendingRadioButton = Utils.findOptionalViewAsType(source, R.id.pendingRadioButton, "field 'pendingRadioButton'", RadioButton.class);
    target.radioGroup = Utils.findOptionalViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.emailTextView = Utils.findOptionalViewAsType(source, R.id.emailTextView, "field 'emailTextView'", TextView.class);
    target.firstPanel = Utils.findOptionalViewAsType(source, R.id.firstPanel, "field 'firstPanel'", LinearLayout.class);
    target.secondPanel = Utils.findOptionalViewAsType(source, R.id.secondPanel, "field 'secondPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebOptionForTrialUserActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.verifyEmailButton = null;
    target.layoutA = null;
    target.layoutB = null;
    target.resendButton = null;
    target.timerLayout = null;
    target.emailLabel = null;
    target.codeDigit1 = null;
    target.codeDigit2 = null;
    target.codeDigit3 = null;
    target.codeDigit4 = null;
    target.codeDigit5 = null;
    target.codeDigit6 = null;
    target.timerText = null;
    target.helpImage = null;
    target.warningLayout = null;
    target.warningText = null;
    target.verifiedRadioButton = null;
    target.pendingRadioButton = null;
    target.radioGroup = null;
    target.emailTextView = null;
    target.firstPanel = null;
    target.secondPanel = null;

    // Listeners are removed through the stored views rather than the activity fields, which are
    // already null by this point; without this step the listeners would keep referencing the
    // activity.
    enableWebVersionView.setOnClickListener(null);
    enableWebVersionView = null;
    generateCodeView.setOnClickListener(null);
    generateCodeView = null;
    stepsForLoginView.setOnClickListener(null);
    stepsForLoginView = null;
  }
}
