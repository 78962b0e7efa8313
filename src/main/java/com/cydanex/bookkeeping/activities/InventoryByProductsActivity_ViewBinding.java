/*
 * Binds nine views of the per-product inventory screen into the activity, a detail list plus a
 * layout and several stock total text views, and nulls them on unbind. No listeners are set, so
 * every update of these views comes from the activity.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class InventoryByProductsActivity_ViewBinding implements Unbinder {
  private InventoryByProductsActivity target;

  public InventoryByProductsActivity_ViewBinding(InventoryByProductsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // currentStockLayout is typed as LinearLayout, so changing that container's class in the
    // layout requires changing this type too, or binding throws.
    target.currentStockLayout = Utils.findRequiredViewAsType(source, R.id.currentStockLayout, "field 'currentStockLayout'", LinearLayout.class);
    target.inventoryDetailRv = Utils.findRequiredViewAsType(source, R.id.inventoryDetailRv, "field 'inventoryDetailRv'", RecyclerView.class);
    // OStockTv is used as spelled; field and id share the name, so renaming only one side breaks
    // the lookup at bind time.
    target.OStockTv = Utils.findRequiredViewAsType(source, R.id.OStockTv, "field 'OStockTv'", TextView.class);
    target.inTotalTv = Utils.findRequiredViewAsType(source, R.id.inTotalTv, "field 'inTotalTv'", TextView.class);
    target.outTotalTv = Utils.findRequiredViewAsType(source, R.id.outTotalTv, "field 'outTotalTv'", TextView.class);
    target.closingStockTv = Utils.findRequiredViewAsType(source, R.id.closingStockTv, "field 'closingStockTv'", TextView.class);
    target.openingStockValueTv = Utils.findRequiredViewAsType(source, R.id.openingStockValueTv, "field 'openingStockValueTv'", TextView.class);
    target.closingStockValueTv = Utils.findRequiredViewAsType(source, R.id.closingStockValueTv, "field 'closingStockValueTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryByProductsActivity target = this.target;
    // A second unbind throws here, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.currentStockLayout = null;
    target.inventoryDetailRv = null;
    target.OStockTv = null;
    target.inTotalTv = null;
    target.outTotalTv = null;
    target.closingStockTv = null;
    target.openingStockValueTv = null;
    target.closingStockValueTv = null;
  }
}
