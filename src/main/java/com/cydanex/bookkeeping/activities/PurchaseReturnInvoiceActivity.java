/*
 * Lists the purchase invoices of one client account so the user can pick invoices to return. The
 * account key comes from the launching intent and is passed to PurchaseReturnViewModel, which
 * loads purchases asynchronously and publishes them through LiveData. Each delivery is sorted by
 * the current filter type, its account names are localized, it is bound to PurchaseListAdapter and
 * re-filtered by any open search. Row callbacks arrive through ValueCallback2: a checkbox tap
 * starts a support action mode for multi-select, and a row tap opens the matching return screen.
 * Returning to the screen finishes any selection and reloads the list.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;

import app.adapters.PurchaseListAdapter;
import app.listeners.ValueCallback2;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import selection.SelectionActionCallback;
import app.viewmodel.PurchaseReturnViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the action-mode selection listener, the adapter's row callback target and the click
 * handler for the bottom return bar.
 */
public class PurchaseReturnInvoiceActivity extends EdgeToEdgeActivity implements SelectionActionCallback.SelectionListener, ValueCallback2, View.OnClickListener {

    Toolbar toolbar;
    RecyclerView recyclerView;
    LinearLayout emptyView;
    ConstraintLayout contentLayout;
    TextView bottomActionView;

    private MenuItem fourthFilterItem, secondFilterItem, firstFilterItem, allFilterItem;

    private PurchaseListAdapter adapter;
    private MenuItem toggleSelectAllItem;
    private SkeletonScreen listHelper;
    /**
     * Last list delivered by the view model, kept so menu sorting and the return action can work
     * on it without reloading.
     */
    private List<PurchaseClientEntity> clients = new ArrayList<>();
    private DeviceSettingEntity deviceSetting;
    /**
     * Non-null only while multi-select is active, so it doubles as the "selection mode on" flag
     * for the bottom bar.
     */
    private ActionMode actionMode;
    PurchaseReturnViewModel viewModel;
    // Sort order: 0 all, 1 recent, 2 alphabetical, 4 payment
    private int filterType = 0;
    private SearchView searchView;
    private int reportId = 111;
    /**
     * Stays empty when the intent carries no account key, and onResume then skips reloading.
     */
    private String clientAccountKey = "";

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        contentLayout = findViewById(R.id.pay_layout);
        bottomActionView = findViewById(R.id.bottomActionView);
    }

    private void setUpClickListeners() {
        bottomActionView.setOnClickListener(this);
    }

    /**
     * Keeps the delivered list as the activity's working copy before binding it, so later sorts
     * and searches act on the same entries the adapter shows.
     */
    private void onClientsLoaded(List<PurchaseClientEntity> clients) {
        this.clients = clients;
        bindClients(clients);
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    /**
     * The payment filter only makes sense when invoice payment tracking is switched on (value 1),
     * so it is hidden otherwise; the checked item then mirrors filterType, with unknown values
     * falling back to "all".
     */
    private void updateFilterMenu() {
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
            fourthFilterItem.setVisible(true);
        } else {
            fourthFilterItem.setVisible(false);
        }
        switch (filterType) {
            case 1:
                firstFilterItem.setChecked(true);
                break;
            case 4:
                fourthFilterItem.setChecked(true);
                break;
            case 2:
                secondFilterItem.setChecked(true);
                break;
            case 0:
            default:
                allFilterItem.setChecked(true);
                break;
        }
    }

    @Override
    public void OnSelectionEnded() {
        // Hides the bottom bar only if a mode was active, then always clears the adapter's
        // selection so row checkboxes reset.
        if (actionMode != null) {
            actionMode = null;
            bottomActionView.setVisibility(View.GONE);
        }
        adapter.exitSelectionMode();
    }

    @Override
    public void onActionItemClicked(int id) {
        // Hands every selected invoice key to the product-return screen in one intent; return type
        // 1001 is the same value the single-invoice path in onUpdated sends.
        if (id == R.id.action_return) {
            HashSet set = adapter.getSelectedKeys();
            // Guards against both a null set and an empty selection, showing a toast instead of
            // opening an empty return screen.
            if (!Utils.isObjNotNull(set) || set.isEmpty()) {
                Utils.showToastMsg(PurchaseReturnInvoiceActivity.this, getString(R.string.please_select_invoice));
                return;
            }
            ArrayList<String> list = new ArrayList(set);
            // The client key is read from the first loaded entry, because every entry on this
            // screen belongs to the one account passed in the intent.
            String clientUniqueKey = (clients != null && !clients.isEmpty()) ? clients.get(0).getUniqueKeyFKClient() : "";
            Intent intent = new Intent(this, ReturnProductListActivity.class);
            intent.putExtra("returnType", 1001);
            intent.putStringArrayListExtra("selectedInvoiceIds", list);
            intent.putExtra("clientUniqueKey", clientUniqueKey);
            startActivity(intent);

        }
    }

    @Override
    public void onClick(View view) {
        // The bottom bar has no action of its own; it runs the same path as the action-mode return
        // item.
        onActionItemClicked(R.id.action_return);
    }


    @Override
    public void onChanged(int tag, int position, Object data) {
        // Both tags expect the row entity as data, so a null payload is ignored.
        if (data == null) return;
        switch (tag) {
            case R.id.lyt_checkbox:
                PurchaseClientEntity clientPhone = (PurchaseClientEntity) data;
                // Only invoices that have been generated can be selected; the first valid tap
                // starts the action mode and shows the bottom bar, later taps just toggle and
                // refresh the title.
                if (clientPhone.isInvoiceGenerated()) {
                    adapter.toggleSelection(clientPhone);
                    if (actionMode == null) {
                        actionMode = startSupportActionMode(new SelectionActionCallback(this));
                        bottomActionView.setVisibility(View.VISIBLE);
                    }
                    updateActionModeTitle(actionMode);
                } else {
                    Utils.showToastMsg(PurchaseReturnInvoiceActivity.this, getString(R.string.payment_not_added_to_invoice_cannot_select_checkbox));
                }
                break;
            // The adapter has already changed the check state, so only the "N selected" title and
            // the select-all label need updating.
            case R.id.checkImageCheckedState:
                updateActionModeTitle(actionMode);
                break;

        }
    }

    @Override
    public void onUpdated(int tag, int position, Object data) {
        // A plain row tap: generated invoices go straight to product return with that single
        // invoice key; other entries open the amount-based return screen with their amount as the
        // most that can still be returned.
        if (data == null) return;
        PurchaseClientEntity clientPhone = (PurchaseClientEntity) data;
        if (clientPhone.isInvoiceGenerated()) {
            ArrayList<String> invoiceIds = new ArrayList<>();
            invoiceIds.add(clientPhone.getUniqueKeyPurchase());
            Intent intent = new Intent(this, ReturnProductListActivity.class);
            intent.putExtra("returnType", 1001);
            intent.putStringArrayListExtra("selectedInvoiceIds", invoiceIds);
            intent.putExtra("clientUniqueKey", clientPhone.getUniqueKeyFKClient());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PurchaseReturnActivity.class);
            intent.putExtra("clientUniqueKey", clientPhone.getUniqueKeyFKClient());
            intent.putExtra("uniqueKeyPurchase", clientPhone.getUniqueKeyPurchase());
            intent.putExtra("remainingAmountToReturn", clientPhone.getAmount());
            intent.putExtra("invoiceByAmount", true);
            startActivity(intent);
        }
    }

    /**
     * The view model sorts before the names are rewritten, and each entry's org name is replaced
     * in place by Utils.getAccountName, so the adapter receives display-ready names.
     */
    private void bindClients(List<PurchaseClientEntity> clients) {
        viewModel.sortClients(clients, filterType);
        for (int i = 0, size = clients.size(); i < size; i++) {
            clients.get(i).setOrgName(Utils.getAccountName(this, clients.get(i).getOrgName()));
        }
        adapter.setEntries(clients);
        // An empty list swaps the content area for the empty view; any entry swaps them back.
        if (clients.size() > 0) {
            emptyView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        refreshList();
    }

    /**
     * Passes filterType to the adapter as its group mode, then re-applies the live query
     * (lowercased and trimmed, as in the search listener) when the search view is expanded, so a
     * re-sort or reload does not undo an active search.
     */
    private void refreshList() {
        adapter.setGroupMode(this.filterType);
        if (adapter != null && clients != null) {
            if (searchView != null && !searchView.isIconified())
                adapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            else
                adapter.notifyDataSetChanged();
        }
        // Hides the shimmer placeholder that setUpRecyclerView showed, which is what takes the
        // loading state off the screen after the first delivery.
        if (listHelper != null)
            listHelper.hide();
    }


    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigateBack(view));
        // Tints the back arrow white; requireNonNull throws if the toolbar has no navigation icon
        // after setDisplayHomeAsUpEnabled.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(getString(R.string.return_invoice));
    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PurchaseListAdapter(this, this);
        // deviceSetting must be read before this call, which is why onCreate fetches it before
        // setting up the list.
        adapter.setSettings(deviceSetting);
        recyclerView.setAdapter(adapter);
        adapter.setShowComments(FilterSharedPreference.getIsShowCommentsInList(PurchaseReturnInvoiceActivity.this));
        emptyView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // Shows ten shimmering placeholder rows (20-degree angle, 600 ms sweep) over the list
        // until refreshList hides them.
        listHelper = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(true).angle(20).duration(600)
                .count(10)
                .color(R.color.colorPrimary)
                .load(R.layout.lyt_shimmer2)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_return_invoice);
        generateIds();
        setUpClickListeners();
        setUpToolbar();
        // The device settings drive both the adapter and the payment filter's visibility in
        // updateFilterMenu.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel = new ViewModelProvider(this).get(PurchaseReturnViewModel.class);

        // Without this extra nothing is loaded here and onResume skips reloading, so the list
        // stays in its placeholder state.
        if (getIntent().hasExtra("clientAccountUniqueKey")) {
            clientAccountKey = getIntent().getStringExtra("clientAccountUniqueKey");
            viewModel.loadClientPurchasesAsync(clientAccountKey);
        }
        setUpRecyclerView();
        // Observing only after setUpRecyclerView ensures the adapter exists when the first value
        // is delivered.
        viewModel.getClientListLiveData().observe(this, clients -> onClientsLoaded(clients));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_client, menu);
        // Get the SearchView and filter the list as the query changes
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing before any data has arrived does nothing; returning false leaves the
                // SearchView's default handling in place.
                if (!clients.isEmpty())
                    adapter.getFilter().filter(newText.toLowerCase().trim());
                return false;
            }
        });
        // menu item filter for sorting list
        secondFilterItem = menu.findItem(R.id.filter_alphabetical);
        fourthFilterItem = menu.findItem(R.id.filter_payment);
        firstFilterItem = menu.findItem(R.id.filter_recent);
        allFilterItem = menu.findItem(R.id.filter_all);
        // select all client checkbox
        toggleSelectAllItem = menu.findItem(R.id.toggle_select_all);
        // Sets the select-all title from the adapter's current state so it stays correct when the
        // menu is rebuilt.
        if (adapter.isAllSelected()) {
            toggleSelectAllItem.setTitle(R.string.unselect_all);
        } else {
            toggleSelectAllItem.setTitle(R.string.select_all);
        }
        menu.findItem(R.id.menu_delete).setVisible(false);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter visibility and checked item are refreshed from the current filterType before
        // the tapped item changes it.
        updateFilterMenu();
        switch (item.getItemId()) {
            // Each filter branch stores its code from the sort-order comment, passes the held list
            // to the view model's sortClients, and refreshes the adapter without reloading from
            // the database.
            case R.id.filter_alphabetical:
                filterType = 2;
                viewModel.sortClients(clients, filterType);
                refreshList();
                break;
            case R.id.filter_payment:
                filterType = 4;
                viewModel.sortClients(clients, filterType);
                refreshList();
                break;
            case R.id.filter_recent:
                filterType = 1;
                viewModel.sortClients(clients, filterType);
                refreshList();
                break;
            case R.id.filter_all:
                filterType = 0;
                viewModel.sortClients(clients, filterType);
                refreshList();
                break;
            case R.id.toggle_select_all:
                // Flips between selecting every row and none, then relabels the menu item to offer
                // the opposite action.
                adapter.toggleSelectAll();
                if (toggleSelectAllItem != null) {
                    if (adapter.isAllSelected()) {
                        toggleSelectAllItem.setTitle(R.string.unselect_all);
                    } else {
                        toggleSelectAllItem.setTitle(R.string.select_all);
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With three rows checked the title reads "3 selected"; the action-mode item with id delete is
     * relabelled to the delete label once all rows are selected, and to the select-all label
     * otherwise.
     */
    private void updateActionModeTitle(ActionMode mode) {
        if (mode != null) {
            mode.setTitle(adapter.getSelectedCount() + " selected");
            if (adapter.isAllSelected()) {
                mode.getMenu().findItem(R.id.delete).setTitle(R.string.delete_label);
            } else {
                mode.getMenu().findItem(R.id.delete).setTitle(R.string.select_all_label);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes any open action mode and clears the selection before reloading, so selections
        // made before leaving for a return screen are dropped with the new data.
        if (!clientAccountKey.isEmpty()) {
            if (actionMode != null) {
                actionMode.finish();
            }
            adapter.exitSelectionMode();
            viewModel.loadClientPurchasesAsync(clientAccountKey);
        }
    }
}
