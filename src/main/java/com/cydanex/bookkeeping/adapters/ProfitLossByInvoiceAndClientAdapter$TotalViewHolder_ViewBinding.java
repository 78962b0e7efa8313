/*
 * Wires the totals-row views of ProfitLossByInvoiceAndClientAdapter's TotalViewHolder to its
 * fields and clears them on unbind. The constructor resolves every view by id from the inflated
 * totals layout and casts it to the field's declared type: TextView for amounts and titles,
 * LinearLayout for the rows whose visibility bindTotals toggles. unbind() releases the holder and
 * nulls each field, and it throws if called twice, so a binding is single-use.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ProfitLossByInvoiceAndClientAdapter$TotalViewHolder_ViewBinding implements Unbinder {
  private ProfitLossByInvoiceAndClientAdapter.TotalViewHolder target;

  /**
   * Every id looked up here must exist in the layout the holder was inflated from, because each
   * lookup is a required one that fails rather than leaving the field null.
   */
  public ProfitLossByInvoiceAndClientAdapter$TotalViewHolder_ViewBinding(
      ProfitLossByInvoiceAndClientAdapter.TotalViewHolder target, View source) {
    this.target = target;

    // The field and the id differ in name here: saleTotalTv is filled from R.id.invoiceTotalTv, so
    // renaming either side means keeping this pair in step with the holder's @BindView annotation.
    target.saleTotalTv = Utils.findRequiredViewAsType(source, R.id.invoiceTotalTv, "field 'saleTotalTv'", TextView.class);
    target.purchaseTotalTv = Utils.findRequiredViewAsType(source, R.id.purchaseTotalTv, "field 'purchaseTotalTv'", TextView.class);
    target.grossProfitTotalTv = Utils.findRequiredViewAsType(source, R.id.grossProfitTotalTv, "field 'grossProfitTotalTv'", TextView.class);
    target.totalGrossProfitValueTv = Utils.findRequiredViewAsType(source, R.id.totalGrossProfitValueTv, "field 'totalGrossProfitValueTv'", TextView.class);
    target.totalGrossTitleTv = Utils.findRequiredViewAsType(source, R.id.totalGrossTitleTv, "field 'totalGrossTitleTv'", TextView.class);
    target.expenseValueTv = Utils.findRequiredViewAsType(source, R.id.expenseValueTv, "field 'expenseValueTv'", TextView.class);
    target.otherIncomeValueTv = Utils.findRequiredViewAsType(source, R.id.otherIncomeValueTv, "field 'otherIncomeValueTv'", TextView.class);
    target.otherExpenseValueTv = Utils.findRequiredViewAsType(source, R.id.otherExpenseValueTv, "field 'otherExpenseValueTv'", TextView.class);
    target.netProfitTotalTv = Utils.findRequiredViewAsType(source, R.id.netProfitTotalTv, "field 'netProfitTotalTv'", TextView.class);
    target.otherIncomeTitleTv = Utils.findRequiredViewAsType(source, R.id.otherIncomeTitleTv, "field 'otherIncomeTitleTv'", TextView.class);
    target.otherExpenseTitleTv = Utils.findRequiredViewAsType(source, R.id.otherExpenseTitleTv, "field 'otherExpenseTitleTv'", TextView.class);
    target.expenseTitleTv = Utils.findRequiredViewAsType(source, R.id.expenseTitleTv, "field 'expenseTitleTv'", TextView.class);
    // The LinearLayout fields are whole rows; bindTotals switches them between VISIBLE and GONE
    // instead of writing text into them.
    target.totalGrossProfit = Utils.findRequiredViewAsType(source, R.id.totalGrossProfit, "field 'totalGrossProfit'", LinearLayout.class);
    target.expenseLayout = Utils.findRequiredViewAsType(source, R.id.expenseLayout, "field 'expenseLayout'", LinearLayout.class);
    target.otherIncomeLayout = Utils.findRequiredViewAsType(source, R.id.otherIncomeLayout, "field 'otherIncomeLayout'", LinearLayout.class);
    target.otherExpenseLayout = Utils.findRequiredViewAsType(source, R.id.otherExpenseLayout, "field 'otherExpenseLayout'", LinearLayout.class);
    target.netProfitLayout = Utils.findRequiredViewAsType(source, R.id.netProfitLayout, "field 'netProfitLayout'", LinearLayout.class);
    // ll_negative_inventory is bound like the others even though bindTotals never touches it, so
    // the layout must still contain this id.
    target.ll_negative_inventory = Utils.findRequiredViewAsType(source, R.id.ll_negative_inventory, "field 'll_negative_inventory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfitLossByInvoiceAndClientAdapter.TotalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local and cleared before its fields are nulled, so any later
    // unbind() on this object hits the check above.
    this.target = null;

    target.saleTotalTv = null;
    target.purchaseTotalTv = null;
    target.grossProfitTotalTv = null;
    target.totalGrossProfitValueTv = null;
    target.totalGrossTitleTv = null;
    target.expenseValueTv = null;
    target.otherIncomeValueTv = null;
    target.otherExpenseValueTv = null;
    target.netProfitTotalTv = null;
    target.otherIncomeTitleTv = null;
    target.otherExpenseTitleTv = null;
    target.expenseTitleTv = null;
    target.totalGrossProfit = null;
    target.expenseLayout = null;
    target.otherIncomeLayout = null;
    target.otherExpenseLayout = null;
    target.netProfitLayout = null;
    target.ll_negative_inventory = null;
  }
}
