/*
 * Binds the web link screen's toolbar, share container and two text views onto the activity, and
 * clears them in unbind. Any of these may be null if it is missing from the layout. No click
 * handling is wired here.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class WebLinkActivity_ViewBinding implements Unbinder {
    private WebLinkActivity activity;


    public WebLinkActivity_ViewBinding(WebLinkActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // shareLayout must be a LinearLayout in the layout file, because another type throws
        // during construction.
        activity.shareLayout = Utils.findOptionalViewAsType(view, R.id.shareLayout, "field 'll_link'", LinearLayout.class);
        // Field and id names are the activity's: messageView is bound to messageView and
        // forgotPasswordView to forgotPasswordView. Renaming those layout ids means editing these two lines.
        activity.messageView = Utils.findOptionalViewAsType(view, R.id.messageView, "field 'tv_email'", TextView.class);
        activity.forgotPasswordView = Utils.findOptionalViewAsType(view, R.id.forgotPasswordView, "field 'tv_password'", TextView.class);
    }

    @Override
    public void unbind() {
        WebLinkActivity activity = this.activity;
        // Only the first unbind clears the fields, and later calls stop at this check.
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.toolbar = null;
        activity.shareLayout = null;
        activity.messageView = null;
        activity.forgotPasswordView = null;
    }
}
