/*
 * Binds a COGSAvgReportByProductActivity to its layout. The product list, toolbar, year layout, a
 * CustomProgressBar and a content layout are stored as fields, and the previous-year, next-year
 * and date views are each stored and given debounced listeners. Clicks on those three views reach
 * the activity's onClick one at a time because the debounce is shared. unbind() nulls eight fields
 * and then detaches three listeners, and it may run only once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.CustomProgressBar;

/**
 * Wires COGSAvgReportByProductActivity's views. The previous, next and date views both fill fields
 * and forward clicks to onClick.
 */
public class COGSAvgReportByProductActivity_ViewBinding implements Unbinder {
  private COGSAvgReportByProductActivity target;

  /**
   * These holders are the same objects as previousYearButton, nextYearButton and filterLabelView,
   * and they outlive the nulling of those fields so unbind() can remove the listeners.
   */
  private View previousButtonView;

  private View nextButtonView;

  private View currentResultDateView;

  public COGSAvgReportByProductActivity_ViewBinding(final COGSAvgReportByProductActivity target,
      View source) {
    this.target = target;

    View view;
    target.productList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'inventoryProductRv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.yearLayout = Utils.findRequiredViewAsType(source, R.id.year_layout, "field 'appliedFilterLayout'", LinearLayout.class);
    // The ids are the activity's own. The description names the field, so a
    // lookup error points at previousYearButton, not the id.
    view = Utils.findRequiredView(source, R.id.previous_year_button, "field 'previousButtonIV' and method 'onFilterItemClick'");
    target.previousYearButton = Utils.castView(view, R.id.previous_year_button, "field 'previousButtonIV'", ImageView.class);
    previousButtonView = view;
    // All three click targets share onClick, which must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_year_button, "field 'nextButtonIV' and method 'onFilterItemClick'");
    // Same sequence as the previous button: one lookup, a cast to ImageView that throws
    // IllegalStateException on another class, then the holder and the listener.
    target.nextYearButton = Utils.castView(view, R.id.next_year_button, "field 'nextButtonIV'", ImageView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_date, "field 'currentResultDateTV' and method 'onFilterItemClick'");
    // The date view is cast to TextView, so the activity can both receive its clicks and read or
    // set its text through filterLabelView.
    target.filterLabelView = Utils.castView(view, R.id.filter_date, "field 'currentResultDateTV'", TextView.class);
    currentResultDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // progressBar must be a CustomProgressBar, and another view class at this id fails the cast
    // with IllegalStateException.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'calculationProgressBar'", CustomProgressBar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'll_negative_inventory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    COGSAvgReportByProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null before clearing anything makes a repeat call throw instead of
    // running twice.
    this.target = null;

    target.productList = null;
    target.toolbar = null;
    target.yearLayout = null;
    target.previousYearButton = null;
    target.nextYearButton = null;
    target.filterLabelView = null;
    target.progressBar = null;
    target.contentLayout = null;

    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    currentResultDateView.setOnClickListener(null);
    currentResultDateView = null;

  }
}
