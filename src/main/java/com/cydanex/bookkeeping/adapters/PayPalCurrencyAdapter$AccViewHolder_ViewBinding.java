/*
 * Connects a PayPalCurrencyAdapter.AccViewHolder to its row view. The constructor finds the
 * currency-name TextView in the source view and stores it on the holder, and unbind later clears
 * that field along with this object's own reference.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PayPalCurrencyAdapter$AccViewHolder_ViewBinding implements Unbinder {
  private PayPalCurrencyAdapter.AccViewHolder target;

  public PayPalCurrencyAdapter$AccViewHolder_ViewBinding(
      PayPalCurrencyAdapter.AccViewHolder target, View source) {
    this.target = target;

    target.payPalCurrencyNameTv = Utils.findRequiredViewAsType(source, R.id.payPalCurrencyNameTv, "field 'payPalCurrencyNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PayPalCurrencyAdapter.AccViewHolder target = this.target;
    // Only the first unbind succeeds, because target is nulled before the field is, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payPalCurrencyNameTv = null;
  }
}
