/*
 * Binds the views of the sale and purchase dashboard layout into the fields of
 * DashboardFragmentSalePurchase and sends clicks on the sales and purchase panels to the
 * fragment's onClick. The constructor looks up every view in the given root and fails if any id is
 * missing. unbind later clears the same fields and both listeners. Each binding object can be
 * unbound once, and the fragment's fields stay null from then on until a new binding is made.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class DashboardFragmentSalePurchase_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private DashboardFragmentSalePurchase target;

  /**
   * Both click views are held only for unbind and are not read anywhere else in this class.
   */
  private View saleLayoutView;

  private View purchaseLayoutView;

  /**
   * The source must be the inflated root that holds every id below. Lookups run in order, and the
   * first missing or wrongly typed view stops the constructor with an exception, leaving the
   * earlier fields already set.
   */
  public DashboardFragmentSalePurchase_ViewBinding(final DashboardFragmentSalePurchase target,
      View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the exception message when the view is missing; it does not
    // affect which view is found.
    target.saleAmountText = Utils.findRequiredViewAsType(source, R.id.sale_amount_text, "field 'totalSaleAmountTv'", TextView.class);
    target.paidSaleCountText = Utils.findRequiredViewAsType(source, R.id.paid_sale_count_text, "field 'salePaidTv'", TextView.class);
    target.unpaidInvoiceCountText = Utils.findRequiredViewAsType(source, R.id.unpaid_invoice_count_text, "field 'saleUnpaidTv'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.sales_label, "field 'invoiceTitle'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.paid_sales_subtitle, "field 'salePaid'", TextView.class);
    target.footerText = Utils.findRequiredViewAsType(source, R.id.sales_header_footer_text, "field 'unpaidInvoiceLabel'", TextView.class);
    target.invoiceStatusLayout = Utils.findRequiredViewAsType(source, R.id.invoice_status_relative_layout, "field 'salePaidUnpaidLayout'", RelativeLayout.class);
    // One view is both the salesLayout field and the click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.sales_layout, "field 'saleLayout' and method 'onClick'");
    target.salesLayout = Utils.castView(view, R.id.sales_layout, "field 'saleLayout'", RelativeLayout.class);
    saleLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a fast double tap calls onClick once. Both panels share the fragment's onClick,
    // which gets the clicked view and so can tell the panels apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.purchaseAmountText = Utils.findRequiredViewAsType(source, R.id.purchase_amount_text, "field 'totalPurchaseAmountTv'", TextView.class);
    target.paidPurchaseCountText = Utils.findRequiredViewAsType(source, R.id.paid_purchase_count_text, "field 'purchasePaidTv'", TextView.class);
    target.unpaidPurchaseCountText = Utils.findRequiredViewAsType(source, R.id.unpaid_purchase_count_text, "field 'purchaseUnpaidTv'", TextView.class);
    target.orderSubtitleText = Utils.findRequiredViewAsType(source, R.id.order_sales_subtitle, "field 'purchaseTitle'", TextView.class);
    target.orderFooterText = Utils.findRequiredViewAsType(source, R.id.purchase_header_footer_text, "field 'purchasePaid'", TextView.class);
    target.orderTotalText = Utils.findRequiredViewAsType(source, R.id.total_orders, "field 'unpaidInvPur'", TextView.class);
    target.paymentTrackingLayout = Utils.findRequiredViewAsType(source, R.id.payment_tracking_relative_layout, "field 'purchasePaidUnpaidLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.purchase_layout, "field 'purchaseLayout' and method 'onClick'");
    target.purchaseLayout = Utils.castView(view, R.id.purchase_layout, "field 'purchaseLayout'", RelativeLayout.class);
    purchaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider is bound as a plain View, with no type cast.
    target.divider = Utils.findRequiredView(source, R.id.view_between_invoice_trackings, "field 'salePurchaseMiddleView'");
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    DashboardFragmentSalePurchase target = this.target;
    // this.target is cleared first, so any later call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are all null, so fragment code that
    // touches them after unbind gets a NullPointerException.
    target.saleAmountText = null;
    target.paidSaleCountText = null;
    target.unpaidInvoiceCountText = null;
    target.headerText = null;
    target.subtitleText = null;
    target.footerText = null;
    target.invoiceStatusLayout = null;
    target.salesLayout = null;
    target.purchaseAmountText = null;
    target.paidPurchaseCountText = null;
    target.unpaidPurchaseCountText = null;
    target.orderSubtitleText = null;
    target.orderFooterText = null;
    target.orderTotalText = null;
    target.paymentTrackingLayout = null;
    target.purchaseLayout = null;
    target.divider = null;
    target.shimmerFrameLayout = null;

    // The stored references are used here because target.salesLayout and target.purchaseLayout are
    // already null.
    saleLayoutView.setOnClickListener(null);
    saleLayoutView = null;
    purchaseLayoutView.setOnClickListener(null);
    purchaseLayoutView = null;
  }
}
