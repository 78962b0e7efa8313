/*
 * Wires the nine view fields of the inventory row holder to the views with matching ids under a
 * source view, and releases them again. The constructor fills every field at once, and unbind sets
 * them all back to null. unbind works only once: it clears its own target reference first, so a
 * second call finds it null and throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Holds the row holder whose fields it fills, until unbind clears it.
 */
public class InventoryProductListAdapter$ProductEntityItemViewHolder_ViewBinding implements Unbinder {
  private InventoryProductListAdapter.ProductEntityItemViewHolder target;

  public InventoryProductListAdapter$ProductEntityItemViewHolder_ViewBinding(InventoryProductListAdapter.ProductEntityItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent from the row layout or the
    // view has another type, and the quoted field name goes into that error message.
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.productNameTv, "field 'productNameTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
    target.openingStockTv = Utils.findRequiredViewAsType(source, R.id.openingStockTv, "field 'openingStockTv'", TextView.class);
    target.inStockTv = Utils.findRequiredViewAsType(source, R.id.inStockTv, "field 'inStockTv'", TextView.class);
    target.outStockTv = Utils.findRequiredViewAsType(source, R.id.outStockTv, "field 'outStockTv'", TextView.class);
    target.closingStockTv = Utils.findRequiredViewAsType(source, R.id.closingStockTv, "field 'closingStockTv'", TextView.class);
    target.stockValueTv = Utils.findRequiredViewAsType(source, R.id.stockValueTv, "field 'stockValueTv'", TextView.class);
    target.stockValueLblTv = Utils.findRequiredViewAsType(source, R.id.stockValueLblTv, "field 'stockValueLblTv'", TextView.class);
    target.stockLblLl = Utils.findRequiredViewAsType(source, R.id.stockLblLl, "field 'stockLblLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InventoryProductListAdapter.ProductEntityItemViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // holder reachable.
    this.target = null;

    target.productNameTv = null;
    target.descriptionTv = null;
    target.openingStockTv = null;
    target.inStockTv = null;
    target.outStockTv = null;
    target.closingStockTv = null;
    target.stockValueTv = null;
    target.stockValueLblTv = null;
    target.stockLblLl = null;
  }
}
