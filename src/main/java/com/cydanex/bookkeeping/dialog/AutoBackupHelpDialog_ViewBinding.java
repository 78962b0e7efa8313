package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import q1.c_2;

/**
 * Binds only the four text views. The done click is wired by the dialog itself.
 */
public class AutoBackupHelpDialog_ViewBinding implements Unbinder {
  private AutoBackupHelpDialog target;

  public AutoBackupHelpDialog_ViewBinding(AutoBackupHelpDialog target, View source) {
    this.target = target;

    target.doneClick = c_2.d(source, R.id.doneClick, "field 'doneClick'", TextView.class);
    target.titleTv = c_2.d(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.descriptionOneTv = c_2.d(source, R.id.descriptionOneTv, "field 'descriptionOneTv'", TextView.class);
    target.descriptionTwoTv = c_2.d(source, R.id.descriptionTwoTv, "field 'descriptionTwoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AutoBackupHelpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doneClick = null;
    target.titleTv = null;
    target.descriptionOneTv = null;
    target.descriptionTwoTv = null;
  }
}
