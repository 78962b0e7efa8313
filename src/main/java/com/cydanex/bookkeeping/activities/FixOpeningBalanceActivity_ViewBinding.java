package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the opening balance totals and wires save and cancel to onClick. The button views are
 * kept so unbind can detach their listeners.
 */
public class FixOpeningBalanceActivity_ViewBinding implements Unbinder {
  private FixOpeningBalanceActivity target;

  private View saveBtnView;

  private View cancelBtnView;

  public FixOpeningBalanceActivity_ViewBinding(final FixOpeningBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'trialBalanceRv'", RecyclerView.class);
    target.debitTotalView = Utils.findRequiredViewAsType(source, R.id.tvDebitTotal, "field 'totalDebitAmountTv'", TextView.class);
    target.creditTotalView = Utils.findRequiredViewAsType(source, R.id.tvCreditTotal, "field 'totalCreditAmountTv'", TextView.class);
    target.creditDifferenceView = Utils.findRequiredViewAsType(source, R.id.tvCreditDiff, "field 'diffOpeningBalanceCredit'", TextView.class);
    target.debitDifferenceView = Utils.findRequiredViewAsType(source, R.id.tvDebitDiff, "field 'diffOpeningBalanceDebit'", TextView.class);
    // btnUpdate is assigned to no field here and serves only the click handler, as the quoted text
    // says.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'onViewClick'");
    saveBtnView = view;
    // The debouncing listener ignores clicks that arrive before the next main-loop pass after an
    // accepted click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResetOpenBalance, "method 'onViewClick'");
    cancelBtnView = view;
    // Cancel shares the save handler, which receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FixOpeningBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.debitTotalView = null;
    target.creditTotalView = null;
    target.creditDifferenceView = null;
    target.debitDifferenceView = null;

    // Each listener captures target. Clearing them stops these views from holding the activity
    // after unbind.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
