/*
 * Fills the name, quantity and amount TextView fields of a ProfitLossAdapter.SectionViewHolder
 * from its row view by resource id, throwing if a view is missing or has another type. unbind()
 * nulls the target first and then its fields, so a repeated unbind() stops at the null check.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ProfitLossAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private ProfitLossAdapter.SectionViewHolder target;

  public ProfitLossAdapter$SectionViewHolder_ViewBinding(ProfitLossAdapter.SectionViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantityTv, "field 'quantityTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfitLossAdapter.SectionViewHolder target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.nameTv = null;
    target.quantityTv = null;
    target.amountTv = null;
  }
}
