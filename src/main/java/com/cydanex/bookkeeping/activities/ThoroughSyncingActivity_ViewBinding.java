/*
 * Looks up the sync screen's toolbar, start button, status text, progress bar and its container,
 * assigning each to the activity or null when absent, and clears them all in unbind. No listener
 * is attached here, so the start button's click handling is not part of this binding.
 */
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

public class ThoroughSyncingActivity_ViewBinding implements Unbinder {
    private ThoroughSyncingActivity activity;


    public ThoroughSyncingActivity_ViewBinding(ThoroughSyncingActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.syncButton = Utils.findOptionalViewAsType(view, R.id.start_sync_button, "field 'syncButton'", Button.class);
        activity.statusText = Utils.findOptionalViewAsType(view, R.id.status_text_view, "field 'statusText'", TextView.class);
        // If the container id is missing but the bar's id is not, progressBar is set while
        // progressContainer stays null.
        activity.progressBar = Utils.findOptionalViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // The field and the layout id are spelled differently.
        activity.progressContainer = Utils.findOptionalViewAsType(view, R.id.progress_bar_container, "field 'progressContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ThoroughSyncingActivity activity = this.activity;
        // A second call returns here without effect.
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.toolbar = null;
        activity.syncButton = null;
        activity.statusText = null;
        activity.progressBar = null;
        activity.progressContainer = null;
    }
}
