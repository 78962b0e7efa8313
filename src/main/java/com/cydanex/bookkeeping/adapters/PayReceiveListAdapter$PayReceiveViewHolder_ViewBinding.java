package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import q1.c_2;

/**
 * Fills the holder's package-private view fields from the inflated row. Each lookup is by id and
 * checked against the expected view type.
 */
public class PayReceiveListAdapter$PayReceiveViewHolder_ViewBinding implements Unbinder {
    private PayReceiveListAdapter.PayReceiveViewHolder target;

    public PayReceiveListAdapter$PayReceiveViewHolder_ViewBinding(PayReceiveListAdapter.PayReceiveViewHolder target, View source) {
        this.target = target;

        target.itemDateTv = c_2.d(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
        target.itemMonthTv = c_2.d(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
        target.paymentNoTv = c_2.d(source, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
        // The ids are crossed on purpose to follow the holder's annotations: accountTwoTv goes to
        // itemNameTv and accountOneTv goes to accountNamesTv.
        target.itemNameTv = c_2.d(source, R.id.accountTwoTv, "field 'itemNameTv'", TextView.class);
        target.accountNamesTv = c_2.d(source, R.id.accountOneTv, "field 'accountNamesTv'", TextView.class);
        target.itemAmountTv = c_2.d(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
        target.dateDividerLayout = c_2.d(source, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
        target.dateDividerTv = c_2.d(source, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
        target.itemListLayout = c_2.d(source, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
        target.advanceAvailableBadgeTv = c_2.d(source, R.id.advanceAvailableBadgeTv, "field 'advanceAvailableBadgeTv'", TextView.class);
        target.selectionIv = c_2.d(source, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
        target.selectAllInMonthIV = c_2.d(source, R.id.selectAllInMonthIV, "field 'selectAllInMonthIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
