/*
 * Binds the eleven view fields of a sales detail report row holder to views found by id under a
 * given root view, and clears them on unbind. Each field gets the view under its matching id, cast
 * to the field's type. The binding keeps the holder only until unbind, which may run once.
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

public class SalesPurchaseDetailReportAdapter$SalesReportViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null so that a second call can detect it.
   */
  private SalesPurchaseDetailReportAdapter.SalesReportViewHolder target;

  @UiThread
  public SalesPurchaseDetailReportAdapter$SalesReportViewHolder_ViewBinding(
      SalesPurchaseDetailReportAdapter.SalesReportViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another class,
    // so the row layout must define all eleven ids.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_invoice_no = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'tv_invoice_no'", TextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_taxable = Utils.findRequiredViewAsType(source, R.id.tv_taxable, "field 'tv_taxable'", TextView.class);
    target.tv_tax_applied_on_item = Utils.findRequiredViewAsType(source, R.id.tv_tax_applied_on_item, "field 'tv_tax_applied_on_item'", TextView.class);
    target.tv_amount_after_tax = Utils.findRequiredViewAsType(source, R.id.tv_amount_after_tax, "field 'tv_amount_after_tax'", TextView.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPurchaseDetailReportAdapter.SalesReportViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_invoice_no = null;
    target.tv_customer = null;
    target.tv_product_name = null;
    target.tv_quantity = null;
    target.tv_rate = null;
    target.tv_discount = null;
    target.tv_taxable = null;
    target.tv_tax_applied_on_item = null;
    target.tv_amount_after_tax = null;
    target.main_layout = null;
  }
}
