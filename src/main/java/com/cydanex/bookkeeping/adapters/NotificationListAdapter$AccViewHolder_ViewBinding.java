/*
 * Connects a notification row holder to the title, description and icon views in its row layout,
 * and clears those references again. The constructor stores the holder and fills its three fields
 * from the source view. unbind nulls them and may be called only once per binding.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class NotificationListAdapter$AccViewHolder_ViewBinding implements Unbinder {
  private NotificationListAdapter.AccViewHolder target;

  public NotificationListAdapter$AccViewHolder_ViewBinding(NotificationListAdapter.AccViewHolder target,
      View source) {
    this.target = target;

    target.notificationTitleTv = Utils.findRequiredViewAsType(source, R.id.notificationTitleTv, "field 'notificationTitleTv'", TextView.class);
    target.notificationDescriptionTv = Utils.findRequiredViewAsType(source, R.id.notificationDescriptionTv, "field 'notificationDescriptionTv'", TextView.class);
    target.notificationIcon = Utils.findRequiredViewAsType(source, R.id.notificationIcon, "field 'notificationIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListAdapter.AccViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTitleTv = null;
    target.notificationDescriptionTv = null;
    target.notificationIcon = null;
  }
}
