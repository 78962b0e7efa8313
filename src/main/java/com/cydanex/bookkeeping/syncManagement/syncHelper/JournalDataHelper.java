/*
 * Converts journals between local database rows and sync models in both directions for the current
 * organisation. For upload, getNewJournalList loads joined journal data and maps each journal,
 * with its attachments, its ledger and the ledger's lines, into one nested SyncJournalEntity. For
 * download, saveFetchedDataToDb runs saveJournalDataToDb on each fetched model inside one
 * transaction. Each of those calls upserts the journal by unique key, replaces its attachments,
 * and passes the nested ledger to saveLedgerEntriesInDb. After a push, updateJournalStatus records
 * rejection codes and marks the matching local journals as synced. Created dates go through the
 * UTC conversion pair, and the other dates go through the plain millisecond pair.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.JournalAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.syncManagement.SyncJournal.SyncJournalEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerDetailEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper class for Journal data
 */
public class JournalDataHelper {

    private AccountingAppDatabase database;
    private Context context;
    /**
     * Organisation id read once at construction, 0 when the preference is unset. Only
     * updateJournalStatus uses this field; the query methods re-read the preference on each call.
     */
    private long orgId;

    public JournalDataHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Copies each server attachment into a new local row, field by field and in list order. The
     * two date fields are converted with DateUtil.geDateMilliSec. The attachment push flag is kept
     * as sent, not forced to synced. A null input gives an empty list.
     */
    private List<AttachmentEntity> getAttachmentList(List<SyncAttachmentEntity> syncAttachmentEntities) {

        List<AttachmentEntity> attachmentEntities = new ArrayList<>();

        if (syncAttachmentEntities != null) {
            for (int i = 0; i < syncAttachmentEntities.size(); i++) {

                AttachmentEntity attachmentEntity = new AttachmentEntity();
                attachmentEntity.setAttachmentDesc(syncAttachmentEntities.get(i).getAttachmentDesc());
                attachmentEntity.setAttachmentPushFlag(syncAttachmentEntities.get(i).getAttachmentPushFlag());
                attachmentEntity.setAttachmentType(syncAttachmentEntities.get(i).getAttachmentType());
                attachmentEntity.setAttachmentUniqueKey(syncAttachmentEntities.get(i).getAttachmentUniqueKey());
                attachmentEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncAttachmentEntities.get(i).getDeviceCreatedDate()));
                attachmentEntity.setDriveSyncedFileId(syncAttachmentEntities.get(i).getDriveSyncedFileId());
                attachmentEntity.setDropBoxSyncedFileId(syncAttachmentEntities.get(i).getDropBoxSyncedFileId());
                attachmentEntity.setEnabled(syncAttachmentEntities.get(i).isEnabled());
                attachmentEntity.setExtension(syncAttachmentEntities.get(i).getExtension());
                attachmentEntity.setFetchFlag(syncAttachmentEntities.get(i).getFetchFlag());
                attachmentEntity.setFileName(syncAttachmentEntities.get(i).getFileName());
                attachmentEntity.setFileType(syncAttachmentEntities.get(i).getFileType());
                attachmentEntity.setModifiedDate(DateUtil.geDateMilliSec(syncAttachmentEntities.get(i).getModifiedDate()));
                attachmentEntity.setOrgId(syncAttachmentEntities.get(i).getOrgId());
                attachmentEntity.setSequenceNo(syncAttachmentEntities.get(i).getSequenceNo());
                attachmentEntity.setSizeInKb(syncAttachmentEntities.get(i).getSizeInKb());
                attachmentEntity.setUniqueFKeyHolder(syncAttachmentEntities.get(i).getUniqueFKeyHolder());
                attachmentEntities.add(attachmentEntity);
            }
        }

        return attachmentEntities;
    }

    /**
     * Builds one local ledger line per server detail, in order. Every line is stamped
     * VALUE_PUSH_FLAG_SYNCED instead of taking a flag from the server. The list is read without a
     * null check, so it must be non-null; an empty list gives an empty result.
     */
    private List<LedgerEntryEntity> getLedgerEntryList(List<SyncLedgerDetailEntity> syncLedgerDetailEntities) {

        List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>();

        for (int i = 0; i < syncLedgerDetailEntities.size(); i++) {

            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
            ledgerEntryEntity.setAmount(syncLedgerDetailEntities.get(i).getAmount());
            ledgerEntryEntity.setDrCrType(syncLedgerDetailEntities.get(i).getDrCrType());
            ledgerEntryEntity.setEnable(syncLedgerDetailEntities.get(i).getEnable());
            ledgerEntryEntity.setOrgId(syncLedgerDetailEntities.get(i).getOrgId());
            ledgerEntryEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            ledgerEntryEntity.setUniqueKeyAccount(syncLedgerDetailEntities.get(i).getUniqueKeyAccount());
            ledgerEntryEntity.setUniqueKeyFKLedger(syncLedgerDetailEntities.get(i).getUniqueKeyFKLedger());
            ledgerEntryEntity.setUniqueKeyLedgerEntry(syncLedgerDetailEntities.get(i).getUniqueKeyLedgerEntry());
            ledgerEntryEntities.add(ledgerEntryEntity);
        }

        return ledgerEntryEntities;
    }

    /**
     * Reverse of getAttachmentList for upload. Dates are converted with DateUtil.convertDateToLong
     * and the push flag is copied from the local row. A null input gives an empty list.
     */
    private List<SyncAttachmentEntity> getSyncImageAttachment(List<AttachmentEntity> attachmentEntities) {

        List<SyncAttachmentEntity> syncAttachmentEntities = new ArrayList<>();

        if (attachmentEntities != null) {
            for (int i = 0; i < attachmentEntities.size(); i++) {
                SyncAttachmentEntity attachmentEntity = new SyncAttachmentEntity();
                attachmentEntity.setAttachmentDesc(attachmentEntities.get(i).getAttachmentDesc());
                attachmentEntity.setAttachmentPushFlag(attachmentEntities.get(i).getAttachmentPushFlag());
                attachmentEntity.setAttachmentType(attachmentEntities.get(i).getAttachmentType());
                attachmentEntity.setAttachmentUniqueKey(attachmentEntities.get(i).getAttachmentUniqueKey());
                attachmentEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(attachmentEntities.get(i).getDeviceCreatedDate()));
                attachmentEntity.setDriveSyncedFileId(attachmentEntities.get(i).getDriveSyncedFileId());
                attachmentEntity.setDropBoxSyncedFileId(attachmentEntities.get(i).getDropBoxSyncedFileId());
                attachmentEntity.setEnabled(attachmentEntities.get(i).isEnabled());
                attachmentEntity.setExtension(attachmentEntities.get(i).getExtension());
                attachmentEntity.setFetchFlag(attachmentEntities.get(i).getFetchFlag());
                attachmentEntity.setFileName(attachmentEntities.get(i).getFileName());
                attachmentEntity.setFileType(attachmentEntities.get(i).getFileType());
                attachmentEntity.setModifiedDate(DateUtil.convertDateToLong(attachmentEntities.get(i).getModifiedDate()));
                attachmentEntity.setOrgId(attachmentEntities.get(i).getOrgId());
                attachmentEntity.setSequenceNo(attachmentEntities.get(i).getSequenceNo());
                attachmentEntity.setSizeInKb(attachmentEntities.get(i).getSizeInKb());
                attachmentEntity.setUniqueFKeyHolder(attachmentEntities.get(i).getUniqueFKeyHolder());
                syncAttachmentEntities.add(attachmentEntity);
            }
        }

        return syncAttachmentEntities;
    }

    /**
     * Returns null when the joined row holds no journal, which lets getNewJournalList skip that
     * row. Otherwise it copies the journal's own fields, then nests the attachments through
     * getSyncImageAttachment and the ledger through getSyncLedgerEntity.
     */
    private SyncJournalEntity getSyncJournalEntity(JournalAllData journalAllData) {

        JournalEntity journalEntity = journalAllData.getJournalEntity();

        if(journalEntity==null) return null;

        SyncJournalEntity syncJournalEntity = new SyncJournalEntity();
        // The created date uses the UTC conversion, matching convertLongToDateUTC in
        // saveJournalDataToDb. The device date uses the plain conversion, matching geDateMilliSec.
        syncJournalEntity.setCreatedDate(DateUtil.convertDateToLongUTCDate(journalEntity.getCreatedDate()));
        syncJournalEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(journalEntity.getDeviceCreatedDate()));
        syncJournalEntity.setEnable(journalEntity.getEnable());
        syncJournalEntity.setJournalNo(journalEntity.getJournalNo());
        syncJournalEntity.setNarration(journalEntity.getNarration());
        syncJournalEntity.setJournalRefNo(journalEntity.getJournalRefNo());
        syncJournalEntity.setOrgId(journalEntity.getOrgId());
        // The local getUniqueKeyJournalEntity value travels as the model's uniqueKeyJournal, and
        // that key is how saveJournalDataToDb and updateJournalStatus find the row again.
        syncJournalEntity.setUniqueKeyJournal(journalEntity.getUniqueKeyJournalEntity());
        syncJournalEntity.setUniqueKeyLedgerEntity(journalEntity.getUniqueKeyLedgerEntity());
        syncJournalEntity.setImageAttachments(getSyncImageAttachment(journalAllData.getJournalAttachmentList()));
        syncJournalEntity.setLedgerEntity(getSyncLedgerEntity(journalAllData));
        return syncJournalEntity;
    }

    /**
     * Reverse of getLedgerEntryList. No push flag is carried on the detail model. The list must be
     * non-null, and an empty list gives an empty result.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> ledgerEntryEntity) {

        List<SyncLedgerDetailEntity> syncLedgerDetailEntities = new ArrayList<>();

        for (int i = 0; i < ledgerEntryEntity.size(); i++) {

            SyncLedgerDetailEntity syncLedgerDetailEntity = new SyncLedgerDetailEntity();
            syncLedgerDetailEntity.setAmount(ledgerEntryEntity.get(i).getAmount());
            syncLedgerDetailEntity.setDrCrType(ledgerEntryEntity.get(i).getDrCrType());
            syncLedgerDetailEntity.setEnable(ledgerEntryEntity.get(i).getEnable());
            syncLedgerDetailEntity.setOrgId(ledgerEntryEntity.get(i).getOrgId());
            syncLedgerDetailEntity.setUniqueKeyAccount(ledgerEntryEntity.get(i).getUniqueKeyAccount());
            syncLedgerDetailEntity.setUniqueKeyFKLedger(ledgerEntryEntity.get(i).getUniqueKeyFKLedger());
            syncLedgerDetailEntity.setUniqueKeyLedgerEntry(ledgerEntryEntity.get(i).getUniqueKeyLedgerEntry());
            syncLedgerDetailEntities.add(syncLedgerDetailEntity);

        }

        return syncLedgerDetailEntities;
    }

    /**
     * Reads the ledger header from journalAllData.getLedgerEntity() and the lines from
     * getLedgerEntryEntity(). The ledger's local push flag is copied unchanged, whereas the
     * download path forces it to synced.
     */
    private SyncLedgerEntity getSyncLedgerEntity(JournalAllData journalAllData) {

        SyncLedgerEntity syncLedgerEntity = new SyncLedgerEntity();
        syncLedgerEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(journalAllData.getLedgerEntity().getCreateDate()));
        syncLedgerEntity.setDeviceCreateDate(DateUtil.convertDateToLong(journalAllData.getLedgerEntity().getDeviceCreateDate()));
        syncLedgerEntity.setEnable(journalAllData.getLedgerEntity().getEnable());
        syncLedgerEntity.setLedgerType(journalAllData.getLedgerEntity().getLedgerType());
        syncLedgerEntity.setModifiedDate(DateUtil.convertDateToLong(journalAllData.getLedgerEntity().getModifiedDate()));
        syncLedgerEntity.setNarration(journalAllData.getLedgerEntity().getNarration());
        syncLedgerEntity.setOrgId(journalAllData.getLedgerEntity().getOrgId());
        syncLedgerEntity.setPushFlag(journalAllData.getLedgerEntity().getPushFlag());
        syncLedgerEntity.setUniqueKeyLedger(journalAllData.getLedgerEntity().getUniqueKeyLedger());
        syncLedgerEntity.setLedgerDetailList(getSyncLedgerDetailEntry(journalAllData.getLedgerEntryEntity()));
        // The local serverModifiedDate travels as serverUpdatedTime, and saveLedgerEntriesInDb
        // maps it back.
        syncLedgerEntity.setServerUpdatedTime(DateUtil.convertDateToLong(journalAllData.getLedgerEntity().getServerModifiedDate()));
        syncLedgerEntity.setTransactionNo(journalAllData.getLedgerEntity().getTransactionNo());
        return syncLedgerEntity;
    }

    /**
     * Upserts a fetched ledger by unique key, then replaces all of
     * its lines. A null model is ignored.
     */
    private void saveLedgerEntriesInDb(SyncLedgerEntity syncLedgerEntity) {

        if (syncLedgerEntity != null) {
            boolean isNew = false;
            // The lookup by unique ledger key decides whether this is an update, and isNew
            // remembers the answer for the line deletion below.
            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());

            if (ledgerEntity == null) {
                isNew = true;
                ledgerEntity = new LedgerEntity();
            }

            // The created date goes through the UTC conversion; the device, modified and server
            // dates go through geDateMilliSec.
            ledgerEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncLedgerEntity.getCreateDate()));
            ledgerEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncLedgerEntity.getDeviceCreateDate()));
            ledgerEntity.setEnable(syncLedgerEntity.getEnable());
            ledgerEntity.setLedgerType(syncLedgerEntity.getLedgerType());
            ledgerEntity.setModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getModifiedDate()));
            ledgerEntity.setNarration(syncLedgerEntity.getNarration());
            ledgerEntity.setOrgId(syncLedgerEntity.getOrgId());
            // Forced to synced whatever push flag the server sent.
            ledgerEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            ledgerEntity.setUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
            ledgerEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getServerUpdatedTime()));
            ledgerEntity.setTransactionNo(syncLedgerEntity.getTransactionNo());

            // The lines are converted before any delete or insert, so an exception here leaves the
            // stored ledger and its lines untouched.
            List<LedgerEntryEntity> ledgerEntryEntities = getLedgerEntryList(syncLedgerEntity.getLedgerDetailList());

            // Only an existing ledger can already have stored lines. They are deleted by ledger
            // key so the fetched list replaces them rather than adding to them. For example, 3
            // stored lines and 2 fetched lines leave 2.
            if (!isNew) {
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
            }

            // The same insert call writes both new and reused ledger objects. It runs before the
            // lines, which refer to the ledger by its key.
            database.ledgerDao().insert(ledgerEntity);

            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntities);

        }
    }

    /**
     * Returns the DAO's last modified date, as a string, for the organisation id in preferences (0
     * if unset).
     */
    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", (long) 0);
        return database.journalDao().getLastModifiedDateFromDb(orgId);
    }

    /**
     * Rows without a journal are dropped, so the returned list can be shorter than the query
     * result.
     */
    public List<SyncJournalEntity> getNewJournalList() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", (long) 0);
        // Constance.SYNC_POST_LIMIT is passed to the query along with the organisation id.
        List<JournalAllData> journalAllDataList = database.journalDao().getJournalAllData(orgId, Constance.SYNC_POST_LIMIT);
        List<SyncJournalEntity> syncJournalEntityList = new ArrayList<>();

        for (int i = 0; i < journalAllDataList.size(); i++) {
            SyncJournalEntity syncJournalEntity = getSyncJournalEntity(journalAllDataList.get(i));
            if(syncJournalEntity!=null) {
                syncJournalEntityList.add(syncJournalEntity);
            }
        }

        return syncJournalEntityList;
    }

    /**
     * Runs every save in one runInTransaction block, so the journals, ledgers, lines and
     * attachments of the whole batch are written as one unit. An exception from any item
     * propagates out of the block. The list must be non-null; an empty list opens a transaction
     * that writes nothing.
     */
    public void saveFetchedDataToDb(List<SyncJournalEntity> fetchedDataModels){
        database.runInTransaction(
                () -> {
                    for(int counter = 0; counter < fetchedDataModels.size(); counter++) {
                        saveJournalDataToDb(fetchedDataModels.get(counter));
                    }
                }
        );
    }

    /**
     * Upserts one fetched journal by its unique journal key. Order matters: old attachments are
     * deleted by parent key only when the journal already existed, then the journal row is
     * written, then its ledger and lines, then the new attachments, so the stored attachments end
     * up exactly as sent. It can be called directly, but saveFetchedDataToDb runs it inside a
     * transaction.
     */
    public void saveJournalDataToDb(SyncJournalEntity syncJournalEntity) {

        boolean isNew = false;
        JournalEntity journalEntity = database.journalDao().getJournalByUniqueKey(syncJournalEntity.getUniqueKeyJournal());

        if (journalEntity == null) {
            isNew = true;
            journalEntity = new JournalEntity();
        }

        journalEntity.setCreatedDate(DateUtil.convertLongToDateUTC(syncJournalEntity.getCreatedDate()));
        journalEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncJournalEntity.getDeviceCreatedDate()));
        // The server's update time is stored as the journal's serverCreatedDate.
        journalEntity.setServerCreatedDate(DateUtil.geDateMilliSec(syncJournalEntity.getServerUpdatedTime()));
        journalEntity.setEnable(syncJournalEntity.getEnable());
        journalEntity.setJournalRefNo(syncJournalEntity.getJournalRefNo());
        journalEntity.setNarration(syncJournalEntity.getNarration());
        journalEntity.setOrgId(syncJournalEntity.getOrgId());
        journalEntity.setUniqueKeyJournalEntity(syncJournalEntity.getUniqueKeyJournal());
        journalEntity.setUniqueKeyLedgerEntity(syncJournalEntity.getUniqueKeyLedgerEntity());
        // Forced to synced whatever flag the server sent.
        journalEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        journalEntity.setJournalNo(syncJournalEntity.getJournalNo());

        if (!isNew) {
            // Deletes by the journal key, which attachments hold as their parent.
            database.attachmentDao().deleteByParent(syncJournalEntity.getUniqueKeyJournal());
        }

        // A null attachment list becomes an empty one here, so the insertAll below writes nothing.
        List<AttachmentEntity> attachmentEntityList = getAttachmentList(syncJournalEntity.getImageAttachments());

        database.journalDao().insert(journalEntity);
        // A null ledger model is ignored by saveLedgerEntriesInDb, which leaves any stored ledger
        // as it was.
        saveLedgerEntriesInDb(syncJournalEntity.getLedgerEntity());
        database.attachmentDao().insertAll(attachmentEntityList);
    }

    /**
     * Processes the journals returned by a push in two steps. First, each journal with a non-zero
     * rejectedFor gets a new SyncRejectedEntity row. Then, for every returned journal, rejected or
     * not, the local row is marked synced with the server time.
     */
    public void updateJournalStatus(List<SyncJournalEntity> journalEntityList) {
        for (int i = 0; i < journalEntityList.size(); i++) {
            if (journalEntityList.get(i).getRejectedFor() != 0) {
                SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
                // Each rejection row gets its own key from Utils, generated for the
                // SyncRejectedEntity table.
                syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_JOURNAL);
                syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                String rejectationReason = "";

                // Codes 1 and 2 map to fixed reasons. Any other non-zero code stores the empty
                // string set above.
                switch (journalEntityList.get(i).getRejectedFor()) {
                    case 1:
                        rejectationReason = "OrganizationId not matched";
                        break;
                    case 2:
                        rejectationReason = "UniqueKey is Null";
                        break;
                }

                // The foreign key stays unset when Utils.isStringNotNull rejects the journal key.
                if (Utils.isStringNotNull(journalEntityList.get(i).getUniqueKeyJournal())) {
                    syncRejectedEntity.setOtherUniqueKeyFK(journalEntityList.get(i).getUniqueKeyJournal());
                }

                syncRejectedEntity.setRejectedReason(rejectationReason);
                syncRejectedEntity.setReportedFlag(0);
                // Uses the organisation id read at construction, not the orgId of the returned
                // journal.
                syncRejectedEntity.setOrgId(orgId);
                database.syncRejectedDao().insertRejected(syncRejectedEntity);
            }

            // A returned key with no matching local journal is skipped.
            JournalEntity journalEntity = database.journalDao().getJournalByUniqueKey(journalEntityList.get(i).getUniqueKeyJournal());
            if (journalEntity != null) {
                // As in saveJournalDataToDb, the server's update time is stored as
                // serverCreatedDate.
                journalEntity.setServerCreatedDate(DateUtil.geDateMilliSec(journalEntityList.get(i).getServerUpdatedTime()));
                journalEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
                // The existing row object is written back through the same insert call used for
                // new journals.
                database.journalDao().insert(journalEntity);
            }
        }
    }
}
