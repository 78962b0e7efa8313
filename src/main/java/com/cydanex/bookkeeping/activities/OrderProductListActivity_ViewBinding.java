/*
 * Connects an OrderProductListActivity to the views in its layout and sends clicks on two buttons
 * to the activity's onClick; unbind undoes both. The constructor finds each view in source by
 * resource id and stores it in a field of target. toolbar, recyclerView and selectedCountText are
 * optional and stay null when absent, while both buttons must exist. The two button views are also
 * kept here so unbind can remove their listeners.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OrderProductListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which uses that null to tell a repeated
   * call.
   */
  private OrderProductListActivity target;

  private View nextBtnView;

  private View selectAllView;

  public OrderProductListActivity_ViewBinding(OrderProductListActivity target, View source) {
    this.target = target;

    // Returns null when source has no view with this id and throws if the view is not a Toolbar;
    // the quoted text is only used in that exception's message.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerProduct, "field 'orderProductRV'", RecyclerView.class);
    View view;
    // Throws IllegalStateException if the id is missing, so a layout without this button fails at
    // bind time rather than on a click.
    view = Utils.findRequiredView(source, R.id.buttonContinueProduct, "field 'nextBtn' and method 'clickListener'");
    target.nextBtn = Utils.castView(view, R.id.buttonContinueProduct, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selectedCountText = Utils.findOptionalViewAsType(source, R.id.selectedOrderCount, "field 'itemCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_select_all, "field 'selectAllTv' and method 'clickListener'");
    target.selectAllButton = Utils.castView(view, R.id.button_select_all, "field 'selectAllTv'", TextView.class);
    selectAllView = view;
    // nextBtn and selectAllButton both route to onClick, so that method has to tell them apart
    // by the clicked view.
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
    OrderProductListActivity target = this.target;
    // A second unbind reaches this line and throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.nextBtn = null;
    target.selectedCountText = null;
    target.selectAllButton = null;

    // The anonymous listeners capture target, so removing them here drops the buttons' hold on the
    // activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
