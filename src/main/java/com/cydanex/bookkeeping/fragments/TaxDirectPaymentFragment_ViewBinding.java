/*
 * Connects the fragment's @BindView fields to views found by id under the inflated root and routes
 * clicks on the payment button to onItemClick. The constructor runs when ButterKnife.bind is
 * called with the fragment and its view, and unbind reverses every assignment. Each lookup throws,
 * naming the field or method in its description, when the id is absent or the view has another
 * type.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TaxDirectPaymentFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind, which also marks the bindings as already released.
     */
    private TaxDirectPaymentFragment target;

    /**
     * Kept so unbind can detach the listener from the same view.
     */
    private View taxPaymentBtnView;

    public TaxDirectPaymentFragment_ViewBinding(TaxDirectPaymentFragment target, View source) {
        this.target = target;

        target.taxSelectionLayout = Utils.findRequiredViewAsType(source, R.id.taxSelectionLayout, "field 'taxSelectionLayout'", LinearLayout.class);
        target.contraAccountLl = Utils.findRequiredViewAsType(source, R.id.contraAccountLl, "field 'contraAccountLl'", LinearLayout.class);
        target.accountAutoEdt = Utils.findRequiredViewAsType(source, R.id.accountAutoEdt, "field 'accountAutoEdt'", AccountAutoCompleteView.class);
        target.accountAmountEdt = Utils.findRequiredViewAsType(source, R.id.accountAmountEdt, "field 'accountAmountEdt'", DecimalEditText.class);
        target.narrationEdt = Utils.findRequiredViewAsType(source, R.id.narrationEdt, "field 'narrationEdt'", EditText.class);
        target.taxReceivableAutoComplete = Utils.findRequiredViewAsType(source, R.id.taxReceivableAutoComplete, "field 'taxReceivableAutoComplete'", AccountAutoCompleteView.class);
        target.taxAmountEdt = Utils.findRequiredViewAsType(source, R.id.taxAmountEdt, "field 'taxAmountEdt'", DecimalEditText.class);
        taxPaymentBtnView = Utils.findRequiredView(source, R.id.taxPaymentBtn, "method 'onItemClick'");
        // DebouncingOnClickListener ignores clicks that follow too closely after a previous one,
        // so a fast double tap produces a single onItemClick.
        taxPaymentBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TaxDirectPaymentFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taxSelectionLayout = null;
        target.contraAccountLl = null;
        target.accountAutoEdt = null;
        target.accountAmountEdt = null;
        target.narrationEdt = null;
        target.taxReceivableAutoComplete = null;
        target.taxAmountEdt = null;

        // Removing the listener drops the reference the button holds to this binding and, through
        // it, to the fragment.
        taxPaymentBtnView.setOnClickListener(null);
        taxPaymentBtnView = null;
    }
}
