/*
 * Lists capital transactions for the current organisation within a chosen date range, and lets the
 * user search, sort, multi-select, delete, edit and export them. A GlobalFilterFragment pushes a
 * DateRange into dateRangeLiveData. switchMap turns that range into a Room LiveData query, and
 * each result goes through displayTransactions, which resolves account names, feeds the adapter
 * and reapplies sorting and any open search. Row events arrive through the ValueCallback2 methods.
 * A row tap starts a MultiSelectActionMode, whose menu clicks return through actionModeMenuClick
 * and whose end returns through cancelActionMode. ExportDataFragment gets its data from
 * getSavedState, which builds it from whatever the adapter currently holds.
 */
package com.cydanex.bookkeeping.activities;

import app.adapters.CapitalTransactionAdapter;
import com.cydanex.bookkeeping.widgits.MultiSelectActionMode;
import app.dialogs.MessageDialogFragment;
import app.listeners.BundleProvider;
import app.listeners.LifecycleListener;
import app.listeners.ValueCallback2;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.viewmodel.CapitalTransactionViewModel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The adapter, the view model, the action mode and both fragments are all given this activity as
 * their callback, so the interface methods below are their entry points.
 */
public class CapitalTransactionListActivity extends EdgeToEdgeActivity implements ValueCallback2
        , LifecycleListener, MultiSelectActionMode.MultiSelectActionModeOnClickListener,
        BundleProvider, GlobalFilterFragment.FilterChangeListener {

    // ========== VIEWS ==========
    Toolbar toolbar;
    RecyclerView transactionList;
    FloatingActionButton addButton;
    LinearLayout emptyView, bottomPanel;
    FragmentContainerView filterContainer;

    // ========== CORE ==========
    private DeviceSettingEntity deviceSetting;
    /**
     * Created in setUpAdapter. It holds the full list from setAllTransactions and applies grouping
     * and search filtering to what the RecyclerView shows. It is also the source for selection and
     * export.
     */
    private CapitalTransactionAdapter adapter;
    private CapitalTransactionViewModel viewModel;
    private ActionMode actionMode;
    /**
     * Holds the latest query result after account-name resolution. It is null until the first
     * emission, and applyFilterAndSort and the search listener skip adapter work while it is null.
     */
    private List<CapitalTransactionListModel> transactions;
    private SearchView searchView;
    /**
     * selectAllItem holds the actionShowComments menu item, whose title switches between hide
     * comment and see comment.
     */
    private MenuItem sortDefaultItem, sortAlternateItem, selectAllItem;
    /**
     * A shimmer placeholder bound over transactionList in onCreate. It is shown again on each
     * filter change and hidden when applyFilterAndSort runs.
     */
    private SkeletonScreen loadingIndicator;
    AccountingAppDatabase database;

    // ========== FILTER ==========
    MutableLiveData<DateRange> dateRangeLiveData = new MutableLiveData<>();
    /**
     * The export subtitle text, replaced by the period string from each filter change.
     */
    String reportPeriod = "All Time";
    /**
     * 0 selects the default sort and 1 the alternate. The value is read from and saved to the
     * sort_capital_transaction preference, and it is passed to the adapter as its group mode.
     */
    private int sortOrder = 0;

    /**
     * Cached between export requests so repeated calls refill the same Bundle. It is reset to null
     * when there is nothing to export.
     */
    private Bundle exportBundle;


    /**
     * Called for every emission of the Room query. fillAccountNames runs first. Then each of the
     * four account fields that is non-null is replaced with the result of Utils.getAccountName, so
     * the adapter receives display names. The adapter then gets the new list, and
     * applyFilterAndSort reapplies grouping and the open search query and hides the shimmer.
     */
    private void displayTransactions(List<CapitalTransactionListModel> list) {

        transactions = viewModel.fillAccountNames(list, deviceSetting);
        int size = transactions.size();
        for (int i = 0; i < size; i++) {

            if (Utils.isObjNotNull(transactions.get(i).getAccountCr()))
                transactions.get(i).setAccountCr(Utils.getAccountName(this, transactions.get(i).getAccountCr()));

            if (Utils.isObjNotNull(transactions.get(i).getAccountDr()))
                transactions.get(i).setAccountDr(Utils.getAccountName(this, transactions.get(i).getAccountDr()));

            if (Utils.isObjNotNull(transactions.get(i).getNameOfAccountOne()))
                transactions.get(i).setNameOfAccountOne(Utils.getAccountName(this, transactions.get(i).getNameOfAccountOne()));

            if (Utils.isObjNotNull(transactions.get(i).getAccountNameTwo()))
                transactions.get(i).setAccountNameTwo(Utils.getAccountName(this, transactions.get(i).getAccountNameTwo()));
        }
        viewModel.sortTransactions(list, sortOrder);
        // Visibility follows the unfiltered size, so 0 rows shows emptyView. A search that matches
        // nothing still leaves the list view visible.
        if (transactions.size() > 0) {
            emptyView.setVisibility(View.GONE);
            transactionList.setVisibility(View.VISIBLE);
        } else {
            transactionList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setAllTransactions(transactions);
        applyFilterAndSort();
    }


    /**
     * Refreshes the contextual bar after each selection change. The edit action stays hidden and
     * the title shows the count, so two picked rows give "2 selected". The select-all item reads
     * deselect all only when the adapter reports every row selected. Does nothing while no action
     * mode exists.
     */
    private void updateActionModeTitle(ActionMode actionMode) {
        if (actionMode != null) {
            Menu menu = actionMode.getMenu();
            menu.findItem(R.id.actionEdit).setVisible(false);
            actionMode.setTitle(adapter.getSelectedCount() + " selected");
            if (adapter.isAllSelected())
                menu.findItem(R.id.actionSelectAll).setTitle(R.string.deselect_all);
            else menu.findItem(R.id.actionSelectAll).setTitle(R.string.select_all);
        }
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        transactionList = findViewById(R.id.transactionList);
        addButton = findViewById(R.id.addButton);
        emptyView = findViewById(R.id.emptyView);
        bottomPanel = findViewById(R.id.bottomPanel);
        filterContainer = findViewById(R.id.dataContainer);
    }

    /**
     * switchMap swaps the observed DAO LiveData each time a new DateRange is set, so only the
     * latest range's query keeps delivering to displayTransactions.
     */
    private LiveData<List<CapitalTransactionListModel>> createTransactionsLiveData() {
        return Transformations.switchMap(dateRangeLiveData, dateRange -> loadTransactions(dateRange));
    }


    /**
     * Formats both ends of the range with DateUtil for the DAO query and scopes the query to the
     * organisation_id preference, using 0 when none is saved. As a side effect, each call also
     * writes the raw start and end dates into the static fields of
     * CapitalAccountTransactionActivity.
     */
    private LiveData loadTransactions(DateRange dateRange) {
        String fromDate = DateUtil.getDateString(dateRange.getStart());
        String toDate = DateUtil.getDateString(dateRange.getEnd());
        CapitalAccountTransactionActivity.startDate = dateRange.getStart();
        CapitalAccountTransactionActivity.endDate = dateRange.getEnd();
        long orgId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        return database.capitalTransactionDao().getAllCapitalTransactionListLiveData(orgId, fromDate, toDate);
    }

    /**
     * requireNonNull throws if the layout's toolbar yields no action bar or no navigation icon.
     * The icon is tinted with appIcon.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.appIcon), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(getString(R.string.transactions));
    }

    private void openTransactionTypes(View view) {
        Intent intent = new Intent(this, CapitalTransactionTypeActivity.class);
        startActivity(intent);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Persists sortOrder first, even before any data exists. Once both the adapter and the list
     * are set, it applies the grouping and then either reruns the filter with the open search
     * text, lower-cased and trimmed, or just refreshes the adapter. The shimmer is hidden in every
     * case.
     */
    private void applyFilterAndSort() {
        FilterSharedPreference.saveSortPreferences(this, "sort_capital_transaction", sortOrder);

        if (adapter != null && transactions != null) {
            adapter.setGroupMode(sortOrder);

            // isIconified false means the search field is expanded, so its current query must be
            // applied to the new data. A null searchView, before the menu exists, counts as
            // closed.
            boolean isSearchOpen = searchView != null && !searchView.isIconified();

            if (isSearchOpen)
                adapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            else
                adapter.notifyDataSetChanged();
        }

        if (loadingIndicator != null)
            loadingIndicator.hide();
    }


    /**
     * Shows a yes/cancel dialog, either for one row (isModel true, obj is a
     * CapitalTransactionListModel) or for a multi-selection (obj is the adapter's selected map).
     * Only a reply carrying the cancel_btn id acts. It passes the same object to saveTransaction
     * or saveTransactions and, for a multi-selection, also ends the action mode. Any other reply
     * changes nothing here.
     */
    private void askToDeleteTransaction(Object obj, boolean isModel) {
        MessageDialogFragment dialogFragment = new MessageDialogFragment();
        dialogFragment.showMessageWithCancel(this,
                this.getString(R.string.delete_transaction_title),
                this.getString(R.string.delete_transaction_msg), this.getString(R.string.lbl_yes), new ValueCallback2() {
                    @Override
                    public void onUpdated(int id, int userInput, Object message) {
                        if (id == R.id.cancel_btn) {
                            if (isModel) {
                                CapitalTransactionListModel model = (CapitalTransactionListModel) obj;
                                viewModel.saveTransaction(model);

                            } else {
                                HashMap<String, CapitalTransactionListModel> map = (HashMap<String, CapitalTransactionListModel>) obj;
                                viewModel.saveTransactions(map);
                                if (actionMode != null)
                                    actionMode.finish();
                            }
                        }
                    }
                });
        dialogFragment.show(getSupportFragmentManager(), "AskUserToDeleteTransaction");
    }

    /**
     * A sortOrder of 1 checks the alternate sort item, and any other value checks the default one.
     * The items must already exist from onCreateOptionsMenu.
     */
    private void syncSortMenu() {
        if (sortOrder != 1)
            sortDefaultItem.setChecked(true);
        else sortAlternateItem.setChecked(true);

    }

    /**
     * The adapter gets this activity as its callback and the device setting before it is attached.
     * The show-comments flag comes from FilterSharedPreference.
     */
    private void setUpAdapter() {
        adapter = new CapitalTransactionAdapter(this, this);
        adapter.setDeviceSetting(deviceSetting);
        transactionList.setAdapter(adapter);
        adapter.setShowComments(FilterSharedPreference.getIsShowCommentsInList(this));
    }


    /**
     * This activity is set as ExportDataFragment's export callback in onAttachFragment. Returns
     * null when the adapter has no rows.
     */
    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    @Override
    public void onSelect(int messageId) {
        Utils.showToastMsg(this, getString(messageId));
    }

    @Override
    public void onReset() {
        finish();
    }

    /**
     * Runs when the MultiSelectActionMode ends. It drops the reference so the next row tap starts
     * a new mode, leaves the adapter's selection mode, and shows the bottom panel and filter that
     * were hidden when selection began.
     */
    @Override
    public void cancelActionMode() {
        if (actionMode != null)
            actionMode = null;
        adapter.exitSelectionMode();
        bottomPanel.setVisibility(View.VISIBLE);
        filterContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void actionModeMenuClick(int actionId) {
        // For delete, the selected map goes to clearTransactions before the user is asked to
        // confirm. An empty selection only shows the please-select toast.
        if (actionId == R.id.action_delete) {
            HashMap<String, CapitalTransactionListModel> transactions = adapter.getSelectedModels();
            if (Utils.isObjNotNull(transactions)) {
                if (Utils.isObjNotNull(transactions) && !transactions.isEmpty()) {
                    viewModel.clearTransactions(transactions);
                    askToDeleteTransaction(transactions, false);
                } else {
                    Utils.showToastMsg(this, getString(R.string.please_select_entries));
                }
            }
        } else if (actionId == R.id.actionSelectAll) {
            // The select-all state is read from the item's current title. If the title still says
            // select all, recountSelection runs and the title flips to deselect all; otherwise the
            // selection is cleared. Either way the title then shows the new count.
            MenuItem item = actionMode.getMenu().findItem(R.id.actionSelectAll);
            boolean flag = item.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all));
            if (flag) {
                item.setTitle(R.string.deselect_all);
                adapter.recountSelection();
                actionMode.setTitle(adapter.getSelectedCount() + " selected");
            } else {
                item.setTitle(R.string.select_all);
                adapter.clearSelection();
                actionMode.setTitle(adapter.getSelectedCount() + " selected");
            }
        }
    }

    /**
     * Shows the shimmer, and setting the range triggers a new query through switchMap. The shimmer
     * stays until displayTransactions reaches applyFilterAndSort.
     */
    @Override
    public void onFilterChanged(DateRange range, String period) {
        loadingIndicator.show();
        dateRangeLiveData.setValue(range);
        reportPeriod = period;
    }

    /**
     * Connects each fragment to this activity as it attaches. The export fragment gets it as
     * BundleProvider, and the filter fragment gets it as FilterChangeListener, which is how date
     * ranges reach onFilterChanged.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ExportDataFragment exportFragment = (ExportDataFragment) fragment;
            exportFragment.setExportCallback(this);
        }
        if (fragment instanceof GlobalFilterFragment) {
            GlobalFilterFragment filterFragment = (GlobalFilterFragment) fragment;
            filterFragment.setFilterChangeListener(this);
        }
    }

    /**
     * The order of setup matters. Views are bound before the toolbar and adapter use them, and
     * sortOrder is read before any data arrives. The database and device setting are fetched
     * before the adapter and query need them. The LiveData is observed last, so
     * displayTransactions finds the adapter and views in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capital_transaction_list);
        generateIds();
        Utils.logInCrashlatics(getClass().getSimpleName());
        setUpToolbar();

        sortOrder = FilterSharedPreference.getSortPreferences(this, "sort_capital_transaction");
        viewModel = new ViewModelProvider(this).get(CapitalTransactionViewModel.class);
        viewModel.setListener(this);
        viewModel.setContext(this);
        database = AccountingAppDatabase.getInstance(this);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        if (deviceSetting == null)
            finish();

        setUpAdapter();
        addButton.setOnClickListener(this::openTransactionTypes);
        emptyView.setVisibility(View.GONE);
        transactionList.setVisibility(View.VISIBLE);

        // Shimmers 10 loading_two placeholder rows over the list until the first data reaches
        // applyFilterAndSort.
        loadingIndicator = Skeleton.bind(transactionList)
                .adapter(adapter)
                .shimmer(true)
                .angle(20)
                .count(10)
                .color(R.color.message)
                .duration(600)
                .load(R.layout.loading_two)
                .show();

        LiveData<List<CapitalTransactionListModel>> transactionsLiveData = createTransactionsLiveData();
        transactionsLiveData.observe(this, this::displayTransactions);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invoice_list, menu);
        MenuItem searchItem = menu.findItem(R.id.actionSearch);
        // searchView becomes non-null only from here on. Until then, applyFilterAndSort treats the
        // search as closed.
        searchView = (SearchView) searchItem.getActionView();

        SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to the SearchView default, since
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering is skipped while no data has loaded or the list is empty. The text is
                // lower-cased and trimmed, as in applyFilterAndSort.
                if (Utils.isObjNotNull(transactions) && !transactions.isEmpty())
                    adapter.getFilter().filter(newText.toLowerCase().trim());
                return false;
            }
        };
        searchView.setOnQueryTextListener(listener);
        sortAlternateItem = menu.findItem(R.id.actionAlternateSort);
        sortDefaultItem = menu.findItem(R.id.actionDefaultSort);
        selectAllItem = menu.findItem(R.id.actionShowComments);

        if (adapter.isShowComments())
            selectAllItem.setTitle(R.string.hide_comment);
        else selectAllItem.setTitle(R.string.see_comment);
        return true;
    }

    /**
     * Each sort item sets sortOrder, re-sorts the current list in the view model, and reapplies
     * grouping, search and the saved preference. The comments item toggles the adapter flag and
     * updates that item's title. super is called for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        syncSortMenu();

        int id = item.getItemId();
        if (id == R.id.actionAlternateSort) {
            sortOrder = 1;
            viewModel.sortTransactions(transactions, 1);
            applyFilterAndSort();
        } else if (id == R.id.actionDefaultSort) {
            sortOrder = 0;
            viewModel.sortTransactions(transactions, 0);
            applyFilterAndSort();
        } else if (id == R.id.actionShowComments) {
            adapter.toggleShowComments();
            if (selectAllItem != null) {
                if (adapter.isShowComments())
                    selectAllItem.setTitle(R.string.hide_comment);
                else selectAllItem.setTitle(R.string.see_comment);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRemove(int id) {
        // currently no action required
    }

    /**
     * A tap on a row (listItem) toggles its selection. The first tap also starts the action mode
     * and hides the bottom panel and filter. listActionBtnOne only refreshes the title, and null
     * objects are ignored.
     */
    @Override
    public void onChanged(int id, int previousState, Object object) {
        if (object != null) {
            if (id == R.id.listItem) {
                CapitalTransactionListModel item = (CapitalTransactionListModel) object;
                adapter.toggleSelection(item);
                if (actionMode == null) {
                    actionMode = startSupportActionMode(new MultiSelectActionMode(this));
                    bottomPanel.setVisibility(View.GONE);
                    filterContainer.setVisibility(View.GONE);
                }
                updateActionModeTitle(actionMode);
            } else if (id == R.id.listActionBtnOne) {
                updateActionModeTitle(actionMode);
            }
        }
    }

    /**
     * listActionBtnTwo asks to delete a single row. converter opens an edit screen chosen by the
     * row's transaction type. invoiceName opens the voucher detail for the row's ledger entry.
     */
    @Override
    public void onUpdated(int id, int previousState, Object object) {
        if (object != null) {
            CapitalTransactionListModel model = (CapitalTransactionListModel) object;
            if (id == R.id.listActionBtnTwo) {
                askToDeleteTransaction(model, true);
            } else if (id == R.id.converter) {
                Intent intent;
                // Each type group opens its own edit activity with isEditMode true and the row's
                // key. Type 22 sends the key as uniqueKeyOtherIncomeTransaction and sends no
                // transaction_type. A type not listed here opens nothing.
                switch (model.getCapitalTransactionType()) {
                    case 12:
                    case 13:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 23:
                    case 24:
                    case 25:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                        intent = new Intent(this, CapitalAccountTransactionActivity.class);
                        intent.putExtra("isEditMode", true);
                        intent.putExtra("uniqueKeyCapitalTransaction", model.getUniqueKeyCapitalTransaction());
                        intent.putExtra("transaction_type", model.getCapitalTransactionType());
                        startActivity(intent);
                        break;
                    case 14:
                    case 15:
                        intent = new Intent(this, CapitalTransactionPaymentActivity.class);
                        intent.putExtra("isEditMode", true);
                        intent.putExtra("transaction_type", model.getCapitalTransactionType());
                        intent.putExtra("uniqueKeyCapitalTransaction", model.getUniqueKeyCapitalTransaction());
                        startActivity(intent);
                        break;
                    case 22:
                        intent = new Intent(this, OtherIncomeActivity.class);
                        intent.putExtra("isEditMode", true);
                        intent.putExtra("uniqueKeyOtherIncomeTransaction", model.getUniqueKeyCapitalTransaction());
                        startActivity(intent);
                        break;
                    case 16:
                        intent = new Intent(this, CapitalDepreciationActivity.class);
                        intent.putExtra("isEditMode", true);
                        intent.putExtra("transaction_type", model.getCapitalTransactionType());
                        intent.putExtra("uniqueKeyCapitalTransaction", model.getUniqueKeyCapitalTransaction());
                        startActivity(intent);
                        break;
                    case 27:
                    case 28:
                        intent = new Intent(this, CapitalCurrentAssetActivity.class);
                        intent.putExtra("isEditMode", true);
                        intent.putExtra("transaction_type", model.getCapitalTransactionType());
                        intent.putExtra("uniqueKeyCapitalTransaction", model.getUniqueKeyCapitalTransaction());
                        startActivity(intent);
                        break;
                }
            } else if (id == R.id.invoiceName) {
                Intent intent = new Intent(this, VoucherDetailViewActivity.class);
                intent.putExtra("uniqueKeyLedger", model.getUniqueKeyLedgerEntry());
                intent.putExtra("transactionNo", model.getFormatNo());
                intent.putExtra("deviceSettingEntity", deviceSetting);
                startActivity(intent);
            }
        }
    }

    /**
     * Returns null and drops the cached bundle when the adapter has no rows. Otherwise the
     * subtitle is the period_items string plus reportPeriod, for example followed by All Time
     * before any filter change. It falls back to the all_time string only when reportPeriod is
     * empty.
     */
    public Bundle buildExportBundle() {
        if (adapter == null || adapter.getTransactions() == null || adapter.getTransactions().isEmpty()) {
            exportBundle = null;
            return null;
        }

        String period = getString(R.string.all_time);
        if (!TextUtils.isEmpty(reportPeriod))
            period = getString(R.string.period_items) + " " + reportPeriod;

        if (exportBundle == null)
            exportBundle = new Bundle();

        exportBundle.putInt("uniqueReportId", 115);
        exportBundle.putString("fileName", getString(R.string.format_file_name, getString(R.string.transactions)));
        exportBundle.putString("reportTitle", toolbar.getTitle().toString());
        exportBundle.putString("reportSubTitle", period);
        // The cast succeeds only if the adapter's list object is a Serializable List
        // implementation.
        exportBundle.putSerializable("exportData", (Serializable) adapter.getTransactions());
        return exportBundle;
    }

}
