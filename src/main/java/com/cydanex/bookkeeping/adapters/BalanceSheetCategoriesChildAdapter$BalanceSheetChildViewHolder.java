/*
 * A RecyclerView.ViewHolder subclass whose only constructor passes a null item view to the
 * superclass.
 */
package com.cydanex.bookkeeping.adapters;

import androidx.recyclerview.widget.RecyclerView;

class BalanceSheetCategoriesChildAdapter$BalanceSheetChildViewHolder extends RecyclerView.ViewHolder {

    protected BalanceSheetCategoriesChildAdapter$BalanceSheetChildViewHolder() {
        super(null);
    }

}
