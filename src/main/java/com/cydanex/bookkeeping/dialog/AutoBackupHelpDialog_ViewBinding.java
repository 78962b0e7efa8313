/*
 * Looks up the help dialog's done label, title and two description views by id and stores them in
 * its fields. Binding fails if any of them is missing or has another type. No listeners are set
 * here, since the dialog attaches its own. unbind only clears the four fields, and it throws if
 * called twice.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class AutoBackupHelpDialog_ViewBinding implements Unbinder {
  private AutoBackupHelpDialog target;

  public AutoBackupHelpDialog_ViewBinding(AutoBackupHelpDialog target, View source) {
    this.target = target;

    target.doneClick = Utils.findRequiredViewAsType(source, R.id.doneClick, "field 'doneClick'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.descriptionOneTv = Utils.findRequiredViewAsType(source, R.id.descriptionOneTv, "field 'descriptionOneTv'", TextView.class);
    target.descriptionTwoTv = Utils.findRequiredViewAsType(source, R.id.descriptionTwoTv, "field 'descriptionTwoTv'", TextView.class);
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
