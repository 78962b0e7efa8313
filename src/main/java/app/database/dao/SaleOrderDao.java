/*
 * Room data-access interface for sale orders and estimates. It covers the order header, product
 * lines, taxes, other charges, discount and round-off rows, the SaleOrderSaleMapping links between
 * documents, and the joined SaleOrderAllData and OrderReportData rows read for lists and reports.
 * deleteSaleOrderByKey soft-deletes an order by setting isDeleted with pushFlag 2 and isSynced 0,
 * and reads filter on isDeleted = 0. getPendingSaleOrderAllData collects unsynced rows and
 * markSaleOrdersSynced flags them done. Per-organisation cleanup removes only rows already synced.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;

import java.util.Date;
import java.util.List;

@Dao
public interface SaleOrderDao {

    /**
     * REPLACE overwrites a discount row with the same key; insertOrUpdateEstimateDiscount does
     * exactly the same.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEstimateDiscount(EstDiscEntity discount);

    /**
     * Plain inserts in this interface use Room's default abort strategy, so a duplicate key makes
     * the call throw.
     */
    @Insert
    void insertEstimateOtherCharges(List<EstOtherChargeEntity> charges);

    /**
     * Updates match on primary key and silently skip rows that do not exist.
     */
    @Update
    void updateEstimateDiscount(EstDiscEntity discount);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdateEstimateDiscount(EstDiscEntity discount);


    @Insert
    void insertEstimateRoundOff(EstOrdRoundOffEntity roundOff);

    @Update
    void updateEstimateRoundOff(EstOrdRoundOffEntity roundOff);

    @Insert
    void insertSaleOrder(SaleOrderEntity saleOrder);

    @Insert
    void insertSaleOrderTaxes(List<EstOrdTaxEntity> orderTaxes);

    @Insert
    void insertSaleOrderProducts(List<SaleOrderProdEntity> products);

    @Update
    void updateSaleOrderProducts(List<SaleOrderProdEntity> products);

    /**
     * Removes every order line that references one of these products, whichever order the line
     * belongs to.
     */
    @Query("DELETE FROM SaleOrderProdEntity WHERE productKey IN (:productKeys)")
    void deleteSaleOrderProductsByKeys(List<String> productKeys);

    /**
     * Room inserts the header and the three lists in one transaction, so a conflict anywhere makes
     * the call throw and stores none of them.
     */
    @Insert
    void insertSaleOrderWithDetails(
            SaleOrderEntity saleOrder,
            List<SaleOrderProdEntity> products,
            List<EstOrdTaxEntity> orderTaxes,
            List<EstOtherChargeEntity> otherCharges
    );

    /**
     * Each entity is matched on its primary key, so new lines or charges added to the lists are
     * not inserted by this call.
     */
    @Update
    void updateSaleOrderWithDetails(
            SaleOrderEntity saleOrder,
            List<SaleOrderProdEntity> products,
            List<EstOrdTaxEntity> orderTaxes,
            List<EstOtherChargeEntity> otherCharges
    );

    /**
     * startKey and endKey bound a rowidPk range, from the lowest rowidPk of startKey to the
     * highest of endKey: keys at rows 10 and 25 keep rows 10 to 25. An empty string removes that
     * bound. Orders dated after billDate are left out, status restricts mainStatus, and the newest
     * orders come first, with rowidPk breaking ties.
     */
    @Query("SELECT * FROM SaleOrderAllData " +
            "WHERE isDeleted = 0 AND type = :salePurchase AND orgId =:orgId " +
            "AND (:startKey = '' OR rowidPk >= (SELECT MIN(rowidPk) FROM SaleOrderAllData WHERE uniqueKeySale = :startKey AND orgId = :orgId)) " +
            "AND (:endKey = '' OR rowidPk <= (SELECT MAX(rowidPk) FROM SaleOrderAllData WHERE uniqueKeySale = :endKey AND orgId = :orgId)) " +
            "AND date <= :billDate " +
            "AND (COALESCE(:status, NULL) IS NULL OR mainStatus IN (:status)) " +
            "ORDER BY date DESC, rowidPk DESC")
    LiveData<List<OrderClientEntity>> observeClientOrders(int salePurchase, String startKey, String endKey, int[] status, Date billDate, long orgId);


    /**
     * Returns null when the order is missing or soft-deleted.
     */
    @Query("SELECT * FROM SaleOrderAllData " +
            "WHERE uniqueKeySale = :uniqueKeySale AND orgId =:orgId AND isDeleted =0 ")
    SaleOrderAllData getSaleOrderAllData(String uniqueKeySale, long orgId);

    /**
     * Has no isDeleted filter, unlike getSaleOrderAllData.
     */
    @Query("SELECT * FROM SaleOrderEntity WHERE uniqueKeySale = :uniqueKeySale AND orgId =:orgId LIMIT 1")
    SaleOrderEntity findSaleOrderByKey(String uniqueKeySale,long orgId);


    @Query("SELECT * FROM SaleOrderEntity WHERE rowIdPk = :rowIdPk LIMIT 1")
    SaleOrderEntity findSaleOrderById(String rowIdPk);

    /**
     * Has no organisation filter; getSaleOrderAllDataByKeysAndOrg adds one.
     */
    @Query("SELECT * FROM SaleOrderAllData WHERE uniqueKeySale IN (:uniqueKeySales)")
    public abstract List<SaleOrderAllData> getSaleOrderAllDataByKeys(List<String> uniqueKeySales);

    @Query("SELECT * FROM SaleOrderAllData WHERE uniqueKeySale IN (:uniqueKeySales) AND orgId =:orgId")
    public abstract List<SaleOrderAllData> getSaleOrderAllDataByKeysAndOrg(List<String> uniqueKeySales,long orgId);

    /**
     * Covers all organisations, keeping only mainStatus 0 or 2.
     */
    @Query("SELECT * FROM SaleOrderAllData WHERE type =:type AND mainStatus IN(0,2) AND isDeleted =0")
    List<SaleOrderAllData> getSaleOrderAllDataByType(int type);

    @Insert
    void insertSaleMapping(SaleOrderSaleMapping saleMapping);

    /**
     * Matches on mappedSaleUniqueKey, the column deleteSaleOrderMappingsByKeys deletes by;
     * deleteSaleOrderMappingsByKey deletes by saleUniqueKey instead.
     */
    @Query("SELECT * FROM SaleOrderSaleMapping WHERE orgId = :orgId AND mappedSaleUniqueKey = :saleUniqueKey")
    List<SaleOrderSaleMapping> getSaleMappingsForSaleOrder(String saleUniqueKey, long orgId);


    @Query("SELECT * FROM SaleOrderSaleMapping WHERE mappedSaleUniqueKey IN (:keys) AND orgId = :orgId ")
    List<SaleOrderSaleMapping> getSaleMappingsByKeys(List<String> keys, long orgId);


    @Query("DELETE FROM SaleOrderSaleMapping WHERE mappedSaleUniqueKey IN (:keys)")
    void deleteSaleOrderMappingsByKeys(List<String> keys);

    @Query("SELECT * FROM SaleOrderSaleMapping WHERE orgId =:orgId AND type =:typeOfMapping")
    public abstract List<SaleOrderSaleMapping> getSaleMappingsByOrgAndType(long orgId, int typeOfMapping);

    /**
     * REPLACE overwrites mappings with the same key instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSaleOrderSaleMappings(List<SaleOrderSaleMapping> mappings);

    @Query("DELETE FROM SaleOrderSaleMapping WHERE orgId = :orgId")
    void deleteSaleOrderMappingsForOrg(long orgId);

    /**
     * Changes only the date and leaves the sync flags as they are.
     */
    @Query("UPDATE SaleOrderEntity SET date = :newDate WHERE uniqueKeySale = :key")
    void updateSaleOrderDate(String key, Date newDate);

    @Query("DELETE FROM SaleOrderSaleMapping WHERE saleUniqueKey = :saleOrderKey")
    void deleteSaleOrderMappingsByKey(String saleOrderKey);


    @Query("DELETE FROM SaleOrderSaleMapping " +
            "WHERE saleUniqueKey = :saleUniqueKey AND otherUniqueKey = :otherUniqueKey AND orgId = :orgId")
    void deleteSaleMapping(String saleUniqueKey, String otherUniqueKey, long orgId);

    /**
     * The key may sit on either side of the link, and LIMIT 1 returns a single link when several
     * match.
     */
    @Query("SELECT * FROM SaleOrderSaleMapping " +
            "WHERE (saleUniqueKey = :uniqueKey OR otherUniqueKey = :uniqueKey) AND orgId = :orgId LIMIT 1")
    SaleOrderSaleMapping findSaleMappingByKey(String uniqueKey, long orgId);

    @Query("UPDATE SaleOrderAllData SET isDeleted = 1 , pushFlag = 2 , isSynced = 0 WHERE uniqueKeySale = :key")
    void deleteSaleOrderByKey(String key);

    /**
     * The inner query collects orders of the type that no live mapping with estimate equal to the
     * type names. Excluding those leaves only the mapped orders. Example: orders A, B and C with
     * one mapping to A return just A.
     */
    @Query("""
    SELECT * FROM SaleOrderAllData
    WHERE isDeleted = 0
      AND type = :type
      AND uniqueKeySale NOT IN (
          SELECT uniqueKeySale 
          FROM SaleOrderAllData 
          WHERE isDeleted = 0 
            AND type = :type 
            AND uniqueKeySale NOT IN (
                SELECT mappedSaleUniqueKey 
                FROM SaleOrderSaleMapping 
                WHERE isDeleted = 0 
                  AND estimate = :type
            )
      )
    ORDER BY date DESC, rowIdPk DESC
""")
    List<SaleOrderAllData> getSaleOrderAllDataOfType(int type);

    @Query("DELETE FROM EstOrdTaxEntity WHERE orderKey IN (:orderKeys) ")
    void deleteSaleOrderTaxesByKeys(List<String> orderKeys);

    /**
     * Filters on the line's own orderOrgId column.
     */
    @Query("SELECT * FROM SaleOrderProdEntity WHERE orderOrgId = :orgId AND orderKey IN (:saleOrderKeys)")
    List<OrderProdEntity> getOrderProductsByKeys(
            long orgId, List<String> saleOrderKeys);


    /**
     * The bounds compare uniqueKeySale itself rather than rowidPk as observeClientOrders does, and
     * rows come oldest first.
     */
    @Query("SELECT * FROM OrderReportData " +
            "WHERE isDeleted = 0 AND type = :type AND orgId = :orgId " +
            "AND (:startKey = '' OR uniqueKeySale >= :startKey) " +
            "AND (:endKey = '' OR uniqueKeySale <= :endKey) " +
            "AND date <= :billDate " +
            "ORDER BY date")
    List<OrderReportData> getSaleOrderReportData(int type, String startKey, String endKey, Date billDate, long orgId);


    /**
     * isGrouped true sorts by client key and false by order key, with date as the second sort key
     * in both cases.
     */
    @Query("SELECT * FROM OrderReportData " +
            "WHERE isDeleted = 0 AND estimate = :estimate AND orgId = :orgId " +
            "AND (:startKey = '' OR uniqueKeySale >= :startKey) " +
            "AND (:endKey = '' OR uniqueKeySale <= :endKey) " +
            "AND date <= :defaultDate " +
            "ORDER BY CASE " +
            "    WHEN :isGrouped THEN clientUniqueKeySalePurchase " +
            "    ELSE uniqueKeySale " +
            "END, date")
    List<OrderReportData> getSaleOrderReport(
            int estimate,
            boolean isGrouped,
            String startKey,
            String endKey,
            Date defaultDate,
            long orgId
    );


    /**
     * Returns the oldest unsynced orders first, across all organisations, skipping rows with
     * pushFlag 3.
     */
    @Query("SELECT * FROM SaleOrderAllData WHERE isDeleted = 0 AND isSynced = 0 AND pushFlag != 3 ORDER BY date ASC ,RowIdPk ASC")
    List<SaleOrderAllData> getPendingSaleOrderAllData();

    @Query("SELECT uniqueKeySale FROM SaleOrderAllData WHERE isDeleted = 0 AND isSynced = 0 AND orgId = :orgId ORDER BY RowId ASC")
    List<String> getSaleOrderKeysPending(long orgId);

    /**
     * Returns only orders already synced.
     */
    @Query("SELECT * FROM SaleOrderAllData WHERE uniqueKeyclient =:clientKey AND isSynced = 1 AND isDeleted = 0 ORDER BY date DESC ,RowIdPk DESC")
    List<SaleOrderAllData> getSaleOrderAllDataForClient(String clientKey);

    /**
     * Sets isSynced 1 together with pushFlag 1.
     */
    @Query("UPDATE SaleOrderAllData SET isSynced = 1, pushFlag = 1 WHERE uniqueKeySale IN (:saleOrderKeys)")
    void markSaleOrdersSynced(List<String> saleOrderKeys);

    /**
     * Removes every row of all organisations, the same statement as delete().
     */
    @Query("DELETE FROM SaleOrderAllData ")
    void clearSaleOrders();

    @Query("DELETE FROM SaleOrderEntity WHERE uniqueKeySale IN (:keys)")
    void deleteSaleOrdersByKeys(List<String> keys);

    /**
     * Deletes only the organisation's synced orders; unsynced ones stay.
     */
    @Query("DELETE FROM SaleOrderAllData WHERE orgId = :orgId AND isSynced = 1")
    void deleteSaleOrdersForOrg(long orgId);

    @Query("DELETE FROM SaleOrderProdEntity WHERE orderKey IN (:keys)")
    void deleteSaleOrderDetailsByKeys(List<String> keys);

    /**
     * Reads its order keys from synced SaleOrderAllData rows, so it must run before
     * deleteSaleOrdersForOrg. After that call those rows are gone and no lines would match.
     */
    @Query("DELETE FROM SaleOrderProdEntity WHERE orderOrgId =:orgId AND orderKey IN (SELECT uniqueKeySale FROM SaleOrderAllData WHERE orgId =:orgId AND isSynced = 1)")
    void deleteSaleOrderDetailsForOrg(long orgId);

    // Counts sale orders of a type among the given keys
    @Query("SELECT COUNT(*) FROM SaleOrderAllData WHERE uniqueKeySale IN (:keys) AND type = :type AND isDeleted = 0")
    int countSaleOrdersByKeys(List<String> keys, int type);

    // Counts unsynced sale orders
    @Query("SELECT COUNT(*) FROM SaleOrderAllData WHERE isDeleted = 0 AND isSynced = 0 AND pushFlag != 3")
    long countPendingSaleOrders();

    // Counts sale orders that are not deleted
    @Query("SELECT COUNT(*) FROM SaleOrderAllData WHERE isDeleted = 0")
    long countSaleOrders();

    // Highest sale order id
    @Query("SELECT MAX(rowidPk) FROM SaleOrderAllData")
    long getMaxSaleOrderId();

    // Sale order id for a unique key
    @Query("SELECT rowidPk FROM SaleOrderAllData WHERE uniqueKeySale = :key AND org_id = :orgId LIMIT 1")
    long getSaleOrderIdByKey(String key, long orgId);

    // Sale order id for an ordering code
    @Query("SELECT rowidPk FROM SaleOrderAllData WHERE orderingCode = :key AND org_id = :orgId LIMIT 1")
    long getSaleOrderIdByCode(String key, long orgId);


    /**
     * Returns the organisation's highest orderingCode, with the later date winning a tie; null
     * when the organisation has no orders.
     */
    @Query("SELECT orderingCode FROM SaleOrderAllData WHERE org_id =:orgId ORDER BY orderingCode DESC , date DESC LIMIT 1")
    String getLastSaleOrderKey(long orgId);
    /**
     * Reads unsynced keys from SaleOrderEntity rather than SaleOrderAllData.
     */
    @Query("SELECT uniqueKeySale FROM SaleOrderEntity WHERE org_id = :orgId AND isSynced = 0")
    List<String> getSaleOrderKeysForOrg(long orgId);

    @Query("DELETE FROM SaleOrderAllData")
    void delete();

    @Query("DELETE FROM SaleOrderProdEntity")
    void deleteAllSaleOrderProducts();

/**
 * Returns null when no order has this row id.
 */
@Query("SELECT uniqueKeySale FROM SaleOrderEntity WHERE rowIdPk = :id")
String getSaleOrderKeyById(long id);



}
