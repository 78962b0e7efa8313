/*
 * Binds TaxPaymentFragment's view fields and its pay button in a ButterKnife-style binder. The
 * constructor finds each view in source by id and assigns it to the matching field, failing if a
 * view is missing or has the wrong type. It also routes the pay button to onItemClick through a
 * debouncing listener. unbind nulls those fields, detaches the listener and may run only once.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class TaxPaymentFragment_ViewBinding implements Unbinder {
    private TaxPaymentFragment target;

    /**
     * Kept so that unbind can remove the listener it set.
     */
    private View taxPaymentButton;

    public TaxPaymentFragment_ViewBinding(final TaxPaymentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks this id or the view is not of the
        // given class; the quoted text names the field in that error.
        target.taxSelectionLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.taxSelectionLayout, "field 'taxSelectionLayout'", LinearLayout.class);
        target.contraAccountLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contraAccountLl, "field 'contraAccountLl'", LinearLayout.class);
        target.accountAutoEdt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.accountAutoEdt, "field 'accountAutoEdt'", AutoCompleteTextView.class);
        target.taxPayableAutoComplete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.taxPayableAutoComplete, "field 'taxPayableAutoComplete'", AccountAutoCompleteView.class);
        target.narrationEdt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.narrationEdt, "field 'narrationEdt'", EditText.class);
        target.taxAmountEdt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.taxAmountEdt, "field 'taxAmountEdt'", DecimalEditText.class);
        target.accountAmountEdt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.accountAmountEdt, "field 'accountAmountEdt'", DecimalEditText.class);

        taxPaymentButton = butterknife.internal.Utils.findRequiredView(source, R.id.taxPaymentBtn, "method 'onItemClick'");
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession,
        // which limits repeated save or update calls from double taps.
        taxPaymentButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View val) {
                target.onItemClick(val);
            }
        });
    }


    public void unbind() {
        TaxPaymentFragment target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taxSelectionLayout = null;
        target.contraAccountLl = null;
        target.accountAutoEdt = null;
        target.taxPayableAutoComplete = null;
        target.narrationEdt = null;
        target.taxAmountEdt = null;
        target.accountAmountEdt = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        taxPaymentButton.setOnClickListener(null);
        taxPaymentButton = null;

    }
}
