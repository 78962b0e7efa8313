/*
 * Wires the seven child views of an inventory-change row into the holder's fields, and clears them
 * again on unbind. The constructor looks up each id in the row view and casts it to the field's
 * type; unbind then nulls every field and the stored target.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class InventoryChangeAdapter$ProductEntityItemViewHolder_ViewBinding implements Unbinder {
  private InventoryChangeAdapter.ProductEntityItemViewHolder target;

  /**
   * Each lookup goes through ButterKnife's required-view helper, so a missing id or a view of
   * another type fails here rather than leaving a null field.
   */
  public InventoryChangeAdapter$ProductEntityItemViewHolder_ViewBinding(InventoryChangeAdapter.ProductEntityItemViewHolder target,
      View source) {
    this.target = target;

    target.removeIv = Utils.findRequiredViewAsType(source, R.id.removeIv, "field 'removeIv'", ImageView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.productNameTv, "field 'productNameTv'", TextView.class);
    target.dateOfOpeningTv = Utils.findRequiredViewAsType(source, R.id.dateOfOpeningTv, "field 'dateOfOpeningTv'", TextView.class);
    target.openingStockLabelTv = Utils.findRequiredViewAsType(source, R.id.openingStockLabelTv, "field 'openingStockLabelTv'", TextView.class);
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantityTv, "field 'quantityTv'", EditText.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.rateTv, "field 'rateTv'", EditText.class);
    target.minimumStockTv = Utils.findRequiredViewAsType(source, R.id.minimumStockTv, "field 'minimumStockTv'", EditText.class);
  }

  @Override
  public void unbind() {
    InventoryChangeAdapter.ProductEntityItemViewHolder target = this.target;
    // A second unbind on the same binding throws, because the first call drops the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removeIv = null;
    target.productNameTv = null;
    target.dateOfOpeningTv = null;
    target.openingStockLabelTv = null;
    target.quantityTv = null;
    target.rateTv = null;
    target.minimumStockTv = null;
  }
}
