package app.viewmodel;

import app.accounting.account.FormatNoStore;

import app.listeners.LifecycleListener;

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

// Saves and updates owner withdrawals and payments given as capital transactions,
// with their ledger, payment and payment link rows.
public class CapitalTransactionViewModel extends a_2 {
    private final Application application;
    private final AccountingAppDatabase database;
    private final FormatNoStore formatNoStore;
    private final Handler handler;
    private CapitalTransactionEntity capitalTransaction;
    private AccountsEntity accountOne, accountTwo, defaultAccount;
    LifecycleListener dialog;
    private double amount, otherAmount = 0.0;
    /**
     * This defaults to the moment the view model was built, and it is written as the capital
     * transaction's created date.
     */
    private Date createdDate = new Date();
    /**
     * When true, the insert paths leave the stored format counter as it is.
     */
    private boolean skipFormatIncrement = false;
    private z_2<AmountTypeModel> amountTypeLiveData = new z_2<>();
    private boolean isNewEntry = true;
    private final Comparator<CapitalTransactionListModel> transactionComparator = (model, model1) -> compareByDateDesc(model, model1);

    /**
     * Writes one owner withdrawal as a ledger, two entries, a capital transaction, a payment and a
     * link. All of them share the ledger key, and the payment and link also share the capital
     * transaction key. accountOne and accountTwo must be set before this runs.
     */
    private void insertOwnerWithdrawal() {
        String accountOneUniqueKey = accountOne.getUniqueKeyOfAccount();
        String accountTwoUniqueKey = accountTwo.getUniqueKeyOfAccount();
        // If no organisation id is stored, 0 is used, and every row is tagged with it.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String ledgerUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String capitalTransactionUniqueKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String paymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String linkWithPaymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(16);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getFormatNo());
        database.ledgerDao().insert(ledgerEntity);

        double amount = getAmount();

        // Both entries carry the same amount with opposite sides, so the ledger balances. For
        // example, 500.0 is debited to accountOne (1) and 500.0 is credited to accountTwo (2).
        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setAmount(amount);
        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity.setUniqueKeyAccount(accountOneUniqueKey);
        ledgerEntryEntity.setDrCrType(1);
        ledgerEntryEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
        ledgerEntryEntity.setPushFlag(1);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(organisationId);
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insert(ledgerEntryEntity);

        LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
        ledgerEntryEntity1.setAmount(amount);
        ledgerEntryEntity1.setUniqueKeyAccount(accountTwoUniqueKey);
        ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity1.setDrCrType(2);
        ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerUniqueKey);
        ledgerEntryEntity1.setPushFlag(1);
        ledgerEntryEntity1.setEnable(0);
        ledgerEntryEntity1.setOrgId(organisationId);
        ledgerEntryEntity1.setModifiedDate(new Date());
        ledgerEntryEntity1.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insert(ledgerEntryEntity1);

        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
        // This field holds the ledger's key, not an entry key. updateOwnerWithdrawal reads it back
        // through getUniqueKeyLedgerEntry to find the ledger, so both places must keep using the
        // same key.
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
        capitalTransactionEntity.setFormatNo(getFormatNo());
        // Owner withdrawals use 13 for the capital transaction, payment and link types, and 16 for
        // the ledger type. The update path writes the same values.
        capitalTransactionEntity.setCapitalTransactionType(13);
        capitalTransactionEntity.setNarration(getNarration());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAmount());
        capitalTransactionEntity.setUniqueKeyAccountOne(accountOneUniqueKey);
        capitalTransactionEntity.setUniqueKeyAccountTwo(accountTwoUniqueKey);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(organisationId);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        database.capitalTransactionDao().insert(capitalTransactionEntity);

        PaymentEntity paymentEntity = new PaymentEntity();
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setAmount(getAmount());
        paymentEntity.setPaymentNo(getFormatNo());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(15);
        paymentEntity.setOrgId(organisationId);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKAccount(accountTwoUniqueKey);
        paymentEntity.setNote(getNarration());
        paymentEntity.setTransactionType(13);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
        paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
        paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
        paymentEntity.setUniqueKeyClient("");
        database.paymentDao().insert(paymentEntity);

        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(organisationId);
        linkWithPaymentEntity.setTransactionLinkType(13);
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
        linkWithPaymentEntity.setUniqueKeyLink(linkWithPaymentUniqueKey);
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        // The counter moves only after every row is written. For example, a stored 41 becomes 42,
        // and the prefix is written back unchanged. The update path never advances it.
        if (!skipFormatIncrement) {
            FormatNoEntity fnStore = formatNoStore.getFormatNoEntity();
            String formatNamePrefix = fnStore.getOwnerWithdrawMoneyFormatName();
            long formatVal = fnStore.getOwnerWithdrawMoneyFormatNo() + 1;
            fnStore.setOwnerWithdrawMoneyFormatName(formatNamePrefix);
            fnStore.setOwnerWithdrawMoneyFormatNo(formatVal);
            formatNoStore.saveFormatNo(new Gson().toJson(fnStore), false);
        }
        // The dialog callbacks run through the handler rather than directly on the thread doing
        // the writes.
        handler.post(this::showUpdateSuccessMessage);
    }

    private void showOwnerWithdrawalSaved() {
        dialog.onSelect(2131888204);
        dialog.onReset();
    }


    private void insertOwnerWithdrawalAsync() {
        // Every row of one withdrawal is written inside a single database transaction, so the
        // ledger, entries, capital transaction, payment and link go in together.
        database.runInTransaction(() -> {
            insertOwnerWithdrawal();
        });
    }

    /**
     * Rewrites the stored capitalTransaction and its rows in place, keeping their keys. The
     * entries are replaced with freshly keyed ones. It needs capitalTransaction, accountOne and
     * accountTwo to be set.
     */
    private void updateOwnerWithdrawal() {
        String accountOneUniqueKey = accountOne.getUniqueKeyOfAccount();
        String accountTwoUniqueKey = accountTwo.getUniqueKeyOfAccount();
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // This key came from setUniqueKeyLedgerEntry at insert time and is the key of the ledger
        // itself. It is reused unchanged, so the ledger, the payment and the link keep pointing at
        // the same ledger.
        String ledgerUniqueKey = capitalTransaction.getUniqueKeyLedgerEntry();
        String capitalTransactionUniqueKey = capitalTransaction.getUniqueKeyCapitalTransaction();

        // This lookup finds the payment only because the insert set its OtherUniqueKeyFK to the
        // capital transaction's key.
        PaymentEntity paymentEntity = database.paymentDao().getByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction(), organisationId);
        // This lookup finds the link only because the insert set its payment key to this payment's
        // unique key.
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getByPaymentKey(paymentEntity.getUniqueKeyPayment(), organisationId);

        LedgerEntity ledgerEntity = database.ledgerDao().getLedger(0, ledgerUniqueKey, organisationId);
        // With no ledger the method returns before any write and before posting a message. The two
        // lookups above only read.
        if (ledgerEntity == null) return;
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(16);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getFormatNo());
        database.ledgerDao().insert(ledgerEntity);

        double amount = getAmount();

        LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
        ledgerEntryEntity1.setAmount(amount);
        ledgerEntryEntity1.setUniqueKeyAccount(accountOneUniqueKey);
        ledgerEntryEntity1.setDrCrType(1);
        ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerUniqueKey);
        ledgerEntryEntity1.setPushFlag(2);
        ledgerEntryEntity1.setEnable(0);
        ledgerEntryEntity1.setOrgId(organisationId);
        ledgerEntryEntity1.setModifiedDate(new Date());
        // The new entries take the ledger's original device date rather than now, so an edit keeps
        // the first creation time.
        ledgerEntryEntity1.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        ledgerEntryEntity2.setAmount(amount);
        ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity2.setUniqueKeyAccount(accountTwoUniqueKey);
        ledgerEntryEntity2.setDrCrType(2);
        ledgerEntryEntity2.setUniqueKeyFKLedger(ledgerUniqueKey);
        ledgerEntryEntity2.setPushFlag(1);
        ledgerEntryEntity2.setEnable(0);
        ledgerEntryEntity2.setOrgId(organisationId);
        ledgerEntryEntity2.setModifiedDate(new Date());
        ledgerEntryEntity2.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        // Old entries of this ledger are replaced by the two new ones
        database.ledgerEntryDao().deleteByLedgerKey(ledgerEntity.getUniqueKeyLedger());
        // These inserts come after the delete because they carry the same ledger key. If the order
        // were reversed, the delete would remove them as well.
        database.ledgerEntryDao().insert(ledgerEntryEntity1);
        database.ledgerEntryDao().insert(ledgerEntryEntity2);

        capitalTransaction.setUniqueKeyLedgerEntry(ledgerUniqueKey);
        capitalTransaction.setFormatNo(getFormatNo());
        capitalTransaction.setCapitalTransactionType(13);
        capitalTransaction.setNarration(getNarration());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAmount());
        capitalTransaction.setUniqueKeyAccountOne(accountOneUniqueKey);
        capitalTransaction.setUniqueKeyAccountTwo(accountTwoUniqueKey);
        capitalTransaction.setOrgId(organisationId);
        capitalTransaction.setDefaultCreatedAccountUniqueKey("");
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);
        database.capitalTransactionDao().insert(capitalTransaction);

        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setAmount(getAmount());
        paymentEntity.setPaymentNo(getFormatNo());
        paymentEntity.setAccountType(15);
        paymentEntity.setOrgId(organisationId);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKAccount(accountTwoUniqueKey);
        paymentEntity.setNote(getNarration());
        paymentEntity.setTransactionType(13);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
        paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
        paymentEntity.setUniqueKeyClient("");
        paymentEntity.setPushFlag(2);
        database.paymentDao().insert(paymentEntity);

        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(organisationId);
        linkWithPaymentEntity.setTransactionLinkType(13);
        linkWithPaymentEntity.setPushFlag(2);
        linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        // The payment keeps its unique key, so the link still joins the same payment after the
        // edit.
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        handler.post(this::showOwnerWithdrawalSaved);
    }

    private void showPaymentGivenInserted() {
        dialog.onSelect(2131888870);
        dialog.onReset();
    }

    private void updateOwnerWithdrawalAsync() {
        database.runInTransaction(() -> {
            updateOwnerWithdrawal();
        });
    }

    /**
     * Writes one payment given, with the same row set as an owner withdrawal. It uses accountTwo
     * and defaultAccount, which must both be set.
     */
    private void insertPaymentGiven() {
        double amount = getAmount();

        // The names are crossed here. The local accountOneUniqueKey holds accountTwo's key, and
        // accountTwoUniqueKey holds the default account's key.
        String accountOneUniqueKey = accountTwo.getUniqueKeyOfAccount();
        String accountTwoUniqueKey = defaultAccount.getUniqueKeyOfAccount();
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String ledgerUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String capitalTransactionUniqueKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String paymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String linkWithPaymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        // Payments given use 19 for the ledger, capital transaction, payment and link types alike.
        ledgerEntity.setLedgerType(19);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getFormatNo());
        database.ledgerDao().insert(ledgerEntity);

        LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
        ledgerEntryEntity1.setAmount(amount);
        ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity1.setUniqueKeyAccount(accountTwoUniqueKey);
        // The debit (1) goes to the default account. The credit (2) goes to accountTwo through the
        // crossed local names.
        ledgerEntryEntity1.setDrCrType(1);
        ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerUniqueKey);
        ledgerEntryEntity1.setPushFlag(1);
        ledgerEntryEntity1.setEnable(0);
        ledgerEntryEntity1.setOrgId(organisationId);
        ledgerEntryEntity1.setModifiedDate(new Date());
        ledgerEntryEntity1.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insert(ledgerEntryEntity1);

        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        ledgerEntryEntity2.setAmount(amount);
        ledgerEntryEntity2.setUniqueKeyAccount(accountOneUniqueKey);
        ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity2.setDrCrType(2);
        ledgerEntryEntity2.setUniqueKeyFKLedger(ledgerUniqueKey);
        ledgerEntryEntity2.setPushFlag(1);
        ledgerEntryEntity2.setEnable(0);
        ledgerEntryEntity2.setOrgId(organisationId);
        ledgerEntryEntity2.setModifiedDate(new Date());
        ledgerEntryEntity2.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insert(ledgerEntryEntity2);

        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
        capitalTransactionEntity.setFormatNo(getFormatNo());
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
        capitalTransactionEntity.setCapitalTransactionType(19);
        capitalTransactionEntity.setNarration(getNarration());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAmount());
        capitalTransactionEntity.setUniqueKeyAccountOne(accountOneUniqueKey);
        capitalTransactionEntity.setUniqueKeyAccountTwo("");   // always blank
        // The default account is recorded here instead of in account two, which this type leaves
        // blank.
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(accountTwoUniqueKey);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(organisationId);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        database.capitalTransactionDao().insert(capitalTransactionEntity);

        PaymentEntity paymentEntity = new PaymentEntity();
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setPaymentNo(getFormatNo());
        paymentEntity.setAmount(getAmount());
        paymentEntity.setDeviceCreateDate(new Date());
        // This type uses account type 0, while owner withdrawals use 15.
        paymentEntity.setAccountType(0);
        paymentEntity.setOrgId(organisationId);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKAccount(accountOneUniqueKey);
        paymentEntity.setNote(getNarration());
        paymentEntity.setTransactionType(19);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
        paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
        paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
        paymentEntity.setUniqueKeyClient("");
        database.paymentDao().insert(paymentEntity);

        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(organisationId);
        linkWithPaymentEntity.setTransactionLinkType(19);
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
        linkWithPaymentEntity.setUniqueKeyLink(linkWithPaymentUniqueKey);
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        if (!skipFormatIncrement) {
            FormatNoEntity fnStore = formatNoStore.getFormatNoEntity();
            String formatNamePrefix = fnStore.getPaymentGivenFormatName();
            long formatVal = fnStore.getPaymentGivenFormatNo() + 1;
            fnStore.setPaymentGivenFormatName(formatNamePrefix);
            fnStore.setPaymentGivenFormatNo(formatVal);
            formatNoStore.saveFormatNo(new Gson().toJson(fnStore), false);
        }
        handler.post(this::showPaymentGivenInserted);
    }

    /**
     * This passes the same id as showOwnerWithdrawalSaved.
     */
    private void showPaymentGivenUpdated() {
        dialog.onSelect(2131888204);
        dialog.onReset();
    }

    private void insertPaymentGivenAsync() {
        database.runInTransaction(() -> {
            insertPaymentGiven();
        });
    }

}
