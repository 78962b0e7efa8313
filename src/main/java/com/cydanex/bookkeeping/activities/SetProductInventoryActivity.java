/*
 * Lets the user review opening inventory for products handed in through the static productsList
 * and removedProducts fields, remove entries, and save. The lists must be filled before the
 * activity starts, because loadProducts reads them once from onCreate. Saving checks that every
 * product has a non-zero opening rate and quantity; if any does not, a confirmation dialog is
 * shown, and either path starts a worker thread. That thread writes the products to the database,
 * schedules an inventory recalculation, marks them pending for push and finishes with RESULT_OK.
 */
package com.cydanex.bookkeeping.activities;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductAdapter2;

import app.listeners.ValueCallback2;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SetProductInventoryActivity extends BaseActivity implements ValueCallback2 {
    /**
     * Static lists shared with the launching code; onUpdated removes entries from productsList in
     * place, and saveInventory writes whatever remains.
     */
    public static List<ProductEntity> productsList, removedProducts;
    Button saveButton;
    LinearLayout emptyContainer;
    RecyclerView productRecycler;
    TextView emptyText;


    Toolbar toolbar;
    private AccountingAppDatabase database;
    private ProductAdapter2 adapter;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        emptyContainer = findViewById(R.id.empty_state_container);
        productRecycler = findViewById(R.id.recycler_product);
        saveButton = findViewById(R.id.btn_save);
        emptyText = findViewById(R.id.text_hint);


    }

    private void setupSaveButton() {
        saveButton.setOnClickListener(this::onSaveClicked);
    }

    /**
     * A null or empty list shows only the empty container; otherwise the adapter is bound over the
     * shared list and a shimmer skeleton is shown.
     */
    private void loadProducts() {

        emptyContainer.setVisibility(View.VISIBLE);
        productRecycler.setVisibility(View.VISIBLE);


        SkeletonScreen loadingDialog = null;
        if (productsList == null || productsList.isEmpty()) {
            productRecycler.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
        } else {

            adapter = new ProductAdapter2(this, productsList, this);
            productRecycler.setAdapter(adapter);

            loadingDialog = Skeleton.bind(productRecycler).adapter(adapter).shimmer(true).angle(30).duration(1500).color(R.color.colorAccent).delay(1500).load(R.layout.item_shimmer).show();
            emptyContainer.setVisibility(View.GONE);
            productRecycler.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);

        }
        // loadingDialog stays null in the empty branch, so hide runs only when a skeleton was
        // shown, at the end of this same call.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }


    }

    private void onSaveClicked(View view) {
        // Valid stock saves directly; otherwise the dialog's confirm button saves anyway and its
        // cancel button only closes the dialog.
        if (isAllStockValid()) {
            startSaveThread();
        } else {
            showConfirmDialog();
        }

    }

    private static void onCancelClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onConfirmClicked(Dialog dialog, View view) {
        // The save thread starts before the dialog is dismissed.
        startSaveThread();
        dialog.dismiss();
    }

    private void setUpToolbar() {

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        toolbar.setTitle(R.string.add_opening_inventory);
        Drawable drawable = toolbar.getNavigationIcon();
        Objects.requireNonNull(drawable).setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Runs on the worker thread from startSaveThread, so database writes stay off the UI thread.
     */
    private void saveInventory() {
        // Handle updated / newly added products
        if (productsList != null && !productsList.isEmpty()) {
            // Keys are collected in list order and reused for both the recalculation and the push
            // marking.
            List<String> updatedIds = new ArrayList<>(productsList.size());
            for (ProductEntity productEntity : productsList) {
                updatedIds.add(productEntity.getUniqueKeyProduct());
            }

            // Update products in DB
            database.productDao().updateProductList(productsList);

            // The recalculation is scheduled with the constant 222 and the updated keys, after the
            // products are written.
            InventoryCalculationWorkManager.scheduleRecalculation(getApplicationContext(), 222, updatedIds, false, false);

            // Process the keys in chunks of 800
            List<List<String>> partitions = Utils.listPartition(updatedIds, 800);
            // Keys are marked in chunks of 800: for example 2000 keys give 800, 800 and 400, so
            // three markPendingForPush calls.
            for (int i = 0; i < partitions.size(); i++) {
                database.productDao().markPendingForPush(partitions.get(i));
            }

        }

        // Handle removed products
        if (removedProducts != null && !removedProducts.isEmpty()) {
            // Removed products are written back and marked pending in a single call, without
            // chunking.
            List<String> removedIds = new ArrayList<>();
            for (ProductEntity productEntity : removedProducts) {
                removedIds.add(productEntity.getUniqueKeyProduct());
            }

            database.productDao().updateProductList(removedProducts);
            database.productDao().markPendingForPush(removedIds);
        }

        setResult(RESULT_OK, null);
        finish();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void showConfirmDialog() {
        // The dialog cannot be cancelled by tapping outside; the user must pick cancel or adjust.
        Dialog dialog = new Dialog(SetProductInventoryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_unable_to_pay);

        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnAdjustPayment = (Button) dialog.findViewById(R.id.btn_adjust);
        btnCancel.setOnClickListener(v -> {
            onCancelClicked(dialog, v);
        });
        btnAdjustPayment.setOnClickListener(v -> {
            onConfirmClicked(dialog, v);
        });

        dialog.show();


    }

    private void startSaveThread() {

        Thread thread = new Thread(this::saveInventory);

        thread.start();
    }

    // Validation: every product needs a non-zero opening stock rate and quantity
    private boolean isAllStockValid() {
        // Returns false at the first product with a zero rate or quantity, for example rate 12.5
        // with quantity 0. A null or empty list counts as valid, and any exception is recorded to
        // Crashlytics and also yields true.
        try {
            if (Utils.isListNotNull(productsList) && !productsList.isEmpty()) {
                for (ProductEntity entity : productsList) {
                    if (entity.getOpeningStockRate() == 0D || entity.getOpeningStockQty() == 0D) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return true;

    }

    @Override
    public void onUpdated(int parentViewId, int index, Object object) {
        // Only removals from R.id.layout_container are handled; index must be within productsList
        // or remove throws. After the last removal the empty state is shown.
        if (parentViewId == R.id.layout_container) {

            if (productsList != null && !productsList.isEmpty()) {
                productsList.remove(index);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                if (productsList.isEmpty()) {
                    productRecycler.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The database must be set here before any save runs, since saveInventory reads it from
        // the worker thread.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_product_inventory);

        // Initialize views
        generateIds();

        database = AccountingAppDatabase.getInstance(this);

        setUpToolbar();
        // Load data
        loadProducts();

        // Setup save button
        setupSaveButton();
    }
}
