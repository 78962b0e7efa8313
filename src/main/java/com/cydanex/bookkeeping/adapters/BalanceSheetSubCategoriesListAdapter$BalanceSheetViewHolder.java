/*
 * Declares a package-private view holder type for the balance sheet subcategory list, with one
 * protected no-argument constructor.
 */
package com.cydanex.bookkeeping.adapters;

import androidx.recyclerview.widget.RecyclerView;

class BalanceSheetSubCategoriesListAdapter$BalanceSheetViewHolder extends RecyclerView.ViewHolder {

    protected BalanceSheetSubCategoriesListAdapter$BalanceSheetViewHolder() {
        super(null);
    }
}
