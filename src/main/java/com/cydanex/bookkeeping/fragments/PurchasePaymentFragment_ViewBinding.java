/*
 * Connects a purchase payment fragment to its inflated layout: the constructor looks up 37
 * required views by resource id, stores each in a matching field on the fragment, and gives the
 * add-payment, save and cancel buttons click listeners that all call the fragment's onViewCLick.
 * The object keeps the fragment and those three button views until unbind, which clears every
 * field it set and detaches the listeners. Construct it once per inflated view and call unbind
 * exactly once, since a second call throws.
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
 * Holds only what unbind needs to undo the bindings: the fragment whose fields were filled and the
 * three views that received click listeners.
 */
public class PurchasePaymentFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated unbind is detected.
   */
  private PurchasePaymentFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment has no field for this button.
   */
  private View addPaymentBtnView;

  private View saleSaveBtnView;

  private View cancelBtnView;

  /**
   * The source view must already contain every id looked up below, because each lookup is required
   * and throws if the view is absent or has the wrong type.
   */
  public PurchasePaymentFragment_ViewBinding(final PurchasePaymentFragment target, View source) {
    this.target = target;

    // Reused for the three button lookups so each button can be given a listener and then saved in
    // its own field.
    View view;
    // ButterKnife's findRequiredViewAsType finds the view by id and casts it to the given class;
    // the quoted text names the field in the exception raised when the view cannot be found.
    target.invoiceTotalTv = Utils.findRequiredViewAsType(source, R.id.invoiceTotalTv, "field 'invoiceTotalTv'", TextView.class);
    target.adjustedAgainstInvoiceTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTv, "field 'adjustedAgainstInvoiceTv'", TextView.class);
    target.invoiceBalanceTv = Utils.findRequiredViewAsType(source, R.id.invoiceBalanceTv, "field 'invoiceBalanceTv'", TextView.class);
    // The list is only bound here; no adapter or layout manager is set, so the fragment has to
    // configure it after binding.
    target.accountListRv = Utils.findRequiredViewAsType(source, R.id.accountListRv, "field 'accountListRv'", RecyclerView.class);
    target.balanceTitleTv = Utils.findRequiredViewAsType(source, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
    target.paymentCarryForwardLayout = Utils.findRequiredViewAsType(source, R.id.paymentCarryForwardLayout, "field 'paymentCarryForwardLayout'", RelativeLayout.class);
    target.paymentCalculationCard = Utils.findRequiredViewAsType(source, R.id.paymentCalculationCard, "field 'paymentCalculationCard'", CardView.class);
    target.paymentCarryForwardTv = Utils.findRequiredViewAsType(source, R.id.paymentCarryForwardTv, "field 'paymentCarryForwardTv'", TextView.class);
    target.manageAdvancePaymentLayout = Utils.findRequiredViewAsType(source, R.id.manageAdvancePaymentLayout, "field 'manageAdvancePaymentLayout'", LinearLayout.class);
    target.advancePayAmount = Utils.findRequiredViewAsType(source, R.id.advancePayAmount, "field 'advancePayAmount'", TextView.class);
    // The checkbox is bound as a plain field with no listener attached, so the fragment has to
    // handle any change of its state itself.
    target.manageAdvancesChk = Utils.findRequiredViewAsType(source, R.id.manageAdvancesChk, "field 'manageAdvancesChk'", CheckBox.class);
    target.advanceManagedAmountTv = Utils.findRequiredViewAsType(source, R.id.advanceManagedAmountTv, "field 'advanceManagedAmountTv'", TextView.class);
    target.totalPaidNowRl = Utils.findRequiredViewAsType(source, R.id.totalPaidNowRl, "field 'totalPaidNowRl'", RelativeLayout.class);
    target.invoicePaidNowTv = Utils.findRequiredViewAsType(source, R.id.invoicePaidNowTv, "field 'invoicePaidNowTv'", TextView.class);
    target.manageAdvancesLayout = Utils.findRequiredViewAsType(source, R.id.manageAdvancesLayout, "field 'manageAdvancesLayout'", RelativeLayout.class);
    target.totalPaidEarlierRl = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierRl, "field 'totalPaidEarlierRl'", RelativeLayout.class);
    target.totalPaidEarlierTv = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierTv, "field 'totalPaidEarlierTv'", TextView.class);
    target.newInvoicePaymentPaidTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidTv, "field 'newInvoicePaymentPaidTv'", TextView.class);
    target.newInvoicePaymentPaidRl = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidRl, "field 'newInvoicePaymentPaidRl'", RelativeLayout.class);
    target.invAdvanceManagedAmountTv = Utils.findRequiredViewAsType(source, R.id.invAdvanceManagedAmountTv, "field 'invAdvanceManagedAmountTv'", TextView.class);
    target.newInvoicePaymentTitleTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentTitleTv, "field 'newInvoicePaymentTitleTv'", TextView.class);
    target.adjustedAgainstInvoiceTitleTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'adjustedAgainstInvoiceTitleTv'", TextView.class);
    target.totalInvoiceRl = Utils.findRequiredViewAsType(source, R.id.totalInvoiceRl, "field 'totalInvoiceRl'", RelativeLayout.class);
    target.paidEarlierTitleTv = Utils.findRequiredViewAsType(source, R.id.paidEarlierTitleTv, "field 'paidEarlierTitleTv'", TextView.class);
    target.invoiceTotalTitle = Utils.findRequiredViewAsType(source, R.id.invoiceTotalTitle, "field 'invoiceTotalTitle'", TextView.class);
    target.payableReceivableStatusTv = Utils.findRequiredViewAsType(source, R.id.payableReceivableStatusTv, "field 'payableReceivableStatusTv'", TextView.class);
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
    // findRequiredView returns an untyped View, which is enough because only setOnClickListener is
    // called on it.
    view = Utils.findRequiredView(source, R.id.addPaymentBtn, "method 'onViewCLick'");
    addPaymentBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewCLick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so onViewCLick can tell the three buttons apart by
        // their id.
        target.onViewCLick(clickedView);
      }
    });
    // The save button goes to the same handler as add-payment, so saving depends on onViewCLick
    // branching on the view id.
    view = Utils.findRequiredView(source, R.id.saleSaveBtn, "method 'onViewCLick'");
    saleSaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCLick(clickedView);
      }
    });
    // Cancel also goes to the shared handler, making three ids that onViewCLick must distinguish.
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
   * Call when the fragment's view is torn down, so that neither the fragment nor this object keeps
   * the old view tree reachable.
   */
  @Override
  public void unbind() {
    PurchasePaymentFragment target = this.target;
    // A second unbind finds target already null and fails here before touching any field, so
    // clearing happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this object stops referring to the fragment even if a
    // later step throws.
    this.target = null;

    // Each of the 37 fields set in the constructor is reset in the same order, so code that reads
    // these fields after unbind sees null rather than a detached view.
    target.invoiceTotalTv = null;
    target.adjustedAgainstInvoiceTv = null;
    target.invoiceBalanceTv = null;
    target.accountListRv = null;
    target.balanceTitleTv = null;
    target.paymentCarryForwardLayout = null;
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
    target.totalPaidEarlierTv = null;
    target.newInvoicePaymentPaidTv = null;
    target.newInvoicePaymentPaidRl = null;
    target.invAdvanceManagedAmountTv = null;
    target.newInvoicePaymentTitleTv = null;
    target.adjustedAgainstInvoiceTitleTv = null;
    target.totalInvoiceRl = null;
    target.paidEarlierTitleTv = null;
    target.invoiceTotalTitle = null;
    target.payableReceivableStatusTv = null;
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

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // fragment, and then the saved button views are released.
    addPaymentBtnView.setOnClickListener(null);
    addPaymentBtnView = null;
    saleSaveBtnView.setOnClickListener(null);
    saleSaveBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
