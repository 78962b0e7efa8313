/*
 * Binds the toolbar, a start button, a progress bar and a RecyclerView into
 * SyncDetailedViewActivity and clears them on unbind. No click listener is set on startSyncBtn
 * here. For all four views, the field name, the id and the message name agree.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SyncDetailedViewActivity_ViewBinding implements Unbinder {
  private SyncDetailedViewActivity target;

  public SyncDetailedViewActivity_ViewBinding(SyncDetailedViewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.startSyncBtn = Utils.findRequiredViewAsType(source, R.id.startSyncBtn, "field 'startSyncBtn'", Button.class);
    // syncProgressBar must be a ProgressBar; any other view type at that id fails here with
    // IllegalStateException.
    target.syncProgressBar = Utils.findRequiredViewAsType(source, R.id.syncProgressBar, "field 'syncProgressBar'", ProgressBar.class);
    target.syncDetailRv = Utils.findRequiredViewAsType(source, R.id.syncDetailRv, "field 'syncDetailRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncDetailedViewActivity target = this.target;
    // A second unbind throws, because this.target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.startSyncBtn = null;
    target.syncProgressBar = null;
    target.syncDetailRv = null;
  }
}
