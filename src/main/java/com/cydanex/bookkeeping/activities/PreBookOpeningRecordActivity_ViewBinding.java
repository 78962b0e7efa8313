/*
 * Binds the optional toolbar and list of a PreBookOpeningRecordActivity, each left null if its id
 * is missing. unbind clears both and throws on a repeated call.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PreBookOpeningRecordActivity_ViewBinding implements Unbinder {
  private PreBookOpeningRecordActivity target;

  public PreBookOpeningRecordActivity_ViewBinding(PreBookOpeningRecordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if the view under recyclerView is not a RecyclerView; the adapter and layout are left
    // to the activity.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreBookOpeningRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
