/*
 * Wires the views of one cash and bank book row into the fields of a
 * CashBankBookAdapter.TransferListViewHolder, and clears them again. The constructor looks up each
 * of the nine views by id in the inflated row and assigns it to the matching holder field. unbind
 * sets those fields to null and refuses a second call. ButterKnife.bind in the holder's
 * constructor is what creates this binding.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class CashBankBookAdapter$TransferListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private CashBankBookAdapter.TransferListViewHolder target;

  public CashBankBookAdapter$TransferListViewHolder_ViewBinding(
      CashBankBookAdapter.TransferListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field in the quoted text if the id is missing
    // from the row layout or the view is not of the requested class. The layout and these fields
    // must therefore be changed together.
    target.dateDividerLayout = Utils.findRequiredViewAsType(source, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
    target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
    target.itemAccountFromTv = Utils.findRequiredViewAsType(source, R.id.itemAccountFromTv, "field 'itemAccountFromTv'", TextView.class);
    target.itemAccountToTv = Utils.findRequiredViewAsType(source, R.id.itemAccountToTv, "field 'itemAccountToTv'", TextView.class);
    target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
    target.itemAmountReceivedPaidTv = Utils.findRequiredViewAsType(source, R.id.itemAmountReceivedPaidTv, "field 'itemAmountReceivedPaidTv'", TextView.class);
    target.itemListLayout = Utils.findRequiredViewAsType(source, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
    target.dateDividerTv = Utils.findRequiredViewAsType(source, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CashBankBookAdapter.TransferListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.dateDividerLayout = null;
    target.itemDateTv = null;
    target.itemMonthTv = null;
    target.itemAccountFromTv = null;
    target.itemAccountToTv = null;
    target.itemAmountTv = null;
    target.itemAmountReceivedPaidTv = null;
    target.itemListLayout = null;
    target.dateDividerTv = null;
  }
}
