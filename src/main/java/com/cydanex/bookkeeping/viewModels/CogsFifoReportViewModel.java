/*
 * Builds a per-product stock movement report and values goods on a first-in-first-out basis from a
 * list of purchase cost layers. The caller first passes the summary row to setInventoryReport,
 * which builds a new Room LiveData query for that product's inventory rows. The caller then
 * observes that query and calls getProductInventoryDetails with the date range.
 * InventoryDetailsTask copies the loaded rows and walks them once, keeping running opening, in,
 * out and closing quantities plus the layer lists, and makes one InventoryReport for each row it
 * lists. The helper methods take stock out of, trim or value those layers, and several change
 * layer quantities in place, so the order in which the walk calls them decides the results. The
 * totals are written onto the summary row, and the detail rows are posted to a MutableLiveData.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.AsyncTask;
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
import com.cydanex.bookkeeping.models.InventoryReport;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Keeps the query, the date range and the summary row between calls; each
 * getProductInventoryDetails call starts a new task that writes its results back through these
 * fields.
 */
public class CogsFifoReportViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;
    /**
     * Read once in the constructor, with 0 as the fallback when no organisation is stored; the
     * inventory and purchase-return queries are all filtered by it.
     */
    private long orgId;
    /**
     * May be null: setInventoryReport then treats inventory as disabled, but the formatting code
     * in the task reads its currency settings without a null check.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * A new query is stored on each setInventoryReport call; the task reads its current value,
     * which Room only fills once the LiveData has an active observer.
     */
    private LiveData<List<InventoryWithReconcileEntity>> inventoryEnabledListWithReconcile;
    private MutableLiveData<List<InventoryReport>> inventoryReportListDetails;
    /**
     * Summary row supplied by the caller and updated in place when the task ends;
     * getProductInventoryDetails does nothing while this is null.
     */
    private InventoryReport inventoryReportDtl;
    private Date fromDate, toDate;
    /**
     * Extra row for the start of the range, filled in onPostExecute with the opening quantity and
     * value.
     */
    private InventoryReport inventoryReportOpening = new InventoryReport();
    /**
     * Carries the money value out of calculateOutStockValue beside its returned text; callers set
     * it to 0, make the call and read it at once. Being static, it is shared by every instance of
     * this view model.
     */
    private static double totalSaleIssuedAmount;
    private Application application;

    /**
     * Filled by the task before its walk: the opening list feeds the walk's return adjustment, and
     * the closing list feeds calculateOutStockValue.
     */
    List<PurchaseReturnProductWithPurchase> purchaseReturnListForOpening;
    List<PurchaseReturnProductWithPurchase> purchaseReturnListForClosing;


    public CogsFifoReportViewModel(Application application) {
        super(application);

        this.inventoryReportListDetails = new MutableLiveData<>();
        this.application = application;

        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", (long) 0);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        database = AccountingAppDatabase.getInstance(application);
    }

    /**
     * Saves the range for onPostExecute and starts a background pass. It needs an earlier
     * setInventoryReport call, and the LiveData must already hold rows, or the task ends with
     * nothing to list.
     */
    public void getProductInventoryDetails(Date fromDate, Date toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;

        // Without a summary row, onPostExecute would have nothing to write its totals into, so the
        // call is ignored.
        if (Utils.isObjNotNull(inventoryReportDtl)) {
            new InventoryDetailsTask().execute(fromDate, toDate);
        }
    }

    /**
     * Stores the summary row and builds a new query keyed by its product; the inventory flag is
     * true only when device settings exist and enable inventory. The old LiveData is dropped, so
     * observers must subscribe to the one now returned by getInventoryEnabledListWithReconcile.
     */
    public void setInventoryReport(InventoryReport inventoryReportDtl) {
        this.inventoryReportDtl = inventoryReportDtl;

        inventoryEnabledListWithReconcile = database.inventoryDao().getAllEnabledInventoryWithReconcile(orgId, Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable(), inventoryReportDtl.getUniqueKeyProduct());

    }

    /**
     * Runs one FIFO pass. All its fields collect totals for that single run, and an AsyncTask can
     * only be executed once, so getProductInventoryDetails creates a new instance each time.
     */
    public class InventoryDetailsTask extends AsyncTask<Date, Void, Void> {

        private List<InventoryReport> inventoryReportList = new ArrayList<>();
        /**
         * FIFO purchase layers, oldest first. Outgoing stock lowers their quantities in place, and
         * the closing value is later taken from the newest layers that remain.
         */
        private List<InventoryWithReconcileEntity> tempInStockListForClosing = new ArrayList<>();
        /**
         * Layers dated before the range plus opening-stock entries inside it; only the opening
         * row's value is computed from these.
         */
        private List<InventoryWithReconcileEntity> tempInStockListForOpening = new ArrayList<>();
        /**
         * Running quantities. Outs and stock-take shortfalls are added straight in, so an out row
         * must carry a negative quantity; the display text uses Math.abs.
         */
        private double openStock = 0.00, closingStock = 0.00, inStock = 0.00, outStock = 0.00;
        /**
         * tempClosingStock keeps the stock level from just before the latest stock take, so the
         * listed row can show the difference against the counted figure.
         */
        private double tempClosingStock = 0.00, openingStockValue = 0.00;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            inventoryReportList.clear();
            tempInStockListForClosing.clear();
        }

        @Override
        protected Void doInBackground(Date... args) {
            try {

                Date fromdate = args[0];
                Date todate = args[1];

                // The Gson round trip makes deep copies, so the setQuantity calls below never
                // change the objects held by the LiveData.
                List<InventoryWithReconcileEntity> tempItemsList = getClonedInventoryWithReconcileEntitiesList(inventoryEnabledListWithReconcile.getValue());

                // A missing or empty list ends the pass here; onPostExecute then posts an empty
                // list with zero totals and zero closing value.
                if (!Utils.isObjNotNull(tempItemsList) || tempItemsList.isEmpty())
                    return null;


                // Both return lists are fetched once per pass, one for each end of the range, and
                // are read later by the walk and by calculateOutStockValue.
                purchaseReturnListForClosing = database.purchaseReturnDao().getPurchaseReturnProductWithPurchaseKey(orgId, DateUtil.getDateString(todate), false);

                purchaseReturnListForOpening = database.purchaseReturnDao().getPurchaseReturnProductWithPurchaseKey(orgId, DateUtil.getDateString(fromdate), true);


                // A second copy made with clone() is what the walk uses; any row whose clone fails
                // is left out of it.
                List<InventoryWithReconcileEntity> inventoryEnabledListWithReconcile = cloneList(tempItemsList);

                // Rows are handled in the order the query returned them, and every running total
                // and layer list depends on that order.
                for (InventoryWithReconcileEntity inventoryItem : inventoryEnabledListWithReconcile) {

                    Date invDate = inventoryItem.getCreatedDate();

                    double quantity = inventoryItem.getQuantity();

                    // With both dates set, a row can feed the opening figures, the closing layers
                    // and the listed rows separately; with either date missing, every row is
                    // listed through the else branch.
                    if (fromdate != null && todate != null) {

                        // Rows strictly before fromdate only build the opening quantity and the
                        // opening layers; they are not listed.
                        if (invDate.before(fromdate)) {

                            // create opening

                            if (inventoryItem.getInOrOut() == 99) {
                                // A stock take replaces the tally: it is reset here and the count
                                // is added below, so 7 on hand with a count of 5 gives an opening
                                // of 5.
                                openStock = 0;
                            }

                            openStock = openStock + (quantity);

                            // Opening layers hold the row object itself, not a clone.
                            if (inventoryItem.getInOrOut() == 1)
                                tempInStockListForOpening.add(inventoryItem);


                        }

                        // Every row up to and including todate moves the closing quantity and the
                        // FIFO layers, whether or not it is listed.
                        if (invDate.before(todate) || invDate.equals(todate)) {

                            // For Closing
                            if (inventoryItem.getInOrOut() == 1)
                                tempInStockListForClosing.add((InventoryWithReconcileEntity) inventoryItem.clone());

                            // A count above the running stock adds the surplus as a layer at the
                            // row's rate; stock 3 and a count of 8 gives a layer of 5. Either way,
                            // the reset below plus the later addition leaves closingStock equal to
                            // the count.
                            if (inventoryItem.getInOrOut() == 99) {

                                double diffQty = (quantity - closingStock);

                                if (diffQty > 0) {
                                    inventoryItem.setQuantity(diffQty);
                                    tempInStockListForClosing.add(inventoryItem);

                                    // If the stock had gone negative, the shortfall is first taken
                                    // out of the oldest layers.
                                    if (closingStock < 0) {
                                        updateTempInventoryListWhenNegativeCS(closingStock, tempInStockListForClosing);
                                    }
                                }

                                // Saves the stock level before the count for the listed row built
                                // further down.
                                tempClosingStock = closingStock;

                                closingStock = 0;
                            } else {
                                // Any other row first settles a negative balance against the
                                // oldest layers; this happens on each following row for as long as
                                // the balance stays below zero.
                                if (closingStock < 0) {
                                    updateTempInventoryListWhenNegativeCS(closingStock, tempInStockListForClosing);
                                }
                            }

                            closingStock = closingStock + (quantity);


                        }

                        // A returned out row takes its quantity from the exact purchase layer
                        // named by the matching return line, not from the oldest layer. A match
                        // needs the same purchase line key, and a return key equal to this row's
                        // reconcile key. This runs for every row in this branch, whatever its
                        // date.
                        if (inventoryItem.isProductReturned() && inventoryItem.getInOrOut() == 2) {
                            List<PurchaseReturnProductWithPurchase> productList = getProductPurchase(purchaseReturnListForOpening, inventoryItem.getUniqueKeyProduct());

                            for (InventoryWithReconcileEntity item : tempInStockListForClosing) {
                                for (PurchaseReturnProductWithPurchase inventoryReturnItem : productList) {

                                    if (!inventoryReturnItem.getUniqueKeyPurchaseProduct().equals(item.getUniqueKeyLineItemProduct())) {
                                        continue;
                                    } else if (inventoryReturnItem.getUniqueKeyFKPurchaseReturn().equals(inventoryItem.getUniqueKeyInventoryReconcile())) {
                                        Log.d("checkkk", "prudQty" + (item.getQuantity() - inventoryReturnItem.getQty()));
                                        item.setQuantity(item.getQuantity() - inventoryReturnItem.getQty());
                                    }
                                }
                            }
                        }


                        // Only rows inside the inclusive range become listed rows.
                        if (invDate.after(fromdate) || invDate.equals(fromdate)) {

                            if (invDate.before(todate) || invDate.equals(todate)) {

                                InventoryReport inventoryReport = new InventoryReport();
                                inventoryReport.setUniqueKeyProduct(inventoryItem.getUniqueKeyProduct());
                                inventoryReport.setInventoryDate(invDate);
                                inventoryReport.setDeviceCreateDate(inventoryItem.getDeviceCreateDate());
                                inventoryReport.setDisplayDate(DateUtil.convertDateToStringForDisplay(invDate));
                                inventoryReport.setProductName(inventoryItem.getSalePurchaseRef());
                                // Text of the form quantity @ rate = amount; the numeric arguments
                                // are format types passed to Utils.
                                inventoryReport.setProductDesc(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(quantity), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryItem.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryItem.getRate() * Math.abs(inventoryItem.getQuantity()), 11));
                                inventoryReport.setProductUnit(inventoryItem.getUnit());
                                inventoryReport.setInOutType(inventoryItem.getInOrOut());
                                inventoryReport.setRate(inventoryItem.getRate());
                                inventoryReport.setUniqueKeyInventoryReconcile(inventoryItem.getUniqueKeyInventoryReconcile());
                                inventoryReport.setOpeningStock(openStock);
                                inventoryReport.setClosingStock(closingStock);
                                inventoryReport.setReturnProduct(inventoryItem.isProductReturned());

                                // Unit suffix with a leading space, or empty when the row has no
                                // unit.
                                String productunitDash = Utils.isStringNotNull(inventoryReport.getProductUnit()) ? (" " + inventoryReport.getProductUnit()) : "";

                                // A row with entryType 0 also counts as an in, even when inOrOut
                                // is not 1.
                                if (inventoryItem.getInOrOut() == 1
                                        || inventoryItem.getEntryType() == 0) {  //----Total In sale

                                    inStock = inStock + (quantity);

                                    inventoryReport.setInStock(quantity);

                                }

                                if (inventoryItem.getInOrOut() == 2) {  //----Total Out sale

                                    outStock = outStock + (quantity);
                                    inventoryReport.setOutStock(quantity);

                                }
                                // entryType 1 rows inside the range add to the opening quantity
                                // and join the opening layers, so the opening row's value includes
                                // them.
                                if (inventoryItem.getEntryType() == 1) {

                                    openStock = openStock + (quantity);

                                    inventoryReport.setOpeningStock(openStock);

                                    // Add in purchase rate list of opening tempList
                                    tempInStockListForOpening.add(inventoryItem);
                                }


                                // Check if stock is -ve then make adjust to PS items and then StockTake diff qty

                                if (inventoryItem.getInOrOut() == 99) {
                                    // Uses the stock saved before the count, because closingStock
                                    // already equals the count by now. A shortfall is recorded as
                                    // a negative out, so stock 6 and a count of 4 gives an out of
                                    // -2.
                                    double diffQty = (quantity - tempClosingStock);

                                    inventoryReport.setCalculatedStock(tempClosingStock);
                                    inventoryReport.setProductName(application.getString(R.string.physical_stock_take));

                                    if (diffQty > 0) {
                                        inventoryReport.setInStock(diffQty);
                                        inStock = inStock + diffQty;
                                        inventoryReport.setProductDesc(application.getString(R.string.reconcile_comment_in, diffQty) + ", " + inventoryItem.getProductDesc());

                                        inventoryItem.setQuantity(diffQty);

                                        tempInStockListForClosing.add((InventoryWithReconcileEntity) inventoryItem.clone());

                                        if (tempClosingStock < 0) {
                                            updateTempInventoryListWhenNegativeCS(tempClosingStock, tempInStockListForClosing);
                                        }

                                    } else {
                                        inventoryReport.setOutStock(diffQty);
                                        outStock = outStock + diffQty;
                                        inventoryReport.setProductDesc(application.getString(R.string.reconcile_comment_out, Math.abs(diffQty)) + ", " + inventoryItem.getProductDesc());
                                    }

                                    // After a stock take, the closing quantity is the counted
                                    // figure.
                                    closingStock = quantity;
                                }

                                // A returned in row is priced by calculatePurchaseRateForReturn
                                // from the layers it goes back into; any other in row uses its own
                                // rate.
                                if (Math.abs(inventoryReport.getInStock()) > 0) {
                                    double purchaseRate;
                                    if (inventoryReport.isReturnProduct()) {
                                        purchaseRate = calculatePurchaseRateForReturn(tempInStockListForClosing, closingStock, inventoryReport.getInStock());
                                    } else {
                                        purchaseRate = inventoryItem.getRate();
                                    }
                                    inventoryReport.setDiplayPurchaseReceived(application.getResources().getString(R.string.plus) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryReport.getInStock()), 12) + productunitDash + " @ " + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), purchaseRate, false) + " (" + DateUtil.getDateStringByDateFormat(inventoryItem.getCreatedDate(), "dd MMM") + ")");
                                    inventoryReport.setPurchaseReceivedValue(purchaseRate * Math.abs(inventoryReport.getInStock()));
                                }
                                if (Math.abs(inventoryReport.getOutStock()) > 0) {
                                    // Zeroes the static field before the call and reads it right
                                    // after. The call also takes the issued quantity out of the
                                    // oldest layers in place, so it must run before the closing
                                    // figures below.
                                    totalSaleIssuedAmount = 0;
                                    inventoryReport.setDisplaySaleIssued(calculateOutStockValue(tempInStockListForClosing, Math.abs(inventoryReport.getOutStock()), inventoryReport));
                                    inventoryReport.setSaleIssuedValue(totalSaleIssuedAmount);
                                }

                                // calculate stockValue

                                inventoryReport.setClosingStockValue(calculateStockValue(tempInStockListForClosing, closingStock));
                                // Both closing figures read the layers after this row's
                                // consumption. They walk the newest layers first, so the oldest
                                // cost counts as used, as FIFO requires.
                                inventoryReport.setDisplayClosingBalance(calculateRemainingStockValue(tempInStockListForClosing, closingStock));

                                inventoryReportList.add(inventoryReport);

                            }

                        }


                    } else {

                        // For Closing
                        if (inventoryItem.getInOrOut() == 1)
                            tempInStockListForClosing.add((InventoryWithReconcileEntity) inventoryItem.clone());

                        // Without a full range, each row is listed and the layer list grows as
                        // rows come in. A receipt has already been added as a cloned layer just
                        // above; outs lower layers only through calculateOutStockValue.
                        InventoryReport inventoryReport = new InventoryReport();
                        inventoryReport.setUniqueKeyProduct(inventoryItem.getUniqueKeyProduct());
                        inventoryReport.setInventoryDate(invDate);
                        inventoryReport.setDeviceCreateDate(inventoryItem.getDeviceCreateDate());
                        inventoryReport.setDisplayDate(DateUtil.convertDateToStringForDisplay(invDate));
                        inventoryReport.setProductName(inventoryItem.getSalePurchaseRef());
                        inventoryReport.setProductDesc(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(quantity), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryItem.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryItem.getRate() * Math.abs(inventoryItem.getQuantity()), 11));
                        inventoryReport.setProductUnit(inventoryItem.getUnit());
                        inventoryReport.setInOutType(inventoryItem.getInOrOut());
                        inventoryReport.setUniqueKeyInventoryReconcile(inventoryItem.getUniqueKeyInventoryReconcile());
                        inventoryReport.setRate(inventoryItem.getRate());
                        inventoryReport.setOpeningStock(openStock);
                        inventoryReport.setReturnProduct(inventoryItem.isProductReturned());

                        String productunitDash = Utils.isStringNotNull(inventoryReport.getProductUnit()) ? (" " + inventoryReport.getProductUnit()) : "";


                        switch (inventoryItem.getInOrOut()) {

                            case 1:

                                // A pending negative balance consumes the oldest layers before
                                // this receipt counts. The new layer was already added at the end,
                                // so it can absorb whatever part of the shortfall the older layers
                                // cannot cover.
                                if (closingStock < 0) {
                                    updateTempInventoryListWhenNegativeCS(closingStock, tempInStockListForClosing);
                                }

                                inStock = inStock + (quantity);
                                closingStock = closingStock + (quantity);
                                inventoryReport.setClosingStock(closingStock);
                                inventoryReport.setInStock(quantity);
                                inventoryReport.setOutStock(0);

                                break;

                            case 2:

                                outStock = outStock + (quantity);
                                closingStock = closingStock + (quantity);

                                inventoryReport.setClosingStock(closingStock);
                                inventoryReport.setInStock(0);
                                inventoryReport.setOutStock(quantity);

                                break;


                            // Shows the count as the closing figure and the stock before the count
                            // as the calculated figure; stock 6 with a count of 9 gives an in of
                            // 3, which is also added as a layer.
                            case 99:

                                inventoryReport.setClosingStock(quantity);

                                inventoryReport.setCalculatedStock(closingStock);
                                inventoryReport.setProductName(application.getString(R.string.physical_stock_take));

                                double diffQty = (quantity - closingStock);

                                if (diffQty > 0) {
                                    inventoryReport.setInStock(diffQty);
                                    inStock = inStock + diffQty;
                                    inventoryReport.setProductDesc(application.getString(R.string.reconcile_comment_in, diffQty) + " " + inventoryItem.getProductDesc());

                                    inventoryItem.setQuantity(diffQty);
                                    tempInStockListForClosing.add((InventoryWithReconcileEntity) inventoryItem.clone());

                                    if (closingStock < 0) {
                                        updateTempInventoryListWhenNegativeCS(closingStock, tempInStockListForClosing);
                                    }

                                } else {
                                    inventoryReport.setOutStock(diffQty);
                                    outStock = outStock + diffQty;
                                    inventoryReport.setProductDesc(application.getString(R.string.reconcile_comment_out, Math.abs(diffQty)) + " " + inventoryItem.getProductDesc());
                                }

                                closingStock = quantity;
                                break;

                            default:
                                break;
                        }

                        if (Math.abs(inventoryReport.getInStock()) > 0) {
                            double purchaseRate;
                            if (inventoryReport.isReturnProduct()) {
                                // The rate found overwrites the rate on the last layer, which is
                                // the one this row just added, so later valuations price that
                                // layer at it.
                                purchaseRate = calculatePurchaseRateForReturn(tempInStockListForClosing, closingStock, inventoryItem.getQuantity());
                                tempInStockListForClosing.get(tempInStockListForClosing.size() - 1).setRate(purchaseRate);
                            } else {
                                purchaseRate = inventoryItem.getRate();
                            }
                            inventoryReport.setDiplayPurchaseReceived(application.getResources().getString(R.string.plus) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryReport.getInStock()), 12) + productunitDash + " @ " + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), purchaseRate, false) + " (" + DateUtil.getDateStringByDateFormat(inventoryItem.getCreatedDate(), "dd MMM") + ")");
                            inventoryReport.setPurchaseReceivedValue(purchaseRate * Math.abs(inventoryReport.getInStock()));
                        }
                        if (Math.abs(inventoryReport.getOutStock()) > 0) {
                            totalSaleIssuedAmount = 0;
                            inventoryReport.setDisplaySaleIssued(calculateOutStockValue(tempInStockListForClosing, Math.abs(inventoryReport.getOutStock()), inventoryReport));
                            inventoryReport.setSaleIssuedValue(totalSaleIssuedAmount);
                        }

                        // calculate stockValue

                        inventoryReport.setClosingStockValue(calculateStockValue(tempInStockListForClosing, closingStock));
                        inventoryReport.setDisplayClosingBalance(calculateRemainingStockValue(tempInStockListForClosing, closingStock));

                        inventoryReportList.add(inventoryReport);

                    }

                }
            } catch (Exception e) {
                // Any failure stops the walk, but onPostExecute still posts the rows built so far
                // along with the partial totals.
                e.printStackTrace();
            }
            return null;
        }


        /**
         * Runs on the main thread after the walk: it copies the totals onto the caller's summary
         * row, values the opening row and then publishes the list.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            inventoryReportDtl.setInStock(inStock);
            inventoryReportDtl.setOutStock(outStock);
            inventoryReportDtl.setOpeningStock(openStock);
            inventoryReportDtl.setClosingStock(closingStock);
            // The closing value comes from the layers left after every out in the walk has been
            // taken from them.
            inventoryReportDtl.setClosingStockValue(calculateStockValue(tempInStockListForClosing, closingStock));


            if (fromDate != null) {
                inventoryReportOpening.setDisplayDate(DateUtil.convertDateToStringForDisplay(fromDate));
                inventoryReportOpening.setInventoryDate(fromDate);
            }

            inventoryReportOpening.setOpeningStock(openStock);
            inventoryReportOpening.setClosingStock(openStock);

            // The opening value is computed by FIFO over the opening layers only when a full range
            // was given.
            if (fromDate != null && toDate != null) {

                double closingVal = calculateStockValue(tempInStockListForOpening, openStock);

                inventoryReportOpening.setOpeningStockValue(closingVal);
                inventoryReportOpening.setClosingStockValue(closingVal);

            } else {
                inventoryReportOpening.setOpeningStockValue(openingStockValue);
                inventoryReportOpening.setClosingStockValue(openingStockValue);
            }


            // Date of the summary row: the range end if set, otherwise the first listed row,
            // otherwise the opening row's date.
            if (toDate != null) {
                inventoryReportDtl.setInventoryDate(toDate);
                inventoryReportDtl.setDisplayDate(DateUtil.convertDateToStringForDisplay(toDate));
            } else if (inventoryReportList.size() > 0) {
                inventoryReportDtl.setInventoryDate(inventoryReportList.get(0).getInventoryDate());
                inventoryReportDtl.setDisplayDate(DateUtil.convertDateToStringForDisplay(inventoryReportList.get(0).getInventoryDate()));
            } else if (Utils.isObjNotNull(inventoryReportOpening.getInventoryDate())) {
                inventoryReportDtl.setInventoryDate(inventoryReportOpening.getInventoryDate());
                inventoryReportDtl.setDisplayDate(inventoryReportOpening.getDisplayDate());
            }


            // Observers of getInventoryListDetails get the list here; it is posted even when it is
            // empty.
            inventoryReportListDetails.postValue(inventoryReportList);

        }
    }

    /**
     * Average cost of a returned in quantity. Walking newest first over unreturned in layers, it
     * skips the stock already on hand and values the returned amount from the next older layers.
     * Layers with entry quantities 5 @ 3 (newest) and 10 @ 2, closing 12 and a return of 4: 8 are
     * on hand, the first layer covers 5, 3 more come from the second, and the return takes 4 @ 2 =
     * 8, so the rate is 8 / 4 = 2.
     */
    private double calculatePurchaseRateForReturn(List<InventoryWithReconcileEntity> purchaseRateList, double closingQuantity, double saleReturnQty) {

        List<InventoryWithReconcileEntity> clonePurchaseList = new ArrayList<>(purchaseRateList);
        Collections.reverse(clonePurchaseList);

        double tempRemainingQty = saleReturnQty;
        // Stock held before the return came in; that much is taken to sit in the newest layers and
        // is skipped first.
        double tempinitialQty = closingQuantity - saleReturnQty;
        double stockValue = 0;

        for (InventoryWithReconcileEntity inventory : clonePurchaseList) {

            if (inventory.isProductReturned()) {
                continue;
            }

            if (inventory.getInOrOut() != 1)
                continue;

            // Uses each layer's entry quantity, not the quantity left on it after earlier
            // consumption.
            double clonequantity = inventory.getEntryQty();

            if (tempinitialQty > 0) {
                if (tempinitialQty >= clonequantity) {
                    tempinitialQty = tempinitialQty - clonequantity;

                    clonequantity = 0;

                } else {
                    clonequantity = clonequantity - tempinitialQty;
                    tempinitialQty = 0;
                }
            }
            // If the stock before the return was negative, this test never passes, no layer is
            // valued and the rate comes out 0.
            if (tempinitialQty == 0 && tempRemainingQty > 0) {

                if (tempRemainingQty >= clonequantity) {
                    tempRemainingQty = tempRemainingQty - clonequantity;

                    stockValue = stockValue + Utils.roundOffByType(clonequantity * inventory.getRate(), 11);

                } else {

                    stockValue = stockValue + Utils.roundOffByType(tempRemainingQty * inventory.getRate(), 11);
                    tempRemainingQty = 0;
                }
            }

            if (tempRemainingQty == 0) {
                break;
            }

        }

        // The division below uses saleReturnQty; both callers only get here with a nonzero in
        // quantity.
        stockValue = stockValue < 0 ? 0 : stockValue;

        // average purchase rate of the returned quantity
        stockValue = Utils.roundOffByType(stockValue / saleReturnQty, 11);

        return stockValue;
    }

    /**
     * FIFO value of closingQuantity, taken from the newest layers first. Layers 10 @ 2 then 5 @ 3,
     * closing 8: 5 @ 3 = 15 leaves 3, then 3 @ 2 = 6, so the value is 21. Any quantity beyond all
     * the layers adds nothing.
     */
    private double calculateStockValue(List<InventoryWithReconcileEntity> purchaseRateList, double closingQuantity) {

        List<InventoryWithReconcileEntity> clonePurchaseList = new ArrayList<>(purchaseRateList);
        Collections.reverse(clonePurchaseList);

        double tempRemainingQty = 0;
        double stockValue = 0;

        for (InventoryWithReconcileEntity inventory : clonePurchaseList) {


            double clonequantity = inventory.getQuantity();

            if ((closingQuantity >= clonequantity)) {
                closingQuantity = closingQuantity - clonequantity;

                stockValue = stockValue + Utils.roundOffByType(clonequantity * inventory.getRate(), 11);

            } else {

                stockValue = stockValue + Utils.roundOffByType(closingQuantity * inventory.getRate(), 11);
                closingQuantity = 0;
            }

            tempRemainingQty = closingQuantity;

            if (tempRemainingQty == 0) {
                break;
            }

        }

        // A negative closing quantity adds a negative amount at the first layer and stops there;
        // this clamp then gives a deficit a value of 0.
        stockValue = stockValue < 0 ? 0 : stockValue;// closing stock

        return stockValue;
    }

    /**
     * Takes an issued quantity out of the oldest layers and returns one "- qty @ rate (dd MMM)"
     * line per layer used; the money value goes out through totalSaleIssuedAmount. Layers 4 @ 2
     * and 6 @ 3 with 5 issued: 4 @ 2 and 1 @ 3, a value of 11, leaving layers at 0 and 5.
     */
    private String calculateOutStockValue(List<InventoryWithReconcileEntity> purchaseRateList, double closingQuantity, InventoryReport inventoryReport) {

        // Shallow copy: the list is new, but the layer objects are shared, so setQuantity below
        // changes the caller's layers.
        List<InventoryWithReconcileEntity> clonePurchaseList = new ArrayList<>(purchaseRateList);

        String displayClsoingStock = "";
        String productunitDsh = "";
        double stockPrice = 0;

        if (!inventoryReport.isReturnProduct()) {

            for (InventoryWithReconcileEntity inventory : clonePurchaseList) {

                double clonequantity = inventory.getQuantity();

                productunitDsh = Utils.isStringNotNull(inventory.getUnit()) ? (" " + inventory.getUnit()) : "";

                // Layers already used up, or driven to zero by a shortfall, are skipped.
                if (clonequantity <= 0) {
                    continue;

                }

                if ((closingQuantity >= clonequantity)) {
                    closingQuantity = closingQuantity - clonequantity;

                    stockPrice = stockPrice + Utils.roundOffByType(clonequantity * inventory.getRate(), 11);

                    inventory.setQuantity(0);

                    displayClsoingStock = displayClsoingStock + application.getResources().getString(R.string.minus) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), clonequantity, 12) + productunitDsh + " @ " + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), inventory.getRate(), false) + " " + "(" + DateUtil.getDateStringByDateFormat(inventory.getCreatedDate(), "dd MMM") + ")" + "\n";
                } else {

                    stockPrice = stockPrice + Utils.roundOffByType(closingQuantity * inventory.getRate(), 11);

                    inventory.setQuantity(clonequantity - closingQuantity);

                    displayClsoingStock = displayClsoingStock + application.getResources().getString(R.string.minus) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), closingQuantity, 12) + productunitDsh + " @ " + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), inventory.getRate(), false) + " " + "(" + DateUtil.getDateStringByDateFormat(inventory.getCreatedDate(), "dd MMM") + ")" + "\n";

                    closingQuantity = 0;
                }

                if (closingQuantity == 0) {
                    break;
                }

            }

            // Any quantity beyond all the layers is shown at a zero rate with no date and adds
            // nothing to the value.
            if (closingQuantity != 0) {

                displayClsoingStock = displayClsoingStock + application.getResources().getString(R.string.minus) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), closingQuantity, 12) + productunitDsh + " @ " + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), 0, false) + "\n";
            }

            // Drops the final newline so the text does not end on an empty line.
            if (displayClsoingStock.length() >= 2)
                displayClsoingStock = displayClsoingStock.substring(0, displayClsoingStock.length() - 1);
        } else {
            // A returned out takes its quantity from the specific purchase layer named by its
            // return line, matched on the purchase line key and on this row's reconcile key.
            List<PurchaseReturnProductWithPurchase> productList = getProductPurchase(purchaseReturnListForClosing, inventoryReport.getUniqueKeyProduct());

            for (InventoryWithReconcileEntity item : clonePurchaseList) {
                for (PurchaseReturnProductWithPurchase inventoryReturnItem : productList) {

                    if (!inventoryReturnItem.getUniqueKeyPurchaseProduct().equals(item.getUniqueKeyLineItemProduct())) {
                        continue;
                    }

                    if (inventoryReturnItem.getUniqueKeyFKPurchaseReturn().equals(inventoryReport.getUniqueKeyInventoryReconcile())) {

                        Log.d("checkkk", "prudQty" + (item.getQuantity() - inventoryReturnItem.getQty()));
                        item.setQuantity(item.getQuantity() - inventoryReturnItem.getQty());

                        stockPrice = Utils.roundOffByType(inventoryReturnItem.getQty() * item.getRate(), 11);

                        displayClsoingStock = displayClsoingStock + application.getResources().getString(R.string.minus) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryReturnItem.getQty(), 12) + " @ " + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), item.getRate(), false) + " " + "(" + DateUtil.getDateStringByDateFormat(item.getCreatedDate(), "dd MMM") + ")" + "\n";
                    }
                }
            }
        }

        // Hands the value to the caller through the static field, since the method returns only
        // the text.
        totalSaleIssuedAmount = stockPrice;

        return displayClsoingStock;
    }

    /**
     * Text breakdown of the closing stock, built the same way as calculateStockValue: Layers 10 @
     * 2 (oldest) and 5 @ 3 with closing 8 give "3 @ 2" on the first line and "5 @ 3" on the
     * second. Each line carries the layer's date.
     */
    private String calculateRemainingStockValue(List<InventoryWithReconcileEntity> purchaseRateList, double closingQuantity) {

        List<InventoryWithReconcileEntity> clonePurchaseList = new ArrayList<>(purchaseRateList);
        Collections.reverse(clonePurchaseList);

        String displayClsoingStock = "";
        double stockPrice = 0;
        String productunitDsh = "";

        for (InventoryWithReconcileEntity inventory : clonePurchaseList) {

            double clonequantity = inventory.getQuantity();

            productunitDsh = Utils.isStringNotNull(inventory.getUnit()) ? (" " + inventory.getUnit()) : "";
            if ((closingQuantity >= clonequantity)) {
                closingQuantity = closingQuantity - clonequantity;
                if (clonequantity > 0) {
                    stockPrice = stockPrice + Utils.roundOffByType(clonequantity * inventory.getRate(), 11);
                    // Each new line is put in front, so the text reads oldest first even though
                    // the walk goes newest first.
                    displayClsoingStock = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), clonequantity, 12) + productunitDsh + " @ " +
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), inventory.getRate(), false) + " " + "(" + DateUtil.getDateStringByDateFormat(inventory.getCreatedDate(), "dd MMM") + ")" + "\n" + displayClsoingStock;
                } else {
                    // A layer that is empty or below zero is still listed, with a zero rate.
                    stockPrice = stockPrice + Utils.roundOffByType(0 * inventory.getRate(), 11);
                    displayClsoingStock = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), clonequantity, 12) + productunitDsh + " @ " +
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), 0, false) + " " + "(" + DateUtil.getDateStringByDateFormat(inventory.getCreatedDate(), "dd MMM") + ")" + "\n" + displayClsoingStock;
                }
            } else {

                // A closing quantity of zero or below is listed once with a zero rate, and the
                // walk stops.
                if (closingQuantity > 0) {
                    stockPrice = stockPrice + Utils.roundOffByType(closingQuantity * inventory.getRate(), 11);

                    displayClsoingStock = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), closingQuantity, 12) + productunitDsh + " @ " +
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), inventory.getRate(), false) + " " + "(" + DateUtil.getDateStringByDateFormat(inventory.getCreatedDate(), "dd MMM") + ")" + "\n" + displayClsoingStock;
                } else {
                    stockPrice = stockPrice + Utils.roundOffByType(0 * inventory.getRate(), 11);
                    displayClsoingStock = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), closingQuantity, 12) + productunitDsh + " @ " +
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), 0, false) + " " + "(" + DateUtil.getDateStringByDateFormat(inventory.getCreatedDate(), "dd MMM") + ")" + "\n" + displayClsoingStock;
                }

                closingQuantity = 0;
            }

            if (closingQuantity == 0) {
                break;
            }

        }

        if (displayClsoingStock.length() >= 2)
            displayClsoingStock = displayClsoingStock.substring(0, displayClsoingStock.length() - 1);

        return displayClsoingStock;
    }


    /**
     * Takes a negative stock balance out of the oldest non-empty layers in place. Layers 4 and 6
     * with a balance of -5: the first drops to 0 and the second to 5.
     */
    public void updateTempInventoryListWhenNegativeCS(double closingStock, List<InventoryWithReconcileEntity> tempInStockListClone) {


        if (closingStock < 0) {

            double negativeQty = Math.abs(closingStock);

            for (InventoryWithReconcileEntity inventory : tempInStockListClone) {

                double clonequantity = inventory.getQuantity();

                if (clonequantity == 0) {
                    continue;
                }

                if (negativeQty >= clonequantity) {
                    negativeQty = negativeQty - clonequantity;
                    inventory.setQuantity(0);
                } else {
                    inventory.setQuantity(clonequantity - negativeQty);
                    negativeQty = 0;
                }

                if (negativeQty == 0) {
                    break;
                }

            }


        }

    }


    /**
     * A JSON round trip yields new objects for every element, so changes to the copies leave the
     * source list alone.
     */
    public static List<InventoryWithReconcileEntity> getClonedInventoryWithReconcileEntitiesList(List<InventoryWithReconcileEntity> items) {
        Gson gson = new Gson();
        String str = gson.toJson(items);
        return gson.fromJson(str, new TypeToken<ArrayList<InventoryWithReconcileEntity>>() {
        }.getType());
    }


    /**
     * Keeps only the return lines whose product key equals the given one; the result is a new
     * list, empty when nothing matches.
     */
    private List<PurchaseReturnProductWithPurchase> getProductPurchase(List<PurchaseReturnProductWithPurchase> returnWithInventoryList, String UniqueKeyProduct) {
        List<PurchaseReturnProductWithPurchase> returnProductWithInventoryList = new ArrayList<>();
        for (int i = 0; i < returnWithInventoryList.size(); i++) {
            if (returnWithInventoryList.get(i).getUniqueKeyFKProduct().equals(UniqueKeyProduct)) {
                returnProductWithInventoryList.add(returnWithInventoryList.get(i));
            }
        }
        return returnProductWithInventoryList;
    }

    /**
     * Copies each element with clone(); an element that throws CloneNotSupportedException is
     * skipped, so the result can be shorter than the input.
     */
    public static List<InventoryWithReconcileEntity> cloneList(List<InventoryWithReconcileEntity> list) {
        List<InventoryWithReconcileEntity> clonedList = new ArrayList<>(list.size());
        for (InventoryWithReconcileEntity item : list) {
            try {
                clonedList.add((InventoryWithReconcileEntity) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return clonedList;
    }

    /**
     * Returns whichever query the last setInventoryReport call built; it is null before the first
     * call.
     */
    public LiveData<List<InventoryWithReconcileEntity>> getInventoryEnabledListWithReconcile() {
        return inventoryEnabledListWithReconcile;
    }

    /**
     * Detail rows posted by each finished pass; the same LiveData object is kept across passes.
     */
    public MutableLiveData<List<InventoryReport>> getInventoryListDetails() {
        return inventoryReportListDetails;
    }


}
