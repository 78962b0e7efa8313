/*
 * Shows three tabs, for accounts, items and item groups, in a ViewPager, so the user can work on
 * records from a screen titled for fixing sync errors. onCreate inflates the layout, sets up the
 * toolbar, gets the activity-scoped view model and registers this activity as its messenger, then
 * builds the pager. Intent extras choose the starting tab. Messages the view model sends to
 * onSelect appear as toasts, and every back navigation, whether by hardware key or toolbar arrow,
 * restarts syncing.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.AccountListFragment;
import app.invoice2.ProductCategoryFragment;
import app.invoice2.ProductListFragment;

import app.listeners.LifecycleListener;

import app.viewmodel.AccountAndProductViewModel;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class SyncAccountFixActivity extends EdgeToEdgeActivity implements LifecycleListener {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    AccountAndProductViewModel viewModel;
    DeviceSettingEntity deviceSetting;

    AccountListFragment firstTabFragment;
    ProductListFragment secondTabFragment;
    ProductCategoryFragment thirdTabFragment;

    /**
     * Lookup failures are printed and recorded in Crashlytics instead of crashing. A view left
     * null would then fail later, in setUpToolbar or setUpViewPager.
     */
    private void generateIds() {
        try {
            toolbar = findViewById(R.id.toolBar);
            tabLayout = findViewById(R.id.tabLayout);
            viewPager = findViewById(R.id.viewPager);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * The fragments are created once and kept in fields, so the adapter hands back these same
     * instances for positions 0, 1 and 2.
     */
    private void setUpViewPager() {

        firstTabFragment = new AccountListFragment();
        secondTabFragment = new ProductListFragment();
        thirdTabFragment = new ProductCategoryFragment();

        viewPager.setAdapter(new SyncAccountPagerAdapter(getSupportFragmentManager()));

        // Linking is posted to the tab layout's queue, so it runs after the adapter is set and the
        // current layout pass ends.
        tabLayout.post(this::linkTabsToPager);

        // Both extras are checked separately. If an intent carries both "product" and
        // "product_category", the second check wins and the pager ends on index 2.
        if (getIntent().hasExtra("product")) {
            viewPager.setCurrentItem(1);

        }
        if (getIntent().hasExtra("product_category")) {
            viewPager.setCurrentItem(2);

        }

    }

    private void linkTabsToPager() {
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The toolbar arrow is routed through the overridden onBackPressed, so it also restarts
     * syncing.
     */
    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        final Drawable upArrow = toolbar.getNavigationIcon();
        Objects.requireNonNull(upArrow).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        toolbar.setTitle(getString(R.string.title_fix_sync_errors));
    }

    /**
     * Called through LifecycleListener; messageId is a string resource id that is resolved and
     * shown as a toast.
     */
    @Override
    public void onSelect(int messageId) {
        Utils.showToastMsg(this, getString(messageId));

    }

    /**
     * Remove messages are ignored.
     */
    @Override
    public void onRemove(int messageId) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Syncing starts after the superclass has handled back, with false as the second argument.
        SyncUtils.startSyncing(this, false);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inventory);
        generateIds();
        Utils.logInCrashlatics(this.getClass().getSimpleName());
        setUpToolbar();
        // Scoped to this activity, so the view model outlives configuration changes. setMessenger
        // routes its messages back to onSelect.
        viewModel = new ViewModelProvider(this).get(AccountAndProductViewModel.class);
        viewModel.setMessenger(this);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        setUpViewPager();


    }


    /**
     * The fixed count of 3 must stay in step with the cases in getPageTitle and getItem. Any
     * position outside 0 to 2 gets null from both.
     */
    public class SyncAccountPagerAdapter extends FragmentPagerAdapter {
        private SyncAccountPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {

                case 0:
                    return getString(R.string.tab_title_accounts);

                case 1:
                    return getString(R.string.tab_title_items);
                case 2:
                    return getString(R.string.tab_title_groups);

            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return firstTabFragment;

                case 1:
                    return secondTabFragment;
                case 2:
                    return thirdTabFragment;


            }
            return null;
        }
    }

}
