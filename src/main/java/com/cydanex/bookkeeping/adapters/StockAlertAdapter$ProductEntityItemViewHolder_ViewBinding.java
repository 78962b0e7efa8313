/*
 * Looks up the five views of a stock alert row inside the given source view and stores them in the
 * holder's fields, then clears those fields again on unbind. The constructor must run before
 * unbind, and unbind works only once: a second call finds the target already cleared and throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class StockAlertAdapter$ProductEntityItemViewHolder_ViewBinding implements Unbinder {
    private StockAlertAdapter.ProductEntityItemViewHolder target;

    @UiThread
    public StockAlertAdapter$ProductEntityItemViewHolder_ViewBinding(StockAlertAdapter.ProductEntityItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent from the layout
        // or the view found there has a different class.
        target.productNameTv = Utils.findRequiredViewAsType(source, R.id.productNameTv, "field 'productNameTv'", TextView.class);
        target.minStockTv = Utils.findRequiredViewAsType(source, R.id.minStockTv, "field 'minStockTv'", TextView.class);
        target.currentStockTv = Utils.findRequiredViewAsType(source, R.id.currentStockTv, "field 'currentStockTv'", TextView.class);
        target.productDescTv = Utils.findRequiredViewAsType(source, R.id.productDescTv, "field 'productDescTv'", TextView.class);
        target.stockAlertLL = Utils.findRequiredViewAsType(source, R.id.stockAlertLL, "field 'stockAlertLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockAlertAdapter.ProductEntityItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views, so they can be
        // released while the holder object itself lives on.
        target.productNameTv = null;
        target.minStockTv = null;
        target.currentStockTv = null;
        target.productDescTv = null;
        target.stockAlertLL = null;
    }
}
