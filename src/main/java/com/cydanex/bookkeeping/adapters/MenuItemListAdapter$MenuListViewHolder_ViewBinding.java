/*
 * Finds the four views of a menu list row in the given source view and stores them in the holder's
 * fields, then sets those fields back to null on unbind so the holder stops referring to them.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class MenuItemListAdapter$MenuListViewHolder_ViewBinding implements Unbinder {
  private MenuItemListAdapter.MenuListViewHolder target;

  public MenuItemListAdapter$MenuListViewHolder_ViewBinding(MenuItemListAdapter.MenuListViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing from the layout or the view has
    // another type, so no field is left null here.
    target.childRL = Utils.findRequiredViewAsType(source, R.id.childRL, "field 'childRL'", RelativeLayout.class);
    target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parentTitle, "field 'parentTitle'", TextView.class);
    target.childTitle = Utils.findRequiredViewAsType(source, R.id.childTitle, "field 'childTitle'", TextView.class);
    target.parentDivider = Utils.findRequiredView(source, R.id.parentDivider, "field 'parentDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuItemListAdapter.MenuListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the guard above.
    this.target = null;

    target.childRL = null;
    target.parentTitle = null;
    target.childTitle = null;
    target.parentDivider = null;
  }
}
