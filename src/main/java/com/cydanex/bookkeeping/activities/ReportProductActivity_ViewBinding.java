/*
 * Binds the product report's toolbar, header, title, quantity and amount labels, expandable list,
 * grand totals, totals layout, expand toggle and empty view into ReportProductActivity. unbind
 * resets the same fields. Every lookup is required, so source must contain each id or construction
 * throws at the first one missing. unbind may run once.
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

public class ReportProductActivity_ViewBinding implements Unbinder {
  private ReportProductActivity target;

  public ReportProductActivity_ViewBinding(ReportProductActivity target, View source) {
    this.target = target;

    // The toolbar is found by R.id.id1 and cast to the androidx Toolbar, so the view under that id
    // must be that class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id1, "field 'toolbar'", Toolbar.class);
    target.linLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linLayoutHeader, "field 'linLayoutHeader'", LinearLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.id3, "field 'titleTextView'", TextView.class);
    target.quantityLabel = Utils.findRequiredViewAsType(source, R.id.id6, "field 'quantityLabel'", TextView.class);
    target.amountLabel = Utils.findRequiredViewAsType(source, R.id.id7, "field 'amountLabel'", TextView.class);
    // The list is cast to ExpandableListView, so the view under R.id.id8 must be one or a
    // subclass.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.id8, "field 'expandableListView'", ExpandableListView.class);
    target.quantityGrandTotalTextView = Utils.findRequiredViewAsType(source, R.id.id9, "field 'quantityGrandTotalTextView'", TextView.class);
    target.amountGrandTotalTextView = Utils.findRequiredViewAsType(source, R.id.id10, "field 'amountGrandTotalTextView'", TextView.class);
    target.totalsLayout = Utils.findRequiredViewAsType(source, R.id.id11, "field 'totalsLayout'", LinearLayout.class);
    // The field expandCollapseLayout is looked up by R.id.id12, as the activity looks it up.
    target.expandCollapseLayout = Utils.findRequiredViewAsType(source, R.id.id12, "field 'expandCollapseLayout'", RelativeLayout.class);
    target.expandCollapseTextView = Utils.findRequiredViewAsType(source, R.id.id13, "field 'expandCollapseTextView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.id14, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportProductActivity target = this.target;
    // Fails on a repeat call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each line undoes one constructor assignment. Adding a field above means adding its null
    // here.
    target.toolbar = null;
    target.linLayoutHeader = null;
    target.titleTextView = null;
    target.quantityLabel = null;
    target.amountLabel = null;
    target.expandableListView = null;
    target.quantityGrandTotalTextView = null;
    target.amountGrandTotalTextView = null;
    target.totalsLayout = null;
    target.expandCollapseLayout = null;
    target.expandCollapseTextView = null;
    target.emptyView = null;
  }
}
