/*
 * Shows one product's FIFO valuation rows and flags any row that closed below zero. onCreate reads
 * the product and binds the adapter to inventoryDetails. It then observes
 * InventoryDetailsViewModel and, only when a product was passed, sets it and starts loadDetails.
 * Each emission goes to showDetails, which refills the shared list and toggles the
 * negative-inventory banner. With no product, nothing is loaded and the title is left unset.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.InventoryValuationFifoReportAdapter;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.models.InventoryDetailsModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.viewmodel.InventoryDetailsViewModel;

/**
 * The FIFO valuation of one product, passed in the "data" extra (an InventoryAllProduct): each
 * stock movement from "fromDate" to "toDate" (by default the book-keeping start to today) with the
 * lots it received or issued and the lots left after it. The negative inventory row shows when the
 * stock fell below zero.
 */
public class InventoryValuationFifoReportActivity extends AppCompatActivity {

    private static final String TAG = InventoryValuationFifoReportActivity.class.getSimpleName();
    Toolbar toolbar;
    RecyclerView inventoryDetailRv;
    LinearLayout ll_negative_inventory;
    private InventoryAllProduct product;
    /**
     * The adapter is built with this list, and showDetails clears and refills it rather than
     * replacing it.
     */
    private final List<InventoryDetailsModel> inventoryDetails = new ArrayList<>();
    private InventoryDetailsViewModel viewModel;
    private InventoryValuationFifoReportAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_valuation_fifo_report);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        viewModel = new ViewModelProvider(this).get(InventoryDetailsViewModel.class);
        product = (InventoryAllProduct) getIntent().getSerializableExtra("data");
        setUpToolbar();
        adapter = new InventoryValuationFifoReportAdapter(this, inventoryDetails);
        inventoryDetailRv.setAdapter(adapter);
        viewModel.getDetails().observe(this, this::showDetails);
        // With no product the observer stays registered, but no load is started.
        if (Utils.isObjNotNull(product)) {
            Date fromDate = (Date) getIntent().getSerializableExtra("fromDate");
            Date toDate = (Date) getIntent().getSerializableExtra("toDate");
            viewModel.setProduct(product);
            // Each date falls back on its own, so a caller may pass only one. Example: passing
            // only toDate gives a range from the book-keeping start to that date.
            viewModel.loadDetails(fromDate != null ? fromDate : AccountingApplication.getInstance().getDeviceSetting().getBookKeepingStartInDate(),
                    toDate != null ? toDate : new Date());
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        if (Utils.isObjNotNull(product)) {
            toolbar.setTitle(product.productName);
        }
        Drawable drawable = toolbar.getNavigationIcon();
        drawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    private void showDetails(List<InventoryDetailsModel> details) {
        inventoryDetails.clear();
        inventoryDetails.addAll(details);
        adapter.notifyDataSetChanged();
        boolean negative = false;
        // Rows with closing stock 5, -2 and 3 set negative to true, since one negative row is
        // enough. An empty list leaves it false and hides the banner.
        for (InventoryDetailsModel detail : details) negative |= detail.closingStock < 0;
        ll_negative_inventory.setVisibility(negative ? View.VISIBLE : View.GONE);
    }
}
