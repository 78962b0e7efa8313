/*
 * Binds WhatsNewActivity's toolbar and list from a source view into the activity's fields and
 * clears them on unbind; a second unbind throws.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class WhatsNewActivity_ViewBinding implements Unbinder {
  private WhatsNewActivity target;

  public WhatsNewActivity_ViewBinding(WhatsNewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The list comes from the id recycler_view and, like the toolbar, is optional, so recyclerView
    // is null if that id is missing.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'whatsNewRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WhatsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
