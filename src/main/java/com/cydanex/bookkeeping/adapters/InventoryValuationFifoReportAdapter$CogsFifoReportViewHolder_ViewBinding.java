/*
 * Binds the nine views of a FIFO valuation report row to the holder's fields and releases them on
 * unbind. The constructor finds each id in the row view and casts it to the field type. This
 * covers the date, the name, the issued and received lines with their totals, the closing stock
 * lines and value, and the negative-inventory container; unbind nulls all of them.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class InventoryValuationFifoReportAdapter$CogsFifoReportViewHolder_ViewBinding implements Unbinder {
  private InventoryValuationFifoReportAdapter.CogsFifoReportViewHolder target;

  public InventoryValuationFifoReportAdapter$CogsFifoReportViewHolder_ViewBinding(
      InventoryValuationFifoReportAdapter.CogsFifoReportViewHolder target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails if an id is missing from the layout or has another view
    // type, so the layout and these fields must change together.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.itemProductNameTv = Utils.findRequiredViewAsType(source, R.id.itemProductNameTv, "field 'itemProductNameTv'", TextView.class);
    target.itemSaleIssuedTv = Utils.findRequiredViewAsType(source, R.id.itemSaleIssuedTv, "field 'itemSaleIssuedTv'", TextView.class);
    target.closingStockTv = Utils.findRequiredViewAsType(source, R.id.closingStockTv, "field 'closingStockTv'", TextView.class);
    target.totalSaleIssuedTv = Utils.findRequiredViewAsType(source, R.id.totalSaleIssuedTv, "field 'totalSaleIssuedTv'", TextView.class);
    target.closingStockValueTv = Utils.findRequiredViewAsType(source, R.id.closingStockValueTv, "field 'closingStockValueTv'", TextView.class);
    target.itemPurchaseReceivedTv = Utils.findRequiredViewAsType(source, R.id.itemPurchaseReceivedTv, "field 'itemPurchaseReceivedTv'", TextView.class);
    target.totalPurchaseReceivedTv = Utils.findRequiredViewAsType(source, R.id.totalPurchaseReceivedTv, "field 'totalPurchaseReceivedTv'", TextView.class);
    target.ll_negative_inventory = Utils.findRequiredViewAsType(source, R.id.ll_negative_inventory, "field 'll_negative_inventory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InventoryValuationFifoReportAdapter.CogsFifoReportViewHolder target = this.target;
    // Unbinding twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.itemProductNameTv = null;
    target.itemSaleIssuedTv = null;
    target.closingStockTv = null;
    target.totalSaleIssuedTv = null;
    target.closingStockValueTv = null;
    target.itemPurchaseReceivedTv = null;
    target.totalPurchaseReceivedTv = null;
    target.ll_negative_inventory = null;
  }
}
