/*
 * Binds seven optional views of the rejected-sync list screen onto the activity when constructed,
 * and unbind nulls them all. No listeners are attached here, including on the retry views. A
 * missing id leaves its field null, while a view of another type throws during the constructor.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class SyncingRejectedListActivity_ViewBinding implements Unbinder {
    private SyncingRejectedListActivity activity;


    public SyncingRejectedListActivity_ViewBinding(SyncingRejectedListActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.expandableList = Utils.findOptionalViewAsType(view, R.id.expandableList, "field 'expandableList'", ExpandableListView.class);
        activity.emptyStateLayout = Utils.findOptionalViewAsType(view, R.id.emptyStateLayout, "field 'emptyStateLayout'", LinearLayout.class);
        activity.actionsLayout = Utils.findOptionalViewAsType(view, R.id.actionsLayout, "field 'actionsLayout'", LinearLayout.class);
        activity.bottomLayout = Utils.findOptionalViewAsType(view, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        // retryAllButton is typed RelativeLayout and retryButton TextView, so the layout elements
        // under these ids must be of those types or the cast fails.
        activity.retryAllButton = Utils.findOptionalViewAsType(view, R.id.retryAllButton, "field 'retryAllButton'", RelativeLayout.class);
        activity.retryButton = Utils.findOptionalViewAsType(view, R.id.retryButton, "field 'retryButton'", TextView.class);
    }

    @Override
    public void unbind() {
        SyncingRejectedListActivity activity = this.activity;
        // Once the first unbind has cleared the reference, later calls stop here and leave the
        // fields alone.
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.toolbar = null;
        activity.expandableList = null;
        activity.emptyStateLayout = null;
        activity.actionsLayout = null;
        activity.bottomLayout = null;
        activity.retryAllButton = null;
        activity.retryButton = null;
    }
}
