/*
 * Connects the fifteen view fields of a ProductMergeAdapter row holder to their views in the
 * inflated merge-list layout, and releases them on unbind. ButterKnife.bind in the holder
 * constructor loads this class by the holder's binary name with the _ViewBinding suffix, so both
 * names must change together. The holder then registers its click handlers on the bound rename,
 * inventory and merge views. That only works because this constructor has already filled them.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ProductMergeAdapter$AccViewHolder_ViewBinding implements Unbinder {
    private ProductMergeAdapter.AccViewHolder target;

    /**
     * Each lookup throws if the layout lacks the id or the view is of the wrong type, and the
     * quoted field name goes into that error message. The rename and inventory controls are
     * checked as TextView, so any TextView subclass in the layout passes.
     */
    public ProductMergeAdapter$AccViewHolder_ViewBinding(ProductMergeAdapter.AccViewHolder accViewHolder, View view) {
        this.target = accViewHolder;
        accViewHolder.itemProductNameTv = Utils.findRequiredViewAsType(view, R.id.itemProductNameTv, "field 'itemProductNameTv'", TextView.class);
        accViewHolder.productCountDescription = Utils.findRequiredViewAsType(view, R.id.productCountDescription, "field 'productCountDescription'", TextView.class);
        accViewHolder.productOneTitle = Utils.findRequiredViewAsType(view, R.id.productOneTitle, "field 'productOneTitle'", TextView.class);
        accViewHolder.purchaseRateOneValue = Utils.findRequiredViewAsType(view, R.id.purchaseRateOneValue, "field 'purchaseRateOneValue'", TextView.class);
        accViewHolder.saleRateOneValue = Utils.findRequiredViewAsType(view, R.id.saleRateOneValue, "field 'saleRateOneValue'", TextView.class);
        accViewHolder.descriptionOne = Utils.findRequiredViewAsType(view, R.id.descriptionOne, "field 'descriptionOne'", TextView.class);
        accViewHolder.viewInventoryOne = Utils.findRequiredViewAsType(view, R.id.viewInventoryOne, "field 'viewInventoryOne'", TextView.class);
        accViewHolder.renameProductOne = Utils.findRequiredViewAsType(view, R.id.renameProductOne, "field 'renameProductOne'", TextView.class);
        accViewHolder.productTwoTitle = Utils.findRequiredViewAsType(view, R.id.productTwoTitle, "field 'productTwoTitle'", TextView.class);
        accViewHolder.purchaseRateTwoValue = Utils.findRequiredViewAsType(view, R.id.purchaseRateTwoValue, "field 'purchaseRateTwoValue'", TextView.class);
        accViewHolder.saleRateTwoValue = Utils.findRequiredViewAsType(view, R.id.saleRateTwoValue, "field 'saleRateTwoValue'", TextView.class);
        accViewHolder.descriptionTwo = Utils.findRequiredViewAsType(view, R.id.descriptionTwo, "field 'descriptionTwo'", TextView.class);
        accViewHolder.viewInventoryTwo = Utils.findRequiredViewAsType(view, R.id.viewInventoryTwo, "field 'viewInventoryTwo'", TextView.class);
        accViewHolder.renameProductTwo = Utils.findRequiredViewAsType(view, R.id.renameProductTwo, "field 'renameProductTwo'", TextView.class);
        // The merge control is checked as a Button, so the layout's view at this id must be a
        // Button or a subclass of it.
        accViewHolder.mergeProductClick = Utils.findRequiredViewAsType(view, R.id.mergeProductClick, "field 'mergeProductClick'", Button.class);
    }

    @Override
    public void unbind() {
        ProductMergeAdapter.AccViewHolder holder = this.target;
        if (holder == null) {
            return;
        }
        // Dropping target first turns any later unbind call into a no-op; nulling the fields lets
        // the row's views be collected while the holder object lives on.
        this.target = null;
        holder.itemProductNameTv = null;
        holder.productCountDescription = null;
        holder.productOneTitle = null;
        holder.purchaseRateOneValue = null;
        holder.saleRateOneValue = null;
        holder.descriptionOne = null;
        holder.viewInventoryOne = null;
        holder.renameProductOne = null;
        holder.productTwoTitle = null;
        holder.purchaseRateTwoValue = null;
        holder.saleRateTwoValue = null;
        holder.descriptionTwo = null;
        holder.viewInventoryTwo = null;
        holder.renameProductTwo = null;
        holder.mergeProductClick = null;
    }
}
