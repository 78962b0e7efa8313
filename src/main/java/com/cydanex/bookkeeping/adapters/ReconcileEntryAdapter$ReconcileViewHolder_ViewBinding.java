/*
 * Connects the stock input, product name and unit views of a reconcile entry holder to views found
 * by id in its item view, and clears them in unbind. The stock input must be a DecimalEditText in
 * the layout, or the lookup fails while binding. unbind can run once per binding.
 */
package com.cydanex.bookkeeping.adapters;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class ReconcileEntryAdapter$ReconcileViewHolder_ViewBinding implements Unbinder {
  private ReconcileEntryAdapter.ReconcileViewHolder target;

  public ReconcileEntryAdapter$ReconcileViewHolder_ViewBinding(
      ReconcileEntryAdapter.ReconcileViewHolder target, View source) {
    this.target = target;

    target.itemEnterStock = Utils.findRequiredViewAsType(source, R.id.itemEnterStock, "field 'itemEnterStock'", DecimalEditText.class);
    target.itemProductName = Utils.findRequiredViewAsType(source, R.id.itemProductName, "field 'itemProductName'", TextView.class);
    target.itemUnit = Utils.findRequiredViewAsType(source, R.id.itemUnit, "field 'itemUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconcileEntryAdapter.ReconcileViewHolder target = this.target;
    // The target field works as a one-shot flag. A second unbind throws because the field is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the holder's fields are nulled exactly once, below.
    this.target = null;

    target.itemEnterStock = null;
    target.itemProductName = null;
    target.itemUnit = null;
  }
}
