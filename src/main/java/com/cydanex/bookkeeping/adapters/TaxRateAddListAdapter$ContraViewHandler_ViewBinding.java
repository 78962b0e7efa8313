/*
 * Connects the four views of a tax rate row to a ContraViewHandler and releases them again. The
 * constructor finds each id under the source view and assigns the cast view to the holder's field.
 * unbind clears the holder reference and nulls the fields, so repeated calls do nothing.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class TaxRateAddListAdapter$ContraViewHandler_ViewBinding implements Unbinder {
  private TaxRateAddListAdapter.ContraViewHandler target;

  public TaxRateAddListAdapter$ContraViewHandler_ViewBinding(
      TaxRateAddListAdapter.ContraViewHandler target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and the quoted field name
    // appears in the error.
    target.isDefaultRb = Utils.findRequiredViewAsType(source, R.id.isDefaultRb, "field 'isDefaultRb'", RadioButton.class);
    target.taxRateEt = Utils.findRequiredViewAsType(source, R.id.taxRateEt, "field 'taxRateEt'", DecimalEditText.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.itemDelete, "field 'itemDelete'", ImageView.class);
    target.textDefault = Utils.findRequiredViewAsType(source, R.id.textDefault, "field 'textDefault'", TextView.class);
  }

  @Override
  public void unbind() {
    TaxRateAddListAdapter.ContraViewHandler target = this.target;
    if (target == null) return;
    this.target = null;

    target.isDefaultRb = null;
    target.taxRateEt = null;
    target.itemDelete = null;
    target.textDefault = null;
  }
}
