/*
 * Shows a client's sales as a list from which a sales return can be started.
 * SalesReturnViewModel's LiveData delivers rows to setSalesList. displaySales then sorts them,
 * rewrites each organisation name, hands them to SalesClientAdapter and chooses between the list
 * and the empty view. refreshList then redraws or reapplies the search filter and hides the
 * loading skeleton. Tapping a row (onUpdated) opens a return screen for that one sale, while
 * selecting invoiced rows (onChanged) starts an action mode whose action item, or filterIcon,
 * sends the selected invoice keys to ReturnProductListActivity. currentSort is shared by the sort
 * menu, displaySales and the adapter's grouping.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.SalesReturnViewModel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;

import app.adapters.SalesClientAdapter;
import app.listeners.ValueCallback2;
import selection.SelectionActionCallback;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class SaleReturnInvoiceActivity extends EdgeToEdgeActivity implements SelectionActionCallback.SelectionListener, ValueCallback2, View.OnClickListener {

    Toolbar toolbar;
    RecyclerView recyclerView;
    LinearLayout emptyContainer;
    ConstraintLayout allListData;
    TextView filterIcon;
    private SearchView searchView;
    private SkeletonScreen dialog;
    SalesReturnViewModel salesReturnViewModel;
    private SalesClientAdapter adapter;
    private DeviceSettingEntity deviceSettingEntity;
    private MenuItem sortByDate, sortByAmount, sortByName, sortByBalanceDue, commentsMenu;
    /**
     * Latest list delivered by the view model; it is passed to sortClients again when the sort
     * changes, checked before search filtering, and read for the client key of a multi-invoice
     * return.
     */
    private List<SalesClientEntity> salesList = new ArrayList<>();
    /**
     * Sort code shared with the view model and adapter: 0 name, 1 amount, 2 date, 4 balance due,
     * as mapped in onOptionsItemSelected and updateFilterMenu.
     */
    private int currentSort = 0;
    /**
     * Non-null only while a selection is in progress; set in onChanged when the first row is
     * selected and cleared in OnSelectionEnded.
     */
    private ActionMode actionMode;
    private int thisMode = 111;
    /**
     * Stays empty unless the intent carries clientAccountUniqueKey; while it is empty, onResume
     * does not reload the list.
     */
    String clientAccountKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_return_invoice);
        generateIds();
        setUpListeners();
        setUpToolbar();
        this.deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        salesReturnViewModel = new ViewModelProvider(this).get(SalesReturnViewModel.class);
        if (getIntent().hasExtra("clientAccountUniqueKey")) {
            clientAccountKey = getIntent().getStringExtra("clientAccountUniqueKey");
            // The search starts before the adapter exists; its results reach the screen only
            // through the observer registered at the end of onCreate.
            salesReturnViewModel.searchClients(clientAccountKey);
        }
        setUpRecyclerView();
        // The observer is registered after setUpRecyclerView, so by the time displaySales runs the
        // adapter and skeleton are in place.
        salesReturnViewModel.getSalesClients().observe(this, this::setSalesList);
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        emptyContainer = findViewById(R.id.emptyContainer);
        allListData = findViewById(R.id.listWithData);
        filterIcon = findViewById(R.id.filterIcon);
    }

    private void setUpListeners() {
        filterIcon.setOnClickListener(this);
    }

    private void setSalesList(List<SalesClientEntity> salesClientEntities) {
        // The list is kept for later re-sorting and for the client key of a multi-invoice return
        // before it is shown.
        salesList = salesClientEntities;
        displaySales(salesClientEntities);
    }

    private void navigateBack(View v) {
        onBackPressed();
    }

    private void refreshList() {
        adapter.setGroupingMode(currentSort);
        // When the search view is missing or collapsed the adapter just redraws; when it is
        // expanded the current query is lowercased, trimmed and run through the adapter filter
        // again, so a re-sort or new data keeps the typed search applied.
        if (adapter != null && salesList != null && !(searchView != null && !searchView.isIconified())) {
            adapter.notifyDataSetChanged();
        } else if (adapter != null && salesList != null) {
            adapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
        }
        // Hides the skeleton bound in setUpRecyclerView once data has been shown; later calls hide
        // it again.
        if (dialog != null) {
            dialog.hide();
        }
    }

    private void displaySales(List<SalesClientEntity> clients) {
        // Sort by the current mode before the list is shown
        salesReturnViewModel.sortClients(clients, currentSort);
        int size = clients.size();
        // Each organisation name is replaced by the result of Utils.getAccountName on the entities
        // themselves, so the adapter and later sorts see the converted text.
        for (int i = 0; i < size; i++) {
            clients.get(i).setOrgName(Utils.getAccountName(this, clients.get(i).getOrgName()));
        }
        adapter.setEntities(clients);
        // An empty list shows emptyContainer instead of the list area; refreshList still runs
        // afterwards so the skeleton is hidden either way.
        if (clients.size() > 0) {
            emptyContainer.setVisibility(View.GONE);
            allListData.setVisibility(View.VISIBLE);
        } else {
            allListData.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
        }
        refreshList();
    }

    // Shows the balance-due option only with payment tracking and checks the item of the current sort
    private void updateFilterMenu() {
        if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            sortByBalanceDue.setVisible(true);
        } else {
            sortByBalanceDue.setVisible(false);
        }
        // Codes other than 1, 2 or 4 fall to the name item, so the initial code 0 checks sort by
        // name.
        switch (currentSort) {
            case 1:
                sortByAmount.setChecked(true);
                break;
            case 2:
                sortByDate.setChecked(true);
                break;
            case 4:
                sortByBalanceDue.setChecked(true);
                break;
            default:
                sortByName.setChecked(true);
                break;
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::navigateBack);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(getString(R.string.sales_return));
    }

    private void setUpRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new SalesClientAdapter(this, this);
        adapter.setDeviceSetting(deviceSettingEntity);
        recyclerView.setAdapter(adapter);
        adapter.setShowComments(FilterSharedPreference.getIsShowCommentsInList(this));
        // The list area is shown up front so the skeleton placeholder is visible until
        // displaySales decides between the list and the empty view.
        emptyContainer.setVisibility(View.GONE);
        allListData.setVisibility(View.VISIBLE);
        // Placeholder rows from dialog_loading_for_text are shown over the list until refreshList
        // calls dialog.hide().
        dialog = Skeleton.bind(recyclerView).adapter(adapter).duration(600).color(R.color.colorIconTintLight).load(R.layout.dialog_loading_for_text).show();
    }

    private void updateActionModeTitle(ActionMode mode) {
        if (mode != null) {
            // For example, three selected rows give the title "3 selected"; the select-all item
            // switches to the deselect label when the adapter reports every row selected.
            mode.setTitle(adapter.getSelectedCount() + " selected");
            if (adapter.isAllSelected()) {
                mode.getMenu().findItem(R.id.selectAll).setTitle(R.string.deselectAll);
            } else {
                mode.getMenu().findItem(R.id.selectAll).setTitle(R.string.selectAll);
            }
        }
    }

    @Override
    public void OnSelectionEnded() {
        // filterIcon serves as the return button during a selection, so it is hidden as soon as
        // the action mode ends.
        if (actionMode != null) {
            actionMode = null;
            filterIcon.setVisibility(View.GONE);
        }
        adapter.clearSelection();
    }

    @Override
    public void onActionItemClicked(int itemId) {
        // Despite the menuDelete id, this path removes nothing here: it opens
        // ReturnProductListActivity with returnType 1002 and the keys of the selected invoices.
        if (itemId == R.id.menuDelete) {
            HashSet<String> selected = adapter.getSelectedKeys();
            if (Utils.isObjNotNull(selected) && !selected.isEmpty()) {
                ArrayList<String> selectedList = new ArrayList<>(selected);
                String clientKey = "";
                // The client key comes from the first row of the loaded list, not from the
                // selected rows; with an empty list an empty key is sent.
                if (salesList != null && !salesList.isEmpty()) {
                    clientKey = salesList.get(0).getUniqueKeyFKClient();
                }
                Intent intent = new Intent(SaleReturnInvoiceActivity.this, ReturnProductListActivity.class);
                intent.putExtra("returnType", 1002);
                intent.putStringArrayListExtra("selectedInvoiceIds", selectedList);
                intent.putExtra("clientUniqueKey", clientKey);
                startActivity(intent);
            } else {
                Utils.showToastMsg(this, getString(R.string.ItemsNotSelected));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // filterIcon is the only view given this listener, so clicking it runs the same path as
        // the action mode's menuDelete item.
        onActionItemClicked(R.id.menuDelete);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sales_invoice_list, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering is skipped while no data has loaded; the query is lowercased and
                // trimmed the same way refreshList does.
                if (!salesList.isEmpty()) {
                    adapter.getFilter().filter(newText.toLowerCase().trim());
                }
                return false;
            }
        });
        sortByDate = menu.findItem(R.id.sort_by_date);
        sortByBalanceDue = menu.findItem(R.id.sort_by_amount_balance_due);
        sortByAmount = menu.findItem(R.id.sort_by_amount);
        sortByName = menu.findItem(R.id.sort_by_name);
        commentsMenu = menu.findItem(R.id.showComments);
        // The title follows the adapter's comment state, which setUpRecyclerView seeded from
        // FilterSharedPreference.
        if (adapter.isShowComments()) {
            commentsMenu.setTitle(R.string.removeComment);
        } else {
            commentsMenu.setTitle(R.string.showComment);
        }
        menu.findItem(R.id.menuCSV).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        updateFilterMenu();
        switch (item.getItemId()) {
            case R.id.sort_by_name:
                currentSort = 0;
                // Each sort case stores the code, re-sorts the loaded list through the view model
                // and refreshes; data delivered later uses the same order because displaySales
                // reads currentSort.
                salesReturnViewModel.sortClients(salesList, currentSort);
                refreshList();
                break;
            case R.id.sort_by_date:
                currentSort = 2;
                salesReturnViewModel.sortClients(salesList, currentSort);
                refreshList();
                break;
            case R.id.sort_by_amount:
                currentSort = 1;
                salesReturnViewModel.sortClients(salesList, currentSort);
                refreshList();
                break;
            case R.id.sort_by_amount_balance_due:
                currentSort = 4;
                salesReturnViewModel.sortClients(salesList, currentSort);
                refreshList();
                break;
            case R.id.showComments:
                adapter.toggleShowComments();
                if (commentsMenu != null) {
                    if (adapter.isShowComments()) {
                        commentsMenu.setTitle(R.string.removeComment);
                    } else {
                        commentsMenu.setTitle(R.string.showComment);
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onChanged(int key, int position, Object object) {
        if (object != null) {
            switch (key) {
                // actionModeGone only refreshes the title and select-all label after the adapter
                // has changed the selection.
                case R.id.actionModeGone:
                    updateActionModeTitle(actionMode);
                    break;
                case R.id.creditListLayout:
                    SalesClientEntity entityChanged = (SalesClientEntity) object;
                    // Only rows with a generated invoice can be selected; the first selected row
                    // starts the action mode and shows filterIcon, and later rows just toggle and
                    // update the title.
                    if (entityChanged.isInvoiceGenerated()) {
                        adapter.toggleSelection(entityChanged);
                        if (actionMode == null) {
                            actionMode = startSupportActionMode(new SelectionActionCallback(this));
                            filterIcon.setVisibility(View.VISIBLE);
                        }
                        updateActionModeTitle(actionMode);
                    } else {
                        Utils.showToastMsg(this, getString(R.string.noInvoiceAvailable));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a client-specific screen searches twice on
        // start; each later resume ends any selection and reloads the list.
        if (!clientAccountKey.isEmpty()) {
            if (actionMode != null) {
                actionMode.finish();
            }
            adapter.clearSelection();
            salesReturnViewModel.searchClients(clientAccountKey);
        }
    }

    @Override
    public void onUpdated(int key, int position, Object object) {
        if (object != null) {
            SalesClientEntity salesClientEntity = (SalesClientEntity) object;
            // Invoiced sales open ReturnProductListActivity for that single invoice in the same
            // shape as the multi-select path; sales without an invoice open SalesReturnActivity by
            // amount, passing the row's amount as remainingAmountToReturn.
            if (salesClientEntity.isInvoiceGenerated()) {
                ArrayList<String> salesIdList = new ArrayList<>();
                salesIdList.add(salesClientEntity.getUniqueKeySales());
                Intent intent = new Intent(SaleReturnInvoiceActivity.this, ReturnProductListActivity.class);
                intent.putExtra("returnType", 1002);
                intent.putStringArrayListExtra("selectedInvoiceIds", salesIdList);
                intent.putExtra("clientUniqueKey", salesClientEntity.getUniqueKeyFKClient());
                startActivity(intent);
            } else {
                Intent intent = new Intent(SaleReturnInvoiceActivity.this, SalesReturnActivity.class);
                intent.putExtra("clientUniqueKey", salesClientEntity.getUniqueKeyFKClient());
                intent.putExtra("uniqueKeySale", salesClientEntity.getUniqueKeySales());
                intent.putExtra("remainingAmountToReturn", salesClientEntity.getAmount());
                intent.putExtra("invoiceByAmount", true);
                startActivity(intent);
            }
        }
    }
}
