/*
 * Connects the six view fields of an AlreadyPaidListAdapter.PayReceiveViewHolder to the views in
 * its item layout, and clears them again on unbind. The constructor looks up each id in the source
 * view and casts it to the field's type, and Butter Knife's findRequiredViewAsType throws if a
 * required view is missing. unbind can succeed only once, because it clears the stored target
 * before nulling the fields.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AlreadyPaidListAdapter$PayReceiveViewHolder_ViewBinding implements Unbinder {
  private AlreadyPaidListAdapter.PayReceiveViewHolder target;

  public AlreadyPaidListAdapter$PayReceiveViewHolder_ViewBinding(
      AlreadyPaidListAdapter.PayReceiveViewHolder target, View source) {
    this.target = target;

    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
    target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
    target.paymentNoTv = Utils.findRequiredViewAsType(source, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
    // accountNamesTv is filled from the view whose id is accountOneTv, not from an id of the same
    // name.
    target.accountNamesTv = Utils.findRequiredViewAsType(source, R.id.accountOneTv, "field 'accountNamesTv'", TextView.class);
    target.invoiceAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceAmountTv, "field 'invoiceAmountTv'", TextView.class);
    target.moreOptionBtn = Utils.findRequiredViewAsType(source, R.id.moreOptionBtn, "field 'moreOptionBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyPaidListAdapter.PayReceiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the null check and throw.
    this.target = null;

    target.itemDateTv = null;
    target.itemMonthTv = null;
    target.paymentNoTv = null;
    target.accountNamesTv = null;
    target.invoiceAmountTv = null;
    target.moreOptionBtn = null;
  }
}
