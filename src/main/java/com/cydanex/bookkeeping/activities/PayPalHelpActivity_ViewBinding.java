package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds four views into PayPalHelpActivity. No listener is attached here, so unbind only clears
 * fields.
 */
public class PayPalHelpActivity_ViewBinding implements Unbinder {
  private PayPalHelpActivity target;

  public PayPalHelpActivity_ViewBinding(PayPalHelpActivity target, View source) {
    this.target = target;

    target.toolbar = binding.ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.payPalTitleTv = binding.ViewFinder.findViewAsType(source, R.id.payPalTitleTv, "field 'payPalTitleTv'", TextView.class);
    target.payPalDescriptionTv = binding.ViewFinder.findViewAsType(source, R.id.payPalDescriptionTv, "field 'payPalDescriptionTv'", TextView.class);
    target.payPalUrl1 = binding.ViewFinder.findViewAsType(source, R.id.payPalUrl1, "field 'payPalUrl1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields marks the binding spent. A second unbind call throws
    // instead of nulling again.
    PayPalHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.payPalTitleTv = null;
    target.payPalDescriptionTv = null;
    target.payPalUrl1 = null;
  }
}
