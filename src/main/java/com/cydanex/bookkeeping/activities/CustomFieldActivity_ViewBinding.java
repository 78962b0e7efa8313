package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds a toolbar and twenty-five EditText fields, plus save and cancel controls routed to
 * onButtonClick. Every field is required, so removing any id from the layout makes the constructor
 * throw.
 */
public class CustomFieldActivity_ViewBinding implements Unbinder {
  private CustomFieldActivity target;

  private View saveClickView;

  private View cancelClickView;

  public CustomFieldActivity_ViewBinding(final CustomFieldActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each findRequiredViewAsType below throws IllegalStateException naming the field if the id is
    // missing or the view is not an EditText.
    target.invoiceCustomEdt = Utils.findRequiredViewAsType(source, R.id.invoiceCustomEdt, "field 'invoiceCustomEdt'", EditText.class);
    target.termsConditionEdt = Utils.findRequiredViewAsType(source, R.id.termsConditionEdt, "field 'termsConditionEdt'", EditText.class);
    target.productCustomEdt = Utils.findRequiredViewAsType(source, R.id.productCustomEdt, "field 'productCustomEdt'", EditText.class);
    target.quantityCustomEdt = Utils.findRequiredViewAsType(source, R.id.quantityCustomEdt, "field 'quantityCustomEdt'", EditText.class);
    target.rateCustomEdt = Utils.findRequiredViewAsType(source, R.id.rateCustomEdt, "field 'rateCustomEdt'", EditText.class);
    target.amountCustomEdt = Utils.findRequiredViewAsType(source, R.id.amountCustomEdt, "field 'amountCustomEdt'", EditText.class);
    target.signatureCustomEdt = Utils.findRequiredViewAsType(source, R.id.signatureCustomEdt, "field 'signatureCustomEdt'", EditText.class);
    target.billToCustomEdt = Utils.findRequiredViewAsType(source, R.id.billToCustomEdt, "field 'billToCustomEdt'", EditText.class);
    target.shipToCustomEdt = Utils.findRequiredViewAsType(source, R.id.shipToCustomEdt, "field 'shipToCustomEdt'", EditText.class);
    target.discountCustomEdt = Utils.findRequiredViewAsType(source, R.id.discountCustomEdt, "field 'discountCustomEdt'", EditText.class);
    target.paidCustomEdt = Utils.findRequiredViewAsType(source, R.id.paidCustomEdt, "field 'paidCustomEdt'", EditText.class);
    target.balanceCustomEdt = Utils.findRequiredViewAsType(source, R.id.balanceCustomEdt, "field 'balanceCustomEdt'", EditText.class);
    target.payableToCustomEdt = Utils.findRequiredViewAsType(source, R.id.payableToCustomEdt, "field 'payableToCustomEdt'", EditText.class);
    target.bankingDetailsCustomEdt = Utils.findRequiredViewAsType(source, R.id.bankingDetailsCustomEdt, "field 'bankingDetailsCustomEdt'", EditText.class);
    target.otherDetailsCustomEdt = Utils.findRequiredViewAsType(source, R.id.otherDetailsCustomEdt, "field 'otherDetailsCustomEdt'", EditText.class);
    target.productCodeCustomEdt = Utils.findRequiredViewAsType(source, R.id.productCodeCustomEdt, "field 'productCodeCustomEdt'", EditText.class);
    target.grandTotalCustomEdt = Utils.findRequiredViewAsType(source, R.id.grandTotalCustomEdt, "field 'grandTotalCustomEdt'", EditText.class);
    target.estimateCustomEdt = Utils.findRequiredViewAsType(source, R.id.estimateCustomEdt, "field 'estimateCustomEdt'", EditText.class);
    target.invoiceRefNoEdt = Utils.findRequiredViewAsType(source, R.id.invoiceRefNoEdt, "field 'invoiceRefNoEdt'", EditText.class);
    target.purchaseFromCustomEdt = Utils.findRequiredViewAsType(source, R.id.purchaseFromCustomEdt, "field 'purchaseFromCustomEdt'", EditText.class);
    target.purchaseRecordCustomEdt = Utils.findRequiredViewAsType(source, R.id.purchaseRecordCustomEdt, "field 'purchaseRecordCustomEdt'", EditText.class);
    target.purchaseRefNoEdt = Utils.findRequiredViewAsType(source, R.id.purchaseRefNoEdt, "field 'purchaseRefNoEdt'", EditText.class);
    target.thankYouMszEdt = Utils.findRequiredViewAsType(source, R.id.thankYouMszEdt, "field 'thankYouMszEdt'", EditText.class);
    target.saleOrderCustomEdt = Utils.findRequiredViewAsType(source, R.id.saleOrderCustomEdt, "field 'saleOrderCustomEdt'", EditText.class);
    target.purchaseOrderCustomEdt = Utils.findRequiredViewAsType(source, R.id.purchaseOrderCustomEdt, "field 'purchaseOrderCustomEdt'", EditText.class);
    // Save and cancel have no fields of their own. Only the View references kept here let unbind
    // detach their listeners.
    saveClickView = Utils.findRequiredView(source, R.id.saveClick, "method 'onButtonClick'");
    // Clicks are debounced across all listeners, so a second tap on either control is dropped
    // until the main thread re-enables clicks.
    saveClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both controls call onButtonClick, which must branch on clickedView's id.
        target.onButtonClick(clickedView);
      }
    });
    cancelClickView = Utils.findRequiredView(source, R.id.cancelClick, "method 'onButtonClick'");
    cancelClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CustomFieldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor must also be cleared here; a field that is bound but not
    // cleared keeps its view alive after unbind.
    target.toolbar = null;
    target.invoiceCustomEdt = null;
    target.termsConditionEdt = null;
    target.productCustomEdt = null;
    target.quantityCustomEdt = null;
    target.rateCustomEdt = null;
    target.amountCustomEdt = null;
    target.signatureCustomEdt = null;
    target.billToCustomEdt = null;
    target.shipToCustomEdt = null;
    target.discountCustomEdt = null;
    target.paidCustomEdt = null;
    target.balanceCustomEdt = null;
    target.payableToCustomEdt = null;
    target.bankingDetailsCustomEdt = null;
    target.otherDetailsCustomEdt = null;
    target.productCodeCustomEdt = null;
    target.grandTotalCustomEdt = null;
    target.estimateCustomEdt = null;
    target.invoiceRefNoEdt = null;
    target.purchaseFromCustomEdt = null;
    target.purchaseRecordCustomEdt = null;
    target.purchaseRefNoEdt = null;
    target.thankYouMszEdt = null;
    target.saleOrderCustomEdt = null;
    target.purchaseOrderCustomEdt = null;

    // Listeners are removed last; the views keep referencing target until setOnClickListener(null)
    // runs.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
