/*
 * Looks up WebOptionActivity's views in a source view by id and stores them in the activity's
 * fields, then clears those fields on unbind. The constructor is the only place the fields are
 * set, and unbind releases them and may run only once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class WebOptionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private WebOptionActivity target;

  /**
   * Every lookup here is optional: an id missing from source leaves that field null instead of
   * throwing, so the activity has to null-check before use, while a view of the wrong type still
   * fails the cast.
   */
  public WebOptionActivity_ViewBinding(WebOptionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted text only feeds error messages, so it need not match the field name, as with
    // primaryButton here.
    target.primaryButton = Utils.findOptionalViewAsType(source, R.id.primaryButton , "field 'mBtnSubscription'", TextView.class);
    target.titleView = Utils.findOptionalViewAsType(source, R.id.titleView , "field 'txtSubscriptionDesc'", TextView.class);
    target.signInButton = Utils.findOptionalViewAsType(source, R.id.signInButton , "field 'mBtnLogin'", TextView.class);
    target.noteView = Utils.findOptionalViewAsType(source, R.id.noteView , "field 'txtSignInDesc'", TextView.class);
    target.infoView = Utils.findOptionalViewAsType(source, R.id.infoView , "field 'mBtnLoginDark'", TextView.class);
    target.registerButton = Utils.findOptionalViewAsType(source, R.id.registerButton , "field 'mBtnRegistration'", TextView.class);
    target.secondaryView = Utils.findOptionalViewAsType(source, R.id.secondaryView , "field 'txtRegistrationDesc'", TextView.class);
    target.descriptionView = Utils.findOptionalViewAsType(source, R.id.descriptionView , "field 'mTvMsg'", TextView.class);
    target.footerView = Utils.findOptionalViewAsType(source, R.id.footerView , "field 'mTvTitle'", TextView.class);
    // The failure message keeps the name iv_logo; the field is defaultIcon. Renaming the
    // field or the id must keep this pairing.
    target.defaultIcon = Utils.findOptionalViewAsType(source, R.id.defaultIcon , "field 'iv_logo'", ImageView.class);
    target.activeIcon = Utils.findOptionalViewAsType(source, R.id.activeIcon , "field 'iv_error'", ImageView.class);
    target.buttonsLayout = Utils.findOptionalViewAsType(source, R.id.buttonsLayout, "field 'll_contact_support'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebOptionActivity target = this.target;
    // A second unbind throws rather than silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null the activity must not touch its views until it is bound again.
    target.toolbar = null;
    target.primaryButton = null;
    target.titleView = null;
    target.signInButton = null;
    target.noteView = null;
    target.infoView = null;
    target.registerButton = null;
    target.secondaryView = null;
    target.descriptionView = null;
    target.footerView = null;
    target.defaultIcon = null;
    target.activeIcon = null;
    target.buttonsLayout = null;
  }
}
