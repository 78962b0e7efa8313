/*
 * Wires the account-list row's views into its view holder and releases them later. The constructor
 * finds nine views by id in the inflated row, including the group title, account name, balance,
 * menu icon, child container, divider and add-account text. It assigns each view to the holder
 * field of matching name and fails at once if a required view is absent or has another type.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import butterknife.internal.Utils;

public class AllAccountTypeAdapter$AccountChildViewHolder_ViewBinding implements Unbinder {
  private AllAccountTypeAdapter.AccountChildViewHolder target;

  public AllAccountTypeAdapter$AccountChildViewHolder_ViewBinding(
      AllAccountTypeAdapter.AccountChildViewHolder target, View source) {
    this.target = target;

    target.accountTypeNameTv = Utils.findRequiredViewAsType(source, R.id.accountTypeNameTv, "field 'accountTypeNameTv'", TextView.class);
    target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountNameTv'", TextView.class);
    target.moreOptions = Utils.findRequiredViewAsType(source, R.id.moreOptions, "field 'moreOptions'", ImageView.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.accountLayout, "field 'accountLayout'", RelativeLayout.class);
    target.balanceAmountTv = Utils.findRequiredViewAsType(source, R.id.balanceAmountTv, "field 'balanceAmountTv'", TextView.class);
    target.rlChild = Utils.findRequiredViewAsType(source, R.id.rlChild, "field 'rlChild'", RelativeLayout.class);
    // The divider is kept as a plain View, so no type check is applied to it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.createAccountTv = Utils.findRequiredViewAsType(source, R.id.createAccountTv, "field 'createAccountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AllAccountTypeAdapter.AccountChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw. Every field is then cleared so the
    // holder releases the row's views.
    this.target = null;

    target.accountTypeNameTv = null;
    target.accountNameTv = null;
    target.moreOptions = null;
    target.accountLayout = null;
    target.balanceAmountTv = null;
    target.rlChild = null;
    target.view = null;
    target.rlAccount = null;
    target.createAccountTv = null;
  }
}
