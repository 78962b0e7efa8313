/*
 * Connects AddPaymentDialog to its layout. The constructor finds each required view by id in the
 * given root, casts it and stores it in the dialog's fields. Four views (date field, delete, save
 * and cancel) forward clicks to onButtonClick through debouncing listeners. unbind clears the
 * fields and listeners and can run only once.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class AddPaymentDialog_ViewBinding implements Unbinder {

    /**
     * Null after unbind; a second unbind throws IllegalStateException.
     */
    private AddPaymentDialog target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View paymentDateTvView;
    private View deleteBtnView;
    private View saveBtnView;
    private View cancelBtnView;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type. The message string
     * names the field or method for that error.
     */
    public AddPaymentDialog_ViewBinding(final AddPaymentDialog target, View source) {
        this.target = target;

        View view;
        target.displayMonthTv = Utils.findRequiredViewAsType(source, R.id.displayMonthTv, "field 'displayMonthTv'", TextView.class);
        target.displayDateTv = Utils.findRequiredViewAsType(source, R.id.displayDateTv, "field 'displayDateTv'", TextView.class);
        target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
        target.invoiceNoDisplayTv = Utils.findRequiredViewAsType(source, R.id.invoiceNoDisplayTv, "field 'invoiceNoDisplayTv'", TextView.class);
        target.totalAmountDisplayTv = Utils.findRequiredViewAsType(source, R.id.totalAmountDisplayTv, "field 'totalAmountDisplayTv'", TextView.class);
        target.selectCashBankTv = Utils.findRequiredViewAsType(source, R.id.selectCashBankTv, "field 'selectCashBankTv'", AutoCompleteTextView.class);
        // The date field is both a bound field and a click source, so it is found once, cast, then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.paymentDateTv, "field 'paymentDateTv' and method 'onButtonClick'");
        target.paymentDateTv = Utils.castView(view, R.id.paymentDateTv, "field 'paymentDateTv'", TextView.class);
        paymentDateTvView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding, so a quick double
        // tap triggers one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        // The amount field's id is paymentAmountTv while the field is paymentAmountEdt.
        target.paymentAmountEdt = Utils.findRequiredViewAsType(source, R.id.paymentAmountTv, "field 'paymentAmountEdt'", DecimalEditText.class);
        target.paymentNotesEdt = Utils.findRequiredViewAsType(source, R.id.paymentNotesEdt, "field 'paymentNotesEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onButtonClick'");
        target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", Button.class);
        deleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onButtonClick'");
        target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        target.paymentFormatNoTv = Utils.findRequiredViewAsType(source, R.id.paymentFormatNoTv, "field 'paymentFormatNoTv'", TextView.class);
        // Cancel has no field, only a click listener.
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onButtonClick'");
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
    }

    /**
     * Clears the dialog's view fields first, then detaches and drops each click listener.
     */
    @Override
    public void unbind() {
        AddPaymentDialog target = this.target;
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
        target.deleteBtn = null;
        target.saveBtn = null;
        target.paymentFormatNoTv = null;

        paymentDateTvView.setOnClickListener(null);
        paymentDateTvView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
    }
}
