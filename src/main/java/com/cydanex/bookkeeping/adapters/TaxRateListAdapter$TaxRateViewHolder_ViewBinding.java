/*
 * Connects the tax-rate row holder's two text fields and its row layout to the views with matching
 * ids in the row, and fails with an error naming the field if any is absent. ButterKnife.bind in
 * the holder's constructor creates this object. unbind sets the fields back to null and may run
 * only once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TaxRateListAdapter$TaxRateViewHolder_ViewBinding implements Unbinder {
  private TaxRateListAdapter.TaxRateViewHolder target;

  public TaxRateListAdapter$TaxRateViewHolder_ViewBinding(TaxRateListAdapter.TaxRateViewHolder target,
      View source) {
    this.target = target;

    target.taxRateTv = Utils.findRequiredViewAsType(source, R.id.taxRateTv, "field 'taxRateTv'", TextView.class);
    target.defaultLabelTv = Utils.findRequiredViewAsType(source, R.id.defaultLabelTv, "field 'defaultLabelTv'", TextView.class);
    target.rateMainLayout = Utils.findRequiredViewAsType(source, R.id.rateMainLayout, "field 'rateMainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TaxRateListAdapter.TaxRateViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taxRateTv = null;
    target.defaultLabelTv = null;
    target.rateMainLayout = null;
  }
}
