/*
 * Connects the subscription row holder's five view fields to the views with matching ids, and
 * clears them again on unbind.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class InAppSubscriptionListAdapter$AccViewHolder_ViewBinding implements Unbinder {
  private InAppSubscriptionListAdapter.AccViewHolder target;

  public InAppSubscriptionListAdapter$AccViewHolder_ViewBinding(
      InAppSubscriptionListAdapter.AccViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field, which the quoted string supplies, if
    // the id is absent or the view has another type.
    target.subscriptionDescriptionTv = Utils.findRequiredViewAsType(source, R.id.subscriptionDescriptionTv, "field 'subscriptionDescriptionTv'", TextView.class);
    target.packageNameTv = Utils.findRequiredViewAsType(source, R.id.packageNameTv, "field 'packageNameTv'", TextView.class);
    target.subscriptionAmountTv = Utils.findRequiredViewAsType(source, R.id.subscriptionAmountTv, "field 'subscriptionAmountTv'", TextView.class);
    target.subscriptionTypeTv = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeTv, "field 'subscriptionTypeTv'", TextView.class);
    target.buyNowBtn = Utils.findRequiredViewAsType(source, R.id.buyNowBtn, "field 'buyNowBtn'", Button.class);
  }

  @Override
  public void unbind() {
    InAppSubscriptionListAdapter.AccViewHolder target = this.target;
    // Unbinding works once, and a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row views from the holder.
    target.subscriptionDescriptionTv = null;
    target.packageNameTv = null;
    target.subscriptionAmountTv = null;
    target.subscriptionTypeTv = null;
    target.buyNowBtn = null;
  }
}
