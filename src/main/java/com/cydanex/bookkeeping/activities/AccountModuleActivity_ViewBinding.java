/*
 * Binds the toolbar, a RecyclerView, the expandButton layout and its expandLabel text onto
 * AccountModuleActivity, with no listeners. unbind nulls all four fields once and throws if it is
 * called again.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AccountModuleActivity_ViewBinding implements Unbinder {
    private AccountModuleActivity target;

    public AccountModuleActivity_ViewBinding(AccountModuleActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The quoted names 'accountTypeRV', 'expandCollaspRl' and 'expandCollapseTv' appear only
        // in the error message for a missing view. They do not match the field names, so look up a
        // failure by its id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'accountTypeRV'", RecyclerView.class);
        // The field is expandButton and the id is expandToggleButton. Only this line matches
        // them, so rename both together.
        target.expandButton = Utils.findRequiredViewAsType(source, R.id.expandToggleButton, "field 'expandCollaspRl'", RelativeLayout.class);
        target.expandLabel = Utils.findRequiredViewAsType(source, R.id.expandLabel, "field 'expandCollapseTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountModuleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.expandButton = null;
        target.expandLabel = null;
    }
}
