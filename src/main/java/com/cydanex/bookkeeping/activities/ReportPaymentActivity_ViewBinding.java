/*
 * Binds the payment report's toolbar, header and total layouts, title, column labels and values,
 * expandable list, expand toggle and empty message into ReportPaymentActivity. unbind nulls each
 * of those fields once. Every lookup is required, so a layout lacking any of these ids makes
 * construction throw at the first gap. There are no click listeners, so unbind only clears fields.
 */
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

public class ReportPaymentActivity_ViewBinding implements Unbinder {
  private ReportPaymentActivity target;

  public ReportPaymentActivity_ViewBinding(ReportPaymentActivity target, View source) {
    this.target = target;

    // This screen's toolbar id is toolBar with a capital B, not the toolbar id used by most report
    // bindings here. A layout edit must keep that spelling.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.linLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.linLayoutTotalView = Utils.findRequiredViewAsType(source, R.id.linLayoutTotalView, "field 'linLayoutTotalView'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.col3Label = Utils.findRequiredViewAsType(source, R.id.col3Label, "field 'col3Label'", TextView.class);
    target.col2Label = Utils.findRequiredViewAsType(source, R.id.col2Label, "field 'col2Label'", TextView.class);
    target.col3Value = Utils.findRequiredViewAsType(source, R.id.col3Value, "field 'col3Value'", TextView.class);
    target.col4Label = Utils.findRequiredViewAsType(source, R.id.col4Label, "field 'col4Label'", TextView.class);
    // The list must be an ExpandableListView under listView, or the cast inside the lookup fails.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.col2Value = Utils.findRequiredViewAsType(source, R.id.col2Value, "field 'col2Value'", TextView.class);
    target.col4Value = Utils.findRequiredViewAsType(source, R.id.col4Value, "field 'col4Value'", TextView.class);
    // expandToggle is cast to RelativeLayout, so changing the toggle's container type in the
    // layout breaks this line.
    target.expandToggle = Utils.findRequiredViewAsType(source, R.id.expandToggle, "field 'expandToggle'", RelativeLayout.class);
    target.expandToggleText = Utils.findRequiredViewAsType(source, R.id.expandToggleText, "field 'expandToggleText'", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportPaymentActivity target = this.target;
    // A second call throws here, since the first unbind left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The resets match the constructor's assignments one for one. A field bound above but missing
    // here would keep its view after unbind.
    target.toolbar = null;
    target.linLayoutHeader = null;
    target.linLayoutTotalView = null;
    target.titleText = null;
    target.col3Label = null;
    target.col2Label = null;
    target.col3Value = null;
    target.col4Label = null;
    target.listView = null;
    target.col2Value = null;
    target.col4Value = null;
    target.expandToggle = null;
    target.expandToggleText = null;
    target.emptyText = null;
  }
}
