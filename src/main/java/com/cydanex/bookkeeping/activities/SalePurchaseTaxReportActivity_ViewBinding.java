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
 * Binds the tax report screen's views into the activity's fields and clears them on unbind. One
 * instance covers a single bind and unbind.
 */
public class SalePurchaseTaxReportActivity_ViewBinding implements Unbinder {
  private SalePurchaseTaxReportActivity target;

  public SalePurchaseTaxReportActivity_ViewBinding(SalePurchaseTaxReportActivity target,
      View source) {
    this.target = target;

    // Every lookup is required. If an id is absent from the layout, or the view there is of
    // another type, construction throws. The exception message carries the quoted field name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleSelectedTv = Utils.findRequiredViewAsType(source, R.id.titleSelectedTv, "field 'titleSelectedTv'", TextView.class);
    target.taxReportRv = Utils.findRequiredViewAsType(source, R.id.taxReportRv, "field 'taxReportRv'", RecyclerView.class);
    target.llSalesTax = Utils.findRequiredViewAsType(source, R.id.llSalesTax, "field 'llSalesTax'", LinearLayout.class);
    target.llPurchaseTax = Utils.findRequiredViewAsType(source, R.id.llPurchaseTax, "field 'llPurchaseTax'", LinearLayout.class);
    target.linLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
    target.layoutHeaderSale = Utils.findRequiredViewAsType(source, R.id.layoutHeaderSale, "field 'layoutHeaderSale'", LinearLayout.class);
    target.layoutHeaderPurchase = Utils.findRequiredViewAsType(source, R.id.layoutHeaderPurchase, "field 'layoutHeaderPurchase'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalePurchaseTaxReportActivity target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleSelectedTv = null;
    target.taxReportRv = null;
    target.llSalesTax = null;
    target.llPurchaseTax = null;
    target.linLayoutHeader = null;
    target.root_layout = null;
    target.tv_empty_msg = null;
    target.layoutHeaderSale = null;
    target.layoutHeaderPurchase = null;
    target.toolbarTitle = null;
  }
}
