package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.OnlineStoreSaleOrderEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import app.adapters.OnlineStoreOrderAdapter;
import app.listeners.LifecycleListener;
import app.listeners.ValueCallback2;
import app.viewmodel.OnlineStoreSaleOrderViewModel;
import butterknife.ButterKnife;

/**
 * The orders that arrived from the online store (opened from the notifications), newest first, as
 * the order list shows sale orders: expand all shows each order's products, and the add button
 * opens a new sale order.
 */
public class OnlineStoreSaleOrderListActivity extends EdgeToEdgeActivity implements ValueCallback2, LifecycleListener {

    /** Every order status (the orders query's "all" value). */
    private static final int ALL_ORDERS = 3;

    private OnlineStoreOrderAdapter adapter;
    private TextView expandCollapseTv;
    private boolean isExpandAll;
    private OnlineStoreSaleOrderViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_store_sale_order_list);
        ButterKnife.bind(this);
        expandCollapseTv = findViewById(R.id.expandCollapseTv);
        RecyclerView orderList = findViewById(R.id.saleOrderRv);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OnlineStoreOrderAdapter(this, this);
        orderList.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(OnlineStoreSaleOrderViewModel.class);
        viewModel.setMessageDisplay(this);
        viewModel.getOrdersByRange(ALL_ORDERS).observe(this, orders -> {
            adapter.setOrders(orders);
            adapter.notifyDataSetChanged();
        });
        viewModel.setDateRange(null);
    }

    void clickListener(View v) {
        if (v.getId() == R.id.expandCollapseRl) {
            isExpandAll = !isExpandAll;
            expandCollapseTv.setText(isExpandAll ? R.string.lbl_collapse_all : R.string.lbl_expand_all);
            adapter.setShowProducts(isExpandAll);
        } else if (v.getId() == R.id.addNewFab) {
            startActivity(new Intent(this, OrderActivity.class).putExtra("orderType", 444));
        }
    }

    /**
     * The row menu's items, as the store's order list of the first commit handles them: the
     * order's status becomes rejected (0), confirmed (1) or pending (2), or the order is deleted.
     */
    @Override
    public void onUpdated(int id, int position, Object order) {
        if (!Utils.isObjNotNull(order)) return;
        viewModel.setSelectedSaleOrder((OnlineStoreSaleOrderEntity) order);
        if (id == R.id.reject) {
            viewModel.updateSyncStatusAsync(0);
        } else if (id == R.id.confirm) {
            viewModel.updateSyncStatusAsync(1);
        } else if (id == R.id.pending) {
            viewModel.updateSyncStatusAsync(2);
        } else if (id == R.id.deleteOrder) {
            viewModel.deleteSelectedOrderAsync();
        }
    }

    @Override
    public void onSelect(int message) {
        Utils.showToastMsg(this, getString(message));
    }

    @Override
    public void onRemove(int position) {
    }
}
