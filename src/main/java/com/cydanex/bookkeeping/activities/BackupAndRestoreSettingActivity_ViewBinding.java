/*
 * Connects a BackupAndRestoreSettingActivity to its inflated layout: the constructor looks up two
 * views into fields of the activity and gives three card views debounced click listeners that all
 * call the activity's onClick. The card views are held here, not on the activity, so that unbind
 * can detach their listeners. The constructor must run after the layout is in place, and unbind
 * may run only once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the toolbar and last-backup label, and sends clicks on the backup, restore and auto-backup
 * rows to onClick. unbind reverses both.
 */
public class BackupAndRestoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-cleared marker.
   */
  private BackupAndRestoreSettingActivity target;

  private View backupClickView;

  private View restoreClickView;

  private View autoBackupClickView;

  public BackupAndRestoreSettingActivity_ViewBinding(BackupAndRestoreSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public BackupAndRestoreSettingActivity_ViewBinding(final BackupAndRestoreSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lastBackupText = Utils.findRequiredViewAsType(source, R.id.tvLastAutoBackupTime, "field 'lastBackupTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvManualBackup, "method 'onViewClick'");
    backupClickView = view;
    // The listener calls the captured constructor parameter, not this.target, so clearing that
    // field alone would not stop clicks; unbind removes the listener as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvManualRestore, "method 'onViewClick'");
    restoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvAutoBackup, "method 'onViewClick'");
    autoBackupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BackupAndRestoreSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lastBackupText = null;

    backupClickView.setOnClickListener(null);
    backupClickView = null;
    restoreClickView.setOnClickListener(null);
    restoreClickView = null;
    autoBackupClickView.setOnClickListener(null);
    autoBackupClickView = null;
  }
}
