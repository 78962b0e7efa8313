/*
 * Converts payments between local database rows (a payment, its ledger and the ledger's entries)
 * and the sync models exchanged with a server, and records the outcome of each push. For outgoing
 * data, getNewPaymentList and getRetrySyncPaymentList load PaymentAllData joins and map each one
 * through getSyncPaymentEntityByPaymentData. That method nests a SyncLedgerEntity with its detail
 * list inside each payment model. For incoming data, saveFetchedDataToDb upserts each payment and
 * its ledger in one database transaction, replacing the ledger's entries. After a push,
 * updatePaymentStatus or the retry methods mark rows synced and add or clear sync-rejected
 * records.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAllData;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerDetailEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.syncPayment.SyncPaymentEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public class PaymentDataHelper {
    private Context context;
    private AccountingAppDatabase database;
    /**
     * Read once from the "organisation_id" preference at construction, defaulting to 0. Reject
     * records and retry status updates use this field, while other methods re-read the preference,
     * so an organisation change after construction reaches only those other methods.
     */
    private long orgId;

    public PaymentDataHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context,
                "organisation_id", 0L);
    }

    /**
     * Builds one local ledger entry per server detail row, in the same order, copying each field.
     * Every entry is marked synced because it came from the server. An empty list gives an empty
     * result.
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
     * Reverse of getLedgerEntryList for outgoing payloads. The entry's push flag is not copied, so
     * detail rows carry no push state.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> ledgerEntryEntities) {
        List<SyncLedgerDetailEntity> syncLedgerDetailEntities = new ArrayList<>();
        for (int i = 0; i < ledgerEntryEntities.size(); i++) {
            SyncLedgerDetailEntity syncLedgerDetailEntity = new SyncLedgerDetailEntity();
            syncLedgerDetailEntity.setAmount(ledgerEntryEntities.get(i).getAmount());
            syncLedgerDetailEntity.setDrCrType(ledgerEntryEntities.get(i).getDrCrType());
            syncLedgerDetailEntity.setEnable(ledgerEntryEntities.get(i).getEnable());
            syncLedgerDetailEntity.setOrgId(ledgerEntryEntities.get(i).getOrgId());
            syncLedgerDetailEntity.setUniqueKeyAccount(ledgerEntryEntities.get(i).getUniqueKeyAccount());
            syncLedgerDetailEntity.setUniqueKeyFKLedger(ledgerEntryEntities.get(i).getUniqueKeyFKLedger());
            syncLedgerDetailEntity.setUniqueKeyLedgerEntry(ledgerEntryEntities.get(i).getUniqueKeyLedgerEntry());
            syncLedgerDetailEntities.add(syncLedgerDetailEntity);
        }
        return syncLedgerDetailEntities;
    }

    /**
     * Needs a non-null ledger in the join; unlike the payment, it is not null-checked here. The
     * create date goes through the UTC conversion, while the device-create, modified and
     * server-modified dates use the plain conversion. saveLedgerEntriesInDb reverses the same
     * pairing (convertLongToDateUTC versus geDateMilliSec), so a change on one side needs the
     * matching change on the other.
     */
    private SyncLedgerEntity getSyncLedgerEntity(PaymentAllData paymentAllData) {
        SyncLedgerEntity syncLedgerEntity = new SyncLedgerEntity();
        syncLedgerEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(paymentAllData.getLedgerEntity().getCreateDate()));
        syncLedgerEntity.setDeviceCreateDate(DateUtil.convertDateToLong(paymentAllData.getLedgerEntity().getDeviceCreateDate()));
        syncLedgerEntity.setEnable(paymentAllData.getLedgerEntity().getEnable());
        syncLedgerEntity.setLedgerType(paymentAllData.getLedgerEntity().getLedgerType());
        syncLedgerEntity.setModifiedDate(DateUtil.convertDateToLong(paymentAllData.getLedgerEntity().getModifiedDate()));
        syncLedgerEntity.setNarration(paymentAllData.getLedgerEntity().getNarration());
        syncLedgerEntity.setOrgId(paymentAllData.getLedgerEntity().getOrgId());
        syncLedgerEntity.setPushFlag(paymentAllData.getLedgerEntity().getPushFlag());
        syncLedgerEntity.setUniqueKeyLedger(paymentAllData.getLedgerEntity().getUniqueKeyLedger());
        syncLedgerEntity.setLedgerDetailList(getSyncLedgerDetailEntry(paymentAllData.getLedgerEntryEntity()));
        syncLedgerEntity.setServerUpdatedTime(DateUtil.convertDateToLong(paymentAllData.getLedgerEntity().getServerModifiedDate()));
        syncLedgerEntity.setTransactionNo(paymentAllData.getLedgerEntity().getTransactionNo());
        return syncLedgerEntity;
    }

    /**
     * Upserts the ledger by unique key. The stored row takes its org id from the fetched data.
     */
    private void saveLedgerEntriesInDb(SyncLedgerEntity syncLedgerEntity) {
        // A null result means the ledger is not yet stored locally, so a fresh entity is filled
        // and there are no old entries to remove.
        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        boolean isNewPayment = false;
        if (ledgerEntity == null) {
            isNewPayment = true;
            ledgerEntity = new LedgerEntity();
        }
        ledgerEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncLedgerEntity.getCreateDate()));
        ledgerEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncLedgerEntity.getDeviceCreateDate()));
        ledgerEntity.setEnable(syncLedgerEntity.getEnable());
        ledgerEntity.setLedgerType(syncLedgerEntity.getLedgerType());
        ledgerEntity.setModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getModifiedDate()));
        ledgerEntity.setNarration(syncLedgerEntity.getNarration());
        ledgerEntity.setOrgId(syncLedgerEntity.getOrgId());
        // Marked synced whatever the incoming flag says, so a row that came from the server is not
        // queued to be pushed back.
        ledgerEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        ledgerEntity.setUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        ledgerEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getServerUpdatedTime()));
        ledgerEntity.setTransactionNo(syncLedgerEntity.getTransactionNo());
        List<LedgerEntryEntity> ledgerEntryEntityList = getLedgerEntryList(syncLedgerEntity.getLedgerDetailList());

        // An existing ledger gets its entries replaced by the fetched ones
        if(!isNewPayment){
            // Deleting by ledger key before the insert drops entries that the server no longer
            // sends. For example, a ledger stored with entries A and B that is fetched with B and
            // C ends up with only B and C.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        }
        database.ledgerDao().insert(ledgerEntity);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
    }

    /**
     * Re-reads the organisation from preferences on each call and returns the DAO's latest
     * server-modified date for it, as a string.
     */
    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.paymentDao().getLastModifiedDateFromDb(orgId);
    }

    /**
     * Takes up to Constance.SYNC_POST_LIMIT payments that the DAO selects by push flag for the
     * current organisation. Passing 0 as orgId keeps each payment's stored org id. Joins without a
     * payment row give null and are dropped.
     */
    public List<SyncPaymentEntity> getNewPaymentList() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<PaymentAllData> allData = database.paymentDao().getAllNewPaymentDataByPushFlag(orgId, Constance.SYNC_POST_LIMIT);
        List<SyncPaymentEntity> syncModelList = new ArrayList<>();
        for (int i = 0; i < allData.size(); i++) {
            SyncPaymentEntity syncModel = getSyncPaymentEntityByPaymentData(allData.get(i), 0L);
            if (syncModel != null)
                syncModelList.add(syncModel);
        }
        return syncModelList;
    }

    /**
     * With a payment key, only that payment is taken. Without one, the fixed
     * argument 12 is used. The current org id is passed in, so retried payments go out under the
     * current organisation, not their stored one.
     */
    public List<SyncPaymentEntity> getRetrySyncPaymentList(String uniqueKeyPayment) {
        List<PaymentAllData> allData = new ArrayList<>();
        if (Utils.isStringNotNull(uniqueKeyPayment)) {
            allData = database.paymentDao().getPaymentDataByUniqueKeys(Collections.singletonList(uniqueKeyPayment));
        } else {
            // Without a key, every payment whose key is listed in the sync-rejected table under
            // the payment entity type is reloaded, so all rejected payments are retried in one
            // batch.
            allData = database.paymentDao().getPaymentDataByUniqueKeys(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_PAYMENT));
        }
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<SyncPaymentEntity> syncModelList = new ArrayList<>();
        for (int i = 0; i < allData.size(); i++) {
            // If the preference is unset, orgId is 0 and getSyncPaymentEntityByPaymentData falls
            // back to the payment's own stored org id.
            SyncPaymentEntity syncModel = getSyncPaymentEntityByPaymentData(allData.get(i), orgId);
            if (syncModel != null)
                syncModelList.add(syncModel);
        }
        return syncModelList;
    }

    /**
     * Returns null when the join has no payment row, and both list builders skip nulls. A nonzero
     * orgId overrides the stored one. For example, with stored org 5, passing 9 gives a model with
     * org 9, while passing 0 gives 5. The payment's push flag and server-modified date are not
     * sent.
     */
    public SyncPaymentEntity getSyncPaymentEntityByPaymentData(PaymentAllData paymentAllData, long orgId) {
        if (paymentAllData.getPaymentEntity() == null) {
            return null;
        }
        SyncPaymentEntity model = new SyncPaymentEntity();
        model.setPaymentNo(paymentAllData.getPaymentEntity().getPaymentNo());
        model.setAccountType(paymentAllData.getPaymentEntity().getAccountType());
        model.setOtherUniqueKeyFK(paymentAllData.getPaymentEntity().getOtherUniqueKeyFK());
        model.setUniqueKeyClient(paymentAllData.getPaymentEntity().getUniqueKeyClient());
        if (orgId != 0)
            model.setOrgId(orgId);
        else
            model.setOrgId(paymentAllData.getPaymentEntity().getOrgId());
        model.setUniqueKeyPayment(paymentAllData.getPaymentEntity().getUniqueKeyPayment());
        model.setUniqueKeyFKLedger(paymentAllData.getPaymentEntity().getUniqueKeyFKLedger());
        model.setUniqueKeyFKAccount(paymentAllData.getPaymentEntity().getUniqueKeyFKAccount());
        model.setAmount(paymentAllData.getPaymentEntity().getAmount());
        // Uses the UTC conversion, which savePaymentDataToDb reverses with convertLongToDateUTC.
        // The device create date uses the convertDateToLong and geDateMilliSec pair instead.
        model.setDateOfPayment(DateUtil.convertDateToLongUTCDate(paymentAllData.getPaymentEntity().getDateOfPayment()));
        model.setNote(paymentAllData.getPaymentEntity().getNote());
        model.setEnable(paymentAllData.getPaymentEntity().getEnable());
        model.setPaymentAdjustmentFlag(paymentAllData.getPaymentEntity().getPaymentAdjustmentFlag());
        model.setDeviceCreateDate(DateUtil.convertDateToLong(paymentAllData.getPaymentEntity().getDeviceCreateDate()));
        model.setTransactionType(paymentAllData.getPaymentEntity().getTransactionType());
        model.setCrDrType(paymentAllData.getPaymentEntity().getCrDrType());
        model.setReceiptNote(paymentAllData.getPaymentEntity().getReceiptNote());
        model.setLedgerEntity(getSyncLedgerEntity(paymentAllData));
        return model;
    }

    /**
     * Only models that the server returned with rejectedFor 0, meaning accepted this time, lose
     * their reject record. Payments still rejected keep theirs. Records are deleted by payment
     * unique key.
     */
    public void removeFromRejectedList(List<SyncPaymentEntity> syncModelList) {
        for (int i = 0; i < syncModelList.size(); i++) {
            if (syncModelList.get(i).getRejectedFor() == 0) {
                database.syncRejectedDao().delete(syncModelList.get(i).getUniqueKeyPayment());
            }
        }
    }

    /**
     * Runs every upsert inside one runInTransaction call, so the payments, ledgers and entry
     * replacements of a batch are written together rather than as separate writes.
     */
    public void saveFetchedDataToDb(final List<SyncPaymentEntity> syncPaymentEntityList) {
        database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < syncPaymentEntityList.size(); i++) {
                    savePaymentDataToDb(syncPaymentEntityList.get(i));
                }
            }
        });
    }

    /**
     * Upserts by payment key, overwriting every copied field with the fetched values, including
     * org id, and setting the push flag to synced. The ledger is saved first and must be non-null,
     * because saveLedgerEntriesInDb dereferences it. When called directly rather than through
     * saveFetchedDataToDb, the ledger and payment writes are not grouped in a transaction.
     */
    public void savePaymentDataToDb(SyncPaymentEntity paymentData) {
        PaymentEntity entity = database.paymentDao().getPaymentUniqueKeyPayment(paymentData.getUniqueKeyPayment());
        if (entity == null) {
            entity = new PaymentEntity();
        }
        entity.setPaymentNo(paymentData.getPaymentNo());
        entity.setAccountType(paymentData.getAccountType());
        entity.setOtherUniqueKeyFK(paymentData.getOtherUniqueKeyFK());
        entity.setUniqueKeyClient(paymentData.getUniqueKeyClient());
        entity.setOrgId(paymentData.getOrgId());
        entity.setUniqueKeyPayment(paymentData.getUniqueKeyPayment());
        entity.setUniqueKeyFKLedger(paymentData.getUniqueKeyFKLedger());
        entity.setUniqueKeyFKAccount(paymentData.getUniqueKeyFKAccount());
        entity.setAmount(paymentData.getAmount());
        entity.setDateOfPayment(DateUtil.convertLongToDateUTC(paymentData.getDateOfPayment()));
        entity.setNote(paymentData.getNote());
        entity.setEnable(paymentData.getEnable());
        entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        entity.setPaymentAdjustmentFlag(paymentData.getPaymentAdjustmentFlag());
        entity.setDeviceCreateDate(DateUtil.geDateMilliSec(paymentData.getDeviceCreateDate()));
        entity.setServerModifiedDate(DateUtil.geDateMilliSec(paymentData.getServerUpdatedTime()));
        entity.setTransactionType(paymentData.getTransactionType());
        entity.setCrDrType(paymentData.getCrDrType());
        entity.setReceiptNote(paymentData.getReceiptNote());
        saveLedgerEntriesInDb(paymentData.getLedgerEntity());
        database.paymentDao().insert(entity);
    }

    /**
     * For each pushed payment, a nonzero rejectedFor adds a reject record. Either way, the local
     * payment is then stamped with the server time and push flag 3. A payment that is not found
     * locally, such as one rejected for a null key, is skipped.
     */
    public void updatePaymentStatus(List<SyncPaymentEntity> syncModelList) {
        // Both accepted and rejected payments are stamped synced below. Rejected ones are found
        // again only through the reject table, in getRetrySyncPaymentList.
        for (int i = 0; i < syncModelList.size(); i++) {
            if (syncModelList.get(i).getRejectedFor() != 0) {
                SyncRejectedEntity rejectedEntity = new SyncRejectedEntity();
                // Each reject row gets a new key from Utils, generated for the SyncRejectedEntity
                // table.
                rejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                rejectedEntity.setEntityType(Constance.ENTITY_TYPE_PAYMENT);
                rejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                String rejectedReason = "";
                // Codes other than 1 and 2 leave the reason as the empty string it was initialised
                // with.
                switch (syncModelList.get(i).getRejectedFor()) {
                    case 1:
                        rejectedReason = "OrganizationId not matched";
                        break;
                    case 2:
                        rejectedReason = "UniqueKey is Null";
                        break;
                }
                // When the payment key fails the not-null check, the reject record is still
                // inserted, but without a link to any payment.
                if (Utils.isStringNotNull(syncModelList.get(i).getUniqueKeyPayment())) {
                    rejectedEntity.setOtherUniqueKeyFK(syncModelList.get(i).getUniqueKeyPayment());
                }

                rejectedEntity.setRejectedReason(rejectedReason);
                rejectedEntity.setReportedFlag(0);
                // Uses the organisation captured at construction, not the payment's own org id.
                rejectedEntity.setOrgId(orgId);
                database.syncRejectedDao().insertRejected(rejectedEntity);
            }
            PaymentEntity paymentEntity = database.paymentDao().getPaymentUniqueKeyPayment(syncModelList.get(i).getUniqueKeyPayment());
            if (paymentEntity == null) {
                continue;
            }
            paymentEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncModelList.get(i).getServerUpdatedTime()));
            paymentEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            database.paymentDao().insert(paymentEntity);
        }
    }

    /**
     * Stamps the server time and synced flag, and overwrites the org id with the constructor's
     * orgId. While the preference is unchanged, this matches the org id that
     * getRetrySyncPaymentList sent. Reject records are left alone; removeFromRejectedList or
     * updateSyncRejectedPaymentStatus clear them.
     */
    public void updateRetrySyncPaymentStatus(List<SyncPaymentEntity> syncModelList) {
        for (int i = 0; i < syncModelList.size(); i++) {
            PaymentEntity paymentEntity = database.paymentDao().getPaymentUniqueKeyPayment(syncModelList.get(i).getUniqueKeyPayment());
            paymentEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncModelList.get(i).getServerUpdatedTime()));
            paymentEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            paymentEntity.setOrgId(orgId);
            database.paymentDao().insert(paymentEntity);
        }
    }

    /**
     * Deletes the reject record of every model in the list whatever its rejectedFor value, unlike
     * removeFromRejectedList, which deletes only for accepted ones.
     */
    public void updateSyncRejectedPaymentStatus(List<SyncPaymentEntity> syncModelList) {
        for (int i = 0; i < syncModelList.size(); i++) {
            database.syncRejectedDao().delete(syncModelList.get(i).getUniqueKeyPayment());
        }
    }

    /**
     * Leaves context and database null. Of the shown methods, only
     * getSyncPaymentEntityByPaymentData avoids both, so it is the one usable on such an instance.
     */
    public PaymentDataHelper() {}
}
