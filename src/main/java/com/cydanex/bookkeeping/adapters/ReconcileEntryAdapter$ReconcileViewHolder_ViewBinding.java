package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class ReconcileEntryAdapter$ReconcileViewHolder_ViewBinding implements Unbinder {
  private ReconcileEntryAdapter.ReconcileViewHolder target;

  public ReconcileEntryAdapter$ReconcileViewHolder_ViewBinding(
      ReconcileEntryAdapter.ReconcileViewHolder target, View source) {
    this.target = target;

    target.itemEnterStock = q1.c_2.d(source, R.id.itemEnterStock, "field 'itemEnterStock'", DecimalEditText.class);
    target.itemProductName = q1.c_2.d(source, R.id.itemProductName, "field 'itemProductName'", TextView.class);
    target.itemUnit = q1.c_2.d(source, R.id.itemUnit, "field 'itemUnit'", TextView.class);
  }

}
