package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the profit and loss dashboard views to target, including the other income, other expense
 * and purchase layouts. Taps on profitLossLayout go to target.onClick.
 */
public class DashboardFragmentProfitLoss_ViewBinding implements Unbinder {
  private DashboardFragmentProfitLoss target;

  private View view7f090812;

  public DashboardFragmentProfitLoss_ViewBinding(final DashboardFragmentProfitLoss target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view's type differs from the
    // one named.
    target.purchaseAmountTitle = Utils.findRequiredViewAsType(source, R.id.purchaseAmountTitle, "field 'purchaseAmountTitle'", TextView.class);
    target.profitLossTitle = Utils.findRequiredViewAsType(source, R.id.profitLossTitle, "field 'profitLossTitle'", TextView.class);
    target.profitLossTotalAmount = Utils.findRequiredViewAsType(source, R.id.profitLossTotalAmount, "field 'profitLossTotalAmount'", TextView.class);
    target.saleAmountTv = Utils.findRequiredViewAsType(source, R.id.saleAmountTv, "field 'saleAmountTv'", TextView.class);
    target.purchaseAmountTv = Utils.findRequiredViewAsType(source, R.id.purchaseAmountTv, "field 'purchaseAmountTv'", TextView.class);
    target.expensesPLAmountTv = Utils.findRequiredViewAsType(source, R.id.expensesPLAmountTv, "field 'expensesPLAmountTv'", TextView.class);
    // These three are bound as RelativeLayout, so changing their type in the layout fails at bind
    // time.
    target.otherIncomeLayout = Utils.findRequiredViewAsType(source, R.id.otherIncomeLayout, "field 'otherIncomeLayout'", RelativeLayout.class);
    target.otherExpenseLayout = Utils.findRequiredViewAsType(source, R.id.otherExpenseLayout, "field 'otherExpenseLayout'", RelativeLayout.class);
    target.otherExpenseAmountTV = Utils.findRequiredViewAsType(source, R.id.otherExpenseAmountTV, "field 'otherExpenseAmountTV'", TextView.class);
    target.otherIncomeAmountTV = Utils.findRequiredViewAsType(source, R.id.otherIncomeAmountTV, "field 'otherIncomeAmountTV'", TextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.purchaseLayout = Utils.findRequiredViewAsType(source, R.id.purchaseLayout, "field 'purchaseLayout'", RelativeLayout.class);
    // Only view7f090812 keeps this layout, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.profitLossLayout, "method 'onClick'");
    view7f090812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragmentProfitLoss target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled here. A field added to the constructor needs a matching line.
    target.purchaseAmountTitle = null;
    target.profitLossTitle = null;
    target.profitLossTotalAmount = null;
    target.saleAmountTv = null;
    target.purchaseAmountTv = null;
    target.expensesPLAmountTv = null;
    target.otherIncomeLayout = null;
    target.otherExpenseLayout = null;
    target.otherExpenseAmountTV = null;
    target.otherIncomeAmountTV = null;
    target.shimmerFrameLayout = null;
    target.purchaseLayout = null;

    // This drops the listener's reference to target.
    view7f090812.setOnClickListener(null);
    view7f090812 = null;
  }
}
