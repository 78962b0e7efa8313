/*
 * Binds PaymentAmountDialog's account name field, amount field and OK button. Clicks on both OK
 * and Cancel go to the one method onButtonClick, which has to tell them apart by the view it
 * receives. unbind nulls the three view fields on the target.
 */
package com.cydanex.bookkeeping.dialog;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PaymentAmountDialog_ViewBinding implements Unbinder {
    private PaymentAmountDialog target;

    private View okButtonView;

    private View cancelButtonView;

    public PaymentAmountDialog_ViewBinding(PaymentAmountDialog target, View dialogView) {
        this.target = target;

        target.dialogAccountNameEdt = Utils.findRequiredViewAsType(dialogView, R.id.dialogAccountNameEdt, "field 'dialogAccountNameEdt'", AutoCompleteTextView.class);
        target.dialogAmountEdt = Utils.findRequiredViewAsType(dialogView, R.id.dialogAmountEdt, "field 'dialogAmountEdt'", EditText.class);
        // Looked up as a plain View first so the same object can take the click listener; castView
        // then checks that it is a Button before it is stored in dialogExpOk.
        View okView = Utils.findRequiredView(dialogView, R.id.dialogOk, "field 'dialogExpOk' and method 'onButtonClick'");
        target.dialogExpOk = Utils.castView(okView, R.id.dialogOk, "field 'dialogExpOk'", Button.class);

        okButtonView = okView;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // accepted one, so a fast double tap reaches onButtonClick once.
        okButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });

        // Cancel has no field on the target and is looked up only to attach its click listener.
        cancelButtonView = Utils.findRequiredView(dialogView, R.id.dialogCancel, "method 'onButtonClick'");
        cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAmountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogAccountNameEdt = null;
    target.dialogAmountEdt = null;
    target.dialogExpOk = null;
  }
}
