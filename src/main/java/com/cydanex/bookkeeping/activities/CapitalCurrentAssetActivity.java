/*
 * Hosts the entry flow for a capital or current-asset transaction in a single fragment container.
 * onCreate sets up the activity-scoped PaymentEntryViewModel from the intent extras (transaction
 * type, and edit mode with a transaction key) and the device setting, and registers the activity
 * as the model's NavigationActions callback. The entry fragment is added only on first creation.
 * When onBack fires, the payment summary fragment is stacked on top with a back-stack entry, and
 * back presses pop that entry before finishing.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.PaymentSummaryFragment2;
import app.invoice2.AddTransactionFragment;

import app.listeners.NavigationActions;

import app.viewmodel.PaymentEntryViewModel;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class CapitalCurrentAssetActivity extends BaseActivity implements NavigationActions {

    private FragmentManager fragmentManager;
    private AddTransactionFragment salesStepOneFragment;
    private PaymentSummaryFragment2 paymentFragment;
    Toolbar toolbar;
    /**
     * Read from the "transaction_type" extra; 27 and 28 pick the toolbar title, and any other
     * value leaves the default title.
     */
    private int transactionType;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
    }


    /**
     * Fresh instances are made on every onCreate. After recreation the fragment manager restores
     * the fragment it had, and these instances are added only through the calls below.
     */
    private void setUpFragments() {
        fragmentManager = getSupportFragmentManager();
        salesStepOneFragment = new AddTransactionFragment();
        paymentFragment = new PaymentSummaryFragment2();
    }

    /**
     * Adds the entry form without a back-stack entry, so back from this screen finishes the
     * activity.
     */
    private void showSalesStepOne() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(com.cydanex.bookkeeping.R.anim.form_slide_up, com.cydanex.bookkeeping.R.anim.form_slide_down,
                com.cydanex.bookkeeping.R.anim.fade_in, com.cydanex.bookkeeping.R.anim.fade_out);
        ft.add(R.id.fragment_container, salesStepOneFragment, "SalesStepOneFragment");
        ft.commit();
    }

    /**
     * Runs only when the "transaction_type" extra is present, after transactionType has been read;
     * 27 gives the current-assets title and 28 the investment/loan title.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        Drawable navigationIcon = toolbar.getNavigationIcon();
        Objects.requireNonNull(navigationIcon);
        navigationIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        if(transactionType==27) {
            toolbar.setTitle(getString(R.string.current_assets));
        } else if(transactionType==28) {
            toolbar.setTitle(getString(R.string.investment_loan));
        }else if(transactionType==28) {
            toolbar.setTitle(getString(R.string.investment_loan));
        } else if(transactionType==27) {
            toolbar.setTitle(getString(R.string.current_assets));
        }
    }

    /**
     * Adds the payment summary over the entry form with back-stack entry "1", so the next back
     * press removes it and returns to the form.
     */
    @Override
    public void onBack() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(com.cydanex.bookkeeping.R.anim.form_slide_up, com.cydanex.bookkeeping.R.anim.form_slide_down,
                com.cydanex.bookkeeping.R.anim.fade_in, com.cydanex.bookkeeping.R.anim.fade_out);
        fragmentTransaction.add(com.cydanex.bookkeeping.R.id.fragment_container,
                paymentFragment, "TransactionPaymentFragment").addToBackStack("1").commit();
        Utils.hideKeyboard(this);
    }

    @Override
    public void onOpenUrl(String url) {

    }

    /**
     * tabIndex is used as a string resource id for the toast text.
     */
    @Override
    public void onTabSelected(int tabIndex) {
        Utils.showToastMsg(this,getString(tabIndex));
    }

    @Override
    public void onHome() {
        this.finish();
    }

    @Override
    public void onLogout() {

    }

    /**
     * Pops the payment summary if it is stacked; otherwise it finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
            Utils.hideKeyboard(this);
        } else {
            finish();
        }
    }

    @Override
    public void onPageSelected(int page) {

    }

    /**
     * The callback and device setting are given to the view model before the fragments are created
     * and shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_current_asset);
        generateIds();
        Utils.logInCrashlatics(this.getClass().getSimpleName());
        PaymentEntryViewModel paymentViewModel = new ViewModelProvider(this).get(PaymentEntryViewModel.class);
        paymentViewModel.setCallback(this);
        DeviceSettingEntity deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting == null) {
            finish();
        }
        if (getIntent().hasExtra("transaction_type")) {
            transactionType = getIntent().getIntExtra("transaction_type", 11);
            paymentViewModel.setTransactionType(transactionType);
            setUpToolbar();
        }
        if (getIntent().hasExtra("isEditMode")) {
            // Edit mode: the transaction is loaded by the key in "uniqueKeyCapitalTransaction".
            paymentViewModel.setAdvanceMode(true);
            paymentViewModel.loadCapitalTransaction(getIntent().getStringExtra("uniqueKeyCapitalTransaction"));
        }
        paymentViewModel.setDeviceSetting(deviceSetting);
        setUpFragments();
        // Skipped on recreation, because the restored fragment manager already holds the entry
        // fragment and adding it again would duplicate it.
        if (savedInstanceState == null) {
            showSalesStepOne();
        }
    }

}
