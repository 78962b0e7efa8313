package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds TaxReportDetailedDistribution's view fields in a ButterKnife-style binder. The constructor
 * finds each view in source by id, casts it and assigns it to the matching field, failing at once
 * if one is missing or has the wrong type. There are no click bindings. unbind clears every field
 * and may run only once.
 */
public class TaxReportDetailedDistribution_ViewBinding implements Unbinder {
    private TaxReportDetailedDistribution target;

    /**
     * Every lookup uses findRequiredViewAsType, so the fragment layout must contain all ten ids
     * with the listed view classes.
     */
    public TaxReportDetailedDistribution_ViewBinding(TaxReportDetailedDistribution target, View source) {
        this.target = target;

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.salesTaxRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.salesTaxRv, "field 'salesTaxRv'", RecyclerView.class);
        target.purchaseTaxRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.purchaseTaxRv, "field 'purchaseTaxRv'", RecyclerView.class);
        target.noSalesTaxMessageTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.noSalesTaxMessageTv, "field 'noSalesTaxMessageTv'", LinearLayout.class);
        target.noPurchaseTaxMessageTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.noPurchaseTaxMessageTv, "field 'noPurchaseTaxMessageTv'", LinearLayout.class);
        target.salesTaxLL = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.salesTaxLL, "field 'salesTaxLL'", LinearLayout.class);
        target.purchaseTaxLL = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.purchaseTaxLL, "field 'purchaseTaxLL'", LinearLayout.class);
        target.salesTaxTotalAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.salesTaxTotalAmount, "field 'salesTaxTotalAmount'", TextView.class);
        target.purchaseTaxTotalAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.purchaseTaxTotalAmount, "field 'purchaseTaxTotalAmount'", TextView.class);
        target.listOfTaxTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.listOfTaxTv, "field 'listOfTaxTv'", TextView.class);
    }

    
    /**
     * Clears the target first, so a second call throws, then nulls each view field so the fragment
     * no longer holds its old views.
     */
    public void unbind() {
        TaxReportDetailedDistribution target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.salesTaxRv = null;
        target.purchaseTaxRv = null;
        target.noSalesTaxMessageTv = null;
        target.noPurchaseTaxMessageTv = null;
        target.salesTaxLL = null;
        target.purchaseTaxLL = null;
        target.salesTaxTotalAmount = null;
        target.purchaseTaxTotalAmount = null;
        target.listOfTaxTv = null;

    }
}
