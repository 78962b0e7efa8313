package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds four views of the activity's layout to its fields. No click listeners are set here, so the
 * activity wires its own button handling.
 */
public class SyncSubscriptionMessageActivity_ViewBinding implements Unbinder {
    private SyncSubscriptionMessageActivity activity;


    public SyncSubscriptionMessageActivity_ViewBinding(SyncSubscriptionMessageActivity activity, View view) {
        this.activity = activity;
        activity.subscribeNowBtn = Utils.findViewAsType(view, R.id.subscribeNowBtn, "field 'subscribeNowBtn'", Button.class);
        activity.signInBtn = Utils.findViewAsType(view, R.id.signInBtn, "field 'signInBtn'", Button.class);
        activity.ll_sign_in = Utils.findViewAsType(view, R.id.ll_sign_in, "field 'll_sign_in'", LinearLayout.class);
        activity.toolbar = Utils.findViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SyncSubscriptionMessageActivity activity = this.activity;
        // A repeated unbind returns here and changes nothing.
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.subscribeNowBtn = null;
        activity.signInBtn = null;
        activity.ll_sign_in = null;
        activity.toolbar = null;
    }
}
