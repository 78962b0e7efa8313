/*
 * Backs one account's ledger screen and its maintenance actions. loadLedger starts a background
 * task that queries the account's ledgers and lines, optionally limits them to a date range, and
 * builds display rows. It then derives opening, running and closing balances and posts the results
 * through LiveData. A separate path, startPendingDeletions, removes marked records and everything
 * tied to them in one database transaction on a worker thread, then reports back through the
 * message sink on the handler's thread. buildLedgerHtml and exportLedgerExcel render report rows
 * prepared by the caller. setContextAndSortOrder, setAccount and setDeviceSetting must run before
 * loading or rendering, because those paths read the context, account and device setting without
 * null checks.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;
import app.excel.ExcelTemplateWriter;
import app.listeners.LifecycleListener;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.models.LedgerReportModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import n2.e_2;
import p2.i_2;
import p2.l_2;
import p2.m_2;
import p2.n_2;

public class LedgerViewModel extends AndroidViewModel {

    /**
     * Tag passed to the verbose log calls in the two balance methods.
     */
    private static final String logTag = "g";
    /**
     * Account whose ledger is shown; every query and every line match uses its unique key. If it
     * is still null when the load task runs, the first query throws, the task prints the error,
     * and no rows are posted.
     */
    private AccountsEntity account;
    /**
     * Opening balance computed by the last completed build. resortLedger reuses it so a re-sort
     * does not query the database again.
     */
    private AmountTypeModel amountType;
    /**
     * Opening balance row loaded by the task, by date in range mode and without a date otherwise.
     * computeAccountBalance adds it to the entry totals when it is not null.
     */
    private OpeningBalanceEntity openingBalance;
    /**
     * 0 sorts by transaction date ascending; any other value sorts descending and makes the
     * running balance walk a reversed copy.
     */
    private int sortOrder;
    /**
     * Context used for string resources in row labels and balance suffixes; set through
     * setContextAndSortOrder, unlike the application passed to the constructor.
     */
    private Context context;
    /**
     * Read once in the constructor with a default of 0. It scopes every lookup, so a later change
     * to the stored preference is not seen by this instance.
     */
    private long organisationId;
    /**
     * Supplies the currency format for every amount string and the book-keeping start date used by
     * both load queries.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Receives string resource ids for user messages; only called on the handler's thread.
     */
    private LifecycleListener messageSink;
    /**
     * Maps a record key to an action code; deleteMarkedItems picks the delete routine from the
     * code. The map is kept by reference, not copied.
     */
    private HashMap<String, Integer> pendingActions;
    /**
     * Set true at the start of a deletion batch. deletePurchase or deleteSales clear it when
     * returns block the deletion, which suppresses the final message so only the in-use message is
     * shown.
     */
    boolean messagePending;
    private final AccountingAppDatabase database;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this model. Posts
     * from the deletion thread therefore run there.
     */
    private final Handler mainHandler;
    private final Application application;

    /**
     * Posted true when a load task starts its background work.
     */
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * Receives each freshly built row list, and the same list again after resortLedger reorders
     * it.
     */
    private final MutableLiveData<List<LedgerDetailsModel>> ledgerDetailsLiveData = new MutableLiveData<>();
    /**
     * Receives the net balance after all shown rows, posted by computeClosingBalance.
     */
    private final MutableLiveData<AmountTypeModel> closingBalanceLiveData = new MutableLiveData<>();
    /**
     * Receives the balance carried into the first shown row, posted by computeAccountBalance.
     */
    private final MutableLiveData<AmountTypeModel> openingBalanceLiveData = new MutableLiveData<>();
    /**
     * Last list built by buildLedgerDetails. resortLedger sorts this same object in place, so it
     * is also the list observers already hold.
     */
    List<LedgerDetailsModel> ledgerDetails = new ArrayList<>();
    /**
     * Range for the next load. If either one is non-null, the task uses date-range mode.
     */
    private Date startDate, endDate;
    /**
     * Posted false when a load task finishes normally or a resort completes.
     */
    private MutableLiveData<Boolean> sortingState = new MutableLiveData<>();
    /**
     * Most recently started load. loadLedger cancels it before starting another one.
     */
    public LedgerLoadTask loadTask;

    /**
     * Runs once per ViewModel scope. Everything the load and delete paths need beyond the database
     * and organisation comes from the setters below.
     */
    public LedgerViewModel(Application application) {
        super(application);
        this.application = application;
        // Creates the handler on the constructing thread, normally the main thread, so the in-use
        // and finished messages reach the UI thread.
        this.mainHandler = new Handler();
        // One database instance is shared by every DAO call in this class; calls made inside
        // runInTransaction join the same transaction.
        this.database = AccountingAppDatabase.getInstance(application);
        this.organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Removes a capital transaction and its dependants. The type code selects one of three groups
     * of steps, and codes missing from every group leave the record untouched.
     */
    private void deleteCapitalTransaction(String capitalTransactionKey) {
        RecordDeleter recordDeleter = new RecordDeleter(application);

        try {
            // Only a non-null key is looked up. If the lookup returns null, the switch throws and
            // the catch below ends the method with nothing further done.
            if (Utils.isObjNotNull(capitalTransactionKey)) {
                CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().findByKey(capitalTransactionKey, organisationId);

                // In the first group, the record is unlinked, status-marked and stripped of
                // attachments. Then its row, ledger, ledger lines, link rows and every payment
                // that references it are deleted.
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
                    case 36:
                        recordDeleter.unlinkRecord(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        recordDeleter.markDeleted(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
                        recordDeleter.removeAttachments(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        database.capitalTransactionDao().deleteByKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        database.ledgerDao().deleteByKey(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteByLedgerKey(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        database.linkWithPaymentDao().deleteByKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        database.paymentDao().deleteByRefKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        break;

                    // The second group keeps payments and only detaches them from the ledger. That
                    // happens only when the second account exists and has an empty other-table
                    // key; otherwise the payments stay attached, while the record, ledger, lines
                    // and links are still removed.
                    case 14:
                    case 15:
                    case 27:
                    case 28:
                        recordDeleter.unlinkRecord(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        recordDeleter.markDeleted(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
                        AccountsEntity accountsEntity = database.accountsDao().findByKey(capitalTransactionEntity.getUniqueKeyAccountTwo(), organisationId);
                        if (accountsEntity != null && accountsEntity.getUniqueKeyFKOtherTable().equals("")) {
                            recordDeleter.unlinkLedger(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), capitalTransactionEntity.getUniqueKeyLedgerEntry());
                            database.paymentDao().unlinkFromLedger(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        }
                        database.capitalTransactionDao().deleteByKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        database.ledgerDao().deleteByKey(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteByLedgerKey(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        database.linkWithPaymentDao().deleteByKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        break;

                    // The third group deletes only the record, its ledger and lines, marking the
                    // record deleted last. There is no unlinking, no attachment removal and no
                    // payment change.
                    case 16:
                    case 20:
                    case 25:
                    case 30:
                    case 35:
                        database.capitalTransactionDao().deleteByKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        database.ledgerDao().deleteByKey(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteByLedgerKey(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        recordDeleter.markDeleted(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The key given here is used as a lookup into transfers. The transfer's own ledger key then
     * drives the deletions, ledger lines first and then the ledger.
     */
    private void deleteBankCashTransfer(String ledgerkey) {
        if (Utils.isObjNotNull(ledgerkey)) {
            BankCashTransferEntity bankCashTransferEntity = database.bankCashTransferDao().findByKey(ledgerkey, organisationId);
            if (bankCashTransferEntity != null) {
                AccountingApplication.getInstance().logEvent("create_transfer", "delete");
                database.ledgerEntryDao().deleteByLedgerKey(bankCashTransferEntity.getUniqueKeyLedgerEntity());
                database.ledgerDao().deleteByKey(bankCashTransferEntity.getUniqueKeyLedgerEntity());
                // Deletes every transfer row sharing that ledger key and keeps the count.
                // Attachments are cleared whenever the count is not -1, so 0 deleted rows still
                // clears them.
                int bankCashTransferCount = database.bankCashTransferDao().deleteByLedgerKey(bankCashTransferEntity.getUniqueKeyLedgerEntity());
                // The status record is marked under the transfer's own key, not the ledger key.
                new RecordDeleter(application).markDeleted(bankCashTransferEntity.getUniqueKeyBankCashTransferEntity(), 9);

                if (bankCashTransferCount != -1) {
                    List<AttachmentEntity> attachmentList = database.attachmentDao().findByKey(bankCashTransferEntity.getUniqueKeyBankCashTransferEntity(), organisationId);
                    new AttachmentDbHelper(application).deleteAttachment(attachmentList);
                }
            }
        }
    }

    /**
     * Removes an expense, its ledger, links and attachments. The key is wrapped in a one-element
     * list so the list-based DAO methods can be reused.
     */
    private void deleteExpense(String expenseKey) {
        if (Utils.isObjNotNull(expenseKey)) {
            ExpensesEntity entity = database.expensesDao().findByKey(expenseKey, organisationId);

            if (entity != null) {
                List<String> keyList = Collections.singletonList(entity.getUniqueKeyExpensesEntity());
                // Resolves the expense keys to their ledger keys before any row is deleted; the
                // ledger and line deletions below depend on this list.
                List<String> ledgerList = database.expensesDao().findKeysByKeys(keyList, organisationId);
                database.expenseLinkDao().deleteByKeys(keyList);
                database.ledgerDao().deleteByKeys(ledgerList);
                database.recordStatusDao().markDeletedByKeys(keyList);
                database.ledgerEntryDao().deleteByLedgerKeys(ledgerList);
                AccountingApplication.getInstance().logEvent("create_expense", "delete");
                // Links are read before being deleted so removeLinkedPayments still receives the
                // full rows.
                List<LinkWithPaymentEntity> linkList = database.linkWithPaymentDao().findByKeys(keyList, organisationId);
                new RecordDeleter(application).removeLinkedPayments(linkList);
                database.linkWithPaymentDao().deleteAll(linkList);

                List<ExpensesEntity> expenseList = database.expensesDao().findEntitiesByKeys(keyList, organisationId);
                // When a client key is set and that client still exists, the payments stay linked.
                // Otherwise the payment event is logged and the payments are detached from the
                // expense ledger.
                for (ExpensesEntity expense : expenseList) {
                    if ((entity.getUniqueKeyClientEntity() != null && !expense.getUniqueKeyClientEntity().equals(""))
                            && database.clientDao().findByKey(expense.getUniqueKeyClientEntity(), organisationId) != null) {
                        continue;
                    } else {
                        AccountingApplication.getInstance().logEventWithAction("create_payment",
                                "delete", "payment_expense");
                        new RecordDeleter(application).unlinkLedger(entity.getUniqueKeyExpensesEntity(), entity.getUniqueKeyFkLedgerEntity());
                        database.paymentDao().unlinkFromLedger(expense.getUniqueKeyExpensesEntity(), entity.getUniqueKeyFkLedgerEntity());
                    }
                }

                // Rows are deleted and counted before attachments are looked up. Attachments are
                // keyed by expense key, so the lookup still finds them after the row is gone.
                int expenseCount = database.expensesDao().deleteByKeysCount(keyList);
                // Status records are marked with this routine's own constant, as each record kind
                // passes a different one.
                new RecordDeleter(application).markDeletedList(keyList, 7);
                List<AttachmentEntity> attachmentList = database.attachmentDao().findByKeys(keyList, organisationId);
                if (expenseCount != -1)
                    new AttachmentDbHelper(application).deleteAttachment(attachmentList);
            }

        }
    }

    /**
     * Removes a tax transaction found by this key, together with its ledger and lines. Payments
     * referencing it are left in place; deleteTaxTransactionLogged also removes those.
     */
    private void deleteTaxTransaction(String keyLedgerEntry) {
        if (Utils.isObjNotNull(keyLedgerEntry)) {
            TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().findByKey(keyLedgerEntry, organisationId);
            // A one-element list feeds both the row deletion and the status marking.
            List<String> keyList = Collections.singletonList(taxTransactionEntity.getUniqueKeyTaxTransaction());
            database.ledgerDao().deleteByKey(taxTransactionEntity.getUniqueKeyLedgerEntry());
            database.ledgerEntryDao().deleteByLedgerKey(taxTransactionEntity.getUniqueKeyLedgerEntry());
            database.taxTransactionDao().deleteByKeys(keyList);
            RecordDeleter recordDeleter = new RecordDeleter(application);
            recordDeleter.markDeletedList(keyList, 13);
        }
    }

    /**
     * The analytics event is logged before the lookup, so it fires even when no journal matches
     * the key.
     */
    private void deleteJournal(String journalKey) {
        if (Utils.isObjNotNull(journalKey)) {
            AccountingApplication.getInstance().logEvent("create_journal", "delete");
            JournalEntity entity = database.journalDao().findByKey(journalKey, organisationId);

            if (entity != null) {
                List<String> keyList = Collections.singletonList(entity.getUniqueKeyJournalEntity());
                List<String> ledgerKeys = database.journalDao().findKeysByKeys(keyList, organisationId);
                // Lines are deleted before their ledgers, by the ledger keys resolved from the
                // journal key.
                database.ledgerEntryDao().deleteByLedgerKeys(ledgerKeys);
                database.ledgerDao().deleteByKeys(ledgerKeys);
                int count = database.journalDao().deleteByKeysCount(keyList);
                new RecordDeleter(application).markDeletedList(keyList, 12);

                // Attachments are removed for any count other than -1, including 0.
                if (count != -1) {
                    List<AttachmentEntity> attachmentList = database.attachmentDao().findByKeys(keyList, organisationId);
                    new AttachmentDbHelper(application).deleteAttachment(attachmentList);
                }
            }
        }
    }

    /**
     * The key is not null-checked here; the other-income row is fetched through the capital
     * transaction DAO.
     */
    private void deleteOtherIncome(String ledgerKey) {
        OtherIncomeEntity otherIncomeEntity = database.capitalTransactionDao().findOtherIncome(ledgerKey, organisationId);
        if (otherIncomeEntity != null) {
            // The record is marked and unlinked before its rows go, then its row, ledger, lines
            // and links are deleted.
            new RecordDeleter(application).markDeleted(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), 11);
            new RecordDeleter(application).unlinkRecord(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
            database.capitalTransactionDao().deleteOtherIncome(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
            database.ledgerDao().deleteByKey(otherIncomeEntity.getUniqueKeyLedgerEntry());
            database.ledgerEntryDao().deleteByLedgerKey(otherIncomeEntity.getUniqueKeyLedgerEntry());
            database.linkWithPaymentDao().deleteByKey(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());

            // Only cash income has its ledger link and payments detached; the payments themselves
            // are kept.
            if (otherIncomeEntity.isInCash()) {
                new RecordDeleter(application).unlinkLedger(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), otherIncomeEntity.getUniqueKeyLedgerEntry());
                database.paymentDao().unlinkFromLedger(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), otherIncomeEntity.getUniqueKeyLedgerEntry());
            }
        }
    }

    /**
     * Undoes a payment by deleting whatever the payment's transaction type points at. A null
     * payment, for example from a failed lookup in deletePaymentEntry, does nothing.
     */
    private void reversePayment(PaymentEntity payment) {
        RecordDeleter recordDeleter = new RecordDeleter(application);
        if (Utils.isObjNotNull(payment)) {
            int transactionType = payment.getTransactionType();
            switch (transactionType) {
                case 12:
                case 13:
                case 17:
                case 18:
                case 19:
                case 21:
                case 32:
                case 33:
                case 34:
                // The capital transaction is found through the payment's other-key column, not the
                // payment key. It gets the same deletions as the first group in
                // deleteCapitalTransaction, with the status, attachment and unlink calls in a
                // different order.
                case 36: {
                    CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().findByOtherKey(payment.getOtherUniqueKeyFK(), organisationId);
                    if (capitalTransactionEntity != null) {

                        recordDeleter.markDeleted(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), 10);
                        recordDeleter.removeAttachments(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        recordDeleter.unlinkRecord(capitalTransactionEntity.getUniqueKeyCapitalTransaction());

                        database.capitalTransactionDao().deleteByKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        database.ledgerDao().deleteByKey(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteByLedgerKey(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        database.linkWithPaymentDao().deleteByKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                        database.paymentDao().deleteByRefKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    }
                    break;
                }

                // The expense is found through the payment's other-key column. Its ledger, lines,
                // links and linked payments are all removed.
                case 7: {
                    ExpensesEntity expensesEntity = database.expensesDao().findByOtherKey(payment.getOtherUniqueKeyFK(), organisationId);
                    if (expensesEntity != null) {
                        String expenseKey = expensesEntity.getUniqueKeyExpensesEntity();
                        String fkLedgerEntity = expensesEntity.getUniqueKeyFkLedgerEntity();
                        database.expenseLinkDao().deleteByKey(expenseKey);
                        database.ledgerDao().deleteByKey(fkLedgerEntity);
                        database.recordStatusDao().markDeletedByKey(expenseKey);
                        database.ledgerEntryDao().deleteByLedgerKey(fkLedgerEntity);
                        AccountingApplication.getInstance().logEvent("create_expense", "delete");
                        List<LinkWithPaymentEntity> linkList = database.linkWithPaymentDao().findByRefKey(expenseKey, organisationId);
                        recordDeleter.markDeleted(expenseKey, 7);
                        recordDeleter.removeLinkedPayments(linkList);
                        database.linkWithPaymentDao().deleteAll(linkList);
                        AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");
                        // Attachments and referencing payments are removed only for an expense
                        // with no client key; a null key and an empty key are treated alike.
                        if (expensesEntity.getUniqueKeyClientEntity() == null || expensesEntity.getUniqueKeyClientEntity().equals("")) {
                            recordDeleter.removeAttachments(expensesEntity.getUniqueKeyExpensesEntity());
                            database.paymentDao().deleteByRefKey(expensesEntity.getUniqueKeyExpensesEntity());
                        }
                        int count = database.expensesDao().deleteByKeyCount(expenseKey);
                        List<AttachmentEntity> attachmentList = database.attachmentDao().findByKey(expenseKey, organisationId);
                        if (count != -1)
                            new AttachmentDbHelper(application).deleteAttachment(attachmentList);
                    }
                    break;
                }

                // The tax transaction is looked up with the payment's ledger key. Then all
                // payments referencing it are status-marked, stripped of tax links and deleted
                // along with their link rows.
                case 8:
                case 9: {
                    TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().findByKey(payment.getUniqueKeyFKLedger(), organisationId);
                    if (taxTransactionEntity != null) {
                        List<String> keyList = Collections.singletonList(taxTransactionEntity.getUniqueKeyTaxTransaction());
                        List<String> paymentKeys = database.paymentDao().findKeysByRef(taxTransactionEntity.getUniqueKeyTaxTransaction(), organisationId);
                        recordDeleter.markDeletedList(paymentKeys, 8);
                        recordDeleter.markDeletedList(keyList, 13);
                        recordDeleter.removeTaxLinks(paymentKeys);
                        database.ledgerDao().deleteByKey(taxTransactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerEntryDao().deleteByLedgerKey(taxTransactionEntity.getUniqueKeyLedgerEntry());
                        database.linkWithPaymentDao().deleteByRefKeys(paymentKeys);
                        database.paymentDao().deleteByKeys(paymentKeys);
                        database.taxTransactionDao().deleteByKeys(keyList);
                    }
                    break;
                }

                // Any other type deletes the payment itself with its ledger and lines.
                default: {
                    database.ledgerEntryDao().deleteByLedgerKey(payment.getUniqueKeyFKLedger());
                    database.ledgerDao().deleteByKey(payment.getUniqueKeyFKLedger());
                    database.paymentDao().deleteByKey(payment.getUniqueKeyPayment());
                    // Only payments with Dr/Cr type 1 have a payment reference row to remove and
                    // mark.
                    if (payment.getCrDrType() == 1) {
                        String refKey = database.paymentReferenceDao().findKey(payment.getUniqueKeyPayment(), organisationId);
                        if (Utils.isObjNotNull(refKey)) {
                            database.paymentReferenceDao().deleteByKey(refKey);
                            recordDeleter.markDeleted(refKey, 26);
                        }
                    }
                    recordDeleter.markDeleted(payment.getUniqueKeyPayment(), 8);
                    // Link rows are read before deleteByPaymentKey removes them, so
                    // deleteLinkedRecords can still delete the documents they pointed at.
                    List<LinkWithPaymentEntity> linkList = database.linkWithPaymentDao().findByPaymentKey(payment.getUniqueKeyPayment(), organisationId);
                    if (Utils.isObjNotNull(linkList) && !linkList.isEmpty()) {
                        new RecordDeleter(application).removePaymentLinks(payment.getUniqueKeyPayment());
                        database.linkWithPaymentDao().deleteByPaymentKey(payment.getUniqueKeyPayment());
                        deleteLinkedRecords(linkList);
                    }
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_receive");
                    break;
                }
            }
        }
    }

    /**
     * Like deleteTaxTransaction, but it also removes referencing payments, tolerates a missing row
     * and reports failures to Crashlytics.
     */
    private void deleteTaxTransactionLogged(String capitalTransactionKey) {
        try {
            if (Utils.isObjNotNull(capitalTransactionKey)) {
                TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().findByKey(capitalTransactionKey, organisationId);
                List<String> keyList = new ArrayList<>();
                // If no row matches, keyList stays empty and the final deleteByKeys receives an
                // empty list.
                if (Utils.isObjNotNull(taxTransactionEntity)) {
                    keyList = Collections.singletonList(taxTransactionEntity.getUniqueKeyTaxTransaction());
                    // Payment keys are gathered once and reused for status marking, tax-link
                    // removal, link deletion and payment deletion.
                    List<String> paymentKeys = database.paymentDao().findKeysByRef(taxTransactionEntity.getUniqueKeyTaxTransaction(), organisationId);
                    new RecordDeleter(application).markDeletedList(paymentKeys, 8);
                    new RecordDeleter(application).markDeletedList(keyList, 13);
                    new RecordDeleter(application).removeTaxLinks(paymentKeys);
                    database.ledgerDao().deleteByKey(taxTransactionEntity.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteByLedgerKey(taxTransactionEntity.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deleteByRefKeys(paymentKeys);
                    database.paymentDao().deleteByKeys(paymentKeys);
                }
                database.taxTransactionDao().deleteByKeys(keyList);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Refuses to delete a purchase that any purchase return still uses. Otherwise it removes the
     * purchase, its links, inventory, items, ledgers and attachments.
     */
    private void deletePurchase(String purchaseKey) {
        if (Utils.isObjNotNull(purchaseKey)) {
            PurchaseEntity entity = database.purchaseDao().findByKey(purchaseKey, organisationId);

            if (entity != null) {
                // hasPurchaseReturns has already posted the in-use message. Clearing
                // messagePending suppresses the batch's final message, though later keys in the
                // batch still run.
                if (hasPurchaseReturns(entity.getUniqueKeyPurchase())) {
                    messagePending = false;
                    return;
                }
                List<String> keyList = Collections.singletonList(entity.getUniqueKeyPurchase());
                AccountingApplication.getInstance().logEvent("Invoice", "delete");
                List<LinkWithPaymentEntity> linkList = database.linkWithPaymentDao().findByKeys(keyList, organisationId);
                // Ledger keys are resolved from the purchase before deletion; inventory, lines and
                // ledgers are then deleted by these keys, and items by the purchase key.
                List<String> ledgerList = database.purchaseDao().findKeysByKeys(keyList, organisationId);
                new RecordDeleter(application).markDeletedList(keyList, 6);
                new RecordDeleter(application).removeLinkedPayments(linkList);
                database.linkWithPaymentDao().deleteAll(linkList);
                database.recordStatusDao().markDeletedByKeys(keyList);
                database.inventoryDao().deleteByKeys(ledgerList);
                database.purchaseItemDao().deleteByKeys(keyList);
                database.ledgerEntryDao().deleteByLedgerKeys(ledgerList);
                database.ledgerDao().deleteByKeys(ledgerList);
                int count = database.purchaseDao().deleteByKeysCount(keyList);
                List<AttachmentEntity> attachmentList = database.attachmentDao().findByKeys(keyList, organisationId);
                if (count != -1)
                    new AttachmentDbHelper(application).deleteAttachment(attachmentList);
            }
        }
    }

    /**
     * The key is not null-checked. The return's own key and its ledger key drive separate
     * deletions.
     */
    private void deletePurchaseReturn(String ledgerkey) {
        PurchaseReturnEntity purchaseReturnEntity = database.purchaseReturnDao().findByKey(ledgerkey, organisationId);

        if (purchaseReturnEntity != null) {
            String purchaseReturnKey = purchaseReturnEntity.getUniqueKeyPurchaseReturn();
            String ledgerKey = purchaseReturnEntity.getUniqueKeyFKLedger();
            // Links are captured first so deleteLinkedRecords at the end can still delete the
            // documents they referred to.
            List<LinkWithPaymentEntity> linkList = database.linkWithPaymentDao().findByRefKey(purchaseReturnKey, organisationId);

            new RecordDeleter(application).unlinkRecord(purchaseReturnKey);
            new RecordDeleter(application).removePaymentLinks(purchaseReturnKey);
            new RecordDeleter(application).markDeleted(purchaseReturnKey, 24);

            // Link rows are removed through both the reference column and the payment column,
            // covering rows where the return sits on either side.
            database.linkWithPaymentDao().deleteByKey(purchaseReturnKey);
            database.linkWithPaymentDao().deleteByPaymentKey(purchaseReturnKey);
            database.inventoryDao().deleteByLedgerKey(ledgerKey);
            database.purchaseReturnItemDao().deleteByKey(ledgerKey);
            database.purchaseReturnDao().deleteByKey(purchaseReturnKey);
            database.recordStatusDao().markDeletedByKey(purchaseReturnKey);
            database.ledgerEntryDao().deleteByLedgerKey(ledgerKey);
            database.ledgerDao().deleteByKey(ledgerKey);
            database.purchaseReturnDao().deleteItems(purchaseReturnKey);
            database.purchaseReturnDao().deleteRecord(purchaseReturnKey);
            deleteLinkedRecords(linkList);
            List<AttachmentEntity> attachmentList = database.attachmentDao().findByKey(purchaseReturnEntity.getUniqueKeyPurchaseReturn(), organisationId);
            // Unlike the sales and purchase paths, attachments here are removed without checking a
            // delete count.
            new AttachmentDbHelper(application).deleteAttachment(attachmentList);

        }
    }

    /**
     * The key is used both to find the sale and as the ledger key deleted at the end. Deletion is
     * refused while any sales return uses the sale.
     */
    private void deleteSales(String ledgerkey) {
        if (Utils.isObjNotNull(ledgerkey)) {
            SalesEntity entity = database.salesDao().findByKey(ledgerkey, organisationId);

            if (entity != null) {
                if (hasSalesReturns(entity.getUniqueKeySales())) {
                    messagePending = false;
                    return;
                }
                String unique_key_sales = entity.getUniqueKeySales();
                AccountingApplication.getInstance().logEvent("Invoice", "delete");
                List<LinkWithPaymentEntity> linkList = database.linkWithPaymentDao().findByRefKey(unique_key_sales, organisationId);
                new RecordDeleter(application).markDeleted(unique_key_sales, 5);
                new RecordDeleter(application).removeLinkedPayments(linkList);

                // Both lists come from sales items of type 0: the first holds ledger keys and the
                // second item keys. The items, their ledgers and their lines are removed only when
                // at least one ledger key is found.
                List<String> ledgerList = database.salesItemDao().findKeysByType(0, unique_key_sales, organisationId);
                List<String> salesItemLedgerKeys = database.salesItemDao().findEntitiesByType(0, unique_key_sales, organisationId);
                if (ledgerList != null && ledgerList.size() > 0) {
                    database.salesItemDao().deleteByKeys(salesItemLedgerKeys);
                    database.ledgerDao().deleteByKeys(ledgerList);
                    database.ledgerEntryDao().deleteByLedgerKeys(ledgerList);
                    new RecordDeleter(application).markDeletedList(salesItemLedgerKeys, 25);
                }

                database.linkWithPaymentDao().deleteAll(linkList);
                database.recordStatusDao().markDeletedByKey(unique_key_sales);
                database.inventoryDao().deleteByKey(unique_key_sales);
                database.salesExtraDao().deleteByKey(unique_key_sales);
                // The sale's own ledger and lines are deleted by the key passed in, not by a key
                // read from the sale.
                database.ledgerEntryDao().deleteByLedgerKey(ledgerkey);
                database.ledgerDao().deleteByKey(ledgerkey);
                int count = database.salesDao().deleteByKeyCount(unique_key_sales);
                List<AttachmentEntity> attachmentList = database.attachmentDao().findByKey(unique_key_sales, organisationId);
                if (count != -1)
                    new AttachmentDbHelper(application).deleteAttachment(attachmentList);
            }
        }
    }

    /**
     * Stops at once when no sales return matches this key; otherwise it removes the return with
     * its links, items, inventory, ledger and attachments.
     */
    private void deleteSalesReturn(String ledgerkey) {
        SalesReturnEntity salesReturnEntity = database.salesReturnDao().findByKey(ledgerkey, organisationId);
        if (salesReturnEntity == null) {
            return;
        }

        String salesReturnKey = salesReturnEntity.getUniqueKeySalesReturn();
        String ledgerKey = salesReturnEntity.getUniqueKeyFKLedger();
        AccountingApplication.getInstance().logEvent("Invoice", "delete");
        // The links are read before deleteAll so that deleteLinkedRecords, called later, still has
        // the rows.
        List<LinkWithPaymentEntity> linkList = database.linkWithPaymentDao().findByRefKey(salesReturnKey, organisationId);

        new RecordDeleter(application).removeLinkedPayments(linkList);
        database.linkWithPaymentDao().deleteAll(linkList);
        database.recordStatusDao().markDeletedByKey(salesReturnKey);
        database.salesReturnItemDao().deleteByKey(salesReturnKey);
        database.inventoryDao().deleteByLedgerKey(ledgerKey);
        database.purchaseReturnItemDao().deleteByKey(ledgerKey);
        database.ledgerEntryDao().deleteByLedgerKey(ledgerKey);
        database.ledgerDao().deleteByKey(ledgerKey);
        database.salesReturnDao().markDeleted(salesReturnKey);
        database.salesReturnDao().deleteItems(salesReturnKey);
        // The count controls attachment removal below; any value other than -1 clears them.
        int count = database.salesReturnDao().deleteByKeyCount(salesReturnKey);
        deleteLinkedRecords(linkList);
        new RecordDeleter(application).markDeleted(salesReturnKey, 23);

        List<AttachmentEntity> attachmentList = database.attachmentDao().findByKey(salesReturnKey, organisationId);
        if (count != -1)
            new AttachmentDbHelper(application).deleteAttachment(attachmentList);
    }

    /**
     * Removes the type-0 sales items found for this key and the links that reference them. With no
     * such items, nothing at all is deleted, not even the ledger.
     */
    private void deleteSalesBatch(String ledgerkey) {

        List<String> ledgerList = database.salesItemDao().findKeysBySales(0, ledgerkey, organisationId);
        if (ledgerList != null && ledgerList.size() > 0) {
            List<LinkWithPaymentEntity> linkList = database.linkWithPaymentDao().findByRefKeys(ledgerList, organisationId);
            database.linkWithPaymentDao().deleteAll(linkList);
            new RecordDeleter(application).removeLinkedPayments(linkList);
            database.salesItemDao().deleteByKeys(ledgerList);
            database.ledgerDao().deleteByKey(ledgerkey);
            database.ledgerEntryDao().deleteByLedgerKey(ledgerkey);
            deleteLinkedRecords(linkList);
            new RecordDeleter(application).markDeletedList(ledgerList, 25);
        }
    }


    /**
     * Emits the totals row. A total of exactly 0 leaves its cell blank, and the label sits in the
     * third column; the field deviceSetting must be set.
     */
    private void appendFooterRow(StringBuilder html, double totalDr, double totalCr) {
        String crDisplay = (totalCr == 0) ? "" : Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (double) totalCr, 11);
        String drDisplay = (totalDr == 0) ? "" : Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (double) totalDr, 11);
        html.append("<tr class=\"footer\">");
        html.append("<td style=\"width:").append(10).append("%\" class=\"").append("l").append("\">").append("").append("</td>");
        html.append("<td style=\"width:").append(12).append("%\" class=\"").append("l").append("\">").append("").append("</td>");
        html.append("<td style=\"width:").append(12).append("%\" class=\"").append("l").append("\">").append(context.getString(R.string.total_credit)).append("</td>");
        html.append("<td style=\"width:").append(8).append("%\" class=\"").append("l").append("\">").append("").append("</td>");
        html.append("<td style=\"width:").append(12).append("%\" class=\"").append("r").append("\">").append(drDisplay).append("</td>");
        html.append("<td style=\"width:").append(12).append("%\" class=\"").append("r").append("\">").append(crDisplay).append("</td>");
        html.append("<td style=\"width:").append(12).append("%\" class=\"").append("r").append("\">").append("").append("</td>");
        html.append("<td style=\"width:").append(24).append("%\" class=\"").append("r").append("\">").append("").append("</td>");
        html.append("</tr>");
    }

    /**
     * Emits the eight column headings in the same order and alignment classes used by the body
     * rows.
     */
    private void appendHeaderRow(StringBuilder html) {
        html.append("<tr>");
        html.append("<th style=\"width:").append(10).append("%\" class=\"").append("l").append("\">").append(context.getString(R.string.date)).append("</td>");
        html.append("<th style=\"width:").append(12).append("%\" class=\"").append("l").append("\">").append(context.getString(R.string.type)).append("</td>");
        html.append("<th style=\"width:").append(16).append("%\" class=\"").append("l").append("\">").append(context.getString(R.string.particulars)).append("</td>");
        html.append("<th style=\"width:").append(10).append("%\" class=\"").append("l").append("\">").append("").append("</td>");
        html.append("<th style=\"width:").append(12).append("%\" class=\"").append("r").append("\">").append(context.getString(R.string.debit_text)).append("</td>");
        html.append("<th style=\"width:").append(12).append("%\" class=\"").append("r").append("\">").append(context.getString(R.string.credit_text)).append("</td>");
        html.append("<th style=\"width:").append(12).append("%\" class=\"").append("r").append("\">").append(context.getString(R.string.balance)).append("</td>");
        html.append("<th style=\"width:").append(20).append("%\" class=\"").append("c").append("\">").append(context.getString(R.string.narration)).append("</td>");
        html.append("</tr>");
    }

    /**
     * Index 0 of reportList is the opening row and index 1 the closing row, so the closing call
     * needs at least two entries.
     */
    private void appendOpeningBalanceRow(StringBuilder html, List<LedgerReportModel> reportList, boolean opening) {
        LedgerReportModel model;
        String label;
        if (opening) {
            model = reportList.get(0);
            label = context.getString(R.string.opening_balance);
        } else {
            model = reportList.get(1);
            label = context.getString(R.string.closing_balance);
        }

        String crDisplay = "";
        String drDisplay = "";
        // A ledger type of "2" puts the credit amount in the credit column; any other type puts
        // the debit amount in the debit column. Unlike other rows, a zero amount here is still
        // printed.
        if (model.getLedgerType().equals(String.valueOf(2))) {
            crDisplay = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (double) model.getCrAmount(), 11);
        } else {
            drDisplay = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (double) model.getDrAmount(), 11);
        }

        html.append("<tr class=\"subHeaderBgColor\">");
        html.append("<td style=\"width:").append(10).append("%\" class=\"").append("l").append("\">").append(model.getDate()).append("</td>");
        html.append("<td style=\"width:").append(12).append("%\" class=\"").append("l").append("\">").append("").append("</td>");
        html.append("<td style=\"width:").append(16).append("%\" class=\"").append("l").append("\">").append(label).append("</td>");
        html.append("<td style=\"width:").append(10).append("%\" class=\"").append("l").append("\">").append("").append("</td>");
        html.append("<td style=\"width:").append(12).append("%\" class=\"").append("r").append("\">").append(drDisplay).append("</td>");
        html.append("<td style=\"width:").append(12).append("%\" class=\"").append("r").append("\">").append(crDisplay).append("</td>");
        html.append("<td style=\"width:").append(12).append("%\" class=\"").append("r").append("\">").append(model.getBalanceString()).append("</td>");
        html.append("<td style=\"width:").append(20).append("%\" class=\"").append("c").append("\">").append("").append("</td>");
        html.append("</tr>");
    }

    /**
     * With one particular, that account's name is shown directly. With more, a placeholder heads
     * the row and one indented sub-row follows per particular. This method uses its deviceSetting
     * parameter, not the field.
     */
    private void appendLedgerRows(StringBuilder html, LedgerReportModel model, DeviceSettingEntity deviceSetting) {
        if (model.getParticular().size() == 1) {
            LedgerEntryEntityAccountModel particular = model.getParticular().get(0);
            html.append("<tr>");
            html.append("<td style=\"width:").append(10).append("%\" class=\"").append("l").append(" borderLeft fontBold\">").append(model.getDate()).append("</td>");
            html.append("<td style=\"width:").append(12).append("%\" class=\"").append("l").append(" noBorder fontBold\">").append(model.getLedgerType()).append("</td>");
            html.append("<td style=\"width:").append(16).append("%\" class=\"").append("l").append(" noBorder fontBold\">").append(particular.getNameOfAccount()).append("</td>");
            html.append("<td style=\"width:").append(10).append("%\" class=\"").append("l").append(" noBorder fontBold\">").append("").append("</td>");
            String crDisplay = (model.getCrAmount() == 0) ? "" : Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (double) model.getCrAmount(), 11);
            String drDisplay = (model.getDrAmount() == 0) ? "" : Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (double) model.getDrAmount(), 11);
            html.append("<td style=\"width:").append(12).append("%\" class=\"").append("r").append(" noBorder fontBold\">").append(drDisplay).append("</td>");
            html.append("<td style=\"width:").append(12).append("%\" class=\"").append("r").append(" borderRight fontBold\">").append(crDisplay).append("</td>");
            html.append("<td style=\"width:").append(12).append("%\" class=\"").append("r").append(" borderRight fontBold\">").append(model.getBalanceString()).append("</td>");
            html.append("<td style=\"width:").append(20).append("%\" class=\"").append("l").append(" noBorder fontBold\">").append(model.getNarration()).append("</td>");
            html.append("</tr>");
        } else {
            html.append("<tr>");
            html.append("<td style=\"width:").append(10).append("%\" class=\"").append("l").append(" borderLeft fontBold\">").append(model.getDate()).append("</td>");
            html.append("<td style=\"width:").append(12).append("%\" class=\"").append("l").append(" noBorder fontBold\">").append(model.getLedgerType()).append("</td>");
            html.append("<td style=\"width:").append(16).append("%\" class=\"").append("l").append(" noBorder fontBold\">").append(context.getString(R.string.temp_particular_string)).append("</td>");
            html.append("<td style=\"width:").append(10).append("%\" class=\"").append("l").append(" noBorder fontBold\">").append("").append("</td>");
            String crDisplay = (model.getCrAmount() == 0) ? "" : Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (double) model.getCrAmount(), 11);
            String drDisplay = (model.getDrAmount() == 0) ? "" : Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (double) model.getDrAmount(), 11);
            html.append("<td style=\"width:").append(12).append("%\" class=\"").append("r").append(" noBorder fontBold\">").append(drDisplay).append("</td>");
            html.append("<td style=\"width:").append(12).append("%\" class=\"").append("r").append(" borderRight fontBold\">").append(crDisplay).append("</td>");
            html.append("<td style=\"width:").append(12).append("%\" class=\"").append("r").append(" borderRight fontBold\">").append(model.getBalanceString()).append("</td>");
            html.append("<td style=\"width:").append(20).append("%\" class=\"").append("l").append(" noBorder fontBold\">").append(model.getNarration()).append("</td>");
            html.append("</tr>");
            for (LedgerEntryEntityAccountModel particular : model.getParticular()) {
                html.append("<tr class=\"noBorderRow\">");
                html.append("<td style=\"width:").append(10).append("%\" class=\"").append("l").append(" borderLeft\">").append("").append("</td>");
                html.append("<td style=\"width:").append(12).append("%\" class=\"").append("l").append(" noBorder\">").append("").append("</td>");
                html.append("<td style=\"width:").append(16).append("%\" class=\"").append("l").append(" noBorder\">").append("    ").append(particular.getNameOfAccount()).append("</td>");
                // The particular's amount is appended unformatted, followed by a space and
                // drCrLabel, which adds its own leading space. For example, 250.0 on type 2
                // becomes "250.0", two spaces, then the credit label.
                html.append("<td style=\"width:").append(10).append("%\" class=\"").append("r").append(" noBorder\">").append(particular.getAmount()).append(" ").append(drCrLabel(particular.getDrCrType())).append("</td>");
                html.append("<td style=\"width:").append(12).append("%\" class=\"").append("l").append(" noBorder\">").append("").append("</td>");
                html.append("<td style=\"width:").append(12).append("%\" class=\"").append("l").append(" borderRight\">").append("").append("</td>");
                html.append("<td style=\"width:").append(12).append("%\" class=\"").append("l").append(" borderRight\">").append("").append("</td>");
                html.append("<td style=\"width:").append(20).append("%\" class=\"").append("l").append(" noBorder fontBold\">").append("").append("</td>");
                html.append("</tr>");
            }
        }
    }
    /**
     * Both bounds are turned into yyyy-MM-dd text and parsed back before comparing. A ledger is
     * kept when its create date lies strictly between the bounds or equals either one, so both
     * ends are inclusive.
     */
    private List<LedgerEntity> filterByDateRange(List<LedgerEntity> ledgerEntityList, Date startDate, Date endDate) {
        startDate = DateUtil.getDateString(DateUtil.getDateStringByDateFormat(startDate,
                "yyyy-MM-dd"));
        endDate = DateUtil.getDateString(DateUtil.getDateStringByDateFormat(endDate,
                "yyyy-MM-dd"));
        List<LedgerEntity> filteredList = new ArrayList<>();
        // If either converted bound is null, no ledger is kept and an empty list is returned.
        if (startDate != null && endDate != null) {
            for (int i = 0; i < ledgerEntityList.size(); i++) {
                if ((ledgerEntityList.get(i).getCreateDate().after(startDate) && ledgerEntityList.get(i).getCreateDate().before(endDate))
                        || ledgerEntityList.get(i).getCreateDate().equals(endDate) ||
                        ledgerEntityList.get(i).getCreateDate().equals(startDate)) {
                    filteredList.add(ledgerEntityList.get(i));
                }
            }
        }

        return filteredList;
    }

    /**
     * Type 2 gives the credit label, and any other value, including 0, gives debit. Both labels
     * start with a space.
     */
    private String drCrLabel(int drCrType) {
        if (drCrType == 2) {
            return " " + context.getString(R.string.credit_text);
        }
        return " " + context.getString(R.string.debit_text);
    }

    /**
     * Runs on the handler's thread after a batch. It sends the fixed resource id only when no
     * blocked purchase or sale cleared messagePending.
     */
    private void showPendingMessage() {
        if (messagePending) {
            messageSink.onSelect(2131888230);
        }
    }

    /**
     * Dispatches each marked key to its delete routine by action code. Codes without a case, such
     * as 13, are skipped without notice.
     */
    private void deleteMarkedItems() {
        // iterate over a copy of the keys
        ArrayList<String> keyList = new ArrayList<>(pendingActions.keySet());

        for (String key : keyList) {
            Integer type = pendingActions.get(key);
            // A key that is now missing from the map, or mapped to null, is skipped.
            if (type == null) continue;

            switch (type) {
                case 1:
                    deleteSales(key);
                    break;
                case 2:
                    deletePurchase(key);
                    break;
                case 3:
                    deleteExpense(key);
                    break;
                case 4:
                    deleteBankCashTransfer(key);
                    break;
                // Codes 5 and 6 treat the key as a payment key and undo the payment through
                // reversePayment.
                case 5:
                case 6:
                    deletePaymentEntry(key);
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
                    deleteCapitalTransaction(key);
                    break;
                case 10:
                    deleteJournal(key);
                    break;
                case 11:
                    deleteTaxTransaction(key);
                    break;
                case 12:
                case 14:
                    deleteTaxTransactionLogged(key);
                    break;
                case 22:
                    deleteOtherIncome(key);
                    break;
                case 26:
                    deleteSalesReturn(key);
                    break;
                case 27:
                    deletePurchaseReturn(key);
                    break;
                case 28:
                    deleteSalesBatch(key);
                    break;
            }
        }

        // The post is made inside the transaction callback, so the message can be handled before
        // the commit completes.
        mainHandler.post(this::showPendingMessage);
    }

    /**
     * Orders two rows by transaction date, earliest first.
     */
    private static int compareTransactionDates(LedgerDetailsModel l1, LedgerDetailsModel l2) {
        return l1.getTransactionDate().compareTo(l2.getTransactionDate());
    }

    private final Comparator<LedgerDetailsModel> transactionDateComparator =
            (l1, l2) -> compareTransactionDates(l1, l2);

    /**
     * Room's runInTransaction commits all deletions together and rolls back if an exception
     * escapes. Routines that catch their own exceptions keep any partial work inside the batch.
     */
    private void runDeletionsInTransaction() {
        database.runInTransaction(() -> {
            deleteMarkedItems();
        });
    }

    /**
     * Posted from the deletion thread; it reaches the sink on the handler's thread.
     */
    private void showPurchaseInUse() {
        messageSink.onSelect(R.string.purchase_in_use);
    }

    private void showSalesInUse() {
        messageSink.onSelect(R.string.sales_in_use);
    }

    /**
     * Deletes the documents named by link rows. Codes 1, 3 and 7 delete a sale, purchase or
     * expense by the linked key.
     */
    private void deleteLinkedRecords(List<LinkWithPaymentEntity> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTransactionLinkType() == 1) {
                database.salesDao().deleteByKey(items.get(i).getUniqueKeyLinkWithAccountEntity());
            } else if (items.get(i).getTransactionLinkType() == 3) {
                database.purchaseDao().deleteByKey(items.get(i).getUniqueKeyLinkWithAccountEntity());
            } else if (items.get(i).getTransactionLinkType() == 7) {
                database.expensesDao().deleteByKey(items.get(i).getUniqueKeyLinkWithAccountEntity());
            } else if (items.get(i).getTransactionLinkType() == 4) {
                database.purchaseReturnDao().deleteLinkedReturn(items.get(i).getUniqueKeyLinkWithAccountEntity());
                database.purchaseDao().deleteByKey(items.get(i).getUniqueKeyFKPaymentEntity());
            } else if (items.get(i).getTransactionLinkType() == 2) {
                database.salesReturnDao().deleteByKey(items.get(i).getUniqueKeyLinkWithAccountEntity());
                database.salesDao().deleteByKey(items.get(i).getUniqueKeyFKPaymentEntity());
            } else if (items.get(i).getTransactionLinkType() == 26) {
                database.salesDao().deleteByKey(items.get(i).getUniqueKeyLinkWithAccountEntity());
                database.purchaseReturnDao().deleteLinkedReturn(items.get(i).getUniqueKeyLinkWithAccountEntity());
            }
        }
    }

    /**
     * Returns true when any purchase return uses the purchase. As a side effect it queues the
     * in-use message on the handler's thread, so calling it is not free of effects.
     */
    private boolean hasPurchaseReturns(String uniqueKeyPurchase) {
        if (database.purchaseReturnDao().findInUse(uniqueKeyPurchase, organisationId).size() > 0) {
            mainHandler.post(this::showPurchaseInUse);
            return true;
        }
        return false;
    }

    /**
     * Same check for sales returns. A true result also queues the sales in-use message.
     */
    private boolean hasSalesReturns(String uniqueKeySales) {
        if (database.salesReturnDao().findInUse(uniqueKeySales, organisationId).size() > 0) {
            mainHandler.post(this::showSalesInUse);
            return true;
        }
        return false;
    }

    /**
     * Rebuilds ledgerDetails as a new list. It makes one row per line of an in-range ledger that is
     * posted to the selected account. It then attaches, as children of each row, the lines of the
     * same ledger posted to other accounts. A ledger with two lines on this account gives two rows
     * that share the same children. Both passes scan the whole line list for each ledger, so the
     * cost grows with ledgers times lines.
     */
    private void buildLedgerDetails(List<LedgerEntryEntityAccountModel> entryListOpening, List<LedgerEntity> ledgerEntityList, List<LedgerEntryEntityAccountModel> ledgerEntryList) {
        // A new list is built so the one already posted is never changed here; it replaces the
        // field once complete, and resortLedger then works on it.
        List<LedgerDetailsModel> ledgerDetails = new ArrayList<>();
        // First pass: each ledger line whose account matches the selected account, and whose
        // account key is not null, becomes one row carrying that line's side and amount.
        for (int i = 0; i < ledgerEntityList.size(); i++) {

            for (int j = 0; j < ledgerEntryList.size(); j++) {
                if (ledgerEntityList.get(i).getUniqueKeyLedger().equals(ledgerEntryList.get(j).getUniqueKeyFKLedger())
                        && Utils.isObjNotNull(ledgerEntryList.get(j).getUniqueKeyAccount())
                        && Utils.isObjNotNull(account.getUniqueKeyOfAccount())
                        && ledgerEntryList.get(j).getUniqueKeyAccount().equals(account.getUniqueKeyOfAccount())) {
                    LedgerDetailsModel ledgerDetailsModel = new LedgerDetailsModel();

                    ledgerDetailsModel.setCrDrType(ledgerEntryList.get(j).getDrCrType());
                    ledgerDetailsModel.setTransactionAmount(ledgerEntryList.get(j).getAmount());
                    ledgerDetailsModel.setTransactionDate(ledgerEntityList.get(i).getCreateDate());
                    ledgerDetailsModel.setLedgerType(ledgerEntityList.get(i).getLedgerType());
                    ledgerDetailsModel.setUniqueKeyLedger(ledgerEntityList.get(i).getUniqueKeyLedger());
                    // The transaction number is wrapped in parentheses, so 42 becomes "(42)".
                    ledgerDetailsModel.setVoucherInvNo("(" + ledgerEntityList.get(i).getTransactionNo() + ")");
                    // A missing narration becomes an empty string, so later rendering never meets
                    // null here.
                    ledgerDetailsModel.setNarration(Utils.isStringNotNull(ledgerEntityList.get(i).getNarration()) ? ledgerEntityList.get(i).getNarration() : "");
                    ledgerDetails.add(ledgerDetailsModel);
                }
            }
        }

        // Second pass: each row receives the lines of its ledger posted to other accounts. Rows
        // from one ledger get equal but separate child lists.
        for (int i = 0; i < ledgerDetails.size(); i++) {
            List<LedgerEntryEntityAccountModel> ledgerEntryEntityAccountModelList = new ArrayList<>();
            for (int j = 0; j < ledgerEntryList.size(); j++) {
                if (ledgerDetails.get(i).getUniqueKeyLedger().equals(ledgerEntryList.get(j).getUniqueKeyFKLedger())
                        && Utils.isObjNotNull(ledgerEntryList.get(j).getUniqueKeyAccount())
                        && Utils.isObjNotNull(account.getUniqueKeyOfAccount())
                        && !ledgerEntryList.get(j).getUniqueKeyAccount().equals(account.getUniqueKeyOfAccount())) {
                    ledgerEntryEntityAccountModelList.add(ledgerEntryList.get(j));
                }
            }
            ledgerDetails.get(i).setChildEntityList(ledgerEntryEntityAccountModelList);
        }

        // Collections.sort is stable, so rows with equal dates keep the ledger-then-line order of
        // the passes above.
        Collections.sort(ledgerDetails, new Comparator<LedgerDetailsModel>() {
            @Override
            public int compare(LedgerDetailsModel o1, LedgerDetailsModel o2) {
                if (sortOrder == 0)
                    return o1.getTransactionDate().compareTo(o2.getTransactionDate());

                return o2.getTransactionDate().compareTo(o1.getTransactionDate());
            }
        });
        // Stored in the field so resortLedger can recompute running balances from the same
        // starting point.
        amountType = computeAccountBalance(entryListOpening);
        // The closing balance covers every built row plus the opening amount; it does not depend
        // on the sort order.
        computeClosingBalance(ledgerDetails, amountType);

        computeRunningBalance(ledgerDetails, amountType, sortOrder);
        // The field is replaced only after balances are filled in, so a resort never sees a
        // half-built list.
        this.ledgerDetails = ledgerDetails;
        ledgerDetailsLiveData.postValue(ledgerDetails);
    }

    /**
     * Walks the list in its current order and keeps one balance as a magnitude plus a side, where
     * 1 is debit and 2 is credit. An entry on the opposite side either reduces the magnitude or,
     * once it reaches or passes it, flips the side and keeps the difference. Example: opening 100
     * Dr, then 150 Cr gives 50 Cr, then 30 Dr gives 20 Cr. The list must already be sorted the way
     * it will be shown; a descending list is still walked from its oldest entry.
     */
    private void computeRunningBalance(List<LedgerDetailsModel> ledgerEntityListFiltered, AmountTypeModel amountType, int sortOrder) {
        // Any exception, such as a null amountType when no build has finished, is printed and
        // leaves the balances of the remaining rows unset.
        try {
            // A descending list is walked as a reversed copy; the balance strings still land on
            // the shared row objects, so the caller's list shows them in its own order.
            if (sortOrder != 0) {
                ledgerEntityListFiltered = new ArrayList<>(ledgerEntityListFiltered);
                Collections.reverse(ledgerEntityListFiltered);
            }
            double total = amountType.getAmount();
            int operation = amountType.getType();

            for (int i = 0; i < ledgerEntityListFiltered.size(); i++) {
                if (ledgerEntityListFiltered.get(i).getCrDrType() == 2) {
                    if (operation != 2) {
                        // Equal amounts also flip the side. 100 Dr followed by 100 Cr gives 0 on
                        // the credit side, and a zero opening of type 0 flips to the first entry's
                        // side.
                        if (total <= ledgerEntityListFiltered.get(i).getTransactionAmount()) {
                            operation = ledgerEntityListFiltered.get(i).getCrDrType();
                            total = ledgerEntityListFiltered.get(i).getTransactionAmount() - total;
                        } else {
                            total = total - ledgerEntityListFiltered.get(i).getTransactionAmount();
                        }
                    } else {
                        total += ledgerEntityListFiltered.get(i).getTransactionAmount();
                    }
                } else {
                    if (operation != 1) {
                        if (total <= ledgerEntityListFiltered.get(i).getTransactionAmount()) {
                            operation = ledgerEntityListFiltered.get(i).getCrDrType();
                            total = ledgerEntityListFiltered.get(i).getTransactionAmount() - total;
                        } else {
                            total = total - ledgerEntityListFiltered.get(i).getTransactionAmount();
                        }
                    } else {
                        total += ledgerEntityListFiltered.get(i).getTransactionAmount();
                    }
                }

                // A zero balance is shown without a Dr or Cr suffix; otherwise the label follows
                // the number with no space.
                if (total != 0)
                    ledgerEntityListFiltered.get(i).setBalance(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (double) total, 11) + (operation == 1 ? context.getString(R.string.debit_text) : context.getString(R.string.credit_text)));
                else
                    ledgerEntityListFiltered.get(i).setBalance(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (double) total, 11));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums this account's lines from the given list by side, then adds the opening balance row on
     * its own side. The larger side wins: Dr 500, Cr 200 and an opening Cr 100 give 200 Dr with
     * type 1.
     */
    public AmountTypeModel computeAccountBalance(List<LedgerEntryEntityAccountModel> ledgerEntryEntityList) {
        AmountTypeModel amountType = new AmountTypeModel();
        double balance = 0.0;
        double crAmount = 0.0;
        double drAmount = 0.0;

        for (int i = 0; i < ledgerEntryEntityList.size(); i++) {
            // Lines for other accounts are skipped; in the no-range load the list is empty, so the
            // result reflects only the opening balance row.
            if (ledgerEntryEntityList.get(i).getUniqueKeyAccount().equals(account.getUniqueKeyOfAccount())) {
                if (ledgerEntryEntityList.get(i).getDrCrType() == 2) {
                    crAmount += ledgerEntryEntityList.get(i).getAmount();
                } else {
                    drAmount += ledgerEntryEntityList.get(i).getAmount();
                }
            }
        }

        if (Utils.isObjNotNull(openingBalance)) {
            if (openingBalance.getCrDrType() == 2) {
                crAmount += openingBalance.getOpeningBalance();
            } else {
                drAmount += openingBalance.getOpeningBalance();
            }
        }

        if (crAmount > drAmount) {
            balance = crAmount - drAmount;
            amountType.setAmount(balance);
            amountType.setType(2);
        } else if (crAmount < drAmount) {
            balance = drAmount - crAmount;
            amountType.setAmount(balance);
            amountType.setType(1);
        } else {
            // When both sides are equal the type is 0 and the amount is left as set by the model's
            // constructor.
            amountType.setType(0);
        }
        Utils.printLogVerbose(logTag, "--==--==-- " + balance + " -- -- " + amountType.getType());
        // Posted from the load thread, so observers receive it asynchronously.
        openingBalanceLiveData.postValue(amountType);
        return amountType;
    }


    /**
     * Background load started by loadLedger. It reads the account, dates, device setting and
     * organisation from the outer model's fields at run time.
     */
    class LedgerLoadTask extends AsyncTask<String, Void, Void> {
        List<SalesClientEntity> salesClientEntityList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            salesClientEntityList.clear();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                loadingState.postValue(true);
                List<LedgerEntryEntityAccountModel> entryListOpening = new ArrayList<>();
                List<LedgerEntity> financeLedgerEntityList = new ArrayList<>();
                // Both queries start at the device's book-keeping start date. The first returns
                // the account's ledgers and the second their lines for all accounts, which the
                // child pass needs.
                List<LedgerEntity> financeLedgerEntryEntityAccountModelList = database.ledgerDao().findByAccount(account.getUniqueKeyOfAccount(), deviceSetting.getBookKeepingStartInDate(), organisationId);
                List<LedgerEntryEntityAccountModel> ledgerEntryEntityAccountModelList = database.ledgerDao().findEntriesByAccount(account.getUniqueKeyOfAccount(), deviceSetting.getBookKeepingStartInDate(), organisationId);

                // Date-range mode: the opening row and opening lines are fetched for the start
                // date, and the ledgers are filtered with inclusive bounds.
                if (startDate != null || endDate != null) {
                    openingBalance = database.openingBalanceDao().findOpeningBalanceByDate(0, account.getUniqueKeyOfAccount(), startDate, organisationId);
                    entryListOpening = database.ledgerDao().findOpeningEntries(account.getUniqueKeyOfAccount(), DateUtil.getDateString(startDate));
                    financeLedgerEntityList = filterByDateRange(financeLedgerEntryEntityAccountModelList, startDate, endDate);
                } else {
                    // Whole-period mode uses the undated opening row and no opening lines, and
                    // keeps every ledger.
                    if (deviceSetting != null) {
                        openingBalance = database.openingBalanceDao().findOpeningBalance(0, account.getUniqueKeyOfAccount(), organisationId);
                        entryListOpening = new ArrayList<>();
                        financeLedgerEntityList = financeLedgerEntryEntityAccountModelList;
                    }
                }

                buildLedgerDetails(entryListOpening, financeLedgerEntityList, ledgerEntryEntityAccountModelList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Not run for a task cancelled through loadLedger, because AsyncTask calls onCancelled
            // instead.
            super.onPostExecute(aVoid);
            sortingState.postValue(false);
        }
    }

    /**
     * Writes the report to a spreadsheet. The layout is organisation name in row 0, user info in
     * row 1, headings in row 2, opening balance in row 3, and entries from row 4; the second index
     * in each write call is the row.
     */
    public void exportLedgerExcel(Context context, File outputFile, List<LedgerReportModel> particulars, ArrayList<LedgerReportModel> ledgerReportModels, String orgName, String userInfo) {
        try {
            ExcelTemplateWriter writer = new ExcelTemplateWriter(outputFile);
            m_2 workbook = writer.getWorkbook();
            l_2 sheet = workbook.h(0);

            sheet.b().C0(false);
            sheet.b().t0(false);

            // Column widths: Date, Type, Particulars (two columns), Debit, Credit, Balance, Narration
            sheet.f(0, 14);
            sheet.f(1, 40);
            sheet.f(2, 40);
            sheet.f(3, 20);
            sheet.f(4, 15);
            sheet.f(5, 15);
            sheet.f(6, 15);
            sheet.f(7, 30);

            // Cell formats
            i_2 footerStyleLeft = writer.createFormat(102, e_2.f, false, true);
            i_2 footerStyleRight = writer.createFormat(101, e_2.f, false, true);
            i_2 ledgerHeadingFormat = writer.createFormat(100, e_2.f, false, true);
            i_2 ledgerBodyLeftAlignFormat = writer.createFormat(109, e_2.f, false, true);
            i_2 ledgerBodyRightAlignFormat = writer.createFormat(110, e_2.f, false, true);
            i_2 addEntryFormat = writer.createFormat(111, e_2.o0, true, true);
            i_2 addEntryFormat1 = writer.createFormat(112, e_2.o0, false, true);
            i_2 particularsFormat = writer.createFormat(113, e_2.f, false, true);

            // Header section
            sheet.i(0, 0, 7, 0);
            writer.writeText(sheet, 0, 0, orgName, ledgerHeadingFormat);
            sheet.i(0, 1, 7, 1);
            writer.writeText(sheet, 0, 1, userInfo, ledgerHeadingFormat);

            // Table headers
            writer.writeText(sheet, 0, 2, context.getString(R.string.date), ledgerHeadingFormat);
            writer.writeText(sheet, 1, 2, context.getString(R.string.type), ledgerHeadingFormat);
            sheet.i(2, 2, 3, 2);
            writer.writeText(sheet, 2, 2, context.getString(R.string.particulars), ledgerHeadingFormat);
            writer.writeText(sheet, 4, 2, context.getString(R.string.debit_text), ledgerHeadingFormat);
            writer.writeText(sheet, 5, 2, context.getString(R.string.credit_text), ledgerHeadingFormat);
            writer.writeText(sheet, 6, 2, context.getString(R.string.balance), ledgerHeadingFormat);
            writer.writeText(sheet, 7, 2, context.getString(R.string.narration), ledgerHeadingFormat);

            // Opening balance row
            LedgerReportModel openingBalanceRow = ledgerReportModels.get(0);
            // Totals start from the opening row's own amounts, matching buildLedgerHtml.
            double totalCr = openingBalanceRow.getCrAmount();
            double totalDr = openingBalanceRow.getDrAmount();
            writer.writeText(sheet, 0, 3, openingBalanceRow.getDate(), ledgerBodyLeftAlignFormat);
            writer.writeText(sheet, 1, 3, "", ledgerBodyLeftAlignFormat);
            writer.writeText(sheet, 2, 3, openingBalanceRow.getParticularString(), particularsFormat);
            writer.writeText(sheet, 3, 3, "", particularsFormat);
            writer.writeNumber(sheet, 4, 3, totalDr, ledgerBodyRightAlignFormat);
            writer.writeNumber(sheet, 5, 3, totalCr, ledgerBodyRightAlignFormat);
            writer.writeText(sheet, 6, 3, openingBalanceRow.getBalanceString(), ledgerBodyRightAlignFormat);
            writer.writeText(sheet, 7, 3, openingBalanceRow.getNarration(), ledgerBodyRightAlignFormat);

            int rowIndex = 4;
            for (int i = 0; i < particulars.size(); i++) {
                totalCr += particulars.get(i).getCrAmount();
                totalDr += particulars.get(i).getDrAmount();
                LedgerReportModel model = particulars.get(i);

                // A single-particular entry takes one row. With several, a placeholder row is
                // followed by one row per particular: for two entries where the second has three
                // particulars, rows 4, 5 and 6 to 8 are used and the totals land on row 9.
                if (model.getParticular().size() == 1) {
                    writer.writeText(sheet, 0, rowIndex, model.getDate(), ledgerBodyLeftAlignFormat);
                    writer.writeText(sheet, 1, rowIndex, model.getLedgerType(), ledgerBodyLeftAlignFormat);
                    writer.writeText(sheet, 2, rowIndex, model.getParticular().get(0).getNameOfAccount(), particularsFormat);
                    writer.writeText(sheet, 3, rowIndex, "", particularsFormat);
                    writer.writeNumber(sheet, 4, rowIndex, model.getDrAmount(), ledgerBodyRightAlignFormat);
                    writer.writeNumber(sheet, 5, rowIndex, model.getCrAmount(), ledgerBodyRightAlignFormat);
                    writer.writeText(sheet, 6, rowIndex, model.getBalanceString(), ledgerBodyRightAlignFormat);
                    writer.writeText(sheet, 7, rowIndex, model.getNarration(), ledgerBodyLeftAlignFormat);
                } else {
                    writer.writeText(sheet, 0, rowIndex, model.getDate(), ledgerBodyLeftAlignFormat);
                    writer.writeText(sheet, 1, rowIndex, model.getLedgerType(), ledgerBodyLeftAlignFormat);
                    writer.writeText(sheet, 2, rowIndex, context.getString(R.string.temp_particular_string), particularsFormat);
                    writer.writeText(sheet, 3, rowIndex, "", particularsFormat);
                    writer.writeNumber(sheet, 4, rowIndex, model.getDrAmount(), ledgerBodyRightAlignFormat);
                    writer.writeNumber(sheet, 5, rowIndex, model.getCrAmount(), ledgerBodyRightAlignFormat);
                    writer.writeText(sheet, 6, rowIndex, model.getBalanceString(), ledgerBodyRightAlignFormat);
                    writer.writeText(sheet, 7, rowIndex, model.getNarration(), ledgerBodyLeftAlignFormat);

                    // Sub-entries, one row per particular
                    for (int j = 0; j < model.getParticular().size(); j++) {
                        rowIndex++;
                        // Same labels as drCrLabel: type 2 gives credit and anything else debit,
                        // each with a leading space.
                        String drCr = model.getParticular().get(j).getDrCrType() == 2 ? (" " + context.getString(R.string.credit_text)) : (" " + context.getString(R.string.debit_text));
                        writer.writeText(sheet, 0, rowIndex, "", addEntryFormat1);
                        writer.writeText(sheet, 1, rowIndex, "", addEntryFormat1);
                        // Particulars cell with indentation
                        writer.writeText(sheet, 2, rowIndex, "      " + model.getParticular().get(j).getNameOfAccount(), addEntryFormat);
                        writer.writeText(sheet, 3, rowIndex,
                                model.getParticular().get(j).getAmount() + drCr, addEntryFormat);
                        writer.writeText(sheet, 4, rowIndex, "", addEntryFormat1);
                        writer.writeText(sheet, 5, rowIndex, "", addEntryFormat1);
                        writer.writeText(sheet, 6, rowIndex, "", addEntryFormat1);
                        writer.writeText(sheet, 7, rowIndex, "", addEntryFormat1);
                    }
                }
                rowIndex++;
            }

            // Total credit row
            writer.writeText(sheet, 0, rowIndex, "", footerStyleLeft);
            writer.writeText(sheet, 1, rowIndex, "", footerStyleLeft);
            writer.writeText(sheet, 2, rowIndex, context.getString(R.string.total_credit), footerStyleLeft);
            writer.writeText(sheet, 3, rowIndex, "", footerStyleLeft);
            writer.writeNumber(sheet, 4, rowIndex, totalDr, footerStyleRight);
            writer.writeNumber(sheet, 5, rowIndex, totalCr, footerStyleRight);
            writer.writeText(sheet, 6, rowIndex, "", footerStyleLeft);
            writer.writeText(sheet, 7, rowIndex, "", footerStyleLeft);

            // Closing balance row
            rowIndex++;
            // Index 1 of the models list must hold the closing row, as in the HTML path.
            LedgerReportModel closingBalanceRow = ledgerReportModels.get(1);
            writer.writeText(sheet, 0, rowIndex, ledgerReportModels.get(1).getDate(), footerStyleLeft);
            writer.writeText(sheet, 1, rowIndex, "", footerStyleLeft);
            writer.writeText(sheet, 2, rowIndex, ledgerReportModels.get(1).getParticularString(), footerStyleLeft);
            writer.writeText(sheet, 3, rowIndex, "", footerStyleLeft);
            writer.writeNumber(sheet, 4, rowIndex, closingBalanceRow.getDrAmount(), footerStyleRight);
            writer.writeNumber(sheet, 5, rowIndex, closingBalanceRow.getCrAmount(), footerStyleRight);
            writer.writeText(sheet, 6, rowIndex, "", footerStyleLeft);
            writer.writeText(sheet, 7, rowIndex, "", footerStyleLeft);

            workbook.i();
            workbook.f();
        } catch (IOException | n_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the payment by its own key and hands it to reversePayment. A missing payment leads
     * to no change, because reversePayment ignores null.
     */
    public void deletePaymentEntry(String uniqueKey) {
        if (Utils.isObjNotNull(uniqueKey)) {
            PaymentEntity paymentEntity = database.paymentDao().findByKey(uniqueKey, organisationId);
            reversePayment(paymentEntity);
        }
    }

    public MutableLiveData<List<LedgerDetailsModel>> getLedgerDetailsLiveData() {
        return ledgerDetailsLiveData;
    }

    public MutableLiveData<AmountTypeModel> getClosingBalanceLiveData() {
        return closingBalanceLiveData;
    }

    public MutableLiveData<Boolean> getSortingState() {
        return sortingState;
    }

    /**
     * The range and order are stored in fields that the new task reads on its background thread.
     */
    public void loadLedger(Date startDate, Date endDate, int sortOrder) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.sortOrder = sortOrder;
        // Cancelling the previous task keeps its onPostExecute from posting a stale sorting state.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = (LedgerLoadTask) new LedgerLoadTask().execute();
    }

    public MutableLiveData<AmountTypeModel> getOpeningBalanceLiveData() {
        return openingBalanceLiveData;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /**
     * The context is used for labels and string resources; the sort order given here applies to
     * the next build.
     */
    public void setContextAndSortOrder(Context context, int sortOrder) {
        this.context = context;
        this.sortOrder = sortOrder;
    }

    public void setAccount(AccountsEntity account) {
        this.account = account;
    }

    public void setMessageSink(LifecycleListener listener) {
        this.messageSink = listener;
    }

    /**
     * deleteMarkedItems later reads from this same map, not a copy.
     */
    public void setPendingActions(HashMap<String, Integer> pendingActions) {
        this.pendingActions = pendingActions;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    /**
     * Re-sorts the last built list in place with the given order and recomputes running balances
     * from the stored opening amount. The sortOrder field is not changed, so the next load still
     * uses the field's value.
     */
    public void resortLedger(int sortOrder) {
        try {
            Collections.sort(ledgerDetails, new Comparator<LedgerDetailsModel>() {
                @Override
                public int compare(LedgerDetailsModel o1, LedgerDetailsModel o2) {
                    if (sortOrder == 0)
                        return o1.getTransactionDate().compareTo(o2.getTransactionDate());

                    return o2.getTransactionDate().compareTo(o1.getTransactionDate());
                }
            });

            // If no load has completed, amountType is null; the exception is caught inside
            // computeRunningBalance and the list is still posted.
            computeRunningBalance(ledgerDetails, amountType, sortOrder);
            ledgerDetailsLiveData.postValue(ledgerDetails);
            sortingState.postValue(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums every row by side, then adds the opening amount on its type's side, treating type 0
     * like debit. Opening 200 Dr with rows Cr 500 and Dr 100 gives 200 Cr.
     */
    public void computeClosingBalance(List<LedgerDetailsModel> ledgerAccountList, AmountTypeModel openingBalance) {
        AmountTypeModel amountType = new AmountTypeModel();
        double crAmount = 0.0;
        double drAmount = 0.0;

        for (int i = 0; i < ledgerAccountList.size(); i++) {
            if (ledgerAccountList.get(i).getCrDrType() == 2) {
                crAmount += ledgerAccountList.get(i).getTransactionAmount();
            } else {
                drAmount += ledgerAccountList.get(i).getTransactionAmount();
            }
        }

        if (Utils.isObjNotNull(openingBalance)) {
            if (openingBalance.getType() == 2) {
                crAmount += openingBalance.getAmount();
            } else {
                drAmount += openingBalance.getAmount();
            }
        }

        if (crAmount > drAmount) {
            amountType.setAmount(crAmount - drAmount);
            amountType.setType(2);
        } else if (crAmount < drAmount) {
            amountType.setAmount(drAmount - crAmount);
            amountType.setType(1);
        } else {
            amountType.setType(0);
        }
        Utils.printLogVerbose(logTag, "--====--- closing" + amountType.getAmount());
        closingBalanceLiveData.postValue(amountType);
    }

    /**
     * Builds an HTML table from rows prepared by the caller. values[0] is the opening balance and
     * values[1] the closing balance. Entry rows use the deviceSetting argument, while the opening,
     * closing and footer rows read the field.
     */
    public String buildLedgerHtml(
            List<LedgerReportModel> particulars,
            List<LedgerReportModel> values,
            DeviceSettingEntity deviceSetting,
            int sortOrder
    ) {
        StringBuilder html = new StringBuilder();
        html.append("<table class=\"accountingLedger print-friendly\">");


        appendHeaderRow(html);

        appendOpeningBalanceRow(html, values, true);

        // Totals start from the opening row's credit and debit amounts and then add every entry,
        // so the footer includes the opening figure.
        double totalCr = values.get(0).getCrAmount();
        double totalDr = values.get(0).getDrAmount();



        for (LedgerReportModel model : particulars) {
            appendLedgerRows(html, model, deviceSetting);
            totalCr += model.getCrAmount();
            totalDr += model.getDrAmount();
        }

        appendFooterRow(html, totalDr, totalCr);

        // The same helper, called with false, renders the closing balance from index 1.
        appendOpeningBalanceRow(html, values, false);

        html.append("</tbody></table>");

        return html.toString();
    }

    /**
     * Sets messagePending before the worker starts so blocked deletions can clear it. With a null
     * or empty map no thread starts, and no message is posted.
     */
    public void startPendingDeletions() {
        messagePending = true;

        try {
            if (pendingActions != null && !pendingActions.isEmpty()) {
                // Each call starts a new thread that runs the whole batch inside one database
                // transaction.
                new Thread(this::runDeletionsInTransaction).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
