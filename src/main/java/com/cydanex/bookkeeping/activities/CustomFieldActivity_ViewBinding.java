/*
 * Copies each custom-field EditText from the source view into its own field on the activity, so
 * the activity can read and write the labels directly. The only control flow out of the binding
 * goes through the two click listeners, which call back into the activity. unbind reverses the
 * binding: it nulls the activity's fields first, then detaches both listeners. Constructing the
 * binding twice for one activity would overwrite the fields, and the first binding's listeners
 * would stay attached.
 */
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
 * onClick. Every field is required, so removing any id from the layout makes the constructor
 * throw.
 */
public class CustomFieldActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind. It being null is the only signal that
   * unbinding already happened.
   */
  private CustomFieldActivity target;

  /**
   * Not exposed to the activity; it is held only so unbind can remove its listener.
   */
  private View saveClickView;

  private View cancelClickView;

  public CustomFieldActivity_ViewBinding(final CustomFieldActivity target, View source) {
    this.target = target;

    // Lookups run in order and stop at the first missing or wrongly typed view, so a layout error
    // leaves the activity's later fields unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted names, such as 'invoiceCustomEdt', only appear in the exception message and do
    // not match the assigned fields. Search by the assigned field name, not the message, when
    // tracing a failure.
    target.invoiceField = Utils.findRequiredViewAsType(source, R.id.invoiceField, "field 'invoiceCustomEdt'", EditText.class);
    target.termsConditionField = Utils.findRequiredViewAsType(source, R.id.termsConditionField, "field 'termsConditionEdt'", EditText.class);
    target.productServiceField = Utils.findRequiredViewAsType(source, R.id.productServiceField, "field 'productCustomEdt'", EditText.class);
    target.quantityField = Utils.findRequiredViewAsType(source, R.id.quantityField, "field 'quantityCustomEdt'", EditText.class);
    target.rateField = Utils.findRequiredViewAsType(source, R.id.rateField, "field 'rateCustomEdt'", EditText.class);
    // R.id.amountField is stored in amountFieldTmp, and R.id.billToField below in billToFieldTmp.
    // Renaming those fields means changing both the constructor and unbind.
    target.amountFieldTmp = Utils.findRequiredViewAsType(source, R.id.amountField, "field 'amountCustomEdt'", EditText.class);
    target.signatureField = Utils.findRequiredViewAsType(source, R.id.signatureField, "field 'signatureCustomEdt'", EditText.class);
    target.billToFieldTmp = Utils.findRequiredViewAsType(source, R.id.billToField, "field 'billToCustomEdt'", EditText.class);
    target.shipToField = Utils.findRequiredViewAsType(source, R.id.shipToField, "field 'shipToCustomEdt'", EditText.class);
    target.discountField = Utils.findRequiredViewAsType(source, R.id.discountField, "field 'discountCustomEdt'", EditText.class);
    target.paidField = Utils.findRequiredViewAsType(source, R.id.paidField, "field 'paidCustomEdt'", EditText.class);
    target.balanceField = Utils.findRequiredViewAsType(source, R.id.balanceField, "field 'balanceCustomEdt'", EditText.class);
    target.payableToField = Utils.findRequiredViewAsType(source, R.id.payableToField, "field 'payableToCustomEdt'", EditText.class);
    target.bankingDetailsField = Utils.findRequiredViewAsType(source, R.id.bankingDetailsField, "field 'bankingDetailsCustomEdt'", EditText.class);
    target.otherDetailsField = Utils.findRequiredViewAsType(source, R.id.otherDetailsField, "field 'otherDetailsCustomEdt'", EditText.class);
    target.productCodeField = Utils.findRequiredViewAsType(source, R.id.productCodeField, "field 'productCodeCustomEdt'", EditText.class);
    target.grandTotalField = Utils.findRequiredViewAsType(source, R.id.grandTotalField, "field 'grandTotalCustomEdt'", EditText.class);
    target.estimateField = Utils.findRequiredViewAsType(source, R.id.estimateField, "field 'estimateCustomEdt'", EditText.class);
    target.invoiceRefNoField = Utils.findRequiredViewAsType(source, R.id.invoiceRefNoField, "field 'invoiceRefNoEdt'", EditText.class);
    target.purchaseFromField = Utils.findRequiredViewAsType(source, R.id.purchaseFromField, "field 'purchaseFromCustomEdt'", EditText.class);
    target.purchaseRecordField = Utils.findRequiredViewAsType(source, R.id.purchaseRecordField, "field 'purchaseRecordCustomEdt'", EditText.class);
    target.purchaseRefNoField = Utils.findRequiredViewAsType(source, R.id.purchaseRefNoField, "field 'purchaseRefNoEdt'", EditText.class);
    target.thankYouMessageField = Utils.findRequiredViewAsType(source, R.id.thankYouMessageField, "field 'thankYouMszEdt'", EditText.class);
    target.salesOrderField = Utils.findRequiredViewAsType(source, R.id.salesOrderField, "field 'saleOrderCustomEdt'", EditText.class);
    target.purchaseOrderField = Utils.findRequiredViewAsType(source, R.id.purchaseOrderField, "field 'purchaseOrderCustomEdt'", EditText.class);
    // The message text names onButtonClick, but the listener actually calls onClick. Only the id
    // passed in lets the activity tell save from cancel.
    saveClickView = Utils.findRequiredView(source, R.id.saveCustomField, "method 'onButtonClick'");
    saveClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both controls call onClick, which must branch on clickedView's id.
        target.onClick(clickedView);
      }
    });
    // The cancel control is the view with id leftBackImg; no activity field is set for it, so the
    // activity only sees it as the clicked view.
    cancelClickView = Utils.findRequiredView(source, R.id.leftBackImg, "method 'onButtonClick'");
    cancelClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CustomFieldActivity target = this.target;
    // Throws if unbind runs a second time, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.invoiceField = null;
    target.termsConditionField = null;
    target.productServiceField = null;
    target.quantityField = null;
    target.rateField = null;
    target.amountFieldTmp = null;
    target.signatureField = null;
    target.billToFieldTmp = null;
    target.shipToField = null;
    target.discountField = null;
    target.paidField = null;
    target.balanceField = null;
    target.payableToField = null;
    target.bankingDetailsField = null;
    target.otherDetailsField = null;
    target.productCodeField = null;
    target.grandTotalField = null;
    target.estimateField = null;
    target.invoiceRefNoField = null;
    target.purchaseFromField = null;
    target.purchaseRecordField = null;
    target.purchaseRefNoField = null;
    target.thankYouMessageField = null;
    target.salesOrderField = null;
    target.purchaseOrderField = null;

    // The listeners capture the activity directly, so they must be removed here or the views keep
    // calling into an unbound activity.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
