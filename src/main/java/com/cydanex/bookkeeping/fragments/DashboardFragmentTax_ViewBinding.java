/*
 * Binds the tax dashboard views into DashboardFragmentTax, sends clicks on the dashboard layout to
 * the fragment's onClick, and clears all of it on unbind. Unlike the sale and purchase binding,
 * the clicked layout is not stored in a fragment field. taxLayoutView is its only reference, held
 * so that unbind can remove the listener.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class DashboardFragmentTax_ViewBinding implements Unbinder {
   private DashboardFragmentTax target;

   private View taxLayoutView;

   /**
    * Every id must exist in source; the first one that is missing stops the constructor with an
    * exception.
    */
   public DashboardFragmentTax_ViewBinding(final DashboardFragmentTax target, View source) {
      this.target = target;

      View view;
      target.taxAmountText = Utils.findRequiredViewAsType(source, R.id.tvTaxAmount, "field 'taxAmountText'", TextView.class);
      target.inputCreditText = Utils.findRequiredViewAsType(source, R.id.tvInputCredit, "field 'inputCreditText'", TextView.class);
      target.summaryCard = Utils.findRequiredViewAsType(source, R.id.cvDashboard, "field 'summaryCard'", CardView.class);
      target.netPayRecTitle = Utils.findRequiredViewAsType(source, R.id.netPayRecTitle, "field 'netPayRecTitle'", TextView.class);
      target.totalText = Utils.findRequiredViewAsType(source, R.id.tv_Total, "field 'totalText'", TextView.class);
      target.pendingCountText = Utils.findRequiredViewAsType(source, R.id.tvPending, "field 'pendingCountText'", TextView.class);
      target.approvedCountText = Utils.findRequiredViewAsType(source, R.id.tvApproved, "field 'approvedCountText'", TextView.class);
      target.titleText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleText'", TextView.class);
      target.dateRangeText = Utils.findRequiredViewAsType(source, R.id.tv_DateRange, "field 'dateRangeText'", TextView.class);
      target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
      target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
      // The description names only the method, because no field receives this view.
      view = Utils.findRequiredView(source, R.id.layoutDashboard, "method 'onClick'");
      taxLayoutView = view;
      // The debouncing listener ignores repeated clicks that arrive before the current one is
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onClick(v);
      }
      });
   }

   @Override
   public void unbind() {
      DashboardFragmentTax target = this.target;
      // A second unbind throws here, since the first one set this.target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.taxAmountText = null;
      target.inputCreditText = null;
      target.summaryCard = null;
      target.netPayRecTitle = null;
      target.totalText = null;
      target.pendingCountText = null;
      target.approvedCountText = null;
      target.titleText = null;
      target.dateRangeText = null;
      target.divider = null;
      target.shimmerFrameLayout = null;

      // Removing the listener drops the anonymous class, which holds the fragment, from the view.
      taxLayoutView.setOnClickListener(null);
      taxLayoutView = null;
   }
}
