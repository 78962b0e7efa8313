/*
 * Binds the toolbar and three text views of a PayPalHelpActivity, all optional and left null when
 * their id is absent. unbind clears the same four fields.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class PayPalHelpActivity_ViewBinding implements Unbinder {
  private PayPalHelpActivity target;

  public PayPalHelpActivity_ViewBinding(PayPalHelpActivity target, View source) {
    this.target = target;

    // Utils is written fully qualified here because this file does not import it. Each lookup
    // throws if the found view has the wrong type.
    target.toolbar = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleView = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.title_tv, "field 'titleView'", TextView.class);
    target.messageView = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.paypal_message_tv, "field 'messageView'", TextView.class);
    target.linkView = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.link_tv, "field 'linkView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPalHelpActivity target = this.target;
    // Calling unbind again after it has run throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleView = null;
    target.messageView = null;
    target.linkView = null;
  }
}
