/*
 * Converts reconciliation entries between local database entities and sync payloads in both
 * directions. Pulled payloads are merged into local rows by their reconcile unique key and written
 * in one batch. Inventory recalculation is then requested separately for new keys and for keys
 * that already existed. Outgoing batches come from a push-flag query for the organisation id in
 * preferences. Once the server replies, updateReconcileEntryStatus stamps each row with the server
 * time and the synced flag. The query methods re-read the organisation id from preferences on
 * every call.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.syncManagement.syncInventory.SyncReconciliationEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ReconcileHelper {
    private AccountingAppDatabase database;
    private Context context;
    /**
     * Read once in the constructor, defaulting to 0 when no id is stored; the query methods below
     * read preferences again into a local variable of the same name.
     */
    private long orgId;

    public ReconcileHelper(Context context1) {
        context = context1;
        database = AccountingAppDatabase.getInstance(context1);
        orgId = PreferenceUtils.readFromPreferences(context1, "organisation_id", 0L);
    }

    /**
     * Looks up by unique key, so a pulled entry overwrites its local row. The stored org id, though, comes from the payload. Flag 3 is the same value
     * updateReconcileEntryStatus sets after a push.
     */
    private ReconciliationEntity getReconcileEntryToSave(SyncReconciliationEntity entity) {
        // A null lookup means the key is new. saveUpdateReconcileToDb checks the entity's id
        // against 0 to file its key as an insert rather than an update.
        ReconciliationEntity entry = database.reconciliationDao().getReconcileByUniqueKey(entity.getUniqueKeyReconcileEntity());
        if (entry == null)
            entry = new ReconciliationEntity();
        entry.setUniqueKeyReconcileEntity(entity.getUniqueKeyReconcileEntity());
        entry.setUniqueKeyProductEntity(entity.getUniqueKeyProductEntity());
        entry.setPhysicalStock(entity.getPhysicalStock());
        entry.setRate(entity.getRate());
        entry.setCreatedDate(DateUtil.convertLongToDateUTC(entity.getCreatedDate()));
        entry.setEnable(entity.getEnable());
        entry.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        entry.setOrgId(entity.getOrgId());
        entry.setServerModifiedDate(DateUtil.geDateMilliSec(entity.getServerUpdatedTime()));
        entry.setComment(entity.getComment());
        entry.setLossComment(entity.getLossComment());
        entry.setType(entity.getType());
        return entry;
    }

    /**
     * Builds the push payload from a local row and returns null for a null row so callers can skip
     * it. Server-modified date and push flag are not copied, since updateReconcileEntryStatus sets
     * them locally from the reply.
     */
    private SyncReconciliationEntity getSyncReconcileData(ReconciliationEntity entity) {
        if (entity == null)
            return null;
        SyncReconciliationEntity reconciliationEntity = new SyncReconciliationEntity();
        reconciliationEntity.setComment(entity.getComment());
        // The created date goes back to a UTC epoch long, the reverse of the convertLongToDateUTC
        // step used when pulling.
        reconciliationEntity.setCreatedDate(DateUtil.convertDateToLongUTCDate(entity.getCreatedDate()));
        reconciliationEntity.setEnable(entity.getEnable());
        reconciliationEntity.setOrgId(entity.getOrgId());
        reconciliationEntity.setPhysicalStock(entity.getPhysicalStock());
        reconciliationEntity.setRate(entity.getRate());
        reconciliationEntity.setUniqueKeyProductEntity(entity.getUniqueKeyProductEntity());
        reconciliationEntity.setUniqueKeyReconcileEntity(entity.getUniqueKeyReconcileEntity());
        reconciliationEntity.setLossComment(entity.getLossComment());
        reconciliationEntity.setType(entity.getType());
        return reconciliationEntity;
    }

    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // With no organisation stored, the DAO is queried with 0.
        return database.reconciliationDao().getLastModifiedDateFromDb(orgId);

    }

    public List<SyncReconciliationEntity> getNewReconcileEntitySyncModel() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // Constance.SYNC_POST_LIMIT is passed to the DAO as the batch size; an empty result gives
        // an empty list.
        List<ReconciliationEntity> reconciliationEntityList = database.reconciliationDao()
                .getAllNewReconcileByPushFlag(orgId, Constance.SYNC_POST_LIMIT);
        List<SyncReconciliationEntity> syncReconciliationEntityList = new ArrayList<>();
        for (int i = 0; i < reconciliationEntityList.size(); i++) {
            SyncReconciliationEntity syncServices = getSyncReconcileData(reconciliationEntityList.get(i));
            if (syncServices != null) {
                syncReconciliationEntityList.add(syncServices);
            }
        }

        return syncReconciliationEntityList;
    }

    /**
     * Example: three payloads where only the second key already exists locally give one write of
     * three entities, an insertList of two keys sent with 111 and an updateList of one key sent
     * with 222. Both schedule calls run even when a list is empty, and isFromInitialSync is passed
     * through unchanged.
     */
    public void saveUpdateReconcileToDb(List<SyncReconciliationEntity> syncReconciliationEntities, boolean isFromInitialSync) {
        List<ReconciliationEntity> reconciliationEntities = new ArrayList<>();
        List<String> insertList = new ArrayList<>();
        List<String> updateList = new ArrayList<>();
        // A failure part-way stops the loop and is rethrown, so nothing is written or
        // scheduled.
        try {
            for (int i = 0; i < syncReconciliationEntities.size(); i++) {
                ReconciliationEntity reconciliationEntity = getReconcileEntryToSave(syncReconciliationEntities.get(i));
                reconciliationEntities.add(reconciliationEntity);
                if (reconciliationEntity.getReconciliationId() == 0)
                    insertList.add(reconciliationEntity.getUniqueKeyReconcileEntity());
                else
                    updateList.add(reconciliationEntity.getUniqueKeyReconcileEntity());
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // New and existing entities share this one insert call, so updates take effect only if the
        // DAO's insert replaces an existing row.
        database.reconciliationDao().insertReconciliationEntry(reconciliationEntities);
        InventoryCalculationWorkManager.scheduleRecalculation(
                context,
                111,
                insertList,
                false,
                isFromInitialSync
        );
        InventoryCalculationWorkManager.scheduleRecalculation(
                context,
                222,
                updateList,
                false,
                isFromInitialSync
        );
    }

    /**
     * Expects every key to have a local row.
     */
    public void updateReconcileEntryStatus(List<SyncReconciliationEntity> syncReconciliationEntities) {
        for (int i = 0; i < syncReconciliationEntities.size(); i++) {
            // Runs after a push, with one lookup and one write per returned key. Only the server
            // time and push flag change; other fields keep their local values.
            ReconciliationEntity reconciliationEntity = database.reconciliationDao().getReconcileByUniqueKey(syncReconciliationEntities.get(i).getUniqueKeyReconcileEntity());
            reconciliationEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncReconciliationEntities.get(i).getServerUpdatedTime()));
            reconciliationEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            database.reconciliationDao().insertReconciliationEntry(reconciliationEntity);
        }
    }
}
