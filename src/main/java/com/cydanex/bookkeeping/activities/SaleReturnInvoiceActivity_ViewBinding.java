/*
 * Binds four layout views and a filterIcon TextView into SaleReturnInvoiceActivity, and routes
 * clicks on filterIcon to the activity's onClick. The clicked view is also kept in makeInvoiceView
 * so that unbind can detach its listener. unbind may run once; after it, the activity fields are
 * null and the icon no longer reaches the activity.
 */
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
   * Holds the view found for id filterIcon, so that unbind can remove the listener set on it.
   */
  private View makeInvoiceView;

  public SaleReturnInvoiceActivity_ViewBinding(SaleReturnInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.emptyContainer, "field 'emptyContainer'", LinearLayout.class);
    target.allListData = Utils.findRequiredViewAsType(source, R.id.listWithData, "field 'allListData'", ConstraintLayout.class);
    // The view is looked up once as a plain View and then cast to TextView for the field, so the
    // same instance serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.filterIcon, "field 'filterIcon' and method 'onClick'");
    target.filterIcon = Utils.castView(view, R.id.filterIcon, "field 'filterIcon'", TextView.class);
    makeInvoiceView = view;
    // The listener captures the constructor parameter target, so it keeps forwarding to the
    // activity after this.target is cleared. Only removing the listener in unbind stops that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    target.recyclerView = null;
    target.emptyContainer = null;
    target.allListData = null;
    target.filterIcon = null;

    // Clearing the listener removes the anonymous listener, and the activity it captured, from the
    // view.
    makeInvoiceView.setOnClickListener(null);
    makeInvoiceView = null;
  }
}
