/*
 * Shows received and paid payments in two tabs and builds the export bundle for whichever tab is
 * selected. onCreate sets up the toolbar, then the pager with its two fixed fragments and the add
 * button, then the activity-scoped PaymentListViewModel with the device setting. A
 * GlobalFilterFragment reports date filter changes, which are stored here and passed to the view
 * model. An ExportDataFragment is registered with this activity; getSavedState returns a bundle
 * built from the current tab's payment list, the filter label, and the view model's sort order and
 * search text. The add button opens the client picker with a payment type that matches the current
 * tab.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.PaymentGivenFragment;
import app.invoice2.PaymentReceiveFragment;

import app.listeners.BundleProvider;

import app.viewmodel.PaymentListViewModel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.Objects;

public class PaymentListActivity extends EdgeToEdgeActivity implements
        BundleProvider, GlobalFilterFragment.FilterChangeListener {

    private static final String logTag = PaymentListActivity.class.getSimpleName();
    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    private PaymentReceiveFragment allPaymentsFragment;
    private PaymentGivenFragment otherFragment;
    private PaymentListViewModel viewModel;
    DeviceSettingEntity deviceSetting;
    FloatingActionButton addButton;
    /**
     * Created on the first successful build and reused afterwards; set back to null whenever the
     * selected tab has nothing to export.
     */
    private Bundle reportBundle;
    DateRange dateRange;
    /**
     * Non-empty by default, so a subtitle built before any filter change is the date label
     * followed by "All Time", not the all_time string.
     */
    String dateFilterLabel = "All Time";
    FragmentContainerView fragmentContainer;


    private void generateIds(){
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        addButton = findViewById(R.id.fab);
    }

    private void setUpPagerAndFab() {
        // Both fragments are built once here, and the pager adapter hands back these same
        // instances for every request of their position.
        allPaymentsFragment = new PaymentReceiveFragment();
        otherFragment = new PaymentGivenFragment();
        setUpAdapter();
        // Routed through openClientPicker so the intent reflects whichever tab is selected at the
        // moment of the tap.
        addButton.setOnClickListener(this::openClientPicker);
    }

    private void openClientPicker(View view) {
        Intent intent = new Intent(this, ClientPickerActivity.class);
        intent.putExtra("from_payment", "from_payment");
        // Tab 0 (received) sends payment_type 1 and tab 1 (paid) sends 2; the raw tab index is
        // also passed as tab_open.
        intent.putExtra("tab_open", tabLayout.getSelectedTabPosition());
        if (tabLayout.getSelectedTabPosition() == 0) {
            intent.putExtra("payment_type", 1);
        } else {
            intent.putExtra("payment_type", 2);
        }
        startActivity(intent);
    }


    private void linkTabsToPager() {
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public Bundle getSavedState() {
        // Rebuilt on every call, so the export follows the currently selected tab and filter.
        return buildReportBundle();
    }

    private void onNavigationClick(View view){
        onBackPressed();
    }

    private void setUpToolbar(){
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        Objects.requireNonNull(toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    private void refreshReport() {
        // Only the date range goes to the view model; the label is kept here for the report
        // subtitle.
        viewModel.setDateRange(dateRange);
    }

    @Override
    public void onFilterChanged(DateRange dateRange, String filterName) {
        this.dateRange = dateRange;
        this.dateFilterLabel = filterName;
        refreshReport();
    }

    private void setUpAdapter() {
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
        // Linking is posted to the tab layout's message queue, so it runs after onCreate returns
        // and after the adapter is already set on the pager.
        tabLayout.post(() -> linkTabsToPager());
    }

    /**
     * Serves the two fixed tabs: position 0 is the received-payments fragment and position 1 is
     * the paid-payments fragment.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {

        private TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.received);
                case 1:
                    return getString(R.string.paid);
            }
            // Only positions 0 and 1 have titles; with getCount returning 2, no other position is
            // asked for.
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                // Any position other than 1 falls through to the received fragment.
                default:
                    return allPaymentsFragment;
                case 1:
                    return otherFragment;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every currently attached fragment receives the result first, then the activity's own
        // handling in super runs.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Hooks are set at attach time, so export and filter fragments are connected to this
        // activity even when the fragment manager recreates them.
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }
        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment).setFilterChangeListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_list);
        generateIds();
        Utils.logInCrashlatics(logTag);
        setUpToolbar();
        setUpPagerAndFab();
        viewModel = new ViewModelProvider(this).get(PaymentListViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting == null) {
            finish();
        }
        viewModel.setDeviceSetting(deviceSetting);
        // Extends TabLayoutOnPageChangeListener so the tab indicator follows swipes. On each
        // scroll-state change it finishes any open action mode held in the static actionMode field
        // of either payment fragment.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (PaymentGivenFragment.actionMode != null){
                    PaymentGivenFragment.actionMode.finish();
                }
                if (PaymentReceiveFragment.actionMode != null){
                    PaymentReceiveFragment.actionMode.finish();
                }
            }
        });
    }

    public Bundle buildReportBundle() {
        // Exports only when the selected tab's list is non-null and non-empty: tab 0 checks
        // getPrimaryPayments and tab 1 checks getSecondaryPayments; otherwise the method returns
        // null.
        if ((tabLayout.getSelectedTabPosition() == 0 && viewModel.getPrimaryPayments() != null && !viewModel.getPrimaryPayments().isEmpty()) ||
                (tabLayout.getSelectedTabPosition() == 1 && viewModel.getSecondaryPayments() != null && !viewModel.getSecondaryPayments().isEmpty())) {
            String subTitle = getString(R.string.all_time);
            if (!TextUtils.isEmpty(dateFilterLabel)) {
                subTitle = getString(R.string.date) + " " + dateFilterLabel;
            }
            // Sort order 1 appends the search text: with label "This Month" and query "rent" the
            // subtitle is the date string, a space, then "This Month (rent)".
            if (viewModel.getSortOrder() == 1) {
                subTitle = subTitle + " (" + viewModel.getSearchQuery() + ")";
            }
            if (reportBundle == null) {
                reportBundle = new Bundle();
            }
            // Tab 0 writes report id 110 and the payment_received name; the other branch writes
            // 117 and payment_given, each filling the payment_list_file format.
            if (tabLayout.getSelectedTabPosition() == 0) {
                reportBundle.putInt("uniqueReportId", 110);
                reportBundle.putString("fileName", getString(R.string.payment_list_file, getString(R.string.payment_received)));
                reportBundle.putString("reportTitle", getString(R.string.payment_received));
                reportBundle.putString("reportSubTitle", subTitle);
                // The view model's list is cast because putSerializable accepts only a
                // Serializable.
                reportBundle.putSerializable("exportData", (Serializable) viewModel.getPrimaryPayments());
                reportBundle.putInt("position", tabLayout.getSelectedTabPosition());
            } else {
                reportBundle.putInt("uniqueReportId", 117);
                reportBundle.putString("fileName", getString(R.string.payment_list_file, getString(R.string.payment_given)));
                reportBundle.putString("reportTitle", getString(R.string.payment_given));
                reportBundle.putString("reportSubTitle", subTitle);
                reportBundle.putSerializable("exportData", (Serializable) viewModel.getSecondaryPayments());
                reportBundle.putInt("position", tabLayout.getSelectedTabPosition());
            }
        } else {
            // Dropping the cached bundle makes getSavedState return null while the tab is empty.
            reportBundle = null;
        }
        return reportBundle;
    }
}
