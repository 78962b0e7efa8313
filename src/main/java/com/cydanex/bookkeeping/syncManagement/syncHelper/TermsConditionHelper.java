/*
 * Moves terms-and-conditions records between local rows and server sync payloads.
 * getNewTermsAndConditionSyncModel sends a limited batch of new records for the current org,
 * converting each with getSyncTermsAndConditionData. saveUpdateTermsConditionToDb matches each
 * fetched record by unique key, builds the rows marked synced, and writes them in one insert call.
 * updateTermsConditionStatus stores the server time for each pushed record through a DAO update
 * keyed by unique key.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.syncManagement.syncTermsAndCondition.SyncTermsAndConditionEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TermsConditionHelper {

    private Context context;
    private AccountingAppDatabase accountingAppDatabase;
    /**
     * Set once from the "organisation_id" preference, defaulting to 0; the public methods read
     * that preference again on each call.
     */
    private long orgId;


    public TermsConditionHelper(Context context) {
        this.context = context;
        this.accountingAppDatabase = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Returns null for a null row; the payload carries the two dates converted by
     * convertDateToLong, and no server time.
     */
    private SyncTermsAndConditionEntity getSyncTermsAndConditionData(TermsAndConditionEntity termsAndConditionEntity){
        if (termsAndConditionEntity == null) return null;

        SyncTermsAndConditionEntity syncTermsAndConditionEntity = new SyncTermsAndConditionEntity();

        syncTermsAndConditionEntity.setCreatedDate(DateUtil.convertDateToLong(termsAndConditionEntity.getCreatedDate()));
        syncTermsAndConditionEntity.setDefaultTerms(termsAndConditionEntity.isDefault());
        syncTermsAndConditionEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(termsAndConditionEntity.getDeviceCreatedDate()));
        syncTermsAndConditionEntity.setTermsAndCondition(termsAndConditionEntity.getTermsAndCondition());
        syncTermsAndConditionEntity.setOrgId(termsAndConditionEntity.getOrgId());
        syncTermsAndConditionEntity.setUniqueKeyTermsAndCondition(termsAndConditionEntity.getUniqueKeyTermsAndCondition());

        return syncTermsAndConditionEntity;
    }

    /**
     * Fetches the stored row by unique key, or starts a new one, then overwrites it with payload
     * values. The payload's server updated time is saved into the server created date field.
     */
    private TermsAndConditionEntity getTermsAndConditionToAdd(
            SyncTermsAndConditionEntity syncTermsAndConditionEntity) {

        TermsAndConditionEntity termsAndConditionEntity = accountingAppDatabase.termsAndConditionDao()
                .getTermsAndConditionByUniqueKey(syncTermsAndConditionEntity.getUniqueKeyTermsAndCondition());

        if (null == termsAndConditionEntity) termsAndConditionEntity = new TermsAndConditionEntity();

        termsAndConditionEntity.setOrgId(syncTermsAndConditionEntity.getOrgId());
        termsAndConditionEntity.setTermsAndCondition(syncTermsAndConditionEntity.getTermsAndCondition());
        termsAndConditionEntity.setCreatedDate(DateUtil.geDateMilliSec(syncTermsAndConditionEntity.getCreatedDate()));
        termsAndConditionEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncTermsAndConditionEntity.getDeviceCreatedDate()));
        termsAndConditionEntity.setServerCreatedDate(DateUtil.geDateMilliSec(syncTermsAndConditionEntity.getServerUpdatedTime()));
        termsAndConditionEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        termsAndConditionEntity.setDefault(syncTermsAndConditionEntity.isDefaultTerms());
        termsAndConditionEntity.setUniqueKeyTermsAndCondition(syncTermsAndConditionEntity.getUniqueKeyTermsAndCondition());

        return termsAndConditionEntity;
    }


    /**
     * Returns the DAO's last modified date for the org currently saved in preferences.
     */
    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return accountingAppDatabase.termsAndConditionDao().getLastModifiedDateFromDb(orgId);
    }

    /**
     * Loads at most Constance.SYNC_POST_LIMIT new records for the current org and skips any that
     * convert to null.
     */
    public List<SyncTermsAndConditionEntity> getNewTermsAndConditionSyncModel() {
        long orgId= PreferenceUtils.readFromPreferences(context,"organisation_id",0L);
        List<TermsAndConditionEntity> termsAndConditionEntityList
                = accountingAppDatabase.termsAndConditionDao().getAllNewTermsConditionByPushFlag(orgId,Constance.SYNC_POST_LIMIT);
        List<SyncTermsAndConditionEntity> syncTermsAndConditionEntities = new ArrayList<>();

        for (int i = 0; i < termsAndConditionEntityList.size(); i++) {
            SyncTermsAndConditionEntity syncTermsAndConditionEntity =
                    getSyncTermsAndConditionData(termsAndConditionEntityList.get(i));
            if (syncTermsAndConditionEntity != null)
                syncTermsAndConditionEntities.add(syncTermsAndConditionEntity);
        }

        return syncTermsAndConditionEntities;
    }

    /**
     * Every lookup runs before one batch insert, and no transaction wraps them; an empty input
     * still makes the insert call with an empty list.
     */
    public void saveUpdateTermsConditionToDb(List<SyncTermsAndConditionEntity> syncTermsConditionData) {
        List<TermsAndConditionEntity> termsAndConditionEntities = new ArrayList<>();

        for (int i = 0; i < syncTermsConditionData.size(); i++) {
            termsAndConditionEntities.add(getTermsAndConditionToAdd(syncTermsConditionData.get(i)));
        }

        accountingAppDatabase.termsAndConditionDao().insert(termsAndConditionEntities);
    }


    /**
     * Converts each server time to a Date and passes it with the unique key to the DAO update,
     * without reading the row first.
     */
    public void updateTermsConditionStatus(List<SyncTermsAndConditionEntity> syncTermsAndConditionEntity) {

        for (int i = 0; i < syncTermsAndConditionEntity.size(); i++) {
            Date date = DateUtil.geDateMilliSec(syncTermsAndConditionEntity.get(i).getServerUpdatedTime());
            accountingAppDatabase.termsAndConditionDao().updateTermsConditionSyncStatus(syncTermsAndConditionEntity.get(i).getUniqueKeyTermsAndCondition(), date);
        }

    }
}
