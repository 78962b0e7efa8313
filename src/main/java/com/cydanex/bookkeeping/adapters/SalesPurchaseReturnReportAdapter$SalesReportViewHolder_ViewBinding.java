/*
 * Looks up each view that SalesPurchaseReturnReportAdapter.SalesReportViewHolder needs from a
 * row's root view and stores it in the holder's matching field, then clears those fields on
 * unbind. The constructor runs once per holder, reached from ButterKnife.bind in the holder's
 * constructor. It fails at once if the layout lacks any of the ids or holds a view of the wrong
 * type there. unbind may run only once per binding, because it checks the held target reference
 * and throws when it is already gone.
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

public class SalesPurchaseReturnReportAdapter$SalesReportViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; set in the constructor and set to null by unbind, which relies
   * on that null to detect a second call.
   */
  private SalesPurchaseReturnReportAdapter.SalesReportViewHolder target;

  @UiThread
  public SalesPurchaseReturnReportAdapter$SalesReportViewHolder_ViewBinding(
      SalesPurchaseReturnReportAdapter.SalesReportViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not of the given class; the quoted string is used only in that message.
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
    // main_layout and invoiceDetailLayout are LinearLayouts; every other field bound here is a
    // TextView.
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    target.tv_sale_quantity = Utils.findRequiredViewAsType(source, R.id.tv_sale_quantity, "field 'tv_sale_quantity'", TextView.class);
    target.tv_sale_rate = Utils.findRequiredViewAsType(source, R.id.tv_sale_rate, "field 'tv_sale_rate'", TextView.class);
    target.tv_sale_date = Utils.findRequiredViewAsType(source, R.id.tv_sale_date, "field 'tv_sale_date'", TextView.class);
    target.tv_sale_invoice = Utils.findRequiredViewAsType(source, R.id.tv_sale_invoice, "field 'tv_sale_invoice'", TextView.class);
    target.invoiceDetailLayout = Utils.findRequiredViewAsType(source, R.id.invoiceDetailLayout, "field 'invoiceDetailLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPurchaseReturnReportAdapter.SalesReportViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, then every view field of the holder is set to null so the
    // holder no longer points at the row's views.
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
    target.tv_sale_quantity = null;
    target.tv_sale_rate = null;
    target.tv_sale_date = null;
    target.tv_sale_invoice = null;
    target.invoiceDetailLayout = null;
  }
}
