/*
 * Shows the products of orders chosen on an earlier screen and lets the user pick some to carry
 * into a new sale or purchase. The order IDs and order type arrive as intent extras. A worker
 * thread queries the sale-order or purchase-order DAO, and the rows are then added on the UI
 * thread to the list the adapter already holds. Selection lives in OrderProductAdapter, which
 * reports toggles through onUpdated. The Continue button collects the selected rows and starts
 * SalesActivity or PurchaseActivity for a result, and this screen finishes when that returns
 * RESULT_OK.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import app.adapters.OrderProductAdapter;
import app.listeners.ValueCallback2;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class OrderProductListActivity extends BaseActivity implements ValueCallback2, View.OnClickListener {
    /**
     * Tag passed to Utils.logInCrashlatics in onCreate; it holds OrderListActivity's simple name,
     * not this class's.
     */
    private static final String TAG = OrderListActivity.class.getSimpleName();
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView selectedCountText;
    TextView selectAllButton;
    OrderProductAdapter adapter;
    /**
     * Shared with the adapter built in setUpAdapter; it is only appended to, and only on the UI
     * thread.
     */
    private ArrayList<OrderProdEntity> products = new ArrayList<>();
    /**
     * Stays null unless the intent carries selectedOrderIds.
     */
    private ArrayList<String> selectedOrderIds = null;
    /**
     * Request code for the sales or purchase screen; onActivityResult checks for it.
     */
    private int requestCode = 111;
    /**
     * 444 selects sale orders and 555 selects purchase orders; any other value loads nothing, and
     * Continue starts nothing.
     */
    private int orderType = 444;
    /**
     * True while the select-all button will select everything, false while it will clear the
     * selection.
     */
    private boolean isSelectAllMode = true;
    Button nextBtn;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerProduct);
        selectedCountText = findViewById(R.id.selectedOrderCount);
        selectAllButton = findViewById(R.id.button_select_all);
    }

    private void setClickListeners() {
        findViewById(R.id.buttonContinueProduct).setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
    }

    /**
     * orderType is read only when order IDs are present, and it defaults to 444. A missing
     * organisation_id preference gives 0. The load thread starts only for a non-empty ID list.
     */
    private void readSelectedOrders() {
        if (getIntent().hasExtra("selectedOrderIds")) {
            selectedOrderIds = getIntent().getStringArrayListExtra("selectedOrderIds");
            if(getIntent().hasExtra("orderType")){
                orderType = getIntent().getIntExtra("orderType",444);
            }
            long organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
            if (selectedOrderIds != null && !selectedOrderIds.isEmpty()) {
                new Thread(() -> loadProducts(organisationId)).start();
            }
        }
    }

    /**
     * Runs on the worker thread started by readSelectedOrders, keeping the database query off the
     * UI thread. A null or empty result leaves the list and the adapter untouched.
     */
    private void loadProducts(long orgId) {
        List<OrderProdEntity> prodEntityList = null;
        switch (orderType) {
            // sales orders
            case 444:
                prodEntityList = AccountingAppDatabase.getInstance(OrderProductListActivity.this).getSaleOrderDao()
                        .getProductListUsingOrderIds(orgId, selectedOrderIds);
                break;
            // purchase orders
            case 555:
                prodEntityList = AccountingAppDatabase.getInstance(OrderProductListActivity.this).purchaseOrderDao()
                        .getProductListUsingOrderIds(orgId, selectedOrderIds);
                break;

        }
        if (prodEntityList != null && !prodEntityList.isEmpty()) {
            // Rows are added on the UI thread to the list the adapter already holds, right before
            // NotifyAdapterRunnable refreshes it.
            final List<OrderProdEntity> loadedList = prodEntityList;
            runOnUiThread(() -> {
                products.addAll(loadedList);
                new NotifyAdapterRunnable(this).run();
            });
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void setUpAdapter() {
        adapter = new OrderProductAdapter(this, products, this);
        recyclerView.setAdapter(adapter);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> {
            onBackClicked(view);
        });
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.orange),
                PorterDuff.Mode.SRC_ATOP);

        toolbar.setTitle(R.string.select_products);
    }


    /**
     * Closes this screen once the started sales or purchase screen returns RESULT_OK for request
     * code 111.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK)
            finish();
    }

    /**
     * setUpAdapter must come before readSelectedOrders, because the loader adds to the list the
     * adapter already holds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_product_details);
        generateIds();
        setClickListeners();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        setUpAdapter();
        readSelectedOrders();
    }

    /**
     * Only requestCode R.id.main_container with a non-null row toggles a selection; the count
     * label then shows the product_str plural for the new count. Every call also resets the
     * select-all button from adapter.isAllSelected(). For example, selecting the last unselected
     * row switches the button to deselect-all.
     */
    @Override
    public void onUpdated(int requestCode, int position, Object object) {
        if (requestCode == R.id.main_container && object != null) {
            if (selectedCountText.getVisibility() == View.GONE) {
                selectedCountText.setVisibility(View.VISIBLE);
            }

            adapter.toggleSelection(((OrderProdEntity) object), position);
            String text = getResources().getQuantityString(R.plurals.product_str, adapter.getSelectedCount(), adapter.getSelectedCount());
            selectedCountText.setText(text);
        }

        if (adapter != null && adapter.isAllSelected()) {
            isSelectAllMode = false;
            selectAllButton.setText(R.string.deSelect_all);
        } else {
            selectAllButton.setText(R.string.select_all);
            isSelectAllMode = true;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.buttonContinueProduct) {
            // Rows are collected only when adapter.validateOrderItems() passes. Each is matched by
            // getUniqueKeySOProdEntity against selectedKeys and keeps its order in products. If
            // nothing matches, nothing is started.
            ArrayList<OrderProdEntity> selectedProductOrderProdEntitiesSet = new ArrayList<>();
            if (adapter != null && adapter.validateOrderItems()) {
                HashSet<String> selectedKeys = adapter.getSelectedKeys();
                for (OrderProdEntity orderProdEntity : products) {
                    if (selectedKeys.contains(orderProdEntity.getUniqueKeySOProdEntity())) {
                        selectedProductOrderProdEntitiesSet.add(orderProdEntity);
                    }
                }
                if (!selectedProductOrderProdEntitiesSet.isEmpty()) {
                    switch (orderType){
                        // sales orders
                        case 444:
                            Intent salesOrderIntent = new Intent(this, SalesActivity.class);
                            salesOrderIntent.putExtra("productDetailsList", selectedProductOrderProdEntitiesSet);
                            startActivityForResult(salesOrderIntent, requestCode);
                            break;
                        // purchase orders
                        case 555:
                            Intent purchaseOrderIntent = new Intent(this, PurchaseActivity.class);
                            purchaseOrderIntent.putExtra("productDetailsList", selectedProductOrderProdEntitiesSet);
                            startActivityForResult(purchaseOrderIntent, requestCode);
                            break;

                    }
                }
            }



        } else if (id == R.id.button_select_all) {
            // In select-all mode, this selects every row, shows the count and switches the button
            // to deselect-all. Otherwise it clears the selection, hides the count and switches the
            // button back.
            if (adapter != null) {
                if (isSelectAllMode) {
                    adapter.selectAll();
                    String text = getResources().getQuantityString(R.plurals.product_str, adapter.getSelectedCount(), adapter.getSelectedCount());
                    selectedCountText.setText(text);
                    isSelectAllMode = false;
                    selectAllButton.setText(R.string.deSelect_all);
                    if (selectedCountText.getVisibility() == View.GONE) {
                        selectedCountText.setVisibility(View.VISIBLE);
                    }
                } else {
                    isSelectAllMode = true;
                    adapter.clearSelection();
                    selectAllButton.setText(R.string.select_all);
                    if (selectedCountText.getVisibility() == View.VISIBLE)
                        selectedCountText.setVisibility(View.GONE);
                }
            }
        }
    }
}
