/*
 * Connects OtherIncomeFragment to its inflated layout using ButterKnife: the constructor looks up
 * each view by id in the given root, stores it in the fragment's field, and attaches click
 * listeners that all forward to the fragment's single OnViewClick handler. The six clickable views
 * are also kept in this object so that unbind can detach their listeners afterwards. Construct it
 * once the layout exists and call unbind when the views are torn down.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class OtherIncomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also serves as the "still bound" flag that
   * unbind checks.
   */
  private OtherIncomeFragment fragment;

  /**
   * Only views that get a click listener are kept here, because unbind must reach them again to
   * clear those listeners.
   */
  private View otherIncomeDateView;

  private View nextClickView;

  private View editCustomerView;

  private View saveClickView;

  private View cancelClickView;

  private View formatNoLayoutView;

  public OtherIncomeFragment_ViewBinding(final OtherIncomeFragment fragment, View view) {
    this.fragment = fragment;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class, and
    // the quoted text names the field in that error, so a layout change fails at bind time rather
    // than later.
    fragment.incomeAccountNameEdt = Utils.findRequiredViewAsType(view, R.id.incomeAccountNameEdt, "field 'incomeAccountNameEdt'", AutoCompleteTextView.class);
    fragment.accountNameTwoAutoEdt = Utils.findRequiredViewAsType(view, R.id.accountNameTwoAutoEdt, "field 'accountNameTwoAutoEdt'", AutoCompleteTextView.class);
    fragment.amountEdt = Utils.findRequiredViewAsType(view, R.id.amountEdt, "field 'amountEdt'", DecimalEditText.class);
    fragment.narrationEdt = Utils.findRequiredViewAsType(view, R.id.narrationEdt, "field 'narrationEdt'", EditText.class);
    // The lookup and the cast are separate steps here because the same View object is both stored
    // in a fragment field and given a listener.
    View otherIncomeDate = Utils.findRequiredView(view, R.id.otherIncomeDateTv, "field 'otherIncomeDateTv' and method 'OnViewClick'");
    fragment.otherIncomeDateTv = Utils.castView(otherIncomeDate, R.id.otherIncomeDateTv, "field 'otherIncomeDateTv'", TextView.class);
    otherIncomeDateView = otherIncomeDate;
    // DebouncingOnClickListener drops a second click that arrives before the first one's handling
    // has finished, so a double tap on save or next calls OnViewClick once.
    otherIncomeDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.OnViewClick(clickedView);
      }
    });
    fragment.formatNoTv = Utils.findRequiredViewAsType(view, R.id.formatNoTv, "field 'formatNoTv'", TextView.class);
    fragment.incomeTypeRg = Utils.findRequiredViewAsType(view, R.id.incomeTypeRg, "field 'incomeTypeRg'", RadioGroup.class);
    fragment.accountTypeTwoTitle = Utils.findRequiredViewAsType(view, R.id.accountTypeTwoTitle, "field 'accountTypeTwoTitle'", TextView.class);
    fragment.inCashRb = Utils.findRequiredViewAsType(view, R.id.inCashRb, "field 'inCashRb'", RadioButton.class);
    fragment.inCreditRb = Utils.findRequiredViewAsType(view, R.id.inCreditRb, "field 'inCreditRb'", RadioButton.class);
    View next = Utils.findRequiredView(view, R.id.nextClick, "field 'nextClick' and method 'OnViewClick'");
    fragment.nextClick = Utils.castView(next, R.id.nextClick, "field 'nextClick'", LinearLayout.class);
    nextClickView = next;
    nextClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.OnViewClick(clickedView);
      }
    });
    View editCustomer = Utils.findRequiredView(view, R.id.editCustomer, "field 'editCustomer' and method 'OnViewClick'");
    fragment.editCustomer = Utils.castView(editCustomer, R.id.editCustomer, "field 'editCustomer'", LinearLayout.class);
    editCustomerView = editCustomer;
    editCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.OnViewClick(clickedView);
      }
    });
    fragment.otherIncomeTypeLayout = Utils.findRequiredViewAsType(view, R.id.otherIncomeTypeLayout, "field 'otherIncomeTypeLayout'", LinearLayout.class);
    View save = Utils.findRequiredView(view, R.id.saveClick, "field 'saveClick' and method 'OnViewClick'");
    fragment.saveClick = Utils.castView(save, R.id.saveClick, "field 'saveClick'", TextView.class);
    saveClickView = save;
    saveClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.OnViewClick(clickedView);
      }
    });
    // The cancel and number-format views have no field on the fragment; they exist only to route
    // clicks, so the text passed names just the method.
    cancelClickView = Utils.findRequiredView(view, R.id.cancelClick, "method 'OnViewClick'");
    cancelClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.OnViewClick(clickedView);
      }
    });
    formatNoLayoutView = Utils.findRequiredView(view, R.id.formatNoLayout, "method 'OnViewClick'");
    formatNoLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.OnViewClick(clickedView);
      }
    });
  }

  // Releases the click listeners and the reference to the bound fragment.
  @Override
  public void unbind() {
    // A second call finds fragment already null and returns, so unbind can safely be called more
    // than once.
    if (fragment == null) {
      return;
    }
    // Dropping the listeners below matters because each anonymous listener captures the fragment.
    // The fragment's own view fields are not cleared here.
    fragment = null;
    otherIncomeDateView.setOnClickListener(null);
    otherIncomeDateView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    editCustomerView.setOnClickListener(null);
    editCustomerView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    formatNoLayoutView.setOnClickListener(null);
    formatNoLayoutView = null;
  }

}
