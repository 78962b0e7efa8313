/*
 * Binds the views of MarkAsPaidPaymentDialog: the invoice and client texts, the payment number, a
 * cash or bank picker, the date, amount and notes inputs, the write-off controls and the balance.
 * It routes four views, payment date, save, write-off row and cancel, to onButtonClick. Three of
 * those four are also stored as fields; cancel only gets a click handler. unbind nulls every field
 * and then detaches all four listeners.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarkAsPaidPaymentDialog_ViewBinding implements Unbinder {
    private MarkAsPaidPaymentDialog target;

    /**
     * One per clickable view, held so unbind can remove their listeners.
     */
    private View cancelBtnView;
    private View paymentDateTvView;
    private View saveBtnView;
    private View writeOffRlView;

    public MarkAsPaidPaymentDialog_ViewBinding(final MarkAsPaidPaymentDialog target, View source) {
        this.target = target;

        View view;
        target.displayMonthTv = Utils.findRequiredViewAsType(source, R.id.displayMonthTv, "field 'displayMonthTv'", TextView.class);
        target.displayDateTv = Utils.findRequiredViewAsType(source, R.id.displayDateTv, "field 'displayDateTv'", TextView.class);
        target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
        target.invoiceNoDisplayTv = Utils.findRequiredViewAsType(source, R.id.invoiceNoDisplayTv, "field 'invoiceNoDisplayTv'", TextView.class);
        target.paymentNoTv = Utils.findRequiredViewAsType(source, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
        // Bound as an AutoCompleteTextView, so the dialog can attach suggestions to it.
        target.selectCashBankTv = Utils.findRequiredViewAsType(source, R.id.selectCashBankTv, "field 'selectCashBankTv'", AutoCompleteTextView.class);
        // Needs both a field and a click handler, so the view is found once, cast into the field,
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.paymentDateTv, "field 'paymentDateTv' and method 'onButtonClick'");
        // castView fails at bind time if the view is not a TextView.
        target.paymentDateTv = Utils.castView(view, R.id.paymentDateTv, "field 'paymentDateTv'", TextView.class);
        paymentDateTvView = view;
        // Tapping the date forwards to onButtonClick, where the dialog acts on this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        // The id is paymentAmountTv but the field is paymentAmountEdt, and the view must be a
        // DecimalEditText from the app's widget package.
        target.paymentAmountEdt = Utils.findRequiredViewAsType(source, R.id.paymentAmountTv, "field 'paymentAmountEdt'", DecimalEditText.class);
        target.paymentNotesEdt = Utils.findRequiredViewAsType(source, R.id.paymentNotesEdt, "field 'paymentNotesEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onButtonClick'");
        // Stored as a Button, so the dialog can change it as well as receive its clicks.
        target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        // The write-off row is a field and a click target, so the dialog can act on the row.
        view = Utils.findRequiredView(source, R.id.writeOffRl, "field 'writeOffRl' and method 'onButtonClick'");
        target.writeOffRl = Utils.castView(view, R.id.writeOffRl, "field 'writeOffRl'", RelativeLayout.class);
        writeOffRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        target.totalAmountBalanceTv = Utils.findRequiredViewAsType(source, R.id.totalAmountBalanceTv, "field 'totalAmountBalanceTv'", TextView.class);
        // The checkbox is bound without a handler; clicks reach it through the write-off row.
        target.writeOffCb = Utils.findRequiredViewAsType(source, R.id.writeOffCb, "field 'writeOffCb'", CheckBox.class);
        target.amountWriteOffTv = Utils.findRequiredViewAsType(source, R.id.amountWriteOffTv, "field 'amountWriteOffTv'", TextView.class);
        // Cancel has no field, only the handler.
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onButtonClick'");
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MarkAsPaidPaymentDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.displayMonthTv = null;
        target.displayDateTv = null;
        target.clientNameTv = null;
        target.invoiceNoDisplayTv = null;
        target.paymentNoTv = null;
        target.selectCashBankTv = null;
        target.paymentDateTv = null;
        target.paymentAmountEdt = null;
        target.paymentNotesEdt = null;
        target.saveBtn = null;
        target.writeOffRl = null;
        target.totalAmountBalanceTv = null;
        target.writeOffCb = null;
        target.amountWriteOffTv = null;

        // All four listeners are detached, so none of the views keeps a reference to the dialog.
        paymentDateTvView.setOnClickListener(null);
        paymentDateTvView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        writeOffRlView.setOnClickListener(null);
        writeOffRlView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
    }
}
