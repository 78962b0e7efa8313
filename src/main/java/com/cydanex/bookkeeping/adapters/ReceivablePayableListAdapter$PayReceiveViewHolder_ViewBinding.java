/*
 * Connects the three text views of a receivable/payable row holder to views found by id in the
 * row's item view, and clears them again in unbind. The constructor stores the holder and fills
 * its fields. Utils.findRequiredViewAsType fails at bind time if the layout lacks an id or the
 * view has a different type. unbind can run once per binding.
 */
package com.cydanex.bookkeeping.adapters;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReceivablePayableListAdapter$PayReceiveViewHolder_ViewBinding implements Unbinder {
  private ReceivablePayableListAdapter.PayReceiveViewHolder target;

  public ReceivablePayableListAdapter$PayReceiveViewHolder_ViewBinding(
      ReceivablePayableListAdapter.PayReceiveViewHolder target, View source) {
    this.target = target;

    target.itemClientNameTv = Utils.findRequiredViewAsType(source, R.id.itemClientNameTv, "field 'itemClientNameTv'", TextView.class);
    target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
    target.itemContactNo = Utils.findRequiredViewAsType(source, R.id.itemContactNo, "field 'itemContactNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivablePayableListAdapter.PayReceiveViewHolder target = this.target;
    // The target field doubles as a one-shot flag, so a second unbind throws instead of passing
    // without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder's fields afterwards drops their view references, so the holder no longer
    // keeps the row's views.
    this.target = null;

    target.itemClientNameTv = null;
    target.itemAmountTv = null;
    target.itemContactNo = null;
  }
}
