/*
 * Wires an UpdatePaymentDialog to its layout. The constructor fills the display texts, the cash or
 * bank picker, the payment date text and the amount and notes fields by id. It then attaches
 * debounced click listeners to the payment date, cancel, delete and update views, all of which
 * call the target's onButtonClick, which must branch on the view id. Those four views are kept
 * here so unbind can detach their listeners after nulling the target fields; unbind may be called
 * once.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class UpdatePaymentDialog_ViewBinding implements Unbinder {
  private UpdatePaymentDialog target;

  private View viewPaymentDateTv;

  private View viewCancelBtn;

  private View viewDeleteBtn;

  private View viewUpdateBtn;

  public UpdatePaymentDialog_ViewBinding(final UpdatePaymentDialog target, View source) {
    this.target = target;

    View view;
    target.displayMonthTv = Utils.findRequiredViewAsType(source, R.id.displayMonthTv, "field 'displayMonthTv'", TextView.class);
    target.displayDateTv = Utils.findRequiredViewAsType(source, R.id.displayDateTv, "field 'displayDateTv'", TextView.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    target.invoiceNoDisplayTv = Utils.findRequiredViewAsType(source, R.id.invoiceNoDisplayTv, "field 'invoiceNoDisplayTv'", TextView.class);
    target.totalAmountDisplayTv = Utils.findRequiredViewAsType(source, R.id.totalAmountDisplayTv, "field 'totalAmountDisplayTv'", TextView.class);
    // The cash or bank selector is bound as an AutoCompleteTextView, so the layout view with this
    // id must be of that class or a subclass.
    target.selectCashBankTv = Utils.findRequiredViewAsType(source, R.id.selectCashBankTv, "field 'selectCashBankTv'", AutoCompleteTextView.class);
    // The payment date view is both a field and a click source, so clicking the date also goes
    // through onButtonClick.
    view = Utils.findRequiredView(source, R.id.paymentDateTv, "field 'paymentDateTv' and method 'onButtonClick'");
    target.paymentDateTv = Utils.castView(view, R.id.paymentDateTv, "field 'paymentDateTv'", TextView.class);
    viewPaymentDateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The field paymentAmountEdt is filled from the id paymentAmountTv, and that view must be a
    // DecimalEditText or binding throws.
    target.paymentAmountEdt = Utils.findRequiredViewAsType(source, R.id.paymentAmountTv, "field 'paymentAmountEdt'", DecimalEditText.class);
    target.paymentNotesEdt = Utils.findRequiredViewAsType(source, R.id.paymentNotesEdt, "field 'paymentNotesEdt'", EditText.class);
    // Cancel, delete and update get only a listener and no field on the target.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onButtonClick'");
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "method 'onButtonClick'");
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateBtn, "method 'onButtonClick'");
    viewUpdateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePaymentDialog target = this.target;
    // Nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayMonthTv = null;
    target.displayDateTv = null;
    target.clientNameTv = null;
    target.invoiceNoDisplayTv = null;
    target.totalAmountDisplayTv = null;
    target.selectCashBankTv = null;
    target.paymentDateTv = null;
    target.paymentAmountEdt = null;
    target.paymentNotesEdt = null;

    // Detaching the four listeners stops the views from calling onButtonClick on a dialog that has
    // been unbound.
    viewPaymentDateTv.setOnClickListener(null);
    viewPaymentDateTv = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewUpdateBtn.setOnClickListener(null);
    viewUpdateBtn = null;
  }
}
