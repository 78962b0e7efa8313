package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds nine view fields and sends clicks on seven views to onViewClick. disableBtn is both a
 * field and a click target; the other six click views live only in this binding.
 */
public class TaxSettingsActivity_ViewBinding implements Unbinder {
    private View disableBtnView;
    private View saveBtnView;
    private View cancelBtnView;
    private TaxSettingsActivity activity;
    private View addMoreTaxRlView;

    private View taxInSelectionLayoutView;
    private View taxAppliedOnLayoutView;
    private View taxCalculatedAsLayoutView;


    public TaxSettingsActivity_ViewBinding(TaxSettingsActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.accountNameTv = Utils.findViewAsType(view, R.id.accountNameTv, "field 'accountNameTv'", TextView.class);
        activity.initiallyCheckedChk = Utils.findViewAsType(view, R.id.initiallyCheckedChk, "field 'initiallyCheckedChk'", CheckBox.class);
        activity.taxCalculationTypeTv = Utils.findViewAsType(view, R.id.taxCalculationTypeTv, "field 'taxCalculationTypeTv'", TextView.class);
        activity.taxCalculationDescriptionTv = Utils.findViewAsType(view, R.id.taxCalculationDescriptionTv, "field 'taxCalculationDescriptionTv'", TextView.class);
        activity.taxOnTv = Utils.findViewAsType(view, R.id.taxOnTv, "field 'taxOnTv'", TextView.class);
        // One lookup serves both roles: the same view is cast into activity.disableBtn and
        // receives the listener, so both refer to one object.
        View view1 = Utils.findView(view, R.id.disableBtn, "field 'disableBtn' and method 'onViewClick'");
        activity.disableBtn = Utils.castView(view1, R.id.disableBtn, "field 'disableBtn'", TextView.class);
        this.disableBtnView = view1;
        // Captures the activity parameter. The reference lasts until unbind clears this listener.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });
        activity.taxOnDescriptionTv = Utils.findViewAsType(view, R.id.taxOnDescriptionTv, "field 'taxOnDescriptionTv'", TextView.class);
        activity.taxRateRv = Utils.findViewAsType(view, R.id.taxRateRv, "field 'taxRateRv'", RecyclerView.class);
        // Save, cancel, add-tax and the three layout rows all go to onViewClick, which must
        // distinguish them by the clicked view.
        View view2 = Utils.findView(view, R.id.saveBtn, "method 'onViewClick'");
        this.saveBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });
        View view3 = Utils.findView(view, R.id.cancelBtn, "method 'onViewClick'");
        this.cancelBtnView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });
        View view4 = Utils.findView(view, R.id.addMoreTaxRl, "method 'onViewClick'");
        this.addMoreTaxRlView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });
        View view5 = Utils.findView(view, R.id.taxInSelectionLayout, "method 'onViewClick'");
        this.taxInSelectionLayoutView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });
        View view6 = Utils.findView(view, R.id.taxAppliedOnLayout, "method 'onViewClick'");
        this.taxAppliedOnLayoutView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });
        View view7 = Utils.findView(view, R.id.taxCalculatedAsLayout, "method 'onViewClick'");
        this.taxCalculatedAsLayoutView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TaxSettingsActivity activity = this.activity;
        // A second call stops here. By then the click-view fields are already null and would throw
        // if reached.
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.toolbar = null;
        activity.accountNameTv = null;
        activity.initiallyCheckedChk = null;
        activity.taxCalculationTypeTv = null;
        activity.taxCalculationDescriptionTv = null;
        activity.taxOnTv = null;
        // Nulling the field does not remove the listener on the same view. That happens below,
        // through disableBtnView.
        activity.disableBtn = null;
        activity.taxOnDescriptionTv = null;
        activity.taxRateRv = null;
        // Each listener is cleared before its field is dropped, because once the field is null
        // this binding can no longer reach the view.
        disableBtnView.setOnClickListener(null);
        disableBtnView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        addMoreTaxRlView.setOnClickListener(null);
        addMoreTaxRlView = null;
        taxInSelectionLayoutView.setOnClickListener(null);
        taxInSelectionLayoutView = null;
        taxAppliedOnLayoutView.setOnClickListener(null);
        taxAppliedOnLayoutView = null;
        taxCalculatedAsLayoutView.setOnClickListener(null);
        taxCalculatedAsLayoutView = null;
    }
}
