/*
 * Connects an AdjustInvoiceReturnActivity to its inflated layout. The constructor looks up ten
 * views under source by id and stores each in a field of the activity. It also attaches debounced
 * click listeners to the cancel and save views, and both listeners call the activity's onClick.
 * unbind() reverses this once by nulling the activity's fields and detaching both listeners, and a
 * second call throws.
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

public class AdjustInvoiceReturnActivity_ViewBinding implements Unbinder {
  private AdjustInvoiceReturnActivity target;

  private View cancelBtnView;

  private View saveBtnView;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is absent under source or
   * the view is not of the requested class, so a layout missing any of these ids fails here rather
   * than later.
   */
  public AdjustInvoiceReturnActivity_ViewBinding(final AdjustInvoiceReturnActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amountText'", TextView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'totalText'", TextView.class);
    target.paidText = Utils.findRequiredViewAsType(source, R.id.paid_text, "field 'paidText'", TextView.class);
    target.remainingText = Utils.findRequiredViewAsType(source, R.id.remaining_text, "field 'remainingText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.month_text, "field 'monthText'", TextView.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'dayText'", TextView.class);
    target.clientNameText = Utils.findRequiredViewAsType(source, R.id.client_name_text, "field 'clientNameText'", TextView.class);
    target.invoiceNoText = Utils.findRequiredViewAsType(source, R.id.invoice_no_text, "field 'invoiceNoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onClick'");
    // The cancel view has no field on the activity, so this holder is the only reference kept, and
    // unbind() uses it to remove the listener.
    cancelBtnView = view;
    // Cancel and save both call onClick, so the activity must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    AdjustInvoiceReturnActivity target = this.target;
    // A null target means unbind() already ran, because it clears this.target before anything
    // else, so a second call fails instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.amountText = null;
    target.totalText = null;
    target.paidText = null;
    target.remainingText = null;
    target.recyclerView = null;
    target.monthText = null;
    target.dayText = null;
    target.clientNameText = null;
    target.invoiceNoText = null;

    // Each anonymous listener captures target, so removing it means these views no longer
    // reference the activity through their listeners.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

  }
}
