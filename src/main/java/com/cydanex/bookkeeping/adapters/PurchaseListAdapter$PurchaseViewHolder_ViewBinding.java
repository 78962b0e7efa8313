/*
 * Connects a PurchaseViewHolder to its row layout. The constructor finds each required view by id
 * and stores it in the matching holder field, and unbind later clears those fields again. The
 * holder is kept in a field so unbind can reach it. Each lookup carries its field name, so a
 * missing or wrongly typed view fails with an error that names that field.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PurchaseListAdapter$PurchaseViewHolder_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by the first unbind; null marks the bindings as already
   * released.
   */
  private PurchaseListAdapter.PurchaseViewHolder target;

  /**
   * Every lookup is required, so the row layout must contain all nineteen ids with the stated view
   * types.
   */
  public PurchaseListAdapter$PurchaseViewHolder_ViewBinding(
          PurchaseListAdapter.PurchaseViewHolder target, View source) {
    this.target = target;

    target.dateDividerLayout = Utils.findRequiredViewAsType(source, R.id.dateDividerLayout,
        "field 'dateDividerLayout'", RelativeLayout.class);
    target.itemListLayout = Utils.findRequiredViewAsType(source, R.id.itemListLayout,
        "field 'itemListLayout'", LinearLayout.class);
    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv,
        "field 'itemDateTv'", TextView.class);
    target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv,
        "field 'itemMonthTv'", TextView.class);
    // The itemNameTv field is filled from the view with id accountTwoTv, matching the @BindView on
    // the holder, while the error text names the field.
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.accountTwoTv,
        "field 'itemNameTv'", TextView.class);
    target.itemNoTv = Utils.findRequiredViewAsType(source, R.id.itemNoTv,
        "field 'itemNoTv'", TextView.class);
    target.itemTitleBalanceTv = Utils.findRequiredViewAsType(source, R.id.itemTitleBalanceTv,
        "field 'itemTitleBalanceTv'", TextView.class);
    target.itemBalanceAmountTv = Utils.findRequiredViewAsType(source, R.id.itemBalanceAmountTv,
        "field 'itemBalanceAmountTv'", TextView.class);
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.itemTitleTv,
        "field 'itemTitleTv'", TextView.class);
    target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv,
        "field 'itemAmountTv'", TextView.class);
    target.statusBadge = Utils.findRequiredViewAsType(source, R.id.statusBadge,
        "field 'statusBadge'", TextView.class);
    target.dateDividerTv = Utils.findRequiredViewAsType(source, R.id.dateDividerTv,
        "field 'dateDividerTv'", TextView.class);
    target.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv,
        "field 'notesTv'", TextView.class);
    target.viewMoreTv = Utils.findRequiredViewAsType(source, R.id.viewMoreTv,
        "field 'viewMoreTv'", TextView.class);
    target.selectionIv = Utils.findRequiredViewAsType(source, R.id.selectionIv,
        "field 'selectionIv'", ImageView.class);
    target.selectAllInMonthIV = Utils.findRequiredViewAsType(source, R.id.selectAllInMonthIV,
        "field 'selectAllInMonthIV'", ImageView.class);
    target.customFieldTv = Utils.findRequiredViewAsType(source, R.id.customFieldTv,
        "field 'customFieldTv'", TextView.class);
    target.doLineItemBadgeTv = Utils.findRequiredViewAsType(source, R.id.doLineItemBadgeTv,
        "field 'doLineItemBadgeTv'", TextView.class);
    target.invoiceReturnBadgeTv = Utils.findRequiredViewAsType(source, R.id.invoiceReturnBadgeTv,
        "field 'invoiceReturnBadgeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared before the holder's views are released.
    PurchaseListAdapter.PurchaseViewHolder target = this.target;
    // A second call finds target null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the holder no longer points at this row's views.
    target.dateDividerLayout = null;
    target.itemListLayout = null;
    target.itemDateTv = null;
    target.itemMonthTv = null;
    target.itemNameTv = null;
    target.itemNoTv = null;
    target.itemTitleBalanceTv = null;
    target.itemBalanceAmountTv = null;
    target.itemTitleTv = null;
    target.itemAmountTv = null;
    target.statusBadge = null;
    target.dateDividerTv = null;
    target.notesTv = null;
    target.viewMoreTv = null;
    target.selectionIv = null;
    target.selectAllInMonthIV = null;
    target.customFieldTv = null;
    target.doLineItemBadgeTv = null;
    target.invoiceReturnBadgeTv = null;
  }
}
