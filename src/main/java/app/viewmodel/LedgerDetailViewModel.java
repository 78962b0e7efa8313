/*
 * Backs a screen that shows one ledger record and can delete it together with the source document
 * that owns it. startLedgerLoad reads the ledger on a new thread, picks a title from the table
 * that matches its ledger type, stores the narration, and posts the ledger's entry rows through
 * drCrList. deleteLedgerEntry switches on the same ledger type and starts a new thread. That
 * thread runs one delete routine inside a Room transaction, which removes links, payments, ledger
 * rows, ledger entries, record entries and attachments in a set order. Worker threads reach the
 * LifecycleListener only by posting to the handler, so setView and setLedgerKey must be called
 * before loading, and a delete does nothing until a load has found the ledger.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.DrCrEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends AndroidViewModel so the Application can be kept and passed to the database, the
 * preferences, RecordDeleter, AttachmentDbHelper and the inventory scheduler without holding an
 * Activity.
 */
public class LedgerDetailViewModel extends AndroidViewModel {
    /**
     * ledgerTitle starts as "", so getLedgerTitle returns "" before loading and for ledger types
     * the title switch does not handle. ledgerKey and narration start as null, and getNarration
     * maps a null narration to "".
     */
    private String ledgerKey, narration, ledgerTitle = "";
    /**
     * Filled only by loadLedger through postValue, because loadLedger runs on a worker thread.
     * Observers therefore receive the list on the main thread.
     */
    private MutableLiveData<List<DrCrEntity>> drCrList = new MutableLiveData<>();
    private AccountingAppDatabase database;
    /**
     * Set through setView. Every callback posted to the handler dereferences it, so it must be set
     * before any load or delete thread starts.
     */
    LifecycleListener view;
    /**
     * Read only in loadLedger for ledger type 3. While it is non-null the expense title lookup is
     * skipped and ledgerTitle keeps whatever value it already had.
     */
    private String parentKey;
    /**
     * Read once in the constructor, with 0 as the default when the preference is missing. It
     * scopes every receipt lookup in the payment, other-income and capital deletes.
     */
    private long organisationId;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * built this view model. Every view call made after background work is posted through it.
     */
    private Handler handler;
    private Application application;
    /**
     * Assigned by loadLedger and null until a load finds the row. Every delete routine reads its
     * unique key, which is why the start methods check it first.
     */
    private LedgerEntity ledger;

    public LedgerDetailViewModel(Application application) {
        super(application);
        this.application = application;
        // The no-argument Handler constructor needs a prepared Looper on the current thread.
        // Building this view model on a thread without one throws at this line.
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(this.application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Runs inside the transaction opened by deleteExpenseInBackground. The expense key is wrapped
     * in a one-element list so the bulk DAO methods can take it. If no expense owns this ledger,
     * it only posts showLedgerNotFoundError and changes nothing.
     */
    private void deleteExpense() {
        ExpensesEntity expenses = database.expensesDao().getExpenseByLedgerId(ledger.getUniqueKeyLedger());
        if (Utils.isObjNotNull(expenses)) {
            List<String> uniqueKeyList = Collections.singletonList(expenses.getUniqueKeyExpensesEntity());
            // The ledger keys come from the expense, so they must be read here, while the expense
            // row still exists. They drive the ledger and ledger-entry deletes that follow.
            List<String> linkList = database.expensesDao().getAllLedgerListByExpenseId(uniqueKeyList);
            database.expenseDetailEntryDao().deleteByExpenseIdBulk(uniqueKeyList);
            database.ledgerDao().deleteLedgerByLedgerId(linkList);
            database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKeyList);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(linkList);
            AccountingApplication.getInstance().logEvent("create_expense", "delete");

            // Collects the link rows of every key in the list (here just the expense key). They
            // are handed to RecordDeleter first, and then the DAO deletes the same rows, so the
            // RecordDeleter call still sees them.
            List<LinkWithPaymentEntity> linkData = uniqueKeyList.stream().flatMap(k -> database.linkWithPaymentDao().getLinksByTransactionUniqueKey(k).stream()).collect(java.util.stream.Collectors.toList());

            RecordDeleter recordDeleter = new RecordDeleter(application);
            recordDeleter.deleterPaymentLinkByObject(linkData);

            database.linkWithPaymentDao().deletePaymentLinks(linkData);
            AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");
            List<ExpensesEntity> expenses1 = database.expensesDao().getExpenseByExpenseId(uniqueKeyList);
            // Payments survive for an expense whose client key is set and still resolves to a
            // client row. Payments of an expense with no client key, or whose client row is gone,
            // are deleted by expense key and ledger key.
            for (ExpensesEntity expenses11 : expenses1) {
                if (Utils.isStringNotNull(expenses11.getUniqueKeyClientEntity())
                        && database.clientsDao().getClientEntityByUniqueKeyClient(expenses11.getUniqueKeyClientEntity()) != null) {
                    continue;
                }
                RecordDeleter recordDeleter1 = new RecordDeleter(application);
                recordDeleter1.deletePaymentByOtherKeyAndLedger(expenses.getUniqueKeyExpensesEntity(), expenses.getUniqueKeyFkLedgerEntity());
                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(expenses11.getUniqueKeyExpensesEntity(), expenses.getUniqueKeyFkLedgerEntity());
            }
            // The attachment cleanup and the view callback depend on this count being anything
            // other than -1.
            int deletedRows = database.expensesDao().deleteExpenseByUniqueKeyExpense(uniqueKeyList);
            RecordDeleter recordDeleter2 = new RecordDeleter(application);
            recordDeleter2.deleterRecordEntry(uniqueKeyList, 7);

            // The attachments are looked up by the expense key rather than through the expense
            // row, so the lookup still runs after that row has been deleted.
            List<AttachmentEntity> attachmentData = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(uniqueKeyList);
            if (deletedRows != -1) {
                AttachmentDbHelper dbHelper = new AttachmentDbHelper(application);
                dbHelper.deleteAttachment(attachmentData);
                handler.post(() -> showExpenseError());
            }

        } else {
            handler.post(() -> showLedgerNotFoundError());
        }
    }

    /**
     * Wraps deleteExpense in a Room transaction. The DAO writes made through database commit
     * together, or roll back together if deleteExpense throws.
     */
    private void deleteExpenseInBackground() {
        database.runInTransaction(() -> deleteExpense());
    }

    /**
     * Run on the handler's thread after a type 11 tax delete. It passes a fixed id to onSelect and
     * then resets the view.
     */
    private void showTaxDeleteError() {
        view.onSelect(2131888230);
        view.onReset();
    }

    /**
     * Used for ledger type 11. Unlike deleteTaxWithLinks it leaves the payments and their links
     * untouched, and removes only the ledger rows, the ledger entries, the tax row and its record
     * entries.
     */
    private void deleteTaxTransaction() {
        TaxTransactionEntity taxTransaction = database.taxTransactionDao().getTaxTransactionByLedgerId(ledger.getUniqueKeyLedger());
        List<String> uniqueKeyList = Collections.singletonList(taxTransaction.getUniqueKeyTaxTransaction());
        database.ledgerDao().deleteLedgerByLedgerId(taxTransaction.getUniqueKeyLedgerEntry());
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransaction.getUniqueKeyLedgerEntry());

        // The record entries are cleared after the tax row with code 13. The view callback depends
        // only on this count not being -1.
        int deletedRows = database.taxTransactionDao().deleteTaxTransaction(uniqueKeyList);
        RecordDeleter recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterRecordEntry(uniqueKeyList, 13);
        if (deletedRows != -1) {
            handler.post(() -> showTaxDeleteError());
        }
    }

    private void deleteTaxInBackground() {
        database.runInTransaction(() -> deleteTaxTransaction());
    }

    private void showJournalDeleteError() {
        view.onSelect(2131888107);
        view.onReset();
    }

    /**
     * Used for ledger type 10. The journal key and its ledger keys are read before anything is
     * deleted. Entries are removed before their ledger rows, and the journal row comes last.
     */
    private void deleteJournal() {
        AccountingApplication.getInstance().logEvent("create_journal", "delete");
        List<String> uniqueKeyList = Collections.singletonList(database.journalDao().getJournalByLedgerId(ledger.getUniqueKeyLedger()).getUniqueKeyJournalEntity());
        List<String> entryEntityList = database.journalDao().getAllLedgerListByJournalId(uniqueKeyList);

        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(entryEntityList);
        database.ledgerDao().deleteLedgerByLedgerId(entryEntityList);
        // The attachments are read and deleted only when this count is not -1. The record entries
        // for code 12 are cleared either way.
        int deletedRows = database.journalDao().deleteJournalEntiry(uniqueKeyList);

        RecordDeleter recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterRecordEntry(uniqueKeyList, 12);
        if (deletedRows != -1) {
            List<AttachmentEntity> list = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(uniqueKeyList);
            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
            attachmentDbHelper.deleteAttachment(list);
            handler.post(() -> showJournalDeleteError());
        }

    }

    private void deleteJournalInBackground() {
        database.runInTransaction(() -> deleteJournal());
    }

    private void showOtherIncomeError() {
        view.onSelect(2131888230);
        view.onReset();
    }

    /**
     * Used for ledger type 22. When no other-income row matches the ledger, nothing is deleted and
     * nothing is posted, so the view is not reset.
     */
    private void deleteOtherIncome() {
        OtherIncomeEntity otherIncomeEntity = database.capitalTransactionDao().getOtherIncomeByLedgerUniqueKey(ledger.getUniqueKeyLedger());
        if (Utils.isObjNotNull(otherIncomeEntity)) {

            // Only the first payment key of the income is checked for a receipt. An empty payment
            // list gives null, and the receipt step is skipped.
            String paymentUniqueKey = database.paymentDao().getListPaymentUniqueList(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction()).stream().findFirst().orElse(null);
            if (Utils.isObjNotNull(paymentUniqueKey)) {
                // A receipt found for that payment in this organisation is deleted, and its record
                // entries are cleared with code 26.
                String refundPaymentUniqueKey = database.receiptDao().getReceiptNumber(paymentUniqueKey, organisationId);
                if (Utils.isObjNotNull(refundPaymentUniqueKey)) {
                    database.receiptDao().deleteByKey(refundPaymentUniqueKey);
                    RecordDeleter recordDeleter = new RecordDeleter(application);
                    recordDeleter.deleterRecordEntry(refundPaymentUniqueKey, 26);
                }
            }

            RecordDeleter recordDeleter = new RecordDeleter(application);
            recordDeleter.deletePaymentLinkByAccount(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());

            recordDeleter = new RecordDeleter(application);
            recordDeleter.deleterRecordEntry(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), 11);

            database.capitalTransactionDao().deleteOtherIncomeByUniqueKey(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
            database.ledgerDao().deleteLedgerByLedgerId(otherIncomeEntity.getUniqueKeyLedgerEntry());
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(otherIncomeEntity.getUniqueKeyLedgerEntry());
            database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());

            // Payments matched by income key and ledger key are removed only for cash income.
            // Otherwise the payments stay, while their links were already removed above.
            if (otherIncomeEntity.isInCash()) {
                RecordDeleter deleter = new RecordDeleter(application);
                deleter.deletePaymentByOtherKeyAndLedger(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), otherIncomeEntity.getUniqueKeyLedgerEntry());
                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), otherIncomeEntity.getUniqueKeyLedgerEntry());
            }
            handler.post(() -> showOtherIncomeError());
        }
    }

    private void deleteOtherIncomeInBackground() {
        database.runInTransaction(() -> deleteOtherIncome());
    }

    /**
     * Used for ledger types 5 and 6. The payment found by ledger key is passed to
     * processPaymentDelete, which switches again on the payment's own transaction type.
     */
    private void deletePaymentEntry() {
        PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(ledger.getUniqueKeyLedger());
        processPaymentDelete(paymentEntity);
    }

    private void deletePaymentInBackground() {
        database.runInTransaction(() -> deletePaymentEntry());
    }

    /**
     * This and the show methods below are posted after a delete. Each passes a fixed id to
     * onSelect and then resets the view, and several of them share the same id.
     */
    private void showPaymentTaxError() {
        view.onSelect(2131888093);
        view.onReset();
    }

    private void showExpensePaymentError() {
        view.onSelect(2131888571);
        view.onReset();
    }

    private void showCapitalError() {
        view.onSelect(2131888571);
        view.onReset();
    }

    private void showPaymentReceiveError() {
        view.onSelect(2131888571);
        view.onReset();
    }

    private void showTaxError() {
        view.onSelect(2131888230);
        view.onReset();
    }

    private void showPaymentError() {
        view.onSelect(2131888024);
        view.onReset();
    }

    /**
     * Deletes a tax transaction together with every payment on it and those payments' links.
     * Exceptions are recorded to Crashlytics and rethrown, so the transaction rolls back and the
     * view is reset.
     */
    private void deleteTaxWithLinks() {
        try {
            TaxTransactionEntity taxTransaction = database.taxTransactionDao().getTaxTransactionByLedgerId(ledger.getUniqueKeyLedger());
            // The list starts empty. With no tax row, deleteTaxTransaction gets an empty list and
            // nothing else is removed, but the callback still depends on the returned count.
            List<String> uniqueKeyList = new ArrayList<>();
            if (Utils.isObjNotNull(taxTransaction)) {
                uniqueKeyList = Collections.singletonList(taxTransaction.getUniqueKeyTaxTransaction());
                // The payment keys are captured before the payments are deleted further down. They
                // are used for the record entries with code 8, the link cleanup and the payment
                // delete.
                List<String> tempList = database.paymentDao().getListPaymentUniqueList(taxTransaction.getUniqueKeyTaxTransaction());

                RecordDeleter recordDeleter = new RecordDeleter(application);
                recordDeleter.deleterRecordEntry(tempList, 8);
                recordDeleter = new RecordDeleter(application);
                recordDeleter.deleterRecordEntry(uniqueKeyList, 13);

                recordDeleter = new RecordDeleter(application);
                recordDeleter.deletePaymentLinkByPayment(tempList);

                database.ledgerDao().deleteLedgerByLedgerId(taxTransaction.getUniqueKeyLedgerEntry());
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransaction.getUniqueKeyLedgerEntry());

                // The links that point at these payments are removed before the payments
                // themselves.
                database.linkWithPaymentDao().deletePaymentLink(tempList);
                database.paymentDao().deletePaymentByUniqueKey(tempList);
            }
            int deletedRows = database.taxTransactionDao().deleteTaxTransaction(uniqueKeyList);

            if (deletedRows != -1) {
                handler.post(() -> showTaxError());
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // Wrapping the exception in a RuntimeException lets it leave the Runnable given to
            // runInTransaction, so Room rolls back every write made inside it.
            throw new RuntimeException(e);
        }

    }

    private void deleteTaxWithLinksInBackground() {
        try {
            database.runInTransaction(() -> deleteTaxWithLinks());
        } catch (RuntimeException e) {
            handler.post(() -> view.onReset());
        }
    }

    /**
     * Unlike most callbacks it calls onRemove with 3 instead of onReset.
     */
    private void showPurchaseError() {
        view.onSelect(2131888020);
        view.onRemove(3);
    }

    /**
     * Used for ledger type 2. If any purchase return is mapped to this purchase, it returns before
     * writing anything, and the view gets only the message posted by hasLinkedPurchaseReturns.
     */
    private void deletePurchase() {
        PurchaseEntity purchaseEntity = database.purchaseDao().getPurchaseByLedgerId(ledger.getUniqueKeyLedger());
        if (hasLinkedPurchaseReturns(purchaseEntity.getUniqueKeyPurchase())) {
            return;
        }
        List<String> uniqueKeyList = Collections.singletonList(purchaseEntity.getUniqueKeyPurchase());
        AccountingApplication.getInstance().logEvent("Invoice", "delete");
        List<LinkWithPaymentEntity> linkData = uniqueKeyList.stream().flatMap(k -> database.linkWithPaymentDao().getLinksByTransactionUniqueKey(k).stream()).collect(java.util.stream.Collectors.toList());
        // The ledger keys are read from the purchase before the ledger rows are deleted.
        // Round-offs, entries and ledger rows are all removed by these keys.
        List<String> tempList = database.purchaseDao().getAllLedgerListByPurchaseId(uniqueKeyList);
        RecordDeleter recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterPaymentLinkByObject(linkData);

        database.linkWithPaymentDao().deletePaymentLinks(linkData);
        database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKeyList);
        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedgerBulk(tempList);
        database.purchaseProductDao().deleteProductBulk(uniqueKeyList);

        // Entries are removed before their ledger rows, and the purchase row is deleted only after
        // all of its children are gone.
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(tempList);
        database.ledgerDao().deleteLedgerByLedgerId(tempList);

        int deletedRows = database.purchaseDao().deletePurchaseBulk(uniqueKeyList);
        recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterRecordEntry(uniqueKeyList, 6);
        List<AttachmentEntity> list = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(uniqueKeyList);
        if (deletedRows != -1) {
            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
            attachmentDbHelper.deleteAttachment(list);
            // Schedules an inventory recalculation for the deleted purchase key. It runs only when
            // the delete count is not -1.
            InventoryCalculationWorkManager.scheduleRecalculation(application, 333, uniqueKeyList, false, false);
            handler.post(() -> showPurchaseError());
        }
    }

    private void deletePurchaseInBackground() {
        database.runInTransaction(() -> deletePurchase());
    }

    private void showPurchaseReturnError() {
        view.onSelect(2131888230);
        view.onReset();
    }

    /**
     * Used for ledger type 27. When no return matches the ledger, nothing happens and nothing is
     * posted.
     */
    private void deletePurchaseReturn() {
        String uniqueKeyLedger = ledger.getUniqueKeyLedger();
        PurchaseReturnEntity purchaseReturnEntity = database.purchaseReturnDao().getPurchaseReturnByUniqueKeyLedger(uniqueKeyLedger);

        if (purchaseReturnEntity != null) {
            String transactionKey = purchaseReturnEntity.getUniqueKeyPurchaseReturn();
            String creditFk = purchaseReturnEntity.getUniqueKeyFKLedger();

            // The links are captured before the link deletes below, so that
            // unlinkPurchaseReturnPayments can still read them once the rows are gone.
            List<LinkWithPaymentEntity> paymentEntities = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(transactionKey);
            RecordDeleter recordDeleter = new RecordDeleter(application);
            recordDeleter.deletePaymentLinkByAccount(purchaseReturnEntity.getUniqueKeyPurchaseReturn());

            recordDeleter = new RecordDeleter(application);
            recordDeleter.deletePaymentLinkByPayment(purchaseReturnEntity.getUniqueKeyPurchaseReturn());

            recordDeleter = new RecordDeleter(application);
            recordDeleter.deleterRecordEntry(transactionKey, 24);

            database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(transactionKey);
            database.linkWithPaymentDao().deletePaymentLink(transactionKey);
            database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(creditFk);
            database.purchaseReturnDao().deletePurchaseReturn(transactionKey);
            database.otherChargeDao().deleteAllOtherChargeFromParent(transactionKey);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(creditFk);
            database.ledgerDao().deleteLedgerByLedgerId(creditFk);
            database.purchaseReturnDao().deletePurchaseReturnProduct(transactionKey);
            database.purchaseReturnDao().deletePurchaseReturnMapping(transactionKey);

            // Runs after every row of the return has been deleted, using the captured link list to
            // update each purchase balance keyed by the link's payment key.
            unlinkPurchaseReturnPayments(paymentEntities);
            List<AttachmentEntity> list = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
            attachmentDbHelper.deleteAttachment(list);
            // The inventory recalculation and the view callback run whenever a return was found.
            // No delete count is checked here.
            InventoryCalculationWorkManager.scheduleRecalculation(application, 333, Collections.singletonList(transactionKey), false, false);
            handler.post(() -> showPurchaseReturnError());
        }
    }

    /**
     * The RecordDeleter is built on the calling thread and handed to the worker, which reuses it
     * for every step in deleteCapitalTransaction.
     */
    private void deleteCapitalTransactionThread() {
        RecordDeleter recordDeleter = new RecordDeleter(application);
        if (Utils.isObjNotNull(ledger)) {

            // Runs on a new thread, so the transaction and its DAO calls stay off the caller's
            // thread.
            new Thread(() -> deleteCapitalTransactionAsync(recordDeleter)).start();
        }
    }

    private void deletePurchaseReturnInBackground() {
        database.runInTransaction(() -> deletePurchaseReturn());
    }

    private void deleteBankTransfer() {
        if (Utils.isObjNotNull(ledger)) {

            new Thread(() -> deleteBankTransferAsync()).start();
        }
    }

    private void showSalesError() {
        view.onSelect(2131888022);
        view.onRemove(3);
    }

    private void launchExpenseDelete() {
        if (Utils.isObjNotNull(ledger)) {

            new Thread(() -> deleteExpenseInBackground()).start();
        }
    }

    /**
     * Used for ledger type 1. If any sales return is mapped to this sale, it returns before
     * writing anything.
     */
    private void deleteSales() {
        SalesEntity salesEntity = database.salesDao().getSalesByLedgerId(ledger.getUniqueKeyLedger());

        if (hasLinkedSalesReturns(salesEntity.getUniqueKeySales())) {
            return;
        }
        List<String> uniqueKeyList = Collections.singletonList(salesEntity.getUniqueKeySales());

        AccountingApplication.getInstance().logEvent("Invoice", "delete");

        List<LinkWithPaymentEntity> linkData = uniqueKeyList.stream().flatMap(k -> database.linkWithPaymentDao().getLinksByTransactionUniqueKey(k).stream()).collect(java.util.stream.Collectors.toList());
        // The sale's ledger keys are read before the ledger rows are deleted below. Round-offs,
        // entries and ledger rows all depend on them.
        List<String> tempList = database.salesDao().getAllLedgerListBySaleId(uniqueKeyList);
        RecordDeleter recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterPaymentLinkByObject(linkData);

        database.linkWithPaymentDao().deletePaymentLinks(linkData);
        database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKeyList);
        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedgerBulk(tempList);
        database.saleProductDao().deleteProductBulk(uniqueKeyList);

        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(tempList);
        database.ledgerDao().deleteLedgerByLedgerId(tempList);

        // Both lists are read with 0 as the first argument. Write-off rows, their ledgers and
        // entries, and their record entries with code 25 are removed only when the ledger list is
        // non-null and non-empty.
        List<String> writeOffLedger = database.writeOffDao().getWriteOffLedgerUKListByUniqueKeyOtherFK(0, uniqueKeyList);
        List<String> writePaymentList = database.writeOffDao().getWriteOffUKListByUniqueKeyOtherFK(0, uniqueKeyList);
        if (writeOffLedger != null && writeOffLedger.size() > 0) {
            database.writeOffDao().deleteWriteOffByUniqueKeyOtherFK(uniqueKeyList);
            database.ledgerDao().deleteLedgerByLedgerId(writeOffLedger);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(writeOffLedger);
            recordDeleter = new RecordDeleter(application);
            recordDeleter.deleterRecordEntry(writePaymentList, 25);
        }

        // After the sale row is deleted, its record entries are cleared with code 5.
        int deletedRows = database.salesDao().deleteSale(uniqueKeyList);
        recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterRecordEntry(uniqueKeyList, 5);
        List<AttachmentEntity> list = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(uniqueKeyList);
        // Unlike deletePurchase, the recalculation is scheduled before the count check, so it runs
        // even when the count is -1.
        InventoryCalculationWorkManager.scheduleRecalculation(application, 333, Collections.singletonList(salesEntity.getUniqueKeySales()), false, false);
        if (deletedRows != -1) {
            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
            attachmentDbHelper.deleteAttachment(list);
            handler.post(() -> showSalesError());
        }

    }

    /**
     * A non-empty mapping list posts showDeleteLinkedError and returns true. The caller then
     * returns inside the transaction with no writes and no view reset.
     */
    private boolean hasLinkedSalesReturns(String uniqueKeySales) {
        if (database.salesReturnDao().getSaleReturnMappingAvailableBySale(uniqueKeySales).size() > 0) {
            handler.post(() -> showDeleteLinkedError());
            return true;
        }
        return false;
    }

    private void deleteSalesAsync() {
        database.runInTransaction(() -> deleteSales());
    }

    private void startTaxDelete() {
        if (Utils.isObjNotNull(ledger)) {

            new Thread(() -> deleteTaxInBackground()).start();
        }
    }

    private void showSalesReturnError() {
        view.onSelect(2131888230);
        view.onReset();
    }

    private void startJournalDelete() {
        if (Utils.isObjNotNull(ledger)) {

            new Thread(() -> deleteJournalInBackground()).start();
        }
    }

    private void startOtherIncomeDelete() {
        // The try covers only creating and starting the thread. An exception thrown by the delete
        // itself happens on the new thread and does not reach this catch.
        try {
            new Thread(() -> deleteOtherIncomeInBackground()).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Used for ledger type 26. A missing return ends the method with no writes and no callback.
     */
    private void deleteSalesReturn() {
        String uniqueKeyLedger = ledger.getUniqueKeyLedger();
        SalesReturnEntity salesReturn = database.salesReturnDao().getSaleReturnByLedgerKey(uniqueKeyLedger);
        if (salesReturn == null) return;
        String transactionKey = salesReturn.getUniqueKeySalesReturn();
        String debitFk = salesReturn.getUniqueKeyFKLedger();
        AccountingApplication.getInstance().logEvent("Invoice", "delete");

        // The links are captured before they are deleted, so the balance updates in
        // unlinkSalesReturnPayments can run after the rows are gone.
        List<LinkWithPaymentEntity> linkData = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(transactionKey);
        RecordDeleter recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterPaymentLinkByObject(linkData);

        database.linkWithPaymentDao().deletePaymentLinks(linkData);
        database.otherChargeDao().deleteAllOtherChargeFromParent(transactionKey);


        database.salesReturnDao().deleteProduct(transactionKey);
        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(debitFk);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(debitFk);
        database.ledgerDao().deleteLedgerByLedgerId(debitFk);
        database.salesReturnDao().deleteSaleReturnProduct(transactionKey);
        database.salesReturnDao().deleteSalesReturnMapping(transactionKey);
        // Only the attachment cleanup depends on this count. The balance updates, record entries
        // with code 23, recalculation and callback run regardless.
        int deletedKey = database.salesReturnDao().deleteSaleReturn(transactionKey);

        unlinkSalesReturnPayments(linkData);
        recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterRecordEntry(transactionKey, 23);
        List<AttachmentEntity> list = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(salesReturn.getUniqueKeySalesReturn());
        if (deletedKey != -1) {
            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
            attachmentDbHelper.deleteAttachment(list);
        }
        InventoryCalculationWorkManager.scheduleRecalculation(application, 333, Collections.singletonList(transactionKey), false, false);
        handler.post(() -> showSalesReturnError());
    }

    private void deleteSalesReturnAsync() {
        database.runInTransaction(() -> deleteSalesReturn());
    }

    /**
     * A null payment does nothing and posts nothing. Otherwise it switches on the payment's
     * transaction type: 7 deletes the owning expense, 8 and 9 the tax transaction, the capital
     * codes the capital transaction, and anything else just the payment.
     */
    private void processPaymentDelete(PaymentEntity payment) {
        if (Utils.isObjNotNull(payment)) {
            // A single RecordDeleter is shared by the branches. The default branch swaps in a
            // fresh one just before it cleans up the links.
            RecordDeleter recordDeleter = new RecordDeleter(application);
            switch (payment.getTransactionType()) {
                case 7: {
                    ExpensesEntity expenses = database.expensesDao().getExpenseById(payment.getOtherUniqueKeyFK());
                    String uniqueKeyExpense = expenses.getUniqueKeyExpensesEntity();
                    String uniqueKeyLedger = expenses.getUniqueKeyFkLedgerEntity();

                    database.expenseDetailEntryDao().deleteByExpenseId(uniqueKeyExpense);
                    database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyLedger);
                    database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKeyExpense);
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyLedger);

                    AccountingApplication.getInstance().logEvent("create_expense", "delete");
                    List<LinkWithPaymentEntity> linkData = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(uniqueKeyExpense);
                    RecordDeleter recordDeleter1 = new RecordDeleter(application);
                    recordDeleter1.deleterPaymentLinkByObject(linkData);

                    database.linkWithPaymentDao().deletePaymentLinks(linkData);
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");

                    // An expense tied to a client keeps its payments; only an empty client key
                    // removes them. A null client key counts as empty.
                    if (expenses.getUniqueKeyClientEntity() == null || expenses.getUniqueKeyClientEntity().equals("")) {
                        recordDeleter.deletePaymentByOtherKey(expenses.getUniqueKeyExpensesEntity());
                        database.paymentDao().deletePaymentByOtherUniqueKey(expenses.getUniqueKeyExpensesEntity());
                    }
                    int deletedKeys = database.expensesDao().deleteExpenseByUniqueKeyExpense(uniqueKeyExpense);
                    recordDeleter.deleterRecordEntry(uniqueKeyExpense, 7);
                    List<AttachmentEntity> list = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(uniqueKeyExpense);
                    if (deletedKeys != -1) {
                        AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                        attachmentDbHelper.deleteAttachment(list);
                        handler.post(() -> showExpensePaymentError());
                    }
                    break;
                }
                case 8:
                case 9: {
                    // The tax row is found through the payment's ledger key. Only this payment's
                    // record entries are cleared with code 8, while every payment of the tax loses
                    // its links and its row.
                    TaxTransactionEntity taxTransaction = database.taxTransactionDao().getTaxTransactionByLedgerId(payment.getUniqueKeyFKLedger());
                    List<String> uniqueKeyList = Collections.singletonList(taxTransaction.getUniqueKeyTaxTransaction());
                    List<String> tempList = database.paymentDao().getListPaymentUniqueList(taxTransaction.getUniqueKeyTaxTransaction());
                    recordDeleter.deleterRecordEntry(payment.getUniqueKeyPayment(), 8);
                    recordDeleter.deleterRecordEntry(uniqueKeyList, 13);
                    recordDeleter.deletePaymentLinkByPayment(tempList);
                    database.ledgerDao().deleteLedgerByLedgerId(taxTransaction.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransaction.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLink(tempList);
                    database.paymentDao().deletePaymentByUniqueKey(tempList);
                    int deletedKeys = database.taxTransactionDao().deleteTaxTransaction(uniqueKeyList);

                    if (deletedKeys != -1) {
                        handler.post(() -> showPaymentTaxError());
                    }
                    break;
                }
                case 12:
                case 13:
                case 17:
                case 18:
                case 19:
                case 21: {
                    // The capital row is found through the payment's other-key. Its record
                    // entries, payments and links are cleared through RecordDeleter and then
                    // through the DAOs, and the view callback is always posted.
                    CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(payment.getOtherUniqueKeyFK());
                    recordDeleter.deleterRecordEntry(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
                    recordDeleter.deletePaymentByOtherKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    recordDeleter.deletePaymentLinkByAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());

                    database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    database.paymentDao().deletePaymentByOtherUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    handler.post(() -> showCapitalError());
                    break;
                }
                default: {
                    // A plain payment: its ledger entries, its ledger row and the payment itself
                    // are removed first.
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(payment.getUniqueKeyFKLedger());
                    database.ledgerDao().deleteLedgerByLedgerId(payment.getUniqueKeyFKLedger());
                    database.paymentDao().deletePaymentByUniqueKey(payment.getUniqueKeyPayment());
                    // Only a payment with cr/dr type 1 looks for a receipt in this organisation.
                    // When one is found, the receipt and its record entries with code 26 are
                    // removed.
                    if (payment.getCrDrType() == 1) {
                        String refundUniqueKey = database.receiptDao().getReceiptNumber(payment.getUniqueKeyPayment(), organisationId);
                        if (Utils.isObjNotNull(refundUniqueKey)) {
                            database.receiptDao().deleteByKey(refundUniqueKey);
                            RecordDeleter recordDeleter1 = new RecordDeleter(application);
                            recordDeleter1.deleterRecordEntry(refundUniqueKey, 26);
                        }
                    }
                    recordDeleter.deleterRecordEntry(payment.getUniqueKeyPayment(), 8);

                    // The links are read by payment key after the payment row is gone. Null and
                    // empty lists both skip the link cleanup and the balance updates.
                    List<LinkWithPaymentEntity> links = database.linkWithPaymentDao().getLinkWithPaymentsByKey(payment.getUniqueKeyPayment());
                    if (Utils.isObjNotNull(links)) {
                        if (!links.isEmpty()) {
                            recordDeleter = new RecordDeleter(application);
                            recordDeleter.deletePaymentLinkByPayment(payment.getUniqueKeyPayment());

                            database.linkWithPaymentDao().deletePaymentLink(payment.getUniqueKeyPayment());
                            // Balances are updated only after the link rows are deleted, using the
                            // list read before that delete.
                            unlinkPaymentLinks(links);
                        }
                    }
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_receive");
                    handler.post(() -> showPaymentReceiveError());
                }
            }
        }
    }

    /**
     * Updates the balance of the linked document for each link according to its link type. Type 1
     * updates a sale, 3 a purchase and 7 an expense, while 26 updates both a sale and a purchase
     * return with the same key. Other types are ignored. For example, a single type 3 link to key
     * P calls updateBalanceByPurchaseUniqueKey(P).
     */
    private void unlinkPaymentLinks(List<LinkWithPaymentEntity> links) {
        for (int i = 0; i < links.size(); i++) {
            LinkWithPaymentEntity linkWithPaymentEntity = links.get(i);
            if (linkWithPaymentEntity.getTransactionLinkType() == 1) {
                database.salesDao().updateBalanceBySaleUniqueKey(links.get(i).getUniqueKeyLinkWithAccountEntity());
            } else if (links.get(i).getTransactionLinkType() == 3) {
                database.purchaseDao().updateBalanceByPurchaseUniqueKey(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
            } else if (links.get(i).getTransactionLinkType() == 7) {
                database.expensesDao().updateBalanceByExpenseUniqueKey(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
            } else if (links.get(i).getTransactionLinkType() == 26) {
                database.salesDao().updateBalanceBySaleUniqueKey(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                database.purchaseReturnDao().updateBalanceByPurchaseReturnUniqueKey(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
            }
        }
    }

    /**
     * For each link, passes the link's payment key to the sales balance update. An empty list does
     * nothing.
     */
    private void unlinkSalesReturnPayments(List<LinkWithPaymentEntity> paymentEntity) {
        for (LinkWithPaymentEntity linkWithPaymentEntity : paymentEntity) {
            database.salesDao().updateBalanceBySaleUniqueKey(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
        }
    }

    /**
     * For each link, passes the link's payment key to the purchase balance update. An empty list
     * does nothing.
     */
    private void unlinkPurchaseReturnPayments(List<LinkWithPaymentEntity> paymentEntity) {
        for (LinkWithPaymentEntity linkWithPaymentEntity : paymentEntity) {
            database.purchaseDao().updateBalanceByPurchaseUniqueKey(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
        }
    }

    /**
     * Mirrors hasLinkedSalesReturns for purchases. A non-empty mapping posts showCannotDeleteError
     * and tells deletePurchase to stop before any write.
     */
    private boolean hasLinkedPurchaseReturns(String uniqueKeyPurchase) {
        if (database.purchaseReturnDao().getPurchaseReturnMappingAvailableByPurchase(uniqueKeyPurchase).size() > 0) {
            handler.post(() -> showCannotDeleteError());
            return true;
        }
        return false;
    }

    /**
     * Runs in the transaction from deleteCapitalTransactionAsync. When no capital row matches, it
     * deletes the ledger's entries and ledger row directly. Either way it ends by posting onSelect
     * and onReset, so the view resets even for an unhandled capital type.
     */
    private void deleteCapitalTransaction(RecordDeleter recordDeleter) {
        CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByLedgerKey(ledger.getUniqueKeyLedger());
        if (Utils.isObjNotNull(capitalTransactionEntity)) {
            // As with other income, only the first payment key is checked for a receipt in this
            // organisation. A missing payment or receipt skips this step.
            String paymentUniqueKeyCapital = database.paymentDao().getListPaymentUniqueList(capitalTransactionEntity.getUniqueKeyCapitalTransaction()).stream().findFirst().orElse(null);
            if (Utils.isObjNotNull(paymentUniqueKeyCapital)) {
                String refundPaymentUniqueKey = database.receiptDao().getReceiptNumber(paymentUniqueKeyCapital, organisationId);
                if (Utils.isObjNotNull(refundPaymentUniqueKey)) {
                    database.receiptDao().deleteByKey(refundPaymentUniqueKey);
                    RecordDeleter recordDeleter1 = new RecordDeleter(application);
                    recordDeleter1.deleterRecordEntry(refundPaymentUniqueKey, 26);
                }
            }
            // The capital type picks how much is removed. The first group clears links, record
            // entries, payments and rows, the second clears payments only in some cases, and the
            // third clears only the row, the ledger and the record entries. Any other type removes
            // nothing beyond the receipt.
            switch (capitalTransactionEntity.getCapitalTransactionType()) {
                case 12:
                case 13:
                case 17:
                case 18:
                case 19:
                case 21:
                case 23:
                case 24:
                case 29:
                case 31:
                case 32:
                case 33:
                case 34:
                case 36: {
                    recordDeleter.deletePaymentLinkByAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    recordDeleter.deleterRecordEntry(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
                    recordDeleter.deletePaymentByOtherKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    database.paymentDao().deletePaymentByOtherUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    break;
                }
                case 14:
                case 15:
                case 27:
                case 28: {
                    recordDeleter.deleterRecordEntry(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
                    recordDeleter.deletePaymentLinkByAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    // Payments are removed only when the second account's other-table key is an
                    // empty string. Any other value keeps them, while the links are still removed.
                    if (database.accountsDao().getAccountsEntity(capitalTransactionEntity.getUniqueKeyAccountTwo()).getUniqueKeyFKOtherTable().equals("")) {
                        RecordDeleter recordDeleter1 = new RecordDeleter(application);
                        recordDeleter1.deletePaymentByOtherKeyAndLedger(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    }

                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());

                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    break;
                }
                // This group leaves payments and links untouched and removes only the capital row,
                // its ledger, its entries and its record entries with code 10.
                case 16:
                case 20:
                case 25:
                case 30:
                case 35: {
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    recordDeleter.deleterRecordEntry(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
                    break;
                }
                default:
                    break;
            }
        } else {
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());
            database.ledgerDao().deleteLedgerByLedgerId(ledger.getUniqueKeyLedger());
        }

        handler.post(() -> {
            view.onSelect(2131888230);
            view.onReset();

        });

    }

    private void deleteCapitalTransactionAsync(RecordDeleter recordDeleter) {
        database.runInTransaction(() -> deleteCapitalTransaction(recordDeleter));
    }

    private void showBankTransferError() {
        view.onSelect(2131888232);
        view.onReset();
    }

    /**
     * The transfer row is read first, because its key is needed for the record entries with code 9
     * and for the attachments after the row is deleted by ledger key.
     */
    private void deleteBankTransferEntry() {
        BankCashTransferEntity bankCashTransferEntity = database.bankCashTransferDao().getTransferAccountEntityByFKLegder(ledger.getUniqueKeyLedger());
        AccountingApplication.getInstance().logEvent("create_transfer", "delete");
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());
        database.ledgerDao().deleteLedgerByLedgerId(ledger.getUniqueKeyLedger());
        int deletedKeys = database.bankCashTransferDao().deleteBankCashTransferByLedgerUniqueId(ledger.getUniqueKeyLedger());
        RecordDeleter recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterRecordEntry(bankCashTransferEntity.getUniqueKeyBankCashTransferEntity(), 9);
        if (deletedKeys != -1) {
            List<AttachmentEntity> list = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(bankCashTransferEntity.getUniqueKeyBankCashTransferEntity());
            AttachmentDbHelper dbHelper=new AttachmentDbHelper(application);
            dbHelper.deleteAttachment(list);
            handler.post(() -> showBankTransferError());
        }

    }

    private void deleteBankTransferAsync() {
        database.runInTransaction(() -> deleteBankTransferEntry());
    }

    private void showExpenseError() {
        view.onSelect(2131888077);
        view.onReset();
    }

    private void showLedgerNotFoundError() {
        view.onSelect(2131889150);
        view.onReset();
    }

    /**
     * Runs on a worker thread. Title and narration are set before the list is posted, so read them
     * once drCrList delivers. With no ledger found, onReset is posted through the handler.
     */
    private void loadLedger() {
        // Looks the ledger up by key, with 0 as the first argument. The same 0 is passed when the
        // entry rows are read below.
        ledger = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerKey);
        if (Utils.isObjNotNull(ledger)) {
            // The title comes from the table that owns this ledger type
            switch (ledger.getLedgerType()) {
                // Each case reads the title from the table that owns this ledger type. Types not
                // listed, 28 among them, keep the current title.
                case 1:
                    ledgerTitle = database.salesDao().getTransactionNoByLedgerId(ledger.getUniqueKeyLedger());
                    break;
                case 2:
                    ledgerTitle = database.purchaseDao().getTransactionNoByLedgerId(ledger.getUniqueKeyLedger());
                    break;
                case 3:
                    // A non-null parentKey skips the lookup, so the title stays at its prior
                    // value, "" on a first load.
                    if (parentKey == null)
                        ledgerTitle = database.expensesDao().getTransactionNoByLedgerId(ledger.getUniqueKeyLedger());
                    break;
                case 4:
                    ledgerTitle = database.bankCashTransferDao().getTransferAccountEntityByFKLegder(ledger.getUniqueKeyLedger()).getFormatNo();
                    break;
                case 5:
                case 6:
                    ledgerTitle = database.paymentDao().getPaymentByLedgerId(ledger.getUniqueKeyLedger()).getPaymentNo();
                    break;

                case 7:
                case 8:
                case 9:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 23:
                case 24:
                case 25:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                    // This group of ledger types is the same set that deleteLedgerEntry routes to
                    // deleteCapitalTransactionThread.
                    ledgerTitle = database.capitalTransactionDao().getCapitalTransactionByLedgerKey(ledger.getUniqueKeyLedger()).getFormatNo();
                    break;

                case 10:
                    ledgerTitle = database.journalDao().getJournalByLedgerId(ledger.getUniqueKeyLedger()).getJournalNo();
                    break;

                case 11:
                case 12:
                case 13:
                case 14:
                    // Types 11 to 14 share this title lookup, but deletion splits them: 11 goes to
                    // startTaxDelete and 12 to 14 to startTaxWithLinksDelete.
                    ledgerTitle = database.taxTransactionDao().getTaxTransactionByLedgerId(ledger.getUniqueKeyLedger()).getFormatNo();
                    break;

                case 22:
                    ledgerTitle = database.capitalTransactionDao().getOtherIncomeByLedgerUniqueKey(ledger.getUniqueKeyLedger()).getFormatNo();
                    break;

                case 26:
                    ledgerTitle = database.salesReturnDao().getSaleReturnByLedgerKey(ledger.getUniqueKeyLedger()).getSalesReturnFormatNumber();
                    break;
                case 27:
                    ledgerTitle = database.purchaseReturnDao().getPurchaseReturnByUniqueKeyLedger(ledger.getUniqueKeyLedger()).getPurchaseReturnFormatNumber();
                    break;
                default:
                    break;
            }
            // The narration and the title are assigned before postValue, so an observer of
            // drCrList can read both once the list arrives.
            narration = ledger.getNarration();
            List<DrCrEntity> drCrEntity = database.ledgerEntryDao().getLedgerEntryEntityListByUniqueKeyLedger(0, ledger.getUniqueKeyLedger());
            drCrList.postValue(drCrEntity);
        } else {
            // No ledger found: only onReset is posted, and ledger stays null, so later delete
            // calls do nothing.
            handler.post(() -> view.onReset());
        }
    }

    /**
     * Unlike the other callbacks it calls only onSelect and does not reset the view.
     */
    private void showDeleteLinkedError() {
        view.onSelect(2131886258);
    }

    private void startSalesReturnDelete() {
        // Has no ledger check of its own. It relies on deleteLedgerEntry having already checked
        // that ledger is non-null.
        new Thread(() -> deleteSalesReturnAsync()).start();
    }

    private void showCannotDeleteError() {
        view.onSelect(2131886257);
    }

    /**
     * Does nothing until loadLedger has set a ledger. Type 28 is deleted here but gets no title
     * in loadLedger.
     */
    public void deleteLedgerEntry() {
        if (this.ledger != null) {
            // Starts the deletion that matches the ledger type
            switch (this.ledger.getLedgerType()) {
                case 1:
                    startSalesDelete();
                    break;

                case 2:
                    startPurchaseDelete();
                    break;

                case 3:
                    launchExpenseDelete();
                    break;

                case 4:
                    deleteBankTransfer();
                    break;

                // Types 5 and 6 take the payment path, which switches again on the payment's
                // transaction type and can end up deleting an expense, a tax or a capital
                // transaction.
                case 5:
                case 6:
                    startPaymentDelete();
                    break;

                case 7:
                case 8:
                case 9:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 23:
                case 24:
                case 25:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                    deleteCapitalTransactionThread();
                    break;

                case 10:
                    startJournalDelete();
                    break;

                case 11:
                    startTaxDelete();
                    break;

                case 12:
                case 13:
                case 14:
                    startTaxWithLinksDelete();
                    break;

                case 22:
                    startOtherIncomeDelete();
                    break;

                case 26:
                    startSalesReturnDelete();
                    break;

                case 27:
                    startPurchaseReturnDelete();
                    break;

                case 28:
                    startWriteOffDelete();
                    break;

                default:
                    break;
            }
        }

    }

    private void startSalesDelete() {
        if (Utils.isObjNotNull(ledger)) {

            new Thread(() -> deleteSalesAsync()).start();
        }
    }

    private void startWriteOffDelete() {
        if (Utils.isObjNotNull(ledger)) {

            new Thread(() -> deleteWriteOffAsync()).start();
        }
    }

    /**
     * Used for ledger type 28. The links keyed by the write-off are captured, then deleted along
     * with the ledger, the entries and the write-off row. Finally the record entries are cleared
     * with code 25 and the linked balances are updated from the captured list.
     */
    private void deleteWriteOff() {
        WriteOffEntity writeOff = database.writeOffDao().getWriteOffEntityByLedgerId(ledger.getUniqueKeyLedger());
        List<LinkWithPaymentEntity> links = database.linkWithPaymentDao().getLinkWithPaymentsByKey(writeOff.getUniqueKeyWriteOff());
        RecordDeleter recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterPaymentLinkByObject(links);

        database.linkWithPaymentDao().deletePaymentLinks(links);

        database.ledgerDao().deleteLedgerByLedgerId(writeOff.getUniqueKeyFKLedger());
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(writeOff.getUniqueKeyFKLedger());
        database.writeOffDao().deleteWriteOffByUniqueKeyWriteOff(writeOff.getUniqueKeyWriteOff());

        RecordDeleter deleter = new RecordDeleter(application);
        deleter.deleterRecordEntry(writeOff.getUniqueKeyWriteOff(), 25);

        // Runs after the link rows are gone, using the list captured at the start, so each linked
        // sale, purchase or expense gets its balance update.
        unlinkPaymentLinks(links);
        handler.post(() -> showPaymentError());
    }

    private void deleteWriteOffAsync() {
        database.runInTransaction(() -> deleteWriteOff());
    }

    private void startTaxWithLinksDelete() {
        if (Utils.isObjNotNull(ledger)) {
            new Thread(() -> deleteTaxWithLinksInBackground()).start();
        }
    }

    private void startPurchaseDelete() {
        if (Utils.isObjNotNull(ledger)) {
            new Thread(() -> deletePurchaseInBackground()).start();
        }
    }

    private void startPurchaseReturnDelete() {
        // Like startSalesReturnDelete, it has no ledger check and depends on the caller's check.
        new Thread(() -> deletePurchaseReturnInBackground()).start();
    }

    /**
     * Public, so it can be called directly. The ledger check keeps it from doing anything before a
     * load has found the ledger.
     */
    public void startPaymentDelete() {
        if (Utils.isObjNotNull(ledger)) {
            new Thread(() -> deletePaymentInBackground()).start();
        }
    }

    /**
     * Must be called before startLedgerLoad or any delete, since posted callbacks call this
     * listener.
     */
    public void setView(LifecycleListener view) {
        this.view = view;
    }

    /**
     * Must be set before startLedgerLoad, which reads it to find the ledger.
     */
    public void setLedgerKey(String ledgerKey) {
        this.ledgerKey = ledgerKey;
    }

    /**
     * Returns null until loadLedger has found a ledger on its worker thread.
     */
    public LedgerEntity getLedger() {
        return ledger;
    }

    /**
     * Call before startLedgerLoad so that loadLedger sees it when it picks the title for type 3.
     */
    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    /**
     * Starts loadLedger on a new thread only when Utils.isStringNotNull accepts the key. Otherwise
     * nothing loads and nothing is posted.
     */
    public void startLedgerLoad() {
        if (Utils.isStringNotNull(ledgerKey)) {
            new Thread(() -> loadLedger()).start();
        }
    }

    /**
     * Returns "" instead of null before loading or when the ledger has no narration.
     */
    public String getNarration() {
        return narration == null ? "" : narration;
    }

    public String getLedgerTitle() {
        return ledgerTitle;
    }

    /**
     * Hands out the MutableLiveData itself, which loadLedger fills through postValue.
     */
    public MutableLiveData<List<DrCrEntity>> getDrCrList() {
        return drCrList;
    }
}
