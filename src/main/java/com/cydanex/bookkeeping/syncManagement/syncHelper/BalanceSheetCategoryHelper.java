/*
 * Moves balance-sheet categories between the local database and their sync form. On the push side,
 * getNewBalanceSheetSubcategory fetches up to Constance.SYNC_POST_LIMIT unsynced categories
 * through BalanceSheetRecordSaver and converts them. After the upload,
 * updateBalanceSheetCategoryStatus finds each sent category by unique key and stores the server
 * time and synced flag. On the pull side, saveFetchedDataToDb writes a fetched batch inside one
 * database transaction, matching local rows by unique key. The organization id used to match
 * pulled rows is read once at construction, while the push-side methods reread it from
 * preferences.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import app.accounting.account.BalanceSheetRecordSaver;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.BalanceSheetCategoryEntity;
import com.cydanex.bookkeeping.syncManagement.syncBalanceSheetCategory.SyncBalanceSheetCategoryEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public class BalanceSheetCategoryHelper {
    private static final String TAG = "BalanceSheetCategoryHel";
    private final Context context;
    private final AccountingAppDatabase database;
    /**
     * Captured once in the constructor and used only for the unique-key lookup when saving pulled
     * rows; a later change to the preference is not seen there.
     */
    private final long orgId;
    /**
     * Repository used for most category reads and writes; only the status update goes to the DAO
     * directly for its lookup.
     */
    BalanceSheetRecordSaver balanceSheetSettingsRepository ;

    public BalanceSheetCategoryHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context,"organisation_id",0L);
        balanceSheetSettingsRepository = new BalanceSheetRecordSaver();

    }

    /*get maximum server modified date from db of sub_category*/

    public String getMaxServerModifiedDateFromDb() {
        // Rereads the preference instead of using the cached field, so it follows the current
        // organization.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return balanceSheetSettingsRepository.getMaxServerModifiedDate(orgId);
    }


    /*get list of category from db which not sync to server*/
    public List<SyncBalanceSheetCategoryEntity> getNewBalanceSheetSubcategory() {
        // The query is capped at Constance.SYNC_POST_LIMIT rows, so a larger backlog is pushed
        // over several calls.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<BalanceSheetCategoryEntity> balanceSheetCategoryEntityList =  balanceSheetSettingsRepository
                .getUnsyncedCategories(orgId , Constance.SYNC_POST_LIMIT);
        // A null repository result stays null, while an empty list converts to an empty list.
        if (balanceSheetCategoryEntityList == null)
            return null;
        else
            return getSyncBalanceSheetSubCategoryEntity(balanceSheetCategoryEntityList);
    }


    public void saveFetchedDataToDb(List<SyncBalanceSheetCategoryEntity> syncBalanceSheetCategoryEntities) {
        // All items in the batch are saved inside one database transaction rather than one by one.
        // A null list throws before the loop.
        database.runInTransaction(() -> {
            for (int i = 0; i < syncBalanceSheetCategoryEntities.size(); i++) {
                saveUpdateSubCategoriesDataToDb(syncBalanceSheetCategoryEntities.get(i));
            }
        });

    }

    /*copy entity data from SyncBalanceSheetCategoryEntity to BalanceSheetCategoryEntity*/
    public void saveUpdateSubCategoriesDataToDb(SyncBalanceSheetCategoryEntity syncSubCategoryEntity) {
        /*check if unique category key not null and find category in database locally with same unique key*/
        if (Utils.isStringNotNull(syncSubCategoryEntity.getUniqueKeyCategory())) {
            /*first read that category from database with unique key ,else create new empty object of BalanceSheetCategoryEntity class*/
            BalanceSheetCategoryEntity balanceSheetCategoryEntity = balanceSheetSettingsRepository
                    .getCategoryByUniqueKey(syncSubCategoryEntity
                            .getUniqueKeyCategory(), orgId);

            // Items whose unique key fails Utils.isStringNotNull are skipped without any write;
            // otherwise an unmatched key creates a new entity from the pulled values.
            if (balanceSheetCategoryEntity == null)
                balanceSheetCategoryEntity = new BalanceSheetCategoryEntity();

            // The stored organization id comes from the pulled item, even though the lookup above
            // used the cached orgId.
            balanceSheetCategoryEntity.setOrgId(syncSubCategoryEntity.getOrgId());
            balanceSheetCategoryEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncSubCategoryEntity.getDeviceCreateDate()));
            balanceSheetCategoryEntity.setServerUpdatedTime(DateUtil.geDateMilliSec(syncSubCategoryEntity.getServerUpdatedTime()));
            balanceSheetCategoryEntity.setUniqueKeyCategory(syncSubCategoryEntity.getUniqueKeyCategory());
            balanceSheetCategoryEntity.setNameOfCategory(syncSubCategoryEntity.getNameOfCategory());
            balanceSheetCategoryEntity.setParentType(syncSubCategoryEntity.getParentType());
            balanceSheetCategoryEntity.setCategoryType(syncSubCategoryEntity.getCategoryType());
            balanceSheetCategoryEntity.setCategorySequence(syncSubCategoryEntity.getCategorySequence());
            balanceSheetCategoryEntity.setEnable(syncSubCategoryEntity.getEnable());
            // Pulled rows are marked synced so they are not picked up again as unsynced local
            // changes.
            balanceSheetCategoryEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            balanceSheetCategoryEntity.setIsDefault(syncSubCategoryEntity.getIsDefault());


            /*now save or update balance sheet category entity in to database*/
            balanceSheetSettingsRepository.saveCategory(balanceSheetCategoryEntity);
        }
    }

    /*update balance sheet category status from not sync to already sync*/
    public void updateBalanceSheetCategoryStatus(List<SyncBalanceSheetCategoryEntity> syncBalanceSheetCategoryEntities) {
        // Each sent item is looked up again by its own unique key and organization id. Items with
        // no local match are skipped, and a null list throws.
        for (int i = 0; i < syncBalanceSheetCategoryEntities.size(); i++) {
            List<BalanceSheetCategoryEntity> found = database.balanceSheetCategoryDao()
                    .getCategoriesByUniqueKeys(Collections.singletonList(syncBalanceSheetCategoryEntities.get(i).getUniqueKeyCategory()),
                            syncBalanceSheetCategoryEntities.get(i).getOrgId());
            // If several rows share the key, only the first one returned is updated.
            BalanceSheetCategoryEntity balanceSheetCategoryEntity = found.isEmpty() ? null : found.get(0);
            if (balanceSheetCategoryEntity == null)
                continue;

            // Only the server time and push flag change; every other local field is saved back as
            // read.
            balanceSheetCategoryEntity.setServerUpdatedTime(DateUtil.geDateMilliSec(syncBalanceSheetCategoryEntities.get(i).getServerUpdatedTime()));
            balanceSheetCategoryEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            balanceSheetSettingsRepository.saveCategory(balanceSheetCategoryEntity);
        }
    }

    /*copy entity data from balance sheet sub category entity to sync sub category entity*/
    private List<SyncBalanceSheetCategoryEntity> getSyncBalanceSheetSubCategoryEntity(List<BalanceSheetCategoryEntity> balanceSheetSubCategoryEntityList) {
        // Elements that convert to null are dropped, so the result can be shorter than the input
        // but never holds nulls.
        if (balanceSheetSubCategoryEntityList == null)
            return null;

        List<SyncBalanceSheetCategoryEntity> categoryEntityListSubSyncList = new ArrayList<>();
        for (int i = 0, size = balanceSheetSubCategoryEntityList.size(); i < size; i++) {
            SyncBalanceSheetCategoryEntity syncCategoryEntity = getSyncBalanceSheetSubcategoryEntity(balanceSheetSubCategoryEntityList.get(i));
            if (syncCategoryEntity != null) {
                categoryEntityListSubSyncList.add(syncCategoryEntity);
            }
        }
        return categoryEntityListSubSyncList;
    }

    /*convert balance sheet sub category entity to sync balance sheet sub category entity*/
    private SyncBalanceSheetCategoryEntity getSyncBalanceSheetSubcategoryEntity(BalanceSheetCategoryEntity balanceSheetCategoryEntity) {
        if (balanceSheetCategoryEntity == null)
            return null;
        // The server updated time is not copied; the push flag is set from the local row.
        SyncBalanceSheetCategoryEntity syncBalSheetCategoryEntity = new SyncBalanceSheetCategoryEntity();
        syncBalSheetCategoryEntity.setCategoryId(balanceSheetCategoryEntity.getCategoryId());
        syncBalSheetCategoryEntity.setOrgId(balanceSheetCategoryEntity.getOrgId());
        syncBalSheetCategoryEntity.setPushFlag(balanceSheetCategoryEntity.getPushFlag());
        syncBalSheetCategoryEntity.setDeviceCreateDate(DateUtil.convertDateToLong(balanceSheetCategoryEntity.getDeviceCreateDate()));
        syncBalSheetCategoryEntity.setUniqueKeyCategory(balanceSheetCategoryEntity.getUniqueKeyCategory());
        syncBalSheetCategoryEntity.setNameOfCategory(balanceSheetCategoryEntity.getNameOfCategory());
        syncBalSheetCategoryEntity.setParentType(balanceSheetCategoryEntity.getParentType());
        syncBalSheetCategoryEntity.setCategoryType(balanceSheetCategoryEntity.getCategoryType());
        syncBalSheetCategoryEntity.setCategorySequence(balanceSheetCategoryEntity.getCategorySequence());
        syncBalSheetCategoryEntity.setEnable(balanceSheetCategoryEntity.getEnable());
        syncBalSheetCategoryEntity.setPushFlag(balanceSheetCategoryEntity.getPushFlag());
        syncBalSheetCategoryEntity.setIsDefault(balanceSheetCategoryEntity.getIsDefault());

        return syncBalSheetCategoryEntity;
    }
}
