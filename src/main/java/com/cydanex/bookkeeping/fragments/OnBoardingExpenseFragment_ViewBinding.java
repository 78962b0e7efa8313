/*
 * Binds the predefined-expense RecyclerView into OnBoardingExpenseFragment, failing if the view is
 * absent or not a RecyclerView, and nulls it again on unbind, which throws if called a second
 * time.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OnBoardingExpenseFragment_ViewBinding implements Unbinder {
  private OnBoardingExpenseFragment target;

  public OnBoardingExpenseFragment_ViewBinding(OnBoardingExpenseFragment target, View source) {
    this.target = target;

    target.predefinedExpenseRv = Utils.findRequiredViewAsType(source, R.id.predefinedExpenseRv, "field 'predefinedExpenseRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnBoardingExpenseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.predefinedExpenseRv = null;
  }
}
