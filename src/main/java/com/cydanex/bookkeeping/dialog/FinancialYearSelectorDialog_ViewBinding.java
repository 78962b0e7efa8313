/*
 * Binds FinancialYearSelectorDialog's list view and routes clicks on the cancel button to its
 * onViewClick method; unbind clears the field, removes the click listener and drops both
 * references, and a second unbind throws.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class FinancialYearSelectorDialog_ViewBinding implements Unbinder {
  private FinancialYearSelectorDialog target;

  /**
   * Kept so unbind can detach the click listener from the cancel button.
   */
  private View view7f0901c5;

  @UiThread
  public FinancialYearSelectorDialog_ViewBinding(FinancialYearSelectorDialog target,
      View source) {
    this.target = target;

    target.financialYearListView = Utils.findRequiredViewAsType(source, R.id.financialYearListView, "field 'financialYearListView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewClick'");
    view7f0901c5 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialYearSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financialYearListView = null;

    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
  }
}
