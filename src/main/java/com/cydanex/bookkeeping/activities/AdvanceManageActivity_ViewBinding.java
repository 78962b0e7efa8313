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
 * Wires AdvanceManageActivity's views and its two button handlers. The activity fields written
 * here must not be private.
 */
public class AdvanceManageActivity_ViewBinding implements Unbinder {
  private AdvanceManageActivity target;

  private View cancelBtnView;

  private View saveBtnView;

  public AdvanceManageActivity_ViewBinding(final AdvanceManageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException, quoting the field
    // name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.displayMonthTv = Utils.findRequiredViewAsType(source, R.id.displayMonthTv, "field 'displayMonthTv'", TextView.class);
    target.displayDateTv = Utils.findRequiredViewAsType(source, R.id.displayDateTv, "field 'displayDateTv'", TextView.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    target.invoiceNoDisplayTv = Utils.findRequiredViewAsType(source, R.id.invoiceNoDisplayTv, "field 'invoiceNoDisplayTv'", TextView.class);
    target.invoiceAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceAmountTv, "field 'invoiceAmountTv'", TextView.class);
    target.advanceManageRecyclerView = Utils.findRequiredViewAsType(source, R.id.advanceManageRecyclerView, "field 'advanceManageRecyclerView'", RecyclerView.class);
    target.totalAmountBalanceTv = Utils.findRequiredViewAsType(source, R.id.totalAmountBalanceTv, "field 'totalAmountBalanceTv'", TextView.class);
    target.advanceBalanceTv = Utils.findRequiredViewAsType(source, R.id.advanceBalanceTv, "field 'advanceBalanceTv'", TextView.class);
    target.totalAdvanceTv = Utils.findRequiredViewAsType(source, R.id.totalAdvanceTv, "field 'totalAdvanceTv'", TextView.class);
    target.paidNowTv = Utils.findRequiredViewAsType(source, R.id.paidNowTv, "field 'paidNowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onButtonClick'");
    cancelBtnView = view;
    // A click disables every debounced view until a posted main-thread task re-enables them. A
    // quick double tap on save therefore reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // Save shares onButtonClick with cancel; the handler must branch on v's id.
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onButtonClick'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdvanceManageActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.displayMonthTv = null;
    target.displayDateTv = null;
    target.clientNameTv = null;
    target.invoiceNoDisplayTv = null;
    target.invoiceAmountTv = null;
    target.advanceManageRecyclerView = null;
    target.totalAmountBalanceTv = null;
    target.advanceBalanceTv = null;
    target.totalAdvanceTv = null;
    target.paidNowTv = null;

    // Detaching drops each listener's captured reference to the activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

  }
}
