/*
 * Resolves the six views that the opening stock dialog declares with @BindView from a root view,
 * assigns them, and clears them on unbind. The six are two DecimalEditText inputs, two labels and
 * two buttons. The dialog calls ButterKnife.bind with its Dialog, so the lookups search that
 * dialog window's decor view. A missing id or a type mismatch throws during binding, and a second
 * unbind throws IllegalStateException.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class AddOpeningStockDialog_ViewBinding implements Unbinder {
  private AddOpeningStockDialog target;

  public AddOpeningStockDialog_ViewBinding(AddOpeningStockDialog target, View source) {
    this.target = target;

    target.openingStockEdt = Utils.findRequiredViewAsType(source, R.id.openingStockEdt, "field 'openingStockEdt'", DecimalEditText.class);
    target.openingStockRateEdt = Utils.findRequiredViewAsType(source, R.id.openingStockRateEdt, "field 'openingStockRateEdt'", DecimalEditText.class);
    target.productUnitTv = Utils.findRequiredViewAsType(source, R.id.productUnitTv, "field 'productUnitTv'", TextView.class);
    target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currencyTv, "field 'currencyTv'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    AddOpeningStockDialog target = this.target;
    // The target reference is dropped before the fields are cleared, which makes a repeated unbind
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openingStockEdt = null;
    target.openingStockRateEdt = null;
    target.productUnitTv = null;
    target.currencyTv = null;
    target.cancelBtn = null;
    target.saveBtn = null;
  }
}
