/*
 * Ties a DashboardFragmentFundTransfer to its layout with Butter Knife. The constructor sets
 * target's transfer RecyclerView, subheading text and shimmer layout from required views, and
 * forwards debounced taps on the fund transfer button to target.onClick. unbind undoes all of this
 * and may run only once.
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

/**
 * Binds the cash and bank summary views and the fund transfer tap on target.
 */
public class DashboardFragmentFundTransfer_ViewBinding implements Unbinder {
  private DashboardFragmentFundTransfer target;

  /**
   * Stored so unbind can clear the button's click listener.
   */
  private View view7f0901d9;

  public DashboardFragmentFundTransfer_ViewBinding(final DashboardFragmentFundTransfer target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or its view has another type.
    target.transferList = Utils.findRequiredViewAsType(source, R.id.fund_transfer_list, "field 'transferList'", RecyclerView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.subHeading, "field 'dateText'", TextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // The button is found but not kept on target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.fund_transfer_btn, "method 'onClick'");
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragmentFundTransfer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeat call hits the check above and throws.
    this.target = null;

    target.transferList = null;
    target.dateText = null;
    target.shimmerFrameLayout = null;

    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
  }
}
