/*
 * Binds the add-supplier dialog by filling its text-input field from the layout. It routes taps on
 * the add and cancel buttons, through debounced listeners, to target.onButtonClick, which tells
 * them apart by view id. Neither button is stored on the target, so their views are held here
 * until unbind detaches the listeners and clears the field. unbind throws on a second call.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddSupplierDialog_ViewBinding implements Unbinder {
  private AddSupplierDialog target;

  private View viewItemAddSupplierBtn;

  private View viewItemCancelBtn;

  public AddSupplierDialog_ViewBinding(final AddSupplierDialog target, View source) {
    this.target = target;

    View view;
    target.itemAddSupplierEdt = Utils.findRequiredViewAsType(source, R.id.itemAddSupplierEdt, "field 'itemAddSupplierEdt'", AutoCompleteTextView.class);
    // The add button is looked up only for its click handler, so the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.itemAddSupplierBtn, "method 'onButtonClick'");
    viewItemAddSupplierBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemCancelBtn, "method 'onButtonClick'");
    viewItemCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSupplierDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAddSupplierEdt = null;

    viewItemAddSupplierBtn.setOnClickListener(null);
    viewItemAddSupplierBtn = null;
    viewItemCancelBtn.setOnClickListener(null);
    viewItemCancelBtn = null;
  }
}
