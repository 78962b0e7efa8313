package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds the views of OrderProductListActivity into its fields and wires two click listeners.
 * Everything it sets is undone by unbind, which may run only once.
 */
public class OrderProductListActivity_ViewBinding implements Unbinder {
  private OrderProductListActivity target;

  private View nextBtnView;

  private View selectAllView;

  public OrderProductListActivity_ViewBinding(OrderProductListActivity target, View source) {
    this.target = target;

    target.toolbar = binding.ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderProductRV = binding.ViewFinder.findViewAsType(source, R.id.orderProductRV, "field 'orderProductRV'", RecyclerView.class);
    View view;
    // The same View is stored in nextBtn and also kept in nextBtnView, so unbind can still detach
    // its listener after the activity's field is cleared.
    view = binding.ViewFinder.findView(source, R.id.nextBtn, "field 'nextBtn' and method 'clickListener'");
    target.nextBtn = binding.ViewFinder.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new binding.ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.itemCountTv = binding.ViewFinder.findViewAsType(source, R.id.itemCountTv, "field 'itemCountTv'", TextView.class);
    view = binding.ViewFinder.findView(source, R.id.selectAllTv, "field 'selectAllTv' and method 'clickListener'");
    target.selectAllTv = binding.ViewFinder.castView(view, R.id.selectAllTv, "field 'selectAllTv'", TextView.class);
    selectAllView = view;
    // nextBtn and selectAllTv both route to clickListener, so that method has to tell them apart
    // by the clicked view.
    view.setOnClickListener(new binding.ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.orderProductRV = null;
    target.nextBtn = null;
    target.itemCountTv = null;
    target.selectAllTv = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
