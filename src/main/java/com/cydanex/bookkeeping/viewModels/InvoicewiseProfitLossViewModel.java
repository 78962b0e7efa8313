/*
 * Builds an invoice-wise profit and loss report on a background thread. For each sale ledger row
 * in the date range, it works out the sale amount, the sale returns and a cost figure, then the
 * net profit for that row and for all rows together. The cost figure comes from per-product
 * inventory reports built by getAllProductInventoryReport. That method walks each inventory
 * product's stock movements and values issued stock either by consuming purchase layers in order
 * (valuation method 0) or by a per-period average rate (method 1). Extra rows are appended for
 * returns with no sale, purchases of unmanaged products, physical stock-take adjustments and
 * unassigned "-Not Mentioned-" amounts. Column totals are written into allColumnTotalDetails
 * before the row list is posted through allInvoiceList. The fields totalSaleIssuedAmount and
 * totalReconcileAmount carry results from the helper methods back to their callers.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryWithReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.views.SalesReturnMappingView;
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

/**
 * View model that owns the report state. Nothing is loaded until getProfitAndLossDetails is
 * called. After that, observers of getAllInvoiceList receive the rows, and
 * getAllColumnTotalDetails returns the same totals object the run has just filled.
 */
public class InvoicewiseProfitLossViewModel extends AndroidViewModel {

    public static final int CHILD = 0;
    public static final int HEADER = 1;
    /**
     * Computed once in the constructor from the device setting and returned unchanged by
     * getFeatureMap.
     */
    private HashMap<Integer, CustomDashboardModel> featureMap;

    /**
     * Written only with postValue from the worker thread, so observers get the list on the main
     * thread. Each run replaces the previous list.
     */
    private MutableLiveData<List<ProfitAndLossEntityNew>> allInvoiceList = new MutableLiveData<>();
    /**
     * One instance is created with the view model and updated in place by every run. A reference a
     * caller obtained earlier therefore shows the newest totals once a run has set them.
     */
    private ProfitLossReportEntity allColumnTotalDetails = new ProfitLossReportEntity();
    private Application application;
    private AccountingAppDatabase database;
    /**
     * Read once at construction, with 0 as the fallback when the preference is absent. A later
     * change to the stored organisation is not seen by this instance.
     */
    private long orgId;//organisationId
    /**
     * Orders date ranges by start time, earliest first. It compares the longs explicitly instead
     * of subtracting them, so large timestamp gaps cannot overflow an int result. Example: starts
     * 1000 and 2000 give -1, equal starts give 0.
     */
    private Comparator<? super DateRange> sortByYear = (DateRange dateRange, DateRange t1) -> {
        long ts1 = dateRange.getStart().getTime();
        long ts2 = t1.getStart().getTime();
        if (ts1 < ts2) {
            return -1;
        } else if (ts1 == ts2) {
            return 0;
        } else {
            return 1;
        }
    };
    /**
     * Captured once at construction. Its inventory-enable flag and its valuation method decide
     * which costing path every later calculation takes. Per the code's own comments, 0 is FIFO and
     * 1 is average.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * These three totals are recomputed at the end of every run from the ledger lists and copied
     * into allColumnTotalDetails.
     */
    private double otherIncome = 0;
    private double otherExpense = 0;
    private double expensesAmount = 0;
    /**
     * Filled by each run from the ledger queries. Only their summed amounts reach the totals
     * object.
     */
    private List<ProfitAndLossEntityNew> otherIncomeList;
    private List<ProfitAndLossEntityNew> otherExpenseList;
    /**
     * Maps a product unique key to its report entries in movement order. It is rebuilt only when
     * inventory is enabled. The per-invoice loop reads it under that same condition, so it is
     * never read before being built.
     */
    private HashMap<String, List<InventoryReport>> allProductInventoryReportList;
    /**
     * Side channel for calculateOutStockValue and calculateOutStockValueForAvg. Those helpers
     * return display text, so they leave the numeric cost of the issued stock here, and the caller
     * reads it immediately after the call.
     */
    double totalSaleIssuedAmount = 0.0;
    /**
     * Scratch holder overwritten for each product inside getAllProductInventoryReport. Only its
     * Gson clone is walked, so the objects the query returned are never mutated.
     */
    private List<InventoryWithReconcileEntity> inventoryEnabledListWithReconcile;
    /**
     * Reset at the start of each run. getAllProductInventoryReport then adds the cost of
     * stock-take differences to it, and the run turns a non-zero total into the physical stock
     * take row.
     */
    double totalReconcileAmount = 0.0;


    /**
     * The order of assignments matters: the device setting must be fetched before featureMap is
     * derived from it.
     */
    public InvoicewiseProfitLossViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        // Shared database instance. All later DAO queries in this class run through it on the
        // worker thread.
        database = AccountingAppDatabase.getInstance(application);
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        featureMap = Utils.getFeatureSetting(deviceSettingEntity);
    }

    /**
     * Starts a new thread on every call and returns at once; the result arrives through
     * allInvoiceList. The date strings go to the DAO queries as they are. An empty string is also
     * turned into a null bound for the inventory report, which the helpers read as open-ended.
     */
    public void getProfitAndLossDetails(String fromDate, String toDate) {
        // The DAO calls below run on this thread rather than the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Running totals for this run. They are combined with the appended summary rows
                // before being copied into allColumnTotalDetails.
                double totalSaleAmount = 0.0;
                double totalReturnAmount = 0.0;
                double totalPurchaseAmount = 0.0;
                double totalNetProfit = 0.0;

                //get all sales
                //sale ledger entry of given date list
                List<ProfitAndLossEntityNew> saleLedgerEntityList = database.ledgerEntryDao().getSaleLedgerListGroupBySale(orgId, fromDate, toDate);

                //filter list
                filterList(saleLedgerEntityList);
                // Holds the "-Not Mentioned-" sale amount. Only the last row of the filtered list
                // is checked for that name. The row is pulled out here so that its amount appears
                // once, in its own summary row near the end, and is not costed like an invoice.
                double notMentionedSaleAmount = 0.0;

                //remove not mentioned sale and return the value
                if (saleLedgerEntityList.size() > 0 && saleLedgerEntityList.get(saleLedgerEntityList.size() - 1).getName().equalsIgnoreCase("-Not Mentioned-")) {
                    // The amount is read before the row is removed, because the removal drops the
                    // only reference to it.
                    notMentionedSaleAmount = saleLedgerEntityList.get(saleLedgerEntityList.size() - 1).getAmount();
                    saleLedgerEntityList.remove(saleLedgerEntityList.get(saleLedgerEntityList.size() - 1));
                }
                // Return value of sales returns on not-mentioned products in the range. It is used
                // only if the "-Not Mentioned-" row is built below.
                double notMentionedProductSaleReturnValue = database.salesReturnDao().getNotMentionedProductSaleReturnValue(orgId, fromDate, toDate);

                // A separate list, so the summary rows appended later do not change the ledger
                // list they were built from.
                List<ProfitAndLossEntityNew> saleList = new ArrayList<>(saleLedgerEntityList);
                //get all purchase
                //purchase's ledger entry of given date list
                List<ProfitAndLossEntityNew> purchaseLedgerEntityList = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(orgId, fromDate, toDate, true);
                //filter list
                filterList(purchaseLedgerEntityList);

                // Holds the "-Not Mentioned-" purchase amount. It follows the same last-row rule
                // as the sale side above.
                double notMentionedPurchaseAmount = 0.0;
                //remove not mentioned purchase and return the value
                if (purchaseLedgerEntityList.size() != 0 && purchaseLedgerEntityList.get(purchaseLedgerEntityList.size() - 1).getName().equalsIgnoreCase("-Not Mentioned-")) {
                    // Read the amount first, then remove the row.
                    notMentionedPurchaseAmount = purchaseLedgerEntityList.get(purchaseLedgerEntityList.size() - 1).getAmount();
                    purchaseLedgerEntityList.remove(purchaseLedgerEntityList.get(purchaseLedgerEntityList.size() - 1));
                }

                // Must be zeroed before getAllProductInventoryReport runs, because that method
                // only adds to it.
                totalReconcileAmount = 0.0;
                // The inventory report is built only when inventory is enabled; otherwise the cost
                // below stays 0 for inventory items.
                if (deviceSettingEntity != null && deviceSettingEntity.isInventoryEnable()) {
                    // Empty date strings become null. The report helpers then skip the range check
                    // and count every stock-take difference. Example: fromDate "" with a set
                    // toDate gives a null start bound.
                    allProductInventoryReportList = getAllProductInventoryReport(fromDate.equals("") ? null : DateUtil.convertStringToDate(fromDate), "".equals(toDate) ? null : DateUtil.convertStringToDate(toDate));
                }
                // Each sale row is changed in place. Its amount is replaced by net profit, and its
                // sale, purchase and return fields are filled.
                for (ProfitAndLossEntityNew model : saleList) {
                    // Placeholder only; it is replaced by the lookup for each line item.
                    ProductEntity productEntity = new ProductEntity();
                    // Cost of this invoice, summed from the inventory report entries that belong
                    // to its line items.
                    double purchaseAmount = 0;
                    double returnAmount = 0;
                    // The original amount is stored as the sale amount first, because amount is
                    // overwritten with net profit at the end of this iteration.
                    model.setSaleAmount(model.getAmount());

                    //purchase of corresponding sales
                    List<SaleProductEntity> saleProductEntityList = database.saleProductDao().getListSaleProductEntity(model.getInvPurcExpUniqueId());

                    //purchase amount
                    if (saleProductEntityList != null) {

                        // Each line item adds the issued value of its product's report entries
                        // whose key matches this line's sale key.
                        for (SaleProductEntity saleProductEntity : saleProductEntityList) {
                            // Product looked up by the line item's foreign key. A missing product
                            // takes the else branch below.
                            productEntity = database.productDao().getProductEntityByUniqueKey(saleProductEntity.getUniqueKeyFKProduct());
                            if (productEntity != null) {
                                // Products whose isEnableInvoice is false add nothing to the cost.
                                if (productEntity.isEnableInvoice()) {
                                    //manage inventory
                                    if (deviceSettingEntity != null && deviceSettingEntity.isInventoryEnable()) {
                                        //check if fifo valuation selected
                                        if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                                            // FIFO path. The report entries were valued by
                                            // consuming purchase layers in order, so each matching
                                            // entry's sale issued value is the cost of the units
                                            // that sale took out.
                                            List<InventoryReport> inventoryReports = allProductInventoryReportList.get(productEntity.getUniqueKeyProduct());

                                            if (inventoryReports != null) {
                                                for (InventoryReport inventoryReport : inventoryReports) {
                                                    // The report entry's reconcile key is compared
                                                    // case-insensitively with the sale key, so every
                                                    // entry recorded for this sale is included.
                                                    if (saleProductEntity.getUniqueKeyFKSale().equalsIgnoreCase(inventoryReport.getUniqueKeyInventoryReconcile())) {
                                                        purchaseAmount += inventoryReport.getSaleIssuedValue();
                                                    }

                                                }
                                            }
                                        } else if (deviceSettingEntity.getInventoryValuationMethod() == 1) {
                                            // Average path. The matching is the same, but these
                                            // report entries were valued at the period's average
                                            // cost price.
                                            List<InventoryReport> inventoryReports = allProductInventoryReportList.get(productEntity.getUniqueKeyProduct());

                                            if (inventoryReports != null) {
                                                for (InventoryReport inventoryReport : inventoryReports){
                                                    if (saleProductEntity.getUniqueKeyFKSale().equalsIgnoreCase(inventoryReport.getUniqueKeyInventoryReconcile())) {
                                                        // For entries under a sale key, a sale issued value
                                                        // is set when the entry has out stock or is a
                                                        // returned-product in-entry. In the second case the
                                                        // value is negative, so it lowers the cost.
                                                        purchaseAmount += inventoryReport.getSaleIssuedValue();
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            } else {
                                // When the product cannot be found, the cost is assigned, not
                                // added. It takes the purchase amount the ledger query put on the
                                // row, and any amount gathered from earlier line items is
                                // replaced.
                                purchaseAmount = model.getPurchaseAmount();
                            }

                        }

                    }

                    //calculate return
                    //check is invoice return or not
                    double saleReturnAmount = 0.0;
                    // Sale return lines recorded against this sale inside the same date range.
                    List<SaleReturnProductEntity> saleReturnProductEntityList = database.salesReturnDao().getSaleReturnAmountListIndividualSaleBySaleUniqueKey(model.getInvPurcExpUniqueId(), fromDate, toDate);
                    for (SaleReturnProductEntity saleReturnProductEntity : saleReturnProductEntityList) {
                        // Return value = base rate × quantity. Example: 2 units at 50 add 100.
                        saleReturnAmount += saleReturnProductEntity.getBaseRate() * saleReturnProductEntity.getQty();
                    }

                    // Debug log of the return value for this sale.
                    Log.d("checkkk", "sale return amount :" + saleReturnAmount);
                    // The return flag and amount are set only when returns exist. With no returns,
                    // model.getReturnAmount() in the profit line keeps whatever the query row
                    // already held.
                    if (saleReturnAmount != 0) {
                        model.setReturnAvailable(true);
                        model.setReturnAmount(saleReturnAmount);
                        returnAmount = saleReturnAmount;
                        totalReturnAmount += returnAmount;
                    }


                    //calculate net profit
                    double netProfit = (model.getAmount() - model.getReturnAmount()) - purchaseAmount;
                    // The sale total keeps gross amounts. Returns are kept apart in
                    // totalReturnAmount and subtracted only when the sale column is written.
                    totalSaleAmount += model.getSaleAmount();
                    totalPurchaseAmount += purchaseAmount;

                    // Example: sale 500, return 100, cost 250 give net profit 150, which is added
                    // here.
                    totalNetProfit += netProfit;

                    // After these two setters, amount holds net profit and saleAmount holds the
                    // original sale value.
                    model.setPurchaseAmount(purchaseAmount);
                    model.setAmount(netProfit);
                }


                //get all products which are returned without sale
                List<SaleReturnProductEntity> saleReturnProductEntities = database.salesReturnDao().getSaleReturnProductWithNoSale(fromDate, toDate);
                // Returns with no matching sale in the range are grouped into one "product return"
                // row, not one row per line.
                if (!saleReturnProductEntities.isEmpty()) {
                    // Built always, but appended only when the summed return value is non-zero.
                    ProfitAndLossEntityNew palEntity = new ProfitAndLossEntityNew();
                    double returnAmount = 0.0;
                    double purchaseAmount = 0.0;
                    // Return value = quantity × base rate, summed over all such return lines.
                    for (int i = 0; i < saleReturnProductEntities.size(); i++) {
                        returnAmount += saleReturnProductEntities.get(i).getQty() * saleReturnProductEntities.get(i).getBaseRate();
                    }
                    // Cost is taken from report entries whose key equals the sale return key. On
                    // the FIFO path these are returned-product in-entries whose value was stored
                    // negative, so the sum lowers cost.
                    for (SaleReturnProductEntity saleReturnProductModel : saleReturnProductEntities) {
                        // Products that are missing or not invoice-enabled add nothing to the cost
                        // of this row.
                        ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleReturnProductModel.getUniqueKeyFKProduct());

                        if (productEntity != null) {
                            if (productEntity.isEnableInvoice()) {
                                //manage inventory
                                if (deviceSettingEntity != null && deviceSettingEntity.isInventoryEnable()) {
                                    // fifo valuation selected
                                    if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                                        // FIFO path. It matches by the return's key rather than a
                                        // sale key.
                                        List<InventoryReport> inventoryReports = allProductInventoryReportList.get(productEntity.getUniqueKeyProduct());

                                        if (inventoryReports != null) {
                                            for (InventoryReport inventoryReport : inventoryReports) {
                                                if (saleReturnProductModel.getUniqueKeyFKSaleReturn().equalsIgnoreCase(inventoryReport.getUniqueKeyInventoryReconcile())) {
                                                    purchaseAmount += inventoryReport.getSaleIssuedValue();
                                                }

                                            }
                                        }
                                    } else if (deviceSettingEntity.getInventoryValuationMethod() == 1) {
                                        //Avg valuation selected
                                        if (allProductInventoryReportList != null) {
                                            // Average path, guarded by a null check on the report
                                            // map.
                                            List<InventoryReport> inventoryReports = allProductInventoryReportList.get(productEntity.getUniqueKeyProduct());
                                            if (inventoryReports != null) {
                                                for (InventoryReport inventoryReport : inventoryReports) {
                                                    if (saleReturnProductModel.getUniqueKeyFKSaleReturn().equalsIgnoreCase(inventoryReport.getUniqueKeyInventoryReconcile())) {
                                                        purchaseAmount += inventoryReport.getSaleIssuedValue();
                                                    }

                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }


                    }

                    // The row is added only when there is a return value. Both the return value
                    // and its cost are taken off total net profit. Example: return 80 and cost 30
                    // lower total profit by 110 and give a row amount of -110.
                    if (returnAmount != 0.0) {
                        totalReturnAmount += returnAmount;
                        totalPurchaseAmount += purchaseAmount;
                        totalNetProfit = totalNetProfit - purchaseAmount - returnAmount;
                        // Localized row label taken from string resources.
                        palEntity.setName(application.getString(R.string.product_return));
                        palEntity.setReturnAvailable(true);
                        palEntity.setReturnAmount(returnAmount);
                        palEntity.setPurchaseAmount(purchaseAmount);
                        // Sale amount is 0, so the row amount is simply minus the return value and
                        // minus the cost.
                        palEntity.setSaleAmount(0.0);
                        palEntity.setAmount(palEntity.getSaleAmount() - palEntity.getReturnAmount() - purchaseAmount);
                        saleList.add(palEntity);
                    }
                }

                //get all products which are not included in Manage stock Item but are purchased
                List<ProductEntity> unManageStockProductList = database.productDao().getUnManagedProductList();
                // Products flagged as unmanaged stock get no inventory cost above. Their purchases
                // are charged here as one extra row instead.
                if (unManageStockProductList != null && unManageStockProductList.size() != 0) {
                    //get purchase amount of those products
                    double unManagedPurchaseAmount = 0.0;
                    // Products are matched to purchase ledger rows by name, ignoring case. Each
                    // matching purchase row adds its amount, so several rows for one name are all
                    // counted.
                    for (ProductEntity productEntity : unManageStockProductList) {
                        for (int i = 0; i < purchaseLedgerEntityList.size(); i++) {
                            if (purchaseLedgerEntityList.get(i).getName().equalsIgnoreCase(productEntity.getProductName())) {
                                unManagedPurchaseAmount += purchaseLedgerEntityList.get(i).getAmount();
                            }
                        }

                    }
                    // Only a positive total creates the row. Zero or negative sums leave the
                    // totals untouched.
                    if (unManagedPurchaseAmount > 0.0) {
                        //make new item and add in the profit and loss list
                        ProfitAndLossEntityNew profitAndLossEntityNew = new ProfitAndLossEntityNew();
                        profitAndLossEntityNew.setName(application.getResources().getString(R.string.inventory_un_managed_item));
                        profitAndLossEntityNew.setSaleAmount(0.0);
                        profitAndLossEntityNew.setPurchaseAmount(unManagedPurchaseAmount);
                        // The row's net amount is the negative of the purchase, since there is no
                        // sale value.
                        profitAndLossEntityNew.setAmount(0 - unManagedPurchaseAmount);
                        saleList.add(profitAndLossEntityNew);
                        // Added to the purchase column and taken off net profit, keeping both
                        // totals in step with the row.
                        totalPurchaseAmount += unManagedPurchaseAmount;
                        totalNetProfit -= unManagedPurchaseAmount;
                    }
                }

                //add an entry if reconcile sale is available

                if (totalReconcileAmount != 0.0) {
                    // Adds one row for the cost of stock-take differences that
                    // getAllProductInventoryReport gathered in totalReconcileAmount. A negative
                    // total lowers cost and raises profit.
                    ProfitAndLossEntityNew profitAndLossEntityNew = new ProfitAndLossEntityNew();
                    profitAndLossEntityNew.setName(application.getResources().getString(R.string.physical_stock_take));
                    profitAndLossEntityNew.setSaleAmount(0.0);
                    profitAndLossEntityNew.setPurchaseAmount(totalReconcileAmount);
                    // Example: a stock-take cost of 45 gives a row amount of -45 and lowers total
                    // net profit by 45.
                    profitAndLossEntityNew.setAmount(0 - totalReconcileAmount);
                    saleList.add(profitAndLossEntityNew);
                    totalPurchaseAmount += totalReconcileAmount;
                    totalNetProfit -= totalReconcileAmount;
                }


                //add element not mentioned sale and purchase if that amount is not equal to 0.0
                if (notMentionedPurchaseAmount != 0.0 || notMentionedSaleAmount != 0.0) {

                    // Built when either the sale or the purchase side had a "-Not Mentioned-"
                    // amount, so returns alone never create this row.
                    ProfitAndLossEntityNew profitAndLossEntityNew = new ProfitAndLossEntityNew();
                    profitAndLossEntityNew.setName("-Not Mentioned-");
                    profitAndLossEntityNew.setPurchaseAmount(notMentionedPurchaseAmount);
                    profitAndLossEntityNew.setSaleAmount(notMentionedSaleAmount);
                    // Returns on not-mentioned products are attached to this row whatever their
                    // value. The flag is raised only when they are positive.
                    profitAndLossEntityNew.setReturnAmount(notMentionedProductSaleReturnValue);

                    if (notMentionedProductSaleReturnValue > 0.0) {
                        profitAndLossEntityNew.setReturnAvailable(true);
                    }

                    // Row amount = sale − (purchase + returns). Example: sale 300, purchase 120,
                    // returns 30 give 150.
                    double amount = notMentionedPurchaseAmount + notMentionedProductSaleReturnValue;
                    profitAndLossEntityNew.setAmount(notMentionedSaleAmount - amount);
                    saleList.add(profitAndLossEntityNew);

                    // Unlike per-invoice returns, these returns are taken off the sale total
                    // directly rather than added to totalReturnAmount.
                    totalSaleAmount = totalSaleAmount + notMentionedSaleAmount - notMentionedProductSaleReturnValue;
                    totalPurchaseAmount = totalPurchaseAmount + notMentionedPurchaseAmount;
                    totalNetProfit = (totalNetProfit + notMentionedSaleAmount - amount);

                }

                //get expenses list and amount
                List<ProfitAndLossEntityNew> expenselist = database.ledgerEntryDao().getExpenseDiscLedgerList(orgId, 4, fromDate, toDate);
                // Expense total is the sum of the amount fields of the returned rows.
                expensesAmount = calculateTotalNew(expenselist);

                //get all the other income and return in profit and loss entity
                otherIncomeList = database.ledgerEntryDao().getOtherIncomeLedgerList(orgId, fromDate, toDate);

                //get all other expenses and return in profit and loos entity
                otherExpenseList = database.ledgerEntryDao().getOtherExpenseLedgerList(orgId, fromDate, toDate);

                //calculate other income
                otherIncome = calculateTotalNew(otherIncomeList);

                //calculate other expense
                otherExpense = calculateTotalNew(otherExpenseList);

                //set total amount
                allColumnTotalDetails.setPurchaseAmount(totalPurchaseAmount);
                // The sale column is shown net of the returns gathered in totalReturnAmount.
                // Example: sales 1000 and returns 150 give 850.
                allColumnTotalDetails.setSaleAmount(totalSaleAmount - totalReturnAmount);
                // Net profit is the sum of the per-row profits plus the summary-row adjustments;
                // other income, other expense and expenses are stored separately and not folded
                // in.
                allColumnTotalDetails.setNetProfitLoss(totalNetProfit);
                allColumnTotalDetails.setOtherIncome(otherIncome);
                allColumnTotalDetails.setOtherExpense(otherExpense);
                allColumnTotalDetails.setExpenseAmount(expensesAmount);
                // Logs when the calculation finished, as a UTC timestamp.
                Log.d("timesForProPL", "end:" + DateUtil.getCurrentUTCDateTimeInString("dd-MM-yyyy HH:mm:ss"));
                // Posted last, so observers that read getAllColumnTotalDetails when the list
                // arrives see this run's totals.
                allInvoiceList.postValue(saleList);
            }
        }).start();
    }

    /**
     * this function return inventory report of all products in the product entity
     */
    private HashMap<String, List<InventoryReport>> getAllProductInventoryReport(Date fromDate, Date toDate) {

        // Result map: product unique key to its report entries in movement order. A product whose
        // processing throws gets no key, and callers then find null and add no cost for it.
        HashMap<String, List<InventoryReport>> tempMap = new HashMap<>();

        // Only products returned by the inventory product query are reported.
        List<ProductEntity> inventoryProductList = database.productDao().getInventoryProductList();

        for (int i = 0; i < inventoryProductList.size(); i++) {
            // The try wraps each product on its own, so an exception skips only that product and
            // the loop goes on.
            try {
                //init
                List<InventoryReport> inventoryReportList = new ArrayList<>();
                // Purchase-in entries that are not returns, plus synthetic zero-rate layers for
                // stock-take gains. These layers feed closing value on the FIFO path and out
                // valuation on the average path.
                List<InventoryWithReconcileEntity> inventoryWithReconcileEntitiesListIn = new ArrayList<>();
                // Every movement seen so far. The average closing value of an entry is computed
                // over this growing list, so it covers only that entry and the ones before it.
                List<InventoryWithReconcileEntity> inventoryWithReconcileEntitiesList = new ArrayList<>();

                InventoryReport obj_invReport = null;
                double openingStock = 0;
                double closingStock = 0;

                // Application-wide average rates, keyed by product key and then by period.
                Map<String, HashMap<DateRange, ProductAverageModel>> productAverageRate = AccountingApplication.getInstance().getProductAverageRate();

                double costPrice = 0;
                // Reset for each product; the out-valuation helpers overwrite it on every call.
                totalSaleIssuedAmount = 0;
                // Mappings from sales return line items to the invoices they belong to, for this
                // product.
                List<SalesReturnMappingView> saleReturnByInvoice = database.salesReturnDao().getSaleReturnByProductKey(inventoryProductList.get(i).getUniqueKeyProduct());

                // Return lines for this product in the range. getSaleReturnByInvoice then removes
                // from this list, in place, every line mapped to an invoice, so only unmatched
                // returns remain for getReturnStockBySaleReturn.
                List<SaleReturnProductEntity> saleReturnProductByProduct = database.salesReturnDao().
                        getSaleReturnProductByProductKey(inventoryProductList.get(i).getUniqueKeyProduct(), DateUtil.getDateString(fromDate),
                                DateUtil.getDateString(toDate));
                // removes the line items matched to an invoice from saleReturnProductByProduct
                getSaleReturnByInvoice(saleReturnByInvoice, saleReturnProductByProduct);

                //inventory with reconcile / all inventory records
                inventoryEnabledListWithReconcile = database.inventoryDao().getAllEnabledInventoryWithReconcileByList(orgId, Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable(), inventoryProductList.get(i).getUniqueKeyProduct());

                //clone Inv with Reconcule list
                List<InventoryWithReconcileEntity> clonedInventoryWithReconcileEntitiesList = getClonedInventoryWithReconcileEntitiesList(inventoryEnabledListWithReconcile);

                // FIFO-only layer list, built before the main pass. The out valuations below
                // consume it, so the stock-take gains found ahead are already in place as layers.
                List<InventoryWithReconcileEntity> allInMovementEntries = new ArrayList<>();
                // Running stock quantity, used only in this pre-pass to size stock-take gains.
                double openingQty = 0;
                // The pre-pass runs only for valuation method 0.
                if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                    if (Utils.isObjNotNull(clonedInventoryWithReconcileEntitiesList) && !clonedInventoryWithReconcileEntitiesList.isEmpty()) {
                        for (InventoryWithReconcileEntity inventoryWithReconcile : clonedInventoryWithReconcileEntitiesList) {
                            double qty = inventoryWithReconcile.getQuantity();
                            // Only non-returned purchase-in entries become costed layers.
                            if (inventoryWithReconcile.getInOrOut() == 1 && !inventoryWithReconcile.isProductReturned()) {
                                allInMovementEntries.add(inventoryWithReconcile);
                            }
                            if (inventoryWithReconcile.getEntryType() == 1) {
                                openingQty += qty;
                            }

                            // Case 1 falls through into case 2, so in and out movements both add
                            // their signed quantity to the running total.
                            switch (inventoryWithReconcile.getInOrOut()) {
                                case 1:

                                case 2:
                                    openingQty += qty;
                                    break;
                                // A stock-take entry records the counted level. Any surplus over
                                // the running total becomes a zero-rate layer. Example: running 8
                                // and counted 10 add a 2-unit layer; counted 6 adds nothing.
                                case 99:
                                    double inOrOutQty = qty - openingQty;
                                    if (inOrOutQty > 0) {
                                        addInventoryTempIn(inventoryWithReconcile.getUniqueKeyProduct(), inOrOutQty, inventoryWithReconcile.getCreatedDate(), allInMovementEntries);

                                    }
                                    // After a stock take the running total restarts from the
                                    // counted quantity.
                                    openingQty = qty;
                                    break;
                            }
                        }
                    }
                }
                // Average closing value of the current entry. It is reset before each use.
                double openVal = 0.0;
                // Main pass: one report entry per non-opening movement, with running opening and
                // closing quantities and cost.
                if (Utils.isObjNotNull(clonedInventoryWithReconcileEntitiesList) && !clonedInventoryWithReconcileEntitiesList.isEmpty()) {
                    for (InventoryWithReconcileEntity inventoryWithReconcile : clonedInventoryWithReconcileEntitiesList) {
                        Date date = inventoryWithReconcile.getCreatedDate();
                        double qty = inventoryWithReconcile.getQuantity();

                        // Appended before this entry is valued, so the average calculation
                        // includes it.
                        inventoryWithReconcileEntitiesList.add(inventoryWithReconcile);
                        if (inventoryWithReconcile.getInOrOut() == 1 && !inventoryWithReconcile.isProductReturned()) {
                            inventoryWithReconcileEntitiesListIn.add(inventoryWithReconcile);
                        }

                        //is opening stock record
                        if (inventoryWithReconcile.getEntryType() == 1) {
                            // Opening-stock records raise both the opening and the running closing
                            // quantity.
                            openingStock = openingStock + qty;
                            Utils.roundOffByType(qty * inventoryWithReconcile.getRate(), 11);
                            closingStock = closingStock + qty;
                            //fill the opening stock report object
                            obj_invReport = new InventoryReport();
                            obj_invReport.setInventoryDate(date);
                            obj_invReport.setProductUnit(inventoryWithReconcile.getUnit());
                            obj_invReport.setDisplayDate(DateUtil.convertDateToStringForDisplay(date));
                        } else {
                            // Report entry for a purchase, sale or stock take. Its key and date
                            // let the invoice loop match it to a sale or return.
                            obj_invReport = new InventoryReport();
                            obj_invReport.setUniqueKeyProduct(inventoryWithReconcile.getUniqueKeyProduct());
                            obj_invReport.setInventoryDate(date);
                            obj_invReport.setDeviceCreateDate(inventoryWithReconcile.getDeviceCreateDate());
                            obj_invReport.setDisplayDate(DateUtil.convertDateToStringForDisplay(date));
                            obj_invReport.setProductName(inventoryWithReconcile.getSalePurchaseRef());
                            String stockAvailableOnDate = "";

                            // FIFO description: "Purchase" or "Sale", quantity @ rate = value,
                            // using the movement's own rate.
                            if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                                if (inventoryWithReconcile.getInOrOut() == 1) {
                                    stockAvailableOnDate = application.getString(R.string.purchase) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(qty), 12)
                                            + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcile.getRate(), 10)
                                            + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcile.getRate() * Math.abs(inventoryWithReconcile.getQuantity()), 11);
                                } else {
                                    stockAvailableOnDate = application.getString(R.string.sale) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(qty), 12)
                                            + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcile.getRate(), 10)
                                            + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcile.getRate() * Math.abs(inventoryWithReconcile.getQuantity()), 11);


                                }
                            } else {

                                costPrice = 0;
                                // Average path: the cost price is the average rate of the period
                                // that contains the movement date, or 0 if none matches.
                                costPrice = getCostPrice(obj_invReport.getUniqueKeyProduct(), date, productAverageRate);
                                obj_invReport.setCostPrice(costPrice);
                                if (inventoryWithReconcile.getInOrOut() == 1) {
                                    stockAvailableOnDate = application.getString(R.string.purchase) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(qty), 12)
                                            + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcile.getRate(), 10)
                                            + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcile.getRate() * Math.abs(inventoryWithReconcile.getQuantity()), 11);
                                } else {
                                    // Sale descriptions on the average path add a second line with
                                    // the cost quantity @ average cost = cost value.
                                    stockAvailableOnDate = application.getString(R.string.sale) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(qty), 12)
                                            + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcile.getRate(), 10)
                                            + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryWithReconcile.getRate() * Math.abs(inventoryWithReconcile.getQuantity()), 11)
                                            + "\n" + application.getString(R.string.cost) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(qty), 12)
                                            + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), costPrice, 10)
                                            + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), costPrice * Math.abs(inventoryWithReconcile.getQuantity()), 11);
                                }

                            }

                            obj_invReport.setProductDesc(stockAvailableOnDate);
                            obj_invReport.setProductUnit(inventoryWithReconcile.getUnit());
                            obj_invReport.setInOutType(inventoryWithReconcile.getInOrOut());
                            // This key is what the invoice loop compares with sale and return
                            // keys.
                            obj_invReport.setUniqueKeyInventoryReconcile(inventoryWithReconcile.getUniqueKeyInventoryReconcile());
                            obj_invReport.setRate(inventoryWithReconcile.getRate());


                            //set opening stock
                            obj_invReport.setOpeningStock(openingStock);

                            obj_invReport.setReturnProduct(inventoryWithReconcile.isProductReturned());
                            // Out movements keep their signed quantity as out stock. Later checks
                            // use Math.abs, so the sign does not decide which path runs.
                            switch (inventoryWithReconcile.getInOrOut()) {
                                case 1:
                                    closingStock = closingStock + qty;
                                    obj_invReport.setClosingStock(closingStock);
                                    obj_invReport.setInStock(qty);
                                    obj_invReport.setOutStock(0);


                                    break;
                                case 2:
                                    closingStock = closingStock + qty;
                                    obj_invReport.setClosingStock(closingStock);
                                    obj_invReport.setInStock(0);
                                    obj_invReport.setOutStock(qty);

                                    break;
                                // Stock take: the counted quantity is the closing stock, and the
                                // calculated running quantity is kept for display. Example:
                                // calculated 10 and counted 7 give an out stock of -3 with a "3
                                // out" description.
                                case 99:
                                    obj_invReport.setClosingStock(qty);
                                    obj_invReport.setCalculatedStock(closingStock);
                                    obj_invReport.setProductName(application.getString(R.string.physical_stock_take));
                                    double outof = qty - closingStock;
                                    if (outof > 0) {
                                        // A surplus also becomes a zero-rate layer in the in-list,
                                        // so the FIFO closing value and the average out valuation
                                        // include it.
                                        addInventoryTempIn(obj_invReport.getUniqueKeyProduct(), outof, inventoryWithReconcile.getCreatedDate(), inventoryWithReconcileEntitiesListIn);
                                        obj_invReport.setInStock(outof);
                                        obj_invReport.setProductDesc(application.getString(R.string.reconcile_comment_in, outof) + " " + inventoryWithReconcile.getProductDesc());
                                    } else {
                                        // A zero difference also lands here, giving an out stock
                                        // of 0, so no cost is valued for it.
                                        obj_invReport.setOutStock(outof);
                                        obj_invReport.setProductDesc(application.getString(R.string.reconcile_comment_out, Math.abs(outof)) + " " + inventoryWithReconcile.getProductDesc());
                                    }
                                    //set closing stock to qty because has been changed by calc stock(closingStock) and need it for avg method to handle rate.
                                    closingStock = qty;
                                    break;
                                default:
                                    break;
                            }

                            // FIFO valuation. Cost price is forced to 0 because layer rates are
                            // used instead.
                            if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                                //calculate closing stock value for fifo
                                obj_invReport.setClosingStockValue(calculateStockValueFIFO(inventoryWithReconcileEntitiesListIn, closingStock));
                                obj_invReport.setCostPrice(0);
                                // Out stock present: the issued quantity is valued by consuming
                                // the pre-pass layers.
                                if (Math.abs(obj_invReport.getOutStock()) > 0) {
                                    totalSaleIssuedAmount = 0;
                                    double totalReturnProductFromSale = 0;
                                    // Returns recorded against this sale in the range are taken
                                    // off the issued quantity before valuation. Example: sold 5
                                    // and returned 2 leave 3 units to cost.
                                    List<SaleReturnProductEntity> saleReturnProductEntities = database.salesReturnDao().getSaleReturnAmountListIndividualSaleBySaleUniqueKey(obj_invReport.getUniqueKeyInventoryReconcile(), DateUtil.getDateString(fromDate), DateUtil.getDateString(toDate));
                                    for (SaleReturnProductEntity model : saleReturnProductEntities) {
                                        if (model.getUniqueKeyFKProduct().equals(inventoryProductList.get(i).getUniqueKeyProduct())) {
                                            totalReturnProductFromSale += model.getQty();
                                        }
                                    }

                                    Log.d("checkkk", "stock qty :" + "outStock stock" + Math.abs(obj_invReport.getOutStock()) + "-" + totalReturnProductFromSale + "=" + (Math.abs(obj_invReport.getOutStock()) - totalReturnProductFromSale));
                                    // The helper reduces layer quantities on the shared entry
                                    // objects. Each later out movement therefore draws from what
                                    // earlier ones left, which gives FIFO consumption across the
                                    // whole product history.
                                    obj_invReport.setDisplaySaleIssued(calculateOutStockValue(allInMovementEntries,
                                            Math.abs(obj_invReport.getOutStock()) - totalReturnProductFromSale));
                                    obj_invReport.setSaleIssuedValue(totalSaleIssuedAmount);
                                    int InOutType = obj_invReport.getInOutType();
                                    // The cost of a stock-take loss counts toward the reconcile
                                    // total only when its date lies inside both bounds, inclusive.
                                    // When either bound is null, every stock-take loss counts.
                                    if (InOutType == 99) {
                                        if (fromDate != null && toDate != null) {
                                            if (((date.after(fromDate) || date.equals(fromDate)) && (date.before(toDate) || date.equals(toDate)))
                                            ) {
                                                totalReconcileAmount += totalSaleIssuedAmount;
                                            }
                                        } else {
                                            totalReconcileAmount += totalSaleIssuedAmount;
                                        }
                                    }
                                } else {
                                    // An in-entry flagged as a returned product is handled as a
                                    // reversal instead of a purchase.
                                    if (Math.abs(obj_invReport.getInStock()) > 0 && obj_invReport.isReturnProduct()) {
                                        // If unmatched sale returns point at this entry, its cost
                                        // is set to zero. Otherwise it is valued by consuming
                                        // layers and stored as a negative issued value.
                                        double inStockBySaleReturn = getReturnStockBySaleReturn(obj_invReport, saleReturnProductByProduct, toDate);
                                        if (inStockBySaleReturn > 0) {
                                            // -0 on an int literal is just 0, so the issued value
                                            // stored here is zero.
                                            totalSaleIssuedAmount = -0;
                                            obj_invReport.setDisplaySaleIssued("");
                                            obj_invReport.setSaleIssuedValue(totalSaleIssuedAmount);
                                            int InOutType = obj_invReport.getInOutType();
                                            if (InOutType == 99) {
                                                totalReconcileAmount += totalSaleIssuedAmount;
                                            }
                                        } else {
                                            obj_invReport.setDisplaySaleIssued(calculateOutStockValue(allInMovementEntries,
                                                    Math.abs(obj_invReport.getInStock())));
                                            // Negative issued value, so matching this entry lowers
                                            // an invoice's cost.
                                            obj_invReport.setSaleIssuedValue(-totalSaleIssuedAmount);
                                            int InOutType = obj_invReport.getInOutType();
                                            if (InOutType == 99) {
                                                if (fromDate != null && toDate != null) {
                                                    if (((date.after(fromDate) || date.equals(fromDate)) && (date.before(toDate) || date.equals(toDate)))
                                                    ) {
                                                        totalReconcileAmount += -totalSaleIssuedAmount;
                                                    }
                                                } else {
                                                    totalReconcileAmount += -totalSaleIssuedAmount;
                                                }
                                            }
                                        }
                                    }

                                }

                            } else { //avg and calculation

                                // Average valuation: closing value = all purchases so far −
                                // average cost of goods issued up to this movement date.
                                openVal = 0.0;
                                openVal = calculateStockValueAverage(inventoryWithReconcileEntitiesList, obj_invReport.getUniqueKeyProduct(), date);
                                obj_invReport.setClosingStockValue(openVal);
                                costPrice = 0;
                                // Same average rate for the movement's period as used in the
                                // description above.
                                costPrice = getCostPrice(obj_invReport.getUniqueKeyProduct(), date, productAverageRate);

                                obj_invReport.setCostPrice(costPrice);


                                if (Math.abs(obj_invReport.getOutStock()) > 0) {
                                    //calculate sale issued value
                                    totalSaleIssuedAmount = 0;
                                    double totalReturnProductFromSale = 0;
                                    List<SaleReturnProductEntity> saleReturnProductEntities = database.salesReturnDao().getSaleReturnAmountListIndividualSaleBySaleUniqueKey(obj_invReport.getUniqueKeyInventoryReconcile(),
                                            DateUtil.getDateString(fromDate), DateUtil.getDateString(toDate));
                                    for (SaleReturnProductEntity model : saleReturnProductEntities) {
                                        if (model.getUniqueKeyFKProduct().equals(inventoryProductList.get(i).getUniqueKeyProduct())) {
                                            totalReturnProductFromSale += model.getQty();
                                        }
                                    }

                                    // Returns against the sale are taken off first; each remaining
                                    // unit is then costed at the average cost price.
                                    obj_invReport.setDisplaySaleIssued(calculateOutStockValueForAvg(inventoryWithReconcileEntitiesListIn, Math.abs(obj_invReport.getOutStock()) - totalReturnProductFromSale, obj_invReport.getCostPrice()));

                                    obj_invReport.setSaleIssuedValue(totalSaleIssuedAmount);
                                    int InOutType = obj_invReport.getInOutType();
                                    if (InOutType == 99) {
                                        if (fromDate != null && toDate != null) {
                                            if (((date.after(fromDate) || date.equals(fromDate)) && (date.before(toDate) || date.equals(toDate)))
                                            ) {
                                                totalReconcileAmount += totalSaleIssuedAmount;
                                            }
                                        } else {
                                            totalReconcileAmount += totalSaleIssuedAmount;
                                        }
                                    }
                                } else {
                                    if (Math.abs(obj_invReport.getInStock()) > 0 && obj_invReport.isReturnProduct()) {
                                        double inStockBySaleReturn = getReturnStockBySaleReturn(obj_invReport, saleReturnProductByProduct, toDate);
                                        if (inStockBySaleReturn > 0) {
                                            // Returned stock from unmatched sale returns is
                                            // credited at the average cost. Example: 2 units at
                                            // cost 40 give -80.
                                            totalSaleIssuedAmount = -Math.abs(inStockBySaleReturn) * obj_invReport.getCostPrice();
                                            obj_invReport.setDisplaySaleIssued("");
                                            obj_invReport.setSaleIssuedValue(-Math.abs(inStockBySaleReturn) * obj_invReport.getCostPrice());
                                            int InOutType = obj_invReport.getInOutType();
                                            if (InOutType == 99) {
                                                totalReconcileAmount += totalSaleIssuedAmount;
                                            }

                                        } else {
                                            // With no unmatched sale returns, the in quantity is
                                            // valued like an out quantity at the average cost and
                                            // stored as negative.
                                            obj_invReport.setDisplaySaleIssued(calculateOutStockValueForAvg(inventoryWithReconcileEntitiesListIn,
                                                    Math.abs(obj_invReport.getInStock()), obj_invReport.getCostPrice()));
                                            obj_invReport.setSaleIssuedValue(-totalSaleIssuedAmount);
                                            int InOutType = obj_invReport.getInOutType();
                                            if (InOutType == 99) {
                                                if (fromDate != null && toDate != null) {
                                                    if (((date.after(fromDate) || date.equals(fromDate)) && (date.before(toDate) || date.equals(toDate)))
                                                    ) {
                                                        totalReconcileAmount += -totalSaleIssuedAmount;
                                                    }
                                                } else {
                                                    totalReconcileAmount += -totalSaleIssuedAmount;
                                                }
                                            }
                                        }
                                    }

                                }
                            }


                            // Only non-opening movements are added, in query order, which the
                            // invoice loop relies on when it sums matching entries.
                            inventoryReportList.add(obj_invReport);

                        }


                    }
                }

                // Stored even when the list is empty, so a product with no movements maps to an
                // empty list, not null.
                tempMap.put(inventoryProductList.get(i).getUniqueKeyProduct(), inventoryReportList);
            } catch (Exception e) {

                // The exception is printed and that product is left out of the map.
                e.printStackTrace();
            }
        }

        // Products left out of the result, because of an exception, read as null in the invoice
        // loop.
        return tempMap;
    }

    /**
     * Sums the quantity of unmatched sale return lines whose return key equals this entry's key.
     * With a toDate, entries dated after it give 0; with a null toDate there is no date check. A
     * null entry gives 0.
     */
    private double getReturnStockBySaleReturn(InventoryReport obj_invReport, List<SaleReturnProductEntity> saleReturnProductByProduct, Date toDate) {
        double totalOutStock = 0.0;
        if (toDate != null) {
            if (obj_invReport != null) {
                if (obj_invReport.getInventoryDate().getTime() <= toDate.getTime()) {
                    for (int l = 0; l < saleReturnProductByProduct.size(); l++) {
                        if (obj_invReport.getUniqueKeyInventoryReconcile().equals(saleReturnProductByProduct.get(l).getUniqueKeyFKSaleReturn())) {
                            totalOutStock += saleReturnProductByProduct.get(l).getQty();
                        }
                    }
                }
            }

        } else {
            if (obj_invReport != null) {
                for (int l = 0; l < saleReturnProductByProduct.size(); l++) {
                    if (obj_invReport.getUniqueKeyInventoryReconcile().equals(saleReturnProductByProduct.get(l).getUniqueKeyFKSaleReturn())) {
                        totalOutStock += saleReturnProductByProduct.get(l).getQty();
                    }
                }
            }
        }
        return totalOutStock;
    }

    /**
     * Moves each return line that has an invoice mapping out of saleReturnProductByProduct, in
     * place, and groups the moved lines by sales key. The caller relies on the removal, which
     * leaves only returns not tied to an invoice.
     */
    private HashMap<String, List<SaleReturnProductEntity>> getSaleReturnByInvoice(List<SalesReturnMappingView> saleReturnByInvoice, List<SaleReturnProductEntity> saleReturnProductByProduct) {
        List<SaleReturnProductEntity> saleReturnProductEntities;
        int saleProductListSize = 0;
        HashMap<String, List<SaleReturnProductEntity>> cumulatedObjList = new HashMap<>();
        // Each mapping can claim at most the lines whose line-item key it matches. A line is
        // removed once claimed, so a later mapping cannot claim it again.
        for (int i = 0; i < saleReturnByInvoice.size(); i++) {
            // Size is re-read for each mapping because earlier mappings may have shrunk the list.
            saleProductListSize = saleReturnProductByProduct.size();
            saleReturnProductEntities = new ArrayList<>();
            for (int j = 0; j < saleProductListSize; j++) {
                if (saleReturnByInvoice.get(i).getUniqueSalesReturnLineItemId().equals(saleReturnProductByProduct.get(j).getUniqueKeySaleReturnProduct())) {
                    saleReturnProductEntities.add(saleReturnProductByProduct.get(j));
                    // After a removal the next element shifts into index j. The j-- and size--
                    // keep the scan from skipping it or running past the end.
                    saleReturnProductByProduct.remove(j);
                    j--;
                    saleProductListSize--;
                }
            }
            // Several mappings for one sale merge into one list under that sales key.
            if (!cumulatedObjList.containsKey(saleReturnByInvoice.get(i).getUniqueKeySales())) {
                cumulatedObjList.put(saleReturnByInvoice.get(i).getUniqueKeySales(), saleReturnProductEntities);
            } else {
                List<SaleReturnProductEntity> alreadyExistingArrayList = cumulatedObjList.get(saleReturnByInvoice.get(i).getUniqueKeySales());
                if (alreadyExistingArrayList == null)
                    alreadyExistingArrayList = new ArrayList<>();
                alreadyExistingArrayList.addAll(saleReturnProductEntities);
                cumulatedObjList.put(saleReturnByInvoice.get(i).getUniqueKeySales(), alreadyExistingArrayList);
            }
        }
        return cumulatedObjList;
    }

    /**
     * Returns the average rate of the period that contains inventoryDate, both ends inclusive.
     * Returns 0 when no period contains it or the period has no model.
     */
    private double getCostPrice(String productKey, Date inventoryDate,
                                Map<String, HashMap<DateRange, ProductAverageModel>> productAverageRate) {

        //map <date range, avgRate AND qty>
        HashMap<DateRange, ProductAverageModel> yearProductAverage = productAverageRate.get(productKey);

        //get years
        List<DateRange> years = new ArrayList<>(yearProductAverage.keySet());
        // The keys are Gson copies. Looking them up again needs DateRange equality and hashing to
        // compare by value, or the lookup returns null and the price becomes 0.
        List<DateRange> tempYears = getClonedList(years);

        // Sorted earliest first, so if periods overlap, the earliest one containing the date wins.
        Collections.sort(tempYears, sortByYear);

        for (int i = 0; i < tempYears.size(); i++) {
            // A date equal to a period's start or end counts as inside it.
            if (inventoryDate.getTime() >= tempYears.get(i).getStart().getTime() && inventoryDate.getTime() <= tempYears.get(i).getEnd().getTime()) {
                ProductAverageModel productAverageModel = yearProductAverage.get(tempYears.get(i));
                if (productAverageModel != null) {
                    return productAverageModel.getProductAverageRate();
                } else
                    return 0;
            }
        }
        return 0;
    }

    /**
     * Appends a synthetic purchase layer with rate 0, which represents a stock-take gain. Only
     * in/out type, quantity, product key, rate and date are set; other fields keep their defaults.
     */
    private void addInventoryTempIn(String uniqueKeyProduct, double qty, Date date, List<InventoryWithReconcileEntity> inventoryWithReconcileEntityList) {
        InventoryWithReconcileEntity inventoryTemp = new InventoryWithReconcileEntity();
        inventoryTemp.setInOrOut(1);
        inventoryTemp.setQuantity(qty);
        inventoryTemp.setUniqueKeyProduct(uniqueKeyProduct);
        inventoryTemp.setRate(0);
        inventoryTemp.setCreatedDate(date);
        inventoryWithReconcileEntityList.add(inventoryTemp);
    }

    /**
     * Average stock value at a date = value of all purchase entries in the given list − average
     * cost of goods issued up to that date. A null date switches the issued-cost side to all
     * periods.
     */
    private double calculateStockValueAverage(List<InventoryWithReconcileEntity> allInMovementEntries, String uniqueKeyProduct, Date inventoryDate) {
        String fromToDate = "";
        boolean isAllTime = false;
        if (inventoryDate == null) {
            isAllTime = true;
            fromToDate = "";
        } else {
            fromToDate = DateUtil.getDateString(inventoryDate);
        }
        //get all purchase + opening stocks
        double purchaseAmount = 0.0;
        double purchaseQty = 0.0;

        // The purchase helper returns [quantity, amount].
        double[] valueQTyPurchase = getAllPurchaseCalculationByProduct(allInMovementEntries, uniqueKeyProduct);
        purchaseQty = valueQTyPurchase[0];
        purchaseAmount = valueQTyPurchase[1];

        //get all sales + manual in/out stock
        double cogsAmount = 0.0;
        double cogsQty = 0.0;

        // This helper returns the opposite order, [amount, quantity], which is why the indexes
        // here are swapped.
        double[] valueQTyCOGS = getCOGSAverageCalculationOfProduct(allInMovementEntries, uniqueKeyProduct, fromToDate, isAllTime);
        cogsAmount = valueQTyCOGS[0];
        cogsQty = valueQTyCOGS[1];

        // Example: purchases of 100 units at 10 (1000), less 40 issued units at 10.5 (420), give
        // 580.
        double stockValueAvg = purchaseAmount - cogsAmount;

        double stockValue = Utils.roundOffByType(stockValueAvg, 11);
        return stockValue;
    }

    /**
     * Sums entry quantity × rate, and the entry quantities, for non-returned purchase-in entries
     * of the product. There is no date filter; the caller's list only holds movements up to the
     * current one.
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryWithReconcileEntity> allInMovementEntries, String uniqueKeyProduct) {

        double purchaseAmount = 0.0;
        double purchaseQty = 0.0;

        for (int i = 0; i < allInMovementEntries.size(); i++) {

            if (allInMovementEntries.get(i).getUniqueKeyProduct().equals(uniqueKeyProduct)) {
                //check is purchase or not
                int InOutType = allInMovementEntries.get(i).getInOrOut();
                if (InOutType == 1 && !allInMovementEntries.get(i).isProductReturned()) {

                    // Each line amount is rounded before it is summed, so the total is a sum of
                    // rounded values.
                    double amt = allInMovementEntries.get(i).getEntryQty() * allInMovementEntries.get(i).getRate();
                    amt = Utils.roundOffByType(amt, 11);
                    purchaseAmount = purchaseAmount + amt;

                    //total qty calculation
                    purchaseQty = purchaseQty + allInMovementEntries.get(i).getEntryQty();
                }
            }
        }
        // Order is quantity first, then amount; callers must index it that way.
        double[] valueQTy = new double[]{Utils.roundOffByType(purchaseQty, 12),
                Utils.roundOffByType(purchaseAmount, 11)};

        return valueQTy;
    }

    /**
     * Cost of goods issued under average valuation, returned as [amount, quantity]. Periods that
     * end before the date add their whole sales at their average rate. The period that contains
     * the date adds only the quantity issued up to that date.
     */
    private double[] getCOGSAverageCalculationOfProduct(List<InventoryWithReconcileEntity> allInMovementEntries, String productKey, String fromToDate
            , boolean isAllTime) {

        double cogsAmount = 0.0;
        double cogsQty = 0.0;

        // Reads the application-wide rates directly. When the product has no entry, both results
        // stay 0.
        HashMap<DateRange, ProductAverageModel> yearProductAverage = AccountingApplication.getInstance().getProductAverageRate().get(productKey);
        if (yearProductAverage != null) {
            List<DateRange> years = new ArrayList<>(yearProductAverage.keySet());
            List<DateRange> tempYears = getClonedList(years);
            Collections.sort(tempYears, sortByYear);
            // All-time mode adds sale quantity × average rate for every period.
            if (isAllTime) {
                for (int i = 0; i < tempYears.size(); i++) {
                    ProductAverageModel productAverageModel = yearProductAverage.get(tempYears.get(i));
                    if (productAverageModel != null) {
                        double avgRate = productAverageModel.getProductAverageRate();
                        double saleQty = productAverageModel.getTotalSaleQty();
                        cogsQty += productAverageModel.getTotalSaleQty();
                        double cost = saleQty * avgRate;
                        cogsAmount = cogsAmount + Utils.roundOffByType(cost, 11);
                        Utils.printLogVerbose("Profit_loss", "previous_cogs==" + cogsAmount + "==" + "saleQty==" + saleQty + "" +
                                "==" + "productAvg==" + avgRate);
                    }
                }
            } else {
                // The date string built by the caller is parsed back into a Date for the
                // comparisons below.
                Date reconcileDate = DateUtil.getDateString(fromToDate);

                DateRange currentCalculatedDate = null;
                // The period containing the date is taken out of the list and remembered. The i--
                // keeps the index right after the removal, so the remaining list holds only the
                // other periods.
                for (int i = 0; i < tempYears.size(); i++) {
                    if (reconcileDate.getTime() >= tempYears.get(i).getStart().getTime() && reconcileDate.getTime() <= tempYears.get(i).getEnd().getTime()) {
                        currentCalculatedDate = tempYears.get(i);
                        tempYears.remove(i);
                        i--;
                        continue;
                    }
                }
                // Of the remaining periods, only those starting before the date add their full
                // sale quantity. Later periods are skipped.
                for (DateRange prevYear : tempYears) {
                    if (reconcileDate.getTime() > prevYear.getStart().getTime()) {
                        ProductAverageModel productAverageModel = yearProductAverage.get(prevYear);
                        if (productAverageModel != null) {
                            double avgRate = productAverageModel.getProductAverageRate();
                            double saleQty = productAverageModel.getTotalSaleQty();
                            cogsQty += productAverageModel.getTotalSaleQty();
                            double cost = saleQty * avgRate;
                            cogsAmount = cogsAmount + Utils.roundOffByType(cost, 11);
                        }
                    }
                }
                // Current period: the issued quantity up to the date is counted from movements.
                // Example: an earlier period with 30 units at 9 (270) plus 10 units so far at 11
                // (110) gives 380.
                if (currentCalculatedDate != null) {
                    ProductAverageModel productAverageModel = yearProductAverage.get(currentCalculatedDate);
                    if (productAverageModel != null) {
                        double avgRate = productAverageModel.getProductAverageRate();
                        double saleQty = getTotalSaleQtyAndReconcile(allInMovementEntries, productAverageModel.getOpeningStockQty(),
                                productKey, currentCalculatedDate.getStart(), reconcileDate);

                        double cost = saleQty * avgRate;
                        cogsAmount = cogsAmount + Utils.roundOffByType(cost, 11);
                        cogsQty += saleQty;
                    }
                }

            }

        }
        return new double[]{Utils.roundOffByType(cogsAmount, 11), Utils.roundOffByType(cogsQty, 12)};
    }

    /**
     * this function return qty of sales/void/in/out
     *
     * @param allInventoryList inventory entries
     * @param openingStock     opening qty
     * @param uniqueKeyProduct product key
     * @param fromDate         start of the period
     * @param toDate           end of the period
     */
    private double getTotalSaleQtyAndReconcile(List<InventoryWithReconcileEntity> allInventoryList, double openingStock
            , String uniqueKeyProduct, Date fromDate, Date toDate) {

        // Counts the units issued between the two dates (inclusive) for one product. A running
        // quantity starting from openingStock lets each stock take count its shortfall as issued
        // units.
        double reconcileQty = 0.0;
        double saleVoidQty = 0.0;
        double totalOpeningQty = openingStock;

        for (int i = 0; i < allInventoryList.size(); i++) {
            //skip opening stock records

            if (allInventoryList.get(i).getEntryType() == 1) {
                continue;
            }

            if (allInventoryList.get(i).getUniqueKeyProduct().equals(uniqueKeyProduct) &&
                    allInventoryList.get(i).getCreatedDate().getTime() >= fromDate.getTime() &&
                    allInventoryList.get(i).getCreatedDate().getTime() <= toDate.getTime()) {
                //check is purchase or not
                int InOutType = allInventoryList.get(i).getInOrOut();
                // Purchases raise the running quantity. Returned-product entries also lower the
                // total by their quantity, so returns offset issued units.
                if (InOutType == 1) {
                    totalOpeningQty += allInventoryList.get(i).getEntryQty();
                    if (allInventoryList.get(i).isProductReturned()) {
                        reconcileQty -= allInventoryList.get(i).getQuantity();
                    }
                } else if (InOutType == 2) {

                    totalOpeningQty -= allInventoryList.get(i).getEntryQty();
                    //total qty calculation
                    saleVoidQty = saleVoidQty + allInventoryList.get(i).getEntryQty();
                } else {
                    double reconciledQty = allInventoryList.get(i).getEntryQty();
                    if (totalOpeningQty >= reconciledQty) {
                        saleVoidQty += totalOpeningQty - reconciledQty;
                    }
                    totalOpeningQty = reconciledQty;
                }
            }
        }
        // Total = issued units + the negative return adjustment, rounded.
        double totalReconcileQty = reconcileQty + saleVoidQty;
        totalReconcileQty = Utils.roundOffByType(totalReconcileQty, 12);
        return totalReconcileQty;
    }

    /**
     * Consumes layers in order, like calculateOutStockValue, but prices every unit at costPrice;
     * the text still shows each layer's own rate. Quantity beyond the layers is also priced at
     * costPrice, with a zero rate in the text. The numeric result goes into totalSaleIssuedAmount.
     */
    private String calculateOutStockValueForAvg(List<InventoryWithReconcileEntity> inventoryWithReconcileEntityList, double outStock, double costPrice) {

        String strValue = "";
        String unit = "";
        double outStockValue = 0.0;


        // ArrayList.clone copies only the list. setQuantity below therefore changes the shared
        // entry objects, and later calls see the reduced layers.
        List<InventoryWithReconcileEntity> tempList = (ArrayList<InventoryWithReconcileEntity>) ((ArrayList) inventoryWithReconcileEntityList).clone();

        for (InventoryWithReconcileEntity entry : tempList) {
            double qty = entry.getQuantity();
            if (Utils.isStringNotNull(entry.getUnit())) {
                unit = " " + entry.getUnit();
            } else {
                unit = "";
            }
            // Layers already used up (quantity 0 or less) are skipped.
            if (qty > 0) {//stock available
                // Example: a layer of 4 with 6 to issue uses up the layer and leaves 2 to issue
                // from the next one.
                if (outStock >= qty) {//out stock more
                    double outStockVal = qty * costPrice;
                    double roundedOutStockVal = Utils.roundOffByType(outStockVal, 11);
                    outStockValue += roundedOutStockVal;
                    entry.setQuantity(0);
                    strValue = strValue + application.getResources().getString(R.string.minus) +
                            " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), qty, 12) + unit + " @ " +
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), entry.getRate(), false) + " ("
                            + DateUtil.getDateStringByDateFormat(entry.getCreatedDate(), "dd MMM") + ")\n";
                    outStock = outStock - qty;
                } else {//stock available more
                    double outStockVal = outStock * costPrice;
                    double roundedOutStockVal = Utils.roundOffByType(outStockVal, 11);
                    outStockValue += roundedOutStockVal;
                    entry.setQuantity(qty - outStock);
                    strValue = strValue + application.getResources().getString(R.string.minus) + " " +
                            Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), outStock, 12) + unit + " @ " +
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), entry.getRate(), false) + " ("
                            + DateUtil.getDateStringByDateFormat(entry.getCreatedDate(), "dd MMM") + ")\n";
                    outStock = 0;
                }
                // Stops as soon as the requested quantity is covered.
                if (outStock == 0) {
                    break;
                }
            }
        }

        // Units not covered by any layer still add cost at costPrice.
        if (outStock != 0.0) {
            double value = outStock * costPrice;
            double roundedValue = Utils.roundOffByType(value, 11);
            outStockValue += roundedValue;
            strValue = strValue + application.getResources().getString(R.string.minus) + " " +
                    Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), outStock, 12) + unit + " @ "
                    + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                    deviceSettingEntity.getCurrencyFormat(), 0.0, false) + "\n";
        }

        // Removes the trailing newline of the last line.
        if (strValue.length() >= 2) {
            strValue = strValue.substring(0, strValue.length() - 1);
        }

        // Written before returning, because the caller reads the numeric value only from this
        // field.
        totalSaleIssuedAmount = outStockValue;
        return strValue;
    }

    /**
     * Values the closing quantity from the newest layers backwards. Example: layers 10@5 then 10@6
     * with a closing quantity of 12 give 10×6 + 2×5 = 70. A negative closing quantity is treated
     * as 0.
     */
    private double calculateStockValueFIFO(List<InventoryWithReconcileEntity> inventoryWithReconcileEntityListIn, double closingStock) {

        double value = 0.0;
        // Reversing a copied list leaves the caller's layer order untouched. Layer quantities are
        // only read here, never changed.
        List<InventoryWithReconcileEntity> tempList = (ArrayList<InventoryWithReconcileEntity>) ((ArrayList) inventoryWithReconcileEntityListIn).clone();
        Collections.reverse(tempList);
        for (InventoryWithReconcileEntity entry : tempList) {
            double qty = entry.getQuantity();
            // Clamping to 0 makes the else branch add nothing and then stop.
            if (closingStock < 0)
                closingStock = 0;
            if (closingStock >= qty) {//out stock more
                closingStock -= qty;
                double inStockVal = qty * entry.getRate();
                double roundedInStockVal = Utils.roundOffByType(inStockVal, 11);
                value += roundedInStockVal;
            } else {//stock available more
                double inStockVal = closingStock * entry.getRate();
                double roundedInStockVal = Utils.roundOffByType(inStockVal, 11);
                value += roundedInStockVal;
                closingStock = 0;
            }
            if (closingStock == 0) {
                break;
            }
        }
        return value;
    }


    /**
     * Deep copy through a Gson round trip, so changing quantities in the report never touches the
     * query's objects. Fields Gson skips, such as transient ones, do not survive, and a null list
     * comes back as null.
     */
    public static List<InventoryWithReconcileEntity> getClonedInventoryWithReconcileEntitiesList(List<InventoryWithReconcileEntity> listToClone) {
        Gson gson = new Gson();
        String listAsString = gson.toJson(listToClone);
        Type listType = new TypeToken<ArrayList<InventoryWithReconcileEntity>>() {
        }.getType();
        return gson.fromJson(listAsString, listType);
    }

    /**
     * Same date rule as getReturnStockBySaleReturn. It sums the grouped return lines stored under
     * this entry's key in the map built by getSaleReturnByInvoice.
     */
    private double getReturnStockBySale(InventoryReport obj_invReport, HashMap<String, List<SaleReturnProductEntity>> cumulatedSaleReturnList, Date toDate) {
        double totalOutStock = 0.0;
        if (toDate != null) {
            if (obj_invReport != null) {
                if (obj_invReport.getInventoryDate().getTime() <= toDate.getTime()) {
                    List<SaleReturnProductEntity> saleReturnProductEntities = cumulatedSaleReturnList.get(obj_invReport.getUniqueKeyInventoryReconcile());
                    if (saleReturnProductEntities != null) {
                        for (int l = 0; l < saleReturnProductEntities.size(); l++) {
                            totalOutStock += saleReturnProductEntities.get(l).getQty();
                        }
                    }
                }
            }
        } else {
            if (obj_invReport != null) {
                List<SaleReturnProductEntity> saleReturnProductEntities = cumulatedSaleReturnList.get(obj_invReport.getUniqueKeyInventoryReconcile());
                if (saleReturnProductEntities != null) {
                    for (int l = 0; l < saleReturnProductEntities.size(); l++) {
                        totalOutStock += saleReturnProductEntities.get(l).getQty();
                    }
                }
            }
        }
        return totalOutStock;
    }

    /**
     * FIFO out valuation: uses up layer quantities in order at each layer's rate, builds one
     * "minus qty @ rate (date)" line per layer, and leaves the numeric total in
     * totalSaleIssuedAmount. Example: layers 4@10 and 6@12 with 5 issued give 52, and the second
     * layer keeps 5.
     */
    private String calculateOutStockValue(List<InventoryWithReconcileEntity> inventoryWithReconcileEntityList, double outStock) {
        String strValue = "";
        String unit = "";
        double outStockValue = 0.0;
        double rate = 0.0;
        // A shallow copy; the setQuantity calls reach the shared entries, so consumption carries
        // over into later calls.
        List<InventoryWithReconcileEntity> tempList = (ArrayList<InventoryWithReconcileEntity>) ((ArrayList) inventoryWithReconcileEntityList).clone();

        for (InventoryWithReconcileEntity entry : tempList) {
            double qty = entry.getQuantity();
            // Tracks the rate of the last layer visited, including empty ones. That rate is the
            // one applied to any leftover quantity below.
            rate = entry.getRate();
            if (Utils.isStringNotNull(entry.getUnit())) {
                unit = " " + entry.getUnit();
            } else {
                unit = "";
            }
            // Layers with no quantity left are passed over but still update the rate.
            if (qty > 0) {//stock available
                if (outStock >= qty) {//out stock more
                    double outStockVal = qty * entry.getRate();
                    double roundedOutStockVal = Utils.roundOffByType(outStockVal, 11);
                    outStockValue += roundedOutStockVal;
                    entry.setQuantity(0);
                    strValue = strValue + application.getResources().getString(R.string.minus) +
                            " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), qty, 12) + unit + " @ " +
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), entry.getRate(), false) + " ("
                            + DateUtil.getDateStringByDateFormat(entry.getCreatedDate(), "dd MMM") + ")\n";
                    outStock = outStock - qty;
                } else {//stock available more
                    double outStockVal = outStock * entry.getRate();
                    double roundedOutStockVal = Utils.roundOffByType(outStockVal, 11);
                    outStockValue += roundedOutStockVal;
                    entry.setQuantity(qty - outStock);
                    strValue = strValue + application.getResources().getString(R.string.minus) + " " +
                            Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), outStock, 12) + unit + " @ " +
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), entry.getRate(), false) + " ("
                            + DateUtil.getDateStringByDateFormat(entry.getCreatedDate(), "dd MMM") + ")\n";
                    outStock = 0;
                }
                if (outStock == 0) {
                    break;
                }
            }
        }

        // A quantity beyond all layers is priced at the last seen rate, without rounding. The text
        // line shows the running total value, not that rate.
        if (outStock != 0.0) {
            double value = outStock * rate;
            outStockValue += value;
            strValue = strValue + application.getResources().getString(R.string.minus) + " " +
                    Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), outStock, 12) + unit + " @ "
                    + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                    deviceSettingEntity.getCurrencyFormat(), outStockValue, false) + "\n";
        }

        // Removes the trailing newline left by the last appended line.
        if (strValue.length() >= 2) {
            strValue = strValue.substring(0, strValue.length() - 1);
        }
        // Written last, so it covers the leftover value as well.
        totalSaleIssuedAmount = outStockValue;
        return strValue;
    }

    /**
     * Plain sum of the amount fields. An empty list gives 0.
     */
    private double calculateTotalNew(List<ProfitAndLossEntityNew> list) {
        double totalAmount = 0;
        for (ProfitAndLossEntityNew profitAndLossEntityNew : list) {
            totalAmount += profitAndLossEntityNew.getAmount();
        }

        return totalAmount;
    }

    /**
     * Removes, in place, zero-amount rows named "-Not Mentioned-" or "Discount", ignoring case. &&
     * binds tighter than ||, so each name is tested together with its own zero check. Callers
     * ignore the returned reference and rely on the in-place change.
     */
    private List<ProfitAndLossEntityNew> filterList(List<ProfitAndLossEntityNew> saleLedgerEntityList) {
        //filter out not mentioned and discount entries which have amount equal to zero
        for (int i = 0; i < saleLedgerEntityList.size(); i++) {
            if (saleLedgerEntityList.get(i).getName().equalsIgnoreCase("-Not Mentioned-") && saleLedgerEntityList.get(i).getAmount() == 0 || saleLedgerEntityList.get(i).getName().equalsIgnoreCase("Discount") && saleLedgerEntityList.get(i).getAmount() == 0) {
                // The i-- makes the next pass look again at the element that moved into this
                // index.
                saleLedgerEntityList.remove(i);
                i--;
            }
        }
        return saleLedgerEntityList;
    }


    /**
     * Gson deep copy of the periods, so sorting and removing in the rate helpers never changes the
     * key set of the shared rate map.
     */
    private List<DateRange> getClonedList(List<DateRange> listToClone) {
        Gson gson = new Gson();
        String listAsString = gson.toJson(listToClone);
        Type listType = new TypeToken<ArrayList<DateRange>>() {
        }.getType();
        return gson.fromJson(listAsString, listType);
    }


    /**
     * Observers receive the row list posted at the end of each run.
     */
    public MutableLiveData<List<ProfitAndLossEntityNew>> getAllInvoiceList() {
        return allInvoiceList;
    }


    /**
     * Returns the map built once in the constructor.
     */
    public HashMap<Integer, CustomDashboardModel> getFeatureMap() {
        return featureMap;
    }

    /**
     * Returns the shared totals object, which every run refills in place before posting the rows.
     */
    public ProfitLossReportEntity getAllColumnTotalDetails() {
        return allColumnTotalDetails;
    }

}
