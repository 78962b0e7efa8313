package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import java.util.Comparator;
import java.util.Date;

/**
 * Holds the state of the capital transaction form. It writes each transaction as a ledger with one
 * debit and one credit entry, plus a payment and link where the type has them. Writes run on
 * background threads, and results reach the UI through the handler and the dialog listener.
 */
public class CapitalTransactionViewModel extends AndroidViewModel {

    /**
     * Starts true, so the form begins as a new entry until it is changed.
     */
    private boolean isNewEntry = true;

    /**
     * Defaults to construction time. It is stored on the capital transaction, while the ledger and
     * payment dates come from getDate().
     */
    private Date createdDate = new Date();

    private double otherAmount = 0;
    private double amount2;
    private CapitalTransactionEntity capitalTransaction;

    private AccountsEntity accountOne;

    private AccountsEntity accountTwo;

    private AccountsEntity defaultAccount2;

    private final FormatNoStore formatNoStore;

    /**
     * False by default, so each new insert advances the investment format number.
     */
    private boolean skipFormatIncrement = false;

    /**
     * Must be set before any save completes, because the success path calls it without a null
     * check.
     */
    LifecycleListener dialog;

    private final Comparator<CapitalTransactionListModel> capitalTransactionComparator =
            (m1, m2) -> compareByDateDesc(m1, m2);

    private MutableLiveData<AmountTypeModel> amountTypeLiveData = new MutableLiveData<>();

    private final Application application;

    private final AccountingAppDatabase database;

    private final Handler handler;

    /**
     * Used only by deleteTransaction. The save paths read the organisation id from preferences
     * instead.
     */
    private long organisationId;

    private void showSuccessMessage() {
        dialog.onSelect(2131888203);
        dialog.onReset();
    }

    private void recreateTransactionEntries() {

        double amount = getAccrued();
        String accountOneUniqueKey = accountOne.getUniqueKeyOfAccount();
        String accountTwoUniqueKey = defaultAccount2.getUniqueKeyOfAccount();
        // An organisation id of 0 is used when none is stored. The same value is used for the
        // lookup and is written back to every row.
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);
        String uniqueLedgerKey = capitalTransaction.getUniqueKeyLedgerEntry();
        String uniqueKeyOfTransaction = capitalTransaction.getUniqueKeyCapitalTransaction();
        LedgerEntity ledgerEntity = database.ledgerDao().getLedger(
                0, uniqueLedgerKey,
                orgId
        );
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(38);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().saveLedger(ledgerEntity);
        final LedgerEntryEntity creditLedgerEntry = new LedgerEntryEntity();
        creditLedgerEntry.setUniqueKeyLedgerEntry(
                Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        creditLedgerEntry.setAmount(amount);
        creditLedgerEntry.setUniqueKeyAccount(accountTwoUniqueKey);
        creditLedgerEntry.setDrCrType(2);
        creditLedgerEntry.setUniqueKeyFKLedger(uniqueLedgerKey);
        creditLedgerEntry.setPushFlag(2);
        creditLedgerEntry.setEnable(0);
        creditLedgerEntry.setOrgId(orgId);
        creditLedgerEntry.setModifiedDate(new Date());
        // The creation date is copied from the ledger, so recreated entries keep the ledger's
        // original device date rather than the edit time.
        creditLedgerEntry.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


        final LedgerEntryEntity debitLedgerEntry = new LedgerEntryEntity();
        debitLedgerEntry.setUniqueKeyLedgerEntry(
                Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        debitLedgerEntry.setAmount(amount);
        debitLedgerEntry.setUniqueKeyAccount(accountOneUniqueKey);
        debitLedgerEntry.setDrCrType(1);
        debitLedgerEntry.setUniqueKeyFKLedger(uniqueLedgerKey);
        debitLedgerEntry.setPushFlag(2);
        debitLedgerEntry.setEnable(0);
        debitLedgerEntry.setOrgId(orgId);
        debitLedgerEntry.setModifiedDate(new Date());
        debitLedgerEntry.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());
        // Old entries are deleted and a new debit/credit pair is inserted with fresh keys, so
        // entry keys change on every edit. Both sides carry the same amount, so the ledger stays
        // balanced.
        database.ledgerEntryDao().deleteEntriesOfLedger(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertEntry(debitLedgerEntry);
        database.ledgerEntryDao().insertEntry(creditLedgerEntry);

        capitalTransaction.setUniqueKeyLedgerEntry(uniqueLedgerKey);
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCapitalTransactionType(35);
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(accountOneUniqueKey);
        // This path stores the account-two key as the default-created account and leaves account
        // two blank, the reverse of the insert and update paths. It writes no payment or link, and
        // type 35 deletion removes none.
        capitalTransaction.setUniqueKeyAccountTwo("");
        capitalTransaction.setDefaultCreatedAccountUniqueKey(accountTwoUniqueKey);
        capitalTransaction.setOrgId(orgId);
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);
        database.capitalTransactionDao().saveCapitalTransaction(capitalTransaction);
        // Posted through the handler for the same reason: this runs on a worker thread.
        handler.post(() -> {
            showDoneMessage();
        });
    }

    private void startInsertTransaction() {
        new Thread(this::insertTransactionInBackground).start();
    }

    /**
     * Only a failure to start the thread is caught and reported. Exceptions thrown inside the
     * worker are not caught here.
     */
    private void startBackgroundTaskSafely() {
        try {
            new Thread(this::updateTransactionAsync2).start();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Deletes a capital transaction and its dependent rows, depending on its type. A null model
     * and any unlisted type delete nothing. Unlike the save paths, this uses the organisationId
     * field, not the preference value.
     */
    private void deleteTransaction(CapitalTransactionListModel liveItemPersonModel) {
        RecordDeleter deleter = new RecordDeleter(application);
        if (liveItemPersonModel != null) {
            // The linked key is read before any rows are removed, because this group deletes the
            // payment rows it is looked up from.
            String linkedKey = database.paymentDao().getLinkedKeyOfTransaction(liveItemPersonModel.getUniqueKeyCapitalTransaction(), organisationId);
            switch (liveItemPersonModel.getCapitalTransactionType()) {
                // These types own payments and links. Those are removed too, together with any
                // linked transaction record reached through the payment's linked key.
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
                    deleter.deletePaymentRecords(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    deleter.addDeletedRecord(liveItemPersonModel.getUniqueKeyCapitalTransaction(), 10);
                    deleter.deleteLedgerRecords(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.capitalTransactionDao().deleteCapitalTransaction(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedger(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteEntriesOfLedger(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deleteLinksOfTransaction(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.paymentDao().deletePaymentsOfTransaction(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    if (Utils.isObjNotNull(linkedKey)) {
                        String linkedExpenseDeprKey = database.linkedTransactionDao().getKeyLinkedTo(linkedKey, organisationId);
                        if (Utils.isObjNotNull(linkedExpenseDeprKey)) {
                            database.linkedTransactionDao().deleteByKey(linkedExpenseDeprKey);
                            deleter = new RecordDeleter(application);
                            deleter.addDeletedRecord(linkedExpenseDeprKey, 26);
                        }
                    }
                    break;
                // Withdrawals are removed through deleteWithdrawal. Their cash payment is deleted
                // only when the model is marked in cash.
                case 22:
                    deleter.deleteLedgerRecords(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    deleter.addDeletedRecord(liveItemPersonModel.getUniqueKeyCapitalTransaction(), 11);
                    database.capitalTransactionDao().deleteWithdrawal(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedger(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteEntriesOfLedger(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deleteLinksOfTransaction(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    if (liveItemPersonModel.isInCash()) {
                        deleter.deleteCashPaymentRecords(liveItemPersonModel.getUniqueKeyCapitalTransaction(), liveItemPersonModel.getUniqueKeyLedgerEntry());
                        database.paymentDao().deleteCashPayment(liveItemPersonModel.getUniqueKeyCapitalTransaction(), liveItemPersonModel.getUniqueKeyLedgerEntry());
                    }
                    break;
                // The cash payment is deleted only when account two's other-table key is the empty
                // string.
                case 14:
                case 15:
                case 27:
                case 28:
                    deleter.deleteLedgerRecords(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    deleter.addDeletedRecord(liveItemPersonModel.getUniqueKeyCapitalTransaction(), 10);
                    if (database.accountsDao().getAccountByKey(liveItemPersonModel.getUniqueKeyAccountTwo(), organisationId).getUniqueKeyFKOtherTable().equals("")) {
                        deleter.deleteCashPaymentRecords(liveItemPersonModel.getUniqueKeyCapitalTransaction(), liveItemPersonModel.getUniqueKeyLedgerEntry());
                        database.paymentDao().deleteCashPayment(liveItemPersonModel.getUniqueKeyCapitalTransaction(), liveItemPersonModel.getUniqueKeyLedgerEntry());
                    }
                    database.capitalTransactionDao().deleteCapitalTransaction(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedger(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteEntriesOfLedger(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deleteLinksOfTransaction(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    break;
                // These types write no payment or link, so only the ledger, its entries and the
                // transaction itself are removed.
                case 16:
                case 20:
                case 25:
                case 30:
                case 35:
                    deleter.addDeletedRecord(liveItemPersonModel.getUniqueKeyCapitalTransaction(), 10);
                    deleter.deleteLedgerRecords(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.capitalTransactionDao().deleteCapitalTransaction(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedger(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteEntriesOfLedger(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    break;
                default:
                    break;
            }
        }

    }

    private void insertTransactionEntries() {
        String uniqueKeyAccountOne = accountOne.getUniqueKeyOfAccount();
        String uniqueKeyAccountTwo = accountTwo.getUniqueKeyOfAccount();
        final long organisationId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);

        // Every key is generated before any save, so the payment and link can point at the ledger
        // and capital transaction keys.
        String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String uniqueKeyCapitelTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String uniqueKeyPaymentTransaction = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String uniqueKeyLink = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
        final LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(31);
        ledgerEntity.setEnable(0);
        // New rows are written with push flag 1; the edit paths write 2.
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().saveLedger(ledgerEntity);

        double amount = getAccrued();
        final LedgerEntryEntity debitLedgerEntry = new LedgerEntryEntity();
        debitLedgerEntry.setAmount(amount);
        debitLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        debitLedgerEntry.setUniqueKeyAccount(uniqueKeyAccountOne);
        debitLedgerEntry.setDrCrType(1);
        debitLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
        debitLedgerEntry.setPushFlag(1);
        debitLedgerEntry.setEnable(0);
        debitLedgerEntry.setOrgId(organisationId);
        debitLedgerEntry.setModifiedDate(new Date());
        debitLedgerEntry.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertEntry(debitLedgerEntry);


        final LedgerEntryEntity creditLedgerEntry = new LedgerEntryEntity();

        creditLedgerEntry.setAmount(amount);
        creditLedgerEntry.setUniqueKeyAccount(uniqueKeyAccountTwo);
        creditLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        creditLedgerEntry.setDrCrType(2);
        creditLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
        creditLedgerEntry.setPushFlag(1);
        creditLedgerEntry.setEnable(0);
        creditLedgerEntry.setOrgId(organisationId);
        creditLedgerEntry.setModifiedDate(new Date());
        creditLedgerEntry.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertEntry(creditLedgerEntry);

        final CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapitelTransaction);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedger);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(29);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountTwo);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(organisationId);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        database.capitalTransactionDao().saveCapitalTransaction(capitalTransactionEntity);

        final PaymentEntity paymentEntity = new PaymentEntity();
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setAmount(getAccrued());
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(20);
        paymentEntity.setOrgId(organisationId);
        paymentEntity.setCrDrType(2);

        paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccountTwo);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(29);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
        paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitelTransaction);
        paymentEntity.setUniqueKeyPayment(uniqueKeyPaymentTransaction);
        paymentEntity.setUniqueKeyClient("");

        database.paymentDao().savePayment(paymentEntity);
        final LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(organisationId);

        linkWithPaymentEntity.setTransactionLinkType(29);
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
        linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyLink);
        // The link amount is taken from the payment, so the two always agree.
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitelTransaction);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().saveLink(linkWithPaymentEntity);
        // The format counter advances only after every write above has succeeded. For example,
        // investment number 7 becomes 8, and the name is written back unchanged. With
        // skipFormatIncrement set, the stored number is left as it is.
        if (!skipFormatIncrement) {
            FormatNoEntity entity = formatNoStore.getFormatNo();
            String investmentFormat = entity.getInvestmentFormatName();
            long newFormatNo = entity.getInvestmentFormatNo() + 1L;

            entity.setInvestmentFormatName(investmentFormat);
            entity.setInvestmentFormatNo(newFormatNo);
            String json = new Gson().toJson(entity);
            formatNoStore.saveFormatNo(json, false);
        }
        // This method runs on a worker thread, so the dialog callback is posted through the
        // handler instead of being called directly.
        handler.post(() -> {
            showSuccessMessage();
        });


    }

    private void startRecreateTransaction() {
        // The recreate writes share one database transaction, so a failure leaves the previous
        // entries in place.
        database.runInTransaction(this::recreateTransactionEntries);
    }

    private void startRefreshTask() {
        new Thread(this::saveDepositInBackground).start();
    }

    private void startCleanupTask() {
        new Thread(this::rewriteTransactionAsync).start();

    }

    private void insertTransactionInBackground() {
        // All inserts run in one database transaction, so the ledger, entries, capital
        // transaction, payment and link are committed together or not at all.
        database.runInTransaction(this::insertTransactionEntries);
    }

    private void updateTransactionEntries() {
        String uniqueKeyAccountOne = accountOne.getUniqueKeyOfAccount();
        String uniqueKeyAccountTwo = accountTwo.getUniqueKeyOfAccount();
        final long organisationId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);

        String uniqueKeyLedger = capitalTransaction.getUniqueKeyLedgerEntry();
        String uniqueKeyCapitelTransaction = capitalTransaction.getUniqueKeyCapitalTransaction();
        PaymentEntity paymentEntity = database.paymentDao().getPaymentOfTransaction(capitalTransaction.getUniqueKeyCapitalTransaction(), organisationId);
        // The link is found through the payment's key, so a payment row must exist for this
        // transaction.
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkOfPayment(paymentEntity.getUniqueKeyPayment(), organisationId);
        LedgerEntity ledger = database.ledgerDao().getLedger(0, uniqueKeyLedger, organisationId);
        // With no ledger, nothing is written and no completion callback is posted. The payment and
        // link lookups above have already run by then.
        if (ledger == null) return;

        ledger.setCreateDate(getDate());
        ledger.setNarration(getTitle());
        ledger.setModifiedDate(new Date());
        ledger.setOrgId(organisationId);
        ledger.setLedgerType(31);
        ledger.setEnable(0);
        ledger.setPushFlag(2);
        ledger.setTransactionNo(getRemarks());
        database.ledgerDao().saveLedger(ledger);

        double amount = getAccrued();
        final LedgerEntryEntity debitLedgerEntry = new LedgerEntryEntity();
        debitLedgerEntry.setAmount(amount);
        debitLedgerEntry.setUniqueKeyAccount(uniqueKeyAccountOne);
        debitLedgerEntry.setDrCrType(1);
        debitLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        debitLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
        debitLedgerEntry.setPushFlag(2);
        debitLedgerEntry.setEnable(0);
        debitLedgerEntry.setOrgId(organisationId);
        debitLedgerEntry.setModifiedDate(new Date());
        debitLedgerEntry.setDeviceCreatedDate(ledger.getDeviceCreateDate());


        final LedgerEntryEntity creditLedgerEntry = new LedgerEntryEntity();
        creditLedgerEntry.setAmount(amount);
        creditLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        creditLedgerEntry.setUniqueKeyAccount(uniqueKeyAccountTwo);
        creditLedgerEntry.setDrCrType(2);
        creditLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
        creditLedgerEntry.setPushFlag(1);
        creditLedgerEntry.setEnable(0);
        creditLedgerEntry.setOrgId(organisationId);
        creditLedgerEntry.setModifiedDate(new Date());
        creditLedgerEntry.setDeviceCreatedDate(ledger.getDeviceCreateDate());

        // Same delete-then-reinsert rule as in the recreate path: the entries of this ledger are
        // replaced, not updated in place.
        database.ledgerEntryDao().deleteEntriesOfLedger(ledger.getUniqueKeyLedger());
        database.ledgerEntryDao().insertEntry(debitLedgerEntry);
        database.ledgerEntryDao().insertEntry(creditLedgerEntry);

        capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedger);
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCapitalTransactionType(29);
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        capitalTransaction.setUniqueKeyAccountTwo(uniqueKeyAccountTwo);
        capitalTransaction.setOrgId(organisationId);
        capitalTransaction.setDefaultCreatedAccountUniqueKey("");
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);
        database.capitalTransactionDao().saveCapitalTransaction(capitalTransaction);

        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setAmount(getAccrued());
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setAccountType(20);
        paymentEntity.setOrgId(organisationId);
        paymentEntity.setCrDrType(2);

        paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccountTwo);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(29);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
        paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitelTransaction);
        paymentEntity.setUniqueKeyClient("");
        paymentEntity.setPushFlag(2);

        database.paymentDao().savePayment(paymentEntity);
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(organisationId);

        linkWithPaymentEntity.setTransactionLinkType(29);
        linkWithPaymentEntity.setPushFlag(2);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitelTransaction);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().saveLink(linkWithPaymentEntity);
        handler.post(new StatusTaskThree(CapitalTransactionViewModel.this));


    }

    private void startReloadTask() {
        new Thread(this::insertDepreciationInBackground).start();
    }

    private void startSyncTask() {
        new Thread(this::updateOwnerWithdrawalAsync).start();
    }

}
