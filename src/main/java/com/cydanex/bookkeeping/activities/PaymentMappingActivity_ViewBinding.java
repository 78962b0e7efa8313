/*
 * Finds the activity's thirteen required view fields in the source view and wires the done and
 * cancel buttons to onViewClick. Both listeners are DebouncingOnClickListener, which ignores
 * repeat clicks that arrive before it re-enables itself on the main thread. The button views are
 * kept in fields so unbind can detach their listeners. Unbind nulls the target first, so a second
 * call throws.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentMappingActivity_ViewBinding implements Unbinder {
  private PaymentMappingActivity target;

  /**
   * Held so that unbind can remove the listener set in the constructor.
   */
  private View cancelBtnView;

  private View doneBtnView;

  public PaymentMappingActivity_ViewBinding(PaymentMappingActivity target, View source) {
    this.target = target;

    target.mappingPaymentClientRv = Utils.findRequiredViewAsType(source, R.id.mappingPaymentClientRv, "field 'mappingPaymentClientRv'", RecyclerView.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.mappingPaymentSupplierRv = Utils.findRequiredViewAsType(source, R.id.mappingPaymentSupplierRv, "field 'mappingPaymentSupplierRv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.customerLayout = Utils.findRequiredViewAsType(source, R.id.customerLayout, "field 'customerLayout'", RelativeLayout.class);
    target.selectAllCustomerChk = Utils.findRequiredViewAsType(source, R.id.selectAllCustomerChk, "field 'selectAllCustomerChk'", CheckBox.class);
    target.customerArrowBtn = Utils.findRequiredViewAsType(source, R.id.customerArrowBtn, "field 'customerArrowBtn'", ImageView.class);
    target.supplierLayout = Utils.findRequiredViewAsType(source, R.id.supplierLayout, "field 'supplierLayout'", RelativeLayout.class);
    target.selectAllSupplierChk = Utils.findRequiredViewAsType(source, R.id.selectAllSupplierChk, "field 'selectAllSupplierChk'", CheckBox.class);
    target.supplierArrowBtn = Utils.findRequiredViewAsType(source, R.id.supplierArrowBtn, "field 'supplierArrowBtn'", ImageView.class);
    target.customerCountTv = Utils.findRequiredViewAsType(source, R.id.customerCountTv, "field 'customerCountTv'", TextView.class);
    target.supplierCountTv = Utils.findRequiredViewAsType(source, R.id.supplierCountTv, "field 'supplierCountTv'", TextView.class);
    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.optionLayout, "field 'optionLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.doneBtn, "method 'onViewClick'");
    doneBtnView = view;
    // Both buttons call the same target method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  public void unbind() {
    PaymentMappingActivity target = this.target;
    // Throws on a second unbind, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mappingPaymentClientRv = null;
    target.noItemLL = null;
    target.mappingPaymentSupplierRv = null;
    target.toolbar = null;
    target.customerLayout = null;
    target.selectAllCustomerChk = null;
    target.customerArrowBtn = null;
    target.supplierLayout = null;
    target.selectAllSupplierChk = null;
    target.supplierArrowBtn = null;
    target.customerCountTv = null;
    target.supplierCountTv = null;
    target.optionLayout = null;

    // Each listener holds a reference to the target, so clearing it stops the buttons from
    // reaching the activity after unbind.
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
