package com.cydanex.bookkeeping.adapters;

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

}
