/*
 * Builds a per-client profit and loss report on one background thread and hands it out through
 * LiveData and a shared totals object. getProfitAndLossDetails reads sale and sale-return ledger
 * totals per client and merges them with getSaleAndReturnDetails. When inventory is enabled it
 * first builds, with getAllProductInventoryReport, a map from each product to InventoryReport
 * rows, and sums each client's cost of sales from the rows that match its sales and returns. Those
 * rows are valued either by drawing cost layers oldest first (valuation method 0) or from the
 * application's per-date-range average rates. The calculate* helpers return amounts through the
 * totalSaleIssuedAmount field, and stock-take values are added into totalReconcileAmount. Extra
 * rows for unmanaged items, stock-take value and client-less '-Not Mentioned-' amounts are
 * appended, the totals are written into allColumnTotalDetails, and only then is the list posted to
 * allClientList.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.util.Log;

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
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.views.SalesReturnMappingView;
import com.cydanex.bookkeeping.models.InventoryReport;
import com.cydanex.bookkeeping.models.ProductAverageModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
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
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClientwiseProfitLossViewModel extends AndroidViewModel {

    public static final int CHILD = 0;
    public static final int HEADER = 1;
    private Application application;
    /**
     * Read once in the constructor. Every report run branches on it: both the inventory switch and
     * the valuation method (0 versus any other value) come from it.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Overwritten for each product inside getAllProductInventoryReport and read only there,
     * straight away, through a Gson copy.
     */
    private List<InventoryWithReconcileEntity> inventoryEnabledListWithReconcile;

    private AccountingAppDatabase database;

    /**
     * Receives the finished row list from the worker thread via postValue, one value per completed
     * run.
     */
    private MutableLiveData<List<ProfitAndLossEntityNew>> allClientList = new MutableLiveData<>();
    /**
     * Feature settings derived once from the device setting in the constructor and only handed out
     * through getFeatureMap.
     */
    private HashMap<Integer, CustomDashboardModel> featureMap;
    /**
     * Organisation read from preferences under "organisation_id", defaulting to 0L. It is passed
     * to every ledger and inventory query that takes an organisation.
     */
    private long orgId;
    /**
     * One instance reused across runs. Each run overwrites its six totals on the worker thread
     * before posting the row list.
     */
    private ProfitLossReportEntity allColumnTotalDetails = new ProfitLossReportEntity();
    /**
     * Maps a product unique key to that product's InventoryReport rows. It is rebuilt only when
     * inventory is enabled, so otherwise a run leaves whatever an earlier run stored, or null.
     */
    private HashMap<String, List<InventoryReport>> allProductInventoryReportList;

    /**
     * Orders date ranges by start time, oldest first, which is the same result as Long.compare on
     * the two starts. getCostPrice and getCOGSAverageCalculationOfProduct sort with it before
     * scanning.
     */
    private Comparator<? super DateRange> sortByYear = (Comparator<DateRange>) (range, range1) -> {
        long rangeStart = range.getStart().getTime();
        long range1Start = range1.getStart().getTime();
        return rangeStart < range1Start ? -1 : (rangeStart == range1Start ? 0 : 1);
    };

    /**
     * Other income and other expense rows from the last run. Only their summed totals leave this
     * class, through allColumnTotalDetails.
     */
    private List<ProfitAndLossEntityNew> otherIncomeList;
    private List<ProfitAndLossEntityNew> otherExpenseList;
    private double otherIncome = 0, otherExpense = 0, expensesAmount = 0;
    /**
     * Return channel of calculateOutStockValue and calculateOutStockValueForAvg, which each
     * overwrite it with the amount they issued. Callers read it on the next statement, so no other
     * such call may come between the two.
     */
    double totalSaleIssuedAmount = 0;
    /**
     * Zeroed at the start of each run, then increased by getAllProductInventoryReport with the
     * issued value of physical-stock-take rows. When positive it becomes its own report row and
     * part of the purchase total.
     */
    double totalReconcileAmount = 0;
    private final ExecutorService reportExecutor = Executors.newSingleThreadExecutor();

    public ClientwiseProfitLossViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        // Taken once here and reused by every run. A null value turns off the inventory branches
        // of getProfitAndLossDetails, so getAllProductInventoryReport is only reached when it is
        // not null.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        featureMap = Utils.getFeatureSetting(deviceSettingEntity);


    }

    /**
     * An empty startDate or endDate leaves that bound open in the inventory calculation, and both
     * strings go unchanged to the ledger queries. The method returns at once; the rows arrive
     * later through allClientList and the totals in allColumnTotalDetails.
     */
    public void getProfitAndLossDetails(String startDate, String endDate) {


        // Calls run one at a time, in order, on a single worker thread with no cancellation,
        // since they share the fields written below, such as totalReconcileAmount and
        // allProductInventoryReportList.
        reportExecutor.execute(new Runnable() {
            @Override
            public void run() {


                //------------------------------------------Sale, Return--------------------------------------------------------

                double saleNotMentionedAmount = 0;
                // One row per client with its summed sale amount. The client's key comes back in
                // getInvPurcExpUniqueId and drives every later per-client query.
                List<ProfitAndLossEntityNew> saleLedgerListGroupByClient = database.ledgerEntryDao().getSaleLedgerListGroupByClient(orgId, startDate, endDate);

                double saleReturnNotMentionedAmount = 0;
                List<ProfitAndLossEntityNew> saleReturnLedgerListGroupByClient = database.ledgerEntryDao().getSaleReturnLedgerListGroupByClient(orgId, startDate, endDate);

                // Zero-amount '-Not Mentioned-' and 'Discount' rows are dropped so they don't
                // become empty client rows.
                saleLedgerListGroupByClient = filterList(saleLedgerListGroupByClient);
                saleReturnLedgerListGroupByClient = filterList(saleReturnLedgerListGroupByClient);

                // Only the last row is examined. A '-Not Mentioned-' amount found there is held
                // apart and the row is removed, so it is neither merged with returns nor costed as
                // a client; it comes back later as one combined row.
                if (saleLedgerListGroupByClient.size() > 0 && (saleLedgerListGroupByClient.get(saleLedgerListGroupByClient.size() - 1)).getName().equalsIgnoreCase("-Not Mentioned-")) {
                    saleNotMentionedAmount = saleLedgerListGroupByClient.get(saleLedgerListGroupByClient.size() - 1).getAmount();
                    saleLedgerListGroupByClient.remove(saleLedgerListGroupByClient.get(saleLedgerListGroupByClient.size() - 1));
                }

                // Same extraction for returns without a client, kept for the combined '-Not
                // Mentioned-' row.
                if (saleReturnLedgerListGroupByClient.size() > 0 && (saleReturnLedgerListGroupByClient.get(saleReturnLedgerListGroupByClient.size() - 1)).getName().equalsIgnoreCase("-Not Mentioned-")) {
                    saleReturnNotMentionedAmount = saleReturnLedgerListGroupByClient.get(saleReturnLedgerListGroupByClient.size() - 1).getAmount();
                    saleReturnLedgerListGroupByClient.remove(saleReturnLedgerListGroupByClient.get(saleReturnLedgerListGroupByClient.size() - 1));
                }

                // The result holds the sale rows, with any matching return amounts set, followed
                // by return-only rows whose amount is zero.
                List<ProfitAndLossEntityNew> saleProfitLoss = new ArrayList<>(getSaleAndReturnDetails(saleLedgerListGroupByClient, saleReturnLedgerListGroupByClient));

                //------------------------------------------Purchase, Purchase Return, and stock---------------------------------
                double purchaseNotMentionedAmount = 0;
                // Purchase totals grouped by product. They are used only for the '-Not Mentioned-'
                // purchase amount and for matching unmanaged products by name.
                List<ProfitAndLossEntityNew> purchaseLedgerList = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(orgId, startDate, endDate, true);
                purchaseLedgerList = filterList(purchaseLedgerList);

                if (purchaseLedgerList.size() > 0 && purchaseLedgerList.get(purchaseLedgerList.size() - 1).getName().equalsIgnoreCase("-Not Mentioned-")) {
                    purchaseNotMentionedAmount = purchaseLedgerList.get(purchaseLedgerList.size() - 1).getAmount();
                    purchaseLedgerList.remove(purchaseLedgerList.get(purchaseLedgerList.size() - 1));
                }

                // Must be zeroed before getAllProductInventoryReport adds into it; otherwise the
                // previous run's stock-take value would carry over.
                totalReconcileAmount = 0;
                if (deviceSettingEntity != null && deviceSettingEntity.isInventoryEnable()) {
                    Date dateFrom = null;
                    // An empty string leaves the date null, which later means no bound on that
                    // side.
                    if (!startDate.equals("")) {
                        dateFrom = DateUtil.convertStringToDate(startDate);
                    }
                    Date dateTo = null;
                    if (!"".equals(endDate)) {
                        dateTo = DateUtil.convertStringToDate(endDate);
                    }
                    // Built before the client loop because the cost lookups below read it. It
                    // walks every inventory product, not only those sold in the range.
                    allProductInventoryReportList = getAllProductInventoryReport(dateFrom, dateTo);
                }

                double totalReturn = 0, totalSale = 0, totalPurchase = 0;

                // get All SaleProduct  based on date and product
                // get List of SaleProduct Return from sale Return based on date and product
                for (ProfitAndLossEntityNew saleProfitLossObj : saleProfitLoss) {

                    // Accumulates over every sale and sale line of this client. The net amount
                    // written inside the sale loop is therefore only complete after the last sale.
                    double costOfSalesAmount = 0;
                    ProductEntity productEntity = new ProductEntity();

                    //---------------------------------------SET SALE AMOUNT------------------------------------------
                    saleProfitLossObj.setSaleAmount(saleProfitLossObj.getAmount());

                    // get List of sale with matching client
                    // on the basis of sale list get list of Sale and sale product match client and product
                    List<SalesEntity> salesEntityList = database.salesDao().getAllSalesListDataByFKClient(0, saleProfitLossObj.getInvPurcExpUniqueId(), startDate, endDate);
                    // Clients with no sales in the range, such as return-only rows, go straight to
                    // the return-without-sale step.
                    if (salesEntityList != null && salesEntityList.size() > 0) {
                        for (SalesEntity salesEntity : salesEntityList) {

                            List<SaleProductEntity> saleProductEntityList = database.saleProductDao().getListSaleProductEntity(salesEntity.getUniqueKeySales());

                            if (saleProductEntityList != null) {
                                for (SaleProductEntity saleProductEntity : saleProductEntityList) {

                                    // Looked up for each sale line; a missing product goes to the
                                    // else branch below.
                                    productEntity = database.productDao().getProductEntityByUniqueKey(saleProductEntity.getUniqueKeyFKProduct());
                                    if (productEntity != null) {

                                        // Cost comes from the inventory report only when the
                                        // product has invoicing enabled and inventory is on;
                                        // otherwise the line adds nothing. Both valuation branches
                                        // do the same lookup: the saleIssuedValue of every report
                                        // row for this product whose reconcile key equals this
                                        // line's sale key.
                                        if (productEntity.isEnableInvoice() && deviceSettingEntity != null && deviceSettingEntity.isInventoryEnable()) {
                                            if (deviceSettingEntity.getInventoryValuationMethod() == 0) {

                                                if (allProductInventoryReportList != null) {
                                                    List<InventoryReport> listOfInventoryReport = allProductInventoryReportList.get(productEntity.getUniqueKeyProduct());

                                                    if (listOfInventoryReport != null) {
                                                        for (InventoryReport inventoryReport : listOfInventoryReport) {
                                                            // For example, rows for this sale with issued values
                                                            // 40 and 25 add 65 to the client's cost.
                                                            if (saleProductEntity.getUniqueKeyFKSale().equalsIgnoreCase(inventoryReport.getUniqueKeyInventoryReconcile())) {
                                                                costOfSalesAmount = costOfSalesAmount + inventoryReport.getSaleIssuedValue();
                                                            }
                                                        }
                                                    }
                                                }

                                            } else if (deviceSettingEntity.getInventoryValuationMethod() == 1) {
                                                if (allProductInventoryReportList != null) {
                                                    List<InventoryReport> listOfInventoryReport = allProductInventoryReportList.get(productEntity.getUniqueKeyProduct());
                                                    if (listOfInventoryReport != null) {
                                                        for (InventoryReport inventoryReport : listOfInventoryReport) {
                                                            if (saleProductEntity.getUniqueKeyFKSale().equalsIgnoreCase(inventoryReport.getUniqueKeyInventoryReconcile())) {
                                                                costOfSalesAmount = costOfSalesAmount + inventoryReport.getSaleIssuedValue();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    } else {
                                        // Without a product, the running cost is replaced, not
                                        // added to, by the row's current purchase amount.
                                        costOfSalesAmount = saleProfitLossObj.getPurchaseAmount();
                                    }

                                }

                            }

                            //----------------------------------------------------Fetch Return Amount As Per Sale----------------------------------------------------------------------------------------------------------------------------------------------------------

                            double saleReturn = database.salesReturnDao().getSaleReturnAmountIndividualSaleBySaleUniqueKey(saleProfitLossObj.getInvPurcExpUniqueId(), startDate, endDate);

                            Log.d("checkkk", "sale return amount :" + saleReturn);

                            // The query above takes the client key, so every sale of the client
                            // gets the same value. A zero leaves in place the return amount set by
                            // getSaleAndReturnDetails.
                            if (saleReturn != 0) {
                                saleProfitLossObj.setReturnAvailable(true);
                                saleProfitLossObj.setReturnAmount(saleReturn);
                            }

                            Log.d("checkkk", "sale return amount when invoice available" + saleProfitLossObj.getReturnAmount());

                            //-------------------------------------------------------Fetch Purchase Amount As Per Sale------------------------------------------------------------------------------------------------------------------------------------------------------------

                            saleProfitLossObj.setPurchaseAmount(costOfSalesAmount);
                            // Net result so far is gross sale minus returns minus the cost
                            // gathered up to this sale, e.g. 1000 - 100 - 600 = 300. Each later
                            // sale recomputes it with the larger cost.
                            saleProfitLossObj.setAmount(saleProfitLossObj.getSaleAmount() - saleProfitLossObj.getReturnAmount() - costOfSalesAmount);

                        }
                    }

                    //Calculate all return product amount whose sale not available in that given date range

                    List<SaleReturnProductEntity> saleReturnEntityListForProcuctsWithOutSale = database.salesReturnDao().getSaleReturnProductWithNoSaleByClient(0, saleProfitLossObj.getInvPurcExpUniqueId(), startDate, endDate);

                    // Returns of this client in the range whose sale lies outside it. The list is
                    // used without a null check.
                    if (!saleReturnEntityListForProcuctsWithOutSale.isEmpty()) {
                        double returnWithoutSaleAmount = 0;

                        for (int i = 0; i < saleReturnEntityListForProcuctsWithOutSale.size(); i++) {
                            // Used only as a gate below and never added to any amount: e.g. 2
                            // units at 50 plus 1 at 30 gives 130.
                            returnWithoutSaleAmount = returnWithoutSaleAmount + (saleReturnEntityListForProcuctsWithOutSale.get(i).getQty() * saleReturnEntityListForProcuctsWithOutSale.get(i).getBaseRate());
                        }

                        Log.d("checkkk", "sale return amount when without  invoice available" + returnWithoutSaleAmount);

                        double stockAmount = 0;

                        // Stock value of these returns comes from report rows keyed by the
                        // return's own key. getAllProductInventoryReport records return rows as
                        // zero or negative issued values, so adding them lowers the cost.
                        for (SaleReturnProductEntity saleReturnProductEntity : saleReturnEntityListForProcuctsWithOutSale) {
                            productEntity = database.productDao().getProductEntityByUniqueKey(saleReturnProductEntity.getUniqueKeyFKProduct());
                            if (productEntity != null && productEntity.isEnableInvoice() && deviceSettingEntity != null && deviceSettingEntity.isInventoryEnable()) {
                                if (deviceSettingEntity.getInventoryValuationMethod() == 0) {

                                    List<InventoryReport> listOfInventoryReport = allProductInventoryReportList.get(productEntity.getUniqueKeyProduct());

                                    if (listOfInventoryReport != null) {
                                        for (InventoryReport inventoryReport : listOfInventoryReport) {
                                            if (saleReturnProductEntity.getUniqueKeyFKSaleReturn().equalsIgnoreCase(inventoryReport.getUniqueKeyInventoryReconcile())) {
                                                stockAmount = stockAmount + inventoryReport.getSaleIssuedValue();
                                            }
                                        }
                                    }
                                } else if (deviceSettingEntity.getInventoryValuationMethod() == 1) {
                                    if (allProductInventoryReportList != null) {
                                        List<InventoryReport> listOfInventoryReport = allProductInventoryReportList.get(productEntity.getUniqueKeyProduct());
                                        if (listOfInventoryReport != null) {
                                            for (InventoryReport inventoryReport : listOfInventoryReport) {
                                                if (saleReturnProductEntity.getUniqueKeyFKSaleReturn().equalsIgnoreCase(inventoryReport.getUniqueKeyInventoryReconcile())) {
                                                    stockAmount = stockAmount + inventoryReport.getSaleIssuedValue();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The stock amount joins the cost, and the net is recomputed, only when
                        // the returns carry a value. E.g. sale 800, earlier cost 500, returns
                        // stock -60 and return 100 give cost 440 and net 800 - 440 - 100 = 260.
                        if (returnWithoutSaleAmount != 0) {
                            costOfSalesAmount = costOfSalesAmount + stockAmount;

                            Log.d("checkkk", "sale return amount when without  invoice available from object" + saleProfitLossObj.getReturnAmount());

                            double netSaleAmount = saleProfitLossObj.getSaleAmount() - costOfSalesAmount - saleProfitLossObj.getReturnAmount();
                            saleProfitLossObj.setReturnAvailable(true);
                            saleProfitLossObj.setReturnAmount(saleProfitLossObj.getReturnAmount());
                            saleProfitLossObj.setPurchaseAmount(costOfSalesAmount);
                            saleProfitLossObj.setAmount(netSaleAmount);
                        }
                    }

                    // Totals use the gross sale and the full cost. Returns are summed separately
                    // and taken off totalSale after the loop.
                    totalSale = totalSale + saleProfitLossObj.getSaleAmount();
                    totalPurchase = totalPurchase + costOfSalesAmount;
                    totalReturn = totalReturn + saleProfitLossObj.getReturnAmount();

                }

                // Products outside inventory management have no report rows, so their cost comes
                // from the purchase ledger instead.
                List<ProductEntity> unManagedProductList = database.productDao().getUnManagedProductList();
                if (unManagedProductList != null && unManagedProductList.size() > 0) {
                    double amount = 0;
                    for (ProductEntity productEntity : unManagedProductList) {
                        for (int i = 0; i < purchaseLedgerList.size(); i++) {

                            // Matched by name, ignoring case. E.g. purchase rows of 120 and 80 for
                            // two unmanaged products give one row of -200.
                            if (purchaseLedgerList.get(i).getName().equalsIgnoreCase(productEntity.getProductName())) {
                                amount = amount + purchaseLedgerList.get(i).getAmount();
                            }
                        }
                    }
                    // All unmanaged items share one row with no sale and a negative amount, and
                    // its cost joins the purchase total.
                    if (amount > 0) {
                        ProfitAndLossEntityNew profitAndLossEntityNew = new ProfitAndLossEntityNew();
                        profitAndLossEntityNew.setName(application.getResources().getString(R.string.inventory_un_managed_item));
                        profitAndLossEntityNew.setSaleAmount(0);
                        profitAndLossEntityNew.setPurchaseAmount(amount);
                        profitAndLossEntityNew.setAmount(0 - amount);
                        saleProfitLoss.add(profitAndLossEntityNew);
                        totalPurchase = totalPurchase + amount;
                    }
                }


                // A positive stock-take value becomes its own cost row; a zero or negative value
                // stays out of both the report and the totals.
                if (totalReconcileAmount > 0) {
                    ProfitAndLossEntityNew profitAndLossEntityNew = new ProfitAndLossEntityNew();
                    profitAndLossEntityNew.setName(application.getResources().getString(R.string.physical_stock_take));
                    profitAndLossEntityNew.setSaleAmount(0);
                    profitAndLossEntityNew.setPurchaseAmount(totalReconcileAmount);
                    profitAndLossEntityNew.setAmount(0 - totalReconcileAmount);
                    saleProfitLoss.add(profitAndLossEntityNew);
                    totalPurchase = totalPurchase + totalReconcileAmount;
                }


                // Client-less sale, return and purchase amounts are reported together. E.g. sale
                // 500, purchase 200 and return 50 give 500 - (200 + 50) = 250.
                if (purchaseNotMentionedAmount != 0 || saleNotMentionedAmount != 0 || saleReturnNotMentionedAmount != 0) {
                    ProfitAndLossEntityNew profitAndLossEntityNew = new ProfitAndLossEntityNew();
                    profitAndLossEntityNew.setName("-Not Mentioned-");
                    profitAndLossEntityNew.setPurchaseAmount(purchaseNotMentionedAmount);
                    profitAndLossEntityNew.setReturnAmount(saleReturnNotMentionedAmount);
                    profitAndLossEntityNew.setSaleAmount(saleNotMentionedAmount);

                    if (saleReturnNotMentionedAmount > 0) {
                        profitAndLossEntityNew.setReturnAvailable(true);
                    }


                    profitAndLossEntityNew.setAmount(saleNotMentionedAmount - (purchaseNotMentionedAmount + saleReturnNotMentionedAmount));

                    saleProfitLoss.add(profitAndLossEntityNew);

                    // The return is taken off here because totalReturn only covers client rows.
                    totalSale = totalSale + saleNotMentionedAmount - saleReturnNotMentionedAmount;
                    totalPurchase = totalPurchase + purchaseNotMentionedAmount;
                }

                // Turns the gross total into net sales before the profit figure is computed.
                totalSale = totalSale - totalReturn;
                // Expense ledger total, stored beside the net figure but not deducted from it.
                List<ProfitAndLossEntityNew> expensesList = database.ledgerEntryDao().getExpenseDiscLedgerList(orgId, 4, startDate, endDate);
                expensesAmount = calculateTotalNew(expensesList);


                // Like expenses, other income and other expense only go into their own totals.
                otherIncomeList = database.ledgerEntryDao().getOtherIncomeLedgerList(orgId, startDate, endDate);
                otherExpenseList = database.ledgerEntryDao().getOtherExpenseLedgerList(orgId, startDate, endDate);

                otherIncome = calculateTotalNew(otherIncomeList);
                otherExpense = calculateTotalNew(otherExpenseList);

                allColumnTotalDetails.setPurchaseAmount(totalPurchase);
                allColumnTotalDetails.setSaleAmount(totalSale);
                // Net profit here is net sales minus cost. The other income, other expense and
                // expense totals stay separate in allColumnTotalDetails.
                allColumnTotalDetails.setNetProfitLoss(totalSale - totalPurchase);
                allColumnTotalDetails.setOtherIncome(otherIncome);
                allColumnTotalDetails.setOtherExpense(otherExpense);
                allColumnTotalDetails.setExpenseAmount(expensesAmount);

                // Logged only to time the run.
                String result1 = DateUtil.getCurrentUTCDateTimeInString("dd-MM-yyyy HH:mm:ss");
                Log.d("timesForProPL", "end:" + result1);

                // postValue is used because this runs off the main thread. It comes after the
                // totals are written, so a reader notified by it finds this run's totals.
                allClientList.postValue(saleProfitLoss);
            }

        });

    }

    /**
     * Merges per-client sale and return rows by exact, case-sensitive name. The returned list is
     * new, but its rows are the caller's objects, changed in place. E.g. sales A 500 and B 300
     * with returns B 40 and C 20 give A 500, B 300 (return 40), and C 0 (return 20).
     */
    private List<ProfitAndLossEntityNew> getSaleAndReturnDetails(List<ProfitAndLossEntityNew> saleListGroupByProduct, List<ProfitAndLossEntityNew> returnListGroupByProduct) {

        List<ProfitAndLossEntityNew> sales = new ArrayList<>(saleListGroupByProduct);

        for (int i = 0; i < returnListGroupByProduct.size(); i++) {

            // The return row's own amount becomes its return amount before matching, for use if no
            // sale row matches.
            returnListGroupByProduct.get(i).setReturnAmount(returnListGroupByProduct.get(i).getAmount());
            returnListGroupByProduct.get(i).setReturnAvailable(true);

            boolean isAdded = false;

            // If several sale rows share the name, each gets the return amount. A later return
            // with the same name replaces the amount rather than adding to it.
            for (int j = 0; j < saleListGroupByProduct.size(); j++) {
                if (saleListGroupByProduct.get(j).getName().equals(returnListGroupByProduct.get(i).getName())) {

                    saleListGroupByProduct.get(j).setReturnAvailable(true);
                    saleListGroupByProduct.get(j).setReturnAmount(returnListGroupByProduct.get(i).getAmount());
                    isAdded = true;
                }
            }
            // An unmatched return becomes its own row with amount 0, so it adds no sale while
            // still showing its return.
            if (!isAdded) {
                returnListGroupByProduct.get(i).setReturnAmount(returnListGroupByProduct.get(i).getAmount());
                returnListGroupByProduct.get(i).setAmount(0.0);
                sales.add(returnListGroupByProduct.get(i));
            }
        }

        return sales;
    }

    /**
     * Groups return lines under the sale key named by their mapping, and moves each matched line
     * out of listOfSaleReturnProduct. The caller's list is left holding only unmapped lines, and a
     * line belongs to the first mapping that matches it.
     */
    private HashMap<String, List<SaleReturnProductEntity>> getSaleReturnByInvoice(List<SalesReturnMappingView> mappingList, List<SaleReturnProductEntity> listOfSaleReturnProduct) {
        HashMap<String, List<SaleReturnProductEntity>> saleReturnByInvoice = new HashMap<>();

        for (int i = 0; i < mappingList.size(); i++) {

            List<SaleReturnProductEntity> saleReturnProductList = new ArrayList<>();
            for (int j = 0; j < listOfSaleReturnProduct.size(); j++) {
                if (mappingList.get(i).getUniqueSalesReturnLineItemId().equals(listOfSaleReturnProduct.get(j).getUniqueKeySaleReturnProduct())) {
                    saleReturnProductList.add(listOfSaleReturnProduct.get(j));
                    // Step back after removing, so the element shifted into this index isn't
                    // skipped.
                    listOfSaleReturnProduct.remove(j);
                    j--;
                }
            }

            // Several mappings can share a sale; their lines are appended to the one list.
            if (!saleReturnByInvoice.containsKey(mappingList.get(i).getUniqueKeySales())) {
                saleReturnByInvoice.put(mappingList.get(i).getUniqueKeySales(), saleReturnProductList);
            } else {

                List<SaleReturnProductEntity> saleReturnProductEntityList = saleReturnByInvoice.get(mappingList.get(i).getUniqueKeySales());

                if (saleReturnProductEntityList == null) {
                    saleReturnProductEntityList = new ArrayList<>();

                }
                saleReturnProductEntityList.addAll(saleReturnProductList);

                saleReturnByInvoice.put(mappingList.get(i).getUniqueKeySales(), saleReturnProductEntityList);
            }

        }

        return saleReturnByInvoice;
    }

    /**
     * For each inventory product, replays its inventory and stock-take rows in the order the query
     * returns them. It produces one InventoryReport per row that is not entry type 1, with running
     * stock, closing value and the issued value that getProfitAndLossDetails sums as cost. It also
     * adds stock-take values into totalReconcileAmount; a null dateFrom or dateTo leaves that side
     * open.
     */
    private HashMap<String, List<InventoryReport>> getAllProductInventoryReport(Date dateFrom, Date dateTo) {
        InventoryReport inventoryReportSummary;

        HashMap<String, List<InventoryReport>> allProductInventoryReportList = new HashMap<>();

        List<ProductEntity> inventoryProductList = database.productDao().getInventoryProductList();

        // Each product gets fresh layer lists, so layers never cross products.
        for (int j = 0; j < inventoryProductList.size(); j++) {

            // An exception skips only the current product, which then has no entry in the map.
            try {
                List<InventoryWithReconcileEntity> inventoryWithReconcileEntities;
                List<InventoryReport> inventoryEnabledNewList;
  /*   ---------------------  calculate inventory -------------------------- */
                inventoryEnabledNewList = new ArrayList<>();
                List<InventoryWithReconcileEntity> cFIFOListIn = new ArrayList<>();
                List<InventoryWithReconcileEntity> cFIFOListAverageInventory = new ArrayList<>();
                inventoryReportSummary = new InventoryReport();

                // Average rates per product and date range, held by the application and used by
                // the average method.
                Map<String, HashMap<DateRange, ProductAverageModel>> productAverageRate = AccountingApplication.getInstance().getProductAverageRate();

                totalSaleIssuedAmount = 0;

                inventoryEnabledListWithReconcile = database.inventoryDao().getAllEnabledInventoryWithReconcileByList(orgId, Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable(), inventoryProductList.get(j).getUniqueKeyProduct());

                // Gson copy, so the layer quantities reduced below don't change the rows the query
                // returned.
                inventoryWithReconcileEntities = getClonedInventoryWithReconcileEntitiesList(inventoryEnabledListWithReconcile);

                List<SalesReturnMappingView> saleReturnByProductKey = database.salesReturnDao().getSaleReturnByProductKey(inventoryProductList.get(j).getUniqueKeyProduct());

                // Return lines for this product within the range; the next call trims this list.
                List<SaleReturnProductEntity> listOfSaleReturnProduct = database.salesReturnDao().getSaleReturnProductByProductKey(inventoryProductList.get(j).getUniqueKeyProduct(), DateUtil.getDateString(dateFrom), DateUtil.getDateString(dateTo));

                // The returned map is not kept. The call matters because it takes mapped lines out
                // of listOfSaleReturnProduct, so later return checks only see lines without a sale
                // mapping.
                getSaleReturnByInvoice(saleReturnByProductKey, listOfSaleReturnProduct);
    /*       ---------------             FIFO Closing And Cost --------------------------   */
                List<InventoryWithReconcileEntity> pIFOListIn = new ArrayList<>();

                // Pre-pass for method 0: collects the layers that sales are drawn from, namely
                // non-returned in rows plus a zero-rate layer for any stock-take surplus, while
                // tracking the expected stock.
                if (deviceSettingEntity.getInventoryValuationMethod() == 0)
                    if (Utils.isObjNotNull(inventoryWithReconcileEntities) && !inventoryWithReconcileEntities.isEmpty()) {
                        double totalCalculatedStock = 0;
                        for (InventoryWithReconcileEntity inventoryEnabledModelObj : inventoryWithReconcileEntities) {
                            double qty = inventoryEnabledModelObj.getQuantity();
                            if (inventoryEnabledModelObj.getInOrOut() == 1 && !inventoryEnabledModelObj.isProductReturned())
                                pIFOListIn.add(inventoryEnabledModelObj);
                            // Entry type 1 rows add their quantity here as well as in the switch
                            // below when they are in or out rows.
                            if (inventoryEnabledModelObj.getEntryType() == 1)
                                totalCalculatedStock = totalCalculatedStock + qty;
                            switch (inventoryEnabledModelObj.getInOrOut()) {
                                case 1:
                                case 2:
                                    totalCalculatedStock = totalCalculatedStock + qty;
                                    break;
                                case 99:
                                    // E.g. expected 10 and counted 14 add a 4-unit layer at rate
                                    // 0, while counted 8 adds nothing. Either way the count
                                    // becomes the new expected stock.
                                    double extraQty = qty - totalCalculatedStock;
                                    if (extraQty > 0)
                                        addInventoryTempIn(inventoryEnabledModelObj.getUniqueKeyProduct(), extraQty, inventoryEnabledModelObj.getCreatedDate(), pIFOListIn);
                                    totalCalculatedStock = qty;
                                    break;
                            }
                        }
                    }

                if (Utils.isObjNotNull(inventoryWithReconcileEntities)) {
                    if (!inventoryWithReconcileEntities.isEmpty()) {

                        double opening = 0;
                        double currentStock = 0;

                        for (InventoryWithReconcileEntity inventoryEnabledModelObj : inventoryWithReconcileEntities) {
                            Date createdDate = inventoryEnabledModelObj.getCreatedDate();
                            double qty = inventoryEnabledModelObj.getQuantity();
                            // The average list takes every row. cFIFOListIn, unlike the pre-pass
                            // list, also keeps returned in rows.
                            cFIFOListAverageInventory.add(inventoryEnabledModelObj);
                            if (inventoryEnabledModelObj.getInOrOut() == 1)
                                cFIFOListIn.add(inventoryEnabledModelObj);

                            int entryType = inventoryEnabledModelObj.getEntryType();

                            // Entry type 1 rows only add to opening stock and the summary; they
                            // get no report row.
                            if (entryType == 1) {
                                opening = opening + qty;
                                double calculated = currentStock + qty;
                                inventoryReportSummary.setInventoryDate(createdDate);
                                inventoryReportSummary.setProductUnit(inventoryEnabledModelObj.getUnit());
                                inventoryReportSummary.setDisplayDate(DateUtil.convertDateToStringForDisplay(createdDate));
                                Utils.roundOffByType(qty * inventoryEnabledModelObj.getRate(), 11);
                                currentStock = calculated;

                            } else {
                                InventoryReport inventoryReportObj = new InventoryReport();
                                inventoryReportObj.setUniqueKeyProduct(inventoryEnabledModelObj.getUniqueKeyProduct());
                                inventoryReportObj.setInventoryDate(createdDate);
                                inventoryReportObj.setDeviceCreateDate(inventoryEnabledModelObj.getDeviceCreateDate());
                                inventoryReportObj.setDisplayDate(DateUtil.convertDateToStringForDisplay(createdDate));
                                inventoryReportObj.setProductName(inventoryEnabledModelObj.getSalePurchaseRef());

                                String productDesc = "";
                                // Under the average method an out row's text also carries a cost
                                // line; under method 0 only the sale or purchase line is shown.
                                if (deviceSettingEntity.getInventoryValuationMethod() != 0) {
                                    inventoryReportObj.setCostPrice(getCostPrice(inventoryReportObj.getUniqueKeyProduct(), createdDate, productAverageRate));
                                    if (inventoryEnabledModelObj.getInOrOut() != 1) {
                                        productDesc = application.getString(R.string.sale) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(qty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryEnabledModelObj.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryEnabledModelObj.getRate() * Math.abs(inventoryEnabledModelObj.getQuantity()), 11) + "\n" + application.getString(R.string.cost) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(qty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryReportObj.getCostPrice(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryReportObj.getCostPrice() * Math.abs(inventoryEnabledModelObj.getQuantity()), 11);
                                    } else {
                                        productDesc = application.getString(R.string.purchase) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(qty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryEnabledModelObj.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryEnabledModelObj.getRate() * Math.abs(inventoryEnabledModelObj.getQuantity()), 11);
                                    }

                                } else {
                                    productDesc = (inventoryEnabledModelObj.getInOrOut() == 1 ? application.getString(R.string.purchase) : application.getString(R.string.sale)) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(qty), 12) + " @ " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryEnabledModelObj.getRate(), 10) + " = " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryEnabledModelObj.getRate() * Math.abs(inventoryEnabledModelObj.getQuantity()), 11);
                                }

                                inventoryReportObj.setProductDesc(productDesc);
                                inventoryReportObj.setProductUnit(inventoryEnabledModelObj.getUnit());
                                inventoryReportObj.setInOutType(inventoryEnabledModelObj.getInOrOut());
                                inventoryReportObj.setUniqueKeyInventoryReconcile(inventoryEnabledModelObj.getUniqueKeyInventoryReconcile());
                                inventoryReportObj.setRate(inventoryEnabledModelObj.getRate());

                                inventoryReportObj.setOpeningStock(opening);
                                inventoryReportObj.setReturnProduct(inventoryEnabledModelObj.isProductReturned());


                                double calculated;
                                // Out rows add their quantity just like in rows, so stock falls
                                // only if their quantity is negative, and the texts print Math.abs
                                // of it. inStock and outStock keep the signed quantity.
                                switch (inventoryEnabledModelObj.getInOrOut()) {
                                    case 1:
                                        calculated = currentStock + qty;
                                        inventoryReportObj.setClosingStock(calculated);
                                        inventoryReportObj.setInStock(qty);
                                        inventoryReportObj.setOutStock(0);
                                        break;
                                    case 2:
                                        calculated = currentStock + qty;
                                        inventoryReportObj.setClosingStock(calculated);
                                        inventoryReportObj.setInStock(0);
                                        inventoryReportObj.setOutStock(qty);
                                        break;
                                    // A stock take sets the stock to the count. E.g. expected 10
                                    // and counted 7 store a diff of -3 as outStock; counted 13
                                    // adds a 3-unit zero-rate layer and stores 3 as inStock. A
                                    // zero difference sets neither.
                                    case 99:
                                        calculated = qty;
                                        inventoryReportObj.setClosingStock(qty);
                                        inventoryReportObj.setCalculatedStock(currentStock);
                                        inventoryReportObj.setProductName(application.getString(R.string.physical_stock_take));
                                        double diff = qty - currentStock;


                                        if (diff > 0) {
                                            addInventoryTempIn(inventoryReportObj.getUniqueKeyProduct(), diff, inventoryEnabledModelObj.getCreatedDate(), cFIFOListIn);
                                            inventoryReportObj.setInStock(diff);

                                            inventoryReportObj.setProductDesc(application.getString(R.string.reconcile_comment_in, diff) + " " + inventoryEnabledModelObj.getProductDesc());

                                        } else {
                                            inventoryReportObj.setOutStock(diff);

                                            inventoryReportObj.setProductDesc(application.getString(R.string.reconcile_comment_out, Math.abs(diff)) + " " + inventoryEnabledModelObj.getProductDesc());
                                        }

                                        break;
                                    // Any other code leaves the running stock unchanged.
                                    default:
                                        calculated = currentStock;
                                        break;
                                }

                                // Under method 0 the closing value is the running stock priced
                                // from the newest layers back.
                                if (deviceSettingEntity.getInventoryValuationMethod() == 0) {
                                    inventoryReportObj.setClosingStockValue(calculateStockValueFIFO(cFIFOListIn, calculated));

                                    inventoryReportObj.setCostPrice(0);

                                    // Quantity already returned against this sale, for this
                                    // product, is taken off before the rest is drawn from
                                    // pIFOListIn. The layers are shared objects, so each draw
                                    // stays consumed for later rows. E.g. layers 5@10 and 5@12
                                    // with 8 sold and 1 returned give 5×10 + 2×12 = 74, leaving
                                    // 3@12.
                                    if (Math.abs(inventoryReportObj.getOutStock()) > 0) {
                                        totalSaleIssuedAmount = 0;
                                        List<SaleReturnProductEntity> saleReturnAmountIndividualSale = database.salesReturnDao().getSaleReturnAmountListIndividualSaleBySaleUniqueKey(inventoryReportObj.getUniqueKeyInventoryReconcile(), DateUtil.getDateString(dateFrom), DateUtil.getDateString(dateTo));

                                        double item = 0;
                                        for (SaleReturnProductEntity object : saleReturnAmountIndividualSale) {
                                            if (object.getUniqueKeyFKProduct().equals(inventoryProductList.get(j).getUniqueKeyProduct()))
                                                item = item + object.getQty();
                                        }

                                        Log.d("checkkk", inventoryReportObj.getProductName() + " : " + Math.abs(inventoryReportObj.getOutStock()) + " - " + item + "=" + (Math.abs(inventoryReportObj.getOutStock()) - item));

                                        inventoryReportObj.setDisplaySaleIssued(calculateOutStockValue(pIFOListIn, Math.abs(inventoryReportObj.getOutStock()) - item));

                                        // Holds the amount that the calculateOutStockValue call
                                        // just above wrote.
                                        inventoryReportObj.setSaleIssuedValue(totalSaleIssuedAmount);

                                        // A stock-take value counts only if its date lies within
                                        // both bounds inclusive, or whenever a bound is missing.
                                        if (inventoryReportObj.getInOutType() == 99) {

                                            if (dateFrom != null && dateTo != null) {
                                                if ((createdDate.after(dateFrom) || createdDate.equals(dateFrom)) && (createdDate.before(dateTo) || createdDate.equals(dateTo))) {
                                                    totalReconcileAmount = totalReconcileAmount + totalSaleIssuedAmount;
                                                }
                                            } else
                                                totalReconcileAmount = totalReconcileAmount + totalSaleIssuedAmount;
                                        }

                                    } else if (Math.abs(inventoryReportObj.getInStock()) > 0) {
                                        // In rows get a value only when they are returns. Those
                                        // matched to an unmapped return line are valued at 0; the
                                        // others draw from pIFOListIn and are stored as negative
                                        // amounts, lowering the cost they are summed into.
                                        if (inventoryReportObj.isReturnProduct()) {
                                            double returnStockBySale = getReturnStockBySaleReturn(inventoryReportObj, listOfSaleReturnProduct, dateTo);

                                            if (returnStockBySale > 0) {
                                                totalSaleIssuedAmount = 0;
                                                inventoryReportObj.setDisplaySaleIssued("");
                                                inventoryReportObj.setSaleIssuedValue(0.0);

                                                if (inventoryReportObj.getInOutType() == 99) {
                                                    totalReconcileAmount = totalReconcileAmount + totalSaleIssuedAmount;
                                                }

                                            } else {
                                                inventoryReportObj.setDisplaySaleIssued(calculateOutStockValue(pIFOListIn, Math.abs(inventoryReportObj.getInStock())));

                                                inventoryReportObj.setSaleIssuedValue(-totalSaleIssuedAmount);

                                                if (inventoryReportObj.getInOutType() == 99) {
                                                    if (dateFrom != null && dateTo != null) {
                                                        if ((createdDate.after(dateFrom) || createdDate.equals(dateFrom)) && (createdDate.before(dateTo) || createdDate.equals(dateTo))) {
                                                            totalReconcileAmount = totalReconcileAmount + (-totalSaleIssuedAmount);
                                                        }
                                                    } else
                                                        totalReconcileAmount = totalReconcileAmount + (-totalSaleIssuedAmount);
                                                }
                                            }
                                        }

                                    }


                                } else {
                                    // Under the average method the closing value is all purchases
                                    // minus cost of goods sold up to this row's date. The cost
                                    // price is the average rate of the date range that holds that
                                    // date.
                                    inventoryReportObj.setClosingStockValue(calculateStockValueAverage(cFIFOListAverageInventory, inventoryReportObj.getUniqueKeyProduct(), createdDate));
                                    inventoryReportObj.setCostPrice(getCostPrice(inventoryReportObj.getUniqueKeyProduct(), createdDate, productAverageRate));

                                    // Out rows are priced at that average cost, net of quantity
                                    // already returned against the sale. E.g. 6 sold, 1 returned
                                    // and cost 15 give 5 × 15 = 75.
                                    if (Math.abs(inventoryReportObj.getOutStock()) > 0) {
                                        List<SaleReturnProductEntity> saleReturnAmountIndividualSale = database.salesReturnDao().getSaleReturnAmountListIndividualSaleBySaleUniqueKey(inventoryReportObj.getUniqueKeyInventoryReconcile(), DateUtil.getDateString(dateFrom), DateUtil.getDateString(dateTo));

                                        double item = 0;
                                        for (SaleReturnProductEntity object : saleReturnAmountIndividualSale) {
                                            if (object.getUniqueKeyFKProduct().equals(inventoryProductList.get(j).getUniqueKeyProduct()))
                                                item = item + object.getQty();
                                        }

                                        totalSaleIssuedAmount = 0;
                                        inventoryReportObj.setDisplaySaleIssued(calculateOutStockValueForAvg(cFIFOListIn, Math.abs(inventoryReportObj.getOutStock()) - item, inventoryReportObj.getCostPrice()));

                                        inventoryReportObj.setSaleIssuedValue(totalSaleIssuedAmount);

                                        if (inventoryReportObj.getInOutType() == 99) {
                                            totalReconcileAmount = totalReconcileAmount + totalSaleIssuedAmount;
                                        }
                                    } else if (Math.abs(inventoryReportObj.getInStock()) > 0) {
                                        if (inventoryReportObj.isReturnProduct()) {
                                            double returnStockBySale = getReturnStockBySaleReturn(inventoryReportObj, listOfSaleReturnProduct, dateTo);

                                            if (returnStockBySale > 0) {
                                                // E.g. 2 units returned at cost 15 give -30.
                                                totalSaleIssuedAmount = -Math.abs(returnStockBySale) * inventoryReportObj.getCostPrice();
                                                inventoryReportObj.setDisplaySaleIssued("");
                                                inventoryReportObj.setSaleIssuedValue(-Math.abs(returnStockBySale) * inventoryReportObj.getCostPrice());

                                                if (inventoryReportObj.getInOutType() == 99) {
                                                    totalReconcileAmount = totalReconcileAmount + totalSaleIssuedAmount;
                                                }
                                            } else {
                                                // Other returned in rows are priced at the average
                                                // cost and stored as a negative amount.
                                                inventoryReportObj.setDisplaySaleIssued(calculateOutStockValueForAvg(cFIFOListIn, Math.abs(inventoryReportObj.getInStock()), inventoryReportObj.getCostPrice()));

                                                inventoryReportObj.setSaleIssuedValue(-totalSaleIssuedAmount);

                                                if (inventoryReportObj.getInOutType() == 99) {
                                                    if (dateFrom != null && dateTo != null) {
                                                        if ((createdDate.after(dateFrom) || createdDate.equals(dateFrom)) && (createdDate.before(dateTo) || createdDate.equals(dateTo))) {
                                                            totalReconcileAmount = totalReconcileAmount + (-totalSaleIssuedAmount);
                                                        }
                                                    } else
                                                        totalReconcileAmount = totalReconcileAmount + (-totalSaleIssuedAmount);
                                                }
                                            }

                                        }
                                    }
                                }

                                // The running stock carries into the next row, so each row's
                                // figures depend on the rows before it in query order.
                                currentStock = calculated;
                                inventoryEnabledNewList.add(inventoryReportObj);

                            }

                        }
                    }
                }

                // Reached only if the product finished without an exception.
                allProductInventoryReportList.put(inventoryProductList.get(j).getUniqueKeyProduct(), inventoryEnabledNewList);

            } catch (Exception e) {
                // The product is left out of the map; cost lookups for it then find no rows and
                // add 0.
                e.printStackTrace();
            }

        }

        return allProductInventoryReportList;
    }

    /**
     * Sums the quantities of the remaining return lines whose return key equals the row's
     * reconcile key. With dateTo set, a row dated after it gives 0; with dateTo null there is no
     * date check.
     */
    private double getReturnStockBySaleReturn(InventoryReport inventoryReportObj, List<SaleReturnProductEntity> listOfSaleReturnProduct, Date dateTo) {
        double saleReturnItem = 0;

        if (dateTo != null) {
            if (inventoryReportObj != null && inventoryReportObj.getInventoryDate().getTime() <= dateTo.getTime()) {
                for (int i = 0; i < listOfSaleReturnProduct.size(); i++) {
                    if (inventoryReportObj.getUniqueKeyInventoryReconcile().equals(listOfSaleReturnProduct.get(i).getUniqueKeyFKSaleReturn())) {
                        saleReturnItem = saleReturnItem + listOfSaleReturnProduct.get(i).getQty();
                    }
                }
            }
        } else {
            if (inventoryReportObj != null) {
                for (int i = 0; i < listOfSaleReturnProduct.size(); i++) {
                    if (inventoryReportObj.getUniqueKeyInventoryReconcile().equals(listOfSaleReturnProduct.get(i).getUniqueKeyFKSaleReturn())) {
                        saleReturnItem = saleReturnItem + listOfSaleReturnProduct.get(i).getQty();
                    }
                }
            }
        }
        return saleReturnItem;
    }

    /**
     * Same sum as getReturnStockBySaleReturn, but read from a map built by getSaleReturnByInvoice
     * under the row's reconcile key. A missing key gives 0.
     */
    private double getReturnStockBySale(InventoryReport inventoryReportObj, HashMap<String, List<SaleReturnProductEntity>> saleReturnByInvoiceMap, Date dateTo) {
        double saleReturnItem = 0;

        if (dateTo != null) {
            if (inventoryReportObj != null && inventoryReportObj.getInventoryDate().getTime() <= dateTo.getTime()) {
                List<SaleReturnProductEntity> listOfSaleReturnProduct = saleReturnByInvoiceMap.get(inventoryReportObj.getUniqueKeyInventoryReconcile());
                if (listOfSaleReturnProduct != null) {
                    for (int i = 0; i < listOfSaleReturnProduct.size(); i++) {
                        saleReturnItem = saleReturnItem + listOfSaleReturnProduct.get(i).getQty();
                    }
                }
            }
        } else {
            if (inventoryReportObj != null) {
                List<SaleReturnProductEntity> listOfSaleReturnProduct = saleReturnByInvoiceMap.get(inventoryReportObj.getUniqueKeyInventoryReconcile());
                if (listOfSaleReturnProduct != null) {
                    for (int i = 0; i < listOfSaleReturnProduct.size(); i++) {
                        saleReturnItem = saleReturnItem + listOfSaleReturnProduct.get(i).getQty();
                    }
                }
            }
        }
        return saleReturnItem;
    }

    /**
     * Returns the average rate of the first range, by start time, that holds createdDate with both
     * ends inclusive. It returns 0 if no range matches or the model is missing. The product must
     * be present in productAverageRate, because its map is read without a null check.
     */
    private double getCostPrice(String uniqueKey, Date createdDate, Map<String, HashMap<DateRange, ProductAverageModel>> productAverageRate) {
        HashMap<DateRange, ProductAverageModel> dateRangeProductAverageModelHashMap = productAverageRate.get(uniqueKey);
        List<DateRange> clone = getClonedList(new ArrayList<>(dateRangeProductAverageModelHashMap.keySet()));
        Collections.sort(clone, sortByYear);

        for (int i = 0; i < clone.size(); i++) {
            if (createdDate.getTime() >= clone.get(i).getStart().getTime() && createdDate.getTime() <= clone.get(i).getEnd().getTime()) {

                ProductAverageModel productAverageModel = dateRangeProductAverageModelHashMap.get(clone.get(i));
                if (productAverageModel != null) {
                    return productAverageModel.getProductAverageRate();
                }
                // Stops at the first matching range even when its model is missing.
                break;
            }
        }

        return 0;
    }

    /**
     * Adds a synthetic in layer at rate 0, so a stock-take surplus can be drawn or valued without
     * cost. E.g. a surplus of 4 adds 4 units worth 0.
     */
    private void addInventoryTempIn(String uniqueKey, double qty, Date createdDate, List<InventoryWithReconcileEntity> cFIFOListIn) {
        InventoryWithReconcileEntity inventoryWithReconcileEntity = new InventoryWithReconcileEntity();
        inventoryWithReconcileEntity.setInOrOut(1);
        inventoryWithReconcileEntity.setQuantity(qty);
        inventoryWithReconcileEntity.setUniqueKeyProduct(uniqueKey);
        inventoryWithReconcileEntity.setRate(0);
        inventoryWithReconcileEntity.setCreatedDate(createdDate);
        cFIFOListIn.add(inventoryWithReconcileEntity);
    }

    /**
     * Closing value is the product's purchase value minus the average cost of goods sold to date,
     * and a null date counts every range's sales. E.g. purchases of 200 and cost of sales of 80
     * give 120.
     */
    private double calculateStockValueAverage(List<InventoryWithReconcileEntity> cFIFOListAverageInventory, String uniqueKey, Date date) {
        String dateSelected = "";
        boolean isStart = false;
        if (date == null) {
            isStart = true;
        } else {
            dateSelected = DateUtil.getDateString(date);
        }

        double[] allPurchaseCalculationOfProduct = getAllPurchaseCalculationByProduct(cFIFOListAverageInventory, uniqueKey);
        double[] cogsAverageCalculationOfProduct = getCOGSAverageCalculationOfProduct(cFIFOListAverageInventory, uniqueKey, dateSelected, isStart);

        // Index 1 of the purchase array and index 0 of the cost array both hold values.
        double stockValue = Utils.roundOffByType((allPurchaseCalculationOfProduct[1] - cogsAverageCalculationOfProduct[0]), 11);
        return stockValue;
    }

    /**
     * Sums entryQty times rate over the product's non-returned in rows, rounding each line, and
     * returns {quantity, value}. E.g. 4@10 and 6@12 give {10, 112}.
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryWithReconcileEntity> cFIFOListAverageInventory, String productKey) {
        double pStockTotal = 0;
        double qtyTotal = 0;
        for (int i = 0; i < cFIFOListAverageInventory.size(); i++) {
            if (cFIFOListAverageInventory.get(i).getUniqueKeyProduct().equals(productKey) && cFIFOListAverageInventory.get(i).getInOrOut() == 1 && !cFIFOListAverageInventory.get(i).isProductReturned()) {
                double d = cFIFOListAverageInventory.get(i).getEntryQty() * cFIFOListAverageInventory.get(i).getRate();
                pStockTotal = pStockTotal + Utils.roundOffByType(d, 11);
                qtyTotal = qtyTotal + cFIFOListAverageInventory.get(i).getEntryQty();
            }
        }

        qtyTotal = Utils.roundOffByType(qtyTotal, 12);
        pStockTotal = Utils.roundOffByType(pStockTotal, 11);
        return new double[]{qtyTotal, pStockTotal};
    }

    /**
     * Returns {value, quantity} of goods sold at average rates, the reverse index order of
     * getAllPurchaseCalculationByProduct. With isStart every range counts in full. Otherwise
     * ranges starting before the date count in full, and the range holding the date counts only
     * sales up to the date. A product with no ranges gives {0, 0}.
     */
    private double[] getCOGSAverageCalculationOfProduct(List<InventoryWithReconcileEntity> cFIFOListAverageInventory, String productKey, String dateSelected, boolean isStart) {
        double cogsAverageTotal = 0;
        double cogsAverageQtyTotal = 0;
        HashMap<DateRange, ProductAverageModel> dateRangeProductAverageModelHashMap = AccountingApplication.getInstance().getProductAverageRate().get(productKey);


        if (dateRangeProductAverageModelHashMap != null) {

            List<DateRange> clone = getClonedList(new ArrayList<>(dateRangeProductAverageModelHashMap.keySet()));
            Collections.sort(clone, sortByYear);

            if (isStart) {
                for (DateRange dateRangeObj : clone) {
                    ProductAverageModel productAverageModel = dateRangeProductAverageModelHashMap.get(dateRangeObj);
                    if (productAverageModel != null) {
                        double cogsRate = productAverageModel.getProductAverageRate();
                        double item = productAverageModel.getTotalSaleQty();

                        cogsAverageQtyTotal = cogsAverageQtyTotal + productAverageModel.getTotalSaleQty();

                        double d = item * cogsRate;
                        cogsAverageTotal = cogsAverageTotal + Utils.roundOffByType(d, 11);
                    }
                }
            } else {
                Date date = DateUtil.getDateString(dateSelected);
                DateRange currentDateRange = null;
                for (int i = 0; i < clone.size(); i++) {

                    // Every range holding the date is removed from the loop below. If several do,
                    // the last one is priced as the current range.
                    if ((date.getTime() >= clone.get(i).getStart().getTime()) && (date.getTime() <= clone.get(i).getEnd().getTime())) {
                        currentDateRange = clone.get(i);
                        clone.remove(i);
                        i--;
                    }
                }

                for (DateRange dateRangeObj : clone) {
                    if (date.getTime() > dateRangeObj.getStart().getTime()) {

                        ProductAverageModel productAverageModel = dateRangeProductAverageModelHashMap.get(dateRangeObj);

                        if (productAverageModel != null) {
                            double cogsRate = productAverageModel.getProductAverageRate();
                            double item = productAverageModel.getTotalSaleQty();

                            cogsAverageQtyTotal = cogsAverageQtyTotal + item;

                            double d = item * cogsRate;
                            cogsAverageTotal = cogsAverageTotal + Utils.roundOffByType(d, 11);
                        }
                    }

                }

                // if current date exist in list then read openingStockQty for calculate amount that time used
                if (currentDateRange != null) {
                    ProductAverageModel productAverageModel = dateRangeProductAverageModelHashMap.get(currentDateRange);
                    if (productAverageModel != null) {
                        double cogsRate = productAverageModel.getProductAverageRate();
                        // E.g. opening 20, then sales of 5 and a count of 12 by the date, give 5 +
                        // 3 = 8 units at the range rate.
                        double item = getTotalSaleQtyAndReconcile(cFIFOListAverageInventory, productAverageModel.getOpeningStockQty(), productKey, currentDateRange.getStart(), date);
                        double d = item * cogsRate;
                        cogsAverageTotal = cogsAverageTotal + Utils.roundOffByType(d, 11);

                        cogsAverageQtyTotal = cogsAverageQtyTotal + item;
                    }
                }

            }
        }
        cogsAverageTotal = Utils.roundOffByType(cogsAverageTotal, 11);
        cogsAverageQtyTotal = Utils.roundOffByType(cogsAverageQtyTotal, 12);

        return new double[]{cogsAverageTotal, cogsAverageQtyTotal};
    }

    /**
     * Counts the units used for one product between start and date, both inclusive, skipping entry
     * type 1 rows. Out rows add their entry quantity and returned in rows subtract their quantity.
     * A stock take adds the shortfall against the running stock and resets that stock to the
     * count.
     */
    private double getTotalSaleQtyAndReconcile(List<InventoryWithReconcileEntity> cFIFOListAverageInventory, double openingStockQty, String uniqueKey, Date start, Date date) {
        double reconSale = 0;
        double totalSale = 0;
        for (int i = 0; i < cFIFOListAverageInventory.size(); i++) {

            if (cFIFOListAverageInventory.get(i).getEntryType() != 1 && cFIFOListAverageInventory.get(i).getUniqueKeyProduct().equals(uniqueKey) && (cFIFOListAverageInventory.get(i).getCreatedDate().getTime() >= start.getTime()) && (cFIFOListAverageInventory.get(i).getCreatedDate().getTime() <= date.getTime())) {
                if (cFIFOListAverageInventory.get(i).getInOrOut() == 1) {
                    openingStockQty = openingStockQty + cFIFOListAverageInventory.get(i).getEntryQty();

                    if (cFIFOListAverageInventory.get(i).isProductReturned()) {
                        reconSale = reconSale - cFIFOListAverageInventory.get(i).getQuantity();
                    }

                } else if (cFIFOListAverageInventory.get(i).getInOrOut() == 2) {
                    openingStockQty = openingStockQty - cFIFOListAverageInventory.get(i).getEntryQty();
                    reconSale = reconSale + cFIFOListAverageInventory.get(i).getEntryQty();
                } else {
                    double reconSaleQuantity = cFIFOListAverageInventory.get(i).getEntryQty();
                    // A count above the running stock is not treated as negative sales; it only
                    // resets the stock.
                    if (openingStockQty >= reconSaleQuantity) {
                        double reconSaleItem = openingStockQty - reconSaleQuantity;
                        totalSale = totalSale + reconSaleItem;
                    }
                    openingStockQty = reconSaleQuantity;
                }
            }
        }
        return Utils.roundOffByType(reconSale + totalSale, 12);
    }

    /**
     * Draws mStockOutQty from the layers in list order, like calculateOutStockValue, but prices
     * every unit at the given average rate; layer rates and dates only appear in the text. E.g.
     * layers of 3 and 4 with 5 out at rate 15 give 45 + 30 = 75. The amount goes to
     * totalSaleIssuedAmount and the text is returned.
     */
    private String calculateOutStockValueForAvg(List<InventoryWithReconcileEntity> cFIFOList, double mStockOutQty, double rate) {
        String displayMessage = "";
        String unit = "";
        double issuedAmount = 0;

        // Shallow copy: the list is new but the layer objects are shared, so setQuantity below
        // uses up stock in the caller's list too.
        List<InventoryWithReconcileEntity> cFIFOListTemp = (ArrayList<InventoryWithReconcileEntity>) ((ArrayList<InventoryWithReconcileEntity>) cFIFOList).clone();

        for (InventoryWithReconcileEntity inventoryObj : cFIFOListTemp) {
            double mCheckQty = inventoryObj.getQuantity();
            if (Utils.isStringNotNull(inventoryObj.getUnit()))
                unit = " " + inventoryObj.getUnit();
            else unit = "";

            if (mCheckQty > 0) {
                if (mStockOutQty >= mCheckQty) {
                    double ddddd = (mCheckQty * rate);
                    issuedAmount = issuedAmount + Utils.roundOffByType(ddddd, 11);
                    inventoryObj.setQuantity(0);

                    displayMessage += application.getResources().getString(R.string.minus) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), mCheckQty, 12) + unit + " @ " + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), inventoryObj.getRate(), false) + " (" + DateUtil.getDateStringByDateFormat(inventoryObj.getCreatedDate(), "dd MMM") + ")\n";
                    mStockOutQty = mStockOutQty - mCheckQty;

                } else {
                    double ddddd = (mStockOutQty * rate);
                    issuedAmount = issuedAmount + Utils.roundOffByType(ddddd, 11);
                    inventoryObj.setQuantity(mCheckQty - mStockOutQty);
                    displayMessage += application.getResources().getString(R.string.minus) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), mStockOutQty, 12) + unit + " @ " + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), inventoryObj.getRate(), false) + " (" + DateUtil.getDateStringByDateFormat(inventoryObj.getCreatedDate(), "dd MMM") + ")\n";
                    mStockOutQty = 0;
                }

                if (mStockOutQty == 0) {
                    break;
                }
            }
        }

        // Quantity beyond all layers is still priced at the rate, though its text line shows a
        // zero price.
        if (mStockOutQty != 0) {
            double ddddd = (mStockOutQty * rate);
            issuedAmount = issuedAmount + Utils.roundOffByType(ddddd, 11);
            displayMessage += application.getResources().getString(R.string.minus) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), mStockOutQty, 12) + unit + " @ " + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), 0, false) + "\n";
        }
        // Drops the trailing newline.
        if (displayMessage.length() >= 2)
            displayMessage = displayMessage.substring(0, displayMessage.length() - 1);

        totalSaleIssuedAmount = issuedAmount;
        return displayMessage;
    }

    /* This method calculate closing stock value*/
    private double calculateStockValueFIFO(List<InventoryWithReconcileEntity> cFIFOListIn, double totalStockBalance) {
        // Newest layers come first, so the stock still held is priced as what came in last. E.g.
        // layers 5@10 then 5@12 with a balance of 7 give 5×12 + 2×10 = 80.
        List<InventoryWithReconcileEntity> composeStockSingleEntry_second = (ArrayList<InventoryWithReconcileEntity>) ((ArrayList<InventoryWithReconcileEntity>) cFIFOListIn).clone();
        Collections.reverse(composeStockSingleEntry_second);
        double stockValue = 0;

        outerLoop:
        for (InventoryWithReconcileEntity outerObj : composeStockSingleEntry_second) {
            double currentStock = outerObj.getQuantity();
            // A negative balance is valued as 0.
            if (totalStockBalance < 0) totalStockBalance = 0;

            if (totalStockBalance >= currentStock) {
                totalStockBalance = totalStockBalance - currentStock;
                double ddddd = (currentStock * outerObj.getRate());

                stockValue = stockValue + Utils.roundOffByType(ddddd, 11);
            } else {
                /* Partial value of this object is added into stock value as per quantity*/
                double ddddd = (totalStockBalance * outerObj.getRate());
                stockValue = stockValue + Utils.roundOffByType(ddddd, 11);
                totalStockBalance = 0;
            }

            if (totalStockBalance == 0) {
                break outerLoop;
            }
        }
        return stockValue;
    }

    /**
     * Deep copy by a Gson round trip: new entity objects carrying the fields Gson serializes, so
     * changes to the copy don't reach the original list.
     */
    public static List<InventoryWithReconcileEntity> getClonedInventoryWithReconcileEntitiesList(List<InventoryWithReconcileEntity> orList) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(orList);
        TypeToken<ArrayList<InventoryWithReconcileEntity>> userListType = new TypeToken<ArrayList<InventoryWithReconcileEntity>>() {
        };
        return gson.fromJson(jsonString, userListType.getType());
    }

    /**
     * Draws mStockOutQty from the layers in list order, pricing each portion at its own layer rate
     * and lowering the shared layer objects. E.g. layers 2@10 and 5@11 with 4 out give 20 + 22 =
     * 42, leaving 0 and 3@11. The amount goes to totalSaleIssuedAmount and the text lists each
     * draw.
     */
    private String calculateOutStockValue(List<InventoryWithReconcileEntity> cFIFOList, double mStockOutQty) {
        String displayMessage = "";
        String unit = "";
        double issuedAmount = 0;
        double rateValue = 0;
        // As in calculateOutStockValueForAvg, the copied list shares its layer objects with the
        // caller.
        List<InventoryWithReconcileEntity> cFIFOListTemp = (ArrayList<InventoryWithReconcileEntity>) ((ArrayList<InventoryWithReconcileEntity>) cFIFOList).clone();

        for (InventoryWithReconcileEntity inventoryObj : cFIFOListTemp) {
            double mCheckQty = inventoryObj.getQuantity();
            // Remembers the last layer rate seen, used for any quantity left after all layers.
            rateValue = inventoryObj.getRate();

            if (Utils.isStringNotNull(inventoryObj.getUnit()))
                unit = " " + inventoryObj.getUnit();
            else unit = "";

            if (mCheckQty > 0) {
                if (mStockOutQty >= mCheckQty) {
                    double ddddd = (mCheckQty * inventoryObj.getRate());
                    issuedAmount = issuedAmount + Utils.roundOffByType(ddddd, 11);

                    inventoryObj.setQuantity(0);
                    displayMessage += application.getResources().getString(R.string.minus) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), mCheckQty, 12) + unit + " @ " + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), inventoryObj.getRate(), false) + " (" + DateUtil.getDateStringByDateFormat(inventoryObj.getCreatedDate(), "dd MMM") + ")\n";
                    mStockOutQty = mStockOutQty - mCheckQty;

                } else {
                    double ddddd = (mStockOutQty * inventoryObj.getRate());

                    issuedAmount = issuedAmount + Utils.roundOffByType(ddddd, 11);

                    inventoryObj.setQuantity(mCheckQty - mStockOutQty);
                    displayMessage += application.getResources().getString(R.string.minus) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), mStockOutQty, 12) + unit + " @ " + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), inventoryObj.getRate(), false) + " (" + DateUtil.getDateStringByDateFormat(inventoryObj.getCreatedDate(), "dd MMM") + ")\n";
                    mStockOutQty = 0;
                }
                if (mStockOutQty == 0) {
                    break;
                }
            }
        }

        // Leftover quantity is priced at that last rate, or 0 with no layers, and is not rounded.
        if (mStockOutQty != 0) {
            double ddddd = (mStockOutQty * rateValue);
            issuedAmount = issuedAmount + ddddd;
            displayMessage += application.getResources().getString(R.string.minus) + " " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), mStockOutQty, 12) + unit + " @ " + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), issuedAmount, false) + "\n";
        }

        if (displayMessage.length() >= 2)
            displayMessage = displayMessage.substring(0, displayMessage.length() - 1);
        totalSaleIssuedAmount = issuedAmount;
        return displayMessage;
    }

    /**
     * Plain sum of the rows' amounts; an empty list gives 0.
     */
    private double calculateTotalNew(List<ProfitAndLossEntityNew> otherIncomeList) {
        double total = 0;
        for (ProfitAndLossEntityNew p : otherIncomeList) {
            total = total + p.getAmount();
        }
        return total;
    }

    /**
     * Removes in place, ignoring case, rows named '-Not Mentioned-' or 'Discount' whose amount is
     * 0, and returns the same list.
     */
    private List<ProfitAndLossEntityNew> filterList(List<ProfitAndLossEntityNew> profitAndLossEntityList) {

        for (int i = 0; i < profitAndLossEntityList.size(); i++) {

            if (profitAndLossEntityList.get(i).getName().equalsIgnoreCase("-Not Mentioned-") && profitAndLossEntityList.get(i).getAmount() == 0) {
                profitAndLossEntityList.remove(i);
                // Step back so the row shifted into this index is still checked.
                i--;
            } else if (profitAndLossEntityList.get(i).getName().equalsIgnoreCase("Discount") && profitAndLossEntityList.get(i).getAmount() == 0) {
                profitAndLossEntityList.remove(i);
                i--;
            }
        }

        return profitAndLossEntityList;
    }

    /**
     * Gson copy of the ranges, so sorting works on fresh DateRange objects.
     */
    private List<DateRange> getClonedList(List<DateRange> list) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(list);
        TypeToken<ArrayList<DateRange>> userListType = new TypeToken<ArrayList<DateRange>>() {
        };
        return gson.fromJson(jsonString, userListType.getType());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops new work, but a run already started still finishes and may post to allClientList
        // afterwards. A later call to getProfitAndLossDetails is rejected by the executor.
        reportExecutor.shutdown();
    }

    /**
     * The mutable live data itself is exposed, not a read-only view.
     */
    public MutableLiveData<List<ProfitAndLossEntityNew>> getAllClientList() {
        return allClientList;
    }

    public HashMap<Integer, CustomDashboardModel> getFeatureMap() {
        return featureMap;
    }

    /**
     * The same object for every run, overwritten in place by the worker thread.
     */
    public ProfitLossReportEntity getAllColumnTotalDetails() {
        return allColumnTotalDetails;
    }

}
