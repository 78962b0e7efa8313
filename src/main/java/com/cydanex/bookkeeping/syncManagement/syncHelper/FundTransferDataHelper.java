/*
 * Converts fund transfers between local database entities and sync transfer objects, in both
 * directions. For upload, getNewFundTransferList reads a bounded batch of unsynced transfers for
 * the organisation stored in preferences, and builds each sync object with its ledger, ledger
 * entries and attachments. For download, saveFetchedDataToDb writes a fetched list inside one
 * transaction. Each item there upserts its ledger, replaces that ledger's entries, upserts the
 * transfer and replaces its attachments. After an upload, updateFundTransferStatus marks the
 * pushed transfers as synced and stores the server time. Dates travel as longs in sync objects and
 * as Date values in entities, and created dates use the UTC conversions.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FundTransferAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerDetailEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.syncFundTransfer.SyncFundTransferEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds no per-call state apart from the database handle and the context used to reread
 * preferences, so one instance can serve several sync calls.
 */
public class FundTransferDataHelper {
    private final AccountingAppDatabase database;
    private final Context context;
    private long orgId;

    /**
     * The organisation id is read once here with a default of 0L, while the public methods below
     * reread it from preferences each time they run.
     */
    public FundTransferDataHelper(Context context) {
        this.context = context;
        this.database = AccountingAppDatabase.getInstance(context);
        this.orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Maps fetched attachments to local rows; a null input gives an empty list, so callers can
     * pass the result straight to insertAll.
     */
    private List<AttachmentEntity> getAttachmentList(List<SyncAttachmentEntity> list) {
        List<AttachmentEntity> listAttachment = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AttachmentEntity entity = new AttachmentEntity();
                entity.setAttachmentDesc(list.get(i).getAttachmentDesc());
                entity.setAttachmentPushFlag(list.get(i).getAttachmentPushFlag());
                entity.setAttachmentType(list.get(i).getAttachmentType());
                entity.setAttachmentUniqueKey(list.get(i).getAttachmentUniqueKey());
                // Sync objects carry dates as millisecond longs, turned back into Date values here
                // and in the other inbound mappers.
                entity.setDeviceCreatedDate(DateUtil.geDateMilliSec(list.get(i).getDeviceCreatedDate()));
                entity.setDriveSyncedFileId(list.get(i).getDriveSyncedFileId());
                entity.setDropBoxSyncedFileId(list.get(i).getDropBoxSyncedFileId());
                entity.setEnabled(list.get(i).isEnabled());
                entity.setExtension(list.get(i).getExtension());
                entity.setFetchFlag(list.get(i).getFetchFlag());
                entity.setFileName(list.get(i).getFileName());
                entity.setFileType(list.get(i).getFileType());
                entity.setModifiedDate(DateUtil.geDateMilliSec(list.get(i).getModifiedDate()));
                entity.setOrgId(list.get(i).getOrgId());
                entity.setSequenceNo(list.get(i).getSequenceNo());
                // The server-modified stamp is the device's current time when the row is built,
                // not a value taken from the fetched attachment.
                entity.setServerModifiedDate(new Date());
                entity.setSizeInKb(list.get(i).getSizeInKb());
                entity.setUniqueFKeyHolder(list.get(i).getUniqueFKeyHolder());

                listAttachment.add(entity);
            }
        }
        return listAttachment;
    }

    /**
     * The list must be non-null, because size() is called on it directly, unlike the null-guarded
     * attachment mappers.
     */
    private List<LedgerEntryEntity> getLedgerEntryList(List<SyncLedgerDetailEntity> list) {
        List<LedgerEntryEntity> listEntry = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LedgerEntryEntity entity = new LedgerEntryEntity();

            entity.setAmount(list.get(i).getAmount());
            entity.setDrCrType(list.get(i).getDrCrType());
            entity.setEnable(list.get(i).getEnable());
            entity.setOrgId(list.get(i).getOrgId());
            // Entries built from fetched data are marked synced so they are not picked up again as
            // local changes to push.
            entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);

            entity.setUniqueKeyAccount(list.get(i).getUniqueKeyAccount());
            entity.setUniqueKeyFKLedger(list.get(i).getUniqueKeyFKLedger());
            entity.setUniqueKeyLedgerEntry(list.get(i).getUniqueKeyLedgerEntry());

            listEntry.add(entity);
        }
        return listEntry;
    }

    /**
     * Reverse of getAttachmentList for upload; the push flag is copied as stored and the
     * server-modified date is not sent.
     */
    private List<SyncAttachmentEntity> getSyncAttachmentList(List<AttachmentEntity> list) {

        List<SyncAttachmentEntity> listAttachment = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SyncAttachmentEntity entity = new SyncAttachmentEntity();

                entity.setAttachmentDesc(list.get(i).getAttachmentDesc());
                entity.setAttachmentPushFlag(list.get(i).getAttachmentPushFlag());
                entity.setAttachmentType(list.get(i).getAttachmentType());
                entity.setAttachmentUniqueKey(list.get(i).getAttachmentUniqueKey());
                entity.setDeviceCreatedDate(DateUtil.convertDateToLong(list.get(i).getDeviceCreatedDate()));
                entity.setDriveSyncedFileId(list.get(i).getDriveSyncedFileId());
                entity.setDropBoxSyncedFileId(list.get(i).getDropBoxSyncedFileId());
                entity.setEnabled(list.get(i).isEnabled());
                entity.setExtension(list.get(i).getExtension());
                entity.setFetchFlag(list.get(i).getFetchFlag());
                entity.setFileName(list.get(i).getFileName());
                entity.setFileType(list.get(i).getFileType());
                entity.setModifiedDate(DateUtil.convertDateToLong(list.get(i).getModifiedDate()));
                entity.setOrgId(list.get(i).getOrgId());
                entity.setSequenceNo(list.get(i).getSequenceNo());
                entity.setSizeInKb(list.get(i).getSizeInKb());
                entity.setUniqueFKeyHolder(list.get(i).getUniqueFKeyHolder());

                listAttachment.add(entity);
            }
        }
        return listAttachment;
    }

    /**
     * Returns null when the joined row has no transfer entity, and getNewFundTransferList then
     * drops that row; the ledger part must be present, since getSyncLedgerEntity reads it without
     * a check.
     */
    private SyncFundTransferEntity getSyncFundTransferEntityByTransferData(FundTransferAllData list) {

        if (list.getBankCashTransferEntity() == null) {
            return null;
        }
        SyncFundTransferEntity entity = new SyncFundTransferEntity();

        entity.setUniqueKeyBankCashTransferEntity(list.getBankCashTransferEntity().getUniqueKeyBankCashTransferEntity());
        entity.setFormatNo(list.getBankCashTransferEntity().getFormatNo());

        entity.setUniqueKeyLedgerEntity(list.getBankCashTransferEntity().getUniqueKeyLedgerEntity());
        entity.setOrgId(list.getBankCashTransferEntity().getOrgId());

        entity.setEnable(list.getBankCashTransferEntity().getEnable());
        // The created date goes through the UTC conversion, while the device-created date uses the
        // plain conversion, matching how saveFundTransferDataToDb reads them back.
        entity.setCreatedDate(DateUtil.convertDateToLongUTCDate(list.getBankCashTransferEntity().getCreatedDate()));
        entity.setDeviceCreatedDate(DateUtil.convertDateToLong(list.getBankCashTransferEntity().getDeviceCreatedDate()));
        entity.setNarration(list.getBankCashTransferEntity().getNarration());
        entity.setAmount(list.getBankCashTransferEntity().getAmount());

        entity.setUniqueKeyFKAccountKeyDR(list.getBankCashTransferEntity().getUniqueKeyFKAccountKeyDR());
        entity.setUniqueKeyFKAccountKeyCR(list.getBankCashTransferEntity().getUniqueKeyFKAccountKeyCR());

        entity.setAccountTypeDR(list.getBankCashTransferEntity().getAccountTypeDR());
        entity.setAccountTypeCR(list.getBankCashTransferEntity().getAccountTypeCR());

        entity.setLedgerEntity(getSyncLedgerEntity(list));
        entity.setImageAttachments(getSyncAttachmentList(list.getAttachmentEntityList()));

        return entity;
    }

    /**
     * Outbound twin of getLedgerEntryList; the push flag is not part of the sync detail, so the
     * local flag stays behind.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> list) {
        List<SyncLedgerDetailEntity> listEntry = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SyncLedgerDetailEntity entity = new SyncLedgerDetailEntity();

            entity.setAmount(list.get(i).getAmount());
            entity.setDrCrType(list.get(i).getDrCrType());
            entity.setEnable(list.get(i).getEnable());
            entity.setOrgId(list.get(i).getOrgId());

            entity.setUniqueKeyAccount(list.get(i).getUniqueKeyAccount());
            entity.setUniqueKeyFKLedger(list.get(i).getUniqueKeyFKLedger());
            entity.setUniqueKeyLedgerEntry(list.get(i).getUniqueKeyLedgerEntry());

            listEntry.add(entity);
        }
        return listEntry;
    }

    /**
     * The server-updated time sent back is the ledger's stored server-modified date, so the remote
     * side sees what this device last received.
     */
    private SyncLedgerEntity getSyncLedgerEntity(FundTransferAllData list) {

        SyncLedgerEntity entity = new SyncLedgerEntity();

        entity.setCreateDate(DateUtil.convertDateToLongUTCDate(list.getLedgerEntity().getCreateDate()));
        entity.setDeviceCreateDate(DateUtil.convertDateToLong(list.getLedgerEntity().getDeviceCreateDate()));
        entity.setEnable(list.getLedgerEntity().getEnable());
        entity.setLedgerType(list.getLedgerEntity().getLedgerType());
        entity.setModifiedDate(DateUtil.convertDateToLong(list.getLedgerEntity().getModifiedDate()));
        entity.setNarration(list.getLedgerEntity().getNarration());
        entity.setOrgId(list.getLedgerEntity().getOrgId());
        entity.setPushFlag(list.getLedgerEntity().getPushFlag());
        entity.setUniqueKeyLedger(list.getLedgerEntity().getUniqueKeyLedger());
        entity.setLedgerDetailList(getSyncLedgerDetailEntry(list.getLedgerEntryEntity()));
        entity.setServerUpdatedTime(DateUtil.convertDateToLong(list.getLedgerEntity().getServerModifiedDate()));
        entity.setTransactionNo(list.getLedgerEntity().getTransactionNo());

        return entity;
    }

    /**
     * Upserts one fetched ledger; it runs before the transfer row is written in
     * saveFundTransferDataToDb.
     */
    private void saveLedgerEntriesInDb(SyncLedgerEntity syncLedgerEntity) {
        boolean isNeedToInsert = false;
        // The ledger is looked up by its unique key.
        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        if (ledgerEntity == null) {
            ledgerEntity = new LedgerEntity();
            isNeedToInsert = true;
        }
        ledgerEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncLedgerEntity.getCreateDate()));
        ledgerEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncLedgerEntity.getDeviceCreateDate()));
        ledgerEntity.setEnable(syncLedgerEntity.getEnable());
        ledgerEntity.setLedgerType(syncLedgerEntity.getLedgerType());
        ledgerEntity.setModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getModifiedDate()));
        ledgerEntity.setNarration(syncLedgerEntity.getNarration());
        ledgerEntity.setOrgId(syncLedgerEntity.getOrgId());
        // The push flag is forced to synced no matter what the server sent, so fetched ledgers are
        // not pushed back.
        ledgerEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        ledgerEntity.setUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        ledgerEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getServerUpdatedTime()));
        ledgerEntity.setTransactionNo(syncLedgerEntity.getTransactionNo());
        // Entries are built before any delete, so a null detail list throws here before the
        // existing entries are removed.
        List<LedgerEntryEntity> listLedger = getLedgerEntryList(syncLedgerEntity.getLedgerDetailList());
        // An existing ledger has its old entries removed before the fetched ones are inserted
        if (!isNeedToInsert)
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        // The same insert call serves new and existing ledgers, so updating an existing row
        // depends on the DAO's insert conflict handling.
        database.ledgerDao().insert(ledgerEntity);
        database.ledgerEntryDao().insertLedgerEntry(listLedger);
    }


    /**
     * Asks the DAO for the last modified date for the organisation currently in preferences,
     * passing the DAO's string straight through.
     */
    public String getMaxServerModifiedDateFromDb() {

        long orgId = PreferenceUtils.readFromPreferences(context,
                "organisation_id", 0L);
        return database.bankCashTransferDao().getLastModifiedDateFromDb(orgId);
    }

    /**
     * Builds the upload batch; the DAO query is capped at Constance.SYNC_POST_LIMIT rows, so
     * repeated calls are needed to drain a larger backlog.
     */
    public List<SyncFundTransferEntity> getNewFundTransferList() {

        long orgId = PreferenceUtils.readFromPreferences(context,
                "organisation_id", 0L);

        List<FundTransferAllData> list = database.bankCashTransferDao().getAllNewTransfersDataByPushFlag(orgId, Constance.SYNC_POST_LIMIT);

        List<SyncFundTransferEntity> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Rows without a transfer entity come back null and are skipped, so with a limit of 50
            // and 3 such rows the result holds 47 items.
            SyncFundTransferEntity item = this.getSyncFundTransferEntityByTransferData(list.get(i));
            if (item != null)
                list1.add(item);
        }
        return list1;
    }

    /**
     * Wrapping the loop in one transaction means an exception from any item rolls back every
     * ledger, transfer and attachment write in the batch.
     */
    public void saveFetchedDataToDb(List<SyncFundTransferEntity> list) {

        database.runInTransaction(() -> {
            for (int i = 0; i < list.size(); i++) {
                saveFundTransferDataToDb(list.get(i));
            }
        });
    }

    /**
     * Upserts one fetched transfer by its unique key; when called directly rather than through
     * saveFetchedDataToDb, its several writes are not atomic.
     */
    public void saveFundTransferDataToDb(SyncFundTransferEntity item) {
        boolean isNeedToInsert = false;
        BankCashTransferEntity entity = database.bankCashTransferDao().getTransferAccountEntityByUniqueKey(item.getUniqueKeyBankCashTransferEntity());
        if (entity == null) {
            entity = new BankCashTransferEntity();
            isNeedToInsert = true;
        }


        entity.setAccountTypeDR(item.getAccountTypeDR());
        entity.setAccountTypeCR(item.getAccountTypeCR());
        entity.setFormatNo(item.getFormatNo());


        entity.setUniqueKeyFKAccountKeyDR(item.getUniqueKeyFKAccountKeyDR());
        entity.setUniqueKeyFKAccountKeyCR(item.getUniqueKeyFKAccountKeyCR());
        entity.setUniqueKeyBankCashTransferEntity(item.getUniqueKeyBankCashTransferEntity());


        entity.setUniqueKeyLedgerEntity(item.getUniqueKeyLedgerEntity());

        entity.setOrgId(item.getOrgId());
        entity.setEnable(item.getEnable());


        // The created date is read back with the UTC conversion, the reverse of the conversion
        // used when uploading.
        entity.setCreatedDate(DateUtil.convertLongToDateUTC(item.getCreatedDate()));
        entity.setNarration(item.getNarration());
        entity.setAmount(item.getAmount());


        entity.setDeviceCreatedDate(DateUtil.geDateMilliSec(item.getDeviceCreatedDate()));
        // The server-created date takes the item's server-updated time, which is the same stamp
        // updateFundTransferStatus writes after an upload.
        entity.setServerCreatedDate(DateUtil.geDateMilliSec(item.getServerUpdatedTime()));
        // Marked synced so the fetched transfer does not show up in getNewFundTransferList as a
        // new local change.
        entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);

        // The item's ledger must be non-null; the ledger and its entries are saved before the
        // transfer row that refers to the ledger by unique key.
        saveLedgerEntriesInDb(item.getLedgerEntity());

        database.bankCashTransferDao().insertBankCashTransferEntity(entity);

        // An existing transfer has its old attachments removed before the fetched ones are inserted
        if (!isNeedToInsert)
            database.attachmentDao().deleteByParent(item.getUniqueKeyBankCashTransferEntity());

        List<AttachmentEntity> attachmentEntities;
        // A null attachment list becomes an empty one, so an existing transfer fetched without
        // attachments ends up with none after the delete above.
        attachmentEntities = getAttachmentList(item.getImageAttachments());
        database.attachmentDao().insertAll(attachmentEntities);

    }

    /**
     * Marks transfers just pushed as synced; each one must already exist locally, because the
     * looked-up row is used without a null check.
     */
    public void updateFundTransferStatus(List<SyncFundTransferEntity> list) {

        for (int i = 0; i < list.size(); i++) {
            BankCashTransferEntity entity = database.bankCashTransferDao().getTransferAccountEntityByUniqueKey(list.get(i).getUniqueKeyBankCashTransferEntity());
            // The server's updated time is stored as the server-created date, the same field
            // saveFundTransferDataToDb fills for fetched rows.
            entity.setServerCreatedDate(DateUtil.geDateMilliSec(list.get(i).getServerUpdatedTime()));
            entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            // Each row is written back on its own, outside any transaction, so a failure part-way
            // leaves the earlier rows already marked synced.
            database.bankCashTransferDao().insertBankCashTransferEntity(entity);
        }
    }
}
