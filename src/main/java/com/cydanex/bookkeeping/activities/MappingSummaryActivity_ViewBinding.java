/*
 * Fills the mapping summary's toolbar, two lists and their two header layouts into the activity
 * and nulls them on unbind. No listeners are attached, so the activity keeps full control of how
 * the two sections behave.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class MappingSummaryActivity_ViewBinding implements Unbinder {
  private MappingSummaryActivity target;

  public MappingSummaryActivity_ViewBinding(MappingSummaryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Layout ids and field names differ: tableRecycler feeds firstRecyclerView and
    // commissionTableRecycler feeds secondRecyclerView, so renaming an id means changing the
    // matching line.
    target.firstRecyclerView = Utils.findRequiredViewAsType(source, R.id.tableRecycler, "field 'firstRecyclerView'", RecyclerView.class);
    target.secondRecyclerView = Utils.findRequiredViewAsType(source, R.id.commissionTableRecycler, "field 'secondRecyclerView'", RecyclerView.class);
    // Likewise, commissionTableHeader goes to secondSectionLayout and tableHeader goes to
    // firstSectionLayout.
    target.secondSectionLayout = Utils.findRequiredViewAsType(source, R.id.commissionTableHeader, "field 'secondSectionLayout'", RelativeLayout.class);
    target.firstSectionLayout = Utils.findRequiredViewAsType(source, R.id.tableHeader, "field 'firstSectionLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MappingSummaryActivity target = this.target;
    // A second unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.firstRecyclerView = null;
    target.secondRecyclerView = null;
    target.secondSectionLayout = null;
    target.firstSectionLayout = null;
  }
}
