/*
 * Converts purchases in both directions between the local Room-backed entities and the sync models
 * exchanged with a server, and records the server's responses. On the way out,
 * getNewPurchaseSyncModel and getRetrySyncPurchaseModel load PurchaseAllData rows.
 * getSyncPurchaseEntityByPurchaseData then flattens each row, with its products, taxes, charges,
 * discount, round-off, attachments and ledger, into a SyncPurchaseEntity. On the way in,
 * saveFetchedDataToDb runs savePurchaseDataToDb for each fetched model inside one transaction;
 * each call replaces the purchase's child rows and ledger, then schedules an inventory
 * recalculation. After a push, updatePurchaseStatus, updateRetryPurchaseStatus,
 * removeFromRejectedList and updateReportSyncPurchaseStatus update push flags, server times and
 * the rejected-sync table; each child type has a private converter for each direction.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerDetailEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncDiscountEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncInvoiceProductEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncOtherChargeEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncRoundOffEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncPurchase.SyncPurchaseEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Keeps no per-call state beyond the context, the database handle and an org id captured at
 * construction, so one instance can serve a whole sync pass. A later change to the org id in
 * preferences reaches only the methods that reread it.
 */
public class PurchaseDataHelper {
    /**
     * Used for preference reads, for row-key generation in updatePurchaseStatus and for scheduling
     * the inventory recalculation after a save.
     */
    private Context context;
    private AccountingAppDatabase database;
    /**
     * Organisation id read once in the constructor, 0 when the preference is unset. Only
     * updatePurchaseStatus and updateRetryPurchaseStatus use this field; the other org-dependent
     * methods reread the preference into a local of the same name on each call.
     */
    private long orgId;

    public PurchaseDataHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        // Reads key "organisation_id" with default 0L; the same read is repeated in
        // getMaxServerModifiedDateFromDb, getNewPurchaseSyncModel and getRetrySyncPurchaseModel.
        orgId= PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Leaves context and database null and orgId 0. Of the public methods, only
     * getSyncPurchaseEntityByPurchaseData touches none of these fields, so it is the one usable on
     * an instance built this way.
     */
    public PurchaseDataHelper() {}


    /**
     * Builds storage attachments from sync attachments field by field. A null input yields an
     * empty list rather than null, and savePurchaseDataToDb passes that list straight to
     * attachmentDao().insertAll. The created and modified longs become Dates through
     * DateUtil.geDateMilliSec, the inverse of the convertDateToLong used in getSyncAttachmentList.
     * Push and fetch flags are copied as received, not reset.
     */
    private List<AttachmentEntity> getAttachmentList(List<SyncAttachmentEntity> attachmentEntityList) {
        List<AttachmentEntity> imageAttachments = new ArrayList<>();
        if (attachmentEntityList != null) {
            for (int i = 0; i < attachmentEntityList.size(); i++) {

                AttachmentEntity attachmentEntity = new AttachmentEntity();
                attachmentEntity.setAttachmentDesc(attachmentEntityList.get(i).getAttachmentDesc());
                attachmentEntity.setAttachmentPushFlag(attachmentEntityList.get(i).getAttachmentPushFlag());
                attachmentEntity.setAttachmentType(attachmentEntityList.get(i).getAttachmentType());
                attachmentEntity.setAttachmentUniqueKey(attachmentEntityList.get(i).getAttachmentUniqueKey());
                attachmentEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(attachmentEntityList.get(i).getDeviceCreatedDate()));
                attachmentEntity.setDriveSyncedFileId(attachmentEntityList.get(i).getDriveSyncedFileId());
                attachmentEntity.setDropBoxSyncedFileId(attachmentEntityList.get(i).getDropBoxSyncedFileId());
                attachmentEntity.setEnabled(attachmentEntityList.get(i).isEnabled());
                attachmentEntity.setExtension(attachmentEntityList.get(i).getExtension());
                attachmentEntity.setFetchFlag(attachmentEntityList.get(i).getFetchFlag());
                attachmentEntity.setFileName(attachmentEntityList.get(i).getFileName());
                attachmentEntity.setFileType(attachmentEntityList.get(i).getFileType());
                attachmentEntity.setModifiedDate(DateUtil.geDateMilliSec(attachmentEntityList.get(i).getModifiedDate()));
                attachmentEntity.setOrgId(attachmentEntityList.get(i).getOrgId());
                attachmentEntity.setSequenceNo(attachmentEntityList.get(i).getSequenceNo());
                attachmentEntity.setSizeInKb(attachmentEntityList.get(i).getSizeInKb());
                attachmentEntity.setUniqueFKeyHolder(attachmentEntityList.get(i).getUniqueFKeyHolder());

                imageAttachments.add(attachmentEntity);
            }
        }

        return imageAttachments;
    }

    /**
     * Returns null for a null input, and savePurchaseDataToDb then inserts no discount. Otherwise
     * the device-created date is stamped with the current time instead of being carried over from
     * the sync model.
     */
    private DiscountEntity getDiscountEntity(SyncDiscountEntity syncDiscountEntity) {
        if(syncDiscountEntity== null)
            return null;
        DiscountEntity discountEntity = new DiscountEntity();

        discountEntity.setCalculatedDiscount(syncDiscountEntity.getCalculatedDiscount());
        discountEntity.setDiscountAmount(syncDiscountEntity.getDiscountAmount());
        discountEntity.setDiscountFlag(syncDiscountEntity.getDiscountFlag());
        discountEntity.setOrgId(syncDiscountEntity.getOrgId());
        discountEntity.setPercentage(syncDiscountEntity.getPercentage());
        discountEntity.setTransactionType(syncDiscountEntity.getTransactionType());
        discountEntity.setUniqueKeyAccountEntity(syncDiscountEntity.getUniqueKeyAccountEntity());
        discountEntity.setUniqueKeyDiscount(syncDiscountEntity.getUniqueKeyDiscount());
        discountEntity.setUniqueKeyLedger(syncDiscountEntity.getUniqueKeyLedger());
        discountEntity.setUniqueKeyOtherTable(syncDiscountEntity.getUniqueKeyOtherTable());
        discountEntity.setUniqueLedgerEntry(syncDiscountEntity.getUniqueLedgerEntry());
        discountEntity.setDeviceCreatedDate(new Date());

        return discountEntity;
    }

    /**
     * Converts server ledger lines to storage rows and stamps each one with the synced push flag,
     * the same value the purchase and ledger rows receive on the way in. The list must be non-null
     * because it is iterated directly; an empty list yields an empty result.
     */
    private List<LedgerEntryEntity> getLedgerEntryList(List<SyncLedgerDetailEntity> ledgerDetailEntityList) {
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();

        for (int i = 0; i < ledgerDetailEntityList.size(); i++) {
            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();

            ledgerEntryEntity.setAmount(ledgerDetailEntityList.get(i).getAmount());
            ledgerEntryEntity.setDrCrType(ledgerDetailEntityList.get(i).getDrCrType());
            ledgerEntryEntity.setEnable(ledgerDetailEntityList.get(i).getEnable());
            ledgerEntryEntity.setOrgId(ledgerDetailEntityList.get(i).getOrgId());
            ledgerEntryEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            ledgerEntryEntity.setUniqueKeyAccount(ledgerDetailEntityList.get(i).getUniqueKeyAccount());
            ledgerEntryEntity.setUniqueKeyFKLedger(ledgerDetailEntityList.get(i).getUniqueKeyFKLedger());
            ledgerEntryEntity.setUniqueKeyLedgerEntry(ledgerDetailEntityList.get(i).getUniqueKeyLedgerEntry());

            ledgerEntryEntityList.add(ledgerEntryEntity);
        }

        return ledgerEntryEntityList;
    }

    /**
     * Null or empty input returns a new empty list, never null. Every row gets the synced push
     * flag, and the device-created long is turned back into a Date with geDateMilliSec.
     */
    private List<OtherChargeEntity> getOtherChargeEntity(List<SyncOtherChargeEntity> syncOtherChargeEntity) {
        List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();
        if (syncOtherChargeEntity != null && !syncOtherChargeEntity.isEmpty()) {
            for (int i = 0; i < syncOtherChargeEntity.size(); i++) {
                OtherChargeEntity otherChargeEntity = new OtherChargeEntity();

                otherChargeEntity.setOtherChargeName(syncOtherChargeEntity.get(i).getOtherChargeName());
                otherChargeEntity.setUniqueKeyOtherCharge(syncOtherChargeEntity.get(i).getUniqueKeyOtherCharge());
                otherChargeEntity.setUniqueKeyOtherTable(syncOtherChargeEntity.get(i).getUniqueKeyOtherTable());
                otherChargeEntity.setUniqueKeyLedger(syncOtherChargeEntity.get(i).getUniqueKeyLedger());
                otherChargeEntity.setUniqueKeyLedgerEntry(syncOtherChargeEntity.get(i).getUniqueKeyLedgerEntry());
                otherChargeEntity.setUniqueKeyOtherChargeAccountEntry(syncOtherChargeEntity.get(i).getUniqueKeyOtherChargeAccountEntry());
                otherChargeEntity.setChargeAmount(syncOtherChargeEntity.get(i).getChargeAmount());
                otherChargeEntity.setTransactionType(syncOtherChargeEntity.get(i).getTransactionType());
                otherChargeEntity.setOrgId(syncOtherChargeEntity.get(i).getOrgId());
                otherChargeEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncOtherChargeEntity.get(i).getDeviceCreatedDate()));
                otherChargeEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
                otherChargeEntityList.add(otherChargeEntity);
            }

        }

        return otherChargeEntityList;
    }

    /**
     * Reverse of getOtherChargeEntity for pushing. It copies the same fields and turns the created
     * Date into a long with convertDateToLong, while the push flag is not carried into the sync
     * model. A null list gives an empty one.
     */
    private List<SyncOtherChargeEntity> getOtherChargeList(List<OtherChargeEntity> otherChargeEntities) {
        List<SyncOtherChargeEntity> syncOtherChargeEntityList = new ArrayList<>();
        if (otherChargeEntities == null)
            return syncOtherChargeEntityList;

        for (int i = 0; i < otherChargeEntities.size(); i++) {
            SyncOtherChargeEntity syncOtherChargeEntity = new SyncOtherChargeEntity();
            syncOtherChargeEntity.setOtherChargeName(otherChargeEntities.get(i).getOtherChargeName());
            syncOtherChargeEntity.setUniqueKeyOtherCharge(otherChargeEntities.get(i).getUniqueKeyOtherCharge());
            syncOtherChargeEntity.setUniqueKeyOtherTable(otherChargeEntities.get(i).getUniqueKeyOtherTable());
            syncOtherChargeEntity.setUniqueKeyLedger(otherChargeEntities.get(i).getUniqueKeyLedger());
            syncOtherChargeEntity.setUniqueKeyLedgerEntry(otherChargeEntities.get(i).getUniqueKeyLedgerEntry());
            syncOtherChargeEntity.setUniqueKeyOtherChargeAccountEntry(otherChargeEntities.get(i).getUniqueKeyOtherChargeAccountEntry());
            syncOtherChargeEntity.setChargeAmount(otherChargeEntities.get(i).getChargeAmount());
            syncOtherChargeEntity.setTransactionType(otherChargeEntities.get(i).getTransactionType());
            syncOtherChargeEntity.setOrgId(otherChargeEntities.get(i).getOrgId());
            syncOtherChargeEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(otherChargeEntities.get(i).getDeviceCreatedDate()));

            syncOtherChargeEntityList.add(syncOtherChargeEntity);
        }


        return syncOtherChargeEntityList;
    }

    /**
     * Maps purchase line items onto the shared invoice-product sync model and renames the keys:
     * uniqueKeyProduct becomes uniqueKeyFKProduct, uniqueKeyPurchase becomes uniqueKeyFKInvoice
     * and uniqueKeyPurchaseProduct becomes uniqueKeyInvoiceProduct. getPurchaseProductEntity
     * applies the inverse renaming, so a change to one mapping needs the matching change in the
     * other. Null input gives an empty list.
     */
    private List<SyncInvoiceProductEntity> getProductList(List<PurchaseProductEntity> purchaseProductEntities) {

        List<SyncInvoiceProductEntity> imageAttachments = new ArrayList<>();
        if (purchaseProductEntities == null)
            return imageAttachments;

        for (int i = 0; i < purchaseProductEntities.size(); i++) {
            SyncInvoiceProductEntity syncInvoiceProductEntity = new SyncInvoiceProductEntity();
            syncInvoiceProductEntity.setAppliedTax(purchaseProductEntities.get(i).getAppliedTax());
            syncInvoiceProductEntity.setDescription(purchaseProductEntities.get(i).getDescription());
            syncInvoiceProductEntity.setDiscountAmount(purchaseProductEntities.get(i).getDiscountAmount());
            syncInvoiceProductEntity.setDiscountFlag(purchaseProductEntities.get(i).getDiscountFlag());
            syncInvoiceProductEntity.setDiscountPercentage(purchaseProductEntities.get(i).getDiscountPercentage());
            syncInvoiceProductEntity.setOrgId(purchaseProductEntities.get(i).getOrgId());
            syncInvoiceProductEntity.setProductCode(purchaseProductEntities.get(i).getProductCode());
            syncInvoiceProductEntity.setProductName(purchaseProductEntities.get(i).getProductName());
            syncInvoiceProductEntity.setQty(purchaseProductEntities.get(i).getQty());
            syncInvoiceProductEntity.setRate(purchaseProductEntities.get(i).getRate());
            syncInvoiceProductEntity.setTaxRate(purchaseProductEntities.get(i).getTaxRate());
            syncInvoiceProductEntity.setTotal(purchaseProductEntities.get(i).getTotal());
            syncInvoiceProductEntity.setUniqueKeyFKProduct(purchaseProductEntities.get(i).getUniqueKeyProduct());
            syncInvoiceProductEntity.setUniqueKeyFKInvoice(purchaseProductEntities.get(i).getUniqueKeyPurchase());
            syncInvoiceProductEntity.setUniqueKeyInvoiceProduct(purchaseProductEntities.get(i).getUniqueKeyPurchaseProduct());
            syncInvoiceProductEntity.setUnit(purchaseProductEntities.get(i).getUnit());
            syncInvoiceProductEntity.setBaseRate(purchaseProductEntities.get(i).getBaseRate());
            syncInvoiceProductEntity.setListItemCustomField(purchaseProductEntities.get(i).getListItemCustomField());


            imageAttachments.add(syncInvoiceProductEntity);
        }


        return imageAttachments;
    }

    /**
     * Inverse of getProductList: the invoice-named keys of the shared sync model land in the
     * purchase-named columns. For example, uniqueKeyFKInvoice becomes uniqueKeyPurchase, which
     * ties the line to its parent purchase. Null or empty input returns an empty list, which
     * savePurchaseDataToDb still passes to purchaseProductDao().insert.
     */
    private List<PurchaseProductEntity> getPurchaseProductEntity(List<SyncInvoiceProductEntity> syncInvoiceProductEntityList) {
        List<PurchaseProductEntity> purchaseProductEntityList = new ArrayList<>();

        if (syncInvoiceProductEntityList != null && !syncInvoiceProductEntityList.isEmpty()) {
            for (int i = 0; i < syncInvoiceProductEntityList.size(); i++) {
                PurchaseProductEntity purchaseProductEntity = new PurchaseProductEntity();

                purchaseProductEntity.setBaseRate(syncInvoiceProductEntityList.get(i).getBaseRate());
                purchaseProductEntity.setDiscountFlag(syncInvoiceProductEntityList.get(i).getDiscountFlag());
                purchaseProductEntity.setDiscountAmount(syncInvoiceProductEntityList.get(i).getDiscountAmount());
                purchaseProductEntity.setAppliedTax(syncInvoiceProductEntityList.get(i).getAppliedTax());
                purchaseProductEntity.setDescription(syncInvoiceProductEntityList.get(i).getDescription());
                purchaseProductEntity.setDiscountPercentage(syncInvoiceProductEntityList.get(i).getDiscountPercentage());
                purchaseProductEntity.setOrgId(syncInvoiceProductEntityList.get(i).getOrgId());
                purchaseProductEntity.setProductCode(syncInvoiceProductEntityList.get(i).getProductCode());
                purchaseProductEntity.setProductName(syncInvoiceProductEntityList.get(i).getProductName());
                purchaseProductEntity.setQty(syncInvoiceProductEntityList.get(i).getQty());
                purchaseProductEntity.setRate(syncInvoiceProductEntityList.get(i).getRate());
                purchaseProductEntity.setTaxRate(syncInvoiceProductEntityList.get(i).getTaxRate());
                purchaseProductEntity.setTotal(syncInvoiceProductEntityList.get(i).getTotal());
                purchaseProductEntity.setUniqueKeyProduct(syncInvoiceProductEntityList.get(i).getUniqueKeyFKProduct());
                purchaseProductEntity.setUniqueKeyPurchase(syncInvoiceProductEntityList.get(i).getUniqueKeyFKInvoice());
                purchaseProductEntity.setUniqueKeyPurchaseProduct(syncInvoiceProductEntityList.get(i).getUniqueKeyInvoiceProduct());
                purchaseProductEntity.setUnit(syncInvoiceProductEntityList.get(i).getUnit());
                purchaseProductEntity.setListItemCustomField(syncInvoiceProductEntityList.get(i).getListItemCustomField());

                purchaseProductEntityList.add(purchaseProductEntity);
            }
        }
        return purchaseProductEntityList;
    }

    /**
     * Null input returns null, and savePurchaseDataToDb then inserts no round-off row. Otherwise
     * the result is a field copy stamped with the synced push flag, with the device-created long
     * turned back into a Date.
     */
    private RoundOffEntity getRoundOffEntity(SyncRoundOffEntity syncRoundOffEntity) {
        if(syncRoundOffEntity == null)
            return null;
        RoundOffEntity roundOffEntity = new RoundOffEntity();
        roundOffEntity.setUniqueKeyRoundOff(syncRoundOffEntity.getUniqueKeyRoundOff());
        roundOffEntity.setUniqueKeyOtherTable(syncRoundOffEntity.getUniqueKeyOtherTable());
        roundOffEntity.setUniqueKeyLedger(syncRoundOffEntity.getUniqueKeyLedger());
        roundOffEntity.setUniqueLedgerEntry(syncRoundOffEntity.getUniqueLedgerEntry());
        roundOffEntity.setUniqueKeyAccountEntity(syncRoundOffEntity.getUniqueKeyAccountEntity());
        roundOffEntity.setAmount(syncRoundOffEntity.getAmount());
        roundOffEntity.setCrDrType(syncRoundOffEntity.getCrDrType());
        roundOffEntity.setTransactionType(syncRoundOffEntity.getTransactionType());
        roundOffEntity.setEnable(syncRoundOffEntity.getEnable());
        roundOffEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        roundOffEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncRoundOffEntity.getDeviceCreatedDate()));
        roundOffEntity.setOrgId(syncRoundOffEntity.getOrgId());

        return roundOffEntity;
    }

    /**
     * Outbound twin of getAttachmentList: it copies the same fields into the sync model and
     * converts the created and modified Dates to longs with convertDateToLong. A null list yields
     * an empty list, so the attachment list set on the sync purchase is never null.
     */
    private List<SyncAttachmentEntity> getSyncAttachmentList(List<AttachmentEntity> attachmentEntityList) {
        List<SyncAttachmentEntity> imageAttachments = new ArrayList<>();
        if (attachmentEntityList != null) {
            for (int i = 0; i < attachmentEntityList.size(); i++) {

                SyncAttachmentEntity attachmentEntity = new SyncAttachmentEntity();
                attachmentEntity.setAttachmentDesc(attachmentEntityList.get(i).getAttachmentDesc());
                attachmentEntity.setAttachmentPushFlag(attachmentEntityList.get(i).getAttachmentPushFlag());
                attachmentEntity.setAttachmentType(attachmentEntityList.get(i).getAttachmentType());
                attachmentEntity.setAttachmentUniqueKey(attachmentEntityList.get(i).getAttachmentUniqueKey());
                attachmentEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(attachmentEntityList.get(i).getDeviceCreatedDate()));
                attachmentEntity.setDriveSyncedFileId(attachmentEntityList.get(i).getDriveSyncedFileId());
                attachmentEntity.setDropBoxSyncedFileId(attachmentEntityList.get(i).getDropBoxSyncedFileId());
                attachmentEntity.setEnabled(attachmentEntityList.get(i).isEnabled());
                attachmentEntity.setExtension(attachmentEntityList.get(i).getExtension());
                attachmentEntity.setFetchFlag(attachmentEntityList.get(i).getFetchFlag());
                attachmentEntity.setFileName(attachmentEntityList.get(i).getFileName());
                attachmentEntity.setFileType(attachmentEntityList.get(i).getFileType());
                attachmentEntity.setModifiedDate(DateUtil.convertDateToLong(attachmentEntityList.get(i).getModifiedDate()));
                attachmentEntity.setOrgId(attachmentEntityList.get(i).getOrgId());
                attachmentEntity.setSequenceNo(attachmentEntityList.get(i).getSequenceNo());
                attachmentEntity.setSizeInKb(attachmentEntityList.get(i).getSizeInKb());
                attachmentEntity.setUniqueFKeyHolder(attachmentEntityList.get(i).getUniqueFKeyHolder());

                imageAttachments.add(attachmentEntity);
            }
        }

        return imageAttachments;
    }

    /**
     * Null input gives null, which leaves the outgoing purchase with no discount. Unlike
     * getDiscountEntity, this direction sets no device-created date on the model.
     */
    private SyncDiscountEntity getSyncDiscountEntity(DiscountEntity discountEntity) {
        if(discountEntity == null)
            return null;
        
        SyncDiscountEntity syncDiscountEntity = new SyncDiscountEntity();

        syncDiscountEntity.setCalculatedDiscount(discountEntity.getCalculatedDiscount());
        syncDiscountEntity.setDiscountAmount(discountEntity.getDiscountAmount());
        syncDiscountEntity.setDiscountFlag(discountEntity.getDiscountFlag());
        syncDiscountEntity.setOrgId(discountEntity.getOrgId());
        syncDiscountEntity.setPercentage(discountEntity.getPercentage());
        syncDiscountEntity.setTransactionType(discountEntity.getTransactionType());
        syncDiscountEntity.setUniqueKeyAccountEntity(discountEntity.getUniqueKeyAccountEntity());
        syncDiscountEntity.setUniqueKeyDiscount(discountEntity.getUniqueKeyDiscount());
        syncDiscountEntity.setUniqueKeyLedger(discountEntity.getUniqueKeyLedger());
        syncDiscountEntity.setUniqueKeyOtherTable(discountEntity.getUniqueKeyOtherTable());
        syncDiscountEntity.setUniqueLedgerEntry(discountEntity.getUniqueLedgerEntry());
        
        return syncDiscountEntity;
    }

    /**
     * Outbound twin of getLedgerEntryList. The list must be non-null because it is iterated
     * directly; it comes from purchaseAllData.getLedgerEntryEntity() through getSyncLedgerEntity.
     * No push flag is copied into the detail model.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> ledgerEntryEntityList) {
        List<SyncLedgerDetailEntity> syncLedgerDetailEntityList = new ArrayList<>();

        for (int i = 0; i < ledgerEntryEntityList.size(); i++) {

            SyncLedgerDetailEntity syncLedgerDetailEntity = new SyncLedgerDetailEntity();

            syncLedgerDetailEntity.setAmount(ledgerEntryEntityList.get(i).getAmount());
            syncLedgerDetailEntity.setDrCrType(ledgerEntryEntityList.get(i).getDrCrType());
            syncLedgerDetailEntity.setEnable(ledgerEntryEntityList.get(i).getEnable());
            syncLedgerDetailEntity.setOrgId(ledgerEntryEntityList.get(i).getOrgId());
            syncLedgerDetailEntity.setUniqueKeyAccount(ledgerEntryEntityList.get(i).getUniqueKeyAccount());
            syncLedgerDetailEntity.setUniqueKeyFKLedger(ledgerEntryEntityList.get(i).getUniqueKeyFKLedger());
            syncLedgerDetailEntity.setUniqueKeyLedgerEntry(ledgerEntryEntityList.get(i).getUniqueKeyLedgerEntry());
            syncLedgerDetailEntityList.add(syncLedgerDetailEntity);
        }

        return syncLedgerDetailEntityList;
    }

    /**
     * Builds the ledger block of an outbound purchase. purchaseAllData.getLedgerEntity() is read
     * without a null check, so every purchase passed to getSyncPurchaseEntityByPurchaseData must
     * have its ledger loaded. The create date goes through the UTC converter and the device,
     * modified and server dates through the plain one, matching the converters
     * saveLedgerEntriesInDb applies on the way back in.
     */
    private SyncLedgerEntity getSyncLedgerEntity(PurchaseAllData purchaseAllData) {
        SyncLedgerEntity syncLedgerEntity = new SyncLedgerEntity();
        syncLedgerEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(purchaseAllData.getLedgerEntity().getCreateDate()));
        syncLedgerEntity.setDeviceCreateDate(DateUtil.convertDateToLong(purchaseAllData.getLedgerEntity().getDeviceCreateDate()));
        syncLedgerEntity.setEnable(purchaseAllData.getLedgerEntity().getEnable());
        syncLedgerEntity.setLedgerType(purchaseAllData.getLedgerEntity().getLedgerType());
        syncLedgerEntity.setModifiedDate(DateUtil.convertDateToLong(purchaseAllData.getLedgerEntity().getModifiedDate()));
        syncLedgerEntity.setNarration(purchaseAllData.getLedgerEntity().getNarration());
        syncLedgerEntity.setOrgId(purchaseAllData.getLedgerEntity().getOrgId());
        // The inbound path forces the synced flag, but here the ledger's current push flag is sent
        // as stored.
        syncLedgerEntity.setPushFlag(purchaseAllData.getLedgerEntity().getPushFlag());
        syncLedgerEntity.setUniqueKeyLedger(purchaseAllData.getLedgerEntity().getUniqueKeyLedger());
        syncLedgerEntity.setLedgerDetailList(getSyncLedgerDetailEntry(purchaseAllData.getLedgerEntryEntity()));
        syncLedgerEntity.setServerUpdatedTime(DateUtil.convertDateToLong(purchaseAllData.getLedgerEntity().getServerModifiedDate()));
        syncLedgerEntity.setTransactionNo(purchaseAllData.getLedgerEntity().getTransactionNo());


        return syncLedgerEntity;
    }

    /**
     * Null input gives null. The push flag is not copied into the sync model; getRoundOffEntity
     * sets the synced flag on the way back in.
     */
    private SyncRoundOffEntity getSyncRoundOffEntity(RoundOffEntity roundOffEntity) {

        if(roundOffEntity == null)
            return null;
        
        SyncRoundOffEntity syncRoundOffEntity = new SyncRoundOffEntity();
        syncRoundOffEntity.setUniqueKeyRoundOff(roundOffEntity.getUniqueKeyRoundOff());
        syncRoundOffEntity.setUniqueKeyOtherTable(roundOffEntity.getUniqueKeyOtherTable());
        syncRoundOffEntity.setUniqueKeyLedger(roundOffEntity.getUniqueKeyLedger());
        syncRoundOffEntity.setUniqueLedgerEntry(roundOffEntity.getUniqueLedgerEntry());
        syncRoundOffEntity.setUniqueKeyAccountEntity(roundOffEntity.getUniqueKeyAccountEntity());
        syncRoundOffEntity.setAmount(roundOffEntity.getAmount());
        syncRoundOffEntity.setCrDrType(roundOffEntity.getCrDrType());
        syncRoundOffEntity.setTransactionType(roundOffEntity.getTransactionType());
        syncRoundOffEntity.setEnable(roundOffEntity.getEnable());
        syncRoundOffEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(roundOffEntity.getDeviceCreatedDate()));
        syncRoundOffEntity.setOrgId(roundOffEntity.getOrgId());
        
        return syncRoundOffEntity;
    }

    /**
     * Copies stored tax rows into sync models with their amounts unchanged; rounding happens only
     * on the inbound side in getTaxEntity. Null input gives an empty list.
     */
    private List<SyncTaxEntity> getTaxList(List<TaxEntity> taxEntities) {

        List<SyncTaxEntity> syncTaxEntities= new ArrayList<>();

        if (taxEntities == null)
            return syncTaxEntities;

        for (int i = 0; i < taxEntities.size(); i++) {
            SyncTaxEntity syncTaxEntity = new SyncTaxEntity();
            syncTaxEntity.setCalculateTax(taxEntities.get(i).getCalculateTax());
            syncTaxEntity.setOrgId(taxEntities.get(i).getOrgId());
            syncTaxEntity.setPercentage(taxEntities.get(i).getPercentage());
            syncTaxEntity.setTaxInclExcl(taxEntities.get(i).getTaxInclExcl());
            syncTaxEntity.setTransactionType(taxEntities.get(i).getTransactionType());
            syncTaxEntity.setUniqueKeyLedger(taxEntities.get(i).getUniqueKeyLedger());
            syncTaxEntity.setUniqueKeyLedgerEntry(taxEntities.get(i).getUniqueKeyLedgerEntry());
            syncTaxEntity.setUniqueKeyOtherTable(taxEntities.get(i).getUniqueKeyOtherTable());
            syncTaxEntity.setUniqueKeyTax(taxEntities.get(i).getUniqueKeyTax());
            syncTaxEntity.setUniqueKeyTaxAccountEntry(taxEntities.get(i).getUniqueKeyTaxAccountEntry());
            syncTaxEntities.add(syncTaxEntity);
        }
        return syncTaxEntities;
    }

    /**
     * Inbound tax conversion. calculateTax and percentage each go through Utils.roundOffByType
     * with a different type code before storage, so the stored values can differ from what the
     * server sent. The device-created date is set to now. Null or empty input gives an empty list,
     * which is still passed to insertTax.
     */
    private List<TaxEntity> getTaxEntity(List<SyncTaxEntity> syncTaxEntity) {
        List<TaxEntity> taxEntities = new ArrayList<>();
        if (syncTaxEntity != null && !syncTaxEntity.isEmpty()) {
            for (int i = 0; i < syncTaxEntity.size(); i++) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setUniqueKeyLedger(syncTaxEntity.get(i).getUniqueKeyLedger());
                taxEntity.setUniqueKeyTax(syncTaxEntity.get(i).getUniqueKeyTax());
                taxEntity.setTransactionType(syncTaxEntity.get(i).getTransactionType());
                taxEntity.setUniqueKeyOtherTable(syncTaxEntity.get(i).getUniqueKeyOtherTable());
                taxEntity.setDeviceCreatedDate(new Date());
                taxEntity.setCalculateTax(Utils.roundOffByType(syncTaxEntity.get(i).getCalculateTax(), 11));
                taxEntity.setPercentage(Utils.roundOffByType(syncTaxEntity.get(i).getPercentage(), 13));
                taxEntity.setOrgId(syncTaxEntity.get(i).getOrgId());
                taxEntity.setTaxInclExcl(syncTaxEntity.get(i).getTaxInclExcl());
                taxEntity.setUniqueKeyTaxAccountEntry(syncTaxEntity.get(i).getUniqueKeyTaxAccountEntry());
                taxEntity.setUniqueKeyLedgerEntry(syncTaxEntity.get(i).getUniqueKeyLedgerEntry());
                taxEntities.add(taxEntity);
            }
        }
        return taxEntities;
    }


    /**
     * Replaces a ledger and its entries from the sync model. The existing ledger is looked up by
     * unique key, while the saved row takes its orgId from the sync model. The argument and its detail list must be non-null, since both are
     * dereferenced directly.
     */
    private void saveLedgerEntriesInDb(SyncLedgerEntity syncLedgerEntity) {

        // Looks the ledger up by its own unique key. When none exists, a new entity is created and
        // the delete step below is skipped.
        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        boolean insert = false;
        if (ledgerEntity == null) {
            ledgerEntity = new LedgerEntity();
            insert = true;
        } else {
            insert = false;
        }

        // The create date uses the UTC converter, mirroring convertDateToLongUTCDate in
        // getSyncLedgerEntity; the other dates use geDateMilliSec.
        ledgerEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncLedgerEntity.getCreateDate()));
        ledgerEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncLedgerEntity.getDeviceCreateDate()));
        ledgerEntity.setEnable(syncLedgerEntity.getEnable());
        ledgerEntity.setLedgerType(syncLedgerEntity.getLedgerType());
        ledgerEntity.setModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getModifiedDate()));
        ledgerEntity.setNarration(syncLedgerEntity.getNarration());
        ledgerEntity.setOrgId(syncLedgerEntity.getOrgId());
        // Whatever push flag the server sent is replaced by the synced value.
        ledgerEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        ledgerEntity.setUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        ledgerEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getServerUpdatedTime()));
        ledgerEntity.setTransactionNo(syncLedgerEntity.getTransactionNo());

        // The entries are converted before anything is deleted, so an exception while converting
        // leaves the stored entries in place.
        List<LedgerEntryEntity> ledgerEntryEntityList = getLedgerEntryList(syncLedgerEntity.getLedgerDetailList());

        // Only an existing ledger has old entries. deleteAllLedgerEntryByLedgerId is called with
        // the ledger key before the new set is inserted, so entries missing from the server copy
        // are not kept beside the new ones.
        if (!insert)
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());

        //Saving LedgerEntries in DB
        database.ledgerDao().insert(ledgerEntity);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
    }

    /**
     * Returns the purchase DAO's last-modified value for the current organisation, rereading the
     * org id from preferences on each call. The result is the String the DAO returns.
     */
    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.purchaseDao().getLastModifiedDateFromDb(orgId);
    }

    /**
     * Collects locally new purchases for the push, passing Constance.SYNC_POST_LIMIT to the DAO as
     * the row limit. Passing orgId 0 to getSyncPurchaseEntityByPurchaseData keeps each purchase's
     * own stored org id. Rows without a purchase entity are dropped, so the result can be shorter
     * than the query result.
     */
    public List<SyncPurchaseEntity> getNewPurchaseSyncModel() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        List<PurchaseAllData> purchaseAllDataList = database.purchaseDao().getAllNewPurchaseDataByPushFlag(orgId, Constance.SYNC_POST_LIMIT);

        List<SyncPurchaseEntity> purchaseSyncEntities = new ArrayList<>();

        for (int i = 0; i < purchaseAllDataList.size(); i++) {
            SyncPurchaseEntity syncPurchaseEntity = getSyncPurchaseEntityByPurchaseData(purchaseAllDataList.get(i), 0);
            if (syncPurchaseEntity != null)
                purchaseSyncEntities.add(syncPurchaseEntity);
        }

        return purchaseSyncEntities;
    }

    /**
     * Builds models for resending. A key that Utils.isStringNotNull accepts retries just that
     * purchase through a one-element list. Otherwise every purchase key in the rejected table for
     * the purchase entity type is reloaded. The org id read here is passed on, so unless it is 0
     * it replaces each purchase's stored org id in the outgoing model.
     */
    public List<SyncPurchaseEntity> getRetrySyncPurchaseModel(String uniqueKeyPurchase) {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<PurchaseAllData> purchaseAllDataList = new ArrayList<>();
        if (Utils.isStringNotNull(uniqueKeyPurchase))
            purchaseAllDataList = database.purchaseDao().getAllPurchaseDataByUniqueKey(Collections.singletonList(uniqueKeyPurchase));
        else
            purchaseAllDataList = database.purchaseDao().getAllPurchaseDataByUniqueKey(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_PURCHASE));

        List<SyncPurchaseEntity> purchaseSyncEntities = new ArrayList<>();

        for (int i = 0; i < purchaseAllDataList.size(); i++) {
            SyncPurchaseEntity syncPurchaseEntity = getSyncPurchaseEntityByPurchaseData(purchaseAllDataList.get(i), orgId);
            if (syncPurchaseEntity != null)
                purchaseSyncEntities.add(syncPurchaseEntity);
        }

        return purchaseSyncEntities;
    }

    /**
     * Flattens one PurchaseAllData into a SyncPurchaseEntity and returns null when the purchase
     * row itself is absent. Create and due dates go out through the UTC converter, the
     * device-created date through the plain one. Child lists come from the private converters,
     * which turn null collections into empty lists, while discount and round-off stay null when
     * absent. It reads no instance field.
     */
    public SyncPurchaseEntity getSyncPurchaseEntityByPurchaseData(PurchaseAllData purchaseAllData, long orgId) {

        if (purchaseAllData.getPurchaseEntity() == null)
            return null;

        SyncPurchaseEntity syncPurchaseEntity = new SyncPurchaseEntity();
        syncPurchaseEntity.setAmount(purchaseAllData.getPurchaseEntity().getAmount());
        syncPurchaseEntity.setBalance(purchaseAllData.getPurchaseEntity().getBalance());
        syncPurchaseEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(purchaseAllData.getPurchaseEntity().getCreateDate()));
        syncPurchaseEntity.setDeviceCreateDate(DateUtil.convertDateToLong(purchaseAllData.getPurchaseEntity().getDeviceCreateDate()));
        syncPurchaseEntity.setDiscountOnFlag(purchaseAllData.getPurchaseEntity().getDiscountOnFlag());
        syncPurchaseEntity.setEnable(purchaseAllData.getPurchaseEntity().getEnable());
        syncPurchaseEntity.setFooterInvoice(purchaseAllData.getPurchaseEntity().getFooterInvoice());
        syncPurchaseEntity.setHeaderInvoice(purchaseAllData.getPurchaseEntity().getHeaderInvoice());
        syncPurchaseEntity.setInvoiceGenerated(purchaseAllData.getPurchaseEntity().isInvoiceGenerated());
        syncPurchaseEntity.setRefNo(purchaseAllData.getPurchaseEntity().getRefNo());
        syncPurchaseEntity.setNotes(purchaseAllData.getPurchaseEntity().getNotes());

        // A non-zero orgId overrides the stored one. For example, orgId 7 sends 7 whatever the row
        // holds, while orgId 0, as getNewPurchaseSyncModel passes, sends the row's own org id.
        if (orgId != 0)
            syncPurchaseEntity.setOrgId(orgId);
        else
            syncPurchaseEntity.setOrgId(purchaseAllData.getPurchaseEntity().getOrgId());

        syncPurchaseEntity.setProductAmount(purchaseAllData.getPurchaseEntity().getProductAmount());
        syncPurchaseEntity.setPurchaseNo(purchaseAllData.getPurchaseEntity().getPurchaseNo());
        syncPurchaseEntity.setUniqueKeyPurchase(purchaseAllData.getPurchaseEntity().getUniqueKeyPurchase());
        syncPurchaseEntity.setUniqueKeyFKAccount(purchaseAllData.getPurchaseEntity().getUniqueKeyFKAccount());
        syncPurchaseEntity.setUniqueKeyFKClient(purchaseAllData.getPurchaseEntity().getUnqiueKeyFKClient());
        syncPurchaseEntity.setUniqueKeyFKLedger(purchaseAllData.getPurchaseEntity().getUniqueKeyFKLedger());
        syncPurchaseEntity.setUniqueKeyTransactionFKAccountKey(purchaseAllData.getPurchaseEntity().getUniqueKeyTransactionFKAccountKey());
        syncPurchaseEntity.setUniqueKeyPurchase(purchaseAllData.getPurchaseEntity().getUniqueKeyPurchase());
        syncPurchaseEntity.setDueDate(DateUtil.convertDateToLongUTCDate(purchaseAllData.getPurchaseEntity().getDueDate()));
        syncPurchaseEntity.setDueDateFlag(purchaseAllData.getPurchaseEntity().getDueDateFlag());

        //Supported List
        syncPurchaseEntity.setImageAttachments(getSyncAttachmentList(purchaseAllData.getAllAttachmentList()));
        syncPurchaseEntity.setPurchaseProductList(getProductList(purchaseAllData.getPurchaseProductEntities()));
        syncPurchaseEntity.setDiscountEntity(getSyncDiscountEntity(purchaseAllData.getDiscountEntity()));
        syncPurchaseEntity.setRoundOffEntity(getSyncRoundOffEntity(purchaseAllData.getRoundOffEntity()));
        syncPurchaseEntity.setTaxList(getTaxList(purchaseAllData.getTaxEntities()));
        syncPurchaseEntity.setOtherChargeList(getOtherChargeList(purchaseAllData.getOtherChargeEntities()));
        // The ledger block dereferences the loaded ledger entity and its entry list directly, so
        // both must be present in purchaseAllData.
        syncPurchaseEntity.setLedgerEntity(getSyncLedgerEntity(purchaseAllData));
        syncPurchaseEntity.setTermAndCondition(purchaseAllData.getPurchaseEntity().getTermAndCondition());
        syncPurchaseEntity.setUserCustomFields(purchaseAllData.getPurchaseEntity().getUserCustomFields());

        return syncPurchaseEntity;
    }

    /**
     * After a push, deletes rejected-table rows for purchases the server accepted, marked by
     * rejectedFor 0; rejected purchases keep their rows. For example, a response with rejectedFor
     * 0 for one key and 2 for another deletes only the first key's row.
     */
    public void removeFromRejectedList(List<SyncPurchaseEntity> syncPurchaseEntities) {
        for (int i = 0; i < syncPurchaseEntities.size(); i++) {
            if (syncPurchaseEntities.get(i).getRejectedFor() == 0) {
                database.syncRejectedDao().delete(syncPurchaseEntities.get(i).getUniqueKeyPurchase());
            }
        }
    }

    /**
     * Applies every fetched purchase inside one Room transaction, so an exception in any of them
     * rolls back the whole batch, including purchases saved earlier in the loop. The recalculation
     * scheduling in savePurchaseDataToDb runs inside this transaction, before it commits.
     */
    public void saveFetchedDataToDb(List<SyncPurchaseEntity> syncPurchaseEntities, final boolean syncRecalculation) {
        database.runInTransaction(() -> {
            for (int i = 0; i < syncPurchaseEntities.size(); i++) {
                savePurchaseDataToDb(syncPurchaseEntities.get(i), syncRecalculation);
            }
        });
    }

    /**
     * Inserts or updates one purchase from its sync model. An existing row, found by unique key,
     * is reused, so fields this method does not set keep their stored values; its child rows are
     * deleted by parent key and rebuilt from the model. A new row skips the deletes. Called
     * outside saveFetchedDataToDb, it gets no transaction from this class.
     */
    public void savePurchaseDataToDb(SyncPurchaseEntity syncPurchaseEntity, boolean syncRecalculation) {
        PurchaseEntity purchaseEntity = database.purchaseDao().getPurchaseByUniqueKey(syncPurchaseEntity.getUniqueKeyPurchase());
        boolean insert = false;
        if (purchaseEntity == null) {
            purchaseEntity = new PurchaseEntity();
            insert = true;
        } else {
            insert = false;
        }
        purchaseEntity.setUniqueKeyPurchase(syncPurchaseEntity.getUniqueKeyPurchase());
        purchaseEntity.setUnqiueKeyFKClient(syncPurchaseEntity.getUniqueKeyFKClient());
        purchaseEntity.setUniqueKeyTransactionFKAccountKey(syncPurchaseEntity.getUniqueKeyTransactionFKAccountKey());
        purchaseEntity.setUniqueKeyFKAccount(syncPurchaseEntity.getUniqueKeyFKAccount());
        purchaseEntity.setPurchaseNo(syncPurchaseEntity.getPurchaseNo());
        purchaseEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncPurchaseEntity.getCreateDate()));
        // Amount and balance are normalised with Utils.roundOffByType before storage, while
        // productAmount is stored as received.
        purchaseEntity.setAmount(Utils.roundOffByType(syncPurchaseEntity.getAmount(), 11));
        purchaseEntity.setBalance(Utils.roundOffByType(syncPurchaseEntity.getBalance(), 11));
        purchaseEntity.setProductAmount(syncPurchaseEntity.getProductAmount());
        purchaseEntity.setUniqueKeyFKLedger(syncPurchaseEntity.getUniqueKeyFKLedger());
        purchaseEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        purchaseEntity.setEnable(syncPurchaseEntity.getEnable());
        purchaseEntity.setOrgId(syncPurchaseEntity.getOrgId());
        purchaseEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncPurchaseEntity.getDeviceCreateDate()));
        purchaseEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncPurchaseEntity.getServerUpdatedTime()));
        purchaseEntity.setInvoiceGenerated(syncPurchaseEntity.isInvoiceGenerated());
        // The tax-on flag, and the tax type set two lines below, are always written as 0 whatever
        // the model or the stored row held.
        purchaseEntity.setTaxOnFlag(0);
        purchaseEntity.setDiscountOnFlag(syncPurchaseEntity.getDiscountOnFlag());
        purchaseEntity.setTaxType(0);
        purchaseEntity.setNotes(syncPurchaseEntity.getNotes());
        purchaseEntity.setHeaderInvoice(syncPurchaseEntity.getHeaderInvoice());
        purchaseEntity.setFooterInvoice(syncPurchaseEntity.getFooterInvoice());
        purchaseEntity.setRefNo(syncPurchaseEntity.getRefNo());
        purchaseEntity.setTermAndCondition(syncPurchaseEntity.getTermAndCondition());
        purchaseEntity.setUserCustomFields(syncPurchaseEntity.getUserCustomFields());
        purchaseEntity.setDueDateFlag(syncPurchaseEntity.getDueDateFlag());
        purchaseEntity.setDueDate(DateUtil.convertLongToDateUTC(syncPurchaseEntity.getDueDate()));

        // Every child is converted before any delete or insert, so an exception while converting
        // leaves the stored purchase and its children untouched.
        List<PurchaseProductEntity> purchaseProductEntityList = getPurchaseProductEntity(syncPurchaseEntity.getPurchaseProductList());
        List<TaxEntity> taxEntity = getTaxEntity(syncPurchaseEntity.getTaxList());
        List<OtherChargeEntity> otherChargeEntity = getOtherChargeEntity(syncPurchaseEntity.getOtherChargeList());
        DiscountEntity discountEntity = getDiscountEntity(syncPurchaseEntity.getDiscountEntity());
        List<AttachmentEntity> attachmentEntities = getAttachmentList(syncPurchaseEntity.getImageAttachments());
        RoundOffEntity roundOffEntity = getRoundOffEntity(syncPurchaseEntity.getRoundOffEntity());

        // Only an existing purchase has children to clear. Each delete call is keyed by the
        // purchase's unique key, so the rows inserted below replace the previous set rather than
        // merging with it.
        if (!insert) {

            database.purchaseProductDao().deleteProduct(purchaseEntity.getUniqueKeyPurchase());
            database.taxDao().deleteAllTaxFromParent(purchaseEntity.getUniqueKeyPurchase());
            database.otherChargeDao().deleteAllOtherChargeFromParent(purchaseEntity.getUniqueKeyPurchase());
            database.discountDao().deleteDiscountByParentKey(purchaseEntity.getUniqueKeyPurchase());
            database.attachmentDao().deleteByParent(purchaseEntity.getUniqueKeyPurchase());
            database.roundOffDao().deleteRoundOffByParentKey(purchaseEntity.getUniqueKeyPurchase());
        }

        //Save data in db
        database.purchaseDao().insertPurchaseDao(purchaseEntity);
        // The ledger is saved right after the purchase row and before the product lines. It is
        // looked up and replaced by its own unique key from the model's ledger block,
        // independently of the purchase's uniqueKeyFKLedger.
        saveLedgerEntriesInDb(syncPurchaseEntity.getLedgerEntity());
        database.purchaseProductDao().insert(purchaseProductEntityList);
        database.taxDao().insertTax(taxEntity);

        if (discountEntity != null)
            database.discountDao().insertDiscount(discountEntity);

        if (otherChargeEntity != null)
            database.otherChargeDao().insertOtherCharge(otherChargeEntity);

        if (roundOffEntity != null)
            database.roundOffDao().insertRoundOff(roundOffEntity);

        // Attachments are inserted unconditionally; getAttachmentList returns an empty list when
        // the model has none.
        database.attachmentDao().insertAll(attachmentEntities);

        // Recalculation type: 111 for a new purchase, 222 for an updated one
        int opType;
        if(insert)
            opType = 111;
        else
            opType = 222;

        // Schedules one recalculation for each saved purchase, keyed by its unique key, and passes
        // syncRecalculation through from the caller; an already stored purchase therefore
        // schedules type 222.
        InventoryCalculationWorkManager.scheduleRecalculation(context, opType, Collections.singletonList(purchaseEntity.getUniqueKeyPurchase()),false,syncRecalculation);
    }

    /**
     * Records rejections reported by the server, then stamps every purchase in the list with the
     * server time and push flag 3, including rejected ones. A purchase not found locally is
     * skipped.
     */
    public void updatePurchaseStatus(List<SyncPurchaseEntity> syncPurchaseEntities) {

        for (int i = 0; i < syncPurchaseEntities.size(); i++) {

            //Saving Rejected status to db
            if (syncPurchaseEntities.get(i).getRejectedFor() != 0) {
                // Each rejection gets a fresh row key from Utils.getUniquekeyForTableRowId, the
                // new-record push flag and reported flag 0. Its org id is the one captured at
                // construction, not the purchase's.
                SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
                syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_PURCHASE);
                syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                String rejectedStatus;
                // Only codes 1 and 2 have a reason text; any other non-zero code is stored with an
                // empty reason. For example, rejectedFor 2 records "UniqueKey is Null", while 5
                // records "".
                switch (syncPurchaseEntities.get(i).getRejectedFor()) {
                    case 1:
                        rejectedStatus = "OrganizationId not matched";
                        break;

                    case 2:
                        rejectedStatus = "UniqueKey is Null";
                        break;

                    default:
                        rejectedStatus = "";
                }

                // The purchase key is linked only when Utils.isStringNotNull accepts it, so a
                // rejection reported for a missing key is still recorded, just without a foreign
                // key.
                if(Utils.isStringNotNull(syncPurchaseEntities.get(i).getUniqueKeyPurchase()))
                    syncRejectedEntity.setOtherUniqueKeyFK(syncPurchaseEntities.get(i).getUniqueKeyPurchase());

                syncRejectedEntity.setRejectedReason(rejectedStatus);
                syncRejectedEntity.setReportedFlag(0);
                syncRejectedEntity.setOrgId(orgId);
                database.syncRejectedDao().insertRejected(syncRejectedEntity);
            }

            // Runs for accepted and rejected purchases alike. A key with no local purchase is
            // skipped without error, after any rejection row has already been written.
            PurchaseEntity purchaseEntity  = database.purchaseDao().getPurchaseByUniqueKey(syncPurchaseEntities.get(i).getUniqueKeyPurchase());
            if (purchaseEntity == null) continue;
            purchaseEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncPurchaseEntities.get(i).getServerUpdatedTime()));
            purchaseEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            database.purchaseDao().insertPurchaseDao(purchaseEntity);
        }
    }

    /**
     * Deletes the rejected-table row of every purchase in the list. Unlike removeFromRejectedList,
     * it does not check rejectedFor.
     */
    public void updateReportSyncPurchaseStatus(List<SyncPurchaseEntity> syncPurchaseEntities) {

        for (int i = 0; i < syncPurchaseEntities.size(); i++) {

            database.syncRejectedDao().delete(syncPurchaseEntities.get(i).getUniqueKeyPurchase());
        }

    }

    /**
     * Marks resent purchases as synced, takes the server's updated time, and overwrites each row's
     * org id with the one captured at construction. Every key in the list must exist locally,
     * because the looked-up row is used without a null check.
     */
    public void updateRetryPurchaseStatus(List<SyncPurchaseEntity> syncPurchaseEntities) {

        for (int i = 0; i < syncPurchaseEntities.size(); i++) {
            PurchaseEntity purchaseEntity  = database.purchaseDao().getPurchaseByUniqueKey(syncPurchaseEntities.get(i).getUniqueKeyPurchase());
            purchaseEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncPurchaseEntities.get(i).getServerUpdatedTime()));
            purchaseEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            purchaseEntity.setOrgId(orgId);
            database.purchaseDao().insertPurchaseDao(purchaseEntity);
        }
    }

}
