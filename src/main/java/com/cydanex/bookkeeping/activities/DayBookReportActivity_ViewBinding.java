/*
 * Binds the day book report screen: its toolbar, layouts, list, empty-state text, totals and
 * filter controls. Five controls (sort row, duration label, previous and next arrows, current-date
 * label) all send their clicks to onFilterItemClick. The date-range spinner reports each selection
 * through spinnerItemSelected. The constructor keeps each control's view in a private field so
 * unbind can detach its listener after nulling the activity's fields. Until unbind runs, each
 * listener holds a reference to the activity.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class DayBookReportActivity_ViewBinding implements Unbinder {
  private DayBookReportActivity target;

  /**
   * The private view fields hold the same objects as the activity's typed fields and exist only so
   * unbind can remove listeners.
   */
  private View sortingRlView;

  private View dateRangeSpView;

  private View durationTvView;

  private View previousButtonView;

  private View nextButtonView;

  private View currentResultDateView;

  /**
   * Lookups run in declaration order, so a missing id throws partway through and leaves the
   * earlier fields set.
   */
  public DayBookReportActivity_ViewBinding(final DayBookReportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.particularsLayout = Utils.findRequiredViewAsType(source, R.id.particularsLayout, "field 'particularsLayout'", LinearLayout.class);
    target.totalCountLL = Utils.findRequiredViewAsType(source, R.id.totalCountLL, "field 'totalCountLL'", LinearLayout.class);
    // This is one of five views routed to onFilterItemClick, so the activity must branch on the
    // clicked view's id. Debouncing drops a tap that comes before the previous click's re-enable
    // post has run.
    sortingRlView = Utils.findRequiredView(source, R.id.sortingRl, "field 'sortingRl' and method 'onFilterItemClick'");
    target.sortingRl = Utils.castView(sortingRlView, R.id.sortingRl, "field 'sortingRl'", RelativeLayout.class);
    sortingRlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterItemClick(clickedView);
      }
    });
    target.sortingTv = Utils.findRequiredViewAsType(source, R.id.sortingTv, "field 'sortingTv'", TextView.class);
    target.oneDayReportListRv = Utils.findRequiredViewAsType(source, R.id.oneDayReportRV, "field 'oneDayReportListRv'", RecyclerView.class);
    target.noRecordMessage = Utils.findRequiredViewAsType(source, R.id.noRecordMessage, "field 'noRecordMessage'", TextView.class);
    // The view is stored as a plain View, so it is cast to AdapterView to attach the selection
    // listener. The typed field gets a Spinner through castView.
    dateRangeSpView = Utils.findRequiredView(source, R.id.dateRangeSp, "field 'dateRangeSp' and method 'spinnerItemSelected'");
    target.dateRangeSp = Utils.castView(dateRangeSpView, R.id.dateRangeSp, "field 'dateRangeSp'", Spinner.class);
    ((AdapterView<?>) dateRangeSpView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onNothingSelected(AdapterView<?> viewKClass) {
      }

      @Override
      public void onItemSelected(AdapterView<?> clickedView, View selectedView, int position,
          long id) {
        // castParam casts the AdapterView argument to Spinner and throws if it is not one. The
        // activity receives that spinner plus the selected position; the id is dropped.
        target.spinnerItemSelected(Utils.castParam(clickedView, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), position);
      }
    });
    durationTvView = Utils.findRequiredView(source, R.id.durationTv, "field 'durationTv' and method 'onFilterItemClick'");
    target.durationTv = Utils.castView(durationTvView, R.id.durationTv, "field 'durationTv'", TextView.class);
    durationTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterItemClick(clickedView);
      }
    });
    // The previous and next arrows and the date label use ids with a _dayBook suffix. All three
    // also reach onFilterItemClick.
    previousButtonView = Utils.findRequiredView(source, R.id.previousIV_dayBook, "field 'previousButtonIV' and method 'onFilterItemClick'");
    target.previousButtonIV = Utils.castView(previousButtonView, R.id.previousIV_dayBook, "field 'previousButtonIV'", ImageView.class);
    previousButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterItemClick(clickedView);
      }
    });
    nextButtonView = Utils.findRequiredView(source, R.id.nextIV_dayBook, "field 'nextButtonIV' and method 'onFilterItemClick'");
    target.nextButtonIV = Utils.castView(nextButtonView, R.id.nextIV_dayBook, "field 'nextButtonIV'", ImageView.class);
    nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterItemClick(clickedView);
      }
    });
    currentResultDateView = Utils.findRequiredView(source, R.id.currentResultDateTV_dayBook, "field 'currentResultDateTV' and method 'onFilterItemClick'");
    target.currentResultDateTV = Utils.castView(currentResultDateView, R.id.currentResultDateTV_dayBook, "field 'currentResultDateTV'", TextView.class);
    currentResultDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterItemClick(clickedView);
      }
    });
    // These totals are plain fields with no listener, so they do not appear among the views
    // detached in unbind.
    target.totalTransactionTV = Utils.findRequiredViewAsType(source, R.id.totalTransactionTV, "field 'totalTransactionTV'", TextView.class);
    target.totalDrTv = Utils.findRequiredViewAsType(source, R.id.totalDrTv, "field 'totalDrTv'", TextView.class);
    target.totalCrTv = Utils.findRequiredViewAsType(source, R.id.totalCrTv, "field 'totalCrTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DayBookReportActivity target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.particularsLayout = null;
    target.totalCountLL = null;
    target.sortingRl = null;
    target.sortingTv = null;
    target.oneDayReportListRv = null;
    target.noRecordMessage = null;
    target.dateRangeSp = null;
    target.durationTv = null;
    target.previousButtonIV = null;
    target.nextButtonIV = null;
    target.currentResultDateTV = null;
    target.totalTransactionTV = null;
    target.totalDrTv = null;
    target.totalCrTv = null;

    // Each listener is detached before its view field is cleared. The spinner again needs the
    // AdapterView cast, because its listener is item-selected, not click.
    sortingRlView.setOnClickListener(null);
    sortingRlView = null;
    ((AdapterView<?>) dateRangeSpView).setOnItemSelectedListener(null);
    dateRangeSpView = null;
    durationTvView.setOnClickListener(null);
    durationTvView = null;
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    currentResultDateView.setOnClickListener(null);
    currentResultDateView = null;
  }
}
