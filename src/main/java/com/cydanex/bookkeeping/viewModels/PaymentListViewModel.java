/*
 * Backs the payment list screens: it loads received and given payments for a date range on
 * background threads into LiveData, and deletes payments singly or in bulk together with the
 * records they belong to. When the device setting for invoice payment tracking is 1, loading also
 * works out each payment's amount not yet linked to invoices and refreshes the unmapped balance
 * lists. Deletes run inside a database transaction. A Handler bound to the constructing thread
 * then removes the rows from the cached list and reports through DefaultCallbacks. Set the device
 * setting, callbacks and bulk maps before calling the loaders and delete methods that read them.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Holds both payment directions side by side; listType 1 in the delete methods means the received
 * list, any other value means the given list.
 */
public class PaymentListViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    /**
     * Filled by getPaymentReceiveList from a worker thread through postValue, and edited in place
     * by the delete methods.
     */
    private MutableLiveData<List<PaymentClientEntity>> paymentReceiveList = new MutableLiveData<>();
    private MutableLiveData<List<PaymentClientEntity>> paymentGivenList = new MutableLiveData<>();
    private MutableLiveData<DateRange> dateRangeFilterLiveData = new MutableLiveData<>();
    /**
     * Bulk selections keyed by String; only the map values are used when deleting, and the maps
     * are held by reference, so later changes by the caller show up here.
     */
    private HashMap<String, PaymentClientEntity> bulkDeletePaymentGivenId;
    private HashMap<String, PaymentClientEntity> bulkDeletePaymentReceiveId;
    /**
     * Start as empty lists and are only replaced while invoice payment tracking is on, so with
     * tracking off they keep whatever the last tracked load returned.
     */
    private List<String> clientInvoiceBalance = new ArrayList<>();
    private List<String> supplierInvoiceBalance = new ArrayList<>();

    /**
     * Plain holders for the screen's current filtered view; they are not observed and stay null
     * until their setters run.
     */
    private List<PaymentClientEntity> filteredReceivedList;
    private List<PaymentClientEntity> filteredPaidList;

    /**
     * Largest amount first: for 100 and 250, Double.compare(250, 100) is positive, so 250 sorts
     * ahead.
     */
    private Comparator<PaymentClientEntity> amountComparator = (u1, u2) -> Double.compare(u2.getAmount(), u1.getAmount());
    /**
     * Ascending by organisation name, ignoring case by lower-casing both sides before comparing.
     */
    private Comparator<PaymentClientEntity> supplierComparator = (u1, u2) -> u1.getOrgName().toLowerCase().compareTo(u2.getOrgName().toLowerCase());
    /**
     * Newest payment date first, because the arguments are compared in reverse order.
     */
    private Comparator<PaymentClientEntity> dateComparator = (u1, u2) -> u2.getDateOfPayment().compareTo(u1.getDateOfPayment());

    private DefaultCallbacks defaultCallbacks;
    private Application application;
    private Handler handler;

    /**
     * Orders PaymentAccountEntity rows by amount, largest first, in the same way as
     * amountComparator.
     */
    private static Comparator<PaymentAccountEntity> AmountComparator = new Comparator<PaymentAccountEntity>() {
        @Override
        public int compare(PaymentAccountEntity u1, PaymentAccountEntity u2) {
            return Double.compare(u2.getAmount(), u1.getAmount());
        }
    };
    private DeviceSettingEntity deviceSettingEntity;

    public PaymentListViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        // The no-argument Handler attaches to the looper of the thread running the constructor,
        // which is where the list updates after a delete are posted.
        handler = new Handler();
        PreferenceUtils.readFromPreferences(application, "organisation_id", (long) 0);
    }

    /**
     * Runs the query and any balance work off the calling thread; results reach observers only
     * through paymentReceiveList, never as a return value.
     */
    public void getPaymentReceiveList(String fromDate, String toDate) {
        new Thread(() -> {
            // The second argument 1 picks received payments here; getPaymentGivenList passes 2 for
            // the given side.
            List<PaymentClientEntity> paymentList = database.paymentDao().getPaymentWithClientList(0, 1, fromDate, toDate);
            // Skips the per-payment link queries entirely unless a device setting has been
            // supplied and tracking equals 1.
            if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                // Advance still available = payment amount minus amounts already linked to invoices
                for (int i = 0; i < paymentList.size(); i++) {
                    List<LinkWithPaymentEntity> linkedList = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(paymentList.get(i).getUniqueKeyPayment());
                    double totalAmount = paymentList.get(i).getAmount();
                    double linkedAmount = 0;
                    for (int j = 0; j < linkedList.size(); j++) {
                        linkedAmount += linkedList.get(j).getAmount();
                    }
                    // Example: a 500 payment linked to invoices for 200 and 150 leaves 500 - 350 =
                    // 150 available; with no links the whole 500 stays available.
                    paymentList.get(i).setAdvanceAvailableAmount((totalAmount - linkedAmount));
                }
                // Refreshed only on the tracking path, so it is read after the per-payment
                // advances are computed and before the list is posted.
                clientInvoiceBalance = database.paymentDao().getPaymentReceiveUnMappedAvailable();
                paymentReceiveList.postValue(paymentList);
            } else {
                paymentReceiveList.postValue(paymentList);
            }
        }).start();

    }

    /**
     * Never returns null: falls back to a new empty list, though the field is normally the list
     * last set by getPaymentGivenList.
     */
    public List<String> getSupplierInvoiceBalance() {
        if (supplierInvoiceBalance != null) {
            return supplierInvoiceBalance;
        } else {
            return new ArrayList<>();
        }
    }

    public List<String> getClientInvoiceBalance() {
        if (clientInvoiceBalance != null) {
            return clientInvoiceBalance;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Mirror of getPaymentReceiveList for given payments, writing supplierInvoiceBalance and
     * paymentGivenList instead.
     */
    public void getPaymentGivenList(String fromDate, String toDate) {
        new Thread(() -> {
            List<PaymentClientEntity> paymentList = database.paymentDao().getPaymentWithClientList(0, 2, fromDate, toDate);
            if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                for (int i = 0; i < paymentList.size(); i++) {
                    List<LinkWithPaymentEntity> linkedList = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(paymentList.get(i).getUniqueKeyPayment());
                    double totalAmount = paymentList.get(i).getAmount();
                    double linkedAmount = 0;
                    for (int j = 0; j < linkedList.size(); j++) {
                        linkedAmount += linkedList.get(j).getAmount();
                    }
                    paymentList.get(i).setAdvanceAvailableAmount((totalAmount - linkedAmount));
                }
                supplierInvoiceBalance = database.paymentDao().getPaymentGivenUnMappedAvailable();
                paymentGivenList.postValue(paymentList);
            } else {
                paymentGivenList.postValue(paymentList);
            }
        }).start();
    }

    private void updateBalanceOfInvoices(List<LinkWithPaymentEntity> list) {
    }

    public MutableLiveData<List<PaymentClientEntity>> observePaymentReceiveData() {
        return paymentReceiveList;
    }

    public MutableLiveData<List<PaymentClientEntity>> observePaymentGivenData() {
        return paymentGivenList;
    }

    /**
     * Sorts the caller's list in place and returns nothing; option 0 is by date, 1 by organisation
     * name and 2 by amount, and any other value leaves the order unchanged.
     */
    public void sortListByType(List<PaymentClientEntity> listData, int sortingOption) {
        switch (sortingOption) {
            case 0:
                Collections.sort(listData, dateComparator);
                break;
            case 1:
                Collections.sort(listData, supplierComparator);
                break;
            case 2:
                Collections.sort(listData, amountComparator);
                break;
        }
    }

    /**
     * Must be set before deletePayment or deletePaymentBulk finishes, because both report success
     * through this callback on the handler thread.
     */
    public void setDefaultCallBack(DefaultCallbacks defaultCallbacks) {
        this.defaultCallbacks = defaultCallbacks;
    }

    /**
     * The whole cascade for one payment runs in a single Room transaction on a new thread; the
     * handler post is queued inside it but runs later on the handler's thread.
     */
    public void deletePayment(PaymentClientEntity paymentEntity, int listType) {
        new Thread(() -> database.runInTransaction(() -> {
            deletePaymentByType(paymentEntity);
            handler.post(() -> {
                if (listType == 1) {
                    // Edits the list already held by the LiveData and re-posts the same instance
                    // so observers are notified of the removal.
                    List<PaymentClientEntity> list = paymentReceiveList.getValue();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (paymentEntity.getUniqueKeyPayment().equals(list.get(i).getUniqueKeyPayment())) {
                                list.remove(i);
                                // Steps back after a removal so the element that shifted into slot
                                // i is still checked, which removes every row sharing the key.
                                i--;
                            }
                        }
                    }
                    paymentReceiveList.postValue(list);
                } else {
                    List<PaymentClientEntity> list = paymentGivenList.getValue();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (paymentEntity.getUniqueKeyPayment().equals(list.get(i).getUniqueKeyPayment())) {
                                list.remove(i);
                                i--;
                            }
                        }
                    }
                    paymentGivenList.postValue(list);
                }
                defaultCallbacks.showMessage(R.string.payment_delete_successfully);
            });
        })).start();
    }

    public void setBulkDeletePaymentGivenId(HashMap<String, PaymentClientEntity> map) {
        bulkDeletePaymentGivenId = map;
    }

    public void setBulkDeletePaymentReceiveId(HashMap<String, PaymentClientEntity> map) {
        bulkDeletePaymentReceiveId = map;
    }

    /**
     * Does nothing, and shows no message, when the map for the chosen list is null or empty.
     */
    public void deletePaymentBulk(int listType) {
        HashMap<String, PaymentClientEntity> deletePaymentIds;
        if (listType == 1) {
            deletePaymentIds = bulkDeletePaymentReceiveId;
        } else {
            deletePaymentIds = bulkDeletePaymentGivenId;
        }
        if (Utils.isObjNotNull(deletePaymentIds) && !deletePaymentIds.isEmpty()) {
            new Thread(() -> database.runInTransaction(() -> {
                // Copies the map values once so the same snapshot drives both the deletes and the
                // list cleanup.
                ArrayList<PaymentClientEntity> paymentIds = new ArrayList<>(deletePaymentIds.values());
                for (PaymentClientEntity paymentEntity : paymentIds) {
                    deletePaymentByType(paymentEntity);
                }
                handler.post(() -> {
                    if (listType == 1) {
                        List<PaymentClientEntity> list = paymentReceiveList.getValue();
                        if (list != null) {
                            // For each deleted payment, scans the cached list and drops matches;
                            // example: list [A, B, A] with A deleted: remove at 0 gives [B, A], j
                            // goes back to 0, B is kept, then A at 1 is removed, leaving [B].
                            for (int i = 0; i < paymentIds.size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (paymentIds.get(i).getUniqueKeyPayment().equals(list.get(j).getUniqueKeyPayment())) {
                                        list.remove(j);
                                        j--;
                                    }
                                }
                            }
                        }
                        paymentReceiveList.postValue(list);
                    } else {
                        List<PaymentClientEntity> list = paymentGivenList.getValue();
                        if (list != null) {
                            for (int i = 0; i < paymentIds.size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (paymentIds.get(i).getUniqueKeyPayment().equals(list.get(j).getUniqueKeyPayment())) {
                                        list.remove(j);
                                        j--;
                                    }
                                }
                            }
                        }
                        paymentGivenList.postValue(list);
                    }
                    defaultCallbacks.showMessage(R.string.payment_delete_successfully);
                });
            })).start();
        }
    }

    /**
     * Chooses the deletion cascade by the payment's transaction type; a null entity is ignored.
     * Each branch removes the owning record, its ledger and ledger entries, payment links and
     * payments, and the repository calls for a record run before the matching DAO deletes.
     */
    private void deletePaymentByType(PaymentClientEntity paymentEntity) {
        if (Utils.isObjNotNull(paymentEntity)) {
            EntityDeleteRepository deleterRepository = new EntityDeleteRepository(application);
            switch (paymentEntity.getTransactionType()) {
                case 8:
                case 9:
                    // The tax transaction is found through the payment's ledger key, and every
                    // payment tied to that tax transaction is removed, not only the selected one.
                    TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().getTaxTransactionByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                    List<String> taxTransactionIds = Collections.singletonList(taxTransactionEntity.getUniqueKeyTaxTransaction());
                    List<String> paymentIds = database.paymentDao().getListPaymentUniqueList(taxTransactionEntity.getUniqueKeyTaxTransaction());
                    deleterRepository.deleterRecordEntry(paymentIds, 8);
                    deleterRepository.deleterRecordEntry(taxTransactionIds, 13);
                    deleterRepository.deletePaymentLinkByPayment(paymentIds);
                    database.ledgerDao().deleteLedgerByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLink(paymentIds);
                    database.paymentDao().deletePaymentByUniqueKey(paymentIds);
                    database.taxTransactionDao().deleteTaxTransaction(taxTransactionIds);
                    break;
                case 7:
                    // The payment's other-table key points at the expense; when no expense is
                    // found, only the ledger and this payment are removed.
                    ExpensesEntity expensesEntity = database.expensesDao().getExpenseById(paymentEntity.getOtherUniqueKeyFK());
                    if (expensesEntity != null) {
                        String expensesId = expensesEntity.getUniqueKeyExpensesEntity();
                        String ledgerId = expensesEntity.getUniqueKeyFkLedgerEntity();
                        database.expenseDetailEntryDao().deleteByExpenseId(expensesId);
                        database.ledgerDao().deleteLedgerByLedgerId(ledgerId);
                        database.taxDao().deleteAllTaxFromParent(expensesId);
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerId);
                        AccountingApplication.getInstance().logEvent("create_expense", "delete");
                        // Links are read before they are deleted so the same list can be handed to
                        // the repository afterwards.
                        List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expensesId);
                        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
                        EntityDeleteRepository deleterRepository1 = new EntityDeleteRepository(application);
                        deleterRepository1.deleterPaymentLinkByObject(linkWithPaymentEntityList);
                        AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");
                        deleterRepository.deletePaymentByOtherKeyAndLedger(expensesEntity.getUniqueKeyExpensesEntity(), paymentEntity.getUniqueKeyFKLedger());
                        database.paymentDao().deletePaymentByUniqueKeyAndFKLedger(paymentEntity.getUniqueKeyPayment(), paymentEntity.getUniqueKeyFKLedger());
                        // Attachments are still looked up by the expense key after the expense row
                        // is gone, and are removed only when the delete status is not -1.
                        int status = database.expensesDao().deleteExpenseByUniqueKeyExpense(expensesId);
                        deleterRepository.deleterRecordEntry(expensesId, 7);
                        List<AttachmentEntity> attachmentList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(expensesId);
                        if (status != -1) {
                            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                            attachmentDbHelper.deleteAttachment(attachmentList);
                        }
                    } else {
                        database.ledgerDao().deleteLedgerByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                        deleterRepository.deletePaymentByUniqueKeyAndLedger(paymentEntity.getUniqueKeyPayment(), paymentEntity.getUniqueKeyFKLedger());
                        database.paymentDao().deletePaymentByUniqueKeyAndFKLedger(paymentEntity.getUniqueKeyPayment(), paymentEntity.getUniqueKeyFKLedger());
                    }
                    break;
                case 12:
                case 13:
                case 17:
                case 18:
                case 19:
                case 21:
                    CapitalTransactionEntity capitalTransactionEntity2;
                    // Removes all payments and links keyed to the capital transaction, so sibling
                    // payments of the same transaction go too.
                    capitalTransactionEntity2 = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(paymentEntity.getOtherUniqueKeyFK());
                    deleterRepository.deletePaymentLinkByAccount(capitalTransactionEntity2.getUniqueKeyCapitalTransaction());
                    deleterRepository.deletePaymentByOtherKey(capitalTransactionEntity2.getUniqueKeyCapitalTransaction());
                    deleterRepository.deleterRecordEntry(capitalTransactionEntity2.getUniqueKeyCapitalTransaction(), 10);
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity2.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity2.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity2.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity2.getUniqueKeyCapitalTransaction());
                    database.paymentDao().deletePaymentByOtherUniqueKey(capitalTransactionEntity2.getUniqueKeyCapitalTransaction());
                    break;
                case 14:
                case 15:
                case 27:
                case 28:
                    // Unlike the case above, a missing capital transaction falls back to removing
                    // just this payment with its ledger and ledger entries.
                    CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(paymentEntity.getOtherUniqueKeyFK());
                    if (Utils.isObjNotNull(capitalTransactionEntity)) {
                        deleterRepository.deletePaymentLinkByAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        deleterRepository.deleterRecordEntry(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
                        // Payments keyed to this transaction are removed only when the second
                        // account's other-table key is empty; otherwise the payment rows are left
                        // in place.
                        if (database.accountsDao().getAccountByAccountUniqueKey(capitalTransactionEntity.getUniqueKeyAccountTwo()).getUniqueKeyFKOtherTable().equals("")) {
                            deleterRepository.deletePaymentByOtherKeyAndLedger(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), capitalTransactionEntity.getUniqueKeyLedgerEntry());
                            database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        }
                    } else {
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                        database.ledgerDao().deleteLedgerByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                        database.paymentDao().deletePaymentByUniqueKey(paymentEntity.getUniqueKeyPayment());
                    }
                    break;
                case 22:
                    // Other income is read through the capital transaction DAO; its payments are
                    // removed only when the income was recorded as in cash.
                    OtherIncomeEntity otherIncomeTransaction = database.capitalTransactionDao().getOtherIncomeByUniqueKey(paymentEntity.getOtherUniqueKeyFK());
                    if (otherIncomeTransaction != null) {
                        deleterRepository.deletePaymentLinkByAccount(otherIncomeTransaction.getUniqueKeyOtherIncomeTransaction());
                        database.capitalTransactionDao().deleteOtherIncomeByUniqueKey(otherIncomeTransaction.getUniqueKeyOtherIncomeTransaction());
                        database.ledgerDao().deleteLedgerByLedgerId(otherIncomeTransaction.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(otherIncomeTransaction.getUniqueKeyLedgerEntry());
                        database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(otherIncomeTransaction.getUniqueKeyOtherIncomeTransaction());
                        deleterRepository.deleterRecordEntry(otherIncomeTransaction.getUniqueKeyOtherIncomeTransaction(), 11);
                        if (otherIncomeTransaction.isInCash()) {
                            deleterRepository.deletePaymentByOtherKeyAndLedger(otherIncomeTransaction.getUniqueKeyOtherIncomeTransaction(), otherIncomeTransaction.getUniqueKeyLedgerEntry());
                            database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(otherIncomeTransaction.getUniqueKeyOtherIncomeTransaction(), otherIncomeTransaction.getUniqueKeyLedgerEntry());
                        }
                    } else {
                        // No matching income record: only this payment's links and the payment
                        // itself are removed.
                        deleterRepository.deletePaymentLinkByPayment(paymentEntity.getUniqueKeyPayment());
                        database.paymentDao().deletePaymentByUniqueKeyAndFKLedger(paymentEntity.getUniqueKeyPayment(), paymentEntity.getUniqueKeyFKLedger());
                    }
                    break;
                default:
                    // Covers every other transaction type: the payment, its ledger and ledger
                    // entries are removed first.
                    deleterRepository.deleterRecordEntry(paymentEntity.getUniqueKeyPayment(), 8);
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                    database.ledgerDao().deleteLedgerByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                    database.paymentDao().deletePaymentByUniqueKey(paymentEntity.getUniqueKeyPayment());
                    // Links are looked up by payment key after the payment row is gone; the link
                    // rows are only deleted below, so they are still found here.
                    List<LinkWithPaymentEntity> linkWithPaymentList = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(paymentEntity.getUniqueKeyPayment());
                    if (Utils.isObjNotNull(linkWithPaymentList) && !linkWithPaymentList.isEmpty()) {
                        new EntityDeleteRepository(application).deletePaymentLinkByPayment(paymentEntity.getUniqueKeyPayment());
                        database.linkWithPaymentDao().deletePaymentLink(paymentEntity.getUniqueKeyPayment());
                        updateBalanceOfInvoices(linkWithPaymentList);
                    }
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_receive");
                    break;
            }
        }
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    /**
     * Uses postValue so it can be called from any thread; the new range reaches observers
     * asynchronously, so getValue straight after may still return the old range.
     */
    public void setDateFilter(DateRange dateRangeEntity) {
        dateRangeFilterLiveData.postValue(dateRangeEntity);
    }

    public MutableLiveData<DateRange> getCurrentDateFilter() {
        return dateRangeFilterLiveData;
    }

    public List<PaymentClientEntity> getFilteredReceivedList() {
        return filteredReceivedList;
    }

    public void setFilteredReceivedList(List<PaymentClientEntity> filteredReceivedList) {
        this.filteredReceivedList = filteredReceivedList;
    }

    public List<PaymentClientEntity> getFilteredPaidList() {
        return filteredPaidList;
    }

    public void setFilteredPaidList(List<PaymentClientEntity> filteredPaidList) {
        this.filteredPaidList = filteredPaidList;
    }


    /**
     * Returns a new list of the entries whose client key equals clientKey and leaves the input
     * untouched; example: entries for clients X, Y, X with key X give a two-item list in the
     * original order, and entries whose client key is null never match.
     */
    public List<PaymentClientEntity> setClientList(List<PaymentClientEntity> paymentClientEntities, String clientKey) {
        List<PaymentClientEntity> filterlist = new ArrayList<>();
        for (int i = 0; i < paymentClientEntities.size(); i++) {
            String clientId = paymentClientEntities.get(i).getUniqueKeyClient();
            if (clientKey.equals(clientId)) {
                filterlist.add(paymentClientEntities.get(i));
            }
        }
        return filterlist;
    }
}
