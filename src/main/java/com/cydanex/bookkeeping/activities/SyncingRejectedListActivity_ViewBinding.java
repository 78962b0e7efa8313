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

/**
 * Binds seven views of the rejected-sync list screen to the activity's fields. ll_report is a
 * RelativeLayout despite its ll prefix, so the layout element must stay that type.
 */
public class SyncingRejectedListActivity_ViewBinding implements Unbinder {
    private SyncingRejectedListActivity activity;


    public SyncingRejectedListActivity_ViewBinding(SyncingRejectedListActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.lvSyncingRejected = Utils.findViewAsType(view, R.id.lvSyncingRejected, "field 'lvSyncingRejected'", ExpandableListView.class);
        activity.noItemLL = Utils.findViewAsType(view, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
        activity.ll_header = Utils.findViewAsType(view, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        activity.ll_retry_all_sync = Utils.findViewAsType(view, R.id.ll_retry_all_sync, "field 'll_retry_all_sync'", LinearLayout.class);
        activity.ll_report = Utils.findViewAsType(view, R.id.ll_report, "field 'll_report'", RelativeLayout.class);
        activity.tv_retry_sync = Utils.findViewAsType(view, R.id.tv_retry_sync, "field 'tv_retry_sync'", TextView.class);
    }

    @Override
    public void unbind() {
        SyncingRejectedListActivity activity = this.activity;
        // Null after a first unbind, so later calls are no-ops.
        if (activity == null) {
            return;
        }
        this.activity = null;
        // Clearing each field lets the views be released while the activity lives on. The activity
        // must not touch them after unbind.
        activity.toolbar = null;
        activity.lvSyncingRejected = null;
        activity.noItemLL = null;
        activity.ll_header = null;
        activity.ll_retry_all_sync = null;
        activity.ll_report = null;
        activity.tv_retry_sync = null;
    }
}
