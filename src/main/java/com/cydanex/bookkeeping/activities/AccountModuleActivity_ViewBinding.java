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
        target.accountTypeRV = Utils.findRequiredViewAsType(source, R.id.accountTypeRV, "field 'accountTypeRV'", RecyclerView.class);
        // The field is expandCollaspRl and the id is expandCollapseRl. Only this line matches
        // them, so rename both together.
        target.expandCollaspRl = Utils.findRequiredViewAsType(source, R.id.expandCollapseRl, "field 'expandCollaspRl'", RelativeLayout.class);
        target.expandCollapseTv = Utils.findRequiredViewAsType(source, R.id.expandCollapseTv, "field 'expandCollapseTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountModuleActivity target = this.target;
        // Guards against unbinding twice. The target reference is dropped before any field is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.accountTypeRV = null;
        target.expandCollaspRl = null;
        target.expandCollapseTv = null;
    }
}
