/*
 * Binds TaxInputCreditFragment's two RecyclerViews and narration field from an inflated view, and
 * sends clicks on the save button and both add-line buttons to onItemClick. It keeps the clicked
 * views so that unbind can detach their listeners and clear the fragment's fields. After unbind,
 * the binding cannot be used again.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

public class TaxInputCreditFragment_ViewBinding implements Unbinder {
  private TaxInputCreditFragment target;

  private View addNewTaxPayableLineView;

  private View manageInputTaxBtnView;

  private View addNewTaxReceivableLineView;

  @UiThread
  public TaxInputCreditFragment_ViewBinding(final TaxInputCreditFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing from the layout or the view has a different type.
    // The quoted field or method name goes into the error message.
    target.taxReceivableAccountList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.taxReceivableAccountList, "field 'taxReceivableAccountList'", RecyclerView.class);
    target.taxPayableAccountList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.taxPayableAccountList, "field 'taxPayableAccountList'", RecyclerView.class);
    target.narrationEdt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.narrationEdt, "field 'narrationEdt'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.manageInputTaxBtn, "method 'onItemClick'");
    manageInputTaxBtnView = view;
    // ButterKnife's debouncing listener drops further clicks on any bound view until the main
    // thread has run the reset posted by the first click, so a quick double tap on save runs
    // onItemClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.addNewTaxPayableLine, "method 'onItemClick'");
    addNewTaxPayableLineView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.addNewTaxReceivableLine, "method 'onItemClick'");
    addNewTaxReceivableLineView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxInputCreditFragment target = this.target;
    // Target is cleared before anything else, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taxReceivableAccountList = null;
    target.taxPayableAccountList = null;
    target.narrationEdt = null;

    // Removing the listeners stops the views from referencing the fragment through the anonymous
    // click handlers.
    manageInputTaxBtnView.setOnClickListener(null);
    manageInputTaxBtnView = null;
    addNewTaxPayableLineView.setOnClickListener(null);
    addNewTaxPayableLineView = null;
    addNewTaxReceivableLineView.setOnClickListener(null);
    addNewTaxReceivableLineView = null;
  }
}
