/*
 * Connects each view field of a purchase-list row holder to the matching view found by id in the
 * row layout, and releases those references again on unbind. The constructor performs every lookup
 * once against the row's root view. unbind can run only once per binding: the held target is
 * cleared first, so a second call throws instead of silently doing nothing.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PurchaseInvReturnListAdapter$SalesViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is kept so unbind can clear the same holder, and it
   * becomes null once unbind has run.
   */
  private PurchaseInvReturnListAdapter.SalesViewHolder target;

  /**
   * source is the inflated row root, and every id below is searched inside it; each lookup is
   * required, so a layout lacking one of these ids fails here rather than leaving a null field.
   */
  public PurchaseInvReturnListAdapter$SalesViewHolder_ViewBinding(
      PurchaseInvReturnListAdapter.SalesViewHolder target, View source) {
    this.target = target;

    target.dateDividerLayout = Utils.findRequiredViewAsType(source, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
    target.itemListLayout = Utils.findRequiredViewAsType(source, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
    target.dateDividerTv = Utils.findRequiredViewAsType(source, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
    target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
    // The itemNameTv field is filled from the accountTwoTv id, the same id its @BindView
    // annotation in the holder names.
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.accountTwoTv, "field 'itemNameTv'", TextView.class);
    target.itemNoTv = Utils.findRequiredViewAsType(source, R.id.itemNoTv, "field 'itemNoTv'", TextView.class);
    target.itemTitleBalanceTv = Utils.findRequiredViewAsType(source, R.id.itemTitleBalanceTv, "field 'itemTitleBalanceTv'", TextView.class);
    target.itemBalanceAmountTv = Utils.findRequiredViewAsType(source, R.id.itemBalanceAmountTv, "field 'itemBalanceAmountTv'", TextView.class);
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.itemTitleTv, "field 'itemTitleTv'", TextView.class);
    target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
    target.statusBadge = Utils.findRequiredViewAsType(source, R.id.statusBadge, "field 'statusBadge'", TextView.class);
    target.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    target.viewMoreTv = Utils.findRequiredViewAsType(source, R.id.viewMoreTv, "field 'viewMoreTv'", TextView.class);
    target.selectionIv = Utils.findRequiredViewAsType(source, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
    target.selectAllInMonthIV = Utils.findRequiredViewAsType(source, R.id.selectAllInMonthIV, "field 'selectAllInMonthIV'", ImageView.class);
    target.doLineItemBadgeTv = Utils.findRequiredViewAsType(source, R.id.doLineItemBadgeTv, "field 'doLineItemBadgeTv'", TextView.class);
    // The saleReturnBadgeTv field is filled from the invoiceReturnBadgeTv id, matching the
    // holder's annotation.
    target.saleReturnBadgeTv = Utils.findRequiredViewAsType(source, R.id.invoiceReturnBadgeTv, "field 'saleReturnBadgeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local and nulling the field before clearing means a repeated call
    // reaches the null check and throws.
    PurchaseInvReturnListAdapter.SalesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the holder from keeping references to the row's views after
    // unbinding.
    target.dateDividerLayout = null;
    target.itemListLayout = null;
    target.dateDividerTv = null;
    target.itemDateTv = null;
    target.itemMonthTv = null;
    target.itemNameTv = null;
    target.itemNoTv = null;
    target.itemTitleBalanceTv = null;
    target.itemBalanceAmountTv = null;
    target.itemTitleTv = null;
    target.itemAmountTv = null;
    target.statusBadge = null;
    target.notesTv = null;
    target.viewMoreTv = null;
    target.selectionIv = null;
    target.selectAllInMonthIV = null;
    target.doLineItemBadgeTv = null;
    target.saleReturnBadgeTv = null;
  }
}
