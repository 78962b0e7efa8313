package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import q1.b_2;
import q1.c_2;

/**
 * Binds the supplier field and sends add and cancel clicks to onButtonClick. Neither button is
 * kept as a field on the dialog.
 */
public class AddSupplierDialog_ViewBinding implements Unbinder {
  private AddSupplierDialog target;

  private View viewItemAddSupplierBtn;

  private View viewItemCancelBtn;

  public AddSupplierDialog_ViewBinding(final AddSupplierDialog target, View source) {
    this.target = target;

    View view;
    target.itemAddSupplierEdt = c_2.d(source, R.id.itemAddSupplierEdt, "field 'itemAddSupplierEdt'", AutoCompleteTextView.class);
    view = c_2.c(source, R.id.itemAddSupplierBtn, "method 'onButtonClick'");
    viewItemAddSupplierBtn = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = c_2.c(source, R.id.itemCancelBtn, "method 'onButtonClick'");
    viewItemCancelBtn = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  /**
   * Throws if called twice, since target is cleared on the first call.
   */
  @Override
  public void unbind() {
    AddSupplierDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAddSupplierEdt = null;

    // Removing the listeners drops their captured reference to the dialog.
    viewItemAddSupplierBtn.setOnClickListener(null);
    viewItemAddSupplierBtn = null;
    viewItemCancelBtn.setOnClickListener(null);
    viewItemCancelBtn = null;
  }
}
