/*
 * Finds the fragment's views by id in a given root view, stores them in the fragment's fields, and
 * sends clicks on the save layout to the fragment's onItemClick. The constructor does every lookup
 * once. unbind then clears each field it set and detaches the click listener, and may run only
 * once per binding.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PrinterDisplayItemFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so it also acts as the flag that rejects a second unbind call.
   */
  private PrinterDisplayItemFragment target;

  /**
   * Kept so unbind can still remove the listener after the fragment's own field is cleared.
   */
  private View saveBtnView;

  public PrinterDisplayItemFragment_ViewBinding(final PrinterDisplayItemFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // lacking any of these views fails here rather than later.
    target.recyclerViews = Utils.findRequiredViewAsType(source, R.id.recyclerViews, "field 'recyclerViews'", RecyclerView.class);
    target.invoiceNameET = Utils.findRequiredViewAsType(source, R.id.invoiceNameET, "field 'invoiceNameET'", EditText.class);
    target.estimateFieldET = Utils.findRequiredViewAsType(source, R.id.estimateFieldET, "field 'estimateFieldET'", EditText.class);
    target.purchaseRecordFieldET = Utils.findRequiredViewAsType(source, R.id.purchaseRecordFieldET, "field 'purchaseRecordFieldET'", EditText.class);
    target.purchaseOrderFieldET = Utils.findRequiredViewAsType(source, R.id.purchaseOrderFieldET, "field 'purchaseOrderFieldET'", EditText.class);
    target.purchaseReturnFieldET = Utils.findRequiredViewAsType(source, R.id.purchaseReturnFieldET, "field 'purchaseReturnFieldET'", EditText.class);
    target.saleOrderFieldET = Utils.findRequiredViewAsType(source, R.id.saleOrderFieldET, "field 'saleOrderFieldET'", EditText.class);
    target.saleReturnFieldET = Utils.findRequiredViewAsType(source, R.id.saleReturnFieldET, "field 'saleReturnFieldET'", EditText.class);
    target.onlineStoreSaleOrderFieldET = Utils.findRequiredViewAsType(source, R.id.onlineStoreSaleOrderFieldET, "field 'onlineStoreSaleOrderFieldET'", EditText.class);
    // Found untyped first so the same reference can be cast for the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.linLayoutSaveBtn, "field 'linLayoutSaveBtn' and method 'onItemClick'");
    target.linLayoutSaveBtn = Utils.castView(view, R.id.linLayoutSaveBtn, "field 'linLayoutSaveBtn'", LinearLayout.class);
    saveBtnView = view;
    // The debouncing listener ignores a quick repeated click, so a double tap calls onItemClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrinterDisplayItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViews = null;
    target.invoiceNameET = null;
    target.estimateFieldET = null;
    target.purchaseRecordFieldET = null;
    target.purchaseOrderFieldET = null;
    target.purchaseReturnFieldET = null;
    target.saleOrderFieldET = null;
    target.saleReturnFieldET = null;
    target.onlineStoreSaleOrderFieldET = null;
    target.linLayoutSaveBtn = null;

    // Detaching the listener drops the anonymous class's hold on the fragment.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
