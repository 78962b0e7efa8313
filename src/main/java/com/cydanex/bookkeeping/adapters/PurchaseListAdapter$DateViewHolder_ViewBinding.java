/*
 * Looks up the required dateDividerTv view in a date row when a DateViewHolder is bound. The view
 * must exist as a TextView, but the result is discarded and nothing is stored.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PurchaseListAdapter$DateViewHolder_ViewBinding implements Unbinder {

  public PurchaseListAdapter$DateViewHolder_ViewBinding(
          PurchaseListAdapter.DateViewHolder target, View source) {

    // the holder keeps no field for this view
    Utils.findRequiredViewAsType(source, R.id.dateDividerTv,
        "field 'dateDividerTv'", TextView.class);
  }

  /**
   * Nothing needs releasing, because the constructor assigns no fields.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
