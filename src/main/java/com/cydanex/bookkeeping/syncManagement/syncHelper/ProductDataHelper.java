/*
 * Moves products between the local product table and the model exchanged with the server. Uploads
 * are built from rows fetched per org in batches, or for a resend from one unique key or from
 * every product key held in the sync-rejected table. Each row passes through
 * getSyncProductEntityByProductData. After the server replies, updateProductStatus logs rejected
 * entries and marks local rows synced, removeFromRejectedList or updateSyncRejectedStatus clear
 * rejection records, and updateRetrySyncProductStatus stamps resent rows. Downloaded models are
 * upserted by unique key, and updateProductOpeningDate copies the bookkeeping start date onto
 * products.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.syncManagement.syncProduct.SyncProductEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public class ProductDataHelper {
    private Context context;
    private AccountingAppDatabase database;
    /**
     * Org id read once at construction, 0 when unset. Rejection records and retry updates use it,
     * while the fetch methods re-read the preference each call.
     */
    private long orgId;

    public ProductDataHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

    }

    //Get last updated item server modified time
    public String getMaxServerModifiedDateFromDb() {
        // Re-reads the preference so the current org is used even if it changed after
        // construction.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        String date = database.productDao().getLastModifiedDateFromDb(orgId);
        return date;
    }

    //Get newly created product List
    public List<SyncProductEntity> getNewProductList() {
        // This org id scopes the dao query, which also receives Constance.SYNC_POST_LIMIT as its
        // batch size.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        
        // Conversion with toOrgId 0 keeps each row's stored org id.
        List<ProductEntity> productEntities = database.productDao().getAllNewProductDataByPushFlag(orgId, Constance.SYNC_POST_LIMIT);

        List<SyncProductEntity> finalList = new ArrayList<>();

        for (int i = 0; i < productEntities.size(); i++) {
            SyncProductEntity productEntity = getSyncProductEntityByProductData(productEntities.get(i), 0);

            if (productEntity != null) {
                finalList.add(productEntity);
            }

        }

        return finalList;
    }

    /**
     * Rebuilds sync models for rows to resend. The key path is taken whenever Utils.isObjNotNull
     * accepts uniqueKeyProduct. Otherwise the dao is called with 21. Each model gets the current
     * preference org id, unless that id is 0.
     */
    public List<SyncProductEntity> getNewRetrySyncProductList(String uniqueKeyProduct) {
        List<SyncProductEntity> finalList = new ArrayList<>();
        List<ProductEntity> productEntities;
        // The actual rule: a key passing Utils.isStringNotNull resends only that product, looked
        // up as a one-element list.
        if (Utils.isStringNotNull(uniqueKeyProduct)) {
            productEntities = database.productDao().getProductsByUniqueKeys(Collections.singletonList(uniqueKeyProduct));
        } else {
            // Without a key, every key recorded as rejected for Constance.ENTITY_TYPE_PRODUCT is
            // resolved to product rows in one dao call.
            productEntities = database.productDao().getProductsByUniqueKeys(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_PRODUCT));
        }
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        

        for (int i = 0; i < productEntities.size(); i++) {
            // Each resent model carries the current preference org id, or the row's own id when
            // the preference holds 0.
            SyncProductEntity syncProductEntity = getSyncProductEntityByProductData(productEntities.get(i),
                    organisationId);
            if (syncProductEntity != null) {
                finalList.add(syncProductEntity);
            }

        }

        return finalList;
    }

    //Get SyncProduct from ProductEntity
    public SyncProductEntity getSyncProductEntityByProductData(ProductEntity productEntity, long toOrgId) {
        if (productEntity == null)
            return null;

        SyncProductEntity syncProductEntity = new SyncProductEntity();

        syncProductEntity.setProductName(productEntity.getProductName());
        syncProductEntity.setProductCode(productEntity.getProductCode());
        syncProductEntity.setUnit(productEntity.getUnit());

        syncProductEntity.setMinStockQty(productEntity.getMinStockQty());
        syncProductEntity.setOpeningStockQty(productEntity.getOpeningStockQty());
        syncProductEntity.setOpeningStockRate(productEntity.getOpeningStockRate());
        syncProductEntity.setEnable(productEntity.getEnable());
        syncProductEntity.setEnableInvoice(productEntity.isEnableInvoice());

        syncProductEntity.setRate(productEntity.getRate());
        syncProductEntity.setPurchaseRate(productEntity.getPurchaseRate());
        syncProductEntity.setTaxRate(productEntity.getTaxRate());
        syncProductEntity.setDescription(productEntity.getDescription());
        syncProductEntity.setBarcode(productEntity.getBarcode());



        syncProductEntity.setUniqueKeyProduct(productEntity.getUniqueKeyProduct());

        if (toOrgId != 0)
            syncProductEntity.setOrgId(toOrgId);
        else
            syncProductEntity.setOrgId(productEntity.getOrgId());

        /*FOR API*/
        syncProductEntity.setModifiedDate(DateUtil.convertDateToLong(productEntity.getModifiedDate()));
        // The created date uses the UTC conversion while modified and device-created dates use the
        // plain one. saveUpdateProductDataToDb reverses them with convertLongToDateUTC and
        // geDateMilliSec respectively, so the pairing must stay matched.
        syncProductEntity.setCreatedDate(DateUtil.convertDateToLongUTCDate(productEntity.getCreatedDate()));
        syncProductEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(productEntity.getDeviceCreatedDate()));
        syncProductEntity.setRemainingQty(productEntity.getRemainingQty());
        syncProductEntity.setCategoryName(productEntity.getCategoryName());
        syncProductEntity.setFractionEnabled(productEntity.isFractionEnabled());
        syncProductEntity.setImagePath(productEntity.getImagePath());
        syncProductEntity.setUniqueFKCategory(productEntity.getUniqueFKCategory());
        syncProductEntity.setUnitEditable(productEntity.isUnitEditable());
        return syncProductEntity;
    }

    //If product sync is successful remove from sync rejected list
    public void removeFromRejectedList(List<SyncProductEntity> finalProductList) {
        for (int i = 0; i < finalProductList.size(); i++) {
            if (finalProductList.get(i).getRejectedFor() == 0) {
                database.syncRejectedDao().delete(finalProductList.get(i).getUniqueKeyProduct());
            }
        }

    }

    //Save updated data to Product table
    public void saveUpdateProductDataToDb(SyncProductEntity syncProductEntity) {
        // Upsert by unique key: the existing row is updated, or a blank entity is filled when none
        // matches, and both cases are written with insertProduct.
        ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(syncProductEntity.getUniqueKeyProduct());
        if (productEntity == null) {
            productEntity = new ProductEntity();
        }

        productEntity.setProductName(syncProductEntity.getProductName());
        productEntity.setProductCode(syncProductEntity.getProductCode());
        productEntity.setUnit(syncProductEntity.getUnit());

        productEntity.setRate(syncProductEntity.getRate());
        productEntity.setPurchaseRate(syncProductEntity.getPurchaseRate());
        productEntity.setTaxRate(syncProductEntity.getTaxRate());
        productEntity.setDescription(syncProductEntity.getDescription());
        productEntity.setBarcode(syncProductEntity.getBarcode());
        productEntity.setEnable(syncProductEntity.getEnable());
        productEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncProductEntity.getDeviceCreatedDate()));
        productEntity.setModifiedDate(DateUtil.geDateMilliSec(syncProductEntity.getModifiedDate()));
        productEntity.setOrgId(syncProductEntity.getOrgId());
        // Downloaded data is stored as already synced.
        productEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        productEntity.setUniqueKeyProduct(syncProductEntity.getUniqueKeyProduct());
        productEntity.setEnableInvoice(syncProductEntity.isEnableInvoice());

        /*FOR API*/
        productEntity.setCreatedDate(DateUtil.convertLongToDateUTC(syncProductEntity.getCreatedDate()));
        productEntity.setMinStockQty(syncProductEntity.getMinStockQty());
        productEntity.setOpeningStockQty(syncProductEntity.getOpeningStockQty());
        productEntity.setOpeningStockRate(syncProductEntity.getOpeningStockRate());

        // Keeps the server's update time on the row, taken from milliseconds.
        productEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncProductEntity.getServerUpdatedTime()));
        productEntity.setRemainingQty(syncProductEntity.getRemainingQty());
        productEntity.setCategoryName(syncProductEntity.getCategoryName());
        productEntity.setUniqueFKCategory(syncProductEntity.getUniqueFKCategory());
        productEntity.setFractionEnabled(syncProductEntity.isFractionEnabled());
        productEntity.setUnitEditable(syncProductEntity.isUnitEditable());
        productEntity.setImagePath(syncProductEntity.getImagePath());

        database.productDao().insertProduct(productEntity);
    }

    /**
     * Copies the bookkeeping start date from the current org's device setting onto products.
     * Nothing changes when no setting or date exists, and any exception is printed and swallowed
     * so callers carry on.
     */
    public void updateProductOpeningDate() {
        try {
            long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
            DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(database.appSettingDao().getDeviceSettingEntity(orgId));
            if (deviceSettingEntity != null && deviceSettingEntity.getBookKeepingStartInDate() != null) {
                // The dao call receives only the date, no org id.
                database.productDao().updateAllOpeningDate(deviceSettingEntity.getBookKeepingStartInDate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Update Products Status
    public void updateProductStatus(List<SyncProductEntity> finalProductList) {
        for (int i = 0; i < finalProductList.size(); i++) {
            if (finalProductList.get(i).getRejectedFor() != 0) {
                SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
                // Each rejection record gets a fresh key from Utils for the SyncRejectedEntity
                // table.
                syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_PRODUCT);
                syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                String reason = "";
                // Codes 1 and 2 map to readable reasons; any other non-zero code leaves the reason
                // empty.
                switch (finalProductList.get(i).getRejectedFor()) {
                    case 1:
                        reason = "OrganizationId not matched";
                        break;
                    case 2:
                        reason = "UniqueKey is Null";
                        break;
                }
                // The foreign key is set only when the product key passes Utils.isStringNotNull,
                // since code 2 entries may lack it.
                if (Utils.isStringNotNull(finalProductList.get(i).getUniqueKeyProduct()))
                    syncRejectedEntity.setOtherUniqueKeyFK(finalProductList.get(i).getUniqueKeyProduct());

                syncRejectedEntity.setRejectedReason(reason);
                syncRejectedEntity.setReportedFlag(0);
                // Uses the org id captured at construction.
                syncRejectedEntity.setOrgId(orgId);
                database.syncRejectedDao().insertRejected(syncRejectedEntity);
            }

            // Entries whose unique key has no local row are skipped.
            ProductEntity entity = database.productDao().getProductEntityByUniqueKey(finalProductList.get(i).getUniqueKeyProduct());
            if (entity == null)
                continue;
            entity.setServerModifiedDate(DateUtil.geDateMilliSec(finalProductList.get(i).getServerUpdatedTime()));
            entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);

            database.productDao().insertProduct(entity);
        }
    }

    //When sync is rejected for local inserted product
    public void updateRetrySyncProductStatus(List<SyncProductEntity> finalProductList) {
        for (int i = 0; i < finalProductList.size(); i++) {

            ProductEntity entity = database.productDao().getProductEntityByUniqueKey(finalProductList.get(i).getUniqueKeyProduct());
            entity.setServerModifiedDate(DateUtil.geDateMilliSec(finalProductList.get(i).getServerUpdatedTime()));
            entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            entity.setOrgId(orgId);

            database.productDao().insertProduct(entity);
        }
    }

    /**
     * Deletes the rejection record of every entry whatever its rejectedFor, unlike
     * removeFromRejectedList, which keeps records for rejected entries.
     */
    public void updateSyncRejectedStatus(List<SyncProductEntity> finalProductList) {
        for (int i = 0; i < finalProductList.size(); i++) {
            database.syncRejectedDao().delete(finalProductList.get(i).getUniqueKeyProduct());
        }
    }

    /**
     * Leaves context and database unset and orgId at 0, so any method using them needs the Context
     * constructor.
     */
    public ProductDataHelper() {
    }

}
