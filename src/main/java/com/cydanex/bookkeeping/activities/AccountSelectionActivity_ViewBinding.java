/*
 * Binds three views onto AccountSelectionActivity: the list, the toolbar, and an add button that
 * must be a FloatingActionButton. No click listener is attached here, so unbind only clears the
 * stored target and the three fields.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AccountSelectionActivity_ViewBinding implements Unbinder {
    private AccountSelectionActivity target;

    public AccountSelectionActivity_ViewBinding(AccountSelectionActivity target, View source) {
        this.target = target;

        // The error text names 'accountListRv' and 'addNewAccountFab' rather than recyclerView and
        // addButton. When tracing a binding failure, search by id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'accountListRv'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.addButton = Utils.findRequiredViewAsType(source, R.id.add_account_button, "field 'addNewAccountFab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        AccountSelectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.addButton = null;
    }
}
