/*
 * Binds twenty-three views of a return report screen into SalesPurchaseReturnReportActivity. These
 * are the toolbar and its title, the report list, a set of TextViews named for date, invoice,
 * customer, product, quantity, rate, discount, taxable value, tax and amount after tax, several
 * container layouts, an empty message and a divider. Each lookup is required, so the layout must
 * hold every id whatever the activity later shows or hides. unbind nulls the same twenty-three
 * fields and may run once; no listeners are involved.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SalesPurchaseReturnReportActivity_ViewBinding implements Unbinder {
  private SalesPurchaseReturnReportActivity target;

  public SalesPurchaseReturnReportActivity_ViewBinding(SalesPurchaseReturnReportActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.taxReportRv = Utils.findRequiredViewAsType(source, R.id.taxReportRv, "field 'taxReportRv'", RecyclerView.class);
    target.linLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_invoice_no = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'tv_invoice_no'", TextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
    // tv_sale_quantity, tv_sale_rate and tv_sale_date are separate ids from tv_quantity, tv_rate
    // and tv_date. Each such pair is therefore two distinct views that must both exist.
    target.tv_sale_quantity = Utils.findRequiredViewAsType(source, R.id.tv_sale_quantity, "field 'tv_sale_quantity'", TextView.class);
    target.tv_sale_rate = Utils.findRequiredViewAsType(source, R.id.tv_sale_rate, "field 'tv_sale_rate'", TextView.class);
    target.tv_sale_date = Utils.findRequiredViewAsType(source, R.id.tv_sale_date, "field 'tv_sale_date'", TextView.class);
    // invoiceHeadersDetailLayout and main_layout are containers bound alongside the TextViews.
    // Binding a container does not bind its children; each child id is looked up under source on
    // its own.
    target.invoiceHeadersDetailLayout = Utils.findRequiredViewAsType(source, R.id.invoiceHeadersDetailLayout, "field 'invoiceHeadersDetailLayout'", LinearLayout.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_taxable = Utils.findRequiredViewAsType(source, R.id.tv_taxable, "field 'tv_taxable'", TextView.class);
    target.tv_tax_applied_on_item = Utils.findRequiredViewAsType(source, R.id.tv_tax_applied_on_item, "field 'tv_tax_applied_on_item'", TextView.class);
    target.tv_amount_after_tax = Utils.findRequiredViewAsType(source, R.id.tv_amount_after_tax, "field 'tv_amount_after_tax'", TextView.class);
    target.tv_sale_invoice_no = Utils.findRequiredViewAsType(source, R.id.tv_sale_invoice_no, "field 'tv_sale_invoice_no'", TextView.class);
    // divider is stored as a plain View through findRequiredView, so it is checked for presence
    // only, not for type.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPurchaseReturnReportActivity target = this.target;
    // This is the once-only guard: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.taxReportRv = null;
    target.linLayoutHeader = null;
    target.tv_date = null;
    target.tv_invoice_no = null;
    target.tv_customer = null;
    target.toolbarTitle = null;
    target.root_layout = null;
    target.tv_empty_msg = null;
    target.tv_sale_quantity = null;
    target.tv_sale_rate = null;
    target.tv_sale_date = null;
    target.invoiceHeadersDetailLayout = null;
    target.main_layout = null;
    target.tv_product_name = null;
    target.tv_quantity = null;
    target.tv_rate = null;
    target.tv_discount = null;
    target.tv_taxable = null;
    target.tv_tax_applied_on_item = null;
    target.tv_amount_after_tax = null;
    target.tv_sale_invoice_no = null;
    target.divider = null;
  }
}
