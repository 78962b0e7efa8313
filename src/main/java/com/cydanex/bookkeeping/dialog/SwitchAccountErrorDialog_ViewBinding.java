/*
 * Assigns the three TextView fields of a SwitchAccountErrorDialog from its view and routes clicks
 * on the cancel and login buttons to onViewClick through debouncing listeners. The dialog's fields
 * are package-private, so this class writes them directly. unbind clears both the fields and the
 * listeners, and throws if it is called twice.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SwitchAccountErrorDialog_ViewBinding implements Unbinder {
  private SwitchAccountErrorDialog target;

  private View dialogCancelBtnView;

  private View dialogLoginBtnView;

  public SwitchAccountErrorDialog_ViewBinding(final SwitchAccountErrorDialog target, View source
      ) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the found view is a TextView, and fails with the
    // quoted field name when it is missing or has another type.
    target.loginDetailsError = Utils.findRequiredViewAsType(source, R.id.loginDetailsError, "field 'loginDetailsError'", TextView.class);
    target.backupRegisteredEmail = Utils.findRequiredViewAsType(source, R.id.backupRegisteredEmail, "field 'backupRegisteredEmail'", TextView.class);
    target.loginWithEmail = Utils.findRequiredViewAsType(source, R.id.loginWithEmail, "field 'loginWithEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialogCancelBtn, "method 'onViewClick'");
    dialogCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogLoginBtn, "method 'onViewClick'");
    dialogLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the target usable for clearing its fields after this.target has been
    // nulled to mark the binding as cleared.
    SwitchAccountErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding views of a layout that is being torn down.
    target.loginDetailsError = null;
    target.backupRegisteredEmail = null;
    target.loginWithEmail = null;

    // Listeners are removed before the references are dropped, because afterwards there is no way
    // left to reach these views.
    dialogCancelBtnView.setOnClickListener(null);
    dialogCancelBtnView = null;
    dialogLoginBtnView.setOnClickListener(null);
    dialogLoginBtnView = null;
  }
}
