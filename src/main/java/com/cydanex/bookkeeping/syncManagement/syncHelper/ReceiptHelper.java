/*
 * Converts receipts between the local receipt table and the model used for upload and download.
 * Uploads come from getNewReceiptSyncModel, which reads a batch for the current org and maps each
 * row through getSyncReceiptEntity. Downloads go through saveFetchedDataToDb, which upserts every
 * model by unique key inside one database transaction. After an upload, updateReceiptsStatus
 * writes the server's update time back onto each receipt by key.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ReceiptEntity;
import com.cydanex.bookkeeping.syncManagement.syncReceipt.SyncReceiptEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReceiptHelper {
    private Context context;
    private AccountingAppDatabase database;
    /**
     * Org id read at construction, 0 when unset. It scopes the lookup in
     * saveUpdateReceiptDataToDb, while the fetch methods re-read the preference.
     */
    private long orgId;

    public ReceiptHelper(Context context) {
        this.context = context;
        this.database = AccountingAppDatabase.getInstance(context);
        this.orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }


    //Get SyncReceiptEntity from ReceiptEntity
    private SyncReceiptEntity getSyncReceiptEntity(ReceiptEntity receiptEntity) {
        if (receiptEntity == null)
            return null;

        SyncReceiptEntity syncReceiptEntity = new SyncReceiptEntity();
        syncReceiptEntity.setReceiptNo(receiptEntity.getReceiptNo());
        syncReceiptEntity.setLocalReceiptId(receiptEntity.getLocalReceiptId());
        syncReceiptEntity.setOrgId(receiptEntity.getOrgId());
        syncReceiptEntity.setPushFlag(receiptEntity.getPushFlag());
        syncReceiptEntity.setModifiedDate(DateUtil.convertDateToLong(receiptEntity.getModifiedDate()));
        // The create date uses the UTC conversion while the other dates use the plain one.
        // saveUpdateReceiptDataToDb reverses them with convertLongToDateUTC and geDateMilliSec, so
        // both sides must change together.
        syncReceiptEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(receiptEntity.getCreateDate()));
        syncReceiptEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(receiptEntity.getDeviceCreatedDate()));
        syncReceiptEntity.setServerUpdatedTime(DateUtil.convertDateToLong(receiptEntity.getServerUpdatedTime()));
        syncReceiptEntity.setEnabled(receiptEntity.getEnabled());
        syncReceiptEntity.setClientName(receiptEntity.getClientName());
        syncReceiptEntity.setTotal(receiptEntity.getTotal());
        syncReceiptEntity.setDescription(receiptEntity.getDescription());
        syncReceiptEntity.setUniqueKeyReceipt(receiptEntity.getUniqueKeyReceipt());
        syncReceiptEntity.setUniqueKeyFKClient(receiptEntity.getUniqueKeyFKClient());
        syncReceiptEntity.setUniqueKeyFKAccount(receiptEntity.getUniqueKeyFKAccount());
        syncReceiptEntity.setUniqueKeyFKPayment(receiptEntity.getUniqueKeyFKPayment());

        return syncReceiptEntity;
    }

    //Get List of SyncReceiptEntity from List of ReceiptEntity
    private List<SyncReceiptEntity> getSyncReceiptsEntity(List<ReceiptEntity> receiptEntities) {
        if (receiptEntities == null)
            return null;
        List<SyncReceiptEntity> finalReceiptsList = new ArrayList<>();
        int size = receiptEntities.size();


        for (int j = 0; j < size; j++) {
            SyncReceiptEntity syncReceiptEntity = getSyncReceiptEntity(receiptEntities.get(j));
            if (syncReceiptEntity != null) {
                finalReceiptsList.add(syncReceiptEntity);
            }
        }
        return finalReceiptsList;
    }

    //Get last updated item server modified time
    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // Returns whatever receiptDao().getReceiptKeyById yields for the current org id; no
        // conversion is applied.
        String maxDate = database.receiptDao().getReceiptKeyById(orgId);

        /*From Last Sync*/
        return maxDate;
    }


    //Get newly created receipts list
    public List<SyncReceiptEntity> getNewReceiptSyncModel() {
        long OrgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);


        // The batch size is Constance.SYNC_POST_LIMIT. A null dao result is passed up as null, so
        // callers must handle null as well as an empty list.
        List<ReceiptEntity> receiptList = database.receiptDao().getReceiptsByOrgAndLimit(OrgId, Constance.SYNC_POST_LIMIT);
        if (receiptList == null) {
            return null;
        }
        return getSyncReceiptsEntity(receiptList);
    }



    //Save data to receipts table
    public void saveFetchedDataToDb(List<SyncReceiptEntity> finalReceiptsList) {

        // All saves run in one database.runInTransaction call, so the batch is written as one
        // transaction rather than one per receipt.
        database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < finalReceiptsList.size(); i++) {

                    saveUpdateReceiptDataToDb(finalReceiptsList.get(i));

                }
            }
        });

    }


    //Insert or update sync server data to data base
    public void saveUpdateReceiptDataToDb(SyncReceiptEntity receiptEntityToSave) {
        // The lookup uses the constructor's org id. A receipt stored under another org is not
        // found, so a new entity is filled, and setOrgId below then takes the model's org.
        ReceiptEntity receiptEntity = database.receiptDao().findReceipt(receiptEntityToSave.getUniqueKeyReceipt(), orgId);
        if (receiptEntity == null) {
            receiptEntity = new ReceiptEntity();
        }


        receiptEntity.setReceiptNo(receiptEntityToSave.getReceiptNo());
        receiptEntity.setLocalReceiptId(receiptEntityToSave.getLocalReceiptId());
        receiptEntity.setOrgId(receiptEntityToSave.getOrgId());
        // Downloaded receipts are stored as synced, whatever push flag the model carried.
        receiptEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        receiptEntity.setModifiedDate(DateUtil.geDateMilliSec(receiptEntityToSave.getModifiedDate()));
        receiptEntity.setCreateDate(DateUtil.convertLongToDateUTC(receiptEntityToSave.getCreateDate()));
        receiptEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(receiptEntityToSave.getDeviceCreatedDate()));
        receiptEntity.setServerUpdatedTime(DateUtil.geDateMilliSec(receiptEntityToSave.getServerUpdatedTime()));
        receiptEntity.setEnabled(receiptEntityToSave.getEnabled());
        receiptEntity.setClientName(receiptEntityToSave.getClientName());
        receiptEntity.setTotal(receiptEntityToSave.getTotal());
        receiptEntity.setDescription(receiptEntityToSave.getDescription());
        receiptEntity.setUniqueKeyReceipt(receiptEntityToSave.getUniqueKeyReceipt());
        receiptEntity.setUniqueKeyFKClient(receiptEntityToSave.getUniqueKeyFKClient());
        receiptEntity.setUniqueKeyFKAccount(receiptEntityToSave.getUniqueKeyFKAccount());
        receiptEntity.setUniqueKeyFKPayment(receiptEntityToSave.getUniqueKeyFKPayment());

        // Both the updated and the newly created entity are written through insertReceipt.
        database.receiptDao().insertReceipt(receiptEntity);


    }

    //Update sync data in local database
    public void updateReceiptsStatus(List<SyncReceiptEntity> finalReceiptsList) {
        //Mark receipts as updated

        for (int i = 0; i < finalReceiptsList.size(); i++) {
            // Only the server update time changes here: each entry's milliseconds become a Date,
            // which is passed with the receipt key to updateDate.
            Date serverUpdatedTime = DateUtil.geDateMilliSec(finalReceiptsList.get(i).getServerUpdatedTime());
            database.receiptDao().updateDate(finalReceiptsList.get(i).getUniqueKeyReceipt(),serverUpdatedTime);

        }

    }

}
