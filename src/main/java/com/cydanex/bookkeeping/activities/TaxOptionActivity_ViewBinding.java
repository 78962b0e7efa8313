/*
 * Wires the tax option screen: optional lookups fill activity fields, and required click views get
 * debounced listeners that all forward to activity.onClick. The constructor runs the lookups in
 * source order, so a missing required view throws there and leaves the earlier fields already
 * assigned. unbind reverses both halves: it nulls the activity fields, then detaches and drops
 * each stored click view. The activity reference is the state both methods share, and it tells
 * unbind whether the binding is still live.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds nine view fields and routes clicks on eight further views to onClick. Those eight are
 * held only here, not on the activity, so unbind can detach their listeners.
 */
public class TaxOptionActivity_ViewBinding implements Unbinder {
    /**
     * Each of these is set once in the constructor and stays non-null until unbind, which needs it
     * to clear the listener.
     */
    private View inputCreditClickView;
    private View paymentOfTaxesClickView;
    private View unClaimableTaxClickView;
    private View directPaymentTaxClickView;
    private View addMoreSalesTaxRlView;
    private View addMorePurchaseTaxRlView;
    private View purchaseLabelRLView;
    /**
     * Non-null from construction until the first unbind, and unbind's early return tests it.
     */
    private TaxOptionActivity activity;

    private View salesLabelRLView;


    /**
     * Throws IllegalStateException when any of the eight click ids is absent, whereas the nine
     * field ids may be missing and leave nulls.
     */
    public TaxOptionActivity_ViewBinding(TaxOptionActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The quoted names appear only in the error message thrown on a type mismatch, so they
        // differ from the fields actually assigned without harm.
        activity.outputRecycler = Utils.findOptionalViewAsType(view, R.id.outputRecyclerView, "field 'salesTaxRv'", RecyclerView.class);
        activity.creditRecycler = Utils.findOptionalViewAsType(view, R.id.creditRecyclerView, "field 'purchaseTaxRv'", RecyclerView.class);
        // Bound as LinearLayout, so the layout element must be a
        // LinearLayout. The same holds for creditEmptyView.
        activity.outputEmptyView = Utils.findOptionalViewAsType(view, R.id.emptyOutputLayout, "field 'noSalesTaxMessageTv'", LinearLayout.class);
        activity.creditEmptyView = Utils.findOptionalViewAsType(view, R.id.emptyCreditLayout, "field 'noPurchaseTaxMessageTv'", LinearLayout.class);
        activity.outputExpandLayout = Utils.findOptionalViewAsType(view, R.id.outputExpandLayout, "field 'salesTaxLL'", LinearLayout.class);
        activity.creditExpandLayout = Utils.findOptionalViewAsType(view, R.id.creditExpandLayout, "field 'purchaseTaxLL'", LinearLayout.class);
        activity.outputTotalView = Utils.findOptionalViewAsType(view, R.id.outputTotalText, "field 'salesTaxTotalAmount'", TextView.class);
        activity.creditTotalView = Utils.findOptionalViewAsType(view, R.id.creditTotalText, "field 'purchaseTaxTotalAmount'", TextView.class);
        // All eight click views share one handler, so onClick must tell them apart by the
        // clicked view it receives.
        View view1 = Utils.findRequiredView(view, R.id.tax_output_button, "method 'OnItemCLick'");
        // No activity field holds this view, so it is kept here for unbind to reach.
        this.inputCreditClickView = view1;
        // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
        // main thread. Its enable flag is shared by every such listener, so a tap here can briefly
        // suppress a tap on another click view.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener captures the activity, so the view keeps a reference to the
                // activity until unbind sets the listener to null.
                activity.onClick(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.tax_bos_button, "method 'OnItemCLick'");
        this.paymentOfTaxesClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tax_refund_button, "method 'OnItemCLick'");
        this.unClaimableTaxClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tax_vat_button, "method 'OnItemCLick'");
        this.directPaymentTaxClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // The add-output and add-credit views follow the same pattern, and onClick must compare
        // ids to tell them from the four tax buttons.
        View view5 = Utils.findRequiredView(view, R.id.add_output_tax, "method 'OnItemCLick'");
        this.addMoreSalesTaxRlView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.add_credit_tax, "method 'OnItemCLick'");
        this.addMorePurchaseTaxRlView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // purchaseLabelRLView receives creditExpandButton and salesLabelRLView receives
        // outputExpandButton, so onClick should match these by id rather than by field name.
        View view7 = Utils.findRequiredView(view, R.id.creditExpandButton, "method 'OnItemCLick'");
        this.purchaseLabelRLView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View view8 = Utils.findRequiredView(view, R.id.outputExpandButton, "method 'OnItemCLick'");
        this.salesLabelRLView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local first so the field can be cleared before the views are touched.
        TaxOptionActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        // Clearing the reference first makes later calls return at the null check above, which
        // also keeps them from calling setOnClickListener on click views already set to null.
        this.activity = null;
        activity.toolbar = null;
        activity.outputRecycler = null;
        activity.creditRecycler = null;
        activity.outputEmptyView = null;
        activity.creditEmptyView = null;
        activity.outputExpandLayout = null;
        activity.creditExpandLayout = null;
        activity.outputTotalView = null;
        activity.creditTotalView = null;
        // Removing each listener drops the view's reference to the listener and, through it, to
        // the activity.
        inputCreditClickView.setOnClickListener(null);
        inputCreditClickView = null;
        paymentOfTaxesClickView.setOnClickListener(null);
        paymentOfTaxesClickView = null;
        unClaimableTaxClickView.setOnClickListener(null);
        unClaimableTaxClickView = null;
        directPaymentTaxClickView.setOnClickListener(null);
        directPaymentTaxClickView = null;
        addMoreSalesTaxRlView.setOnClickListener(null);
        addMoreSalesTaxRlView = null;
        addMorePurchaseTaxRlView.setOnClickListener(null);
        addMorePurchaseTaxRlView = null;
        purchaseLabelRLView.setOnClickListener(null);
        purchaseLabelRLView = null;
        salesLabelRLView.setOnClickListener(null);
        salesLabelRLView = null;
    }
}
