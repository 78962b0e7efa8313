/*
 * Binds the toolbar of AccountSettingActivity and sends clicks on synAccountText to its onClick.
 * The clickable view is held only by this class. unbind nulls the toolbar field, then removes that
 * view's listener, and throws on a second call.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
    private AccountSettingActivity target;

    /**
     * synAccountText has no field on the activity, so this is the only reference unbind can
     * use to remove its listener.
     */
    private View viewDuplicateAccountClick;

    public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The error text names method 'onViewClick', but the listener calls onClick. Only onClick
        // has to exist on the activity for this class to compile.
        view = Utils.findRequiredView(source, R.id.synAccountText, "method 'onViewClick'");
        viewDuplicateAccountClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccountSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        viewDuplicateAccountClick.setOnClickListener(null);
        viewDuplicateAccountClick = null;
    }
}
