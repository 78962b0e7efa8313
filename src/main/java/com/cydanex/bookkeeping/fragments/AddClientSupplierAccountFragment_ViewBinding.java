/*
 * Connects the fragment's annotated view fields and click handler to views found in an inflated
 * layout, and releases them in unbind. The constructor looks up each required view by id and fails
 * if one is missing or has the wrong type. Clicks on the opening-date text, save and cancel go
 * through a debouncing listener to onCLickEvent. Those three views are also kept here so unbind
 * can detach their listeners after nulling every field on the fragment, and unbind may run only
 * once.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class AddClientSupplierAccountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, which also marks the bindings as
   * released.
   */
  private AddClientSupplierAccountFragment target;

  private View openingBalanceDateView;

  private View cancelBtnView;

  private View saveBtnView;

  /**
   * Runs on the UI thread with the fragment's inflated root as the source. The description strings
   * appear only in the error raised when a view is missing or has another type.
   */
  @UiThread
  public AddClientSupplierAccountFragment_ViewBinding(final AddClientSupplierAccountFragment target, View source) {
    this.target = target;

    View view;
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", EditText.class);
    target.clientEmailEdt = Utils.findRequiredViewAsType(source, R.id.clientEmailEdt, "field 'clientEmailEdt'", EditText.class);
    target.clientAddressEdt = Utils.findRequiredViewAsType(source, R.id.clientAddressEdt, "field 'clientAddressEdt'", EditText.class);
    target.clientContactEdt = Utils.findRequiredViewAsType(source, R.id.clientContactEdt, "field 'clientContactEdt'", EditText.class);
    target.clientContactPersonEdt = Utils.findRequiredViewAsType(source, R.id.clientContactPersonEdt, "field 'clientContactPersonEdt'", EditText.class);
    target.clientShippingAddressEdt = Utils.findRequiredViewAsType(source, R.id.clientShippingAddressEdt, "field 'clientShippingAddressEdt'", EditText.class);
    target.clientBusinessIdEdt = Utils.findRequiredViewAsType(source, R.id.clientBusinessIdEdt, "field 'clientBusinessIdEdt'", EditText.class);
    target.businessIdTitle = Utils.findRequiredViewAsType(source, R.id.businessIdTitle, "field 'businessIdTitle'", TextView.class);
    target.clientBusinessDetailsEdt = Utils.findRequiredViewAsType(source, R.id.clientBusinessDetailsEdt, "field 'clientBusinessDetailsEdt'", EditText.class);
    target.clientOpeningBalanceEdt = Utils.findRequiredViewAsType(source, R.id.clientOpeningBalanceEdt, "field 'clientOpeningBalanceEdt'", DecimalEditText.class);
    target.clientNarrationEdt = Utils.findRequiredViewAsType(source, R.id.clientNarrationEdt, "field 'clientNarrationEdt'", EditText.class);
    // A view that is both a field and a click target is found once, cast into the field, kept for
    // unbinding, and then given its listener.
    view = Utils.findRequiredView(source, R.id.openingBalanceDateTv, "field 'openingBalanceDateTv' and method 'onCLickEvent'");
    target.openingBalanceDateTv = Utils.castView(view, R.id.openingBalanceDateTv, "field 'openingBalanceDateTv'", TextView.class);
    openingBalanceDateView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onCLickEvent, so
    // one tap cannot save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCLickEvent(clickedView);
      }
    });
    target.clientTypeLayout = Utils.findRequiredViewAsType(source, R.id.clientTypeLayout, "field 'clientTypeLayout'", RelativeLayout.class);
    target.clientTypeSpi = Utils.findRequiredViewAsType(source, R.id.clientTypeSpi, "field 'clientTypeSpi'", Spinner.class);
    target.clientTypeTitle = Utils.findRequiredViewAsType(source, R.id.clientTypeTitle, "field 'clientTypeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onCLickEvent'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCLickEvent(clickedView);
      }
    });
    target.clientTitle = Utils.findRequiredViewAsType(source, R.id.clientTitle, "field 'clientTitle'", TextView.class);
    target.drCrGroup = Utils.findRequiredViewAsType(source, R.id.drCrGroup, "field 'drCrGroup'", RadioGroup.class);
    target.drRb = Utils.findRequiredViewAsType(source, R.id.drRb, "field 'drRb'", RadioButton.class);
    target.crRb = Utils.findRequiredViewAsType(source, R.id.crRb, "field 'crRb'", RadioButton.class);
    // Cancel has no field on the fragment. It is found only to attach the click handler and is
    // kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCLickEvent'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCLickEvent(clickedView);
      }
    });
  }

  /**
   * Clears the target first, so a second call throws IllegalStateException. It then nulls each
   * fragment field so the fragment keeps no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddClientSupplierAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clientNameTv = null;
    target.clientEmailEdt = null;
    target.clientAddressEdt = null;
    target.clientContactEdt = null;
    target.clientContactPersonEdt = null;
    target.clientShippingAddressEdt = null;
    target.clientBusinessIdEdt = null;
    target.businessIdTitle = null;
    target.clientBusinessDetailsEdt = null;
    target.clientOpeningBalanceEdt = null;
    target.clientNarrationEdt = null;
    target.openingBalanceDateTv = null;
    target.clientTypeLayout = null;
    target.clientTypeSpi = null;
    target.clientTypeTitle = null;
    target.saveBtn = null;
    target.clientTitle = null;
    target.drCrGroup = null;
    target.drRb = null;
    target.crRb = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous click handlers.
    openingBalanceDateView.setOnClickListener(null);
    openingBalanceDateView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
