/*
 * Binds a GlobalFilterFragment's filter controls and routes their events to the fragment. A
 * selection in the spinner reaches spinnerItemSelected with the chosen position. Clicks on the
 * previous and next buttons, the custom-date area and the filter-type area all reach
 * onFilterClick. The remaining text views and the navigating layout are bound without listeners.
 * unbind nulls the ten fragment fields, then uses the five views kept here to remove their
 * listeners.
 */
package com.cydanex.bookkeeping.fragments;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class GlobalFilterFragment_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private GlobalFilterFragment target;

  public GlobalFilterFragment_ViewBinding(final GlobalFilterFragment target, View source)
  {
    this.target = target;

    View view;
    // The spinner is kept as a plain View, so both here and in unbind it is cast back to
    // AdapterView to reach setOnItemSelectedListener.
    view = Utils.findRequiredView(source, R.id.allFilterSpinner, "field 'allFilterSpinner' and method 'spinnerItemSelected'");
    target.allFilterSpinner = Utils.castView(view, R.id.allFilterSpinner, "field 'allFilterSpinner'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the AdapterView, cast to Spinner by castParam, and the selected position are passed
        // on; the row view p1 and row id p3 are dropped. castParam throws IllegalStateException if
        // the AdapterView is not a Spinner.
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.filterTypeTV = Utils.findRequiredViewAsType(source, R.id.filterTypeTV, "field 'filterTypeTV'", TextView.class);
    // The previous, next, custom-date and filter-type clicks share onFilterClick, each passing the
    // clicked view; a tap on nextBtn, for example, passes that ImageView.
    view = Utils.findRequiredView(source, R.id.previousBtn, "field 'previousBtn' and method 'onFilterClick'");
    target.previousBtn = Utils.castView(view, R.id.previousBtn, "field 'previousBtn'", ImageView.class);
    previousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onFilterClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", ImageView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    target.currentFilterTitle = Utils.findRequiredViewAsType(source, R.id.currentFilterTitle, "field 'currentFilterTitle'", TextView.class);
    target.showingAllDetails = Utils.findRequiredViewAsType(source, R.id.showingAllDetails, "field 'showingAllDetails'", TextView.class);
    target.filterNavigatingLayout = Utils.findRequiredViewAsType(source, R.id.filterNavigatingLayout, "field 'filterNavigatingLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.customDateLayout, "field 'customDateLayout' and method 'onFilterClick'");
    target.customDateLayout = Utils.castView(view, R.id.customDateLayout, "field 'customDateLayout'", RelativeLayout.class);
    customDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    target.fromDateTv = Utils.findRequiredViewAsType(source, R.id.fromDateTv, "field 'fromDateTv'", TextView.class);
    target.toDateTv = Utils.findRequiredViewAsType(source, R.id.toDateTv, "field 'toDateTv'", TextView.class);
    // This view gets a listener but no fragment field, so the description names only the method.
    // filterTypeClickView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.filterTypeClick, "method 'onFilterClick'");
    filterTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
  }

  /**
   * These five views are the ones with listeners; unbind needs them because it clears the
   * fragment's own fields first, and filterTypeClick has no fragment field at all.
   */
  private View spinnerView;

  private View previousButtonView;

  private View nextButtonView;

  private View customDateView;

  private View filterTypeClickView;

  /**
   * Throws IllegalStateException on a second call. Otherwise it nulls the ten fields the
   * constructor set on the fragment, then removes the spinner's item listener and the four click
   * listeners, so later events no longer reach the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    GlobalFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allFilterSpinner = null;
    target.filterTypeTV = null;
    target.previousBtn = null;
    target.nextBtn = null;
    target.currentFilterTitle = null;
    target.showingAllDetails = null;
    target.filterNavigatingLayout = null;
    target.customDateLayout = null;
    target.fromDateTv = null;
    target.toDateTv = null;

    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    customDateView.setOnClickListener(null);
    customDateView = null;
    filterTypeClickView.setOnClickListener(null);
    filterTypeClickView = null;
  }
}
