/*
 * Fills four view fields of CustomFieldEditDeleteDialog from views found by id in a root view, and
 * clears them on unbind. Each lookup is required and typed, so it fails if an id is missing or
 * points to a view of another type. No listeners are attached, so unbind only nulls the fields. A
 * second unbind throws IllegalStateException.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class CustomFieldEditDeleteDialog_ViewBinding implements Unbinder {
  private CustomFieldEditDeleteDialog target;

  public CustomFieldEditDeleteDialog_ViewBinding(CustomFieldEditDeleteDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.editCustomFieldNameET = Utils.findRequiredViewAsType(source, R.id.editCustomFieldNameET, "field 'editCustomFieldNameET'", EditText.class);
    target.noTV = Utils.findRequiredViewAsType(source, R.id.noTV, "field 'noTV'", TextView.class);
    target.yesTV = Utils.findRequiredViewAsType(source, R.id.yesTV, "field 'yesTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomFieldEditDeleteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.titleTv = null;
    target.editCustomFieldNameET = null;
    target.noTV = null;
    target.yesTV = null;
  }
}
