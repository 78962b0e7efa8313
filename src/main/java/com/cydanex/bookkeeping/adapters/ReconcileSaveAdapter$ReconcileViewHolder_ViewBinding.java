/*
 * Connects six views of a reconcile summary holder, by id, to the views of its item view: the
 * product name, difference value, calculated stock, physical stock, the editable comment and
 * diffTv. The comment must be an EditText and the others TextViews, or the lookup fails while
 * binding. unbind runs once per binding. It nulls target first so that a second call throws
 * instead of clearing the fields again.
 */
package com.cydanex.bookkeeping.adapters;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReconcileSaveAdapter$ReconcileViewHolder_ViewBinding implements Unbinder {
  private ReconcileSaveAdapter.ReconcileViewHolder target;

  public ReconcileSaveAdapter$ReconcileViewHolder_ViewBinding(
      ReconcileSaveAdapter.ReconcileViewHolder target, View source) {
    this.target = target;

    target.itemProductName = Utils.findRequiredViewAsType(source, R.id.itemProductName, "field 'itemProductName'", TextView.class);
    target.differenceValueTv = Utils.findRequiredViewAsType(source, R.id.differenceValueTv, "field 'differenceValueTv'", TextView.class);
    target.calculatedStockTv = Utils.findRequiredViewAsType(source, R.id.calculatedStockTv, "field 'calculatedStockTv'", TextView.class);
    target.physicalStockTv = Utils.findRequiredViewAsType(source, R.id.physicalStockTv, "field 'physicalStockTv'", TextView.class);
    target.itemCommentTv = Utils.findRequiredViewAsType(source, R.id.itemCommentTv, "field 'itemCommentTv'", EditText.class);
    target.diffTv = Utils.findRequiredViewAsType(source, R.id.diffTv, "field 'diffTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconcileSaveAdapter.ReconcileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any later unbind hit the check above.
    this.target = null;

    target.itemProductName = null;
    target.differenceValueTv = null;
    target.calculatedStockTv = null;
    target.physicalStockTv = null;
    target.itemCommentTv = null;
    target.diffTv = null;
  }
}
