/*
 * Assigns TaxRateDialog's RecyclerView field and routes clicks on the cancel, done and add-row
 * views to onClickEvent through debouncing listeners. unbind clears the field and the listeners,
 * and rejects a second call with IllegalStateException.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TaxRateDialog_ViewBinding implements Unbinder {
  private TaxRateDialog target;

  private View cancelBtnView;

  private View doneBtnView;

  private View addMoreTaxRlView;

  public TaxRateDialog_ViewBinding(final TaxRateDialog target, View source
      ) {
    this.target = target;

    View view;
    // The lookup fails with the quoted field name when taxRateRv is missing or is not a
    // RecyclerView.
    target.taxRateRv = Utils.findRequiredViewAsType(source, R.id.taxRateRv, "field 'taxRateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onClickEvent'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doneBtn, "method 'onClickEvent'");
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // All three views share one handler; onClickEvent decides what to do from the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.addMoreTaxRl, "method 'onClickEvent'");
    addMoreTaxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared after this.target is nulled to mark the binding as
    // cleared.
    TaxRateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taxRateRv = null;

    // Each listener is removed before its reference is dropped, because afterwards the view can no
    // longer be reached from here.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    addMoreTaxRlView.setOnClickListener(null);
    addMoreTaxRlView = null;
  }
}
