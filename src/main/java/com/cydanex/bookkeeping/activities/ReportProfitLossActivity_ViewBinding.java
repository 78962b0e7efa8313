/*
 * Binds the profit and loss report's views into ReportProfitLossActivity. These are the toolbar
 * and title, the list, the header and footer layouts, the sale, purchase, stock change, expense
 * and profit labels and totals, the other income and expense sections, the net profit section, a
 * filter card, a negative inventory row and an empty message. unbind nulls exactly those fields
 * once. Every lookup is required, so the layout under source must hold all these ids or
 * construction throws at the first one missing.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReportProfitLossActivity_ViewBinding implements Unbinder {
  private ReportProfitLossActivity target;

  public ReportProfitLossActivity_ViewBinding(ReportProfitLossActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The list is cast to RecyclerView, so the view under profitLossRv must be one or a subclass.
    target.profitLossRv = Utils.findRequiredViewAsType(source, R.id.profitLossRv, "field 'profitLossRv'", RecyclerView.class);
    target.linLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.linLayoutFooter = Utils.findRequiredViewAsType(source, R.id.linLayoutFooter, "field 'linLayoutFooter'", LinearLayout.class);
    target.titleSelectedTv = Utils.findRequiredViewAsType(source, R.id.titleSelectedTv, "field 'titleSelectedTv'", TextView.class);
    target.saleTv = Utils.findRequiredViewAsType(source, R.id.saleTv, "field 'saleTv'", TextView.class);
    target.purchaseTv = Utils.findRequiredViewAsType(source, R.id.purchaseTv, "field 'purchaseTv'", TextView.class);
    target.changeInStockTv = Utils.findRequiredViewAsType(source, R.id.changeInStockTv, "field 'changeInStockTv'", TextView.class);
    target.netProfitTv = Utils.findRequiredViewAsType(source, R.id.netProfitTv, "field 'netProfitTv'", TextView.class);
    target.expenseTV = Utils.findRequiredViewAsType(source, R.id.expenseTV, "field 'expenseTV'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    // saleTotalTv is found by the id invoiceTotalTv. The field and the id differ, so renaming
    // either must keep this line matched.
    target.saleTotalTv = Utils.findRequiredViewAsType(source, R.id.invoiceTotalTv, "field 'saleTotalTv'", TextView.class);
    target.purchaseTotalTv = Utils.findRequiredViewAsType(source, R.id.purchaseTotalTv, "field 'purchaseTotalTv'", TextView.class);
    target.changeInStockTotalTv = Utils.findRequiredViewAsType(source, R.id.changeInStockTotalTv, "field 'changeInStockTotalTv'", TextView.class);
    target.expenseTotalTV = Utils.findRequiredViewAsType(source, R.id.expenseTotalTV, "field 'expenseTotalTV'", TextView.class);
    target.grossProfitTotalTv = Utils.findRequiredViewAsType(source, R.id.grossProfitTotalTv, "field 'grossProfitTotalTv'", TextView.class);
    // These four are bound as plain View with no cast, so any view type may sit under
    // netProfitView, otherExpenseView, grossTotalView and otherIncomeView.
    target.netProfitView = Utils.findRequiredView(source, R.id.netProfitView, "field 'netProfitView'");
    target.otherExpenseView = Utils.findRequiredView(source, R.id.otherExpenseView, "field 'otherExpenseView'");
    target.grossTotalView = Utils.findRequiredView(source, R.id.grossTotalView, "field 'grossTotalView'");
    target.otherIncomeView = Utils.findRequiredView(source, R.id.otherIncomeView, "field 'otherIncomeView'");
    target.otherIncomeTitleTv = Utils.findRequiredViewAsType(source, R.id.otherIncomeTitleTv, "field 'otherIncomeTitleTv'", TextView.class);
    target.otherExpenseTitleTv = Utils.findRequiredViewAsType(source, R.id.otherExpenseTitleTv, "field 'otherExpenseTitleTv'", TextView.class);
    target.totalGrossProfitValueTv = Utils.findRequiredViewAsType(source, R.id.totalGrossProfitValueTv, "field 'totalGrossProfitValueTv'", TextView.class);
    target.otherIncomeValueTv = Utils.findRequiredViewAsType(source, R.id.otherIncomeValueTv, "field 'otherIncomeValueTv'", TextView.class);
    target.otherExpenseValueTv = Utils.findRequiredViewAsType(source, R.id.otherExpenseValueTv, "field 'otherExpenseValueTv'", TextView.class);
    target.netProfitTotalTv = Utils.findRequiredViewAsType(source, R.id.netProfitTotalTv, "field 'netProfitTotalTv'", TextView.class);
    // The section containers from here down are cast to LinearLayout, so each id must stay on a
    // LinearLayout or subclass in the layout.
    target.otherIncomeLayout = Utils.findRequiredViewAsType(source, R.id.otherIncomeLayout, "field 'otherIncomeLayout'", LinearLayout.class);
    target.totalGrossProfit = Utils.findRequiredViewAsType(source, R.id.totalGrossProfit, "field 'totalGrossProfit'", LinearLayout.class);
    target.otherExpenseLayout = Utils.findRequiredViewAsType(source, R.id.otherExpenseLayout, "field 'otherExpenseLayout'", LinearLayout.class);
    target.netProfitLayout = Utils.findRequiredViewAsType(source, R.id.netProfitLayout, "field 'netProfitLayout'", LinearLayout.class);
    target.extraInfoLl = Utils.findRequiredViewAsType(source, R.id.extraInfoLl, "field 'extraInfoLl'", LinearLayout.class);
    // The filter card is cast to the androidx CardView, so a different card class under this id
    // fails the cast.
    target.filterManagementCard = Utils.findRequiredViewAsType(source, R.id.filterManagementCard, "field 'filterManagementCard'", CardView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.totalGrossTitleTv = Utils.findRequiredViewAsType(source, R.id.totalGrossTitleTv, "field 'totalGrossTitleTv'", TextView.class);
    // The negative inventory row is required like the others, so the layout must include it even
    // when the row is hidden.
    target.ll_negative_inventory = Utils.findRequiredViewAsType(source, R.id.ll_negative_inventory, "field 'll_negative_inventory'", LinearLayout.class);
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportProfitLossActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's reference first marks it as spent before the activity's fields are
    // cleared.
    this.target = null;

    // Each reset pairs with one assignment in the constructor, in the same order. A field bound
    // above but not reset here would keep its view alive after unbind.
    target.toolbar = null;
    target.profitLossRv = null;
    target.linLayoutHeader = null;
    target.linLayoutFooter = null;
    target.titleSelectedTv = null;
    target.saleTv = null;
    target.purchaseTv = null;
    target.changeInStockTv = null;
    target.netProfitTv = null;
    target.expenseTV = null;
    target.totalTv = null;
    target.saleTotalTv = null;
    target.purchaseTotalTv = null;
    target.changeInStockTotalTv = null;
    target.expenseTotalTV = null;
    target.grossProfitTotalTv = null;
    // The four plain View fields are reset like the typed ones.
    target.netProfitView = null;
    target.otherExpenseView = null;
    target.grossTotalView = null;
    target.otherIncomeView = null;
    target.otherIncomeTitleTv = null;
    target.otherExpenseTitleTv = null;
    target.totalGrossProfitValueTv = null;
    target.otherIncomeValueTv = null;
    target.otherExpenseValueTv = null;
    target.netProfitTotalTv = null;
    target.otherIncomeLayout = null;
    target.totalGrossProfit = null;
    target.otherExpenseLayout = null;
    target.netProfitLayout = null;
    target.extraInfoLl = null;
    target.filterManagementCard = null;
    target.toolbarTitle = null;
    target.totalGrossTitleTv = null;
    target.ll_negative_inventory = null;
    target.tv_empty_msg = null;
  }
}
