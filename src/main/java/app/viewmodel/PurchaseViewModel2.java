/*
 * Loads purchases and purchase returns from the app database on background threads, fills in
 * names, balances, payments, signatures and write-offs, and publishes the results through
 * MutableLiveData fields for observers. It also deletes purchases and returns together with their
 * ledgers, journals, taxes, charges, payment links and attachments, then schedules an inventory
 * recalculation. Lists can be filtered and sorted, and purchase lines can be turned into
 * ProductEntity rows and a TaxAndDiscountUtility. Loads and deletes share organisationId,
 * bookKeepingStartDate, dateRange, filter, listType, clientId and allDates, so the setters have to
 * run before the loads that read them. setView must come before any delete, because outcomes are
 * reported through the view on mainHandler.
 */
package app.viewmodel;

import app.listeners.ReportInfo;
import app.listeners.LifecycleListener;
import app.accounting.account.RecordDeleter;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OpeningBalanceClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Work happens on new Threads or an AsyncTask. Only calls to the view go back through mainHandler;
 * results reach the LiveData fields from the worker threads through their n member.
 */
public class PurchaseViewModel2 extends AndroidViewModel {

    /**
     * Filled by loadOpenKeys with the open purchase keys from purchaseDao.
     */
    private final MutableLiveData<List<String>> purchaseKeys = new MutableLiveData<>();
    /**
     * Filled by loadOpenKeys: the client keys of type 2, plus the clients of any opening balances
     * not yet matched by their payment links.
     */
    private final MutableLiveData<List<String>> clientKeys = new MutableLiveData<>();
    /**
     * Receives one enriched purchase from loadPurchaseDetails.
     */
    private final MutableLiveData<PurchaseAllData> purchaseData = new MutableLiveData<>();
    /**
     * Receives one enriched return from loadPurchaseReturnDetails.
     */
    private final MutableLiveData<PurchaseReturnAllData> purchaseReturnData = new MutableLiveData<>();
    /**
     * Feeds getFilteredPurchases when allDates is false; filterByDateRange writes to it only when
     * notifyWhenDone is false.
     */
    private final MutableLiveData<DateRange> dateRangeSource = new MutableLiveData<>();
    /**
     * Replaced as a whole by setTaxAccounts and handed out by getTaxEntities.
     */
    private final HashSet<TaxEntity> taxEntities = new HashSet<>();
    /**
     * The task started by the most recent loadPurchases call; the next call cancels it before
     * starting a new one.
     */
    public PurchaseViewModel2.PurchaseLoadTask loadTask;
    /**
     * Receives onSelect and onReset from the delete paths; must be set through setView before any
     * delete runs.
     */
    private LifecycleListener view;
    /**
     * Decides whether filterByDateRange goes through dateRangeSource or calls loadPurchases
     * directly, and whether batch deletion sets completed.
     */
    private boolean notifyWhenDone;
    /**
     * Read by PurchaseLoadTask, so filterByDateRange has to run before loadPurchases.
     */
    private DateRange dateRange;
    private final Application application;
    /**
     * Chooses which query getFilteredPurchases returns.
     */
    private boolean allDates = false;
    /**
     * Compared with each entity's client foreign key in filterByClient.
     */
    private String clientId = "";
    /**
     * Holds PurchaseAllData and PurchaseReturnAllData objects mixed in one list, so observers must
     * check each element's type.
     */
    private final MutableLiveData<List<Object>> combinedList = new MutableLiveData<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds this model, and every
     * view callback is posted through it.
     */
    private final Handler mainHandler;
    /**
     * Receives each page that PurchaseLoadTask queries.
     */
    private final MutableLiveData<List<PurchaseClientEntity>> purchaseList = new MutableLiveData<>();
    /**
     * Receives the organisation's purchase count from loadTotalPurchaseCount.
     */
    private MutableLiveData<Integer> totalPurchaseCount = new MutableLiveData<>();
    /**
     * Set to true after batch deletion finishes, and only when notifyWhenDone is set.
     */
    private MutableLiveData<Boolean> completed = new MutableLiveData<>();
    private final AccountingAppDatabase database;
    /**
     * Read once from preferences in the constructor with a default of 0; loadDeviceSetting,
     * loadOpenKeys and fetchTaxAccounts read the preference again instead of using this field.
     */
    private long organisationId;
    /**
     * Stored by loadPurchases and passed to the page query.
     */
    private int listType = 0;
    /**
     * Supplies the offset, subtitle, title, total count and page count for the page query; must be
     * set before loadPurchases.
     */
    private ReportInfo filter;
    /**
     * Lower bound passed to every list query. It is updated by the constructor, loadDeviceSetting
     * and setDeviceSetting, and stays null until some device setting is found.
     */
    private Date bookKeepingStartDate;
    private final LiveData<OrganizationEntity> organisation;
    private DeviceSettingEntity deviceSetting;
    /**
     * Last write-off total stored by loadPurchaseReturnDetails.
     */
    private double writeOffAmount = 0;

    /**
     * byBalance and byAmount sort in descending order, byOrgName sorts names A to Z ignoring case,
     * and byCreateDate puts the newest first; sortPurchases picks among them.
     */
    private Comparator<PurchaseClientEntity> byBalance = (entity1, entity2) -> compareByBalance(entity1, entity2);
    private Comparator<PurchaseClientEntity> byAmount = (entity1, entity2) -> compareByAmount(entity1, entity2);
    private Comparator<PurchaseClientEntity> byOrgName = (entity1, entity2) -> compareByOrgName(entity1, entity2);
    private Comparator<PurchaseClientEntity> byCreateDate = (entity1, entity2) -> compareByCreateDate(entity1, entity2);
    /**
     * Newest device create date first.
     */
    private Comparator<PurchaseAllData> byDeviceCreateDate = (data, data1) -> compareByDeviceCreateDate(data,data1);

    /**
     * Reads the organisation id from preferences, opens the organisation LiveData, and takes the
     * device setting from the application instance. The book-keeping start date is set only if
     * that setting exists.
     */
    public PurchaseViewModel2(Application application) {
        super(application);
        this.application = application;
        mainHandler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        organisation = database.organizationDao().getOrganization(organisationId);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        if (deviceSetting != null) {
            this.bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();
        }

        // The count is queried only while the stored "total_purchase_count" preference reads 0,
        // which is also the value when the preference is missing.
        if (PreferenceUtils.readFromPreferencesInt(application, "total_purchase_count", 0) == 0)
            loadTotalPurchaseCount();
    }

    /**
     * Posted when a purchase cannot be deleted; it sends the view the same fixed value as
     * showPaymentInUse.
     */
    private void showPurchaseInUse(){
        view.onSelect(2131886257);
    }

    /**
     * Posted by hasReturnsLinked when a batch contains linked records.
     */
    private void showPaymentInUse(){
        view.onSelect(2131886257);
    }

    /**
     * Deletes a batch of purchase keys. The payment links and the ledger keys are looked up first,
     * because the ledger lookup goes through purchaseDao with these purchase keys and must run
     * before the purchase rows are removed at the end. Ledger, ledger entry, journal and journal
     * entry rows are deleted by those ledger keys; taxes, charges and products are deleted by the
     * purchase keys.
     */
    private void deletePurchases(List<String> purchaseKeys) {
        AccountingApplication.getInstance().logEventWithAction("Invoice", "delete");

        List<LinkWithPaymentEntity> paymentEntityList = database.linkWithPaymentDao().getPaymentLinks(purchaseKeys, organisationId);
        List<String> paymentKeys = database.purchaseDao().getLedgerKeys(purchaseKeys, organisationId);

        // Type 6 is the same value deletePurchaseRecords passes for a single purchase.
        new RecordDeleter(application).deleteRecordsByType(purchaseKeys, 6);
        new RecordDeleter(application).deletePaymentRecords(paymentEntityList);
        database.linkWithPaymentDao().deletePaymentLinks(paymentEntityList);
        database.taxDao().deleteTaxes(purchaseKeys);
        database.otherChargeDao().deleteOtherCharges(purchaseKeys);
        database.ledgerDao().deleteLedgers(paymentKeys);
        database.ledgerEntryDao().deleteLedgerEntries(paymentKeys);
        database.purchaseProductDao().deletePurchaseProducts(purchaseKeys);
        database.journalDao().deleteJournals(paymentKeys);
        database.journalEntryDao().deleteJournalEntries(paymentKeys);
        database.purchaseDao().deletePurchases(purchaseKeys);
        // Attachments are looked up by the purchase keys, so it still works after the purchase
        // rows are gone.
        List<AttachmentEntity> attachmentModelList = database.attachmentDao().getAttachments(purchaseKeys, organisationId);
        AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
        attachmentDbHelper.deleteAttachment(attachmentModelList);
        // Every delete path schedules the calculation with 333, the affected keys and two false
        // flags.
        InventoryCalculationWorkManager.scheduleCalculation(application, 333, purchaseKeys, false, false);

    }

    /**
     * Same sequence as deletePurchases, for return keys with record type 24. It also removes
     * return links and, at the end, updates purchase rows through the payment links captured
     * before those links were deleted.
     */
    private void deletePurchaseReturns(List<String> purchaseReturnKeys) {
        AccountingApplication.getInstance().logEventWithAction("Invoice", "delete");

        List<LinkWithPaymentEntity> paymentEntityList = database.linkWithPaymentDao().getPaymentLinks(purchaseReturnKeys, organisationId);
        List<String> paymentKeys = database.purchaseReturnDao().getReturnLedgerKeys(purchaseReturnKeys, organisationId);

        new RecordDeleter(application).deleteRecordsByType(purchaseReturnKeys, 24);
        new RecordDeleter(application).deletePaymentRecords(paymentEntityList);
        database.linkWithPaymentDao().deletePaymentLinks(paymentEntityList);
        database.taxDao().deleteTaxes(purchaseReturnKeys);
        database.otherChargeDao().deleteOtherCharges(purchaseReturnKeys);
        database.ledgerDao().deleteLedgers(paymentKeys);
        database.ledgerEntryDao().deleteLedgerEntries(paymentKeys);
        database.purchaseReturnDao().deleteReturnProducts(purchaseReturnKeys);
        database.journalDao().deleteJournals(paymentKeys);
        database.journalEntryDao().deleteJournalEntries(paymentKeys);
        database.purchaseReturnDao().deletePurchaseReturns(purchaseReturnKeys);
        database.purchaseReturnDao().deleteReturnLinks(purchaseReturnKeys);
        List<AttachmentEntity> attachmentModelList = database.attachmentDao().getAttachments(purchaseReturnKeys, organisationId);
        AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
        attachmentDbHelper.deleteAttachment(attachmentModelList);
        // Uses the list read at the start, since the link rows themselves were already deleted
        // above.
        deletePaymentLinks(paymentEntityList);
        InventoryCalculationWorkManager.scheduleCalculation(application, 333, purchaseReturnKeys, false, false);
    }

    /**
     * Calls updatePaymentLink once per link with that link's payment key; an empty list does
     * nothing.
     */
    private void deletePaymentLinks(List<LinkWithPaymentEntity> paymentEntities) {
        for (int i = 0; i < paymentEntities.size(); i++) {
            database.purchaseDao().updatePaymentLink(paymentEntities.get(i).getUniqueKeyFKPaymentEntity());
        }
    }

    /**
     * Returns true and posts the in-use notice when the query finds any linked return for the
     * batch's purchase and return keys; the caller then stops deleting.
     */
    private boolean hasReturnsLinked(List<String> purchaseKeys, List<String> returnKeys) {
        if (database.purchaseReturnDao().getLinkedReturns(purchaseKeys, returnKeys, organisationId).size() > 0) {
            mainHandler.post(() -> showPaymentInUse());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checked before anything is deleted for a single purchase, so nothing is removed when a
     * return refers to it.
     */
    private boolean hasPaymentLinks(String purchaseKey) {
        if (database.purchaseReturnDao().getLinkedReturnsByPurchase(purchaseKey, organisationId).size() > 0) {
            this.mainHandler.post(() -> showPurchaseInUse());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps entities that have a due date strictly before the current date and a balance above 0.
     * For example, due yesterday with balance 50 is kept; balance 0 or no due date is dropped. The
     * current date is read again for each element.
     */
    private Collection<PurchaseClientEntity> filterOverdue(List<PurchaseClientEntity> combinedList) {
        List<PurchaseClientEntity> filteredList = new ArrayList<>();
        for (int i = 0; i < combinedList.size(); i++) {
            if (combinedList.get(i).getDueDate() != null && DateUtil.getCurrentDateInDateFormate().after(combinedList.get(i).getDueDate()) && combinedList.get(i).getBalance() > 0) {
                filteredList.add(combinedList.get(i));
            }
        }
        return filteredList;
    }

    /**
     * Runs the count query on a new thread and hands the result to totalPurchaseCount through n.
     */
    private void loadTotalPurchaseCount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                totalPurchaseCount.n(database.purchaseDao().getPurchaseCount(organisationId));
            }
        }).start();
    }

    /**
     * Reports success and then asks the view to reset; posted only after all batches have run.
     */
    private void showDeleteSuccess() {
        view.onSelect(2131888200);
        view.onReset();
    }

    /**
     * The keys may mix purchases and returns. Each batch from Utils.getMatrixList(…, 800) is
     * queried twice to find which keys are purchases and which are returns, and then each group is
     * deleted in turn.
     */
    private void deleteMatrixBatches(HashSet<String> purchaseKeys) {
        List<List<String>> matrixList = Utils.getMatrixList(new ArrayList<>(purchaseKeys), 800);
        for (int i = 0; i < matrixList.size(); i++) {
            List<String> batchPurchaseKeys = database.purchaseDao().getPurchaseKeys(matrixList.get(i), organisationId);
            List<String> batchReturnKeys = database.purchaseReturnDao().getPurchaseReturnKeys(matrixList.get(i), organisationId);

            try {
                if (!batchPurchaseKeys.isEmpty()) {
                    if (hasReturnsLinked(batchPurchaseKeys, batchReturnKeys)) {
                        // This early return also skips the success notice and the completed flag.
                        // Batches handled before this point are not undone here.
                        return; //Stop when a purchase in this batch is linked to a return
                    }
                    deletePurchases(batchPurchaseKeys);
                }
                if (!batchReturnKeys.isEmpty()) {
                    deletePurchaseReturns(batchReturnKeys);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        mainHandler.post(() -> showDeleteSuccess());
        if (notifyWhenDone)
            completed.n(true);
    }

    private void deleteInTransaction(HashSet<String> purchaseKeys) {
        // Runs every batch inside one database transaction on the caller's thread; deleteSelected
        // calls it from a new thread.
        database.runInTransaction(() -> deleteMatrixBatches(purchaseKeys));
    }

    private void showPurchaseReturnDeleted() {
        view.onSelect(2131888021);
    }

    private void showPurchaseDeleted() {
        view.onSelect(2131888020);
    }

    /**
     * Deletes one record chosen by isPurchaseReturn. Returns lose their links, ledger, charges,
     * products, tax, journals and write-offs before the row itself; purchases are first checked
     * for linked returns. Attachments, recalculation and the success notice follow only when the
     * row delete does not return -1.
     */
    private void deletePurchaseRecords(PurchaseClientEntity purchaseClientEntity) {

        if (purchaseClientEntity.isPurchaseReturn()) {
            final String purchaseReturnKey = purchaseClientEntity.getUniqueKeyPurchase();
            final String ledgerKey = purchaseClientEntity.getUniqueKeyFKLedger();

            new RecordDeleter(application).deleteLinkedRecords(purchaseReturnKey);
            new RecordDeleter(application).deleteReturnLinkedRecords(purchaseReturnKey);
            new RecordDeleter(application).deleteRecordByType(purchaseReturnKey, 24);
            database.linkWithPaymentDao().deleteLinksByKey(purchaseReturnKey);
            database.linkWithPaymentDao().deleteReturnLinksByKey(purchaseReturnKey);
            database.ledgerDao().deleteLedger(ledgerKey);
            database.ledgerEntryDao().deleteLedgerEntry(ledgerKey);
            database.otherChargeDao().deleteOtherCharge(purchaseReturnKey);
            database.purchaseReturnDao().deleteReturnProduct(purchaseReturnKey);
            database.taxDao().deleteTax(purchaseReturnKey);
            database.journalDao().deleteJournal(ledgerKey);
            database.journalEntryDao().deleteJournalEntry(ledgerKey);

            // Both lookups pass 0 and the return key: the first gets the write-off ledger keys
            // used for journals, the second the write-off keys themselves.
            List<String> writeOffNumber = database.writeOffDao().getWriteOffLedgerKeys(0, purchaseReturnKey, organisationId);
            List<String> uniqueKeysWriteoff = database.writeOffDao().getWriteOffKeys(0, purchaseReturnKey, organisationId);

            Utils.printLogVerbose("writeOffVerbose1", new Gson().toJson(uniqueKeysWriteoff));
            Utils.printLogVerbose("writeOffVerbose2", new Gson().toJson(writeOffNumber));

            // Only the ledger-key list is checked. The write-off rows are deleted by their own
            // keys, and the journals by the ledger keys.
            if (writeOffNumber != null && writeOffNumber.size() > 0) {
                database.writeOffDao().deleteWriteOffs(uniqueKeysWriteoff);
                database.journalEntryDao().deleteJournalEntries(writeOffNumber);
                database.journalDao().deleteJournals(writeOffNumber);
                new RecordDeleter(application).deleteRecordsByType(uniqueKeysWriteoff, 25);
            }

            // The result is kept so the attachment and recalculation steps below run only when it
            // is not -1.
            int response = database.purchaseReturnDao().deletePurchaseReturn(purchaseReturnKey);
            database.purchaseReturnDao().deleteReturnLink(purchaseReturnKey);

            // Attachments are fetched by the record key, which is still valid after the row
            // delete.
            List<AttachmentEntity> signatureList = database.attachmentDao().getAttachmentsByKey(purchaseClientEntity.getUniqueKeyPurchase(), organisationId);

            if (response != -1) {
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                attachmentDbHelper.deleteAttachment(signatureList);
                InventoryCalculationWorkManager.scheduleCalculation(application, 333, Collections.singletonList(purchaseReturnKey), false, false);
                mainHandler.post(() -> showPurchaseReturnDeleted());
            }

        } else {
            final String key = purchaseClientEntity.getUniqueKeyPurchase();
            final String ledgerKey = purchaseClientEntity.getUniqueKeyFKLedger();

            // Posts the in-use notice and returns before any delete when a return refers to this
            // purchase.
            if (hasPaymentLinks(purchaseClientEntity.getUniqueKeyPurchase()))
                return;

            new RecordDeleter(application).deleteLinkedRecords(key);
            new RecordDeleter(application).deleteRecordByType(key, 6);
            database.linkWithPaymentDao().deleteLinksByKey(key);
            database.ledgerDao().deleteLedger(ledgerKey);
            database.ledgerEntryDao().deleteLedgerEntry(ledgerKey);
            database.otherChargeDao().deleteOtherCharge(key);
            database.purchaseProductDao().deletePurchaseProduct(key);
            database.taxDao().deleteTax(key);
            database.journalDao().deleteJournal(ledgerKey);
            database.journalEntryDao().deleteJournalEntry(ledgerKey);
            // Same -1 test as the return branch gates the steps below.
            int response = database.purchaseDao().deletePurchase(key);

            AccountingApplication.getInstance().logEventWithAction("create_purchase", "delete");

            List<AttachmentEntity> signatureList = database.attachmentDao().getAttachmentsByKey(purchaseClientEntity.getUniqueKeyPurchase(), organisationId);
            if (response != -1) {
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                attachmentDbHelper.deleteAttachment(signatureList);
                InventoryCalculationWorkManager.scheduleCalculation(application, 333, Collections.singletonList(key), false, false);
                mainHandler.post(() -> showPurchaseDeleted());
            }
        }
    }

    /**
     * Builds the full purchase for one entity: signature, balance, payment details, product name
     * and unit (an empty string when the unit is null), tax names and other-charge names looked up
     * as account names, then publishes it to purchaseData. Any exception, such as a missing row,
     * is recorded to Crashlytics and nothing is published.
     */
    private void loadPurchaseDetails(PurchaseClientEntity purchaseClientEntity) {
        try {
            if (Utils.isObjNotNull(purchaseClientEntity)) {
                AttachmentEntity attachmentEntity = database.attachmentDao().getSignature(purchaseClientEntity.getUniqueKeyPurchase(), organisationId);
                PurchaseAllData data = database.purchaseDao().getPurchaseAllData(purchaseClientEntity.getUniqueKeyPurchase(), organisationId);
                double balance = database.purchaseDao().getPurchaseBalance(data.getPurchaseEntity().getUniqueKeyPurchase(), organisationId);
                List<PaymentDetailModel> paymentDetailModelList = database.purchaseDao().getPaymentDetails(data.getPurchaseEntity().getUniqueKeyPurchase(), organisationId);
                data.getPurchaseEntity().setBalance(balance);
                data.setSignatureDetails(attachmentEntity);
                data.setPaymentCalculationDetails(paymentDetailModelList);

                // Lines whose product is no longer found keep the name and unit they already
                // carry.
                for (PurchaseProductEntity productEntity : data.getPurchaseProductEntities()) {
                    ProductEntity item = database.productDao().getProduct(productEntity.getUniqueKeyProduct(), organisationId);
                    if (Utils.isObjNotNull(item)) {
                        productEntity.setProductName(item.getProductName());
                        productEntity.setUnit(item.getUnit() != null ? item.getUnit() : "");
                    }
                }
                if (data.getTaxEntities() != null && data.getTaxEntities().size() != 0) {
                    for (TaxEntity taxEntity : data.getTaxEntities()) {
                        taxEntity.setTaxName(database.accountDao().getAccountName(taxEntity.getUniqueKeyTaxAccountEntry(), organisationId));
                    }
                }
                if (data.getOtherChargeEntities() != null) {
                    for (OtherChargeEntity otherChargeEntity : data.getOtherChargeEntities()) {
                        otherChargeEntity.setOtherChargeName(database.accountDao().getAccountName(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry(), organisationId));
                    }
                }
                purchaseData.n(data);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Turns a raw list of keys into enriched records, handling them in the batches returned by
     * Utils.getMatrixList(list, 800). Each entity becomes a PurchaseReturnAllData or a
     * PurchaseAllData depending on isPurchaseReturn, in batch and query order; a null list
     * publishes nothing.
     */
    private void loadPurchaseList(List list) {
        if (Utils.isObjNotNull(list)) {
            List<List<String>> matrixList = Utils.getMatrixList(list, 800);
            List<Object> combinedList = new ArrayList<>();
            for (int i = 0; i < matrixList.size(); i++) {
                List<PurchaseClientEntity> entityList = database.purchaseDao().getPurchaseClientEntities(matrixList.get(i), organisationId);
                for (int j = 0; j < entityList.size(); j++) {

                    if (entityList.get(j).isPurchaseReturn()) {
                        AttachmentEntity attachmentEntity = database.attachmentDao().getSignature(entityList.get(j).getUniqueKeyPurchase(), organisationId);
                        PurchaseReturnAllData data = database.purchaseReturnDao().getPurchaseReturnAllData(entityList.get(j).getUniqueKeyPurchase(), organisationId);
                        double balance = database.purchaseReturnDao().getPurchaseReturnBalance(data.getPurchaseReturnEntity().getUniqueKeyPurchaseReturn(), organisationId);
                        List<PaymentDetailModel> paymentDetailModelList = database.purchaseReturnDao().getReturnPaymentDetails(data.getPurchaseReturnEntity().getUniqueKeyPurchaseReturn(), organisationId);
                        // This local shadows the field, so loading a list leaves getWriteOffAmount
                        // unchanged.
                        double writeOffAmount = database.writeOffDao().getWriteOffAmount(entityList.get(j).getUniqueKeyPurchase(), organisationId);

                        for (PurchaseReturnProductEntity saleProductEntity : data.getPurchaseProductEntities()) {
                            ProductEntity item = database.productDao().getProduct(saleProductEntity.getUniqueKeyFKProduct(), organisationId);
                            saleProductEntity.setProductName(item.getProductName());
                            saleProductEntity.setUnit(item.getUnit() != null ? item.getUnit() : "");
                        }
                        if (data.getTaxEntities() != null && data.getTaxEntities().size() != 0) {
                            for (TaxEntity taxEntity : data.getTaxEntities()) {
                                taxEntity.setTaxName(database.accountDao().getAccountName(taxEntity.getUniqueKeyTaxAccountEntry(), organisationId));
                            }
                        }
                        data.setSignatureDetails(attachmentEntity);
                        data.getPurchaseReturnEntity().setBalance(balance);
                        data.setPaymentCalculationDetails(paymentDetailModelList);
                        data.setWriteOffAmount(writeOffAmount);
                        combinedList.add(data);
                    } else {
                        AttachmentEntity attachmentEntity = database.attachmentDao().getSignature(entityList.get(j).getUniqueKeyPurchase(), organisationId);
                        PurchaseAllData data = database.purchaseDao().getPurchaseAllData(entityList.get(j).getUniqueKeyPurchase(), organisationId);
                        double balance = database.purchaseDao().getPurchaseBalance(data.getPurchaseEntity().getUniqueKeyPurchase(), organisationId);
                        List<PaymentDetailModel> paymentDetailModelList = database.purchaseDao().getPaymentDetails(data.getPurchaseEntity().getUniqueKeyPurchase(), organisationId);


                        for (PurchaseProductEntity saleProductEntity : data.getPurchaseProductEntities()) {
                            ProductEntity item = database.productDao().getProduct(saleProductEntity.getUniqueKeyProduct(), organisationId);
                            if (Utils.isObjNotNull(item)) {
                                saleProductEntity.setProductName(item.getProductName());
                                saleProductEntity.setUnit(item.getUnit() != null ? item.getUnit() : "");
                            }
                        }
                        if (data.getTaxEntities() != null && data.getTaxEntities().size() != 0) {
                            for (TaxEntity taxEntity : data.getTaxEntities()) {
                                taxEntity.setTaxName(database.accountDao().getAccountName(taxEntity.getUniqueKeyTaxAccountEntry(), organisationId));
                            }
                        }
                        data.setSignatureDetails(attachmentEntity);
                        data.getPurchaseEntity().setBalance(balance);
                        data.setPaymentCalculationDetails(paymentDetailModelList);

                        combinedList.add(data);

                    }

                }
            }
            // Published once after every batch, so observers get the whole list in a single
            // update.
            this.combinedList.n(combinedList);
        }
    }

    //Load purchases using date ranges.
    private LiveData fetchPurchasesByDate(DateRange dateRange) {
        // Query type 0 and bookKeepingStartDate are passed with the range. getFilteredPurchases
        // runs this for each new range, so the start date is read at that moment.
        Date start = dateRange.getStart();
        Date end = dateRange.getEnd();
        return database.purchaseDao().getPurchasesByDateRange(0, start, end, bookKeepingStartDate, organisationId);
    }


    /**
     * Same enrichment as loadPurchaseDetails, for a return. The write-off total is also stored in
     * the field for getWriteOffAmount. There is no try block here, so a failure ends the
     * background thread without publishing.
     */
    private void loadPurchaseReturnDetails(PurchaseClientEntity sale) {

        if (Utils.isObjNotNull(sale)) {
            AttachmentEntity attachmentEntity = database.attachmentDao().getSignature(sale.getUniqueKeyPurchase(), organisationId);
            PurchaseReturnAllData data = database.purchaseReturnDao().getPurchaseReturnAllData(sale.getUniqueKeyPurchase(), organisationId);
            final double writeOffAmount = database.writeOffDao().getWriteOffAmount(sale.getUniqueKeyPurchase(), organisationId);
            // Written from the background thread, so getWriteOffAmount returns the previous value
            // until this line has run.
            this.writeOffAmount = writeOffAmount;
            double balance = database.purchaseReturnDao().getPurchaseReturnBalance(data.getPurchaseReturnEntity().getUniqueKeyPurchaseReturn(), organisationId);
            List<PaymentDetailModel> paymentDetailModelList = database.purchaseReturnDao().getReturnPaymentDetails(data.getPurchaseReturnEntity().getUniqueKeyPurchaseReturn(), organisationId);


             data.getPurchaseReturnEntity().setBalance(balance);
            data.setSignatureDetails(attachmentEntity);
            data.setPaymentCalculationDetails(paymentDetailModelList);

            if (data.getTaxEntities() != null && data.getTaxEntities().size() != 0) {
                for (TaxEntity taxEntity : data.getTaxEntities()) {
                    taxEntity.setTaxName(database.accountDao().getAccountName(taxEntity.getUniqueKeyTaxAccountEntry(), organisationId));
                }
            }
            if (data.getOtherChargeEntities() != null) {
                for (OtherChargeEntity otherChargeEntity : data.getOtherChargeEntities()) {
                    otherChargeEntity.setOtherChargeName(database.accountDao().getAccountName(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry(), organisationId));
                }
            }
            purchaseReturnData.n(data);
        }
    }

    /**
     * Arguments are swapped so larger balances come first: balances 10 and 50 give compare(50, 10)
     * = 1, putting 50 ahead.
     */
    private static int compareByBalance(PurchaseClientEntity a, PurchaseClientEntity b){
        return Double.compare(b.getBalance(), a.getBalance());
    }

    /**
     * Larger amounts come first, with the same argument swap as compareByBalance.
     */
    private static int compareByAmount(PurchaseClientEntity a, PurchaseClientEntity b){
        return Double.compare(b.getAmount(), a.getAmount());
    }

    /**
     * Compares the lower-cased names A to Z; when the first name is null it reports the two as
     * equal.
     */
    private static int compareByOrgName(PurchaseClientEntity a, PurchaseClientEntity b){
          return a.getOrgName() == null ? 0 : a.getOrgName().toLowerCase().toString().compareTo(b.getOrgName().toLowerCase().toString());
    }

    /**
     * Newest first; reports equal when the second entity's date is null.
     */
    private static int compareByCreateDate(PurchaseClientEntity a, PurchaseClientEntity b) {
        return b.getCreateDate() == null ? 0 : b.getCreateDate().compareTo(a.getCreateDate());
    }

    /**
     * Newest device create date first.
     */
    private static int compareByDeviceCreateDate(PurchaseAllData a, PurchaseAllData b){
        return b.getPurchaseEntity().getDeviceCreateDate().compareTo(a.getPurchaseEntity().getDeviceCreateDate());
    }

    public MutableLiveData<PurchaseAllData> getPurchaseData() {
        return purchaseData;
    }

    public MutableLiveData<PurchaseReturnAllData> getPurchaseReturnData() {
        return purchaseReturnData;
    }

    public MutableLiveData<List<Object>> getCombinedList() {
        return combinedList;
    }

    /**
     * Always stores the range for PurchaseLoadTask. Without notifyWhenDone it feeds the LiveData
     * path; with it, it reloads directly with list type 0.
     */
    public void filterByDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
        if (!notifyWhenDone)
            dateRangeSource.n(dateRange);
        else
            loadPurchases(0);
    }

    /**
     * Builds the device setting from the organisation detail row, using an organisation id read
     * fresh from preferences; the start date changes only when a setting is found.
     */
    private void loadDeviceSetting(){
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        this.deviceSetting = Utils.getDeviceSetting(database.organisationDetailDao().getOrganisationDetail(organisationId));
        if(null != this.deviceSetting)
            this.bookKeepingStartDate = this.deviceSetting.getBookKeepingStartInDate();
    }

    /**
     * Runs on a new thread because loadDeviceSetting queries the database.
     */
    public void reloadDeviceSetting(){
        new Thread(() -> loadDeviceSetting()).start();
    }

    public void setView(LifecycleListener view) {
        this.view = view;
    }

    /**
     * Lets the caller supply the setting without a query; a null setting leaves the earlier start
     * date in place.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting){
        this.deviceSetting = deviceSetting;
        if(null != this.deviceSetting)
            this.bookKeepingStartDate = this.deviceSetting.getBookKeepingStartInDate();
    }

    /**
     * Ignores a null or empty set. The set may mix purchase and return keys, since
     * deleteMatrixBatches sorts them out.
     */
    public void deleteSelected(HashSet<String> purchaseIds){
        if (Utils.isObjNotNull(purchaseIds) && !purchaseIds.isEmpty())
            new Thread(() -> deleteInTransaction(purchaseIds)).start();
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAllDates(boolean allDates) {
        this.allDates = allDates;
    }

    public void setNotifyWhenDone(boolean notifyWhenDone) {
        this.notifyWhenDone = notifyWhenDone;
    }

    /**
     * Deletes one record on a new thread; results reach the view through mainHandler.
     */
    public void deletePurchase(PurchaseClientEntity purchaseClientEntity){
        new Thread(() -> deletePurchaseRecords(purchaseClientEntity)).start();
    }

    public void setFilter(ReportInfo filter) {
        this.filter = filter;
    }

    /**
     * Runs only when the organisation's invoice payment tracking equals 1. It collects open
     * purchase keys and client keys, and adds the clients whose opening balance is not yet fully
     * covered by payment links. Any exception, such as a missing setting, goes to Crashlytics and
     * nothing is published.
     */
    public void loadOpenKeys(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id",  0L);
                    DeviceSettingEntity settingEntity = Utils.getDeviceSetting(database.organisationDetailDao().getOrganisationDetail(organisationId));

                    if (Utils.isObjNotNull(settingEntity.getInvoicePaymentTracking())
                            && settingEntity.getInvoicePaymentTracking() == 1) {
                        List<String> clientKeys = database.clientDao().getClientKeys(2, organisationId);
                        List<String> openKeys = database.purchaseDao().getOpenPurchaseKeys(organisationId);
                        List<OpeningBalanceClientEntity> clientEntityList = database.openingBalanceDao().getOpeningBalances(2, organisationId);
                        if (Utils.isObjNotNull(clientEntityList) && !clientEntityList.isEmpty()) {
                            for (int i = 0; i < clientEntityList.size(); i++) {
                                List<LinkWithPaymentEntity> linkWithPaymentList = database.linkWithPaymentDao().getPaymentLinksByAccount(clientEntityList.get(i).getUniqueKeyAccountEntity(), organisationId);

                                // Sums every payment link of the client's account: an opening of
                                // 500 with links of 200 and 300 is removed, while links of 200 and
                                // 250 keep the client.
                                double clientOpening = clientEntityList.get(i).getOpeningBalance();
                                double paidAmount = 0.0;
                                if (Utils.isObjNotNull(linkWithPaymentList) && !linkWithPaymentList.isEmpty()) {
                                    for (int j = 0; j < linkWithPaymentList.size(); j++) {
                                        paidAmount += linkWithPaymentList.get(j).getAmount();
                                    }
                                }
                                // Opening balances that are fully paid are dropped
                                if (clientOpening == paidAmount) {
                                    clientEntityList.remove(i);
                                    // Steps back so the element moved into slot i after the
                                    // removal is not skipped.
                                    i--;
                                }
                            }
                        }

                        if (Utils.isObjNotNull(clientEntityList) && !clientEntityList.isEmpty()) {
                            for (int i = 0; i < clientEntityList.size(); i++) {
                                // Clients with unsettled opening balances are appended to the
                                // type-2 client keys.
                                clientKeys.add(clientEntityList.get(i).getUniqueKeyClient());
                            }
                        }
                        purchaseKeys.n(openKeys);
                        PurchaseViewModel2.this.clientKeys.n(clientKeys);
                    }
                }
                catch (Exception e){
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }).start();
    }

    /**
     * Clears and refills the set, so repeated calls do not pile up entries.
     */
    public void setTaxAccounts(List<TaxAccountDetailEntity> taxAccounts) {
        taxEntities.clear();
        taxEntities.addAll(TaxEntity.convertTaxAccountToTaxEntityList(taxAccounts));
    }

    /**
     * Returns database LiveData for type-2 tax accounts of the organisation currently stored in
     * preferences.
     */
    public LiveData<List<TaxAccountDetailEntity>> fetchTaxAccounts(){
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountDao().getTaxAccounts(organisationId, 2);
    }

    /**
     * Sorts in place: 4 by balance, 2 by amount, 1 by organisation name, and any other value by
     * create date. Exceptions thrown while sorting are printed and swallowed.
     */
    public void sortPurchases(List<PurchaseClientEntity> purchases, int sort) {
        try {
            switch (sort) {
                case 4: Collections.sort(purchases, byBalance);
                    break;
                case 2: Collections.sort(purchases, byAmount);
                    break;
                case 1: Collections.sort(purchases, byOrgName);
                    break;
                default: Collections.sort(purchases, byCreateDate);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public MutableLiveData<List<String>> getClientKeys() {
        return clientKeys;
    }

    /**
     * Keeps entities whose client key equals clientId, in their original order.
     */
    public List<PurchaseClientEntity> filterByClient(List<PurchaseClientEntity> combinedList) {
        List<PurchaseClientEntity> list = new ArrayList<>();
        for(int i = 0; i < combinedList.size(); i++){
            if(clientId.equals(combinedList.get(i).getUniqueKeyFKClient())){
                list.add(combinedList.get(i));
            }
        }
        return list;
    }

    public MutableLiveData<List<String>> getPurchaseKeys() {
        return purchaseKeys;
    }

    public MutableLiveData<Boolean> getCompleted() {
        return completed;
    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    /**
     * Runs two passes. filter 1 keeps the selected client, 6 keeps overdue entries, and other
     * values keep everything. Then type 2 keeps balance 0, type 3 keeps balance above 0, and other
     * values keep all. For balances 0, 20 and -5, type 3 returns only 20 and type 2 only 0.
     */
    public List<PurchaseClientEntity> filterPurchases(List<PurchaseClientEntity> purchases, int type, int filter) {
        //Client filter
        List<PurchaseClientEntity> filteredByClient = new ArrayList<>();
        switch (filter) {
            case 1:
                filteredByClient.addAll(filterByClient(purchases));
                break;
            case 6:
                filteredByClient.addAll(filterOverdue(purchases));
                break;
            default:
                filteredByClient.addAll(purchases);
                break;
        }

        //Balance type filter
        List<PurchaseClientEntity> filtered = new ArrayList<>();
        switch (type) {
            case 2: {
                for (int i = 0; i < filteredByClient.size(); i++) {
                    if (filteredByClient.get(i).getBalance() == 0) {
                        filtered.add(filteredByClient.get(i));
                    }
                }
                break;
            }
            case 3: {
                for (int i = 0; i < filteredByClient.size(); i++) {
                    if (filteredByClient.get(i).getBalance() > 0) {
                        filtered.add(filteredByClient.get(i));
                    }
                }
                break;
            }
            default: {
                filtered.addAll(filteredByClient);
                break;
            }
        }

        return filtered;
    }

    /**
     * Maps each purchase line to a ProductEntity. The total is rate times quantity, minus the line
     * discount, plus the taxes whose taxInclExcl is 0, each step passed through
     * Utils.roundOffByType. For example, rate 12.5, quantity 4, discount 5 and an exclusive tax of
     * 4.5 give 50 − 5 + 4.5 = 49.5 when rounding leaves them unchanged. Null data gives an empty
     * list.
     */
    public List<ProductEntity> toProductEntities(final PurchaseAllData purchaseAllData) {
        ArrayList<ProductEntity> productEntities = new ArrayList<>();
        if (purchaseAllData != null) {
            List<PurchaseProductEntity> purchaseProductEntities = purchaseAllData.getPurchaseProductEntities();
            for (int i = 0; i < purchaseProductEntities.size(); i++) {

                ProductEntity productEntity = new ProductEntity();
                productEntity.setProductName(purchaseProductEntities.get(i).getProductName());
                productEntity.setProductCode(purchaseProductEntities.get(i).getProductCode());
                productEntity.setProductIdToUpdate(purchaseProductEntities.get(i).getPurchaseProductEntityId());
                productEntity.setUnit(purchaseProductEntities.get(i).getUnit());
                productEntity.setQty(purchaseProductEntities.get(i).getQty());
                productEntity.setRate(purchaseProductEntities.get(i).getRate());
                productEntity.setDescription(purchaseProductEntities.get(i).getDescription());
                // The line rate goes into both the rate and the purchase rate.
                productEntity.setPurchaseRate(purchaseProductEntities.get(i).getRate());
                productEntity.setDiscountFlag(purchaseProductEntities.get(i).getDiscountFlag());
                productEntity.setDiscountPercent(purchaseProductEntities.get(i).getDiscountPercentage());
                productEntity.setProdUniqueKeyInOtherTable(purchaseProductEntities.get(i).getUniqueKeyPurchaseProduct());
                productEntity.setDiscountAmount(purchaseProductEntities.get(i).getDiscountAmount());
                List<TaxEntity> list = Utils.getLineItemTaxList(purchaseProductEntities.get(i).getAppliedTax());
                productEntity.setAppliedProductTaxList(list);
                double returnProductRate = Utils.roundOffByType(purchaseProductEntities.get(i).getRate(), 10);
                double returnProductQty = Utils.roundOffByType(purchaseProductEntities.get(i).getQty(), 12);
                double returnProductTax = 0;
                for (int j = 0; j < list.size(); j++) {
                    // Only taxes with taxInclExcl 0 are added to the total; the others add
                    // nothing.
                    if (list.get(j).getTaxInclExcl() == 0)
                        returnProductTax += list.get(j).getCalculateTax();
                }

                double amount = Utils.roundOffByType(returnProductRate * returnProductQty, 11);
                amount -= purchaseProductEntities.get(i).getDiscountAmount();
                amount += Utils.roundOffByType(returnProductTax, 11);

                productEntity.setTotal(Utils.roundOffByType(amount, 11));
                productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(purchaseProductEntities.get(i).getListItemCustomField()));
                productEntities.add(productEntity);
            }
        }
        return productEntities;
    }

    /**
     * Same mapping and total as toProductEntities for return lines, except that only the purchase
     * rate is set, not the rate.
     */
    public List<ProductEntity> toReturnProductEntities(final PurchaseReturnAllData purchaseReturnAllData) {
        ArrayList<ProductEntity> productEntities = new ArrayList<>();
        if (purchaseReturnAllData != null) {
            List<PurchaseReturnProductEntity> purchaseProductEntities = purchaseReturnAllData.getPurchaseProductEntities();
            for (int i = 0; i < purchaseProductEntities.size(); i++) {

                ProductEntity productEntity = new ProductEntity();
                productEntity.setProductName(purchaseProductEntities.get(i).getProductName());
                productEntity.setProductCode(purchaseProductEntities.get(i).getProductCode());
                productEntity.setProductIdToUpdate(purchaseProductEntities.get(i).getPurchaseReturnProductId());
                productEntity.setUnit(purchaseProductEntities.get(i).getUnit());
                productEntity.setQty(purchaseProductEntities.get(i).getQty());
                productEntity.setDescription(purchaseProductEntities.get(i).getDescription());
                productEntity.setPurchaseRate(purchaseProductEntities.get(i).getRate());
                productEntity.setDiscountFlag(purchaseProductEntities.get(i).getDiscountFlag());
                productEntity.setDiscountPercent(purchaseProductEntities.get(i).getDiscountPercentage());
                productEntity.setProdUniqueKeyInOtherTable(purchaseProductEntities.get(i).getUniqueKeyPurchaseReturnProduct());
                productEntity.setDiscountAmount(purchaseProductEntities.get(i).getDiscountAmount());
                List<TaxEntity> list = Utils.getLineItemTaxList(purchaseProductEntities.get(i).getAppliedTax());
                productEntity.setAppliedProductTaxList(list);
                double returnProductRate = Utils.roundOffByType(purchaseProductEntities.get(i).getRate(), 10);
                double returnProductQty = Utils.roundOffByType(purchaseProductEntities.get(i).getQty(), 12);
                double returnProductTax = 0;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getTaxInclExcl() == 0)
                        returnProductTax += list.get(j).getCalculateTax();
                }

                double amount = Utils.roundOffByType(returnProductRate * returnProductQty, 11);
                amount -= purchaseProductEntities.get(i).getDiscountAmount();
                amount += Utils.roundOffByType(returnProductTax, 11);

                productEntity.setTotal(Utils.roundOffByType(amount, 11));
                productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(purchaseProductEntities.get(i).getListItemCustomField()));
                productEntities.add(productEntity);
            }
        }
        return productEntities;
    }

    /**
     * Runs loadPurchaseDetails on a new thread; the result arrives in purchaseData.
     */
    public void loadPurchaseDetailsAsync(PurchaseClientEntity clientEntity) {
        new Thread(() -> loadPurchaseDetails(clientEntity)).start();
    }

    /**
     * Runs loadPurchaseList on a new thread; the result arrives in combinedList.
     */
    public void loadPurchaseListAsync(List list) {
        new Thread(() -> loadPurchaseList(list)).start();
    }

    public MutableLiveData<Integer> getTotalPurchaseCount() {
        return totalPurchaseCount;
    }

    /**
     * allDates and bookKeepingStartDate are read when this is called. When allDates is false, it
     * returns a LiveData built by Transformations.b from dateRangeSource and fetchPurchasesByDate.
     * When allDates is true, it queries every purchase up to the current date.
     */
    public LiveData<List<PurchaseClientEntity>> getFilteredPurchases() {
        if (!allDates) {
            return Transformations.b(dateRangeSource, range -> fetchPurchasesByDate(range));
        } else
            return database.purchaseDao().getAllPurchases(0,
                    new Date(), bookKeepingStartDate, organisationId);
    }

    /**
     * Cancels the previous task with interruption before starting a new one. Under AsyncTask a
     * cancelled task skips onPostExecute, so only the newest page reaches purchaseList.
     */
    public void loadPurchases(int listType) {
        this.listType = listType;
        if (loadTask != null)
            loadTask.cancel(true);
        loadTask = (PurchaseLoadTask) new PurchaseLoadTask().execute();
    }

    public MutableLiveData<List<PurchaseClientEntity>> getPurchaseList() {
        return purchaseList;
    }

    /**
     * Starts loadPurchaseReturnDetails on a new thread. The catch only covers starting the thread,
     * not failures inside it.
     */
    public void loadPurchaseReturnAsync(PurchaseClientEntity clientEntity) {
        try {
            new Thread(() -> loadPurchaseReturnDetails(clientEntity)).start();
        }
        catch (Exception exception){
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    public HashSet<TaxEntity> getTaxEntities() {
        // The field is final and set when the object is built, so the set itself is returned.
        return taxEntities == null ? new HashSet<>() : taxEntities;
    }

    /**
     * Null data returns a utility that was never initialised. A missing discount entity gives 0
     * for the discount amount, percentage and flag; the lines come from toProductEntities.
     */
    public TaxAndDiscountUtility buildPurchaseTaxUtility(PurchaseAllData data){
        TaxAndDiscountUtility taxDiscountUtil = new TaxAndDiscountUtility();

        if (data != null) {
            DiscountEntity discountEntity = data.getDiscountEntity();
            double calculatedDiscount = discountEntity == null ? 0 : discountEntity.getCalculatedDiscount();
            Utils.printLogVerbose("calculated_d", calculatedDiscount + "");
            double discountPercentage = discountEntity == null ? 0 : discountEntity.getPercentage();
            int discountFlag = discountEntity == null ? 0 : discountEntity.getDiscountFlag();

            taxDiscountUtil.initializeUtils(toProductEntities(data), calculatedDiscount,
                    discountPercentage, discountFlag,
                    data.getTaxEntities(),
                    true,0, data.getOtherChargeEntities(), 222);
        }
        return taxDiscountUtil;
    }

    /**
     * Same as buildPurchaseTaxUtility, with the lines built by toReturnProductEntities.
     */
    public TaxAndDiscountUtility buildReturnTaxUtility(PurchaseReturnAllData data){
        TaxAndDiscountUtility taxDiscountUtil = new TaxAndDiscountUtility();

        if (data != null) {
            DiscountEntity discountEntity = data.getDiscountEntity();
            double calculatedDiscount = discountEntity == null ? 0 : discountEntity.getCalculatedDiscount();
            Utils.printLogVerbose("calculated_d", calculatedDiscount + "");
            double discountPercentage = discountEntity == null ? 0 : discountEntity.getPercentage();
            int discountFlag = discountEntity == null ? 0 : discountEntity.getDiscountFlag();

            taxDiscountUtil.initializeUtils(toReturnProductEntities(data), calculatedDiscount,
                    discountPercentage, discountFlag,
                    data.getTaxEntities(),
                    true,0, data.getOtherChargeEntities(), 222);
        }
        return taxDiscountUtil;
    }

    /**
     * onPreExecute clears the list on the main thread, doInBackground runs the page query, and
     * onPostExecute publishes the result. If the query throws, for example because dateRange or
     * filter is null, the list stays empty and an empty page is published.
     */
    class PurchaseLoadTask extends AsyncTask<String, Void, Void> {
        List<PurchaseClientEntity> purchases = new ArrayList<>();

        @Override
        protected Void doInBackground(String... strings) {

            try {
                // The query takes the current date, the stored list type, the filter's paging
                // values and the organisation id.
                purchases = database.purchaseDao()
                        .getPurchaseList(0, dateRange.getStart(), dateRange.getEnd(), bookKeepingStartDate, listType,
                                filter.getOffset(), filter.getSubtitle(), filter.getTitle(),
                                new Date(), filter.getTotalCount(),filter.getPageCount(),organisationId);

            }
            catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Publishes the page, or an empty list after a failed query.
            purchaseList.n(purchases);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            purchases.clear();
        }
    }


    /**
     * Returns the total stored by the last loadPurchaseReturnDetails call, or 0 if none has
     * finished.
     */
    public double getWriteOffAmount() {
        return writeOffAmount;
    }
}
