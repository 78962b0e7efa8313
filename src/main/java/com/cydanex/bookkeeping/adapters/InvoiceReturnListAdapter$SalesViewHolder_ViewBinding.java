/*
 * Connects each view field of InvoiceReturnListAdapter.SalesViewHolder to its view inside an
 * inflated row, and later clears those fields. The constructor fills every field from source by
 * id. unbind nulls the fields once; a second call throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class InvoiceReturnListAdapter$SalesViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which marks this binding as
   * released.
   */
  private InvoiceReturnListAdapter.SalesViewHolder target;

  @UiThread
  public InvoiceReturnListAdapter$SalesViewHolder_ViewBinding(
      InvoiceReturnListAdapter.SalesViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given class. The quoted
    // field name goes into the error thrown when a required view is absent or of another type, so
    // a layout lacking any of these ids fails here, at construction.
    target.dateDividerLayout = Utils.findRequiredViewAsType(source, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
    target.itemListLayout = Utils.findRequiredViewAsType(source, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
    target.dateDividerTv = Utils.findRequiredViewAsType(source, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
    target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
    // itemNameTv is filled from the accountTwoTv id, and saleReturnBadgeTv further down from
    // invoiceReturnBadgeTv, matching the ids in the holder's @BindView annotations.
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
    target.saleReturnBadgeTv = Utils.findRequiredViewAsType(source, R.id.invoiceReturnBadgeTv, "field 'saleReturnBadgeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceReturnListAdapter.SalesViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes every later unbind call stop at the check above.
    this.target = null;

    // Nulling each field drops the holder's references to this row's views.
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
