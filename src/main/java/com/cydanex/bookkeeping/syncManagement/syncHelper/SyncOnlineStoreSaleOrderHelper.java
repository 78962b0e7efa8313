/*
 * Moves online store sale orders between local database rows and server sync payloads, in both
 * directions. For pushing, getNewOnlineStoreSaleOrderSubcategory loads a limited batch of unpushed
 * orders and turns each into a payload with getSyncSaleOrderEntityBySaleData, which parses the
 * product list and form fields stored as JSON back into typed lists. For pulling,
 * saveFetchedDataToDb writes a fetched batch in one transaction: each order is matched by its
 * unique key, its lists are stored as JSON, and it is marked synced. After a push,
 * updateOnlineStoreSaleOrderStatus stores the server time the server returned and marks each sent
 * order synced.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OnlineStoreSaleOrderEntity;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.SyncCustomField;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.SyncDefaultFormField;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.SyncOnlineStoreSaleOrderEntity;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.SyncOnlineStoreSaleOrderProdEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SyncOnlineStoreSaleOrderHelper {
    private Context context;
    private AccountingAppDatabase database;
    /**
     * Set once from the "organisation_id" preference, falling back to 0 when it is unset; the
     * public methods below read that preference again on every call instead of using this field.
     */
    private long orgId;

    /**
     * Leaves context and database null, so any method that reads preferences or queries the
     * database needs an instance made with the Context constructor.
     */
    public SyncOnlineStoreSaleOrderHelper() {
    }

    public SyncOnlineStoreSaleOrderHelper(Context context) {
        this.context = context;
        this.database = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Returns the DAO's latest server-updated time for one org as a string; callers pass the org
     * id they read from preferences.
     */
    private String getOnlineStoreSaleOrderLastModifiedDateFromDb(long orgId) {
        return database.onlineStoreSaleOrderDao().getLatestServerUpdatedTime(orgId);
    }

    /**
     * Builds one product payload per order, filling in only its device created date as converted
     * by DateUtil.convertDateToLong; an empty order list gives an empty result.
     */
    private List<SyncOnlineStoreSaleOrderProdEntity> getOrderProductList(List<OnlineStoreSaleOrderEntity> orderEntities) {
        List<SyncOnlineStoreSaleOrderProdEntity> orderProdEntities = new ArrayList<>();
        for (int i = 0; i < orderEntities.size(); i++) {
            SyncOnlineStoreSaleOrderProdEntity syncOnlineStoreSaleOrderProdEntity = new SyncOnlineStoreSaleOrderProdEntity();
            syncOnlineStoreSaleOrderProdEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(orderEntities.get(i).getDeviceCreatedDate()));

            orderProdEntities.add(syncOnlineStoreSaleOrderProdEntity);
        }
        return orderProdEntities;
    }

    private void saveUpdateSaleOrderDataToDb(SyncOnlineStoreSaleOrderEntity syncOnlineStoreSaleOrderEntity) {
        // The ecom unique key identifies the order; when no row has that key, a new entity is
        // created, and the single insert call at the end writes it either way.
        OnlineStoreSaleOrderEntity onlineStoreSaleOrderEntity = database.onlineStoreSaleOrderDao().findByUniqueKey(syncOnlineStoreSaleOrderEntity.getUniqueKeyEcomSaleOrder());

        if (onlineStoreSaleOrderEntity == null) {
            onlineStoreSaleOrderEntity = new OnlineStoreSaleOrderEntity();
        }

        onlineStoreSaleOrderEntity.setSaleOrderNumber(syncOnlineStoreSaleOrderEntity.getSaleOrderNumber());
        onlineStoreSaleOrderEntity.setUniqueKeyEcomSaleOrder(syncOnlineStoreSaleOrderEntity.getUniqueKeyEcomSaleOrder());
        onlineStoreSaleOrderEntity.setAmount(syncOnlineStoreSaleOrderEntity.getAmount());
        // Dates arrive as longs: created and device-modified go through
        // DateUtil.convertLongToDateUTC, while device-created and server-updated go through
        // geDateMilliSec.
        onlineStoreSaleOrderEntity.setCreatedDate(DateUtil.convertLongToDateUTC(syncOnlineStoreSaleOrderEntity.getCreateDate()));
        onlineStoreSaleOrderEntity.setDeviceModifiedDate(DateUtil.convertLongToDateUTC(syncOnlineStoreSaleOrderEntity.getDevice_modified_on()));
        onlineStoreSaleOrderEntity.setOrderStatus(syncOnlineStoreSaleOrderEntity.getOrderStatus());
        onlineStoreSaleOrderEntity.setEnable(syncOnlineStoreSaleOrderEntity.getEnable());
        onlineStoreSaleOrderEntity.setOrgId(syncOnlineStoreSaleOrderEntity.getOrgId());
        // Rows written from server data get the same synced push flag that
        // updateOnlineStoreSaleOrderStatus sets after a push.
        onlineStoreSaleOrderEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        onlineStoreSaleOrderEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncOnlineStoreSaleOrderEntity.getDeviceCreatedDate()));
        onlineStoreSaleOrderEntity.setServerUpdatedTime(DateUtil.geDateMilliSec(syncOnlineStoreSaleOrderEntity.getServerUpdatedTime()));
        // The lists are kept as JSON text in the row, and getSyncSaleOrderEntityBySaleData parses
        // them back with matching TypeTokens; Gson writes a null list as the JSON literal null.
        onlineStoreSaleOrderEntity.setOrderProductList(new Gson().toJson(syncOnlineStoreSaleOrderEntity.getOrderProductList()));
        onlineStoreSaleOrderEntity.setDefaultFormFields(new Gson().toJson(syncOnlineStoreSaleOrderEntity.getDefault_form_fields()));
        onlineStoreSaleOrderEntity.setCustomFormFields(new Gson().toJson(syncOnlineStoreSaleOrderEntity.getCustom_form_fields()));

        // A null default field list counts as empty. Only a key exactly equal to "Name" sets the
        // org name, and the case must match; if several fields match, the last one wins, and if
        // none does, the stored org name stays as it was. For example, fields [Email=a@b,
        // Name=Shop A] set the org name to "Shop A".
        for (SyncDefaultFormField entity: syncOnlineStoreSaleOrderEntity.getDefault_form_fields() == null ? new ArrayList<SyncDefaultFormField>() : syncOnlineStoreSaleOrderEntity.getDefault_form_fields()){
            if (Objects.equals(entity.getKey(), "Name")){
                onlineStoreSaleOrderEntity.setOrgName(entity.getValue());
            }
        }

        database.onlineStoreSaleOrderDao().insert(onlineStoreSaleOrderEntity);
    }

    public String getMaxServerModifiedDateFromDb() {
        // The org id is read from preferences on each call, so a change of organisation after
        // construction is picked up.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return getOnlineStoreSaleOrderLastModifiedDateFromDb(orgId);
    }

    /**
     * Builds the outbound batch: the DAO returns at most Constance.SYNC_POST_LIMIT unpushed
     * orders, each is converted with updateOrgId 0 so it keeps its own org id, and any null result
     * is skipped.
     */
    public List<SyncOnlineStoreSaleOrderEntity> getNewOnlineStoreSaleOrderSubcategory() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<OnlineStoreSaleOrderEntity> onlineStoreOrderEntityList =
                database.onlineStoreSaleOrderDao().getUnpushedOrders(Constance.SYNC_POST_LIMIT);

        List<SyncOnlineStoreSaleOrderEntity> syncOnlineStoreSaleOrderEntities =
                new ArrayList<>();
        for (int i = 0; i < onlineStoreOrderEntityList.size(); i++) {

            SyncOnlineStoreSaleOrderEntity syncSaleOrderEntity =
                    getSyncSaleOrderEntityBySaleData(
                            onlineStoreOrderEntityList.get(i), 0);
            if (syncSaleOrderEntity != null)
                syncOnlineStoreSaleOrderEntities.add(syncSaleOrderEntity);
        }
        return syncOnlineStoreSaleOrderEntities;
    }

    /**
     * Turns one local order into a payload, or returns null for a null row. A non-zero updateOrgId
     * replaces the row's org id, so 0 keeps it; for example, 42 sends the order under org 42.
     */
    public SyncOnlineStoreSaleOrderEntity getSyncSaleOrderEntityBySaleData(
            OnlineStoreSaleOrderEntity onlineStoreSaleOrderEntities,
            long updateOrgId) {

        if (onlineStoreSaleOrderEntities == null) return null;
        SyncOnlineStoreSaleOrderEntity syncOnlineStoreSaleOrderEntity = new SyncOnlineStoreSaleOrderEntity();

        syncOnlineStoreSaleOrderEntity.setSaleOrderNumber(onlineStoreSaleOrderEntities.getSaleOrderNumber());
        syncOnlineStoreSaleOrderEntity.setAmount(onlineStoreSaleOrderEntities.getAmount());
        syncOnlineStoreSaleOrderEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(onlineStoreSaleOrderEntities.getCreatedDate()));
        syncOnlineStoreSaleOrderEntity.setDeviceCreatedDate(DateUtil.convertDateToLongUTCDate(onlineStoreSaleOrderEntities.getDeviceCreatedDate()));
        syncOnlineStoreSaleOrderEntity.setDevice_modified_on(DateUtil.convertDateToLongUTCDate(onlineStoreSaleOrderEntities.getDeviceModifiedDate()));
        syncOnlineStoreSaleOrderEntity.setOrderStatus(onlineStoreSaleOrderEntities.getOrderStatus());
        syncOnlineStoreSaleOrderEntity.setEnable(onlineStoreSaleOrderEntities.getEnable());
        syncOnlineStoreSaleOrderEntity.setOrgId(onlineStoreSaleOrderEntities.getOrgId());
        syncOnlineStoreSaleOrderEntity.setServerUpdatedTime(DateUtil.convertDateToLongUTCDate(onlineStoreSaleOrderEntities.getServerUpdatedTime()));
        syncOnlineStoreSaleOrderEntity.setUniqueKeyEcomSaleOrder(onlineStoreSaleOrderEntities.getUniqueKeyEcomSaleOrder());

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SyncDefaultFormField objects instead of plain maps.
        Type defaultFieldType = new TypeToken<ArrayList<SyncDefaultFormField>>(){}.getType();
        List<SyncDefaultFormField> defaultFieldType1 =
                new Gson().fromJson(onlineStoreSaleOrderEntities.getDefaultFormFields(), defaultFieldType);

        syncOnlineStoreSaleOrderEntity.setDefault_form_fields(defaultFieldType1);
        syncOnlineStoreSaleOrderEntity.setUniqueKeyEcomSaleOrder(onlineStoreSaleOrderEntities.getUniqueKeyEcomSaleOrder());

        Type customFieldType = new TypeToken<ArrayList<SyncCustomField>>(){}.getType();
        List<SyncCustomField> customFieldType1 =
                new Gson().fromJson(onlineStoreSaleOrderEntities.getCustomFormFields(), customFieldType);

        syncOnlineStoreSaleOrderEntity.setCustom_form_fields(customFieldType1);

        // A non-zero org id replaces the order's own org id
        if (updateOrgId != 0) {
            syncOnlineStoreSaleOrderEntity.setOrgId(updateOrgId);
        } else {
            syncOnlineStoreSaleOrderEntity.setOrgId(onlineStoreSaleOrderEntities.getOrgId());
        }
        // This replaces the device created date set earlier, so the payload carries the value from
        // convertDateToLong and not the one from the UTC converter.
        syncOnlineStoreSaleOrderEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(onlineStoreSaleOrderEntities.getDeviceCreatedDate()));

        Type orderType = new TypeToken<ArrayList<SyncOnlineStoreSaleOrderProdEntity>>(){}.getType();
        List<SyncOnlineStoreSaleOrderProdEntity> orderTypeList =
                new Gson().fromJson(onlineStoreSaleOrderEntities.getOrderProductList(), orderType);

        syncOnlineStoreSaleOrderEntity.setOrderProductList(orderTypeList);

        return syncOnlineStoreSaleOrderEntity;
    }

    public void saveFetchedDataToDb(List<SyncOnlineStoreSaleOrderEntity> syncOnlineStoreSaleOrderEntities) {
        // Every upsert in the batch runs inside one database transaction.
        database.runInTransaction(() -> {
            for (int i = 0; i < syncOnlineStoreSaleOrderEntities.size(); i++) {
                saveUpdateSaleOrderDataToDb(syncOnlineStoreSaleOrderEntities.get(i));
            }
        });
    }

    /**
     * Each sent order is looked up by both unique key and org id and must exist, because the
     * result is used directly; the server time from the response is stored and the row is marked
     * synced.
     */
    public void updateOnlineStoreSaleOrderStatus(List<SyncOnlineStoreSaleOrderEntity> syncSubcategoryEntity) {

        for (int i = 0; i < syncSubcategoryEntity.size(); i++) {
            OnlineStoreSaleOrderEntity onlineStoreSaleOrderEntity = database.onlineStoreSaleOrderDao().findByUniqueKeyAndOrgId(syncSubcategoryEntity.get(i).getUniqueKeyEcomSaleOrder(), syncSubcategoryEntity.get(i).getOrgId());
            onlineStoreSaleOrderEntity.setServerUpdatedTime(DateUtil.geDateMilliSec(syncSubcategoryEntity.get(i).getServerUpdatedTime()));
            onlineStoreSaleOrderEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            database.onlineStoreSaleOrderDao().insert(onlineStoreSaleOrderEntity);
        }
    }
}
