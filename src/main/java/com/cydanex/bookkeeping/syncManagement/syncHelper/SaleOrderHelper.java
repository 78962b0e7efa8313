/*
 * Moves sale orders and their order-to-sale mappings between the local database entities and the
 * sync models exchanged with the server, in both directions. On a pull, saveFetchedDataToDb and
 * saveFetchedMappingDataToDb run a batch inside one database transaction. Within it,
 * saveUpdateSaleOrderDataToDb upserts an order header and replaces its product lines, taxes, other
 * charges, discount, attachments and round-off through the private to-entity converters. On a
 * push, getNewSaleOrderSyncModel and getRetrySyncSaleOrderModel load SaleOrderAllData rows and
 * turn them into SyncSaleOrderEntity trees through getSyncSaleOrderEntityBySaleData and the
 * to-model converters, and getNewSaleOrderMappingSyncModel does the same for mappings. The
 * server's reply is applied by the status and rejected-list methods, which stamp the server time
 * and push flag and add or delete SyncRejectedEntity rows, and all of these rely on the fields set
 * by the Context constructor.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.orderMapping.SyncOrderSaleMapping;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstDiscEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOrdRoundOffEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOrdTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOtherChargeEntity;
import com.cydanex.bookkeeping.syncManagement.syncSaleOrder.SyncSaleOrderEntity;
import com.cydanex.bookkeeping.syncManagement.syncSaleOrder.SyncSaleOrderProdEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Collections;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SaleOrderHelper {
    /**
     * Shared handle from AccountingAppDatabase.getInstance; every DAO call in this class goes
     * through it, so it stays null on an instance built with the no-argument constructor.
     */
    private AccountingAppDatabase database;
    /**
     * Needed for the preference reads and for Utils.getUniquekeyForTableRowId when rejection
     * entries are built.
     */
    private Context context;
    /**
     * Organisation id captured once in the constructor from the "organisation_id" preference, 0L
     * when unset. Only updateSaleOrderStatus and updateRetrySyncSaleOrderStatus use this field;
     * the other methods re-read the preference on each call, so they see a change made after
     * construction while this field does not.
     */
    private long orgId;

    /**
     * Fills all three fields up front; every method that reads the database or preferences depends
     * on an instance built here.
     */
    public SaleOrderHelper(Context context){
        this.context = context;
        this.database = AccountingAppDatabase.getInstance(context);
        this.orgId = PreferenceUtils.readFromPreferences(context,"organisation_id", 0L);
    }

    /**
     * Leaves database and context null and orgId 0. Of the public methods, only
     * getSyncSaleOrderEntityBySaleData works on such an instance, because it touches only DateUtil
     * and the private converters.
     */
    public SaleOrderHelper() {}

    /**
     * Re-reads the organisation id from preferences rather than using the field, then returns the
     * DAO's last server-modified date for that organisation as a String, with whatever format and
     * empty-table result the DAO query defines.
     */
    public String getMaxServerModifiedDateFromDb(){
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.getSaleOrderDao().getLastModifiedDateFromDb(orgId);
    }

    /**
     * Same pattern as getMaxServerModifiedDateFromDb, but asks the DAO for the order-to-sale
     * mapping table's date.
     */
    public String getMaxServerModifiedOrderMappingDateFromDb(){
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.getSaleOrderDao().getOrderMappingLastModifiedDateFromDb(orgId);
    }

    /**
     * The whole batch is saved inside one runInTransaction call, so if saving any order throws,
     * the writes already made for earlier orders in the batch are rolled back with it. Orders are
     * processed in list order; a unique id that appears twice is handled the second time by the
     * existing-record path of saveUpdateSaleOrderDataToDb.
     */
    public void saveFetchedDataToDb(List<SyncSaleOrderEntity> saleOrderEntities){
        database.runInTransaction(() -> {
            for (int i = 0; i < saleOrderEntities.size(); i++) {
                //save sale order record
                saveUpdateSaleOrderDataToDb(saleOrderEntities.get(i));
            }
        });
    }

    /**
     * Only orders the server accepted, reported with rejectedFor 0, have their rejection entries
     * deleted by unique order id; orders rejected again keep theirs. Unlike
     * updateSyncRejectedSaleOrderStatus, which deletes for every listed order, this checks the
     * code first.
     */
    public void removeFromRejectedList(List<SyncSaleOrderEntity> syncSaleOrderEntities) {
        for (int i = 0; i < syncSaleOrderEntities.size(); i++) {
            if (syncSaleOrderEntities.get(i).getRejectedFor() == 0) {
                database.syncRejectedDao().delete(syncSaleOrderEntities.get(i).getUniqueSaleOrderId());
            }
        }
    }

    /**
     * Upserts one pulled order: a row found by unique id is updated in place, otherwise a new
     * entity is filled. The child deletes and inserts below are separate DAO calls, so atomicity
     * comes only from a surrounding transaction such as the one saveFetchedDataToDb opens.
     */
    public void saveUpdateSaleOrderDataToDb(SyncSaleOrderEntity syncSaleOrderEntity){
        // Used as a boolean, 1 when no local row exists; it decides whether old child rows must be
        // deleted before the new ones go in.
        int isNewRecord = 0;
        SaleOrderEntity saleOrderEntity = database.getSaleOrderDao().getSaleOrderByUniqueKey(syncSaleOrderEntity.getUniqueSaleOrderId());
        if(saleOrderEntity==null){
            isNewRecord = 1;
            saleOrderEntity =  new SaleOrderEntity();
        }
        // The header fields below are overwritten from the server copy, including order status and
        // enable, so for an existing order the pulled values replace whatever the local row held.
        saleOrderEntity.setSaleOrderNumber(syncSaleOrderEntity.getSaleOrderNumber());
        saleOrderEntity.setUniqueSaleOrderId(syncSaleOrderEntity.getUniqueSaleOrderId());
        saleOrderEntity.setUniqueFKClient(syncSaleOrderEntity.getUniqueFKClient());
        saleOrderEntity.setProductAmount(syncSaleOrderEntity.getProductAmount());
        saleOrderEntity.setAmount(syncSaleOrderEntity.getAmount());
        saleOrderEntity.setTermAndCondition(syncSaleOrderEntity.getTermAndCondition());
        saleOrderEntity.setUserCustomFields(syncSaleOrderEntity.getUserCustomFields());
        saleOrderEntity.setTaxOnFlag(syncSaleOrderEntity.getTaxOnFlag());
        saleOrderEntity.setDiscountOnFlag(syncSaleOrderEntity.getDiscountOnFlag());
        saleOrderEntity.setTaxType(syncSaleOrderEntity.getTaxType());
        // Create and PO dates arrive as longs and go through convertLongToDateUTC, while
        // device-created and server-modified values go through geDateMilliSec;
        // getSyncSaleOrderEntityBySaleData applies the matching reverse conversions,
        // convertDateToLongUTCDate and convertDateToLong, when pushing.
        saleOrderEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncSaleOrderEntity.getCreateDate()));
        saleOrderEntity.setOrderStatus(syncSaleOrderEntity.getOrderStatus());
        saleOrderEntity.setEnable(syncSaleOrderEntity.getEnable());
        saleOrderEntity.setOrgId(syncSaleOrderEntity.getOrgId());
        // The pulled copy is stored with the synced push flag, the same value
        // updateSaleOrderStatus sets after a successful push.
        saleOrderEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        saleOrderEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncSaleOrderEntity.getDeviceCreatedDate()));
        // Stores the server's update time, whereas the discount, product and attachment converters
        // stamp their rows with the device clock via new Date().
        saleOrderEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncSaleOrderEntity.getServerUpdatedTime()));
        saleOrderEntity.setHeader(syncSaleOrderEntity.getHeader());
        saleOrderEntity.setFooter(syncSaleOrderEntity.getFooter());
        saleOrderEntity.setNotes(syncSaleOrderEntity.getNotes());
        saleOrderEntity.setPoNumber(syncSaleOrderEntity.getPoNumber());
        saleOrderEntity.setPoDate(DateUtil.convertLongToDateUTC(syncSaleOrderEntity.getPoDate()));
        //getting children data
        List<SaleOrderProdEntity> saleOrderProdEntities = getSaleOrderProductEntity(syncSaleOrderEntity.getOrderProductList());
        List<EstOrdTaxEntity> taxEntities = getTaxEntity(syncSaleOrderEntity.getTaxList());
        EstDiscEntity discEntity = getDiscountEntity(syncSaleOrderEntity.getDiscountEntity());
        List<AttachmentEntity> attachmentEntities = getAttachmentList(syncSaleOrderEntity.getImageAttachments());
        List<EstOtherChargeEntity> otherChargeEntities = getOtherChargeEntity(syncSaleOrderEntity.getOtherChargeList());
        EstOrdRoundOffEntity roundOffEntity = getRoundOffEntity(syncSaleOrderEntity.getRoundOffEntity());
        // For an existing order, each child table keyed by this order's unique id is cleared
        // first, so the inserts below replace the children instead of adding to them; a line item,
        // tax or attachment removed on the server therefore disappears locally as well.
        if(isNewRecord==0) {
            database.getSaleOrderDao().deleteOrderProductByOrderUniqueKey(saleOrderEntity.getUniqueSaleOrderId());
            database.estimateDao().deleteAllTaxFromParent(saleOrderEntity.getUniqueSaleOrderId());
            database.estimateDao().deleteAllOtherChargeFromParent(saleOrderEntity.getUniqueSaleOrderId());
            database.estimateDao().deleteDiscountFromParent(saleOrderEntity.getUniqueSaleOrderId());
            database.attachmentDao().deleteByParent(saleOrderEntity.getUniqueSaleOrderId());
            database.estimateDao().deleteEstimateRoundOff(saleOrderEntity.getUniqueSaleOrderId());
        }
        //insert data into database
        database.getSaleOrderDao().insert(saleOrderEntity);
        // Children are inserted with the foreign keys the server sent, such as uniqueFKSaleOrder
        // on product lines; they are not re-pointed at this header here.
        database.getSaleOrderDao().insertOrderProduct(saleOrderProdEntities);
        database.estimateDao().insertEstimateTax(taxEntities);
        database.attachmentDao().insertAll(attachmentEntities);
        database.estimateDao().insertEstimateOtherCharge(otherChargeEntities);
        // Discount and round-off are single optional rows. When the server sends none, nothing is
        // inserted, and for an existing order the old row was already deleted above, so the order
        // ends up without one.
        if(discEntity!=null)database.estimateDao().insertEstimateDiscount(discEntity);
        if(roundOffEntity!=null)database.estimateDao().insertEstimateRoundOff(roundOffEntity);
    }

    /**
     * Same single-transaction batch as saveFetchedDataToDb, applied to order-to-sale mappings, so
     * a failure partway rolls back the mappings already written in the batch.
     */
    public void saveFetchedMappingDataToDb(List<SyncOrderSaleMapping> syncOrderSaleMappings){
        database.runInTransaction(() -> {
            for (int i = 0; i < syncOrderSaleMappings.size(); i++) {
                //save sale order mapping
                saveUpdateSaleOrderMappingDataToDb(syncOrderSaleMappings.get(i));
            }
        });
    }

    /**
     * Upserts one pulled mapping row; unlike the order path there are no child rows to delete, so
     * an existing object is overwritten field by field and handed back to the DAO.
     */
    public void saveUpdateSaleOrderMappingDataToDb(SyncOrderSaleMapping syncOrderSaleMapping){
        // The mapping is looked up by its unique id; a new object is built when it is not found.
        SaleOrderSaleMapping orderSaleMapping = database.getSaleOrderDao().getSaleOrderMappingByUniqueKey(syncOrderSaleMapping.getUniqueSOMappingId());
        if(orderSaleMapping==null){
            orderSaleMapping = new SaleOrderSaleMapping();
        }
        orderSaleMapping.setUniqueSOMappingId(syncOrderSaleMapping.getUniqueSOMappingId());
        orderSaleMapping.setUniqueSaleOrderId(syncOrderSaleMapping.getUniqueSaleOrderId());
        orderSaleMapping.setUniqueKeySales(syncOrderSaleMapping.getUniqueKeySales());
        orderSaleMapping.setUniqueOrderLineItemId(syncOrderSaleMapping.getUniqueOrderLineItemId());
        orderSaleMapping.setUniqueSaleLineItemId(syncOrderSaleMapping.getUniqueSaleLineItemId());
        // Sold quantity is copied as received; it is not added to any earlier value held for the
        // same mapping.
        orderSaleMapping.setSoldQuantity(syncOrderSaleMapping.getSoldQuantity());
        orderSaleMapping.setOrgId(syncOrderSaleMapping.getOrgId());
        // Stores the server's update time converted with geDateMilliSec, as the order path does
        // for its header.
        orderSaleMapping.setServerModifiedDate(DateUtil.geDateMilliSec(syncOrderSaleMapping.getServerUpdatedTime()));
        //insert data into database
        database.getSaleOrderDao().insertSalesOrderAndSaleMappingDetails(orderSaleMapping);
    }

    /**
     * Applies the server reply for a retry push: each listed order is reloaded by unique id, given
     * the server time and synced flag, stamped with the orgId field and written back. Every listed
     * id must exist locally, since the loaded record is dereferenced directly. Rejection entries
     * are not touched here; removeFromRejectedList or updateSyncRejectedSaleOrderStatus handle
     * those.
     */
    public void updateRetrySyncSaleOrderStatus(List<SyncSaleOrderEntity> syncSaleOrderEntities){
        for (int i = 0; i < syncSaleOrderEntities.size(); i++) {
            //update sale order record
            SaleOrderEntity saleRecord = database.getSaleOrderDao().getSaleOrderByUniqueKey(syncSaleOrderEntities.get(i).getUniqueSaleOrderId());
            saleRecord.setServerModifiedDate(DateUtil.geDateMilliSec(syncSaleOrderEntities.get(i).getServerUpdatedTime()));
            saleRecord.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            // Replaces the stored organisation id with the value captured at construction;
            // updateSaleOrderStatus leaves the stored value as it is.
            saleRecord.setOrgId(orgId);
            database.getSaleOrderDao().insert(saleRecord);
        }
    }

    /**
     * Handles the server's reply to a push. A non-zero rejectedFor adds a rejection entry. Every
     * record found locally, rejected or not, is then marked with flag 3 and the server time, so it
     * is not pushed again by the normal path.
     */
    public void updateSaleOrderStatus(List<SyncSaleOrderEntity> syncSaleOrderEntities){
        for (int i = 0; i < syncSaleOrderEntities.size(); i++) {
            //check record failed reason
            if(syncSaleOrderEntities.get(i).getRejectedFor() != 0) {
                SyncRejectedEntity rejectedEntity = new SyncRejectedEntity();
                // The entry's own key comes from Utils for the "SyncRejectedEntity" table; the
                // order it concerns is linked separately through otherUniqueKeyFK below.
                rejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                rejectedEntity.setEntityType(Constance.ENTITY_TYPE_SALE_ORDER);
                // The rejection entry itself is stored with the new-record push flag, so it is
                // pending its own sync, and its reported flag starts at 0.
                rejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                String rejectedReason = "";
                switch (syncSaleOrderEntities.get(i).getRejectedFor()) {
                    case 1:
                        rejectedReason = "OrganizationId not matched";
                        break;
                    case 2:
                        rejectedReason = "UniqueKey is Null";
                        break;
                }
                // The order link is set only when Utils.isStringNotNull accepts the id; otherwise
                // the entry is saved with no order key.
                if(Utils.isStringNotNull(syncSaleOrderEntities.get(i).getUniqueSaleOrderId()))rejectedEntity.setOtherUniqueKeyFK(syncSaleOrderEntities.get(i).getUniqueSaleOrderId());
                rejectedEntity.setRejectedReason(rejectedReason);
                rejectedEntity.setReportedFlag(0);
                rejectedEntity.setOrgId(orgId);
                //save rejection reason to database
                database.syncRejectedDao().insertRejected(rejectedEntity);
            }
            //update sale order record
            SaleOrderEntity saleRecord = database.getSaleOrderDao().getSaleOrderByUniqueKey(syncSaleOrderEntities.get(i).getUniqueSaleOrderId());
            // An order missing locally is skipped here, after any rejection entry for it has
            // already been inserted above.
            if(saleRecord==null)continue;
            saleRecord.setServerModifiedDate(DateUtil.geDateMilliSec(syncSaleOrderEntities.get(i).getServerUpdatedTime()));
            saleRecord.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            // Written back through insert, the same DAO call used for new rows in
            // saveUpdateSaleOrderDataToDb.
            database.getSaleOrderDao().insert(saleRecord);
        }
    }

    /**
     * Deletes the rejection entries for every listed order, whatever rejectedFor the server
     * returned, using the order's unique id as the key.
     */
    public void updateSyncRejectedSaleOrderStatus(List<SyncSaleOrderEntity> syncSaleOrderEntities){
        for (int i = 0; i < syncSaleOrderEntities.size(); i++) {
            database.syncRejectedDao().delete(syncSaleOrderEntities.get(i).getUniqueSaleOrderId());
        }
    }

    /**
     * Marks mappings as pushed with one DAO update per mapping, keyed by unique mapping id and
     * carrying the server time, without loading the rows first.
     */
    public void updateSaleOrderMappingStatus(List<SyncOrderSaleMapping> syncOrderSaleMappings){
        for (int i = 0; i < syncOrderSaleMappings.size(); i++) {
            //update mapping sync date
            Date syncDate = DateUtil.geDateMilliSec(syncOrderSaleMappings.get(i).getServerUpdatedTime());
            database.getSaleOrderDao().updateSaleOrderMappingSyncStatus(syncOrderSaleMappings.get(i).getUniqueSOMappingId(),syncDate);
        }
    }
    /**
     * Reads the current organisation id, asks the DAO for new mappings by push flag with
     * Constance.SYNC_POST_LIMIT as the batch size, and converts them; null rows are dropped, so
     * the result can be shorter than the DAO's list.
     */
    public List<SyncOrderSaleMapping> getNewSaleOrderMappingSyncModel(){
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        //get new sale order mapping
        List<SaleOrderSaleMapping> entities =database.getSaleOrderDao().getAllNewSaleOrderMappingByPushFlag(orgId,Constance.SYNC_POST_LIMIT);
        List<SyncOrderSaleMapping> syncModelList = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            SyncOrderSaleMapping syncOrderSaleMapping = getSyncSaleOrderMappingData(entities.get(i));
            if(syncOrderSaleMapping!=null)syncModelList.add(syncOrderSaleMapping);
        }
        return syncModelList;
    }

    /**
     * The preference value only filters the DAO query; the local orgId is fixed at 0 so
     * getSyncSaleOrderEntityBySaleData keeps the organisation id stored on each order. A joined
     * row without an order header converts to null and is left out.
     */
    public List<SyncSaleOrderEntity> getNewSaleOrderSyncModel(){
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        long orgId = 0;
        //get unsync sale order
        List<SaleOrderAllData> entities =database.getSaleOrderDao().getAllNewSaleOrderDataByPushFlag(organisationId, Constance.SYNC_POST_LIMIT);
        List<SyncSaleOrderEntity> syncModelList = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            SyncSaleOrderEntity syncSaleOrderEntity = getSyncSaleOrderEntityBySaleData(entities.get(i),orgId);
            if(syncSaleOrderEntity!=null)syncModelList.add(syncSaleOrderEntity);
        }
        return syncModelList;
    }

    /**
     * Builds push models for a retry. An id that Utils.isStringNotNull accepts retries that single
     * order; otherwise every order id the rejected table holds for ENTITY_TYPE_SALE_ORDER is
     * loaded in one query.
     */
    public List<SyncSaleOrderEntity> getRetrySyncSaleOrderModel(String orderId){
        List<SaleOrderAllData> entities =new ArrayList<>();
        //get sale order
        if(Utils.isStringNotNull(orderId)){
            // Collections.singletonList wraps the single id so the same list-based DAO query
            // serves both branches.
            entities =database.getSaleOrderDao().getAllSalesOrderDataByIds(Collections.singletonList(orderId));
        }else {
            entities =database.getSaleOrderDao().getAllSalesOrderDataByIds(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_SALE_ORDER));
        }
        // Unlike getNewSaleOrderSyncModel, the preference value is passed on, so for a retry a
        // non-zero organisation id replaces the one stored on the order.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<SyncSaleOrderEntity> syncModelList = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            SyncSaleOrderEntity syncSaleOrderEntity = getSyncSaleOrderEntityBySaleData(entities.get(i),orgId);
            if(syncSaleOrderEntity!=null)syncModelList.add(syncSaleOrderEntity);
        }
        return syncModelList;
    }

    /**
     * Public so callers can convert a single loaded order; returns null when the joined row has no
     * order header, and both list builders filter those out. The product list in allData must be
     * non-null, while null tax, other-charge and attachment lists become empty lists and a missing
     * discount or round-off stays null.
     */
    public SyncSaleOrderEntity getSyncSaleOrderEntityBySaleData(SaleOrderAllData allData,long orgId){
        if(allData.getSaleOrderEntity()==null)return null;
        SyncSaleOrderEntity syncSaleOrderEntity =  new SyncSaleOrderEntity();
        syncSaleOrderEntity.setSaleOrderNumber(allData.getSaleOrderEntity().getSaleOrderNumber());
        syncSaleOrderEntity.setUniqueSaleOrderId(allData.getSaleOrderEntity().getUniqueSaleOrderId());
        syncSaleOrderEntity.setUniqueFKClient(allData.getSaleOrderEntity().getUniqueFKClient());
        syncSaleOrderEntity.setProductAmount(allData.getSaleOrderEntity().getProductAmount());
        syncSaleOrderEntity.setAmount(allData.getSaleOrderEntity().getAmount());
        syncSaleOrderEntity.setTermAndCondition(allData.getSaleOrderEntity().getTermAndCondition());
        syncSaleOrderEntity.setUserCustomFields(allData.getSaleOrderEntity().getUserCustomFields());
        syncSaleOrderEntity.setTaxOnFlag(allData.getSaleOrderEntity().getTaxOnFlag());
        syncSaleOrderEntity.setDiscountOnFlag(allData.getSaleOrderEntity().getDiscountOnFlag());
        syncSaleOrderEntity.setTaxType(allData.getSaleOrderEntity().getTaxType());
        syncSaleOrderEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(allData.getSaleOrderEntity().getCreateDate()));
        syncSaleOrderEntity.setOrderStatus(allData.getSaleOrderEntity().getOrderStatus());
        syncSaleOrderEntity.setEnable(allData.getSaleOrderEntity().getEnable());
        //a non-zero orgId overrides the stored one
        if(orgId!=0){
            syncSaleOrderEntity.setOrgId(orgId);
        }else {
            syncSaleOrderEntity.setOrgId(allData.getSaleOrderEntity().getOrgId());
        }
        // Device-created date uses convertDateToLong rather than the UTC variant used for create
        // and PO dates; the push flag and server-modified date are not part of the outgoing model.
        syncSaleOrderEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(allData.getSaleOrderEntity().getDeviceCreatedDate()));
        syncSaleOrderEntity.setHeader(allData.getSaleOrderEntity().getHeader());
        syncSaleOrderEntity.setFooter(allData.getSaleOrderEntity().getFooter());
        syncSaleOrderEntity.setNotes(allData.getSaleOrderEntity().getNotes());
        syncSaleOrderEntity.setRefNo(allData.getSaleOrderEntity().getRefNo());
        syncSaleOrderEntity.setPoNumber(allData.getSaleOrderEntity().getPoNumber());
        syncSaleOrderEntity.setPoDate(DateUtil.convertDateToLongUTCDate(allData.getSaleOrderEntity().getPoDate()));
        //getting children data
        syncSaleOrderEntity.setOrderProductList(getOrderProductList(allData.getSaleOrderProdEntityList()));
        syncSaleOrderEntity.setTaxList(getEstOrdTaxEntity(allData.getOrdTaxEntitiesList()));
        syncSaleOrderEntity.setDiscountEntity(getOrderDiscount(allData.getOrdDiscEntities()));
        syncSaleOrderEntity.setImageAttachments(getSyncAttachmentList(allData.getAllAttachmentList()));
        syncSaleOrderEntity.setOtherChargeList(getEstOtherChargeEntity(allData.getOtherChargeEntitiesList()));
        syncSaleOrderEntity.setRoundOffEntity(getOrderRoundOff(allData.getOrdRoundOffEntity()));
        return syncSaleOrderEntity;
    }

    /**
     * Private counterpart for mappings; only keys, sold quantity and organisation id travel, while
     * push flag and server-modified date stay behind.
     */
    private SyncOrderSaleMapping getSyncSaleOrderMappingData(SaleOrderSaleMapping orderSaleMapping){
        if(orderSaleMapping==null)return null;
        SyncOrderSaleMapping syncOrderSaleMapping = new SyncOrderSaleMapping();
        syncOrderSaleMapping.setUniqueSOMappingId(orderSaleMapping.getUniqueSOMappingId());
        syncOrderSaleMapping.setUniqueSaleOrderId(orderSaleMapping.getUniqueSaleOrderId());
        syncOrderSaleMapping.setUniqueKeySales(orderSaleMapping.getUniqueKeySales());
        syncOrderSaleMapping.setUniqueOrderLineItemId(orderSaleMapping.getUniqueOrderLineItemId());
        syncOrderSaleMapping.setUniqueSaleLineItemId(orderSaleMapping.getUniqueSaleLineItemId());
        syncOrderSaleMapping.setSoldQuantity(orderSaleMapping.getSoldQuantity());
        syncOrderSaleMapping.setOrgId(orderSaleMapping.getOrgId());
        return syncOrderSaleMapping;
    }

    /**
     * Null input yields an empty list rather than null, so the outgoing order's tax list is
     * non-null.
     */
    private List<SyncEstOrdTaxEntity> getEstOrdTaxEntity(List<EstOrdTaxEntity> taxEntities) {
        List<SyncEstOrdTaxEntity> taxList = new ArrayList<>();
        if(taxEntities==null)return taxList;
        for (int i = 0; i < taxEntities.size(); i++) {
            SyncEstOrdTaxEntity taxEntity  = new SyncEstOrdTaxEntity();
            taxEntity.setUniqueKeyEstOrdTax(taxEntities.get(i).getUniqueKeyEstOrdTax());
            taxEntity.setPercentage(taxEntities.get(i).getPercentage());
            taxEntity.setCalculatedTaxAmt(taxEntities.get(i).getCalculatedTaxAmt());
            taxEntity.setUniqueFKEstimate(taxEntities.get(i).getUniqueFKEstimate());
            taxEntity.setUniqueFKTaxAccountEntry(taxEntities.get(i).getUniqueFKTaxAccountEntry());
            taxEntity.setAccountType(taxEntities.get(i).getAccountType());
            taxEntity.setOrgId(taxEntities.get(i).getOrgId());
            taxEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(taxEntities.get(i).getDeviceCreatedDate()));
            taxEntity.setTaxInclExcl(taxEntities.get(i).getTaxInclExcl());
            taxList.add(taxEntity);
        }
        return taxList;
    }

    /**
     * Same null handling as getEstOrdTaxEntity, applied to other charges.
     */
    private List<SyncEstOtherChargeEntity> getEstOtherChargeEntity(List<EstOtherChargeEntity> otherChargeEntities) {
        List<SyncEstOtherChargeEntity> otherChargeEntityList = new ArrayList<>();
        if(otherChargeEntities==null)return otherChargeEntityList;
        for (int i = 0; i < otherChargeEntities.size(); i++) {
            SyncEstOtherChargeEntity chargeEntity = new SyncEstOtherChargeEntity();
            chargeEntity.setOtherChargeName(otherChargeEntities.get(i).getOtherChargeName());
            chargeEntity.setUniqueKeyOtherCharge(otherChargeEntities.get(i).getUniqueKeyOtherCharge());
            chargeEntity.setChargeAmount(otherChargeEntities.get(i).getChargeAmount());
            chargeEntity.setUniqueFKEstimate(otherChargeEntities.get(i).getUniqueFKEstimate());
            chargeEntity.setUniqueFKOtherChargeAccountEntry(otherChargeEntities.get(i).getUniqueFKOtherChargeAccountEntry());
            chargeEntity.setAccountType(otherChargeEntities.get(i).getAccountType());
            chargeEntity.setOrgId(otherChargeEntities.get(i).getOrgId());
            chargeEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(otherChargeEntities.get(i).getDeviceCreatedDate()));
            otherChargeEntityList.add(chargeEntity);
        }
        return otherChargeEntityList;
    }

    /**
     * Pull-side tax conversion: null or empty input returns a new empty list, and each row is
     * stamped with the synced push flag, its device-created date going back through
     * geDateMilliSec.
     */
    private List<EstOrdTaxEntity> getTaxEntity(List<SyncEstOrdTaxEntity> taxEntities) {
        List<EstOrdTaxEntity> taxList = new ArrayList<>();
        if(taxEntities==null||taxEntities.isEmpty())return taxList;
        for (int i = 0; i < taxEntities.size(); i++) {
            EstOrdTaxEntity taxEntity  = new EstOrdTaxEntity();
            taxEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(taxEntities.get(i).getDeviceCreatedDate()));
            taxEntity.setCalculatedTaxAmt(taxEntities.get(i).getCalculatedTaxAmt());
            taxEntity.setPercentage(taxEntities.get(i).getPercentage());
            taxEntity.setOrgId(taxEntities.get(i).getOrgId());
            taxEntity.setTaxInclExcl(taxEntities.get(i).getTaxInclExcl());
            taxEntity.setUniqueKeyEstOrdTax(taxEntities.get(i).getUniqueKeyEstOrdTax());
            taxEntity.setPercentage(taxEntities.get(i).getPercentage());
            taxEntity.setUniqueFKEstimate(taxEntities.get(i).getUniqueFKEstimate());
            taxEntity.setUniqueFKTaxAccountEntry(taxEntities.get(i).getUniqueFKTaxAccountEntry());
            taxEntity.setAccountType(taxEntities.get(i).getAccountType());
            taxEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            taxList.add(taxEntity);
        }
        return taxList;
    }

    /**
     * Other-charge counterpart of getTaxEntity, returning an empty list for null or empty input.
     */
    private List<EstOtherChargeEntity> getOtherChargeEntity(List<SyncEstOtherChargeEntity> otherChargeEntities) {
        List<EstOtherChargeEntity> otherChargeEntityList = new ArrayList<>();
        if(otherChargeEntities==null||otherChargeEntities.isEmpty())return otherChargeEntityList;
        for (int i = 0; i < otherChargeEntities.size(); i++) {
            EstOtherChargeEntity chargeEntity = new EstOtherChargeEntity();
            chargeEntity.setOtherChargeName(otherChargeEntities.get(i).getOtherChargeName());
            chargeEntity.setUniqueKeyOtherCharge(otherChargeEntities.get(i).getUniqueKeyOtherCharge());
            chargeEntity.setChargeAmount(otherChargeEntities.get(i).getChargeAmount());
            chargeEntity.setUniqueFKEstimate(otherChargeEntities.get(i).getUniqueFKEstimate());
            chargeEntity.setUniqueFKOtherChargeAccountEntry(otherChargeEntities.get(i).getUniqueFKOtherChargeAccountEntry());
            chargeEntity.setAccountType(otherChargeEntities.get(i).getAccountType());
            chargeEntity.setOrgId(otherChargeEntities.get(i).getOrgId());
            chargeEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(otherChargeEntities.get(i).getDeviceCreatedDate()));
            otherChargeEntityList.add(chargeEntity);
        }
        return otherChargeEntityList;
    }

    /**
     * A missing discount returns null, so the outgoing order's discount field stays null rather
     * than holding an empty object.
     */
    private SyncEstDiscEntity getOrderDiscount(EstDiscEntity discEntity1) {
        if(discEntity1==null)return null;
        SyncEstDiscEntity discEntity  = new SyncEstDiscEntity();
        discEntity.setUniqueKeyDiscId(discEntity1.getUniqueKeyDiscId());
        discEntity.setDiscPercentage(discEntity1.getDiscPercentage());
        discEntity.setDiscAmount(discEntity1.getDiscAmount());
        discEntity.setCalculatedDiscount(discEntity1.getCalculatedDiscount());
        discEntity.setUniqueFKEstimate(discEntity1.getUniqueFKEstimate());
        discEntity.setDiscFlag(discEntity1.getDiscFlag());
        discEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(discEntity1.getDeviceCreatedDate()));
        discEntity.setOrgId(discEntity1.getOrgId());
        return discEntity;
    }

    /**
     * Pull-side discount: stamped synced, and its server-modified date is the device clock at
     * conversion time, not a value from the server.
     */
    private EstDiscEntity getDiscountEntity(SyncEstDiscEntity orderDiscount) {
        if(orderDiscount==null)return null;
        EstDiscEntity discEntity  = new EstDiscEntity();
        discEntity.setCalculatedDiscount(orderDiscount.getCalculatedDiscount());
        discEntity.setUniqueKeyDiscId(orderDiscount.getUniqueKeyDiscId());
        discEntity.setDiscPercentage(orderDiscount.getDiscPercentage());
        discEntity.setDiscAmount(orderDiscount.getDiscAmount());
        discEntity.setUniqueFKEstimate(orderDiscount.getUniqueFKEstimate());
        discEntity.setDiscFlag(orderDiscount.getDiscFlag());
        discEntity.setOrgId(orderDiscount.getOrgId());
        discEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(orderDiscount.getDeviceCreatedDate()));
        discEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        discEntity.setServerModifiedDate(new Date());
        return discEntity;
    }

    /**
     * Push-side round-off, null when the order has none.
     */
    private SyncEstOrdRoundOffEntity getOrderRoundOff(EstOrdRoundOffEntity roundOffEntity) {
        if(roundOffEntity==null)return null;
        SyncEstOrdRoundOffEntity orderRoundOffEntity = new SyncEstOrdRoundOffEntity();
        orderRoundOffEntity.setUniqueKeyRoundOff(roundOffEntity.getUniqueKeyRoundOff());
        orderRoundOffEntity.setUniqueKeyOtherTable(roundOffEntity.getUniqueKeyOtherTable());
        orderRoundOffEntity.setAmount(roundOffEntity.getAmount());
        orderRoundOffEntity.setCrDrType(roundOffEntity.getCrDrType());
        orderRoundOffEntity.setEstOrdType(roundOffEntity.getEstOrdType());
        orderRoundOffEntity.setEnable(roundOffEntity.getEnable());
        orderRoundOffEntity.setOrgId(roundOffEntity.getOrgId());
        orderRoundOffEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(roundOffEntity.getDeviceCreatedDate()));
        orderRoundOffEntity.setOrgId(roundOffEntity.getOrgId());
        return orderRoundOffEntity;
    }

    /**
     * Pull-side round-off, stamped synced; no server-modified date is set, unlike the discount
     * converter.
     */
    private EstOrdRoundOffEntity getRoundOffEntity(SyncEstOrdRoundOffEntity orderRoundOff) {
        if(orderRoundOff==null)return null;
        EstOrdRoundOffEntity roundOffEntity = new EstOrdRoundOffEntity();
        roundOffEntity.setUniqueKeyRoundOff(orderRoundOff.getUniqueKeyRoundOff());
        roundOffEntity.setUniqueKeyOtherTable(orderRoundOff.getUniqueKeyOtherTable());
        roundOffEntity.setAmount(orderRoundOff.getAmount());
        roundOffEntity.setCrDrType(orderRoundOff.getCrDrType());
        roundOffEntity.setEstOrdType(orderRoundOff.getEstOrdType());
        roundOffEntity.setEnable(orderRoundOff.getEnable());
        roundOffEntity.setOrgId(orderRoundOff.getOrgId());
        roundOffEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(orderRoundOff.getDeviceCreatedDate()));
        roundOffEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        return roundOffEntity;
    }

    /**
     * Pull-side product lines. The list is iterated without a null check; an empty list yields an
     * empty result, which for an existing order leaves it with no product lines after the deletes
     * in saveUpdateSaleOrderDataToDb.
     */
    private List<SaleOrderProdEntity> getSaleOrderProductEntity(List<SyncSaleOrderProdEntity> syncSaleOrderProdEntities) {
        List<SaleOrderProdEntity> saleOrderProdEntities = new ArrayList<>();
        for (int i = 0; i < syncSaleOrderProdEntities.size(); i++) {
            SaleOrderProdEntity saleOrderProd  = new SaleOrderProdEntity();
            saleOrderProd.setUniqueFKProduct(syncSaleOrderProdEntities.get(i).getUniqueFKProduct());
            saleOrderProd.setUniqueKeySOProdEntity(syncSaleOrderProdEntities.get(i).getUniqueKeySOProdEntity());
            saleOrderProd.setUniqueFKSaleOrder(syncSaleOrderProdEntities.get(i).getUniqueFKSaleOrder());
            saleOrderProd.setProductName(syncSaleOrderProdEntities.get(i).getProductName());
            saleOrderProd.setQty(syncSaleOrderProdEntities.get(i).getQty());
            saleOrderProd.setRate(syncSaleOrderProdEntities.get(i).getRate());
            saleOrderProd.setUnit(syncSaleOrderProdEntities.get(i).getUnit());
            saleOrderProd.setDescription(syncSaleOrderProdEntities.get(i).getDescription());
            saleOrderProd.setTaxRate(syncSaleOrderProdEntities.get(i).getTaxRate());
            saleOrderProd.setDiscountPercentage(syncSaleOrderProdEntities.get(i).getDiscountPercentage());
            saleOrderProd.setTotal(syncSaleOrderProdEntities.get(i).getTotal());
            saleOrderProd.setOrgId(syncSaleOrderProdEntities.get(i).getOrgId());
            saleOrderProd.setAppliedTax(syncSaleOrderProdEntities.get(i).getAppliedTax());
            saleOrderProd.setDiscountAmount(syncSaleOrderProdEntities.get(i).getDiscountAmount());
            saleOrderProd.setDiscountFlag(syncSaleOrderProdEntities.get(i).getDiscountFlag());
            saleOrderProd.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncSaleOrderProdEntities.get(i).getDeviceCreatedDate()));
            saleOrderProd.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            // Server-modified date comes from the device clock at conversion time.
            saleOrderProd.setServerModifiedDate(new Date());
            saleOrderProd.setRateAdded(syncSaleOrderProdEntities.get(i).isRateAdded());
            saleOrderProd.setListItemCustomField(syncSaleOrderProdEntities.get(i).getListItemCustomField());
            saleOrderProdEntities.add(saleOrderProd);
        }
        return saleOrderProdEntities;
    }

    /**
     * Push-side product lines, with the same non-null requirement; the rate-added flag and list
     * item custom field travel with each line.
     */
    private List<SyncSaleOrderProdEntity> getOrderProductList(List<SaleOrderProdEntity> saleOrderProdEntities) {
        List<SyncSaleOrderProdEntity> syncSaleOrderProdEntities = new ArrayList<>();
        for (int i = 0; i < saleOrderProdEntities.size(); i++) {
            SyncSaleOrderProdEntity saleOrderProd  = new SyncSaleOrderProdEntity();
            saleOrderProd.setUniqueKeySOProdEntity(saleOrderProdEntities.get(i).getUniqueKeySOProdEntity());
            saleOrderProd.setUniqueFKProduct(saleOrderProdEntities.get(i).getUniqueFKProduct());
            saleOrderProd.setUniqueFKSaleOrder(saleOrderProdEntities.get(i).getUniqueFKSaleOrder());
            saleOrderProd.setProductName(saleOrderProdEntities.get(i).getProductName());
            saleOrderProd.setQty(saleOrderProdEntities.get(i).getQty());
            saleOrderProd.setRate(saleOrderProdEntities.get(i).getRate());
            saleOrderProd.setUnit(saleOrderProdEntities.get(i).getUnit());
            saleOrderProd.setDescription(saleOrderProdEntities.get(i).getDescription());
            saleOrderProd.setTaxRate(saleOrderProdEntities.get(i).getTaxRate());
            saleOrderProd.setDiscountPercentage(saleOrderProdEntities.get(i).getDiscountPercentage());
            saleOrderProd.setTotal(saleOrderProdEntities.get(i).getTotal());
            saleOrderProd.setOrgId(saleOrderProdEntities.get(i).getOrgId());
            saleOrderProd.setAppliedTax(saleOrderProdEntities.get(i).getAppliedTax());
            saleOrderProd.setDiscountAmount(saleOrderProdEntities.get(i).getDiscountAmount());
            saleOrderProd.setDiscountFlag(saleOrderProdEntities.get(i).getDiscountFlag());
            saleOrderProd.setDeviceCreatedDate(DateUtil.convertDateToLong(saleOrderProdEntities.get(i).getDeviceCreatedDate()));
            saleOrderProd.setRateAdded(saleOrderProdEntities.get(i).isRateAdded());
            saleOrderProd.setListItemCustomField(saleOrderProdEntities.get(i).getListItemCustomField());
            syncSaleOrderProdEntities.add(saleOrderProd);
        }
        return syncSaleOrderProdEntities;
    }

    /**
     * Pull-side attachments; push and fetch flags are copied as the server sent them instead of
     * being set to synced, and null input gives an empty list.
     */
    private List<AttachmentEntity> getAttachmentList(List<SyncAttachmentEntity> attachmentEntities) {
        List<AttachmentEntity> entityList = new ArrayList<>();
        if(attachmentEntities==null)return entityList;
        for (int i = 0; i < attachmentEntities.size(); i++) {
            AttachmentEntity attach = new AttachmentEntity();
            attach.setAttachmentDesc(attachmentEntities.get(i).getAttachmentDesc());
            attach.setAttachmentPushFlag(attachmentEntities.get(i).getAttachmentPushFlag());
            attach.setAttachmentType(attachmentEntities.get(i).getAttachmentType());
            attach.setAttachmentUniqueKey(attachmentEntities.get(i).getAttachmentUniqueKey());
            attach.setDeviceCreatedDate(DateUtil.geDateMilliSec(attachmentEntities.get(i).getDeviceCreatedDate()));
            attach.setDriveSyncedFileId(attachmentEntities.get(i).getDriveSyncedFileId());
            attach.setDropBoxSyncedFileId(attachmentEntities.get(i).getDropBoxSyncedFileId());
            attach.setEnabled(attachmentEntities.get(i).isEnabled());
            attach.setExtension(attachmentEntities.get(i).getExtension());
            attach.setFetchFlag(attachmentEntities.get(i).getFetchFlag());
            attach.setFileName(attachmentEntities.get(i).getFileName());
            attach.setFileType(attachmentEntities.get(i).getFileType());
            attach.setModifiedDate(DateUtil.geDateMilliSec(attachmentEntities.get(i).getModifiedDate()));
            attach.setOrgId(attachmentEntities.get(i).getOrgId());
            attach.setSequenceNo(attachmentEntities.get(i).getSequenceNo());
            attach.setSizeInKb(attachmentEntities.get(i).getSizeInKb());
            attach.setUniqueFKeyHolder(attachmentEntities.get(i).getUniqueFKeyHolder());
            entityList.add(attach);
            // The list holds a reference, so setting the date after add still updates the listed
            // entity; the value is the device clock.
            attach.setServerModifiedDate(new Date());
        }
        return entityList;
    }

    /**
     * Push-side attachments, converting both dates with convertDateToLong; null input gives an
     * empty list.
     */
    private List<SyncAttachmentEntity> getSyncAttachmentList(List<AttachmentEntity> attachmentEntities) {
        List<SyncAttachmentEntity> entityList = new ArrayList<>();
        if(attachmentEntities==null)return entityList;
        for (int i = 0; i < attachmentEntities.size(); i++) {
            SyncAttachmentEntity attach = new SyncAttachmentEntity();
            attach.setAttachmentDesc(attachmentEntities.get(i).getAttachmentDesc());
            attach.setAttachmentPushFlag(attachmentEntities.get(i).getAttachmentPushFlag());
            attach.setAttachmentType(attachmentEntities.get(i).getAttachmentType());
            attach.setAttachmentUniqueKey(attachmentEntities.get(i).getAttachmentUniqueKey());
            attach.setDeviceCreatedDate(DateUtil.convertDateToLong(attachmentEntities.get(i).getDeviceCreatedDate()));
            attach.setDriveSyncedFileId(attachmentEntities.get(i).getDriveSyncedFileId());
            attach.setDropBoxSyncedFileId(attachmentEntities.get(i).getDropBoxSyncedFileId());
            attach.setEnabled(attachmentEntities.get(i).isEnabled());
            attach.setExtension(attachmentEntities.get(i).getExtension());
            attach.setFetchFlag(attachmentEntities.get(i).getFetchFlag());
            attach.setFileName(attachmentEntities.get(i).getFileName());
            attach.setFileType(attachmentEntities.get(i).getFileType());
            attach.setModifiedDate(DateUtil.convertDateToLong(attachmentEntities.get(i).getModifiedDate()));
            attach.setOrgId(attachmentEntities.get(i).getOrgId());
            attach.setSequenceNo(attachmentEntities.get(i).getSequenceNo());
            attach.setSizeInKb(attachmentEntities.get(i).getSizeInKb());
            attach.setUniqueFKeyHolder(attachmentEntities.get(i).getUniqueFKeyHolder());
            entityList.add(attach);
        }
        return entityList;
    }


}
