/*
 * Keeps stockItems, the list given to RemainingStockAdapter3, in step with StockAlertViewModel's
 * LiveData. The toolbar search filters the adapter's rows. The adapter receives this activity as
 * its callback, and onUpdated opens the matching product inventory on a new thread. When
 * ExportDataFragment attaches, it gets this activity as its export callback, and getSavedState
 * supplies a bundle built from the adapter's currently filtered rows.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.BundleProvider;

import app.viewmodel.StockAlertViewModel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ValueCallback2;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import app.adapters.RemainingStockAdapter3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Reports for product which have stock less than alert stock
 */
public class StockAlertActivity extends BaseActivity implements BundleProvider, ValueCallback2 {
    RecyclerView recyclerView;
    Toolbar toolbar;

    private RemainingStockAdapter3 adapter;
    /**
     * Final, so it is only ever mutated in place and never reassigned. The adapter is told of each
     * change with notifyDataSetChanged.
     */
    private final List<RemainingStockEntity> stockItems = new ArrayList<>();

    /**
     * Reused between export requests and reset to null whenever there are no filtered rows to
     * export.
     */
    private Bundle reportBundle;

    private void generateIds() {
        recyclerView = findViewById(R.id.revQuantityBelowAlert);
        toolbar = findViewById(R.id.tb_title);
    }


    private void onStockChanged(List<RemainingStockEntity> itemList) {
        // The old rows are replaced, not appended to. For example, 5 old rows and an update of 3
        // leave exactly 3.
        if (!stockItems.isEmpty()) {
            stockItems.clear();
        }
        stockItems.addAll(itemList);
        adapter.notifyDataSetChanged();
    }

    private void openProductDetails(Object data) {
        // Callers must pass a RemainingStockEntity, or the cast fails with ClassCastException.
        RemainingStockEntity stockEntity = (RemainingStockEntity) data;
        if (stockEntity != null) {

            AccountingAppDatabase db = AccountingAppDatabase.getInstance(this);
            DeviceSettingEntity deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
            long orgId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
            List<InventoryAllProduct> allProducts = null;
            // Both branches call getProductInventory with the organization id, the product key and
            // two null arguments.
            if (deviceSettingEntity.getInventoryValuationMethod() == 1) {
                allProducts = db.inventoryDao()
                        .getProductInventory(orgId, stockEntity.getUniqueKeyProduct(), null, null);
            } else {
                allProducts = db.inventoryDao()
                        .getProductInventory(orgId, stockEntity.getUniqueKeyProduct(), null, null);
            }
            // Only the first inventory row is passed on, and nothing opens when the query returns
            // no rows.
            if (allProducts != null && !allProducts.isEmpty()) {
                Intent intent = new Intent(this, InventoryByProductsActivity.class);
                intent.putExtra("data", allProducts.get(0));
                // The from and to dates are both the current moment.
                intent.putExtra("fromDate", new Date());
                intent.putExtra("toDate", new Date());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_alert);
        generateIds();
        setUpToolbar();
        StockAlertViewModel viewModel = new ViewModelProvider(this).get(StockAlertViewModel.class);
        // The adapter exists before the LiveData is observed, so onStockChanged always has an
        // adapter to notify.
        adapter = new RemainingStockAdapter3(this, stockItems, this);
        recyclerView.setAdapter(adapter);
        viewModel.getStockAlerts().observe(this, this::onStockChanged);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void setUpToolbar() {

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        toolbar.setTitle(R.string.title_report_quantity_below);
        //update the tint color
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.clr_white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public Bundle getSavedState() {
        // May return null when nothing is listed, as buildExportBundle explains.
        return buildExportBundle();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_inventory, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search_item).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filtering is skipped until data has loaded. The query is lowercased and trimmed
                // first, so "  Soap " filters on "soap".
                if (!stockItems.isEmpty()) {
                    adapter.getFilter().filter(query.toLowerCase().trim());
                }
                return false;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }

    public Bundle buildExportBundle() {
        // A bundle is built only when the adapter reports a non-empty filtered list, so an export
        // covers exactly the rows the search currently shows.
        if (adapter != null && adapter.getFilteredEntities() != null && !adapter.getFilteredEntities().isEmpty()) {
            if (reportBundle == null)
                reportBundle = new Bundle();
            reportBundle.putInt("uniqueReportId", 116);
            reportBundle.putString("fileName", getString(R.string.title_file_add_suffix, getString(R.string.title_report_quantity_below)));
            reportBundle.putString("reportTitle", toolbar.getTitle().toString());
            // The filtered list must be a Serializable implementation, or this cast throws
            // ClassCastException.
            reportBundle.putSerializable("exportData", (Serializable) adapter.getFilteredEntities());
        } else {
            reportBundle = null;
        }
        return reportBundle;
    }

    @Override
    public void onUpdated(int pos, int id, Object data) {
        // The inventory queries in openProductDetails run on this new thread, keeping database
        // work off the main thread.
        new Thread(() -> openProductDetails(data)).start();
    }
}
