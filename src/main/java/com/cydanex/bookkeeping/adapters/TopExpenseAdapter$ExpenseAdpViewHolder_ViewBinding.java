/*
 * Finds the three view fields of a TopExpenseAdapter row holder in the row view by resource ID and
 * clears them on unbind. Unbind may run only once per instance.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TopExpenseAdapter$ExpenseAdpViewHolder_ViewBinding implements Unbinder {
  private TopExpenseAdapter.ExpenseAdpViewHolder target;

  public TopExpenseAdapter$ExpenseAdpViewHolder_ViewBinding(TopExpenseAdapter.ExpenseAdpViewHolder target,
      View source) {
    this.target = target;

    target.itemColorView = Utils.findRequiredViewAsType(source, R.id.itemColorView, "field 'itemColorView'", ImageView.class);
    // itemNameTv is looked up under the accountTwoTv ID, the same ID its @BindView annotation
    // names.
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.accountTwoTv, "field 'itemNameTv'", TextView.class);
    target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopExpenseAdapter.ExpenseAdpViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemColorView = null;
    target.itemNameTv = null;
    target.itemAmountTv = null;
  }
}
