/*
 * Binds the toolbar and the fragment_button_layout container of AddClientActivity. unbind nulls
 * both fields and throws if it has already been called.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AddClientActivity_ViewBinding implements Unbinder {
    private AddClientActivity target;

    public AddClientActivity_ViewBinding(AddClientActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Here the field is buttonLayout. AddAccountActivity binds the same id to
        // fragmentButtonLayout.
        target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.fragment_button_layout, "field 'buttonLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddClientActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.buttonLayout = null;
    }
}
