/*
 * Builds a profit-and-loss report on a background task and publishes it as one list through
 * LiveData. loadProfitAndLoss stores the mode flag and starts ReportLoadTask, which takes one of
 * four paths chosen by inventoryMode and the device's inventory valuation method. When the method
 * is 1, it reads precomputed rows from the profit-and-loss DAO. Otherwise it rebuilds cost of
 * goods sold in FIFO order: it queues purchase lots per product, then drains them for each sale
 * row through takeFifoCost, grouping rows per invoice in inventory mode and per client otherwise.
 * Every path sorts the rows, appends a totals row built from the shared totalSales and totalCogs
 * fields, and refreshes closingBalance. onPostExecute then drops rows with no positive sale and no
 * positive cost and posts the list.
 */
package app.viewmodel;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ItemQuantityAndRate;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FYUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ProfitAndLossViewModel2 extends AndroidViewModel {
    /**
     * Set only from onPostExecute, which AsyncTask runs on the main thread, so observers receive a
     * finished list and never one that is still being filled.
     */
    private final MutableLiveData<List<ProfitAndLossEntity>> profitAndLossLiveData = new MutableLiveData<>();
    private final AccountingAppDatabase database;
    /**
     * Read once from preferences, with 0 as the default when nothing is stored; every DAO query in
     * the task is scoped to this id.
     */
    private final long organisationId;
    /**
     * Captured at construction. It supplies the valuation method, the inventory-enabled flag, the
     * currency format and the bookkeeping start date that each report run uses.
     */
    private final DeviceSettingEntity deviceSetting;
    /**
     * Running totals shared by the task loops and accumulateSale. They are reset at the start of
     * every doInBackground and read at the end to build the totals row.
     */
    private double totalSales = 0.0;
    private double totalCogs = 0.0;
    /**
     * Makes FYUtils.updateFinancialYearTable run at most once per view model instance, before the
     * first summary query on a valuation-method-1 path.
     */
    private boolean financialYearUpdated = false;
    /**
     * Filled only in inventory mode. The FIFO path adds every invoice key the sale cursor returns,
     * before the date filter runs, so keys of rows outside the range are included. The summary
     * path adds each row's uniqueKey instead.
     */
    List<String> uniqueKeys = new ArrayList<>();
    /**
     * Counterpart of uniqueKeys for the non-inventory paths: client keys, cleared at the start of
     * each of those paths and added in the same way, before the date filter.
     */
    List<String> clientKeys = new ArrayList<>();
    /**
     * Derived from the device settings once, at construction, and handed out unchanged by
     * getDashboardFeatures.
     */
    private final HashMap<Integer, CustomDashboardModel> dashboardFeatures;

    public ProfitAndLossViewModel2(Application app) {
        super(app);
        this.database = AccountingAppDatabase.getInstance(app);
        this.organisationId = PreferenceUtils.readFromPreferences(app,
                "organisation_id", 0L);
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        dashboardFeatures = Utils.getFeatureSetting(deviceSetting);

    }

    /**
     * Merges one row into the per-key map and updates the running totals by this call's amounts
     * only, so repeated calls for one key never double-count. Example: an entry holding sale 100,
     * return 0 and cost 60 receives sale 50, return 20 and cost 30. It becomes sale 150, return
     * 20, cost 90 and gross profit 40, while totalSales grows by 30 and totalCogs by 30.
     */
    private void accumulateSale(HashMap<String, ProfitAndLossEntity> mapSales, String name, String uniqueKey, double saleAmt, double saleReturnAmt, double cogsAmt) {
        // A key mapped to null is treated the same as a missing key, and a fresh entry is created
        // for it.
        ProfitAndLossEntity entityItem = mapSales.containsKey(uniqueKey) ? mapSales.get(uniqueKey) : null;
        if (entityItem == null) {
            entityItem = new ProfitAndLossEntity();
        }
        // The name is overwritten on every call, so the entry shows the name from the last row
        // merged for that key.
        entityItem.name = name;
        entityItem.saleAmount += saleAmt;
        entityItem.saleReturnAmount += saleReturnAmt;
        entityItem.cogsAmount += cogsAmt;
        entityItem.grossProfitLoss = entityItem.saleAmount - entityItem.saleReturnAmount - entityItem.cogsAmount;

        totalSales += saleAmt - saleReturnAmt;
        totalCogs += cogsAmt;
        // With a non-zero return, the display text has two lines: the sale amount, then the
        // localized return label followed by the return amount. Both amounts use the device
        // currency format.
        if (entityItem.saleReturnAmount != 0.0) {
            entityItem.saleAndSaleReturnValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            entityItem.saleAmount, 11) + "\n" + getApplication().getString(R.string.raw_return_) +
                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            entityItem.saleReturnAmount, 11);
        } else {
            entityItem.saleAndSaleReturnValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                    entityItem.saleAmount, 11);
        }

        // Only a call carrying some non-zero amount stores the entry. An existing entry is already
        // mutated in place above, so this test in effect drops only new keys whose amounts are all
        // zero.
        if (saleAmt != 0 || saleReturnAmt != 0 || cogsAmt != 0) {
            mapSales.put(uniqueKey, entityItem);
        }
    }

    // Consumes purchase lots of the product in FIFO order and returns the cost of the given quantity
    private double takeFifoCost(double qty, String uniqueKey, HashMap<String, ArrayDeque<ItemQuantityAndRate>> purchaseByProduct
    ) {
        // Zero and negative quantities cost nothing and consume no lots, so return rows never put
        // stock back into the queue.
        if (qty <= 0) return 0.0;

        double totalCost = 0.0;

        // A product with no purchase lots yields zero cost.
        ArrayDeque<ItemQuantityAndRate> deque = purchaseByProduct.get(uniqueKey);
        if (deque == null) return 0.0;

        // Lots are drained from the head of the queue. Example: lots [5 at 10, 8 at 12] and qty 7.
        // The first lot adds 50 and leaves qty 2; the second covers the rest for 24, and 6 at 12
        // goes back to the head. The result is 74. If the lots run out first, the loop stops and
        // the cost covers only the quantity that was available.
        while (qty != 0) {
            ItemQuantityAndRate pur = deque.pollFirst();
            if (pur == null) break;

            if (pur.quantity >= qty) {
                totalCost += qty * pur.rate;
                // The unused part of the lot goes back to the head, so the next call for this
                // product continues from the same lot. Because the queue is mutated, the order of
                // calls decides which sale receives which purchase rate.
                deque.addFirst(new ItemQuantityAndRate(pur.quantity - qty, pur.rate));
                // Setting qty to exactly zero ends the loop without comparing floating-point
                // leftovers.
                qty = 0;
            } else {
                totalCost += pur.quantity * pur.rate;
                qty -= pur.quantity;
            }
        }

        return totalCost;
    }


    /**
     * Observers attach here. The same instance is reused for every run, and each run posts a new
     * list object.
     */
    public MutableLiveData<List<ProfitAndLossEntity>> getProfitAndLoss() {
        return profitAndLossLiveData;
    }

    private boolean inventoryMode;


    /**
     * Stores the mode in a field that the task reads later in doInBackground, then starts a new
     * task. Each task owns its own list, so runs never append to an earlier result.
     */
    public void loadProfitAndLoss(DateRange dateRange, boolean inventoryMode) {
        try {
            this.inventoryMode = inventoryMode;
            new ReportLoadTask().execute(dateRange);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HashMap<Integer, CustomDashboardModel> getDashboardFeatures() {
        return dashboardFeatures;
    }

    /**
     * Updated inside doInBackground with the stock value at the end date. Until the first run
     * completes it holds 0.0, and after a failed stock query it keeps its previous value.
     */
    private Double closingBalance = 0.0;

    public Double getClosingBalance() {
        return closingBalance;
    }

    /**
     * Does the whole report build off the main thread and keeps its result in the list field,
     * which onPostExecute filters and publishes.
     */
    private class ReportLoadTask extends AsyncTask<DateRange, Void, Void> {
        List<ProfitAndLossEntity> list = new ArrayList<>();

        @Override
        protected Void doInBackground(DateRange... params) {
            try {
                // The caller must pass at least one DateRange. Only the first one is used.
                Date startDate = params[0].getStart();
                Date endDate = params[0].getEnd();
                Date bookKeepingDate = deviceSetting.getBookKeepingStartInDate();
                // The totals are shared with accumulateSale, so they are cleared before any path
                // adds to them.
                totalSales = 0.0;
                totalCogs = 0.0;
                if (inventoryMode) {
                    // Valuation method 1 uses rows already aggregated by the DAO. These are the
                    // only paths that refresh the financial-year table first.
                    if(deviceSetting.getInventoryValuationMethod()==1){
                        uniqueKeys.clear();
                        if (!financialYearUpdated) {
                            FYUtils.updateFinancialYearTable(getApplication(), database);
                            financialYearUpdated = true;
                        }
                        list.addAll(database.profitAndLossDao().getProfitAndLossSummary(organisationId, startDate, endDate,bookKeepingDate));
                        // For each row, gross profit is sale minus return minus cost. Example:
                        // sale 200, return 50 and cost 90 give gross 60, add 150 to totalSales and
                        // add 90 to totalCogs.
                        for (ProfitAndLossEntity entityItem : list) {
                            double profitLoss = entityItem.saleAmount - entityItem.saleReturnAmount;
                            totalSales += profitLoss;
                            totalCogs += entityItem.cogsAmount;
                            entityItem.grossProfitLoss = profitLoss - entityItem.cogsAmount;

                            uniqueKeys.add(entityItem.uniqueKey);

                            if (entityItem.saleReturnAmount != 0.0) {
                                entityItem.saleAndSaleReturnValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                                entityItem.saleAmount, 11) + "\n" + getApplication().getString(R.string.raw_return_) +
                                        Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                                entityItem.saleReturnAmount, 11);
                            } else {
                                entityItem.saleAndSaleReturnValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                        entityItem.saleAmount, 11);
                            }

                            // Rename special extra row names for display
                            if (entityItem.name.equals("INVENTORY LOSS")) {
                                entityItem.name = getApplication().getString(R.string.inventory_damage_loss);
                            } else if (entityItem.name.equals("RECONCILE")) {
                                entityItem.name = getApplication().getString(R.string.reconcile);
                            }

                        }
                    }else {
                        // FIFO path for inventory mode. Cost is rebuilt from purchase lots, and
                        // sale rows are grouped per invoice key.
                        uniqueKeys.clear();
                        // Maps each product key to its queue of purchase lots, head first.
                        HashMap<String, ArrayDeque<ItemQuantityAndRate>> purchaseByProduct = new HashMap<>();
                        HashMap<String, ProfitAndLossEntity> mapSales = new HashMap<>();
                        // Lots are appended to the tail of the queue, so the head is the earliest
                        // row the cursor returned for that product. The cursor's row order
                        // therefore becomes the order in which lots are consumed.
                        Cursor purchaseCursor = database.inventoryDao().getPurchaseRateCursor(organisationId, endDate);
                        if (purchaseCursor != null) {
                            try {
                                int rateIndex = purchaseCursor.getColumnIndex("rate");
                                int qtyIndex = purchaseCursor.getColumnIndex("finalQty");
                                int keyIndex = purchaseCursor.getColumnIndex("uniqueKeyProduct");
                                while (purchaseCursor.moveToNext()) {
                                    String uniqueKey = purchaseCursor.getString(keyIndex);
                                    double qty = purchaseCursor.getDouble(qtyIndex);
                                    double rate = purchaseCursor.getDouble(rateIndex);
                                    ArrayDeque<ItemQuantityAndRate> productStack;
                                    // Both the missing-key branch and the null-value branch start
                                    // a new queue holding this lot. On an empty queue, addFirst
                                    // and addLast give the same result.
                                    if (purchaseByProduct.containsKey(uniqueKey)) {
                                        productStack = purchaseByProduct.get(uniqueKey);
                                        if (productStack != null) {
                                            productStack.addLast(new ItemQuantityAndRate(qty, rate));
                                        } else {
                                            productStack = new ArrayDeque<>();
                                            productStack.addFirst(new ItemQuantityAndRate(qty, rate));
                                            purchaseByProduct.put(uniqueKey, productStack);
                                        }
                                    } else {
                                        productStack = new ArrayDeque<>();
                                        productStack.addFirst(new ItemQuantityAndRate(qty, rate));
                                        purchaseByProduct.put(uniqueKey, productStack);
                                    }
                                }
                            } finally {
                                // The cursor is closed even if reading a row throws.
                                purchaseCursor.close();
                            }
                        }
                        // Like the purchase cursor, this query is bounded only by endDate. The
                        // start boundary is applied row by row below, so earlier sales can still
                        // consume lots.
                        Cursor cursor = database.inventoryDao().getInvoiceWiseSaleCursor(organisationId, endDate);
                        // Rows of type 99 and 88 are collapsed into these two entries, which are
                        // created only when the first such row arrives.
                        ProfitAndLossEntity totalInventoryLoss = null, totalAdjustmentProduction = null;
                        if (cursor != null) {
                            try {
                                // Rows are labeled by invoice number and grouped by
                                // uniqueKeyInvoice.
                                int itemNameIndex = cursor.getColumnIndex("invoiceNo");
                                int saleAmtIndex = cursor.getColumnIndex("saleAmt");
                                int qtyIndex = cursor.getColumnIndex("finalQty");
                                int returnAmtIndex = cursor.getColumnIndex("returnedAmt");
                                int productKeyIndex = cursor.getColumnIndex("uniqueKeyProduct");
                                int clientKeyIndex = cursor.getColumnIndex("uniqueKeyInvoice");
                                int typeIndex = cursor.getColumnIndex("type");
                                int createDateIndex = cursor.getColumnIndex("createdDate");

                                while (cursor.moveToNext()) {
                                    String name = cursor.getString(itemNameIndex);
                                    String productKey = cursor.getString(productKeyIndex);
                                    String clientKey = cursor.getString(clientKeyIndex);
                                    uniqueKeys.add(clientKey);
                                    Date createdDate = DateUtil.convertStringToDate(cursor.getString(createDateIndex));
                                    double saleAmt = cursor.getDouble(saleAmtIndex);
                                    double qty = cursor.getDouble(qtyIndex);
                                    double returnAmt = cursor.getDouble(returnAmtIndex);
                                    int type = cursor.getInt(typeIndex);
                                    // Cost is taken before the date filter, so sales before
                                    // startDate still consume the oldest lots and in-range sales
                                    // are charged the rates of the lots that remain.
                                    double cogsAmt = takeFifoCost(qty, productKey, purchaseByProduct);

                                    // Date Fillter
                                    if (startDate != null && endDate != null) {
                                        // The range is inclusive: a row is kept when its date
                                        // equals startDate, equals endDate or lies strictly
                                        // between them. The check is skipped when either bound is
                                        // null.
                                        if (!((createdDate.after(startDate) && createdDate.before(endDate)) || createdDate.equals(startDate) || createdDate.equals(endDate))) {
                                            continue;
                                        }
                                    }
                                    // Type 99 rows add only cost, under the reconcile label with
                                    // orderNo 2. Their gross is the negated cost total; for
                                    // example, costs of 30 and 20 give cost 50 and gross -50.
                                    if (type == 99) {
                                        if (totalAdjustmentProduction == null) {
                                            totalAdjustmentProduction = new ProfitAndLossEntity();
                                            totalAdjustmentProduction.name = getApplication().getString(R.string.reconcile);
                                            totalAdjustmentProduction.orderNo = 2;
                                        }
                                        totalAdjustmentProduction.cogsAmount += cogsAmt;
                                        totalCogs += cogsAmt;
                                        totalAdjustmentProduction.grossProfitLoss = -totalAdjustmentProduction.cogsAmount;
                                    } else if (type == 88) {
                                        if (totalInventoryLoss == null) {
                                            totalInventoryLoss = new ProfitAndLossEntity();
                                            totalInventoryLoss.name = getApplication().getString(R.string.inventory_damage_loss);
                                            totalInventoryLoss.orderNo = 3;
                                        }
                                        totalInventoryLoss.cogsAmount += cogsAmt;
                                        totalCogs += cogsAmt;
                                        totalInventoryLoss.grossProfitLoss = -totalInventoryLoss.cogsAmount;
                                    } else {
                                        // Every other type counts as a sale for its invoice key.
                                        accumulateSale(mapSales, name, clientKey, saleAmt, returnAmt, cogsAmt);
                                    }

                                }
                            } finally {
                                cursor.close();
                            }
                        }

                        // Extra rows from getProfitAndLossByDate are merged through their
                        // uniqueKey into the same map. A key that matches an invoice key adds to
                        // that invoice's entry.
                        List<ProfitAndLossEntity> mListAddNew = database.profitAndLossDao().getProfitAndLossByDate(organisationId, startDate, endDate,bookKeepingDate);
                        for (ProfitAndLossEntity entityItem : mListAddNew) {
                            double saleAmt = entityItem.saleAmount;
                            double returnAmt = entityItem.saleReturnAmount;
                            double cogsAmt = entityItem.cogsAmount;
                            accumulateSale(mapSales, entityItem.name, entityItem.uniqueKey, saleAmt, returnAmt, cogsAmt);
                        }
                        // A HashMap has no defined iteration order; the sort below fixes the final
                        // order.
                        list.addAll(mapSales.values());
                        // Nothing here adds to saleAmount, so in practice a non-zero cost decides
                        // whether each collapsed row is shown.
                        if (totalAdjustmentProduction != null && (totalAdjustmentProduction.saleAmount != 0 || totalAdjustmentProduction.cogsAmount != 0)) {
                            list.add(totalAdjustmentProduction);
                        }
                        if (totalInventoryLoss != null && (totalInventoryLoss.saleAmount != 0 || totalInventoryLoss.cogsAmount != 0)) {
                            list.add(totalInventoryLoss);
                        }

                    }
                    // Sorts by orderNo, then puts shorter names first, then compares names
                    // lexicographically. Example: "INV-9" comes before "INV-10" because 5
                    // characters is fewer than 6, which keeps same-prefix invoice numbers in
                    // numeric order.
                    Collections.sort(list, (o1, o2) -> {
                        int res = (o1.orderNo - o2.orderNo);
                        if (res == 0) {
                            if (o1.name.length() != o2.name.length()) {
                                res = o1.name.length() - o2.name.length();
                            } else {
                                res = o1.name.compareTo(o2.name);
                            }
                        }
                        return res;
                    });
                    // The three account-type amounts go into the totals row together with the
                    // running totals. That row's gross is totalSales minus totalCogs.
                    double cashNotInCashRegisterSale = database.dashboardDao().getAccountTypeAmount(8, startDate, endDate, bookKeepingDate, 1, organisationId);
                    double totalSavings = database.dashboardDao().getAccountTypeAmount(9, startDate, endDate, bookKeepingDate, 2, organisationId);
                    double totalWithdraws = database.dashboardDao().getAccountTypeAmount(6, startDate, endDate, bookKeepingDate, 1, organisationId);
                    ProfitAndLossEntity totalSaleEntityItem = new ProfitAndLossEntity(totalSales, totalCogs, totalSales - totalCogs,
                            cashNotInCashRegisterSale, totalWithdraws, totalSavings);
                    // dataType 1 is set only on this appended row. It is added after sorting, so
                    // it stays last.
                    totalSaleEntityItem.dataType = 1;
                    list.add(totalSaleEntityItem);

                } else {
                    // Non-inventory paths. Rows are grouped per client, and the keys go to
                    // clientKeys.
                    if(deviceSetting.getInventoryValuationMethod()==1){
                        clientKeys.clear();
                        if (!financialYearUpdated) {
                            FYUtils.updateFinancialYearTable(getApplication(), database);
                            financialYearUpdated = true;
                        }
                        list.addAll(database.profitAndLossDao().getProfitAndLoss(organisationId, startDate, endDate,bookKeepingDate));
                        // This sort runs on the raw names, before the rename below. The sort after
                        // the branch orders the renamed rows again.
                        Collections.sort(list, (o1, o2) -> {
                            int res = (o1.orderNo - o2.orderNo);
                            if (res == 0) {
                                try {
                                    // If comparing names throws, for example on a null name, res
                                    // stays 0 and the two rows keep their relative order.
                                    res = o1.name.toLowerCase().compareTo(o2.name.toLowerCase());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return res;
                        });

                        for (ProfitAndLossEntity entityItem : list) {
                            double profitLoss = entityItem.saleAmount - entityItem.saleReturnAmount;
                            totalSales += profitLoss;
                            totalCogs += entityItem.cogsAmount;
                            clientKeys.add(entityItem.uniqueKey);
                            entityItem.grossProfitLoss = profitLoss - entityItem.cogsAmount;

                            if (entityItem.saleReturnAmount != 0.0) {
                                entityItem.saleAndSaleReturnValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                                entityItem.saleAmount, 11) + "\n" + getApplication().getString(R.string.raw_return_) +
                                        Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                                entityItem.saleReturnAmount, 11);
                            } else {
                                entityItem.saleAndSaleReturnValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                        entityItem.saleAmount, 11);
                            }

                            // Rename special extra row names for display
                            if (entityItem.name.equals("INVENTORY LOSS")) {
                                entityItem.name = getApplication().getString(R.string.inventory_damage_loss);
                            } else if (entityItem.name.equals("RECONCILE")) {
                                entityItem.name = getApplication().getString(R.string.reconcile);
                            }

                        }
                    }else {
                        // FIFO path per client. It mirrors the inventory-mode path, but with
                        // insertion-ordered maps and the client-wise sale cursor.
                        clientKeys.clear();
                        LinkedHashMap<String, ArrayDeque<ItemQuantityAndRate>> purchaseByProduct = new LinkedHashMap<>();
                        LinkedHashMap<String, ProfitAndLossEntity> mapSales = new LinkedHashMap<>();
                        Cursor purchaseCursor = database.inventoryDao().getPurchaseRateCursor(organisationId, endDate);
                        if (purchaseCursor != null) {
                            try {
                                int rateIndex = purchaseCursor.getColumnIndex("rate");
                                int qtyIndex = purchaseCursor.getColumnIndex("finalQty");
                                int keyIndex = purchaseCursor.getColumnIndex("uniqueKeyProduct");
                                while (purchaseCursor.moveToNext()) {
                                    String uniqueKey = purchaseCursor.getString(keyIndex);
                                    double qty = purchaseCursor.getDouble(qtyIndex);
                                    double rate = purchaseCursor.getDouble(rateIndex);
                                    ArrayDeque<ItemQuantityAndRate> productStack;
                                    if (purchaseByProduct.containsKey(uniqueKey)) {
                                        productStack = purchaseByProduct.get(uniqueKey);
                                        if (productStack != null) {
                                            productStack.addLast(new ItemQuantityAndRate(qty, rate));
                                        } else {
                                            productStack = new ArrayDeque<>();
                                            productStack.addFirst(new ItemQuantityAndRate(qty, rate));
                                            purchaseByProduct.put(uniqueKey, productStack);
                                        }
                                    } else {
                                        productStack = new ArrayDeque<>();
                                        productStack.addFirst(new ItemQuantityAndRate(qty, rate));
                                        purchaseByProduct.put(uniqueKey, productStack);
                                    }
                                }
                            } finally {
                                purchaseCursor.close();
                            }
                        }
                        // Bounded only by endDate. The start boundary is applied inside the loop,
                        // after costing.
                        Cursor cursor = database.inventoryDao().getClientWiseSaleCursor(organisationId, endDate);
                        ProfitAndLossEntity totalInventoryLoss = null, totalAdjustmentProduction = null;
                        if (cursor != null) {
                            try {
                                // Rows are labeled by organisation name and grouped by
                                // uniqueKeyClient.
                                int itemNameIndex = cursor.getColumnIndex("orgName");
                                int saleAmtIndex = cursor.getColumnIndex("saleAmt");
                                int qtyIndex = cursor.getColumnIndex("finalQty");
                                int returnAmtIndex = cursor.getColumnIndex("returnedAmt");
                                int productKeyIndex = cursor.getColumnIndex("uniqueKeyProduct");
                                int clientKeyIndex = cursor.getColumnIndex("uniqueKeyClient");
                                int typeIndex = cursor.getColumnIndex("type");
                                int createDateIndex = cursor.getColumnIndex("createdDate");

                                while (cursor.moveToNext()) {
                                    String name = cursor.getString(itemNameIndex);
                                    String productKey = cursor.getString(productKeyIndex);
                                    String clientKey = cursor.getString(clientKeyIndex);
                                    clientKeys.add(clientKey);
                                    Date createdDate = DateUtil.convertStringToDate(cursor.getString(createDateIndex));
                                    double saleAmt = cursor.getDouble(saleAmtIndex);
                                    double qty = cursor.getDouble(qtyIndex);
                                    double returnAmt = cursor.getDouble(returnAmtIndex);
                                    int type = cursor.getInt(typeIndex);

                                    // Date Filter
                                    double cogsAmt = takeFifoCost(qty, productKey, purchaseByProduct);
                                    // The cost above is taken before this inclusive range check,
                                    // for the same reason as in the invoice path: earlier sales
                                    // must still consume their lots.
                                    if (startDate != null && endDate != null) {
                                        if (!((createdDate.after(startDate) && createdDate.before(endDate)) || createdDate.equals(startDate) || createdDate.equals(endDate))) {
                                            continue;
                                        }
                                    }

                                    if (type == 99) {
                                        if (totalAdjustmentProduction == null) {
                                            totalAdjustmentProduction = new ProfitAndLossEntity();
                                            totalAdjustmentProduction.name = getApplication().getString(R.string.reconcile);
                                            totalAdjustmentProduction.orderNo = 2;
                                        }
                                        totalAdjustmentProduction.cogsAmount += cogsAmt;
                                        totalCogs += cogsAmt;
                                        totalAdjustmentProduction.grossProfitLoss = -totalAdjustmentProduction.cogsAmount;
                                    } else if (type == 88) {
                                        if (totalInventoryLoss == null) {
                                            totalInventoryLoss = new ProfitAndLossEntity();
                                            totalInventoryLoss.name = getApplication().getString(R.string.inventory_damage_loss);
                                            totalInventoryLoss.orderNo = 3;
                                        }
                                        totalInventoryLoss.cogsAmount += cogsAmt;
                                        totalCogs += cogsAmt;
                                        totalInventoryLoss.grossProfitLoss = -totalInventoryLoss.cogsAmount;
                                    } else {
                                        // The same merge as accumulateSale, written inline. Unlike
                                        // that method, it stores the entry even when every amount
                                        // is zero.
                                        ProfitAndLossEntity entityItem = mapSales.containsKey(clientKey) ? mapSales.get(clientKey) : null;
                                        if (entityItem == null) {
                                            entityItem = new ProfitAndLossEntity();
                                        }
                                        entityItem.name = name;
                                        entityItem.saleAmount += saleAmt;
                                        entityItem.saleReturnAmount += returnAmt;
                                        entityItem.cogsAmount += cogsAmt;
                                        entityItem.grossProfitLoss = entityItem.saleAmount - entityItem.saleReturnAmount - entityItem.cogsAmount;

                                        totalSales += saleAmt - returnAmt;
                                        totalCogs += cogsAmt;
                                        if (entityItem.saleReturnAmount != 0.0) {
                                            entityItem.saleAndSaleReturnValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                                            entityItem.saleAmount, 11) + "\n" + getApplication().getString(R.string.raw_return_) +
                                                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                                            entityItem.saleReturnAmount, 11);
                                        } else {
                                            entityItem.saleAndSaleReturnValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                                    entityItem.saleAmount, 11);
                                        }
                                        mapSales.put(clientKey, entityItem);
                                    }

                                }
                            } finally {
                                cursor.close();
                            }
                        }

                        // Detail rows are split by orderNo. Rows with orderNo 0 merge into the
                        // per-client entries. Every other row is added to the totals, and its
                        // variable keeps only the last row of that kind.
                        List<ProfitAndLossEntity> mListAddNew = database.profitAndLossDao().getProfitAndLossDetails(organisationId, startDate, endDate,bookKeepingDate);
                        ProfitAndLossEntity otherSaleIncome = null;
                        ProfitAndLossEntity creditNoteIssued = null;
                        for (ProfitAndLossEntity entityItem : mListAddNew) {
                            if (entityItem.orderNo == 0) {
                                String clientKey = entityItem.uniqueKey;
                                ProfitAndLossEntity saleItem = mapSales.containsKey(clientKey) ? mapSales.get(clientKey) : null;
                                if (saleItem == null) {
                                    // A new client entry takes its name from the detail row. An
                                    // existing entry keeps the name it already has.
                                    saleItem = new ProfitAndLossEntity();
                                    saleItem.name = entityItem.name;
                                }
                                saleItem.saleAmount += entityItem.saleAmount;
                                saleItem.cogsAmount += entityItem.cogsAmount;
                                saleItem.saleReturnAmount += entityItem.saleReturnAmount;
                                saleItem.grossProfitLoss = saleItem.saleAmount - saleItem.cogsAmount - saleItem.saleReturnAmount;
                                totalSales += entityItem.saleAmount - entityItem.saleReturnAmount;
                                totalCogs += entityItem.cogsAmount;
                                if (saleItem.saleReturnAmount != 0.0) {
                                    saleItem.saleAndSaleReturnValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                                    saleItem.saleAmount, 11) + "\n" + getApplication().getString(R.string.raw_return_) +
                                            Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                                    saleItem.saleReturnAmount, 11);
                                } else {
                                    saleItem.saleAndSaleReturnValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                            saleItem.saleAmount, 11);
                                }
                                // The test uses this row's own sale and cost. A row carrying only
                                // a return never stores a new client entry, although its return is
                                // already subtracted from totalSales above.
                                if (entityItem.saleAmount != 0.0 || entityItem.cogsAmount != 0.0) {
                                    mapSales.put(clientKey, saleItem);
                                }
                            } else {
                                totalSales += entityItem.saleAmount - entityItem.saleReturnAmount;
                                totalCogs += entityItem.cogsAmount;
                                entityItem.grossProfitLoss = entityItem.saleAmount - entityItem.cogsAmount - entityItem.saleReturnAmount;
                                // orderNo 1 becomes the other-sale-income row. Any other non-zero
                                // orderNo becomes the credit-note row.
                                if (entityItem.orderNo == 1)  {
                                    otherSaleIncome=entityItem;
                                } else {
                                    creditNoteIssued = entityItem;
                                }
                            }
                        }
                        list.addAll(mapSales.values());

                        if (totalAdjustmentProduction != null && (totalAdjustmentProduction.saleAmount != 0 || totalAdjustmentProduction.cogsAmount != 0)) {
                            list.add(totalAdjustmentProduction);
                        }
                        if (totalInventoryLoss != null && (totalInventoryLoss.saleAmount != 0 || totalInventoryLoss.cogsAmount != 0)) {
                            list.add(totalInventoryLoss);
                        }

                        // Standalone rows are listed only when they carry a non-zero sale or a
                        // non-zero cost.
                        if(otherSaleIncome!=null && (otherSaleIncome.saleAmount != 0 || otherSaleIncome.cogsAmount != 0)){
                            list.add(otherSaleIncome);
                        }
                        if (creditNoteIssued != null && (creditNoteIssued.saleAmount != 0 || creditNoteIssued.cogsAmount != 0)) {
                            list.add(creditNoteIssued);
                        }

                    }
                    // Final case-insensitive sort by orderNo, then name. It runs after the display
                    // renames, so the labels users see decide the order.
                    Collections.sort(list, (o1, o2) -> {
                        int res = (o1.orderNo - o2.orderNo);
                        if (res == 0) {
                            try {
                                res = o1.name.toLowerCase().compareTo(o2.name.toLowerCase());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return res;
                    });

                    double cashNotInCashRegisterSale = database.dashboardDao().getAccountTypeAmount(8, startDate, endDate, bookKeepingDate, 1, organisationId);
                    double totalSavings = database.dashboardDao().getAccountTypeAmount(9, startDate, endDate, bookKeepingDate, 2, organisationId);
                    double totalWithdraws = database.dashboardDao().getAccountTypeAmount(6, startDate, endDate, bookKeepingDate, 1, organisationId);
                    ProfitAndLossEntity totalSaleEntityItem = new ProfitAndLossEntity(totalSales, totalCogs, totalSales - totalCogs,
                            cashNotInCashRegisterSale, totalWithdraws, totalSavings);
                    totalSaleEntityItem.dataType = 1;
                    list.add(totalSaleEntityItem);
                }
                // In inventory mode the stock value is fetched only when inventory is enabled;
                // otherwise it is always fetched. A failure is logged and reported to Crashlytics,
                // and closingBalance keeps its previous value.
                try {
                    if (inventoryMode){
                        if (deviceSetting.isInventoryEnable())closingBalance=database.dashboardDao().getStockValue(organisationId, endDate, deviceSetting.getInventoryValuationMethod());
                    }else {
                        closingBalance=database.dashboardDao().getStockValue(organisationId, endDate, deviceSetting.getInventoryValuationMethod());
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // Removes rows whose sale and cost are both zero or negative, so rows with only a
                // return amount disappear. The i-- makes the loop re-check the element that
                // shifted into the freed index. Example: [A(0,0), B(0,0), C(10,0)] removes A, then
                // B, and keeps C.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).saleAmount <= 0.0 && list.get(i).cogsAmount <= 0.0) {
                        list.remove(i);
                        i--;
                    }
                }
            }catch (Exception e){e.printStackTrace();}
            // Runs on the main thread, so setValue delivers the list to active observers
            // immediately.
            profitAndLossLiveData.setValue(list);
            super.onPostExecute(aVoid);
        }
    }

}
