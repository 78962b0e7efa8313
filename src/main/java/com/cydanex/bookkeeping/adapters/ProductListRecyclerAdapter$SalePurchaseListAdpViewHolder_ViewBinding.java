/*
 * Fills the view fields of a ProductListRecyclerAdapter row holder from its inflated layout, and
 * clears them again on unbind. ButterKnife.bind(this, view) in the holder finds this class by the
 * holder's binary name plus the _ViewBinding suffix, so both names must change together if either
 * is renamed or moved. Each lookup throws an exception naming the field when the id is absent or
 * the view has another type.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ProductListRecyclerAdapter$SalePurchaseListAdpViewHolder_ViewBinding implements Unbinder {
    private ProductListRecyclerAdapter.SalePurchaseListAdpViewHolder target;

    /**
     * Runs inside the holder's constructor, so every field is set before that constructor wires
     * its click listeners.
     */
    public ProductListRecyclerAdapter$SalePurchaseListAdpViewHolder_ViewBinding(ProductListRecyclerAdapter.SalePurchaseListAdpViewHolder salePurchaseListAdpViewHolder, View view) {
        this.target = salePurchaseListAdpViewHolder;
        salePurchaseListAdpViewHolder.itemTotalTv = Utils.findRequiredViewAsType(view, R.id.itemTotalTv, "field 'itemTotalTv'", TextView.class);
        salePurchaseListAdpViewHolder.taxDiscountValue = Utils.findRequiredViewAsType(view, R.id.taxDiscountValue, "field 'taxDiscountValue'", TextView.class);
        salePurchaseListAdpViewHolder.itemQtyTv = Utils.findRequiredViewAsType(view, R.id.itemQtyTv, "field 'itemQtyTv'", TextView.class);
        salePurchaseListAdpViewHolder.itemRateTv = Utils.findRequiredViewAsType(view, R.id.itemRateTv, "field 'itemRateTv'", TextView.class);
        salePurchaseListAdpViewHolder.itemProductName = Utils.findRequiredViewAsType(view, R.id.itemProductName, "field 'itemProductName'", TextView.class);
        salePurchaseListAdpViewHolder.unitTv = Utils.findRequiredViewAsType(view, R.id.unitTv, "field 'unitTv'", TextView.class);
        salePurchaseListAdpViewHolder.itemRemoveProduct = Utils.findRequiredViewAsType(view, R.id.itemRemoveProduct, "field 'itemRemoveProduct'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductListRecyclerAdapter.SalePurchaseListAdpViewHolder holder = this.target;
        if (holder == null) {
            return;
        }
        // Clearing target first makes any later unbind call return at once.
        this.target = null;
        holder.itemTotalTv = null;
        holder.taxDiscountValue = null;
        holder.itemQtyTv = null;
        holder.itemRateTv = null;
        holder.itemProductName = null;
        holder.unitTv = null;
        holder.itemRemoveProduct = null;
    }
}
