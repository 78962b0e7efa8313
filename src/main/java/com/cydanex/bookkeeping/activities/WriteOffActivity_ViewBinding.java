package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import viewbinder.ViewClickListener;
import viewbinder.ViewFinder;

/**
 * Binds WriteOffActivity's views. The date, the number and the submit button send clicks to
 * OnItemClick and are kept here so unbind can detach those listeners.
 */
public class WriteOffActivity_ViewBinding implements Unbinder {
  private WriteOffActivity target;

  private View writeOffNoView;

  private View submitBtnView;

  private View writeOffDateView;

  /**
   * target is final so the listeners can capture it. Each attached listener keeps the activity
   * reachable from its view.
   */
  public WriteOffActivity_ViewBinding(final WriteOffActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = ViewFinder.findViewOfType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field and the click listener share this single lookup, so writeOffDateTv is the same
    // view that reports clicks.
    view = ViewFinder.findViewForClick(source, R.id.writeOffDateTv, "field 'writeOffDateTv' and method 'OnItemClick'");
    target.writeOffDateTv = ViewFinder.castViewOfType(view, R.id.writeOffDateTv, "field 'writeOffDateTv'", TextView.class);
    writeOffDateView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Date, number and submit clicks all land in OnItemClick, which must distinguish them by
        // clickedView.
        target.OnItemClick(clickedView);
      }
    });
    // This view is requested as the app's DecimalEditText, so the layout element at this id has to
    // keep that type.
    target.paymentAmountEdt = ViewFinder.findViewOfType(source, R.id.paymentAmountEdt, "field 'paymentAmountEdt'", DecimalEditText.class);
    target.amountTitleTv = ViewFinder.findViewOfType(source, R.id.amountTitleTv, "field 'amountTitleTv'", TextView.class);
    target.advanceAmountCurrencyTv = ViewFinder.findViewOfType(source, R.id.advanceAmountCurrencyTv, "field 'advanceAmountCurrencyTv'", TextView.class);
    view = ViewFinder.findViewForClick(source, R.id.writeOffNoTv, "field 'writeOffNoTv' and method 'OnItemClick'");
    target.writeOffNoTv = ViewFinder.castViewOfType(view, R.id.writeOffNoTv, "field 'writeOffNoTv'", TextView.class);
    writeOffNoView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnItemClick(clickedView);
      }
    });
    view = ViewFinder.findViewForClick(source, R.id.submitBtn, "field 'submitBtn' and method 'OnItemClick'");
    target.submitBtn = ViewFinder.castViewOfType(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnItemClick(clickedView);
      }
    });
    target.clientNameTv = ViewFinder.findViewOfType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    target.clientTypeTv = ViewFinder.findViewOfType(source, R.id.clientTypeTv, "field 'clientTypeTv'", TextView.class);
    target.balanceAfterWriteOffTv = ViewFinder.findViewOfType(source, R.id.balanceAfterWriteOffTv, "field 'balanceAfterWriteOffTv'", TextView.class);
    target.currentOutstandingTv = ViewFinder.findViewOfType(source, R.id.currentOutstandingTv, "field 'currentOutstandingTv'", TextView.class);
    target.currentOutstandingValueTv = ViewFinder.findViewOfType(source, R.id.currentOutstandingValueTv, "field 'currentOutstandingValueTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WriteOffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.writeOffDateTv = null;
    target.paymentAmountEdt = null;
    target.amountTitleTv = null;
    target.advanceAmountCurrencyTv = null;
    target.writeOffNoTv = null;
    target.submitBtn = null;
    target.clientNameTv = null;
    target.clientTypeTv = null;
    target.balanceAfterWriteOffTv = null;
    target.currentOutstandingTv = null;
    target.currentOutstandingValueTv = null;

    // This runs after the fields are nulled and uses the views held in this class. Removing each
    // listener drops the captured activity from that view.
    writeOffDateView.setOnClickListener(null);
    writeOffDateView = null;
    writeOffNoView.setOnClickListener(null);
    writeOffNoView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
