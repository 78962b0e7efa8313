/*
 * Shows a payment report for sales, purchases or expenses, chosen by an intent extra, as an
 * expandable list of group summaries with their child rows and column totals. Filter settings load
 * from shared preferences on creation. Each later change from the settings popup or the date
 * filter fragment starts a LoadReportTask. That task shows a loading skeleton and refreshes the
 * labels, then fills the two shared maps from the view model on a background thread. Back on the
 * UI thread it binds the adapter and recomputes the totals and keys. The same maps feed the export
 * bundle.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.ItemOptionsPopup;

import app.listeners.BundleProvider;
import app.listeners.SettingsListener;

import app.viewmodel.ReportViewModel2;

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
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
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

import app.adapters.ReportExpandableListAdapter;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

public class ReportPaymentActivity extends EdgeToEdgeActivity implements SettingsListener, BundleProvider, GlobalFilterFragment.FilterChangeListener {
    private static final String TAG = "ReportPaymentActivity";
    Toolbar toolbar;
    TextView titleText;
    TextView col3Label;
    TextView col2Label;
    TextView col3Value;
    TextView col4Label;
    ExpandableListView listView;
    TextView col2Value;
    TextView col4Value;
    RelativeLayout expandToggle;
    TextView expandToggleText;
    TextView emptyText;
    private LoadReportTask loadTask;
    private DeviceSettingEntity deviceSetting;
    private SkeletonScreen loadingDialog;
    private String selectedTitle = "";
    private int reportType;
    private boolean showColTwo;
    private boolean showColThree;
    private boolean showColFour;
    private int groupBy;
    /**
     * Child rows per group key, filled by loadReportData and handed to both the adapter and the
     * export bundle; the LinkedHashMap keeps the view model's insertion order.
     */
    private final LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> childrenByGroup = new LinkedHashMap<>();
    /**
     * One summary entity per group, holding the gross, net and payment figures summed in
     * updateTotals and the expanded flag toggled in onGroupClick.
     */
    private final LinkedHashMap<String, ReportSalesPaymentExpenseEntity> groupSummaries = new LinkedHashMap<>();
    /**
     * Group keys in the same order as groupSummaries, so onGroupClick can turn a list position
     * into a map key; rebuilt by updateKeys after each load.
     */
    private ArrayList<String> groupKeys = new ArrayList<>();
    private ArrayList<String> childKeys = new ArrayList<>();
    /**
     * False means the next toggle tap expands every group; true means it collapses them.
     * updateLabels resets it to false on every reload.
     */
    private boolean allCollapsed = false;
    /**
     * A value of 1 selects the period-based view model queries and titles; any other value selects
     * the unique-id queries and monthly/quarterly/yearly titles.
     */
    private int shownBy;
    private boolean showFixedAssets = false;
    private long organisationId;
    private DateRange dateRange;
    private String rangeLabel;
    private String filterName = "";
    private Bundle exportBundle;
    private ReportViewModel2 viewModel;
    LinearLayout linLayoutHeader;
    LinearLayout linLayoutTotalView;

    /**
     * Expands or collapses every group according to allCollapsed, then flips the flag and the
     * button text. Example: after a reload the flag is false, so the first tap expands all groups
     * and shows collapse_all; the second tap collapses them and shows expand_all again.
     */
    private void toggleAllGroups(View view) {
        for (int i = 0; i < groupSummaries.size(); i++) {
            if (allCollapsed) {
                listView.collapseGroup(i);
            } else {
                listView.expandGroup(i, true);
            }

        }
        if (allCollapsed) {
            allCollapsed = false;
            expandToggleText.setText(getResources().getString(R.string.expand_all));
        } else {
            expandToggleText.setText(getResources().getString(R.string.collapse_all));
            allCollapsed = true;
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Runs on the LoadReportTask background thread and rebuilds both maps from the view model.
     * Dates default to empty strings when no range has been chosen.
     */
    private void loadReportData() {
        String startDate = "";
        String endDate = "";
        if (Utils.isObjNotNull(dateRange)) {
            startDate = DateUtil.getDateString(dateRange.getStart());
            endDate = DateUtil.getDateString(dateRange.getEnd());
        }

        // Both maps are cleared before refilling so groups from the previous filter do not linger.
        // If a query throws, the maps stay empty or only partly filled, and the caller still
        // renders whatever they hold.
        if (groupSummaries.size() > 0)
            groupSummaries.clear();

        if (childrenByGroup.size() > 0)
            childrenByGroup.clear();

        try {

            // Summaries and children are fetched with the same arguments, so their keys line up
            // for the adapter.
            if (shownBy == 1) {
                groupSummaries.putAll(viewModel.mapByPeriod(organisationId, groupBy, showColTwo, showColThree, showColFour, "", startDate, endDate, reportType, showFixedAssets));

                childrenByGroup.putAll(viewModel.groupByPeriod(organisationId, groupBy, showColTwo, showColThree, showColFour, "", startDate, endDate, reportType, showFixedAssets));

            } else {
                groupSummaries.putAll(viewModel.mapByUniqueId(organisationId, groupBy, showColTwo, showColThree, showColFour, "", startDate, endDate, reportType, showFixedAssets));

                childrenByGroup.putAll(viewModel.groupByUniqueId(organisationId, groupBy, showColTwo, showColThree, showColFour, "", startDate, endDate, reportType, showFixedAssets));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run after the maps are refilled; it copies their current key sets, so running it
     * earlier would index stale keys in onGroupClick.
     */
    private void updateKeys() {
        if (Utils.isObjNotNull(groupKeys))
            groupKeys.clear();

        if (Utils.isObjNotNull(childKeys))
            childKeys.clear();

        groupKeys = new ArrayList<>(groupSummaries.keySet());
        childKeys = new ArrayList<>(childrenByGroup.keySet());
    }

    /**
     * Called from onPreExecute, so titles, column visibility and the reset expand toggle appear
     * before the data arrives. Only the col2 and col4 values are blanked here; updateTotals fills
     * all three later.
     */
    private void updateLabels() {
        col2Value.setText("");
        col4Value.setText("");
        allCollapsed = false;
        expandToggleText.setText(getResources().getString(R.string.expand_all));

        // Period mode uses groupBy 1, 2 and 3 to select date, customer or unique-id titles.
        // Otherwise the toolbar shows filterName and groupBy chooses a monthly, quarterly or
        // yearly subtitle. Any other groupBy value leaves the previous titles in place.
        if (shownBy == 1) {
            switch (groupBy) {
                case 1:
                    titleText.setText(getResources().getString(R.string.payments_by_date));
                    selectedTitle = getResources().getString(R.string.show_payments, filterName);
                    break;
                case 2:
                    titleText.setText(getResources().getString(R.string.payments_by_customer));
                    selectedTitle = getResources().getString(R.string.payments_customer_date, filterName);
                    break;
                case 3:
                    selectedTitle = getResources().getString(R.string.show_payments_unique_id, filterName);
                    titleText.setText(getResources().getString(R.string.payments_unique_id));
                    break;
            }
        } else {
            titleText.setText(filterName);
            switch (groupBy) {
                case 1:
                    selectedTitle = getResources().getString(R.string.payments_monthly, filterName);
                    break;
                case 2:
                    selectedTitle = getResources().getString(R.string.payment_quarterly, filterName);
                    break;
                case 3:
                    selectedTitle = getResources().getString(R.string.payment_yearly, filterName);
                    break;
            }
        }

        // Each optional column hides or shows its label, value and both separators together, so
        // the header and total rows stay aligned.
        if (showColTwo) {
            col2Label.setVisibility(View.VISIBLE);
            col2Value.setVisibility(View.VISIBLE);
            findViewById(R.id.dataGrossLabelSeparator).setVisibility(View.VISIBLE);
            findViewById(R.id.dataGrossValueSeparator).setVisibility(View.VISIBLE);
        } else {
            col2Label.setVisibility(View.GONE);
            col2Value.setVisibility(View.GONE);
            findViewById(R.id.dataGrossLabelSeparator).setVisibility(View.GONE);
            findViewById(R.id.dataGrossValueSeparator).setVisibility(View.GONE);
        }
        if (showColThree) {
            col3Label.setVisibility(View.VISIBLE);
            col3Value.setVisibility(View.VISIBLE);
            findViewById(R.id.dataNetLabelSeparator).setVisibility(View.VISIBLE);
            findViewById(R.id.dataNetValueSeparator).setVisibility(View.VISIBLE);
        } else {
            col3Label.setVisibility(View.GONE);
            col3Value.setVisibility(View.GONE);
            findViewById(R.id.dataNetLabelSeparator).setVisibility(View.GONE);
            findViewById(R.id.dataNetValueSeparator).setVisibility(View.GONE);
        }
        if (showColFour) {
            col4Label.setVisibility(View.VISIBLE);
            col4Value.setVisibility(View.VISIBLE);
            findViewById(R.id.dataPaymentLabelSeparator).setVisibility(View.VISIBLE);
            findViewById(R.id.dataPaymentValueSeparator).setVisibility(View.VISIBLE);
        } else {
            col4Label.setVisibility(View.GONE);
            col4Value.setVisibility(View.GONE);
            findViewById(R.id.dataPaymentLabelSeparator).setVisibility(View.GONE);
            findViewById(R.id.dataPaymentValueSeparator).setVisibility(View.GONE);
        }
    }

    /**
     * Must run right after setContentView and before any method that touches these views.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolBar);
        titleText = findViewById(R.id.title_text);
        col3Label = findViewById(R.id.col3Label);
        col2Label = findViewById(R.id.col2Label);
        col3Value = findViewById(R.id.col3Value);
        col4Label = findViewById(R.id.col4Label);
        listView = findViewById(R.id.listView);
        col2Value = findViewById(R.id.col2Value);
        col4Value = findViewById(R.id.col4Value);
        expandToggle = findViewById(R.id.expandToggle);
        expandToggleText = findViewById(R.id.expandToggleText);
        emptyText = findViewById(R.id.emptyText);
    }

    /**
     * The title is chosen from reportType: 111 gives the sales title, 222 the purchase title, and
     * any other value, including 0 when no extra was passed, the expense title. requireNonNull
     * throws if the action bar or navigation icon is missing.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        String title = getString(reportType == 111 ? R.string.sales_payment_report :
                reportType == 222 ? R.string.purchase_payment_report : R.string.expense_payment_report);
        toolbar.setTitle(title);
    }

    private void bindListeners() {
        listView.setOnGroupClickListener(this::onGroupClick);
        expandToggle.setOnClickListener(this::toggleAllGroups);
    }

    /**
     * Sums the three figures over every group summary, not the child rows, then formats each total
     * with the device currency format. Example: payments of 100.0 and 50.5 give col4Total 150.5.
     * Any exception, such as a null deviceSetting or summary, leaves the value texts as
     * updateLabels set them.
     */
    private void updateTotals() {
        try {
            double col2Total = 0.00;
            double col3Total = 0.00;
            double col4Total = 0.00;

            String col2Text = "";
            String col3Text = "";
            String col4Text = "";

            for (String parent : groupSummaries.keySet()) {
                col2Total += Objects.requireNonNull(groupSummaries.get(parent)).getGrossAmount();

                col3Total += Objects.requireNonNull(groupSummaries.get(parent)).getNetAmount();

                col4Total += Objects.requireNonNull(groupSummaries.get(parent)).getPayment();
            }

            col2Text += Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), col2Total, 11);
            col3Text += Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), col3Total, 11);
            col4Text += Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), col4Total, 11);

            col2Value.setText(col2Text);
            col3Value.setText(col3Text);
            col4Value.setText(col4Text);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads the saved filter for the report type into the fields the loaders use. Column labels
     * get the currency symbol appended only when device settings exist.
     */
    private void loadFilter() {
        FilterModel filterModel;
        switch (reportType) {
            case 111:
                filterName = getString(R.string.sales);
                filterModel = FilterSharedPreference.getSalesPaymentFilter(getApplicationContext());
                if (Utils.isObjNotNull(deviceSetting)) {
                    String col2Title = getString(R.string.gross_sales_payment_report) + " (" + deviceSetting.getCurrencySymbol() + ")";
                    col2Label.setText(col2Title);
                    String col3Title = getString(R.string.net_sales_payment_report) + " (" + deviceSetting.getCurrencySymbol() + ")";
                    col3Label.setText(col3Title);
                    String col4Title = getString(R.string.payments) + " (" + deviceSetting.getCurrencySymbol() + ")";
                    col4Label.setText(col4Title);
                }
                break;
            case 222:
                filterName = getString(R.string.purchases);
                filterModel = FilterSharedPreference.getPurchasePaymentFilter(getApplicationContext());
                if (Utils.isObjNotNull(deviceSetting)) {
                    String col2Title = getString(R.string.gross_purchases) + " (" + deviceSetting.getCurrencySymbol() + ")";
                    col2Label.setText(col2Title);
                    String col3Title = getString(R.string.net_purchases) + " (" + deviceSetting.getCurrencySymbol() + ")";
                    col3Label.setText(col3Title);
                    String col4Title = getString(R.string.payments) + " (" + deviceSetting.getCurrencySymbol() + ")";
                    col4Label.setText(col4Title);
                }
                break;
            case 666:
                filterName = getString(R.string.expenses);
                filterModel = FilterSharedPreference.getExpenseFilter(getApplicationContext());
                // Expense reports have only one value column, so columns three and four are forced
                // off here regardless of what was saved.
                filterModel.setShowColFour(false);
                filterModel.setShowColThree(false);
                col3Label.setVisibility(View.GONE);
                col4Label.setVisibility(View.GONE);
                if (Utils.isObjNotNull(deviceSetting)) {
                    String col2Title = getString(R.string.total) + " (" + deviceSetting.getCurrencySymbol() + ")";
                    col2Label.setText(col2Title);
                }
                break;
            // An unrecognised report type falls back to a fresh FilterModel with its default
            // settings.
            default:
                filterModel = new FilterModel();
                break;
        }
        groupBy = filterModel.getGroupBy();
        showColTwo = filterModel.isShowColTwo();
        showColThree = filterModel.isShowColThree();
        showColFour = filterModel.isShowColFour();
        shownBy = filterModel.getShownBy();
        showFixedAssets = filterModel.isShowFixedAssets();

    }

    /**
     * Toggles the clicked group and stores the new state on its summary entity. Returning true
     * stops the list's default handling, so the group is not toggled twice. An index or lookup
     * failure is caught and the click is still consumed.
     */
    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            if (Utils.isObjNotNull(groupSummaries)) {
                if (Objects.requireNonNull(groupSummaries.get(groupKeys.get(groupPosition))).isExpanded()) {
                    parent.collapseGroup(groupPosition);
                    Objects.requireNonNull(groupSummaries.get(groupKeys.get(groupPosition))).setExpanded(false);
                } else {
                    parent.expandGroup(groupPosition);
                    Objects.requireNonNull(groupSummaries.get(groupKeys.get(groupPosition))).setExpanded(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    /**
     * Returns null when there is no data to export; otherwise it reuses or creates one bundle and
     * fills it with the current title, date label, maps and column flags.
     */
    public Bundle buildExportBundle() {
        if (groupSummaries == null || groupSummaries.isEmpty()) {
            exportBundle = null;
        } else {
            // With no range label the subtitle reads as lifetime; otherwise the time label is
            // prefixed. Example: rangeLabel "X" gives "<time> X".
            String dateLabel = getString(R.string.lifetime);
            if (!TextUtils.isEmpty(rangeLabel)) {
                dateLabel = getString(R.string.time) + " " + rangeLabel;
            }

            if (exportBundle == null) {
                exportBundle = new Bundle();
            }

            int reportId = 201;
            exportBundle.putInt("uniqueReportId", reportId);
            // The file name is the toolbar title with spaces and slashes removed, e.g. "A B/C"
            // becomes "ABC".
            exportBundle.putString("fileName", toolbar.getTitle().toString().replace(" ", "").replace("/", ""));
            exportBundle.putString("reportTitle", toolbar.getTitle().toString());
            exportBundle.putString("reportSubTitle", dateLabel);
            exportBundle.putSerializable("exportParentData", groupSummaries);
            exportBundle.putSerializable("exportChildData", childrenByGroup);
            exportBundle.putBoolean("isGrossSalesChecked", showColTwo);
            exportBundle.putBoolean("isNetSalesChecked", showColThree);
            exportBundle.putBoolean("isPaymentChecked", showColFour);
            exportBundle.putString("titleSelected", selectedTitle);
            exportBundle.putInt("shownBy", shownBy);
        }

        return exportBundle;
    }

    /**
     * Applies the popup's choices to the fields, saves them under the preference for this report
     * type, then reloads. For 666 the saved filter forces columns three and four off, but the
     * fields keep the passed values. Other report types save nothing.
     */
    @Override
    public void onSettingsChanged(boolean isGrossSalesChecked, boolean isNetSalesChecked, int shownBy, int groupedBy, boolean isPaymentChecked, boolean includeFixedAssets, boolean isExpenseChecked) {

        this.groupBy = groupedBy;
        showColTwo = isGrossSalesChecked;
        showColThree = isNetSalesChecked;
        showColFour = isPaymentChecked;
        showFixedAssets = includeFixedAssets;
        this.shownBy = shownBy;

        FilterModel filterModel = new FilterModel();

        filterModel.setGroupBy(groupedBy);
        filterModel.setShownBy(shownBy);
        filterModel.setShowFixedAssets(includeFixedAssets);
        filterModel.setShowColTwo(isGrossSalesChecked);
        filterModel.setShowColThree(isNetSalesChecked);
        switch (reportType) {
            case 111:
                filterModel.setShowColFour(isPaymentChecked);
                FilterSharedPreference.setSalesPaymentFilter(this, filterModel);
                break;
            case 222:
                filterModel.setShowColFour(isPaymentChecked);
                FilterSharedPreference.setPurchasePaymentFilter(this, filterModel);
                break;
            case 666:
                filterModel.setShowColFour(false);
                filterModel.setShowColThree(false);
                FilterSharedPreference.setExpenseFilter(this, filterModel);
                break;
        }

        loadTask = new ReportPaymentActivity.LoadReportTask();
        loadTask.execute();
    }

    /**
     * Stores the new range and its label (later used as the export subtitle) and reloads with
     * them.
     */
    @Override
    public void onFilterChanged(DateRange range, String label) {
        dateRange = range;
        rangeLabel = label;
        loadTask = new ReportPaymentActivity.LoadReportTask();
        loadTask.execute();
    }

    /**
     * Connects the export and date filter fragments back to this activity so their callbacks reach
     * getSavedState and onFilterChanged.
     */
    @Override
    public void onAttachFragment(androidx.fragment.app.Fragment fragment) {

        if (fragment instanceof ExportDataFragment) {
            ExportDataFragment exportDataFragment = (ExportDataFragment) fragment;
            exportDataFragment.setExportCallback(this);
        }

        if (fragment instanceof GlobalFilterFragment) {
            GlobalFilterFragment globalFilterFragment = ((GlobalFilterFragment) fragment);
            globalFilterFragment.setFilterChangeListener(this);
        }

    }

    @Override
    public void onBackPressed() {
        // The cancel comes after the default back handling. The catch also covers the case where
        // no load has been started yet and loadTask is null.
        super.onBackPressed();
        try {
            loadTask.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No load starts here; data first appears after onFilterChanged or onSettingsChanged runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_report);
        generateIds();
        Utils.logInCrashlatics(TAG);
        viewModel = new ViewModelProvider(this).get(ReportViewModel2.class);
        organisationId = PreferenceUtils.readFromPreferences(getApplicationContext(), "organisation_id", 0L);
        // deviceSetting and reportType must be set before setUpToolbar and loadFilter, which read
        // them for the title, currency symbols and filter choice.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        if (getIntent().hasExtra("PaymentReportFor")) {
            // Without the extra, reportType stays 0, so loadFilter uses default settings and the
            // toolbar shows the expense title.
            reportType = getIntent().getIntExtra("PaymentReportFor", 111);
        }
        setUpToolbar();
        loadFilter();
        bindListeners();
    }

    @Override
    public void onSelected(int id) {

        // Opens the options popup with the current settings and this activity as the listener, so
        // confirmed choices return through onSettingsChanged.
        new ItemOptionsPopup(this, toolbar, deviceSetting, reportType, groupBy, showColTwo, showColThree, shownBy, this, showColFour, showFixedAssets).showPopup();

    }

    /**
     * Inner task reading and writing the activity's maps and views. onPreExecute shows the
     * skeleton and updates the labels, doInBackground fills the maps, and onPostExecute binds
     * them. A reload started while one is running is not cancelled, so both tasks write the same
     * maps.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadReportTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... integers) {
            try {
                // Exceptions escaping the load are recorded to Crashlytics as well as printed;
                // onPostExecute still runs and renders the maps as they stand.
                loadReportData();
                Utils.printLogVerbose("verbose", "");
            } catch (Exception e) {
                e.printStackTrace();

                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (loadingDialog != null)
                loadingDialog.hide();

            // A new adapter is built on every load from the same map instances filled in the
            // background step.
            ReportExpandableListAdapter adapter = new ReportExpandableListAdapter(ReportPaymentActivity.this, deviceSetting, groupSummaries, childrenByGroup, reportType);

            listView.setAdapter(adapter);
            // Totals and keys are computed only after the adapter is set, from the maps as they
            // stand after the background step.
            updateTotals();
            updateKeys();

            // The empty message depends on whether the adapter has a first group.
            if (adapter.getGroup(0) == null) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is bound to the list and hidden in onPostExecute; one still shown by an earlier
            // load is hidden first, so the new one binds to the list. Labels are updated here so the
            // new titles and columns appear before the data arrives.
            if (loadingDialog != null)
                loadingDialog.hide();
            loadingDialog = Skeleton.bind(listView).shimmer(true).angle(20).color(R.color.loadingColor).duration(600).load(R.layout.loading_dialog).show();
            updateLabels();
        }
    }

}
