/*
 * Runs as an Android WorkManager worker that rebuilds per-product inventory detail rows by
 * replaying inventory view rows in cursor order. Each row updates stock quantity, stock value,
 * average rate and a deque of quantity-and-rate layers. scheduleRecalculation splits keys into
 * batches of 100, buildWorkRequest packs each batch with a dbOperationType, and enqueueWork runs
 * it as unique work that replaces any earlier request. doWork sets preference flags, refreshes the
 * financial-year table, then processTransactions sends each key to a full rebuild or to a
 * product-, financial-year- or transaction-scoped pass. Every new InventoryDetailsEntity derives
 * from the tail entry of its product and a deep copy of that entry's layers; consumeStock adds
 * layers at the tail and drainStockQueue takes them from the head. notificationBuilder, set by
 * buildForegroundInfo, is shared by the progress methods that update one foreground notification.
 */
package com.cydanex.bookkeeping.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ForegroundInfo;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.FinancialYearEntity;
import com.cydanex.bookkeeping.database.entities.InventoryDetailsEntity;
import com.cydanex.bookkeeping.models.ItemQuantityAndRate;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.FYUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * WorkManager creates a new Worker instance for each run, so every field below holds state for one
 * run only; notificationBuilder in particular stays null until buildForegroundInfo runs.
 */
public class InventoryCalculationWorkManager extends Worker {
    private final AccountingAppDatabase database;
    /**
     * Read once from preferences with a default of 0L; every DAO query in this class filters by
     * it, so when the preference is absent all queries run with id 0.
     */
    private final long organisationId;
    /**
     * Captured from the application object at construction; only recalculateAll reads it, to get
     * the date passed to resetAllValues, and it skips the reset when this or that date is null.
     */
    DeviceSettingEntity deviceSetting;
    /**
     * Used for the fallback notification and the progress text; the other methods go through
     * getApplicationContext instead.
     */
    private Context context;

    private final NotificationManager notificationManager;
    /**
     * Assigned inside buildForegroundInfo and reused by showInitialProgress and
     * updateProgressNotification, so every progress update lands on the same builder;
     * showInitialProgress returns early while it is null, whereas updateProgressNotification
     * relies on its try block.
     */
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Resolves the database, device setting, organisation id and notification manager once, so
     * every method of this run sees the same values even if preferences change while it works.
     */
    public InventoryCalculationWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    //<editor-fold desc="add Item Quantity and Rate">
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void addQuantityEntry(double quantity, double rate, String purchaseDate, int txnType, ArrayDeque<ItemQuantityAndRate> availableStockPriceList, boolean isFor, String transactionRate) {
        // Adds one layer to the deque. A lone zero-quantity layer is dropped first, so a zero
        // placeholder never sits beside a real layer: a deque [0] receiving 5 becomes [5], not [0,
        // 5].
        if (availableStockPriceList.size() == 1 && availableStockPriceList.getFirst().quantity == 0) {
            availableStockPriceList.pollFirst();
        }

        // A zero quantity adds a zero-rate, undated placeholder only when txnType is 0 or the
        // deque is empty, so zero remainders from drainStockQueue (txnType -1) vanish unless they
        // would leave the deque empty. Example: a deque [0] given quantity 0 with txnType 3 is
        // emptied by the step above and then gets a new placeholder.
        if (quantity == 0) {
            if (txnType == 0 || availableStockPriceList.isEmpty()) {
                if (isFor) {
                    availableStockPriceList.addFirst(new ItemQuantityAndRate(quantity, 0, "", transactionRate));
                } else {
                    availableStockPriceList.addLast(new ItemQuantityAndRate(quantity, 0, "", transactionRate));
                }
            }
        } else {
            // isFor selects the end: true puts the layer at the head, where drainStockQueue takes
            // stock next; false appends it at the tail, where consumeStock looks for a shortfall.
            if (isFor) {
                availableStockPriceList.addFirst(new ItemQuantityAndRate(quantity, rate, purchaseDate, transactionRate));
            } else {
                availableStockPriceList.addLast(new ItemQuantityAndRate(quantity, rate, purchaseDate, transactionRate));
            }
        }
    }

    /**
     * Adds a layer with the same placeholder rules as addQuantityEntry, but when isFor is true it
     * picks head or tail by comparing purchase dates; calculateSalesCost uses it to put costed
     * slices back into a copied deque.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void addEntryInDateOrder(double quantity, double rate, String purchaseDate, int txnType, ArrayDeque<ItemQuantityAndRate> availableStockPriceList, boolean isFor, String transactionRate) {
        if (availableStockPriceList.size() == 1 && availableStockPriceList.getFirst().quantity == 0) {
            availableStockPriceList.pollFirst();
        }

        if (quantity == 0) {
            if (txnType == 0 || availableStockPriceList.isEmpty()) {
                if (isFor) {
                    availableStockPriceList.addFirst(new ItemQuantityAndRate(quantity, 0, "", transactionRate));
                } else {
                    availableStockPriceList.addLast(new ItemQuantityAndRate(quantity, 0, "", transactionRate));
                }
            }
        } else {
            if (isFor) {
                // An empty deque has no head date to compare against, so the layer simply becomes
                // the head.
                if (availableStockPriceList.size() == 0) {
                    availableStockPriceList.addFirst(new ItemQuantityAndRate(quantity, rate, purchaseDate, transactionRate));
                } else {
                    // Only the current head's date is compared, not every layer: a layer dated
                    // after the head goes to the tail, one dated on or before the head becomes the
                    // new head and is drained first. Dates are compared as the longs that
                    // DateUtil.convertStingDateToLongFormat returns.
                    if (DateUtil.convertStingDateToLongFormat(availableStockPriceList.getFirst().purchaseDate) < DateUtil.convertStingDateToLongFormat(purchaseDate)) {
                        availableStockPriceList.addLast(new ItemQuantityAndRate(quantity, rate, purchaseDate, transactionRate));
                    } else {
                        availableStockPriceList.addFirst(new ItemQuantityAndRate(quantity, rate, purchaseDate, transactionRate));
                    }
                }
            } else {
                availableStockPriceList.addLast(new ItemQuantityAndRate(quantity, rate, purchaseDate, transactionRate));
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Consume Stock">
    @RequiresApi(api = Build.VERSION_CODES.N)
    private double consumeStock(ArrayDeque<ItemQuantityAndRate> availableStockPriceList, double quantity, double rate, String purchaseDate, int txnType, String uniqueKeyLineItemTransaction) {
        // Callers in this class pass deques from copyPriceList, which never returns null; on null
        // input the layer goes into a new deque and the method still returns quantity * rate.
        if (availableStockPriceList != null) {
            // The tail layer is polled to see whether it holds a shortfall (a negative quantity)
            // that the incoming quantity must offset first.
            ItemQuantityAndRate headStock = availableStockPriceList.pollLast();
            if (headStock != null) {
                double currentQuantity = headStock.quantity;
                // A negative tail is consumed and replaced by one merged layer, so the incoming
                // quantity fills the shortfall before anything is valued.
                if (currentQuantity < 0) {
                    double newQuantity = currentQuantity + quantity;
                    // Still short after merging: the merged layer keeps rate 0 and nothing is
                    // valued. Example: tail -5 and quantity 3 give a -2 layer and a return of 0.
                    if (newQuantity < 0) {
                        addQuantityEntry(newQuantity, 0, purchaseDate, txnType, availableStockPriceList, false, uniqueKeyLineItemTransaction);
                        return 0;
                    } else {
                        // Only the part above the shortfall is valued. Example: tail -3, quantity
                        // 5 and rate 10 give newQuantity 2, a 2@10 layer and a return of 20. When
                        // they cancel exactly, newQuantity is 0, and addQuantityEntry keeps a
                        // placeholder only if txnType is 0 or the deque is now empty.
                        double amount = newQuantity * rate;
                        addQuantityEntry(newQuantity, rate, purchaseDate, txnType, availableStockPriceList, false, uniqueKeyLineItemTransaction);
                        return 0 + amount;
                    }
                } else {
                    // A non-negative tail is pushed back unchanged, which undoes the poll, and the
                    // new layer is appended after it.
                    availableStockPriceList.addLast(headStock);
                    addQuantityEntry(quantity, rate, purchaseDate, txnType, availableStockPriceList, false, uniqueKeyLineItemTransaction);
                }
            } else {
                addQuantityEntry(quantity, rate, purchaseDate, txnType, availableStockPriceList, false, uniqueKeyLineItemTransaction);
            }
        } else {
            addQuantityEntry(quantity, rate, purchaseDate, txnType, new ArrayDeque<>(), false, uniqueKeyLineItemTransaction);
        }
        // Reached in every case without a shortfall: the whole incoming quantity is valued at the
        // given rate, so 4 at 12.5 returns 50.
        return 0 + (quantity * rate);
    }

    /**
     * Removes quantity from the head of the layer deque, first in first out, and returns the cost
     * of what it removed at each layer's own rate. Every slice taken, shortfall slices at rate 0
     * included, is appended to purchasePriceList for the caller to store. Example: layers [4@10,
     * 6@12] drained by 7 take 4@10 (40) then 3@12 (36), leave [3@12] and return 76 with slices
     * 4@10 and 3@12.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private double drainStockQueue(ArrayDeque<ItemQuantityAndRate> availableStockPriceList, double quantity, int txnType, ArrayDeque<ItemQuantityAndRate> purchasePriceList, String purchaseDate) {
        double amount = 0;
        // A zero quantity returns 0 without touching either deque; every pass through the loop
        // ends in a return except the branch that uses up a whole layer and loops again.
        while (quantity != 0) {
            ItemQuantityAndRate itemQuantityAndRate;
            // Zero-quantity layers, such as placeholders from addQuantityEntry, are polled and
            // discarded until a non-zero layer or the end of the deque is reached.
            do {
                itemQuantityAndRate = availableStockPriceList.pollFirst();
            } while (Utils.isObjNotNull(itemQuantityAndRate) && itemQuantityAndRate.quantity == 0);
            // Deque exhausted: the unmet quantity becomes a rate-0 layer at the head. It is
            // negated to record a shortfall, except for txnType 99, which keeps it positive.
            // Example: [4@10] drained by 7 returns 40 and leaves a -3 layer.
            if (itemQuantityAndRate == null) {
                quantity = txnType == 99 ? quantity : -quantity;
                purchasePriceList.addLast(new ItemQuantityAndRate(quantity, 0, purchaseDate, ""));
                addQuantityEntry(quantity, 0, purchaseDate, -1, availableStockPriceList, true, "");
                return amount;
            } else {
                // Zero layers were skipped, so this is an existing shortfall. It is deepened by
                // the whole quantity at rate 0 and nothing is costed. Example: head -2 drained by
                // 3 becomes -5, and the slice recorded for the caller is the old -2.
                if (itemQuantityAndRate.quantity <= 0) {
                    purchasePriceList.addLast(new ItemQuantityAndRate(itemQuantityAndRate.quantity, 0, itemQuantityAndRate.purchaseDate, itemQuantityAndRate.uniqueKeyLineItem));
                    addQuantityEntry(itemQuantityAndRate.quantity - quantity, 0, itemQuantityAndRate.purchaseDate, -1, availableStockPriceList, true, "");
                    return amount;
                } else if (itemQuantityAndRate.quantity >= quantity) {
                    // This layer holds enough stock: it is reduced in place, costed at its own
                    // rate, and its remainder goes back at the head. Because txnType -1 is passed,
                    // a remainder of 0 is kept only as a placeholder when the deque is otherwise
                    // empty.
                    itemQuantityAndRate.quantity -= quantity;
                    amount += itemQuantityAndRate.rate * quantity;
                    purchasePriceList.addLast(new ItemQuantityAndRate(quantity, itemQuantityAndRate.rate, itemQuantityAndRate.purchaseDate, itemQuantityAndRate.uniqueKeyLineItem));
                    addQuantityEntry(itemQuantityAndRate.quantity, itemQuantityAndRate.rate, itemQuantityAndRate.purchaseDate, -1, availableStockPriceList, true, itemQuantityAndRate.uniqueKeyLineItem);
                    return amount;
                } else {
                    // The layer is smaller than what remains: it is costed and recorded whole, not
                    // put back, and the loop continues with the reduced quantity.
                    amount += itemQuantityAndRate.quantity * itemQuantityAndRate.rate;
                    quantity -= itemQuantityAndRate.quantity;
                    purchasePriceList.addLast(new ItemQuantityAndRate(itemQuantityAndRate.quantity, itemQuantityAndRate.rate, itemQuantityAndRate.purchaseDate, itemQuantityAndRate.uniqueKeyLineItem));
                }
            }
        }
        // Reached only when the loop ends with quantity 0. Each looping branch leaves a positive
        // remainder, so this happens just when the initial quantity was 0.
        return amount;
    }
    //</editor-fold>

    //<editor-fold desc="process Transactions">
    private void processTransactions() {
        // Reads the keys that buildWorkRequest writes. The flag stored under isFromFCM is held as
        // isRecalculateAllWhileInitialSync and, when true, suppresses the per-key notification
        // update below.
        Data inputData = getInputData();
        String[] uniqueKeyTransactionArray = inputData.getStringArray("uniqueKeyTransaction");
        int dbOperationType = inputData.getInt("dbOperationType", 0);
        boolean isRecalculateAllWhileInitialSync = inputData.getBoolean("isFromFCM", false);
        boolean isShowAsyncProgress = inputData.getBoolean("isShowAsyncProgress", false);
        int rowNumber = 0;
        // dbOperationType 0 ignores the key array and rebuilds everything once.
        if (dbOperationType == 0) {
            recalculateAll(isShowAsyncProgress);
        } else {
            // With a non-zero type and no key array, nothing is recalculated, but product averages
            // are still reloaded at the end.
            if (uniqueKeyTransactionArray != null) {
                int totalTransaction = uniqueKeyTransactionArray.length;
                showInitialProgress(totalTransaction);
                for (String uniqueKeyTransaction : uniqueKeyTransactionArray) {
                    rowNumber++;
                    // 111, 222 and 333 send each key to recalculateForProduct,
                    // recalculateWithinFinancialYear and recalculateFromTransaction. Any other
                    // code runs recalculateAll once per key, so a batch of 100 keys with such a
                    // code rebuilds everything 100 times.
                    switch (dbOperationType) {
                        case 111:
                            recalculateForProduct(uniqueKeyTransaction);
                            break;
                        case 222:
                            recalculateWithinFinancialYear(uniqueKeyTransaction);
                            break;
                        case 333:
                            recalculateFromTransaction(uniqueKeyTransaction);
                            break;
                        default:
                            recalculateAll(isShowAsyncProgress);
                            break;
                    }
                    // Progress here counts keys (for example 3 / 100), and each cursor pass inside
                    // the calls above restarts the bar through showInitialProgress.
                    if (!isRecalculateAllWhileInitialSync) {
                        updateProgressNotification(totalTransaction, rowNumber);
                    }
                }
            }
        }
        // Runs after every path, including those that recalculated nothing, and starts an
        // asynchronous reload in the application object.
        AccountingApplication.getInstance().loadProductAveragesAsync();
    }
    //</editor-fold>

    //<editor-fold desc="process Cursor Rows Deque">
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void processCursorRowsIntoDeque(Cursor cursor, ArrayDeque<InventoryDetailsEntity> newInvArrList, boolean isShowAsyncProgress, boolean isRecalculateAllWhileInitialSync) {
        // Replays inventory view rows in cursor order. invEntries keeps one chain of entries for
        // the current product and moves it to newInvArrList when uniqueKeyProduct changes. This
        // relies on the cursor returning each product's rows together, because a product that
        // appears again later starts a fresh chain with no carried stock. rowNumber drives both
        // kinds of progress.
        int rowNumber = 0;
        // Entries of the product currently being processed; moved to newInvArrList when the product changes
        ArrayDeque<InventoryDetailsEntity> invEntries = new ArrayDeque<>();
        // A null cursor leaves newInvArrList untouched. Otherwise the finally block closes the
        // cursor even when a row throws, and the exception propagates to the caller because
        // nothing here catches it.
        if (cursor != null) {
            try {
                String previousProductKey = "";
                // Running total of the quantities of type 3 rows for the current product; it is
                // reset when the product changes and passed to calculateSalesCost.
                double purchaseQtyTillSale = 0;
                // Get column indices
                int uniqueKeyProductIndex = cursor.getColumnIndex("uniqueKeyProduct");
                int uniqueKeyTransactionIndex = cursor.getColumnIndex("uniqueKeyTransaction");
                int typeIndex = cursor.getColumnIndex("type");
                int quantityIndex = cursor.getColumnIndex("quantity");
                int rateIndex = cursor.getColumnIndex("rate");
                int uniqueKeyLineItemIndex = cursor.getColumnIndex("uniqueKeyLineItemProduct");
                int returnedQtyIndex = cursor.getColumnIndex("returnedQty");
                int uniqueKeyPurchaseProductIndex = cursor.getColumnIndex("uniqueKeyPurchaseProduct");
                int createdDateIndex = cursor.getColumnIndex("createdDate");
                // totalRows is the cursor's full count and the denominator of both progress
                // reports.
                int totalRows = cursor.getCount();

                showInitialProgress(totalRows);

                // Iterate through the cursor
                List<FinancialYearEntity> financialYearEntity = database.financialYearDao().getAllFinancialYear(organisationId);
                while (cursor.moveToNext()) {
                    rowNumber++;
                    // Get values for the current row
                    String currentProductKey = cursor.getString(uniqueKeyProductIndex);
                    String uniqueKeyLineItem = cursor.getString(uniqueKeyLineItemIndex);
                    int type = cursor.getInt(typeIndex);
                    double quantity = cursor.getDouble(quantityIndex);
                    double txnRate = cursor.getDouble(rateIndex);
                    String createdDate = cursor.getString(createdDateIndex);
                    String uniqueKeyTransaction = cursor.getString(uniqueKeyTransactionIndex);

                    // Every financial year is tested, and the last one whose inclusive
                    // start-to-end range contains the row date wins. With no match the label stays
                    // empty, and the combined key of the entry is the product key alone.
                    String financialYearLabel = "";
                    for (FinancialYearEntity fy : financialYearEntity) {
                        if (fy.getStartDate().getTime() <= DateUtil.convertStringToDate(createdDate).getTime() && DateUtil.convertStringToDate(createdDate).getTime() <= fy.getEndDate().getTime()) {
                            financialYearLabel = fy.getFinancialYearLabel();
                        }
                    }

                    // Clear the existing details as product has changed
                    if (!previousProductKey.equals(currentProductKey) && !previousProductKey.isEmpty()) {
                        // Flushes the finished product's chain, in its current order, before the
                        // next product starts; the first row skips this because previousProductKey
                        // starts empty.
                        newInvArrList.addAll(invEntries);
                        invEntries.clear();
                        purchaseQtyTillSale = 0.0;
                    }

                    previousProductKey = currentProductKey;

                    // Every branch below builds the new entry from invEntries.getLast(), the tail
                    // of the current chain, and gives it a deep copy of that entry's layers, so
                    // changes never reach earlier entries.
                    if (type == 0) {
                        if (!invEntries.isEmpty() && invEntries.size() > 0) {
                            InventoryDetailsEntity invDetail = invEntries.getLast();
                            ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);
                            // The row's quantity goes through consumeStock, so a shortfall layer
                            // at the tail is offset first and amount values only the rest.
                            double amount = consumeStock(copyPriceList, quantity, txnRate, createdDate, type, uniqueKeyLineItem);
                            double totalAmount = (quantity * txnRate);

                            InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, totalAmount, quantity, quantity, amount, quantity, amount, amount, uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, copyPriceList, txnRate, txnRate);
                            // Added at the head, not the tail, so later rows of this product still
                            // chain from the previous tail entry rather than from this one.
                            invEntries.addFirst(inventoryDetailsEntity);
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = new ArrayDeque<>(1);
                            // First row of a product: the chain starts with a single layer at the
                            // row's quantity and rate, and every amount is quantity * rate; 5 at 4
                            // gives 20.
                            ArrayDeque<ItemQuantityAndRate> purchasePriceList = copyPriceList(null);
                            purchasePriceList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                            double totalAmount = (quantity * txnRate);
                            String uniqueKey = currentProductKey + financialYearLabel;
                            invDetailQueue.add(new InventoryDetailsEntity(createdDate, type, totalAmount, quantity, quantity, totalAmount, quantity, totalAmount, totalAmount, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, purchasePriceList, txnRate, txnRate));
                            invEntries.add(invDetailQueue.getLast());

                        }
                    } else if (type == 1) {
                        double returnedQty = cursor.getDouble(returnedQtyIndex);
                        if (!invEntries.isEmpty() && invEntries.size() > 0) {
                            InventoryDetailsEntity invDetail = invEntries.getLast();
                            ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);

                            double amount = consumeStock(copyPriceList, quantity, txnRate, createdDate, type, uniqueKeyLineItem);
                            // Closing stock and total purchase amount grow by this row: a previous
                            // closing stock of 10 plus 5 at rate 8 gives 15 and adds 40.
                            double closingStock = invDetail.closingStock + quantity;
                            double totalPurAmt = invDetail.totalPurchaseAmount + (quantity * txnRate);
                            // Weighted average of the previous closing average and this rate: 10
                            // at 6 plus 5 at 8 gives 6 + (2 * 5) / 15 = 6.67.
                            double avgRate = calculateAverageRate(invDetail, txnRate, quantity);
                            double totalPurQty = invDetail.totalPurchaseQty + quantity;
                            //Always add new one with updated values.

                            InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, totalPurAmt, totalPurQty, invDetail.closingStock, invDetail.closingStockValue, closingStock, (invDetail.closingStockValue + amount), (closingStock * avgRate), uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, returnedQty, copyPriceList, invDetail.closingStockAvgRate, avgRate);
                            // The value carried forward is the previous closing value plus the
                            // amount from consumeStock, while the average-based value is the new
                            // closing stock times avgRate.
                            invEntries.addLast(inventoryDetailsEntity);
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(null);
                            // A first row of this type starts the chain with one layer and a
                            // closing average of txnRate; the opening average and the
                            // average-based value are passed as 0.
                            copyPriceList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));
                            double totalPurAmt = quantity * txnRate;

                            String uniqueKey = currentProductKey + financialYearLabel;
                            InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, totalPurAmt, quantity, quantity, totalPurAmt, quantity, totalPurAmt, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, returnedQty, copyPriceList, 0, txnRate);
                            invEntries.add(inventoryDetailsEntity);
                        }
                    } else if (type == 2) {
                        double returnedQty = cursor.getDouble(returnedQtyIndex);
                        // Receives the slices that drainStockQueue removes; the new entry stores
                        // them.
                        ArrayDeque<ItemQuantityAndRate> saleStockList = new ArrayDeque<>();
                        if (!invEntries.isEmpty() && invEntries.size() > 0) {
                            InventoryDetailsEntity invDetail = invEntries.getLast();
                            ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);
                            // Stock leaves from the head of the copied deque, first in first out;
                            // amount is the cost of what was removed at the layers' own rates, not
                            // at txnRate.
                            double amount = drainStockQueue(copyPriceList, quantity, type, saleStockList, createdDate);

                            // The closing value is floored at 0, while avgClosingStockVal keeps
                            // the raw difference: a previous value of 30 minus a cost of 45 gives
                            // 0 and -15.
                            double closingStockVal = invDetail.closingStockValue - amount;
                            closingStockVal = closingStockVal < 0 ? 0 : closingStockVal;


                            double avgClosingStockVal = invDetail.closingStockValue - amount;
                            // Closing stock is the previous stock minus quantity with no floor, so
                            // it can go negative; the closing average rate is carried over
                            // unchanged.
                            InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, invDetail.totalPurchaseAmount, invDetail.totalPurchaseQty, invDetail.closingStock, invDetail.closingStockValue, invDetail.closingStock - quantity, closingStockVal, avgClosingStockVal, uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, saleStockList, returnedQty, copyPriceList, invDetail.closingStockAvgRate, invDetail.closingStockAvgRate);
                            invEntries.addLast(inventoryDetailsEntity);
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = new ArrayDeque<>();
                            // First row of a product of this type: the entry is built with type 0
                            // and with negative stock and value, so 3 at 5 gives -3 and -15, while
                            // its single layer holds the positive quantity at txnRate.
                            ArrayDeque<ItemQuantityAndRate> purchasePriceList = new ArrayDeque<>(1);
                            purchasePriceList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                            double openingStock = -quantity;
                            double totalAmount = -(quantity * txnRate);
                            String uniqueKey = currentProductKey + financialYearLabel;
                            invDetailQueue.add(new InventoryDetailsEntity(createdDate, 0, 0, 0, openingStock, totalAmount, openingStock, totalAmount, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, returnedQty, copyPriceList(purchasePriceList), 0, 0));
                            invEntries.add(invDetailQueue.getLast());
                        }
                    } else if (type == 88) {
                        double returnedQty = cursor.getDouble(returnedQtyIndex);
                        ArrayDeque<ItemQuantityAndRate> saleStockList = new ArrayDeque<>();
                        if (!invEntries.isEmpty() && invEntries.size() > 0) {
                            InventoryDetailsEntity invDetail = invEntries.getLast();
                            ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);
                            double amount = drainStockQueue(copyPriceList, quantity, type, saleStockList, createdDate);

                            // Unlike type 2, this value is not floored at 0, so both values
                            // carried forward can be negative.
                            double closingStock = invDetail.closingStockValue - amount;

                            double avgClosingVal = invDetail.closingStockValue - amount;
                            InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, invDetail.totalPurchaseAmount, invDetail.totalPurchaseQty, invDetail.closingStock, invDetail.closingStockValue, invDetail.closingStock - quantity, closingStock, avgClosingVal, uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, saleStockList, returnedQty, copyPriceList, invDetail.closingStockAvgRate, invDetail.closingStockAvgRate);
                            invEntries.addLast(inventoryDetailsEntity);
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = new ArrayDeque<>();
                            // A first row gets the same starting entry as type 2: type 0, with
                            // negative stock and value.
                            ArrayDeque<ItemQuantityAndRate> purchasePriceList = new ArrayDeque<>(1);
                            purchasePriceList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                            double openingStock = -quantity;
                            double totalAmount = -(quantity * txnRate);
                            String uniqueKey = currentProductKey + financialYearLabel;
                            invDetailQueue.add(new InventoryDetailsEntity(createdDate, 0, 0, 0, openingStock, totalAmount, openingStock, totalAmount, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, returnedQty, copyPriceList(purchasePriceList), 0, 0));
                            invEntries.add(invDetailQueue.getLast());
                        }
                    } else if (type == 99) {
                        if (!invEntries.isEmpty() && invEntries.size() > 0) {
                            InventoryDetailsEntity invDetail = invEntries.getLast();

                            // Type 99 sets the closing stock to the row's quantity instead of
                            // adding or removing it; the branch depends on whether that raises or
                            // lowers the previous closing stock.
                            double closingStock = invDetail.closingStock;
                            ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);
                            // entry with remaining quantity and txn rate
                            if (closingStock <= quantity) {
                                // Raising: the difference is added as a rate-0 layer, so amount is
                                // 0, the closing value stays the same and the average rate is
                                // diluted. Example: 10 at average 6 set to 15 adds a 5@0 layer,
                                // gives avgRate 6 - 6 * 5 / 15 = 4 and an average-based value of
                                // 15 * 4 = 60.
                                double openingStock = quantity - closingStock;
                                double amount = consumeStock(copyPriceList, openingStock, 0, createdDate, type, uniqueKeyLineItem);
                                double avgRate = calculateAverageRate(invDetail, 0, openingStock);

                                InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, invDetail.totalPurchaseAmount, invDetail.totalPurchaseQty + quantity - closingStock, invDetail.closingStock, invDetail.closingStockValue, quantity, invDetail.closingStockValue + amount, quantity * avgRate, uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, copyPriceList, invDetail.closingStockAvgRate, avgRate);
                                invEntries.addLast(inventoryDetailsEntity);
                            } else {
                                ArrayDeque<ItemQuantityAndRate> saleStockList = new ArrayDeque<>();
                                // Lowering: the difference is drained first in first out. Example:
                                // layers [4@10, 6@12] worth 112 set to 3 drain 7 for 76 and leave
                                // 36, rounded to two decimals.
                                double drainQueueAmount = drainStockQueue(copyPriceList, (closingStock - quantity), type, saleStockList, createdDate);
                                // When the drained cost exceeds the previous closing value, the
                                // closing value is pinned to 0, but the average-based value keeps
                                // the negative rounded difference.
                                if (drainQueueAmount <= invDetail.closingStockValue) {

                                    InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, invDetail.totalPurchaseAmount, invDetail.totalPurchaseQty, invDetail.closingStock, invDetail.closingStockValue, quantity, Utils.round((invDetail.closingStockValue - drainQueueAmount), 2), Utils.round((invDetail.closingStockValue - drainQueueAmount), 2), uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, saleStockList, 0, copyPriceList, invDetail.closingStockAvgRate, invDetail.closingStockAvgRate);
                                    invEntries.addLast(inventoryDetailsEntity);
                                } else {
                                    // closing stock value would become negative, keep it at 0
                                    InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, invDetail.totalPurchaseAmount, invDetail.totalPurchaseQty, invDetail.closingStock, invDetail.closingStockValue, quantity, 0, Utils.round((invDetail.closingStockValue - drainQueueAmount), 2), uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, saleStockList, 0, copyPriceList, invDetail.closingStockAvgRate, invDetail.closingStockAvgRate);
                                    invEntries.addLast(inventoryDetailsEntity);
                                }
                            }
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = new ArrayDeque<>();
                            // First row of a product of this type: a single layer at quantity and
                            // txnRate, the positive quantity as stock, and quantity * txnRate as
                            // value.
                            ArrayDeque<ItemQuantityAndRate> purchasePriceList = new ArrayDeque<>(1);
                            purchasePriceList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                            double totalAmount = (quantity * txnRate);
                            String uniqueKey = currentProductKey + financialYearLabel;
                            invDetailQueue.addLast(new InventoryDetailsEntity(createdDate, type, 0, quantity, quantity, totalAmount, quantity, totalAmount, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, copyPriceList(purchasePriceList)));
                            invEntries.add(invDetailQueue.getLast());
                        }
                    } else if (type == 4) {
                        // Key of the stored layer this row should come out of; it is compared
                        // case-insensitively with each layer's uniqueKeyLineItem.
                        String uniqueKeyPurchaseProduct = cursor.getString(uniqueKeyPurchaseProductIndex);

                        ArrayDeque<ItemQuantityAndRate> saleStockList = new ArrayDeque<>();
                        // This row's own slice at txnRate, stored on the new entry whichever way
                        // the stock is taken.
                        saleStockList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                        if (!invEntries.isEmpty() && invEntries.size() > 0) {
                            InventoryDetailsEntity invDetail = invEntries.getLast();
                            ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);
                            boolean isPurchaseStockAvailable = false;

                            double productSaleDeduction = 0, productPurchaseAddition = 0;
                            // Deduct from the stock of the matching purchase line item, if present
                            for (ItemQuantityAndRate stock : copyPriceList) {
                                // Only the first matching layer is reduced, by the full quantity
                                // at that layer's rate, with no check that it holds enough, so it
                                // can go negative. Example: a 4@10 layer matched by 6 becomes -2
                                // and costs 60.
                                if ((stock.uniqueKeyLineItem != null) && stock.uniqueKeyLineItem.equalsIgnoreCase(uniqueKeyPurchaseProduct)) {
                                    isPurchaseStockAvailable = true;
                                    productSaleDeduction += stock.rate * quantity;
                                    stock.quantity -= quantity;
                                    break;
                                }
                            }
                            // Without a matching layer, the quantity is taken first in first out
                            // from the head instead, and the slices go to a local deque that is
                            // not stored.
                            if (!isPurchaseStockAvailable) {
                                ArrayDeque<ItemQuantityAndRate> itemPurchase = new ArrayDeque<>(0);
                                productPurchaseAddition += drainStockQueue(copyPriceList, quantity, type, itemPurchase, createdDate);
                            }
                            double closingStock = invDetail.closingStock - quantity;
                            // The total purchase amount falls by quantity * txnRate, the row's own
                            // rate, while the stock value falls by the cost found above at the
                            // layers' rates.
                            double totalPurchaseAmount = invDetail.totalPurchaseAmount - (quantity * txnRate);

                            productSaleDeduction = productSaleDeduction + productPurchaseAddition;

                            // The closing value is floored at 0; averageClosingStockValue, just
                            // below, is not.
                            double closingStockValue = invDetail.closingStockValue - productSaleDeduction;
                            closingStockValue = closingStockValue < 0 ? 0 : closingStockValue;

                            double totalPur = invDetail.totalPurchaseQty - quantity;
                            double averageClosingStockValue = invDetail.averageClosingStockValue - productSaleDeduction;
                            // Passing -quantity removes stock at txnRate: 10 at 6 minus 4 at 8
                            // gives 6 + (2 * -4) / 6 = 4.67, and minus 4 at 6 leaves 6.
                            double averageRate = calculateAverageRate(invDetail, txnRate, -quantity); // Still using sale rate and sale negative qty

                            InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, totalPurchaseAmount, totalPur, invDetail.closingStock, invDetail.closingStockValue, closingStock, closingStockValue, averageClosingStockValue, uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, copyPriceList, invDetail.closingStockAvgRate, averageRate, saleStockList);
                            invEntries.addLast(inventoryDetailsEntity);

                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = new ArrayDeque<>();
                            // First row of a product of this type: a single negative layer at rate
                            // 0 (quantity 2 gives -2@0), with negative stock and value.
                            ArrayDeque<ItemQuantityAndRate> purchasePriceList = new ArrayDeque<>(1);
                            purchasePriceList.add(new ItemQuantityAndRate(-quantity, 0, createdDate, uniqueKeyLineItem));

                            double openingStock = -quantity;
                            double totalAmount = -(quantity * txnRate);
                            String uniqueKey = currentProductKey + financialYearLabel;

                            invDetailQueue.add(new InventoryDetailsEntity(createdDate, type, 0, openingStock, openingStock, totalAmount, openingStock, totalAmount, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, purchasePriceList, 0, 0, saleStockList));
                            invEntries.add(invDetailQueue.getLast());
                        }
                    } else if (type == 3) {
                        // Accumulated before the check below, so the first row of a product also
                        // counts toward later calls of calculateSalesCost.
                        purchaseQtyTillSale += quantity;

                        if (!invEntries.isEmpty() && invEntries.size() > 0) {
                            InventoryDetailsEntity invDetail = invEntries.getLast();
                            ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);

                            if (createdDate.equals("2023-11-22")) {
                                Log.d("AWARD", uniqueKeyLineItem);
                            }

                            double cl = invDetail.closingStock + quantity;
                            // calculateSalesCost can insert layers into copyPriceList as a side
                            // effect. It reads stored detail rows from the database by line item,
                            // so it sees what was saved before this pass, not the entries built in
                            // it.
                            double salesCost = calculateSalesCost(uniqueKeyLineItem, quantity, copyPriceList, purchaseQtyTillSale);
                            double closingStockValue = 0;
                            // Example with a previous value of 50 and a salesCost of 20: the
                            // result is 70 when the new closing stock is above 0 and 30 otherwise;
                            // a result below 0 becomes 0 in both cases.
                            if (cl <= 0) {
                                // if ClosingStock becomes 0 or Negative, then don't deduct purchase sale amount from current closingStockVal.
                                closingStockValue = invDetail.closingStockValue - salesCost;
                                closingStockValue = closingStockValue < 0 ? 0 : closingStockValue;
                            } else {
                                //if current purchase is greater than 0 then add sale cost + current stock purchase
                                closingStockValue = invDetail.closingStockValue + salesCost;
                                closingStockValue = closingStockValue < 0 ? 0 : closingStockValue;
                            }

                            // The average-based value always adds salesCost, whatever the sign of
                            // the new closing stock; totals and the average rate are carried over.
                            InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, invDetail.totalPurchaseAmount, invDetail.totalPurchaseQty, invDetail.closingStock, invDetail.closingStockValue, invDetail.closingStock + quantity, closingStockValue, invDetail.averageClosingStockValue + salesCost, uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, copyPriceList, invDetail.closingStockAvgRate, invDetail.closingStockAvgRate);
                            invEntries.addLast(inventoryDetailsEntity);
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = new ArrayDeque<>();
                            // First row of a product of this type: one layer at quantity and
                            // txnRate, valued at quantity * txnRate.
                            ArrayDeque<ItemQuantityAndRate> purchasePriceList = new ArrayDeque<>(1);
                            purchasePriceList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                            double totalAmount = (quantity * txnRate);
                            String uniqueKey = currentProductKey + financialYearLabel;
                            invDetailQueue.add(new InventoryDetailsEntity(createdDate, type, 0, 0, quantity, totalAmount, quantity, totalAmount, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, purchasePriceList));
                            invEntries.add(invDetailQueue.getLast());
                        }
                    }
                    // Published as WorkManager progress Data under TOTAL_COUNT and PROGRESS, which
                    // observers of this work's WorkInfo can read.
                    if (isShowAsyncProgress) {
                        setProgressAsync(new Data.Builder().putInt("TOTAL_COUNT", totalRows).putInt("PROGRESS", rowNumber).build());
                    }

                    // recalculateAll always passes true here, so a full rebuild updates the
                    // notification once per row.
                    if (isRecalculateAllWhileInitialSync) {
                        updateProgressNotification(totalRows, rowNumber);
                    }
                }
                // Flushes the last product's chain, which the product-change check never reaches.
                newInvArrList.addAll(invEntries);
            } finally {
                cursor.close();
            }
        }
    }
    //</editor-fold>

    /**
     * Builds the {@link ForegroundInfo} for this worker and keeps the notification builder so that
     * progress updates are published on the same notification.
     */
    private ForegroundInfo buildForegroundInfo() {
        // The builder is assigned to notificationBuilder inside the expression, after its setters
        // and before build(), so later progress updates reuse its channel, title and flags.
        // setOnlyAlertOnce stops those repeated updates from alerting again, and progress starts
        // as indeterminate.
        Context appContext = getApplicationContext();
        Notification notification = null;
        try {
            // notification channel id
            String channelId = appContext.getString(2131888424);
            notification = (notificationBuilder = new NotificationCompat.Builder(appContext, channelId)
                    .setSmallIcon(2131231103)
                    .setContentTitle(appContext.getString(R.string.updating_database))
                    .setContentText(appContext.getString(R.string.please_wait_blocking_operations))
                    .setOngoing(true)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setOnlyAlertOnce(true)
                    .setProgress(0, 0, true))
                    .build();
        } catch (Exception e) {
            // Any failure while building is recorded, and the fallback below takes over; if a
            // setter threw, notificationBuilder stays null.
            Utils.recordExceptionOnFirebase(e);
        }
        if (notification == null) {
            // A valid notification is always needed to run in the foreground
            notification = createFallbackNotification();
        }
        // On API 34 and above the foreground service type is passed explicitly as data sync; older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new ForegroundInfo(1000, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }
        // Id 1000 is the id the progress methods pass to notify, so their updates replace this
        // notification instead of adding another.
        return new ForegroundInfo(1000, notification);
    }

    /**
     * Notification used when the regular one can't be built. Creates an IMPORTANCE_LOW channel
     * inline so the notification always has a channel.
     */
    private Notification createFallbackNotification() {
        // The channel id is built from the package name. Before API 26 no channel is created, and
        // NotificationCompat ignores the id.
        String fallbackChannelId = context.getPackageName() + ".inventory_fallback";
        // Notification channels exist only from API 26; creating one with an id that already
        // exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel fallback = new NotificationChannel(
                    fallbackChannelId,
                    "Inventory Update",
                    NotificationManager.IMPORTANCE_LOW);
            fallback.setShowBadge(false);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(fallback);
            }
        }
        // Uses a platform icon and a fixed title, so this notification needs no app resources.
        return new NotificationCompat.Builder(context, fallbackChannelId)
                .setSmallIcon(android.R.drawable.ic_popup_sync)
                .setContentTitle("Updating database")
                .setOngoing(true)
                .build();
    }

    //<editor-fold desc="work request">

    public static OneTimeWorkRequest buildWorkRequest(int dbOperationType, Object[] uniqueKeyTransactionArray, boolean isShowAsyncProgress, boolean isFromFCM) {
        // Arrays.copyOf into String[] throws ArrayStoreException if any element is not a String,
        // and a null array throws NullPointerException at .length; scheduleRecalculation passes an
        // empty array for type 0.
        String[] inventoryKey = Arrays.copyOf(uniqueKeyTransactionArray, uniqueKeyTransactionArray.length, String[].class);
        // These keys must match the ones processTransactions reads. WorkManager caps a Data
        // payload at 10240 bytes, which limits how many keys one request can carry.
        Data inventoryCalcInputData = new Data.Builder()
                .putStringArray("uniqueKeyTransaction", inventoryKey)
                .putInt("dbOperationType", dbOperationType)
                .putBoolean("isShowAsyncProgress", isShowAsyncProgress)
                .putBoolean("isFromFCM", isFromFCM)
                .build();

        // The only constraint is NetworkType.NOT_REQUIRED, so the work can start offline; the tag
        // lets callers observe or cancel all such requests together.
        return new OneTimeWorkRequest.Builder(InventoryCalculationWorkManager.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build())
                .addTag("InventoryCalculationWorkManager")
                .setInputData(inventoryCalcInputData)
                .build();
    }

    public static void enqueueWork(Context context, OneTimeWorkRequest inventoryCalculateWorkRequest) {
        // Cancels first, then enqueues under the same unique name with REPLACE, so any unfinished
        // request with that name, pending or running, is cancelled and only the newest one goes
        // ahead.
        WorkManager.getInstance(context).cancelUniqueWork("InventoryCalculationWorkManager");
        WorkManager.getInstance(context).beginUniqueWork("InventoryCalculationWorkManager", ExistingWorkPolicy.REPLACE, inventoryCalculateWorkRequest).enqueue();
    }
    //</editor-fold>

    //<editor-fold desc="load Inventory Details">
    private void loadInventoryDetails(String startTime, List<String> uniqueKeys, LinkedHashMap<String, ArrayDeque<InventoryDetailsEntity>> existingInvEntries) {
        // Reads stored detail rows from startTime for the given keys. try-with-resources closes
        // the cursor, and a null cursor leaves the map unchanged.
        try (Cursor cursor = database.inventoryDetailsDao().getInventoryDetailsCursor(startTime, uniqueKeys)) {
            if (cursor != null) {
                // The converter turns the stored text of each layer list back into a deque, so the
                // loaded entry carries the layers that later rows chain from.
                InventoryDetailsEntity.ArrayDequeConverters arrayDequeConverters = new InventoryDetailsEntity.ArrayDequeConverters();
                int rowIdIndex = cursor.getColumnIndex("rowId");
                int inventoryTypeIndex = cursor.getColumnIndex("inventoryType");
                int createdDateIndex = cursor.getColumnIndex("createdDate");
                int openingStockIndex = cursor.getColumnIndex("openingStock");
                int openingStockValueIndex = cursor.getColumnIndex("openingStockValue");
                int closingStockIndex = cursor.getColumnIndex("closingStock");
                int closingStockValueIndex = cursor.getColumnIndex("closingStockValue");
                int openingAverageRateIndex = cursor.getColumnIndex("openingStockAvgRate");
                int closingAverageRateIndex = cursor.getColumnIndex("closingStockAvgRate");

                int totalPurchaseQtyIndex = cursor.getColumnIndex("totalPurchaseQty");
                int totalPurchaseAmountIndex = cursor.getColumnIndex("totalPurchaseAmount");
                int returnedQtyIndex = cursor.getColumnIndex("returnedQty");
                int uniqueKeyLineItemIndex = cursor.getColumnIndex("uniqueKeyLineItemId");
                int uniqueKeyProductIndex = cursor.getColumnIndex("uniqueKeyProduct");
                int purchasePriceListIndex = cursor.getColumnIndex("purchasePriceList");
                int availableStockPriceListIndex = cursor.getColumnIndex("availableStockPriceList");

                while (cursor.moveToNext()) {
                    // Only the columns read below are set; other fields keep whatever the
                    // no-argument constructor gives them.
                    InventoryDetailsEntity existingInvEntity = new InventoryDetailsEntity();
                    existingInvEntity.rowId = cursor.getLong(rowIdIndex);
                    existingInvEntity.inventoryType = cursor.getType(inventoryTypeIndex);
                    // saveNewInventoryDetails inserts only entries whose isNew is true, so a
                    // loaded row with isNew false serves only as the starting point of its
                    // product's chain.
                    existingInvEntity.isNew = existingInvEntity.inventoryType == 0;
                    existingInvEntity.createdDate = cursor.getString(createdDateIndex);

                    existingInvEntity.openingStock = cursor.getDouble(openingStockIndex);
                    existingInvEntity.openingStockValue = cursor.getDouble(openingStockValueIndex);
                    existingInvEntity.closingStock = cursor.getDouble(closingStockIndex);
                    existingInvEntity.closingStockValue = cursor.getDouble(closingStockValueIndex);

                    existingInvEntity.openingStockAvgRate = cursor.getDouble(openingAverageRateIndex);
                    existingInvEntity.closingStockAvgRate = cursor.getDouble(closingAverageRateIndex);
                    existingInvEntity.totalPurchaseQty = cursor.getDouble(totalPurchaseQtyIndex);
                    existingInvEntity.totalPurchaseAmount = cursor.getDouble(totalPurchaseAmountIndex);
                    existingInvEntity.returnedQty = cursor.getDouble(returnedQtyIndex);
                    existingInvEntity.uniqueKeyLineItemId = cursor.getString(uniqueKeyLineItemIndex);
                    existingInvEntity.uniqueKeyProduct = cursor.getString(uniqueKeyProductIndex);
                    existingInvEntity.purchasePriceList = arrayDequeConverters.toOptionValuesList(cursor.getString(purchasePriceListIndex));
                    existingInvEntity.availableStockPriceList = arrayDequeConverters.toOptionValuesList(cursor.getString(availableStockPriceListIndex));

                    ArrayDeque<InventoryDetailsEntity> invDetailQueue = new ArrayDeque<>(1);
                    invDetailQueue.add(existingInvEntity);
                    // put replaces any earlier entry for the same product with a one-entry deque,
                    // so the last row the cursor returns for a product becomes its starting state;
                    // a LinkedHashMap keeps the product's first insertion position when a key is
                    // put again.
                    existingInvEntries.put(existingInvEntity.uniqueKeyProduct, invDetailQueue);
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="copy Price List">
    @RequiresApi(api = Build.VERSION_CODES.N)
    private ArrayDeque<ItemQuantityAndRate> copyPriceList(ArrayDeque<ItemQuantityAndRate> purchasePriceList) {
        // Builds a new ItemQuantityAndRate for every layer, copying quantity, rate, purchase date
        // and uniqueKeyLineItem. In-place changes, such as the reduction for type 4 rows,
        // therefore never alter the deque an earlier entry holds. A null input gives an empty
        // deque.
        ArrayDeque<ItemQuantityAndRate> itemQuantityAndRates;
        if (purchasePriceList != null) {
            itemQuantityAndRates = new ArrayDeque<>(purchasePriceList.size());
            for (ItemQuantityAndRate priceList : purchasePriceList) {
                itemQuantityAndRates.add(new ItemQuantityAndRate(priceList.quantity, priceList.rate, priceList.purchaseDate, priceList.uniqueKeyLineItem));
            }
        } else {
            itemQuantityAndRates = new ArrayDeque<>(1);
        }
        return itemQuantityAndRates;
    }
    //</editor-fold>

    //<editor-fold desc="calculate Average Rate">
    private double calculateAverageRate(InventoryDetailsEntity invDetail, double rate, double quantity) {
        // Moving weighted average: prevRate + (rate - prevRate) * quantity / (prevStock +
        // quantity), the same as (prevRate * prevStock + rate * quantity) / newStock. Example: 10
        // at 6 plus 5 at 9 gives 6 + 3 * 5 / 15 = 7.
        if (invDetail != null) {
            double prevRate = invDetail.closingStockAvgRate;
            double newRate = rate;
            double prevStock = invDetail.closingStock;
            double quantityChanged = quantity;
            double newAvgStock = prevStock + quantityChanged;

            double avgPrice = 0;
            // When the resulting stock is zero or negative the average is 0, which also avoids
            // dividing by zero; a null entry likewise gives 0.
            if (newAvgStock > 0) {
                avgPrice = prevRate + ((newRate - prevRate) * quantityChanged) / newAvgStock;
            }
            return avgPrice;
        }
        return 0;
    }
    //</editor-fold>

    //<editor-fold desc="calculate Sale Cost">
    @RequiresApi(api = Build.VERSION_CODES.N)
    private double calculateSalesCost(String uniqueKeyLineItem, double quantity, ArrayDeque<ItemQuantityAndRate> copyPriceList, double purchaseQtyTillSale) {
        // Costs quantity against the slices stored on the detail row found by uniqueKeyLineItem,
        // walking them from the tail, and pushes each costed slice into copyPriceList through
        // addEntryInDateOrder. When the key is empty or no stored slices exist, it returns 0 and
        // leaves copyPriceList untouched. Each call is one database lookup.
        double saleCost = 0;
        if (Utils.isStringNotNull(uniqueKeyLineItem)) {
            InventoryDetailsEntity invDetail = database.inventoryDetailsDao().getInventoryDetailByLineItem(uniqueKeyLineItem, organisationId);
            if (invDetail != null && invDetail.purchasePriceList != null && !invDetail.purchasePriceList.isEmpty()) {
                ArrayDeque<ItemQuantityAndRate> salesPriceArray = invDetail.purchasePriceList;
                //find which purchase price is associated with new purchase quantity
                //for example - if purchase were - 1 * 10, 3*4, 5*6, 1*8
                // and now item purchased - 3
                // so, (1*8) and (2*6) will be sold
                //Iterate List from last and assign price and corresponding quantity
                boolean isSaleCostCalculationRequired = true;
                // Each pass costs from the current tail slice. getLast throws on an empty deque,
                // but the removal below happens only while more than one slice is left, so the
                // list never becomes empty here.
                while (isSaleCostCalculationRequired && quantity != 0) {
                    ItemQuantityAndRate quantityAndRate = salesPriceArray.getLast();
                    if (quantityAndRate != null) {
                        double quantityFromPriceArray = quantityAndRate.quantity;
                        // When purchaseQtyTillSale exceeds the tail slice's quantity, that slice
                        // is dropped from the list. If quantity fits within it, costing switches
                        // to the new tail; otherwise the dropped slice is still costed in this
                        // pass. The example above with purchaseQtyTillSale 3: 1@8 is read, dropped
                        // and costed in full (8), then 2 of 5@6 are costed (12), for 20.
                        if ((purchaseQtyTillSale > quantityFromPriceArray) && (salesPriceArray.size() > 1)) {
                            salesPriceArray.removeLast();
                            if (quantity <= quantityFromPriceArray) {
                                quantityAndRate = salesPriceArray.getLast();
                                quantityFromPriceArray = quantityAndRate.quantity;
                            }
                        }

                        if (quantityFromPriceArray > 0) {
                            // The quantity is at least the slice: the whole slice is costed and
                            // re-added to copyPriceList. When they are equal, the cost is added in
                            // the inner block and quantity drops to 0, so the outer additions add
                            // nothing and 3 against 3@8 costs 24 once. The slice is not removed
                            // here, so the next pass reads it again unless the drop above applies:
                            // quantity 5 against a lone 3@8 costs 24 then 16, 40 in all.
                            if (quantity >= quantityFromPriceArray) {
                                if (quantity == quantityFromPriceArray) {
                                    saleCost += quantityFromPriceArray * quantityAndRate.rate;
                                    quantity = quantity - quantityFromPriceArray;
                                    quantityFromPriceArray = quantity;
                                }
                                quantity = quantity - quantityFromPriceArray;
                                addEntryInDateOrder(quantityAndRate.quantity, quantityAndRate.rate, quantityAndRate.purchaseDate, 3, copyPriceList, true, quantityAndRate.uniqueKeyLineItem);
                                saleCost += quantityFromPriceArray * quantityAndRate.rate;
                            } else {
                                // The quantity is smaller than the slice: only that part is costed
                                // and re-added, and the walk stops.
                                saleCost += (quantity * quantityAndRate.rate);
                                addEntryInDateOrder(quantity, quantityAndRate.rate, quantityAndRate.purchaseDate, 3, copyPriceList, true, quantityAndRate.uniqueKeyLineItem);
                                isSaleCostCalculationRequired = false;
                            }
                        } else {
                            // A slice with zero or negative quantity ends the walk: the uncosted
                            // remainder is added to the head layer of copyPriceList, and getFirst
                            // throws if that deque is empty.
                            ItemQuantityAndRate lastItem = copyPriceList.getFirst();
                            if (lastItem != null) {
                                lastItem.quantity += quantity;
                            }
                            isSaleCostCalculationRequired = false;
                        }
                    } else {
                        isSaleCostCalculationRequired = false;
                    }
                }
            }
        }

        return saleCost;
    }
    //</editor-fold>

    //<editor-fold desc="save New Inventory Details">
    private void saveNewInventoryDetails(LinkedHashMap<String, ArrayDeque<InventoryDetailsEntity>> existingInvEntries) {
        // Walks products in the map's insertion order and inserts only each chain's entries
        // flagged isNew, in chain order; insertAll is called once per non-empty chain, even when
        // none of its entries is new.
        for (String uniqueKey : existingInvEntries.keySet()) {
            ArrayDeque<InventoryDetailsEntity> allRecords = existingInvEntries.get(uniqueKey);
            if (allRecords != null && !allRecords.isEmpty()) {
                ArrayDeque<InventoryDetailsEntity> newRecordOnly = new ArrayDeque<>();
                for (InventoryDetailsEntity entry : allRecords) {
                    if (entry.isNew) {
                        newRecordOnly.addLast(entry);
                    }
                }
                database.inventoryDetailsDao().insertAll(newRecordOnly);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="recalculate All">
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void recalculateAll(boolean isShowAsyncProgress) {
        // The reset uses the bookkeeping start date and is skipped when the device setting or its
        // date is null.
        if (deviceSetting != null && deviceSetting.getBookKeepingStartInDate() != null) {
            database.inventoryDetailsDao().resetAllValues(deviceSetting.getBookKeepingStartInDate()); //RESET ALL VALUES
        }

        ArrayDeque<InventoryDetailsEntity> invEntries = new ArrayDeque<>();
        // A null type filter, so every row of the organisation is replayed in one pass.
        try (Cursor cursor = database.inventoryViewDao().queryInventoryCursorByType(organisationId, null)) {
            processCursorRowsIntoDeque(cursor, invEntries, isShowAsyncProgress, true);
        }
        // The deletes run only after the whole cursor is processed, because calculateSalesCost
        // reads stored detail rows during processing. An exception before this point leaves the
        // stored rows in place after the reset.
        database.inventoryDetailsDao().deleteAllInventoryDetails(); //DELETE ALL VALUES
        database.inventoryDetailsDao().clearInventoryDetails();

        // With no rows built, the tables stay empty after the deletes.
        if (invEntries.size() > 0) {
            database.inventoryDetailsDao().insertAll(invEntries);
        }
    }
    //</editor-fold>

    //<editor-fold desc="clear Recalculation Flags">
    private void clearRecalculationFlags() {
        // hide_profit_loss_field, set in setRecalculationFlags, is not cleared here.
        PreferenceUtils.saveToPreferences(getApplicationContext(), "is_recalculate_running", false);
        PreferenceUtils.saveToPreferences(getApplicationContext(), "is_inventory_recalculation_in_progress", false);
    }
    //</editor-fold>

    //<editor-fold desc="set Recalculation Flags">
    private void setRecalculationFlags() {
        // Written at the start of each attempt; doWork clears the first two on success, on
        // failure, and when the attempt limit is reached.
        PreferenceUtils.saveToPreferences(getApplicationContext(), "is_recalculate_running", true);
        PreferenceUtils.saveToPreferences(getApplicationContext(), "is_inventory_recalculation_in_progress", true);
        PreferenceUtils.saveToPreferences(getApplicationContext(), "hide_profit_loss_field", true);
    }
    //</editor-fold>

    //<editor-fold desc="scheduleRecalculation">

    public static synchronized OneTimeWorkRequest scheduleRecalculation(Context context, int dbOperationType, List<String> transactionUniqueKeyArray, boolean isShowAsyncProgress, boolean isFromFCM) {
        // The method is synchronized on the class, so concurrent callers enqueue one at a time. It
        // returns null when nothing is enqueued, otherwise the last request it built.
        OneTimeWorkRequest inventoryCalculateWorkRequest = null;
        // Nothing is scheduled while SyncPreference reports that bulk inventory calculation should
        // run.
        if (!SyncPreference.shouldPerformInventoryBulkCalculation(context)) {
            if (dbOperationType == 0) {
                inventoryCalculateWorkRequest = buildWorkRequest(dbOperationType, new Object[]{}, isShowAsyncProgress, isFromFCM);
                enqueueWork(context, inventoryCalculateWorkRequest);
            } else {
                // Keys are split into lists of 100, one request per list, and each request goes
                // through enqueueWork under the same unique name.
                List<List<String>> transactionUniqueKeyBatches = Utils.listPartition(transactionUniqueKeyArray, 100);
                for (List<String> uniqueKeyProductBatch : transactionUniqueKeyBatches) {
                    inventoryCalculateWorkRequest = buildWorkRequest(dbOperationType, uniqueKeyProductBatch.toArray(), isShowAsyncProgress, isFromFCM);
                    enqueueWork(context, inventoryCalculateWorkRequest);
                }
            }
        }
        return inventoryCalculateWorkRequest;
    }
    //</editor-fold>

    //<editor-fold desc="recalculate From Transaction">
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void recalculateFromTransaction(String uniqueKeyTransaction) {
        // Without a stored max created date for this key, the method does nothing.
        String maxCreatedDate = database.inventoryDetailsDao().getMaxCreatedDate(uniqueKeyTransaction);
        LinkedHashMap<String, ArrayDeque<InventoryDetailsEntity>> existingInvEntries = new LinkedHashMap<>(); // <uniqueKeyProduct, invDetailsEntity> // Using LinkedHashMap to preserve insertion order

        if (Utils.isStringNotNull(maxCreatedDate)) {
            List<String> allInventoryTransactions = database.inventoryDetailsDao().getProductKeysForTransaction(uniqueKeyTransaction);
            // The stored rows of the affected products are reset from that date before loading, so
            // loadInventoryDetails reads the state the reset leaves.
            database.inventoryDetailsDao().resetInventoryDetailsFromDate(allInventoryTransactions, maxCreatedDate);
            loadInventoryDetails(maxCreatedDate, allInventoryTransactions, existingInvEntries);

            // Only rows from maxCreatedDate for these product keys are replayed onto the loaded
            // state. processCursorRowsIntoMap records and swallows exceptions, so whatever was
            // built is still saved.
            try (Cursor cursor = database.inventoryViewDao().queryInventoryCursorByCodes(organisationId, maxCreatedDate, allInventoryTransactions)) {
                processCursorRowsIntoMap(cursor, existingInvEntries, false, false);
            }
            saveNewInventoryDetails(existingInvEntries);
        }
    }
    //</editor-fold>

    //<editor-fold desc="recalculate For Product">
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void recalculateForProduct(String uniqueKeyProduct) {
        LinkedHashMap<String, ArrayDeque<InventoryDetailsEntity>> existingInvEntries = new LinkedHashMap<>();
        // An empty key list from getInventoryNames ends the pass without changes.
        List<String> allInventoryTransactions = database.inventoryViewDao().getInventoryNames(uniqueKeyProduct, organisationId);
        if (!allInventoryTransactions.isEmpty()) {
            // minCreatedDate bounds both the stored rows loaded and the second cursor pass.
            String minCreatedDate = database.inventoryViewDao().getInventoryName(uniqueKeyProduct, organisationId);
            loadInventoryDetails(minCreatedDate, allInventoryTransactions, existingInvEntries);

            // The first pass replays the organisation's whole inventory cursor into the map. The
            // second then replays the dated rows for these keys onto the tails the first pass
            // left, so both sets of rows end up in the same chains and are saved together.
            try (Cursor cursor = database.inventoryViewDao().queryInventoryCursor(organisationId)) {
                processCursorRowsIntoMap(cursor, existingInvEntries, false, false);
            }

            try (Cursor cursor = database.inventoryViewDao().queryInventoryCursorByCodes(organisationId, minCreatedDate, allInventoryTransactions)) {
                processCursorRowsIntoMap(cursor, existingInvEntries, false, false);
            }

            saveNewInventoryDetails(existingInvEntries);
        }
    }
    //</editor-fold>

    //<editor-fold desc="recalculate Within Financial Year">
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void recalculateWithinFinancialYear(String uniqueKeyProduct) {
        // The key is used both as a transaction key, for the max date and product keys, and as a
        // product key through getInventoryNames; the two key lists are merged into a HashSet,
        // which drops duplicates and any order.
        String maxCreatedDate = database.inventoryDetailsDao().getMaxCreatedDate(uniqueKeyProduct);

        if (Utils.isStringNotNull(maxCreatedDate)) {
            LinkedHashMap<String, ArrayDeque<InventoryDetailsEntity>> existingInvEntries = new LinkedHashMap<>();
            Set<String> allTransactionKeys = new HashSet<>();

            // Always true at this point, because the enclosing check tested the same value.
            boolean isUniqueKeyTxnExist = Utils.isStringNotNull(maxCreatedDate);
            List<String> allInventoryTransactions = null;
            if (isUniqueKeyTxnExist) {
                allInventoryTransactions = database.inventoryDetailsDao().getProductKeysForTransaction(uniqueKeyProduct);
                if (!allInventoryTransactions.isEmpty()) {
                    allTransactionKeys.addAll(allInventoryTransactions);
                }
            }

            List<String> allProductTransactions = database.inventoryViewDao().getInventoryNames(uniqueKeyProduct, organisationId);
            if (!allProductTransactions.isEmpty()) {
                allTransactionKeys.addAll(allProductTransactions);
            }

            String minCreatedDate = database.inventoryViewDao().getInventoryName(uniqueKeyProduct, organisationId);
            if (Utils.isStringNotNull(minCreatedDate)) {
                // The earlier of the two dates picks the financial year. Its start date, when one
                // is found, becomes the lower bound for loading stored rows, and the second cursor
                // pass receives fyStartDate even when it is null.
                minCreatedDate = DateUtil.convertDateToString(DateUtil.getMinDate(DateUtil.getDateString(maxCreatedDate), DateUtil.getDateString(minCreatedDate)));
                if (Utils.isStringNotNull(minCreatedDate)) {
                    FinancialYearEntity financialYearEntity = database.financialYearDao().getFinancialYearForDate(minCreatedDate, organisationId);
                    String fyStartDate = financialYearEntity != null ? DateUtil.convertDateToString(financialYearEntity.getStartDate()) : null;

                    loadInventoryDetails(fyStartDate != null ? fyStartDate : minCreatedDate, new ArrayList<>(allTransactionKeys), existingInvEntries);
                    try (Cursor cursor = database.inventoryViewDao().queryInventoryCursor(organisationId)) {
                        processCursorRowsIntoMap(cursor, existingInvEntries, false, false);
                    }
                    try (Cursor cursor = database.inventoryViewDao().queryInventoryCursorByCodes(organisationId, fyStartDate, new ArrayList<>(allTransactionKeys))) {
                        processCursorRowsIntoMap(cursor, existingInvEntries, false, false);
                    }

                    // The reset from maxCreatedDate runs after both passes and before saving, so
                    // the passes computed against the stored rows as they were before the reset.
                    if ((allInventoryTransactions != null) && (!allInventoryTransactions.isEmpty())) {
                        database.inventoryDetailsDao().resetInventoryDetailsFromDate(allInventoryTransactions, maxCreatedDate);
                    }
                    saveNewInventoryDetails(existingInvEntries);
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="process Cursor Rows Map">
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void processCursorRowsIntoMap(Cursor cursor, LinkedHashMap<String, ArrayDeque<InventoryDetailsEntity>> existingInvEntries, boolean isShowAsyncProgress, boolean isRecalculateAllWhileInitialSync) {
        // Applies the same per-type rules as processCursorRowsIntoDeque, but keeps a chain per
        // product in the map, so rows need not be grouped by product and each chain continues from
        // what loadInventoryDetails put there. Exceptions are caught, recorded and not rethrown.
        if (cursor != null) {
            try {
                // Get column indices
                int uniqueKeyProductIndex = cursor.getColumnIndex("uniqueKeyProduct");
                int uniqueKeyTransactionIndex = cursor.getColumnIndex("uniqueKeyTransaction");
                int typeIndex = cursor.getColumnIndex("type");
                int quantityIndex = cursor.getColumnIndex("quantity");
                int rateIndex = cursor.getColumnIndex("rate");
                int uniqueKeyLineItemIndex = cursor.getColumnIndex("uniqueKeyLineItemProduct");
                int returnedQtyIndex = cursor.getColumnIndex("returnedQty");
                int uniqueKeyPurchaseProductIndex = cursor.getColumnIndex("uniqueKeyPurchaseProduct");
                int createdDateIndex = cursor.getColumnIndex("createdDate");
                int totalRows = cursor.getCount();

                showInitialProgress(totalRows);

                List<FinancialYearEntity> financialYearEntity = database.financialYearDao().getAllFinancialYear(organisationId);
                int rowNumber = 0;
                // Unlike the deque version, this total is never reset, so it adds up type 3
                // quantities across all products in the cursor.
                double purchaseQtyTillSale = 0;

                // Iterate through the cursor
                while (cursor.moveToNext()) {
                    rowNumber++;
                    // Get values for the current row
                    String currentProductKey = cursor.getString(uniqueKeyProductIndex);
                    String uniqueKeyLineItem = cursor.getString(uniqueKeyLineItemIndex);
                    int type = cursor.getInt(typeIndex);
                    double quantity = cursor.getDouble(quantityIndex);
                    double txnRate = cursor.getDouble(rateIndex);
                    String createdDate = cursor.getString(createdDateIndex);
                    String uniqueKeyTransaction = cursor.getString(uniqueKeyTransactionIndex);

                    String financialYearLabel = "";
                    for (FinancialYearEntity fy : financialYearEntity) {
                        if (fy.getStartDate().getTime() <= DateUtil.convertStringToDate(createdDate).getTime() && DateUtil.convertStringToDate(createdDate).getTime() <= fy.getEndDate().getTime()) {
                            financialYearLabel = fy.getFinancialYearLabel();
                        }
                    }

                    // In the branches that test containsKey, a key mapped to null skips the row;
                    // type 99 uses get and starts a new chain instead.
                    if (type == 0) {
                        if (existingInvEntries.containsKey(currentProductKey)) {
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = existingInvEntries.get(currentProductKey);
                            if (invDetailQueue != null) {
                                InventoryDetailsEntity invDetail = invDetailQueue.getLast();
                                ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);
                                double amt = consumeStock(copyPriceList, quantity, txnRate, createdDate, type, uniqueKeyLineItem);
                                double totalAmount = (quantity * txnRate);

                                InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, totalAmount, quantity, quantity, amt, quantity, amt, amt, uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, copyPriceList, txnRate, txnRate);
                                // Head insert, as in the deque version: later rows keep chaining
                                // from the previous tail.
                                invDetailQueue.addFirst(inventoryDetailsEntity);
                                existingInvEntries.put(currentProductKey, invDetailQueue);
                            }
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = new ArrayDeque<>(1);
                            ArrayDeque<ItemQuantityAndRate> purchasePriceList = copyPriceList(null);
                            purchasePriceList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                            double totalAmount = (quantity * txnRate);
                            String uniqueKey = currentProductKey + financialYearLabel;
                            invDetailQueue.add(new InventoryDetailsEntity(createdDate, type, totalAmount, quantity, quantity, totalAmount, quantity, totalAmount, totalAmount, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, purchasePriceList, txnRate, txnRate));
                            // The first row for a product starts its chain and adds the key at the
                            // end of the map's iteration order.
                            existingInvEntries.put(currentProductKey, invDetailQueue);
                        }
                    } else if (type == 1) {
                        double returnedQty = cursor.getDouble(returnedQtyIndex);
                        if (existingInvEntries.containsKey(currentProductKey)) {
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = existingInvEntries.get(currentProductKey);
                            if (invDetailQueue != null) {
                                InventoryDetailsEntity invDetail = invDetailQueue.getLast();
                                ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);

                                double amt = consumeStock(copyPriceList, quantity, txnRate, createdDate, type, uniqueKeyLineItem);
                                double closingStock = invDetail.closingStock + quantity;
                                double totalPurAmt = invDetail.totalPurchaseAmount + (quantity * txnRate);
                                double avgRate = calculateAverageRate(invDetail, txnRate, quantity);
                                double totalPurQty = invDetail.totalPurchaseQty + quantity;
                                //Always add new one with updated values.

                                InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, totalPurAmt, totalPurQty, invDetail.closingStock, invDetail.closingStockValue, closingStock, (invDetail.closingStockValue + amt), (closingStock * avgRate), uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, returnedQty, copyPriceList, invDetail.closingStockAvgRate, avgRate);
                                invDetailQueue.addLast(inventoryDetailsEntity);
                                existingInvEntries.put(currentProductKey, invDetailQueue);
                            }
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = new ArrayDeque<>();
                            ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(null);
                            copyPriceList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));
                            double totalPurAmt = quantity * txnRate;

                            String uniqueKey = currentProductKey + financialYearLabel;
                            InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, totalPurAmt, quantity, quantity, totalPurAmt, quantity, totalPurAmt, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, returnedQty, copyPriceList, 0, txnRate);
                            invDetailQueue.add(inventoryDetailsEntity);
                            existingInvEntries.put(currentProductKey, invDetailQueue);
                        }
                    } else if (type == 2) {
                        double returnedQty = cursor.getDouble(returnedQtyIndex);
                        ArrayDeque<ItemQuantityAndRate> saleStockList = new ArrayDeque<>();
                        if (existingInvEntries.containsKey(currentProductKey)) {
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = existingInvEntries.get(currentProductKey);
                            if (invDetailQueue != null) {
                                InventoryDetailsEntity invDetail = invDetailQueue.getLast();
                                ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);
                                // Same first in first out drain as the deque version, costed at
                                // the layers' own rates.
                                double amt = drainStockQueue(copyPriceList, quantity, type, saleStockList, createdDate);

                                // Floored at 0; totalClsStkVal keeps the raw difference.
                                double closingVal = invDetail.closingStockValue - amt;
                                closingVal = closingVal < 0 ? 0 : closingVal;

                                double totalClsStkVal = invDetail.closingStockValue - amt;
                                InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, invDetail.totalPurchaseAmount, invDetail.totalPurchaseQty, invDetail.closingStock, invDetail.closingStockValue, (invDetail.closingStock - quantity), closingVal, totalClsStkVal, uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, saleStockList, returnedQty, copyPriceList, invDetail.closingStockAvgRate, invDetail.closingStockAvgRate);
                                invDetailQueue.addLast(inventoryDetailsEntity);
                                existingInvEntries.put(currentProductKey, invDetailQueue);
                            }
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = new ArrayDeque<>();
                            ArrayDeque<ItemQuantityAndRate> purchasePriceList = new ArrayDeque<>(1);
                            purchasePriceList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                            double openingStock = -quantity;
                            double totalAmount = -(quantity * txnRate);
                            String uniqueKey = currentProductKey + financialYearLabel;
                            invDetailQueue.add(new InventoryDetailsEntity(createdDate, 0, 0, 0, openingStock, totalAmount, openingStock, totalAmount, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, returnedQty, copyPriceList(purchasePriceList), 0, 0));
                            existingInvEntries.put(currentProductKey, invDetailQueue);
                        }
                    } else if (type == 88) {
                        double returnedQty = cursor.getDouble(returnedQtyIndex);
                        ArrayDeque<ItemQuantityAndRate> saleStockList = new ArrayDeque<>();
                        if (existingInvEntries.containsKey(currentProductKey)) {
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = existingInvEntries.get(currentProductKey);
                            if (invDetailQueue != null) {
                                InventoryDetailsEntity invDetail = invDetailQueue.getLast();
                                ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);
                                double amt = drainStockQueue(copyPriceList, quantity, type, saleStockList, createdDate);

                                // Not floored for type 88, as in the deque version.
                                double closingVal = invDetail.closingStockValue - amt;

                                double totalClsStkVal = invDetail.closingStockValue - amt;
                                InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, invDetail.totalPurchaseAmount, invDetail.totalPurchaseQty, invDetail.closingStock, invDetail.closingStockValue, (invDetail.closingStock - quantity), closingVal, totalClsStkVal, uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, saleStockList, returnedQty, copyPriceList, invDetail.closingStockAvgRate, invDetail.closingStockAvgRate);
                                invDetailQueue.addLast(inventoryDetailsEntity);
                                existingInvEntries.put(currentProductKey, invDetailQueue);
                            }
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = new ArrayDeque<>();
                            ArrayDeque<ItemQuantityAndRate> purchasePriceList = new ArrayDeque<>(1);
                            purchasePriceList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                            double openingStock = -quantity;
                            double totalAmount = -(quantity * txnRate);
                            String uniqueKey = currentProductKey + financialYearLabel;
                            invDetailQueue.add(new InventoryDetailsEntity(createdDate, 0, 0, 0, openingStock, totalAmount, openingStock, totalAmount, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, returnedQty, copyPriceList(purchasePriceList), 0, 0));
                            existingInvEntries.put(currentProductKey, invDetailQueue);
                        }
                    } else if (type == 99) {
                        ArrayDeque<InventoryDetailsEntity> invDetailQueue = existingInvEntries.get(currentProductKey);
                        if (invDetailQueue != null) {
                            InventoryDetailsEntity invDetail = invDetailQueue.getLast();
                            if (invDetail != null) {
                                // The closing stock is compared with the row's quantity as in the
                                // deque version: raising it adds a rate-0 layer, lowering it
                                // drains the difference first in first out.
                                double closingStock = invDetail.closingStock;
                                ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);
                                //entry with remaining quantity and txn rate
                                if (closingStock <= quantity) {
                                    double openingStock = quantity - closingStock;
                                    double amount = consumeStock(copyPriceList, openingStock, 0, createdDate, type, uniqueKeyLineItem);
                                    double avgRate = calculateAverageRate(invDetail, 0, openingStock);

                                    InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, invDetail.totalPurchaseAmount, invDetail.totalPurchaseQty + quantity - closingStock, invDetail.closingStock, invDetail.closingStockValue, quantity, invDetail.closingStockValue + amount, quantity * avgRate, uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, copyPriceList, invDetail.closingStockAvgRate, avgRate);
                                    invDetailQueue.addLast(inventoryDetailsEntity);
                                } else {
                                    ArrayDeque<ItemQuantityAndRate> saleStockList = new ArrayDeque<>();
                                    // With txnType 99, an exhausted deque records the remainder as
                                    // a positive rate-0 layer instead of a negative one.
                                    double drainQueueAmount = drainStockQueue(copyPriceList, (closingStock - quantity), type, saleStockList, createdDate);

                                    if (drainQueueAmount <= invDetail.closingStockValue) {

                                        InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, invDetail.totalPurchaseAmount, invDetail.totalPurchaseQty, invDetail.closingStock, invDetail.closingStockValue, quantity, Utils.round((invDetail.closingStockValue - drainQueueAmount), 2), Utils.round((invDetail.closingStockValue - drainQueueAmount), 2), uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, saleStockList, 0, copyPriceList, invDetail.closingStockAvgRate, invDetail.closingStockAvgRate);
                                        invDetailQueue.addLast(inventoryDetailsEntity);
                                    } else {
                                        // closing stock value would become negative, keep it at 0
                                        InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, invDetail.totalPurchaseAmount, invDetail.totalPurchaseQty, invDetail.closingStock, invDetail.closingStockValue, quantity, 0, Utils.round((invDetail.closingStockValue - drainQueueAmount), 2), uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, saleStockList, 0, copyPriceList, invDetail.closingStockAvgRate, invDetail.closingStockAvgRate);
                                        invDetailQueue.addLast(inventoryDetailsEntity);
                                    }
                                }
                            } else {
                                //Add entry with current quantity and rate;
                                ArrayDeque<ItemQuantityAndRate> purchasePriceList = new ArrayDeque<>(1);
                                purchasePriceList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                                double totalAmount = (quantity * txnRate);
                                String uniqueKey = currentProductKey + financialYearLabel;
                                invDetailQueue.addLast(new InventoryDetailsEntity(createdDate, type, 0, quantity, quantity, totalAmount, quantity, totalAmount, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, copyPriceList(purchasePriceList)));
                                existingInvEntries.put(currentProductKey, invDetailQueue);
                            }
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue1 = new ArrayDeque<>();
                            ArrayDeque<ItemQuantityAndRate> purchasePriceList = new ArrayDeque<>(1);
                            purchasePriceList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                            double totalAmount = (quantity * txnRate);
                            String uniqueKey = currentProductKey + financialYearLabel;
                            invDetailQueue1.addLast(new InventoryDetailsEntity(createdDate, type, 0, quantity, quantity, totalAmount, quantity, totalAmount, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, purchasePriceList));
                            existingInvEntries.put(currentProductKey, invDetailQueue1);
                        }
                    } else if (type == 4) {
                        String uniqueKeyPurchaseProduct = cursor.getString(uniqueKeyPurchaseProductIndex); // Unique DB key of purchase invoice product

                        ArrayDeque<ItemQuantityAndRate> saleStockList = new ArrayDeque<>();
                        saleStockList.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                        if (existingInvEntries.containsKey(currentProductKey)) {
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = existingInvEntries.get(currentProductKey);
                            if (invDetailQueue != null) {
                                InventoryDetailsEntity invDetailNew = invDetailQueue.getLast();
                                ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetailNew.availableStockPriceList);

                                double productSaleDeduction = 0, productPurchaseAddition = 0;
                                boolean isPurchaseStockAvailable = false;
                                // Deduct from the stock of the matching purchase line item, if present
                                for (ItemQuantityAndRate stock : copyPriceList) {
                                    // The first case-insensitive match on the stored line-item key
                                    // is reduced by the full quantity, possibly below zero, and
                                    // costed at its rate.
                                    if (stock.uniqueKeyLineItem != null) {
                                        if (stock.uniqueKeyLineItem.equalsIgnoreCase(uniqueKeyPurchaseProduct)) {
                                            isPurchaseStockAvailable = true;
                                            productSaleDeduction += stock.rate * quantity;
                                            stock.quantity -= quantity;
                                            break;
                                        }
                                    }
                                }

                                // No match: the quantity is drained from the head instead, and the
                                // slices are kept only in a local deque.
                                if (!isPurchaseStockAvailable) {
                                    ArrayDeque<ItemQuantityAndRate> itemPurchase = new ArrayDeque<>(0);
                                    productPurchaseAddition += drainStockQueue(copyPriceList, quantity, type, itemPurchase, createdDate);
                                }

                                double closingStock = invDetailNew.closingStock - quantity;
                                // Purchase totals fall at the row's own rate and stock value at
                                // the costed amount: removing 4 at txnRate 8 from a layer costed
                                // at 10 lowers the purchase amount by 32 and the closing value by
                                // 40.
                                double totalPurchaseAmount = invDetailNew.totalPurchaseAmount - (quantity * txnRate);

                                productSaleDeduction = productSaleDeduction + productPurchaseAddition;
                                double closingStockVal = invDetailNew.closingStockValue - productSaleDeduction;
                                closingStockVal = closingStockVal < 0 ? 0 : closingStockVal;

                                double totalPurchaseQty = invDetailNew.totalPurchaseQty - quantity;
                                double averageClosingStockValue = invDetailNew.averageClosingStockValue - productSaleDeduction;
                                double averageRate = calculateAverageRate(invDetailNew, txnRate, -quantity); // Still using sale rate and sale negative qty

                                InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, totalPurchaseAmount, totalPurchaseQty, invDetailNew.closingStock, invDetailNew.closingStockValue, closingStock, closingStockVal, averageClosingStockValue, uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, copyPriceList, invDetailNew.closingStockAvgRate, averageRate, saleStockList);
                                invDetailQueue.addLast(inventoryDetailsEntity);
                                existingInvEntries.put(currentProductKey, invDetailQueue);
                            }
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue1 = new ArrayDeque<>();
                            ArrayDeque<ItemQuantityAndRate> purchasePriceList1 = new ArrayDeque<>(1);
                            // First row for a product: a negative rate-0 layer, with negative
                            // stock and value.
                            purchasePriceList1.add(new ItemQuantityAndRate(-quantity, 0, createdDate, uniqueKeyLineItem));

                            double openingStock = -quantity;
                            double totalAmount = -(quantity * txnRate);
                            String uniqueKey = currentProductKey + financialYearLabel;

                            invDetailQueue1.add(new InventoryDetailsEntity(createdDate, type, 0, openingStock, openingStock, totalAmount, openingStock, totalAmount, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, purchasePriceList1, 0, 0, saleStockList));
                            existingInvEntries.put(currentProductKey, invDetailQueue1);
                        }
                    } else if (type == 3) {
                        // Accumulates before the presence check, over every type 3 row in the
                        // cursor.
                        purchaseQtyTillSale += quantity;
                        if (existingInvEntries.containsKey(currentProductKey)) {
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue = existingInvEntries.get(currentProductKey);
                            if (invDetailQueue != null) {
                                InventoryDetailsEntity invDetail = invDetailQueue.getLast();
                                ArrayDeque<ItemQuantityAndRate> copyPriceList = copyPriceList(invDetail.availableStockPriceList);

                                double closingStock = invDetail.closingStock + quantity;
                                // avgClosingVal holds the value returned by calculateSalesCost,
                                // which can also add layers to copyPriceList.
                                double avgClosingVal = calculateSalesCost(uniqueKeyLineItem, quantity, copyPriceList, purchaseQtyTillSale);
                                double closingVal = 0;
                                // Subtracted when the new closing stock is 0 or less, added
                                // otherwise, and floored at 0 both ways.
                                if (closingStock <= 0) {
                                    closingVal = invDetail.closingStockValue - avgClosingVal;
                                    closingVal = closingVal < 0 ? 0 : closingVal;
                                } else {
                                    closingVal = invDetail.closingStockValue + avgClosingVal;
                                    closingVal = closingVal < 0 ? 0 : closingVal;
                                }

                                // averageClosingStockValue gains the sales cost whatever the sign
                                // of the new closing stock.
                                InventoryDetailsEntity inventoryDetailsEntity = new InventoryDetailsEntity(createdDate, type, invDetail.totalPurchaseAmount, invDetail.totalPurchaseQty, invDetail.closingStock, invDetail.closingStockValue, closingStock, closingVal, avgClosingVal + invDetail.averageClosingStockValue, uniqueKeyLineItem, currentProductKey, financialYearLabel, currentProductKey + financialYearLabel, uniqueKeyTransaction, copyPriceList, invDetail.closingStockAvgRate, invDetail.closingStockAvgRate);
                                invDetailQueue.addLast(inventoryDetailsEntity);
                                existingInvEntries.put(currentProductKey, invDetailQueue);
                            }
                        } else {
                            //Add entry with current quantity and rate;
                            ArrayDeque<InventoryDetailsEntity> invDetailQueue1 = new ArrayDeque<>();
                            ArrayDeque<ItemQuantityAndRate> purchasePriceList1 = new ArrayDeque<>(1);
                            purchasePriceList1.add(new ItemQuantityAndRate(quantity, txnRate, createdDate, uniqueKeyLineItem));

                            double totalAmount = (quantity * txnRate);
                            String uniqueKey = currentProductKey + financialYearLabel;
                            invDetailQueue1.add(new InventoryDetailsEntity(createdDate, type, 0, 0, quantity, totalAmount, quantity, totalAmount, 0, uniqueKeyLineItem, currentProductKey, financialYearLabel, uniqueKey, uniqueKeyTransaction, purchasePriceList1));
                            existingInvEntries.put(currentProductKey, invDetailQueue1);
                        }
                    }

                    // Same TOTAL_COUNT and PROGRESS keys as the deque version; every caller in
                    // this class passes false for both flags.
                    if (isShowAsyncProgress) {
                        setProgressAsync(new Data.Builder().putInt("TOTAL_COUNT", totalRows).putInt("PROGRESS", rowNumber).build());
                    }

                    if (isRecalculateAllWhileInitialSync) {
                        updateProgressNotification(totalRows, rowNumber);
                    }
                }
            } catch (Exception e) {
                // An exception in any row stops the pass and is only recorded. The caller goes on
                // to save what the map holds, and doWork never sees the failure.
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                cursor.close();
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="show Initial Progress">
    /**
     * Posts a "0 / total" progress update on the worker notification before processing starts.
     */
    private void showInitialProgress(int totalRows) {
        try {
            // Returns without posting when no builder was stored, for example when building the
            // regular notification failed before the assignment.
            if (!Utils.isObjNotNull(notificationBuilder)) return;
            Context ctx = getApplicationContext();
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
                    .setBigContentTitle(ctx.getString(R.string.updating_database))
                    .bigText("0 / " + totalRows + "\n"
                            + ctx.getString(R.string.please_wait_blocking_operations));
            // Switches the bar from indeterminate to determinate at 0 of totalRows; each cursor
            // pass calls this, so the bar restarts for every pass.
            notificationBuilder.setStyle(style)
                    .setProgress(totalRows, 0, false);
            notificationManager.notify(1000, notificationBuilder.build());
        } catch (Exception e) {
            Utils.recordExceptionOnFirebase(e);
        }
    }
    //</editor-fold>

    //<editor-fold desc="processing Notification">
    private void updateProgressNotification(int totalRows, int rowNumber) {
        // Has no null check of its own: with no stored builder the call fails inside the try and
        // is only recorded.
        try {
            // Update a single display count of processed / total
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .setBigContentTitle(context.getString(R.string.updating_database))
                    .bigText(rowNumber + " / " + totalRows + "\n"
                            + context.getString(R.string.please_wait_blocking_operations));

            // Replaces the style and progress on the shared builder, then notifies with id 1000,
            // which updates the foreground notification in place; row 250 of 1000 shows 250 /
            // 1000.
            notificationBuilder.setStyle(bigTextStyle)
                    .setProgress(totalRows, rowNumber, false);

            notificationManager.notify(1000, notificationBuilder.build());
        } catch (Exception e) {
            Utils.recordExceptionOnFirebase(e);
        }
    }
    //</editor-fold>

    //<editor-fold desc="doWork">
    @RequiresApi(api = Build.VERSION_CODES.N)
    @NonNull
    @Override
    public Result doWork() {
        // Run in the foreground before any calculation starts
        Utils.setForegroundAsyncIfAllowed(context, this, buildForegroundInfo());
        // getRunAttemptCount starts at 0, so attempts 0 to 3 do the work and the fifth start fails
        // at once. buildForegroundInfo is evaluated as an argument above even on this path, so
        // notificationBuilder is set before any progress call.
        if (getRunAttemptCount() > 3) {
            // Clear flags to prevent UI from being stuck in a blocked state
            clearRecalculationFlags();
            return Result.failure();
        }

        try {
            // 1. Set flags ONLY when WorkManager actually starts the work
            setRecalculationFlags();

            // Refreshed before processing, because every pass labels rows by matching their dates
            // against getAllFinancialYear.
            FYUtils.updateFinancialYearTable(getApplicationContext(), database);
            // Exceptions thrown from processTransactions reach the catch below; those raised
            // inside processCursorRowsIntoMap are caught there and never arrive.
            processTransactions();

            // 2. Clear flags on success to allow UI to unlock
            clearRecalculationFlags();
            return Result.success();
        } catch (Exception e) {
            // 3. Clear flags on failure/retry
            clearRecalculationFlags();
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // Result.retry makes WorkManager run the request again after its backoff delay, and
            // the attempt check above bounds how often; the flags are cleared first, so they are
            // not left set between attempts.
            return Result.retry();
        }
    }
    //</editor-fold>

    @NonNull
    @Override
    public ForegroundInfo getForegroundInfo() {
        // WorkManager calls this when it needs foreground information for the work, for example
        // for expedited work; each call builds a new builder and replaces notificationBuilder.
        return buildForegroundInfo();
    }
}
