/*
 * Shows a per-item profit-and-loss report for a date range chosen in GlobalFilterFragment. A
 * summary block shows sales, cost of goods, and gross and net profit or loss, and the report can
 * be exported. onCreate reads the device setting from the application, builds headings labelled
 * with the currency symbol, creates the view model and adapter, shows two skeleton placeholders
 * and observes two LiveData sources. Each filter change asks the view model to load that range and
 * shows the placeholders again. The list observer fills profitLossEntities and the adapter, while
 * the summary observer formats the amounts, sets whether the cost column is shown and hides the
 * placeholders. buildExportBundle packages the list, the summary entity, the labels and the cost
 * flag for ExportDataFragment.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.BundleProvider;

import app.viewmodel.ProfitAndLossViewModel;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapters.ProfitAndLossAdapter;

public class ProductwiseProfitLossActivity extends EdgeToEdgeActivity implements GlobalFilterFragment.FilterChangeListener, BundleProvider {

    private static final String TAG = "ProductwiseProfitLossActivity";
    Toolbar toolbar;
    LinearLayout contentContainer, otherIncomeRow, netProfitHeaderRow, expenseRow, otherExpenseRow, netProfitValueRow, inventoryWarningRow;
    RecyclerView recyclerView;
    TextView saleLabelView, purchaseLabelView, netProfitLabelView, saleAmountView, cogsAmountView, grossProfitView, saleTitleView, expenseTitleView, netGrossProfitView, otherIncomeView, expenseView, otherExpenseView, netProfitView, purchaseTitleView, emptyStateText, grossProfitStatusText;
    View saleDivider, cogsDivider, grossProfitDivider, otherDivider, summaryDivider;
    private String saleLabel, purchaseLabel, netProfitLabel, filterLabel;
    /**
     * Holds the rows kept for export, refilled in place on each list update.
     */
    private final List<ProfitAndLossEntity> profitLossEntities = new ArrayList<>();
    /**
     * The latest summary entity, exported as "extraTableData". It is null until the first summary
     * arrives.
     */
    private ProfitAndLossEntity extraTableData;
    private ProfitAndLossViewModel viewModel;
    private ProfitAndLossAdapter adapter;
    private Bundle exportBundle;
    /**
     * Tracks whether the cost-of-goods column is shown, and is exported as "isShowCOGS".
     */
    private boolean showCogs = true;
    /**
     * loader covers the item list and secondLoader covers the net profit header row. Both are
     * hidden only by updateSummary.
     */
    private SkeletonScreen loader, secondLoader;
    private DeviceSettingEntity deviceSetting;

    private void generateIds(){
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rvItems);
        contentContainer = findViewById(R.id.llMainView);
        saleLabelView = findViewById(R.id.tvSalesLabel);
        purchaseLabelView = findViewById(R.id.tvPurchaseLabel);
        netProfitLabelView = findViewById(R.id.tvNetProfitLabel);
        saleAmountView = findViewById(R.id.tvSalesValue);
        cogsAmountView = findViewById(R.id.tvCogs);
        grossProfitView = findViewById(R.id.tvGrossProfitLoss);
        saleDivider = findViewById(R.id.vSale);
        cogsDivider = findViewById(R.id.vCog);
        grossProfitDivider = findViewById(R.id.vGrossProfit);
        otherDivider = findViewById(R.id.vOthers);
        summaryDivider = findViewById(R.id.vSummary);
        saleTitleView = findViewById(R.id.tvSales);
        purchaseTitleView = findViewById(R.id.tvPurchases);
        expenseTitleView = findViewById(R.id.tvExpenses);
        netGrossProfitView = findViewById(R.id.tv_net_gross_profit_loss);
        otherIncomeView = findViewById(R.id.tvOtherIncome);
        expenseView = findViewById(R.id.tvExpense);
        otherExpenseView = findViewById(R.id.tvOtherExpense);
        netProfitView = findViewById(R.id.tvNetProfit);
        grossProfitStatusText = findViewById(R.id.tv_pl_status);
        otherIncomeRow = findViewById(R.id.llOtherIncome);
        netProfitHeaderRow = findViewById(R.id.ll_pl_l_net_gross_profit);
        expenseRow = findViewById(R.id.llExpense);
        otherExpenseRow = findViewById(R.id.llOtherExpenses);
        netProfitValueRow = findViewById(R.id.llNP);
        inventoryWarningRow = findViewById(R.id.ll_item_qty_alert);
        emptyStateText = findViewById(R.id.tv_empty_order);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Each entity's name is replaced with the result of Utils.getAccountName before the list is
     * copied and passed to the adapter, so the entities themselves are changed.
     */
    private void updateProfitLossList(List<ProfitAndLossEntity> entities) {
        // Clears first so each update replaces the rows instead of appending to them.
        profitLossEntities.clear();
        for (ProfitAndLossEntity e : entities) {
            e.setName(Utils.getAccountName(this, e.getName()));
        }
        profitLossEntities.addAll(entities);
        if (Utils.isObjNotNull(adapter)) adapter.setEntities(entities);

        if (entities.size() > 0) emptyStateText.setVisibility(View.GONE);
        else emptyStateText.setVisibility(View.VISIBLE);

        // Runs only when inventory is enabled and rows exist, and otherwise leaves the warning row
        // as it was. A negative inventory value such as -5.0 shows the warning, while 0 or null
        // hides it.
        if (deviceSetting.isInventoryEnable() && profitLossEntities.size() > 0) {
            if (Utils.isObjNotNull(viewModel.getInventoryValue()) && viewModel.getInventoryValue() < 0)
                inventoryWarningRow.setVisibility(View.VISIBLE);
            else inventoryWarningRow.setVisibility(View.GONE);
        }
    }

    private void observeData() {
        try {
            // An exception while attaching observers is printed and recorded to Crashlytics
            // instead of ending the activity.
            viewModel.getProfitAndLossList().observe(this, this::updateProfitLossList);
            viewModel.getProfitAndLoss().observe(this, this::updateSummary);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Stores the entity for export, formats each amount with the currency format, and sets the
     * visibility of the cost column and net profit rows.
     */
    private void updateSummary(ProfitAndLossEntity entity) {
        extraTableData = entity;
        // ---- Sale ----
        saleAmountView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),entity.saleAmount, 11));
        // Check CoGs
        if (viewModel.getFeatureSettings().get(102) != null && Objects.requireNonNull(viewModel.getFeatureSettings().get(102)).isShow() || entity.cogsAmount > 0) {
            // && binds tighter than ||, so the cost column shows when feature setting 102 exists
            // and is marked shown, or whenever cogsAmount is above 0. For example, a hidden
            // feature with cogsAmount 12.5 still shows the column.
            cogsAmountView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),entity.cogsAmount, 11));
            purchaseLabelView.setVisibility(View.VISIBLE);
            cogsAmountView.setVisibility(View.VISIBLE);
            // The adapter gets the same flag so the item rows match the summary.
            adapter.setShowCogs(true);
            showCogs = true;
        } else {
            purchaseLabelView.setVisibility(View.GONE);
            cogsAmountView.setVisibility(View.GONE);
            adapter.setShowCogs(false);
            showCogs = false;
        }
        // ---- Gross Profit / Loss ----
        if (entity.grossProfitLoss < 0) {
            // A loss is shown as its magnitude after "(-) ", so -250 is formatted as 250 with that
            // prefix, in both gross profit views.
            double grossLossAbs = Math.abs(entity.grossProfitLoss);
            String grossLossStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),grossLossAbs,11);
            grossProfitView.setText(String.format("(-) %s", grossLossStr));
            netGrossProfitView.setText(String.format("(-) %s", grossLossStr));
            grossProfitStatusText.setText(2131887355);
        } else {
            grossProfitView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),entity.grossProfitLoss, 11));
            netGrossProfitView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),entity.grossProfitLoss, 11));
            grossProfitStatusText.setText(2131887356);
        }

        // ---- Summary ---- hiding if all values are zero
        boolean allZero = entity.otherExpense == 0
                && entity.otherIncome == 0
                && entity.expenseAmt == 0;

        // When expense, other income and other expense are all zero, net profit would equal gross
        // profit, so the whole net block is hidden.
        if (allZero) {
            otherIncomeRow.setVisibility(View.GONE);
            expenseRow.setVisibility(View.GONE);
            otherExpenseRow.setVisibility(View.GONE);
            netProfitHeaderRow.setVisibility(View.GONE);
            netProfitValueRow.setVisibility(View.GONE);
        } else {
            // ---- Expense Amount ----
            if (entity.expenseAmt != 0) {
                expenseRow.setVisibility(View.VISIBLE);
                expenseView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.expenseAmt, 11));
            } else {
                expenseRow.setVisibility(View.GONE);
            }

            // ---- Other Income ----
            if (entity.otherIncome != 0) {
                otherIncomeRow.setVisibility(View.VISIBLE);
                otherIncomeView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.otherIncome, 11));
            } else {
                otherIncomeRow.setVisibility(View.GONE);
            }

            // ---- Other Expenses ----
            if (entity.otherExpense != 0) {
                otherExpenseRow.setVisibility(View.VISIBLE);
                otherExpenseView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.otherExpense, 11));
            } else {
                otherExpenseRow.setVisibility(View.GONE);
            }

            // ---- Net Profit (Gross - Expense + OtherIncome - OtherExpense) ----
            double netProfit = entity.grossProfitLoss - entity.expenseAmt
                    + entity.otherIncome - entity.otherExpense;

            // Example: gross 1000, expense 300, other income 50, other expense 900 gives 1000 -
            // 300 + 50 - 900 = -150, which is shown as "(-) " followed by 150 formatted.
            if (netProfit < 0) {
                double absValue = Math.abs(netProfit);
                netProfitView.setText(String.format("(-) %s", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), absValue, 11)));
            } else {
                netProfitView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), netProfit, 11));
            }

            // Show net profit block
            netProfitHeaderRow.setVisibility(View.VISIBLE);
            netProfitValueRow.setVisibility(View.VISIBLE);
        }
        // The placeholders are hidden only here, once a summary arrives.
        if (loader != null) loader.hide();
        if (secondLoader != null) secondLoader.hide();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(2131099730), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493013);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        // The setting comes from the application instance, and finish() is requested when there is
        // none.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting == null) {
            finish();
        }
        // With a setting, the label is the string, a newline, "(+) " and the currency symbol in
        // brackets, so "$" gives "...\n(+) ($)". Without a setting it is the plain string.
        saleLabel = Utils.isObjNotNull(deviceSetting) ?
                this.getString(2131888945) + "\n(+) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                : this.getString(2131888945);
        netProfitLabel = Utils.isObjNotNull(deviceSetting) ? getString(2131887356) + "\n" + "(=) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                : getString(2131887355);

        String priceSale = this.getString(2131888496) + "(+)";
        String priceExp = this.getString(2131888495) + "(-)";
        String priceCOGS = this.getString(2131887252) + "(-)";

        saleTitleView.setText(priceSale);
        expenseTitleView.setText(priceExp);
        purchaseTitleView.setText(priceCOGS);

        saleLabelView.setText(saleLabel);
        netProfitLabelView.setText(netProfitLabel);

        // purchase label depends on whether inventory is enabled
        if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
            // With inventory enabled, the purchase label is one string with " (-) (symbol)" on the
            // same line. Otherwise it is a different string followed by a newline.
            purchaseLabel = Utils.isObjNotNull(deviceSetting) ? getString(2131886932) + " (-)" + " (" + deviceSetting.getCurrencySymbol() + ")" : getString(2131886932);
        } else {
            purchaseLabel = Utils.isObjNotNull(deviceSetting) ? getString(2131888780) + "\n" + "(-) " + " (" + deviceSetting.getCurrencySymbol() + ")" : getString(2131888780);
        }
        purchaseLabelView.setText(purchaseLabel);
        viewModel = new ViewModelProvider(this).get(ProfitAndLossViewModel.class);
        // The adapter receives the device setting and must exist before observeData, because
        // updateSummary calls setShowCogs on it.
        adapter = new ProfitAndLossAdapter(this, deviceSetting);
        recyclerView.setAdapter(adapter);

        // Five placeholder rows cover the list until the summary observer hides them.
        loader = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(true)
                .angle(20)
                .color(2131100886)
                .duration(600)
                .count(5)
                .load(2131493523)
                .show();

        secondLoader = Skeleton.bind(netProfitHeaderRow)
                .shimmer(true).color(2131100886).angle(20).duration(600).load(2131493525).show();

        // Observers are attached last, once the adapter and both loaders exist.
        observeData();
    }

    /**
     * Keeps the label for the export subtitle, starts an asynchronous load for the range, and
     * shows both placeholders again until the summary observer hides them.
     */
    @Override
    public void onFilterChanged(DateRange range, String label) {
        filterLabel = label;
        viewModel.loadProfitAndLossAsync(range);
        if (loader != null) loader.show();
        if (secondLoader != null) secondLoader.show();
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    @Override
    public void onAttachFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        if (fragment instanceof ExportDataFragment)
            ((ExportDataFragment) fragment).setExportCallback(ProductwiseProfitLossActivity.this);
        // In this activity, loadProfitAndLossAsync is called only from onFilterChanged, which
        // depends on this listener.
        if (fragment instanceof GlobalFilterFragment)
            ((GlobalFilterFragment) fragment).setFilterChangeListener(this);
    }

    /**
     * Returns null when there are no rows. Otherwise it fills the reused bundle with report id 120
     * and the labels, the list and the summary needed to rebuild the report.
     */
    public Bundle buildExportBundle() {

        if (profitLossEntities == null || profitLossEntities.isEmpty()) {
            exportBundle = null;
            return exportBundle;
        }

        String sub = this.getString(2131886263);
        // The subtitle is a default string, or another string, a space and the filter label when a
        // label is set.
        if (!TextUtils.isEmpty(filterLabel)) sub = this.getString(2131889125) + " " + filterLabel;

        if (exportBundle == null) exportBundle = new Bundle();
        // Add title and subtitle

        exportBundle.putInt("uniqueReportId", 120);
        // Slashes are removed from the title so they cannot act as path separators in the file
        // name.
        exportBundle.putString("fileName", getString(2131888908, getString(2131888762).replace("/", "")));
        exportBundle.putString("reportTitle", toolbar.getTitle().toString());
        exportBundle.putString("reportSubTitle", sub);
        // generic export data's
        exportBundle.putSerializable("exportData", (Serializable) profitLossEntities);
        exportBundle.putSerializable("extraTableData", extraTableData);

        // Line breaks used in the on-screen labels are turned into spaces for the export.
        exportBundle.putString("saleLabel", saleLabel.replace("\n", " "));
        exportBundle.putString("purchaseLabel", purchaseLabel.replace("\n", " "));
        exportBundle.putString("netProfit", netProfitLabel.replace("\n", " "));
        exportBundle.putBoolean("isShowCOGS", showCogs);
        exportBundle.putString("titleSelected", getString(2131888721));
        return exportBundle;
    }
}
