/*
 * Butter Knife binding that assigns each view field of the payment row holder by looking up its id
 * in the row view. Every lookup uses Utils.findRequiredViewAsType, so a row layout that lacks one
 * of these ids, or holds a view of another type under it, makes the constructor throw before the
 * holder is used. unbind() only clears the stored target, and the holder's view fields keep their
 * values.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class PayReceiveListAdapter$PayReceiveViewHolder_ViewBinding implements Unbinder {
    private PayReceiveListAdapter.PayReceiveViewHolder target;

    public PayReceiveListAdapter$PayReceiveViewHolder_ViewBinding(PayReceiveListAdapter.PayReceiveViewHolder target, View source) {
        this.target = target;

        target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
        target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
        target.paymentNoTv = Utils.findRequiredViewAsType(source, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
        // The names and ids cross over here: itemNameTv is looked up under R.id.accountTwoTv and
        // accountNamesTv under R.id.accountOneTv, the same pairing the holder's @BindView
        // annotations declare.
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.accountTwoTv, "field 'itemNameTv'", TextView.class);
        target.accountNamesTv = Utils.findRequiredViewAsType(source, R.id.accountOneTv, "field 'accountNamesTv'", TextView.class);
        target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
        target.dateDividerLayout = Utils.findRequiredViewAsType(source, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
        target.dateDividerTv = Utils.findRequiredViewAsType(source, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
        target.itemListLayout = Utils.findRequiredViewAsType(source, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
        target.advanceAvailableBadgeTv = Utils.findRequiredViewAsType(source, R.id.advanceAvailableBadgeTv, "field 'advanceAvailableBadgeTv'", TextView.class);
        target.selectionIv = Utils.findRequiredViewAsType(source, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
        target.selectAllInMonthIV = Utils.findRequiredViewAsType(source, R.id.selectAllInMonthIV, "field 'selectAllInMonthIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Only the reference to the holder is cleared, so a second call has no further effect and
        // the views stay reachable through the holder itself.
        target = null;
    }
}
