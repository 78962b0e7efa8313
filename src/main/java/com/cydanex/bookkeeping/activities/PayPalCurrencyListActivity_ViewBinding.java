/*
 * Binds the optional toolbar and currency list of a PayPalCurrencyListActivity, and unbind clears
 * both, throwing if it is called a second time.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PayPalCurrencyListActivity_ViewBinding implements Unbinder {
  private PayPalCurrencyListActivity target;

  public PayPalCurrencyListActivity_ViewBinding(PayPalCurrencyListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The list is looked up by paypal_recycler_view, not by the generic recyclerView id used
    // elsewhere. The quoted name only labels the error message and does not affect which field is
    // set.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.paypal_recycler_view, "field 'payPalCurrencySupportRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPalCurrencyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
