/*
 * Looks up the invoice aging report's toolbar, list, header labels, range labels, totals, layouts
 * and empty message in an inflated layout and stores each in a field of
 * ReportInvoiceAgingActivity. unbind then resets those same fields to null. Every lookup is
 * required, so the layout passed as source must hold all these ids or construction stops at the
 * first one missing. unbind may run once; a second call throws because target is already null.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReportInvoiceAgingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind, and is null afterwards, which is how unbind
   * detects a repeat call.
   */
  private ReportInvoiceAgingActivity target;

  /**
   * source is the root searched for every id, and the activity's fields are written directly, so
   * they must be visible from this package.
   */
  public ReportInvoiceAgingActivity_ViewBinding(ReportInvoiceAgingActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts the view to the given class. The quoted text
    // names the field in the exception thrown when the id is absent or the view is of another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bank_item_list, "field 'invoiceAgingRv'", RecyclerView.class);
    target.normalDueTotal = Utils.findRequiredViewAsType(source, R.id.tv_normal_due_total, "field 'normalDueTv'", TextView.class);
    target.normalDueHeader = Utils.findRequiredViewAsType(source, R.id.tv_normal_due_header, "field 'normalDueTitleTv'", TextView.class);
    target.overDueHeader = Utils.findRequiredViewAsType(source, R.id.tv_over_due_header, "field 'overDueTitleTv'", TextView.class);
    target.balanceHeader = Utils.findRequiredViewAsType(source, R.id.tv_balance_header, "field 'longOverdueTitleTv'", TextView.class);
    target.longOverDueHeader = Utils.findRequiredViewAsType(source, R.id.tv_long_over_due_header, "field 'totalTitleTv'", TextView.class);
    target.overDueTotal = Utils.findRequiredViewAsType(source, R.id.tv_over_due_total, "field 'overDueTv'", TextView.class);
    target.longOverDueTotal = Utils.findRequiredViewAsType(source, R.id.tv_balance_total, "field 'longOverdueTv'", TextView.class);
    target.totalBalanceTotal = Utils.findRequiredViewAsType(source, R.id.tv_long_over_due_total, "field 'totalTv'", TextView.class);
    target.overDueRangeLabel = Utils.findRequiredViewAsType(source, R.id.tv_due_now_range, "field 'normalDueRangeTv'", TextView.class);
    target.normalRangeLabel = Utils.findRequiredViewAsType(source, R.id.tv_over_due_range, "field 'overDueRangeTv'", TextView.class);
    target.longOverDueRangeLabel = Utils.findRequiredViewAsType(source, R.id.tv_long_over_due_range, "field 'longOverdueRangeTv'", TextView.class);
    target.reportTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_report_for, "field 'clientNameTv'", TextView.class);
    target.reportTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.ll_invoice_header, "field 'linLayoutHeader'", LinearLayout.class);
    target.linLayoutTotalView = Utils.findRequiredViewAsType(source, R.id.linLayoutTotalView, "field 'linLayoutTotalView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportInvoiceAgingActivity target = this.target;
    // Checking target before clearing it makes a second unbind fail loudly instead of silently
    // nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the field resets marks the binding as spent, so any later call
    // hits the check above.
    this.target = null;

    // Each reset mirrors one assignment in the constructor, so the views can be freed with the
    // layout. A field added above needs its matching null here.
    target.toolbar = null;
    target.recyclerView = null;
    target.normalDueTotal = null;
    target.normalDueHeader = null;
    target.overDueHeader = null;
    target.balanceHeader = null;
    target.longOverDueHeader = null;
    target.overDueTotal = null;
    target.longOverDueTotal = null;
    target.totalBalanceTotal = null;
    target.overDueRangeLabel = null;
    target.normalRangeLabel = null;
    target.longOverDueRangeLabel = null;
    target.reportTypeLabel = null;
    target.reportTitle = null;
    target.headerLayout = null;
    target.linLayoutTotalView = null;
    target.emptyView = null;
  }
}
