/*
 * Shows the product list with a skeleton placeholder, sort options and text search, and hands the
 * displayed rows to the export screen. onCreate binds the views and toolbar and creates the
 * ProductSortViewModel. A background thread then resolves the device setting, taking it from the
 * view model or else reading it from the database by the stored organisation id, and posts init
 * back to the main thread. init loads the saved sort order and builds the adapter, and only then
 * starts observing the product list, so the adapter exists before the first update arrives. Each
 * list update or sort choice sorts the shared products list through the view model, saves the
 * order and reapplies any open search query.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.BundleProvider;
import app.listeners.ValueCallback2;

import app.viewmodel.ProductSortViewModel;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapters.ProductAdapter;

/**
 * onUpdated opens the edit screen for a product passed with request code 111, and getSavedState
 * supplies the export bundle to ExportDataFragment.
 */
public class ProductListActivity extends EdgeToEdgeActivity implements ValueCallback2, BundleProvider {

    public static final String TAG = "ProductListActivity";
    private ProductAdapter adapter;
    /**
     * Replaced by the observed list on each change. It starts empty, so onQueryTextChange does no
     * filtering before the first load.
     */
    private List<ProductEntity> products = new ArrayList<>();
    Toolbar toolbar;
    RecyclerView recyclerView;
    FloatingActionButton addButton;
    private DeviceSettingEntity deviceSetting;
    LinearLayout emptyView;
    private ProductSortViewModel viewModel;
    private Handler handler;
    /**
     * Order codes follow the menu mapping in onOptionsItemSelected: 0 sort_none, 1 sort_old, 2
     * sort_name_first, 3 sort_name_last. The code is persisted under "sort_client".
     */
    private int sortOrder = 0;
    /**
     * Assigned in onCreateOptionsMenu and null until the menu is created.
     */
    private MenuItem sortDefaultItem, sortOption1Item, sortOption2Item, sortOption3Item;
    private SearchView searchView;
    /**
     * Reused across export requests, and set to null when no rows are displayed.
     */
    private Bundle exportBundle;
    private SkeletonScreen loader;

    //observer
    Observer<List<ProductEntity>> productsObserver = new Observer<List<ProductEntity>>() {
        @Override
        public void onChanged(List<ProductEntity> productEntities) {
            Utils.printLogVerboseForObjects(TAG, "productEntities : " + productEntities);
            if (Utils.isObjNotNull(productEntities)) {
                products = productEntities;
                viewModel.sortProducts(products, sortOrder);
                if (Utils.isObjNotNull(adapter)) {
                    adapter.setProducts(productEntities);
                    // Also writes the order back to preferences and reruns an open search, so a
                    // query typed before a refresh stays applied.
                    applySortAndFilter();
                    if (loader != null) loader.hide();
                }
                // A size of zero swaps the recycler view for the empty view, and any other size
                // does the reverse.
                if (productEntities.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    };

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductAdapter(this, this);
        adapter.setDeviceSetting(deviceSetting);
        recyclerView.setAdapter(adapter);
        // The recycler view is shown at once so the skeleton placeholder over it is visible while
        // loading.
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Shows 20 shimmering placeholder rows, which the observer hides when a non-null list
        // arrives.
        loader = Skeleton.bind(recyclerView).adapter(adapter).shimmer(true).color(2131100886).count(20).duration(600).angle(20).load(2131493527).show();
    }

    private void loadSortPreference() {
        // Must run before the observer is attached so the first sort uses the stored order.
        sortOrder = FilterSharedPreference.getSortPreferences(this, "sort_client");
    }

    /**
     * Checks the menu item for the current sortOrder, and any value other than 1, 2 or 3 checks
     * the default item. It depends on the items found in onCreateOptionsMenu.
     */
    private void checkSortMenuItem() {
        switch (sortOrder) {
            case 1:
                sortOption1Item.setChecked(true);
                break;
            case 2:
                sortOption2Item.setChecked(true);
                break;
            case 3:
                sortOption3Item.setChecked(true);
                break;
            default:
                sortDefaultItem.setChecked(true);
                break;
        }
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        addButton = findViewById(R.id.addButton);
        emptyView = findViewById(R.id.emptyView);
    }

    /**
     * The order matters: the sort order and adapter must be ready before the observer can fire.
     */
    private void init() {
        loadSortPreference();
        setUpRecyclerView();
        viewModel.getProductList().observe(this, productsObserver);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(2131099730), PorterDuff.Mode.SRC_ATOP);
    }

    private void loadDataInBackground() {
        // Moves the database lookup in loadDeviceSettingData off the main thread.
        new Thread(this::loadDeviceSettingData).start();
    }

    /**
     * Runs on the background thread, and falls back to the database only when the view model holds
     * no setting. The result is stored back in the view model for later use.
     */
    private void loadDeviceSettingData() {
        deviceSetting = viewModel.getDeviceSetting();
        if (!Utils.isObjNotNull(deviceSetting)) {
            // Uses 0 when no organisation id has been stored.
            long orgId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
            DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(AccountingAppDatabase.getInstance(ProductListActivity.this).appSettingDao().getDeviceSettingEntity(orgId));
            deviceSetting = deviceSettingEntity;
            viewModel.setDeviceSetting(deviceSettingEntity);
        }
        // Runs init on the main thread, because it touches views and LiveData.observe must be
        // called there.
        handler.post(this::init);
    }

    private void openAddProduct(View view) {
        Intent intent = new Intent(this, AddProductActivity.class);
        startActivity(intent);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493012);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        // A Handler built with no arguments uses the current thread's looper, which here is the
        // main thread.
        handler = new Handler();
        viewModel = new ViewModelProvider(this).get(ProductSortViewModel.class);
        // Starts after the view model is created, because the background thread reads the setting
        // from it.
        loadDataInBackground();
        addButton.setOnClickListener(this::openAddProduct);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623971, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Skips filtering while the list is empty, for example before the first load.
                if (!products.isEmpty()) {
                    // The query is lowercased and trimmed, so "  Pen " filters by "pen".
                    adapter.getFilter().filter(query.toLowerCase().trim());
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Only onQueryTextChange filters; this callback does nothing.
                return false;
            }
        });
        sortDefaultItem = menu.findItem(R.id.sort_none);
        sortOption1Item = menu.findItem(R.id.sort_old);
        sortOption2Item = menu.findItem(R.id.sort_name_first);
        sortOption3Item = menu.findItem(R.id.sort_name_last);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        checkSortMenuItem();
        int itemId = item.getItemId();
        // Each branch maps a menu id to its order code, sorts the shared list again and refreshes
        // the display through applySortAndFilter.
        if (itemId == R.id.sort_none) {
            sortOrder = 0;
            viewModel.sortProducts(products, sortOrder);
            applySortAndFilter();
        } else if (itemId == R.id.sort_name_last) {
            sortOrder = 3;
            viewModel.sortProducts(products, sortOrder);
            applySortAndFilter();
        } else if (itemId == R.id.sort_old) {
            sortOrder = 1;
            viewModel.sortProducts(products, sortOrder);
            applySortAndFilter();
        } else if (itemId == R.id.sort_name_first) {
            sortOrder = 2;
            viewModel.sortProducts(products, sortOrder);
            applySortAndFilter();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Persists the order, then either refilters with the current query when the search field is
     * expanded or just redraws the already sorted list.
     */
    private void applySortAndFilter() {
        FilterSharedPreference.saveSortPreferences(this, "sort_client", sortOrder);
        if (adapter != null && products != null) {
            if (searchView != null && !searchView.isIconified()) {
                adapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onUpdated(int requestCode, int resultCode, Object o) {
        // Acts only for request code 111 with a non-null payload, which is cast to ProductEntity
        // and passed to AddProductActivity in update mode.
        if (requestCode == 111 && o != null) {
            ProductEntity productEntity = (ProductEntity) o;
            Intent intent = new Intent(this, AddProductActivity.class);
            intent.putExtra("Updatable", true);
            intent.putExtra("data", productEntity);
            startActivity(intent);
        }
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    @Override
    public void onAttachFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        // Gives the export fragment this activity as its bundle source.
        if (fragment instanceof ExportDataFragment)
            ((ExportDataFragment) fragment).setExportCallback(ProductListActivity.this);
    }

    /**
     * Returns null when the adapter has no displayed products. Otherwise it fills the reused
     * bundle with report id 100, a file name, the toolbar title and the adapter's displayed
     * products.
     */
    public Bundle buildExportBundle() {
        if (adapter == null || adapter.getDisplayedProducts() == null || adapter.getDisplayedProducts().isEmpty()) {
            exportBundle = null;
            return exportBundle;
        }
        if (exportBundle == null) exportBundle = new Bundle();
        exportBundle.putInt("uniqueReportId", 100);
        exportBundle.putString("fileName", getString(2131888908, getString(2131887595)));
        exportBundle.putString("reportTitle", toolbar.getTitle().toString());
        // generic export data's
        exportBundle.putSerializable("exportData", (Serializable) adapter.getDisplayedProducts());
        return exportBundle;
    }
}
