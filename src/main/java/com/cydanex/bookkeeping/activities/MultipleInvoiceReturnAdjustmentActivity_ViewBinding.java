/*
 * Fills the toolbar, three text views, the invoice list and the confirm button of the return
 * adjustment screen into the activity. unbind nulls all six fields and throws if it has already
 * run.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the invoice return adjustment screen. confirmButton is bound as a field only; this binding
 * sets no listener on it.
 */
public class MultipleInvoiceReturnAdjustmentActivity_ViewBinding implements Unbinder {
  private MultipleInvoiceReturnAdjustmentActivity target;

  public MultipleInvoiceReturnAdjustmentActivity_ViewBinding(
      MultipleInvoiceReturnAdjustmentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Here the id and the field share the name clientTypeTv; the other lookups map ids to
    // differently named fields.
    target.clientTypeTv = Utils.findRequiredViewAsType(source, R.id.clientTypeTv, "field 'clientTypeTv'", TextView.class);
    target.clientNameText = Utils.findRequiredViewAsType(source, R.id.clientName, "field 'clientNameTv'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header, "field 'invoiceReturnTitleTv'", TextView.class);
    // The lookup throws unless the view under this id is a RecyclerView.
    target.invoiceRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerViewInvoiceReturnAdjustment, "field 'returnInvoiceListRv'", RecyclerView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.buttonConfirm, "field 'submitClick'", Button.class);
  }

  @Override
  public void unbind() {
    MultipleInvoiceReturnAdjustmentActivity target = this.target;
    // Throws when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared, because this binding attached no listeners.
    target.toolbar = null;
    target.clientTypeTv = null;
    target.clientNameText = null;
    target.headerText = null;
    target.invoiceRecycler = null;
    target.confirmButton = null;
  }
}
