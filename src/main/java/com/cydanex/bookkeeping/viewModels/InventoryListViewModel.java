/*
 * Builds a per-product stock report for a date range on a background task: opening, inward,
 * outward and closing quantities, plus a closing stock value. The constructor starts a Room
 * LiveData query of inventory entries for the organisation id stored in preferences.
 * getProductInventoryDetails runs InventoryDetailsTask, which reads that LiveData's current value,
 * so the LiveData must be observed and loaded first or the task publishes an empty list. The task
 * folds each cloned entry into a HashMap of InventoryReport keyed by product key and gathers
 * inward entries on the side. It then values closing stock either by consuming those inward
 * entries one at a time or, when the device's valuation method is not 0, as purchase amount minus
 * average-rate cost of goods sold. The sorted reports are posted to the MutableLiveData from
 * getInventoryListDetails, and purchaseReturnListForClosing is a ViewModel field written by each
 * run and read during valuation.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryWithReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnProductWithPurchase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InventoryReport;
import com.cydanex.bookkeeping.models.ProductAverageModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventoryListViewModel extends AndroidViewModel {

    /**
     * Room query result. doInBackground reads its value directly, and a LiveData value stays null
     * until an active observer has let the query deliver.
     */
    private LiveData<List<InventoryWithReconcileEntity>> inventoryEnabledListWithReconcile;
    AccountingAppDatabase database;
    /**
     * Output of each task run, posted already sorted by product name; it holds no value until the
     * first run finishes.
     */
    private MutableLiveData<List<InventoryReport>> inventoryReportListDetails = new MutableLiveData<>();
    /**
     * Read once at construction; 0 when the preference is absent.
     */
    private long orgId;
    /**
     * Purchase-return lines loaded by every task run before its loop, then used by
     * updateStockValueOfProduct to reduce inward quantities.
     */
    List<PurchaseReturnProductWithPurchase> purchaseReturnListForClosing;

    public InventoryListViewModel(Application application) {
        super(application);

        database = AccountingAppDatabase.getInstance(application);
        // The organisation id is fixed for this instance; a later change in preferences is not
        // seen until a new ViewModel is created.
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0l);
        DeviceSettingEntity deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        // Stays false when no device setting is loaded, and is passed to the query as it stands.
        boolean isInventoryEnable = false;
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            isInventoryEnable = deviceSettingEntity.isInventoryEnable();
        }
        // The query is created once; as a Room LiveData it re-delivers results when the underlying
        // tables change.
        inventoryEnabledListWithReconcile = database.inventoryDao().getAllEnabledInventoryWithReconcile(orgId, isInventoryEnable, null);
    }

    /**
     * Observing this is what lets a later task run find a loaded value.
     */
    public LiveData<List<InventoryWithReconcileEntity>> getInventoryEnabledListWithReconcile() {
        return inventoryEnabledListWithReconcile;
    }

    /**
     * Each call starts a new task; dateRange must be non-null, and its start and end become
     * fromDate and toDate in doInBackground.
     */
    public void getProductInventoryDetails(DateRange dateRange) {
        new InventoryDetailsTask().execute(dateRange.getStart(), dateRange.getEnd());
    }

    /**
     * Receives a new sorted list after each task run.
     */
    public MutableLiveData<List<InventoryReport>> getInventoryListDetails() {
        return inventoryReportListDetails;
    }

    /**
     * An AsyncTask instance can be executed only once, so each request builds a new one; its
     * fields hold that run's state.
     */
    public class InventoryDetailsTask extends AsyncTask<Date, Void, Void> {
        Date fromDate = null;
        Date toDate = null;
        /**
         * Product key to its report; filled in doInBackground, read in onPostExecute.
         */
        HashMap<String, InventoryReport> inventoryReportList = new HashMap<>();
        /**
         * Inward entries that feed the valuation, plus zero-rate inward entries added for upward
         * stock adjustments.
         */
        List<InventoryWithReconcileEntity> tempInventoryWithReconcileList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            inventoryReportList.clear();
            tempInventoryWithReconcileList.clear();
        }

        @Override
        protected Void doInBackground(Date... date) {
            try {
                // Index 0 and 1 follow the argument order in getProductInventoryDetails: start,
                // then end.
                fromDate = date[0];
                toDate = date[1];
                DeviceSettingEntity deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
                Map<String, HashMap<DateRange, ProductAverageModel>> productAverageHashMap = AccountingApplication.getInstance().getProductAverageRate();
                // If this snapshot is null or empty, nothing is computed and onPostExecute
                // publishes an empty list.
                List<InventoryWithReconcileEntity> listOfInventoryWithReconcile = inventoryEnabledListWithReconcile.getValue();
                if (Utils.isObjNotNull(listOfInventoryWithReconcile) && !listOfInventoryWithReconcile.isEmpty()) {
                    // Loaded before the loop so updateStockValueOfProduct can later subtract
                    // returned quantities from matching inward entries.
                    purchaseReturnListForClosing = database.purchaseReturnDao().getPurchaseReturnProductWithPurchaseKey(orgId, DateUtil.getDateString(toDate), false);
                    // Works on clones so the quantity edits in updateStockValueOfProduct land on
                    // the copies gathered into the temporary list, not on the objects held by the
                    // LiveData, as long as clone() returns a separate object.
                    List<InventoryWithReconcileEntity> clonedWithReconcileList = cloneList(listOfInventoryWithReconcile);
                    // Entries are folded in list order, and the totals depend on it: an entry with
                    // inOrOut 99 replaces the running opening or closing stock with its own
                    // quantity, so only later entries add on top of it.
                    for (InventoryWithReconcileEntity inventoryEntity : clonedWithReconcileList) {
                        Date invntryDate = inventoryEntity.getCreatedDate();
                        String uniqueKey = inventoryEntity.getUniqueKeyProduct();
                        double invntryQty = inventoryEntity.getQuantity();
                        InventoryReport inventoryReport;
                        // The first entry seen for a product goes through createNewEntry; later
                        // ones update that product's report in place.
                        if (inventoryReportList.containsKey(uniqueKey)) {
                            inventoryReport = inventoryReportList.get(uniqueKey);
                            if (inventoryReport != null) {
                                // With both bounds set, one entry can move several totals: before
                                // the start it moves opening stock, up to the end it moves closing
                                // stock, and inside the inclusive range it moves inward, outward
                                // or adjustment figures.
                                if (fromDate != null && toDate != null) {
                                    // Opening stock sums quantities dated strictly before the
                                    // start; a 99 entry resets it, e.g. opening 10 followed by a
                                    // 99 entry of 7 leaves 7.
                                    if (invntryDate.before(fromDate)) {
                                        double openingStock = inventoryReport.getOpeningStock();
                                        if (inventoryEntity.getInOrOut() == 99) {
                                            openingStock = 0d;
                                        }
                                        inventoryReport.setOpeningStock(openingStock + invntryQty);
                                    }
                                    // Closing stock is built the same way over every entry up to
                                    // and including the end date; quantities are added as stored,
                                    // so each entry's stored sign decides whether it raises or
                                    // lowers the total.
                                    if (invntryDate.before(toDate) || invntryDate.equals(toDate)) {
                                        // Inward entries dated before the start are included too,
                                        // so older stock is available for valuation.
                                        if (inventoryEntity.getInOrOut() == 1) {
                                            tempInventoryWithReconcileList.add(inventoryEntity);
                                        }
                                        double closingStock = inventoryReport.getClosingStock();
                                        if (inventoryEntity.getInOrOut() == 99) {
                                            closingStock = 0d;
                                        }
                                        inventoryReport.setClosingStock(closingStock + invntryQty);
                                    }
                                    if ((invntryDate.after(fromDate) || invntryDate.equals(fromDate)) && (invntryDate.before(toDate) || invntryDate.equals(toDate))) {
                                        // Inside the range, entryType 1 entries count as opening
                                        // stock rather than inward, even when inOrOut is 1.
                                        if (inventoryEntity.getInOrOut() == 1 && inventoryEntity.getEntryType() == 0) {
                                            double inStock = inventoryReport.getInStock();
                                            inventoryReport.setInStock(inStock + invntryQty);
                                        }
                                        if (inventoryEntity.getInOrOut() == 2) {
                                            double outStock = inventoryReport.getOutStock();
                                            inventoryReport.setOutStock(outStock + invntryQty);
                                        }
                                        if (inventoryEntity.getEntryType() == 1) {
                                            double openingStock = inventoryReport.getOpeningStock();
                                            inventoryReport.setOpeningStock(openingStock + invntryQty);
                                        }
                                        // A 99 entry inside the range is split into inward or
                                        // outward by comparing it with opening plus in plus out;
                                        // outward quantities are added, not subtracted, so that
                                        // sum follows their stored signs.
                                        if (inventoryEntity.getInOrOut() == 99) {
                                            double stockOnHand = inventoryReport.getOpeningStock() + inventoryReport.getInStock() + inventoryReport.getOutStock();
                                            double differenceStock = invntryQty - stockOnHand;
                                            // Example: opening 10, in 5, out -3 gives 12 on hand;
                                            // a 99 entry of 15 gives 3, recorded as in and as a
                                            // zero-rate layer, while a 99 entry of 9 gives -3,
                                            // added to out to make -6.
                                            if (differenceStock > 0) {
                                                double inStock = inventoryReport.getInStock();
                                                // The added layer has rate 0, so stock gained this
                                                // way adds quantity but no value in the layer
                                                // valuation.
                                                addInventoryTempIn(inventoryReport.getUniqueKeyProduct(), differenceStock, inventoryEntity.getCreatedDate(), tempInventoryWithReconcileList);
                                                inventoryReport.setInStock(inStock + differenceStock);

                                            } else {
                                                // invntryQty minus stockOnHand here is the same
                                                // non-positive difference computed above.
                                                double outStock = inventoryReport.getOutStock();
                                                outStock = outStock + invntryQty - stockOnHand;
                                                inventoryReport.setOutStock(outStock);
                                            }
                                        }
                                    }
                                } else {
                                    // Without bounds every entry counts regardless of date, and
                                    // returned inward entries are left out of the valuation
                                    // layers.
                                    if (inventoryEntity.getInOrOut() == 1 && !inventoryEntity.isProductReturned()) {
                                        tempInventoryWithReconcileList.add(inventoryEntity);
                                    }
                                    // entryType 1 entries raise opening and closing together and
                                    // never count as inward.
                                    if (inventoryEntity.getEntryType() == 1) {
                                        double openingStock = inventoryReport.getOpeningStock();
                                        inventoryReport.setOpeningStock(openingStock + invntryQty);
                                        double stock = inventoryReport.getClosingStock();
                                        inventoryReport.setClosingStock(stock + invntryQty);
                                    } else {
                                        double closingStock = inventoryReport.getClosingStock();
                                        if (inventoryEntity.getInOrOut() == 99) {
                                            closingStock = 0d;
                                        }
                                        inventoryReport.setClosingStock(closingStock + invntryQty);

                                        switch (inventoryEntity.getInOrOut()) {
                                            case 1:
                                                double inStock = inventoryReport.getInStock();
                                                inventoryReport.setInStock(inStock + invntryQty);
                                                break;
                                            case 2:
                                                double outStock = inventoryReport.getOutStock();
                                                inventoryReport.setOutStock(outStock + invntryQty);
                                                break;
                                            // Same split as in the ranged branch: a positive
                                            // difference becomes inward stock plus a zero-rate
                                            // layer, otherwise it is added to outward.
                                            case 99:
                                                double stockOnHand = inventoryReport.getOpeningStock() + inventoryReport.getInStock() + inventoryReport.getOutStock();
                                                double differenceStock = invntryQty - stockOnHand;
                                                if (differenceStock > 0) {
                                                    double inStockD = inventoryReport.getInStock();
                                                    addInventoryTempIn(inventoryReport.getUniqueKeyProduct(), differenceStock, inventoryEntity.getCreatedDate(), tempInventoryWithReconcileList);
                                                    inventoryReport.setInStock(inStockD + differenceStock);

                                                } else {
                                                    double outStockD = inventoryReport.getOutStock();
                                                    outStockD = outStockD + differenceStock;
                                                    inventoryReport.setOutStock(outStockD);
                                                }
                                                break;
                                        }
                                    }
                                }
                                inventoryReportList.put(uniqueKey, inventoryReport);
                            } else {
                                // Reached only when the map holds a null value for this key, so
                                // the entry starts a fresh report.
                                createNewEntry(fromDate, toDate, inventoryEntity, tempInventoryWithReconcileList, inventoryReportList);

                            }
                        } else {
                            createNewEntry(fromDate, toDate, inventoryEntity, tempInventoryWithReconcileList, inventoryReportList);

                        }
                    }
                    // Valuation method 0 values closing stock from the gathered inward layers; any
                    // other value uses average rates. A null device setting raises an exception
                    // here, which the catch below handles by ending the run.
                    if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                        updateStockValueOfProduct(inventoryReportList, tempInventoryWithReconcileList);
                    } else {
                        // The average path reads the original LiveData entries up to the end date,
                        // not the clones or the temporary list.
                        List<InventoryWithReconcileEntity> temp = getInventoryAndReconcileForAverage(listOfInventoryWithReconcile, toDate);
                        updateStockValueOfProductByAverage(inventoryReportList, temp, productAverageHashMap, DateUtil.getDateString(toDate));
                    }
                }
            } catch (Exception e) {
                // Any exception ends the run here, and onPostExecute still publishes whatever
                // reports were built so far.
                e.printStackTrace();
            }
            return null;
        }


        /**
         * Builds a zero-rate inward entry for stock gained through an adjustment, setting only
         * direction, quantity, product key, rate and date.
         */
        private void addInventoryTempIn(String key, double differenceStock, Date createdDate, List<InventoryWithReconcileEntity> tempInventoryWithReconcileList) {
            InventoryWithReconcileEntity inventoryObj = new InventoryWithReconcileEntity();
            inventoryObj.setInOrOut(1);
            inventoryObj.setQuantity(differenceStock);
            inventoryObj.setUniqueKeyProduct(key);
            inventoryObj.setRate(0);
            inventoryObj.setCreatedDate(createdDate);
            tempInventoryWithReconcileList.add(inventoryObj);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after doInBackground; HashMap order is unspecified, so the
            // reports are sorted by lowercase product name before posting.
            ArrayList<InventoryReport> inventoryReportsList = new ArrayList<>(inventoryReportList.values());
            Collections.sort(inventoryReportsList, new Comparator<InventoryReport>() {
                @Override
                public int compare(InventoryReport p1, InventoryReport p2) {
                    return p1.getProductName().toLowerCase().compareTo(p2.getProductName().toLowerCase()); // Ascending
                }
            });
            inventoryReportListDetails.postValue(inventoryReportsList);
        }
    }

    /**
     * Keeps entries dated on or before toDate, boundary included, or all of them when toDate is
     * null; the input list is left unchanged.
     */
    private List<InventoryWithReconcileEntity> getInventoryAndReconcileForAverage(List<InventoryWithReconcileEntity> inventoryWithReconcileEntities, Date toDate) {
        List<InventoryWithReconcileEntity> tempInventoryWithReconcileList = new ArrayList<>();
        if (toDate == null) {
            tempInventoryWithReconcileList.addAll(inventoryWithReconcileEntities);
        } else {
            for (int i = 0; i < inventoryWithReconcileEntities.size(); i++) {
                if (inventoryWithReconcileEntities.get(i).getCreatedDate().before(toDate) || inventoryWithReconcileEntities.get(i).getCreatedDate().equals(toDate)) {
                    tempInventoryWithReconcileList.add(inventoryWithReconcileEntities.get(i));
                }
            }
        }
        return tempInventoryWithReconcileList;
    }

    /**
     * Creates the report for a product's first entry with the same rules as the update path in
     * doInBackground, but starting from zero totals, then stores it under the product key.
     */
    private void createNewEntry(Date fromDate, Date toDate, InventoryWithReconcileEntity inventoryEntity, List<InventoryWithReconcileEntity> tempInventoryWithReconcileList, HashMap<String, InventoryReport> inventoryReportList) {
        Date invntryDate = inventoryEntity.getCreatedDate();
        String uniqueKeyProduct = inventoryEntity.getUniqueKeyProduct();
        String productName = inventoryEntity.getProductName();
        String productDesc = inventoryEntity.getProductDesc();
        String unit = inventoryEntity.getUnit();
        double invntryQty = inventoryEntity.getQuantity();

        InventoryReport inventoryReport = new InventoryReport();
        inventoryReport.setProductName(productName);
        inventoryReport.setProductDesc(productDesc);
        inventoryReport.setProductUnit(unit);
        inventoryReport.setUniqueKeyProduct(uniqueKeyProduct);
        inventoryReport.setInventoryDate(invntryDate);
        // Totals are set rather than added because the report is new; the only sums are opening
        // plus an in-range entryType 1 quantity, and the 99 difference built from fields set just
        // above.
        if (fromDate != null && toDate != null) {
            if (invntryDate.before(fromDate)) {
                inventoryReport.setOpeningStock(invntryQty);
            }

            if (invntryDate.before(toDate) || invntryDate.equals(toDate)) {
                inventoryReport.setClosingStock(invntryQty);
                if (inventoryEntity.getInOrOut() == 1) {
                    tempInventoryWithReconcileList.add(inventoryEntity);
                }
            }

            if ((invntryDate.after(fromDate) || invntryDate.equals(fromDate)) && (invntryDate.before(toDate) || invntryDate.equals(toDate))) {
                if (inventoryEntity.getInOrOut() == 1 && inventoryEntity.getEntryType() == 0) {
                    inventoryReport.setInStock(invntryQty);
                }
                if (inventoryEntity.getInOrOut() == 2) {
                    inventoryReport.setOutStock(invntryQty);
                }

                if (inventoryEntity.getEntryType() == 1) {
                    double openingStock = inventoryReport.getOpeningStock();
                    inventoryReport.setOpeningStock(openingStock + invntryQty);
                }

                // In and out are still zero for a first entry, so the difference is the quantity
                // less any opening set above; e.g. a 99 entry of 4 sets in to 4. This path adds no
                // zero-rate layer.
                if (inventoryEntity.getInOrOut() == 99) {
                    double differenceStock = invntryQty - (inventoryReport.getOpeningStock() + inventoryReport.getInStock() + inventoryReport.getOutStock());
                    if (differenceStock > 0) {
                        inventoryReport.setInStock(differenceStock);
                    } else {
                        inventoryReport.setOutStock(differenceStock);
                    }
                }
            }
        } else {
            // Without bounds, a first inward entry joins the valuation layers whether or not it is
            // returned.
            if (inventoryEntity.getInOrOut() == 1) {
                tempInventoryWithReconcileList.add(inventoryEntity);
            }

            if (inventoryEntity.getEntryType() == 1) {
                inventoryReport.setOpeningStock(invntryQty);
                inventoryReport.setClosingStock(invntryQty);

            } else {
                inventoryReport.setClosingStock(invntryQty);

                if (inventoryEntity.getInOrOut() == 1) {
                    inventoryReport.setInStock(invntryQty);
                }
                if (inventoryEntity.getInOrOut() == 2) {
                    inventoryReport.setOutStock(invntryQty);
                }
                // Nothing else has been counted yet on this path, so the difference equals the
                // entry's own quantity.
                if (inventoryEntity.getInOrOut() == 99) {
                    double differenceStock = invntryQty - (inventoryReport.getOpeningStock() + inventoryReport.getInStock() + inventoryReport.getOutStock());
                    if (differenceStock > 0) {
                        inventoryReport.setInStock(differenceStock);
                    } else {
                        inventoryReport.setOutStock(differenceStock);
                    }
                }
            }
        }
        inventoryReportList.put(uniqueKeyProduct, inventoryReport);
    }

    /**
     * Orders date ranges by start time, earliest first; equal starts compare as equal.
     */
    private Comparator<? super DateRange> sortByYear = (Comparator<DateRange>) (o1, o2) -> {
        long o1c = o1.getStart().getTime();
        long o2c = o2.getStart().getTime();
        if (o1c < o2c)
            return -1;
        else if (o1c == o2c)
            return 0;
        else
            return 1;
    };

    /**
     * A Gson JSON round trip yields new DateRange objects in a new ArrayList.
     */
    private List<DateRange> getClonedList(List<DateRange> dateRanges) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(dateRanges);
        Type listType = new TypeToken<ArrayList<DateRange>>() {
        }.getType();
        return gson.fromJson(jsonString, listType);
    }

    /**
     * Average-method valuation: each report's closing value is its purchase amount minus its cost
     * of goods sold, e.g. 10 bought at 5 and 4 at 6 give 74, and 8 sold at an average of 5.5 give
     * 44, so the value is 30.
     */
    private void updateStockValueOfProductByAverage(HashMap<String, InventoryReport> inventoryReportList, List<InventoryWithReconcileEntity> clonedList, Map<String, HashMap<DateRange, ProductAverageModel>> productAverageHashMap, String toDateString) {
        for (String key : inventoryReportList.keySet()) {
            // isMarchMonth is true only for an empty date string; the cost calculation then counts
            // every stored range in full.
            boolean isMarchMonth = TextUtils.isEmpty(toDateString);
            InventoryReport inventoryReport = inventoryReportList.get(key);
            if (inventoryReport != null) {
                double purchasesCal[] = getAllPurchaseCalculationByProduct(clonedList, inventoryReport.getUniqueKeyProduct());
                double[] calculateCOGSCal = getCOGSAverageCalculationOfProduct(clonedList, inventoryReport.getUniqueKeyProduct(), toDateString, isMarchMonth);

                // Index 1 of the purchase result is the amount and index 0 of the cost result is
                // the cost amount; quantities are not used here.
                double closingStockBalance = purchasesCal[1] - calculateCOGSCal[0];
                closingStockBalance = Utils.roundOffByType(closingStockBalance, 11);
                inventoryReport.setClosingStockValue(closingStockBalance);

                Utils.printLogVerbose("purchaseQtyByMonth", "Purchases-(" + purchasesCal[1] + "**" + calculateCOGSCal[0]);
            }
        }
    }

    /**
     * Returns {cost of goods sold, quantity sold} for one product, both rounded at the end; when
     * the application holds no average map for the product, both stay 0.
     */
    private double[] getCOGSAverageCalculationOfProduct(List<InventoryWithReconcileEntity> clonedList, String uniqueKeyProduct, String dateString, boolean isMarch) {
        double totalSaleCogs[] = {0, 0};
        HashMap<DateRange, ProductAverageModel> productAverageModelHashMap = AccountingApplication.getInstance().getProductAverageRate().get(uniqueKeyProduct);
        if (productAverageModelHashMap != null) {
            // The sorted key list is a copy, so the application's map is not reordered; lookups
            // with the copied keys rely on DateRange's equals and hashCode.
            List<DateRange> dateRangesKeys = new ArrayList<>(productAverageModelHashMap.keySet());
            dateRangesKeys = getClonedList(dateRangesKeys);
            Collections.sort(dateRangesKeys, sortByYear);
            if (isMarch) {
                double cumulativeCOGS = 0d;
                double qtySales = 0;
                // Each stored range counts in full: its sale quantity times its average rate,
                // rounded per range before summing.
                for (DateRange dateRanges : dateRangesKeys) {
                    ProductAverageModel productAverageClsObj = productAverageModelHashMap.get(dateRanges);
                    if (productAverageClsObj != null) {
                        double avgRate = productAverageClsObj.getProductAverageRate();
                        double totalSalesQty = productAverageClsObj.getTotalSaleQty();
                        qtySales += productAverageClsObj.getTotalSaleQty();
                        double qtyCOGS = totalSalesQty * avgRate;
                        qtyCOGS = Utils.roundOffByType(qtyCOGS, 11);
                        cumulativeCOGS += qtyCOGS;
                        Utils.printLogVerbose("Profit_loss", "previous_cogs==" + cumulativeCOGS + "==saleQty==" + totalSalesQty + "==productAvg==" + avgRate);
                    }
                }
                totalSaleCogs[0] = cumulativeCOGS;
                totalSaleCogs[1] = qtySales;

            } else {

                // Parses the end date string back to a Date for comparison with range bounds.
                Date inventoryDate = DateUtil.getDateString(dateString);

                double qtySales = 0;
                DateRange dateRangeForSpecifiedDate = null;
                // Finds the range containing the date, bounds inclusive, and removes it so it is
                // not also counted in full below; i-- stops the loop skipping the element that
                // shifts into the removed slot. If several ranges match, the last one is kept.
                for (int i = 0; i < dateRangesKeys.size(); i++) {
                    if (inventoryDate.getTime() >= dateRangesKeys.get(i).getStart().getTime() && inventoryDate.getTime() <= dateRangesKeys.get(i).getEnd().getTime()) {
                        dateRangeForSpecifiedDate = dateRangesKeys.get(i);
                        dateRangesKeys.remove(i);
                        i--;
                    }
                }
                double cumulativeCOGS = 0d;
                for (DateRange dateRanges : dateRangesKeys) {
                    // Ranges starting strictly before the date count in full; those starting on or
                    // after it are left out. E.g. with January, February and March ranges and a
                    // mid-February date, January counts fully, February is handled below and March
                    // is skipped.
                    if (inventoryDate.getTime() > dateRanges.getStart().getTime()) {

                        ProductAverageModel productAverageClsObj = productAverageModelHashMap.get(dateRanges);
                        if (productAverageClsObj != null) {
                            double avgRate = productAverageClsObj.getProductAverageRate();
                            double totalSalesQty = productAverageClsObj.getTotalSaleQty();
                            qtySales += productAverageClsObj.getTotalSaleQty();
                            double qtyCOGS = totalSalesQty * avgRate;
                            qtyCOGS = Utils.roundOffByType(qtyCOGS, 11);
                            cumulativeCOGS += qtyCOGS;
                        }
                    }
                }

                // The range holding the date counts only up to the date: its sale quantity is
                // recomputed from entries between the range start and the date, then priced at
                // that range's average rate.
                if (dateRangeForSpecifiedDate != null) {
                    ProductAverageModel productAverageClsObj = productAverageModelHashMap.get(dateRangeForSpecifiedDate);
                    if (productAverageClsObj != null) {
                        double avgRate = productAverageClsObj.getProductAverageRate();
                        double totalSalesQty = getTotalSaleQtyAndReconcile(clonedList, productAverageClsObj.getOpeningStockQty(), uniqueKeyProduct, dateRangeForSpecifiedDate.getStart(), inventoryDate);
                        double qtyCOGS = totalSalesQty * avgRate;
                        qtyCOGS = Utils.roundOffByType(qtyCOGS, 11);
                        cumulativeCOGS += qtyCOGS;
                        qtySales += totalSalesQty;
                    }
                }
                totalSaleCogs[0] = cumulativeCOGS;
                totalSaleCogs[1] = qtySales;
            }
        } else {
            totalSaleCogs[0] = 0;
        }

        totalSaleCogs[0] = Utils.roundOffByType(totalSaleCogs[0], 11);
        totalSaleCogs[1] = Utils.roundOffByType(totalSaleCogs[1], 12);
        return totalSaleCogs;
    }

    //For example on particular date if opening stock is 10 and sold 2 and reconcile = 5. so we have 3 left.
    private double getTotalSaleQtyAndReconcile(List<InventoryWithReconcileEntity> listOfInventoryWithReconcile, double openingStockQty, String uniqueKeyProduct, Date start, Date end) {
        // Counts quantity consumed for one product between start and end, ignoring entryType 1
        // entries: outward quantities plus stock lost at counts, less returned inward quantities.
        // For the example above: 10 opening, 2 out leaves 8 with sales 2; a count of 5 adds 8 - 5
        // = 3 and sets the balance to 5, so 5 is returned.
        double totalSales = 0;
        double qtyReconcile = 0.0;
        for (int i = 0; i < listOfInventoryWithReconcile.size(); i++) {
            // Matching uses product key and created time in milliseconds with both bounds
            // inclusive; list order drives the running balance kept in openingStockQty.
            if (listOfInventoryWithReconcile.get(i).getEntryType() != 1 && listOfInventoryWithReconcile.get(i).getUniqueKeyProduct().equals(uniqueKeyProduct) && (listOfInventoryWithReconcile.get(i).getCreatedDate().getTime() >= start.getTime() && listOfInventoryWithReconcile.get(i).getCreatedDate().getTime() <= end.getTime())) {
                if (listOfInventoryWithReconcile.get(i).getInOrOut() == 1) {
                    // A returned inward entry lowers sales by its quantity while its entryQty
                    // still raises the running balance.
                    if (listOfInventoryWithReconcile.get(i).isProductReturned()) {
                        totalSales -= listOfInventoryWithReconcile.get(i).getQuantity();
                    }
                    openingStockQty += listOfInventoryWithReconcile.get(i).getEntryQty();
                } else if (listOfInventoryWithReconcile.get(i).getInOrOut() == 2) {
                    openingStockQty = (openingStockQty - listOfInventoryWithReconcile.get(i).getEntryQty());
                    totalSales += listOfInventoryWithReconcile.get(i).getEntryQty();
                } else {
                    // Any inOrOut other than 1 or 2 acts as a stock count: a shortfall is counted
                    // as consumed, a surplus is not, and either way the balance becomes the
                    // counted quantity.
                    double txnQty = listOfInventoryWithReconcile.get(i).getEntryQty();
                    if (openingStockQty >= txnQty) {
                        qtyReconcile = qtyReconcile + (openingStockQty - txnQty);
                    }
                    openingStockQty = txnQty;
                }
            }
        }
        double totalSaleQty = Utils.roundOffByType(totalSales + qtyReconcile, 12);
        return totalSaleQty;
    }

    /**
     * Sums purchases for one product over the whole list, returning {quantity, amount}:
     * non-returned inward entries add entryQty times rate, and returned non-inward entries
     * subtract absolute quantity times rate. E.g. 10 bought at 5 and 2 returned at 5 give {8, 40}.
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryWithReconcileEntity> clonedList, String key) {
        double purchasesQty = 0;
        double purchasesAmount = 0;
        for (int i = 0; i < clonedList.size(); i++) {
            if (clonedList.get(i).getUniqueKeyProduct().equals(key)) {
                if (clonedList.get(i).getInOrOut() == 1) {
                    if (!clonedList.get(i).isProductReturned()) {
                        // Each line is rounded before it is added, so the amount is a sum of
                        // rounded values.
                        double amountPurchases = clonedList.get(i).getEntryQty() * clonedList.get(i).getRate();
                        amountPurchases = Utils.roundOffByType(amountPurchases, 11);
                        purchasesAmount += amountPurchases;
                        purchasesQty += clonedList.get(i).getEntryQty();
                    }
                } else {
                    if (clonedList.get(i).isProductReturned()) {
                        double purchasesReturn = Math.abs(clonedList.get(i).getQuantity()) * clonedList.get(i).getRate();
                        purchasesReturn = Utils.roundOffByType(purchasesReturn, 11);
                        purchasesAmount = purchasesAmount - purchasesReturn;
                        purchasesQty = purchasesQty - Math.abs(clonedList.get(i).getQuantity());
                    }
                }
            }
        }
        purchasesQty = Utils.roundOffByType(purchasesQty, 12);
        purchasesAmount = Utils.roundOffByType(purchasesAmount, 11);
        return new double[]{purchasesQty, purchasesAmount};
    }

    private double[] getAllPurchaseCalculationByProduct(List<InventoryWithReconcileEntity> clonedList, String key, Date start, Date end) {
        double purchasesQty = 0;
        double purchasesAmount = 0;
        for (int i = 0; i < clonedList.size(); i++) {
            if (clonedList.get(i).getUniqueKeyProduct().equals(key) && (clonedList.get(i).getCreatedDate().getTime() >= start.getTime() && clonedList.get(i).getCreatedDate().getTime() <= end.getTime())) {
                if (clonedList.get(i).getInOrOut() == 1 && clonedList.get(i).getEntryType() != 1) {

                    double amountPurchases = clonedList.get(i).getQuantity() * clonedList.get(i).getRate();
                    amountPurchases = Utils.roundOffByType(amountPurchases, 11);
                    purchasesAmount += amountPurchases;
                    purchasesQty += clonedList.get(i).getQuantity();
                }
            }
        }
        purchasesQty = Utils.roundOffByType(purchasesQty, 12);
        purchasesAmount = Utils.roundOffByType(purchasesAmount, 11);
        return new double[]{purchasesQty, purchasesAmount};
    }

    /**
     * Layer valuation: the closing quantity is covered by inward entries taken in reverse of their
     * gathered order, each valued at its own rate, after purchase returns are taken off matching
     * entries. E.g. closing 12 with layers 5 at 10, then 10 at 8, gives 50 + 7 × 8 = 106.
     */
    private void updateStockValueOfProduct(HashMap<String, InventoryReport> inventoryReportList, List<InventoryWithReconcileEntity> clonedList) {
        // Reverses the task's temporary list in place, so entries gathered last are used first.
        Collections.reverse(clonedList);
        for (String key : inventoryReportList.keySet()) {
            // Relies on purchaseReturnListForClosing having been loaded earlier in this same run.
            List<PurchaseReturnProductWithPurchase> temporaryPurchaseReturnListAll = getProductPurchase(purchaseReturnListForClosing, key);
            for (InventoryWithReconcileEntity tempEntity : clonedList) {
                for (PurchaseReturnProductWithPurchase tempPR : temporaryPurchaseReturnListAll) {
                    // Returns are matched by line item key and subtract their quantity from the
                    // entry object itself, so the reduced quantity is what the valuation below
                    // uses.
                    if (tempPR.getUniqueKeyPurchaseProduct().equals(tempEntity.getUniqueKeyLineItemProduct())) {
                        Log.d("checkkk", "prudQty" + (tempEntity.getQuantity() - tempPR.getQty()));
                        tempEntity.setQuantity(tempEntity.getQuantity() - tempPR.getQty());
                    }
                }
            }
            InventoryReport inventoryReport = inventoryReportList.get(key);
            if (inventoryReport != null) {
                double closingStock = inventoryReport.getClosingStock();
                double rate = 0.0;
                double closingStockValue = 0;
                for (InventoryWithReconcileEntity inventoryObj : clonedList) {
                    if (key.equals(inventoryObj.getUniqueKeyProduct())) {
                        double qty = inventoryObj.getQuantity();
                        rate = inventoryObj.getRate();
                        // A negative closing quantity is treated as 0, so with a positive layer
                        // quantity the first matching layer adds nothing and the loop stops.
                        if (closingStock < 0) {
                            closingStock = 0;
                        }
                        // A layer is used in full while enough stock remains; the last one is used
                        // only for the remaining quantity.
                        if (closingStock >= qty) {
                            closingStock = (closingStock - qty);
                            double stockAmt = qty * rate;
                            closingStockValue += Utils.roundOffByType(stockAmt, 11);
                        } else {
                            double stockAmt = closingStock * rate;
                            closingStockValue += Utils.roundOffByType(stockAmt, 11);
                            closingStock = 0;
                        }
                        // Stops once the closing quantity is covered; if the layers run out first,
                        // the leftover quantity gets no value.
                        if (closingStock == 0) {
                            break;
                        }
                    }
                }
                inventoryReport.setClosingStockValue(closingStockValue);
            }
        }
    }

    /**
     * Returns the purchase-return lines whose product foreign key equals key, in input order; the
     * input list must be non-null.
     */
    private List<PurchaseReturnProductWithPurchase> getProductPurchase(List<PurchaseReturnProductWithPurchase> temporaryPurchaseReturnListAll, String key) {
        List<PurchaseReturnProductWithPurchase> temporaryPurchaseReturnListByProduct = new ArrayList<>();
        for (int i = 0; i < temporaryPurchaseReturnListAll.size(); i++) {
            if (temporaryPurchaseReturnListAll.get(i).getUniqueKeyFKProduct().equals(key)) {
                temporaryPurchaseReturnListByProduct.add(temporaryPurchaseReturnListAll.get(i));
            }
        }
        return temporaryPurchaseReturnListByProduct;
    }

    /**
     * Builds a new list of clone() results in the same order; an item whose clone throws
     * CloneNotSupportedException is printed and left out, so the copy can be shorter than the
     * input.
     */
    public static List<InventoryWithReconcileEntity> cloneList(List<InventoryWithReconcileEntity> list) {
        List<InventoryWithReconcileEntity> clone = new ArrayList<InventoryWithReconcileEntity>(list.size());
        for (InventoryWithReconcileEntity item : list) {
            try {
                clone.add((InventoryWithReconcileEntity) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return clone;
    }
}
