/*
 * Binds the title and container views of a favourite-report row into the holder and clears them on
 * unbind, which may happen only once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReportListFavouriteAdapter$MenuListViewHolder_ViewBinding implements Unbinder {
  private ReportListFavouriteAdapter.MenuListViewHolder target;

  public ReportListFavouriteAdapter$MenuListViewHolder_ViewBinding(
      final ReportListFavouriteAdapter.MenuListViewHolder target, View source) {
    this.target = target;

    // Either lookup throws with the field name if the row layout lacks the id or holds a view of
    // another type.
    target.childRL = Utils.findRequiredViewAsType(source, R.id.childRL, "field 'childRL'", RelativeLayout.class);
    target.childTitle = Utils.findRequiredViewAsType(source, R.id.childTitle, "field 'childTitle'", TextView.class);
    }

  @Override
  public void unbind() {
    ReportListFavouriteAdapter.MenuListViewHolder target = this.target;
    // target is nulled right after this check, so repeat calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childRL = null;
    target.childTitle = null;
    }
  }
