/*
 * Binds the purchase return invoice views into the activity and routes taps on bottomActionView to
 * the activity's onClick through a debouncing listener. The constructor stores the views and the
 * listener. unbind nulls the fields and then detaches the listener through the view reference kept
 * here, and it may run only once.
 */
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

public class PurchaseReturnInvoiceActivity_ViewBinding implements Unbinder {
  private PurchaseReturnInvoiceActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's own bottomActionView field has
   * already been nulled.
   */
  private View tvMakeInvoiceView;

  public PurchaseReturnInvoiceActivity_ViewBinding(final PurchaseReturnInvoiceActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'contentLayout'", ConstraintLayout.class);
    View view;
    // The view is looked up once and then used for both the field and the listener, so both refer
    // to the same object.
    view = Utils.findRequiredView(source, R.id.bottomActionView, "field 'bottomActionView' and method 'onClick'");
    target.bottomActionView = Utils.castView(view, R.id.bottomActionView, "field 'bottomActionView'", TextView.class);
    tvMakeInvoiceView = view;
    // After a click is handled, DebouncingOnClickListener drops further clicks on any view that
    // uses this listener class until a posted runnable re-enables them, so a quick double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseReturnInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.contentLayout = null;
    target.bottomActionView = null;

    // The listener captures target, so removing it stops the view from keeping the activity
    // reachable after unbind.
    tvMakeInvoiceView.setOnClickListener(null);
    tvMakeInvoiceView = null;
  }
}
