/*
 * Serves lists of sales and sales returns and the work behind them. It exposes LiveData of list
 * entries, either filtered by a posted date range or limited to overdue items. It loads the full
 * detail of one record or of many records on worker threads and publishes the results with
 * postValue. It deletes single or bulk records, together with their payment links, taxes, charges,
 * discounts, round-offs, ledgers, write-offs and attachment files, inside one database
 * transaction, and reports back through a Handler to the DefaultCallbacks set with
 * setActivityCallback. In-memory helpers filter and sort SalesClientEntity lists and turn line
 * items into ProductEntity rows with per-line totals for TaxAndDiscountUtility.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OpeningBalanceClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class SalesListViewModel extends AndroidViewModel {
    /**
     * Shared instance from AccountingAppDatabase.getInstance; every direct DAO call in this class
     * goes through it.
     */
    private AccountingAppDatabase database;
    /**
     * Receives user messages; every handler.post in the delete and validation paths calls it
     * without a null check, so it must be set before those run.
     */
    private DefaultCallbacks activityCallback;
    /**
     * Holds the single sale loaded by getSaleAllData; it is posted only when the sale exists and
     * no exception occurs.
     */
    private MutableLiveData<SalesAllData> salesAllData = new MutableLiveData<>();
    /**
     * Holds the single sale return loaded by getSaleReturnAllData.
     */
    private MutableLiveData<SalesReturnAllData> salesReturnAllData = new MutableLiveData<>();
    /**
     * Signature attachment of whichever record getSaleAllData, getSaleReturnAllData or deleteSale
     * handled last; each of them overwrites it from its worker thread, and getSignatureDetails
     * returns it as it stands.
     */
    private AttachmentEntity signatureDetails;
    /**
     * Created with the no-argument Handler, so it is tied to the looper of the thread that built
     * the view model; worker threads use it to run callback messages on that thread.
     */
    private Handler handler;
    /**
     * Client keys posted by getAdvanceAvailableClients: clients from the advance payment query
     * plus clients whose opening balance is not fully linked.
     */
    private MutableLiveData<List<String>> clientAdvanceAvailableList = new MutableLiveData<>();
    /**
     * Client keys from getUnpaidSaleOfClientList, posted alongside the advance list and exposed by
     * getClientReturnAdjustmentAvailableList.
     */
    private MutableLiveData<List<String>> clientSaleReturnAdjustmentList = new MutableLiveData<>();
    /**
     * Bound once in the constructor to the organisation id read from preferences at that moment.
     */
    private LiveData<OrganizationEntity> organizationEntity;
    /**
     * Filled by setTaxAccountList; as a HashSet, entries equal under TaxEntity.equals are kept
     * once.
     */
    private HashSet<TaxEntity> taxAccountsList = new HashSet<>();
    /**
     * Source of the switchMap in observeSalesListLiveData; each posted range swaps the query that
     * the list observes.
     */
    private MutableLiveData<DateRange> filterDateRangeEvent = new MutableLiveData<>();
    /**
     * Chooses between the date-range query and the overdue query, and is read only at the moment
     * observeSalesListLiveData is called.
     */
    private boolean isFromOverdueNotification = false;
    /*For Filter type by Client*/
    String filterClientKey = "";
    /**
     * Only stored and returned for the caller; getAdvanceAvailableClients reads its own device
     * settings from the database instead.
     */
    private DeviceSettingEntity deviceSettingEntity;
    private Application application;
    /**
     * Mixed list of SalesAllData and SalesReturnAllData items posted by getSaleAllDataList.
     */
    private MutableLiveData<List<Object>> salesAllDataListLiveData = new MutableLiveData<>();
    /**
     * Write-off total of the sale last loaded by getSaleAllData, or whatever setWriteOffAmount
     * stored last.
     */
    private double writeOffAmount = 0;
    /**
     * Ascending by organisation name, ignoring case because both names are lowercased first; a
     * null name throws, and sortListByType swallows that exception.
     */
    private Comparator<SalesClientEntity> clientComparator = (o1, o2) -> o1.getOrgName().toLowerCase().compareTo(o2.getOrgName().toLowerCase());
    /**
     * The arguments are swapped, so the newest create date comes first.
     */
    private Comparator<SalesClientEntity> dateComparator = (o1, o2) -> (o2.getCreateDate().compareTo(o1.getCreateDate()));
    /**
     * Largest balance first, because o2 is compared against o1.
     */
    private Comparator<SalesClientEntity> balanceComparator = (o1, o2) -> Double.compare(o2.getBalance(), o1.getBalance());
    /**
     * Largest amount first, with the same swapped order as the balance comparator.
     */
    private Comparator<SalesClientEntity> amountComparator = (o1, o2) -> Double.compare(o2.getAmount(), o1.getAmount());
    /**
     * Orders SalesAllData rather than list entries, with the newest device-created date of the
     * sale entity first.
     */
    private Comparator<SalesAllData> createDateComparator = (o1, o2) -> (o2.getSalesEntity().getDeviceCreatedDate().compareTo(o1.getSalesEntity().getDeviceCreatedDate()));

    /**
     * Reads the organisation id stored under "organisation_id" (0 when absent) and binds the
     * organisation LiveData to it; a later change to that preference does not rebind this view
     * model.
     */
    public SalesListViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        // Must run on a thread with a looper; the view model is normally built on the main thread,
        // so messages end up there.
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        organizationEntity = database.organizationDao().getOrganizationEntityLiveDataById(organizationId);
    }

    /**
     * Reads the organisation id again on every call, unlike the constructor, and returns a new
     * LiveData from the DAO each time.
     */
    public LiveData<List<TaxAccountDetailEntity>> getAllTaxAccountList() {
        long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getTaxTypeDetailListLiveData(organizationId, 1);
    }

    public void setActivityCallback(DefaultCallbacks activityCallback) {
        this.activityCallback = activityCallback;
    }

    /**
     * The branch is fixed when this is called, so setFromOverdueNotification must run first. In
     * the date-range branch nothing is emitted until postFilterDateRange supplies a range.
     */
    public LiveData<List<SalesClientEntity>> observeSalesListLiveData() {
        if (!isFromOverdueNotification) {
            // For each new range, the start and end are formatted with DateUtil.getDateString and
            // a fresh getAllSalesListData query replaces the previous source.
            return Transformations.switchMap(filterDateRangeEvent, it -> {
                String startDateInDetailTextFormate = DateUtil.getDateString(it.getStart());
                String endDateInDetailTextFormate = DateUtil.getDateString(it.getEnd());
                return database.salesDao().getAllSalesListData(0, startDateInDetailTextFormate, endDateInDetailTextFormate);
            });
        } else {
            // Today is formatted once, when the LiveData is created, so a list kept open across
            // midnight still compares against the earlier date.
            String today = DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", new Date());
            return database.salesDao().getSalesOverdueListLiveData(0, today);
        }
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    /**
     * Loads one sale with its products, payments, balance, write-off and signature on a new thread
     * and posts it to observeAllSalesData. A null entity, a missing sale or an exception posts
     * nothing; exceptions are reported to Crashlytics.
     */
    public void getSaleAllData(SalesClientEntity entity) {

        new Thread(() -> {
            if (Utils.isObjNotNull(entity)) {
                try {
                    // The signature is stored in the field, not on the posted object.
                    // getSignatureDetails reads this stored value.
                    signatureDetails = database.attachmentDao().getSignatureByUniqueFKeyHolder(entity.getUniqueKeySales());
                    SalesAllData salesAllDataObj = database.salesDao().getAllSaleData(entity.getUniqueKeySales());
                    // writeOffAmount is written to the field before the null check below, so it
                    // changes even when no sale is found.
                    writeOffAmount = database.writeOffDao().getWriteOffAmountByUniqueKeySale(entity.getUniqueKeySales());
                    double saleBalance = database.salesDao().getSaleBalanceByUniqueKey(entity.getUniqueKeySales());
                    List<PaymentDetailModel> paymentMappedCalculationDetails = database.salesDao().getPaymentMappedDetails(entity.getUniqueKeySales());
                    if (salesAllDataObj != null) {
                        if (salesAllDataObj.getSalesEntity() != null) {
                            // The balance from getSaleBalanceByUniqueKey replaces the balance that
                            // the loaded entity carried.
                            salesAllDataObj.getSalesEntity().setBalance(saleBalance);
                        }
                        salesAllDataObj.setPaymentCalculationDetails(paymentMappedCalculationDetails);
                        // Each line item takes its product name and unit from the product table,
                        // and a null unit is replaced by an empty string. A product missing from
                        // the table throws here, lands in the catch and skips the post.
                        for (SaleProductEntity saleProductEntity : salesAllDataObj.getSaleProductEntities()) {
                            ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleProductEntity.getUniqueKeyFKProduct());
                            saleProductEntity.setProductName(productEntity.getProductName());
                            saleProductEntity.setUnit((productEntity.getUnit() != null ? productEntity.getUnit() : ""));
                        }
                        salesAllData.postValue(salesAllDataObj);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }).start();
    }

    public MutableLiveData<SalesAllData> observeAllSalesData() {
        return salesAllData;
    }

    public MutableLiveData<SalesReturnAllData> observeAllSalesReturnData() {
        return salesReturnAllData;
    }

    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }

    /**
     * Deletes one sale or one sale return, chosen by entity.isSalesReturn(), on a new thread
     * inside one runInTransaction block, so a thrown exception rolls back every delete in it. An
     * early return ends the block normally and commits what already ran; every early return here
     * comes before the first delete.
     */
    public void deleteSale(SalesClientEntity entity) {
        new Thread(() ->
                database.runInTransaction(() -> {
                    // The return branch re-reads the signature by the return key before deleting it.
                    if (entity.isSalesReturn()) {
                        // A missing return ends the block with no deletes and no message.
                        SalesReturnAllData salesReturnAllData = database.salesReturnDao().getAllSaleReturnData(entity.getUniqueKeySales());
                        if (salesReturnAllData == null) {
                            return;
                        }
                        SalesReturnEntity returnEntity = salesReturnAllData.getSalesReturnEntity();
                        String uniqueKeySaleReturn = returnEntity.getUniqueKeySalesReturn();
                        String uniqueKeyLedger = returnEntity.getUniqueKeyFKLedger();
                        AccountingApplication.getInstance().logEvent("Invoice", "delete");
                        // EntityDeleteRepository receives the link objects first, and then the
                        // same links are removed from the link table.
                        new EntityDeleteRepository(application).deleterPaymentLinkByObject(salesReturnAllData.getLinkWithPaymentEntities());
                        database.linkWithPaymentDao().deletePaymentLinks(salesReturnAllData.getLinkWithPaymentEntities());
                        // Children go before the return row: taxes and other charges are keyed by
                        // the return, while discounts, round-offs, ledger entries and the ledger
                        // are keyed by its ledger key.
                        database.taxDao().deleteAllTaxFromParent(uniqueKeySaleReturn);
                        database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKeySaleReturn);
                        database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueKeyLedger);
                        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueKeyLedger);
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyLedger);
                        database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyLedger);
                        database.salesReturnDao().deleteSalesReturnMapping(uniqueKeySaleReturn);
                        database.salesReturnDao().deleteSaleReturnProduct(uniqueKeySaleReturn);
                        // The returned row state gates the attachment cleanup and success message
                        // below; with -1 the attachments stay and no message is shown.
                        int salesRowState = database.salesReturnDao().deleteSaleReturn(uniqueKeySaleReturn);
                        new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeySaleReturn, 23);
                        // Attachments and the signature are read after the return row is deleted,
                        // using the saved return key; none of the deletes above touch the
                        // attachment table.
                        List<AttachmentEntity> attachmentEntities = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(uniqueKeySaleReturn);
                        signatureDetails = database.attachmentDao().getSignatureByUniqueFKeyHolder(uniqueKeySaleReturn);
                        if (salesRowState != -1) {
                            new AttachmentDbHelper(application).deleteAttachment(attachmentEntities);
                            // Only a signature with a non-null file name has its file removed from
                            // ATTACHMENT_FOLDER_PATH, and its row is then deleted from the
                            // attachment table.
                            if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                File pathFrom = new File(Constance.ATTACHMENT_FOLDER_PATH,
                                        getSignatureDetails().getFileName());
                                if (pathFrom.exists()) {
                                    pathFrom.delete();
                                }
                                database.attachmentDao().delete(getSignatureDetails());
                            }
                            // Posted through handler so the callback runs on the handler's thread
                            // rather than on the worker thread.
                            handler.post(() -> activityCallback.showMessage(R.string.msg_delete_sale_return));
                        }
                    } else {
                        // Any return mapped to this sale blocks the delete: the check has already
                        // posted the alert, and the block returns before deleting anything.
                        boolean isReturn = validateSaleDeleteForReturn(entity.getUniqueKeySales());
                        if (isReturn)
                            return;
                        SalesAllData allData = database.salesDao().getAllSaleData(entity.getUniqueKeySales());
                        if (allData == null) {
                            return;
                        }
                        SalesEntity salesEntity = allData.getSalesEntity();
                        String uniqueKey = salesEntity.getUniqueKeySales();
                        String uniqueKeyLedger = salesEntity.getUniqueKeyFKLedger();

                        AccountingApplication.getInstance().logEvent("Invoice", "delete");
                        new EntityDeleteRepository(application).deleterPaymentLinkByObject(allData.getLinkWithPaymentEntities());
                        database.linkWithPaymentDao().deletePaymentLinks(allData.getLinkWithPaymentEntities());
                        // Only the sale branch also removes links to sales returns.
                        database.linkWithPaymentDao().deletePaymentLinks(allData.getLinkWithSalesReturnEntities());
                        database.taxDao().deleteAllTaxFromParent(uniqueKey);
                        database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKey);
                        database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueKeyLedger);
                        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueKeyLedger);
                        database.saleProductDao().deleteProduct(uniqueKey);
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyLedger);
                        database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyLedger);
                        // Write-offs of this sale are found by passing 0 and the sale key, with
                        // their ledger keys and their own keys fetched separately.
                        List<String> writeOffLedgerUKList = database.writeOffDao().getWriteOffLedgerUKListByUniqueKeyOtherFK(0, uniqueKey);
                        List<String> writeOffUKList = database.writeOffDao().getWriteOffUKListByUniqueKeyOtherFK(0, uniqueKey);
                        // Cleanup runs only when the ledger key list is non-empty, and removes
                        // write-off rows by their keys, then their ledgers, their ledger entries
                        // and their record entries with 25.
                        if (writeOffLedgerUKList != null && writeOffLedgerUKList.size() > 0) {
                            database.writeOffDao().deleteWriteOffByUniqueKeyWriteOff(writeOffUKList);
                            database.ledgerDao().deleteLedgerByLedgerId(writeOffLedgerUKList);
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(writeOffLedgerUKList);
                            new EntityDeleteRepository(application).deleterRecordEntry(writeOffUKList, 25);
                        }
                        // The sale row itself goes after all its children, and its returned state
                        // is checked below.
                        int salesRowState = database.salesDao().deleteSale(uniqueKey);
                        new EntityDeleteRepository(application).deleterRecordEntry(uniqueKey, 5);
                        // The attachment lookup happens after the sale row is gone, using the key
                        // saved in uniqueKey before the delete.
                        List<AttachmentEntity> attachmentEntities = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(uniqueKey);
                        /*Signature of this sale, removed together with its file below.*/
                        signatureDetails = database.attachmentDao().getSignatureByUniqueFKeyHolder(salesEntity.getUniqueKeySales());
                        if (salesRowState != -1) {
                            new AttachmentDbHelper(application).deleteAttachment(attachmentEntities);
                            if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                File pathFrom = new File(Constance.ATTACHMENT_FOLDER_PATH,
                                        getSignatureDetails().getFileName());
                                if (pathFrom.exists()) {
                                    pathFrom.delete();
                                }
                                database.attachmentDao().delete(getSignatureDetails());
                            }
                            handler.post(() -> activityCallback.showMessage(R.string.msg_delete_sale));
                        }
                    }
                })).start();
    }

    /**
     * Runs inside deleteSale's transaction. A non-empty mapping list posts the alert and returns
     * true; with no mappings it returns false and shows nothing.
     */
    private boolean validateSaleDeleteForReturn(String uniqueKeyInvoice) {
        boolean isSaleReturn = false;
        List<String> saleReturnList = database.salesReturnDao().getSaleReturnMappingAvailableBySale(uniqueKeyInvoice);
        if (saleReturnList.size() > 0) {
            isSaleReturn = true;
            handler.post(() -> activityCallback.showMessage(R.string.alert_unable_to_delete_sale));
        }
        return isSaleReturn;
    }

    /**
     * Deletes a mixed selection of sale and sale return keys. A null or empty set does nothing,
     * not even a message. Each group from Utils.getMatrixList(list, 800) is queried separately to
     * find which of its keys are sales and which are returns.
     */
    public void deleteBulkEntries(HashSet<String> idSet) {
        if (Utils.isObjNotNull(idSet) && !idSet.isEmpty()) {
            new Thread(() -> database.runInTransaction(() -> {
                // The list form is needed by getMatrixList, and the whole list is also passed to
                // the return check.
                ArrayList<String> list = new ArrayList<>(idSet);
                List<List<String>> matrixLists = Utils.getMatrixList(list, 800);
                for (int i = 0; i < matrixLists.size(); i++) {
                    List<String> salesList = database.salesDao().getFilteredSalesIds(matrixLists.get(i));
                    List<String> salesReturnList = database.salesReturnDao().getFilteredSalesReturnIds(matrixLists.get(i));
                    if (!salesList.isEmpty()) {
                        // The check receives both this group's sales and the entire selection.
                        boolean isSaleReturn = validateMultiDeleteSaleDeleteForReturn(salesList, list);
                        // Returning here ends the transaction block normally. Groups deleted in
                        // earlier iterations stay committed, the returns of this group and all
                        // later groups are skipped, and no success message is posted.
                        if (isSaleReturn)
                            return;
                        // Within a group, sales are deleted before returns.
                        saleMultipleDelete(salesList);
                    }
                    if (!salesReturnList.isEmpty()) {
                        saleReturnMultipleDelete(salesReturnList);
                    }
                }
                // Logged and announced once for the whole selection, and only when every group
                // passed the check.
                AccountingApplication.getInstance().logEvent("Invoice", "delete");
                handler.post(() -> activityCallback.showMessage(R.string.msg_record_deleted));
            })).start();
        }
    }

    /**
     * List form of validateSaleDeleteForReturn; the mapping query also receives the full selected
     * key list.
     */
    private boolean validateMultiDeleteSaleDeleteForReturn(List<String> saleUniqueKeyList, List<String> selectedSaleUniqueKeyList) {
        boolean isSaleReturn = false;
        List<String> saleReturnList = database.salesReturnDao().getSaleReturnMappingAvailableBySale(saleUniqueKeyList, selectedSaleUniqueKeyList);
        if (saleReturnList.size() > 0) {
            isSaleReturn = true;
            handler.post(() -> activityCallback.showMessage(R.string.alert_unable_to_delete_sale));
        }
        return isSaleReturn;
    }

    /**
     * Bulk form of the return branch in deleteSale. Links and ledger keys are collected before
     * anything is deleted, and the ledger keys then drive the discount, round-off, entry and
     * ledger deletes.
     */
    private void saleReturnMultipleDelete(List<String> salesReturnList) {
        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(salesReturnList);
        List<String> ledgerUniqueIdList = database.salesReturnDao().getAllLedgerListBySaleReturnId(salesReturnList);
        new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntities);
        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
        database.taxDao().deleteAllTaxFromParent(salesReturnList);
        database.otherChargeDao().deleteAllOtherChargeFromParent(salesReturnList);
        database.discountDao().deleteAllDiscountByUniqueKeyLedgerBulk(ledgerUniqueIdList);
        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedgerBulk(ledgerUniqueIdList);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerUniqueIdList);
        database.ledgerDao().deleteLedgerByLedgerId(ledgerUniqueIdList);
        new EntityDeleteRepository(application).deleterRecordEntry(salesReturnList, 23);
        // Attachments are looked up and removed before the mapping, product and return rows go,
        // and the result of deleteSaleReturn is not checked.
        List<AttachmentEntity> attachmentEntities = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(salesReturnList);
        new AttachmentDbHelper(application).deleteAttachment(attachmentEntities);
        database.salesReturnDao().deleteSalesReturnMapping(salesReturnList);
        database.salesReturnDao().deleteSaleReturnProduct(salesReturnList);
        database.salesReturnDao().deleteSaleReturn(salesReturnList);
    }

    /**
     * Bulk form of the sale branch in deleteSale, with the same child-first order and the ledger
     * keys gathered before the sales are removed.
     */
    private void saleMultipleDelete(List<String> salesList) {
        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(salesList);
        List<String> ledgerUniqueIdList = database.salesDao().getAllLedgerListBySaleId(salesList);
        new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntities);
        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
        database.taxDao().deleteAllTaxFromParent(salesList);
        database.otherChargeDao().deleteAllOtherChargeFromParent(salesList);
        database.discountDao().deleteAllDiscountByUniqueKeyLedgerBulk(ledgerUniqueIdList);
        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedgerBulk(ledgerUniqueIdList);
        database.saleProductDao().deleteProductBulk(salesList);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerUniqueIdList);
        database.ledgerDao().deleteLedgerByLedgerId(ledgerUniqueIdList);
        List<String> writeOffLedgerUKList = database.writeOffDao().getWriteOffLedgerUKListByUniqueKeyOtherFK(0, salesList);
        List<String> writeOffUKList = database.writeOffDao().getWriteOffUKListByUniqueKeyOtherFK(0, salesList);
        // Write-off rows are deleted here by the sale keys, while their ledgers and entries use
        // the ledger keys read above; the record entries still use the write-off keys.
        if (writeOffLedgerUKList != null && writeOffLedgerUKList.size() > 0) {
            database.writeOffDao().deleteWriteOffByUniqueKeyOtherFK(salesList);
            database.ledgerDao().deleteLedgerByLedgerId(writeOffLedgerUKList);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(writeOffLedgerUKList);
            new EntityDeleteRepository(application).deleterRecordEntry(writeOffUKList, 25);
        }
        // The sale rows are removed without checking the result, and then the attachments of every
        // listed sale are cleared.
        database.salesDao().deleteSale(salesList);
        new EntityDeleteRepository(application).deleterRecordEntry(salesList, 5);
        List<AttachmentEntity> attachmentEntities = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(salesList);
        new AttachmentDbHelper(application).deleteAttachment(attachmentEntities);
    }

    /**
     * Returns the live set itself, so a later setTaxAccountList shows through to any caller
     * holding it.
     */
    public HashSet<TaxEntity> getTaxAccountList() {
        return (taxAccountsList == null ? new HashSet<>() : taxAccountsList);
    }

    /**
     * Posts both client lists from a new thread, but only when invoice payment tracking in this
     * organisation's device settings equals 1; otherwise neither LiveData changes.
     */
    public void getAdvanceAvailableClients() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                DeviceSettingEntity deviceSettings = Utils.getDeviceSetting(database.appSettingDao().getDeviceSettingEntity(organizationId));
                if (deviceSettings != null && deviceSettings.getInvoicePaymentTracking() == 1) {
                    // Advance clients come from the payment query with 1, and return-adjustment
                    // clients come from getUnpaidSaleOfClientList.
                    List<String> advanceClientList = database.paymentDao().getAvailableAdvanceClientList(1);
                    List<String> returnClientList = database.salesDao().getUnpaidSaleOfClientList();

                    List<OpeningBalanceClientEntity> openingBalanceList = database.openingBalanceDao().getOpeningBalanceByClientType(1);//Client opening balance
                    if (Utils.isObjNotNull(openingBalanceList) && !openingBalanceList.isEmpty()) {
                        for (int i = 0; i < openingBalanceList.size(); i++) {
                            List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getOpeningBalanceLinkByCustomerUniqueKey(openingBalanceList.get(i).getUniqueKeyAccountEntity());
                            // Each opening balance starts with a linked total of 0, so a balance
                            // with no links is kept unless the balance itself is 0.
                            double totalOpeningBalance = openingBalanceList.get(i).getOpeningBalance();
                            double totalLinkedAmount = 0;
                            if (Utils.isObjNotNull(linkWithPaymentEntityList) && !linkWithPaymentEntityList.isEmpty()) {
                                for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                                    totalLinkedAmount = totalLinkedAmount + linkWithPaymentEntityList.get(j).getAmount();
                                }
                            }
                            // Drops an opening balance when its linked amounts add up exactly to
                            // it, compared with double equality. Example: a balance of 500 with
                            // links of 200 and 300 gives 500 and is removed, while 500 with one
                            // link of 200 stays.
                            if (totalOpeningBalance == totalLinkedAmount) {
                                openingBalanceList.remove(i);
                                // Stepping back after the removal keeps the element that moved
                                // into slot i from being skipped.
                                i--;
                            }
                        }
                    }
                    if (Utils.isObjNotNull(openingBalanceList) && !openingBalanceList.isEmpty()) {
                        for (int i = 0; i < openingBalanceList.size(); i++) {
                            // The remaining clients are appended to the advance list, so a client
                            // that also has an advance payment can appear twice, since nothing
                            // removes duplicates.
                            advanceClientList.add(openingBalanceList.get(i).getUniqueKeyClient());
                        }
                    }
                    // The return list is posted even when no opening balances remain.
                    clientSaleReturnAdjustmentList.postValue(returnClientList);
                    clientAdvanceAvailableList.postValue(advanceClientList);
                }
            }
        }).start();

    }

    public MutableLiveData<List<String>> getClientAdvanceAvailableList() {
        return clientAdvanceAvailableList;
    }

    public LiveData<OrganizationEntity> getOrganisationEntityLiveData() {
        return organizationEntity;
    }

    /**
     * postValue lets any thread set the range, and the switchMap in observeSalesListLiveData picks
     * it up on the main thread.
     */
    public void postFilterDateRange(DateRange dateRange) {
        filterDateRangeEvent.postValue(dateRange);
    }

    /**
     * Builds a TaxAndDiscountUtility for a sale; a null sale returns the utility without calling
     * initializeUtils.
     */
    public TaxAndDiscountUtility getTaxDiscountUtility(SalesAllData salesAllData) {
        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        if (salesAllData != null) {
            double taxableAmount = 0;
            DiscountEntity discountEntity = salesAllData.getDiscountEntity();
            // Without a discount entity the amount, percentage and flag are all 0; the taxable
            // amount passed on is always 0, and the later arguments are fixed at true and 111.
            double feeAmount = discountEntity == null ? 0 : discountEntity.getCalculatedDiscount();
            double discountFeePercent = discountEntity == null ? 0 : discountEntity.getPercentage();
            int discountFlag = discountEntity == null ? 0 : discountEntity.getDiscountFlag();
            taxAndDiscountUtility.initializeUtils(getProductList(salesAllData), feeAmount, discountFeePercent,
                    discountFlag, salesAllData.getTaxEntities(), true, taxableAmount,
                    salesAllData.getOtherChargeEntities(), 111);
        }
        return taxAndDiscountUtility;
    }

    /**
     * Same as the sale version, but fed by the return's line items, taxes and other charges.
     */
    public TaxAndDiscountUtility getTaxDiscountUtility(SalesReturnAllData salesReturnAllData) {
        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        if (salesReturnAllData != null) {
            double taxableAmount = 0;
            DiscountEntity discountEntity = salesReturnAllData.getDiscountEntity();
            double feeAmount = discountEntity == null ? 0 : discountEntity.getCalculatedDiscount();
            double discountFeePercent = discountEntity == null ? 0 : discountEntity.getPercentage();
            int discountFlag = discountEntity == null ? 0 : discountEntity.getDiscountFlag();
            taxAndDiscountUtility.initializeUtils(getProductList(salesReturnAllData), feeAmount, discountFeePercent,
                    discountFlag, salesReturnAllData.getTaxEntities(), true, taxableAmount,
                    salesReturnAllData.getOtherChargeEntities(), 111);
        }
        return taxAndDiscountUtility;
    }

    /**
     * Turns each return line item into a ProductEntity that carries the name, code, unit,
     * quantity, rate, discounts, parsed tax list and a computed total; a null argument gives an
     * empty list.
     */
    public List<ProductEntity> getProductList(SalesReturnAllData allData) {

        ArrayList<ProductEntity> list = new ArrayList<>();

        if (allData != null) {
            List<SaleReturnProductEntity> productList = allData.getSaleReturnProductEntities();
            double total;
            for (int i = 0; i < productList.size(); i++) {
                ProductEntity item = new ProductEntity();
                item.setProductName(productList.get(i).getProductName());
                item.setProductCode(productList.get(i).getProductCode());
                item.setProductIdToUpdate(productList.get(i).getSalesReturnProductId());
                item.setUnit(productList.get(i).getUnit());
                item.setQty(productList.get(i).getQty());
                item.setDescription(productList.get(i).getDescription());
                item.setRate(productList.get(i).getRate());
                item.setDiscountFlag(productList.get(i).getDiscountFlag());
                item.setDiscountPercent(productList.get(i).getDiscountPercentage());
                item.setProdUniqueKeyInOtherTable(productList.get(i).getUniqueKeySaleReturnProduct());
                item.setDiscountAmount(productList.get(i).getDiscountAmount());
                List<TaxEntity> applicableTaxes = Utils.getLineItemTaxList(productList.get(i).getAppliedTax());
                item.setAppliedProductTaxList(applicableTaxes);
                //Calculate total for each product
                //1) Price*Qty - discount
                double rate = Utils.roundOffByType(productList.get(i).getRate(), 10);
                // The total is round(round(rate) × round(qty)) − line discount + rounded sum of
                // exclusive taxes, with each rounding done by Utils.roundOffByType and its type
                // number. Example, with values the roundings leave unchanged: rate 10, qty 3,
                // discount 5 and one exclusive tax of 2.5 give 30 − 5 + 2.5 = 27.5.
                double qty = Utils.roundOffByType(productList.get(i).getQty(), 12);
                double calculationAmount = Utils.roundOffByType(rate * qty, 11);
                double amount = calculationAmount - productList.get(i).getDiscountAmount();
                double taxAmount = 0;
                for (int j = 0; j < applicableTaxes.size(); j++) {
                    // Only taxes flagged 0 are summed; a tax with any other flag adds nothing to
                    // the line total.
                    if (applicableTaxes.get(j).getTaxInclExcl() == 0) {//Tax exclusive
                        taxAmount += applicableTaxes.get(j).getCalculateTax();
                    }
                }
                taxAmount = Utils.roundOffByType(taxAmount, 11);
                total = amount + taxAmount;
                item.setTotal(Utils.roundOffByType(total, 11));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Same computation as the return version over sale line items, with the id and unique key
     * taken from the sale product.
     */
    public List<ProductEntity> getProductList(SalesAllData allData) {

        ArrayList<ProductEntity> list = new ArrayList<>();

        if (allData != null) {
            List<SaleProductEntity> productList = allData.getSaleProductEntities();
            double total;
            for (int i = 0; i < productList.size(); i++) {
                ProductEntity item = new ProductEntity();
                item.setProductName(productList.get(i).getProductName());
                item.setProductCode(productList.get(i).getProductCode());
                item.setProductIdToUpdate(productList.get(i).getSaleProductEntityId());
                item.setUnit(productList.get(i).getUnit());
                item.setQty(productList.get(i).getQty());
                item.setDescription(productList.get(i).getDescription());
                item.setRate(productList.get(i).getRate());
                item.setDiscountFlag(productList.get(i).getDiscountFlag());
                item.setDiscountPercent(productList.get(i).getDiscountPercentage());
                item.setProdUniqueKeyInOtherTable(productList.get(i).getUniqueKeySaleProduct());
                item.setDiscountAmount(productList.get(i).getDiscountAmount());
                List<TaxEntity> applicableTaxes = Utils.getLineItemTaxList(productList.get(i).getAppliedTax());
                item.setAppliedProductTaxList(applicableTaxes);
                //Calculate total for each product
                //1) Price*Qty - discount
                double rate = Utils.roundOffByType(productList.get(i).getRate(), 10);
                double qty = Utils.roundOffByType(productList.get(i).getQty(), 12);
                double calculationAmount = Utils.roundOffByType(rate * qty, 11);
                double amount = calculationAmount - productList.get(i).getDiscountAmount();
                double taxAmount = 0;
                for (int j = 0; j < applicableTaxes.size(); j++) {
                    if (applicableTaxes.get(j).getTaxInclExcl() == 0) {//Tax exclusive
                        taxAmount += applicableTaxes.get(j).getCalculateTax();
                    }
                }
                taxAmount = Utils.roundOffByType(taxAmount, 11);
                total = amount + taxAmount;
                item.setTotal(Utils.roundOffByType(total, 11));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Replaces the set's contents rather than the set itself, so a reference handed out by
     * getTaxAccountList sees the new accounts.
     */
    public void setTaxAccountList(List<TaxAccountDetailEntity> taxAccountList) {
        taxAccountsList.clear();
        taxAccountsList.addAll(TaxEntity.convertTaxAccountToTaxEntityList(taxAccountList));
    }

    public boolean isFromOverdueNotification() {
        return isFromOverdueNotification;
    }

    /**
     * Affects only observeSalesListLiveData calls made after it.
     */
    public void setFromOverdueNotification(boolean fromOverdueNotification) {
        isFromOverdueNotification = fromOverdueNotification;
    }

    /**
     * Sorts finalList in place: 1 by client name, 2 by amount, 4 by balance, and any other value,
     * including 3, by newest create date. Exceptions from a comparator are swallowed, so the
     * caller gets no sign that sorting stopped.
     */
    public void sortListByType(List<SalesClientEntity> finalList, int sort) {
        try {
            switch (sort) {
                case 1:
                    Collections.sort(finalList, clientComparator);
                    break;
                case 2:
                    Collections.sort(finalList, amountComparator);
                    break;
                case 4:
                    Collections.sort(finalList, balanceComparator);
                    break;
                default:
                    Collections.sort(finalList, dateComparator);
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Filters in two passes: first by type, then by status. Example: typeFilter 6 with
     * statusFilter 2 always returns an empty list, because overdue entries already need a positive
     * balance and status 2 needs exactly 0.
     */
    public List<SalesClientEntity> getFilterSaleList(List<SalesClientEntity> filterData, int statusFilter, int typeFilter) {
        List<SalesClientEntity> calculateList = new ArrayList<>();
        List<SalesClientEntity> finalList = new ArrayList<>();
        // Type 1 keeps the client set by setFilterClient, 6 keeps overdue entries, and any other
        // value keeps all.
        switch (typeFilter) {
            case 1://By client
                calculateList.addAll(getClientFilterList(filterData));
                break;
            case 6://Overdue
                calculateList.addAll(getOverDueList(filterData));
                break;
            default:
                calculateList.addAll(filterData);
                break;
        }
        // Status 3 keeps balances above 0, 2 keeps balances exactly 0, and any other value keeps
        // all.
        switch (statusFilter) {
            case 3://Balance pending
                for (int j = 0; j < calculateList.size(); j++) {
                    if (calculateList.get(j).getBalance() > 0) {
                        finalList.add(calculateList.get(j));
                    }
                }
                break;
            case 2://Fully settled
                for (int i = 0; i < calculateList.size(); i++) {
                    if (calculateList.get(i).getBalance() == 0) {
                        finalList.add(calculateList.get(i));
                    }
                }
                break;
            default:
                finalList.addAll(calculateList);
                break;
        }

        return finalList;
    }

    /**
     * Keeps entries whose due date is before DateUtil.getCurrentDateInDateFormate and whose
     * balance is positive; an entry with a null due date never counts as overdue.
     */
    private List<SalesClientEntity> getOverDueList(List<SalesClientEntity> filterData) {
        List<SalesClientEntity> filteredList = new ArrayList<>();
        for (int i = 0; i < filterData.size(); i++) {
            if (filterData.get(i).getDueDate() != null &&
                    DateUtil.getCurrentDateInDateFormate().after(filterData.get(i).getDueDate()) &&
                    filterData.get(i).getBalance() > 0) {
                filteredList.add(filterData.get(i));
            }
        }
        return filteredList;
    }

    public List<SalesClientEntity> getClientFilterList(List<SalesClientEntity> filterData) {
        List<SalesClientEntity> filteredList = new ArrayList<>();
        for (int i = 0; i < filterData.size(); i++) {
            // Exact, case-sensitive match; filterClientKey is the receiver of equals, so a null
            // client key in the data simply does not match.
            if (filterClientKey.equals(filterData.get(i).getUniqueKeyFKClient())) {
                filteredList.add(filterData.get(i));
            }
        }
        return filteredList;
    }

    /**
     * Takes effect on the next getFilterSaleList call with typeFilter 1.
     */
    public void setFilterClient(String filterClientKey) {
        this.filterClientKey = filterClientKey;
    }

    /**
     * Loads full details for many sales and returns on a new thread and posts one combined list. A
     * null key list posts nothing. Each group from Utils.getMatrixList(mutatedKeyList, 400) is
     * expanded item by item, in the order its query returns.
     */
    public void getSaleAllDataList(List<String> mutatedKeyList) {
        new Thread(() -> {
            try {
                if (Utils.isObjNotNull(mutatedKeyList)) {
                    List<List<String>> matrixLists
                            = Utils.getMatrixList(mutatedKeyList, 400);
                    List<Object> dataList = new ArrayList<>();
                    for (int i = 0; i < matrixLists.size(); i++) {
                        List<SalesClientEntity> listOfSalesAndSalesReturn
                                = database.salesDao().getAllSalesAndReturnListData(matrixLists.get(i));
                        for (int j = 0; j < listOfSalesAndSalesReturn.size(); j++) {
                            // Return entries become a SalesReturnAllData with signature, balance,
                            // payment details and product names; sale entries become a
                            // SalesAllData with the same data plus the write-off amount.
                            if (listOfSalesAndSalesReturn.get(j).isSalesReturn()) {
                                // Signatures here are stored on each object, not in the shared
                                // signatureDetails field.
                                AttachmentEntity signatureDetails = database.attachmentDao().getSignatureByUniqueFKeyHolder(listOfSalesAndSalesReturn.get(j).getUniqueKeySales());
                                SalesReturnAllData salesReturnAllDataObj = database.salesReturnDao().getAllSaleReturnData(listOfSalesAndSalesReturn.get(j).getUniqueKeySales());
                                double salesBalance = database.salesReturnDao().getSaleReturnBalanceByUniqueKey(listOfSalesAndSalesReturn.get(j).getUniqueKeySales());
                                List<PaymentDetailModel> paymentMappedCalculationDetails = database.salesReturnDao().getPaymentMappedDetails(listOfSalesAndSalesReturn.get(j).getUniqueKeySales());
                                // A missing return or product throws here, and through the catch
                                // below the whole batch is discarded.
                                for (SaleReturnProductEntity saleProductEntity : salesReturnAllDataObj.getSaleReturnProductEntities()) {
                                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleProductEntity.getUniqueKeyFKProduct());
                                    saleProductEntity.setProductName(productEntity.getProductName());
                                    saleProductEntity.setUnit((productEntity.getUnit() != null ? productEntity.getUnit() : ""));
                                }
                                salesReturnAllDataObj.setPaymentCalculationDetails(paymentMappedCalculationDetails);
                                salesReturnAllDataObj.getSalesReturnEntity().setBalance(salesBalance);
                                salesReturnAllDataObj.setSignatureDetails(signatureDetails);
                                dataList.add(salesReturnAllDataObj);
                            } else {
                                AttachmentEntity signatureDetails = database.attachmentDao().getSignatureByUniqueFKeyHolder(listOfSalesAndSalesReturn.get(j).getUniqueKeySales());
                                SalesAllData salesAllDataObj = database.salesDao().getAllSaleData(listOfSalesAndSalesReturn.get(j).getUniqueKeySales());
                                double saleBalance = database.salesDao().getSaleBalanceByUniqueKey(listOfSalesAndSalesReturn.get(j).getUniqueKeySales());
                                List<PaymentDetailModel> paymentMappedCalculationDetails = database.salesDao().getPaymentMappedDetails(listOfSalesAndSalesReturn.get(j).getUniqueKeySales());
                                // This local shadows the field, so batch loading leaves
                                // getWriteOffAmount unchanged.
                                double writeOffAmount = database.writeOffDao().getWriteOffAmountByUniqueKeySale(listOfSalesAndSalesReturn.get(j).getUniqueKeySales());
                                for (SaleProductEntity saleProductEntity : salesAllDataObj.getSaleProductEntities()) {
                                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleProductEntity.getUniqueKeyFKProduct());
                                    saleProductEntity.setProductName(productEntity.getProductName());
                                    saleProductEntity.setUnit((productEntity.getUnit() != null ? productEntity.getUnit() : ""));
                                }
                                salesAllDataObj.getSalesEntity().setBalance(saleBalance);
                                salesAllDataObj.setSignatureDetails(signatureDetails);
                                salesAllDataObj.setPaymentCalculationDetails(paymentMappedCalculationDetails);
                                salesAllDataObj.setWriteOffAmount(writeOffAmount);
                                dataList.add(salesAllDataObj);
                            }
                        }
                    }
                    // Posted once, after every group is processed; observers receive Object items
                    // and must check their type.
                    salesAllDataListLiveData.postValue(dataList);
                }
            } catch (Exception e) {
                // On any exception the partial list is dropped and only a stack trace is printed,
                // with no Crashlytics report as in the single-record loaders.
                e.printStackTrace();
            }
        }).start();
    }

    public MutableLiveData<List<Object>> observeSaleAllDataList() {
        return salesAllDataListLiveData;
    }

    /**
     * Loads one sale return and stores its signature in the shared field. Any exception,
     * including a missing return, skips the post.
     */
    public void getSaleReturnAllData(SalesClientEntity entity) {
        new Thread(() -> {
            if (Utils.isObjNotNull(entity)) {
                try {
                    signatureDetails = database.attachmentDao().getSignatureByUniqueFKeyHolder(entity.getUniqueKeySales());
                    SalesReturnAllData salesReturnAllDataObj = database.salesReturnDao().getAllSaleReturnData(entity.getUniqueKeySales());
                    List<PaymentDetailModel> paymentMappedCalculationDetails = database.salesReturnDao().getPaymentMappedDetails(entity.getUniqueKeySales());
                    double saleBalance = database.salesReturnDao().getSaleReturnBalanceByUniqueKey(entity.getUniqueKeySales());
                    // Unlike getSaleAllData, this path fills in no product names or units and
                    // reads no write-off amount.
                    salesReturnAllDataObj.getSalesReturnEntity().setBalance(saleBalance);
                    salesReturnAllDataObj.setPaymentCalculationDetails(paymentMappedCalculationDetails);
                    salesReturnAllData.postValue(salesReturnAllDataObj);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }).start();
    }

    public MutableLiveData<List<String>> getClientReturnAdjustmentAvailableList() {
        return clientSaleReturnAdjustmentList;
    }

    /**
     * Returns the value left by the last getSaleAllData or setWriteOffAmount.
     */
    public double getWriteOffAmount() {
        return writeOffAmount;
    }

    public void setWriteOffAmount(double writeOffAmount) {
        this.writeOffAmount = writeOffAmount;
    }
}
