/*
 * Holds the state for a list of sales and sale returns of one organisation, and the detail, print
 * and delete actions on them. Most loads run on new threads or an AsyncTask against the Room
 * database and pass their results to MutableLiveData fields through n. The list comes either from
 * getFilteredSales, which is switched on dateRangeLive, or from loadSalesList, which runs a
 * SalesLoadTask. Deletes run inside runInTransaction on a background thread and post their
 * messages through handler to uiMessenger, so setUiMessenger must be called before any delete. The
 * organisation id is read from preferences at construction, and the book-keeping start date from
 * the device setting is passed to every sales query as a bound.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;

import app.listeners.ReportInfo;
import app.listeners.LifecycleListener;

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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Sale / sale-return list and detail state.
 */
public class SalesListViewModel extends AndroidViewModel {

    /**
     * Filled by loadSaleDetail. The sale's balance is replaced by the value of getSaleBalance, and
     * product, tax and other-charge names are looked up before the object is passed on.
     */
    private final MutableLiveData<SalesAllData> salesDetail = new MutableLiveData<>();
    /**
     * Filled by loadSaleReturnDetail with the return's balance replaced by getSalesReturnBalance
     * and its tax and other-charge names looked up.
     */
    private final MutableLiveData<SalesReturnAllData> salesReturnDetail = new MutableLiveData<>();
    /**
     * This field and paymentTrackedSalesKeys are filled together by loadPaymentTrackingKeys, and
     * only when the device setting has invoice payment tracking equal to 1.
     */
    private final MutableLiveData<List<String>> openingBalanceClientKeys = new MutableLiveData<>();
    private final MutableLiveData<List<String>> paymentTrackedSalesKeys = new MutableLiveData<>();
    /**
     * Replaced as a whole by setTaxAccounts. Because it is a HashSet, accounts that convert to
     * equal TaxEntity values end up as a single entry.
     */
    private final HashSet<TaxEntity> taxEntities = new HashSet<>();
    /**
     * Source of the switchMap in getFilteredSales: each new range runs querySalesInRange again.
     * Only applyDateRange feeds it, and only while showDeleteResult is false.
     */
    private final MutableLiveData<DateRange> dateRangeLive = new MutableLiveData<>();
    /**
     * Read once at each getFilteredSales call, so it must be set before that call to take effect.
     */
    private boolean useAllDates = false;
    /**
     * Compared with equals against each entity's client key in filterByClient, which filterSales
     * uses for filter type 1.
     */
    String clientKey = "";
    private final MutableLiveData<List<Object>> printableData = new MutableLiveData<>();
    /**
     * Set by loadSaleDetail even when the sale lookup returns null. buildPrintableData uses a
     * local of the same name and leaves this field unchanged.
     */
    private double writeOffAmount = 0;
    /**
     * Receives the list from each SalesLoadTask that finishes without being cancelled.
     */
    private final MutableLiveData<List<SalesClientEntity>> salesClientsLive = new MutableLiveData<>();
    private MutableLiveData<Integer> totalSalesLive = new MutableLiveData<>();
    /**
     * Set to true after a batch delete finishes, but only when showDeleteResult is set.
     */
    private MutableLiveData<Boolean> deleteDone = new MutableLiveData<>();
    /**
     * Stored by loadSalesList and read by SalesLoadTask when its background query runs, not copied
     * when the task is created.
     */
    private int filterType = 0;
    /** Handle to the in-flight load task so a new request can cancel the previous one. */
    public SalesLoadTask loadTask;

    private final Application application;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the view model. Background deletes post their UI messages through it.
     */
    private final Handler handler;

    private final AccountingAppDatabase database;
    /**
     * Read once in the constructor. loadPaymentTrackingKeys, loadDeviceSetting and getTaxAccounts
     * read the preference again instead of using this field.
     */
    private long organisationId;
    /**
     * Query built once for the organisation id read at construction.
     */
    private final LiveData<OrganizationEntity> organisationLive;
    /**
     * Set from the application in the constructor, replaced by loadDeviceSetting or
     * setDeviceSetting. Each replacement with a non-null setting also refreshes
     * bookKeepingStartDate.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * Must be set before loadSalesList runs. Otherwise the task's query throws, the catch prints
     * the error, and an empty list is delivered.
     */
    private ReportInfo filterParams;
    /**
     * Chooses how applyDateRange refreshes the list and whether deleteDone is signalled after a
     * batch delete.
     */
    private boolean showDeleteResult;
    /**
     * The last signature attachment looked up by loadSaleDetail, loadSaleReturnDetail or
     * deleteSingleInvoice. The field is shared, so getAttachment returns whichever of these ran
     * last.
     */
    private AttachmentEntity attachment;
    /**
     * Passed as a bound to every sales query here. It stays null until a device setting with a
     * start date is seen.
     */
    private Date bookKeepingStartDate;
    /**
     * Target of every showMessage call. The calls run on handler's looper and need this to be
     * non-null by then.
     */
    private LifecycleListener uiMessenger;
    /**
     * Plain copy of the latest range for SalesLoadTask, kept apart from dateRangeLive, which only
     * feeds getFilteredSales.
     */
    private DateRange dateRange;


    public SalesListViewModel(Application application) {
        super(application);
        this.application = application;

        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        // Falls back to 0 when no organisation id is stored, and every query in this class is then
        // made for organisation 0.
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        organisationLive = database.organizationDao().getOrganizationLive(organisationId);

        // Taken from the application instance. When it is null, bookKeepingStartDate stays null
        // until refreshDeviceSetting or setDeviceSetting supplies one.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting != null) {
            bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();
        }

        // The count query only starts when the stored count is 0. For any other stored value,
        // totalSalesLive gets nothing from the constructor.
        int totalSalesCount = PreferenceUtils.readFromPreferencesInt(application, "total_sales_count", 0);
        if (totalSalesCount == 0) {
            loadTotalSales();
        }
    }

    /**
     * Delete method for sale
     *
     * @param invoiceKeys list of invoice keys
     */
    private void deleteSales(List<String> invoiceKeys) {

        // The links are read before anything is removed, so RecordDeleter.deleteLinks and the DAO
        // delete below both work on the same list.
        List<LinkWithPaymentEntity> allLinkWithPaymentEntitiesOfSale = database.linkWithPaymentDao()
                .getLinksByTransactionKeys(invoiceKeys, organisationId);

        // Ledger keys come from the sale rows, which salesDao().deleteSales removes at the end.
        // They must be read now, because the ledger and reference deletes below are keyed by them
        // and not by invoice keys.
        List<String> invoiceLedgerKeys = database.salesDao().getLedgerKeysOfSales(invoiceKeys, organisationId);

        (new RecordDeleter(application)).deleteLinks(allLinkWithPaymentEntitiesOfSale);

        database.linkWithPaymentDao().deleteLinks(allLinkWithPaymentEntitiesOfSale);

        // Transaction rows and sale record and detail rows are removed by invoice key. Ledger and
        // reference rows are removed by the ledger keys read above.
        database.transactionRecordDao().deleteByTransactionKeys(invoiceKeys);

        database.transactionDetailDao().deleteByTransactionKeys(invoiceKeys);

        database.ledgerRecordDao().deleteByLedgerKeys(invoiceLedgerKeys);

        database.ledgerDetailDao().deleteByLedgerKeys(invoiceLedgerKeys);

        database.saleRecordDao().deleteBySaleKeys(invoiceKeys);

        database.referenceEntryDao().deleteByReferenceKeys(invoiceLedgerKeys);

        database.referenceRecordDao().deleteByReferenceKeys(invoiceLedgerKeys);

        database.saleDetailDao().deleteBySaleKeys(invoiceKeys);

        // Both payment key lists are read with 0 as their first argument and before
        // deletePaymentsOfInvoices runs, so the reference and record cleanup below still has the
        // keys after the payment rows are gone.
        List<String> uniqueKeyOfPayments = database.paymentDao().getPaymentKeysOfInvoices(0, invoiceKeys,
                organisationId);

        List<String> uniqueKeyLedgerOfPayments = database.paymentDao()
                .getPaymentLedgerKeysOfInvoices(0, invoiceKeys, organisationId);


        // When no payment keys are found, or the list is null, the whole payment cleanup is
        // skipped, including the ledger-key record delete with 25.
        if (uniqueKeyOfPayments != null && uniqueKeyOfPayments.size() > 0) {
            database.paymentDao().deletePaymentsOfInvoices(invoiceKeys);
            database.referenceRecordDao().deleteByReferenceKeys(uniqueKeyOfPayments);
            database.referenceEntryDao().deleteByReferenceKeys(uniqueKeyOfPayments);
            (new RecordDeleter(application)).deleteRecords(uniqueKeyLedgerOfPayments,
                    25);
        }

        // The sale rows go last among the sale tables, after every lookup that reads them.
        // RecordDeleter.deleteRecords is then called for the same keys with 5.
        database.salesDao().deleteSales(invoiceKeys);
        (new RecordDeleter(application)).deleteRecords(invoiceKeys,
                5);

        /* attachments */
        List<AttachmentEntity> allCaptureImagesOfSale = database.attachmentDao()
                .getAttachmentsOfTransactions(invoiceKeys, organisationId);
        (new AttachmentDbHelper(application)).deleteAttachment(allCaptureImagesOfSale);

        // Passes the deleted keys to InventoryCalculationWorkManager.scheduleRecalculation with
        // 333 and two false flags. The same call ends every delete path in this class.
        InventoryCalculationWorkManager.scheduleRecalculation(application,
                333, invoiceKeys, false, false);
    }

    /**
     * Delete method for sale returns
     *
     * @param invoiceKeys item
     */
    private void deleteSalesReturns(List<String> invoiceKeys) {

        // Read before the deletes below. The same list is used at the end by deleteLinkedPayments,
        // which only needs the payment keys held in these in-memory entities.
        List<LinkWithPaymentEntity> allLinkWithPaymentEntitiesOfSaleReturn = database.linkWithPaymentDao()
                .getLinksByTransactionKeys(invoiceKeys, organisationId);

        // Read from the return rows, which deleteSalesReturns removes further down, so the ledger
        // and reference deletes still have their keys.
        List<String> invoiceLedgerKeys = database.salesReturnDao()
                .getLedgerKeysOfSalesReturns(invoiceKeys, organisationId);

        (new RecordDeleter(application)).deleteLinks(allLinkWithPaymentEntitiesOfSaleReturn);

        database.linkWithPaymentDao().deleteLinks(allLinkWithPaymentEntitiesOfSaleReturn);

        // Return rows are removed by invoice key and ledger and reference rows by ledger key, in
        // the same order as in deleteSales except that no sale record or detail tables are
        // involved.
        database.transactionRecordDao().deleteByTransactionKeys(invoiceKeys);

        database.transactionDetailDao().deleteByTransactionKeys(invoiceKeys);

        database.ledgerRecordDao().deleteByLedgerKeys(invoiceLedgerKeys);

        database.ledgerDetailDao().deleteByLedgerKeys(invoiceLedgerKeys);

        database.referenceEntryDao().deleteByReferenceKeys(invoiceLedgerKeys);

        database.referenceRecordDao().deleteByReferenceKeys(invoiceLedgerKeys);

        (new RecordDeleter(application)).deleteRecords(invoiceKeys,
                23);

        /* attachments */
        List<AttachmentEntity> allCaptureImagesOfSaleReturn = database.attachmentDao()
                .getAttachmentsOfTransactions(invoiceKeys, organisationId);
        (new AttachmentDbHelper(application)).deleteAttachment(allCaptureImagesOfSaleReturn);

        // Return items and details are removed before the return rows themselves.
        database.salesReturnDao().deleteReturnItemsByKeys(invoiceKeys);
        database.salesReturnDao().deleteReturnDetailsByKeys(invoiceKeys);

        database.salesReturnDao().deleteSalesReturns(invoiceKeys);

        // Runs after the links are gone, using the list captured at the start.
        deleteLinkedPayments(allLinkWithPaymentEntitiesOfSaleReturn);

        InventoryCalculationWorkManager.scheduleRecalculation(application,
                333, invoiceKeys, false, false);
    }

    /**
     * Deletes linked payment of sale return being deleted
     *
     * @param allLinkWithPaymentEntitiesOfSaleReturn link with payment query result
     */
    private void deleteLinkedPayments(List<LinkWithPaymentEntity> allLinkWithPaymentEntitiesOfSaleReturn) {
        // Issues one deleteLinkedPayment per link, keyed by that link's payment key. An empty list
        // issues nothing.
        for (int counter = 0; counter < allLinkWithPaymentEntitiesOfSaleReturn.size(); counter++)
            database.salesDao().deleteLinkedPayment(allLinkWithPaymentEntitiesOfSaleReturn.get(counter).getUniqueKeyFKPaymentEntity());
    }

    /**
     * filter those sales whose due date is passed and which still have a balance
     *
     * @param salesClientEntities list to be filtered
     */
    private List<SalesClientEntity> filterOverdue(List<SalesClientEntity> salesClientEntities) {
        // Keeps an entry only when it has a due date, today is after that date and its balance is
        // above 0. For example, an entry due yesterday with balance 50 is kept. The same entry
        // with balance 0, or one with no due date, is dropped.
        List<SalesClientEntity> finalList = new ArrayList<>();
        for (int counter = 0; counter < salesClientEntities.size(); counter++) {
            if (salesClientEntities.get(counter).getDueDate() != null) {
                // The current date is read again for each entry.
                if (DateUtil.getCurrentDateInDateFormate().after(salesClientEntities.get(counter).getDueDate())) {
                    if (salesClientEntities.get(counter).getBalance() > 0) {
                        finalList.add(salesClientEntities.get(counter));
                    }
                }
            }
        }
        return finalList;
    }

    /**
     * Any linked return key for the given sales blocks the delete. The error is posted to the
     * handler's thread and true tells deleteInvoiceKeys to stop.
     */
    private boolean hasActiveReturns(List<String> invoiceKeys, List<String> invoiceNames) {
        List<String> returnKeys = database.salesReturnDao()
                .getLinkedReturnKeys(invoiceKeys, invoiceNames, organisationId);

        if (returnKeys.size() > 0) {
            handler.post(() -> showLinkedReturnError());
            return true;
        }
        return false;
    }

    /**
     * Any return of this one sale blocks its deletion in deleteSingleInvoice, with the error
     * posted to the handler's thread.
     */
    private boolean hasReturnsForSale(String invoiceKey) {
        List<String> returnKeys = database.salesReturnDao().getReturnKeysOfSale(invoiceKey, organisationId);

        if (returnKeys.size() > 0) {
            handler.post(() -> showLinkedSaleError());
            return true;
        }
        return false;
    }



    /**
     * Queries total number of sales of this organisation.
     */
    private void loadTotalSales() {
        // Runs the count query on a new thread because Room queries may not run on the main
        // thread. The result is passed to totalSalesLive through n.
        new Thread(new Runnable() {
            @Override
            public void run() {
                totalSalesLive.n(database.salesDao().getTotalSalesCount(organisationId));
            }
        }).start();
    }

    /**
     * Run delete in a transaction
     */
    private void runDeleteInvoices(HashSet<String> selectedItems) {
        // The whole batch runs in one Room transaction. A chunk exception is rethrown by
        // deleteInvoiceKeys, so it rolls the transaction back.
        try {
            // An exception from any chunk rolls the whole transaction back and is only printed
            // here, so no message is posted and deleteDone is not set.
            database.runInTransaction(() -> deleteInvoiceKeys(selectedItems));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeleteSuccess() {
        // Passes 2131888200 to showMessage. Runs on the handler's looper and needs uiMessenger to
        // be set.
        uiMessenger.showMessage(2131888200);
    }

    /** Deletes a group of invoice keys in chunks */
    private void deleteInvoiceKeys(HashSet<String> invoiceKeysTobeDeleted) {

        // Copies the set into a list, so the chunk order follows the HashSet's iteration order.
        ArrayList<String> invoiceKeysToDelete = new ArrayList<>(invoiceKeysTobeDeleted);

        // The keys are split by Utils.getMatrixList with 800, and each resulting group is handled
        // in one pass of the loop with its own queries.
        List<List<String>> partitionedKeys = Utils.getMatrixList(invoiceKeysToDelete,
                800);

        for (int i = 0; i < partitionedKeys.size(); i++) {
            // Each chunk is matched against sales and against sales returns. A key that is neither
            // is ignored, and a chunk may yield both kinds.
            List<String> salesKeys = database.salesDao().getSaleKeys(partitionedKeys.get(i), organisationId);

            // Despite the name, these are keys returned by salesReturnDao for the chunk, and they
            // go to deleteSalesReturns.
            List<String> saleNames = database.salesReturnDao().getSalesReturnKeys(partitionedKeys.get(i), organisationId);
            try {
                if (!salesKeys.isEmpty()) {
                    // The linked-return check receives this chunk's sale keys together with the
                    // full key list. A hit returns at once, so later chunks are not processed and
                    // no success message or deleteDone value follows.
                    if (hasActiveReturns(salesKeys, invoiceKeysToDelete))
                        return;
                    deleteSales(salesKeys);
                }
                if (!saleNames.isEmpty()) {
                    deleteSalesReturns(saleNames);
                }
            } catch (Exception e) {
                // A failing chunk is printed and rethrown, which ends the batch.
                e.printStackTrace();
                // Wrapping the exception in RuntimeException lets it leave the runInTransaction
                // lambda, which ends the loop at this chunk.
                throw new RuntimeException(e);
            }
        }

        // Reached only when no chunk threw, so the event and success message fire after the
        // loop.
        AccountingApplication.getInstance().logEventWithAction("Invoice", "delete");

        // Posted through the handler so that showMessage runs on the handler's looper, not on this
        // background thread.
        handler.post(() -> showDeleteSuccess());
        if (showDeleteResult)
            deleteDone.n(true);
    }

    /**
     * Passes 2131886258 to showMessage, the same value used by showLinkedSaleError.
     */
    private void showLinkedReturnError() {
        uiMessenger.showMessage(2131886258);
    }

    /**
     * Same value as showLinkedReturnError. Both the batch check and the single-sale check show it.
     */
    private void showLinkedSaleError() {
        uiMessenger.showMessage(2131886258);
    }

    /**
     * Passes 2131888023 to showMessage after a single return is deleted.
     */
    private void showSaleReturnDeleted() {
        uiMessenger.showMessage(2131888023);
    }

    /**
     * Passes 2131888022 to showMessage after a single sale is deleted.
     */
    private void showSaleDeleted() {
        uiMessenger.showMessage(2131888022);
    }

    /**
     * Sale delete
     */
    private void deleteSingleInvoice(SalesClientEntity salesClientEntity) {

        // The entity's isSalesReturn flag selects between the two delete paths. Both are keyed by
        // getUniqueKeySales.
        if (salesClientEntity.isSalesReturn()) {

            SalesReturnAllData salesReturnAllData =
                    database.salesReturnDao().getSalesReturnAllData(salesClientEntity.getUniqueKeySales(), organisationId);

            // A missing return ends the call silently: nothing is deleted and no message is
            // posted.
            if (salesReturnAllData == null) {
                return;
            }

            SalesReturnEntity salesReturnEntity = salesReturnAllData.getSalesReturnEntity();

            String uniqueKey = salesReturnEntity.getUniqueKeySalesReturn();

            String ledgerKey = salesReturnEntity.getUniqueKeyFKLedger();

            // The event is logged before any delete, so it is logged even when deleteSalesReturn
            // later returns -1.
            AccountingApplication.getInstance().logEventWithAction("Invoice", "delete");

            (new RecordDeleter(application)).deleteLinks(salesReturnAllData.getLinkWithPaymentEntities());
            database.linkWithPaymentDao().deleteLinks(salesReturnAllData.getLinkWithPaymentEntities());

            database.transactionRecordDao().deleteByTransactionKey(uniqueKey);

            database.transactionDetailDao().deleteByTransactionKey(uniqueKey);

            database.ledgerRecordDao().deleteByLedgerKey(ledgerKey);

            database.ledgerDetailDao().deleteByLedgerKey(ledgerKey);

            database.referenceEntryDao().deleteByReferenceKey(ledgerKey);

            database.referenceRecordDao().deleteByReferenceKey(ledgerKey);

            database.salesReturnDao().deleteReturnItems(uniqueKey);

            database.salesReturnDao().deleteReturnDetails(uniqueKey);

            // Only a result other than -1 leads to attachment and signature removal, inventory
            // recalculation and the success message below.
            int isDeleted = database.salesReturnDao().deleteSalesReturn(uniqueKey);

            (new RecordDeleter(application)).deleteRecord(uniqueKey,
                    23);

            // Attachments are read after the return rows are deleted, because they are looked up
            // by transaction key.
            List<AttachmentEntity> attachments = database.attachmentDao()
                    .getAttachmentsOfTransaction(uniqueKey, organisationId);

            // When the result is -1, the rows deleted above stay deleted inside the transaction,
            // but no message is shown.
            if (isDeleted != -1) {
                // The signature is looked up for the return being deleted.
                attachment = database.attachmentDao().getSignatureAttachment(uniqueKey, organisationId);
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                attachmentDbHelper.deleteAttachment(attachments);
                attachmentDbHelper.deleteClientSignature(getAttachment());

                InventoryCalculationWorkManager.scheduleRecalculation(application,
                        333, Collections.singletonList(uniqueKey),
                        false, false);

                handler.post(() -> showSaleReturnDeleted());
            }

        } else {

            // A sale with any return is not deleted. hasReturnsForSale has already posted the
            // error.
            if (hasReturnsForSale(salesClientEntity.getUniqueKeySales()))
                return;

            SalesAllData salesAllData =
                    database.salesDao().getSalesAllData(salesClientEntity.getUniqueKeySales(), organisationId);

            // A missing sale ends the call silently, after the return check.
            if (salesAllData == null) {
                return;
            }

            SalesEntity salesEntity = salesAllData.getSalesEntity();

            String uniqueKey = salesEntity.getUniqueKeySales();

            String ledgerKey = salesEntity.getUniqueKeyFKLedger();

            AccountingApplication.getInstance().logEventWithAction("Invoice", "delete");

            (new RecordDeleter(application)).deleteLinks(salesAllData.getLinkWithPaymentEntities());
            database.linkWithPaymentDao().deleteLinks(salesAllData.getLinkWithPaymentEntities());

            // Unlike the return path, the sale path also removes the links to sales returns held
            // in salesAllData.
            database.linkWithPaymentDao().deleteLinks(salesAllData.getLinkWithSalesReturnEntities());


            database.transactionRecordDao().deleteByTransactionKey(uniqueKey);

            database.transactionDetailDao().deleteByTransactionKey(uniqueKey);

            database.ledgerRecordDao().deleteByLedgerKey(ledgerKey);

            database.ledgerDetailDao().deleteByLedgerKey(ledgerKey);

            database.saleRecordDao().deleteBySaleKey(uniqueKey);

            database.referenceEntryDao().deleteByReferenceKey(ledgerKey);

            database.referenceRecordDao().deleteByReferenceKey(ledgerKey);

            database.saleDetailDao().deleteBySaleKey(uniqueKey);


            // Both lists are read with 0 as their first argument before any payment row is
            // deleted, so the reference and record cleanup below still has its keys.
            List<String> uniqueKeyOfOpeningBalanceEntries =
                    database.paymentDao().getPaymentKeysOfInvoice(0, uniqueKey,
                            organisationId);

            List<String> uniqueKeyLedgerOfOpeningBalanceEntries =
                    database.paymentDao()
                            .getPaymentLedgerKeysOfInvoice(0, uniqueKey, organisationId);

            /* delete linked payment entries, if any */
            if (uniqueKeyOfOpeningBalanceEntries != null && uniqueKeyOfOpeningBalanceEntries.size() > 0) {
                // Unlike deleteSales, which deletes payments by invoice key, the single-sale path
                // deletes them by the payment ledger keys just read.
                database.paymentDao().deletePaymentsByLedgerKeys(uniqueKeyLedgerOfOpeningBalanceEntries);
                database.referenceRecordDao().deleteByReferenceKeys(uniqueKeyOfOpeningBalanceEntries);
                database.referenceEntryDao().deleteByReferenceKeys(uniqueKeyOfOpeningBalanceEntries);
                (new RecordDeleter(application)).
                        deleteRecords(uniqueKeyLedgerOfOpeningBalanceEntries, 25);
            }

            // The sale row is removed after every lookup that needs it. Its result gates the
            // cleanup below the same way as in the return path.
            int isDeleted = database.salesDao().deleteSale(uniqueKey);

            (new RecordDeleter(application)).deleteRecord(uniqueKey,
                    5);

            List<AttachmentEntity> attachments = database.attachmentDao()
                    .getAttachmentsOfTransaction(uniqueKey, organisationId);

            // In this path the signature is looked up before the result check, so the attachment
            // field is updated even when deleteSale returns -1.
            attachment = database.attachmentDao().getSignatureAttachment(salesEntity.getUniqueKeySales(),
                    organisationId);

            if (isDeleted != -1) {
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                attachmentDbHelper.deleteAttachment(attachments);
                attachmentDbHelper.deleteClientSignature(getAttachment());

                InventoryCalculationWorkManager.scheduleRecalculation(application,
                        333, Collections.singletonList(uniqueKey), false, false);

                handler.post(() -> showSaleDeleted());
            }
        }
    }

    /**
     * Start single invoice delete
     *
     * @param salesClientEntity getList item
     */
    private void deleteInvoiceInBackground(SalesClientEntity salesClientEntity) {
        // Wraps the single delete in one transaction. An exception rolls it back and is not caught
        // here, so it ends the background thread.
        database.runInTransaction(() -> deleteSingleInvoice(salesClientEntity));
    }

    /** Looks up payment-tracking keys for the current org. */
    private void loadPaymentTrackingKeys() {
        // Reads the organisation id from preferences again rather than using organisationId.
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);
        DeviceSettingEntity setting =
                Utils.getDeviceSetting(database.deviceSettingDao()
                        .getDeviceSettings(orgId));
        if (setting != null) {
            // Only a tracking value of 1 produces results. Any other value, or a null setting,
            // leaves both key lists without a new value.
            if (setting.getInvoicePaymentTracking() == 1) {
                // Client keys are read with 1. The clients that still owe part of their opening
                // balance are appended to this list below.
                List<String> openingBalanceClientKeysList =
                        database.clientDao().getClientKeys(1,
                                orgId);
                List<String> paymentTrackedSalesKeysList =
                        database.salesDao().getPaymentTrackedSaleKeys(orgId);
                List<OpeningBalanceClientEntity> openingBalanceClientEntities =
                        database.openingBalanceDao().getOpeningBalanceClients(1, orgId);
                // For each opening-balance client, the amounts of all its payment links are summed
                // and compared with its opening balance. A client with no links keeps a sum of 0.
                if (Utils.isObjNotNull(openingBalanceClientEntities) && !openingBalanceClientEntities.isEmpty()) {
                    for (int counter = 0; counter < openingBalanceClientEntities.size(); counter++) {
                        List<LinkWithPaymentEntity> links =
                                database.linkWithPaymentDao().getLinksByAccountEntityKey(openingBalanceClientEntities.get(counter).getUniqueKeyAccountEntity(),
                                        orgId);
                        double openingBalance = openingBalanceClientEntities.get(counter).getOpeningBalance();
                        double amount = 0;

                        if (Utils.isObjNotNull(links) && !links.isEmpty()) {
                            for (int innerCounter = 0; innerCounter < links.size(); innerCounter++)
                                amount = amount + links.get(innerCounter).getAmount();
                        }
                        // Both sides are rounded with type 11 first, so fractional-cent sums
                        // match. An opening balance of 500 with links of 200 and 300 drops the
                        // client; links of 200 and 299.99 keep it.
                        if (Utils.roundOffByType(openingBalance, 11) == Utils.roundOffByType(amount, 11)) {
                            // Removing an entry shifts the later ones down by one place. Stepping
                            // the counter back makes the loop check the entry that moved into this
                            // slot. For example, with A, B and C, removing A at index 0 sets the
                            // counter to -1, and the increment brings it back to 0, which is now
                            // B.
                            openingBalanceClientEntities.remove(counter);
                            counter = counter - 1;
                        }
                    }
                }
                // Only clients whose links did not fully cover their opening balance remain to be
                // added.
                if (Utils.isObjNotNull(openingBalanceClientEntities) && !openingBalanceClientEntities.isEmpty()) {
                    for (int counter = 0; counter < openingBalanceClientEntities.size(); counter++) {
                        openingBalanceClientKeysList.add(openingBalanceClientEntities.get(counter).getUniqueKeyClient());
                    }
                }
                // Both lists are passed on through n only after all lookups have finished.
                paymentTrackedSalesKeys.n(paymentTrackedSalesKeysList);
                openingBalanceClientKeys.n(openingBalanceClientKeysList);
            }
        }
    }

    /** Loads a single sale's complete detail (sale + payments + products +
     *  taxes + other charges) into {@link #salesDetail}. */
    private void loadSaleDetail(SalesClientEntity salesClientEntity) {
        // A null entity does nothing, and no value is sent.
        if (Utils.isObjNotNull(salesClientEntity)) {
            try {
                // Stores the signature in the shared attachment field for getAttachment.
                attachment = database.attachmentDao()
                        .getSignatureAttachment(salesClientEntity.getUniqueKeySales(), organisationId);

                SalesAllData salesAllData = database.salesDao().getSalesAllData(
                        salesClientEntity.getUniqueKeySales(), organisationId);

                // Set before the null check on salesAllData, so the field changes even when the
                // sale is not found.
                writeOffAmount = database.paymentDao().getWriteOffAmount(salesClientEntity.getUniqueKeySales(), organisationId);

                // The computed sale balance overrides the balance stored on the sale entity.
                double partialAmount = database.salesDao().getSaleBalance(salesClientEntity.getUniqueKeySales(),
                        organisationId);

                List<PaymentDetailModel> list = database.salesDao().getPaymentDetails(salesClientEntity.getUniqueKeySales(), organisationId);

                if (salesAllData != null) {
                    if (salesAllData.getSalesEntity() != null) {
                        salesAllData.getSalesEntity().setBalance(partialAmount);
                    }

                    salesAllData.setPaymentCalculationDetails(list);

                    // Only products that still exist get a name and unit. A null unit becomes an
                    // empty string.
                    for (SaleProductEntity saleProductEntity : salesAllData.getSaleProductEntities()) {
                        ProductEntity product = database.productDao().getProduct(saleProductEntity.getUniqueKeyFKProduct(), organisationId);
                        if (Utils.isObjNotNull(product)) {
                            saleProductEntity.setProductName(product.getProductName());
                            saleProductEntity.setUnit(product.getUnit() != null ? product.getUnit() : "");
                        }
                    }

                    // Tax and other-charge names are filled in from account names, keyed by each
                    // entry's account key.
                    if (salesAllData.getTaxEntities() != null && salesAllData.getTaxEntities().size() != 0) {
                        for (TaxEntity taxEntity : salesAllData.getTaxEntities()) {
                            taxEntity.setTaxName(database.accountDao()
                                    .getAccountName(taxEntity.getUniqueKeyTaxAccountEntry(), organisationId));
                        }
                    }

                    if (salesAllData.getOtherChargeEntities() != null) {
                        for (OtherChargeEntity otherChargeEntity : salesAllData.getOtherChargeEntities()) {
                            otherChargeEntity.setOtherChargeName(database.accountDao().getAccountName(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry(),
                                    organisationId));
                        }
                    }
                    // Sent only when the sale was found. Any exception is recorded with
                    // Crashlytics, and no value is sent.
                    salesDetail.n(salesAllData);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /** Builds the flat object list of sales and sale returns for printing.
     *  Chunks the input into queries of 400 keys. */
    private void buildPrintableData(List printerBundleArgument) {
        // Any exception ends the whole build and is only printed. printableData then gets no
        // value, and neither does it for a null argument.
        try {
            if (Utils.isObjNotNull(printerBundleArgument)) {
                // Keys are split by Utils.getMatrixList with 400. The output keeps batch order,
                // then the order in which getSalesClientEntities returns the entities.
                List<List<String>> keyBatches = Utils.getMatrixList(printerBundleArgument, 400);
                List<Object> printablObjectList = new ArrayList<>();
                for (int batchIndex = 0; batchIndex < keyBatches.size(); batchIndex++) {
                    List<SalesClientEntity> invoiceEntities =
                            database.salesDao().getSalesClientEntities(keyBatches.get(batchIndex), organisationId);

                    for (int j = 0; j < invoiceEntities.size(); j++) {

                        // The signature is looked up for every entity, return or sale, and
                        // attached to the detail object.
                        AttachmentEntity signatureEntity = database.attachmentDao()
                                .getSignatureAttachment(invoiceEntities.get(j).getUniqueKeySales(), organisationId);

                        // Returns become SalesReturnAllData and sales become SalesAllData, so the
                        // list passed to printableData holds both types.
                        if (invoiceEntities.get(j).isSalesReturn()) {

                            SalesReturnAllData returnAllData =
                                    database.salesReturnDao().getSalesReturnAllData(invoiceEntities.get(j).getUniqueKeySales(),
                                            organisationId);

                            // As in the detail loaders, the computed balance replaces the stored
                            // one on the entity.
                            double leftBalance = database.salesReturnDao()
                                    .getSalesReturnBalance(invoiceEntities.get(j).getUniqueKeySales(),
                                            organisationId);

                            List<PaymentDetailModel> list = database.salesReturnDao().getPaymentDetails(invoiceEntities.get(j).getUniqueKeySales(), organisationId);

                            // Only product names and units are filled for returns. Other-charge
                            // names are not looked up in this print path.
                            for (SaleReturnProductEntity saleProductEntity : returnAllData.getSaleReturnProductEntities()) {
                                ProductEntity product = database.productDao().getProduct(saleProductEntity.getUniqueKeyFKProduct(), organisationId);
                                if (Utils.isObjNotNull(product)) {
                                    saleProductEntity.setProductName(product.getProductName());
                                    saleProductEntity.setUnit(product.getUnit() != null ? product.getUnit() : "");
                                }
                            }

                            if (returnAllData.getTaxEntities() != null && returnAllData.getTaxEntities().size() != 0) {
                                for (TaxEntity taxEntity : returnAllData.getTaxEntities()) {
                                    taxEntity.setTaxName(database.accountDao()
                                            .getAccountName(taxEntity.getUniqueKeyTaxAccountEntry(), organisationId));
                                }
                            }
                            returnAllData.setPaymentCalculationDetails(list);
                            returnAllData.getSalesReturnEntity().setBalance(leftBalance);
                            returnAllData.setSignatureDetails(signatureEntity);

                            printablObjectList.add(returnAllData);

                        } else {

                            SalesAllData allData =
                                    database.salesDao().getSalesAllData(invoiceEntities.get(j).getUniqueKeySales(),
                                            organisationId);

                            double leftBalance = database.salesDao().getSaleBalance(invoiceEntities.get(j).getUniqueKeySales(),
                                    organisationId);

                            List<PaymentDetailModel> list = database.salesDao().getPaymentDetails(invoiceEntities.get(j).getUniqueKeySales(),
                                    organisationId);

                            // A local value. It goes into each sale's own object and leaves the
                            // writeOffAmount field unchanged.
                            double writeOffAmount = database.paymentDao().getWriteOffAmount(invoiceEntities.get(j).getUniqueKeySales(), organisationId);

                            for (SaleProductEntity saleProductEntity : allData.getSaleProductEntities()) {
                                ProductEntity product = database.productDao().getProduct(saleProductEntity.getUniqueKeyFKProduct(), organisationId);
                                if (Utils.isObjNotNull(product)) {
                                    saleProductEntity.setProductName(product.getProductName());
                                    saleProductEntity.setUnit(product.getUnit() != null ? product.getUnit() : "");
                                }
                            }

                            if (allData.getTaxEntities() != null && allData.getTaxEntities().size() != 0) {
                                for (TaxEntity taxEntity : allData.getTaxEntities()) {
                                    taxEntity.setTaxName(database.accountDao().getAccountName(taxEntity.getUniqueKeyTaxAccountEntry(), organisationId));
                                }
                            }

                            allData.getSalesEntity().setBalance(leftBalance);
                            allData.setSignatureDetails(signatureEntity);
                            allData.setPaymentCalculationDetails(list);
                            allData.setWriteOffAmount(writeOffAmount);
                            printablObjectList.add(allData);
                        }

                    }
                }
                // The list is passed on once, after all batches have been built.
                printableData.n(printablObjectList);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Loads a sale-return's complete detail. */
    private void loadSaleReturnDetail(SalesClientEntity salesClientEntity) {
        // A null entity does nothing. If the return lookup gives null, the first call on it
        // throws, the catch records the exception, and no value is sent.
        if (Utils.isObjNotNull(salesClientEntity)) {
            try {
                // Updates the shared attachment field, just as loadSaleDetail does.
                attachment = database.attachmentDao()
                        .getSignatureAttachment(salesClientEntity.getUniqueKeySales(), organisationId);

                SalesReturnAllData salesReturnAllData = database.salesReturnDao().getSalesReturnAllData(
                        salesClientEntity.getUniqueKeySales(), organisationId);

                List<PaymentDetailModel> list = database.salesReturnDao().getPaymentDetails(salesClientEntity.getUniqueKeySales(), organisationId);

                double leftBalance = database.salesReturnDao().getSalesReturnBalance(salesClientEntity.getUniqueKeySales(),
                        organisationId);

                if (salesReturnAllData.getTaxEntities() != null && salesReturnAllData.getTaxEntities().size() != 0) {
                    for (TaxEntity taxEntity : salesReturnAllData.getTaxEntities()) {
                        taxEntity.setTaxName(database.accountDao()
                                .getAccountName(taxEntity.getUniqueKeyTaxAccountEntry(), organisationId));
                    }
                }

                if (salesReturnAllData.getOtherChargeEntities() != null) {
                    for (OtherChargeEntity otherChargeEntity : salesReturnAllData.getOtherChargeEntities()) {
                        otherChargeEntity.setOtherChargeName(database.accountDao().getAccountName(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry(),
                                organisationId));
                    }
                }
                // The computed return balance replaces the stored one before the object is passed
                // on.
                salesReturnAllData.getSalesReturnEntity().setBalance(leftBalance);
                salesReturnAllData.setPaymentCalculationDetails(list);
                salesReturnDetail.n(salesReturnAllData);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    // sorting comparators
    private final Comparator<SalesClientEntity> nameComparator =
            (p1, p2) -> compareByName(p1, p2);
    /**
     * Each of these comparators delegates to a static method below, and sortSales picks one of
     * them.
     */
    private final Comparator<SalesClientEntity> createDateComparator =
            (p1, p2) -> compareByCreateDate(p1, p2);
    private final Comparator<SalesClientEntity> balanceComparator =
            (p1, p2) -> compareByBalance(p1, p2);
    private final Comparator<SalesClientEntity> amountComparator =
            (p1, p2) -> compareByAmount(p1, p2);
    private Comparator<SalesAllData> deviceDateComparator =
            (p1, p2) -> compareByDeviceDate(p1, p2);

    /**
     * Case-insensitive ascending order by organisation name. A null name throws, and sortSales
     * swallows the exception.
     */
    private static int compareByName(SalesClientEntity p1, SalesClientEntity p2) {
        return p1.getOrgName().toLowerCase().compareTo(p2.getOrgName().toLowerCase());
    }

    /**
     * Operands are swapped, so the newest create date comes first.
     */
    private static int compareByCreateDate(SalesClientEntity p1, SalesClientEntity p2) {
        return p2.getCreateDate().compareTo(p1.getCreateDate());
    }

    /**
     * Operands are swapped, so the largest balance comes first: balances 10, 250 and 40 sort as
     * 250, 40, 10.
     */
    private static int compareByBalance(SalesClientEntity p1, SalesClientEntity p2) {
        return Double.compare(p2.getBalance(), p1.getBalance());
    }

    /**
     * Largest amount first, by the same swap.
     */
    private static int compareByAmount(SalesClientEntity p1, SalesClientEntity p2) {
        return Double.compare(p2.getAmount(), p1.getAmount());
    }

    /**
     * Newest device-created date first.
     */
    private static int compareByDeviceDate(SalesAllData p1, SalesAllData p2) {
        return p2.getSalesEntity().getDeviceCreatedDate()
                .compareTo(p1.getSalesEntity().getDeviceCreatedDate());
    }
    /**
     * Queries by the given range and the book-keeping start date, with 0 as the first argument.
     * getFilteredSales calls it again for every new range.
     */
    private LiveData querySalesInRange(DateRange dateRange) {

        Date d1 = dateRange.getStart();
        Date d2 = dateRange.getEnd();

        return database.salesDao().getSalesInRange(0, d1, d2, bookKeepingStartDate,
                organisationId);
    }

    /**
     * Reads the organisation id again and keeps the previous start date when no setting is found.
     * Called from refreshDeviceSetting on a new thread, since it queries Room.
     */
    private void loadDeviceSetting() {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);
        deviceSetting = Utils.getDeviceSetting(database.deviceSettingDao()
                .getDeviceSettings(orgId));

        if (deviceSetting != null)
            bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();
    }

    public MutableLiveData<SalesAllData> getSalesDetail() {
        return salesDetail;
    }

    public MutableLiveData<SalesReturnAllData> getSalesReturnDetail() {
        return salesReturnDetail;
    }

    public MutableLiveData<List<Object>> getPrintableData() {
        return printableData;
    }

    // transform with date range here
    public LiveData<List<SalesClientEntity>> getFilteredSales() {
        // The branch is chosen at call time. With all dates, the query uses the current time as
        // its end and does not react to later changes in dateRangeLive.
        if (!useAllDates)
        return Transformations.switchMap(dateRangeLive,
                dateRange -> querySalesInRange(dateRange));
        else {
            return database.salesDao().getAllSales(0,
                    new java.util.Date(), bookKeepingStartDate,
                    organisationId);
        }
    }

    /**
     * The range is always stored for SalesLoadTask. It then either feeds getFilteredSales or runs
     * loadSalesList(0), which also resets filterType to 0.
     */
    public void applyDateRange(DateRange range) {
        dateRange = range;
        if (!showDeleteResult)
            dateRangeLive.n(range);
        else
            loadSalesList(0);
    }

    public void refreshDeviceSetting() {
        new Thread(() -> loadDeviceSetting()).start();
    }

    /**
     * A null or empty set is ignored. Otherwise the batch delete runs on a new thread.
     */
    public void deleteSelectedInvoices(HashSet<String> keys) {
        if (Utils.isObjNotNull(keys) && !keys.isEmpty()) {
            new Thread(() -> runDeleteInvoices(keys)).start();
        }
    }

    /** Deletes a single invoice on a background thread */
    public void deleteInvoice(SalesClientEntity salesClientEntity) {
        // No null check here. The delete runs in its own transaction on a new thread.
        new Thread(() -> deleteInvoiceInBackground(salesClientEntity)).start();
    }

    public void setUiMessenger(LifecycleListener listener) {
        this.uiMessenger = listener;
    }

    public void loadPaymentTracking() {
        new Thread(() -> loadPaymentTrackingKeys()).start();
    }

    /**
     * Lets the caller supply the setting without a database read. A null leaves
     * bookKeepingStartDate unchanged.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        if (deviceSetting != null)
            bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();
    }

    /**
     * Reads the organisation id from preferences and passes 1 to the tax account query.
     */
    public LiveData<List<TaxAccountDetailEntity>> getTaxAccounts() {

        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);
        return database.accountDao().getTaxAccountDetails(orgId,
                1);
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public MutableLiveData<List<String>> getOpeningBalanceClientKeys() {
        return openingBalanceClientKeys;
    }

    public void setUseAllDates(boolean useAllDates) {
        this.useAllDates = useAllDates;
    }

    /**
     * Returns a new list, in input order, of the entries whose client key equals clientKey.
     * Entries with a null client key never match.
     */
    public List<SalesClientEntity> filterByClient(List<SalesClientEntity> salesEntityList) {
        List<SalesClientEntity> salesClientEntities = new ArrayList<>();
        for (int counter = 0; counter < salesEntityList.size(); counter++) {
            if (clientKey.equals(salesEntityList.get(counter).getUniqueKeyFKClient())) {
                salesClientEntities.add(salesEntityList.get(counter));
            }
        }
        return salesClientEntities;
    }

    public void setShowDeleteResult(boolean showDeleteResult) {
        this.showDeleteResult = showDeleteResult;
    }

    public MutableLiveData<List<String>> getPaymentTrackedSalesKeys() {
        return paymentTrackedSalesKeys;
    }

    public void setFilterParams(ReportInfo filterParams) {
        this.filterParams = filterParams;
    }

    public MutableLiveData<Boolean> getDeleteDone() {
        return deleteDone;
    }

    /**
     * Clears the set and converts the given accounts, so earlier entries do not survive a call.
     */
    public void setTaxAccounts(List<TaxAccountDetailEntity> accounts) {
        taxEntities.clear();
        taxEntities.addAll(TaxEntity.convertTaxAccountToTaxEntityList(accounts));
    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }




    /**
     * Sorts in place: 1 sorts by name, 2 by amount, 4 by balance, and any other value by create
     * date. An exception from a comparator is swallowed, so the call never throws.
     */
    public void sortSales(List<SalesClientEntity> salesClientEntities,
                          int sortReportType) {
        try {
            switch (sortReportType) {
                case 2:
                    Collections.sort(salesClientEntities, amountComparator);
                    break;

                case 1:
                    Collections.sort(salesClientEntities, nameComparator);
                    break;

                case 4:
                    Collections.sort(salesClientEntities, balanceComparator);
                    break;

                default:
                    Collections.sort(salesClientEntities, createDateComparator);
                    break;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Filters in two stages and returns a new list, leaving the input unchanged. filterType 1
     * keeps this client's entries, 6 keeps overdue ones, and any other value keeps all.
     */
    public List<SalesClientEntity> filterSales(List<SalesClientEntity>
                                                       salesClientEntities, int balanceType,
                                               int filterType) {
        List<SalesClientEntity> filteredByClient = new ArrayList<>();
        List<SalesClientEntity> filteredByPayment = new ArrayList<>();
        switch (filterType) {
            case 1: {
                filteredByClient.addAll(filterByClient(salesClientEntities));
                break;
            }

            case 6: {
                filteredByClient.addAll(filterOverdue(salesClientEntities));
                break;
            }

            default: {
                filteredByClient.addAll(salesClientEntities);
                break;
            }
        }
        // balanceType 2 keeps entries with balance at or below 0, and 3 keeps those above 0. For
        // balances 0, 15 and -5, type 2 keeps 0 and -5 while type 3 keeps 15. Any other type keeps
        // everything.
        switch (balanceType) {
            case 2:
                for (int counter = 0; counter < filteredByClient.size(); counter++) {
                    if (filteredByClient.get(counter).getBalance() <= 0) {
                        filteredByPayment.add(filteredByClient.get(counter));
                    }
                }
                break;
            case 3:
                for (int counter = 0; counter < filteredByClient.size(); counter++) {
                    if (filteredByClient.get(counter).getBalance() > 0) {
                        filteredByPayment.add(filteredByClient.get(counter));
                    }
                }
                break;
            default:
                filteredByPayment.addAll(filteredByClient);
        }
        return filteredByPayment;
    }

    /**
     * Builds a new ProductEntity per sale line, copying its fields and parsing its custom fields
     * and applied taxes. The line key goes into setProdUniqueKeyInOtherTable. A null sale gives an
     * empty list.
     */
    public List<ProductEntity> getSaleProducts(SalesAllData saleData) {
        ArrayList<ProductEntity> products = new ArrayList<>();
        if (saleData != null) {
            List<SaleProductEntity> saleProducts = saleData.getSaleProductEntities();
            for (int i = 0; i < saleProducts.size(); i++) {
                ProductEntity productEntity = new ProductEntity();
                productEntity.setProductName(saleProducts.get(i).getProductName());
                productEntity.setProductCode(saleProducts.get(i).getProductCode());
                productEntity.setProductIdToUpdate(saleProducts.get(i).getSaleProductEntityId());
                productEntity.setUnit(saleProducts.get(i).getUnit());
                productEntity.setQty(saleProducts.get(i).getQty());
                productEntity.setDescription(saleProducts.get(i).getDescription());
                productEntity.setRate(saleProducts.get(i).getRate());
                productEntity.setDiscountFlag(saleProducts.get(i).getDiscountFlag());
                productEntity.setDiscountPercent(saleProducts.get(i).getDiscountPercentage());
                productEntity.setProdUniqueKeyInOtherTable(saleProducts.get(i).getUniqueKeySaleProduct());
                productEntity.setDiscountAmount(saleProducts.get(i).getDiscountAmount());
                productEntity.
                        setListCustomFields(Utils.
                                getLineTemcustomFieldList(saleProducts.get(i).getListItemCustomField()));
                List<TaxEntity> taxEntities = Utils.
                        getLineItemTaxList(saleProducts.get(i).getAppliedTax());
                productEntity.setAppliedProductTaxList(taxEntities);

                // Rate and quantity are rounded with types 10 and 12 before they are multiplied.
                double rate = Utils.roundOffByType(saleProducts.get(i).getRate(), 10);
                double qty = Utils.roundOffByType(saleProducts.get(i).getQty(), 12);
                double exclusiveTaxTotal = 0;
                for (int counter = 0; counter < taxEntities.size(); counter++) {
                    // Only taxes with getTaxInclExcl equal to 0 are added on top of the line.
                    // Other taxes add nothing here.
                    if (taxEntities.get(counter).getTaxInclExcl() == 0) {
                        exclusiveTaxTotal = exclusiveTaxTotal +
                                taxEntities.get(counter).getCalculateTax();
                    }
                }
                // The total is the rounded rate times quantity, minus the line discount, plus the
                // rounded sum of those taxes, with the result rounded again. Where rounding
                // changes nothing, rate 10, quantity 3, discount 5 and taxes 2.5 give 30 - 5 + 2.5
                // = 27.5.
                double totalItemValue = Utils.roundOffByType(Utils.roundOffByType(rate * qty,
                        11) - saleProducts.get(i).getDiscountAmount() +
                        Utils.roundOffByType(exclusiveTaxTotal, 11), 11);
                productEntity.setTotal(totalItemValue);
                products.add(productEntity);
            }
        }
        return products;
    }

    /**
     * Same conversion and total as getSaleProducts, but for return lines. The return line's id and
     * key are used instead of the sale line's.
     */
    public List<ProductEntity> getSaleReturnProducts(SalesReturnAllData saleData) {
        ArrayList<ProductEntity> products = new ArrayList<>();
        if (saleData != null) {
            List<SaleReturnProductEntity> saleProducts = saleData.getSaleReturnProductEntities();
            for (int i = 0; i < saleProducts.size(); i++) {
                ProductEntity productEntity = new ProductEntity();
                productEntity.setProductName(saleProducts.get(i).getProductName());
                productEntity.setProductCode(saleProducts.get(i).getProductCode());
                productEntity.setProductIdToUpdate(saleProducts.get(i).getSalesReturnProductId());
                productEntity.setUnit(saleProducts.get(i).getUnit());
                productEntity.setQty(saleProducts.get(i).getQty());
                productEntity.setDescription(saleProducts.get(i).getDescription());
                productEntity.setRate(saleProducts.get(i).getRate());
                productEntity.setDiscountFlag(saleProducts.get(i).getDiscountFlag());
                productEntity.setDiscountPercent(saleProducts.get(i).getDiscountPercentage());
                productEntity.setProdUniqueKeyInOtherTable(saleProducts.get(i).getUniqueKeySaleReturnProduct());
                productEntity.setDiscountAmount(saleProducts.get(i).getDiscountAmount());
                productEntity.
                        setListCustomFields(Utils.
                                getLineTemcustomFieldList(saleProducts.get(i).getListItemCustomField()));
                List<TaxEntity> taxEntities = Utils.
                        getLineItemTaxList(saleProducts.get(i).getAppliedTax());
                productEntity.setAppliedProductTaxList(taxEntities);

                double rate = Utils.roundOffByType(saleProducts.get(i).getRate(), 10);
                double qty = Utils.roundOffByType(saleProducts.get(i).getQty(), 12);
                double exclusiveTaxTotal = 0;
                for (int counter = 0; counter < taxEntities.size(); counter++) {
                    if (taxEntities.get(counter).getTaxInclExcl() == 0) {
                        exclusiveTaxTotal = exclusiveTaxTotal +
                                taxEntities.get(counter).getCalculateTax();
                    }
                }
                double totalItemValue = Utils.roundOffByType(Utils.roundOffByType(rate * qty,
                        11) - saleProducts.get(i).getDiscountAmount() +
                        Utils.roundOffByType(exclusiveTaxTotal, 11), 11);
                productEntity.setTotal(totalItemValue);
                products.add(productEntity);
            }
        }
        return products;
    }

    /** Kicks off sale-detail load on a background thread. */
    public void loadSaleDetailAsync(SalesClientEntity salesClientEntity) {
        // Runs on a new thread because loadSaleDetail makes several Room queries.
        new Thread(() -> loadSaleDetail(salesClientEntity)).start();
    }

    /** Kicks off printable-data load on a background thread. */
    public void loadPrintableDataAsync(List<String> printerBundleArgument) {
        // Runs on a new thread. The result arrives through printableData.
        new Thread(() -> buildPrintableData(printerBundleArgument)).start();
    }

    public MutableLiveData<List<SalesClientEntity>> getSalesClients() {
        return salesClientsLive;
    }

    public void loadSaleReturnDetailAsync(SalesClientEntity salesClientEntity) {
        new Thread(() -> loadSaleReturnDetail(salesClientEntity)).start();
    }

    public MutableLiveData<Integer> getTotalSales() {
        return totalSalesLive;
    }

    /** Kicks off the background query that backs the sales list. */
    public void loadSalesList(int filterType) {
        // Stores the filter type before the task runs, because the task reads this field.
        this.filterType = filterType;
        // Cancel any in-flight load before starting a new one.
        if (loadTask != null) loadTask.cancel(true);
        // Cancelling the previous task means its onPostExecute does not run, so an older list
        // cannot overwrite a newer one in salesClientsLive.
        loadTask = (SalesLoadTask) new SalesLoadTask().execute();
    }

    /**
     * Inner AsyncTask that reads the outer dateRange, filterType, filterParams,
     * bookKeepingStartDate and organisationId when it runs.
     */
    class SalesLoadTask extends AsyncTask<String, Void, Void> {
        List<SalesClientEntity> salesList = new ArrayList<>();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background query. The list is reassigned in
            // doInBackground rather than filled.
            salesList.clear();
        }

        @Override
        protected Void doInBackground(final String... params) {

            try {


                // Needs dateRange and filterParams to be set. If either is null, the exception is
                // caught and the empty list from onPreExecute is delivered. The current time is
                // passed alongside the due filter.
                salesList = database.salesDao()
                        .getFilteredSales(0, dateRange.getStart(),
                                dateRange.getEnd(), bookKeepingStartDate, filterType,
                                filterParams.getClientFilter(),
                                filterParams.getAmountFilter(),
                                filterParams.getStatusFilter(),

                                new Date(),
                                filterParams.getDueFilter(),
                                filterParams.getTypeFilter(), organisationId);


            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground, and only if the task was not
            // cancelled.
            salesClientsLive.n(salesList);
        }
    }

    public AttachmentEntity getAttachment() {
        return attachment;
    }

    public HashSet<TaxEntity> getTaxEntities() {
        // Returns the live set held by this view model, so changes a caller makes to it show up
        // here.
        return taxEntities == null ? new HashSet<>() : taxEntities;
    }

    /**
     * Converts the sale's lines with getSaleProducts. With no discount entity, the discount
     * amount, percentage and flag all default to 0. The remaining fixed arguments true, 0 and 111
     * are passed unchanged. A null sale gives an uninitialised utility.
     */
    public TaxAndDiscountUtility buildSaleTaxUtility(SalesAllData salesAllData) {
        TaxAndDiscountUtility taxUtility = new TaxAndDiscountUtility();
        if (salesAllData != null) {
            DiscountEntity discountEntity = salesAllData.getDiscountEntity();
            double discountAmount = discountEntity == null ? 0 : discountEntity.getCalculatedDiscount();
            double discountPercentage = discountEntity == null ? 0 : discountEntity.getPercentage();
            int discountFlag = discountEntity == null ? 0 : discountEntity.getDiscountFlag();
            taxUtility.initializeUtils(getSaleProducts(salesAllData),
                    discountAmount,
                    discountPercentage,
                    discountFlag,
                    salesAllData.getTaxEntities(),
                    true, 0, salesAllData.getOtherChargeEntities(),
                    111);

        }
        return taxUtility;
    }

    /**
     * Same construction as buildSaleTaxUtility, using getSaleReturnProducts and the return's
     * discount, taxes and other charges.
     */
    public TaxAndDiscountUtility buildSaleReturnTaxUtility(SalesReturnAllData salesReturnAllData) {
        TaxAndDiscountUtility taxUtility = new TaxAndDiscountUtility();
        if (salesReturnAllData != null) {
            DiscountEntity discountEntity = salesReturnAllData.getDiscountEntity();
            double discountAmount = discountEntity == null ? 0 : discountEntity.getCalculatedDiscount();
            double discountPercentage = discountEntity == null ? 0 : discountEntity.getPercentage();
            int discountFlag = discountEntity == null ? 0 : discountEntity.getDiscountFlag();
            taxUtility.initializeUtils(getSaleReturnProducts(salesReturnAllData),
                    discountAmount,
                    discountPercentage,
                    discountFlag,
                    salesReturnAllData.getTaxEntities(),
                    true, 0, salesReturnAllData.getOtherChargeEntities(),
                    111);

        }
        return taxUtility;
    }

    /**
     * Value from the last loadSaleDetail call, or 0 before any call.
     */
    public double getWriteOffAmount() {
        return writeOffAmount;
    }
}
