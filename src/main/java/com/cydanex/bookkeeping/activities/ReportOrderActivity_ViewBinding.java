/*
 * Binds the order report's toolbar, summary row, five column headings, expandable list, expand
 * toggle and empty message into ReportOrderActivity, and unbind clears the same set of fields. All
 * lookups are required, so the layout given as source must contain every id or construction stops
 * at the first missing one. There are no click listeners, so unbind only nulls fields.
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

public class ReportOrderActivity_ViewBinding implements Unbinder {
  private ReportOrderActivity target;

  public ReportOrderActivity_ViewBinding(ReportOrderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.summaryLayout = Utils.findRequiredViewAsType(source, R.id.summary_layout, "field 'linLayoutHeader'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'txtViewParentCol1'", TextView.class);
    target.column2Text = Utils.findRequiredViewAsType(source, R.id.column_2_text, "field 'txtViewParentCol2'", TextView.class);
    target.column3Text = Utils.findRequiredViewAsType(source, R.id.column_3_text, "field 'txtViewParentCol3'", TextView.class);
    // The list is cast to ExpandableListView, so the view under expandable_list must be one or a
    // subclass.
    target.expandableList = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'lvExpParent'", ExpandableListView.class);
    // The failure message keeps the name expandCollaspRl; the field is expandToggleLayout. Renaming
    // the field or the id expand_toggle_layout must keep this lookup in step.
    target.expandToggleLayout = Utils.findRequiredViewAsType(source, R.id.expand_toggle_layout, "field 'expandCollaspRl'", RelativeLayout.class);
    target.expandToggleText = Utils.findRequiredViewAsType(source, R.id.expand_toggle_text, "field 'expandCollapseTv'", TextView.class);
    target.column4Text = Utils.findRequiredViewAsType(source, R.id.column_4_text, "field 'txtViewParentCol4'", TextView.class);
    target.column5Text = Utils.findRequiredViewAsType(source, R.id.column_5_text, "field 'txtViewParentCol5'", TextView.class);
    // Only the divider is bound as a plain View with no cast, so any view type under divider5 is
    // accepted.
    target.column5Divider = Utils.findRequiredView(source, R.id.divider5, "field 'viewBeforeCol5'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'tv_empty_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportOrderActivity target = this.target;
    // target is read into a local and checked before it is nulled, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each reset mirrors one assignment in the constructor. Keeping the two sets equal stops the
    // activity from holding a view after unbind.
    target.toolbar = null;
    target.summaryLayout = null;
    target.titleText = null;
    target.column2Text = null;
    target.column3Text = null;
    target.expandableList = null;
    target.expandToggleLayout = null;
    target.expandToggleText = null;
    target.column4Text = null;
    target.column5Text = null;
    target.column5Divider = null;
    target.emptyText = null;
  }
}
