/*
 * Computes, for each inventory product and financial year, an average cost figure set: opening
 * stock, purchases, sales, reconciliation gains and losses, cost of goods sold and closing stock.
 * getProductAverageCostByFy loads the years, inventory entries and reconciliations for the saved
 * organisation. It then walks each product through the years in list order, carrying each year's
 * closing quantity and amount into the next year's opening. The private helpers filter entries by
 * product key and date, sum purchases and sales within a year, replay counts to find gains and
 * losses, and derive closing quantity from the latest count. Results go into a static map, keyed
 * first by product key and then by DateRange.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.entities.FinancialYearEntity;
import com.cydanex.bookkeeping.database.entities.InventoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.models.ProductAverageModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAverageUtils {

    /**
     * Lives for the whole process; each call puts a new inner map into this same map for every
     * product it processes, and returns the map itself.
     */
    private static Map<String, HashMap<DateRange, ProductAverageModel>> yearWiseProductAverage = new HashMap<>();

    public static Map<String, HashMap<DateRange, ProductAverageModel>> getProductAverageCostByFy(Context context) {

        // Falls back to organisation 0 when none is saved.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(context);
        List<FinancialYearEntity> financialYearList = database.financialYearDao().getAllFinancialYear(orgId);
        List<InventoryEntity> inventoryList = database.inventoryDao().getAllInventory(orgId);
        List<ReconciliationEntity> reconcileList = database.reconciliationDao().getAllReconcileList(orgId);
        List<ProductEntity> productEntities = database.productDao().getInventoryProductList();

        boolean isInventoryOpeningSet = false;

        // getDifferenceInReconcile replays this list; its entries carry type 1, type 2 or another
        // type, and any other type is read as a stock count.
        List<InventoryAndReconcileEntity> inventoryAndReconcileEntities = ProfitLossFifoUtils.getInventoryWithReconcileList(database, orgId, "", isInventoryOpeningSet);
        Utils.printLogVerboseLargeString("invListNew", new Gson().toJson(inventoryAndReconcileEntities));
        // Calculate year wise product averages for each product
        for (int k = 0; k < productEntities.size(); k++) {

            HashMap<DateRange, ProductAverageModel> productMap = new HashMap<>();
            String unit = "";
            if (Utils.isStringNotNull(productEntities.get(k).getUnit())) {
                unit = " " + productEntities.get(k).getUnit();
            }
            double prevClosingAmount = 0.0f, prevClosingQty = 0.0f;
            double newPurchaseQty = 0.0f, newSaleQty = 0.0f;
            // Years are processed in the order the DAO returns them; carrying prevClosingQty and
            // prevClosingAmount forward relies on that order being chronological.
            for (int i = 0; i < financialYearList.size(); i++) {
                DateRange dateRange = new DateRange();
                dateRange.setStart(financialYearList.get(i).getStartDate());
                dateRange.setEnd(financialYearList.get(i).getEndDate());
                // Both filters keep every entry up to the year's end, earlier years included,
                // because closing stock is computed cumulatively; the purchase and sale sums then
                // narrow currentInv to the year's own window.
                List<ReconciliationEntity> reconciliationList = getReconcileList(reconcileList
                        , productEntities.get(k).getUniqueKeyProduct(), dateRange.getEnd());
                List<InventoryEntity> currentInv = getInventoryList(inventoryList
                        , productEntities.get(k).getUniqueKeyProduct(), dateRange.getEnd());
                double[] purchaseInventoryValues = getAllPurchaseCalculationByProduct(currentInv
                        , productEntities.get(k), financialYearList.get(i).getStartDate(), financialYearList.get(i).getEndDate());
                double[] saleInventoryValues = getAllSaleCalculationByProduct(currentInv, productEntities.get(k)
                        , financialYearList.get(i).getStartDate(), financialYearList.get(i).getEndDate());
                double[] reconcileValues = getDifferenceInReconcile(productEntities.get(k).getUniqueKeyProduct()
                        , dateRange.getEnd(), inventoryAndReconcileEntities);

                // This year's purchases are added to the previous year's closing stock, so the
                // average is weighted across years.
                double totalPurchaseQty = Utils.roundOffByType(prevClosingQty + purchaseInventoryValues[0], 12);
                double totalPurchaseAmount = Utils.roundOffByType(prevClosingAmount + purchaseInventoryValues[1], 10);

                // getDifferenceInReconcile returns totals up to the year end; the value kept from
                // the previous year is subtracted and the sign dropped, so cumulative gains of 5
                // and then 8 give 5 for the first year and 3 for the second.
                newPurchaseQty = Math.abs(reconcileValues[0] - newPurchaseQty);
                newSaleQty = Math.abs(reconcileValues[1] - newSaleQty);

                // quantity including reconciliation gains, used only for the average rate
                double averageQty = Utils.roundOffByType(newPurchaseQty + totalPurchaseQty, 12);

                // Example: 10 units worth 100 carried in, 10 bought for 120 and no gain give 220 /
                // 20 = 11 per unit; selling 15 then gives cogs 165 and closing amount 55. When
                // averageQty is 0, the double division yields NaN or an infinity rather than
                // throwing.
                double productAverage = Utils.roundOffByType(totalPurchaseAmount / averageQty, 11);
                // Closing quantity comes from stock movements and counts, apart from the average
                // computed above.
                double inventoryClosing = getCalculatedStock(reconciliationList, currentInv);
                // Reconciliation losses are counted as sales, so they also use up stock value at
                // the average rate.
                double totalSaleQty = saleInventoryValues[0] + newSaleQty;
                double cogsAmount = Utils.roundOffByType(totalSaleQty * productAverage, 11);
                double closingAmount = Utils.roundOffByType(totalPurchaseAmount - cogsAmount, 11);
                double totalSaleAmount = saleInventoryValues[1];
                // With no stock left, the amount is forced to 0, so no leftover value is carried
                // into the next year.
                if(inventoryClosing == 0) {
                    closingAmount = 0.0;
                }


                double openingQty = 0.0, openingAmount = 0.0;
                // Only the first year takes its opening figures from opening-stock entries; later
                // years open with the previous year's closing.
                if (i == 0) {
                    openingQty = purchaseInventoryValues[2];
                    openingAmount = purchaseInventoryValues[3];
                } else {
                    openingQty = prevClosingQty;
                    openingAmount = prevClosingAmount;
                }
                // Has to follow the opening assignments, because those still read last year's
                // values.
                prevClosingQty = inventoryClosing;
                prevClosingAmount = closingAmount;

                ProductAverageModel model = new ProductAverageModel();
                model.setClosingStockQty(inventoryClosing);
                model.setProductAverageRate(productAverage);
                model.setTotalPurchaseQty(totalPurchaseQty);
                model.setOpeningStockQty(openingQty);
                model.setOpeningStockAmount(openingAmount);
                model.setTotalPurchaseAmount(totalPurchaseAmount);
                model.setTotalSaleQty(totalSaleQty);
                model.setTotalSaleAmount(totalSaleAmount);
                model.setDifferenceInPurchaseRec(newPurchaseQty);
                model.setDifferenceInSaleRec(newSaleQty);
                model.setCogsAmount(cogsAmount);
                model.setClosingStockAmount(closingAmount);
                model.setProductUnit(unit);
                Utils.printLogVerbose("calculation_output", new Gson().toJson(model));
                productMap.put(dateRange, model);
            }
            // Replaces any earlier year map stored for this product key.
            yearWiseProductAverage.put(productEntities.get(k).getUniqueKeyProduct(), productMap);
        }

        return yearWiseProductAverage;


    }




    /**
     * Sums one product's sale quantity and amount over entries dated from startDate to endDate,
     * both ends included. A type 2 entry that is not returned adds quantity times rate, and a
     * returned entry of any other type subtracts it. A returned type 2 entry, or a non-returned
     * entry of another type, is ignored. Both totals are rounded with Utils.roundOffByType.
     */
    private static double[] getAllSaleCalculationByProduct(List<InventoryEntity> invList, ProductEntity productEntity, Date startDate, Date endDate) {
        double totalAmount = 0.0f;
        int type;
        double condQty = 0.0f;

        for (int i = 0; i < invList.size(); i++) {
            if (invList.get(i).getUniqueKeyProduct() != null) {
                if (invList.get(i).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct())) {
                    if (invList.get(i).getCreatedDate().getTime() >= (startDate.getTime()) && invList.get(i).getCreatedDate().getTime() <= (endDate.getTime())) {
                        type = invList.get(i).getType();
                        // type 2 is a sale
                        if (type == 2) {
                            if (!invList.get(i).isProductReturned()) {
                                condQty = condQty + invList.get(i).getQuantity();
                                double amt = invList.get(i).getQuantity() * invList.get(i).getRate();
                                totalAmount = totalAmount + amt;
                            }
                        } else if (invList.get(i).isProductReturned()) {
                            condQty = condQty - invList.get(i).getQuantity();
                            double amt = invList.get(i).getQuantity() * invList.get(i).getRate();
                            totalAmount = totalAmount - amt;
                        }

                    }

                }

            }
        }
        return new double[]{Utils.roundOffByType(condQty, 12), Utils.roundOffByType(totalAmount, 11)};
    }

    /**
     * Keeps, in list order, the entries for product uid created on or before endDate; entries with
     * a null product key are skipped.
     */
    private static List<InventoryEntity> getInventoryList(List<InventoryEntity> invList, String uid, Date endDate) {
        List<InventoryEntity> currInv = new ArrayList<>();

        for (int i = 0; i < invList.size(); i++) {
            if (invList.get(i).getUniqueKeyProduct() != null)
                if (invList.get(i).getUniqueKeyProduct().equals(uid)) {
                    if (invList.get(i).getCreatedDate().before(endDate) || invList.get(i).getCreatedDate().equals(endDate)) {
                        currInv.add(invList.get(i));
                    }
                }


        }
        return currInv;
    }

    /**
     * Applies the same product and date filter as getInventoryList to reconciliations, matching
     * their product key against s.
     */
    private static List<ReconciliationEntity> getReconcileList(List<ReconciliationEntity> reconciliationList
            , String s, Date endDate) {

        List<ReconciliationEntity> currReconcileList = new ArrayList<>();

        for (int i = 0; i < reconciliationList.size(); i++) {
            if (reconciliationList.get(i).getUniqueKeyProductEntity() != null)
                if (reconciliationList.get(i).getUniqueKeyProductEntity().equals(s)) {
                    if (reconciliationList.get(i).getCreatedDate().before(endDate) || reconciliationList.get(i).getCreatedDate().equals(endDate)) {
                        currReconcileList.add(reconciliationList.get(i));
                    }
                }
        }
        return currReconcileList;
    }


    /**
     * Keeps the product's inventory entries and reconciliations dated on or before date, then
     * derives the closing quantity with getCalculatedStock; every entry here must have a non-null
     * product key, because equals is called on it directly.
     */
    private static double getClosingStockQtyByDate(Date date,
                                                   ProductEntity productEntity, List<InventoryEntity> inventoryEntities,
                                                   List<ReconciliationEntity> reconciliationEntities) {
        //get product that fall within range of given date
        List<InventoryEntity> filteredInventoryEntities = new ArrayList<>();
        List<ReconciliationEntity> filteredReconcileEntities = new ArrayList<>();
        double closingStockQty;

        for (int i = 0; i < inventoryEntities.size(); i++) {
            if (inventoryEntities.get(i).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct())) {
                if (inventoryEntities.get(i).getCreatedDate().before(date) ||
                        inventoryEntities.get(i).getCreatedDate().equals(date)) {
                    filteredInventoryEntities.add(inventoryEntities.get(i));
                }
            }
        }

        //filter reconcile

        for (int i = 0; i < reconciliationEntities.size(); i++) {
            if (reconciliationEntities.get(i).getUniqueKeyProductEntity()
                    .equals(productEntity.getUniqueKeyProduct())) {
                if (reconciliationEntities.get(i).getCreatedDate().before(date) ||
                        reconciliationEntities.get(i).getCreatedDate().equals(date)) {
                    filteredReconcileEntities.add(reconciliationEntities.get(i));
                }
            }
        }

        closingStockQty = getCalculatedStock(filteredReconcileEntities, filteredInventoryEntities);

        return closingStockQty;

    }

    /**
     * With reconciliations present, the last one in the list is taken as the latest count: its
     * physical stock is the start, and only inventory entries created strictly after it are
     * applied, type 1 adding and every other type subtracting. With none, all entries are summed
     * the same way from 0. Return flags are never consulted. Example: a count of 40, then a
     * purchase of 10 and a sale of 5, gives 45.
     */
    private static double getCalculatedStock(List<ReconciliationEntity> reconciliationEntities, List<InventoryEntity> inventoryEntities) {
        double closingStockQty = 0.0f;

        if (!reconciliationEntities.isEmpty()) {
            //if reconciliation list has value
            ReconciliationEntity reconciliationEntity = reconciliationEntities.get(reconciliationEntities.size() - 1);
            closingStockQty += reconciliationEntity.getPhysicalStock();

            for (int j = 0; j < inventoryEntities.size(); j++) {
                // If the count has no date, only its physical stock is returned.
                if (reconciliationEntity.getCreatedDate() != null) {
                    if (reconciliationEntity.getCreatedDate()
                            .before(inventoryEntities.get(j).getCreatedDate())) {
                        // type 1 is a purchase
                        if (inventoryEntities.get(j).getType() ==
                                1) {
                            closingStockQty += inventoryEntities.get(j).getQuantity();
                        } else {
                            closingStockQty -= inventoryEntities.get(j).getQuantity();
                        }
                    }
                }
            }
        } else {
            for (int j = 0; j < inventoryEntities.size(); j++) {
                if (inventoryEntities.get(j).getType() ==
                        1) {
                    closingStockQty += inventoryEntities.get(j).getQuantity();
                } else {
                    closingStockQty -= inventoryEntities.get(j).getQuantity();
                }
            }

        }

        return closingStockQty;
    }


    /**
     * Works like the sale sum, but type 1 entries that are not returned add, and returned entries
     * of other types subtract, with each line amount rounded before summing. Any opening-stock
     * entry in the window also sets the opening figures, and the last such entry wins. Returns
     * quantity, amount, opening quantity and opening amount, in that order.
     */
    private static double[] getAllPurchaseCalculationByProduct(List<InventoryEntity> invList, ProductEntity productEntity, Date startDate, Date endDate) {
        double totalAmount = 0.0f;
        int type;
        double condQty = 0.0f;
        double openingQuantity = 0.0f, openingAmount = 0.0f;

        for (int i = 0; i < invList.size(); i++) {
            if (invList.get(i).getUniqueKeyProduct() != null) {
                if (invList.get(i).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct())) {
                    if (invList.get(i).getCreatedDate().getTime() >= (startDate.getTime()) && invList.get(i).getCreatedDate().getTime() <= (endDate.getTime())) {
                        type = invList.get(i).getType();
                        // type 1 is a purchase
                        if (type == 1) {
                            if (!invList.get(i).isProductReturned()) {
                                condQty = condQty + invList.get(i).getQuantity();
                                double amt = invList.get(i).getQuantity() * invList.get(i).getRate();
                                amt = Utils.roundOffByType(amt, 11);
                                totalAmount = totalAmount + amt;
                            }
                        } else if (invList.get(i).isProductReturned()) {
                            double amt = invList.get(i).getQuantity() * invList.get(i).getRate();
                            amt = Utils.roundOffByType(amt, 11);
                            totalAmount = totalAmount - amt;
                            condQty = condQty - invList.get(i).getQuantity();
                        }

                        if (invList.get(i).isOpeningStock()) {
                            openingQuantity = invList.get(i).getQuantity();
                            openingAmount = invList.get(i).getRate() * invList.get(i).getQuantity();
                        }
                    }

                }

            }
        }
        return new double[]{Utils.roundOffByType(condQty, 12), Utils.roundOffByType(totalAmount, 11),
                Utils.roundOffByType(openingQuantity, 12), Utils.roundOffByType(openingAmount, 11)};
    }

    /**
     * Replays entries up to endDate in list order, so the list has to be chronological. Type 1
     * raises a running balance and type 2 lowers it. Any other type is a count: a count above the
     * balance adds the difference to plusRec, anything else adds it to minusRec, and the balance
     * resets to the count. Example: buy 10 and sell 3 (balance 7), then a count of 9 gives plusRec
     * 2, and a later count of 8 gives minusRec 1.
     */
    private static double[] getDifferenceInReconcile(String uid, Date endDate, List<InventoryAndReconcileEntity> inventoryList) {
        double recRunningBalance = 0.0f;
        double plusRec = 0.0f;
        double minusRec = 0.0f;
        for (int i = 0; i < inventoryList.size(); i++) {
            if (inventoryList.get(i).getUniqueKeyProduct() != null) {
                if (inventoryList.get(i).getUniqueKeyProduct().equals(uid)) {
                    if (inventoryList.get(i).getCreatedDate().getTime() <= endDate.getTime()) {
                        if (inventoryList.get(i).getType() == 1) {
                            recRunningBalance += inventoryList.get(i).getQuantity();
                        } else if(inventoryList.get(i).getType() == 2) {
                            recRunningBalance -= inventoryList.get(i).getQuantity();
                        }else{
                            // reconciliation entry: compare physical quantity with running balance
                            double gap = inventoryList.get(i).getQuantity();
                            if(recRunningBalance < gap){
                                gap -= recRunningBalance;
                                plusRec += gap;
                            }else{
                                gap = recRunningBalance - gap;
                                minusRec += gap;
                            }
                            recRunningBalance = inventoryList.get(i).getQuantity();
                        }
                    }
                }
            }
        }
        return new double[]{Utils.roundOffByType(plusRec, 12), Utils.roundOffByType(minusRec, 12)};
    }

}
