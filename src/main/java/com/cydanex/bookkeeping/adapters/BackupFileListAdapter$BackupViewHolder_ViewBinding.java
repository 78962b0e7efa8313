/*
 * Connects the file name, created date and file size text fields of a
 * BackupFileListAdapter.BackupViewHolder to the views in its item layout. unbind nulls them again
 * and throws if the bindings were already cleared.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class BackupFileListAdapter$BackupViewHolder_ViewBinding implements Unbinder {
  private BackupFileListAdapter.BackupViewHolder target;

  public BackupFileListAdapter$BackupViewHolder_ViewBinding(
      BackupFileListAdapter.BackupViewHolder target, View source) {
    this.target = target;

    target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.fileNameTv, "field 'fileNameTv'", TextView.class);
    target.createdDateTv = Utils.findRequiredViewAsType(source, R.id.createdDateTv, "field 'createdDateTv'", TextView.class);
    target.fileSizeTv = Utils.findRequiredViewAsType(source, R.id.fileSizeTv, "field 'fileSizeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupFileListAdapter.BackupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a second unbind call reaches the null check and throws.
    this.target = null;

    target.fileNameTv = null;
    target.createdDateTv = null;
    target.fileSizeTv = null;
  }
}
