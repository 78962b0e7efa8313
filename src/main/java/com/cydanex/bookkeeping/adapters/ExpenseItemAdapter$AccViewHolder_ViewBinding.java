/*
 * Connects the row's five view fields to the matching views in the inflated row, and clears them
 * again when unbinding. Each lookup uses ButterKnife's required-view helper. That helper fails at
 * construction if an id is absent from the layout or has a different view type.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class ExpenseItemAdapter$AccViewHolder_ViewBinding implements Unbinder {
  private ExpenseItemAdapter.AccViewHolder target;

  public ExpenseItemAdapter$AccViewHolder_ViewBinding(ExpenseItemAdapter.AccViewHolder target,
      View source) {
    // The target is kept so unbind can find it later. It also serves as the marker for whether the
    // bindings are still live.
    this.target = target;

    target.itemAccountNameTv = Utils.findRequiredViewAsType(source, R.id.itemAccountNameTv, "field 'itemAccountNameTv'", TextView.class);
    target.itemExpenseNarration = Utils.findRequiredViewAsType(source, R.id.itemExpenseNarration, "field 'itemExpenseNarration'", TextView.class);
    target.itemAccountAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAccountAmountTv, "field 'itemAccountAmountTv'", TextView.class);
    target.itemDeleteAcc = Utils.findRequiredViewAsType(source, R.id.itemDeleteAcc, "field 'itemDeleteAcc'", ImageView.class);
    target.taxDiscountValue = Utils.findRequiredViewAsType(source, R.id.taxDiscountValue, "field 'taxDiscountValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpenseItemAdapter.AccViewHolder target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAccountNameTv = null;
    target.itemExpenseNarration = null;
    target.itemAccountAmountTv = null;
    target.itemDeleteAcc = null;
    target.taxDiscountValue = null;
  }
}
