/*
 * Binds the toolbar and the filter text box into the activity's fields, and unbind clears them
 * again. Both lookups are required and throw if their id is absent.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ContactListActivity_ViewBinding implements Unbinder {
  private ContactListActivity target;

  public ContactListActivity_ViewBinding(ContactListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEditFilter = Utils.findRequiredViewAsType(source, R.id.mEditFilter, "field 'mEditFilter'", EditText.class);
  }

  @Override
  public void unbind() {
    ContactListActivity target = this.target;
    // A repeated unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mEditFilter = null;
  }
}
