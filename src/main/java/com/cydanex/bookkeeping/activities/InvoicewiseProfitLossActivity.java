/*
 * Shows a per-invoice profit-and-loss report. Each list emitted by the view model's LiveData goes
 * to the RecyclerView adapter and also refreshes the summary totals, which are read from the view
 * model rather than summed here. A date choice from GlobalFilterFragment asks the view model to
 * reload for that range and re-shows the shimmer placeholder until the observer fires again.
 * ExportDataFragment pulls a Bundle built from the last list received, the column totals, the
 * labels made in onCreate and the isShowCOGS flag, so an export reflects the latest totals update.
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
import com.cydanex.bookkeeping.adapters.InvoicewiseProfitLossAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.ExportDataCallBack;
import com.cydanex.bookkeeping.viewModels.InvoicewiseProfitLossViewModel;
import com.cydanex.bookkeeping.widgits.shimmerView.skeleton.Skeleton;
import com.cydanex.bookkeeping.widgits.shimmerView.skeleton.SkeletonScreen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoicewiseProfitLossActivity extends AppCompatActivity implements GlobalFilterFragment.FilterSelectedListener, ExportDataCallBack {

    private static final String TAG = InvoicewiseProfitLossActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.profitLossRv)
    RecyclerView profitLossRv;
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


    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Holds the list from the latest observer emission by reference, not as a copy; the export
     * path writes display strings into these same entities.
     */
    private List<ProfitAndLossEntityNew> productLedgerDetailsList = new ArrayList<>();
    private SkeletonScreen skeletonScreen;
    private InvoicewiseProfitLossViewModel activityViewModel;
    private InvoicewiseProfitLossAdapter productAdapter;
    private String saleLabel;
    private String netProfit;
    private String purchaseLabel;

    /**
     * Stays null until a filter is chosen, and the export subtitle then falls back to the all-time
     * text.
     */
    private String filterTitle;
    /**
     * Reused across export calls and reset to null when there are no rows, so an empty report
     * never returns an earlier bundle.
     */
    private Bundle bundle;
    /**
     * Overwritten on every totals update and passed to the export, so the exported report hides or
     * shows the purchase column the same way the screen does.
     */
    private boolean isShowCOGS = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoicewise_profit_loss);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        // These settings supply the currency symbol, number format and inventory flag that every
        // label and amount below depends on.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSettingEntityData();
        if (deviceSettingEntity == null)
            finish();

        // Header labels put the sign and currency on a second line; with symbol "$" the sale label
        // becomes the sale text, then a newline, then "(+) ($)". Export replaces that newline with
        // a space.
        saleLabel = Utils.isObjNotNull(deviceSettingEntity) ? getString(R.string.sale) + "\n(+) (" + deviceSettingEntity.getCurrencySymbol() + ")" : getString(R.string.sale);
        netProfit = Utils.isObjNotNull(deviceSettingEntity) ? getString(R.string.gross_profit) + "\n(=) (" + deviceSettingEntity.getCurrencySymbol() + ")" : getString(R.string.gross_loss);
        String otherIncome = getString(R.string.other_income) + "(+)";
        String otherExpense = getString(R.string.other_expenses) + "(-)";
        String expense = getString(R.string.expenses) + "(-)";


        otherIncomeTitleTv.setText(otherIncome);

        otherExpenseTitleTv.setText(otherExpense);

        expenseTitleTv.setText(expense);

        saleTv.setText(saleLabel);
        netProfitTv.setText(netProfit);

        // With inventory enabled the second column is titled as cost of goods sold on one line;
        // otherwise it is the two-line purchase label.
        if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {
            purchaseLabel = (Utils.isObjNotNull(deviceSettingEntity) ? getString(R.string.cost_of_goods_sold) + " (-) (" + deviceSettingEntity.getCurrencySymbol() + ")" : getString(R.string.cost_of_goods_sold));
            purchaseTv.setText(purchaseLabel);
        } else {
            purchaseLabel = (Utils.isObjNotNull(deviceSettingEntity) ? getString(R.string.purchase) + "\n(-)  (" + deviceSettingEntity.getCurrencySymbol() + ")" : getString(R.string.purchase));
            purchaseTv.setText(purchaseLabel);
        }


        productAdapter = new InvoicewiseProfitLossAdapter(InvoicewiseProfitLossActivity.this, deviceSettingEntity);
        profitLossRv.setAdapter(productAdapter);

        // Ten shimmering placeholder rows cover the list from the start until the first data
        // emission hides them.
        skeletonScreen = Skeleton.bind(profitLossRv)
                .adapter(productAdapter)
                .shimmer(true)
                .angle(30)
                .color(R.color.my_simmer_color)
                .duration(1500)
                .count(10)
                .load(R.layout.item_simmer_product_wise_pl_report)
                .show();

        // The observer uses the activity as lifecycle owner, so LiveData delivers only while the
        // activity is started and drops the observer when it is destroyed.
        activityViewModel = new ViewModelProvider(this).get(InvoicewiseProfitLossViewModel.class);
        activityViewModel.getAllInvoiceList().observe(this, observerProductEntity);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Each emission replaces the stored list, hands it to the adapter, recalculates the totals and
     * then refreshes the rows. The skeleton is hidden even when the adapter is null.
     */
    Observer<List<ProfitAndLossEntityNew>> observerProductEntity = productEntities -> {
        Utils.printLogVerboseForObjects(TAG, "productEntities : " + productEntities);
        productLedgerDetailsList = productEntities;
        if (Utils.isObjNotNull(productAdapter)) {
            productAdapter.setProductListEntity(productEntities);
            updateTotalTvData();
            notifyAdapter();
        }

        if (skeletonScreen != null)
            skeletonScreen.hide();
    };

    /**
     * Sets header totals and the summary block from the view model's column totals. Columns and
     * rows appear or hide depending on which amounts are non-zero.
     */
    private void updateTotalTvData() {
        ProfitLossReportEntity profitLossReportEntity = activityViewModel.getAllColumnTotalDetails();


        saleTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossReportEntity.getSaleAmount(), 11));


        // 102 is the purchase feature on the dashboard
        if (activityViewModel.getFeatureMap().get(102) != null && activityViewModel.getFeatureMap().get(102).isShow() || (profitLossReportEntity.getPurchaseAmount() > 0)) {
            // The purchase column appears when the feature entry exists and is marked to show, or
            // when there is any positive purchase amount. Otherwise the header and the adapter's
            // rows both hide it.
            purchaseTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossReportEntity.getPurchaseAmount(), 11));
            purchaseTv.setVisibility(View.VISIBLE);
            purchaseTotalTv.setVisibility(View.VISIBLE);
            productAdapter.isShowPurchase(true);
            isShowCOGS = true;
        } else {
            purchaseTv.setVisibility(View.GONE);
            purchaseTotalTv.setVisibility(View.GONE);
            productAdapter.isShowPurchase(false);
            isShowCOGS = false;

        }

        // A negative gross figure is shown as "(-) " plus its absolute value, so -250 is shown as
        // "(-) 250" in the device format, and the title switches to gross loss.
        if (profitLossReportEntity.getNetProfitLoss() < 0) {
            double netLossPrice = Math.abs(profitLossReportEntity.getNetProfitLoss());
            grossProfitTotalTv.setText("(-) " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), netLossPrice, 11));
            totalGrossProfitValueTv.setText("(-) " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), netLossPrice, 11));
            totalGrossTitleTv.setText(R.string.gross_loss);
        } else {
            grossProfitTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossReportEntity.getNetProfitLoss(), 11));
            totalGrossProfitValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossReportEntity.getNetProfitLoss(), 11));
            totalGrossTitleTv.setText(R.string.gross_profit);
        }


        //Show only if any one of these values is non-zero
        if (profitLossReportEntity.getOtherExpense() != 0 || profitLossReportEntity.getOtherIncome() != 0 || profitLossReportEntity.getExpenseAmount() != 0) {
            // Inside the block each of the three rows is shown only when its own amount is
            // non-zero, so a zero expense hides just that row.
            if (profitLossReportEntity.getExpenseAmount() != 0) {
                expenseLayout.setVisibility(View.VISIBLE);
                expenseValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossReportEntity.getExpenseAmount(), 11));
            } else {
                expenseLayout.setVisibility(View.GONE);
            }

            if (profitLossReportEntity.getOtherIncome() != 0) {
                otherIncomeLayout.setVisibility(View.VISIBLE);
                otherIncomeValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossReportEntity.getOtherIncome(), 11));
            } else {
                otherIncomeLayout.setVisibility(View.GONE);
            }

            if (profitLossReportEntity.getOtherExpense() != 0) {
                otherExpenseLayout.setVisibility(View.VISIBLE);
                otherExpenseValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossReportEntity.getOtherExpense(), 11));
            } else {
                otherExpenseLayout.setVisibility(View.GONE);
            }

            // Net equals gross plus other income, minus other expenses and expenses. For example,
            // 1000 + 200 - 50 - 300 gives 850, while -100 + 0 - 0 - 50 gives -150, shown as "(-)
            // 150".
            double netProfitAmount = (profitLossReportEntity.getNetProfitLoss() + profitLossReportEntity.getOtherIncome()) - profitLossReportEntity.getOtherExpense() - profitLossReportEntity.getExpenseAmount();
            if (netProfitAmount < 0) {
                double netProfitAbsValue = Math.abs(netProfitAmount);
                netProfitTotalTv.setText("(-) " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), netProfitAbsValue, 11));
            } else {
                netProfitTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), netProfitAmount, 11));
            }

            totalGrossProfit.setVisibility(View.VISIBLE);
            netProfitLayout.setVisibility(View.VISIBLE);
        } else {
            // With all three amounts zero, net would equal gross, so the gross and net summary
            // rows are hidden rather than repeating the header figure.
            otherIncomeLayout.setVisibility(View.GONE);
            expenseLayout.setVisibility(View.GONE);
            otherExpenseLayout.setVisibility(View.GONE);
            totalGrossProfit.setVisibility(View.GONE);
            netProfitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws every row after the adapter has been given a new list.
     */
    private void notifyAdapter() {
        if (productAdapter != null && productLedgerDetailsList != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Links the export and filter fragments back to this activity as they attach. The two checks
     * are independent, so each fragment type gets only its own callback.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportDataCallBack(InvoicewiseProfitLossActivity.this);
        }

        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment).setOnFilterSelectedListener(InvoicewiseProfitLossActivity.this);
        }
    }

    @Override
    public void onFilterSelected(DateRange dateRange, String selectedFilterTitle) {
        filterTitle = selectedFilterTitle;

        activityViewModel.getProfitAndLossDetails(
                DateUtil.getDateString(dateRange.getStart()),
                DateUtil.getDateString(dateRange.getEnd())
        );
        // Placeholders cover the stale rows until the observer receives the reloaded list and
        // hides them again.
        if (skeletonScreen != null) {
            skeletonScreen.show();
        }
    }

    @Override
    public Bundle getDataForExport() {
        return postDataToExport();
    }

    /**
     * Builds each entity's display string for the sale column: the formatted sale amount, and when
     * a return exists, a newline, the return label and the formatted return amount. The entities
     * are changed in place.
     */
    private void calculateSaleAndSaleReturn(List<ProfitAndLossEntityNew> profitAndLossEntities) {
        String saleValueString, returnValueString, saleAndReturnValueString = "";
        for (int i = 0; i < profitAndLossEntities.size(); i++) {
            if (profitAndLossEntities.get(i).isReturnAvailable()) {
                saleValueString = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitAndLossEntities.get(i).getSaleAmount(), 11);
                returnValueString = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitAndLossEntities.get(i).getReturnAmount(), 11);
                saleAndReturnValueString = saleValueString + "\n" + getString(R.string.label_return) + returnValueString;
            } else {
                saleAndReturnValueString = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitAndLossEntities.get(i).getSaleAmount(), 11);
            }
            profitAndLossEntities.get(i).setSaleAndSaleReturnValue(saleAndReturnValueString);
        }

    }

    /**
     * Returns null when no rows have been received or the list is empty. Otherwise it fills the
     * reused bundle with the rows, totals, titles and single-line column labels.
     */
    public Bundle postDataToExport() {
        if (productLedgerDetailsList != null && !productLedgerDetailsList.isEmpty()) {
            // Sale strings are built just before packing, so they use the current currency format.
            calculateSaleAndSaleReturn(productLedgerDetailsList);
            String reportSubTitle = getString(R.string.all_time);
            if (!(TextUtils.isEmpty(filterTitle) || filterTitle == null)) {
                reportSubTitle = getString(R.string.showing_for) + " " + filterTitle;
            }
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt("uniqueReportId", 120);
            bundle.putString("fileName", getString(R.string.report_name, (getString(R.string.productwise_profit_loss).replace("/", ""))));
            bundle.putString("reportTitle", toolbar.getTitle().toString());
            bundle.putString("reportSubTitle", reportSubTitle);
            // The cast requires the list the LiveData delivered to be Serializable; if it is not,
            // Java throws a ClassCastException here.
            bundle.putSerializable("exportData", (Serializable) productLedgerDetailsList);
            bundle.putSerializable("extraTableData", activityViewModel.getAllColumnTotalDetails());
            // Newlines from the two-line header labels become spaces in the exported labels.
            bundle.putString("saleLabel", saleLabel.replace("\n", " "));
            bundle.putString("purchaseLabel", purchaseLabel.replace("\n", " "));
            bundle.putString("netProfit", netProfit.replace("\n", " "));
            bundle.putBoolean("isShowCOGS", isShowCOGS);
        } else {
            bundle = null;
        }
        return bundle;
    }
}
