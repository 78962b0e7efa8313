/*
 * Declares the Room queries that store, read, total and remove estimates and their product, tax,
 * other-charge and discount rows, which are tied to an estimate by its uniqueKeyEstimate. Three
 * default methods group the single-table inserts or deletes so each group runs in one transaction.
 * Rows holding organisation id 0 get a real id from the updateOrganisationId queries. Sync support
 * reads rows by push flag and marks them synced by key. The bulk deletes take key lists and clear
 * the estimate table and each child table separately.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;

import java.util.Date;
import java.util.List;

@Dao
public interface EstimateDao {

    /**
     * Joins each estimate to the client whose uniqueKey equals its clientKey and whose clientType
     * equals its orderType, so an estimate with no such client is left out. The inner query
     * already drops rows whose deleteStatus is not 0, so the outer deleteStatus filter returns
     * rows only when 0 is passed. BETWEEN includes both ends and compares dueDate with the bounds
     * as stored, so fromDate and toDate must use dueDate's form. Room re-runs the query and
     * updates the LiveData when the joined tables change.
     */
    @Query("Select EstimateListData.* from(\n " +
            "Select invoice.id as id,invoice.uniqueKeyEstimate as uniqueKeyOrder,invoice.deleteStatus as deleteStatus," +
            "invoice.estimateNo as estimateNo,invoice.dueDate as dueDate,invoice.formatNo as formatNo,invoice.totalAmount as totalAmount,invoice.receivedAmount as receivedAmount,invoice.balanceAmount as balanceAmount\n " +
            ", client.id as clientId,client.uniqueKey as uniqueKey,client.name as name,client.createDate as createDate," +
            "client.openingBalance as openingBalance,client.balanceType as balanceType,client.currentBalance as currentBalance," +
            "client.totalSales as totalSales,client.totalPurchase as totalPurchase  From EstimateEntity invoice \n" +
            "join ClientEntity client on invoice.clientKey=client.uniqueKey and invoice.orderType=client.clientType and invoice.deleteStatus=0 order by invoice.id desc)EstimateListData  WHERE EstimateListData.deleteStatus = :deleteStatus\n" +
            "AND EstimateListData.dueDate BETWEEN :fromDate AND :toDate ")
    LiveData<List<EstimateClientEntity>> getAllEstimateListData(int deleteStatus, String fromDate, String toDate);

    /**
     * Counts one client's undeleted estimates. The inner join to ClientEntity drops estimates
     * whose client row is gone, and it counts an estimate once for each client row sharing that
     * uniqueKey.
     */
    @Query("Select  IFNULL( count(*),0) from EstimateEntity join ClientEntity on EstimateEntity.clientKey = ClientEntity.uniqueKey WHERE EstimateEntity.clientKey = :clientKey and EstimateEntity.deleteStatus = 0 ")
    long getEstimateTransactionCountByClient(String clientKey);

    /**
     * REPLACE deletes any row that clashes on a unique or primary key and then inserts this one.
     * The result is the SQLite rowid of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(EstimateEntity invoice);

    /**
     * Returns estimateNo, or null when no estimate has the key.
     */
    @Query("Select (estimateNo) from EstimateEntity where uniqueKeyEstimate  = :uniqueKeyEstimate")
    String getInvoiceNoByUniqueInvoiceKey(String uniqueKeyEstimate);

    /**
     * Stamps the organisation id only on discount rows that still hold 0; rows already tied to an
     * organisation are left alone.
     */
    @Query("UPDATE EstDiscEntity SET organisationId = :organisationId WHERE organisationId = 0")
    void updateOrganisationIdEstDisc(long organisationId);

    @Query("SELECT * FROM EstimateEntity WHERE uniqueKeyEstimate = :uniqueKeyEstimate")
    EstimateEntity getEstimateByEstimateUniqueId(String uniqueKeyEstimate);

    @Query("UPDATE EstimateEntity SET orgId = :organisationId WHERE orgId = 0 ")
    void updateOrganisationId(long organisationId);

    @Query("UPDATE EstimateEntity set syncStatus = 1 ,syncDate = :syncDate  WHERE uniqueKeyEstimate = :uniqueKeyEstimate")
    void updateEstimateSyncStatus(String uniqueKeyEstimate, Date syncDate);

    /**
     * Sums purchaseQuantity + add_ConvertedQuantity - usedQuantity over the product's undeleted
     * purchase rows: rows (10, 2, 5) and (4, 0, 4) give 7 + 0 = 7.
     */
    @Query("SELECT SUM(purchaseQuantity + add_ConvertedQuantity - usedQuantity) AS availableProductStock FROM PurchaseProdEntity WHERE productKey = :productKey AND deleteStatus = 0")
    long getProductAvailableCountByProductKey(String productKey);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEstimateProduct(List<EstProdEntity> estProdEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEstimateTax(List<EstOrdTaxEntity> estOrdTaxEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEstimateOtherCharge(List<EstOtherChargeEntity> estOtherChargeEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEstimateDiscount(EstDiscEntity estDiscEntity);

    /**
     * Room deletes each entity by its primary key; other field values are not compared.
     */
    @Delete
    void deleteEstimateProduct(List<EstProdEntity> estProdEntities);

    /**
     * Removes all product lines of one estimate by its key, whatever their primary keys, whereas
     * deleteEstimateProduct needs the entities themselves.
     */
    @Query("DELETE FROM EstProdEntity WHERE uniqueKeyEstimate = :uniqueKeyEstimate")
    void deleteEstimateProductByEstimateKey(String uniqueKeyEstimate);

    @Delete
    void deleteEstimateTaxList(List<EstOrdTaxEntity> estOrdTaxEntities);

    @Delete
    void deleteEstimateOtherChargeList(List<EstOtherChargeEntity> estOtherChargeEntities);

    @Delete
    void deleteEstimateDiscount(EstDiscEntity estDiscEntity);

    // Saves the estimate together with its products, taxes and other charges in one transaction.
    @Transaction
    public default void insertEstimateProductDiscountTax(EstimateEntity estimateEntity, List<EstProdEntity> estProdEntities, List<EstOrdTaxEntity> estOrdTaxEntities, List<EstOtherChargeEntity> estOtherChargeEntities) {
        // All four writes share the transaction, so an exception in any of them rolls back the
        // others. The discount row is not written here; insertEstimateDiscount stores it on its
        // own.
        insert(estimateEntity);
        insertEstimateProduct(estProdEntities);
        insertEstimateTax(estOrdTaxEntities);
        insertEstimateOtherCharge(estOtherChargeEntities);
    }

    // Replaces the estimate and its child rows in one transaction.
    @Transaction
    public default void updateEstimateProductDiscountTax(EstimateEntity estimateEntity, List<EstProdEntity> estProdEntities, List<EstOrdTaxEntity> estOrdTaxEntities, List<EstOtherChargeEntity> estOtherChargeEntities) {
        // REPLACE overwrites only rows whose keys clash, so child rows missing from these lists
        // stay in their tables; the delete-by-estimate-key queries remove those.
        insert(estimateEntity);
        insertEstimateProduct(estProdEntities);
        insertEstimateTax(estOrdTaxEntities);
        insertEstimateOtherCharge(estOtherChargeEntities);
    }

    // Removes the given child rows of an estimate in one transaction.
    @Transaction
    public default void deleteEstimateProductDiscountTax(EstimateEntity estimateEntity, List<EstProdEntity> estProdEntities, List<EstOrdTaxEntity> estOrdTaxEntities, List<EstOtherChargeEntity> estOtherChargeEntities) {
        // Each list is deleted by primary key; if a later delete throws, the earlier ones roll
        // back with it.
        deleteEstimateProduct(estProdEntities);
        deleteEstimateTaxList(estOrdTaxEntities);
        deleteEstimateOtherChargeList(estOtherChargeEntities);
    }

    /**
     * The uniqueKeyEstimate != '' condition keeps rows with an empty key in place even when an
     * empty parentUniqueKey is passed. The two queries below use the same guard.
     */
    @Query("DELETE FROM EstOrdTaxEntity WHERE uniqueKeyEstimate = :parentUniqueKey AND uniqueKeyEstimate != ''")
    void deleteAllTaxFromParent(String parentUniqueKey);

    @Query("DELETE FROM EstOtherChargeEntity WHERE uniqueKeyEstimate = :parentUniqueKey AND uniqueKeyEstimate != ''")
    void deleteAllOtherChargeFromParent(String parentUniqueKey);

    @Query("DELETE FROM EstDiscEntity WHERE uniqueKeyEstimate = :parentUniqueKey AND uniqueKeyEstimate != ''")
    void deleteDiscountFromParent(String parentUniqueKey);

    /**
     * Reads the EstAllTable row with this key into EstimateAllData; null when no row has the key.
     */
    @Query("SELECT * FROM EstAllTable WHERE uniqueKeyEstimate = :uniqueKeyEstimate")
    EstimateAllData getAlldataOfEstimate(String uniqueKeyEstimate);

    /**
     * Totals undeleted estimates of status 0 or 1. IFNULL turns the NULL that SUM gives over no
     * rows into 0, so totals of 100 and 50 give 150, and none gives 0.
     */
    @Query("Select  IFNULL(sum(totalAmount),0) from EstimateEntity where deleteStatus = 0 AND (status = 0 OR status = 1)")
    double getPendingEstimateAmount();

    @Query("Select  IFNULL( count(*),0) from EstimateEntity where deleteStatus = 0 AND (status = 0 OR status = 1)")
    long getPendingEstimateCount();

    @Query("UPDATE EstimateEntity SET generatedSaleId = :generatedSaleId WHERE uniqueKeyEstimate = :uniqueKeyEstimate ")
    void updateGeneratedSaleIdToEstimate(String uniqueKeyEstimate, String generatedSaleId);

    /**
     * Latest createDate among the organisation's estimates, deleted ones included; null when it
     * has none.
     */
    @Query("SELECT MAX(createDate) FROM EstimateEntity where orgId = :organisationId")
    String getLastModifiedDateFromDb(long organisationId);

    @Query("SELECT * FROM EstAllTable WHERE pushFlag = :pushFlag and orgId = :organisationId")
    List<EstimateAllData> getAllNewEstimateDataByPushFlag(long organisationId, int pushFlag);

    @Query("UPDATE EstProdEntity SET organisationId = :organisationId WHERE organisationId = 0")
    void updateOrganisationIdEstProd(long organisationId);

    @Query("UPDATE EstOtherChargeEntity SET organisationId = :organisationId WHERE organisationId = 0")
    void updateOrganisationIdEstOtherCharge(long organisationId);

    @Query("UPDATE EstOrdTaxEntity SET organisationId = :organisationId WHERE organisationId = 0")
    void updateOrganisationIdEstOrdTax(long organisationId);

    /**
     * Same as the pending total but for status 2 only, and 0 when there are none.
     */
    @Query("Select  IFNULL(sum(totalAmount),0) from EstimateEntity where deleteStatus = 0 AND (status = 2)")
    double getApprovedEstimateAmount();

    @Query("Select  IFNULL( count(*),0) from EstimateEntity where deleteStatus = 0 AND (status = 2)")
    long getApprovedEstimateCount();

    /**
     * Observed form of getApprovedEstimateCount; Room emits a new count when EstimateEntity
     * changes.
     */
    @Query("Select  IFNULL( count(*),0) from EstimateEntity where deleteStatus = 0 AND (status = 2)")
    LiveData<Long> getApprovedEstimateCountLive();

    /**
     * Deletes the listed estimates and returns how many rows went. Their products, charges, taxes
     * and discounts are removed by the four queries that follow, which this query does not call.
     */
    @Query("DELETE FROM EstimateEntity WHERE uniqueKeyEstimate IN (:uniqueKeysEstimate)")
    int deleteAllEstimateByUniqueKeyBulk(List<String> uniqueKeysEstimate);

    @Query("DELETE FROM EstProdEntity WHERE uniqueKeyEstimate IN (:uniqueKeysEstimate)")
    void deleteAllEstProdByUniqueKeyBulk(List<String> uniqueKeysEstimate);

    @Query("DELETE FROM EstOtherChargeEntity WHERE uniqueKeyEstimate IN (:uniqueKeyEstimate)")
    void deleteAllEstOtherChargeByUniqueKeyBulk(List<String> uniqueKeyEstimate);

    @Query("DELETE FROM EstOrdTaxEntity WHERE uniqueKeyEstimate IN (:uniqueKeyEstimate)")
    void deleteAllEstOrdTaxByUniqueKeyBulk(List<String> uniqueKeyEstimate);

    @Query("DELETE FROM EstDiscEntity WHERE uniqueKeyEstimate IN (:uniqueKeysEstimate)")
    void deleteAllDiscountByUniqueKeyBulk(List<String> uniqueKeysEstimate);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** The estimates of these keys with their lines, for the rejected-sync report. */
    List<EstimateAllData> getEstimateDataByUniqueKeys(List<String> uniqueKeys);

    /** Every estimate with its lines, for the rejected-sync report. */
    List<EstimateAllData> getEstimateDataList();

    /** Deletes the round-off row of this estimate or order. */
    void deleteEstimateRoundOff(String uniqueKeyOtherTable);

    /** Stores the round-off row of an estimate or order, replacing one with the same local id. */
    void insertEstimateRoundOff(EstOrdRoundOffEntity roundOffEntity);

    /** Writes the product's new name into the lines that hold this product key. */
    void updateProductName(String uniqueKeyProduct, String productName, long orgId);

    /** The estimate with this unique key and its client's name, email and contact, or null. */
    EstimateClientEntity getEstimateClient(String uniqueEstimateId);
}
