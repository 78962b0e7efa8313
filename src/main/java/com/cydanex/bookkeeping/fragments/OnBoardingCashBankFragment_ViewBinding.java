/*
 * Binds the six views of the onboarding cash and bank form into OnBoardingCashBankFragment fields
 * and wires both add buttons to its onButtonClick. A lookup fails with the field or method name
 * when a view is missing or of the wrong type. The button views are kept in fields so that unbind
 * can detach their listeners. unbind may run once and throws on a second call.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class OnBoardingCashBankFragment_ViewBinding implements Unbinder {
  private OnBoardingCashBankFragment target;

  private View addCashBtnView;

  private View addBankBtnView;

  public OnBoardingCashBankFragment_ViewBinding(final OnBoardingCashBankFragment target,
      View source) {
    this.target = target;

    // Reused for each button lookup in turn.
    View view;
    target.cashAccountNameEdt = Utils.findRequiredViewAsType(source, R.id.cashAccountNameEdt, "field 'cashAccountNameEdt'", EditText.class);
    target.cashOpeningBalanceEdt = Utils.findRequiredViewAsType(source, R.id.cashOpeningBalanceEdt, "field 'cashOpeningBalanceEdt'", DecimalEditText.class);
    target.bankAccountNameEdt = Utils.findRequiredViewAsType(source, R.id.bankAccountNameEdt, "field 'bankAccountNameEdt'", EditText.class);
    target.bankOpeningBalanceEdt = Utils.findRequiredViewAsType(source, R.id.bankOpeningBalanceEdt, "field 'bankOpeningBalanceEdt'", DecimalEditText.class);
    target.cashAccountRv = Utils.findRequiredViewAsType(source, R.id.cashAccountRv, "field 'cashAccountRv'", RecyclerView.class);
    target.bankAccountRv = Utils.findRequiredViewAsType(source, R.id.bankAccountRv, "field 'bankAccountRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addCashBtn, "method 'onButtonClick'");
    addCashBtnView = view;
    // The debouncing listener drops a click that follows another too quickly, so a rapid double
    // tap does not run onButtonClick twice; onButtonClick tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBankBtn, "method 'onButtonClick'");
    addBankBtnView = view;
    // Same wiring for the bank button; both buttons reach the same fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnBoardingCashBankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashAccountNameEdt = null;
    target.cashOpeningBalanceEdt = null;
    target.bankAccountNameEdt = null;
    target.bankOpeningBalanceEdt = null;
    target.cashAccountRv = null;
    target.bankAccountRv = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the fragment.
    addCashBtnView.setOnClickListener(null);
    addCashBtnView = null;
    addBankBtnView.setOnClickListener(null);
    addBankBtnView = null;
  }
}
