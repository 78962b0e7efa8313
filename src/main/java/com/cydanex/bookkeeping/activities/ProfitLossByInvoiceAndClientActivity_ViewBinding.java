package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Several ids here match those in ProductwiseProfitLossActivity's binding. A rename of a shared id
 * has to be carried into both sets of lookups.
 */
public class ProfitLossByInvoiceAndClientActivity_ViewBinding implements Unbinder {
  private ProfitLossByInvoiceAndClientActivity target;

  public ProfitLossByInvoiceAndClientActivity_ViewBinding(
      ProfitLossByInvoiceAndClientActivity target, View source) {
    this.target = target;

    target.toolbar = binding.ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profitLossRv = binding.ViewFinder.findViewAsType(source, R.id.profitLossRv, "field 'profitLossRv'", RecyclerView.class);
    target.linLayoutHeader = binding.ViewFinder.findViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.saleTv = binding.ViewFinder.findViewAsType(source, R.id.saleTv, "field 'saleTv'", TextView.class);
    target.purchaseTv = binding.ViewFinder.findViewAsType(source, R.id.purchaseTv, "field 'purchaseTv'", TextView.class);
    // titleSelectedTv is the only view here with no counterpart in the product-wise binding.
    target.titleSelectedTv = binding.ViewFinder.findViewAsType(source, R.id.titleSelectedTv, "field 'titleSelectedTv'", TextView.class);
    target.ll_negative_inventory = binding.ViewFinder.findViewAsType(source, R.id.ll_negative_inventory, "field 'll_negative_inventory'", LinearLayout.class);
    target.tv_empty_msg = binding.ViewFinder.findViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target was cleared on the first.
    ProfitLossByInvoiceAndClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.profitLossRv = null;
    target.linLayoutHeader = null;
    target.saleTv = null;
    target.purchaseTv = null;
    target.titleSelectedTv = null;
    target.ll_negative_inventory = null;
    target.tv_empty_msg = null;
  }
}
