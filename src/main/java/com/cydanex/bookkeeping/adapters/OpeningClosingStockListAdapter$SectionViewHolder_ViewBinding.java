/*
 * Connects a stock list row holder to the name, quantity and amount text views in its row layout,
 * and clears them again. The constructor stores the holder and fills the three fields, and
 * findRequiredViewAsType throws if the layout lacks one. unbind nulls the fields and may run only
 * once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OpeningClosingStockListAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private OpeningClosingStockListAdapter.SectionViewHolder target;

  public OpeningClosingStockListAdapter$SectionViewHolder_ViewBinding(OpeningClosingStockListAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantityTv, "field 'quantityTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpeningClosingStockListAdapter.SectionViewHolder target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.quantityTv = null;
    target.amountTv = null;
  }
}
