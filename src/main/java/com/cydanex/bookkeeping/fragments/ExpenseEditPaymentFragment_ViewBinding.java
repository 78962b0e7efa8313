/*
 * Connects ExpenseEditPaymentFragment to its layout. The constructor looks up each annotated view
 * by ID, casts it to the field's type and assigns it. It also routes clicks on the four clickable
 * views to onViewCLick. It keeps its own references to those clickable views so that unbind can
 * detach their listeners and then clear the fragment's fields. Each instance can be unbound only
 * once.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Holds the fragment from binding until unbind; it is null afterwards.
 */
public class ExpenseEditPaymentFragment_ViewBinding implements Unbinder {
  private ExpenseEditPaymentFragment target;

  /**
   * Kept so unbind can remove each click listener. The save and cancel buttons have no fragment
   * field, so these references are the only handles to them.
   */
  private View oldPaymentsLayoutView;
  private View addPaymentBtnView;
  private View saveBtnView;
  private View cancelBtnView;

  /**
   * Each required lookup throws an exception naming the field or method when the ID is absent from
   * the source view. A layout missing any of these IDs therefore fails at bind time rather than
   * later with a null field.
   */
  @UiThread
  public ExpenseEditPaymentFragment_ViewBinding(final ExpenseEditPaymentFragment target,
      View source) {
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
    target.totalPaidNowRl = Utils.findRequiredViewAsType(source, R.id.totalPaidNowRl, "field 'totalPaidNowRl'", RelativeLayout.class);
    target.paidNowTv = Utils.findRequiredViewAsType(source, R.id.paidNowTv, "field 'paidNowTv'", TextView.class);
    target.manageAdvancesLayout = Utils.findRequiredViewAsType(source, R.id.manageAdvancesLayout, "field 'manageAdvancesLayout'", RelativeLayout.class);
    target.totalPaidEarlierRl = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierRl, "field 'totalPaidEarlierRl'", RelativeLayout.class);
    target.totalPaidEarlierTv = Utils.findRequiredViewAsType(source, R.id.totalPaidEarlierTv, "field 'totalPaidEarlierTv'", TextView.class);
    target.invAdvanceManagedAmountTv = Utils.findRequiredViewAsType(source, R.id.invAdvanceManagedAmountTv, "field 'invAdvanceManagedAmountTv'", TextView.class);
    target.newInvoicePaymentPaidTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidTv, "field 'newInvoicePaymentPaidTv'", TextView.class);
    target.newInvoicePaymentPaidRl = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentPaidRl, "field 'newInvoicePaymentPaidRl'", RelativeLayout.class);
    target.alreadyPaidListRv = Utils.findRequiredViewAsType(source, R.id.alreadyPaidListRv, "field 'alreadyPaidListRv'", RecyclerView.class);
    // The earlier-payments layout is both a field and a click target, so it is found once, cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.oldPaymentsLayout, "field 'oldPaymentsLayout' and method 'onViewCLick'");
    target.oldPaymentsLayout = Utils.castView(view, R.id.oldPaymentsLayout, "field 'oldPaymentsLayout'", RelativeLayout.class);
    oldPaymentsLayoutView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before clicks are re-enabled, so
    // a quick double tap reaches onViewCLick once.
    oldPaymentsLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addPaymentBtn, "field 'addPaymentBtn' and method 'onViewCLick'");
    target.addPaymentBtn = Utils.castView(view, R.id.addPaymentBtn, "field 'addPaymentBtn'", LinearLayout.class);
    addPaymentBtnView = view;
    addPaymentBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.newInvoicePaymentTitleTv = Utils.findRequiredViewAsType(source, R.id.newInvoicePaymentTitleTv, "field 'newInvoicePaymentTitleTv'", TextView.class);
    target.adjustedAgainstInvoiceTitleTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'adjustedAgainstInvoiceTitleTv'", TextView.class);
    target.advancePayTitle = Utils.findRequiredViewAsType(source, R.id.advancePayTitle, "field 'advancePayTitle'", TextView.class);
    target.invoiceAmountTitleTv = Utils.findRequiredViewAsType(source, R.id.invoiceAmountTitleTv, "field 'invoiceAmountTitleTv'", TextView.class);
    // Save and cancel are bound only for their click method, so the fragment keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onViewCLick'");
    saveBtnView = view;
    saveBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewCLick'");
    cancelBtnView = view;
    cancelBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if already unbound. Setting target to null first makes any second
   * call fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpenseEditPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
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
    target.totalPaidNowRl = null;
    target.paidNowTv = null;
    target.manageAdvancesLayout = null;
    target.totalPaidEarlierRl = null;
    target.totalPaidEarlierTv = null;
    target.invAdvanceManagedAmountTv = null;
    target.newInvoicePaymentPaidTv = null;
    target.newInvoicePaymentPaidRl = null;
    target.alreadyPaidListRv = null;
    target.oldPaymentsLayout = null;
    target.addPaymentBtn = null;
    target.newInvoicePaymentTitleTv = null;
    target.adjustedAgainstInvoiceTitleTv = null;
    target.advancePayTitle = null;
    target.invoiceAmountTitleTv = null;

    // Removing the listeners stops the old views from calling into the fragment.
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
