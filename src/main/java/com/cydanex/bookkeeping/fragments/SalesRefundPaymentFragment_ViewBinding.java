/*
 * Connects views from an inflated layout to fields of a SalesRefundPaymentFragment and sends
 * clicks on four of those views to the fragment's onViewCLick method, using ButterKnife's Unbinder
 * contract. The constructor looks up each id under source, checks it against the field's declared
 * type and assigns it. It then attaches debouncing click listeners that pass the clicked view on
 * to the fragment. The binding keeps the target and the four clickable views so that unbind can
 * null the fragment's fields and detach every listener it added; a second call to unbind throws.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SalesRefundPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Reference to the bound fragment, needed by unbind. It is set to null on the first unbind, and
   * that null is how a repeated call is detected.
   */
  private SalesRefundPaymentFragment target;

  /**
   * Each clickable view is kept here as well as on the fragment, because saleSaveBtn and cancelBtn
   * have no fragment field at all, and unbind must still reach them to remove their listeners.
   */
  private View adjustAgainstInvoiceTvView;

  private View saleSaveBtnView;

  private View addPaymentBtnView;

  private View cancelBtnView;

  /**
   * source is the root view searched for every id. ButterKnife's findRequired helpers throw when
   * an id is absent or the view has the wrong type, and the quoted text names the field or method
   * in that error, so a layout that lacks any of these ids fails here rather than later with a
   * null field.
   */
  public SalesRefundPaymentFragment_ViewBinding(final SalesRefundPaymentFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that also gets a click listener, so the same instance
    // can be both cast into a field and stored for unbind.
    View view;
    target.invoiceTotalTv = Utils.findRequiredViewAsType(source, R.id.invoiceTotalTv, "field 'invoiceTotalTv'", TextView.class);
    target.invoiceBalanceTv = Utils.findRequiredViewAsType(source, R.id.invoiceBalanceTv, "field 'invoiceBalanceTv'", TextView.class);
    target.paymentListRv = Utils.findRequiredViewAsType(source, R.id.paymentListRv,"field 'paymentListRv'", RecyclerView.class);
    target.balanceTitleTv = Utils.findRequiredViewAsType(source, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
    target.payableReceivableStatusTv = Utils.findRequiredViewAsType(source, R.id.payableReceivableStatusTv, "field 'payableReceivableStatusTv'", TextView.class);
    target.newInvoicePaymentPaidRl = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidRl, "field 'newInvoicePaymentPaidRl'", RelativeLayout.class);
    target.advanceManagedAmountTv = Utils.findRequiredViewAsType(source, R.id.advanceManagedAmountTv, "field 'advanceManagedAmountTv'", TextView.class);
    target.manageAdvancesLayout = Utils.findRequiredViewAsType(source, R.id.manageAdvancesLayout, "field 'manageAdvancesLayout'", RelativeLayout.class);
    target.totalPaidEarlierRl = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierRl, "field 'totalPaidEarlierRl'", RelativeLayout.class);
    target.totalPaidEarlierTv = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierTv, "field 'totalPaidEarlierTv'", TextView.class);
    target.newInvoicePaymentPaidTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidTv, "field 'newInvoicePaymentPaidTv'", TextView.class);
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
    target.invoiceAdjustedListRv = Utils.findRequiredViewAsType(source, R.id.invoiceAdjustedListRv,"field 'invoiceAdjustedListRv'", RecyclerView.class);
    target.refundLayout = Utils.findRequiredViewAsType(source, R.id.refundLayout,"field 'refundLayout'", RelativeLayout.class);
    target.refundArrow = Utils.findRequiredViewAsType(source, R.id.refundArrow,"field 'refundArrow'", ImageView.class);
    target.invoiceAdjustedArrow = Utils.findRequiredViewAsType(source, R.id.invoiceAdjustedArrow,"field 'invoiceAdjustedArrow'", ImageView.class);
    target.invoiceAdjustedLayout = Utils.findRequiredViewAsType(source, R.id.invoiceAdjustedLayout,"field 'invoiceAdjustedLayout'", RelativeLayout.class);
    target.totalInvoiceAdjustAmountTv = Utils.findRequiredViewAsType(source, R.id.totalInvoiceAdjustAmountTv, "field 'totalInvoiceAdjustAmountTv'", TextView.class);
    target.totalRefundAmountTv = Utils.findRequiredViewAsType(source, R.id.totalRefundAmountTv, "field 'totalRefundAmountTv'", TextView.class);
    target.oldPaymentsLayout = Utils.findRequiredViewAsType(source, R.id.oldPaymentsLayout,"field 'oldPaymentsLayout'", RelativeLayout.class);
    target.alreadyPaidListRv = Utils.findRequiredViewAsType(source, R.id.alreadyPaidListRv,"field 'alreadyPaidListRv'", RecyclerView.class);
    target.adjustedAgainstInvoiceAmountTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceAmountTv, "field 'adjustedAgainstInvoiceAmountTv'", TextView.class);
    // Because this view is both a field and a click target, it is looked up once as a plain View,
    // then castView checks it is a TextView before assigning. The uncast reference is what gets
    // stored and has its listener attached.
    view = Utils.findRequiredView(source, R.id.adjustAgainstInvoiceTv, "field 'adjustAgainstInvoiceTv' and method 'onViewCLick'");
    target.adjustAgainstInvoiceTv = Utils.castView(view, R.id.adjustAgainstInvoiceTv, "field 'adjustAgainstInvoiceTv'", TextView.class);
    adjustAgainstInvoiceTvView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables itself
    // on the main thread, so a fast double tap calls doClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        // The clicked view itself is forwarded, so onViewCLick has to tell the four sources apart,
        // typically by view id, since all of them share this one entry point.
        target.onViewCLick(finder);
      }
    });
    // Same pattern as above. addPaymentBtn is both exposed to the fragment as a TextView and wired
    // to onViewCLick.
    view = Utils.findRequiredView(source, R.id.addPaymentBtn, "field 'addPaymentBtn' and method 'onViewCLick'");
    target.addPaymentBtn = Utils.castView(view, R.id.addPaymentBtn, "field 'addPaymentBtn'", TextView.class);
    addPaymentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onViewCLick(finder);
      }
    });
    // saleSaveBtn only needs a click handler, so it is found without a cast and nothing is
    // assigned on the fragment; the error text mentions only the method.
    view = Utils.findRequiredView(source, R.id.saleSaveBtn, "method 'onViewCLick'");
    saleSaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onViewCLick(finder);
      }
    });
    // Like saleSaveBtn, cancelBtn is click-only with no fragment field; its reference exists
    // solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewCLick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onViewCLick(finder);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing this.target lets the rest of the method still use the
    // fragment after the shared field is nulled.
    SalesRefundPaymentFragment target = this.target;
    // A repeated unbind would find target already null, so it fails loudly instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the fragment from holding the view hierarchy once its views
    // are gone. Any fragment code that touches these fields after unbind will see null.
    target.invoiceTotalTv = null;
    target.invoiceBalanceTv = null;
    target.paymentListRv = null;
    target.balanceTitleTv = null;
    target.payableReceivableStatusTv = null;
    target.newInvoicePaymentPaidRl = null;
    target.advanceManagedAmountTv = null;
    target.manageAdvancesLayout = null;
    target.totalPaidEarlierRl = null;
    target.totalPaidEarlierTv = null;
    target.newInvoicePaymentPaidTv = null;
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
    target.invoiceAdjustedListRv = null;
    target.refundLayout = null;
    target.refundArrow = null;
    target.invoiceAdjustedArrow = null;
    target.invoiceAdjustedLayout = null;
    target.totalInvoiceAdjustAmountTv = null;
    target.totalRefundAmountTv = null;
    target.oldPaymentsLayout = null;
    target.alreadyPaidListRv = null;
    target.adjustedAgainstInvoiceAmountTv = null;
    target.adjustAgainstInvoiceTv = null;
    target.addPaymentBtn = null;

    // Each anonymous listener captured the final target, so leaving them attached would keep the
    // fragment reachable from the views. Clearing the listener and then the stored view drops both
    // links; the order matters because the reference is used for the call before it is nulled.
    adjustAgainstInvoiceTvView.setOnClickListener(null);
    adjustAgainstInvoiceTvView = null;
    addPaymentBtnView.setOnClickListener(null);
    addPaymentBtnView = null;
    saleSaveBtnView.setOnClickListener(null);
    saleSaveBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }

}
