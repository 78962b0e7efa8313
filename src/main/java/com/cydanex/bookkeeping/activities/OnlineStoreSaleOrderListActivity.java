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

import app.adapters.OnlineStoreOrderAdapter;
import app.listeners.ValueCallback2;
import app.viewmodel.OnlineStoreSaleOrderViewModel;
import butterknife.ButterKnife;

/**
 * The orders that arrived from the online store (opened from the notifications), newest first, as
 * the order list shows sale orders: expand all shows each order's products, and the add button
 * opens a new sale order.
 */
public class OnlineStoreSaleOrderListActivity extends EdgeToEdgeActivity implements ValueCallback2 {

    /** Every order status (the orders query's "all" value). */
    private static final int ALL_ORDERS = 3;

    private OnlineStoreOrderAdapter adapter;
    private TextView expandCollapseTv;
    private boolean isExpandAll;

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

        OnlineStoreSaleOrderViewModel viewModel = new ViewModelProvider(this).get(OnlineStoreSaleOrderViewModel.class);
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

    @Override
    public void onUpdated(int index, int what, Object extra) {
    }
}
