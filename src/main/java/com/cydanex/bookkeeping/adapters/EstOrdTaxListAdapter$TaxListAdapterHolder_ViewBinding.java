/*
 * Binds the seven views of an EstOrdTaxListAdapter row holder through ButterKnife and releases
 * them again. The constructor looks up each view by id in the row view and assigns it to the
 * matching public field of the holder. unbind sets all seven fields back to null and may be called
 * only once.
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

public class EstOrdTaxListAdapter$TaxListAdapterHolder_ViewBinding implements Unbinder {
	private EstOrdTaxListAdapter.TaxListAdapterHolder target;

	public EstOrdTaxListAdapter$TaxListAdapterHolder_ViewBinding(EstOrdTaxListAdapter.TaxListAdapterHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is missing from the row or the view has
		// another class. The quoted field name is used in that error message.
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
		EstOrdTaxListAdapter.TaxListAdapterHolder target = this.target;
		// Because the target is cleared on the first unbind, any further call fails here instead
		// of nulling fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so that the guard above trips on every later call.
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
