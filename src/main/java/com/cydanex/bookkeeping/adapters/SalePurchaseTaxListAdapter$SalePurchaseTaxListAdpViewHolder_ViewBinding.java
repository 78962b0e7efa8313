/*
 * Connects the seven view fields of a tax-list row holder to the views with matching ids in the
 * row layout, and releases them on unbind. The constructor fills every field from the source view
 * through Utils.findRequiredViewAsType, which checks each view's presence and type. unbind clears
 * the fields and target, so it may run only once per binding.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class SalePurchaseTaxListAdapter$SalePurchaseTaxListAdpViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind, which marks the bindings
   * as cleared.
   */
  private SalePurchaseTaxListAdapter.SalePurchaseTaxListAdpViewHolder target;

  public SalePurchaseTaxListAdapter$SalePurchaseTaxListAdpViewHolder_ViewBinding(SalePurchaseTaxListAdapter.SalePurchaseTaxListAdpViewHolder target,
      View source) {
    this.target = target;

    target.taxPercentageEdt = Utils.findRequiredViewAsType(source, R.id.taxPercentageEdt, "field 'taxPercentageEdt'", DecimalEditText.class);
    target.selectDefaultTaxTv = Utils.findRequiredViewAsType(source, R.id.selectDefaultTaxTv, "field 'selectDefaultTaxTv'", AutoCompleteTextView.class);
    target.taxNameTv = Utils.findRequiredViewAsType(source, R.id.taxNameTv, "field 'taxNameTv'", CheckBox.class);
    target.taxTotalTv = Utils.findRequiredViewAsType(source, R.id.taxTotalTv, "field 'taxTotalTv'", TextView.class);
    target.taxAmountLayout = Utils.findRequiredViewAsType(source, R.id.taxAmountLayout, "field 'taxAmountLayout'", RelativeLayout.class);
    target.discountDropDown = Utils.findRequiredViewAsType(source, R.id.discountDropDown, "field 'discountDropDown'", LinearLayout.class);
    target.inclusiveBadge = Utils.findRequiredViewAsType(source, R.id.inclusiveBadge, "field 'inclusiveBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    SalePurchaseTaxListAdapter.SalePurchaseTaxListAdpViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the check above.
    this.target = null;

    target.taxPercentageEdt = null;
    target.selectDefaultTaxTv = null;
    target.taxNameTv = null;
    target.taxTotalTv = null;
    target.taxAmountLayout = null;
    target.discountDropDown = null;
    target.inclusiveBadge = null;
  }
}
