/*
 * Hosts a two-step entry screen for capital transactions such as openings and asset additions,
 * configured through a PaymentEntryViewModel. onCreate passes the transaction type, the edit-mode
 * key and the device setting to the view model, and on a fresh start adds the first-step fragment.
 * The view model reports back through NavigationActions: onBack pushes the payment fragment onto
 * the back stack and onHome closes the screen. Back navigation pops the payment step before it
 * finishes the activity.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.FixedAssetTransactionFragment;
import app.invoice2.InvoicePaymentFragment5;
import app.listeners.NavigationActions;
import app.viewmodel.PaymentEntryViewModel;

import android.graphics.PorterDuff;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class CapitalTransactionPaymentActivity extends EdgeToEdgeActivity implements NavigationActions{

    // ========== FRAGMENT MANAGEMENT ==========
    private FragmentManager fragmentManager;
    private FixedAssetTransactionFragment stepOneFragment;
    private InvoicePaymentFragment5 paymentFragment;

    // ========== DATA STORAGE ==========
    private int transactionType;

    // ========== VIEWS ==========
    Toolbar toolbar;



    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
    }

    /**
     * New fragment instances are made on every onCreate. Only stepOneFragment is added at start;
     * paymentFragment waits for onBack.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        stepOneFragment = new FixedAssetTransactionFragment();
        paymentFragment = new InvoicePaymentFragment5();
    }

    /**
     * Adds rather than replaces into dataContainer, with slide animations. It is called only when
     * savedInstanceState is null, so a recreated activity does not stack a second copy over the
     * fragment the manager restores.
     */
    private void showStepOneFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.move_from_right, R.anim.move_to_left, R.anim.move_from_left, R.anim.move_to_right);
        fragmentTransaction.add(R.id.dataContainer, stepOneFragment, "SalesStepOneFragment").commit();
    }

    /**
     * Types 14, 15, 27 and 28 each get their own title string. Any other type keeps whatever title
     * the toolbar already has.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.appIcon), PorterDuff.Mode.SRC_ATOP);
        if (transactionType == 14) {
            toolbar.setTitle(getString(R.string.opening_account_small_case));
        } else if (transactionType == 15) {
            toolbar.setTitle(getString(R.string.opening_fixed_assets));
        } else if (transactionType == 28) {
            toolbar.setTitle(getString(R.string.doubt_full));
        } else if (transactionType == 27) {
            toolbar.setTitle(getString(R.string.opening_asset_addition));
        }
    }

    /**
     * Adds the payment fragment over step one under back-stack entry "1", so back returns to step
     * one, then hides the keyboard.
     */
    @Override
    public void onBack() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.move_from_right, R.anim.move_to_left, R.anim.move_from_left, R.anim.move_to_right);
        fragmentTransaction.add(R.id.dataContainer, paymentFragment, "TransactionPaymentFragment").addToBackStack("1").commit();
        Utils.hideKeyboard(this);
    }

    @Override
    public void onPageSelected(int index) {

    }

    @Override
    public void onOpenUrl(String url) {

    }

    @Override
    public void onTabSelected(int messageId) {
        Utils.showToastMsg(this, getString(messageId));
    }

    @Override
    public void onHome() {
        finish();
    }

    @Override
    public void onLogout() {

    }

    /**
     * When a back-stack entry exists, which means the payment step is showing, it pops to step one
     * and hides the keyboard. With no entry it closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
            Utils.hideKeyboard(this);
        } else finish();
    }

    /**
     * The view model comes from a ViewModelProvider scoped to this activity. setTransactionType
     * and the toolbar setup run only when the intent has transaction_type. Edit mode depends only
     * on whether isEditMode is present, whatever its value, and then loads the transaction named
     * by uniqueKeyCapitalTransaction.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        generateIds();
        Utils.logInCrashlatics(getClass().getSimpleName());
        PaymentEntryViewModel viewModel = new ViewModelProvider(this).get(PaymentEntryViewModel.class);
        viewModel.setCallback(this);

        DeviceSettingEntity deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting == null)
            finish();

        if (getIntent().hasExtra("transaction_type")) {
            transactionType = getIntent().getIntExtra("transaction_type", 11);
            viewModel.setTransactionType(transactionType);
            setUpToolbar();
        }
        if (getIntent().hasExtra("isEditMode")) {
            viewModel.setAdvanceMode(true);
            viewModel.loadCapitalTransaction(getIntent().getStringExtra("uniqueKeyCapitalTransaction"));
        }
        viewModel.setDeviceSetting(deviceSetting);
        initFragments();
        if (savedInstanceState == null)
            showStepOneFragment();
    }

}
