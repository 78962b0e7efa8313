/*
 * Binds the eight views of a loss-record list row into the holder's fields and later releases
 * them. The constructor looks up each view by id in the row view and stores it on the holder.
 * unbind drops the holder reference, nulls every field, and can run only once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class RecordLossAdapter$RecordLossViewHolder_ViewBinding implements Unbinder {
  private RecordLossAdapter.RecordLossViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is absent from the row view or the
   * view has another type, so the row layout must contain all eight ids.
   */
  public RecordLossAdapter$RecordLossViewHolder_ViewBinding(
      RecordLossAdapter.RecordLossViewHolder target, View source) {
    this.target = target;

    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productDsc = Utils.findRequiredViewAsType(source, R.id.productDsc, "field 'productDsc'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
    target.lossStockTv = Utils.findRequiredViewAsType(source, R.id.lossStockTv, "field 'lossStockTv'", TextView.class);
    target.remainingTv = Utils.findRequiredViewAsType(source, R.id.remainingTv, "field 'remainingTv'", TextView.class);
    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
    target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
    target.removeIv = Utils.findRequiredViewAsType(source, R.id.removeIv, "field 'removeIv'", ImageView.class);
    }

  @Override
  public void unbind() {
    RecordLossAdapter.RecordLossViewHolder target = this.target;
    // The holder reference is cleared just after this check, so a second unbind fails here instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.productDsc = null;
    target.reasonTv = null;
    target.lossStockTv = null;
    target.remainingTv = null;
    target.itemDateTv = null;
    target.itemMonthTv = null;
    target.removeIv = null;
    }
  }
