/*
 * Fills six views of the sync screen into the activity's fields and nulls them on unbind. It
 * attaches no listeners, so this binding does nothing with taps on retryButton.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class LoginSyncActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here means the bindings were already cleared.
   */
  private LoginSyncActivity target;

  /**
   * target is not final here because no anonymous listener captures it.
   */
  public LoginSyncActivity_ViewBinding(LoginSyncActivity target, View source) {
    this.target = target;

    target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.errorDetailText = Utils.findRequiredViewAsType(source, R.id.errorDetailText, "field 'errorDetailText'", TextView.class);
    target.internetConnectedLayout = Utils.findRequiredViewAsType(source, R.id.internetConnectedLayout, "field 'internetConnectedLayout'", RelativeLayout.class);
    // retryButton must be a Button under this id or the lookup throws IllegalStateException.
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retryButton, "field 'retryButton'", Button.class);
  }

  @Override
  public void unbind() {
    LoginSyncActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object remains.
    target.messageText = null;
    target.titleText = null;
    target.errorText = null;
    target.errorDetailText = null;
    target.internetConnectedLayout = null;
    target.retryButton = null;
  }
}
