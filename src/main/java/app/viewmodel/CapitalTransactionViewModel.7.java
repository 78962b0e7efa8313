package app.viewmodel;

import app.accounting.account.FormatNoStore;

import listeners.UpdateStatusListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.a_2;
import androidx.lifecycle.z_2;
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
import com.google.gson.Gson;
import java.util.Comparator;
import java.util.Date;

/**
 * View model behind the capital transaction form. Each save writes one ledger, its ledger entries,
 * a capital transaction row, a payment and a payment link. All of these share the same ledger key
 * and capital transaction key.
 */
public class CapitalTransactionViewModel extends a_2 {

    private CapitalTransactionEntity capitalTransaction;
    private boolean checked;
    private AccountsEntity accountOne;
    private AccountsEntity accountTwo;
    UpdateStatusListener dialog;
    private NameProvider listener;
    private double amount2;
    private AccountsEntity defaultAccount2;
    /**
     * The construction time is used unless it is replaced. It is stored as the capital row's
     * created date, while ledger and payment dates come from getDate().
     */
    private Date createdDate = new Date();
    private double otherAmount = 0.0;
    private boolean editMode = false;
    /**
     * When true, the create path leaves the stored payment-receive number unchanged.
     */
    private boolean skipFormatIncrement = false;
    private z_2<AmountTypeModel> amountTypeLiveData = new z_2<>();
    private boolean isNewEntry = true;
    private final Comparator<CapitalTransactionListModel> capitalTransactionComparator =
            (cs1, cs2) -> compareByDateDesc(cs1, cs2);
    private final Application application;
    private final AccountingAppDatabase database;
    private final Handler handler;
    private final FormatNoStore formatNoStore;

    /**
     * Rewrites an existing transfer record (ledger type 37, transaction type 33) in place and
     * keeps its ledger and capital transaction keys. It writes three entries: a debit of amount2
     * to the default account, a debit of accrued to accountOne, and a credit of their sum to
     * accountTwo.
     */
    private void updateTransferRecords() {
        // The credit must equal the two debits, so it takes their rounded sum. For example,
        // accrued 100.0 plus amount2 25.5 gives a credit of 125.5.
        double roundOff = Utils.roundOffByType(getAccrued() + getAmount2(), 11);
        String uniqueKeyAccount1 = accountOne.getUniqueKeyOfAccount();
        String uniqueKeyAccount2 = defaultAccount2.getUniqueKeyOfAccount();
        String uniqueKeyAccount3 = accountTwo.getUniqueKeyOfAccount();
        // With no stored organisation, 0 is used, and every row of this save carries that value.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String uniqueKeyLedger = capitalTransaction.getUniqueKeyLedgerEntry();
        String uniqueKeyCapitalTransaction = capitalTransaction.getUniqueKeyCapitalTransaction();
        // A payment row for this capital transaction must already exist. paymentEntity and
        // linkWithPaymentEntity are used with no null check, and both lookups happen before the
        // ledger check below.
        PaymentEntity paymentEntity = database.paymentDao().getByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction(), orgId);
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getByPaymentKey(paymentEntity.getUniqueKeyPayment(), orgId);

        LedgerEntity ledgerEntity = database.ledgerDao().getByUniqueKey(0, uniqueKeyLedger, orgId);
        // A missing ledger ends the save with nothing written and no dialog posted.
        if (ledgerEntity == null) return;
        ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(37);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntity);

        LedgerEntryEntity ledgerEntryDr1 = new LedgerEntryEntity();
        ledgerEntryDr1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryDr1.setAmount(getAmount2());
        ledgerEntryDr1.setUniqueKeyAccount(uniqueKeyAccount2);
        ledgerEntryDr1.setDrCrType(2);
        ledgerEntryDr1.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryDr1.setPushFlag(2);
        ledgerEntryDr1.setEnable(0);
        ledgerEntryDr1.setOrgId(orgId);
        ledgerEntryDr1.setModifiedDate(new Date());
        // The edited entries keep the ledger's original device creation date. New rows are marked
        // with push flag 2, where create uses 1.
        ledgerEntryDr1.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        LedgerEntryEntity ledgerEntryDr2 = new LedgerEntryEntity();
        ledgerEntryDr2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryDr2.setAmount(getAccrued());
        ledgerEntryDr2.setUniqueKeyAccount(uniqueKeyAccount1);
        ledgerEntryDr2.setDrCrType(2);
        ledgerEntryDr2.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryDr2.setPushFlag(2);
        ledgerEntryDr2.setEnable(0);
        ledgerEntryDr2.setOrgId(orgId);
        ledgerEntryDr2.setModifiedDate(new Date());
        ledgerEntryDr2.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        LedgerEntryEntity ledgerEntryCr = new LedgerEntryEntity();
        ledgerEntryCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryCr.setAmount(roundOff);
        ledgerEntryCr.setUniqueKeyAccount(uniqueKeyAccount3);
        ledgerEntryCr.setDrCrType(1);
        ledgerEntryCr.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryCr.setPushFlag(2);
        ledgerEntryCr.setEnable(0);
        ledgerEntryCr.setOrgId(orgId);
        ledgerEntryCr.setModifiedDate(new Date());
        ledgerEntryCr.setDeviceCreatedDate(new Date());

        // The old entries go before the new ones are inserted, so the ledger holds only this
        // save's entries. Deleting after the inserts would also remove the fresh rows, because
        // they share the ledger key.
        database.ledgerEntryDao().deleteByLedgerKey(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insert(ledgerEntryDr1);
        database.ledgerEntryDao().insert(ledgerEntryCr);
        database.ledgerEntryDao().insert(ledgerEntryDr2);

        // These are the same keys read at the start, written back so the row stays linked to its
        // ledger and payment.
        capitalTransaction.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
        capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedger);
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCapitalTransactionType(33);
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(uniqueKeyAccount1);
        capitalTransaction.setUniqueKeyAccountTwo(uniqueKeyAccount3);
        capitalTransaction.setDefaultCreatedAccountUniqueKey(uniqueKeyAccount2);
        capitalTransaction.setOrgId(orgId);
        capitalTransaction.setOtherAmount(getAmount2());
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);
        database.capitalTransactionDao().insert(capitalTransaction);

        // The payment carries the rounded total, the same figure as the credit entry. The link
        // below copies this amount, so it has to be set first.
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setAmount(roundOff);
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(21);
        paymentEntity.setOrgId(orgId);
        paymentEntity.setCrDrType(1);
        paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccount3);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(33);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
        paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
        paymentEntity.setPushFlag(2);
        paymentEntity.setUniqueKeyClient("");
        database.paymentDao().insert(paymentEntity);


        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(33);
        linkWithPaymentEntity.setPushFlag(2);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        // Posted to the handler so the dialog runs on the handler's thread, not on the background
        // thread that ran the transaction.
        handler.post(this::showFailureDialog);
    }

    /**
     * Each call starts a separate thread.
     */
    private void runInBackground() {
        final Thread thread = new Thread(this::saveTransaction);
        thread.start();
    }

    /**
     * dialog must be set before this runs, and it is reset after the message.
     */
    private void showSuccessMessage2() {
        dialog.onSelect(2131888870);
        dialog.onReset();
    }

    /**
     * Runs the update in one database transaction, so the ledger, entries, capital row, payment
     * and link commit together. An exception rolls all of them back.
     */
    private void updateTransferRecordsAsync() {
        database.runInTransaction(this::updateTransferRecords);

    }

    private void startSaveThread() {
        final Thread thread = new Thread(this::insertReceiptAsync);
        thread.start();
    }

    /**
     * Creates a new capital record: ledger type 35, transaction type 34, push flag 1. Both entries
     * carry the same amount, a debit to the default account and a credit to accountTwo. Every row
     * gets a freshly generated key.
     */
    private void createCapitalRecords() {
        double amount = getAccrued();
        // Here uniqueKeyAccount1 comes from accountTwo, unlike the transfer update, where it comes
        // from accountOne.
        String uniqueKeyAccount1 = accountTwo.getUniqueKeyOfAccount();
        String uniqueKeyAccount2 = defaultAccount2.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String uniqueKeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String uniqueKeyPaymentTable = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String uniqueKeyLinkTable = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(35);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntity);

        LedgerEntryEntity ledgerEntryDr = new LedgerEntryEntity();
        ledgerEntryDr.setAmount(amount);
        ledgerEntryDr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryDr.setUniqueKeyAccount(uniqueKeyAccount2);
        ledgerEntryDr.setDrCrType(2);
        ledgerEntryDr.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryDr.setPushFlag(1);
        ledgerEntryDr.setEnable(0);
        ledgerEntryDr.setOrgId(orgId);
        ledgerEntryDr.setModifiedDate(new Date());
        ledgerEntryDr.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insert(ledgerEntryDr);

        LedgerEntryEntity ledgerEntryCr = new LedgerEntryEntity();
        ledgerEntryCr.setAmount(amount);
        ledgerEntryCr.setUniqueKeyAccount(uniqueKeyAccount1);
        ledgerEntryCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryCr.setDrCrType(1);
        ledgerEntryCr.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryCr.setPushFlag(1);
        ledgerEntryCr.setEnable(0);
        ledgerEntryCr.setOrgId(orgId);
        ledgerEntryCr.setModifiedDate(new Date());
        ledgerEntryCr.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insert(ledgerEntryCr);


        CapitalTransactionEntity capital = new CapitalTransactionEntity();
        capital.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
        capital.setFormatNo(getRemarks());
        capital.setUniqueKeyLedgerEntry(uniqueKeyLedger);
        capital.setCapitalTransactionType(34);
        capital.setNarration(getTitle());
        capital.setCreatedDate(createdDate);
        capital.setTransactionAmount(getAccrued());
        capital.setUniqueKeyAccountOne(uniqueKeyAccount1);
        // This type has no second account, so an empty key is stored.
        capital.setUniqueKeyAccountTwo("");
        capital.setDefaultCreatedAccountUniqueKey(uniqueKeyAccount2);
        capital.setDeviceCreatedDate(new Date());
        capital.setOrgId(orgId);
        capital.setOtherDetails("");
        capital.setEnable(0);
        capital.setPushFlag(1);
        database.capitalTransactionDao().insert(capital);

        PaymentEntity paymentEntity = new PaymentEntity();
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setAmount(getAccrued());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(0);
        paymentEntity.setOrgId(orgId);
        paymentEntity.setCrDrType(1);
        paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccount1);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(34);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
        paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
        // The payment key is set before the insert because the link reads it back from this
        // object.
        paymentEntity.setUniqueKeyPayment(uniqueKeyPaymentTable);
        paymentEntity.setUniqueKeyClient("");
        database.paymentDao().insert(paymentEntity);


        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(34);
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
        linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyLinkTable);
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);


        // Advance the payment-receive number for the next new entry
        if (!skipFormatIncrement) {
            // Reads the stored counter and stores it again one higher, for example 41 becomes 42.
            // The format name is written back unchanged. This is skipped when skipFormatIncrement
            // is set.
            FormatNoEntity noEntity = formatNoStore.getFormatNoEntity();
            String transactionFormatNameForOrganisation = noEntity.getPaymentReceiveFormatName();
            long transactionFormatNoForOrganisation = noEntity.getPaymentReceiveFormatNo() + 1L;
            noEntity.setPaymentReceiveFormatName(transactionFormatNameForOrganisation);
            noEntity.setPaymentReceiveFormatNo(transactionFormatNoForOrganisation);
            formatNoStore.saveFormatNo(new Gson().toJson(noEntity), false);
        }

        handler.post(this::showSuccessMessage2);
    }

    private void showErrorMessage() {
        dialog.onSelect(2131888204);
        dialog.onReset();
    }

    private void startCapitalThread() {
        final Thread thread = new Thread(this::insertPaymentAsync);
        thread.start();
    }

    /**
     * Same single-transaction wrapper as the transfer update, for the create path.
     */
    private void createCapitalRecordsAsync() {
        database.runInTransaction(this::createCapitalRecords);

    }

    /**
     * Rewrites an existing type 34 record in place, keeping its ledger and capital transaction
     * keys. Like the transfer update, it needs an existing payment row and returns without writing
     * when the ledger is missing.
     */
    private void updateCapitalRecords() {
        double amount = getAccrued();
        String uniqueKeyAccount1 = accountTwo.getUniqueKeyOfAccount();
        String uniqueKeyAccount2 = defaultAccount2.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String uniqueKeyLedger = capitalTransaction.getUniqueKeyLedgerEntry();
        String uniqueKeyCapitalTransaction = capitalTransaction.getUniqueKeyCapitalTransaction();
        PaymentEntity paymentEntity = database.paymentDao().getByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction(), orgId);
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getByPaymentKey(paymentEntity.getUniqueKeyPayment(), orgId);


        LedgerEntity ledgerEntity = database.ledgerDao().getByUniqueKey(0, uniqueKeyLedger, orgId);
        if (ledgerEntity == null) return;
        ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(35);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntity);

        LedgerEntryEntity ledgerEntryDr = new LedgerEntryEntity();
        ledgerEntryDr.setAmount(amount);
        ledgerEntryDr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryDr.setUniqueKeyAccount(uniqueKeyAccount2);
        ledgerEntryDr.setDrCrType(2);
        ledgerEntryDr.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryDr.setPushFlag(2);
        ledgerEntryDr.setEnable(0);
        ledgerEntryDr.setOrgId(orgId);
        ledgerEntryDr.setModifiedDate(new Date());
        ledgerEntryDr.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        LedgerEntryEntity ledgerEntryCr = new LedgerEntryEntity();
        ledgerEntryCr.setAmount(amount);
        ledgerEntryCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryCr.setUniqueKeyAccount(uniqueKeyAccount1);
        ledgerEntryCr.setDrCrType(1);
        ledgerEntryCr.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryCr.setPushFlag(2);
        ledgerEntryCr.setEnable(0);
        ledgerEntryCr.setOrgId(orgId);
        ledgerEntryCr.setModifiedDate(new Date());
        ledgerEntryCr.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        // The old entries are cleared first so that only this pair remains under the ledger key.
        database.ledgerEntryDao().deleteByLedgerKey(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insert(ledgerEntryCr);
        database.ledgerEntryDao().insert(ledgerEntryDr);

        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedger);
        capitalTransaction.setCapitalTransactionType(34);
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(uniqueKeyAccount1);
        // Cleared on every update, so this record never keeps a second account.
        capitalTransaction.setUniqueKeyAccountTwo("");
        capitalTransaction.setDefaultCreatedAccountUniqueKey(uniqueKeyAccount2);
        capitalTransaction.setOrgId(orgId);
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);
        database.capitalTransactionDao().insert(capitalTransaction);

        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setAmount(getAccrued());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(0);
        paymentEntity.setOrgId(orgId);
        paymentEntity.setCrDrType(1);
        paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccount1);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(34);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
        paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
        paymentEntity.setUniqueKeyClient("");
        paymentEntity.setPushFlag(2);
        database.paymentDao().insert(paymentEntity);


        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(34);
        linkWithPaymentEntity.setPushFlag(2);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        // Posted to the handler so the dialog is shown off the background thread.
        handler.post(this::showErrorMessage);
    }

    /**
     * When checked is set, a name from listener is required before the save thread starts, and
     * listener must then be non-null. Without a name, a message is shown instead, chosen by
     * whether this is a new entry or an edit. When checked is not set, the save goes straight to
     * the background thread.
     */
    private void validateAndSave() {
        if (checked) {
            if (Utils.isObjNotNull(listener.getName()))
                startValidationThread();
            else {
                // The message is posted to the handler because the dialog has to be touched on the
                // handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isNewEntry)
                            dialog.onSelect(2131887335);
                        else
                            dialog.onSelect(2131887831);
                    }
                });
            }
        } else

            runInBackground();
    }

    private void showWarningMessage() {
        dialog.onSelect(2131888203);
        dialog.onReset();
    }

    /**
     * Runs the update in one database transaction, so all its rows commit or none do.
     */
    private void updateCapitalRecordsAsync() {
        database.runInTransaction(this::updateCapitalRecords);
    }

    private void startValidationThread() {
        final Thread thread = new Thread(this::insertTransactionAsync);
        thread.start();
    }


}
