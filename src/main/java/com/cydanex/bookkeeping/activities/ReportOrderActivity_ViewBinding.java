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
 * Binds the order report's header columns, expandable list, expand/collapse control and empty
 * message to ReportOrderActivity.
 */
public class ReportOrderActivity_ViewBinding implements Unbinder {
  private ReportOrderActivity target;

  public ReportOrderActivity_ViewBinding(ReportOrderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.txtViewParentCol1 = Utils.findRequiredViewAsType(source, R.id.txtViewParentCol1, "field 'txtViewParentCol1'", TextView.class);
    target.txtViewParentCol2 = Utils.findRequiredViewAsType(source, R.id.txtViewParentCol2, "field 'txtViewParentCol2'", TextView.class);
    target.txtViewParentCol3 = Utils.findRequiredViewAsType(source, R.id.txtViewParentCol3, "field 'txtViewParentCol3'", TextView.class);
    target.lvExpParent = Utils.findRequiredViewAsType(source, R.id.lvExpParent, "field 'lvExpParent'", ExpandableListView.class);
    // The field is spelled expandCollaspRl but the id is expandCollapseRl. Renaming either one
    // must keep this lookup in step.
    target.expandCollaspRl = Utils.findRequiredViewAsType(source, R.id.expandCollapseRl, "field 'expandCollaspRl'", RelativeLayout.class);
    target.expandCollapseTv = Utils.findRequiredViewAsType(source, R.id.expandCollapseTv, "field 'expandCollapseTv'", TextView.class);
    target.txtViewParentCol4 = Utils.findRequiredViewAsType(source, R.id.txtViewParentCol4, "field 'txtViewParentCol4'", TextView.class);
    target.txtViewParentCol5 = Utils.findRequiredViewAsType(source, R.id.txtViewParentCol5, "field 'txtViewParentCol5'", TextView.class);
    // This is a plain View lookup: any widget type under this id is accepted and nothing is cast.
    target.viewBeforeCol5 = Utils.findRequiredView(source, R.id.viewBeforeCol5, "field 'viewBeforeCol5'");
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportOrderActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linLayoutHeader = null;
    target.txtViewParentCol1 = null;
    target.txtViewParentCol2 = null;
    target.txtViewParentCol3 = null;
    target.lvExpParent = null;
    target.expandCollaspRl = null;
    target.expandCollapseTv = null;
    target.txtViewParentCol4 = null;
    target.txtViewParentCol5 = null;
    target.viewBeforeCol5 = null;
    target.tv_empty_msg = null;
  }
}
