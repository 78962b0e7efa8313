/*
 * Room data-access interface for ProductEntity rows, mostly scoped by orgId and product type. Most
 * reads hide soft-deleted rows through isDeleted = 0, while softDeleteProductByKey and
 * deleteProductByCode set isDeleted to 1 with pushFlag 2 and isSynced 0 so the change stays
 * flagged for sync. Edits such as updateProductStock, renameProduct and updateProductPricing also
 * clear isSynced. getProductKeysForOrg lists unsynced keys, and markProductsSynced resets those
 * flags. Several list queries rank products by how many SaleOrderProdEntity rows reference them.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;

import java.util.Date;
import java.util.List;

@Dao
public interface ProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProducts(List<ProductEntity> products);

    /**
     * occupied counts the SaleOrderProdEntity rows that reference each product, so a product in 3
     * order lines sorts before one in none, and ties fall back to orderId ascending. The LiveData
     * reruns when the queried tables change.
     */
    @Query("""
    SELECT *, 
           (SELECT COUNT(*) FROM SaleOrderProdEntity sop WHERE sop.productKey = p.uniqueKeyProd) AS occupied 
    FROM ProductEntity p 
    WHERE p.isDeleted = 0 AND p.type = :type AND p.orgId = :orgId 
    ORDER BY occupied DESC, p.orderId ASC
""")
    public abstract LiveData<List<ProductEntity>> observeProductList(int type,long orgId);

    /**
     * LIMIT 1 returns one arbitrary match when a name repeats within an organisation; Room returns
     * null when nothing matches.
     */
    @Query("SELECT * FROM ProductEntity WHERE isDeleted = 0 AND productName = :productName AND orgId =:orgId LIMIT 1")
    public abstract ProductEntity findProductByNameAndOrg(String productName,long orgId);

   @Query("SELECT * FROM ProductEntity WHERE isDeleted = 0 AND productCode = :productCode AND type = :type AND orgId =:orgId LIMIT 1")
    public abstract ProductEntity findProductByCodeAndType(String productCode, int type,long orgId);

    /**
     * Has no isDeleted filter, so soft-deleted products are still found by key.
     */
    @Query("SELECT * FROM ProductEntity WHERE uniqueKeyProd = :productKey AND orgId =:orgId LIMIT 1")
    public abstract ProductEntity findProductByKey(String productKey,long orgId);

    /**
     * The caller owns the returned Cursor and must close it.
     */
    @Query("SELECT * FROM ProductEntity WHERE uniqueKeyProd = :productKey AND orgId = :orgId")
    Cursor getProductCursor(String productKey, long orgId);

    @Query("SELECT EXISTS(SELECT 1 FROM ProductEntity WHERE uniqueKeyProd = :productKey AND orgId = :orgId LIMIT 1)")
    public abstract boolean hasProduct(String productKey, long orgId);

    /**
     * REPLACE deletes any row with a conflicting key before inserting the new one, and the call
     * returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertProduct(ProductEntity product);

    /**
     * Matches on primary key and returns the number of rows changed, which is 0 when the product
     * is absent.
     */
    @Update
    public abstract int updateProduct(ProductEntity product);

    /**
     * Uses the same ranking as observeProductsForOrg but has no orgId filter, so it returns
     * products of all organisations.
     */
    @Query("""
    SELECT *, 
           (SELECT COUNT(*) FROM SaleOrderProdEntity sop WHERE sop.productKey = p.uniqueKeyProd) AS occupied 
    FROM ProductEntity p 
    WHERE p.isDeleted = 0 AND p.type = :type 
    ORDER BY occupied DESC, p.isMostUsed DESC, p.createdAt DESC
""")
    public abstract List<ProductEntity> getAllShopItems(int type);



    @Query("SELECT * FROM ProductEntity WHERE isMostUsed = 1 AND isDeleted = 0")
    public abstract List<ProductEntity> getMostUsedProducts();

    @Query("""
    SELECT *,
           (SELECT COUNT(*) FROM SaleOrderProdEntity sop WHERE sop.productKey = p.uniqueKeyProd) AS occupied 
    FROM ProductEntity p 
    WHERE p.isDeleted = 0 AND p.type = :type AND p.orgId = :orgId 
    ORDER BY occupied DESC, p.isMostUsed DESC, p.createdAt DESC
""")
    public abstract LiveData<List<ProductEntity>> observeProductsForOrg(int type, long orgId);

    /**
     * Returns only products flagged isMostUsed, sorted by name.
     */
    @Query("SELECT * FROM ProductEntity WHERE isDeleted = 0 AND type = :productType AND orgId = :orgID AND isMostUsed = 1 ORDER BY productName ASC")
    public abstract LiveData<List<ProductEntity>> observeProductsOfType(int productType, long orgID);

    /**
     * Writes stock as an absolute value, not a delta, and matches on the key alone across all
     * organisations.
     */
    @Query("UPDATE ProductEntity SET stock = :stock, isSynced = 0, pushFlag = :pushFlag WHERE uniqueKeyProd = :productKey")
    public abstract void updateProductStock(String productKey, int stock, int pushFlag);

   /**
    * For a single String result Room reads only the first row, which is the reference of the most
    * recently created product; the result is null when the organisation has none.
    */
   @Query("SELECT reference FROM ProductEntity WHERE orgId =:orgId ORDER BY createdAt DESC")
    public abstract String getLastProductKey(long orgId);

    /**
     * Groups SalesEntity rows by product name. Example: rows (qty 2, rate 10, tax 1) and (qty 3,
     * rate 20, tax 2) give totalQty 5, averageRate 15, averageTax 1.5, totalTaxable 80 and
     * totalTax 8. The second sort key is then (80 + 8) / 5 = 17.6 per unit, and NULLIF makes a
     * zero total quantity give a NULL key.
     */
    @Query("""
    SELECT 
        p.productName AS name,
        SUM(s.qty) AS totalQty,
        AVG(s.rate) AS averageRate,
        AVG(s.tax) AS averageTax,
        SUM(s.qty * s.rate) AS totalTaxable,
        SUM(s.qty * s.tax) AS totalTax
    FROM ProductEntity p
    INNER JOIN SalesEntity s ON p.uniqueKeyProd = s.UniqueKeyProdFK AND p.orgId = s.orgId
    WHERE s.orgId = :orgId
    GROUP BY p.productName
    ORDER BY totalQty DESC, 
             ((totalTaxable + totalTax) / NULLIF(SUM(s.qty), 0)) DESC
""")
    public abstract List<ProductAverageEntity>  getProductAverages(long orgId);

    /**
     * Returns the keys of the organisation's unsynced products. markProductsSynced is the
     * counterpart: it sets pushFlag 0 and isSynced 1 on the keys it receives.
     */
    @Query("SELECT uniqueKeyProd FROM ProductEntity WHERE isSynced = 0 AND orgId = :orgId")
    public abstract List<String> getProductKeysForOrg(long orgId);

    @Query("DELETE FROM ProductEntity")
    public abstract void delete();

    @Query("SELECT * FROM ProductEntity WHERE type = :type")
    public abstract List<ProductEntity> getProductsByType(int type);

    @Query("UPDATE ProductEntity SET pushFlag = 0 , isSynced = 1 WHERE uniqueKeyProd IN (:productKey)")
    void markProductsSynced(List<String> productKey);

    /**
     * Removes the rows outright, unlike softDeleteProductByKey, which keeps them with isDeleted =
     * 1.
     */
    @Query("DELETE FROM ProductEntity WHERE uniqueKeyProd IN (:productKey)")
    public abstract void removeProduct(List<String> productKey);

    @Query("DELETE FROM ProductEntity WHERE uniqueKeyProd = :key")
    public abstract void deleteProductByKey(String key);

    @Query("UPDATE ProductEntity SET isDeleted = 1, pushFlag = 2, isSynced = 0 WHERE uniqueKeyProd = :productKey")
    void softDeleteProductByKey(String productKey);

    @Query("DELETE FROM ProductEntity WHERE orgId = :orgId")
    public abstract void deleteProductsForOrg(long orgId);

    /**
     * The type filter is fixed at 2, so keys of other types are dropped; there is no organisation
     * filter.
     */
    @Query("SELECT * FROM ProductEntity WHERE uniqueKeyProd IN (:productKeys) AND type = 2")
    public abstract List<ProductEntity> getProductsByKeys(List<String> productKeys);

    @Query("UPDATE ProductEntity SET productName = :name, isSynced = 0, pushFlag = 1 WHERE uniqueKeyProd = :key")
    public abstract void renameProduct(String key, String name);

    /**
     * Sums stock times purchasePrice over type 1 products, and a null fromDate or toDate drops
     * that bound. Example: stock 4 at 25 plus stock 2 at 10 gives 120.
     */
    @Query("SELECT sum(stock * purchasePrice) as totalValue from ProductEntity where type =1  and orgId = :orgId and (:fromDate IS NULL OR createdAt >= :fromDate) AND (:toDate IS NULL OR createdAt <= :toDate) and isDeleted =0")
    public abstract double getTotalStockValue(long orgId, Date fromDate, Date toDate);

    /**
     * salePrice and discount are bound as ints, and the row is marked unsynced with pushFlag 1.
     */
    @Query("UPDATE ProductEntity SET sellingPrice = :salePrice,discount= :discount, trackStock= :manageStock,isSynced = 0, pushFlag = 1 WHERE uniqueKeyProd = :key")
    public abstract void updateProductPricing(String key, int salePrice,int discount,boolean manageStock);

    /**
     * Deletes rows with a strictly earlier createdAt, across all organisations.
     */
    @Query("DELETE FROM ProductEntity WHERE createdAt < :deleteBefore")
    public abstract void deleteProductsBefore(Date deleteBefore);

    /**
     * Deletes nothing: it marks every product created before the date as unsynced with pushFlag 1.
     */
    @Query("UPDATE ProductEntity SET isSynced = 0, pushFlag = 1 WHERE createdAt < :clearBefore")
    public abstract void clearProductsUpdatedBefore(Date clearBefore);

    @Query("SELECT COUNT(*) FROM ProductEntity")
    long countProducts();

    @Query("SELECT * FROM ProductEntity WHERE uniqueKeyProd = :keyProd")
    ProductEntity findProductById(String keyProd);

    /**
     * Has no isDeleted filter, unlike findProductByName.
     */
    @Query("SELECT * FROM ProductEntity WHERE productName = :productName AND orgId = :orgID")
    public abstract List<ProductEntity> getProductsByName(String productName, long orgID);

    @Query("SELECT * FROM ProductEntity WHERE isDeleted = 0 AND productCode = :productCode")
    List<ProductEntity> getProductsByCode(String productCode);

    @Query("SELECT * FROM ProductEntity WHERE isDeleted = 0 AND productCode = :productCode AND orgId = :orgId LIMIT 1")
    ProductEntity findProductByCode(String productCode,long orgId);

    @Query("SELECT * FROM ProductEntity WHERE isDeleted = 0 AND productCode = :productCode AND productName = :productName AND orgId = :orgId LIMIT 1")
    ProductEntity findProductByCodeAndName(String productCode, String productName,long orgId);

    @Query("SELECT * FROM ProductEntity WHERE isDeleted = 0 AND productName = :productName AND orgId = :orgId LIMIT 1")
    ProductEntity findProductByName(String productName, long orgId);

    /**
     * Soft-deletes every product with this code in all organisations.
     */
    @Query("UPDATE ProductEntity SET isDeleted = 1, pushFlag = 2, isSynced = 0 WHERE productCode = :productCode")
    void deleteProductByCode(String productCode);

    @Query("SELECT * FROM ProductEntity WHERE orgId = :orgId AND type = :type")
    List<ProductEntity> getProductsForOrgAndType(long orgId, int type);

    /**
     * Same as getProductsForOrgAndType but without soft-deleted rows.
     */
    @Query("SELECT * FROM ProductEntity WHERE isDeleted = 0 AND orgId = :orgId AND type = :type")
    public abstract List<ProductEntity> getActiveProducts(long orgId, int type);
}
