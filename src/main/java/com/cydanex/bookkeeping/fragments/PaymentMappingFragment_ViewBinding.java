/*
 * Attaches the views of the payment mapping layout to a PaymentMappingFragment and forwards clicks
 * on the done and cancel buttons to its onViewClick. The constructor fills thirteen view fields
 * and throws IllegalStateException if an ID is missing or belongs to a different view class, so
 * onCreateView can use those fields right after binding. Both buttons call the same method, which
 * tells them apart by view ID. unbind nulls those fields, detaches both listeners and throws if
 * called a second time.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentMappingFragment_ViewBinding implements Unbinder {
  private PaymentMappingFragment target;

  /**
   * The buttons have no fields in the fragment; these references exist only so unbind can remove
   * their listeners.
   */
  private View doneBtnView;

  private View cancelBtnView;

  public PaymentMappingFragment_ViewBinding(PaymentMappingFragment target, View source) {
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.mappingPaymentClientRv = Utils.findRequiredViewAsType(source, R.id.mappingPaymentClientRv, "field 'mappingPaymentClientRv'", RecyclerView.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.mappingPaymentSupplierRv = Utils.findRequiredViewAsType(source, R.id.mappingPaymentSupplierRv, "field 'mappingPaymentSupplierRv'", RecyclerView.class);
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
    // The debounced listeners drop further clicks until a re-enable posted to the main thread has
    // run, so a quick double tap on done calls onViewClick once.
    view = Utils.findRequiredView(source, R.id.doneBtn, "method 'onViewClick'");
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  /**
   * The fragment must not use its bound views after this; target is nulled first, so a second call
   * is detected and throws.
   */
  @Override
  public void unbind() {
    PaymentMappingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.mappingPaymentClientRv = null;
    target.noItemLL = null;
    target.mappingPaymentSupplierRv = null;
    target.customerLayout = null;
    target.selectAllCustomerChk = null;
    target.customerArrowBtn = null;
    target.supplierLayout = null;
    target.selectAllSupplierChk = null;
    target.supplierArrowBtn = null;
    target.customerCountTv = null;
    target.supplierCountTv = null;
    target.optionLayout = null;

    // Removing the listeners drops their hold on the fragment, which they reach through the
    // constructor's target parameter rather than the field.
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
