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
 * addNewFab and saveSettingsClick.
 */
public class AddCustomFieldActivity_ViewBinding implements Unbinder {
    private AddCustomFieldActivity target;

    public AddCustomFieldActivity_ViewBinding(AddCustomFieldActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.itemListRV = Utils.findRequiredViewAsType(source, R.id.itemListRV, "field 'itemListRV'", RecyclerView.class);
        target.createNewCustomFieldRL = Utils.findRequiredViewAsType(source, R.id.createNewCustomFieldRL, "field 'createNewCustomFieldRL'", RelativeLayout.class);
        // fieldNameET is typed EditText. The view at this id must be an EditText or a subclass, or
        // the type check throws.
        target.fieldNameET = Utils.findRequiredViewAsType(source, R.id.fieldNameET, "field 'fieldNameET'", EditText.class);
        target.addNewFab = Utils.findRequiredViewAsType(source, R.id.addNewFab, "field 'addNewFab'", FloatingActionButton.class);
        target.saveSettingsClick = Utils.findRequiredViewAsType(source, R.id.saveSettingsClick, "field 'saveSettingsClick'", TextView.class);
    }

    @Override
    public void unbind() {
        AddCustomFieldActivity target = this.target;
        // Guards against a second unbind, which would otherwise run on fields already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.itemListRV = null;
        target.createNewCustomFieldRL = null;
        target.fieldNameET = null;
        target.addNewFab = null;
        target.saveSettingsClick = null;
    }
}
