/*
 * Wires a DashboardFragmentExpense to its layout with Butter Knife. The constructor fills target's
 * total text, category RecyclerView, pie chart, empty-state text and shimmer layout from required
 * views. It also sends debounced taps on the expense layout to target.onClick. unbind may run only
 * once; it nulls those fields and removes the listener.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.PieChart;

public class DashboardFragmentExpense_ViewBinding implements Unbinder {
  private DashboardFragmentExpense target;

  /**
   * Kept only so unbind can detach the expense layout's click listener.
   */
  private View view7f0903f0;

  public DashboardFragmentExpense_ViewBinding(final DashboardFragmentExpense target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, so the layout must contain every id
    // bound below.
    target.expenseTotalView = Utils.findRequiredViewAsType(source, R.id.expense, "field 'expenseTotalView'", TextView.class);
    target.expenseList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'expenseList'", RecyclerView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", TextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // The expense layout is not stored on target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.expenseLayout, "method 'onClick'");
    view7f0903f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragmentExpense target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.expenseTotalView = null;
    target.expenseList = null;
    target.pieChart = null;
    target.emptyView = null;
    target.shimmerFrameLayout = null;

    view7f0903f0.setOnClickListener(null);
    view7f0903f0 = null;
  }
}
