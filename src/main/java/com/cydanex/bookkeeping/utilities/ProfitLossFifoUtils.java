/*
 * Computes, per product, the value of remaining stock and the cost of goods sold. Inventory and
 * reconcile rows are fetched from the database in pages and reduced to one product's incoming
 * (type 1) and outgoing (type 2) movements. The remaining quantity is priced against the most
 * recent purchases first, after taking off matched purchase returns, so older units count as sold
 * first. Cost of goods sold is then purchases minus the change in that remaining-stock value,
 * either between two dates or up to one date. The instance shares only the database and an
 * organisation id read in the constructor, but the valuation walk lowers purchase quantities in
 * place, so entry lists are copied or used once per product.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnProductWithPurchase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ProfitLossFifoUtils {

    private AccountingAppDatabase database;
    /**
     * Read once in the constructor and 0 when no organisation id is stored; passed to the
     * inventory and purchase-return queries.
     */
    private long orgId;
    private Context context;

    /**
     * Reads the organisation id only here, so a later change in preferences does not reach an
     * existing instance.
     */
    public ProfitLossFifoUtils(Context context) {
        this.database = AccountingAppDatabase.getInstance(context);
        this.context = context;
        this.orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", (long) 0);
    }


    /**
     * Builds a type-1 (incoming) entry with rate 0 that raises stock to a reconciled level;
     * because it is zero-rated it uses up quantity in the valuation walk but adds no value.
     */
    private InventoryAndReconcileEntity addInventoryTempIn(String uniqueKeyProduct, double remainingQty, Date createdDate){
        InventoryAndReconcileEntity inventoryTempIn = new InventoryAndReconcileEntity();
        inventoryTempIn.setType(1);
        inventoryTempIn.setQuantity(remainingQty);
        inventoryTempIn.setUniqueKeyProduct(uniqueKeyProduct);
        inventoryTempIn.setRate(0);
        inventoryTempIn.setCreatedDate(createdDate);
        return inventoryTempIn;

    }

    /**
     * Type-2 counterpart of addInventoryTempIn, used when a reconciled quantity is below the
     * running total.
     */
    private InventoryAndReconcileEntity removeInventoryTempIn(String uniqueKeyProduct, double remainingQty, Date createdDate){
        InventoryAndReconcileEntity inventoryTempIn = new InventoryAndReconcileEntity();
        inventoryTempIn.setType(2);
        inventoryTempIn.setQuantity(remainingQty);
        inventoryTempIn.setUniqueKeyProduct(uniqueKeyProduct);
        inventoryTempIn.setRate(0);
        inventoryTempIn.setCreatedDate(createdDate);
        return inventoryTempIn;
    }

    /**
     * Returns, in input order, only productKey's type-1 and type-2 entries while keeping a running
     * net quantity; any other type is replaced by a zero-rate entry for the gap to its quantity.
     * Example: net 10 then an entry of quantity 7 gives an outgoing entry of 3 and net 7; net 10
     * then 15 gives an incoming entry of 5. Equal quantities give an outgoing entry of 0. Type-1
     * and type-2 entries are the caller's own objects, so quantity changes on the result reach the
     * input list.
     */
    private List<InventoryAndReconcileEntity> getInventoryInListForFIFO(String productKey, List<InventoryAndReconcileEntity> inventoryList){
        List<InventoryAndReconcileEntity> newInventoryList = new ArrayList();
        double remainingQty = 0;

        for (int i = 0; i <inventoryList.size() ; i++) {
            if (productKey.equals(inventoryList.get(i).getUniqueKeyProduct())) {
                if (inventoryList.get(i).getType()==1){
                    remainingQty = remainingQty + inventoryList.get(i).getQuantity();
                    newInventoryList.add(inventoryList.get(i));
                }else if(inventoryList.get(i).getType()==2){
                    remainingQty = remainingQty - inventoryList.get(i).getQuantity();
                    newInventoryList.add(inventoryList.get(i));
                }else{
                    // Any other entry resets the stock to its quantity through a zero-rate in/out entry
                    if (inventoryList.get(i).getQuantity()>remainingQty){
                        newInventoryList.add(addInventoryTempIn(productKey,(inventoryList.get(i).getQuantity()-remainingQty),inventoryList.get(i).getCreatedDate()));
                    }else{
                        newInventoryList.add(removeInventoryTempIn(productKey,(remainingQty-inventoryList.get(i).getQuantity()),inventoryList.get(i).getCreatedDate()));
                    }
                    // Later movements are netted from the reconciled quantity, not from the
                    // earlier running total.
                    remainingQty = inventoryList.get(i).getQuantity();
                }
            }
        }
        return newInventoryList;
    }

    /**
     * For each product in the remaining-stock query, prices its remaining quantity by walking its
     * entries from the newest back, taking whole purchase entries while the stock covers them and
     * part of the next one at its rate. Example: 12 remaining and purchases of 10 at 5 then 8 at 6
     * give 8×6=48, then 4×5=20, an amount of 68. ledgerKey and isCredit are passed on as the date
     * string and flag of each query, and the amount is stored on the returned rows.
     */
    public List<RemainingStockEntity> getOpeningClosingStockNEW(String ledgerKey, boolean isCredit){

         // Fetched once for all products; getInventoryInListForFIFO picks each product's rows from
         // it.
         List<InventoryAndReconcileEntity> consolidateInventoryEntityListTemp = getInventoryWithReconcileList(database, orgId,ledgerKey,isCredit);

        // Each row gives one product and its remaining quantity, which becomes the starting stock
        // for the walk below.
        List<RemainingStockEntity> productList = database.inventoryDao().getRemainingStockList(ledgerKey,isCredit,3);
        // Purchase returns are also fetched once and split per product by getProductPurchase.
        List<PurchaseReturnProductWithPurchase> purchaseReturnProductWithPurchasesList = database.purchaseReturnDao().getPurchaseReturnProductWithPurchaseKey(orgId, ledgerKey, isCredit);


        for (int i = 0; i < productList.size(); i++) {

            double currentStock = productList.get(i).getRemainingQuantity();
            List<InventoryAndReconcileEntity> inventoryEntityList = getInventoryInListForFIFO(productList.get(i).getUniqueKeyProduct(),consolidateInventoryEntityListTemp);
            List<PurchaseReturnProductWithPurchase> purchaseReturnProductWithPurchases = getProductPurchase(purchaseReturnProductWithPurchasesList, productList.get(i).getUniqueKeyProduct());

            double prodTotalAmount = 0.0;
            // Value the remaining stock from the latest purchases backwards
            for (int k = inventoryEntityList.size() - 1; k >=0 ; k--) {
                // Stock only drops below zero here if it starts negative, since the walk subtracts
                // only what fits; such a product is valued at 0.
                if (currentStock < 0) {
                    break;
                }
                // Only unreturned incoming entries carry cost. Outgoing entries are passed over,
                // and zero-rate synthetic incoming entries use up stock without adding value.
                if (inventoryEntityList.get(k).getType() == 1 &&
                        !inventoryEntityList.get(k).isProductReturned()) {
                    // Each purchase return matched to this purchase line lowers the entry's
                    // quantity before it is priced, changing the shared object in
                    // consolidateInventoryEntityListTemp as well.
                    for (PurchaseReturnProductWithPurchase purchaseReturnProductWithPurchase : purchaseReturnProductWithPurchases) {
                        if (purchaseReturnProductWithPurchase.getUniqueKeyPurchaseProduct().equals(inventoryEntityList.get(k).getUniqueKeyLineItemProduct())) {
                            Log.d("checkkk","prudQty"+(inventoryEntityList.get(k).getQuantity()-purchaseReturnProductWithPurchase.getQty()));
                            inventoryEntityList.get(k).setQuantity(inventoryEntityList.get(k).getQuantity() - purchaseReturnProductWithPurchase.getQty());
                        }
                    }
                    if (currentStock >= inventoryEntityList.get(k).getQuantity()) {
                        currentStock -= inventoryEntityList.get(k).getQuantity();
                        // Each quantity × rate product is rounded before it is added, and the
                        // total is rounded again when stored.
                        prodTotalAmount += Utils.roundOffByType(inventoryEntityList.get(k).getQuantity() * inventoryEntityList.get(k).getRate(), 11);
                    } else {
                        prodTotalAmount += Utils.roundOffByType(currentStock * inventoryEntityList.get(k).getRate(), 11);
                        currentStock = 0;
                    }


                    // Stops once the remaining quantity is fully priced, so older purchases are
                    // not touched or reduced by their returns.
                    if (currentStock == 0) {
                        break;
                    }

                }

            }
            productList.get(i).setAmount(Utils.roundOffByType(prodTotalAmount, 11));
        }



        return productList;
    }


    private List<InventoryAndReconcileEntity> getPurchaseReturnRemovedList(List<InventoryAndReconcileEntity> inventoryEntityList, List<PurchaseReturnProductWithPurchase> purchaseReturnProductWithPurchasesList){

        return (purchaseReturnProductWithPurchasesList.isEmpty() ?inventoryEntityList:null);
    }

    /**
     * Keeps the returns whose product key equals productKey, in input order; an empty result means
     * no return adjustments for that product.
     */
    private List<PurchaseReturnProductWithPurchase> getProductPurchase(List<PurchaseReturnProductWithPurchase> purchaseReturnProductWithPurchasesList, String productKey){
        List<PurchaseReturnProductWithPurchase> purchaseReturnProductWithPurchasesListNew = new ArrayList<>();

        for (int i = 0; i < purchaseReturnProductWithPurchasesList.size(); i++) {
            if (purchaseReturnProductWithPurchasesList.get(i).getUniqueKeyFKProduct().equals(productKey)){
                purchaseReturnProductWithPurchasesListNew.add(purchaseReturnProductWithPurchasesList.get(i));
            }
        }
        return purchaseReturnProductWithPurchasesListNew;

    }


    /**
     * Builds one ledger row per product with non-zero cost of goods sold, sorted by name. With
     * both dates it computes (closing purchases − opening purchases) − (closing stock value −
     * opening stock value). Example: purchases of 800 to the closing date and 500 to the opening
     * date, with stock values of 150 and 100, give 300 − 50 = 250. With either date empty it uses
     * all purchases to the closing date minus the closing stock value.
     */
    public List<LedgerDetailsModel> getCogsCalculation(String openingStockDate, String closingStockDate) {
        //List variable for storing closing stocks and opening stocks.
        List<RemainingStockEntity> closingStockList = database.inventoryDao().getRemainingStockList(closingStockDate, false, 3);
        // Opening stock is queried with the flag true and closing stock with false; the inventory
        // fetches below use the same pairing.
        List<RemainingStockEntity> openingStockList = database.inventoryDao().getRemainingStockList(openingStockDate, true, 3);
        List<LedgerDetailsModel> finalList = new ArrayList();

        // Stays empty when either date is empty.
        List<InventoryAndReconcileEntity> consolidateInventoryEntityList_FIFO = new ArrayList();
        List<InventoryAndReconcileEntity> consolidateInventoryEntityListTemp_FIFO;

        if (!TextUtils.isEmpty(openingStockDate) && !TextUtils.isEmpty(closingStockDate)) {
            consolidateInventoryEntityListTemp_FIFO= getInventoryWithReconcileList(database, orgId,closingStockDate,false);
            consolidateInventoryEntityList_FIFO =  getInventoryWithReconcileList(database, orgId,openingStockDate,true);
        }else{
            consolidateInventoryEntityListTemp_FIFO= getInventoryWithReconcileList(database, orgId,closingStockDate,false);
        }

        for (int i = 0; i < closingStockList.size(); i++) {

            if (Utils.isStringNotNull(openingStockDate) && Utils.isStringNotNull(closingStockDate)) {
                // Purchase totals are taken before getAllSaleQtyAmount, which lowers this
                // product's purchase quantities in place by matched returns; reversing the order
                // would change these totals.
                double total_purchase_local = getPurchaseAmount(closingStockList.get(i).getUniqueKeyProduct(), consolidateInventoryEntityList_FIFO);
                double total_purchase_local1 = getPurchaseAmount(closingStockList.get(i).getUniqueKeyProduct(), consolidateInventoryEntityListTemp_FIFO);
                double totalClosingStockQty = closingStockList.get(i).getRemainingQuantity();
                double totalOpeningStockQty = 0;

                // A product missing from the opening stock list keeps an opening quantity of 0.
                for (int j = 0; j < openingStockList.size(); j++) {
                    if (closingStockList.get(i).getUniqueKeyProduct().equals(openingStockList.get(j).getUniqueKeyProduct())) {
                        totalOpeningStockQty = openingStockList.get(j).getRemainingQuantity();
                        break;
                    }
                }

                // Index 0 is the value of the remaining quantity at the latest purchase rates, and
                // index 1 is the net quantity sold.
                double[] saleAmountAndQty = getAllSaleQtyAmount(closingStockList.get(i).getUniqueKeyProduct(), consolidateInventoryEntityList_FIFO, totalOpeningStockQty,openingStockDate,true);

                //Getting amount of sale products by list & total sale calculation.
                double[] saleAmountAndQty_close = getAllSaleQtyAmount(closingStockList.get(i).getUniqueKeyProduct(), consolidateInventoryEntityListTemp_FIFO, totalClosingStockQty,closingStockDate,false);

                //Calculation of COGS
                double saleQty_close_open = saleAmountAndQty_close[1] - saleAmountAndQty[1];
                double diff_purchase = total_purchase_local1 - total_purchase_local;
                double diff_sale = saleAmountAndQty_close[0] - saleAmountAndQty[0];
                double totalCOGSAmount = diff_purchase - diff_sale;


                // Products whose result is exactly zero get no row.
                if (totalCOGSAmount != 0) {
                    LedgerDetailsModel ledgerDetailsModel = new LedgerDetailsModel();
                    ledgerDetailsModel.setAccountName(closingStockList.get(i).getProductName());
                    ledgerDetailsModel.setTransactionAmount(totalCOGSAmount);
                    // Units sold in the period: net sold up to the closing date minus net sold up
                    // to the opening date.
                    ledgerDetailsModel.setQuantity(saleQty_close_open);

                    ledgerDetailsModel.setViewType(0);
                    ledgerDetailsModel.setUnit(closingStockList.get(i).getUnit());
                    finalList.add(ledgerDetailsModel);
                }
            }

            else{

                //Calculation of purchase amount by list & total purchase calculation.
                double total_purchase_local = getPurchaseAmount(closingStockList.get(i).getUniqueKeyProduct(), consolidateInventoryEntityListTemp_FIFO);

                //Getting amount of sale products by list & total sale calculation.

                double totalClosingStockQty = closingStockList.get(i).getRemainingQuantity();
                final double[] saleAmountAndQty_close = getAllSaleQtyAmount(closingStockList.get(i).getUniqueKeyProduct(), consolidateInventoryEntityListTemp_FIFO, totalClosingStockQty, closingStockDate,false);
                Utils.printLogVerbose("DistinctCalculation", "total_purchase**" + total_purchase_local);
                Utils.printLogVerbose("DistinctCalculation", "totalSaleAmount**" + saleAmountAndQty_close[0]);

                //Calculation of difference between sale amount and purchase amount product by product.
                double diff_purchase = total_purchase_local - 0;
                double diff_sale = saleAmountAndQty_close[0] - 0;
                double totalCOGSAmount = diff_purchase - diff_sale;


                if (totalCOGSAmount != 0) {
                    LedgerDetailsModel ledgerDetailsModel = new LedgerDetailsModel();
                    ledgerDetailsModel.setAccountName(closingStockList.get(i).getProductName());
                    ledgerDetailsModel.setTransactionAmount(totalCOGSAmount);
                    ledgerDetailsModel.setViewType(0);
                    // The row quantity here is the whole net quantity sold, not a difference.
                    ledgerDetailsModel.setQuantity(saleAmountAndQty_close[1]);
                    ledgerDetailsModel.setUnit(closingStockList.get(i).getUnit());
                    finalList.add(ledgerDetailsModel);
                }

            }
        }

        Collections.sort(finalList, LedgerDetailsModel.nameComparator);
        return finalList;
    }

    /**
     * Returns one product's cost of goods sold from a list supplied by the caller, using the same
     * formula as getCogsCalculation but without fetching inventory rows; only purchase returns are
     * queried, with dateFrom or dateTo. Entries dated before dateFrom form the opening state and
     * the whole list forms the closing state. Only clones of the caller's entries are worked on.
     */
    public double getProductWiseCogs(String dateFrom, String dateTo, String productKey, List<InventoryAndReconcileEntity> inventorylist) {

        double result;
        // Work on copies of this product's entries only
        inventorylist = getProductInventoryList(productKey, cloneList(inventorylist));
        if (!TextUtils.isEmpty(dateFrom) && !TextUtils.isEmpty(dateTo)) {

            final List<InventoryAndReconcileEntity> inventoryList;
            final double[] openingStockAmountAndQty;


            // The opening list holds the same copied objects as inventorylist. The opening FIFO
            // walk runs on its own copies, so its quantity changes do not reach the closing walk.
            inventoryList = getOldInventoryList(inventorylist, DateUtil.getDateString(dateFrom));

            double remainingQty = 0;

            // Opening purchases and remaining quantity are read before any valuation walk, from
            // entries created strictly before dateFrom.
            double purchaseAmount = getPurchaseAmount(productKey, inventoryList);

            // getRemainingQty does not check the product in its sums, which holds here because the
            // list contains only productKey's entries.
            remainingQty = getRemainingQty(productKey, inventoryList);


            openingStockAmountAndQty = getAllSaleQtyAmount(productKey, cloneList(inventoryList), remainingQty, dateFrom, true);

            // Purchases over the whole list; the opening amount is subtracted below to leave only
            // the period's purchases.
            double diffPurchaseAmount = getPurchaseAmount(productKey, inventorylist);


            double totalRemainingQty = getRemainingQty(productKey, inventorylist);
            // This walk lowers quantities on the cloned entries in inventorylist, and nothing
            // reads them afterwards.
            final double[] closingStockAmountAndQty = getAllSaleQtyAmount(productKey, inventorylist, totalRemainingQty, dateTo, false);

            diffPurchaseAmount = diffPurchaseAmount - purchaseAmount;


            double diffSaleAmount = closingStockAmountAndQty[0] - openingStockAmountAndQty[0];
            result = diffPurchaseAmount - diffSaleAmount;

        } else {

            // Without both dates, the result is all purchases less the value of what remains.
            double totalPurchaseAmount = getPurchaseAmount(productKey, inventorylist);
            double remainingQty = getRemainingQty(productKey, inventorylist);
            double[] saleQtyAmountArr = getAllSaleQtyAmount(productKey, inventorylist, remainingQty, dateTo, false);
            result = totalPurchaseAmount - saleQtyAmountArr[0];
        }

        return result;
    }


    /**
     * Copies each entry through its clone(); an entry whose clone throws
     * CloneNotSupportedException is left out, so the copy can be shorter than the input.
     */
    public static List<InventoryAndReconcileEntity> cloneList(List<InventoryAndReconcileEntity> list) {
        List<InventoryAndReconcileEntity> clone = new ArrayList<InventoryAndReconcileEntity>(list.size());
        for (InventoryAndReconcileEntity item : list)
            try {
                clone.add((InventoryAndReconcileEntity) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        return clone;
    }



    /**
     * Single-date version: cost is all purchases up to closingStockDate less the value of the
     * stock held then. Unlike getCogsCalculation, only positive results get a row.
     */
    public List<LedgerDetailsModel> getCogsCalculationTillDate(String closingStockDate) {
        //List variable for storing closing stocks.
        List<RemainingStockEntity> closingStockList = database.inventoryDao().getRemainingStockList(closingStockDate, false, 3);

        List<LedgerDetailsModel> finalList = new ArrayList();
        List<InventoryAndReconcileEntity> consolidateInventoryEntityListTemp_FIFO;
        // Fetched once; getPurchaseAmount and getAllSaleQtyAmount pick each product's rows from
        // it.
        consolidateInventoryEntityListTemp_FIFO= getInventoryWithReconcileList(database, orgId,closingStockDate,false);

        for (int i = 0; i < closingStockList.size(); i++) {

                //Calculation of purchase amount by list & total purchase calculation.
                double total_purchase_local = getPurchaseAmount(closingStockList.get(i).getUniqueKeyProduct(), consolidateInventoryEntityListTemp_FIFO);

                //Getting amount of sale products by list & total sale calculation.

                double totalClosingStockQty = closingStockList.get(i).getRemainingQuantity();
                final double[] saleAmountAndQty_close = getAllSaleQtyAmount(closingStockList.get(i).getUniqueKeyProduct(), consolidateInventoryEntityListTemp_FIFO, totalClosingStockQty, closingStockDate,false);

                //Calculation of difference between sale amount and purchase amount product by product.
                double diff_purchase = total_purchase_local - 0;
                double diff_sale = saleAmountAndQty_close[0] - 0;
                double totalCOGSAmount = diff_purchase - diff_sale;


                if (totalCOGSAmount > 0) {
                    LedgerDetailsModel ledgerDetailsModel = new LedgerDetailsModel();
                    ledgerDetailsModel.setAccountName(closingStockList.get(i).getProductName());
                    ledgerDetailsModel.setTransactionAmount(totalCOGSAmount);
                    ledgerDetailsModel.setViewType(0);
                    // Quantity is net sold minus the stock on hand; for example, 30 sold and 12 on
                    // hand give 18.
                    ledgerDetailsModel.setQuantity(saleAmountAndQty_close[1]-totalClosingStockQty);
                    ledgerDetailsModel.setUnit(closingStockList.get(i).getUnit());
                    finalList.add(ledgerDetailsModel);
                }

        }

        Collections.sort(finalList, LedgerDetailsModel.nameComparator);
        return finalList;
    }


    /**
     * Values remainingQty of unique_key at its latest purchase rates, with the same walk as
     * getOpeningClosingStockNEW, and returns {value, net quantity sold}. value and when are passed
     * as the date string and flag of the purchase-return query, which runs on each call, so loops
     * over products query once per product. Purchase quantities in invenroyEntityList are lowered
     * in place by matched returns, so valuing the same entries twice would subtract the returns
     * twice.
     */
    private double[] getAllSaleQtyAmount(String unique_key, List<InventoryAndReconcileEntity> invenroyEntityList, double remainingQty, String value, boolean when){
        List<InventoryAndReconcileEntity> inventoryEntityList = getInventoryInListForFIFO(unique_key,invenroyEntityList);
        List<PurchaseReturnProductWithPurchase> purchaseReturnProductWithPurchasesList = database.purchaseReturnDao().getPurchaseReturnProductWithPurchaseKey(orgId, value, when);

        double currentStock = remainingQty;
        // Only index 1, the net quantity sold, is used from this count.
        double[] purchAndSaleItemQty = getPurchaseAndSaleItemQty(inventoryEntityList);
        List<PurchaseReturnProductWithPurchase> purchaseReturnProductWithPurchases = getProductPurchase(purchaseReturnProductWithPurchasesList, unique_key);
        double totalSaleQty = purchAndSaleItemQty[1];

        double prodTotalAmount = 0;
        // Value the remaining stock from the latest purchases backwards
        for (int j = inventoryEntityList.size() - 1; j >=0 ; j--) {
            // As in getOpeningClosingStockNEW, only a negative starting stock reaches this, and it
            // yields a value of 0.
            if (currentStock < 0) {
                break;
            }
            if (inventoryEntityList.get(j).getType() == 1 &&
                    !inventoryEntityList.get(j).isProductReturned()) {
                for (PurchaseReturnProductWithPurchase purchaseReturnProductWithPurchase : purchaseReturnProductWithPurchases) {
                    if (purchaseReturnProductWithPurchase.getUniqueKeyPurchaseProduct().equals(inventoryEntityList.get(j).getUniqueKeyLineItemProduct())) {
                        Log.d("checkkk","prudQty"+(inventoryEntityList.get(j).getQuantity()-purchaseReturnProductWithPurchase.getQty()));
                        inventoryEntityList.get(j).setQuantity(inventoryEntityList.get(j).getQuantity() - purchaseReturnProductWithPurchase.getQty());
                    }
                }
                if (currentStock >= inventoryEntityList.get(j).getQuantity()) {
                    currentStock -= inventoryEntityList.get(j).getQuantity();
                    prodTotalAmount += Utils.roundOffByType(inventoryEntityList.get(j).getQuantity() * inventoryEntityList.get(j).getRate(), 11);
                } else {
                    prodTotalAmount += Utils.roundOffByType(currentStock * inventoryEntityList.get(j).getRate(), 11);
                    currentStock = 0;
                }


                // Leaves older purchases untouched once the stock is fully priced.
                if (currentStock == 0) {
                    break;
                }
            }

        }
        return new double[]{Utils.roundOffByType(prodTotalAmount, 11), totalSaleQty};
    }


    /**
     * Nets quantities by type and return flag: an unreturned type 1 adds to purchases and an
     * unreturned type 2 adds to sales, while a returned type 1 lowers sales and a returned type 2
     * lowers purchases. Example: sales of 10 and a returned incoming entry of 2 give 8 sold. Other
     * types, including reconcile rows, are ignored. Returns {purchased, sold}.
     */
    private double[] getPurchaseAndSaleItemQty(List<InventoryAndReconcileEntity> invetoryList) {
        double saleItemQty = 0d;
        double purchaseItemQty = 0d;
        for (int i = 0; i < invetoryList.size(); i++) {
            if (invetoryList.get(i).getType() == 1) {
                if (invetoryList.get(i).isProductReturned()) {
                    saleItemQty -= invetoryList.get(i).getQuantity();
                } else
                    purchaseItemQty += invetoryList.get(i).getQuantity();
            } else if (invetoryList.get(i).getType() == 2) {
                if (invetoryList.get(i).isProductReturned()) {
                    purchaseItemQty -= invetoryList.get(i).getQuantity();
                } else
                    saleItemQty += invetoryList.get(i).getQuantity();
            }
        }
        return new double[]{Utils.roundOffByType(purchaseItemQty, 12), Utils.roundOffByType(saleItemQty, 12)};
    }



    /**
     * Sums quantity × rate of the product's unreturned type-1 entries and subtracts that of its
     * returned type-2 entries, rounding each term. A null key gives 0. Any exception in the loop,
     * such as an entry with a null product key, ends it and returns the sum reached so far.
     */
    private double getPurchaseAmount(String unique_product, List<InventoryAndReconcileEntity> inventorylist) {
        double total_purchase = 0.0;

        if (unique_product == null) {
            return 0.0;
        }
        try {

            for (InventoryAndReconcileEntity invent : inventorylist) {
                if (
                        invent.getUniqueKeyProduct().equals(unique_product)
                                && invent.getType() == 1) {//1 for purchase
                    if (!invent.isProductReturned())
                        total_purchase += Utils.roundOffByType(invent.getQuantity() * invent.getRate(), 11);
                } else {
                    if (invent.getUniqueKeyProduct().equals(unique_product) && invent.getType() == 2 && invent.isProductReturned()) {
                        total_purchase -= Utils.roundOffByType(invent.getQuantity() * invent.getRate(), 11);
                    }
                }
            }
        } catch (Exception e) {
        }
        return total_purchase;
    }


    /**
     * Without a reconcile row, remaining stock is type-1 quantity minus type-2 quantity over the
     * whole list. With one, it starts from the last reconcile quantity and adds only movements
     * dated strictly after it. Example: a reconcile of 20 followed by a purchase of 5 and a sale
     * of 3 gives 22. Only the reconcile lookup filters by product, so the list must hold a single
     * product's entries.
     */
    private double getRemainingQty(String unique_product, List<InventoryAndReconcileEntity> tempInList) {
        double remainingQty = 0;

        InventoryAndReconcileEntity reconcileEntity = getLastReconcileEntity(tempInList, unique_product);

        if (reconcileEntity == null) {
            for (int i = 0; i < tempInList.size(); i++) {
                if (tempInList.get(i).getType() == 1) {
                    remainingQty += tempInList.get(i).getQuantity();
                } else if (tempInList.get(i).getType() == 2) {
                    remainingQty -= tempInList.get(i).getQuantity();
                }
            }
            return remainingQty;
        }

        remainingQty = reconcileEntity.getQuantity();

        // Only movements after the last reconcile count
        for (int i = 0; i < tempInList.size(); i++) {
            // Entries created at the same instant as the reconcile are not counted.
            if (reconcileEntity.getCreatedDate().before(tempInList.get(i).getCreatedDate())) {
                if (tempInList.get(i).getType() == 1) {
                    remainingQty += tempInList.get(i).getQuantity();
                } else if (tempInList.get(i).getType() == 2) {
                    remainingQty -= tempInList.get(i).getQuantity();
                }
            }
        }

        return remainingQty;
    }


    /**
     * Returns the product's type-99 entry that comes last by list position, or null if there is
     * none; it is the latest by date only when the list is in date order.
     */
    private InventoryAndReconcileEntity getLastReconcileEntity(List<InventoryAndReconcileEntity> tempInList, String uniqueKeyProduct) {

        List<InventoryAndReconcileEntity> reconcileEntityList = new ArrayList();

        InventoryAndReconcileEntity reconcileEntity = null;
        for (int i = 0; i < tempInList.size(); i++) {
            if (tempInList.get(i).getUniqueKeyProduct().equals(uniqueKeyProduct) && tempInList.get(i).getType() == 99) {
                reconcileEntityList.add(tempInList.get(i));
            }
        }
        if (reconcileEntityList.isEmpty())
            return reconcileEntity;

        reconcileEntity = reconcileEntityList.get(reconcileEntityList.size() - 1);
        return reconcileEntity;
    }


    /**
     * Keeps entries created strictly before dateFrom, in order, so an entry dated exactly dateFrom
     * counts only in the closing state.
     */
    private List<InventoryAndReconcileEntity> getOldInventoryList(List<InventoryAndReconcileEntity> consolidateInventoryEntityListTemp, Date dateFrom) {
        List<InventoryAndReconcileEntity> inventoryList = new ArrayList();
        for (int i = 0; i < consolidateInventoryEntityListTemp.size(); i++) {
            if (consolidateInventoryEntityListTemp.get(i).getCreatedDate().before(dateFrom)) {
                inventoryList.add(consolidateInventoryEntityListTemp.get(i));
            }
        }

        return inventoryList;
    }


    /**
     * Filters by product key and preserves order; the result shares its entry objects with
     * inventoryList.
     */
    private List<InventoryAndReconcileEntity> getProductInventoryList(String productKey, List<InventoryAndReconcileEntity> inventoryList) {
        List<InventoryAndReconcileEntity> productList = new ArrayList();
        for (int i = 0; i < inventoryList.size(); i++) {
            if (inventoryList.get(i).getUniqueKeyProduct().equals(productKey)) {
                productList.add(inventoryList.get(i));
            }
        }
        return productList;
    }



    /**
     * Loads every inventory and reconcile row for orgId, date and isType in pages of up to 5000.
     * startTime grows by the number of rows received and is passed back with the limit on the next
     * query. The loop ends only on an empty page, so one more query always follows the last page
     * that returned rows.
     */
    public static List<InventoryAndReconcileEntity> getInventoryWithReconcileList(AccountingAppDatabase database, long orgId, String date, boolean isType){
        List<InventoryAndReconcileEntity> inventoryListTotal = new ArrayList();

        long startTime = 0;
        List<InventoryAndReconcileEntity> list;
        // Fetch in pages of 5000 rows until an empty page comes back
        do {

            list = database.inventoryDao().getAllInventoryWithReconcile(orgId,date,
                    isType,5000, startTime);
            if (!list.isEmpty()) {
                startTime += list.size();
                inventoryListTotal.addAll(list);
            }

        }while ((!list.isEmpty()) || list.size()==5000);


        return inventoryListTotal;
    }



    /**
     * Serializes the entries to JSON with Gson, writes them to report/sample.json under the app's
     * files directory and shows a toast, then reads that file back, parses it and logs the entry
     * count. The write runs only for a non-empty list, but the read runs every time, so it parses
     * whatever file already exists; a missing file ends in a caught IOException.
     */
    private static void createFile(List<InventoryAndReconcileEntity> reconcileEntities) {
        long writeStart = System.currentTimeMillis();
        Log.v("fetchdataFromDb","writeStart " +(System.currentTimeMillis() - writeStart ));
        String jsonString="";

        if (reconcileEntities!=null && !reconcileEntities.isEmpty()){
            Type type = new TypeToken<ArrayList<InventoryAndReconcileEntity>>(){}.getType();
            jsonString = new Gson().toJson(reconcileEntities,type);

            new Gson().toJson(reconcileEntities);
            File sdcard = new File(AccountingApplication.getInstance().getFilesDir(), "report");

            if (!sdcard.exists())
                sdcard.mkdir();
            File file = null;
            try {
                file = new File(sdcard, "sample.json");
                FileWriter writer = null;

                // Any failure while writing is caught and ignored, and the read below still runs.
                writer = new FileWriter(file);

                writer.append(jsonString);

                writer.flush();
                writer.close();

                Toast.makeText(Utils.mContext, "Saved your text", Toast.LENGTH_LONG).show();
            } catch(Exception e) {

            }
            long writeEnd = System.currentTimeMillis();
            Log.v("fetchdataFromDb","writeEnd " +(System.currentTimeMillis() - writeEnd ));
        }




        try {
            File sdcard = new File(AccountingApplication.getInstance().getFilesDir(), "report");

            File file = new File(sdcard, "sample.json");

            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            // The read builds its list type with Guava's TypeToken, while the write used Gson's.
            Type figgyType = new com.google.common.reflect.TypeToken<ArrayList<InventoryAndReconcileEntity>>(){}.getType();
            List<InventoryAndReconcileEntity> inventoryAndReconcileEntities = new Gson().fromJson(sb.toString(),figgyType);
            long readEnd = System.currentTimeMillis();
            Log.v("fetchdataFromDb","readEnd " +(System.currentTimeMillis() - readEnd ));
            Log.v("fetchdataFromDb","size "+" "+inventoryAndReconcileEntities.size() );

        } catch (IOException e) {
            e.printStackTrace();
        }






    }



}
