/*
 * Loads a profit-and-loss report for one organisation and date range in a background AsyncTask,
 * then renders it as an HTML table or as a spreadsheet file. loadReport starts ReportLoadTask. Its
 * doInBackground queries the ledger and dashboard DAOs and posts each section's rows to a
 * MutableLiveData, and its onPostExecute sums those rows into the double fields and passes them to
 * the two listeners. buildReportHtml and exportReportFile both read the same LiveData values and
 * cached totals, so they expect a load to have completed. setContext must be called before
 * rendering or loading, because string resources and the averaging calculation both use that
 * context.
 */
package app.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.AverageInventoryCalculation;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.cydanex.bookkeeping.utilities.excel.ExcelWriteAndReadHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jxl.format.Colour;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Holds the most recent report as state shared by the loader and both renderers: one list per
 * section, plus running totals that onPostExecute writes and onPreExecute partly clears. The
 * showFtr or reportType argument selects the layout. Value 0 with inventory enabled lists
 * remaining stock, settlement stock and direct expenses under cost of goods sold. Value 1 adds
 * opening and closing stock sections and folds them into the net and gross figures.
 */
public class ProfitLossViewModel extends AndroidViewModel {
    /**
     * The latest load, kept so that loadReport can cancel a still-running load before starting
     * another.
     */
    private ReportLoadTask reportTask;
    /**
     * Remaining stock per product, after the current-period stock is subtracted and rows with both
     * amount and quantity at or below zero are dropped; summed into stockValueTotal.
     */
    private final MutableLiveData<List<RemainingStockEntity>> inventoryLive = new MutableLiveData<>();
    /**
     * Direct cost rows. With inventory enabled these are the purchase ledger queried with its last
     * flag true; with inventory off this holds the same list object as cost of sales.
     */
    private final MutableLiveData<List<ProfitAndLossEntityNew>> directCostLive = new MutableLiveData<>();
    /**
     * Sum of the inventoryLive amounts. onPostExecute adds to it with +=, so it depends on
     * onPreExecute setting it back to zero first.
     */
    private double stockValueTotal = 0.0;
    /**
     * Sale ledger rows grouped by product, with zero-amount placeholder rows removed; their sum
     * becomes totalIncome.
     */
    private final MutableLiveData<List<ProfitAndLossEntityNew>> incomeLive = new MutableLiveData<>();
    /**
     * Sale return ledger rows grouped by product. Their sum becomes otherIncome, which every net
     * and gross figure places on the cost side.
     */
    private final MutableLiveData<List<ProfitAndLossEntityNew>> otherIncomeLive = new MutableLiveData<>();
    /**
     * Other-income ledger rows, posted unfiltered. Their sum becomes directIncome, which only the
     * final gross figure adds to income.
     */
    private final MutableLiveData<List<ProfitAndLossEntityNew>> directIncomeLive = new MutableLiveData<>();
    /**
     * Rows from the expense ledger query, summed into expenses; every net and gross figure
     * subtracts that total.
     */
    private final MutableLiveData<List<ProfitAndLossEntityNew>> expensesLive = new MutableLiveData<>();
    /**
     * Other expense rows held as a plain list rather than LiveData. doInBackground replaces the
     * reference and onPostExecute sums it into otherExpenses.
     */
    private List<ProfitAndLossEntityNew> otherExpenseList = new ArrayList<>();
    /**
     * Purchase ledger rows queried with the last flag false and passed through removeZeroEntries;
     * summed into costOfSales, which the layout without stock sections uses.
     */
    private final MutableLiveData<List<ProfitAndLossEntityNew>> costOfSalesLive = new MutableLiveData<>();
    /**
     * Opening stock rows per product, summed into openingStock. Only layout 1 shows them or uses
     * the total.
     */
    private final MutableLiveData<List<RemainingStockEntity>> openingStockLive = new MutableLiveData<>();
    /**
     * Closing stock rows per product, summed into closingStock. Only layout 1 shows them or counts
     * the total as income.
     */
    private final MutableLiveData<List<RemainingStockEntity>> closingStockLive = new MutableLiveData<>();
    /**
     * Current-period stock rows from getRemainingStockForCogs. The output labels them settlement
     * stock; they are subtracted from the remaining stock of the same product and summed into
     * stockValue.
     */
    private final MutableLiveData<List<RemainingStockEntity>> stockCurrentLive = new MutableLiveData<>();
    /**
     * Section totals that onPostExecute computes from the lists above. Each total is overwritten
     * only when its list is non-null.
     */
    private double totalIncome = 0.0;
    private double otherIncome = 0.0;
    private double directIncome = 0.0;
    private double costOfSales = 0.0;
    private double expenses = 0.0;
    private double otherExpenses = 0.0;
    private double openingStock = 0.0;
    private double closingStock = 0.0;
    private double directExpenses = 0.0;
    private double stockValue = 0.0;
    /**
     * Value from the dashboard stock query, assigned only when inventory is enabled during a load.
     * It is exposed by getInventoryTotal and is not part of any report sum.
     */
    private Double inventoryTotal = 0.0;
    /**
     * The HTML from the last buildReportHtml call, returned by getHtmlReport; null until the first
     * build.
     */
    private String htmlReport;
    private final AccountingAppDatabase database;
    /**
     * Read from preferences once, defaulting to 0L. A value stored later is not seen by this
     * instance, because the field is final.
     */
    private final long organisationId;
    private final DeviceSettingEntity deviceSetting;
    private final OrganizationEntity organization;
    /**
     * Dashboard feature flags keyed by integer id. Keys 102 and 109 let a section appear even when
     * its total is zero.
     */
    private final HashMap<Integer, CustomDashboardModel> featureSettings;
    /**
     * Not set by the constructor. setContext must supply it before a report is rendered or a load
     * reaches the averaging path.
     */
    private Context context;
    /**
     * Optional receiver of the stock-layout totals, called from onPostExecute when it is non-null.
     */
    private ReportTotalsListener totalsListener;
    /**
     * Optional receiver of the layout-1 totals, called from onPostExecute before the totals
     * listener.
     */
    private ReportSummaryListener summaryListener;

    /**
     * Receives the terms of the showFtr 0 figures after each load: the income and expense sums
     * plus remaining stock, direct expenses and settlement stock.
     */
    public interface ReportTotalsListener {
        void onTotalsChanged(double totalIncome, double otherIncome, double directIncome,
                             double expenses, double otherExpenses, double stockValueTotal,
                             double directExpenses, double stockValue);
    }

    /**
     * Receives the terms of the layout-1 figures after each load: the income and expense sums plus
     * cost of sales and opening and closing stock.
     */
    public interface ReportSummaryListener {
        void onSummaryChanged(double totalIncome, double otherIncome, double directIncome,
                              double costOfSales, double expenses, double otherExpenses,
                              double openingStock, double closingStock);
    }

    /**
     * Captures the database, organisation id, device setting, organisation and feature flags a
     * single time. All later queries and formatting use these captured values, so if the
     * application later swaps in a new device setting or organisation object, this instance does
     * not see it.
     */
    public ProfitLossViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        organization = AccountingApplication.getInstance().getOrganization();
        // The feature map is derived from the same device setting the rest of the class formats
        // with, so the two cannot disagree within one instance.
        featureSettings = Utils.getFeatureSetting(deviceSetting);
    }

    /**
     * Adds every row's amount. An empty list gives 0.0 and a null list throws, so each caller
     * checks for null before calling.
     */
    private double sumStockAmounts(List<RemainingStockEntity> list) {
        double total = 0.0;
        for (RemainingStockEntity item : list) {
            total += item.getAmount();
        }
        return total;
    }

    /**
     * Same sum for ledger rows. buildReportHtml passes some lists without a null check, so an
     * unloaded list there ends in a NullPointerException.
     */
    private double sumProfitLossAmounts(List<ProfitAndLossEntityNew> list) {
        double total = 0.0;
        for (ProfitAndLossEntityNew item : list) {
            total += item.getAmount();
        }
        return total;
    }

    /**
     * Removes, in place, rows named -Not Mentioned- or Discount (in any case) whose amount is
     * exactly 0.0; other zero rows stay. The same list is mutated and returned, so it must be
     * modifiable, and a null list comes back as null.
     */
    private List<ProfitAndLossEntityNew> removeZeroEntries(List<ProfitAndLossEntityNew> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (Utils.isObjNotNull(list.get(i)) && Utils.isStringNotNull(list.get(i).getName())) {
                    if (list.get(i).getName().equalsIgnoreCase("-Not Mentioned-") && list.get(i).getAmount() == 0.0
                            || list.get(i).getName().equalsIgnoreCase("Discount") && list.get(i).getAmount() == 0.0) {
                        // Stepping i back after the removal re-reads the row that slid into slot
                        // i. For [A, Discount 0, B], index 1 is removed, i returns to 0, and the
                        // next pass reads B at index 1 instead of skipping it.
                        list.remove(i);
                        i--;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Orders date ranges by start time in milliseconds, earliest first. Long.compare avoids the
     * overflow a subtraction of longs could hit, and a range with a null start throws.
     */
    private final Comparator<? super DateRange> dateRangeComparator =
            (a, b) -> Long.compare(a.getStart().getTime(), b.getStart().getTime());

    /**
     * Builds one HTML table of three-cell rows (name, quantity with unit, amount) and caches the
     * result in htmlReport. showFtr 0 with inventory enabled takes the stock layout; any other
     * case shows cost of sales, and only showFtr 1 adds opening and closing stock. Income and
     * expense lists are dereferenced without null checks, so a load must have finished first.
     */
    public String buildReportHtml(final int showFtr) {
        // Shared unit suffix for the sales and sale-return rows; each loop assigns it before use,
        // so no value leaks from one row into the next.
        String unitStr = null;
        StringBuilder htmlContent = new StringBuilder("<table class=\"print-friendly\" id=\"plReport\">");
        List<ProfitAndLossEntityNew> incomeList = getIncomeLive().getValue();
        List<ProfitAndLossEntityNew> costOfSalesList = getCostOfSalesLive().getValue();
        List<ProfitAndLossEntityNew> expensesList = getExpensesLive().getValue();
        List<ProfitAndLossEntityNew> directCostList = getDirectCostLive().getValue();
        List<RemainingStockEntity> remainingStockList = getInventoryLive().getValue();
        List<RemainingStockEntity> settlementStockList = getStockCurrentLive().getValue();
        List<RemainingStockEntity> openingStockList = getOpeningStockLive().getValue();
        List<RemainingStockEntity> closingStockList = getClosingStockLive().getValue();
        List<ProfitAndLossEntityNew> directIncomeList = getDirectIncomeLive().getValue();
        // Other expenses come from the plain list field, not from a LiveData.
        List<ProfitAndLossEntityNew> lossList = getOtherExpenseList();
        List<ProfitAndLossEntityNew> otherIncomeList = getOtherIncomeLive().getValue();

        // Section headers show the sum of their list, recomputed here. The net and gross rows
        // further down use the totals cached by onPostExecute instead.
        htmlContent
                .append("<tr class=\"plHeader\"><td style=\"width:50%\">")
                .append(context.getString(R.string.sales))
                .append(" (+)")
                .append("</td>")
                .append("<td style=\"width:30%\"></td>")
                .append("<td style=\"width:20%\" class=\"text-right\">")
                .append(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        sumProfitLossAmounts(incomeList),
                        false))
                .append("</td>")
                .append("</tr>");

        // A quantity of exactly -1.00 prints as a dash instead of a number. The unit is appended
        // either way, so a dash can be followed by a unit.
        if (!incomeList.isEmpty()) {
            for (int i = 0; i < incomeList.size(); i++) {
                ProfitAndLossEntityNew item = incomeList.get(i);
                if (Utils.isStringNotNull(item.getUnit())) {
                    unitStr = " " + item.getUnit();
                } else {
                    unitStr = "";
                }
                htmlContent
                        .append("<tr class=\"\"><td  style=\"width:50%\">")
                        .append("      ")
                        .append(Utils.getAccountName(context, item.getName()))
                        .append("</td>")
                        .append("<td  style=\"width:20%\">")
                        .append(((item.getQuantity() != -1.00)
                                ? Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                item.getQuantity(), 12)
                                : "-"))
                        .append(unitStr)
                        .append("</td>")
                        .append("<td  style=\"width:30%\" class=\"text-right\">")
                        .append(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                item.getAmount(),
                                false))
                        .append("</td>")
                        .append("</tr>");
            }
        }

        // The sale-return section appears only when otherIncome is positive. A zero or negative
        // total hides the rows, yet the total still enters every net and gross figure below.
        if (otherIncome > 0.0) {
            htmlContent
                    .append("<tr class=\"plHeader\"><td style=\"width:50%\">")
                    .append(context.getString(R.string.other_income))
                    .append(" (-)")
                    .append("</td>")
                    .append("<td style=\"width:30%\"></td>")
                    .append("<td style=\"width:20%\" class=\"text-right\">")
                    .append(Utils.convertDoubleToStringWithCurrency(
                            deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            sumProfitLossAmounts(otherIncomeList),
                            false))
                    .append("</td>")
                    .append("</tr>");

            if (!otherIncomeList.isEmpty()) {
                for (int i = 0; i < otherIncomeList.size(); i++) {
                    ProfitAndLossEntityNew item = otherIncomeList.get(i);
                    if (Utils.isStringNotNull(item.getUnit())) {
                        unitStr = " " + item.getUnit();
                    } else {
                        unitStr = "";
                    }
                    htmlContent
                            .append("<tr class=\"\"><td  style=\"width:50%\">")
                            .append("      ")
                            .append(Utils.getAccountName(context, item.getName()))
                            .append("</td>")
                            .append("<td  style=\"width:20%\">")
                            .append(((item.getQuantity() != -1.00)
                                    ? Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                    item.getQuantity(), 12)
                                    : "-"))
                            .append(unitStr)
                            .append("</td>")
                            .append("<td  style=\"width:30%\" class=\"text-right\">")
                            .append(Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    item.getAmount(),
                                    false))
                            .append("</td>")
                            .append("</tr>");
                }
            }
        }

        // Stock layout: it requires showFtr 0, a non-null device setting and inventory enabled.
        // Inside it, the cost section shows when feature 102 is set to show, or when remaining
        // stock, direct expenses and settlement stock add up to something other than zero.
        if (showFtr == 0 && Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
            if ((getFeatureSettings().get(102) != null
                    && getFeatureSettings().get(102).isShow())
                    || ((stockValueTotal + directExpenses + stockValue) != 0.0)) {

                // The header amount is remaining stock plus settlement stock. Direct expenses are
                // listed under this header but are not part of the figure.
                htmlContent
                        .append("<tr class=\"plHeader\"><td style=\"width:50%\">")
                        .append(context.getString(R.string.cost_of_goods_sold))
                        .append("</td>")
                        .append("<td style=\"width:30%\"></td>")
                        .append("<td style=\"width:20%\" class=\"text-right\">")
                        .append(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                stockValueTotal + stockValue,
                                false))
                        .append("</td>")
                        .append("</tr>");

                // Rows are written in two passes: first products whose remaining quantity is
                // exactly 0, with an empty quantity cell, and then the rest with quantity and
                // unit. For A with quantity 5, B with 0 and C with 2, the order is B, A, C.
                if (remainingStockList != null && !remainingStockList.isEmpty()) {
                    htmlContent
                            .append("<tr class=\"\"><td style=\"width:50%\"><i>  ")
                            .append(context.getString(R.string.remaining_stock))
                            .append("</i></td>")
                            .append("<td style=\"width:30%\"></td>")
                            .append("<td style=\"width:20%\" class=\"text-right\"><i>")
                            .append(Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    stockValueTotal,
                                    false))
                            .append("</i></td>")
                            .append("</tr>");

                    for (int i = 0; i < remainingStockList.size(); i++) {
                        if (remainingStockList.get(i).getRemainingQuantity() == 0.0) {
                            RemainingStockEntity item = remainingStockList.get(i);
                            unitStr = "";
                            htmlContent
                                    .append("<tr class=\"\"><td  style=\"width:50%\">")
                                    .append("        ")
                                    .append(item.getProductName())
                                    .append("</td>")
                                    .append("<td  style=\"width:20%\">")
                                    .append(unitStr)
                                    .append("</td>")
                                    .append("<td  style=\"width:30%\" class=\"text-right\">")
                                    .append(Utils.convertDoubleToStringWithCurrency(
                                            deviceSetting.getCurrencySymbol(),
                                            deviceSetting.getCurrencyFormat(),
                                            item.getAmount(),
                                            false))
                                    .append("</td>")
                                    .append("</tr>");
                        }
                    }

                    // The second pass skips the zero-quantity rows the first pass already wrote,
                    // so each product appears exactly once.
                    for (int i = 0; i < remainingStockList.size(); i++) {
                        RemainingStockEntity item = remainingStockList.get(i);
                        String unitSuffix = Utils.isStringNotNull(item.getUnit())
                                ? (" " + item.getUnit()) : "";
                        if (item.getRemainingQuantity() != 0.0) {
                            htmlContent
                                    .append("<tr class=\"\"><td  style=\"width:50%\">")
                                    .append("        ")
                                    .append(item.getProductName())
                                    .append("</td>")
                                    .append("<td  style=\"width:20%\">")
                                    .append(Utils.convertDoubleToStringNoCurrency(
                                            deviceSetting.getCurrencyFormat(),
                                            item.getRemainingQuantity(), 12))
                                    .append(unitSuffix)
                                    .append("</td>")
                                    .append("<td  style=\"width:30%\" class=\"text-right\">")
                                    .append(Utils.convertDoubleToStringWithCurrency(
                                            deviceSetting.getCurrencySymbol(),
                                            deviceSetting.getCurrencyFormat(),
                                            item.getAmount(),
                                            false))
                                    .append("</td>")
                                    .append("</tr>");
                        }
                    }
                }

                // Settlement stock repeats the same two-pass order for the current-period rows,
                // under a subheader showing stockValue.
                if (settlementStockList != null && !settlementStockList.isEmpty()) {
                    htmlContent
                            .append("<tr class=\"\"><td style=\"width:50%\"><i>  ")
                            .append(context.getString(R.string.settlement_stock))
                            .append("</i></td>")
                            .append("<td style=\"width:30%\"></td>")
                            .append("<td style=\"width:20%\" class=\"text-right\"><i>")
                            .append(Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    stockValue,
                                    false))
                            .append("</i></td>")
                            .append("</tr>");

                    for (int i = 0; i < settlementStockList.size(); i++) {
                        if (settlementStockList.get(i).getRemainingQuantity() == 0.0) {
                            RemainingStockEntity item = settlementStockList.get(i);
                            unitStr = "";
                            htmlContent
                                    .append("<tr class=\"\"><td  style=\"width:50%\">")
                                    .append("        ")
                                    .append(item.getProductName())
                                    .append("</td>")
                                    .append("<td  style=\"width:20%\">")
                                    .append(unitStr)
                                    .append("</td>")
                                    .append("<td  style=\"width:30%\" class=\"text-right\">")
                                    .append(Utils.convertDoubleToStringWithCurrency(
                                            deviceSetting.getCurrencySymbol(),
                                            deviceSetting.getCurrencyFormat(),
                                            item.getAmount(),
                                            false))
                                    .append("</td>")
                                    .append("</tr>");
                        }
                    }

                    for (int i = 0; i < settlementStockList.size(); i++) {
                        RemainingStockEntity item = settlementStockList.get(i);
                        String unitSuffix = Utils.isStringNotNull(item.getUnit())
                                ? (" " + item.getUnit()) : "";
                        if (item.getRemainingQuantity() != 0.0) {
                            htmlContent
                                    .append("<tr class=\"\"><td  style=\"width:50%\">")
                                    .append("        ")
                                    .append(item.getProductName())
                                    .append("</td>")
                                    .append("<td  style=\"width:20%\">")
                                    .append(Utils.convertDoubleToStringNoCurrency(
                                            deviceSetting.getCurrencyFormat(),
                                            item.getRemainingQuantity(), 12))
                                    .append(unitSuffix)
                                    .append("</td>")
                                    .append("<td  style=\"width:30%\" class=\"text-right\">")
                                    .append(Utils.convertDoubleToStringWithCurrency(
                                            deviceSetting.getCurrencySymbol(),
                                            deviceSetting.getCurrencyFormat(),
                                            item.getAmount(),
                                            false))
                                    .append("</td>")
                                    .append("</tr>");
                        }
                    }
                }

                // Direct cost rows split on quantity the same way. In the second pass, a quantity
                // of -1.00 still prints as a dash.
                if (directCostList != null && !directCostList.isEmpty()) {
                    htmlContent
                            .append("<tr class=\"\"><td style=\"width:50%\"><i>  ")
                            .append(context.getString(R.string.direct_expenses))
                            .append("</i></td>")
                            .append("<td style=\"width:30%\"></td>")
                            .append("<td style=\"width:20%\" class=\"text-right\"><i>")
                            .append(Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    directExpenses,
                                    false))
                            .append("</i></td>")
                            .append("</tr>");

                    for (int i = 0; i < directCostList.size(); i++) {
                        ProfitAndLossEntityNew item = directCostList.get(i);
                        if (item.getQuantity() == 0.0) {
                            unitStr = "";
                            htmlContent
                                    .append("<tr class=\"\"><td  style=\"width:50%\">")
                                    .append("        ")
                                    .append(Utils.getAccountName(context, item.getName()))
                                    .append("</td>")
                                    .append("<td  style=\"width:20%\">")
                                    .append(unitStr)
                                    .append("</td>")
                                    .append("<td  style=\"width:30%\" class=\"text-right\">")
                                    .append(Utils.convertDoubleToStringWithCurrency(
                                            deviceSetting.getCurrencySymbol(),
                                            deviceSetting.getCurrencyFormat(),
                                            item.getAmount(),
                                            false))
                                    .append("</td>")
                                    .append("</tr>");
                        }
                    }

                    for (int i = 0; i < directCostList.size(); i++) {
                        ProfitAndLossEntityNew item = directCostList.get(i);
                        String unitSuffix = Utils.isStringNotNull(item.getUnit())
                                ? (" " + item.getUnit()) : "";
                        if (item.getQuantity() != 0.0) {
                            htmlContent
                                    .append("<tr class=\"\"><td  style=\"width:50%\">")
                                    .append("        ")
                                    .append(Utils.getAccountName(context, item.getName()))
                                    .append("</td>")
                                    .append("<td  style=\"width:20%\">")
                                    .append(((item.getQuantity() != -1.00)
                                            ? Utils.convertDoubleToStringNoCurrency(
                                                    deviceSetting.getCurrencyFormat(),
                                                    item.getQuantity(), 12)
                                            : "-"))
                                    .append(unitSuffix)
                                    .append("</td>")
                                    .append("<td  style=\"width:30%\" class=\"text-right\">")
                                    .append(Utils.convertDoubleToStringWithCurrency(
                                            deviceSetting.getCurrencySymbol(),
                                            deviceSetting.getCurrencyFormat(),
                                            item.getAmount(),
                                            false))
                                    .append("</td>")
                                    .append("</tr>");
                        }
                    }
                }
            }
        } else {
            // Reached for any showFtr other than 0, or when inventory is off or the device setting
            // is null. The section shows when feature 102 is set to show or when costOfSales is
            // non-zero.
            if ((getFeatureSettings().get(102) != null
                    && Objects.requireNonNull(
                            getFeatureSettings().get(102)).isShow())
                    || (costOfSales != 0.0)) {

                htmlContent
                        .append("<tr class=\"plHeader\"><td style=\"width:50%\">")
                        .append(context.getString(R.string.cost_of_sales))
                        .append(" (-)")
                        .append("</td>")
                        .append("<td style=\"width:30%\"></td>")
                        .append("<td style=\"width:20%\" class=\"text-right\">")
                        .append(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                sumProfitLossAmounts(costOfSalesList),
                                false))
                        .append("</td>")
                        .append("</tr>");

                if (!costOfSalesList.isEmpty()) {
                    for (int i = 0; i < costOfSalesList.size(); i++) {
                        ProfitAndLossEntityNew item = costOfSalesList.get(i);
                        String unitSuffix = Utils.isStringNotNull(item.getUnit())
                                ? (" " + item.getUnit()) : "";
                        htmlContent
                                .append("<tr class=\"\"><td  style=\"width:50%\">")
                                .append("      ")
                                .append(Utils.getAccountName(context, item.getName()))
                                .append("</td>")
                                .append("<td  style=\"width:20%\">")
                                .append(((item.getQuantity() != -1.00)
                                        ? Utils.convertDoubleToStringNoCurrency(
                                                deviceSetting.getCurrencyFormat(),
                                                item.getQuantity(), 12)
                                        : "-"))
                                .append(unitSuffix)
                                .append("</td>")
                                .append("<td  style=\"width:30%\" class=\"text-right\">")
                                .append(Utils.convertDoubleToStringWithCurrency(
                                        deviceSetting.getCurrencySymbol(),
                                        deviceSetting.getCurrencyFormat(),
                                        item.getAmount(),
                                        false))
                                .append("</td>")
                                .append("</tr>");
                    }
                }
            }
        }

        // The expense section is always written, even when it has no rows. Its quantity cell is
        // formatted without the -1.00 dash check used in other sections.
        htmlContent
                .append("<tr class=\"plHeader\"><td style=\"width:50%\">")
                .append(context.getString(R.string.expenses))
                .append(" (-)")
                .append("</td>")
                .append("<td style=\"width:30%\"></td>")
                .append("<td style=\"width:20%\" class=\"text-right\">")
                .append(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        sumProfitLossAmounts(expensesList),
                        false))
                .append("</td>")
                .append("</tr>");

        if (!expensesList.isEmpty()) {
            for (int i = 0; i < expensesList.size(); i++) {
                ProfitAndLossEntityNew item = expensesList.get(i);
                String unitSuffix = Utils.isStringNotNull(item.getUnit())
                        ? (" " + item.getUnit()) : "";
                htmlContent
                        .append("<tr class=\"\"><td  style=\"width:50%\">")
                        .append("      ")
                        .append(Utils.getAccountName(context, item.getName()))
                        .append("</td>")
                        .append("<td  style=\"width:20%\">")
                        .append(Utils.convertDoubleToStringNoCurrency(
                                deviceSetting.getCurrencyFormat(),
                                item.getQuantity(), 12))
                        .append(unitSuffix)
                        .append("</td>")
                        .append("<td  style=\"width:30%\" class=\"text-right\">")
                        .append(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                item.getAmount(),
                                false))
                        .append("</td>")
                        .append("</tr>");
            }
        }

        // Only showFtr 1 writes the opening and closing stock sections. Other non-zero values get
        // neither section but still use the layout-1 formulas for the net and gross figures.
        if (showFtr == 1) {
            htmlContent
                    .append("<tr class=\"plHeader\"><td style=\"width:50%\">")
                    .append(context.getString(R.string.opening_stock))
                    .append(" (-)")
                    .append("</td>")
                    .append("<td style=\"width:30%\"></td>")
                    .append("<td style=\"width:20%\" class=\"text-right\">")
                    .append(Utils.convertDoubleToStringWithCurrency(
                            deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            openingStock,
                            false))
                    .append("</td>")
                    .append("</tr>");

            // Opening rows put getMinStockQty in the quantity cell, while the closing rows below
            // put getRemainingQuantity there.
            if (openingStockList != null && !openingStockList.isEmpty()) {
                for (int i = 0; i < openingStockList.size(); i++) {
                    RemainingStockEntity item = openingStockList.get(i);
                    String unitSuffix = Utils.isStringNotNull(item.getUnit())
                            ? (" " + item.getUnit()) : "";
                    htmlContent
                            .append("<tr class=\"\"><td  style=\"width:50%\">")
                            .append("      ")
                            .append(item.getProductName())
                            .append("</td>")
                            .append("<td  style=\"width:20%\">")
                            .append(Utils.convertDoubleToStringNoCurrency(
                                    deviceSetting.getCurrencyFormat(),
                                    item.getMinStockQty(), 12))
                            .append(unitSuffix)
                            .append("</td>")
                            .append("<td  style=\"width:30%\" class=\"text-right\">")
                            .append(Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    item.getAmount(),
                                    false))
                            .append("</td>")
                            .append("</tr>");
                }
            }

            htmlContent
                    .append("<tr class=\"plHeader\"><td style=\"width:50%\">")
                    .append(context.getString(R.string.closing_stock))
                    .append(" (-)")
                    .append("</td>")
                    .append("<td style=\"width:30%\"></td>")
                    .append("<td style=\"width:20%\" class=\"text-right\">")
                    .append(Utils.convertDoubleToStringWithCurrency(
                            deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            closingStock,
                            false))
                    .append("</td>")
                    .append("</tr>");

            if (closingStockList != null && !closingStockList.isEmpty()) {
                for (int i = 0; i < closingStockList.size(); i++) {
                    RemainingStockEntity item = closingStockList.get(i);
                    String unitSuffix = Utils.isStringNotNull(item.getUnit())
                            ? (" " + item.getUnit()) : "";
                    htmlContent
                            .append("<tr class=\"\"><td  style=\"width:50%\">")
                            .append("      ")
                            .append(item.getProductName())
                            .append("</td>")
                            .append("<td  style=\"width:20%\">")
                            .append(Utils.convertDoubleToStringNoCurrency(
                                    deviceSetting.getCurrencyFormat(),
                                    item.getRemainingQuantity(), 12))
                            .append(unitSuffix)
                            .append("</td>")
                            .append("<td  style=\"width:30%\" class=\"text-right\">")
                            .append(Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    item.getAmount(),
                                    false))
                            .append("</td>")
                            .append("</tr>");
                }
            }
        }

        // The choice between net formulas depends on showFtr alone, so with inventory off, showFtr
        // 0 still uses the stock terms. A tie between the two sides counts as a net profit of
        // zero, because the test is greater-or-equal.
        if (showFtr == 0) {
            double totalExp = stockValueTotal + expenses + directExpenses + otherIncome + stockValue;
            if (totalIncome >= totalExp) {
                htmlContent
                        .append("<tr class=\"plHeader\"><td>")
                        .append(context.getString(R.string.net_profit))
                        .append("</td>")
                        .append("<td></td>")
                        .append("<td class=\"text-success\">")
                        .append(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                totalIncome - totalExp,
                                false))
                        .append("</td>")
                        .append("</tr>");
            } else {
                htmlContent
                        .append("<tr class=\"plHeader\"><td>")
                        .append(context.getString(R.string.net_loss))
                        .append("</td>")
                        .append("<td></td>")
                        .append("<td class=\"text-danger\">")
                        .append(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                totalExp - totalIncome,
                                false))
                        .append("</td>")
                        .append("</tr>");
            }
        } else {
            // Layout-1 net figure: closing stock counts as income and opening stock as cost.
            // Example: income 800 plus closing 200 gives 1000; cost of sales 400, expenses 150,
            // opening 100 and sale returns 50 give 700; the result is a net profit of 300.
            double totalIncomeFtr = totalIncome + closingStock;
            double totalExpFtr = (costOfSales + expenses) + openingStock + otherIncome;
            if (totalIncomeFtr >= totalExpFtr) {
                htmlContent
                        .append("<tr class=\"plHeader\"><td>")
                        .append(context.getString(R.string.net_profit))
                        .append("</td>")
                        .append("<td></td>")
                        .append("<td class=\"text-success\">")
                        .append(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                totalIncomeFtr - totalExpFtr,
                                false))
                        .append("</td>")
                        .append("</tr>");
            } else {
                htmlContent
                        .append("<tr class=\"plHeader\"><td>")
                        .append(context.getString(R.string.net_loss))
                        .append("</td>")
                        .append("<td></td>")
                        .append("<td class=\"text-danger\">")
                        .append(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                totalExpFtr - totalIncomeFtr,
                                false))
                        .append("</td>")
                        .append("</tr>");
            }
        }

        // Direct income and other expenses appear together when feature 109 is set to show or
        // directIncome is non-zero. A non-zero otherExpenses alone does not open this block.
        if ((getFeatureSettings().get(109) != null
                && Objects.requireNonNull(
                        getFeatureSettings().get(109)).isShow())
                || (directIncome != 0.0)) {

            htmlContent
                    .append("<tr class=\"plHeader\"><td style=\"width:50%\">")
                    .append(context.getString(R.string.direct_income))
                    .append(" (+)")
                    .append("</td>")
                    .append("<td style=\"width:30%\"></td>")
                    .append("<td style=\"width:20%\" class=\"text-right\">")
                    .append(Utils.convertDoubleToStringWithCurrency(
                            deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            sumProfitLossAmounts(directIncomeList),
                            false))
                    .append("</td>")
                    .append("</tr>");

            // Direct income rows leave the quantity cell empty.
            if (!directIncomeList.isEmpty()) {
                for (int i = 0; i < directIncomeList.size(); i++) {
                    ProfitAndLossEntityNew item = directIncomeList.get(i);
                    if (Utils.isStringNotNull(item.getUnit())) {
                        item.getUnit();
                    }
                    htmlContent
                            .append("<tr class=\"\"><td  style=\"width:50%\">")
                            .append("      ")
                            .append(Utils.getAccountName(context, item.getName()))
                            .append("</td>")
                            .append("<td  style=\"width:20%\">")
                            .append("</td>")
                            .append("<td  style=\"width:30%\" class=\"text-right\">")
                            .append(Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    item.getAmount(),
                                    false))
                            .append("</td>")
                            .append("</tr>");
                }
            }

            htmlContent
                    .append("<tr class=\"plHeader\"><td style=\"width:50%\">")
                    .append(context.getString(R.string.other_expenses))
                    .append(" (-)")
                    .append("</td>")
                    .append("<td style=\"width:30%\"></td>")
                    .append("<td style=\"width:20%\" class=\"text-right\">")
                    .append(Utils.convertDoubleToStringWithCurrency(
                            deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            sumProfitLossAmounts(lossList),
                            false))
                    .append("</td>")
                    .append("</tr>");

            // Other expense rows format the quantity without the -1.00 dash check, like the
            // expense rows.
            if (!lossList.isEmpty()) {
                for (int i = 0; i < lossList.size(); i++) {
                    ProfitAndLossEntityNew item = lossList.get(i);
                    String unitSuffix = Utils.isStringNotNull(item.getUnit())
                            ? (" " + item.getUnit()) : "";
                    htmlContent
                            .append("<tr class=\"\"><td  style=\"width:50%\">")
                            .append("      ")
                            .append(Utils.getAccountName(context, item.getName()))
                            .append("</td>")
                            .append("<td  style=\"width:20%\">")
                            .append(Utils.convertDoubleToStringNoCurrency(
                                    deviceSetting.getCurrencyFormat(),
                                    item.getQuantity(), 12))
                            .append(unitSuffix)
                            .append("</td>")
                            .append("<td  style=\"width:30%\" class=\"text-right\">")
                            .append(Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    item.getAmount(),
                                    false))
                            .append("</td>")
                            .append("</tr>");
                }
            }
        }

        // Final figure for the stock layout: the net costs plus other expenses, against income
        // plus direct income. The loss branch needs a strict greater-than, so equal sides print a
        // gross profit of zero. Example: income 1000 and direct income 100 against total costs 900
        // give a gross profit of 200.
        if (showFtr == 0) {
            double totalLoss = expenses + stockValueTotal + directExpenses + otherExpenses + otherIncome + stockValue;
            double totalProfit = totalIncome + directIncome;
            if (totalLoss > totalProfit) {
                htmlContent
                        .append("<tr class=\"plHeader\"><td>")
                        .append(context.getString(R.string.gross_loss))
                        .append("</td>")
                        .append("<td></td>")
                        .append("<td class=\"text-danger\">")
                        .append(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                totalLoss - totalProfit,
                                false))
                        .append("</td>")
                        .append("</tr>");
            } else {
                htmlContent
                        .append("<tr class=\"plHeader\"><td>")
                        .append(context.getString(R.string.gross_profit))
                        .append("</td>")
                        .append("<td></td>")
                        .append("<td class=\"text-success\">")
                        .append(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                totalProfit - totalLoss,
                                false))
                        .append("</td>")
                        .append("</tr>");
            }
        } else {
            // Layout-1 final figure: the net-figure terms plus direct income and other expenses.
            // Using the net example, direct income 60 and other expenses 90 give 1060 against 790,
            // so the gross profit is 270.
            double totalProfitFtr = totalIncome + closingStock + directIncome;
            double totalLossFtr = (((openingStock + costOfSales) + expenses) + otherExpenses) + otherIncome;
            if (totalProfitFtr >= totalLossFtr) {
                htmlContent
                        .append("<tr class=\"plHeader\"><td>")
                        .append(context.getString(R.string.gross_profit))
                        .append("</td>")
                        .append("<td></td>")
                        .append("<td class=\"text-success\">")
                        .append(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                totalProfitFtr - totalLossFtr,
                                false))
                        .append("</td>")
                        .append("</tr>");
            } else {
                htmlContent
                        .append("<tr class=\"plHeader\"><td>")
                        .append(context.getString(R.string.gross_loss))
                        .append("</td>")
                        .append("<td></td>")
                        .append("<td class=\"text-danger\">")
                        .append(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                totalLossFtr - totalProfitFtr,
                                false))
                        .append("</td>")
                        .append("</tr>");
            }
        }

        htmlContent.append("</table>");
        // Caching the same string means getHtmlReport returns exactly what this call returned,
        // until the next build.
        htmlReport = htmlContent.toString();
        return htmlContent.toString();
    }

    /**
     * Writes the same sections as buildReportHtml into excelFile, with reportType in the role of
     * showFtr. The deviceSetting parameter, not the field, decides the stock layout, and headers
     * use the total fields instead of list sums. IOException and WriteException are printed and not rethrown,
     * so the caller gets no failure signal.
     */
    public void exportReportFile(File excelFile, String headerTitle, int reportType,
                                 DeviceSettingEntity deviceSetting, String reportDate) {
        // Any IOException or WriteException jumps to the catch block, so no later rows are written
        // and neither write nor close runs.
        try {
            ExcelWriteAndReadHelper writer = new ExcelWriteAndReadHelper(excelFile);
            WritableWorkbook workbook = writer.getWorkbook();
            // Only the first sheet of the helper's workbook is filled. Grid lines are hidden both
            // on screen and in print.
            WritableSheet sheet = workbook.getSheet(0);
            sheet.getSettings().setShowGridLines(false);
            sheet.getSettings().setPrintGridLines(false);
            // Column widths in characters: 30 for names, 15 for quantities and 20 for amounts, one
            // for each of the three cells every row writes.
            sheet.setColumnView(0, 30);
            sheet.setColumnView(1, 15);
            sheet.setColumnView(2, 20);

            // Each format combines a preset code interpreted by ExcelWriteAndReadHelper with a
            // text colour. Profit rows use black and loss rows use red.
            WritableCellFormat scaleProfitLabel = writer.getCellFormat(102, Colour.BLACK, false, true);
            WritableCellFormat scaleLossLabel = writer.getCellFormat(102, Colour.RED, false, true);
            WritableCellFormat scaleProfitAmount = writer.getCellFormat(101, Colour.BLACK, false, true);
            WritableCellFormat scaleLossAmount = writer.getCellFormat(101, Colour.RED, false, true);
            WritableCellFormat scaleHeaderInfo = writer.getCellFormat(100, Colour.BLACK, false, true);
            WritableCellFormat scaleItemLabel = writer.getCellFormat(111, Colour.GRAY_50, true, true);
            WritableCellFormat scaleSubItemLabel = writer.getCellFormat(111, Colour.GRAY_80, false, true);
            WritableCellFormat scaleItemAmount = writer.getCellFormat(114, Colour.GRAY_50, true, true);
            WritableCellFormat scaleSubItemAmount = writer.getCellFormat(114, Colour.GRAY_80, false, true);
            WritableCellFormat scaleHeaderLabel = writer.getCellFormat(113, Colour.BLACK, false, true);
            WritableCellFormat scaleHeaderAmt = writer.getCellFormat(115, Colour.BLACK, false, true);

            // The organisation row is added only when a name exists, so the title lands on row 0
            // or row 1 and the date one row below it. Every later write first advances currentRow
            // by one.
            int currentRow = 0;
            if (Utils.isObjNotNull(organization)
                    && Utils.isStringNotNull(organization.getOrganizationName())) {
                sheet.mergeCells(0, currentRow, 2, currentRow);
                writer.addLabel(sheet, 0, currentRow, organization.getOrganizationName(), scaleHeaderInfo);
                currentRow++;
            }
            sheet.mergeCells(0, currentRow, 2, currentRow);
            writer.addLabel(sheet, 0, currentRow, headerTitle, scaleHeaderInfo);
            currentRow++;
            sheet.mergeCells(0, currentRow, 2, currentRow);
            writer.addLabel(sheet, 0, currentRow, reportDate, scaleHeaderInfo);

            List<ProfitAndLossEntityNew> incomeList = getIncomeLive().getValue();
            List<ProfitAndLossEntityNew> costOfSalesList = getCostOfSalesLive().getValue();
            List<ProfitAndLossEntityNew> expensesList = getExpensesLive().getValue();
            List<ProfitAndLossEntityNew> directCostList = getDirectCostLive().getValue();
            List<RemainingStockEntity> remainingStockList = getInventoryLive().getValue();
            List<RemainingStockEntity> settlementStockList = getStockCurrentLive().getValue();
            List<RemainingStockEntity> openingStockList = getOpeningStockLive().getValue();
            List<RemainingStockEntity> closingStockList = getClosingStockLive().getValue();
            List<ProfitAndLossEntityNew> directIncomeList = getDirectIncomeLive().getValue();
            List<ProfitAndLossEntityNew> lossList = getOtherExpenseList();
            List<ProfitAndLossEntityNew> otherIncomeList = getOtherIncomeLive().getValue();

            // Header amounts here come from the totals cached by onPostExecute, not from sums of
            // the lists as in the HTML.
            currentRow++;
            writer.addLabel(sheet, 0, currentRow, context.getString(R.string.sales), scaleHeaderLabel);
            writer.addLabel(sheet, 1, currentRow, "", scaleHeaderLabel);
            writer.addDoubleCell(sheet, 2, currentRow, totalIncome, scaleHeaderAmt);

            // A quantity of exactly -1.00 writes a dash with no unit. Any other quantity is
            // rounded by roundOffByType with argument 12 and followed by the unit.
            if (incomeList != null && !incomeList.isEmpty()) {
                for (int i = 0; i < incomeList.size(); i++) {
                    ProfitAndLossEntityNew item = incomeList.get(i);
                    String text = "      " + Utils.getAccountName(context, item.getName());
                    currentRow++;
                    String unitStr;
                    writer.addLabel(sheet, 0, currentRow, text, scaleItemLabel);
                    if (item.getQuantity() == -1.00) {
                        unitStr = "-";
                        writer.addLabel(sheet, 1, currentRow, unitStr, scaleItemLabel);
                    } else {
                        unitStr = Utils.isStringNotNull(item.getUnit()) ? (" " + item.getUnit()) : "";
                        writer.addLabel(sheet, 1, currentRow,
                                Utils.roundOffByType(item.getQuantity(), 12) + unitStr,
                                scaleItemLabel);
                    }
                    writer.addDoubleCell(sheet, 2, currentRow, item.getAmount(), scaleItemAmount);
                }
            }

            // This section is labelled with the sales_return string, while the HTML uses
            // other_income. It is written only when otherIncome is positive.
            if (otherIncome > 0.0) {
                currentRow++;
                writer.addLabel(sheet, 0, currentRow, context.getString(R.string.sales_return), scaleHeaderLabel);
                writer.addLabel(sheet, 1, currentRow, "", scaleHeaderLabel);
                writer.addDoubleCell(sheet, 2, currentRow, otherIncome, scaleHeaderAmt);

                if (otherIncomeList != null && !otherIncomeList.isEmpty()) {
                    for (int i = 0; i < otherIncomeList.size(); i++) {
                        ProfitAndLossEntityNew item = otherIncomeList.get(i);
                        String text = "      " + Utils.getAccountName(context, item.getName());
                        currentRow++;
                        String unitStr;
                        writer.addLabel(sheet, 0, currentRow, text, scaleItemLabel);
                        if (item.getQuantity() == -1.00) {
                            unitStr = "-";
                            writer.addLabel(sheet, 1, currentRow, unitStr, scaleItemLabel);
                        } else {
                            unitStr = Utils.isStringNotNull(item.getUnit()) ? (" " + item.getUnit()) : "";
                            writer.addLabel(sheet, 1, currentRow,
                                    Utils.roundOffByType(item.getQuantity(), 12) + unitStr,
                                    scaleItemLabel);
                        }
                        writer.addDoubleCell(sheet, 2, currentRow, item.getAmount(), scaleItemAmount);
                    }
                }
            }

            // The stock layout check reads the deviceSetting parameter. The header sums remaining
            // stock, direct expenses and settlement stock, while the HTML header leaves direct
            // expenses out.
            if (reportType == 0 && Utils.isObjNotNull(deviceSetting)
                    && deviceSetting.isInventoryEnable()) {
                currentRow++;
                writer.addLabel(sheet, 0, currentRow, context.getString(R.string.cost_of_goods_sold), scaleHeaderLabel);
                writer.addLabel(sheet, 1, currentRow, "", scaleHeaderLabel);
                writer.addDoubleCell(sheet, 2, currentRow, stockValueTotal + directExpenses + stockValue, scaleHeaderAmt);

                if (remainingStockList != null && !remainingStockList.isEmpty()) {
                    currentRow++;
                    writer.addLabel(sheet, 0, currentRow, "     " + context.getString(R.string.remaining_stock), scaleSubItemLabel);
                    writer.addLabel(sheet, 1, currentRow, "", scaleItemLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, stockValueTotal, scaleSubItemAmount);

                    // Stock rows keep their list order here; the HTML's zero-quantity-first
                    // ordering does not apply. A remaining quantity of -1.00 writes a dash.
                    for (int i = 0; i < remainingStockList.size(); i++) {
                        RemainingStockEntity item = remainingStockList.get(i);
                        currentRow++;
                        writer.addLabel(sheet, 0, currentRow, "        " + item.getProductName(), scaleItemLabel);
                        String unitStr;
                        if (item.getRemainingQuantity() == -1.00) {
                            unitStr = "-";
                            writer.addLabel(sheet, 1, currentRow, unitStr, scaleItemLabel);
                        } else {
                            unitStr = Utils.isStringNotNull(item.getUnit()) ? (" " + item.getUnit()) : "";
                            writer.addLabel(sheet, 1, currentRow,
                                    Utils.roundOffByType(item.getRemainingQuantity(), 12) + unitStr,
                                    scaleItemLabel);
                        }
                        writer.addDoubleCell(sheet, 2, currentRow, item.getAmount(), scaleItemAmount);
                    }
                }

                // Settlement rows follow the same single-pass format, under a subheader showing
                // stockValue.
                if (settlementStockList != null && !settlementStockList.isEmpty()) {
                    currentRow++;
                    writer.addLabel(sheet, 0, currentRow, "     " + context.getString(R.string.settlement_stock), scaleSubItemLabel);
                    writer.addLabel(sheet, 1, currentRow, "", scaleItemLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, stockValue, scaleSubItemAmount);

                    for (int i = 0; i < settlementStockList.size(); i++) {
                        RemainingStockEntity item = settlementStockList.get(i);
                        currentRow++;
                        writer.addLabel(sheet, 0, currentRow, "        " + item.getProductName(), scaleItemLabel);
                        String unitStr;
                        if (item.getRemainingQuantity() == -1.00) {
                            unitStr = "-";
                            writer.addLabel(sheet, 1, currentRow, unitStr, scaleItemLabel);
                        } else {
                            unitStr = Utils.isStringNotNull(item.getUnit()) ? (" " + item.getUnit()) : "";
                            writer.addLabel(sheet, 1, currentRow,
                                    Utils.roundOffByType(item.getRemainingQuantity(), 12) + unitStr,
                                    scaleItemLabel);
                        }
                        writer.addDoubleCell(sheet, 2, currentRow, item.getAmount(), scaleItemAmount);
                    }
                }

                // Direct cost rows take account names through getAccountName, as in the HTML, and
                // use the same dash rule.
                if (directCostList != null && !directCostList.isEmpty()) {
                    currentRow++;
                    writer.addLabel(sheet, 0, currentRow, "     " + context.getString(R.string.direct_expenses), scaleSubItemLabel);
                    writer.addLabel(sheet, 1, currentRow, "", scaleItemLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, directExpenses, scaleSubItemAmount);

                    for (int i = 0; i < directCostList.size(); i++) {
                        ProfitAndLossEntityNew item = directCostList.get(i);
                        currentRow++;
                        writer.addLabel(sheet, 0, currentRow, "        " + Utils.getAccountName(context, item.getName()), scaleItemLabel);
                        String unitStr;
                        if (item.getQuantity() == -1.00) {
                            unitStr = "-";
                            writer.addLabel(sheet, 1, currentRow, unitStr, scaleItemLabel);
                        } else {
                            unitStr = Utils.isStringNotNull(item.getUnit()) ? (" " + item.getUnit()) : "";
                            writer.addLabel(sheet, 1, currentRow,
                                    Utils.roundOffByType(item.getQuantity(), 12) + unitStr,
                                    scaleItemLabel);
                        }
                        writer.addDoubleCell(sheet, 2, currentRow, item.getAmount(), scaleItemAmount);
                    }
                }
            } else {
                // In this branch cost of sales is written unconditionally; the feature 102
                // condition of the HTML is not checked.
                currentRow++;
                writer.addLabel(sheet, 0, currentRow, context.getString(R.string.cost_of_sales), scaleHeaderLabel);
                writer.addLabel(sheet, 1, currentRow, "", scaleHeaderLabel);
                writer.addDoubleCell(sheet, 2, currentRow, costOfSales, scaleHeaderAmt);

                if (costOfSalesList != null && !costOfSalesList.isEmpty()) {
                    for (int i = 0; i < costOfSalesList.size(); i++) {
                        ProfitAndLossEntityNew item = costOfSalesList.get(i);
                        String text = "      " + Utils.getAccountName(context, item.getName());
                        currentRow++;
                        String unitStr;
                        writer.addLabel(sheet, 0, currentRow, text, scaleItemLabel);
                        if (item.getQuantity() == -1.00) {
                            unitStr = "-";
                            writer.addLabel(sheet, 1, currentRow, unitStr, scaleItemLabel);
                        } else {
                            unitStr = Utils.isStringNotNull(item.getUnit()) ? (" " + item.getUnit()) : "";
                            writer.addLabel(sheet, 1, currentRow,
                                    Utils.roundOffByType(item.getQuantity(), 12) + unitStr,
                                    scaleItemLabel);
                        }
                        writer.addDoubleCell(sheet, 2, currentRow, item.getAmount(), scaleItemAmount);
                    }
                }
            }

            currentRow++;
            writer.addLabel(sheet, 0, currentRow, context.getString(R.string.expenses), scaleHeaderLabel);
            writer.addLabel(sheet, 1, currentRow, "", scaleHeaderLabel);
            writer.addDoubleCell(sheet, 2, currentRow, expenses, scaleHeaderAmt);

            // Expense rows leave the quantity cell empty.
            if (expensesList != null && !expensesList.isEmpty()) {
                for (int i = 0; i < expensesList.size(); i++) {
                    ProfitAndLossEntityNew item = expensesList.get(i);
                    String text = "      " + Utils.getAccountName(context, item.getName());
                    currentRow++;
                    writer.addLabel(sheet, 0, currentRow, text, scaleItemLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, item.getAmount(), scaleItemAmount);
                }
            }

            // Opening and closing rows write getRemainingQuantity without rounding, joined with
            // the unit, whereas the HTML opening rows show the minimum stock quantity.
            if (reportType == 1) {
                currentRow++;
                writer.addLabel(sheet, 0, currentRow, context.getString(R.string.opening_stock), scaleHeaderLabel);
                writer.addLabel(sheet, 1, currentRow, "", scaleHeaderLabel);
                writer.addDoubleCell(sheet, 2, currentRow, openingStock, scaleHeaderAmt);

                if (openingStockList != null && !openingStockList.isEmpty()) {
                    for (int i = 0; i < openingStockList.size(); i++) {
                        RemainingStockEntity item = openingStockList.get(i);
                        currentRow++;
                        writer.addLabel(sheet, 0, currentRow, "      " + item.getProductName(), scaleItemLabel);
                        String unitStr;
                        if (item.getRemainingQuantity() == -1.00) {
                            unitStr = "-";
                            writer.addLabel(sheet, 1, currentRow, unitStr, scaleItemLabel);
                        } else {
                            unitStr = Utils.isStringNotNull(item.getUnit()) ? (" " + item.getUnit()) : "";
                            writer.addLabel(sheet, 1, currentRow,
                                    item.getRemainingQuantity() + unitStr,
                                    scaleItemLabel);
                        }
                        writer.addDoubleCell(sheet, 2, currentRow, item.getAmount(), scaleItemAmount);
                    }
                }

                currentRow++;
                writer.addLabel(sheet, 0, currentRow, context.getString(R.string.closing_stock), scaleHeaderLabel);
                writer.addLabel(sheet, 1, currentRow, "", scaleHeaderLabel);
                writer.addDoubleCell(sheet, 2, currentRow, closingStock, scaleHeaderAmt);

                if (closingStockList != null && !closingStockList.isEmpty()) {
                    for (int i = 0; i < closingStockList.size(); i++) {
                        RemainingStockEntity item = closingStockList.get(i);
                        currentRow++;
                        writer.addLabel(sheet, 0, currentRow, "      " + item.getProductName(), scaleItemLabel);
                        String unitStr;
                        if (item.getRemainingQuantity() == -1.00) {
                            unitStr = "-";
                            writer.addLabel(sheet, 1, currentRow, unitStr, scaleItemLabel);
                        } else {
                            unitStr = Utils.isStringNotNull(item.getUnit()) ? (" " + item.getUnit()) : "";
                            writer.addLabel(sheet, 1, currentRow,
                                    item.getRemainingQuantity() + unitStr,
                                    scaleItemLabel);
                        }
                        writer.addDoubleCell(sheet, 2, currentRow, item.getAmount(), scaleItemAmount);
                    }
                }
            }

            currentRow++;
            if (reportType == 0) {
                // Mode 0 net in the spreadsheet: income against remaining stock, expenses, direct
                // expenses, other income and settlement. Example: 1000 against 300, 200, 50, 100
                // and 0 gives a net profit of 350.
                double totalExp = stockValueTotal + expenses + directExpenses + otherIncome + stockValue;
                if (totalIncome >= totalExp) {
                    writer.addLabel(sheet, 0, currentRow, context.getString(R.string.net_profit), scaleProfitLabel);
                    writer.addLabel(sheet, 1, currentRow, "", scaleProfitLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, totalIncome - totalExp, scaleProfitAmount);
                } else {
                    writer.addLabel(sheet, 0, currentRow, context.getString(R.string.net_loss), scaleLossLabel);
                    writer.addLabel(sheet, 1, currentRow, "", scaleProfitLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, totalExp - totalIncome, scaleLossAmount);
                }
            } else {
                // Same layout-1 net formula as the HTML; equal sides give a net profit of zero.
                double totalIncomeFtr = totalIncome + closingStock;
                double totalExpFtr = (costOfSales + expenses) + openingStock + otherIncome;
                if (totalIncomeFtr >= totalExpFtr) {
                    writer.addLabel(sheet, 0, currentRow, context.getString(R.string.net_profit), scaleProfitLabel);
                    writer.addLabel(sheet, 1, currentRow, "", scaleProfitLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, totalIncomeFtr - totalExpFtr, scaleProfitAmount);
                } else {
                    writer.addLabel(sheet, 0, currentRow, context.getString(R.string.net_loss), scaleLossLabel);
                    writer.addLabel(sheet, 1, currentRow, "", scaleProfitLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, totalExpFtr - totalIncomeFtr, scaleLossAmount);
                }
            }

            currentRow++;
            // Direct income and other expenses are always written here, whatever feature 109 says
            // and whatever their totals are.
            writer.addLabel(sheet, 0, currentRow, context.getString(R.string.direct_income), scaleHeaderLabel);
            writer.addLabel(sheet, 1, currentRow, "", scaleHeaderLabel);
            writer.addDoubleCell(sheet, 2, currentRow, directIncome, scaleHeaderAmt);

            if (directIncomeList != null && !directIncomeList.isEmpty()) {
                for (int i = 0; i < directIncomeList.size(); i++) {
                    ProfitAndLossEntityNew item = directIncomeList.get(i);
                    String text = Utils.getAccountName(context, item.getName());
                    currentRow++;
                    writer.addLabel(sheet, 0, currentRow, "      " + text, scaleItemLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, item.getAmount(), scaleItemAmount);
                }
            }

            currentRow++;
            writer.addLabel(sheet, 0, currentRow, context.getString(R.string.other_expenses), scaleHeaderLabel);
            writer.addLabel(sheet, 1, currentRow, "", scaleHeaderLabel);
            writer.addDoubleCell(sheet, 2, currentRow, otherExpenses, scaleHeaderAmt);

            if (lossList != null && !lossList.isEmpty()) {
                for (int i = 0; i < lossList.size(); i++) {
                    ProfitAndLossEntityNew item = lossList.get(i);
                    String text = Utils.getAccountName(context, item.getName());
                    currentRow++;
                    writer.addLabel(sheet, 0, currentRow, "      " + text, scaleItemLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, item.getAmount(), scaleItemAmount);
                }
            }

            currentRow++;
            if (reportType == 0) {
                // totalLossPlus equals the six-term loss of the HTML; splitting it does not change
                // the result. Equal sides again give a gross profit of zero.
                double totalLoss = expenses + stockValueTotal + directExpenses + otherExpenses + otherIncome;
                double totalLossPlus = stockValue + totalLoss;
                double totalProfit = directIncome + totalIncome;
                if (totalLossPlus > totalProfit) {
                    writer.addLabel(sheet, 0, currentRow, context.getString(R.string.gross_loss), scaleLossLabel);
                    writer.addLabel(sheet, 1, currentRow, "", scaleProfitLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, totalLossPlus - totalProfit, scaleLossAmount);
                } else {
                    writer.addLabel(sheet, 0, currentRow, context.getString(R.string.gross_profit), scaleProfitLabel);
                    writer.addLabel(sheet, 1, currentRow, "", scaleProfitLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, totalProfit - totalLossPlus, scaleProfitAmount);
                }
            } else {
                // Same layout-1 gross formula as the HTML, with the terms regrouped; equal sides
                // give a gross profit.
                double totalProfit = directIncome + (totalIncome + closingStock);
                double totalLoss = otherIncome + (openingStock + costOfSales + expenses + otherExpenses);
                if (totalProfit >= totalLoss) {
                    writer.addLabel(sheet, 0, currentRow, context.getString(R.string.gross_profit), scaleProfitLabel);
                    writer.addLabel(sheet, 1, currentRow, "", scaleProfitLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, totalProfit - totalLoss, scaleProfitAmount);
                } else {
                    writer.addLabel(sheet, 0, currentRow, context.getString(R.string.gross_loss), scaleLossLabel);
                    writer.addLabel(sheet, 1, currentRow, "", scaleProfitLabel);
                    writer.addDoubleCell(sheet, 2, currentRow, totalLoss - totalProfit, scaleLossAmount);
                }
            }

            // The rows exist only in memory until write, and close must come after it for the file
            // to be complete.
            workbook.write();
            workbook.close();
        } catch (IOException | WriteException e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<List<RemainingStockEntity>> getClosingStockLive() {
        return closingStockLive;
    }

    public MutableLiveData<List<ProfitAndLossEntityNew>> getExpensesLive() {
        return expensesLive;
    }

    /**
     * Returns the map itself, so callers share the flags this view model reads for keys 102 and
     * 109.
     */
    public HashMap<Integer, CustomDashboardModel> getFeatureSettings() {
        return featureSettings;
    }

    /**
     * Null until buildReportHtml has run at least once.
     */
    public String getHtmlReport() {
        return htmlReport;
    }

    /**
     * Each load replaces this list object, so a caller holding an earlier reference keeps the old
     * rows.
     */
    public List<ProfitAndLossEntityNew> getOtherExpenseList() {
        return otherExpenseList;
    }

    public MutableLiveData<List<RemainingStockEntity>> getStockCurrentLive() {
        return stockCurrentLive;
    }

    /**
     * Stays 0.0 unless a load runs with inventory enabled; after that it holds whatever
     * getStockValue returned.
     */
    public Double getInventoryTotal() {
        return inventoryTotal;
    }

    public MutableLiveData<List<ProfitAndLossEntityNew>> getDirectCostLive() {
        return directCostLive;
    }

    public MutableLiveData<List<RemainingStockEntity>> getOpeningStockLive() {
        return openingStockLive;
    }

    public MutableLiveData<List<ProfitAndLossEntityNew>> getDirectIncomeLive() {
        return directIncomeLive;
    }

    /**
     * Must be called on the main thread, as AsyncTask.execute requires. A running load is
     * cancelled with interruption, and a cancelled AsyncTask skips onPostExecute, so only the new
     * load reports totals. The old background work may still post lists until it stops. Execution
     * uses AsyncTask's default serial executor.
     */
    public void loadReport(DateRange range) {
        if (reportTask != null && reportTask.getStatus() == AsyncTask.Status.RUNNING) {
            reportTask.cancel(true);
        }
        reportTask = new ReportLoadTask();
        // execute calls onPreExecute synchronously, so the totals are zeroed before this method
        // returns.
        reportTask.execute(range);
    }

    public MutableLiveData<List<ProfitAndLossEntityNew>> getCostOfSalesLive() {
        return costOfSalesLive;
    }

    public MutableLiveData<List<ProfitAndLossEntityNew>> getIncomeLive() {
        return incomeLive;
    }

    public MutableLiveData<List<ProfitAndLossEntityNew>> getOtherIncomeLive() {
        return otherIncomeLive;
    }

    public MutableLiveData<List<RemainingStockEntity>> getInventoryLive() {
        return inventoryLive;
    }

    /**
     * Stored as a field and handed to AverageInventoryCalculation. It must be set before
     * buildReportHtml, exportReportFile or a load with average valuation.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications, because onPostExecute
     * checks for null.
     */
    public void setTotalsListener(ReportTotalsListener listener) {
        this.totalsListener = listener;
    }

    /**
     * Replaces any earlier listener; null stops notifications for the same reason.
     */
    public void setSummaryListener(ReportSummaryListener listener) {
        this.summaryListener = listener;
    }

    /**
     * Loads one date range. doInBackground fills the LiveData lists with postValue and assigns
     * otherExpenseList directly; onPostExecute then sums them on the main thread and calls the
     * listeners. As an inner class, it refers to the view model, and through it the context, while
     * it runs.
     */
    @SuppressLint("StaticFieldLeak")
    class ReportLoadTask extends AsyncTask<DateRange, Void, Void> {
        @Override
        protected Void doInBackground(DateRange... dateRanges) {
            try {
                // deviceSetting is dereferenced here before the null check further down, so it
                // must be non-null for any load.
                if (deviceSetting.isInventoryEnable()) {
                    inventoryTotal = database.dashboardDao().getStockValue(organisationId, null, deviceSetting.getInventoryValuationMethod());
                }
                // Only the first range is read. A null start or end is allowed: the ledger queries
                // get defaults, but the stock queries below receive the null dates as they are.
                Date startDate = dateRanges[0].getStart();
                Date endDate = dateRanges[0].getEnd();
                Date bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();
                // The ledger lists take the period as yyyy-MM-dd bounds; an open bound runs from
                // the book-keeping start, or up to today.
                String from = DateUtil.getDateString(startDate != null ? startDate : bookKeepingStartDate);
                String to = DateUtil.getDateString(endDate != null ? endDate : new Date());
                // Sales and sale returns lose their zero-amount placeholder rows before posting,
                // so neither renderer shows them.
                List<ProfitAndLossEntityNew> incomeList = database.ledgerEntryDao()
                        .getSaleLedgerListGroupByProduct(organisationId, from, to);
                List<ProfitAndLossEntityNew> otherIncomeList = database.ledgerEntryDao()
                        .getSaleReturnLedgerListGroupByProduct(organisationId, from, to);
                incomeLive.postValue(removeZeroEntries(incomeList));
                otherIncomeLive.postValue(removeZeroEntries(otherIncomeList));

                // Other income and other expense rows are used exactly as returned, without
                // removeZeroEntries.
                List<ProfitAndLossEntityNew> directIncomeList = database.ledgerEntryDao()
                        .getOtherIncomeLedgerList(organisationId, from, to);
                directIncomeLive.postValue(directIncomeList);
                // Assigned directly on the background thread, unlike the LiveData lists, which are
                // posted to the main thread.
                otherExpenseList = database.ledgerEntryDao()
                        .getOtherExpenseLedgerList(organisationId, from, to);

                List<ProfitAndLossEntityNew> costOfSalesList = database.ledgerEntryDao()
                        .getPurchaseLedgerListGroupByProductWithTax(organisationId, from, to, false);
                // The filtered list is kept in this local variable because the inventory-off
                // branch posts the same object as direct costs.
                costOfSalesList = removeZeroEntries(costOfSalesList);
                costOfSalesLive.postValue(costOfSalesList);

                expensesLive.postValue(database.ledgerEntryDao()
                        .getExpenseDiscLedgerList(organisationId, 4, from, to));

                // With inventory on, direct costs come from the purchase query with its flag true
                // and the stock lists are loaded. With inventory off, direct costs reuse the
                // cost-of-sales list and the stock LiveData keep whatever they held before.
                if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                    int valuationMethod = deviceSetting.getInventoryValuationMethod();
                    directCostLive.postValue(
                            removeZeroEntries(
                                    database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(organisationId, from, to,
                                            true)));

                    // A non-zero valuation method takes the averaging path, which ends with its
                    // own return. Method 0 continues to the plain stock queries below.
                    if (valuationMethod != 0) {
                        final String TAG = "TimeTakenByAverage";
                        List<RemainingStockEntity> remainingStockList = new ArrayList<>();
                        List<RemainingStockEntity> stockCurrentList = database.dashboardDao()
                                .getRemainingStockForCogs(startDate, endDate, valuationMethod, organisationId);
                        // Posted before the subtraction below; the current-period rows themselves
                        // are not modified by it.
                        stockCurrentLive.postValue(stockCurrentList);
                        Log.d(TAG, "Start COGS in P&L reprt");
                        List<RemainingStockEntity> remainingStockGraterCurrentList = new ArrayList<>();
                        remainingStockGraterCurrentList = database.dashboardDao()
                                .getRemainingStockList(startDate, endDate, valuationMethod, organisationId);
                        // The remaining rows are given to the averaging helper before the
                        // current-period subtraction, so the subtraction works on whatever the
                        // helper leaves in those rows.
                        AverageInventoryCalculation calculation = new AverageInventoryCalculation(context);
                        calculation.getAverageCOGSValueNewMethod(
                                remainingStockGraterCurrentList, startDate, endDate,
                                bookKeepingStartDate);

                        // Take the current-period stock off the remaining stock of the same product
                        for (int i = 0; i < stockCurrentList.size(); i++) {
                            for (int j = 0; j < remainingStockGraterCurrentList.size(); j++) {
                                if (stockCurrentList.get(i).getUniqueKeyProduct()
                                        .equals(remainingStockGraterCurrentList.get(j).getUniqueKeyProduct())) {
                                    remainingStockGraterCurrentList.get(j)
                                            .setAmount(remainingStockGraterCurrentList.get(j).getAmount()
                                                    - stockCurrentList.get(i).getAmount());
                                    remainingStockGraterCurrentList.get(j).setRemainingQuantity(
                                            remainingStockGraterCurrentList.get(j).getRemainingQuantity()
                                                    - stockCurrentList.get(i).getRemainingQuantity());
                                    // break stops at the first remaining row with the same product
                                    // key, so each current row adjusts one remaining row. Example:
                                    // remaining 500 for 10 units minus current 200 for 4 units
                                    // leaves 300 for 6 units.
                                    break;
                                }
                            }
                        }

                        // Drops rows whose amount and quantity are both zero or below; a row with
                        // amount 0 and quantity 3 stays. Removing through the iterator avoids
                        // skipping the element that follows a removal.
                        for (Iterator<RemainingStockEntity> it = remainingStockGraterCurrentList.iterator(); it.hasNext();) {
                            RemainingStockEntity remainingStockEntity = it.next();
                            if (remainingStockEntity.getAmount() <= 0.0
                                    && remainingStockEntity.getRemainingQuantity() <= 0.0) {
                                it.remove();
                            }
                        }

                        remainingStockList = remainingStockGraterCurrentList;
                        inventoryLive.postValue(remainingStockList);

                        // Opening stock is read from the later of the bookkeeping start and the range start
                        Date openingDate = startDate;
                        if (startDate != null && startDate.getTime() <= bookKeepingStartDate.getTime()
                                && endDate.after(bookKeepingStartDate)) {
                            // Reached only when the range starts on or before the book-keeping
                            // start and ends after it, so the maximum is always the book-keeping
                            // start. For example, a range beginning 30 days before book-keeping
                            // began reads opening stock at the book-keeping start. In this case
                            // endDate must be non-null.
                            openingDate = DateUtil.getMaxDate(bookKeepingStartDate, startDate);
                        }

                        List<RemainingStockEntity> openingStockList = new ArrayList<>();
                        openingStockList = database.dashboardDao()
                                .getOpeningRemainingStock(openingDate, valuationMethod, organisationId);
                        // Each averaging call runs after its rows are read and before they are
                        // posted.
                        calculation.getAverageOpeningAmountNewMethod(
                                openingStockList, startDate, endDate, bookKeepingStartDate);
                        openingStockLive.postValue(openingStockList);

                        List<RemainingStockEntity> closingStockList = new ArrayList<>();
                        closingStockList = database.dashboardDao()
                                .getClosingRemainingStock(endDate, valuationMethod, organisationId);
                        calculation.getAverageClosingAmountNewMethod(
                                closingStockList, startDate, endDate, bookKeepingStartDate);
                        closingStockLive.postValue(closingStockList);
                        // Returning here skips the method-0 queries below; onPostExecute still
                        // runs.
                        return null;
                    }

                    // Method 0 reads opening stock at startDate, which may be null; unlike the
                    // averaging path, it does not move the date to the book-keeping start.
                    List<RemainingStockEntity> openingStockList = new ArrayList<>();
                    if (Utils.isObjNotNull(startDate)) {
                        openingStockList = database.dashboardDao()
                                .getOpeningRemainingStock(startDate, valuationMethod, organisationId);
                    } else {
                        openingStockList = database.dashboardDao()
                                .getOpeningRemainingStock(startDate, valuationMethod, organisationId);
                    }
                    openingStockLive.postValue(openingStockList);

                    List<RemainingStockEntity> stockCurrentList = new ArrayList<>();
                    stockCurrentList = database.dashboardDao().getRemainingStockForCogs(startDate, endDate, valuationMethod, organisationId);
                    stockCurrentLive.postValue(stockCurrentList);

                    List<RemainingStockEntity> remainingStockList = new ArrayList<>();
                    remainingStockList = database.dashboardDao()
                            .getRemainingStockList(startDate, endDate, valuationMethod, organisationId);

                    // Same per-product subtraction and pruning as the averaging path, without any
                    // averaging step.
                    for (int i = 0; i < stockCurrentList.size(); i++) {
                        for (int j = 0; j < remainingStockList.size(); j++) {
                            if (stockCurrentList.get(i).getUniqueKeyProduct()
                                    .equals(remainingStockList.get(j).getUniqueKeyProduct())) {
                                remainingStockList.get(j)
                                        .setAmount(remainingStockList.get(j).getAmount()
                                                - stockCurrentList.get(i).getAmount());
                                remainingStockList.get(j).setRemainingQuantity(
                                        remainingStockList.get(j).getRemainingQuantity()
                                                - stockCurrentList.get(i).getRemainingQuantity());
                                break;
                            }
                        }
                    }

                    for (Iterator<RemainingStockEntity> it = remainingStockList.iterator(); it.hasNext();) {
                        RemainingStockEntity remainingStockEntity = it.next();
                        if (remainingStockEntity.getAmount() <= 0.0
                                && remainingStockEntity.getRemainingQuantity() <= 0.0) {
                            it.remove();
                        }
                    }

                    inventoryLive.postValue(remainingStockList);

                    List<RemainingStockEntity> closingStockList = new ArrayList<>();
                    if (Utils.isObjNotNull(startDate)) {
                        closingStockList = database.dashboardDao()
                                .getClosingRemainingStock(endDate, valuationMethod, organisationId);
                    } else {
                        closingStockList = database.dashboardDao()
                                .getClosingRemainingStock(endDate, valuationMethod, organisationId);
                    }
                    // Closing stock is read at endDate, which may be null for an open range.
                    closingStockLive.postValue(closingStockList);
                } else {
                    // Inventory off: cost of sales also serves as direct costs, so after a
                    // completed load directExpenses and costOfSales are summed from the same list.
                    directCostLive.postValue(costOfSalesList);
                }

            } catch (Exception e) {
                // Any failure is printed and reported to Crashlytics. Lists posted before it stay
                // posted, and because doInBackground still returns normally, onPostExecute sums
                // whatever is set.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Each total is refreshed only when its list is non-null. Otherwise it keeps the value
            // left by onPreExecute or by the previous load.
            if (Utils.isObjNotNull(incomeLive) && incomeLive.getValue() != null) {
                totalIncome = sumProfitLossAmounts(incomeLive.getValue());
            }
            if (Utils.isObjNotNull(otherIncomeLive) && otherIncomeLive.getValue() != null) {
                otherIncome = sumProfitLossAmounts(otherIncomeLive.getValue());
            }
            if (Utils.isObjNotNull(directIncomeLive) && directIncomeLive.getValue() != null) {
                directIncome = sumProfitLossAmounts(directIncomeLive.getValue());
            }
            if (Utils.isObjNotNull(costOfSalesLive) && costOfSalesLive.getValue() != null) {
                costOfSales = sumProfitLossAmounts(costOfSalesLive.getValue());
            }
            if (Utils.isObjNotNull(expensesLive) && expensesLive.getValue() != null) {
                expenses = sumProfitLossAmounts(expensesLive.getValue());
            }
            // Reads the plain field assigned in doInBackground, not a LiveData value.
            if (Utils.isObjNotNull(otherExpenseList)) {
                otherExpenses = sumProfitLossAmounts(otherExpenseList);
            }
            if (Utils.isObjNotNull(openingStockLive) && openingStockLive.getValue() != null) {
                openingStock = sumStockAmounts(openingStockLive.getValue());
            }
            if (Utils.isObjNotNull(closingStockLive) && closingStockLive.getValue() != null) {
                closingStock = sumStockAmounts(closingStockLive.getValue());
            }
            if (directCostLive.getValue() != null) {
                directExpenses = sumProfitLossAmounts(directCostLive.getValue());
            }
            // stockValue and stockValueTotal grow with += instead of being assigned, so they
            // depend on onPreExecute zeroing them. Without that, each load would add to the
            // previous sum.
            if (stockCurrentLive.getValue() != null) {
                for (RemainingStockEntity item : stockCurrentLive.getValue()) {
                    stockValue += item.getAmount();
                }
            }
            if (inventoryLive.getValue() != null) {
                for (RemainingStockEntity item : inventoryLive.getValue()) {
                    stockValueTotal += item.getAmount();
                }
            }

            // The summary listener is called before the totals listener, and both run on the main
            // thread.
            if (summaryListener != null) {
                summaryListener.onSummaryChanged(totalIncome, otherIncome, directIncome,
                        costOfSales, expenses, otherExpenses, openingStock, closingStock);
            }

            if (totalsListener != null) {
                totalsListener.onTotalsChanged(totalIncome, otherIncome, directIncome,
                        expenses, otherExpenses, stockValueTotal, directExpenses, stockValue);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread inside execute, before doInBackground. It zeroes nine
            // totals, including both accumulated stock sums, so no figure carries over from an
            // earlier load when its list is missing.
            super.onPreExecute();
            totalIncome = 0.0;
            otherIncome = 0.0;
            costOfSales = 0.0;
            expenses = 0.0;
            openingStock = 0.0;
            closingStock = 0.0;
            directExpenses = 0.0;
            stockValueTotal = 0.0;
            stockValue = 0.0;
        }
    }
}
