/*
 * Connects the icon, name and clickable container of a drawer menu row to
 * MenuAdapter.MenuViewHolder. unbind nulls the three fields and may run only once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class MenuAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.MenuViewHolder target;

  public MenuAdapter$MenuViewHolder_ViewBinding(MenuAdapter.MenuViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.iconIV, "field 'iconIV'", ImageView.class);
    target.menuNameTv = Utils.findRequiredViewAsType(source, R.id.menuNameTv, "field 'menuNameTv'", TextView.class);
    target.menuLLayout = Utils.findRequiredViewAsType(source, R.id.menuLLayout, "field 'menuLLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.MenuViewHolder target = this.target;
    // target is already null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIV = null;
    target.menuNameTv = null;
    target.menuLLayout = null;
  }
}
