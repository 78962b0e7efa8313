/*
 * Shows an expense detail report as an expandable list of group rows with child rows, and totals
 * the group amounts. Grouping settings are read from shared preferences in onCreate; date-range
 * changes from GlobalFilterFragment and settings changes from the options popup each start a new
 * ReportLoadTask. The task shows a skeleton placeholder and resets the header first, fills fresh
 * maps through the view model on a worker thread, then swaps them into the displayed maps and
 * rebuilds the key lists, adapter and total on the main thread. The displayed maps also feed the
 * export bundle that ExportDataFragment reads through getSavedState.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.ItemOptionsPopup;

import app.listeners.BundleProvider;
import app.listeners.SettingsListener;

import app.viewmodel.ExpenseReportViewModel;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.models.ExpenseDetailReportModel;
import com.cydanex.bookkeeping.models.FilterModel;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.adapters.ExpenseDetailAdapter;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

public class ExpenseDetailReportActivity extends EdgeToEdgeActivity implements GlobalFilterFragment.FilterChangeListener, BundleProvider, SettingsListener {

    private static final String TAG = "ExpenseDetailReportActivity";
    private ReportLoadTask loadTask;
    private Bundle exportBundle;
    private SkeletonScreen loadingDialog;
    /**
     * Group summary per key, in insertion order, which is the list order; replaced as a whole in
     * onPostExecute rather than edited in place.
     */
    private LinkedHashMap<String, ExpenseDetailReportModel> groupDataMap = new LinkedHashMap<>();
    private LinkedHashMap<String, List<ExpenseDetailReportModel>> childDataMap = new LinkedHashMap<>();
    /**
     * Written by the worker thread and read in onPostExecute; volatile makes the worker's new map
     * references visible to the main thread.
     */
    private volatile LinkedHashMap<String, ExpenseDetailReportModel> loadedGroupDataMap = new LinkedHashMap<>();
    private volatile LinkedHashMap<String, List<ExpenseDetailReportModel>> loadedChildDataMap = new LinkedHashMap<>();
    /**
     * Position-to-key index: groupKeys.get(i) is the key of list group i, which onGroupClick
     * relies on, so it must match the order the adapter was given.
     */
    private ArrayList<String> groupKeys = new ArrayList<>();
    private ArrayList<String> childKeys = new ArrayList<>();

    TextView titleLabel, subtitleLabel;
    TextView expandCollapseText;
    RelativeLayout expandCollapseLayout;
    Toolbar toolbar;
    ExpandableListView expandableList;
    View dividerView;
    TextView totalAmountText, emptyView;

    /**
     * Both start at 1 until loadFilterSettings runs; shownBy 1 selects the expense-date queries, 2
     * the expense-account queries, and any other value the voucher-number queries.
     */
    private int groupBy = 1;
    private int shownBy = 1;
    private String selectedTitle = "";
    private DeviceSettingEntity deviceSetting;
    private long organisationId;
    private String filterLabel = "";
    /**
     * True after expand-all; reset by updateHeaderForGroupBy because each load installs a new,
     * collapsed adapter.
     */
    private boolean expandedState = false;
    private String dateFilterLabel;
    private DateRange dateRange;
    ExpenseReportViewModel viewModel;


    /**
     * Acts on every group position from 0 to the group count minus one, then flips the state and
     * label. With expandedState false and 3 groups, groups 0–2 expand with animation, the label
     * becomes collapse_all and the state becomes true. The per-model expanded flags that
     * onGroupClick reads are not changed here.
     */
    private void toggleExpandAll(View v) {
        for (int i = 0; i < groupDataMap.size(); i++) {
            if (expandedState) {
                expandableList.collapseGroup(i);
            } else {
                expandableList.expandGroup(i, true);
            }

        }
        if (expandedState) {
            expandedState = false;
            expandCollapseText.setText(getResources().getString(R.string.expand_all));
        } else {
            expandCollapseText.setText(getResources().getString(R.string.collapse_all));
            expandedState = true;
        }
    }


    private void onNavigationClick(View v) {
        onBackPressed();
    }


    @Override
    public Bundle getSavedState() {
        // Serves the export data through BundleProvider; this is null while no groups are loaded.
        return buildExportBundle();
    }

    /**
     * Runs on the ReportLoadTask worker thread. Fresh maps are filled, so a new query never
     * appends to old rows. A failing query is only printed and can leave the maps empty or partly
     * filled.
     */
    private void loadReportData() {
        // With no date range set, empty strings go to the queries instead of formatted dates.
        String sDate = "";
        String sEnd = "";
        if (Utils.isObjNotNull(dateRange)) {
            sDate = DateUtil.getDateString(dateRange.getStart());
            sEnd = DateUtil.getDateString(dateRange.getEnd());
        }

        // Fresh maps are filled here and handed to the main thread in onPostExecute.
        LinkedHashMap<String, ExpenseDetailReportModel> groupDataMap = new LinkedHashMap<>();
        LinkedHashMap<String, List<ExpenseDetailReportModel>> childDataMap = new LinkedHashMap<>();
        try {
            // Each branch pairs a group query with a child query over the same filters, so both
            // maps share the same keys.
            if (shownBy == 1) {
                groupDataMap.putAll(viewModel.mapByExpenseDate(organisationId, groupBy, sDate, sEnd));
                childDataMap.putAll(viewModel.groupByExpenseDate(organisationId, groupBy, sDate, sEnd));
            } else if (shownBy == 2) {
                groupDataMap.putAll(viewModel.mapByExpenseAccount(organisationId, groupBy, sDate, sEnd));
                childDataMap.putAll(viewModel.groupByExpenseAccount(organisationId, groupBy, sDate, sEnd));
            } else {
                // The voucher-number queries take no groupBy argument.
                groupDataMap.putAll(viewModel.mapByVoucherNo(organisationId, sDate, sEnd));
                childDataMap.putAll(viewModel.groupByVoucherNo(organisationId, sDate, sEnd));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The references are published only after filling, so the volatile fields always point at
        // finished maps.
        loadedGroupDataMap = groupDataMap;
        loadedChildDataMap = childDataMap;
    }

    /**
     * Snapshots the key order of the current maps; it must run after the maps are swapped and
     * before the adapter is built with groupKeys.
     */
    private void refreshKeyLists() {
        if (Utils.isObjNotNull(groupKeys)) {
            groupKeys.clear();
        }
        if (Utils.isObjNotNull(childKeys)) {
            childKeys.clear();
        }

        groupKeys = new ArrayList<>(groupDataMap.keySet());
        childKeys = new ArrayList<>(childDataMap.keySet());
    }

    /**
     * Rebuilds the header column for shownBy. For example, shownBy 3 shows the divider and
     * subtitle and gives the title a weight of 1.8 instead of 2.8 so the subtitle fits.
     * selectedTitle becomes the "titleSelected" entry in the export bundle.
     */
    private void updateHeaderForGroupBy() {
        expandedState = false;
        expandCollapseText.setText(getResources().getString(R.string.expand_all));
        getString(R.string.expense_no);
        if (shownBy == 1) {
            dividerView.setVisibility(View.GONE);
            subtitleLabel.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.weight = 2.8f;
            titleLabel.setLayoutParams(param);
            selectedTitle = getString(R.string.expense_account);
            titleLabel.setText(getResources().getString(R.string.expense_account));
        } else if (shownBy == 2) {
            dividerView.setVisibility(View.GONE);
            subtitleLabel.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.weight = 2.8f;
            titleLabel.setLayoutParams(param);
            titleLabel.setText(getResources().getString(R.string.expense_no));
            selectedTitle = getString(R.string.expense_no);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            subtitleLabel.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.weight = 1.8f;
            titleLabel.setLayoutParams(param);
            selectedTitle = getString(R.string.vendor);
            titleLabel.setText(getString(R.string.vendor));
        }
    }

    /**
     * Must run after setContentView, or every lookup returns null.
     */
    private void generateIds() {
        titleLabel = (TextView) findViewById(R.id.titleLabel);
        subtitleLabel = (TextView) findViewById(R.id.subtitleLabel);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        expandableList = (ExpandableListView) findViewById(R.id.expandableList);
        expandCollapseText = findViewById(R.id.expandCollapseText);
        expandCollapseLayout = findViewById(R.id.expandCollapseLayout);
        dividerView = findViewById(R.id.dividerView);

        totalAmountText = findViewById(R.id.totalAmountText);
        emptyView = findViewById(R.id.emptyView);

    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the toolbar gives no action bar; enabling home-as-up makes the
        // navigation icon that the next lines tint white.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        Drawable drawable = toolbar.getNavigationIcon();
        Objects.requireNonNull(drawable).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        String reportTitle = getString(R.string.expense_details);
        toolbar.setTitle(reportTitle);
    }

    private void bindListeners() {
        // Returning true consumes the click, so the list's own toggling is skipped and
        // onGroupClick does the expanding and collapsing.
        expandableList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            onGroupClick(parent, v, groupPosition, id);
            return true;
        });
        expandCollapseLayout.setOnClickListener(this::toggleExpandAll);
    }

    /**
     * Sums getAmount over every group model. For example, groups of 120.5 and 79.5 give 200.0,
     * which is then formatted with the device currency format. Any exception, such as a null
     * deviceSetting, is printed, and the label keeps its old text.
     */
    private void updateTotal() {
        try {
            Iterator<String> iterator = groupDataMap.keySet().iterator();
            double totalAmount = 0.0d;
            while (iterator.hasNext()) {
                String key = iterator.next();
                ExpenseDetailReportModel model = groupDataMap.get(key);
                totalAmount = totalAmount + model.getAmount();
            }

            String amt = "" + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalAmount,
                    11);
            totalAmountText.setText(amt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a default FilterModel when nothing is stored, so groupBy and shownBy come from its
     * defaults.
     */
    private void loadFilterSettings() {
        FilterModel config = FilterSharedPreference.getExpenseDetailsFilter(this.getApplicationContext());
        if (config == null) {
            config = new FilterModel();
        }
        groupBy = config.getGroupBy();
        shownBy = config.getShownBy();

    }

    /**
     * Finds the model through groupKeys[groupPosition] and toggles both the list group and the
     * model's expanded flag, so each group tracks its own state. Exceptions, such as a position
     * outside groupKeys, are printed and the click is still consumed.
     */
    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            if (Utils.isObjNotNull(groupDataMap)) {
                ExpenseDetailReportModel model = groupDataMap.get(groupKeys.get(groupPosition));
                assert model != null;
                if (model.isExpanded()) {
                    parent.collapseGroup(groupPosition);
                    model = groupDataMap.get(groupKeys.get(groupPosition));
                    assert model != null;
                    model.setExpanded(false);
                } else {
                    parent.expandGroup(groupPosition);
                    model = groupDataMap.get(groupKeys.get(groupPosition));
                    assert model != null;
                    model.setExpanded(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onSettingsChanged(boolean colTwo, boolean colThree, int shownBy, int groupBy, boolean costPrice, boolean date,
                                  boolean closingStock) {
        // The new values are kept in fields for the next load, and they are stored so that
        // loadFilterSettings restores them next time.
        this.groupBy = groupBy;
        this.shownBy = shownBy;
        FilterModel filterModel = new FilterModel();
        filterModel.setGroupBy(groupBy);
        filterModel.setShownBy(shownBy);
        filterModel.setShowFixedAssets(date);
        filterModel.setShowColTwo(colTwo);
        filterModel.setShowColThree(colThree);
        filterModel.setShowColFour(false);
        filterModel.setShowColThree(false);
        FilterSharedPreference.setExpenseDetailFilter(this, filterModel);
        // AsyncTask instances run only once, so a new task is made for each reload.
        loadTask = new ReportLoadTask();
        loadTask.execute();
    }

    @Override
    public void onFilterChanged(DateRange range, String filterLabel) {
        this.dateRange = range;
        this.dateFilterLabel = filterLabel;
        loadTask = new ReportLoadTask();
        loadTask.execute();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Fragments attached to this activity are wired back to it: the export fragment gets this
        // as its data source, and the filter fragment reports range changes to onFilterChanged.
        if (fragment instanceof ExportDataFragment) {
            // Supplies the export data of this report
            ExportDataFragment exportFragment = (ExportDataFragment) fragment;
            exportFragment.setExportCallback(this);
        }
        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment).setFilterChangeListener(this);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before the toolbar uses them, and the view model,
        // organisation id and device setting are set before any load or total needs them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_expense_detail_report);

        generateIds();

        // Setup Crashlytics
        Utils.logInCrashlatics(TAG);
        viewModel = new ViewModelProvider(this).get(ExpenseReportViewModel.class);
        viewModel.setContext(this);

        organisationId = PreferenceUtils.readFromPreferences(this.getApplicationContext(), "organisation_id", 0L);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        setUpToolbar();

        loadFilterSettings();

        bindListeners();

    }

    @Override
    public void onSelected(int optionId) {
        // Opens the options popup with the current groupBy and shownBy; this is passed as
        // listener, so a choice comes back through onSettingsChanged.
        ItemOptionsPopup popup = new ItemOptionsPopup(this, toolbar, deviceSetting,
                666, groupBy, shownBy, true, this);
        popup.showPopup();
    }

    /**
     * Loads the report off the main thread; the loadTask field holds only the most recently
     * started task.
     */
    class ReportLoadTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            // loadReportData already catches its query errors; this catches anything else and also
            // records it in Crashlytics.
            try {
                loadReportData();

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);

            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The placeholder is hidden before the real adapter is set on the same list.
            if (loadingDialog != null) {
                loadingDialog.hide();
            }

            // The main-thread maps are replaced by the worker's results, which may be empty after
            // a failed query.
            groupDataMap = loadedGroupDataMap;
            childDataMap = loadedChildDataMap;
            refreshKeyLists();

            // A new adapter is built for each load from the swapped maps and the fresh key list.
            ExpenseDetailAdapter adapter = new ExpenseDetailAdapter(ExpenseDetailReportActivity.this, childDataMap, groupDataMap,
                    groupKeys, deviceSetting);
            expandableList.setAdapter(adapter);

            updateTotal();


            // The empty view shows when the adapter reports no group at position 0.
            if (adapter.getGroup(0) == null) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A placeholder still shown by an earlier load is hidden first, so the new one binds to the list.
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
            loadingDialog = Skeleton.bind(expandableList)
                    .shimmer(true)
                    .angle(20)
                    .color(R.color.gray_color)
                    .duration(600)
                    .load(R.layout.report_loading_item)
                    .show();

            // The header is set for the new shownBy before the data arrives.
            updateHeaderForGroupBy();
        }

    }

    /**
     * Returns null when no groups are loaded; otherwise it fills the same Bundle again on each
     * call. The file name is the toolbar title without spaces or slashes: "Expense / Detail"
     * becomes "ExpenseDetail". The subtitle is the "all" string unless a date label is set.
     */
    public Bundle buildExportBundle() {
        if (groupDataMap == null || groupDataMap.isEmpty()) {
            exportBundle = null;
        } else {
            String subTitle = getString(R.string.all);
            if (!TextUtils.isEmpty(dateFilterLabel)) {
                subTitle = getString(R.string.date) + " " + dateFilterLabel;
            }
            if (exportBundle == null) {
                exportBundle = new Bundle();
            }

            exportBundle.putInt("uniqueReportId", 210);
            exportBundle.putString("fileName", toolbar.getTitle().toString().replace(" ", "").replace("/", ""));
            exportBundle.putString("reportTitle", toolbar.getTitle().toString());
            exportBundle.putString("reportSubTitle", subTitle);
            exportBundle.putSerializable("exportParentData", groupDataMap);
            exportBundle.putSerializable("exportChildData", childDataMap);
            exportBundle.putString("titleSelected", selectedTitle);
            exportBundle.putInt("shownBy", shownBy);
        }
        return exportBundle;
    }

}
