/*
 * Moves other-income transactions between the local database and their sync models in both
 * directions. For a push, getNewOtherIncomeSyncModel reads a limited batch of rows chosen by push
 * flag, each joined with its ledger and ledger entries, and maps them into nested
 * SyncOtherIncomeEntity objects. For a pull, saveFetchedDataToDb writes server records in one
 * transaction: for each record it stores the ledger, swaps its entries for the incoming ones, then
 * stores the income row, all marked synced. After a push, updateOtherIncomeStatus stores the
 * server time on each local row and marks it synced.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OtherIncomeAllData;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerDetailEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.syncOtherIncome.SyncOtherIncomeEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class OtherIncomeHelper {

    private AccountingAppDatabase database;
    private Context context;
    /**
     * Organisation id read from preferences once, at construction, with 0 as the default; the
     * public methods below read the preference again at call time into a local variable.
     */
    private long orgId;

    public OtherIncomeHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }


    /**
     * Builds local ledger entry rows from server detail rows, one for one and in the same order,
     * so an empty detail list gives an empty result.
     */
    private List<LedgerEntryEntity> getLedgerEntryList(List<SyncLedgerDetailEntity> ledgerInfoEntityArrayList) {

        List<LedgerEntryEntity> ledgerEntryEntityArrayList = new ArrayList<>();

        for (int i = 0; i < ledgerInfoEntityArrayList.size(); i++) {
            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
            ledgerEntryEntity.setAmount(ledgerInfoEntityArrayList.get(i).getAmount());
            ledgerEntryEntity.setDrCrType(ledgerInfoEntityArrayList.get(i).getDrCrType());
            ledgerEntryEntity.setEnable(ledgerInfoEntityArrayList.get(i).getEnable());
            ledgerEntryEntity.setOrgId(ledgerInfoEntityArrayList.get(i).getOrgId());
            // The push flag is forced to synced rather than copied, because these rows come from
            // the server and must not be picked up for the next push.
            ledgerEntryEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            ledgerEntryEntity.setUniqueKeyAccount(ledgerInfoEntityArrayList.get(i).getUniqueKeyAccount());
            ledgerEntryEntity.setUniqueKeyFKLedger(ledgerInfoEntityArrayList.get(i).getUniqueKeyFKLedger());
            ledgerEntryEntity.setUniqueKeyLedgerEntry(ledgerInfoEntityArrayList.get(i).getUniqueKeyLedgerEntry());
            ledgerEntryEntityArrayList.add(ledgerEntryEntity);
        }
        return ledgerEntryEntityArrayList;
    }



    /**
     * Reverse of getLedgerEntryList for the push direction; it copies the same fields but leaves
     * out the push flag, which the sync detail model is not given here.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> ledgerEntryEntityArrayList)
    {
        List<SyncLedgerDetailEntity> ledgerInfoEntityArrayList = new ArrayList<>();

        for (int i = 0; i < ledgerEntryEntityArrayList.size(); i++) {
            SyncLedgerDetailEntity ledgerEntryEntity = new SyncLedgerDetailEntity();
            ledgerEntryEntity.setAmount(ledgerEntryEntityArrayList.get(i).getAmount());
            ledgerEntryEntity.setDrCrType(ledgerEntryEntityArrayList.get(i).getDrCrType());
            ledgerEntryEntity.setEnable(ledgerEntryEntityArrayList.get(i).getEnable());
            ledgerEntryEntity.setOrgId(ledgerEntryEntityArrayList.get(i).getOrgId());
            ledgerEntryEntity.setUniqueKeyAccount(ledgerEntryEntityArrayList.get(i).getUniqueKeyAccount());
            ledgerEntryEntity.setUniqueKeyFKLedger(ledgerEntryEntityArrayList.get(i).getUniqueKeyFKLedger());
            ledgerEntryEntity.setUniqueKeyLedgerEntry(ledgerEntryEntityArrayList.get(i).getUniqueKeyLedgerEntry());
            ledgerInfoEntityArrayList.add(ledgerEntryEntity);
        }
        return ledgerInfoEntityArrayList;

    }


    /**
     * Builds the ledger part of a push payload from the joined row. Create date goes through the
     * UTC converter here and through convertLongToDateUTC in saveLedgerEntriesInDb, while the
     * other dates use the plain converters on both sides, so a change on one side needs the
     * matching change on the other.
     */
    private SyncLedgerEntity getSyncLedgerEntity(OtherIncomeAllData otherIncomeAllData) {
        SyncLedgerEntity ledgerEntity1 = new SyncLedgerEntity();
        ledgerEntity1.setCreateDate(DateUtil.convertDateToLongUTCDate(otherIncomeAllData.getLedgerEntity().getCreateDate()));
        ledgerEntity1.setDeviceCreateDate(DateUtil.convertDateToLong(otherIncomeAllData.getLedgerEntity().getDeviceCreateDate()));
        ledgerEntity1.setEnable(otherIncomeAllData.getLedgerEntity().getEnable());
        ledgerEntity1.setLedgerType(otherIncomeAllData.getLedgerEntity().getLedgerType());
        ledgerEntity1.setModifiedDate(DateUtil.convertDateToLong(otherIncomeAllData.getLedgerEntity().getModifiedDate()));
        ledgerEntity1.setNarration(otherIncomeAllData.getLedgerEntity().getNarration());
        ledgerEntity1.setOrgId(otherIncomeAllData.getLedgerEntity().getOrgId());
        ledgerEntity1.setPushFlag(otherIncomeAllData.getLedgerEntity().getPushFlag());
        ledgerEntity1.setUniqueKeyLedger(otherIncomeAllData.getLedgerEntity().getUniqueKeyLedger());
        // Ledger entries come from the joined list, not from a separate query, so the payload
        // holds exactly the entries that were loaded with this row.
        ledgerEntity1.setLedgerDetailList(getSyncLedgerDetailEntry(otherIncomeAllData.getLedgerEntryEntity()));
        ledgerEntity1.setServerUpdatedTime(DateUtil.convertDateToLong(otherIncomeAllData.getLedgerEntity().getServerModifiedDate()));
        ledgerEntity1.setTransactionNo(otherIncomeAllData.getLedgerEntity().getTransactionNo());
        return  ledgerEntity1;
    }



    /**
     * Maps one joined row to the push model; a null return tells getNewOtherIncomeSyncModel to
     * drop the row.
     */
    private SyncOtherIncomeEntity getSyncOtherIncomeData(OtherIncomeAllData otherIncomeAllData)
    {
        //ignored if entity data is not found
        if (otherIncomeAllData.getOtherIncomeEntity() == null)
            return null;

        SyncOtherIncomeEntity otherIncomeEntity = new SyncOtherIncomeEntity();
        otherIncomeEntity.setUniqueKeyOtherIncomeTransaction(otherIncomeAllData.getOtherIncomeEntity().getUniqueKeyOtherIncomeTransaction());
        otherIncomeEntity.setUniqueKeyLedgerEntry(otherIncomeAllData.getOtherIncomeEntity().getUniqueKeyLedgerEntry());
        otherIncomeEntity.setUniqueKeyAccountTwo(otherIncomeAllData.getOtherIncomeEntity().getUniqueKeyAccountTwo());
        otherIncomeEntity.setUniqueKeyIncomeAccount(otherIncomeAllData.getOtherIncomeEntity().getUniqueKeyIncomeAccount());
        otherIncomeEntity.setOtherIncomeTransactionType(otherIncomeAllData.getOtherIncomeEntity().getOtherIncomeTransactionType());
        otherIncomeEntity.setNarration(otherIncomeAllData.getOtherIncomeEntity().getNarration());
        otherIncomeEntity.setFormatNo(otherIncomeAllData.getOtherIncomeEntity().getFormatNo());
        otherIncomeEntity.setCreatedDate(DateUtil.convertDateToLongUTCDate(otherIncomeAllData.getOtherIncomeEntity().getCreatedDate()));
        otherIncomeEntity.setInCash(otherIncomeAllData.getOtherIncomeEntity().isInCash());
        otherIncomeEntity.setTransactionAmount(otherIncomeAllData.getOtherIncomeEntity().getTransactionAmount());
        otherIncomeEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(otherIncomeAllData.getOtherIncomeEntity().getDeviceCreatedDate()));
        otherIncomeEntity.setOrgId(otherIncomeAllData.getOtherIncomeEntity().getOrgId());
        // The nested ledger is built from the same joined row, so a single payload carries the
        // income record, its ledger and the ledger's entries.
        otherIncomeEntity.setLedgerEntity(getSyncLedgerEntity(otherIncomeAllData));
        return otherIncomeEntity;
    }



    private void saveLedgerEntriesInDb(SyncLedgerEntity ledgerEntity)
    {

        // The ledger is looked up by its unique key, while the stored org id comes from the
        // payload.
        LedgerEntity ledgerEntity1 = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());

        // Records whether the ledger was missing locally, which later decides whether old entries
        // have to be deleted.
        boolean isNewInsertion=false;

        if (ledgerEntity1==null)
         {
             isNewInsertion=true;
             ledgerEntity1 = new LedgerEntity();

         }

        ledgerEntity1.setCreateDate(DateUtil.convertLongToDateUTC(ledgerEntity.getCreateDate()));
        ledgerEntity1.setDeviceCreateDate(DateUtil.geDateMilliSec(ledgerEntity.getDeviceCreateDate()));
        ledgerEntity1.setEnable(ledgerEntity.getEnable());
        ledgerEntity1.setLedgerType(ledgerEntity.getLedgerType());
        ledgerEntity1.setModifiedDate(DateUtil.geDateMilliSec(ledgerEntity.getModifiedDate()));
        ledgerEntity1.setNarration(ledgerEntity.getNarration());
        ledgerEntity1.setOrgId(ledgerEntity.getOrgId());
        // Stored as synced whatever push flag the payload carried, so a record pulled from the
        // server is not sent back.
        ledgerEntity1.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        ledgerEntity1.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
        ledgerEntity1.setServerModifiedDate(DateUtil.geDateMilliSec(ledgerEntity.getServerUpdatedTime()));
        ledgerEntity1.setTransactionNo(ledgerEntity.getTransactionNo());
        // The entry list is built before any delete, so a failure while mapping leaves the stored
        // entries untouched.
        List<LedgerEntryEntity> ledgerEntryEntityList = getLedgerEntryList(ledgerEntity.getLedgerDetailList());

        // For an existing ledger, its stored entries are deleted by ledger key before the incoming
        // list is written; without this, entries the server no longer has would stay, and the
        // ledger's debit and credit rows would no longer match the server's.
        if(!isNewInsertion)
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity1.getUniqueKeyLedger());

        // The ledger row is written before its entries, so it is already stored when entries that
        // point to it through their ledger key are inserted.
        database.ledgerDao().insert(ledgerEntity1);

        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);


    }
    /**
     * Returns the date string that the DAO's other-income query reports for the organisation
     * stored in preferences; with no organisation stored, the query runs with id 0.
     */
    public String getMaxServerModifiedDateFromDb() {

        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        return database.capitalTransactionDao().getOtherIncomeLastModifiedDateFromDb(orgId);

    }



    /**
     * Collects at most Constance.SYNC_POST_LIMIT joined rows for the current organisation from the
     * DAO's push-flag query. The returned list can be shorter than that batch, because rows
     * without an income record are skipped.
     */
    public List<SyncOtherIncomeEntity> getNewOtherIncomeSyncModel() {

        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<OtherIncomeAllData> otherIncomeLists = database.capitalTransactionDao().getAllNewOtherIncomeDataByPushFlag(orgId,Constance.SYNC_POST_LIMIT);

        List<SyncOtherIncomeEntity> otherIncomeEntityList = new ArrayList<>();

        for (int i = 0; i < otherIncomeLists.size(); i++) {
            SyncOtherIncomeEntity otherIncomeEntity = getSyncOtherIncomeData(otherIncomeLists.get(i));

            // A null result means the joined row had no income record, so nothing is added for it.
            if (otherIncomeEntity!=null)
            otherIncomeEntityList.add(otherIncomeEntity);
        }

        return otherIncomeEntityList;

    }


    public void saveFetchedDataToDb(List<SyncOtherIncomeEntity> syncOtherIncomeEntityList)
    {

        // All records are written in one database transaction, so if, for example, the third of
        // three records throws, the first two are rolled back too and the batch is stored entirely
        // or not at all.
        database.runInTransaction(() -> {
            for (int i = 0; i < syncOtherIncomeEntityList.size(); i++)
                saveUpdateOtherIncomeDataToDb(syncOtherIncomeEntityList.get(i));
        });
    }


    /**
     * Upserts one server record. Reusing the stored row object when the unique key matches keeps
     * any field not set below, and the ledger is saved before the income row. Called alone,
     * outside saveFetchedDataToDb, these writes do not share a transaction.
     */
    public void saveUpdateOtherIncomeDataToDb(SyncOtherIncomeEntity syncOtherIncomeEntity) {

        OtherIncomeEntity otherIncomeEntity = database.capitalTransactionDao().getOtherIncomeByUniqueKey(syncOtherIncomeEntity.getUniqueKeyOtherIncomeTransaction());

        // No match by unique key means the record is new on this device, so a blank entity is
        // filled instead.
        if (otherIncomeEntity == null)
            otherIncomeEntity = new OtherIncomeEntity();


        otherIncomeEntity.setUniqueKeyOtherIncomeTransaction(syncOtherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
        otherIncomeEntity.setUniqueKeyLedgerEntry(syncOtherIncomeEntity.getUniqueKeyLedgerEntry());
        otherIncomeEntity.setUniqueKeyAccountTwo(syncOtherIncomeEntity.getUniqueKeyAccountTwo());
        otherIncomeEntity.setUniqueKeyIncomeAccount(syncOtherIncomeEntity.getUniqueKeyIncomeAccount());
        otherIncomeEntity.setOtherIncomeTransactionType(syncOtherIncomeEntity.getOtherIncomeTransactionType());
        otherIncomeEntity.setNarration(syncOtherIncomeEntity.getNarration());
        otherIncomeEntity.setFormatNo(syncOtherIncomeEntity.getFormatNo());
        otherIncomeEntity.setCreatedDate(DateUtil.convertLongToDateUTC(syncOtherIncomeEntity.getCreatedDate()));
        otherIncomeEntity.setInCash(syncOtherIncomeEntity.isInCash());
        otherIncomeEntity.setTransactionAmount(syncOtherIncomeEntity.getTransactionAmount());
        otherIncomeEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncOtherIncomeEntity.getDeviceCreatedDate()));
        otherIncomeEntity.setOrgId(syncOtherIncomeEntity.getOrgId());
        // Marked synced for the same reason as the ledger, so the next push batch does not resend
        // the pulled record.
        otherIncomeEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        otherIncomeEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncOtherIncomeEntity.getServerUpdatedTime()));

        //upsert or insert in ledger table
        saveLedgerEntriesInDb(syncOtherIncomeEntity.getLedgerEntity());


        // The income row is written last, after its ledger and ledger entries.
        database.capitalTransactionDao().insertOtherIncome(otherIncomeEntity);

    }



    /**
     * Runs after a push: each sent record is loaded again by its unique key, given the server's
     * updated time, and saved with the synced flag, so getNewOtherIncomeSyncModel can leave it out
     * of the next batch.
     */
    public void updateOtherIncomeStatus(List<SyncOtherIncomeEntity> otherIncomeEntityList) {

        for (int i = 0; i < otherIncomeEntityList.size(); i++) {

            OtherIncomeEntity otherIncomeEntity = database.capitalTransactionDao().getOtherIncomeByUniqueKey(otherIncomeEntityList.get(i).getUniqueKeyOtherIncomeTransaction());

            // Only the server time and push flag are changed; every other stored field is written
            // back as it was loaded.
            otherIncomeEntity.setServerModifiedDate(DateUtil.geDateMilliSec(otherIncomeEntityList.get(i).getServerUpdatedTime()));
            otherIncomeEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);

            database.capitalTransactionDao().insertOtherIncome(otherIncomeEntity);

        }
    }
}
