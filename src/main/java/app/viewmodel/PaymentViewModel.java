/*
 * Holds the state of the payment and input-credit entry screens and writes it to the local
 * accounting database as ledger headers, ledger entries, tax transactions, payments and payment
 * links. The screen fills shared fields through setters: date, number, narration, the single
 * accounts, the debit and credit lists and the payments. It observes account lists exposed as
 * LiveData, which background threads fill by summing ledger entries per account. Every save and
 * update starts a new Thread; some hand their work to database.runInTransaction and some write
 * directly from that thread. Each one ends by posting a report through handler that shows a string
 * resource on view and calls onReset. Editing needs taxTransaction loaded first by
 * requestTaxTransaction, and the refresh and update entry points start no thread while it is null.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentViewModel extends AndroidViewModel {
    /**
     * Handle from AccountingAppDatabase.getInstance. Every DAO call in this class is made from a
     * worker thread started here, never from the thread that calls the public methods.
     */
    private AccountingAppDatabase database;
    /**
     * Accounts from getTaxPurchaseTrueFalseList, each with amount set to debits minus credits and
     * crDrType 1. loadLedgerAmounts matches them against the type-2 ledger entries to build
     * creditAccounts, and updateSecondAccountAmount searches them.
     */
    private MutableLiveData<List<AccountsEntity>> secondAccounts = new MutableLiveData<>();
    /**
     * Posted by loadTaxTransaction with whatever the lookup returned, including null, so an
     * observer also learns when no saved transaction was found.
     */
    private MutableLiveData<TaxTransactionEntity> savedTaxTransaction = new MutableLiveData<>();
    /**
     * Filled by loadAllAccounts. updateAllAccountAmount overwrites the amount of the matching
     * account object in place and republishes that object through firstAccount.
     */
    private MutableLiveData<List<AccountsEntity>> allAccounts = new MutableLiveData<>();
    /**
     * Accounts from getAccountsEntityByAccountType, each with amount set to credits minus debits
     * and crDrType 2. loadLedgerAmounts turns the ones found in type-1 ledger entries into
     * debitAccounts.
     */
    private MutableLiveData<List<AccountsEntity>> firstAccounts = new MutableLiveData<>();
    /**
     * Single account published by updateAllAccountAmount once it finds the allAccounts entry that
     * a saved ledger entry points at.
     */
    private MutableLiveData<AccountsEntity> firstAccount = new MutableLiveData<>();
    /**
     * Single-account choices from the screen. insertPaymentLedger, savePaymentGiven and the two
     * payment update methods read amount and key from primaryAccount and from one of
     * secondaryAccount or counterAccount. They throw NullPointerException if the one they need was
     * never set. pendingAccount and selectedAccount are only stored and returned.
     */
    private AccountsEntity primaryAccount, secondaryAccount, pendingAccount,
            counterAccount, selectedAccount;
    /**
     * Published by both updateFirstAccountAmount and updateSecondAccountAmount, so an observer
     * sees whichever result was posted last.
     */
    private MutableLiveData<AccountsEntity> secondAccount = new MutableLiveData<>();
    /**
     * Debit and credit lines of a journal entry. Both are written only through postValue in
     * setDebitAccounts and setCreditAccounts. As a result, getValue in validateAccountTotals and
     * in the save and update code sees a new list only after the main thread has dispatched it.
     */
    private MutableLiveData<List<AccountsEntity>> debitAccounts = new MutableLiveData<>();
    private MutableLiveData<List<AccountsEntity>> creditAccounts = new MutableLiveData<>();
    /**
     * Account lines for saveInputCreditPayment. setAccountEntries stores the caller's list by
     * reference, so later changes by the caller are seen when the worker thread reads it.
     */
    private List<AccountsEntity> accountEntries = new ArrayList<>();
    /**
     * Full account list for the organisation, filled by loadFilteredAccounts.
     */
    private MutableLiveData<List<AccountsEntity>> filteredAccounts = new MutableLiveData<>();
    /**
     * Only stored and returned. The save methods read numbering settings from FormatNoStore each
     * time instead of from this field.
     */
    private FormatNoEntity formatNoEntity;
    /**
     * Business date used as the create, payment and modified date of the rows written here. It is
     * null until setDate, and the save and update methods do not check it.
     */
    private Date date;
    /**
     * Created in the constructor with no Looper argument, so it posts to the looper of the thread
     * that built the view model. Every save and update ends by posting its report through it.
     */
    private Handler handler;
    /**
     * Package-private so the report task classes can call it. It must be set with setView before
     * any validation or save, since both call it without a null check.
     */
    LifecycleListener view;
    /**
     * Read once from preferences under organisation_id, with 0L as the default. It is stamped on
     * every inserted row and passed to every account query.
     */
    private long organisationId;
    /**
     * Payments for saveInputCreditPayment, written through postValue by setPayments.
     * validatePaymentTotals and the save read getValue without a null check, so a list must have
     * been posted and dispatched first.
     */
    private MutableLiveData<List<PaymentEntity>> payments = new MutableLiveData<>();
    /**
     * Snapshots of the saved transaction's type-1 and type-2 ledger entries, taken by
     * loadLedgerAmounts. updateLedgerEntries reuses and mutates these same objects, and treats
     * null as having no existing rows.
     */
    private List<LedgerEntryEntity> firstLedgerEntries, secondLedgerEntries;
    /**
     * Transaction number stamped on rows by the save and update methods. It is taken as set by
     * setFormatNo; the counters in FormatNoStore are only advanced, never read into it.
     */
    private String formatNo = "";
    private Application application;
    /**
     * The saved transaction being edited, loaded by loadTaxTransaction. Its ledger key ties
     * together the ledger, entries, payment and link rows that the update methods rewrite.
     */
    private TaxTransactionEntity taxTransaction;
    /**
     * Key lists rebuilt by the load methods on their own threads. Each is passed to
     * getLedgerEntrAccountIds to fetch all entries of those accounts in one call.
     */
    private List<String> firstAccountKeys, secondAccountKeys;
    /**
     * Starts empty and is replaced by the saved narration when loadTaxTransaction finds a row. A
     * setNarration call made after that load wins over the stored text.
     */
    private String narration = "";
    private boolean saved = false;
    private boolean ready = false;

    /**
     * Must be constructed on a thread that has a Looper, because new Handler() without arguments
     * needs one; creating the view model on the main thread meets this.
     */
    public PaymentViewModel(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Each Async helper only hands its method to runInTransaction. The new Thread started by the
     * public caller is what moves the work off the calling thread.
     */
    private void updateLedgerEntriesAsync() {
        database.runInTransaction(() -> updateLedgerEntries());
    }

    /**
     * Rewrites a saved payment-received transaction from primaryAccount and secondaryAccount. It
     * updates both ledger entries, the payment, its link, the ledger header and taxTransaction,
     * setting push flag 2 on each written row. No lookup result is null-checked, so a missing row
     * throws NullPointerException partway through.
     */
    private void updatePaymentReceived() {

        // The ledger is found by the key stored on taxTransaction. Its type-1 and type-2 entries
        // and its payment are fetched by the ledger key, and the link is fetched by the payment
        // key, so each lookup depends on an earlier one.
        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, taxTransaction.getUniqueKeyLedgerEntry());
        LedgerEntryEntity firstLedgerEntry = database.ledgerEntryDao().getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(), 1);
        LedgerEntryEntity secondPaymentEntry = database.ledgerEntryDao().getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(), 2);
        PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(ledgerEntity.getUniqueKeyLedger());
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

        // The type-2 entry takes primaryAccount's amount and key, and the type-1 entry takes
        // secondaryAccount's. Modified dates use the business date rather than the current time.
        secondPaymentEntry.setAmount(primaryAccount.getAmount());
        secondPaymentEntry.setUniqueKeyAccount(primaryAccount.getUniqueKeyOfAccount());
        secondPaymentEntry.setModifiedDate(getDate());

        firstLedgerEntry.setAmount(secondaryAccount.getAmount());
        firstLedgerEntry.setUniqueKeyAccount(secondaryAccount.getUniqueKeyOfAccount());
        firstLedgerEntry.setModifiedDate(getDate());

        // Every entry of the ledger is deleted, and only these two objects are inserted back,
        // still carrying their existing unique keys. Any further entry on the same ledger is
        // removed and not restored.
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(secondPaymentEntry);
        database.ledgerEntryDao().insertLedgerEntry(firstLedgerEntry);

        paymentEntity.setAmount(primaryAccount.getAmount());
        paymentEntity.setPushFlag(2);
        paymentEntity.setNote(getNarration());
        paymentEntity.setPaymentNo(getFormatNo());
        paymentEntity.setUniqueKeyFKAccount(primaryAccount.getUniqueKeyOfAccount());
        paymentEntity.setDateOfPayment(getDate());
        database.paymentDao().update(paymentEntity);

        linkWithPaymentEntity.setAmount(primaryAccount.getAmount());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(secondaryAccount.getUniqueKeyOfAccount());
        linkWithPaymentEntity.setPushFlag(2);
        // The link's device create date is reset to now on each update, while the payment's is
        // left untouched.
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        database.linkWithPaymentDao().update(linkWithPaymentEntity);

        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setTransactionNo(getFormatNo());
        ledgerEntity.setPushFlag(2);
        database.ledgerDao().update(ledgerEntity);

        taxTransaction.setNarration(getNarration());
        taxTransaction.setCreatedDate(getDate());
        taxTransaction.setFormatNo(getFormatNo());
        taxTransaction.setPushFlag(2);
        database.taxTransactionDao().update(taxTransaction);
        // Reports back on the handler's thread only after all the writes above have returned.
        handler.post(new PaymentReceivedUpdatedTask(this));
    }

    private void updatePaymentReceivedAsync() {
        database.runInTransaction(() -> updatePaymentReceived());
    }

    /**
     * Runs on the caller's thread and calls view directly. Both lists must be non-null and
     * non-empty. The totals are then compared as two-decimal strings so float noise in the sums is
     * hidden: debits of 0.1 and 0.2 sum to 0.30000000000000004, which formats to 0.30 and equals a
     * 0.3 credit.
     */
    private boolean validateAccountTotals() {
        if (!Utils.isObjNotNull(debitAccounts.getValue()) || debitAccounts.getValue().isEmpty()) {
            view.onSelect(R.string.no_account_selected);
            return false;
        }
        if (!Utils.isObjNotNull(creditAccounts.getValue()) || creditAccounts.getValue().isEmpty()) {
            view.onSelect(R.string.no_account_selected);
            return false;
        }
        double totalDebitAmount = 0, totalCreditAmount = 0;
        for (int i = 0; i < debitAccounts.getValue().size(); i++) {
            totalDebitAmount += debitAccounts.getValue().get(i).getAmount();
        }
        for (int i = 0; i < creditAccounts.getValue().size(); i++) {
            totalCreditAmount += creditAccounts.getValue().get(i).getAmount();
        }
        // Both sums go through the same format, so the default locale's decimal separator does not
        // affect the comparison.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String totalCreditAmountString = decimalFormat.format(totalCreditAmount);
        String totalDebitAmountString = decimalFormat.format(totalDebitAmount);

        if (!totalCreditAmountString.equals(totalDebitAmountString)) {
            view.onSelect(R.string.sum_credit_and_debit_same);
            return false;
        }
        return true;
    }

    /**
     * Check for saveInputCreditPayment. accountEntries and the posted payments must both be
     * non-empty, and their totals must match to two decimals. For example, an account line of 500
     * against payments of 200 and 300 passes, while 500 against 200 and 299.99 shows
     * amount_not_same.
     */
    private boolean validatePaymentTotals() {
        if (accountEntries.isEmpty()) {
            view.onSelect(R.string.no_account_selected);
            return false;
        }
        if (payments.getValue().isEmpty()) {
            view.onSelect(R.string.no_payments_selected);
            return false;
        }
        double totalAccountAmount = 0, totalPaymentAmount = 0;
        for (int i = 0; i < accountEntries.size(); i++) {
            totalAccountAmount += accountEntries.get(i).getAmount();
        }
        for (int i = 0; i < payments.getValue().size(); i++) {
            totalPaymentAmount += payments.getValue().get(i).getAmount();
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (!decimalFormat.format(totalAccountAmount).equals(decimalFormat.format(totalPaymentAmount))) {
            view.onSelect(R.string.amount_not_same);
            return false;
        }
        return true;
    }

    /**
     * Rebuilds debitAccounts from firstAccounts and creditAccounts from secondAccounts for the
     * saved ledger. Each ledger entry of the matching type is paired with the account of the same
     * key, and that account's amount is overwritten with the entry amount. The account objects are
     * the ones already published, so observers holding them see the new amounts. The result order
     * follows the ledger entries.
     */
    private void loadLedgerAmounts() {
        firstLedgerEntries = database.ledgerEntryDao().
                getLedgerEntryEntityListByUniqueKeyLedgerType(taxTransaction.getUniqueKeyLedgerEntry(), 1);
        secondLedgerEntries = database.ledgerEntryDao().
                getLedgerEntryEntityListByUniqueKeyLedgerType(taxTransaction.getUniqueKeyLedgerEntry(), 2);

        // A side is left as it was when its account list has not been loaded or its entry query
        // returned null. An account matched by two entries appears twice in the list, with the
        // last entry's amount.
        if (firstAccounts.getValue() != null && firstLedgerEntries != null) {
            List<AccountsEntity> accountsEntityList = new ArrayList<>();
            for (LedgerEntryEntity ledgerEntryEntity : firstLedgerEntries) {
                for (AccountsEntity accountsEntity : firstAccounts.getValue()) {
                    if (ledgerEntryEntity.getUniqueKeyAccount().equals(accountsEntity.getUniqueKeyOfAccount())) {
                        accountsEntity.setAmount(ledgerEntryEntity.getAmount());
                        accountsEntityList.add(accountsEntity);
                    }
                }
            }
            setDebitAccounts(accountsEntityList);
        }
        if (secondAccounts.getValue() != null && secondLedgerEntries != null) {
            List<AccountsEntity> accountsEntityList = new ArrayList<>();
            for (LedgerEntryEntity ledgerEntryEntity : secondLedgerEntries) {
                for (AccountsEntity accountsEntity : secondAccounts.getValue()) {
                    if (ledgerEntryEntity.getUniqueKeyAccount().equals(accountsEntity.getUniqueKeyOfAccount())) {
                        accountsEntity.setAmount(ledgerEntryEntity.getAmount());
                        accountsEntityList.add(accountsEntity);
                    }
                }
            }
            setCreditAccounts(accountsEntityList);
        }
    }

    private void loadLedgerAmountsAsync() {
        database.runInTransaction(() -> loadLedgerAmounts());
    }

    /**
     * Creates a new payment-received transaction under four new keys. It writes a ledger header, a
     * tax transaction, a type-2 entry for counterAccount, a type-1 entry for primaryAccount, a
     * payment for primaryAccount's amount and a link from that payment to counterAccount. The two
     * entries take their amounts from different accounts, so they balance only when the screen has
     * given both the same amount.
     */
    private void insertPaymentLedger() {

        String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String uniqueKeyTaxTransaction = Utils.getUniquekeyForTableRowId(application, "TaxTransaction");
        String uniqueKeyPayment = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String uniqueKeyLinkWithPayment = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntry);
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setEnable(0);
        ledgerEntity.setLedgerType(14);
        ledgerEntity.setTransactionNo(getFormatNo());
        database.ledgerDao().insert(ledgerEntity);

        TaxTransactionEntity taxTransactionEntity = new TaxTransactionEntity();
        taxTransactionEntity.setCreatedDate(getDate());
        taxTransactionEntity.setNarration(getNarration());
        taxTransactionEntity.setFormatNo(getFormatNo());
        taxTransactionEntity.setDeviceCreatedDate(new Date());
        taxTransactionEntity.setEnable(0);
        taxTransactionEntity.setOrgId(organisationId);
        taxTransactionEntity.setPushFlag(1);
        taxTransactionEntity.setUniqueKeyTaxTransaction(uniqueKeyTaxTransaction);
        taxTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
        taxTransactionEntity.setTaxTransactionType(8);
        database.taxTransactionDao().insert(taxTransactionEntity);

        LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
        ledgerEntryEntity1.setAmount(counterAccount.getAmount());
        ledgerEntryEntity1.setDrCrType(2);
        ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity1.setUniqueKeyAccount(counterAccount.getUniqueKeyOfAccount());
        ledgerEntryEntity1.setDeviceCreatedDate(new Date());
        ledgerEntryEntity1.setModifiedDate(new Date());
        ledgerEntryEntity1.setOrgId(organisationId);
        ledgerEntryEntity1.setEnable(0);
        ledgerEntryEntity1.setPushFlag(1);

        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        ledgerEntryEntity2.setAmount(primaryAccount.getAmount());
        ledgerEntryEntity2.setDrCrType(1);
        ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity2.setUniqueKeyAccount(primaryAccount.getUniqueKeyOfAccount());
        ledgerEntryEntity2.setDeviceCreatedDate(new Date());
        ledgerEntryEntity2.setModifiedDate(new Date());
        ledgerEntryEntity2.setOrgId(organisationId);
        ledgerEntryEntity2.setEnable(0);
        ledgerEntryEntity2.setPushFlag(1);

        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);

        // The payment is tied to the ledger by its key. updatePaymentReceived later finds it
        // through getPaymentByLedgerId with that key, and finds its link through the payment key.
        PaymentEntity paymentEntity = new PaymentEntity();
        paymentEntity.setPaymentNo(getFormatNo());
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setAmount(primaryAccount.getAmount());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setServerModifiedDate(new Date());
        paymentEntity.setAccountType(8);
        paymentEntity.setOrgId(organisationId);
        paymentEntity.setCrDrType(1);
        paymentEntity.setUniqueKeyFKAccount(primaryAccount.getUniqueKeyOfAccount());
        paymentEntity.setNote(getNarration());
        paymentEntity.setTransactionType(8);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        paymentEntity.setOtherUniqueKeyFK(uniqueKeyTaxTransaction);
        paymentEntity.setUniqueKeyPayment(uniqueKeyPayment);
        paymentEntity.setUniqueKeyClient("");
        paymentEntity.setPushFlag(1);
        database.paymentDao().insert(paymentEntity);

        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(organisationId);
        linkWithPaymentEntity.setTransactionLinkType(8);
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyLinkWithPayment);
        // The link copies the payment amount, which is primaryAccount's, rather than
        // counterAccount's amount.
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(counterAccount.getUniqueKeyOfAccount());
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        // Advances the payment-receive counter only after every row above is written: a stored
        // number of 41 is saved as 42, and the name is written back unchanged. The transaction
        // number used on the rows still comes from setFormatNo, not from this store.
        FormatNoStore formatNoStore = new FormatNoStore();
        FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
        String name = formatNoEntity.getPaymentReceiveFormatName();
        long no = formatNoEntity.getPaymentReceiveFormatNo();
        no++;
        formatNoEntity.setPaymentReceiveFormatName(name);
        formatNoEntity.setPaymentReceiveFormatNo(no);
        formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);

        handler.post(new PaymentReceivedSavedTask(this));
    }

    private void insertPaymentLedgerAsync() {
        database.runInTransaction(() -> insertPaymentLedger());
    }

    /**
     * Finds the saved entry of the given type and looks for the first allAccounts object with the
     * same account key. It sets that object's amount to the entry's and publishes it through
     * firstAccount. When there is no entry or no match, nothing is posted and the previous value
     * stays.
     */
    private void updateAllAccountAmount(int crDrType) {
        LedgerEntryEntity ledgerEntryEntity = database.ledgerEntryDao().
                getLedgerEntryEntityByUniqueKeyLedgerType(taxTransaction.getUniqueKeyLedgerEntry(), crDrType);
        if (ledgerEntryEntity != null && allAccounts.getValue() != null) {
            for (AccountsEntity entity : allAccounts.getValue()) {
                if (entity.getUniqueKeyOfAccount().equals(ledgerEntryEntity.getUniqueKeyAccount())) {
                    entity.setAmount(ledgerEntryEntity.getAmount());
                    firstAccount.postValue(entity);
                    break;
                }
            }
        }
    }

    private void updateAllAccountAmountAsync(int drCrType) {
        database.runInTransaction(() -> updateAllAccountAmount(drCrType));
    }

    /**
     * Same search as updateAllAccountAmount, on the type-1 entry and firstAccounts, but the match
     * is published through secondAccount.
     */
    private void updateFirstAccountAmount() {
        LedgerEntryEntity ledgerEntryEntity = database.ledgerEntryDao().
                getLedgerEntryEntityByUniqueKeyLedgerType(taxTransaction.getUniqueKeyLedgerEntry(), 1);
        if (ledgerEntryEntity != null && firstAccounts.getValue() != null) {
            for (AccountsEntity entity : firstAccounts.getValue()) {
                if (entity.getUniqueKeyOfAccount().equals(ledgerEntryEntity.getUniqueKeyAccount())) {
                    entity.setAmount(ledgerEntryEntity.getAmount());
                    secondAccount.postValue(entity);
                    break;
                }
            }
        }
    }

    private void updateFirstAccountAmountAsync() {
        database.runInTransaction(() -> updateFirstAccountAmount());
    }

    /**
     * Searches secondAccounts for the account of the type-2 entry and publishes the match through
     * secondAccount, the same LiveData that updateFirstAccountAmount writes to.
     */
    private void updateSecondAccountAmount() {
        LedgerEntryEntity ledgerEntryEntity = database.ledgerEntryDao().
                getLedgerEntryEntityByUniqueKeyLedgerType(taxTransaction.getUniqueKeyLedgerEntry(), 2);
        if (ledgerEntryEntity != null && secondAccounts.getValue() != null) {
            for (AccountsEntity entity : secondAccounts.getValue()) {
                if (entity.getUniqueKeyOfAccount().equals(ledgerEntryEntity.getUniqueKeyAccount())) {
                    entity.setAmount(ledgerEntryEntity.getAmount());
                    secondAccount.postValue(entity);
                    break;
                }
            }
        }
    }

    private void updateSecondAccountAmountAsync() {
        database.runInTransaction(() -> updateSecondAccountAmount());
    }

    /**
     * Looks up the saved transaction by the given key through getTaxTransactionByLedgerId and
     * stores it as the object the update methods edit. The result is posted even when null, and in
     * that case narration keeps its current value.
     */
    private void loadTaxTransaction(String uniqueKeyTaxTransaction) {
        taxTransaction = database.taxTransactionDao().
                getTaxTransactionByLedgerId(uniqueKeyTaxTransaction);
        if (taxTransaction != null)
            narration = taxTransaction.getNarration();
        savedTaxTransaction.postValue(taxTransaction);
    }

    private void loadTaxTransactionAsync(String uniqueKeyTaxTransaction) {
        database.runInTransaction(() -> loadTaxTransaction(uniqueKeyTaxTransaction));
    }

    /**
     * Rewrites a saved payment-given transaction. The type-1 entry takes primaryAccount and the
     * type-2 entry takes counterAccount; then the payment, its link, the ledger header and
     * taxTransaction are updated with push flag 2. As in updatePaymentReceived, lookups are not
     * null-checked, and all entries of the ledger are replaced by these two.
     */
    private void updatePaymentGiven() {

        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, taxTransaction.getUniqueKeyLedgerEntry());
        LedgerEntryEntity firstLedgerEntry = database.ledgerEntryDao().getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(), 2);
        LedgerEntryEntity secondLedgerEntry = database.ledgerEntryDao().getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(), 1);
        PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(ledgerEntity.getUniqueKeyLedger());
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

        secondLedgerEntry.setAmount(primaryAccount.getAmount());
        secondLedgerEntry.setUniqueKeyAccount(primaryAccount.getUniqueKeyOfAccount());
        secondLedgerEntry.setModifiedDate(getDate());

        firstLedgerEntry.setAmount(counterAccount.getAmount());
        firstLedgerEntry.setUniqueKeyAccount(counterAccount.getUniqueKeyOfAccount());
        firstLedgerEntry.setModifiedDate(getDate());

        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(secondLedgerEntry);
        database.ledgerEntryDao().insertLedgerEntry(firstLedgerEntry);

        paymentEntity.setAmount(primaryAccount.getAmount());
        paymentEntity.setUniqueKeyFKAccount(primaryAccount.getUniqueKeyOfAccount());
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setNote(getNarration());
        paymentEntity.setPaymentNo(getFormatNo());
        paymentEntity.setPushFlag(2);
        database.paymentDao().update(paymentEntity);

        linkWithPaymentEntity.setAmount(primaryAccount.getAmount());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(counterAccount.getUniqueKeyOfAccount());
        linkWithPaymentEntity.setPushFlag(2);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        database.linkWithPaymentDao().update(linkWithPaymentEntity);

        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setTransactionNo(getFormatNo());
        ledgerEntity.setPushFlag(2);
        database.ledgerDao().update(ledgerEntity);

        taxTransaction.setNarration(getNarration());
        taxTransaction.setCreatedDate(getDate());
        taxTransaction.setFormatNo(getFormatNo());
        taxTransaction.setPushFlag(2);
        database.taxTransactionDao().update(taxTransaction);
        handler.post(new PaymentGivenUpdatedTask(this));
    }

    private void updatePaymentGivenAsync() {
        database.runInTransaction(() -> updatePaymentGiven());
    }

    /**
     * Replaces the whole set of entries on the saved ledger with one row per line in debitAccounts
     * and creditAccounts. Debit lines reuse a matching row from secondLedgerEntries, and credit
     * lines reuse one from firstLedgerEntries, keeping its key and changing only the amount. An
     * unmatched line gets a new row with a new key, type 1 for debit or type 2 for credit, and
     * push flag 1.
     */
    private void updateLedgerEntries() {
        // These edits stay in memory until the taxTransactionDao update near the end of this
        // method.
        taxTransaction.setNarration(getNarration());
        taxTransaction.setCreatedDate(getDate());
        taxTransaction.setPushFlag(2);
        taxTransaction.setFormatNo(getFormatNo());
        List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>();
        // If the list or the snapshot is null, this side adds no rows, yet the delete below still
        // removes its old ones. For example, debits of A at 100 and B at 50, against a snapshot
        // holding only A, give A's old row at 100 and a new row for B.
        if (debitAccounts.getValue() != null && secondLedgerEntries != null) {
            for (AccountsEntity accountsEntity : debitAccounts.getValue()) {
                // The loop does not stop at the first match, so two old rows for the same account
                // both come back with that account's new amount.
                boolean isAccountNotPresent = true;
                for (LedgerEntryEntity ledgerEntryEntity : secondLedgerEntries) {
                    if (accountsEntity.getUniqueKeyOfAccount().equals(ledgerEntryEntity.getUniqueKeyAccount())) {
                        ledgerEntryEntity.setAmount(accountsEntity.getAmount());
                        ledgerEntryEntities.add(ledgerEntryEntity);
                        isAccountNotPresent = false;
                    }
                }
                if (isAccountNotPresent) {
                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                    ledgerEntryEntity.setAmount(accountsEntity.getAmount());
                    ledgerEntryEntity.setDrCrType(1);
                    ledgerEntryEntity.setUniqueKeyFKLedger(taxTransaction.getUniqueKeyLedgerEntry());
                    ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntity.setUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity.setModifiedDate(new Date());
                    ledgerEntryEntity.setOrgId(organisationId);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setPushFlag(1);
                    ledgerEntryEntities.add(ledgerEntryEntity);
                }
            }
        }
        if (creditAccounts.getValue() != null && firstLedgerEntries != null) {
            for (AccountsEntity accountsEntity : creditAccounts.getValue()) {
                boolean isAccountNotPresent = true;
                for (LedgerEntryEntity ledgerEntryEntity : firstLedgerEntries) {
                    if (accountsEntity.getUniqueKeyOfAccount().equals(ledgerEntryEntity.getUniqueKeyAccount())) {
                        ledgerEntryEntity.setAmount(accountsEntity.getAmount());
                        ledgerEntryEntities.add(ledgerEntryEntity);
                        isAccountNotPresent = false;
                    }
                }
                if (isAccountNotPresent) {
                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                    ledgerEntryEntity.setAmount(accountsEntity.getAmount());
                    ledgerEntryEntity.setDrCrType(2);
                    ledgerEntryEntity.setUniqueKeyFKLedger(taxTransaction.getUniqueKeyLedgerEntry());
                    ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntity.setUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity.setModifiedDate(new Date());
                    ledgerEntryEntity.setOrgId(organisationId);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setPushFlag(1);
                    ledgerEntryEntities.add(ledgerEntryEntity);
                }
            }
        }
        // The delete runs before the insert so that lines removed on screen lose their rows, while
        // reused rows come back under their old keys. The header and taxTransaction are written in
        // between.
        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, taxTransaction.getUniqueKeyLedgerEntry());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setTransactionNo(getFormatNo());
        ledgerEntity.setPushFlag(2);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        database.ledgerDao().update(ledgerEntity);
        database.taxTransactionDao().update(taxTransaction);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntities);
        handler.post(new LedgerUpdatedTask(this));
    }

    /**
     * LIVE DATA
     **/
    public MutableLiveData<List<AccountsEntity>> getAllAccounts() {
        return allAccounts;
    }

    public MutableLiveData<List<AccountsEntity>> getSecondAccounts() {
        return secondAccounts;
    }

    /**
     * Exposed as read-only LiveData, unlike its neighbours; inside this class only
     * loadFirstAccounts and loadAccountBalances publish to it.
     */
    public LiveData<List<AccountsEntity>> getFirstAccounts() {
        return firstAccounts;
    }

    public MutableLiveData<List<PaymentEntity>> getPayments() {
        return payments;
    }

    public MutableLiveData<List<AccountsEntity>> getFilteredAccounts() {
        return filteredAccounts;
    }

    /**
     * THREADS
     **/
    public void savePaymentReceived() {
        // Starts with no validation, so primaryAccount and counterAccount must already be set.
        new Thread(() -> insertPaymentLedgerAsync()).start();
    }

    /**
     * Creates a payment-given transaction directly on a new thread, outside runInTransaction. It
     * writes a ledger header, a tax transaction, a type-1 entry for secondaryAccount and a type-2
     * entry for primaryAccount. It also writes a payment for primaryAccount's amount and a link
     * from that payment to secondaryAccount.
     */
    public void savePaymentGiven() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String uniqueKeyTaxTransaction = Utils.getUniquekeyForTableRowId(application, "TaxTransaction");
                String uniqueKeyPayment = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                String uniqueKeyLinkWithPayment = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntry);
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setCreateDate(getDate());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(12);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                TaxTransactionEntity taxTransactionEntity = new TaxTransactionEntity();
                taxTransactionEntity.setCreatedDate(getDate());
                taxTransactionEntity.setNarration(getNarration());
                taxTransactionEntity.setFormatNo(getFormatNo());
                taxTransactionEntity.setDeviceCreatedDate(new Date());
                taxTransactionEntity.setEnable(0);
                taxTransactionEntity.setOrgId(organisationId);
                taxTransactionEntity.setPushFlag(1);
                taxTransactionEntity.setUniqueKeyTaxTransaction(uniqueKeyTaxTransaction);
                taxTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                taxTransactionEntity.setTaxTransactionType(9);
                database.taxTransactionDao().insert(taxTransactionEntity);

                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                ledgerEntryEntity2.setAmount(secondaryAccount.getAmount());
                ledgerEntryEntity2.setDrCrType(1);
                ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setUniqueKeyAccount(secondaryAccount.getUniqueKeyOfAccount());
                ledgerEntryEntity2.setDeviceCreatedDate(new Date());
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntity2.setOrgId(organisationId);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setPushFlag(1);

                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                ledgerEntryEntity1.setAmount(primaryAccount.getAmount());
                ledgerEntryEntity1.setDrCrType(2);
                ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity1.setUniqueKeyAccount(primaryAccount.getUniqueKeyOfAccount());
                ledgerEntryEntity1.setDeviceCreatedDate(new Date());
                ledgerEntryEntity1.setModifiedDate(new Date());
                ledgerEntryEntity1.setOrgId(organisationId);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setPushFlag(1);

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setDateOfPayment(getDate());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setAmount(primaryAccount.getAmount());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setServerModifiedDate(new Date());
                paymentEntity.setAccountType(8);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setTransactionType(9);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setCrDrType(2);
                paymentEntity.setPushFlag(1);
                paymentEntity.setUniqueKeyFKAccount(primaryAccount.getUniqueKeyOfAccount());
                paymentEntity.setNote(getNarration());
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                paymentEntity.setOtherUniqueKeyFK(uniqueKeyTaxTransaction);
                paymentEntity.setUniqueKeyPayment(uniqueKeyPayment);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);

                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(organisationId);
                linkWithPaymentEntity.setTransactionLinkType(9);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyLinkWithPayment);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(secondaryAccount.getUniqueKeyOfAccount());
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                // Advances the payment-given counter after all rows are written: a stored 7
                // becomes 8. The transaction number on the rows still comes from setFormatNo.
                FormatNoStore formatNoStore = new FormatNoStore();
                FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
                String name = formatNoEntity.getPaymentGivenFormatName();
                long no = formatNoEntity.getPaymentGivenFormatNo();
                no++;
                formatNoEntity.setPaymentGivenFormatName(name);
                formatNoEntity.setPaymentGivenFormatNo(no);
                formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);

                // Reports on the handler's thread, as the named task classes do for the other
                // flows.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.onSelect(R.string.data_stored);
                        view.onReset();
                    }
                });
            }
        }).start();
    }

    /**
     * Validation runs on the caller's thread; if it fails, view already shows the reason and no
     * thread starts. The worker then writes a ledger header, a tax transaction, one credit row per
     * accountEntries line and one debit row per payment. For example, an account line of 500 with
     * payments of 200 and 300 gives three rows. No numbering counter is advanced here.
     */
    public void saveInputCreditPayment() {
        if (validatePaymentTotals())
            new Thread(new Runnable() {
                @Override
                public void run() {

                    String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                    String uniqueKeyTaxTransaction = Utils.getUniquekeyForTableRowId(application, "TaxTransaction");

                    LedgerEntity ledgerEntity = new LedgerEntity();
                    ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntry);
                    ledgerEntity.setNarration(getNarration());
                    ledgerEntity.setCreateDate(getDate());
                    ledgerEntity.setOrgId(organisationId);
                    ledgerEntity.setDeviceCreateDate(new Date());
                    ledgerEntity.setModifiedDate(new Date());
                    ledgerEntity.setPushFlag(1);
                    ledgerEntity.setEnable(0);
                    ledgerEntity.setLedgerType(13);
                    ledgerEntity.setTransactionNo(getFormatNo());
                    database.ledgerDao().insert(ledgerEntity);

                    TaxTransactionEntity taxTransactionEntity = new TaxTransactionEntity();
                    taxTransactionEntity.setCreatedDate(getDate());
                    taxTransactionEntity.setNarration(getNarration());
                    taxTransactionEntity.setFormatNo(getFormatNo());
                    taxTransactionEntity.setDeviceCreatedDate(new Date());
                    taxTransactionEntity.setEnable(0);
                    taxTransactionEntity.setOrgId(organisationId);
                    taxTransactionEntity.setPushFlag(1);
                    taxTransactionEntity.setUniqueKeyTaxTransaction(uniqueKeyTaxTransaction);
                    taxTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                    taxTransactionEntity.setTaxTransactionType(11);
                    database.taxTransactionDao().insert(taxTransactionEntity);

                    for (int i = 0; i < accountEntries.size(); i++) {
                        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                        ledgerEntryEntity.setAmount(accountEntries.get(i).getAmount());
                        ledgerEntryEntity.setDrCrType(2);
                        ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryEntity.setUniqueKeyAccount(accountEntries.get(i).getUniqueKeyOfAccount());
                        ledgerEntryEntity.setDeviceCreatedDate(new Date());
                        ledgerEntryEntity.setModifiedDate(new Date());
                        ledgerEntryEntity.setOrgId(organisationId);
                        ledgerEntryEntity.setEnable(0);
                        ledgerEntryEntity.setPushFlag(1);
                        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                    }

                    // Debit rows take the account key from each payment's own account field.
                    // payments is read from getValue again here, so a list posted and dispatched
                    // after validation is what gets written.
                    for (int i = 0; i < payments.getValue().size(); i++) {
                        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                        ledgerEntryEntity.setAmount(payments.getValue().get(i).getAmount());
                        ledgerEntryEntity.setDrCrType(1);
                        ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryEntity.setUniqueKeyAccount(payments.getValue().get(i).getUniqueKeyFKAccount());
                        ledgerEntryEntity.setDeviceCreatedDate(new Date());
                        ledgerEntryEntity.setModifiedDate(new Date());
                        ledgerEntryEntity.setOrgId(organisationId);
                        ledgerEntryEntity.setEnable(0);
                        ledgerEntryEntity.setPushFlag(1);
                        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.onSelect(R.string.data_stored);
                            view.onReset();
                        }
                    });
                }
            }).start();
    }

    /**
     * Validates the debit and credit lists on the caller's thread. It then writes a ledger header,
     * a tax transaction, one type-1 row per debit line and one type-2 row per credit line, and
     * finally advances the input-credit-purchase counter by one.
     */
    public void saveInputCreditPurchase() {
        if (validateAccountTotals())
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                    String uniqueKeyTaxTransaction = Utils.getUniquekeyForTableRowId(application, "TaxTransaction");

                    // inserting into the LedgerEntity
                    LedgerEntity ledgerEntity = new LedgerEntity();
                    ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntry);
                    ledgerEntity.setNarration(getNarration());
                    ledgerEntity.setCreateDate(getDate());
                    ledgerEntity.setOrgId(organisationId);
                    ledgerEntity.setDeviceCreateDate(new Date());
                    ledgerEntity.setModifiedDate(new Date());
                    ledgerEntity.setPushFlag(1);
                    ledgerEntity.setEnable(0);
                    ledgerEntity.setLedgerType(11);
                    ledgerEntity.setTransactionNo(getFormatNo());
                    database.ledgerDao().insert(ledgerEntity);

                    // inserting into TaxTransactionEntity
                    TaxTransactionEntity taxTransactionEntity = new TaxTransactionEntity();
                    taxTransactionEntity.setCreatedDate(getDate());
                    taxTransactionEntity.setNarration(getNarration());
                    taxTransactionEntity.setFormatNo(getFormatNo());
                    taxTransactionEntity.setDeviceCreatedDate(new Date());
                    taxTransactionEntity.setEnable(0);
                    taxTransactionEntity.setOrgId(organisationId);
                    taxTransactionEntity.setPushFlag(1);
                    taxTransactionEntity.setUniqueKeyTaxTransaction(uniqueKeyTaxTransaction);
                    taxTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                    taxTransactionEntity.setTaxTransactionType(10);
                    database.taxTransactionDao().insert(taxTransactionEntity);

                    for (int i = 0; i < debitAccounts.getValue().size(); i++) {
                        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                        ledgerEntryEntity.setAmount(debitAccounts.getValue().get(i).getAmount());
                        ledgerEntryEntity.setDrCrType(1);
                        ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryEntity.setUniqueKeyAccount(debitAccounts.getValue().get(i).getUniqueKeyOfAccount());
                        ledgerEntryEntity.setDeviceCreatedDate(new Date());
                        ledgerEntryEntity.setModifiedDate(new Date());
                        ledgerEntryEntity.setOrgId(organisationId);
                        ledgerEntryEntity.setEnable(0);
                        ledgerEntryEntity.setPushFlag(1);
                        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                    }

                    for (int i = 0; i < creditAccounts.getValue().size(); i++) {
                        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                        ledgerEntryEntity.setAmount(creditAccounts.getValue().get(i).getAmount());
                        ledgerEntryEntity.setDrCrType(2);
                        ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryEntity.setUniqueKeyAccount(creditAccounts.getValue().get(i).getUniqueKeyOfAccount());
                        ledgerEntryEntity.setDeviceCreatedDate(new Date());
                        ledgerEntryEntity.setModifiedDate(new Date());
                        ledgerEntryEntity.setOrgId(organisationId);
                        ledgerEntryEntity.setEnable(0);
                        ledgerEntryEntity.setPushFlag(1);
                        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                    }

                    FormatNoStore formatNoStore = new FormatNoStore();
                    FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
                    String name = formatNoEntity.getInputCreditPurchaseFormatName();
                    long no = formatNoEntity.getInputCreditPurchaseFormatNo();
                    no++;
                    formatNoEntity.setInputCreditPurchaseFormatName(name);
                    formatNoEntity.setInputCreditPurchaseFormatNo(no);
                    formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.onSelect(R.string.data_stored);
                            view.onReset();
                        }
                    });
                }
            }).start();
    }

    public void setView(LifecycleListener listener) {
        this.view = listener;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Like the other refresh methods, starts a thread only once taxTransaction has been loaded;
     * before that the call is ignored without any message.
     */
    public void refreshAllAccountAmount(int crDrType) {
        if (taxTransaction != null)
            new Thread(() -> updateAllAccountAmountAsync(crDrType)).start();
    }

    public void refreshFirstAccountAmount() {
        if (taxTransaction != null)
            new Thread(() -> updateFirstAccountAmountAsync()).start();
    }

    public MutableLiveData<AccountsEntity> getFirstAccount() {
        return firstAccount;
    }

    public void refreshSecondAccountAmount() {
        if (taxTransaction != null)
            new Thread(() -> updateSecondAccountAmountAsync()).start();
    }

    public LiveData<AccountsEntity> getSecondAccount() {
        return secondAccount;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Publishes the result of getBankAndCashEntity for the organisation as it comes, with no
     * balance computed.
     */
    public void loadAllAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                allAccounts.postValue(database.accountsDao().getBankAndCashEntity(organisationId, 11, 7));
            }
        }).start();
    }

    public void setFormatNoEntity(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }

    public Date getDate() {
        return date;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    /**
     * A key that fails Utils.isStringNotNull is ignored, leaving taxTransaction and
     * savedTaxTransaction unchanged. Otherwise the lookup runs on a new thread, so taxTransaction
     * is still unset right after this returns; wait for savedTaxTransaction before calling a
     * refresh or update.
     */
    public void requestTaxTransaction(String uniqueKeyTaxTransaction) {
        if (Utils.isStringNotNull(uniqueKeyTaxTransaction))
            new Thread(() -> loadTaxTransactionAsync(uniqueKeyTaxTransaction)).start();
    }

    public FormatNoEntity getFormatNoEntity() {
        return formatNoEntity;
    }

    public String getFormatNo() {
        return formatNo;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /**
     * Needs taxTransaction loaded, and for each side, the account list from loadFirstAccounts or
     * loadSecondAccounts already published, since loadLedgerAmounts matches entries against those
     * lists.
     */
    public void refreshLedgerAmounts() {
        if (taxTransaction != null)
            new Thread(() -> loadLedgerAmountsAsync()).start();
    }

    public void setPrimaryAccount(AccountsEntity primaryAccount) {
        this.primaryAccount = primaryAccount;
    }

    public String getNarration() {
        return narration;
    }

    public void setSelectedAccount(AccountsEntity selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    /**
     * Publishes the type-1 accounts, each with its balance as credits minus debits over all its
     * ledger entries, floored at zero and marked crDrType 2. For example, credits of 300 and
     * debits of 120 give 180, while credits of 50 and debits of 80 give -30, stored as 0.
     */
    public void loadFirstAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                firstAccountKeys = new ArrayList<>();
                List<AccountsEntity> accountsEntityList = database.accountsDao().getAccountsEntityByAccountType(organisationId, 1);
                for (int i = 0; i < accountsEntityList.size(); i++)
                    firstAccountKeys.add(accountsEntityList.get(i).getUniqueKeyOfAccount());

                // All entries for every listed account come back in one call and are then matched
                // per account in a nested loop, so the cost grows with accounts times entries.
                List<LedgerEntryEntity> ledgerEntryEntities = database.ledgerEntryDao().
                        getLedgerEntrAccountIds(0, firstAccountKeys);

                for (int i = 0; i < accountsEntityList.size(); i++) {

                    double creditAmount = 0, debitAmount = 0, finalAmount;

                    for (int j = 0; j < ledgerEntryEntities.size(); j++)
                        if (accountsEntityList.get(i).getUniqueKeyOfAccount().
                                equals(ledgerEntryEntities.get(j).getUniqueKeyAccount()))
                            if (ledgerEntryEntities.get(j).getDrCrType() == 1)
                                debitAmount += ledgerEntryEntities.get(j).getAmount();
                            else creditAmount += ledgerEntryEntities.get(j).getAmount();

                    finalAmount = creditAmount - debitAmount;
                    if (finalAmount < 0)
                        finalAmount = 0;

                    accountsEntityList.get(i).setAmount(finalAmount);
                    accountsEntityList.get(i).setCrDrType(2);
                }
                firstAccounts.postValue(accountsEntityList);
            }
        }).start();
    }

    public void setAccountEntries(List<AccountsEntity> accountEntries) {
        this.accountEntries = accountEntries;
    }

    /**
     * Same as loadFirstAccounts but for the accounts from getTaxPurchaseTrueFalseList. Here the
     * balance is debits minus credits, still floored at zero, and crDrType is 1; for example,
     * debits of 250 and credits of 100 give 150.
     */
    public void loadSecondAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                secondAccountKeys = new ArrayList<>();
                List<AccountsEntity> accountsEntityList = database.accountsDao().getTaxPurchaseTrueFalseList(organisationId, 2, true);
                for (int i = 0; i < accountsEntityList.size(); i++)
                    secondAccountKeys.add(accountsEntityList.get(i).getUniqueKeyOfAccount());

                List<LedgerEntryEntity> ledgerEntryEntities = database.ledgerEntryDao().
                        getLedgerEntrAccountIds(0, secondAccountKeys);

                for (int i = 0; i < accountsEntityList.size(); i++) {
                    double creditAmount = 0, debitAmount = 0, finalAmount;

                    for (int j = 0; j < ledgerEntryEntities.size(); j++)
                        if (accountsEntityList.get(i).getUniqueKeyOfAccount().
                                equals(ledgerEntryEntities.get(j).getUniqueKeyAccount()))
                            if (ledgerEntryEntities.get(j).getDrCrType() == 1)
                                debitAmount += ledgerEntryEntities.get(j).getAmount();
                            else creditAmount += ledgerEntryEntities.get(j).getAmount();

                    finalAmount = debitAmount - creditAmount;
                    if (finalAmount < 0)
                        finalAmount = 0;

                    accountsEntityList.get(i).setAmount(finalAmount);
                    accountsEntityList.get(i).setCrDrType(1);
                }
                secondAccounts.postValue(accountsEntityList);
            }
        }).start();
    }

    public void setSecondaryAccount(AccountsEntity secondaryAccount) {
        this.secondaryAccount = secondaryAccount;
    }

    public AccountsEntity getPrimaryAccount() {
        return primaryAccount;
    }

    /**
     * postValue hands the list to the main thread. If it is called twice before that runs, only
     * the second list is delivered, and getValue returns the old list until then.
     */
    public void setDebitAccounts(List<AccountsEntity> debitAccounts) {
        this.debitAccounts.postValue(debitAccounts);
    }

    public AccountsEntity getSelectedAccount() {
        return selectedAccount;
    }

    public void setCounterAccount(AccountsEntity counterAccount) {
        this.counterAccount = counterAccount;
    }

    public AccountsEntity getSecondaryAccount() {
        return secondaryAccount;
    }

    public void setCreditAccounts(List<AccountsEntity> creditAccounts) {
        this.creditAccounts.postValue(creditAccounts);
    }

    public MutableLiveData<List<AccountsEntity>> getDebitAccounts() {
        return debitAccounts;
    }

    public void setPendingAccount(AccountsEntity pendingAccount) {
        this.pendingAccount = pendingAccount;
    }

    public AccountsEntity getCounterAccount() {
        return counterAccount;
    }

    /**
     * Posted like the account lists, so validatePaymentTotals sees it only after the main thread
     * has dispatched it.
     */
    public void setPayments(List<PaymentEntity> paymentEntities) {
        this.payments.postValue(paymentEntities);
    }

    public MutableLiveData<List<AccountsEntity>> getCreditAccounts() {
        return creditAccounts;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public AccountsEntity getPendingAccount() {
        return pendingAccount;
    }

    /**
     * Starts updatePaymentGiven only after a saved transaction has been loaded; primaryAccount and
     * counterAccount must be set by then.
     */
    public void refreshPaymentGiven() {
        if (taxTransaction != null)
            new Thread(() -> updatePaymentGivenAsync()).start();
    }

    /**
     * Loads both account groups on one thread, combining loadSecondAccounts and loadFirstAccounts
     * but without the zero floor: debits of 80 against credits of 100 in the second group give
     * -20. Both lists are posted together only at the end, after both balance passes.
     */
    public void loadAccountBalances() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                firstAccountKeys = new ArrayList<>();
                secondAccountKeys = new ArrayList<>();

                List<AccountsEntity> accountsEntityList = database.accountsDao().getTaxPurchaseTrueFalseList(organisationId, 2, true);
                for (int i = 0; i < accountsEntityList.size(); i++)
                    secondAccountKeys.add(accountsEntityList.get(i).getUniqueKeyOfAccount());

                List<AccountsEntity> accountsEntityList1 = database.accountsDao().getAccountsEntityByAccountType(organisationId, 1);
                for (int i = 0; i < accountsEntityList1.size(); i++)
                    firstAccountKeys.add(accountsEntityList1.get(i).getUniqueKeyOfAccount());

                List<LedgerEntryEntity> ledgerEntryEntities = database.ledgerEntryDao().
                        getLedgerEntrAccountIds(0, secondAccountKeys);

                for (int i = 0; i < accountsEntityList.size(); i++) {
                    double creditAmount = 0, debitAmount = 0, finalAmount;

                    for (int j = 0; j < ledgerEntryEntities.size(); j++)
                        if (accountsEntityList.get(i).getUniqueKeyOfAccount().
                                equals(ledgerEntryEntities.get(j).getUniqueKeyAccount()))
                            if (ledgerEntryEntities.get(j).getDrCrType() == 1)
                                debitAmount += ledgerEntryEntities.get(j).getAmount();
                            else creditAmount += ledgerEntryEntities.get(j).getAmount();

                    finalAmount = debitAmount - creditAmount;
                    accountsEntityList.get(i).setAmount(finalAmount);
                    accountsEntityList.get(i).setCrDrType(1);
                }

                // The entry list is replaced with the first group's entries before the second
                // balance pass.
                ledgerEntryEntities = database.ledgerEntryDao().
                        getLedgerEntrAccountIds(0, firstAccountKeys);
                for (int i = 0; i < accountsEntityList1.size(); i++) {
                    double creditAmount = 0, debitAmount = 0, finalAmount;

                    for (int j = 0; j < ledgerEntryEntities.size(); j++)
                        if (accountsEntityList1.get(i).getUniqueKeyOfAccount().
                                equals(ledgerEntryEntities.get(j).getUniqueKeyAccount()))
                            if (ledgerEntryEntities.get(j).getDrCrType() == 1)
                                debitAmount += ledgerEntryEntities.get(j).getAmount();
                            else creditAmount += ledgerEntryEntities.get(j).getAmount();

                    finalAmount = creditAmount - debitAmount;
                    accountsEntityList1.get(i).setAmount(finalAmount);
                    accountsEntityList1.get(i).setCrDrType(2);
                }

                secondAccounts.postValue(accountsEntityList);
                firstAccounts.postValue(accountsEntityList1);
            }
        }).start();
    }

    /**
     * Validation runs first and may show a message even when no transaction is loaded. The rewrite
     * starts only when both checks pass.
     */
    public void updateTransaction() {
        if (validateAccountTotals())
            if (taxTransaction != null)
                new Thread(() -> updateLedgerEntriesAsync()).start();
    }

    public MutableLiveData<TaxTransactionEntity> getSavedTaxTransaction() {
        return savedTaxTransaction;
    }

    /**
     * Needs taxTransaction loaded; updatePaymentReceived also reads primaryAccount and
     * secondaryAccount, which must be set by then.
     */
    public void updatePaymentReceivedInBackground() {
        if (taxTransaction != null)
            new Thread(() -> updatePaymentReceivedAsync()).start();
    }

    /**
     * Publishes getAccountList for the organisation unchanged.
     */
    public void loadFilteredAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                filteredAccounts.postValue(database.accountsDao().getAccountList(organisationId));
            }
        }).start();
    }

    public boolean isReady() {
        return ready;
    }
}
