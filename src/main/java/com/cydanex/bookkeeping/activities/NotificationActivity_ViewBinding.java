/*
 * Fills the notification screen's toolbar, list and empty placeholder into the activity's fields
 * and nulls them on unbind, which throws if it is called a second time.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.notificationList = Utils.findRequiredViewAsType(source, R.id.notificationRecycler, "field 'notificationRv'", RecyclerView.class);
    // The placeholder must be a LinearLayout under emptyView, or the lookup throws.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'noItemLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.notificationList = null;
    target.emptyView = null;
  }
}
