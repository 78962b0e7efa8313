package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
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
import com.cydanex.bookkeeping.syncManagement.syncSale.SyncSalesEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The three fields are assigned only in the constructors; several methods still reread the org id
 * from preferences on each call instead of using the field, so the two sources can differ if the
 * preference changes after construction.
 */
public class SaleDataHelper {

    /**
     * Shared database instance from AccountingAppDatabase.getInstance; every DAO call in this
     * class, including the transaction in saveDataToDb, goes through it.
     */
    private AccountingAppDatabase database;
    /**
     * Used for preference reads, for generating rejection row keys in updateSaleStatus and for
     * scheduling inventory recalculation in saveSaleDataToDb.
     */
    private Context context;
    /**
     * Org id captured once at construction, 0 when the organisation_id preference is absent; only
     * updateRetrySaleStatus and updateSaleStatus read this field, so they use the value from
     * construction time.
     */
    private long orgId;

    /**
     * Sets up the database handle and captures the org id from preferences at this moment; all
     * methods that touch the database depend on this constructor having run.
     */
    public SaleDataHelper(Context context) {
        this.context = context;
        this.database = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0l);
    }

    /**
     * Converts server attachments into local rows field by field, one output per input in the same
     * order. A null list yields an empty list, so saveSaleDataToDb can always hand the result to
     * insertAll. Both dates arrive as millisecond longs and are turned back into Date objects with
     * geDateMilliSec, the reverse of convertDateToLong in getSyncAttachmentList.
     */
    private List<AttachmentEntity> getAttachmentList(List<SyncAttachmentEntity> syncAttachmentEntities) {
        List<AttachmentEntity> attachmentEntityList = new ArrayList<>();
        if (syncAttachmentEntities != null) {
            for (int i = 0; i < syncAttachmentEntities.size(); i++) {
                AttachmentEntity attachmentEntity = new AttachmentEntity();
                attachmentEntity.setAttachmentDesc(syncAttachmentEntities.get(i).getAttachmentDesc());
                attachmentEntity.setAttachmentPushFlag(syncAttachmentEntities.get(i).getAttachmentPushFlag());
                attachmentEntity.setAttachmentType(syncAttachmentEntities.get(i).getAttachmentType());
                attachmentEntity.setAttachmentUniqueKey(syncAttachmentEntities.get(i).getAttachmentUniqueKey());
                attachmentEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncAttachmentEntities.get(i).getDeviceCreatedDate()));
                attachmentEntity.setDriveSyncedFileId(syncAttachmentEntities.get(i).getDriveSyncedFileId());
                attachmentEntity.setDropBoxSyncedFileId(syncAttachmentEntities.get(i).getDropBoxSyncedFileId());
                attachmentEntity.setEnabled(syncAttachmentEntities.get(i).isEnabled());
                attachmentEntity.setExtension(syncAttachmentEntities.get(i).getExtension());
                attachmentEntity.setFetchFlag(syncAttachmentEntities.get(i).getFetchFlag());
                attachmentEntity.setFileName(syncAttachmentEntities.get(i).getFileName());
                attachmentEntity.setFileType(syncAttachmentEntities.get(i).getFileType());
                attachmentEntity.setModifiedDate(DateUtil.geDateMilliSec(syncAttachmentEntities.get(i).getModifiedDate()));
                attachmentEntity.setOrgId(syncAttachmentEntities.get(i).getOrgId());
                attachmentEntity.setSequenceNo(syncAttachmentEntities.get(i).getSequenceNo());
                attachmentEntity.setSizeInKb(syncAttachmentEntities.get(i).getSizeInKb());
                attachmentEntity.setUniqueFKeyHolder(syncAttachmentEntities.get(i).getUniqueFKeyHolder());
                attachmentEntityList.add(attachmentEntity);
                // Verbose trace of each attachment's key and parent key as it is converted; the
                // text mentions deleting but no delete happens at this point.
                Utils.printLogVerbose("SyncIssueCheck", "sync data deleting attachment " + syncAttachmentEntities.get(i).getAttachmentUniqueKey() + " " + syncAttachmentEntities.get(i).getUniqueFKeyHolder());
            }
        }
        return attachmentEntityList;
    }

    /**
     * Returns null when the incoming sale has no discount, and saveSaleDataToDb relies on that
     * null to skip insertDiscount. getSyncDiscountEntity sends no device date, so this method
     * stamps the current device time on every discount it saves.
     */
    private DiscountEntity getDiscountEntity(SyncDiscountEntity saleEntityDiscountEntity) {
        if (saleEntityDiscountEntity == null) {
            return null;
        }
        DiscountEntity entity = new DiscountEntity();
        entity.setCalculatedDiscount(saleEntityDiscountEntity.getCalculatedDiscount());
        entity.setDiscountAmount(saleEntityDiscountEntity.getDiscountAmount());
        entity.setDiscountFlag(saleEntityDiscountEntity.getDiscountFlag());
        entity.setOrgId(saleEntityDiscountEntity.getOrgId());
        entity.setPercentage(saleEntityDiscountEntity.getPercentage());
        entity.setTransactionType(saleEntityDiscountEntity.getTransactionType());
        entity.setUniqueKeyAccountEntity(saleEntityDiscountEntity.getUniqueKeyAccountEntity());
        entity.setUniqueKeyDiscount(saleEntityDiscountEntity.getUniqueKeyDiscount());
        entity.setUniqueKeyLedger(saleEntityDiscountEntity.getUniqueKeyLedger());
        entity.setUniqueKeyOtherTable(saleEntityDiscountEntity.getUniqueKeyOtherTable());
        entity.setUniqueLedgerEntry(saleEntityDiscountEntity.getUniqueLedgerEntry());
        entity.setDeviceCreatedDate(new Date());
        return entity;
    }

    /**
     * Builds local ledger entry rows from the server's ledger details; every row is marked synced
     * because it mirrors server data. The list must be non-null, while an empty list simply yields
     * an empty result and saveLedgerEntriesInDb then inserts no entries.
     */
    private List<LedgerEntryEntity> getLedgerEntryList(List<SyncLedgerDetailEntity> ledgerEntryEntities) {
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();

        for (int i = 0; i < ledgerEntryEntities.size(); i++) {
            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
            ledgerEntryEntity.setAmount(ledgerEntryEntities.get(i).getAmount());
            ledgerEntryEntity.setDrCrType(ledgerEntryEntities.get(i).getDrCrType());
            ledgerEntryEntity.setEnable(ledgerEntryEntities.get(i).getEnable());
            ledgerEntryEntity.setOrgId(ledgerEntryEntities.get(i).getOrgId());
            ledgerEntryEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            ledgerEntryEntity.setUniqueKeyAccount(ledgerEntryEntities.get(i).getUniqueKeyAccount());
            // The foreign ledger key is copied only when the incoming value is non-null, so a
            // missing key leaves the new entity's default in place instead of writing null.
            if (Utils.isObjNotNull(ledgerEntryEntities.get(i).getUniqueKeyFKLedger())) {
                ledgerEntryEntity.setUniqueKeyFKLedger(ledgerEntryEntities.get(i).getUniqueKeyFKLedger());
            }
            ledgerEntryEntity.setUniqueKeyLedgerEntry(ledgerEntryEntities.get(i).getUniqueKeyLedgerEntry());
            ledgerEntryEntityList.add(ledgerEntryEntity);
        }
        return ledgerEntryEntityList;
    }

    /**
     * Inbound other charges; null or empty input returns an empty list, so insertOtherCharge in
     * saveSaleDataToDb always receives a list. The device creation date is rebuilt from
     * milliseconds with geDateMilliSec.
     */
    private List<OtherChargeEntity> getOtherChargeEntity(List<SyncOtherChargeEntity> otherChargeEntity) {
        List<OtherChargeEntity> otherChargeEntities = new ArrayList<>();
        if (otherChargeEntity == null || otherChargeEntity.isEmpty()) {
            return otherChargeEntities;
        }
        for (int i = 0; i < otherChargeEntity.size(); i++) {

            OtherChargeEntity entity = new OtherChargeEntity();
            entity.setOtherChargeName(otherChargeEntity.get(i).getOtherChargeName());
            entity.setUniqueKeyOtherCharge(otherChargeEntity.get(i).getUniqueKeyOtherCharge());
            entity.setUniqueKeyOtherTable(otherChargeEntity.get(i).getUniqueKeyOtherTable());
            entity.setUniqueKeyLedger(otherChargeEntity.get(i).getUniqueKeyLedger());
            entity.setUniqueKeyLedgerEntry(otherChargeEntity.get(i).getUniqueKeyLedgerEntry());
            entity.setUniqueKeyOtherChargeAccountEntry(otherChargeEntity.get(i).getUniqueKeyOtherChargeAccountEntry());
            entity.setChargeAmount(otherChargeEntity.get(i).getChargeAmount());
            entity.setTransactionType(otherChargeEntity.get(i).getTransactionType());
            entity.setOrgId(otherChargeEntity.get(i).getOrgId());
            entity.setDeviceCreatedDate(DateUtil.geDateMilliSec(otherChargeEntity.get(i).getDeviceCreatedDate()));
            otherChargeEntities.add(entity);
        }
        return otherChargeEntities;
    }

    /**
     * Outbound counterpart of getOtherChargeEntity: null input returns an empty list, and the
     * device creation date is sent as a long via convertDateToLong so the inbound side can restore
     * it.
     */
    private List<SyncOtherChargeEntity> getOtherChargeList(List<OtherChargeEntity> otherChargeList) {
        List<SyncOtherChargeEntity> taxEntities = new ArrayList<>();
        if (otherChargeList == null) {
            return taxEntities;
        }
        for (int i = 0; i < otherChargeList.size(); i++) {
            SyncOtherChargeEntity otherChargeEntity = new SyncOtherChargeEntity();
            otherChargeEntity.setOtherChargeName(otherChargeList.get(i).getOtherChargeName());
            otherChargeEntity.setUniqueKeyOtherCharge(otherChargeList.get(i).getUniqueKeyOtherCharge());
            otherChargeEntity.setUniqueKeyOtherTable(otherChargeList.get(i).getUniqueKeyOtherTable());
            otherChargeEntity.setUniqueKeyLedger(otherChargeList.get(i).getUniqueKeyLedger());
            otherChargeEntity.setUniqueKeyLedgerEntry(otherChargeList.get(i).getUniqueKeyLedgerEntry());
            otherChargeEntity.setUniqueKeyOtherChargeAccountEntry(otherChargeList.get(i).getUniqueKeyOtherChargeAccountEntry());
            otherChargeEntity.setChargeAmount(otherChargeList.get(i).getChargeAmount());
            otherChargeEntity.setTransactionType(otherChargeList.get(i).getTransactionType());
            otherChargeEntity.setOrgId(otherChargeList.get(i).getOrgId());
            otherChargeEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(otherChargeList.get(i).getDeviceCreatedDate()));
            taxEntities.add(otherChargeEntity);
        }
        return taxEntities;
    }

    /**
     * Outbound product mapping. Local products are keyed to a sale, but the shared sync model uses
     * invoice-named fields, so the sale foreign key goes into UniqueKeyFKInvoice and the
     * sale-product key into UniqueKeyInvoiceProduct; getSaleProductEntity reverses this renaming
     * when data comes back. Null input returns an empty list.
     */
    private List<SyncInvoiceProductEntity> getProductList(List<SaleProductEntity> saleInventoryEntities) {
        List<SyncInvoiceProductEntity> saleProductEntityList = new ArrayList<>();
        if (saleInventoryEntities == null) {
            return saleProductEntityList;
        }
        for (int i = 0; i < saleInventoryEntities.size(); i++) {
            SyncInvoiceProductEntity syncInvoiceProductEntity = new SyncInvoiceProductEntity();
            syncInvoiceProductEntity.setAppliedTax(saleInventoryEntities.get(i).getAppliedTax());
            syncInvoiceProductEntity.setDescription(saleInventoryEntities.get(i).getDescription());
            syncInvoiceProductEntity.setDiscountAmount(saleInventoryEntities.get(i).getDiscountAmount());
            syncInvoiceProductEntity.setDiscountFlag(saleInventoryEntities.get(i).getDiscountFlag());
            syncInvoiceProductEntity.setDiscountPercentage(saleInventoryEntities.get(i).getDiscountPercentage());
            syncInvoiceProductEntity.setOrgId(saleInventoryEntities.get(i).getOrgId());
            syncInvoiceProductEntity.setProductCode(saleInventoryEntities.get(i).getProductCode());
            syncInvoiceProductEntity.setProductName(saleInventoryEntities.get(i).getProductName());
            syncInvoiceProductEntity.setQty(saleInventoryEntities.get(i).getQty());
            syncInvoiceProductEntity.setRate(saleInventoryEntities.get(i).getRate());
            syncInvoiceProductEntity.setTaxRate(saleInventoryEntities.get(i).getTaxRate());
            syncInvoiceProductEntity.setTotal(saleInventoryEntities.get(i).getTotal());
            syncInvoiceProductEntity.setUniqueKeyFKProduct(saleInventoryEntities.get(i).getUniqueKeyFKProduct());
            syncInvoiceProductEntity.setUniqueKeyFKInvoice(saleInventoryEntities.get(i).getUniqueKeyFKSale());
            syncInvoiceProductEntity.setUniqueKeyInvoiceProduct(saleInventoryEntities.get(i).getUniqueKeySaleProduct());
            syncInvoiceProductEntity.setUnit(saleInventoryEntities.get(i).getUnit());
            syncInvoiceProductEntity.setBaseRate(saleInventoryEntities.get(i).getBaseRate());
            syncInvoiceProductEntity.setListItemCustomField(saleInventoryEntities.get(i).getListItemCustomField());
            saleProductEntityList.add(syncInvoiceProductEntity);
        }
        return saleProductEntityList;
    }

    /**
     * Returns null when the sale has no round-off, which makes saveSaleDataToDb skip
     * insertRoundOff. The saved row is marked synced, and its device date is rebuilt from
     * milliseconds, the reverse of getSyncRoundOffEntity.
     */
    private RoundOffEntity getRoundOffEntity(SyncRoundOffEntity saleEntityRoundOffList) {
        if (saleEntityRoundOffList == null) {
            return null;
        }
        RoundOffEntity entity = new RoundOffEntity();
        entity.setUniqueKeyRoundOff(saleEntityRoundOffList.getUniqueKeyRoundOff());
        entity.setUniqueKeyOtherTable(saleEntityRoundOffList.getUniqueKeyOtherTable());
        entity.setUniqueKeyLedger(saleEntityRoundOffList.getUniqueKeyLedger());
        entity.setUniqueLedgerEntry(saleEntityRoundOffList.getUniqueLedgerEntry());
        entity.setUniqueKeyAccountEntity(saleEntityRoundOffList.getUniqueKeyAccountEntity());
        entity.setAmount(saleEntityRoundOffList.getAmount());
        entity.setCrDrType(saleEntityRoundOffList.getCrDrType());
        entity.setTransactionType(saleEntityRoundOffList.getTransactionType());
        entity.setEnable(saleEntityRoundOffList.getEnable());
        entity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        entity.setDeviceCreatedDate(DateUtil.geDateMilliSec(saleEntityRoundOffList.getDeviceCreatedDate()));
        entity.setOrgId(saleEntityRoundOffList.getOrgId());
        return entity;
    }

    /**
     * Inbound counterpart of getProductList: UniqueKeyFKInvoice maps back to the sale foreign key
     * and UniqueKeyInvoiceProduct to the sale-product key. Null or empty input returns an empty
     * list, so an existing sale saved with no products ends up with none after the delete in
     * saveSaleDataToDb.
     */
    private List<SaleProductEntity> getSaleProductEntity(List<SyncInvoiceProductEntity> syncInvoiceProductEntities) {
        List<SaleProductEntity> saleProductEntityList = new ArrayList<>();
        if (syncInvoiceProductEntities == null || syncInvoiceProductEntities.isEmpty()) {
            return saleProductEntityList;
        }
        for (int i = 0; i < syncInvoiceProductEntities.size(); i++) {
            SaleProductEntity saleProductEntity = new SaleProductEntity();
            saleProductEntity.setBaseRate(syncInvoiceProductEntities.get(i).getBaseRate());
            saleProductEntity.setDiscountFlag(syncInvoiceProductEntities.get(i).getDiscountFlag());
            saleProductEntity.setDiscountAmount(syncInvoiceProductEntities.get(i).getDiscountAmount());
            saleProductEntity.setAppliedTax(syncInvoiceProductEntities.get(i).getAppliedTax());
            saleProductEntity.setDescription(syncInvoiceProductEntities.get(i).getDescription());
            saleProductEntity.setDiscountPercentage(syncInvoiceProductEntities.get(i).getDiscountPercentage());
            saleProductEntity.setOrgId(syncInvoiceProductEntities.get(i).getOrgId());
            saleProductEntity.setProductCode(syncInvoiceProductEntities.get(i).getProductCode());
            saleProductEntity.setProductName(syncInvoiceProductEntities.get(i).getProductName());
            saleProductEntity.setQty(syncInvoiceProductEntities.get(i).getQty());
            saleProductEntity.setRate(syncInvoiceProductEntities.get(i).getRate());
            saleProductEntity.setTaxRate(syncInvoiceProductEntities.get(i).getTaxRate());
            saleProductEntity.setTotal(syncInvoiceProductEntities.get(i).getTotal());
            saleProductEntity.setUniqueKeyFKProduct(syncInvoiceProductEntities.get(i).getUniqueKeyFKProduct());
            saleProductEntity.setUniqueKeyFKSale(syncInvoiceProductEntities.get(i).getUniqueKeyFKInvoice());
            saleProductEntity.setUniqueKeySaleProduct(syncInvoiceProductEntities.get(i).getUniqueKeyInvoiceProduct());
            saleProductEntity.setUnit(syncInvoiceProductEntities.get(i).getUnit());
            saleProductEntity.setListItemCustomField(syncInvoiceProductEntities.get(i).getListItemCustomField());
            saleProductEntityList.add(saleProductEntity);
        }
        return saleProductEntityList;
    }

    /**
     * Outbound counterpart of getAttachmentList; null input returns an empty list and both the
     * device created and modified dates leave as longs via convertDateToLong.
     */
    private List<SyncAttachmentEntity> getSyncAttachmentList(List<AttachmentEntity> attachmentEntities) {
        List<SyncAttachmentEntity> attachmentEntityList = new ArrayList<>();
        if (attachmentEntities != null) {
            for (int i = 0; i < attachmentEntities.size(); i++) {
                SyncAttachmentEntity syncAttachmentEntity = new SyncAttachmentEntity();
                syncAttachmentEntity.setAttachmentDesc(attachmentEntities.get(i).getAttachmentDesc());
                syncAttachmentEntity.setAttachmentPushFlag(attachmentEntities.get(i).getAttachmentPushFlag());
                syncAttachmentEntity.setAttachmentType(attachmentEntities.get(i).getAttachmentType());
                syncAttachmentEntity.setAttachmentUniqueKey(attachmentEntities.get(i).getAttachmentUniqueKey());
                syncAttachmentEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(attachmentEntities.get(i).getDeviceCreatedDate()));
                syncAttachmentEntity.setDriveSyncedFileId(attachmentEntities.get(i).getDriveSyncedFileId());
                syncAttachmentEntity.setDropBoxSyncedFileId(attachmentEntities.get(i).getDropBoxSyncedFileId());
                syncAttachmentEntity.setEnabled(attachmentEntities.get(i).isEnabled());
                syncAttachmentEntity.setExtension(attachmentEntities.get(i).getExtension());
                syncAttachmentEntity.setFetchFlag(attachmentEntities.get(i).getFetchFlag());
                syncAttachmentEntity.setFileName(attachmentEntities.get(i).getFileName());
                syncAttachmentEntity.setFileType(attachmentEntities.get(i).getFileType());
                syncAttachmentEntity.setModifiedDate(DateUtil.convertDateToLong(attachmentEntities.get(i).getModifiedDate()));
                syncAttachmentEntity.setOrgId(attachmentEntities.get(i).getOrgId());
                syncAttachmentEntity.setSequenceNo(attachmentEntities.get(i).getSequenceNo());
                syncAttachmentEntity.setSizeInKb(attachmentEntities.get(i).getSizeInKb());
                syncAttachmentEntity.setUniqueFKeyHolder(attachmentEntities.get(i).getUniqueFKeyHolder());
                attachmentEntityList.add(syncAttachmentEntity);
            }
        }
        return attachmentEntityList;
    }

    /**
     * A null discount stays null, so the outgoing sale carries no discount object. The device
     * creation date is not copied into this model; getDiscountEntity stamps the current time when
     * the data is saved back.
     */
    private SyncDiscountEntity getSyncDiscountEntity(DiscountEntity saleEntityDiscountEntity) {
        if (saleEntityDiscountEntity == null) {
            return null;
        }
        SyncDiscountEntity entity = new SyncDiscountEntity();
        entity.setCalculatedDiscount(saleEntityDiscountEntity.getCalculatedDiscount());
        entity.setDiscountAmount(saleEntityDiscountEntity.getDiscountAmount());
        entity.setDiscountFlag(saleEntityDiscountEntity.getDiscountFlag());
        entity.setOrgId(saleEntityDiscountEntity.getOrgId());
        entity.setPercentage(saleEntityDiscountEntity.getPercentage());
        entity.setTransactionType(saleEntityDiscountEntity.getTransactionType());
        entity.setUniqueKeyAccountEntity(saleEntityDiscountEntity.getUniqueKeyAccountEntity());
        entity.setUniqueKeyDiscount(saleEntityDiscountEntity.getUniqueKeyDiscount());
        entity.setUniqueKeyLedger(saleEntityDiscountEntity.getUniqueKeyLedger());
        entity.setUniqueKeyOtherTable(saleEntityDiscountEntity.getUniqueKeyOtherTable());
        entity.setUniqueLedgerEntry(saleEntityDiscountEntity.getUniqueLedgerEntry());
        return entity;
    }

    /**
     * Outbound twin of getLedgerEntryList. The push flag is not sent, and the foreign ledger key
     * is copied only when non-null. The list must be non-null; an empty list sends a ledger with
     * no detail rows.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> ledgerEntryEntities) {
        List<SyncLedgerDetailEntity> syncLedgerDetailEntities = new ArrayList<>();
        for (int i = 0; i < ledgerEntryEntities.size(); i++) {
            SyncLedgerDetailEntity syncLedgerDetailEntity = new SyncLedgerDetailEntity();
            syncLedgerDetailEntity.setAmount(ledgerEntryEntities.get(i).getAmount());
            syncLedgerDetailEntity.setDrCrType(ledgerEntryEntities.get(i).getDrCrType());
            syncLedgerDetailEntity.setEnable(ledgerEntryEntities.get(i).getEnable());
            syncLedgerDetailEntity.setOrgId(ledgerEntryEntities.get(i).getOrgId());
            syncLedgerDetailEntity.setUniqueKeyAccount(ledgerEntryEntities.get(i).getUniqueKeyAccount());
            if (Utils.isObjNotNull(ledgerEntryEntities.get(i).getUniqueKeyFKLedger())) {
                syncLedgerDetailEntity.setUniqueKeyFKLedger(ledgerEntryEntities.get(i).getUniqueKeyFKLedger());
            }
            syncLedgerDetailEntity.setUniqueKeyLedgerEntry(ledgerEntryEntities.get(i).getUniqueKeyLedgerEntry());
            syncLedgerDetailEntities.add(syncLedgerDetailEntity);
        }
        return syncLedgerDetailEntities;
    }

    /**
     * Builds the ledger part of an outgoing sale from the joined data. The ledger row must be
     * present in salesData because every field is read from it directly. The create date uses the
     * UTC conversion, matching convertLongToDateUTC in saveLedgerEntriesInDb, while device,
     * modified and server dates use the plain conversion.
     */
    private SyncLedgerEntity getSyncLedgerEntity(SalesAllData salesData) {
        SyncLedgerEntity syncLedgerEntity = new SyncLedgerEntity();
        syncLedgerEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(salesData.getLedgerEntity().getCreateDate()));
        syncLedgerEntity.setDeviceCreateDate(DateUtil.convertDateToLong(salesData.getLedgerEntity().getDeviceCreateDate()));
        syncLedgerEntity.setEnable(salesData.getLedgerEntity().getEnable());
        syncLedgerEntity.setLedgerType(salesData.getLedgerEntity().getLedgerType());
        syncLedgerEntity.setTransactionNo(salesData.getLedgerEntity().getTransactionNo());
        syncLedgerEntity.setModifiedDate(DateUtil.convertDateToLong(salesData.getLedgerEntity().getModifiedDate()));
        syncLedgerEntity.setNarration(salesData.getLedgerEntity().getNarration());
        syncLedgerEntity.setOrgId(salesData.getLedgerEntity().getOrgId());
        syncLedgerEntity.setPushFlag(salesData.getLedgerEntity().getPushFlag());
        syncLedgerEntity.setUniqueKeyLedger(salesData.getLedgerEntity().getUniqueKeyLedger());
        // The detail rows come from the same joined data as the ledger header, so header and
        // entries in one outgoing sale always describe the same ledger key.
        syncLedgerEntity.setLedgerDetailList(getSyncLedgerDetailEntry(salesData.getLedgerEntryEntity()));
        // The locally stored server-modified date is sent back as the server-updated time;
        // saveLedgerEntriesInDb stores the incoming value in the same field.
        syncLedgerEntity.setServerUpdatedTime(DateUtil.convertDateToLong(salesData.getLedgerEntity().getServerModifiedDate()));
        return syncLedgerEntity;
    }

    /**
     * Null gives null so no round-off object is sent. Only the data fields go out; the push flag
     * is not sent, and getRoundOffEntity sets it to synced on the way back.
     */
    private SyncRoundOffEntity getSyncRoundOffEntity(RoundOffEntity saleEntityRoundOffList) {
        if(saleEntityRoundOffList == null){
            return null;
        }
        SyncRoundOffEntity entity = new SyncRoundOffEntity();
        entity.setUniqueKeyRoundOff(saleEntityRoundOffList.getUniqueKeyRoundOff());
        entity.setUniqueKeyOtherTable(saleEntityRoundOffList.getUniqueKeyOtherTable());
        entity.setUniqueKeyLedger(saleEntityRoundOffList.getUniqueKeyLedger());
        entity.setUniqueLedgerEntry(saleEntityRoundOffList.getUniqueLedgerEntry());
        entity.setUniqueKeyAccountEntity(saleEntityRoundOffList.getUniqueKeyAccountEntity());
        entity.setAmount(saleEntityRoundOffList.getAmount());
        entity.setCrDrType(saleEntityRoundOffList.getCrDrType());
        entity.setTransactionType(saleEntityRoundOffList.getTransactionType());
        entity.setEnable(saleEntityRoundOffList.getEnable());
        entity.setDeviceCreatedDate(DateUtil.convertDateToLong(saleEntityRoundOffList.getDeviceCreatedDate()));
        entity.setOrgId(saleEntityRoundOffList.getOrgId());
        return entity;
    }

    /**
     * Inbound tax rows; null or empty input returns an empty list. getTaxList sends no device
     * date, so each saved tax row is stamped with the current time here.
     */
    private List<TaxEntity> getTaxEntity(List<SyncTaxEntity> saleEntityTaxList) {
        List<TaxEntity> taxEntities = new ArrayList<>();
        if (saleEntityTaxList == null || saleEntityTaxList.isEmpty()) {
            return taxEntities;
        }
        for (int i = 0; i < saleEntityTaxList.size(); i++) {
            TaxEntity entity = new TaxEntity();
            entity.setUniqueKeyLedger(saleEntityTaxList.get(i).getUniqueKeyLedger());
            entity.setUniqueKeyTax(saleEntityTaxList.get(i).getUniqueKeyTax());
            entity.setTransactionType(saleEntityTaxList.get(i).getTransactionType());
            entity.setUniqueKeyOtherTable(saleEntityTaxList.get(i).getUniqueKeyOtherTable());
            entity.setDeviceCreatedDate(new Date());
            entity.setCalculateTax(saleEntityTaxList.get(i).getCalculateTax());
            entity.setPercentage(saleEntityTaxList.get(i).getPercentage());
            entity.setOrgId(saleEntityTaxList.get(i).getOrgId());
            entity.setTaxInclExcl(saleEntityTaxList.get(i).getTaxInclExcl());
            entity.setUniqueKeyTaxAccountEntry(saleEntityTaxList.get(i).getUniqueKeyTaxAccountEntry());
            entity.setUniqueKeyLedgerEntry(saleEntityTaxList.get(i).getUniqueKeyLedgerEntry());
            taxEntities.add(entity);
        }
        return taxEntities;
    }

    /**
     * Outbound tax rows; null input returns an empty list. No device creation date is copied,
     * which is why getTaxEntity stamps one when saving.
     */
    private List<SyncTaxEntity> getTaxList(List<TaxEntity> taxLists) {
        List<SyncTaxEntity> taxEntities = new ArrayList<>();
        if (taxLists == null) {
            return taxEntities;
        }
        for (int i = 0; i < taxLists.size(); i++) {
            SyncTaxEntity taxEntity = new SyncTaxEntity();
            taxEntity.setCalculateTax(taxLists.get(i).getCalculateTax());
            taxEntity.setOrgId(taxLists.get(i).getOrgId());
            taxEntity.setPercentage(taxLists.get(i).getPercentage());
            taxEntity.setTaxInclExcl(taxLists.get(i).getTaxInclExcl());
            taxEntity.setTransactionType(taxLists.get(i).getTransactionType());
            taxEntity.setUniqueKeyLedger(taxLists.get(i).getUniqueKeyLedger());
            taxEntity.setUniqueKeyLedgerEntry(taxLists.get(i).getUniqueKeyLedgerEntry());
            taxEntity.setUniqueKeyOtherTable(taxLists.get(i).getUniqueKeyOtherTable());
            taxEntity.setUniqueKeyTax(taxLists.get(i).getUniqueKeyTax());
            taxEntity.setUniqueKeyTaxAccountEntry(taxLists.get(i).getUniqueKeyTaxAccountEntry());
            taxEntities.add(taxEntity);
        }
        return taxEntities;
    }

    /**
     * Upserts one ledger and replaces all of its entries with the server's list. Mode starts at
     * 222 and drops to 111 only when the lookup fails. Entry rows are built before any delete, and
     * only for an existing ledger are the old entries removed by ledger key, so entries dropped on
     * the server do not linger locally.
     */
    private void saveLedgerEntriesInDb(SyncLedgerEntity syncLedgerEntity) {
        int mode = 222;
        // The ledger is looked up by its unique key. Mode is 111 only when no ledger with this key
        // exists.
        LedgerEntity ledgerEntry = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        if (ledgerEntry == null) {
            ledgerEntry = new LedgerEntity();
            mode = 111;
        }
        // The create date comes from a UTC long, mirroring convertDateToLongUTCDate on the way
        // out; the device, modified and server dates use plain millisecond conversion.
        ledgerEntry.setCreateDate(DateUtil.convertLongToDateUTC(syncLedgerEntity.getCreateDate()));
        ledgerEntry.setDeviceCreateDate(DateUtil.geDateMilliSec(syncLedgerEntity.getDeviceCreateDate()));
        ledgerEntry.setEnable(syncLedgerEntity.getEnable());
        ledgerEntry.setLedgerType(syncLedgerEntity.getLedgerType());
        ledgerEntry.setModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getModifiedDate()));
        ledgerEntry.setNarration(syncLedgerEntity.getNarration());
        ledgerEntry.setOrgId(syncLedgerEntity.getOrgId());
        // The ledger is always stored as synced, even if the looked-up row previously had another
        // push flag, because its content now matches the server.
        ledgerEntry.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        ledgerEntry.setUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        ledgerEntry.setServerModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getServerUpdatedTime()));
        ledgerEntry.setTransactionNo(syncLedgerEntity.getTransactionNo());
        List<LedgerEntryEntity> ledgerEntryEntities = getLedgerEntryList(syncLedgerEntity.getLedgerDetailList());
        // The delete runs before the inserts, so it clears only the rows stored earlier for this
        // ledger key; running it afterwards could remove the entries just written.
        if(mode == 222) {
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntry.getUniqueKeyLedger());
        }
        // The same insert call is used for both the looked-up row and the newly created one, so
        // mode affects only whether old entries are cleared.
        database.ledgerDao().insert(ledgerEntry);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntities);
    }

    /**
     * Returns the latest server-modified date that the sales DAO reports for the organisation, as
     * a string. The org id is reread from preferences on each call rather than taken from the
     * field, so it follows the preference at call time; the initial empty string is always
     * overwritten by the DAO result.
     */
    public String getMaxServerModifiedDateFromDb() {
        String maxModifiedDate = "";
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0l);
        maxModifiedDate = database.salesDao().getLastModifiedDateFromDb(orgId);
        return maxModifiedDate;
    }

    /**
     * With a sale key, only that sale is resent. Without one, every sale rejected under entity
     * type 1 is resent. The current org id is stamped onto every outgoing sale here, matching
     * updateRetrySaleStatus, which writes the same org id back locally.
     */
    public List<SyncSalesEntity> getNewRetrySyncModel(String uniqueKeySale) {
        // Read at call time and passed to getSyncSaleEntityBySaleData as newOrgId; if the
        // preference is absent this is 0, and then each sale keeps its stored organization id
        // instead.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0l);
        List<SalesAllData> salesEntityList = new ArrayList<>();
        // A non-empty key selects one sale; otherwise the keys come from the rejection table. Both
        // branches use the same lookup by a list of keys, so one sale key is wrapped in a
        // singleton list.
        if (Utils.isStringNotNull(uniqueKeySale)) {
            salesEntityList = database.salesDao().getAllSaleDataByUniqueKey(Collections.singletonList(uniqueKeySale));
        } else {
            salesEntityList = database.salesDao().getAllSaleDataByUniqueKey(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_SALE));
        }

        List<SyncSalesEntity> syncSalesEntityList = new ArrayList<>();
        for (int i = 0; i < salesEntityList.size(); i++) {
            SyncSalesEntity syncSalesEntity = getSyncSaleEntityBySaleData(salesEntityList.get(i), orgId);
            // getSyncSaleEntityBySaleData returns null for joined rows without a sale, and those
            // are dropped, so the result can be shorter than the rows loaded.
            if (syncSalesEntity != null) {
                syncSalesEntityList.add(syncSalesEntity);
            }
        }
        return syncSalesEntityList;
    }

    /**
     * Loads the next batch of sales for the current org from getAllNewSaleDataByPushFlag, capped
     * at Constance.SYNC_POST_LIMIT rows, and converts each with newOrgId 0 so every sale is sent
     * under its own stored organization id.
     */
    public List<SyncSalesEntity> getNewSalesSyncModel() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0l);
        List<SalesAllData> salesEntityList = database.salesDao().getAllNewSaleDataByPushFlag(orgId, Constance.SYNC_POST_LIMIT);
        List<SyncSalesEntity> syncSalesEntityList = new ArrayList<>();
        for (int i = 0; i < salesEntityList.size(); i++) {
            SyncSalesEntity syncSalesEntity = getSyncSaleEntityBySaleData(salesEntityList.get(i), 0);
            if (syncSalesEntity != null) {
                syncSalesEntityList.add(syncSalesEntity);
            }
        }
        return syncSalesEntityList;
    }

    /**
     * The parameter is used as a single sale key for getAllSaleDataByUniqueKey, so at most the
     * sales with that key are returned; newOrgId 0 keeps each sale's stored organization id.
     */
    public List<SyncSalesEntity> getNewSalesSyncRejectedModel(String rejectedTime) {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0l);
        List<SalesAllData> salesEntityList = database.salesDao().getAllSaleDataByUniqueKey(Collections.singletonList(rejectedTime));
        List<SyncSalesEntity> syncSalesEntityList = new ArrayList<>();
        for (int i = 0; i < salesEntityList.size(); i++) {
            SyncSalesEntity syncSalesEntity = getSyncSaleEntityBySaleData(salesEntityList.get(i), 0);
            if (syncSalesEntity != null) {
                syncSalesEntityList.add(syncSalesEntity);
            }
        }
        return syncSalesEntityList;
    }

    /**
     * Main outbound conversion: copies the sale's own fields, then attaches the converted
     * children. Returns null when the joined data has no sale row, and callers skip those. A
     * newOrgId of 0 keeps the stored organization; any other value replaces it. For example,
     * stored org 7 with newOrgId 0 sends 7, and with newOrgId 9 sends 9.
     */
    public SyncSalesEntity getSyncSaleEntityBySaleData(SalesAllData salesEntityData, long newOrgId) {
        if(salesEntityData.getSalesEntity() == null){
            return null;
        }
        SyncSalesEntity syncSalesEntity = new SyncSalesEntity();
        syncSalesEntity.setAmount(salesEntityData.getSalesEntity().getAmount());
        syncSalesEntity.setBalance(salesEntityData.getSalesEntity().getBalance());
        // Create, due and PO dates use the UTC conversion; saveSaleDataToDb reads all three back
        // with convertLongToDateUTC, so this pairing must stay in step on both sides.
        syncSalesEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(salesEntityData.getSalesEntity().getCreateDate()));
        syncSalesEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(salesEntityData.getSalesEntity().getDeviceCreatedDate()));
        syncSalesEntity.setDiscountOnFlag(salesEntityData.getSalesEntity().getDiscountOnFlag());
        syncSalesEntity.setEnable(salesEntityData.getSalesEntity().getEnable());
        syncSalesEntity.setFooterInvoice(salesEntityData.getSalesEntity().getFooterInvoice());
        syncSalesEntity.setHeaderInvoice(salesEntityData.getSalesEntity().getHeaderInvoice());
        syncSalesEntity.setInvoiceGenerated(salesEntityData.getSalesEntity().isInvoiceGenerated());
        syncSalesEntity.setInvoiceRefNo(salesEntityData.getSalesEntity().getInvoiceRefNo());
        syncSalesEntity.setNotes(salesEntityData.getSalesEntity().getNotes());
        if (newOrgId != 0) {
            syncSalesEntity.setOrganizationId(newOrgId);
        } else {
            syncSalesEntity.setOrganizationId(salesEntityData.getSalesEntity().getOrganizationId());
        }
        syncSalesEntity.setProductAmount(salesEntityData.getSalesEntity().getProductAmount());
        syncSalesEntity.setSalesFormatNumber(salesEntityData.getSalesEntity().getSalesFormatNumber());
        syncSalesEntity.setUniqueFKEstimate(salesEntityData.getSalesEntity().getUniqueFKEstimate());

        syncSalesEntity.setUniqueKeyFKAccount(salesEntityData.getSalesEntity().getUniqueKeyFKAccount());
        syncSalesEntity.setUniqueKeyFKClient(salesEntityData.getSalesEntity().getUniqueKeyFKClient());
        // The ledger foreign key is copied only when non-null; otherwise the outgoing model keeps
        // its default.
        if (Utils.isObjNotNull(salesEntityData.getSalesEntity().getUniqueKeyFKLedger())) {
            syncSalesEntity.setUniqueKeyFKLedger(salesEntityData.getSalesEntity().getUniqueKeyFKLedger());
        }
        syncSalesEntity.setUniqueKeyFKSaleAccountKey(salesEntityData.getSalesEntity().getUniqueKeyFKSaleAccountKey());
        syncSalesEntity.setUniqueKeySales(salesEntityData.getSalesEntity().getUniqueKeySales());
        syncSalesEntity.setDueDate(DateUtil.convertDateToLongUTCDate(salesEntityData.getSalesEntity().getDueDate()));
        syncSalesEntity.setDueDateFlag(salesEntityData.getSalesEntity().getDueDateFlag());
        syncSalesEntity.setPoNumber(salesEntityData.getSalesEntity().getPoNumber());
        syncSalesEntity.setPoDate(DateUtil.convertDateToLongUTCDate(salesEntityData.getSalesEntity().getPoDate()));
        syncSalesEntity.setImageAttachments(getSyncAttachmentList(salesEntityData.getAllAttachmentList()));
        syncSalesEntity.setSaleProductList(getProductList(salesEntityData.getSaleProductEntities()));
        syncSalesEntity.setSyncDiscountEntity(getSyncDiscountEntity(salesEntityData.getDiscountEntity()));
        syncSalesEntity.setTaxList(getTaxList(salesEntityData.getTaxEntities()));
        // The whole joined data is passed because getSyncLedgerEntity needs both the ledger row
        // and its entry rows, not just the sale.
        syncSalesEntity.setLedgerEntity(getSyncLedgerEntity(salesEntityData));
        syncSalesEntity.setTermsAndConditions(salesEntityData.getSalesEntity().getTermAndCondition());
        syncSalesEntity.setUserCustomFields(salesEntityData.getSalesEntity().getUserCustomFields());
        syncSalesEntity.setRoundOffEntity(getSyncRoundOffEntity(salesEntityData.getRoundOffEntity()));
        syncSalesEntity.setOtherChargeList(getOtherChargeList(salesEntityData.getOtherChargeEntities()));
        syncSalesEntity.setFromPOSMode(salesEntityData.getSalesEntity().isFromPOSMode());
        syncSalesEntity.setSriLankaInvoiceDetails(salesEntityData.getSalesEntity().getSriLankaInvoiceDetails());
        return syncSalesEntity;
    }

    /**
     * A rejectedFor of 0 is the case updateSaleStatus does not record as a rejection, so the
     * rejection row keyed by this sale is deleted; sales with a non-zero code keep their rejection
     * rows for a later retry.
     */
    public void removeFromRejectedList(List<SyncSalesEntity> salesEntityList) {
        for (int i = 0; i < salesEntityList.size(); i++) {
            if (salesEntityList.get(i).getRejectedFor() == 0) {
                database.syncRejectedDao().delete(salesEntityList.get(i).getUniqueKeySales());
            }
        }
    }

    /**
     * Writes every sale in the response inside one Room transaction, so if saveSaleDataToDb throws
     * for any sale, the writes of the whole batch are rolled back together. isPushOnly is passed
     * unchanged to each sale and ends up in its recalculation scheduling.
     */
    public void saveDataToDb(final List<SyncSalesEntity> salesEntityList, final boolean isPushOnly) {
        Utils.printLogVerbose("SYNC_ISSUE_CHECK", "ResponseData Size " + salesEntityList.size());
        database.runInTransaction(() -> {
            for (int i = 0; i < salesEntityList.size(); i++) {
                saveSaleDataToDb(salesEntityList.get(i), isPushOnly);
            }
        });
    }

    /**
     * Writes one server sale and all of its children locally. Mode is 222 when a sale with this
     * key exists and 111 when it is new; an existing row object is updated in place, so fields not
     * set below keep their stored values. The ledger foreign key and Sri Lanka details overwrite
     * the stored value only when the incoming value is present.
     */
    public void saveSaleDataToDb(SyncSalesEntity salesEntity, boolean pushOnly) {
        int mode = 222;
        SalesEntity saleTable = database.salesDao().getSalesByUniqueKey(salesEntity.getUniqueKeySales());
        if (saleTable == null) {
            saleTable = new SalesEntity();
            mode = 111;
        }
        saleTable.setUniqueKeySales(salesEntity.getUniqueKeySales());
        saleTable.setUniqueKeyFKClient(salesEntity.getUniqueKeyFKClient());
        saleTable.setUniqueKeyFKSaleAccountKey(salesEntity.getUniqueKeyFKSaleAccountKey());
        saleTable.setUniqueKeyFKAccount(salesEntity.getUniqueKeyFKAccount());
        saleTable.setSalesFormatNumber(salesEntity.getSalesFormatNumber());
        saleTable.setCreateDate(DateUtil.convertLongToDateUTC(salesEntity.getCreateDate()));
        // Amount and balance go through Utils.roundOffByType with type 11 before they are stored,
        // while the product amount is stored exactly as received.
        double roundUpAmount = Utils.roundOffByType(salesEntity.getAmount(), 11);
        saleTable.setAmount(roundUpAmount);
        double roundUpBalance = Utils.roundOffByType(salesEntity.getBalance(), 11);
        saleTable.setBalance(roundUpBalance);
        saleTable.setProductAmount(salesEntity.getProductAmount());
        if (Utils.isObjNotNull(salesEntity.getUniqueKeyFKLedger())) {
            saleTable.setUniqueKeyFKLedger(salesEntity.getUniqueKeyFKLedger());
        }
        // Stored as synced because the local row now matches the server copy; the server-updated
        // time below becomes the row's server-modified date.
        saleTable.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        saleTable.setEnable(salesEntity.getEnable());
        saleTable.setOrganizationId(salesEntity.getOrganizationId());
        saleTable.setDeviceCreatedDate(DateUtil.geDateMilliSec(salesEntity.getDeviceCreatedDate()));
        saleTable.setServerModifiedDate(DateUtil.geDateMilliSec(salesEntity.getServerUpdatedTime()));
        saleTable.setInvoiceGenerated(salesEntity.isInvoiceGenerated());
        // The tax-on flag and tax type are reset to 0 on every save, whatever the local row held
        // before.
        saleTable.setTaxOnFlag(0);
        saleTable.setDiscountOnFlag(salesEntity.getDiscountOnFlag());
        saleTable.setTaxType(0);
        saleTable.setUniqueFKEstimate(salesEntity.getUniqueFKEstimate());
        saleTable.setNotes(salesEntity.getNotes());
        saleTable.setHeaderInvoice(salesEntity.getHeaderInvoice());
        saleTable.setFooterInvoice(salesEntity.getFooterInvoice());
        saleTable.setInvoiceRefNo(salesEntity.getInvoiceRefNo());
        saleTable.setTermAndCondition(salesEntity.getTermsAndConditions());
        saleTable.setUserCustomFields(salesEntity.getUserCustomFields());
        saleTable.setDueDateFlag(salesEntity.getDueDateFlag());
        saleTable.setDueDate(DateUtil.convertLongToDateUTC(salesEntity.getDueDate()));
        saleTable.setPoNumber(salesEntity.getPoNumber());
        saleTable.setPoDate(DateUtil.convertLongToDateUTC(salesEntity.getPoDate()));
        saleTable.setFromPOSMode(salesEntity.isFromPOSMode());
        // An empty incoming value leaves any Sri Lanka details already stored on an existing row
        // untouched instead of clearing them.
        if(Utils.isStringNotNull(salesEntity.getSriLankaInvoiceDetails())) {
            saleTable.setSriLankaInvoiceDetails(salesEntity.getSriLankaInvoiceDetails());
        }
        // All child data is converted before any delete; each converter used here handles null
        // input, returning an empty list, or null for discount and round-off.
        List<SaleProductEntity> saleProductEntities = getSaleProductEntity(salesEntity.getSaleProductList());
        List<TaxEntity> taxEntityList = getTaxEntity(salesEntity.getTaxList());
        List<OtherChargeEntity> otherChargeEntityList = getOtherChargeEntity(salesEntity.getOtherChargeList());
        DiscountEntity discountEntity = getDiscountEntity(salesEntity.getSyncDiscountEntity());
        List<AttachmentEntity> attachmentEntityList = getAttachmentList(salesEntity.getImageAttachments());
        RoundOffEntity roundOffEntity = getRoundOffEntity(salesEntity.getRoundOffEntity());

        // Replace-all for an existing sale: products, tax, other charges, discount, attachments
        // and round-off are deleted by sale key, so anything removed on the server disappears
        // locally. A discount or round-off missing from the payload is then simply not reinserted.
        if (mode == 222) {
            database.saleProductDao().deleteProduct(saleTable.getUniqueKeySales());
            database.taxDao().deleteAllTaxFromParent(saleTable.getUniqueKeySales());
            database.otherChargeDao().deleteAllOtherChargeFromParent(saleTable.getUniqueKeySales());
            database.discountDao().deleteDiscountByParentKey(saleTable.getUniqueKeySales());
            database.attachmentDao().deleteByParent(saleTable.getUniqueKeySales());
            Utils.printLogVerbose("SyncIssueCheck", "sync data deleting attachment " + saleTable.getUniqueKeySales());
            database.roundOffDao().deleteRoundOffByParentKey(saleTable.getUniqueKeySales());
        }

        // The ledger is saved first, then the sale row, then the children. The ledger is read from
        // the incoming sale without a check, so each sale in the payload must carry one.
        saveLedgerEntriesInDb(salesEntity.getLedgerEntity());
        database.salesDao().insert(saleTable);
        database.saleProductDao().insert(saleProductEntities);
        database.taxDao().insertTax(taxEntityList);
        database.otherChargeDao().insertOtherCharge(otherChargeEntityList);
        if (discountEntity != null) {
            database.discountDao().insertDiscount(discountEntity);
        }
        if (roundOffEntity != null) {
            database.roundOffDao().insertRoundOff(roundOffEntity);
        }
        Utils.printLogVerbose("SyncIssueCheck", "sync data deleting attachment " + saleTable.getUniqueKeySales());
        database.attachmentDao().insertAll(attachmentEntityList);
        // baseMode always equals mode, since mode is only ever 111 or 222; for example, a sale key
        // not found locally gives mode 111 and therefore baseMode 111.
        int baseMode = mode == 111 ? 111 : 222;
        // Recalculation is scheduled for this one sale key; when called from saveDataToDb this
        // runs inside the surrounding transaction, once per sale.
        InventoryCalculationWorkManager.scheduleRecalculation(context, baseMode, Collections.singletonList(saleTable.getUniqueKeySales()), false, pushOnly);
    }

    /**
     * After a retry push, each sale is reloaded by key, given the server-updated time, marked
     * synced and reassigned to the org id captured at construction. Every key in the list must
     * have a local row, because the looked-up row is used directly.
     */
    public void updateRetrySaleStatus(List<SyncSalesEntity> salesEntityList) {
        for (int i = 0; i < salesEntityList.size(); i++) {
            SalesEntity saleTable = database.salesDao().getSalesByUniqueKey(salesEntityList.get(i).getUniqueKeySales());
            saleTable.setServerModifiedDate(DateUtil.geDateMilliSec(salesEntityList.get(i).getServerUpdatedTime()));
            saleTable.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            saleTable.setOrganizationId(orgId);
            database.salesDao().insert(saleTable);
        }
    }

    /**
     * A non-zero rejectedFor records a rejection row for the sale. Codes 1 and 2 get a message;
     * any other code is stored with an empty reason. The sale itself is marked with push flag 3
     * whether or not it was rejected, when it exists locally.
     */
    public void updateSaleStatus(List<SyncSalesEntity> salesEntityList) {
        // Rejection bookkeeping comes first; the status update further down runs for rejected and
        // accepted sales alike.
        for (int i = 0; i < salesEntityList.size(); i++) {
            if (salesEntityList.get(i).getRejectedFor() != 0) {
                SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
                // Each rejection gets its own generated row key from
                // Utils.getUniquekeyForTableRowId, so two rejections of the same sale are stored
                // under different keys.
                syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_SALE);
                syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                String message = "";
                switch (salesEntityList.get(i).getRejectedFor()) {
                    case 1:
                        message = "OrganizationId not matched";
                        break;
                    case 2:
                        message = "UniqueKey is Null";
                        break;
                }

                // The sale key is linked only when it is a non-empty string, since code 2 covers a
                // sale sent without a key.
                if (Utils.isStringNotNull(salesEntityList.get(i).getUniqueKeySales())) {
                    syncRejectedEntity.setOtherUniqueKeyFK(salesEntityList.get(i).getUniqueKeySales());
                }
                syncRejectedEntity.setRejectedReason(message);
                syncRejectedEntity.setReportedFlag(0);
                // Uses the org id captured at construction, not a fresh preference read.
                syncRejectedEntity.setOrgId(orgId);

                database.syncRejectedDao().insertRejected(syncRejectedEntity);
            }
            SalesEntity saleTable = database.salesDao().getSalesByUniqueKey(salesEntityList.get(i).getUniqueKeySales());
            // Sales with no local row are skipped, which includes sales rejected for having no
            // key.
            if (saleTable == null) continue;
            saleTable.setServerModifiedDate(DateUtil.geDateMilliSec(salesEntityList.get(i).getServerUpdatedTime()));
            saleTable.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            database.salesDao().insert(saleTable);
        }
    }

    /**
     * Deletes the rejection row for every sale in the list regardless of rejectedFor, whereas
     * removeFromRejectedList clears only the sales whose code is 0.
     */
    public void updateSaleSyncRejectedStatus(List<SyncSalesEntity> salesEntityList) {
        for (int i = 0; i < salesEntityList.size(); i++) {
            database.syncRejectedDao().delete(salesEntityList.get(i).getUniqueKeySales());
        }
    }

    /**
     * Leaves the database, context and org id at their defaults: null, null and 0. Only the
     * Context constructor initializes them, and every method that touches the database or
     * preferences depends on that.
     */
    public SaleDataHelper() {}
}
