/*
 * Converts estimates between the local database entities and the Sync* transfer objects used for
 * syncing, in both directions, and records the results of a push. For upload, getNewEstimateList
 * and getRetrySyncEstimateList load EstimateAllData rows and pass each one through
 * getSyncEstimateEntityData. That method copies the header and calls private converters for
 * products, taxes, discount, attachments, other charges and round-off. For download,
 * saveFetchedDataToDb hands each fetched estimate to saveUpdateEstimateDataToDb, which replaces
 * all of that estimate's child rows. After a push, updateEstimateStatus, removeFromRejectedList
 * and the retry methods update push flags, server modification dates and the rejected-entry table
 * through the database field set by the one-argument constructor.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstDiscEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOrdRoundOffEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOrdTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOtherChargeEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstProdEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstimateEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Collections;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps no cache between calls: each public method queries the database afresh, so the result of
 * one call is never reused by the next.
 */
public class EstimateDataHelper {

    /**
     * Used to read the organisation id from preferences and to create keys for rejected-entry
     * rows; it stays null when the no-argument constructor is used.
     */
    private Context context;
    /**
     * Snapshot of the organisation_id preference taken at construction. updateEstimateStatus and
     * updateRetrySyncEstimateStatus write this value, while the list and max-date methods read the
     * preference again at call time.
     */
    private long orgId;
    /**
     * Shared database instance from AccountingAppDatabase.getInstance; every DAO call in this
     * class goes through it.
     */
    private AccountingAppDatabase database;

    public EstimateDataHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        // An absent organisation_id reads as 0L, which is also the value getSyncEstimateEntityData
        // treats as "keep the stored org id".
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Leaves all three fields at their defaults. getSyncEstimateEntityData and its private
     * converters touch neither context nor database; the other public methods do, so they need an
     * instance built with the Context constructor.
     */
    public EstimateDataHelper() {
    }

    /**
     * Returns the DAO's latest server modification date for the current organisation. The local
     * variable shadows the field, so a preference change made after construction is seen here.
     */
    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.estimateDao().getLastModifiedDateFromDb(orgId);
    }

    /**
     * Collects the estimates that the DAO selects by push flag for the current organisation, at
     * most Constance.SYNC_POST_LIMIT per call, and converts each one for upload.
     */
    public List<SyncEstimateEntity> getNewEstimateList() {

        long organizationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<EstimateAllData> estimateAllDataList = database.estimateDao().getAllNewEstimateDataByPushFlag(organizationId, Constance.SYNC_POST_LIMIT);
        List<SyncEstimateEntity> syncEstimateEntityList = new ArrayList<>();

        for (int i = 0; i < estimateAllDataList.size(); i++) {
            // Passing 0 makes getSyncEstimateEntityData keep the org id stored on each estimate.
            // For example, a row saved with orgId 5 is sent with 5 even if the preference now
            // holds 7.
            SyncEstimateEntity syncEstimateEntity = getSyncEstimateEntityData(estimateAllDataList.get(i), 0);
            // A null result means the row had no estimate entity, so that row is dropped instead
            // of being sent.
            if (syncEstimateEntity != null) {
                syncEstimateEntityList.add(syncEstimateEntity);
            }
        }

        return syncEstimateEntityList;
    }

    /**
     * Builds upload objects for estimates to resend. With a unique id it resends that one
     * estimate; otherwise it resends every estimate key recorded in the rejected table under the
     * estimate entity type.
     */
    public List<SyncEstimateEntity> getRetrySyncEstimateList(String uniqueEstimateId) {

        // This empty list is replaced by the result of whichever branch below runs.
        List<EstimateAllData> estimateAllDataList = new ArrayList<>();

        // An id accepted by Utils.isStringNotNull retries only that estimate, whether or not it
        // has a rejected row.
        if (Utils.isStringNotNull(uniqueEstimateId)) {
            estimateAllDataList = database.estimateDao().getEstimateDataByUniqueKeys(Collections.singletonList(uniqueEstimateId));
        } else {
            // Rejected keys are stored per entity type, so only keys recorded with
            // Constance.ENTITY_TYPE_ESTIMATE are retried here.
            estimateAllDataList = database.estimateDao().getEstimateDataByUniqueKeys(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_ESTIMATE));
        }
        // Unlike getNewEstimateList, this passes the current organisation id on, so each retried
        // estimate is sent under the present organisation. If the preference is unset it reads 0,
        // and the stored org id is kept instead.
        long organizationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<SyncEstimateEntity> syncEstimateEntityList = new ArrayList<>();

        for (int i = 0; i < estimateAllDataList.size(); i++) {
            SyncEstimateEntity syncEstimateEntity = getSyncEstimateEntityData(estimateAllDataList.get(i), organizationId);
            if (syncEstimateEntity != null) {
                syncEstimateEntityList.add(syncEstimateEntity);
            }
        }

        return syncEstimateEntityList;
    }

    /**
     * Copies one estimate and all its child records into a SyncEstimateEntity, or returns null
     * when the estimate entity itself is absent. A nonzero organizationId replaces the org id on
     * the header only; child records keep their own org ids. Dates become longs: createDate and
     * poDate use the UTC conversion and deviceCreatedDate uses the plain one, mirroring the
     * conversions applied when saving.
     */
    public SyncEstimateEntity getSyncEstimateEntityData(EstimateAllData estimateAllData, long organizationId) {
        if (estimateAllData.getEstimateEntity() == null)
            return null;

        SyncEstimateEntity syncEstimateEntity = new SyncEstimateEntity();

        syncEstimateEntity.setEstimateNumber(estimateAllData.getEstimateEntity().getEstimateNumber());
        syncEstimateEntity.setUniqueEstimateId(estimateAllData.getEstimateEntity().getUniqueEstimateId());
        syncEstimateEntity.setUniqueFKClient(estimateAllData.getEstimateEntity().getUniqueFKClient());
        syncEstimateEntity.setUniqueFKSales(estimateAllData.getEstimateEntity().getUniqueFKSales());
        syncEstimateEntity.setProductAmount(estimateAllData.getEstimateEntity().getProductAmount());
        syncEstimateEntity.setAmount(estimateAllData.getEstimateEntity().getAmount());
        syncEstimateEntity.setTermAndCondition(estimateAllData.getEstimateEntity().getTermAndCondition());
        syncEstimateEntity.setUserCustomFields(estimateAllData.getEstimateEntity().getUserCustomFields());
        syncEstimateEntity.setTaxOnFlag(estimateAllData.getEstimateEntity().getTaxOnFlag());
        syncEstimateEntity.setDiscountOnFlag(estimateAllData.getEstimateEntity().getDiscountOnFlag());
        syncEstimateEntity.setTaxType(estimateAllData.getEstimateEntity().getTaxType());
        syncEstimateEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(estimateAllData.getEstimateEntity().getCreateDate()));
        syncEstimateEntity.setEstimateStatus(estimateAllData.getEstimateEntity().getEstimateStatus());
        syncEstimateEntity.setEnable(estimateAllData.getEstimateEntity().getEnable());
        // Zero is the only value that keeps the stored org id; any nonzero argument wins, whatever
        // the row held.
        if (organizationId != 0) {
            syncEstimateEntity.setOrgId(organizationId);
        } else {
            syncEstimateEntity.setOrgId(estimateAllData.getEstimateEntity().getOrgId());
        }
        syncEstimateEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(estimateAllData.getEstimateEntity().getDeviceCreatedDate()));
        syncEstimateEntity.setHeaderEstimate(estimateAllData.getEstimateEntity().getHeaderEstimate());
        syncEstimateEntity.setFooterEstimate(estimateAllData.getEstimateEntity().getFooterEstimate());
        syncEstimateEntity.setNotes(estimateAllData.getEstimateEntity().getNotes());
        syncEstimateEntity.setEstimateRefNo(estimateAllData.getEstimateEntity().getEstimateRefNo());
        syncEstimateEntity.setPoNumber(estimateAllData.getEstimateEntity().getPoNumber());
        syncEstimateEntity.setPoDate(DateUtil.convertDateToLongUTCDate(estimateAllData.getEstimateEntity().getPoDate()));
        // The product list is iterated without a null check, so EstimateAllData must supply a
        // list, possibly empty. The tax, other-charge and attachment converters instead return an
        // empty list for null.
        syncEstimateEntity.setProductList(getEstimateProductList(estimateAllData.getEstProdEntitiesList()));

        // Discount and round-off are single optional records; their converters return null when
        // the record is absent, leaving those fields null in the upload.
        syncEstimateEntity.setDiscountEntity(getEstimateDiscount(estimateAllData.getEstDiscEntities()));
        syncEstimateEntity.setTaxList(getEstOrdTaxEntity(estimateAllData.getEstOrdTaxEntitiesList()));
        syncEstimateEntity.setImageAttachments(getSyncAttachmentList(estimateAllData.getAllAttachmentList()));

        syncEstimateEntity.setOtherChargeList(getEstOtherChargeEntity(estimateAllData.getEstOtherChargeEntitiesList()));
        syncEstimateEntity.setRoundOffEntity(getEstimateRoundOff(estimateAllData.getEstOrdRoundOffEntity()));


        return syncEstimateEntity;
    }

    /**
     * After a push, deletes the rejected-table row of each estimate the server accepted
     * (rejectedFor 0); entries with a nonzero code keep their rejected rows. For example, with
     * results A:0 and B:1, only A's row is deleted.
     */
    public void removeFromRejectedList(List<SyncEstimateEntity> syncEstimateEntityList) {

        for (int i = 0; i < syncEstimateEntityList.size(); i++) {
            if (syncEstimateEntityList.get(i).getRejectedFor() == 0) {
                database.syncRejectedDao().delete(syncEstimateEntityList.get(i).getUniqueEstimateId());
            }
        }

    }

    /**
     * Saves fetched estimates one at a time in list order. If the same unique id appears twice,
     * the later entry is saved on top of the earlier one, whose child rows it deletes first.
     */
    public void saveFetchedDataToDb(List<SyncEstimateEntity> fetchedDataList) {
        for (int i = 0; i < fetchedDataList.size(); i++) {
            saveUpdateEstimateDataToDb(fetchedDataList.get(i));
        }
    }

    /**
     * Writes one server estimate into the local database. An existing row with the same unique id
     * is loaded and updated; otherwise a new entity is created. Every child table (products,
     * taxes, other charges, attachments, discount, round-off) is replaced rather than merged, so
     * child rows the server no longer sends disappear locally.
     */
    public void saveUpdateEstimateDataToDb(SyncEstimateEntity syncEstimateEntity) {

        boolean insertNewEntry = false;
        EstimateEntity estimateEntity = database.estimateDao().getEstimateByEstimateUniqueId(syncEstimateEntity.getUniqueEstimateId());

        // Reusing the loaded entity means fields this method does not set keep their stored
        // values; a new entity holds only what is set below.
        if (estimateEntity != null) {
            insertNewEntry = false;
        } else {
            insertNewEntry = true;
            estimateEntity = new EstimateEntity();
        }

        estimateEntity.setEstimateNumber(syncEstimateEntity.getEstimateNumber());
        estimateEntity.setUniqueEstimateId(syncEstimateEntity.getUniqueEstimateId());
        estimateEntity.setUniqueFKClient(syncEstimateEntity.getUniqueFKClient());
        estimateEntity.setUniqueFKSales(syncEstimateEntity.getUniqueFKSales());
        estimateEntity.setProductAmount(syncEstimateEntity.getProductAmount());
        estimateEntity.setAmount(syncEstimateEntity.getAmount());
        estimateEntity.setTermAndCondition(syncEstimateEntity.getTermAndCondition());
        estimateEntity.setUserCustomFields(syncEstimateEntity.getUserCustomFields());
        estimateEntity.setTaxOnFlag(syncEstimateEntity.getTaxOnFlag());
        estimateEntity.setTaxType(syncEstimateEntity.getTaxType());
        // createDate and poDate come back through the UTC conversion, pairing with
        // convertDateToLongUTCDate in getSyncEstimateEntityData.
        estimateEntity.setCreateDate(DateUtil.convertLongToDateUTC(syncEstimateEntity.getCreateDate()));
        estimateEntity.setEstimateStatus(syncEstimateEntity.getEstimateStatus());
        estimateEntity.setEnable(syncEstimateEntity.getEnable());
        estimateEntity.setOrgId(syncEstimateEntity.getOrgId());
        estimateEntity.setDiscountOnFlag(syncEstimateEntity.getDiscountOnFlag());
        // Data saved from the server gets the same synced push flag that updateEstimateStatus
        // writes after a successful push.
        estimateEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        // Device and server timestamps arrive as longs and go through geDateMilliSec, the
        // counterpart of the plain convertDateToLong used on upload.
        estimateEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncEstimateEntity.getDeviceCreatedDate()));
        estimateEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncEstimateEntity.getServerUpdatedTime()));
        estimateEntity.setHeaderEstimate(syncEstimateEntity.getHeaderEstimate());
        estimateEntity.setFooterEstimate(syncEstimateEntity.getFooterEstimate());
        estimateEntity.setNotes(syncEstimateEntity.getNotes());
        estimateEntity.setEstimateRefNo(syncEstimateEntity.getEstimateRefNo());
        estimateEntity.setPoNumber(syncEstimateEntity.getPoNumber());
        estimateEntity.setPoDate(DateUtil.convertLongToDateUTC(syncEstimateEntity.getPoDate()));

        // All child conversions run before any deletion and read only the incoming object, never
        // the rows about to be removed.
        List<EstProdEntity> estProdEntityList = getEstimateProductEntity(syncEstimateEntity.getProductList());
        List<EstOrdTaxEntity> estOrdTaxEntityList = getTaxEntity(syncEstimateEntity.getTaxList());
        EstDiscEntity estDiscEntity = getDiscountEntity(syncEstimateEntity.getDiscountEntity());
        List<AttachmentEntity> estAttachEntityList = getAttachmentList(syncEstimateEntity.getImageAttachments());

        List<EstOtherChargeEntity> otherChargeEntityList = getOtherChargeEntity(syncEstimateEntity.getOtherChargeList());
        EstOrdRoundOffEntity roundOffEntity = getRoundOffEntity(syncEstimateEntity.getRoundOffEntity());

        // A brand-new estimate has no children to remove, so the six deletes are skipped. For an
        // existing one, each delete uses the unique estimate id, which is identical in old and new
        // data.
        if (!insertNewEntry) {
            database.estimateDao().deleteEstimateProductByEstimateKey(estimateEntity.getUniqueEstimateId());
            database.estimateDao().deleteAllTaxFromParent(estimateEntity.getUniqueEstimateId());
            database.estimateDao().deleteAllOtherChargeFromParent(estimateEntity.getUniqueEstimateId());
            database.attachmentDao().deleteByParent(estimateEntity.getUniqueEstimateId());
            database.estimateDao().deleteDiscountFromParent(estimateEntity.getUniqueEstimateId());
            database.estimateDao().deleteEstimateRoundOff(estimateEntity.getUniqueEstimateId());
        }

        // The header is written before its children; the same insert call serves both new and
        // existing estimates.
        database.estimateDao().insert(estimateEntity);
        // getTaxEntity, getOtherChargeEntity and getAttachmentList return an empty list rather
        // than null for missing input, so these inserts receive a list even when the server sent
        // none.
        database.estimateDao().insertEstimateProduct(estProdEntityList);
        database.estimateDao().insertEstimateTax(estOrdTaxEntityList);
        database.estimateDao().insertEstimateOtherCharge(otherChargeEntityList);
        database.attachmentDao().insertAll(estAttachEntityList);
        // Discount and round-off are inserted only when the server sent one, so an existing
        // estimate whose discount was dropped on the server ends up with none after the deletes
        // above.
        if (estDiscEntity != null)
            database.estimateDao().insertEstimateDiscount(estDiscEntity);

        if (roundOffEntity != null) {
            database.estimateDao().insertEstimateRoundOff(roundOffEntity);
        }
    }

    /**
     * Processes the server's reply to a push. Each entry with a nonzero rejectedFor gets a new
     * SyncRejectedEntity row with a readable reason. Then every entry that matches a local
     * estimate, rejected or not, has its server modification date stored and its push flag set to
     * synced.
     */
    public void updateEstimateStatus(List<SyncEstimateEntity> syncEstimateEntityList) {

        // Reassigned in every branch of the switch, so a reason never carries over from one
        // rejected entry to the next.
        String errorDesc = "";

        for (int i = 0; i < syncEstimateEntityList.size(); i++) {
            if (syncEstimateEntityList.get(i).getRejectedFor() != 0) {

                // A new row is built and inserted for each rejected entry; nothing here checks for
                // an existing rejected row for the same estimate.
                SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
                syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_ESTIMATE);
                syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);

                // Code 1 maps to an organisation mismatch, 2 to a null unique key, and any other
                // nonzero code to an empty reason; for example, rejectedFor 3 stores "".
                switch (syncEstimateEntityList.get(i).getRejectedFor()) {
                    case 1: {
                        errorDesc = "OrganizationId not matched";
                        break;
                    }

                    case 2: {
                        errorDesc = "UniqueKey is Null";
                        break;
                    }

                    default: {
                        errorDesc = "";
                        break;
                    }
                }

                // The estimate key is linked only when Utils.isStringNotNull accepts it; otherwise
                // the rejected row is stored without an OtherUniqueKeyFK, as in the code-2 case.
                if (Utils.isStringNotNull(syncEstimateEntityList.get(i).getUniqueEstimateId())) {
                    syncRejectedEntity.setOtherUniqueKeyFK(syncEstimateEntityList.get(i).getUniqueEstimateId());
                }

                syncRejectedEntity.setRejectedReason(errorDesc);
                syncRejectedEntity.setReportedFlag(0);
                // Uses the orgId snapshot from construction, not a fresh preference read.
                syncRejectedEntity.setOrgId(orgId);

                database.syncRejectedDao().insertRejected(syncRejectedEntity);
            }

            // Entries whose unique estimate id matches no local estimate are skipped, and the
            // rest of the list is still processed.
            EstimateEntity estimateEntity = database.estimateDao().getEstimateByEstimateUniqueId(syncEstimateEntityList.get(i).getUniqueEstimateId());
            if (estimateEntity == null) {
                continue;
            }
            estimateEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncEstimateEntityList.get(i).getServerUpdatedTime()));
            // This also runs for rejected entries, so their push flag changes to synced just as
            // for accepted ones; getRetrySyncEstimateList finds them again through the rejected
            // table.
            estimateEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            database.estimateDao().insert(estimateEntity);
        }
    }

    /**
     * Marks each resent estimate as synced, stores its server modification date and sets its org
     * id to the constructor's orgId, which matches the org id getRetrySyncEstimateList sent if the
     * preference has not changed since. Each entry's unique id is expected to match a local
     * estimate, because the lookup result is used directly.
     */
    public void updateRetrySyncEstimateStatus(List<SyncEstimateEntity> syncEstimateEntityList) {

        for (int i = 0; i < syncEstimateEntityList.size(); i++) {
            EstimateEntity estimateEntity = database.estimateDao().getEstimateByEstimateUniqueId(syncEstimateEntityList.get(i).getUniqueEstimateId());
            estimateEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncEstimateEntityList.get(i).getServerUpdatedTime()));
            estimateEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            estimateEntity.setOrgId(orgId);
            database.estimateDao().insert(estimateEntity);
        }
    }

    /**
     * Deletes the rejected-table row for every entry in the list, whatever its rejectedFor value;
     * removeFromRejectedList does this only for entries with code 0.
     */
    public void updateSyncRejectedEstimateStatus(List<SyncEstimateEntity> syncEstimateEntityList) {

        for (int i = 0; i < syncEstimateEntityList.size(); i++) {
            database.syncRejectedDao().delete(syncEstimateEntityList.get(i).getUniqueEstimateId());
        }
    }

    //supporting tables
    private List<SyncEstProdEntity> getEstimateProductList(List<EstProdEntity> productEntityList) {

        // Copies each product line field by field for upload, preserving input order;
        // deviceCreatedDate is the only field converted, from Date to long.
        List<SyncEstProdEntity> syncEstProdEntityList = new ArrayList<>();

        for (int i = 0; i < productEntityList.size(); i++) {

            SyncEstProdEntity estProdEntity = new SyncEstProdEntity();

            estProdEntity.setUniqueKeyEstProdEntity(productEntityList.get(i).getUniqueKeyEstProdEntity());
            estProdEntity.setUniqueFKProduct(productEntityList.get(i).getUniqueFKProduct());
            estProdEntity.setUniqueFKEstimate(productEntityList.get(i).getUniqueFKEstimate());
            estProdEntity.setProductName(productEntityList.get(i).getProductName());
            estProdEntity.setQty(productEntityList.get(i).getQty());
            estProdEntity.setRate(productEntityList.get(i).getRate());
            estProdEntity.setUnit(productEntityList.get(i).getUnit());
            estProdEntity.setDescription(productEntityList.get(i).getDescription());
            estProdEntity.setProductCode(productEntityList.get(i).getProductCode());
            estProdEntity.setTaxRate(productEntityList.get(i).getTaxRate());
            estProdEntity.setDiscountPercentage(productEntityList.get(i).getDiscountPercentage());
            estProdEntity.setTotal(productEntityList.get(i).getTotal());
            estProdEntity.setOrgId(productEntityList.get(i).getOrgId());
            estProdEntity.setAppliedTax(productEntityList.get(i).getAppliedTax());
            estProdEntity.setDiscountAmount(productEntityList.get(i).getDiscountAmount());
            estProdEntity.setDiscountFlag(productEntityList.get(i).getDiscountFlag());
            estProdEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(productEntityList.get(i).getDeviceCreatedDate()));
            estProdEntity.setListItemCustomField(productEntityList.get(i).getListItemCustomField());

            syncEstProdEntityList.add(estProdEntity);
        }

        return syncEstProdEntityList;
    }

    /**
     * Reverse of getEstimateProductList, used when saving server data. No push flag is set on
     * product rows here.
     */
    private List<EstProdEntity> getEstimateProductEntity(List<SyncEstProdEntity> syncProductEntityList) {

        List<EstProdEntity> estProdEntityList = new ArrayList<>();

        for (int i = 0; i < syncProductEntityList.size(); i++) {

            EstProdEntity estProdEntity = new EstProdEntity();

            estProdEntity.setUniqueFKProduct(syncProductEntityList.get(i).getUniqueFKProduct());
            estProdEntity.setUniqueKeyEstProdEntity(syncProductEntityList.get(i).getUniqueKeyEstProdEntity());
            // The link to the estimate is each product's own uniqueFKEstimate from the server
            // object; saveUpdateEstimateDataToDb does not overwrite it with the header's unique
            // id.
            estProdEntity.setUniqueFKEstimate(syncProductEntityList.get(i).getUniqueFKEstimate());
            estProdEntity.setProductName(syncProductEntityList.get(i).getProductName());
            estProdEntity.setQty(syncProductEntityList.get(i).getQty());
            estProdEntity.setRate(syncProductEntityList.get(i).getRate());
            estProdEntity.setUnit(syncProductEntityList.get(i).getUnit());
            estProdEntity.setDescription(syncProductEntityList.get(i).getDescription());
            estProdEntity.setProductCode(syncProductEntityList.get(i).getProductCode());
            estProdEntity.setTaxRate(syncProductEntityList.get(i).getTaxRate());
            estProdEntity.setDiscountPercentage(syncProductEntityList.get(i).getDiscountPercentage());
            estProdEntity.setTotal(syncProductEntityList.get(i).getTotal());
            estProdEntity.setOrgId(syncProductEntityList.get(i).getOrgId());
            estProdEntity.setAppliedTax(syncProductEntityList.get(i).getAppliedTax());
            estProdEntity.setDiscountAmount(syncProductEntityList.get(i).getDiscountAmount());
            estProdEntity.setDiscountFlag(syncProductEntityList.get(i).getDiscountFlag());
            estProdEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncProductEntityList.get(i).getDeviceCreatedDate()));
            estProdEntity.setListItemCustomField(syncProductEntityList.get(i).getListItemCustomField());

            estProdEntityList.add(estProdEntity);
        }

        return estProdEntityList;
    }

    /**
     * Returns an empty list for null input; an empty input also yields an empty list, because the
     * loop does not run.
     */
    private List<SyncEstOrdTaxEntity> getEstOrdTaxEntity(List<EstOrdTaxEntity> estOrdTaxEntity) {

        List<SyncEstOrdTaxEntity> orderTaxList = new ArrayList<>();
        if (estOrdTaxEntity == null) {
            return orderTaxList;
        }


        for (int i = 0; i < estOrdTaxEntity.size(); i++) {

            SyncEstOrdTaxEntity syncOrderTaxEntity = new SyncEstOrdTaxEntity();

            syncOrderTaxEntity.setUniqueKeyEstOrdTax(estOrdTaxEntity.get(i).getUniqueKeyEstOrdTax());
            syncOrderTaxEntity.setPercentage(estOrdTaxEntity.get(i).getPercentage());
            syncOrderTaxEntity.setCalculatedTaxAmt(estOrdTaxEntity.get(i).getCalculatedTaxAmt());
            syncOrderTaxEntity.setUniqueFKEstimate(estOrdTaxEntity.get(i).getUniqueFKEstimate());
            syncOrderTaxEntity.setUniqueFKTaxAccountEntry(estOrdTaxEntity.get(i).getUniqueFKTaxAccountEntry());
            syncOrderTaxEntity.setAccountType(estOrdTaxEntity.get(i).getAccountType());
            syncOrderTaxEntity.setOrgId(estOrdTaxEntity.get(i).getOrgId());
            syncOrderTaxEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(estOrdTaxEntity.get(i).getDeviceCreatedDate()));
            syncOrderTaxEntity.setTaxInclExcl(estOrdTaxEntity.get(i).getTaxInclExcl());

            orderTaxList.add(syncOrderTaxEntity);
        }

        return orderTaxList;
    }

    /**
     * Rebuilds tax rows from server data, returning an empty list for null or empty input.
     */
    private List<EstOrdTaxEntity> getTaxEntity(List<SyncEstOrdTaxEntity> syncEstOrdTaxEntity) {

        List<EstOrdTaxEntity> orderTaxList = new ArrayList<>();
        if (syncEstOrdTaxEntity == null || syncEstOrdTaxEntity.isEmpty()) {
            return orderTaxList;
        }


        for (int i = 0; i < syncEstOrdTaxEntity.size(); i++) {

            EstOrdTaxEntity estOrdTaxEntity = new EstOrdTaxEntity();

            estOrdTaxEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncEstOrdTaxEntity.get(i).getDeviceCreatedDate()));
            estOrdTaxEntity.setCalculatedTaxAmt(syncEstOrdTaxEntity.get(i).getCalculatedTaxAmt());
            estOrdTaxEntity.setPercentage(syncEstOrdTaxEntity.get(i).getPercentage());
            estOrdTaxEntity.setOrgId(syncEstOrdTaxEntity.get(i).getOrgId());
            estOrdTaxEntity.setTaxInclExcl(syncEstOrdTaxEntity.get(i).getTaxInclExcl());


            estOrdTaxEntity.setUniqueKeyEstOrdTax(syncEstOrdTaxEntity.get(i).getUniqueKeyEstOrdTax());
            estOrdTaxEntity.setPercentage(syncEstOrdTaxEntity.get(i).getPercentage());
            // As with products, the estimate link comes from the tax object itself, not from the
            // estimate being saved.
            estOrdTaxEntity.setUniqueFKEstimate(syncEstOrdTaxEntity.get(i).getUniqueFKEstimate());
            estOrdTaxEntity.setUniqueFKTaxAccountEntry(syncEstOrdTaxEntity.get(i).getUniqueFKTaxAccountEntry());
            estOrdTaxEntity.setAccountType(syncEstOrdTaxEntity.get(i).getAccountType());

            orderTaxList.add(estOrdTaxEntity);
        }

        return orderTaxList;
    }

    /**
     * Converts other charges for upload; null input gives an empty list, and each charge keeps its
     * own account entry key, account type and org id.
     */
    private List<SyncEstOtherChargeEntity> getEstOtherChargeEntity(List<EstOtherChargeEntity> estOtherChargeEntities) {

        List<SyncEstOtherChargeEntity> otherChargeList = new ArrayList<>();
        if (estOtherChargeEntities == null) {
            return otherChargeList;
        }


        for (int i = 0; i < estOtherChargeEntities.size(); i++) {

            SyncEstOtherChargeEntity syncOtherChargeEntities = new SyncEstOtherChargeEntity();

            syncOtherChargeEntities.setOtherChargeName(estOtherChargeEntities.get(i).getOtherChargeName());
            syncOtherChargeEntities.setUniqueKeyOtherCharge(estOtherChargeEntities.get(i).getUniqueKeyOtherCharge());
            syncOtherChargeEntities.setChargeAmount(estOtherChargeEntities.get(i).getChargeAmount());
            syncOtherChargeEntities.setUniqueFKEstimate(estOtherChargeEntities.get(i).getUniqueFKEstimate());
            syncOtherChargeEntities.setUniqueFKOtherChargeAccountEntry(estOtherChargeEntities.get(i).getUniqueFKOtherChargeAccountEntry());
            syncOtherChargeEntities.setAccountType(estOtherChargeEntities.get(i).getAccountType());
            syncOtherChargeEntities.setOrgId(estOtherChargeEntities.get(i).getOrgId());
            syncOtherChargeEntities.setDeviceCreatedDate(DateUtil.convertDateToLong(estOtherChargeEntities.get(i).getDeviceCreatedDate()));


            otherChargeList.add(syncOtherChargeEntities);
        }

        return otherChargeList;
    }

    /**
     * Rebuilds other-charge rows from server data; null or empty input gives an empty list, which
     * the caller still passes to insertEstimateOtherCharge.
     */
    private List<EstOtherChargeEntity> getOtherChargeEntity(List<SyncEstOtherChargeEntity> syncEstOtherChargeEntities) {

        List<EstOtherChargeEntity> otherChargeList = new ArrayList<>();
        if (syncEstOtherChargeEntities == null || syncEstOtherChargeEntities.isEmpty()) {
            return otherChargeList;
        }


        for (int i = 0; i < syncEstOtherChargeEntities.size(); i++) {

            EstOtherChargeEntity estOtherChargeEntities = new EstOtherChargeEntity();

            estOtherChargeEntities.setOtherChargeName(syncEstOtherChargeEntities.get(i).getOtherChargeName());
            estOtherChargeEntities.setUniqueKeyOtherCharge(syncEstOtherChargeEntities.get(i).getUniqueKeyOtherCharge());
            estOtherChargeEntities.setChargeAmount(syncEstOtherChargeEntities.get(i).getChargeAmount());
            estOtherChargeEntities.setUniqueFKEstimate(syncEstOtherChargeEntities.get(i).getUniqueFKEstimate());
            estOtherChargeEntities.setUniqueFKOtherChargeAccountEntry(syncEstOtherChargeEntities.get(i).getUniqueFKOtherChargeAccountEntry());
            estOtherChargeEntities.setAccountType(syncEstOtherChargeEntities.get(i).getAccountType());
            estOtherChargeEntities.setOrgId(syncEstOtherChargeEntities.get(i).getOrgId());
            estOtherChargeEntities.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncEstOtherChargeEntities.get(i).getDeviceCreatedDate()));


            otherChargeList.add(estOtherChargeEntities);
        }

        return otherChargeList;
    }

    /**
     * Returns null when the server sent no discount, which makes saveUpdateEstimateDataToDb skip
     * the discount insert after it has deleted the old one.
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
     * Returns null when the estimate has no discount, so the upload carries a null discount entity
     * rather than an empty one.
     */
    private SyncEstDiscEntity getEstimateDiscount(EstDiscEntity estDiscEntity) {
        if (estDiscEntity == null) {
            return null;
        }


        SyncEstDiscEntity syncEstDiscEntity = new SyncEstDiscEntity();

        syncEstDiscEntity.setUniqueKeyDiscId(estDiscEntity.getUniqueKeyDiscId());
        syncEstDiscEntity.setDiscPercentage(estDiscEntity.getDiscPercentage());
        syncEstDiscEntity.setDiscAmount(estDiscEntity.getDiscAmount());
        syncEstDiscEntity.setCalculatedDiscount(estDiscEntity.getCalculatedDiscount());
        syncEstDiscEntity.setUniqueFKEstimate(estDiscEntity.getUniqueFKEstimate());
        syncEstDiscEntity.setDiscFlag(estDiscEntity.getDiscFlag());
        syncEstDiscEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(estDiscEntity.getDeviceCreatedDate()));
        syncEstDiscEntity.setOrgId(estDiscEntity.getOrgId());

        return syncEstDiscEntity;

    }


    /**
     * Converts server attachments for local storage; null input gives an empty list. Creation and
     * modification times come from the server object, but serverModifiedDate is stamped with the
     * device time at conversion.
     */
    private List<AttachmentEntity> getAttachmentList(List<SyncAttachmentEntity> syncAttachmentList) {
        List<AttachmentEntity> attachmentEntityList = new ArrayList<>();
        if (syncAttachmentList != null) {
            for (int i = 0; i < syncAttachmentList.size(); i++) {
                AttachmentEntity attachmentEntity = new AttachmentEntity();

                attachmentEntity.setAttachmentDesc(syncAttachmentList.get(i).getAttachmentDesc());
                attachmentEntity.setAttachmentPushFlag(syncAttachmentList.get(i).getAttachmentPushFlag());
                attachmentEntity.setAttachmentType(syncAttachmentList.get(i).getAttachmentType());
                attachmentEntity.setAttachmentUniqueKey(syncAttachmentList.get(i).getAttachmentUniqueKey());
                attachmentEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncAttachmentList.get(i).getDeviceCreatedDate()));
                attachmentEntity.setDriveSyncedFileId(syncAttachmentList.get(i).getDriveSyncedFileId());
                attachmentEntity.setDropBoxSyncedFileId(syncAttachmentList.get(i).getDropBoxSyncedFileId());
                attachmentEntity.setEnabled(syncAttachmentList.get(i).isEnabled());
                attachmentEntity.setExtension(syncAttachmentList.get(i).getExtension());
                attachmentEntity.setFetchFlag(syncAttachmentList.get(i).getFetchFlag());
                attachmentEntity.setFileName(syncAttachmentList.get(i).getFileName());
                attachmentEntity.setFileType(syncAttachmentList.get(i).getFileType());
                attachmentEntity.setModifiedDate(DateUtil.geDateMilliSec(syncAttachmentList.get(i).getModifiedDate()));
                attachmentEntity.setOrgId(syncAttachmentList.get(i).getOrgId());
                attachmentEntity.setSequenceNo(syncAttachmentList.get(i).getSequenceNo());
                // new Date() is taken at the moment of this call, so attachments saved together
                // get nearly the same serverModifiedDate, whatever times the server holds.
                attachmentEntity.setServerModifiedDate(new Date());
                attachmentEntity.setSizeInKb(syncAttachmentList.get(i).getSizeInKb());
                attachmentEntity.setUniqueFKeyHolder(syncAttachmentList.get(i).getUniqueFKeyHolder());
                attachmentEntityList.add(attachmentEntity);
            }
        }
        return attachmentEntityList;
    }

    /**
     * Converts local attachments for upload; null input yields an empty list. serverModifiedDate
     * is not copied, so the device-side stamp set on save is never sent.
     */
    private List<SyncAttachmentEntity> getSyncAttachmentList(List<AttachmentEntity> attachmentEntityList) {
        List<SyncAttachmentEntity> syncAttachmentList = new ArrayList<>();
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

                syncAttachmentList.add(attachmentEntity);
            }
        }
        return syncAttachmentList;
    }

    /**
     * Returns null when the estimate has no round-off record; otherwise it copies the record,
     * converting deviceCreatedDate to a long.
     */
    private SyncEstOrdRoundOffEntity getEstimateRoundOff(EstOrdRoundOffEntity estOrdRoundOffEntity) {
        if (estOrdRoundOffEntity == null) {
            return null;
        }


        SyncEstOrdRoundOffEntity syncRoundOffEntity = new SyncEstOrdRoundOffEntity();

        syncRoundOffEntity.setUniqueKeyRoundOff(estOrdRoundOffEntity.getUniqueKeyRoundOff());
        syncRoundOffEntity.setUniqueKeyOtherTable(estOrdRoundOffEntity.getUniqueKeyOtherTable());
        syncRoundOffEntity.setAmount(estOrdRoundOffEntity.getAmount());
        syncRoundOffEntity.setCrDrType(estOrdRoundOffEntity.getCrDrType());
        syncRoundOffEntity.setEstOrdType(estOrdRoundOffEntity.getEstOrdType());
        syncRoundOffEntity.setEnable(estOrdRoundOffEntity.getEnable());
        syncRoundOffEntity.setOrgId(estOrdRoundOffEntity.getOrgId());
        syncRoundOffEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(estOrdRoundOffEntity.getDeviceCreatedDate()));
        syncRoundOffEntity.setOrgId(estOrdRoundOffEntity.getOrgId());

        return syncRoundOffEntity;
    }

    /**
     * Rebuilds the round-off row from server data, or returns null when none was sent. In that
     * case saveUpdateEstimateDataToDb leaves the estimate without a round-off after deleting the
     * old one.
     */
    private EstOrdRoundOffEntity getRoundOffEntity(SyncEstOrdRoundOffEntity syncRoundOffEntity) {
        if (syncRoundOffEntity == null) {
            return null;
        }


        EstOrdRoundOffEntity estOrdRoundOffEntity = new EstOrdRoundOffEntity();

        estOrdRoundOffEntity.setUniqueKeyRoundOff(syncRoundOffEntity.getUniqueKeyRoundOff());
        estOrdRoundOffEntity.setUniqueKeyOtherTable(syncRoundOffEntity.getUniqueKeyOtherTable());
        estOrdRoundOffEntity.setAmount(syncRoundOffEntity.getAmount());
        estOrdRoundOffEntity.setCrDrType(syncRoundOffEntity.getCrDrType());
        estOrdRoundOffEntity.setEstOrdType(syncRoundOffEntity.getEstOrdType());
        estOrdRoundOffEntity.setEnable(syncRoundOffEntity.getEnable());
        estOrdRoundOffEntity.setOrgId(syncRoundOffEntity.getOrgId());
        estOrdRoundOffEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncRoundOffEntity.getDeviceCreatedDate()));
        // Round-off rows saved from the server are marked synced, like the estimate header saved
        // with them.
        estOrdRoundOffEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);

        return estOrdRoundOffEntity;
    }

}
