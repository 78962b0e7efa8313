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
import binding.ViewClickListener;
import binding.ViewFinder;

/**
 * Fills fourteen view fields of MarkAsPaidPaymentDialog and sends taps on paymentDateTv, saveBtn,
 * writeOffRl and cancelBtn to its onButtonClick.
 */
public class MarkAsPaidPaymentDialog_ViewBinding implements Unbinder {
    private MarkAsPaidPaymentDialog target;

    /**
     * These four views get listeners here and are kept so that unbind can remove them.
     */
    private View cancelBtnView;
    private View paymentDateTvView;
    private View saveBtnView;
    private View writeOffRlView;

    /**
     * target is final because the anonymous listeners capture it.
     */
    public MarkAsPaidPaymentDialog_ViewBinding(final MarkAsPaidPaymentDialog target, View source) {
        this.target = target;

        View view;
        target.displayMonthTv = ViewFinder.findRequiredViewAsType(source, R.id.displayMonthTv, "field 'displayMonthTv'", TextView.class);
        target.displayDateTv = ViewFinder.findRequiredViewAsType(source, R.id.displayDateTv, "field 'displayDateTv'", TextView.class);
        target.clientNameTv = ViewFinder.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
        target.invoiceNoDisplayTv = ViewFinder.findRequiredViewAsType(source, R.id.invoiceNoDisplayTv, "field 'invoiceNoDisplayTv'", TextView.class);
        target.paymentNoTv = ViewFinder.findRequiredViewAsType(source, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
        target.selectCashBankTv = ViewFinder.findRequiredViewAsType(source, R.id.selectCashBankTv, "field 'selectCashBankTv'", AutoCompleteTextView.class);
        // paymentDateTv is both a field and a click target, so one lookup is cast into the field
        // and also given the listener.
        view = ViewFinder.findRequiredView(source, R.id.paymentDateTv, "field 'paymentDateTv' and method 'onButtonClick'");
        target.paymentDateTv = ViewFinder.castView(view, R.id.paymentDateTv, "field 'paymentDateTv'", TextView.class);
        paymentDateTvView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        // The field paymentAmountEdt is filled from the id paymentAmountTv; renaming either one
        // has to keep this pairing.
        target.paymentAmountEdt = ViewFinder.findRequiredViewAsType(source, R.id.paymentAmountTv, "field 'paymentAmountEdt'", DecimalEditText.class);
        target.paymentNotesEdt = ViewFinder.findRequiredViewAsType(source, R.id.paymentNotesEdt, "field 'paymentNotesEdt'", EditText.class);
        // saveBtn, like paymentDateTv, is found once and used both as a field and as a click
        // target.
        view = ViewFinder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onButtonClick'");
        target.saveBtn = ViewFinder.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
        saveBtnView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        // writeOffRl is found once and used both as a field and as a click target.
        view = ViewFinder.findRequiredView(source, R.id.writeOffRl, "field 'writeOffRl' and method 'onButtonClick'");
        target.writeOffRl = ViewFinder.castView(view, R.id.writeOffRl, "field 'writeOffRl'", RelativeLayout.class);
        writeOffRlView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        target.totalAmountBalanceTv = ViewFinder.findRequiredViewAsType(source, R.id.totalAmountBalanceTv, "field 'totalAmountBalanceTv'", TextView.class);
        target.writeOffCb = ViewFinder.findRequiredViewAsType(source, R.id.writeOffCb, "field 'writeOffCb'", CheckBox.class);
        target.amountWriteOffTv = ViewFinder.findRequiredViewAsType(source, R.id.amountWriteOffTv, "field 'amountWriteOffTv'", TextView.class);
        // cancelBtn is only a click target and has no field on the dialog.
        view = ViewFinder.findRequiredView(source, R.id.cancelBtn, "method 'onButtonClick'");
        cancelBtnView = view;
        view.setOnClickListener(new ViewClickListener() {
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
        // Bindings can be cleared only once; a second call throws.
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

        // Removing all four listeners drops the captured dialog from these views.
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
