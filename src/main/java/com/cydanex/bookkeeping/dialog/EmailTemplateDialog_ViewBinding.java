/*
 * Looks up thirteen views of the email template layout by id and assigns them, each cast to its
 * declared widget type, to the fields of EmailTemplateDialog. They are the template name field,
 * the default checkbox, the Save and Cancel buttons, the used-for row with its spinner text and
 * list container, and six text views named after document types. No click listeners are attached
 * here. unbind reverses the assignments and can run only once.
 */
package com.cydanex.bookkeeping.dialog;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class EmailTemplateDialog_ViewBinding implements Unbinder {
    private EmailTemplateDialog target;

    /**
     * Every lookup is required: findRequiredViewAsType throws when an id is missing from source or
     * when the view has another type, for example if showListLL is not a LinearLayout. The message
     * names the field involved. Binding stops at the first failure, so the fields after it stay
     * unset.
     */
    public EmailTemplateDialog_ViewBinding(EmailTemplateDialog target, View source) {
        this.target = target;

        target.templateNameED = Utils.findRequiredViewAsType(source, R.id.templateNameED, "field 'templateNameED'", EditText.class);
        target.defaultInvoiceCB = Utils.findRequiredViewAsType(source, R.id.defaultInvoiceCB, "field 'defaultInvoiceCB'", CheckBox.class);
        target.dialogCancelBtn = Utils.findRequiredViewAsType(source, R.id.dialogCancelBtn, "field 'dialogCancelBtn'", Button.class);
        target.dialogSaveBtn = Utils.findRequiredViewAsType(source, R.id.dialogSaveBtn, "field 'dialogSaveBtn'", Button.class);
        target.relLayoutEmailUsedFor = Utils.findRequiredViewAsType(source, R.id.relLayoutEmailUsedFor, "field 'relLayoutEmailUsedFor'", RelativeLayout.class);
        target.spinnerTV = Utils.findRequiredViewAsType(source, R.id.spinnerTV, "field 'spinnerTV'", TextView.class);
        target.showListLL = Utils.findRequiredViewAsType(source, R.id.showListLL, "field 'showListLL'", LinearLayout.class);
        target.invoiceTV = Utils.findRequiredViewAsType(source, R.id.invoiceTV, "field 'invoiceTV'", TextView.class);
        target.purchaseTV = Utils.findRequiredViewAsType(source, R.id.purchaseTV, "field 'purchaseTV'", TextView.class);
        target.estimateTV = Utils.findRequiredViewAsType(source, R.id.estimateTV, "field 'estimateTV'", TextView.class);
        target.saleOrderTV = Utils.findRequiredViewAsType(source, R.id.saleOrderTV, "field 'saleOrderTV'", TextView.class);
        target.purchaseOrderTV = Utils.findRequiredViewAsType(source, R.id.purchaseOrderTV, "field 'purchaseOrderTV'", TextView.class);
        target.onlineStoreSaleOrderTV = Utils.findRequiredViewAsType(source, R.id.onlineStoreSaleOrderTV, "field 'onlineStoreSaleOrderTV'", TextView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be cleared first, so a repeated call finds null and throws an
    // IllegalStateException.
    EmailTemplateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the dialog's views.
    target.templateNameED = null;
    target.defaultInvoiceCB = null;
    target.dialogCancelBtn = null;
    target.dialogSaveBtn = null;
    target.relLayoutEmailUsedFor = null;
    target.spinnerTV = null;
    target.showListLL = null;
    target.invoiceTV = null;
    target.purchaseTV = null;
    target.estimateTV = null;
    target.saleOrderTV = null;
    target.purchaseOrderTV = null;
    target.onlineStoreSaleOrderTV = null;
  }
}
