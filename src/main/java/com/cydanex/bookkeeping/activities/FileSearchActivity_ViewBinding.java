/*
 * Binds the file search screen's toolbar, button, empty-state layout and result list into the
 * activity and clears them on unbind. It attaches no listeners, so showing the empty state and
 * handling the button are left to the activity.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class FileSearchActivity_ViewBinding implements Unbinder {
  private FileSearchActivity target;

  public FileSearchActivity_ViewBinding(FileSearchActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // openFolderButton is bound as a field only, and no listener is attached here.
    target.openFolderButton = Utils.findRequiredViewAsType(source, R.id.didNotFindTextView, "field 'openFolderButton'", Button.class);
    target.emptyStateLayout = Utils.findRequiredViewAsType(source, R.id.emptyStateLayout, "field 'emptyStateLayout'", LinearLayout.class);
    // The RecyclerView is looked up under the id listView; the id, not the field name, picks the
    // view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FileSearchActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.openFolderButton = null;
    target.emptyStateLayout = null;
    target.recyclerView = null;
  }
}
