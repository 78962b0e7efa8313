/*
 * Fills the @BindView fields of ClientwiseProfitLossActivity by finding each id under a root view,
 * and sets them all back to null in unbind. The one-argument constructor uses the activity
 * window's decor view as that root, so setContentView must have run first or the lookups fail. The
 * bound views stay reachable through the activity until unbind is called once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Pairs one activity with its views; the object returned to ButterKnife.bind is what unbind must
 * later be called on.
 */
public class ClientwiseProfitLossActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; null marks that unbind has already run.
   */
  private ClientwiseProfitLossActivity target;

  /**
   * Searches the whole window, so any view id in the content layout or the toolbar can be found.
   */
  public ClientwiseProfitLossActivity_ViewBinding(ClientwiseProfitLossActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, with a message
   * naming the field. Note that saleTotalTv is bound to the view with id invoiceTotalTv.
   */
  public ClientwiseProfitLossActivity_ViewBinding(ClientwiseProfitLossActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profitLossRv = Utils.findRequiredViewAsType(source, R.id.profitLossRv, "field 'profitLossRv'", RecyclerView.class);
    target.linLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.saleTv = Utils.findRequiredViewAsType(source, R.id.saleTv, "field 'saleTv'", TextView.class);
    target.purchaseTv = Utils.findRequiredViewAsType(source, R.id.purchaseTv, "field 'purchaseTv'", TextView.class);
    target.netProfitTv = Utils.findRequiredViewAsType(source, R.id.netProfitTv, "field 'netProfitTv'", TextView.class);
    target.saleTotalTv = Utils.findRequiredViewAsType(source, R.id.invoiceTotalTv, "field 'saleTotalTv'", TextView.class);
    target.purchaseTotalTv = Utils.findRequiredViewAsType(source, R.id.purchaseTotalTv, "field 'purchaseTotalTv'", TextView.class);
    target.grossProfitTotalTv = Utils.findRequiredViewAsType(source, R.id.grossProfitTotalTv, "field 'grossProfitTotalTv'", TextView.class);
    // These five fields are plain View, so they are looked up without a type check or cast.
    target.netProfitView = Utils.findRequiredView(source, R.id.netProfitView, "field 'netProfitView'");
    target.expenseView = Utils.findRequiredView(source, R.id.expenseView, "field 'expenseView'");
    target.otherExpenseView = Utils.findRequiredView(source, R.id.otherExpenseView, "field 'otherExpenseView'");
    target.grossTotalView = Utils.findRequiredView(source, R.id.grossTotalView, "field 'grossTotalView'");
    target.otherIncomeView = Utils.findRequiredView(source, R.id.otherIncomeView, "field 'otherIncomeView'");
    target.otherIncomeTitleTv = Utils.findRequiredViewAsType(source, R.id.otherIncomeTitleTv, "field 'otherIncomeTitleTv'", TextView.class);
    target.expenseTitleTv = Utils.findRequiredViewAsType(source, R.id.expenseTitleTv, "field 'expenseTitleTv'", TextView.class);
    target.otherExpenseTitleTv = Utils.findRequiredViewAsType(source, R.id.otherExpenseTitleTv, "field 'otherExpenseTitleTv'", TextView.class);
    target.totalGrossProfitValueTv = Utils.findRequiredViewAsType(source, R.id.totalGrossProfitValueTv, "field 'totalGrossProfitValueTv'", TextView.class);
    target.otherIncomeValueTv = Utils.findRequiredViewAsType(source, R.id.otherIncomeValueTv, "field 'otherIncomeValueTv'", TextView.class);
    target.expenseValueTv = Utils.findRequiredViewAsType(source, R.id.expenseValueTv, "field 'expenseValueTv'", TextView.class);
    target.otherExpenseValueTv = Utils.findRequiredViewAsType(source, R.id.otherExpenseValueTv, "field 'otherExpenseValueTv'", TextView.class);
    target.netProfitTotalTv = Utils.findRequiredViewAsType(source, R.id.netProfitTotalTv, "field 'netProfitTotalTv'", TextView.class);
    target.totalGrossTitleTv = Utils.findRequiredViewAsType(source, R.id.totalGrossTitleTv, "field 'totalGrossTitleTv'", TextView.class);
    target.otherIncomeLayout = Utils.findRequiredViewAsType(source, R.id.otherIncomeLayout, "field 'otherIncomeLayout'", LinearLayout.class);
    target.totalGrossProfit = Utils.findRequiredViewAsType(source, R.id.totalGrossProfit, "field 'totalGrossProfit'", LinearLayout.class);
    target.expenseLayout = Utils.findRequiredViewAsType(source, R.id.expenseLayout, "field 'expenseLayout'", LinearLayout.class);
    target.otherExpenseLayout = Utils.findRequiredViewAsType(source, R.id.otherExpenseLayout, "field 'otherExpenseLayout'", LinearLayout.class);
    target.netProfitLayout = Utils.findRequiredViewAsType(source, R.id.netProfitLayout, "field 'netProfitLayout'", LinearLayout.class);
  }

  /**
   * Releases every bound view so the activity no longer holds references to them.
   */
  @Override
  public void unbind() {
    ClientwiseProfitLossActivity target = this.target;
    // A second call throws IllegalStateException because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any repeat call.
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
  }
}
