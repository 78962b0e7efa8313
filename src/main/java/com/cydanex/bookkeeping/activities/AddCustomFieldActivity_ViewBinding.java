/*
 * Looks up the views of AddCustomFieldActivity by id inside source and assigns them to its fields
 * in one pass, then clears them in unbind. No listener is set, so the views hold no reference back
 * to the activity and unbind only has fields to null. A second unbind throws.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds six views of AddCustomFieldActivity. No listeners are attached here, including for
 * addFieldButton and cancelButton.
 */
public class AddCustomFieldActivity_ViewBinding implements Unbinder {
    private AddCustomFieldActivity target;

    public AddCustomFieldActivity_ViewBinding(AddCustomFieldActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The error text uses 'itemListRV', 'fieldNameET', 'addNewFab' and 'saveSettingsClick' for
        // recyclerView, fieldNameInput, addFieldButton and cancelButton. A failure message
        // therefore names those strings, not the fields.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'itemListRV'", RecyclerView.class);
        target.createNewCustomFieldRL = Utils.findRequiredViewAsType(source, R.id.createNewCustomFieldRL, "field 'createNewCustomFieldRL'", RelativeLayout.class);
        // fieldNameInput is typed EditText. The view at this id must be an EditText or a subclass, or
        // the type check throws.
        target.fieldNameInput = Utils.findRequiredViewAsType(source, R.id.field_name_input, "field 'fieldNameET'", EditText.class);
        target.addFieldButton = Utils.findRequiredViewAsType(source, R.id.addField, "field 'addNewFab'", FloatingActionButton.class);
        // cancelButton is typed TextView, so the view at cancel_button may be any TextView
        // subclass, a Button included.
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'saveSettingsClick'", TextView.class);
    }

    @Override
    public void unbind() {
        AddCustomFieldActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.createNewCustomFieldRL = null;
        target.fieldNameInput = null;
        target.addFieldButton = null;
        target.cancelButton = null;
    }
}
