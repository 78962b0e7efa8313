/*
 * Binds four count TextViews, a feedback button and the toolbar into the activity, and unbind
 * nulls all six. No listeners are attached here, so the binding only supplies view references and
 * adds no click behaviour.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class DataValidationActivity_ViewBinding implements Unbinder {
  private DataValidationActivity target;

  public DataValidationActivity_ViewBinding(DataValidationActivity target, View source) {
    this.target = target;

    target.tvEmpOrgCount = Utils.findRequiredViewAsType(source, R.id.tvEmpOrgCount, "field 'tvEmpOrgCount'", TextView.class);
    target.tvEmpInvoiceCount = Utils.findRequiredViewAsType(source, R.id.tvEmpInvoiceCount, "field 'tvEmpInvoiceCount'", TextView.class);
    target.tvEmpLedgerCount = Utils.findRequiredViewAsType(source, R.id.tvEmpLedgerCount, "field 'tvEmpLedgerCount'", TextView.class);
    target.tvEmpPurchaseCount = Utils.findRequiredViewAsType(source, R.id.tvEmpPurchaseCount, "field 'tvEmpPurchaseCount'", TextView.class);
    // Bound as a field only. Any click handling for this button has to be set on the field by the
    // activity, because none is attached here.
    target.btnSendFeedback = Utils.findRequiredViewAsType(source, R.id.btn_send_feedback, "field 'btnSendFeedback'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DataValidationActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpOrgCount = null;
    target.tvEmpInvoiceCount = null;
    target.tvEmpLedgerCount = null;
    target.tvEmpPurchaseCount = null;
    target.btnSendFeedback = null;
    target.toolbar = null;
  }
}
