/*
 * Finds each view of one sales row by its id inside the row's root view and stores it in the
 * matching field of the row holder. The holder can then use its views directly once construction
 * returns. The constructor does every lookup in one pass. unbind only drops this object's
 * reference to the holder and leaves the holder's view fields set.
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

public class SalesListAdapter$SalesViewHolder_ViewBinding implements Unbinder
{

    /**
     * Holder whose fields the constructor fills. It is set once on construction and cleared by
     * unbind.
     */
    private SalesListAdapter.SalesViewHolder target;

    /**
     * Each lookup is required. Utils.findRequiredViewAsType throws when the id is missing from
     * source or the view is not of the given class, and the quoted field name goes into the
     * message. So a layout change that drops or retypes one of these ids fails here, as the row is
     * created, instead of later when data is bound.
     */
    public SalesListAdapter$SalesViewHolder_ViewBinding(SalesListAdapter.SalesViewHolder target, View source)
    {
        this.target = target;

        target.dateDividerLayout = Utils.findRequiredViewAsType(source, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
        target.itemListLayout = Utils.findRequiredViewAsType(source, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
        target.dateDividerTv = Utils.findRequiredViewAsType(source, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
        target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
        target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
        // The name field is filled from the accountTwoTv id, and the sale return badge further
        // down from invoiceReturnBadgeTv. When renaming layout ids, follow these ids rather than
        // the field names.
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.accountTwoTv, "field 'itemNameTv'", TextView.class);
        target.itemNoTv = Utils.findRequiredViewAsType(source, R.id.itemNoTv, "field 'itemNoTv'", TextView.class);
        target.itemTitleBalanceTv = Utils.findRequiredViewAsType(source, R.id.itemTitleBalanceTv, "field 'itemTitleBalanceTv'", TextView.class);
        target.itemBalanceAmountTv = Utils.findRequiredViewAsType(source, R.id.itemBalanceAmountTv, "field 'itemBalanceAmountTv'", TextView.class);
        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.itemTitleTv, "field 'itemTitleTv'", TextView.class);
        target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
        target.statusBadge = Utils.findRequiredViewAsType(source, R.id.statusBadge, "field 'statusBadge'", TextView.class);
        target.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
        target.viewMoreTv = Utils.findRequiredViewAsType(source, R.id.viewMoreTv, "field 'viewMoreTv'", TextView.class);
        target.selectionIv = Utils.findRequiredViewAsType(source, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
        target.selectAllInMonthIV = Utils.findRequiredViewAsType(source, R.id.selectAllInMonthIV, "field 'selectAllInMonthIV'", ImageView.class);
        target.customFieldTv = Utils.findRequiredViewAsType(source, R.id.customFieldTv, "field 'customFieldTv'", TextView.class);
        target.poNumberTv = Utils.findRequiredViewAsType(source, R.id.poNumberTv, "field 'poNumberTv'", TextView.class);
        target.poDateTv = Utils.findRequiredViewAsType(source, R.id.poDateTv, "field 'poDateTv'", TextView.class);
        target.doLineItemBadgeTv = Utils.findRequiredViewAsType(source, R.id.doLineItemBadgeTv, "field 'doLineItemBadgeTv'", TextView.class);
        target.saleReturnBadgeTv = Utils.findRequiredViewAsType(source, R.id.invoiceReturnBadgeTv, "field 'saleReturnBadgeTv'", TextView.class);
        target.posModeBadgeTv = Utils.findRequiredViewAsType(source, R.id.posModeBadgeTv, "field 'posModeBadgeTv'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // Only the holder reference is cleared, and the views already stored on the holder stay as
        // they were. A second call just sets null again.
        this.target = null;
    }
}
