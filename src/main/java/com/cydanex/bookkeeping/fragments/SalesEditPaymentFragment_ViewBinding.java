/*
 * Connects SalesEditPaymentFragment's bound fields to their views in a given view tree and sends
 * clicks on four views to onViewCLick; unbind reverses both. Every lookup is required, so a layout
 * that lacks one of these ids fails in the constructor with a message that names the field or
 * method.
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

import com.cydanex.bookkeeping.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the fragment and the four clickable views so unbind can release them; each instance covers
 * one binding of one view tree.
 */
public class SalesEditPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SalesEditPaymentFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View oldPaymentsLayoutView;

  private View addPaymentBtnView;

  private View saveBtnView;

  private View cancelBtnView;

  /**
   * Looks up each bound view in source by id, casts it to the field's type and assigns it, then
   * attaches click listeners. Clicks pass through DebouncingOnClickListener, which suppresses
   * rapid repeat clicks before calling doClick.
   */
  public SalesEditPaymentFragment_ViewBinding(final SalesEditPaymentFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, this throws with the quoted field
    // description in the message.
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    target.adjustAgainstInvoiceTv = Utils.findRequiredViewAsType(source, R.id.adjustAgainstInvoiceTv, "field 'adjustAgainstInvoiceTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    target.accountListRv = Utils.findRequiredViewAsType(source, R.id.accountListRv, "field 'accountListRv'", RecyclerView.class);
    // paidTitleTv is bound to the adjustedAgainstInvoiceTitleTv id, as its @BindView annotation
    // gives it.
    target.paidTitleTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'paidTitleTv'", TextView.class);
    target.balanceTitleTv = Utils.findRequiredViewAsType(source, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
    target.paymentCarryForwardLayout = Utils.findRequiredViewAsType(source, R.id.paymentCarryForwardLayout, "field 'paymentCarryForwardLayout'", RelativeLayout.class);
    target.paymentCarryForwardTv = Utils.findRequiredViewAsType(source, R.id.paymentCarryForwardTv, "field 'paymentCarryForwardTv'", TextView.class);
    target.manageAdvancePaymentLayout = Utils.findRequiredViewAsType(source, R.id.manageAdvancePaymentLayout, "field 'manageAdvancePaymentLayout'", LinearLayout.class);
    target.invAdvanceManagedAmountTv = Utils.findRequiredViewAsType(source, R.id.invAdvanceManagedAmountTv, "field 'invAdvanceManagedAmountTv'", TextView.class);
    target.alreadyPayAmount = Utils.findRequiredViewAsType(source, R.id.alreadyPayAmount, "field 'alreadyPayAmount'", TextView.class);
    target.advancePayAmount = Utils.findRequiredViewAsType(source, R.id.advancePayAmount, "field 'advancePayAmount'", TextView.class);
    target.manageAdvancesChk = Utils.findRequiredViewAsType(source, R.id.manageAdvancesChk, "field 'manageAdvancesChk'", CheckBox.class);
    target.advanceManagedAmountTv = Utils.findRequiredViewAsType(source, R.id.advanceManagedAmountTv, "field 'advanceManagedAmountTv'", TextView.class);
    target.totalPaidNowRl = Utils.findRequiredViewAsType(source, R.id.totalPaidNowRl, "field 'totalPaidNowRl'", RelativeLayout.class);
    target.paidNowTv = Utils.findRequiredViewAsType(source, R.id.paidNowTv, "field 'paidNowTv'", TextView.class);
    target.manageAdvancesLayout = Utils.findRequiredViewAsType(source, R.id.manageAdvancesLayout, "field 'manageAdvancesLayout'", RelativeLayout.class);
    target.totalPaidEarlierRl = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierRl, "field 'totalPaidEarlierRl'", RelativeLayout.class);
    target.newInvoicePaymentPaidRl = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidRl, "field 'newInvoicePaymentPaidRl'", RelativeLayout.class);
    target.totalWriteOffRl = Utils.findRequiredViewAsType(source, R.id.totalWriteOffRl, "field 'totalWriteOffRl'", RelativeLayout.class);
    target.totalPaidEarlierTv = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierTv, "field 'totalPaidEarlierTv'", TextView.class);
    target.totalWriteOffTv = Utils.findRequiredViewAsType(source, R.id.totalWriteOffTv, "field 'totalWriteOffTv'", TextView.class);
    target.newInvoicePaymentPaidTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidTv, "field 'newInvoicePaymentPaidTv'", TextView.class);
    target.adjustAgainstInvoicesRl = Utils.findRequiredViewAsType(source, R.id.adjustAgainstInvoicesRl, "field 'adjustAgainstInvoicesRl'", RelativeLayout.class);
    target.alreadyPaidListRv = Utils.findRequiredViewAsType(source, R.id.alreadyPaidListRv, "field 'alreadyPaidListRv'", RecyclerView.class);
    // oldPaymentsLayout is both a field and a click target, so the view is found once, cast for
    // the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.oldPaymentsLayout, "field 'oldPaymentsLayout' and method 'onViewCLick'");
    target.oldPaymentsLayout = Utils.castView(view, R.id.oldPaymentsLayout, "field 'oldPaymentsLayout'", RelativeLayout.class);
    oldPaymentsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewCLick chooses its action from that view's id.
        target.onViewCLick(p0);
      }
    });
    target.paymentCalculationCard = Utils.findRequiredViewAsType(source, R.id.paymentCalculationCard, "field 'paymentCalculationCard'", CardView.class);
    // These three buttons have no field and are looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.addPaymentBtn, "method 'onViewCLick'");
    addPaymentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onViewCLick'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewCLick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalesEditPaymentFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the fragment from holding views after unbinding.
    target.totalTv = null;
    target.adjustAgainstInvoiceTv = null;
    target.balanceTv = null;
    target.accountListRv = null;
    target.paidTitleTv = null;
    target.balanceTitleTv = null;
    target.paymentCarryForwardLayout = null;
    target.paymentCarryForwardTv = null;
    target.manageAdvancePaymentLayout = null;
    target.invAdvanceManagedAmountTv = null;
    target.alreadyPayAmount = null;
    target.advancePayAmount = null;
    target.manageAdvancesChk = null;
    target.advanceManagedAmountTv = null;
    target.totalPaidNowRl = null;
    target.paidNowTv = null;
    target.manageAdvancesLayout = null;
    target.totalPaidEarlierRl = null;
    target.newInvoicePaymentPaidRl = null;
    target.totalWriteOffRl = null;
    target.totalPaidEarlierTv = null;
    target.totalWriteOffTv = null;
    target.newInvoicePaymentPaidTv = null;
    target.adjustAgainstInvoicesRl = null;
    target.alreadyPaidListRv = null;
    target.oldPaymentsLayout = null;
    target.paymentCalculationCard = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listeners.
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
