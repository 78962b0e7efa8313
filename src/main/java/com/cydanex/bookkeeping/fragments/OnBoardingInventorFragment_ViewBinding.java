/*
 * Binds the inventory radio group and its enable and disable buttons into
 * OnBoardingInventorFragment. Each lookup fails with the field name if the view is missing or of
 * the wrong type. unbind nulls the three fields and throws if the bindings were already cleared.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OnBoardingInventorFragment_ViewBinding implements Unbinder {
  private OnBoardingInventorFragment target;

  public OnBoardingInventorFragment_ViewBinding(OnBoardingInventorFragment target, View source) {
    this.target = target;

    target.inventoryRg = Utils.findRequiredViewAsType(source, R.id.inventoryRg, "field 'inventoryRg'", RadioGroup.class);
    target.inventoryEnableRb = Utils.findRequiredViewAsType(source, R.id.inventoryEnableRb, "field 'inventoryEnableRb'", RadioButton.class);
    target.inventoryDisableRb = Utils.findRequiredViewAsType(source, R.id.inventoryDisableRb, "field 'inventoryDisableRb'", RadioButton.class);
  }

  @Override
  public void unbind() {
    OnBoardingInventorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventoryRg = null;
    target.inventoryEnableRb = null;
    target.inventoryDisableRb = null;
  }
}
