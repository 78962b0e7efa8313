package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

/**
 * Binds CapitalDepreciationActivity's form fields. It sends save, cancel, date and formatNoLayout
 * clicks to OnViewClick.
 */
public class CapitalDepreciationActivity_ViewBinding implements Unbinder {
  private CapitalDepreciationActivity target;

  /**
   * Kept so unbind can remove the listeners. cancelClick and formatNoLayout are referenced only
   * here.
   */
  private View saveClickView;

  private View transactionDateView;

  private View cancelClickView;

  private View formatNoLayoutView;

  public CapitalDepreciationActivity_ViewBinding(final CapitalDepreciationActivity target,
      View source) {
    this.target = target;

    // The lookup holder is reused, so each listener view is stored in its field before the next
    // lookup replaces it.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.accountNameOneAutoEdt = Utils.findRequiredViewAsType(source, R.id.accountNameOneAutoEdt, "field 'accountNameOneAutoEdt'", AutoCompleteTextView.class);
    target.amountEdt = Utils.findRequiredViewAsType(source, R.id.amountEdt, "field 'amountEdt'", DecimalEditText.class);
    target.narrationEdt = Utils.findRequiredViewAsType(source, R.id.narrationEdt, "field 'narrationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.capitalTransactionDateTv, "field 'capitalTransactionDateTv' and method 'OnViewClick'");
    target.capitalTransactionDateTv = Utils.castView(view, R.id.capitalTransactionDateTv, "field 'capitalTransactionDateTv'", TextView.class);
    transactionDateView = view;
    // The listener captures target, so the view holds the activity until unbind sets the listener
    // to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.assetTotalValueTv = Utils.findRequiredViewAsType(source, R.id.assetTotalValueTv, "field 'assetTotalValueTv'", TextView.class);
    target.depreciationValueTv = Utils.findRequiredViewAsType(source, R.id.depreciationValueTv, "field 'depreciationValueTv'", TextView.class);
    target.currentAssetValueTv = Utils.findRequiredViewAsType(source, R.id.currentAssetValueTv, "field 'currentAssetValueTv'", TextView.class);
    target.amountTypeRg = Utils.findRequiredViewAsType(source, R.id.amountTypeRg, "field 'amountTypeRg'", RadioGroup.class);
    target.fixedAmountRb = Utils.findRequiredViewAsType(source, R.id.fixedAmountRb, "field 'fixedAmountRb'", RadioButton.class);
    target.formatNoTv = Utils.findRequiredViewAsType(source, R.id.formatNoTv, "field 'formatNoTv'", TextView.class);
    target.crTitleTv = Utils.findRequiredViewAsType(source, R.id.crTitleTv, "field 'crTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveClick, "field 'saveClick' and method 'OnViewClick'");
    target.saveClick = Utils.castView(view, R.id.saveClick, "field 'saveClick'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'OnViewClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.formatNoLayout, "method 'OnViewClick'");
    formatNoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so calling unbind twice throws rather than
    // resetting twice.
    CapitalDepreciationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.accountNameOneAutoEdt = null;
    target.amountEdt = null;
    target.narrationEdt = null;
    target.capitalTransactionDateTv = null;
    target.assetTotalValueTv = null;
    target.depreciationValueTv = null;
    target.currentAssetValueTv = null;
    target.amountTypeRg = null;
    target.fixedAmountRb = null;
    target.formatNoTv = null;
    target.crTitleTv = null;
    target.saveClick = null;

    // Every view given a listener in the constructor must be listed here, or its listener keeps
    // the activity reachable.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    transactionDateView.setOnClickListener(null);
    transactionDateView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    formatNoLayoutView.setOnClickListener(null);
    formatNoLayoutView = null;
  }
}
