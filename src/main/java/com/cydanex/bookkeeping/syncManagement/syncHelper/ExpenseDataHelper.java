/*
 * Converts expenses between local database rows and the sync models exchanged with a server, and
 * records the outcome of each push. On the way out, pending or rejected expenses are read as
 * ExpenseAllData bundles. getSyncExpenseEntityByExpenseData then flattens the expense, its detail
 * lines, attachments, taxes and linked ledger with its entries into one SyncExpenseEntity. After a
 * push, updateExpenseStatus or updateRetrySyncExpenseStatus writes back the server time and the
 * synced push flag, and logs any rejections. On the way in, saveExpenseDataToDb maps each fetched
 * model back into entities, replacing the child rows of an expense that already exists.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerDetailEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncExpense.SyncExpenseChildEntity;
import com.cydanex.bookkeeping.syncManagement.syncExpense.SyncExpenseEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Collections;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds one database handle, a context and the organisation id read when constructed; each
 * conversion method builds fresh entity or model objects and shares nothing else between calls.
 */
public class ExpenseDataHelper {
    /**
     * Every method that reads or writes rows goes through this handle.
     */
    private AccountingAppDatabase database;
    private Context context;
    /**
     * Defaults to 0 when the "organisation_id" preference is absent. The two status updaters stamp
     * this cached value, whereas getNewExpenseSyncModel, getRetrySyncExpenseSyncModel and
     * getMaxServerModifiedDateFromDb read the preference again on each call.
     */
    private long orgId;
    /**
     * The organisation id is read once here, and the field has no setter, so a later change of the
     * preference is not seen through orgId.
     */
    public ExpenseDataHelper(Context context){
        this.context=context;
        database=AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    /**
     * Sets no fields, so database, context and orgId stay null or 0. Of the public methods, only
     * getSyncExpenseEntityByExpenseData works without them, since neither it nor the mappers it
     * calls touch a field.
     */
    public ExpenseDataHelper() {

    }

    /**
     * Returns null when the bundle has no expense row, and both list builders use that to skip the
     * bundle. Create dates go through convertDateToLongUTCDate while device dates use
     * convertDateToLong, matching the reverse conversions used in saveExpenseDataToDb.
     */
    public SyncExpenseEntity getSyncExpenseEntityByExpenseData(ExpenseAllData data,long organiationId){
        if(data.getExpensesEntity()==null){
            return null;
        }
        SyncExpenseEntity expenseModel=new SyncExpenseEntity();
        expenseModel.setAmount(data.getExpensesEntity().getAmount());
        expenseModel.setBalance(data.getExpensesEntity().getBalance());
        expenseModel.setCreateDate(DateUtil.convertDateToLongUTCDate(data.getExpensesEntity().getCreateDate()));
        expenseModel.setDeviceCreateDate(DateUtil.convertDateToLong(data.getExpensesEntity().getDeviceCreateDate()));
        expenseModel.setEnable(data.getExpensesEntity().getEnable());
        expenseModel.setGrossAmount(data.getExpensesEntity().getGrossAmount());
        expenseModel.setExpenseFormatNo(data.getExpensesEntity().getExpenseFormatNo());
        expenseModel.setNarration(data.getExpensesEntity().getNarration());
        // A nonzero argument overrides the row's own org id. getNewExpenseSyncModel passes 0, so a
        // row stored with org 5 is sent as 5; getRetrySyncExpenseSyncModel passes the current
        // preference, so with the preference at 7 the same row is sent as 7.
        if (organiationId != 0)
            expenseModel.setOrgId(organiationId);
        else
            expenseModel.setOrgId(data.getExpensesEntity().getOrgId());
        expenseModel.setPaymentType(data.getExpensesEntity().getPaymentType());
        expenseModel.setUniqueKeyClientEntity(data.getExpensesEntity().getUniqueKeyClientEntity());
        expenseModel.setUniqueKeyExpensesEntity(data.getExpensesEntity().getUniqueKeyExpensesEntity());
        expenseModel.setUniqueKeyFkLedgerEntity(data.getExpensesEntity().getUniqueKeyFkLedgerEntity());

        // The three list mappers return an empty list rather than null for missing input, so these
        // three lists on the model are never null.
        expenseModel.setExpenseChildList(getExpenseDetailList(data.getExpenseEntryDetailList()));
        expenseModel.setImageAttachments(getSyncAttachmentList(data.getExpenseAttachmentList()));
        expenseModel.setTaxList(getTaxList(data.getExpenseTaxList()));
        // Unlike the list mappers, the ledger mapper reads data.getLedgerEntity() and its entry
        // list without null checks, so the bundle must carry a ledger row and an entry list.
        expenseModel.setLedgerEntity(getSyncLedgerEntity(data));
        return expenseModel;
    }
    /**
     * A null or empty input yields an empty list; each detail line keeps its own org id, which the
     * parent's override does not touch.
     */
    private List<SyncExpenseChildEntity> getExpenseDetailList(List<ExpenseEntryDetailsEntity> expenseChildList){
        List<SyncExpenseChildEntity> expenseDetailList=new ArrayList<>();
        if(expenseChildList!=null&&!expenseChildList.isEmpty()){
            for (int i=0;i<expenseChildList.size();i++){
                SyncExpenseChildEntity childEntity=new SyncExpenseChildEntity();
                childEntity.setAmount(expenseChildList.get(i).getAmount());
                childEntity.setAppliedTax(expenseChildList.get(i).getAppliedTax());
                childEntity.setCalculatedAmount(expenseChildList.get(i).getCalculatedAmount());
                childEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(expenseChildList.get(i).getCreateDate()));
                childEntity.setNarration(expenseChildList.get(i).getNarration());
                childEntity.setOrgId(expenseChildList.get(i).getOrgId());
                childEntity.setUniqueKeyExpensesAccountEntity(expenseChildList.get(i).getUniqueKeyExpensesAccountEntity());
                childEntity.setUniqueKeyExpensesDetailEntity(expenseChildList.get(i).getUniqueKeyExpensesDetailEntity());
                childEntity.setUniqueKeyExpensesEntity(expenseChildList.get(i).getUniqueKeyExpensesEntity());
                expenseDetailList.add(childEntity);
            }
        }
        return expenseDetailList;
    }
    /**
     * A null input gives an empty list; the modified and device-created dates become longs through
     * convertDateToLong, and both synced file ids are copied as they are.
     */
    private List<SyncAttachmentEntity> getSyncAttachmentList(List<AttachmentEntity> attachmentList){
        List<SyncAttachmentEntity> imageAttachments=new ArrayList<>();
        if(attachmentList!=null){
            for(int i=0;i<attachmentList.size();i++){
                SyncAttachmentEntity syncAttachmentEntity=new SyncAttachmentEntity();
                syncAttachmentEntity.setAttachmentDesc(attachmentList.get(i).getAttachmentDesc());
                syncAttachmentEntity.setAttachmentPushFlag(attachmentList.get(i).getAttachmentPushFlag());
                syncAttachmentEntity.setAttachmentType(attachmentList.get(i).getAttachmentType());
                syncAttachmentEntity.setAttachmentUniqueKey(attachmentList.get(i).getAttachmentUniqueKey());
                syncAttachmentEntity.setDeviceCreatedDate(DateUtil.convertDateToLong(attachmentList.get(i).getDeviceCreatedDate()));
                syncAttachmentEntity.setDriveSyncedFileId(attachmentList.get(i).getDriveSyncedFileId());
                syncAttachmentEntity.setDropBoxSyncedFileId(attachmentList.get(i).getDropBoxSyncedFileId());
                syncAttachmentEntity.setEnabled(attachmentList.get(i).isEnabled());
                syncAttachmentEntity.setExtension(attachmentList.get(i).getExtension());
                syncAttachmentEntity.setFetchFlag(attachmentList.get(i).getFetchFlag());
                syncAttachmentEntity.setFileName(attachmentList.get(i).getFileName());
                syncAttachmentEntity.setFileType(attachmentList.get(i).getFileType());
                syncAttachmentEntity.setModifiedDate(DateUtil.convertDateToLong(attachmentList.get(i).getModifiedDate()));
                syncAttachmentEntity.setOrgId(attachmentList.get(i).getOrgId());
                syncAttachmentEntity.setSequenceNo(attachmentList.get(i).getSequenceNo());
                syncAttachmentEntity.setSizeInKb(attachmentList.get(i).getSizeInKb());
                syncAttachmentEntity.setUniqueFKeyHolder(attachmentList.get(i).getUniqueFKeyHolder());
                imageAttachments.add(syncAttachmentEntity);
            }
        }
        return imageAttachments;
    }

    /**
     * Reverse of getTaxList for fetched data: a null or empty list gives an empty list, and each
     * item becomes a new TaxEntity.
     */
    private List<TaxEntity> getTaxEntity(List<SyncTaxEntity> syncTaxEntityList){
        List<TaxEntity> taxEntity=new ArrayList<>();
        if(syncTaxEntityList!=null&&!syncTaxEntityList.isEmpty()){
            for(int i=0;i<syncTaxEntityList.size();i++){
                TaxEntity core=new TaxEntity();
                core.setUniqueKeyTaxAccountEntry(syncTaxEntityList.get(i).getUniqueKeyTaxAccountEntry());
                core.setUniqueKeyLedger(syncTaxEntityList.get(i).getUniqueKeyLedger());
                core.setUniqueKeyTax(syncTaxEntityList.get(i).getUniqueKeyTax());
                core.setTransactionType(syncTaxEntityList.get(i).getTransactionType());
                core.setUniqueKeyOtherTable(syncTaxEntityList.get(i).getUniqueKeyOtherTable());
                // The sync model carries no device date for taxes, so each row is stamped with the
                // device's current time at the moment it is mapped.
                core.setDeviceCreatedDate(new Date());
                // Tax amount and percentage are rounded by Utils.roundOffByType under type codes
                // 11 and 13 respectively before storage, whereas the outbound getTaxList copies
                // them unrounded.
                core.setCalculateTax(Utils.roundOffByType(syncTaxEntityList.get(i).getCalculateTax(), 11));
                core.setPercentage(Utils.roundOffByType(syncTaxEntityList.get(i).getPercentage(), 13));
                core.setOrgId(syncTaxEntityList.get(i).getOrgId());
                core.setTaxInclExcl(syncTaxEntityList.get(i).getTaxInclExcl());
                taxEntity.add(core);
            }
        }
        return taxEntity;
    }

    /**
     * The parent model is passed only to supply a fallback create date for lines that lack one.
     */
    private List<ExpenseEntryDetailsEntity> getExpenseDetailEntity(List<SyncExpenseChildEntity> expenseChildList, SyncExpenseEntity expensesModel){
        List<ExpenseEntryDetailsEntity> expenseDetailList=new ArrayList<>();
        if(expenseChildList!=null&&!expenseChildList.isEmpty()){
            for (int i=0;i<expenseChildList.size();i++){
                ExpenseEntryDetailsEntity childEntity=new ExpenseEntryDetailsEntity();
                childEntity.setAmount(expenseChildList.get(i).getAmount());
                childEntity.setCalculatedAmount(expenseChildList.get(i).getCalculatedAmount());
                // A line whose create date is 0 takes the parent expense's create date instead: a
                // line sent with 0 under a parent dated X is stored as X, converted through
                // convertLongToDateUTC.
                childEntity.setCreateDate(DateUtil.convertLongToDateUTC(expenseChildList.get(i).getCreateDate()!=0?expenseChildList.get(i).getCreateDate():expensesModel.getCreateDate()));
                childEntity.setNarration(expenseChildList.get(i).getNarration());
                childEntity.setOrgId(expenseChildList.get(i).getOrgId());
                childEntity.setUniqueKeyExpensesAccountEntity(expenseChildList.get(i).getUniqueKeyExpensesAccountEntity());
                childEntity.setUniqueKeyExpensesDetailEntity(expenseChildList.get(i).getUniqueKeyExpensesDetailEntity());
                childEntity.setUniqueKeyExpensesEntity(expenseChildList.get(i).getUniqueKeyExpensesEntity());
                childEntity.setAppliedTax(expenseChildList.get(i).getAppliedTax());
                expenseDetailList.add(childEntity);
            }
        }
        return expenseDetailList;
    }

    /**
     * Mirror of getSyncAttachmentList: a null list gives an empty result, and long timestamps are
     * turned back into Date values through geDateMilliSec.
     */
    private List<AttachmentEntity> getAttachmentList(List<SyncAttachmentEntity> imageAttachments){
        List<AttachmentEntity> attachmentList=new ArrayList<>();
        if(imageAttachments!=null){
            for(int i=0;i<imageAttachments.size();i++){
                AttachmentEntity attachmentEntity=new AttachmentEntity();
                attachmentEntity.setAttachmentDesc(imageAttachments.get(i).getAttachmentDesc());
                attachmentEntity.setAttachmentPushFlag(imageAttachments.get(i).getAttachmentPushFlag());
                attachmentEntity.setAttachmentType(imageAttachments.get(i).getAttachmentType());
                attachmentEntity.setAttachmentUniqueKey(imageAttachments.get(i).getAttachmentUniqueKey());
                attachmentEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(imageAttachments.get(i).getDeviceCreatedDate()));
                attachmentEntity.setDriveSyncedFileId(imageAttachments.get(i).getDriveSyncedFileId());
                attachmentEntity.setDropBoxSyncedFileId(imageAttachments.get(i).getDropBoxSyncedFileId());
                attachmentEntity.setEnabled(imageAttachments.get(i).isEnabled());
                attachmentEntity.setExtension(imageAttachments.get(i).getExtension());
                attachmentEntity.setFetchFlag(imageAttachments.get(i).getFetchFlag());
                attachmentEntity.setFileName(imageAttachments.get(i).getFileName());
                attachmentEntity.setFileType(imageAttachments.get(i).getFileType());
                attachmentEntity.setModifiedDate(DateUtil.geDateMilliSec(imageAttachments.get(i).getModifiedDate()));
                attachmentEntity.setOrgId(imageAttachments.get(i).getOrgId());
                attachmentEntity.setSequenceNo(imageAttachments.get(i).getSequenceNo());
                attachmentEntity.setSizeInKb(imageAttachments.get(i).getSizeInKb());
                attachmentEntity.setUniqueFKeyHolder(imageAttachments.get(i).getUniqueFKeyHolder());
                attachmentList.add(attachmentEntity);
            }
        }
        return attachmentList;
    }

    /**
     * Copies the expense's ledger header into one SyncLedgerEntity, plus all its entries via
     * getSyncLedgerDetailEntry; the stored server modified date is sent as the server updated
     * time.
     */
    private SyncLedgerEntity getSyncLedgerEntity(ExpenseAllData data){
        SyncLedgerEntity ledgerEntity=new SyncLedgerEntity();
        ledgerEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(data.getLedgerEntity().getCreateDate()));
        ledgerEntity.setDeviceCreateDate(DateUtil.convertDateToLong(data.getLedgerEntity().getDeviceCreateDate()));
        ledgerEntity.setEnable(data.getLedgerEntity().getEnable());
        ledgerEntity.setLedgerType(data.getLedgerEntity().getLedgerType());
        ledgerEntity.setModifiedDate(DateUtil.convertDateToLong(data.getLedgerEntity().getModifiedDate()));
        ledgerEntity.setNarration(data.getLedgerEntity().getNarration());
        ledgerEntity.setOrgId(data.getLedgerEntity().getOrgId());
        ledgerEntity.setPushFlag(data.getLedgerEntity().getPushFlag());
        ledgerEntity.setUniqueKeyLedger(data.getLedgerEntity().getUniqueKeyLedger());
        ledgerEntity.setLedgerDetailList(getSyncLedgerDetailEntry(data.getLedgerEntryEntity()));
        ledgerEntity.setServerUpdatedTime(DateUtil.convertDateToLong(data.getLedgerEntity().getServerModifiedDate()));
        ledgerEntity.setTransactionNo(data.getLedgerEntity().getTransactionNo());
        return ledgerEntity;
    }

    /**
     * Loops without a null check, so callers must pass a list, though it may be empty.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> ledgerEntity){
        List<SyncLedgerDetailEntity> syncLedgerDetailEntities=new ArrayList<>();
        for(int i=0;i<ledgerEntity.size();i++){
            SyncLedgerDetailEntity detailEntity=new SyncLedgerDetailEntity();
            detailEntity.setAmount(ledgerEntity.get(i).getAmount());
            detailEntity.setDrCrType(ledgerEntity.get(i).getDrCrType());
            detailEntity.setEnable(ledgerEntity.get(i).getEnable());
            detailEntity.setOrgId(ledgerEntity.get(i).getOrgId());
            detailEntity.setUniqueKeyAccount(ledgerEntity.get(i).getUniqueKeyAccount());
            detailEntity.setUniqueKeyFKLedger(ledgerEntity.get(i).getUniqueKeyFKLedger());
            detailEntity.setUniqueKeyLedgerEntry(ledgerEntity.get(i).getUniqueKeyLedgerEntry());
            syncLedgerDetailEntities.add(detailEntity);
        }
        return syncLedgerDetailEntities;
    }

    /**
     * Outbound tax mapping: a null list returns an empty one, and values are copied unrounded,
     * including the ledger entry key.
     */
    private List<SyncTaxEntity> getTaxList(List<TaxEntity> expenseTaxList){
        List<SyncTaxEntity> taxEntityList=new ArrayList<>();
        if(expenseTaxList==null)
            return taxEntityList;
        for(int i=0;i<expenseTaxList.size();i++){
            SyncTaxEntity entity=new SyncTaxEntity();
            entity.setCalculateTax(expenseTaxList.get(i).getCalculateTax());
            entity.setOrgId(expenseTaxList.get(i).getOrgId());
            entity.setPercentage(expenseTaxList.get(i).getPercentage());
            entity.setTaxInclExcl(expenseTaxList.get(i).getTaxInclExcl());
            entity.setTransactionType(expenseTaxList.get(i).getTransactionType());
            entity.setUniqueKeyLedger(expenseTaxList.get(i).getUniqueKeyLedger());
            entity.setUniqueKeyLedgerEntry(expenseTaxList.get(i).getUniqueKeyLedgerEntry());
            entity.setUniqueKeyOtherTable(expenseTaxList.get(i).getUniqueKeyOtherTable());
            entity.setUniqueKeyTax(expenseTaxList.get(i).getUniqueKeyTax());
            entity.setUniqueKeyTaxAccountEntry(expenseTaxList.get(i).getUniqueKeyTaxAccountEntry());
            taxEntityList.add(entity);
        }
        return taxEntityList;
    }

    private void saveLedgerEntriesInDb(SyncLedgerEntity ledgerEntity){
        // The ledger is looked up by its unique key, while the row is saved with the fetched
        // ledger's org id.
        LedgerEntity ledgerEntityModel=database.ledgerDao().getLedgerEntryByUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
        // Tracks whether the ledger already existed, because only an existing ledger can have
        // stored entries that need removing.
        boolean isLedgerEntityNew=false;
        if(ledgerEntityModel==null){
            isLedgerEntityNew=true;
            ledgerEntityModel=new LedgerEntity();
        }
        // Every header field is overwritten from the fetched model, and the push flag is forced to
        // the synced value regardless of what the server sent.
        ledgerEntityModel.setCreateDate(DateUtil.convertLongToDateUTC(ledgerEntity.getCreateDate()));
        ledgerEntityModel.setDeviceCreateDate(DateUtil.geDateMilliSec(ledgerEntity.getDeviceCreateDate()));
        ledgerEntityModel.setEnable(ledgerEntity.getEnable());
        ledgerEntityModel.setLedgerType(ledgerEntity.getLedgerType());
        ledgerEntityModel.setModifiedDate(DateUtil.geDateMilliSec(ledgerEntity.getModifiedDate()));
        ledgerEntityModel.setNarration(ledgerEntity.getNarration());
        ledgerEntityModel.setOrgId(ledgerEntity.getOrgId());
        ledgerEntityModel.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        ledgerEntityModel.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
        ledgerEntityModel.setServerModifiedDate(DateUtil.geDateMilliSec(ledgerEntity.getServerUpdatedTime()));
        ledgerEntityModel.setTransactionNo(ledgerEntity.getTransactionNo());

        // Entries are mapped before any delete, so an exception while mapping leaves the stored
        // rows untouched; the old entries are then removed by ledger key, so the fetched set
        // replaces the stored one instead of merging with it.
        List<LedgerEntryEntity> ledgerEntryEntities=getLedgerEntryList(ledgerEntity.getLedgerDetailList());
        if(!isLedgerEntityNew){
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntityModel.getUniqueKeyLedger());
        }
        // The header is written before its entries, and the same insert call serves both new and
        // existing ledgers.
        database.ledgerDao().insert(ledgerEntityModel);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntities);
    }

    /**
     * Needs a non-null list; every entry is marked with the synced push flag rather than a value
     * taken from the server.
     */
    private List<LedgerEntryEntity> getLedgerEntryList(List<SyncLedgerDetailEntity> ledgerDetailList) {
        List<LedgerEntryEntity> ledgerDetailEntries=new ArrayList<>();
        for(int i=0;i<ledgerDetailList.size();i++) {
            LedgerEntryEntity syncLedgerEntryEntity=new LedgerEntryEntity();
            syncLedgerEntryEntity.setAmount(ledgerDetailList.get(i).getAmount());
            syncLedgerEntryEntity.setDrCrType(ledgerDetailList.get(i).getDrCrType());
            syncLedgerEntryEntity.setEnable(ledgerDetailList.get(i).getEnable());
            syncLedgerEntryEntity.setOrgId(ledgerDetailList.get(i).getOrgId());
            syncLedgerEntryEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            syncLedgerEntryEntity.setUniqueKeyAccount(ledgerDetailList.get(i).getUniqueKeyAccount());
            syncLedgerEntryEntity.setUniqueKeyFKLedger(ledgerDetailList.get(i).getUniqueKeyFKLedger());
            syncLedgerEntryEntity.setUniqueKeyLedgerEntry(ledgerDetailList.get(i).getUniqueKeyLedgerEntry());
            ledgerDetailEntries.add(syncLedgerEntryEntity);
        }
        return ledgerDetailEntries;
    }

    /**
     * Converts each bundle the DAO returns for the current organisation, passing
     * Constance.SYNC_POST_LIMIT to the query; bundles without an expense row are dropped.
     */
    public List<SyncExpenseEntity> getNewExpenseSyncModel(){
        List<SyncExpenseEntity> syncExpenseEntityList=new ArrayList<>();
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<ExpenseAllData> expenseAllDataList=database.expensesDao().getAllNewExpenseDataByPushFlag(organisationId, Constance.SYNC_POST_LIMIT);
        for (int i=0;i<expenseAllDataList.size();i++){
            // 0 means no override, so each model carries its row's stored org id.
            SyncExpenseEntity syncExpenseEntity=getSyncExpenseEntityByExpenseData(expenseAllDataList.get(i),0);
            if(syncExpenseEntity!=null)
                syncExpenseEntityList.add(syncExpenseEntity);
        }
        return syncExpenseEntityList;
    }

    /**
     * When Utils.isStringNotNull accepts the key, only that one expense is reloaded; otherwise
     * every key recorded as rejected for the expense entity type is reloaded.
     */
    public List<SyncExpenseEntity> getRetrySyncExpenseSyncModel(String expenseKey){
        List<SyncExpenseEntity> syncExpenseEntityList=new ArrayList<>();
        List<ExpenseAllData> expenseAllDataList=new ArrayList<>();
        if(Utils.isStringNotNull(expenseKey)){
            expenseAllDataList=database.expensesDao().getExpenseDataByUniqueKeys(Collections.singletonList(expenseKey));
        }else {
            expenseAllDataList = database.expensesDao().getExpenseDataByUniqueKeys(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_EXPENSE));
        }
        // Read after the query and used to override each row's org id, so retried records are sent
        // under the organisation currently selected.
        long oId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        for (int i=0;i<expenseAllDataList.size();i++){
            SyncExpenseEntity syncExpenseEntity=getSyncExpenseEntityByExpenseData(expenseAllDataList.get(i),oId);
            if(syncExpenseEntity!=null)
                syncExpenseEntityList.add(syncExpenseEntity);
        }
        return syncExpenseEntityList;
    }

    /**
     * Processes the server's reply to a push. A model with a nonzero rejection code gets a
     * sync-rejected row, and then every model, rejected or not, has its sync status and server
     * time written back.
     */
    public void updateExpenseStatus(List<SyncExpenseEntity> expenseEntityList){
        for(int i=0;i<expenseEntityList.size();i++){
            if(expenseEntityList.get(i).getRejectedFor()!=0){
                SyncRejectedEntity syncRejectedEntity=new SyncRejectedEntity();
                // Each rejected row gets a new key from Utils.getUniquekeyForTableRowId, so
                // repeated rejections of one expense are inserted under different keys.
                syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context,"SyncRejectedEntity"));
                syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_EXPENSE);
                syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
                String rejectedReason="";
                // Only codes 1 and 2 have a reason text. Any other nonzero code, such as 3, still
                // produces a rejected row, but with an empty reason.
                switch (expenseEntityList.get(i).getRejectedFor()){
                    case 1:
                        rejectedReason="OrganizationId not matched";
                        break;
                    case 2:
                        rejectedReason="UniqueKey is Null";
                        break;
                }
                // The expense key is linked only when Utils.isStringNotNull accepts it; otherwise
                // the rejected row is saved without that foreign key.
                if(Utils.isStringNotNull(expenseEntityList.get(i).getUniqueKeyExpensesEntity()))
                    syncRejectedEntity.setOtherUniqueKeyFK(expenseEntityList.get(i).getUniqueKeyExpensesEntity());
                syncRejectedEntity.setRejectedReason(rejectedReason);
                syncRejectedEntity.setReportedFlag(0);
                // Uses the org id cached at construction, not a fresh preference read.
                syncRejectedEntity.setOrgId(orgId);
                database.syncRejectedDao().insertRejected(syncRejectedEntity);
            }
            // The server time is converted here and applied through updateExpenseSyncStatus; the
            // lines below set it again on the loaded entity.
            Date modifiedDate= DateUtil.geDateMilliSec(expenseEntityList.get(i).getServerUpdatedTime());
            database.expensesDao().updateExpenseSyncStatus(expenseEntityList.get(i).getUniqueKeyExpensesEntity(), modifiedDate);
            // An expense found locally is changed and inserted again with the server time and push
            // flag 3; one that is not found is skipped.
            ExpensesEntity expensesEntity=database.expensesDao().getExpenseById(expenseEntityList.get(i).getUniqueKeyExpensesEntity());
            if (expensesEntity == null) continue;
            expensesEntity.setServerModifiedDate(DateUtil.geDateMilliSec(expenseEntityList.get(i).getServerUpdatedTime()));
            expensesEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            database.expensesDao().insert(expensesEntity);
        }
    }

    /**
     * Works like updateExpenseStatus without the rejection logging. It also rewrites each
     * expense's org id to the cached orgId, matching the override applied when the retry models
     * were built. Every key must exist locally, since the loaded entity is used without a null
     * check.
     */
    public void updateRetrySyncExpenseStatus(List<SyncExpenseEntity> expenseEntityList){
        for(int i=0;i<expenseEntityList.size();i++){
            Date modifiedDate= DateUtil.geDateMilliSec(expenseEntityList.get(i).getServerUpdatedTime());
            database.expensesDao().updateExpenseSyncStatus(expenseEntityList.get(i).getUniqueKeyExpensesEntity(), modifiedDate);
            ExpensesEntity expensesEntity=database.expensesDao().getExpenseById(expenseEntityList.get(i).getUniqueKeyExpensesEntity());
            expensesEntity.setServerModifiedDate(DateUtil.geDateMilliSec(expenseEntityList.get(i).getServerUpdatedTime()));
            expensesEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            expensesEntity.setOrgId(orgId);
            database.expensesDao().insert(expensesEntity);
        }
    }

    /**
     * Returns whatever string the DAO gives for the current organisation's latest server modified
     * date; the organisation id is read from the preference on each call.
     */
    public String getMaxServerModifiedDateFromDb(){
        long orgId = PreferenceUtils.readFromPreferences(context,"organisation_id",0L);
        String maxServerModifiedDate=database.expensesDao().getLastModifiedDateFromDb(orgId);
        return maxServerModifiedDate;
    }

    /**
     * Saves each fetched model in list order through saveExpenseDataToDb; an empty list writes
     * nothing.
     */
    public void saveFetchedDataToDb(List<SyncExpenseEntity> expenseEntityList){
        for (int i=0;i<expenseEntityList.size();i++){
            saveExpenseDataToDb(expenseEntityList.get(i));
        }
    }

    /**
     * Upserts one fetched expense. The row is found by its unique key or newly created, all fields
     * are overwritten, and the push flag is set to synced. The children are then rewritten, the
     * ledger saved and the expense row written last.
     */
    public void saveExpenseDataToDb(SyncExpenseEntity expensesModel){
        ExpensesEntity expensesEntity=database.expensesDao().getExpenseById(expensesModel.getUniqueKeyExpensesEntity());
        boolean isNewExpense=false;
        if(expensesEntity==null){
            expensesEntity=new ExpensesEntity();
            isNewExpense=true;
        }
        expensesEntity.setAmount(expensesModel.getAmount());
        expensesEntity.setBalance(expensesModel.getBalance());
        expensesEntity.setCreateDate(DateUtil.convertLongToDateUTC(expensesModel.getCreateDate()));
        expensesEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(expensesModel.getDeviceCreateDate()));
        expensesEntity.setEnable(expensesModel.getEnable());
        expensesEntity.setExpenseFormatNo(expensesModel.getExpenseFormatNo());
        expensesEntity.setGrossAmount(expensesModel.getGrossAmount());
        expensesEntity.setNarration(expensesModel.getNarration());
        expensesEntity.setOrgId(expensesModel.getOrgId());
        expensesEntity.setPaymentType(expensesModel.getPaymentType());
        expensesEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        expensesEntity.setServerModifiedDate(DateUtil.geDateMilliSec(expensesModel.getServerUpdatedTime()));
        expensesEntity.setUniqueKeyClientEntity(expensesModel.getUniqueKeyClientEntity());
        expensesEntity.setUniqueKeyExpensesEntity(expensesModel.getUniqueKeyExpensesEntity());
        expensesEntity.setUniqueKeyFkLedgerEntity(expensesModel.getUniqueKeyFkLedgerEntity());

        // All three child lists are mapped before any delete, so a conversion failure leaves the
        // stored children in place.
        List<ExpenseEntryDetailsEntity> expenseEntryEntities=getExpenseDetailEntity(expensesModel.getExpenseChildList(),expensesModel);
        List<TaxEntity> taxEntityList=getTaxEntity(expensesModel.getTaxList());
        List<AttachmentEntity> attachmentEntities=getAttachmentList(expensesModel.getImageAttachments());
        if(!isNewExpense) {
            // existing expense: drop its old child rows before inserting the fetched ones
            database.expenseDetailEntryDao().deleteByExpenseId(expensesEntity.getUniqueKeyExpensesEntity());
            database.taxDao().deleteAllTaxFromParent(expensesEntity.getUniqueKeyExpensesEntity());
            database.attachmentDao().deleteByParent(expensesEntity.getUniqueKeyExpensesEntity());
        }
        // The model's ledger entity must not be null, since saveLedgerEntriesInDb reads its key
        // straight away; the ledger is saved before the expense's own children and row.
        saveLedgerEntriesInDb(expensesModel.getLedgerEntity());
        database.expenseDetailEntryDao().insert(expenseEntryEntities);
        database.taxDao().insertTax(taxEntityList);
        database.attachmentDao().insertAll(attachmentEntities);
        // The expense row is inserted after all its dependent rows, for new and existing expenses
        // alike.
        database.expensesDao().insert(expensesEntity);
    }

    /**
     * Clears rejected entries only for models the server accepted, meaning those with rejection
     * code 0; for a batch with codes 0, 2, 0, the first and third keys are deleted.
     */
    public void removeFromRejectedList(List<SyncExpenseEntity> expenseEntityList){
        for(int i=0;i<expenseEntityList.size();i++){
            if(expenseEntityList.get(i).getRejectedFor()==0){
                database.syncRejectedDao().delete(expenseEntityList.get(i).getUniqueKeyExpensesEntity());
            }
        }
    }

    /**
     * Deletes the rejected entry for every model's key, with no check of its rejection code,
     * unlike removeFromRejectedList.
     */
    public void updateSyncRejectedExpenseStatus(List<SyncExpenseEntity> expenseEntityList){
        for (int i = 0; i < expenseEntityList.size(); i++) {
            database.syncRejectedDao().delete(expenseEntityList.get(i).getUniqueKeyExpensesEntity());
        }
    }
}
