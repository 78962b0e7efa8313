/*
 * Attaches five optional views of the tax entry screen to the activity, leaving any absent one
 * null, and clears them in unbind. The binding keeps only the activity reference, which unbind
 * drops first so that repeated calls do nothing.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class TaxEntryActivity_ViewBinding implements Unbinder {
    private TaxEntryActivity activity;


    public TaxEntryActivity_ViewBinding(TaxEntryActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.dateText = Utils.findOptionalViewAsType(view, R.id.dateTv, "field 'dateText'", TextView.class);
        // formatNoText and formatNoLayout are found separately, so either can be null on its own
        // if its id is missing from the inflated layout.
        activity.formatNoText = Utils.findOptionalViewAsType(view, R.id.formatNoTv, "field 'formatNoText'", TextView.class);
        activity.formatNoLayout = Utils.findOptionalViewAsType(view, R.id.formatNoLayout, "field 'formatNoLayout'", LinearLayout.class);
        activity.parentContainer = Utils.findOptionalViewAsType(view, R.id.parentContainer, "field 'parentContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TaxEntryActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.toolbar = null;
        activity.dateText = null;
        activity.formatNoText = null;
        activity.formatNoLayout = null;
        activity.parentContainer = null;
    }
}
