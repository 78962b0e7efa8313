/*
 * Connects an expense payment fragment to the views of its inflated layout using Butter Knife. The
 * constructor looks up each required view by resource id, stores it in a field of the fragment,
 * and attaches click listeners to three views. Every listener forwards to the fragment's single
 * handler `onViewCLick`. The binder keeps its own references to those three views so that `unbind`
 * can detach the listeners after it has nulled the fragment's view fields. `unbind` may run only
 * once per binder.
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
 * The fragment gets this object from its bind call and must call `unbind` when its view hierarchy
 * goes away, so the fragment stops holding views from that hierarchy.
 */
public class ExpensePaymentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind` runs. `unbind` sets it back to null and uses that
   * null as its "already cleared" marker.
   */
  private ExpensePaymentFragment target;

  /**
   * Kept here as well as in the fragment's `addPaymentBtn` field because `unbind` nulls that field
   * before it detaches this view's listener.
   */
  private View addPaymentView;

  /**
   * The save button has no matching fragment field, so this reference is the only way `unbind` can
   * reach it to remove its listener.
   */
  private View saveSaleView;

  private View cancelView;

  /**
   * `source` must be the root of the inflated layout and must contain every id used below.
   * `findRequiredView` and `findRequiredViewAsType` throw as soon as an id is missing or a view
   * has the wrong class, which leaves the fragment partly bound.
   */
  public ExpensePaymentFragment_ViewBinding(final ExpensePaymentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup searches under `source` and casts to the stated class. The quoted description is
    // used only in the error message when the lookup fails.
    target.invoiceTotalTv = Utils.findRequiredViewAsType(source, R.id.invoiceTotalTv, "field 'invoiceTotalTv'", TextView.class);
    target.adjustedAgainstInvoiceTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTv, "field 'adjustedAgainstInvoiceTv'", TextView.class);
    target.invoiceBalanceTv = Utils.findRequiredViewAsType(source, R.id.invoiceBalanceTv, "field 'invoiceBalanceTv'", TextView.class);
    target.accountListRv = Utils.findRequiredViewAsType(source, R.id.accountListRv, "field 'accountListRv'", RecyclerView.class);
    target.balanceTitleTv = Utils.findRequiredViewAsType(source, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
    target.paymentCarryForwardLayout = Utils.findRequiredViewAsType(source, R.id.paymentCarryForwardLayout, "field 'paymentCarryForwardLayout'", RelativeLayout.class);
    target.invAdvanceManagedAmountTv = Utils.findRequiredViewAsType(source, R.id.invAdvanceManagedAmountTv, "field 'invAdvanceManagedAmountTv'", TextView.class);
    // Both calculation cards are bound as `CardView`, so the layout must use the AndroidX
    // `CardView` for these ids or the cast fails at bind time.
    target.paymentCalculationCard = Utils.findRequiredViewAsType(source, R.id.paymentCalculationCard, "field 'paymentCalculationCard'", CardView.class);
    target.paymentCarryForwardTv = Utils.findRequiredViewAsType(source, R.id.paymentCarryForwardTv, "field 'paymentCarryForwardTv'", TextView.class);
    target.manageAdvancePaymentLayout = Utils.findRequiredViewAsType(source, R.id.manageAdvancePaymentLayout, "field 'manageAdvancePaymentLayout'", LinearLayout.class);
    target.advancePayAmount = Utils.findRequiredViewAsType(source, R.id.advancePayAmount, "field 'advancePayAmount'", TextView.class);
    target.manageAdvancesChk = Utils.findRequiredViewAsType(source, R.id.manageAdvancesChk, "field 'manageAdvancesChk'", CheckBox.class);
    target.advanceManagedAmountTv = Utils.findRequiredViewAsType(source, R.id.advanceManagedAmountTv, "field 'advanceManagedAmountTv'", TextView.class);
    target.totalPaidNowRl = Utils.findRequiredViewAsType(source, R.id.totalPaidNowRl, "field 'totalPaidNowRl'", RelativeLayout.class);
    target.invoicePaidNowTv = Utils.findRequiredViewAsType(source, R.id.invoicePaidNowTv, "field 'invoicePaidNowTv'", TextView.class);
    target.manageAdvancesLayout = Utils.findRequiredViewAsType(source, R.id.manageAdvancesLayout, "field 'manageAdvancesLayout'", RelativeLayout.class);
    target.totalPaidEarlierRl = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierRl, "field 'totalPaidEarlierRl'", RelativeLayout.class);
    target.totalInvoiceRl = Utils.findRequiredViewAsType(source, R.id.totalInvoiceRl, "field 'totalInvoiceRl'", RelativeLayout.class);
    target.totalPaidEarlierTv = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierTv, "field 'totalPaidEarlierTv'", TextView.class);
    target.invoiceTotalTitle = Utils.findRequiredViewAsType(source, R.id.invoiceTotalTitle, "field 'invoiceTotalTitle'", TextView.class);
    target.newInvoicePaymentTitleTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentTitleTv, "field 'newInvoicePaymentTitleTv'", TextView.class);
    target.adjustedAgainstInvoiceTitleTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'adjustedAgainstInvoiceTitleTv'", TextView.class);
    target.paidEarlierTitleTv = Utils.findRequiredViewAsType(source, R.id.paidEarlierTitleTv, "field 'paidEarlierTitleTv'", TextView.class);
    target.payableReceivableStatusTv = Utils.findRequiredViewAsType(source, R.id.payableReceivableStatusTv, "field 'payableReceivableStatusTv'", TextView.class);
    target.newInvoicePaymentPaidTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidTv, "field 'newInvoicePaymentPaidTv'", TextView.class);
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
    target.advancePayTitle = Utils.findRequiredViewAsType(source, R.id.advancePayTitle, "field 'advancePayTitle'", TextView.class);
    target.newInvoicePaymentPaidRl = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidRl, "field 'newInvoicePaymentPaidRl'", RelativeLayout.class);
    // Lookup and cast are split into two steps because the raw view is also needed to store in
    // `addPaymentView` and to receive the click listener.
    view = Utils.findRequiredView(source, R.id.addPaymentBtn, "field 'addPaymentBtn' and method 'onViewCLick'");
    target.addPaymentBtn = Utils.castView(view, R.id.addPaymentBtn, "field 'addPaymentBtn'", LinearLayout.class);
    addPaymentView = view;
    // `DebouncingOnClickListener` drops a click that arrives while an earlier debounced click is
    // still being handled. A quick double tap therefore reaches the fragment once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same method, so `onViewCLick` must tell them apart by the id
        // of the view `p0` it is given.
        target.onViewCLick(p0);
      }
    });
    // Looked up after the add-payment listener is set. The order does not matter, because every
    // lookup here is independent of the others.
    target.previousOutstandingLayout = Utils.findRequiredViewAsType(source, R.id.previousOutstandingLayout, "field 'previousOutstandingLayout'", RelativeLayout.class);
    // Found only to attach a listener. No fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.saleSaveBtn, "method 'onViewCLick'");
    saveSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    // The cancel button follows the same pattern as the save button: it is not stored on the
    // fragment and is tracked only in `cancelView`.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewCLick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
  }

  /**
   * Releases the views and listeners set up by the constructor. After this call the fragment's
   * bound fields are null and must not be used until it binds again.
   */
  @Override
  public void unbind() {
    ExpensePaymentFragment target = this.target;
    // A second call throws `IllegalStateException` because the first call already cleared
    // `this.target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binder no longer holds the fragment, even though the local copy
    // is still used below.
    this.target = null;

    // Only fields that the constructor assigned are nulled. The save and cancel buttons have no
    // fragment field, so they appear only in the listener cleanup below.
    target.invoiceTotalTv = null;
    target.adjustedAgainstInvoiceTv = null;
    target.invoiceBalanceTv = null;
    target.accountListRv = null;
    target.balanceTitleTv = null;
    target.paymentCarryForwardLayout = null;
    target.invAdvanceManagedAmountTv = null;
    target.paymentCalculationCard = null;
    target.paymentCarryForwardTv = null;
    target.manageAdvancePaymentLayout = null;
    target.advancePayAmount = null;
    target.manageAdvancesChk = null;
    target.advanceManagedAmountTv = null;
    target.totalPaidNowRl = null;
    target.invoicePaidNowTv = null;
    target.manageAdvancesLayout = null;
    target.totalPaidEarlierRl = null;
    target.totalInvoiceRl = null;
    target.totalPaidEarlierTv = null;
    target.invoiceTotalTitle = null;
    target.newInvoicePaymentTitleTv = null;
    target.adjustedAgainstInvoiceTitleTv = null;
    target.paidEarlierTitleTv = null;
    target.payableReceivableStatusTv = null;
    target.newInvoicePaymentPaidTv = null;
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
    target.advancePayTitle = null;
    target.newInvoicePaymentPaidRl = null;
    target.addPaymentBtn = null;
    target.previousOutstandingLayout = null;

    // Each anonymous listener captured `target`. Removing the listeners stops the views from
    // keeping the fragment reachable and from calling `onViewCLick` after unbinding.
    addPaymentView.setOnClickListener(null);
    addPaymentView = null;
    saveSaleView.setOnClickListener(null);
    saveSaleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
