/*
 * Shows a product sales or purchase report as an expandable list whose groups are periods or
 * products, each with child rows and grand totals for quantity and amount. onCreate reads the
 * report type from the intent and that type's saved filter settings, but starts no load itself. A
 * date range from the global filter fragment, or new settings from the options popup, starts a
 * LoadReportTask. That task resets the views on the UI thread, queries the view model on a
 * background thread into pending maps, then copies them into the shown maps, builds the adapter
 * and recomputes the totals and group keys. The export fragment reads the current maps, titles and
 * totals through getSavedState.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.ItemOptionsPopup;

import app.listeners.BundleProvider;
import app.listeners.SettingsListener;

import app.viewmodel.ProductReportViewModel;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.models.FilterModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import app.adapters.ProductReportAdapter;

public class ReportProductActivity extends EdgeToEdgeActivity implements SettingsListener, BundleProvider, GlobalFilterFragment.FilterChangeListener {

    private static final String TAG = ReportProductActivity.class.getSimpleName();

    Toolbar toolbar;
    TextView titleTextView;
    TextView quantityLabel;
    TextView amountLabel;
    ExpandableListView expandableListView;
    TextView quantityGrandTotalTextView;
    TextView amountGrandTotalTextView;
    LinearLayout totalsLayout;
    RelativeLayout expandCollapseLayout;
    TextView expandCollapseTextView;
    TextView emptyView;
    LinearLayout linLayoutHeader;
    /**
     * Used for the export subtitle; onFilterChanged replaces it with the label the filter fragment
     * sends.
     */
    String dateRangeLabel = "All Time";
    private ProductReportViewModel reportViewModel;
    private Bundle exportBundle;
    private boolean showAmountColumn;
    private boolean showQuantityColumn;
    /**
     * Read from preferences in onCreate with a default of 0 and passed to every view model query.
     */
    private long organisationId;
    private DeviceSettingEntity deviceSetting;
    private LoadReportTask loadTask;
    private SkeletonScreen loadingIndicator;
    /**
     * Set from the "ProductReportFor" intent extra; 777 selects the sales title and sales filter
     * preferences, 888 the purchase filter preferences; without the extra it stays 0.
     */
    private int reportType;

    /**
     * These two maps are final and filled in place because the adapter and the export bundle are
     * handed these exact objects.
     */
    private final LinkedHashMap<String, List<ReportProductResult>> childResults = new LinkedHashMap<>();
    private final LinkedHashMap<String, ReportProductResult> parentResults = new LinkedHashMap<>();
    DateRange dateRange;
    private int groupBy;
    /**
     * Group keys in the same insertion order as parentResults, so a group position from the list
     * view maps back to its parent result.
     */
    private ArrayList<String> groupKeys = new ArrayList<>();
    private String titleSelected = "";
    private String filterTitle = "";
    private int selectedGroupIndex = -1;
    private boolean allGroupsExpanded = false;
    /**
     * 1 groups the report by period; any other value groups it by product.
     */
    private int shownBy;

    private void navigateBack(View view) {
        onBackPressed();
    }

    /**
     * Results loaded on the background thread and copied into the shown maps on the UI thread.
     */
    private volatile LinkedHashMap<String, ReportProductResult> pendingParentResults = new LinkedHashMap<>();
    /**
     * Written by loadReportData on the background thread and read in onPostExecute on the UI
     * thread; volatile makes the map assigned last visible there.
     */
    private volatile LinkedHashMap<String, List<ReportProductResult>> pendingChildResults = new LinkedHashMap<>();

    /**
     * Runs on the background thread. Results are built in new maps and handed over only when
     * complete, so a failed query leaves them empty, never holding the previous report.
     */
    private void loadReportData() {
        // Reset before querying, so if anything below throws, onPostExecute copies empty maps
        // rather than the previous report.
        pendingParentResults = new LinkedHashMap<>();
        pendingChildResults = new LinkedHashMap<>();
        LinkedHashMap<String, ReportProductResult> loadedParents = new LinkedHashMap<>();
        LinkedHashMap<String, List<ReportProductResult>> loadedChildren = new LinkedHashMap<>();
        // The dates are read outside the try; a failure here reaches the catch in doInBackground,
        // which records it to Crashlytics, and the pending maps stay empty. dateRange is assigned
        // only in onFilterChanged.
        String startDate = DateUtil.getDateString(dateRange.getStart());
        String endDate = DateUtil.getDateString(dateRange.getEnd());
        try {
            // Period mode passes groupBy to both queries; product mode uses it only for the child
            // rows, so the parents are one row per product.
            if (shownBy == 1) {
                LinkedHashMap<String, ReportProductResult> parentResultsHashMap = reportViewModel.mapResultsByPeriod(organisationId, groupBy, startDate, endDate, reportType);
                loadedParents.putAll(parentResultsHashMap);
                LinkedHashMap<String, List<ReportProductResult>> childResultsHashMap = reportViewModel.groupResultsByPeriod(organisationId, groupBy, startDate, endDate, reportType);
                loadedChildren.putAll(childResultsHashMap);
            } else {
                LinkedHashMap<String, ReportProductResult> parentResultsHashMap = reportViewModel.mapResultsByProduct(organisationId, startDate, endDate, reportType);
                loadedParents.putAll(parentResultsHashMap);
                LinkedHashMap<String, List<ReportProductResult>> childResultsHashMap = reportViewModel.groupResultsByProduct(organisationId, groupBy, startDate, endDate, reportType);
                loadedChildren.putAll(childResultsHashMap);
            }
            pendingChildResults = loadedChildren;
            pendingParentResults = loadedParents;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the key list from parentResults' key order after each load; it must run after the
     * maps are refilled or group clicks index stale keys.
     */
    private void refreshGroupKeys() {
        if (Utils.isObjNotNull(groupKeys)) {
            groupKeys.clear();
        }
        groupKeys = new ArrayList<>(parentResults.keySet());
    }

    /**
     * Inner (non-static) task that reads and writes the activity's fields directly; only the copy
     * into the shown maps and the view updates happen on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadReportTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... params) {
            try {
                // The whole query runs here, off the UI thread; an exception is logged and
                // recorded, and onPostExecute still runs with whatever pending maps exist.
                loadReportData();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (loadingIndicator != null) {
                loadingIndicator.hide();
            }
            // The shown maps are cleared and refilled in place rather than replaced, keeping the
            // final references that buildExportBundle and the adapter hold.
            parentResults.clear();
            parentResults.putAll(pendingParentResults);
            childResults.clear();
            childResults.putAll(pendingChildResults);
            // A new adapter is built on every load, so list expansion state starts fresh, matching
            // allGroupsExpanded being reset in resetViewsForFilter.
            ProductReportAdapter reportAdapter = new ProductReportAdapter(ReportProductActivity.this, deviceSetting, parentResults, childResults, reportType);
            expandableListView.setAdapter(reportAdapter);
            // Totals must come after the maps are refilled because updateTotals sums
            // parentResults.
            updateTotals();
            refreshGroupKeys();
            // Emptiness is decided by whether the adapter returns a null first group, not by
            // checking the map size.
            if (reportAdapter.getGroup(0) == null) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work, so titles, column visibility and
            // the cleared totals show while the query runs.
            resetViewsForFilter();
        }
    }

    /**
     * Sets the list title and the export title for the current shownBy and groupBy and shows or
     * hides each column with its paired views. groupBy 3, 2 and 1 pick the monthly, quarterly and
     * yearly strings; for any other value titleSelected keeps its earlier value.
     */
    private void resetViewsForFilter() {
        quantityGrandTotalTextView.setText("");
        amountGrandTotalTextView.setText("");
        allGroupsExpanded = false;
        expandCollapseTextView.setText(getResources().getString(R.string.expand_all));
        if (shownBy == 1) {
            if (groupBy == 3) {
                titleTextView.setText(getResources().getString(R.string.text_monthly));
                titleSelected = getResources().getString(R.string.text_monthly_by_products, getString(R.string.text_products));
            } else if (groupBy == 2) {
                titleTextView.setText(getResources().getString(R.string.title_quarterly_basis));
                titleSelected = getResources().getString(R.string.title_quarterly_report_for_products, getString(R.string.text_products));
            } else if (groupBy == 1) {
                titleTextView.setText(getResources().getString(R.string.title_yearly_summary));
                titleSelected = getResources().getString(R.string.title_yearly_report_for_products, getString(R.string.text_products));
            }
        } else {
            titleTextView.setText(getResources().getString(R.string.text_products));
            if (groupBy == 3) {
                titleSelected = getResources().getString(R.string.text_products_monthly_summary, getString(R.string.text_products));
            } else if (groupBy == 2) {
                titleSelected = getResources().getString(R.string.text_products_quarterly_summary, getString(R.string.text_products));
            } else if (groupBy == 1) {
                titleSelected = getResources().getString(R.string.text_products_yearly_summary, getString(R.string.text_products));
            }
        }
        if (showQuantityColumn) {
            quantityLabel.setText(getResources().getString(R.string.title_quantity));
            quantityLabel.setVisibility(View.VISIBLE);
            quantityGrandTotalTextView.setVisibility(View.VISIBLE);
            // The id1a/id1b and id2a/id2b views are toggled together with their column so the
            // header and totals rows stay aligned.
            findViewById(R.id.id1a).setVisibility(View.VISIBLE);
            findViewById(R.id.id1b).setVisibility(View.VISIBLE);
        } else {
            quantityLabel.setVisibility(View.GONE);
            quantityGrandTotalTextView.setVisibility(View.GONE);
            findViewById(R.id.id1a).setVisibility(View.GONE);
            findViewById(R.id.id1b).setVisibility(View.GONE);
        }
        if (showAmountColumn) {
            amountLabel.setVisibility(View.VISIBLE);
            amountGrandTotalTextView.setVisibility(View.VISIBLE);
            findViewById(R.id.id2a).setVisibility(View.VISIBLE);
            findViewById(R.id.id2b).setVisibility(View.VISIBLE);
        } else {
            amountLabel.setVisibility(View.GONE);
            amountGrandTotalTextView.setVisibility(View.GONE);
            findViewById(R.id.id2a).setVisibility(View.GONE);
            findViewById(R.id.id2b).setVisibility(View.GONE);
        }
    }

    private void generateIds() {
        toolbar = findViewById(R.id.id1);
        titleTextView = findViewById(R.id.id3);
        quantityLabel = findViewById(R.id.id6);
        amountLabel = findViewById(R.id.id7);
        expandableListView = findViewById(R.id.id8);
        quantityGrandTotalTextView = findViewById(R.id.id9);
        amountGrandTotalTextView = findViewById(R.id.id10);
        totalsLayout = findViewById(R.id.id11);
        expandCollapseLayout = findViewById(R.id.id12);
        expandCollapseTextView = findViewById(R.id.id13);
        emptyView = findViewById(R.id.id14);
    }


    /**
     * Must run after generateIds, which sets toolbar, and after reportType is read, because the
     * title depends on it.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws if the theme provides no action bar or no navigation icon after setting the up
        // button.
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> navigateBack(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorAccentDark), PorterDuff.Mode.SRC_ATOP);
        String title = reportType == 777 ? getString(R.string.text_product_sales_report_title) : getString(R.string.title_product_purchase_report);
        toolbar.setTitle(title);
    }

    private void bindListeners() {
        // The listener returns true from onGroupClick, so the list view does no default toggling
        // and the click is handled only there.
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> onGroupClick(parent, v, groupPosition, id));
        expandCollapseLayout.setOnClickListener(this::onExpandCollapseClick);
    }

    /**
     * Sums amount and quantity over every parent result, e.g. parents with amounts 10.5 and 4.5
     * give 15.0. Only the columns switched on get text; with both off the totals row is hidden.
     */
    private void updateTotals() {
        try {
            double finalAmount = 0;
            double totalQuantity = 0;
            for (String key : parentResults.keySet()) {
                // A null value throws here; the broad catch below swallows it, so the totals keep
                // the empty text set in resetViewsForFilter.
                finalAmount = finalAmount + Objects.requireNonNull(parentResults.get(key)).getAmount();
                totalQuantity = totalQuantity + Objects.requireNonNull(parentResults.get(key)).getQuantity();
            }
            if (showAmountColumn && showQuantityColumn) {
                totalsLayout.setVisibility(View.VISIBLE);

                amountGrandTotalTextView.setText("" + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), finalAmount, 11));
                quantityGrandTotalTextView.setText("" + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalQuantity, 12));

            } else if (showAmountColumn) {
                totalsLayout.setVisibility(View.VISIBLE);
                amountGrandTotalTextView.setText("" + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), finalAmount, 11));
            } else if (showQuantityColumn) {
                totalsLayout.setVisibility(View.VISIBLE);
                quantityGrandTotalTextView.setText("" + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalQuantity, 12));
            } else {
                totalsLayout.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            //Ignore
        }
    }

    /**
     * Reads the saved filter for the current report type; for a type that is neither 777 nor 888,
     * a fresh FilterModel supplies the values.
     */
    private void loadFilterSettings() {

        FilterModel filterModelTemp = new FilterModel();
        if (reportType == 777) {
            filterModelTemp = FilterSharedPreference.getSalesProductFilter(getApplicationContext());
        } else if (reportType == 888) {
            filterModelTemp = FilterSharedPreference.getPurchaseProductFilter(getApplicationContext());
        }
        groupBy = filterModelTemp.getGroupBy();
        showQuantityColumn = filterModelTemp.isShowColTwo();
        showAmountColumn = filterModelTemp.isShowColThree();
        shownBy = filterModelTemp.getShownBy();
    }

    /**
     * Toggles one group and mirrors the new state into that group's result via setExpanded.
     * groupKeys.get(groupPosition) relies on the keys following the adapter's group order; a bad
     * index or null entry is caught and logged.
     */
    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
                Objects.requireNonNull(parentResults.get(groupKeys.get(groupPosition))).setExpanded(false);
            } else {
                Objects.requireNonNull(parentResults.get(groupKeys.get(groupPosition))).setExpanded(true);
                parent.expandGroup(groupPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true marks the click handled so the list view does not toggle the group a
        // second time.
        return true;
    }

    /**
     * Expands or collapses every group index from 0 to the parent count minus one, then flips the
     * flag and the button text. Unlike onGroupClick, it does not update each result's expanded
     * flag.
     */
    private void onExpandCollapseClick(View v) {
        for (int i = 0; i < parentResults.size(); i++) {
            if (allGroupsExpanded) {
                expandableListView.collapseGroup(i);
            } else {
                expandableListView.expandGroup(i, true);
            }
        }

        if (allGroupsExpanded) {
            allGroupsExpanded = false;
            expandCollapseTextView.setText(getResources().getString(R.string.expand_all));
        } else {
            expandCollapseTextView.setText(getResources().getString(R.string.collapse_all));
            allGroupsExpanded = true;
        }
    }


    /**
     * Returns null when there is nothing to export. Otherwise it fills one reused bundle with the
     * current titles, maps and on-screen totals, so the totals strings are whatever updateTotals
     * last wrote.
     */
    public Bundle buildExportBundle() {
        if (parentResults == null || parentResults.isEmpty()) {
            exportBundle = null;
            return null;
        }

        // With dateRangeLabel empty or null, the subtitle stays the all-time string; otherwise it
        // is the filter label string, a space and the range label.
        String reportSubtitle = getString(R.string.date_period_all_time);
        if (!TextUtils.isEmpty(dateRangeLabel)) {
            reportSubtitle = getString(R.string.fragment_text_year_filter_label) + " " + dateRangeLabel;
        }
        if (exportBundle == null) {
            exportBundle = new Bundle();
        }
        exportBundle.putInt("uniqueReportId", 200);
        // The file name is the toolbar title with spaces removed, e.g. a title "A B" gives "AB".
        exportBundle.putString("fileName", toolbar.getTitle().toString().replace(" ", ""));
        exportBundle.putString("reportTitle", toolbar.getTitle().toString());
        exportBundle.putString("reportSubTitle", reportSubtitle);
        // The live map objects are stored, not copies, so a later load changes what this bundle
        // refers to until it is serialized.
        exportBundle.putSerializable("exportParentData", parentResults);
        exportBundle.putSerializable("exportChildData", childResults);
        exportBundle.putBoolean("isQuantityChecked", showQuantityColumn);
        exportBundle.putBoolean("isAmountChecked", showAmountColumn);
        exportBundle.putString("titleSelected", titleSelected);
        exportBundle.putString("amountGrandTotalTv", amountGrandTotalTextView.getText().toString().trim());
        exportBundle.putString("quantityGrandTotalTv", quantityGrandTotalTextView.getText().toString().trim());
        exportBundle.putInt("shownBy", shownBy);

        return exportBundle;
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    @Override
    public void onSettingsChanged(boolean showQuantityColumn, boolean showAmountColumn, int shownBy, int groupBy, boolean showLifetime, boolean groupSame, boolean showDiscount) {
        this.groupBy = groupBy;
        this.showQuantityColumn = showQuantityColumn;
        this.showAmountColumn = showAmountColumn;
        this.shownBy = shownBy;

        FilterModel filterModel = new FilterModel();
        filterModel.setGroupBy(groupBy);
        filterModel.setShownBy(shownBy);
        filterModel.setShowColTwo(showQuantityColumn);
        filterModel.setShowColThree(showAmountColumn);
        filterModel.setShowColFour(false);

        if (reportType == 777) {
            FilterSharedPreference.setSalesProductFilter(getApplicationContext(), filterModel);
        } else if (reportType == 888) {
            FilterSharedPreference.setPurchaseProductFilter(getApplicationContext(), filterModel);
        }
        // Each call starts a new task and replaces the loadTask reference that onBackPressed
        // cancels.
        loadTask = new LoadReportTask();
        loadTask.execute();
    }

    @Override
    public void onFilterChanged(DateRange dateRange, String label) {
        this.dateRange = dateRange;
        this.dateRangeLabel = label;
        loadTask = new LoadReportTask();
        loadTask.execute();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ExportDataFragment exportDataFragment = (ExportDataFragment) fragment;
            exportDataFragment.setExportCallback(this);
        }
        if (fragment instanceof GlobalFilterFragment) {
            GlobalFilterFragment filterFragment = (GlobalFilterFragment) fragment;
            filterFragment.setFilterChangeListener(this);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // loadTask is null until a first load starts; the catch absorbs that case as well as
            // any other failure to cancel.
            loadTask.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // generateIds must follow setContentView, and the calls after it depend on the view fields
        // it sets.
        setContentView(R.layout.activity_report_product);
        generateIds();
        Utils.logInCrashlatics(TAG);

        if (getIntent().hasExtra("ProductReportFor")) {
            reportType = getIntent().getIntExtra("ProductReportFor", 111);
        }
        setUpToolbar();
        reportViewModel = new ViewModelProvider(this).get(ProductReportViewModel.class);
        organisationId = PreferenceUtils.readFromPreferences(getApplicationContext(), "organisation_id", 0L);

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // Filter settings must be loaded before bindListeners and any load, since the column flags
        // and grouping drive the titles, totals and queries.
        loadFilterSettings();
        bindListeners();

        if (Utils.isObjNotNull(deviceSetting)) {
            String amountLabelText = getResources().getString(R.string.label_amount_money) + " (" + deviceSetting.getCurrencySymbol() + ")";
            amountLabel.setText(amountLabelText);
        }

        // The skeleton covers the list until the first onPostExecute hides it; nothing here starts
        // a load.
        loadingIndicator = Skeleton.bind(expandableListView).shimmer(true).angle(20).color(R.color.colorAccent).duration(600).load(R.layout.progress_loading).show();
    }

    @Override
    public void onSelected(int selection) {
        // Opens the options popup with the current report type and settings, passing this activity
        // along with them.
        new ItemOptionsPopup(this, toolbar, deviceSetting, reportType, groupBy, showQuantityColumn, showAmountColumn, shownBy, this, false, false).showPopup();
    }
}
