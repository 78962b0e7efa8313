/*
 * Builds a product-wise profit and loss report for a date range on a background thread and hands
 * it to the screen. getProfitAndLossDetails reads grouped sale, sale-return and purchase ledger
 * rows and sets aside the "-Not Mentioned-" rows. It merges sales with returns, adds purchase-only
 * products, and works out a cost per product: FIFO or weighted-average COGS when inventory is
 * enabled and the product is invoice-enabled, otherwise the product's purchase ledger amount.
 * Column totals go into allColumnTotalDetails before the row list is posted to productLedgerList.
 * The inventory lists are shared fields filled by that method, and the older COGS helpers read
 * them.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.InventoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.models.ProductAverageModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.ProfitLossFifoUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ProductwiseProfitLossViewModel extends AndroidViewModel {
    private final Application application;
    /**
     * Built once in the constructor from the device setting and only handed out through
     * getFeatureMap.
     */
    private HashMap<Integer, CustomDashboardModel> featureMap;
    private AccountingAppDatabase database;
    /**
     * Receives the finished report rows through postValue from the worker thread, so observers get
     * them on the main thread.
     */
    private MutableLiveData<List<ProfitAndLossEntityNew>> productLedgerList = new MutableLiveData<>();
    /**
     * One instance is reused for every run and overwritten field by field on the worker thread;
     * its values match the latest rows once productLedgerList has delivered them.
     */
    private ProfitLossReportEntity allColumnTotalDetails = new ProfitLossReportEntity();
    /**
     * Read once from preferences with a default of 0; every DAO query in this class filters by it.
     */
    private long orgId;
    private double otherIncome = 0;
    private double otherExpense = 0;
    private double expensesAmount = 0;
    private List<ProfitAndLossEntityNew> otherIncomeList;
    private List<ProfitAndLossEntityNew> otherExpenseList;
    /**
     * Loaded by getProfitAndLossDetails only when inventory is enabled: entries up to toDate, or
     * all entries when either date is blank.
     */
    private List<InventoryEntity> allInventoryList;
    private List<ReconciliationEntity> allReconciliationList;
    /**
     * Entries up to the day before fromDate, so subtracting these from the current lists leaves
     * only movement inside the range; they keep their earlier contents (initially empty) when a
     * run has blank dates.
     */
    private List<InventoryEntity> olderInventoryList = new ArrayList<>();
    private List<ReconciliationEntity> olderReconciliationList = new ArrayList<>();
    /**
     * Captured once at construction and may be null, in which case the inventory loading and the
     * COGS methods are skipped and every product's cost comes from the purchase ledger.
     */
    private DeviceSettingEntity deviceSettingEntity;
    //    Object type for viewModel
    public static final int CHILD = 0;
    /**
     * View types written onto LedgerDetailsModel rows: CHILD marks a product row, HEADER a section
     * title.
     */
    public static final int HEADER = 1;
    /**
     * Orders date ranges by start time, earliest first, so year-by-year sums run in chronological
     * order.
     */
    private Comparator<? super DateRange> sortByYear = (Comparator<DateRange>) (range1, range2) -> {
        long start1 = range1.getStart().getTime();
        long start2 = range2.getStart().getTime();
        return Long.compare(start1, start2);
    };

    /**
     * Settings are read only here, so a change to the organisation or device settings is not seen
     * until a new view model is created.
     */
    public ProductwiseProfitLossViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        featureMap = Utils.getFeatureSetting(deviceSettingEntity);

    }

    /**
     * Each call starts a new raw thread; calls that overlap write the same fields and post to the
     * same LiveData, so the last thread to finish decides what the screen shows.
     */
    public void getProfitAndLossDetails(String fromDate, String toDate) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProfitAndLossEntityNew> invoiceLedgerList = new ArrayList<>();
                double productAmountDifference = 0;
//                    Get sale and return list from ledger and not from invoice
                List<ProfitAndLossEntityNew> saleList = database.ledgerEntryDao().getSaleLedgerListGroupByProduct(orgId, fromDate, toDate);
                List<ProfitAndLossEntityNew> returnList = database.ledgerEntryDao().getSaleReturnLedgerListGroupByProduct(orgId, fromDate, toDate);
                // Drops zero-amount "-Not Mentioned-" and "Discount" rows before the last-row
                // check below.
                saleList = filterList(saleList);
                returnList = filterList(returnList);
                double saleNotMentioned = 0, returnNotMentioned = 0, purchaseNotMentioned = 0;
                // Only the last row is checked for "-Not Mentioned-", so its amount is kept apart
                // from the per-product rows; a row with that name at any other position stays in
                // the list as an ordinary product.
                if (saleList.size() > 0) {
                    if (saleList.get(saleList.size() - 1).getName().equalsIgnoreCase("-Not Mentioned-")) {
                        saleNotMentioned = saleList.get(saleList.size() - 1).getAmount();
                        saleList.remove(saleList.get(saleList.size() - 1));
                    }
                }
                if (returnList.size() > 0) {
                    if (returnList.get(returnList.size() - 1).getName().equalsIgnoreCase("-Not Mentioned-")) {
                        returnNotMentioned = returnList.get(returnList.size() - 1).getAmount();
                        returnList.remove(returnList.get(returnList.size() - 1));
                    }
                }
                // Gives one row per sold product carrying its return amount, plus return-only rows
                // whose sale amount is zeroed.
                invoiceLedgerList = getSaleAndReturnDetails(saleList, returnList);
                // Despite its name, this list becomes the final report: sale and return rows
                // first, then purchase-only rows, then the optional "-Not Mentioned-" row.
                List<ProfitAndLossEntityNew> purchaseList = new ArrayList<>();
                purchaseList.addAll(invoiceLedgerList);
//                    Get Purchase list from ledger
                List<ProfitAndLossEntityNew> purchaseLedgerList = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(orgId, fromDate, toDate, false);
                purchaseLedgerList = filterList(purchaseLedgerList);
                if (purchaseLedgerList.size() > 0) {
                    if (purchaseLedgerList.get(purchaseLedgerList.size() - 1).getName().equalsIgnoreCase("-Not Mentioned-")) {
                        purchaseNotMentioned = purchaseLedgerList.get(purchaseLedgerList.size() - 1).getAmount();
                        purchaseLedgerList.remove(purchaseLedgerList.get(purchaseLedgerList.size() - 1));
                    }
                }
                // Each purchase row's amount is moved into purchaseAmount and its sale amount set
                // to 0. The row is added only when no sale row has exactly the same name
                // (case-sensitive), so purchases of sold products are not listed twice.
                for (int i = 0; i < purchaseLedgerList.size(); i++) {
                    purchaseLedgerList.get(i).setPurchaseAmount(purchaseLedgerList.get(i).getAmount());
                    purchaseLedgerList.get(i).setAmount(0);
                    boolean avaliable = false;
                    for (int j = 0; j < saleList.size(); j++) {
                        if (saleList.get(j).getName().equals(purchaseLedgerList.get(i).getName())) {
                            avaliable = true;
                        }
                    }
                    if (!avaliable) {
                        purchaseList.add(purchaseLedgerList.get(i));
                    }
                }
                if (deviceSettingEntity != null) {
                    if (deviceSettingEntity.isInventoryEnable()) {
                        if (Utils.isStringNotNull(fromDate) && Utils.isStringNotNull(toDate)) {
                            allInventoryList = database.inventoryDao().getInventoryByBetweenDate(orgId, toDate);
                            allReconciliationList = database.reconciliationDao().getAllReconcileListBetweenDate(orgId, toDate);
                            // The day before fromDate is the cut-off for the older snapshot, so
                            // differences between the two snapshots cover fromDate through toDate
                            // inclusive.
                            String previousDate = DateUtil.getDateDayBefore(fromDate);
                            olderInventoryList = database.inventoryDao().getInventoryByBetweenDate(orgId, previousDate);
                            olderReconciliationList = database.reconciliationDao().getAllReconcileListBetweenDate(orgId, previousDate);

                        } else {
//                                   For whole Inventory
                            allInventoryList = database.inventoryDao().getAllInventory(orgId);
                            allReconciliationList = database.reconciliationDao().getAllReconcileList(orgId);
                        }
                    }
                }
                double totalSale = 0;
                double totalPurchase = 0;
                // Loaded once up to toDate and shared by every product's COGS call below, rather
                // than queried per product.
                List<InventoryAndReconcileEntity> reconList = ProfitLossFifoUtils.getInventoryWithReconcileList(database, orgId, toDate, false);
                // For each row, amount enters holding sales and leaves holding profit, while
                // saleAmount keeps the original sales and purchaseAmount receives the cost.
                for (ProfitAndLossEntityNew detailsEntity : purchaseList) {
                    ProductEntity productEntity = new ProductEntity();
                    double productAmount = 0;
                    detailsEntity.setSaleAmount(detailsEntity.getAmount());
                    productEntity = database.productDao().getProductEntityByProductName(detailsEntity.getName());
                    // A name with no product record keeps whatever purchaseAmount the row already
                    // carries as its cost.
                    if (productEntity == null) {
                        productAmount = detailsEntity.getPurchaseAmount();
                    } else {
                        if (productEntity.isEnableInvoice() && (deviceSettingEntity != null && deviceSettingEntity.isInventoryEnable())) {
                            // 0 = FIFO, 1 = weighted average
                            if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                                productAmount = addCOGSFifoNew(fromDate, toDate, productEntity, reconList);
                            } else if (deviceSettingEntity.getInventoryValuationMethod() == 1) {
                                productAmount = addCOGSAvgNew(fromDate, toDate, productEntity, reconList);
                            }
                        } else {
                            // Non-inventory products take their cost from the purchase ledger by
                            // case-insensitive name; if several rows match, the last one wins, and
                            // no match leaves the cost at 0.
                            for (int i = 0; i < purchaseLedgerList.size(); i++) {
                                if (purchaseLedgerList.get(i).getName().equalsIgnoreCase(productEntity.getProductName())) {
                                    productAmount = purchaseLedgerList.get(i).getPurchaseAmount();
                                }
                            }
                        }
                    }
                    // Example: sales 500, return 50, cost 300 gives a row amount of 500 - 300 - 50
                    // = 150, adds 450 to totalSale and 300 to totalPurchase.
                    totalSale = totalSale + detailsEntity.getSaleAmount();
                    if (detailsEntity.isReturnAvailable()) {
                        totalSale = totalSale - detailsEntity.getReturnAmount();
                        detailsEntity.setAmount(detailsEntity.getAmount() - productAmount - detailsEntity.getReturnAmount());
                    } else {
                        detailsEntity.setAmount(detailsEntity.getAmount() - productAmount);
                    }
                    totalPurchase = totalPurchase + productAmount;
                    detailsEntity.setPurchaseAmount(productAmount);
                }
                // Example: sale 100, purchase 40, return 10 gives a "-Not Mentioned-" amount of
                // 100 - 40 - 10 = 50; the row is added only when at least one of the three is
                // non-zero.
                if (purchaseNotMentioned != 0 || saleNotMentioned != 0 || returnNotMentioned != 0) {
//                        ProfitLoss for not mentioned
                    ProfitAndLossEntityNew notMentionedEntity = new ProfitAndLossEntityNew();
                    notMentionedEntity.setName("-Not Mentioned-");
                    notMentionedEntity.setPurchaseAmount(purchaseNotMentioned);
                    notMentionedEntity.setSaleAmount(saleNotMentioned);
                    notMentionedEntity.setReturnAmount(returnNotMentioned);
                    productAmountDifference = saleNotMentioned - purchaseNotMentioned - returnNotMentioned;
                    notMentionedEntity.setAmount(productAmountDifference);
                    // A negative return leaves returnAvailable unset, unlike product rows, which
                    // are flagged whenever a return row exists.
                    if (returnNotMentioned > 0) {
                        notMentionedEntity.setReturnAvailable(true);
                    }

                    purchaseList.add(notMentionedEntity);
                    totalSale = totalSale + saleNotMentioned - returnNotMentioned;
                    totalPurchase = totalPurchase + purchaseNotMentioned;
                }
                // The literal 4 is passed through unchanged to the DAO; the summed amounts are
                // stored as expensesAmount.
                List<ProfitAndLossEntityNew> expenseDiscList = database.ledgerEntryDao().getExpenseDiscLedgerList(orgId, 4, fromDate, toDate);
                expensesAmount = calculateTotalNew(expenseDiscList);

                otherIncomeList = database.ledgerEntryDao().getOtherIncomeLedgerList(orgId, fromDate, toDate);
                otherExpenseList = database.ledgerEntryDao().getOtherExpenseLedgerList(orgId, fromDate, toDate);
                otherIncome = calculateTotalNew(otherIncomeList);
                otherExpense = calculateTotalNew(otherExpenseList);
                allColumnTotalDetails.setPurchaseAmount(totalPurchase);
                allColumnTotalDetails.setSaleAmount(totalSale);
                // Net profit here is sales after returns minus cost only; other income, other
                // expense and expenses are stored separately and not folded in.
                allColumnTotalDetails.setNetProfitLoss(totalSale - totalPurchase);
                allColumnTotalDetails.setOtherIncome(otherIncome);
                allColumnTotalDetails.setOtherExpense(otherExpense);
                allColumnTotalDetails.setExpenseAmount(expensesAmount);
                Log.d("timesForProPL", "end:" + DateUtil.getCurrentUTCDateTimeInString("dd-MM-yyyy HH:mm:ss"));
                // Posted last, so every total above is already set when observers receive the
                // rows.
                productLedgerList.postValue(purchaseList);
            }
        }).start();
    }


    /**
     * Builds a new list starting with all sale rows. Each return row gets returnAmount and
     * returnAvailable set on itself. When a sale row has exactly the same name, that sale row gets
     * the flag and the return amount; otherwise the return row is appended with its sale amount
     * zeroed. Both input lists' entities are changed in place. Example: sales [A 500], returns [A
     * 50, B 20] gives [A amount 500 return 50, B amount 0 return 20].
     */
    private List<ProfitAndLossEntityNew> getSaleAndReturnDetails(List<ProfitAndLossEntityNew> salesList, List<ProfitAndLossEntityNew> returnList) {
        List<ProfitAndLossEntityNew> invoiceList = new ArrayList<>();
        invoiceList.addAll(salesList);
        for (int i = 0; i < returnList.size(); i++) {
            returnList.get(i).setReturnAmount(returnList.get(i).getAmount());
            returnList.get(i).setReturnAvailable(true);
            boolean avaliable = false;
            for (int j = 0; j < salesList.size(); j++) {
                if (salesList.get(j).getName().equals(returnList.get(i).getName())) {
                    salesList.get(j).setReturnAvailable(true);
                    salesList.get(j).setReturnAmount(returnList.get(i).getAmount());
                    avaliable = true;
                }
            }
            if (!avaliable) {
                returnList.get(i).setReturnAmount(returnList.get(i).getAmount());
                returnList.get(i).setAmount(0);
                invoiceList.add(returnList.get(i));
            }
        }
        return invoiceList;
    }

    /**
     * A new ProfitLossFifoUtils is created for each product, and the product's unique key picks
     * its entries out of the shared reconciliation list.
     */
    private double addCOGSFifoNew(String fromDate, String toDate, ProductEntity productEntity, List<InventoryAndReconcileEntity> reconList) {
        ProfitLossFifoUtils fifoUtils = new ProfitLossFifoUtils(application);
        double cogsAmount = fifoUtils.getProductWiseCogs(fromDate, toDate, productEntity.getUniqueKeyProduct(), reconList);
        return cogsAmount;

    }

    /**
     * Removes rows in place and returns the same list. Because && binds tighter than ||, a row
     * goes only when it is named "-Not Mentioned-" or "Discount" (any case) and its amount is
     * exactly 0.
     */
    private List<ProfitAndLossEntityNew> filterList(List<ProfitAndLossEntityNew> ledgerList) {
        for (int i = 0; i < ledgerList.size(); i++) {
            if ((ledgerList.get(i).getName().equalsIgnoreCase("-Not Mentioned-")) && ledgerList.get(i).getAmount() == 0 || (ledgerList.get(i).getName().equalsIgnoreCase("Discount")) && ledgerList.get(i).getAmount() == 0) {
                ledgerList.remove(i);
                // Stepping back one stops the loop from skipping the element that shifts into the
                // removed slot.
                i--;
            }
        }
        return ledgerList;
    }

    /**
     * Needs allInventoryList and allReconciliationList loaded by getProfitAndLossDetails. Helper
     * arrays are [quantity, amount]. With dates, cost is in-range purchases minus the in-range
     * change in closing stock value: purchases 1000 now and 600 before, closing 300 now and 200
     * before gives 400 - 100 = 300. Without dates, cost is all purchases minus closing value. A
     * zero result adds no entry and returns 0.
     */
    private double addCOGSFifo(String fromDate, String toDate, ProductEntity productEntity) {
        List<LedgerDetailsModel> cogs = new ArrayList<>();
        if (Utils.isStringNotNull(fromDate) && Utils.isStringNotNull(toDate)) {
            double[] previousCogsArray = getAllPurchaseCalculationByProduct(olderInventoryList, productEntity);
            double[] previousClosingStockArray = getAllClosingStockAmount(productEntity, olderInventoryList, olderReconciliationList);

            double[] currentCogsArray = getAllPurchaseCalculationByProduct(allInventoryList, productEntity);
            double[] currentClosingStockArray = getAllClosingStockAmount(productEntity, allInventoryList, allReconciliationList);

            double cogsAmount = currentCogsArray[1] - previousCogsArray[1];
            double closingAmount = currentClosingStockArray[1] - previousClosingStockArray[1];

            double cogsQuantity = currentCogsArray[0] - previousCogsArray[0];
            double closingQty = currentClosingStockArray[0] - previousClosingStockArray[0];
            cogsAmount = cogsAmount - closingAmount;
            if ((cogsAmount) != 0) {
                LedgerDetailsModel ledgerDetailsEntity = new LedgerDetailsModel();
                ledgerDetailsEntity.setAccountName(productEntity.getProductName());
                ledgerDetailsEntity.setTransactionAmount(cogsAmount);
                ledgerDetailsEntity.setQuantity(cogsQuantity - closingQty);
                ledgerDetailsEntity.setUnit(productEntity.getUnit());
                cogs.add(ledgerDetailsEntity);
            }
        } else {
            double[] closingStockArray = getAllClosingStockAmount(productEntity, allInventoryList, allReconciliationList);
            double[] cogsArray = getAllPurchaseCalculationByProduct(allInventoryList, productEntity);
            double closingAmount = closingStockArray[1];
            double cogsAmount = cogsArray[1];
            double closingQty = closingStockArray[0];
            double cogsQty = cogsArray[0];
            if ((cogsArray[1] - closingStockArray[1]) != 0) {
                LedgerDetailsModel ledgerDetailsEntity = new LedgerDetailsModel();
                ledgerDetailsEntity.setAccountName(productEntity.getProductName());
                ledgerDetailsEntity.setTransactionAmount(cogsArray[1] - closingStockArray[1]);
                ledgerDetailsEntity.setQuantity((cogsQty - closingQty));
                ledgerDetailsEntity.setUnit(productEntity.getUnit());
                cogs.add(ledgerDetailsEntity);
            }
        }
        if (cogs.size() > 0) {
            return cogs.get(0).getTransactionAmount();
        } else {
            return 0;
        }

    }

    /**
     * Reads the application-wide average-rate map for the product. With dates, quantity is
     * in-range purchased quantity minus the change in closing quantity, priced at the rate of the
     * range containing fromDate (ends inclusive; with several matches, the last in map order wins,
     * and no match gives rate 0). The entry is emitted only when the amount difference is
     * non-zero.
     */
    private double addCOGSAvg(String fromDate, String toDate, ProductEntity productEntity) {
        database.financialYearDao().getAllFinancialYear(orgId);
        List<LedgerDetailsModel> cogs = new ArrayList<>();
        if (Utils.isStringNotNull(fromDate) && Utils.isStringNotNull(toDate)) {
            double[] previousCogsArray = getAllPurchaseCalculationByProduct(olderInventoryList, productEntity);
            double[] previousClosingStockArray = getAllClosingStockAmount(productEntity, olderInventoryList, olderReconciliationList);

            double[] currentCogsArray = getAllPurchaseCalculationByProduct(allInventoryList, productEntity);
            double[] currentClosingStockArray = getAllClosingStockAmount(productEntity, allInventoryList, allReconciliationList);

            double cogsAmount = currentCogsArray[1] - previousCogsArray[1];
            double closingAmount = currentClosingStockArray[1] - previousClosingStockArray[1];

            double cogsQuantity = currentCogsArray[0] - previousCogsArray[0];
            double closingQty = currentClosingStockArray[0] - previousClosingStockArray[0];

            double quantity = 0;
            quantity = cogsQuantity - closingQty;
            HashMap<DateRange, ProductAverageModel> yearModelHashMap = AccountingApplication.getInstance().getProductAverageRate().get(productEntity.getUniqueKeyProduct());
            double productAvgRate = 0;
            for (DateRange range : yearModelHashMap.keySet()) {
                ProductAverageModel averageModel = yearModelHashMap.get(range);
                if (averageModel != null) {
                    if ((DateUtil.getDateString(fromDate).after(range.getStart()) || DateUtil.getDateString(fromDate).equals(range.getStart())) &&
                            (DateUtil.getDateString(fromDate).before(range.getEnd()) || DateUtil.getDateString(fromDate).equals(range.getEnd()))) {
                        productAvgRate = averageModel.getProductAverageRate();
                    }
                }
            }

            double cogsAmt = quantity * productAvgRate;
            if ((cogsAmount - closingAmount) != 0) {
                LedgerDetailsModel ledgerDetailsEntity = new LedgerDetailsModel();
                ledgerDetailsEntity.setAccountName(productEntity.getProductName());
                ledgerDetailsEntity.setTransactionAmount(cogsAmt);
                ledgerDetailsEntity.setQuantity(quantity);
                ledgerDetailsEntity.setUnit(productEntity.getUnit());
                cogs.add(ledgerDetailsEntity);
            }
        } else {
            // Whole-period branch: per range in start order, quantity is purchased minus closing
            // quantity, priced at that range's rate and rounded. Example: 10 bought, 4 left at
            // rate 5 gives 30; 8 bought, 6 left at rate 7 gives 14; total 44 for quantity 8.
            HashMap<DateRange, ProductAverageModel> yearModelHashMap = AccountingApplication.getInstance().getProductAverageRate().get(productEntity.getUniqueKeyProduct());
            double cogsQuantity = 0;
            double productAvgRate = 0;
            double COGSAmount = 0;
            double closingAmount = 0;
            double cogsAmount = 0;
            double quantity = 0;
            if (yearModelHashMap != null) {
                List<DateRange> dateRangeList = getClonedList(new ArrayList<>(yearModelHashMap.keySet()));
                Collections.sort(dateRangeList, sortByYear);
                for (DateRange range : dateRangeList) {
                    ProductAverageModel averageModel = yearModelHashMap.get(range);
                    if (averageModel != null) {
                        productAvgRate = averageModel.getProductAverageRate();
                        // closingAmount and cogsAmount add up quantities, not money, so the test
                        // below checks whether the total purchased quantity differs from the total
                        // closing quantity.
                        closingAmount += averageModel.getClosingStockQty();
                        cogsAmount += averageModel.getTotalPurchaseQty();
                        quantity = averageModel.getTotalPurchaseQty() - averageModel.getClosingStockQty();
                        cogsQuantity += quantity;
                        COGSAmount += Utils.roundOffByType(quantity * productAvgRate, 11);
                    }
                }
            }
            Utils.roundOffByType(COGSAmount, 11);
            if ((cogsAmount - closingAmount) != 0) {
                LedgerDetailsModel ledgerDetailsEntity = new LedgerDetailsModel();
                ledgerDetailsEntity.setAccountName(productEntity.getProductName());
                ledgerDetailsEntity.setTransactionAmount(COGSAmount);
                ledgerDetailsEntity.setQuantity(cogsQuantity);
                ledgerDetailsEntity.setUnit(productEntity.getUnit());
                cogs.add(ledgerDetailsEntity);
            }
        }
        if (cogs.size() > 0) {
            return cogs.get(0).getTransactionAmount();
        } else {
            return 0;
        }

    }

    /**
     * Returns the weighted-average cost of goods sold for one product. With both dates empty
     * (TextUtils treats null as empty), it sums every range's sold quantity at that range's rate.
     * Otherwise it subtracts the cumulative cost at the day before fromDate from the cumulative
     * cost at toDate: 900 - 600 = 300. A zero result returns 0.
     */
    private double addCOGSAvgNew(String fromDate, String toDate, ProductEntity productEntity, List<InventoryAndReconcileEntity> reconList) {
        List<LedgerDetailsModel> itemList = new ArrayList<>();
        List<LedgerDetailsModel> ledgerList = new ArrayList<>();
        LedgerDetailsModel detailsModel = new LedgerDetailsModel();
        detailsModel.setAccountName(application.getString(R.string.inventory_managed_item));
        detailsModel.setViewType(HEADER);
        itemList.add(detailsModel);
        double transactionAmount = 0;
        double closingAmount = 0;
        double closingQty = 0;
        double quantity = 0;
        if (TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(toDate)) {
            double[] closingAverageCalculationOfProduct = getCOGSAverageCalculationOfProduct(reconList, productEntity.getUniqueKeyProduct(), toDate, true);
            closingAmount = closingAverageCalculationOfProduct[0];
            closingQty = closingAverageCalculationOfProduct[1];
            if (closingAmount != 0) {
                LedgerDetailsModel ledgerEntity = new LedgerDetailsModel();
                ledgerEntity.setAccountName(productEntity.getProductName());
                ledgerEntity.setTransactionAmount(closingAmount);
                ledgerEntity.setQuantity(closingQty);
                ledgerEntity.setViewType(CHILD);
                ledgerEntity.setUnit(productEntity.getUnit());
                ledgerList.add(ledgerEntity);
            }
        } else {
            String previousDate = DateUtil.getDateDayBefore(fromDate);
            double[] cogsAverageCalculationOfProductOld = getCOGSAverageCalculationOfProduct(reconList, productEntity.getUniqueKeyProduct(), previousDate, false);
            double[] cogsAverageCalculationOfProductNew = getCOGSAverageCalculationOfProduct(reconList, productEntity.getUniqueKeyProduct(), toDate, false);
            // Amounts are rounded with type 11 and quantities with type 12, the same pairing used
            // throughout this class.
            transactionAmount = Utils.roundOffByType(cogsAverageCalculationOfProductNew[0] - cogsAverageCalculationOfProductOld[0], 11);
            quantity = Utils.roundOffByType(cogsAverageCalculationOfProductNew[1] - cogsAverageCalculationOfProductOld[1], 12);
            if (transactionAmount != 0) {
                LedgerDetailsModel ledgerEntity = new LedgerDetailsModel();
                ledgerEntity.setAccountName(productEntity.getProductName());
                ledgerEntity.setTransactionAmount(transactionAmount);
                ledgerEntity.setQuantity(quantity);
                ledgerEntity.setViewType(CHILD);
                ledgerEntity.setUnit(productEntity.getUnit());
                ledgerList.add(ledgerEntity);
            }
        }
        if (ledgerList.size() > 0) {
            return ledgerList.get(0).getTransactionAmount();
        } else {
            return 0;
        }
    }

    /**
     * Returns {amount, quantity} for sales priced at each range's average rate; a product missing
     * from the average-rate map gives {0, 0}. The default case adds up every range in full.
     * Otherwise, whole ranges that start before the date are added, plus the range containing the
     * date, counted only up to the date.
     */
    private double[] getCOGSAverageCalculationOfProduct(List<InventoryAndReconcileEntity> inventoryList,
                                                        String productKey, String stringDate,
                                                        boolean isDefaultCase) {
        HashMap<DateRange, ProductAverageModel> yearModelHashMap = AccountingApplication.getInstance().getProductAverageRate().get(productKey);
        double cogsAmount = 0;
        double quantity = 0;
        if (yearModelHashMap != null) {
            // The Gson copy holds new DateRange objects, so get on the map finds entries only if
            // DateRange compares by value; the copy is also what lets ranges be removed below
            // without touching the map.
            List<DateRange> dateRangeList = getClonedList(new ArrayList<>(yearModelHashMap.keySet()));
            Collections.sort(dateRangeList, sortByYear);
            if (isDefaultCase) {
                for (DateRange range : dateRangeList) {
                    ProductAverageModel averageModel = yearModelHashMap.get(range);
                    if (averageModel != null) {
                        double productAvgRate = averageModel.getProductAverageRate();
                        double closingQty = averageModel.getTotalSaleQty();
                        quantity += averageModel.getTotalSaleQty();
                        double amount = closingQty * productAvgRate;
                        amount = Utils.roundOffByType(amount, 11);
                        cogsAmount += amount;
                        Utils.printLogVerbose("Profit_loss", "previous_cogs==" + cogsAmount + "==saleQty==" + closingQty + "==productAvg==" + productAvgRate);
                    }
                }
            } else {
                Date stringDate1 = DateUtil.getDateString(stringDate);
                DateRange currentDateRange = null;
                // A range containing the date (ends inclusive) is taken out so the loop below adds
                // only ranges that lie wholly before it; if several contain the date, only the
                // last one found is kept for the partial step.
                for (int i = 0; i < dateRangeList.size(); i++) {
                    Date startDate = dateRangeList.get(i).getStart();
                    Date endDate = dateRangeList.get(i).getEnd();
                    if ((stringDate1.getTime() >= startDate.getTime() && stringDate1.getTime() <= endDate.getTime())) {
                        currentDateRange = dateRangeList.get(i);
                        dateRangeList.remove(i);
                        i--;
                    }
                }
                for (DateRange range : dateRangeList) {
                    if (stringDate1.getTime() > range.getStart().getTime()) {
                        ProductAverageModel averageModel = yearModelHashMap.get(range);
                        if (averageModel != null) {
                            double productAvgRate = averageModel.getProductAverageRate();
                            double closingQty = averageModel.getTotalSaleQty();
                            quantity += closingQty;
                            double amount = closingQty * productAvgRate;
                            amount = Utils.roundOffByType(amount, 11);
                            cogsAmount += amount;
                        }
                    }
                }

                // Example: an earlier range with 10 sold at rate 5 adds 50; the current range sold
                // 3 by the date at rate 6 adds 18, giving {68, 13}.
                if (currentDateRange != null) {
                    ProductAverageModel averageModel = yearModelHashMap.get(currentDateRange);
                    if (averageModel != null) {
                        double productAverage = averageModel.getProductAverageRate();
                        double totalSaleQty = getTotalSaleQtyAndReconcile(inventoryList, averageModel.getOpeningStockQty(), productKey, currentDateRange.getStart(), stringDate1);
                        double amount = totalSaleQty * productAverage;
                        amount = Utils.roundOffByType(amount, 11);
                        cogsAmount += amount;
                        quantity += totalSaleQty;
                    }
                }
            }

        }
        cogsAmount = Utils.roundOffByType(cogsAmount, 11);
        quantity = Utils.roundOffByType(quantity, 12);
        return new double[]{cogsAmount, quantity};
    }

    /**
     * Walks this product's non-opening-stock entries dated within start to end inclusive, in list
     * order, keeping a running stock from the opening quantity. Type 1 adds to stock, and a
     * returned type 1 reduces the sold count. A type 2 that is not returned takes from stock and
     * adds to sold; a returned type 2 is ignored. Any other type is a physical count: a shortfall
     * becomes loss, and stock resets to the count. Result is sold plus loss.
     */
    private double getTotalSaleQtyAndReconcile(List<InventoryAndReconcileEntity> inventoryList, double openingStockQty, String productKey, Date startDate, Date endDate) {
        double reconQty = 0;
        double lossQty = 0;
        for (int i = 0; i < inventoryList.size(); i++) {
            if (inventoryList.get(i).getIsOpeningStock() != 1 && inventoryList.get(i).getUniqueKeyProduct() != null && inventoryList.get(i).getUniqueKeyProduct().equals(productKey)) {
                if ((inventoryList.get(i).getCreatedDate().getTime() >= startDate.getTime() && inventoryList.get(i).getCreatedDate().getTime() <= endDate.getTime())) {
                    if (inventoryList.get(i).getType() == 1) {
                        openingStockQty += inventoryList.get(i).getQuantity();
                        if (inventoryList.get(i).isProductReturned()) {
                            reconQty = reconQty - inventoryList.get(i).getQuantity();
                        }
                    } else if (inventoryList.get(i).getType() == 2) {
                        if (!inventoryList.get(i).isProductReturned()) {
                            openingStockQty = openingStockQty - inventoryList.get(i).getQuantity();
                            reconQty += inventoryList.get(i).getQuantity();
                        }
                    } else {
                        // Example: opening 10, type 1 of 5 makes 15, type 2 of 4 makes 11 with 4
                        // sold, a count of 9 adds loss 2; the method returns 6.
                        double physicalStock = inventoryList.get(i).getQuantity();
                        if (openingStockQty >= physicalStock) {
                            lossQty += openingStockQty - physicalStock;
                        }
                        openingStockQty = physicalStock;
                    }
                }
            }
        }


        double closingQty = reconQty + lossQty;
        closingQty = Utils.roundOffByType(closingQty, 12);
        return closingQty;
    }

    /**
     * Returns {quantity, amount} of type 1 entries for the product, where the amount sums each
     * quantity times rate rounded separately; the quantity is not rounded here.
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryEntity> olderInventoryList, ProductEntity productEntity) {
        double cogsAmount = 0;
        double cogsQty = 0;
        for (int i = 0; i < olderInventoryList.size(); i++) {
            if (olderInventoryList.get(i).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct())) {
                if (olderInventoryList.get(i).getType() == 1) {
                    double cogsDiff = olderInventoryList.get(i).getQuantity() * olderInventoryList.get(i).getRate();
                    cogsDiff = Utils.roundOffByType(cogsDiff, 11);
                    cogsAmount += cogsDiff;
                    cogsQty += olderInventoryList.get(i).getQuantity();
                }
            }
        }
        return new double[]{cogsQty, Utils.roundOffByType(cogsAmount, 11)};
    }

    /**
     * Same as the overload above, limited to entries created within start to end inclusive, and
     * the quantity is also rounded.
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryEntity> olderInventoryList, ProductEntity productEntity, Date startDate, Date endDate) {
        double cogsAmount = 0;
        double cogsQty = 0;
        for (int i = 0; i < olderInventoryList.size(); i++) {
            if (olderInventoryList.get(i).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct()) && (olderInventoryList.get(i).getCreatedDate().getTime() >= startDate.getTime() && olderInventoryList.get(i).getCreatedDate().getTime() <= endDate.getTime())) {
                if (olderInventoryList.get(i).getType() == 1) {
                    double cogsDiff = olderInventoryList.get(i).getQuantity() * olderInventoryList.get(i).getRate();
                    cogsDiff = Utils.roundOffByType(cogsDiff, 11);
                    cogsAmount += cogsDiff;
                    cogsQty += olderInventoryList.get(i).getQuantity();
                }
            }
        }
        return new double[]{Utils.roundOffByType(cogsQty, 12), Utils.roundOffByType(cogsAmount, 11)};
    }

    /**
     * Values the product's remaining stock from its newest type 1 lots, treating later list
     * positions as newer, and returns {stock quantity, value}. Example: stock 12 with lots [10 at
     * 5, 8 at 6] takes 8 at 6 = 48, then 4 at 5 = 20, giving 68.
     */
    private double[] getAllClosingStockAmount(ProductEntity productEntity, List<InventoryEntity> olderInventoryList, List<ReconciliationEntity> olderReconciliationList) {
        List<InventoryEntity> singleInventoryList = new ArrayList<>();
        List<ReconciliationEntity> singleReconciliationList = new ArrayList<>();
        for (int i = 0; i < olderInventoryList.size(); i++) {
            if (olderInventoryList.get(i).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct())) {
                singleInventoryList.add(olderInventoryList.get(i));
            }
        }
        for (int i = 0; i < olderReconciliationList.size(); i++) {
            if (olderReconciliationList.get(i).getUniqueKeyProductEntity().equals(productEntity.getUniqueKeyProduct())) {
                singleReconciliationList.add(olderReconciliationList.get(i));
            }
        }
        double calculatedStock = getCalculatedStock(singleReconciliationList, singleInventoryList);
        Utils.printLogVerbose("PAL_remainingQty", String.valueOf(calculatedStock));
        double remainingQty = calculatedStock;
        double productAmount = 0;
        for (int i = singleInventoryList.size() - 1; i >= 0; i--) {
            if (singleInventoryList.get(i).getType() == 1) {
                // Zero stock adds nothing. Negative stock is priced at the newest lot's rate,
                // which gives a negative value. Stock larger than all lots is valued only up to
                // the lots that exist.
                if (remainingQty >= singleInventoryList.get(i).getQuantity()) {
                    remainingQty -= singleInventoryList.get(i).getQuantity();
                    productAmount += Utils.roundOffByType(singleInventoryList.get(i).getQuantity() * singleInventoryList.get(i).getRate(), 11);
                } else {
                    double partQty = remainingQty * singleInventoryList.get(i).getRate();
                    productAmount += Utils.roundOffByType(partQty, 11);
                    remainingQty = 0;
                }

                if (remainingQty == 0) {
                    break;
                }
            }
        }
        Utils.printLogVerbose("PAL_productAmount", String.valueOf(productAmount));
        return new double[]{calculatedStock, Utils.roundOffByType(productAmount, 11)};
    }

    /**
     * Same as the overload above, but inventory and reconciliation entries are kept only when
     * created within start to end inclusive.
     */
    private double[] getAllClosingStockAmount(ProductEntity productEntity, List<InventoryEntity> olderInventoryList, List<ReconciliationEntity> olderReconciliationList, Date startDate, Date endDate) {
        List<InventoryEntity> singleInventoryList = new ArrayList<>();
        List<ReconciliationEntity> singleReconciliationList = new ArrayList<>();
        for (int i = 0; i < olderInventoryList.size(); i++) {
            if ((olderInventoryList.get(i).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct())) && ((olderInventoryList.get(i).getCreatedDate().after(startDate) || olderInventoryList.get(i).getCreatedDate().equals(startDate)) && (olderInventoryList.get(i).getCreatedDate().before(endDate) || olderInventoryList.get(i).getCreatedDate().equals(endDate)))) {
                singleInventoryList.add(olderInventoryList.get(i));
            }
        }
        for (int i = 0; i < olderReconciliationList.size(); i++) {
            if ((olderReconciliationList.get(i).getUniqueKeyProductEntity().equals(productEntity.getUniqueKeyProduct())) && ((olderReconciliationList.get(i).getCreatedDate().after(startDate) || olderReconciliationList.get(i).getCreatedDate().equals(startDate)) && (olderReconciliationList.get(i).getCreatedDate().before(endDate) || olderReconciliationList.get(i).getCreatedDate().equals(endDate)))) {
                singleReconciliationList.add(olderReconciliationList.get(i));
            }
        }
        double calculatedStock = getCalculatedStock(singleReconciliationList, singleInventoryList);
        Utils.printLogVerbose("PAL_remainingQty", String.valueOf(calculatedStock));
        double remainingQty = calculatedStock;
        double productAmount = 0;
        for (int i = singleInventoryList.size() - 1; i >= 0; i--) {
            if (singleInventoryList.get(i).getType() == 1) {
                if (remainingQty >= singleInventoryList.get(i).getQuantity()) {
                    remainingQty -= singleInventoryList.get(i).getQuantity();
                    productAmount += Utils.roundOffByType(singleInventoryList.get(i).getQuantity() * singleInventoryList.get(i).getRate(), 11);
                } else {
                    double partQty = remainingQty * singleInventoryList.get(i).getRate();
                    productAmount += Utils.roundOffByType(partQty, 11);
                    remainingQty = 0;
                }

                if (remainingQty == 0) {
                    break;
                }
            }
        }
        Utils.printLogVerbose("PAL_productAmount", String.valueOf(productAmount));
        return new double[]{calculatedStock, Utils.roundOffByType(productAmount, 11)};
    }


    /**
     * With reconciliations, the last one in the list gives the baseline physical stock, and only
     * entries created strictly after it count: type 1 adds, every other type subtracts. Example:
     * physical 20, then +5 and -3, gives 22. Without reconciliations, stock is the net of all
     * entries, starting from 0.
     */
    private double getCalculatedStock(List<ReconciliationEntity> reconciliationEntities, List<InventoryEntity> inventoryEntities) {
        double stock = 0;
        if (!reconciliationEntities.isEmpty()) {
            ReconciliationEntity reconciliationEntity = reconciliationEntities.get(reconciliationEntities.size() - 1);
            stock = stock + reconciliationEntity.getPhysicalStock();

            for (int i = 0; i < inventoryEntities.size(); i++) {
                if (reconciliationEntity.getCreatedDate().before(inventoryEntities.get(i).getCreatedDate())) {
                    if (inventoryEntities.get(i).getType() == 1) {
                        stock += inventoryEntities.get(i).getQuantity();
                    } else {
                        stock -= inventoryEntities.get(i).getQuantity();
                    }
                }
            }
        } else {
            for (int i = 0; i < inventoryEntities.size(); i++) {
                if (inventoryEntities.get(i).getType() == 1) {
                    stock += inventoryEntities.get(i).getQuantity();
                } else {
                    stock -= inventoryEntities.get(i).getQuantity();
                }
            }
        }
        return stock;
    }

    /**
     * Sums row amounts; an empty list gives 0.
     */
    private double calculateTotalNew(List<ProfitAndLossEntityNew> list) {
        double totalAmount = 0;
        for (ProfitAndLossEntityNew entity : list) {
            totalAmount += entity.getAmount();
        }
        return totalAmount;
    }

    /**
     * Deep-copies the ranges by serialising them to JSON and back with Gson, so callers get new
     * DateRange objects they can sort and trim.
     */
    private List<DateRange> getClonedList(List<DateRange> yearRangeList) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(yearRangeList), new TypeToken<ArrayList<DateRange>>() {
        }.getType());
    }

    /**
     * Observers get the rows posted at the end of each run; nothing is posted before the first
     * call finishes.
     */
    public MutableLiveData<List<ProfitAndLossEntityNew>> getProductLedgerList() {
        return productLedgerList;
    }

    /**
     * Returns the live shared instance, which the worker thread updates in place before posting
     * the rows.
     */
    public ProfitLossReportEntity getAllColumnTotalDetails() {
        return allColumnTotalDetails;
    }

    public HashMap<Integer, CustomDashboardModel> getFeatureMap() {
        return featureMap;
    }

}
