package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.models.InventoryDetailsModel;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryWithReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.InventoryEntity;

import java.util.Date;
import java.util.List;

/**
 * Inventory and stock queries. Most dates are passed as text, but getSumOfProductByDate and
 * getInventoryByDate take a Date, so callers must match each signature.
 */
public interface InventoryDao {
    List<RemainingStockEntity> getOpeningStockWhoseInventoryEnabled(long orgId, String date);
    List<InventoryEntity> getInventoryWhoseInventoryEnabled(long orgId, String date, boolean inventoryEnabled, int status);
    List<InventoryWithReconcileEntity> getEnabledInventoryWithReconcile(long orgId, boolean inventoryEnabled, String date);
    LiveData<List<InventoryWithReconcileEntity>> getAllEnabledInventoryWithReconcile(long orgId, boolean inventoryEnabled, String date);
    List<InventoryWithReconcileEntity> getAllEnabledInventoryWithReconcileByList(long orgId, boolean inventoryEnabled, String date);

    List<RemainingStockEntity> getOpeningStockEntryBeforeDate(long orgId, String date);

    List<RemainingStockEntity> getOpeningStockEntryBetweenTwoDate(long orgId, String startDate, String endDate);

    List<InventoryAndReconcileEntity> getAllInventoryWithReconcile(long orgId, String date, boolean inventoryEnabled);

    /**
     * Paged variant of the overload above. The limit and offset select one window of the same
     * result, so callers step the offset by limit to walk every row.
     */
    List<InventoryAndReconcileEntity> getAllInventoryWithReconcile(long orgId, String date, boolean inventoryEnabled, int limit, long offset);

    List<InventoryAndReconcileEntity> getAllInventoryWithReconcileByProducts(List<String> productKeys);

    /**
     * Unlike most methods here, this one and getRemainingStockList take no orgId.
     */
    List<RemainingStockEntity> getProductListWhoseStockBelowMinStock(String date, boolean inventoryEnabled);

    List<RemainingStockEntity> getRemainingStockList(String date, boolean inventoryEnabled, int status);

    List<InventoryAndReconcileEntity> getAllInventoryWithReconcileByFKOtherUK(long orgId, String foreignKey, String uniqueKey, boolean inventoryEnabled);

    LiveData<List<RemainingStockEntity>> getLiveDataProductListWhoseStockBelowMinStock(String date, boolean inventoryEnabled);

    double getSumOfProduct(String productId);
    /**
     * Returns a primitive double, so an empty result cannot come back as null.
     */
    double getSumOfProductByDate(String productId, Date date);

    InventoryEntity getInventoryOpeningStockByProductId(String uniqueKey);

    List<InventoryEntity> getInventoryByProductId(long orgId, String productId);

    /**
     * The endDate overload takes the date as text, while getInventoryByDate takes a Date.
     */
    List<InventoryEntity> getInventoryByProductId(long orgId, String productId, String endDate);

    List<InventoryEntity> getInventoryByDate(long orgId, Date date);

    List<InventoryEntity> getAllInventory(long orgId);

    List<InventoryEntity> getInventoryByUniqueKeyProduct(String productKey);

    List<InventoryEntity> getInventoryByBetweenDate(long orgId, String date);

    List<InventoryEntity> getInventoryByBetweenDate(long orgId, String startDate, String endDate);

    List<InventoryEntity> getInventoryOpeningStock();

    /** Purchase quantity and amount per product and financial year, from the book opening date. */
    List<ProductAverageEntity> getProductAverageTotals(String bookOpeningDate, long orgId);

    /** The remaining stock of every product, kept current as inventory rows change. */
    LiveData<List<RemainingStockEntity>> getAllStock(long orgId);

    /** One product's stock up to endDate (all rows when null), as the inventory reports list it. */
    List<InventoryAllProduct> getProductInventory(long orgId, String productKey, String startDate, String endDate);

    /** One product's inventory rows dated from startDate to endDate (yyyy-MM-dd), oldest first. */
    List<InventoryDetailsModel> fetchInventoryDetails(long orgId, String productKey, String startDate, String endDate);
}
