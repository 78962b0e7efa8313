/*
 * Binds the views of a payment-editing layout into fields of PurchaseEditPaymentFragment and
 * routes clicks from four views to its onViewCLick method. The constructor looks up each view
 * under the given root, casts it, stores it on the target, and wraps click handling in a
 * debouncing listener. References to the clickable views are kept here so that unbind can remove
 * their listeners later. unbind then nulls every bound field on the target, and it can succeed
 * only once per instance, because it throws once the target reference has been cleared.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Implements Butterknife's Unbinder, so the owner keeps this object from binding time and calls
 * unbind when the fragment's views go away.
 */
public class PurchaseEditPaymentFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings were already
     * released.
     */
    private PurchaseEditPaymentFragment target;

    /**
     * The four View fields below hold only the views that received click listeners, so unbind can
     * detach those listeners without looking them up again.
     */
    private View oldPaymentsLayoutView;

    private View saveBtnView;

    private View addPaymentBtnView;

    private View cancelBtnView;

    /**
     * Every lookup is "required": if an id is missing under source, or the view is not of the
     * expected class, Butterknife fails with an exception whose message includes the quoted
     * description string, so the layout must contain all of these ids.
     */
    public PurchaseEditPaymentFragment_ViewBinding(final PurchaseEditPaymentFragment target, View source) {
        this.target = target;

        View view;
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
        target.adjustAgainstInvoiceTv = Utils.findRequiredViewAsType(source, R.id.adjustAgainstInvoiceTv, "field 'adjustAgainstInvoiceTv'", TextView.class);
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
        target.accountListRv = Utils.findRequiredViewAsType(source, R.id.accountListRv, "field 'accountListRv'", RecyclerView.class);
        target.balanceTitleTv = Utils.findRequiredViewAsType(source, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
        target.paymentCarryForwardLayout = Utils.findRequiredViewAsType(source, R.id.paymentCarryForwardLayout, "field 'paymentCarryForwardLayout'", RelativeLayout.class);
        target.paymentCalculationCard = Utils.findRequiredViewAsType(source, R.id.paymentCalculationCard, "field 'paymentCalculationCard'", CardView.class);
        target.paymentCarryForwardTv = Utils.findRequiredViewAsType(source, R.id.paymentCarryForwardTv, "field 'paymentCarryForwardTv'", TextView.class);
        target.manageAdvancePaymentLayout = Utils.findRequiredViewAsType(source, R.id.manageAdvancePaymentLayout, "field 'manageAdvancePaymentLayout'", LinearLayout.class);
        target.alreadyPayAmount = Utils.findRequiredViewAsType(source, R.id.alreadyPayAmount, "field 'alreadyPayAmount'", TextView.class);
        target.advancePayAmount = Utils.findRequiredViewAsType(source, R.id.advancePayAmount, "field 'advancePayAmount'", TextView.class);
        target.manageAdvancesChk = Utils.findRequiredViewAsType(source, R.id.manageAdvancesChk, "field 'manageAdvancesChk'", CheckBox.class);
        target.advanceManagedAmountTv = Utils.findRequiredViewAsType(source, R.id.advanceManagedAmountTv, "field 'advanceManagedAmountTv'", TextView.class);
        target.invAdvanceManagedAmountTv = Utils.findRequiredViewAsType(source, R.id.invAdvanceManagedAmountTv, "field 'invAdvanceManagedAmountTv'", TextView.class);
        target.totalPaidNowRl = Utils.findRequiredViewAsType(source, R.id.totalPaidNowRl, "field 'totalPaidNowRl'", RelativeLayout.class);
        target.paidNowTv = Utils.findRequiredViewAsType(source, R.id.paidNowTv, "field 'paidNowTv'", TextView.class);
        target.manageAdvancesLayout = Utils.findRequiredViewAsType(source, R.id.manageAdvancesLayout, "field 'manageAdvancesLayout'", RelativeLayout.class);
        target.totalPaidEarlierRl = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierRl, "field 'totalPaidEarlierRl'", RelativeLayout.class);
        target.totalPaidEarlierTv = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierTv, "field 'totalPaidEarlierTv'", TextView.class);
        target.newInvoicePaymentPaidTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidTv, "field 'newInvoicePaymentPaidTv'", TextView.class);
        target.newInvoicePaymentPaidRl = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidRl, "field 'newInvoicePaymentPaidRl'", RelativeLayout.class);
        target.alreadyPaidListRv = Utils.findRequiredViewAsType(source, R.id.alreadyPaidListRv, "field 'alreadyPaidListRv'", RecyclerView.class);
        // This view is both a bound field and a click target, so it is looked up once as a plain
        // View, cast separately for the field, and kept untyped for listener removal.
        view = Utils.findRequiredView(source, R.id.oldPaymentsLayout, "field 'oldPaymentsLayout' and method 'onViewCLick'");
        target.oldPaymentsLayout = Utils.castView(view, R.id.oldPaymentsLayout, "field 'oldPaymentsLayout'", RelativeLayout.class);
        oldPaymentsLayoutView = view;
        // The debouncing listener collapses rapid repeated taps, so onViewCLick is not re-entered
        // for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCLick(v);
            }
        });
        target.newInvoicePaymentTitleTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentTitleTv, "field 'newInvoicePaymentTitleTv'", TextView.class);
        target.adjustedAgainstInvoiceTitleTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'adjustedAgainstInvoiceTitleTv'", TextView.class);
        target.advancePayTitle = Utils.findRequiredViewAsType(source, R.id.advancePayTitle, "field 'advancePayTitle'", TextView.class);
        target.invoiceAmountTitleTv = Utils.findRequiredViewAsType(source, R.id.invoiceAmountTitleTv, "field 'invoiceAmountTitleTv'", TextView.class);
        // The buttons from here on are not stored on the target; only their click handling is
        // wired, plus the local reference used by unbind.
        view = Utils.findRequiredView(source, R.id.addPaymentBtn, "method 'onViewCLick'");
        addPaymentBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onViewCLick'");
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewCLick'");
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCLick(v);
            }
        });
    }

    /**
     * Must be called at most once; after it returns, both the target and the stored views are
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        PurchaseEditPaymentFragment target = this.target;
        // A second call finds the field already null and throws instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each view field lets the fragment outlive its view hierarchy without holding on
        // to destroyed views.
        target.totalTv = null;
        target.adjustAgainstInvoiceTv = null;
        target.balanceTv = null;
        target.accountListRv = null;
        target.balanceTitleTv = null;
        target.paymentCarryForwardLayout = null;
        target.paymentCalculationCard = null;
        target.paymentCarryForwardTv = null;
        target.manageAdvancePaymentLayout = null;
        target.alreadyPayAmount = null;
        target.advancePayAmount = null;
        target.manageAdvancesChk = null;
        target.advanceManagedAmountTv = null;
        target.invAdvanceManagedAmountTv = null;
        target.totalPaidNowRl = null;
        target.paidNowTv = null;
        target.manageAdvancesLayout = null;
        target.totalPaidEarlierRl = null;
        target.totalPaidEarlierTv = null;
        target.newInvoicePaymentPaidTv = null;
        target.newInvoicePaymentPaidRl = null;
        target.alreadyPaidListRv = null;
        target.oldPaymentsLayout = null;
        target.newInvoicePaymentTitleTv = null;
        target.adjustedAgainstInvoiceTitleTv = null;
        target.advancePayTitle = null;
        target.invoiceAmountTitleTv = null;

        // The anonymous listeners capture the target, so removing them breaks the link from the
        // views back to the fragment before the references are dropped.
        oldPaymentsLayoutView.setOnClickListener(null);
        oldPaymentsLayoutView = null;
        addPaymentBtnView.setOnClickListener(null);
        addPaymentBtnView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
    }
}
