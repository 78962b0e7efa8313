/*
 * Hosts the other-income entry flow in a single container. It starts with OtherIncomeFragment and
 * stacks InvoicePaymentFragment on top when onBack is called. It creates the activity-scoped
 * InvoicePaymentViewModel and gives it this activity as its view, along with the device setting.
 * In edit mode it asks the view model to load the existing record by key before the first fragment
 * is added. Back presses pop the stacked payment fragment first and close the activity only when
 * the back stack is empty.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.InvoicePaymentFragment;
import app.invoice2.OtherIncomeFragment;

import app.listeners.NavigationActions;

import app.viewmodel.InvoicePaymentViewModel;

import android.graphics.PorterDuff;
import android.os.Bundle;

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

public class OtherIncomeActivity extends EdgeToEdgeActivity implements NavigationActions {

    Toolbar toolbar;
    private FragmentManager fragmentManager;
    private OtherIncomeFragment incomeFragment;
    private InvoicePaymentFragment paymentFragment;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // New instances are made on every onCreate; after recreation the fragment manager restores
        // the fragments that were previously added.
        incomeFragment = new OtherIncomeFragment();
        paymentFragment = new InvoicePaymentFragment();
    }

    private void showIncomeFragment() {
        // Uses add rather than replace and no back stack entry, so this first screen is the base
        // that a back press finishes on.
        fragmentManager.beginTransaction().add(R.id.container,
                incomeFragment, "otherIncomeFragment").commit();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(getString(R.string.received_other_income));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_income);
        generateIds();
        Utils.logInCrashlatics(getClass().getSimpleName());
        setUpToolbar();
        InvoicePaymentViewModel viewModel = new ViewModelProvider(this).get(InvoicePaymentViewModel.class);
        viewModel.setView(this);
        DeviceSettingEntity deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting == null) {
            finish();
        }

        viewModel.setDeviceSetting(deviceSetting);
        // Only the presence of "isEditMode" is checked, not its value; the record key comes from
        // "uniqueKeyOtherIncomeTransaction".
        if (getIntent().hasExtra("isEditMode")) {
            viewModel.setEditing(true);
            viewModel.loadOtherIncome(getIntent().getStringExtra("uniqueKeyOtherIncomeTransaction"));
        }
        initFragments();
        // Skipped on recreation because the restored fragment manager already holds the income
        // fragment; adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showIncomeFragment();
        }
    }

    @Override
    public void onBack() {
        // Despite its name this callback moves forward: it adds the payment fragment over the
        // income fragment under back stack entry "1", so onBackPressed can pop back.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are, in order, enter, exit, pop-enter and pop-exit.
        transaction.setCustomAnimations(R.anim.grow, R.anim.grow_2, R.anim.data_animation3, R.anim.data_animation4);
        transaction.add(R.id.container, paymentFragment, "OtherIncomePaymentFragment").addToBackStack("1").commit();
        Utils.hideKeyboard(this);
    }

    @Override
    public void onTabSelected(int tabId) {
        Utils.showToastMsg(this, getString(tabId));
    }

    @Override
    public void onPageSelected(int pagePos) {

    }

    @Override
    public void onHome() {
        finish();
    }

    @Override
    public void onLogout() {

    }


    @Override
    public void onBackPressed() {
        // With one entry (the payment fragment) the press pops it and hides the keyboard; with
        // none it closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
            Utils.hideKeyboard(this);
        } else {
            finish();
        }
    }


    @Override
    public void onOpenUrl(String url) {

    }
}
