package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the return product list screen and routes the next and select-all clicks to
 * ReturnProductListActivity's clickListener.
 */
public class ReturnProductListActivity_ViewBinding implements Unbinder {
  private ReturnProductListActivity target;

  private View nextBtnView;

  private View selectAllTvView;

  public ReturnProductListActivity_ViewBinding(final ReturnProductListActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.returnProductRV = Utils.findRequiredViewAsType(source, R.id.returnProductRV, "field 'returnProductRV'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'clickListener'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    // The view is kept so unbind can detach the listener after nulling nextBtn on the activity.
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share this method, so it must dispatch on v's id.
        target.clickListener(v);
      }
    });
    // The lookup order is free; itemCountTv sits between the two clickable views without effect.
    target.itemCountTv = Utils.findRequiredViewAsType(source, R.id.itemCountTv, "field 'itemCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectAllTv, "field 'selectAllTv' and method 'clickListener'");
    target.selectAllTv = Utils.castView(view, R.id.selectAllTv, "field 'selectAllTv'", TextView.class);
    selectAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.returnProductRV = null;
    target.nextBtn = null;
    target.itemCountTv = null;
    target.selectAllTv = null;

    // Detaching the listeners drops the captured activity reference held by each anonymous class.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    selectAllTvView.setOnClickListener(null);
    selectAllTvView = null;
  }
}
