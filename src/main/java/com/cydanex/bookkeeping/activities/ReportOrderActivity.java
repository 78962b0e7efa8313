/*
 * Shows a sales or purchase order report as an expandable list of parent rows, with child rows
 * grouped under String keys. The order type comes from the intent ("orderType", 444 by default)
 * and selects both the toolbar title and which saved FilterModel is loaded. Nothing loads in
 * onCreate. Each date-range change from GlobalFilterFragment, or settings change from the options
 * popup, starts a new ReportDataLoadTask. That task queries OrderReportViewModel off the main
 * thread and then refills the collections the adapter already holds, and buildExportBundle
 * packages the current rows and column flags for export.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.ItemOptionsPopup;

import app.listeners.BundleProvider;
import app.listeners.SettingsListener;

import app.viewmodel.OrderReportViewModel;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.models.FilterModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.adapters.OrderReportExpandableAdapter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

public class ReportOrderActivity extends EdgeToEdgeActivity implements SettingsListener, BundleProvider, GlobalFilterFragment.FilterChangeListener {

    private static final String TAG = ReportOrderActivity.class.getSimpleName();

    /**
     * Reused across calls to buildExportBundle, so a later build overwrites the same keys; it is
     * set to null whenever there are no parent rows.
     */
    private Bundle exportArgs;
    private SkeletonScreen loadingDialog;
    /**
     * The adapter keeps references to this map and to parentData, so both are cleared and refilled
     * in place and never reassigned; LinkedHashMap keeps the child groups in insertion order.
     */
    private LinkedHashMap<String, List<OrderReportData>> childData = new LinkedHashMap<>();
    private ArrayList<OrderReportData> parentData = new ArrayList<>();
    /**
     * Written by loadReportData on the background thread and read by onPostExecute on the main
     * thread. Both stay null until a load reaches its assignments, and a load that fails before
     * them leaves the previous results, which onPostExecute copies again.
     */
    private volatile ArrayList<OrderReportData> loadedParentData;
    private volatile LinkedHashMap<String, List<OrderReportData>> loadedChildData;
    private OrderReportExpandableAdapter adapter;
    private ReportDataLoadTask loadTask;
    /**
     * titleSelected is filled by updateColumnVisibility and exported; dateRangeLabel feeds the
     * export subtitle until onFilterChanged replaces it.
     */
    private String titleSelected = "", dateRangeLabel = "All Time";
    /**
     * Shared by toggleAllGroups and onPostExecute, so freshly loaded groups match the last expand
     * or collapse choice.
     */
    private boolean allExpanded = false;
    /**
     * Null until onFilterChanged supplies one; loadReportData reads it outside its try block, so a
     * load started earlier throws there and doInBackground records the exception.
     */
    private DateRange dateRange;
    // 444 = sales orders, 555 = purchase orders
    private int orderType = 444;
    private OrderReportViewModel viewModel;
    private FilterModel filter = new FilterModel();
    private DeviceSettingEntity deviceSettings;


    Toolbar toolbar;
    LinearLayout summaryLayout;
    TextView titleText, column2Text, column3Text;
    ExpandableListView expandableList;
    RelativeLayout expandToggleLayout;
    TextView expandToggleText, column4Text, column5Text;
    View column5Divider;
    TextView emptyText;

    /**
     * Inner class, so each task holds this activity; only the newest instance is kept in loadTask.
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker.
     */
    @SuppressLint("StaticFieldLeak")
    class ReportDataLoadTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... params) {

            // Any exception escaping loadReportData is printed and recorded with Crashlytics
            // rather than ending the task, and onPostExecute still runs afterwards.
            try {
                loadReportData();
            } catch (Exception exc) {
                exc.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(exc);
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (loadingDialog != null) {
                loadingDialog.hide();
            }
            // Each volatile field is read once into a local, so the null check and the copy see
            // the same objects.
            ArrayList<OrderReportData> parents = loadedParentData;
            LinkedHashMap<String, List<OrderReportData>> children = loadedChildData;
            // Both must be non-null to replace the shown rows; otherwise the current rows stay,
            // and only the refresh and the expand state below are applied.
            if (parents != null && children != null) {
                parentData.clear();
                childData.clear();
                parentData.addAll(parents);
                childData.putAll(children);
            }
            // The adapter reads parentData and childData directly, so this refresh must come after
            // the in-place copy.
            adapter.notifyDataSetChanged();

            // Reapplies the last toggle to every group; for example, with allExpanded true and 3
            // parents, groups 0 to 2 are expanded.
            for (int i = 0; i < parentData.size(); i++) {
                if (allExpanded) {
                    expandableList.expandGroup(i, true);
                } else {
                    expandableList.collapseGroup(i);
                }
            }

            if(Utils.isListNotNull(parentData)) {
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the worker starts, so the headers match the current
            // filter while the skeleton is showing.
            updateColumnVisibility();
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Loads into new lists; onPostExecute then clears and refills the same list and map that the
     * adapter was built with, so the adapter is never replaced.
     */
    private void loadReportData() {
        ArrayList<OrderReportData> parents = new ArrayList<>();
        LinkedHashMap<String, List<OrderReportData>> children = new LinkedHashMap<>();

        // Both dates are formatted once and passed to both queries, so parents and children cover
        // the same range.
        String startDate = DateUtil.getDateString(dateRange.getStart());
        String endDate = DateUtil.getDateString(dateRange.getEnd());

        try {
            // Called first, before the two report queries.
            viewModel.loadCurrentStock();
            parents.addAll(viewModel.getOrderReports(orderType, filter.getShownBy(), startDate, endDate));
            children.putAll(viewModel.groupOrderReports(orderType, filter.getShownBy(), filter.isShowFixedAssets(), startDate, endDate));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        // Assigned only after both collections are complete, so onPostExecute sees finished
        // results.
        loadedChildData = children;
        loadedParentData = parents;
    }

    private void updateColumnVisibility() {
        // A shownBy of 4 gives an order-count title chosen by order type (444 sales, otherwise
        // purchase); any other value, such as the 5 set by onSettingsChanged, gives the
        // total-order title.
        titleSelected = getString(filter.getShownBy() == 4 ?
                (orderType == 444 ? R.string.number_of_sales_orders : R.string.number_of_purchase_orders) : R.string.total_order);
        titleText.setText(titleSelected);

        // Column two is hidden whenever fixed assets are shown, even if the filter enables it.
        if (filter.isShowColTwo() && !filter.isShowFixedAssets()) {
            column2Text.setVisibility(View.VISIBLE);
            column2Text.setText(getString(R.string.price) + " & " + getString(R.string.average_qty));
            findViewById(R.id.divider2).setVisibility(View.VISIBLE);
        } else {
            column2Text.setVisibility(View.GONE);
            findViewById(R.id.divider2).setVisibility(View.GONE);
        }

        if (filter.isShowColThree()) {
            column3Text.setVisibility(View.VISIBLE);
            findViewById(R.id.divider3).setVisibility(View.VISIBLE);
        } else {
            column3Text.setVisibility(View.GONE);
            findViewById(R.id.divider3).setVisibility(View.GONE);
        }

        if (filter.isShowColFour()) {
            column4Text.setVisibility(View.VISIBLE);
            findViewById(R.id.divider4).setVisibility(View.VISIBLE);
        } else {
            column4Text.setVisibility(View.GONE);
            findViewById(R.id.divider4).setVisibility(View.GONE);
        }

        // Column five needs device settings to be present, inventory to be enabled in them and the
        // filter flag to be set; a null deviceSettings hides it.
        if (deviceSettings != null &&
                deviceSettings.isInventoryEnable() &&
                filter.isShowColFive()) {
            column5Text.setVisibility(View.VISIBLE);
            column5Divider.setVisibility(View.VISIBLE);
        } else {
            column5Text.setVisibility(View.GONE);
            column5Divider.setVisibility(View.GONE);
        }
    }

    private void setColumnHeaders() {
        // Initial header texts. The title and column two are rewritten by updateColumnVisibility
        // before each load, while columns three and four keep these joined labels.
        String title = getString(R.string.total_order);

        titleText.setText(title);

        String column2Title = getString(R.string.average_qty);
        column2Title = getString(R.string.price) + " & " + column2Title;
        column2Text.setText(column2Title);

        String column3Title = getString(R.string.total_price);
        column3Title = getString(R.string.total) + " " + column3Title;
        column3Text.setText(column3Title);

        String column4Title = getString(R.string.total_price);
        column4Title = getString(R.string.fixed_asset_text) + " " + column4Title;
        column4Text.setText(column4Title);
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        summaryLayout = findViewById(R.id.summary_layout);
        titleText = findViewById(R.id.title_text);
        column2Text = findViewById(R.id.column_2_text);
        column3Text = findViewById(R.id.column_3_text);
        expandableList = findViewById(R.id.expandable_list);
        expandToggleLayout = findViewById(R.id.expand_toggle_layout);
        expandToggleText = findViewById(R.id.expand_toggle_text);
        column4Text = findViewById(R.id.column_4_text);
        column5Text = findViewById(R.id.column_5_text);
        column5Divider = findViewById(R.id.divider5);
        emptyText = findViewById(R.id.empty_text);
    }

    private void setListeners() {
        // Returning true marks the click as handled, so the list's default expand or collapse does
        // not run on top of this toggle.
        expandableList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            try {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
            return true;
        });

        expandToggleLayout.setOnClickListener(this::onToggleAllClick);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
        Objects.requireNonNull(toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // Needs orderType already read from the intent; any value other than 444 gets the
        // purchase-orders title.
        String title = getString(orderType == 444 ? R.string.sales_orders : R.string.purchase_orders);
        toolbar.setTitle(title);
    }

    private void setupAdapter() {
        // Needs filter loaded first; the adapter is given the same list and map that onPostExecute
        // later refills.
        adapter = new OrderReportExpandableAdapter(this, parentData, childData);
        adapter.setFilter(filter);
        expandableList.setAdapter(adapter);

        // The shimmer placeholder covers the list right away and stays until a load's
        // onPostExecute hides it, since onCreate starts no load.
        loadingDialog = Skeleton.bind(expandableList)
                .shimmer(true)
                .angle(20)
                .color(R.color.colorAccount)
                .duration(600)
                .load(R.layout.item_report_placeholder)
                .show();
    }

    /**
     * Acts on the current state, then flips it: when expanded, all groups collapse and the label
     * offers expand-all; otherwise all groups expand and the label offers collapse-all.
     */
    private void toggleAllGroups() {
        for (int i = 0; i < parentData.size(); i++) {
            if (allExpanded) {
                expandableList.collapseGroup(i);
            } else {
                expandableList.expandGroup(i, true);
            }
        }

        if (allExpanded) {
            allExpanded = false;
            expandToggleText.setText(getResources().getString(R.string.expand_all));
        } else {
            expandToggleText.setText(getResources().getString(R.string.collapse_all));
            allExpanded = true;
        }
    }

    private void readOrderTypeFromIntent() {
        // Without the extra, orderType keeps its default of 444.
        if (getIntent().hasExtra("orderType")) {
            orderType = getIntent().getIntExtra("orderType", 444);
        }
    }

    /**
     * Order types other than 444 and 555 get a fresh FilterModel, which onSettingsChanged never
     * saves.
     */
    private void loadFilterSettings() {
        if (orderType == 444) {
            filter = FilterSharedPreference.getSalesOrderFilter(getApplicationContext());
        } else if (orderType == 555) {
            filter = FilterSharedPreference.getPurchaseOrderFilter(getApplicationContext());
        } else {
            filter = new FilterModel();
        }
    }

    private void onToggleAllClick(View view) {
        toggleAllGroups();
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_report);
        generateIds();
        Utils.logInCrashlatics(TAG);

        // Order matters here: setUpToolbar and loadFilterSettings need orderType, and the filter
        // must exist before setupAdapter hands it to the adapter.
        readOrderTypeFromIntent();
        setUpToolbar();

        viewModel = new ViewModelProvider(this).get(OrderReportViewModel.class);
        deviceSettings = AccountingApplication.getInstance().getDeviceSetting();

        loadFilterSettings();
        setListeners();
        setupAdapter();
        setColumnHeaders();
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    public Bundle buildExportBundle() {
        // With no rows, both the returned bundle and the stored exportArgs become null.
        if (parentData == null || parentData.isEmpty()) {
            exportArgs = null;
        } else {
            String subTitle = getString(R.string.with_all_data);
            // dateRangeLabel starts as "All Time", so the with-all-data subtitle is used only when
            // a filter change sets an empty or null label.
            if (!TextUtils.isEmpty(dateRangeLabel)) {
                subTitle = getString(R.string.since) + " " + dateRangeLabel;
            }

            if (exportArgs == null)
                exportArgs = new Bundle();

            // Uses the fixed report id 203; the file name is the toolbar title with its spaces
            // removed.
            exportArgs.putInt("uniqueReportId", 203);
            exportArgs.putString("fileName", toolbar.getTitle().toString().replace(" ", ""));
            exportArgs.putString("reportTitle", toolbar.getTitle().toString());
            exportArgs.putString("reportSubTitle", subTitle);
            exportArgs.putSerializable("exportParentData", parentData);
            exportArgs.putSerializable("exportChildData", childData);
            exportArgs.putBoolean("isSecondColShow", filter.isShowColTwo());
            exportArgs.putBoolean("isThirdColShow", filter.isShowColThree());
            exportArgs.putBoolean("isFourthColShow", filter.isShowColFour());
            exportArgs.putBoolean("isFifthColShow", filter.isShowColFive());
            exportArgs.putString("titleSelected", titleSelected);
            exportArgs.putInt("shownBy", filter.getShownBy());
        }
        return exportArgs;
    }

    @Override
    public void onSettingsChanged(boolean isSecondColShow,
                                  boolean isThirdColShow,
                                  int shownBy, int isFreeze,
                                  boolean isFourthColShow,
                                  boolean isFixedAsset,
                                  boolean isFifthColShow) {
        // Copies the popup's choices into the filter object the adapter also holds, then saves it
        // for the matching order type and reloads.
        filter.setGroupBy(isFreeze);
        // A shownBy of 1 becomes 5, and every other value becomes 4, which updateColumnVisibility
        // treats as the order-count view.
        filter.setShownBy(shownBy == 1 ? 5 : 4);
        filter.setShowColTwo(isSecondColShow);
        filter.setShowColThree(isThirdColShow);
        filter.setShowColFour(isFourthColShow);
        filter.setShowColFive(isFifthColShow);
        filter.setShowFixedAssets(isFixedAsset);

        if (orderType == 444) {
            FilterSharedPreference.setSalesOrderFilter(getApplicationContext(), filter);
        } else if (orderType == 555) {
            FilterSharedPreference.setPurchaseOrderFilter(getApplicationContext(), filter);
        }

        if (adapter != null) {
            adapter.setFilter(filter);
        }

        // Each change starts a new task; loadTask keeps only the latest one, and earlier tasks
        // that are still running are not cancelled.
        loadTask = new ReportDataLoadTask();
        loadTask.execute();
    }

    @Override
    public void onFilterChanged(DateRange dateRange, String dateRangeTitle) {
        // The range is kept for loadReportData and the label for the export subtitle.
        this.dateRange = dateRange;
        this.dateRangeLabel = dateRangeTitle;

        loadTask = new ReportDataLoadTask();
        loadTask.execute();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // As each fragment attaches, this activity is registered as its export or filter callback,
        // which is how onFilterChanged gets called.
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }

        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment).setFilterChangeListener(this);
        }
    }

    @Override
    public void onSelected(int position) {
        // The popup starts from the current filter values and receives this activity as its
        // settings listener.
        ItemOptionsPopup popup = new ItemOptionsPopup(this, toolbar,
                deviceSettings, orderType, 0, filter.isShowColTwo(),
                filter.isShowColThree(), filter.getShownBy(),
                this, filter.isShowColFour(), filter.isShowFixedAssets(), filter.isShowColFive());
        popup.showPopup();
    }

    @Override
    public void onBackPressed() {
        // super runs first, and then only the newest load is cancelled, with interruption, so
        // AsyncTask skips its onPostExecute. If no load ever started, loadTask is null and the
        // resulting exception is caught.
        super.onBackPressed();
        try {
            loadTask.cancel(true);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
