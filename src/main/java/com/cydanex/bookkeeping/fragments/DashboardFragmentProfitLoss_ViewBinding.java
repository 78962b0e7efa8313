/*
 * Binds a DashboardFragmentProfitLoss to its layout through Butter Knife. Each required id is
 * looked up and stored on target. These are eight TextViews (inventory, label, total, sale,
 * purchase, expense, other-expense and other-income), three RelativeLayouts (other income, other
 * expenses and purchase) and the shimmer layout. Only the profit/loss layout gets a click, which
 * is debounced and forwarded to target.onClick. unbind can be called once; it nulls those twelve
 * fields and detaches that listener.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class DashboardFragmentProfitLoss_ViewBinding implements Unbinder {
  private DashboardFragmentProfitLoss target;

  /**
   * Held only so unbind can detach the profit/loss layout's click listener.
   */
  private View view7f090812;

  public DashboardFragmentProfitLoss_ViewBinding(final DashboardFragmentProfitLoss target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView. The quoted text only appears in
    // that error message.
    target.inventoryText = Utils.findRequiredViewAsType(source, R.id.inventory_text, "field 'purchaseAmountTitle'", TextView.class);
    target.profitLossLabel = Utils.findRequiredViewAsType(source, R.id.profit_loss_label, "field 'profitLossTitle'", TextView.class);
    target.profitLossAmount = Utils.findRequiredViewAsType(source, R.id.profit_loss_amount_text, "field 'profitLossTotalAmount'", TextView.class);
    target.saleAmountText = Utils.findRequiredViewAsType(source, R.id.profit_loss_sale_amount_text, "field 'saleAmountTv'", TextView.class);
    target.purchaseAmountText = Utils.findRequiredViewAsType(source, R.id.profit_loss_purchase_amount_text, "field 'purchaseAmountTv'", TextView.class);
    target.expenseAmountText = Utils.findRequiredViewAsType(source, R.id.expense_amount_text, "field 'expensesPLAmountTv'", TextView.class);
    // A view at these ids that is not a RelativeLayout fails the cast here, when binding runs.
    target.otherIncomeLayout = Utils.findRequiredViewAsType(source, R.id.otherIncomeLayout, "field 'otherIncomeLayout'", RelativeLayout.class);
    target.otherExpensesLayout = Utils.findRequiredViewAsType(source, R.id.other_expenses_layout, "field 'otherExpenseLayout'", RelativeLayout.class);
    target.otherExpensesText = Utils.findRequiredViewAsType(source, R.id.other_expenses_text, "field 'otherExpenseAmountTV'", TextView.class);
    target.otherIncomeText = Utils.findRequiredViewAsType(source, R.id.other_income_text, "field 'otherIncomeAmountTV'", TextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.purchaseLayout = Utils.findRequiredViewAsType(source, R.id.purchaseLayout, "field 'purchaseLayout'", RelativeLayout.class);
    // The profit/loss layout itself is never stored on target.
    view = Utils.findRequiredView(source, R.id.profit_loss_layout, "method 'onClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the first unbind, target is null and any later call throws above.
    this.target = null;

    target.inventoryText = null;
    target.profitLossLabel = null;
    target.profitLossAmount = null;
    target.saleAmountText = null;
    target.purchaseAmountText = null;
    target.expenseAmountText = null;
    target.otherIncomeLayout = null;
    target.otherExpensesLayout = null;
    target.otherExpensesText = null;
    target.otherIncomeText = null;
    target.shimmerFrameLayout = null;
    target.purchaseLayout = null;

    // Clearing the listener keeps taps from calling into the released target.
    view7f090812.setOnClickListener(null);
    view7f090812 = null;
  }
}
