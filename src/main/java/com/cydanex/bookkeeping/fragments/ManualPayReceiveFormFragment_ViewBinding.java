/*
 * Binds the fragment's annotated fields to views found by id in its inflated layout and routes
 * clicks on the advance button and submit button to the fragment's onViewClick. The constructor
 * runs from ButterKnife.bind, and the findRequired helpers throw if a view is missing or of the
 * wrong type. unbind undoes every binding: it clears the fields, then detaches the two click
 * listeners, and may run only once per binding.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ManualPayReceiveFormFragment_ViewBinding implements Unbinder {
  private ManualPayReceiveFormFragment target;

  /**
   * Kept only so unbind can detach their listeners after the fragment's fields are cleared.
   */
  private View advanceAmountBtnView;
  private View submitClickView;

  public ManualPayReceiveFormFragment_ViewBinding(final ManualPayReceiveFormFragment target,
      View source) {
    this.target = target;

    View view;
    target.advanceAmountCurrencyTv = Utils.findRequiredViewAsType(source, R.id.advanceAmountCurrencyTv, "field 'advanceAmountCurrencyTv'", TextView.class);
    target.paymentAmountTv = Utils.findRequiredViewAsType(source, R.id.paymentAmountTv, "field 'paymentAmountTv'", TextView.class);
    target.advanceAmountTv = Utils.findRequiredViewAsType(source, R.id.advanceAmountTv, "field 'advanceAmountTv'", TextView.class);
    target.paymentFormRv = Utils.findRequiredViewAsType(source, R.id.paymentFormRv, "field 'paymentFormRv'", RecyclerView.class);
    target.amountAgainstInvoiceTv = Utils.findRequiredViewAsType(source, R.id.amountAgainstInvoiceTv, "field 'amountAgainstInvoiceTv'", TextView.class);
    target.amountAsAdvanceTitleTv = Utils.findRequiredViewAsType(source, R.id.amountAsAdvanceTitleTv, "field 'amountAsAdvanceTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advanceAmountBtn, "field 'advanceAmountBtn' and method 'onViewClick'");
    target.advanceAmountBtn = Utils.castView(view, R.id.advanceAmountBtn, "field 'advanceAmountBtn'", LinearLayout.class);
    advanceAmountBtnView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitClick, "field 'submitClick' and method 'onViewClick'");
    target.submitClick = Utils.castView(view, R.id.submitClick, "field 'submitClick'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.clientTypeTv = Utils.findRequiredViewAsType(source, R.id.clientTypeTv, "field 'clientTypeTv'", TextView.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualPayReceiveFormFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running on a half-cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advanceAmountCurrencyTv = null;
    target.paymentAmountTv = null;
    target.advanceAmountTv = null;
    target.paymentFormRv = null;
    target.amountAgainstInvoiceTv = null;
    target.amountAsAdvanceTitleTv = null;
    target.advanceAmountBtn = null;
    target.submitClick = null;
    target.clientTypeTv = null;
    target.clientNameTv = null;

    // Detaching the listeners stops these views from holding the fragment after it lets them go.
    advanceAmountBtnView.setOnClickListener(null);
    advanceAmountBtnView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
