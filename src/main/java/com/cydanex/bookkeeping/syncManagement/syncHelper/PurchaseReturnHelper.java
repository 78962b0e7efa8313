/*
 * Converts purchase returns between local database rows and sync payload objects in both
 * directions, and records the result of each push. On pull, saveDataToDb runs
 * savePurchaseReturnDataToDb for each payload inside one database transaction. That method writes
 * the ledger, upserts the return header, replaces its child rows and schedules an inventory
 * recalculation. On push, getNewPurchaseReturnSyncModel and getRetrySyncPurchaseReturnModel load
 * joined return data and build payloads through getSyncPurchaseReturnEntityByPurchaseData. After
 * the server answers, the status methods update push flags, server times and the rejected table,
 * all through the database handle and organisation id set up by the Context constructor.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerDetailEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncDiscountEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncOtherChargeEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncRoundOffEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseReturn.SyncPurchaseReturnEntity;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseReturn.SyncPurchaseReturnMapping;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseReturn.SyncPurchaseReturnProductEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Each instance carries the Context, database handle and organisation id that every method relies
 * on. Build it with the Context constructor before calling any method that reads or writes the
 * database.
 */
public class PurchaseReturnHelper {
    /**
     * Used for preference reads, for generating rejection keys and for scheduling the inventory
     * recalculation after a pulled return is saved.
     */
    private Context context;
    /**
     * The shared database instance. Every DAO call in this class goes through it, including the
     * transaction opened by saveDataToDb.
     */
    private AccountingAppDatabase database;
    /**
     * Read once at construction from the "organisation_id" preference, defaulting to 0. Rejection
     * rows and retried returns take this value. Unlike getMaxServerModifiedDateFromDb and the two
     * payload builders, which re-read the preference, it does not see later changes to that
     * preference.
     */
    private long orgId;

    /**
     * Sets up all three fields from the given Context. The organisation id is fixed here, so a
     * helper built before the organisation changes keeps stamping the old id in
     * updatePurchaseReturnStatus and updateRetrySyncPurchaseReturnStatus.
     */
    public PurchaseReturnHelper(Context context) {
        this.context = context;
        // The handle comes from AccountingAppDatabase.getInstance rather than a new database, so
        // writes here share state with the rest of the app's data access.
        database = AccountingAppDatabase.getInstance(context);
        this.orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Stores one pulled purchase return with all its children and its ledger. The only caller is
     * saveDataToDb, so the deletes and inserts below always run inside that method's transaction.
     * Looking up the unique key decides whether this is an insert or an update, and that choice
     * controls both the child cleanup and the recalculation type sent to the scheduler.
     */
    private void savePurchaseReturnDataToDb(SyncPurchaseReturnEntity syncPurchaseReturnEntity, boolean triggeredFromSwipe) {
        boolean isNewPurchaseReturnEntity = false;
        // If a row already exists under this key, the same object is filled and written back.
        // Fields this method does not assign therefore keep the values read from the stored row. A
        // new entity starts with its defaults instead.
        PurchaseReturnEntity purchaseReturnEntity   =  database.purchaseReturnDao().getPurchaseReturnByUniqueKey(syncPurchaseReturnEntity.getUniqueKeyPurchaseReturn());
        if (purchaseReturnEntity == null) {
            purchaseReturnEntity = new PurchaseReturnEntity();
            isNewPurchaseReturnEntity = true;
        }

        // Every header field below is overwritten from the payload. The local row therefore ends
        // up matching the server copy for each of these fields, whatever was edited locally
        // before.
        purchaseReturnEntity.setUniqueKeyPurchaseReturn(syncPurchaseReturnEntity.getUniqueKeyPurchaseReturn());
        purchaseReturnEntity.setUniqueKeyFKClient(syncPurchaseReturnEntity.getUniqueKeyFKClient());
        purchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(syncPurchaseReturnEntity.getUniqueKeyFKPurchaseReturnAccountKey());
        purchaseReturnEntity.setUniqueKeyFKAccount(syncPurchaseReturnEntity.getUniqueKeyFKAccount());
        purchaseReturnEntity.setPurchaseFormatNumber(syncPurchaseReturnEntity.getPurchaseFormatNumber());
        // The create date goes through the UTC conversion, which pairs with
        // convertDateToLongUTCDate on push. The device and server dates use the plain millisecond
        // conversion, which pairs with convertDateToLong.
        purchaseReturnEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncPurchaseReturnEntity.getCreateDate()));
        // Amount and balance are rounded by Utils.roundOffByType before storage, while the product
        // amount two lines down is stored exactly as received.
        purchaseReturnEntity.setAmount(Utils.roundOffByType(syncPurchaseReturnEntity.getAmount(), 11));
        purchaseReturnEntity.setBalance(Utils.roundOffByType(syncPurchaseReturnEntity.getBalance(), 11));
        purchaseReturnEntity.setProductAmount(syncPurchaseReturnEntity.getProductAmount());
        purchaseReturnEntity.setUniqueKeyFKLedger(syncPurchaseReturnEntity.getUniqueKeyFKLedger());
        // Rows written from server data are marked synced. This is the same flag
        // updatePurchaseReturnStatus sets after a successful push, so a pulled row looks like a
        // pushed one.
        purchaseReturnEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        purchaseReturnEntity.setEnable(syncPurchaseReturnEntity.getEnable());
        purchaseReturnEntity.setOrgId(syncPurchaseReturnEntity.getOrgId());
        purchaseReturnEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec( syncPurchaseReturnEntity.getDeviceCreatedDate()));
        purchaseReturnEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncPurchaseReturnEntity.getServerUpdatedTime()));
        purchaseReturnEntity.setInvoiceProductAvailable(syncPurchaseReturnEntity.isInvoiceProductAvailable());
        purchaseReturnEntity.setDiscountOnFlag(syncPurchaseReturnEntity.getDiscountOnFlag());
        purchaseReturnEntity.setNotes(syncPurchaseReturnEntity.getNotes());
        purchaseReturnEntity.setHeaderInvoice(syncPurchaseReturnEntity.getHeaderInvoice());
        purchaseReturnEntity.setFooterInvoice(syncPurchaseReturnEntity.getFooterInvoice());
        purchaseReturnEntity.setPurchaseReturnFormatNumber(syncPurchaseReturnEntity.getPurchaseReturnFormatNumber());
        purchaseReturnEntity.setTermAndCondition(syncPurchaseReturnEntity.getTermsAndConditions());
        purchaseReturnEntity.setUserCustomFields(syncPurchaseReturnEntity.getUserCustomFields());
        purchaseReturnEntity.setUniqueFKPurchaseEntity(syncPurchaseReturnEntity.getUniqueFKPurchaseEntity());

        // All child payloads are converted before anything is deleted. The list converters return
        // an empty list for null or empty input, so a payload without products, taxes, other
        // charges, attachments or mappings simply stores none of them.
        List<PurchaseReturnProductEntity> purchaseReturnProductEntities = getPurchaseProductEntity(syncPurchaseReturnEntity.getPurchaseReturnProductList());
        List<TaxEntity> taxEntities = getTaxEntity(syncPurchaseReturnEntity.getTaxList());
        List<OtherChargeEntity> otherChargeEntities= getOtherChargeEntity(syncPurchaseReturnEntity.getOtherChargeList());
        // Discount and round-off are single optional children. Their converters return null when
        // the payload has none, and the inserts further down skip a null.
        DiscountEntity discountEntity = getDiscountEntity(syncPurchaseReturnEntity.getDiscountEntity());
        List<AttachmentEntity> attachmentEntities = getAttachmentList(syncPurchaseReturnEntity.getImageAttachments());
        RoundOffEntity roundOffEntity = getRoundOffEntity(syncPurchaseReturnEntity.getRoundOffEntity());
        List<PurchaseReturnMapping> purchaseReturnMappings = getPurchaseReturnMapping(syncPurchaseReturnEntity.getPurchaseReturnMappingList());

        // For an existing return, every child set stored under its key is deleted first, so
        // children missing from the payload do not survive the re-insert. For example, a stored
        // return with three product lines and a payload with two ends with exactly two. A new
        // return skips this step because nothing is stored under the key yet.
        if (!isNewPurchaseReturnEntity) {
            //delete old entry
            database.purchaseReturnDao().deletePurchaseReturnProduct(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
            database.taxDao().deleteAllTaxFromParent(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
            database.otherChargeDao().deleteAllOtherChargeFromParent(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
            database.discountDao().deleteDiscountByParentKey(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
            database.attachmentDao().deleteByParent(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
            database.roundOffDao().deleteRoundOffByParentKey(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
            database.purchaseReturnDao().deletePurchaseReturnMapping(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
        }
        //add new entry
        saveLedgerEntriesInDb(syncPurchaseReturnEntity.getLedgerEntity());
        // The previous call has already written the ledger. The header follows, then mappings,
        // products, taxes, other charges, the optional discount and round-off, and finally
        // attachments. All of these writes sit in the caller's transaction, so a failure part-way
        // leaves none of them committed.
        database.purchaseReturnDao().insert(purchaseReturnEntity);
        database.purchaseReturnDao().insertPurchaseReturnAndPurchaseMappingDetails(purchaseReturnMappings);
        database.purchaseReturnDao().insertProduct(purchaseReturnProductEntities);
        database.taxDao().insertTax(taxEntities);
        database.otherChargeDao().insertOtherCharge(otherChargeEntities);
        // When the payload has no discount or round-off, nothing is inserted. For an existing
        // return the old one was already removed above, so the return ends up with none.
        if(discountEntity!=null) {
            database.discountDao().insertDiscount(discountEntity);
        }
        if (roundOffEntity!=null){
            database.roundOffDao().insertRoundOff(roundOffEntity);
        }
        database.attachmentDao().insertAll(attachmentEntities);
        // The scheduler receives 111 when the key was not found locally and 222 when an existing
        // row was replaced. For example, a first pull of a return passes 111, and a later pull of
        // the same key passes 222.
        int operationType;
        if (isNewPurchaseReturnEntity){
            operationType = 111;
        }
        else{
            operationType = 222;
        }
        // One recalculation is scheduled per saved return, holding just this return's key, so a
        // batch of five payloads makes five scheduling calls. The triggeredFromSwipe value is
        // passed through unchanged from saveDataToDb.
        InventoryCalculationWorkManager.scheduleRecalculation(
                context,
                operationType,
                Collections.singletonList(purchaseReturnEntity.getUniqueKeyPurchaseReturn()),
                false,
                triggeredFromSwipe
        );
    }

    /**
     * Upserts the ledger carried in a pulled return and replaces its entries. The ledger payload
     * must not be null, and its detail list must not be null either, because getLedgerEntryList
     * reads the list's size without a check.
     */
    private void saveLedgerEntriesInDb(SyncLedgerEntity syncLedgerEntity) {
        boolean isNewLedgerEntity = false;
        // The ledger is looked up by its unique key, but the saved row takes its orgId from the
        // payload.
        LedgerEntity ledgerEntity   =  database.ledgerDao().getLedgerEntryByUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        // Whether the key was found decides whether the old entries are deleted before the new
        // ones are inserted.
        if (ledgerEntity == null) {
            ledgerEntity = new LedgerEntity();
            isNewLedgerEntity =true;
        }

        // As with the header, the create date uses the UTC conversion and the other dates use the
        // millisecond conversion, matching how getSyncLedgerEntity turns them back into longs.
        ledgerEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncLedgerEntity.getCreateDate()));
        ledgerEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncLedgerEntity.getDeviceCreateDate()));
        ledgerEntity.setEnable(syncLedgerEntity.getEnable());
        ledgerEntity.setLedgerType(syncLedgerEntity.getLedgerType());
        ledgerEntity.setModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getModifiedDate()));
        ledgerEntity.setNarration(syncLedgerEntity.getNarration());
        ledgerEntity.setOrgId(syncLedgerEntity.getOrgId());
        // A ledger written from server data is marked synced, just like the return header.
        ledgerEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        ledgerEntity.setUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        ledgerEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getServerUpdatedTime()));
        ledgerEntity.setTransactionNo(syncLedgerEntity.getTransactionNo());
        // The entries are converted before the delete below. If the detail list is missing, the
        // call fails before any stored entry has been removed.
        List<LedgerEntryEntity> ledgerList = getLedgerEntryList(syncLedgerEntity.getLedgerDetailList());
        // Old entries of an existing ledger are cleared so the stored set equals the payload's
        // list. For example, a ledger holding four entries and a payload with two ends with two. A
        // new ledger has nothing to clear.
        if (!isNewLedgerEntity) {
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        }
        // The ledger row is written before its entries, and both writes fall inside the
        // transaction of saveDataToDb.
        database.ledgerDao().insert(ledgerEntity);
        database.ledgerEntryDao().insertLedgerEntry(ledgerList);
    }


    /**
     * Returns the DAO's latest server-modified value for the current organisation, as a String. It
     * re-reads the organisation preference on every call instead of using the field, so it follows
     * the current organisation even on an older helper instance.
     */
    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context,
                "organisation_id", 0L);
        return database.purchaseReturnDao().getLastModifiedDateFromDb(orgId);
    }

    /**
     * Leaves context, database and orgId at their defaults of null and 0. Every other method here
     * reads at least one of these fields, so they need an instance from the Context constructor.
     */
    public PurchaseReturnHelper(){}

    /**
     * Builds the next batch of returns to push. It passes 0 as the organisation override, so each
     * payload keeps the organisation id stored on its own row.
     */
    public List<SyncPurchaseReturnEntity> getNewPurchaseReturnSyncModel() {
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        // The DAO returns at most Constance.SYNC_POST_LIMIT records per call, so large backlogs
        // are sent over several calls.
        List<PurchaseReturnAllData> purchaseReturnAllData = database.purchaseReturnDao().getAllNewPurchaseReturnDataByPushFlag(organisationId, Constance.SYNC_POST_LIMIT);
        List<SyncPurchaseReturnEntity> syncPurchaseEntities = new ArrayList<>();
        for (int i = 0; i < purchaseReturnAllData.size(); i++) {
            SyncPurchaseReturnEntity syncPurchaseReturnEntity = getSyncPurchaseReturnEntityByPurchaseData(purchaseReturnAllData.get(i), 0L);

            // The builder returns null when the joined data has no header row. Such records are
            // dropped, so the result can be shorter than the loaded batch.
            if (syncPurchaseReturnEntity != null) {
                syncPurchaseEntities.add(syncPurchaseReturnEntity);
            }
        }
        return syncPurchaseEntities;
    }

    /**
     * Builds payloads to resend previously rejected returns. A non-null key retries just that
     * return. Otherwise every key the rejected table holds for the purchase-return entity type is
     * reloaded. Keys that no longer match a stored return yield no data and so no payload.
     */
    public List<SyncPurchaseReturnEntity> getRetrySyncPurchaseReturnModel(String uniqueKeyPurchaseReturn) {

        List<PurchaseReturnAllData> allDataList = new ArrayList<>();

        if (Utils.isStringNotNull(uniqueKeyPurchaseReturn)) {
            allDataList = database.purchaseReturnDao().getPurchaseReturnDataByUniqueKeys(Collections.singletonList(uniqueKeyPurchaseReturn));

        } else {
            // The rejected keys are looked up by Constance.ENTITY_TYPE_PURCHASE_RETURN, the same
            // type updatePurchaseReturnStatus writes when it records a rejection.
            allDataList = database.purchaseReturnDao().getPurchaseReturnDataByUniqueKeys(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_PURCHASE_RETURN));
        }

        // Unlike the new-record path, retries pass the current organisation id as an override. If
        // the preference is missing, its default of 0 makes each payload keep its row's own id.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        List<SyncPurchaseReturnEntity> syncPurchaseReturnEntities = new ArrayList<>();
        for (int i = 0; i < allDataList.size(); i++) {
            SyncPurchaseReturnEntity syncPurchaseReturnEntity = getSyncPurchaseReturnEntityByPurchaseData(allDataList.get(i), orgId);

            if (syncPurchaseReturnEntity != null) {
                syncPurchaseReturnEntities.add(syncPurchaseReturnEntity);
            }

        }

        return syncPurchaseReturnEntities;
    }

    /**
     * Turns one joined record into a push payload, or returns null when the header row is missing.
     * The header fields are copied directly, and each child collection is converted by its own
     * helper. The ledger and the mapping list must be present, because their converters read them
     * without null checks.
     */
    public SyncPurchaseReturnEntity getSyncPurchaseReturnEntityByPurchaseData(PurchaseReturnAllData purchaseReturnAllData, long orgId) {

        if (purchaseReturnAllData.getPurchaseReturnEntity() == null)
        {
            return  null;
        }

        SyncPurchaseReturnEntity  syncPurchaseReturnEntityResult = new SyncPurchaseReturnEntity();
        syncPurchaseReturnEntityResult.setAmount(purchaseReturnAllData.getPurchaseReturnEntity().getAmount());
        syncPurchaseReturnEntityResult.setBalance(purchaseReturnAllData.getPurchaseReturnEntity().getBalance());
        // The create date goes through convertDateToLongUTCDate, pairing with convertLongToDateUTC
        // on pull. The device date uses convertDateToLong.
        syncPurchaseReturnEntityResult.setCreateDate(DateUtil.convertDateToLongUTCDate(purchaseReturnAllData.getPurchaseReturnEntity().getCreateDate()));
        syncPurchaseReturnEntityResult.setDeviceCreatedDate(DateUtil.convertDateToLong(purchaseReturnAllData.getPurchaseReturnEntity().getDeviceCreatedDate()));
        syncPurchaseReturnEntityResult.setDiscountOnFlag(purchaseReturnAllData.getPurchaseReturnEntity().getDiscountOnFlag());
        syncPurchaseReturnEntityResult.setEnable(purchaseReturnAllData.getPurchaseReturnEntity().getEnable());
        syncPurchaseReturnEntityResult.setFooterInvoice(purchaseReturnAllData.getPurchaseReturnEntity().getFooterInvoice());
        syncPurchaseReturnEntityResult.setHeaderInvoice(purchaseReturnAllData.getPurchaseReturnEntity().getHeaderInvoice());
        syncPurchaseReturnEntityResult.setInvoiceProductAvailable(purchaseReturnAllData.getPurchaseReturnEntity().isInvoiceProductAvailable());
        syncPurchaseReturnEntityResult.setPurchaseFormatNumber(purchaseReturnAllData.getPurchaseReturnEntity().getPurchaseFormatNumber());
        syncPurchaseReturnEntityResult.setNotes(purchaseReturnAllData.getPurchaseReturnEntity().getNotes());

        // A nonzero orgId argument replaces the stored one. For example, an argument of 7 and a
        // stored 3 sends 7, while an argument of 0 and a stored 3 sends 3.
        if (orgId != 0) {
            syncPurchaseReturnEntityResult.setOrgId(orgId);
        } else {
            syncPurchaseReturnEntityResult.setOrgId(purchaseReturnAllData.getPurchaseReturnEntity().getOrgId());
        }

        syncPurchaseReturnEntityResult.setProductAmount(purchaseReturnAllData.getPurchaseReturnEntity().getProductAmount());
        syncPurchaseReturnEntityResult.setPurchaseReturnFormatNumber(purchaseReturnAllData.getPurchaseReturnEntity().getPurchaseReturnFormatNumber());
        syncPurchaseReturnEntityResult.setUniqueKeyFKAccount(purchaseReturnAllData.getPurchaseReturnEntity().getUniqueKeyFKAccount());
        syncPurchaseReturnEntityResult.setUniqueKeyFKClient(purchaseReturnAllData.getPurchaseReturnEntity().getUniqueKeyFKClient());
        syncPurchaseReturnEntityResult.setUniqueKeyFKLedger(purchaseReturnAllData.getPurchaseReturnEntity().getUniqueKeyFKLedger());
        syncPurchaseReturnEntityResult.setUniqueKeyFKPurchaseReturnAccountKey(purchaseReturnAllData.getPurchaseReturnEntity().getUniqueKeyFKPurchaseReturnAccountKey());
        syncPurchaseReturnEntityResult.setUniqueKeyPurchaseReturn(purchaseReturnAllData.getPurchaseReturnEntity().getUniqueKeyPurchaseReturn());
        syncPurchaseReturnEntityResult.setUniqueFKPurchaseEntity(purchaseReturnAllData.getPurchaseReturnEntity().getUniqueFKPurchaseEntity());

        // Attachments, products, taxes and other charges become empty lists when the joined list
        // is null. Discount and round-off stay null when absent, so the payload mirrors what
        // savePurchaseReturnDataToDb accepts on pull.
        syncPurchaseReturnEntityResult.setImageAttachments(getSyncAttachmentList(purchaseReturnAllData.getAllAttachmentList()));
        syncPurchaseReturnEntityResult.setPurchaseReturnProductList(getProductList(purchaseReturnAllData.getPurchaseProductEntities()));
        syncPurchaseReturnEntityResult.setDiscountEntity(getSyncDiscountEntity(purchaseReturnAllData.getDiscountEntity()));
        syncPurchaseReturnEntityResult.setTaxList(getTaxList(purchaseReturnAllData.getTaxEntities()));
        // Receives the whole joined record because the ledger header and its entries come from
        // separate fields of it.
        syncPurchaseReturnEntityResult.setLedgerEntity(getSyncLedgerEntity(purchaseReturnAllData));
        syncPurchaseReturnEntityResult.setTermsAndConditions(purchaseReturnAllData.getPurchaseReturnEntity().getTermAndCondition());
        syncPurchaseReturnEntityResult.setUserCustomFields(purchaseReturnAllData.getPurchaseReturnEntity().getUserCustomFields());
        syncPurchaseReturnEntityResult.setRoundOffEntity(getSyncRoundOffEntity(purchaseReturnAllData.getRoundOffEntity()));
        syncPurchaseReturnEntityResult.setOtherChargeList(getOtherChargeList(purchaseReturnAllData.getOtherChargeEntities()));
        // The mapping list is converted without a null check, so the joined record must supply a
        // list, even an empty one.
        syncPurchaseReturnEntityResult.setPurchaseReturnMappingList(getSyncPurchaseReturnMapping(purchaseReturnAllData.getPurchaseReturnProductMapping()));


        return syncPurchaseReturnEntityResult;
    }

    /**
     * Builds the ledger part of a push payload from the joined ledger row and its entries. The
     * joined ledger must be non-null, since its fields are read directly.
     */
    private SyncLedgerEntity getSyncLedgerEntity(PurchaseReturnAllData purchaseReturnAllData) {
        SyncLedgerEntity ledgerEntity = new SyncLedgerEntity();
        ledgerEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(purchaseReturnAllData.getLedgerEntity().getCreateDate()));
        ledgerEntity.setDeviceCreateDate(DateUtil.convertDateToLong(purchaseReturnAllData.getLedgerEntity().getDeviceCreateDate()));
        ledgerEntity.setEnable(purchaseReturnAllData.getLedgerEntity().getEnable());
        ledgerEntity.setLedgerType(purchaseReturnAllData.getLedgerEntity().getLedgerType());
        ledgerEntity.setTransactionNo(purchaseReturnAllData.getLedgerEntity().getTransactionNo());
        ledgerEntity.setModifiedDate(DateUtil.convertDateToLong(purchaseReturnAllData.getLedgerEntity().getModifiedDate()));
        ledgerEntity.setNarration(purchaseReturnAllData.getLedgerEntity().getNarration());
        ledgerEntity.setOrgId(purchaseReturnAllData.getLedgerEntity().getOrgId());
        // The stored push flag is sent as it is. Pulls, by contrast, always store the synced flag
        // no matter what the payload holds.
        ledgerEntity.setPushFlag(purchaseReturnAllData.getLedgerEntity().getPushFlag());
        ledgerEntity.setUniqueKeyLedger(purchaseReturnAllData.getLedgerEntity().getUniqueKeyLedger());
        ledgerEntity.setLedgerDetailList(getSyncLedgerDetailEntry(purchaseReturnAllData.getLedgerEntryEntity()));
        // The server time goes out under the name setServerUpdatedTime. On pull,
        // saveLedgerEntriesInDb reads getServerUpdatedTime into the server-modified date, so the
        // value makes the round trip under these two names.
        ledgerEntity.setServerUpdatedTime(DateUtil.convertDateToLong(purchaseReturnAllData.getLedgerEntity().getServerModifiedDate()));
        return ledgerEntity;
    }

    /**
     * Copies each stored ledger entry into a detail payload, keeping order. The list must be
     * non-null. The entries' push flag is not sent, and on pull getLedgerEntryList sets it to
     * synced.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> ledgerEntryEntityList) {
        List<SyncLedgerDetailEntity> ledgerDetailList = new ArrayList<>();
        for (int i = 0; i < ledgerEntryEntityList.size(); i++) {
            SyncLedgerDetailEntity ledgerDetailEntity = new SyncLedgerDetailEntity();
            ledgerDetailEntity.setAmount(ledgerEntryEntityList.get(i).getAmount());
            ledgerDetailEntity.setDrCrType(ledgerEntryEntityList.get(i).getDrCrType());
            ledgerDetailEntity.setEnable(ledgerEntryEntityList.get(i).getEnable());
            ledgerDetailEntity.setOrgId(ledgerEntryEntityList.get(i).getOrgId());
            ledgerDetailEntity.setUniqueKeyAccount(ledgerEntryEntityList.get(i).getUniqueKeyAccount());
            ledgerDetailEntity.setUniqueKeyFKLedger(ledgerEntryEntityList.get(i).getUniqueKeyFKLedger());
            ledgerDetailEntity.setUniqueKeyLedgerEntry(ledgerEntryEntityList.get(i).getUniqueKeyLedgerEntry());
            ledgerDetailList.add(ledgerDetailEntity);
        }
        return ledgerDetailList;
    }

    /**
     * Converts pulled attachments field by field and returns an empty list for null input. Unlike
     * most other children here, each attachment keeps the push flag and fetch flag from the
     * payload instead of being forced to synced.
     */
    private List<AttachmentEntity> getAttachmentList(List<SyncAttachmentEntity> syncAttachmentEntities) {
        List<AttachmentEntity> attachmentEntities = new ArrayList<>();
        if (syncAttachmentEntities != null) {
            for (int i = 0; i < syncAttachmentEntities.size(); i++) {
                AttachmentEntity attachmentEntity = new AttachmentEntity();
                attachmentEntity.setAttachmentDesc(syncAttachmentEntities.get(i).getAttachmentDesc());
                attachmentEntity.setAttachmentPushFlag(syncAttachmentEntities.get(i).getAttachmentPushFlag());
                attachmentEntity.setAttachmentType(syncAttachmentEntities.get(i).getAttachmentType());
                attachmentEntity.setAttachmentUniqueKey(syncAttachmentEntities.get(i).getAttachmentUniqueKey());
                // The device-created and modified dates arrive as milliseconds and are turned into
                // dates. getSyncAttachmentList reverses this with convertDateToLong.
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
                attachmentEntities.add(attachmentEntity);
            }
        }
        return attachmentEntities;

    }

    /**
     * Mirror of getAttachmentList for push: the same fields, including both flags, are copied back
     * out, and null input gives an empty list.
     */
    private List<SyncAttachmentEntity> getSyncAttachmentList(List<AttachmentEntity> attachmentEntities) {
        List<SyncAttachmentEntity> syncAttachmentEntities = new ArrayList<>();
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
                syncAttachmentEntities.add(syncAttachmentEntity);
            }
        }
        return syncAttachmentEntities;
    }


    /**
     * Converts pulled product lines one to one and returns an empty list for null or empty input.
     * No push flag is set here, so each line keeps the entity's default.
     */
    private List<PurchaseReturnProductEntity> getPurchaseProductEntity(List<SyncPurchaseReturnProductEntity> purchaseReturnProductEntityList) {
        List<PurchaseReturnProductEntity> purchaseProductList = new ArrayList<>();

        if (purchaseReturnProductEntityList != null && !purchaseReturnProductEntityList.isEmpty()) {

            for (int i = 0; i < purchaseReturnProductEntityList.size(); i++) {
                PurchaseReturnProductEntity purchaseProductEntity = new PurchaseReturnProductEntity();
                purchaseProductEntity.setBaseRate(purchaseReturnProductEntityList.get(i).getBaseRate());
                purchaseProductEntity.setDiscountFlag(purchaseReturnProductEntityList.get(i).getDiscountFlag());
                purchaseProductEntity.setDiscountAmount(purchaseReturnProductEntityList.get(i).getDiscountAmount());
                purchaseProductEntity.setAppliedTax(purchaseReturnProductEntityList.get(i).getAppliedTax());
                purchaseProductEntity.setDescription(purchaseReturnProductEntityList.get(i).getDescription());
                purchaseProductEntity.setDiscountPercentage(purchaseReturnProductEntityList.get(i).getDiscountPercentage());
                purchaseProductEntity.setOrgId(purchaseReturnProductEntityList.get(i).getOrgId());
                purchaseProductEntity.setProductCode(purchaseReturnProductEntityList.get(i).getProductCode());
                purchaseProductEntity.setProductName(purchaseReturnProductEntityList.get(i).getProductName());
                purchaseProductEntity.setQty(purchaseReturnProductEntityList.get(i).getQty());
                purchaseProductEntity.setRate(purchaseReturnProductEntityList.get(i).getRate());
                purchaseProductEntity.setTotal(purchaseReturnProductEntityList.get(i).getTotal());
                purchaseProductEntity.setUniqueKeyFKProduct(purchaseReturnProductEntityList.get(i).getUniqueKeyFKProduct());
                purchaseProductEntity.setUniqueKeyFKPurchaseReturn(purchaseReturnProductEntityList.get(i).getUniqueKeyFKPurchaseReturn());
                purchaseProductEntity.setUniqueKeyPurchaseReturnProduct(purchaseReturnProductEntityList.get(i).getUniqueKeyPurchaseReturnProduct());
                purchaseProductEntity.setUnit(purchaseReturnProductEntityList.get(i).getUnit());
                purchaseProductEntity.setListItemCustomField(purchaseReturnProductEntityList.get(i).getListItemCustomField());
                purchaseProductList.add(purchaseProductEntity);
            }
        }
        return purchaseProductList;
    }


    /**
     * Mirror of getPurchaseProductEntity for push: the same seventeen fields are copied, and a
     * null list gives an empty result instead of null.
     */
    private List<SyncPurchaseReturnProductEntity> getProductList(List<PurchaseReturnProductEntity> purchaseProductsList) {
        List<SyncPurchaseReturnProductEntity> syncPurchaseProductList = new ArrayList<>();

        if (purchaseProductsList == null) {
            return syncPurchaseProductList;
        }

        for (int i = 0; i < purchaseProductsList.size(); i++) {
            SyncPurchaseReturnProductEntity syncPurchaseProductEntity = new SyncPurchaseReturnProductEntity();
            syncPurchaseProductEntity.setAppliedTax(purchaseProductsList.get(i).getAppliedTax());
            syncPurchaseProductEntity.setDescription(purchaseProductsList.get(i).getDescription());
            syncPurchaseProductEntity.setDiscountAmount(purchaseProductsList.get(i).getDiscountAmount());
            syncPurchaseProductEntity.setDiscountFlag(purchaseProductsList.get(i).getDiscountFlag());
            syncPurchaseProductEntity.setDiscountPercentage(purchaseProductsList.get(i).getDiscountPercentage());
            syncPurchaseProductEntity.setOrgId(purchaseProductsList.get(i).getOrgId());
            syncPurchaseProductEntity.setProductCode(purchaseProductsList.get(i).getProductCode());
            syncPurchaseProductEntity.setProductName(purchaseProductsList.get(i).getProductName());
            syncPurchaseProductEntity.setQty(purchaseProductsList.get(i).getQty());
            syncPurchaseProductEntity.setRate(purchaseProductsList.get(i).getRate());
            syncPurchaseProductEntity.setTotal(purchaseProductsList.get(i).getTotal());
            syncPurchaseProductEntity.setUniqueKeyFKProduct(purchaseProductsList.get(i).getUniqueKeyFKProduct());
            syncPurchaseProductEntity.setUniqueKeyFKPurchaseReturn(purchaseProductsList.get(i).getUniqueKeyFKPurchaseReturn());
            syncPurchaseProductEntity.setUniqueKeyPurchaseReturnProduct(purchaseProductsList.get(i).getUniqueKeyPurchaseReturnProduct());
            syncPurchaseProductEntity.setUnit(purchaseProductsList.get(i).getUnit());
            syncPurchaseProductEntity.setBaseRate(purchaseProductsList.get(i).getBaseRate());
            syncPurchaseProductEntity.setListItemCustomField(purchaseProductsList.get(i).getListItemCustomField());

            syncPurchaseProductList.add(syncPurchaseProductEntity);
        }
        return syncPurchaseProductList;
    }

    /**
     * Converts pulled tax rows and returns an empty list for null or empty input. Each tax links
     * back to its ledger, its ledger entry and its owning record through the copied unique keys.
     */
    private List<TaxEntity> getTaxEntity(List<SyncTaxEntity> repaymentList) {
        List<TaxEntity> payorderTaxList = new ArrayList<>();

        if (repaymentList != null && !repaymentList.isEmpty()) {

            for (int i = 0; i < repaymentList.size(); i++) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setUniqueKeyLedger(repaymentList.get(i).getUniqueKeyLedger());
                taxEntity.setUniqueKeyTax(repaymentList.get(i).getUniqueKeyTax());
                taxEntity.setTransactionType(repaymentList.get(i).getTransactionType());
                taxEntity.setUniqueKeyOtherTable(repaymentList.get(i).getUniqueKeyOtherTable());
                // The device-created date is the local time of this save, not a payload value.
                // getTaxList sends no such date, so a tax row's date records when this device last
                // wrote it.
                taxEntity.setDeviceCreatedDate(new Date());
                taxEntity.setCalculateTax(repaymentList.get(i).getCalculateTax());
                taxEntity.setPercentage(repaymentList.get(i).getPercentage());
                taxEntity.setOrgId(repaymentList.get(i).getOrgId());
                taxEntity.setTaxInclExcl(repaymentList.get(i).getTaxInclExcl());
                taxEntity.setUniqueKeyTaxAccountEntry(repaymentList.get(i).getUniqueKeyTaxAccountEntry());
                taxEntity.setUniqueKeyLedgerEntry(repaymentList.get(i).getUniqueKeyLedgerEntry());

                payorderTaxList.add(taxEntity);
            }
        }
        return payorderTaxList;
    }

    /**
     * Mirror of getTaxEntity for push: a null list gives an empty result, and the device-created
     * date is left out.
     */
    private List<SyncTaxEntity> getTaxList(List<TaxEntity> taxEntityList) {
        List<SyncTaxEntity> syncTaxEntityList = new ArrayList<>();

        if (taxEntityList == null) {
            return syncTaxEntityList;
        }

        for (int i = 0; i < taxEntityList.size(); i++) {
            SyncTaxEntity syncTaxEntity = new SyncTaxEntity();
            syncTaxEntity.setCalculateTax(taxEntityList.get(i).getCalculateTax());
            syncTaxEntity.setOrgId(taxEntityList.get(i).getOrgId());
            syncTaxEntity.setPercentage(taxEntityList.get(i).getPercentage());
            syncTaxEntity.setTaxInclExcl(taxEntityList.get(i).getTaxInclExcl());
            syncTaxEntity.setTransactionType(taxEntityList.get(i).getTransactionType());
            syncTaxEntity.setUniqueKeyLedger(taxEntityList.get(i).getUniqueKeyLedger());
            syncTaxEntity.setUniqueKeyLedgerEntry(taxEntityList.get(i).getUniqueKeyLedgerEntry());
            syncTaxEntity.setUniqueKeyOtherTable(taxEntityList.get(i).getUniqueKeyOtherTable());
            syncTaxEntity.setUniqueKeyTax(taxEntityList.get(i).getUniqueKeyTax());
            syncTaxEntity.setUniqueKeyTaxAccountEntry(taxEntityList.get(i).getUniqueKeyTaxAccountEntry());
            syncTaxEntityList.add(syncTaxEntity);
        }
        return syncTaxEntityList;
    }

    /**
     * Converts pulled other charges. Both a null and an empty list produce an empty result. Each
     * charge is marked synced and keeps its device-created date from the payload.
     */
    private List<OtherChargeEntity> getOtherChargeEntity(List<SyncOtherChargeEntity> payorderLineItemList) {
        List<OtherChargeEntity> payorderOtherChargeList = new ArrayList<>();
        if (payorderLineItemList != null) {
            if (!payorderLineItemList.isEmpty()) {
                for (int i = 0; i < payorderLineItemList.size(); i++) {
                    OtherChargeEntity otherChargeEntity = new OtherChargeEntity();
                    otherChargeEntity.setOtherChargeName(payorderLineItemList.get(i).getOtherChargeName());
                    otherChargeEntity.setUniqueKeyOtherCharge(payorderLineItemList.get(i).getUniqueKeyOtherCharge());
                    otherChargeEntity.setUniqueKeyOtherTable(payorderLineItemList.get(i).getUniqueKeyOtherTable());
                    otherChargeEntity.setUniqueKeyLedger(payorderLineItemList.get(i).getUniqueKeyLedger());
                    otherChargeEntity.setUniqueKeyLedgerEntry(payorderLineItemList.get(i).getUniqueKeyLedgerEntry());
                    otherChargeEntity.setUniqueKeyOtherChargeAccountEntry(payorderLineItemList.get(i).getUniqueKeyOtherChargeAccountEntry());
                    otherChargeEntity.setChargeAmount(payorderLineItemList.get(i).getChargeAmount());
                    otherChargeEntity.setTransactionType(payorderLineItemList.get(i).getTransactionType());
                    otherChargeEntity.setOrgId(payorderLineItemList.get(i).getOrgId());
                    otherChargeEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(payorderLineItemList.get(i).getDeviceCreatedDate()));
                    otherChargeEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
                    payorderOtherChargeList.add(otherChargeEntity);
                }
            }
        }
        return payorderOtherChargeList;
    }

    /**
     * Mirror of getOtherChargeEntity for push. The device-created date goes back as milliseconds
     * through convertDateToLong, and null input gives an empty list.
     */
    private List<SyncOtherChargeEntity> getOtherChargeList(List<OtherChargeEntity> otherChargeList) {
        List<SyncOtherChargeEntity> syncOtherChargeList = new ArrayList<>();

        if (otherChargeList == null) {
            return syncOtherChargeList;
        }

        for (int i = 0; i < otherChargeList.size(); i++) {
            SyncOtherChargeEntity syncOtherChargeEntity = new SyncOtherChargeEntity();
            syncOtherChargeEntity.setOtherChargeName(otherChargeList.get(i).getOtherChargeName());
            syncOtherChargeEntity.setUniqueKeyOtherCharge(otherChargeList.get(i).getUniqueKeyOtherCharge());
            syncOtherChargeEntity.setUniqueKeyOtherTable(otherChargeList.get(i).getUniqueKeyOtherTable());
            syncOtherChargeEntity.setUniqueKeyLedger(otherChargeList.get(i).getUniqueKeyLedger());
            syncOtherChargeEntity.setUniqueKeyLedgerEntry(otherChargeList.get(i).getUniqueKeyLedgerEntry());
            syncOtherChargeEntity.setUniqueKeyOtherChargeAccountEntry(otherChargeList.get(i).getUniqueKeyOtherChargeAccountEntry());
            syncOtherChargeEntity.setChargeAmount(otherChargeList.get(i).getChargeAmount());
            syncOtherChargeEntity.setTransactionType(otherChargeList.get(i).getTransactionType());
            syncOtherChargeEntity.setOrgId(otherChargeList.get(i).getOrgId());
            syncOtherChargeEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(otherChargeList.get(i).getDeviceCreatedDate()));
            syncOtherChargeList.add(syncOtherChargeEntity);
        }
        return syncOtherChargeList;
    }

    /**
     * Converts the optional pulled discount and returns null when there is none, so the caller can
     * skip the insert. As with taxes, the device-created date is set to the time of this save.
     */
    private DiscountEntity getDiscountEntity(SyncDiscountEntity syncDiscountEntity) {
        if (syncDiscountEntity == null){
            return null;
        }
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
     * Mirror of getDiscountEntity for push. A missing discount stays null, and the device-created
     * date is not sent.
     */
    private SyncDiscountEntity getSyncDiscountEntity(DiscountEntity discountEntity) {
        if (discountEntity == null) {
            return null;
        }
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
     * Converts ledger detail payloads into entries and marks each one synced. The list must be
     * non-null, since its size is read without a check.
     */
    private List<LedgerEntryEntity> getLedgerEntryList(List<SyncLedgerDetailEntity> syncLedgerDetailEntityArrayList) {
        List<LedgerEntryEntity> ledgerEntryEntityArrayList = new ArrayList<>();
        for (int i = 0; i < syncLedgerDetailEntityArrayList.size(); i++) {
            LedgerEntryEntity ledgerDetailEntity = new LedgerEntryEntity();
            ledgerDetailEntity.setAmount(syncLedgerDetailEntityArrayList.get(i).getAmount());
            ledgerDetailEntity.setDrCrType(syncLedgerDetailEntityArrayList.get(i).getDrCrType());
            ledgerDetailEntity.setEnable(syncLedgerDetailEntityArrayList.get(i).getEnable());
            ledgerDetailEntity.setOrgId(syncLedgerDetailEntityArrayList.get(i).getOrgId());
            ledgerDetailEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            ledgerDetailEntity.setUniqueKeyAccount(syncLedgerDetailEntityArrayList.get(i).getUniqueKeyAccount());
            ledgerDetailEntity.setUniqueKeyFKLedger(syncLedgerDetailEntityArrayList.get(i).getUniqueKeyFKLedger());
            ledgerDetailEntity.setUniqueKeyLedgerEntry(syncLedgerDetailEntityArrayList.get(i).getUniqueKeyLedgerEntry());
            ledgerEntryEntityArrayList.add(ledgerDetailEntity);
        }
        return ledgerEntryEntityArrayList;
    }

    /**
     * Converts pulled purchase-to-return mappings. Null or empty input gives an empty list. Each
     * mapping links a return line to a purchase line together with the quantity returned.
     */
    private List<PurchaseReturnMapping> getPurchaseReturnMapping(List<SyncPurchaseReturnMapping> syncPurchaseReturnMappingList) {
        List<PurchaseReturnMapping> purchaseReturnMappingList = new ArrayList<>();
        if (syncPurchaseReturnMappingList != null) {
            if (!syncPurchaseReturnMappingList.isEmpty()) {
                for (int i = 0; i < syncPurchaseReturnMappingList.size(); i++) {
                    PurchaseReturnMapping purchaseReturnMapping = new PurchaseReturnMapping();
                    purchaseReturnMapping.setUniquePRMappingId(syncPurchaseReturnMappingList.get(i).getUniquePRMappingId());
                    purchaseReturnMapping.setUniquePurchaseReturnId(syncPurchaseReturnMappingList.get(i).getUniquePurchaseReturnId());
                    purchaseReturnMapping.setUniqueKeyPurchase(syncPurchaseReturnMappingList.get(i).getUniqueKeyPurchase());
                    purchaseReturnMapping.setUniquePurchaseLineItemId(syncPurchaseReturnMappingList.get(i).getUniquePurchaseLineItemId());
                    purchaseReturnMapping.setUniquePurchaseReturnLineItemId(syncPurchaseReturnMappingList.get(i).getUniquePurchaseReturnLineItemId());
                    purchaseReturnMapping.setReturnedQuantity(syncPurchaseReturnMappingList.get(i).getReturnedQuantity());
                    purchaseReturnMapping.setOrgId(syncPurchaseReturnMappingList.get(i).getOrgId());
                    purchaseReturnMappingList.add(purchaseReturnMapping);
                }
            }
        }
        return purchaseReturnMappingList;
    }

    /**
     * Mirror of getPurchaseReturnMapping for push. The list is read without a null check, so the
     * joined record has to supply one.
     */
    private List<SyncPurchaseReturnMapping> getSyncPurchaseReturnMapping(List<PurchaseReturnMapping> purchaseReturnMappingList) {
        List<SyncPurchaseReturnMapping> syncPurchaseReturnMapping = new ArrayList<>();

        for (int i=0;i<purchaseReturnMappingList.size();i++){
            SyncPurchaseReturnMapping syncPurchaseReturnMappings = new SyncPurchaseReturnMapping();
            syncPurchaseReturnMappings.setUniquePRMappingId(purchaseReturnMappingList.get(i).getUniquePRMappingId());
            syncPurchaseReturnMappings.setUniquePurchaseReturnId(purchaseReturnMappingList.get(i).getUniquePurchaseReturnId());
            syncPurchaseReturnMappings.setUniqueKeyPurchase(purchaseReturnMappingList.get(i).getUniqueKeyPurchase());
            syncPurchaseReturnMappings.setUniquePurchaseLineItemId(purchaseReturnMappingList.get(i).getUniquePurchaseLineItemId());
            syncPurchaseReturnMappings.setUniquePurchaseReturnLineItemId(purchaseReturnMappingList.get(i).getUniquePurchaseReturnLineItemId());
            syncPurchaseReturnMappings.setReturnedQuantity(purchaseReturnMappingList.get(i).getReturnedQuantity());
            syncPurchaseReturnMappings.setOrgId(purchaseReturnMappingList.get(i).getOrgId());
            syncPurchaseReturnMapping.add(syncPurchaseReturnMappings);
        }
        return syncPurchaseReturnMapping;
    }

    /**
     * Converts the optional pulled round-off and returns null when there is none. It is marked
     * synced, and its device-created date is taken from the payload milliseconds.
     */
    private RoundOffEntity getRoundOffEntity(SyncRoundOffEntity syncRoundOffEntity) {

        if (syncRoundOffEntity == null){
            return null;
        }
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
     * Mirror of getRoundOffEntity for push: absent stays null and the device date goes back as
     * milliseconds. The push flag is not sent.
     */
    private SyncRoundOffEntity getSyncRoundOffEntity(RoundOffEntity roundOffEntity) {
        if (roundOffEntity == null){
            return null;
        }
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
        syncRoundOffEntity.setDeviceCreatedDate(DateUtil.convertDateToLong( roundOffEntity.getDeviceCreatedDate()));
        syncRoundOffEntity.setOrgId(roundOffEntity.getOrgId());
        return syncRoundOffEntity;
    }

    /**
     * Clears rejected-table entries for returns the server accepted, identified by a rejection
     * code of 0. Items with a nonzero code keep their entries. Compare
     * updateSyncRejectedPurchaseReturnStatus, which deletes regardless of the code.
     */
    public void removeFromRejectedList(List<SyncPurchaseReturnEntity> purchaseReturnEntityList) {
        for (int i = 0; i < purchaseReturnEntityList.size(); i++) {
            if (purchaseReturnEntityList.get(i).getRejectedFor() == 0) {
                // remove from rejected table.
                database.syncRejectedDao().delete(purchaseReturnEntityList.get(i).getUniqueKeyPurchaseReturn());
            }
        }
    }

    /**
     * Saves a whole pulled batch in one database transaction. If any save throws, Room does not
     * commit that transaction, so none of the batch's database writes are kept. An empty list
     * opens the transaction and writes nothing.
     */
    public void saveDataToDb(List<SyncPurchaseReturnEntity> syncPurchaseReturnEntities, boolean triggeredFromSwipe) {
        database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < syncPurchaseReturnEntities.size(); i++) {
                    savePurchaseReturnDataToDb(syncPurchaseReturnEntities.get(i), triggeredFromSwipe);
                }
            }
        });
    }

    /**
     * Applies a push response. Each item with a nonzero rejection code first gets a new row in the
     * rejected table. Then every item found locally, rejected or not, gets its server time and the
     * synced flag written back.
     */
    public void updatePurchaseReturnStatus(List<SyncPurchaseReturnEntity> syncPurchaseReturnEntities) {

        for (int i = 0; i < syncPurchaseReturnEntities.size(); i++) {

            // A code of 0 means accepted, and such items skip the rejected-table insert.
            if (syncPurchaseReturnEntities.get(i).getRejectedFor() != 0) {
                SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();

                // Each rejection gets a freshly generated row key and is flagged as a new record.
                // Repeated rejections of the same return therefore add separate rows rather than
                // replacing one.
                syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_PURCHASE_RETURN);
                syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                String reason = "";
                // Only codes 1 and 2 have text. Any other nonzero code is still recorded, with the
                // empty reason it started with.
                switch (syncPurchaseReturnEntities.get(i).getRejectedFor()) {
                    case 1:
                        reason = "OrganizationId not matched";
                        break;
                    case 2:
                        reason = "UniqueKey is Null";
                        break;

                }

                // The return's key is attached only when the response carries one. An item without
                // a key produces a rejection row with no linked key, and a retry cannot select
                // such a row by that key.
                if (Utils.isStringNotNull(syncPurchaseReturnEntities.get(i).getUniqueKeyPurchaseReturn())) {
                    syncRejectedEntity.setOtherUniqueKeyFK(syncPurchaseReturnEntities.get(i).getUniqueKeyPurchaseReturn());
                }

                syncRejectedEntity.setRejectedReason(reason);
                syncRejectedEntity.setReportedFlag(0);
                // The organisation id is the one read when this helper was constructed, not the
                // current preference value.
                syncRejectedEntity.setOrgId(orgId);
                database.syncRejectedDao().insertRejected(syncRejectedEntity);

            }

            //getting local database entry to update serverModifiedDate
            PurchaseReturnEntity purchaseReturnEntity = database.purchaseReturnDao().getPurchaseReturnByUniqueKey(syncPurchaseReturnEntities.get(i).getUniqueKeyPurchaseReturn());
            // A return not found locally under the response's key is skipped. Writing it back
            // through insert is how the updated server time and flag are stored.
            if (purchaseReturnEntity == null) continue;
            // The server time from the response becomes the row's server-modified date. Together
            // with the synced flag, this is written back through insert on the next line.
            purchaseReturnEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncPurchaseReturnEntities.get(i).getServerUpdatedTime()));
            purchaseReturnEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);

            database.purchaseReturnDao().insert(purchaseReturnEntity);
        }
    }

    /**
     * Applies the response to a retry push. Each key in the response must exist locally, because
     * the fetched row is used without a null check. Each row also takes this helper's organisation
     * id. For example, a row stored with organisation 0 is rewritten with the id read at
     * construction.
     */
    public void updateRetrySyncPurchaseReturnStatus(List<SyncPurchaseReturnEntity> syncPurchaseReturnEntity) {

        for (int i = 0; i < syncPurchaseReturnEntity.size(); i++) {
            PurchaseReturnEntity purchaseReturnEntity = database.purchaseReturnDao().getPurchaseReturnByUniqueKey(syncPurchaseReturnEntity.get(i).getUniqueKeyPurchaseReturn());
            purchaseReturnEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncPurchaseReturnEntity.get(i).getServerUpdatedTime()));
            purchaseReturnEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            // This replaces whatever organisation id the row had, matching the override that
            // getRetrySyncPurchaseReturnModel applied when the payload was built.
            purchaseReturnEntity.setOrgId(orgId);
            database.purchaseReturnDao().insert(purchaseReturnEntity);
        }
    }

    /**
     * Deletes the rejected-table entry for every returned key, whatever the item's rejection code.
     * This differs from removeFromRejectedList, which deletes only the items with code 0.
     */
    public void updateSyncRejectedPurchaseReturnStatus(List<SyncPurchaseReturnEntity> syncPurchaseReturnEntityList) {
        for (int i = 0; i < syncPurchaseReturnEntityList.size(); i++) {
            database.syncRejectedDao().delete(syncPurchaseReturnEntityList.get(i).getUniqueKeyPurchaseReturn());
        }
    }
}
