package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the sync status screen's views. No click listeners are set here, including on retryBtn.
 */
public class LoginSyncActivity_ViewBinding implements Unbinder {
  private LoginSyncActivity target;

  public LoginSyncActivity_ViewBinding(LoginSyncActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or wrong type throws with the quoted field name.
    target.syncStatusTv = Utils.findRequiredViewAsType(source, R.id.syncStatusTv, "field 'syncStatusTv'", TextView.class);
    target.syncStatusTitle = Utils.findRequiredViewAsType(source, R.id.syncStatusTitle, "field 'syncStatusTitle'", TextView.class);
    target.noInternetTitle = Utils.findRequiredViewAsType(source, R.id.noInternetTitle, "field 'noInternetTitle'", TextView.class);
    target.noInternetDescription = Utils.findRequiredViewAsType(source, R.id.noInternetDescription, "field 'noInternetDescription'", TextView.class);
    target.internetConnectedLayout = Utils.findRequiredViewAsType(source, R.id.internetConnectedLayout, "field 'internetConnectedLayout'", RelativeLayout.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retryBtn, "field 'retryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LoginSyncActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.syncStatusTv = null;
    target.syncStatusTitle = null;
    target.noInternetTitle = null;
    target.noInternetDescription = null;
    target.internetConnectedLayout = null;
    target.retryBtn = null;
  }
}
