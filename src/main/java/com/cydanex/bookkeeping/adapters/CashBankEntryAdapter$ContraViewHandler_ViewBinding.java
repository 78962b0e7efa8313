/*
 * Finds the four child views of a cash/bank entry row by id, checks each one's type and stores it
 * in the matching holder field. unbind clears those fields and may run only once per binding.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class CashBankEntryAdapter$ContraViewHandler_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value afterwards marks the bindings as already cleared.
   */
  private CashBankEntryAdapter.ContraViewHandler target;

  @UiThread
  public CashBankEntryAdapter$ContraViewHandler_ViewBinding(CashBankEntryAdapter.ContraViewHandler target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view is not of the given class.
    target.itemAccountName = Utils.findRequiredViewAsType(source, R.id.itemAccountName, "field 'itemAccountName'", AppCompatAutoCompleteTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.itemAmount, "field 'itemAmount'", EditText.class);
    target.paymentNoTv = Utils.findRequiredViewAsType(source, R.id.paymentNoTv, "field 'paymentNoTv'", TextView.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.itemDelete, "field 'itemDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashBankEntryAdapter.ContraViewHandler target = this.target;
    // A second unbind throws here rather than quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAccountName = null;
    target.itemAmount = null;
    target.paymentNoTv = null;
    target.itemDelete = null;
  }
}
