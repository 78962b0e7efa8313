/*
 * Connects ManualPayGivenClientFragment's view fields to the views inside a given root and sends
 * clicks on the date, submit and payment-number views to the fragment's OnItemClick. The
 * constructor must receive a root that contains every listed ID, because each lookup fails on a
 * missing view. unbind reverses everything once: it nulls the fragment's fields and removes the
 * three click listeners.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManualPayGivenClientFragment_ViewBinding implements Unbinder {
  private ManualPayGivenClientFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the fragment's fields
   * are nulled.
   */
  private View paymentDateView;

  private View submitView;

  private View paymentNoView;

  public ManualPayGivenClientFragment_ViewBinding(final ManualPayGivenClientFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a failed lookup points
    // to both.
    view = Utils.findRequiredView(source, R.id.paymentDateTv, "field 'paymentDateTv' and method 'OnItemClick'");
    target.paymentDateTv = Utils.castView(view, R.id.paymentDateTv, "field 'paymentDateTv'", TextView.class);
    paymentDateView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread's next
    // frame, so a double tap triggers OnItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    // Plain fields without a click handler are found and type-checked in one call.
    target.paymentAmountEdt = Utils.findRequiredViewAsType(source, R.id.paymentAmountEdt, "field 'paymentAmountEdt'", DecimalEditText.class);
    target.amountTitleTv = Utils.findRequiredViewAsType(source, R.id.amountTitleTv, "field 'amountTitleTv'", TextView.class);
    target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountNameTv'", AccountAutoCompleteView.class);
    target.paymentNarrationEdt = Utils.findRequiredViewAsType(source, R.id.paymentNarrationEdt, "field 'paymentNarrationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'OnItemClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentNoTv, "field 'paymentNoTv' and method 'OnItemClick'");
    target.paymentNoTv = Utils.castView(view, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
    paymentNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    target.advanceAmountCurrencyTv = Utils.findRequiredViewAsType(source, R.id.advanceAmountCurrencyTv, "field 'advanceAmountCurrencyTv'", TextView.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    target.clientTypeTv = Utils.findRequiredViewAsType(source, R.id.clientTypeTv, "field 'clientTypeTv'", TextView.class);
    target.currentOutstandingTv = Utils.findRequiredViewAsType(source, R.id.currentOutstandingTv, "field 'currentOutstandingTv'", TextView.class);
    target.currentOutstandingValueTv = Utils.findRequiredViewAsType(source, R.id.currentOutstandingValueTv, "field 'currentOutstandingValueTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ManualPayGivenClientFragment target = this.target;
    // A second call is rejected because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentDateTv = null;
    target.paymentAmountEdt = null;
    target.amountTitleTv = null;
    target.accountNameTv = null;
    target.paymentNarrationEdt = null;
    target.submitBtn = null;
    target.paymentNoTv = null;
    target.advanceAmountCurrencyTv = null;
    target.clientNameTv = null;
    target.clientTypeTv = null;
    target.currentOutstandingTv = null;
    target.currentOutstandingValueTv = null;

    // Clearing the listeners means these views no longer hold a reference to the fragment through
    // the click callbacks.
    paymentDateView.setOnClickListener(null);
    paymentDateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    paymentNoView.setOnClickListener(null);
    paymentNoView = null;
  }
}
