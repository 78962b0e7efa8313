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

/**
 * Holds the form state for one capital transaction and writes it out as a linked set of rows: a
 * ledger, its ledger entries, a capital transaction row, a payment row and a payment link row.
 * Every row in a set carries the same ledger key. The payment and link rows also point at the
 * capital transaction key.
 */
public class CapitalTransactionViewModel extends a_2 {
    private final Application application;
    private final AccountingAppDatabase database;
    private Date createdDate = new Date();
    private final Handler handler;
    private CapitalTransactionEntity capitalTransaction;
    private AccountsEntity defaultAccount;
    private AccountsEntity accountOne;
    private AccountsEntity accountTwo;
    LifecycleListener dialog;
    private double amount;
    private double balance = 0.0;

    /**
     * When true, a save leaves the payment-given format counter unchanged. Updates never touch the
     * counter.
     */
    private boolean skipFormatIncrement = false;
    private final FormatNoStore formatNoStore;
    private z_2<AmountTypeModel> amountTypeLiveData = new z_2<>();
    private boolean isNewEntry=true;
    private final Comparator<CapitalTransactionListModel> transactionComparator = (model, model1) -> compareByDateDesc(model, model1);


    /**
     * Rewrites an existing transaction as type 19 with two entries, each for getAccrued(). The
     * default account is debited (type 1) and accountTwo is credited (type 2), so a value of 250
     * gives 250 on each side. capitalTransaction, accountTwo and defaultAccount must be set before
     * this runs.
     */
    private void updateCapitalTransaction2() {
        double accrued = getAccrued();
        String uniqueKeyOfAccount = this.accountTwo.getUniqueKeyOfAccount();
        String uniqueKeyOfAccount2 = this.defaultAccount.getUniqueKeyOfAccount();
        // With no stored organisation id, every row written here is tagged with organisation 0.
        long orgId = PreferenceUtils.readFromPreferences(this.application, "organisation_id", 0L);
        String uniqueKeyLedgerEntry = this.capitalTransaction.getUniqueKeyLedgerEntry();
        String uniqueKeyCapitalTransaction = this.capitalTransaction.getUniqueKeyCapitalTransaction();
        PaymentEntity paymentEntity = this.database.W1().T(this.capitalTransaction.getUniqueKeyCapitalTransaction(), orgId);
        LinkWithPaymentEntity linkWithPaymentEntity = this.database.O1().A(paymentEntity.getUniqueKeyPayment(), orgId);
        // If no ledger comes back, the method returns before writing anything. No callback is
        // posted, so the dialog is not reset.
        LedgerEntity ledgerEntity = this.database.M1().q(0, uniqueKeyLedgerEntry, orgId);
        if (ledgerEntity == null) {
            return;
        }

        ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntry);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(19);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());
        this.database.M1().d(ledgerEntity);
        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setAmount(accrued);
        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(this.application, "LedgerEntryEntity"));
        ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyOfAccount2);
        ledgerEntryEntity.setDrCrType(1);
        ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntity.setPushFlag(2);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(orgId);
        ledgerEntryEntity.setModifiedDate(new Date());
        // The entries take the device creation date of the stored ledger rather than the current
        // time. Each entry still gets a freshly generated key on every update.
        ledgerEntryEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());
        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        ledgerEntryEntity2.setAmount(accrued);
        ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(this.application, "LedgerEntryEntity"));
        ledgerEntryEntity2.setUniqueKeyAccount(uniqueKeyOfAccount);
        ledgerEntryEntity2.setDrCrType(2);
        ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntity2.setPushFlag(2);
        ledgerEntryEntity2.setEnable(0);
        ledgerEntryEntity2.setOrgId(orgId);
        ledgerEntryEntity2.setModifiedDate(new Date());
        ledgerEntryEntity2.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());
        // Keep this call ahead of the inserts below, because the new entries are written under the
        // same ledger key that this call receives.
        this.database.N1().v(ledgerEntity.getUniqueKeyLedger());
        this.database.N1().H(ledgerEntryEntity);
        this.database.N1().H(ledgerEntryEntity2);
        this.capitalTransaction.setFormatNo(getRemarks());
        this.capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
        this.capitalTransaction.setCapitalTransactionType(19);
        this.capitalTransaction.setNarration(getTitle());
        this.capitalTransaction.setCreatedDate(this.createdDate);
        this.capitalTransaction.setTransactionAmount(getAccrued());
        // For this type, the counter account goes in the account-one column and account two is
        // left blank. This matches the account key on the payment.
        this.capitalTransaction.setUniqueKeyAccountOne(uniqueKeyOfAccount);
        this.capitalTransaction.setUniqueKeyAccountTwo("");
        this.capitalTransaction.setDefaultCreatedAccountUniqueKey(uniqueKeyOfAccount2);
        this.capitalTransaction.setOrgId(orgId);
        this.capitalTransaction.setOtherDetails("");
        this.capitalTransaction.setEnable(0);
        this.capitalTransaction.setPushFlag(2);
        this.database.u1().E(this.capitalTransaction);
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setAmount(getAccrued());
        paymentEntity.setDeviceCreateDate(new Date());
        // This path sets payment account type 0, while the type 18 paths set 17.
        paymentEntity.setAccountType(0);
        paymentEntity.setOrgId(orgId);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKAccount(uniqueKeyOfAccount);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(19);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
        paymentEntity.setUniqueKeyClient("");
        paymentEntity.setPushFlag(2);
        this.database.W1().P(paymentEntity);
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(19);
        linkWithPaymentEntity.setPushFlag(2);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        // The link amount is copied from the payment, so the payment amount must be set before
        // this line.
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        this.database.O1().H(linkWithPaymentEntity);
        // The callback goes through the handler instead of being called directly, so it runs on
        // the handler's thread after all the writes above.
        handler.post(this::showPaymentGivenUpdated);
    }

    /**
     * Posted after a new transaction is saved. It shows the message first and then resets the
     * dialog.
     */
    private void showSaveSuccessMessage2() {
        this.dialog.onSelect(2131888870);
        this.dialog.onReset();
    }

    private void runUpdateCapitalTransaction2() {
        this.database.E(this::updateCapitalTransaction2);
    }


    /**
     * Saves a new type 18 transaction with three entries. accountOne is debited getAccrued(), the
     * default account is debited getAmount2(), and accountTwo is credited their sum. For example,
     * 1000 and 20 give debits of 1000 and 20 and a credit of 1020. Every key is generated fresh
     * here.
     */
    private void saveCapitalTransaction() {
        double accrued = getAccrued() + getAmount2();
        String uniqueKeyOfAccount = this.accountOne.getUniqueKeyOfAccount();
        String uniqueKeyOfAccount2 = this.defaultAccount.getUniqueKeyOfAccount();
        String uniqueKeyOfAccount3 = this.accountTwo.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(this.application, "organisation_id", 0L);
        // All four keys are generated up front because the rows refer to one another. The payment
        // points at the ledger and capital transaction keys, and the link points at the payment,
        // ledger and capital transaction keys.
        String uniquekeyForTableRowId = Utils.getUniquekeyForTableRowId(this.application, "LedgerEntity");
        String uniquekeyForTableRowId2 = Utils.getUniquekeyForTableRowId(this.application, "CapitalTransactionEntity");
        String uniquekeyForTableRowId3 = Utils.getUniquekeyForTableRowId(this.application, "PaymentEntity");
        String uniquekeyForTableRowId4 = Utils.getUniquekeyForTableRowId(this.application, "LinkWithPaymentEntity");
        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniquekeyForTableRowId);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        // Type 18 must stay in step with the capital transaction type, payment transaction type
        // and link type set below. New rows carry push flag 1, while rewritten rows carry 2.
        ledgerEntity.setLedgerType(18);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
        this.database.M1().d(ledgerEntity);
        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setAmount(getAccrued());
        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(this.application, "LedgerEntryEntity"));
        ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyOfAccount);
        ledgerEntryEntity.setDrCrType(1);
        ledgerEntryEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        ledgerEntryEntity.setPushFlag(1);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(orgId);
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreatedDate(new Date());
        this.database.N1().H(ledgerEntryEntity);
        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        ledgerEntryEntity2.setAmount(getAmount2());
        ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(this.application, "LedgerEntryEntity"));
        ledgerEntryEntity2.setUniqueKeyAccount(uniqueKeyOfAccount2);
        ledgerEntryEntity2.setDrCrType(1);
        ledgerEntryEntity2.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        ledgerEntryEntity2.setPushFlag(1);
        ledgerEntryEntity2.setEnable(0);
        ledgerEntryEntity2.setOrgId(orgId);
        ledgerEntryEntity2.setModifiedDate(new Date());
        ledgerEntryEntity2.setDeviceCreatedDate(new Date());
        this.database.N1().H(ledgerEntryEntity2);
        LedgerEntryEntity ledgerEntryEntity3 = new LedgerEntryEntity();
        ledgerEntryEntity3.setAmount(accrued);
        ledgerEntryEntity3.setUniqueKeyAccount(uniqueKeyOfAccount3);
        ledgerEntryEntity3.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(this.application, "LedgerEntryEntity"));
        ledgerEntryEntity3.setDrCrType(2);
        ledgerEntryEntity3.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        ledgerEntryEntity3.setPushFlag(1);
        ledgerEntryEntity3.setEnable(0);
        ledgerEntryEntity3.setOrgId(orgId);
        ledgerEntryEntity3.setModifiedDate(new Date());
        ledgerEntryEntity3.setDeviceCreatedDate(new Date());
        this.database.N1().H(ledgerEntryEntity3);
        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniquekeyForTableRowId2);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(uniquekeyForTableRowId);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(18);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(this.createdDate);
        // The transaction amount holds only getAccrued(). The getAmount2() part is stored as the
        // other amount, and the payment carries the sum.
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyOfAccount);
        capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyOfAccount3);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyOfAccount2);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setOtherAmount(getAmount2());
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        this.database.u1().E(capitalTransactionEntity);
        PaymentEntity paymentEntity = new PaymentEntity();
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setAmount(accrued);
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(17);
        paymentEntity.setOrgId(orgId);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKAccount(uniqueKeyOfAccount3);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(18);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        paymentEntity.setOtherUniqueKeyFK(uniquekeyForTableRowId2);
        paymentEntity.setUniqueKeyPayment(uniquekeyForTableRowId3);
        paymentEntity.setUniqueKeyClient("");
        this.database.W1().P(paymentEntity);
        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(18);
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        linkWithPaymentEntity.setUniqueKeyLink(uniquekeyForTableRowId4);
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniquekeyForTableRowId2);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        this.database.O1().H(linkWithPaymentEntity);
        // The counter is bumped only after every row above has been written, so 41 becomes 42. The
        // name is written back unchanged, and the whole format record is serialised with Gson
        // before it is handed to formatNoStore.
        if (!skipFormatIncrement){
            FormatNoEntity fnEnti = formatNoStore.e();
            String name = fnEnti.getPaymentGivenFormatName();
            long no = fnEnti.getPaymentGivenFormatNo();
            fnEnti.setPaymentGivenFormatName(name);
            fnEnti.setPaymentGivenFormatNo(no + 1L);

            formatNoStore.j(new Gson().toJson(fnEnti), false);
        }
        handler.post(this::showSaveSuccessMessage2);
    }

    /**
     * Posted at the end of updateCapitalTransactionRounded. It shows the message first and then
     * resets the dialog.
     */
    private void showUpdateSuccessMessage2() {
        this.dialog.onSelect(2131888204);
        this.dialog.onReset();
    }

    /**
     * The save runs inside the call to E. Results reach the dialog only through the handler post
     * at the end of saveCapitalTransaction.
     */
    private void runSaveCapitalTransaction() {
        this.database.E(this::saveCapitalTransaction);
    }

    /**
     * Rewrites an existing type 18 transaction with the same three entries as a save. The ledger,
     * capital transaction and payment keys are kept, and only the entry keys are regenerated. The
     * credit to accountTwo, the payment and the link use the sum passed through
     * Utils.roundOffByType with type 11. The two debits keep the unrounded getAccrued() and
     * getAmount2().
     */
    private void updateCapitalTransactionRounded() {
        double roundOffByType = Utils.roundOffByType(getAccrued() + getAmount2(), 11);
        String uniqueKeyOfAccount = this.accountOne.getUniqueKeyOfAccount();
        String uniqueKeyOfAccount2 = this.defaultAccount.getUniqueKeyOfAccount();
        String uniqueKeyOfAccount3 = this.accountTwo.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(this.application, "organisation_id", 0L);
        String uniqueKeyLedgerEntry = this.capitalTransaction.getUniqueKeyLedgerEntry();
        String uniqueKeyCapitalTransaction = this.capitalTransaction.getUniqueKeyCapitalTransaction();
        PaymentEntity paymentEntity = this.database.W1().T(this.capitalTransaction.getUniqueKeyCapitalTransaction(), orgId);
        // The link is looked up through the payment key, so the payment lookup has to come first.
        LinkWithPaymentEntity linkWithPaymentEntity = this.database.O1().A(paymentEntity.getUniqueKeyPayment(), orgId);
        LedgerEntity ledgerEntity = this.database.M1().q(0, uniqueKeyLedgerEntry, orgId);
        if (ledgerEntity == null) {
            return;
        }
        ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntry);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(18);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());
        this.database.M1().d(ledgerEntity);
        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(this.application, "LedgerEntryEntity"));
        ledgerEntryEntity.setAmount(getAmount2());
        ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyOfAccount2);
        ledgerEntryEntity.setDrCrType(1);
        ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntity.setPushFlag(2);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(orgId);
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());
        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(this.application, "LedgerEntryEntity"));
        ledgerEntryEntity2.setAmount(getAccrued());
        ledgerEntryEntity2.setUniqueKeyAccount(uniqueKeyOfAccount);
        ledgerEntryEntity2.setDrCrType(1);
        ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntity2.setPushFlag(2);
        ledgerEntryEntity2.setEnable(0);
        ledgerEntryEntity2.setOrgId(orgId);
        ledgerEntryEntity2.setModifiedDate(new Date());
        ledgerEntryEntity2.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());
        LedgerEntryEntity ledgerEntryEntity3 = new LedgerEntryEntity();
        ledgerEntryEntity3.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(this.application, "LedgerEntryEntity"));
        ledgerEntryEntity3.setAmount(roundOffByType);
        ledgerEntryEntity3.setUniqueKeyAccount(uniqueKeyOfAccount3);
        ledgerEntryEntity3.setDrCrType(2);
        ledgerEntryEntity3.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntity3.setPushFlag(2);
        ledgerEntryEntity3.setEnable(0);
        ledgerEntryEntity3.setOrgId(orgId);
        ledgerEntryEntity3.setModifiedDate(new Date());
        // Unlike the two debits, the credit entry gets the current time instead of the ledger's
        // device creation date.
        ledgerEntryEntity3.setDeviceCreatedDate(new Date());
        this.database.N1().v(ledgerEntity.getUniqueKeyLedger());
        this.database.N1().H(ledgerEntryEntity);
        this.database.N1().H(ledgerEntryEntity2);
        this.database.N1().H(ledgerEntryEntity3);
        // The capital transaction key is written back with the value read at the start, so the
        // stored row keeps its identity.
        this.capitalTransaction.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
        this.capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
        this.capitalTransaction.setFormatNo(getRemarks());
        this.capitalTransaction.setCapitalTransactionType(18);
        this.capitalTransaction.setNarration(getTitle());
        this.capitalTransaction.setCreatedDate(this.createdDate);
        this.capitalTransaction.setTransactionAmount(getAccrued());
        this.capitalTransaction.setUniqueKeyAccountOne(uniqueKeyOfAccount);
        this.capitalTransaction.setUniqueKeyAccountTwo(uniqueKeyOfAccount3);
        this.capitalTransaction.setDefaultCreatedAccountUniqueKey(uniqueKeyOfAccount2);
        this.capitalTransaction.setOrgId(orgId);
        this.capitalTransaction.setOtherAmount(getAmount2());
        this.capitalTransaction.setOtherDetails("");
        this.capitalTransaction.setEnable(0);
        this.capitalTransaction.setPushFlag(2);
        this.database.u1().E(this.capitalTransaction);
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setAmount(roundOffByType);
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(17);
        paymentEntity.setOrgId(orgId);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKAccount(uniqueKeyOfAccount3);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(18);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
        paymentEntity.setPushFlag(2);
        paymentEntity.setUniqueKeyClient("");
        this.database.W1().P(paymentEntity);
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(18);
        linkWithPaymentEntity.setPushFlag(2);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        // The link therefore carries the rounded amount, not the raw sum.
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        this.database.O1().H(linkWithPaymentEntity);
        handler.post(this::showUpdateSuccessMessage2);
    }

    private void showRoundedUpdateMessage() {
        this.dialog.onSelect(2131888203);
        this.dialog.onReset();
    }

    private void runUpdateCapitalTransactionRounded() {
        this.database.E(this::updateCapitalTransactionRounded);
    }

    /**
     * Unlike the other callbacks, this one does not call onReset.
     */
    private void showLoadingMessage() {
        this.dialog.onSelect(2131888230);
    }
}
