package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SwitchUserListActivity_ViewBinding implements Unbinder {
  private SwitchUserListActivity target;

  /**
   * Six required views, looked up in order. The first missing or mistyped one throws, and the
   * fields after it stay unset.
   */
  public SwitchUserListActivity_ViewBinding(SwitchUserListActivity target, View source) {
    this.target = target;

    target.switchUserListRV = Utils.findRequiredViewAsType(source, R.id.switchUserListRV, "field 'switchUserListRV'", RecyclerView.class);
    // The field name llAddUser differs from the id ll_add_user. Failure messages use the field
    // name.
    target.llAddUser = Utils.findRequiredViewAsType(source, R.id.ll_add_user, "field 'llAddUser'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_upload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'll_upload'", LinearLayout.class);
    target.ll_purchase_upload_screen = Utils.findRequiredViewAsType(source, R.id.ll_purchase_upload_screen, "field 'll_purchase_upload_screen'", LinearLayout.class);
    target.ll_switch_user_screen = Utils.findRequiredViewAsType(source, R.id.ll_switch_user_screen, "field 'll_switch_user_screen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchUserListActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchUserListRV = null;
    target.llAddUser = null;
    target.toolbar = null;
    target.ll_upload = null;
    target.ll_purchase_upload_screen = null;
    target.ll_switch_user_screen = null;
  }
}
