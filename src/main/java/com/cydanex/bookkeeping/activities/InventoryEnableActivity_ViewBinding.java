/*
 * Binds the inventory enable screen's list, empty-state and message views into the activity and
 * routes taps on two controls to its onClick through debounced listeners. unbind nulls the fields,
 * then detaches both listeners using references that this binding keeps itself.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class InventoryEnableActivity_ViewBinding implements Unbinder {
  private InventoryEnableActivity target;

  private View nextBtnView;

  /**
   * Needed because addNewSaleFab has no field on the activity; without this reference unbind could
   * not detach its listener.
   */
  private View addNewSaleFabView;

  public InventoryEnableActivity_ViewBinding(final InventoryEnableActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.productListRV = Utils.findRequiredViewAsType(source, R.id.productListRV, "field 'productListRV'", RecyclerView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
    // castView checks that the view already found is a Button and throws IllegalStateException
    // otherwise.
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up as a plain View, so any widget type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.addNewSaleFab, "method 'onClick'");
    addNewSaleFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both controls share onClick, so the activity must branch on the view id.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryEnableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.noItemLL = null;
    target.productListRV = null;
    target.messageTv = null;
    target.descriptionTv = null;
    target.nextBtn = null;

    // Detaching still works after the fields are cleared because this binding holds its own view
    // references.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    addNewSaleFabView.setOnClickListener(null);
    addNewSaleFabView = null;
  }
}
