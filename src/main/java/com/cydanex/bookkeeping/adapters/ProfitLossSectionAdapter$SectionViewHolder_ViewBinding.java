/*
 * Wires the three text views of ProfitLossSectionAdapter's SectionViewHolder by id and nulls them
 * on unbind. It can be unbound only once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ProfitLossSectionAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private ProfitLossSectionAdapter.SectionViewHolder target;

  public ProfitLossSectionAdapter$SectionViewHolder_ViewBinding(
      ProfitLossSectionAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // itemNameTv is filled from R.id.accountTwoTv, not from an id named after the field, so a
    // layout change must keep that id.
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.accountTwoTv, "field 'itemNameTv'", TextView.class);
    target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
    target.itemQuantityTv = Utils.findRequiredViewAsType(source, R.id.itemQuantityTv, "field 'itemQuantityTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfitLossSectionAdapter.SectionViewHolder target = this.target;
    // A repeated unbind() is refused, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTv = null;
    target.itemAmountTv = null;
    target.itemQuantityTv = null;
  }
}
