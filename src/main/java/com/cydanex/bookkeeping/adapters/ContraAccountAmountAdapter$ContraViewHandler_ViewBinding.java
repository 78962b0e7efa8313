/*
 * Connects a ContraViewHandler to the account name, amount and delete views of its row, and
 * detaches them again in unbind. The constructor looks each view up by id inside the row and
 * stores it on the holder. Each lookup throws if the id is missing from the row or the view has
 * another type, so the row layout must define all three.
 */
package com.cydanex.bookkeeping.adapters;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class ContraAccountAmountAdapter$ContraViewHandler_ViewBinding implements Unbinder {

    private ContraAccountAmountAdapter.ContraViewHandler holder;

    public ContraAccountAmountAdapter$ContraViewHandler_ViewBinding(ContraAccountAmountAdapter.ContraViewHandler target, View source) {
        this.holder = target;

        target.itemAccountName = Utils.findRequiredViewAsType(source, R.id.itemAccountName, "field 'itemAccountName'", TextView.class);
        target.itemAmount = Utils.findRequiredViewAsType(source, R.id.itemAmount, "field 'itemAmount'", TextView.class);
        target.itemDelete = Utils.findRequiredViewAsType(source, R.id.itemDelete, "field 'itemDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContraAccountAmountAdapter.ContraViewHandler target = this.holder;
        // Clearing the holder before the views makes a second unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.itemAccountName = null;
        target.itemAmount = null;
        target.itemDelete = null;
    }
}
