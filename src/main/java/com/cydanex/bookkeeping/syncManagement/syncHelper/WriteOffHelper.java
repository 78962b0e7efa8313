/*
 * Converts write-offs and their ledgers between local database entities and sync models, in both
 * directions. To push, getNewWriteOffSyncModel reads a limited batch of the stored organisation's
 * write-offs and builds one SyncWriteOffEntity per write-off, carrying its ledger and the ledger's
 * entries. To pull, saveFetchedDataToDb writes each received write-off, then replaces its ledger
 * and entries, and marks all of them as synced. After a push, updateWriteOffStatus stamps the
 * server time on each acknowledged write-off. Records are matched by their unique key strings
 * rather than by row ids.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.WriteOffAllData;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerDetailEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.syncWriteOff.SyncWriteOffEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class WriteOffHelper {
    private Context context;
    private AccountingAppDatabase database;
    private long orgId;

    public WriteOffHelper(Context context) {
        this.context = context;
        this.database = AccountingAppDatabase.getInstance(context);
        this.orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Builds one local ledger entry per server detail row, in the same order, and marks each as
     * synced because it came from the server. Only amount, DrCrType, enable flag, org and the
     * three unique keys are copied. An empty list gives an empty list.
     */
    private List<LedgerEntryEntity> getLedgerEntryList(List<SyncLedgerDetailEntity> ledgerDetailList) {
        List<LedgerEntryEntity> entityList = new ArrayList<>();
        for (int i = 0; i < ledgerDetailList.size(); i++) {
            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
            ledgerEntryEntity.setAmount(ledgerDetailList.get(i).getAmount());
            ledgerEntryEntity.setDrCrType(ledgerDetailList.get(i).getDrCrType());
            ledgerEntryEntity.setEnable(ledgerDetailList.get(i).getEnable());
            ledgerEntryEntity.setOrgId(ledgerDetailList.get(i).getOrgId());
            ledgerEntryEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            ledgerEntryEntity.setUniqueKeyAccount(ledgerDetailList.get(i).getUniqueKeyAccount());
            ledgerEntryEntity.setUniqueKeyFKLedger(ledgerDetailList.get(i).getUniqueKeyFKLedger());
            ledgerEntryEntity.setUniqueKeyLedgerEntry(ledgerDetailList.get(i).getUniqueKeyLedgerEntry());
            entityList.add(ledgerEntryEntity);
        }
        return entityList;
    }

    /**
     * Does the reverse of getLedgerEntryList for pushing. It copies the same seven fields from
     * each local entry, but this method sets no push flag on the sync model.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> ledgerDetailList) {
        List<SyncLedgerDetailEntity> entityList = new ArrayList<>();
        for (int i = 0; i < ledgerDetailList.size(); i++) {
            SyncLedgerDetailEntity syncLedgerDetailEntity = new SyncLedgerDetailEntity();
            syncLedgerDetailEntity.setAmount(ledgerDetailList.get(i).getAmount());
            syncLedgerDetailEntity.setDrCrType(ledgerDetailList.get(i).getDrCrType());
            syncLedgerDetailEntity.setEnable(ledgerDetailList.get(i).getEnable());
            syncLedgerDetailEntity.setOrgId(ledgerDetailList.get(i).getOrgId());
            syncLedgerDetailEntity.setUniqueKeyAccount(ledgerDetailList.get(i).getUniqueKeyAccount());
            syncLedgerDetailEntity.setUniqueKeyFKLedger(ledgerDetailList.get(i).getUniqueKeyFKLedger());
            syncLedgerDetailEntity.setUniqueKeyLedgerEntry(ledgerDetailList.get(i).getUniqueKeyLedgerEntry());
            entityList.add(syncLedgerDetailEntity);
        }
        return entityList;
    }

    /**
     * Returns null when the write-off has no joined ledger, and getSyncWriteOffEntity then drops
     * that write-off from the push batch. The create date goes through convertDateToLongUTCDate
     * and the other dates through convertDateToLong. saveLedgerEntriesInDb applies
     * convertLongToDateUTC and geDateMilliSec to the same fields, so a change on one side must be
     * matched on the other. The local push flag is copied as it is.
     */
    private SyncLedgerEntity getSyncLedgerEntity(WriteOffAllData writeOffAllData) {
        if (writeOffAllData.getLedgerEntity() != null) {
            SyncLedgerEntity syncLedgerEntity = new SyncLedgerEntity();
            syncLedgerEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(writeOffAllData.getLedgerEntity().getCreateDate()));
            syncLedgerEntity.setDeviceCreateDate(DateUtil.convertDateToLong(writeOffAllData.getLedgerEntity().getDeviceCreateDate()));
            syncLedgerEntity.setEnable(writeOffAllData.getLedgerEntity().getEnable());
            syncLedgerEntity.setLedgerType(writeOffAllData.getLedgerEntity().getLedgerType());
            syncLedgerEntity.setModifiedDate(DateUtil.convertDateToLong(writeOffAllData.getLedgerEntity().getModifiedDate()));
            syncLedgerEntity.setNarration(writeOffAllData.getLedgerEntity().getNarration());
            syncLedgerEntity.setOrgId(writeOffAllData.getLedgerEntity().getOrgId());
            syncLedgerEntity.setPushFlag(writeOffAllData.getLedgerEntity().getPushFlag());
            syncLedgerEntity.setUniqueKeyLedger(writeOffAllData.getLedgerEntity().getUniqueKeyLedger());
            // The entries come from the joined entry list of the same WriteOffAllData, not from a
            // separate query.
            syncLedgerEntity.setLedgerDetailList(getSyncLedgerDetailEntry(writeOffAllData.getLedgerEntryEntity()));
            // The ledger's serverModifiedDate is sent under the name serverUpdatedTime.
            syncLedgerEntity.setServerUpdatedTime(DateUtil.convertDateToLong(writeOffAllData.getLedgerEntity().getServerModifiedDate()));
            syncLedgerEntity.setTransactionNo(writeOffAllData.getLedgerEntity().getTransactionNo());
            return syncLedgerEntity;
        }
        return null;
    }

    private SyncWriteOffEntity getSyncWriteOffEntity(WriteOffAllData writeOffDataModel) {

        if (writeOffDataModel == null) return null;
        SyncWriteOffEntity syncWriteOffEntity = new SyncWriteOffEntity();
        syncWriteOffEntity.setUniqueKeyWriteOff(writeOffDataModel.getWriteOffEntity().getUniqueKeyWriteOff());
        syncWriteOffEntity.setUniqueKeyFKLedger(writeOffDataModel.getWriteOffEntity().getUniqueKeyFKLedger());
        syncWriteOffEntity.setUniqueKeyClientAccountEntity(writeOffDataModel.getWriteOffEntity().getUniqueKeyClientAccountEntity());
        syncWriteOffEntity.setUniqueKeyOtherFK(writeOffDataModel.getWriteOffEntity().getUniqueKeyOtherFK());
        syncWriteOffEntity.setAmount(writeOffDataModel.getWriteOffEntity().getAmount());
        syncWriteOffEntity.setOrgId(writeOffDataModel.getWriteOffEntity().getOrgId());
        syncWriteOffEntity.setEnable(writeOffDataModel.getWriteOffEntity().getEnable());
        syncWriteOffEntity.setDeviceCreateDate(DateUtil.convertDateToLong(writeOffDataModel.getWriteOffEntity().getDeviceCreateDate()));
        SyncLedgerEntity syncLedgerEntity = getSyncLedgerEntity(writeOffDataModel);
        syncWriteOffEntity.setLedgerEntity(syncLedgerEntity);
        // A write-off is only pushed together with its ledger. Without one, the model built above
        // is discarded and the caller leaves it out of this batch.
        if (syncLedgerEntity == null) return null;
        return syncWriteOffEntity;
    }

    /**
     * Upserts the ledger by unique key. Its entries are
     * replaced as a whole, so an entry removed on the server does not stay behind locally.
     */
    private void saveLedgerEntriesInDb(SyncLedgerEntity ledgerEntity) {
        boolean isEntityNew = false;
        LedgerEntity entity = null;
        // The lookup is by the ledger's unique key. A miss means the ledger is new locally, so
        // there are no old entries to delete.
        entity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
        if (entity == null) {
            isEntityNew = true;
            entity = new LedgerEntity();
        }
        // Every field is overwritten from the server model, and the push flag is set to synced
        // whatever value the server sent.
        entity.setCreateDate(DateUtil.convertLongToDateUTC(ledgerEntity.getCreateDate()));
        entity.setDeviceCreateDate(DateUtil.geDateMilliSec(ledgerEntity.getDeviceCreateDate()));
        entity.setEnable(ledgerEntity.getEnable());
        entity.setLedgerType(ledgerEntity.getLedgerType());
        entity.setModifiedDate(DateUtil.geDateMilliSec(ledgerEntity.getModifiedDate()));
        entity.setNarration(ledgerEntity.getNarration());
        entity.setOrgId(ledgerEntity.getOrgId());
        entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        entity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
        entity.setServerModifiedDate(DateUtil.geDateMilliSec(ledgerEntity.getServerUpdatedTime()));
        entity.setTransactionNo(ledgerEntity.getTransactionNo());

        // The entries are built before any delete. The delete is skipped for a new ledger; then
        // the ledger row is written, and its entries after it.
        List<LedgerEntryEntity> ledgerEntryList = getLedgerEntryList(ledgerEntity.getLedgerDetailList());
        if (!isEntityNew)
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(entity.getUniqueKeyLedger());
        database.ledgerDao().insert(entity);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryList);
    }

    /**
     * Reads the organisation id at call time, falling back to 0 when none is stored, and returns
     * the DAO's last modified date for it unchanged, as a string.
     */
    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.writeOffDao().getWriteOffLastModifiedDateFromDb(orgId);
    }

    /**
     * Builds the push batch. The DAO is asked for at most Constance.SYNC_POST_LIMIT write-offs of
     * the current organisation, selected by push flag, and each one is converted. Write-offs that
     * convert to null are skipped, so the list can be shorter than the limit, or empty even though
     * rows were read. Example: a limit of 50 with 2 rows lacking a ledger yields 48 models.
     */
    public List<SyncWriteOffEntity> getNewWriteOffSyncModel() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<WriteOffAllData> writeOffModelList = database.writeOffDao().getAllWriteOffByPushFlag(orgId, Constance.SYNC_POST_LIMIT);
        List<SyncWriteOffEntity> syncModelList = new ArrayList<>();
        for (int i = 0; i < writeOffModelList.size(); i++) {
            SyncWriteOffEntity syncModel = getSyncWriteOffEntity(writeOffModelList.get(i));
            if (syncModel != null)
                syncModelList.add(syncModel);
        }
        return syncModelList;
    }

    /**
     * Applies a pulled batch inside one runInTransaction call, saving each model in list order.
     * Each save looks its row up again, so a later model with the same key is applied on top of an
     * earlier one.
     */
    public void saveFetchedDataToDb(final List<SyncWriteOffEntity> syncModelList) {
        database.runInTransaction(() -> {
            for (int i = 0; i < syncModelList.size(); i++) {
                saveUpdateWriteOffDataToDb(syncModelList.get(i));
            }
        });
    }

    /**
     * Upserts one pulled write-off. An existing row is loaded first, so fields not set here keep
     * their local values; then each synced field is overwritten and the push flag set to synced.
     * The ledger is saved after the write-off through saveLedgerEntriesInDb, which also replaces
     * its entries. When this is called outside saveFetchedDataToDb, no transaction wraps the two
     * writes.
     */
    public void saveUpdateWriteOffDataToDb(SyncWriteOffEntity syncModel) {
        WriteOffEntity writeOffEntity = database.writeOffDao().getWriteOffByUniqueKeyWriteOff(syncModel.getUniqueKeyWriteOff());
        if (writeOffEntity == null) {
            writeOffEntity = new WriteOffEntity();
        }
        writeOffEntity.setUniqueKeyWriteOff(syncModel.getUniqueKeyWriteOff());
        writeOffEntity.setUniqueKeyFKLedger(syncModel.getUniqueKeyFKLedger());
        writeOffEntity.setUniqueKeyClientAccountEntity(syncModel.getUniqueKeyClientAccountEntity());
        writeOffEntity.setUniqueKeyOtherFK(syncModel.getUniqueKeyOtherFK());
        writeOffEntity.setAmount(syncModel.getAmount());
        writeOffEntity.setEnable(syncModel.getEnable());
        writeOffEntity.setOrgId(syncModel.getOrgId());
        writeOffEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        writeOffEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncModel.getDeviceCreateDate()));
        writeOffEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncModel.getServerUpdatedTime()));
        database.writeOffDao().insert(writeOffEntity);

        saveLedgerEntriesInDb(syncModel.getLedgerEntity());
    }

    /**
     * Handles write-offs the server acknowledged after a push. Each is looked up by its unique
     * key, given the server's update time and the synced flag, and written back.
     */
    public void updateWriteOffStatus(List<SyncWriteOffEntity> writeOffEntitiesList) {
        for (int i = 0; i < writeOffEntitiesList.size(); i++) {
            WriteOffEntity writeOffEntity = database.writeOffDao().getWriteOffByUniqueKeyWriteOff(writeOffEntitiesList.get(i).getUniqueKeyWriteOff());
            writeOffEntity.setServerModifiedDate(DateUtil.geDateMilliSec(writeOffEntitiesList.get(i).getServerUpdatedTime()));
            writeOffEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            database.writeOffDao().insert(writeOffEntity);
        }
    }
}
