/*
 * Finds the transaction type text, transaction number text and edit icon of a
 * TransactionSettingAdapter row holder in the row view by resource ID, and clears the three fields
 * on unbind.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TransactionSettingAdapter$TSViewHolder_ViewBinding implements Unbinder {
  private TransactionSettingAdapter.TSViewHolder target;

  public TransactionSettingAdapter$TSViewHolder_ViewBinding(TransactionSettingAdapter.TSViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or is of another
    // type.
    target.transactionTypeTv = Utils.findRequiredViewAsType(source, R.id.transactionType, "field 'transactionTypeTv'", TextView.class);
    target.transactionNoTv = Utils.findRequiredViewAsType(source, R.id.transactionNoTv, "field 'transactionNoTv'", TextView.class);
    target.editClick = Utils.findRequiredViewAsType(source, R.id.editClick, "field 'editClick'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransactionSettingAdapter.TSViewHolder target = this.target;
    // Unbind may run only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionTypeTv = null;
    target.transactionNoTv = null;
    target.editClick = null;
  }
}
