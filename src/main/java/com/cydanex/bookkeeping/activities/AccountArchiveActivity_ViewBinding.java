/*
 * Looks up three required views in the source view, stores them in the activity's fields, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws if a view id is missing or has
 * the wrong type.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class AccountArchiveActivity_ViewBinding implements Unbinder {
  private AccountArchiveActivity target;

  public AccountArchiveActivity_ViewBinding(AccountArchiveActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameView'", TextView.class);
    target.supportContactLayout = Utils.findRequiredViewAsType(source, R.id.contactSupportLayout, "field 'supportContactLayout'", LinearLayout.class);
  }

  public void unbind() {
    AccountArchiveActivity target = this.target;
    // The target reference is nulled before the fields are, so unbind can run only once; a second
    // call finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.userNameView = null;
    target.supportContactLayout = null;
  }
}
