/*
 * Wires the view fields of one PayGivenViewHolder to the child views of an inflated transaction
 * row, and clears them again on unbind. The constructor resolves every field up front through
 * Butter Knife's Utils.findRequiredViewAsType. That call fails on a missing id or a view of the
 * wrong class, so a layout lacking one of these ids fails when the holder is bound rather than at
 * first use. unbind sets the same fields back to null so the holder no longer refers to the row's
 * views.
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

/**
 * Implements Butter Knife's Unbinder: the constructor does the binding and unbind is its release
 * half.
 */
public class CapitalTransactionListAdapter$PayGivenViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields the constructor fills and unbind clears; unbind throws when this
     * reference is null.
     */
    private CapitalTransactionListAdapter.PayGivenViewHolder holder;

    /**
     * Takes the holder and the root view of its inflated row; every lookup searches below that
     * root, so view must be the item layout the holder was built from.
     */
    public CapitalTransactionListAdapter$PayGivenViewHolder_ViewBinding(CapitalTransactionListAdapter.PayGivenViewHolder holder, View view) {
        this.holder = holder;
        // The quoted string names the target field and goes into the exception message when the id
        // is absent or the found view is not of the requested class.
        holder.dateDividerTv = Utils.findRequiredViewAsType(view, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
        holder.itemListLayout = Utils.findRequiredViewAsType(view, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
        holder.itemDateTv = Utils.findRequiredViewAsType(view, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
        holder.itemMonthTv = Utils.findRequiredViewAsType(view, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
        holder.dateDividerLayout = Utils.findRequiredViewAsType(view, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
        holder.itemTransactionTypeTv = Utils.findRequiredViewAsType(view, R.id.itemTransactionTypeTv, "field 'itemTransactionTypeTv'", TextView.class);
        holder.itemTransactionFormatNoTv = Utils.findRequiredViewAsType(view, R.id.itemTransactionFormatNoTv, "field 'itemTransactionFormatNoTv'", TextView.class);
        holder.itemAccountOneNameTv = Utils.findRequiredViewAsType(view, R.id.itemAccountOneNameTv, "field 'itemAccountOneNameTv'", TextView.class);
        holder.itemAccountTwoNameTv = Utils.findRequiredViewAsType(view, R.id.itemAccountTwoNameTv, "field 'itemAccountTwoNameTv'", TextView.class);
        holder.amountOneLayout = Utils.findRequiredViewAsType(view, R.id.amountOneLayout, "field 'amountOneLayout'", LinearLayout.class);
        holder.itemAmountOneTitleTv = Utils.findRequiredViewAsType(view, R.id.itemAmountOneTitleTv, "field 'itemAmountOneTitleTv'", TextView.class);
        holder.itemAmountOneTv = Utils.findRequiredViewAsType(view, R.id.itemAmountOneTv, "field 'itemAmountOneTv'", TextView.class);
        holder.amountTwoLayout = Utils.findRequiredViewAsType(view, R.id.amountTwoLayout, "field 'amountTwoLayout'", LinearLayout.class);
        holder.itemAmountTwoTitleTv = Utils.findRequiredViewAsType(view, R.id.itemAmountTwoTitleTv, "field 'itemAmountTwoTitleTv'", TextView.class);
        holder.itemAmountTwoTv = Utils.findRequiredViewAsType(view, R.id.itemAmountTwoTv, "field 'itemAmountTwoTv'", TextView.class);
        holder.itemNarrationTv = Utils.findRequiredViewAsType(view, R.id.itemNarrationTv, "field 'itemNarrationTv'", TextView.class);
        holder.amountThreeLayout = Utils.findRequiredViewAsType(view, R.id.amountThreeLayout, "field 'amountThreeLayout'", LinearLayout.class);
        holder.itemAmountThreeTitleTv = Utils.findRequiredViewAsType(view, R.id.itemAmountThreeTitleTv, "field 'itemAmountThreeTitleTv'", TextView.class);
        holder.itemAmountThreeTv = Utils.findRequiredViewAsType(view, R.id.itemAmountThreeTv, "field 'itemAmountThreeTv'", TextView.class);
        holder.selectAllInMonthIV = Utils.findRequiredViewAsType(view, R.id.selectAllInMonthIV, "field 'selectAllInMonthIV'", ImageView.class);
        holder.selectionIv = Utils.findRequiredViewAsType(view, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local before checking it, and throws IllegalStateException on
        // null instead of silently clearing nothing.
        CapitalTransactionListAdapter.PayGivenViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears the same twenty-one fields the constructor set, so a field added to one list must
        // also be added to the other.
        holder.dateDividerTv = null;
        holder.itemListLayout = null;
        holder.itemDateTv = null;
        holder.itemMonthTv = null;
        holder.dateDividerLayout = null;
        holder.itemTransactionTypeTv = null;
        holder.itemTransactionFormatNoTv = null;
        holder.itemAccountOneNameTv = null;
        holder.itemAccountTwoNameTv = null;
        holder.amountOneLayout = null;
        holder.itemAmountOneTitleTv = null;
        holder.itemAmountOneTv = null;
        holder.amountTwoLayout = null;
        holder.itemAmountTwoTitleTv = null;
        holder.itemAmountTwoTv = null;
        holder.itemNarrationTv = null;
        holder.amountThreeLayout = null;
        holder.itemAmountThreeTitleTv = null;
        holder.itemAmountThreeTv = null;
        holder.selectAllInMonthIV = null;
        holder.selectionIv = null;
    }
}
