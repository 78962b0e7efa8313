/*
 * Connects AddAccountsFragment's annotated fields to views looked up in the given root, and sends
 * clicks on the save, date and cancel views to onCLickEvent. The constructor performs every lookup
 * and fails when a required id is missing from the layout. unbind clears the fields and detaches
 * the listeners, and it can succeed only once per binding.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class AddAccountsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private AddAccountsFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View saveBtnView;

  private View openingBalanceDateTvView;

  private View cancelBtnView;

  public AddAccountsFragment_ViewBinding(AddAccountsFragment target, View source) {
    this.target = target;

    target.accountNameEdt = Utils.findRequiredViewAsType(source, R.id.accountNameEdt, "field 'accountNameEdt'", EditText.class);
    target.accountNameTitle = Utils.findRequiredViewAsType(source, R.id.accountNameTitle, "field 'accountNameTitle'", TextView.class);
    // This variable is reused for each clickable view: the view is found untyped, cast into the
    // field where one exists, stored, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onCLickEvent'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it forwards the click to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onCLickEvent(p1);
      }
    });
    target.openingBalanceEdt = Utils.findRequiredViewAsType(source, R.id.openingBalanceEdt, "field 'openingBalanceEdt'", DecimalEditText.class);
    view = Utils.findRequiredView(source, R.id.openingBalanceDateTv, "field 'openingBalanceDateTv' and method 'onCLickEvent'");
    target.openingBalanceDateTv = Utils.castView(view, R.id.openingBalanceDateTv, "field 'openingBalanceDateTv'", TextView.class);
    openingBalanceDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onCLickEvent(p1);
      }
    });
    target.narrationTv = Utils.findRequiredViewAsType(source, R.id.narrationTv, "field 'narrationTv'", EditText.class);
    target.drCrGroup = Utils.findRequiredViewAsType(source, R.id.drCrGroup, "field 'drCrGroup'", RadioGroup.class);
    target.crRb = Utils.findRequiredViewAsType(source, R.id.crRb, "field 'crRb'", RadioButton.class);
    target.drRb = Utils.findRequiredViewAsType(source, R.id.drRb, "field 'drRb'", RadioButton.class);
    // Cancel has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCLickEvent'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onCLickEvent(p1);
      }
    });
  }

  @Override
  public void unbind() {
    AddAccountsFragment target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNameEdt = null;
    target.accountNameTitle = null;
    target.saveBtn = null;
    target.openingBalanceEdt = null;
    target.openingBalanceDateTv = null;
    target.narrationTv = null;
    target.drCrGroup = null;
    target.crRb = null;
    target.drRb = null;

    // Removing the listeners stops these views from holding a reference to the fragment.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    openingBalanceDateTvView.setOnClickListener(null);
    openingBalanceDateTvView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
