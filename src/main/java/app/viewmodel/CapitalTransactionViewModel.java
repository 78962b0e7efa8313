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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.cydanex.bookkeeping.R;
import app.accounting.account.RecordDeleter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.Collection;
import java.util.HashMap;
import android.util.Log;
import androidx.lifecycle.LiveData;

/**
 * Builds, edits and lists capital transactions. Each one is stored as a ledger, three ledger
 * entries, a capital transaction row, a payment and a payment link, all tied together by the
 * ledger key and the capital transaction key.
 */
public class CapitalTransactionViewModel extends AndroidViewModel {

    /**
     * A single-method callback supplied through setNameProvider.
     */
    public interface NameProvider {
        String getName();
    }

    /**
     * The entry being edited. Both edit paths read its ledger and transaction keys, so it must be
     * set before either runs.
     */
    private CapitalTransactionEntity capitalTransaction;
    private FormatNoEntity formatNo;
    private boolean checked;
    private int mode;
    private OpeningBalanceEntity openingBalance;
    String name;
    /**
     * Credited in the ledger pair.
     */
    private AccountsEntity accountOne;
    /**
     * Debited in the ledger pair, and used as the account of the payment row.
     */
    private AccountsEntity accountTwo;
    /**
     * Must be set before any save completes, because the success path calls it without a null
     * check.
     */
    LifecycleListener dialog;
    private NameProvider listener;
    private double amount;
    private double extraAmount;
    private AccountsEntity defaultAccount;
    private AccountsEntity linkedAccount;
    private AccountsEntity selectedAccount;
    private Context context;
    private String defaultAccountUniqueKey;
    /**
     * Defaults to the moment the view model was created and goes into the capital transaction's
     * created date. The ledger and payment dates come from getDate() instead, so the two can
     * differ.
     *
     * Holds the date stored on the capital transaction row. The ledger and payment take getDate()
     * instead.
     *
     * Defaults to construction time. It is stored on the capital transaction, while the ledger and
     * payment dates come from getDate().
     *
     * Stored as the capital transaction's created date, while the ledger takes its create date
     * from getDate(), so the two can differ.
     *
     * Defaults to when the view model was built. It becomes the capital row's created date, while
     * the ledger header takes getDate(), so the two dates can differ.
     *
     * The construction time is used unless it is replaced. It is stored as the capital row's
     * created date, while ledger and payment dates come from getDate().
     *
     * Defaults to the time the view model was built, and is stored as the transaction's
     * createdDate.
     *
     * This defaults to the moment the view model was built, and it is written as the capital
     * transaction's created date.
     *
     * Creation date for the capital transaction row. It defaults to when this view model was
     * built, while the ledger and payment take getDate().
     */
    private Date createdDate = new Date();
    /** The accrued amount, set through setAccrued and read through getAccrued. */
    private double otherAmount = 0.0;
    private double adjustment = 0.0;
    private String narrationText = "";
    private String noteText = "";
    private boolean isEditMode = false;
    private boolean editMode = false;
    // When set, the stored format number is not advanced after an insert
    //
    // When set, the insert paths do not advance the stored format counter.
    //
    // False by default, so each new insert advances the investment format number.
    //
    // When true, a save leaves the stored depreciation or deposit counter unchanged.
    //
    // When true, a save leaves the stored investment and payment-receive numbers unchanged.
    //
    // When true, the create path leaves the stored payment-receive number unchanged.
    //
    // When true, inserts leave the stored format counters untouched.
    //
    // When true, saving does not advance the stored owner-add-money number.
    //
    // When true, the insert paths leave the stored format counter as it is.
    //
    // When true, a save leaves the payment-given format counter unchanged. Updates never touch the
    // counter.
    //
    // When true, saving leaves the stored payment and receipt counters untouched.
    private boolean skipFormatIncrement = false;
    private final MutableLiveData<Double> amountData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> enabledLive = new MutableLiveData<>();
    /**
     * amountLive, enabledLive and the other LiveData fields are exposed directly through getters,
     * so callers can post to them as well as observe.
     */
    private MutableLiveData<Double> amountLive = new MutableLiveData<>();
    private MutableLiveData<AmountTypeModel> amountTypeData = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkedLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkedLiveData = new MutableLiveData<>();
    /**
     * Starts true, so the form begins as a new entry until it is changed.
     *
     * Chooses which account is debited and is stored on the capital row as its gain flag. An
     * update must see the same value to rebuild entries in the same direction.
     */
    private boolean isNewEntry = true;
    /**
     * Delegates to compareByType and is used when sortBy is 1.
     */
    private final Comparator<CapitalTransactionListModel> firstComparator = (a, b) -> compareByType(a, b);
    // Cached comparator instance to reuse
    //
    // Delegates to compareByDateDesc and is used for every sortBy other than 1.
    private final Comparator<CapitalTransactionListModel> capitalTransactionComparator = (a, b) -> compareByDateDesc(a, b);
    private final Comparator<LedgerDetailsModel> ledgerDateComparator = (a, b) -> compareByTransactionDate(a, b);
    private final Application application;
    private final AccountingAppDatabase database;
    private final Handler handler;
    private final FormatNoStore formatNoStore;
    private DeviceSettingEntity deviceSetting;
    /**
     * Used only by deleteTransaction. The save paths read the organisation id from preferences
     * instead.
     */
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
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);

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
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity3);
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
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity3);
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
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);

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
            FormatNoEntity formatNo = formatNoStore.getFormatNoSettings();
            String name = formatNo.getInvestmentFormatName();
            long number = formatNo.getInvestmentFormatNo();
            number++;
            formatNo.setInvestmentFormatName(name);
            formatNo.setInvestmentFormatNo(number);
            formatNoStore.updateTransactionNumber(new Gson().toJson(formatNo), false);
        }

        // The finished task is posted to the handler created in the constructor. It runs on that
        // handler's thread, not on the thread doing the inserts.
        handler.post(new StatusTaskEight(this));
    }


    private void loadTransactionsInBackground() {
        // Starts a new thread on every call. Nothing here limits how many loads run at once.
        new Thread(this::loadLedgerData).start();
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
        PaymentEntity payment = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction());

        LinkWithPaymentEntity link = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(payment.getUniqueKeyPayment());

        // A null ledger throws on the first setter, before any entry is deleted.
        LedgerEntity ledger =
                database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, capitalTransaction.getUniqueKeyLedgerEntry());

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
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());
        // Insert only after the delete by ledger key. Reversing the two would remove the new
        // entries as well.
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity4);
        if (isNewEntry) {
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity3);
        } else {
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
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
        handler.post(new StatusTaskOne(this));
    }

    private void loadLedgerDataInBackground() {
        new Thread(this::loadLedgerData).start();
    }

    private static int compareByTransactionDate(LedgerDetailsModel a,
                                                LedgerDetailsModel b) {
        // Oldest first. A null transaction date throws.
        return a.getTransactionDate().compareTo(b.getTransactionDate());
    }


    String accountKey;

    private MutableLiveData<AmountTypeModel> amountTypeLiveData = new MutableLiveData<>();


    /**
     * Keys for every row are generated before the first insert, so the ledger, both entries, the
     * capital transaction, the payment and the link can reference one another. Callers run this
     * through insertInvestmentInBackground so it executes inside a single database transaction.
     */
    private void insertInvestmentTransaction() {

        String accountOneKey = accountOne.getUniqueKeyOfAccount();
        String accountTwoKey = accountTwo.getUniqueKeyOfAccount();
        // When the preference is missing, the id falls back to 0, and every row in this call is
        // written with org 0.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String capitalTransactionKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String paymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String linkWithPaymentKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(ledgerKey);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(33);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntity);

        double amount = getAccrued();

        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setAmount(amount);
        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity.setUniqueKeyAccount(accountTwoKey);
        // accountTwo is entered as DrCr type 1 and accountOne as type 2, both with the same
        // amount, so the two sides of the ledger balance. insertDepositTransaction assigns these
        // types the other way round.
        ledgerEntryEntity.setDrCrType(1);
        ledgerEntryEntity.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity.setPushFlag(1);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(orgId);
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);

        LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
        ledgerEntryEntity1.setAmount(amount);
        ledgerEntryEntity1.setUniqueKeyAccount(accountOneKey);
        ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity1.setDrCrType(2);
        ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity1.setPushFlag(1);
        ledgerEntryEntity1.setEnable(0);
        ledgerEntryEntity1.setOrgId(orgId);
        ledgerEntryEntity1.setModifiedDate(new Date());
        ledgerEntryEntity1.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);

        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionKey);
        // This field holds the ledger key, not a ledger entry key. updateTransaction2 reads it
        // back to load the ledger and to find which ledger entries to replace, so it must stay
        // equal to ledgerKey.
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
        capitalTransactionEntity.setCapitalTransactionType(31);
        capitalTransactionEntity.setNarration(this.getTitle());
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(accountOneKey);
        capitalTransactionEntity.setUniqueKeyAccountTwo(accountTwoKey);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);

        database.capitalTransactionDao().insert(capitalTransactionEntity);

        PaymentEntity entity3 = new PaymentEntity();
        entity3.setDateOfPayment(getDate());
        entity3.setPaymentNo(getRemarks());
        entity3.setAmount(getAccrued());
        entity3.setDeviceCreateDate(new Date());
        entity3.setAccountType(20);
        entity3.setOrgId(orgId);
        entity3.setCrDrType(1);
        entity3.setUniqueKeyFKAccount(accountTwoKey);
        entity3.setNote(getTitle());
        entity3.setTransactionType(31);
        entity3.setPaymentAdjustmentFlag(1);
        entity3.setUniqueKeyFKLedger(ledgerKey);
        // The payment points back at the capital transaction through this key. updateTransaction2
        // finds the payment with getByOtherUniqueKey on it, so changing it breaks later edits.
        entity3.setOtherUniqueKeyFK(capitalTransactionKey);
        entity3.setUniqueKeyPayment(paymentKey);
        entity3.setUniqueKeyClient("");
        database.paymentDao().insert(entity3);

        LinkWithPaymentEntity entity4 = new LinkWithPaymentEntity();
        entity4.setEnable(0);
        entity4.setDeviceCreateDate(new Date());
        entity4.setOrgId(orgId);
        entity4.setTransactionLinkType(31);
        entity4.setPushFlag(1);
        entity4.setUniqueKeyFKLedger(ledgerKey);
        entity4.setUniqueKeyLink(linkWithPaymentKey);
        entity4.setAmount(entity3.getAmount());
        // The link row is found by this payment key during an update. The update uses the result
        // without a null check, so it needs both the payment and the link row to exist.
        entity4.setUniqueKeyFKPaymentEntity(entity3.getUniqueKeyPayment());
        entity4.setUniqueKeyLinkWithAccountEntity(capitalTransactionKey);
        entity4.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(entity4);

        // The investment counter is advanced only after all rows are inserted. For example, a
        // stored number of 7 is saved as 8. The name is written back unchanged.
        if (!skipFormatIncrement) {
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
            String format1 = formatNoEntity.getInvestmentFormatName();
            long increment1 = formatNoEntity.getInvestmentFormatNo() + 1;
            formatNoEntity.setInvestmentFormatName(format1);
            formatNoEntity.setInvestmentFormatNo(increment1);
            formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
        }

        // The result callback is posted through the handler only after every insert and the
        // counter update have been issued.
        handler.post(new StatusTaskThirteen(this));
    }



    private void updateInBackground() {
        // Runs updateTransaction inside one database transaction on the calling thread.
        database.runInTransaction(this::updateTransaction);
    }


    private void startLoadThread() {
        new Thread(this::startRecreateTransaction).start();
    }


    private void showErrorDialog() {
        // The listener must be set before this runs. The resource id is passed to it unchanged,
        // and then the listener is reset.
        dialog.onSelect(2131888203);
        dialog.onReset();
    }



    /**
     * Room's runInTransaction does not commit if the body throws. A failure partway through
     * therefore leaves none of the six rows written, and the format number is not advanced.
     */
    private void insertInvestmentInBackground() {
        database.runInTransaction(this::insertInvestmentTransaction);
    }


    /**
     * Edits an existing transaction in place and needs capitalTransaction to be loaded first. Rows
     * that already existed keep their keys and get push flag 2. The two ledger entries are rebuilt
     * with fresh keys and push flag 1, because the old ones are deleted.
     */
    private void updateTransaction2() {

        String accountOneKey = accountOne.getUniqueKeyOfAccount();
        String accountTwoKey = accountTwo.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String ledgerKey = capitalTransaction.getUniqueKeyLedgerEntry();
        String captialTransactionKey = capitalTransaction.getUniqueKeyCapitalTransaction();
        PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction());
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

        LedgerEntity ledgerEntryEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, capitalTransaction.getUniqueKeyLedgerEntry());

        // ledgerKey is the key this row was loaded by, so the ledger keeps its identity across the
        // edit.
        ledgerEntryEntity.setUniqueKeyLedger(ledgerKey);
        ledgerEntryEntity.setCreateDate(getDate());
        ledgerEntryEntity.setNarration(getTitle());
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setOrgId(orgId);
        ledgerEntryEntity.setLedgerType(33);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setPushFlag(2);
        ledgerEntryEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntryEntity);

        double amount = getAccrued();

        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        ledgerEntryEntity2.setAmount(amount);
        ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity2.setUniqueKeyAccount(accountTwoKey);
        ledgerEntryEntity2.setDrCrType(1);
        ledgerEntryEntity2.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity2.setPushFlag(1);
        ledgerEntryEntity2.setEnable(0);
        ledgerEntryEntity2.setOrgId(orgId);
        ledgerEntryEntity2.setModifiedDate(new Date());
        ledgerEntryEntity2.setDeviceCreatedDate(new Date());

        LedgerEntryEntity ledgerEntryEntity3 = new LedgerEntryEntity();
        ledgerEntryEntity3.setAmount(amount);
        ledgerEntryEntity3.setUniqueKeyAccount(accountOneKey);
        ledgerEntryEntity3.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity3.setDrCrType(2);
        ledgerEntryEntity3.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity3.setPushFlag(1);
        ledgerEntryEntity3.setEnable(0);
        ledgerEntryEntity3.setOrgId(orgId);
        ledgerEntryEntity3.setModifiedDate(new Date());
        ledgerEntryEntity3.setDeviceCreatedDate(new Date());

        // Replace the old ledger entries of this ledger with the new pair
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntryEntity.getUniqueKeyLedger());
        // The new pair must be inserted after the delete. Both carry the same ledger key, so the
        // delete would remove them too if the order were swapped.
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity3);

        capitalTransaction.setNarration(this.getTitle());
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(accountOneKey);
        capitalTransaction.setUniqueKeyAccountTwo(accountTwoKey);
        capitalTransaction.setPushFlag(2);
        capitalTransaction.setOtherAmount(0);
        capitalTransaction.setDefaultCreatedAccountUniqueKey("");
        capitalTransaction.setGain(isNewEntry);
        capitalTransaction.setChecked(checked);

        database.capitalTransactionDao().insert(capitalTransaction);

        // The loaded payment is reused, so its unique key and device create date stay as they
        // were. Only the editable fields are overwritten.
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setAmount(getAccrued());
        paymentEntity.setAccountType(20);
        paymentEntity.setOrgId(orgId);
        paymentEntity.setCrDrType(1);
        paymentEntity.setUniqueKeyFKAccount(accountTwoKey);
        paymentEntity.setNote(getTitle());
        paymentEntity.setTransactionType(31);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setUniqueKeyFKLedger(ledgerKey);
        paymentEntity.setOtherUniqueKeyFK(captialTransactionKey);
        paymentEntity.setPushFlag(2);
        paymentEntity.setUniqueKeyClient("");

        database.paymentDao().insert(paymentEntity);

        // The link row keeps its own key and its payment key. Only the amount and references are
        // refreshed, and the amount is copied from the payment so the two always match.
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setOrgId(orgId);
        linkWithPaymentEntity.setTransactionLinkType(31);
        linkWithPaymentEntity.setPushFlag(2);
        linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerKey);
        linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(captialTransactionKey);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");

        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        handler.post(new StatusTaskOne(this));
    }


    private void startWorkerThread() {
        new Thread(this::runCleanupInBackground).start();
    }



    /**
     * Builds one detail row for each ledger entry that belongs to accountKey. A ledger that holds
     * accountKey twice yields two rows. When accountKey is null, nothing matches and the list
     * stays empty.
     */
    private void buildLedgerDetails(List<LedgerEntryEntityAccountModel> ledgerAccountAll,
                                    List<LedgerEntity> ledgerEntryEntities,
                                    List<LedgerEntryEntityAccountModel> ledgerAccounts) {

        List<LedgerDetailsModel> models = new ArrayList<>();

        for (int i = 0; i < ledgerEntryEntities.size(); i++) {
            for (int j = 0; j < ledgerAccounts.size(); j++) {
                if (ledgerEntryEntities.get(i).getUniqueKeyLedger().equals(ledgerAccounts.get(j).getUniqueKeyFKLedger())
                        && Utils.isObjNotNull(ledgerAccounts.get(j).getUniqueKeyAccount()) && Utils.isObjNotNull(accountKey)
                        && ledgerAccounts.get(j).getUniqueKeyAccount().equals(accountKey)) {

                    if (editMode) {

                        // In edit mode, only ledgers created on the device strictly before the
                        // edited transaction are listed. A ledger with exactly the same timestamp
                        // is left out.
                        if (capitalTransaction.getDeviceCreatedDate().after(ledgerEntryEntities.get(i).getDeviceCreateDate())) {
                            LedgerDetailsModel ledgerDetails = new LedgerDetailsModel();
                            ledgerDetails.setCrDrType(ledgerAccounts.get(j).getDrCrType());
                            ledgerDetails.setTransactionAmount(ledgerAccounts.get(j).getAmount());
                            ledgerDetails.setTransactionDate(ledgerEntryEntities.get(i).getCreateDate());
                            ledgerDetails.setLedgerType(ledgerEntryEntities.get(i).getLedgerType());
                            ledgerDetails.setUniqueKeyLedger(ledgerEntryEntities.get(i).getUniqueKeyLedger());
                            // The transaction number is wrapped in parentheses, so "12" shows as
                            // "(12)". Java string concatenation turns a null number into "(null)".
                            ledgerDetails.setVoucherInvNo("(" + ledgerEntryEntities.get(i).getTransactionNo() + ")");
                            models.add(ledgerDetails);
                        }

                    } else {
                        LedgerDetailsModel ledgerDetails = new LedgerDetailsModel();
                        ledgerDetails.setCrDrType(ledgerAccounts.get(j).getDrCrType());
                        ledgerDetails.setTransactionAmount(ledgerAccounts.get(j).getAmount());
                        ledgerDetails.setTransactionDate(ledgerEntryEntities.get(i).getCreateDate());
                        ledgerDetails.setLedgerType(ledgerEntryEntities.get(i).getLedgerType());
                        ledgerDetails.setUniqueKeyLedger(ledgerEntryEntities.get(i).getUniqueKeyLedger());
                        ledgerDetails.setVoucherInvNo("(" + ledgerEntryEntities.get(i).getTransactionNo() + ")");
                        models.add(ledgerDetails);
                    }

                }

            }
        }

        for (int i = 0; i < models.size(); i++) {

            List<LedgerEntryEntityAccountModel> childModels = new ArrayList<>();
            for (int j = 0; j < ledgerAccounts.size(); j++) {

                // Collects the other accounts on the same ledger as children of the row. Entries
                // with a null account are excluded.
                if (models.get(i).getUniqueKeyLedger()
                        .equals(ledgerAccounts.get(j).getUniqueKeyFKLedger())
                        && Utils.isObjNotNull(ledgerAccounts.get(j).getUniqueKeyAccount()) && Utils.isObjNotNull(accountKey)
                        && !ledgerAccounts.get(j).getUniqueKeyAccount().equals(accountKey)) {
                    childModels.add(ledgerAccounts.get(j));
                }
            }

            models.get(i).setChildEntityList(childModels);
        }

        // The rows are put in date order before the two following calls receive them. The amount
        // type is computed from ledgerAccountAll, not from the filtered rows.
        Collections.sort(models, ledgerDateComparator);
        AmountTypeModel amountTypeModel = calculateAmountType(ledgerAccountAll);
        calculateDifference(models, amountTypeModel);
        updateRunningBalances(models, amountTypeModel);
    }


    /**
     * Same row layout as insertInvestmentTransaction, but with ledger and transaction type 23
     * instead of 33 and 31. The DrCr types of the two accounts are swapped, and the payment uses
     * account type 18 with CrDr type 2.
     */
    private void insertDepositTransaction() {

        String accountOneKey = accountOne.getUniqueKeyOfAccount();
        String accountTwoKey = accountTwo.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String capitalTransactionKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String paymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String linkWithPaymentKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

        LedgerEntity ledgerEntryEntity = new LedgerEntity();
        ledgerEntryEntity.setUniqueKeyLedger(ledgerKey);
        ledgerEntryEntity.setCreateDate(getDate());
        ledgerEntryEntity.setNarration(getTitle());
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreateDate(new Date());
        ledgerEntryEntity.setOrgId(orgId);
        ledgerEntryEntity.setLedgerType(23);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setPushFlag(1);
        ledgerEntryEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntryEntity);

        double amount = getAccrued();

        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        ledgerEntryEntity2.setAmount(amount);
        ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity2.setUniqueKeyAccount(accountOneKey);
        ledgerEntryEntity2.setDrCrType(1);
        ledgerEntryEntity2.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity2.setPushFlag(1);
        ledgerEntryEntity2.setEnable(0);
        ledgerEntryEntity2.setOrgId(orgId);
        ledgerEntryEntity2.setModifiedDate(new Date());
        ledgerEntryEntity2.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);

        LedgerEntryEntity ledgerEntryEntity3 = new LedgerEntryEntity();
        ledgerEntryEntity3.setAmount(amount);
        ledgerEntryEntity3.setUniqueKeyAccount(accountTwoKey);
        ledgerEntryEntity3.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity3.setDrCrType(2);
        ledgerEntryEntity3.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity3.setPushFlag(1);
        ledgerEntryEntity3.setEnable(0);
        ledgerEntryEntity3.setOrgId(orgId);
        ledgerEntryEntity3.setModifiedDate(new Date());
        ledgerEntryEntity3.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity3);

        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionKey);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(23);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(accountOneKey);
        capitalTransactionEntity.setUniqueKeyAccountTwo(accountTwoKey);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);

        database.capitalTransactionDao().insert(capitalTransactionEntity);

        PaymentEntity entity3 = new PaymentEntity();
        entity3.setDateOfPayment(getDate());
        entity3.setAmount(getAccrued());
        entity3.setPaymentNo(getRemarks());
        entity3.setDeviceCreateDate(new Date());
        entity3.setAccountType(18);
        entity3.setOrgId(orgId);
        entity3.setCrDrType(2);
        entity3.setUniqueKeyFKAccount(accountTwoKey);
        entity3.setNote(getTitle());
        entity3.setTransactionType(23);
        entity3.setPaymentAdjustmentFlag(1);
        entity3.setUniqueKeyFKLedger(ledgerKey);
        entity3.setOtherUniqueKeyFK(capitalTransactionKey);
        entity3.setUniqueKeyPayment(paymentKey);
        entity3.setUniqueKeyClient("");
        database.paymentDao().insert(entity3);

        LinkWithPaymentEntity entity4 = new LinkWithPaymentEntity();
        entity4.setEnable(0);
        entity4.setDeviceCreateDate(new Date());
        entity4.setOrgId(orgId);
        entity4.setTransactionLinkType(23);
        entity4.setPushFlag(1);
        entity4.setUniqueKeyFKLedger(ledgerKey);
        entity4.setUniqueKeyLink(linkWithPaymentKey);
        entity4.setAmount(entity3.getAmount());
        entity4.setUniqueKeyFKPaymentEntity(entity3.getUniqueKeyPayment());
        entity4.setUniqueKeyLinkWithAccountEntity(capitalTransactionKey);
        entity4.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(entity4);

        if (!skipFormatIncrement) {
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
            String format1 = formatNoEntity.getDepositFormatName();
            // For example, a stored deposit number of 12 becomes 13. The whole format entity is
            // re-serialised with Gson, so the other counters are saved as they were read.
            long increment1 = formatNoEntity.getDepositFormatNo() + 1;
            formatNoEntity.setDepositFormatName(format1);
            formatNoEntity.setDepositFormatNo(increment1);
            formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
        }

            handler.post(this::showErrorDialog);
    }

    private AccountsEntity defaultAccount2;

    private double amount2;




    /**
     * Edits an existing type 23 capital transaction. It rewrites its ledger, its two entries, the
     * transaction row, its payment and the payment link. accountOne becomes the debit side and
     * accountTwo the credit side. Any exception is printed and ends the method, and
     * StatusTaskSeven is then not posted.
     */
    private void updateCapitalTransaction() {
        try {

            AccountsEntity accountsEntity = accountOne;
            AccountsEntity accountsEntity_ = accountTwo;

            String uniqueKeyOfAccountOne = accountsEntity.getUniqueKeyOfAccount();

            String uniqueKeyOfAccountTwo = accountsEntity_.getUniqueKeyOfAccount();

            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            String uniqueKeyLedgerEntry = capitalTransaction.getUniqueKeyLedgerEntry();

            String uniqueKeyCapitalTransaction = capitalTransaction.getUniqueKeyCapitalTransaction();

            //get payment...
            PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction());


            //get link with payment
            LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

            //get ledger

            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedgerEntry);

            // If no ledger is found, nothing is written and no completion task is posted. The
            // payment and link were only read up to this point.
            if (ledgerEntity == null) return;


            ledgerEntity.setCreateDate(getDate());
            ledgerEntity.setNarration(getTitle());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(organisationId);
            ledgerEntity.setLedgerType(23);

            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getRemarks());


            // The existing ledger row keeps its key and is written back through insertLedger.
            database.ledgerDao().insert(ledgerEntity);


            double amount = getAccrued();

            //insert ledger entry
            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
            // Both entries carry the same amount with types 1 and 2, so the ledger stays balanced
            // after the edit.
            ledgerEntryEntity.setAmount(amount);
            ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyOfAccountOne);
            ledgerEntryEntity.setDrCrType(1);
            ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            ledgerEntryEntity.setPushFlag(2);
            ledgerEntryEntity.setEnable(0);
            ledgerEntryEntity.setOrgId(organisationId);
            ledgerEntryEntity.setModifiedDate(new Date());
            // The entries take the device creation date of the original ledger, so an edit does
            // not reset when the transaction was first created.
            ledgerEntryEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


            LedgerEntryEntity ledgerEntryEntity_ = new LedgerEntryEntity();
            ledgerEntryEntity_.setAmount(amount);
            ledgerEntryEntity_.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntity_.setUniqueKeyAccount(uniqueKeyOfAccountTwo);
            ledgerEntryEntity_.setDrCrType(2);
            ledgerEntryEntity_.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            ledgerEntryEntity_.setPushFlag(1);
            ledgerEntryEntity_.setEnable(0);
            ledgerEntryEntity_.setOrgId(organisationId);
            ledgerEntryEntity_.setModifiedDate(new Date());
            ledgerEntryEntity_.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

            // The old entries of this ledger are deleted before the two new ones go in. Without
            // this, each edit would leave the earlier pair beside the new one and count the amount
            // twice. The new entries get fresh keys on every edit.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity_);

            //update capital transaction

            capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
            capitalTransaction.setFormatNo(getRemarks());
            capitalTransaction.setCapitalTransactionType(23);
            capitalTransaction.setNarration(getTitle());
            capitalTransaction.setCreatedDate(createdDate);
            capitalTransaction.setTransactionAmount(getAccrued());
            capitalTransaction.setUniqueKeyAccountOne(uniqueKeyOfAccountOne);
            capitalTransaction.setUniqueKeyAccountTwo(uniqueKeyOfAccountTwo);
            capitalTransaction.setOrgId(organisationId);
            capitalTransaction.setDefaultCreatedAccountUniqueKey("");
            capitalTransaction.setOtherDetails("");
            capitalTransaction.setEnable(0);
            capitalTransaction.setPushFlag(2);

            database.capitalTransactionDao().insert(capitalTransaction);

            //update payment
            paymentEntity.setDateOfPayment(getDate());
            paymentEntity.setAmount(getAccrued());
            paymentEntity.setPaymentNo(getRemarks());
            paymentEntity.setAccountType(18);
            paymentEntity.setOrgId(organisationId);
            paymentEntity.setCrDrType(2);
            paymentEntity.setUniqueKeyFKAccount(uniqueKeyOfAccountTwo);
            paymentEntity.setNote(getTitle());
            paymentEntity.setTransactionType(23);
            paymentEntity.setPaymentAdjustmentFlag(1);
            paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
            paymentEntity.setUniqueKeyClient("");
            paymentEntity.setPushFlag(2);


            database.paymentDao().update(paymentEntity);


            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setDeviceCreateDate(new Date());
            linkWithPaymentEntity.setOrgId(organisationId);
            linkWithPaymentEntity.setTransactionLinkType(23);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            // The link amount is copied from the payment just updated, so the two always carry the
            // same value.
            linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");

            database.linkWithPaymentDao().update(linkWithPaymentEntity);

            handler.post(new StatusTaskSeven(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The runInTransaction wrappers run their write as one database transaction on the calling
     * thread. The start methods create the thread that calls them.
     */
    private void refreshBalanceAsync() {
        database.runInTransaction(() -> refreshDeposit());
    }


    /**
     * Each start method opens a new thread so that database work never runs on the handler's
     * thread. Completion is posted back through the handler.
     */
    private void startPostingAsync() {
        new Thread(() -> updateDepositInBackground()).start();
    }


    private void refreshAccountsAsync() {
        database.runInTransaction(() -> insertDepositTransaction());
    }


    private void updateCapitalTransactionAsync() {
        database.runInTransaction(() -> updateCapitalTransaction());
    }


    private void startLoadingAsync() {
        new Thread(() -> reloadAsync()).start();
    }



    /**
     * Walks the rows in list order and writes a running balance into each model in place, so the
     * list must already be in posting order. The side of the balance is kept in txType (1 shows
     * the debit label, 2 the credit label) and accrued stays a non-negative amount on that side.
     * For example, a start of 100 on side 1 and a type 2 row of 150 give 50 on side 2. A following
     * type 1 row of 50 then gives 0.
     */
    private void updateRunningBalances(List<LedgerDetailsModel> models, AmountTypeModel amountTypeModel) {

        double accrued = amountTypeModel.getAmount();

        int txType = amountTypeModel.getType();


        for (LedgerDetailsModel model : models) {


            if (model.getCrDrType() == 2) {
                if (txType == 2) {
                    accrued = accrued + (model.getTransactionAmount());
                } else {
                    //debit
                    if (accrued <= (model.getTransactionAmount())) {
                        txType = model.getCrDrType();
                        accrued = (model.getTransactionAmount()) - accrued;
                    } else {
                        accrued = accrued - (model.getTransactionAmount());
                    }

                }
            } else {
                if (txType == 1) {
                    accrued = accrued + (model.getTransactionAmount());
                } else {
                    //credit
                    if (accrued <= (model.getTransactionAmount())) {
                        txType = model.getCrDrType();
                        accrued = (model.getTransactionAmount()) - accrued;
                    } else {
                        accrued = accrued - (model.getTransactionAmount());
                    }

                }

            }


            // A zero balance is shown with no debit or credit label, because after an exact match
            // the side held in txType means nothing.
            if (accrued != 0) {
                model.setBalance(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (accrued), 11) + (txType == 1 ? application.getString(R.string.debit) : application.getString(R.string.credit)));
            } else {
                model.setBalance(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (accrued), 11));
            }

        }

    }



    /**
     * Records a new type 20 capital transaction under a new type 21 ledger. defaultAccount is
     * debited and accountOne credited for the same amount, so the pair balances. defaultAccount is
     * stored as the default created account, and account two is left empty.
     */
    private void insertCapitalTransaction() {


        double amount = getAccrued();

        AccountsEntity accountsEntity = accountOne;
        AccountsEntity accountsEntity_ = defaultAccount;

        String uniqueKeyOfAccountOne = accountsEntity.getUniqueKeyOfAccount();

        String uniqueKeyOfAccountTwo = accountsEntity_.getUniqueKeyOfAccount();


        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        //insert ledger
        LedgerEntity ledgerEntity = new LedgerEntity();

        // Both keys are generated before any insert, because the ledger entries and the capital
        // transaction refer to the ledger key.
        String ledger_uniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String capitalTransaction_uniqueKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        ledgerEntity.setUniqueKeyLedger(ledger_uniqueKey);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(21);

        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());



        database.ledgerDao().insert(ledgerEntity);


        //insert ledger entry
        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setAmount(amount);
        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyOfAccountTwo);
        ledgerEntryEntity.setDrCrType(1);
        ledgerEntryEntity.setUniqueKeyFKLedger(ledger_uniqueKey);
        ledgerEntryEntity.setPushFlag(1);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(organisationId);
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreatedDate(new Date());

        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);

        LedgerEntryEntity ledgerEntryEntity_ = new LedgerEntryEntity();
        ledgerEntryEntity_.setAmount(amount);
        ledgerEntryEntity_.setUniqueKeyAccount(uniqueKeyOfAccountOne);
        ledgerEntryEntity_.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity_.setDrCrType(2);
        ledgerEntryEntity_.setUniqueKeyFKLedger(ledger_uniqueKey);
        ledgerEntryEntity_.setPushFlag(1);
        ledgerEntryEntity_.setEnable(0);
        ledgerEntryEntity_.setOrgId(organisationId);
        ledgerEntryEntity_.setModifiedDate(new Date());
        ledgerEntryEntity_.setDeviceCreatedDate(new Date());

        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity_);


        //insert capital transaction
        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransaction_uniqueKey);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledger_uniqueKey);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(20);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyOfAccountOne);
        capitalTransactionEntity.setUniqueKeyAccountTwo("");
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyOfAccountTwo);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(organisationId);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);

        database.capitalTransactionDao().insert(capitalTransactionEntity);


        // After a new transaction is saved, the stored counter goes up by one and the name is
        // written back unchanged, so the next entry gets the next number. When skipFormatIncrement
        // is set, the stored counter stays as it is.
        if (!skipFormatIncrement) {
            //update last settings
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
            String interestOnLoanFormatName = formatNoEntity.getInterestOnLoanFormatName();

            long interestOnLoanFormatNo = formatNoEntity.getInterestOnLoanFormatNo();
            interestOnLoanFormatNo = interestOnLoanFormatNo + 1;

            //save interest on loan format
            formatNoEntity.setInterestOnLoanFormatName(interestOnLoanFormatName);
            formatNoEntity.setInterestOnLoanFormatNo(interestOnLoanFormatNo);
            formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
        }

        handler.post(new StatusTaskNine(this));

    }


    /**
     * Shows the saved message and then resets the dialog. The reset comes second so the message is
     * shown for the entry just saved.
     */
    private void showSavedMessage() {

        dialog.onSelect(R.string.transaction_successfully_saved);
        dialog.onReset();
    }


    /**
     * Computes the balance of one account on a new thread. Each side adds the balance table sum to
     * the ledger entry sum for type 1 and type 2. It reads the organisationId field, while the
     * write paths read the preference.
     */
    private void loadAccountBalance(AccountsEntity accountsEntity) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> accountUniqueKey = new ArrayList<>();
                accountUniqueKey.add(accountsEntity.getUniqueKeyOfAccount());

                double capitalDp = database.openingBalanceDao().getOpeningBalanceByAccountId(accountUniqueKey, 1)
                        + database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0, accountUniqueKey, 1);

                double capitalWd = database.openingBalanceDao().getOpeningBalanceByAccountId(accountUniqueKey, 2)
                        + database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0, accountUniqueKey, 2);


                // Type 17 shows type 2 minus type 1, and types 19 and 16 show type 1 minus type 2.
                // Any other type posts nothing, so amountLive keeps its previous value.
                if (accountsEntity.getAccountType() == 17) {
                    amountLive.postValue(capitalWd - capitalDp);
                } else if (accountsEntity.getAccountType() == 19 || accountsEntity.getAccountType() == 16) {
                    amountLive.postValue(capitalDp - capitalWd);
                }

            }
        }).start();
    }



    private void startUpdatingAsync() {
        new Thread(() -> updateTransactionAsync()).start();

    }


    private void insertCapitalTransactionAsync() {
        database.runInTransaction(() -> insertCapitalTransaction());

    }


    /**
     * Edits a type 20/21 transaction. It must keep the account layout of insertCapitalTransaction:
     * defaultAccount is debited, accountOne credited, and account two stays empty. Otherwise the
     * edited and new forms of the same transaction would disagree. The format counter is not
     * advanced here.
     */
    private void updateCapitalTransactionEntries() {
        double amount = getAccrued();


        AccountsEntity accountsEntity = accountOne;
        AccountsEntity accountsEntity_ = defaultAccount;

        String uniqueKeyOfAccountOne = accountsEntity.getUniqueKeyOfAccount();

        String uniqueKeyOfAccountTwo = accountsEntity_.getUniqueKeyOfAccount();


        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        String uniqueKeyLedgerEntry = capitalTransaction.getUniqueKeyLedgerEntry();
        capitalTransaction.getUniqueKeyCapitalTransaction();


        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedgerEntry);


        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(21);

        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());

        database.ledgerDao().insert(ledgerEntity);


        //insert ledger entry
        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity.setAmount(amount);
        ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyOfAccountTwo);
        ledgerEntryEntity.setDrCrType(1);
        ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntity.setPushFlag(2);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(organisationId);
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


        LedgerEntryEntity ledgerEntryEntity_ = new LedgerEntryEntity();
        ledgerEntryEntity_.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity_.setAmount(amount);
        ledgerEntryEntity_.setUniqueKeyAccount(uniqueKeyOfAccountOne);
        ledgerEntryEntity_.setDrCrType(2);
        ledgerEntryEntity_.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntity_.setPushFlag(2);
        ledgerEntryEntity_.setEnable(0);
        ledgerEntryEntity_.setOrgId(organisationId);
        ledgerEntryEntity_.setModifiedDate(new Date());
        ledgerEntryEntity_.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        // Deletes the previous pair before inserting, as in the other update path, so an edited
        // ledger never holds more than one debit and credit pair.
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity_);


        //update capital transaction
        capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCapitalTransactionType(20);
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(uniqueKeyOfAccountOne);
        capitalTransaction.setUniqueKeyAccountTwo("");
        capitalTransaction.setDefaultCreatedAccountUniqueKey(uniqueKeyOfAccountTwo);
        capitalTransaction.setOrgId(organisationId);
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);

        database.capitalTransactionDao().insert(capitalTransaction);

        // The saved message is posted through the handler, so the dialog is touched on the
        // handler's thread and not on the worker thread.
        handler.post(() -> showSavedMessage());

    }


    private void startRefreshAsync() {
        new Thread(() -> refreshAccountsAsync()).start();

    }


    private void startSavingAsync() {
        new Thread(() -> updateTransferRecordsAsync()).start();
    }


    /**
     * Records a type 35 capital transaction under a type 38 ledger. The sides are the reverse of
     * insertCapitalTransaction: defaultAccount2 is credited and accountOne debited. The format
     * counter is handled the same way.
     */
    private void insertCapitalTransferEntries() {

        double amount = getAccrued();

        AccountsEntity accountsEntity = accountOne;
        AccountsEntity accountsEntity_ = defaultAccount2;

        String uniqueKeyOfAccountOne = accountsEntity.getUniqueKeyOfAccount();

        String uniqueKeyOfAccountTwo = accountsEntity_.getUniqueKeyOfAccount();


        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        //insert ledger
        LedgerEntity ledgerEntity = new LedgerEntity();

        String ledger_uniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String capitalTransaction_uniqueKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        ledgerEntity.setUniqueKeyLedger(ledger_uniqueKey);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(38);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());

        database.ledgerDao().insert(ledgerEntity);

        //insert ledger entry
        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setAmount(amount);
        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyOfAccountTwo);
        ledgerEntryEntity.setDrCrType(2);
        ledgerEntryEntity.setUniqueKeyFKLedger(ledger_uniqueKey);
        ledgerEntryEntity.setPushFlag(1);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(organisationId);
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);

        LedgerEntryEntity ledgerEntryEntity_ = new LedgerEntryEntity();
        ledgerEntryEntity_.setAmount(amount);
        ledgerEntryEntity_.setUniqueKeyAccount(uniqueKeyOfAccountOne);
        ledgerEntryEntity_.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity_.setDrCrType(1);
        ledgerEntryEntity_.setUniqueKeyFKLedger(ledger_uniqueKey);
        ledgerEntryEntity_.setPushFlag(1);
        ledgerEntryEntity_.setEnable(0);
        ledgerEntryEntity_.setOrgId(organisationId);
        ledgerEntryEntity_.setModifiedDate(new Date());
        ledgerEntryEntity_.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity_);


        //insert capital transaction
        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransaction_uniqueKey);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledger_uniqueKey);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(35);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyOfAccountOne);
        capitalTransactionEntity.setUniqueKeyAccountTwo("");
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyOfAccountTwo);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(organisationId);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);

        database.capitalTransactionDao().insert(capitalTransactionEntity);


        // This is the same counter step as in insertCapitalTransaction, so skipFormatIncrement
        // covers both paths.
        if (!skipFormatIncrement) {
            //update last settings
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
            String interestOnLoanFormatName = formatNoEntity.getInterestOnLoanFormatName();

            long interestOnLoanFormatNo = formatNoEntity.getInterestOnLoanFormatNo();
            interestOnLoanFormatNo = interestOnLoanFormatNo + 1;

            //save interest on loan format
            formatNoEntity.setInterestOnLoanFormatName(interestOnLoanFormatName);
            formatNoEntity.setInterestOnLoanFormatNo(interestOnLoanFormatNo);
            formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
        }

        handler.post(new StatusTaskTen(this));
    }


    private void updateEntriesAsync() {
        database.runInTransaction(() -> updateCapitalTransactionEntries());
    }


    private void insertAsync() {
        new Thread(() -> insertCapitalTransactionAsync()).start();
    }


    private void startCapitalRecordsUpdate() {
        new Thread(() -> updateCapitalRecordsAsync()).start();
    }


    private void insertTransferAsync() {
        database.runInTransaction(() -> insertCapitalTransferEntries());
    }


    /**
     * Same as showSavedMessage: show the message first, then reset.
     */
    private void showDoneMessage() {
        dialog.onSelect(R.string.transaction_successfully_saved);
        dialog.onReset();
    }


    private void startTransferAsync() {
        new Thread(() -> insertTransferAsync()).start();
    }


    private void startLoanAdvanceUpdate() {
        new Thread(() -> updateLoanAdvanceAsync()).start();
    }


    /*
     * Holds the state of the capital transaction form. It writes each transaction as a ledger with one
     * debit and one credit entry, plus a payment and link where the type has them. Writes run on
     * background threads, and results reach the UI through the handler and the dialog listener.
     */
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
        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueLedgerKey);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(38);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntity);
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
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(debitLedgerEntry);
        database.ledgerEntryDao().insertLedgerEntry(creditLedgerEntry);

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
        database.capitalTransactionDao().insert(capitalTransaction);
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
            String linkedKey = database.paymentDao().getListPaymentUniqueList(liveItemPersonModel.getUniqueKeyCapitalTransaction()).stream().findFirst().orElse(null);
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
                    deleter.deletePaymentByOtherKey(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    deleter.deleterRecordEntry(liveItemPersonModel.getUniqueKeyCapitalTransaction(), 10);
                    deleter.deletePaymentLinkByAccount(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.paymentDao().deletePaymentByOtherUniqueKey(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    if (Utils.isObjNotNull(linkedKey)) {
                        String linkedExpenseDeprKey = database.receiptDao().getReceiptNumber(linkedKey, organisationId);
                        if (Utils.isObjNotNull(linkedExpenseDeprKey)) {
                            database.receiptDao().deleteByKey(linkedExpenseDeprKey);
                            deleter = new RecordDeleter(application);
                            deleter.deleterRecordEntry(linkedExpenseDeprKey, 26);
                        }
                    }
                    break;
                // Withdrawals are removed through deleteWithdrawal. Their cash payment is deleted
                // only when the model is marked in cash.
                case 22:
                    deleter.deletePaymentLinkByAccount(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    deleter.deleterRecordEntry(liveItemPersonModel.getUniqueKeyCapitalTransaction(), 11);
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    if (liveItemPersonModel.isInCash()) {
                        deleter.deletePaymentByOtherKeyAndLedger(liveItemPersonModel.getUniqueKeyCapitalTransaction(), liveItemPersonModel.getUniqueKeyLedgerEntry());
                        database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(liveItemPersonModel.getUniqueKeyCapitalTransaction(), liveItemPersonModel.getUniqueKeyLedgerEntry());
                    }
                    break;
                // The cash payment is deleted only when account two's other-table key is the empty
                // string.
                case 14:
                case 15:
                case 27:
                case 28:
                    deleter.deletePaymentLinkByAccount(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    deleter.deleterRecordEntry(liveItemPersonModel.getUniqueKeyCapitalTransaction(), 10);
                    if (database.accountsDao().getAccountsEntity(liveItemPersonModel.getUniqueKeyAccountTwo()).getUniqueKeyFKOtherTable().equals("")) {
                        deleter.deletePaymentByOtherKeyAndLedger(liveItemPersonModel.getUniqueKeyCapitalTransaction(), liveItemPersonModel.getUniqueKeyLedgerEntry());
                        database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(liveItemPersonModel.getUniqueKeyCapitalTransaction(), liveItemPersonModel.getUniqueKeyLedgerEntry());
                    }
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    break;
                // These types write no payment or link, so only the ledger, its entries and the
                // transaction itself are removed.
                case 16:
                case 20:
                case 25:
                case 30:
                case 35:
                    deleter.deleterRecordEntry(liveItemPersonModel.getUniqueKeyCapitalTransaction(), 10);
                    deleter.deletePaymentLinkByAccount(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(liveItemPersonModel.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(liveItemPersonModel.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(liveItemPersonModel.getUniqueKeyLedgerEntry());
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
        database.ledgerDao().insert(ledgerEntity);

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
        database.ledgerEntryDao().insertLedgerEntry(debitLedgerEntry);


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
        database.ledgerEntryDao().insertLedgerEntry(creditLedgerEntry);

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
        database.capitalTransactionDao().insert(capitalTransactionEntity);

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

        database.paymentDao().insert(paymentEntity);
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
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);
        // The format counter advances only after every write above has succeeded. For example,
        // investment number 7 becomes 8, and the name is written back unchanged. With
        // skipFormatIncrement set, the stored number is left as it is.
        if (!skipFormatIncrement) {
            FormatNoEntity entity = formatNoStore.getFormatNoSettings();
            String investmentFormat = entity.getInvestmentFormatName();
            long newFormatNo = entity.getInvestmentFormatNo() + 1L;

            entity.setInvestmentFormatName(investmentFormat);
            entity.setInvestmentFormatNo(newFormatNo);
            String json = new Gson().toJson(entity);
            formatNoStore.updateTransactionNumber(json, false);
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
        PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction());
        // The link is found through the payment's key, so a payment row must exist for this
        // transaction.
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
        LedgerEntity ledger = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedger);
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
        database.ledgerDao().insert(ledger);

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
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(debitLedgerEntry);
        database.ledgerEntryDao().insertLedgerEntry(creditLedgerEntry);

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
        database.capitalTransactionDao().insert(capitalTransaction);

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

        database.paymentDao().insert(paymentEntity);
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
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);
        handler.post(new StatusTaskThree(CapitalTransactionViewModel.this));


    }


    private void startReloadTask() {
        new Thread(this::insertDepreciationInBackground).start();
    }


    private void startSyncTask() {
        new Thread(this::updateOwnerWithdrawalAsync).start();
    }


    /*
     * Form state for capital transactions. Each save writes one ledger, two equal ledger entries and
     * one capital transaction row. The start methods run their work on a new thread, and dialog
     * callbacks go back through the handler.
     */
    private AccountsEntity defaultAccount3;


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
        new Thread(this::runUpdateCapitalTransaction2).start();
    }


    private void saveDepositInBackground() {
        database.runInTransaction(() -> {
            insertDeposit();
        });
    }


    private void startInsertTransaction2() {
        new Thread(this::insertTransactionAsync).start();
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
        if (amountLive.getValue() == null) return;
        double otherAmountRaw;
        // Saved entries take a percentage of getTotal(). For example, 10 with a total of 2500
        // gives 10 * 2500 / 100 = 250 before rounding. Otherwise the accrued value is used as is.
        if (isSaved())
            otherAmountRaw = Utils.roundOffByType(amountLive.getValue() * getTotal() / 100.0, 11);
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
        database.ledgerDao().insert(ledger);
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
        database.capitalTransactionDao().insert(transaction);
        // The depreciation counter is only advanced after all rows are saved. The name is written
        // back unchanged and the whole format object is stored as JSON.
        if (!skipFormatIncrement) {
            FormatNoEntity format = formatNoStore.getFormatNoSettings();
            String name = format.getDepreciationFormatName();
            long number = format.getDepreciationFormatNo() + 1;
            format.setDepreciationFormatName(name);
            format.setDepreciationFormatNo(number);
            Gson gson = new Gson();
            formatNoStore.updateTransactionNumber(gson.toJson(format), false);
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
        if (amountLive.getValue() == null) return;

        double otherAmountRaw;
        if (isSaved())
            otherAmountRaw = Utils.roundOffByType(amountLive.getValue() * getTotal() / 100.0, 11);
        else
            otherAmountRaw = getAccrued();

        double otherAmount = otherAmountRaw;

        String account1Key = accountOne.getUniqueKeyOfAccount();
        String account2Key = defaultAccount3.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        String ledgerKey = capitalTransaction.getUniqueKeyLedgerEntry();
        String capitalTransactionKey = capitalTransaction.getUniqueKeyCapitalTransaction();

        // Fetch existing ledger
        LedgerEntity ledger = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerKey);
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
        database.ledgerDao().insert(ledger);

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
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());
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
        database.capitalTransactionDao().insert(capitalTransaction);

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
        database.ledgerDao().insert(ledger);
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
        database.capitalTransactionDao().insert(transaction);
        // Advances the deposit counter, not the depreciation one. The skip flag applies the same
        // way.
        if (!skipFormatIncrement) {
            FormatNoEntity format = formatNoStore.getFormatNoSettings();
            String name = format.getDepositFormatName();
            long number = format.getDepositFormatNo() + 1;
            format.setDepositFormatName(name);
            format.setDepositFormatNo(number);
            Gson gson = new Gson();
            formatNoStore.updateTransactionNumber(gson.toJson(format), false);
        }
        handler.post(new StatusTaskEight(this));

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
        LedgerEntity existingLedger = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerKey);
        existingLedger.setCreateDate(getDate());
        existingLedger.setNarration(getTitle());
        existingLedger.setModifiedDate(new Date());
        existingLedger.setOrgId(orgId);
        existingLedger.setLedgerType(25);
        existingLedger.setEnable(0);
        existingLedger.setPushFlag(2);
        existingLedger.setTransactionNo(getRemarks());
        database.ledgerDao().insert(existingLedger);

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
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(existingLedger.getUniqueKeyLedger());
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
        database.capitalTransactionDao().insert(capitalTransaction);
        // The dialog is posted from inside the method, so with updateDepositInBackground it is
        // queued before the surrounding transaction returns.
        handler.post(new StatusTaskOne(this));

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




    /*
     * View model behind the capital transaction screen. Each save writes one ledger header, its ledger
     * entries and one capital transaction row. Payments also add a payment row and a link row.
     * Database work runs on worker threads, and results go back through handler.
     */
    /**
     * Runs inside runInTransaction via insertType30RecordsAsync, so the ledger, entry and
     * capital rows commit together or not at all. The entries post the same amount on both sides,
     * so the ledger balances.
     */
    private void insertType30Records() {

        double amount = getAccrued();
        String uniqueKeyAccountOne = accountOne.getUniqueKeyOfAccount();
        String uniqueKeyAccountTwo = defaultAccountUniqueKey;
        // Falls back to 0 when no organisation id is stored; every row below is stamped with it.
        long org_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Keys are made up front so the entries and the capital row can point at the ledger before
        // it is saved.
        String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, LedgerEntity.class.getSimpleName());
        String uniqueKeyCapital = Utils.getUniquekeyForTableRowId(application, CapitalTransactionEntity.class.getSimpleName());


        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(org_id);
        ledgerEntity.setLedgerType(32);
        ledgerEntity.setEnable(0);
        // New rows use push flag 1; updated ledger and capital rows use 2.
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntity);

        // The debit and credit sides swap depending on the gain flag
        if (isNewEntry) {
            // isNewEntry true: accountOne gets type 1 and the default account gets type 2. The
            // else branch swaps the accounts and keeps the types.
            LedgerEntryEntity ledgerEntryEntityFirst = new LedgerEntryEntity();
            ledgerEntryEntityFirst.setAmount(amount);
            ledgerEntryEntityFirst.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntityFirst.setUniqueKeyAccount(uniqueKeyAccountOne);
            ledgerEntryEntityFirst.setDrCrType(1);
            ledgerEntryEntityFirst.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntityFirst.setPushFlag(1);
            ledgerEntryEntityFirst.setEnable(0);
            ledgerEntryEntityFirst.setOrgId(org_id);
            ledgerEntryEntityFirst.setModifiedDate(new Date());
            ledgerEntryEntityFirst.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityFirst);

            LedgerEntryEntity ledgerEntryEntitySecond = new LedgerEntryEntity();
            ledgerEntryEntitySecond.setAmount(amount);
            ledgerEntryEntitySecond.setUniqueKeyAccount(uniqueKeyAccountTwo);
            ledgerEntryEntitySecond.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntitySecond.setDrCrType(2);
            ledgerEntryEntitySecond.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntitySecond.setPushFlag(1);
            ledgerEntryEntitySecond.setEnable(0);
            ledgerEntryEntitySecond.setOrgId(org_id);
            ledgerEntryEntitySecond.setModifiedDate(new Date());
            ledgerEntryEntitySecond.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntitySecond);

        } else {
            LedgerEntryEntity ledgerEntryEntityFirst = new LedgerEntryEntity();
            ledgerEntryEntityFirst.setAmount(amount);
            ledgerEntryEntityFirst.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntityFirst.setUniqueKeyAccount(uniqueKeyAccountTwo);
            ledgerEntryEntityFirst.setDrCrType(1);
            ledgerEntryEntityFirst.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntityFirst.setPushFlag(1);
            ledgerEntryEntityFirst.setEnable(0);
            ledgerEntryEntityFirst.setOrgId(org_id);
            ledgerEntryEntityFirst.setModifiedDate(new Date());
            ledgerEntryEntityFirst.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityFirst);

            LedgerEntryEntity ledgerEntryEntitySecond = new LedgerEntryEntity();
            ledgerEntryEntitySecond.setAmount(amount);
            ledgerEntryEntitySecond.setUniqueKeyAccount(uniqueKeyAccountOne);
            ledgerEntryEntitySecond.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntitySecond.setDrCrType(2);
            ledgerEntryEntitySecond.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntitySecond.setPushFlag(1);
            ledgerEntryEntitySecond.setEnable(0);
            ledgerEntryEntitySecond.setOrgId(org_id);
            ledgerEntryEntitySecond.setModifiedDate(new Date());
            ledgerEntryEntitySecond.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntitySecond);
        }


        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapital);
        // Holds the ledger header key, not an entry key. updateType30Records reads it back to
        // find the ledger.
        capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedger);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(30);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        // Type 30 rows leave account two empty and record the other side as the default account
        // key.
        capitalTransactionEntity.setUniqueKeyAccountTwo("");
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountTwo);
        capitalTransactionEntity.setGain(isNewEntry);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(org_id);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        database.capitalTransactionDao().insert(capitalTransactionEntity);

        // Advance the stored investment format number
        if (!skipFormatIncrement) {
            // Read-modify-write of the whole format record. The name is written back unchanged and
            // only the number advances, e.g. 7 becomes 8.
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
            String name = formatNoEntity.getInvestmentFormatName();
            long no = formatNoEntity.getInvestmentFormatNo();
            no++;
            formatNoEntity.setInvestmentFormatName(name);
            formatNoEntity.setInvestmentFormatNo(no);
            formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity),
                    false);
        }

        // Result goes back through handler rather than being raised on this worker thread.
        handler.post(new StatusTaskEleven(this));
    }


    /**
     * Runs updateDepreciation inside one database transaction.
     */
    private void reloadAsync() {
        database.runInTransaction(this::updateDepreciation);
    }


    private void startSaveTransactionThread() {
        new Thread(this::saveTransactionAsync).start();
    }


    /**
     * When checked, a name from listener must pass Utils.isObjNotNull before the update starts.
     * Otherwise a message is shown, chosen by isNewEntry.
     */
    private void saveTransaction() {
        if (checked) {
            if (Utils.isObjNotNull(listener.getName())) {
                startUpdateThread();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isNewEntry) {
                            dialog.onSelect(2131887335);
                        } else {
                            dialog.onSelect(2131887831);
                        }
                    }
                });
            }
        } else {
            // The unchecked path only refreshes balances and writes no capital transaction.
            startRefreshBalanceThread();
        }
    }


    /**
     * Wraps the insert so a failure part way leaves no partial ledger.
     */
    private void insertType30RecordsAsync() {
        database.runInTransaction(this::insertType30Records);
    }



    /**
     * Keeps the ledger and capital keys, rewrites their fields and replaces all entries. This
     * covers a changed account, amount or direction. Device creation dates are left as stored.
     */
    private void updateType30Records() {

        double amount = getAccrued();
        String uniqueKeyAccountOne = accountOne.getUniqueKeyOfAccount();
        String uniqueKeyAccountTwo = defaultAccountUniqueKey;

        long org_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // The ledger key is stored in the capital row's ledger-entry field; see
        // insertType30Records.
        String uniqueKeyLedger = capitalTransaction.getUniqueKeyLedgerEntry();
        String uniqueKeyCapital = capitalTransaction.getUniqueKeyCapitalTransaction();

        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(org_id);
        ledgerEntity.setLedgerType(32);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntity);

        if (isNewEntry) {
            // Entries get fresh keys and push flag 1 because they are new rows, even though the
            // ledger itself is an update.
            LedgerEntryEntity ledgerEntryEntityFirst = new LedgerEntryEntity();
            ledgerEntryEntityFirst.setAmount(amount);
            ledgerEntryEntityFirst.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntityFirst.setUniqueKeyAccount(uniqueKeyAccountOne);
            ledgerEntryEntityFirst.setDrCrType(1);
            ledgerEntryEntityFirst.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntityFirst.setPushFlag(1);
            ledgerEntryEntityFirst.setEnable(0);
            ledgerEntryEntityFirst.setOrgId(org_id);
            ledgerEntryEntityFirst.setModifiedDate(new Date());
            ledgerEntryEntityFirst.setDeviceCreatedDate(new Date());

            LedgerEntryEntity ledgerEntryEntitySecond = new LedgerEntryEntity();
            ledgerEntryEntitySecond.setAmount(amount);
            ledgerEntryEntitySecond.setUniqueKeyAccount(uniqueKeyAccountTwo);
            ledgerEntryEntitySecond.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntitySecond.setDrCrType(2);
            ledgerEntryEntitySecond.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntitySecond.setPushFlag(1);
            ledgerEntryEntitySecond.setEnable(0);
            ledgerEntryEntitySecond.setOrgId(org_id);
            ledgerEntryEntitySecond.setModifiedDate(new Date());
            ledgerEntryEntitySecond.setDeviceCreatedDate(new Date());

            // Replace the ledger's old entries with the new ones
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityFirst);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntitySecond);

        } else {
            LedgerEntryEntity ledgerEntryEntityFirst = new LedgerEntryEntity();
            ledgerEntryEntityFirst.setAmount(amount);
            ledgerEntryEntityFirst.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntityFirst.setUniqueKeyAccount(uniqueKeyAccountTwo);
            ledgerEntryEntityFirst.setDrCrType(1);
            ledgerEntryEntityFirst.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntityFirst.setPushFlag(1);
            ledgerEntryEntityFirst.setEnable(0);
            ledgerEntryEntityFirst.setOrgId(org_id);
            ledgerEntryEntityFirst.setModifiedDate(new Date());
            ledgerEntryEntityFirst.setDeviceCreatedDate(new Date());

            LedgerEntryEntity ledgerEntryEntitySecond = new LedgerEntryEntity();
            ledgerEntryEntitySecond.setAmount(amount);
            ledgerEntryEntitySecond.setUniqueKeyAccount(uniqueKeyAccountOne);
            ledgerEntryEntitySecond.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntitySecond.setDrCrType(2);
            ledgerEntryEntitySecond.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntitySecond.setPushFlag(1);
            ledgerEntryEntitySecond.setEnable(0);
            ledgerEntryEntitySecond.setOrgId(org_id);
            ledgerEntryEntitySecond.setModifiedDate(new Date());
            ledgerEntryEntitySecond.setDeviceCreatedDate(new Date());

            // The delete must come before the inserts. The new entries carry the same ledger key
            // and would be removed too.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityFirst);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntitySecond);
        }

        capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedger);
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCapitalTransactionType(30);
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        capitalTransaction.setUniqueKeyAccountTwo("");
        capitalTransaction.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountTwo);
        capitalTransaction.setGain(isNewEntry);
        capitalTransaction.setOrgId(org_id);
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);
        // No format number is advanced on update; the stored number is rewritten from
        // getRemarks().
        database.capitalTransactionDao().insert(capitalTransaction);
        handler.post(new StatusTaskTwelve(this));
    }


    private void startOwnerWithdrawalThread() {
        new Thread(this::insertOwnerWithdrawalAsync).start();
    }


    private void startUpdateThread() {
        new Thread(this::updateInBackground).start();
    }



    /**
     * Records a payment against capital in one ledger: two credits and one balancing debit. With
     * accrued 1000 and other amount 50, accountOne is credited 1000 and defaultAccount2 is
     * credited 50. accountTwo is debited 1050.
     */
    private void insertPaymentTransaction() {
        // Total paid out; used for the debit entry, the payment row and the link row.
        double amount = getAccrued() + getAmount2();
        String uniqueKeyAccountOne = accountOne.getUniqueKeyOfAccount();
        String uniqueKeyAccountTwo = defaultAccount2.getUniqueKeyOfAccount();
        String uniqueKeyAccountThree = accountTwo.getUniqueKeyOfAccount();


        long org_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, LedgerEntity.class.getSimpleName());
        String uniqueKeyCapital = Utils.getUniquekeyForTableRowId(application, CapitalTransactionEntity.class.getSimpleName());
        String uniqueKeyPayment = Utils.getUniquekeyForTableRowId(application, PaymentEntity.class.getSimpleName());
        // Payment and link keys are made first so each row can reference the others when inserted.
        String uniqueKeyPaymentLink = Utils.getUniquekeyForTableRowId(application, LinkWithPaymentEntity.class.getSimpleName());


        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(org_id);
        ledgerEntity.setLedgerType(37);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntity);


        LedgerEntryEntity ledgerEntryEntityFirst = new LedgerEntryEntity();
        ledgerEntryEntityFirst.setAmount(getAccrued());
        ledgerEntryEntityFirst.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
        ledgerEntryEntityFirst.setUniqueKeyAccount(uniqueKeyAccountOne);
        ledgerEntryEntityFirst.setDrCrType(2);
        ledgerEntryEntityFirst.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryEntityFirst.setPushFlag(1);
        ledgerEntryEntityFirst.setEnable(0);
        ledgerEntryEntityFirst.setOrgId(org_id);
        ledgerEntryEntityFirst.setModifiedDate(new Date());
        ledgerEntryEntityFirst.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityFirst);

        LedgerEntryEntity ledgerEntryEntitySecond = new LedgerEntryEntity();
        ledgerEntryEntitySecond.setAmount(getAmount2());
        ledgerEntryEntitySecond.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
        ledgerEntryEntitySecond.setUniqueKeyAccount(uniqueKeyAccountTwo);
        ledgerEntryEntitySecond.setDrCrType(2);
        ledgerEntryEntitySecond.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryEntitySecond.setPushFlag(1);
        ledgerEntryEntitySecond.setEnable(0);
        ledgerEntryEntitySecond.setOrgId(org_id);
        ledgerEntryEntitySecond.setModifiedDate(new Date());
        ledgerEntryEntitySecond.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntitySecond);

        LedgerEntryEntity ledgerEntryEntityThird = new LedgerEntryEntity();
        ledgerEntryEntityThird.setAmount(amount);
        ledgerEntryEntityThird.setUniqueKeyAccount(uniqueKeyAccountThree);
        ledgerEntryEntityThird.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
        ledgerEntryEntityThird.setDrCrType(1);
        ledgerEntryEntityThird.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryEntityThird.setPushFlag(1);
        ledgerEntryEntityThird.setEnable(0);
        ledgerEntryEntityThird.setOrgId(org_id);
        ledgerEntryEntityThird.setModifiedDate(new Date());
        ledgerEntryEntityThird.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityThird);


        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapital);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedger);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(33);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(createdDate);
        // Holds only the accrued part; the other amount is stored separately below.
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountThree);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountTwo);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(org_id);
        capitalTransactionEntity.setOtherAmount(getAmount2());
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        database.capitalTransactionDao().insert(capitalTransactionEntity);

        // Payment row ties to the ledger by key and to the capital row through OtherUniqueKeyFK.
        // Its transaction type 33 matches the capital row and the link.
        PaymentEntity entity = new PaymentEntity();
        entity.setDateOfPayment(getDate());
        entity.setAmount(amount);
        entity.setPaymentNo(getRemarks());
        entity.setDeviceCreateDate(new Date());
        entity.setAccountType(21);
        entity.setOrgId(org_id);
        entity.setCrDrType(1);
        entity.setUniqueKeyFKAccount(uniqueKeyAccountThree);
        entity.setNote(getTitle());
        entity.setTransactionType(33);
        entity.setPaymentAdjustmentFlag(1);
        entity.setUniqueKeyFKLedger(uniqueKeyLedger);
        entity.setOtherUniqueKeyFK(uniqueKeyCapital);
        entity.setUniqueKeyPayment(uniqueKeyPayment);
        entity.setUniqueKeyClient("");
        database.paymentDao().insert(entity);

        LinkWithPaymentEntity paymentEntity = new LinkWithPaymentEntity();
        paymentEntity.setEnable(0);
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setOrgId(org_id);
        paymentEntity.setTransactionLinkType(33);
        paymentEntity.setPushFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
        paymentEntity.setUniqueKeyLink(uniqueKeyPaymentLink);
        // Copies the payment total so the link amount always equals the payment amount.
        paymentEntity.setAmount(entity.getAmount());
        paymentEntity.setUniqueKeyFKPaymentEntity(entity.getUniqueKeyPayment());
        paymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapital);
        paymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(paymentEntity);

        // Advance the stored payment-receive format number
        if (!skipFormatIncrement) {
            // Same read-modify-write as for investments, on the payment-receive counter.
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
            String name = formatNoEntity.getPaymentReceiveFormatName();
            long no = formatNoEntity.getPaymentReceiveFormatNo();
            no++;
            formatNoEntity.setPaymentReceiveFormatName(name);
            formatNoEntity.setPaymentReceiveFormatNo(no);
            formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity),
                    false);
        }

        // The dialog is shown through handler, not from this worker thread.
        handler.post(() -> showSuccessDialog());
    }



    /**
     * Runs the update in one transaction, so deleted entries come back if a later write fails.
     */
    private void updateTransactionAsync() {
        database.runInTransaction(this::updateType30Records);
    }


    private void startPaymentGivenThread() {
        new Thread(this::insertPaymentGivenAsync).start();
    }


    private void startRefreshBalanceThread() {
        new Thread(this::refreshBalanceAsync).start();
    }


    /**
     * Keeps the ledger, entries, capital, payment and link rows in one transaction.
     */
    private void insertPaymentTransactionAsync() {
        database.runInTransaction(this::insertPaymentTransaction);
    }


    /**
     * Both dialog helpers select a message, then reset the dialog; callers reach them through
     * handler.
     */
    private void showFailureDialog() {
        dialog.onSelect(2131888204);
        dialog.onReset();
    }


    private void startSaveCapitalTransactionThread() {
        new Thread(this::runSaveCapitalTransaction).start();
    }


    private void showSuccessDialog() {
        dialog.onSelect(2131888870);
        dialog.onReset();
    }


    /*
     * View model behind the capital transaction form. Each save writes one ledger, its ledger entries,
     * a capital transaction row, a payment and a payment link. All of these share the same ledger key
     * and capital transaction key.
     */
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
        PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction());
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedger);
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
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDr1);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryCr);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDr2);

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
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDr);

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
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryCr);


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
            FormatNoEntity noEntity = formatNoStore.getFormatNoSettings();
            String transactionFormatNameForOrganisation = noEntity.getPaymentReceiveFormatName();
            long transactionFormatNoForOrganisation = noEntity.getPaymentReceiveFormatNo() + 1L;
            noEntity.setPaymentReceiveFormatName(transactionFormatNameForOrganisation);
            noEntity.setPaymentReceiveFormatNo(transactionFormatNoForOrganisation);
            formatNoStore.updateTransactionNumber(new Gson().toJson(noEntity), false);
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
        PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction());
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());


        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedger);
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
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryCr);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDr);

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



    /*
     * Writes loan advance and loan liability capital transactions. Each one produces a ledger header,
     * two ledger entries, a capital transaction, a payment and a payment link, all keyed to one
     * another.
     */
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
        database.ledgerDao().insert(ledgerEntity);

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
        database.capitalTransactionDao().insert(capitalTransactionEntity);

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

        database.paymentDao().insert(payment);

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

        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        // The counter advances only after every row has been written. If any insert throws first,
        // the counter is not advanced. Example: a stored number of 7 is saved as 8, and the name
        // is written back unchanged.
        if (!skipFormatIncrement) {
            final FormatNoEntity entity = formatNoStore.getFormatNoSettings();
            final String name = entity.getLoanAdvanceFormatName();
            final long count = entity.getLoanAdvanceFormatNo() + 1;
            entity.setLoanAdvanceFormatName(name);
            entity.setLoanAdvanceFormatNo(count);
            formatNoStore.updateTransactionNumber(new Gson().toJson(entity), false);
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


    private void runInvestmentInBackground() {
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
        PaymentEntity payment = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction());
        //using unique key of payment getting linkwith capital transaction entity
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(payment.getUniqueKeyPayment());

        //getting ledger entry using unique key from capital entity
        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerUniqueKey);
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
        database.ledgerDao().insert(ledgerEntity);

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
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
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
        database.capitalTransactionDao().insert(capitalTransaction);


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
        database.paymentDao().insert(payment);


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
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);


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
        database.ledgerDao().insert(ledgerEntity);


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
        database.capitalTransactionDao().insert(capitalTransactionEntity);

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

        database.paymentDao().insert(payment);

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

        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        // Same counter rule as for a loan advance, applied to the loan liability counter. An
        // update never advances either counter.
        if (!skipFormatIncrement) {
            final FormatNoEntity entity = formatNoStore.getFormatNoSettings();
            final String name = entity.getLoanLiabilityFormatName();
            final long count = entity.getLoanLiabilityFormatNo() + 1;
            entity.setLoanLiabilityFormatName(name);
            entity.setLoanLiabilityFormatNo(count);
            formatNoStore.updateTransactionNumber(new Gson().toJson(entity), false);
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


    /*
     * Saves and edits an owner capital entry. Each entry is one ledger, a debit/credit pair, a capital
     * transaction row, a payment row and a payment link, tied together by the ledger key and the
     * transaction key.
     */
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

            PaymentEntity cashFlowDetail = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction());
            // If no payment matches the transaction key, this dereference throws and the catch
            // below skips every remaining write.
            LinkWithPaymentEntity paymentLink = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(cashFlowDetail.getUniqueKeyPayment());
            // The leading 0 is passed straight to the lookup, and a missing ledger ends the update
            // with no writes.
            LedgerEntity ledger = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerUniqueKey);
            if (ledger == null) return;

            ledger.setCreateDate(getDate());
            ledger.setNarration(getTitle());
            ledger.setModifiedDate(new Date());
            ledger.setOrgId(organisationId);
            ledger.setLedgerType(17);
            ledger.setEnable(0);
            ledger.setPushFlag(2);
            ledger.setTransactionNo(getRemarks());
            database.ledgerDao().insert(ledger);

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
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());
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
                database.capitalTransactionDao().insert(capitalTransaction);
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
                database.paymentDao().insert(cashFlowDetail);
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
                database.linkWithPaymentDao().insert(paymentLink);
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
        dialog.onSelect(2131888203);
        dialog.onReset();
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
        database.ledgerDao().insert(ledger);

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
        database.capitalTransactionDao().insert(capitalTransactionEntity);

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
        database.paymentDao().insert(paymentEntity);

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
        database.linkWithPaymentDao().insert(linkEntity);

        // Advance the stored owner-add-money number so the next entry gets a fresh one
        if (!skipFormatIncrement) {
            // When skipFormatIncrement is true, the stored counter is left unchanged and the next
            // entry reuses the same number.
            FormatNoEntity formatEntity = formatNoStore.getFormatNoSettings();
            String formatPrefix = formatEntity.getOwnerAddMoneyFormatName();
            // For example, a stored number of 7 becomes 8. The prefix is written back unchanged.
            long formatNumber = formatEntity.getOwnerAddMoneyFormatNo() + 1L;
            formatEntity.setOwnerAddMoneyFormatName(formatPrefix);
            formatEntity.setOwnerAddMoneyFormatNo(formatNumber);
            // The whole entity is serialized with Gson, so every field of it is stored again, not
            // just the owner-add-money pair.
            formatNoStore.updateTransactionNumber(new Gson().toJson(formatEntity), false);
        }

        CapitalTransactionViewModel viewModel = this;
        // The dialog callbacks are posted through handler and are not called from inside the
        // transaction body.
        handler.post(() -> viewModel.showSaveSuccessMessage());
    }


    private void showUpdateSuccessMessage() {
        // This message id differs from the one used after a save.
        dialog.onSelect(2131888204);
        dialog.onReset();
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

            PaymentEntity cashFlowDetail = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction());
            LinkWithPaymentEntity paymentLink = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(cashFlowDetail.getUniqueKeyPayment());
            LedgerEntity ledger = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, capitalTransaction.getUniqueKeyLedgerEntry());

            ledger.setUniqueKeyLedger(ledgerUniqueKey);
            ledger.setCreateDate(getDate());
            ledger.setNarration(getTitle());
            ledger.setModifiedDate(new Date());
            ledger.setOrgId(organisationId);
            ledger.setLedgerType(15);
            ledger.setEnable(0);
            ledger.setPushFlag(2);
            ledger.setTransactionNo(getRemarks());
            database.ledgerDao().insert(ledger);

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

            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(debitEntry);
            database.ledgerEntryDao().insertLedgerEntry(creditEntry);

            capitalTransaction.setNarration(getTitle());
            capitalTransaction.setFormatNo(getRemarks());
            capitalTransaction.setCreatedDate(createdDate);
            capitalTransaction.setTransactionAmount(getAccrued());
            capitalTransaction.setUniqueKeyAccountOne(accountOneUniqueId);
            capitalTransaction.setUniqueKeyAccountTwo(accountTwoUniqueId);
            capitalTransaction.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransaction);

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
            database.paymentDao().insert(cashFlowDetail);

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
            database.linkWithPaymentDao().insert(paymentLink);

            // The success post is inside the try, so any exception, including a null lookup result
            // above, records to Crashlytics and shows no message.
            CapitalTransactionViewModel viewModel = this;
            handler.post(() -> viewModel.showUpdateSuccessMessage());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    private void showCompletedMessage() {
        dialog.onSelect(2131888203);
        dialog.onReset();
    }


    /**
     * Runs the rewrite body inside database.runInTransaction. Its exceptions are caught inside the
     * body.
     */
    private void rewriteTransactionAsync() {
        CapitalTransactionViewModel viewModel = this;
        database.runInTransaction(() -> viewModel.rewriteTransactionRecords());
    }

    // Saves and updates owner withdrawals and payments given as capital transactions,
    // with their ledger, payment and payment link rows.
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
        ledgerEntity.setNarration(narrationText);
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(16);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntity);

        double amount = getAmount2();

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
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);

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
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);

        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
        // This field holds the ledger's key, not an entry key. updateOwnerWithdrawal reads it back
        // through getUniqueKeyLedgerEntry to find the ledger, so both places must keep using the
        // same key.
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
        capitalTransactionEntity.setFormatNo(getRemarks());
        // Owner withdrawals use 13 for the capital transaction, payment and link types, and 16 for
        // the ledger type. The update path writes the same values.
        capitalTransactionEntity.setCapitalTransactionType(13);
        capitalTransactionEntity.setNarration(narrationText);
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAmount2());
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
        paymentEntity.setAmount(getAmount2());
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(15);
        paymentEntity.setOrgId(organisationId);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKAccount(accountTwoUniqueKey);
        paymentEntity.setNote(narrationText);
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
            FormatNoEntity fnStore = formatNoStore.getFormatNoSettings();
            String formatNamePrefix = fnStore.getOwnerWithdrawMoneyFormatName();
            long formatVal = fnStore.getOwnerWithdrawMoneyFormatNo() + 1;
            fnStore.setOwnerWithdrawMoneyFormatName(formatNamePrefix);
            fnStore.setOwnerWithdrawMoneyFormatNo(formatVal);
            formatNoStore.updateTransactionNumber(new Gson().toJson(fnStore), false);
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
        PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction());
        // This lookup finds the link only because the insert set its payment key to this payment's
        // unique key.
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerUniqueKey);
        // With no ledger the method returns before any write and before posting a message. The two
        // lookups above only read.
        if (ledgerEntity == null) return;
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(narrationText);
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(16);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntity);

        double amount = getAmount2();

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
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        // These inserts come after the delete because they carry the same ledger key. If the order
        // were reversed, the delete would remove them as well.
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);

        capitalTransaction.setUniqueKeyLedgerEntry(ledgerUniqueKey);
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCapitalTransactionType(13);
        capitalTransaction.setNarration(narrationText);
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAmount2());
        capitalTransaction.setUniqueKeyAccountOne(accountOneUniqueKey);
        capitalTransaction.setUniqueKeyAccountTwo(accountTwoUniqueKey);
        capitalTransaction.setOrgId(organisationId);
        capitalTransaction.setDefaultCreatedAccountUniqueKey("");
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);
        database.capitalTransactionDao().insert(capitalTransaction);

        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setAmount(getAmount2());
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setAccountType(15);
        paymentEntity.setOrgId(organisationId);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKAccount(accountTwoUniqueKey);
        paymentEntity.setNote(narrationText);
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
        double amount = getAmount2();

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
        ledgerEntity.setNarration(narrationText);
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        // Payments given use 19 for the ledger, capital transaction, payment and link types alike.
        ledgerEntity.setLedgerType(19);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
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
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);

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
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);

        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
        capitalTransactionEntity.setCapitalTransactionType(19);
        capitalTransactionEntity.setNarration(narrationText);
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAmount2());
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
        paymentEntity.setPaymentNo(getRemarks());
        paymentEntity.setAmount(getAmount2());
        paymentEntity.setDeviceCreateDate(new Date());
        // This type uses account type 0, while owner withdrawals use 15.
        paymentEntity.setAccountType(0);
        paymentEntity.setOrgId(organisationId);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKAccount(accountOneUniqueKey);
        paymentEntity.setNote(narrationText);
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
            FormatNoEntity fnStore = formatNoStore.getFormatNoSettings();
            String formatNamePrefix = fnStore.getPaymentGivenFormatName();
            long formatVal = fnStore.getPaymentGivenFormatNo() + 1;
            fnStore.setPaymentGivenFormatName(formatNamePrefix);
            fnStore.setPaymentGivenFormatNo(formatVal);
            formatNoStore.updateTransactionNumber(new Gson().toJson(fnStore), false);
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

    /*
     * Holds the form state for one capital transaction and writes it out as a linked set of rows: a
     * ledger, its ledger entries, a capital transaction row, a payment row and a payment link row.
     * Every row in a set carries the same ledger key. The payment and link rows also point at the
     * capital transaction key.
     */
    private double balance = 0.0;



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
        PaymentEntity paymentEntity = this.database.paymentDao().getPaymentByOtherUniqueKey(this.capitalTransaction.getUniqueKeyCapitalTransaction());
        LinkWithPaymentEntity linkWithPaymentEntity = this.database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
        // If no ledger comes back, the method returns before writing anything. No callback is
        // posted, so the dialog is not reset.
        LedgerEntity ledgerEntity = this.database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedgerEntry);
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
        this.database.ledgerDao().insert(ledgerEntity);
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
        this.database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        this.database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
        this.database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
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
        this.database.capitalTransactionDao().insert(this.capitalTransaction);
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
        this.database.paymentDao().insert(paymentEntity);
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
        this.database.linkWithPaymentDao().insert(linkWithPaymentEntity);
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
        this.database.runInTransaction(this::updateCapitalTransaction2);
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
        this.database.ledgerDao().insert(ledgerEntity);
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
        this.database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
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
        this.database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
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
        this.database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity3);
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
        this.database.capitalTransactionDao().insert(capitalTransactionEntity);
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
        this.database.paymentDao().insert(paymentEntity);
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
        this.database.linkWithPaymentDao().insert(linkWithPaymentEntity);
        // The counter is bumped only after every row above has been written, so 41 becomes 42. The
        // name is written back unchanged, and the whole format record is serialised with Gson
        // before it is handed to formatNoStore.
        if (!skipFormatIncrement){
            FormatNoEntity fnEnti = formatNoStore.getFormatNoSettings();
            String name = fnEnti.getPaymentGivenFormatName();
            long no = fnEnti.getPaymentGivenFormatNo();
            fnEnti.setPaymentGivenFormatName(name);
            fnEnti.setPaymentGivenFormatNo(no + 1L);

            formatNoStore.updateTransactionNumber(new Gson().toJson(fnEnti), false);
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
        this.database.runInTransaction(this::saveCapitalTransaction);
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
        PaymentEntity paymentEntity = this.database.paymentDao().getPaymentByOtherUniqueKey(this.capitalTransaction.getUniqueKeyCapitalTransaction());
        // The link is looked up through the payment key, so the payment lookup has to come first.
        LinkWithPaymentEntity linkWithPaymentEntity = this.database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
        LedgerEntity ledgerEntity = this.database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedgerEntry);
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
        this.database.ledgerDao().insert(ledgerEntity);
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
        this.database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        this.database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
        this.database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
        this.database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity3);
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
        this.database.capitalTransactionDao().insert(this.capitalTransaction);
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
        this.database.paymentDao().insert(paymentEntity);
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
        this.database.linkWithPaymentDao().insert(linkWithPaymentEntity);
        handler.post(this::showUpdateSuccessMessage2);
    }


    private void showRoundedUpdateMessage() {
        this.dialog.onSelect(2131888203);
        this.dialog.onReset();
    }


    private void runUpdateCapitalTransactionRounded() {
        this.database.runInTransaction(this::updateCapitalTransactionRounded);
    }


    /**
     * Unlike the other callbacks, this one does not call onReset.
     */
    private void showLoadingMessage() {
        this.dialog.onSelect(2131888230);
    }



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

        database.ledgerDao().insert(ledgerEntity);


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

        database.capitalTransactionDao().insert(capitalTransactionEntity);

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

        database.paymentDao().insert(paymentEntity);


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


        database.linkWithPaymentDao().insert(linkWithPaymentEntity);
        // Advance the stored "payment given" number
        if (!skipFormatIncrement) {
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
            String paymentReciveFormatName = formatNoEntity.getPaymentGivenFormatName();
            long paymentReceiveFormatNo = formatNoEntity.getPaymentGivenFormatNo();
            paymentReceiveFormatNo++;
            formatNoEntity.setPaymentGivenFormatName(paymentReciveFormatName);
            formatNoEntity.setPaymentGivenFormatNo(paymentReceiveFormatNo);

            FormatNoStore formatNoStore = this.formatNoStore;
            formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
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
        PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction());

        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());


        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyForLedger);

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
        database.ledgerDao().insert(ledgerEntity);


        amount = getAccrued();

        // Entries are replaced, not edited: the old rows of this ledger are removed and two new
        // ones with fresh keys are inserted. Entry keys therefore change on every save.
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyForLedger);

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


        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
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

        database.capitalTransactionDao().insert(capitalTransaction);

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

        database.paymentDao().insert(paymentEntity);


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
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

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

        database.ledgerDao().insert(ledgerEntity);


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

        database.capitalTransactionDao().insert(capitalTransactionEntity);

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
        database.paymentDao().insert(paymentEntity);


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
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        // Advance the stored "payment received" number
        if (!skipFormatIncrement) {
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
            String paymentReciveFormatName = formatNoEntity.getPaymentReceiveFormatName();
            long paymentReceiveFormatNo = formatNoEntity.getPaymentReceiveFormatNo();
            paymentReceiveFormatNo++;
            formatNoEntity.setPaymentReceiveFormatName(paymentReciveFormatName);
            formatNoEntity.setPaymentReceiveFormatNo(paymentReceiveFormatNo);

            FormatNoStore formatNoStore = this.formatNoStore;

            formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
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

    /*
     * Reads and writes in this class run through the database's background runner. Results go back
     * through the handler or through the observable fields below.
     */
    /**
     * Type stamped on ledger, capital transaction, payment and link by the create path and by
     * updateTransactionInternal. loadTransaction reads it back in the group shared with 12, 13, 17,
     * 21, 23, 29 and 32.
     */
    private static final int TRANS_TYPE_RECEIVE_24 = 24;

    /**
     * Type stamped on all four row kinds by updateTransactionType36, which turns an existing
     * transaction into this type.
     */
    private static final int TRANS_TYPE_VOUCHER_36 = 36;

    private double accrued;


    private CapitalTransactionEntity transaction;


    /**
     * All inserts and the format-number bump run off the caller's thread. Completion is reported by
     * posting CreateFinishedTask to the handler.
     */
    private void createTransactionAsync() {
       new Thread(this::createTransactionInternal).start();
    }


    private void createTransactionInternal() {
       final String debitKey = accountOne.getUniqueKeyOfAccount();
       final String creditKey = accountTwo.getUniqueKeyOfAccount();
       // Writes take the organisation from preferences, defaulting to 0 when unset. The
       // organisationId field, which loadTransaction uses, is not consulted here.
       final long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

       // All four row keys are made before any insert so that each row can carry the others' keys
       // as foreign references.
       final String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
       final String capitalKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
       final String paymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
       final String linkPaymentKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

       final LedgerEntity ledger = new LedgerEntity();
       ledger.setUniqueKeyLedger(ledgerKey);
       ledger.setCreateDate(getDate());
       ledger.setNarration(getTitle());
       ledger.setModifiedDate(new Date());
       ledger.setDeviceCreateDate(new Date());
       ledger.setOrgId(orgId);
       ledger.setLedgerType(TRANS_TYPE_RECEIVE_24);
       ledger.setEnable(0);
       ledger.setPushFlag(1);
       ledger.setTransactionNo(getRemarks());
       // The ledger row goes in first because both entries, the capital transaction, the payment
       // and the link all point at ledgerKey.
       database.ledgerDao().insert(ledger);

       double transAmount = getAccrued();
       // The DrCrType 1 entry is booked against accountTwo and the DrCrType 2 entry against
       // accountOne. Both carry the same amount, so the pair balances. updateTransactionType36
       // books the opposite way round.
       LedgerEntryEntity debit = new LedgerEntryEntity();
       debit.setAmount(transAmount);
       debit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
       debit.setUniqueKeyAccount(creditKey);
       debit.setDrCrType(1);
       debit.setUniqueKeyFKLedger(ledgerKey);
       debit.setPushFlag(1);
       debit.setEnable(0);
       debit.setOrgId(orgId);
       debit.setModifiedDate(new Date());
       debit.setDeviceCreatedDate(new Date());
       database.ledgerEntryDao().insertLedgerEntry(debit);

       LedgerEntryEntity credit = new LedgerEntryEntity();
       credit.setAmount(transAmount);
       credit.setUniqueKeyAccount(debitKey);
       credit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
       credit.setDrCrType(2);
       credit.setUniqueKeyFKLedger(ledgerKey);
       credit.setPushFlag(1);
       credit.setEnable(0);
       credit.setOrgId(orgId);
       credit.setModifiedDate(new Date());
       credit.setDeviceCreatedDate(new Date());
       database.ledgerEntryDao().insertLedgerEntry(credit);

       final CapitalTransactionEntity transactionEntity = new CapitalTransactionEntity();
       transactionEntity.setUniqueKeyCapitalTransaction(capitalKey);
       transactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
       transactionEntity.setCapitalTransactionType(TRANS_TYPE_RECEIVE_24);
       transactionEntity.setNarration(getTitle());
       transactionEntity.setFormatNo(getRemarks());
       transactionEntity.setCreatedDate(createdDate);
       transactionEntity.setTransactionAmount(getAccrued());
       transactionEntity.setUniqueKeyAccountOne(debitKey);
       transactionEntity.setUniqueKeyAccountTwo(creditKey);
       transactionEntity.setDeviceCreatedDate(new Date());
       transactionEntity.setOrgId(orgId);
       transactionEntity.setDefaultCreatedAccountUniqueKey("");
       transactionEntity.setOtherDetails("");
       transactionEntity.setEnable(0);
       transactionEntity.setPushFlag(1);
       database.capitalTransactionDao().insert(transactionEntity);

       final PaymentEntity paymentEntity = new PaymentEntity();
       paymentEntity.setDateOfPayment(getDate());
       paymentEntity.setPaymentNo(getRemarks());
       paymentEntity.setAmount(getAccrued());
       paymentEntity.setDeviceCreateDate(new Date());
       paymentEntity.setAccountType(18);
       paymentEntity.setOrgId(orgId);
       paymentEntity.setCrDrType(1);
       paymentEntity.setUniqueKeyFKAccount(creditKey);
       paymentEntity.setNote(getTitle());
       paymentEntity.setTransactionType(TRANS_TYPE_RECEIVE_24);
       paymentEntity.setPaymentAdjustmentFlag(1);
       paymentEntity.setUniqueKeyFKLedger(ledgerKey);
       // The capital key is stored as OtherUniqueKeyFK. Both update paths find this payment again
       // through it, so the two must stay equal.
       paymentEntity.setOtherUniqueKeyFK(capitalKey);
       paymentEntity.setUniqueKeyPayment(paymentKey);
       paymentEntity.setUniqueKeyClient("");
       database.paymentDao().insert(paymentEntity);

       LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
       linkWithPaymentEntity.setEnable(0);
       linkWithPaymentEntity.setDeviceCreateDate(new Date());
       linkWithPaymentEntity.setOrgId(orgId);
       linkWithPaymentEntity.setTransactionLinkType(TRANS_TYPE_RECEIVE_24);
       linkWithPaymentEntity.setPushFlag(1);
       linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerKey);
       linkWithPaymentEntity.setUniqueKeyLink(linkPaymentKey);
       linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
       // Ties the link to the payment just built. It reuses the payment's amount so the two cannot
       // drift apart.
       linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
       linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalKey);
       linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
       database.linkWithPaymentDao().insert(linkWithPaymentEntity);


       // Runs only after every row has been inserted, so the next deposit number is taken once per
       // saved transaction. Example: stored number 41 becomes 42. The name is written back
       // unchanged.
       if (!skipFormatIncrement) {
          final FormatNoEntity entity = formatNoStore.getFormatNoSettings();
          final String name = entity.getDepositFormatName();
          final long number = entity.getDepositFormatNo() + 1L;

          entity.setDepositFormatName(name);
          entity.setDepositFormatNo(number);

          formatNoStore.updateTransactionNumber(new Gson().toJson(entity), false);
       }
       handler.post(new StatusTaskEight(this));
    }


    /**
     * Reuses the existing ledger and capital keys so that the payment, link and entries keep
     * pointing at the same rows. Existing rows are re-saved with push flag 2, while the rebuilt
     * ledger entries get 1.
     */
    private void updateTransactionInternal() {
       final String debitKey = accountOne.getUniqueKeyOfAccount();
       final String creditKey = accountTwo.getUniqueKeyOfAccount();
       final long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

       final String ledgerKey = transaction.getUniqueKeyLedgerEntry();
       final String capitalKey = transaction.getUniqueKeyCapitalTransaction();
       // The payment is found by the capital key saved as OtherUniqueKeyFK at creation. The link is
       // then found through that payment's key.
       final PaymentEntity paymentModel = database.paymentDao().getPaymentByOtherUniqueKey(transaction.getUniqueKeyCapitalTransaction());
       final LinkWithPaymentEntity linkWithPayment = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentModel.getUniqueKeyPayment());
       final LedgerEntity ledger = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, transaction.getUniqueKeyLedgerEntry());
       ledger.setUniqueKeyLedger(ledgerKey);
       ledger.setCreateDate(getDate());
       ledger.setNarration(getTitle());
       ledger.setModifiedDate(new Date());
       ledger.setOrgId(orgId);
       ledger.setLedgerType(TRANS_TYPE_RECEIVE_24);
       ledger.setEnable(0);
       ledger.setPushFlag(2);
       ledger.setTransactionNo(getRemarks());
       database.ledgerDao().insert(ledger);

       double transAmount = getAccrued();

       LedgerEntryEntity debit = new LedgerEntryEntity();
       debit.setAmount(transAmount);
       debit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
       debit.setUniqueKeyAccount(creditKey);
       debit.setDrCrType(1);
       debit.setUniqueKeyFKLedger(ledgerKey);
       debit.setPushFlag(1);
       debit.setEnable(0);
       debit.setOrgId(orgId);
       debit.setModifiedDate(new Date());
       debit.setDeviceCreatedDate(new Date());

       LedgerEntryEntity credit = new LedgerEntryEntity();
       credit.setAmount(transAmount);
       credit.setUniqueKeyAccount(debitKey);
       credit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
       credit.setDrCrType(2);
       credit.setUniqueKeyFKLedger(ledgerKey);
       credit.setPushFlag(1);
       credit.setEnable(0);
       credit.setOrgId(orgId);
       credit.setModifiedDate(new Date());
       credit.setDeviceCreatedDate(new Date());

       // The old entries must be deleted before the new pair goes in. Both share ledgerKey, so
       // deleting afterwards would remove the new entries too.
       database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());
       database.ledgerEntryDao().insertLedgerEntry(debit);
       database.ledgerEntryDao().insertLedgerEntry(credit);

       transaction.setNarration(getTitle());
       transaction.setFormatNo(getRemarks());
       transaction.setCreatedDate(createdDate);
       transaction.setTransactionAmount(getAccrued());
       transaction.setUniqueKeyAccountOne(debitKey);
       transaction.setUniqueKeyAccountTwo(creditKey);
       transaction.setPushFlag(2);
       database.capitalTransactionDao().insert(transaction);

       paymentModel.setDateOfPayment(getDate());
       paymentModel.setPaymentNo(getRemarks());
       paymentModel.setAmount(getAccrued());
       paymentModel.setAccountType(18);
       paymentModel.setOrgId(orgId);
       paymentModel.setCrDrType(1);
       paymentModel.setUniqueKeyFKAccount(creditKey);
       paymentModel.setNote(getTitle());
       paymentModel.setTransactionType(TRANS_TYPE_RECEIVE_24);
       paymentModel.setPaymentAdjustmentFlag(1);
       paymentModel.setUniqueKeyFKLedger(ledgerKey);
       paymentModel.setOtherUniqueKeyFK(capitalKey);
       paymentModel.setPushFlag(2);
       paymentModel.setUniqueKeyClient("");
       database.paymentDao().insert(paymentModel);

       linkWithPayment.setEnable(0);
       linkWithPayment.setOrgId(orgId);
       linkWithPayment.setTransactionLinkType(TRANS_TYPE_RECEIVE_24);
       linkWithPayment.setPushFlag(2);
       linkWithPayment.setUniqueKeyFKLedger(ledgerKey);
       linkWithPayment.setAmount(paymentModel.getAmount());
       linkWithPayment.setUniqueKeyLinkWithAccountEntity(capitalKey);
       linkWithPayment.setUniqueKeyClientAccountEntity("");
       database.linkWithPaymentDao().insert(linkWithPayment);

       handler.post(new StatusTaskOne(this));
    }


    private void updateTransactionType36Async() {
       new Thread(this::updateTransactionType36).start();
    }


    /**
     * Rewrites an existing transaction as type 36 across the ledger, capital transaction, payment
     * and link. All four must change type together.
     */
    private void updateTransactionType36() {
       final String debitKey = accountOne.getUniqueKeyOfAccount();
       final String creditKey = accountTwo.getUniqueKeyOfAccount();
       final long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
       final String ledgerKey = transaction.getUniqueKeyLedgerEntry();
       final String capitalKey = transaction.getUniqueKeyCapitalTransaction();
       final PaymentEntity paymentModel = database.paymentDao().getPaymentByOtherUniqueKey(transaction.getUniqueKeyCapitalTransaction());
       final LinkWithPaymentEntity linkWithPayment = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentModel.getUniqueKeyPayment());

       final LedgerEntity ledger = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerKey);
       // With no ledger row, nothing is written and no completion is posted.
       if (ledger == null) {
          return;
       }
       ledger.setUniqueKeyLedger(ledgerKey);
       ledger.setCreateDate(getDate());
       ledger.setNarration(getTitle());
       ledger.setModifiedDate(new Date());
       ledger.setOrgId(orgId);
       ledger.setLedgerType(TRANS_TYPE_VOUCHER_36);
       ledger.setEnable(0);
       ledger.setPushFlag(2);
       ledger.setTransactionNo(getRemarks());
       database.ledgerDao().insert(ledger);

       final double transAmount = getAccrued();

       // Old entries for this ledger are cleared before the two new ones are inserted. The later
       // delete by ledger key also runs before the inserts.
       database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerKey);
       final LedgerEntryEntity debit = new LedgerEntryEntity();
       debit.setAmount(transAmount);
       debit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
       // In this path accountOne takes DrCrType 2 and accountTwo takes DrCrType 1. Both amounts are
       // equal.
       debit.setUniqueKeyAccount(debitKey);
       debit.setDrCrType(2);
       debit.setUniqueKeyFKLedger(ledgerKey);
       debit.setPushFlag(2);
       debit.setEnable(0);
       debit.setOrgId(orgId);
       debit.setModifiedDate(new Date());
       // Entries take the ledger's device creation date, so rebuilt entries keep the original
       // creation time rather than the edit time.
       debit.setDeviceCreatedDate(ledger.getDeviceCreateDate());

       LedgerEntryEntity credit = new LedgerEntryEntity();
       credit.setAmount(transAmount);
       credit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
       credit.setUniqueKeyAccount(creditKey);
       credit.setDrCrType(1);
       credit.setUniqueKeyFKLedger(ledgerKey);
       credit.setPushFlag(1);
       credit.setEnable(0);
       credit.setOrgId(orgId);
       credit.setModifiedDate(new Date());
       credit.setDeviceCreatedDate(new Date());
       // Overrides the date set on the previous line.
       credit.setDeviceCreatedDate(ledger.getDeviceCreateDate());

       database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());

       database.ledgerEntryDao().insertLedgerEntry(credit);
       database.ledgerEntryDao().insertLedgerEntry(debit);

       transaction.setFormatNo(getRemarks());
       transaction.setCapitalTransactionType(TRANS_TYPE_VOUCHER_36);
       transaction.setNarration(getTitle());
       transaction.setCreatedDate(createdDate);
       transaction.setTransactionAmount(getAccrued());
       transaction.setUniqueKeyAccountOne(debitKey);
       transaction.setUniqueKeyAccountTwo(creditKey);
       transaction.setDefaultCreatedAccountUniqueKey("");
       transaction.setOrgId(orgId);
       transaction.setOtherDetails("");
       transaction.setEnable(0);
       transaction.setPushFlag(2);
       database.capitalTransactionDao().insert(transaction);

       paymentModel.setDateOfPayment(getDate());
       paymentModel.setAmount(getAccrued());
       paymentModel.setPaymentNo(getRemarks());
       paymentModel.setDeviceCreateDate(new Date());
       paymentModel.setAccountType(21);
       paymentModel.setOrgId(orgId);
       paymentModel.setCrDrType(1);
       paymentModel.setUniqueKeyFKAccount(creditKey);
       paymentModel.setNote(getTitle());
       paymentModel.setTransactionType(TRANS_TYPE_VOUCHER_36);
       paymentModel.setPaymentAdjustmentFlag(1);
       paymentModel.setUniqueKeyFKLedger(ledgerKey);
       paymentModel.setOtherUniqueKeyFK(capitalKey);
       paymentModel.setUniqueKeyClient("");
       paymentModel.setPushFlag(2);

       database.paymentDao().insert(paymentModel);


       linkWithPayment.setEnable(0);
       linkWithPayment.setDeviceCreateDate(new Date());
       linkWithPayment.setOrgId(orgId);
       linkWithPayment.setTransactionLinkType(TRANS_TYPE_VOUCHER_36);
       linkWithPayment.setPushFlag(2);
       linkWithPayment.setUniqueKeyFKLedger(ledgerKey);
       linkWithPayment.setAmount(paymentModel.getAmount());
       linkWithPayment.setUniqueKeyFKPaymentEntity(paymentModel.getUniqueKeyPayment());
       linkWithPayment.setUniqueKeyLinkWithAccountEntity(capitalKey);
       linkWithPayment.setUniqueKeyClientAccountEntity("");
       database.linkWithPaymentDao().insert(linkWithPayment);


       handler.post(() -> showPaymentSaved());
    }





    /**
     * Sums the entries by side: type 2 counts as credit, anything else as debit. baseModel is then
     * added, and the result is published as amount plus side (2 credit, 1 debit, 0 balanced).
     */
    public void calculateDifference(List<LedgerDetailsModel> addedLedgerDetails, AmountTypeModel baseModel) {
       final AmountTypeModel model = new AmountTypeModel();
       double creditAmount = 0.0;
       double debitAmount = 0.0;
       // An empty list leaves both sums at 0, so only baseModel decides the result.
       for (int i = 0; i < addedLedgerDetails.size(); i++) {
          if (addedLedgerDetails.get(i).getCrDrType() == 2) {
             creditAmount += addedLedgerDetails.get(i).getTransactionAmount();
          } else {
             debitAmount += addedLedgerDetails.get(i).getTransactionAmount();
          }
       }
       if (Utils.isObjNotNull(baseModel)) {
          if (baseModel.getType() == 2) {
             // A type 2 base amount is subtracted from the credit sum, not added. Example: credits
             // 100, base 30 of type 2, debits 60 gives credit 70, so amount 10 and type 2.
             creditAmount += (-1.0 * baseModel.getAmount());
          } else
             debitAmount += baseModel.getAmount();
       }

       if (creditAmount > debitAmount) {
          model.setAmount(creditAmount - debitAmount);
          model.setType(2);
       } else if (creditAmount < debitAmount) {
          // With a type 2 base, the credit sum can go negative, and its absolute value is used.
          // Example: credits 0, base 20 of type 2, debits 60 gives credit -20, so diff 60 - 20 = 40
          // rather than 80.
          double diff = (Utils.isObjNotNull(baseModel) && baseModel.getType() == 2) ? debitAmount - Math.abs(creditAmount) : debitAmount - creditAmount;
          model.setAmount(diff);
          model.setType(1);
       } else {
          // When the two sums are equal, only the type is set and the amount is not.
          model.setType(0);
       }

       amountTypeLiveData.postValue(model);
    }


    /**
     * A missing transaction returns early: no fields are filled and enabledLive is not set.
     */
    private void loadTransaction(String capitalTransactionKey) {
       transaction = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(capitalTransactionKey);
       capitalTransaction = transaction;

       if (!Utils.isObjNotNull(transaction)) {
          return;
       }

       // The type decides which account slots are filled. Cases 19 and 34 put accountOne into the
       // secondary slot.
       final int type = transaction.getCapitalTransactionType();
       switch (type) {
          case 20:
          case 35:
          case 16: {
             setAccrued(transaction.getTransactionAmount());
             setAccount(database.accountsDao().getAccountsEntity(transaction.getUniqueKeyAccountOne()));
           break;
          }
          case 25: {
             setAccrued(transaction.getTransactionAmount());
             setAccount(database.accountsDao().getAccountsEntity(transaction.getUniqueKeyAccountOne()));
             break; }

          case 19:
          case 34:{
              setAccrued(transaction.getTransactionAmount());
             setSecondaryAccount(database.accountsDao().getAccountsEntity(transaction.getUniqueKeyAccountOne()));
             break; }

          case 30:
             setAccrued(transaction.getTransactionAmount());
             setAccount(database.accountsDao().getAccountsEntity(transaction.getUniqueKeyAccountOne()));
             checkedLiveData.postValue(transaction.isGain());
             break;

          // Types 18 and 33 also load otherAmount as the amount. Type 31 loads it as the adjustment
          // instead.
          case 18:
          case 33:
             setAccount(database.accountsDao().getAccountsEntity(transaction.getUniqueKeyAccountOne()));
             setSecondaryAccount(database.accountsDao().getAccountsEntity(transaction.getUniqueKeyAccountTwo()));
           setAccrued(transaction.getTransactionAmount());
             setAccrued(transaction.getTransactionAmount());
             setAmount(transaction.getOtherAmount());
             break;


          case 31: {
             setAccount(database.accountsDao().getAccountsEntity(transaction.getUniqueKeyAccountOne()));
             setSecondaryAccount(database.accountsDao().getAccountsEntity(transaction.getUniqueKeyAccountTwo()));
             setAccrued(transaction.getTransactionAmount());
             setAdjustment(transaction.getOtherAmount());
             setDate(transaction.getCreatedDate());
             checkedLive.postValue(transaction.isChecked());
             checkedLiveData.postValue(transaction.isGain());
             break;
          }

          case 24:
          case 23:
          case 29:
          case 12:
          case 13:
          case 17:
          case 21:
          case 32: {
             setAccount(database.accountsDao().getAccountsEntity(transaction.getUniqueKeyAccountOne()));
             setSecondaryAccount(database.accountsDao().getAccountsEntity(transaction.getUniqueKeyAccountTwo()));
             setAccrued(transaction.getTransactionAmount());
             setDate(transaction.getCreatedDate());
             break;
          }
          case 36:{
             setAccount(database.accountsDao().getAccountsEntity(transaction.getUniqueKeyAccountOne()));
             setSecondaryAccount(database.accountsDao().getAccountsEntity(transaction.getUniqueKeyAccountTwo()));
             setAccrued(transaction.getTransactionAmount());
             setDate(transaction.getCreatedDate());
             break;
          }
          default:
             break;
       }

       // Title, remarks and date are applied for every type, including unlisted ones that fall to
       // default.
       setTitle(transaction.getNarration());
       setRemarks(transaction.getFormatNo());
       setDate(transaction.getCreatedDate());
       // Set last, only after all fields above are filled from the loaded transaction.
       enabledLive.postValue(Boolean.TRUE);
    }


    /**
     * deleteModel runs on the database background runner, not the caller's thread.
     */
    private void runModelAsync(CapitalTransactionListModel model) {
       new Thread(() -> deleteModel(model)).start();
    }

    private String remarks = "";

    private String title = "";

    private boolean ready;

    private boolean pendingSave = false;

    private boolean enabled = true;


    // Dispatches by transaction type: edit mode updates, otherwise a new entry is inserted
    public void handleAction(int action) {
        if (editMode) {
            if (action == 12) {
                startCleanupTask();
            } else if (action == 13) {
                startSyncTask();
            } else if (action == 16) {
                startLoadingAsync();
            } else if (action == 19) {
                startUpdateCapitalTransaction();
            } else if (action == 17) {
                startBackgroundTaskSafely();
            } else if (action == 21) {
                new Thread(this::updateEntriesAsync).start();
            } else if (action == 18) {
                startUpdateCapitalTransactionRounded();
            } else if (action == 20) {
                startUpdatePayment();
            } else if (action == 23) {
                new Thread(this::updateCapitalTransactionAsync).start();
            } else if (action == 24) {
                new Thread(this::updateTransactionInternal).start();
            } else if (action == 25) {
                startPostingAsync();
            } else if (action == 29) {
                startWorkerThread();
            } else if (action == 30) {
                startUpdatingAsync();
            } else if (action == 31) {
                saveTransaction();
            } else if (action == 32) {
                startCapitalRecordsUpdate();
            } else if (action == 34) {
                startLoanAdvanceUpdate();
            } else if (action == 36) {
                startUpdateTransactionType36();
            } else if (action == 33) {
                startSavingAsync();
            } else if (action == 35) {
                startLoadThread();
            }
        } else {
            if (action == 12) {
                startSaveTransactionThread();
            } else if (action == 13) {
                startOwnerWithdrawalThread();
            } else if (action == 16) {
                startReloadTask();
            } else if (action == 19) {
                startPaymentGivenThread();
            } else if (action == 17) {
                startInsertLoanLiability();
            } else if (action == 21) {
                startUpdateThread();
            } else if (action == 18) {
                startSaveCapitalTransactionThread();
            } else if (action == 20) {
                insertAsync();
            } else if (action == 23) {
                startRefreshAsync();
            } else if (action == 24) {
                startCapitalThread();
            } else if (action == 25) {
                startRefreshTask();
            } else if (action == 29) {
                startInsertTransaction();
            } else if (action == 30) {
                new Thread(this::insertType30RecordsAsync).start();
            } else if (action == 31) {
                validateAndSave();
            } else if (action == 32) {
                startCreateCapitalRecords();
            } else if (action == 34) {
                startInsertLoanAdvance();
            } else if (action == 36) {
                startSaveThread();
            } else if (action == 33) {
                startInsertPaymentTransaction();
            } else if (action == 35) {
                startTransferAsync();
            }
        }
    }


    /**
     * Returns checkedLive, while getProgressLive returns checkedLiveData, so the two getters hand
     * out different objects.
     */
    public MutableLiveData<Boolean> getVisibleLive() {
        return checkedLive;
    }


    /**
     * Nets the ledger entries for accountKey plus any opening balance into one signed balance.
     * Type 2 means credit is larger, 1 means debit is larger, and 0 means they are equal. Example:
     * credits 500, debits 200 and an opening debit of 100 give credit 500 against debit 300, which
     * is type 2 with amount 200.
     */
    public AmountTypeModel calculateAmountType(List<LedgerEntryEntityAccountModel> ledgerEntryModelList) {

        AmountTypeModel typeModel = new AmountTypeModel();
        double debitOld = 0;
        double creditOld = 0;
        for (int i = 0; i < ledgerEntryModelList.size(); i++) {
            // Only entries whose account key equals accountKey are counted. While accountKey is
            // still null, nothing matches and only the opening balance counts.
            if (ledgerEntryModelList.get(i).getUniqueKeyAccount().equals(accountKey)) {
                // Any drCrType other than 2 is summed as a debit, including 0 or unexpected codes.
                if (ledgerEntryModelList.get(i).getDrCrType() == 2) {
                    creditOld = (creditOld + ledgerEntryModelList.get(i).getAmount());
                } else {
                    debitOld = debitOld + ledgerEntryModelList.get(i).getAmount();
                }
            }
        }//end of for loop

        // The opening balance uses the same rule as the entries: crDrType 2 is credit and anything
        // else is debit.
        if (Utils.isObjNotNull(openingBalance)) {
            if (openingBalance.getCrDrType() == 2) {
                creditOld = (creditOld + openingBalance.getOpeningBalance());
            } else {
                debitOld = debitOld + openingBalance.getOpeningBalance();
            }
        }

        if (creditOld > debitOld) {
            typeModel.setAmount(creditOld - debitOld);
            typeModel.setType(2);
        } else if (creditOld < debitOld) {
            typeModel.setAmount(debitOld - creditOld);
            typeModel.setType(1);
        } else {
            typeModel.setType(0);
        }
        return typeModel;
    }


    /**
     * Publishes opening balance (type 1) plus deposits minus redemptions for accountOne, or else
     * for account one of capitalTransaction. Example: opening 1000, deposits 500 and redemptions
     * 200 give 1300. If neither is set, 0 is published.
     */
    public synchronized void refreshDeposit() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    double balance = 0;
                    double temp = 0;
                    double temp2 = 0;
                    if (accountOne != null) {
                        temp = database.openingBalanceDao().getOpeningBalanceByAccountKey(accountOne.getUniqueKeyOfAccount(), 1);
                        temp2 = database.capitalTransactionDao().getRedeemAndWriteOffAmountByAccountKey(accountOne.getUniqueKeyOfAccount());
                        Log.d("checkkk", "redeem : " + temp2);
                        // Only this branch rounds the result, using mode 11.
                        balance = Utils.roundOffByType((temp + database.capitalTransactionDao().getCapitalTransactionRemainingAmountByAccountKey(accountOne.getUniqueKeyOfAccount()) - temp2), 11);
                    } else if (capitalTransaction != null) {
                        temp = database.openingBalanceDao().getOpeningBalanceByAccountKey(capitalTransaction.getUniqueKeyAccountOne(), 1);
                        temp2 = database.capitalTransactionDao().getRedeemAndWriteOffAmountByAccountKey(capitalTransaction.getUniqueKeyAccountOne());
                        Log.d("checkkk", "redeem : " + temp2);
                        balance = (temp + database.capitalTransactionDao().getCapitalTransactionRemainingAmountByAccountKey(capitalTransaction.getUniqueKeyAccountOne()) - temp2);
                    }
                    Log.d("checkkk", "deposit : " + balance);
                    amountData.setValue(balance);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        thread.start();
    }


    /**
     * accountOne takes precedence over capitalTransaction. If both are null, accountKey keeps
     * whatever it held before.
     */
    public void loadAccountKey() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loadLedgerData();
                if (accountOne != null) {
                    accountKey = accountOne.getUniqueKeyOfAccount();
                } else if (Utils.isObjNotNull(capitalTransaction)) {
                    accountKey = capitalTransaction.getUniqueKeyAccountOne();
                }
            }
        });
        thread.start();
    }


    /**
     * setListener must have been called first, or dialog is null here.
     */
    public void notifyListener() {
        dialog.onReset();
    }


    /**
     * A null or empty map starts no thread. Each non-empty call starts its own thread, so two
     * calls can run at the same time.
     */
    public void saveTransactions(HashMap<String, CapitalTransactionListModel> tempCapitalTransactionList) {
        if (tempCapitalTransactionList != null && !tempCapitalTransactionList.isEmpty()) {
            Thread thread = new Thread(() -> {
                removeModelsAsync(tempCapitalTransactionList);
            });
            thread.start();
        }
    }


    /**
     * Every call starts a new thread, and the model is passed through without a null check.
     */
    public void saveTransaction(CapitalTransactionListModel capitalTransactionModel) {
        Thread thread = new Thread(() -> {
            runModelAsync(capitalTransactionModel);
        });
        thread.start();
    }


    /**
     * The organisation id is read from preferences on every call and is 0 when nothing is stored.
     * Types 15 to 21 query only that type. Types 7 and 11 both return the combined list of types
     * 11 and 7. Any other type returns null, so callers must check before observing.
     */
    public LiveData<List<AccountsEntity>> getAccountsByType(int type, int parent) {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        switch (type) {
            case 15: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(15);
                if (parent == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                }
            }
            case 16: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(16);
                if (parent == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                }
            }
            case 17: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(17);
                if (parent == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                }
            }
            case 18: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(18);
                if (parent == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                }
            }
            case 19: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(19);
                if (parent == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                }
            }
            case 20: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(20);
                if (parent == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                }
            }
            case 21: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(21);
                if (parent == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                }
            }
            case 7:
            case 11: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(11);
                accountTypes.add(7);
                if (parent == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypes);
                }
            }
            default:
                return null;
        }
    }


    public MutableLiveData<Double> getAmountLive() {
        return amountLive;
    }


    /**
     * Fills the display fields of each model in place and returns the same list. Types not listed
     * in the switch keep empty credit and debit names, with a total equal to the transaction
     * amount.
     */
    public List<CapitalTransactionListModel> fillAccountNames(List<CapitalTransactionListModel> capitalTransactionWithAllModelList, DeviceSettingEntity deviceMainModel) {
        double amount = 0;
        for (CapitalTransactionListModel model : capitalTransactionWithAllModelList) {
            String crName = "";
            String drName = "";
            amount = model.getTransactionAmount();
            model.setCapitalTransactionName(getTransactionTypeName(model.getCapitalTransactionType()));
            // Decides which stored account goes on the credit side and which on the debit side.
            // For example, types 12, 17, 22, 24 and 36 credit account one, while 13, 14, 21, 23,
            // 27, 29 and 32 credit account two.
            switch (model.getCapitalTransactionType()) {
                case 12:
                case 17:
                case 22:
                case 24:
                case 36:
                    crName = Utils.getAccountName(context, model.getNameOfAccountOne());
                    drName = Utils.getAccountName(context, model.getAccountNameTwo());
                    break;
                case 13:
                case 14:
                case 21:
                case 23:
                case 27:
                case 29:
                case 32:
                    crName = Utils.getAccountName(context, model.getAccountNameTwo());
                    drName = Utils.getAccountName(context, model.getNameOfAccountOne());
                    break;
                case 15:
                case 28:
                    // deviceMainModel is read only for types 15, 18, 28 and 33, where amounts are
                    // printed beside names.
                    crName = Utils.getAccountName(context, model.getNameOfAccountOne()) + " (" + Utils.convertDoubleToStringNoCurrency(deviceMainModel.getCurrencyFormat(), model.getOtherAmount(), 11) + ")";
                    drName = Utils.getAccountName(context, model.getAccountNameTwo()) + " (" + Utils.convertDoubleToStringNoCurrency(deviceMainModel.getCurrencyFormat(), model.getTransactionAmount(), 11) + ")";
                    // The difference is shown against the default created account on the side with
                    // the smaller amount. Example: transaction 1000 and other 800 credit account
                    // one (800) and the default account (200), and debit account two (1000). Equal
                    // amounts add a zero line on the credit side.
                    if (model.getTransactionAmount() >= model.getOtherAmount()) {
                        crName = crName + "\n" + Utils.getAccountName(context, model.getDefaultCreatedAccountName()) + " (" + Utils.convertDoubleToStringNoCurrency(deviceMainModel.getCurrencyFormat(), model.getTransactionAmount() - model.getOtherAmount(), 11) + ")";
                    } else {
                        drName = drName + "\n" + Utils.getAccountName(context, model.getDefaultCreatedAccountName()) + " (" + Utils.convertDoubleToStringNoCurrency(deviceMainModel.getCurrencyFormat(), model.getOtherAmount() - model.getTransactionAmount(), 11) + ")";
                    }
                    break;
                case 16:
                case 19:
                case 20:
                case 25:
                    crName = Utils.getAccountName(context, model.getNameOfAccountOne());
                    drName = Utils.getAccountName(context, model.getDefaultCreatedAccountName());
                    break;
                case 18:
                    // The total is transaction plus other amount. For example, 1000 + 50 credits
                    // account two with 1050 and splits the debit into account one (1000) and the
                    // default account (50).
                    amount = model.getTransactionAmount() + model.getOtherAmount();
                    crName = Utils.getAccountName(context, model.getAccountNameTwo()) + " (" + Utils.convertDoubleToStringNoCurrency(deviceMainModel.getCurrencyFormat(), amount, 11) + ")";
                    drName = Utils.getAccountName(context, model.getNameOfAccountOne()) + " (" + Utils.convertDoubleToStringNoCurrency(deviceMainModel.getCurrencyFormat(), model.getTransactionAmount(), 11) + ") \n" + Utils.getAccountName(context, model.getDefaultCreatedAccountName()) + " (" + Utils.convertDoubleToStringNoCurrency(deviceMainModel.getCurrencyFormat(), model.getOtherAmount(), 11) + ")";
                    break;
                case 30:
                    if (model.isGain()) {
                        crName = Utils.getAccountName(context, model.getDefaultCreatedAccountName());
                        drName = Utils.getAccountName(context, model.getNameOfAccountOne());
                    } else {
                        crName = Utils.getAccountName(context, model.getNameOfAccountOne());
                        drName = Utils.getAccountName(context, model.getDefaultCreatedAccountName());
                    }
                    break;
                case 31:
                    // An unchecked type 31 is a plain two-account entry. When checked, a loss
                    // debits account two and the default account. A gain debits both accounts if
                    // other exceeds the transaction amount, and otherwise credits account one and
                    // the default account.
                    if (model.isChecked()) {
                        if (model.isGain()) {
                            if (model.getOtherAmount() > model.getTransactionAmount()) {
                                drName = Utils.getAccountName(context, model.getNameOfAccountOne()) + "\n" + Utils.getAccountName(context, model.getAccountNameTwo());
                                crName = Utils.getAccountName(context, model.getDefaultCreatedAccountName());
                            } else {
                                drName = Utils.getAccountName(context, model.getAccountNameTwo());
                                crName= Utils.getAccountName(context,model.getNameOfAccountOne())+"\n"+Utils.getAccountName(context, model.getDefaultCreatedAccountName());
                            }
                        } else {
                            crName = Utils.getAccountName(context, model.getNameOfAccountOne());
                            drName = Utils.getAccountName(context, model.getAccountNameTwo()) + "\n" + Utils.getAccountName(context, model.getDefaultCreatedAccountName());
                        }
                    }else{
                        crName = Utils.getAccountName(context, model.getNameOfAccountOne());
                        drName = Utils.getAccountName(context, model.getAccountNameTwo());
                    }
                    break;
                case 33:
                    // This mirrors type 18 with the sides swapped: account two is debited with the
                    // sum and the credit is split.
                    amount = model.getTransactionAmount() + model.getOtherAmount();
                    drName = Utils.getAccountName(context, model.getAccountNameTwo()) + " (" + Utils.convertDoubleToStringNoCurrency(deviceMainModel.getCurrencyFormat(), amount, 11) + ")";
                    crName = Utils.getAccountName(context, model.getNameOfAccountOne()) + " (" + Utils.convertDoubleToStringNoCurrency(deviceMainModel.getCurrencyFormat(), model.getTransactionAmount(), 11) + ") \n" + Utils.getAccountName(context, model.getDefaultCreatedAccountName()) + " (" + Utils.convertDoubleToStringNoCurrency(deviceMainModel.getCurrencyFormat(), model.getOtherAmount(), 11) + ")";
                    break;
                case 34:
                case 35:
                    crName = Utils.getAccountName(context, model.getDefaultCreatedAccountName());
                    drName = Utils.getAccountName(context, model.getNameOfAccountOne());
                    break;
            }
            // amount is reassigned from the model at the top of each iteration, so a sum from
            // types 18 or 33 never carries into the next row.
            model.setTotalAmount(amount);
            model.setAccountCr(crName);
            model.setAccountDr(drName);
        }
        return capitalTransactionWithAllModelList;
    }


    public CapitalTransactionEntity getCapitalTransaction() {
        return capitalTransaction;
    }


    public Date getDate() {
        return createdDate;
    }


    /**
     * The organisation id defaults to 0 if preferences hold none, and the lookup then uses that
     * id.
     */
    public LiveData<AccountsEntity> getDepositAccount() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getAccountBySystemAccountLiveData(orgId, "AC_DEP");
    }


    public MutableLiveData<Boolean> getEnabledLive() {
        return enabledLive;
    }


    public MutableLiveData<Boolean> getProgressLive() {
        return checkedLiveData;
    }


    public FormatNoEntity getFormatNo() {
        return formatNo;
    }


    public String getRemarks() {
        return remarks;
    }


    public LiveData<AccountsEntity> getInterestPayableAccount() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getAccountBySystemAccountLiveData(orgId, "AC_INT_P");
    }


    /**
     * This returns amount, not amount2, rounded with mode 11. amount2 is exposed unrounded through
     * getTotal.
     */
    public double getAmount2() {
        return Utils.roundOffByType(amount, 11);
    }


    public LiveData<AccountsEntity> getInterestReceivedAccount() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getAccountBySystemAccountLiveData(orgId, "AC_INT_RECVD");
    }


    public MutableLiveData<AmountTypeModel> getAmountTypeLive() {
        return amountTypeLiveData;
    }


    public void setReady(boolean status) {
        ready = status;
    }


    public boolean isEditMode() {
        return editMode;
    }


    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Loads ledger rows for accountKey from the bookkeeping start date on a background thread. It
     * also overwrites openingBalance, which calculateAmountType reads.
     */
    public void loadLedgerData() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<LedgerEntryEntityAccountModel> ledgerEntryEntityAccountModelList = new ArrayList<>();
                List<LedgerEntity> ledgerEntityList = new ArrayList<>();
                List<LedgerEntity> ledgerList = database.ledgerDao().getLedgerEntityByUniqueKeyAccount(accountKey);
                List<LedgerEntryEntityAccountModel> entryModelList = database.ledgerDao().getLedgerEntryEntityByLedgerAccount(accountKey);
                if (deviceSetting != null) {
                    // Opening balances are summed with type 0 for the current accountKey and
                    // organisation.
                    openingBalance = database.openingBalanceDao().getOpeningBalanceEntity(0, accountKey);
                    ledgerEntryEntityAccountModelList = new ArrayList<>();
                    ledgerEntityList = ledgerList;
                }
                buildLedgerDetails(ledgerEntryEntityAccountModelList, ledgerEntityList, entryModelList);

            }
        });
        thread.start();
    }


    public void setEnabled(boolean status) {
        enabled = status;
    }


    public String getTitle() {
        return title;
    }


    public void setMode(int mode) {
        this.mode = mode;
    }


    public boolean isEnabled() {
        return enabled;
    }


    public void setListener(LifecycleListener dialog) {
        this.dialog = dialog;
    }


    public MutableLiveData<Double> getDepositLive() {
        return amountData;
    }


    public void clearTransactions(HashMap<String, CapitalTransactionListModel> tempCapitalTransactionList) {

    }


    public void setDate(Date date) {
        createdDate = date;
    }


    public AccountsEntity getAccount() {
        return accountOne;
    }


    public void setFixedAccount(AccountsEntity fixedAccount) {
        defaultAccount3 = fixedAccount;
    }


    public AccountsEntity getSecondaryAccount() {
        return accountTwo;
    }


    /**
     * This stores into isEditMode, which is separate from editMode. It does not change which
     * branch handleAction takes.
     */
    public void setSaved(boolean status) {
        isEditMode = status;
    }


    /**
     * Returns otherAmount rounded with mode 11, as set through setAccrued.
     */
    public double getAccrued() {
        return Utils.roundOffByType(otherAmount, 11);
    }


    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }


    public double getTotal() {
        return amount2;
    }


    public void setRemarks(String val) {
        remarks = val;
    }


    /**
     * Each search runs on its own thread and earlier searches are not stopped, so results from
     * several calls can finish in any order.
     */
    public void applySearch(String search) {
        Thread thread = new Thread(() -> {
            loadTransaction(search);
        });
        thread.start();
    }


    public void setNameProvider(NameProvider listener) {
        this.listener = listener;
    }


    /**
     * The stored adjustment is unrounded, and rounding with mode 11 happens only here on read.
     */
    public double getAdjustment() {
        return Utils.roundOffByType(adjustment, 11);
    }


    public void setAdjustment(double adjustment) {
        this.adjustment = adjustment;
    }


    /**
     * The key is looked up by the code AC_OTHER_INC off the main thread. defaultAccountUniqueKey
     * keeps its old value until that thread finishes.
     */
    public void loadOtherIncomeKey() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                defaultAccountUniqueKey = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_OTHER_INC").getUniqueKeyOfAccount();
            }
        });
        thread.start();
    }


    public void setAmount(double val) {
        amount = val;
    }


    public LiveData<AccountsEntity> getWriteOffAccount() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getAccountBySystemAccountLiveData(orgId, "AC_WROF");
    }


    public void setOtherAccount(AccountsEntity otherAccount) {
        defaultAccount = otherAccount;
    }


    public boolean isReady() {
        return ready;
    }


    public void setExtraAccount(AccountsEntity extraAccount) {
        defaultAccount2 = extraAccount;
    }


    public boolean isSaved() {
        return isEditMode;
    }


    /**
     * This flag selects between the update branch and the insert branch in handleAction.
     */
    public void setEditMode(boolean status) {
        editMode = status;
    }


    public void setTitle(String val) {
        title = val;
    }


    public void setPendingSave(boolean val) {
        pendingSave = val;
    }


    /**
     * A non-null account also triggers loadAccountBalance. Passing null only clears accountOne and
     * loads nothing.
     */
    public void setAccount(AccountsEntity accounts) {
        accountOne = accounts;
        if (accounts != null) {
            loadAccountBalance(accounts);
        }
    }


    public void setSecondaryAccount(AccountsEntity secondaryAccount) {
        accountTwo = secondaryAccount;
    }


    public void setAccrued(double interestReceived) {
        otherAmount = interestReceived;
    }


    public void setTotal(double total) {
        amount2 = total;
    }


    /**
     * Sorts the list in place. sortBy 1 orders by type, and any other value uses
     * capitalTransactionComparator.
     */
    public void sortTransactions(List<CapitalTransactionListModel> capitalTransactionWithAllModelList, int sortBy) {
        if (sortBy != 1) {
            Collections.sort(capitalTransactionWithAllModelList, capitalTransactionComparator);
        } else {
            Collections.sort(capitalTransactionWithAllModelList, firstComparator);
        }
    }
}
