/*
 * Fills thirteen view fields of the expense detail report activity from its layout and clears them
 * when unbound. The binding writes straight into the activity's fields, so those fields must stay
 * visible to this package and keep the declared types. unbind drops the references so the activity
 * no longer holds the old view tree.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ExpenseDetailReportActivity_ViewBinding implements Unbinder {
  private ExpenseDetailReportActivity target;

  public ExpenseDetailReportActivity_ViewBinding(ExpenseDetailReportActivity target, View source) {
    this.target = target;

    target.tv_voucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tv_voucher'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.tv_expense_type = Utils.findRequiredViewAsType(source, R.id.tv_expense_type, "field 'tv_expense_type'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_notes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tv_notes'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // lvExpParentExpense must be an ExpandableListView, so a plain ListView with the same id would
    // fail the type check at bind time.
    target.lvExpParentExpense = Utils.findRequiredViewAsType(source, R.id.lvExpParentExpense, "field 'lvExpParentExpense'", ExpandableListView.class);
    target.expandCollapseTv = Utils.findRequiredViewAsType(source, R.id.expandCollapseTv, "field 'expandCollapseTv'", TextView.class);
    target.expandCollapseRl = Utils.findRequiredViewAsType(source, R.id.expandCollapseRl, "field 'expandCollapseRl'", RelativeLayout.class);
    // notes_divider is fetched without a type check, so it is stored as a plain View and any
    // widget class with that id is accepted.
    target.notes_divider = Utils.findRequiredView(source, R.id.notes_divider, "field 'notes_divider'");
    target.paymentTotalTv = Utils.findRequiredViewAsType(source, R.id.paymentTotalTv, "field 'paymentTotalTv'", TextView.class);
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpenseDetailReportActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind call throw
    // here instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_voucher = null;
    target.tv_date = null;
    target.tv_expense = null;
    target.tv_expense_type = null;
    target.tv_amount = null;
    target.tv_notes = null;
    target.toolbar = null;
    target.lvExpParentExpense = null;
    target.expandCollapseTv = null;
    target.expandCollapseRl = null;
    target.notes_divider = null;
    target.paymentTotalTv = null;
    target.tv_empty_msg = null;
  }
}
