package app.viewmodel;

import app.accounting.account.FormatNoStore;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.a_2;
import androidx.lifecycle.z_2;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.Date;

/**
 * Form state for capital transactions. Each save writes one ledger, two equal ledger entries and
 * one capital transaction row. The start methods run their work on a new thread, and dialog
 * callbacks go back through the handler.
 */
public class CapitalTransactionViewModel extends a_2 {
    private final Application application;
    private final AccountingAppDatabase database;
    private final Handler handler;
    /**
     * Stored as the capital transaction's created date, while the ledger takes its create date
     * from getDate(), so the two can differ.
     */
    private Date createdDate = new Date();
    private final FormatNoStore formatNoStore;
    private AccountsEntity accountOne;

    private double otherAmount = 0.0;

    private AccountsEntity defaultAccount;

    private AccountsEntity defaultAccount3;

    /**
     * When true, a save leaves the stored depreciation or deposit counter unchanged.
     */
    private boolean skipFormatIncrement = false; // default: increment


    private final z_2<Double> amountLive = new z_2<>();

    private double amount2 ;

    private z_2<AmountTypeModel> amountTypeLiveData = new z_2<>();
    private boolean isNewEntry = true; // default is true
    LifecycleListener dialog;
    private Context context;
    private CapitalTransactionEntity capitalTransaction;

    /**
     * Each start method spawns a plain thread per call, so two quick calls can write concurrently.
     */
    private void startUpdateCapitalTransactionRounded() {
        new Thread(this::runUpdateCapitalTransactionRounded).start();
    }

    private void startInsertLoanAdvance() {
        new Thread(this::insertLoanAdvanceAsync).start();
    }

    /**
     * Must run on the handler's thread, because it touches the dialog, so callers reach it through
     * handler.post.
     */
    private void showDepreciationSaved() {
        dialog.onSelect(2131888870);
        dialog.onReset();
    }

    private void startDeleteTransaction() {
        new Thread(this::deleteTransactionAsync).start();
    }

    private void showDepreciationUpdated() {

        dialog.onSelect(2131888204);
        dialog.onReset();

    }

    private void startUpdateTransactionType36() {
        new Thread(this::updateTransactionType36Async).start();
    }

    private void runCleanupInBackground() {
        // The body runs in one database transaction, so all of its rows commit or roll back
        // together. It runs on the calling thread.
        database.runInTransaction(() -> {
            updateTransactionEntries();
        });
    }
    private void startCreateCapitalRecords() {
        new Thread(this::createCapitalRecordsAsync).start();
    }

    private void startUpdateCapitalTransaction() {
        new Thread(this::runUpdateCapitalTransaction).start();
    }

    private void saveDepositInBackground() {
        database.runInTransaction(() -> {
            insertDeposit();
        });
    }

    private void startInsertTransaction2() {
        new Thread(this::insertTransactionAsync2).start();
    }

    private void startInsertPaymentTransaction() {
        new Thread(this::insertPaymentTransactionAsync).start();
    }

    private void updateDepositInBackground() {
        database.runInTransaction(() -> {
            updateDeposit();
        });
    }

    private void startUpdatePayment() {
        new Thread(this::updatePaymentAsync).start();
    }

    private void startInsertLoanLiability() {
        new Thread(this::insertLoanLiabilityAsync).start();
    }

    private void insertDepreciationInBackground() {
        database.runInTransaction(() -> {
            insertDepreciation();
        });
    }

    /**
     * Records a depreciation of type 16 under a ledger of type 9. The amount is credited to
     * accountOne and matched against defaultAccount3.
     */
    private void insertDepreciation() {
        // With no amount value nothing is written, even on the getAccrued branch that does not
        // read it.
        if (amountLive.f() == null) return;
        double otherAmountRaw;
        // Saved entries take a percentage of getTotal(). For example, 10 with a total of 2500
        // gives 10 * 2500 / 100 = 250 before rounding. Otherwise the accrued value is used as is.
        if (isSaved())
            otherAmountRaw = Utils.roundOffByType(amountLive.f() * getTotal() / 100.0, 11);
        else
            otherAmountRaw = getAccrued();
        double otherAmount = otherAmountRaw;
        String account1Key = accountOne.getUniqueKeyOfAccount();
        String account2Key = defaultAccount3.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String transactionKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        LedgerEntity ledger = new LedgerEntity();
        ledger.setUniqueKeyLedger(ledgerKey);
        ledger.setCreateDate(getDate());
        ledger.setNarration(getTitle());
        ledger.setModifiedDate(new Date());
        ledger.setDeviceCreateDate(new Date());
        ledger.setOrgId(orgId);
        ledger.setLedgerType(9);
        ledger.setEnable(0);
        ledger.setPushFlag(1);
        ledger.setTransactionNo(getRemarks());
        // The ledger row goes in first because both entries point at ledgerKey through
        // setUniqueKeyFKLedger.
        database.ledgerDao().saveLedger(ledger);
        LedgerEntryEntity entry1 = new LedgerEntryEntity();
        entry1.setAmount(otherAmount);
        entry1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        entry1.setUniqueKeyAccount(account2Key);
        // Both entries carry the same amount with drCrType 1 and 2, so the ledger stays balanced.
        // drCrType 1 is the side the deposit path names debit.
        entry1.setDrCrType(1);
        entry1.setUniqueKeyFKLedger(ledgerKey);
        entry1.setPushFlag(1);
        entry1.setEnable(0);
        entry1.setOrgId(orgId);
        entry1.setModifiedDate(new Date());
        entry1.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(entry1);
        LedgerEntryEntity entry2 = new LedgerEntryEntity();
        entry2.setAmount(otherAmount);
        entry2.setUniqueKeyAccount(account1Key);
        entry2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        entry2.setDrCrType(2);
        entry2.setUniqueKeyFKLedger(ledgerKey);
        entry2.setPushFlag(1);
        entry2.setEnable(0);
        entry2.setOrgId(orgId);
        entry2.setModifiedDate(new Date());
        entry2.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(entry2);
        CapitalTransactionEntity transaction = new CapitalTransactionEntity();
        transaction.setUniqueKeyCapitalTransaction(transactionKey);
        // This field holds the ledger key, not an entry key, and the update paths use it to find
        // the ledger again.
        transaction.setUniqueKeyLedgerEntry(ledgerKey);
        transaction.setCapitalTransactionType(16);
        transaction.setNarration(getTitle());
        transaction.setFormatNo(getRemarks());
        transaction.setCreatedDate(createdDate);
        transaction.setTransactionAmount(otherAmount);
        transaction.setUniqueKeyAccountOne(account1Key);
        transaction.setUniqueKeyAccountTwo("");
        transaction.setDefaultCreatedAccountUniqueKey(account2Key);
        transaction.setDeviceCreatedDate(new Date());
        transaction.setOrgId(orgId);
        transaction.setOtherDetails("");
        transaction.setEnable(0);
        transaction.setPushFlag(1);
        database.capitalTransactionDao().saveCapitalTransaction(transaction);
        // The depreciation counter is only advanced after all rows are saved. The name is written
        // back unchanged and the whole format object is stored as JSON.
        if (!skipFormatIncrement) {
            FormatNoEntity format = formatNoStore.getFormatNo();
            String name = format.getDepreciationFormatName();
            long number = format.getDepreciationFormatNo() + 1;
            format.setDepreciationFormatName(name);
            format.setDepreciationFormatNo(number);
            Gson gson = new Gson();
            formatNoStore.saveFormatNo(gson.toJson(format), false);
        }
        // The success dialog is queued only after every write in this method has been issued.
        handler.post(() -> {
            showDepreciationSaved();

        });
    }


    /**
     * Rewrites an existing depreciation in place, reusing the keys from capitalTransaction, so no
     * new ledger or transaction row is created.
     */
    private void updateDepreciation() {
        if (amountLive.f() == null) return;

        double otherAmountRaw;
        if (isSaved())
            otherAmountRaw = Utils.roundOffByType(amountLive.f() * getTotal() / 100.0, 11);
        else
            otherAmountRaw = getAccrued();

        double otherAmount = otherAmountRaw;

        String account1Key = accountOne.getUniqueKeyOfAccount();
        String account2Key = defaultAccount3.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        String ledgerKey = capitalTransaction.getUniqueKeyLedgerEntry();
        String capitalTransactionKey = capitalTransaction.getUniqueKeyCapitalTransaction();

        // Fetch existing ledger
        LedgerEntity ledger = database.ledgerDao().getLedger(0, ledgerKey, orgId);
        // If the stored ledger is gone, nothing is changed and no dialog is shown.
        if (ledger == null) return; // Ledger must exist before update

        ledger.setUniqueKeyLedger(ledgerKey);
        ledger.setCreateDate(getDate());
        ledger.setNarration(getTitle());
        ledger.setModifiedDate(new Date());
        ledger.setOrgId(orgId);
        ledger.setLedgerType(9);
        ledger.setEnable(0);
        // pushFlag 2 marks an edited row. Insert paths use 1.
        ledger.setPushFlag(2);
        ledger.setTransactionNo(getRemarks());
        database.ledgerDao().saveLedger(ledger);

        // Ledger Entries
        LedgerEntryEntity entry1 = new LedgerEntryEntity();
        entry1.setAmount(otherAmount);
        entry1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        entry1.setUniqueKeyAccount(account2Key);
        entry1.setDrCrType(1);
        entry1.setUniqueKeyFKLedger(ledgerKey);
        entry1.setPushFlag(1);
        entry1.setEnable(0);
        entry1.setOrgId(orgId);
        entry1.setModifiedDate(new Date());
        // New entries inherit the ledger's original device date, so edits keep the first creation
        // time.
        entry1.setDeviceCreatedDate(ledger.getDeviceCreateDate());

        LedgerEntryEntity entry2 = new LedgerEntryEntity();
        entry2.setAmount(otherAmount);
        entry2.setUniqueKeyAccount(account1Key);
        entry2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        entry2.setDrCrType(2);
        entry2.setUniqueKeyFKLedger(ledgerKey);
        entry2.setPushFlag(1);
        entry2.setEnable(0);
        entry2.setOrgId(orgId);
        entry2.setModifiedDate(new Date());
        entry2.setDeviceCreatedDate(ledger.getDeviceCreateDate());

        // Delete old ledger entries and insert new ones
        database.ledgerEntryDao().deleteLedgerEntries(ledger.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(entry1);
        database.ledgerEntryDao().insertLedgerEntry(entry2);

        // Update Capital Transaction
        capitalTransaction.setUniqueKeyCapitalTransaction(capitalTransactionKey);
        capitalTransaction.setUniqueKeyLedgerEntry(ledgerKey);
        capitalTransaction.setCapitalTransactionType(16);
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setFormatNo(getRemarks());
        // setDeviceCreatedDate is not touched here, so the transaction keeps its original device
        // date.
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(otherAmount);
        capitalTransaction.setUniqueKeyAccountOne(account1Key);
        capitalTransaction.setUniqueKeyAccountTwo("");
        capitalTransaction.setDefaultCreatedAccountUniqueKey(account2Key);
        capitalTransaction.setOrgId(orgId);
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);
        database.capitalTransactionDao().saveCapitalTransaction(capitalTransaction);

        // Show success dialog
        handler.post(() -> {
           showDepreciationUpdated();
        });

    }


    /**
     * Records a deposit of type 25 under a ledger of type 25. It debits defaultAccount and credits
     * accountOne for getAccrued(). Unlike depreciation, there is no null guard on the amount.
     */
    private void insertDeposit() {
        double otherAmount = getAccrued();
        String account1Key = accountOne.getUniqueKeyOfAccount();
        String account2Key = defaultAccount.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String transactionKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        LedgerEntity ledger = new LedgerEntity();
        ledger.setUniqueKeyLedger(ledgerKey);
        ledger.setCreateDate(getDate());
        ledger.setNarration(getTitle());
        ledger.setModifiedDate(new Date());
        ledger.setDeviceCreateDate(new Date());
        ledger.setOrgId(orgId);
        ledger.setLedgerType(25);
        ledger.setEnable(0);
        ledger.setPushFlag(1);
        ledger.setTransactionNo(getRemarks());
        database.ledgerDao().saveLedger(ledger);
        LedgerEntryEntity debit = new LedgerEntryEntity();
        debit.setAmount(otherAmount);
        debit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        debit.setUniqueKeyAccount(account2Key);
        debit.setDrCrType(1);
        debit.setUniqueKeyFKLedger(ledgerKey);
        debit.setPushFlag(1);
        debit.setEnable(0);
        debit.setOrgId(orgId);
        debit.setModifiedDate(new Date());
        debit.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(debit);
        LedgerEntryEntity credit = new LedgerEntryEntity();
        credit.setAmount(otherAmount);
        credit.setUniqueKeyAccount(account1Key);
        credit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        credit.setDrCrType(2);
        credit.setUniqueKeyFKLedger(ledgerKey);
        credit.setPushFlag(1);
        credit.setEnable(0);
        credit.setOrgId(orgId);
        credit.setModifiedDate(new Date());
        credit.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(credit);
        CapitalTransactionEntity transaction = new CapitalTransactionEntity();
        transaction.setUniqueKeyCapitalTransaction(transactionKey);
        transaction.setUniqueKeyLedgerEntry(ledgerKey);
        transaction.setFormatNo(getRemarks());
        transaction.setCapitalTransactionType(25);
        transaction.setNarration(getTitle());
        transaction.setCreatedDate(createdDate);
        // getAccrued() is read a second time here rather than reusing otherAmount, so the value
        // must not change between the two calls.
        transaction.setTransactionAmount(getAccrued());
        transaction.setUniqueKeyAccountOne(account1Key);
        transaction.setUniqueKeyAccountTwo("");
        transaction.setDefaultCreatedAccountUniqueKey(account2Key);
        transaction.setDeviceCreatedDate(new Date());
        transaction.setOrgId(orgId);
        transaction.setOtherDetails("");
        transaction.setEnable(0);
        transaction.setPushFlag(1);
        database.capitalTransactionDao().saveCapitalTransaction(transaction);
        // Advances the deposit counter, not the depreciation one. The skip flag applies the same
        // way.
        if (!skipFormatIncrement) {
            FormatNoEntity format = formatNoStore.getFormatNo();
            String name = format.getDepositFormatName();
            long number = format.getDepositFormatNo() + 1;
            format.setDepositFormatName(name);
            format.setDepositFormatNo(number);
            Gson gson = new Gson();
            formatNoStore.saveFormatNo(gson.toJson(format), false);
        }
        handler.post(new DepositSavedTask(this));

    }

    /**
     * Edits a deposit in place using capitalTransaction's ledger key. The old entries are replaced
     * and the format counter is never advanced.
     */
    private void updateDeposit() {
        double otherAmount = getAccrued();
        String account1Key = accountOne.getUniqueKeyOfAccount();
        String account2Key = defaultAccount.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        String ledgerKey = capitalTransaction.getUniqueKeyLedgerEntry();
        capitalTransaction.getUniqueKeyCapitalTransaction();

        // Fetch existing ledger
        LedgerEntity existingLedger = database.ledgerDao().getLedger(0, ledgerKey, orgId);
        existingLedger.setCreateDate(getDate());
        existingLedger.setNarration(getTitle());
        existingLedger.setModifiedDate(new Date());
        existingLedger.setOrgId(orgId);
        existingLedger.setLedgerType(25);
        existingLedger.setEnable(0);
        existingLedger.setPushFlag(2);
        existingLedger.setTransactionNo(getRemarks());
        database.ledgerDao().saveLedger(existingLedger);

        // Ledger Entries
        LedgerEntryEntity debit = new LedgerEntryEntity();
        debit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        debit.setAmount(otherAmount);
        debit.setUniqueKeyAccount(account2Key);
        debit.setDrCrType(1);
        debit.setUniqueKeyFKLedger(ledgerKey);
        // Unlike updateDepreciation, the replacement entries here are flagged 2.
        debit.setPushFlag(2);
        debit.setEnable(0);
        debit.setOrgId(orgId);
        debit.setModifiedDate(new Date());
        debit.setDeviceCreatedDate(existingLedger.getDeviceCreateDate());

        LedgerEntryEntity credit = new LedgerEntryEntity();
        credit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        credit.setAmount(otherAmount);
        credit.setUniqueKeyAccount(account1Key);
        credit.setDrCrType(2);
        credit.setUniqueKeyFKLedger(ledgerKey);
        credit.setPushFlag(2);
        credit.setEnable(0);
        credit.setOrgId(orgId);
        credit.setModifiedDate(new Date());
        credit.setDeviceCreatedDate(existingLedger.getDeviceCreateDate());

        // Delete old ledger entries and insert new ones
        database.ledgerEntryDao().deleteLedgerEntries(existingLedger.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(debit);
        database.ledgerEntryDao().insertLedgerEntry(credit);

        // Update Capital Transaction
        capitalTransaction.setUniqueKeyLedgerEntry(ledgerKey);
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCapitalTransactionType(25);
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(account1Key);
        capitalTransaction.setUniqueKeyAccountTwo("");
        capitalTransaction.setDefaultCreatedAccountUniqueKey(account2Key);
        capitalTransaction.setOrgId(orgId);
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);
        database.capitalTransactionDao().saveCapitalTransaction(capitalTransaction);
        // The dialog is posted from inside the method, so with updateDepositInBackground it is
        // queued before the surrounding transaction returns.
        handler.post(new DepositUpdatedTask(this));

    }

    // Display name of a capital transaction type
    private String getTransactionTypeName(int type) {
        // Needs a non-null context. Any type without a case, including 26, yields an empty string.
        String string;
        switch (type) {
            case 12:
                string = context.getString(2131887580);
                break;
            case 13:
                string = context.getString(2131887581);
                break;
            case 14:
                string = context.getString(2131887599);
                break;
            case 15:
                string = context.getString(2131887616);
                break;
            case 16:
                string = context.getString(2131887053);
                break;
            case 17:
                string = context.getString(2131887573);
                break;
            case 18:
                string = context.getString(2131887553);
                break;
            case 19:
                string = context.getString(2131887585);
                break;
            // Types 20 and 35 resolve to the same resource, so their displayed names are
            // identical.
            case 20:
                string = context.getString(2131887493);
                break;
            case 21:
                string = context.getString(2131887586);
                break;
            case 22:
                string = context.getString(2131888496);
                break;
            case 23:
                string = context.getString(2131887052);
                break;
            case 24:
                string = context.getString(2131887603);
                break;
            case 25:
                string = context.getString(2131887638);
                break;
            case 27:
                string = context.getString(2131887598);
                break;
            case 28:
                string = context.getString(2131887615);
                break;
            case 29:
                string = context.getString(2131887458);
                break;
            case 30:
                string = context.getString(2131887336);
                break;
            case 31:
                string = context.getString(2131887604);
                break;
            case 32:
                string = context.getString(2131887572);
                break;
            case 33:
                string = context.getString(2131887590);
                break;
            case 34:
                string = context.getString(2131887554);
                break;
            case 35:
                string = context.getString(2131887493);
                break;
            case 36:
                string = context.getString(2131887591);
                break;
            default:
                string = "";
                break;
        }
        return string;
    }
}
