/*
 * Attaches the seventeen view fields of a ReconciliationViewHolder to one reconciliation row and
 * nulls them on unbind. Most fields are TextViews. The row also holds two RelativeLayouts, an
 * ImageView and a LinearLayout, and each is looked up by id and cast to its own class. The holder
 * reference is kept so unbind can clear the same object, and it is nulled first so the binding
 * cannot be cleared twice. The holder's constructor wires click handling onto these fields right
 * after binding, so every lookup must succeed before any listener is set.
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
 * Null after unbind; unbind reads this field to tell a live binding from a cleared one.
 */
public class InventoryByProductAdapter$ReconciliationViewHolder_ViewBinding implements Unbinder {
    private InventoryByProductAdapter.ReconciliationViewHolder holder;

    /**
     * The reconcile layout must provide every one of these ids with the matching widget class, or
     * the required lookup throws and the row cannot be created. itemMoreIv must be an ImageView
     * and detailsLayout and parentView RelativeLayouts, because the holder uses them as such when
     * it toggles details and opens the menu.
     */
    public InventoryByProductAdapter$ReconciliationViewHolder_ViewBinding(InventoryByProductAdapter.ReconciliationViewHolder holder, View source) {
        this.holder = holder;
        holder.itemPhysicalStockTv = Utils.findRequiredViewAsType(source, R.id.itemPhysicalStockTv, "field 'itemPhysicalStockTv'", TextView.class);
        holder.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
        holder.detailsLayout = Utils.findRequiredViewAsType(source, R.id.detailsLayout, "field 'detailsLayout'", RelativeLayout.class);
        holder.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", RelativeLayout.class);
        holder.itemCommentTv = Utils.findRequiredViewAsType(source, R.id.itemCommentTv, "field 'itemCommentTv'", TextView.class);
        holder.differenceTv = Utils.findRequiredViewAsType(source, R.id.differenceTv, "field 'differenceTv'", TextView.class);
        holder.calculatedStock = Utils.findRequiredViewAsType(source, R.id.calculatedStock, "field 'calculatedStock'", TextView.class);
        holder.physicalStock = Utils.findRequiredViewAsType(source, R.id.physicalStock, "field 'physicalStock'", TextView.class);
        holder.itemMoreIv = Utils.findRequiredViewAsType(source, R.id.itemMoreIv, "field 'itemMoreIv'", ImageView.class);
        holder.inOutStatusTv = Utils.findRequiredViewAsType(source, R.id.inOutStatusTv, "field 'inOutStatusTv'", TextView.class);
        holder.inOutStockTv = Utils.findRequiredViewAsType(source, R.id.inOutStockTv, "field 'inOutStockTv'", TextView.class);
        holder.itemStockValueTv = Utils.findRequiredViewAsType(source, R.id.itemStockValueTv, "field 'itemStockValueTv'", TextView.class);
        holder.itemProductNameTv = Utils.findRequiredViewAsType(source, R.id.itemProductNameTv, "field 'itemProductNameTv'", TextView.class);
        holder.differenceText = Utils.findRequiredViewAsType(source, R.id.differenceText, "field 'differenceText'", TextView.class);
        holder.tv_negative_warning_message = Utils.findRequiredViewAsType(source, R.id.tv_negative_warning_message, "field 'tv_negative_warning_message'", TextView.class);
        holder.notesLL = Utils.findRequiredViewAsType(source, R.id.notesLL, "field 'notesLL'", LinearLayout.class);
        holder.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    }


    /**
     * Throws IllegalStateException when called after the binding was already cleared; otherwise
     * releases all seventeen view references.
     */
    public void unbind() {
        InventoryByProductAdapter.ReconciliationViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so that re-entry fails the guard rather than clearing the
        // fields again.
        this.holder = null;
        holder.itemPhysicalStockTv = null;
        holder.itemDateTv = null;
        holder.detailsLayout = null;
        holder.parentView = null;
        holder.itemCommentTv = null;
        holder.differenceTv = null;
        holder.calculatedStock = null;
        holder.physicalStock = null;
        holder.itemMoreIv = null;
        holder.inOutStatusTv = null;
        holder.inOutStockTv = null;
        holder.itemStockValueTv = null;
        holder.itemProductNameTv = null;
        holder.differenceText = null;
        holder.tv_negative_warning_message = null;
        holder.notesLL = null;
        holder.notesTv = null;
    }
}
