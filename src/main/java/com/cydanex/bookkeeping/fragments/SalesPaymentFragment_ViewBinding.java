/*
 * Connects SalesPaymentFragment's annotated fields and click handler to a view hierarchy for
 * ButterKnife. The constructor looks up every bound id in the source view, casts it to the field's
 * type and stores it in the fragment. It then attaches debouncing click listeners to the
 * add-payment, save and cancel buttons, and all three call onViewCLick. The button views are kept
 * so unbind can detach their listeners; unbind then clears the fragment fields and may run only
 * once per instance.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Each instance binds one fragment to one view tree; target becomes null after unbinding and marks
 * the binding as spent.
 */
public class SalesPaymentFragment_ViewBinding implements Unbinder {
    private SalesPaymentFragment target;

    /**
     * These three button references are held only so unbind can remove the listeners attached in
     * the constructor.
     */
    private View addPaymentBtnView;

    private View cancelBtnView;

    private View saleSaveBtnView;

    /**
     * Every lookup is required. A missing id or a view of another class makes ButterKnife throw,
     * using the quoted field or method name in its message, so the layout ids and the fragment's
     * field types must stay in step.
     */
    public SalesPaymentFragment_ViewBinding(final SalesPaymentFragment target, View source) {
        this.target = target;

        // Reused for each button in turn, just before that button's reference is saved in its own
        // field.
        View view;
        // Each line finds the view under its id, casts it to the declared class, and writes it
        // straight into the fragment's package-visible field.
        target.invoiceTotalTv = Utils.findRequiredViewAsType(source, R.id.invoiceTotalTv, "field 'invoiceTotalTv'", TextView.class);
        target.adjustedAgainstInvoiceTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTv, "field 'adjustedAgainstInvoiceTv'", TextView.class);
        target.invoiceBalanceTv = Utils.findRequiredViewAsType(source, R.id.invoiceBalanceTv, "field 'invoiceBalanceTv'", TextView.class);
        target.accountListRv = Utils.findRequiredViewAsType(source, R.id.accountListRv, "field 'accountListRv'", RecyclerView.class);
        target.adjustedAgainstInvoiceTitleTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'adjustedAgainstInvoiceTitleTv'", TextView.class);
        target.balanceTitleTv = Utils.findRequiredViewAsType(source, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
        target.payableReceivableStatusTv = Utils.findRequiredViewAsType(source, R.id.payableReceivableStatusTv, "field 'payableReceivableStatusTv'", TextView.class);
        target.paymentCarryForwardLayout = Utils.findRequiredViewAsType(source, R.id.paymentCarryForwardLayout, "field 'paymentCarryForwardLayout'", RelativeLayout.class);
        target.newInvoicePaymentPaidRl = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidRl, "field 'newInvoicePaymentPaidRl'", RelativeLayout.class);
        target.paymentCarryForwardTv = Utils.findRequiredViewAsType(source, R.id.paymentCarryForwardTv, "field 'paymentCarryForwardTv'", TextView.class);
        target.manageAdvancePaymentLayout = Utils.findRequiredViewAsType(source, R.id.manageAdvancePaymentLayout, "field 'manageAdvancePaymentLayout'", LinearLayout.class);
        target.advancePayAmount = Utils.findRequiredViewAsType(source, R.id.advancePayAmount, "field 'advancePayAmount'", TextView.class);
        target.invAdvanceManagedAmountTv = Utils.findRequiredViewAsType(source, R.id.invAdvanceManagedAmountTv, "field 'invAdvanceManagedAmountTv'", TextView.class);
        target.manageAdvancesChk = Utils.findRequiredViewAsType(source, R.id.manageAdvancesChk, "field 'manageAdvancesChk'", CheckBox.class);
        target.advanceManagedAmountTv = Utils.findRequiredViewAsType(source, R.id.advanceManagedAmountTv, "field 'advanceManagedAmountTv'", TextView.class);
        target.totalPaidNowRl = Utils.findRequiredViewAsType(source, R.id.totalPaidNowRl, "field 'totalPaidNowRl'", RelativeLayout.class);
        target.invoicePaidNowTv = Utils.findRequiredViewAsType(source, R.id.invoicePaidNowTv, "field 'invoicePaidNowTv'", TextView.class);
        target.manageAdvancesLayout = Utils.findRequiredViewAsType(source, R.id.manageAdvancesLayout, "field 'manageAdvancesLayout'", RelativeLayout.class);
        target.totalPaidEarlierRl = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierRl, "field 'totalPaidEarlierRl'", RelativeLayout.class);
        target.totalPaidEarlierTv = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierTv, "field 'totalPaidEarlierTv'", TextView.class);
        target.newInvoicePaymentPaidTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidTv, "field 'newInvoicePaymentPaidTv'", TextView.class);
        target.paymentCalculationCard = Utils.findRequiredViewAsType(source, R.id.paymentCalculationCard, "field 'paymentCalculationCard'", CardView.class);
        target.invoiceTotalTitle = Utils.findRequiredViewAsType(source, R.id.invoiceTotalTitle, "field 'invoiceTotalTitle'", TextView.class);
        target.totalInvoiceRl = Utils.findRequiredViewAsType(source, R.id.totalInvoiceRl, "field 'totalInvoiceRl'", RelativeLayout.class);
        target.paidEarlierTitleTv = Utils.findRequiredViewAsType(source, R.id.paidEarlierTitleTv, "field 'paidEarlierTitleTv'", TextView.class);
        target.newInvoicePaymentTitleTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentTitleTv, "field 'newInvoicePaymentTitleTv'", TextView.class);
        target.previousOutstandingTitleTv = Utils.findRequiredViewAsType(source, R.id.previousOutstandingTitleTv, "field 'previousOutstandingTitleTv'", TextView.class);
        target.outstandingCalculationCard = Utils.findRequiredViewAsType(source, R.id.outstandingCalculationCard, "field 'outstandingCalculationCard'", CardView.class);
        target.invoiceCalculationCard = Utils.findRequiredViewAsType(source, R.id.invoiceCalculationCard, "field 'invoiceCalculationCard'", CardView.class);
        target.previousOutstandingTv = Utils.findRequiredViewAsType(source, R.id.previousOutstandingTv, "field 'previousOutstandingTv'", TextView.class);
        target.disableInvoiceValueTv = Utils.findRequiredViewAsType(source, R.id.disableInvoiceValueTv, "field 'disableInvoiceValueTv'", TextView.class);
        target.disableInvoiceValueTitleTv = Utils.findRequiredViewAsType(source, R.id.disableInvoiceValueTitleTv, "field 'disableInvoiceValueTitleTv'", TextView.class);
        target.disablePaidNowTv = Utils.findRequiredViewAsType(source, R.id.disablePaidNowTv, "field 'disablePaidNowTv'", TextView.class);
        target.currentOutstandingTitleTv = Utils.findRequiredViewAsType(source, R.id.currentOutstandingTitleTv, "field 'currentOutstandingTitleTv'", TextView.class);
        target.currentOutstandingTv = Utils.findRequiredViewAsType(source, R.id.currentOutstandingTv, "field 'currentOutstandingTv'", TextView.class);
        target.previousOutstandingSign = Utils.findRequiredViewAsType(source, R.id.previousOutstandingSign, "field 'previousOutstandingSign'", TextView.class);
        // The three buttons share one handler method; the fragment's switch on the clicked view's
        // id decides the action.
        view = Utils.findRequiredView(source, R.id.addPaymentBtn, "method 'onViewCLick'");
        addPaymentBtnView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled
        // and the main thread has moved on, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewCLick(clickedView);
            }
        });
        // Bound the same way as the add-payment button; the id alone tells onViewCLick to save.
        view = Utils.findRequiredView(source, R.id.saleSaveBtn, "method 'onViewCLick'");
        saleSaveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewCLick(clickedView);
            }
        });
        // Bound the same way again; the id alone tells onViewCLick to cancel.
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewCLick'");
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewCLick(clickedView);
            }
        });
    }

    /**
     * A second call throws because the first one cleared target. Clearing it before the fields are
     * nulled means every later call fails the check.
     */
    @Override
    public void unbind() {
        SalesPaymentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops this binding's view references from the fragment; after
        // this, fragment code that reads them sees null.
        target.invoiceTotalTv = null;
        target.adjustedAgainstInvoiceTv = null;
        target.invoiceBalanceTv = null;
        target.accountListRv = null;
        target.adjustedAgainstInvoiceTitleTv = null;
        target.balanceTitleTv = null;
        target.payableReceivableStatusTv = null;
        target.paymentCarryForwardLayout = null;
        target.newInvoicePaymentPaidRl = null;
        target.paymentCarryForwardTv = null;
        target.manageAdvancePaymentLayout = null;
        target.advancePayAmount = null;
        target.invAdvanceManagedAmountTv = null;
        target.manageAdvancesChk = null;
        target.advanceManagedAmountTv = null;
        target.totalPaidNowRl = null;
        target.invoicePaidNowTv = null;
        target.manageAdvancesLayout = null;
        target.totalPaidEarlierRl = null;
        target.totalPaidEarlierTv = null;
        target.newInvoicePaymentPaidTv = null;
        target.paymentCalculationCard = null;
        target.invoiceTotalTitle = null;
        target.totalInvoiceRl = null;
        target.paidEarlierTitleTv = null;
        target.newInvoicePaymentTitleTv = null;
        target.previousOutstandingTitleTv = null;
        target.outstandingCalculationCard = null;
        target.invoiceCalculationCard = null;
        target.previousOutstandingTv = null;
        target.disableInvoiceValueTv = null;
        target.disableInvoiceValueTitleTv = null;
        target.disablePaidNowTv = null;
        target.currentOutstandingTitleTv = null;
        target.currentOutstandingTv = null;
        target.previousOutstandingSign = null;

        // Listeners are detached first so the buttons can no longer call into the fragment, and
        // then the saved references are dropped.
        addPaymentBtnView.setOnClickListener(null);
        addPaymentBtnView = null;
        saleSaveBtnView.setOnClickListener(null);
        saleSaveBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
    }
}
