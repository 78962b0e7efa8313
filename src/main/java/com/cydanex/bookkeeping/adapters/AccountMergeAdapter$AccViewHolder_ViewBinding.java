/*
 * Connects the merge row holder to its layout. The constructor looks up seventeen views by id in
 * the row view, sixteen text views and one button, and stores each in the holder's matching field.
 * unbind reverses this by nulling the holder reference and every field, so this object no longer
 * references the row's views.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AccountMergeAdapter$AccViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which tells a first unbind from a repeated one.
     */
    private AccountMergeAdapter.AccViewHolder holder;

    public AccountMergeAdapter$AccViewHolder_ViewBinding(AccountMergeAdapter.AccViewHolder target, View source) {
        this.holder = target;
        // findRequiredViewAsType finds each view by id under source and casts it to the given
        // class. The quoted field name appears in the error raised when a view is missing, so a
        // layout lacking any of these ids fails here, at construction.
        target.itemAccountNameTv = Utils.findRequiredViewAsType(source, R.id.itemAccountNameTv, "field 'itemAccountNameTv'", TextView.class);
        target.accountCountDescription = Utils.findRequiredViewAsType(source, R.id.accountCountDescription, "field 'accountCountDescription'", TextView.class);
        target.accountTypeOne = Utils.findRequiredViewAsType(source, R.id.accountTypeOne, "field 'accountTypeOne'", TextView.class);
        target.openingBalanceOneValueTv = Utils.findRequiredViewAsType(source, R.id.openingBalanceOneValueTv, "field 'openingBalanceOneValueTv'", TextView.class);
        target.totalDebitOneValue = Utils.findRequiredViewAsType(source, R.id.totalDebitOneValue, "field 'totalDebitOneValue'", TextView.class);
        target.totalCreditOneValue = Utils.findRequiredViewAsType(source, R.id.totalCreditOneValue, "field 'totalCreditOneValue'", TextView.class);
        target.closingBalanceOneValue = Utils.findRequiredViewAsType(source, R.id.closingBalanceOneValue, "field 'closingBalanceOneValue'", TextView.class);
        target.accountTypeTwo = Utils.findRequiredViewAsType(source, R.id.accountTypeTwo, "field 'accountTypeTwo'", TextView.class);
        target.openingBalanceTwoValueTv = Utils.findRequiredViewAsType(source, R.id.openingBalanceTwoValueTv, "field 'openingBalanceTwoValueTv'", TextView.class);
        target.totalDebitTwoValue = Utils.findRequiredViewAsType(source, R.id.totalDebitTwoValue, "field 'totalDebitTwoValue'", TextView.class);
        target.totalCreditTwoValue = Utils.findRequiredViewAsType(source, R.id.totalCreditTwoValue, "field 'totalCreditTwoValue'", TextView.class);
        target.closingBalanceTwoValue = Utils.findRequiredViewAsType(source, R.id.closingBalanceTwoValue, "field 'closingBalanceTwoValue'", TextView.class);
        // The merge control is the only Button; a layout that used another widget type for this id
        // would fail the cast.
        target.mergeAccountClick = Utils.findRequiredViewAsType(source, R.id.mergeAccountClick, "field 'mergeAccountClick'", Button.class);
        target.viewLedgerOne = Utils.findRequiredViewAsType(source, R.id.viewLedgerOne, "field 'viewLedgerOne'", TextView.class);
        target.viewLedgerTwo = Utils.findRequiredViewAsType(source, R.id.viewLedgerTwo, "field 'viewLedgerTwo'", TextView.class);
        target.renameAccountOne = Utils.findRequiredViewAsType(source, R.id.renameAccountOne, "field 'renameAccountOne'", TextView.class);
        target.renameAccountTwo = Utils.findRequiredViewAsType(source, R.id.renameAccountTwo, "field 'renameAccountTwo'", TextView.class);
    }

    public void unbind() {
        AccountMergeAdapter.AccViewHolder target = this.holder;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            // The click listeners the holder set on these views in its constructor stay on the
            // views; nulling the fields does not remove them.
            target.itemAccountNameTv = null;
            target.accountCountDescription = null;
            target.accountTypeOne = null;
            target.openingBalanceOneValueTv = null;
            target.totalDebitOneValue = null;
            target.totalCreditOneValue = null;
            target.closingBalanceOneValue = null;
            target.accountTypeTwo = null;
            target.openingBalanceTwoValueTv = null;
            target.totalDebitTwoValue = null;
            target.totalCreditTwoValue = null;
            target.closingBalanceTwoValue = null;
            target.mergeAccountClick = null;
            target.viewLedgerOne = null;
            target.viewLedgerTwo = null;
            target.renameAccountOne = null;
            target.renameAccountTwo = null;
        }
    }
}
