/*
 * Binds six views of the user switching screen into SwitchUserListActivity and nulls them on
 * unbind. No listeners are set. For five of the six, the name quoted in failure messages differs
 * from the field name, so a binding error may name something other than the code.
 */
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

  public SwitchUserListActivity_ViewBinding(SwitchUserListActivity target, View source) {
    this.target = target;

    // The failure message says switchUserListRV for the field recyclerView, which comes from id
    // recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'switchUserListRV'", RecyclerView.class);
    // Failure messages use the name llAddUser, not the field name addUserButton or the id
    // addUserButton.
    target.addUserButton = Utils.findRequiredViewAsType(source, R.id.addUserButton, "field 'llAddUser'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // refreshLayout, pendingPurchaseLayout and mainLayout must all be LinearLayouts. Their
    // messages quote ll_upload, ll_purchase_upload_screen and ll_switch_user_screen.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'll_upload'", LinearLayout.class);
    target.pendingPurchaseLayout = Utils.findRequiredViewAsType(source, R.id.pendingPurchaseLayout, "field 'll_purchase_upload_screen'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'll_switch_user_screen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchUserListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addUserButton = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.pendingPurchaseLayout = null;
    target.mainLayout = null;
  }
}
