package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Wires AdjustInvoiceReturnActivity's views and button handlers. One instance covers one bind, and
 * unbind() may run once.
 */
public class AdjustInvoiceReturnActivity_ViewBinding implements Unbinder {
  private AdjustInvoiceReturnActivity target;

  /**
   * The clickable views are kept only so unbind() can detach their listeners, which capture the
   * final target.
   */
  private View cancelBtnView;

  private View saveBtnView;

  public AdjustInvoiceReturnActivity_ViewBinding(final AdjustInvoiceReturnActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if source has no view with this id or the
    // view is not of the given class. The quoted text names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.totalAmountBalanceTv = Utils.findRequiredViewAsType(source, R.id.totalAmountBalanceTv, "field 'totalAmountBalanceTv'", TextView.class);
    target.balanceAmountTv = Utils.findRequiredViewAsType(source, R.id.balanceAmountTv, "field 'balanceAmountTv'", TextView.class);
    target.adjustedAmountTv = Utils.findRequiredViewAsType(source, R.id.adjustedAmountTv, "field 'adjustedAmountTv'", TextView.class);
    target.finalBalanceAmountTv = Utils.findRequiredViewAsType(source, R.id.finalBalanceAmountTv, "field 'finalBalanceAmountTv'", TextView.class);
    target.invoiceManageRecyclerView = Utils.findRequiredViewAsType(source, R.id.invoiceManageRecyclerView, "field 'invoiceManageRecyclerView'", RecyclerView.class);
    target.displayMonthTv = Utils.findRequiredViewAsType(source, R.id.displayMonthTv, "field 'displayMonthTv'", TextView.class);
    target.displayDateTv = Utils.findRequiredViewAsType(source, R.id.displayDateTv, "field 'displayDateTv'", TextView.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    target.invoiceNoDisplayTv = Utils.findRequiredViewAsType(source, R.id.invoiceNoDisplayTv, "field 'invoiceNoDisplayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewClick'");
    cancelBtnView = view;
    // Cancel and save both call onViewClick, so the activity must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onViewClick'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdjustInvoiceReturnActivity target = this.target;
    // Clearing target first makes a repeated unbind() fail here rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.totalAmountBalanceTv = null;
    target.balanceAmountTv = null;
    target.adjustedAmountTv = null;
    target.finalBalanceAmountTv = null;
    target.invoiceManageRecyclerView = null;
    target.displayMonthTv = null;
    target.displayDateTv = null;
    target.clientNameTv = null;
    target.invoiceNoDisplayTv = null;

    // Without this the button keeps the anonymous listener and, through it, the activity alive.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

  }
}
