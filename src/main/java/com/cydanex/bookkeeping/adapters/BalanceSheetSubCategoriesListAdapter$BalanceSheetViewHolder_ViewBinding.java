/*
 * Looks up the accountNameTv text view for the subcategory list holder in the source view, failing
 * if the id is absent or is not a TextView; unbind reports the bindings as already cleared on
 * every call.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class BalanceSheetSubCategoriesListAdapter$BalanceSheetViewHolder_ViewBinding implements Unbinder {
  public BalanceSheetSubCategoriesListAdapter$BalanceSheetViewHolder_ViewBinding(
      BalanceSheetSubCategoriesListAdapter$BalanceSheetViewHolder target,
      View source) {
    // Always throws after the view lookup.
    TextView accountNameTv = Utils.findRequiredViewAsType(
        source, R.id.accountNameTv, "field 'accountNameTv'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
