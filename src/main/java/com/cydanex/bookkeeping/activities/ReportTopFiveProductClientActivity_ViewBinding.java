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

/**
 * Binds the top-five screen's pie chart, two lists, labels, scroll view, fragment container and
 * empty message to ReportTopFiveProductClientActivity.
 */
public class ReportTopFiveProductClientActivity_ViewBinding implements Unbinder {
  private ReportTopFiveProductClientActivity target;

  public ReportTopFiveProductClientActivity_ViewBinding(ReportTopFiveProductClientActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topFiveProductRl = Utils.findRequiredViewAsType(source, R.id.topFiveProductRl, "field 'topFiveProductRl'", RelativeLayout.class);
    // The chart is the MPAndroidChart PieChart, so the layout view under this id must be that
    // class.
    target.topFiveProductChart = Utils.findRequiredViewAsType(source, R.id.topFiveProductChart, "field 'topFiveProductChart'", PieChart.class);
    target.filterDateTv = Utils.findRequiredViewAsType(source, R.id.filterDateTv, "field 'filterDateTv'", TextView.class);
    target.amountLabelTv = Utils.findRequiredViewAsType(source, R.id.amountLabelTv, "field 'amountLabelTv'", TextView.class);
    target.topFiveProductRv = Utils.findRequiredViewAsType(source, R.id.topFiveProductRv, "field 'topFiveProductRv'", RecyclerView.class);
    target.otherProductRv = Utils.findRequiredViewAsType(source, R.id.otherProductRv, "field 'otherProductRv'", RecyclerView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.qtyTv = Utils.findRequiredViewAsType(source, R.id.qtyTv, "field 'qtyTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The container is bound as a FragmentContainerView. A layout that swaps it for another
    // container type fails here.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportTopFiveProductClientActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.topFiveProductRl = null;
    target.topFiveProductChart = null;
    target.filterDateTv = null;
    target.amountLabelTv = null;
    target.topFiveProductRv = null;
    target.otherProductRv = null;
    target.nameTv = null;
    target.qtyTv = null;
    target.scrollView = null;
    target.fragmentContainer = null;
    target.tv_empty_msg = null;
  }
}
