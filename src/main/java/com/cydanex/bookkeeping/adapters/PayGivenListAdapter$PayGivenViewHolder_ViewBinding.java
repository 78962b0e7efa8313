/*
 * Binds the row widgets of a PayGivenViewHolder to views in an inflated row layout and clears
 * those references on unbind. The constructor looks up each required view by resource id with a
 * type check and stores it straight into the holder's fields. unbind nulls the same twelve fields,
 * so the holder no longer points at the view tree.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PayGivenListAdapter$PayGivenViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, so any later unbind call returns early.
     */
    private PayGivenListAdapter.PayGivenViewHolder target;

    public PayGivenListAdapter$PayGivenViewHolder_ViewBinding(PayGivenListAdapter.PayGivenViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the given
        // class. The quoted text names the field in that error.
        target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
        target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
        // itemNameTv is looked up under accountTwoTv and accountNamesTv under accountOneTv, so
        // these field names do not match their ids.
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.accountTwoTv, "field 'itemNameTv'", TextView.class);
        target.accountNamesTv = Utils.findRequiredViewAsType(source, R.id.accountOneTv, "field 'accountNamesTv'", TextView.class);
        target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
        target.dateDividerLayout = Utils.findRequiredViewAsType(source, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
        target.dateDividerTv = Utils.findRequiredViewAsType(source, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
        target.itemListLayout = Utils.findRequiredViewAsType(source, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
        target.paymentNoTv = Utils.findRequiredViewAsType(source, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
        target.advanceAvailableBadgeTv = Utils.findRequiredViewAsType(source, R.id.advanceAvailableBadgeTv, "field 'advanceAvailableBadgeTv'", TextView.class);
        target.selectionIv = Utils.findRequiredViewAsType(source, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
        target.selectAllInMonthIV = Utils.findRequiredViewAsType(source, R.id.selectAllInMonthIV, "field 'selectAllInMonthIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read and cleared before its fields are nulled, so only the first unbind
        // call does any work.
        PayGivenListAdapter.PayGivenViewHolder target = this.target;
        this.target = null;
        if (target == null) {
            return;
        }
        target.itemDateTv = null;
        target.itemMonthTv = null;
        target.itemNameTv = null;
        target.accountNamesTv = null;
        target.itemAmountTv = null;
        target.dateDividerLayout = null;
        target.dateDividerTv = null;
        target.itemListLayout = null;
        target.paymentNoTv = null;
        target.advanceAvailableBadgeTv = null;
        target.selectionIv = null;
        target.selectAllInMonthIV = null;
    }
}
