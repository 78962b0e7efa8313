/*
 * Binds the five views of the payment tracking fragment by id into its fields and clears them on
 * unbind. No click listeners are set here, because the fragment registers its own.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OnBoardingPaymentTrackingFragment_ViewBinding implements Unbinder
{
    private OnBoardingPaymentTrackingFragment target;

    /**
     * Each lookup fails if the inflated layout lacks the id.
     */
    public OnBoardingPaymentTrackingFragment_ViewBinding(OnBoardingPaymentTrackingFragment fragment, View source)
    {
        this.target = fragment;

        fragment.paymentTrackingRg = Utils.findRequiredViewAsType(source, R.id.paymentTrackingRg, "field 'paymentTrackingRg'", RadioGroup.class);
        fragment.trackingEnableRb = Utils.findRequiredViewAsType(source, R.id.trackingEnableRb, "field 'trackingEnableRb'", RadioButton.class);
        fragment.trackingDisableRb = Utils.findRequiredViewAsType(source, R.id.trackingDisableRb, "field 'trackingDisableRb'", RadioButton.class);
        fragment.moreLessTv = Utils.findRequiredViewAsType(source, R.id.moreLessTv, "field 'moreLessTv'", TextView.class);
        fragment.helpTrackingShowHide = Utils.findRequiredViewAsType(source, R.id.helpTrackingShowHide, "field 'helpTrackingShowHide'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        OnBoardingPaymentTrackingFragment fragment = this.target;
        // A second unbind throws because target is already null.
        if(fragment == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        fragment.paymentTrackingRg = null;
        fragment.trackingEnableRb = null;
        fragment.trackingDisableRb = null;
        fragment.moreLessTv = null;
        fragment.helpTrackingShowHide = null;
    }
}
