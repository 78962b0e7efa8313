/*
 * Connects ManualPayGivenFormFragment's view fields to views in an inflated layout, looked up by
 * id. Clicks on the advance button and the submit view go to the fragment's onViewClick through
 * debouncing listeners. The constructor does all the binding. unbind reverses it by clearing the
 * fields and listeners, and it returns at once on any later call.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class ManualPayGivenFormFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the views are already unbound.
     */
    private ManualPayGivenFormFragment target;
    /**
     * Kept so unbind can detach the click listener after the fragment's field is cleared.
     */
    private View advanceAmountBtnView;
    private View submitClickView;

    public ManualPayGivenFormFragment_ViewBinding(final ManualPayGivenFormFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the library's error if the id is missing or the view
        // has the wrong type.
        target.paymentAmountTv = Utils.findViewAsType(source, R.id.paymentAmountTv, "field 'paymentAmountTv'", TextView.class);
        target.advanceAmountTv = Utils.findViewAsType(source, R.id.advanceAmountTv, "field 'advanceAmountTv'", TextView.class);
        advanceAmountBtnView = Utils.findView(source, R.id.advanceAmountBtn, "field 'advanceAmountBtn' and method 'onViewClick'");
        target.advanceAmountBtn = Utils.castView(advanceAmountBtnView, R.id.advanceAmountBtn, "field 'advanceAmountBtn'", LinearLayout.class);
        // The debouncing listener drops rapid repeated clicks before they reach onViewClick.
        advanceAmountBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.amountAgainstInvoiceTv = Utils.findViewAsType(source, R.id.amountAgainstInvoiceTv, "field 'amountAgainstInvoiceTv'", TextView.class);
        target.advanceAmountCurrencyTv = Utils.findViewAsType(source, R.id.advanceAmountCurrencyTv, "field 'advanceAmountCurrencyTv'", TextView.class);
        target.amountAsAdvanceTitleTv = Utils.findViewAsType(source, R.id.amountAsAdvanceTitleTv, "field 'amountAsAdvanceTitleTv'", TextView.class);
        submitClickView = Utils.findView(source, R.id.submitClick, "field 'submitClick' and method 'onViewClick'");
        target.submitClick = Utils.castView(submitClickView, R.id.submitClick, "field 'submitClick'", TextView.class);
        submitClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.clientNameTv = Utils.findViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
        target.clientTypeTv = Utils.findViewAsType(source, R.id.clientTypeTv, "field 'clientTypeTv'", TextView.class);
        target.paymentFormRv = Utils.findViewAsType(source, R.id.paymentFormRv, "field 'paymentFormRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // target is copied, then nulled, so a second unbind returns early.
        ManualPayGivenFormFragment fragment = target;
        if (fragment == null) {
            return;
        }
        target = null;

        fragment.paymentAmountTv = null;
        fragment.advanceAmountTv = null;
        fragment.advanceAmountBtn = null;
        fragment.amountAgainstInvoiceTv = null;
        fragment.advanceAmountCurrencyTv = null;
        fragment.amountAsAdvanceTitleTv = null;
        fragment.submitClick = null;
        fragment.clientNameTv = null;
        fragment.clientTypeTv = null;
        fragment.paymentFormRv = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous classes.
        advanceAmountBtnView.setOnClickListener(null);
        advanceAmountBtnView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
