/*
 * Shows reports in a two-tab pager whose pages are both ReportsFragment instances, told apart by
 * an "index" argument of 0 or 1. onCreate inflates the layout, looks up the views, fills the
 * activity-scoped FavouriteReportViewModel with the localized report titles, and sets up the
 * toolbar and then the pager. The tabs are bound to the pager one main-thread turn later through a
 * posted call. Whenever the view model's save status delivers true, the pager scrolls to the
 * second page.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.ReportsFragment;

import app.viewmodel.FavouriteReportViewModel;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReportListActivity extends EdgeToEdgeActivity {
    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    private static final String TAG = ReportListActivity.class.getSimpleName();

    /**
     * Must run after setContentView in onCreate; before that the lookups find no views and every
     * later call on these fields would fail.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * The observed value is unboxed here, so it has to be non-null; true scrolls with animation to
     * page 1, and false leaves whatever page is showing.
     */
    private void selectSecondPage(Boolean aBoolean) {
        if (aBoolean) {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Each tab takes its label from the adapter's getPageTitle, so this needs the adapter already
     * set on the pager.
     */
    private void setupTabsWithPager() {
        tabLayout.setupWithViewPager(viewPager);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * The view model receives these 31 titles in exactly this order: title i names the report that
     * FavouriteReportViewModel builds with reportNames.get(i) (0 is 5001, 4 is 5019, 28 is 5029).
     */
    private void populateReportTitles(FavouriteReportViewModel viewModel) {
        List<String> reportTitles = new ArrayList<>();

        reportTitles.add(getString(R.string.sales_payment_report));
        reportTitles.add(getString(R.string.text_product_sales_report_title));
        reportTitles.add(getString(R.string.top_five_client));
        reportTitles.add(getString(R.string.top_five_product));
        reportTitles.add(getString(R.string.sales_orders));
        reportTitles.add(getString(R.string.receivable_aging_report));
        reportTitles.add(getString(R.string.sale_detail_report));
        reportTitles.add(getString(R.string.title_product_purchase_report));
        reportTitles.add(getString(R.string.purchase_payment_report));
        reportTitles.add(getString(R.string.payable_aging_report));
        reportTitles.add(getString(R.string.purchase_orders));
        reportTitles.add(getString(R.string.purchase_detail_report));
        reportTitles.add(getString(R.string.profit_loss_Report_Cogs));
        reportTitles.add(getString(R.string.profit_loss_report_opening_closing));
        reportTitles.add(getString(R.string.profit_loss_report_cogs_by_product));
        reportTitles.add(getString(R.string.profit_loss_report_opening_closing_by_product));
        reportTitles.add(getString(R.string.productwise_profit_loss));
        reportTitles.add(getString(R.string.invoicewise_profit_loss));
        reportTitles.add(getString(R.string.clientwise_profit_loss));
        reportTitles.add(getString(R.string.balance_sheet));
        reportTitles.add(getString(R.string.trial_balance));
        reportTitles.add(getString(R.string.expense_payment_report));
        reportTitles.add(getString(R.string.inventory_report));
        reportTitles.add(getString(R.string.inventory_valuation));
        reportTitles.add(getString(R.string.cogs));
        reportTitles.add(getString(R.string.day_book_report));
        reportTitles.add(getString(R.string.cash_flow));
        reportTitles.add(getString(R.string.tax_report));
        reportTitles.add(getString(R.string.return_sales_report));
        reportTitles.add(getString(R.string.return_purchase_report));
        reportTitles.add(getString(R.string.expense_detail_report));

        // The titles were resolved through this activity's resources, so the view model gets them
        // in the locale active at creation.
        viewModel.setReportNames(reportTitles);
    }

    private void setupViewPager() {
        viewPager.setAdapter(new ReportPagerAdapter(getSupportFragmentManager()));
        // Posting queues the tab binding on the main thread to run after onCreate returns, by
        // which point the adapter set on the line above is attached.
        tabLayout.post(this::setupTabsWithPager);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar as the action bar, so this check only
        // holds if that call comes first.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::goBack);
        // The up arrow exists only after setDisplayHomeAsUpEnabled(true) above, so this tint must
        // follow it; SRC_ATOP recolors the icon's own pixels white.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(getString(R.string.reports));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        generateIds();
        Utils.logInCrashlatics(TAG);
        // ViewModelProvider(this) scopes the view model to this activity, so it outlives
        // configuration changes and is the same instance for anything requesting it from this
        // activity.
        FavouriteReportViewModel viewModel = new ViewModelProvider(this).get(FavouriteReportViewModel.class);
        // Titles go in before the pager is set up, so they are already present when the pages are
        // created.
        populateReportTitles(viewModel);
        setUpToolbar();
        setupViewPager();
        // Registered last, after the pager exists; the observer is tied to this activity's
        // lifecycle and is dropped when the activity is destroyed.
        viewModel.getSaveStatus().observe(this, this::selectSecondPage);
    }

    /**
     * Exactly two pages. getCount() gives the count, getPageTitle() the tab title and getItem() the
     * fragment for a position.
     */
    private class ReportPagerAdapter extends FragmentStatePagerAdapter {

        private ReportPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same positions as getItem(): page 0 (index 0) shows the favourites and
            // page 1 all reports. Any other position gets null.
            switch (position) {
                case 0:
                    return getString(R.string.favourite_all_reports);
                case 1:
                    return getString(R.string.all_reports);
                default:
                    return null;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Both pages use the same fragment; the "index" argument tells them apart.
            switch (position) {
                case 0:
                    Fragment fragment0 = new ReportsFragment();
                    Bundle data0 = new Bundle();
                    data0.putInt("index", position);
                    fragment0.setArguments(data0);
                    return fragment0;
                case 1:
                    ReportsFragment fragment1 = new ReportsFragment();
                    Bundle data1 = new Bundle();
                    data1.putInt("index", position);
                    fragment1.setArguments(data1);
                    return fragment1;
                default:
                    // Unreachable while getCount() returns 2.
                    return null;
            }
        }
    }
}
