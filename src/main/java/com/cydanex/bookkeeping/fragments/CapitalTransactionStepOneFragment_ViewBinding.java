/*
 * Looks up the views of a capital-transaction entry form in a fragment's layout and writes them
 * into fields of CapitalTransactionStepOneFragment, which include text inputs, decimal inputs,
 * radio buttons and layouts. Six views get DebouncingOnClickListener instances that pass the
 * clicked view to the fragment's OnViewClick method. Those six views are kept in this object for
 * unbind, which must run at most once after construction and clears both the fragment's fields and
 * the listeners.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class CapitalTransactionStepOneFragment_ViewBinding implements Unbinder {
    /**
     * target stays set from construction until unbind; after that it is null, and a second unbind
     * throws.
     */
    private CapitalTransactionStepOneFragment target;

    /**
     * These hold only the views that carry click listeners; cancelClick and formatNoLayout appear
     * only here, since the fragment has no field for them.
     */
    private View capitalTransactionDateView;
    private View saveClickView;
    private View editCustomerView;
    private View nextClickView;
    private View cancelClickView;
    private View formatNoLayoutView;

    /**
     * The constructor assigns the fragment's fields directly, so each field must be non-private
     * and declared with the type named in its lookup.
     */
    public CapitalTransactionStepOneFragment_ViewBinding(final CapitalTransactionStepOneFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws IllegalStateException, with the quoted
        // description in the message.
        target.accountNameOneAutoEdt = Utils.findRequiredViewAsType(source, R.id.accountNameOneAutoEdt, "field 'accountNameOneAutoEdt'", AutoCompleteTextView.class);
        target.formatNoTv = Utils.findRequiredViewAsType(source, R.id.formatNoTv, "field 'formatNoTv'", TextView.class);
        target.accountSelectionOneLayout = Utils.findRequiredViewAsType(source, R.id.accountSelectionOneLayout, "field 'accountSelectionOneLayout'", RelativeLayout.class);
        target.accountSelectionTwoLayout = Utils.findRequiredViewAsType(source, R.id.accountSelectionTwoLayout, "field 'accountSelectionTwoLayout'", LinearLayout.class);
        target.accountNameTwoAutoEdt = Utils.findRequiredViewAsType(source, R.id.accountNameTwoAutoEdt, "field 'accountNameTwoAutoEdt'", AutoCompleteTextView.class);
        // amountEdt and sellingPriceEdt must be DecimalEditText in the layout; any other widget
        // fails the type check here.
        target.amountEdt = Utils.findRequiredViewAsType(source, R.id.amountEdt, "field 'amountEdt'", DecimalEditText.class);
        target.sellingPriceEdt = Utils.findRequiredViewAsType(source, R.id.sellingPriceEdt, "field 'sellingPriceEdt'", DecimalEditText.class);
        target.amountTitleTv = Utils.findRequiredViewAsType(source, R.id.amountTitleTv, "field 'amountTitleTv'", TextView.class);
        target.revenueFromFixedAssetLayout = Utils.findRequiredViewAsType(source, R.id.revenueFromFixedAssetLayout, "field 'revenueFromFixedAssetLayout'", LinearLayout.class);
        target.revenueFromFixedAssetValueTv = Utils.findRequiredViewAsType(source, R.id.revenueFromFixedAssetValueTv, "field 'revenueFromFixedAssetValueTv'", TextView.class);
        target.narrationEdt = Utils.findRequiredViewAsType(source, R.id.narrationEdt, "field 'narrationEdt'", EditText.class);
        // The field name and the resource id differ here, so renaming either the field or the id
        // in the layout means changing this lookup.
        target.selectCashBankTv = Utils.findRequiredViewAsType(source, R.id.accountCashBankTwoAutoEdt, "field 'selectCashBankTv'", AutoCompleteTextView.class);
        target.assetTotalValueTv = Utils.findRequiredViewAsType(source, R.id.assetTotalValueTv, "field 'assetTotalValueTv'", TextView.class);
        // The date view is both a field and a click target, so it is looked up once as a View,
        // cast for the field, and kept as that same View for listener removal.
        view = Utils.findRequiredView(source, R.id.capitalTransactionDateTv, "field 'capitalTransactionDateTv' and method 'OnViewClick'");
        target.capitalTransactionDateTv = Utils.castView(view, R.id.capitalTransactionDateTv, "field 'capitalTransactionDateTv'", TextView.class);
        capitalTransactionDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the final target, so the view keeps the fragment reachable
                // until unbind detaches the listener.
                target.OnViewClick(v);
            }
        });
        target.accountTypeTwoTitle = Utils.findRequiredViewAsType(source, R.id.accountTypeTwoTitle, "field 'accountTypeTwoTitle'", TextView.class);
        target.revenueFromFixedAssetValueTitle = Utils.findRequiredViewAsType(source, R.id.revenueFromFixedAssetValueTitle, "field 'revenueFromFixedAssetValueTitle'", TextView.class);
        target.transactionDescription = Utils.findRequiredViewAsType(source, R.id.transactionDescription, "field 'transactionDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.saveClick, "field 'saveClick' and method 'OnViewClick'");
        target.saveClick = Utils.castView(view, R.id.saveClick, "field 'saveClick'", TextView.class);
        saveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        // These three lookups also use ids that differ from their field names: rb_purchase_credit,
        // rb_purchase_cash and radioGroup.
        target.rbCredit = Utils.findRequiredViewAsType(source, R.id.rb_purchase_credit, "field 'rbCredit'", RadioButton.class);
        target.rbCash = Utils.findRequiredViewAsType(source, R.id.rb_purchase_cash, "field 'rbCash'", RadioButton.class);
        target.rgGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'rgGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.editCustomer, "field 'editCustomer' and method 'OnViewClick'");
        target.editCustomer = Utils.castView(view, R.id.editCustomer, "field 'editCustomer'", LinearLayout.class);
        editCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextClick, "field 'nextClick' and method 'OnViewClick'");
        target.nextClick = Utils.castView(view, R.id.nextClick, "field 'nextClick'", TextView.class);
        nextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        // The field name is used as it stands, while the id it binds is
        // accountSelectionCashBankLayout.
        target.accoutSelectionCashBankLayout = Utils.findRequiredViewAsType(source, R.id.accountSelectionCashBankLayout, "field 'accoutSelectionCashBankLayout'", LinearLayout.class);
        // cancelClick and formatNoLayout are found only for their listeners; the description names
        // the method alone because there is no field to fill.
        view = Utils.findRequiredView(source, R.id.cancelClick, "method 'OnViewClick'");
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.formatNoLayout, "method 'OnViewClick'");
        formatNoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
    }

    /**
     * unbind clears this.target first through a local copy, so a repeated call hits the null check
     * and throws instead of clearing twice.
     */
    @Override
    public void unbind() {
        CapitalTransactionStepOneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that reads any of these fields gets null, so it must not touch
        // them once unbind has run.
        target.accountNameOneAutoEdt = null;
        target.formatNoTv = null;
        target.accountSelectionOneLayout = null;
        target.accountSelectionTwoLayout = null;
        target.accountNameTwoAutoEdt = null;
        target.amountEdt = null;
        target.sellingPriceEdt = null;
        target.amountTitleTv = null;
        target.revenueFromFixedAssetLayout = null;
        target.revenueFromFixedAssetValueTv = null;
        target.narrationEdt = null;
        target.selectCashBankTv = null;
        target.assetTotalValueTv = null;
        target.capitalTransactionDateTv = null;
        target.accountTypeTwoTitle = null;
        target.revenueFromFixedAssetValueTitle = null;
        target.transactionDescription = null;
        target.saveClick = null;
        target.rbCredit = null;
        target.rbCash = null;
        target.rgGroup = null;
        target.editCustomer = null;
        target.nextClick = null;
        target.accoutSelectionCashBankLayout = null;

        // Each stored view is non-null here because the constructor either set all six or threw;
        // removing the listeners drops the last references from these views to the fragment.
        capitalTransactionDateView.setOnClickListener(null);
        capitalTransactionDateView = null;
        saveClickView.setOnClickListener(null);
        saveClickView = null;
        editCustomerView.setOnClickListener(null);
        editCustomerView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        formatNoLayoutView.setOnClickListener(null);
        formatNoLayoutView = null;
    }
}
