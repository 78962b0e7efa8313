package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds eleven input, checkbox and label fields of the banking form. All six clickable views go to
 * one onButtonClick, which has to tell them apart by the clicked view.
 */
public class BankingDetailsActivity_ViewBinding implements Unbinder {
  private BankingDetailsActivity target;

  private View saveClickView;

  private View cancelClickView;

  private View whatIsPayPalMeView;

  private View payPalMeIsSafeView;

  private View howItsWorkView;

  private View supportedCurrencyView;

  /**
   * Relies on the content view already being set, because lookups start from the window's decor
   * view.
   */
  public BankingDetailsActivity_ViewBinding(BankingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankingDetailsActivity_ViewBinding(final BankingDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // type, so the layout must define every one of them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.payableToEdt = Utils.findRequiredViewAsType(source, R.id.payableToEdt, "field 'payableToEdt'", EditText.class);
    target.bankingDetailsEdt = Utils.findRequiredViewAsType(source, R.id.bankingDetailsEdt, "field 'bankingDetailsEdt'", EditText.class);
    target.otherDetailsEdt = Utils.findRequiredViewAsType(source, R.id.otherDetailsEdt, "field 'otherDetailsEdt'", EditText.class);
    target.payPalMeNameEdt = Utils.findRequiredViewAsType(source, R.id.payPalMeNameEdt, "field 'payPalMeNameEdt'", EditText.class);
    target.addPayPalChk = Utils.findRequiredViewAsType(source, R.id.addPayPalChk, "field 'addPayPalChk'", CheckBox.class);
    target.bankingDetailEstimateCb = Utils.findRequiredViewAsType(source, R.id.bankingDetailEstimateCb, "field 'bankingDetailEstimateCb'", CheckBox.class);
    target.payPalHelpLayout = Utils.findRequiredViewAsType(source, R.id.payPalHelpLayout, "field 'payPalHelpLayout'", RelativeLayout.class);
    target.payableLabelTv = Utils.findRequiredViewAsType(source, R.id.payableLabelTv, "field 'payableLabelTv'", TextView.class);
    target.bankingDetailsLabelTv = Utils.findRequiredViewAsType(source, R.id.bankingDetailsLabelTv, "field 'bankingDetailsLabelTv'", TextView.class);
    target.otherDetailsLabelTv = Utils.findRequiredViewAsType(source, R.id.otherDetailsLabelTv, "field 'otherDetailsLabelTv'", TextView.class);
    // Click-only views get no activity field. The binding keeps them itself so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.saveClick, "method 'onButtonClick'");
    saveClickView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click's
    // posted reset, so a quick double tap on save runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onButtonClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.whatIsPayPalMeTv, "method 'onButtonClick'");
    whatIsPayPalMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.payPalMeIsSafeTv, "method 'onButtonClick'");
    payPalMeIsSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.howItsWorkTv, "method 'onButtonClick'");
    howItsWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.supportedCurrency, "method 'onButtonClick'");
    supportedCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BankingDetailsActivity target = this.target;
    // Clearing target before anything else makes unbind one-shot, so a repeated call throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.payableToEdt = null;
    target.bankingDetailsEdt = null;
    target.otherDetailsEdt = null;
    target.payPalMeNameEdt = null;
    target.addPayPalChk = null;
    target.bankingDetailEstimateCb = null;
    target.payPalHelpLayout = null;
    target.payableLabelTv = null;
    target.bankingDetailsLabelTv = null;
    target.otherDetailsLabelTv = null;

    // Each listener holds the final target, so leaving it set would keep the activity reachable
    // through these views.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    whatIsPayPalMeView.setOnClickListener(null);
    whatIsPayPalMeView = null;
    payPalMeIsSafeView.setOnClickListener(null);
    payPalMeIsSafeView = null;
    howItsWorkView.setOnClickListener(null);
    howItsWorkView = null;
    supportedCurrencyView.setOnClickListener(null);
    supportedCurrencyView = null;
  }
}
