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
 * Binds nine view fields and routes clicks on eight further views to OnItemCLick. Those eight are
 * held only here, not on the activity, so unbind can detach their listeners.
 */
public class TaxOptionActivity_ViewBinding implements Unbinder {
    private View inputCreditClickView;
    private View paymentOfTaxesClickView;
    private View unClaimableTaxClickView;
    private View directPaymentTaxClickView;
    private View addMoreSalesTaxRlView;
    private View addMorePurchaseTaxRlView;
    private View purchaseLabelRLView;
    /**
     * Set in the constructor and cleared in unbind. Null marks this binding as already unbound.
     */
    private TaxOptionActivity activity;

    private View salesLabelRLView;


    public TaxOptionActivity_ViewBinding(TaxOptionActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.salesTaxRv = Utils.findViewAsType(view, R.id.salesTaxRv, "field 'salesTaxRv'", RecyclerView.class);
        activity.purchaseTaxRv = Utils.findViewAsType(view, R.id.purchaseTaxRv, "field 'purchaseTaxRv'", RecyclerView.class);
        // Bound as LinearLayout despite the Tv suffix, so the layout element must be a
        // LinearLayout. The same holds for noPurchaseTaxMessageTv.
        activity.noSalesTaxMessageTv = Utils.findViewAsType(view, R.id.noSalesTaxMessageTv, "field 'noSalesTaxMessageTv'", LinearLayout.class);
        activity.noPurchaseTaxMessageTv = Utils.findViewAsType(view, R.id.noPurchaseTaxMessageTv, "field 'noPurchaseTaxMessageTv'", LinearLayout.class);
        activity.salesTaxLL = Utils.findViewAsType(view, R.id.salesTaxLL, "field 'salesTaxLL'", LinearLayout.class);
        activity.purchaseTaxLL = Utils.findViewAsType(view, R.id.purchaseTaxLL, "field 'purchaseTaxLL'", LinearLayout.class);
        activity.salesTaxTotalAmount = Utils.findViewAsType(view, R.id.salesTaxTotalAmount, "field 'salesTaxTotalAmount'", TextView.class);
        activity.purchaseTaxTotalAmount = Utils.findViewAsType(view, R.id.purchaseTaxTotalAmount, "field 'purchaseTaxTotalAmount'", TextView.class);
        // All eight click views share one handler, so OnItemCLick must tell them apart by the
        // clicked view it receives.
        View view1 = Utils.findView(view, R.id.inputCreditClick, "method 'OnItemCLick'");
        this.inputCreditClickView = view1;
        // The anonymous listener captures the activity parameter. The view therefore keeps the
        // activity reachable until unbind sets the listener to null.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.OnItemCLick(clickedView);
            }
        });
        View view2 = Utils.findView(view, R.id.paymentOfTaxesClick, "method 'OnItemCLick'");
        this.paymentOfTaxesClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.OnItemCLick(clickedView);
            }
        });
        View view3 = Utils.findView(view, R.id.unClaimableTaxClick, "method 'OnItemCLick'");
        this.unClaimableTaxClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.OnItemCLick(clickedView);
            }
        });
        View view4 = Utils.findView(view, R.id.directPaymentTaxClick, "method 'OnItemCLick'");
        this.directPaymentTaxClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.OnItemCLick(clickedView);
            }
        });
        View view5 = Utils.findView(view, R.id.addMoreSalesTaxRl, "method 'OnItemCLick'");
        this.addMoreSalesTaxRlView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.OnItemCLick(clickedView);
            }
        });
        View view6 = Utils.findView(view, R.id.addMorePurchaseTaxRl, "method 'OnItemCLick'");
        this.addMorePurchaseTaxRlView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.OnItemCLick(clickedView);
            }
        });
        View view7 = Utils.findView(view, R.id.purchaseLabelRL, "method 'OnItemCLick'");
        this.purchaseLabelRLView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.OnItemCLick(clickedView);
            }
        });
        View view8 = Utils.findView(view, R.id.salesLabelRL, "method 'OnItemCLick'");
        this.salesLabelRLView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.OnItemCLick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TaxOptionActivity activity = this.activity;
        // Returns early on a repeated call. Without this, the click-view fields, already null,
        // would be dereferenced and throw.
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.toolbar = null;
        activity.salesTaxRv = null;
        activity.purchaseTaxRv = null;
        activity.noSalesTaxMessageTv = null;
        activity.noPurchaseTaxMessageTv = null;
        activity.salesTaxLL = null;
        activity.purchaseTaxLL = null;
        activity.salesTaxTotalAmount = null;
        activity.purchaseTaxTotalAmount = null;
        // Detaching each listener releases the captured activity. The field is nulled afterwards
        // so this binding no longer holds the view.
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
