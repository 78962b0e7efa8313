/*
 * Binds OnBoardingTaxFragment's nine annotated views to its fields. Clicks on four views, the two
 * add-rate areas and the two add-account buttons, are sent to onItemClick, which tells them apart
 * by id. The clickable views are also kept here, because three of them have no fragment field and
 * unbind needs each one to remove its listener.
 */
package com.cydanex.bookkeeping.fragments;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OnBoardingTaxFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it and uses it to refuse a second call.
   */
  private OnBoardingTaxFragment target;

  private View addSalesTaxRatesView;

  private View addSaleTaxAccBtnView;

  private View addPurcahseTaxAccBtnView;

  private View addPurchaseTaxRatesView;

  /**
   * target is final so the anonymous listeners can call it. They use this parameter, not the
   * field, so only removing the listeners cuts them off.
   */
  public OnBoardingTaxFragment_ViewBinding(final OnBoardingTaxFragment target, View source) {
    this.target = target;

    View view;
    // These lookups throw when an id is missing or its view has another type, and the message
    // names the field.
    target.saleTaxAccountRv = Utils.findRequiredViewAsType(source, R.id.saleTaxAccountRv, "field 'saleTaxAccountRv'", RecyclerView.class);
    target.purchaseTaxAccountRv = Utils.findRequiredViewAsType(source, R.id.purchaseTaxAccountRv, "field 'purchaseTaxAccountRv'", RecyclerView.class);
    target.taxPurchaseAccNameEdt = Utils.findRequiredViewAsType(source, R.id.taxPurchaseAccNameEdt, "field 'taxPurchaseAccNameEdt'", EditText.class);
    target.taxSaleAccNameEdt = Utils.findRequiredViewAsType(source, R.id.taxSaleAccNameEdt, "field 'taxSaleAccNameEdt'", EditText.class);
    target.purchaseCrTrue = Utils.findRequiredViewAsType(source, R.id.purchaseCrTrue, "field 'purchaseCrTrue'", RadioButton.class);
    target.purchaseTypeLayout = Utils.findRequiredViewAsType(source, R.id.purchaseTypeLayout, "field 'purchaseTypeLayout'", LinearLayout.class);
    // addSalesTaxRates is both a field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.addSalesTaxRates, "field 'addSalesTaxRates' and method 'onItemClick'");
    target.addSalesTaxRates = Utils.castView(view, R.id.addSalesTaxRates, "field 'addSalesTaxRates'", RelativeLayout.class);
    addSalesTaxRatesView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables after the previous
    // one, so a quick double tap is less likely to reach onItemClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    target.salesTaxValueRv = Utils.findRequiredViewAsType(source, R.id.salesTaxValueRv, "field 'salesTaxValueRv'", RecyclerView.class);
    target.purchaseTaxValueRv = Utils.findRequiredViewAsType(source, R.id.purchaseTaxValueRv, "field 'purchaseTaxValueRv'", RecyclerView.class);
    // The add buttons and addPurchaseTaxRates are bound only for clicks; the fragment has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.addSaleTaxAccBtn, "method 'onItemClick'");
    addSaleTaxAccBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.addPurcahseTaxAccBtn, "method 'onItemClick'");
    addPurcahseTaxAccBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.addPurchaseTaxRates, "method 'onItemClick'");
    addPurchaseTaxRatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingTaxFragment target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of a layout that is being torn down.
    target.saleTaxAccountRv = null;
    target.purchaseTaxAccountRv = null;
    target.taxPurchaseAccNameEdt = null;
    target.taxSaleAccNameEdt = null;
    target.purchaseCrTrue = null;
    target.purchaseTypeLayout = null;
    target.addSalesTaxRates = null;
    target.salesTaxValueRv = null;
    target.purchaseTaxValueRv = null;

    // Each listener holds the fragment, so it is removed from its view before the view reference
    // is forgotten.
    addSalesTaxRatesView.setOnClickListener(null);
    addSalesTaxRatesView = null;
    addSaleTaxAccBtnView.setOnClickListener(null);
    addSaleTaxAccBtnView = null;
    addPurcahseTaxAccBtnView.setOnClickListener(null);
    addPurcahseTaxAccBtnView = null;
    addPurchaseTaxRatesView.setOnClickListener(null);
    addPurchaseTaxRatesView = null;
  }
}
