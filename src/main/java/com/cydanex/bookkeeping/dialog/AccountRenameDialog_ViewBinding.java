/*
 * Looks up the rename dialog's name EditText, its title and its Cancel and Save buttons under the
 * given root view, and assigns them to the dialog's fields. unbind sets all four back to null.
 * Only fields are bound here and no click listeners are attached. A missing view or a view of
 * another type throws while binding.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AccountRenameDialog_ViewBinding implements Unbinder {
  private AccountRenameDialog target;

  public AccountRenameDialog_ViewBinding(AccountRenameDialog target, View source) {
    this.target = target;

    target.dialogAccountNameEdt = Utils.findRequiredViewAsType(source, R.id.dialogAccountNameEdt, "field 'dialogAccountNameEdt'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.dialogAccountCancel = Utils.findRequiredViewAsType(source, R.id.dialogAccountCancel, "field 'dialogAccountCancel'", Button.class);
    target.dialogAccountSave = Utils.findRequiredViewAsType(source, R.id.dialogAccountSave, "field 'dialogAccountSave'", Button.class);
  }

  @Override
  public void unbind() {
    AccountRenameDialog target = this.target;
    // The target is cleared before the fields, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogAccountNameEdt = null;
    target.title = null;
    target.dialogAccountCancel = null;
    target.dialogAccountSave = null;
  }
}
