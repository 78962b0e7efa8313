/*
 * Finds the return product list's toolbar, recycler, proceed button, selection count and
 * select-all toggle, and stores them in ReturnProductListActivity. The two clickable views are
 * also kept in this binding's own fields. That lets unbind null the activity's fields first and
 * then remove both listeners. unbind may run once and throws on a second call.
 */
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
 * ReturnProductListActivity's onClick.
 */
public class ReturnProductListActivity_ViewBinding implements Unbinder {
  private ReturnProductListActivity target;

  /**
   * This is the same view as proceedButton. It is kept here because unbind nulls the activity's
   * field before removing the listener.
   */
  private View nextBtnView;

  /**
   * This is the same view as selectToggleText, kept for the same reason, so unbind can detach its
   * listener.
   */
  private View selectAllTvView;

  public ReturnProductListActivity_ViewBinding(final ReturnProductListActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'returnProductRV'", RecyclerView.class);
    View view;
    // The untyped lookup followed by castView keeps the plain View for the listener and the saved
    // reference, while the field gets the Button type.
    view = Utils.findRequiredView(source, R.id.proceed_btn, "field 'nextBtn' and method 'clickListener'");
    target.proceedButton = Utils.castView(view, R.id.proceed_btn, "field 'nextBtn'", Button.class);
    // The view is kept so unbind can detach the listener after nulling proceedButton on the activity.
    nextBtnView = view;
    // The anonymous listener captures target, which is why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookup order is free; selectedCountText sits between the two clickable views without effect.
    target.selectedCountText = Utils.findRequiredViewAsType(source, R.id.selected_count_text, "field 'itemCountTv'", TextView.class);
    // The select-all toggle is cast to TextView and wired the same way as the proceed button, so
    // both clicks reach the same onClick.
    view = Utils.findRequiredView(source, R.id.toggle_select_all, "field 'selectAllTv' and method 'clickListener'");
    target.selectToggleText = Utils.castView(view, R.id.toggle_select_all, "field 'selectAllTv'", TextView.class);
    selectAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnProductListActivity target = this.target;
    // A second call fails here because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field resets come first. The listeners captured target, so they still reach the activity
    // until they are removed below.
    target.toolbar = null;
    target.recyclerView = null;
    target.proceedButton = null;
    target.selectedCountText = null;
    target.selectToggleText = null;

    // Removing the listeners stops the views from holding the activity through the captured target
    // after unbind.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    selectAllTvView.setOnClickListener(null);
    selectAllTvView = null;
  }
}
