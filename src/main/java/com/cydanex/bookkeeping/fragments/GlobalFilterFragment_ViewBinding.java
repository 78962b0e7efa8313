package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class GlobalFilterFragment_ViewBinding implements Unbinder
{
  private GlobalFilterFragment target;

  public GlobalFilterFragment_ViewBinding(final GlobalFilterFragment target, View source)
  {
    this.target = target;

    View view;
    // The cast below holds only while allFilterSpinner is an AdapterView in the layout. Any other
    // view type throws ClassCastException.
    view = q1.c_2.c(source, R.id.allFilterSpinner, "field 'allFilterSpinner' and method 'spinnerItemSelected'");
    target.allFilterSpinner = q1.c_2.b(view, R.id.allFilterSpinner, "field 'allFilterSpinner'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // The fragment receives the position of the chosen item, not its row id.
        target.spinnerItemSelected(q1.c_2.a(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      // Left empty, so a spinner that loses its selection sends no call to the fragment.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.filterTypeTV = q1.c_2.d(source, R.id.filterTypeTV, "field 'filterTypeTV'", TextView.class);
    // Previous, next, the custom date layout and filterTypeClick all call onFilterClick, which
    // must branch on the clicked view's id.
    view = q1.c_2.c(source, R.id.previousBtn, "field 'previousBtn' and method 'onFilterClick'");
    target.previousBtn = q1.c_2.b(view, R.id.previousBtn, "field 'previousBtn'", ImageView.class);
    previousButtonView = view;
    view.setOnClickListener(new q1.b_2()
    {
      @Override
      public void b(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.nextBtn, "field 'nextBtn' and method 'onFilterClick'");
    target.nextBtn = q1.c_2.b(view, R.id.nextBtn, "field 'nextBtn'", ImageView.class);
    nextButtonView = view;
    view.setOnClickListener(new q1.b_2()
    {
      @Override
      public void b(View p0) {
        target.onFilterClick(p0);
      }
    });
    target.currentFilterTitle = q1.c_2.d(source, R.id.currentFilterTitle, "field 'currentFilterTitle'", TextView.class);
    target.showingAllDetails = q1.c_2.d(source, R.id.showingAllDetails, "field 'showingAllDetails'", TextView.class);
    target.filterNavigatingLayout = q1.c_2.d(source, R.id.filterNavigatingLayout, "field 'filterNavigatingLayout'", LinearLayout.class);
    view = q1.c_2.c(source, R.id.customDateLayout, "field 'customDateLayout' and method 'onFilterClick'");
    target.customDateLayout = q1.c_2.b(view, R.id.customDateLayout, "field 'customDateLayout'", RelativeLayout.class);
    customDateView = view;
    view.setOnClickListener(new q1.b_2()
    {
      @Override
      public void b(View p0) {
        target.onFilterClick(p0);
      }
    });
    target.fromDateTv = q1.c_2.d(source, R.id.fromDateTv, "field 'fromDateTv'", TextView.class);
    target.toDateTv = q1.c_2.d(source, R.id.toDateTv, "field 'toDateTv'", TextView.class);
    // filterTypeClick is bound only for its click. The fragment has no field for it.
    view = q1.c_2.c(source, R.id.filterTypeClick, "method 'onFilterClick'");
    filterTypeClickView = view;
    view.setOnClickListener(new q1.b_2()
    {
      @Override
      public void b(View p0) {
        target.onFilterClick(p0);
      }
    });
  }

  private View spinnerView;

  private View previousButtonView;

  private View nextButtonView;

  private View customDateView;

  private View filterTypeClickView;
}
