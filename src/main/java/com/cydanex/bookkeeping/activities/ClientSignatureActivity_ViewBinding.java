/*
 * Binds the signature pad, message box and toolbar into the activity, and wires three buttons
 * (cancel, save, clear) to the activity's single onClick. The constructor keeps the three button
 * views in private fields because unbind needs them to detach the listeners. After unbind, the
 * activity's bound fields are null and the buttons no longer call into it.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class ClientSignatureActivity_ViewBinding implements Unbinder {
  private ClientSignatureActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity field for this button is never set.
   */
  private View cancelBtnView;

  private View saveBtnView;

  private View clearSignatureView;

  public ClientSignatureActivity_ViewBinding(final ClientSignatureActivity target, View source) {
    this.target = target;

    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signaturePad, "field 'signaturePad'", SignaturePad.class);
    target.messageET = Utils.findRequiredViewAsType(source, R.id.messageET, "field 'messageET'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    cancelBtnView = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onClick'");
    // The debouncing listener drops a click that comes before the previous click's re-enable post
    // has run. This keeps a double tap from calling onClick twice.
    cancelBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three buttons reach this same method, so the activity has to tell them apart by the
        // view passed in.
        target.onClick(clickedView);
      }
    });
    saveBtnView = Utils.findRequiredView(source, R.id.saveBtn, "method 'onClick'");
    saveBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    clearSignatureView = Utils.findRequiredView(source, R.id.clearSignature, "method 'onClick'");
    clearSignatureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ClientSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signaturePad = null;
    target.messageET = null;
    target.toolbar = null;

    // Removing each listener is what lets go of the activity. The anonymous listeners capture the
    // constructor's target parameter, not the field nulled above.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    clearSignatureView.setOnClickListener(null);
    clearSignatureView = null;
  }
}
