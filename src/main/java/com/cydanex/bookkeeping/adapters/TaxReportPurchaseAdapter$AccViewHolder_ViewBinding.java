/*
 * Connects the purchase report holder's account-name text, amount text and row layout to the views
 * with those ids, failing with an error that names the field if any is missing. ButterKnife.bind
 * in the holder's constructor creates it, and unbind clears the three fields.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TaxReportPurchaseAdapter$AccViewHolder_ViewBinding implements Unbinder {
  private TaxReportPurchaseAdapter.AccViewHolder target;

  public TaxReportPurchaseAdapter$AccViewHolder_ViewBinding(TaxReportPurchaseAdapter.AccViewHolder target,
      View source) {
    this.target = target;

    target.taxAccountNameTv = Utils.findRequiredViewAsType(source, R.id.taxAccountNameTv, "field 'taxAccountNameTv'", TextView.class);
    target.taxAccountAmountTv = Utils.findRequiredViewAsType(source, R.id.taxAccountAmountTv, "field 'taxAccountAmountTv'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TaxReportPurchaseAdapter.AccViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.taxAccountNameTv = null;
    target.taxAccountAmountTv = null;
    target.mainLayout = null;
  }
}
