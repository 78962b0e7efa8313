/*
 * Looks up the date TextView and the row, sales and purchase LinearLayouts for
 * SalesPurchaseTaxReportAdapter.SalesReportViewHolder from a row view, and clears them on unbind,
 * failing at once if any id is missing or holds the wrong type.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SalesPurchaseTaxReportAdapter$SalesReportViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind throws when it sees that null.
   */
  private SalesPurchaseTaxReportAdapter.SalesReportViewHolder target;

  @UiThread
  public SalesPurchaseTaxReportAdapter$SalesReportViewHolder_ViewBinding(
      SalesPurchaseTaxReportAdapter.SalesReportViewHolder target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.sales_layout = Utils.findRequiredViewAsType(source, R.id.sales_layout, "field 'sales_layout'", LinearLayout.class);
    target.purchase_layout = Utils.findRequiredViewAsType(source, R.id.purchase_layout, "field 'purchase_layout'", LinearLayout.class);
    // sales_layout and purchase_layout are the containers the holder fills with amount cells each
    // time it binds.
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPurchaseTaxReportAdapter.SalesReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.sales_layout = null;
    target.purchase_layout = null;
    target.main_layout = null;
  }
}
