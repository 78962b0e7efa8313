/*
 * Connects ManualPayReceiveClientFragment to its inflated layout. The constructor finds each
 * required view by id, casts it to the field's type and assigns it to the fragment. It also wires
 * the four clickable views to the fragment's OnItemClick through debouncing listeners. Those four
 * views are kept so that unbind can later detach the listeners and null every fragment field, and
 * unbind may run only once.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class ManualPayReceiveClientFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private ManualPayReceiveClientFragment target;

  /**
   * The four click-bearing views are held only so unbind can remove their listeners.
   */
  private View paymentDateTvView;

  private View paymentNoTvView;

  private View writeOffBtnView;

  private View submitBtnView;

  public ManualPayReceiveClientFragment_ViewBinding(
      final ManualPayReceiveClientFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.paymentDateTv, "field 'paymentDateTv' and method 'OnItemClick'");
    target.paymentDateTv = Utils.castView(view, R.id.paymentDateTv, "field 'paymentDateTv'", TextView.class);
    paymentDateTvView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its reset runs on the
    // main thread. It then calls doClick, which forwards the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnItemClick(view);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.paymentAmountEdt = Utils.findRequiredViewAsType(source, R.id.paymentAmountEdt, "field 'paymentAmountEdt'", DecimalEditText.class);
    target.amountTitleTv = Utils.findRequiredViewAsType(source, R.id.amountTitleTv, "field 'amountTitleTv'", TextView.class);
    target.advanceAmountCurrencyTv = Utils.findRequiredViewAsType(source, R.id.advanceAmountCurrencyTv, "field 'advanceAmountCurrencyTv'", TextView.class);
    target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountNameTv'", AccountAutoCompleteView.class);
    target.paymentNarrationEdt = Utils.findRequiredViewAsType(source, R.id.paymentNarrationEdt, "field 'paymentNarrationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.paymentNoTv, "field 'paymentNoTv' and method 'OnItemClick'");
    target.paymentNoTv = Utils.castView(view, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
    paymentNoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnItemClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'OnItemClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnItemClick(view);
      }
    });
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    target.clientTypeTv = Utils.findRequiredViewAsType(source, R.id.clientTypeTv, "field 'clientTypeTv'", TextView.class);
    target.currentOutstandingValueTv = Utils.findRequiredViewAsType(source, R.id.currentOutstandingValueTv, "field 'currentOutstandingValueTv'", TextView.class);
    target.currentOutstandingTv = Utils.findRequiredViewAsType(source, R.id.currentOutstandingTv, "field 'currentOutstandingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.writeOffBtn, "field 'writeOffBtn' and method 'OnItemClick'");
    target.writeOffBtn = Utils.castView(view, R.id.writeOffBtn, "field 'writeOffBtn'", Button.class);
    writeOffBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnItemClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    ManualPayReceiveClientFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every bound view.
    target.paymentDateTv = null;
    target.paymentAmountEdt = null;
    target.amountTitleTv = null;
    target.advanceAmountCurrencyTv = null;
    target.accountNameTv = null;
    target.paymentNarrationEdt = null;
    target.paymentNoTv = null;
    target.submitBtn = null;
    target.clientNameTv = null;
    target.clientTypeTv = null;
    target.currentOutstandingValueTv = null;
    target.currentOutstandingTv = null;
    target.writeOffBtn = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment as its target.
    paymentDateTvView.setOnClickListener(null);
    paymentDateTvView = null;
    paymentNoTvView.setOnClickListener(null);
    paymentNoTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    writeOffBtnView.setOnClickListener(null);
    writeOffBtnView = null;
  }
}
