/*
 * Builds a stock movement report for one product: each inventory entry becomes a row with running
 * opening and closing quantities, in and out quantities, a readable description and a closing
 * stock value, alongside an opening row and period totals. Values come from FIFO purchase layers
 * or from per-period average cost, depending on the device setting. A caller first passes the
 * product summary to setInventoryReport, which stores it and creates the LiveData query for that
 * product's entries. getProductInventoryDetails then records the date range and starts
 * InventoryDetailsTask, which walks the query's current entries in the background, fills the
 * shared summary and opening objects on the main thread and posts the rows. deleteReconcile
 * removes a stock-take record on its own thread and reports back through a Handler.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryWithReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnProductWithPurchase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.InventoryReport;
import com.cydanex.bookkeeping.models.ProductAverageModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the state shared between a report run and its observers: the product summary passed in by
 * the caller, a reusable opening row, the entry query for the chosen product, the last requested
 * date range and the purchase-return rows fetched by the latest run.
 */
public class InventoryByProductViewModel extends AndroidViewModel {

    /**
     * Created once and reused by every run, so a field set by an earlier run stays in place until
     * a later run overwrites it; getInventoryReportOpening hands out this same object.
     */
    private InventoryReport inventoryReportOpening = new InventoryReport();
    /**
     * Set only through setInventoryReport; its product key picks which entries the query returns
     * and which averages are looked up, and the task writes totals, closing value and report date
     * into it. While it is null, getProductInventoryDetails starts nothing.
     */
    private InventoryReport inventoryReportDtl;
    /**
     * Receives one list per finished run, ordered newest entry first because onPostExecute
     * reverses the rows before posting.
     */
    private MutableLiveData<List<InventoryReport>> inventoryReportListDetails = new MutableLiveData<>();
    private Application application;
    private AccountingAppDatabase database;
    /**
     * Replaced on each setInventoryReport call; the task only reads its current value and never
     * observes it.
     */
    private LiveData<List<InventoryWithReconcileEntity>> inventoryEnabledListWithReconcile;
    /**
     * The no-argument constructor binds this Handler to the looper of the thread that constructs
     * the view model, which is where deleteReconcile's success message is delivered.
     */
    private Handler handler;
    private long orgId;
    /**
     * Kept in fields so onPostExecute can read them; a null value means no range was requested and
     * the task takes its all-entries branch.
     */
    private Date fromDate;
    private Date toDate;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Orders ranges by start time, earliest first, using explicit comparisons instead of
     * subtracting the long values, so no overflow can flip the sign; for starts of 100 and 200 it
     * returns -1.
     */
    private Comparator<? super DateRange> sortByYear = (Comparator<DateRange>) (o1, o2) -> {
        long start1 = o1.getStart().getTime();
        long start2 = o2.getStart().getTime();
        return start1 < start2 ? -1 : (start1 == start2 ? 0 : 1);
    };
    /**
     * Filled by each run: the opening list is fetched for fromDate with the flag true and the
     * closing list for toDate with the flag false; both are later filtered by product and matched
     * to purchase layers.
     */
    List<PurchaseReturnProductWithPurchase> purchaseReturnListForOpening;
    List<PurchaseReturnProductWithPurchase> purchaseReturnListForClosing;

    public InventoryByProductViewModel(Application application) {
        super(application);
        this.application = application;
        // Defaults to 0 when no organisation id is stored; the inventory query and both
        // purchase-return queries pass this value.
        this.orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // The device setting object is read once here; every run takes its valuation method,
        // inventory switch and currency format from it.
        this.deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        this.database = AccountingAppDatabase.getInstance(application);
        this.handler = new Handler();
    }

    /**
     * Dates are stored before the null check, so they change even when no task starts; each call
     * creates a new task, and its posted list replaces the previous one.
     */
    public void getProductInventoryDetails(Date fromDate, Date toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        if (Utils.isObjNotNull(inventoryReportDtl)) {
            new InventoryDetailsTask().execute(fromDate, toDate);
        }

    }

    /**
     * Runs on a new thread so the database work stays off the caller's thread: delete the
     * reconciliation row, record the deletion with entity type 17, then ask the application to
     * reload product averages so later average valuations stop counting the removed stock take.
     */
    public void deleteReconcile(String reconcileId, IActivityCallbacks activityCallbacks) {
       new Thread(() -> {
          int rowNo = database.reconciliationDao().deleteReconcile(reconcileId);
          EntityDeleteRepository entityDeleteRepository = new EntityDeleteRepository(application);
          entityDeleteRepository.deleterRecordEntry(reconcileId, 17);
          AccountingApplication.getInstance().loadProductAveragesAsync();
          // The message is posted to the handler's thread unless the DAO reports -1; the callback
          // is never told about a -1 result.
          if (rowNo != -1) {
            handler.post(() -> {
               activityCallbacks.showMessage(R.string.reconciliation_delete);
            });
          }
       }).start();
    }

    /**
     * Keeps entries created on or before toDate, so a date of exactly toDate still counts; a null
     * toDate copies the whole list. Only the list is new, the entry objects are the same ones
     * passed in.
     */
    private List<InventoryWithReconcileEntity> getInventoryAndReconcileForAverage(List<InventoryWithReconcileEntity> inventoryWithReconcileEntitiesList2, Date toDate) {
        List<InventoryWithReconcileEntity> filteredInventoryWithReconcile = new ArrayList<>();
        if (toDate == null) {
            filteredInventoryWithReconcile.addAll(inventoryWithReconcileEntitiesList2);
        } else {
            for (int i = 0; i < inventoryWithReconcileEntitiesList2.size(); i++) {
                if (inventoryWithReconcileEntitiesList2.get(i).getCreatedDate().before(toDate) || inventoryWithReconcileEntitiesList2.get(i).getCreatedDate().equals(toDate)) {
                    filteredInventoryWithReconcile.add(inventoryWithReconcileEntitiesList2.get(i));
                }
            }
        }
        return filteredInventoryWithReconcile;
    }

    /**
     * Stock-take surplus becomes an extra incoming layer at rate 0, appended after the existing
     * layers, so FIFO valuation takes it first and values those units at nothing; a count finding
     * 3 more units adds a layer of 3 at rate 0.
     */
    private void addInventoryTempIn(String uniqueKeyProduct, double qty, Date entityCreatedDate, List<InventoryWithReconcileEntity> tempInStockListForClosing) throws CloneNotSupportedException {
        InventoryWithReconcileEntity inventoryWithReconcileEntity = new InventoryWithReconcileEntity();
        inventoryWithReconcileEntity.setInOrOut(1);
        inventoryWithReconcileEntity.setQuantity(qty);
        inventoryWithReconcileEntity.setUniqueKeyProduct(uniqueKeyProduct);
        inventoryWithReconcileEntity.setRate(0);
        inventoryWithReconcileEntity.setCreatedDate(entityCreatedDate);
        tempInStockListForClosing.add((InventoryWithReconcileEntity) inventoryWithReconcileEntity.clone());
    }

    /**
     * Looks only at opening entries (entry type 1) created exactly at startDate; each match
     * overwrites value instead of adding to it, so with several such entries only the last one's
     * quantity times rate is returned.
     */
    private double getOpeningStockValueBetweenDates(Date startDate, List<InventoryWithReconcileEntity> inventoryWithReconcileEntitiesList2) {
        double value = 0.0;
        for (int i = 0; i < inventoryWithReconcileEntitiesList2.size(); i++) {
            if (inventoryWithReconcileEntitiesList2.get(i).getEntryType() == 1 && startDate.equals(inventoryWithReconcileEntitiesList2.get(i).getCreatedDate())) {
                value = inventoryWithReconcileEntitiesList2.get(i).getEntryQty() * inventoryWithReconcileEntitiesList2.get(i).getRate();
            }
        }
        return Utils.roundOffByType(value, 11);
    }

    /**
     * Returns the average rate of the first period, in start order, whose start and end bounds
     * both include createdDate; if no period contains the date, or its model is missing, the
     * result is 0. The lookup uses a copied range object as key, so it depends on DateRange
     * equality and hash code rather than identity.
     */
    private double getCostPrice(String uniqueKeyFKProducts, Date createdDate, Map<String, HashMap<DateRange, ProductAverageModel>> productAverageRateByFY) {
        HashMap<DateRange, ProductAverageModel> productAverageModelHashMap = productAverageRateByFY.get(uniqueKeyFKProducts);
        List<DateRange> dateRangeList = new ArrayList<>(productAverageModelHashMap.keySet());
        dateRangeList = getClonedList(dateRangeList);
        Collections.sort(dateRangeList, sortByYear);
        for (int i = 0; i < dateRangeList.size(); i++) {
            if (createdDate.getTime() >= dateRangeList.get(i).getStart().getTime() && createdDate.getTime() <= dateRangeList.get(i).getEnd().getTime()) {
                ProductAverageModel productAverageModel = productAverageModelHashMap.get(dateRangeList.get(i));
                if (productAverageModel != null) {
                    return productAverageModel.getProductAverageRate();
                }
                break;
            }
        }
        return 0;
    }

    /**
     * Makes new DateRange objects through a JSON round trip, so sorting and removing items in the
     * callers cannot alter the key set of the application's average-rate map.
     */
    private List<DateRange> getClonedList(List<DateRange> dateRangeList) {
        Gson gson = new Gson();
        String json = gson.toJson(dateRangeList);
        return gson.fromJson(json, new TypeToken<ArrayList<DateRange>>() {
        }.getType());
    }

    /**
     * Average-method closing value is the net purchase value of the entries passed minus the cost
     * of goods sold up to toDate; with purchases of 10 at 5 and 4 sold at an average of 5, the
     * value is 50 - 20 = 30. Date limits on the purchase side come only from the list the caller
     * passes, while a null toDate makes the sale side count every period in full.
     */
    private double calculateStockValueAverage(List<InventoryWithReconcileEntity> inventoryWithReconcileEntitiesList2, String productId, Date toDate) {
        boolean isOnlyInventoryWithReconcileEntity = true;
        String date4A = "";
        if (toDate != null) {
            date4A = DateUtil.getDateString(toDate);
            isOnlyInventoryWithReconcileEntity = false;
        }
        double[] purchaseArray = getAllPurchaseCalculationByProduct(inventoryWithReconcileEntitiesList2, productId);
        double[] saleArray = getCOGSAverageCalculationOfProduct(inventoryWithReconcileEntitiesList2, productId, date4A, isOnlyInventoryWithReconcileEntity);
        // Index 1 of the purchase array is the value and index 0 of the sale array is the cost,
        // matching the order each helper builds its array in.
        double value = purchaseArray[1] - saleArray[0]; // purchase value - cost of goods sold
        return Utils.roundOffByType(value, 11);
    }

    /**
     * Cost of goods sold is summed per period as sold quantity times that period's average rate,
     * each product rounded before adding; returns the cost at index 0 and the sold quantity at
     * index 1, both 0 when the product has no averages.
     */
    private double[] getCOGSAverageCalculationOfProduct(List<InventoryWithReconcileEntity> inventoryWithReconcileEntitiesList2, String uniqueKeyFKProducts, String date4A, boolean isOnlyInventoryWithReconcileEntity) {
        HashMap<DateRange, ProductAverageModel> productAverageModelHashMap = AccountingApplication.getInstance().getProductAverageRate().get(uniqueKeyFKProducts);
        double costOfGoodsSold = 0;
        double totalSaleQty = 0;
        if (productAverageModelHashMap != null) { // Calculate COGS
            List<DateRange> dateRangeList = new ArrayList<>(productAverageModelHashMap.keySet());
            dateRangeList = getClonedList(dateRangeList);
            Collections.sort(dateRangeList, sortByYear);
            // Without a date every period is counted with its full stored sold quantity.
            if (isOnlyInventoryWithReconcileEntity) {
                for (DateRange dateRange : dateRangeList) {
                    ProductAverageModel productAverageModel = productAverageModelHashMap.get(dateRange);
                    if (productAverageModel != null) {
                        double productAverageRate = productAverageModel.getProductAverageRate();
                        double totalSaleQtyValue = productAverageModel.getTotalSaleQty();
                        totalSaleQty += productAverageModel.getTotalSaleQty();
                        costOfGoodsSold = costOfGoodsSold + Utils.roundOffByType((totalSaleQtyValue * productAverageRate), 11);
                    }
                }
            } else {
                // The date travels as a string from calculateStockValueAverage and is parsed back
                // here before comparing against period bounds.
                Date createdDate = DateUtil.getDateString(date4A);
                DateRange currentDateRange = null;
                // Pulls the period that contains the date out of the list; i is stepped back after
                // each removal so the item that slides into that index is still checked. If
                // several periods contain the date, all are removed and the last one found becomes
                // current.
                for (int i = 0; i < dateRangeList.size(); i++) {
                    if (createdDate.getTime() >= dateRangeList.get(i).getStart().getTime() && createdDate.getTime() <= dateRangeList.get(i).getEnd().getTime()) {
                        currentDateRange = dateRangeList.get(i);
                        dateRangeList.remove(i);
                        i--;
                    }
                }
                // Remaining periods that start before the date are counted in full; periods
                // starting after it are skipped. With periods A and B and a date inside B, A
                // counts in full and B is handled below.
                for (DateRange dateRange : dateRangeList) {
                    if (createdDate.getTime() > dateRange.getStart().getTime()) {
                        ProductAverageModel productAverageModel = productAverageModelHashMap.get(dateRange);
                        if (productAverageModel != null) {
                            double productAverageRate = productAverageModel.getProductAverageRate();
                            double totalSaleQtyValue = productAverageModel.getTotalSaleQty();
                            totalSaleQty += totalSaleQtyValue;
                            costOfGoodsSold = costOfGoodsSold + Utils.roundOffByType((totalSaleQtyValue * productAverageRate), 11);
                        }
                    }
                }
                // The current period counts only what moved from its start up to the date,
                // starting from the period's stored opening quantity, instead of the period's full
                // sold total.
                if (currentDateRange != null) {
                    ProductAverageModel productAverageModel = productAverageModelHashMap.get(currentDateRange);
                    if (productAverageModel != null) {
                        double productAverageRate = productAverageModel.getProductAverageRate();
                        double totalSaleQtyValue = getTotalSaleQtyAndReconcile(inventoryWithReconcileEntitiesList2, productAverageModel.getOpeningStockQty(), uniqueKeyFKProducts, currentDateRange.getStart(), createdDate);
                        totalSaleQty += totalSaleQtyValue;
                        costOfGoodsSold = costOfGoodsSold + Utils.roundOffByType((totalSaleQtyValue * productAverageRate), 11);
                    }
                }
            }
        }

        costOfGoodsSold = Utils.roundOffByType(costOfGoodsSold, 11);
        totalSaleQty = Utils.roundOffByType(totalSaleQty, 12);

        double[] goodsSold = new double[]{costOfGoodsSold, totalSaleQty};
        return goodsSold;
    }

    // Sold quantity plus stock lost in physical stock takes between the two dates
    private double getTotalSaleQtyAndReconcile(List<InventoryWithReconcileEntity> inventoryWithReconcileEntitiesList2, double value, String uniqueKeyFKProducts, Date start, Date createdDate) {
        // value tracks running stock from the opening quantity given, so a stock count can be
        // compared with it: opening 10, a sale of 3 leaves 7 with 3 sold, a count of 5 adds 2
        // lost, giving 5. Opening entries are skipped, incoming returns reduce the sold quantity,
        // outgoing returns are ignored, and a count above the running stock adds nothing.
        double totalSaleQtyValue = 0;
        double reconcileQtyValue = 0;
        for (int i = 0; i < inventoryWithReconcileEntitiesList2.size(); i++) {
            if (inventoryWithReconcileEntitiesList2.get(i).getEntryType() != 1 && inventoryWithReconcileEntitiesList2.get(i).getUniqueKeyProduct().equals(uniqueKeyFKProducts)) {
                if (inventoryWithReconcileEntitiesList2.get(i).getCreatedDate().getTime() >= start.getTime() && inventoryWithReconcileEntitiesList2.get(i).getCreatedDate().getTime() <= createdDate.getTime()) {
                    if (inventoryWithReconcileEntitiesList2.get(i).getInOrOut() == 1) {
                        value = value + inventoryWithReconcileEntitiesList2.get(i).getEntryQty();
                        if (inventoryWithReconcileEntitiesList2.get(i).isProductReturned()) {
                            totalSaleQtyValue = totalSaleQtyValue - inventoryWithReconcileEntitiesList2.get(i).getEntryQty();
                        }
                    } else if (inventoryWithReconcileEntitiesList2.get(i).getInOrOut() == 2) {
                        if (!inventoryWithReconcileEntitiesList2.get(i).isProductReturned()) {
                            value = value - inventoryWithReconcileEntitiesList2.get(i).getEntryQty();
                            totalSaleQtyValue = totalSaleQtyValue + inventoryWithReconcileEntitiesList2.get(i).getEntryQty();
                        }
                    } else {
                        double closingValue = inventoryWithReconcileEntitiesList2.get(i).getEntryQty();
                        if (value >= closingValue)
                            reconcileQtyValue = reconcileQtyValue + (value - closingValue);
                        value = closingValue;
                    }
                }
            }
        }

        return Utils.roundOffByType(totalSaleQtyValue + reconcileQtyValue, 12);
    }

    /**
     * Incoming non-return entries add quantity times rate, using entry quantity; outgoing return
     * entries subtract rate times the absolute quantity; all other entries, such as sales, stock
     * counts and incoming returns, are ignored. Buying 10 at 4 and returning 2 gives quantity 8
     * and value 32.
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryWithReconcileEntity> inventoryWithReconcileEntitiesList2, String productId) {
        double totalPurchaseQty = 0;
        double totalPurchaseQtyValue = 0;
        for (int i = 0; i < inventoryWithReconcileEntitiesList2.size(); i++) {
            if (inventoryWithReconcileEntitiesList2.get(i).getUniqueKeyProduct().equals(productId)) {
                if (inventoryWithReconcileEntitiesList2.get(i).getInOrOut() == 1) {
                    if (!inventoryWithReconcileEntitiesList2.get(i).isProductReturned()) {
                        totalPurchaseQtyValue = totalPurchaseQtyValue + Utils.roundOffByType((inventoryWithReconcileEntitiesList2.get(i).getEntryQty() * inventoryWithReconcileEntitiesList2.get(i).getRate()), 11);
                        totalPurchaseQty += inventoryWithReconcileEntitiesList2.get(i).getEntryQty();
                    }
                } else {
                    if (inventoryWithReconcileEntitiesList2.get(i).isProductReturned()) {
                        double amount = inventoryWithReconcileEntitiesList2.get(i).getRate() * Math.abs(inventoryWithReconcileEntitiesList2.get(i).getQuantity());
                        totalPurchaseQtyValue = totalPurchaseQtyValue - Utils.roundOffByType(amount, 11);
                        totalPurchaseQty = totalPurchaseQty - Math.abs(inventoryWithReconcileEntitiesList2.get(i).getQuantity());
                    }
                }
            }
        }

        return new double[]{Utils.roundOffByType(totalPurchaseQty, 12), Utils.roundOffByType(totalPurchaseQtyValue, 11)};
    }

    /**
     * Date-bounded variant: sums only incoming, non-opening entries with created dates inside the
     * inclusive range, using quantity rather than entry quantity and with no return handling.
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryWithReconcileEntity> inventoryWithReconcileEntitiesList2, String productId, Date createdDate, Date lastCreatedDate) {
        double totalPurchaseQty = 0;
        double totalPurchaseQtyValue = 0;
        for (int i = 0; i < inventoryWithReconcileEntitiesList2.size(); i++) {
            if (inventoryWithReconcileEntitiesList2.get(i).getUniqueKeyProduct().equals(productId) && (inventoryWithReconcileEntitiesList2.get(i).getCreatedDate().getTime() >= createdDate.getTime() && inventoryWithReconcileEntitiesList2.get(i).getCreatedDate().getTime() <= lastCreatedDate.getTime()) && inventoryWithReconcileEntitiesList2.get(i).getInOrOut() == 1 && inventoryWithReconcileEntitiesList2.get(i).getEntryType() != 1) {
                totalPurchaseQtyValue = totalPurchaseQtyValue + Utils.roundOffByType((inventoryWithReconcileEntitiesList2.get(i).getQuantity() * inventoryWithReconcileEntitiesList2.get(i).getRate()), 11);
                totalPurchaseQty += inventoryWithReconcileEntitiesList2.get(i).getQuantity();
            }
        }

        return new double[]{Utils.roundOffByType(totalPurchaseQty, 12), Utils.roundOffByType(totalPurchaseQtyValue, 11)};
    }

    /**
     * Values remaining stock by taking it from the newest layers first, since the list is
     * reversed; with layers 10 at 2 then 5 at 3 and 8 in stock, 5 at 3 gives 15 and 3 at 2 gives
     * 6, total 21. Negative stock is valued as 0, and if the layers run out first only their total
     * is returned.
     */
    private double calculateStockValueFIFO(List<InventoryWithReconcileEntity> tempInStockListForClosing, double closingStock, InventoryReport inventoryReport) {

        // The clone copies the list but not the entities, so quantities already reduced by
        // purchase returns are seen here; the cast requires the caller to pass an ArrayList.
        List<InventoryWithReconcileEntity> tempCloningList = (List<InventoryWithReconcileEntity>) ((ArrayList<InventoryWithReconcileEntity>) tempInStockListForClosing).clone();

        Collections.reverse(tempCloningList);

        double closingStockValue = 0;
        for (InventoryWithReconcileEntity inventory : tempCloningList) {
            double inventoryQty = inventory.getQuantity();

            if (closingStock < 0) {
                closingStock = 0;
            }

            if (closingStock >= inventoryQty) {
                closingStock = closingStock - inventoryQty;
                closingStockValue += Utils.roundOffByType(inventoryQty * inventory.getRate(), 11);
            } else {
                closingStockValue += Utils.roundOffByType(closingStock * inventory.getRate(), 11);
                closingStock = 0;
            }

            if (closingStock == 0) {
                break;
            }
        }

        return closingStockValue;

    }

    /**
     * Collects the return rows whose product key matches, as a new list; an empty input gives an
     * empty list.
     */
    private List<PurchaseReturnProductWithPurchase> getProductPurchase(List<PurchaseReturnProductWithPurchase> purchaseReturnListForOpening, String uniqueKeyProduct) {

        List<PurchaseReturnProductWithPurchase> returnProductWithPurchaseList = new ArrayList<>();
        for (int i = 0; i < purchaseReturnListForOpening.size(); i++) {
            if (purchaseReturnListForOpening.get(i).getUniqueKeyFKProduct().equals(uniqueKeyProduct)) {
                returnProductWithPurchaseList.add(purchaseReturnListForOpening.get(i));
            }
        }
        return returnProductWithPurchaseList;
    }

    /**
     * Copies each entity through clone so the task can change quantities without touching the
     * objects held by the LiveData; an entity whose clone throws is left out and only its stack
     * trace is printed.
     */
    public static List<InventoryWithReconcileEntity> cloneList(List<InventoryWithReconcileEntity> list) {
        List<InventoryWithReconcileEntity> clone = new ArrayList<InventoryWithReconcileEntity>(list.size());
        for (InventoryWithReconcileEntity item : list)
            try {
                clone.add((InventoryWithReconcileEntity) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        return clone;
    }

    /**
     * One-shot task holding the accumulators for a single run; the running quantities are updated
     * entry by entry, so their values on each row depend on the order of the list.
     */
    public class InventoryDetailsTask extends AsyncTask<Date, Void, Void> {

        private List<InventoryReport> inventoryReportList = new ArrayList<>();
        private List<InventoryWithReconcileEntity> tempInStockListForClosing = new ArrayList<>();
        private List<InventoryWithReconcileEntity> tempInventoryWithReconcileListForAvg = new ArrayList<>();
        private List<InventoryWithReconcileEntity> tempInStockListForOpening = new ArrayList<>();
        /**
         * openStock is the stock before the range, closingStock the running balance, inStock and
         * outStock the totals over reported rows; tempClosingStock keeps the balance just before
         * the last stock count so its difference can be worked out.
         */
        private double openStock = 0, closingStock = 0, inStock = 0, outStock = 0;
        private double tempClosingStock = 0;
        private double openingStockValue = 0;
        /**
         * Taken from the application when the task object is created and used for row cost prices;
         * the cost-of-goods method reads the application's map again on each call.
         */
        Map<String, HashMap<DateRange, ProductAverageModel>> productAverageRateByFY = AccountingApplication.getInstance().getProductAverageRate();
        List<InventoryWithReconcileEntity> inventoryWithReconcileEntitiesList = new ArrayList<>();


        public InventoryDetailsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            inventoryReportList.clear();
            tempInStockListForClosing.clear();
            tempInventoryWithReconcileListForAvg.clear();
        }

        /**
         * Reads the LiveData value directly on the background thread; if it is null or empty,
         * nothing is computed and onPostExecute still posts an empty list with zero totals.
         */
        @Override
        protected Void doInBackground(Date... dates) {
            try {
                Date fromDate = dates[0];
                Date toDate = dates[1];
                inventoryWithReconcileEntitiesList = inventoryEnabledListWithReconcile.getValue();
                if (Utils.isObjNotNull(inventoryWithReconcileEntitiesList) && !inventoryWithReconcileEntitiesList.isEmpty()) {
                    purchaseReturnListForClosing = database.purchaseReturnDao().getPurchaseReturnProductWithPurchaseKey(orgId, DateUtil.getDateString(toDate), false);
                    purchaseReturnListForOpening = database.purchaseReturnDao().getPurchaseReturnProductWithPurchaseKey(orgId, DateUtil.getDateString(fromDate), true);

                    // Entries are applied in list order, so the running opening and closing
                    // quantities are only chronological if the list arrives sorted by date.
                    for (InventoryWithReconcileEntity inventoryWithReconcileEntity : cloneList(inventoryWithReconcileEntitiesList)) {
                        Date createdDate = inventoryWithReconcileEntity.getCreatedDate();
                        double inventoryQty = inventoryWithReconcileEntity.getQuantity();

                        // Every entry is added before any date check, so the average valuation of
                        // the current row sees all entries processed so far, including this one.
                        tempInventoryWithReconcileListForAvg.add(inventoryWithReconcileEntity);
                        if (fromDate != null && toDate != null) {
                            // A stock count before fromDate resets the opening stock and then adds
                            // the counted quantity: +10, -3, a count of 6 gives 6, and a later +2
                            // makes 8. Incoming entries kept here are the layers used for FIFO
                            // opening value.
                            if (createdDate.before(fromDate)) {
                                if (inventoryWithReconcileEntity.getInOrOut() == 99) {
                                    openStock = 0;
                                }
                                openStock = openStock + inventoryQty;
                                if (inventoryWithReconcileEntity.getInOrOut() == 1) {
                                    tempInStockListForOpening.add(inventoryWithReconcileEntity);
                                }
                            }

                            // Entries up to toDate inclusive, including those before fromDate,
                            // build the closing balance; incoming ones become FIFO layers as
                            // separate clones so return adjustments do not alter the entries in
                            // the average list.
                            if (createdDate.before(toDate) || createdDate.equals(toDate)) {
                                if (inventoryWithReconcileEntity.getInOrOut() == 1) {
                                    tempInStockListForClosing.add((InventoryWithReconcileEntity) inventoryWithReconcileEntity.clone());
                                }

                                // Saves the balance before the count so the row can show the
                                // count's difference, then restarts the balance from the counted
                                // quantity.
                                if (inventoryWithReconcileEntity.getInOrOut() == 99) {
                                    tempClosingStock = closingStock;
                                    closingStock = 0;
                                }
                                closingStock = closingStock + inventoryQty;
                            }
                            // For a purchase return, each closing layer whose purchase line and
                            // this return's key both match a return row loses the returned
                            // quantity: a layer of 10 at 5 with 4 returned becomes 6 at 5. This
                            // runs whatever the entry's date; which rows can match depends on the
                            // list fetched for toDate.
                            if (inventoryWithReconcileEntity.isProductReturned() && inventoryWithReconcileEntity.getInOrOut() == 2) {
                                List<PurchaseReturnProductWithPurchase> products = getProductPurchase(purchaseReturnListForClosing, inventoryWithReconcileEntity.getUniqueKeyProduct());
                                for (InventoryWithReconcileEntity inventoryWithReconcileEntity1 : tempInStockListForClosing) {
                                    for (PurchaseReturnProductWithPurchase purchaseReturnProductWithPurchase : products) {
                                        if (purchaseReturnProductWithPurchase.getUniqueKeyPurchaseProduct().equals(inventoryWithReconcileEntity1.getUniqueKeyLineItemProduct()) && purchaseReturnProductWithPurchase.getUniqueKeyFKPurchaseReturn().equals(inventoryWithReconcileEntity.getUniqueKeyInventoryReconcile())) {
                                            Log.d("checkkk", "prudQty" + (inventoryWithReconcileEntity1.getQuantity() - purchaseReturnProductWithPurchase.getQty()));
                                            inventoryWithReconcileEntity1.setQuantity(inventoryWithReconcileEntity1.getQuantity() - purchaseReturnProductWithPurchase.getQty());
                                        }
                                    }
                                }
                            }

                            // Only entries from fromDate to toDate, both inclusive, produce rows;
                            // earlier ones only shape the opening and closing balances.
                            if ((createdDate.after(fromDate) || createdDate.equals(fromDate)) && (createdDate.before(toDate) || createdDate.equals(toDate))) {
                                InventoryReport dm = new InventoryReport();
                                dm.setUniqueKeyProduct(inventoryWithReconcileEntity.getUniqueKeyProduct());
                                dm.setInventoryDate(createdDate);
                                dm.setDeviceCreateDate(inventoryWithReconcileEntity.getDeviceCreateDate());
                                dm.setDisplayDate(DateUtil.convertDateToStringForDisplay(createdDate));
                                dm.setProductName(inventoryWithReconcileEntity.getSalePurchaseRef());

                                //calculate cost price
                                String desc = "";
                                // Valuation method 0 describes each entry as title, quantity, rate
                                // and amount. Any other method also looks up the period's average
                                // cost, and for non-incoming entries adds a second line such as
                                // sale 4 @ 10 = 40 then cost 4 @ 6 = 24.
                                if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                                    if (inventoryWithReconcileEntity.getInOrOut() == 1) {
                                        desc = getTitleType(inventoryWithReconcileEntity) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryQty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate() * Math.abs(inventoryWithReconcileEntity.getQuantity()), 11);
                                    } else {
                                        desc = getTitleType(inventoryWithReconcileEntity) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryQty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate() * Math.abs(inventoryWithReconcileEntity.getQuantity()), 11);
                                    }
                                } else {
                                    dm.setCostPrice(getCostPrice(dm.getUniqueKeyProduct(), createdDate, productAverageRateByFY));
                                    if (inventoryWithReconcileEntity.getInOrOut() == 1) {
                                        desc = getTitleType(inventoryWithReconcileEntity) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryQty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate() * Math.abs(inventoryWithReconcileEntity.getQuantity()), 11);
                                    } else {
                                        desc = getTitleType(inventoryWithReconcileEntity) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryQty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate() * Math.abs(inventoryWithReconcileEntity.getQuantity()), 11) + "\n" + application.getString(R.string.cost) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryQty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), dm.getCostPrice(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), dm.getCostPrice() * Math.abs(inventoryWithReconcileEntity.getQuantity()), 11);
                                    }
                                }

                                dm.setProductDesc(desc);
                                dm.setReturnProduct(inventoryWithReconcileEntity.isProductReturned());
                                dm.setProductUnit(inventoryWithReconcileEntity.getUnit());
                                dm.setInOutType(inventoryWithReconcileEntity.getInOrOut());
                                dm.setRate(inventoryWithReconcileEntity.getRate());
                                dm.setUniqueKeyInventoryReconcile(inventoryWithReconcileEntity.getUniqueKeyInventoryReconcile());
                                // The row takes the running quantities as they stand after this
                                // entry's closing update; a stock count's closing balance already
                                // equals the counted quantity here.
                                dm.setOpeningStock(openStock);
                                dm.setClosingStock(closingStock);

                                // In-quantity counts only ordinary incoming entries (entry type
                                // 0); opening entries inside the range instead raise openStock and
                                // the FIFO opening layers, so opening stock also covers openings
                                // dated within the range.
                                if (inventoryWithReconcileEntity.getInOrOut() == 1 && inventoryWithReconcileEntity.getEntryType() == 0) {
                                    inStock = inStock + inventoryQty;
                                    dm.setInStock(inventoryQty);
                                }
                                if (inventoryWithReconcileEntity.getInOrOut() == 2) {
                                    outStock = outStock + inventoryQty;
                                    dm.setOutStock(inventoryQty);
                                }
                                if (inventoryWithReconcileEntity.getEntryType() == 1) {
                                    openStock = openStock + inventoryQty;
                                    dm.setOpeningStock(openStock);
                                    tempInStockListForOpening.add(inventoryWithReconcileEntity);
                                }

                                // A stock count's difference is the counted quantity minus the
                                // balance before it: a balance of 12 and a count of 9 gives -3,
                                // shown as out with a quantity of 3 in the text; a count of 15
                                // gives +3, shown as in and added as a zero-rate layer.
                                if (inventoryWithReconcileEntity.getInOrOut() == 99) {
                                    double reconcilQty = inventoryQty - tempClosingStock;
                                    dm.setCalculatedStock(tempClosingStock);
                                    dm.setProductName(application.getString(R.string.physical_stock_take));
                                    if (reconcilQty > 0) {
                                        addInventoryTempIn(dm.getUniqueKeyProduct(), reconcilQty, inventoryWithReconcileEntity.getCreatedDate(), tempInStockListForClosing);
                                        dm.setInStock(reconcilQty);
                                        inStock += reconcilQty;
                                        dm.setProductDesc(application.getString(R.string.reconcile_comment_in, reconcilQty) + ", " + inventoryWithReconcileEntity.getProductDesc());
                                    } else {
                                        dm.setOutStock(reconcilQty);
                                        outStock += reconcilQty;
                                        dm.setProductDesc(application.getString(R.string.reconcile_comment_out, Math.abs(reconcilQty)) + ", " + inventoryWithReconcileEntity.getProductDesc());
                                    }
                                    closingStock = inventoryQty;
                                }

                                // The row's closing value is worked out from what has been
                                // processed so far: FIFO from the closing layers and running
                                // balance, average from the accumulated entries up to this row's
                                // date.
                                if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                                    dm.setClosingStockValue(calculateStockValueFIFO(tempInStockListForClosing, closingStock, dm));
                                } else {
                                    dm.setClosingStockValue(calculateStockValueAverage(tempInventoryWithReconcileListForAvg, dm.getUniqueKeyProduct(), createdDate));
                                }

                                // Opening entries update the totals but get no row of their own;
                                // they appear through the opening row.
                                if (inventoryWithReconcileEntity.getEntryType() != 1) {
                                    inventoryReportList.add(dm);
                                }
                            }
                        } else {
                            // No date range: every entry is reported
                            if (inventoryWithReconcileEntity.getInOrOut() == 1 && !inventoryWithReconcileEntity.isProductReturned()) {
                                // In this branch only non-return incoming entries become layers,
                                // while the dated branch also keeps incoming returns as layers.
                                tempInStockListForClosing.add((InventoryWithReconcileEntity) inventoryWithReconcileEntity.clone());
                            }

                            if (inventoryWithReconcileEntity.isProductReturned() && inventoryWithReconcileEntity.getInOrOut() == 2) {
                                List<PurchaseReturnProductWithPurchase> products = getProductPurchase(purchaseReturnListForClosing, inventoryWithReconcileEntity.getUniqueKeyProduct());
                                for (InventoryWithReconcileEntity inventoryWithReconcileEntity1 : tempInStockListForClosing) {
                                    for (PurchaseReturnProductWithPurchase purchaseReturnProductWithPurchase : products) {
                                        if (purchaseReturnProductWithPurchase.getUniqueKeyPurchaseProduct().equals(inventoryWithReconcileEntity1.getUniqueKeyLineItemProduct()) && purchaseReturnProductWithPurchase.getUniqueKeyFKPurchaseReturn().equals(inventoryWithReconcileEntity.getUniqueKeyInventoryReconcile())) {
                                            Log.d("checkkk", "prudQty" + (inventoryWithReconcileEntity1.getQuantity() - purchaseReturnProductWithPurchase.getQty()));
                                            inventoryWithReconcileEntity1.setQuantity(inventoryWithReconcileEntity1.getQuantity() - purchaseReturnProductWithPurchase.getQty());
                                        }
                                    }
                                }
                            }

                            // Opening entries add to opening stock, opening value and the running
                            // balance; the opening row takes its date and unit from the last such
                            // entry seen.
                            if (inventoryWithReconcileEntity.getEntryType() == 1) {
                                openStock = openStock + inventoryQty;
                                openingStockValue = openingStockValue + Utils.roundOffByType((inventoryWithReconcileEntity.getRate() * inventoryQty), 11);
                                closingStock = closingStock + inventoryQty;
                                inventoryReportOpening.setInventoryDate(createdDate);
                                inventoryReportOpening.setProductUnit(inventoryWithReconcileEntity.getUnit());
                                inventoryReportOpening.setDisplayDate(DateUtil.convertDateToStringForDisplay(createdDate));
                            } else {
                                InventoryReport dm = new InventoryReport();
                                dm.setUniqueKeyProduct(inventoryWithReconcileEntity.getUniqueKeyProduct());
                                dm.setInventoryDate(createdDate);
                                dm.setDeviceCreateDate(inventoryWithReconcileEntity.getDeviceCreateDate());
                                dm.setDisplayDate(DateUtil.convertDateToStringForDisplay(createdDate));
                                dm.setProductName(inventoryWithReconcileEntity.getSalePurchaseRef());

                                String desc = "";
                                if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                                    if (inventoryWithReconcileEntity.getInOrOut() == 1) {
                                        desc = getTitleType(inventoryWithReconcileEntity) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryQty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate() * Math.abs(inventoryWithReconcileEntity.getQuantity()), 11);
                                    } else {
                                        desc = getTitleType(inventoryWithReconcileEntity) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryQty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate() * Math.abs(inventoryWithReconcileEntity.getQuantity()), 11);
                                    }
                                } else {
                                    dm.setCostPrice(getCostPrice(dm.getUniqueKeyProduct(), createdDate, productAverageRateByFY));
                                    if (inventoryWithReconcileEntity.getInOrOut() == 1) {
                                        desc = getTitleType(inventoryWithReconcileEntity) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryQty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate() * Math.abs(inventoryWithReconcileEntity.getQuantity()), 11);
                                    } else {
                                        desc = getTitleType(inventoryWithReconcileEntity) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryQty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcileEntity.getRate() * Math.abs(inventoryWithReconcileEntity.getQuantity()), 11) + "\n" + application.getString(R.string.cost) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryQty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), dm.getCostPrice(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), dm.getCostPrice() * Math.abs(inventoryWithReconcileEntity.getQuantity()), 11);
                                    }

                                }
                                dm.setProductDesc(desc);
                                dm.setReturnProduct(inventoryWithReconcileEntity.isProductReturned());
                                dm.setProductUnit(inventoryWithReconcileEntity.getUnit());
                                dm.setInOutType(inventoryWithReconcileEntity.getInOrOut());
                                dm.setUniqueKeyInventoryReconcile(inventoryWithReconcileEntity.getUniqueKeyInventoryReconcile());
                                dm.setRate(inventoryWithReconcileEntity.getRate());
                                dm.setOpeningStock(openStock);

                                // Incoming and outgoing entries both add their quantity to the
                                // running balance, so outgoing entries lower it only when their
                                // quantity is negative. A stock count shows the counted quantity
                                // as closing and the prior balance as calculated, with the
                                // difference treated as in the dated branch. Other type values
                                // change no totals.
                                switch (inventoryWithReconcileEntity.getInOrOut()) {
                                    case 1:
                                        inStock = inStock + inventoryQty;
                                        closingStock = closingStock + inventoryQty;
                                        dm.setClosingStock(closingStock);
                                        dm.setInStock(inventoryQty);
                                        dm.setOutStock(0);
                                        break;
                                    case 2:
                                        outStock = outStock + inventoryQty;
                                        closingStock = closingStock + inventoryQty;
                                        dm.setClosingStock(closingStock);
                                        dm.setInStock(0);
                                        dm.setOutStock(inventoryQty);
                                        break;
                                    case 99:
                                        dm.setClosingStock(inventoryQty);
                                        dm.setCalculatedStock(closingStock);
                                        dm.setProductName(application.getString(R.string.physical_stock_take));
                                        double reconcileQty = inventoryQty - closingStock;
                                        if (reconcileQty > 0) {
                                            addInventoryTempIn(dm.getUniqueKeyProduct(), reconcileQty, inventoryWithReconcileEntity.getCreatedDate(), tempInStockListForClosing);
                                            dm.setInStock(reconcileQty);
                                            inStock += reconcileQty;
                                            dm.setProductDesc(application.getString(R.string.reconcile_comment_in, reconcileQty) + " " + inventoryWithReconcileEntity.getProductDesc());
                                        } else {
                                            dm.setOutStock(reconcileQty);
                                            outStock += reconcileQty;
                                            dm.setProductDesc(application.getString(R.string.reconcile_comment_out, Math.abs(reconcileQty)) + " " + inventoryWithReconcileEntity.getProductDesc());
                                        }
                                        closingStock = inventoryQty;
                                        break;
                                }

                                // FIFO rows carry a cost price of 0, while average rows carry the
                                // period's average rate for the entry's date.
                                if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                                    dm.setClosingStockValue(calculateStockValueFIFO(tempInStockListForClosing, closingStock, dm));
                                    dm.setCostPrice(0);
                                } else {
                                    dm.setClosingStockValue(calculateStockValueAverage(tempInventoryWithReconcileListForAvg, dm.getUniqueKeyProduct(), createdDate));
                                    dm.setCostPrice(getCostPrice(dm.getUniqueKeyProduct(), createdDate, productAverageRateByFY));
                                }
                                inventoryReportList.add(dm);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception stops the loop, and onPostExecute still runs with the rows and
                // totals gathered so far.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Incoming entries read as sales return or purchase depending on the returned flag; every
         * other type, stock counts included, reads as purchase return or sale. Stock-count rows
         * later have their description replaced anyway.
         */
        private String getTitleType(InventoryWithReconcileEntity inventory) {
            if (inventory.getInOrOut() == 1) {
                if (inventory.isProductReturned()) {
                    return application.getString(R.string.sales_return);
                } else {
                    return application.getString(R.string.purchase);
                }
            } else {
                if (inventory.isProductReturned()) {
                    return application.getString(R.string.purchase_return);
                } else {
                    return application.getString(R.string.sale);
                }
            }
        }

        /**
         * Runs on the main thread after the loop and uses the view model's fromDate and toDate
         * fields rather than the task's arguments, so a newer call to getProductInventoryDetails
         * before this point changes which dates are applied here.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d("checkkk", "onPost Start");

            // Reversing puts the newest entry first, which the report date fallback below relies
            // on when reading index 0.
            Collections.reverse(inventoryReportList);
            inventoryReportDtl.setInStock(inStock);
            inventoryReportDtl.setOutStock(outStock);
            inventoryReportDtl.setOpeningStock(openStock);
            inventoryReportDtl.setClosingStock(closingStock);

            // The summary's closing value covers the whole range: FIFO from the final layers and
            // balance, average from entries created up to toDate, or all entries when toDate is
            // null.
            if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                inventoryReportDtl.setClosingStockValue(calculateStockValueFIFO(tempInStockListForClosing, closingStock, inventoryReportDtl));
            } else {
                List<InventoryWithReconcileEntity> inventoryWithReconcileEntitiesList2 = getInventoryAndReconcileForAverage(inventoryWithReconcileEntitiesList, toDate);
                inventoryReportDtl.setClosingStockValue(calculateStockValueAverage(inventoryWithReconcileEntitiesList2, inventoryReportDtl.getUniqueKeyProduct(), toDate));
            }

            if (fromDate != null) {
                inventoryReportOpening.setDisplayDate(DateUtil.convertDateToStringForDisplay(fromDate));
                inventoryReportOpening.setInventoryDate(fromDate);
            }

            // The opening row describes a single point in time, so the same quantity is both its
            // opening and its closing stock.
            inventoryReportOpening.setOpeningStock(openStock);
            inventoryReportOpening.setClosingStock(openStock);


            // FIFO subtracts the opening-date return quantities from matching opening layers,
            // matched by purchase line only, then values openStock over those layers. The average
            // method values stock as of the day before fromDate and adds opening entries dated
            // exactly fromDate, since openStock also includes those entries.
            if (fromDate != null && toDate != null) {
                double openingStockCost = 0;
                if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                    List<PurchaseReturnProductWithPurchase> products = getProductPurchase(purchaseReturnListForOpening, inventoryReportDtl.getUniqueKeyProduct());
                    for (InventoryWithReconcileEntity inventoryWithReconcileEntity1 : tempInStockListForOpening) {
                        for (PurchaseReturnProductWithPurchase purchaseReturnProductWithPurchase : products) {
                            if (purchaseReturnProductWithPurchase.getUniqueKeyPurchaseProduct().equals(inventoryWithReconcileEntity1.getUniqueKeyLineItemProduct())) {
                                Log.d("checkkk", "prudQty" + (inventoryWithReconcileEntity1.getQuantity() - purchaseReturnProductWithPurchase.getQty()));
                                inventoryWithReconcileEntity1.setQuantity(inventoryWithReconcileEntity1.getQuantity() - purchaseReturnProductWithPurchase.getQty());
                            }
                        }
                    }
                    openingStockCost = calculateStockValueFIFO(tempInStockListForOpening, openStock, inventoryReportDtl);
                } else {
                    List<InventoryWithReconcileEntity> inventoryWithReconcileEntitiesList2 = getInventoryAndReconcileForAverage(inventoryWithReconcileEntitiesList, DateUtil.getDateOneDayBefore(fromDate));
                    openingStockCost = calculateStockValueAverage(inventoryWithReconcileEntitiesList2, inventoryReportDtl.getUniqueKeyProduct(), DateUtil.getDateOneDayBefore(fromDate));
                    openingStockCost = openingStockCost + getOpeningStockValueBetweenDates(fromDate, inventoryWithReconcileEntitiesList);
                }

                inventoryReportOpening.setOpeningStockValue(openingStockCost);
                inventoryReportOpening.setClosingStockValue(openingStockCost);
            } else {
                inventoryReportOpening.setOpeningStockValue(openingStockValue);
                inventoryReportOpening.setClosingStockValue(openingStockValue);
            }

            // The report date is toDate when given; otherwise it is the newest row's date, or the
            // opening row's date when there are no rows.
            if (toDate != null) {
                inventoryReportDtl.setInventoryDate(toDate);
                inventoryReportDtl.setDisplayDate(DateUtil.convertDateToStringForDisplay(toDate));
            } else {
                if (inventoryReportList.size() > 0) {
                    inventoryReportDtl.setInventoryDate(inventoryReportList.get(0).getInventoryDate());
                    inventoryReportDtl.setDisplayDate(DateUtil.convertDateToStringForDisplay(inventoryReportList.get(0).getInventoryDate()));
                } else if (Utils.isObjNotNull(inventoryReportOpening.getInventoryDate())) {
                    inventoryReportDtl.setInventoryDate(inventoryReportOpening.getInventoryDate());
                    inventoryReportDtl.setDisplayDate(inventoryReportOpening.getDisplayDate());
                }
            }

            Log.d("checkkk", "onPost end");
            // postValue hands the list to the main thread, where observers receive it; the summary
            // and opening objects have been updated in place before this point.
            inventoryReportListDetails.postValue(inventoryReportList);
        }
    }


    /**
     * Null until setInventoryReport has been called. If nothing observes it, getValue may still be
     * null when the task runs, and the task then produces no rows.
     */
    public LiveData<List<InventoryWithReconcileEntity>> getInventoryEnabledListWithReconcile() {
        return this.inventoryEnabledListWithReconcile;
    }


    public MutableLiveData<List<InventoryReport>> getInventoryListDetails() {
        return this.inventoryReportListDetails;
    }

    /**
     * Must be called before getProductInventoryDetails; each call builds a new query, so observers
     * of an earlier LiveData do not receive the new product's entries. The inventory flag passed
     * is true only when device settings exist and inventory is enabled.
     */
    public void setInventoryReport(InventoryReport inventoryReport) {
        this.inventoryReportDtl = inventoryReport;
        this.inventoryEnabledListWithReconcile = database.inventoryDao().getAllEnabledInventoryWithReconcile(this.orgId, Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable(), inventoryReport.getUniqueKeyProduct());
    }

    /**
     * Returns the same summary object the task writes its totals into, so readers see the values
     * of the latest finished run.
     */
    public InventoryReport getInventoryReportDtl() {
        return this.inventoryReportDtl;
    }

    /**
     * Returns the shared opening row, whose values are overwritten in place by each run's
     * onPostExecute.
     */
    public InventoryReport getInventoryReportOpening() {
        return this.inventoryReportOpening;
    }
}
