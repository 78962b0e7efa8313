/*
 * Stores the toolbar, select button, file list and cancel control in the activity, and routes
 * select and cancel clicks through debounced listeners into the same onClick. unbind nulls the
 * activity's four fields, then detaches both listeners. The file list is only referenced here; its
 * adapter and contents are left to the activity.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the Drive file list and its select and cancel controls, both routed to onClick.
 */
public class DriveFileListActivity_ViewBinding implements Unbinder {
  private DriveFileListActivity target;

  /**
   * Holds the same view as selectButton, kept apart so unbind can remove its listener.
   */
  private View selectClickView;

  private View cancelClickView;

  public DriveFileListActivity_ViewBinding(final DriveFileListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Found once, then cast to TextView for selectButton. castView throws if the view is another
    // type.
    selectClickView = Utils.findRequiredView(source, R.id.select_btn, "field 'selectButton' and method 'onClick'");
    target.selectButton = Utils.castView(selectClickView, R.id.select_btn, "field 'selectButton'", TextView.class);
    selectClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onClick must branch on clickedView's id to tell select from cancel.
        target.onClick(clickedView);
      }
    });
    // A plain reference; no listener is attached to the list here.
    target.fileRecyclerView = Utils.findRequiredViewAsType(source, R.id.file_list_recyclerview, "field 'fileRecyclerView'", RecyclerView.class);
    cancelClickView = Utils.findRequiredView(source, R.id.cancelClick, "field 'cancelClick' and method 'onClick'");
    target.cancelClick = Utils.castView(cancelClickView, R.id.cancelClick, "field 'cancelClick'", TextView.class);
    cancelClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DriveFileListActivity target = this.target;
    // Throws if unbind is called again, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.selectButton = null;
    target.fileRecyclerView = null;
    target.cancelClick = null;

    // The listeners capture the activity, so removing them stops the views from calling into it
    // after unbind.
    selectClickView.setOnClickListener(null);
    selectClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
