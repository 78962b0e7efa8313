/*
 * Connects the four views of a balance sheet category row to the matching fields of
 * BalanceSheetCategoryAdapter.BalanceSheetViewHolder: the constructor looks each one up by id in
 * the source view, and unbind sets them back to null so the views can be released.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class BalanceSheetCategoryAdapter$BalanceSheetViewHolder_ViewBinding implements Unbinder {
  private BalanceSheetCategoryAdapter.BalanceSheetViewHolder target;

  public BalanceSheetCategoryAdapter$BalanceSheetViewHolder_ViewBinding(
      BalanceSheetCategoryAdapter.BalanceSheetViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the stated type.
    target.subCategoryNameTv = Utils.findRequiredViewAsType(
        source, R.id.subCategoryNameTv, "field 'subCategoryNameTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(
        source, R.id.amountTv, "field 'amountTv'", TextView.class);
    target.subCategoriesRv = Utils.findRequiredViewAsType(
        source, R.id.subCategoriesRv, "field 'subCategoriesRv'", RecyclerView.class);
    target.clickView = Utils.findRequiredViewAsType(
        source, R.id.clickView, "field 'clickView'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceSheetCategoryAdapter.BalanceSheetViewHolder target = this.target;
    // A second unbind call finds target cleared and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryNameTv = null;
    target.amountTv = null;
    target.subCategoriesRv = null;
    target.clickView = null;
  }
}
