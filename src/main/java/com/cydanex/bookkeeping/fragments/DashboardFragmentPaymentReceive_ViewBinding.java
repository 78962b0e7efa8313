/*
 * Binds a DashboardFragmentPaymentReceive to its layout with Butter Knife. The constructor fills
 * six TextViews (balance receivable, payment received, date range hint, receivable amount, payable
 * amount and as-of date) plus the shimmer layout. It then attaches debounced click listeners to
 * the payment layout and the receivable/payable layout, each forwarding the tapped view to
 * target.onClick. unbind nulls every field, detaches both listeners and clears target, so it works
 * only once.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class DashboardFragmentPaymentReceive_ViewBinding implements Unbinder {
  private DashboardFragmentPaymentReceive target;

  /**
   * The payment layout, held so unbind can detach its listener.
   */
  private View view7f09076c;

  /**
   * The receivable/payable layout, held for the same reason.
   */
  private View view7f09077a;

  public DashboardFragmentPaymentReceive_ViewBinding(
      final DashboardFragmentPaymentReceive target, View source) {
    this.target = target;

    View view;
    // The quoted names feed only the error thrown for a missing view. The field on the left is the
    // one that gets set.
    target.balanceReceivableText = Utils.findRequiredViewAsType(source, R.id.balanceReceivableText, "field 'paymentReceiveAmountTv'", TextView.class);
    target.paymentReceivedText = Utils.findRequiredViewAsType(source, R.id.paymentReceivedText, "field 'paymentPaidAmountTv'", TextView.class);
    target.dateRangeHintText = Utils.findRequiredViewAsType(source, R.id.dateRangeHintText, "field 'paymentAsOfTitle'", TextView.class);
    target.receivableAmountText = Utils.findRequiredViewAsType(source, R.id.receivableAmountText, "field 'netReceivableAmountTv'", TextView.class);
    target.payableAmountText = Utils.findRequiredViewAsType(source, R.id.payableAmountText, "field 'netPayableAmountTv'", TextView.class);
    target.asOfDateText = Utils.findRequiredViewAsType(source, R.id.asOfDateText, "field 'receivableAsOfTitle'", TextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // Neither clickable layout is stored on target; each is reachable only through these holders.
    view = Utils.findRequiredView(source, R.id.paymentLayout, "method 'onClick'");
    view7f09076c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Reusing the local view is safe because the previous view is already stored in its own field.
    view = Utils.findRequiredView(source, R.id.paymentReceivablePayableLayout, "method 'onClick'");
    view7f09077a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragmentPaymentReceive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws at the check above.
    this.target = null;

    target.balanceReceivableText = null;
    target.paymentReceivedText = null;
    target.dateRangeHintText = null;
    target.receivableAmountText = null;
    target.payableAmountText = null;
    target.asOfDateText = null;
    target.shimmerFrameLayout = null;

    // Detaching the listeners stops taps from reaching the now-released target.
    view7f09076c.setOnClickListener(null);
    view7f09076c = null;
    view7f09077a.setOnClickListener(null);
    view7f09077a = null;
  }
}
