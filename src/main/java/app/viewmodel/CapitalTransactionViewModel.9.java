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
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import java.util.Comparator;
import java.util.Date;

/**
 * Saves and edits an owner capital entry. Each entry is one ledger, a debit/credit pair, a capital
 * transaction row, a payment row and a payment link, tied together by the ledger key and the
 * transaction key.
 */
public class CapitalTransactionViewModel extends a_2 {
    LifecycleListener dialog;

    private final Application application;
    private final AccountingAppDatabase database;
    private final FormatNoStore formatNoStore;

    /**
     * Credited in the ledger pair.
     */
    private AccountsEntity accountOne;
    /**
     * Debited in the ledger pair, and used as the account of the payment row.
     */
    private AccountsEntity accountTwo;

    private double amount2;

    /**
     * Defaults to the time the view model was built, and is stored as the transaction's
     * createdDate.
     */
    private Date createdDate = new Date();
    private double otherAmount = 0;
    /**
     * When true, saving does not advance the stored owner-add-money number.
     */
    private boolean skipFormatIncrement = false;

    private z_2<AmountTypeModel> amountTypeLiveData = new z_2<>();

    /**
     * The entry being edited. Both edit paths read its ledger and transaction keys, so it must be
     * set before either runs.
     */
    private CapitalTransactionEntity capitalTransaction;
    private boolean isNewEntry = true;

    private final Comparator<CapitalTransactionListModel> capitalTransactionComparator =
            (model, model1) -> compareByDateDesc(model, model1);

    private final Handler handler;

    /**
     * Rewrites the entry held in capitalTransaction under type code 17, replacing its ledger
     * entries and editing its ledger, payment and link rows in place. It requires
     * capitalTransaction, accountOne and accountTwo to be set.
     */
    private void updateTransactionRecords() {
        try {
            String accountOneUniqueId = accountOne.getUniqueKeyOfAccount();
            String accountTwoUniqueId = accountTwo.getUniqueKeyOfAccount();
            // The organisation id falls back to 0 when no preference is stored, and every row and
            // lookup below is scoped by it.
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String ledgerUniqueKey = capitalTransaction.getUniqueKeyLedgerEntry();
            String transactionUniqueKey = capitalTransaction.getUniqueKeyCapitalTransaction();

            PaymentEntity cashFlowDetail = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction(), organisationId);
            // If no payment matches the transaction key, this dereference throws and the catch
            // below skips every remaining write.
            LinkWithPaymentEntity paymentLink = database.linkWithPaymentDao().getLinkByPaymentKey(cashFlowDetail.getUniqueKeyPayment(), organisationId);
            // The leading 0 is passed straight to the lookup, and a missing ledger ends the update
            // with no writes.
            LedgerEntity ledger = database.ledgerDao().getLedgerByKey(0, ledgerUniqueKey, organisationId);
            if (ledger == null) return;

            ledger.setCreateDate(getDate());
            ledger.setNarration(getTitle());
            ledger.setModifiedDate(new Date());
            ledger.setOrgId(organisationId);
            ledger.setLedgerType(17);
            ledger.setEnable(0);
            ledger.setPushFlag(2);
            ledger.setTransactionNo(getRemarks());
            database.ledgerDao().insertLedger(ledger);

            double amount = getAccrued();

            LedgerEntryEntity debitEntry = new LedgerEntryEntity();
            if (Utils.isObjNotNull(debitEntry)) {
                debitEntry.setAmount(amount);
                debitEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                debitEntry.setUniqueKeyAccount(accountTwoUniqueId);
                debitEntry.setDrCrType(1);
                debitEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                debitEntry.setPushFlag(2);
                debitEntry.setEnable(0);
                debitEntry.setOrgId(organisationId);
                debitEntry.setModifiedDate(new Date());
                // Entries reuse the ledger's device creation date, so a rewrite keeps the original
                // creation time instead of stamping now.
                debitEntry.setDeviceCreatedDate(ledger.getDeviceCreateDate());
            }

            LedgerEntryEntity creditEntry = new LedgerEntryEntity();
            if (Utils.isObjNotNull(creditEntry)) {
                creditEntry.setAmount(amount);
                creditEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                creditEntry.setUniqueKeyAccount(accountOneUniqueId);
                creditEntry.setDrCrType(2);
                creditEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                creditEntry.setPushFlag(2);
                creditEntry.setEnable(0);
                creditEntry.setOrgId(organisationId);
                creditEntry.setModifiedDate(new Date());
                creditEntry.setDeviceCreatedDate(ledger.getDeviceCreateDate());
            }

            // The ledger's old entries are replaced by the new pair
            database.ledgerEntryDao().deleteByLedgerKey(ledger.getUniqueKeyLedger());
            // Inserts must follow the delete, because the new entries carry the same ledger key
            // and would be removed along with the old ones if inserted first.
            database.ledgerEntryDao().insertLedgerEntry(debitEntry);
            database.ledgerEntryDao().insertLedgerEntry(creditEntry);

            if (Utils.isObjNotNull(capitalTransaction)) {
                capitalTransaction.setFormatNo(getRemarks());
                capitalTransaction.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransaction.setCapitalTransactionType(17);
                capitalTransaction.setNarration(getTitle());
                capitalTransaction.setCreatedDate(createdDate);
                capitalTransaction.setTransactionAmount(getAccrued());
                capitalTransaction.setUniqueKeyAccountOne(accountOneUniqueId);
                capitalTransaction.setUniqueKeyAccountTwo(accountTwoUniqueId);
                capitalTransaction.setDefaultCreatedAccountUniqueKey("");
                capitalTransaction.setOrgId(organisationId);
                capitalTransaction.setOtherDetails("");
                capitalTransaction.setEnable(0);
                capitalTransaction.setPushFlag(2);
                database.capitalTransactionDao().insertCapitalTransaction(capitalTransaction);
            }

            if (Utils.isObjNotNull(cashFlowDetail)) {
                cashFlowDetail.setDateOfPayment(getDate());
                cashFlowDetail.setAmount(getAccrued());
                cashFlowDetail.setPaymentNo(getRemarks());
                cashFlowDetail.setAccountType(17);
                cashFlowDetail.setOrgId(organisationId);
                cashFlowDetail.setCrDrType(1);
                cashFlowDetail.setUniqueKeyFKAccount(accountTwoUniqueId);
                cashFlowDetail.setNote(getTitle());
                cashFlowDetail.setTransactionType(17);
                cashFlowDetail.setPaymentAdjustmentFlag(1);
                cashFlowDetail.setUniqueKeyFKLedger(ledgerUniqueKey);
                cashFlowDetail.setOtherUniqueKeyFK(transactionUniqueKey);
                cashFlowDetail.setUniqueKeyClient("");
                cashFlowDetail.setPushFlag(2);
                database.paymentDao().insertPayment(cashFlowDetail);
            }

            if (Utils.isObjNotNull(paymentLink)) {
                paymentLink.setEnable(0);
                paymentLink.setOrgId(organisationId);
                paymentLink.setTransactionLinkType(17);
                paymentLink.setPushFlag(2);
                paymentLink.setUniqueKeyFKLedger(ledgerUniqueKey);
                // The payment must be updated first, since the link copies its amount and payment
                // key from it.
                paymentLink.setAmount(cashFlowDetail.getAmount());
                paymentLink.setUniqueKeyFKPaymentEntity(cashFlowDetail.getUniqueKeyPayment());
                paymentLink.setUniqueKeyLinkWithAccountEntity(transactionUniqueKey);
                paymentLink.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insertLink(paymentLink);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        CapitalTransactionViewModel viewModel = this;
        // This post sits after the try block, so it runs even when an exception was caught. Only
        // the early return on a missing ledger skips it.
        handler.post(() -> viewModel.showLiabilityUpdateSuccess());
    }

    private void showSaveSuccessMessage() {
        // This uses the same message id as showCompletedMessage.
        dialog.showMessage(2131888203);
        dialog.onComplete();
    }

    /**
     * Runs the update body inside database.runInTransaction, so its writes share one database
     * transaction.
     */
    private void updateTransactionAsync2() {
        CapitalTransactionViewModel viewModel = this;
        database.runInTransaction(() -> viewModel.updateTransactionRecords());
    }

    private void saveTransactionRecords() {
        String accountOneUniqueId = accountOne.getUniqueKeyOfAccount();
        String accountTwoUniqueId = accountTwo.getUniqueKeyOfAccount();

        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // All keys are generated before any insert, so the ledger, transaction, payment and link
        // rows can point at each other as they are written.
        String ledgerUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String transactionUniqueKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String cashFlowUniqueKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String paymentLinkUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

        LedgerEntity ledger = new LedgerEntity();
        ledger.setUniqueKeyLedger(ledgerUniqueKey);
        ledger.setCreateDate(getDate());
        ledger.setNarration(getTitle());
        ledger.setModifiedDate(new Date());
        ledger.setDeviceCreateDate(new Date());
        ledger.setOrgId(organisationId);
        ledger.setLedgerType(15);
        ledger.setEnable(0);
        ledger.setPushFlag(1);
        ledger.setTransactionNo(getRemarks());
        database.ledgerDao().insertLedger(ledger);

        double amount = getAccrued();

        // The debit goes to accountTwo with drCrType 1 and the credit to accountOne with drCrType
        // 2, both for the same amount, so the ledger balances.
        LedgerEntryEntity debitEntry = new LedgerEntryEntity();
        debitEntry.setAmount(amount);
        debitEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        debitEntry.setUniqueKeyAccount(accountTwoUniqueId);
        debitEntry.setDrCrType(1);
        debitEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
        debitEntry.setPushFlag(1);
        debitEntry.setEnable(0);
        debitEntry.setOrgId(organisationId);
        debitEntry.setModifiedDate(new Date());
        debitEntry.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(debitEntry);

        LedgerEntryEntity creditEntry = new LedgerEntryEntity();
        creditEntry.setAmount(amount);
        creditEntry.setUniqueKeyAccount(accountOneUniqueId);
        creditEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        creditEntry.setDrCrType(2);
        creditEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
        creditEntry.setPushFlag(1);
        creditEntry.setEnable(0);
        creditEntry.setOrgId(organisationId);
        creditEntry.setModifiedDate(new Date());
        creditEntry.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(creditEntry);

        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(transactionUniqueKey);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
        capitalTransactionEntity.setCapitalTransactionType(12);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setFormatNo(getRemarks());
        // The transaction takes createdDate, while the ledger and payment take getDate(). The two
        // dates can differ.
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(accountOneUniqueId);
        capitalTransactionEntity.setUniqueKeyAccountTwo(accountTwoUniqueId);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(organisationId);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        database.capitalTransactionDao().insertCapitalTransaction(capitalTransactionEntity);

        PaymentEntity paymentEntity = new PaymentEntity();
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setAmount(getAccrued());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(15);
        paymentEntity.setOrgId(organisationId);
        paymentEntity.setCrDrType(1);
        // The payment is booked against accountTwo, the same account that the debit entry uses.
        paymentEntity.setUniqueKeyFKAccount(accountTwoUniqueId);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(12);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
        paymentEntity.setOtherUniqueKeyFK(transactionUniqueKey);
        paymentEntity.setUniqueKeyPayment(cashFlowUniqueKey);
        paymentEntity.setUniqueKeyClient("");
        database.paymentDao().insertPayment(paymentEntity);

        LinkWithPaymentEntity linkEntity = new LinkWithPaymentEntity();
        linkEntity.setEnable(0);
        linkEntity.setDeviceCreateDate(new Date());
        linkEntity.setOrgId(organisationId);
        linkEntity.setTransactionLinkType(12);
        linkEntity.setPushFlag(1);
        linkEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
        linkEntity.setUniqueKeyLink(paymentLinkUniqueKey);
        // This reads the amount back from the payment so that the link and the payment always
        // match.
        linkEntity.setAmount(paymentEntity.getAmount());
        linkEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkEntity.setUniqueKeyLinkWithAccountEntity(transactionUniqueKey);
        linkEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insertLink(linkEntity);

        // Advance the stored owner-add-money number so the next entry gets a fresh one
        if (!skipFormatIncrement) {
            // When skipFormatIncrement is true, the stored counter is left unchanged and the next
            // entry reuses the same number.
            FormatNoEntity formatEntity = formatNoStore.getFormatNoEntity();
            String formatPrefix = formatEntity.getOwnerAddMoneyFormatName();
            // For example, a stored number of 7 becomes 8. The prefix is written back unchanged.
            long formatNumber = formatEntity.getOwnerAddMoneyFormatNo() + 1L;
            formatEntity.setOwnerAddMoneyFormatName(formatPrefix);
            formatEntity.setOwnerAddMoneyFormatNo(formatNumber);
            // The whole entity is serialized with Gson, so every field of it is stored again, not
            // just the owner-add-money pair.
            formatNoStore.saveFormatNo(new Gson().toJson(formatEntity), false);
        }

        CapitalTransactionViewModel viewModel = this;
        // The dialog callbacks are posted through handler and are not called from inside the
        // transaction body.
        handler.post(() -> viewModel.showSaveSuccessMessage());
    }

    private void showUpdateSuccessMessage() {
        // This message id differs from the one used after a save.
        dialog.showMessage(2131888204);
        dialog.onComplete();
    }

    /**
     * Runs the save body inside database.runInTransaction. That body has no catch, so any
     * exception leaves the runnable uncaught.
     */
    private void saveTransactionAsync() {
        CapitalTransactionViewModel viewModel = this;
        database.runInTransaction(() -> viewModel.saveTransactionRecords());
    }

    /**
     * Rewrites an existing entry with the same type codes as saveTransactionRecords (ledger 15,
     * transaction and link 12), where updateTransactionRecords writes 17 throughout. Unlike that
     * method, it has no null checks on the looked-up rows.
     */
    private void rewriteTransactionRecords() {
        try {
            String accountOneUniqueId = accountOne.getUniqueKeyOfAccount();
            String accountTwoUniqueId = accountTwo.getUniqueKeyOfAccount();
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String ledgerUniqueKey = capitalTransaction.getUniqueKeyLedgerEntry();
            String transactionUniqueKey = capitalTransaction.getUniqueKeyCapitalTransaction();

            PaymentEntity cashFlowDetail = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction(), organisationId);
            LinkWithPaymentEntity paymentLink = database.linkWithPaymentDao().getLinkByPaymentKey(cashFlowDetail.getUniqueKeyPayment(), organisationId);
            LedgerEntity ledger = database.ledgerDao().getLedgerByKey(0, capitalTransaction.getUniqueKeyLedgerEntry(), organisationId);

            ledger.setUniqueKeyLedger(ledgerUniqueKey);
            ledger.setCreateDate(getDate());
            ledger.setNarration(getTitle());
            ledger.setModifiedDate(new Date());
            ledger.setOrgId(organisationId);
            ledger.setLedgerType(15);
            ledger.setEnable(0);
            ledger.setPushFlag(2);
            ledger.setTransactionNo(getRemarks());
            database.ledgerDao().insertLedger(ledger);

            double amount = getAccrued();

            LedgerEntryEntity debitEntry = new LedgerEntryEntity();
            debitEntry.setAmount(amount);
            debitEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            debitEntry.setUniqueKeyAccount(accountTwoUniqueId);
            debitEntry.setDrCrType(1);
            debitEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
            // The entries are fresh rows with new keys, so they take push flag 1 as in
            // saveTransactionRecords, while the edited rows below take 2.
            debitEntry.setPushFlag(1);
            debitEntry.setEnable(0);
            debitEntry.setOrgId(organisationId);
            debitEntry.setModifiedDate(new Date());
            debitEntry.setDeviceCreatedDate(new Date());

            LedgerEntryEntity creditEntry = new LedgerEntryEntity();
            creditEntry.setAmount(amount);
            creditEntry.setUniqueKeyAccount(accountOneUniqueId);
            creditEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            creditEntry.setDrCrType(2);
            creditEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
            creditEntry.setPushFlag(1);
            creditEntry.setEnable(0);
            creditEntry.setOrgId(organisationId);
            creditEntry.setModifiedDate(new Date());
            creditEntry.setDeviceCreatedDate(new Date());

            database.ledgerEntryDao().deleteByLedgerKey(ledger.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(debitEntry);
            database.ledgerEntryDao().insertLedgerEntry(creditEntry);

            capitalTransaction.setNarration(getTitle());
            capitalTransaction.setFormatNo(getRemarks());
            capitalTransaction.setCreatedDate(createdDate);
            capitalTransaction.setTransactionAmount(getAccrued());
            capitalTransaction.setUniqueKeyAccountOne(accountOneUniqueId);
            capitalTransaction.setUniqueKeyAccountTwo(accountTwoUniqueId);
            capitalTransaction.setPushFlag(2);
            database.capitalTransactionDao().insertCapitalTransaction(capitalTransaction);

            cashFlowDetail.setDateOfPayment(getDate());
            cashFlowDetail.setPaymentNo(getRemarks());
            cashFlowDetail.setAmount(getAccrued());
            cashFlowDetail.setAccountType(15);
            cashFlowDetail.setOrgId(organisationId);
            cashFlowDetail.setCrDrType(1);
            cashFlowDetail.setUniqueKeyFKAccount(accountTwoUniqueId);
            cashFlowDetail.setNote(getTitle());
            cashFlowDetail.setTransactionType(12);
            cashFlowDetail.setPaymentAdjustmentFlag(1);
            cashFlowDetail.setUniqueKeyFKLedger(ledgerUniqueKey);
            cashFlowDetail.setOtherUniqueKeyFK(transactionUniqueKey);
            cashFlowDetail.setPushFlag(2);
            cashFlowDetail.setUniqueKeyClient("");
            database.paymentDao().insertPayment(cashFlowDetail);

            paymentLink.setEnable(0);
            paymentLink.setOrgId(organisationId);
            paymentLink.setTransactionLinkType(12);
            paymentLink.setPushFlag(2);
            paymentLink.setUniqueKeyFKLedger(ledgerUniqueKey);
            // The payment key of the link is left as is, because the payment row keeps its own
            // key.
            paymentLink.setAmount(cashFlowDetail.getAmount());
            paymentLink.setUniqueKeyLinkWithAccountEntity(transactionUniqueKey);
            paymentLink.setUniqueKeyClientAccountEntity("");
            database.linkWithPaymentDao().insertLink(paymentLink);

            // The success post is inside the try, so any exception, including a null lookup result
            // above, records to Crashlytics and shows no message.
            CapitalTransactionViewModel viewModel = this;
            handler.post(() -> viewModel.showUpdateSuccessMessage());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void showCompletedMessage() {
        dialog.showMessage(2131888203);
        dialog.onComplete();
    }

    /**
     * Runs the rewrite body inside database.runInTransaction. Its exceptions are caught inside the
     * body.
     */
    private void rewriteTransactionAsync() {
        CapitalTransactionViewModel viewModel = this;
        database.runInTransaction(() -> viewModel.rewriteTransactionRecords());
    }
}
