/*
 * Builds a profit-and-loss statement for the organisation stored in preferences and exports it as
 * a spreadsheet or a PDF. getProfitAndLossDetails starts a background task that queries ledger
 * lists for sales, sales returns, purchases, expenses, other income and other expenses and, when
 * inventory is enabled, values opening stock, closing stock and cost of goods sold by
 * first-in-first-out or by the average rates the application holds, posting each list to its
 * LiveData. When the task finishes, the main thread sums those lists into shared total fields and
 * hands them to whichever listener interfaces are set. exportLedgerData and createPdf read the
 * same LiveData values and totals, so they only reflect a load that has already finished. A
 * fileType of 0 with inventory enabled lays the report out around cost of goods; any other
 * fileType computes profit from purchases and opening and closing stock, and fileType 1 also lists
 * the stock rows.
 */
package com.cydanex.bookkeeping.viewModels;

import static com.cydanex.bookkeeping.utilities.ProfitLossFifoUtils.getInventoryWithReconcileList;
import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.roundOffByType;
import static com.cydanex.bookkeeping.utilities.date.DateUtil.getDateString;
import static com.cydanex.bookkeeping.utilities.pdf.ColorUtils.getAWTColour;

import android.app.Application;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.InventoryEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Rectangle;
import java.awt.Color;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.models.ProductAverageModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.ProfitLossFifoUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.excel.ExcelWriteAndReadHelper;
import com.cydanex.bookkeeping.utilities.pdf.ColorUtils;
import com.cydanex.bookkeeping.utilities.pdf.PdfTableGenerator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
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
 * AndroidViewModel supplies the Application, which is used here for string resources, preferences
 * and the database. All report state lives in fields of this instance, so the loader, the two
 * exporters and the listeners share one set of lists and totals.
 */
public class ProfitAndLossNewViewModel extends AndroidViewModel {

    /**
     * View types stored on LedgerDetailsModel rows. The list in purchaseDetailLiveData puts one
     * HEADER row first, then CHILD rows, one per product; the exporters rely on index 0 being that
     * header.
     */
    public static final int CHILD = 0;
    public static final int HEADER = 1;

    private final AccountingAppDatabase database;
    /**
     * Read once from preferences in the constructor, with 0 when the key is absent. Every query in
     * the loader uses this value, so a later change to the stored organisation id is not seen by
     * this instance; addCOGSFifo reads the preference again instead.
     */
    private final long orgId;
    private final DeviceSettingEntity deviceSettingEntity;
    private final OrganizationEntity organizationEntity;
    /**
     * Feature settings derived from the device settings. createPdf looks up keys 102 and 109 to
     * decide whether the purchase or cost-of-goods section and the other-income and other-expense
     * sections are printed even when their totals are zero.
     */
    private final HashMap<Integer, CustomDashboardModel> featureMap;

    /**
     * Header-first list of cost-of-goods rows for inventory-managed products, posted by whichever
     * cost-of-goods method the valuation setting selects. The header row's transaction amount
     * equals managedInventoryTotal.
     */
    private final MutableLiveData<List<LedgerDetailsModel>> purchaseDetailLiveData = new MutableLiveData<>();
    private final Application application;
    /**
     * Purchases that are not inventory-managed when inventory is enabled; when inventory is
     * disabled the loader posts the full filtered purchase list here, so unManagedInventoryTotal
     * then equals purchaseTotal.
     */
    private final MutableLiveData<List<ProfitAndLossEntityNew>> purchaseUnmannedInventoryLedgerList = new MutableLiveData<>();

    /**
     * Cost of goods sold for inventory-managed products. It is written on the background thread by
     * addCOGSFifo, addCOGSFifoNEW or addCOGSAvgNew and read later in onPostExecute and by both
     * exporters.
     */
    private double managedInventoryTotal = 0;

    private final MutableLiveData<List<ProfitAndLossEntityNew>> salesLedgerList = new MutableLiveData<>();
    private final MutableLiveData<List<ProfitAndLossEntityNew>> salesReturnLedgerList = new MutableLiveData<>();
    private final MutableLiveData<List<ProfitAndLossEntityNew>> otherIncomeLedgerList = new MutableLiveData<>();
    private final MutableLiveData<List<ProfitAndLossEntityNew>> expenseDiscLedgerList = new MutableLiveData<>();
    /**
     * Kept as a plain list rather than LiveData. The background task replaces it directly,
     * onPostExecute sums it into otherExpenseTotal, and the exporters read it through
     * getInterestAndDepreciationList.
     */
    private List<ProfitAndLossEntityNew> interestDepreciationLedgerList = new ArrayList<>();
    private final MutableLiveData<List<ProfitAndLossEntityNew>> purchaseLedgerList = new MutableLiveData<>();
    /**
     * Opening and closing stock rows, each carrying a remaining quantity and a value. Their
     * amounts are summed into openingStockTotal and closingStockTotal, which feed the
     * opening/closing form of the statement.
     */
    private final MutableLiveData<List<RemainingStockEntity>> openingStockList = new MutableLiveData<>();
    private final MutableLiveData<List<RemainingStockEntity>> remainingStockListFinal = new MutableLiveData<>();

    /**
     * Totals computed in onPostExecute from the posted lists. The exporters print and compare
     * these fields directly, so calling them before a load has finished prints zeros or the values
     * from the previous load.
     */
    private double saleTotal = 0;
    private double saleReturnTotal = 0;
    private double otherIncome = 0;
    private double purchaseTotal = 0;
    private double expenseTotal = 0;
    private double otherExpenseTotal = 0;
    private double openingStockTotal;
    private double closingStockTotal = 0;
    private double unManagedInventoryTotal = 0;
    /**
     * Supplies the first-in-first-out opening and closing stock lists and the cost-of-goods rows
     * used when the valuation method is 0.
     */
    private final ProfitLossFifoUtils profitLossFifoUtils;
    /**
     * Listener for the form that compares sales and closing stock against purchases, expenses and
     * opening stock; it is called only when it is non-null at the end of a load.
     */
    private SetOpeningClosingProfitAndLossDetails setOpeningClosingProfitAndLossDetails;
    /**
     * Listener for the cost-of-goods form; it receives the managed and unmanaged inventory totals
     * instead of purchase and stock totals.
     */
    private SetCOGSProfitAndLossDetails setCOGSProfitAndLossDetails;

    /**
     * The most recent loader, kept so that a new request can cancel one still running.
     */
    private LoadProfitAndLossData profitAndLossData;

    /**
     * Orders date ranges by their start instant, earliest first;
     * getCOGSAverageCalculationOfProduct sorts the ranges of a product with it before walking
     * them.
     */
    private final Comparator<? super DateRange> sortByYear = (o1, o2) -> {

        long timeLeft = o1.getStart().getTime();
        long timeRight = o2.getStart().getTime();
        return Long.compare(timeLeft, timeRight);
    };

    public ProfitAndLossNewViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        // The same preference key and default are read again in addCOGSFifo; both must stay in
        // step for the queries to target one organisation.
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Device settings and the organisation are taken from the application singleton once, so
        // the valuation method and inventory flag used by every later load are those present at
        // construction.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        organizationEntity = AccountingApplication.getInstance().getOrganization();
        featureMap = Utils.getFeatureSetting(deviceSettingEntity);
        // Built with the application so it can reach the database and resources on its own.
        profitLossFifoUtils = new ProfitLossFifoUtils(application);
    }

    /**
     * Values cost of goods sold per product by first-in-first-out: purchases minus the value of
     * closing stock. With both dates set, each figure is the end-date snapshot minus the snapshot
     * on the day before startDate, giving the change inside the range; with either date empty it
     * uses all entries. Rows with a zero amount are left out but still count in the total, which
     * is stored in managedInventoryTotal and on the header row.
     */
    private void addCOGSFifo(String startDate, String endDate) {

        // Reads the organisation id from preferences on every call rather than using the orgId
        // field.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<ProductEntity> productEntityList = database.productDao().getInventoryProductList();
        List<ReconciliationEntity> previousReconciliationList;
        List<ReconciliationEntity> currentReconcileList;
        // Given an empty list up front because it is only filled in the dated branch, yet Java
        // requires it to be definitely assigned before the per-product loop can read it.
        List<InventoryEntity> previousInventoryEntityList = new ArrayList<>();
        List<InventoryEntity> currentInventoryEntityList;
        if (Utils.isStringNotNull(startDate) && Utils.isStringNotNull(endDate)) {
            // Only endDate is passed; the loop subtracts the day-before-start result from this
            // one, so it treats both results as cumulative snapshots up to their date.
            currentInventoryEntityList = database.inventoryDao().getInventoryByBetweenDate(organisationId, endDate);
            currentReconcileList = database.reconciliationDao().getAllReconcileListBetweenDate(organisationId, endDate);

            // The day before startDate is used so that entries made on startDate fall inside the
            // period rather than in the opening snapshot.
            String previousDate = DateUtil.getDateDayBefore(startDate);
            previousInventoryEntityList = database.inventoryDao().getInventoryByBetweenDate(organisationId, previousDate);
            previousReconciliationList = database.reconciliationDao().getAllReconcileListBetweenDate(organisationId, previousDate);

        } else {
            currentInventoryEntityList = database.inventoryDao().getAllInventory(organisationId);
            currentReconcileList = database.reconciliationDao().getAllReconcileList(organisationId);
            // Without dates there is no opening snapshot, so the reconciliation list for it is
            // empty and the inventory list is never read.
            previousReconciliationList = new ArrayList<>();
        }

        double totalAmount = 0;
        // These locals shadow the fields of the same names; the fields purchaseTotal and
        // closingStockTotal are not changed by this method.
        double purchaseTotal = 0, closingStockTotal = 0;

        List<LedgerDetailsModel> detailData = new ArrayList<>();
        List<LedgerDetailsModel> ledgerDetailsList = new ArrayList<>();

        // The header row is added first and its amount is filled in after the loop, once the total
        // is known.
        LedgerDetailsModel ledgerEntryData = new LedgerDetailsModel();
        ledgerEntryData.setAccountName(application.getString(R.string.inventory_managed_item));
        ledgerEntryData.setViewType(HEADER);
        detailData.add(ledgerEntryData);

        for (int i = 0; i < productEntityList.size(); i++) {
            if (Utils.isStringNotNull(startDate) && Utils.isStringNotNull(endDate)) {

                // Both helpers return an array with the quantity at index 0 and the amount at
                // index 1.
                double[] previousDayPurchaseCalculation = getAllPurchaseCalculationByProduct(previousInventoryEntityList, productEntityList.get(i));
                double[] previousDayClosingStockAmountList = getAllClosingStockAmount(productEntityList.get(i), previousInventoryEntityList, previousReconciliationList);


                double[] currentDayPurchaseCalculation = getAllPurchaseCalculationByProduct(currentInventoryEntityList, productEntityList.get(i));
                double[] currentDayClosingStockAmountList = getAllClosingStockAmount(productEntityList.get(i), currentInventoryEntityList, currentReconcileList);

                // Worked example: if purchases total 500 by the end date and 200 by the day before
                // the start, previousAmount is 300; if closing stock is valued at 150 and 100 at
                // those dates, todayAmount is 50, and the product's cost of goods becomes 300 − 50
                // = 250.
                double previousAmount = currentDayPurchaseCalculation[1] - previousDayPurchaseCalculation[1];
                double todayAmount = currentDayClosingStockAmountList[1] - previousDayClosingStockAmountList[1];
                double previousQuantity = currentDayPurchaseCalculation[0] - previousDayPurchaseCalculation[0];
                double todayQuantity = currentDayClosingStockAmountList[0] - previousDayClosingStockAmountList[0];

                purchaseTotal = purchaseTotal + previousAmount;
                closingStockTotal = closingStockTotal + todayAmount;

                // Purchases during the period minus the growth of closing stock value; a drop in
                // stock value makes the amount larger than the purchases.
                double amount = previousAmount - todayAmount;

                // Products with no movement are skipped so the detail list only shows products
                // that contributed; a nonzero amount of either sign is kept.
                if (amount != 0) {
                    LedgerDetailsModel ledgerDetailsModel = new LedgerDetailsModel();
                    ledgerDetailsModel.setAccountName(productEntityList.get(i).getProductName());
                    ledgerDetailsModel.setTransactionAmount(amount);
                    // Quantity follows the same rule as the amount: period purchase quantity minus
                    // the change in closing quantity.
                    ledgerDetailsModel.setQuantity(previousQuantity - todayQuantity);
                    ledgerDetailsModel.setViewType(CHILD);
                    ledgerDetailsModel.setUnit(productEntityList.get(i).getUnit());
                    ledgerDetailsList.add(ledgerDetailsModel);

                }

            } else {

                // Without dates, cost of goods is simply everything purchased minus the current
                // closing stock value, for both quantity and amount.
                double[] closingStock = getAllClosingStockAmount(productEntityList.get(i), currentInventoryEntityList, currentReconcileList);
                double[] purchaseCalculation = getAllPurchaseCalculationByProduct(currentInventoryEntityList, productEntityList.get(i));

                purchaseTotal = purchaseTotal + purchaseCalculation[1];
                closingStockTotal = closingStockTotal + closingStock[1];
                double quantity = purchaseCalculation[0] - closingStock[0];

                double amount = purchaseCalculation[1] - closingStock[1];

                if (amount != 0) {
                    LedgerDetailsModel ledgerDetailsModel = new LedgerDetailsModel();
                    ledgerDetailsModel.setAccountName(productEntityList.get(i).getProductName());
                    ledgerDetailsModel.setTransactionAmount(purchaseCalculation[1] - closingStock[1]);
                    ledgerDetailsModel.setViewType(CHILD);
                    ledgerDetailsModel.setQuantity(quantity);
                    ledgerDetailsModel.setUnit(productEntityList.get(i).getUnit());
                    ledgerDetailsList.add(ledgerDetailsModel);
                }
            }


        }

        // Equals the sum of the per-product amounts, including products whose zero amount produced
        // no row.
        totalAmount = purchaseTotal - closingStockTotal;
        ledgerEntryData.setTransactionAmount(totalAmount);
        managedInventoryTotal = totalAmount;
        // Sorting by name happens before the rows are appended after the header, so the header
        // stays at index 0.
        Collections.sort(ledgerDetailsList, LedgerDetailsModel.nameComparator);
        detailData.addAll(ledgerDetailsList);
        // postValue is needed because this runs on the loader's background thread.
        purchaseDetailLiveData.postValue(detailData);
    }

    /**
     * Builds the header-first cost-of-goods list from the rows ProfitLossFifoUtils returns for the
     * date range, summing their transaction amounts into the header and into
     * managedInventoryTotal. Unlike addCOGSFifo, it keeps the rows in the order returned and does
     * not drop zero rows.
     */
    private void addCOGSFifoNEW(String startDate, String endDate) {

        List<LedgerDetailsModel> detailData = new ArrayList<>();

        LedgerDetailsModel ledgerEntryData = new LedgerDetailsModel();
        ledgerEntryData.setAccountName(application.getString(R.string.inventory_managed_item));
        ledgerEntryData.setViewType(HEADER);
        detailData.add(ledgerEntryData);

        List<LedgerDetailsModel> cogsList = profitLossFifoUtils.getCogsCalculation(startDate, endDate);
        double totalAmount = 0;
        for (int i = 0; i < cogsList.size(); i++) {
            totalAmount = totalAmount + cogsList.get(i).getTransactionAmount();
        }
        managedInventoryTotal = totalAmount;
        ledgerEntryData.setTransactionAmount(totalAmount);
        detailData.addAll(cogsList);
        purchaseDetailLiveData.postValue(detailData);
    }


    /**
     * Get the Closing Stock Amount by product and currently closing Stock
     *
     * @return Array of closing stock quantity and closing stock amount
     */
    private double[] getAllClosingStockAmount(ProductEntity productEntity, List<InventoryEntity> inventoryEntityList, List<ReconciliationEntity> reconciliationEntityList) {

        // Working lists holding only this product's inventory entries and reconciliations, so the
        // helpers below see one product at a time.
        List<InventoryEntity> tempInventoryEntityList = new ArrayList<>();
        List<ReconciliationEntity> tempReconciliationEntityList = new ArrayList<>();

        for (int i = 0; i < inventoryEntityList.size(); i++) {
            if (inventoryEntityList.get(i).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct())) {
                tempInventoryEntityList.add(inventoryEntityList.get(i));
            }
        }

        // Reconciliations name their product through getUniqueKeyProductEntity, compared against
        // the product's key.
        for (int i = 0; i < reconciliationEntityList.size(); i++) {
            if (reconciliationEntityList.get(i).getUniqueKeyProductEntity().equals(productEntity.getUniqueKeyProduct())) {
                tempReconciliationEntityList.add(reconciliationEntityList.get(i));
            }
        }

        // Current stock quantity, taken from the last reconciliation plus later movements, or from
        // all movements when there is none.
        double closingStockQuantity = getCalculatedStock(tempReconciliationEntityList, tempInventoryEntityList);
        // Keeps the untouched quantity for the return value, because closingStockQuantity is
        // consumed while pricing.
        double allStock = closingStockQuantity;
        double quantity = 0;
        double totalAmount = 0;
        double purchaseRate;

        // Walks the product's entries from last to first, so with a list in creation order the
        // remaining stock is priced at the most recent purchase rates, as first-in-first-out
        // leaves it. Worked example: closing quantity 15, last purchase 10 at 4 gives 40 with 5
        // left, the purchase before it 20 at 3 prices the remaining 5 at 15, total 55.
        for (int k = tempInventoryEntityList.size() - 1; k >= 0; k--) {
            // Only type 1 entries supply a rate; other entries are passed over.
            if (tempInventoryEntityList.get(k).getType() == 1) {
                if (closingStockQuantity >= tempInventoryEntityList.get(k).getQuantity()) {
                    quantity = tempInventoryEntityList.get(k).getQuantity();
                    closingStockQuantity = closingStockQuantity - quantity;
                    purchaseRate = roundOffByType(quantity * tempInventoryEntityList.get(k).getRate(), 11);
                    totalAmount = totalAmount + purchaseRate;

                } else {
                    // Partial layer: only the quantity still unpriced is charged at this entry's
                    // rate. A zero starting quantity also lands here and adds nothing; a negative
                    // one adds a negative amount before stopping.
                    quantity = closingStockQuantity;
                    purchaseRate = roundOffByType(quantity * tempInventoryEntityList.get(k).getRate(), 11);
                    totalAmount = totalAmount + purchaseRate;
                    closingStockQuantity = 0;
                }
                // Stops once all stock is priced; if stock exceeds every purchase, the loop ends
                // with the excess unpriced.
                if (closingStockQuantity == 0) {
                    break;
                }
            }

        }
        Utils.printLogVerbose("PAL_productAmount", String.valueOf(totalAmount));
        // The quantity is returned as computed; only the amount is rounded, using mode 11 as every
        // money value in this class is.
        return new double[]{allStock, roundOffByType(totalAmount, 11)};
    }


    /**
     * Method use to get the currently used and purchased stock
     *
     * @return double stock
     */
    private double getCalculatedStock(List<ReconciliationEntity> reconciliationEntityList, List<InventoryEntity> inventoryEntityList) {

        double balanceStock = 0;

        // With reconciliations, the last one in the list sets the starting balance to its physical
        // stock and only entries created strictly after it are applied; without any, all entries
        // are netted from zero. Type 1 adds quantity and every other type subtracts it. Example:
        // physical stock 8, then a purchase of 5 and a sale of 3 gives 10.
        if (!reconciliationEntityList.isEmpty()) {
            // Taking the last element as the reference depends on the DAO returning
            // reconciliations in date order.
            ReconciliationEntity lastReconcileData = reconciliationEntityList.get(reconciliationEntityList.size() - 1);

            balanceStock = balanceStock + lastReconcileData.getPhysicalStock();

            for (int i = 0; i < inventoryEntityList.size(); i++) {
                // before is strict, so an entry created at exactly the reconciliation time is
                // treated as already counted in its physical stock.
                if (lastReconcileData.getCreatedDate().before(inventoryEntityList.get(i).getCreatedDate())) {

                    if (inventoryEntityList.get(i).getType() == 1) {
                        balanceStock = balanceStock + inventoryEntityList.get(i).getQuantity();
                    } else {
                        balanceStock = balanceStock - inventoryEntityList.get(i).getQuantity();
                    }
                }

            }
        } else {
            for (int i = 0; i < inventoryEntityList.size(); i++) {
                if (inventoryEntityList.get(i).getType() == 1) {
                    balanceStock = balanceStock + inventoryEntityList.get(i).getQuantity();
                } else {
                    balanceStock = balanceStock - inventoryEntityList.get(i).getQuantity();
                }
            }
        }
        return balanceStock;
    }


    /**
     * Method to get the purchase calculation by product
     * getInventory total value - getRate*getQuantity
     * return type :0 - Purchase Quantity and 1 - Purchase amount
     *
     * @return double[]
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryEntity> inventoryEntityList, ProductEntity productEntity) {

        double amount = 0;
        double subTotal = 0;
        double quantity = 0;
        // Adds type 1 entries that are not flagged returned and subtracts entries of other types
        // that are flagged returned; all other entries, such as plain sales, are ignored. Example:
        // purchases 10 at 2 and 5 at 4 and a returned type 2 entry of 3 at 2 give quantity 12 and
        // amount 20 + 20 − 6 = 34.
        for (int k = 0; k < inventoryEntityList.size(); k++) {
            if (inventoryEntityList.get(k).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct())) {
                if (inventoryEntityList.get(k).getType() == 1) {
                    if (!inventoryEntityList.get(k).isProductReturned()) {
                        subTotal = inventoryEntityList.get(k).getQuantity() * inventoryEntityList.get(k).getRate();
                        // Each line is rounded before being added, so the total is a sum of
                        // rounded line values rather than a rounded sum.
                        amount = amount + roundOffByType(subTotal, 11);
                        quantity = quantity + inventoryEntityList.get(k).getQuantity();
                    }

                } else {
                    if (inventoryEntityList.get(k).isProductReturned()) {
                        subTotal = inventoryEntityList.get(k).getQuantity() * inventoryEntityList.get(k).getRate();
                        amount = amount - roundOffByType(subTotal, 11);
                        quantity = quantity - inventoryEntityList.get(k).getQuantity();
                    }

                }

            }

        }

        // Quantity is rounded with mode 12 and amount with mode 11, the pair used for quantities
        // and money throughout this class.
        return new double[]{roundOffByType(quantity, 12), roundOffByType(amount, 11)};

    }

    /**
     * Method to get the purchase calculation by product
     * getInventory total value - getRate*getQuantity
     * return type :0 - Purchase Quantity and 1 - Purchase amount
     *
     * @return double[]
     */
    private double[] getAllPurchaseCalculationByProduct(List<InventoryAndReconcileEntity> inventoryEntityList, String productKey) {

        double amount = 0;
        double subTotal = 0;
        double quantity = 0;
        // Same rules as the ProductEntity overload, applied to joined inventory-and-reconcile rows
        // and matched on a product key string; getOpeningStockByAverageNew uses it for the
        // purchase side of average valuation.
        for (int k = 0; k < inventoryEntityList.size(); k++) {
            if (inventoryEntityList.get(k).getUniqueKeyProduct().equals(productKey)) {
                if (inventoryEntityList.get(k).getType() == 1) {
                    if (!inventoryEntityList.get(k).isProductReturned()) {
                        subTotal = inventoryEntityList.get(k).getQuantity() * inventoryEntityList.get(k).getRate();
                        amount = amount + roundOffByType(subTotal, 11);
                        quantity = quantity + inventoryEntityList.get(k).getQuantity();
                    }

                } else {
                    if (inventoryEntityList.get(k).isProductReturned()) {
                        subTotal = inventoryEntityList.get(k).getQuantity() * inventoryEntityList.get(k).getRate();
                        amount = amount - roundOffByType(subTotal, 11);
                        quantity = quantity - inventoryEntityList.get(k).getQuantity();
                    }

                }

            }

        }

        return new double[]{roundOffByType(quantity, 12), roundOffByType(amount, 11)};

    }

    /**
     * Returns the header-first list; both exporters start their loops at index 1 to skip the
     * header.
     */
    public MutableLiveData<List<LedgerDetailsModel>> observerPurchaseDetails() {
        return purchaseDetailLiveData;
    }

    public MutableLiveData<List<ProfitAndLossEntityNew>> getNonInventoryPurchaseDetails() {
        return purchaseUnmannedInventoryLedgerList;
    }

    /**
     * Must be set before a load completes for this listener to receive its totals.
     */
    public void setSetCOGSProfitAndLossDetails(SetCOGSProfitAndLossDetails setCOGSProfitAndLossDetails) {
        this.setCOGSProfitAndLossDetails = setCOGSProfitAndLossDetails;
    }

    public MutableLiveData<List<ProfitAndLossEntityNew>> getSalesLedgerList() {
        return salesLedgerList;
    }

    public MutableLiveData<List<ProfitAndLossEntityNew>> getSalesReturnLedgerList() {
        return salesReturnLedgerList;
    }

    public MutableLiveData<List<ProfitAndLossEntityNew>> getExpenseDiscLedgerList() {
        return expenseDiscLedgerList;
    }

    public MutableLiveData<List<ProfitAndLossEntityNew>> getPurchaseLedgerList() {
        return purchaseLedgerList;
    }

    public MutableLiveData<List<ProfitAndLossEntityNew>> getOtherIncomeLedgerList() {
        return otherIncomeLedgerList;
    }


    public MutableLiveData<List<RemainingStockEntity>> getOpeningStockList() {
        return openingStockList;
    }

    public MutableLiveData<List<RemainingStockEntity>> getClosingStockList() {
        return remainingStockListFinal;
    }

    /**
     * Copies the ranges through a JSON round trip with Gson, producing new DateRange objects;
     * lookups with them in the average-rate HashMap then depend on DateRange's own equals and
     * hashCode.
     */
    private List<DateRange> getClonedList(List<DateRange> dateRangeList) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(dateRangeList);
        Type type = new TypeToken<ArrayList<DateRange>>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    /**
     * Values each remaining-stock row by walking inventory entries in list order, matching product
     * key and type 1, and pricing quantities until the remaining quantity is used up. Example:
     * remaining 12 with purchases 10 at 2 then 5 at 3 gives 20 + 2 × 3 = 26. The amount is written
     * onto the returned rows themselves.
     */
    private List<RemainingStockEntity> getOpeningClosingStock(String startDate, boolean isOpeningStock) {
        List<InventoryEntity> openingStockList = database.inventoryDao().getInventoryWhoseInventoryEnabled(orgId, startDate, isOpeningStock, 3);
        List<RemainingStockEntity> remainingOpeningStockList = database.inventoryDao().getRemainingStockList(startDate, isOpeningStock, 3);

        int i = 0;
        // Each row's allStock is consumed independently; a row whose product has no type 1 entries
        // keeps an amount of 0.
        while (i < remainingOpeningStockList.size()) {
            double allStock = remainingOpeningStockList.get(i).getRemainingQuantity();
            double quantity = 0;
            double totalAmount = 0;
            double purchaseRate;

            int k = 0;
            while (k < openingStockList.size()) {
                if (remainingOpeningStockList.get(i).getUniqueKeyProduct().equals(openingStockList.get(k).getUniqueKeyProduct())
                        && openingStockList.get(k).getType() == 1) {
                    if (allStock >= openingStockList.get(k).getQuantity()) {
                        quantity = openingStockList.get(k).getQuantity();
                        allStock = allStock - quantity;
                        purchaseRate = roundOffByType(quantity * openingStockList.get(k).getRate(), 11);
                        totalAmount = totalAmount + purchaseRate;

                    } else {
                        quantity = allStock;
                        purchaseRate = roundOffByType(quantity * openingStockList.get(k).getRate(), 11);
                        totalAmount = totalAmount + purchaseRate;
                        allStock = 0;
                    }
                    if (allStock == 0) {
                        break;
                    }
                }
                k++;
            }
            // Overwrites the amount on the DAO row in place before returning the same list.
            remainingOpeningStockList.get(i).setAmount(roundOffByType(totalAmount, 11));
            i++;
        }

        return remainingOpeningStockList;
    }

    /**
     * Starts a load for the date range; empty or null dates make every section use the full
     * history. A new AsyncTask is created each time because an AsyncTask instance can run only
     * once.
     */
    public void getProfitAndLossDetails(String startDate, String endDate) {

        String[] parameterString = new String[2];
        parameterString[0] = startDate;
        parameterString[1] = endDate;

        // cancel(true) interrupts the running task, and AsyncTask does not call onPostExecute for
        // a cancelled task, so only the newest load delivers totals to the listeners. A task that
        // is still pending rather than running is not cancelled.
        if (profitAndLossData != null && profitAndLossData.getStatus() == AsyncTask.Status.RUNNING) {
            profitAndLossData.cancel(true);
        }
        profitAndLossData = new LoadProfitAndLossData();
        profitAndLossData.execute(parameterString);

    }

    public void setSetOpeningClosingProfitAndLossDetails(SetOpeningClosingProfitAndLossDetails setOpeningClosingProfitAndLossDetails) {
        this.setOpeningClosingProfitAndLossDetails = setOpeningClosingProfitAndLossDetails;
    }

    /**
     * Inner class so it can read and write the view model's fields; it is executed with exactly
     * two strings, start date then end date.
     */
    class LoadProfitAndLossData extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before the background work. Only these seven totals are
            // cleared; otherIncome, otherExpenseTotal and managedInventoryTotal are overwritten
            // later, in onPostExecute when their lists are present or by the cost-of-goods
            // methods.
            saleTotal = 0;
            saleReturnTotal = 0;
            purchaseTotal = 0;
            expenseTotal = 0;
            openingStockTotal = 0;
            closingStockTotal = 0;
            unManagedInventoryTotal = 0;
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {


                // Sales and sales returns come grouped by product for the organisation and date
                // range; filterList then drops empty placeholder rows before posting.
                List<ProfitAndLossEntityNew> salesList = database.ledgerEntryDao().getSaleLedgerListGroupByProduct(orgId, strings[0], strings[1]);

                List<ProfitAndLossEntityNew> saleReturnList = database.ledgerEntryDao().getSaleReturnLedgerListGroupByProduct(orgId, strings[0], strings[1]);


                salesLedgerList.postValue(filterList(salesList));

                salesReturnLedgerList.postValue(filterList(saleReturnList));


                List<ProfitAndLossEntityNew> otherIncomeLedgerList = database.ledgerEntryDao().getOtherIncomeLedgerList(orgId, strings[0], strings[1]);
                // The outer-class qualifier is required because the local list has the same name
                // as the field.
                ProfitAndLossNewViewModel.this.otherIncomeLedgerList.postValue(otherIncomeLedgerList);

                // Assigned directly from the background thread; onPostExecute reads it after this
                // method returns.
                interestDepreciationLedgerList = database.ledgerEntryDao().getOtherExpenseLedgerList(orgId, strings[0], strings[1]);


                // The last argument splits purchases: this call with false feeds the purchase
                // section, while the same query with true fills the unmanaged-inventory list when
                // inventory is enabled.
                List<ProfitAndLossEntityNew> purchaseList = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(orgId, strings[0], strings[1], false);


                List<ProfitAndLossEntityNew> purchaseFilterList = filterList(purchaseList);
                purchaseLedgerList.postValue(purchaseFilterList);

                expenseDiscLedgerList.postValue(filterList(database.ledgerEntryDao().getExpenseDiscLedgerList(orgId, 4, strings[0], strings[1])));

                // Stock and cost-of-goods lists are only built when settings exist and inventory
                // is enabled; a valuation method other than 0 or 1 posts none of them, leaving the
                // previous values in those LiveData fields.
                if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {

                    // valuation method 0 is FIFO, 1 is average
                    if (deviceSettingEntity.getInventoryValuationMethod() == 0) {

                        // With both dates, opening stock is the first-in-first-out stock as of the
                        // start date, to which getOpeningStockBetweenDate then adds any
                        // opening-stock entries recorded between the dates; the list is sorted by
                        // name before posting.
                        if (Utils.isStringNotNull(strings[0]) && Utils.isStringNotNull(strings[1])) {
                            List<RemainingStockEntity> openingStockList = profitLossFifoUtils.getOpeningClosingStockNEW(strings[0], true);
                            getOpeningStockBetweenDate(openingStockList, strings[0], strings[1]);
                            Collections.sort(openingStockList, RemainingStockEntity.nameComparator);
                            ProfitAndLossNewViewModel.this.openingStockList.postValue(openingStockList);
                        } else {
                            // Without dates, opening stock is whatever the DAO returns for a null
                            // date.
                            List<RemainingStockEntity> openingStockList = database.inventoryDao().getOpeningStockWhoseInventoryEnabled(orgId, null);
                            Collections.sort(openingStockList, RemainingStockEntity.nameComparator);
                            ProfitAndLossNewViewModel.this.openingStockList.postValue(openingStockList);
                        }

                        // Closing stock is always taken as of the end date, so an empty end date
                        // is passed on as is to the FIFO utility.
                        List<RemainingStockEntity> profitLossBalanceSheetClosingList = profitLossFifoUtils.getOpeningClosingStockNEW(strings[1], false);
                        remainingStockListFinal.postValue(profitLossBalanceSheetClosingList);

                        List<ProfitAndLossEntityNew> purchaseNonInventoryList = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(orgId, strings[0], strings[1], true);

                        List<ProfitAndLossEntityNew> purchaseNonFilterList = filterList(purchaseNonInventoryList);
                        purchaseUnmannedInventoryLedgerList.postValue(purchaseNonFilterList);
                        // Runs on this same background thread, so managedInventoryTotal is set
                        // before onPostExecute reads it.
                        addCOGSFifoNEW(strings[0], strings[1]);

                    } else if (deviceSettingEntity.getInventoryValuationMethod() == 1) {
                        if (Utils.isStringNotNull(strings[0]) && Utils.isStringNotNull(strings[1])) {
                            // The average branch mirrors the FIFO branch step for step, swapping
                            // in getOpeningStockByAverageNew and addCOGSAvgNew.
                            List<RemainingStockEntity> openingStockList = getOpeningStockByAverageNew(strings[0], true);
                            getOpeningStockBetweenDate(openingStockList, strings[0], strings[1]);
                            Collections.sort(openingStockList, RemainingStockEntity.nameComparator);
                            ProfitAndLossNewViewModel.this.openingStockList.postValue(openingStockList);
                        } else {
                            List<RemainingStockEntity> openingStockList = database.inventoryDao().getOpeningStockWhoseInventoryEnabled(orgId, null);
                            Collections.sort(openingStockList, RemainingStockEntity.nameComparator);
                            ProfitAndLossNewViewModel.this.openingStockList.postValue(openingStockList);
                        }

                        List<RemainingStockEntity> averageClosingStock = getOpeningStockByAverageNew(strings[1], false);
                        remainingStockListFinal.postValue(averageClosingStock);

                        List<ProfitAndLossEntityNew> purchaseNonInventoryList = database.ledgerEntryDao().getPurchaseLedgerListGroupByProductWithTax(orgId, strings[0], strings[1], true);
                        List<ProfitAndLossEntityNew> purchaseNonFilterList = filterList(purchaseNonInventoryList);
                        purchaseUnmannedInventoryLedgerList.postValue(purchaseNonFilterList);
                        addCOGSAvgNew(strings[0], strings[1]);

                    }
                } else {
                    // With inventory disabled every purchase is treated as unmanaged inventory,
                    // and no stock or cost-of-goods lists are posted.
                    purchaseUnmannedInventoryLedgerList.postValue(purchaseFilterList);
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }


        /**
         * Runs on the main thread after doInBackground. The postValue calls made there were queued
         * on the main looper before this callback, so getValue normally returns the lists just
         * posted. A total whose list is null keeps its previous value.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (Utils.isObjNotNull(salesLedgerList) && salesLedgerList.getValue() != null) {
                saleTotal = calculateTotalNew(salesLedgerList.getValue());
            }

            if (Utils.isObjNotNull(salesReturnLedgerList) && salesReturnLedgerList.getValue() != null) {
                saleReturnTotal = calculateTotalNew(salesReturnLedgerList.getValue());
            }

            if (Utils.isObjNotNull(otherIncomeLedgerList) && otherIncomeLedgerList.getValue() != null) {
                otherIncome = calculateTotalNew(otherIncomeLedgerList.getValue());
            }

            if (Utils.isObjNotNull(purchaseLedgerList) && purchaseLedgerList.getValue() != null) {
                purchaseTotal = calculateTotalNew(purchaseLedgerList.getValue());
            }

            if (Utils.isObjNotNull(expenseDiscLedgerList) && expenseDiscLedgerList.getValue() != null) {
                expenseTotal = calculateTotalNew(expenseDiscLedgerList.getValue());
            }


            // This list is not LiveData, so the null check guards against the DAO result itself.
            if (Utils.isObjNotNull(interestDepreciationLedgerList)) {
                otherExpenseTotal = calculateTotalNew(interestDepreciationLedgerList);
            }

            // Stock totals sum the per-row amounts computed during valuation.
            if (Utils.isObjNotNull(openingStockList) && openingStockList.getValue() != null) {
                openingStockTotal = calculateOpeningClosingStock(openingStockList.getValue());
            }
            if (Utils.isObjNotNull(remainingStockListFinal) && remainingStockListFinal.getValue() != null) {
                closingStockTotal = calculateOpeningClosingStock(remainingStockListFinal.getValue());
            }

            if (purchaseUnmannedInventoryLedgerList.getValue() != null) {
                unManagedInventoryTotal = calculateTotalNew(purchaseUnmannedInventoryLedgerList.getValue());
            }

            // Both listeners are called when both are set; the first gets purchase and stock
            // totals, the second gets the managed and unmanaged cost-of-goods totals.
            if (setOpeningClosingProfitAndLossDetails != null) {
                setOpeningClosingProfitAndLossDetails.setProfitAndLossDetails(saleTotal, saleReturnTotal, otherIncome, purchaseTotal, expenseTotal, otherExpenseTotal, openingStockTotal, closingStockTotal);
            }

            if (setCOGSProfitAndLossDetails != null) {
                setCOGSProfitAndLossDetails.setProfitAndLossDetails(saleTotal, saleReturnTotal, otherIncome, expenseTotal, otherExpenseTotal, managedInventoryTotal, unManagedInventoryTotal);
            }
        }
    }

    /**
     * Removes, in place, rows named "-Not Mentioned-" or "Discount" in any letter case whose
     * amount is exactly zero, and returns the same list. Example: rows Apple 50, Discount 0, Pear
     * 0 leave Apple 50 and Pear 0, since only those two names are filtered.
     */
    private List<ProfitAndLossEntityNew> filterList(List<ProfitAndLossEntityNew> profitAndLossEntityNewList) {

        int i = 0;
        while (i < profitAndLossEntityNewList.size()) {
            if (profitAndLossEntityNewList.get(i).getName().equalsIgnoreCase("-Not Mentioned-") && profitAndLossEntityNewList.get(i).getAmount() == 0d) {
                profitAndLossEntityNewList.remove(i);
                // Stepping back one index cancels the increment below, so the element shifted into
                // the removed slot is checked next.
                i = i - 1;
            } else if (profitAndLossEntityNewList.get(i).getName().equalsIgnoreCase("Discount") && profitAndLossEntityNewList.get(i).getAmount() == 0d) {
                profitAndLossEntityNewList.remove(i);
                i = i - 1;
            }
            i = i + 1;
        }
        return profitAndLossEntityNewList;
    }

    /**
     * Plain sum of row amounts; an empty list gives 0.
     */
    private double calculateOpeningClosingStock(List<RemainingStockEntity> remainingStockEntities) {
        double total = 0;
        for (RemainingStockEntity remainingStockEntity : remainingStockEntities) {

            total = total + remainingStockEntity.getAmount();
        }
        return total;
    }

    /**
     * Plain sum of ledger row amounts; an empty list gives 0.
     */
    private double calculateTotalNew(List<ProfitAndLossEntityNew> profitAndLossEntityNewList) {

        double total = 0;
        for (ProfitAndLossEntityNew profitAndLossEntityNew : profitAndLossEntityNewList) {

            total = total + profitAndLossEntityNew.getAmount();
        }

        return total;
    }

    /**
     * Writes the statement to the first sheet of a workbook opened on file, with columns for name,
     * quantity and amount. It reads the totals and LiveData values left by the last load. The
     * deviceSettingEntity parameter, not the field, decides whether the cost-of-goods layout is
     * used.
     */
    public void exportLedgerData(File file, String startDate, int fileType, DeviceSettingEntity deviceSettingEntity, String dateString) {
        try {

            ExcelWriteAndReadHelper excelWriteAndReadHelper = new ExcelWriteAndReadHelper(file);

            WritableWorkbook workbook = excelWriteAndReadHelper.getWorkbook();
            // The helper must provide a workbook that already has a sheet at index 0.
            WritableSheet sheet = workbook.getSheet(0);
            sheet.getSettings().setShowGridLines(false);
            sheet.getSettings().setPrintGridLines(false);
            // Column widths for name, quantity and amount, in that order.
            sheet.setColumnView(0, 30);
            sheet.setColumnView(1, 15);
            sheet.setColumnView(2, 20);

            // Black formats are used for profit rows, red ones for loss rows, grey ones for item
            // and sub-header rows, and black header formats for section totals; the numeric codes
            // are passed through to the helper unchanged.
            WritableCellFormat labelFormat = excelWriteAndReadHelper.getCellFormat(102, Colour.BLACK, false, true);
            WritableCellFormat errorLabelFormat = excelWriteAndReadHelper.getCellFormat(102, Colour.RED, false, true);
            WritableCellFormat numberFormat = excelWriteAndReadHelper.getCellFormat(101, Colour.BLACK, false, true);
            WritableCellFormat errorNumberFormat = excelWriteAndReadHelper.getCellFormat(101, Colour.RED, false, true);
            WritableCellFormat titleFormat = excelWriteAndReadHelper.getCellFormat(100, Colour.BLACK, false, true);
            WritableCellFormat itemLabelFormat = excelWriteAndReadHelper.getCellFormat(111, Colour.GRAY_50, true, true);
            WritableCellFormat subHeaderLabelFormat = excelWriteAndReadHelper.getCellFormat(111, Colour.GRAY_80, false, true);
            WritableCellFormat itemNumberFormat = excelWriteAndReadHelper.getCellFormat(114, Colour.GRAY_50, true, true);
            WritableCellFormat subHeaderNumberFormat = excelWriteAndReadHelper.getCellFormat(114, Colour.GRAY_80, false, true);
            WritableCellFormat headerLabelFormat = excelWriteAndReadHelper.getCellFormat(113, Colour.BLACK, false, true);
            WritableCellFormat headerNumberFormat = excelWriteAndReadHelper.getCellFormat(115, Colour.BLACK, false, true);
            int currentRow = 0;
            // The organisation name takes a row only when present, so every later row shifts down
            // by one when it is printed.
            if (Utils.isObjNotNull(organizationEntity) && Utils.isStringNotNull(organizationEntity.getOrganizationName())) {
                int mergeRow = 0;
                sheet.mergeCells(mergeRow, currentRow, mergeRow + 2, currentRow);
                excelWriteAndReadHelper.addLabel(sheet, mergeRow, currentRow, organizationEntity.getOrganizationName(), titleFormat);

                currentRow = currentRow + 1;
            }
            // Title rows are merged across all three columns.
            sheet.mergeCells(0, currentRow, 2, currentRow);
            excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, startDate, titleFormat);
            currentRow = currentRow + 1;
            sheet.mergeCells(0, currentRow, 2, currentRow);
            excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, dateString, titleFormat);


            // Lists are read from LiveData at export time; any section whose list was never posted
            // is null and prints only its header.
            List<ProfitAndLossEntityNew> salesList = getSalesLedgerList().getValue();
            List<ProfitAndLossEntityNew> purchaseLedgerList = getPurchaseLedgerList().getValue();
            List<ProfitAndLossEntityNew> expenseLedgerList = getExpenseDiscLedgerList().getValue();
            List<ProfitAndLossEntityNew> unmannedInventoryLedgerList = getNonInventoryPurchaseDetails().getValue();
            List<LedgerDetailsModel> ledgerDetailsList = observerPurchaseDetails().getValue();
            List<RemainingStockEntity> openingStockList = getOpeningStockList().getValue();
            List<RemainingStockEntity> closingStockList = getClosingStockList().getValue();
            List<ProfitAndLossEntityNew> otherIncomeLedgerList = getOtherIncomeLedgerList().getValue();
            List<ProfitAndLossEntityNew> otherExpenseLedgerList = getInterestAndDepreciationList();
            List<ProfitAndLossEntityNew> saleReturnList = getSalesReturnLedgerList().getValue();


            currentRow = currentRow + 1;
            excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.sales), headerLabelFormat);
            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", headerLabelFormat);
            // Section header rows carry the precomputed total in the amount column and an empty
            // quantity cell.
            excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, saleTotal, headerNumberFormat);


            if (salesList != null && !salesList.isEmpty()) {
                for (int j = 0; j < salesList.size(); j++) {
                    ProfitAndLossEntityNew filterData = salesList.get(j);
                    currentRow = currentRow + 1;

                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, "      " + filterData.getName(), itemLabelFormat);
                    // A quantity of -1 is printed as a dash instead of a number.
                    if (filterData.getQuantity() == -1) {
                        excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "-", itemLabelFormat);
                    } else {
                        String unit = "";
                        if (Utils.isStringNotNull(filterData.getUnit())) {
                            unit = " " + filterData.getUnit();
                        }
                        // Quantities are rounded with mode 12 and followed by the unit when one is
                        // set.
                        excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, roundOffByType(filterData.getQuantity(), 12) + unit, itemLabelFormat);
                    }
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, filterData.getAmount(), itemNumberFormat);

                }
            }

            // The sales-return section is written only when its total is positive.
            if (saleReturnTotal > 0) {
                currentRow = currentRow + 1;
                excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.sales_return), headerLabelFormat);
                excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", headerLabelFormat);
                excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, saleReturnTotal, headerNumberFormat);


                if (saleReturnList != null && !saleReturnList.isEmpty()) {
                    for (int j = 0; j < saleReturnList.size(); j++) {
                        ProfitAndLossEntityNew filterData = saleReturnList.get(j);
                        currentRow = currentRow + 1;

                        excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, "      " + filterData.getName(), itemLabelFormat);
                        if (filterData.getQuantity() == -1) {
                            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "-", itemLabelFormat);
                        } else {
                            String unit = "";
                            if (Utils.isStringNotNull(filterData.getUnit())) {
                                unit = " " + filterData.getUnit();
                            }
                            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, roundOffByType(filterData.getQuantity(), 12) + unit, itemLabelFormat);

                        }
                        excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, filterData.getAmount(), itemNumberFormat);

                    }
                }
            }

            // fileType 0 with inventory enabled shows cost of goods, whose header total is managed
            // plus unmanaged inventory; any other case shows purchases.
            if (fileType == 0 && Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {

                currentRow = currentRow + 1;
                excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.costs_of_goods), headerLabelFormat);
                excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", headerLabelFormat);
                excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, managedInventoryTotal + unManagedInventoryTotal, headerNumberFormat);
                // The managed sub-header carries managedInventoryTotal; the loop starts at 1
                // because index 0 of the list is the header row.
                if (ledgerDetailsList != null && !ledgerDetailsList.isEmpty()) {
                    currentRow = currentRow + 1;
                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, "     " + application.getString(R.string.inventory_managed_item), subHeaderLabelFormat);
                    excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", itemLabelFormat);
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, managedInventoryTotal, subHeaderNumberFormat);

                    for (int j = 1; j < ledgerDetailsList.size(); j++) {
                        LedgerDetailsModel ledgerDetailsModel = ledgerDetailsList.get(j);
                        currentRow = currentRow + 1;
                        excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, "        " + ledgerDetailsModel.getAccountName(), itemLabelFormat);

                        if (ledgerDetailsModel.getQuantity() == -1) {
                            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "-", itemLabelFormat);
                        } else {
                            String unit = "";
                            if (Utils.isStringNotNull(ledgerDetailsModel.getUnit())) {
                                unit = " " + ledgerDetailsModel.getUnit();
                            }
                            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, roundOffByType(ledgerDetailsModel.getQuantity(), 12) + unit, itemLabelFormat);

                        }

                        excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, ledgerDetailsModel.getTransactionAmount(), itemNumberFormat);

                    }
                }

                // Unmanaged purchases get their own sub-header and rows under the same
                // cost-of-goods section.
                if (unmannedInventoryLedgerList != null && !unmannedInventoryLedgerList.isEmpty()) {
                    currentRow = currentRow + 1;

                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, "     " + application.getString(R.string.inventory_un_managed_item), subHeaderLabelFormat);
                    excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", itemLabelFormat);
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, unManagedInventoryTotal, subHeaderNumberFormat);
                    for (int j = 0; j < unmannedInventoryLedgerList.size(); j++) {
                        ProfitAndLossEntityNew filterData = unmannedInventoryLedgerList.get(j);
                        currentRow = currentRow + 1;

                        excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, "        " + filterData.getName(), itemLabelFormat);
                        if (filterData.getQuantity() == -1) {
                            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "-", itemLabelFormat);
                        } else {
                            String unit = "";
                            if (Utils.isStringNotNull(filterData.getUnit())) {
                                unit = " " + filterData.getUnit();
                            }
                            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, roundOffByType(filterData.getQuantity(), 12) + unit, itemLabelFormat);

                        }

                        excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, filterData.getAmount(), itemNumberFormat);

                    }
                }

            } else {

                currentRow = currentRow + 1;

                excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.purchase), headerLabelFormat);
                excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", headerLabelFormat);
                excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, purchaseTotal, headerNumberFormat);


                if (purchaseLedgerList != null && !purchaseLedgerList.isEmpty()) {
                    for (int j = 0; j < purchaseLedgerList.size(); j++) {
                        ProfitAndLossEntityNew filterData = purchaseLedgerList.get(j);
                        currentRow = currentRow + 1;

                        excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, "      " + filterData.getName(), itemLabelFormat);
                        if (filterData.getQuantity() == -1) {
                            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "-", itemLabelFormat);
                        } else {
                            String unit = "";
                            if (Utils.isStringNotNull(filterData.getUnit())) {
                                unit = " " + filterData.getUnit();
                            }
                            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, roundOffByType(filterData.getQuantity(), 12) + unit, itemLabelFormat);

                        }
                        excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, filterData.getAmount(), itemNumberFormat);

                    }
                }

            }

            currentRow = currentRow + 1;

            excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.expense), headerLabelFormat);
            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", headerLabelFormat);
            excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, expenseTotal, headerNumberFormat);


            // Expense rows leave the quantity column empty.
            if (expenseLedgerList != null && !expenseLedgerList.isEmpty()) {
                for (int j = 0; j < expenseLedgerList.size(); j++) {
                    ProfitAndLossEntityNew filterData = expenseLedgerList.get(j);
                    currentRow = currentRow + 1;

                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, "      " + filterData.getName(), itemLabelFormat);
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, filterData.getAmount(), itemNumberFormat);

                }
            }

            // Only fileType 1 lists opening and closing stock; their quantities are printed as the
            // raw double, without the rounding applied to other sections.
            if (fileType == 1) {

                currentRow = currentRow + 1;

                excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.opening_stock), headerLabelFormat);
                excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", headerLabelFormat);
                excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, openingStockTotal, headerNumberFormat);


                if (openingStockList != null && !openingStockList.isEmpty()) {
                    for (int j = 0; j < openingStockList.size(); j++) {
                        RemainingStockEntity filterData = openingStockList.get(j);
                        currentRow = currentRow + 1;

                        excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, "      " + filterData.getProductName(), itemLabelFormat);
                        if (filterData.getRemainingQuantity() == -1) {
                            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "-", itemLabelFormat);
                        } else {
                            String unit = "";
                            if (Utils.isStringNotNull(filterData.getUnit())) {
                                unit = " " + filterData.getUnit();
                            }
                            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, filterData.getRemainingQuantity() + unit, itemLabelFormat);

                        }
                        excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, filterData.getAmount(), itemNumberFormat);


                    }
                }
                currentRow = currentRow + 1;

                excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.closing_stock), headerLabelFormat);
                excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", headerLabelFormat);
                excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, closingStockTotal, headerNumberFormat);


                if (closingStockList != null && !closingStockList.isEmpty()) {
                    for (int j = 0; j < closingStockList.size(); j++) {
                        RemainingStockEntity filterData = closingStockList.get(j);
                        currentRow = currentRow + 1;

                        excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, "      " + filterData.getProductName(), itemLabelFormat);
                        if (filterData.getRemainingQuantity() == -1) {
                            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "-", itemLabelFormat);
                        } else {
                            String unit = "";
                            if (Utils.isStringNotNull(filterData.getUnit())) {
                                unit = " " + filterData.getUnit();
                            }
                            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, filterData.getRemainingQuantity() + unit, itemLabelFormat);

                        }
                        excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, filterData.getAmount(), itemNumberFormat);

                    }
                }

            }

            currentRow = currentRow + 1;

            // Gross result for the stock form: sales plus closing stock against purchases,
            // expenses, opening stock and sales returns, with equality counted as profit. Example:
            // sales 1000 and closing 200 give 1200; purchases 600, expenses 100, opening 150 and
            // returns 50 give 900; gross profit 300.
            if (fileType != 0) {
                double openingClosing;
                double totalValue;

                totalValue = saleTotal + closingStockTotal;
                openingClosing = purchaseTotal + expenseTotal + openingStockTotal + saleReturnTotal;

                if (totalValue >= openingClosing) {
                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.gross_profit), labelFormat);

                    excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", labelFormat);
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, totalValue - openingClosing, numberFormat);

                } else {
                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.gross_loss), errorLabelFormat);

                    excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", labelFormat);
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, openingClosing - totalValue, errorNumberFormat);

                }


            } else {
                // Cost-of-goods form: sales against managed cost, expenses, unmanaged cost and
                // sales returns, with equality counted as profit.
                if (saleTotal >= managedInventoryTotal + expenseTotal + unManagedInventoryTotal + saleReturnTotal) {
                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.gross_profit), labelFormat);

                    excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", labelFormat);
                    // Example: sales 1000 against managed 400, expenses 100, unmanaged 50 and
                    // returns 50, a total of 600, gives a gross profit of 400.
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, saleTotal - (managedInventoryTotal + expenseTotal + unManagedInventoryTotal + saleReturnTotal), numberFormat);

                } else {
                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.gross_loss), errorLabelFormat);

                    excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", labelFormat);
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, managedInventoryTotal + expenseTotal + unManagedInventoryTotal + saleReturnTotal - saleTotal, errorNumberFormat);

                }
            }

            currentRow = currentRow + 1;

            excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.other_income), headerLabelFormat);
            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", headerLabelFormat);
            excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, otherIncome, headerNumberFormat);

            if (otherIncomeLedgerList != null && !otherIncomeLedgerList.isEmpty()) {
                for (int j = 0; j < otherIncomeLedgerList.size(); j++) {
                    ProfitAndLossEntityNew filterData = otherIncomeLedgerList.get(j);
                    currentRow = currentRow + 1;

                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, "      " + filterData.getName(), itemLabelFormat);
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, filterData.getAmount(), itemNumberFormat);

                }
            }

            currentRow = currentRow + 1;

            excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.other_expenses), headerLabelFormat);
            excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", headerLabelFormat);
            excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, otherExpenseTotal, headerNumberFormat);

            if (otherExpenseLedgerList != null && !otherExpenseLedgerList.isEmpty()) {
                for (int j = 0; j < otherExpenseLedgerList.size(); j++) {
                    ProfitAndLossEntityNew filterData = otherExpenseLedgerList.get(j);
                    currentRow = currentRow + 1;

                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, "      " + filterData.getName(), itemLabelFormat);
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, filterData.getAmount(), itemNumberFormat);

                }
            }

            // Net result for the stock form adds other income to the income side and other
            // expenses to the cost side. Continuing the gross example with other income 30 and
            // other expenses 80: 1230 against 980 gives a net profit of 250.
            currentRow = currentRow + 1;
            if (fileType != 0) {
                double openingClosing;
                double totalValue;

                totalValue = saleTotal + closingStockTotal + otherIncome;
                openingClosing = openingStockTotal + purchaseTotal + expenseTotal + otherExpenseTotal + saleReturnTotal;

                if (totalValue >= openingClosing) {
                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.net_profit), labelFormat);

                    excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", labelFormat);
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, totalValue - openingClosing, numberFormat);
                } else {
                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.net_loss), errorLabelFormat);

                    excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", labelFormat);
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, openingClosing - totalValue, errorNumberFormat);

                }
            } else {
                // Cost-of-goods net result; the comparison is strict, so equal income and cost
                // prints a net profit of 0.
                double costTotal = expenseTotal + managedInventoryTotal + unManagedInventoryTotal + otherExpenseTotal + saleReturnTotal;
                double incomeTotal = saleTotal + otherIncome;
                if (costTotal > incomeTotal) {
                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.net_loss), errorLabelFormat);

                    excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", labelFormat);
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, costTotal - incomeTotal, errorNumberFormat);
                } else {
                    excelWriteAndReadHelper.addLabel(sheet, 0, currentRow, application.getString(R.string.net_profit), labelFormat);

                    excelWriteAndReadHelper.addLabel(sheet, 1, currentRow, "", labelFormat);
                    excelWriteAndReadHelper.addDoubleCell(sheet, 2, currentRow, incomeTotal - costTotal, numberFormat);
                }
            }
            // Writing and then closing is what flushes the workbook to the file; an exception
            // thrown earlier skips both and is only printed.
            workbook.write();
            workbook.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RowsExceededException e) {
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the statement as nested PDF tables and hands them to PdfTableGenerator. It returns
     * without output when the settings are null, because currency symbol and format come from
     * them. Sections follow the same order and conditions as the spreadsheet, except that feature
     * keys 102 and 109 can force the purchase or cost-of-goods and the other-income and
     * other-expense sections to show even at zero.
     */
    public void createPdf(String pathFile, String startDate, String dateString, int fileType, DeviceSettingEntity deviceSettingEntity, int packageType) {
        if (deviceSettingEntity == null) {
            return;
        }

        try {

            Color tableHeaderBackgroundColor = getAWTColour(ColorUtils.SKY_BLUE_10);
            Color borderColorData = getAWTColour(ColorUtils.BORDER_COLOR);
            Color fontColor = getAWTColour(ColorUtils.BLACK_80);
            Color hintFontColor = getAWTColour(ColorUtils.GREY_50);

            // Both fonts load the same file with Identity-H encoding and embedding, so any
            // characters the font covers can be printed.
            BaseFont baseFont = BaseFont.createFont("fonts/OpenSans-Regular_0.ttf", BaseFont.IDENTITY_H, true);
            BaseFont mediumBaseFont = BaseFont.createFont("fonts/OpenSans-Regular_0.ttf", BaseFont.IDENTITY_H, true);

            Font largeHeadingFont = new Font(baseFont, 9, Font.BOLD, fontColor);
            Font textStyle = new Font(mediumBaseFont, 9, Font.NORMAL, hintFontColor);
            Font itemDescriptorFont = new Font(baseFont, 9, Font.ITALIC, Color.BLACK);
            Font lossStyle = new Font(baseFont, 9, Font.BOLD, Color.RED);

            // package type 3 prints in plain black on white
            if (packageType == 3) {
                largeHeadingFont = new Font(baseFont, 9, Font.BOLD, Color.BLACK);
                textStyle = new Font(mediumBaseFont, 9, Font.NORMAL, Color.BLACK);
                itemDescriptorFont = new Font(baseFont, 9, Font.BOLDITALIC, Color.BLACK);
                lossStyle = new Font(baseFont, 9, Font.BOLD, Color.BLACK);
                tableHeaderBackgroundColor = Color.WHITE;
            }

            PdfTableGenerator pdfTableGenerator = new PdfTableGenerator();

            List<ProfitAndLossEntityNew> salesList = getSalesLedgerList().getValue();
            List<ProfitAndLossEntityNew> purchaseLedgerList = getPurchaseLedgerList().getValue();
            List<ProfitAndLossEntityNew> expenseLedgerList = getExpenseDiscLedgerList().getValue();
            List<ProfitAndLossEntityNew> unmannedInventoryLedgerList = getNonInventoryPurchaseDetails().getValue();
            List<LedgerDetailsModel> ledgerDetailsList = observerPurchaseDetails().getValue();
            List<RemainingStockEntity> openingStockList = getOpeningStockList().getValue();
            List<RemainingStockEntity> closingStockList = getClosingStockList().getValue();
            List<ProfitAndLossEntityNew> otherIncomeLedgerList = getOtherIncomeLedgerList().getValue();
            List<ProfitAndLossEntityNew> otherExpenseLedgerList = getInterestAndDepreciationList();
            List<ProfitAndLossEntityNew> saleReturnList = getSalesReturnLedgerList().getValue();


            // The outer single-column table has no cell borders and 20 points of side padding, and
            // holds the three-column statement table as its only cell.
            PdfPTable pdfPTable = new PdfPTable(1);
            pdfPTable.setWidthPercentage(100);
            PdfPCell cell = pdfPTable.getDefaultCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setPaddingLeft(20);
            cell.setPaddingRight(20);

            // Columns are name, quantity and amount; rows without a quantity span the last two
            // columns with the amount cell.
            PdfPTable salesTable = new PdfPTable(3);

            PdfPCell spaceHeaderView;

            // Each section header is a nested table from createHeader placed in one cell spanning
            // all three columns.
            PdfPTable tableHeaderView = createHeader(pdfTableGenerator, largeHeadingFont, application.getString(R.string.sale),
                    Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), saleTotal, false), tableHeaderBackgroundColor, borderColorData);
            spaceHeaderView = new PdfPCell();
            // Header cells border top, left and right while item rows border only left or right,
            // so the sections form one box that the net row finally closes with a bottom border.
            spaceHeaderView.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
            spaceHeaderView.setBorderColor(borderColorData);
            spaceHeaderView.setPadding(0);
            spaceHeaderView.setColspan(3);

            spaceHeaderView.addElement(tableHeaderView);

            salesTable.addCell(spaceHeaderView);
            if (salesList != null && !salesList.isEmpty()) {

                for (int j = 0; j < salesList.size(); j++) {
                    ProfitAndLossEntityNew filterData = salesList.get(j);
                    String value = "   " + filterData.getName();
                    // Item name cells have a left border only, quantity cells none, and amount
                    // cells a right border, keeping rows inside the box.
                    PdfPCell subHeadingCell = pdfTableGenerator.createCell(value, Element.ALIGN_LEFT, textStyle, Color.WHITE, borderColorData);
                    subHeadingCell.setBorder(Rectangle.LEFT);
                    salesTable.addCell(subHeadingCell);

                    PdfPCell subAmountCell;

                    if (filterData.getQuantity() == -1) {
                        subAmountCell = pdfTableGenerator.createCell("-", Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);
                    } else {
                        String unit = "";
                        if (Utils.isStringNotNull(filterData.getUnit())) {
                            unit = " " + filterData.getUnit();
                        }
                        // Quantities are formatted with the currency format, without a symbol, at
                        // rounding mode 12.
                        subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), filterData.getQuantity(), 12) + unit, Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);
                    }

                    subAmountCell.setBorder(0);
                    salesTable.addCell(subAmountCell);


                    subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), filterData.getAmount(), false), Element.ALIGN_RIGHT, textStyle, Color.WHITE, borderColorData);
                    subAmountCell.setBorder(Rectangle.RIGHT);
                    salesTable.addCell(subAmountCell);

                }
            }

            // As in the spreadsheet, the sales-return section appears only for a positive total.
            if (saleReturnTotal > 0) {
                tableHeaderView = createHeader(pdfTableGenerator, largeHeadingFont, application.getString(R.string.sales_return),
                        Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), saleReturnTotal, false), tableHeaderBackgroundColor, borderColorData);
                spaceHeaderView = new PdfPCell();
                spaceHeaderView.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
                spaceHeaderView.setColspan(3);
                spaceHeaderView.setBorderColor(borderColorData);

                spaceHeaderView.setPadding(0);
                spaceHeaderView.addElement(tableHeaderView);

                salesTable.addCell(spaceHeaderView);
                if (saleReturnList != null && !saleReturnList.isEmpty()) {

                    for (int j = 0; j < saleReturnList.size(); j++) {
                        ProfitAndLossEntityNew filterData = saleReturnList.get(j);
                        String value = "   " + filterData.getName();
                        PdfPCell subHeadingCell = pdfTableGenerator.createCell(value, Element.ALIGN_LEFT, textStyle, Color.WHITE, borderColorData);
                        subHeadingCell.setBorder(Rectangle.LEFT);
                        salesTable.addCell(subHeadingCell);

                        PdfPCell subAmountCell;
                        if (filterData.getQuantity() == -1) {
                            subAmountCell = pdfTableGenerator.createCell("-", Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);
                        } else {
                            String unit = "";
                            if (Utils.isStringNotNull(filterData.getUnit())) {
                                unit = " " + filterData.getUnit();
                            }
                            subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), filterData.getQuantity(), 12) + unit, Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);
                        }

                        subAmountCell.setBorder(0);
                        salesTable.addCell(subAmountCell);


                        subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), filterData.getAmount(), false), Element.ALIGN_RIGHT, textStyle, Color.WHITE, borderColorData);
                        subAmountCell.setBorder(Rectangle.RIGHT);
                        salesTable.addCell(subAmountCell);

                    }
                }
            }
            if (fileType == 0 && Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {

                // && binds tighter than ||, so the section prints when feature 102 exists and is
                // shown, or when managed plus unmanaged cost is nonzero.
                if (featureMap.get(102) != null && featureMap.get(102).isShow() || (managedInventoryTotal + unManagedInventoryTotal) != 0) {

                    tableHeaderView = createHeader(pdfTableGenerator, largeHeadingFont, application.getString(R.string.costs_of_goods),
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), managedInventoryTotal + unManagedInventoryTotal, false), tableHeaderBackgroundColor,
                            borderColorData);
                    spaceHeaderView = new PdfPCell();
                    spaceHeaderView.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
                    spaceHeaderView.setColspan(3);
                    spaceHeaderView.setBorderColor(borderColorData);

                    spaceHeaderView.setPadding(0);
                    spaceHeaderView.addElement(tableHeaderView);

                    salesTable.addCell(spaceHeaderView);
                    if (ledgerDetailsList != null && !ledgerDetailsList.isEmpty()) {
                        // The managed sub-header uses the italic descriptor font on white to set
                        // it apart from top-level section headers.
                        tableHeaderView = createHeader(pdfTableGenerator, itemDescriptorFont, "   " + application.getString(R.string.inventory_managed_item),
                                Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), managedInventoryTotal, false), Color.WHITE, borderColorData);
                        spaceHeaderView = new PdfPCell();
                        spaceHeaderView.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
                        spaceHeaderView.setColspan(3);
                        spaceHeaderView.setBorderColor(borderColorData);

                        spaceHeaderView.addElement(tableHeaderView);

                        salesTable.addCell(spaceHeaderView);

                        // the first entry is the header row
                        for (int j = 1; j < ledgerDetailsList.size(); j++) {
                            LedgerDetailsModel ledgerDetailsModel = ledgerDetailsList.get(j);

                            String value = "      " + ledgerDetailsModel.getAccountName();


                            PdfPCell subHeadingCell = pdfTableGenerator.createCell(value, Element.ALIGN_LEFT, textStyle, Color.WHITE, borderColorData);
                            subHeadingCell.setBorder(Rectangle.LEFT);
                            salesTable.addCell(subHeadingCell);

                            PdfPCell subAmountCell;

                            if (ledgerDetailsModel.getQuantity() == -1) {
                                subAmountCell = pdfTableGenerator.createCell("-", Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);
                            } else {
                                String unit = "";
                                if (Utils.isStringNotNull(ledgerDetailsModel.getUnit())) {
                                    unit = " " + ledgerDetailsModel.getUnit();
                                }
                                subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), ledgerDetailsModel.getQuantity(), 12) + unit, Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);

                            }

                            subAmountCell.setBorder(0);
                            salesTable.addCell(subAmountCell);
                            subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), ledgerDetailsModel.getTransactionAmount(), false), Element.ALIGN_RIGHT, textStyle, Color.WHITE, borderColorData);
                            subAmountCell.setBorder(Rectangle.RIGHT);
                            salesTable.addCell(subAmountCell);


                        }
                    }

                    if (unmannedInventoryLedgerList != null && !unmannedInventoryLedgerList.isEmpty()) {

                        tableHeaderView = createHeader(pdfTableGenerator, itemDescriptorFont, "   " + application.getString(R.string.inventory_un_managed_item),
                                Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), unManagedInventoryTotal, false), Color.white, tableHeaderBackgroundColor);
                        spaceHeaderView = new PdfPCell();
                        spaceHeaderView.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
                        spaceHeaderView.setColspan(3);
                        spaceHeaderView.setBorderColor(borderColorData);

                        spaceHeaderView.setPadding(0);
                        spaceHeaderView.addElement(tableHeaderView);

                        salesTable.addCell(spaceHeaderView);
                        for (int j = 0; j < unmannedInventoryLedgerList.size(); j++) {
                            ProfitAndLossEntityNew filterData = unmannedInventoryLedgerList.get(j);
                            String value = "      " + filterData.getName();
                            PdfPCell subHeadingCell = pdfTableGenerator.createCell(value, Element.ALIGN_LEFT, textStyle, Color.WHITE, borderColorData);
                            subHeadingCell.setBorder(Rectangle.LEFT);
                            salesTable.addCell(subHeadingCell);

                            PdfPCell subAmountCell;
                            if (filterData.getQuantity() == -1) {
                                subAmountCell = pdfTableGenerator.createCell("-", Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);
                            } else {
                                String unit = "";
                                if (Utils.isStringNotNull(filterData.getUnit())) {
                                    unit = " " + filterData.getUnit();
                                }
                                subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), filterData.getQuantity(), 12) + unit, Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);
                            }

                            subAmountCell.setBorder(0);
                            salesTable.addCell(subAmountCell);
                            subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), filterData.getAmount(), false), Element.ALIGN_RIGHT, textStyle, Color.WHITE, borderColorData);
                            subAmountCell.setBorder(Rectangle.RIGHT);
                            salesTable.addCell(subAmountCell);

                        }
                    }


                }

            } else {

                // Purchases print when feature 102 exists and is shown, or when purchaseTotal is
                // nonzero.
                if (featureMap.get(102) != null && featureMap.get(102).isShow() || purchaseTotal != 0) {

                    tableHeaderView = createHeader(pdfTableGenerator, largeHeadingFont, application.getString(R.string.purchase),
                            Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), purchaseTotal, false), tableHeaderBackgroundColor, tableHeaderBackgroundColor);
                    spaceHeaderView = new PdfPCell();
                    spaceHeaderView.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
                    spaceHeaderView.setColspan(3);
                    spaceHeaderView.setBorderColor(borderColorData);

                    spaceHeaderView.setPadding(0);
                    spaceHeaderView.addElement(tableHeaderView);

                    salesTable.addCell(spaceHeaderView);

                    if (purchaseLedgerList != null && !purchaseLedgerList.isEmpty()) {

                        for (int j = 0; j < purchaseLedgerList.size(); j++) {
                            ProfitAndLossEntityNew filterData = purchaseLedgerList.get(j);
                            String value = "   " + filterData.getName();
                            PdfPCell subHeadingCell = pdfTableGenerator.createCell(value, Element.ALIGN_LEFT, textStyle, Color.WHITE, borderColorData);
                            subHeadingCell.setBorder(Rectangle.LEFT);
                            salesTable.addCell(subHeadingCell);

                            PdfPCell subAmountCell;
                            if (filterData.getQuantity() == -1) {
                                subAmountCell = pdfTableGenerator.createCell("-", Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);
                            } else {
                                String unit = "";
                                if (Utils.isStringNotNull(filterData.getUnit())) {
                                    unit = " " + filterData.getUnit();
                                }
                                subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), filterData.getQuantity(), 12) + unit, Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);
                            }
                            subAmountCell.setBorder(0);
                            salesTable.addCell(subAmountCell);
                            subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), filterData.getAmount(), false), Element.ALIGN_RIGHT, textStyle, Color.WHITE, borderColorData);
                            subAmountCell.setBorder(Rectangle.RIGHT);
                            salesTable.addCell(subAmountCell);

                        }
                    }
                }

            }


            // The expense section is printed unconditionally, even with a zero total and no rows.
            tableHeaderView = createHeader(pdfTableGenerator, largeHeadingFont, application.getString(R.string.expense),
                    Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), expenseTotal, false), tableHeaderBackgroundColor, tableHeaderBackgroundColor);
            spaceHeaderView = new PdfPCell();
            spaceHeaderView.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
            spaceHeaderView.setColspan(3);
            spaceHeaderView.setBorderColor(borderColorData);

            spaceHeaderView.setPadding(0);
            spaceHeaderView.addElement(tableHeaderView);

            salesTable.addCell(spaceHeaderView);

            if (expenseLedgerList != null && !expenseLedgerList.isEmpty()) {

                for (int j = 0; j < expenseLedgerList.size(); j++) {
                    ProfitAndLossEntityNew filterData = expenseLedgerList.get(j);
                    String value = "   " + filterData.getName();
                    PdfPCell subHeadingCell = pdfTableGenerator.createCell(value, Element.ALIGN_LEFT, textStyle, Color.WHITE, borderColorData);
                    subHeadingCell.setBorder(Rectangle.LEFT);
                    salesTable.addCell(subHeadingCell);

                    PdfPCell subAmountCell;

                    // Expense rows have no quantity, so the amount cell spans two columns to keep
                    // three cells per row.
                    subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), filterData.getAmount(), false), Element.ALIGN_RIGHT, textStyle, Color.WHITE, borderColorData);
                    subAmountCell.setBorder(Rectangle.RIGHT);
                    subAmountCell.setColspan(2);
                    salesTable.addCell(subAmountCell);

                }
            }

            // Stock sections appear only for fileType 1; remaining quantities are printed as the
            // raw double followed by the unit.
            if (fileType == 1) {
                tableHeaderView = createHeader(pdfTableGenerator, largeHeadingFont, application.getString(R.string.opening_stock),
                        Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), openingStockTotal, false), tableHeaderBackgroundColor, tableHeaderBackgroundColor);
                spaceHeaderView = new PdfPCell();
                spaceHeaderView.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
                spaceHeaderView.setColspan(3);
                spaceHeaderView.setBorderColor(borderColorData);

                spaceHeaderView.setPadding(0);
                spaceHeaderView.addElement(tableHeaderView);

                salesTable.addCell(spaceHeaderView);

                if (openingStockList != null && !openingStockList.isEmpty()) {
                    for (int j = 0; j < openingStockList.size(); j++) {
                        RemainingStockEntity filterData = openingStockList.get(j);

                        PdfPCell subHeadingCell = pdfTableGenerator.createCell("   " + filterData.getProductName(), Element.ALIGN_LEFT, textStyle, Color.WHITE, borderColorData);
                        subHeadingCell.setBorder(Rectangle.LEFT);
                        salesTable.addCell(subHeadingCell);

                        PdfPCell subAmountCell;
                        if (filterData.getRemainingQuantity() == -1) {
                            subAmountCell = pdfTableGenerator.createCell("-", Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);

                        } else {
                            String unit = "";
                            if (Utils.isStringNotNull(filterData.getUnit())) {
                                unit = " " + filterData.getUnit();
                            }
                            subAmountCell = pdfTableGenerator.createCell(filterData.getRemainingQuantity() + unit, Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);

                        }
                        subAmountCell.setBorder(0);
                        salesTable.addCell(subAmountCell);
                        subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), filterData.getAmount(), false), Element.ALIGN_RIGHT, textStyle, Color.WHITE, borderColorData);
                        subAmountCell.setBorder(Rectangle.RIGHT);
                        salesTable.addCell(subAmountCell);

                    }
                }
                tableHeaderView = createHeader(pdfTableGenerator, largeHeadingFont, application.getString(R.string.closing_stock),
                        Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), closingStockTotal, false), tableHeaderBackgroundColor, tableHeaderBackgroundColor);
                spaceHeaderView = new PdfPCell();
                spaceHeaderView.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
                spaceHeaderView.setColspan(3);
                spaceHeaderView.setBorderColor(borderColorData);

                spaceHeaderView.setPadding(0);
                spaceHeaderView.addElement(tableHeaderView);

                salesTable.addCell(spaceHeaderView);

                if (closingStockList != null && !closingStockList.isEmpty()) {

                    for (int j = 0; j < closingStockList.size(); j++) {
                        RemainingStockEntity filterData = closingStockList.get(j);
                        String value = "   " + filterData.getProductName();
                        PdfPCell subHeadingCell = pdfTableGenerator.createCell(value, Element.ALIGN_LEFT, textStyle, Color.WHITE, borderColorData);
                        subHeadingCell.setBorder(Rectangle.LEFT);
                        salesTable.addCell(subHeadingCell);

                        PdfPCell subAmountCell;
                        if (filterData.getRemainingQuantity() == -1) {
                            subAmountCell = pdfTableGenerator.createCell("-", Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);

                        } else {
                            String unit = "";
                            if (Utils.isStringNotNull(filterData.getUnit())) {
                                unit = " " + filterData.getUnit();
                            }
                            subAmountCell = pdfTableGenerator.createCell(filterData.getRemainingQuantity() + unit, Element.ALIGN_CENTER, textStyle, Color.WHITE, borderColorData);

                        }
                        subAmountCell.setBorder(0);
                        salesTable.addCell(subAmountCell);
                        subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), filterData.getAmount(), false), Element.ALIGN_RIGHT, textStyle, Color.WHITE, borderColorData);
                        subAmountCell.setBorder(Rectangle.RIGHT);
                        salesTable.addCell(subAmountCell);

                    }
                }
            }

            // Same gross-profit arithmetic as the spreadsheet; the row is a label cell and a
            // two-column amount cell with top borders, in the loss font when costs exceed income.
            if (fileType != 0) {
                double openingClosing;
                double totalValue;

                openingClosing = purchaseTotal + expenseTotal + openingStockTotal + saleReturnTotal;
                totalValue = saleTotal + closingStockTotal;
                if (totalValue >= openingClosing) {
                    PdfPCell profitOrLossCell = pdfTableGenerator.createCell(application.getString(R.string.gross_profit), Element.ALIGN_LEFT, largeHeadingFont, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.LEFT | Rectangle.TOP);
                    salesTable.addCell(profitOrLossCell);
                    profitOrLossCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), totalValue - openingClosing, false), Element.ALIGN_RIGHT, largeHeadingFont, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.RIGHT | Rectangle.TOP);
                    profitOrLossCell.setColspan(2);
                    salesTable.addCell(profitOrLossCell);
                } else {
                    PdfPCell profitOrLossCell = pdfTableGenerator.createCell(application.getString(R.string.gross_loss), Element.ALIGN_LEFT, lossStyle, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.LEFT | Rectangle.TOP);
                    salesTable.addCell(profitOrLossCell);
                    profitOrLossCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), openingClosing - totalValue, false), Element.ALIGN_RIGHT, lossStyle, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.RIGHT | Rectangle.TOP);
                    profitOrLossCell.setColspan(2);
                    salesTable.addCell(profitOrLossCell);

                }
            } else {
                // Cost-of-goods gross result: sales against managed and unmanaged cost, expenses
                // and sales returns, with equality counted as profit.
                double costTotal = managedInventoryTotal + expenseTotal + unManagedInventoryTotal + saleReturnTotal;
                if (saleTotal >= costTotal) {
                    PdfPCell profitOrLossCell = pdfTableGenerator.createCell(application.getString(R.string.gross_profit), Element.ALIGN_LEFT, largeHeadingFont, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.LEFT | Rectangle.TOP);
                    salesTable.addCell(profitOrLossCell);
                    profitOrLossCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), saleTotal - costTotal, false), Element.ALIGN_RIGHT, largeHeadingFont, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.RIGHT | Rectangle.TOP);
                    profitOrLossCell.setColspan(2);
                    salesTable.addCell(profitOrLossCell);
                } else {
                    PdfPCell profitOrLossCell = pdfTableGenerator.createCell(application.getString(R.string.gross_loss), Element.ALIGN_LEFT, lossStyle, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.LEFT | Rectangle.TOP);
                    salesTable.addCell(profitOrLossCell);
                    profitOrLossCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), costTotal - saleTotal, false), Element.ALIGN_RIGHT, lossStyle, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.RIGHT | Rectangle.TOP);
                    profitOrLossCell.setColspan(2);
                    salesTable.addCell(profitOrLossCell);

                }
            }

            // Other income prints when feature 109 exists and is shown, or when the total is
            // nonzero.
            if (featureMap.get(109) != null && featureMap.get(109).isShow() || otherIncome != 0) {

                tableHeaderView = createHeader(pdfTableGenerator, largeHeadingFont, application.getString(R.string.other_income),
                        Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), otherIncome, false), tableHeaderBackgroundColor, tableHeaderBackgroundColor);
                spaceHeaderView = new PdfPCell();
                spaceHeaderView.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
                spaceHeaderView.setColspan(3);
                spaceHeaderView.setBorderColor(borderColorData);

                spaceHeaderView.setPadding(0);
                spaceHeaderView.addElement(tableHeaderView);

                salesTable.addCell(spaceHeaderView);

                if (otherIncomeLedgerList != null && !otherIncomeLedgerList.isEmpty()) {

                    for (int j = 0; j < otherIncomeLedgerList.size(); j++) {
                        ProfitAndLossEntityNew filterData = otherIncomeLedgerList.get(j);
                        String value = "   " + filterData.getName();
                        PdfPCell subHeadingCell = pdfTableGenerator.createCell(value, Element.ALIGN_LEFT, textStyle, Color.WHITE, borderColorData);
                        subHeadingCell.setBorder(Rectangle.LEFT);
                        salesTable.addCell(subHeadingCell);

                        PdfPCell subAmountCell;

                        subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), filterData.getAmount(), false), Element.ALIGN_RIGHT, textStyle, Color.WHITE, borderColorData);
                        subAmountCell.setBorder(Rectangle.RIGHT);
                        subAmountCell.setColspan(2);
                        salesTable.addCell(subAmountCell);

                    }
                }
            }


            // Other expenses use the same feature key 109 as other income, so that flag shows or
            // hides both sections together.
            if (featureMap.get(109) != null && featureMap.get(109).isShow() || otherExpenseTotal != 0) {

                tableHeaderView = createHeader(pdfTableGenerator, largeHeadingFont, application.getString(R.string.other_expenses),
                        Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), otherExpenseTotal, false), tableHeaderBackgroundColor, tableHeaderBackgroundColor);
                spaceHeaderView = new PdfPCell();
                spaceHeaderView.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
                spaceHeaderView.setColspan(3);
                spaceHeaderView.setBorderColor(borderColorData);

                spaceHeaderView.setPadding(0);
                spaceHeaderView.addElement(tableHeaderView);

                salesTable.addCell(spaceHeaderView);

                if (otherExpenseLedgerList != null && !otherExpenseLedgerList.isEmpty()) {

                    for (int j = 0; j < otherExpenseLedgerList.size(); j++) {
                        ProfitAndLossEntityNew filterData = otherExpenseLedgerList.get(j);
                        String value = "   " + filterData.getName();
                        PdfPCell subHeadingCell = pdfTableGenerator.createCell(value, Element.ALIGN_LEFT, textStyle, Color.WHITE, borderColorData);
                        subHeadingCell.setBorder(Rectangle.LEFT);
                        salesTable.addCell(subHeadingCell);

                        PdfPCell subAmountCell;

                        subAmountCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), filterData.getAmount(), false), Element.ALIGN_RIGHT, textStyle, Color.WHITE, borderColorData);
                        subAmountCell.setBorder(Rectangle.RIGHT);
                        subAmountCell.setColspan(2);
                        salesTable.addCell(subAmountCell);

                    }
                }
            }


            // The net row adds a bottom border, closing the box opened by the first section
            // header.
            if (fileType != 0) {
                double openingClosing;
                double totalValue;

                openingClosing = openingStockTotal + purchaseTotal + expenseTotal + otherExpenseTotal + saleReturnTotal;
                totalValue = saleTotal + closingStockTotal + otherIncome;

                if (totalValue >= openingClosing) {
                    PdfPCell profitOrLossCell = pdfTableGenerator.createCell(application.getString(R.string.net_profit), Element.ALIGN_LEFT, largeHeadingFont, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.TOP);
                    salesTable.addCell(profitOrLossCell);
                    profitOrLossCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), totalValue - openingClosing, false), Element.ALIGN_RIGHT, largeHeadingFont, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.RIGHT | Rectangle.TOP | Rectangle.BOTTOM);
                    profitOrLossCell.setColspan(2);
                    salesTable.addCell(profitOrLossCell);
                } else {
                    PdfPCell profitOrLossCell = pdfTableGenerator.createCell(application.getString(R.string.net_loss), Element.ALIGN_LEFT, lossStyle, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.TOP);
                    salesTable.addCell(profitOrLossCell);
                    profitOrLossCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), openingClosing - totalValue, false), Element.ALIGN_RIGHT, lossStyle, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.RIGHT | Rectangle.TOP | Rectangle.BOTTOM);
                    profitOrLossCell.setColspan(2);
                    salesTable.addCell(profitOrLossCell);
                }
            } else {
                // Strict comparison, as in the spreadsheet: equal cost and income prints a net
                // profit of 0.
                double costTotal = expenseTotal + managedInventoryTotal + unManagedInventoryTotal + otherExpenseTotal + saleReturnTotal;
                double incomeTotal = saleTotal + otherIncome;
                if (costTotal > incomeTotal) {
                    PdfPCell profitOrLossCell = pdfTableGenerator.createCell(application.getString(R.string.net_loss), Element.ALIGN_LEFT, lossStyle, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.TOP);
                    salesTable.addCell(profitOrLossCell);
                    profitOrLossCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), costTotal - incomeTotal, false), Element.ALIGN_RIGHT, lossStyle, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.RIGHT | Rectangle.TOP | Rectangle.BOTTOM);
                    profitOrLossCell.setColspan(2);
                    salesTable.addCell(profitOrLossCell);
                } else {
                    PdfPCell profitOrLossCell = pdfTableGenerator.createCell(application.getString(R.string.net_profit), Element.ALIGN_LEFT, largeHeadingFont, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.TOP);
                    salesTable.addCell(profitOrLossCell);
                    profitOrLossCell = pdfTableGenerator.createCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), incomeTotal - costTotal, false), Element.ALIGN_RIGHT, largeHeadingFont, tableHeaderBackgroundColor, borderColorData);
                    profitOrLossCell.setBorder(Rectangle.RIGHT | Rectangle.TOP | Rectangle.BOTTOM);
                    profitOrLossCell.setColspan(2);
                    salesTable.addCell(profitOrLossCell);
                }
            }

            // The statement table becomes the single cell of the padded outer table.
            pdfPTable.addCell(salesTable);

            // The generator receives the outer table with the two title strings and the package
            // type; exceptions from fonts or the document are only printed.
            pdfTableGenerator.generatePdfReport(application, pathFile, pdfPTable, startDate, dateString, null, packageType);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a three-column table with the title left-aligned in the first column and the total
     * right-aligned across the other two, all without borders; callers wrap it in a three-column
     * cell so it lines up with the item rows.
     */
    private PdfPTable createHeader(PdfTableGenerator pdfTableGenerator, Font largeHeadingFont, String headerTitle, String headerTotal,
                                   Color backgroundColor, Color cellBorderColor) {
        PdfPTable tableHeaderView;
        tableHeaderView = new PdfPTable(3);
        tableHeaderView.setWidthPercentage(100);
        tableHeaderView.getDefaultCell().setPadding(0);

        PdfPCell profitOrLossCell = pdfTableGenerator.createCell(headerTitle, Element.ALIGN_LEFT, largeHeadingFont, backgroundColor, cellBorderColor);
        profitOrLossCell.setBorder(Rectangle.NO_BORDER);
        tableHeaderView.addCell(profitOrLossCell);
        profitOrLossCell = pdfTableGenerator.createCell(headerTotal, Element.ALIGN_RIGHT,
                largeHeadingFont, backgroundColor, cellBorderColor);
        profitOrLossCell.setBorder(Rectangle.NO_BORDER);
        profitOrLossCell.setColspan(2);
        tableHeaderView.addCell(profitOrLossCell);
        return tableHeaderView;
    }


    /**
     * Cost of goods by average rates. With both dates empty, each product's cost is every recorded
     * period's sale quantity times that period's average rate; otherwise it is the cumulative cost
     * at endDate minus the cumulative cost on the day before startDate. Only positive products get
     * a row, but every product's amount goes into the header total and managedInventoryTotal.
     */
    private void addCOGSAvgNew(String startDate, String endDate) {

        List<LedgerDetailsModel> detailData = new ArrayList<>();
        List<LedgerDetailsModel> ledgerDetailsList = new ArrayList<>();

        LedgerDetailsModel ledgerEntryData = new LedgerDetailsModel();
        ledgerEntryData.setAccountName(application.getString(R.string.inventory_managed_item));
        ledgerEntryData.setViewType(HEADER);
        detailData.add(ledgerEntryData);
        // Uses TextUtils.isEmpty, so null and "" both count as missing; one empty date alone does
        // not make a full range.
        boolean isFullRange = TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate);

        List<ProductEntity> productList = database.productDao().getInventoryProductList();
        // Inventory and reconciliation rows up to endDate, passed on so the range containing a
        // date can be recomputed entry by entry.
        List<InventoryAndReconcileEntity> inventoryAndReconcileList = getInventoryWithReconcileList(database, orgId, endDate, false);

        double costOfGoodSold = 0;
        double saleQuantity;
        if (isFullRange) {
            for (int i = 0, inventorySize = productList.size(); i < inventorySize; i++) {
                ProductEntity productEntity = productList.get(i);
                double[] productWiseCOGSAverage = getCOGSAverageCalculationOfProduct
                        (inventoryAndReconcileList, productEntity.getUniqueKeyProduct(), endDate, true);
                double productCogs = productWiseCOGSAverage[0];
                saleQuantity = productWiseCOGSAverage[1];
                costOfGoodSold = costOfGoodSold + productCogs;
                // Zero or negative costs are added to the total but get no row.
                if (productCogs > 0) {
                    LedgerDetailsModel ledgerDetailsModel = new LedgerDetailsModel();
                    ledgerDetailsModel.setAccountName(productList.get(i).getProductName());
                    ledgerDetailsModel.setTransactionAmount(productCogs);
                    ledgerDetailsModel.setQuantity(saleQuantity);
                    ledgerDetailsModel.setViewType(CHILD);
                    ledgerDetailsModel.setUnit(productList.get(i).getUnit());
                    ledgerDetailsList.add(ledgerDetailsModel);
                }
            }
        } else {
            String previousDate;
            for (int i = 0, inventorySize = productList.size(); i < inventorySize; i++) {
                // The same day-before-start date is computed on every pass; entries on startDate
                // fall inside the period.
                previousDate = DateUtil.getDateDayBefore(startDate);
                double[] previousDayCOGSCalculation = getCOGSAverageCalculationOfProduct(inventoryAndReconcileList, productList.get(i).getUniqueKeyProduct(), previousDate, false);
                double[] currentDayCOGSCalculation = getCOGSAverageCalculationOfProduct(inventoryAndReconcileList, productList.get(i).getUniqueKeyProduct(), endDate, false);
                // Example: cumulative cost 900 at the end date and 600 the day before the start
                // gives 300, and sale quantities of 45 and 30 give 15.
                double previousAmount = roundOffByType(currentDayCOGSCalculation[0] - previousDayCOGSCalculation[0], 11);
                saleQuantity = roundOffByType(currentDayCOGSCalculation[1] - previousDayCOGSCalculation[1], 12);
                Utils.printLogVerbose("ProfitLossCal", "saleQty(" + previousDayCOGSCalculation[1] + "==" + currentDayCOGSCalculation[1]  + "))");
                costOfGoodSold = costOfGoodSold + previousAmount;

                if (previousAmount > 0) {
                    LedgerDetailsModel ledgerDetailsModel = new LedgerDetailsModel();
                    ledgerDetailsModel.setAccountName(productList.get(i).getProductName());
                    ledgerDetailsModel.setTransactionAmount(previousAmount);
                    ledgerDetailsModel.setQuantity(saleQuantity);
                    ledgerDetailsModel.setViewType(CHILD);
                    ledgerDetailsModel.setUnit(productList.get(i).getUnit());
                    ledgerDetailsList.add(ledgerDetailsModel);
                }
            }
        }
        // The header row and the shared field receive the same total.
        ledgerEntryData.setTransactionAmount(costOfGoodSold);
        managedInventoryTotal = costOfGoodSold;

        // Sorted by name before being placed after the header.
        Collections.sort(ledgerDetailsList, LedgerDetailsModel.nameComparator);
        detailData.addAll(ledgerDetailsList);
        purchaseDetailLiveData.postValue(detailData);

    }


    /**
     * Values remaining stock at a date by average cost: each product's net purchases up to the
     * date minus its cost of goods sold up to that date. Example: purchases of 500 and cost of
     * goods 320 leave 180. An empty date treats both sides as the full history.
     */
    private List<RemainingStockEntity> getOpeningStockByAverageNew(String startDate, boolean isOpeningStock) {

        boolean isFullRange = TextUtils.isEmpty(startDate);
        List<RemainingStockEntity> remainingQuantityList = database.inventoryDao().getRemainingStockList(startDate, isOpeningStock, 3);
        // The isOpeningStock flag is passed straight through to the shared FIFO utility that
        // selects the rows.
        List<InventoryAndReconcileEntity> inventoryAndReconcileList = getInventoryWithReconcileList(database, orgId, startDate, isOpeningStock);

        for (int i = 0, listSize = remainingQuantityList.size(); i < listSize; i++) {

            RemainingStockEntity remainingQuantity = remainingQuantityList.get(i);
            double[] purchaseCalculation = getAllPurchaseCalculationByProduct(inventoryAndReconcileList, remainingQuantity.getUniqueKeyProduct());
            double[] cogsAverageCalculation = getCOGSAverageCalculationOfProduct
                    (inventoryAndReconcileList, remainingQuantity.getUniqueKeyProduct(), startDate, isFullRange);

            double cogsAverage = cogsAverageCalculation[0];
            double purchaseAmount = purchaseCalculation[1];
            // Purchases minus cost sold is the value still held; it is rounded with mode 11 and
            // stored on the row itself.
            double remainingBalance = purchaseAmount - cogsAverage;
            remainingQuantity.setAmount(roundOffByType(remainingBalance, 11));
        }

        return remainingQuantityList;
    }

    /**
     * Returns cumulative cost of goods and sale quantity for one product, at index 0 and 1, from
     * the application's map of date ranges to average rates for that key. A product with no map
     * returns zeros. In the bounded case, ranges starting before the date count in full, and the
     * range containing the date is recounted from its start to the date.
     */
    private double[] getCOGSAverageCalculationOfProduct(List<InventoryAndReconcileEntity> inventoryAndReconcileList, String productKey, String startDate, boolean isFullRange) {

        double previousCOGS = 0, totalSaleQty = 0;

        HashMap<DateRange, ProductAverageModel> productAverageDate = AccountingApplication.
                getInstance().getProductAverageRate().get(productKey);
        if (productAverageDate != null) {

            List<DateRange> dateRangeList = new ArrayList<>(productAverageDate.keySet());
            List<DateRange> cloneDays = getClonedList(dateRangeList);
            // Ranges are walked in ascending start order; the sum does not depend on the order,
            // but the range removal below does rely on the copied list.
            Collections.sort(cloneDays, sortByYear);
            if (isFullRange) {
                for (DateRange dateRange : cloneDays) {

                    ProductAverageModel productAverageModel = productAverageDate.get(dateRange);
                    if (productAverageModel != null) {
                        double previousProductAverage = productAverageModel.getProductAverageRate();
                        double previousSaleQty = productAverageModel.getTotalSaleQty();
                        totalSaleQty = totalSaleQty + productAverageModel.getTotalSaleQty();
                        // Each range contributes its sale quantity times its average rate, rounded
                        // per range before being added.
                        double total_cogs = roundOffByType(previousSaleQty * previousProductAverage, 11);
                        previousCOGS = previousCOGS + total_cogs;
                        Utils.printLogVerbose("Profit_loss", "previous_cogs==" + previousCOGS + "==saleQty==" + previousSaleQty + "==productAvg==" + previousProductAverage);
                    }

                }

            } else {

                double totalSaleQtyReconcile = 0;
                Date date = getDateString(startDate);
                DateRange dateRangeCurrentDate = null;
                // pull out the range that contains the date, the rest are summed in full
                for (int i = 0; i < cloneDays.size(); i++) {

                    // The test is inclusive at both ends; if several ranges contained the date,
                    // the last one found would be used and all of them removed from the sum.
                    if (date.getTime() >= cloneDays.get(i).getStart().getTime() &&
                            date.getTime() <= cloneDays.get(i).getEnd().getTime()) {
                        dateRangeCurrentDate = cloneDays.get(i);
                        cloneDays.remove(i);
                        i = i - 1;
                    }
                }

                for (DateRange dateRange : cloneDays) {
                    // Strictly earlier starts only, so ranges starting on or after the date add
                    // nothing.
                    if (date.getTime() > dateRange.getStart().getTime()) {
                        ProductAverageModel productAverageModel = productAverageDate.get(dateRange);
                        if (productAverageModel != null) {
                            double previousProductAverage = productAverageModel.getProductAverageRate();
                            double previousSaleQty = productAverageModel.getTotalSaleQty();
                            totalSaleQty = totalSaleQty + previousSaleQty;
                            double total_cogs = roundOffByType(previousSaleQty * previousProductAverage, 11);
                            previousCOGS = previousCOGS + total_cogs;
                        }
                    }

                }

                if (dateRangeCurrentDate != null) {
                    ProductAverageModel productAverageModel = productAverageDate.get(dateRangeCurrentDate);
                    if (productAverageModel != null) {
                        double currentPurchaseDataPrice = productAverageModel.getProductAverageRate();
                        // For the current range the sale quantity is rebuilt from that range's
                        // opening stock through the entries up to the date, then priced at the
                        // range's average rate.
                        totalSaleQtyReconcile = getTotalSaleQtyAndReconcile(inventoryAndReconcileList, productAverageModel.getOpeningStockQty(),
                                productKey, dateRangeCurrentDate.getStart(), date);
                        double saleQuantityAmount = roundOffByType(totalSaleQtyReconcile * currentPurchaseDataPrice, 11);
                        previousCOGS = previousCOGS + saleQuantityAmount;
                        totalSaleQty = totalSaleQty + totalSaleQtyReconcile;
                    }
                }

            }

        }

        return new double[]{roundOffByType(previousCOGS, 11), roundOffByType(totalSaleQty, 12)};
    }

    /**
     * Replays one product's non-opening-stock entries between two inclusive dates, keeping running
     * stock in saleQty from openingSaleQty. Non-returned sales reduce stock and add to returnQty,
     * returned purchases subtract from it, and a reconciliation resets stock to its quantity,
     * adding any shortfall. Example: opening 10, sale 4, purchase 5 (stock 11), reconcile to 9: 4
     * + 2 = 6.
     */
    private double getTotalSaleQtyAndReconcile(List<InventoryAndReconcileEntity> inventoryEntityList, double openingSaleQty, String productKey, Date startDate, Date endDate) {
        double saleQty = openingSaleQty;

        double returnQty = 0, differenceOfReconcile = 0;

        for (int i = 0, inventoryEntityListSize = inventoryEntityList.size(); i < inventoryEntityListSize; i++) {
            // Opening-stock entries are skipped because their quantity already arrives as
            // openingSaleQty.
            if (inventoryEntityList.get(i).getIsOpeningStock() == 1) {
                continue;
            }
            // Entries with a null product key are skipped before comparing.
            if (inventoryEntityList.get(i).getUniqueKeyProduct() != null && inventoryEntityList.get(i).getUniqueKeyProduct().equals(productKey)) {
                if (inventoryEntityList.get(i).getCreatedDate().getTime() >= startDate.getTime() &&
                        inventoryEntityList.get(i).getCreatedDate().getTime() <= endDate.getTime()) {
                    // type 1 is purchase, type 2 is sale, anything else is a reconciliation
                    if (inventoryEntityList.get(i).getType() == 1) {
                        saleQty = saleQty + inventoryEntityList.get(i).getQuantity();

                        if (inventoryEntityList.get(i).isProductReturned()) {
                            returnQty = returnQty - (inventoryEntityList.get(i).getQuantity());
                        }
                    } else if (inventoryEntityList.get(i).getType() == 2) {

                        if (!inventoryEntityList.get(i).isProductReturned()) {
                            saleQty = saleQty - inventoryEntityList.get(i).getQuantity();
                            returnQty = returnQty + (inventoryEntityList.get(i).getQuantity());
                        }


                    } else {
                        double reconcileSale = inventoryEntityList.get(i).getQuantity();

                        // Only a drop is counted as consumed; a reconciliation that raises stock
                        // resets the running balance without reducing the result.
                        if (saleQty >= reconcileSale) {
                            differenceOfReconcile = differenceOfReconcile + (saleQty - reconcileSale);
                        }
                        saleQty = reconcileSale;
                    }
                }
            }
        }

        // The sum is rounded with mode 12 and used by the caller as the sold quantity for the
        // current range.
        return roundOffByType(returnQty + differenceOfReconcile, 12);
    }

    /**
     * Merges the opening stock entries made between the two dates into the given list.
     */
    private void getOpeningStockBetweenDate(List<RemainingStockEntity> remainingQuantityList, String startDate, String endDate) {

        // Each entry recorded between the dates adds its quantity and amount to the first row with
        // the same product key, or is appended when none matches. Example: an existing row of 5
        // worth 50 plus an entry of 3 worth 30 becomes 8 worth 80. The passed list is changed in
        // place.
        List<RemainingStockEntity> remainingStockEntityList = database.inventoryDao().getOpeningStockEntryBetweenTwoDate(orgId, startDate, endDate);
        if (isObjNotNull(remainingStockEntityList) && remainingStockEntityList.size() > 0) {
            // An empty target list simply takes every entry.
            if (remainingQuantityList.size() > 0) {
                for (int i = 0; i < remainingStockEntityList.size(); i++) {

                    boolean isNewEntity = true;
                    for (int j = 0; j < remainingQuantityList.size(); j++) {
                        if (remainingStockEntityList.get(i).getUniqueKeyProduct().equals(remainingQuantityList.get(j).getUniqueKeyProduct())) {
                            isNewEntity = false;
                            double remainingQuantity = remainingQuantityList.get(j).getRemainingQuantity() + remainingStockEntityList.get(i).getRemainingQuantity();
                            remainingQuantityList.get(j).setRemainingQuantity(remainingQuantity);
                            double remainingAmount = remainingQuantityList.get(j).getAmount() + remainingStockEntityList.get(i).getAmount();
                            remainingQuantityList.get(j).setAmount(remainingAmount);

                            break;
                        }
                    }

                    if (isNewEntity) {
                        remainingQuantityList.add(remainingStockEntityList.get(i));
                    }

                }
            } else {
                remainingQuantityList.addAll(remainingStockEntityList);
            }

        }

    }

    /**
     * Implemented by the screen showing the stock form; it receives the totals at the end of each
     * load that is not cancelled.
     */
    public interface SetOpeningClosingProfitAndLossDetails {
        void setProfitAndLossDetails(double saleTotal, double saleReturnTotal, double otherIncome, double purchaseTotal, double expenseTotal,
                                     double otherExpenseTotal, double openingStockTotal, double closingStockTotal);
    }

    /**
     * Implemented by the screen showing the cost-of-goods form; managedInventoryTotal comes from
     * the selected valuation method.
     */
    public interface SetCOGSProfitAndLossDetails {
        void setProfitAndLossDetails(double saleTotal, double saleReturnTotal, double otherIncome, double expenseTotal, double otherExpenseTotal,
                                     double managedInventoryTotal, double unManagedInventoryTotal);
    }


    /**
     * Returns the list set by the last load, not a copy, so callers see the same rows the
     * exporters print.
     */
    public List<ProfitAndLossEntityNew> getInterestAndDepreciationList() {
        return interestDepreciationLedgerList;
    }

    public HashMap<Integer, CustomDashboardModel> getFeatureMap() {
        return featureMap;
    }
}
