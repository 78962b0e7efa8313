/*
 * Looks up eleven views in a tax report layout, stores them in fields of the given
 * SalePurchaseTaxReportActivity, and nulls those same fields on unbind. Every id listed must
 * already be in the source hierarchy when the constructor runs, because each lookup is required
 * and throws on a missing or wrongly typed view. The binding keeps the activity reference only so
 * that unbind can clear the fields once. No listeners are registered.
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

public class SalePurchaseTaxReportActivity_ViewBinding implements Unbinder {
  private SalePurchaseTaxReportActivity target;

  public SalePurchaseTaxReportActivity_ViewBinding(SalePurchaseTaxReportActivity target,
      View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class. The quoted field name
    // is used only in the exception message, so a layout mismatch fails here instead of surfacing
    // later as a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.groupLabel = Utils.findRequiredViewAsType(source, R.id.filter_switch_text, "field 'groupLabel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tax_report_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.salesNamesLayout = Utils.findRequiredViewAsType(source, R.id.sales_names_layout, "field 'salesNamesLayout'", LinearLayout.class);
    target.purchaseNamesLayout = Utils.findRequiredViewAsType(source, R.id.purchase_names_layout, "field 'purchaseNamesLayout'", LinearLayout.class);
    target.linLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.salesColumnLayout = Utils.findRequiredViewAsType(source, R.id.sales_columns, "field 'salesColumnLayout'", LinearLayout.class);
    target.purchaseColumnLayout = Utils.findRequiredViewAsType(source, R.id.purchase_columns, "field 'purchaseColumnLayout'", LinearLayout.class);
    // titleText comes from id toolbar_title, which is a separate view from the toolbar bound
    // above.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalePurchaseTaxReportActivity target = this.target;
    // this.target is cleared before the fields, so calling unbind twice makes the second call
    // throw IllegalStateException instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, activity code that reads these fields sees null, so it must not run after
    // unbind.
    target.toolbar = null;
    target.groupLabel = null;
    target.recyclerView = null;
    target.salesNamesLayout = null;
    target.purchaseNamesLayout = null;
    target.linLayoutHeader = null;
    target.root_layout = null;
    target.emptyView = null;
    target.salesColumnLayout = null;
    target.purchaseColumnLayout = null;
    target.titleText = null;
  }
}
