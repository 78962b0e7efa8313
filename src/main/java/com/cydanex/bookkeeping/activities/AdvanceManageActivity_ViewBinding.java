/*
 * Binds an AdvanceManageActivity to its layout. Eleven views are found under source by id and
 * written into the activity's fields. The cancel and save views get debounced listeners that
 * forward to the activity's onClick. unbind() nulls those fields and removes both listeners, and
 * it may run only once per binding.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AdvanceManageActivity_ViewBinding implements Unbinder {
  private AdvanceManageActivity target;

  private View cancelBtnView;

  private View saveBtnView;

  /**
   * Lookups run in field order and stop at the first failure. A missing id or a view of the wrong
   * class throws IllegalStateException with the given description, which leaves the fields
   * assigned before it set and the rest untouched.
   */
  public AdvanceManageActivity_ViewBinding(final AdvanceManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    // Field and id names differ here (clientNameText reads R.id.client_name and invoiceNoText
    // reads R.id.textInvoiceNo), so renaming a layout id means editing this line, not the field.
    target.clientNameText = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientNameText'", TextView.class);
    target.invoiceNoText = Utils.findRequiredViewAsType(source, R.id.textInvoiceNo, "field 'invoiceNoText'", TextView.class);
    target.invoiceAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceAmountTv, "field 'invoiceAmountTv'", TextView.class);
    target.paymentRecyclerView = Utils.findRequiredViewAsType(source, R.id.paymentRecyclerView, "field 'paymentRecyclerView'", RecyclerView.class);
    target.invoiceBalanceText = Utils.findRequiredViewAsType(source, R.id.textInvoiceBalance, "field 'invoiceBalanceText'", TextView.class);
    target.remainingText = Utils.findRequiredViewAsType(source, R.id.remainingText, "field 'remainingText'", TextView.class);
    target.totalAdvanceText = Utils.findRequiredViewAsType(source, R.id.totalAdvanceText, "field 'totalAdvanceText'", TextView.class);
    target.paidText = Utils.findRequiredViewAsType(source, R.id.paidText, "field 'paidText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onClick'");
    cancelBtnView = view;
    // A click disables every debounced view until a posted main-thread task re-enables them. A
    // quick double tap on save therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Save shares onClick with cancel; the handler must branch on v's id.
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onClick'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be nulled first, so a repeat call hits the check below
    // while the local still reaches the activity's fields.
    AdvanceManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.monthText = null;
    target.dayText = null;
    target.clientNameText = null;
    target.invoiceNoText = null;
    target.invoiceAmountTv = null;
    target.paymentRecyclerView = null;
    target.invoiceBalanceText = null;
    target.remainingText = null;
    target.totalAdvanceText = null;
    target.paidText = null;

    // Listeners are cleared after the fields. Each anonymous listener captures target, so
    // detaching it stops these views from referencing the activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

  }
}
