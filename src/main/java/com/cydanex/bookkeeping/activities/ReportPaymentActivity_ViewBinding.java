package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the payment report's header, net, gross and payment labels and totals, expandable sale
 * list and empty message to ReportPaymentActivity.
 */
public class ReportPaymentActivity_ViewBinding implements Unbinder {
  private ReportPaymentActivity target;

  public ReportPaymentActivity_ViewBinding(ReportPaymentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.linLayoutTotalView = Utils.findRequiredViewAsType(source, R.id.linLayoutTotalView, "field 'linLayoutTotalView'", LinearLayout.class);
    target.titleSelectedTv = Utils.findRequiredViewAsType(source, R.id.titleSelectedTv, "field 'titleSelectedTv'", TextView.class);
    target.netTv = Utils.findRequiredViewAsType(source, R.id.netTv, "field 'netTv'", TextView.class);
    target.grossTv = Utils.findRequiredViewAsType(source, R.id.grossTv, "field 'grossTv'", TextView.class);
    target.netTotalTv = Utils.findRequiredViewAsType(source, R.id.netTotalTv, "field 'netTotalTv'", TextView.class);
    target.paymentTv = Utils.findRequiredViewAsType(source, R.id.paymentTv, "field 'paymentTv'", TextView.class);
    target.lvExpParentSale = Utils.findRequiredViewAsType(source, R.id.lvExpParentSale, "field 'lvExpParentSale'", ExpandableListView.class);
    target.grossTotalTv = Utils.findRequiredViewAsType(source, R.id.grossTotalTv, "field 'grossTotalTv'", TextView.class);
    target.paymentTotalTv = Utils.findRequiredViewAsType(source, R.id.paymentTotalTv, "field 'paymentTotalTv'", TextView.class);
    // The field expandCollaspRl is bound to R.id.expandCollapseRl, so the spelling differs between
    // field and id.
    target.expandCollaspRl = Utils.findRequiredViewAsType(source, R.id.expandCollapseRl, "field 'expandCollaspRl'", RelativeLayout.class);
    target.expandCollapseTv = Utils.findRequiredViewAsType(source, R.id.expandCollapseTv, "field 'expandCollapseTv'", TextView.class);
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportPaymentActivity target = this.target;
    // unbind may run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linLayoutHeader = null;
    target.linLayoutTotalView = null;
    target.titleSelectedTv = null;
    target.netTv = null;
    target.grossTv = null;
    target.netTotalTv = null;
    target.paymentTv = null;
    target.lvExpParentSale = null;
    target.grossTotalTv = null;
    target.paymentTotalTv = null;
    target.expandCollaspRl = null;
    target.expandCollapseTv = null;
    target.tv_empty_msg = null;
  }
}
