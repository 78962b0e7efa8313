/*
 * Binds the five views of a report-list row into the holder's fields and releases them on unbind,
 * which may be called only once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReportListAdapter$MenuListViewHolder_ViewBinding implements Unbinder {
  private ReportListAdapter.MenuListViewHolder target;

  public ReportListAdapter$MenuListViewHolder_ViewBinding(
      final ReportListAdapter.MenuListViewHolder target, View source) {
    this.target = target;

    // The row layout must hold every id here. A missing id, or a view of another type, raises an
    // exception naming the field. parentDivider is checked for presence only and stays a plain
    // View.
    target.childRL = Utils.findRequiredViewAsType(source, R.id.childRL, "field 'childRL'", RelativeLayout.class);
    target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parentTitle, "field 'parentTitle'", TextView.class);
    target.childTitle = Utils.findRequiredViewAsType(source, R.id.childTitle, "field 'childTitle'", TextView.class);
    target.checkboxFav = Utils.findRequiredViewAsType(source, R.id.checkboxFav, "field 'checkboxFav'", CheckBox.class);
    target.parentDivider = Utils.findRequiredView(source, R.id.parentDivider, "field 'parentDivider'");
    }

  @Override
  public void unbind() {
    ReportListAdapter.MenuListViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childRL = null;
    target.parentTitle = null;
    target.childTitle = null;
    target.checkboxFav = null;
    target.parentDivider = null;
    }
  }
