/*
 * Binds the optional toolbar, list, summary container, three text views and an inventory container
 * with its hint for a ProfitLossByInvoiceAndClientActivity. Each field is left null when its id is
 * absent, and a view of the wrong type throws. unbind clears all eight fields and throws on a
 * second call.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the views of ProfitLossByInvoiceAndClientActivity under the ids the activity looks them up
 * by.
 */
public class ProfitLossByInvoiceAndClientActivity_ViewBinding implements Unbinder {
  private ProfitLossByInvoiceAndClientActivity target;

  public ProfitLossByInvoiceAndClientActivity_ViewBinding(
      ProfitLossByInvoiceAndClientActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'profitLossRv'", RecyclerView.class);
    // Looked up under bottom_summary; the quoted name is used only in the exception message and
    // does not pick the field.
    target.summaryContainer = Utils.findOptionalViewAsType(source, R.id.bottom_summary, "field 'linLayoutHeader'", LinearLayout.class);
    target.saleText = Utils.findOptionalViewAsType(source, R.id.tvSalePlus, "field 'saleTv'", TextView.class);
    target.purchaseText = Utils.findOptionalViewAsType(source, R.id.tvPurchasePlus, "field 'purchaseTv'", TextView.class);
    target.titleText = Utils.findOptionalViewAsType(source, R.id.tvTitleSelected, "field 'titleSelectedTv'", TextView.class);
    // The inventory container and its hint are bound from different ids; either one may be null
    // without the other.
    target.inventoryContainer = Utils.findOptionalViewAsType(source, R.id.inventory_container, "field 'll_negative_inventory'", LinearLayout.class);
    target.inventoryHint = Utils.findOptionalViewAsType(source, R.id.tvInventoryHint, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitLossByInvoiceAndClientActivity target = this.target;
    // A repeated unbind throws here because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.summaryContainer = null;
    target.saleText = null;
    target.purchaseText = null;
    target.titleText = null;
    target.inventoryContainer = null;
    target.inventoryHint = null;
  }
}
