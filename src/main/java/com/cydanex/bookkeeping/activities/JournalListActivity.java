/*
 * Shows the journal entries for a date range chosen by a filter fragment, with search, a
 * comment-visibility toggle, multi-select deletion and export. onCreate binds the views and the
 * view model, then observeData loads the saved sort order, builds the adapter behind a shimmer
 * skeleton and subscribes to the view model's count and journal LiveData. When the filter fragment
 * calls onFilterChanged, the range is stored and the view model is asked for journals. The journal
 * observer then fills the adapter, switches between list and empty layout, reapplies any search
 * and hides the skeleton. Deletes hand selected keys to the view model before a confirmation
 * dialog, and the export fragment pulls the displayed entries through getSavedState.
 */
package com.cydanex.bookkeeping.activities;

import selection.SelectionActionCallback;
import app.listeners.BundleProvider;
import app.listeners.LifecycleListener;
import app.listeners.ValueCallback2;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.viewmodel.JournalListViewModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.adapters.JournalEntryAdapter;

/**
 * The adapter, the selection callback and the attached fragments all receive this same instance,
 * so it handles item events, action-mode events, filter changes and export requests.
 */
public class JournalListActivity extends BaseActivity implements
        LifecycleListener, SelectionActionCallback.SelectionListener,
        ValueCallback2, BundleProvider,
        GlobalFilterFragment.FilterChangeListener,
        View.OnClickListener {

    private static final String TAG = JournalListActivity.class.getSimpleName();

    Toolbar toolbar;
    RecyclerView recyclerView;
    LinearLayout emptyView, mainLayout;
    FragmentContainerView fragmentContainer;

    private JournalEntryAdapter journalAdapter;
    private JournalListViewModel viewModel;

    private ActionMode actionMode;
    private SearchView searchView;
    private SkeletonScreen resultBar;
    private MenuItem sortMenuItem;

    private Bundle exportBundle;

    /**
     * Holds the latest non-null list from the view model; it starts empty so the search listener's
     * isEmpty check works before the first load.
     */
    private List<JournalEntity> journals = new ArrayList<>();
    private DeviceSettingEntity deviceSetting;
    /**
     * Stays null until the filter fragment reports a range; the count observer relies on that null
     * to skip reloading.
     */
    DateRange dateRange;
    /**
     * Replaced on each filter change and appended to the export subtitle.
     */
    String periodLabel = "All Time";
    /**
     * Read from the "sort_journal" preference and handed to the adapter as its display mode.
     */
    private int sortOrder = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_list);

        generateIds();
        setClickListeners();

        Utils.logInCrashlatics(TAG);

        setUpToolbar();

        // The view model is scoped to this activity, and it gets its context, view and device
        // setting before any LiveData is observed.
        viewModel = new ViewModelProvider(this).get(JournalListViewModel.class);
        viewModel.setContext(this);
        viewModel.setView(this);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.setDeviceSetting(deviceSetting);
        // finish is requested when no device setting exists, after the null value has already been
        // passed to the view model.
        if (deviceSetting == null) finish();

        // Must run after the view model is configured, because it subscribes to that view model's
        // LiveData.
        observeData();
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.fee_empty_layout);
        mainLayout = findViewById(R.id.main_layout);
        fragmentContainer = findViewById(R.id.fiter_fragment);
    }

    private void setClickListeners() {
        findViewById(R.id.fab_add_journal).setOnClickListener(this);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        journalAdapter = new JournalEntryAdapter(this, this);
        recyclerView.setAdapter(journalAdapter);
        // Restores the saved show-comments flag; the options menu later reads it back through
        // isShowComments to pick its title.
        journalAdapter.setShowComments(FilterSharedPreference.getIsShowCommentsInList(this));
        // initial state: list visible, empty view hidden
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Ten shimmering placeholder rows cover the list until applySortAndFilter hides them after
        // data arrives; onFilterChanged shows them again for every new range.
        resultBar = Skeleton.bind(recyclerView)
                .adapter(journalAdapter)
                .shimmer(true)
                .angle(20)
                .color(R.color.yellow_color)
                .count(10)
                .duration(600)
                .load(R.layout.bottom_result_layout)
                .show();

    }

    private void observeData() {
        // The sort order is read before the adapter exists, and applySortAndFilter later saves it
        // and applies it to the adapter.
        loadSortPreference();
        setupRecyclerView();
        // A count change reloads the current range, but before the filter fragment has sent a
        // range there is nothing to query, so the change is ignored.
        viewModel.getJournalCount().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long count) {
                if (dateRange != null) {
                    loadJournalData();
                }
            }
        });

        // The observer is a field initialized at construction, so it already exists here even
        // though it is declared below.
        viewModel.getJournals().observe(this, journalObserver);
    }

    /**
     * Receives each journal list from the view model, stores it, feeds the adapter, chooses
     * between list and empty layout, then reapplies search and hides the skeleton.
     */
    private final Observer<List<JournalEntity>> journalObserver =
            new Observer<List<JournalEntity>>() {
                @Override
                public void onChanged(List<JournalEntity> list) {

                    // A null list is ignored, leaving the previous entries on screen.
                    if (list == null) return;

                    journals = list;
                    journalAdapter.setEntries(list);

                    if (!list.isEmpty()) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    // Runs last so that an active search query is applied to the new entries
                    // rather than the old ones.
                    applySortAndFilter();
                }
            };
    private void loadJournalData() {
        Utils.printLogVerbose("called_journal","===============>>>>>>>>>>>" );
        // Both ends of the range are turned into strings by DateUtil before the query; dateRange
        // must be non-null here.
        String start = DateUtil.getDateString(dateRange.getStart());
        String end = DateUtil.getDateString(dateRange.getEnd());

        viewModel.loadJournals(start, end);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        Objects.requireNonNull(toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(R.color.toolbar_nav_color),
                        PorterDuff.Mode.SRC_ATOP);
    }

    private void applySortAndFilter() {
        // Saving on every list update keeps the "sort_journal" preference equal to the current
        // sortOrder.
        FilterSharedPreference.saveSortPreferences(this, "sort_journal", sortOrder);
        journalAdapter.setDisplayMode(sortOrder);

        if (journalAdapter != null && journals != null) {

            // The search view counts as active when it is not iconified; its query, lowercased and
            // trimmed the same way as in onQueryTextChange, is reapplied so fresh data stays
            // filtered; otherwise the adapter just redraws.
            if (searchView != null && !searchView.isIconified()) {
                journalAdapter.getFilter().filter(
                        searchView.getQuery().toString().toLowerCase().trim());
            } else {
                journalAdapter.notifyDataSetChanged();
            }
        }

        // resultBar is only null before setupRecyclerView has run.
        if (resultBar != null) {
            resultBar.hide();
        }
    }

    private void showDeleteConfirmation() {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);

        // Not cancelable, so the dialog closes only through Yes or No, and the keys already given
        // to the view model wait for that choice.
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.are_you_sure_your_want_to_delete_this_journal));

        builder.setPositiveButton(getString(R.string.yes),
                (dialog, which) -> {
                        onDeleteConfirmed(dialog, which);
                });

        builder.setNegativeButton(getString(R.string.no),
                (dialog, which) -> {
                    dismissDialog(dialog, which);
                });

        builder.show();
    }

    /**
     * Deletes whatever keys were last passed to setSelectedKeys, then closes any open action mode.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        viewModel.deleteSelected();
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onChanged(int type, int position, Object object) {

        if (object == null) return;

        // Tapping an entry toggles its selection, and the first tap starts an action mode that
        // hides the main layout and the filter container until the selection ends.
        if (type == R.id.ll_item_journal_entry_parent) {

            JournalEntity entity = (JournalEntity) object;

            journalAdapter.toggleEntrySelection(entity);

            if (actionMode == null) {
                actionMode = startSupportActionMode(
                        new SelectionActionCallback(this, R.id.action_select_all, R.id.action_delete, R.id.action_remove));
                mainLayout.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.GONE);
            }

            updateSelectionTitle(actionMode);

        } else if (type == R.id.cbSelectMonth) {
            // A month checkbox change only refreshes the count and the select-all title;
            // actionMode may still be null here, and updateSelectionTitle checks for that.
            updateSelectionTitle(actionMode);
        }
    }

    @Override
    public void onUpdated(int type, int position, Object object) {

        if (object == null) return;

        // The cast assumes that every event type handled here carries a JournalEntity.
        JournalEntity entity = (JournalEntity) object;

        if (type == R.id.edit_journal) {

            Intent editIntent = new Intent(this, JournalEntryActivity.class);
            // The extra's presence marks the edit path, and its value is empty.
            editIntent.putExtra("edit_mode", "");
            editIntent.putExtra("data", entity);
            startActivity(editIntent);

        } else if (type == R.id.delete_journal) {

            // Deleting one entry reuses the multi-select confirmation path by giving the view
            // model a set with one key.
            HashSet<String> keys = new HashSet<>();
            keys.add(entity.getUniqueKeyJournalEntity());

            viewModel.setSelectedKeys(keys);
            showDeleteConfirmation();

        } else if (type == R.id.view_voucher) {
            Intent intent = new Intent(this, VoucherDetailViewActivity.class);
            intent.putExtra("uniqueKeyLedger", entity.getUniqueKeyLedgerEntity());
            intent.putExtra("transactionNo", entity.getJournalNo());
            intent.putExtra("deviceSettingEntity", deviceSetting);
            startActivity(intent);
        } else if(type == R.id.hide_comments) {
            // Only the adapter flag changes here; the menu title is refreshed only in
            // onOptionsItemSelected.
            journalAdapter.toggleShowComments();
        }
    }

    @Override
    public void onRemove(int position) {

    }

    // ===================== ACTION MODE =====================

    @Override
    public void OnSelectionEnded() {
        // Dropping the reference lets the next entry tap start a fresh action mode; the adapter
        // selection is then cleared and the hidden layouts are shown again.
        if(actionMode != null) {
            actionMode = null;
        }
        journalAdapter.clearSelection();
        mainLayout.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActionItemClicked(int actionId) {
        if (actionId == R.id.action_select_all) {
            MenuItem selectAllItem =
                    actionMode.getMenu().findItem(R.id.action_select_all);

            // The item's title serves as its state: "Select all" means this press selects, and any
            // other title (Cancel) means this press resets the selection.
            if (selectAllItem.getTitle().toString()
                    .equalsIgnoreCase(getString(R.string.select_all))) {

                selectAllItem.setTitle(R.string.cancel);
                journalAdapter.rebuildSelectionIndex();
                actionMode.setTitle(
                        journalAdapter.getSelectedCount() + " selected");

            } else {
                selectAllItem.setTitle(R.string.select_all);
                journalAdapter.resetSelectionState();
                actionMode.setTitle(
                        journalAdapter.getSelectedCount() + " selected");
            }

        } else if (actionId == R.id.action_delete) {

            HashSet<String> selectedKeys =
                    journalAdapter.getSelectedKeys();

            // A null or empty selection shows a toast instead of the confirmation dialog.
            if (Utils.isObjNotNull(selectedKeys)
                    && !selectedKeys.isEmpty()) {

                viewModel.setSelectedKeys(selectedKeys);
                showDeleteConfirmation();

            } else {
                Utils.showToastMsg(this,
                        getString(R.string.please_select_at_least_one_journal_entry));
            }
        }
    }

    // ======================= SORT ==========================
    private void loadSortPreference() {
        // Reads the same key that applySortAndFilter writes.
        sortOrder = FilterSharedPreference.getSortPreferences(this, "sort_journal");
    }

    // ================= FILTER CALLBACK =====================

    @Override
    public void onFilterChanged(DateRange dateRange,
                                String periodLabel) {

        // The range is stored before loading so that later count changes reload the same range;
        // the skeleton stays visible until the observer delivers the list.
        this.dateRange = dateRange;
        this.periodLabel = periodLabel;

        loadJournalData();

        resultBar.show();
    }

    // ================= OPTIONS MENU ========================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.journal_menu, menu);

        SearchView.OnQueryTextListener queryTextListener =
                new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // No filtering is done until data exists; the text is lowercased and
                        // trimmed, so "  Rent " becomes "rent".
                        if (!journals.isEmpty()) {
                            journalAdapter.getFilter()
                                    .filter(newText.toLowerCase().trim());
                        }
                        return false;
                    }
                };

        // The search view comes from the menu's action view, so it stays null until the menu is
        // created, which applySortAndFilter checks for.
        searchView = (SearchView)
                menu.findItem(R.id.action_search).getActionView();

        searchView.setOnQueryTextListener(queryTextListener);

        sortMenuItem = menu.findItem(R.id.hide_comments);
        // The adapter already exists at this point because setupRecyclerView ran in onCreate; the
        // title names the action the item will take.
        if(journalAdapter.isShowComments()) {
            sortMenuItem.setTitle(R.string.hide_comments);
        } else {
            sortMenuItem.setTitle(R.string.show_comments);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
         if (id == R.id.hide_comments) {
            // The title is flipped after the toggle, so it names the next action, for example Show
            // comments once comments are hidden.
            journalAdapter.toggleShowComments();
            if(sortMenuItem != null) {
                if(journalAdapter.isShowComments()) {
                    sortMenuItem.setTitle(R.string.hide_comments);
                } else {
                    sortMenuItem.setTitle(R.string.show_comments);
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void updateSelectionTitle(ActionMode actionMode) {
        if(actionMode != null) {
            // The remove action is hidden on every update, and the title shows the count, such as
            // "2 selected"; the select-all item reads Cancel only when the adapter reports all
            // entries selected.
            actionMode.getMenu().findItem(R.id.action_remove)
                    .setVisible(false);
            actionMode.setTitle(
                    journalAdapter.getSelectedCount() + " selected");
            if(journalAdapter.isAllSelected()){
                actionMode.getMenu().findItem(R.id.action_select_all)
                        .setTitle(R.string.cancel);
            }
            else {
                actionMode.getMenu().findItem(R.id.action_select_all)
                        .setTitle(R.string.select_all);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.fab_add_journal) {
            startActivity(new Intent(this, JournalEntryActivity.class));
        }
    }

    /**
     * Returns null and drops the cached bundle when nothing is displayed; otherwise it refills the
     * reused bundle with report id 107, file name, toolbar title, subtitle and the displayed
     * entries.
     */
    public Bundle buildExportBundle() {

        if (journalAdapter == null ||
                journalAdapter.getDisplayedEntries() == null ||
                journalAdapter.getDisplayedEntries().isEmpty()) {

            exportBundle = null;
            return null;
        }

        // periodLabel starts as "All Time", so by default the subtitle is the period string
        // followed by " All Time"; the plain all-time string is used only when the label is empty.
        String subtitle = getString(R.string.all_time);
        if (!TextUtils.isEmpty(periodLabel)) {
            subtitle = getString(R.string.period) + " " + periodLabel;
        }

        if (exportBundle == null) {
            exportBundle = new Bundle();
        }

        exportBundle.putInt("uniqueReportId", 107);
        exportBundle.putString("fileName", getString(R.string.journal_, getString(R.string.journal)));
        exportBundle.putString("reportTitle", toolbar.getTitle().toString());
        exportBundle.putString("reportSubTitle", subtitle);
        // The cast requires the adapter's displayed list to be Serializable.
        exportBundle.putSerializable("exportData",(Serializable) journalAdapter.getDisplayedEntries());
        return exportBundle;
    }

    @Override
    public Bundle getSavedState() {
        // The bundle is rebuilt on every request, so an export reflects the entries displayed at
        // that moment.
        return buildExportBundle();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Attached fragments get wired here: the export fragment gets this activity as its
        // callback and the filter fragment as its listener, which is how onFilterChanged ever gets
        // called.
        if(fragment instanceof ExportDataFragment) {
            ExportDataFragment exportDataFragment = (ExportDataFragment) fragment;
            exportDataFragment.setExportCallback(this);
        }
        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment)
                    .setFilterChangeListener(this);
        }
    }

    @Override
    public void onSelect(int messageRes) {
        Utils.showToastMsg(this, getString(messageRes));
    }
}
