/*
 * Binds the views of a ProductwiseProfitLossActivity layout: a toolbar, a list, labels and amount
 * texts, row layouts and five divider views. Typed views go through findOptionalViewAsType, so a
 * missing id leaves that field null while a wrong view type throws. The five dividers use
 * findRequiredView, so any of them missing from the layout makes construction throw. unbind nulls
 * every field set here, in the same order, and throws if it is called twice.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ProductwiseProfitLossActivity_ViewBinding implements Unbinder {
  private ProductwiseProfitLossActivity target;

  public ProductwiseProfitLossActivity_ViewBinding(ProductwiseProfitLossActivity target,
      View source) {
    this.target = target;

    // Optional lookup: a layout without toolbar leaves the field null, but a view of another type
    // there throws.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Found by rvItems; the activity must allow for null if the id is missing.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rvItems, "field 'recyclerView'", RecyclerView.class);
    target.contentContainer = Utils.findOptionalViewAsType(source, R.id.llMainView, "field 'contentContainer'", LinearLayout.class);
    // The label, amount and title texts that follow are all optional TextViews.
    target.saleLabelView = Utils.findOptionalViewAsType(source, R.id.tvSalesLabel, "field 'saleLabelView'", TextView.class);
    target.purchaseLabelView = Utils.findOptionalViewAsType(source, R.id.tvPurchaseLabel, "field 'purchaseLabelView'", TextView.class);
    target.netProfitLabelView = Utils.findOptionalViewAsType(source, R.id.tvNetProfitLabel, "field 'netProfitLabelView'", TextView.class);
    // saleAmountView is looked up by R.id.tvSalesValue, not an id matching its name. Renaming
    // either side means keeping this pair in step.
    target.saleAmountView = Utils.findOptionalViewAsType(source, R.id.tvSalesValue, "field 'saleAmountView'", TextView.class);
    // The field name and the id differ here too (tvCogs), so renaming the id means changing this
    // line.
    target.cogsAmountView = Utils.findOptionalViewAsType(source, R.id.tvCogs, "field 'cogsAmountView'", TextView.class);
    // Bound from tvGrossProfitLoss; grossProfitStatusText below comes from a different id,
    // tv_pl_status.
    target.grossProfitView = Utils.findOptionalViewAsType(source, R.id.tvGrossProfitLoss, "field 'grossProfitView'", TextView.class);
    // These five are bound through findRequiredView as plain View, with no type check, unlike
    // the typed lookups around them.
    target.saleDivider = Utils.findRequiredView(source, R.id.vSale, "field 'saleDivider'");
    // Each divider lookup throws IllegalStateException if its id is missing, so the constructor
    // stops and no later field is set.
    target.cogsDivider = Utils.findRequiredView(source, R.id.vCog, "field 'cogsDivider'");
    target.grossProfitDivider = Utils.findRequiredView(source, R.id.vGrossProfit, "field 'grossProfitDivider'");
    target.otherDivider = Utils.findRequiredView(source, R.id.vOthers, "field 'otherDivider'");
    target.summaryDivider = Utils.findRequiredView(source, R.id.vSummary, "field 'summaryDivider'");
    // Back to optional typed lookups; these fields are null when their id is absent.
    target.saleTitleView = Utils.findOptionalViewAsType(source, R.id.tvSales, "field 'saleTitleView'", TextView.class);
    target.purchaseTitleView = Utils.findOptionalViewAsType(source, R.id.tvPurchases, "field 'purchaseTitleView'", TextView.class);
    target.expenseTitleView = Utils.findOptionalViewAsType(source, R.id.tvExpenses, "field 'expenseTitleView'", TextView.class);
    // Bound from tv_net_gross_profit_loss; netProfitView further down comes from tvNetProfit.
    target.netGrossProfitView = Utils.findOptionalViewAsType(source, R.id.tv_net_gross_profit_loss, "field 'netGrossProfitView'", TextView.class);
    target.otherIncomeView = Utils.findOptionalViewAsType(source, R.id.tvOtherIncome, "field 'otherIncomeView'", TextView.class);
    target.expenseView = Utils.findOptionalViewAsType(source, R.id.tvExpense, "field 'expenseView'", TextView.class);
    target.otherExpenseView = Utils.findOptionalViewAsType(source, R.id.tvOtherExpense, "field 'otherExpenseView'", TextView.class);
    target.netProfitView = Utils.findOptionalViewAsType(source, R.id.tvNetProfit, "field 'netProfitView'", TextView.class);
    target.grossProfitStatusText = Utils.findOptionalViewAsType(source, R.id.tv_pl_status, "field 'grossProfitStatusText'", TextView.class);
    // The row layouts must be LinearLayouts, otherwise the lookup throws.
    target.otherIncomeRow = Utils.findOptionalViewAsType(source, R.id.llOtherIncome, "field 'otherIncomeRow'", LinearLayout.class);
    target.netProfitHeaderRow = Utils.findOptionalViewAsType(source, R.id.ll_pl_l_net_gross_profit, "field 'netProfitHeaderRow'", LinearLayout.class);
    target.expenseRow = Utils.findOptionalViewAsType(source, R.id.llExpense, "field 'expenseRow'", LinearLayout.class);
    target.otherExpenseRow = Utils.findOptionalViewAsType(source, R.id.llOtherExpenses, "field 'otherExpenseRow'", LinearLayout.class);
    // The net profit value row comes from llNP, while netProfitHeaderRow above comes from
    // ll_pl_l_net_gross_profit.
    target.netProfitValueRow = Utils.findOptionalViewAsType(source, R.id.llNP, "field 'netProfitValueRow'", LinearLayout.class);
    // inventoryWarningRow and emptyStateText are the screen's stock warning row and empty-list
    // text.
    target.inventoryWarningRow = Utils.findOptionalViewAsType(source, R.id.ll_item_qty_alert, "field 'inventoryWarningRow'", LinearLayout.class);
    target.emptyStateText = Utils.findOptionalViewAsType(source, R.id.tv_empty_order, "field 'emptyStateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductwiseProfitLossActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails at the check above rather than clearing
    // again.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.contentContainer = null;
    target.saleLabelView = null;
    target.purchaseLabelView = null;
    target.netProfitLabelView = null;
    target.saleAmountView = null;
    target.cogsAmountView = null;
    target.grossProfitView = null;
    // The dividers are nulled the same way as the typed fields; every field set in the constructor
    // is cleared here.
    target.saleDivider = null;
    target.cogsDivider = null;
    target.grossProfitDivider = null;
    target.otherDivider = null;
    target.summaryDivider = null;
    target.saleTitleView = null;
    target.purchaseTitleView = null;
    target.expenseTitleView = null;
    target.netGrossProfitView = null;
    target.otherIncomeView = null;
    target.expenseView = null;
    target.otherExpenseView = null;
    target.netProfitView = null;
    target.grossProfitStatusText = null;
    target.otherIncomeRow = null;
    target.netProfitHeaderRow = null;
    target.expenseRow = null;
    target.otherExpenseRow = null;
    target.netProfitValueRow = null;
    target.inventoryWarningRow = null;
    // After this, any use of these fields by the activity has to allow for null.
    target.emptyStateText = null;
  }
}
