/*
 * Declares inventory queries scoped mostly by organisation id, date bounds, product keys, an
 * enabled flag and an int status. Results come back as entities, joined reconcile rows,
 * per-product totals, LiveData streams or raw cursors. Most dates are passed as strings and a few
 * as Date, so each caller must match the form its signature declares. Only the three cursor
 * methods carry their SQL here: each reads rows with enable = 0 ordered by createdDate, and
 * returns an open Cursor that the caller must close.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.models.InventoryDetailsModel;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryWithReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.InventoryEntity;

import android.database.Cursor;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

public interface InventoryDao {
    List<RemainingStockEntity> getOpeningStockWhoseInventoryEnabled(long orgId, String date);
    /**
     * Unlike the method above, this one also takes the enabled flag and an int status, and returns
     * whole inventory entities.
     */
    List<InventoryEntity> getInventoryWhoseInventoryEnabled(long orgId, String date, boolean inventoryEnabled, int status);
    List<InventoryWithReconcileEntity> getEnabledInventoryWithReconcile(long orgId, boolean inventoryEnabled, String date);
    /**
     * This is the observable form of the next method, which has the same parameters but returns a
     * single snapshot list.
     */
    LiveData<List<InventoryWithReconcileEntity>> getAllEnabledInventoryWithReconcile(long orgId, boolean inventoryEnabled, String date);
    List<InventoryWithReconcileEntity> getAllEnabledInventoryWithReconcileByList(long orgId, boolean inventoryEnabled, String date);

    List<RemainingStockEntity> getOpeningStockEntryBeforeDate(long orgId, String date);

    List<RemainingStockEntity> getOpeningStockEntryBetweenTwoDate(long orgId, String startDate, String endDate);

    List<InventoryAndReconcileEntity> getAllInventoryWithReconcile(long orgId, String date, boolean inventoryEnabled);

    /**
     * This overload adds limit and offset (offset is a long), so one result can be read page by
     * page.
     */
    List<InventoryAndReconcileEntity> getAllInventoryWithReconcile(long orgId, String date, boolean inventoryEnabled, int limit, long offset);

    /**
     * It filters by product keys alone, with no organisation id or date.
     */
    List<InventoryAndReconcileEntity> getAllInventoryWithReconcileByProducts(List<String> productKeys);

    /**
     * No organisation id is taken here, and none on the two methods after it.
     */
    List<RemainingStockEntity> getProductListWhoseStockBelowMinStock(String date, boolean inventoryEnabled);

    List<RemainingStockEntity> getRemainingStockList(String date, boolean inventoryEnabled, int status);

    List<InventoryAndReconcileEntity> getAllInventoryWithReconcileByFKOtherUK(long orgId, String foreignKey, String uniqueKey, boolean inventoryEnabled);

    /**
     * This is the LiveData counterpart of getProductListWhoseStockBelowMinStock, with the same
     * parameters.
     */
    LiveData<List<RemainingStockEntity>> getLiveDataProductListWhoseStockBelowMinStock(String date, boolean inventoryEnabled);

    /**
     * A primitive double cannot be null, so an implementation must produce a number even when no
     * rows match.
     */
    double getSumOfProduct(String productId);
    /**
     * The bound is a Date here, unlike the string dates most methods take.
     */
    double getSumOfProductByDate(String productId, Date date);

    /**
     * It returns one entity rather than a list.
     */
    InventoryEntity getInventoryOpeningStockByProductId(String uniqueKey);

    List<InventoryEntity> getInventoryByProductId(long orgId, String productId);

    /**
     * This overload adds an endDate string to the product lookup above.
     */
    List<InventoryEntity> getInventoryByProductId(long orgId, String productId, String endDate);

    /**
     * The day is passed as a Date, not as a string.
     */
    List<InventoryEntity> getInventoryByDate(long orgId, Date date);

    List<InventoryEntity> getAllInventory(long orgId);

    List<InventoryEntity> getInventoryByUniqueKeyProduct(String productKey);

    List<InventoryEntity> getInventoryByBetweenDate(long orgId, String date);

    /**
     * This overload takes separate start and end strings, where the one above takes a single date.
     */
    List<InventoryEntity> getInventoryByBetweenDate(long orgId, String startDate, String endDate);

    /**
     * It takes no parameters, so nothing is scoped by organisation.
     */
    List<InventoryEntity> getInventoryOpeningStock();

    /** Purchase quantity and amount per product and financial year, from the book opening date. */
    List<ProductAverageEntity> getProductAverageTotals(String bookOpeningDate, long orgId);

    /** The remaining stock of every product, kept current as inventory rows change. */
    LiveData<List<RemainingStockEntity>> getAllStock(long orgId);

    /** One product's stock up to endDate (all rows when null), as the inventory reports list it. */
    List<InventoryAllProduct> getProductInventory(long orgId, String productKey, String startDate, String endDate);

    /** One product's inventory rows dated from startDate to endDate (yyyy-MM-dd), oldest first. */
    List<InventoryDetailsModel> fetchInventoryDetails(long orgId, String productKey, String startDate, String endDate);
    /** Purchase lots (opening stock and purchases) up to the date, oldest first, for FIFO costing: uniqueKeyProduct, finalQty, rate. */
    @Query("SELECT uniqueKeyProduct, quantity AS finalQty, rate FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (0, 1) AND (? IS NULL OR createdDate <= ?) ORDER BY createdDate, type")
    Cursor getPurchaseRateCursor(long orgId, Date endDate);

    /**
     * Sale, sale return (negative finalQty) and inventory loss lines up to the date, oldest first, each under
     * its sale invoice: invoiceNo, saleAmt, finalQty, returnedAmt, uniqueKeyProduct, uniqueKeyInvoice, type, createdDate.
     */
    @Query("SELECT coalesce(SE.salesFormatNumber, IE.invoiceNo) AS invoiceNo, CASE WHEN IE.type = 2 THEN IE.quantity * IE.productRate ELSE 0 END AS saleAmt, CASE WHEN IE.type = 3 THEN -IE.quantity ELSE IE.quantity END AS finalQty, CASE WHEN IE.type = 3 THEN IE.quantity * IE.productRate ELSE 0 END AS returnedAmt, IE.uniqueKeyProduct, coalesce(SE.uniqueKeySales, IE.uniqueKeyTransaction) AS uniqueKeyInvoice, IE.type, IE.createdDate FROM InventoryEntity IE LEFT JOIN SalesReturnEntity SRE ON IE.type = 3 AND SRE.uniqueKeySalesReturn = IE.uniqueKeyTransaction LEFT JOIN SalesEntity SE ON SE.uniqueKeySales = IE.uniqueKeyTransaction OR (SRE.salesFormatNumber IS NOT NULL AND SE.salesFormatNumber = SRE.salesFormatNumber AND SE.organizationId = SRE.orgId) WHERE IE.orgId = ? AND IE.enable = 0 AND IE.type IN (2, 3, 88) AND (? IS NULL OR IE.createdDate <= ?) ORDER BY IE.createdDate")
    Cursor getInvoiceWiseSaleCursor(long orgId, Date endDate);

    /** The same lines under their client: orgName, saleAmt, finalQty, returnedAmt, uniqueKeyProduct, uniqueKeyClient, type, createdDate. */
    @Query("SELECT coalesce(CE.orgName, '') AS orgName, CASE WHEN IE.type = 2 THEN IE.quantity * IE.productRate ELSE 0 END AS saleAmt, CASE WHEN IE.type = 3 THEN -IE.quantity ELSE IE.quantity END AS finalQty, CASE WHEN IE.type = 3 THEN IE.quantity * IE.productRate ELSE 0 END AS returnedAmt, IE.uniqueKeyProduct, coalesce(SE.uniqueKeyFKClient, SRE.uniqueKeyFKClient) AS uniqueKeyClient, IE.type, IE.createdDate FROM InventoryEntity IE LEFT JOIN SalesEntity SE ON IE.type = 2 AND SE.uniqueKeySales = IE.uniqueKeyTransaction LEFT JOIN SalesReturnEntity SRE ON IE.type = 3 AND SRE.uniqueKeySalesReturn = IE.uniqueKeyTransaction LEFT JOIN ClientEntity CE ON CE.uniqueKeyClient = coalesce(SE.uniqueKeyFKClient, SRE.uniqueKeyFKClient) WHERE IE.orgId = ? AND IE.enable = 0 AND IE.type IN (2, 3, 88) AND (? IS NULL OR IE.createdDate <= ?) ORDER BY IE.createdDate")
    Cursor getClientWiseSaleCursor(long orgId, Date endDate);
}
