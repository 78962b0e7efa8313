/*
 * Attaches an AutoBackupActivity to its inflated layout in one constructor pass. Twenty-one views
 * are looked up by id under source, checked against the class each field expects, and written into
 * the activity's fields. The two help icons and the two picker layouts are both stored and made
 * clickable, while save and cancel are only made clickable. Every listener is a
 * DebouncingOnClickListener, so these six views share one enabled flag with every other debounced
 * view. unbind() must follow the constructor exactly once, and it nulls all twenty-one fields
 * before detaching the six listeners.
 */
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
 * Wires AutoBackupActivity's views. Six views get listeners, all routed to onClick, which must
 * branch on v's id. Their references are kept only so unbind() can detach them.
 */
public class AutoBackupActivity_ViewBinding implements Unbinder {
  private AutoBackupActivity target;

  /**
   * Same object as target.dropboxHelpButton, and this reference still reaches the view in unbind()
   * after that field has been nulled.
   */
  private View dropboxQueryClickView;

  private View driveQueryClickView;

  /**
   * Same object as target.timeLayout, and weeklyPickerLayoutView below likewise holds
   * target.dayLayout.
   */
  private View timePickerLayoutView;

  private View weeklyPickerLayoutView;

  /**
   * Save and cancel have no activity field, so these holders are the only references this class
   * keeps to them.
   */
  private View saveBtnClickView;

  private View cancelBtnClickView;

  /**
   * Lookups are interleaved with listener setup in field order. A missing id or wrong class at any
   * step throws IllegalStateException, and listeners attached before that point stay attached with
   * no binding to unbind them.
   */
  public AutoBackupActivity_ViewBinding(final AutoBackupActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dropboxIcon = Utils.findRequiredViewAsType(source, R.id.dropboxIcon, "field 'dropboxIcon'", ImageView.class);
    target.dropboxTitle = Utils.findRequiredViewAsType(source, R.id.dropboxTitle, "field 'dropboxTitle'", TextView.class);
    target.dropboxSubtitle = Utils.findRequiredViewAsType(source, R.id.dropboxSubtitle, "field 'dropboxSubtitle'", TextView.class);
    // A single lookup feeds both target.dropboxHelpButton and the listener, so both refer to the
    // same instance. A view at this id that is not an ImageView throws IllegalStateException
    // naming the field.
    view = Utils.findRequiredView(source, R.id.dropboxHelpButton, "field 'dropboxHelpButton' and method 'onClick'");
    target.dropboxHelpButton = Utils.castView(view, R.id.dropboxHelpButton, "field 'dropboxHelpButton'", ImageView.class);
    dropboxQueryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The drive help icon follows the same pattern as the dropbox one: a single lookup, a cast to
    // ImageView, and the result stored in both the field and driveQueryClickView.
    target.driveIcon = Utils.findRequiredViewAsType(source, R.id.driveIcon, "field 'driveIcon'", ImageView.class);
    target.driveTitle = Utils.findRequiredViewAsType(source, R.id.driveTitle, "field 'driveTitle'", TextView.class);
    target.driveSubtitle = Utils.findRequiredViewAsType(source, R.id.driveSubtitle, "field 'driveSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.driveHelpButton, "field 'driveHelpButton' and method 'onClick'");
    target.driveHelpButton = Utils.castView(view, R.id.driveHelpButton, "field 'driveHelpButton'", ImageView.class);
    driveQueryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two radio buttons and the time and day texts get no listeners here, so any reaction to
    // their state has to be set up by the activity.
    target.dailyOptionButton = Utils.findRequiredViewAsType(source, R.id.dailyOptionButton, "field 'dailyOptionButton'", RadioButton.class);
    target.weeklyOptionButton = Utils.findRequiredViewAsType(source, R.id.weeklyOptionButton, "field 'weeklyOptionButton'", RadioButton.class);
    target.backupTimeText = Utils.findRequiredViewAsType(source, R.id.backupTimeText, "field 'backupTimeText'", TextView.class);
    target.backupDayText = Utils.findRequiredViewAsType(source, R.id.backupDayText, "field 'backupDayText'", TextView.class);
    // Setting a click listener also makes this LinearLayout clickable, so taps on the layout reach
    // onClick.
    view = Utils.findRequiredView(source, R.id.timeLayout, "field 'timeLayout' and method 'onClick'");
    target.timeLayout = Utils.castView(view, R.id.timeLayout, "field 'timeLayout'", LinearLayout.class);
    timePickerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three check boxes are bound by type only, so a view of another class at these ids fails
    // the cast with IllegalStateException.
    target.driveCheckBox = Utils.findRequiredViewAsType(source, R.id.driveCheckBox, "field 'driveCheckBox'", CheckBox.class);
    target.dropboxCheckBox = Utils.findRequiredViewAsType(source, R.id.dropboxCheckBox, "field 'dropboxCheckBox'", CheckBox.class);
    target.autoBackupCheckBox = Utils.findRequiredViewAsType(source, R.id.autoBackupCheckBox, "field 'autoBackupCheckBox'", CheckBox.class);
    // dropboxRow and driveRow are bound as fields only; no listener is attached to
    // them here.
    target.dropboxRow = Utils.findRequiredViewAsType(source, R.id.dropboxRow, "field 'dropboxRow'", RelativeLayout.class);
    target.driveRow = Utils.findRequiredViewAsType(source, R.id.driveRow, "field 'driveRow'", RelativeLayout.class);
    // dayLayout is wired like timeLayout: it is stored as a LinearLayout and given a debounced
    // listener, so onClick receives it as v.
    view = Utils.findRequiredView(source, R.id.dayLayout, "field 'dayLayout' and method 'onClick'");
    target.dayLayout = Utils.castView(view, R.id.dayLayout, "field 'dayLayout'", LinearLayout.class);
    weeklyPickerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.backupOptionsLayout = Utils.findRequiredViewAsType(source, R.id.backupOptionsLayout, "field 'backupOptionsLayout'", RelativeLayout.class);
    // Save is found without a class check, because findRequiredView accepts any View and only
    // setOnClickListener, which every View has, is called on it.
    view = Utils.findRequiredView(source, R.id.saveBtnClick, "method 'onClick'");
    saveBtnClickView = view;
    // After any debounced click, further clicks on all debounced views are dropped until a posted
    // main-thread task re-enables them. A fast double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtnClick, "method 'onClick'");
    cancelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AutoBackupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes any later unbind() throw at the check above,
    // while the local copy keeps working for the rest of this call.
    this.target = null;

    target.toolbar = null;
    target.dropboxIcon = null;
    target.dropboxTitle = null;
    target.dropboxSubtitle = null;
    target.dropboxHelpButton = null;
    target.driveIcon = null;
    target.driveTitle = null;
    target.driveSubtitle = null;
    target.driveHelpButton = null;
    target.dailyOptionButton = null;
    target.weeklyOptionButton = null;
    target.backupTimeText = null;
    target.backupDayText = null;
    target.timeLayout = null;
    target.driveCheckBox = null;
    target.dropboxCheckBox = null;
    target.autoBackupCheckBox = null;
    target.dropboxRow = null;
    target.driveRow = null;
    target.dayLayout = null;
    target.backupOptionsLayout = null;

    // The six holders are non-null here because the constructor either assigned all of them or
    // threw, and removing each listener drops its captured target.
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
