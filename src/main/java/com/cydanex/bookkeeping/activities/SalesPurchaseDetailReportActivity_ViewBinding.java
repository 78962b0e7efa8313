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

/**
 * Binds the detail report's toolbar, list, header row, header labels and empty-state views. It
 * attaches no listeners, so unbind only nulls fields.
 */
public class SalesPurchaseDetailReportActivity_ViewBinding implements Unbinder {
  private SalesPurchaseDetailReportActivity target;

  /**
   * Each view is required. A missing id, or a view of another type, throws with the quoted field
   * name in the message.
   */
  public SalesPurchaseDetailReportActivity_ViewBinding(SalesPurchaseDetailReportActivity target,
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPurchaseDetailReportActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field on the activity is null, so any later access to them fails.
    target.toolbar = null;
    target.taxReportRv = null;
    target.linLayoutHeader = null;
    target.tv_date = null;
    target.tv_invoice_no = null;
    target.tv_customer = null;
    target.toolbarTitle = null;
    target.root_layout = null;
    target.tv_empty_msg = null;
  }
}
