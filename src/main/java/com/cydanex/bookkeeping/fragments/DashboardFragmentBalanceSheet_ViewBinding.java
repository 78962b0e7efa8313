/*
 * Connects a DashboardFragmentBalanceSheet to its inflated layout through Butter Knife. The
 * constructor looks up each required view by id, stores it in a field of target, and hooks
 * debounced click listeners to the add-capital text and the balance sheet layout, both forwarding
 * to target.onClick. unbind reverses this once: it nulls every field it set, detaches both
 * listeners and drops target, so a second call throws.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class DashboardFragmentBalanceSheet_ViewBinding implements Unbinder {
  private DashboardFragmentBalanceSheet target;

  /**
   * Holds the balance sheet layout so unbind can remove its click listener.
   */
  private View view7f09017c;

  /**
   * Holds the add-capital text view for the same reason.
   */
  private View view7f0900b4;

  public DashboardFragmentBalanceSheet_ViewBinding(final DashboardFragmentBalanceSheet target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // text only goes into that error message and does not choose the field.
    target.assetsView = Utils.findRequiredViewAsType(source, R.id.assets, "field 'assetAmountTv'", TextView.class);
    target.liabilitiesView = Utils.findRequiredViewAsType(source, R.id.liabilities, "field 'liabilityAmountTv'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.card_view_in_date, "field 'balanceSheetDateTv'", TextView.class);
    target.capitalView = Utils.findRequiredViewAsType(source, R.id.capital, "field 'capitalAmountTv'", TextView.class);
    target.profitLossView = Utils.findRequiredViewAsType(source, R.id.profit_loss, "field 'profitAmountTv'", TextView.class);
    target.equityView = Utils.findRequiredViewAsType(source, R.id.equity, "field 'liabilityTotalAmountTv'", TextView.class);
    target.assetsSummaryView = Utils.findRequiredViewAsType(source, R.id.assets_summary, "field 'assetTotalAmountTv'", TextView.class);
    // A single lookup serves both the field and the click handler, so the view is fetched untyped
    // and then cast.
    view = Utils.findRequiredView(source, R.id.addCapitalTransactionsTv, "field 'addCapitalTransactionsTv' and method 'onClick'");
    target.addCapitalTransactionsTv = Utils.castView(view, R.id.addCapitalTransactionsTv, "field 'addCapitalTransactionsTv'", TextView.class);
    view7f0900b4 = view;
    // The debouncing listener drops taps that follow too quickly, then passes the tapped view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // This layout gets only a click handler, and no field of target keeps it.
    view = Utils.findRequiredView(source, R.id.balance_sheet_layout, "method 'onClick'");
    view7f09017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragmentBalanceSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any repeat call fails at the check above.
    this.target = null;

    target.assetsView = null;
    target.liabilitiesView = null;
    target.dateText = null;
    target.capitalView = null;
    target.profitLossView = null;
    target.equityView = null;
    target.assetsSummaryView = null;
    target.addCapitalTransactionsTv = null;
    target.shimmerFrameLayout = null;

    // Removing the listeners releases the anonymous listeners, which capture target.
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
  }
}
