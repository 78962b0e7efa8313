/*
 * Connects a CustomViewHolder to the field-name label and the edit and delete icons of its row,
 * and detaches them in unbind. Each lookup throws if the id is missing or the view has another
 * type. unbind drops the holder reference first, so a second call throws instead of clearing
 * twice.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class CustomFieldAdapter$CustomViewHolder_ViewBinding implements Unbinder {

    private CustomFieldAdapter.CustomViewHolder holder;

    public CustomFieldAdapter$CustomViewHolder_ViewBinding(CustomFieldAdapter.CustomViewHolder target, View source) {
        this.holder = target;

        target.fieldNameTV = Utils.findRequiredViewAsType(source, R.id.fieldNameTV, "field 'fieldNameTV'", TextView.class);
        target.editIV = Utils.findRequiredViewAsType(source, R.id.editIV, "field 'editIV'", ImageView.class);
        target.deleteIV = Utils.findRequiredViewAsType(source, R.id.deleteIV, "field 'deleteIV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomFieldAdapter.CustomViewHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.fieldNameTV = null;
        target.editIV = null;
        target.deleteIV = null;
    }
}
