/*
 * Links the name label and the edit and delete icons of a ListItemCustomFieldAdapter row to its
 * holder's fields by resource ID. unbind clears those fields, and can succeed only once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class ListItemCustomFieldAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private ListItemCustomFieldAdapter.CustomViewHolder target;

  /**
   * Each required lookup throws if the ID is absent from source or the view is not of the given
   * class.
   */
  public ListItemCustomFieldAdapter$CustomViewHolder_ViewBinding(
      ListItemCustomFieldAdapter.CustomViewHolder target, View source) {
    this.target = target;

    target.fieldNameTV = Utils.findRequiredViewAsType(source, R.id.fieldNameTV, "field 'fieldNameTV'", TextView.class);
    target.editIV = Utils.findRequiredViewAsType(source, R.id.editIV, "field 'editIV'", ImageView.class);
    target.deleteIV = Utils.findRequiredViewAsType(source, R.id.deleteIV, "field 'deleteIV'", ImageView.class);
  }

  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws.
    ListItemCustomFieldAdapter.CustomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldNameTV = null;
    target.editIV = null;
    target.deleteIV = null;
  }
}
