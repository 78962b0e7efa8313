/*
 * Finds the file name, creation date and clickable container views of a backup list row by id and
 * assigns them to the holder. unbind nulls them and throws if bindings were already cleared.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class CloudBackupFileListAdapter$BackupViewHolder_ViewBinding implements Unbinder {
  private CloudBackupFileListAdapter.BackupViewHolder target;

  public CloudBackupFileListAdapter$BackupViewHolder_ViewBinding(
      CloudBackupFileListAdapter.BackupViewHolder target, View source) {
    this.target = target;

    // This runs before the holder's constructor sets the click listener on driveParentItem, which
    // needs that field filled.
    target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.fileNameTv, "field 'fileNameTv'", TextView.class);
    target.createdDateTv = Utils.findRequiredViewAsType(source, R.id.createdDateTv, "field 'createdDateTv'", TextView.class);
    target.driveParentItem = Utils.findRequiredViewAsType(source, R.id.driveParentItem, "field 'driveParentItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CloudBackupFileListAdapter.BackupViewHolder target = this.target;
    // The first unbind nulls target, so any repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileNameTv = null;
    target.createdDateTv = null;
    target.driveParentItem = null;
  }
}
