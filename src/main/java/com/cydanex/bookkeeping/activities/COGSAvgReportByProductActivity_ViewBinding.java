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
 * and forward clicks to onFilterItemClick.
 */
public class COGSAvgReportByProductActivity_ViewBinding implements Unbinder {
  private COGSAvgReportByProductActivity target;

  private View previousButtonView;

  private View nextButtonView;

  private View currentResultDateView;

  public COGSAvgReportByProductActivity_ViewBinding(final COGSAvgReportByProductActivity target,
      View source) {
    this.target = target;

    View view;
    target.inventoryProductRv = Utils.findRequiredViewAsType(source, R.id.inventoryProductRv, "field 'inventoryProductRv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appliedFilterLayout = Utils.findRequiredViewAsType(source, R.id.appliedFilterLayout, "field 'appliedFilterLayout'", LinearLayout.class);
    // The ids carry a _dayBook suffix that the fields lack. The description names the field, so a
    // lookup error points at previousButtonIV, not the id.
    view = Utils.findRequiredView(source, R.id.previousIV_dayBook, "field 'previousButtonIV' and method 'onFilterItemClick'");
    target.previousButtonIV = Utils.castView(view, R.id.previousIV_dayBook, "field 'previousButtonIV'", ImageView.class);
    previousButtonView = view;
    // All three click targets share onFilterItemClick, which must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextIV_dayBook, "field 'nextButtonIV' and method 'onFilterItemClick'");
    target.nextButtonIV = Utils.castView(view, R.id.nextIV_dayBook, "field 'nextButtonIV'", ImageView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.currentResultDateTV_dayBook, "field 'currentResultDateTV' and method 'onFilterItemClick'");
    target.currentResultDateTV = Utils.castView(view, R.id.currentResultDateTV_dayBook, "field 'currentResultDateTV'", TextView.class);
    currentResultDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterItemClick(v);
      }
    });
    // The view at this id must be a CustomProgressBar or a subclass; otherwise the type check
    // throws IllegalStateException.
    target.calculationProgressBar = Utils.findRequiredViewAsType(source, R.id.calculationProgressBar, "field 'calculationProgressBar'", CustomProgressBar.class);
    target.ll_negative_inventory = Utils.findRequiredViewAsType(source, R.id.ll_negative_inventory, "field 'll_negative_inventory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    COGSAvgReportByProductActivity target = this.target;
    // A repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventoryProductRv = null;
    target.toolbar = null;
    target.appliedFilterLayout = null;
    target.previousButtonIV = null;
    target.nextButtonIV = null;
    target.currentResultDateTV = null;
    target.calculationProgressBar = null;
    target.ll_negative_inventory = null;

    // Detach the listeners so they no longer retain the activity.
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    currentResultDateView.setOnClickListener(null);
    currentResultDateView = null;

  }
}
