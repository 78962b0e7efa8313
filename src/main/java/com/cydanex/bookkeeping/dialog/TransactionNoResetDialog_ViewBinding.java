/*
 * Binds a TransactionNoResetDialog's two edit fields, save and cancel buttons and details text
 * view by id in the constructor, and nulls them in unbind. No click listeners are attached here,
 * so any button handling must be set up by the dialog itself. A missing id or wrong view class
 * throws when the binding is built, and a second unbind throws.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TransactionNoResetDialog_ViewBinding implements Unbinder {
  private TransactionNoResetDialog target;

  public TransactionNoResetDialog_ViewBinding(TransactionNoResetDialog target, View source) {
    this.target = target;

    target.dialogFormatPrefixEdt = Utils.findRequiredViewAsType(source, R.id.dialogFormatPrefixEdt, "field 'dialogFormatPrefixEdt'", EditText.class);
    target.dialogFormatNoEdt = Utils.findRequiredViewAsType(source, R.id.dialogFormatNoEdt, "field 'dialogFormatNoEdt'", EditText.class);
    target.dialogFormatSave = Utils.findRequiredViewAsType(source, R.id.dialogFormatSave, "field 'dialogFormatSave'", Button.class);
    target.dialogFormatCancel = Utils.findRequiredViewAsType(source, R.id.dialogFormatCancel, "field 'dialogFormatCancel'", Button.class);
    target.nextTransactionNoDetails = Utils.findRequiredViewAsType(source, R.id.nextTransactionNoDetails, "field 'nextTransactionNoDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionNoResetDialog target = this.target;
    // unbind clears target before touching fields, so repeated calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogFormatPrefixEdt = null;
    target.dialogFormatNoEdt = null;
    target.dialogFormatSave = null;
    target.dialogFormatCancel = null;
    target.nextTransactionNoDetails = null;
  }
}
