/*
 * Looks up each view that OrderListAdapter.OrderViewHolder uses inside one inflated order row and
 * stores it in the matching holder field. It uses ButterKnife's Utils.findRequiredViewAsType,
 * which throws with the quoted field name in its message when an id is missing or the view has
 * another type. unbind only drops this object's reference to the holder; the views stay assigned
 * on the holder's fields.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OrderListAdapter$OrderViewHolder_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind has something to release; the bindings themselves live in the target's
     * fields.
     */
    private OrderListAdapter.OrderViewHolder holder;


    public OrderListAdapter$OrderViewHolder_ViewBinding(OrderListAdapter.OrderViewHolder target, View view) {

        holder = target;
        target.itemDateTv = Utils.findRequiredViewAsType(view, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
        target.itemMonthTv = Utils.findRequiredViewAsType(view, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
        // The item name field reads the accountTwoTv id, the same id the holder's @BindView
        // annotation gives, so the row layout must hold a TextView with that id.
        target.itemNameTv = Utils.findRequiredViewAsType(view, R.id.accountTwoTv, "field 'itemNameTv'", TextView.class);
        target.itemNoTv = Utils.findRequiredViewAsType(view, R.id.itemNoTv, "field 'itemNoTv'", TextView.class);
        target.itemAmountTv = Utils.findRequiredViewAsType(view, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
        target.dateDividerLayout = Utils.findRequiredViewAsType(view, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
        target.dateDividerTv = Utils.findRequiredViewAsType(view, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
        target.invDtlLl = Utils.findRequiredViewAsType(view, R.id.invDtlLl, "field 'invDtlLl'", LinearLayout.class);
        target.notesTv = Utils.findRequiredViewAsType(view, R.id.notesTv, "field 'notesTv'", TextView.class);
        target.viewMoreTv = Utils.findRequiredViewAsType(view, R.id.viewMoreTv, "field 'viewMoreTv'", TextView.class);
        target.statusBadge = Utils.findRequiredViewAsType(view, R.id.statusBadge, "field 'statusBadge'", TextView.class);
        target.selectAllInMonthIV = Utils.findRequiredViewAsType(view, R.id.selectAllInMonthIV, "field 'selectAllInMonthIV'", ImageView.class);
        target.selectionIv = Utils.findRequiredViewAsType(view, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
        target.productDetailTl = Utils.findRequiredViewAsType(view, R.id.productDetailTl, "field 'productDetailTl'", TableLayout.class);
        target.tAndCMessageTv = Utils.findRequiredViewAsType(view, R.id.tAndCMessageTv, "field 'tAndCMessageTv'", TextView.class);
        target.customFieldTv = Utils.findRequiredViewAsType(view, R.id.customFieldTv, "field 'customFieldTv'", TextView.class);
        target.poNumberTv = Utils.findRequiredViewAsType(view, R.id.poNumberTv, "field 'poNumberTv'", TextView.class);
        target.poDateTv = Utils.findRequiredViewAsType(view, R.id.poDateTv, "field 'poDateTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clears this reference only; the holder's view fields keep pointing at the row's views.
        holder = null;
    }
}
