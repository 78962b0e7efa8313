/*
 * Converts capital transactions, together with their ledger and ledger entries, between local
 * database entities and sync entities, and records items the server rejects. For upload,
 * getNewCapitalTransactionSyncModel takes up to 100 new transactions and
 * getNewRetrySyncCapitalTransactionSyncModel reloads one given key or every key in the rejected
 * table; both build items through getSyncCapitalTransactionData, which nests the ledger via
 * getSyncLedgerEntity and getSyncLedgerDetailEntry. For download, saveFetchedDataToDb writes every
 * transaction and then its ledger inside one database transaction, replacing a stored ledger's
 * entries. After an upload, updateCapitalTransactionStatus adds rejected items to the rejected
 * table and marks local rows synced, while removeFromRejectedList and
 * updateCapitalTransactionSyncRejectedStatus delete rejected-table rows.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CapitalTransactionAllData;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.syncManagement.SyncCapitalTrasaction.SyncCapitalTransactionEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerDetailEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public class CapitalTransactionHelper {
    private Context context;
    private AccountingAppDatabase database;
    /**
     * Read from the "organisation_id" preference at construction, defaulting to 0; used when
     * recording rejections and when updating retried rows, while the other methods read the
     * preference again.
     */
    private long orgId;

    public CapitalTransactionHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

    }

    /**
     * Leaves context, database and orgId unset; of the public methods only
     * getSyncCapitalTransactionData works on such an instance, since it touches neither context
     * nor database.
     */
    public CapitalTransactionHelper() {
    }

    /**
     * Builds one local ledger entry per fetched detail, copying its fields and marking each
     * synced; an empty list gives an empty result.
     */
    private List<LedgerEntryEntity> getLedgerEntryList(List<SyncLedgerDetailEntity> syncLedgerDetailEntities) {
        List<LedgerEntryEntity> entries = new ArrayList<>();
        for (int i = 0; i < syncLedgerDetailEntities.size(); i++) {
            LedgerEntryEntity entity = new LedgerEntryEntity();

            entity.setAmount(syncLedgerDetailEntities.get(i).getAmount());
            entity.setDrCrType(syncLedgerDetailEntities.get(i).getDrCrType());
            entity.setEnable(syncLedgerDetailEntities.get(i).getEnable());
            entity.setOrgId(syncLedgerDetailEntities.get(i).getOrgId());
            entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            entity.setUniqueKeyAccount(syncLedgerDetailEntities.get(i).getUniqueKeyAccount());
            entity.setUniqueKeyFKLedger(syncLedgerDetailEntities.get(i).getUniqueKeyFKLedger());
            entity.setUniqueKeyLedgerEntry(syncLedgerDetailEntities.get(i).getUniqueKeyLedgerEntry());

            entries.add(entity);
        }

        return entries;
    }

    /**
     * Reverse of getLedgerEntryList for upload; the push flag is not copied into the sync detail.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> ledgerEntryEntityList) {
        List<SyncLedgerDetailEntity> entities = new ArrayList<>();

        for (int i = 0; i < ledgerEntryEntityList.size(); i++) {
            SyncLedgerDetailEntity entity = new SyncLedgerDetailEntity();

            entity.setAmount(ledgerEntryEntityList.get(i).getAmount());
            entity.setDrCrType(ledgerEntryEntityList.get(i).getDrCrType());
            entity.setEnable(ledgerEntryEntityList.get(i).getEnable());
            entity.setOrgId(ledgerEntryEntityList.get(i).getOrgId());
            entity.setUniqueKeyAccount(ledgerEntryEntityList.get(i).getUniqueKeyAccount());
            entity.setUniqueKeyFKLedger(ledgerEntryEntityList.get(i).getUniqueKeyFKLedger());
            entity.setUniqueKeyLedgerEntry(ledgerEntryEntityList.get(i).getUniqueKeyLedgerEntry());

            entities.add(entity);
        }

        return entities;
    }

    /**
     * Builds the sync ledger from the joined row's ledger and its entries. The create date goes
     * through the UTC conversion while the device, modified and server dates use the plain one,
     * and saveLedgerEntriesInDb reverses each with the matching conversion.
     */
    private SyncLedgerEntity getSyncLedgerEntity(CapitalTransactionAllData capitalTransactionAllData) {
        SyncLedgerEntity ledgerEntity = new SyncLedgerEntity();

        ledgerEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(capitalTransactionAllData.getLedgerEntity().getCreateDate()));
        ledgerEntity.setDeviceCreateDate(DateUtil.convertDateToLong(capitalTransactionAllData.getLedgerEntity().getDeviceCreateDate()));
        ledgerEntity.setEnable(capitalTransactionAllData.getLedgerEntity().getEnable());
        ledgerEntity.setLedgerType(capitalTransactionAllData.getLedgerEntity().getLedgerType());
        ledgerEntity.setModifiedDate(DateUtil.convertDateToLong(capitalTransactionAllData.getLedgerEntity().getModifiedDate()));
        ledgerEntity.setNarration(capitalTransactionAllData.getLedgerEntity().getNarration());
        ledgerEntity.setOrgId(capitalTransactionAllData.getLedgerEntity().getOrgId());
        ledgerEntity.setPushFlag(capitalTransactionAllData.getLedgerEntity().getPushFlag());
        ledgerEntity.setUniqueKeyLedger(capitalTransactionAllData.getLedgerEntity().getUniqueKeyLedger());
        ledgerEntity.setLedgerDetailList(getSyncLedgerDetailEntry(capitalTransactionAllData.getLedgerEntryEntity()));
        ledgerEntity.setServerUpdatedTime(DateUtil.convertDateToLong(capitalTransactionAllData.getLedgerEntity().getServerModifiedDate()));
        ledgerEntity.setTransactionNo(capitalTransactionAllData.getLedgerEntity().getTransactionNo());

        return ledgerEntity;
    }


    /**
     * The existing ledger is looked up by its unique key.
     */
    private void saveLedgerEntriesInDb(SyncLedgerEntity syncEntity) {

        // Records whether a stored ledger was found, which decides below whether its old entries
        // must be deleted.
        boolean isNewLedger = false;
        LedgerEntity entity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(syncEntity.getUniqueKeyLedger());
        if (entity == null) {
            isNewLedger = true;
            entity = new LedgerEntity();
        }

        // UTC conversion pairs with convertDateToLongUTCDate used when the ledger is sent.
        entity.setCreateDate(DateUtil.convertLongToDateUTC(syncEntity.getCreateDate()));
        entity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncEntity.getDeviceCreateDate()));
        entity.setEnable(syncEntity.getEnable());
        entity.setLedgerType(syncEntity.getLedgerType());
        entity.setModifiedDate(DateUtil.geDateMilliSec(syncEntity.getModifiedDate()));
        entity.setNarration(syncEntity.getNarration());
        entity.setOrgId(syncEntity.getOrgId());
        entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        entity.setUniqueKeyLedger(syncEntity.getUniqueKeyLedger());
        entity.setServerModifiedDate(DateUtil.geDateMilliSec(syncEntity.getServerUpdatedTime()));
        entity.setTransactionNo(syncEntity.getTransactionNo());

        // The fetched details are converted before any write, so the delete and both inserts below
        // run back to back.
        List<LedgerEntryEntity> ledgerEntryEntities = getLedgerEntryList(syncEntity.getLedgerDetailList());

        // An existing ledger gets its old entries removed before the fetched ones are inserted
        if (!isNewLedger) {
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(entity.getUniqueKeyLedger());
        }
        database.ledgerDao().insert(entity);
        // Because a stored ledger's entries were deleted first, its entries afterwards are the
        // fetched list rather than a mix of old and new.
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntities);
    }

    /**
     * Returns the string the capital transaction DAO reports for the organisation currently in
     * preferences.
     */
    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.capitalTransactionDao().getLastModifiedDateFromDb(orgId);
    }

    public List<SyncCapitalTransactionEntity> getNewCapitalTransactionSyncModel() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        int count = 100;
        List<CapitalTransactionAllData> allTransaction = database.capitalTransactionDao().getAllNewCapitalTransactionDataByPushFlag(orgId, count);

        List<SyncCapitalTransactionEntity> capitalTransactionEntityList = new ArrayList<>();
        for (int i = 0; i < allTransaction.size(); i++) {
            // Passing 0 as the retry organisation id keeps each item's own stored organisation id.
            SyncCapitalTransactionEntity syncCapitalTransactionData = getSyncCapitalTransactionData(allTransaction.get(i), 0L);
                // Joined rows without a capital transaction yield null and are left out.
                if (syncCapitalTransactionData != null)  capitalTransactionEntityList.add(syncCapitalTransactionData);
        }
        return capitalTransactionEntityList;
    }

    /**
     * A non-empty key retries only that transaction; a null or empty key retries every key the
     * rejected table holds for the capital transaction type.
     */
    public List<SyncCapitalTransactionEntity> getNewRetrySyncCapitalTransactionSyncModel(String uniqueKey) {
        List<SyncCapitalTransactionEntity> capitalTransactionEntityList = new ArrayList<>();
        List<CapitalTransactionAllData> allTransaction;
        if (Utils.isStringNotNull(uniqueKey)) {
            allTransaction = database.capitalTransactionDao().getCapitalTransactionDataByUniqueKeys(Collections.singletonList(uniqueKey));
        } else {
            allTransaction = database.capitalTransactionDao().getCapitalTransactionDataByUniqueKeys(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_CAPITAL_TRANSACTION));
        }
        // The current preference organisation overrides the stored one for retried items when
        // non-zero; for example a row stored with 7 is sent as 12 when the preference holds 12,
        // but keeps 7 when the preference is unset and reads 0.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        for (int i = 0; i < allTransaction.size(); i++) {
            SyncCapitalTransactionEntity syncCapitalTransactionData = getSyncCapitalTransactionData(allTransaction.get(i), orgId);
                if (syncCapitalTransactionData != null) capitalTransactionEntityList.add(syncCapitalTransactionData);

        }
        return capitalTransactionEntityList;
    }

    /**
     * Returns null when the joined row carries no capital transaction. A non-zero retryOrgId
     * replaces the stored organisation id; 0 keeps the stored one.
     */
    public SyncCapitalTransactionEntity getSyncCapitalTransactionData(CapitalTransactionAllData capitalTransactionEntity, long retryOrgId) {

        if (capitalTransactionEntity.getCapitalTransactionEntity() == null ) return null;
        SyncCapitalTransactionEntity capitalTransactionData = new SyncCapitalTransactionEntity();

        capitalTransactionData.setUniqueKeyCapitalTransaction(capitalTransactionEntity.getCapitalTransactionEntity().getUniqueKeyCapitalTransaction());
        capitalTransactionData.setUniqueKeyLedgerEntry(capitalTransactionEntity.getCapitalTransactionEntity().getUniqueKeyLedgerEntry());
        capitalTransactionData.setCapitalTransactionType(capitalTransactionEntity.getCapitalTransactionEntity().getCapitalTransactionType());
        capitalTransactionData.setNarration(capitalTransactionEntity.getCapitalTransactionEntity().getNarration());
        // The created date uses the UTC conversion, matching convertLongToDateUTC in
        // saveUpdateCapitalTransactionDataToDb.
        capitalTransactionData.setCreatedDate(DateUtil.convertDateToLongUTCDate(capitalTransactionEntity.getCapitalTransactionEntity().getCreatedDate()));
        capitalTransactionData.setTransactionAmount(capitalTransactionEntity.getCapitalTransactionEntity().getTransactionAmount());
        capitalTransactionData.setUniqueKeyAccountOne(capitalTransactionEntity.getCapitalTransactionEntity().getUniqueKeyAccountOne());
        capitalTransactionData.setFormatNo(capitalTransactionEntity.getCapitalTransactionEntity().getFormatNo());
        capitalTransactionData.setOtherAmount(capitalTransactionEntity.getCapitalTransactionEntity().getOtherAmount());
        capitalTransactionData.setDeviceCreatedDate(DateUtil.convertDateToLong(capitalTransactionEntity.getCapitalTransactionEntity().getDeviceCreatedDate()));
        capitalTransactionData.setUniqueKeyAccountTwo(capitalTransactionEntity.getCapitalTransactionEntity().getUniqueKeyAccountTwo());
        capitalTransactionData.setDefaultCreatedAccountUniqueKey(capitalTransactionEntity.getCapitalTransactionEntity().getDefaultCreatedAccountUniqueKey());
        if (retryOrgId != 0) {
            capitalTransactionData.setOrgId(retryOrgId);
        } else {
            capitalTransactionData.setOrgId(capitalTransactionEntity.getCapitalTransactionEntity().getOrgId());
        }
        capitalTransactionData.setOtherDetails(capitalTransactionEntity.getCapitalTransactionEntity().getOtherDetails());
        capitalTransactionData.setEnable(capitalTransactionEntity.getCapitalTransactionEntity().getEnable());
        // The nested ledger is built from the same joined row, so the sent item carries the ledger
        // and its entries alongside the transaction.
        capitalTransactionData.setLedgerEntity(getSyncLedgerEntity(capitalTransactionEntity));
        capitalTransactionData.setChecked(capitalTransactionEntity.getCapitalTransactionEntity().isChecked());
        capitalTransactionData.setGain(capitalTransactionEntity.getCapitalTransactionEntity().isGain());

        return capitalTransactionData;
    }

    /**
     * Deletes the rejected-table row only for items whose rejectedFor is 0; items still carrying a
     * rejection code keep their row.
     */
    public void removeFromRejectedList(List<SyncCapitalTransactionEntity> invalidData) {

        for (int i = 0; i < invalidData.size(); i++) {
            if (invalidData.get(i).getRejectedFor() == 0) {
                database.syncRejectedDao().delete(invalidData.get(i).getUniqueKeyCapitalTransaction());
            }
        }

    }

    public void saveFetchedDataToDb(List<SyncCapitalTransactionEntity> capitalTransactionEntityList) {
        // All items are saved in one database transaction, so if one throws, earlier writes in the
        // batch are rolled back.
        database.runInTransaction(() -> {
            for (int i = 0; i < capitalTransactionEntityList.size(); i++) {
                saveUpdateCapitalTransactionDataToDb(capitalTransactionEntityList.get(i));
            }
        });
    }

    /**
     * Updates the stored transaction with the same unique key or creates one, overwrites every
     * field from the fetched item, marks it synced and then saves its ledger; called from
     * saveFetchedDataToDb, both writes fall inside that transaction.
     */
    public void saveUpdateCapitalTransactionDataToDb(SyncCapitalTransactionEntity capitalTransactionEntity) {
        CapitalTransactionEntity entity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
        if (entity == null) {
            entity = new CapitalTransactionEntity();
        }
        entity.setUniqueKeyCapitalTransaction(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
        entity.setUniqueKeyLedgerEntry(capitalTransactionEntity.getUniqueKeyLedgerEntry());
        entity.setCapitalTransactionType(capitalTransactionEntity.getCapitalTransactionType());
        entity.setNarration(capitalTransactionEntity.getNarration());
        entity.setCreatedDate(DateUtil.convertLongToDateUTC(capitalTransactionEntity.getCreatedDate()));
        entity.setTransactionAmount(capitalTransactionEntity.getTransactionAmount());
        entity.setUniqueKeyAccountOne(capitalTransactionEntity.getUniqueKeyAccountOne());
        entity.setFormatNo(capitalTransactionEntity.getFormatNo());
        entity.setOtherAmount(capitalTransactionEntity.getOtherAmount());
        entity.setDeviceCreatedDate(DateUtil.geDateMilliSec(capitalTransactionEntity.getDeviceCreatedDate()));
        entity.setUniqueKeyAccountTwo(capitalTransactionEntity.getUniqueKeyAccountTwo());
        entity.setDefaultCreatedAccountUniqueKey(capitalTransactionEntity.getDefaultCreatedAccountUniqueKey());
        entity.setOrgId(capitalTransactionEntity.getOrgId());
        entity.setOtherDetails(capitalTransactionEntity.getOtherDetails());
        entity.setEnable(capitalTransactionEntity.getEnable());
        entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        // The server's updated time is kept as the row's server-modified date.
        entity.setServerModifiedDate(DateUtil.geDateMilliSec(capitalTransactionEntity.getServerUpdatedTime()));
        entity.setChecked(capitalTransactionEntity.isChecked());
        entity.setGain(capitalTransactionEntity.isGain());

        database.capitalTransactionDao().insert(entity);

        // The ledger is written after the transaction row, replacing the stored ledger's entries
        // if one exists.
        saveLedgerEntriesInDb(capitalTransactionEntity.getLedgerEntity());

    }

    /**
     * Runs in two steps per item: a non-zero rejectedFor adds a new rejected record, and then, in
     * every case, a local transaction under the item's key gets the server time and the synced
     * flag.
     */
    public void updateCapitalTransactionStatus(List<SyncCapitalTransactionEntity> capitalTransactionEntityList) {
        for (int i = 0; i < capitalTransactionEntityList.size(); i++) {

            if (capitalTransactionEntityList.get(i).getRejectedFor() != 0) {
                SyncRejectedEntity rejectedEntity = new SyncRejectedEntity();
                // Each rejected record gets a newly generated unique key.
                rejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                rejectedEntity.setEntityType(Constance.ENTITY_TYPE_CAPITAL_TRANSACTION);
                rejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                int reason = capitalTransactionEntityList.get(i).getRejectedFor();
                String value = "";
                // Codes 2 and 1 map to fixed messages; any other non-zero code leaves the reason
                // as an empty string.
                switch (reason){
                    case 2:
                        value = "UniqueKey is Null";
                        break;
                    case 1:
                        value = "OrganizationId not matched";
                        break;
                }
                // The foreign key is set only when the item's unique key is non-empty; otherwise
                // it is left unset.
                if (Utils.isStringNotNull(capitalTransactionEntityList.get(i).getUniqueKeyCapitalTransaction()))
                rejectedEntity.setOtherUniqueKeyFK(capitalTransactionEntityList.get(i).getUniqueKeyCapitalTransaction());
                rejectedEntity.setRejectedReason(value);
                rejectedEntity.setReportedFlag(0);
                // Uses the organisation id cached at construction, not the item's own.
                rejectedEntity.setOrgId(orgId);
                database.syncRejectedDao().insertRejected(rejectedEntity);
            }


            // Entries with no local transaction under their key are skipped.
            CapitalTransactionEntity entity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(capitalTransactionEntityList.get(i).getUniqueKeyCapitalTransaction());
            if (entity == null) continue;
            entity.setServerModifiedDate(DateUtil.geDateMilliSec(capitalTransactionEntityList.get(i).getServerUpdatedTime()));
            entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            database.capitalTransactionDao().insert(entity);
        }
    }

    /**
     * Deletes the rejected-table row for every item regardless of its rejectedFor value, unlike
     * removeFromRejectedList.
     */
    public void updateCapitalTransactionSyncRejectedStatus(List<SyncCapitalTransactionEntity> capitalTransactionEntityList) {
        for (int i = 0; i < capitalTransactionEntityList.size(); i++) {
                database.syncRejectedDao().delete(capitalTransactionEntityList.get(i).getUniqueKeyCapitalTransaction());
        }
    }

    /**
     * For each retried item, reloads the local transaction by unique key, sets the server time and
     * the synced flag, and replaces its organisation id with the one cached at construction before
     * saving; a local row is expected for every key.
     */
    public void updateRetrySyncCapitalTransactionStatus(List<SyncCapitalTransactionEntity> capitalTransactionEntityList) {
        for (int i = 0; i < capitalTransactionEntityList.size(); i++) {
            CapitalTransactionEntity entity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(capitalTransactionEntityList.get(i).getUniqueKeyCapitalTransaction());
            entity.setServerModifiedDate(DateUtil.geDateMilliSec(capitalTransactionEntityList.get(i).getServerUpdatedTime()));
            entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            entity.setOrgId(orgId);
            database.capitalTransactionDao().insert(entity);
        }
    }

}
