/*
 * Attaches the view fields of an InventoryViewHolder to the child views of one inventory row and
 * later detaches them. The constructor looks up each id under the row's root view, casts it to the
 * expected widget type and stores it on the holder. unbind nulls the stored holder and all ten
 * fields, so the holder no longer reaches those views. A binding can be cleared once only; a
 * second unbind throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Keeps the bound holder so unbind can reach it, and doubles as the already-cleared flag once it
 * is set to null.
 */
public class InventoryByProductAdapter$InventoryViewHolder_ViewBinding implements Unbinder {
    private InventoryByProductAdapter.InventoryViewHolder holder;

    /**
     * The layout passed as source must contain all ten ids with matching widget types, because
     * each required lookup fails with an exception on a missing id or a view of another class.
     * Fields are assigned in place on the holder, so they are usable as soon as this constructor
     * returns.
     */
    public InventoryByProductAdapter$InventoryViewHolder_ViewBinding(InventoryByProductAdapter.InventoryViewHolder holder, View source) {
        this.holder = holder;
        holder.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
        holder.itemProductNameTv = Utils.findRequiredViewAsType(source, R.id.itemProductNameTv, "field 'itemProductNameTv'", TextView.class);
        holder.inOutStatusTv = Utils.findRequiredViewAsType(source, R.id.inOutStatusTv, "field 'inOutStatusTv'", TextView.class);
        holder.inOutStockTv = Utils.findRequiredViewAsType(source, R.id.inOutStockTv, "field 'inOutStockTv'", TextView.class);
        holder.closingStockTv = Utils.findRequiredViewAsType(source, R.id.closingStockTv, "field 'closingStockTv'", TextView.class);
        holder.rateAmountTv = Utils.findRequiredViewAsType(source, R.id.rateAmountTv, "field 'rateAmountTv'", TextView.class);
        holder.closingStockValueTv = Utils.findRequiredViewAsType(source, R.id.closingStockValueTv, "field 'closingStockValueTv'", TextView.class);
        holder.averageRateTv = Utils.findRequiredViewAsType(source, R.id.averageRateTv, "field 'averageRateTv'", TextView.class);
        holder.mainParentLayout = Utils.findRequiredViewAsType(source, R.id.mainParentLayout, "field 'mainParentLayout'", RelativeLayout.class);
        holder.tv_negative_warning_message = Utils.findRequiredViewAsType(source, R.id.tv_negative_warning_message, "field 'tv_negative_warning_message'", TextView.class);
    }


    /**
     * Reads the holder into a local before clearing the field, so the field resets below still
     * have a target.
     */
    public void unbind() {
        InventoryByProductAdapter.InventoryViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the field resets makes any later call hit the guard above
        // instead of running twice.
        this.holder = null;
        holder.dateTv = null;
        holder.itemProductNameTv = null;
        holder.inOutStatusTv = null;
        holder.inOutStockTv = null;
        holder.closingStockTv = null;
        holder.rateAmountTv = null;
        holder.closingStockValueTv = null;
        holder.averageRateTv = null;
        holder.mainParentLayout = null;
        holder.tv_negative_warning_message = null;
    }
}
