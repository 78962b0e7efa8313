/*
 * Binds the file chooser activity's toolbar from its layout and nulls it on unbind; the lookup
 * throws if the toolbar id is absent or its view is not a Toolbar.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class FileChooserActivity_ViewBinding implements Unbinder {
  private FileChooserActivity target;

  public FileChooserActivity_ViewBinding(FileChooserActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FileChooserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a second call hit the exception above.
    this.target = null;

    target.toolbar = null;
  }
}
