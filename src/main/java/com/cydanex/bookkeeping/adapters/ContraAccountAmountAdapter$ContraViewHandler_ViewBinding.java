package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import binding.ViewFinder;

/**
 * Fills the holder's three views from the item layout by id, each as the type its field declares.
 * The text passed with each lookup names the field being filled.
 */
public class ContraAccountAmountAdapter$ContraViewHandler_ViewBinding implements Unbinder {

    private ContraAccountAmountAdapter.ContraViewHandler holder;

    public ContraAccountAmountAdapter$ContraViewHandler_ViewBinding(ContraAccountAmountAdapter.ContraViewHandler target, View source) {
        this.holder = target;

        target.itemAccountName = ViewFinder.findRequiredViewAsType(source, R.id.itemAccountName, "field 'itemAccountName'", TextView.class);
        target.itemAmount = ViewFinder.findRequiredViewAsType(source, R.id.itemAmount, "field 'itemAmount'", TextView.class);
        target.itemDelete = ViewFinder.findRequiredViewAsType(source, R.id.itemDelete, "field 'itemDelete'", ImageView.class);
    }
}
