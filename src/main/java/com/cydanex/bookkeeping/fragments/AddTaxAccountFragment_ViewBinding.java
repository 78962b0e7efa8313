/*
 * Connects AddTaxAccountFragment to its inflated view and disconnects it again, as a ButterKnife
 * Unbinder. The constructor fills each view field of the fragment from the view with the matching
 * id under source, using binding.ViewFinder with the id and a description string naming the field
 * or method. It also gives seven views click listeners that all call the fragment's single
 * onCLickEvent, which then switches on the view id. Those seven views are held here so unbind can
 * remove their listeners, and unbind also nulls every field it set, leaving the fragment with no
 * view references.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class AddTaxAccountFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks this binding as already released.
     */
    private AddTaxAccountFragment target;

    /**
     * The click-bound views are kept in fields because their listeners must be detached in unbind.
     * Two of them, saveBtn and openingBalanceDateTv, are also fragment fields.
     */
    private View saveBtnView;

    private View openingBalanceDateTvView;

    private View cancelBtnView;

    private View addMoreTaxRlView;

    private View taxInSelectionLayoutView;

    private View taxAppliedOnLayoutView;

    private View taxCalculatedAsLayoutView;

    public AddTaxAccountFragment_ViewBinding(final AddTaxAccountFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each click-bound lookup, so each listener is attached right
        // after its own lookup.
        View view;
        target.accountNameTitle = binding.ViewFinder.findRequiredViewAsType(source, R.id.accountNameTitle, "field 'accountNameTitle'", TextView.class);
        target.accountNameEdt = binding.ViewFinder.findRequiredViewAsType(source, R.id.accountNameEdt, "field 'accountNameEdt'", EditText.class);
        // saveBtn is both a field and a click source: it is looked up once as a plain view for the
        // listener, then cast to TextView for the field.
        view = binding.ViewFinder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onCLickEvent'");
        target.saveBtn = binding.ViewFinder.castView(view, R.id.saveBtn, "field 'saveBtn'", TextView.class);
        saveBtnView = view;
        // Every listener forwards the clicked view itself, so onCLickEvent can tell the sources
        // apart by id.
        view.setOnClickListener(new binding.ViewClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLickEvent(clicked);
            }
        });
        target.openingBalanceEdt = binding.ViewFinder.findRequiredViewAsType(source, R.id.openingBalanceEdt, "field 'openingBalanceEdt'", DecimalEditText.class);
        // Like saveBtn, this date label is a field and also a click source; the fragment answers
        // its click with a toast message.
        view = binding.ViewFinder.findRequiredView(source, R.id.openingBalanceDateTv, "field 'openingBalanceDateTv' and method 'onCLickEvent'");
        target.openingBalanceDateTv = binding.ViewFinder.castView(view, R.id.openingBalanceDateTv, "field 'openingBalanceDateTv'", TextView.class);
        openingBalanceDateTvView = view;
        view.setOnClickListener(new binding.ViewClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLickEvent(clicked);
            }
        });
        target.narrationTv = binding.ViewFinder.findRequiredViewAsType(source, R.id.narrationTv, "field 'narrationTv'", EditText.class);
        target.drCrGroup = binding.ViewFinder.findRequiredViewAsType(source, R.id.drCrGroup, "field 'drCrGroup'", RadioGroup.class);
        target.crRb = binding.ViewFinder.findRequiredViewAsType(source, R.id.crRb, "field 'crRb'", RadioButton.class);
        target.drRb = binding.ViewFinder.findRequiredViewAsType(source, R.id.drRb, "field 'drRb'", RadioButton.class);
        target.taxTypeGroup = binding.ViewFinder.findRequiredViewAsType(source, R.id.taxTypeGroup, "field 'taxTypeGroup'", RadioGroup.class);
        target.taxTypeSaleRb = binding.ViewFinder.findRequiredViewAsType(source, R.id.taxTypeSaleRb, "field 'taxTypeSaleRb'", RadioButton.class);
        target.taxTypePurchaseRb = binding.ViewFinder.findRequiredViewAsType(source, R.id.taxTypePurchaseRb, "field 'taxTypePurchaseRb'", RadioButton.class);
        target.purchaseTypeGroup = binding.ViewFinder.findRequiredViewAsType(source, R.id.purchaseTypeGroup, "field 'purchaseTypeGroup'", RadioGroup.class);
        target.purchaseCrTrue = binding.ViewFinder.findRequiredViewAsType(source, R.id.purchaseCrTrue, "field 'purchaseCrTrue'", RadioButton.class);
        target.purchaseCrFalse = binding.ViewFinder.findRequiredViewAsType(source, R.id.purchaseCrFalse, "field 'purchaseCrFalse'", RadioButton.class);
        target.purchaseTypeLayout = binding.ViewFinder.findRequiredViewAsType(source, R.id.purchaseTypeLayout, "field 'purchaseTypeLayout'", LinearLayout.class);
        target.taxTypeLayout = binding.ViewFinder.findRequiredViewAsType(source, R.id.taxTypeLayout, "field 'taxTypeLayout'", RelativeLayout.class);
        // The two dividers are plain views, so no cast is needed; the fragment only toggles their
        // visibility.
        target.taxTypeDivider = binding.ViewFinder.findRequiredView(source, R.id.taxTypeDivider, "field 'taxTypeDivider'");
        target.purchaseTypeDivider = binding.ViewFinder.findRequiredView(source, R.id.purchaseTypeDivider, "field 'purchaseTypeDivider'");
        target.taxRateRv = binding.ViewFinder.findRequiredViewAsType(source, R.id.taxRateRv, "field 'taxRateRv'", RecyclerView.class);
        target.initiallyCheckedChk = binding.ViewFinder.findRequiredViewAsType(source, R.id.initiallyCheckedChk, "field 'initiallyCheckedChk'", CheckBox.class);
        target.taxCalculationTypeTv = binding.ViewFinder.findRequiredViewAsType(source, R.id.taxCalculationTypeTv, "field 'taxCalculationTypeTv'", TextView.class);
        target.taxCalculationDescriptionTv = binding.ViewFinder.findRequiredViewAsType(source, R.id.taxCalculationDescriptionTv, "field 'taxCalculationDescriptionTv'", TextView.class);
        target.taxOnTv = binding.ViewFinder.findRequiredViewAsType(source, R.id.taxOnTv, "field 'taxOnTv'", TextView.class);
        target.taxOnDescriptionTv = binding.ViewFinder.findRequiredViewAsType(source, R.id.taxOnDescriptionTv, "field 'taxOnDescriptionTv'", TextView.class);
        // cancelBtn and the four views after it have no fragment field. They are kept only so
        // their click listeners can be removed in unbind.
        view = binding.ViewFinder.findRequiredView(source, R.id.cancelBtn, "method 'onCLickEvent'");
        cancelBtnView = view;
        view.setOnClickListener(new binding.ViewClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLickEvent(clicked);
            }
        });
        // The add-more-tax row opens the tax-rate dialog in the fragment.
        view = binding.ViewFinder.findRequiredView(source, R.id.addMoreTaxRl, "method 'onCLickEvent'");
        addMoreTaxRlView = view;
        view.setOnClickListener(new binding.ViewClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLickEvent(clicked);
            }
        });
        // The tax-in-selection row toggles the initially-checked checkbox.
        view = binding.ViewFinder.findRequiredView(source, R.id.taxInSelectionLayout, "method 'onCLickEvent'");
        taxInSelectionLayoutView = view;
        view.setOnClickListener(new binding.ViewClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLickEvent(clicked);
            }
        });
        // The tax-applied-on row opens the applicable-on setting dialog.
        view = binding.ViewFinder.findRequiredView(source, R.id.taxAppliedOnLayout, "method 'onCLickEvent'");
        taxAppliedOnLayoutView = view;
        view.setOnClickListener(new binding.ViewClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLickEvent(clicked);
            }
        });
        // The tax-calculated-as row opens the inclusive/exclusive setting dialog.
        view = binding.ViewFinder.findRequiredView(source, R.id.taxCalculatedAsLayout, "method 'onCLickEvent'");
        taxCalculatedAsLayoutView = view;
        view.setOnClickListener(new binding.ViewClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLickEvent(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AddTaxAccountFragment target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the null check above also catches a repeated
        // call.
        this.target = null;

        // Every view field set in the constructor is nulled, so the fragment holds no reference to
        // the old view hierarchy.
        target.accountNameTitle = null;
        target.accountNameEdt = null;
        target.saveBtn = null;
        target.openingBalanceEdt = null;
        target.openingBalanceDateTv = null;
        target.narrationTv = null;
        target.drCrGroup = null;
        target.crRb = null;
        target.drRb = null;
        target.taxTypeGroup = null;
        target.taxTypeSaleRb = null;
        target.taxTypePurchaseRb = null;
        target.purchaseTypeGroup = null;
        target.purchaseCrTrue = null;
        target.purchaseCrFalse = null;
        target.purchaseTypeLayout = null;
        target.taxTypeLayout = null;
        target.taxTypeDivider = null;
        target.purchaseTypeDivider = null;
        target.taxRateRv = null;
        target.initiallyCheckedChk = null;
        target.taxCalculationTypeTv = null;
        target.taxCalculationDescriptionTv = null;
        target.taxOnTv = null;
        target.taxOnDescriptionTv = null;

        // Each stored click view has its listener removed, so a click can no longer reach the
        // fragment through onCLickEvent.
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        openingBalanceDateTvView.setOnClickListener(null);
        openingBalanceDateTvView = null;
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
