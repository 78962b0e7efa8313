/*
 * Shows a tax report with one row per period and one amount column per tax account, with header
 * cells built separately for the input and output accounts. The view model publishes three lists:
 * the combined list becomes rows through setTaxModels and buildTaxRows, while the input and output
 * lists set the adapter's left and right column counts and add header cells to salesNamesLayout
 * and purchaseNamesLayout. The grouping period is read from FilterSharedPreference at start and
 * changed through ReportProfitLossFilterDialog, which calls onValueChange to save it, pass it to
 * the view model and reload. Date range changes from GlobalFilterFragment reload the same way, and
 * buildExportBundle packs the built rows and header lists for ExportDataFragment through
 * getSavedState.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TypeWiseTaxModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.models.TaxListModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.adapters.TaxListAdapter2;
import com.cydanex.bookkeeping.dialog.ReportProfitLossFilterDialog;
import app.listeners.BundleProvider;
import app.viewmodel.TaxReportViewModel;

public class SalePurchaseTaxReportActivity extends EdgeToEdgeActivity
        implements ReportProfitLossFilterDialog.FilterDialogActionListener, GlobalFilterFragment.FilterChangeListener, BundleProvider {

    private static final String TAG = SalePurchaseTaxReportActivity.class.getSimpleName();

    Toolbar toolbar;
    RecyclerView recyclerView;
    TaxListAdapter2 adapter;


    TextView emptyView, groupLabel;

    LinearLayout salesNamesLayout, purchaseNamesLayout, salesColumnLayout, purchaseColumnLayout;
    /**
     * Set from the measured widths of the two column layouts when input data arrives; the output
     * observer reads halfColumnWidth as last set there, so it is 0 until input data has come in.
     */
    int totalColumnWidth, halfColumnWidth;

    TextView titleText;
    LinearLayout linLayoutHeader;
    LinearLayout root_layout;

    /**
     * Passed to both the view model and the adapter, so it must be read before setupRecyclerView
     * runs.
     */
    private DeviceSettingEntity deviceSettings;

    private Bundle exportBundle;
    /**
     * Overwritten by onFilterChanged and used as the export subtitle; when it is empty, the
     * subtitle falls back to the all time string.
     */
    private String dateRangeLabel = "All Time";
    /**
     * The combined per-account tax lists from the view model, which buildTaxRows reads as its
     * input.
     */
    private List<TypeWiseTaxModel> taxModels = new ArrayList<>();
    /**
     * Kept as one list that is cleared and rebuilt for each combined-data update; it is both the
     * adapter's rows and the export data.
     */
    private final List<TaxListModel> taxListModels = new ArrayList<>();

    TaxReportViewModel viewModel;
    private List<TypeWiseTaxModel> salesTaxModels = new ArrayList<>();
    private List<TypeWiseTaxModel> purchaseTaxModels = new ArrayList<>();

    /**
     * Replaced by the daily, weekly or monthly text in updateGroupLabel and sent with the export.
     */
    String reportName = "Date";

    /**
     * Sorts date labels in time order by parsing each one with format, since plain string order
     * would put day 02 of a later month before day 31 of an earlier one. A label that fails to
     * parse makes the comparator throw, and the outer catch only prints the trace, leaving the
     * list in an unspecified order.
     */
    private void sortDates(List<String> dateStrings, String format) {
        try {

            Collections.sort(dateStrings, new Comparator<String>() {

                // One formatter is created for each sort and reused for every comparison in it.
                DateFormat f = new SimpleDateFormat(format);

                @Override
                public int compare(String o1, String o2) {
                    try {
                        return f.parse(o1).compareTo(f.parse(o2));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        groupLabel = findViewById(R.id.filter_switch_text);
        titleText = findViewById(R.id.toolbar_title);

        recyclerView = findViewById(R.id.tax_report_recycler_view);

        emptyView = findViewById(R.id.empty_view);

        salesNamesLayout = findViewById(R.id.sales_names_layout);
        purchaseNamesLayout = findViewById(R.id.purchase_names_layout);
        salesColumnLayout = findViewById(R.id.sales_columns);
        purchaseColumnLayout = findViewById(R.id.purchase_columns);

    }

    private void setupRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);

        adapter = new TaxListAdapter2(this, deviceSettings);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs for each combined-data update; clearing the old rows first stops rows from earlier
     * reports from piling up.
     */
    private void setTaxModels(final List<TypeWiseTaxModel> taxModels) {
        this.taxModels = taxModels;
        taxListModels.clear();
        buildTaxRows();
    }


    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        titleText.setText(getString(R.string.tax_report));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.toolbar_tint_color), PorterDuff.Mode.SRC_ATOP);
    }


    private void buildTaxRows() {

        // One row per distinct date, holding one amount per tax account (0 when the account has none)

        List<String> tempDate = new ArrayList<>();
        // Collects every display date from every account and then removes duplicates through a
        // HashSet, whose order is arbitrary, so only the sort below puts rows in order.
        for (int i = 0; i < taxModels.size(); i++) {
            for (int j = 0; j < taxModels.get(i).getTaxList().size(); j++) {
                String mDate = taxModels.get(i).getTaxList().get(j).getDisplayDate();
                tempDate.add(mDate);
            }
        }

        HashSet<String> hsDate = new HashSet<>(tempDate);
        tempDate.clear();
        tempDate.addAll(hsDate);

        // A groupBy outside 1 to 3 skips sorting and keeps the hash order.
        if (groupBy == 1) {
            sortDates(tempDate, "dd-MM-yyyy");
        } else if (groupBy == 2) {
            sortDates(tempDate, "dd MMM");
        } else if (groupBy == 3) {
            sortDates(tempDate, "MMM-yyyy");
        }
        int i, j;
        for (i = 0; i < tempDate.size(); i++) {
            List<Double> mList = new ArrayList<>();
            // Each row's map holds a single entry, from its date to its amounts.
            LinkedHashMap<String, List<Double>> mMap = new LinkedHashMap<>();

            double mAmount = 0;
            // For each account, the amount is that of the first entry whose date matches, and an
            // account with no entry for the date gives 0, so every row has taxModels.size()
            // amounts in account order. Accounts A with {d1: 5} and B with {d2: 7} give rows d1 to
            // [5, 0] and d2 to [0, 7].
            for (j = 0; j < taxModels.size(); j++) {
                mAmount = 0;
                for (int k = 0; k < taxModels.get(j).getTaxList().size(); k++) {
                    String mDate = taxModels.get(j).getTaxList().get(k).getDisplayDate();
                    if (tempDate.get(i).equals(mDate)) {
                        mAmount = taxModels.get(j).getTaxList().get(k).getTotalAmount();
                        break;
                    }
                }
                mList.add(mAmount);
            }

            TaxListModel mModel = new TaxListModel();
            mModel.setDate(tempDate.get(i));
            mMap.put(tempDate.get(i), mList);
            mModel.setMapData(mMap);
            taxListModels.add(mModel);

        }

        // With no rows the empty view is shown and the list hidden, and the adapter is not given a
        // new list.
        if (taxListModels.size() > 0) {
            adapter.setTaxList(taxListModels);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    // 1 = daily, 2 = weekly, 3 = monthly
    private int groupBy;

    /**
     * Needs viewModel and groupLabel to exist already, since it pushes the stored grouping to the
     * view model and sets the label.
     */
    private void loadGroupSettings() {
        groupBy = FilterSharedPreference.getTaxReportGroup(getApplicationContext());
        viewModel.setPeriodType(groupBy);
        updateGroupLabel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_purchase_tax_report);

        // The view model is fetched and given the device settings before anything else uses it.
        viewModel = new ViewModelProvider(this).get(TaxReportViewModel.class);
        AccountingApplication app = AccountingApplication.getInstance();
        deviceSettings = app.getDeviceSetting();
        viewModel.setDeviceSetting(deviceSettings);
        generateIds();
        Utils.logInCrashlatics(TAG);

        loadGroupSettings();
        setUpToolbar();
        setupRecyclerView();
        // The observers are attached last, after the adapter exists, because each of them writes
        // to the adapter.
        observeViewModel();

    }

    private void observeViewModel() {
        viewModel.getCombinedTaxData().observe(this, this::setTaxModels);

        viewModel.getInputTaxData().observe(this, new Observer<List<TypeWiseTaxModel>>() {
            @Override
            public void onChanged(final List<TypeWiseTaxModel> salesTaxes) {
                // Widths are read when the data arrives, and getWidth returns 0 before layout has
                // happened, which makes the header widths 0. Columns of 300 and 340 px give a
                // total of 640 and a half of 320.
                totalColumnWidth = salesColumnLayout.getWidth() + purchaseColumnLayout.getWidth();
                halfColumnWidth = totalColumnWidth / 2;

                // Account names are replaced in place with the names from Utils.getAccountName, so
                // the export bundle later carries these replaced names.
                for (TypeWiseTaxModel model : salesTaxes) {
                    String name = (com.cydanex.bookkeeping.utilities.Utils.getAccountName(SalePurchaseTaxReportActivity.this, model.getNameOfAccount()));
                    model.setNameOfAccount(name);
                }

                salesTaxModels = salesTaxes;
                // The count of input accounts is passed to the adapter as the left column mode,
                // together with the width each side gets.
                adapter.setLeftColumnMode(salesTaxModels.size());
                adapter.setColumnWidth(halfColumnWidth);
                if (salesTaxModels.size() > 0) {
                    populateSalesHeaders();
                } else {
                    // With no input accounts, the empty side still keeps half the width.
                    salesColumnLayout.setMinimumWidth(halfColumnWidth);
                }
            }
        });

        viewModel.getOutputTaxData().observe(this, new Observer<List<TypeWiseTaxModel>>() {
            @Override
            public void onChanged(final List<TypeWiseTaxModel> purchaseTaxes) {
                // Output account names are replaced in place in the same way, and the count is
                // passed as the right column mode.
                for (TypeWiseTaxModel model : purchaseTaxes) {
                    String name = (com.cydanex.bookkeeping.utilities.Utils.getAccountName(SalePurchaseTaxReportActivity.this, model.getNameOfAccount()));
                    model.setNameOfAccount(name);
                }
                purchaseTaxModels = purchaseTaxes;
                adapter.setRightColumnMode(purchaseTaxModels.size());

                if (purchaseTaxModels.size() > 0) {
                    populatePurchaseHeaders();
                } else {
                    purchaseColumnLayout.setMinimumWidth(halfColumnWidth);
                }
            }
        });
    }

    /**
     * Adds one bold header cell per output account, with a gray divider between neighbouring cells
     * but none after the last. One account takes the whole half width and two or more take a
     * quarter each; from three accounts on, the column switches to wrap content so the cells can
     * run past the half width, for example 3 × 80 = 240 px against a half of 160.
     */
    private void populatePurchaseHeaders() {

        for (int i = 0; i < purchaseTaxModels.size(); i++) {

            TextView taxName = new TextView(this);
            taxName.setText(purchaseTaxModels.get(i).getNameOfAccount());
            taxName.setTextSize(13);

            if (purchaseTaxModels.size() == 1) {
                taxName.setWidth(halfColumnWidth);
            } else if (purchaseTaxModels.size() == 2) {
                taxName.setWidth(halfColumnWidth / 2);
            } else {
                taxName.setWidth(halfColumnWidth / 2);
                purchaseColumnLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            taxName.setTypeface(taxName.getTypeface(), Typeface.BOLD);
            taxName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            taxName.setPadding(0, 8, 0, 0);
            purchaseNamesLayout.addView(taxName);

            View divider = new View(this);
            // LinearLayout.LayoutParams values are pixels, so the divider is 1 px wide and 70 px
            // tall on every screen density.
            divider.setLayoutParams(new LinearLayout.LayoutParams(1, 70));
            divider.setBackgroundColor(getResources().getColor(R.color.gray_dark));

            if (i != purchaseTaxModels.size() - 1)
                purchaseNamesLayout.addView(divider);
        }
    }

    /**
     * Uses the same width, divider and wrap-content rules as populatePurchaseHeaders, applied to
     * the input accounts and the sales layouts.
     */
    private void populateSalesHeaders() {
        for (int i = 0; i < salesTaxModels.size(); i++) {
            TextView taxName = new TextView(this);
            taxName.setText(salesTaxModels.get(i).getNameOfAccount());
            taxName.setTextSize(13);

            if (salesTaxModels.size() == 1) {
                taxName.setWidth(halfColumnWidth);
            } else if (salesTaxModels.size() == 2) {
                taxName.setWidth(halfColumnWidth / 2);
            } else {
                taxName.setWidth(halfColumnWidth / 2);
                salesColumnLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            taxName.setTypeface(taxName.getTypeface(), Typeface.BOLD);
            taxName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            taxName.setPadding(0, 8, 0, 0);
            salesNamesLayout.addView(taxName);

            View divider = new View(this);
            divider.setLayoutParams(new LinearLayout.LayoutParams(1, 70));
            divider.setBackgroundColor(getResources().getColor(R.color.gray_dark));

            if (i != salesTaxModels.size() - 1) {
                salesNamesLayout.addView(divider);
            }
        }
    }

    /**
     * A groupBy outside 1 to 3 leaves both the label and reportName unchanged, so reportName keeps
     * its initial value.
     */
    private void updateGroupLabel() {
        if (groupBy == 3) {
            groupLabel.setText(getResources().getString(R.string.monthly));
            reportName = getResources().getString(R.string.monthly);
        } else if (groupBy == 2) {
            groupLabel.setText(getResources().getString(R.string.weekly));
            reportName = getResources().getString(R.string.weekly);
        } else if (groupBy == 1) {
            groupLabel.setText(getResources().getString(R.string.daily));
            reportName = getResources().getString(R.string.daily);
        }
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    @Override
    public void onFilterChanged(DateRange newRange, String comparedWith) {
        dateRangeLabel = comparedWith;
        viewModel.setDateRange(newRange);
        viewModel.loadTaxReport();
    }

    @Override
    public void onAttachFragment(androidx.fragment.app.Fragment fragment) {
        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment).setFilterChangeListener(this);

        }
        if (fragment instanceof ExportDataFragment) {

            ((ExportDataFragment) fragment).setExportCallback(this);
        }
    }

    @Override
    public void onSelected(int viewId) {
        if (viewId == R.id.filter_btn) {
            ReportProfitLossFilterDialog td = new ReportProfitLossFilterDialog();
            td.initializeDialog(groupBy, this);
            td.show(getSupportFragmentManager(), "ReportProfitLossFilterDialog");
        }
    }

    /**
     * Returns null and drops the cached bundle when no rows are built. Otherwise it reuses one
     * Bundle across calls and rewrites every key each time. Because dateRangeLabel starts
     * non-empty, the subtitle before any filter change is the from string followed by that label.
     */
    public Bundle buildExportBundle() {
        if (taxListModels == null || taxListModels.isEmpty()) {
            exportBundle = null;
            return null;
        }
        String subTitle = getString(R.string.all_time);
        if (!TextUtils.isEmpty(dateRangeLabel)) {
            subTitle = getString(R.string.from) + " " + dateRangeLabel;
        }

        if (exportBundle == null)
            exportBundle = new Bundle();
        String title = getString(R.string.tax_report);
        String fileName = getString(R.string.data_uppercase, getString(R.string.sales_purchase));
        exportBundle.putInt("uniqueReportId", 209);
        exportBundle.putString("fileName", fileName);
        exportBundle.putString("reportTitle", title);
        exportBundle.putString("reportSubTitle", subTitle);
        exportBundle.putString("reportName", reportName);
        // The model lists are stored through a Serializable cast, so their runtime types must be
        // serializable.
        exportBundle.putSerializable("salesTaxNames", (Serializable) salesTaxModels);
        exportBundle.putSerializable("purchaseTaxNames", (Serializable) purchaseTaxModels);
        exportBundle.putSerializable("exportData", (Serializable) taxListModels);

        return exportBundle;
    }

    @Override
    public void onValueChange(int newGroupBy) {
        groupBy = newGroupBy;
        FilterSharedPreference.setTaxReportGroupBy(this, groupBy);
        viewModel.setPeriodType(groupBy);
        viewModel.loadTaxReport();
        updateGroupLabel();
    }
}
