/*
 * Lists online-store products from OnlineStoreProductViewModel, and lets the user open one for
 * editing, open store settings, or select several for deletion. Products flow from
 * loadFilteredProducts through the filtered-products LiveData into showProductList, which chooses
 * between the list, the empty view and the offline view. Adapter checkbox events drive selection
 * through onChanged, which opens a support action mode; the view model's complete flag or the
 * action callbacks reset it. Deletion runs on a single-thread executor with the progress bar
 * shown, and the editor and settings screens each trigger a reload when they return their flag.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.OnlineStoreProductViewModel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ProductListOSModel;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.callbacks.ActionModeCallback;

import app.listeners.ValueCallback2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.adapters.ProductListAdapter2;

public class OnlineStoreProductListActivity extends EdgeToEdgeActivity implements ValueCallback2, View.OnClickListener, ActionModeCallback.Listener {

    Toolbar toolbar;
    private ProductListAdapter2 productAdapter;
    private OnlineStoreProductViewModel productViewModel;
    private LinearLayout emptyLayout;
    private RecyclerView productRecyclerView;
    private RelativeLayout offlineLayout;
    HashMap<String, String> headerMap = new HashMap<>();
    private SkeletonScreen loadingDialog;
    /**
     * Kept as a field so observeViewModel attaches this single instance; null lists are dropped.
     */
    Observer<List<ProductListOSModel>> productListObserver = (List<ProductListOSModel> carts) -> onProductsLoaded(carts);

    private void onProductsLoaded(List<ProductListOSModel> products) {
        if (products != null) {
            showProductList(products);
        }
    }

    /**
     * Offline, only the offline layout shows; the list, settings row, selection bar and empty view
     * are hidden. Online, the cast requires the delivered list to be an ArrayList. A non-empty
     * list shows the recycler unless the progress bar, shown during a delete, is visible, and an
     * empty list shows the empty layout. The skeleton is shown and hidden in the same call.
     */
    private void showProductList(List<ProductListOSModel> products) {
        if (Utils.isNetworkAvailable(this)) {
            emptyLayout.setVisibility(View.GONE);
            loadingDialog.show();
            if (products != null) {
                productAdapter.setProducts((ArrayList<ProductListOSModel>) products);
            }
            if (products.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                if (progressBar.getVisibility() == View.VISIBLE) {
                    productRecyclerView.setVisibility(View.GONE);
                } else {
                    productRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                productRecyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
            offlineLayout.setVisibility(View.VISIBLE);
            productRecyclerView.setVisibility(View.GONE);
            settingsLayout.setVisibility(View.GONE);
            selectionActionLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private RelativeLayout settingsLayout, selectionActionLayout;
    private TextView selectAllLabel, selectedCountText;
    /**
     * Reloads products when settings returns RESULT_OK with IS_ADDED true. A RESULT_OK result must
     * carry an intent with extras, or this throws.
     */
    ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Bundle extras = result.getData().getExtras();
                        boolean isAdded = extras.getBoolean("IS_ADDED");
                        if (isAdded) {
                            productViewModel.loadFilteredProducts();
                        }
                    }
                }
            });

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);  // Allow Back Navigation
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.color_white), PorterDuff.Mode.SRC_ATOP);
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    /**
     * Needs progressBar already bound. Tapping a product in the adapter opens the editor, and an
     * 11-row shimmer skeleton is bound over the list until showProductList hides it.
     */
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        productRecyclerView.setLayoutManager(layoutManager);
        productAdapter = new ProductListAdapter2(this, this);
        productRecyclerView.setAdapter(productAdapter);
        productAdapter.setEcommListener(this::openProductEditor);


        emptyLayout.setVisibility(View.GONE);
        if (progressBar.getVisibility() == View.VISIBLE) {
            productRecyclerView.setVisibility(View.GONE);
        } else {
            productRecyclerView.setVisibility(View.VISIBLE);
        }

        loadingDialog = Skeleton.bind(productRecyclerView)
                .adapter(productAdapter)
                .shimmer(true)
                .angle(20)
                .duration(600)
                .count(11)
                .color(R.color.color_orange_500)
                .load(R.layout.txt_layout_no_product)
                .show();
    }

    private DeviceSettingEntity deviceSetting;

    /**
     * Requests a load before observing, and the LiveData hands its latest value to the observer
     * once it is active. The loading flag selects every row and the complete flag resets
     * selection. Failures here are only printed.
     */
    private void observeViewModel() {
        try {

            productViewModel.loadFilteredProducts();
            productViewModel.getFilteredProducts().observe(this, productListObserver);
            productViewModel.getLoadingFlag().observe(this, this::onRefreshRequested);
            productViewModel.getCompleteFlag().observe(this, this::onSelectionReset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupClickListeners() {
        settingsLayout.setOnClickListener(this);
        selectionActionLayout.setOnClickListener(this);
    }

    private void bindViews() {
        productRecyclerView = findViewById(R.id.productRecyclerView);
        toolbar = findViewById(R.id.toolbar);
        emptyLayout = findViewById(R.id.emptyLayout);
        settingsLayout = findViewById(R.id.settingsLineCard);
        selectAllLabel = findViewById(R.id.selectAllText);
        selectionActionLayout = findViewById(R.id.selectionActionLayout);
        selectedCountLayout = findViewById(R.id.selectedItemsCountLayout);
        selectedCountText = findViewById(R.id.selectedItemsCount);
        progressBar = findViewById(R.id.progressBarList);
        offlineLayout = findViewById(R.id.networkError);
    }

    private ActionMode actionMode;
    /**
     * Toggled by the selectAll view in onClick; it records whether that control last selected or
     * cleared everything.
     */
    private boolean selectionMode = false;
    private LinearLayout selectedCountLayout;
    /**
     * Reloads when the editor returns RESULT_OK with IS_FROM_ONLINE_STORE_PRODUCT_UPDATED, which
     * OnlineStoreProductActivity sets after a successful save. Its failure path sets no result, so
     * nothing reloads.
     */
    ActivityResultLauncher<Intent> productEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Bundle extras = result.getData().getExtras();
                        boolean isAdded = extras.getBoolean("IS_FROM_ONLINE_STORE_PRODUCT_UPDATED");
                        if (isAdded) {
                            productViewModel.loadFilteredProducts();
                        }

                    }

                }
            });

    /**
     * Only a true loading flag selects all; false is ignored.
     */
    private void onRefreshRequested(Boolean isRefreshing) {
        if (isRefreshing) {
            productAdapter.selectAll();
        }
    }

    /**
     * Any complete-flag value, true or false, clears the selection, hides the delete bar, shows
     * the settings row and finishes the action mode.
     */
    private void onSelectionReset(Boolean isComplete) {
        productAdapter.clearSelection();
        selectionActionLayout.setVisibility(View.GONE);
        productAdapter.setSelectionMode(false);
        settingsLayout.setVisibility(View.VISIBLE);
        productAdapter.exitSelectionMode();

        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * The select-all title reads de-select when the adapter reports everything selected and select
     * otherwise; the count badge hides at zero.
     */
    private void updateActionMode(ActionMode mode) {
        if (mode != null) {
            mode.setTitle(getString(R.string.txt_selected));

            if (productAdapter.isAllSelected()) {

                mode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.de_select_all);
            } else {

                mode.getMenu().findItem(R.id.action_select_all).setTitle(R.string.select_all_problems_solver);
            }
            if (productAdapter.getSelectedCount() == 0) {
                selectedCountLayout.setVisibility(View.GONE);
            } else {

                selectedCountLayout.setVisibility(View.VISIBLE);
                selectedCountText.setText(String.valueOf(productAdapter.getSelectedCount()));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_online_store_product_list);

        // bindViews must come before setupRecyclerView, which reads progressBar. setupRecyclerView
        // creates the adapter that setDeviceSetting and observeViewModel rely on, and the view
        // model is created just before observeViewModel uses it.
        bindViews();
        setupClickListeners();
        setupToolbar();
        setupRecyclerView();
        productViewModel = new ViewModelProvider(this).get(OnlineStoreProductViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        productAdapter.setDeviceSetting(deviceSetting);
        observeViewModel();
    }

    @Override
    public void onChanged(int key, int eventType, Object eventData) {
        if (eventData != null) {
            if (key == R.id.selectionCheckbox) {
                productAdapter.toggleSelection((ProductListOSModel) eventData);
                if (productAdapter != null) {
                    if (productAdapter.getSelectedKeys().isEmpty() && productAdapter.getSelectedProducts().isEmpty()) {
                        settingsLayout.setVisibility(View.VISIBLE);
                        selectionActionLayout.setVisibility(View.GONE);
                        productAdapter.setSelectionMode(false);
                        productAdapter.exitSelectionMode();
                        if (actionMode != null) {

                            actionMode.finish();
                        }

                    } else {
                        selectionActionLayout.setVisibility(View.VISIBLE);
                        if (actionMode == null) { // Check if it's null before starting a new one
                            actionMode = startSupportActionMode(new ActionModeCallback(OnlineStoreProductListActivity.this)); // Pass the interface
                            MenuItem menuItem = actionMode.getMenu().findItem(R.id.action_add);
                            MenuItem viewMenuItem = actionMode.getMenu().findItem(R.id.action_view);
                            menuItem.setVisible(false);
                            viewMenuItem.setVisible(false);

                        }
                        updateActionMode(actionMode);
                    }
                }
            }
        }
    }

    @Override
    public void onUpdated(int key, int eventType, Object eventData) {

    }

    @Override
    public void onSelectionCleared() {
        if (actionMode != null) {
            actionMode = null;
        }
        productAdapter.exitSelectionMode();

        selectionActionLayout.setVisibility(View.GONE);
        settingsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActionItemSelected(int actionId) {
        if (actionId == R.id.action_select_all) {
            try {

                if (actionMode != null) {
                    MenuItem selectAllMenuItem = actionMode.getMenu().findItem(R.id.action_select_all);
                    CharSequence title = selectAllMenuItem.getTitle();
                    if (title.toString().equalsIgnoreCase(getString(R.string.select_all_problems_solver))) {

                        selectAllMenuItem.setTitle(R.string.de_select_all);
                        productAdapter.selectAll();
                        updateActionMode(actionMode);

                    } else {
                        productAdapter.clearSelection();
                        selectionActionLayout.setVisibility(View.GONE);
                        productAdapter.setSelectionMode(false);
                        settingsLayout.setVisibility(View.VISIBLE);
                        productAdapter.exitSelectionMode();
                        if (actionMode != null) {
                            actionMode.finish();
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Puts the product under productListOSModel, the key OnlineStoreProductActivity reads in
     * onCreate.
     */
    private void openProductEditor(ProductListOSModel product) {
        Intent intent = new Intent(this, OnlineStoreProductActivity.class);
        intent.putExtra("productListOSModel", product);
        productEditLauncher.launch(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private ProgressBar progressBar;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.settingsLineCard) {
            // Settings opens only while the progress bar is hidden, so never during a delete.
            if (progressBar.getVisibility() == View.GONE) {
                Intent intent = new Intent(OnlineStoreProductListActivity.this, OnlineStoreProductSettingActivity.class);
                settingsLauncher.launch(intent);
            }
        } else if (view.getId() == R.id.selectAll) {
            // Entering selection mode raises the loading flag, which onRefreshRequested turns into
            // selectAll; leaving calls markComplete, which onSelectionReset observes.
            if (selectionMode) {
                selectionMode = false;
                selectAllLabel.setText(getResources().getString(R.string.select_all_problems_solver));
                productViewModel.markComplete();

            } else {
                selectAllLabel.setText(getResources().getString(R.string.de_select_all));
                selectionMode = true;
                productViewModel.setLoading(true);
            }
        } else if (view.getId() == R.id.selectionActionLayout) {
            // The selected list is taken before the action mode finishes, and the list and empty
            // views are hidden behind the progress bar while deleting.
            List<ProductListOSModel> selectedProducts = productAdapter.getSelectedProducts();
            if (actionMode != null) {
                actionMode.finish();
            }
            productRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // A fresh single-thread executor is created for each delete and shut down from inside
            // its own task once the loop ends.
            ExecutorService executor = Executors.newSingleThreadExecutor();

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    for (ProductListOSModel product : selectedProducts) {
                        // Only products whose isCheck is 1 are deleted.
                        if (product.isCheck() == 1) {
                            productViewModel.deleteProduct(product);
                        }
                    }
                    selectedProducts.clear();
                    executor.shutdownNow();
                    runOnUiThread(this::finishLoading);
                }

                // Back on the UI thread, this hides the progress bar, restores the settings row
                // and reloads products, so showProductList can show the recycler again.
                private void finishLoading() {
                    progressBar.setVisibility(View.GONE);
                    selectionActionLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.VISIBLE);
                    productViewModel.loadFilteredProducts();
                }
            });
        }
    }
}
