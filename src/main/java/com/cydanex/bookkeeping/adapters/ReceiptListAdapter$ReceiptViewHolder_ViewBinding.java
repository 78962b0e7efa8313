/*
 * Fills the view fields of a ReceiptListAdapter.ReceiptViewHolder from an inflated row, and clears
 * them again. The constructor looks up each required child of the source view by id, casts it to
 * the field's type and stores the holder. unbind later uses that stored holder to null every
 * field. unbind works only once, because the first call drops the holder reference.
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

public class ReceiptListAdapter$ReceiptViewHolder_ViewBinding implements Unbinder {

  /**
   * Holder whose fields are set. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private ReceiptListAdapter.ReceiptViewHolder target;

  public ReceiptListAdapter$ReceiptViewHolder_ViewBinding(ReceiptListAdapter.ReceiptViewHolder target,
      View source) {
    this.target = target;

    // Each lookup goes through Utils.findRequiredViewAsType. It fails with a message naming the
    // field if source lacks the id or the view there has another type.
    target.dateDividerLayout = Utils.findRequiredViewAsType(source, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
    target.itemListLayout = Utils.findRequiredViewAsType(source, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
    target.dateDividerTv = Utils.findRequiredViewAsType(source, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
    target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
    // itemNameTv is read from R.id.accountTwoTv, the same id its @BindView annotation in
    // ReceiptListAdapter names.
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.accountTwoTv, "field 'itemNameTv'", TextView.class);
    target.itemNoTv = Utils.findRequiredViewAsType(source, R.id.itemNoTv, "field 'itemNoTv'", TextView.class);
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.itemTitleTv, "field 'itemTitleTv'", TextView.class);
    target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
    target.selectionIv = Utils.findRequiredViewAsType(source, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
    target.selectAllInMonthIV = Utils.findRequiredViewAsType(source, R.id.selectAllInMonthIV, "field 'selectAllInMonthIV'", ImageView.class);
  }

  public void unbind() {
    ReceiptListAdapter.ReceiptViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeat call reaches the exception above
    // instead of touching the holder.
    this.target = null;

    target.dateDividerLayout = null;
    target.itemListLayout = null;
    target.dateDividerTv = null;
    target.itemDateTv = null;
    target.itemMonthTv = null;
    target.itemNameTv = null;
    target.itemNoTv = null;
    target.itemTitleTv = null;
    target.itemAmountTv = null;
    target.selectionIv = null;
    target.selectAllInMonthIV = null;
  }
}
