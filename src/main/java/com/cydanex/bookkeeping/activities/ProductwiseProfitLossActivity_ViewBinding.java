package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds about thirty views for ProductwiseProfitLossActivity. Every field set in the constructor
 * is nulled again in unbind, so adding or removing a field means editing both.
 */
public class ProductwiseProfitLossActivity_ViewBinding implements Unbinder {
  private ProductwiseProfitLossActivity target;

  public ProductwiseProfitLossActivity_ViewBinding(ProductwiseProfitLossActivity target,
      View source) {
    this.target = target;

    target.toolbar = binding.ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profitLossRv = binding.ViewFinder.findViewAsType(source, R.id.profitLossRv, "field 'profitLossRv'", RecyclerView.class);
    target.linLayoutHeader = binding.ViewFinder.findViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.saleTv = binding.ViewFinder.findViewAsType(source, R.id.saleTv, "field 'saleTv'", TextView.class);
    target.purchaseTv = binding.ViewFinder.findViewAsType(source, R.id.purchaseTv, "field 'purchaseTv'", TextView.class);
    target.netProfitTv = binding.ViewFinder.findViewAsType(source, R.id.netProfitTv, "field 'netProfitTv'", TextView.class);
    // saleTotalTv is looked up by R.id.invoiceTotalTv, not an id matching its name. Renaming
    // either side means keeping this pair in step.
    target.saleTotalTv = binding.ViewFinder.findViewAsType(source, R.id.invoiceTotalTv, "field 'saleTotalTv'", TextView.class);
    target.purchaseTotalTv = binding.ViewFinder.findViewAsType(source, R.id.purchaseTotalTv, "field 'purchaseTotalTv'", TextView.class);
    target.grossProfitTotalTv = binding.ViewFinder.findViewAsType(source, R.id.grossProfitTotalTv, "field 'grossProfitTotalTv'", TextView.class);
    // These five are bound through findView as plain View, with no type check, unlike the
    // findViewAsType lookups around them.
    target.netProfitView = binding.ViewFinder.findView(source, R.id.netProfitView, "field 'netProfitView'");
    target.expenseView = binding.ViewFinder.findView(source, R.id.expenseView, "field 'expenseView'");
    target.otherExpenseView = binding.ViewFinder.findView(source, R.id.otherExpenseView, "field 'otherExpenseView'");
    target.grossTotalView = binding.ViewFinder.findView(source, R.id.grossTotalView, "field 'grossTotalView'");
    target.otherIncomeView = binding.ViewFinder.findView(source, R.id.otherIncomeView, "field 'otherIncomeView'");
    target.otherIncomeTitleTv = binding.ViewFinder.findViewAsType(source, R.id.otherIncomeTitleTv, "field 'otherIncomeTitleTv'", TextView.class);
    target.expenseTitleTv = binding.ViewFinder.findViewAsType(source, R.id.expenseTitleTv, "field 'expenseTitleTv'", TextView.class);
    target.otherExpenseTitleTv = binding.ViewFinder.findViewAsType(source, R.id.otherExpenseTitleTv, "field 'otherExpenseTitleTv'", TextView.class);
    target.totalGrossProfitValueTv = binding.ViewFinder.findViewAsType(source, R.id.totalGrossProfitValueTv, "field 'totalGrossProfitValueTv'", TextView.class);
    target.otherIncomeValueTv = binding.ViewFinder.findViewAsType(source, R.id.otherIncomeValueTv, "field 'otherIncomeValueTv'", TextView.class);
    target.expenseValueTv = binding.ViewFinder.findViewAsType(source, R.id.expenseValueTv, "field 'expenseValueTv'", TextView.class);
    target.otherExpenseValueTv = binding.ViewFinder.findViewAsType(source, R.id.otherExpenseValueTv, "field 'otherExpenseValueTv'", TextView.class);
    target.netProfitTotalTv = binding.ViewFinder.findViewAsType(source, R.id.netProfitTotalTv, "field 'netProfitTotalTv'", TextView.class);
    target.totalGrossTitleTv = binding.ViewFinder.findViewAsType(source, R.id.totalGrossTitleTv, "field 'totalGrossTitleTv'", TextView.class);
    target.otherIncomeLayout = binding.ViewFinder.findViewAsType(source, R.id.otherIncomeLayout, "field 'otherIncomeLayout'", LinearLayout.class);
    target.totalGrossProfit = binding.ViewFinder.findViewAsType(source, R.id.totalGrossProfit, "field 'totalGrossProfit'", LinearLayout.class);
    target.expenseLayout = binding.ViewFinder.findViewAsType(source, R.id.expenseLayout, "field 'expenseLayout'", LinearLayout.class);
    target.otherExpenseLayout = binding.ViewFinder.findViewAsType(source, R.id.otherExpenseLayout, "field 'otherExpenseLayout'", LinearLayout.class);
    target.netProfitLayout = binding.ViewFinder.findViewAsType(source, R.id.netProfitLayout, "field 'netProfitLayout'", LinearLayout.class);
    // ll_negative_inventory and tv_empty_msg use the same ids as in
    // ProfitLossByInvoiceAndClientActivity's binding.
    target.ll_negative_inventory = binding.ViewFinder.findViewAsType(source, R.id.ll_negative_inventory, "field 'll_negative_inventory'", LinearLayout.class);
    target.tv_empty_msg = binding.ViewFinder.findViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is taken and this.target cleared first, so a repeat call throws before any
    // field is touched.
    ProductwiseProfitLossActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.profitLossRv = null;
    target.linLayoutHeader = null;
    target.saleTv = null;
    target.purchaseTv = null;
    target.netProfitTv = null;
    target.saleTotalTv = null;
    target.purchaseTotalTv = null;
    target.grossProfitTotalTv = null;
    target.netProfitView = null;
    target.expenseView = null;
    target.otherExpenseView = null;
    target.grossTotalView = null;
    target.otherIncomeView = null;
    target.otherIncomeTitleTv = null;
    target.expenseTitleTv = null;
    target.otherExpenseTitleTv = null;
    target.totalGrossProfitValueTv = null;
    target.otherIncomeValueTv = null;
    target.expenseValueTv = null;
    target.otherExpenseValueTv = null;
    target.netProfitTotalTv = null;
    target.totalGrossTitleTv = null;
    target.otherIncomeLayout = null;
    target.totalGrossProfit = null;
    target.expenseLayout = null;
    target.otherExpenseLayout = null;
    target.netProfitLayout = null;
    target.ll_negative_inventory = null;
    target.tv_empty_msg = null;
  }
}
