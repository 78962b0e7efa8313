/*
 * Looks up six views of an order list screen inside source and stores them in OrderListFragment's
 * fields; unbind clears those fields again. No click listeners are attached, so there is nothing
 * to detach.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view is not of the requested type.
    target.orderListRV = Utils.findRequiredViewAsType(source, R.id.orderListRV, "field 'orderListRV'", RecyclerView.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.noOrderIv = Utils.findRequiredViewAsType(source, R.id.noOrderIv, "field 'noOrderIv'", ImageView.class);
    target.noOrderTitle = Utils.findRequiredViewAsType(source, R.id.noOrderTitle, "field 'noOrderTitle'", TextView.class);
    target.noOrderDesc = Utils.findRequiredViewAsType(source, R.id.noOrderDesc, "field 'noOrderDesc'", TextView.class);
    target.filterByTitleTv = Utils.findRequiredViewAsType(source, R.id.filterByTitleTv, "field 'filterByTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // Clearing target first makes any later unbind throw here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderListRV = null;
    target.noItemLL = null;
    target.noOrderIv = null;
    target.noOrderTitle = null;
    target.noOrderDesc = null;
    target.filterByTitleTv = null;
  }
}
