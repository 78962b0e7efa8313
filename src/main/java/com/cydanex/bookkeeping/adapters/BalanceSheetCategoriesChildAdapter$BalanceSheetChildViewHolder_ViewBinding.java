package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * This binding never completes. It always throws, either in the lookup or right after it.
 */
public class BalanceSheetCategoriesChildAdapter$BalanceSheetChildViewHolder_ViewBinding implements Unbinder {
  public BalanceSheetCategoriesChildAdapter$BalanceSheetChildViewHolder_ViewBinding(
      BalanceSheetCategoriesChildAdapter$BalanceSheetChildViewHolder target, View source) {
    // Throws first if accountNameTv is missing or of another type. Otherwise the result is
    // discarded.
    TextView accountNameTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountNameTv'", TextView.class);
    // The holder has no field to receive the view.
    throw null;
  }

  @Override
  public void unbind() {
    // Construction never completes, so there are no bindings to clear.
  }
}
