package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;
import androidx.lifecycle.LiveData;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import androidx.room.Query;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import java.util.Date;
import java.util.List;

/**
 * Data access for the Product tables; Room's ProductDao_Impl implements it.
 */
public interface ProductDao {

    long insertProduct(ProductEntity product);
    int updateProduct(ProductEntity product);
    void updateProductList(List<ProductEntity> list);
    void updateProductData(String productName, String productCode, String unit, double rate, double taxRate, String description, String uniqueKeyProduct, int enable, int pushFlag, String modifiedDate, String deviceCreatedDate);
    void deleteProduct(String uniqueKeyProduct);
    void productSoftDelete(String uniqueKeyProduct, int pushFlag, int enable, boolean enableInvoice);
    void productSoftDelete(String uniqueKeyProduct, int pushFlag, int enable);
    void updateProductEnable(long productId, boolean enableInvoice);
    void updateAllOpeningDate(Date openingDate);
    void updateProductSyncStatus(String uniqueKeyProduct, Date serverModifiedDate);
    void updateOrganisationId(long orgId);
    LiveData<List<ProductEntity>> getAllProductEntityList(int enable);
    List<ProductEntity> getAllProductEntity(int enable);
    ProductEntity getProductEntityByUniqueKey(String uniqueKeyProduct);
    ProductEntity getProductEntity(long productId);
    ProductEntity getProductEntityByProductName(String productName);
    LiveData<List<ProductEntity>> getProductList(int enable);
    List<ProductEntity> getInventoryProductList(int enable);
    List<ProductEntity> getInventoryProductList();
    LiveData<List<ProductEntity>> getInventoryProductListLiveData();
    List<ProductEntity> getUnManagedProductList();
    ProductEntity checkProductExist(String productName);
    ProductEntity checkProductExistInDisable(String productName, int enable);
    List<ProductEntity> getAllNewProductDataByPushFlag(long organizationId, int limit);
    String getLastModifiedDateFromDb(long organizationId);
    void updateProductPushFlag(List<String> uniqueKeyProduct);

    /** One row per product and financial year of the organisation, by product then year. */
    List<ProductAverageEntity> getAllProductFinancialYears(long orgId);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** The products of these keys, for the rejected-sync report. */
    List<ProductEntity> getProductsByUniqueKeys(List<String> uniqueKeys);

    /** Every product, for the rejected-sync report. */
    List<ProductEntity> getProductList();

    /** The organisation's active product with this barcode, or null. */
    ProductEntity getProductByBarcode(String barcode, long orgId);

    /** Another product of the organisation (not this unique key) with this name, ignoring case, or null. */
    ProductEntity findProductByCodeAndName(String productName, String uniqueKeyProduct, long orgId);

    /** The organisation's products of this category. */
    List<ProductEntity> getProductsByCategory(String uniqueKeyCategory, long orgId);

    /** Clears the category of its products (after the category is deleted) and marks them for push. */
    void clearCategoryOfProducts(String uniqueKeyCategory);

    /** Writes a category's new name onto its products and marks them for push. */
    void updateCategoryNameOfProducts(String uniqueKeyCategory, String categoryName);

    /** The row id of the product with this unique key, or -1. */
    int findRowId(String uniqueKeyProduct);

    /**
     * Stock of each inventory product: opening before the start, in and out during the period,
     * closing at the end (from the last physical count on, where there is one), with values at
     * the movements' rates (null dates: all time).
     */
    @Query("SELECT uniqueKeyProduct, productName, productDesc, productUnit, COALESCE(SUM(CASE WHEN ? IS NOT NULL AND createdDate < ? THEN CASE WHEN type IN (2, 4, 88) THEN -quantity WHEN type = 99 THEN 0 ELSE quantity END ELSE 0 END), 0) AS openingStock, COALESCE(SUM(CASE WHEN ? IS NOT NULL AND createdDate < ? THEN (CASE WHEN type IN (2, 4, 88) THEN -quantity WHEN type = 99 THEN 0 ELSE quantity END) * rate ELSE 0 END), 0) AS openingStockValue, COALESCE(SUM(CASE WHEN (? IS NULL OR createdDate >= ?) AND type IN (0, 1, 3) THEN quantity ELSE 0 END), 0) AS inStock, COALESCE(SUM(CASE WHEN (? IS NULL OR createdDate >= ?) AND type IN (2, 4, 88) THEN quantity ELSE 0 END), 0) AS outStock, COALESCE(SUM(CASE WHEN countDate IS NOT NULL AND createdDate <= countDate THEN (CASE WHEN type = 99 AND createdDate = countDate THEN quantity ELSE 0 END) WHEN type = 99 THEN 0 ELSE CASE WHEN type IN (2, 4, 88) THEN -quantity ELSE quantity END END), 0) AS closingStock, COALESCE(SUM((CASE WHEN countDate IS NOT NULL AND createdDate <= countDate THEN (CASE WHEN type = 99 AND createdDate = countDate THEN quantity ELSE 0 END) WHEN type = 99 THEN 0 ELSE CASE WHEN type IN (2, 4, 88) THEN -quantity ELSE quantity END END) * rate), 0) AS closingStockValue FROM (SELECT IE.*, (SELECT MAX(C.createdDate) FROM InventoryEntity C WHERE C.type = 99 AND C.enable = 0 AND C.orgId = IE.orgId AND C.uniqueKeyProduct = IE.uniqueKeyProduct AND (?10 IS NULL OR C.createdDate <= ?11)) AS countDate FROM InventoryEntity IE) WHERE orgId = ?9 AND enable = 0 AND type IN (0, 1, 2, 3, 4, 88, 99) AND (?10 IS NULL OR createdDate <= ?11) GROUP BY uniqueKeyProduct HAVING 1 ORDER BY productName COLLATE NOCASE")
    List<InventoryAllProduct> getAllProducts(long orgId, Date fromDate, Date toDate);

    /** The same rows for the products that have stock left at the end of the period. */
    @Query("SELECT uniqueKeyProduct, productName, productDesc, productUnit, COALESCE(SUM(CASE WHEN ? IS NOT NULL AND createdDate < ? THEN CASE WHEN type IN (2, 4, 88) THEN -quantity WHEN type = 99 THEN 0 ELSE quantity END ELSE 0 END), 0) AS openingStock, COALESCE(SUM(CASE WHEN ? IS NOT NULL AND createdDate < ? THEN (CASE WHEN type IN (2, 4, 88) THEN -quantity WHEN type = 99 THEN 0 ELSE quantity END) * rate ELSE 0 END), 0) AS openingStockValue, COALESCE(SUM(CASE WHEN (? IS NULL OR createdDate >= ?) AND type IN (0, 1, 3) THEN quantity ELSE 0 END), 0) AS inStock, COALESCE(SUM(CASE WHEN (? IS NULL OR createdDate >= ?) AND type IN (2, 4, 88) THEN quantity ELSE 0 END), 0) AS outStock, COALESCE(SUM(CASE WHEN countDate IS NOT NULL AND createdDate <= countDate THEN (CASE WHEN type = 99 AND createdDate = countDate THEN quantity ELSE 0 END) WHEN type = 99 THEN 0 ELSE CASE WHEN type IN (2, 4, 88) THEN -quantity ELSE quantity END END), 0) AS closingStock, COALESCE(SUM((CASE WHEN countDate IS NOT NULL AND createdDate <= countDate THEN (CASE WHEN type = 99 AND createdDate = countDate THEN quantity ELSE 0 END) WHEN type = 99 THEN 0 ELSE CASE WHEN type IN (2, 4, 88) THEN -quantity ELSE quantity END END) * rate), 0) AS closingStockValue FROM (SELECT IE.*, (SELECT MAX(C.createdDate) FROM InventoryEntity C WHERE C.type = 99 AND C.enable = 0 AND C.orgId = IE.orgId AND C.uniqueKeyProduct = IE.uniqueKeyProduct AND (?10 IS NULL OR C.createdDate <= ?11)) AS countDate FROM InventoryEntity IE) WHERE orgId = ?9 AND enable = 0 AND type IN (0, 1, 2, 3, 4, 88, 99) AND (?10 IS NULL OR createdDate <= ?11) GROUP BY uniqueKeyProduct HAVING closingStock > 0 ORDER BY productName COLLATE NOCASE")
    List<InventoryAllProduct> getProductsInStock(long orgId, Date fromDate, Date toDate);

    /** The organisation's products that keep no stock (inventory not enabled for them). */
    @Query("SELECT uniqueKeyProduct, productName, description AS productDesc, unit AS productUnit FROM ProductEntity WHERE orgId = ? AND enable = 0 AND enableInvoice = 0 ORDER BY productName COLLATE NOCASE")
    List<InventoryAllProduct> getOtherProducts(long orgId);
}
