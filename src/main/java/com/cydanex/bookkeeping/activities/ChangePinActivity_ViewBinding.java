package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds the three PIN fields, the email checkbox and nextBtn, whose clicks go to onViewClick.
 */
public class ChangePinActivity_ViewBinding implements Unbinder {
  private ChangePinActivity target;

  private View nextBtnView;

  public ChangePinActivity_ViewBinding(final ChangePinActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.enterNewPinTV = Utils.findRequiredViewAsType(source, R.id.enterNewPinTV, "field 'enterNewPinTV'", TextInputEditText.class);
    target.enterConfirmPinTV = Utils.findRequiredViewAsType(source, R.id.enterConfirmPinTV, "field 'enterConfirmPinTV'", TextInputEditText.class);
    // The id enterOldPinTv differs in case from the field enterOldPinTV. Each must match its own
    // side.
    target.enterOldPinTV = Utils.findRequiredViewAsType(source, R.id.enterOldPinTv, "field 'enterOldPinTV'", TextInputEditText.class);
    target.emailPinMySelfCB = Utils.findRequiredViewAsType(source, R.id.emailPinMySelfCB, "field 'emailPinMySelfCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // The listener captures target, so nextBtn keeps the activity reachable until unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePinActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.enterNewPinTV = null;
    target.enterConfirmPinTV = null;
    target.enterOldPinTV = null;
    target.emailPinMySelfCB = null;
    target.nextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
