/*
 * Lists every product's inventory in groups, over the book-keeping start date to today, and sends
 * a product click to one of three reports. onCreate sets the title from forInventory, gives
 * InventoryViewModel the context and the range, observes its products and starts loadProducts
 * behind a progress bar. Each emission reaches showProducts. It has the view model build the
 * groups, then builds a fresh expandable adapter from the name list and the per-name product
 * lists, and expands every group. The expanded flag follows the expand/collapse row.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.utilities.CustomProgressBar;
import com.cydanex.bookkeeping.utilities.DateRange;

import java.util.Date;
import java.util.Objects;

import app.adapters.InventoryExpandableAdapter;
import app.viewmodel.InventoryViewModel;
import butterknife.ButterKnife;

/**
 * The inventory report: products grouped by stock amount, stock quantity and no stock
 * (InventoryViewModel, InventoryExpandableAdapter). Extra forInventory: 0 the inventory report, 1
 * its valuation (a product's FIFO valuation opens on a click), 2 the products whose average COGS
 * opens on a click (COGSAvgReportByProductActivity).
 */
public class InventoryListActivity extends BaseActivity {
    RecyclerView inventoryProductRv;
    Toolbar toolbar;
    TextView expandCollapseTv;
    CustomProgressBar calculationProgressBar;
    TextView tvManageInventory;
    ExpandableListView inventoryLv;
    LinearLayout noItemLL;

    private InventoryViewModel viewModel;
    private DeviceSettingEntity settings;
    private InventoryExpandableAdapter adapter;
    private int forInventory;
    /**
     * Starts true because showProducts expands every group, and clickListener flips it through
     * expandAll.
     */
    private boolean expanded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_list);
        ButterKnife.bind(this);
        // Any value other than 1 or 2 is treated as the plain inventory report, in the title and
        // in onProductClick. That includes the default 0 when the extra is absent.
        forInventory = getIntent().getIntExtra("forInventory", 0);
        toolbar.setTitle(forInventory == 2 ? R.string.cogs : forInventory == 1 ? R.string.inventory_valuation : R.string.inventory);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        if (toolbar.getNavigationIcon() != null)
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.md_text_dark), PorterDuff.Mode.SRC_ATOP);

        settings = AccountingApplication.getInstance().getDeviceSetting();
        // Without device settings there is no start date for the range, so the screen closes
        // before any view model exists. The return keeps the rest of onCreate from running after
        // finish().
        if (settings == null) {
            finish();
            return;
        }
        // The grouped list is shown in inventoryLv, and this view stays hidden.
        inventoryProductRv.setVisibility(View.GONE);
        viewModel = new ViewModelProvider(this).get(InventoryViewModel.class);
        viewModel.setContext(this);
        viewModel.setDateRange(new DateRange(settings.getBookKeepingStartInDate(), new Date()));
        // The emitted list itself is ignored, and showProducts reads the grouped data back from
        // the view model.
        viewModel.getProductsLiveData().observe(this, products -> showProducts());
        calculationProgressBar.setVisibility(View.VISIBLE);
        viewModel.loadProducts();
    }

    private void showProducts() {
        calculationProgressBar.setVisibility(View.GONE);
        // Grouping has to run first, because both the empty check and the adapter read its
        // results.
        viewModel.buildProductGroups();
        if (viewModel.getProductsByName().isEmpty()) {
            noItemLL.setVisibility(View.VISIBLE);
            inventoryLv.setVisibility(View.GONE);
            return;
        }
        noItemLL.setVisibility(View.GONE);
        inventoryLv.setVisibility(View.VISIBLE);
        // The third argument is false only for the COGS list (forInventory 2). The click callback
        // ignores index and what, and casts extra to the product.
        adapter = new InventoryExpandableAdapter(this, settings, forInventory != 2, viewModel.getProductsByName(),
                viewModel.getProductListsByName(), (index, what, extra) -> onProductClick((InventoryAllProduct) extra));
        inventoryLv.setAdapter(adapter);
        expandAll(true);
    }

    private void onProductClick(InventoryAllProduct product) {
        if (forInventory == 2) {
            startActivity(new Intent(this, COGSAvgReportByProductActivity.class).putExtra("data", product).putExtra("sortType", 0));
        } else if (forInventory == 1) {
            // The valuation list opens the product's FIFO valuation.
            startActivity(new Intent(this, InventoryValuationFifoReportActivity.class).putExtra("data", product));
        } else {
            // The product's stock movements from the book-keeping start date to today, the range
            // this list is built over.
            startActivity(new Intent(this, InventoryByProductsActivity.class).putExtra("data", product)
                    .putExtra("fromDate", settings.getBookKeepingStartInDate()).putExtra("toDate", new java.util.Date()));
        }
    }

    private void expandAll(boolean expand) {
        expanded = expand;
        // Before showProducts has built an adapter, the loop runs zero times, yet the flag and the
        // label still switch. The same happens when the list was empty and no adapter was built.
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            if (expand) inventoryLv.expandGroup(i);
            else inventoryLv.collapseGroup(i);
        }
        // The label names the next action: collapse all while expanded, expand all while
        // collapsed.
        expandCollapseTv.setText(expand ? R.string.collapse_all : R.string.expand_all);
    }

    /**
     * Dispatches by view id, and any other id does nothing.
     */
    public void clickListener(View view) {
        if (view.getId() == R.id.tvManageInventory) {
            startActivity(new Intent(this, InventorySettingActivity.class));
        } else if (view.getId() == R.id.expandCollapseRl) {
            expandAll(!expanded);
        }
    }
}
