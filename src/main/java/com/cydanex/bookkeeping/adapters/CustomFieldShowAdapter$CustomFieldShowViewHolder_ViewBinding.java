package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import binding.ViewFinder;

/**
 * Fills the field name label and the value EditText from the item layout by id. The text passed
 * with each lookup names the field.
 */
public class CustomFieldShowAdapter$CustomFieldShowViewHolder_ViewBinding implements Unbinder {
    private CustomFieldShowAdapter.CustomFieldShowViewHolder holder;

    public CustomFieldShowAdapter$CustomFieldShowViewHolder_ViewBinding(
            CustomFieldShowAdapter.CustomFieldShowViewHolder target, View source) {
        this.holder = target;

        target.customFieldNameTV = ViewFinder.findRequiredViewAsType(source, R.id.customFieldNameTV, "field 'customFieldNameTV'", TextView.class);
        target.customFieldValueET = ViewFinder.findRequiredViewAsType(source, R.id.customFieldValueET, "field 'customFieldValueET'", EditText.class);
    }
}
