/*
 * Looks up the six views of a client picker row by id inside the given root view and stores each
 * one, checked against its expected class, in the matching field of the holder. unbind clears
 * those fields again. It may run only once, because the first call nulls target and any later call
 * throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ClientPickerAdapter$ClientPickerViewHolder_ViewBinding implements Unbinder {
  private ClientPickerAdapter.ClientPickerViewHolder target;

  public ClientPickerAdapter$ClientPickerViewHolder_ViewBinding(
      ClientPickerAdapter.ClientPickerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // field name goes into that error message.
    target.itemListLayout = Utils.findRequiredViewAsType(source, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
    target.initialLaterLayout = Utils.findRequiredViewAsType(source, R.id.initialLaterLayout, "field 'initialLaterLayout'", LinearLayout.class);
    target.initialLaterTv = Utils.findRequiredViewAsType(source, R.id.initialLaterTv, "field 'initialLaterTv'", TextView.class);
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.orgNameTv, "field 'orgNameTv'", TextView.class);
    target.contactPersonNameTv = Utils.findRequiredViewAsType(source, R.id.contactPersonNameTv, "field 'contactPersonNameTv'", TextView.class);
    target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientPickerAdapter.ClientPickerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the check above catches every second call.
    this.target = null;

    target.itemListLayout = null;
    target.initialLaterLayout = null;
    target.initialLaterTv = null;
    target.orgNameTv = null;
    target.contactPersonNameTv = null;
    target.itemAmountTv = null;
  }
}
