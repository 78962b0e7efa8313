package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SaleReturnInvoiceActivity_ViewBinding implements Unbinder {
  private SaleReturnInvoiceActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's field has been nulled.
   */
  private View makeInvoiceView;

  public SaleReturnInvoiceActivity_ViewBinding(SaleReturnInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.invoiceListRv = Utils.findRequiredViewAsType(source, R.id.invoiceListRv, "field 'invoiceListRv'", RecyclerView.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.invoiceListRvCL = Utils.findRequiredViewAsType(source, R.id.invoiceListRvCL, "field 'invoiceListRvCL'", ConstraintLayout.class);
    // Fetched untyped first, so the same view can be cast into the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvMakeInvoice, "field 'tvMakeInvoice' and method 'clickListener'");
    target.tvMakeInvoice = Utils.castView(view, R.id.tvMakeInvoice, "field 'tvMakeInvoice'", TextView.class);
    makeInvoiceView = view;
    // The listener holds the constructor's target directly, not this.target, so clicks still reach
    // the activity until the listener is removed. Repeated clicks in quick succession are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleReturnInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.invoiceListRv = null;
    target.noItemLL = null;
    target.invoiceListRvCL = null;
    target.tvMakeInvoice = null;

    // Without this the view would keep the activity reachable through the listener.
    makeInvoiceView.setOnClickListener(null);
    makeInvoiceView = null;
  }
}
