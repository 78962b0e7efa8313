/*
 * Fills the account-name and amount TextViews of ProfitAndLossAdapter.AccountHeaderViewHolder from
 * its item view by id, and nulls them in unbind.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ProfitAndLossAdapter$AccountHeaderViewHolder_ViewBinding implements Unbinder {
  private ProfitAndLossAdapter.AccountHeaderViewHolder target;

  @UiThread
  public ProfitAndLossAdapter$AccountHeaderViewHolder_ViewBinding(
      ProfitAndLossAdapter.AccountHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if either id is absent from the header layout or the view is not a TextView.
    target.itemAccountNameTv = Utils.findRequiredViewAsType(source, R.id.itemAccountNameTv, "field 'itemAccountNameTv'", TextView.class);
    target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitAndLossAdapter.AccountHeaderViewHolder target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAccountNameTv = null;
    target.itemAmountTv = null;
  }
}
