/*
 * Looks up the three text views of an account-type row inside the row's root view and stores them
 * in the view holder's fields. unbind sets them back to null so the holder no longer keeps the
 * views.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AccountTypeMergeAdapter$AccViewHolder_ViewBinding implements Unbinder {
  private AccountTypeMergeAdapter.AccViewHolder target;

  public AccountTypeMergeAdapter$AccViewHolder_ViewBinding(AccountTypeMergeAdapter.AccViewHolder target,
      View source) {
    this.target = target;

    target.accountCount = Utils.findRequiredViewAsType(source, R.id.accountCount, "field 'accountCount'", TextView.class);
    target.accountType = Utils.findRequiredViewAsType(source, R.id.accountType, "field 'accountType'", TextView.class);
    target.accountOpening = Utils.findRequiredViewAsType(source, R.id.accountOpening, "field 'accountOpening'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountTypeMergeAdapter.AccViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountCount = null;
    target.accountType = null;
    target.accountOpening = null;
  }
}
