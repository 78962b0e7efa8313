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
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

public class CapitalTransactionViewModel extends a_2 {

    private final AccountingAppDatabase database;

    private final Application application;
    private final FormatNoStore formatNoStore;
    private final Handler handler;
    private CapitalTransactionEntity capitalTransaction;
    private AccountsEntity accountOne;
    private AccountsEntity accountTwo;
    LifecycleListener dialog;
    private double amount2;
    /**
     * Creation date for the capital transaction row. It defaults to when this view model was
     * built, while the ledger and payment take getDate().
     */
    private Date createdDate = new Date();
    private double otherAmount = 0;
    /**
     * When true, saving leaves the stored payment and receipt counters untouched.
     */
    private boolean skipFormatIncrement = false;
    private z_2<Double> amountData = new z_2<>();
    private z_2<AmountTypeModel> amountTypeLiveData = new z_2<>();
    private boolean isNewEntry = true;

    // Cached comparator instance to reuse
    private final Comparator<CapitalTransactionListModel> capitalTransactionComparator =
            (o1, o2) -> compareByDateDesc(o1, o2);


    private void showDeleteMessage() {

        dialog.onSelect(2131888230);

    }

    private void showPaymentUpdated() {
        dialog.onSelect(2131888204);

        dialog.onReset();
    }

    private void showReceiptSaved() {
        dialog.onSelect(2131888203);

        dialog.onReset();
    }

    private void showPaymentSaved() {
        dialog.onSelect(2131888204);

        dialog.onReset();
    }

    /**
     * Records a payment as one ledger with two entries for the same amount, then the capital
     * transaction, payment and link rows, all tied together by the one ledger key. accountOne gets
     * DrCrType 1 and accountTwo gets DrCrType 2. The ledger is written first because every later
     * row refers to its key.
     */
    private void insertPaymentRecords() {

        String uniqueKeyOfAccount = accountOne.getUniqueKeyOfAccount();
        String uniqueKeyOfAccountFrom = accountTwo.getUniqueKeyOfAccount();

        // Falls back to 0 when no organisation has been stored. Every row written here gets this
        // same orgId.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String uniquekeyForTableRowId;
        // All keys are made before any write, so the later rows can refer to each other.
        uniquekeyForTableRowId = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        double amount;

        String uniqueKeyForCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");

        String paymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String linkKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
        PaymentEntity paymentEntity;
        LinkWithPaymentEntity linkWithPaymentEntity;

        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniquekeyForTableRowId);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(20);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());

        database.ledgerDao().upsertLedger(ledgerEntity);


        // Both entries take this one value, so their amounts are equal.
        amount = getAccrued();

        LedgerEntryEntity ledgerAccrued = new LedgerEntryEntity();
        ledgerAccrued.setAmount(amount);
        ledgerAccrued.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerAccrued.setUniqueKeyAccount(uniqueKeyOfAccount);
        ledgerAccrued.setDrCrType(1);
        ledgerAccrued.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        ledgerAccrued.setPushFlag(1);
        ledgerAccrued.setEnable(0);
        ledgerAccrued.setOrgId(orgId);
        ledgerAccrued.setModifiedDate(new Date());
        ledgerAccrued.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerAccrued);

        LedgerEntryEntity ledgerFrom = new LedgerEntryEntity();
        ledgerFrom.setAmount(amount);
        ledgerFrom.setUniqueKeyAccount(uniqueKeyOfAccountFrom);
        ledgerFrom.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerFrom.setDrCrType(2);
        ledgerFrom.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        ledgerFrom.setPushFlag(1);
        ledgerFrom.setEnable(0);
        ledgerFrom.setOrgId(orgId);
        ledgerFrom.setModifiedDate(new Date());
        ledgerFrom.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerFrom);

        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyForCapitalTransaction);
        // The capital transaction keeps the ledger key in its ledger-entry field.
        // updatePaymentRecords reads it back from there to find the ledger, so the two must stay
        // the same key.
        capitalTransactionEntity.setUniqueKeyLedgerEntry(uniquekeyForTableRowId);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(21);
        capitalTransactionEntity.setNarration(getTitle());

        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyOfAccount);
        capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyOfAccountFrom);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);

        database.capitalTransactionDao().upsertCapitalTransaction(capitalTransactionEntity);

        paymentEntity = new PaymentEntity();
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setAmount(getAccrued());
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(17);
        paymentEntity.setOrgId(orgId);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKAccount(uniqueKeyOfAccountFrom);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(21);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        // The payment points back to the capital transaction through this key.
        // updatePaymentRecords looks the payment up by it, so a different value here leaves the
        // payment unreachable on the next edit.
        paymentEntity.setOtherUniqueKeyFK(uniqueKeyForCapitalTransaction);
        paymentEntity.setUniqueKeyPayment(paymentKey);
        paymentEntity.setUniqueKeyClient("");

        database.paymentDao().upsertPayment(paymentEntity);


        linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(21);
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        linkWithPaymentEntity.setUniqueKeyLink(linkKey);
        // The link copies the amount and key from the payment just built, so the two rows agree.
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyForCapitalTransaction);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");


        database.linkWithPaymentDao().upsertLink(linkWithPaymentEntity);
        // Advance the stored "payment given" number
        if (!skipFormatIncrement) {
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNo();
            String paymentReciveFormatName = formatNoEntity.getPaymentGivenFormatName();
            long paymentReceiveFormatNo = formatNoEntity.getPaymentGivenFormatNo();
            paymentReceiveFormatNo++;
            formatNoEntity.setPaymentGivenFormatName(paymentReciveFormatName);
            formatNoEntity.setPaymentGivenFormatNo(paymentReceiveFormatNo);

            FormatNoStore formatNoStore = this.formatNoStore;
            formatNoStore.saveFormatNo(new Gson().toJson(formatNoEntity), false);
        }
        // The message is posted to the handler rather than shown here. The listener then runs on
        // the handler's thread after all rows are written.
        handler.post(this::showRoundedUpdateMessage);
    }

    /**
     * Edits an existing transaction in place, keeping its ledger, capital transaction, payment and
     * link keys. capitalTransaction, accountOne and accountTwo must be set first. Changed rows are
     * saved with pushFlag 2, where new rows get 1.
     */
    private void updatePaymentRecords() {


        String uniqueKeyOfAccount = accountOne.getUniqueKeyOfAccount();
        String uniqueKeyOfAccountFrom = accountTwo.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        double amount;

        String uniqueKeyForLedger = capitalTransaction.getUniqueKeyLedgerEntry();
        String uniqueKeyForCapitalTransaction = capitalTransaction.getUniqueKeyCapitalTransaction();

        // Finds the payment by the capital transaction key that insert stored as otherUniqueKeyFK.
        PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherKey(capitalTransaction.getUniqueKeyCapitalTransaction(), orgId);

        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkByPaymentKey(
                paymentEntity.getUniqueKeyPayment(), orgId);


        LedgerEntity ledgerEntity = database.ledgerDao().getLedger(0, uniqueKeyForLedger, orgId);

        // A missing ledger means nothing is written at all. The payment and link lookups above
        // have already run, but neither row is saved.
        if (ledgerEntity == null) {
            return;
        }
        ledgerEntity.setUniqueKeyLedger(uniqueKeyForLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(20);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().upsertLedger(ledgerEntity);


        amount = getAccrued();

        // Entries are replaced, not edited: the old rows of this ledger are removed and two new
        // ones with fresh keys are inserted. Entry keys therefore change on every save.
        database.ledgerEntryDao().deleteLedgerEntries(uniqueKeyForLedger, orgId);

        LedgerEntryEntity ledgerAccrued = new LedgerEntryEntity();


        ledgerAccrued.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerAccrued.setAmount(amount);
        ledgerAccrued.setUniqueKeyAccount(uniqueKeyOfAccount);
        ledgerAccrued.setDrCrType(1);
        ledgerAccrued.setUniqueKeyFKLedger(uniqueKeyForLedger);
        ledgerAccrued.setPushFlag(2);
        ledgerAccrued.setEnable(0);
        ledgerAccrued.setOrgId(orgId);
        ledgerAccrued.setModifiedDate(new Date());
        // Replacement entries keep the ledger's original device creation date, not the time of the
        // edit.
        ledgerAccrued.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


        LedgerEntryEntity ledgerFrom = new LedgerEntryEntity();
        ledgerFrom.setAmount(amount);
        ledgerFrom.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerFrom.setUniqueKeyAccount(uniqueKeyOfAccountFrom);
        ledgerFrom.setDrCrType(2);
        ledgerFrom.setUniqueKeyFKLedger(uniqueKeyForLedger);
        ledgerFrom.setPushFlag(1);
        ledgerFrom.setEnable(0);
        ledgerFrom.setOrgId(orgId);
        ledgerFrom.setModifiedDate(new Date());
        ledgerFrom.setDeviceCreatedDate(new Date());
        ledgerFrom.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


        database.ledgerEntryDao().deleteEntriesOfLedger(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(ledgerAccrued);
        database.ledgerEntryDao().insertLedgerEntry(ledgerFrom);


        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCapitalTransactionType(21);
        capitalTransaction.setNarration(getTitle());

        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(uniqueKeyOfAccount);
        capitalTransaction.setUniqueKeyAccountTwo(uniqueKeyOfAccountFrom);
        capitalTransaction.setDefaultCreatedAccountUniqueKey("");
        capitalTransaction.setOrgId(orgId);
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);

        database.capitalTransactionDao().upsertCapitalTransaction(capitalTransaction);

        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setAmount(getAccrued());
        paymentEntity.setPaymentNo(getRemarks());
        // Unlike the entries, the payment's device creation date is reset to now on every edit.
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(17);
        paymentEntity.setOrgId(orgId);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKAccount(uniqueKeyOfAccountFrom);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(21);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyForLedger);
        paymentEntity.setOtherUniqueKeyFK(uniqueKeyForCapitalTransaction);
        paymentEntity.setUniqueKeyClient("");
        paymentEntity.setPushFlag(2);

        database.paymentDao().upsertPayment(paymentEntity);


        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(21);
        linkWithPaymentEntity.setPushFlag(2);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyForLedger);
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyForCapitalTransaction);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().upsertLink(linkWithPaymentEntity);

        handler.post(this::showPaymentUpdated);
    }

    /**
     * The message is posted only after deleteTransaction returns.
     */
    private void deleteModel(CapitalTransactionListModel model) {
        deleteTransaction(model);
        handler.post(this::showDeleteMessage);
    }

    /**
     * Deletes the transaction behind each value of the map; the keys are ignored. An empty map
     * deletes nothing, but the message is still posted.
     */
    private void removeModels(HashMap<String, CapitalTransactionListModel> model) {
        Collection<CapitalTransactionListModel> models = model.values();
        for (CapitalTransactionListModel capitalTransaction : models) {
            deleteTransaction(capitalTransaction);
        }
        handler.post(this::showLoadingMessage);


    }

    /**
     * All deletions run in one database transaction, so they are committed together.
     */
    private void removeModelsAsync(HashMap<String, CapitalTransactionListModel> modelHashMap) {
        database.runInTransaction(() -> removeModels(modelHashMap));
    }

    /**
     * Mirror of insertPaymentRecords using type 36. The DrCrType values of the two accounts are
     * swapped, the payment uses CrDrType 1 and accountType 21, and the receipt counter is advanced
     * instead of the payment one.
     */
    private void insertReceiptRecords() {


        String uniqueKeyOfAccount = accountOne.getUniqueKeyOfAccount();
        String uniqueKeyOfAccountFrom = accountTwo.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String uniquekeyForTableRowId = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        double amount;
        String uniqueKeyForCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");

        String paymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String linkKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
        PaymentEntity paymentEntity;
        LinkWithPaymentEntity linkWithPaymentEntity;

        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniquekeyForTableRowId);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(36);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());

        database.ledgerDao().upsertLedger(ledgerEntity);


        amount = getAccrued();

        LedgerEntryEntity ledgerAccrued = new LedgerEntryEntity();
        ledgerAccrued.setAmount(amount);
        ledgerAccrued.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerAccrued.setUniqueKeyAccount(uniqueKeyOfAccount);
        ledgerAccrued.setDrCrType(2);
        ledgerAccrued.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        ledgerAccrued.setPushFlag(1);
        ledgerAccrued.setEnable(0);
        ledgerAccrued.setOrgId(orgId);
        ledgerAccrued.setModifiedDate(new Date());
        ledgerAccrued.setDeviceCreatedDate(new Date());

        database.ledgerEntryDao().insertLedgerEntry(ledgerAccrued);

        LedgerEntryEntity ledgerFrom = new LedgerEntryEntity();
        ledgerFrom.setAmount(amount);
        ledgerFrom.setUniqueKeyAccount(uniqueKeyOfAccountFrom);
        ledgerFrom.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerFrom.setDrCrType(1);
        ledgerFrom.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        ledgerFrom.setPushFlag(1);
        ledgerFrom.setEnable(0);
        ledgerFrom.setOrgId(orgId);
        ledgerFrom.setModifiedDate(new Date());
        ledgerFrom.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerFrom);


        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyForCapitalTransaction);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(uniquekeyForTableRowId);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(36);
        capitalTransactionEntity.setNarration(getTitle());

        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyOfAccount);
        capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyOfAccountFrom);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);

        database.capitalTransactionDao().upsertCapitalTransaction(capitalTransactionEntity);

        paymentEntity = new PaymentEntity();
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setAmount(getAccrued());
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(21);
        paymentEntity.setOrgId(orgId);
        paymentEntity.setCrDrType(1);
        paymentEntity.setUniqueKeyFKAccount(uniqueKeyOfAccountFrom);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(36);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        paymentEntity.setOtherUniqueKeyFK(uniqueKeyForCapitalTransaction);
        paymentEntity.setUniqueKeyPayment(paymentKey);
        paymentEntity.setUniqueKeyClient("");
        database.paymentDao().upsertPayment(paymentEntity);


        linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(36);
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        linkWithPaymentEntity.setUniqueKeyLink(linkKey);
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyForCapitalTransaction);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().upsertLink(linkWithPaymentEntity);

        // Advance the stored "payment received" number
        if (!skipFormatIncrement) {
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNo();
            String paymentReciveFormatName = formatNoEntity.getPaymentReceiveFormatName();
            long paymentReceiveFormatNo = formatNoEntity.getPaymentReceiveFormatNo();
            paymentReceiveFormatNo++;
            formatNoEntity.setPaymentReceiveFormatName(paymentReciveFormatName);
            formatNoEntity.setPaymentReceiveFormatNo(paymentReceiveFormatNo);

            FormatNoStore formatNoStore = this.formatNoStore;

            formatNoStore.saveFormatNo(new Gson().toJson(formatNoEntity), false);
        }
        handler.post(this::showReceiptSaved);
    }

    /**
     * runInTransaction runs the whole update as one database transaction and returns when it is
     * done.
     */
    private void updatePaymentAsync() {
        database.runInTransaction(this::updatePaymentRecords);
    }

    /**
     * The ledger, entries, capital transaction, payment and link are written in one database
     * transaction.
     */
    private void insertPaymentAsync() {
        database.runInTransaction(this::insertPaymentRecords);
    }

    /**
     * The receipt rows are written in one database transaction, just as for a payment.
     */
    private void insertReceiptAsync() {
        database.runInTransaction(this::insertReceiptRecords);
    }


}
