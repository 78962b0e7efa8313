package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class ReconcileSaveAdapter$ReconcileViewHolder_ViewBinding implements Unbinder {
  private ReconcileSaveAdapter.ReconcileViewHolder target;

  public ReconcileSaveAdapter$ReconcileViewHolder_ViewBinding(
      ReconcileSaveAdapter.ReconcileViewHolder target, View source) {
    this.target = target;

    target.itemProductName = q1.c_2.d(source, R.id.itemProductName, "field 'itemProductName'", TextView.class);
    target.differenceValueTv = q1.c_2.d(source, R.id.differenceValueTv, "field 'differenceValueTv'", TextView.class);
    target.calculatedStockTv = q1.c_2.d(source, R.id.calculatedStockTv, "field 'calculatedStockTv'", TextView.class);
    target.physicalStockTv = q1.c_2.d(source, R.id.physicalStockTv, "field 'physicalStockTv'", TextView.class);
    target.itemCommentTv = q1.c_2.d(source, R.id.itemCommentTv, "field 'itemCommentTv'", EditText.class);
    target.diffTv = q1.c_2.d(source, R.id.diffTv, "field 'diffTv'", TextView.class);
  }

}
