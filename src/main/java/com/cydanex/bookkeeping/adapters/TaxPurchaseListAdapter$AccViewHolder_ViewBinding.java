/*
 * Connects the three views of a tax purchase row to an AccViewHolder and releases them again. The
 * constructor finds each id under the source view and stores the cast view in the holder's field.
 * unbind nulls those fields once, and any later call returns early.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TaxPurchaseListAdapter$AccViewHolder_ViewBinding implements Unbinder {
  private TaxPurchaseListAdapter.AccViewHolder target;

  public TaxPurchaseListAdapter$AccViewHolder_ViewBinding(
      TaxPurchaseListAdapter.AccViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested class, naming the quoted
    // field in the message.
    target.taxAccountNameTv = Utils.findRequiredViewAsType(source, R.id.taxAccountNameTv, "field 'taxAccountNameTv'", TextView.class);
    target.taxAccountAmountTv = Utils.findRequiredViewAsType(source, R.id.taxAccountAmountTv, "field 'taxAccountAmountTv'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TaxPurchaseListAdapter.AccViewHolder target = this.target;
    if (target == null) return;
    this.target = null;

    target.taxAccountNameTv = null;
    target.taxAccountAmountTv = null;
    target.mainLayout = null;
  }
}
