/*
 * Sets the voucher list screen's toolbar and RecyclerView from the given root, each null when its
 * id is absent, and clears both in unbind. With no listeners, the binding's only state is the
 * activity reference.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class VoucherViewActivity_ViewBinding implements Unbinder {
    private VoucherViewActivity activity;


    public VoucherViewActivity_ViewBinding(VoucherViewActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.recyclerView = Utils.findOptionalViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VoucherViewActivity activity = this.activity;
        // A null reference means an earlier unbind already ran.
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.toolbar = null;
        activity.recyclerView = null;
    }
}
