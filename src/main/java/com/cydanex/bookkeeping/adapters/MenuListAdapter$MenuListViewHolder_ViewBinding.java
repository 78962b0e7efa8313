/*
 * Sets the four view fields of a MenuListAdapter row holder from views found by id in the row, and
 * nulls them again on unbind. unbind works once per binding: it nulls the stored target first, so
 * a second call throws IllegalStateException.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class MenuListAdapter$MenuListViewHolder_ViewBinding implements Unbinder {
  private MenuListAdapter.MenuListViewHolder target;

  public MenuListAdapter$MenuListViewHolder_ViewBinding(MenuListAdapter.MenuListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name goes into that error message.
    target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parentTitle, "field 'parentTitle'", TextView.class);
    target.childTitle = Utils.findRequiredViewAsType(source, R.id.childTitle, "field 'childTitle'", TextView.class);
    target.parentDivider = Utils.findRequiredView(source, R.id.parentDivider, "field 'parentDivider'");
    target.childDivider = Utils.findRequiredView(source, R.id.childDivider, "field 'childDivider'");
  }

  @Override
  public void unbind() {
    MenuListAdapter.MenuListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentTitle = null;
    target.childTitle = null;
    target.parentDivider = null;
    target.childDivider = null;
  }
}
