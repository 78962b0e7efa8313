/*
 * Binds the views of an inflated form onto a CurrentAssetStepOneFragment: text and decimal inputs,
 * two account pickers, a cash or bank picker, two radio buttons with their group, and a date
 * field. Six views, among them the date field and the save, next and cancel controls, send clicks
 * to the fragment's OnViewClick. The constructor needs every id present in source. unbind, allowed
 * once, nulls the fields and detaches all six listeners.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class CurrentAssetStepOneFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes any further unbind throw.
   */
  private CurrentAssetStepOneFragment target;

  /**
   * These six references let unbind detach each listener; cancelClick and formatNoLayout are not
   * stored on the fragment, so only these fields can reach them.
   */
  private View capitalTransactionDateView;

  private View saveClickView;

  private View editCustomerView;

  private View nextClickView;

  private View cancelClickView;

  private View formatNoLayoutView;

  /**
   * A missing id or a wrong view class throws IllegalStateException from Utils, leaving the fields
   * set so far assigned on the fragment.
   */
  public CurrentAssetStepOneFragment_ViewBinding(final CurrentAssetStepOneFragment target,
      View source) {
    this.target = target;

    View view;
    target.accountNameOneAutoEdt = Utils.findRequiredViewAsType(source, R.id.accountNameOneAutoEdt, "field 'accountNameOneAutoEdt'", AutoCompleteTextView.class);
    target.formatNoTv = Utils.findRequiredViewAsType(source, R.id.formatNoTv, "field 'formatNoTv'", TextView.class);
    target.accountSelectionOneLayout = Utils.findRequiredViewAsType(source, R.id.accountSelectionOneLayout, "field 'accountSelectionOneLayout'", RelativeLayout.class);
    target.accountSelectionTwoLayout = Utils.findRequiredViewAsType(source, R.id.accountSelectionTwoLayout, "field 'accountSelectionTwoLayout'", LinearLayout.class);
    target.accountNameTwoAutoEdt = Utils.findRequiredViewAsType(source, R.id.accountNameTwoAutoEdt, "field 'accountNameTwoAutoEdt'", AutoCompleteTextView.class);
    // Both amount inputs are cast to the app's DecimalEditText, so the layout must declare that
    // class for these ids or the lookup throws.
    target.amountEdt = Utils.findRequiredViewAsType(source, R.id.amountEdt, "field 'amountEdt'", DecimalEditText.class);
    target.sellingPriceEdt = Utils.findRequiredViewAsType(source, R.id.sellingPriceEdt, "field 'sellingPriceEdt'", DecimalEditText.class);
    target.amountTitleTv = Utils.findRequiredViewAsType(source, R.id.amountTitleTv, "field 'amountTitleTv'", TextView.class);
    // Field name and layout id differ here: this reads R.id.revenueFromFixedAssetLayout, as do the
    // value and title views below. Renaming those ids in the layout must be matched in this
    // binding.
    target.revenueFromCurrentAssetLayout = Utils.findRequiredViewAsType(source, R.id.revenueFromFixedAssetLayout, "field 'revenueFromCurrentAssetLayout'", LinearLayout.class);
    target.revenueFromCurrentAssetValueTv = Utils.findRequiredViewAsType(source, R.id.revenueFromFixedAssetValueTv, "field 'revenueFromCurrentAssetValueTv'", TextView.class);
    target.narrationEdt = Utils.findRequiredViewAsType(source, R.id.narrationEdt, "field 'narrationEdt'", EditText.class);
    // Bound from accountCashBankTwoAutoEdt and cast to AutoCompleteTextView, not a plain TextView.
    target.selectCashBankTv = Utils.findRequiredViewAsType(source, R.id.accountCashBankTwoAutoEdt, "field 'selectCashBankTv'", AutoCompleteTextView.class);
    target.assetTotalValueTv = Utils.findRequiredViewAsType(source, R.id.assetTotalValueTv, "field 'assetTotalValueTv'", TextView.class);
    // The date view is both stored on the fragment and made clickable, so it goes through
    // findRequiredView and then castView.
    view = Utils.findRequiredView(source, R.id.capitalTransactionDateTv, "field 'capitalTransactionDateTv' and method 'OnViewClick'");
    target.capitalTransactionDateTv = Utils.castView(view, R.id.capitalTransactionDateTv, "field 'capitalTransactionDateTv'", TextView.class);
    capitalTransactionDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Spelled OnViewClick, unlike the payment screen's onViewCLick; each binding calls its own
        // fragment's method exactly as declared.
        target.OnViewClick(v);
      }
    });
    target.accountTypeTwoTitle = Utils.findRequiredViewAsType(source, R.id.accountTypeTwoTitle, "field 'accountTypeTwoTitle'", TextView.class);
    target.revenueFromCurrentAssetValueTitle = Utils.findRequiredViewAsType(source, R.id.revenueFromFixedAssetValueTitle, "field 'revenueFromCurrentAssetValueTitle'", TextView.class);
    target.transactionDescription = Utils.findRequiredViewAsType(source, R.id.transactionDescription, "field 'transactionDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveClick, "field 'saveClick' and method 'OnViewClick'");
    target.saveClick = Utils.castView(view, R.id.saveClick, "field 'saveClick'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    // Taken from rb_purchase_credit, rb_purchase_cash and radioGroup; the binding only stores them
    // and sets neither a checked state nor a listener.
    target.rbCredit = Utils.findRequiredViewAsType(source, R.id.rb_purchase_credit, "field 'rbCredit'", RadioButton.class);
    target.rbCash = Utils.findRequiredViewAsType(source, R.id.rb_purchase_cash, "field 'rbCash'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'rgGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.editCustomer, "field 'editCustomer' and method 'OnViewClick'");
    target.editCustomer = Utils.castView(view, R.id.editCustomer, "field 'editCustomer'", LinearLayout.class);
    editCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextClick, "field 'nextClick' and method 'OnViewClick'");
    target.nextClick = Utils.castView(view, R.id.nextClick, "field 'nextClick'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.accoutSelectionCashBankLayout = Utils.findRequiredViewAsType(source, R.id.accountSelectionCashBankLayout, "field 'accoutSelectionCashBankLayout'", LinearLayout.class);
    // Wired for clicks only; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'OnViewClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    // Only the layout gets a listener; formatNoTv, found earlier, is stored without one of its
    // own.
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
    // Read into a local before clearing, so a repeated unbind hits the null check and throws.
    CurrentAssetStepOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds none of the old views; code that touches these fields later
    // must expect null.
    target.accountNameOneAutoEdt = null;
    target.formatNoTv = null;
    target.accountSelectionOneLayout = null;
    target.accountSelectionTwoLayout = null;
    target.accountNameTwoAutoEdt = null;
    target.amountEdt = null;
    target.sellingPriceEdt = null;
    target.amountTitleTv = null;
    target.revenueFromCurrentAssetLayout = null;
    target.revenueFromCurrentAssetValueTv = null;
    target.narrationEdt = null;
    target.selectCashBankTv = null;
    target.assetTotalValueTv = null;
    target.capitalTransactionDateTv = null;
    target.accountTypeTwoTitle = null;
    target.revenueFromCurrentAssetValueTitle = null;
    target.transactionDescription = null;
    target.saveClick = null;
    target.rbCredit = null;
    target.rbCash = null;
    target.rgGroup = null;
    target.editCustomer = null;
    target.nextClick = null;
    target.accoutSelectionCashBankLayout = null;

    // Uses the binding's saved references, since the fragment fields are already null and two of
    // these views never had one.
    capitalTransactionDateView.setOnClickListener(null);
    capitalTransactionDateView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    editCustomerView.setOnClickListener(null);
    editCustomerView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    formatNoLayoutView.setOnClickListener(null);
    formatNoLayoutView = null;
  }
}
