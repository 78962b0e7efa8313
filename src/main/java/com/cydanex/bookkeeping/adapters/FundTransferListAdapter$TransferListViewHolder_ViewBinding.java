/*
 * Looks up each view of a transfer list row by resource id and stores it in the matching field of
 * the row holder, then sets those fields back to null when unbound. The constructor does every
 * lookup at once, and unbind may follow it only once, since a second call finds the target already
 * cleared and throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class FundTransferListAdapter$TransferListViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private FundTransferListAdapter.TransferListViewHolder target;

    /**
     * Each findRequiredViewAsType call finds the view under source by id and casts it to the given
     * class; the quoted field name is only used to describe the field in the error raised when the
     * view cannot be bound.
     */
    public FundTransferListAdapter$TransferListViewHolder_ViewBinding(FundTransferListAdapter.TransferListViewHolder target, View source) {
        this.target = target;

        target.dateDividerLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
        target.itemDateTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
        target.itemMonthTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
        target.itemAccountFromTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.itemAccountFromTv, "field 'itemAccountFromTv'", TextView.class);
        target.itemAccountToTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.itemAccountToTv, "field 'itemAccountToTv'", TextView.class);
        target.itemAmountTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
        target.itemListLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
        target.dateDividerTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
        target.selectionIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
        target.selectAllInMonthIV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.selectAllInMonthIV, "field 'selectAllInMonthIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local and the field cleared before the views are released, so a second
        // unbind throws instead of running again.
        FundTransferListAdapter.TransferListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the holder stop pointing at the row's views after
        // unbinding.
        target.dateDividerLayout = null;
        target.itemDateTv = null;
        target.itemMonthTv = null;
        target.itemAccountFromTv = null;
        target.itemAccountToTv = null;
        target.itemAmountTv = null;
        target.itemListLayout = null;
        target.dateDividerTv = null;
        target.selectionIv = null;
        target.selectAllInMonthIV = null;
    }
}
