/*
 * Binds the toolbar and two LinearLayout rows into SupportContactActivity, and forwards clicks on
 * both rows to the activity's onClick. Each row is found once, stored in both an activity field
 * and this binding's own field, and given a debouncing listener. unbind must be called once: it
 * nulls the activity fields and then removes both listeners.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SupportContactActivity_ViewBinding implements Unbinder {
  private SupportContactActivity target;

  private View emailSupportView;

  private View whatsAppSupportView;

  public SupportContactActivity_ViewBinding(SupportContactActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is read from id toolBar, with a capital B.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.emailSupportLL, "field 'emailSupportLL' and method 'onClick'");
    // castView checks that the found view is a LinearLayout; any other type throws with the quoted
    // field name.
    target.emailSupportLL = Utils.castView(view, R.id.emailSupportLL, "field 'emailSupportLL'", LinearLayout.class);
    emailSupportView = view;
    // Both rows call onClick, which must tell them apart by the clicked view. The listener
    // captures the constructor's target, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Reusing view is fine, because the email row is already held in emailSupportView.
    view = Utils.findRequiredView(source, R.id.whatsAppSupportLL, "field 'whatsAppSupportLL' and method 'onClick'");
    target.whatsAppSupportLL = Utils.castView(view, R.id.whatsAppSupportLL, "field 'whatsAppSupportLL'", LinearLayout.class);
    whatsAppSupportView = view;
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
    SupportContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emailSupportLL = null;
    target.whatsAppSupportLL = null;

    // Listeners are cleared through this binding's own fields, since the activity fields were
    // already nulled above.
    emailSupportView.setOnClickListener(null);
    emailSupportView = null;
    whatsAppSupportView.setOnClickListener(null);
    whatsAppSupportView = null;
  }
}
