/*
 * Binds CashFlowActivity's list, empty-state text, balance and date labels, the expand/collapse
 * row and an overlay view from source. The row gets a debouncing listener that forwards to
 * onClick. Its view is also kept here so unbind can detach that listener after nulling the
 * activity field. A second unbind throws IllegalStateException.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds CashFlowActivity's views. Only the expand/collapse row has a click listener, and it goes
 * to onClick.
 */
public class CashFlowActivity_ViewBinding implements Unbinder {
  private CashFlowActivity target;

  private View expandCollapseView;

  public CashFlowActivity_ViewBinding(final CashFlowActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.expandableList = Utils.findRequiredViewAsType(source, R.id.expandableList, "field 'expandableList'", ExpandableListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    target.balanceView = Utils.findRequiredViewAsType(source, R.id.balanceView, "field 'balanceView'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    // The id is expandCollapseRl while the field is spelled expandCollaspRl. The field name here
    // has to stay as the activity declares it.
    view = Utils.findRequiredView(source, R.id.expandCollapseRl, "field 'expandCollaspRl' and method 'onClick'");
    target.expandCollaspRl = Utils.castView(view, R.id.expandCollapseRl, "field 'expandCollaspRl'", RelativeLayout.class);
    expandCollapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toggleText = Utils.findRequiredViewAsType(source, R.id.toggleText, "field 'toggleText'", TextView.class);
    // No view class is given, so this is a plain View lookup with no cast, and any view type under
    // that id is accepted.
    target.blackTransparentLayout = Utils.findRequiredView(source, R.id.blackTransparentLayout, "field 'blackTransparentLayout'");
  }

  @Override
  public void unbind() {
    CashFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.expandableList = null;
    target.emptyView = null;
    target.balanceView = null;
    target.dateTv = null;
    target.expandCollaspRl = null;
    target.toggleText = null;
    target.blackTransparentLayout = null;

    // expandCollapseView is used because target.expandCollaspRl was just set to null above.
    expandCollapseView.setOnClickListener(null);
    expandCollapseView = null;
  }
}
