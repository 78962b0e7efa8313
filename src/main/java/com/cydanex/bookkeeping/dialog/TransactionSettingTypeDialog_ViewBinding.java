/*
 * Binds the two text views of a TransactionSettingTypeDialog by id and nulls them again in unbind.
 * No listeners are attached, so their click handling lives outside this binding.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TransactionSettingTypeDialog_ViewBinding implements Unbinder {
  private TransactionSettingTypeDialog target;

  public TransactionSettingTypeDialog_ViewBinding(TransactionSettingTypeDialog target, View source) {
    this.target = target;

    target.resetTransactionSetting = Utils.findRequiredViewAsType(source, R.id.resetTransactionSetting, "field 'resetTransactionSetting'", TextView.class);
    target.oneTimeChange = Utils.findRequiredViewAsType(source, R.id.oneTimeChange, "field 'oneTimeChange'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionSettingTypeDialog target = this.target;
    // A second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetTransactionSetting = null;
    target.oneTimeChange = null;
  }
}
