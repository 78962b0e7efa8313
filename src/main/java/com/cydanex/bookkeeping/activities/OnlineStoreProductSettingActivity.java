/*
 * Shows the online store's products in a selectable list, lets the user pick some or all of them,
 * and saves the picks through the view model before closing with a result. onCreate wires the
 * views, adapter and view model, starts the product load and shows a shimmering skeleton over the
 * list. Each product list the view model emits goes through handleProducts to showProducts, which
 * picks the list, empty or network-error layout. Select-all works as a round trip through two view
 * model flags: setLoading(true) makes the loading observer select every row, and markComplete
 * makes the complete observer clear the selection. The save button runs saveProducts on a single
 * background thread, then finishes on the UI thread with RESULT_OK.
 */
package com.cydanex.bookkeeping.activities;

import app.adapters.SelectableProductAdapter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.listeners.ValueCallback2;
import app.viewmodel.OnlineStoreProductViewModel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ProductListOSModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles clicks on the select-all bar and the save button itself, and receives row callbacks from
 * the adapter, which is given this activity when it is built.
 */
public class OnlineStoreProductSettingActivity extends EdgeToEdgeActivity implements View.OnClickListener, ValueCallback2 {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RelativeLayout selectAllLayout;
    private TextView selectAllText;
    private RelativeLayout deleteLayout;
    private SelectableProductAdapter adapter;
    private OnlineStoreProductViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * Tracks which label the select-all bar shows; onClick flips it and onUpdated resyncs it from
     * the adapter after each row toggle.
     */
    private boolean allSelected = false;
    private LinearLayout emptyView;
    /**
     * Bound only at the end of onCreate, after the product load has already been requested.
     */
    private SkeletonScreen loadingDialog;
    private ProgressBar progressBar;
    private RelativeLayout networkErrorLayout;
    /**
     * Single-thread executor created in onCreate and shut down by the first save task it runs.
     */
    ExecutorService executor;

    ///#region-----------------CONSTRUCTOR-------------------------
    public OnlineStoreProductSettingActivity() {
        OnlineStoreProductSettingActivity thisActivity = this;

        // The field has no initializer, so this assignment is not overwritten; the observer just
        // forwards each emitted list to handleProducts.
        productsObserver = (products) -> {
            thisActivity.handleProducts(products);
        };
    }

    ///#endregion


    ///#region-----------------Override FUNCTIONS-------------------------
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    ///#endregion

    ///#region-----------------PRIVATE FUNCTIONS-------------------------
    private void observeViewModel() {
        try {
            // Observers are tied to this activity's lifecycle, so they receive values only while
            // it is at least started and are removed on destroy.
            viewModel.getAllProducts().observe(this, productsObserver);
            viewModel.getLoadingFlag().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isLoading) {
                    // A true loading flag is the signal to select every row and show the save
                    // button; false values do nothing.
                    if (isLoading) {
                        adapter.selectAll();
                        deleteLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            viewModel.getCompleteFlag().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isLoading) {
                    // Any emitted value, true or false, resets the list: the selection is cleared,
                    // selection mode ends and the select-all bar is hidden.
                    adapter.clearSelection();
                    adapter.setSelectionMode(false);
                    selectAllLayout.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setClickListeners() {
        deleteLayout.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        selectAllLayout = (RelativeLayout) findViewById(R.id.select_all_layout);
        selectAllText = (TextView) findViewById(R.id.select_all_text);
        deleteLayout = (RelativeLayout) findViewById(R.id.btn_layout);
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        networkErrorLayout = (RelativeLayout) findViewById(R.id.network_error_layout);
    }


    private void handleProducts(List<ProductListOSModel> products) {
        // Null emissions are ignored, leaving the current list as it is.
        if (products != null) {
            showProducts(products);
        }
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    private void showProducts(List<ProductListOSModel> products) {
        // The network is checked on every emission, so when offline the error layout is shown even
        // if products did arrive.
        if (Utils.isNetworkAvailable(this)) {
            loadingDialog.show();

            deleteLayout.setVisibility(View.VISIBLE);
            if (products != null) {
                // Assumes the view model emits an ArrayList; any other List type would throw
                // ClassCastException here.
                adapter.setProducts((ArrayList<ProductListOSModel>) products);
            }
            if (Utils.isListNotNull(products)) {
                emptyView.setVisibility(View.GONE);

                // While a save is in progress its progress bar is visible, so a late emission
                // keeps the list hidden rather than showing it mid-save.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
            }
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
            networkErrorLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(view -> {
            onNavigateBack(view);
        });

        // Tint the navigation icon
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before onCreate calls setDeviceSetting on it.
        adapter = new SelectableProductAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }


    ///#endregion

    ///#region-----------------REGION FOR OVERRIDE INTERFACES
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_all_layout) {
            // Second press: reset the label and call markComplete, which clears the selection
            // through the complete observer. First press: switch the label and set the loading
            // flag, which selects all rows through the loading observer.
            if (allSelected) {
                allSelected = false;
                selectAllText.setText(getResources().getString(R.string.select_all));
                viewModel.markComplete();
            } else {
                selectAllText.setText(getResources().getString(R.string.unselect_all));
                allSelected = true;
                viewModel.setLoading(true);
            }
        } else if (v.getId() == R.id.btn_layout) {
            // Saving needs at least one selected product; otherwise only a toast is shown.
            if (Utils.isListNotNull(adapter.getSelectedProducts())) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                selectAllLayout.setVisibility(View.GONE);
                // Disabling the button keeps a second task off the executor, which the first task
                // shuts down.
                deleteLayout.setEnabled(false);

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        //Background work here
                        List<ProductListOSModel> updatedProducts = adapter.getSelectedProducts();

                        // Runs off the UI thread; the selected list is then emptied and the
                        // complete flag raised so the list leaves selection mode.
                        viewModel.saveProducts(updatedProducts);
                        updatedProducts.clear();
                        viewModel.markComplete();
                        // After shutdownNow the executor accepts no new tasks, which is acceptable
                        // only because the activity finishes right after.
                        executor.shutdownNow();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //UI Thread work here
                                progressBar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                // The caller receives RESULT_OK with the IS_ADDED extra set to
                                // true.
                                Intent data = new Intent().putExtra("IS_ADDED", true);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        });
                    }
                });
            } else {
                Utils.showToastMsg(this, getString(R.string.select_at_least_one_product));
            }
        }
    }


    @Override
    public void onChanged(int id, int action, Object value) {

    }

    @Override
    public void onUpdated(int id, int action, Object value) {
        // Null values and ids other than action_select are ignored.
        if (value != null) {
            if (id == R.id.action_select) {
                deleteLayout.setVisibility(View.VISIBLE);

                ProductListOSModel model = (ProductListOSModel) value;
                // Toggle first, then read the new state. If nothing is selected, selection mode
                // ends and the bar hides. Otherwise the label follows isAllSelected: with three
                // rows, selecting the third makes it read unselect all and sets allSelected to
                // true.
                adapter.toggleSelection(model);

                if ((adapter != null && (adapter.getSelectedKeys().isEmpty()
                        && adapter.getSelectedProducts().isEmpty()))) {
                    selectAllLayout.setVisibility(View.GONE);
                    adapter.setSelectionMode(false);
                } else {
                    selectAllLayout.setVisibility(View.VISIBLE);

                    if (adapter != null &&
                            adapter.isAllSelected()) {
                        selectAllText.setText(getResources().getString(R.string.unselect_all));
                        allSelected = true;
                    } else {
                        selectAllText.setText(getResources().getString(R.string.select_all));
                        allSelected = false;
                    }
                }

            }
        }
    }


    ///#endregion

    ///#region-----------------LISTENERS
    Observer<List<ProductListOSModel>> productsObserver;


    ///#endregion


    ///#region-----------------Override Android FUNCTIONS-------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_store_product_setting);
        bindViews();
        setClickListeners();
        setupToolbar();
        setupRecyclerView();

        // ViewModelProvider keeps the same view model across configuration changes for this
        // activity.
        viewModel = new ViewModelProvider(this).get(OnlineStoreProductViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // Depends on setupRecyclerView having already created the adapter.
        adapter.setDeviceSetting(deviceSetting);
        observeViewModel();
        // Start with the list visible and the empty view hidden until the first emission decides.
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Requests the products; results arrive later through productsObserver.
        viewModel.loadAllProducts();

        // Covers the list with 20 shimmering placeholder rows from the loading layout;
        // showProducts hides it once a list or the network error is shown.
        loadingDialog = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(true)
                .count(20)
                .duration(600)
                .color(R.color.green)
                .angle(12)
                .load(R.layout.gif_loading_dialog)
                .show();

        // Created here, so the save button's click handler can rely on it once onCreate has
        // returned.
        executor  = Executors.newSingleThreadExecutor();

        Log.d("OnlineStoreProductSetti", "onCreate: "+executor.isShutdown());
    }
}
