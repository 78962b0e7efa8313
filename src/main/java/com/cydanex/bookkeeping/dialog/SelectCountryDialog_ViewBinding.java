/*
 * Fills SelectCountryDialog's cancel button and country list from the inflated view, and clears
 * them again on unbind. findRequiredViewAsType looks up each id and casts the view to the given
 * class, using the quoted field name when reporting a missing view.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SelectCountryDialog_ViewBinding implements Unbinder {
    private SelectCountryDialog target;

    @UiThread
    public SelectCountryDialog_ViewBinding(SelectCountryDialog target, View source) {
        this.target = target;

        target.dialogCancelBtn = Utils.findRequiredViewAsType(source, R.id.dialogCancelBtn, "field 'dialogCancelBtn'", Button.class);
        target.countryListView = Utils.findRequiredViewAsType(source, R.id.countryListView, "field 'countryListView'", ListView.class);
    }

    @Override
    public void unbind() {
        SelectCountryDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogCancelBtn = null;
        target.countryListView = null;
    }
}
