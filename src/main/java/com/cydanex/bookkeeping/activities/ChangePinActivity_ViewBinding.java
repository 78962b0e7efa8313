/*
 * Binds ChangePinActivity's toolbar, three TextInputEditText PIN fields, the email checkbox and
 * the save button from source. Only the button, id btnSavePin, gets a listener: a
 * DebouncingOnClickListener that passes the view to onClick, so rapid repeat taps are dropped.
 * unbind nulls all six fields, removes that listener, and throws IllegalStateException if called
 * twice.
 */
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
 * Binds the three PIN fields, the email checkbox and nextBtn, whose clicks go to onClick.
 */
public class ChangePinActivity_ViewBinding implements Unbinder {
  private ChangePinActivity target;

  private View nextBtnView;

  public ChangePinActivity_ViewBinding(final ChangePinActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.currentPinInput = Utils.findRequiredViewAsType(source, R.id.currentPinInput, "field 'currentPinInput'", TextInputEditText.class);
    target.newPinInput = Utils.findRequiredViewAsType(source, R.id.newPinInput, "field 'newPinInput'", TextInputEditText.class);
    // confirmPinInput is the screen's old-PIN field.
    target.confirmPinInput = Utils.findRequiredViewAsType(source, R.id.confirmPinInput, "field 'confirmPinInput'", TextInputEditText.class);
    target.emailPinMySelfCB = Utils.findRequiredViewAsType(source, R.id.emailPinMySelfCB, "field 'emailPinMySelfCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnSavePin, "field 'nextBtn' and method 'onClick'");
    // The view is cast to Button here, so btnSavePin must be a Button or a subclass of it.
    target.nextBtn = Utils.castView(view, R.id.btnSavePin, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.currentPinInput = null;
    target.newPinInput = null;
    target.confirmPinInput = null;
    target.emailPinMySelfCB = null;
    target.nextBtn = null;

    // Uses nextBtnView because target.nextBtn was already nulled a few lines above.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
