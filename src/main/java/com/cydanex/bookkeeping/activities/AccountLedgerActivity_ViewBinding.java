/*
 * Binds fourteen views of the ledger layout to fields on AccountLedgerActivity and attaches no
 * listeners. Each lookup goes through findRequiredViewAsType, so a missing id, or a view of
 * another class, throws an IllegalStateException that names the field, and binding stops there.
 * unbind runs only once: it clears the stored target and then sets every bound field back to null.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class AccountLedgerActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity's fields. It is null after unbind.
     */
    private AccountLedgerActivity target;

    public AccountLedgerActivity_ViewBinding(AccountLedgerActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.openingBalanceLayout = Utils.findRequiredViewAsType(source, R.id.openingBalanceLayout, "field 'openingBalanceLayout'", RelativeLayout.class);
        target.openingBalanceTv = Utils.findRequiredViewAsType(source, R.id.openingBalanceTv, "field 'openingBalanceTv'", TextView.class);
        // The field is accountLedgerListRv but the id is accountLedgerList. This line is the only
        // place that pairs them.
        target.accountLedgerListRv = Utils.findRequiredViewAsType(source, R.id.accountLedgerList, "field 'accountLedgerListRv'", RecyclerView.class);
        target.closingBalanceCrTv = Utils.findRequiredViewAsType(source, R.id.closingBalanceCrTv, "field 'closingBalanceCrTv'", TextView.class);
        target.noRecordMessage = Utils.findRequiredViewAsType(source, R.id.noRecordMessage, "field 'noRecordMessage'", TextView.class);
        target.particularsLayout = Utils.findRequiredViewAsType(source, R.id.particularsLayout, "field 'particularsLayout'", LinearLayout.class);
        target.closingBalanceLayout = Utils.findRequiredViewAsType(source, R.id.closingBalanceLayout, "field 'closingBalanceLayout'", RelativeLayout.class);
        target.dateLabelTv = Utils.findRequiredViewAsType(source, R.id.dateLabelTv, "field 'dateLabelTv'", TextView.class);
        target.particularTv = Utils.findRequiredViewAsType(source, R.id.particularTv, "field 'particularTv'", TextView.class);
        target.drTv = Utils.findRequiredViewAsType(source, R.id.drTv, "field 'drTv'", TextView.class);
        target.crTv = Utils.findRequiredViewAsType(source, R.id.crTv, "field 'crTv'", TextView.class);
        // filterManagementCard must be an androidx CardView and bottomNavigation a Material
        // BottomNavigationView, or a subclass of each, or the class check throws.
        target.filterManagementCard = Utils.findRequiredViewAsType(source, R.id.filterManagementCard, "field 'filterManagementCard'", CardView.class);
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigation'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        AccountLedgerActivity target = this.target;
        // A second unbind throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.openingBalanceLayout = null;
        target.openingBalanceTv = null;
        target.accountLedgerListRv = null;
        target.closingBalanceCrTv = null;
        target.noRecordMessage = null;
        target.particularsLayout = null;
        target.closingBalanceLayout = null;
        target.dateLabelTv = null;
        target.particularTv = null;
        target.drTv = null;
        target.crTv = null;
        target.filterManagementCard = null;
        target.bottomNavigation = null;
    }
}
