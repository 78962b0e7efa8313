/*
 * Connects the return-adjustment summary dialog to its layout. It assigns the text views and two
 * buttons to the dialog's fields, and routes clicks on the auto-adjust, manual-adjust and
 * skip-to-payment views to the dialog's onViewClick. The three clickable views are kept in this
 * object so unbind can detach their listeners. unbind nulls the dialog's fields, removes those
 * listeners, and throws if it is called a second time.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReturnAdjustmentSummaryDialog_ViewBinding implements Unbinder {
  private ReturnAdjustmentSummaryDialog target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View autoAdjustInvoiceView;

  private View manualAdjustedInvoiceView;

  private View skipToPaymentView;

  public ReturnAdjustmentSummaryDialog_ViewBinding(final ReturnAdjustmentSummaryDialog target,
      View source) {
    this.target = target;

    View view;
    target.invoiceReturnDetailsTv = Utils.findRequiredViewAsType(source, R.id.invoiceReturnDetailsTv, "field 'invoiceReturnDetailsTv'", TextView.class);
    // The view is looked up once and used twice: cast for the field, and given the click listener.
    view = Utils.findRequiredView(source, R.id.autoAdjustInvoiceBtn, "field 'autoAdjustInvoiceBtn' and method 'onViewClick'");
    target.autoAdjustInvoiceBtn = Utils.castView(view, R.id.autoAdjustInvoiceBtn, "field 'autoAdjustInvoiceBtn'", TextView.class);
    autoAdjustInvoiceView = view;
    // The debouncing listener passes each click to onViewClick, which tells the buttons apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manualAdjustedInvoiceBtn, "field 'manualAdjustedInvoiceBtn' and method 'onViewClick'");
    target.manualAdjustedInvoiceBtn = Utils.castView(view, R.id.manualAdjustedInvoiceBtn, "field 'manualAdjustedInvoiceBtn'", TextView.class);
    manualAdjustedInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClick(v);
      }
    });
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    // The skip button gets a click handler but no field in the dialog, so it is kept here only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.skipToPaymentBtn, "method 'onViewClick'");
    skipToPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnAdjustmentSummaryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceReturnDetailsTv = null;
    target.autoAdjustInvoiceBtn = null;
    target.manualAdjustedInvoiceBtn = null;
    target.subtitle = null;
    target.clientNameTv = null;

    // Removing the listeners drops their references to the dialog, which is why these views are
    // kept after binding.
    autoAdjustInvoiceView.setOnClickListener(null);
    autoAdjustInvoiceView = null;
    manualAdjustedInvoiceView.setOnClickListener(null);
    manualAdjustedInvoiceView = null;
    skipToPaymentView.setOnClickListener(null);
    skipToPaymentView = null;
  }
}
