/*
 * Shows transfers in tabs, one TransferListFragment per account supplied by TransferViewModel.
 * Accounts are reloaded on create and on every resume, and the LiveData observer adds a tab for
 * each account name not seen before. A date range chosen in GlobalFilterFragment is passed to the
 * view model. The export bundle is built by the fragment of the currently selected tab, and the
 * add button opens CashBankTransferActivity.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.TransferListFragment;

import app.listeners.BundleProvider;

import app.viewmodel.TransferViewModel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CashBankTransferListActivity extends EdgeToEdgeActivity implements GlobalFilterFragment.FilterChangeListener, BundleProvider {

   private static final String TAG = "CashBankTransferListActivity";
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    FloatingActionButton addButton;

    /**
     * Holds the last account list seen, which is used to find names that still need a tab.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    private TabPagerAdapter adapter;
    private TransferViewModel viewModel;
    DateRange dateRange;
    /**
     * The period label passed to the selected fragment when an export bundle is built.
     */
    String selectedPeriod = "All Time";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transfer_tab);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();

        adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewModel = new ViewModelProvider(this).get(TransferViewModel.class);

        DeviceSettingEntity deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting == null) {
            finish();
        }
        // The device setting is given to the view model before the first account load.
        viewModel.setDeviceSetting(deviceSetting);
        viewModel.loadAccounts();
        viewModel.getAccountsLiveData().observe(this, this::updateAccountTabs);
        setupViewPagerAdapter();
        addButton.setOnClickListener(this::onAddTransferClick);

        // TabLayoutOnPageChangeListener keeps the tab indicator in step with swipes. Any
        // scroll-state change also finishes TransferListFragment's static action mode, so a
        // selection does not carry across tabs.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (TransferListFragment.actionMode != null) {
                    TransferListFragment.actionMode.finish();
                }
            }
        });
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }

        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment).setFilterChangeListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume lets accounts added on other screens appear as new tabs.
        viewModel.loadAccounts();
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        addButton = findViewById(R.id.add_button);
    }

    private void setupViewPagerAdapter() {
        viewPager.setAdapter(adapter);
    }

    private void setupTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Only reacts when the count differs. Each incoming account whose name matches no known name,
     * ignoring case, gets a new fragment; existing tabs are kept. For example, known ["Cash"] and
     * incoming ["cash", "Bank"] add only "Bank", at position 1.
     */
    private void updateAccountTabs(List accountsList) {
        if (accounts.size() != accountsList.size()) {
            // More than three accounts switches the tabs to scrollable.
            if (accountsList.size() > 3) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

            for (int i = 0; i < accountsList.size(); i++) {
                boolean found = false;

                for (int j = 0; j < accounts.size(); j++) {
                    if (((AccountsEntity) accountsList.get(i)).getNameOfAccount().equalsIgnoreCase(accounts.get(j).getNameOfAccount().toString())) {
                        found = true;
                    }
                }

                if (!found) {
                    // An account type of -1 marks the tab as the transfer tab for its fragment.
                    boolean isTransfer = ((AccountsEntity) accountsList.get(i)).getAccountType() == -1 ? true : false;
                    Fragment fragment = new TransferListFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("title", ((AccountsEntity) accountsList.get(i)).getNameOfAccount());
                    bundle.putString("cashBankAccountId", ((AccountsEntity) accountsList.get(i)).getUniqueKeyOfAccount());
                    bundle.putInt("position", i);
                    bundle.putBoolean("isTransfer", isTransfer);
                    fragment.setArguments(bundle);

                    adapter.addFragment(fragment, Utils.getAccountName(this, ((AccountsEntity) accountsList.get(i)).getNameOfAccount()));
                }
            }

            // Posting defers the tab rebuild to the tab layout's message queue, after the adapter
            // notification below.
            tabLayout.post(() -> {
                setupTabLayout();
            });
            adapter.notifyDataSetChanged();
        }
        // The incoming list is kept even when nothing changed, so later comparisons use it.
        accounts = accountsList;
    }

    private void onAddTransferClick(View view) {
        startActivity(new Intent(this, CashBankTransferActivity.class));
    }

    private void onNavigationBack(View view) {
        onBackPressed();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationBack);
        Drawable upArrow = toolbar.getNavigationIcon();
        Objects.requireNonNull(upArrow).setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public Bundle getSavedState() {
        try {
            // instantiateItem returns the fragment for the selected tab. No tabs, position -1 or
            // any other failure yields an empty Bundle.
            return ((TransferListFragment) adapter.instantiateItem(viewPager, tabLayout.getSelectedTabPosition())).buildExportBundle(selectedPeriod);
        } catch (Exception e) {
            return new Bundle();
        }
    }

    @Override
    public void onFilterChanged(DateRange dateRange, String dateRangeSelected) {
        // Stores the range and its label, then pushes the range to the view model.
        this.dateRange = dateRange;
        this.selectedPeriod = dateRangeSelected;
        applyDateRangeFilter();
    }

    public void applyDateRangeFilter() {
        viewModel.setDateRange(dateRange);
    }

    /**
     * Keeps fragments and titles in two lists that stay index-aligned by position.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position -1 yields a blank fragment instead of indexing the list.
            if (position != -1) {
                return fragments.get(position);
            } else {
                return new Fragment();
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild all pages on notifyDataSetChanged, so newly
            // added tabs show up.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Both lists are appended together, so a page's title always shares its fragment's index.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
