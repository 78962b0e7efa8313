/*
 * Shows a per-client profit and loss report: a view model supplies rows through an observed list,
 * and the activity shows them in a RecyclerView under a header of column totals and above a footer
 * that takes gross profit down to net profit. onCreate builds the column labels from the device
 * settings' currency symbol, shows a shimmer skeleton and starts observing the client list. Each
 * new list refreshes the adapter and recomputes every total through updateTotalTvData. Picking a
 * date range in the attached filter fragment asks the view model to reload and shows the skeleton
 * again. The export fragment pulls a Bundle built from the latest list, the totals and the labels
 * through getDataForExport.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.ClientwiseProfitLossAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.ExportDataCallBack;
import com.cydanex.bookkeeping.viewModels.ClientwiseProfitLossViewModel;
import com.cydanex.bookkeeping.widgits.shimmerView.skeleton.Skeleton;
import com.cydanex.bookkeeping.widgits.shimmerView.skeleton.SkeletonScreen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Receives date ranges from GlobalFilterFragment and export requests from ExportDataFragment;
 * onAttachFragment registers this activity with both.
 */
public class ClientwiseProfitLossActivity extends AppCompatActivity implements GlobalFilterFragment.FilterSelectedListener, ExportDataCallBack {
    private static final String TAG = ClientwiseProfitLossActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.profitLossRv)
    RecyclerView profitLossRv;
    /**
     * Holds the last list the observer delivered, replaced by reference on each change. Export
     * writes formatted sale text back into these same row objects.
     */
    private List<ProfitAndLossEntityNew> productLedgerDetailsList = new ArrayList<>();
    /**
     * Read once in onCreate; supplies the currency symbol for the labels, the currency format for
     * every amount and the inventory flag that picks the COGS or purchase label.
     */
    private DeviceSettingEntity deviceSettingEntity;
    private ClientwiseProfitLossViewModel activityViewModel;

    @BindView(R.id.linLayoutHeader)
    LinearLayout linLayoutHeader;
    @BindView(R.id.saleTv)
    TextView saleTv;
    @BindView(R.id.purchaseTv)
    TextView purchaseTv;
    @BindView(R.id.netProfitTv)
    TextView netProfitTv;
    @BindView(R.id.invoiceTotalTv)
    TextView saleTotalTv;
    @BindView(R.id.purchaseTotalTv)
    TextView purchaseTotalTv;
    @BindView(R.id.grossProfitTotalTv)
    TextView grossProfitTotalTv;
    private ClientwiseProfitLossAdapter productAdapter;
    /**
     * Column labels built in onCreate with embedded newlines; export replaces each "\n" with a
     * space so the headings fit on one line.
     */
    private String saleLabel, purchaseLabel, netProfit;
    /**
     * Reused across exports: created on the first export that has rows, then its keys are
     * overwritten each time; set back to null when there is nothing to export.
     */
    private Bundle bundle;

    @BindView(R.id.netProfitView)
    View netProfitView;
    @BindView(R.id.expenseView)
    View expenseView;
    @BindView(R.id.otherExpenseView)
    View otherExpenseView;
    @BindView(R.id.grossTotalView)
    View grossTotalView;
    @BindView(R.id.otherIncomeView)
    View otherIncomeView;
    @BindView(R.id.otherIncomeTitleTv)
    TextView otherIncomeTitleTv;
    @BindView(R.id.expenseTitleTv)
    TextView expenseTitleTv;
    @BindView(R.id.otherExpenseTitleTv)
    TextView otherExpenseTitleTv;
    @BindView(R.id.totalGrossProfitValueTv)
    TextView totalGrossProfitValueTv;
    @BindView(R.id.otherIncomeValueTv)
    TextView otherIncomeValueTv;
    @BindView(R.id.expenseValueTv)
    TextView expenseValueTv;
    @BindView(R.id.otherExpenseValueTv)
    TextView otherExpenseValueTv;
    @BindView(R.id.netProfitTotalTv)
    TextView netProfitTotalTv;
    @BindView(R.id.totalGrossTitleTv)
    TextView totalGrossTitleTv;
    @BindView(R.id.otherIncomeLayout)
    LinearLayout otherIncomeLayout;
    @BindView(R.id.totalGrossProfit)
    LinearLayout totalGrossProfit;
    @BindView(R.id.expenseLayout)
    LinearLayout expenseLayout;

    @BindView(R.id.otherExpenseLayout)
    LinearLayout otherExpenseLayout;
    @BindView(R.id.netProfitLayout)
    LinearLayout netProfitLayout;
    /**
     * Display text of the last chosen filter; while null or empty, the export subtitle is the "all
     * time" string.
     */
    private String filterTitle;
    /**
     * Whether the purchase/COGS column is shown, set by updateTotalTvData and copied into the
     * export so it matches the screen. It stays true until the first totals arrive.
     */
    private boolean isShowCOGS = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientwise_profit_loss);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);

        setUpToolbar();

        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSettingEntityData();
        if (deviceSettingEntity == null) {
            finish();
        }

        // Each label is the localized word, a newline, then a sign and the currency symbol in
        // brackets, e.g. sale text + "\n(+) (" + symbol + ")", marking how that column adds into
        // the gross figure.
        saleLabel = Utils.isObjNotNull(deviceSettingEntity) ? getString(R.string.sale) + "\n(+) (" + deviceSettingEntity.getCurrencySymbol() + ")" : getString(R.string.sale);
        netProfit = Utils.isObjNotNull(deviceSettingEntity) ? getString(R.string.gross_profit) + "\n(=) (" + deviceSettingEntity.getCurrencySymbol() + ")" : getString(R.string.gross_loss);

        String otherIncomeStr = getString(R.string.other_income) + "(+)";
        String otherExpenseStr = getString(R.string.other_expenses) + "(-)";
        String expenseStr = getString(R.string.expenses) + "(-)";

        otherIncomeTitleTv.setText(otherIncomeStr);
        otherExpenseTitleTv.setText(otherExpenseStr);
        expenseTitleTv.setText(expenseStr);

        saleTv.setText((saleLabel));
        netProfitTv.setText(netProfit);

        // With inventory enabled the column is cost of goods sold on one line; otherwise it is
        // "purchase" with the sign on a second line.
        if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {
            purchaseLabel = Utils.isObjNotNull(deviceSettingEntity) ? getString(R.string.cost_of_goods_sold) + " (-) (" + deviceSettingEntity.getCurrencySymbol() + ")" : getString(R.string.cost_of_goods_sold);
            purchaseTv.setText((purchaseLabel));
        } else {
            purchaseLabel = Utils.isObjNotNull(deviceSettingEntity) ? getString(R.string.purchase) + "\n(-)  (" + deviceSettingEntity.getCurrencySymbol() + ")" : getString(R.string.purchase);
            purchaseTv.setText((purchaseLabel));
        }

        productAdapter = new ClientwiseProfitLossAdapter(this, deviceSettingEntity);
        profitLossRv.setAdapter(productAdapter);
        // Draws 10 shimmering placeholder rows over the RecyclerView until the observer hides them
        // after a list arrives.
        skeletonScreen = Skeleton.bind(profitLossRv)
                .adapter(productAdapter)
                .shimmer(true)
                .angle(30)
                .color(R.color.my_simmer_color)
                .duration(1500)
                .count(10)
                .load(R.layout.item_simmer_product_wise_pl_report)
                .show();

        // The provider scopes the view model to this activity, and observing with the activity as
        // lifecycle owner stops callbacks once it is destroyed.
        activityViewModel = new ViewModelProvider(this).get(ClientwiseProfitLossViewModel.class);
        activityViewModel.getAllClientList().observe(this, observerProductEntity);
    }

    private SkeletonScreen skeletonScreen;

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // requireNonNull throws a NullPointerException if the toolbar has no navigation icon to
        // tint.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Runs for each list the view model publishes, both the first load and every reload after a
     * filter change.
     */
    Observer<List<ProfitAndLossEntityNew>> observerProductEntity = new Observer<List<ProfitAndLossEntityNew>>() {
        @Override
        public void onChanged(List<ProfitAndLossEntityNew> productEntities) {
            Utils.printLogVerboseForObjects(TAG, "productEntities : " + productEntities);
            // Stored even when the adapter is null, so export still sees the latest rows.
            productLedgerDetailsList = productEntities;
            if (Utils.isObjNotNull(productAdapter)) {
                productAdapter.setProductListEntity(productEntities);
                // Totals are recomputed before notifying because updateTotalTvData tells the
                // adapter whether to show the purchase column; the redraw then uses that flag.
                updateTotalTvData();
                notifyAdapter();
            }

            // The skeleton is hidden even when there is no adapter, so the placeholder never stays
            // on screen after data arrives.
            if (skeletonScreen != null)
                skeletonScreen.hide();
        }
    };

    /**
     * Reads the totals row from the view model, fills the header totals, decides whether the
     * purchase column is shown and fills or hides the footer rows. It relies on the view model's
     * totals matching the list just delivered.
     */
    private void updateTotalTvData() {
        ProfitLossReportEntity totalDetails = activityViewModel.getAllColumnTotalDetails();

        saleTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                totalDetails.getSaleAmount(), 11));

        HashMap<Integer, CustomDashboardModel> map = activityViewModel.getFeatureMap();
        // Dashboard feature 102 decides whether the COGS column is always shown
        if (map.get(102) == null || !map.get(102).isShow()) {

            // When that feature is off, the column is hidden unless total purchase is above zero;
            // the negated test also hides it for zero, negative or NaN totals.
            if (!(totalDetails.getPurchaseAmount() > 0)) {
                purchaseTv.setVisibility(View.GONE);
                purchaseTotalTv.setVisibility(View.GONE);
                productAdapter.isShowPurchase(false);
                isShowCOGS = false;
            } else {
                purchaseTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        totalDetails.getPurchaseAmount(), 11));
                purchaseTv.setVisibility(View.VISIBLE);
                purchaseTotalTv.setVisibility(View.VISIBLE);
                productAdapter.isShowPurchase(true);
                isShowCOGS = true;
            }
        } else {
            purchaseTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                    totalDetails.getPurchaseAmount(), 11));
            purchaseTv.setVisibility(View.VISIBLE);
            purchaseTotalTv.setVisibility(View.VISIBLE);
            productAdapter.isShowPurchase(true);
            isShowCOGS = true;
        }

        // A negative gross figure is shown as its absolute value with a "(-) " prefix and the
        // title switches to gross loss; e.g. -250 is shown as "(-) " followed by 250 in the
        // currency format.
        if (totalDetails.getNetProfitLoss() < 0) {
            double grossProfitValue = Math.abs(totalDetails.getNetProfitLoss());
            grossProfitTotalTv.setText("(-) " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                    grossProfitValue, 11));
            totalGrossProfitValueTv.setText("(-) " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                    grossProfitValue, 11));
            totalGrossTitleTv.setText(R.string.gross_loss);
        } else {
            grossProfitTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                    totalDetails.getNetProfitLoss(), 11));
            totalGrossProfitValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                    totalDetails.getNetProfitLoss(), 11));
            totalGrossTitleTv.setText(R.string.gross_profit);
        }

        // The footer appears only when at least one of expenses, other income or other expense is
        // non-zero. Inside it, each of those rows is hidden on its own when its value is zero.
        if (totalDetails.getOtherExpense() != 0 || totalDetails.getOtherIncome() != 0 ||
                totalDetails.getExpenseAmount() != 0) {
            if (totalDetails.getExpenseAmount() != 0) {

                expenseLayout.setVisibility(View.VISIBLE);
                expenseValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        totalDetails.getExpenseAmount(), 11));
            } else
                expenseLayout.setVisibility(View.GONE);

            if (totalDetails.getOtherIncome() != 0) {
                otherIncomeLayout.setVisibility(View.VISIBLE);
                otherIncomeValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        totalDetails.getOtherIncome(), 11));
            } else
                otherIncomeLayout.setVisibility(View.GONE);

            if (totalDetails.getOtherExpense() != 0) {
                otherExpenseLayout.setVisibility(View.VISIBLE);
                otherExpenseValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        totalDetails.getOtherExpense(), 11));


            } else
                otherExpenseLayout.setVisibility(View.GONE);

            // Net = gross + other income - other expense - expenses. E.g. gross 1000, other income
            // 200, other expense 50, expenses 300 gives 850; gross -100 with expenses 50 and the
            // others zero gives -150, shown as "(-) 150".
            double netValue =
                    totalDetails.getNetProfitLoss() + totalDetails.getOtherIncome() - totalDetails.getOtherExpense() - totalDetails.getExpenseAmount();
            if (netValue < 0) {
                double grossProfitValueValue = Math.abs(netValue);
                netProfitTotalTv.setText("(-) " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        grossProfitValueValue, 11));
            } else
                netProfitTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        netValue, 11));


            totalGrossProfit.setVisibility(View.VISIBLE);
            netProfitLayout.setVisibility(View.VISIBLE);
        } else {
            // With all three at zero, net would equal gross, which the header already shows, so
            // the whole footer is hidden.
            otherIncomeLayout.setVisibility(View.GONE);
            expenseLayout.setVisibility(View.GONE);
            otherExpenseLayout.setVisibility(View.GONE);
            totalGrossProfit.setVisibility(View.GONE);
            netProfitLayout.setVisibility(View.GONE);

        }
    }

    private void notifyAdapter() {
        // Refreshes only when there is both an adapter and a list, so the refresh never runs
        // against a null list.
        if (productAdapter != null && productLedgerDetailsList != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers this activity as callback when the export or filter fragment attaches, which also
     * covers fragments restored after the activity is recreated.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ExportDataFragment exportDataFragment = (ExportDataFragment) fragment;
            exportDataFragment.setExportDataCallBack(this);
        }
        if (fragment instanceof GlobalFilterFragment) {
            GlobalFilterFragment globalFilterFragment = (GlobalFilterFragment) fragment;
            globalFilterFragment.setOnFilterSelectedListener(this);
        }
    }

    @Override
    public void onFilterSelected(DateRange dateRange, String str) {
        filterTitle = str;
        activityViewModel.getProfitAndLossDetails(DateUtil.getDateString(dateRange.getStart()),
                DateUtil.getDateString(dateRange.getEnd()));

        if (skeletonScreen != null)
            skeletonScreen.show();
    }

    @Override
    public Bundle getDataForExport() {
        return postDataToExport();
    }

    /**
     * Sets each row's sale display text: just the formatted sale when the row has no return,
     * otherwise the sale, a newline, the return label and the formatted return amount. It changes
     * the row objects in place.
     */
    private void calculateSaleAndSaleReturn(List<ProfitAndLossEntityNew> transactionDetailsReportEntities) {
        String saleAndSaleReturn;
        for (int i = 0; i < transactionDetailsReportEntities.size(); i++) {
            saleAndSaleReturn = "";
            if (!transactionDetailsReportEntities.get(i).isReturnAvailable()) {
                saleAndSaleReturn = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        transactionDetailsReportEntities.get(i).getSaleAmount(), 11);
            } else {
                saleAndSaleReturn += Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        transactionDetailsReportEntities.get(i).getSaleAmount(), 11) + "\n" + getString(R.string.label_return) +
                        Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                transactionDetailsReportEntities.get(i).getReturnAmount(), 11);
            }
            transactionDetailsReportEntities.get(i).setSaleAndSaleReturnValue(saleAndSaleReturn);
        }
    }


    /**
     * Builds the data the export fragment needs. On a null or empty list it returns null and also
     * clears the cached bundle.
     */
    public Bundle postDataToExport() {
        if (productLedgerDetailsList == null || productLedgerDetailsList.isEmpty()) {
            return bundle = null;
        }

        // Runs at export time so every row has its sale/return text set before the list is written
        // into the bundle.
        calculateSaleAndSaleReturn(productLedgerDetailsList);

        String dateRange = getString(R.string.all_time);
        if (!TextUtils.isEmpty(filterTitle)) {
            dateRange = getString(R.string.showing_for) + " " + filterTitle;
        }
        if (bundle == null)
            bundle = new Bundle();
        bundle.putInt("uniqueReportId", 120);
        bundle.putString("fileName", getString(R.string.report_name, getString(R.string.productwise_profit_loss).replace("/", "")));
        bundle.putString("reportTitle", toolbar.getTitle().toString());
        bundle.putString("reportSubTitle", dateRange);
        // The cast requires the list instance delivered by the view model to implement
        // Serializable; a list that doesn't would throw ClassCastException here.
        bundle.putSerializable("exportData", (Serializable) productLedgerDetailsList);
        // The totals row goes along with the rows, so the export can show the same column totals
        // as the header.
        bundle.putSerializable("extraTableData", activityViewModel.getAllColumnTotalDetails());
        bundle.putString("saleLabel", saleLabel.replace("\n", " "));
        bundle.putString("purchaseLabel", purchaseLabel.replace("\n", " "));
        bundle.putString("netProfit", netProfit.replace("\n", " "));
        // Tells the export whether to include the purchase/COGS column, using the visibility last
        // set by updateTotalTvData.
        bundle.putBoolean("isShowCOGS", isShowCOGS);

        return bundle;
    }
}
