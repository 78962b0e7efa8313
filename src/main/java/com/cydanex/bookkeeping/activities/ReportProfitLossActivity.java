/*
 * Shows a profit and loss report: a RecyclerView of per-period rows plus a summary block of sales,
 * purchases or cost of goods, expenses, other income and expense, and net profit. onCreate sets
 * the labels, row visibility and title from the "ProfitLossReportUsing" intent extra, builds the
 * adapter over the shared reportItems list and shows a shimmer skeleton. It then observes two
 * LiveData streams from ProfitLossViewModel2: the row list goes to showReport and the summary
 * entity goes to bindReportEntity. Date-filter changes from GlobalFilterFragment and grouping
 * changes from the filter dialog both reload through viewModel.loadProfitLoss, and
 * ExportDataFragment pulls a Bundle of the current rows and summary through getSavedState.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.adapters.ProfitLossReportAdapter;
import com.cydanex.bookkeeping.dialog.ReportProfitLossFilterDialog;
import app.listeners.BundleProvider;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.viewmodel.ProfitLossViewModel2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReportProfitLossActivity extends EdgeToEdgeActivity implements ReportProfitLossFilterDialog.FilterDialogActionListener, GlobalFilterFragment.FilterChangeListener, BundleProvider {

    /**
     * The adapter receives this exact list instance in onCreate, so showReport refills it in place
     * and notifies the adapter; reassigning the field would leave the adapter showing a stale
     * list.
     */
    private final List<ProfitLossReportEntity> reportItems = new ArrayList<>();
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView groupTitleText, salesLabel, cogsLabel, purchasesLabel, grossProfitLabel, expensesLabel,
            salesAmountText, purchasesAmountText, stockChangeText, expensesAmountText, netProfitAmountText,
            otherIncomeLabel, otherExpenseLabel, netProfitSummaryText, otherIncomeText, otherExpenseText, netWithOthersText, reportTitleText, netProfitStatusText, emptyStateText;
    LinearLayout otherIncomeRow, otherTotalRow, otherExpenseRow, otherSummaryRow, stockWarningRow;
    View cogsRow, inventoryRow, stockChangeRow, openingClosingRow;
    private ProfitLossViewModel2 viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * Read from the intent extra in onCreate and stays null when the extra is absent; in that case
     * the label setup in onCreate and the purchases/stock switch in bindReportEntity are skipped.
     * It is also handed to the adapter and to the export bundle.
     */
    private String reportUsing;
    /**
     * Set only by onFilterChanged; while it is null or empty, the export subtitle falls back to
     * the "all" hint.
     */
    private String filterLabel;
    /**
     * Starts as a default DateRange, so a grouping change made before any filter callback reloads
     * with this default range.
     */
    private DateRange dateRange = new DateRange();
    /**
     * Persisted grouping choice; updateGroupTitle maps 1, 2 and 3 to titles, and any other value
     * leaves the group title text unchanged.
     */
    private int groupBy;
    private ProfitLossReportAdapter reportAdapter;
    private SkeletonScreen loadingDialog;
    /**
     * Last summary received, stored even when it is null so that export always carries the latest
     * value.
     */
    private ProfitLossReportEntity reportEntity;
    /**
     * Created lazily on the first export with rows and then reused, so each build overwrites the
     * same keys; it stays null until the report has at least one row.
     */
    private Bundle exportArguments;

    /**
     * Must run after setContentView and before any method that touches these fields, because every
     * later step dereferences them.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view_profit_loss);
        groupTitleText = findViewById(R.id.tv_group_title);
        salesLabel = findViewById(R.id.tv_sales_label);
        cogsLabel = findViewById(R.id.tv_cogs_label);
        purchasesLabel = findViewById(R.id.tv_purchases_label);
        grossProfitLabel = findViewById(R.id.tv_gross_profit_label);
        expensesLabel = findViewById(R.id.tv_expenses_label);
        salesAmountText = findViewById(R.id.tv_sales_amount);
        purchasesAmountText = findViewById(R.id.tv_purchases_amount);
        stockChangeText = findViewById(R.id.tv_stock_change_amount);
        expensesAmountText = findViewById(R.id.tv_expenses_amount);
        netProfitAmountText = findViewById(R.id.tv_net_profit_amount);
        cogsRow = findViewById(R.id.ll_cogs_row);
        inventoryRow = findViewById(R.id.ll_inventory_row);
        stockChangeRow = findViewById(R.id.ll_stock_change_row);
        openingClosingRow = findViewById(R.id.ll_opening_closing_row);
        otherIncomeLabel = findViewById(R.id.iv_other_income_label);
        otherExpenseLabel = findViewById(R.id.iv_other_expense_label);
        netProfitSummaryText = findViewById(R.id.tv_summary_net_profit_value);
        otherIncomeText = findViewById(R.id.iv_other_income_value);
        otherExpenseText = findViewById(R.id.iv_other_expense_value);
        netWithOthersText = findViewById(R.id.iv_net_profit_value);
        otherIncomeRow = findViewById(R.id.ll_other_income_row);
        otherTotalRow = findViewById(R.id.ll_other_total_row);
        otherExpenseRow = findViewById(R.id.ll_other_expense_row);
        otherSummaryRow = findViewById(R.id.ll_other_summary_row);
        reportTitleText = findViewById(R.id.tv_toolbar_title);
        netProfitStatusText = findViewById(R.id.tv_net_profit_status);
        stockWarningRow = findViewById(R.id.ll_stock_warning_row);
        emptyStateText = findViewById(R.id.tv_empty_profit_loss);
    }

    private void hideCostRows() {
        cogsRow.setVisibility(View.GONE);
        inventoryRow.setVisibility(View.GONE);
        stockChangeRow.setVisibility(View.GONE);
        openingClosingRow.setVisibility(View.GONE);
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    /**
     * Hides the loading skeleton on every delivery, then either refills the shared list or shows
     * the empty-state text.
     */
    private void showReport(List<ProfitLossReportEntity> items) {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (Utils.isObjNotNull(items)) {
            emptyStateText.setVisibility(View.GONE);
            reportItems.clear();
            reportItems.addAll(items);
            reportAdapter.notifyDataSetChanged();
            // The stock warning is re-evaluated only when inventory is enabled and rows exist;
            // with an empty list the row keeps whatever visibility it had. For example, a closing
            // stock value of -5 shows the warning and 0 hides it.
            if (deviceSetting.isInventoryEnable() && reportItems.size() > 0) {
                if (Utils.isObjNotNull(viewModel.getClosingStockValue()) && viewModel.getClosingStockValue() < 0) {
                    stockWarningRow.setVisibility(View.VISIBLE);
                } else {
                    stockWarningRow.setVisibility(View.GONE);
                }
            }
        } else {
            emptyStateText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without rows this returns whatever bundle was built last, or null if none was ever built, so
     * export sees no fresh data.
     */
    private Bundle buildExportArguments() {
        if (!Utils.isObjNotNull(reportItems) || reportItems.isEmpty()) {
            return exportArguments;
        }
        if (exportArguments == null) {
            exportArguments = new Bundle();
        }
        // With filterLabel "This Month" the subtitle becomes the date_range_title text, a space,
        // then "This Month".
        String reportSubTitle = getString(R.string.hint_all);
        if (!TextUtils.isEmpty(filterLabel)) {
            reportSubTitle = getString(R.string.date_range_title) + " " + filterLabel;
        }
        exportArguments.putInt("uniqueReportId", 122);
        // The file name is built from the on-screen title, trimmed and with every "&" removed.
        exportArguments.putString("fileName", getString(R.string.report_file_name, reportTitleText.getText().toString().trim().replace("&", "")));
        exportArguments.putString("reportTitle", reportTitleText.getText().toString().trim());
        exportArguments.putString("reportSubTitle", reportSubTitle);
        // The cast succeeds because reportItems is an ArrayList, which implements Serializable.
        exportArguments.putSerializable("exportData", (Serializable) reportItems);
        exportArguments.putString("profitLossReportUsing", reportUsing);
        exportArguments.putString("titleSelected", groupTitleText.getText().toString().trim());
        exportArguments.putSerializable("profitLossReportEntity", reportEntity);
        return exportArguments;
    }

    /**
     * Called in onCreate so the group title is set before any data arrives.
     */
    private void loadGroupBy() {
        groupBy = FilterSharedPreference.getProfitLossReportGroup(getApplicationContext());
        updateGroupTitle();
    }

    private void updateGroupTitle() {
        if (groupBy == 3) {
            groupTitleText.setText(getResources().getString(R.string.year));
        } else if (groupBy == 2) {
            groupTitleText.setText(getResources().getString(R.string.two_monthly));
        } else if (groupBy == 1) {
            groupTitleText.setText(getResources().getString(R.string.daily));
        }
    }

    /**
     * Both observers use this activity as lifecycle owner, so their callbacks stop when it is
     * destroyed. A thrown exception is reported to Crashlytics and swallowed, which leaves the
     * skeleton on screen.
     */
    private void observeReport() {
        try {
            viewModel.getProfitLossReports().observe(this, this::showReport);
            viewModel.getProfitLossSummary().observe(this, this::bindReportEntity);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * requireNonNull throws if the action bar or the navigation icon is missing; the icon is
     * tinted white with SRC_ATOP.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The entity is stored before the null checks, so export gets the latest summary even when
     * nothing can be drawn. Expenses are always shown, while the purchase or COGS figure and the
     * stock change depend on reportUsing and on whether inventory is enabled.
     */
    private void bindReportEntity(ProfitLossReportEntity entity) {
        reportEntity = entity;
        if (deviceSetting == null || entity == null) {
            return;
        }
        salesAmountText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getSaleAmount(), 11));
        expensesAmountText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getExpenseAmount(), 11));
        expensesLabel.setVisibility(View.VISIBLE);
        expensesAmountText.setVisibility(View.VISIBLE);
        reportAdapter.setShowExpenses(true);
        if (reportUsing != null) {
            switch (reportUsing) {
                // When inventory is enabled the purchases row shows the COGS amount, otherwise the
                // raw purchase amount; the stock change is always hidden in this mode.
                case "COGS":
                    stockChangeText.setVisibility(View.GONE);
                    if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                        purchasesAmountText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getCogsAmount(), 11));
                    } else {
                        purchasesAmountText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getPurchaseAmount(), 11));
                    }
                    purchasesAmountText.setVisibility(View.VISIBLE);
                    cogsLabel.setVisibility(View.VISIBLE);
                    reportAdapter.setShowPurchaseAmounts(true);
                    break;
                // Opening/closing reports are shown like the default report
                case "OpeningClosing":
                default:
                    // The purchase amount is always shown here, and the stock change appears only
                    // when inventory is enabled.
                    purchasesAmountText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getPurchaseAmount(), 11));
                    purchasesAmountText.setVisibility(View.VISIBLE);
                    cogsLabel.setVisibility(View.VISIBLE);
                    if (deviceSetting.isInventoryEnable()) {
                        stockChangeText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getChangeInStock(), 11));
                        stockChangeText.setVisibility(View.VISIBLE);
                    } else {
                        stockChangeText.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // The four other-income and other-expense rows are hidden only when both values are
        // exactly zero; any nonzero value shows all four.
        if (entity.getOtherExpense() == 0 && entity.getOtherIncome() == 0) {
            otherIncomeRow.setVisibility(View.GONE);
            otherExpenseRow.setVisibility(View.GONE);
            otherTotalRow.setVisibility(View.GONE);
            otherSummaryRow.setVisibility(View.GONE);
        } else {
            otherIncomeRow.setVisibility(View.VISIBLE);
            otherIncomeText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getOtherIncome(), 11));
            otherExpenseRow.setVisibility(View.VISIBLE);
            otherExpenseText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getOtherExpense(), 11));
            // For example, net 1000 plus other income 200 minus other expense 500 gives 700. Net
            // -300 plus 100 minus 50 gives -250, which is shown as "(-) " followed by the
            // formatted 250.
            double netProfitWithOtherIncome = entity.getNetProfitLoss() + entity.getOtherIncome() - entity.getOtherExpense();
            if (netProfitWithOtherIncome < 0) {
                netWithOthersText.setText(String.format("(-) %s", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Math.abs(netProfitWithOtherIncome), 11)));
            } else {
                netWithOthersText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), netProfitWithOtherIncome, 11));
            }
            otherTotalRow.setVisibility(View.VISIBLE);
            otherSummaryRow.setVisibility(View.VISIBLE);
        }
        // Losses are shown as "(-) " followed by the absolute value in both net fields, and the
        // status text switches to the loss wording. A net value of exactly zero counts as profit.
        if (entity.getNetProfitLoss() < 0) {
            netProfitAmountText.setText(String.format("(-) %s", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Math.abs(entity.getNetProfitLoss()), 11)));
            netProfitSummaryText.setText(String.format("(-) %s", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Math.abs(entity.getNetProfitLoss()), 11)));
            netProfitStatusText.setText(R.string.net_loss_uppercase);
        } else {
            netProfitAmountText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getNetProfitLoss(), 11));
            netProfitSummaryText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getNetProfitLoss(), 11));
            netProfitStatusText.setText(R.string.net_profit_uppercase);
        }
    }

    /**
     * Serves as the BundleProvider callback that onAttachFragment hands to ExportDataFragment, so
     * each export request rebuilds the bundle from current state.
     */
    @Override
    public Bundle getSavedState() {
        return buildExportArguments();
    }

    @Override
    public void onFilterChanged(DateRange range, String filterLabel) {
        dateRange = range;
        this.filterLabel = filterLabel;
        Log.v("logTimeFOR_REPORT", "onFilterSelected ");
        viewModel.loadProfitLoss(range);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment).setFilterChangeListener(this);
        }
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_profit_loss);
        generateIds();
        setUpToolbar();
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel = new ViewModelProvider(this).get(ProfitLossViewModel2.class);
        long starttime = System.currentTimeMillis();
        Log.v("logTimeFOR_REPORT", "start " + starttime);
        if (getIntent().hasExtra("ProfitLossReportUsing")) {
            reportUsing = getIntent().getStringExtra("ProfitLossReportUsing");
            if (reportUsing != null) {
                Log.v("logTimeFOR_REPORT", "getIntent " + (System.currentTimeMillis() - starttime));
                starttime = System.currentTimeMillis();
                // With a device setting, each label is the resource text, a newline, then the sign
                // and the currency symbol in brackets, for example "(+) ($)". Without a device
                // setting only the plain text is used.
                String totalSale = Utils.isObjNotNull(deviceSetting) ? (getString(R.string.total_sale) + "\n(+) (" + deviceSetting.getCurrencySymbol() + ")") : getString(R.string.total_sale);
                String totalPurchase = Utils.isObjNotNull(deviceSetting) ? (getString(R.string.total_purchase) + "\n(+) (" + deviceSetting.getCurrencySymbol() + ")") : getString(R.string.total_purchase);
                String cogsLabel = Utils.isObjNotNull(deviceSetting) ? (getString(R.string.cogs) + "\n(-) (" + deviceSetting.getCurrencySymbol() + ")") : getString(R.string.cogs);
                String grossProfitLabel = Utils.isObjNotNull(deviceSetting) ? (getString(R.string.gross_profit_text) + "\n(=) (" + deviceSetting.getCurrencySymbol() + ")") : getString(R.string.gross_profit_text);
                String otherIncome = getString(R.string.other_income) + "(+)";
                String otherExpense = getString(R.string.other_expense) + "(-)";
                salesLabel.setText(totalSale);
                purchasesLabel.setText(totalPurchase);
                // The locals cogsLabel and grossProfitLabel shadow the fields of the same name, so
                // only the this-prefixed calls reach the views.
                this.cogsLabel.setText(cogsLabel);
                this.grossProfitLabel.setText(grossProfitLabel);
                this.otherIncomeLabel.setText(otherIncome);
                otherExpenseLabel.setText(otherExpense);
                String title;
                switch (reportUsing) {
                    // COGS mode hides the purchases label, its separator and all cost rows. The
                    // COGS label reads cost of goods sold when inventory is enabled and purchase
                    // otherwise, and the break inside the if keeps the purchase text from
                    // overwriting it.
                    case "COGS":
                        title = getString(R.string.cogs_title);
                        purchasesLabel.setVisibility(View.GONE);
                        findViewById(R.id.sepurchase).setVisibility(View.GONE);
                        hideCostRows();
                        if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                            String cost = Utils.isObjNotNull(deviceSetting) ? (getString(R.string.cost_of_goods_sold) + "\n(-) (" + deviceSetting.getCurrencySymbol() + ")") : getString(R.string.cost_of_goods_sold);
                            this.cogsLabel.setText(cost);
                            break;
                        }
                        String purchaseCost = Utils.isObjNotNull(deviceSetting) ? (getString(R.string.purchase) + "\n(-) (" + deviceSetting.getCurrencySymbol() + ")") : getString(R.string.purchase);
                        this.cogsLabel.setText(purchaseCost);
                        break;
                    // Opening/closing reports are shown like the default report
                    case "OpeningClosing":
                    // With inventory enabled the purchases label and separator are shown; without
                    // it they are hidden along with the cost rows. In both cases the COGS label is
                    // set to the purchase text.
                    default:
                        title = getString(R.string.profit_loss_title);
                        if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                            purchasesLabel.setVisibility(View.VISIBLE);
                            findViewById(R.id.sepurchase).setVisibility(View.VISIBLE);
                        } else {
                            hideCostRows();
                            purchasesLabel.setVisibility(View.GONE);
                            findViewById(R.id.sepurchase).setVisibility(View.GONE);
                        }
                        String purchase = Utils.isObjNotNull(deviceSetting) ? (getString(R.string.purchase) + "\n(-) (" + deviceSetting.getCurrencySymbol() + ")") : getString(R.string.purchase);
                        this.cogsLabel.setText(purchase);
                        break;
                }
                toolbar.setTitle(title);
                // The length filter also applies to setText, so a title longer than 50 characters
                // is cut to 50, and the ellipsize setting marks text that is clipped when
                // displayed.
                InputFilter[] titleFilters = new InputFilter[]{new InputFilter.LengthFilter(50)};
                reportTitleText.setFilters(titleFilters);
                reportTitleText.setEllipsize(TextUtils.TruncateAt.END);
                reportTitleText.setText(title);
            }
        }
        // Runs whether or not the intent carried a report mode, so the group title is set in every
        // case.
        loadGroupBy();
        reportAdapter = new ProfitLossReportAdapter(this, reportItems, reportUsing);
        recyclerView.setAdapter(reportAdapter);
        // Twenty shimmering placeholder rows stand in for the list until showReport hides them on
        // the first delivery.
        loadingDialog = Skeleton.bind(recyclerView).adapter(reportAdapter).shimmer(true).count(20)
                .color(R.color.grey_40).duration(600).angle(10).load(R.layout.loading_skeleton_profit_loss_item_layout).show();
        observeReport();
    }

    @Override
    public void onSelected(int id) {
        if (id == R.id.llPurchase) {
            ReportProfitLossFilterDialog filterDialog = new ReportProfitLossFilterDialog();
            filterDialog.initializeDialog(groupBy, this);
            filterDialog.show(getSupportFragmentManager(), "ReportProfitLossFilterDialog");
        }
    }

    @Override
    public void onValueChange(int value) {
        groupBy = value;
        FilterSharedPreference.setProfitLossReportGroupBy(this, value);
        Log.v("logTimeFOR_REPORT", "onValueChange ");
        viewModel.loadProfitLoss(dateRange);
        updateGroupTitle();
    }
}
