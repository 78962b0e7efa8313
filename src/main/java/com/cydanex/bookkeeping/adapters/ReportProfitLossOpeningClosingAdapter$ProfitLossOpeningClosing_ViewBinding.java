/*
 * Finds each view of one profit and loss report row in the inflated row and stores it in the
 * matching field of the row holder, then clears those fields again on unbind. All lookups happen
 * once, in the constructor. Each lookup is required, so ButterKnife throws if an id is missing
 * from the layout or the view has a different type. After the first call, unbind finds no target
 * and throws, so it may be called only once per binding.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReportProfitLossOpeningClosingAdapter$ProfitLossOpeningClosing_ViewBinding implements Unbinder {
    private ReportProfitLossOpeningClosingAdapter.ProfitLossOpeningClosing target;

    public ReportProfitLossOpeningClosingAdapter$ProfitLossOpeningClosing_ViewBinding(ReportProfitLossOpeningClosingAdapter.ProfitLossOpeningClosing target, View source) {
        this.target = target;

        target.displayDateTv = Utils.findRequiredViewAsType(source, R.id.displayDateTv, "field 'displayDateTv'", TextView.class);
        target.saleTv = Utils.findRequiredViewAsType(source, R.id.saleTv, "field 'saleTv'", TextView.class);
        target.purchaseTv = Utils.findRequiredViewAsType(source, R.id.purchaseTv, "field 'purchaseTv'", TextView.class);
        target.changeInStockTv = Utils.findRequiredViewAsType(source, R.id.changeInStockTv, "field 'changeInStockTv'", TextView.class);
        target.expenseTV = Utils.findRequiredViewAsType(source, R.id.expenseTV, "field 'expenseTV'", TextView.class);
        target.netProfitTv = Utils.findRequiredViewAsType(source, R.id.netProfitTv, "field 'netProfitTv'", TextView.class);
        target.itemParentLayout = Utils.findRequiredViewAsType(source, R.id.itemParentLayout, "field 'itemParentLayout'", LinearLayout.class);
        // This is a plain View lookup with no type check, because the holder field is declared as
        // View and only its visibility is changed.
        target.viewBeforeChangeInStock = Utils.findRequiredView(source, R.id.viewBeforeChangeInStock, "field 'viewBeforeChangeInStock'");
        target.saleReturnTv = Utils.findRequiredViewAsType(source, R.id.saleReturnTv, "field 'saleReturnTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is set to null before the views are
        // cleared, which marks this binding as used up and makes a second unbind fail fast.
        ReportProfitLossOpeningClosingAdapter.ProfitLossOpeningClosing target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.displayDateTv = null;
        target.saleTv = null;
        target.purchaseTv = null;
        target.changeInStockTv = null;
        target.expenseTV = null;
        target.netProfitTv = null;
        target.itemParentLayout = null;
        target.viewBeforeChangeInStock = null;
        target.saleReturnTv = null;
    }
}
