/*
 * Binds the top five report's views into ReportTopFiveProductClientActivity. These are the
 * toolbar, chart container, pie chart, date range and amount labels, the two result lists, the
 * list title, a hint, the scroll view, the filter container and the empty message. unbind nulls
 * the same fields once. Each lookup is required, so source must contain every id or construction
 * throws at the first missing one.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.github.mikephil.charting.charts.PieChart;

public class ReportTopFiveProductClientActivity_ViewBinding implements Unbinder {
  private ReportTopFiveProductClientActivity target;

  public ReportTopFiveProductClientActivity_ViewBinding(ReportTopFiveProductClientActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chartContainer = Utils.findRequiredViewAsType(source, R.id.chartContainer, "field 'topFiveProductRl'", RelativeLayout.class);
    // The chart is cast to PieChart from the MPAndroidChart library, so the layout must declare
    // that class under pieChart.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'topFiveProductChart'", PieChart.class);
    target.dateRangeLabel = Utils.findRequiredViewAsType(source, R.id.dateRangeLabel, "field 'filterDateTv'", TextView.class);
    target.amountLabel = Utils.findRequiredViewAsType(source, R.id.amountLabel, "field 'amountLabelTv'", TextView.class);
    // Two separate recycler views are bound: one under topResultRecyclerView and one under
    // otherResultRecyclerView. Swapping the ids swaps which list each field points to.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topResultRecyclerView, "field 'topFiveProductRv'", RecyclerView.class);
    target.otherRecyclerView = Utils.findRequiredViewAsType(source, R.id.otherResultRecyclerView, "field 'otherProductRv'", RecyclerView.class);
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.listTitle, "field 'nameTv'", TextView.class);
    target.productHint = Utils.findRequiredViewAsType(source, R.id.productHint, "field 'qtyTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The filter container must be a FragmentContainerView, or the cast in this lookup fails.
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filterContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyMsg, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportTopFiveProductClientActivity target = this.target;
    // A repeat unbind throws here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset, so the chart and lists are not held after
    // unbind.
    target.toolbar = null;
    target.chartContainer = null;
    target.pieChart = null;
    target.dateRangeLabel = null;
    target.amountLabel = null;
    target.recyclerView = null;
    target.otherRecyclerView = null;
    target.listTitle = null;
    target.productHint = null;
    target.scrollView = null;
    target.filterContainer = null;
    target.emptyView = null;
  }
}
