/*
 * Connects the account list row holder to its layout. The constructor looks up the name text and
 * the options icon by id in the row view and stores them in the holder's fields, and unbind clears
 * them again.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AccountListAdapter$AccViewHolder_ViewBinding implements Unbinder {
    private AccountListAdapter.AccViewHolder holder;

    public AccountListAdapter$AccViewHolder_ViewBinding(AccountListAdapter.AccViewHolder target, View source) {
        this.holder = target;
        target.itemAccountNameTv = Utils.findRequiredViewAsType(source, R.id.itemAccountNameTv, "field 'itemAccountNameTv'", TextView.class);
        target.moreOptions = Utils.findRequiredViewAsType(source, R.id.moreOptions, "field 'moreOptions'", ImageView.class);
    }

    /**
     * A second call finds holder already null and throws rather than clearing twice.
     */
    public void unbind() {
        AccountListAdapter.AccViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.itemAccountNameTv = null;
            target.moreOptions = null;
        }
    }
}
