/*
 * Shows an organisation's expenses in a list and lets the user search, sort, filter by status,
 * client and date range, select rows for deletion, record payments and export what is displayed.
 * It works in one of two modes. When the stored expense count exceeds 1000 it loads pages from the
 * ViewModel by offset, and it reloads from offset zero whenever a sort, filter or search changes.
 * Otherwise it observes the whole list through LiveData and sorts and filters it in memory. Filter
 * state lives in fields here and reaches the ViewModel through the ReportInfo object built in
 * onCreate, while results from started screens and the payment dialog feed back into the same
 * reload path.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.PaymentDialogFragment;

import app.listeners.BundleProvider;
import app.listeners.FlagListener;
import app.listeners.LifecycleListener;
import app.listeners.ReportInfo;
import app.listeners.ValueCallback2;

import app.viewmodel.ExpenseListViewModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.WrapContentLinearLayoutManager;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import selection.SelectionActionCallback;
import app.adapters.ExpenseClientAdapter;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * The activity implements the listener interfaces itself and passes itself to the adapter, the
 * selection action callback and the fragments, so most behaviour arrives through the overridden
 * callbacks below rather than through listeners set on individual views.
 */
public class ExpenseListActivity extends EdgeToEdgeActivity implements LifecycleListener, SelectionActionCallback.SelectionListener, ValueCallback2, BundleProvider, GlobalFilterFragment.FilterChangeListener, PaymentDialogFragment.PaymentDialogListener, FlagListener
{
    private static final String TAG = ExpenseListActivity.class.getSimpleName();

    // ── Layout references ─────────────────────────────────────────────────────
    Toolbar toolbar;
    RecyclerView recyclerView;
    FloatingActionButton addExpenseButton;

    RadioButton radioAll, radioStatusOption2, radioStatusOption3;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Refreshed from the layout manager on every scroll event and compared in onScrolled to detect
     * that the last row is on screen.
     */
    private int firstVisiblePosition, totalItemCount, visibleItemCount;
    private MenuItem menuSortOption2, menuSortOption4, menuSortOption1, menuSortOption0, menuSortOption3;
    private MenuItem menuClearFilter, menuClientFilter;

    // ── State ─────────────────────────────────────────────────────────────────
    private ActionMode actionMode;
    private long organisationId;
    /**
     * Set by loadExpenseAndOpen before the edit screen opens; the buttonCode 3 branch in
     * onActivityResult uses its key to drop that row locally.
     */
    private ExpensesEntity selectedExpense;
    /**
     * Becomes true once the stored or observed expense count exceeds 1000, and this class only
     * ever sets it to true. In this mode reloads go through viewModel.loadExpenses with
     * loadedCount as offset, started screens are opened for a result, and the inline search box
     * replaces the toolbar search.
     */
    private boolean pagedLoad;
    /**
     * Created in onCreate on the main thread, so runnables posted from the worker threads in
     * onListItemAction and loadExpenseAndOpen run on the main thread, where views and fragments
     * may be touched.
     */
    private Handler handler;

    SearchView searchView;
    LinearLayout emptyLayout;
    TextView emptyTitleText;
    TextView emptySubtitleText;
    LinearLayout summaryLayout;
    FragmentContainerView fragmentContainer;
    CardView paymentTrackingCard;
    /**
     * Last range received from the filter fragment, stored here and passed on to
     * viewModel.setDateRange.
     */
    DateRange dateRange;
    TextView filterLabelText;
    /**
     * Skeleton placeholder bound to recyclerView. Every reload path shows it, and
     * refreshListAfterSort is the only method that hides it, so it stays up until applyExpenseList
     * or an in-memory sort completes.
     */
    private SkeletonScreen loadingDialog;
    private ExpenseClientAdapter adapter;
    private ExpenseListViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * Reused between calls to buildExportBundle; it is set to null when nothing is displayed, so
     * getSavedState then returns null.
     */
    private Bundle exportBundle;
    /**
     * Holds every row received for the current query. In paged mode it grows batch by batch and is
     * cleared before each reload; in full mode onExpenseListChanged replaces it with the list from
     * LiveData. Status filtering and the empty-state text both read it.
     */
    private List<ExpenseClientEntity> expenseList = new ArrayList<>();
    /**
     * Kept in a field so the same observer instance is the one registered on
     * viewModel.getExpenses().
     */
    private final Observer<List<ExpenseClientEntity>> listObserver = this::onExpenseListChanged;
    AutoCompleteTextView searchInput;
    Button searchButton;
    LinearLayout searchContainer;
    LinearLayout fabLL;
    /**
     * Used in the export subtitle; replaced by the label passed to onFilterChanged.
     */
    String periodLabel = "All Time";
    /**
     * Rows that passed filterByStatus and were last handed to the adapter; in-memory sorts work on
     * this list in place. In paged mode it holds only the most recent batch.
     */
    List<ExpenseClientEntity> filteredList = new ArrayList<>();
    /**
     * Values 0 to 4 match the five sort menu items. The ViewModel reads it through getSortOrder,
     * and refreshListAfterSort persists it under "sort_expense".
     */
    private int sortOrder = 0;
    /**
     * Passed to filterByStatus: radioAll sets 0, and the second and third status radio buttons set
     * 2 and 3. It is always changed together with reportStatus.
     */
    private int statusFilter = 0;
    private int clientFilterMode = 0; //0 = all, 1 = specific client
    private String clientName = "";
    /**
     * Set when the user starts dragging the list and cleared as soon as a page is requested, so
     * each drag that reaches the end requests at most one page.
     */
    private Boolean scrolledFlag = false;
    /**
     * Offset for the next page request and the number of raw rows delivered since the last reset.
     * Zero marks a fresh query, so the next batch replaces the adapter contents instead of being
     * appended.
     */
    int loadedCount = 0;
    /**
     * Copy of clientFilterMode that the ViewModel reads through getClientFilterState; set to 1
     * when a client is picked and to 0 by the clear-filter item.
     */
    private int clientFilterState = 0;
    private String clientKey = "";
    private String searchQuery = "";
    /**
     * Copy of statusFilter that the ViewModel reads through getPageCount.
     */
    private int reportStatus = 0;
    /**
     * Set after a paged search is submitted with the button. When the search box is later emptied
     * it triggers one reload of the unfiltered first page and is cleared.
     */
    private boolean searchPending;


    //══════════════════════════════════════════════════════════════════════════
    // Initialization & Lifecycle
    //══════════════════════════════════════════════════════════════════════════


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters here. generateIds must find the views before setUpToolbar and init use
        // them, and the ViewModel needs its filter source and device setting before init registers
        // observers. Without a device setting, init, the add button listener and the list
        // observers are skipped, but the count, search, loading, radio and scroll wiring still
        // runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_list);
        generateIds();
        Utils.logInCrashlatics(TAG);
        handler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);

        setUpToolbar();

        // Initialize ViewModel
        viewModel = new ViewModelProvider(this).get(ExpenseListViewModel.class);
        viewModel.setContext(this);
        viewModel.setMessenger(this);
        // The list query reads the screen's sort, status, search and client filter through ReportInfo.
        viewModel.setFilterSettings(new ReportInfo()
        {
            // The mapping goes by position, not by name: getTotalCount carries the sort order,
            // getPageCount the status filter, getTitle the search text, getOffset the client
            // filter state and getSubtitle the client key.
            @Override public int getTotalCount() { return getSortOrder(); }
            @Override public int getPageCount() { return ExpenseListActivity.this.getPageCount(); }
            @Override public String getTitle() { return getSearchText(); }
            @Override public int getOffset() { return getClientFilterState(); }
            @Override public String getSubtitle() { return getClientKey(); }
        });
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.setDeviceSetting(deviceSetting);
        if(deviceSetting != null)
        {
            init();
            addExpenseButton.setOnClickListener(v -> onAddExpenseClick(v));

            // The count saved on the previous visit picks the mode before any data arrives. With
            // 1001 stored rows the screen starts paged and never registers the full-list observer;
            // with 1000 it observes getExpenses. The count observer below can still switch to
            // paged later.
            int expenseCount = PreferenceUtils.readFromPreferencesInt(this, "total_expense_count", 0);
            if(expenseCount > 1000)
            {
                pagedLoad = true;
                viewModel.setPagedLoad(true);
            }
            if(!pagedLoad)
                viewModel.getExpenses().observe(this, listObserver);

            viewModel.getLoadedExpenses().observe(this, new Observer<List<ExpenseClientEntity>>()
            {
                @Override
                public void onChanged(List<ExpenseClientEntity> expenses)
                {
                    // Each delivered batch is one page. When loadedCount is 0 the accumulated rows
                    // are dropped and the adapter contents replaced; otherwise the batch is
                    // appended. Example: a first batch of 50 sets loadedCount to 50, the next
                    // scroll calls loadExpenses(50), and a second batch of 50 is appended and
                    // moves it to 100.
                    if(loadedCount == 0)
                        expenseList.clear();
                    expenseList.addAll(expenses);
                    // Only this batch is status-filtered, not the whole of expenseList.
                    filteredList = viewModel.filterByStatus(expenses, statusFilter, clientFilterMode);
                    if(loadedCount == 0)
                        applyExpenseList(filteredList);
                    else
                        applyIncrementalList(filteredList);

                    loadedCount += expenses.size();
                }
            });
        }

        viewModel.getExpenseCount().observe(this, new Observer<Integer>()
        {
            @Override
            public void onChanged(Integer count)
            {
                // Persists the latest count so the next onCreate can pick the mode early. Crossing
                // 1000 here turns paged mode on for later loads, but it does not remove an already
                // registered full-list observer.
                PreferenceUtils.saveToPreferencesInt(ExpenseListActivity.this, "total_expense_count", count);
                if(count > 1000)
                {
                    pagedLoad = true;
                    viewModel.setPagedLoad(pagedLoad);
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button only reloads in paged mode. It restarts loading from offset 0 so the
                // ViewModel reads the new text through getSearchText. In full mode the toolbar
                // SearchView filters locally instead.
                searchQuery = searchInput.getText().toString().trim();
                if(Utils.isObjNotNull(searchQuery))
                {
                    if(pagedLoad)
                    {
                        searchPending = true;
                        loadedCount = 0;
                        expenseList.clear();
                        viewModel.loadExpenses(loadedCount);
                        loadingDialog.show();
                    }
                }
            }
        });
        searchInput.addTextChangedListener(new android.text.TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                searchQuery = s.toString().trim();
                // Acts only when the box becomes completely empty after a search submitted with
                // the button. In paged mode the first page is reloaded without a query, and the
                // adapter's own filter is also cleared with an empty string.
                if(searchQuery.equals("") && s.toString().length() == 0)
                {
                    if(searchPending)
                    {
                        if(pagedLoad)
                        {
                            searchPending = false;
                                loadedCount = 0;
                                expenseList.clear();
                                viewModel.loadExpenses(loadedCount);
                                loadingDialog.show();
                        }

                        adapter.getFilter().filter(s.toString().trim());
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            { }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        viewModel.getLoading().observe(this, new Observer<Boolean>()
        {
            @Override
            public void onChanged(Boolean loading)
            {
                // When the ViewModel reports loading and paged mode has no rows yet, the first
                // page is requested here. onCreate makes no loadExpenses call outside its
                // listeners, so a paged first page comes from this observer or from a later
                // reload.
                if(loading)
                {
                    if(pagedLoad && expenseList.size() == 0)
                    {
                        loadedCount = 0;
                        viewModel.loadExpenses(loadedCount);
                    }
                }
            }
        });

        radioStatusOption2.setOnClickListener(v -> onUnpaidFilterClick(v));
        radioStatusOption3.setOnClickListener(v -> onPartialFilterClick(v));
        radioAll.setOnClickListener(v -> onAllFilterClick(v));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    scrolledFlag = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if(pagedLoad)
                {
                    if(scrolledFlag)
                    {
                        // End-of-list test: with 10 rows visible from position 40 out of 50, 10 +
                        // 40 = 50, so the next page is requested at offset loadedCount. The flag
                        // is cleared first so that later scroll events in the same drag do not
                        // request the page again.
                        if(visibleItemCount + firstVisiblePosition == totalItemCount)
                        {
                            scrolledFlag = false;
                            viewModel.loadExpenses(loadedCount);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs every time the screen returns to the foreground, including after started screens
        // finish, and not only on first creation.
        viewModel.loadPendingClients();
    }

    //══════════════════════════════════════════════════════════════════════════
    // UI Setup Methods
    //══════════════════════════════════════════════════════════════════════════

    private void generateIds()
    {
        // Must run before any other setup in onCreate, because every later method reads these view
        // fields.
        toolbar = findViewById(R.id.sm_toolbar);
        recyclerView = findViewById(R.id.expense_recycler);
        addExpenseButton = findViewById(R.id.add_expense_fab);
        emptyLayout = findViewById(R.id.empty_linear_layout);
        emptyTitleText = findViewById(R.id.emp_title);
        emptySubtitleText = findViewById(R.id.emp_subtitle);
        summaryLayout = findViewById(R.id.summary_layout);
        fragmentContainer = findViewById(R.id.filter_fragment_container);
        paymentTrackingCard = findViewById(R.id.payment_tracking_card);
        radioAll = findViewById(R.id.radio_all);
        radioStatusOption2 = findViewById(R.id.radio_status_option_2);
        radioStatusOption3 = findViewById(R.id.radio_status_option_3);
        filterLabelText = findViewById(R.id.filter_label_text);
        searchInput = findViewById(R.id.sm_search_input);
        searchButton = findViewById(R.id.search_button);
        searchContainer = findViewById(R.id.search_container);
    }

    private void init()
    {
        // Needs a non-null deviceSetting, which onCreate checks before calling. setUpRecyclerView
        // must run before the observers below because the client-keys observer writes to the
        // adapter.
        updatePaymentTrackingVisibility();
        loadSortPreference();
        setUpRecyclerView();

        // Observe LiveData from ViewModel and update UI
        viewModel.getExpensesByRange().observe(this, expenses -> updateExpenseList(expenses));
        // Pass the keys from the ViewModel on to the adapter
        viewModel.getClientKeys().observe(this, new Observer<List<String>>()
        {
            @Override
            public void onChanged(List<String> list)
            {
                // A null list is ignored, so the previously pinned keys stay in place.
                if(Utils.isObjNotNull(list))
                    adapter.setPinnedKeys(list);
            }
        });
    }

    // Show or hide client filter chip with appropriate label
    private void showClientFilterLabel(String label, boolean show)
    {
        // The text is set even when hiding the label, so callers pass an empty string to clear it.
        if(show)
            filterLabelText.setVisibility(VISIBLE);
        else
            filterLabelText.setVisibility(GONE);

        filterLabelText.setText(label);
    }

    private void updatePaymentTrackingVisibility()
    {
        // A payment tracking value of 0 hides the card and any other value shows it.
        // OnSelectionEnded applies the same rule when it restores the panels.
        if(deviceSetting.getInvoicePaymentTracking() == 0)
            paymentTrackingCard.setVisibility(GONE);
        else
            paymentTrackingCard.setVisibility(VISIBLE);

    }

    private void loadSortPreference()
    {
        // A stored sort of 4 is kept only while payment tracking is on, in line with
        // updateSortMenuChecks, which hides that menu item unless tracking is 1; otherwise the
        // order falls back to 0.
        sortOrder = FilterSharedPreference.getSortPreferences(this, "sort_expense");
        if(sortOrder == 4 && deviceSetting.getInvoicePaymentTracking() == 0)
            sortOrder = 0;
    }

    private void updateSortMenuChecks()
    {
        // Depends on the menu items cached by onCreateOptionsMenu. An unknown sort value falls to
        // the default branch and checks the sort-0 item, and a client filter mode other than 0 or
        // 1 leaves both filter items unchanged.
        if(deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1)
            menuSortOption4.setVisible(true);
        else
            menuSortOption4.setVisible(false);

        switch(sortOrder)
        {
            case 1:
                menuSortOption1.setChecked(true);
                break;
            case 2:
                menuSortOption2.setChecked(true);
                break;
            case 3:
                menuSortOption3.setChecked(true);
                break;
            case 4:
                menuSortOption4.setChecked(true);
                break;
            case 0:
            default:
                menuSortOption0.setChecked(true);
                break;
        }
        switch(clientFilterMode)
        {
            case 1:
                menuClientFilter.setChecked(true);
                break;
            case 0:
                menuClearFilter.setChecked(true);
                break;
        }
    }

    //══════════════════════════════════════════════════════════════════════════
    // RecyclerView & Data Display
    //══════════════════════════════════════════════════════════════════════════

    private void setUpRecyclerView()
    {
        // The adapter is built before the skeleton because Skeleton.bind takes it and covers the
        // list with placeholder rows until the first hide; count(10) shows ten copies of
        // loading_dialog_expense.
        layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExpenseClientAdapter(this, this, this);
        adapter.setDeviceSetting(viewModel.getDeviceSetting());
        recyclerView.setAdapter(adapter);

        emptyLayout.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        // Loading placeholder shown over the list while data is fetched
        loadingDialog = Skeleton.bind(recyclerView).adapter(adapter).shimmer(true).angle(20)
                .duration(600).count(10).color(R.color.skeleton_shimmer).load(R.layout.loading_dialog_expense).show();
    }

    private void updateSelectionActionMode(ActionMode mode)
    {
        // Called after each selection change. Edit is always hidden. The select-all item reads
        // de-select-all only when every row is selected, and onActionItemClicked compares this
        // title text to decide its toggle, so the two must stay in step.
        if(mode != null)
        {
            mode.getMenu().findItem(R.id.btn_edit).setVisible(false);
            mode.setTitle(adapter.getSelectedCount() + " selected");
            if(adapter.isAllSelected())
                mode.getMenu().findItem(R.id.btn_selectALL).setTitle(R.string.de_select_all);
             else
                 mode.getMenu().findItem(R.id.btn_selectALL).setTitle(R.string.select);
        }
    }

    private void setUpToolbar()
    {
        // The action bar must exist for setDisplayHomeAsUpEnabled and the navigation icon must
        // exist for tinting; requireNonNull throws if either is missing. The icon is tinted with
        // the white colour resource.
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));

        Drawable navigationIcon = toolbar.getNavigationIcon();
        Objects.requireNonNull(navigationIcon).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    //══════════════════════════════════════════════════════════════════════════
    // Get Method
    //══════════════════════════════════════════════════════════════════════════

    public int getSortOrder()
    {
        // These getters feed the ReportInfo object built in onCreate, which calls them each time,
        // so the ViewModel sees the field values current at query time rather than those from
        // setup.
        return sortOrder;
    }

    @Override
    public Bundle getSavedState()
    {
        // Export code pulls its data through this method; the bundle reflects the rows currently
        // displayed, including any search filter.
        return buildExportBundle();
    }

    public int getPageCount()
    {
        return reportStatus;
    }

    public String getSearchText()
    {
        return searchQuery;
    }

    public int getClientFilterState()
    {
        return clientFilterState;
    }

    public String getClientKey()
    {
        return clientKey;
    }

    //══════════════════════════════════════════════════════════════════════════
    // Refresh & Export
    //══════════════════════════════════════════════════════════════════════════

    @Override
    public void onPaymentSaved()
    {
        // Only paged mode does anything here. The list is cleared and the skeleton shown at once,
        // but the first-page request is posted 1500 ms later.
        if(pagedLoad)
        {
            loadingDialog.show();
            loadedCount = 0;
            expenseList.clear();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    viewModel.loadExpenses(loadedCount);
                }

            }, 1500);
        }
    }

    public Bundle buildExportBundle()
    {
        // Returns null when the adapter is missing or shows no rows, so callers must handle a null
        // bundle.
        if(adapter == null || adapter.getDisplayedItems() == null || adapter.getDisplayedItems().isEmpty())
            exportBundle = null;
        else
        {
            // Example: with periodLabel "This Month" and a client filter on client X, the subtitle
            // is the period string, a space, "This Month", then " (X)". An empty label leaves only
            // the all-time string.
            String reportPeriod = getString(R.string.all_time);
            if(!TextUtils.isEmpty(periodLabel))
                reportPeriod = getString(R.string.period) + " " + periodLabel;

            if(clientFilterMode == 1)
                reportPeriod += " (" + clientName + ")";

            if(exportBundle == null)
                exportBundle = new Bundle();
            exportBundle.putInt("uniqueReportId", 104);
            exportBundle.putString("fileName", getString(R.string.app_name, getString(R.string.client)));
            exportBundle.putString("reportTitle", toolbar.getTitle().toString());
            exportBundle.putString("reportSubTitle", reportPeriod);
            // exportData carries the displayed rows; the cast throws ClassCastException if the
            // adapter's list is not Serializable.
            exportBundle.putSerializable("exportData", (Serializable) adapter.getDisplayedItems());
        }
        return exportBundle;
    }

    @Override
    public void onSelect(int id)
    {
        Utils.showToastMsg(this, getString(id));
    }

    //══════════════════════════════════════════════════════════════════════════
    // Callbacks
    //══════════════════════════════════════════════════════════════════════════

    @Override
    public void onReset()
    {
    }

    @Override
    public void OnSelectionEnded()
    {
        // Clearing the reference lets the next row tap in onChanged start a new action mode. The
        // panels hidden when selection began are then restored.
        if(actionMode != null)
            actionMode = null;
        adapter.exitSelectionMode();


        summaryLayout.setVisibility(VISIBLE);
        fragmentContainer.setVisibility(VISIBLE);
        if(deviceSetting.getInvoicePaymentTracking() == 0)
            paymentTrackingCard.setVisibility(GONE);
        else
            paymentTrackingCard.setVisibility(VISIBLE);
    }

    @Override
    public void onToggle(boolean loading)
    {
        // true switches to the empty layout. If rows were loaded, the no-search-results title is
        // shown without its subtitle; with no rows at all the current title and the subtitle are
        // shown. false restores the list and resets the title.
        if(loading)
        {
            recyclerView.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);

            if(expenseList.size() != 0)
            {
                emptyTitleText.setText(getString(R.string.des_no_search_data_found));
                emptySubtitleText.setVisibility(GONE);
            }
            else
                emptySubtitleText.setVisibility(VISIBLE);
        }
        else
        {
            emptyTitleText.setText(getString(R.string.no_expense_data_found_add));
            recyclerView.setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onActionItemClicked(int actionId)
    {
        if(actionId == R.id.btn_delete)
        {
            // More than 200 selected keys are refused with a warning before any dialog opens: 201
            // selections show the toast and nothing is stored. An empty selection shows the
            // no-selection message instead.
            HashSet<String> selectedKeys = adapter.getSelectedKeys();
            if (adapter.getSelectedKeys().size() > 200)
            {
                Utils.showToastMsg(this, getString(R.string.invoice_process_warning, 200));
                return;
            }
            if(Utils.isObjNotNull(selectedKeys) && !selectedKeys.isEmpty())
            {
                // Keep the selected keys in the ViewModel before confirming deletion
                viewModel.setSelectedKeys(selectedKeys);
                showDeleteConfirmation(false, selectedKeys);
            }
            else
                Utils.showToastMsg(this, getString(R.string.no_invoices_selected));
        }
        else if(actionId == R.id.btn_selectALL)
        {
            // The toggle state is read from the item's title, compared case-insensitively with the
            // select string, so the title set here and in updateSelectionActionMode decides what
            // the next tap does.
            MenuItem selectSwitch = actionMode.getMenu().findItem(R.id.btn_selectALL);
            if(selectSwitch.getTitle().toString().equalsIgnoreCase(getString(R.string.select)))
            {
                selectSwitch.setTitle(R.string.de_select_all);
                adapter.selectAll();
                actionMode.setTitle(adapter.getSelectedCount() +" selected");
            }
            else
            {
                selectSwitch.setTitle(R.string.select);
                adapter.enterSelectionMode();
                actionMode.setTitle(adapter.getSelectedCount() + " selected");

            }
        }
    }

    @Override
    public void onFilterChanged(DateRange dateRange, String periodLabel)
    {
        // A date change starts a fresh query. Paging state is reset before setDateRange so any
        // batch that follows is treated as a first page, and the skeleton covers the list until
        // applyExpenseList hides it.
        this.dateRange = dateRange;
        this.periodLabel = periodLabel;
        loadedCount = 0;
        expenseList.clear();
        viewModel.setDateRange(dateRange);
        emptyLayout.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 1007 is the request code the client picker is started with in onOptionsItemSelected. A
        // result without a client key leaves the filter unchanged. Otherwise the client is stored
        // in the fields and the ViewModel, and the list is then reloaded in paged mode or
        // refiltered in memory.
        if(requestCode == 1007)
        {
            if(data == null || !Utils.isObjNotNull(data.getStringExtra("clientUniqueKey")))
                return;
            clientFilterMode = 1;
            String uniqueKey = data.getStringExtra("clientUniqueKey");
            clientName = data.getStringExtra("clientName");
            clientKey = uniqueKey;
            clientFilterState = clientFilterMode;
            showClientFilterLabel(getString(R.string.client) + ": " + clientName, true);
            viewModel.setClientKey(uniqueKey);
            if(pagedLoad)
            {
                loadedCount = 0;
                expenseList.clear();
                viewModel.loadExpenses(loadedCount);
                loadingDialog.show();
            }
            else
            {
                filteredList = viewModel.filterByStatus(expenseList, statusFilter, clientFilterMode);
                applyExpenseList(filteredList);
            }
            filteredList = viewModel.filterByStatus(expenseList, statusFilter, clientFilterMode);
            applyExpenseList(filteredList);
        }
        else if(requestCode == 111 || requestCode == 222)
        {
            // Codes 111 and 222 come from the add, edit and view screens, which are started for a
            // result only in paged mode. buttonCode 1 or 2 reloads from offset 0, 3 removes the
            // row of selectedExpense locally without a reload, and other values do nothing.
            if(pagedLoad)
            {
                if(data == null)
                    return;
                int buttonCode = data.getIntExtra("buttonCode", 0);
                if(buttonCode == 1 || buttonCode == 2)
                {
                    loadedCount = 0;
                    expenseList.clear();
                    viewModel.loadExpenses(loadedCount);
                    loadingDialog.show();
                }
                else if(buttonCode == 3)
                {
                    adapter.removeItemByKey(selectedExpense.getUniqueKeyExpensesEntity());
                    int size = expenseList.size();
                    // Removing by index inside this loop works only because the loop breaks right
                    // after the first match.
                    for(int j = 0; j < size; j++)
                    {
                        if(selectedExpense.getUniqueKeyExpensesEntity().equals(expenseList.get(j).getUniqueKeyExpensesEntity()))
                        {
                            expenseList.remove(j);
                            break;
                        }
                    }

                }
            }
        }
        else if(requestCode == 333)
        {
            if(pagedLoad)
            {
                if(data == null)
                    return;
                // Code 333 returns from the payment screen opened in paged mode. A non-zero count
                // reloads the first page; zero, the default for a missing extra, keeps the list as
                // it is.
                int count = data.getIntExtra("count", 0);
                if(Utils.isObjNotNull(count) && count != 0)
                {
                    loadedCount = 0;
                    expenseList.clear();
                    viewModel.loadExpenses(loadedCount);
                    loadingDialog.show();
                }
            }
        }
    }

    @Override
    public void onAttachFragment(androidx.fragment.app.Fragment fragment)
    {
        // Both fragment types receive this activity as their callback when they attach, which is
        // how getSavedState and onFilterChanged are reached.
        if(fragment instanceof ExportDataFragment)
        {
            ExportDataFragment exportDataFragment = (ExportDataFragment) fragment;
            exportDataFragment.setExportCallback(this);
        }
        if(fragment instanceof GlobalFilterFragment)
        {
            GlobalFilterFragment globalFilterFragment = (GlobalFilterFragment) fragment;
            globalFilterFragment.setFilterChangeListener(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        try
        {
            // The mode decides which search UI is visible. Paged mode hides the toolbar item and
            // shows the inline box, whose button reloads. Full mode shows the toolbar SearchView,
            // which filters the adapter as the text changes. pagedLoad is read only when the menu
            // is built, so a later switch does not swap them until the menu is rebuilt.
            getMenuInflater().inflate(R.menu.menu_expense_list, menu);
            MenuItem searchItem = menu.findItem(R.id.search_menu_item);
            searchView = (SearchView) searchItem.getActionView();

            if(pagedLoad)
            {
                searchItem.setVisible(false);
                searchContainer.setVisibility(VISIBLE);
            }
            else
            {
                searchItem.setVisible(true);
                searchContainer.setVisibility(GONE);
            }
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
            {
                @Override
                public boolean onQueryTextSubmit(String query)
                {
                    // Submitting only reloads in paged mode; returning false leaves the
                    // SearchView's default submit handling in place.
                    searchQuery = query.toString().trim();
                    if(pagedLoad)
                    {
                        loadedCount = 0;
                        expenseList.clear();
                        viewModel.loadExpenses(loadedCount);
                        loadingDialog.show();
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText)
                {
                    // Filters locally only in full mode and only once rows exist; the text is
                    // lower-cased and trimmed before it reaches the adapter filter.
                    if(!pagedLoad)
                    {
                        if(!expenseList.isEmpty())
                            adapter.getFilter().filter(newText.toLowerCase().trim());
                    }
                    return false;
                }
            });

            // Cached so updateSortMenuChecks can set check marks and visibility later. If anything
            // above throws, the exception is printed and reported, these may stay null, and true
            // is still returned.
            menuSortOption2 = menu.findItem(R.id.menu_sort_option_2);
            menuSortOption4 = menu.findItem(R.id.menu_sort_option_4);
            menuSortOption1 = menu.findItem(R.id.menu_sort_option_1);
            menuSortOption0 = menu.findItem(R.id.menu_sort_option_0);
            menuSortOption3 = menu.findItem(R.id.menu_sort_option_3);

            menuClientFilter = menu.findItem(R.id.menu_client_filter);
            menuClearFilter = menu.findItem(R.id.menu_clear_filter);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Runs before the switch, so the check marks reflect the sort and client filter in force
        // when the item was tapped.
        updateSortMenuChecks();
        switch(item.getItemId())
        {
            case R.id.menu_client_filter:
                // Opens the client picker with type 2 for a result; the 1007 branch of
                // onActivityResult applies the choice.
                Intent clientIntent = new Intent(this, ClientPickerActivity.class);
                clientIntent.putExtra("type", 2);
                startActivityForResult(clientIntent, 1007);

                break;
            case R.id.menu_sort_option_1:
                // Each sort item follows the same pattern. Paged mode reloads from offset 0 so the
                // ViewModel reads the new order through getSortOrder, and the preference is saved
                // when the first page reaches applyExpenseList. Full mode sorts filteredList in
                // place and refreshes at once, which also saves the preference.
                sortOrder = 1;
                if(pagedLoad)
                {
                    loadedCount = 0;
                    expenseList.clear();
                    viewModel.loadExpenses(loadedCount);
                    loadingDialog.show();
                }
                else
                {
                    viewModel.sortExpenses(filteredList, sortOrder);
                    refreshListAfterSort();
                }

                break;
            case R.id.menu_sort_option_2:
                sortOrder = 2;
                if(pagedLoad)
                {
                    loadedCount = 0;
                    expenseList.clear();
                    viewModel.loadExpenses(loadedCount);
                    loadingDialog.show();
                }
                else
                {
                    viewModel.sortExpenses(filteredList, sortOrder);
                    refreshListAfterSort();
                }

                break;
            case R.id.menu_sort_option_3:
                sortOrder = 3;
                if(pagedLoad)
                {
                    loadedCount = 0;
                    expenseList.clear();
                    viewModel.loadExpenses(loadedCount);
                    loadingDialog.show();
                }
                else
                {
                    viewModel.sortExpenses(filteredList, sortOrder);
                    refreshListAfterSort();
                }

                break;
            case R.id.menu_sort_option_4:
                sortOrder = 4;
                if(pagedLoad)
                {
                    loadedCount = 0;
                    expenseList.clear();
                    viewModel.loadExpenses(loadedCount);
                    loadingDialog.show();
                }
                else
                {
                    viewModel.sortExpenses(filteredList, sortOrder);
                    refreshListAfterSort();
                }

                break;
            case R.id.menu_sort_option_0:
                sortOrder = 0;
                if(pagedLoad)
                {
                    loadedCount = 0;
                    expenseList.clear();
                    viewModel.loadExpenses(loadedCount);
                    loadingDialog.show();
                }
                else
                {
                    viewModel.sortExpenses(filteredList, sortOrder);
                    refreshListAfterSort();
                }

                break;
            case R.id.menu_clear_filter:
                // Clear client filter chip and reset to unfiltered state
                showClientFilterLabel("", false);
                // Client mode, status filter and their copies for the ViewModel all return to 0.
                // In full mode the whole of expenseList is refiltered with both filters at 0.
                clientFilterMode = 0;
                statusFilter = 0;
                reportStatus = 0;
                clientFilterState = 0;
                if(pagedLoad)
                {
                    loadedCount = 0;
                    expenseList.clear();
                    viewModel.loadExpenses(loadedCount);
                    loadingDialog.show();
                }
                else
                {
                    filteredList = viewModel.filterByStatus(expenseList, 0, 0);
                    applyExpenseList(filteredList);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //══════════════════════════════════════════════════════════════════════════
    // Methods on UI Action
    //══════════════════════════════════════════════════════════════════════════

    private void onDeleteConfirmed(boolean isSingle, HashSet selectedKeys, DialogInterface dialog, int id)
    {
        // The dialog is dismissed first. For one row the ViewModel deletes the expense stored by
        // setSelectedExpense; for several it deletes the keys stored by setSelectedKeys. In paged
        // mode the rows are also removed from the adapter and from expenseList. Any exception is
        // sent to Crashlytics instead of propagating.
        dialog.dismiss();
        try
        {
            if(isSingle)
            {
                viewModel.removeExpenseAsync();
                if(pagedLoad)
                {
                    // Local removal needs the key of the row chosen for deletion. Without it only
                    // the ViewModel deletion runs.
                    String key = selectedKeys.isEmpty() ? null : (String) selectedKeys.iterator().next();
                    if(Utils.isStringNotNull(key))
                    {
                        adapter.removeItemByKey(key);
                        int size = expenseList.size();
                        for(int j = 0; j < size; j++)
                        {
                            if(key.equals(expenseList.get(j).getUniqueKeyExpensesEntity()))
                            {
                                expenseList.remove(j);
                                break;
                            }
                        }
                    }

                }
            }
            else
            {
                viewModel.removeSelected();
                if(pagedLoad)
                {
                    adapter.removeItemsByKeys(selectedKeys);
                    int size = expenseList.size();
                    // For each selected key, the first matching row in expenseList is removed.
                    for(Object object : selectedKeys)
                    {
                        String key = (String) object;
                        for(int i = 0; i < size; i++)
                        {
                            if(key.equals(expenseList.get(i).getUniqueKeyExpensesEntity()))
                            {
                                expenseList.remove(i);
                                break;
                            }
                        }
                    }

                }

                // Finishing the action mode ends the selection; if no rows remain, the skeleton is
                // shown.
                if(actionMode != null)
                    actionMode.finish();
                if(!Utils.isListNotNull(expenseList))
                    loadingDialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int id)
    {
        dialog.dismiss();
    }

    private void onUnpaidFilterClick(View v)
    {
        // statusFilter and reportStatus are set to 2 together. Paged mode reloads so the ViewModel
        // sees 2 through getPageCount; full mode refilters expenseList in memory with the current
        // client filter mode.
        statusFilter = 2;
        reportStatus = 2;
        if(pagedLoad)
        {
            loadedCount = 0;
            expenseList.clear();
            viewModel.loadExpenses(loadedCount);
            loadingDialog.show();
        }
        else
        {
            filteredList = viewModel.filterByStatus(expenseList, 2, clientFilterMode);
            applyExpenseList(filteredList);
        }
    }

    private void onPartialFilterClick(View v)
    {
        // Same pattern as the handler above, with status 3.
        statusFilter = 3;
        reportStatus = 3;
        if(pagedLoad)
        {
            loadedCount = 0;
            expenseList.clear();
            viewModel.loadExpenses(loadedCount);
            loadingDialog.show();
        }
        else
        {
            filteredList = viewModel.filterByStatus(expenseList, 3, clientFilterMode);
            applyExpenseList(filteredList);
        }
    }

    private void onAllFilterClick(View v)
    {
        // Same pattern with status 0, the value radioAll sets.
        statusFilter = 0;
        reportStatus = 0;
        if(pagedLoad)
        {
            loadedCount = 0;
            expenseList.clear();
            viewModel.loadExpenses(loadedCount);
            loadingDialog.show();
        }
        else
        {
            filteredList = viewModel.filterByStatus(expenseList, 0, clientFilterMode);
            applyExpenseList(filteredList);
        }
    }

    //══════════════════════════════════════════════════════════════════════════
    // LiveData Observer Callbacks
    //══════════════════════════════════════════════════════════════════════════

    // Called when the full expense-client list changes in the ViewModel
    private void onExpenseListChanged(List<ExpenseClientEntity> expenses)
    {
        // Observer for full mode; a null list is ignored. expenseList now refers to the emitted
        // list itself, and the status and client filters are applied again before display.
        if(!Utils.isObjNotNull(expenses))
            return;
        expenseList = expenses;
        filteredList = viewModel.filterByStatus(expenses, statusFilter, clientFilterMode);
        applyExpenseList(filteredList);
    }

    // Passes the expenses of the selected range to the ViewModel to load their details
    private void updateExpenseList(List<ExpenseClientEntity> expenses)
    {
        // Range results are not shown here; a non-null list is passed to the ViewModel to load its
        // details.
        if(expenses != null)
            viewModel.loadExpenseDetails(expenses);
    }

    // Called when an item in the adapter is selected
    @Override
    public void onChanged(int viewId, int position, Object object)
    {
        // Tapping the main area of a row toggles its selection. The first selection starts action
        // mode and hides the summary, filter and payment panels until OnSelectionEnded.
        if(object == null)
            return;
        // Only taps on the main area change the selection. A menu button tap just refreshes the
        // action-mode title and the select-all label.
        if(viewId == R.id.item_main_document)
        {
            ExpenseClientEntity expenseClientEntity = (ExpenseClientEntity) object;
            adapter.toggleSelection(expenseClientEntity);
            if(actionMode == null)
            {
                actionMode = startSupportActionMode(new SelectionActionCallback(this, R.id.btn_selectALL, R.id.btn_delete, R.id.btn_edit));
                summaryLayout.setVisibility(GONE);
                fragmentContainer.setVisibility(GONE);
                paymentTrackingCard.setVisibility(GONE);

            }
            updateSelectionActionMode(actionMode);
        }
        else if(viewId == R.id.menu_button)
            updateSelectionActionMode(actionMode);
    }

    // Called when an action is chosen on a list item
    @Override
    public void onUpdated(int viewId, int position, Object object)
    {
        // Row action buttons arrive here; a null row is ignored.
        if(object != null)
            onListItemAction(viewId, (ExpenseClientEntity) object);
    }

    //══════════════════════════════════════════════════════════════════════════
    // Navigation
    //══════════════════════════════════════════════════════════════════════════

    private void onAddExpenseClick(View v)
    {
        // Navigate to Add Expense screen
        Intent i = new Intent(this, ExpenseModuleActivity.class);
        // In paged mode the add screen is started for request code 111 so onActivityResult can
        // reload; in full mode it is started without a result.
        if(pagedLoad)
            startActivityForResult(i, 111);
        else
            startActivity(i);
    }

    private void onBackClicked(View v)
    {
        onBackPressed();
    }

    private void onListItemAction(int viewId, ExpenseClientEntity expenseClientEntity)
    {
        // Every row action first stores the row in the ViewModel. The single-delete path in
        // onDeleteConfirmed calls removeExpenseAsync with no arguments and depends on this.
        viewModel.setSelectedExpense(expenseClientEntity);
        if(viewId == R.id.item_existing_list_add_payment)
        {
            Intent intent = new Intent(this, AdvanceManageActivity.class);
            intent.putExtra("invoice_date", expenseClientEntity.getCreateDate().getTime());
            intent.putExtra("invoice_no", expenseClientEntity.getExpenseFormatNo());
            intent.putExtra("unique_key_invoice", expenseClientEntity.getUniqueKeyExpensesEntity());
            intent.putExtra("client_name", expenseClientEntity.getClientName());
            intent.putExtra("unique_key_client", expenseClientEntity.getUniqueKeyClientEntity());
            intent.putExtra("total_amount", expenseClientEntity.getAmount());
            intent.putExtra("balance_invoice_amount", expenseClientEntity.getBalance());
            intent.putExtra("payment_from", PaymentDialogFragment.MODE_PAY_OTHER);
            // Request code 333 lets onActivityResult reload after a payment in paged mode.
            if(pagedLoad)
                startActivityForResult(intent, 333);
            else
                startActivity(intent);
        }
        else if(viewId == R.id.item_existing_list_delete)
        {
            // A single delete goes through the same confirmation as multi-select, with a one-key
            // set.
            HashSet<String> keys = new HashSet<>();
            keys.add(expenseClientEntity.getUniqueKeyExpensesEntity());
            showDeleteConfirmation(true, keys);
        }
        else if(viewId == R.id.item_existing_list_view)
        {
            Intent intent = new Intent(this, VoucherDetailViewActivity.class);
            intent.putExtra("uniqueKeyLedger", expenseClientEntity.getUniqueKeyFkLedgerEntity());
            intent.putExtra("transactionNo", expenseClientEntity.getExpenseFormatNo());
            intent.putExtra("deviceSettingEntity", deviceSetting);
            if(pagedLoad)
            {
                // The view screen gets largeFlag only in paged mode, together with request code
                // 222.
                intent.putExtra("largeFlag", true);
                startActivityForResult(intent, 222);
            }
            else
                startActivity(intent);
        }
        else if(viewId == R.id.item_existing_list_edit)
        {
            // The database lookup runs on a new thread; loadExpenseAndOpen posts back to the main
            // thread to start the edit screen.
            new Thread(()-> loadExpenseAndOpen(expenseClientEntity)).start();
        }
        else if(viewId == R.id.item_existing_list_paid)
        {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Everything the payment dialog needs is read on this worker thread: the full
                    // expense, the account list from getBankAndCashEntity, the organisation's
                    // device setting and the value from getPaymentAmount. If the device setting is
                    // null, no dialog is shown. The fragment is shown through handler so it runs
                    // on the main thread, and this activity receives its onPaymentSaved callback.
                    AccountingAppDatabase database = AccountingAppDatabase.getInstance(ExpenseListActivity.this);
                    long organisationId = PreferenceUtils.readFromPreferences(ExpenseListActivity.this, "organisation_id", 0L);
                    ExpenseAllData expenseAllData = database.expensesDao().getAllExpenseDetails(expenseClientEntity.getUniqueKeyExpensesEntity());
                    List list = database.accountsDao().getBankAndCashEntity(organisationId, 11, 7);
                    ExpensesEntity expenses = expenseAllData.getExpensesEntity();
                    DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(database.appSettingDao().getDeviceSettingEntity(organisationId));
                    double amount = database.expensesDao().getPaymentAmount(expenses.getUniqueKeyExpensesEntity(), organisationId);
                    if(deviceSettingEntity != null)
                    {
                        FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                PaymentDialogFragment paymentDialogFragment = new PaymentDialogFragment();
                                paymentDialogFragment.setupDialogData(list, expenses.getUniqueKeyExpensesEntity(), expenseAllData.getClientEntity(), expenses.getExpenseFormatNo(), amount, deviceSettingEntity, formatNoEntity, expenses.getCreateDate(), expenses.getAmount(), PaymentDialogFragment.MODE_PAY_OTHER);
                                paymentDialogFragment.show(getSupportFragmentManager(), "MarkAsPaidPaymentDialog");
                            }
                        });
                    }
                }
            }).start();
        }

    }

    private void openExpenseModule(ExpensesEntity expenses)
    {
        // Navigate to item edit activity
        Intent intent = new Intent(this, ExpenseModuleActivity.class);
        // The extras mark edit mode and carry the whole entity. Request code 222 is shared with
        // the view screen, so both results go through the same buttonCode handling.
        intent.putExtra("edit_mode", "");
        intent.putExtra("data", expenses);
        if(pagedLoad)
            startActivityForResult(intent, 222);
        else
            startActivity(intent);
    }

    private void loadExpenseAndOpen(ExpenseClientEntity expenseEntity)
    {
        // Also stores the expense in selectedExpense, which later result handling reads. The
        // assignment happens on the worker thread.
        ExpensesEntity expense = selectedExpense = AccountingAppDatabase.getInstance(this).expensesDao().getExpenseById(expenseEntity.getUniqueKeyExpensesEntity());
        // openExpenseModule touches the UI, so it is posted through handler to the main thread.
        handler.post(()-> openExpenseModule(expense));
    }


    //══════════════════════════════════════════════════════════════════════════
    // Dialogs
    //══════════════════════════════════════════════════════════════════════════

    private void showDeleteConfirmation(boolean isSingle, HashSet<String> selectedKeys)
    {
        // The dialog cannot be cancelled, so only its two buttons close it. The positive button
        // passes isSingle and the key set on to onDeleteConfirmed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete_heading));
        builder.setMessage(getString(R.string.des_del_dialogue));
        builder.setPositiveButton(getString(R.string.delete), (dialogInterface, i) -> onDeleteConfirmed(isSingle, selectedKeys, dialogInterface, i));
        builder.setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> dismissDialog(dialogInterface, i));
        builder.show();
    }

    //══════════════════════════════════════════════════════════════════════════
    // Select Toolbar
    //══════════════════════════════════════════════════════════════════════════

    @Override
    public void onRemove(int selectedCount)
    {

    }

    //══════════════════════════════════════════════════════════════════════════
    // Refresh Method
    //══════════════════════════════════════════════════════════════════════════

    private void refreshListAfterSort()
    {
        // Also called at the end of applyExpenseList, so every full display persists the sort and
        // sets grouping. An expanded toolbar SearchView has its query applied again so sorting
        // keeps the search; otherwise the adapter is told to redraw. Hiding the skeleton here ends
        // every loading state.
        FilterSharedPreference.saveSortPreferences(this, "sort_expense", sortOrder);
        adapter.setGroupingMode(sortOrder);
        if(adapter != null && filteredList != null)
        {
            if(searchView != null && !searchView.isIconified())
                adapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
            else
                adapter.notifyDataSetChanged();
        }
        if(loadingDialog != null)
            loadingDialog.hide();
    }

    private void applyExpenseList(List<ExpenseClientEntity> list)
    {
        // Sorts in place, then rewrites display text on each row through Utils.getAccountName: the
        // client name when one is present, otherwise the payment account text, and in every case
        // the expense-and-amount text.
        viewModel.sortExpenses(list, sortOrder);
        int size = list.size();
        for(int i = 0; i < size; i++)
        {
            if(Utils.isObjNotNull(list.get(i).getClientName()))
                list.get(i).setClientName(Utils.getAccountName(this, list.get(i).getClientName()));
            else
                list.get(i).setAllPaymentCashBank(Utils.getAccountName(this, list.get(i).getAllPaymentCashBank()));
            list.get(i).setAllExpenseAndAmount(Utils.getAccountName(this, list.get(i).getAllExpenseAndAmount()));
        }
        adapter.setItems(list);
        // An empty list hides the RecyclerView and shows the empty layout, and a non-empty list
        // does the reverse.
        if(list.size() > 0)
        {
            emptyLayout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
        else
        {
            recyclerView.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
        }
        refreshListAfterSort();
    }

    private void applyIncrementalList(List<ExpenseClientEntity> filteredList)
    {
        // Uses the same sort and text rewriting as applyExpenseList, but the sort covers only this
        // batch, which is then appended. Paged mode then applies the inline search text to the
        // adapter filter again. The skeleton is not hidden here.
        viewModel.sortExpenses(filteredList, sortOrder);
        int size = filteredList.size();
        for(int i = 0; i < size; i++)
        {
            if(Utils.isObjNotNull(filteredList.get(i).getClientName()))
                filteredList.get(i).setClientName(Utils.getAccountName(this, filteredList.get(i).getClientName()));
            else
                filteredList.get(i).setAllPaymentCashBank(Utils.getAccountName(this, filteredList.get(i).getAllPaymentCashBank()));
            filteredList.get(i).setAllExpenseAndAmount(Utils.getAccountName(this, filteredList.get(i).getAllExpenseAndAmount()));
        }
        adapter.addItems(filteredList);
        if(adapter != null && this.filteredList != null && pagedLoad)
        {
            if(Utils.isObjNotNull(searchInput.getText().toString().toLowerCase().trim()))
                adapter.getFilter().filter(this.searchInput.getText().toString().toLowerCase().trim());
            else
                adapter.notifyDataSetChanged();
        }
    }
}
