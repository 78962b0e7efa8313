/*
 * Lets the user pick products from invoices chosen earlier and hands the picked products to a
 * purchase-return or sales-return screen. onCreate finds the views, builds the adapter over
 * productEntities and only then reads the intent, so the background load can append to that list
 * and refresh the adapter through AdapterRefresher on the UI thread. Row taps arrive through
 * onUpdated and select-all taps through onClick, and both keep the toggle label and allSelected in
 * step with the adapter's selection. When the launched return screen ends with RESULT_OK, this
 * screen closes too.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.adapters.ReturnProductAdapter;
import app.listeners.ValueCallback2;

public class ReturnProductListActivity extends EdgeToEdgeActivity implements ValueCallback2, View.OnClickListener {

    TextView selectedCountText, selectToggleText;

    /**
     * Filled on a worker thread by loadProducts after the adapter was built over it; onClick reads
     * it again to turn selected keys back into products.
     */
    private ArrayList<ReturnProductEntity> productEntities = new ArrayList<>();
    RecyclerView recyclerView;
    Toolbar toolbar;
    ReturnProductAdapter adapter;
    /**
     * Stays null unless the launching intent carries selectedInvoiceIds, and loading only starts
     * when it is non-null and non-empty.
     */
    private ArrayList<String> selectedInvoiceIds = null;

    /**
     * onActivityResult compares against this value to close the list after the return screen
     * started in onClick succeeds.
     */
    private int requestCode = 111;
    // 1001 = purchase return, 1002 = sales return
    private int returnType = 1002;
    Button proceedButton;
    /**
     * True means the next toggle tap selects everything, and false means it clears the selection,
     * so the flag always holds the opposite of the adapter's state.
     */
    private boolean allSelected = true;
    /**
     * Passed through unchanged to the return screen, and stays empty when the intent lacks it.
     */
    private String clientUniqueKey = "";

    /**
     * Must run before setClickListeners, setUpToolbar and setupAdapter, since each of them uses
     * these views.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        proceedButton = findViewById(R.id.proceed_btn);
        selectedCountText = findViewById(R.id.selected_count_text);
        selectToggleText = findViewById(R.id.toggle_select_all);
    }


    private void setClickListeners() {
        proceedButton.setOnClickListener(this);
        selectToggleText.setOnClickListener(this);
    }

    /**
     * The other extras are only read when selectedInvoiceIds is present; without it, returnType
     * stays 1002 and nothing is loaded.
     */
    private void readIntentExtras() {
        if (getIntent().hasExtra("selectedInvoiceIds")) {
            selectedInvoiceIds = getIntent().getStringArrayListExtra("selectedInvoiceIds");

            if (getIntent().hasExtra("returnType")) {
                returnType = getIntent().getIntExtra("returnType", 1002);
            }

            if (getIntent().hasExtra("clientUniqueKey")) {
                clientUniqueKey = getIntent().getStringExtra("clientUniqueKey");
            }

            // Falls back to 0 when no organisation is stored; the value is read here on the main
            // thread and captured by the worker lambda.
            long organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
            if (selectedInvoiceIds != null && !selectedInvoiceIds.isEmpty()) {
                // The database queries run off the main thread, and the results reach the UI
                // through runOnUiThread in loadProducts.
                new Thread(() -> {
                    loadProducts(organisationId);
                }).start();
            }
        }
    }

    /**
     * Runs on the worker thread. A returnType other than 1001 or 1002 matches no case and leaves
     * productList null, so nothing is added.
     */
    private void loadProducts(long organisationId) {
        List<ReturnProductEntity> productList = null;
        switch (returnType) {
            case 1001:
                productList = AccountingAppDatabase.getInstance(this).purchaseReturnDao().getProductListUsingPurchaseIds(organisationId, selectedInvoiceIds);
                break;
            case 1002:
                productList = AccountingAppDatabase.getInstance(this).salesReturnDao().getProductListUsingSalesIds(organisationId, selectedInvoiceIds);
                break;
        }

        if (productList != null && !productList.isEmpty()) {
            // Items are added before the refresh is posted, so the adapter is only notified once
            // they are in place; a null or empty result skips both steps.
            productEntities.addAll(productList);
            runOnUiThread(new AdapterRefresher(this));
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void setupAdapter() {
        // The list is still empty at this point and rows appear after the load posts
        // AdapterRefresher; the activity is passed as ValueCallback2 so row events reach
        // onUpdated.
        adapter = new ReturnProductAdapter(this, productEntities, this);
        recyclerView.setAdapter(adapter);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // requireNonNull throws straight away if there is no action bar or the toolbar has no
        // navigation icon.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.toolbar_tint_color), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(R.string.select_products);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the screen started with this request code closes the list;
        // a cancel keeps the current selection.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.proceed_btn) {

            ArrayList<ReturnProductEntity> productList = new ArrayList<>();
            // Nothing happens unless the adapter reports a valid selection.
            if (adapter != null && adapter.validateSelection()) {
                HashSet<String> uniqueKeySet = adapter.getSelectedKeys();
                // Walking productEntities instead of the key set keeps products in list order:
                // keys {A, C} over products [A, B, C] give [A, C].
                for (ReturnProductEntity product : productEntities) {
                    if (uniqueKeySet.contains(product.getUniqueKeyReturnProduct())) {
                        productList.add(product);
                    }
                }
                if (!productList.isEmpty()) {

                    switch (returnType) {
                        case 1001:
                            Intent purchaseIntent = new Intent(this, PurchaseReturnActivity.class);
                            // The ArrayList goes into the intent as a Serializable extra, so its
                            // elements are serialized with it.
                            purchaseIntent.putExtra("productDetailsList", productList);
                            purchaseIntent.putExtra("clientUniqueKey", clientUniqueKey);
                            startActivityForResult(purchaseIntent, requestCode);
                            break;
                        case 1002:
                            Intent salesIntent = new Intent(this, SalesReturnActivity.class);
                            salesIntent.putExtra("productDetailsList", productList);
                            salesIntent.putExtra("clientUniqueKey", clientUniqueKey);
                            startActivityForResult(salesIntent, requestCode);
                            break;
                    }
                }
            }
        } else if (viewId == R.id.toggle_select_all) {
            if (adapter != null) {
                // When allSelected is true, everything is selected, the count is shown and the
                // label switches to unselect all.
                if (allSelected) {
                    adapter.selectAll();
                    // getQuantityString picks the plural form from the first count and formats the
                    // second, so 3 selected items uses the form for 3 with 3 filled in.
                    String msg = getResources().getQuantityString(R.plurals.selected_items_count, adapter.getSelectedCount(), adapter.getSelectedCount());
                    selectedCountText.setText(msg);
                    allSelected = false;
                    selectToggleText.setText(R.string.unselect_all);
                    if (selectedCountText.getVisibility() == View.GONE) {
                        selectedCountText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clearing the selection hides the count text rather than showing zero.
                    allSelected = true;
                    adapter.clearSelection();
                    selectToggleText.setText(R.string.select_all);
                    if (selectedCountText.getVisibility() == View.VISIBLE) {
                        selectedCountText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The load started by readIntentExtras refreshes the adapter, so it must come after
        // setupAdapter; the views must be found before anything else uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_product);
        generateIds();
        setClickListeners();
        Utils.logInCrashlatics(getClass().getSimpleName());
        setUpToolbar();
        setupAdapter();
        readIntentExtras();
    }

    /**
     * Only row (ll_details) events with a product toggle the selection. After any event, the toggle
     * label and flag are resynced from isAllSelected, so the next tap does the opposite of what
     * the label shows.
     */
    @Override
    public void onUpdated(int fromID, int pos, Object obj) {
        if (fromID == R.id.ll_details && obj != null) {
            if (selectedCountText.getVisibility() == View.GONE) {
                selectedCountText.setVisibility(View.VISIBLE);
            }

            // The cast expects every ll_details event to carry a ReturnProductEntity.
            adapter.toggleSelection(((ReturnProductEntity) obj), pos);
            String msg = getResources().getQuantityString(R.plurals.selected_items_count, adapter.getSelectedCount(), adapter.getSelectedCount());
            selectedCountText.setText(msg);
        }
        if (adapter != null && adapter.isAllSelected()) {
            allSelected = false;
            selectToggleText.setText(R.string.unselect_all);
        } else {
            selectToggleText.setText(R.string.select_all);
            allSelected = true;
        }
    }
}
