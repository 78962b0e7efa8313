/*
 * Finds the subscription screen's views and assigns each to an InAppActivity field, then clears
 * those fields again on unbind. It only binds fields and sets no click listeners, so unbind has no
 * listeners to detach and needs no view references of its own. Every lookup is required, so the
 * activity's layout must hold all the listed ids, with the right view types, before construction.
 * After unbind the activity's fields are null, and the binding cannot be reused.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class InAppActivity_ViewBinding implements Unbinder {
  private InAppActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * constructor.
   */
  public InAppActivity_ViewBinding(InAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field when its id is absent or its view
   * cannot be cast to the given class.
   */
  public InAppActivity_ViewBinding(InAppActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.monthlyPeriodText = Utils.findRequiredViewAsType(source, R.id.monthlyPeriodText, "field 'monthlyPeriodText'", TextView.class);
    target.monthlyPriceText = Utils.findRequiredViewAsType(source, R.id.monthlyPriceText, "field 'monthlyPriceText'", TextView.class);
    target.monthlyPeriodLabel = Utils.findRequiredViewAsType(source, R.id.monthlyPeriodLabel, "field 'monthlyPeriodLabel'", TextView.class);
    target.subscriptionDescriptionTv = Utils.findRequiredViewAsType(source, R.id.subscriptionDescriptionTv, "field 'subscriptionDescriptionTv'", TextView.class);
    // Field names and ids differ here: monthlyButton is button1, annualButton is button2,
    // refreshButton is button_refresh and supportLayout is layoutSupport, so renaming ids in the
    // layout must follow this mapping.
    target.monthlyButton = Utils.findRequiredViewAsType(source, R.id.button1, "field 'monthlyButton'", Button.class);
    target.annualPeriodText = Utils.findRequiredViewAsType(source, R.id.annualPeriodText, "field 'annualPeriodText'", TextView.class);
    target.annualPriceText = Utils.findRequiredViewAsType(source, R.id.annualPriceText, "field 'annualPriceText'", TextView.class);
    target.annualPeriodLabel = Utils.findRequiredViewAsType(source, R.id.annualPeriodLabel, "field 'annualPeriodLabel'", TextView.class);
    target.annualHintText = Utils.findRequiredViewAsType(source, R.id.annualHintText, "field 'annualHintText'", TextView.class);
    target.annualButton = Utils.findRequiredViewAsType(source, R.id.button2, "field 'annualButton'", Button.class);
    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.button_refresh, "field 'refreshButton'", Button.class);
    target.supportLayout = Utils.findRequiredViewAsType(source, R.id.layoutSupport, "field 'supportLayout'", LinearLayout.class);
    target.expiryLayout = Utils.findRequiredViewAsType(source, R.id.expiryLayout, "field 'expiryLayout'", LinearLayout.class);
    target.expiryDateText = Utils.findRequiredViewAsType(source, R.id.expiryDateText, "field 'expiryDateText'", TextView.class);
    target.paymentLinkTv = Utils.findRequiredViewAsType(source, R.id.paymentLinkTv, "field 'paymentLinkTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InAppActivity target = this.target;
    // Only the first unbind gets past this check; clearing this.target first makes any later call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's own code must not use these fields once unbind has run, since each is now
    // null.
    target.toolbar = null;
    target.statusText = null;
    target.monthlyPeriodText = null;
    target.monthlyPriceText = null;
    target.monthlyPeriodLabel = null;
    target.subscriptionDescriptionTv = null;
    target.monthlyButton = null;
    target.annualPeriodText = null;
    target.annualPriceText = null;
    target.annualPeriodLabel = null;
    target.annualHintText = null;
    target.annualButton = null;
    target.refreshButton = null;
    target.supportLayout = null;
    target.expiryLayout = null;
    target.expiryDateText = null;
    target.paymentLinkTv = null;
  }
}
