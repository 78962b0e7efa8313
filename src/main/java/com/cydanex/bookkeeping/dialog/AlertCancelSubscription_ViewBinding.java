/*
 * Binds the cancel-subscription dialog's yes and no text views to its fields. Both views forward
 * taps to onButtonClick through debounced listeners. The views are also kept here so that unbind
 * can strip the listeners. unbind clears the fields and throws IllegalStateException if the
 * binding was already cleared.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlertCancelSubscription_ViewBinding implements Unbinder {
  private AlertCancelSubscription target;

  private View viewYesTV;

  private View viewNoTV;

  public AlertCancelSubscription_ViewBinding(final AlertCancelSubscription target, View source) {
    this.target = target;

    View view;
    // Each view carries both a field and a handler, so it is found once, cast for the field, and
    // remembered as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.yesTV, "field 'yesTV' and method 'onButtonClick'");
    target.yesTV = Utils.castView(view, R.id.yesTV, "field 'yesTV'", TextView.class);
    viewYesTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noTV, "field 'noTV' and method 'onButtonClick'");
    target.noTV = Utils.castView(view, R.id.noTV, "field 'noTV'", TextView.class);
    viewNoTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlertCancelSubscription target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yesTV = null;
    target.noTV = null;

    viewYesTV.setOnClickListener(null);
    viewYesTV = null;
    viewNoTV.setOnClickListener(null);
    viewNoTV = null;
  }
}
