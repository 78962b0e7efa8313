package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the fragment's sale and purchase views into its fields and sends clicks on both cards to
 * target.onClick. unbind undoes both.
 */
public class DashboardFragmentSalePurchase_ViewBinding implements Unbinder {
  private DashboardFragmentSalePurchase target;

  /**
   * The click views are kept here so unbind can still remove their listeners after the target's
   * fields are set to null.
   */
  private View saleLayoutView;

  private View purchaseLayoutView;

  /**
   * Every lookup is required. A missing id or a view of the wrong type throws while binding, and
   * the message names the field.
   */
  public DashboardFragmentSalePurchase_ViewBinding(final DashboardFragmentSalePurchase target,
      View source) {
    this.target = target;

    View view;
    target.totalSaleAmountTv = Utils.findRequiredViewAsType(source, R.id.totalSaleAmountTv, "field 'totalSaleAmountTv'", TextView.class);
    target.salePaidTv = Utils.findRequiredViewAsType(source, R.id.salePaidTv, "field 'salePaidTv'", TextView.class);
    target.saleUnpaidTv = Utils.findRequiredViewAsType(source, R.id.saleUnpaidTv, "field 'saleUnpaidTv'", TextView.class);
    target.invoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoiceTitle, "field 'invoiceTitle'", TextView.class);
    target.salePaid = Utils.findRequiredViewAsType(source, R.id.salePaid, "field 'salePaid'", TextView.class);
    target.unpaidInvoiceLabel = Utils.findRequiredViewAsType(source, R.id.unpaidInvoiceLabel, "field 'unpaidInvoiceLabel'", TextView.class);
    target.salePaidUnpaidLayout = Utils.findRequiredViewAsType(source, R.id.salePaidUnpaidLayout, "field 'salePaidUnpaidLayout'", RelativeLayout.class);
    // One view is both the saleLayout field and the click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.saleLayout, "field 'saleLayout' and method 'onClick'");
    target.saleLayout = Utils.castView(view, R.id.saleLayout, "field 'saleLayout'", RelativeLayout.class);
    saleLayoutView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.totalPurchaseAmountTv = Utils.findRequiredViewAsType(source, R.id.totalPurchaseAmountTv, "field 'totalPurchaseAmountTv'", TextView.class);
    target.purchasePaidTv = Utils.findRequiredViewAsType(source, R.id.purchasePaidTv, "field 'purchasePaidTv'", TextView.class);
    target.purchaseUnpaidTv = Utils.findRequiredViewAsType(source, R.id.purchaseUnpaidTv, "field 'purchaseUnpaidTv'", TextView.class);
    target.purchaseTitle = Utils.findRequiredViewAsType(source, R.id.purchaseTitle, "field 'purchaseTitle'", TextView.class);
    target.purchasePaid = Utils.findRequiredViewAsType(source, R.id.purchasePaid, "field 'purchasePaid'", TextView.class);
    target.unpaidInvPur = Utils.findRequiredViewAsType(source, R.id.unpaidInvPur, "field 'unpaidInvPur'", TextView.class);
    target.purchasePaidUnpaidLayout = Utils.findRequiredViewAsType(source, R.id.purchasePaidUnpaidLayout, "field 'purchasePaidUnpaidLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.purchaseLayout, "field 'purchaseLayout' and method 'onClick'");
    target.purchaseLayout = Utils.castView(view, R.id.purchaseLayout, "field 'purchaseLayout'", RelativeLayout.class);
    purchaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.salePurchaseMiddleView = Utils.findRequiredView(source, R.id.salePurchaseMiddleView, "field 'salePurchaseMiddleView'");
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    DashboardFragmentSalePurchase target = this.target;
    // A second unbind throws. target is cleared before the fields, so every later call fails this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalSaleAmountTv = null;
    target.salePaidTv = null;
    target.saleUnpaidTv = null;
    target.invoiceTitle = null;
    target.salePaid = null;
    target.unpaidInvoiceLabel = null;
    target.salePaidUnpaidLayout = null;
    target.saleLayout = null;
    target.totalPurchaseAmountTv = null;
    target.purchasePaidTv = null;
    target.purchaseUnpaidTv = null;
    target.purchaseTitle = null;
    target.purchasePaid = null;
    target.unpaidInvPur = null;
    target.purchasePaidUnpaidLayout = null;
    target.purchaseLayout = null;
    target.salePurchaseMiddleView = null;
    target.shimmerFrameLayout = null;

    // The stored references are used here because target.saleLayout and target.purchaseLayout are
    // already null.
    saleLayoutView.setOnClickListener(null);
    saleLayoutView = null;
    purchaseLayoutView.setOnClickListener(null);
    purchaseLayoutView = null;
  }
}
