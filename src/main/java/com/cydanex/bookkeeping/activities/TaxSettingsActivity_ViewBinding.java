/*
 * Connects the tax settings screen to its activity. The constructor assigns optional view fields
 * and installs debounced listeners on seven required views, each of which calls activity.onClick
 * with the clicked view. Lookups run in source order, so the enable toggle is resolved and wired
 * before the value list and the action rows. unbind clears the nine activity fields and then
 * removes the seven listeners using the views stored here.
 */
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
 * Binds nine view fields and sends clicks on seven views to onClick. enableView is both a
 * field and a click target; the other six click views live only in this binding.
 */
public class TaxSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the same object as activity.enableView, and unbind clears the two references
     * separately.
     */
    private View disableBtnView;
    private View saveBtnView;
    private View cancelBtnView;
    /**
     * Non-null between construction and the first unbind, and unbind's early return depends on it.
     */
    private TaxSettingsActivity activity;
    private View addMoreTaxRlView;

    private View taxInSelectionLayoutView;
    private View taxAppliedOnLayoutView;
    private View taxCalculatedAsLayoutView;


    public TaxSettingsActivity_ViewBinding(TaxSettingsActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.accountNameView = Utils.findOptionalViewAsType(view, R.id.accountNameTV, "field 'accountNameView'", TextView.class);
        // initiallyCheckedBox is the only CheckBox binding. If this id resolves to another view
        // type, the constructor throws instead of leaving the field null.
        activity.initiallyCheckedBox = Utils.findOptionalViewAsType(view, R.id.initiallyChecked, "field 'initiallyCheckedBox'", CheckBox.class);
        activity.inclExclTitleView = Utils.findOptionalViewAsType(view, R.id.inclExclTitle, "field 'inclExclTitleView'", TextView.class);
        activity.inclExclDescView = Utils.findOptionalViewAsType(view, R.id.inclExclDesc, "field 'inclExclDescView'", TextView.class);
        activity.applicableOnTitleView = Utils.findOptionalViewAsType(view, R.id.applicableOnTitle, "field 'applicableOnTitleView'", TextView.class);
        // One lookup serves both roles: the same view is cast into activity.enableView and
        // receives the listener, so both refer to one object.
        View view1 = Utils.findRequiredView(view, R.id.enableDisable, "field 'enableView' and method 'onClick'");
        // castView throws if the view at enableDisable is not a TextView, so this id must point to
        // a TextView.
        activity.enableView = Utils.castView(view1, R.id.enableDisable, "field 'enableView'", TextView.class);
        this.disableBtnView = view1;
        // Debounced: a second tap before the main thread re-enables clicks is ignored, and that
        // flag is shared by every DebouncingOnClickListener.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // These two optional fields are assigned after the enable toggle, so if its required
        // lookup throws they stay at their default null.
        activity.applicableOnDescView = Utils.findOptionalViewAsType(view, R.id.applicableOnDesc, "field 'applicableOnDescView'", TextView.class);
        activity.taxValuesRecycler = Utils.findOptionalViewAsType(view, R.id.taxValuesRecycler, "field 'taxValuesRecycler'", RecyclerView.class);
        // Save, cancel, add-tax and the three layout rows all go to onClick, which must
        // distinguish them by the clicked view.
        View view2 = Utils.findRequiredView(view, R.id.save, "method 'onClick'");
        this.saveBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // The view with id back_button is stored as cancelBtnView, and onClick receives that view,
        // so its id is the one to test.
        View view3 = Utils.findRequiredView(view, R.id.back_button, "method 'onClick'");
        this.cancelBtnView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // manageTax goes to addMoreTaxRlView. Like the rows below it, it has no activity field and
        // is reachable only through the onClick argument.
        View view4 = Utils.findRequiredView(view, R.id.manageTax, "method 'onClick'");
        this.addMoreTaxRlView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // The three row views below are looked up as plain View, so any widget type works for
        // these ids.
        View view5 = Utils.findRequiredView(view, R.id.disabledCheckboxHolder, "method 'onClick'");
        this.taxInSelectionLayoutView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.applicableOnButton, "method 'onClick'");
        this.taxAppliedOnLayoutView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.inclExclButton, "method 'onClick'");
        this.taxCalculatedAsLayoutView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TaxSettingsActivity activity = this.activity;
        // Repeated calls return here, since the first call set the reference to null.
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.toolbar = null;
        activity.accountNameView = null;
        activity.initiallyCheckedBox = null;
        activity.inclExclTitleView = null;
        activity.inclExclDescView = null;
        activity.applicableOnTitleView = null;
        // This only nulls the field. The listener on the same view is removed below through
        // disableBtnView.
        activity.enableView = null;
        activity.applicableOnDescView = null;
        activity.taxValuesRecycler = null;
        // The listeners capture the activity, so removing them stops the detached views from
        // referencing it.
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
