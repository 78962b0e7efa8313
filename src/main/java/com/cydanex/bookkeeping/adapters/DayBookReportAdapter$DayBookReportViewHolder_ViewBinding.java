/*
 * Connects a DayBookReportViewHolder to the views inside one inflated day book row. The
 * constructor looks up each of the eight views in the source view by id and stores it in the
 * holder's matching field. unbind nulls those fields again. ButterKnife.bind in the holder's
 * constructor finds this class by its name and creates it, so the name has to keep following that
 * pattern.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class DayBookReportAdapter$DayBookReportViewHolder_ViewBinding implements Unbinder {
    private DayBookReportAdapter.DayBookReportViewHolder target;

    public DayBookReportAdapter$DayBookReportViewHolder_ViewBinding(DayBookReportAdapter.DayBookReportViewHolder target,
            View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType throws an exception naming the quoted
        // field if the layout has no view with that id, and otherwise casts the found view to the
        // given type.
        target.itemLedgerType = Utils.findRequiredViewAsType(source, R.id.itemLedgerType, "field 'itemLedgerType'", TextView.class);
        target.itemLedgerDate = Utils.findRequiredViewAsType(source, R.id.itemLedgerDate, "field 'itemLedgerDate'", TextView.class);
        target.itemLedgeDrTv = Utils.findRequiredViewAsType(source, R.id.itemLedgeDrTv, "field 'itemLedgeDrTv'", TextView.class);
        target.itemLedgeTotalDrTv = Utils.findRequiredViewAsType(source, R.id.itemLedgeTotalDrTv, "field 'itemLedgeTotalDrTv'", TextView.class);
        target.itemLedgeCrTv = Utils.findRequiredViewAsType(source, R.id.itemLedgeCrTv, "field 'itemLedgeCrTv'", TextView.class);
        target.itemLedgeTotalCrTv = Utils.findRequiredViewAsType(source, R.id.itemLedgeTotalCrTv, "field 'itemLedgeTotalCrTv'", TextView.class);
        target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.detailsLayout, "field 'detailsLayout'", LinearLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DayBookReportAdapter.DayBookReportViewHolder target = this.target;
        // A second unbind call is rejected here, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemLedgerType = null;
        target.itemLedgerDate = null;
        target.itemLedgeDrTv = null;
        target.itemLedgeTotalDrTv = null;
        target.itemLedgeCrTv = null;
        target.itemLedgeTotalCrTv = null;
        target.detailsLayout = null;
        target.parentLayout = null;
    }
}
