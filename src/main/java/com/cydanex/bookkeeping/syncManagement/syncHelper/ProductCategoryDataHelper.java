/*
 * Turns product category rows into upload models and writes server models back into the category
 * table. New rows are picked by status 100. Retry rows are picked by parent key or by type 21.
 * Each row is converted and collected into a list, and null conversions are dropped. After an
 * upload, updateProductCategoryStatus records rejected entries in the sync-rejected table and
 * marks matching local rows synced, and removeFromRejectedList deletes rejection records for
 * accepted entries. Incoming rows go through saveUpdateProductCategoryDataToDb, which updates the
 * row with the same unique key or creates one.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.syncManagement.syncProductCategory.SyncProductCategoryEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

/*
Sync Product category entity and sync dao
    */
public class ProductCategoryDataHelper {
    private Context context;
    private AccountingAppDatabase database;
    /**
     * Org id read once from preferences at construction, 0 when unset. Rejection records and retry
     * updates use this field, while the query methods read the preference afresh.
     */
    private long orgId;

    public ProductCategoryDataHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

    }

    /**
     * Builds the upload model from name, unit, unit flag, creation date and unique key, or returns
     * null when Utils.isObjNotNull rejects the row. A non-zero organisationId replaces the row's
     * own org id: with organisationId 5 and a row of org 3 the model carries 5; with 0 it carries
     * 3.
     */
    private SyncProductCategoryEntity getSyncCategoryEntityByCategoryData(ProductCategoryEntity productCategoryEntity, long organisationId) {
        if (!Utils.isObjNotNull(productCategoryEntity))
            return null;

        SyncProductCategoryEntity syncProductCategoryEntity = new SyncProductCategoryEntity();

        syncProductCategoryEntity.setProductCategoryName(productCategoryEntity.getProductCategoryName());
        syncProductCategoryEntity.setUnit(productCategoryEntity.getUnit());

        syncProductCategoryEntity.setUnitForgedFlag(productCategoryEntity.getUnitForgedFlag());

        if (organisationId != 0L)
            syncProductCategoryEntity.setOrgId(organisationId);
        else
            syncProductCategoryEntity.setOrgId(productCategoryEntity.getOrgId());


        // The row's Date becomes a long through DateUtil, and saveUpdateProductCategoryDataToDb
        // turns such values back with geDateMilliSec.
        syncProductCategoryEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(productCategoryEntity.getDeviceCreatedDate()));


        syncProductCategoryEntity.setUniqueKeyProductCategory(productCategoryEntity.getUniqueKeyProductCategory());


        return syncProductCategoryEntity;
    }

    //Get last updated item server modified time
    public String getMaxServerModifiedDateFromDb() {
        // The preference is read again here, so an org change made after construction is seen,
        // unlike with the orgId field.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        String date = database.productCategoryDao().getLastModifiedDate(orgId);
        return date;
    }


    //Get newly creted Category List
    public List<SyncProductCategoryEntity> getNewProductCategoryList() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        // Selection is by status 100 alone; no org id is handed to this query.
        List<ProductCategoryEntity> categoryEntities = database.productCategoryDao().findByStatus(100);

        List<SyncProductCategoryEntity> finalList = new ArrayList<>();

          for (int i = 0; i < categoryEntities.size(); i++) {
            // Passing 0 keeps each row's stored org id.
            SyncProductCategoryEntity categoryEntity = getSyncCategoryEntityByCategoryData(categoryEntities.get(i), 0);

            if (categoryEntity != null) {
                finalList.add(categoryEntity);
            }

        }

        return finalList;
    }


    //When sync is rejected for local inserted category
    public List<SyncProductCategoryEntity> getNewRetrySyncProductCategoryList(String unik_key) {
        List<SyncProductCategoryEntity> finalList = new ArrayList<>();
        List<ProductCategoryEntity> categoryEntities;
        // A key accepted by Utils.isStringNotNull resends the rows found by that parent key;
        // otherwise all rows of type 21 are taken.
        if (Utils.isStringNotNull(unik_key)) {
            categoryEntities = database.productCategoryDao().findByParentKey(unik_key);
        } else {
            categoryEntities = database.productCategoryDao().findByType(21);
        }
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        

        for (int i = 0; i < categoryEntities.size(); i++) {
            // Retry rows go through the public converter with the current preference org id, not
            // through the private converter used for new rows.
            SyncProductCategoryEntity syncProductCategoryEntity = getSyncProductCategoryEntityByProductCategoryData(categoryEntities.get(i),
                    organisationId);
            if (syncProductCategoryEntity != null) {
                finalList.add(syncProductCategoryEntity);
            }

        }

        return finalList;
    }

    //Get SyncCategory from CategoryEntity
    public SyncProductCategoryEntity getSyncProductCategoryEntityByProductCategoryData(ProductCategoryEntity productCategoryEntity, long toOrgId) {
        if (productCategoryEntity == null)
            return null;

        SyncProductCategoryEntity syncProductCategoryEntity = new SyncProductCategoryEntity();

        return syncProductCategoryEntity;
    }

    //If category sync is successful remove from sync rejected list
    public void removeFromRejectedList(List<SyncProductCategoryEntity> finalProductCategoryList) {
        for (int i = 0; i < finalProductCategoryList.size(); i++) {
            if (finalProductCategoryList.get(i).getRejectedFor() == 0) {
                database.syncRejectedDao().delete(finalProductCategoryList.get(i).getUniqueKeyProductCategory());
            }
        }

    }

    //Save updated data to Product Category table
    public void saveUpdateProductCategoryDataToDb(SyncProductCategoryEntity syncItemEntity) {
        // Upsert by unique key: an existing row is updated in place, otherwise a blank entity is
        // filled, and both cases go through the same insert call.
        ProductCategoryEntity categoryEntity = database.productCategoryDao().findByKey(syncItemEntity.getUniqueKeyProductCategory());
        if (categoryEntity == null) {
            categoryEntity = new ProductCategoryEntity();
        }

        categoryEntity.setProductCategoryName(syncItemEntity.getProductCategoryName());
        categoryEntity.setUnit(syncItemEntity.getUnit());
        categoryEntity.setUniqueKeyProductCategory(syncItemEntity.getUniqueKeyProductCategory());
        // Rows taken from the server are stored with the synced push flag.
        categoryEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        // Server timestamps arrive as milliseconds and are turned back into Date values.
        categoryEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncItemEntity.getDeviceCreatedDate()));
        categoryEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncItemEntity.getServerUpdatedTime()));
        categoryEntity.setOrgId(syncItemEntity.getOrgId());
        categoryEntity.setUnitForgedFlag(syncItemEntity.getUnitForgedFlag());

        database.productCategoryDao().insert(categoryEntity);
    }

    //Update Product Category Status
    public void updateProductCategoryStatus(List<SyncProductCategoryEntity> finalProductCategoriesList) {
        for (int i = 0; i < finalProductCategoriesList.size(); i++) {
            if (finalProductCategoriesList.get(i).getRejectedFor() != 0) {
                SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
                // Each rejection record gets its own key from Utils for the SyncRejectedEntity
                // table.
                syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_PRODUCT_CATEGORY);
                syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                String reason = "";
                // Codes 1 and 2 map to readable reasons; any other non-zero code leaves the reason
                // empty.
                switch (finalProductCategoriesList.get(i).getRejectedFor()) {
                    case 1:
                        reason = "OrganizationId not matched";
                        break;
                    case 2:
                        reason = "UniqueKey is Null";
                        break;
                }
                // The foreign key is filled only when the category key passes
                // Utils.isStringNotNull; with code 2 the key can be missing.
                if (Utils.isStringNotNull(finalProductCategoriesList.get(i).getUniqueKeyProductCategory()))
                    syncRejectedEntity.setOtherUniqueKeyFK(finalProductCategoriesList.get(i).getUniqueKeyProductCategory());

                syncRejectedEntity.setRejectedReason(reason);
                syncRejectedEntity.setReportedFlag(0);
                // Uses the org id captured at construction, not a fresh preference read.
                syncRejectedEntity.setOrgId(orgId);
                database.syncRejectedDao().insertRejected(syncRejectedEntity);
            }

            // Rows with no local match under the reply's unique key are skipped.
            ProductCategoryEntity entity = database.productCategoryDao().findByKey(finalProductCategoriesList.get(i).getUniqueKeyProductCategory());
            if (entity == null)
                continue;
            entity.setServerModifiedDate(DateUtil.geDateMilliSec(finalProductCategoriesList.get(i).getServerUpdatedTime()));
            entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);

            database.productCategoryDao().insert(entity);
        }
    }


    //When sync is rejected for local inserted category
    public void updateRetrySyncProductCategoryStatus(List<SyncProductCategoryEntity> finalProductCategoriesList) {
        for (int i = 0; i < finalProductCategoriesList.size(); i++) {

            ProductCategoryEntity entity = database.productCategoryDao().findByKey(finalProductCategoriesList.get(i).getUniqueKeyProductCategory());
            entity.setServerModifiedDate(DateUtil.geDateMilliSec(finalProductCategoriesList.get(i).getServerUpdatedTime()));
            entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            entity.setOrgId(orgId);

            database.productCategoryDao().insert(entity);
        }
    }

    /**
     * Leaves context and database unset and orgId at 0, so any method that reads them needs the
     * Context constructor.
     */
    public ProductCategoryDataHelper() {
    }

}
