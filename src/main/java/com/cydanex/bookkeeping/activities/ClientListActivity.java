/*
 * Shows clients and suppliers on two tabs, each backed by a ClientListFragment created once in
 * onCreate and marked by the argument key it receives. The pager adapter returns those same two
 * instances. The tab layout is linked to the pager in a posted task, where an intent carrying
 * from_payment can choose the opening tab. As the BundleProvider for ExportDataFragment, it builds
 * export data for the selected tab from the view model's client lists.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.ClientListFragment;

import app.listeners.BundleProvider;

import app.viewmodel.ClientListViewModel;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.Objects;

public class ClientListActivity extends EdgeToEdgeActivity implements BundleProvider {
    private static final String TAG = ClientListActivity.class.getSimpleName();
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    FragmentContainerView fragmentContainer;
    private ClientListViewModel viewModel;
    private ClientListFragment clientFragment, supplierFragment;
    private Bundle exportBundle;

    public ClientListActivity() {
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.pager);
        fragmentContainer = findViewById(R.id.fragmentContainer);
    }

    /**
     * The tab_open extra is read only when from_payment is present, and defaults to tab 0.
     */
    private void setupTabs() {
        tabLayout.setupWithViewPager(viewPager);
        if (getIntent().hasExtra("from_payment")) {
            viewPager.setCurrentItem(getIntent().getIntExtra("tab_open", 0));
        }
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    private void setupPager() {
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // Posting to tabLayout links it to the pager after the current work on the main thread has
        // finished.
        tabLayout.post(() -> setupTabs());
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.icon_tint_color), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.tabbed_list_activity);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        // Scoped to this activity; buildExportBundle reads the primary and secondary client lists
        // from it.
        viewModel = new ViewModelProvider(this).get(ClientListViewModel.class);
        // Only the key differs between the two argument bundles; both values are empty strings.
        Bundle all = new Bundle();
        all.putString("client_list", "");
        Bundle pending = new Bundle();
        pending.putString("supplier_list", "");
        clientFragment = new ClientListFragment();
        clientFragment.setArguments(all);
        supplierFragment = new ClientListFragment();
        supplierFragment.setArguments(pending);
        setupPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns null unless the selected tab's list is non-null and non-empty: tab 0 uses the
     * primary clients and tab 1 the secondary ones. A selected position of -1 also gives null. The
     * bundle stores report id 101, the file name, the title, the list and the tab position.
     */
    public Bundle buildExportBundle() {
        if ((tabLayout.getSelectedTabPosition() == 0 && viewModel.getPrimaryClients() != null && !viewModel.getPrimaryClients().isEmpty()) || (tabLayout.getSelectedTabPosition() == 1 && viewModel.getSecondaryClients() != null && !viewModel.getSecondaryClients().isEmpty())) {
            // One bundle is reused across calls, and every key is rewritten.
            if (exportBundle == null) {
                exportBundle = new Bundle();
            }
            exportBundle.putInt("uniqueReportId", 101);
            if (tabLayout.getSelectedTabPosition() == 0) {
                exportBundle.putString("fileName", getString(R.string.templ_report_file_name, getString(R.string.title_clients)));
                exportBundle.putString("reportTitle", getString(R.string.title_clients));
                exportBundle.putSerializable("exportData", (Serializable) viewModel.getPrimaryClients());
            } else {
                exportBundle.putString("fileName", getString(R.string.templ_report_file_name, getString(R.string.title_suppliers)));
                exportBundle.putString("reportTitle", getString(R.string.title_suppliers));
                exportBundle.putSerializable("exportData", (Serializable) viewModel.getSecondaryClients());
            }
            exportBundle.putInt("position", tabLayout.getSelectedTabPosition());
        } else {
            exportBundle = null;
        }
        return exportBundle;
    }

    /**
     * Serves exactly two pages. getItem returns the fragments built in onCreate, so each page
     * always gets the same instance. A position outside 0 and 1 gets an empty Fragment and a null
     * title.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        private TabPagerAdapter(FragmentManager fm) {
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
                    return getString(R.string.title_clients);
                case 1:
                    return getString(R.string.title_suppliers);
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return clientFragment;
                case 1:
                    return supplierFragment;
            }
            return new Fragment();
        }
    }
}
