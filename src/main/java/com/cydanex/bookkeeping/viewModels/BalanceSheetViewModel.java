/*
 * Builds a balance sheet for the current organisation and exports it as a PDF table or an Excel
 * sheet. A date range posted through postFilterDateRange drives getBalanceSheetDataLiveData, which
 * stores the range ends in fields and loads per-account balances up to the end date. The caller
 * passes those balances to calculateAssetsAndLiabilities. That method sorts accounts by account
 * type into sections, works out current and opening profit and loss, and posts two lists: one for
 * assets and one for liabilities. Profit and loss use either average or FIFO stock valuation when
 * inventory is on, or plain ledger sums when it is off. createBalanceSheetTableFinal and
 * exportBalanceSheetData then render those two lists.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.InventoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import java.awt.Color;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.BalanceSheetModel;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.models.ProductAverageModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.ProfitLossFifoUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.excel.ExcelWriteAndReadHelper;
import com.cydanex.bookkeeping.utilities.pdf.ColorUtils;
import com.cydanex.bookkeeping.utilities.pdf.PdfTableGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * Shared state links the steps, so call order matters. The date fields are written by the
 * switchMap lambda and read later on a worker thread by calculateAssetsAndLiabilities. The feature
 * map set by enableDisableFeature decides which sections are always shown. crTotal and drTotal are
 * reset by the PDF builder and filled while the table body is built.
 */
public class BalanceSheetViewModel extends AndroidViewModel {
    private final Application application;
    private final AccountingAppDatabase database;
    /**
     * Receives the asset sections built by calculateAssetsAndLiabilities through postValue from
     * its worker thread; each post replaces the whole list.
     */
    private final MutableLiveData<List<BalanceSheetModel>> assetsDetailLiveData = new MutableLiveData<>();
    /**
     * Liabilities counterpart of assetsDetailLiveData, posted in the same run just after the
     * assets.
     */
    private final MutableLiveData<List<BalanceSheetModel>> liabilitiesDetailLiveData = new MutableLiveData<>();
    /**
     * Source of getBalanceSheetDataLiveData's switchMap; each new range posted here reruns the
     * balance query.
     */
    private final MutableLiveData<DateRange> filterDateRange = new MutableLiveData<>();

    /**
     * Feature switches keyed by id; stays null until enableDisableFeature runs, and
     * getEnableDisableHashMap hides that null behind an empty map.
     */
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    /**
     * Read once in the constructor and used by the balance query and by addCOGSAverage.
     * calculateAssetsAndLiabilities reads the preference again for its own work.
     */
    private long orgId = 0;
    /**
     * Period start used for all ledger and stock queries; taken from the posted range, or from
     * allTimeFromDate when the range start is null.
     */
    private Date fromDateValue;
    /**
     * Period end; taken from the posted range, or from allTimeToDate when the range end is null.
     */
    private Date toDateValue;
    private Date allTimeFromDate;
    private Date allTimeToDate;
    /**
     * Liabilities total for the PDF footer; reset in createBalanceSheetTableFinal and summed in
     * getTableBody.
     */
    private double crTotal = 0.0;
    /**
     * Assets total for the PDF footer; follows the same reset-then-sum cycle as crTotal.
     */
    private double drTotal = 0.0;
    /**
     * Orders DateRanges by start instant, earliest first, comparing full millisecond timestamps;
     * equal starts compare as 0.
     */
    private final Comparator<? super DateRange> sortByYear = (o1, o2) -> {
        long o1long = o1.getStart().getTime();
        long o2long = o2.getStart().getTime();
        return o1long < o2long ? -1 : (o1long == o2long ? 0 : 1);
    };

    public BalanceSheetViewModel(Application application) {
        super(application);
        this.application = application;
        // The database handle comes from the shared getInstance accessor, and every DAO call in
        // this class goes through it.
        database = AccountingAppDatabase.getInstance(application);
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Each call builds a new switchMap chain, so callers should keep and observe one instance. The
     * lambda also writes the date fields as a side effect, and the later balance sheet calculation
     * depends on that.
     */
    public LiveData<List<AccountListModel>> getBalanceSheetDataLiveData() {
        return Transformations.switchMap(filterDateRange, dateRange -> {
            // Both ends are stored before the null fallbacks below, so the log line shows the raw
            // posted values.
            toDateValue = dateRange.getEnd();
            fromDateValue = dateRange.getStart();
            Utils.printLogVerbose("COGS_", DateUtil.getDateString(fromDateValue) + "===" + DateUtil.getDateString(toDateValue));
            // A null end means an open range. It falls back to the all-time bounds, which must be
            // set beforehand through setAllTimeStartDate and setAllTimeEndDate, or the field stays
            // null.
            if (toDateValue == null)
                toDateValue = allTimeToDate;
            if (fromDateValue == null)
                fromDateValue = allTimeFromDate;
            // Balances are cumulative up to the end date only; the start date is not part of this
            // query and is used later for the profit and loss split.
            return database.accountsDao().getAllAccountListWithClosingAndAmountBalanceLiveData(orgId, DateUtil.convertDateToString(toDateValue));
        });
    }

    /**
     * Adds one child row labelled with the period dates. Unlike the opening row, it is added even
     * when the result is zero. Example: income 1000, COGS 400, expense 250 gives 350.
     */
    private void addCurrentPLChildList(double totalIncome, double totalCOGS, double tatalExpense, List<NameAmountModel> currentPLChildList, DeviceSettingEntity deviceSettingEntity, boolean isFifo) {
        String profitText = application.getString(R.string.profitAndLoss) + " (" + Utils.getDateText(deviceSettingEntity, fromDateValue) + " - " + Utils.getDateText(deviceSettingEntity, toDateValue) + ")";
        NameAmountModel nameAmountModelPL = new NameAmountModel();
        nameAmountModelPL.setName(profitText);
        // Profit is income minus the sum of COGS and expense, so a loss shows as a negative
        // amount.
        nameAmountModelPL.setAmount(totalIncome - (totalCOGS + tatalExpense));
        currentPLChildList.add(nameAmountModelPL);
    }

    /**
     * Adds the opening profit and loss row only when the amount is not exactly zero. Example:
     * income 800, COGS 300, expenses 600 gives -100, which is added as a negative row.
     */
    private void addOpeningChildList(double income, double cogs, double expenses, List<NameAmountModel> openingPLChildList, boolean isFifo) {
        double amount = income - (cogs + expenses);
        if (amount != 0) {
            NameAmountModel nameAmountModel = new NameAmountModel();
            nameAmountModel.setName(application.getString(R.string.opening_profit_and_loss));
            nameAmountModel.setAmount(amount);
            openingPLChildList.add(nameAmountModel);
        }
    }

    /**
     * Wraps an account name and an already computed signed amount into a child row for one
     * section.
     */
    private NameAmountModel addChildItem(AccountListModel accountModelTest, double amountNew) {
        NameAmountModel nameAmountModel = new NameAmountModel();
        nameAmountModel.setName(accountModelTest.getNameOfAccount());
        nameAmountModel.setAmount(amountNew);
        return nameAmountModel;
    }

    // type 2 = credit, otherwise debit
    private double getProfitLossOpeningCalculation(AccountListModel accountModelnew, int type) {
        // Looks only at the opening balance and ignores period movements. The opening side goes to
        // credit when its type is 2 and to debit otherwise. Example: opening 500 on the credit
        // side gives 500 for type 2 and -500 for any other type.
        double crAmount = 0;
        double drAmount = 0;
        if (accountModelnew.getOpeningCrDrType() == 2) {
            crAmount += accountModelnew.getOpeningBalance();
        } else {
            drAmount += accountModelnew.getOpeningBalance();
        }
        if (type == 2)
            return crAmount - drAmount;
        else
            return drAmount - crAmount;
    }

    /**
     * Looks only at the period credit and debit amounts and ignores the opening balance, using the
     * same type-2-means-credit sign rule.
     */
    private double getProfitLossCalculation(AccountListModel accountModelnew, int type) {
        double crAmount = accountModelnew.getCreditAmount();
        double drAmount = accountModelnew.getDebitAmount();
        if (type == 2)
            return crAmount - drAmount;
        else
            return drAmount - crAmount;
    }

    /**
     * Exposes the mutable holder itself, so observers see each list posted by
     * calculateAssetsAndLiabilities.
     */
    public MutableLiveData<List<BalanceSheetModel>> getAssetDetailListLiveData() {
        return assetsDetailLiveData;
    }

    public MutableLiveData<List<BalanceSheetModel>> getLiabilitiesDetailListLiveData() {
        return liabilitiesDetailLiveData;
    }

    /**
     * Values closing stock per inventory product by walking back through stock-in entries. With a
     * non-empty date it uses entries up to that date; otherwise it uses all entries. Each
     * product's value is also added as a child row when a list is given. Both loop branches
     * compute the same thing; only the source lists differ.
     */
    private double getClosingStockAmountValueFIFO(long orgId, String toDate, List<NameAmountModel> currentStockChildList) {
        // The product list is not filtered by date, so products with no entries still get a row
        // valued at zero.
        List<ProductEntity> productList = database.productDao().getInventoryProductList();
        List<InventoryEntity> inventoryList = new ArrayList<>();
        List<ReconciliationEntity> reconcilelist = new ArrayList<>();
        double totalClosingStockAmount = 0;
        if (Utils.isStringNotNull(toDate)) {
            inventoryList = database.inventoryDao().getInventoryByBetweenDate(orgId, toDate);
            reconcilelist = database.reconciliationDao().getAllReconcileListBetweenDate(orgId, toDate);
        } else {
            inventoryList = database.inventoryDao().getAllInventory(orgId);
            reconcilelist = database.reconciliationDao().getAllReconcileList(orgId);
        }
        for (int i = 0; i < productList.size(); i++) {
            if (Utils.isStringNotNull(toDate)) {
                double closingStockAmount = getAllClosingStockAmount(productList.get(i), inventoryList, reconcilelist);
                totalClosingStockAmount = totalClosingStockAmount + closingStockAmount;
                NameAmountModel nameAmountModel = new NameAmountModel();
                nameAmountModel.setName(productList.get(i).getProductName());
                nameAmountModel.setAmount(closingStockAmount);
                if (currentStockChildList != null)
                    currentStockChildList.add(nameAmountModel);
            } else {
                double remainingStockAmount = getAllClosingStockAmount(productList.get(i), inventoryList, reconcilelist);
                totalClosingStockAmount = totalClosingStockAmount + remainingStockAmount;
                NameAmountModel nameAmountModel = new NameAmountModel();
                nameAmountModel.setName(productList.get(i).getProductName());
                nameAmountModel.setAmount(remainingStockAmount);
                if (currentStockChildList != null)
                    currentStockChildList.add(nameAmountModel);
            }
        }
        return totalClosingStockAmount;
    }

    /**
     * Takes the remaining stock rows from ProfitLossFifoUtils up to toDate. It adds each as a
     * child row when a list is given, and returns the sum of their amounts, added without
     * rounding.
     */
    private double getClosingStockAmountValueFIFONew(String toDate, List<NameAmountModel> currentStockChildList) {
        double totalClosingStockAmount = 0;
        // The false flag is passed straight through to getOpeningClosingStockNEW.
        List<RemainingStockEntity> remainingProductsList = new ProfitLossFifoUtils(application).getOpeningClosingStockNEW(toDate, false);
        for (int i = 0; i < remainingProductsList.size(); i++) {
            NameAmountModel nameAmountModel = new NameAmountModel();
            nameAmountModel.setName(remainingProductsList.get(i).getProductName());
            nameAmountModel.setAmount(remainingProductsList.get(i).getAmount());
            if (currentStockChildList != null)
                currentStockChildList.add(nameAmountModel);
            totalClosingStockAmount = totalClosingStockAmount + remainingProductsList.get(i).getAmount();
        }
        return totalClosingStockAmount;
    }

    /**
     * Adds the period's ledger-based purchase totals for the product grouping with flag true to
     * the FIFO COGS that ProfitLossFifoUtils computes for the same range.
     */
    private double getPurchaseCogsTotalAmountFIFO(long orgId, String fromDate, String toDate) {
        double previous_cogs = calculateTotalNew(database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(orgId, fromDate, toDate, true));
        double current_cogs = addCOGSFifoNEW(fromDate, toDate);
        Utils.printLogVerbose("calculate_total_unmanaged", String.valueOf(previous_cogs));
        Utils.printLogVerbose("calculate_total_managed", String.valueOf(current_cogs));
        return previous_cogs + current_cogs;
    }

    /**
     * Computes COGS for a range as net purchases in the range minus the change in closing stock.
     * Both figures are cumulative values at the end date minus the same values at the day before
     * the start date. Example: purchases 300 to the end and 100 before, closing stock 60 and 40,
     * gives 200 - 20 = 180.
     */
    private double addCOGSFifo(String startDate, String endDate) {
        long organisationId = PreferenceUtils.readFromPreferences
                (application, "organisation_id", 0L);
        List<InventoryEntity> inventoryListPre = new ArrayList<>();
        List<InventoryEntity> inventoryList = new ArrayList<>();
        List<ReconciliationEntity> reconcilelistPre = new ArrayList<>();
        List<ReconciliationEntity> reconcilelist = new ArrayList<>();
        double totalOfProductOfPur = 0;
        double totalOfProductOfClosing = 0;
        List<ProductEntity> productList = database.productDao().getInventoryProductList();
        // With both dates set, the range is bounded by cumulative snapshots; if either date is
        // missing, the whole history is used and no earlier snapshot is taken away.
        if (Utils.isStringNotNull(startDate) && Utils.isStringNotNull(endDate)) {
            inventoryList = database.inventoryDao().getInventoryByBetweenDate(organisationId, endDate);
            reconcilelist = database.reconciliationDao().
                    getAllReconcileListBetweenDate(organisationId, endDate);
            // The earlier snapshot ends the day before the start date, so entries on the start
            // date itself count in the range.
            String previousDate = DateUtil.getDateDayBefore(startDate);
            inventoryListPre = database.inventoryDao().getInventoryByBetweenDate(organisationId, previousDate);
            reconcilelistPre = database.reconciliationDao().getAllReconcileListBetweenDate(organisationId, previousDate);
        } else {
            inventoryList = database.inventoryDao().getAllInventory(organisationId);
            reconcilelist = database.reconciliationDao().getAllReconcileList(organisationId);
        }
        for (int i = 0; i < productList.size(); i++) {
            if (Utils.isStringNotNull(startDate) && Utils.isStringNotNull(endDate)) {
                double previous_total_of_product_pur = getAllPurchaseCalculationByProduct(inventoryListPre, productList.get(i).getUniqueKeyProduct());
                double previous_total_of_product_closing = getAllClosingStockAmount(productList.get(i), inventoryListPre, reconcilelistPre);
                double total_of_product_pur = getAllPurchaseCalculationByProduct(inventoryList, productList.get(i).getUniqueKeyProduct());
                double total_of_product_closing = getAllClosingStockAmount(productList.get(i), inventoryList, reconcilelist);
                totalOfProductOfPur = totalOfProductOfPur + (total_of_product_pur - previous_total_of_product_pur);
                totalOfProductOfClosing = totalOfProductOfClosing + (total_of_product_closing - previous_total_of_product_closing);
            } else {
                double total_of_product_closing = getAllClosingStockAmount(productList.get(i), inventoryList, reconcilelist);
                double total_of_product_pur = getAllPurchaseCalculationByProduct(inventoryList, productList.get(i).getUniqueKeyProduct());
                totalOfProductOfPur = totalOfProductOfPur + total_of_product_pur;
                totalOfProductOfClosing = totalOfProductOfClosing + total_of_product_closing;
            }
        }

        // Net purchases minus closing stock: the cost of what left stock in the range.
        return totalOfProductOfPur - totalOfProductOfClosing;
    }

    /**
     * Totals the transaction amounts of the COGS rows that ProfitLossFifoUtils returns for the
     * range, rounding after every addition through Utils.roundOffByType with type 11.
     */
    private double addCOGSFifoNEW(String startDate, String endDate) {
        double totalCOGS = 0;
        List<LedgerDetailsModel> cogsListWithTotal = new ProfitLossFifoUtils(application).getCogsCalculation(startDate, endDate);
        for (int i = 0; i < cogsListWithTotal.size(); i++) {
            totalCOGS = Utils.roundOffByType(totalCOGS + (cogsListWithTotal.get(i).getTransactionAmount()), 11);
            Utils.printLogVerbose("COGS_FIFO", "**COGS_FIFO2**" + cogsListWithTotal.get(i).getTransactionAmount());
        }
        return Utils.roundOffByType(totalCOGS, 11);
    }

    /**
     * Values one product's closing stock. The quantity comes from getCalculatedStock over that
     * product's entries. It is then priced against the product's type 1 entries, walking from the
     * end of the list toward the start, so the last list element counts as the latest.
     */
    private double getAllClosingStockAmount(ProductEntity productEntity, List<InventoryEntity> inventoryListPre, List<ReconciliationEntity> reconcilelistPre) {
        List<InventoryEntity> listByProductKey = new ArrayList<>();
        List<ReconciliationEntity> reconcileByProductKey = new ArrayList<>();
        double closingStockQty = 0;
        for (int i = 0; i < inventoryListPre.size(); i++) {
            if (inventoryListPre.get(i).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct())) {
                listByProductKey.add(inventoryListPre.get(i));
            }
        }
        for (int i = 0; i < reconcilelistPre.size(); i++) {
            if (reconcilelistPre.get(i).getUniqueKeyProductEntity().equals(productEntity.getUniqueKeyProduct())) {
                reconcileByProductKey.add(reconcilelistPre.get(i));
            }
        }
        // Quantity comes from the latest reconciliation plus later movements, or from all
        // movements if there is none; see getCalculatedStock.
        closingStockQty = getCalculatedStock(reconcileByProductKey, listByProductKey);
        // The walk starts from the last element, so results depend on the order in which the DAO
        // returns the lists.
        int i = listByProductKey.size() - 1;
        double totalClosingStockAmount = 0;
        // value the remaining stock from the latest purchases backwards
        while (i >= 0) {
            // Only type 1 entries, which add quantity in getCalculatedStock, carry a rate for
            // valuation; all others are stepped over.
            if (listByProductKey.get(i).getType() == 1) {
                // Example: closing 15, last entry 10 at rate 5 takes 10 for 50, leaving 5. The
                // next earlier entry, 8 at rate 4, takes the remaining 5 for 20. The total is 70.
                if (closingStockQty >= listByProductKey.get(i).getQuantity()) {
                    closingStockQty = closingStockQty - listByProductKey.get(i).getQuantity();
                    totalClosingStockAmount = totalClosingStockAmount + Utils.roundOffByType(listByProductKey.get(i).getQuantity() * listByProductKey.get(i).getRate(), 11);
                } else {
                    // A partial entry uses whatever quantity is left. A negative closing quantity
                    // lands here at once and gives a negative amount at the latest rate. A zero
                    // quantity adds nothing and stops the walk.
                    totalClosingStockAmount = totalClosingStockAmount + Utils.roundOffByType(closingStockQty * listByProductKey.get(i).getRate(), 11);
                    closingStockQty = 0;
                }
                // Stops as soon as the quantity is used up. If the stock-in entries run out first,
                // the leftover quantity gets no value.
                if (closingStockQty == 0)
                    break;
            }
            i--;
        }
        return Utils.roundOffByType(totalClosingStockAmount, 11);
    }

    /**
     * Returns a quantity, not an amount. Type 1 entries add to it and every other type takes away.
     */
    private double getCalculatedStock(List<ReconciliationEntity> reconcileList, List<InventoryEntity> inventoryList) {
        double closingStockQty = 0;
        // The last list element is taken as the latest reconciliation, and its physical count
        // replaces all movement before it.
        if (!reconcileList.isEmpty()) {
            ReconciliationEntity reconciliationEntity = reconcileList.get(reconcileList.size() - 1);
            closingStockQty = closingStockQty + reconciliationEntity.getPhysicalStock();
            for (int k = 0; k < inventoryList.size(); k++) {
                // Only entries created strictly after the reconciliation are applied. Example:
                // count 20, then +5 in and -3 out, gives 22.
                if (reconciliationEntity.getCreatedDate().before(inventoryList.get(k).getCreatedDate())) {
                    if (inventoryList.get(k).getType() == 1) {
                        closingStockQty = closingStockQty + inventoryList.get(k).getQuantity();
                    } else {
                        closingStockQty = closingStockQty - inventoryList.get(k).getQuantity();
                    }
                }
            }
        } else {
            // Without a reconciliation, the quantity is the net of all movements. Example: +10,
            // +4, -6 gives 8.
            for (int k = 0; k < inventoryList.size(); k++) {
                if (inventoryList.get(k).getType() == 1) {
                    closingStockQty = closingStockQty + inventoryList.get(k).getQuantity();
                } else {
                    closingStockQty = closingStockQty - inventoryList.get(k).getQuantity();
                }
            }
        }
        return closingStockQty;
    }

    /**
     * Net purchase cost of one product. Non-returned type 1 entries add quantity × rate, and
     * returned entries of other types take it away. Example: buy 10 at 5 (+50), return 2 at 5
     * (-10) gives 40.
     */
    private double getAllPurchaseCalculationByProduct(List<InventoryEntity> listPre, String uniqueKeyProduct) {
        double totalPurchasePrice = 0;
        for (int j = 0; j < listPre.size(); j++) {
            if (listPre.get(j).getUniqueKeyProduct().equals(uniqueKeyProduct)) {
                // Returned type 1 entries and non-returned entries of other types leave the total
                // unchanged.
                if (listPre.get(j).getType() == 1) {
                    if (!listPre.get(j).isProductReturned()) {
                        totalPurchasePrice = totalPurchasePrice + Utils.roundOffByType(listPre.get(j).getQuantity() * listPre.get(j).getRate(), 11);
                    }
                } else {
                    if (listPre.get(j).isProductReturned()) {
                        totalPurchasePrice = totalPurchasePrice - Utils.roundOffByType(listPre.get(j).getQuantity() * listPre.get(j).getRate(), 11);
                    }
                }
            }
        }
        return Utils.roundOffByType(totalPurchasePrice, 11);
    }

    /**
     * Same net purchase rule as getAllPurchaseCalculationByProduct, applied to the combined
     * inventory and reconciliation rows that the average valuation path uses.
     */
    private double getAllPurchaseCalculationByProductKey(List<InventoryAndReconcileEntity> listPre, String uniqueKeyProduct) {
        double totalPurchasePrice = 0;
        for (int j = 0; j < listPre.size(); j++) {
            if (listPre.get(j).getUniqueKeyProduct().equals(uniqueKeyProduct)) {
                if (listPre.get(j).getType() == 1) {
                    if (!listPre.get(j).isProductReturned()) {
                        totalPurchasePrice = totalPurchasePrice + Utils.roundOffByType(listPre.get(j).getQuantity() * listPre.get(j).getRate(), 11);
                    }
                } else {
                    if (listPre.get(j).isProductReturned()) {
                        totalPurchasePrice = totalPurchasePrice - Utils.roundOffByType(listPre.get(j).getQuantity() * listPre.get(j).getRate(), 11);
                    }
                }
            }
        }
        return Utils.roundOffByType(totalPurchasePrice, 11);
    }

    /**
     * Plain sum of the amount field; an empty list gives 0.
     */
    private double calculateTotalNew(List<ProfitAndLossEntityNew> list) {
        double amount = 0;
        for (ProfitAndLossEntityNew entity : list) {
            amount = amount + entity.getAmount();
        }
        return amount;
    }

    /**
     * Full balance: opening balance on its side plus period credit and debit. Type 2 returns
     * credit minus debit, and any other type returns debit minus credit. Example: opening debit
     * 100, debit 50, credit 30, type 1, gives 120.
     */
    private double getAssetCalculationValue(AccountListModel accountModelTest, int type) {
        double crAmount = 0;
        double drAmount = 0;
        if (accountModelTest.getOpeningCrDrType() == 2) {
            crAmount += accountModelTest.getOpeningBalance();
        } else {
            drAmount += accountModelTest.getOpeningBalance();
        }
        crAmount = crAmount + accountModelTest.getCreditAmount();
        drAmount = drAmount + accountModelTest.getDebitAmount();
        if (type == 2)
            return crAmount - drAmount;
        else
            return drAmount - crAmount;
    }

    /**
     * Computes the same full balance as getAssetCalculationValue, then flips the sign, so type 2
     * gives debit minus credit and type 1 gives credit minus debit. Example: credit 500, debit
     * 200: type 2 gives -300 and type 1 gives 300.
     */
    private double getCreditDebitDiffTotalClient(AccountListModel accountModelTest, int type) {
        double crAmount = 0;
        double drAmount = 0;
        double differenceClient = 0;
        if (accountModelTest.getOpeningCrDrType() == 2) {
            crAmount += accountModelTest.getOpeningBalance();
        } else {
            drAmount += accountModelTest.getOpeningBalance();
        }
        crAmount = crAmount + accountModelTest.getCreditAmount();
        drAmount = drAmount + accountModelTest.getDebitAmount();
        if (type == 2)
            differenceClient = crAmount - drAmount;
        else
            differenceClient = drAmount - crAmount;
        // Negating here means a positive result always comes from the side opposite to the type
        // asked for.
        if (differenceClient > 0)
            return Math.abs(differenceClient) * -1;
        else
            return Math.abs(differenceClient);
    }

    /**
     * Compares all opening credits with all opening debits, with opening stock value added to
     * debits, and returns debit minus credit. Example: credit 1000, debit 700, stock 100 gives
     * -200.
     */
    private double getDifferenceInOpeningBalance(List<AccountListModel> accountListModelList, DeviceSettingEntity deviceSettingEntity, Date openingDateTime) {
        double crAmountOpening = 0;
        double drAmountOpening = 0;
        for (int i = 0; i < accountListModelList.size(); i++) {
            if (accountListModelList.get(i).getOpeningCrDrType() == 2) {
                crAmountOpening += accountListModelList.get(i).getOpeningBalance();
            } else {
                drAmountOpening += accountListModelList.get(i).getOpeningBalance();
            }
        }
        // Opening stock counts only when inventory is on, at the product's opening quantity ×
        // opening rate.
        if (deviceSettingEntity.isInventoryEnable()) {
            List<ProductEntity> productList = database.productDao().getInventoryProductList();
            double totalOpening = 0;
            for (int i = 0; i < productList.size(); i++) {
                // Products created on or before the given date are included;
                // calculateAssetsAndLiabilities passes the period end here.
                if (productList.get(i).getCreatedDate().before(openingDateTime) || productList.get(i).getCreatedDate().equals(openingDateTime)) {
                    double openingStockTotalAmount = Utils.roundOffByType(productList.get(i).getOpeningStockQty() * productList.get(i).getOpeningStockRate(), 11);
                    totalOpening = totalOpening + openingStockTotalAmount;
                }
            }
            drAmountOpening = drAmountOpening + totalOpening;
        }
        double difference = crAmountOpening - drAmountOpening;
        if (difference > 0)
            return Math.abs(difference) * -1;
        else
            return Math.abs(difference);
    }

    /**
     * Runs on a new background thread, so the caller returns at once and results arrive through
     * the two LiveData holders. It needs fromDateValue and toDateValue already set by the
     * switchMap in getBalanceSheetDataLiveData. The deviceSettingEntity parameter is not read; the
     * thread loads the setting from the database again.
     */
    public void calculateAssetsAndLiabilities(List<AccountListModel> allAccountBalanceList, DeviceSettingEntity deviceSettingEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Utils.printLogVerboseLargeString("accountListDataAvailable1", new Gson().toJson(allAccountBalanceList));
                // Read again from preferences, separately from the orgId field set in the
                // constructor.
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // If this comes back null, the whole calculation is skipped and nothing is posted,
                // so observers keep their previous lists.
                DeviceSettingEntity deviceSetting = Utils.getDeviceSetting(database.appSettingDao().getDeviceSettingEntity(organisationId));
                double differenceOpenBal = 0;
                // Type 2 tax accounts split by the purchase flag: flag true accounts show as tax
                // input assets, and flag false accounts count as opening cost of goods in case 8
                // below.
                List<AccountsEntity> purchaseTaxCreditCreditList = database.accountsDao().getTaxPurchaseTrueFalseList(organisationId, 2, true);
                List<AccountsEntity> taxTrueFalsePurCrDrList = database.accountsDao().getTaxPurchaseTrueFalseList(organisationId, 2, false);
                List<AccountsEntity> saleTaxAccountsList = database.accountsDao().getSaleTaxAccountList(organisationId);

                double totalReceivable = 0;
                double totalCashAccount = 0;
                double totalbankAccount = 0;
                double totalCurrentProfitLoss = 0;
                double totalOpeningProfitLoss = 0;
                double totalPayble = 0;
                double totalSaleTax = 0;
                double totalFixedAsset = 0;
                double totalCurrentAssets = 0;
                double totalLoanAndliablity = 0;
                double totalOwnerEquity = 0;
                double totalDepositAccount = 0;
                double totalTaxInput = 0;
                double openingTaxOnPurchase = 0;
                double openingExpenseDiscount = 0;
                double openingIncomeDiscount = 0;
                double openingCogs = 0;
                double closingStockValue = 0;
                List<NameAmountModel> receivableChildList = new ArrayList<>();
                List<NameAmountModel> cashAccountChildList = new ArrayList<>();
                List<NameAmountModel> bankAccountChildList = new ArrayList<>();
                List<NameAmountModel> depositChildList = new ArrayList<>();
                List<NameAmountModel> taxInputChildList = new ArrayList<>();
                List<NameAmountModel> currentStockChildList = new ArrayList<>();
                List<NameAmountModel> paybleChildList = new ArrayList<>();
                List<NameAmountModel> currentPLChildList = new ArrayList<>();
                List<NameAmountModel> openingPLChildList = new ArrayList<>();
                List<NameAmountModel> saleTaxChildList = new ArrayList<>();
                List<NameAmountModel> fixedAssetChildList = new ArrayList<>();
                List<NameAmountModel> currentAssetChildList = new ArrayList<>();
                List<NameAmountModel> loansAndLiablityChildList = new ArrayList<>();

                List<String> profitLossCogsExpenseUniqueKeyList = new ArrayList<>();
                List<String> profitLossExpenseUniqueKeyList = new ArrayList<>();
                List<String> incomeUniqueKeyList = new ArrayList<>();

                List<NameAmountModel> ownerequityChildList = new ArrayList<>();
                // All sections below are built only inside this check.
                if (deviceSetting != null) {
                    // The period end is used as the cutoff for which products' opening stock
                    // counts in the difference.
                    differenceOpenBal = getDifferenceInOpeningBalance(allAccountBalanceList, deviceSetting, toDateValue);
                    // One pass over the balance rows sorts each account by type. Income, cost and
                    // expense types collect only keys and opening amounts; the other types build
                    // section rows straight away. Types not listed here are skipped.
                    for (int i = 0; i < allAccountBalanceList.size(); i++) {
                        AccountListModel accountModel = allAccountBalanceList.get(i);
                        switch (accountModel.getAccountType()) {
                            // Types 1 and 6 count as income: the key list feeds the ledger sums
                            // later, and only the opening balance is taken here, as credit minus
                            // debit.
                            case 1:
                            case 6:
                                incomeUniqueKeyList.add(accountModel.getUniqueKeyOfAccount());
                                double openingIncome = getProfitLossOpeningCalculation(accountModel, 2);
                                openingIncomeDiscount = openingIncomeDiscount + openingIncome;
                                openingIncomeDiscount = Utils.roundOffByType(openingIncomeDiscount, 11);
                                break;

                            // Type 3 counts as cost of goods: its opening balance is taken as
                            // debit minus credit, and its key joins the list used in the
                            // ledger-only path.
                            case 3:
                                profitLossCogsExpenseUniqueKeyList.add(accountModel.getUniqueKeyOfAccount());
                                double openingExpenseCogs = getProfitLossOpeningCalculation(accountModel, 1);
                                openingCogs = openingCogs + openingExpenseCogs;
                                break;
                            // Types 5 and 9 count as expenses; their opening balance is taken as
                            // debit minus credit. Their key list is used only when inventory is
                            // off.
                            case 5:
                            case 9:
                                profitLossExpenseUniqueKeyList.add(accountModel.getUniqueKeyOfAccount());
                                double openingExpense = getProfitLossOpeningCalculation(accountModel, 1);
                                openingExpenseDiscount = openingExpenseDiscount + openingExpense;
                                break;
                            // Types 12 and 13 can go to either side. A net debit balance is shown
                            // as receivable, and a net credit balance is shown as payable.
                            // Example: debit 200, credit 500 gives a receivable of -300, which is
                            // skipped, and a payable of 300, which is added.
                            case 12:
                            case 13:
                                // With type 2, getCreditDebitDiffTotalClient returns debit minus
                                // credit, so a positive value means the account is owed.
                                double creditBalanceAmount = getCreditDebitDiffTotalClient(accountModel, 2);
                                if (creditBalanceAmount > 0) {
                                    NameAmountModel nameAmountModel = addChildItem(accountModel, creditBalanceAmount);
                                    receivableChildList.add(nameAmountModel);
                                    totalReceivable = Utils.roundOffByType(totalReceivable + creditBalanceAmount, 11);
                                }
                                // With type 1 it returns credit minus debit, so at most one of the
                                // two branches can add a row, and none does when the balance is
                                // zero.
                                double drbalanceAmount = getCreditDebitDiffTotalClient(accountModel, 1);
                                if (drbalanceAmount > 0) {
                                    NameAmountModel nameAmountModel = addChildItem(accountModel, drbalanceAmount);
                                    paybleChildList.add(nameAmountModel);
                                    totalPayble = Utils.roundOffByType(totalPayble + drbalanceAmount, 11);
                                }
                                break;
                            // Type 7 balances are taken as debit minus credit. Rows are skipped
                            // when zero, but the total still adds every amount, including negative
                            // ones.
                            case 7:
                                double cashAccountAmount = getAssetCalculationValue(accountModel, 1);
                                if (cashAccountAmount != 0)
                                    cashAccountChildList.add(addChildItem(accountModel, cashAccountAmount));
                                totalCashAccount = Utils.roundOffByType(totalCashAccount + cashAccountAmount, 11);
                                break;
                            // Type 11 follows the cash rule. Its rows come first when cash and
                            // bank are merged into a single section below.
                            case 11:

                                double bankAccountAmount = getAssetCalculationValue(accountModel, 1);
                                if (bankAccountAmount != 0)
                                    bankAccountChildList.add(addChildItem(accountModel, bankAccountAmount));
                                totalbankAccount = Utils.roundOffByType(totalbankAccount + bankAccountAmount, 11);
                                break;
                            case 16:

                                double fixedAssetAmount = getAssetCalculationValue(accountModel, 1);
                                if (fixedAssetAmount != 0)
                                    fixedAssetChildList.add(addChildItem(accountModel, fixedAssetAmount));
                                totalFixedAsset = Utils.roundOffByType(totalFixedAsset + fixedAssetAmount, 11);
                                break;
                            case 18:
                                double depositAmount = getAssetCalculationValue(accountModel, 1);
                                if (depositAmount != 0)
                                    depositChildList.add(addChildItem(accountModel, depositAmount));
                                totalDepositAccount = Utils.roundOffByType(totalDepositAccount + depositAmount, 11);
                                break;
                            // Type 17 is measured as credit minus debit because it sits on the
                            // liabilities side.
                            case 17:
                                double loanAndLiablityAmount = getAssetCalculationValue(accountModel, 2);
                                if (loanAndLiablityAmount != 0)
                                    loansAndLiablityChildList.add(addChildItem(accountModel, loanAndLiablityAmount));
                                totalLoanAndliablity = Utils.roundOffByType(loanAndLiablityAmount + totalLoanAndliablity, 11);
                                break;
                            case 19:
                                double currentAssetAmount = getAssetCalculationValue(accountModel, 1);
                                if (currentAssetAmount != 0)
                                    currentAssetChildList.add(addChildItem(accountModel, currentAssetAmount));
                                totalCurrentAssets = Utils.roundOffByType(totalCurrentAssets + currentAssetAmount, 11);
                                break;
                            // Type 15 also uses credit minus debit and goes to the liabilities
                            // side under owner equity.
                            case 15:
                                double ownerEquityAmount = getAssetCalculationValue(accountModel, 2);
                                if (ownerEquityAmount != 0)
                                    ownerequityChildList.add(addChildItem(accountModel, ownerEquityAmount));
                                totalOwnerEquity = Utils.roundOffByType(ownerEquityAmount + totalOwnerEquity, 11);
                                break;
                            // A type 8 account is checked against all three tax lists, so one
                            // account can add to more than one figure. Sale tax uses credit minus
                            // debit, and tax input uses debit minus credit. These totals are
                            // summed without the per-step rounding used for other sections.
                            case 8:
                                for (int s = 0; s < saleTaxAccountsList.size(); s++) {
                                    if (accountModel.getUniqueKeyOfAccount().equals(saleTaxAccountsList.get(s).getUniqueKeyOfAccount())) {
                                        double saleTaxAmount = getCreditDebitDiffTotalClient(accountModel, 1);
                                        if (saleTaxAmount != 0) {
                                            saleTaxChildList.add(addChildItem(accountModel, saleTaxAmount));
                                        }
                                        totalSaleTax = totalSaleTax + saleTaxAmount;
                                    }
                                }
                                for (int s = 0; s < purchaseTaxCreditCreditList.size(); s++) {
                                    if (accountModel.getUniqueKeyOfAccount().equals(purchaseTaxCreditCreditList.get(s).getUniqueKeyOfAccount())) {
                                        double purchaseTaxAmount = getAssetCalculationValue(accountModel, 1);
                                        if (purchaseTaxAmount != 0) {
                                            taxInputChildList.add(addChildItem(accountModel, purchaseTaxAmount));
                                        }
                                        totalTaxInput = totalTaxInput + purchaseTaxAmount;
                                    }

                                }
                                // These accounts do not appear in any section; their opening debit
                                // balance is added to the opening cost of goods, and their keys
                                // join the cost of goods key list.
                                for (int s = 0; s < taxTrueFalsePurCrDrList.size(); s++) {
                                    if (accountModel.getUniqueKeyOfAccount().equals(taxTrueFalsePurCrDrList.get(s).getUniqueKeyOfAccount())) {
                                        double openingCogTotal = getProfitLossOpeningCalculation(accountModel, 1);
                                        openingTaxOnPurchase = openingTaxOnPurchase + openingCogTotal;
                                        profitLossCogsExpenseUniqueKeyList.add(accountModel.getUniqueKeyOfAccount());
                                    }
                                }
                                break;
                        }
                    }

                    // Period income is the ledger sum with flag 2 minus the sum with flag 1 over
                    // the income keys, both within the from and to dates.
                    double incomeDiff = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, incomeUniqueKeyList, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue), 2) -
                            database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, incomeUniqueKeyList, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue), 1);


                    // The same income sums taken before the start date give the income already
                    // earned when the period opens.
                    double openingSumIncome = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, incomeUniqueKeyList, DateUtil.getDateString(fromDateValue), 2) -
                            database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, incomeUniqueKeyList, DateUtil.getDateString(fromDateValue), 1);
                    double openingSumExpense = 0;
                    double openingSumCogs = 0;
                    double expenseDiff = 0;
                    double profitLossExpense = 0;
                    double cogsDiff = 0;
                    // When inventory is on, cost of goods comes from stock valuation and not from
                    // cost of goods account entries. Expenses then come from discount ledger rows
                    // plus the flag 1 minus flag 2 sums passed 9.
                    if (deviceSetting.isInventoryEnable()) {
                        // Valuation method 1 uses average rates; any other value takes the FIFO
                        // branch.
                        if (deviceSetting.getInventoryValuationMethod() == 1) {
                            // Closing stock is valued at the period end and fills the current
                            // stock child rows.
                            closingStockValue = getClosingStockAmountValueAverage(organisationId, DateUtil.getDateString(toDateValue), currentStockChildList);

                            // Average COGS up to the day before the period start is worked out
                            // once and shared by the opening and current figures, so the split
                            // between the two stays consistent.
                            double addCogsPrevious = addCOGSAverage(DateUtil.getDateDayBefore(fromDateValue));
                            // Opening COGS is ledger purchases before the start plus the average
                            // COGS accumulated before it.
                            double previous_cogs = getPurchaseCogsTotalForAverage(organisationId, DateUtil.getDateString(fromDateValue), addCogsPrevious);
                            // Current COGS is period ledger purchases plus the growth in
                            // cumulative average COGS across the period.
                            double current_cogs = getPurchaseCogsTotalAmountAverage(organisationId, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue), addCogsPrevious);

                            // Discount rows with flag 4 inside the period go into period expenses,
                            // and those before it go into opening expenses.
                            expenseDiff = calculateTotalNew(database.ledgerEntryDao().getExpenseDiscLedgerList(organisationId, 4, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue)));
                            openingSumExpense = calculateTotalNew(database.ledgerEntryDao().getExpenseDiscLedgerListBefore(organisationId, 4, DateUtil.getDateString(fromDateValue)));
                            // Flag 1 sum minus flag 2 sum for 9 within the period; the result is
                            // added to period expenses.
                            double expensePL = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 9, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue), 1) -
                                    database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 9, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue), 2);
                            double openingExpensePL = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, 9, DateUtil.getDateString(fromDateValue), 1) -
                                    database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, 9, DateUtil.getDateString(fromDateValue), 2);
                            cogsDiff = current_cogs;
                            profitLossExpense = expenseDiff + expensePL;
                            // Opening expenses build on the type 5 and 9 opening balances summed
                            // in the loop.
                            openingExpenseDiscount = openingExpenseDiscount + openingSumExpense + openingExpensePL;
                            openingSumCogs = previous_cogs;
                        } else {
                            // FIFO closing stock comes from ProfitLossFifoUtils at the period end
                            // and also fills the current stock child rows.
                            closingStockValue = getClosingStockAmountValueFIFONew(DateUtil.getDateString(toDateValue), currentStockChildList);

                            expenseDiff = calculateTotalNew(database.ledgerEntryDao().getExpenseDiscLedgerList(organisationId, 4, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue)));
                            openingSumExpense = calculateTotalNew(database.ledgerEntryDao().getExpenseDiscLedgerListBefore(organisationId, 4, DateUtil.getDateString(fromDateValue)));
                            double expensePL = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 9, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue), 1) -
                                    database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, 9, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue), 2);
                            double openingExpensePL = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, 9, DateUtil.getDateString(fromDateValue), 1) -
                                    database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, 9, DateUtil.getDateString(fromDateValue), 2);
                            // Opening FIFO COGS is ledger purchases before the start plus FIFO
                            // COGS up to the day before it.
                            openingSumCogs = getPurchaseCogsTotalAmountForPrevious(organisationId, fromDateValue);
                            // Current FIFO COGS is period ledger purchases plus FIFO COGS computed
                            // over the same range.
                            cogsDiff = getPurchaseCogsTotalAmountFIFO(organisationId, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue));
                            profitLossExpense = expenseDiff + expensePL;
                            openingExpenseDiscount = openingExpenseDiscount + openingSumExpense + openingExpensePL;

                        }
                        // Example: income 1000, COGS 400, expenses 250 gives a current profit of
                        // 350.
                        totalCurrentProfitLoss = incomeDiff - (cogsDiff + profitLossExpense);
                        addCurrentPLChildList(incomeDiff, cogsDiff, profitLossExpense, currentPLChildList, deviceSetting, true);
                        // Opening costs here add the type 8 purchase tax, type 3 opening balances
                        // and the opening COGS figure computed above.
                        addOpeningChildList(openingIncomeDiscount + openingSumIncome, (openingTaxOnPurchase + openingCogs + openingSumCogs), openingExpenseDiscount, openingPLChildList, true);
                        // Must match the amount given to addOpeningChildList, because the section
                        // total adds this to the current profit while the child rows show the two
                        // parts.
                        totalOpeningProfitLoss = (openingIncomeDiscount + openingSumIncome) - (openingTaxOnPurchase + openingCogs + openingSumCogs + openingExpenseDiscount);
                    } else {
                        // Without inventory, every figure is a ledger sum over the collected key
                        // lists: flag 1 minus flag 2 for expenses and cost of goods.
                        expenseDiff = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, profitLossExpenseUniqueKeyList, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue), 1) -
                                database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, profitLossExpenseUniqueKeyList, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue), 2);
                        openingSumExpense = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, profitLossExpenseUniqueKeyList, DateUtil.getDateString(fromDateValue), 1) -
                                database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, profitLossExpenseUniqueKeyList, DateUtil.getDateString(fromDateValue), 2);
                        openingSumCogs = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, profitLossCogsExpenseUniqueKeyList, DateUtil.getDateString(fromDateValue), 1) -
                                database.ledgerEntryDao().getSumOfLedgerEntryEntityByDateBefore(0, profitLossCogsExpenseUniqueKeyList, DateUtil.getDateString(fromDateValue), 2);
                        cogsDiff = database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, profitLossCogsExpenseUniqueKeyList, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue), 1) -
                                database.ledgerEntryDao().getSumOfLedgerEntryEntityByDate(0, profitLossCogsExpenseUniqueKeyList, DateUtil.getDateString(fromDateValue), DateUtil.getDateString(toDateValue), 2);
                        totalCurrentProfitLoss = incomeDiff - (cogsDiff + expenseDiff);
                        // Ledger income before the start is added to the opening balances here,
                        // before the opening row and total use it.
                        openingIncomeDiscount = openingIncomeDiscount + openingSumIncome;
                        openingCogs = openingCogs + openingSumCogs;
                        addOpeningChildList(openingIncomeDiscount, openingCogs, openingExpenseDiscount + openingSumExpense, openingPLChildList, false);
                        addCurrentPLChildList(incomeDiff, cogsDiff, expenseDiff, currentPLChildList, deviceSetting, false);
                        // Opening profit is opening income minus opening cost of goods and both
                        // parts of opening expenses.
                        totalOpeningProfitLoss = openingIncomeDiscount - (openingCogs + openingExpenseDiscount + openingSumExpense);
                    }

                    // Liabilities are added in this order: payable, loans, profit and loss, sale
                    // tax, owner equity, and the opening difference when it is positive.
                    List<BalanceSheetModel> liablitiesDataList = new ArrayList<BalanceSheetModel>();
                    List<BalanceSheetModel> assetsDataList = new ArrayList<BalanceSheetModel>();
                    // Payable is always shown, even when zero.
                    BalanceSheetModel balanceSheetModelPayble = new BalanceSheetModel();
                    balanceSheetModelPayble.setNameOfAccount(application.getString(R.string.payable));
                    balanceSheetModelPayble.setAmount(Utils.roundOffByType(totalPayble, 11));
                    balanceSheetModelPayble.setBalanceSheetChildList(paybleChildList);
                    liablitiesDataList.add(balanceSheetModelPayble);

                    // sections enabled in the feature settings are always shown, otherwise only when non-zero
                    BalanceSheetModel balanceSheetModelLoans = new BalanceSheetModel();
                    balanceSheetModelLoans.setNameOfAccount(application.getString(R.string.loans_and_liabilities));
                    balanceSheetModelLoans.setAmount(Utils.roundOffByType(totalLoanAndliablity, 11));
                    balanceSheetModelLoans.setBalanceSheetChildList(loansAndLiablityChildList);
                    // Feature 109 controls loans, owner equity, fixed assets and current assets;
                    // feature 110 controls sale tax and tax input.
                    if (getEnableDisableHashMap().get(109) != null && getEnableDisableHashMap().get(109).isShow()) {
                        liablitiesDataList.add(balanceSheetModelLoans);
                    } else {
                        if (totalLoanAndliablity != 0) {
                            liablitiesDataList.add(balanceSheetModelLoans);
                        }
                    }
                    // Current period rows are listed before the opening row.
                    List<NameAmountModel> currentandOpeningChildList = new ArrayList<>();
                    currentandOpeningChildList.addAll(currentPLChildList);
                    currentandOpeningChildList.addAll(openingPLChildList);
                    // Always shown; its total is opening plus current profit and loss, rounded
                    // once.
                    BalanceSheetModel balanceSheetModelPL = new BalanceSheetModel();
                    balanceSheetModelPL.setNameOfAccount(application.getString(R.string.profitAndLoss));
                    balanceSheetModelPL.setAmount(Utils.roundOffByType((totalOpeningProfitLoss + totalCurrentProfitLoss), 11));
                    balanceSheetModelPL.setBalanceSheetChildList(currentandOpeningChildList);
                    liablitiesDataList.add(balanceSheetModelPL);

                    BalanceSheetModel balanceSheetModelSalesTax = new BalanceSheetModel();
                    balanceSheetModelSalesTax.setNameOfAccount(application.getString(R.string.sale_tax_collected));
                    balanceSheetModelSalesTax.setAmount(Utils.roundOffByType(totalSaleTax, 11));
                    balanceSheetModelSalesTax.setBalanceSheetChildList(saleTaxChildList);
                    if (getEnableDisableHashMap().get(110) != null && getEnableDisableHashMap().get(110).isShow()) {
                        liablitiesDataList.add(balanceSheetModelSalesTax);
                    } else {
                        if (totalSaleTax != 0)
                            liablitiesDataList.add(balanceSheetModelSalesTax);
                    }

                    BalanceSheetModel balanceSheetOwnerEquity = new BalanceSheetModel();
                    balanceSheetOwnerEquity.setNameOfAccount(application.getString(R.string.owner_equity));
                    balanceSheetOwnerEquity.setAmount(Utils.roundOffByType(totalOwnerEquity, 11));
                    balanceSheetOwnerEquity.setBalanceSheetChildList(ownerequityChildList);
                    if (getEnableDisableHashMap().get(109) != null && getEnableDisableHashMap().get(109).isShow()) {
                        liablitiesDataList.add(balanceSheetOwnerEquity);
                    } else {
                        if (totalOwnerEquity != 0)
                            liablitiesDataList.add(balanceSheetOwnerEquity);
                    }


                    // Assets are added in this order: receivable, cash and bank, fixed, current,
                    // tax input, deposit, stock, and the opening difference when it is negative.
                    BalanceSheetModel balanceSheetModelReceivable = new BalanceSheetModel();
                    balanceSheetModelReceivable.setNameOfAccount(application.getString(R.string.receivable));
                    balanceSheetModelReceivable.setAmount(Utils.roundOffByType(totalReceivable, 11));
                    balanceSheetModelReceivable.setBalanceSheetChildList(receivableChildList);
                    assetsDataList.add(balanceSheetModelReceivable);

                    // Cash and bank are merged into one section whose total is the sum of both.
                    BalanceSheetModel balanceSheetModelCashBank = new BalanceSheetModel();
                    List<NameAmountModel> newNameAmountList = new ArrayList<>();
                    newNameAmountList.addAll(bankAccountChildList);
                    newNameAmountList.addAll(cashAccountChildList);
                    balanceSheetModelCashBank.setNameOfAccount(application.getString(R.string.cash_bank));
                    balanceSheetModelCashBank.setAmount(Utils.roundOffByType(totalbankAccount + totalCashAccount, 11));
                    balanceSheetModelCashBank.setBalanceSheetChildList(newNameAmountList);
                    assetsDataList.add(balanceSheetModelCashBank);

                    BalanceSheetModel balanceFixedAsset = new BalanceSheetModel();
                    balanceFixedAsset.setNameOfAccount(application.getString(R.string.fixed_asset));
                    balanceFixedAsset.setAmount(Utils.roundOffByType(totalFixedAsset, 11));
                    balanceFixedAsset.setBalanceSheetChildList(fixedAssetChildList);
                    if (getEnableDisableHashMap().get(109) != null && getEnableDisableHashMap().get(109).isShow()) {
                        assetsDataList.add(balanceFixedAsset);
                    } else {
                        if (totalFixedAsset != 0)
                            assetsDataList.add(balanceFixedAsset);
                    }

                    BalanceSheetModel balanceCurrentAsset = new BalanceSheetModel();
                    balanceCurrentAsset.setNameOfAccount(application.getString(R.string.current_asset));
                    balanceCurrentAsset.setAmount(Utils.roundOffByType(totalCurrentAssets, 11));
                    balanceCurrentAsset.setBalanceSheetChildList(currentAssetChildList);
                    if (getEnableDisableHashMap().get(109) != null && getEnableDisableHashMap().get(109).isShow()) {
                        assetsDataList.add(balanceCurrentAsset);
                    } else {
                        if (totalCurrentAssets != 0)
                            assetsDataList.add(balanceCurrentAsset);
                    }

                    BalanceSheetModel balanceSheetModelTaxInput = new BalanceSheetModel();
                    balanceSheetModelTaxInput.setNameOfAccount(application.getString(R.string.tax_input_receivable));
                    balanceSheetModelTaxInput.setAmount(Utils.roundOffByType(totalTaxInput, 11));
                    balanceSheetModelTaxInput.setBalanceSheetChildList(taxInputChildList);
                    if (getEnableDisableHashMap().get(110) != null && getEnableDisableHashMap().get(110).isShow()) {
                        assetsDataList.add(balanceSheetModelTaxInput);
                    } else {
                        if (totalTaxInput != 0)
                            assetsDataList.add(balanceSheetModelTaxInput);
                    }

                    // Deposit is always shown, even when zero.
                    BalanceSheetModel balanceSheetModelDeposit = new BalanceSheetModel();
                    balanceSheetModelDeposit.setNameOfAccount(application.getString(R.string.deposit));
                    balanceSheetModelDeposit.setAmount(Utils.roundOffByType(totalDepositAccount, 11));
                    balanceSheetModelDeposit.setBalanceSheetChildList(depositChildList);
                    assetsDataList.add(balanceSheetModelDeposit);

                    // The stock value is not rounded again here; both valuation paths round it
                    // before returning.
                    if (deviceSetting.isInventoryEnable()) {
                        BalanceSheetModel balanceSheetModelCurrentStock = new BalanceSheetModel();
                        balanceSheetModelCurrentStock.setNameOfAccount(application.getString(R.string.current_stock));
                        balanceSheetModelCurrentStock.setAmount(closingStockValue);
                        balanceSheetModelCurrentStock.setBalanceSheetChildList(currentStockChildList);
                        assetsDataList.add(balanceSheetModelCurrentStock);
                    }
                    // When the opening balances agree exactly, no difference row is added to
                    // either side.
                    BalanceSheetModel balanceSheetModelDifference = new BalanceSheetModel();
                    balanceSheetModelDifference.setNameOfAccount(application.getString(R.string.difference_in_opening_balance));
                    balanceSheetModelDifference.setBalanceSheetChildList(new ArrayList<>());
                    // Marked clickable, unlike the other sections; the flag is only stored on the
                    // model.
                    balanceSheetModelDifference.setClickable(true);
                    // Either way the amount is shown as a positive value on the side that balances
                    // it.
                    if (differenceOpenBal > 0) {
                        //drAmountOpening > crAmountOpening
                        balanceSheetModelDifference.setAmount(differenceOpenBal);
                        liablitiesDataList.add(balanceSheetModelDifference);
                    } else if (differenceOpenBal < 0) {
                        //crAmountOpening > drAmountOpening
                        balanceSheetModelDifference.setAmount(Math.abs(differenceOpenBal));
                        assetsDataList.add(balanceSheetModelDifference);
                    }
                    // Assets are posted before liabilities; an observer of one list cannot assume
                    // the other has already arrived.
                    assetsDetailLiveData.postValue(assetsDataList);
                    liabilitiesDetailLiveData.postValue(liablitiesDataList);
                }
            }
        }).start();
    }

    /**
     * Adds ledger purchases before the start date, for the product grouping with flag true, to a
     * COGS figure the caller has already computed.
     */
    private double getPurchaseCogsTotalForAverage(long orgId, String startDate, double current_cogs) {
        List<ProfitAndLossEntityNew> accountPurchaseList = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTaxBefore(orgId, startDate, true);
        double total_unmanaged = calculateTotalNew(accountPurchaseList);
        return total_unmanaged + current_cogs;
    }

    /**
     * Example: period ledger purchases 100, cumulative average COGS 900 at the end and 600 before
     * the start, gives 100 + 300 = 400.
     */
    private double getPurchaseCogsTotalAmountAverage(long orgId, String fromDate, String toDate, double pervious_cgs) {
        double previous_cogs = calculateTotalNew(database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(orgId, fromDate, toDate, true));
        double cogsCalculation = addCOGSAverage(toDate);
        Utils.printLogVerbose("calculate_total_unmanaged", String.valueOf(previous_cogs));
        Utils.printLogVerbose("calculate_total_managed", String.valueOf(cogsCalculation));
        return previous_cogs + (cogsCalculation - pervious_cgs);
    }

    /**
     * Cumulative average COGS for all inventory products up to endDate, with each product's value
     * taken from getCOGSAverageCalculationOfProduct and rounded as it is added.
     */
    private double addCOGSAverage(String endDate) {
        List<ProductEntity> productList = database.productDao().getInventoryProductList();
        double totalCOGS = 0;
        // Combined inventory and reconciliation rows, loaded once and shared across all products;
        // it uses the orgId field from the constructor.
        List<InventoryAndReconcileEntity> newInventoryList = ProfitLossFifoUtils.getInventoryWithReconcileList(database, orgId, endDate, false);
        for (int i = 0; i < productList.size(); i++) {
            // isAllTime is false, so endDate must parse as a date inside
            // getCOGSAverageCalculationOfProduct.
            double[] cogsDetail = getCOGSAverageCalculationOfProduct(newInventoryList, productList.get(i).getUniqueKeyProduct(), endDate, false);
            Utils.printLogVerbose("COGSValues**", "Values**" + cogsDetail[0]);
            totalCOGS = Utils.roundOffByType(totalCOGS + (cogsDetail[0]), 11);
        }
        return Utils.roundOffByType(totalCOGS, 11);
    }

    /**
     * A Gson round trip builds new DateRange objects in a new ArrayList, so the caller's sort and
     * removals cannot touch the keys of the shared map.
     */
    private List<DateRange> getClonedList(List<DateRange> dateRangeList) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<DateRange>>() {
        }.getType();
        return gson.fromJson(gson.toJson(dateRangeList), listType);
    }

    /**
     * Values closing stock under average cost. For each product in the remaining stock list, net
     * purchases up to endDate minus average COGS up to endDate give its value. Example: purchases
     * 500, COGS 320 gives 180.
     */
    private double getClosingStockAmountValueAverage(long organisationId, String endDate, List<NameAmountModel> currentStockChildList) {
        // The arguments false and 3 are passed straight to the DAO; only the products it returns
        // get a row.
        List<RemainingStockEntity> newRemainingStockList = database.inventoryDao().getRemainingStockList(endDate, false, 3);
        List<InventoryAndReconcileEntity> newInventoryList = ProfitLossFifoUtils.getInventoryWithReconcileList(database, organisationId, endDate, false);
        // An empty end date switches the COGS step to summing every stored average period.
        boolean isAllTime = TextUtils.isEmpty(endDate);
        double totalClosingStockAmount = 0;
        for (int i = 0; i < newRemainingStockList.size(); i++) {
            double total_of_product_pur = getAllPurchaseCalculationByProductKey(newInventoryList, newRemainingStockList.get(i).getUniqueKeyProduct());
            double[] cogsDetail = getCOGSAverageCalculationOfProduct(newInventoryList, newRemainingStockList.get(i).getUniqueKeyProduct(), endDate, isAllTime);
            // Rounded per product and again on the running total, so child rows and the section
            // total use the same rounding.
            double closingStockAmount = total_of_product_pur - cogsDetail[0];
            closingStockAmount = Utils.roundOffByType(closingStockAmount, 11);
            totalClosingStockAmount = totalClosingStockAmount + closingStockAmount;
            totalClosingStockAmount = Utils.roundOffByType(totalClosingStockAmount, 11);
            NameAmountModel nameAmountModel = new NameAmountModel();
            nameAmountModel.setName(newRemainingStockList.get(i).getProductName());
            nameAmountModel.setAmount(closingStockAmount);
            if (currentStockChildList != null)
                currentStockChildList.add(nameAmountModel);
        }
        return Utils.roundOffByType(totalClosingStockAmount, 11);
    }

    // returns {cogs amount, sold quantity}
    private double[] getCOGSAverageCalculationOfProduct(List<InventoryAndReconcileEntity> inventoryList, String productUniqueKey, String endDate, boolean isAllTime) {
        // Reads per-period average rates for one product from the application-wide map. If the
        // product has none, both results stay 0.
        double totalOfProduct = 0;
        double saleTotalQty = 0;
        // The map holds each product's periods keyed by DateRange. Lookups below use cloned
        // ranges, so they match keys by DateRange equality.
        HashMap<DateRange, ProductAverageModel> hashMap = AccountingApplication.getInstance().getProductAverageRate().get(productUniqueKey);
        if (hashMap != null) {
            // Sorting keeps the period walk in start order, as the log output follows it.
            List<DateRange> dateRangeList = getClonedList(new ArrayList<>(hashMap.keySet()));
            Collections.sort(dateRangeList, sortByYear);
            // All-time mode prices every period's stored sold quantity at its stored average rate.
            // Example: 10 sold at 4 and 5 sold at 6 gives 70.
            if (isAllTime) {
                for (DateRange dateRange : dateRangeList) {
                    ProductAverageModel productAverageModel = hashMap.get(dateRange);
                    if (productAverageModel != null) {
                        double productAverage = productAverageModel.getProductAverageRate();
                        double qtyValue = productAverageModel.getTotalSaleQty();
                        saleTotalQty = saleTotalQty + productAverageModel.getTotalSaleQty();
                        totalOfProduct = totalOfProduct + (Utils.roundOffByType(qtyValue * productAverage, 11));
                        Utils.printLogVerbose("Profit_loss", "previous_cogs==" + totalOfProduct + "==saleQty==" + qtyValue + "==productAvg==" + productAverage);
                    }
                }
            } else {
                // The end date string is parsed once and compared in milliseconds against each
                // period's bounds.
                Date saleDate = DateUtil.getDateString(endDate);
                DateRange currentDateRange = null;
                // Removes the period that contains the end date, with both bounds inclusive. The
                // index steps back after a removal so the element that slides into place is still
                // checked. If several periods contain the date, the last one found is used.
                for (int q = 0; q < dateRangeList.size(); q++) {
                    if (saleDate.getTime() >= dateRangeList.get(q).getStart().getTime() && saleDate.getTime() <= dateRangeList.get(q).getEnd().getTime()) {
                        currentDateRange = dateRangeList.get(q);
                        dateRangeList.remove(q);
                        q--;
                    }
                }
                for (DateRange dateRange : dateRangeList) {
                    // Periods that start on or after the end date lie in the future and are
                    // skipped; the rest have ended before it and count in full.
                    if (saleDate.getTime() <= dateRange.getStart().getTime())
                        continue;
                    ProductAverageModel productAverageModel = hashMap.get(dateRange);
                    if (productAverageModel != null) {
                        double productAverage = productAverageModel.getProductAverageRate();
                        double qtyValue = productAverageModel.getTotalSaleQty();
                        saleTotalQty = saleTotalQty + qtyValue;
                        totalOfProduct = totalOfProduct + (Utils.roundOffByType(qtyValue * productAverage, 11));
                    }
                }

                // The current period counts only up to the end date. Its sold quantity is rebuilt
                // from the entries between the period start and the end date, starting from that
                // period's opening stock, and priced at its average. Example: January in full,
                // March skipped, February up to the 15th.
                if (currentDateRange != null) {
                    ProductAverageModel productAverageModel = hashMap.get(currentDateRange);
                    if (productAverageModel != null) {
                        double productAverage = productAverageModel.getProductAverageRate();
                        double qtyValue = getTotalSaleQtyAndReconcile(inventoryList, productAverageModel.getOpeningStockQty(), productUniqueKey, currentDateRange.getStart(), saleDate);
                        totalOfProduct = totalOfProduct + (Utils.roundOffByType(qtyValue * productAverage, 11));
                        saleTotalQty = saleTotalQty + qtyValue;
                    }
                }
            }
        }
        // Amount is rounded with type 11 and quantity with type 12, matching the other amount and
        // quantity rounding in this class.
        double[] avgResult = new double[2];
        avgResult[0] = Utils.roundOffByType(totalOfProduct, 11);
        avgResult[1] = Utils.roundOffByType(saleTotalQty, 12);
        return avgResult;
    }

    /**
     * Counts the quantity consumed in a time window, both ends inclusive, starting from the given
     * opening stock. Sales add to it, returned stock-in takes from it, and drops found by
     * reconciliation count as consumed. Entries are applied in list order.
     */
    private double getTotalSaleQtyAndReconcile(List<InventoryAndReconcileEntity> newInventoryList, double openingStockQty, String productUniqueKey, Date fromDate, Date toDate) {
        double totalQty = openingStockQty;
        double saleQty = 0.0;
        double salefromStock = 0;
        for (int k = 0; k < newInventoryList.size(); k++) {
            // Opening stock rows are skipped, because the opening quantity is passed in
            // separately.
            if (newInventoryList.get(k).getIsOpeningStock() != 1) {
                // Rows with a null product key are skipped so they never match.
                if (newInventoryList.get(k).getUniqueKeyProduct() != null && newInventoryList.get(k).getUniqueKeyProduct().equals(productUniqueKey)) {
                    if (newInventoryList.get(k).getCreatedDate().getTime() >= fromDate.getTime() && newInventoryList.get(k).getCreatedDate().getTime() <= toDate.getTime()) {
                        if (newInventoryList.get(k).getType() == 1) {
                            // A returned type 1 entry lowers sales and also raises the running
                            // stock.
                            if (newInventoryList.get(k).isProductReturned()) {
                                saleQty = saleQty - newInventoryList.get(k).getQuantity();
                            }
                            totalQty = totalQty + newInventoryList.get(k).getQuantity();
                        } else if (newInventoryList.get(k).getType() == 2) {
                            // A returned type 2 entry changes neither total.
                            if (!newInventoryList.get(k).isProductReturned()) {
                                totalQty = totalQty - newInventoryList.get(k).getQuantity();
                                saleQty = saleQty + newInventoryList.get(k).getQuantity();
                            }
                        } else {
                            // reconciliation: a lower physical stock counts as consumed quantity
                            double physicalQty = newInventoryList.get(k).getQuantity();
                            // Only a drop in the count is treated as consumed; a rise just resets
                            // the running stock. Example: stock 10, a sale of 4 leaves 6, then a
                            // count of 5 adds 1, for a total of 5.
                            if (totalQty >= physicalQty) {
                                salefromStock = salefromStock + totalQty - physicalQty;
                            }
                            totalQty = physicalQty;
                        }
                    }
                }
            }
        }
        // Sales and reconciliation shortfalls are combined only at the end; the running stock is
        // not part of the result.
        saleQty = saleQty + salefromStock;
        return Utils.roundOffByType(saleQty, 12);
    }

    /**
     * Purchases of one product within a date window, both ends inclusive. Only type 1 entries that
     * are neither opening stock nor returned count. The result order is [quantity, amount], the
     * reverse of the COGS array.
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryEntity> listPre, String uniqueKeyProduct, Date fromDate, Date toDate) {
        double totalPurchasePrice = 0;
        double quantity = 0;

        for (int j = 0; j < listPre.size(); j++) {
            if (listPre.get(j).getUniqueKeyProduct().equals(uniqueKeyProduct)) {
                if (listPre.get(j).getCreatedDate().getTime() >= fromDate.getTime() && listPre.get(j).getCreatedDate().getTime() <= toDate.getTime()) {
                    // Example: 10 at 5 and 4 at 6 inside the window gives [14, 74].
                    if (listPre.get(j).getType() == 1 && !listPre.get(j).isOpeningStock() && !listPre.get(j).isProductReturned()) {
                        totalPurchasePrice = totalPurchasePrice + Utils.roundOffByType(listPre.get(j).getQuantity() * listPre.get(j).getRate(), 11);
                        quantity = quantity + listPre.get(j).getQuantity();
                    }
                }
            }
        }
        double[] purResult = new double[2];
        purResult[0] = Utils.roundOffByType(quantity, 12);
        purResult[1] = Utils.roundOffByType(totalPurchasePrice, 11);
        return purResult;
    }

    /**
     * Opening FIFO COGS: ledger purchases before the start date for the product grouping with flag
     * true, plus FIFO COGS up to the day before.
     */
    private double getPurchaseCogsTotalAmountForPrevious(long orgId, Date fromDate) {
        List<ProfitAndLossEntityNew> accountPurchaseList = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTaxBefore
                (orgId, DateUtil.getDateString(fromDate), true);
        double total_unmanaged = calculateTotalNew(accountPurchaseList);
        // The day before is used so entries on the start date stay in the current period.
        double cogsFromManagedPrevio = addCOGSFifoBeforeNew(DateUtil.getDateDayBefore(fromDate));
        return total_unmanaged + cogsFromManagedPrevio;
    }

    /**
     * Cumulative COGS up to endDate, or over all history when it is empty, as net purchases minus
     * closing stock valued by the backward walk. Example: purchases 400, closing stock 90 gives
     * 310.
     */
    private double addCOGSFifoBefore(String endDate) {
        long organisationId = PreferenceUtils.readFromPreferences
                (application, "organisation_id", 0L);
        List<InventoryEntity> inventoryList = new ArrayList<>();
        List<ReconciliationEntity> reconcilelist = new ArrayList<>();
        double totalOfProductOfPur = 0;
        double totalOfProductOfClosing = 0;
        List<ProductEntity> productList = database.productDao().getInventoryProductList();
        // Only the source lists depend on the date; the per-product sums are the same in both
        // branches.
        if (Utils.isStringNotNull(endDate)) {
            inventoryList = database.inventoryDao().getInventoryByBetweenDate(organisationId, endDate);
            reconcilelist = database.reconciliationDao().getAllReconcileListBetweenDate(organisationId, endDate);
        } else {
            inventoryList = database.inventoryDao().getAllInventory(organisationId);
            reconcilelist = database.reconciliationDao().getAllReconcileList(organisationId);
        }
        for (int i = 0; i < productList.size(); i++) {
            if (Utils.isStringNotNull(endDate)) {
                double total_of_product_pur = getAllPurchaseCalculationByProduct(inventoryList, productList.get(i).getUniqueKeyProduct());
                double total_of_product_closing = getAllClosingStockAmount(productList.get(i), inventoryList, reconcilelist);
                totalOfProductOfPur = totalOfProductOfPur + (total_of_product_pur);
                totalOfProductOfClosing = totalOfProductOfClosing + (total_of_product_closing);
            } else {
                double total_of_product_closing = getAllClosingStockAmount(productList.get(i), inventoryList, reconcilelist);
                double total_of_product_pur = getAllPurchaseCalculationByProduct(inventoryList, productList.get(i).getUniqueKeyProduct());
                totalOfProductOfPur = totalOfProductOfPur + (total_of_product_pur);
                totalOfProductOfClosing = totalOfProductOfClosing + (total_of_product_closing);
            }
        }

        return totalOfProductOfPur - totalOfProductOfClosing;
    }

    /**
     * Totals the COGS rows that getCogsCalculationTillDate returns up to endDate, rounding after
     * every addition with type 11.
     */
    private double addCOGSFifoBeforeNew(String endDate) {
        double totalCOGS = 0;
        List<LedgerDetailsModel> cogsListWithTotal = new ProfitLossFifoUtils(application).getCogsCalculationTillDate(endDate);
        for (int i = 0; i < cogsListWithTotal.size(); i++) {
            totalCOGS = Utils.roundOffByType(totalCOGS + cogsListWithTotal.get(i).getTransactionAmount(), 11);
            Utils.printLogVerbose("COGS_FIFO", "**COGS_FIFO**" + cogsListWithTotal.get(i).getTransactionAmount());
        }
        return Utils.roundOffByType(totalCOGS, 11);
    }

    /**
     * Builds a one-column outer table whose single cell stacks three tables: a header row, a
     * two-column body and a totals row. The totals come from crTotal and drTotal, which are filled
     * while the body is built.
     */
    public PdfPTable createBalanceSheetTableFinal(Context context, List<BalanceSheetModel> assetsDetailList, List<BalanceSheetModel> liablitiesDetailList, DeviceSettingEntity deviceSettingEntity, PdfTableGenerator pdfTableGenerator, int colorSchemeSelected) {
        PdfPTable pdfPTable = new PdfPTable(1);
        // Lets rows break across pages instead of moving whole to the next page.
        pdfPTable.setSplitLate(false);
        PdfPCell table_cell = null;
        table_cell = pdfPTable.getDefaultCell();
        table_cell.setBorder(0);
        table_cell.setPaddingLeft(15f);
        table_cell.setPaddingRight(15f);
        // Reset before every build, because getTableBody only adds to these fields and a second
        // export would otherwise double them.
        crTotal = 0f;
        drTotal = 0f;
        // Any exception, including a missing font asset, is printed and the table is returned with
        // whatever was added so far.
        try {
            Color grey_60 = ColorUtils.getAWTColour(ColorUtils.GREY_91);
            Color blue_ksf = ColorUtils.getAWTColour(ColorUtils.BLUE_COLOR);
            Color border_color = ColorUtils.getAWTColour(ColorUtils.BORDER_COLOR);
            Color black_80 = ColorUtils.getAWTColour(ColorUtils.BLACK_80);
            BaseFont baseFont = null;
            BaseFont baseFontRegular = null;
            // The font is loaded from the app assets and embedded with Identity-H encoding so
            // non-Latin names render.
            baseFont = BaseFont.createFont("fonts/OpenSans-Regular_0.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            baseFontRegular = BaseFont.createFont("fonts/OpenSans-Regular_0.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            Font font = new Font(baseFont, 9f, Font.BOLD, Color.WHITE);
            Font receivablefont = new Font(baseFont, 9f, Font.BOLD, black_80);
            Font childfont = new Font(baseFontRegular, 7f, Font.NORMAL, ColorUtils.getAWTColour(ColorUtils.GREY_50));
            // Scheme 3 removes the header and footer fills and switches the header font to black,
            // so the white text stays readable.
            if (colorSchemeSelected == 3) {
                font = new Font(baseFontRegular, 9f, Font.BOLD, Color.BLACK);
                grey_60 = Color.WHITE;
                blue_ksf = Color.WHITE;
            }
            // Liabilities go in the left column and assets in the right; the body and the footer
            // keep the same order.
            PdfPTable innerTable = getBalanceSheetPdfTable(context.getString(R.string.liabilities), context.getString(R.string.assets), font, pdfTableGenerator, grey_60, border_color);
            innerTable.setSplitLate(false);
            table_cell.addElement(innerTable);
            // Must run before the footer is built, because this call fills crTotal and drTotal.
            innerTable = getTableBody(assetsDetailList, liablitiesDetailList, receivablefont, childfont, border_color, pdfTableGenerator, deviceSettingEntity);
            innerTable.setSplitLate(false);
            table_cell.addElement(innerTable);
            // Footer amounts are formatted with the device currency symbol and format; the left
            // column shows the liabilities total and the right column the assets total.
            innerTable = getBalanceSheetPdfTable(Utils.convertDoubleToStringWithCurrency
                            (deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), crTotal, false),
                    Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), drTotal, false)
                    , font, pdfTableGenerator, blue_ksf, border_color);
            innerTable.setSplitLate(false);
            table_cell.addElement(innerTable);
            pdfPTable.addCell(table_cell);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pdfPTable;
    }

    /**
     * Puts liabilities into a left nested one-column table and assets into a right one. Each
     * section gives a bullet row with its total, then one cell holding all its child rows. Section
     * amounts are added to crTotal and drTotal as a side effect.
     */
    private PdfPTable getTableBody(List<BalanceSheetModel> assetsDetailList, List<BalanceSheetModel> liablitiesDetailList, Font receivablefont, Font childfont, Color border_color, PdfTableGenerator pdfTableGenerator, DeviceSettingEntity deviceSettingEntity) {
        PdfPTable pdfPTable = new PdfPTable(2);
        pdfPTable.setSplitLate(false);
        pdfPTable.setWidthPercentage(100);
        PdfPCell innerCell = pdfPTable.getDefaultCell();
        PdfPCell table_cell = null;
        PdfPTable pdfPTableLeft = new PdfPTable(1);
        pdfPTableLeft.setSplitLate(false);
        PdfPTable pdfPTableRight = new PdfPTable(1);
        pdfPTableRight.setSplitLate(false);


        // Sets the border colour on the default cell, which the two addCell calls with nested
        // tables at the end use.
        innerCell.setBorderColor(border_color);
        for (BalanceSheetModel balanceSheetModel : liablitiesDetailList) {
            // Totals add up the section amounts as shown; child rows do not change them.
            crTotal = crTotal + balanceSheetModel.getAmount();
            table_cell = pdfTableGenerator.createCell
                    ("\u2022 " + balanceSheetModel.getNameOfAccount() + " : " +
                                    Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(),
                                            balanceSheetModel.getAmount(), false),
                            0, receivablefont, Color.WHITE, Color.WHITE);
            pdfPTableLeft.addCell(table_cell);

            String childValue = "";
            List<NameAmountModel> balanceSheetChildList = balanceSheetModel.getBalanceSheetChildList();
            // Sections with a null or empty child list get only their bullet row.
            if (balanceSheetChildList != null && !balanceSheetChildList.isEmpty()) {
                // all child rows share one cell
                for (int k = 0; k < balanceSheetChildList.size(); k++) {
                    // The first child row creates the cell, and later rows are added as paragraphs
                    // to that same cell, so the cell is added only after the loop.
                    String amountValue = Utils.convertDoubleToStringWithCurrency
                            (deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), balanceSheetChildList.get(k).getAmount(), false);
                    childValue = balanceSheetChildList.get(k).getName() + " : " + amountValue;
                    if (k == 0) {
                        table_cell = pdfTableGenerator.createCell(childValue, 2, childfont, Color.WHITE, Color.WHITE);
                    } else {
                        table_cell.addElement(getParagraph(childValue, childfont));
                    }
                }
                pdfPTableLeft.addCell(table_cell);
            }
        }

        for (BalanceSheetModel balanceSheetModel : assetsDetailList) {
            drTotal = drTotal + balanceSheetModel.getAmount();
            table_cell = pdfTableGenerator.createCell
                    ("\u2022 " + balanceSheetModel.getNameOfAccount() + " : " +
                                    Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(),
                                            balanceSheetModel.getAmount(), false),
                            0, receivablefont, Color.WHITE, Color.WHITE);
            pdfPTableRight.addCell(table_cell);

            String childValue = "";
            List<NameAmountModel> balanceSheetChildList = balanceSheetModel.getBalanceSheetChildList();
            if (balanceSheetChildList != null && !balanceSheetChildList.isEmpty()) {
                for (int k = 0; k < balanceSheetChildList.size(); k++) {
                    String amountValue = Utils.convertDoubleToStringWithCurrency
                            (deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), balanceSheetChildList.get(k).getAmount(), false);
                    childValue = balanceSheetChildList.get(k).getName() + " : " + amountValue;
                    if (k == 0) {
                        table_cell = pdfTableGenerator.createCell(childValue, 2, childfont, Color.WHITE, Color.WHITE);
                    } else {
                        table_cell.addElement(getParagraph(childValue, childfont));
                    }
                }
                pdfPTableRight.addCell(table_cell);
            }
        }
        // The two sides are independent tables, so an unequal number of sections leaves blank
        // space under the shorter side.
        pdfPTable.addCell(pdfPTableLeft);
        pdfPTable.addCell(pdfPTableRight);
        return pdfPTable;
    }

    /**
     * A two-column row with the same font, fill and border colours on both cells, used for the
     * header and totals rows.
     */
    private PdfPTable getBalanceSheetPdfTable(String value1, String value2, Font font, PdfTableGenerator pdfTableGenerator, Color color1, Color color2) {
        PdfPTable pdfPTable = new PdfPTable(2);
        pdfPTable.setWidthPercentage(100);
        pdfPTable.addCell(pdfTableGenerator.createCell(value1, 0, font, color1, color2));
        pdfPTable.addCell(pdfTableGenerator.createCell(value2, 0, font, color1, color2));
        return pdfPTable;
    }

    /**
     * Builds a child row paragraph for cells that already contain a first line.
     */
    private Paragraph getParagraph(String value, Font font) {
        Paragraph paragraph1 = new Paragraph(value, font);
        // No fixed leading, with spacing set to 1 × the font size.
        paragraph1.setLeading(0, 1);
        // right-aligned
        paragraph1.setAlignment(2);
        // Example: a 7 pt child font gives 2.5 pt of space after each line.
        paragraph1.setSpacingAfter(font.getSize() / 2.8f);
        return paragraph1;
    }

    /**
     * Writes the two lists into the first sheet of the workbook at file. Title and date rows come
     * first, then paired section rows with liabilities in column 0 and assets in column 1, then
     * the totals. The file is written and closed only when no exception occurs; failures are
     * printed.
     */
    public void exportBalanceSheetData(Context context, File file, List<BalanceSheetModel> assetsDetailList, List<BalanceSheetModel> liablitiesDetailList, String title, String date, DeviceSettingEntity deviceSettingEntity) {
        try {
            ExcelWriteAndReadHelper excelWriteAndReadHelper = new ExcelWriteAndReadHelper(file);
            WritableWorkbook writableWorkbook = excelWriteAndReadHelper.getWorkbook();
            WritableSheet sheet = writableWorkbook.getSheet(0);
            // Grid lines are turned off on screen and in print, and both columns are set to width
            // 50.
            sheet.getSettings().setShowGridLines(false);
            sheet.getSettings().setPrintGridLines(false);
            sheet.setColumnView(0, 50);
            sheet.setColumnView(1, 50);
            // The format numbers are passed straight to ExcelWriteAndReadHelper.getCellFormat.
            WritableCellFormat headingformat = excelWriteAndReadHelper.getCellFormat(100, Colour.BLACK, false, true);
            WritableCellFormat format_bold = excelWriteAndReadHelper.getCellFormat(109, Colour.BLACK, false, true);

            WritableCellFormat simpleWrap = excelWriteAndReadHelper.getCellFormat(102, Colour.BLACK, false, true);
            WritableCellFormat simpleNormal = excelWriteAndReadHelper.getCellFormat(110, Colour.BLACK, false, false);

            // Rows 0 and 1 span both columns; row 2 holds the two side headers, so section rows
            // start at row 3.
            sheet.mergeCells(0, 0, 1, 0);
            excelWriteAndReadHelper.addLabel(sheet, 0, 0, title, headingformat);
            sheet.mergeCells(0, 1, 1, 1);
            excelWriteAndReadHelper.addLabel(sheet, 0, 1, date, headingformat);
            excelWriteAndReadHelper.addLabel(sheet, 0, 2, context.getString(R.string.liabilities), headingformat);
            excelWriteAndReadHelper.addLabel(sheet, 1, 2, context.getString(R.string.assets), headingformat);

            // Sections are paired by index, so the loop runs to the longer list and fills the
            // shorter side with blanks.
            int sizeOfList = Math.max(assetsDetailList.size(), liablitiesDetailList.size());
            int rowCount = 3;
            double totalCr = 0;
            double totalDr = 0;
            // Each index writes one header row and, if either side has children, one more row with
            // every child joined by newlines. It calls size() on each child list, so every model
            // passed in needs a non-null child list; calculateAssetsAndLiabilities always sets
            // one.
            for (int i = 0; i < sizeOfList; i++) {
                // Both sides exist at this index: both totals grow and both columns are written.
                if (i < assetsDetailList.size() && i < liablitiesDetailList.size()) {
                    totalCr = totalCr + liablitiesDetailList.get(i).getAmount();
                    totalDr = totalDr + assetsDetailList.get(i).getAmount();
                    excelWriteAndReadHelper.addLabel(sheet, 0, rowCount, liablitiesDetailList.get(i).getNameOfAccount() + "  " +
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                                    deviceSettingEntity.getCurrencyFormat(), liablitiesDetailList.get(i).getAmount(), false), format_bold);
                    excelWriteAndReadHelper.addLabel(sheet, 1, rowCount, assetsDetailList.get(i).getNameOfAccount() + "  " +
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                                    deviceSettingEntity.getCurrencyFormat(), assetsDetailList.get(i).getAmount(), false), format_bold);
                    rowCount++;
                    // The shared children row is written when either side has children; a side
                    // without children gets an empty label.
                    if (liablitiesDetailList.get(i).getBalanceSheetChildList().size() > 0 || assetsDetailList.get(i).getBalanceSheetChildList().size() > 0) {
                        String childValue = "";
                        for (int j = 0; j < liablitiesDetailList.get(i).getBalanceSheetChildList().size(); j++) {
                            String amountValue = Utils.convertDoubleToStringWithCurrency
                                    (deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), liablitiesDetailList.get(i).getBalanceSheetChildList().get(j).getAmount(), false);
                            childValue = childValue + liablitiesDetailList.get(i).getBalanceSheetChildList().get(j).getName() + "  " + amountValue + "\n";
                        }
                        // Drops the trailing newline. A child line is never shorter than two
                        // characters, so the length check only lets an empty string through
                        // unchanged.
                        excelWriteAndReadHelper.addLabel(sheet, 0, rowCount, childValue.length() >= 2 ? childValue.substring(0, childValue.length() - 1) : childValue, simpleNormal);
                        childValue = "";
                        for (int j = 0; j < assetsDetailList.get(i).getBalanceSheetChildList().size(); j++) {
                            String amountValue = Utils.convertDoubleToStringWithCurrency
                                    (deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), assetsDetailList.get(i).getBalanceSheetChildList().get(j).getAmount(), false);
                            childValue = childValue + assetsDetailList.get(i).getBalanceSheetChildList().get(j).getName() + "  " + amountValue + "\n";
                        }
                        excelWriteAndReadHelper.addLabel(sheet, 1, rowCount, childValue.length() >= 2 ? childValue.substring(0, childValue.length() - 1) : childValue, simpleNormal);
                        rowCount++;
                    }
                } else if (i < assetsDetailList.size()) {
                    // Only assets remain at this index; column 0 gets empty labels to keep the row
                    // layout.
                    totalDr = totalDr + assetsDetailList.get(i).getAmount();
                    excelWriteAndReadHelper.addLabel(sheet, 0, rowCount, "", format_bold);
                    excelWriteAndReadHelper.addLabel(sheet, 1, rowCount, assetsDetailList.get(i).getNameOfAccount() + "  " +
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                                    deviceSettingEntity.getCurrencyFormat(), assetsDetailList.get(i).getAmount(), false), format_bold);
                    rowCount++;
                    if (assetsDetailList.get(i).getBalanceSheetChildList().size() > 0) {
                        excelWriteAndReadHelper.addLabel(sheet, 0, rowCount, "", simpleNormal);
                        String childValue = "";
                        for (int j = 0; j < assetsDetailList.get(i).getBalanceSheetChildList().size(); j++) {
                            String amountValue = Utils.convertDoubleToStringWithCurrency
                                    (deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), assetsDetailList.get(i).getBalanceSheetChildList().get(j).getAmount(), false);
                            childValue = childValue + assetsDetailList.get(i).getBalanceSheetChildList().get(j).getName() + "  " + amountValue + "\n";
                        }
                        excelWriteAndReadHelper.addLabel(sheet, 1, rowCount, childValue.length() >= 2 ? childValue.substring(0, childValue.length() - 1) : childValue, simpleNormal);
                        rowCount++;
                    }
                } else {
                    // Only liabilities remain at this index; column 1 gets empty labels.
                    totalCr = totalCr + liablitiesDetailList.get(i).getAmount();
                    excelWriteAndReadHelper.addLabel(sheet, 0, rowCount, liablitiesDetailList.get(i).getNameOfAccount() + "  " +
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                                    deviceSettingEntity.getCurrencyFormat(), liablitiesDetailList.get(i).getAmount(), false), format_bold);
                    excelWriteAndReadHelper.addLabel(sheet, 1, rowCount, "", format_bold);
                    rowCount++;
                    if (liablitiesDetailList.get(i).getBalanceSheetChildList().size() > 0) {
                        String childValue = "";
                        for (int j = 0; j < liablitiesDetailList.get(i).getBalanceSheetChildList().size(); j++) {
                            String amountValue = Utils.convertDoubleToStringWithCurrency
                                    (deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), liablitiesDetailList.get(i).getBalanceSheetChildList().get(j).getAmount(), false);
                            childValue = childValue + liablitiesDetailList.get(i).getBalanceSheetChildList().get(j).getName() + "  " + amountValue + "\n";
                        }
                        excelWriteAndReadHelper.addLabel(sheet, 0, rowCount, childValue.length() >= 2 ? childValue.substring(0, childValue.length() - 1) : childValue, simpleNormal);
                        excelWriteAndReadHelper.addLabel(sheet, 1, rowCount, "", simpleNormal);
                        rowCount++;
                    }
                }
            }
            // The totals row sits directly under the last written row, with the liabilities total
            // on the left and the assets total on the right.
            excelWriteAndReadHelper.addLabel(sheet, 0, rowCount, Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), totalCr, false), simpleWrap);
            excelWriteAndReadHelper.addLabel(sheet, 1, rowCount, Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), totalDr, false), simpleWrap);
            // Writing and closing happen only here; an exception earlier skips both.
            writableWorkbook.write();
            writableWorkbook.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RowsExceededException e) {
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before calculateAssetsAndLiabilities, or every optional section falls back to the
     * show-only-when-non-zero rule.
     */
    public void enableDisableFeature(DeviceSettingEntity deviceSettingEntity) {
        enableDisableHashMap = Utils.getFeatureSetting(deviceSettingEntity);
    }

    /**
     * Returns a new empty map while none is set, so lookups give null and never throw.
     */
    public HashMap<Integer, CustomDashboardModel> getEnableDisableHashMap() {
        return enableDisableHashMap == null ? new HashMap<>() : enableDisableHashMap;
    }

    /**
     * postValue works from any thread; if several ranges are posted quickly, the switchMap may
     * only see the last one.
     */
    public void postFilterDateRange(DateRange newDateRange) {
        filterDateRange.postValue(newDateRange);
    }

    /**
     * Fallback start for a posted range with a null start; it must be set before that range is
     * posted.
     */
    public void setAllTimeStartDate(Date allTimeFromDate) {
        this.allTimeFromDate = allTimeFromDate;
    }

    /**
     * Fallback end for a posted range with a null end; it must be set before that range is posted.
     */
    public void setAllTimeEndDate(Date allTimeToDate) {
        this.allTimeToDate = allTimeToDate;
    }

    public Date getAllTimeEndDate() {
        return allTimeToDate;
    }
}
