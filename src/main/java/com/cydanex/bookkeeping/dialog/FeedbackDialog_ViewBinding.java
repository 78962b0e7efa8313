/*
 * Connects FeedbackDialog's three Button fields to the views with matching ids in the given source
 * view, and clears them again on unbind; a second unbind throws IllegalStateException because the
 * target reference is nulled the first time.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class FeedbackDialog_ViewBinding implements Unbinder {
  private FeedbackDialog target;

  @UiThread
  public FeedbackDialog_ViewBinding(FeedbackDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view is not a Button, naming
    // the field in its message.
    target.dialogOk = Utils.findRequiredViewAsType(source, R.id.dialogOk, "field 'dialogOk'", Button.class);
    target.dialogRemindLater = Utils.findRequiredViewAsType(source, R.id.dialogRemindLater, "field 'dialogRemindLater'", Button.class);
    target.dialogNo = Utils.findRequiredViewAsType(source, R.id.dialogNo, "field 'dialogNo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogOk = null;
    target.dialogRemindLater = null;
    target.dialogNo = null;
  }
}
