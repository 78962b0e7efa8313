package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Wires AutoBackupActivity's views. Six views get listeners, all routed to onViewClick, which must
 * branch on v's id. Their references are kept only so unbind() can detach them.
 */
public class AutoBackupActivity_ViewBinding implements Unbinder {
  private AutoBackupActivity target;

  private View dropboxQueryClickView;

  private View driveQueryClickView;

  private View timePickerLayoutView;

  private View weeklyPickerLayoutView;

  private View saveBtnClickView;

  private View cancelBtnClickView;

  public AutoBackupActivity_ViewBinding(final AutoBackupActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dropBoxIcon = Utils.findRequiredViewAsType(source, R.id.dropBoxIcon, "field 'dropBoxIcon'", ImageView.class);
    target.dropBoxTitleTv = Utils.findRequiredViewAsType(source, R.id.dropBoxTitleTv, "field 'dropBoxTitleTv'", TextView.class);
    target.dropBoxDescriptionTv = Utils.findRequiredViewAsType(source, R.id.dropBoxDescriptionTv, "field 'dropBoxDescriptionTv'", TextView.class);
    // A single lookup feeds both target.dropboxQueryView and the listener, so both refer to the
    // same instance. A view at this id that is not an ImageView throws IllegalStateException
    // naming the field.
    view = Utils.findRequiredView(source, R.id.dropboxQueryView, "field 'dropboxQueryView' and method 'onViewClick'");
    target.dropboxQueryView = Utils.castView(view, R.id.dropboxQueryView, "field 'dropboxQueryView'", ImageView.class);
    dropboxQueryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.driveIcon = Utils.findRequiredViewAsType(source, R.id.driveIcon, "field 'driveIcon'", ImageView.class);
    target.driveTitleTv = Utils.findRequiredViewAsType(source, R.id.driveTitleTv, "field 'driveTitleTv'", TextView.class);
    target.driveDescriptionTv = Utils.findRequiredViewAsType(source, R.id.driveDescriptionTv, "field 'driveDescriptionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.driveQueryView, "field 'driveQueryView' and method 'onViewClick'");
    target.driveQueryView = Utils.castView(view, R.id.driveQueryView, "field 'driveQueryView'", ImageView.class);
    driveQueryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.dailyBackupRb = Utils.findRequiredViewAsType(source, R.id.dailyBackupRb, "field 'dailyBackupRb'", RadioButton.class);
    target.weeklyBackupRb = Utils.findRequiredViewAsType(source, R.id.weeklyBackupRb, "field 'weeklyBackupRb'", RadioButton.class);
    target.dailyBackupTimeTv = Utils.findRequiredViewAsType(source, R.id.dailyBackupTimeTv, "field 'dailyBackupTimeTv'", TextView.class);
    target.weeklyBackupDayTv = Utils.findRequiredViewAsType(source, R.id.weeklyBackupDayTv, "field 'weeklyBackupDayTv'", TextView.class);
    // Setting a click listener also makes this LinearLayout clickable, so taps on the layout reach
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.timePickerLayout, "field 'timePickerLayout' and method 'onViewClick'");
    target.timePickerLayout = Utils.castView(view, R.id.timePickerLayout, "field 'timePickerLayout'", LinearLayout.class);
    timePickerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.driveChk = Utils.findRequiredViewAsType(source, R.id.driveChk, "field 'driveChk'", CheckBox.class);
    target.dropBoxChk = Utils.findRequiredViewAsType(source, R.id.dropBoxChk, "field 'dropBoxChk'", CheckBox.class);
    target.activateAutoBackupChk = Utils.findRequiredViewAsType(source, R.id.activateAutoBackupChk, "field 'activateAutoBackupChk'", CheckBox.class);
    // dropBoxLinkClick and driveLinkClick are bound as fields only; no listener is attached to
    // them here.
    target.dropBoxLinkClick = Utils.findRequiredViewAsType(source, R.id.dropBoxLinkClick, "field 'dropBoxLinkClick'", RelativeLayout.class);
    target.driveLinkClick = Utils.findRequiredViewAsType(source, R.id.driveLinkClick, "field 'driveLinkClick'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.weeklyPickerLayout, "field 'weeklyPickerLayout' and method 'onViewClick'");
    target.weeklyPickerLayout = Utils.castView(view, R.id.weeklyPickerLayout, "field 'weeklyPickerLayout'", LinearLayout.class);
    weeklyPickerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.activatedBackupLayout = Utils.findRequiredViewAsType(source, R.id.activatedBackupLayout, "field 'activatedBackupLayout'", RelativeLayout.class);
    // Save and cancel have no activity field; only their listeners are bound, and the views are
    // kept for unbind().
    view = Utils.findRequiredView(source, R.id.saveBtnClick, "method 'onViewClick'");
    saveBtnClickView = view;
    // After any debounced click, further clicks on all debounced views are dropped until a posted
    // main-thread task re-enables them. A fast double tap on save reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtnClick, "method 'onViewClick'");
    cancelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AutoBackupActivity target = this.target;
    // A second unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dropBoxIcon = null;
    target.dropBoxTitleTv = null;
    target.dropBoxDescriptionTv = null;
    target.dropboxQueryView = null;
    target.driveIcon = null;
    target.driveTitleTv = null;
    target.driveDescriptionTv = null;
    target.driveQueryView = null;
    target.dailyBackupRb = null;
    target.weeklyBackupRb = null;
    target.dailyBackupTimeTv = null;
    target.weeklyBackupDayTv = null;
    target.timePickerLayout = null;
    target.driveChk = null;
    target.dropBoxChk = null;
    target.activateAutoBackupChk = null;
    target.dropBoxLinkClick = null;
    target.driveLinkClick = null;
    target.weeklyPickerLayout = null;
    target.activatedBackupLayout = null;

    // Every listener captures the final target, so each must be detached before the activity can
    // be collected.
    dropboxQueryClickView.setOnClickListener(null);
    dropboxQueryClickView = null;
    driveQueryClickView.setOnClickListener(null);
    driveQueryClickView = null;
    timePickerLayoutView.setOnClickListener(null);
    timePickerLayoutView = null;
    weeklyPickerLayoutView.setOnClickListener(null);
    weeklyPickerLayoutView = null;
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;

  }
}
