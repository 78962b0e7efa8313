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
        activity.toolbar = Utils.findViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.ll_link = Utils.findViewAsType(view, R.id.ll_link, "field 'll_link'", LinearLayout.class);
        // Field and id names differ: tv_email is bound to tv_userEmail and tv_password to
        // tv_forgetPassword. Renaming those layout ids means editing these two lines.
        activity.tv_email = Utils.findViewAsType(view, R.id.tv_userEmail, "field 'tv_email'", TextView.class);
        activity.tv_password = Utils.findViewAsType(view, R.id.tv_forgetPassword, "field 'tv_password'", TextView.class);
    }

    @Override
    public void unbind() {
        WebLinkActivity activity = this.activity;
        // Repeated unbind calls return here without effect.
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.toolbar = null;
        activity.ll_link = null;
        activity.tv_email = null;
        activity.tv_password = null;
    }
}
