package app.viewmodel;

import app.accounting.account.FormatNoStore;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.Comparator;
import java.util.Date;

/**
 * Builds, edits and lists capital transactions. Each one is stored as a ledger, three ledger
 * entries, a capital transaction row, a payment and a payment link, all tied together by the
 * ledger key and the capital transaction key.
 */
public class CapitalTransactionViewModel extends AndroidViewModel {

    public interface NameProvider {
        String getName();
    }

    private CapitalTransactionEntity capitalTransaction;
    private FormatNoEntity formatNo;
    private boolean checked;
    private int mode;
    private OpeningBalanceEntity openingBalance;
    String name;
    private AccountsEntity accountOne;
    private AccountsEntity accountTwo;
    LifecycleListener dialog;
    private NameProvider listener;
    private double amount;
    private double extraAmount;
    private AccountsEntity defaultAccount;
    private AccountsEntity linkedAccount;
    private AccountsEntity selectedAccount;
    private Context context;
    private String defaultAccountUniqueKey;
    private Date createdDate = new Date();
    private double otherAmount = 0.0;
    private double adjustment = 0.0;
    private String narrationText = "";
    private String noteText = "";
    private boolean isEditMode = false;
    private boolean editMode = false;
    private boolean skipFormatIncrement = false;
    private final MutableLiveData<Double> amountData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> enabledLive = new MutableLiveData<>();
    private MutableLiveData<Double> amountLive = new MutableLiveData<>();
    private MutableLiveData<AmountTypeModel> amountTypeData = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkedLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkedLiveData = new MutableLiveData<>();
    private boolean isNewEntry = true;
    private final Comparator<CapitalTransactionListModel> firstComparator = (a, b) -> compareByType(a, b);
    private final Comparator<CapitalTransactionListModel> capitalTransactionComparator = (a, b) -> compareByDateDesc(a, b);
    private final Comparator<LedgerDetailsModel> ledgerDateComparator = (a, b) -> compareByTransactionDate(a, b);
    private final Application application;
    private final AccountingAppDatabase database;
    private final Handler handler;
    private final FormatNoStore formatNoStore;
    private DeviceSettingEntity deviceSetting;
    private long organisationId;

    /**
     * Reads organisation_id from preferences, falling back to 0 when unset. The Handler is bound
     * to the looper of the thread that creates this view model.
     */
    public CapitalTransactionViewModel(Application application) {
        super(application);
        this.application = application;
        this.database = AccountingAppDatabase.getInstance(application);
        this.handler = new Handler();
        this.formatNoStore = new FormatNoStore();
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Sorts ascending by transaction type.
     */
    private static int compareByType(CapitalTransactionListModel a,
                                     CapitalTransactionListModel b) {
        return a.getCapitalTransactionType() - b.getCapitalTransactionType();
    }

    /**
     * Expects accountOne, accountTwo and defaultAccountUniqueKey to be set before it runs. A null
     * account throws before anything is written.
     */
    private void insertTransaction() {
        String accountOneKey = accountOne.getUniqueKeyOfAccount();
        String accountTwoKey = accountTwo.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(
                application, "organisation_id", 0L);

        String capitalKey = defaultAccountUniqueKey;

        String ledgerKey = Utils.getUniquekeyForTableRowId(
                application, "LedgerEntity");

        String capitalTxKey = Utils.getUniquekeyForTableRowId(
                application, "CapitalTransactionEntity");

        String paymentKey = Utils.getUniquekeyForTableRowId(
                application, "PaymentEntity");

        String linkKey = Utils.getUniquekeyForTableRowId(
                application, "LinkWithPaymentEntity");

        /* 1. INSERT LEDGER */
        LedgerEntity ledger = new LedgerEntity();
        ledger.setUniqueKeyLedger(ledgerKey);
        ledger.setCreateDate(getDate());
        ledger.setNarration(getTitle());
        ledger.setModifiedDate(new Date());
        ledger.setDeviceCreateDate(new Date());
        ledger.setOrgId(orgId);
        ledger.setLedgerType(33);
        ledger.setEnable(0);
        ledger.setPushFlag(1);
        ledger.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledger);

        /* 2. INSERT LEDGER ENTRIES */
        double capamount = getAccrued();
        // This local shadows the otherAmount field and takes its value from getAdjustment(), not
        // from that field.
        double otherAmount = this.getAdjustment();

        // Account two is always debited with the full accrued amount, whichever branch is taken
        // below.
        LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
        ledgerEntryEntity1.setAmount(capamount);
        ledgerEntryEntity1.setUniqueKeyLedgerEntry(
                Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity1.setUniqueKeyAccount(accountTwoKey);
        ledgerEntryEntity1.setDrCrType(1);
        ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity1.setPushFlag(1);
        ledgerEntryEntity1.setEnable(0);
        ledgerEntryEntity1.setOrgId(orgId);
        ledgerEntryEntity1.setModifiedDate(new Date());
        ledgerEntryEntity1.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insert(ledgerEntryEntity1);

        // isNewEntry picks the side of the capital-account entry. True credits the adjustment
        // (DrCr 2). False debits it (DrCr 1). The same flag is stored through setGain, and
        // updateTransaction branches on it the same way.
        if (isNewEntry) // Gain
        {
            LedgerEntryEntity ledgerEntryEntity3 = new LedgerEntryEntity();
            ledgerEntryEntity3.setAmount(otherAmount);
            ledgerEntryEntity3.setUniqueKeyAccount(capitalKey);
            ledgerEntryEntity3.setUniqueKeyLedgerEntry(
                    Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntity3.setDrCrType(2);
            ledgerEntryEntity3.setUniqueKeyFKLedger(ledgerKey);
            ledgerEntryEntity3.setPushFlag(1);
            ledgerEntryEntity3.setEnable(0);
            ledgerEntryEntity3.setOrgId(orgId);
            ledgerEntryEntity3.setModifiedDate(new Date());
            ledgerEntryEntity3.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insert(ledgerEntryEntity3);
        }else {  // loss
            LedgerEntryEntity ledgerEntryEntity3 = new LedgerEntryEntity();
            ledgerEntryEntity3.setAmount(otherAmount);
            ledgerEntryEntity3.setUniqueKeyAccount(capitalKey);
            ledgerEntryEntity3.setUniqueKeyLedgerEntry(
                    Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntity3.setDrCrType(1);
            ledgerEntryEntity3.setUniqueKeyFKLedger(ledgerKey);
            ledgerEntryEntity3.setPushFlag(1);
            ledgerEntryEntity3.setEnable(0);
            ledgerEntryEntity3.setOrgId(orgId);
            ledgerEntryEntity3.setModifiedDate(new Date());
            ledgerEntryEntity3.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insert(ledgerEntryEntity3);
        }

        // Balancing entry on account one
        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        int drOrCrType;
        // Sets the account-one entry so the ledger balances. Gain with amount 1000 and adjustment
        // 150: Dr 1000 on account two, Cr 150 on the capital account, Cr 850 here. With amount 100
        // and adjustment 150 this entry flips to Dr 50. Loss with 1000 and 150: Dr 1000, Dr 150,
        // Cr 1150 here.
        if (isNewEntry) // Gain
        {
            if (capamount < otherAmount) {
                ledgerEntryEntity2.setAmount(otherAmount - capamount);
                drOrCrType = 1;
            } else  {
                drOrCrType = 2;
                ledgerEntryEntity2.setAmount(capamount - otherAmount);
            }
        } else {                                        //loss
            ledgerEntryEntity2.setAmount(capamount + otherAmount);
            drOrCrType = 2;
        }

        ledgerEntryEntity2.setUniqueKeyAccount(accountOneKey);
        ledgerEntryEntity2.setUniqueKeyLedgerEntry(
                Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity2.setDrCrType(drOrCrType);
        ledgerEntryEntity2.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity2.setPushFlag(1);
        ledgerEntryEntity2.setEnable(0);
        ledgerEntryEntity2.setOrgId(orgId);
        ledgerEntryEntity2.setModifiedDate(new Date());
        ledgerEntryEntity2.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insert(ledgerEntryEntity2);

        /* 3. INSERT CAPITAL TRANSACTION */
        CapitalTransactionEntity capitalTransaction = new CapitalTransactionEntity();
        capitalTransaction.setUniqueKeyCapitalTransaction(capitalTxKey);
        // The ledger key is stored in the field named UniqueKeyLedgerEntry. updateTransaction
        // reads it back from there to find the ledger.
        capitalTransaction.setUniqueKeyLedgerEntry(ledgerKey);
        capitalTransaction.setCapitalTransactionType(31);
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(accountOneKey);
        capitalTransaction.setUniqueKeyAccountTwo(accountTwoKey);
        capitalTransaction.setDeviceCreatedDate(new Date());
        capitalTransaction.setOrgId(orgId);
        capitalTransaction.setDefaultCreatedAccountUniqueKey(capitalKey);
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(1);
        capitalTransaction.setOtherAmount(otherAmount);
        capitalTransaction.setGain(isNewEntry);
        capitalTransaction.setChecked(checked);
        database.capitalTransactionDao().insert(capitalTransaction);

        /* 4. INSERT PAYMENT */
        PaymentEntity payment = new PaymentEntity();
        payment.setDateOfPayment(getDate());
        payment.setPaymentNo(getRemarks());
        payment.setAmount(getAccrued());
        payment.setDeviceCreateDate(new Date());
        payment.setAccountType(20);
        payment.setOrgId(orgId);
        payment.setCrDrType(1);
        payment.setUniqueKeyFKAccount(accountTwoKey);
        payment.setNote(getTitle());
        payment.setTransactionType(31);
        payment.setPaymentAdjustmentFlag(1);
        payment.setUniqueKeyFKLedger(ledgerKey);
        // Holds the capital transaction key. updateTransaction finds this payment with
        // getPaymentByOtherKey using that key, so the two must stay equal.
        payment.setOtherUniqueKeyFK(capitalTxKey);
        payment.setUniqueKeyPayment(paymentKey);
        payment.setUniqueKeyClient("");
        database.paymentDao().insert(payment);

        /* 5. INSERT LINK WITH PAYMENT */
        LinkWithPaymentEntity link = new LinkWithPaymentEntity();
        link.setEnable(0);
        link.setDeviceCreateDate(new Date());
        link.setOrgId(orgId);
        link.setTransactionLinkType(31);
        link.setPushFlag(1);
        link.setUniqueKeyFKLedger(ledgerKey);
        link.setUniqueKeyLink(linkKey);
        // Copied from the payment, so the link amount always matches the payment amount.
        link.setAmount(payment.getAmount());
        link.setUniqueKeyFKPaymentEntity(payment.getUniqueKeyPayment());
        link.setUniqueKeyLinkWithAccountEntity(capitalTxKey);
        link.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(link);

        // Runs only after all five inserts have returned. An insert that throws leaves the counter
        // unchanged. The format name is read and written back as is; only the number goes up by
        // one.
        if (!skipFormatIncrement) {
            FormatNoEntity formatNo = formatNoStore.getFormatNo();
            String name = formatNo.getInvestmentFormatName();
            long number = formatNo.getInvestmentFormatNo();
            number++;
            formatNo.setInvestmentFormatName(name);
            formatNo.setInvestmentFormatNo(number);
            formatNoStore.saveFormatNo(new Gson().toJson(formatNo), false);
        }

        // The finished task is posted to the handler created in the constructor. It runs on that
        // handler's thread, not on the thread doing the inserts.
        handler.post(new SaveFinishedTask(this));
    }

    private void deleteTransactionAsync() {
        // Room's runInTransaction runs the deletes on the calling thread and rolls them all back
        // if one throws.
        database.runInTransaction(this::deleteTransaction);
    }

    private void loadTransactionsInBackground() {
        // Starts a new thread on every call. Nothing here limits how many loads run at once.
        new Thread(this::loadTransactions).start();
    }

    private static int compareByDateDesc(CapitalTransactionListModel a,
                                         CapitalTransactionListModel b) {
        // Newest first. A null created date throws.
        return b.getCreatedDate().compareTo(a.getCreatedDate());
    }

    private void insertTransactionAsync() {
        // All ledger, entry, capital, payment and link inserts commit together or not at all.
        database.runInTransaction(this::insertTransaction);
    }

    /**
     * Expects capitalTransaction to be an existing row, with its payment and link already stored.
     */
    private void updateTransaction() {
        String accountOneKey = accountOne.getUniqueKeyOfAccount();
        String accountTwoKey = accountTwo.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(
                application, "organisation_id", 0L);

        String capitalKey = defaultAccountUniqueKey;
        // Reuses the keys the existing rows were saved with, so the ledger, payment and link rows
        // keep their identity.
        String ledgerKey = capitalTransaction.getUniqueKeyLedgerEntry();
        String capitalTxKey = capitalTransaction.getUniqueKeyCapitalTransaction();

        // All three lookups run before any write. A missing payment throws here, before the ledger
        // or any entry is touched.
        PaymentEntity payment = database.paymentDao().getPaymentByOtherKey(
                capitalTransaction.getUniqueKeyCapitalTransaction(), orgId);

        LinkWithPaymentEntity link = database.linkWithPaymentDao().getLinkByPaymentKey(
                payment.getUniqueKeyPayment(), orgId);

        // A null ledger throws on the first setter, before any entry is deleted.
        LedgerEntity ledger =
                database.ledgerDao().getLedger(0, capitalTransaction.getUniqueKeyLedgerEntry(), orgId);

        /* 1. UPDATE LEDGER */
        ledger.setUniqueKeyLedger(ledgerKey);
        ledger.setCreateDate(getDate());
        ledger.setNarration(getTitle());
        ledger.setModifiedDate(new Date());
        ledger.setOrgId(orgId);
        ledger.setLedgerType(33);
        ledger.setEnable(0);
        ledger.setPushFlag(2);
        ledger.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledger);

        /* 2. REBUILD LEDGER ENTRIES */
        double capamount = getAccrued();
        double otherAmount = this.getAdjustment();

        // Every ledger entry gets a fresh key and push flag 1, as on insert. None of the old entry
        // rows keep their keys.
        LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
        ledgerEntryEntity1.setAmount(capamount);
        ledgerEntryEntity1.setUniqueKeyLedgerEntry(
                Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity1.setUniqueKeyAccount(accountTwoKey);
        ledgerEntryEntity1.setDrCrType(1);
        ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity1.setPushFlag(1);
        ledgerEntryEntity1.setEnable(0);
        ledgerEntryEntity1.setOrgId(orgId);
        ledgerEntryEntity1.setModifiedDate(new Date());
        ledgerEntryEntity1.setDeviceCreatedDate(new Date());

        // Both entries are built, but only the one matching the gain/loss branch is inserted
        // further down. Here entity 3 holds the gain entry and entity 2 the loss entry.
        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        LedgerEntryEntity ledgerEntryEntity3 = new LedgerEntryEntity();

        if (isNewEntry) // Gain
        {
            ledgerEntryEntity3.setAmount(otherAmount);
            ledgerEntryEntity3.setUniqueKeyAccount(capitalKey);
            ledgerEntryEntity3.setUniqueKeyLedgerEntry(
                    Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntity3.setDrCrType(2);
            ledgerEntryEntity3.setUniqueKeyFKLedger(ledgerKey);
            ledgerEntryEntity3.setPushFlag(1);
            ledgerEntryEntity3.setEnable(0);
            ledgerEntryEntity3.setOrgId(orgId);
            ledgerEntryEntity3.setModifiedDate(new Date());
            ledgerEntryEntity3.setDeviceCreatedDate(new Date());
        }else {  // loss
            ledgerEntryEntity2.setAmount(otherAmount);
            ledgerEntryEntity2.setUniqueKeyAccount(capitalKey);
            ledgerEntryEntity2.setUniqueKeyLedgerEntry(
                    Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntity2.setDrCrType(1);
            ledgerEntryEntity2.setUniqueKeyFKLedger(ledgerKey);
            ledgerEntryEntity2.setPushFlag(1);
            ledgerEntryEntity2.setEnable(0);
            ledgerEntryEntity2.setOrgId(orgId);
            ledgerEntryEntity2.setModifiedDate(new Date());
            ledgerEntryEntity2.setDeviceCreatedDate(new Date());
        }

        // Balancing entry on account one
        LedgerEntryEntity ledgerEntryEntity4 = new LedgerEntryEntity();
        int drCrType;
        if (isNewEntry) // Gain
        {
            // Gain branch where the adjustment exceeds the amount. For example, amount 100 and
            // adjustment 150 give Dr 100 on account two, Cr 150 on the capital account, and Dr 50
            // on account one.
            if (capamount < otherAmount) {
                drCrType = 1;
                ledgerEntryEntity4.setAmount(otherAmount - capamount);
            }else
            {
                 ledgerEntryEntity4.setAmount(capamount - otherAmount);
                 drCrType = 2;
            }


        } else {  //loss
            ledgerEntryEntity4.setAmount(capamount + otherAmount);
            drCrType = 2;
        }

        ledgerEntryEntity4.setUniqueKeyAccount(accountOneKey);
        ledgerEntryEntity4.setUniqueKeyLedgerEntry(
                Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity4.setDrCrType(drCrType);
        ledgerEntryEntity4.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity4.setPushFlag(1);
        ledgerEntryEntity4.setEnable(0);
        ledgerEntryEntity4.setOrgId(orgId);
        ledgerEntryEntity4.setModifiedDate(new Date());
        ledgerEntryEntity4.setDeviceCreatedDate(new Date());

        // Old entries of this ledger are replaced by the new ones
        database.ledgerEntryDao().deleteByLedgerKey(ledger.getUniqueKeyLedger());
        // Insert only after the delete by ledger key. Reversing the two would remove the new
        // entries as well.
        database.ledgerEntryDao().insert(ledgerEntryEntity1);
        database.ledgerEntryDao().insert(ledgerEntryEntity4);
        if (isNewEntry) {
            database.ledgerEntryDao().insert(ledgerEntryEntity3);
        } else {
            database.ledgerEntryDao().insert(ledgerEntryEntity2);
        }

        /* 3. UPDATE CAPITAL TRANSACTION */
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(accountOneKey);
        capitalTransaction.setUniqueKeyAccountTwo(accountTwoKey);
        // Rows that already existed get push flag 2, while newly created rows use 1.
        capitalTransaction.setPushFlag(2);
        capitalTransaction.setDefaultCreatedAccountUniqueKey(capitalKey);
        capitalTransaction.setOtherAmount(otherAmount);
        capitalTransaction.setGain(isNewEntry);
        capitalTransaction.setChecked(checked);
        database.capitalTransactionDao().insert(capitalTransaction);

        /* 4. UPDATE PAYMENT */
        payment.setDateOfPayment(getDate());
        payment.setPaymentNo(getRemarks());
        payment.setAmount(getAccrued());
        payment.setAccountType(20);
        payment.setOrgId(orgId);
        payment.setCrDrType(1);
        payment.setUniqueKeyFKAccount(accountTwoKey);
        payment.setNote(getTitle());
        payment.setTransactionType(31);
        payment.setPaymentAdjustmentFlag(1);
        payment.setUniqueKeyFKLedger(ledgerKey);
        payment.setOtherUniqueKeyFK(capitalTxKey);
        payment.setPushFlag(2);
        payment.setUniqueKeyClient("");
        database.paymentDao().insert(payment);

        /* 5. UPDATE LINK WITH PAYMENT */
        link.setEnable(0);
        link.setOrgId(orgId);
        link.setTransactionLinkType(31);
        link.setPushFlag(2);
        link.setUniqueKeyFKLedger(ledgerKey);
        // Reads the payment amount after it was just reset, so the link follows the new accrued
        // amount.
        link.setAmount(payment.getAmount());
        link.setUniqueKeyLinkWithAccountEntity(capitalTxKey);
        link.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(link);

        // Posted the same way as on insert, to the constructor's handler.
        handler.post(new UpdateFinishedTask(this));
    }

    private void loadLedgerDataInBackground() {
        new Thread(this::loadLedgerData).start();
    }

    private static int compareByTransactionDate(LedgerDetailsModel a,
                                                LedgerDetailsModel b) {
        // Oldest first. A null transaction date throws.
        return a.getTransactionDate().compareTo(b.getTransactionDate());
    }
}
