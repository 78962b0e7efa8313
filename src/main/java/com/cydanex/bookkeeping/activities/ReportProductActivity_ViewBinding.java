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
 * Binds the product report's three header columns, expandable list, quantity and amount grand
 * totals, total row, expand/collapse control and empty message to ReportProductActivity.
 */
public class ReportProductActivity_ViewBinding implements Unbinder {
  private ReportProductActivity target;

  public ReportProductActivity_ViewBinding(ReportProductActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.txtViewParentCol1 = Utils.findRequiredViewAsType(source, R.id.txtViewParentCol1, "field 'txtViewParentCol1'", TextView.class);
    target.txtViewParentCol2 = Utils.findRequiredViewAsType(source, R.id.txtViewParentCol2, "field 'txtViewParentCol2'", TextView.class);
    target.txtViewParentCol3 = Utils.findRequiredViewAsType(source, R.id.txtViewParentCol3, "field 'txtViewParentCol3'", TextView.class);
    target.lvExpParent = Utils.findRequiredViewAsType(source, R.id.lvExpParent, "field 'lvExpParent'", ExpandableListView.class);
    target.qtyGrandTotalTv = Utils.findRequiredViewAsType(source, R.id.qtyGrandTotalTv, "field 'qtyGrandTotalTv'", TextView.class);
    target.amountGrandTotalTv = Utils.findRequiredViewAsType(source, R.id.amountGrandTotalTv, "field 'amountGrandTotalTv'", TextView.class);
    target.linLayoutTotalView = Utils.findRequiredViewAsType(source, R.id.linLayoutTotalView, "field 'linLayoutTotalView'", LinearLayout.class);
    // The field expandCollaspRl is looked up by R.id.expandCollapseRl, so the names differ in
    // spelling.
    target.expandCollaspRl = Utils.findRequiredViewAsType(source, R.id.expandCollapseRl, "field 'expandCollaspRl'", RelativeLayout.class);
    target.expandCollapseTv = Utils.findRequiredViewAsType(source, R.id.expandCollapseTv, "field 'expandCollapseTv'", TextView.class);
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportProductActivity target = this.target;
    // Clearing target first means a second unbind throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linLayoutHeader = null;
    target.txtViewParentCol1 = null;
    target.txtViewParentCol2 = null;
    target.txtViewParentCol3 = null;
    target.lvExpParent = null;
    target.qtyGrandTotalTv = null;
    target.amountGrandTotalTv = null;
    target.linLayoutTotalView = null;
    target.expandCollaspRl = null;
    target.expandCollapseTv = null;
    target.tv_empty_msg = null;
  }
}
