/*
 * Binds views from an inflated payment layout onto fields of a CurrentAssetPaymentFragment and
 * sends clicks from four views to its onViewCLick handler. The constructor looks up each id under
 * the given source view, checks its class and stores it on the fragment. It must therefore run
 * against a layout that holds every id, before the fragment reads those fields. unbind reverses
 * the work: it nulls each field it set and detaches the four listeners. It may be called only once
 * per binding.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class CurrentAssetPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets this to null, and that null is what marks the
   * binding as spent.
   */
  private CurrentAssetPaymentFragment target;

  /**
   * Kept here so unbind can still detach the listener after the fragment's own oldPaymentsLayout
   * field has been cleared.
   */
  private View oldPaymentsLayoutView;

  /**
   * The fragment has no field for addPaymentBtn, saveBtn or cancelBtn, so these references are the
   * only way unbind can reach those views to remove their listeners.
   */
  private View addPaymentBtnView;

  private View saveBtnView;

  private View cancelBtnView;

  /**
   * Every lookup is required: if an id is missing under source, or the view is not the declared
   * class, Utils throws IllegalStateException naming the field, and fields assigned before that
   * point stay set on the fragment.
   */
  public CurrentAssetPaymentFragment_ViewBinding(final CurrentAssetPaymentFragment target,
      View source) {
    this.target = target;

    // Holder reused for each view that also gets a click listener, so one reference can be cast,
    // remembered for unbinding and wired.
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
    // The description names both the field and the handler, so a missing view reports every
    // binding that needed it.
    view = Utils.findRequiredView(source, R.id.oldPaymentsLayout, "field 'oldPaymentsLayout' and method 'onViewCLick'");
    // castView checks the found view against RelativeLayout; the uncast view is what is kept for
    // unbinding.
    target.oldPaymentsLayout = Utils.castView(view, R.id.oldPaymentsLayout, "field 'oldPaymentsLayout'", RelativeLayout.class);
    oldPaymentsLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, and that gate is shared by all such listeners; tapping save
    // and then cancel within one frame delivers only save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each clickable view in this binding calls this same method with itself as v, so the
        // fragment has to tell the sources apart from v.
        target.onViewCLick(v);
      }
    });
    target.newInvoicePaymentTitleTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentTitleTv, "field 'newInvoicePaymentTitleTv'", TextView.class);
    target.adjustedAgainstInvoiceTitleTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'adjustedAgainstInvoiceTitleTv'", TextView.class);
    target.advancePayTitle = Utils.findRequiredViewAsType(source, R.id.advancePayTitle, "field 'advancePayTitle'", TextView.class);
    target.invoiceAmountTitleTv = Utils.findRequiredViewAsType(source, R.id.invoiceAmountTitleTv, "field 'invoiceAmountTitleTv'", TextView.class);
    target.outstandingCalculationCard = Utils.findRequiredViewAsType(source, R.id.outstandingCalculationCard, "field 'outstandingCalculationCard'", CardView.class);
    target.invoiceCalculationCard = Utils.findRequiredViewAsType(source, R.id.invoiceCalculationCard, "field 'invoiceCalculationCard'", CardView.class);
    target.previousOutstandingTv = Utils.findRequiredViewAsType(source, R.id.previousOutstandingTv, "field 'previousOutstandingTv'", TextView.class);
    target.disableInvoiceValueTv = Utils.findRequiredViewAsType(source, R.id.disableInvoiceValueTv, "field 'disableInvoiceValueTv'", TextView.class);
    target.disableInvoiceValueTitleTv = Utils.findRequiredViewAsType(source, R.id.disableInvoiceValueTitleTv, "field 'disableInvoiceValueTitleTv'", TextView.class);
    target.disablePaidNowTv = Utils.findRequiredViewAsType(source, R.id.disablePaidNowTv, "field 'disablePaidNowTv'", TextView.class);
    target.currentOutstandingTitleTv = Utils.findRequiredViewAsType(source, R.id.currentOutstandingTitleTv, "field 'currentOutstandingTitleTv'", TextView.class);
    target.currentOutstandingTv = Utils.findRequiredViewAsType(source, R.id.currentOutstandingTv, "field 'currentOutstandingTv'", TextView.class);
    target.previousOutstandingSign = Utils.findRequiredViewAsType(source, R.id.previousOutstandingSign, "field 'previousOutstandingSign'", TextView.class);
    target.previousOutstandingTitleTv = Utils.findRequiredViewAsType(source, R.id.previousOutstandingTitleTv, "field 'previousOutstandingTitleTv'", TextView.class);
    target.payableReceivableStatusTv = Utils.findRequiredViewAsType(source, R.id.payableReceivableStatusTv, "field 'payableReceivableStatusTv'", TextView.class);
    // Bound only for its click; nothing is stored on the fragment for this button.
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

  @Override
  public void unbind() {
    // Copied into a local so the binding's field can be cleared first; a second unbind then finds
    // null and throws instead of running again.
    CurrentAssetPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment outlive its view hierarchy without holding the old views;
    // fragment code that reads them after unbind gets null.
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
    target.outstandingCalculationCard = null;
    target.invoiceCalculationCard = null;
    target.previousOutstandingTv = null;
    target.disableInvoiceValueTv = null;
    target.disableInvoiceValueTitleTv = null;
    target.disablePaidNowTv = null;
    target.currentOutstandingTitleTv = null;
    target.currentOutstandingTv = null;
    target.previousOutstandingSign = null;
    target.previousOutstandingTitleTv = null;
    target.payableReceivableStatusTv = null;

    // Listeners are removed through this binding's own references, since the fragment fields were
    // just cleared and three of these views never had a fragment field.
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
