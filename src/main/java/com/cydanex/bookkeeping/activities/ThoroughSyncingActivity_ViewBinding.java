package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds the toolbar, start button, last-synced text and progress views. The start button gets no
 * listener here, so the activity handles its clicks itself.
 */
public class ThoroughSyncingActivity_ViewBinding implements Unbinder {
    private ThoroughSyncingActivity activity;


    public ThoroughSyncingActivity_ViewBinding(ThoroughSyncingActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.startThoroughSyncingBT = Utils.findViewAsType(view, R.id.startThoroughSyncingBT, "field 'startThoroughSyncingBT'", Button.class);
        activity.lastSyncedOnTv = Utils.findViewAsType(view, R.id.lastSyncedOnTv, "field 'lastSyncedOnTv'", TextView.class);
        activity.syncProgressBar = Utils.findViewAsType(view, R.id.syncProgressBar, "field 'syncProgressBar'", ProgressBar.class);
        // The field and the layout id share this spelling; change both together.
        activity.progressbBarLL = Utils.findViewAsType(view, R.id.progressbBarLL, "field 'progressbBarLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ThoroughSyncingActivity activity = this.activity;
        // Null after the first unbind, which makes repeated calls harmless.
        if (activity == null) {
            return;
        }
        this.activity = null;
        // The activity must not use these views after unbind.
        activity.toolbar = null;
        activity.startThoroughSyncingBT = null;
        activity.lastSyncedOnTv = null;
        activity.syncProgressBar = null;
        activity.progressbBarLL = null;
    }
}
