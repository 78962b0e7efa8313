package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the invoice list screen. tvMakeInvoice both fills a field and forwards taps to
 * clickListener.
 */
public class PurchaseReturnInvoiceActivity_ViewBinding implements Unbinder {
  private PurchaseReturnInvoiceActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's own tvMakeInvoice field has
   * already been nulled.
   */
  private View tvMakeInvoiceView;

  public PurchaseReturnInvoiceActivity_ViewBinding(final PurchaseReturnInvoiceActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.invoiceListRv = Utils.findRequiredViewAsType(source, R.id.invoiceListRv, "field 'invoiceListRv'", RecyclerView.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.invoiceListRvCL = Utils.findRequiredViewAsType(source, R.id.invoiceListRvCL, "field 'invoiceListRvCL'", ConstraintLayout.class);
    View view;
    // One lookup serves both the field and the listener. The description names both uses, so the
    // error for a missing view covers either.
    view = Utils.findRequiredView(source, R.id.tvMakeInvoice, "field 'tvMakeInvoice' and method 'clickListener'");
    target.tvMakeInvoice = Utils.castView(view, R.id.tvMakeInvoice, "field 'tvMakeInvoice'", TextView.class);
    tvMakeInvoiceView = view;
    // The listener captures target, so this view keeps the activity reachable until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseReturnInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.invoiceListRv = null;
    target.noItemLL = null;
    target.invoiceListRvCL = null;
    target.tvMakeInvoice = null;

    tvMakeInvoiceView.setOnClickListener(null);
    tvMakeInvoiceView = null;
  }
}
