/*
 * Connects a CustomDashboardViewHolder to its checkbox, count label, section label, drag image and
 * divider, and detaches them in unbind. Every lookup throws if the id is missing from the row.
 * unbind nulls the holder first, so a repeated call throws rather than clearing twice.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class CustomizeDashboardAdapter$CustomDashboardViewHolder_ViewBinding implements Unbinder {

    private CustomizeDashboardAdapter.CustomDashboardViewHolder holder;

    public CustomizeDashboardAdapter$CustomDashboardViewHolder_ViewBinding(CustomizeDashboardAdapter.CustomDashboardViewHolder target, View source) {
        this.holder = target;

        target.widgetTitleCb = Utils.findRequiredViewAsType(source, R.id.widgetTitleCb, "field 'widgetTitleCb'", CheckBox.class);
        target.widgetCountTv = Utils.findRequiredViewAsType(source, R.id.widgetCountTv, "field 'widgetCountTv'", TextView.class);
        target.visibleWidgetsTv = Utils.findRequiredViewAsType(source, R.id.visibleWidgetsTv, "field 'visibleWidgetsTv'", TextView.class);
        target.switchSequenceImg = Utils.findRequiredViewAsType(source, R.id.switchSequenceImg, "field 'switchSequenceImg'", ImageView.class);
        // Unlike the four lookups above, the divider is fetched as a plain View with no type
        // check, since the adapter only changes its visibility.
        target.widgetCountDivider = Utils.findRequiredView(source, R.id.widgetCountDivider, "field 'widgetCountDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomizeDashboardAdapter.CustomDashboardViewHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.widgetTitleCb = null;
        target.widgetCountTv = null;
        target.visibleWidgetsTv = null;
        target.switchSequenceImg = null;
        target.widgetCountDivider = null;
    }
}
