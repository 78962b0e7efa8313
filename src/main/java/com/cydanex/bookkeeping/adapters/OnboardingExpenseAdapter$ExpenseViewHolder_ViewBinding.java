/*
 * Connects an onboarding expense row holder to the single checkbox in its row layout, and releases
 * it again. The constructor stores the holder and sets its checkbox field, and unbind clears that
 * field.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OnboardingExpenseAdapter$ExpenseViewHolder_ViewBinding implements Unbinder {
  private OnboardingExpenseAdapter.ExpenseViewHolder target;

  public OnboardingExpenseAdapter$ExpenseViewHolder_ViewBinding(OnboardingExpenseAdapter.ExpenseViewHolder target,
      View source) {
    this.target = target;

    target.itemExpenseChk = Utils.findRequiredViewAsType(source, R.id.itemExpenseChk, "field 'itemExpenseChk'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingExpenseAdapter.ExpenseViewHolder target = this.target;
    // Throws if unbind runs twice, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemExpenseChk = null;
  }
}
