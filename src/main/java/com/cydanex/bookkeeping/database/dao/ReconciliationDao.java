package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import android.database.Cursor;

import java.util.Date;
import java.util.List;

/**
 * Data access for the Reconciliation tables; Room's ReconciliationDao_Impl implements it.
 */
public interface ReconciliationDao {

    void insertReconciliationEntry(List<ReconciliationEntity> reconciliationEntity);
    void insertReconciliationEntry(ReconciliationEntity ReconciliationEntity);
    int deleteReconcile(String uniqueKeyReconcileEntity);
    void deleteReconcileByProduct(String uniqueKeyProductEntity);
    void updateReconcileSyncStatus(String uniqueKeyReconcileEntity, Date serverModifiedDate);
    void updateOrganisationId(long orgId);
    List<ReconciliationEntity> getAllReconcileList(long orgId);
    List<ReconciliationEntity> getAllReconcileList(long orgId, int enable);
    List<ReconciliationEntity> getAllReconcileListByDate(long orgId, String createdDate);
    List<ReconciliationEntity> getProductReconcileListByDate(long orgId, String createdDate, String uniqueKeyProductEntity);
    List<ReconciliationEntity> getAllReconcileListBetweenDate(long orgId, String createdDate);
    List<ReconciliationEntity> getAllNewReconcileByPushFlag(long orgId, int limit);
    ReconciliationEntity getReconcileByUniqueKey(String uniqueKeyReconcileEntity);
    String getLastModifiedDateFromDb(long orgId);
    List<String> getUniqueKeyReconcileByProduct(String uniqueKeyProductEntity);
    int deleteReconcile(List<String> uniqueKeyBillEntity);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** How many lines reference the product key; 0 when none. */
    long getProductAvailableCountByProductKey(String productKey);

    /**
     * The organisation's stock products for a physical count on a date: name, key, unit and
     * creation date, the count already entered that day (reconcileQty, -1 when none,
     * alreadyReconciled 1) and the stock the records give for that day (calculatedStock).
     */
    Cursor getReconciliationCursor(String date, long orgId);

    /** Moves a count to another date and marks it pending for push. */
    void updateReconciliationDate(Date createdDate, String uniqueKeyReconcileEntity);
}
