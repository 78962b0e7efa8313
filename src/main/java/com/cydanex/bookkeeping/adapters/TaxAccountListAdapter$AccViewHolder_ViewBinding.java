/*
 * Looks up a tax account row's name label, options icon, rates layout and rates label inside the
 * source view and stores them in the holder, then clears them on unbind. A second unbind throws
 * because the target is already null.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TaxAccountListAdapter$AccViewHolder_ViewBinding implements Unbinder {
  private TaxAccountListAdapter.AccViewHolder target;

  @UiThread
  public TaxAccountListAdapter$AccViewHolder_ViewBinding(TaxAccountListAdapter.AccViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has a
    // different class.
    target.itemAccountNameTv = Utils.findRequiredViewAsType(source, R.id.itemAccountNameTv, "field 'itemAccountNameTv'", TextView.class);
    target.moreOptions = Utils.findRequiredViewAsType(source, R.id.moreOptions, "field 'moreOptions'", ImageView.class);
    target.taxRatesLayout = Utils.findRequiredViewAsType(source, R.id.taxRatesLayout, "field 'taxRatesLayout'", LinearLayout.class);
    target.texRatesTv = Utils.findRequiredViewAsType(source, R.id.texRatesTv, "field 'texRatesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxAccountListAdapter.AccViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the repeat-unbind check above fire.
    this.target = null;

    target.itemAccountNameTv = null;
    target.moreOptions = null;
    target.taxRatesLayout = null;
    target.texRatesTv = null;
  }
}
