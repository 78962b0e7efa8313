/*
 * Builds a profit and loss report for the current organisation over a chosen date range, one row
 * per day, week or month, and publishes the rows through LiveData. getProfitLossData reads the
 * grouping filter, cancels a running load and starts an AsyncTask. Its background step queries
 * ledger rows, attaches sale return amounts by period start, totals other income and other
 * expense, then fills stock, cost of goods and profit columns on every row. When inventory is
 * enabled, opening and closing stock come from FIFO helpers or from per-product average cost,
 * chosen by the device's valuation method. The background step also writes grand totals and the
 * income and expense lists into view model fields, before the row list is posted, so the UI can
 * read them through getters once the rows arrive.
 */
package com.cydanex.bookkeeping.viewModels;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryWithReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.InventoryEntity;
import com.cydanex.bookkeeping.models.ProductAverageModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.ProductAverageUtils;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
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

public class ReportProfitLossViewModel extends AndroidViewModel {

    /**
     * Kept so each load can read preferences and build a ProfitLossFifoUtils for every report row.
     */
    private final Application application;
    private final AccountingAppDatabase database;
    /**
     * Read once from preferences with a default of 0L; a later change to the stored organisation
     * is not seen by this instance.
     */
    private final long orgId;
    /**
     * False when the device setting is null, so the report then skips all stock valuation and
     * computes net profit from sale, purchase and expense only.
     */
    private final boolean isInventoryEnable;
    /**
     * Built once in the constructor from the DAO and handed to the UI; the report calculation
     * itself reads inventory through other queries.
     */
    private final LiveData<List<InventoryWithReconcileEntity>> inventoryEnabledListWithReconcile;

    /**
     * Receives the full row list from the task's onPostExecute.
     */
    private final MutableLiveData<List<ProfitLossReportEntity>> profitLossOpeningClosingList = new MutableLiveData<>();
    /**
     * A single instance reused by every load; each calculation overwrites its fields rather than
     * creating a new object, so callers holding it see the latest run.
     */
    private final ProfitLossReportEntity allColumnTotalDetails = new ProfitLossReportEntity();
    /**
     * Handle to the latest load, used to cancel a running one and checked inside the row loop for
     * cancellation.
     */
    private LoadProfitAndLossData profitAndLossData;
    /**
     * Grouping read from FilterSharedPreference on each request: 1 gives one row per create date,
     * 2 uses each row's own week start and end, and any other value spans the calendar month of
     * the row's date.
     */
    private int groupFilter;
    /**
     * Assigned on the background thread during a load and null until the first load reaches that
     * step.
     */
    private List<ProfitAndLossEntityNew> otherIncomeList;
    private List<ProfitAndLossEntityNew> interestDepreciationLedgerList;
    private final HashMap<Integer, CustomDashboardModel> featureMap;

    /**
     * Totals of the other income and other expense ledgers, copied into allColumnTotalDetails at
     * the end of the row calculation.
     */
    private double otherIncome = 0;
    private double otherExpense = 0;
    /**
     * Orders ranges by ascending start time, comparing longs directly so that large differences
     * cannot overflow as they could with subtraction cast to int.
     */
    private final Comparator<? super DateRange> sortByYear = (o1, o2) -> {
        long one = o1.getStart().getTime();
        long two = o2.getStart().getTime();
        return one < two ? -1 : one == two ? 0 : 1;
    };
    /**
     * 0 selects FIFO valuation and 1 average cost; with any other value opening and closing stock
     * stay zero.
     */
    private int inventoryValuetionMethod = 0;
    long time = System.currentTimeMillis();

    /**
     * Reads organisation id and device settings up front; when the device setting is null,
     * inventory is disabled and the valuation method stays at 0.
     */
    public ReportProfitLossViewModel(Application application) {
        super(application);
        this.application = application;
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        DeviceSettingEntity entity = AccountingApplication.getInstance().getDeviceSetting();
        isInventoryEnable = Utils.isObjNotNull(entity) && entity.isInventoryEnable();
        if (Utils.isObjNotNull(entity)) {
            inventoryValuetionMethod = entity.getInventoryValuationMethod();
        }
        database = AccountingAppDatabase.getInstance(application);
        // The trailing null is passed straight to the DAO query along with the inventory flag.
        inventoryEnabledListWithReconcile = database.inventoryDao().getAllEnabledInventoryWithReconcile(orgId, isInventoryEnable, null);
        featureMap = Utils.getFeatureSetting(entity);
    }

    public LiveData<List<InventoryWithReconcileEntity>> getInventoryEnabledListWithReconcile() {
        return inventoryEnabledListWithReconcile;
    }

    public MutableLiveData<List<ProfitLossReportEntity>> getProfitLossOpeningClosingList() {
        return profitLossOpeningClosingList;
    }

    public ProfitLossReportEntity getAllColumnTotalDetails() {
        return allColumnTotalDetails;
    }

    /**
     * Non-static inner class so it can read the view model's database, filter and fields; it holds
     * a reference to the view model while running.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadProfitAndLossData extends AsyncTask<String, Void, Void> {

        /**
         * Rows for this load; cleared before execution and filled in place so the same list object
         * is posted at the end.
         */
        List<ProfitLossReportEntity> profitLossReportData = new ArrayList<>();
        /**
         * Start point for the elapsed-time log lines, reset after each step.
         */
        long time = System.currentTimeMillis();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            profitLossReportData.clear();
            Log.v("logTimeFOR_REPORT", "onPreExecute " + (System.currentTimeMillis() - time));
            time = System.currentTimeMillis();
        }

        @Override
        protected Void doInBackground(String... dates) {
            try {
                Log.v("logTimeFOR_REPORT", "doInBackground " + (System.currentTimeMillis() - time));
                time = System.currentTimeMillis();
                // The query uses groupFilter as it was read when the load started.
                profitLossReportData.addAll(database.ledgerEntryDao().getProfitLossReportData(orgId, dates[0], dates[1], groupFilter, isInventoryEnable));
                Log.v("logTimeFOR_REPORT", "profitLossReportData " + (System.currentTimeMillis() - time));
                time = System.currentTimeMillis();
                List<ProfitLossReportEntity> profitLossSaleReturnReportData = database.ledgerEntryDao().getProfitLossSaleReturnReportData(orgId, dates[0], dates[1], groupFilter, isInventoryEnable);
                // Must run after the main query, since it marks rows already in
                // profitLossReportData.
                calculationUpdateForSaleReturn(profitLossReportData, profitLossSaleReturnReportData);
                Log.v("logTimeFOR_REPORT", "calculationUpdateForSaleReturn " + (System.currentTimeMillis() - time));
                time = System.currentTimeMillis();
                otherIncomeList = database.ledgerEntryDao().getOtherIncomeLedgerList(orgId, dates[0], dates[1]);
                Log.v("logTimeFOR_REPORT", "otherIncomeList " + (System.currentTimeMillis() - time));
                time = System.currentTimeMillis();
                interestDepreciationLedgerList = database.ledgerEntryDao().getOtherExpenseLedgerList(orgId, dates[0], dates[1]);
                Log.v("logTimeFOR_REPORT", "interestDepreciationLedgerList " + (System.currentTimeMillis() - time));
                time = System.currentTimeMillis();
                // Both totals are computed before the row calculation because that method copies
                // otherIncome and otherExpense into allColumnTotalDetails at its end.
                otherIncome = calculateTotalNew(otherIncomeList);
                Log.v("logTimeFOR_REPORT", "otherIncome " + (System.currentTimeMillis() - time));
                time = System.currentTimeMillis();
                otherExpense = calculateTotalNew(interestDepreciationLedgerList);
                Log.v("logTimeFOR_REPORT", "otherExpense " + (System.currentTimeMillis() - time));
                time = System.currentTimeMillis();

                calculatingAndFiledReamingColumnDetails(profitLossReportData, groupFilter, dates[0], dates[1]);
                Log.v("logTimeFOR_REPORT", "calculatingAndFiledReamingColumnDetails " + (System.currentTimeMillis() - time));
                time = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.v("logTimeFOR_REPORT", "onPostExecute " + (System.currentTimeMillis() - time));
            time = System.currentTimeMillis();
            // postValue is used even though this runs on the main thread; it works from any thread
            // and delivers on the next main loop pass.
            profitLossOpeningClosingList.postValue(profitLossReportData);
        }
    }

    /**
     * Entry point for the UI: each call re-reads the grouping preference and starts a fresh load
     * for the given start and end date strings.
     */
    public void getProfitLossData(String startDate, String endDate) {
        groupFilter = FilterSharedPreference.getProfitLossReportGroup(application);
        String[] arr = new String[2];
        arr[0] = startDate;
        arr[1] = endDate;

        // Only a task still in RUNNING state is cancelled; cancel(true) also interrupts the worker
        // thread, and the field is then replaced by the new task.
        if (profitAndLossData != null && profitAndLossData.getStatus() == AsyncTask.Status.RUNNING) {
            profitAndLossData.cancel(true);
        }
        profitAndLossData = new LoadProfitAndLossData();
        profitAndLossData.execute(arr);
    }

    /**
     * For each sale return row, finds the first main row with an equal week start and copies that
     * return row's sale amount into its return amount. When several return rows match one main
     * row, the last one processed wins. The loops are nested, so the cost is the product of both
     * list sizes.
     */
    private void calculationUpdateForSaleReturn(List<ProfitLossReportEntity> mainList, List<ProfitLossReportEntity> saleReturnList) {
        // An empty return list leaves every main row unchanged.
        if (!saleReturnList.isEmpty()) {
            for (int i = 0; i < saleReturnList.size(); i++) {
                for (int j = 0; j < mainList.size(); j++) {
                    if (saleReturnList.get(i).getWeekStart().equals(mainList.get(j).getWeekStart())) {
                        mainList.get(j).setHasSaleReturn(true);
                        mainList.get(j).setReturnAmount(saleReturnList.get(i).getSaleAmount());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Plain sum of the ledger amounts; an empty list gives 0.
     */
    private double calculateTotalNew(List<ProfitAndLossEntityNew> list) {
        double totalAmount = 0;
        for (ProfitAndLossEntityNew entity : list) {
            totalAmount += entity.getAmount();
        }
        return totalAmount;
    }

    /**
     * Fills the display date, stock and profit columns on every row and accumulates grand totals
     * into allColumnTotalDetails. Example with inventory: sale 1000, purchase 600, expense 100,
     * opening stock 200, closing stock 300 gives change in stock 100, profit before expense 500,
     * net profit 400 and COGS 500. Without inventory the same row gets net profit 1000 − 600 − 100
     * = 300 and no stock columns.
     */
    private void calculatingAndFiledReamingColumnDetails(List<ProfitLossReportEntity> list, int filter, String startDate, String endDate) {
        double totalSaleAmount = 0;
        double totalExpenseAmount = 0;
        double totalPurchaseAmount = 0;
        double totalProfitLoss = 0;
        double totalNetProfitLoss = 0;
        double totalCOGSAmount = 0;
        double totalChangeInStock = 0;
        try {
            long time = System.currentTimeMillis();
            if (Utils.isObjNotNull(list) && !list.isEmpty()) {
                for (ProfitLossReportEntity entity : list) {
                    // Stops filling rows once the task held in profitAndLossData reports
                    // cancelled, such as after onCleared.
                    if (profitAndLossData != null && profitAndLossData.isCancelled()) {
                        Log.v("logTimeFOR_REPORT", "breaking for loop ");
                        break;
                    }
                    Date startofWeek;
                    Date endOfWeek;
                    // Daily grouping values a single day, so the period start and end are both the
                    // row's create date.
                    if (filter == 1) {
                        startofWeek = entity.getCreateDate();
                        endOfWeek = entity.getCreateDate();
                        entity.setDisplayDate(Utils.isObjNotNull(startofWeek) ? DateUtil.convertDateToStringForDisplay("dd-MM-yyyy", startofWeek) : "");
                    } else if (filter != 2) {
                        startofWeek = DateUtil.getFirstDay(entity.getCreateDate());
                        endOfWeek = DateUtil.getLastDay(entity.getCreateDate());

                        entity.setDisplayDate(Utils.isObjNotNull(startofWeek) ? DateUtil.convertDateToStringForDisplay("MMM-yyyy", startofWeek) : "");
                    } else {
                        startofWeek = entity.getWeekStart();
                        endOfWeek = entity.getWeekEnd();
                        // Weekly label looks like "03 Mar - 09 Mar'24"; a row missing either week
                        // date keeps whatever display date it already had.
                        if (Utils.isObjNotNull(startofWeek) && Utils.isObjNotNull(endOfWeek)) {
                            String startDateStr = DateUtil.convertDateToStringForDisplay("dd MMM", startofWeek);
                            String endDateStr = DateUtil.convertDateToStringForDisplay("dd MMM", endOfWeek)
                                    + "'" + DateUtil.convertDateToStringForDisplay("yy", endOfWeek);
                            entity.setDisplayDate(startDateStr + " - " + endDateStr);
                        }
                    }
                    // Clamp the period to the selected report range
                    if  (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                        Date sDate = DateUtil.convertStringToDate(startDate);
                        Date eDate = DateUtil.convertStringToDate(endDate);
                        if (startofWeek.before(sDate)) {
                            startofWeek = sDate;
                        }
                        if (endOfWeek.after(eDate)) {
                            endOfWeek = eDate;
                        }
                    }
                    double saleAmount = entity.getSaleAmount();
                    double purchaseAmount = entity.getPurchaseAmount();
                    double expenseAmount = entity.getExpenseAmount();
                    totalSaleAmount += saleAmount;
                    totalPurchaseAmount += purchaseAmount;
                    totalExpenseAmount += expenseAmount;
                    if (isInventoryEnable) {
                        double openingStock = 0;
                        double closingStock = 0;
                        if (inventoryValuetionMethod == 0) {
                            // A new FIFO helper is built for every row, and each row issues its
                            // own opening and closing stock queries.
                            ProfitLossFifoUtils fifoUtils = new ProfitLossFifoUtils(application);
                            List<RemainingStockEntity> openingValueList = fifoUtils.getOpeningClosingStockNEW(DateUtil.getDateString(startofWeek), true);
                            Log.v("logTimeFOR_REPORT", "openingValueList " + (System.currentTimeMillis() - time));
                            long addOpeningStockTime = System.currentTimeMillis();
                            // Adds opening stock entries dated inside the period to the opening
                            // list, so stock entered as opening during the period counts toward
                            // opening value.
                            getOpeningStockBetweenDate(openingValueList, DateUtil.getDateString(startofWeek), DateUtil.getDateString(endOfWeek));
                            Log.v("logTimeFOR_REPORT", "getOpeningStockBetweenDate " + (System.currentTimeMillis() - addOpeningStockTime));
                            long closingStockValueTime = System.currentTimeMillis();
                            List<RemainingStockEntity> closingValueList = fifoUtils.getOpeningClosingStockNEW(DateUtil.getDateString(endOfWeek), false);
                            Log.v("logTimeFOR_REPORT", "closingValueList " + (System.currentTimeMillis() - closingStockValueTime));
                            long openingStockLopTime = System.currentTimeMillis();
                            // Opening and closing stock are the sums of the per-product amounts
                            // returned above.
                            for (int i = 0; i < openingValueList.size(); i++) {
                                openingStock += openingValueList.get(i).getAmount();
                            }
                            Log.v("logTimeFOR_REPORT", "openingStock " + (System.currentTimeMillis() - openingStockLopTime));
                            long closingLoopTime = System.currentTimeMillis();
                            for (int i = 0; i < closingValueList.size(); i++) {
                                closingStock += closingValueList.get(i).getAmount();
                            }
                            Log.v("logTimeFOR_REPORT", "closingStock " + (System.currentTimeMillis() - closingLoopTime));
                            time = System.currentTimeMillis();
                        } else if (inventoryValuetionMethod == 1) {

                            // Average-cost path: the same opening, merge and closing sequence as
                            // FIFO, but amounts come from purchase value minus average-cost sales.
                            List<RemainingStockEntity> openingValueList = getOpeningStockByAverageNew(DateUtil.getDateString(startofWeek), true);
                            getOpeningStockBetweenDate(openingValueList, DateUtil.getDateString(startofWeek), DateUtil.getDateString(endOfWeek));
                            List<RemainingStockEntity> closingValueList = getOpeningStockByAverageNew(DateUtil.getDateString(endOfWeek), false);
                            for (int i = 0; i < closingValueList.size(); i++) {
                                closingStock += closingValueList.get(i).getAmount();
                            }
                            for (int i = 0; i < openingValueList.size(); i++) {
                                openingStock += openingValueList.get(i).getAmount();
                            }

                        }
                        entity.setOpeningStock(openingStock);
                        entity.setClosingStock(closingStock);
                        // Positive when stock grew over the period, which raises gross profit by
                        // the same amount.
                        double closingChangeAmount = closingStock - openingStock;
                        double profitLoss = (saleAmount - purchaseAmount) + closingChangeAmount;
                        double netProfitAmount = (profitLoss - expenseAmount);
                        // Cost of goods sold is opening stock plus purchases minus closing stock,
                        // so it equals purchase − change in stock.
                        double cogsAmount = (openingStock + purchaseAmount) - closingStock;
                        entity.setProfitLossBeforeExpense(profitLoss);
                        entity.setChangeInStock(closingChangeAmount);
                        entity.setNetProfitLoss(netProfitAmount);
                        entity.setCogsAmount(cogsAmount);
                        totalProfitLoss += profitLoss;
                        totalNetProfitLoss += netProfitAmount;
                        totalChangeInStock += closingChangeAmount;
                        totalCOGSAmount += cogsAmount;
                    } else {
                        double netProfitAmount = saleAmount - purchaseAmount - expenseAmount;
                        totalNetProfitLoss += netProfitAmount;
                        entity.setNetProfitLoss(netProfitAmount);
                    }
                    // Rewritten on every pass, so after the loop the total opening stock comes
                    // from the first row and the total closing stock from the last row.
                    double totalClosingStock = (list.size() > 1) ? (list.get(list.size() - 1)).getClosingStock() : list.get(0).getClosingStock();
                    allColumnTotalDetails.setOpeningStock(list.get(0).getOpeningStock());
                    allColumnTotalDetails.setClosingStock(totalClosingStock);
                }
            } else {
                allColumnTotalDetails.setOpeningStock(0.0);
                allColumnTotalDetails.setClosingStock(0.0);
            }
            // These totals are written even when the list is empty, giving zeros plus the other
            // income and expense figures.
            allColumnTotalDetails.setSaleAmount(totalSaleAmount);
            allColumnTotalDetails.setPurchaseAmount(totalPurchaseAmount);
            allColumnTotalDetails.setProfitLossBeforeExpense(totalProfitLoss);
            allColumnTotalDetails.setExpenseAmount(totalExpenseAmount);
            allColumnTotalDetails.setNetProfitLoss(totalNetProfitLoss);
            allColumnTotalDetails.setCogsAmount(totalCOGSAmount);
            allColumnTotalDetails.setChangeInStock(totalChangeInStock);
            allColumnTotalDetails.setOtherExpense(otherExpense);
            allColumnTotalDetails.setOtherIncome(otherIncome);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mutates openingValueList in place: each product from the between-dates query is merged into
     * the entry with the same product key by adding quantity and amount, and products not yet
     * present are appended. Example: an existing entry of 5 units worth 50 plus an in-period
     * opening entry of 2 units worth 24 becomes 7 units worth 74.
     */
    private void getOpeningStockBetweenDate(List<RemainingStockEntity> openingValueList, String startDate, String endDate) {
        List<RemainingStockEntity> openingStockEntryBetween = database.inventoryDao().getOpeningStockEntryBetweenTwoDate(orgId, startDate, endDate);
        if (Utils.isObjNotNull(openingStockEntryBetween) && (openingStockEntryBetween.size() > 0)) {
            if ((openingValueList.size() > 0)) {
                for (RemainingStockEntity remainingStockEntity : openingStockEntryBetween) {
                    boolean isNew = true;
                    for (RemainingStockEntity entity : openingValueList) {
                        if (remainingStockEntity.getUniqueKeyProduct().equals(entity.getUniqueKeyProduct())) {
                            isNew = false;
                            entity.setRemainingQuantity(entity.getRemainingQuantity() + remainingStockEntity.getRemainingQuantity());
                            entity.setAmount(entity.getAmount() + remainingStockEntity.getAmount());
                            break;
                        }
                    }
                    if (isNew) {
                        openingValueList.add(remainingStockEntity);
                    }
                }
            } else {
                openingValueList.addAll(openingStockEntryBetween);
            }
        }

    }

    /**
     * Builds a per-product quantity from entries dated before the given date, also including that
     * date when updateOpeningstock is true, then values it through calculateAmount. Entries with
     * inOrOut 1 are also collected as purchases for that valuation. A null date returns 0.
     */
    private double calculateOpeningClosingStock(List<InventoryWithReconcileEntity> entityList, Date date, boolean updateOpeningstock) {
        double totalClosingAmount = 0;
        HashMap<String, Double> closingStockHashMap = new HashMap<>();
        List<InventoryWithReconcileEntity> purchaseInventoryList = new ArrayList<>();
        if (Utils.isObjNotNull(date)) {
            for (InventoryWithReconcileEntity entity : entityList) {
                Date createdDate = entity.getCreatedDate();
                if (createdDate.before(date) || (updateOpeningstock && createdDate.equals(date))) {
                    if (entity.getInOrOut() == 1) {
                        purchaseInventoryList.add(entity);
                    }
                    String uniqueKey = entity.getUniqueKeyProduct();
                    double qaunitity = entity.getQuantity();
                    // Example: 10 units followed by a reconcile entry (inOrOut 99) of 7 gives 7,
                    // because the reconcile drops the earlier total before adding its own
                    // quantity.
                    if (closingStockHashMap.containsKey(uniqueKey)) {
                        Double doubles = closingStockHashMap.get(uniqueKey);
                        if (entity.getInOrOut() == 99) {
                            // if old reconcile entry comes then old quantity should be removed and new quantity should be held
                            doubles = 0.0;
                        }
                        if (doubles != null) {
                            closingStockHashMap.put(uniqueKey, doubles + qaunitity);
                        }
                    } else {
                        closingStockHashMap.put(uniqueKey, qaunitity);
                    }
                }
            }
            totalClosingAmount = calculateAmount(closingStockHashMap, purchaseInventoryList);
        }
        return totalClosingAmount;
    }


    /**
     * Per product in the remaining stock list, sets the amount to net purchase value minus the
     * average-cost value of goods sold up to the date, rounded through Utils.roundOffByType.
     * Example: purchases worth 1000 and average-cost sales worth 600 leave 400. An empty date
     * string makes the sales step sum every financial range instead of cutting at the date.
     */
    private List<RemainingStockEntity> getOpeningStockByAverageNew(String showTillDate, boolean isOpeningStock) {
        boolean isTillORfilter = TextUtils.isEmpty(showTillDate);
        List<RemainingStockEntity> remainingStockList = database.inventoryDao().getRemainingStockList(showTillDate, isOpeningStock, 3);
        List<InventoryAndReconcileEntity> allInventoryWithReconcileList = ProfitLossFifoUtils.getInventoryWithReconcileList(database, orgId, showTillDate, isOpeningStock);
        for (int i = 0; i < remainingStockList.size(); i++) {
            double[] allPurchaseDoubles = getAllPurchaseCalculationByProduct(allInventoryWithReconcileList, remainingStockList.get(i).getUniqueKeyProduct());
            double[] saleCalculationOfProduct = getCOGSAverageCalculationOfProduct(allInventoryWithReconcileList, remainingStockList.get(i).getUniqueKeyProduct(), showTillDate, isTillORfilter);
            // Indexes differ on purpose: the purchase helper returns {qty, amount} while the COGS
            // helper returns {amount, qty}.
            double purchaseAmount = allPurchaseDoubles[1];
            double saleAmount = saleCalculationOfProduct[0];
            remainingStockList.get(i).setAmount(Utils.roundOffByType(purchaseAmount - saleAmount, 11));
        }
        return remainingStockList;
    }


    /**
     * Returns {sale amount, sale quantity} for one product using its average rate per financial
     * range from ProductAverageUtils. A product with no ranges returns zeros. In till-date mode
     * every range's sale quantity is priced at that range's average. Otherwise ranges that start
     * before the filter date are priced in full, and the range containing the date is priced on a
     * quantity rebuilt from transactions. Example: an earlier range selling 5 at average 10 gives
     * 50, and 3 units in the current range at 12 add 36, for a total of 86.
     */
    @SuppressWarnings("unchecked")
    private double[] getCOGSAverageCalculationOfProduct(List<InventoryAndReconcileEntity> inventoryReconciledEntities, String productKey, String filterDate, boolean isTillDate) {
        double saleQty = 0;
        double saleAmount = 0;
        HashMap<DateRange, ProductAverageModel> individualHashMap = ProductAverageUtils.getProductAverageCostByFy(AccountingApplication.getInstance()).get(productKey);
        if (individualHashMap != null) {
            // Sorting and removing entries work on a Gson-built copy, leaving the map's own key
            // set untouched.
            List<DateRange> keyList = getClonedList(new ArrayList<>(individualHashMap.keySet()));
            Collections.sort(keyList, sortByYear);
            if (isTillDate) {
                for (DateRange dateRange : keyList) {
                    ProductAverageModel productAverageRateModel = individualHashMap.get(dateRange);
                    if (productAverageRateModel != null) {
                        double avaregeRate = productAverageRateModel.getProductAverageRate();
                        double totalSaleQty = productAverageRateModel.getTotalSaleQty();
                        saleQty += productAverageRateModel.getTotalSaleQty();
                        saleAmount += Utils.roundOffByType(totalSaleQty * avaregeRate, 11);
                        Utils.printLogVerbose("Profit_loss", "previous_cogs==" + saleAmount + "==saleQty==" + totalSaleQty + "==productAvg==" + avaregeRate);
                    }
                }
            } else {
                Date filterEndDate = DateUtil.getDateString(filterDate);
                DateRange currentEntity = null;
                for (int i = 0; i < keyList.size(); i++) {
                    Date rangeStartDate = keyList.get(i).getStart();
                    Date rangeEndDate = keyList.get(i).getEnd();
                    // Both range ends are inclusive; i-- keeps the index aligned after removal so
                    // the element shifted into slot i is not skipped.
                    if (filterEndDate.getTime() >= rangeStartDate.getTime() && (filterEndDate.getTime() <= rangeEndDate.getTime())) {
                        currentEntity = keyList.get(i);
                        keyList.remove(i);
                        i--;
                    }
                }
                for (DateRange dateRange : keyList) {
                    if (filterEndDate.getTime() > (dateRange.getStart()).getTime()) {
                        ProductAverageModel productAverageRateModel = individualHashMap.get(dateRange);
                        if (productAverageRateModel != null) {
                            double avaregeRate = productAverageRateModel.getProductAverageRate();
                            double totalSaleQty = productAverageRateModel.getTotalSaleQty();
                            saleQty += totalSaleQty;
                            saleAmount += Utils.roundOffByType(totalSaleQty * avaregeRate, 11);
                        }
                    }
                }
                if (currentEntity != null) {
                    ProductAverageModel productAverageRateModel = individualHashMap.get(currentEntity);
                    if (productAverageRateModel != null) {
                        double avaregeRate = productAverageRateModel.getProductAverageRate();
                        double currentRangeOpeingStock = productAverageRateModel.getOpeningStockQty();
                        // The current range's sold quantity is rebuilt from its opening quantity
                        // and the transactions up to the filter date instead of using the range's
                        // stored sale total.
                        double totalSaleQty = getTotalSaleQtyAndReconcile(inventoryReconciledEntities, currentRangeOpeingStock, productKey, currentEntity.getStart(), filterEndDate);
                        saleAmount += Utils.roundOffByType(totalSaleQty * avaregeRate, 11);
                        saleQty += totalSaleQty;
                    }
                }
            }
        }
        return new double[]{Utils.roundOffByType(saleAmount, 11), Utils.roundOffByType(saleQty, 12)};
    }

    /**
     * Walks the entries in list order for one product, dated inclusively between the range start
     * and the filter end, skipping opening stock rows. Type 1 raises the running quantity, type 2
     * that is not a return lowers it and counts as sold, and any other type is a stock count. A
     * count below the running quantity adds the shortfall as consumed, and the running quantity is
     * reset to the count. Example: opening 10, a sale of 3 and then a count of 5 give 3 + 2 = 5.
     */
    private double getTotalSaleQtyAndReconcile(List<InventoryAndReconcileEntity> inventoryReconciledEntities, double currentRangeOpeingStock, String productKey,
                                               Date currentOpeningStockDate, Date filterEndDate) {
        double totalSaleQty = 0;
        double openingQty = currentRangeOpeingStock;
        double reconcileQty = 0;
        double saleReturnQty = 0;

        for (int i = 0; i < inventoryReconciledEntities.size(); i++) {
            if (inventoryReconciledEntities.get(i).getIsOpeningStock() != 1) {
                if (inventoryReconciledEntities.get(i).getUniqueKeyProduct() != null && inventoryReconciledEntities.get(i).getUniqueKeyProduct().equals(productKey) &&
                        (inventoryReconciledEntities.get(i).getCreatedDate().getTime() >= currentOpeningStockDate.getTime()) &&
                        (inventoryReconciledEntities.get(i).getCreatedDate().getTime() <= filterEndDate.getTime())) {
                    if (inventoryReconciledEntities.get(i).getType() == 1) {
                        openingQty += inventoryReconciledEntities.get(i).getQuantity();
                        // A returned type 1 entry adds back to stock and reduces the sold quantity
                        // by the same amount.
                        if (inventoryReconciledEntities.get(i).isProductReturned()) {
                            saleReturnQty -= inventoryReconciledEntities.get(i).getQuantity();
                        }
                    } else if (inventoryReconciledEntities.get(i).getType() == 2) {
                        if (!inventoryReconciledEntities.get(i).isProductReturned()) {
                            openingQty -= inventoryReconciledEntities.get(i).getQuantity();
                            saleReturnQty += inventoryReconciledEntities.get(i).getQuantity();
                        }
                    } else {
                        double quantity = inventoryReconciledEntities.get(i).getQuantity();
                        // A count above the running quantity adds nothing to consumption but still
                        // resets the running quantity.
                        if (openingQty >= quantity) {
                            reconcileQty += (openingQty - quantity);
                        }
                        openingQty = quantity;
                    }
                }
            }
        }
        totalSaleQty = saleReturnQty + reconcileQty;
        return Utils.roundOffByType(totalSaleQty, 12);
    }

    /**
     * Returns {quantity, amount} of purchases for one product: type 1 entries that are not returns
     * add quantity × rate, while returned entries of other types subtract it. Each entry must have
     * a non-null product key, since equals is called on it.
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryAndReconcileEntity> allInventoryWithReconcileList, String key) {
        double totalPurchaseQty = 0;
        double totalPurchaseAmount = 0;
        for (int i = 0; i < allInventoryWithReconcileList.size(); i++) {
            if (allInventoryWithReconcileList.get(i).getUniqueKeyProduct().equals(key)) {
                if (allInventoryWithReconcileList.get(i).getType() == 1) {
                    if (!allInventoryWithReconcileList.get(i).isProductReturned()) {
                        totalPurchaseAmount += Utils.roundOffByType(allInventoryWithReconcileList.get(i).getQuantity() * allInventoryWithReconcileList.get(i).getRate(), 11);
                        totalPurchaseQty += allInventoryWithReconcileList.get(i).getQuantity();
                    }
                } else {
                    if (allInventoryWithReconcileList.get(i).isProductReturned()) {
                        totalPurchaseAmount -= Utils.roundOffByType(allInventoryWithReconcileList.get(i).getQuantity() * allInventoryWithReconcileList.get(i).getRate(), 11);
                        totalPurchaseQty -= allInventoryWithReconcileList.get(i).getQuantity();
                    }
                }
            }
        }
        return new double[]{Utils.roundOffByType(totalPurchaseQty, 12), Utils.roundOffByType(totalPurchaseAmount, 11)};
    }

    /**
     * Overload over plain inventory rows: sums only type 1 rows for the product whose created date
     * falls inclusively between the two dates, without any return check.
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryEntity> allInventoryList, String key, Date currentRangeStart, Date currentRangeStart1) {
        double totalPurchaseQty = 0;
        double totalPurchaseAmount = 0;
        for (int i = 0; i < allInventoryList.size(); i++) {
            if (allInventoryList.get(i).getUniqueKeyProduct().equals(key) &&
                    (allInventoryList.get(i).getCreatedDate().getTime() >= currentRangeStart.getTime()) &&
                    (allInventoryList.get(i).getCreatedDate().getTime() <= currentRangeStart1.getTime())) {
                if (allInventoryList.get(i).getType() == 1) {
                    totalPurchaseAmount += Utils.roundOffByType(allInventoryList.get(i).getQuantity() * allInventoryList.get(i).getRate(), 11);
                    totalPurchaseQty += allInventoryList.get(i).getQuantity();
                }
            }
        }
        return new double[]{Utils.roundOffByType(totalPurchaseQty, 12), Utils.roundOffByType(totalPurchaseAmount, 11)};
    }

    /**
     * A JSON round trip through Gson yields a new list of newly built DateRange objects with the
     * same field values.
     */
    private List<DateRange> getClonedList(List<DateRange> originalList) {
        Gson gson = new Gson();
        String json = gson.toJson(originalList);
        return gson.fromJson(json, new TypeToken<ArrayList<DateRange>>() {
        }.getType());
    }

    /**
     * Values each product's quantity against purchase entries from the end of the given list
     * backwards, reversing that list in place so the caller's list order changes. Whole purchases
     * are taken while quantity remains, then the remainder is priced at the next purchase's rate,
     * and the product stops once its quantity reaches zero. Example: 15 units against reversed
     * purchases 10 at 5 and 10 at 4 give 50 + 20 = 70. Quantity beyond all purchases is left
     * unvalued.
     */
    private double calculateAmount(HashMap<String, Double> closingStockHashMap, List<InventoryWithReconcileEntity> purchaseInventoryList) {
        Collections.reverse(purchaseInventoryList);
        double resultClosingAmount = 0;
        for (String key : closingStockHashMap.keySet()) {
            Double openingQty = closingStockHashMap.get(key);
            for (InventoryWithReconcileEntity purchaseEntity : purchaseInventoryList) {
                if (key.equals(purchaseEntity.getUniqueKeyProduct())) {
                    Double qty = purchaseEntity.getQuantity();
                    if (openingQty != null) {
                        if (openingQty >= qty) {
                            openingQty -= qty;
                            resultClosingAmount += Utils.roundOffByType(qty * purchaseEntity.getRate(), 11);
                        } else {
                            resultClosingAmount += Utils.roundOffByType(openingQty * purchaseEntity.getRate(), 11);
                            openingQty = 0.0;
                        }
                        if (openingQty == 0) {
                            break;
                        }
                    }
                }
            }
        }
        return resultClosingAmount;
    }

    /**
     * Sums quantity × rate for entries with entry type 1 whose created date lies inclusively
     * between the two dates; a null or empty list gives 0.
     */
    private double getTotalOfOpeningStockBetweenDates(List<InventoryWithReconcileEntity> inventoryWithReconcileEntities, Date startDate, Date endDate) {
        double openingStockAmount = 0;
        if (Utils.isObjNotNull(inventoryWithReconcileEntities) && !inventoryWithReconcileEntities.isEmpty()) {
            for (InventoryWithReconcileEntity reconcileEntity : inventoryWithReconcileEntities) {
                Date reconciledDate = reconcileEntity.getCreatedDate();
                if ((reconciledDate.after(startDate) || reconciledDate.equals(startDate)) && (reconciledDate.before(endDate) || reconciledDate.equals(endDate))) {
                    if (reconcileEntity.getEntryType() == 1) {
                        openingStockAmount += Utils.roundOffByType(reconcileEntity.getQuantity() * reconcileEntity.getRate(), 11);
                    }
                }
            }
        }
        return openingStockAmount;
    }

    /**
     * Filled by the background load; read it after the row list has been posted to see the current
     * run's values.
     */
    public List<ProfitAndLossEntityNew> getOtherIncomeList() {
        return otherIncomeList;
    }

    public List<ProfitAndLossEntityNew> getInterestDepreciationLedgerList() {
        return interestDepreciationLedgerList;
    }

    /**
     * Built from the device setting in the constructor.
     */
    public HashMap<Integer, CustomDashboardModel> getFeatureMap() {
        return featureMap;
    }

    /**
     * Cancels a still-running load when the view model is destroyed, so the row loop can stop
     * early and nothing is posted afterwards.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        Log.v("logTimeFOR_REPORT", "onCleared called");
        if (profitAndLossData != null && profitAndLossData.getStatus() == AsyncTask.Status.RUNNING) {
            profitAndLossData.cancel(true);
            Log.v("logTimeFOR_REPORT", "canceling AsyncTask ");
        }
    }
}
