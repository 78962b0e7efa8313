/*
 * Binds the toolbar and signature pad into SignatureActivity, and sends clicks on three views
 * (cancelClick, signClear and signSave) to the single onClick method. The three views are not
 * stored in the activity; this binding keeps them in its own fields so that unbind can remove each
 * listener. unbind must run once; afterwards the activity's toolbar and signaturePad are null and
 * the three views no longer forward clicks.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  /**
   * cancelView, clearView and saveView hold the views found for cancelClick, signClear and
   * signSave. They are used only to detach listeners.
   */
  private View cancelView;

  private View clearView;

  private View saveView;

  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
    // The message says only "method 'onClick'" because this view backs no field, only the click
    // handler.
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onClick'");
    cancelView = view;
    // onClick receives the clicked view, so it must tell the three apart by id.
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Reusing the local view variable is fine, because the earlier view is already saved in
    // cancelView.
    view = Utils.findRequiredView(source, R.id.signClear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signSave, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.signaturePad = null;

    // Each listener is removed before its reference is dropped. Without this, the views would keep
    // holding the activity through the captured target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
