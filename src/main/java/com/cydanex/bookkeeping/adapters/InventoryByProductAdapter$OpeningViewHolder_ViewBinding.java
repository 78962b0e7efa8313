/*
 * Attaches the four text fields of an OpeningViewHolder to the views of an opening-stock row, and
 * nulls them again on unbind. Each lookup requires its id to exist under the row's root as a
 * TextView. The stored holder reference also marks whether the binding is still live, so a second
 * unbind throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class InventoryByProductAdapter$OpeningViewHolder_ViewBinding implements Unbinder {
    private InventoryByProductAdapter.OpeningViewHolder holder;

    /**
     * Fails with an exception if the inflated opening layout lacks any of the four ids or holds a
     * non-TextView under one of them.
     */
    public InventoryByProductAdapter$OpeningViewHolder_ViewBinding(InventoryByProductAdapter.OpeningViewHolder holder, View source) {
        this.holder = holder;
        holder.openingStockTv = Utils.findRequiredViewAsType(source, R.id.openingStockTv, "field 'openingStockTv'", TextView.class);
        holder.oStockValueTv = Utils.findRequiredViewAsType(source, R.id.oStockValueTv, "field 'oStockValueTv'", TextView.class);
        holder.openingDateTv = Utils.findRequiredViewAsType(source, R.id.openingDateTv, "field 'openingDateTv'", TextView.class);
        holder.errorPreOpeningTv = Utils.findRequiredViewAsType(source, R.id.errorPreOpeningTv, "field 'errorPreOpeningTv'", TextView.class);
    }


    public void unbind() {
        InventoryByProductAdapter.OpeningViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the holder first turns any repeated unbind into the already-cleared error.
        this.holder = null;
        holder.openingStockTv = null;
        holder.oStockValueTv = null;
        holder.openingDateTv = null;
        holder.errorPreOpeningTv = null;
    }
}
