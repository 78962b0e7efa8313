/*
 * Links the cash flow popup's fields to views in its layout and routes view events to the popup's
 * handler methods. The two radio buttons forward check changes to onRadioButtonCheckChanged. Apply
 * and Cancel forward clicks to clickListner through debouncing listeners, which drop rapid
 * repeated clicks. The views are kept so unbind can detach every listener and null every field.
 * unbind works once and throws IllegalStateException on a second call.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class CashFlowDialog_ViewBinding implements Unbinder {
  private CashFlowDialog target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View enableRdBtnView;

  private View disableRdBtnView;

  private View applyBtnView;

  private View cancelBtnView;

  public CashFlowDialog_ViewBinding(final CashFlowDialog target, View source) {
    this.target = target;

    target.rdpGroupFilter = Utils.findRequiredViewAsType(source, R.id.rdpGroupFilter, "field 'rdpGroupFilter'", RadioGroup.class);
    View view;
    // The view is found untyped first because it is needed both as a plain View for the listener
    // and as a RadioButton for the field.
    view = Utils.findRequiredView(source, R.id.enable_rd_btn, "field 'enable_rd_btn' and method 'onRadioButtonCheckChanged'");
    target.enable_rd_btn = Utils.castView(view, R.id.enable_rd_btn, "field 'enable_rd_btn'", RadioButton.class);
    enableRdBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_rd_btn, "field 'disable_rd_btn' and method 'onRadioButtonCheckChanged'");
    target.disable_rd_btn = Utils.castView(view, R.id.disable_rd_btn, "field 'disable_rd_btn'", RadioButton.class);
    disableRdBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    target.checkBoxLayout = Utils.findRequiredViewAsType(source, R.id.checkBoxLayout, "field 'checkBoxLayout'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'clickListner'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", TextView.class);
    applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListner(p0);
      }
    });
    target.allCashbank_CB = Utils.findRequiredViewAsType(source, R.id.allCashbank_CB, "field 'allCashbank_CB'", CheckBox.class);
    // Cancel gets a handler but no field, so only its view reference is stored.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'clickListner'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListner(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashFlowDialog target = this.target;
    // Clearing target first makes a repeated unbind fail here before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdpGroupFilter = null;
    target.enable_rd_btn = null;
    target.disable_rd_btn = null;
    target.checkBoxLayout = null;
    target.btnApply = null;
    target.allCashbank_CB = null;

    ((CompoundButton) enableRdBtnView).setOnCheckedChangeListener(null);
    enableRdBtnView = null;
    ((CompoundButton) disableRdBtnView).setOnCheckedChangeListener(null);
    disableRdBtnView = null;
    // Detaching the click listeners stops later taps from calling into the popup after unbind.
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
