/*
 * Moves online-store product records between the local database and sync payloads. Pulled payloads
 * are upserted by their e-commerce product key inside one transaction, with image attachments kept
 * as a JSON string. Outgoing batches come from DAO queries and go through one of two converters
 * that differ in which fields they copy and how they convert dates. After a push,
 * updateOnlineStoreProductStatus logs rejected items in the sync-rejected table and marks local
 * rows synced, while removeFromRejectedList clears rejection rows for accepted items. Methods that
 * touch the database need the Context constructor, since the no-argument one leaves database and
 * context null.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OnlineStoreProductEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.SyncImageAttachment;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.SyncOnlineStoreProductEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SyncOnlineStoreProductHelper {
    private AccountingAppDatabase database;
    private Context context;
    /**
     * Read once at construction, or 0 if none is stored. It is the org id given to rejection rows
     * and forced onto rows in updateRetrySyncOnlineProductStatus.
     */
    private long orgId;


    public SyncOnlineStoreProductHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(this.context);
        this.orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Leaves database and context null and orgId 0, so only the converters, which touch no fields,
     * work on such an instance.
     */
    public SyncOnlineStoreProductHelper() {
    }

    /**
     * Whatever the DAO's getUniqueKeyById returns for this org is what
     * getMaxServerModifiedDateFromDb hands back.
     */
    private String getOnlineStoreProductLastModifiedDateFromDb(long orgId) {
        return database.onlineStoreProductDao().getUniqueKeyById(orgId);
    }

    /**
     * Upserts one pulled product by its e-commerce key: an existing row is updated in place,
     * otherwise a new entity is filled, and either way it is stored as synced. Created and
     * device-modified dates use the UTC conversion from epoch longs; device-created,
     * server-updated and modified dates use geDateMilliSec.
     */
    private void saveUpdateProductDataToDb(SyncOnlineStoreProductEntity onlineStoreProductEntity) {
        OnlineStoreProductEntity onlineStoreProductEntityDb = database.onlineStoreProductDao().getByUniqueKey(onlineStoreProductEntity.getUniqueKeyEcomProduct());
        if (onlineStoreProductEntityDb == null) {
            onlineStoreProductEntityDb = new OnlineStoreProductEntity();
        }
        onlineStoreProductEntityDb.setProductCode(onlineStoreProductEntity.getProductCode());
        onlineStoreProductEntityDb.setProductName(onlineStoreProductEntity.getProductName());
        onlineStoreProductEntityDb.setUniqueKeyEcomProduct(onlineStoreProductEntity.getUniqueKeyEcomProduct());
        onlineStoreProductEntityDb.setCreatedDate(DateUtil.convertLongToDateUTC(onlineStoreProductEntity.getCreatedDate()));
        onlineStoreProductEntityDb.setDeviceModifiedDate(DateUtil.convertLongToDateUTC(onlineStoreProductEntity.getDevice_modified_on()));
        onlineStoreProductEntityDb.setEnable(onlineStoreProductEntity.getEnable());
        onlineStoreProductEntityDb.setOrgId(onlineStoreProductEntity.getOrgId());
        onlineStoreProductEntityDb.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        onlineStoreProductEntityDb.setDeviceCreateDate(DateUtil.geDateMilliSec(onlineStoreProductEntity.getDeviceCreatedDate()));
        onlineStoreProductEntityDb.setServerUpdatedTime(DateUtil.geDateMilliSec(onlineStoreProductEntity.getServerUpdatedTime()));
        onlineStoreProductEntityDb.setUniqueKey(onlineStoreProductEntity.getUniqueKey());
        onlineStoreProductEntityDb.setDescription(onlineStoreProductEntity.getDescription());
        onlineStoreProductEntityDb.setRate(onlineStoreProductEntity.getRate());
        onlineStoreProductEntityDb.setAccessToken(onlineStoreProductEntity.getAccessToken());
        onlineStoreProductEntityDb.setUniqueKeyFKProduct(onlineStoreProductEntity.getUniqueKeyFKProduct());
        onlineStoreProductEntityDb.setUnit(onlineStoreProductEntity.getUnit());
        onlineStoreProductEntityDb.setEcommEnable(onlineStoreProductEntity.getEcomm_enable());
        onlineStoreProductEntityDb.setShowPriceFlag(onlineStoreProductEntity.isShowPriceFlag());
        onlineStoreProductEntityDb.setModifiedDate(DateUtil.geDateMilliSec(onlineStoreProductEntity.getModifiedDate()));
        // Attachments are stored as JSON text for getSyncProductEntityByProductData to parse back.
        // Gson writes a null list as the text null, which parses back to a null list.
        onlineStoreProductEntityDb.setImageAttachments(new Gson().toJson(onlineStoreProductEntity.getImageAttachments()));
        // The same insert serves new and existing rows, so updates land only if the DAO's insert
        // replaces on conflict.
        database.onlineStoreProductDao().insert(onlineStoreProductEntityDb);
    }

    public String getMaxServerModifiedDateFromDb() {
        // The org id is read fresh from preferences on each call, so it follows a change made
        // after construction.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return getOnlineStoreProductLastModifiedDateFromDb(orgId);
    }

    public List<SyncOnlineStoreProductEntity> getNewOnlineStoreProduct() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // Rows come from getProductsByStatus(100) and each is converted with orgId 0, so every
        // payload keeps the org id stored on its own row.
        List<OnlineStoreProductEntity> entityList = database.onlineStoreProductDao()
                .getProductsByStatus(100);
        List<SyncOnlineStoreProductEntity> syncOnlineStoreProductEntities = new ArrayList<>();
        for (int i = 0; i < entityList.size(); i++) {
            SyncOnlineStoreProductEntity syncOnlineStoreProductEntity = getSyncProductEntityByProductData(entityList.get(i), 0);
            if (syncOnlineStoreProductEntity != null) {
                syncOnlineStoreProductEntities.add(syncOnlineStoreProductEntity);
            }
        }
        return syncOnlineStoreProductEntities;
    }

    public List<SyncOnlineStoreProductEntity> getNewRetrySyncOnlineProductList(String uniquekey) {
        List<OnlineStoreProductEntity> onlineStoreProductEntities = new ArrayList<>();

        // A key that passes Utils.isStringNotNull narrows the retry to getByCategory; otherwise
        // getOnlineStoreProducts(29) supplies the rows.
        if (Utils.isStringNotNull(uniquekey)) {
            onlineStoreProductEntities = database.onlineStoreProductDao().getByCategory(uniquekey);
        } else {
            onlineStoreProductEntities = database.onlineStoreProductDao().getOnlineStoreProducts(29);
        }
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<SyncOnlineStoreProductEntity> syncOnlineStoreProductEntities = new ArrayList<>();
        for (int i = 0; i < onlineStoreProductEntities.size(); i++) {
            // Passing the preferences org id means a stored non-zero id replaces each row's own
            // org id in the payload.
            SyncOnlineStoreProductEntity syncOnlineStoreProductEntity = getSyncEcommerceProductEntityByEcommerceProductData(onlineStoreProductEntities.get(i), orgId);
            if (syncOnlineStoreProductEntity != null) {
                syncOnlineStoreProductEntities.add(syncOnlineStoreProductEntity);
            }
        }
        return syncOnlineStoreProductEntities;
    }

    /**
     * Retry converter: copies names, code, unit, rate, flags, keys and token, but not image
     * attachments, the show-price flag or the server update time. Modified, device-created and
     * device-modified dates use convertDateToLong, while the created date uses the UTC variant.
     */
    public SyncOnlineStoreProductEntity getSyncEcommerceProductEntityByEcommerceProductData(
            OnlineStoreProductEntity onlineStoreProductEntity, long orgId) {
        if (onlineStoreProductEntity == null) return null;

        SyncOnlineStoreProductEntity syncOnlineStoreProductEntity = new SyncOnlineStoreProductEntity();
        syncOnlineStoreProductEntity.setProductName(onlineStoreProductEntity.getProductName());
        syncOnlineStoreProductEntity.setProductCode(onlineStoreProductEntity.getProductCode());
        syncOnlineStoreProductEntity.setUnit(onlineStoreProductEntity.getUnit());
        syncOnlineStoreProductEntity.setEnable(onlineStoreProductEntity.getEnable());
        syncOnlineStoreProductEntity.setRate(onlineStoreProductEntity.getRate());
        syncOnlineStoreProductEntity.setDescription(onlineStoreProductEntity.getDescription());
        // A non-zero orgId argument wins over the row's value. Example: argument 42 with a row
        // holding 7 sends 42; argument 0 sends 7.
        if (orgId != 0) {
            syncOnlineStoreProductEntity.setOrgId(orgId);
        } else {
            syncOnlineStoreProductEntity.setOrgId(onlineStoreProductEntity.getOrgId());
        }

        syncOnlineStoreProductEntity.setModifiedDate(DateUtil.convertDateToLong(onlineStoreProductEntity.getModifiedDate())); // not getServerModifiedDate

        syncOnlineStoreProductEntity.setCreatedDate(DateUtil.convertDateToLongUTCDate(onlineStoreProductEntity.getCreatedDate()));

        syncOnlineStoreProductEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(onlineStoreProductEntity.getDeviceCreateDate()));

        syncOnlineStoreProductEntity.setAccessToken(onlineStoreProductEntity.getAccessToken());
        syncOnlineStoreProductEntity.setDevice_modified_on(DateUtil.convertDateToLong(onlineStoreProductEntity.getDeviceModifiedDate()));
        syncOnlineStoreProductEntity.setUniqueKeyFKProduct(onlineStoreProductEntity.getUniqueKeyFKProduct());
        syncOnlineStoreProductEntity.setUniqueKeyEcomProduct(onlineStoreProductEntity.getUniqueKeyEcomProduct());
        syncOnlineStoreProductEntity.setUniqueKey(onlineStoreProductEntity.getUniqueKey());
        syncOnlineStoreProductEntity.setEcomm_enable(onlineStoreProductEntity.getEcommEnable());
        return syncOnlineStoreProductEntity;
    }

    public SyncOnlineStoreProductEntity getSyncOnlineStoreProductEntityByOnlineStoreProductData(
            OnlineStoreProductEntity onlineStoreProductEntity, long orgId) {

        if (onlineStoreProductEntity == null) return null;

        SyncOnlineStoreProductEntity syncOnlineStoreProductEntity = new SyncOnlineStoreProductEntity();

        return syncOnlineStoreProductEntity;
    }

    /**
     * Converter for new products: every date goes through convertDateToLongUTCDate, createTime
     * repeats the created date, and the attachment JSON is parsed back into a list.
     */
    public SyncOnlineStoreProductEntity getSyncProductEntityByProductData(
            OnlineStoreProductEntity onlineStoreProductEntity, long orgId) {
        if (onlineStoreProductEntity == null) return null;

        SyncOnlineStoreProductEntity syncOnlineStoreProductEntity = new SyncOnlineStoreProductEntity();
        syncOnlineStoreProductEntity.setProductCode(onlineStoreProductEntity.getProductCode());
        syncOnlineStoreProductEntity.setRate(onlineStoreProductEntity.getRate());
        syncOnlineStoreProductEntity.setProductName(onlineStoreProductEntity.getProductName());
        syncOnlineStoreProductEntity.setDescription(onlineStoreProductEntity.getDescription());

        syncOnlineStoreProductEntity.setCreatedDate(DateUtil.convertDateToLongUTCDate(onlineStoreProductEntity.getCreatedDate()));
        syncOnlineStoreProductEntity.setDeviceCreatedDate(DateUtil.convertDateToLongUTCDate(onlineStoreProductEntity.getDeviceCreateDate()));
        syncOnlineStoreProductEntity.setDevice_modified_on(DateUtil.convertDateToLongUTCDate(onlineStoreProductEntity.getDeviceModifiedDate()));
        syncOnlineStoreProductEntity.setCreateTime(DateUtil.convertDateToLongUTCDate(onlineStoreProductEntity.getCreatedDate()));
        syncOnlineStoreProductEntity.setAccessToken(onlineStoreProductEntity.getAccessToken());

        syncOnlineStoreProductEntity.setEcomm_enable(onlineStoreProductEntity.getEcommEnable());
        syncOnlineStoreProductEntity.setEnable(onlineStoreProductEntity.getEnable());

        syncOnlineStoreProductEntity.setUniqueKeyFKProduct(onlineStoreProductEntity.getUniqueKeyFKProduct());
        syncOnlineStoreProductEntity.setServerUpdatedTime(DateUtil.convertDateToLongUTCDate(onlineStoreProductEntity.getServerUpdatedTime()));
        syncOnlineStoreProductEntity.setShowPriceFlag(onlineStoreProductEntity.isShowPriceFlag());
        syncOnlineStoreProductEntity.setModifiedDate(DateUtil.convertDateToLongUTCDate(onlineStoreProductEntity.getModifiedDate()));
        syncOnlineStoreProductEntity.setUnit(onlineStoreProductEntity.getUnit());

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds SyncImageAttachment objects instead of generic maps.
        Type listSyncImageAttachment = new TypeToken<ArrayList<SyncImageAttachment>>() {
        }.getType();
        syncOnlineStoreProductEntity.setImageAttachments((List<SyncImageAttachment>) new Gson().fromJson(onlineStoreProductEntity.getImageAttachments(), listSyncImageAttachment));
        syncOnlineStoreProductEntity.setUniqueKeyEcomProduct(onlineStoreProductEntity.getUniqueKeyEcomProduct());
        // uniqueKey is filled from the e-commerce key here, whereas the retry converter copies the
        // row's own uniqueKey.
        syncOnlineStoreProductEntity.setUniqueKey(onlineStoreProductEntity.getUniqueKeyEcomProduct());
        // Same rule as the retry converter: a non-zero argument replaces the row's org id, and 0
        // keeps it.
        if (orgId != 0) {
            syncOnlineStoreProductEntity.setOrgId(orgId);
        } else {
            syncOnlineStoreProductEntity.setOrgId(onlineStoreProductEntity.getOrgId());
        }
        return syncOnlineStoreProductEntity;
    }

    /**
     * Deletes the sync-rejected row keyed by the e-commerce key for each returned item whose
     * rejectedFor is 0; items with a non-zero code are skipped here.
     */
    public void removeFromRejectedList(List<SyncOnlineStoreProductEntity> syncOnlineStoreProductEntities) {
        for (int i = 0; i < syncOnlineStoreProductEntities.size(); i++) {
            if (syncOnlineStoreProductEntities.get(i).getRejectedFor() == 0) {
                database.syncRejectedDao().delete(syncOnlineStoreProductEntities.get(i).getUniqueKeyEcomProduct());
            }
        }
    }

    public void saveFetchedDataToDb(List<SyncOnlineStoreProductEntity> syncOnlineStoreProductEntitiesList) {
        // Wrapping the loop in runInTransaction makes all per-row upserts of one pulled batch a
        // single database transaction.
        database.runInTransaction(() -> {
            for (int i = 0; i < syncOnlineStoreProductEntitiesList.size(); i++) {
                saveUpdateProductDataToDb(syncOnlineStoreProductEntitiesList.get(i));
            }
        });
    }

    /**
     * Handles the server's reply to a push; null or empty input returns at once. For an item with
     * a non-zero rejectedFor, a rejection row is inserted first. Then every item, rejected or not,
     * has its local row, if found, stamped with the server time and the synced flag.
     */
    public void updateOnlineStoreProductStatus(List<SyncOnlineStoreProductEntity> syncOnlineStoreProductEntities) {
        if (syncOnlineStoreProductEntities == null || syncOnlineStoreProductEntities.isEmpty()) {
            return;
        }
        for (int i = 0; i < syncOnlineStoreProductEntities.size(); i++) {
            if (syncOnlineStoreProductEntities.get(i).getRejectedFor() != 0) {
                // Codes 1 and 2 get fixed reasons; any other non-zero code is stored with this
                // empty reason.
                String rejectedReason = "";
                SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
                // Stored as a new record with reported flag 0 and the org id captured at
                // construction rather than the item's own.
                syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_ECOMMERCE_PRODUCT);
                syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                switch (syncOnlineStoreProductEntities.get(i).getRejectedFor()) {
                    case 1:
                        rejectedReason = "OrganizationId not matched";
                        break;
                    case 2:
                        rejectedReason = "UniqueKey is Null";
                        break;
                }
                // The product key is linked only if it passes Utils.isStringNotNull; otherwise
                // setOtherUniqueKeyFK is not called.
                if (Utils.isStringNotNull(syncOnlineStoreProductEntities.get(i).getUniqueKeyEcomProduct()))
                    syncRejectedEntity.setOtherUniqueKeyFK(syncOnlineStoreProductEntities.get(i).getUniqueKeyEcomProduct());
                syncRejectedEntity.setRejectedReason(rejectedReason);
                syncRejectedEntity.setReportedFlag(0);
                syncRejectedEntity.setOrgId(orgId);
                database.syncRejectedDao().insertRejected(syncRejectedEntity);
            }
            OnlineStoreProductEntity onlineStoreProductEntity = database.onlineStoreProductDao().getByUniqueKey(syncOnlineStoreProductEntities.get(i).getUniqueKeyEcomProduct());
            // Items with no local row are skipped, so a reply can name keys this device never
            // stored.
            if (onlineStoreProductEntity != null) {
                onlineStoreProductEntity.setServerUpdatedTime(DateUtil.geDateMilliSec(syncOnlineStoreProductEntities.get(i).getServerUpdatedTime()));
                onlineStoreProductEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
                database.onlineStoreProductDao().insert(onlineStoreProductEntity);
            }

        }
    }

    public void updateRetrySyncOnlineProductStatus(List<SyncOnlineStoreProductEntity> syncOnlineStoreProductEntities) {
        // Each retried product gets the server time, the synced flag and the org id read at
        // construction. The lookup result is used without a null check, so every returned key must
        // already have a local row.
        for (int i = 0; i < syncOnlineStoreProductEntities.size(); i++) {
            OnlineStoreProductEntity onlineStoreProductEntity = database.onlineStoreProductDao().getByUniqueKey(syncOnlineStoreProductEntities.get(i).getUniqueKeyEcomProduct());
            onlineStoreProductEntity.setServerUpdatedTime(DateUtil.geDateMilliSec(syncOnlineStoreProductEntities.get(i).getServerUpdatedTime()));
            onlineStoreProductEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            onlineStoreProductEntity.setOrgId(orgId);
            database.onlineStoreProductDao().insert(onlineStoreProductEntity);
        }
    }

}
