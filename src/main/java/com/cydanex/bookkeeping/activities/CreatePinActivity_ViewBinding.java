/*
 * Binds the PIN screen's toolbar, the three text inputs (new PIN, confirm PIN, hint), the email
 * checkbox and the next button into the activity. The next button also sends its clicks to
 * onViewClick. unbind nulls every field and removes that listener, so the activity must not touch
 * these fields afterwards.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.textfield.TextInputEditText;

public class CreatePinActivity_ViewBinding implements Unbinder {
  private CreatePinActivity target;

  private View nextBtnView;

  public CreatePinActivity_ViewBinding(final CreatePinActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.enterNewPinTV = Utils.findRequiredViewAsType(source, R.id.enterNewPinTV, "field 'enterNewPinTV'", TextInputEditText.class);
    target.enterConfirmPinTV = Utils.findRequiredViewAsType(source, R.id.enterConfirmPinTV, "field 'enterConfirmPinTV'", TextInputEditText.class);
    target.enterHintTV = Utils.findRequiredViewAsType(source, R.id.enterHintTV, "field 'enterHintTV'", TextInputEditText.class);
    target.emailPinMySelfCB = Utils.findRequiredViewAsType(source, R.id.emailPinMySelfCB, "field 'emailPinMySelfCB'", CheckBox.class);
    // The button view is found once and used twice: it is cast to Button for nextBtn and it gets
    // the click listener. castView throws if the view is not a Button.
    nextBtnView = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClick'");
    target.nextBtn = Utils.castView(nextBtnView, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Clicks are debounced, so a fast second tap on next is dropped and does not reach
        // onViewClick again.
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreatePinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.enterNewPinTV = null;
    target.enterConfirmPinTV = null;
    target.enterHintTV = null;
    target.emailPinMySelfCB = null;
    target.nextBtn = null;

    // Clearing the listener drops the anonymous class, which holds the activity through the
    // captured parameter.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
