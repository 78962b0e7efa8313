/*
 * Moves tax transactions, each with its ledger and ledger entries, between local rows and server
 * sync payloads. To push, getNewTaxTransactionSyncModel loads a limited batch of new joined
 * records for the current org and converts each with getSyncTaxTransactionData, which drops any
 * record that has no ledger. To pull, saveFetchedDataToDb upserts each payload in one transaction:
 * the tax transaction row first, then saveLedgerEntriesInDb writes its ledger and replaces that
 * ledger's entries. Rows written from the server, and rows confirmed by updateTaxTransactionStatus
 * after a push, get the synced push flag.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxTransactionAllData;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerDetailEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.syncTaxTransaction.SyncTaxTransactionEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TaxTransactionHelper {
    private Context context;
    private AccountingAppDatabase accountingAppDatabase;
    /**
     * Set once from the "organisation_id" preference, defaulting to 0; the query methods read that
     * preference again rather than using this field.
     */
    private long orgId;

    public TaxTransactionHelper(Context context) {
        this.context = context;
        this.accountingAppDatabase = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Turns server detail lines into ledger entry rows marked synced, with one row per line in the
     * same order; an empty list gives an empty result.
     */
    private List<LedgerEntryEntity> getLedgerEntryList(List<SyncLedgerDetailEntity> syncLedgerDetailEntityList){
        List<LedgerEntryEntity> ledgerEntryList = new ArrayList<>();

        for (int i = 0; i < syncLedgerDetailEntityList.size(); i++) {
            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
            ledgerEntryEntity.setAmount(syncLedgerDetailEntityList.get(i).getAmount());
            ledgerEntryEntity.setDrCrType(syncLedgerDetailEntityList.get(i).getDrCrType());
            ledgerEntryEntity.setEnable(syncLedgerDetailEntityList.get(i).getEnable());
            ledgerEntryEntity.setOrgId(syncLedgerDetailEntityList.get(i).getOrgId());
            ledgerEntryEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            ledgerEntryEntity.setUniqueKeyAccount(syncLedgerDetailEntityList.get(i).getUniqueKeyAccount());
            ledgerEntryEntity.setUniqueKeyFKLedger(syncLedgerDetailEntityList.get(i).getUniqueKeyFKLedger());
            ledgerEntryEntity.setUniqueKeyLedgerEntry(syncLedgerDetailEntityList.get(i).getUniqueKeyLedgerEntry());

            ledgerEntryList.add(ledgerEntryEntity);
        }
        return ledgerEntryList;
    }

    /**
     * The outbound counterpart of getLedgerEntryList: it copies the same seven fields but not the
     * push flag.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> ledgerEntryList){
        List<SyncLedgerDetailEntity> ledgerDetailEntityList = new ArrayList<>();

        for (int i = 0; i < ledgerEntryList.size(); i++) {
            SyncLedgerDetailEntity syncLedgerDetailEntity = new SyncLedgerDetailEntity();
            syncLedgerDetailEntity.setAmount(ledgerEntryList.get(i).getAmount());
            syncLedgerDetailEntity.setDrCrType(ledgerEntryList.get(i).getDrCrType());
            syncLedgerDetailEntity.setEnable(ledgerEntryList.get(i).getEnable());
            syncLedgerDetailEntity.setOrgId(ledgerEntryList.get(i).getOrgId());
            syncLedgerDetailEntity.setUniqueKeyAccount(ledgerEntryList.get(i).getUniqueKeyAccount());
            syncLedgerDetailEntity.setUniqueKeyFKLedger(ledgerEntryList.get(i).getUniqueKeyFKLedger());
            syncLedgerDetailEntity.setUniqueKeyLedgerEntry(ledgerEntryList.get(i).getUniqueKeyLedgerEntry());

            ledgerDetailEntityList.add(syncLedgerDetailEntity);
        }
        return ledgerDetailEntityList;
    }

    /**
     * Builds the ledger part of a payload from the joined record, with its detail lines taken from
     * the joined ledger entries; a missing ledger gives null.
     */
    private SyncLedgerEntity getSyncLedgerEntity(TaxTransactionAllData taxTransactionAllData){
        if (taxTransactionAllData.getLedgerEntity() != null) {

            SyncLedgerEntity syncLedgerEntity = new SyncLedgerEntity();
            // The create date goes through the UTC converter, while device create, modified and
            // server dates use convertDateToLong; the local push flag is copied unchanged.
            syncLedgerEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(taxTransactionAllData.getLedgerEntity().getCreateDate()));
            syncLedgerEntity.setDeviceCreateDate(DateUtil.convertDateToLong(taxTransactionAllData.getLedgerEntity().getDeviceCreateDate()));
            syncLedgerEntity.setEnable(taxTransactionAllData.getLedgerEntity().getEnable());
            syncLedgerEntity.setLedgerType(taxTransactionAllData.getLedgerEntity().getLedgerType());
            syncLedgerEntity.setModifiedDate(DateUtil.convertDateToLong(taxTransactionAllData.getLedgerEntity().getModifiedDate()));
            syncLedgerEntity.setNarration(taxTransactionAllData.getLedgerEntity().getNarration());
            syncLedgerEntity.setOrgId(taxTransactionAllData.getLedgerEntity().getOrgId());
            syncLedgerEntity.setPushFlag(taxTransactionAllData.getLedgerEntity().getPushFlag());
            syncLedgerEntity.setUniqueKeyLedger(taxTransactionAllData.getLedgerEntity().getUniqueKeyLedger());
            syncLedgerEntity.setLedgerDetailList(getSyncLedgerDetailEntry(taxTransactionAllData.getLedgerEntryEntity()));
            syncLedgerEntity.setServerUpdatedTime(DateUtil.convertDateToLong(taxTransactionAllData.getLedgerEntity().getServerModifiedDate()));
            syncLedgerEntity.setTransactionNo(taxTransactionAllData.getLedgerEntity().getTransactionNo());
            return syncLedgerEntity;
        }
        return null;
    }

    /**
     * Returns null when the joined record has no tax transaction.
     */
    private SyncTaxTransactionEntity getSyncTaxTransactionData(TaxTransactionAllData taxTransactionAllData){
        if (taxTransactionAllData.getTaxTransactionEntity() == null) return null;
        SyncTaxTransactionEntity syncTaxTransactionEntity = new SyncTaxTransactionEntity();

        syncTaxTransactionEntity.setCreatedDate(DateUtil.convertDateToLongUTCDate(taxTransactionAllData.getTaxTransactionEntity().getCreatedDate()));
        syncTaxTransactionEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(taxTransactionAllData.getTaxTransactionEntity().getDeviceCreatedDate()));
        syncTaxTransactionEntity.setFormatNo(taxTransactionAllData.getTaxTransactionEntity().getFormatNo());
        syncTaxTransactionEntity.setEnable(taxTransactionAllData.getTaxTransactionEntity().getEnable());
        syncTaxTransactionEntity.setUniqueKeyTaxTransaction(taxTransactionAllData.getTaxTransactionEntity().getUniqueKeyTaxTransaction());
        syncTaxTransactionEntity.setUniqueKeyLedgerEntry(taxTransactionAllData.getTaxTransactionEntity().getUniqueKeyLedgerEntry());
        syncTaxTransactionEntity.setTaxTransactionType(taxTransactionAllData.getTaxTransactionEntity().getTaxTransactionType());
        syncTaxTransactionEntity.setNarration(taxTransactionAllData.getTaxTransactionEntity().getNarration());
        syncTaxTransactionEntity.setOrgId(taxTransactionAllData.getTaxTransactionEntity().getOrgId());

        // A missing ledger makes the whole record null, so the caller skips it: from joined
        // records A with a ledger and B without one, only A is sent.
        SyncLedgerEntity  syncLedgerEntity = getSyncLedgerEntity(taxTransactionAllData);
        syncTaxTransactionEntity.setLedgerEntity(syncLedgerEntity);
        if (syncLedgerEntity == null) return null;

        return syncTaxTransactionEntity;

    }

    /**
     * The ledger is looked up by its unique key. Its stored org id comes from the payload.
     */
    private void saveLedgerEntriesInDb(SyncLedgerEntity syncLedgerEntity){

        LedgerEntity ledgerEntity = accountingAppDatabase.ledgerDao()
                .getLedgerEntryByUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        // Recorded before the null entity is replaced, so it still shows whether the ledger
        // already existed when the old entries are handled below.
        boolean shouldAdd = null == ledgerEntity;
        if (null == ledgerEntity) ledgerEntity = new LedgerEntity();


        ledgerEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncLedgerEntity.getCreateDate()));
        ledgerEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncLedgerEntity.getDeviceCreateDate()));
        ledgerEntity.setEnable(syncLedgerEntity.getEnable());
        ledgerEntity.setLedgerType(syncLedgerEntity.getLedgerType());
        ledgerEntity.setModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getModifiedDate()));
        ledgerEntity.setNarration(syncLedgerEntity.getNarration());
        ledgerEntity.setOrgId(syncLedgerEntity.getOrgId());
        ledgerEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        ledgerEntity.setUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        ledgerEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getServerUpdatedTime()));
        ledgerEntity.setTransactionNo(syncLedgerEntity.getTransactionNo());

        // Entries from the payload replace the stored ones instead of being added to them: a
        // ledger with three stored entries and two in the payload keeps only those two, as long as
        // the DAO deletes by this ledger key. The delete must run before the insert below, or it
        // would also remove the new entries.
        List<LedgerEntryEntity> ledgerEntryList= getLedgerEntryList(syncLedgerEntity.getLedgerDetailList());

        // An existing ledger has its old entries removed before the new ones are stored
        if (!shouldAdd){
            accountingAppDatabase.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        }

        // The ledger row is written before its entries.
        accountingAppDatabase.ledgerDao().insert(ledgerEntity);
        accountingAppDatabase.ledgerEntryDao().insertLedgerEntry(ledgerEntryList);
    }

    /**
     * Returns the DAO's maximum server modified date for the org currently saved in preferences.
     */
    public String getMaxServerModifiedDateFromDb() {
        long orgId= PreferenceUtils.readFromPreferences(context,"organisation_id",0L);
        return accountingAppDatabase.taxTransactionDao().getMaxServerModifiedDate(orgId);
    }

    /**
     * Loads at most Constance.SYNC_POST_LIMIT new joined records for the current org and keeps
     * only those that convert to a non-null payload.
     */
    public List<SyncTaxTransactionEntity> getNewTaxTransactionSyncModel() {
        long orgId= PreferenceUtils.readFromPreferences(context,"organisation_id",0L);
        List<TaxTransactionAllData> taxTransactionAllDataList
                = accountingAppDatabase.taxTransactionDao().getAllNewTaxTransactionDataByPushFlag(orgId,Constance.SYNC_POST_LIMIT);
        List<SyncTaxTransactionEntity> syncTaxTransactionEntityList = new ArrayList<>();

        for (int i = 0; i < taxTransactionAllDataList.size(); i++) {
            SyncTaxTransactionEntity syncTaxTransactionEntity =
                    getSyncTaxTransactionData(taxTransactionAllDataList.get(i));

            if (syncTaxTransactionEntity != null)
                syncTaxTransactionEntityList.add(syncTaxTransactionEntity);
        }

        return syncTaxTransactionEntityList;
    }

    public void saveFetchedDataToDb(List<SyncTaxTransactionEntity> list) {
        // All payloads in the batch are upserted inside one database transaction.
        accountingAppDatabase.runInTransaction(() -> {
            for (int i = 0; i < list.size(); i++) {
                saveUpdateTaxTransactionDataToDb(list.get(i));
            }
        });
    }

    /**
     * Matches the tax transaction by unique key, or creates a new row if none exists, then writes
     * its ledger and entries. The payload must carry a non-null ledger, because
     * saveLedgerEntriesInDb reads its unique key first. Called on its own, outside
     * saveFetchedDataToDb, it runs without the surrounding transaction.
     */
    public void saveUpdateTaxTransactionDataToDb(SyncTaxTransactionEntity list) {
        TaxTransactionEntity taxTransactionEntity = accountingAppDatabase.taxTransactionDao()
                .getTaxTransactionByUniqueKey(list.getUniqueKeyTaxTransaction());
        if (taxTransactionEntity == null){
            taxTransactionEntity=new TaxTransactionEntity();
        }

        taxTransactionEntity.setCreatedDate(DateUtil.convertLongToDateUTC(list.getCreatedDate()));
        taxTransactionEntity.setNarration(list.getNarration());
        taxTransactionEntity.setFormatNo(list.getFormatNo());
        taxTransactionEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(list.getDeviceCreatedDate()));
        taxTransactionEntity.setEnable(list.getEnable());
        taxTransactionEntity.setOrgId(list.getOrgId());
        taxTransactionEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        taxTransactionEntity.setUniqueKeyTaxTransaction(list.getUniqueKeyTaxTransaction());
        taxTransactionEntity.setUniqueKeyLedgerEntry(list.getUniqueKeyLedgerEntry());
        taxTransactionEntity.setTaxTransactionType(list.getTaxTransactionType());
        // The payload's server updated time is stored as the server modified date, which
        // getMaxServerModifiedDateFromDb reads back.
        taxTransactionEntity.setServerModifiedDate(DateUtil.geDateMilliSec(list.getServerUpdatedTime()));

        accountingAppDatabase.taxTransactionDao().insert(taxTransactionEntity);

        saveLedgerEntriesInDb(list.getLedgerEntity());

    }

    /**
     * After a push, each sent transaction is looked up by unique key alone and must exist; it gets
     * the server time from the response and the synced push flag.
     */
    public void updateTaxTransactionStatus(List<SyncTaxTransactionEntity> syncTaxTransactionEntity) {

        for (int i = 0; i < syncTaxTransactionEntity.size(); i++) {
            TaxTransactionEntity taxTransactionEntity = accountingAppDatabase.taxTransactionDao()
                    .getTaxTransactionByUniqueKey(syncTaxTransactionEntity.get(i).getUniqueKeyTaxTransaction());
            taxTransactionEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncTaxTransactionEntity.get(i).getServerUpdatedTime()));
            taxTransactionEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            accountingAppDatabase.taxTransactionDao().insert(taxTransactionEntity);
        }

    }
}
