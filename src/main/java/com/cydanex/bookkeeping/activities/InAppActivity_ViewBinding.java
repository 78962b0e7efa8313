package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds seventeen InAppActivity views to fields. There are no click handlers, so unbind only nulls
 * fields.
 */
public class InAppActivity_ViewBinding implements Unbinder {
  private InAppActivity target;

  public InAppActivity_ViewBinding(InAppActivity target) {
    // Requires the content view to be set already, since lookup starts from the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InAppActivity_ViewBinding(InAppActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class. Layout ids and field types must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.trialPeriodExpMessageTv = Utils.findRequiredViewAsType(source, R.id.trialPeriodExpMessageTv, "field 'trialPeriodExpMessageTv'", TextView.class);
    target.packageNameTv = Utils.findRequiredViewAsType(source, R.id.packageNameTv, "field 'packageNameTv'", TextView.class);
    target.subscriptionAmountTv = Utils.findRequiredViewAsType(source, R.id.subscriptionAmountTv, "field 'subscriptionAmountTv'", TextView.class);
    target.subscriptionTypeTv = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeTv, "field 'subscriptionTypeTv'", TextView.class);
    target.subscriptionDescriptionTv = Utils.findRequiredViewAsType(source, R.id.subscriptionDescriptionTv, "field 'subscriptionDescriptionTv'", TextView.class);
    target.buyNowBtn = Utils.findRequiredViewAsType(source, R.id.buyNowBtn, "field 'buyNowBtn'", Button.class);
    target.packageName2Tv = Utils.findRequiredViewAsType(source, R.id.packageName2Tv, "field 'packageName2Tv'", TextView.class);
    target.subscriptionAmount2Tv = Utils.findRequiredViewAsType(source, R.id.subscriptionAmount2Tv, "field 'subscriptionAmount2Tv'", TextView.class);
    target.subscriptionType2Tv = Utils.findRequiredViewAsType(source, R.id.subscriptionType2Tv, "field 'subscriptionType2Tv'", TextView.class);
    target.subscriptionDescription2Tv = Utils.findRequiredViewAsType(source, R.id.subscriptionDescription2Tv, "field 'subscriptionDescription2Tv'", TextView.class);
    target.buyNow2Btn = Utils.findRequiredViewAsType(source, R.id.buyNow2Btn, "field 'buyNow2Btn'", Button.class);
    target.refreshAccessTokenBtn = Utils.findRequiredViewAsType(source, R.id.refreshAccessTokenBtn, "field 'refreshAccessTokenBtn'", Button.class);
    target.contactSupportClick = Utils.findRequiredViewAsType(source, R.id.contactSupportClick, "field 'contactSupportClick'", LinearLayout.class);
    target.subscriptionValidity = Utils.findRequiredViewAsType(source, R.id.subscriptionValidity, "field 'subscriptionValidity'", LinearLayout.class);
    target.validTillDate = Utils.findRequiredViewAsType(source, R.id.validTillDate, "field 'validTillDate'", TextView.class);
    target.paymentLinkTv = Utils.findRequiredViewAsType(source, R.id.paymentLinkTv, "field 'paymentLinkTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above and throws.
    this.target = null;

    // Only the fields are nulled and the views themselves are untouched. The activity must not use
    // these fields after unbind.
    target.toolbar = null;
    target.trialPeriodExpMessageTv = null;
    target.packageNameTv = null;
    target.subscriptionAmountTv = null;
    target.subscriptionTypeTv = null;
    target.subscriptionDescriptionTv = null;
    target.buyNowBtn = null;
    target.packageName2Tv = null;
    target.subscriptionAmount2Tv = null;
    target.subscriptionType2Tv = null;
    target.subscriptionDescription2Tv = null;
    target.buyNow2Btn = null;
    target.refreshAccessTokenBtn = null;
    target.contactSupportClick = null;
    target.subscriptionValidity = null;
    target.validTillDate = null;
    target.paymentLinkTv = null;
  }
}
