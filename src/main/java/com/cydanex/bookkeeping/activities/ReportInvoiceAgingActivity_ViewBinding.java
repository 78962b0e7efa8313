package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the invoice-aging report's toolbar, list, due-bucket title, value and range labels,
 * header, total row and empty message to fields of ReportInvoiceAgingActivity.
 */
public class ReportInvoiceAgingActivity_ViewBinding implements Unbinder {
  private ReportInvoiceAgingActivity target;

  /**
   * source must already contain every id below. Any missing view or type mismatch throws here with
   * the quoted field name. A view the report hides must stay in the layout rather than be removed.
   */
  public ReportInvoiceAgingActivity_ViewBinding(ReportInvoiceAgingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.invoiceAgingRv = Utils.findRequiredViewAsType(source, R.id.invoiceAgingRv, "field 'invoiceAgingRv'", RecyclerView.class);
    target.normalDueTv = Utils.findRequiredViewAsType(source, R.id.normalDueTv, "field 'normalDueTv'", TextView.class);
    target.normalDueTitleTv = Utils.findRequiredViewAsType(source, R.id.normalDueTitleTv, "field 'normalDueTitleTv'", TextView.class);
    target.overDueTitleTv = Utils.findRequiredViewAsType(source, R.id.overDueTitleTv, "field 'overDueTitleTv'", TextView.class);
    target.longOverdueTitleTv = Utils.findRequiredViewAsType(source, R.id.longOverdueTitleTv, "field 'longOverdueTitleTv'", TextView.class);
    target.totalTitleTv = Utils.findRequiredViewAsType(source, R.id.totalTitleTv, "field 'totalTitleTv'", TextView.class);
    target.overDueTv = Utils.findRequiredViewAsType(source, R.id.overDueTv, "field 'overDueTv'", TextView.class);
    target.longOverdueTv = Utils.findRequiredViewAsType(source, R.id.longOverdueTv, "field 'longOverdueTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    target.normalDueRangeTv = Utils.findRequiredViewAsType(source, R.id.normalDueRangeTv, "field 'normalDueRangeTv'", TextView.class);
    target.overDueRangeTv = Utils.findRequiredViewAsType(source, R.id.overDueRangeTv, "field 'overDueRangeTv'", TextView.class);
    target.longOverdueRangeTv = Utils.findRequiredViewAsType(source, R.id.longOverdueRangeTv, "field 'longOverdueRangeTv'", TextView.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.linLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.linLayoutTotalView = Utils.findRequiredViewAsType(source, R.id.linLayoutTotalView, "field 'linLayoutTotalView'", LinearLayout.class);
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing it first makes any later unbind throw at the next
    // check, even though the fields are nulled afterwards.
    ReportInvoiceAgingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running after unbind must not touch
    // them.
    target.toolbar = null;
    target.invoiceAgingRv = null;
    target.normalDueTv = null;
    target.normalDueTitleTv = null;
    target.overDueTitleTv = null;
    target.longOverdueTitleTv = null;
    target.totalTitleTv = null;
    target.overDueTv = null;
    target.longOverdueTv = null;
    target.totalTv = null;
    target.normalDueRangeTv = null;
    target.overDueRangeTv = null;
    target.longOverdueRangeTv = null;
    target.clientNameTv = null;
    target.toolbarTitle = null;
    target.linLayoutHeader = null;
    target.linLayoutTotalView = null;
    target.tv_empty_msg = null;
  }
}
