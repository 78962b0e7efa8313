/*
 * Binds the two RelativeLayout rows of ManageFieldDialog, for renaming a field and creating a new
 * one, and nulls them on unbind. No click handlers are attached here, so the dialog must wire the
 * rows itself.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import butterknife.internal.Utils;

public class ManageFieldDialog_ViewBinding implements Unbinder {
    private ManageFieldDialog target;

    public ManageFieldDialog_ViewBinding(ManageFieldDialog target, View source) {
        this.target = target;

        // Fails at bind time if the layout lacks this id or the view is not a RelativeLayout.
        target.renameFieldRL = Utils.findRequiredViewAsType(source, R.id.renameFieldRL, "field 'renameFieldRL'", RelativeLayout.class);
        target.createNewFieldRL = Utils.findRequiredViewAsType(source, R.id.createNewFieldRL, "field 'createNewFieldRL'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ManageFieldDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.renameFieldRL = null;
        target.createNewFieldRL = null;
    }
}
