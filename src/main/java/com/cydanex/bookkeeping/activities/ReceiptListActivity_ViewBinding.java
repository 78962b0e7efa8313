/*
 * Binds the receipt list screen's views into the activity and sends taps on
 * enableReceiptCreationBT to the activity's onViewClick through a debounced listener. That view is
 * also kept in enableReceiptView, which unbind uses to detach the listener after nulling the
 * activity's fields. unbind can run only once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReceiptListActivity_ViewBinding implements Unbinder {
  private ReceiptListActivity target;

  private View enableReceiptView;

  public ReceiptListActivity_ViewBinding(final ReceiptListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.receiptListRV = Utils.findRequiredViewAsType(source, R.id.receiptListRV, "field 'receiptListRV'", RecyclerView.class);
    // The id receiptGenerationNotifyLL must name a RelativeLayout in the layout; any other class
    // makes the cast fail with IllegalStateException.
    target.receiptGenerationNotifyLL = Utils.findRequiredViewAsType(source, R.id.receiptGenerationNotifyLL, "field 'receiptGenerationNotifyLL'", RelativeLayout.class);
    View view;
    // The enable button is a TextView, and one lookup gives the view used for both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.enableReceiptCreationBT, "field 'enableReceiptCreationBT' and method 'onViewClick'");
    target.enableReceiptCreationBT = Utils.castView(view, R.id.enableReceiptCreationBT, "field 'enableReceiptCreationBT'", TextView.class);
    enableReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
    target.filterByTitleTv = Utils.findRequiredViewAsType(source, R.id.filterByTitleTv, "field 'filterByTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.receiptListRV = null;
    target.receiptGenerationNotifyLL = null;
    target.enableReceiptCreationBT = null;
    target.noItemLL = null;
    target.tv_empty_msg = null;
    target.filterByTitleTv = null;

    // Detaching the listener, which captures target, stops the view from holding the activity
    // after unbind.
    enableReceiptView.setOnClickListener(null);
    enableReceiptView = null;
  }
}
