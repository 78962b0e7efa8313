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
 * Writes loan advance and loan liability capital transactions. Each one produces a ledger header,
 * two ledger entries, a capital transaction, a payment and a payment link, all keyed to one
 * another.
 */
public class CapitalTransactionViewModel extends a_2 {
    private final AccountingAppDatabase database;
    private final Application application;
    LifecycleListener dialog;
    private final Handler handler;
    private AccountsEntity accountOne;
    private AccountsEntity accountTwo;
    private CapitalTransactionEntity capitalTransaction;

    private Date createdDate = new Date();
    private double otherAmount = 0;
    /**
     * When true, inserts leave the stored format counters untouched.
     */
    private boolean skipFormatIncrement = false;


    private final Comparator<CapitalTransactionListModel> capitalTransactionComparator = (o1, o2) -> compareTransactions(o1, o2);
    private final FormatNoStore formatNoStore;
    private double amount2;
    private z_2<AmountTypeModel> amountTypeLiveData = new z_2<>();
    private boolean isNewEntry = true;


    private void insertLoanAdvance() {
        final String accountUniqueKeyOne = accountOne.getUniqueKeyOfAccount();
        final String accountUniqueKeyTwo = accountTwo.getUniqueKeyOfAccount();
        // When no organisation id is stored, 0 is used for every row written here.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        final String ledgerUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        final String capitalTransactionKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        final String uniquekey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        final String uniqueKeyForLinkWithPayment = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

        final LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(34);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insertLedger(ledgerEntity);

        //transaction amount of funds
        double fundsAmount = getAccrued();

        final LedgerEntryEntity accountTwoLedgerEntry = new LedgerEntryEntity();
        accountTwoLedgerEntry.setAmount(fundsAmount);
        accountTwoLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        accountTwoLedgerEntry.setUniqueKeyAccount(accountUniqueKeyTwo);
        // Account two is credited (2) and account one debited (1) with the same amount, so the two
        // entries balance. Loan liability uses the opposite sides.
        accountTwoLedgerEntry.setDrCrType(2);
        accountTwoLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
        accountTwoLedgerEntry.setPushFlag(1);
        accountTwoLedgerEntry.setEnable(0);
        accountTwoLedgerEntry.setOrgId(orgId);
        accountTwoLedgerEntry.setModifiedDate(new Date());
        accountTwoLedgerEntry.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(accountTwoLedgerEntry);

        final LedgerEntryEntity accountOneLedgerEntry = new LedgerEntryEntity();
        accountOneLedgerEntry.setAmount(fundsAmount);
        accountOneLedgerEntry.setUniqueKeyAccount(accountUniqueKeyOne);
        accountOneLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        accountOneLedgerEntry.setDrCrType(1);
        accountOneLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
        accountOneLedgerEntry.setPushFlag(1);
        accountOneLedgerEntry.setEnable(0);
        accountOneLedgerEntry.setOrgId(orgId);
        accountOneLedgerEntry.setModifiedDate(new Date());
        accountOneLedgerEntry.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(accountOneLedgerEntry);

        final CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionKey);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
        // Type 32 is repeated on the capital transaction, payment and link. It must stay the same
        // on all three, along with ledger type 34, for a loan advance.
        capitalTransactionEntity.setCapitalTransactionType(32);
        capitalTransactionEntity.setNarration(getTitle());
        // The capital transaction takes the createdDate field, while the ledger and payment take
        // getDate(). The two can differ.
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(accountUniqueKeyOne);
        capitalTransactionEntity.setUniqueKeyAccountTwo(accountUniqueKeyTwo);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        //capital transaction insert
        database.capitalTransactionDao().insertCapitalTransaction(capitalTransactionEntity);

        PaymentEntity payment = new PaymentEntity();
        payment.setDateOfPayment(getDate());
        payment.setAmount(getAccrued());
        payment.setPaymentNo(getRemarks());
        payment.setDeviceCreateDate(new Date());
        payment.setAccountType(21);
        payment.setOrgId(orgId);
        payment.setCrDrType(2);
        payment.setUniqueKeyFKAccount(accountUniqueKeyTwo);
        payment.setNote(getTitle());
        payment.setTransactionType(32);
        payment.setPaymentAdjustmentFlag(1);
        payment.setUniqueKeyFKLedger(ledgerUniqueKey);
        payment.setOtherUniqueKeyFK(capitalTransactionKey);
        payment.setUniqueKeyPayment(uniquekey);
        payment.setUniqueKeyClient("");

        database.paymentDao().insertPayment(payment);

        final LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(32);
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
        linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyForLinkWithPayment);
        // The link amount is copied from the payment, so the payment amount must be set first.
        linkWithPaymentEntity.setAmount(payment.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(payment.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionKey);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");

        database.linkWithPaymentDao().insertLink(linkWithPaymentEntity);

        // The counter advances only after every row has been written. If any insert throws first,
        // the counter is not advanced. Example: a stored number of 7 is saved as 8, and the name
        // is written back unchanged.
        if (!skipFormatIncrement) {
            final FormatNoEntity entity = formatNoStore.getFormatNoEntity();
            final String name = entity.getLoanAdvanceFormatName();
            final long count = entity.getLoanAdvanceFormatNo() + 1;
            entity.setLoanAdvanceFormatName(name);
            entity.setLoanAdvanceFormatNo(count);
            formatNoStore.saveFormatNo(new Gson().toJson(entity), false);
        }


        // The UI callback is posted through the handler rather than called directly, and only
        // after every write has finished.
        handler.post(this::showWarningMessage);


    }

    private void showAdvanceUpdateSuccess() {
        // Both update-success callbacks pass the same resource id. The insert-success callback for
        // liabilities uses a different one. onSelect runs before onReset.
        dialog.onSelect(2131888204);
        dialog.onReset();
    }

    private void runInBackground() {
        new Thread(this::insertInvestmentInBackground).start();
    }

    private void insertLoanAdvanceAsync() {
        // Runs the whole loan advance write in one database transaction, so a failure part way
        // leaves none of the rows behind. It runs on the calling thread.
        database.runInTransaction(this::insertLoanAdvance);
    }

    private void updateLoanAdvance() {
        //editing loan advance updating account one and two
        final String accountUniqueKeyOne = accountOne.getUniqueKeyOfAccount();
        final String accountUniqueKeyTwo = accountTwo.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        // The capital transaction's "ledger entry" key actually holds the ledger header key, since
        // insert stores ledgerUniqueKey there. It is used here to find the header and its entries.
        final String ledgerUniqueKey = capitalTransaction.getUniqueKeyLedgerEntry();
        final String capitalTransactionUniqueKey = capitalTransaction.getUniqueKeyCapitalTransaction();
        //getting payment entity using capital transaction unique key
        PaymentEntity payment = database.paymentDao().getPaymentByOtherKey(capitalTransaction.getUniqueKeyCapitalTransaction(), orgId);
        //using unique key of payment getting linkwith capital transaction entity
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkByPaymentKey(payment.getUniqueKeyPayment(), orgId);

        //getting ledger entry using unique key from capital entity
        LedgerEntity ledgerEntity = database.ledgerDao().getLedger(0, ledgerUniqueKey, orgId);
        // An edit with no matching ledger header changes nothing and shows no message. The payment
        // and link lookups above have already run by this point.
        if (ledgerEntity == null) {
            return;
        }

        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(34);
        ledgerEntity.setEnable(0);
        // Push flag 2 marks edited rows, while insert writes 1. Every row touched in this method
        // is set to 2.
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insertLedger(ledgerEntity);

        //transaction amount of funds
        double fundsAmount = getAccrued();

        final LedgerEntryEntity accountTwoLedgerEntry = new LedgerEntryEntity();
        accountTwoLedgerEntry.setAmount(fundsAmount);
        accountTwoLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        accountTwoLedgerEntry.setUniqueKeyAccount(accountUniqueKeyTwo);
        accountTwoLedgerEntry.setDrCrType(2);
        accountTwoLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
        accountTwoLedgerEntry.setPushFlag(2);
        accountTwoLedgerEntry.setEnable(0);
        accountTwoLedgerEntry.setOrgId(orgId);
        accountTwoLedgerEntry.setModifiedDate(new Date());
        // Rebuilt entries take the device creation date from the existing ledger header, not the
        // current time, so the original creation time survives an edit.
        accountTwoLedgerEntry.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


        final LedgerEntryEntity accountOneLedgerEntry = new LedgerEntryEntity();
        accountOneLedgerEntry.setAmount(fundsAmount);
        accountOneLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        accountOneLedgerEntry.setUniqueKeyAccount(accountUniqueKeyOne);
        accountOneLedgerEntry.setDrCrType(1);
        accountOneLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
        accountOneLedgerEntry.setPushFlag(2);
        accountOneLedgerEntry.setEnable(0);
        accountOneLedgerEntry.setOrgId(orgId);
        accountOneLedgerEntry.setModifiedDate(new Date());
        accountOneLedgerEntry.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        // Old entries are deleted before the new pair goes in, so the ledger keeps exactly two
        // entries after an edit. The replacements get fresh unique keys rather than reusing the
        // deleted ones.
        database.ledgerEntryDao().deleteLedgerEntries(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(accountOneLedgerEntry);
        database.ledgerEntryDao().insertLedgerEntry(accountTwoLedgerEntry);


        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setUniqueKeyLedgerEntry(ledgerUniqueKey);
        capitalTransaction.setCapitalTransactionType(32);
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(accountUniqueKeyOne);
        capitalTransaction.setUniqueKeyAccountTwo(accountUniqueKeyTwo);
        capitalTransaction.setDefaultCreatedAccountUniqueKey("");
        capitalTransaction.setOrgId(orgId);
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);
        //capital transaction update
        database.capitalTransactionDao().insertCapitalTransaction(capitalTransaction);


        // The payment keeps its original unique key and device creation date, and only the listed
        // fields change.
        payment.setDateOfPayment(getDate());
        payment.setAmount(getAccrued());
        payment.setPaymentNo(getRemarks());
        payment.setAccountType(21);
        payment.setOrgId(orgId);
        payment.setCrDrType(2);
        payment.setUniqueKeyFKAccount(accountUniqueKeyTwo);
        payment.setNote(getTitle());
        payment.setTransactionType(32);
        payment.setPaymentAdjustmentFlag(1);
        payment.setUniqueKeyFKLedger(ledgerUniqueKey);
        payment.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
        payment.setUniqueKeyClient("");
        payment.setPushFlag(2);
        //payment update
        database.paymentDao().insertPayment(payment);


        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(32);
        linkWithPaymentEntity.setPushFlag(2);
        linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
        linkWithPaymentEntity.setAmount(payment.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(payment.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        //payment link update
        database.linkWithPaymentDao().insertLink(linkWithPaymentEntity);


        handler.post(this::showAdvanceUpdateSuccess);

    }

    private void showLiabilityInsertSuccess() {
        dialog.onSelect(2131888203);
        dialog.onReset();
    }

    private void updateLoanAdvanceAsync() {
        // Runs the edit as one database transaction, so the delete and re-insert of ledger entries
        // cannot be seen half done.
        database.runInTransaction(this::updateLoanAdvance);
    }

    private void insertLoanLiability() {

        final String accountUniqueKeyOne = accountOne.getUniqueKeyOfAccount();
        final String accountUniqueKeyTwo = accountTwo.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        final String ledgerUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        final String capitalTransactionKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        final String uniquekey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        final String uniqueKeyForLinkWithPayment = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

        final LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(17);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insertLedger(ledgerEntity);


        double accrued = getAccrued();


        final LedgerEntryEntity accountTwoLedgerEntry = new LedgerEntryEntity();
        accountTwoLedgerEntry.setAmount(accrued);
        accountTwoLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        accountTwoLedgerEntry.setUniqueKeyAccount(accountUniqueKeyTwo);
        // Account two is debited (1) and account one credited (2), the reverse of a loan advance,
        // for the same amount on both sides.
        accountTwoLedgerEntry.setDrCrType(1);
        accountTwoLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
        accountTwoLedgerEntry.setPushFlag(1);
        accountTwoLedgerEntry.setEnable(0);
        accountTwoLedgerEntry.setOrgId(orgId);
        accountTwoLedgerEntry.setModifiedDate(new Date());
        accountTwoLedgerEntry.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(accountTwoLedgerEntry);

        final LedgerEntryEntity accountOneLedgerEntry = new LedgerEntryEntity();
        accountOneLedgerEntry.setAmount(accrued);
        accountOneLedgerEntry.setUniqueKeyAccount(accountUniqueKeyOne);
        accountOneLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        accountOneLedgerEntry.setDrCrType(2);
        accountOneLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
        accountOneLedgerEntry.setPushFlag(1);
        accountOneLedgerEntry.setEnable(0);
        accountOneLedgerEntry.setOrgId(orgId);
        accountOneLedgerEntry.setModifiedDate(new Date());
        accountOneLedgerEntry.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(accountOneLedgerEntry);


        final CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionKey);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
        // Loan liability uses 17 for the ledger type, capital transaction type, payment account
        // type, payment transaction type and link type. Keep these in step.
        capitalTransactionEntity.setCapitalTransactionType(17);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(accountUniqueKeyOne);
        capitalTransactionEntity.setUniqueKeyAccountTwo(accountUniqueKeyTwo);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);

        //capital loan liability
        database.capitalTransactionDao().insertCapitalTransaction(capitalTransactionEntity);

        PaymentEntity payment = new PaymentEntity();
        payment.setDateOfPayment(getDate());
        payment.setAmount(getAccrued());
        payment.setPaymentNo(getRemarks());
        payment.setDeviceCreateDate(new Date());
        payment.setAccountType(17);
        payment.setOrgId(orgId);
        payment.setCrDrType(1);
        payment.setUniqueKeyFKAccount(accountUniqueKeyTwo);
        payment.setNote(getTitle());
        payment.setTransactionType(17);
        payment.setPaymentAdjustmentFlag(1);
        payment.setUniqueKeyFKLedger(ledgerUniqueKey);
        payment.setOtherUniqueKeyFK(capitalTransactionKey);
        payment.setUniqueKeyPayment(uniquekey);
        payment.setUniqueKeyClient("");

        database.paymentDao().insertPayment(payment);

        final LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(17);
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
        linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyForLinkWithPayment);
        linkWithPaymentEntity.setAmount(payment.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(payment.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionKey);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");

        database.linkWithPaymentDao().insertLink(linkWithPaymentEntity);

        // Same counter rule as for a loan advance, applied to the loan liability counter. An
        // update never advances either counter.
        if (!skipFormatIncrement) {
            final FormatNoEntity entity = formatNoStore.getFormatNoEntity();
            final String name = entity.getLoanLiabilityFormatName();
            final long count = entity.getLoanLiabilityFormatNo() + 1;
            entity.setLoanLiabilityFormatName(name);
            entity.setLoanLiabilityFormatNo(count);
            formatNoStore.saveFormatNo(new Gson().toJson(entity), false);
        }


        handler.post(this::showLiabilityInsertSuccess);
    }

    private void showLiabilityUpdateSuccess() {
        dialog.onSelect(2131888204);
        dialog.onReset();
    }


    private void insertLoanLiabilityAsync() {
        // Runs the loan liability write as one database transaction on the calling thread.
        database.runInTransaction(this::insertLoanLiability);
    }


}
