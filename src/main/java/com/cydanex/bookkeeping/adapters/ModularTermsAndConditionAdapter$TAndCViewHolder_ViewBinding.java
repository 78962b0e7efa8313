/*
 * Finds the terms row's single text view in the source view, stores it on the holder, and clears
 * it again on unbind.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ModularTermsAndConditionAdapter$TAndCViewHolder_ViewBinding implements Unbinder {
  private ModularTermsAndConditionAdapter.TAndCViewHolder target;

  public ModularTermsAndConditionAdapter$TAndCViewHolder_ViewBinding(ModularTermsAndConditionAdapter.TAndCViewHolder target,
      View source) {
    this.target = target;

    target.termConditionTv = Utils.findRequiredViewAsType(source, R.id.termConditionTv, "field 'termConditionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModularTermsAndConditionAdapter.TAndCViewHolder target = this.target;
    // A second unbind on the same binding throws here, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termConditionTv = null;
  }
}
