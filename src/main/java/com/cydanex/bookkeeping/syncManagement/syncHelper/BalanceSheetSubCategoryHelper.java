/*
 * Converts balance-sheet sub-category child rows between their local database form and the sync
 * form exchanged with the server. For upload, getNewBalanceSheetSubcategory asks the record saver
 * for up to 100 new rows of the stored organisation and maps each through the two private
 * converters, turning date objects into longs. For download, saveFetchedDataToDb writes every
 * fetched item inside one database transaction, updating a row with the same unique key or
 * creating one, and marks it synced. After an upload, updateBalanceSheetSubCategoryStatus stamps
 * each row with the server's time and the synced flag.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import app.accounting.account.BalanceSheetRecordSaver;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.BalanceSheetSubCategoryChildEntity;
import com.cydanex.bookkeeping.syncManagement.syncBalanceSheetCategory.SyncBalanceSheetSubCategoryEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class BalanceSheetSubCategoryHelper {
    private static final String TAG = "BalanceSheetSubCategory";
    private final AccountingAppDatabase database;
    private final Context context;
    /**
     * Read once from the "organisation_id" preference, defaulting to 0 when unset;
     * saveUpdateSubCategoriesDataToDb uses this cached value for its local lookup, while the other
     * methods read the preference again on each call.
     */
    private final long orgId;
    /**
     * Reads and saves sub-category child rows for this helper; the DAO is used directly only for
     * the parent-key lookup and the status reload.
     */
    BalanceSheetRecordSaver balanceSheetSettingsRepository;

    public BalanceSheetSubCategoryHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        balanceSheetSettingsRepository = new BalanceSheetRecordSaver();

    }

    /**
     * Returns null for a null list, otherwise a new list with one sync entity per element,
     * dropping null elements; an empty input gives an empty list.
     */
    private List<SyncBalanceSheetSubCategoryEntity> getSyncBalanceSheetSubCategoryEntity(List<BalanceSheetSubCategoryChildEntity> subCategoryEntityList) {
        if (subCategoryEntityList == null) return null;
        List<SyncBalanceSheetSubCategoryEntity> syncBalanceSheetSubCategoryEntityList = new ArrayList<>();
        int len = subCategoryEntityList.size();

        for (int i = 0; i < len; i++) {
            SyncBalanceSheetSubCategoryEntity entity = getSyncBalanceSheetSubcategoryEntity(subCategoryEntityList.get(i));
            if (entity != null)
                syncBalanceSheetSubCategoryEntityList.add(entity);
        }
        return syncBalanceSheetSubCategoryEntityList;
    }

    private SyncBalanceSheetSubCategoryEntity getSyncBalanceSheetSubcategoryEntity(BalanceSheetSubCategoryChildEntity entity) {
        if (entity == null) return null;

        SyncBalanceSheetSubCategoryEntity syncEntity = new SyncBalanceSheetSubCategoryEntity();
        syncEntity.setId(entity.getId());
        syncEntity.setOrgId(entity.getOrgId());
        syncEntity.setPushFlag(entity.getPushFlag());
        // Dates leave as long values here; on download DateUtil.geDateMilliSec turns them back
        // into dates.
        syncEntity.setDeviceCreateDate(DateUtil.convertDateToLong(entity.getDeviceCreateDate()));
        syncEntity.setUniqueKeySubCategoryChild(entity.getUniqueKeySubCategoryChild());
        syncEntity.setUniqueKeyFKSubCategory(entity.getUniqueKeyFKSubCategory());
        syncEntity.setDefaultUniqueKeyFKSubCategory(entity.getDefaultUniqueKeyFKSubCategory());
        syncEntity.setNameOfSubCategoryChild(entity.getNameOfSubCategoryChild());
        syncEntity.setParentType(entity.getParentType());
        syncEntity.setMainCategoryType(entity.getMainCategoryType());
        syncEntity.setChildType(entity.getChildType());
        // The outgoing enable value is set to 0 whatever the row holds.
        syncEntity.setEnable(0);
        syncEntity.setSubCategoryType(entity.getSubCategoryType());
        return syncEntity;
    }

    /**
     * Returns the string the record saver reports for the organisation currently in preferences.
     */
    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return balanceSheetSettingsRepository.getMaxServerModifiedDate(orgId);
    }

    public List<SyncBalanceSheetSubCategoryEntity> getNewBalanceSheetSubcategory() {

        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // At most 100 rows are requested per call.
        int count = 100;
        List<BalanceSheetSubCategoryChildEntity> BalanceSubCatList = balanceSheetSettingsRepository.getNewSubCategoryChildList(orgId, count);
        // A null result from the saver is passed through as null rather than becoming an empty
        // list.
        if (BalanceSubCatList == null) {
            return null;
        }
        return getSyncBalanceSheetSubCategoryEntity(BalanceSubCatList);
    }

    public void saveFetchedDataToDb(List<SyncBalanceSheetSubCategoryEntity> syncSubCategoryList) {
        // All items are saved in one database transaction, so if a save throws, writes made
        // earlier in the batch are rolled back.
        database.runInTransaction(() -> {
            for (int i = 0; i < syncSubCategoryList.size(); i++) {
                saveUpdateSubCategoriesDataToDb(syncSubCategoryList.get(i));
            }
        });
    }

    /**
     * Items with a null or empty child unique key are ignored. Otherwise the stored row with that
     * key is updated, or a new row is built, and every field is overwritten from the fetched item.
     */
    public void saveUpdateSubCategoriesDataToDb(SyncBalanceSheetSubCategoryEntity subCategoryEntity) {

        if (Utils.isStringNotNull(subCategoryEntity.getUniqueKeySubCategoryChild())) {
            // Checks whether the referenced parent sub-category exists locally for the incoming
            // organisation; the result only decides the fallback below.
            String fkSubCategoryKey =  database.balanceSheetCategoryDao().getUniqueKeySubCategory(subCategoryEntity.getUniqueKeyFKSubCategory(), subCategoryEntity.getOrgId());
            BalanceSheetSubCategoryChildEntity entity = balanceSheetSettingsRepository.getSubCategoryChildByUniqueKey(subCategoryEntity.getUniqueKeySubCategoryChild(), orgId);
            if (entity == null) {
                entity = new BalanceSheetSubCategoryChildEntity();
            }
            entity.setOrgId(subCategoryEntity.getOrgId());
            // Long values from the server are turned back into dates, mirroring convertDateToLong
            // on upload.
            entity.setDeviceCreateDate(DateUtil.geDateMilliSec(subCategoryEntity.getDeviceCreateDate()));
            entity.setServerUpdatedTime(DateUtil.geDateMilliSec(subCategoryEntity.getServerUpdatedTime()));
            entity.setUniqueKeySubCategoryChild(subCategoryEntity.getUniqueKeySubCategoryChild());
            entity.setUniqueKeyFKSubCategory(subCategoryEntity.getUniqueKeyFKSubCategory());

            // Fall back to the default parent sub category when the referenced one does not exist locally
            if (! Utils.isStringNotNull(fkSubCategoryKey)){
                entity.setUniqueKeyFKSubCategory(subCategoryEntity.getDefaultUniqueKeyFKSubCategory());
            }
            entity.setDefaultUniqueKeyFKSubCategory(subCategoryEntity.getDefaultUniqueKeyFKSubCategory());
            entity.setNameOfSubCategoryChild(subCategoryEntity.getNameOfSubCategoryChild());
            entity.setParentType(subCategoryEntity.getParentType());
            entity.setChildType(subCategoryEntity.getChildType());
            entity.setEnable(subCategoryEntity.getEnable());
            entity.setMainCategoryType(subCategoryEntity.getMainCategoryType());
            // Rows written from server data are marked synced.
            entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            entity.setSubCategoryType(subCategoryEntity.getSubCategoryType());
            balanceSheetSettingsRepository.saveSubCategoryChild(entity);
        }
    }

    /**
     * For each uploaded item, reloads the local row by unique key and the item's organisation id,
     * sets the server's updated time and the synced flag, and saves it through the record saver; a
     * local row is expected for every key.
     */
    public void updateBalanceSheetSubCategoryStatus(List<SyncBalanceSheetSubCategoryEntity> balanceSheetSubcategories) {
        for (int i = 0; i < balanceSheetSubcategories.size(); i++) {
            BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryEntity = database.balanceSheetCategoryDao().getSubCategoryChild(balanceSheetSubcategories.get(i).getUniqueKeySubCategoryChild(), balanceSheetSubcategories.get(i).getOrgId());
            balanceSheetSubCategoryEntity.setServerUpdatedTime(DateUtil.geDateMilliSec(balanceSheetSubcategories.get(i).getServerUpdatedTime()));
            balanceSheetSubCategoryEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);

            balanceSheetSettingsRepository.saveSubCategoryChild(balanceSheetSubCategoryEntity);
        }

    }
}
