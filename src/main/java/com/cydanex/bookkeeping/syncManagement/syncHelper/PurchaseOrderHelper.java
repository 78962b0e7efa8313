/*
 * Converts purchase orders, and the links between purchase orders and purchases, between the app's
 * database entities and the sync models, in both directions. On upload,
 * getNewPurchaseOrderSyncModel and getNewPurchaseOrderMappingSyncModel read pending rows and run
 * them through the private converters. When the server replies, updatePurchaseOrderStatus records
 * any rejections and marks each row as synced. On download, saveFetchedDataToDb and
 * saveFetchedMappingDataToDb write the server's rows inside one transaction and replace every
 * child row of an order that already exists. A retry path re-sends orders whose keys are in the
 * sync-rejected table and then clears their rejections. All methods share the database handle, and
 * most read the organisation id from preferences at the moment they are called.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.orderMapping.SyncOrderPurchaseMapping;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstDiscEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOrdRoundOffEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOrdTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOtherChargeEntity;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseOrder.SyncPurchaseOrderEntity;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseOrder.SyncPurchaseOrderProdEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Collections;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps no per-call state apart from the database handle and an organisation id cached at
 * construction. Only updatePurchaseOrderStatus and updateRetrySyncPurchaseOrderStatus use that
 * cached id. The other public methods read "organisation_id" from preferences each time, so the
 * two can differ if the preference changes while this helper is alive.
 */
public class PurchaseOrderHelper {

    /**
     * Used to read preferences and to make unique row keys. The database handle is also taken from
     * it in the constructor.
     */
    private Context context;
    private AccountingAppDatabase database;
    /**
     * Organisation id read once with a default of 0. It is written into sync-rejected rows and
     * onto orders saved by updateRetrySyncPurchaseOrderStatus.
     */
    private long orgId;

    /**
     * The database instance and the organisation id are both fixed here. A helper created before
     * the organisation preference is set keeps 0 in its cached field for its whole life.
     */
    public PurchaseOrderHelper(Context context) {
        this.context = context;
        this.database = AccountingAppDatabase.getInstance(context);
        this.orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", (long)0);
    }

    /**
     * Turns downloaded attachment models into entities one-for-one, in the same order. A null list
     * gives an empty list, so the later insertAll call always gets a list. Device-created and
     * modified dates are changed from their wire form to dates with DateUtil.geDateMilliSec, the
     * reverse of what getSyncAttachmentList does.
     */
    private List<AttachmentEntity> getAttachmentList(List<SyncAttachmentEntity> list) {
        List<AttachmentEntity> entityList = new ArrayList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AttachmentEntity dto = new AttachmentEntity();
                dto.setAttachmentDesc(list.get(i).getAttachmentDesc());
                dto.setAttachmentPushFlag(list.get(i).getAttachmentPushFlag());
                dto.setAttachmentType(list.get(i).getAttachmentType());
                dto.setAttachmentUniqueKey(list.get(i).getAttachmentUniqueKey());
                dto.setDeviceCreatedDate(DateUtil.geDateMilliSec(list.get(i).getDeviceCreatedDate()));
                dto.setDriveSyncedFileId(list.get(i).getDriveSyncedFileId());
                dto.setDropBoxSyncedFileId(list.get(i).getDropBoxSyncedFileId());
                dto.setEnabled(list.get(i).isEnabled());
                dto.setExtension(list.get(i).getExtension());
                dto.setFetchFlag(list.get(i).getFetchFlag());
                dto.setFileName(list.get(i).getFileName());
                dto.setFileType(list.get(i).getFileType());
                dto.setModifiedDate(DateUtil.geDateMilliSec(list.get(i).getModifiedDate()));
                dto.setOrgId(list.get(i).getOrgId());
                dto.setSequenceNo(list.get(i).getSequenceNo());
                dto.setSizeInKb(list.get(i).getSizeInKb());
                dto.setUniqueFKeyHolder(list.get(i).getUniqueFKeyHolder());
                entityList.add(dto);
            }
        }
        return entityList;
    }

    /**
     * Inbound counterpart of getOrderDiscount. A null discount gives null, and
     * saveUpdatePurchaseOrderDataToDb then skips the discount insert, so the order is stored with
     * no discount row.
     */
    private EstDiscEntity getDiscountEntity(SyncEstDiscEntity syncEstDiscEntity) {
        if (syncEstDiscEntity == null) {
            return null;
        }
        EstDiscEntity estDiscEntity = new EstDiscEntity();
        estDiscEntity.setCalculatedDiscount(syncEstDiscEntity.getCalculatedDiscount());
        estDiscEntity.setUniqueKeyDiscId(syncEstDiscEntity.getUniqueKeyDiscId());
        estDiscEntity.setDiscPercentage(syncEstDiscEntity.getDiscPercentage());
        estDiscEntity.setDiscAmount(syncEstDiscEntity.getDiscAmount());
        estDiscEntity.setUniqueFKEstimate(syncEstDiscEntity.getUniqueFKEstimate());
        estDiscEntity.setDiscFlag(syncEstDiscEntity.getDiscFlag());
        estDiscEntity.setOrgId(syncEstDiscEntity.getOrgId());
        estDiscEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncEstDiscEntity.getDeviceCreatedDate()));
        return estDiscEntity;
    }

    /**
     * Builds the outbound tax list for an order. A null input gives an empty list instead of null,
     * so the payload always has a tax list. Each row's device-created date goes through
     * DateUtil.convertDateToLong, which getTaxEntity reverses on download.
     */
    private List<SyncEstOrdTaxEntity> getEstOrdTaxEntity(List<EstOrdTaxEntity> list) {
        List<SyncEstOrdTaxEntity> taxList = new ArrayList();
        if (list == null) {
            return taxList;
        }
        for (int i = 0; i < list.size(); i++) {
            SyncEstOrdTaxEntity syncEstOrdTaxEntity = new SyncEstOrdTaxEntity();
            syncEstOrdTaxEntity.setUniqueKeyEstOrdTax(list.get(i).getUniqueKeyEstOrdTax());
            syncEstOrdTaxEntity.setPercentage(list.get(i).getPercentage());
            syncEstOrdTaxEntity.setCalculatedTaxAmt(list.get(i).getCalculatedTaxAmt());
            syncEstOrdTaxEntity.setUniqueFKEstimate(list.get(i).getUniqueFKEstimate());
            syncEstOrdTaxEntity.setUniqueFKTaxAccountEntry(list.get(i).getUniqueFKTaxAccountEntry());
            syncEstOrdTaxEntity.setAccountType(list.get(i).getAccountType());
            syncEstOrdTaxEntity.setOrgId(list.get(i).getOrgId());
            syncEstOrdTaxEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(list.get(i).getDeviceCreatedDate()));
            syncEstOrdTaxEntity.setTaxInclExcl(list.get(i).getTaxInclExcl());
            taxList.add(syncEstOrdTaxEntity);
        }
        return taxList;
    }

    /**
     * Builds the outbound other-charge list. Like the tax converter, it turns a null input into an
     * empty list, so the payload never carries a null charge list.
     */
    private List<SyncEstOtherChargeEntity> getEstOtherChargeEntity(List<EstOtherChargeEntity> list) {
        List<SyncEstOtherChargeEntity> otherChargeEntityList = new ArrayList();
        if (list == null) {
            return otherChargeEntityList;
        }
        for (int i = 0; i < list.size(); i++) {
            SyncEstOtherChargeEntity orderChargeEntity = new SyncEstOtherChargeEntity();
            orderChargeEntity.setOtherChargeName(list.get(i).getOtherChargeName());
            orderChargeEntity.setUniqueKeyOtherCharge(list.get(i).getUniqueKeyOtherCharge());
            orderChargeEntity.setChargeAmount(list.get(i).getChargeAmount());
            orderChargeEntity.setUniqueFKEstimate(list.get(i).getUniqueFKEstimate());
            orderChargeEntity.setUniqueFKOtherChargeAccountEntry(list.get(i).getUniqueFKOtherChargeAccountEntry());
            orderChargeEntity.setAccountType(list.get(i).getAccountType());
            orderChargeEntity.setOrgId(list.get(i).getOrgId());
            orderChargeEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(list.get(i).getDeviceCreatedDate()));
            otherChargeEntityList.add(orderChargeEntity);
        }
        return otherChargeEntityList;
    }

    /**
     * Outbound discount conversion. A missing discount stays null in the payload instead of
     * becoming an empty object, which keeps "no discount" apart from a discount of zero.
     */
    private SyncEstDiscEntity getOrderDiscount(EstDiscEntity estDiscEntity) {
        if (estDiscEntity == null) {
            return null;
        }
        SyncEstDiscEntity estDiscEntityOutput = new SyncEstDiscEntity();
        estDiscEntityOutput.setUniqueKeyDiscId(estDiscEntity.getUniqueKeyDiscId());
        estDiscEntityOutput.setDiscPercentage(estDiscEntity.getDiscPercentage());
        estDiscEntityOutput.setDiscAmount(estDiscEntity.getDiscAmount());
        estDiscEntityOutput.setCalculatedDiscount(estDiscEntity.getCalculatedDiscount());
        estDiscEntityOutput.setUniqueFKEstimate(estDiscEntity.getUniqueFKEstimate());
        estDiscEntityOutput.setDiscFlag(estDiscEntity.getDiscFlag());
        estDiscEntityOutput.setDeviceCreatedDate(DateUtil.convertDateToLong(estDiscEntity.getDeviceCreatedDate()));
        estDiscEntityOutput.setOrgId(estDiscEntity.getOrgId());
        return estDiscEntityOutput;
    }

    /**
     * Builds the outbound product lines. The list must not be null, because size() is called on it
     * with no guard. Lines keep their order, and each keeps its foreign keys to the product and to
     * the parent purchase order.
     */
    private List<SyncPurchaseOrderProdEntity> getOrderProductList(List<PurchaseOrderProdEntity> list) {
        List<SyncPurchaseOrderProdEntity> syncPurchaseOrderProdEntities = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            SyncPurchaseOrderProdEntity syncPurchaseOrderProdEntity = new SyncPurchaseOrderProdEntity();
            syncPurchaseOrderProdEntity.setUniqueKeyPOProdEntity(list.get(i).getUniqueKeyPOProdEntity());
            syncPurchaseOrderProdEntity.setUniqueFKProduct(list.get(i).getUniqueFKProduct());
            syncPurchaseOrderProdEntity.setUniqueFKPurchaseOrder(list.get(i).getUniqueFKPurchaseOrder());
            syncPurchaseOrderProdEntity.setProductName(list.get(i).getProductName());
            syncPurchaseOrderProdEntity.setQty(list.get(i).getQty());
            syncPurchaseOrderProdEntity.setRate(list.get(i).getRate());
            syncPurchaseOrderProdEntity.setUnit(list.get(i).getUnit());
            syncPurchaseOrderProdEntity.setDescription(list.get(i).getDescription());
            syncPurchaseOrderProdEntity.setTaxRate(list.get(i).getTaxRate());
            syncPurchaseOrderProdEntity.setDiscountPercentage(list.get(i).getDiscountPercentage());
            syncPurchaseOrderProdEntity.setTotal(list.get(i).getTotal());
            syncPurchaseOrderProdEntity.setOrgId(list.get(i).getOrgId());
            syncPurchaseOrderProdEntity.setAppliedTax(list.get(i).getAppliedTax());
            syncPurchaseOrderProdEntity.setDiscountAmount(list.get(i).getDiscountAmount());
            syncPurchaseOrderProdEntity.setDiscountFlag(list.get(i).getDiscountFlag());
            syncPurchaseOrderProdEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(list.get(i).getDeviceCreatedDate()));
            syncPurchaseOrderProdEntity.setRateAdded(list.get(i).isRateAdded());
            syncPurchaseOrderProdEntity.setListItemCustomField(list.get(i).getListItemCustomField());
            syncPurchaseOrderProdEntities.add(syncPurchaseOrderProdEntity);
        }
        return syncPurchaseOrderProdEntities;
    }

    /**
     * Outbound round-off conversion. A null input gives null, so an order with no round-off is
     * sent without one. The enable flag, the credit/debit type and the estimate/order type are
     * copied as stored.
     */
    private SyncEstOrdRoundOffEntity getOrderRoundOff(EstOrdRoundOffEntity ordRoundOffEntity) {
        if (ordRoundOffEntity == null) {
            return null;
        }
        SyncEstOrdRoundOffEntity ordRoundOffEntity1 = new SyncEstOrdRoundOffEntity();
        ordRoundOffEntity1.setUniqueKeyRoundOff(ordRoundOffEntity.getUniqueKeyRoundOff());
        ordRoundOffEntity1.setUniqueKeyOtherTable(ordRoundOffEntity.getUniqueKeyOtherTable());
        ordRoundOffEntity1.setAmount(ordRoundOffEntity.getAmount());
        ordRoundOffEntity1.setCrDrType(ordRoundOffEntity.getCrDrType());
        ordRoundOffEntity1.setEstOrdType(ordRoundOffEntity.getEstOrdType());
        ordRoundOffEntity1.setEnable(ordRoundOffEntity.getEnable());
        ordRoundOffEntity1.setOrgId(ordRoundOffEntity.getOrgId());
        ordRoundOffEntity1.setDeviceCreatedDate(DateUtil.convertDateToLong(ordRoundOffEntity.getDeviceCreatedDate()));
        ordRoundOffEntity1.setOrgId(ordRoundOffEntity.getOrgId());
        return ordRoundOffEntity1;
    }

    /**
     * Inbound other-charge conversion. Both null and empty input give an empty list. Each row is
     * given the synced push flag, the same state that saveUpdatePurchaseOrderDataToDb puts on the
     * parent order.
     */
    private List<EstOtherChargeEntity> getOtherChargeEntity(List<SyncEstOtherChargeEntity> list) {
        List<EstOtherChargeEntity> otherChargeEntityList = new ArrayList();
        if (list == null || list.isEmpty()) {
            return otherChargeEntityList;
        }
        for (int i = 0; i < list.size(); i++) {
            EstOtherChargeEntity ordOtherChargeEntity = new EstOtherChargeEntity();
            ordOtherChargeEntity.setOtherChargeName(list.get(i).getOtherChargeName());
            ordOtherChargeEntity.setUniqueKeyOtherCharge(list.get(i).getUniqueKeyOtherCharge());
            ordOtherChargeEntity.setChargeAmount(list.get(i).getChargeAmount());
            ordOtherChargeEntity.setUniqueFKEstimate(list.get(i).getUniqueFKEstimate());
            ordOtherChargeEntity.setUniqueFKOtherChargeAccountEntry(list.get(i).getUniqueFKOtherChargeAccountEntry());
            ordOtherChargeEntity.setAccountType(list.get(i).getAccountType());
            ordOtherChargeEntity.setOrgId(list.get(i).getOrgId());
            ordOtherChargeEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(list.get(i).getDeviceCreatedDate()));
            // Rows that come from the server are stored as already synced, the same as their
            // parent order.
            ordOtherChargeEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            otherChargeEntityList.add(ordOtherChargeEntity);
        }
        return otherChargeEntityList;
    }

    /**
     * Inbound product-line conversion. As with getOrderProductList, the downloaded list must not
     * be null, because it is iterated with no guard.
     */
    private List<PurchaseOrderProdEntity> getPurchaseOrderProductEntity(List<SyncPurchaseOrderProdEntity> list) {
        List<PurchaseOrderProdEntity> purchaseOrderProdEntities = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            PurchaseOrderProdEntity purchaseOrderProdEntity = new PurchaseOrderProdEntity();
            purchaseOrderProdEntity.setUniqueFKProduct(list.get(i).getUniqueFKProduct());
            purchaseOrderProdEntity.setUniqueKeyPOProdEntity(list.get(i).getUniqueKeyPOProdEntity());
            purchaseOrderProdEntity.setUniqueFKPurchaseOrder(list.get(i).getUniqueFKPurchaseOrder());
            purchaseOrderProdEntity.setProductName(list.get(i).getProductName());
            purchaseOrderProdEntity.setQty(list.get(i).getQty());
            purchaseOrderProdEntity.setRate(list.get(i).getRate());
            purchaseOrderProdEntity.setUnit(list.get(i).getUnit());
            purchaseOrderProdEntity.setDescription(list.get(i).getDescription());
            purchaseOrderProdEntity.setTaxRate(list.get(i).getTaxRate());
            purchaseOrderProdEntity.setDiscountPercentage(list.get(i).getDiscountPercentage());
            purchaseOrderProdEntity.setTotal(list.get(i).getTotal());
            purchaseOrderProdEntity.setOrgId(list.get(i).getOrgId());
            purchaseOrderProdEntity.setAppliedTax(list.get(i).getAppliedTax());
            purchaseOrderProdEntity.setDiscountAmount(list.get(i).getDiscountAmount());
            purchaseOrderProdEntity.setDiscountFlag(list.get(i).getDiscountFlag());
            purchaseOrderProdEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(list.get(i).getDeviceCreatedDate()));
            purchaseOrderProdEntity.setRateAdded(list.get(i).isRateAdded());
            purchaseOrderProdEntity.setListItemCustomField(list.get(i).getListItemCustomField());
            purchaseOrderProdEntities.add(purchaseOrderProdEntity);
        }
        return purchaseOrderProdEntities;
    }

    /**
     * Inbound round-off conversion. A null input gives null and no round-off row is inserted. A
     * present one is stored with the synced push flag.
     */
    private EstOrdRoundOffEntity getRoundOffEntity(SyncEstOrdRoundOffEntity ordRoundOffEntity1) {
        if (ordRoundOffEntity1 == null) {
            return null;
        }
        EstOrdRoundOffEntity ordRoundOffEntity = new EstOrdRoundOffEntity();
        ordRoundOffEntity.setUniqueKeyRoundOff(ordRoundOffEntity1.getUniqueKeyRoundOff());
        ordRoundOffEntity.setUniqueKeyOtherTable(ordRoundOffEntity1.getUniqueKeyOtherTable());
        ordRoundOffEntity.setAmount(ordRoundOffEntity1.getAmount());
        ordRoundOffEntity.setCrDrType(ordRoundOffEntity1.getCrDrType());
        ordRoundOffEntity.setEstOrdType(ordRoundOffEntity1.getEstOrdType());
        ordRoundOffEntity.setEnable(ordRoundOffEntity1.getEnable());
        ordRoundOffEntity.setOrgId(ordRoundOffEntity1.getOrgId());
        ordRoundOffEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(ordRoundOffEntity1.getDeviceCreatedDate()));
        ordRoundOffEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        return ordRoundOffEntity;
    }

    /**
     * Outbound attachment conversion and the mirror of getAttachmentList. A null list gives an
     * empty one, and both dates are converted with DateUtil.convertDateToLong.
     */
    private List<SyncAttachmentEntity> getSyncAttachmentList(List<AttachmentEntity> list) {
        List<SyncAttachmentEntity> syncAttachmentEntityList = new ArrayList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SyncAttachmentEntity syncAttachmentEntity = new SyncAttachmentEntity();
                syncAttachmentEntity.setAttachmentDesc(list.get(i).getAttachmentDesc());
                syncAttachmentEntity.setAttachmentPushFlag(list.get(i).getAttachmentPushFlag());
                syncAttachmentEntity.setAttachmentType(list.get(i).getAttachmentType());
                syncAttachmentEntity.setAttachmentUniqueKey(list.get(i).getAttachmentUniqueKey());
                syncAttachmentEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(list.get(i).getDeviceCreatedDate()));
                syncAttachmentEntity.setDriveSyncedFileId(list.get(i).getDriveSyncedFileId());
                syncAttachmentEntity.setDropBoxSyncedFileId(list.get(i).getDropBoxSyncedFileId());
                syncAttachmentEntity.setEnabled(list.get(i).isEnabled());
                syncAttachmentEntity.setExtension(list.get(i).getExtension());
                syncAttachmentEntity.setFetchFlag(list.get(i).getFetchFlag());
                syncAttachmentEntity.setFileName(list.get(i).getFileName());
                syncAttachmentEntity.setFileType(list.get(i).getFileType());
                syncAttachmentEntity.setModifiedDate(DateUtil.convertDateToLong(list.get(i).getModifiedDate()));
                syncAttachmentEntity.setOrgId(list.get(i).getOrgId());
                syncAttachmentEntity.setSequenceNo(list.get(i).getSequenceNo());
                syncAttachmentEntity.setSizeInKb(list.get(i).getSizeInKb());
                syncAttachmentEntity.setUniqueFKeyHolder(list.get(i).getUniqueFKeyHolder());
                syncAttachmentEntityList.add(syncAttachmentEntity);
            }
        }
        return syncAttachmentEntityList;
    }

    /**
     * Copies the keys and quantity of one order-to-purchase link into its sync model. A null row
     * gives null, which getNewPurchaseOrderMappingSyncModel then drops from the batch.
     */
    private SyncOrderPurchaseMapping getSyncPurchaseOrderMappingByOrderData(PurchaseOrderPurchaseMapping purchaseOrderPurchaseMapping) {
        if (purchaseOrderPurchaseMapping == null) {
            return null;
        }
        SyncOrderPurchaseMapping syncOrderPurchaseMapping = new SyncOrderPurchaseMapping();
        syncOrderPurchaseMapping.setUniquePOMappingId(purchaseOrderPurchaseMapping.getUniquePOMappingId());
        syncOrderPurchaseMapping.setUniquePurchaseOrderId(purchaseOrderPurchaseMapping.getUniquePurchaseOrderId());
        syncOrderPurchaseMapping.setUniqueKeyPurchase(purchaseOrderPurchaseMapping.getUniqueKeyPurchase());
        syncOrderPurchaseMapping.setUniqueOrderLineItemId(purchaseOrderPurchaseMapping.getUniqueOrderLineItemId());
        syncOrderPurchaseMapping.setUniquePurchaseLineItemId(purchaseOrderPurchaseMapping.getUniquePurchaseLineItemId());
        syncOrderPurchaseMapping.setPurchaseQuantity(purchaseOrderPurchaseMapping.getPurchaseQuantity());
        syncOrderPurchaseMapping.setOrgId(purchaseOrderPurchaseMapping.getOrgId());

        return syncOrderPurchaseMapping;
    }

    /**
     * Inbound tax conversion. Null or empty input gives an empty list, so insertEstimateTax always
     * receives a list. The rows are built in the same order as the downloaded list.
     */
    private List<EstOrdTaxEntity> getTaxEntity(List<SyncEstOrdTaxEntity> list) {
        List<EstOrdTaxEntity> taxList = new ArrayList();
        if (list == null || list.isEmpty()) {
            return taxList;
        }
        for (int i = 0; i < list.size(); i++) {
            EstOrdTaxEntity estTaxEntity = new EstOrdTaxEntity();
            estTaxEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(list.get(i).getDeviceCreatedDate()));
            estTaxEntity.setCalculatedTaxAmt(list.get(i).getCalculatedTaxAmt());
            estTaxEntity.setPercentage(list.get(i).getPercentage());
            estTaxEntity.setOrgId(list.get(i).getOrgId());
            estTaxEntity.setTaxInclExcl(list.get(i).getTaxInclExcl());
            estTaxEntity.setUniqueKeyEstOrdTax(list.get(i).getUniqueKeyEstOrdTax());
            estTaxEntity.setPercentage(list.get(i).getPercentage());
            estTaxEntity.setUniqueFKEstimate(list.get(i).getUniqueFKEstimate());
            estTaxEntity.setUniqueFKTaxAccountEntry(list.get(i).getUniqueFKTaxAccountEntry());
            estTaxEntity.setAccountType(list.get(i).getAccountType());
            taxList.add(estTaxEntity);
        }
        return taxList;
    }

    /**
     * Gives back the DAO's last server-modified date for the organisation currently in
     * preferences, as the DAO's string. It reads the preference on each call instead of using the
     * cached field, so it follows a change of organisation.
     */
    public String getMaxServerModifiedDateFromDb()
    {
        long organizationId = PreferenceUtils.readFromPreferences(context, "organisation_id", (long)0);
        return database.purchaseOrderDao().getLastModifiedDateFromDb(organizationId);
    }

    /**
     * Same as getMaxServerModifiedDateFromDb, but asks the DAO about the order-to-purchase mapping
     * rows.
     */
    public String getMaxServerModifiedOrderMappingDateFromDb()
    {
        long organizationId = PreferenceUtils.readFromPreferences(context, "organisation_id", (long)0);
        return database.purchaseOrderDao().getOrderMappingLastModifiedDateFromDb(organizationId);
    }

    /**
     * Collects the pending mapping rows for the current organisation. Constance.SYNC_POST_LIMIT is
     * passed to the query to bound the batch size. Any row whose conversion gives null is left
     * out, so the result can be shorter than what the query returned.
     */
    public List<SyncOrderPurchaseMapping> getNewPurchaseOrderMappingSyncModel() {
        long organizationId = PreferenceUtils.readFromPreferences(this.context, "organisation_id", (long)0);
        List<PurchaseOrderPurchaseMapping> purchaseOrderPurchaseMappingList = database.purchaseOrderDao().getAllNewPurchaseOrderMappingDataByPushFlag(organizationId, Constance.SYNC_POST_LIMIT);
        List<SyncOrderPurchaseMapping> syncOrderPurchaseMappingList = new ArrayList<>();
        for (int i = 0; i < purchaseOrderPurchaseMappingList.size(); i++) {
            SyncOrderPurchaseMapping syncPurchaseOrderMappingEntity = getSyncPurchaseOrderMappingByOrderData(purchaseOrderPurchaseMappingList.get(i));
            if (syncPurchaseOrderMappingEntity != null) {
                syncOrderPurchaseMappingList.add(syncPurchaseOrderMappingEntity);
            }
        }
        return  syncOrderPurchaseMappingList;
    }

    /**
     * Builds the upload batch of pending purchase orders. Passing 0 as the organisation id makes
     * the converter keep each order's stored organisation id. For example, an order stored with
     * organisation 5 is sent with 5. Joined rows with no parent order convert to null and are
     * skipped.
     */
    public List<SyncPurchaseOrderEntity> getNewPurchaseOrderSyncModel() {
        long organisationId = PreferenceUtils.readFromPreferences(this.context, "organisation_id", (long)0);
        List<PurchaseOrderAllData> purchaseOrderEntities = database.purchaseOrderDao().getAllNewPurchaseOrderDataByPushFlag(organisationId, Constance.SYNC_POST_LIMIT);
        List<SyncPurchaseOrderEntity> syncPurchaseOrderEntities = new ArrayList<>();
        for (int i = 0; i < purchaseOrderEntities.size(); i++) {
            // The 0 here is the "keep stored org id" case in
            // getSyncPurchaseOrderEntityByOrderData.
            SyncPurchaseOrderEntity syncPurchaseOrderEntity = getSyncPurchaseOrderEntityByOrderData(purchaseOrderEntities.get(i),0);
            if (syncPurchaseOrderEntity != null) {
                syncPurchaseOrderEntities.add(syncPurchaseOrderEntity);
            }
        }
        return  syncPurchaseOrderEntities;
    }

    /**
     * Builds the retry batch. If an id passes Utils.isStringNotNull, only that order is loaded.
     * Otherwise every key that the sync-rejected table holds for the purchase-order entity type is
     * loaded. Unlike the normal upload, the organisation id from preferences is passed to the
     * converter. So an order stored with organisation 5 while preferences hold 9 is re-sent with
     * 9, unless the preference reads 0.
     */
    public List<SyncPurchaseOrderEntity> getRetrySyncPurchaseOrderModel(String uniquePurchaseOrderId) {
        List<PurchaseOrderAllData> purchaseOrderEntities = new ArrayList<>();
        if (Utils.isStringNotNull(uniquePurchaseOrderId)) {
            purchaseOrderEntities = database.purchaseOrderDao().getAllPurchaseOrderDataByIds(Collections.singletonList(uniquePurchaseOrderId));
        }
        else
        {
            // The rejected-key lookup and the order lookup are two separate queries, so a rejected
            // key with no matching order adds nothing to the batch.
            purchaseOrderEntities = database.purchaseOrderDao().getAllPurchaseOrderDataByIds(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_PURCHASE_ORDER));
        }
        long organizationId =PreferenceUtils.readFromPreferences(this.context, "organisation_id", (long)0);
        List<SyncPurchaseOrderEntity> syncPurchaseOrderEntities = new ArrayList<>();
        for (int i = 0; i < purchaseOrderEntities.size(); i++) {
            // The non-zero id makes the converter overwrite each order's stored organisation in
            // the payload.
            SyncPurchaseOrderEntity syncPurchaseOrderEntity =  getSyncPurchaseOrderEntityByOrderData(purchaseOrderEntities.get(i),organizationId);
            if ( syncPurchaseOrderEntity != null)
            {
                syncPurchaseOrderEntities.add(syncPurchaseOrderEntity);
            }
        }
        return  syncPurchaseOrderEntities;
    }

    /**
     * Flattens one joined order and its child collections into a single sync model. It gives null
     * when the join has no parent order. The orgId parameter hides the cached field: any non-zero
     * value replaces the stored organisation id, and 0 keeps it. The child collections go through
     * the outbound converters, so tax, charge and attachment lists are never null, while discount
     * and round-off can be. The product list must be non-null.
     */
    public SyncPurchaseOrderEntity getSyncPurchaseOrderEntityByOrderData(PurchaseOrderAllData purchaseOrderEntity,long orgId) {
        if ( purchaseOrderEntity.getPurchaseOrderEntity() == null) {
            return  null;
        }
        SyncPurchaseOrderEntity syncPurchaseOrderEntity = new SyncPurchaseOrderEntity();
        syncPurchaseOrderEntity.setPurchaseOrderNumber(purchaseOrderEntity.getPurchaseOrderEntity().getPurchaseOrderNumber());
        syncPurchaseOrderEntity.setUniquePurchaseOrderId(purchaseOrderEntity.getPurchaseOrderEntity().getUniquePurchaseOrderId());
        syncPurchaseOrderEntity.setUniqueFKClient(purchaseOrderEntity.getPurchaseOrderEntity().getUniqueFKClient());
        syncPurchaseOrderEntity.setProductAmount(purchaseOrderEntity.getPurchaseOrderEntity().getProductAmount());
        syncPurchaseOrderEntity.setAmount(purchaseOrderEntity.getPurchaseOrderEntity().getAmount());
        syncPurchaseOrderEntity.setTermAndCondition(purchaseOrderEntity.getPurchaseOrderEntity().getTermAndCondition());
        syncPurchaseOrderEntity.setUserCustomFields(purchaseOrderEntity.getPurchaseOrderEntity().getUserCustomFields());
        syncPurchaseOrderEntity.setTaxOnFlag(purchaseOrderEntity.getPurchaseOrderEntity().getTaxOnFlag());
        syncPurchaseOrderEntity.setDiscountOnFlag(purchaseOrderEntity.getPurchaseOrderEntity().getDiscountOnFlag());
        syncPurchaseOrderEntity.setTaxType(purchaseOrderEntity.getPurchaseOrderEntity().getTaxType());
        // The create date uses the UTC conversion. saveUpdatePurchaseOrderDataToDb uses the
        // matching convertLongToDateUTC, so the two calls must change together or a round trip
        // will shift the date.
        syncPurchaseOrderEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(purchaseOrderEntity.getPurchaseOrderEntity().getCreateDate()));
        syncPurchaseOrderEntity.setOrderStatus(purchaseOrderEntity.getPurchaseOrderEntity().getOrderStatus());
        syncPurchaseOrderEntity.setEnable(purchaseOrderEntity.getPurchaseOrderEntity().getEnable());
        // Override rule: for example, orgId 9 makes the payload say 9, and orgId 0 falls back to
        // the organisation stored on the row.
        if  (orgId != 0) {
            syncPurchaseOrderEntity.setOrgId(orgId);
        }
        else {
            syncPurchaseOrderEntity.setOrgId(purchaseOrderEntity.getPurchaseOrderEntity().getOrgId());
        }
        syncPurchaseOrderEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(purchaseOrderEntity.getPurchaseOrderEntity().getDeviceCreatedDate()));
        syncPurchaseOrderEntity.setHeader(purchaseOrderEntity.getPurchaseOrderEntity().getHeader());
        syncPurchaseOrderEntity.setFooter(purchaseOrderEntity.getPurchaseOrderEntity().getFooter());
        syncPurchaseOrderEntity.setNotes(purchaseOrderEntity.getPurchaseOrderEntity().getNotes());
        syncPurchaseOrderEntity.setRefNo(purchaseOrderEntity.getPurchaseOrderEntity().getRefNo());
        // Child rows are converted in the same call, so the payload carries the whole order graph
        // and not just the header.
        syncPurchaseOrderEntity.setOrderProductList(getOrderProductList(purchaseOrderEntity.getPurchaseOrderProdEntityList()));
        syncPurchaseOrderEntity.setTaxList(getEstOrdTaxEntity(purchaseOrderEntity.getOrdTaxEntitiesList()));
        syncPurchaseOrderEntity.setDiscountEntity(getOrderDiscount(purchaseOrderEntity.getOrdDiscEntities()));
        syncPurchaseOrderEntity.setOtherChargeList(getEstOtherChargeEntity(purchaseOrderEntity.getOtherChargeEntitiesList()));
        syncPurchaseOrderEntity.setRoundOffEntity(getOrderRoundOff(purchaseOrderEntity.getOrdRoundOffEntity()));
        syncPurchaseOrderEntity.setImageAttachments(getSyncAttachmentList(purchaseOrderEntity.getAllAttachmentList()));
        return syncPurchaseOrderEntity;

    }

    /**
     * Clears the rejection record for each order the server accepted, which means rejectedFor 0.
     * Rejections are deleted by the order's unique id. Orders rejected again keep their entries,
     * so a later getRetrySyncPurchaseOrderModel call with no id picks them up again.
     */
    public void removeFromRejectedList(List<SyncPurchaseOrderEntity> syncPurchaseOrderEntities) {
        for (int i = 0; i < syncPurchaseOrderEntities.size(); i++) {
            if (syncPurchaseOrderEntities.get(i).getRejectedFor() == 0) {
                database.syncRejectedDao().delete(syncPurchaseOrderEntities.get(i).getUniquePurchaseOrderId());
            }
        }
    }

    /**
     * Writes every fetched order in one database transaction, so their headers and child rows are
     * committed together instead of order by order.
     */
    public void saveFetchedDataToDb(List<SyncPurchaseOrderEntity> syncPurchaseOrderEntities) {
        database.runInTransaction(() -> {
            for (int i = 0; i < syncPurchaseOrderEntities.size(); i++) {
                saveUpdatePurchaseOrderDataToDb(syncPurchaseOrderEntities.get(i));
            }
        });
    }

    /**
     * Same transaction wrapping as saveFetchedDataToDb, applied to the downloaded
     * order-to-purchase mappings.
     */
    public void saveFetchedMappingDataToDb(List<SyncOrderPurchaseMapping> syncPurchaseOrderMappings) {
        database.runInTransaction(() -> {
            for (int i = 0; i < syncPurchaseOrderMappings.size(); i++) {
               saveUpdatePurchaseOrderMappingDataToDb(syncPurchaseOrderMappings.get(i));
            }
        });
    }

    /**
     * Inserts or updates one downloaded order, looked up by its unique id. For an order that
     * already exists, every child row is deleted and rebuilt from the payload, so lines removed on
     * the server also disappear here. The header and its children are then inserted in turn. Call
     * this through saveFetchedDataToDb so the delete-and-insert steps share one transaction.
     */
    public void saveUpdatePurchaseOrderDataToDb(SyncPurchaseOrderEntity syncPurchaseOrderEntity) {
        PurchaseOrderEntity purchaseOrderEntity = database.purchaseOrderDao().gePurchaseOrderByUniqueKey(syncPurchaseOrderEntity.getUniquePurchaseOrderId());
        // Set only when no local row exists. It decides whether the old child rows must be deleted
        // first.
        boolean newrecord = false;
        if (purchaseOrderEntity == null) {
            purchaseOrderEntity = new PurchaseOrderEntity();
            newrecord = true;
        }
        purchaseOrderEntity.setPurchaseOrderNumber(syncPurchaseOrderEntity.getPurchaseOrderNumber());
        purchaseOrderEntity.setUniquePurchaseOrderId(syncPurchaseOrderEntity.getUniquePurchaseOrderId());
        purchaseOrderEntity.setUniqueFKClient(syncPurchaseOrderEntity.getUniqueFKClient());
        purchaseOrderEntity.setProductAmount(syncPurchaseOrderEntity.getProductAmount());
        purchaseOrderEntity.setAmount(syncPurchaseOrderEntity.getAmount());
        purchaseOrderEntity.setTermAndCondition(syncPurchaseOrderEntity.getTermAndCondition());
        purchaseOrderEntity.setUserCustomFields(syncPurchaseOrderEntity.getUserCustomFields());
        purchaseOrderEntity.setTaxOnFlag(syncPurchaseOrderEntity.getTaxOnFlag());
        purchaseOrderEntity.setDiscountOnFlag(syncPurchaseOrderEntity.getDiscountOnFlag());
        // Reverses the UTC conversion that the upload side applies to the create date.
        purchaseOrderEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncPurchaseOrderEntity.getCreateDate()));
        purchaseOrderEntity.setOrderStatus(syncPurchaseOrderEntity.getOrderStatus());
        purchaseOrderEntity.setEnable(syncPurchaseOrderEntity.getEnable());
        purchaseOrderEntity.setOrgId(syncPurchaseOrderEntity.getOrgId());
        // Downloaded orders are stored as synced, the same state updatePurchaseOrderStatus sets
        // after a successful upload.
        purchaseOrderEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        purchaseOrderEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncPurchaseOrderEntity.getDeviceCreatedDate()));
        // Records the server's update time from the payload on the local row.
        purchaseOrderEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncPurchaseOrderEntity.getServerUpdatedTime()));
        purchaseOrderEntity.setHeader(syncPurchaseOrderEntity.getHeader());
        purchaseOrderEntity.setFooter(syncPurchaseOrderEntity.getFooter());
        purchaseOrderEntity.setNotes(syncPurchaseOrderEntity.getNotes());
        // All child conversions run before any delete. An exception here, such as a null product
        // list, therefore leaves the stored rows of an existing order as they were.
        List<PurchaseOrderProdEntity> prodEntities = getPurchaseOrderProductEntity(syncPurchaseOrderEntity.getOrderProductList());
        List<EstOrdTaxEntity> estOrdTaxEntities = getTaxEntity(syncPurchaseOrderEntity.getTaxList());
        EstDiscEntity estDiscEntity = getDiscountEntity(syncPurchaseOrderEntity.getDiscountEntity());
        List<EstOtherChargeEntity> estOtherChargeEntities = getOtherChargeEntity(syncPurchaseOrderEntity.getOtherChargeList());
        EstOrdRoundOffEntity estOrdRoundOffEntity = getRoundOffEntity(syncPurchaseOrderEntity.getRoundOffEntity());
        List<AttachmentEntity> attachmentEntities = getAttachmentList(syncPurchaseOrderEntity.getImageAttachments());
        // A new order has no stored children, so the deletes are skipped. For an existing one, the
        // deletes cover the product lines, the tax, discount, other-charge and round-off rows
        // shared through the estimate DAO, and the attachments, all keyed by the order's unique
        // id.
        if (!newrecord) {
            // Clean up relations
            database.purchaseOrderDao().deleteOrderProductByOrderUniqueKey(syncPurchaseOrderEntity.getUniquePurchaseOrderId());
            database.estimateDao().deleteAllTaxFromParent(syncPurchaseOrderEntity.getUniquePurchaseOrderId());
            database.estimateDao().deleteDiscountFromParent(syncPurchaseOrderEntity.getUniquePurchaseOrderId());
            database.estimateDao().deleteAllOtherChargeFromParent(syncPurchaseOrderEntity.getUniquePurchaseOrderId());
            database.estimateDao().deleteEstimateRoundOff(syncPurchaseOrderEntity.getUniquePurchaseOrderId());
            database.attachmentDao().deleteByParent(syncPurchaseOrderEntity.getUniquePurchaseOrderId());

        }
        // An existing order is written back through the same insert call that is used for new
        // ones.
        database.purchaseOrderDao().insert(purchaseOrderEntity);
        database.purchaseOrderDao().insertOrderProduct(prodEntities);
        // The converted tax, attachment and charge lists are never null, because their converters
        // return empty lists. So these inserts run with no guard.
        database.estimateDao().insertEstimateTax(estOrdTaxEntities);
        database.attachmentDao().insertAll(attachmentEntities);
        database.estimateDao().insertEstimateOtherCharge(estOtherChargeEntities);
        // Discount and round-off can be null after conversion. They are inserted only when the
        // server sent them.
        if (estDiscEntity != null) {
            database.estimateDao().insertEstimateDiscount(estDiscEntity);
        }
        if (estOrdRoundOffEntity != null) {
            database.estimateDao().insertEstimateRoundOff(estOrdRoundOffEntity);
        }

    }
    
    /**
     * The mapping is looked up by its unique id. The saved row takes its organisation id from the
     * payload.
     */
    public void saveUpdatePurchaseOrderMappingDataToDb(SyncOrderPurchaseMapping syncPurchaseOrderMappingEntity) {
        // A missing mapping gives a fresh row, and an existing one is overwritten field by field.
        // A mapping has no child rows, so one insert completes the save.
        PurchaseOrderPurchaseMapping purchaseOrderPurchaseMapping = database.purchaseOrderDao().gePurchaseOrderMappingByUniqueKey(syncPurchaseOrderMappingEntity.getUniquePOMappingId());
        if (purchaseOrderPurchaseMapping == null) {
            purchaseOrderPurchaseMapping = new PurchaseOrderPurchaseMapping();
        }
        purchaseOrderPurchaseMapping.setUniquePOMappingId(syncPurchaseOrderMappingEntity.getUniquePOMappingId());
        purchaseOrderPurchaseMapping.setUniquePurchaseOrderId(syncPurchaseOrderMappingEntity.getUniquePurchaseOrderId());
        purchaseOrderPurchaseMapping.setUniqueKeyPurchase(syncPurchaseOrderMappingEntity.getUniqueKeyPurchase());
        purchaseOrderPurchaseMapping.setUniqueOrderLineItemId(syncPurchaseOrderMappingEntity.getUniqueOrderLineItemId());
        purchaseOrderPurchaseMapping.setUniquePurchaseLineItemId(syncPurchaseOrderMappingEntity.getUniquePurchaseLineItemId());
        purchaseOrderPurchaseMapping.setPurchaseQuantity(syncPurchaseOrderMappingEntity.getPurchaseQuantity());
        purchaseOrderPurchaseMapping.setOrgId(syncPurchaseOrderMappingEntity.getOrgId());
        // Stores the server's update time from the payload on the mapping row.
        purchaseOrderPurchaseMapping.setServerModifiedDate(DateUtil.geDateMilliSec(syncPurchaseOrderMappingEntity.getServerUpdatedTime()));
        database.purchaseOrderDao().insertPurchaseOrderAndPurchaseMapping(purchaseOrderPurchaseMapping);
    }

    /**
     * After a mapping upload, each acknowledged mapping is matched by its unique id. The DAO then
     * records the server's update time against it, converted from the reply with
     * DateUtil.geDateMilliSec.
     */
    public void updatePurchaseOrderMappingStatus(List<SyncOrderPurchaseMapping> purchaseOrderMappings) {
        for (int i = 0; i < purchaseOrderMappings.size(); i++) {
            Date serverUpdatedTime = DateUtil.geDateMilliSec(purchaseOrderMappings.get(i).getServerUpdatedTime());
            database.purchaseOrderDao().updatePurchaseOrderMappingSyncStatus(purchaseOrderMappings.get(i).getUniquePOMappingId(), serverUpdatedTime);
        }
    }
    
    /**
     * Handles the server's reply to a normal order upload. For each order with a non-zero
     * rejectedFor code, a sync-rejected row is added first. Every order found locally is then
     * stamped with the server time and marked synced, whether it was rejected or not. A rejected
     * order therefore leaves the pending batch, and it comes back only through the retry path,
     * which reads the rejected table.
     */
    public void updatePurchaseOrderStatus(List<SyncPurchaseOrderEntity> syncPurchaseOrderEntities) {

        for (int i = 0; i < syncPurchaseOrderEntities.size(); i++) {
            if (syncPurchaseOrderEntities.get(i).getRejectedFor() != 0) {
                SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
                // Each rejection gets its own unique row key, generated from the table name.
                syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_PURCHASE_ORDER);
                // The rejection row itself is marked as a new record.
                syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                int rejectedFor = syncPurchaseOrderEntities.get(i).getRejectedFor();
                String errorType = "";
                // Code 1 gives "OrganizationId not matched" and code 2 gives "UniqueKey is Null".
                // Any other non-zero code, such as 3, is stored with an empty reason string.
                if (rejectedFor == 1) {
                    errorType = "OrganizationId not matched";
                }  else if (rejectedFor == 2) {
                    errorType = "UniqueKey is Null";
                }
                // The order key is linked only when it passes Utils.isStringNotNull, so a code-2
                // rejection with no usable key is stored without a link to an order.
                if (Utils.isStringNotNull(syncPurchaseOrderEntities.get(i).getUniquePurchaseOrderId())) {
                    syncRejectedEntity.setOtherUniqueKeyFK(syncPurchaseOrderEntities.get(i).getUniquePurchaseOrderId());
                }
                syncRejectedEntity.setRejectedReason(errorType);
                syncRejectedEntity.setReportedFlag(0);
                // Uses the organisation id cached at construction, not a fresh read of the
                // preference.
                syncRejectedEntity.setOrgId(orgId);
                database.syncRejectedDao().insertRejected(syncRejectedEntity);
            }
            PurchaseOrderEntity purchaseOrder = database.purchaseOrderDao().gePurchaseOrderByUniqueKey(syncPurchaseOrderEntities.get(i).getUniquePurchaseOrderId());
            // Orders in the reply that have no local row are skipped without an error.
            if (purchaseOrder == null) continue;
            purchaseOrder.setServerModifiedDate(DateUtil.geDateMilliSec(syncPurchaseOrderEntities.get(i).getServerUpdatedTime()));
            purchaseOrder.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            database.purchaseOrderDao().insert(purchaseOrder);

        }
    }

    /**
     * Handles the server's reply to a retry upload. Each order is reloaded, stamped with the
     * server time, marked synced and given the cached organisation id, so its stored organisation
     * matches the one sent by getRetrySyncPurchaseOrderModel. Every order in the list must exist
     * locally, because the lookup result is used with no null check.
     */
    public void updateRetrySyncPurchaseOrderStatus(List<SyncPurchaseOrderEntity> syncPurchaseOrderEntities) {

        for (int i = 0; i < syncPurchaseOrderEntities.size(); i++) {
            PurchaseOrderEntity purchaseOrder = database.purchaseOrderDao().gePurchaseOrderByUniqueKey(syncPurchaseOrderEntities.get(i).getUniquePurchaseOrderId());
            purchaseOrder.setServerModifiedDate(DateUtil.geDateMilliSec(syncPurchaseOrderEntities.get(i).getServerUpdatedTime()));
            purchaseOrder.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            purchaseOrder.setOrgId(orgId);
            database.purchaseOrderDao().insert(purchaseOrder);
        }
    }
    /**
     * Deletes the rejection entries for every order in the list, whatever its rejectedFor code.
     * removeFromRejectedList, by contrast, deletes only the accepted ones.
     */
    public void updateSyncRejectedPurchaseOrderStatus(List<SyncPurchaseOrderEntity> syncPurchaseOrderEntities) {

        for (int i = 0; i < syncPurchaseOrderEntities.size(); i++) {
            database.syncRejectedDao().delete(syncPurchaseOrderEntities.get(i).getUniquePurchaseOrderId());
        }
    }

    /**
     * Leaves context, database and the cached organisation id unset. Any method that reads
     * preferences or touches the database needs an instance made with the Context constructor.
     */
    public PurchaseOrderHelper() {}
}
