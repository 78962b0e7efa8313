/*
 * Looks up four optional views of the subscription message screen in the given root and stores
 * them on the activity's fields, and unbind later clears those fields. Each lookup yields null
 * when its id is absent, so the activity must null-check them before use.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class SyncSubscriptionMessageActivity_ViewBinding implements Unbinder {
    private SyncSubscriptionMessageActivity activity;


    public SyncSubscriptionMessageActivity_ViewBinding(SyncSubscriptionMessageActivity activity, View view) {
        this.activity = activity;
        // The quoted text only feeds the error message thrown if the found view has the wrong
        // type, so it need not match the field actually assigned.
        activity.inAppButton = Utils.findOptionalViewAsType(view, R.id.inAppButton, "field 'subscribeNowBtn'", Button.class);
        activity.signInButton = Utils.findOptionalViewAsType(view, R.id.signInButton, "field 'signInBtn'", Button.class);
        activity.skipRegistrationLayout = Utils.findOptionalViewAsType(view, R.id.skipRegistrationLayout, "field 'll_sign_in'", LinearLayout.class);
        activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SyncSubscriptionMessageActivity activity = this.activity;
        // A second call finds the reference already cleared and returns without touching the
        // fields.
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.inAppButton = null;
        activity.signInButton = null;
        activity.skipRegistrationLayout = null;
        activity.toolbar = null;
    }
}
