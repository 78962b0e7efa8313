/*
 * Looks up each view RefundPaymentDialog uses by id in the source view and stores it in the
 * dialog's fields. Clicks on the date label, delete, save and cancel are all routed to
 * onButtonClick through debouncing listeners. The listener-carrying views are kept so unbind can
 * detach them later. unbind clears every field and listener and may run only once per binding.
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

public class RefundPaymentDialog_ViewBinding implements Unbinder {
    private RefundPaymentDialog target;

    private View paymentDateView;

    private View cancelBtnView;

    private View saveBtnView;

    private View deleteBtnView;

    /**
     * Each findRequired call fails with an exception naming the field if the layout lacks that id,
     * so the layout must contain all of them.
     */
    public RefundPaymentDialog_ViewBinding(RefundPaymentDialog target, View source) {
        this.target = target;

        target.displayMonthTv = Utils.findRequiredViewAsType(source, R.id.displayMonthTv, "field 'displayMonthTv'", TextView.class);
        target.displayDateTv = Utils.findRequiredViewAsType(source, R.id.displayDateTv, "field 'displayDateTv'", TextView.class);
        target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
        target.invoiceNoDisplayTv = Utils.findRequiredViewAsType(source, R.id.invoiceNoDisplayTv, "field 'invoiceNoDisplayTv'", TextView.class);
        target.totalAmountDisplayTv = Utils.findRequiredViewAsType(source, R.id.totalAmountDisplayTv, "field 'totalAmountDisplayTv'", TextView.class);
        target.selectCashBankTv = Utils.findRequiredViewAsType(source, R.id.selectCashBankTv, "field 'selectCashBankTv'", AutoCompleteTextView.class);
        View source0;

        // The date label is both a field and a click target, so it is looked up as a plain view,
        // cast, and kept for unbind.
        source0 = Utils.findRequiredView(source, R.id.paymentDateTv, "field 'paymentDateTv' and method 'onButtonClick'");
        target.paymentDateTv = Utils.castView(source0, R.id.paymentDateTv, "field 'paymentDateTv'", TextView.class);
        paymentDateView = source0;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on save is
        // delivered once.
        source0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        // The amount field is looked up under the id paymentAmountTv, not under its field name.
        target.paymentAmountEdt = Utils.findRequiredViewAsType(source, R.id.paymentAmountTv, "field 'paymentAmountEdt'", DecimalEditText.class);
        target.paymentNotesEdt = Utils.findRequiredViewAsType(source, R.id.paymentNotesEdt, "field 'paymentNotesEdt'", EditText.class);
        View source1;

        source1 = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onButtonClick'");
        target.deleteBtn = Utils.castView(source1, R.id.deleteBtn, "field 'deleteBtn'", Button.class);
        deleteBtnView = source1;
        source1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        View source2;

        source2 = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onButtonClick'");
        target.saveBtn = Utils.castView(source2, R.id.saveBtn, "field 'saveBtn'", Button.class);
        saveBtnView = source2;
        source2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        target.paymentFormatNoTv = Utils.findRequiredViewAsType(source, R.id.paymentFormatNoTv, "field 'paymentFormatNoTv'", TextView.class);

        // Cancel has no field on the dialog; only its view is kept so its listener can be cleared.
        View source3  =  Utils.findRequiredView(source, R.id.cancelBtn, "method 'onButtonClick'");
        cancelBtnView = source3;
        source3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken before the field is nulled, so the views can still be cleared
        // through it.
        RefundPaymentDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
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

        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the dialog.
        paymentDateView.setOnClickListener(null);
        paymentDateView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;

        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
    }
}
