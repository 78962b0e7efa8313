/*
 * Converts sales returns both ways between local database rows and the sync models exchanged with
 * the server, and records the server's verdict on pushed rows. Pulled pages go through
 * saveDataToDb, which maps each SyncSalesReturnEntity in one transaction into local rows: its
 * ledger, line items, taxes, charges, discount, round-off, attachments and sale mappings. An
 * existing return has its children replaced, and each saved return schedules an inventory
 * recalculation. Outgoing data comes from getNewSalesReturnSyncModel or
 * getNewRetrySyncSalesReturnModel, and both feed each SalesReturnAllData through
 * getSyncSaleReturnEntityBySaleData. After a push, the status methods mark local rows synced and
 * add or delete SyncRejectedEntity records, using the database and organisation id set by the
 * Context constructor.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnMapping;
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
import com.cydanex.bookkeeping.syncManagement.syncSaleReturn.SyncSaleReturnProductEntity;
import com.cydanex.bookkeeping.syncManagement.syncSaleReturn.SyncSalesReturnEntity;
import com.cydanex.bookkeeping.syncManagement.syncSaleReturn.SyncSalesReturnMapping;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Instances keep only the three fields below, so one instance built with a Context can serve
 * successive pulled pages and the status updates that follow a push.
 */
public class SaleReturnDataHelper {
    /**
     * Set only by the Context constructor; every method that reaches a DAO depends on it.
     */
    private AccountingAppDatabase database;
    /**
     * Read once at construction, 0 when the preference is absent. Only
     * updateRetySyncSaleReturnStatus and updateSaleReturnStatus use this field; the other
     * preference readers fetch the value again on each call, so they see an organisation change
     * made after construction.
     */
    private long orgId;
    /**
     * Used for preference reads, for the unique-key generator in updateSaleReturnStatus and for
     * InventoryCalculationWorkManager.scheduleRecalculation.
     */
    private Context context;

    /**
     * Leaves database, orgId and context unset. Of the public methods only
     * getSyncSaleReturnEntityBySaleData touches no field, so it is the one that works on an
     * instance built this way.
     */
    public SaleReturnDataHelper() {
    }

    /**
     * The database comes from AccountingAppDatabase.getInstance on the given context, and the
     * organisation id from the "organisation_id" preference with 0 as the default, so a device
     * with no stored organisation ends up with orgId 0.
     */
    public SaleReturnDataHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(this.context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Maps the server's ledger detail lines to local LedgerEntryEntity rows one for one, in order.
     * The list is iterated without a null check, so the caller must pass a non-null list; an empty
     * list gives an empty result.
     */
    private List<LedgerEntryEntity> getLedgerEntryList(List<SyncLedgerDetailEntity> ledgerDetailEntityList) {
        List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>();
        for (int i = 0; i < ledgerDetailEntityList.size(); i++) {
            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
            ledgerEntryEntity.setAmount(ledgerDetailEntityList.get(i).getAmount());
            ledgerEntryEntity.setDrCrType(ledgerDetailEntityList.get(i).getDrCrType());
            ledgerEntryEntity.setEnable(ledgerDetailEntityList.get(i).getEnable());
            ledgerEntryEntity.setOrgId(ledgerDetailEntityList.get(i).getOrgId());
            // Pulled entries are stored with the synced push flag whatever state the detail
            // carried.
            ledgerEntryEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            ledgerEntryEntity.setUniqueKeyAccount(ledgerDetailEntityList.get(i).getUniqueKeyAccount());
            ledgerEntryEntity.setUniqueKeyFKLedger(ledgerDetailEntityList.get(i).getUniqueKeyFKLedger());
            ledgerEntryEntity.setUniqueKeyLedgerEntry(ledgerDetailEntityList.get(i).getUniqueKeyLedgerEntry());
            ledgerEntryEntities.add(ledgerEntryEntity);
        }
        return ledgerEntryEntities;
    }

    /**
     * Upserts the ledger behind a sales return together with its entries. A found ledger object is
     * refilled field by field from the server copy, and its entries are replaced rather than
     * merged: if the device held three entries and the server sends two, only those two remain.
     */
    private void saveLedgerEntriesInDb(SyncLedgerEntity syncLedgerEntity) {
        // The ledger is looked up by its unique key, while the saved ledger takes its orgId from
        // the server copy.
        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        // insertFlag records whether the lookup missed, so the entry delete below runs only for a
        // ledger that already existed.
        boolean insertFlag = false;
        if (ledgerEntity == null) {
            insertFlag = true;
            ledgerEntity = new LedgerEntity();
        }
        // createDate arrives as a UTC long and is read with convertLongToDateUTC, pairing with
        // convertDateToLongUTCDate in getSyncLedgerEntity; the other dates use geDateMilliSec,
        // pairing with convertDateToLong on the way out.
        ledgerEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncLedgerEntity.getCreateDate()));
        ledgerEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncLedgerEntity.getDeviceCreateDate()));
        ledgerEntity.setEnable(syncLedgerEntity.getEnable());
        ledgerEntity.setLedgerType(syncLedgerEntity.getLedgerType());
        ledgerEntity.setModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getModifiedDate()));
        ledgerEntity.setNarration(syncLedgerEntity.getNarration());
        ledgerEntity.setOrgId(syncLedgerEntity.getOrgId());
        // The server's pushFlag value is not copied; the stored ledger always gets the synced
        // flag.
        ledgerEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        ledgerEntity.setUniqueKeyLedger(syncLedgerEntity.getUniqueKeyLedger());
        ledgerEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncLedgerEntity.getServerUpdatedTime()));
        ledgerEntity.setTransactionNo(syncLedgerEntity.getTransactionNo());

        // The entry list is built from the server copy alone, so building it before the delete
        // below does not depend on what is removed.
        List<LedgerEntryEntity> ledgerEntryEntities = getLedgerEntryList(syncLedgerEntity.getLedgerDetailList());
        if (!insertFlag) {
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        }
        // One insert call stores both a new and a refilled ledger, and the entries are written
        // after their parent ledger row.
        database.ledgerDao().insert(ledgerEntity);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntities);
    }

    /**
     * Writes one pulled sales return and everything attached to it. Children are converted first.
     * For a return already on the device, all seven child sets are then deleted by the return's
     * unique key. Next the ledger, the return row and the new children are inserted, and a
     * recalculation is scheduled for this return. It is called only from saveDataToDb, so it runs
     * inside that method's transaction.
     */
    private void saveSaleReturnDataToDb(SyncSalesReturnEntity syncSalesReturnEntity, boolean isLastPage) {
        // The lookup by the server's unique key decides insert versus update; a miss gives a fresh
        // entity and sets newIndertFlag, which later drives both the child deletes and the
        // recalculation operation code.
        SalesReturnEntity salesReturnEntity = database.salesReturnDao().getSalesReturnByUniqueKey(syncSalesReturnEntity.getUniqueKeySalesReturn());
        boolean newIndertFlag = false;
        if (salesReturnEntity == null) {
            salesReturnEntity = new SalesReturnEntity();
            newIndertFlag = true;
        }
        // Every field below is overwritten from the server copy, so a local edit to an existing
        // row is replaced by the server's values.
        salesReturnEntity.setUniqueKeySalesReturn(syncSalesReturnEntity.getUniqueKeySalesReturn());
        salesReturnEntity.setUniqueKeyFKClient(syncSalesReturnEntity.getUniqueKeyFKClient());
        salesReturnEntity.setUniqueKeyFKSaleReturnAccountKey(syncSalesReturnEntity.getUniqueKeyFKSaleReturnAccountKey());
        salesReturnEntity.setUniqueKeyFKAccount(syncSalesReturnEntity.getUniqueKeyFKAccount());
        salesReturnEntity.setSalesFormatNumber(syncSalesReturnEntity.getSalesFormatNumber());
        salesReturnEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncSalesReturnEntity.getCreateDate()));
        // amount and balance pass through Utils.roundOffByType with type 11 before storage, while
        // productAmount is stored exactly as received.
        salesReturnEntity.setAmount(Utils.roundOffByType(syncSalesReturnEntity.getAmount(), 11));
        salesReturnEntity.setBalance(Utils.roundOffByType(syncSalesReturnEntity.getBalance(), 11));
        salesReturnEntity.setProductAmount(syncSalesReturnEntity.getProductAmount());
        salesReturnEntity.setUniqueKeyFKLedger(syncSalesReturnEntity.getUniqueKeyFKLedger());
        // The server's own push state is not read; the pulled row always gets the synced flag.
        salesReturnEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        salesReturnEntity.setEnable(syncSalesReturnEntity.getEnable());
        // The organisation comes from the payload's getOrganizationId, not from the preference
        // held in orgId.
        salesReturnEntity.setOrgId(syncSalesReturnEntity.getOrganizationId());
        salesReturnEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncSalesReturnEntity.getDeviceCreatedDate()));
        salesReturnEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncSalesReturnEntity.getServerUpdatedTime()));
        // isInvoiceProductAvailable is read twice: stored here and tested below to decide whether
        // the sale link is copied.
        salesReturnEntity.setInvoiceProductAvailable(syncSalesReturnEntity.isInvoiceProductAvailable());
        salesReturnEntity.setDiscountOnFlag(syncSalesReturnEntity.getDiscountOnFlag());
        salesReturnEntity.setNotes(syncSalesReturnEntity.getNotes());
        salesReturnEntity.setHeaderInvoice(syncSalesReturnEntity.getHeaderInvoice());
        salesReturnEntity.setFooterInvoice(syncSalesReturnEntity.getFooterInvoice());
        salesReturnEntity.setSalesReturnFormatNumber(syncSalesReturnEntity.getSalesReturnFormatNumber());
        salesReturnEntity.setTermAndCondition(syncSalesReturnEntity.getTermsAndConditions());
        salesReturnEntity.setUserCustomFields(syncSalesReturnEntity.getUserCustomFields());
        // The sale link is copied only for a return without invoice products and only when the
        // server sends one; otherwise an existing row keeps its current uniqueFKSaleEntity and a
        // new row keeps the value it was created with.
        if (!syncSalesReturnEntity.isInvoiceProductAvailable()) {
            if (syncSalesReturnEntity.getUniqueFKSaleEntity() != null) {
                salesReturnEntity.setUniqueFKSaleEntity(syncSalesReturnEntity.getUniqueFKSaleEntity());
            }
        }

        // All child sets are converted before the deletes. Each list converter returns an empty
        // list for null input, while discount and round-off come back null when absent.
        List<SaleReturnProductEntity> saleReturnProductList = getSaleProductEntity(syncSalesReturnEntity.getSaleReturnProductList());
        List<TaxEntity> taxList = getTaxEntity(syncSalesReturnEntity.getTaxList());
        List<OtherChargeEntity> otherChargeEntityList = getOtherChargeEntity(syncSalesReturnEntity.getOtherChargeList());
        DiscountEntity discountEntity = getDiscountEntity(syncSalesReturnEntity.getDiscountEntity());
        List<AttachmentEntity> attachmentEntityList = getAttachmentList(syncSalesReturnEntity.getImageAttachments());
        RoundOffEntity roundOffEntity = getRoundOffEntity(syncSalesReturnEntity.getRoundOffEntity());
        List<SalesReturnMapping> salesReturnMappings = getSaleReturnMapping(syncSalesReturnEntity.getSaleReturnMappingList());
        // An update clears the old children first, so children the server no longer lists, such as
        // a removed line item, do not survive. A new return has nothing to clear.
        if (!newIndertFlag)

        {
            //delete data
            database.salesReturnDao().deleteSaleReturnProduct(salesReturnEntity.getUniqueKeySalesReturn());
            database.taxDao().deleteAllTaxFromParent(salesReturnEntity.getUniqueKeySalesReturn());
            database.otherChargeDao().deleteAllOtherChargeFromParent(salesReturnEntity.getUniqueKeySalesReturn());
            database.discountDao().deleteDiscountByParentKey(salesReturnEntity.getUniqueKeySalesReturn());
            database.attachmentDao().deleteByParent(salesReturnEntity.getUniqueKeySalesReturn());
            database.roundOffDao().deleteRoundOffByParentKey(salesReturnEntity.getUniqueKeySalesReturn());
            database.salesReturnDao().deleteSalesReturnMapping(salesReturnEntity.getUniqueKeySalesReturn());
        }

        // The ledger is saved before the return row that refers to it through uniqueKeyFKLedger;
        // getLedgerEntity must be non-null, because saveLedgerEntriesInDb reads it without a
        // check.
        saveLedgerEntriesInDb(syncSalesReturnEntity.getLedgerEntity());
        database.salesReturnDao().insert(salesReturnEntity);
        // Mappings, products, taxes, other charges and attachments are inserted as whole lists,
        // which may be empty.
        database.salesReturnDao().insertSalesReturnAndSaleMappingDetails(salesReturnMappings);
        database.salesReturnDao().insertProduct(saleReturnProductList);
        database.taxDao().insertTax(taxList);
        database.otherChargeDao().insertOtherCharge(otherChargeEntityList);
        // Discount and round-off are single rows, written only when the server sent them.
        if (discountEntity != null) {
            database.discountDao().insertDiscount(discountEntity);
        }
        if (roundOffEntity != null) {
            database.roundOffDao().insertRoundOff(roundOffEntity);
        }
        database.attachmentDao().insertAll(attachmentEntityList);

        // 111 for a newly inserted sales return, 222 for an updated one
        int operation = newIndertFlag
                ? 111
                : 222;

        // One recalculation request per sales return, carrying its key in a one-element list.
        // Within a page every call gets the same isLastPage, so on a final page of three returns
        // all three requests carry true.
        InventoryCalculationWorkManager.scheduleRecalculation(
                context,
                operation,
                Collections.singletonList(salesReturnEntity.getUniqueKeySalesReturn()),
                false,
                isLastPage
        );
    }

    /**
     * Returns the newest server modification date stored for the organisation, as a string
     * formatted by the DAO.
     */
    public String getMaxServerModifiedDateFromDb() {
        // This local orgId hides the field, so the value is read fresh from preferences on each
        // call.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.salesReturnDao().getLastModifiedDateFromDb(orgId);
    }

    /**
     * Saves one pulled page, and isLastPage is forwarded unchanged to every record.
     */
    public void saveDataToDb(List<SyncSalesReturnEntity> syncSalesReturnEntities, boolean isLastPage) {
        // Room's runInTransaction wraps the whole page, so if any record throws, every database
        // change of the page is rolled back and the exception reaches the caller.
        database.runInTransaction(() -> {
            for (int a = 0; a < syncSalesReturnEntities.size(); a++) {
                saveSaleReturnDataToDb(syncSalesReturnEntities.get(a), isLastPage);
            }
        });
    }

    /**
     * Collects local sales returns for the push: the DAO picks up to Constance.SYNC_POST_LIMIT
     * rows for the current organisation, and each is converted with organisationID 0, so the
     * payload keeps the row's own orgId.
     */
    public List<SyncSalesReturnEntity> getNewSalesReturnSyncModel() {
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<SalesReturnAllData> salesReturnAllDataList = database.salesReturnDao().getAllNewSaleReturnDataByPushFlag(organisationId, Constance.SYNC_POST_LIMIT);
        List<SyncSalesReturnEntity> syncSalesReturnEntities = new ArrayList<>();
        for (int i = 0; i < salesReturnAllDataList.size(); i++) {
            SyncSalesReturnEntity salesReturnEntity = getSyncSaleReturnEntityBySaleData(salesReturnAllDataList.get(i), 0);

            // A join without a sales return row converts to null and is left out, so the result
            // can be shorter than the query result.
            if (salesReturnEntity != null) {
                syncSalesReturnEntities.add(salesReturnEntity);
            }
        }
        return syncSalesReturnEntities;
    }

    /**
     * A non-null uniqueKeySalesReturn selects that sales return alone. Otherwise every sales return
     * rejected under entity type 3 is taken.
     */
    public List<SyncSalesReturnEntity> getNewRetrySyncSalesReturnModel(String uniqueKeySalesReturn) {

        List<SalesReturnAllData> salesReturnAllDataList;
        // Utils.isStringNotNull picks the mode; a key it does not accept falls through to the
        // rejected-list path.
        if (Utils.isStringNotNull(uniqueKeySalesReturn)) {
            salesReturnAllDataList = database.salesReturnDao().getSaleReturnDataByUniqueKeys(Collections.singletonList(uniqueKeySalesReturn));
        } else {
            // getRejectedKeysByType supplies the keys of previously rejected returns, which are
            // then loaded in one query.
            salesReturnAllDataList = database.salesReturnDao().getSaleReturnDataByUniqueKeys(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_SALE_RETURN));

        }

        // Unlike getNewSalesReturnSyncModel, the current preference value is passed on. When it is
        // non-zero, each retried return is sent under it: a row stored under 7 goes out as 42 if
        // the preference holds 42. With no stored organisation the value is 0 and each row's own
        // orgId is used.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<SyncSalesReturnEntity> syncSalesReturnEntities = new ArrayList<>();
        for (int i = 0; i < salesReturnAllDataList.size(); i++) {
            SyncSalesReturnEntity salesReturnEntity = getSyncSaleReturnEntityBySaleData(salesReturnAllDataList.get(i), orgId);

            if (salesReturnEntity != null) {
                syncSalesReturnEntities.add(salesReturnEntity);
            }
        }
        return syncSalesReturnEntities;
    }

    /**
     * Converts pulled attachment metadata into local rows; a null list gives an empty list.
     */
    private List<AttachmentEntity> getAttachmentList(List<SyncAttachmentEntity> imageAttachmentsList) {
        List<AttachmentEntity> list = new ArrayList<>();
        if (imageAttachmentsList != null) {
            for (int i = 0; i < imageAttachmentsList.size(); i++) {
                AttachmentEntity attachmentEntity = new AttachmentEntity();
                attachmentEntity.setAttachmentDesc(imageAttachmentsList.get(i).getAttachmentDesc());
                // Unlike the ledger, return and round-off, the attachment keeps the server's own
                // attachmentPushFlag and fetchFlag.
                attachmentEntity.setAttachmentPushFlag(imageAttachmentsList.get(i).getAttachmentPushFlag());
                attachmentEntity.setAttachmentType(imageAttachmentsList.get(i).getAttachmentType());
                attachmentEntity.setAttachmentUniqueKey(imageAttachmentsList.get(i).getAttachmentUniqueKey());
                // Both attachment dates are read with geDateMilliSec, pairing with
                // convertDateToLong in getSyncAttachmentList.
                attachmentEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(imageAttachmentsList.get(i).getDeviceCreatedDate()));
                attachmentEntity.setDriveSyncedFileId(imageAttachmentsList.get(i).getDriveSyncedFileId());
                attachmentEntity.setDropBoxSyncedFileId(imageAttachmentsList.get(i).getDropBoxSyncedFileId());
                attachmentEntity.setEnabled(imageAttachmentsList.get(i).isEnabled());
                attachmentEntity.setExtension(imageAttachmentsList.get(i).getExtension());
                attachmentEntity.setFetchFlag(imageAttachmentsList.get(i).getFetchFlag());
                attachmentEntity.setFileName(imageAttachmentsList.get(i).getFileName());
                attachmentEntity.setFileType(imageAttachmentsList.get(i).getFileType());
                attachmentEntity.setModifiedDate(DateUtil.geDateMilliSec(imageAttachmentsList.get(i).getModifiedDate()));
                attachmentEntity.setOrgId(imageAttachmentsList.get(i).getOrgId());
                attachmentEntity.setSequenceNo(imageAttachmentsList.get(i).getSequenceNo());
                attachmentEntity.setSizeInKb(imageAttachmentsList.get(i).getSizeInKb());
                attachmentEntity.setUniqueFKeyHolder(imageAttachmentsList.get(i).getUniqueFKeyHolder());
                list.add(attachmentEntity);
            }
        }
        return list;
    }

    /**
     * Returns null for a missing discount, which saveSaleReturnDataToDb then skips inserting. No
     * push flag is set on the discount row here.
     */
    private DiscountEntity getDiscountEntity(SyncDiscountEntity syncDiscountEntity) {
        if (syncDiscountEntity == null) {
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
        // The device date is the current time, not a server value, since getSyncDiscountEntity
        // sends none; each pull of the same discount therefore stores a new device date.
        discountEntity.setDeviceCreatedDate(new Date());

        return discountEntity;
    }

    /**
     * Null in, null out, so a return without round-off gets no round-off row.
     */
    private RoundOffEntity getRoundOffEntity(SyncRoundOffEntity syncRoundOffEntity) {
        if (syncRoundOffEntity == null) {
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
        // Unlike the discount, the round-off is marked synced and takes its device date from the
        // server.
        roundOffEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        roundOffEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncRoundOffEntity.getDeviceCreatedDate()));
        roundOffEntity.setOrgId(syncRoundOffEntity.getOrgId());
        return roundOffEntity;
    }


    /**
     * Builds the outgoing ledger lines from local entries, one for one, copying the amounts, types
     * and keys but not the push flag. The list is read without a null check, so the join's entry
     * list must be non-null.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> ledgerDetailEntityList) {
        List<SyncLedgerDetailEntity> ledgerDetailEntities = new ArrayList<>();

        for (int i = 0; i < ledgerDetailEntityList.size(); i++) {
            SyncLedgerDetailEntity syncLedgerDetailEntity = new SyncLedgerDetailEntity();
            syncLedgerDetailEntity.setAmount(ledgerDetailEntityList.get(i).getAmount());
            syncLedgerDetailEntity.setDrCrType(ledgerDetailEntityList.get(i).getDrCrType());
            syncLedgerDetailEntity.setEnable(ledgerDetailEntityList.get(i).getEnable());
            syncLedgerDetailEntity.setOrgId(ledgerDetailEntityList.get(i).getOrgId());
            syncLedgerDetailEntity.setUniqueKeyAccount(ledgerDetailEntityList.get(i).getUniqueKeyAccount());
            syncLedgerDetailEntity.setUniqueKeyFKLedger(ledgerDetailEntityList.get(i).getUniqueKeyFKLedger());
            syncLedgerDetailEntity.setUniqueKeyLedgerEntry(ledgerDetailEntityList.get(i).getUniqueKeyLedgerEntry());
            ledgerDetailEntities.add(syncLedgerDetailEntity);
        }
        return ledgerDetailEntities;
    }

    /**
     * Copies the local return-to-sale line mappings into sync models field for field. Like
     * getSyncLedgerDetailEntry, it needs a non-null list; an empty list sends no mappings.
     */
    private List<SyncSalesReturnMapping> getSyncSaleReturnMapping(List<SalesReturnMapping> saleReturnMappingList) {
        List<SyncSalesReturnMapping> syncSalesReturnMappingList = new ArrayList<>();
        for (int i = 0; i < saleReturnMappingList.size(); i++) {
            SyncSalesReturnMapping syncSalesReturnMapping = new SyncSalesReturnMapping();
            syncSalesReturnMapping.setUniqueSRMappingId(saleReturnMappingList.get(i).getUniqueSRMappingId());
            syncSalesReturnMapping.setUniqueSaleReturnId(saleReturnMappingList.get(i).getUniqueSaleReturnId());
            syncSalesReturnMapping.setUniqueKeySales(saleReturnMappingList.get(i).getUniqueKeySales());
            syncSalesReturnMapping.setUniqueSaleLineItemId(saleReturnMappingList.get(i).getUniqueSaleLineItemId());
            syncSalesReturnMapping.setUniqueSalesReturnLineItemId(saleReturnMappingList.get(i).getUniqueSalesReturnLineItemId());
            syncSalesReturnMapping.setReturnedQuantity(saleReturnMappingList.get(i).getReturnedQuantity());
            syncSalesReturnMapping.setOrgId(saleReturnMappingList.get(i).getOrgId());
            syncSalesReturnMappingList.add(syncSalesReturnMapping);
        }
        return syncSalesReturnMappingList;
    }

    /**
     * Packs the return's ledger and entries for the push; getLedgerEntity of the join must be
     * non-null, since every field is read from it.
     */
    private SyncLedgerEntity getSyncLedgerEntity(SalesReturnAllData salesReturnAllData) {
        SyncLedgerEntity syncLedgerEntity = new SyncLedgerEntity();
        // createDate goes out through convertDateToLongUTCDate and the other dates through
        // convertDateToLong, the same split that saveLedgerEntriesInDb undoes on the way in.
        syncLedgerEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(salesReturnAllData.getLedgerEntity().getCreateDate()));
        syncLedgerEntity.setDeviceCreateDate(DateUtil.convertDateToLong(salesReturnAllData.getLedgerEntity().getDeviceCreateDate()));
        syncLedgerEntity.setEnable(salesReturnAllData.getLedgerEntity().getEnable());
        syncLedgerEntity.setLedgerType(salesReturnAllData.getLedgerEntity().getLedgerType());
        syncLedgerEntity.setTransactionNo(salesReturnAllData.getLedgerEntity().getTransactionNo());
        syncLedgerEntity.setModifiedDate(DateUtil.convertDateToLong(salesReturnAllData.getLedgerEntity().getModifiedDate()));
        syncLedgerEntity.setNarration(salesReturnAllData.getLedgerEntity().getNarration());
        syncLedgerEntity.setOrgId(salesReturnAllData.getLedgerEntity().getOrgId());
        // The local push flag is sent as stored, unlike the return itself, whose push flag is not
        // part of the payload built here.
        syncLedgerEntity.setPushFlag(salesReturnAllData.getLedgerEntity().getPushFlag());
        syncLedgerEntity.setUniqueKeyLedger(salesReturnAllData.getLedgerEntity().getUniqueKeyLedger());
        syncLedgerEntity.setLedgerDetailList(getSyncLedgerDetailEntry(salesReturnAllData.getLedgerEntryEntity()));
        syncLedgerEntity.setServerUpdatedTime(DateUtil.convertDateToLong(salesReturnAllData.getLedgerEntity().getServerModifiedDate()));
        return syncLedgerEntity;
    }

    /**
     * Null when the return has no round-off, so the payload then carries none.
     */
    private SyncRoundOffEntity getSyncRoundOffEntity(RoundOffEntity roundOffEntity) {
        if (roundOffEntity == null) {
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
        syncRoundOffEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(roundOffEntity.getDeviceCreatedDate()));
        syncRoundOffEntity.setOrgId(roundOffEntity.getOrgId());
        return syncRoundOffEntity;
    }

    /**
     * Null when absent. deviceCreatedDate is not sent, and getDiscountEntity on the receiving side
     * stamps the current time instead.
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
     * Counterpart of getAttachmentList: the attachment's own push and fetch flags are sent, and a
     * null list gives an empty list.
     */
    private List<SyncAttachmentEntity> getSyncAttachmentList(List<AttachmentEntity> imageAttachmentsList) {
        List<SyncAttachmentEntity> list = new ArrayList<>();
        if (imageAttachmentsList != null) {
            for (int i = 0; i < imageAttachmentsList.size(); i++) {
                SyncAttachmentEntity attachmentEntity = new SyncAttachmentEntity();
                attachmentEntity.setAttachmentDesc(imageAttachmentsList.get(i).getAttachmentDesc());
                attachmentEntity.setAttachmentPushFlag(imageAttachmentsList.get(i).getAttachmentPushFlag());
                attachmentEntity.setAttachmentType(imageAttachmentsList.get(i).getAttachmentType());
                attachmentEntity.setAttachmentUniqueKey(imageAttachmentsList.get(i).getAttachmentUniqueKey());
                // Dates become longs through convertDateToLong, which getAttachmentList reads back
                // with geDateMilliSec.
                attachmentEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(imageAttachmentsList.get(i).getDeviceCreatedDate()));
                attachmentEntity.setDriveSyncedFileId(imageAttachmentsList.get(i).getDriveSyncedFileId());
                attachmentEntity.setDropBoxSyncedFileId(imageAttachmentsList.get(i).getDropBoxSyncedFileId());
                attachmentEntity.setEnabled(imageAttachmentsList.get(i).isEnabled());
                attachmentEntity.setExtension(imageAttachmentsList.get(i).getExtension());
                attachmentEntity.setFetchFlag(imageAttachmentsList.get(i).getFetchFlag());
                attachmentEntity.setFileName(imageAttachmentsList.get(i).getFileName());
                attachmentEntity.setFileType(imageAttachmentsList.get(i).getFileType());
                attachmentEntity.setModifiedDate(DateUtil.convertDateToLong(imageAttachmentsList.get(i).getModifiedDate()));
                attachmentEntity.setOrgId(imageAttachmentsList.get(i).getOrgId());
                attachmentEntity.setSequenceNo(imageAttachmentsList.get(i).getSequenceNo());
                attachmentEntity.setSizeInKb(imageAttachmentsList.get(i).getSizeInKb());
                attachmentEntity.setUniqueFKeyHolder(imageAttachmentsList.get(i).getUniqueFKeyHolder());
                list.add(attachmentEntity);
            }
        }
        return list;
    }

    /**
     * Null and empty input both give an empty list. Otherwise each server line item becomes a
     * SaleReturnProductEntity, in the order received, keeping its keys to the product and to the
     * return. No push flag or date is set on line items.
     */
    private List<SaleReturnProductEntity> getSaleProductEntity(List<SyncSaleReturnProductEntity> productItemModelList) {
        List<SaleReturnProductEntity> list = new ArrayList<>();
        if (productItemModelList != null) {
            if (!productItemModelList.isEmpty()) {
                for (int i = 0; i < productItemModelList.size(); i++) {
                    SaleReturnProductEntity saleReturnProductEntity = new SaleReturnProductEntity();

                    saleReturnProductEntity.setBaseRate(productItemModelList.get(i).getBaseRate());
                    saleReturnProductEntity.setDiscountFlag(productItemModelList.get(i).getDiscountFlag());
                    saleReturnProductEntity.setDiscountAmount(productItemModelList.get(i).getDiscountAmount());
                    saleReturnProductEntity.setAppliedTax(productItemModelList.get(i).getAppliedTax());
                    saleReturnProductEntity.setDescription(productItemModelList.get(i).getDescription());
                    saleReturnProductEntity.setDiscountPercentage(productItemModelList.get(i).getDiscountPercentage());
                    saleReturnProductEntity.setOrgId(productItemModelList.get(i).getOrgId());
                    saleReturnProductEntity.setProductCode(productItemModelList.get(i).getProductCode());
                    saleReturnProductEntity.setProductName(productItemModelList.get(i).getProductName());
                    saleReturnProductEntity.setQty(productItemModelList.get(i).getQty());
                    saleReturnProductEntity.setRate(productItemModelList.get(i).getRate());
                    saleReturnProductEntity.setTotal(productItemModelList.get(i).getTotal());
                    saleReturnProductEntity.setUniqueKeyFKProduct(productItemModelList.get(i).getUniqueKeyFKProduct());
                    saleReturnProductEntity.setUniqueKeyFKSaleReturn(productItemModelList.get(i).getUniqueKeyFKSaleReturn());
                    saleReturnProductEntity.setUniqueKeySaleReturnProduct(productItemModelList.get(i).getUniqueKeySaleReturnProduct());
                    saleReturnProductEntity.setUnit(productItemModelList.get(i).getUnit());
                    saleReturnProductEntity.setListItemCustomField(productItemModelList.get(i).getListItemCustomField());

                    list.add(saleReturnProductEntity);
                }
            }
        }
        return list;
    }

    /**
     * Same shape as getSaleProductEntity for the return-to-sale mappings: null or empty gives an
     * empty list, and each mapping keeps returnedQuantity and the keys to the sale, its line item
     * and the return line item.
     */
    private List<SalesReturnMapping> getSaleReturnMapping(List<SyncSalesReturnMapping> productItemModelList) {
        List<SalesReturnMapping> list = new ArrayList<>();
        if (productItemModelList != null) {
            if (!productItemModelList.isEmpty()) {
                for (int i = 0; i < productItemModelList.size(); i++) {
                    SalesReturnMapping salesReturnMapping = new SalesReturnMapping();

                    salesReturnMapping.setUniqueSRMappingId(productItemModelList.get(i).getUniqueSRMappingId());
                    salesReturnMapping.setUniqueSaleReturnId(productItemModelList.get(i).getUniqueSaleReturnId());
                    salesReturnMapping.setUniqueKeySales(productItemModelList.get(i).getUniqueKeySales());
                    salesReturnMapping.setUniqueSaleLineItemId(productItemModelList.get(i).getUniqueSaleLineItemId());
                    salesReturnMapping.setUniqueSalesReturnLineItemId(productItemModelList.get(i).getUniqueSalesReturnLineItemId());
                    salesReturnMapping.setReturnedQuantity(productItemModelList.get(i).getReturnedQuantity());
                    salesReturnMapping.setOrgId(productItemModelList.get(i).getOrgId());

                    list.add(salesReturnMapping);
                }
            }
        }
        return list;
    }

    /**
     * Outgoing line items, field for field with the same fields getSaleProductEntity reads back;
     * null gives an empty list.
     */
    private List<SyncSaleReturnProductEntity> getProductList(List<SaleReturnProductEntity> productItemModelList) {
        List<SyncSaleReturnProductEntity> list = new ArrayList<>();
        if (productItemModelList != null) {
            for (int i = 0; i < productItemModelList.size(); i++) {
                SyncSaleReturnProductEntity productEntity = new SyncSaleReturnProductEntity();

                productEntity.setAppliedTax(productItemModelList.get(i).getAppliedTax());
                productEntity.setDescription(productItemModelList.get(i).getDescription());
                productEntity.setDiscountAmount(productItemModelList.get(i).getDiscountAmount());
                productEntity.setDiscountFlag(productItemModelList.get(i).getDiscountFlag());
                productEntity.setDiscountPercentage(productItemModelList.get(i).getDiscountPercentage());
                productEntity.setOrgId(productItemModelList.get(i).getOrgId());
                productEntity.setProductCode(productItemModelList.get(i).getProductCode());
                productEntity.setProductName(productItemModelList.get(i).getProductName());
                productEntity.setQty(productItemModelList.get(i).getQty());
                productEntity.setRate(productItemModelList.get(i).getRate());
                productEntity.setTotal(productItemModelList.get(i).getTotal());
                productEntity.setUniqueKeyFKProduct(productItemModelList.get(i).getUniqueKeyFKProduct());
                productEntity.setUniqueKeyFKSaleReturn(productItemModelList.get(i).getUniqueKeyFKSaleReturn());
                productEntity.setUniqueKeySaleReturnProduct(productItemModelList.get(i).getUniqueKeySaleReturnProduct());
                productEntity.setUnit(productItemModelList.get(i).getUnit());
                productEntity.setBaseRate(productItemModelList.get(i).getBaseRate());
                productEntity.setListItemCustomField(productItemModelList.get(i).getListItemCustomField());

                list.add(productEntity);
            }
        }
        return list;
    }

    /**
     * Turns server taxes into TaxEntity rows; null or empty gives an empty list.
     */
    private List<TaxEntity> getTaxEntity(List<SyncTaxEntity> productItemModelList) {
        List<TaxEntity> list = new ArrayList<>();
        if (productItemModelList != null) {
            if (!productItemModelList.isEmpty()) {
                for (int i = 0; i < productItemModelList.size(); i++) {
                    TaxEntity taxEntity = new TaxEntity();

                    taxEntity.setUniqueKeyLedger(productItemModelList.get(i).getUniqueKeyLedger());
                    taxEntity.setUniqueKeyTax(productItemModelList.get(i).getUniqueKeyTax());
                    taxEntity.setTransactionType(productItemModelList.get(i).getTransactionType());
                    taxEntity.setUniqueKeyOtherTable(productItemModelList.get(i).getUniqueKeyOtherTable());
                    // The current time is used, not a value from the payload, so the stored device
                    // date reflects when the tax was pulled.
                    taxEntity.setDeviceCreatedDate(new Date());
                    taxEntity.setCalculateTax(productItemModelList.get(i).getCalculateTax());
                    taxEntity.setPercentage(productItemModelList.get(i).getPercentage());
                    taxEntity.setOrgId(productItemModelList.get(i).getOrgId());
                    taxEntity.setTaxInclExcl(productItemModelList.get(i).getTaxInclExcl());
                    taxEntity.setUniqueKeyTaxAccountEntry(productItemModelList.get(i).getUniqueKeyTaxAccountEntry());
                    taxEntity.setUniqueKeyLedgerEntry(productItemModelList.get(i).getUniqueKeyLedgerEntry());

                    list.add(taxEntity);
                }
            }
        }
        return list;
    }

    /**
     * Outgoing taxes; no device date is included, matching getTaxEntity, which stamps its own.
     */
    private List<SyncTaxEntity> getTaxList(List<TaxEntity> productItemModelList) {
        List<SyncTaxEntity> list = new ArrayList<>();
        if (productItemModelList != null) {
            for (int i = 0; i < productItemModelList.size(); i++) {
                SyncTaxEntity taxEntity = new SyncTaxEntity();

                taxEntity.setCalculateTax(productItemModelList.get(i).getCalculateTax());
                taxEntity.setOrgId(productItemModelList.get(i).getOrgId());
                taxEntity.setPercentage(productItemModelList.get(i).getPercentage());
                taxEntity.setTaxInclExcl(productItemModelList.get(i).getTaxInclExcl());
                taxEntity.setTransactionType(productItemModelList.get(i).getTransactionType());
                taxEntity.setUniqueKeyLedger(productItemModelList.get(i).getUniqueKeyLedger());
                taxEntity.setUniqueKeyLedgerEntry(productItemModelList.get(i).getUniqueKeyLedgerEntry());
                taxEntity.setUniqueKeyOtherTable(productItemModelList.get(i).getUniqueKeyOtherTable());
                taxEntity.setUniqueKeyTax(productItemModelList.get(i).getUniqueKeyTax());
                taxEntity.setUniqueKeyTaxAccountEntry(productItemModelList.get(i).getUniqueKeyTaxAccountEntry());

                list.add(taxEntity);
            }
        }
        return list;
    }

    /**
     * Turns server other charges into OtherChargeEntity rows; null or empty gives an empty list.
     */
    private List<OtherChargeEntity> getOtherChargeEntity(List<SyncOtherChargeEntity> productItemModelList) {
        List<OtherChargeEntity> list = new ArrayList<>();
        if (productItemModelList != null) {
            if (!productItemModelList.isEmpty()) {
                for (int i = 0; i < productItemModelList.size(); i++) {
                    OtherChargeEntity otherChargeEntity = new OtherChargeEntity();

                    otherChargeEntity.setOtherChargeName(productItemModelList.get(i).getOtherChargeName());
                    otherChargeEntity.setUniqueKeyOtherCharge(productItemModelList.get(i).getUniqueKeyOtherCharge());
                    otherChargeEntity.setUniqueKeyOtherTable(productItemModelList.get(i).getUniqueKeyOtherTable());
                    otherChargeEntity.setUniqueKeyLedger(productItemModelList.get(i).getUniqueKeyLedger());
                    otherChargeEntity.setUniqueKeyLedgerEntry(productItemModelList.get(i).getUniqueKeyLedgerEntry());
                    otherChargeEntity.setUniqueKeyOtherChargeAccountEntry(productItemModelList.get(i).getUniqueKeyOtherChargeAccountEntry());
                    otherChargeEntity.setChargeAmount(productItemModelList.get(i).getChargeAmount());
                    otherChargeEntity.setTransactionType(productItemModelList.get(i).getTransactionType());
                    otherChargeEntity.setOrgId(productItemModelList.get(i).getOrgId());
                    // The server's device date is read with geDateMilliSec, pairing with
                    // convertDateToLong in getOtherChargeList.
                    otherChargeEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(productItemModelList.get(i).getDeviceCreatedDate()));

                    list.add(otherChargeEntity);
                }
            }
        }
        return list;
    }

    /**
     * Outgoing other charges, field for field; null gives an empty list.
     */
    private List<SyncOtherChargeEntity> getOtherChargeList(List<OtherChargeEntity> productItemModelList) {
        List<SyncOtherChargeEntity> list = new ArrayList<>();
        if (productItemModelList != null) {
            for (int i = 0; i < productItemModelList.size(); i++) {
                SyncOtherChargeEntity syncOtherChargeEntity = new SyncOtherChargeEntity();

                syncOtherChargeEntity.setOtherChargeName(productItemModelList.get(i).getOtherChargeName());
                syncOtherChargeEntity.setUniqueKeyOtherCharge(productItemModelList.get(i).getUniqueKeyOtherCharge());
                syncOtherChargeEntity.setUniqueKeyOtherTable(productItemModelList.get(i).getUniqueKeyOtherTable());
                syncOtherChargeEntity.setUniqueKeyLedger(productItemModelList.get(i).getUniqueKeyLedger());
                syncOtherChargeEntity.setUniqueKeyLedgerEntry(productItemModelList.get(i).getUniqueKeyLedgerEntry());
                syncOtherChargeEntity.setUniqueKeyOtherChargeAccountEntry(productItemModelList.get(i).getUniqueKeyOtherChargeAccountEntry());
                syncOtherChargeEntity.setChargeAmount(productItemModelList.get(i).getChargeAmount());
                syncOtherChargeEntity.setTransactionType(productItemModelList.get(i).getTransactionType());
                syncOtherChargeEntity.setOrgId(productItemModelList.get(i).getOrgId());
                syncOtherChargeEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(productItemModelList.get(i).getDeviceCreatedDate()));

                list.add(syncOtherChargeEntity);
            }
        }
        return list;
    }

    /**
     * Builds the full push payload for one sales return from its joined data, or null when the
     * join holds no sales return row; both list builders drop those nulls. The payload's
     * serverUpdatedTime and rejectedFor are not filled here.
     */
    public SyncSalesReturnEntity getSyncSaleReturnEntityBySaleData(SalesReturnAllData saleData, long organisationID) {
        if (saleData.getSalesReturnEntity() == null) {
            return null;
        }

        SyncSalesReturnEntity saleReturnEntity = new SyncSalesReturnEntity();

        saleReturnEntity.setAmount(saleData.getSalesReturnEntity().getAmount());
        saleReturnEntity.setBalance(saleData.getSalesReturnEntity().getBalance());
        // createDate uses the UTC conversion and deviceCreatedDate the plain one, matching how
        // saveSaleReturnDataToDb reads them back.
        saleReturnEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(saleData.getSalesReturnEntity().getCreateDate()));
        saleReturnEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(saleData.getSalesReturnEntity().getDeviceCreatedDate()));
        saleReturnEntity.setDiscountOnFlag(saleData.getSalesReturnEntity().getDiscountOnFlag());
        saleReturnEntity.setEnable(saleData.getSalesReturnEntity().getEnable());
        saleReturnEntity.setFooterInvoice(saleData.getSalesReturnEntity().getFooterInvoice());
        saleReturnEntity.setHeaderInvoice(saleData.getSalesReturnEntity().getHeaderInvoice());
        saleReturnEntity.setInvoiceProductAvailable(saleData.getSalesReturnEntity().isInvoiceProductAvailable());
        saleReturnEntity.setSalesFormatNumber(saleData.getSalesReturnEntity().getSalesFormatNumber());
        saleReturnEntity.setNotes(saleData.getSalesReturnEntity().getNotes());
        // A non-zero organisationID overrides the row: with 42 the payload says 42 even for a row
        // stored under 7, while 0 keeps 7.
        if (organisationID != 0) {
            saleReturnEntity.setOrganizationId(organisationID);
        } else {
            saleReturnEntity.setOrganizationId(saleData.getSalesReturnEntity().getOrgId());
        }
        saleReturnEntity.setProductAmount(saleData.getSalesReturnEntity().getProductAmount());
        saleReturnEntity.setSalesReturnFormatNumber(saleData.getSalesReturnEntity().getSalesReturnFormatNumber());
        saleReturnEntity.setUniqueKeyFKAccount(saleData.getSalesReturnEntity().getUniqueKeyFKAccount());
        saleReturnEntity.setUniqueKeyFKClient(saleData.getSalesReturnEntity().getUniqueKeyFKClient());
        saleReturnEntity.setUniqueKeyFKLedger(saleData.getSalesReturnEntity().getUniqueKeyFKLedger());
        saleReturnEntity.setUniqueKeyFKSaleReturnAccountKey(saleData.getSalesReturnEntity().getUniqueKeyFKSaleReturnAccountKey());
        saleReturnEntity.setUniqueKeySalesReturn(saleData.getSalesReturnEntity().getUniqueKeySalesReturn());
        // The sale link is sent only under the same condition saveSaleReturnDataToDb uses to
        // accept it: no invoice products and a non-null key.
        if (!saleData.getSalesReturnEntity().isInvoiceProductAvailable()) {
            if (saleData.getSalesReturnEntity().getUniqueFKSaleEntity() != null) {
                saleReturnEntity.setUniqueFKSaleEntity(saleData.getSalesReturnEntity().getUniqueFKSaleEntity());
            }
        }

        // Attachments, products, taxes and other charges accept null lists, but the ledger, its
        // entries and the mapping list are read without null checks, so the join must supply them.
        saleReturnEntity.setImageAttachments(getSyncAttachmentList(saleData.getAllAttachmentList()));
        saleReturnEntity.setSaleReturnProductList(getProductList(saleData.getSaleReturnProductEntities()));
        saleReturnEntity.setDiscountEntity(getSyncDiscountEntity(saleData.getDiscountEntity()));
        saleReturnEntity.setTaxList(getTaxList(saleData.getTaxEntities()));
        saleReturnEntity.setLedgerEntity(getSyncLedgerEntity(saleData));
        saleReturnEntity.setTermsAndConditions(saleData.getSalesReturnEntity().getTermAndCondition());
        saleReturnEntity.setUserCustomFields(saleData.getSalesReturnEntity().getUserCustomFields());
        saleReturnEntity.setRoundOffEntity(getSyncRoundOffEntity(saleData.getRoundOffEntity()));
        saleReturnEntity.setOtherChargeList(getOtherChargeList(saleData.getOtherChargeEntities()));
        // The mapping list goes last; the payload is complete only after it is set.
        saleReturnEntity.setSaleReturnMappingList(getSyncSaleReturnMapping(saleData.getSalesReturnProductMapping()));

        return saleReturnEntity;
    }


    /**
     * Marks each returned retry record as synced locally. updateSyncRejectedSaleReturnStatus or
     * removeFromRejectedList clear its rejection record; this method leaves it alone.
     */
    public void updateRetySyncSaleReturnStatus(List<SyncSalesReturnEntity> rejectedSaleReturnEntities) {
        for (int a = 0; a < rejectedSaleReturnEntities.size(); a++) {

            // The looked-up row is used without a null check, so each key in the list must already
            // have a local row.
            SalesReturnEntity salesReturnEntity = database.salesReturnDao().getSalesReturnByUniqueKey(rejectedSaleReturnEntities.get(a).getUniqueKeySalesReturn());

            salesReturnEntity.setServerModifiedDate(DateUtil.geDateMilliSec(rejectedSaleReturnEntities.get(a).getServerUpdatedTime()));
            salesReturnEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            // Unlike updateSaleReturnStatus, this sets the row's organisation to the value read at
            // construction, the value the retry payload used when it was non-zero.
            salesReturnEntity.setOrgId(orgId);
            // The same insert call used for pulled rows writes the changed row back.
            database.salesReturnDao().insert(salesReturnEntity);

        }
    }

    /**
     * An entry with rejectedFor 0 writes no rejection record, and any other code adds a
     * SyncRejectedEntity. In both cases the local row, when it exists, then gets the server time
     * and push flag 3. Each insert runs on its own, outside any transaction.
     */
    public void updateSaleReturnStatus(List<SyncSalesReturnEntity> rejectedSaleReturnEntities) {
        for (int a = 0; a < rejectedSaleReturnEntities.size(); a++) {
            if (rejectedSaleReturnEntities.get(a).getRejectedFor() != 0) {
                SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
                // Each rejection record gets a fresh key from Utils.getUniquekeyForTableRowId for
                // the SyncRejectedEntity table. It is tagged ENTITY_TYPE_SALE_RETURN, the type
                // getNewRetrySyncSalesReturnModel queries, and carries the new-record push flag.
                syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_SALE_RETURN);
                syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                String rejectedReason = "";
                // Codes 1 and 2 map to fixed texts; any other non-zero code leaves the reason
                // empty but still stores the record. For example, rejectedFor 1 on key K stores
                // "OrganizationId not matched" with otherUniqueKeyFK K.
                switch (rejectedSaleReturnEntities.get(a).getRejectedFor()) {
                    case 1:
                        rejectedReason = "OrganizationId not matched";
                        break;
                    case 2:
                        rejectedReason = "UniqueKey is Null";
                        break;
                }
                // The return's key is linked only when Utils.isStringNotNull accepts it, so a
                // record for a return without a key is stored without otherUniqueKeyFK.
                if (Utils.isStringNotNull(rejectedSaleReturnEntities.get(a).getUniqueKeySalesReturn())) {
                    syncRejectedEntity.setOtherUniqueKeyFK(rejectedSaleReturnEntities.get(a).getUniqueKeySalesReturn());
                }
                syncRejectedEntity.setRejectedReason(rejectedReason);
                syncRejectedEntity.setReportedFlag(0);
                // The rejection is filed under the organisation read at construction, not the one
                // in the payload.
                syncRejectedEntity.setOrgId(orgId);
                database.syncRejectedDao().insertRejected(syncRejectedEntity);
            }

            SalesReturnEntity salesReturnEntity = database.salesReturnDao().getSalesReturnByUniqueKey(rejectedSaleReturnEntities.get(a).getUniqueKeySalesReturn());

            if (salesReturnEntity != null) {
            salesReturnEntity.setServerModifiedDate(DateUtil.geDateMilliSec(rejectedSaleReturnEntities.get(a).getServerUpdatedTime()));
            salesReturnEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            // Unlike updateRetySyncSaleReturnStatus, the row's stored orgId is left unchanged
            // here.
            database.salesReturnDao().insert(salesReturnEntity);
            }

        }
    }

    /**
     * Deletes the rejection record of every return in the list, whether the server accepted it or
     * rejected it again; removeFromRejectedList is the variant that keeps records for returns
     * rejected once more.
     */
    public void updateSyncRejectedSaleReturnStatus(List<SyncSalesReturnEntity> rejectedSaleReturnEntities) {
        for (int a = 0; a < rejectedSaleReturnEntities.size(); a++) {
            // Deletion is keyed by the sales return's unique key, the same key
            // updateSaleReturnStatus stores in otherUniqueKeyFK.
            database.syncRejectedDao().delete(rejectedSaleReturnEntities.get(a).getUniqueKeySalesReturn());
        }
    }

    /**
     * Clears rejection records only for returns the server accepted this time.
     */
    public void removeFromRejectedList(List<SyncSalesReturnEntity> ledgerEntityList) {
        for (int a = 0; a < ledgerEntityList.size(); a++) {
            // A return rejected again keeps its record, so getRejectedKeysByType still lists it
            // for the next retry.
            if (ledgerEntityList.get(a).getRejectedFor() == 0) {
                database.syncRejectedDao().delete(ledgerEntityList.get(a).getUniqueKeySalesReturn());
            }
        }
    }


}
