/*
 * Binds the dialog's cancel Button and its account ListView from the given root and nulls both on
 * unbind. The ids dialogCancelBtn and dialogItemAccountList differ from the field names. A missing
 * view or a wrong type throws during construction, and a repeated unbind throws
 * IllegalStateException.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AccountSelectionDialog_ViewBinding implements Unbinder {
  private AccountSelectionDialog target;

  public AccountSelectionDialog_ViewBinding(AccountSelectionDialog target, View source) {
    this.target = target;

    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.dialogCancelBtn, "field 'mBtnCancel'", Button.class);
    target.dialogAccountList = Utils.findRequiredViewAsType(source, R.id.dialogItemAccountList, "field 'dialogAccountList'", ListView.class);
  }

  @Override
  public void unbind() {
    AccountSelectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.dialogAccountList = null;
  }
}
