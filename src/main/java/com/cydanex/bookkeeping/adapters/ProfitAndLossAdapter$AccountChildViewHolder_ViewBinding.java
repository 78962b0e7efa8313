/*
 * Wires the three TextViews of ProfitAndLossAdapter.AccountChildViewHolder to views in its item
 * layout by id, and clears them again in unbind.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ProfitAndLossAdapter$AccountChildViewHolder_ViewBinding implements Unbinder {
  private ProfitAndLossAdapter.AccountChildViewHolder target;

  @UiThread
  public ProfitAndLossAdapter$AccountChildViewHolder_ViewBinding(
      ProfitAndLossAdapter.AccountChildViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item view or is not a TextView, so the row
    // layout must contain all three ids.
    target.itemAccountNameTv = Utils.findRequiredViewAsType(source, R.id.itemAccountNameTv, "field 'itemAccountNameTv'", TextView.class);
    target.itemExpenseExpenseTv = Utils.findRequiredViewAsType(source, R.id.itemExpenseExpenseTv, "field 'itemExpenseExpenseTv'", TextView.class);
    target.itemIncomeTv = Utils.findRequiredViewAsType(source, R.id.itemIncomeTv, "field 'itemIncomeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitAndLossAdapter.AccountChildViewHolder target = this.target;
    // unbind works once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a later call hits the check above.
    this.target = null;

    target.itemAccountNameTv = null;
    target.itemExpenseExpenseTv = null;
    target.itemIncomeTv = null;
  }
}
