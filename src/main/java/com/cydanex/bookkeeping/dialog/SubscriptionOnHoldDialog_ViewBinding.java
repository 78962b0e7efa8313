/*
 * Connects four buttons of a SubscriptionOnHoldDialog's view tree to its onViewClick method, and
 * later undoes that connection. The constructor finds each button by id in the source view, keeps
 * a reference to it, and installs a debouncing listener that forwards the clicked view to the
 * target. unbind may run only once after construction. It removes the listeners and clears the
 * references, so the views stop calling into the dialog.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SubscriptionOnHoldDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind call is detected.
   */
  private SubscriptionOnHoldDialog target;

  private View closeBtnView;

  private View fixPaymentBtnView;

  private View refreshTokenBtnView;

  private View contactSupportBtnView;

  public SubscriptionOnHoldDialog_ViewBinding(final SubscriptionOnHoldDialog target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException when the id is not in the source
    // view; the quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onViewClick'");
    closeBtnView = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a quick double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fixPaymentBtn, "method 'onViewClick'");
    fixPaymentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshTokenBtn, "method 'onViewClick'");
    refreshTokenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactSupportBtn, "method 'onViewClick'");
    contactSupportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that captured the target, so a view that is
    // still alive no longer keeps the dialog reachable.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    fixPaymentBtnView.setOnClickListener(null);
    fixPaymentBtnView = null;
    refreshTokenBtnView.setOnClickListener(null);
    refreshTokenBtnView = null;
    contactSupportBtnView.setOnClickListener(null);
    contactSupportBtnView = null;
  }
}
