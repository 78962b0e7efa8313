/*
 * Connects a CustomFieldShowViewHolder to its field-name label and value EditText, and detaches
 * them in unbind. Both lookups throw if the id is missing or the view has another type. unbind
 * drops the holder reference before nulling the views, so a second call throws instead of running
 * twice.
 */
package com.cydanex.bookkeeping.adapters;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class CustomFieldShowAdapter$CustomFieldShowViewHolder_ViewBinding implements Unbinder {
    private CustomFieldShowAdapter.CustomFieldShowViewHolder holder;

    public CustomFieldShowAdapter$CustomFieldShowViewHolder_ViewBinding(
            CustomFieldShowAdapter.CustomFieldShowViewHolder target, View source) {
        this.holder = target;

        target.customFieldNameTV = Utils.findRequiredViewAsType(source, R.id.customFieldNameTV, "field 'customFieldNameTV'", TextView.class);
        target.customFieldValueET = Utils.findRequiredViewAsType(source, R.id.customFieldValueET, "field 'customFieldValueET'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomFieldShowAdapter.CustomFieldShowViewHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.customFieldNameTV = null;
        target.customFieldValueET = null;
    }
}
