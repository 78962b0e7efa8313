/*
 * Binds six views from a payment list layout into a PaymentGivenListFragment and clears them
 * again; no click listeners are attached here. The constructor throws IllegalStateException if any
 * ID is missing from source or belongs to a different view class. unbind nulls target before the
 * fragment's fields, so a second call throws.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class PaymentGivenListFragment_ViewBinding implements Unbinder {
  private PaymentGivenListFragment target;

  public PaymentGivenListFragment_ViewBinding(PaymentGivenListFragment target, View source) {
    this.target = target;

    target.paymentListRv = Utils.findRequiredViewAsType(source, R.id.paymentListRv, "field 'paymentListRv'", RecyclerView.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.filterByTitleTv = Utils.findRequiredViewAsType(source, R.id.filterByTitleTv, "field 'filterByTitleTv'", TextView.class);
    // The resource ID is et_search while the field is etSearch; the quoted text names the field
    // for the error message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", Button.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentGivenListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentListRv = null;
    target.noItemLL = null;
    target.filterByTitleTv = null;
    target.etSearch = null;
    target.searchBtn = null;
    target.llSearch = null;
  }
}
