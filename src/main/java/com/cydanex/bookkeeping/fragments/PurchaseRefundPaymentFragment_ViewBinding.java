/*
 * Binds the views of the purchase refund payment screen to the fields of a
 * PurchaseRefundPaymentFragment, wires four clickable views to its single click handler, and
 * undoes all of it on request. The constructor looks up each view by id inside the given root view
 * and assigns it to the fragment. unbind must come after that, and only once; it nulls the same
 * fields and detaches the listeners. The four clicked views are kept in fields of this binder so
 * that unbind can reach them, including three buttons the fragment itself never holds.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PurchaseRefundPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is non-null from construction until unbind, which uses null here to
   * detect a second call.
   */
  private PurchaseRefundPaymentFragment target;

  /**
   * Clickable views are held here rather than read back from the fragment, so their listeners can
   * still be removed in unbind after the fragment's fields have been nulled.
   */
  private View adjustAgainstInvoiceTvView;

  private View addPaymentBtnView;

  private View saleSaveBtnView;

  private View cancelBtnView;

  /**
   * Every lookup searches source, so every listed id must exist in that layout. The first missing
   * or wrong-typed view aborts construction with an exception naming the field, and any fields
   * assigned before it stay assigned.
   */
  public PurchaseRefundPaymentFragment_ViewBinding(final PurchaseRefundPaymentFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted string is not matched against anything; it only names the field in the error
    // message if the lookup fails.
    target.invoiceTotalTv = Utils.findRequiredViewAs(source, R.id.invoiceTotalTv, "field 'invoiceTotalTv'", TextView.class);
    target.invoiceBalanceTv = Utils.findRequiredViewAs(source, R.id.invoiceBalanceTv, "field 'invoiceBalanceTv'", TextView.class);
    target.paymentListRv = Utils.findRequiredViewAs(source, R.id.paymentListRv, "field 'paymentListRv'", RecyclerView.class);
    target.balanceTitleTv = Utils.findRequiredViewAs(source, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
    target.payableReceivableStatusTv = Utils.findRequiredViewAs(source, R.id.payableReceivableStatusTv, "field 'payableReceivableStatusTv'", TextView.class);
    target.newInvoicePaymentPaidRl = Utils.findRequiredViewAs(source, R.id.newInvoicePaymentPaidRl, "field 'newInvoicePaymentPaidRl'", RelativeLayout.class);
    target.advanceManagedAmountTv = Utils.findRequiredViewAs(source, R.id.advanceManagedAmountTv, "field 'advanceManagedAmountTv'", TextView.class);
    target.manageAdvancesLayout = Utils.findRequiredViewAs(source, R.id.manageAdvancesLayout, "field 'manageAdvancesLayout'", RelativeLayout.class);
    target.totalPaidEarlierRl = Utils.findRequiredViewAs(source, R.id.totalPaidEarlierRl, "field 'totalPaidEarlierRl'", RelativeLayout.class);
    target.totalPaidEarlierTv = Utils.findRequiredViewAs(source, R.id.totalPaidEarlierTv, "field 'totalPaidEarlierTv'", TextView.class);
    target.newInvoicePaymentPaidTv = Utils.findRequiredViewAs(source, R.id.newInvoicePaymentPaidTv, "field 'newInvoicePaymentPaidTv'", TextView.class);
    target.invoiceTotalTitle = Utils.findRequiredViewAs(source, R.id.invoiceTotalTitle, "field 'invoiceTotalTitle'", TextView.class);
    target.totalInvoiceRl = Utils.findRequiredViewAs(source, R.id.totalInvoiceRl, "field 'totalInvoiceRl'", RelativeLayout.class);
    target.paidEarlierTitleTv = Utils.findRequiredViewAs(source, R.id.paidEarlierTitleTv, "field 'paidEarlierTitleTv'", TextView.class);
    target.newInvoicePaymentTitleTv = Utils.findRequiredViewAs(source, R.id.newInvoicePaymentTitleTv, "field 'newInvoicePaymentTitleTv'", TextView.class);
    target.previousOutstandingTitleTv = Utils.findRequiredViewAs(source, R.id.previousOutstandingTitleTv, "field 'previousOutstandingTitleTv'", TextView.class);
    target.outstandingCalculationCard = Utils.findRequiredViewAs(source, R.id.outstandingCalculationCard, "field 'outstandingCalculationCard'", CardView.class);
    target.invoiceCalculationCard = Utils.findRequiredViewAs(source, R.id.invoiceCalculationCard, "field 'invoiceCalculationCard'", CardView.class);
    target.previousOutstandingTv = Utils.findRequiredViewAs(source, R.id.previousOutstandingTv, "field 'previousOutstandingTv'", TextView.class);
    target.disableInvoiceValueTv = Utils.findRequiredViewAs(source, R.id.disableInvoiceValueTv, "field 'disableInvoiceValueTv'", TextView.class);
    target.disableInvoiceValueTitleTv = Utils.findRequiredViewAs(source, R.id.disableInvoiceValueTitleTv, "field 'disableInvoiceValueTitleTv'", TextView.class);
    target.adjustedAgainstInvoiceTitleTv = Utils.findRequiredViewAs(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'adjustedAgainstInvoiceTitleTv'", TextView.class);
    target.disablePaidNowTv = Utils.findRequiredViewAs(source, R.id.disablePaidNowTv, "field 'disablePaidNowTv'", TextView.class);
    target.currentOutstandingTitleTv = Utils.findRequiredViewAs(source, R.id.currentOutstandingTitleTv, "field 'currentOutstandingTitleTv'", TextView.class);
    target.currentOutstandingTv = Utils.findRequiredViewAs(source, R.id.currentOutstandingTv, "field 'currentOutstandingTv'", TextView.class);
    target.previousOutstandingSign = Utils.findRequiredViewAs(source, R.id.previousOutstandingSign, "field 'previousOutstandingSign'", TextView.class);
    target.invoiceAdjustedListRv = Utils.findRequiredViewAs(source, R.id.invoiceAdjustedListRv, "field 'invoiceAdjustedListRv'", RecyclerView.class);
    target.refundLayout = Utils.findRequiredViewAs(source, R.id.refundLayout, "field 'refundLayout'", RelativeLayout.class);
    target.refundArrow = Utils.findRequiredViewAs(source, R.id.refundArrow, "field 'refundArrow'", ImageView.class);
    target.invoiceAdjustedArrow = Utils.findRequiredViewAs(source, R.id.invoiceAdjustedArrow, "field 'invoiceAdjustedArrow'", ImageView.class);
    target.invoiceAdjustedLayout = Utils.findRequiredViewAs(source, R.id.invoiceAdjustedLayout, "field 'invoiceAdjustedLayout'", RelativeLayout.class);
    target.totalInvoiceAdjustAmountTv = Utils.findRequiredViewAs(source, R.id.totalInvoiceAdjustAmountTv, "field 'totalInvoiceAdjustAmountTv'", TextView.class);
    target.totalRefundAmountTv = Utils.findRequiredViewAs(source, R.id.totalRefundAmountTv, "field 'totalRefundAmountTv'", TextView.class);
    target.oldPaymentsLayout = Utils.findRequiredViewAs(source, R.id.oldPaymentsLayout, "field 'oldPaymentsLayout'", RelativeLayout.class);
    target.alreadyPaidListRv = Utils.findRequiredViewAs(source, R.id.alreadyPaidListRv, "field 'alreadyPaidListRv'", RecyclerView.class);
    target.adjustedAgainstInvoiceAmountTv = Utils.findRequiredViewAs(source, R.id.adjustedAgainstInvoiceAmountTv, "field 'adjustedAgainstInvoiceAmountTv'", TextView.class);
    // adjustAgainstInvoiceTv is both a field and a click target. The view is fetched untyped first
    // for the listener and then cast separately for the field, and the description mentions both
    // uses for error messages.
    view = Utils.findRequiredView(source, R.id.adjustAgainstInvoiceTv, "field 'adjustAgainstInvoiceTv' and method 'onViewCLick'");
    target.adjustAgainstInvoiceTv = Utils.castView(view, R.id.adjustAgainstInvoiceTv, "field 'adjustAgainstInvoiceTv'", TextView.class);
    adjustAgainstInvoiceTvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid double taps reach onViewCLick once. Its enabled flag is shared by all such
    // listeners, so a click on one bound view also blocks a click on another in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four click targets call the same method with the clicked view, so the fragment must
        // tell them apart, for example by the view's id.
        target.onViewCLick(clickedView);
      }
    });
    target.totalWriteOffRl = Utils.findRequiredViewAs(source, R.id.totalWriteOffRl, "field 'totalWriteOffRl'", RelativeLayout.class);
    target.totalWriteOffTv = Utils.findRequiredViewAs(source, R.id.totalWriteOffTv, "field 'totalWriteOffTv'", TextView.class);
    // addPaymentBtn, saleSaveBtn and cancelBtn are bound only for clicks. The fragment gets no
    // field for them, so this binder's fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.addPaymentBtn, "method 'onViewCLick'");
    addPaymentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCLick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.saleSaveBtn, "method 'onViewCLick'");
    saleSaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCLick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewCLick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCLick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseRefundPaymentFragment target = this.target;
    // A second call finds target already null and throws here, instead of reaching the click-view
    // fields below, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor assigned to the fragment, so the fragment no
    // longer holds the old views. adjustAgainstInvoiceTv is nulled here with the rest, even though
    // it was also bound for clicks.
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
    target.adjustedAgainstInvoiceTitleTv = null;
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
    target.totalWriteOffRl = null;
    target.totalWriteOffTv = null;

    // Each anonymous listener captured target, so removing it breaks the reference from the view
    // back to the fragment. Nulling the stored views afterwards leaves this binder holding
    // nothing.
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
