/*
 * Records, edits, lists and deletes capital account transactions such as owner money movements,
 * loans and liabilities, interest, principal, depreciation and deposits. Each one is written as a
 * ledger row, its ledger entries, a capital transaction row and, for most kinds, a payment row
 * with a link row. The screen first fills shared state through the setters: selected accounts,
 * amount, interest, narration, format number, date, edit mode and, for edits, the row loaded by
 * getTransactionEditData. It then calls onSaveClick, which picks a save or update method by
 * transaction type. Each save or update runs on a new thread inside runInTransaction and reports
 * back through a Handler, via LiveData or the DefaultCallbacks object. Balances and remaining
 * deposit amounts are summed on background threads and posted to LiveData, while
 * getCalculatedCapitalTransaction and sortListByType shape list rows for display.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.ViewMessage;
import com.cydanex.bookkeeping.utilities.Constants;
import com.google.gson.Gson;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import java.util.Collections;

public class CapitalAccountTransactionViewModel extends AndroidViewModel {

    /**
     * Receives user messages and close requests. It must be set through setActivityCallBack before
     * saveOwnerAddMoney, closeModule or either public delete method runs, because their posted
     * code calls it with no null check.
     */
    DefaultCallbacks activityCallBack;

    /**
     * Ascending by type code. Subtraction is safe while type codes stay small enough not to
     * overflow an int.
     *
     * Subtraction gives ascending type order. It stays correct while type codes are small values
     * like the 12 to 28 handled here.
     */
    private Comparator<CapitalTransactionListModel> transactionComparator = (object1, object2) -> object1.getCapitalTransactionType() - object2.getCapitalTransactionType();
    /**
     * Arguments are reversed on purpose, so the newest created date sorts first.
     *
     * Newest first. Every item must have a non-null created date, or the sort throws.
     */
    private Comparator<CapitalTransactionListModel> dateComparator = (object1, object2) -> object2.getCreatedDate().compareTo(object1.getCreatedDate());

    /**
     * Kept for string lookups in getCapitalTransactionName, preference reads of the organisation
     * id, and key generation through Utils.getUniquekeyForTableRowId.
     */
    private Application application;
    /**
     * Database singleton behind every DAO call in this class. Blocking queries and writes are made
     * on worker threads, while the LiveData queries are handed straight back to the caller to
     * observe.
     */
    private AccountingAppDatabase database;
    /**
     * Held only so the screen can store and read it through setFormatNameSetting and
     * getFormatNameSetting. The save methods do not use it; they read a fresh FormatNoEntity from
     * deviceSettingRepository before advancing a counter.
     */
    private FormatNoEntity formatNoEntity;
    /**
     * Source and sink of the per-kind format counters. Each save reads the settings, adds one to a
     * single counter and hands the whole object back as JSON.
     */
    private DeviceSettingRepository deviceSettingRepository;
    /**
     * interestAndWriteOffAccount is read by interest payments, interest on loan,
     * interest-and-principal payments and deposit write-offs; depreciationAccountEntity only by
     * depreciation. The screen sets them through setInterestOrWriteOffAccount and
     * setDepreciationAccountEntity, and the methods that use them call getUniqueKeyOfAccount on
     * them without a null check.
     */
    private AccountsEntity interestAndWriteOffAccount, depreciationAccountEntity;
    private HashMap<String, CapitalTransactionListModel> selectedItem;
    /**
     * Receives a success ViewMessage asking the page to close after a deposit write-off is saved
     * or updated. It is set with setValue, which is why the write-off methods route it through the
     * handler.
     */
    private final MutableLiveData<ViewMessage> mViewMessageMutableLiveData = new MutableLiveData<>();
    /**
     * Posted with a null value after an add deposit or redeem deposit is saved, and after an add
     * deposit is updated. Observers react to the event itself, since the value carries nothing.
     */
    private final MutableLiveData<Void> createdTransaction = new MutableLiveData<>();
    /**
     * Receives fixed English confirmation text after each of the three payment saves: interest,
     * principal, and interest with principal.
     */
    private final MutableLiveData<String> successMessageLiveData = new MutableLiveData<>();

    /**
     * Raw interest portion of an interest-and-principal payment. Every reader goes through
     * getInterestAmountValue, which rounds it, so the stored figure itself is never rounded.
     */
    private double interestAmountValue;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the view model. Worker threads use it to run UI work such as setValue and activityCallBack
     * calls back on that thread.
     */
    private Handler handler;
    /**
     * Setting it through setSelectedAccountOneEntity also starts a balance lookup.
     * calculateRemainingAmountOfDeposit uses it first and falls back to the edited row's account
     * one only when it is null.
     */
    private AccountsEntity selectedAccountOneEntity;
    /**
     * Second chosen account, usually the cash or bank side. Setting it starts no balance lookup,
     * unlike account one.
     */
    private AccountsEntity selectedAccountTwoEntity;

    /**
     * Defaults to the moment the view model is created unless setCreatedDate replaces it.
     *
     * Defaults to the moment the view model is built. It is stored as the capital transaction's
     * created date, while the ledger and payment take getCreateDate().
     *
     * Both default to now and to zero until set. A zero amount is saved as it stands, since no
     * step here checks it.
     *
     * Starts at the time the ViewModel was created unless it is changed. It is written as the
     * capital transaction's created date.
     *
     * Fixed when the view model is built and written to every capital transaction row, so repeated
     * saves from one instance share the same date.
     */
    private Date createdDate = new Date();
    private double transactionAmount = 0;
    private String userComment = "";
    /**
     * Document number text. It is written as the ledger transaction number, the capital
     * transaction format number and the payment number. Saves use the text exactly as set and
     * separately advance the stored counter, so the screen must supply the next number itself.
     */
    private String formatNo = "";
    /**
     * Depreciation rate used when isDepreciationInPercentage is true. It is a whole percentage
     * such as 10 for ten percent, since the amount is computed as balance times rate divided by
     * 100.
     */
    private double transactionAmountPercentage;
    private boolean isDepreciationInPercentage = false;

    /**
     * Must be set before any update method runs. Its keys pick which ledger, payment and link rows
     * are rewritten.
     *
     * Its ledger and capital transaction keys are reused by every update, so it must be set before
     * any update method runs.
     */
    private CapitalTransactionEntity capitalTransactionEntityToEdit;
    /**
     * Chooses between the update and save chains in onSaveClick. An update also needs
     * capitalTransactionEntityToEdit, which getTransactionEditData loads.
     */
    private boolean isEditMode = false;
    /**
     * While false, a new deposit write-off bumps the stored deposit format number. Updates never
     * touch the counter.
     *
     * When true, a save leaves the stored deposit format counter unchanged.
     *
     * When true, a save leaves the payment-given counter unchanged; when false, each save advances
     * it by one.
     *
     * When true, no save advances its format counter, so the next transaction reuses the same
     * number setting.
     */
    private boolean oneTimeTransactionNoChange = false;

    /**
     * These LiveData start without a value; observers receive nothing until the first post.
     *
     * Base amount for percentage depreciation. While it holds no value, updateDepreciation writes
     * nothing.
     *
     * This holds debits minus credits for the selected account and stays null until
     * retrieveSelectedAssetAmount posts.
     */
    private MutableLiveData<Double> assetOrLoanAccountTotalAmount = new MutableLiveData<>();
    /**
     * Posted true once getTransactionEditData has copied the stored row into this view model. The
     * screen should read the fields only after this event.
     */
    private MutableLiveData<Boolean> isEditDetailsSet = new MutableLiveData<>();
    /**
     * Can be replaced through setRemainingDepositAmount. calculateRemainingAmountOfDeposit posts
     * to whichever instance this field holds when its thread reaches the post, so a swap made
     * while that thread is running redirects its result.
     */
    private MutableLiveData<Double> remainingDepositAmount = new MutableLiveData<>();

    /**
     * Builds the view model with no data loaded. Queries start only when a getter returning
     * LiveData, an account setter or getTransactionEditData is called.
     */
    public CapitalAccountTransactionViewModel(Application application) {

        super(application);

        this.application = application;

        // getInstance is given the application object, so the database is tied to the application
        // context rather than to a screen.
        database = AccountingAppDatabase.getInstance(this.application);

        handler = new Handler();

        deviceSettingRepository = new DeviceSettingRepository();
    }


    public void setActivityCallBack(DefaultCallbacks activityCallBack) {
        this.activityCallBack = activityCallBack;
    }

    /**
     * Also overwritten by getTransactionEditData when a stored row is loaded, so a date set before
     * loading is replaced by the stored date.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }


    //calculate the amount according to selected transaction type
    public List<CapitalTransactionListModel> getCalculatedCapitalTransaction(List<CapitalTransactionListModel> capitalTransactionListModelList, DeviceSettingEntity deviceSettingEntity) {

        // The loop fills the name, total, credit text and debit text of each row in place and
        // returns the same list object, not a copy. deviceSettingEntity is read only for the sale
        // and interest-and-principal kinds, so it can be null only when neither kind is present.
        String accountNameTwo = "";
        String accountNameOne = "";
        double totalAmountTemp = 0;
        List<CapitalTransactionListModel> list = new ArrayList<>();
        for (CapitalTransactionListModel capitalTransactionEntity : capitalTransactionListModelList) {

            // Each row's total starts as its transaction amount. Only the interest-and-principal
            // case replaces it with the sum of both amounts.
            totalAmountTemp = capitalTransactionEntity.getTransactionAmount();

            capitalTransactionEntity.setCapitalTransactionName(getCapitalTransactionName(capitalTransactionEntity.getCapitalTransactionType()));

            switch (capitalTransactionEntity.getCapitalTransactionType()) {

                // For these kinds the stored account order is kept: account one goes to the credit
                // text and account two to the debit text. For owner add money this mirrors the
                // ledger, where saveOwnerAddMoney gives account two the type 1 entry and account
                // one the type 2 entry.
                case Constance.TRANSACTION_OWNER_ADD_TO_ACCOUNT:
                case Constance.TRANSACTION_NEW_LOAN_AND_LIABILITIES:
                case Constance.TRANSACTION_ADD_OTHER_INCOME:
                case Constance.TRANSACTION_REDEEM_DEPOSIT:
                    accountNameOne = capitalTransactionEntity.getNameOfAccountOne();
                    accountNameTwo = capitalTransactionEntity.getAccountNameTwo();

                    break;

                // These kinds have one chosen account. The other side is the system account saved
                // as the default created account, such as the depreciation account for
                // depreciation or the interest account for interest on loan, so it shows on the
                // debit text.
                case Constance.TRANSACTION_DEPRECIATION:
                case Constance.TRANSACTION_PAYMENT_OF_INTEREST:
                case Constance.TRANSACTION_ADD_INTEREST_ON_LOAN:
                case Constance.TRANSACTION_WRITE_OFF_DEPOSIT:
                    accountNameOne = capitalTransactionEntity.getNameOfAccountOne();
                    accountNameTwo = capitalTransactionEntity.getDefaultCreatedAccountName();

                    break;

                // For these kinds the names are swapped. This mirrors saveOwnerWithdrawMoney and
                // savePaymentOfPrincipal, which give account one the type 1 entry and account two
                // the type 2 entry.
                case Constance.TRANSACTION_OWNER_WITHDRAW_FROM_ACCOUNT:
                case Constance.TRANSACTION_PURCHASE_FIXED_ASSETS:
                case Constance.TRANSACTION_PAYMENT_OF_PRINCIPAL:
                case Constance.TRANSACTION_ADD_DEPOSIT:
                case Constance.TRANSACTION_PURCHASE_CURRENT_ASSETS:
                    accountNameOne = capitalTransactionEntity.getAccountNameTwo();
                    accountNameTwo = capitalTransactionEntity.getNameOfAccountOne();
                    break;
                // Sale rows show both amounts in brackets, formatted with the device currency
                // format through convertDoubleToStringNoCurrency. Other amount goes with account
                // one and transaction amount with account two.
                case Constance.TRANSACTION_SALE_FIXED_ASSETS:
                case Constance.TRANSACTION_SALE_CURRENT_ASSETS:
                    accountNameOne = capitalTransactionEntity.getNameOfAccountOne() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), capitalTransactionEntity.getOtherAmount(), 11) + ")";
                    accountNameTwo = capitalTransactionEntity.getAccountNameTwo() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), capitalTransactionEntity.getTransactionAmount(), 11) + ")";
                    // The comparison decides which side gets the extra default-account line.
                    // Example: other amount 800 and transaction amount 1000 add a line for the
                    // default account with 200 under the credit text, so each side sums to 1000.
                    // Equal amounts take this branch and show a zero line.
                    if (capitalTransactionEntity.getTransactionAmount() >= capitalTransactionEntity.getOtherAmount()) {
                        accountNameOne = accountNameOne + "\n" + capitalTransactionEntity.getDefaultCreatedAccountName() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), capitalTransactionEntity.getTransactionAmount() - capitalTransactionEntity.getOtherAmount(), 11) + ")";

                    } else {
                        // Example: other amount 1200 and transaction amount 1000 add a line for
                        // the default account with 200 under the debit text, so both sides sum to
                        // 1200.
                        accountNameTwo = accountNameTwo + "\n" + capitalTransactionEntity.getDefaultCreatedAccountName() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), capitalTransactionEntity.getOtherAmount() - capitalTransactionEntity.getTransactionAmount(), 11) + ")";

                    }
                    break;
                case Constance.TRANSACTION_PAYMENT_OF_INTEREST_AND_PRINCIPAL:

                    // The total is principal plus interest. Example: 1000 + 150 = 1150, the same
                    // figure savePaymentOfInterestAndPrincipal writes as account two's single type
                    // 2 entry.
                    totalAmountTemp = capitalTransactionEntity.getTransactionAmount() + capitalTransactionEntity.getOtherAmount();
                    accountNameOne = capitalTransactionEntity.getAccountNameTwo() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), totalAmountTemp, 11) + ")";
                    // Debit text lists account one with the principal, then the default interest
                    // account with the interest on a second line. With 1000 and 150 it shows 1000
                    // and 150, balancing the 1150 on the credit text.
                    accountNameTwo = capitalTransactionEntity.getNameOfAccountOne() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), capitalTransactionEntity.getTransactionAmount(), 11) + ") " + "\n" + capitalTransactionEntity.getDefaultCreatedAccountName() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), capitalTransactionEntity.getOtherAmount(), 11) + ")";
                    break;
                // Any type without a case, including the purchase and sale kinds being present but
                // unknown codes, gets blank names. Because the two name variables live outside the
                // loop, this reset keeps an earlier row's text from carrying over.
                default:
                    accountNameOne = "";
                    accountNameTwo = "";
                    break;

            }
            // Set after the switch so the interest-and-principal sum, when computed, replaces the
            // plain transaction amount.
            capitalTransactionEntity.setTotalAmount(totalAmountTemp);
            // accountNameOne always goes to the credit column and accountNameTwo to the debit
            // column. That is why types 13, 14, 21, 23 and 27 swap the names, so that account two is
            // credited.
            capitalTransactionEntity.setAccountCr(accountNameOne);
            capitalTransactionEntity.setAccountDr(accountNameTwo);

        }

        // The returned list is the argument itself, now mutated, so callers holding the original
        // list see the same changes.
        return capitalTransactionListModelList;
    }

    //get the capital transaction name by passing type
    private String getCapitalTransactionName(int capitalTransactionType) {

        // Stays empty for any type not matched below, so unknown types display a blank name rather
        // than failing.
        String capitalTransactionName = "";

        switch (capitalTransactionType) {

            case Constance.TRANSACTION_OWNER_ADD_TO_ACCOUNT:
                capitalTransactionName = application.getString(R.string.label_owner_Adds_money);
                break;
            case Constance.TRANSACTION_OWNER_WITHDRAW_FROM_ACCOUNT:
                capitalTransactionName = application.getString(R.string.label_owner_withdraw_money);
                break;
            case Constance.TRANSACTION_PURCHASE_FIXED_ASSETS:
                capitalTransactionName = application.getString(R.string.label_purchase_of_fixed_assets);
                break;
            case Constance.TRANSACTION_SALE_FIXED_ASSETS:
                capitalTransactionName = application.getString(R.string.label_sales_of_fixed_asset);
                break;
            case Constance.TRANSACTION_DEPRECIATION:
                capitalTransactionName = application.getString(R.string.depreciation);
                break;
            case Constance.TRANSACTION_NEW_LOAN_AND_LIABILITIES:
                capitalTransactionName = application.getString(R.string.label_new_loan_and_liabilities);
                break;
            case Constance.TRANSACTION_PAYMENT_OF_INTEREST_AND_PRINCIPAL:
                capitalTransactionName = application.getString(R.string.label_interest_and_principal);
                break;
            case Constance.TRANSACTION_PAYMENT_OF_INTEREST:
                capitalTransactionName = application.getString(R.string.label_payment_of_interest);
                break;
            case Constance.TRANSACTION_ADD_INTEREST_ON_LOAN:
                capitalTransactionName = application.getString(R.string.label_add_interest_on_loan);
                break;
            case Constance.TRANSACTION_PAYMENT_OF_PRINCIPAL:
                capitalTransactionName = application.getString(R.string.label_payment_of_principal);
                break;

            case Constance.TRANSACTION_ADD_OTHER_INCOME:
                capitalTransactionName = application.getString(R.string.other_income);
                break;
            case Constance.TRANSACTION_ADD_DEPOSIT:
                capitalTransactionName = application.getString(R.string.deposits);
                break;
            case Constance.TRANSACTION_REDEEM_DEPOSIT:
                capitalTransactionName = application.getString(R.string.label_redeem_deposit);
                break;

            case Constance.TRANSACTION_WRITE_OFF_DEPOSIT:
                capitalTransactionName = application.getString(R.string.label_write_off_deposit);
                break;
            case Constance.TRANSACTION_PURCHASE_CURRENT_ASSETS:
                capitalTransactionName = application.getString(R.string.label_purchase_of_current_assets);
                break;
            case Constance.TRANSACTION_SALE_CURRENT_ASSETS:
                capitalTransactionName = application.getString(R.string.label_sales_of_current_asset);
                break;
        }

        return capitalTransactionName;

    }

    //live data - store total amount of particular account (selected account entity)
    public MutableLiveData<Double> getAssetOrLoanAccountTotalAmount() {
        return assetOrLoanAccountTotalAmount;
    }

    /**
     * Exposes isEditDetailsSet, which getTransactionEditData posts true after the edited row's
     * values are in place.
     */
    public MutableLiveData<Boolean> getEditDetailsEvent() {
        return isEditDetailsSet;
    }

    //get the account entity (depreciation account)
    public LiveData<AccountsEntity> getDepreciationAccountLiveData() {

        // The organisation id comes from preferences with 0 as default, so with no stored id the
        // lookup runs for organisation 0 and may find nothing.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Looks the account up by its system code within the organisation. The returned LiveData
        // is queried asynchronously, so observers get the account later, not on return.
        return database.accountsDao().getAccountBySystemAccountLiveData(organisationId, "AC_DEP");
    }

    //get account entity (interest account )
    public LiveData<AccountsEntity> getInterestAccountLiveData() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Same lookup pattern as the depreciation account, with the system code for the interest
        // account; the result is what the screen passes to setInterestOrWriteOffAccount.
        return database.accountsDao().getAccountBySystemAccountLiveData(organisationId, "AC_INT_P");
    }

   //get account entity (write off account)
    public LiveData<AccountsEntity> getWriteOffAccountLiveData() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Same lookup pattern with the write-off system code. The result is also stored through
        // setInterestOrWriteOffAccount, since interest and write-off share one field.
        return database.accountsDao().getAccountBySystemAccountLiveData(organisationId, "AC_WROF");

    }

    //get the array of accounts according to account type
    //number of data set
    public LiveData<List<AccountsEntity>> getAccountListByType(int accountType, int numberOfDataSet) {

        // The account type list is built per case and passed whole to one DAO query, so a case can
        // return accounts of several types at once.
        List<Integer> accountTypeIdArr;
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        switch (accountType) {

            // Either 7 or 11 as input yields accounts of both types 11 and 7 in a single list.
            case 7:
            case 11:
                accountTypeIdArr = new ArrayList<>();
                accountTypeIdArr.add(11);
                accountTypeIdArr.add(7);
                if (numberOfDataSet == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeIdArr);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeIdArr);
                }
            // Each remaining supported type, 15 to 19, queries only its own type.
            case 15:
                accountTypeIdArr = new ArrayList<>();
                accountTypeIdArr.add(15);
                if (numberOfDataSet == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeIdArr);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeIdArr);
                }
            case 16:
                accountTypeIdArr = new ArrayList<>();
                accountTypeIdArr.add(16);
                if (numberOfDataSet == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeIdArr);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeIdArr);
                }

            case 17:
                accountTypeIdArr = new ArrayList<>();
                accountTypeIdArr.add(17);
                if (numberOfDataSet == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeIdArr);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeIdArr);
                }

            case 18:
                accountTypeIdArr = new ArrayList<>();
                accountTypeIdArr.add(18);
                if (numberOfDataSet == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeIdArr);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeIdArr);
                }
            case 19:
                accountTypeIdArr = new ArrayList<>();
                accountTypeIdArr.add(19);
                if (numberOfDataSet == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeIdArr);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeIdArr);
                }
            // Any other type returns null instead of a LiveData, so callers must check the result
            // before observing it.
            default:
                return null;


        }


    }

    /**
     * Stores the account and, only when it is non-null, starts a background balance lookup that
     * posts to assetOrLoanAccountTotalAmount. Passing null clears the selection but leaves the
     * last posted balance in place.
     */
    public void setSelectedAccountOneEntity(AccountsEntity selectedAccountEntity) {

        this.selectedAccountOneEntity = selectedAccountEntity;

        if (selectedAccountEntity != null) {
            retrieveSelectedAccountAmount(selectedAccountEntity);
        }

    }

    public AccountsEntity getSelectedAccountOneEntity() {
        return selectedAccountOneEntity;
    }

    public MutableLiveData<Double> getRemainingDepositAmount() {
        return remainingDepositAmount;
    }

    /**
     * Replaces the LiveData object itself. Observers attached to the previous object receive no
     * further values from calculateRemainingAmountOfDeposit.
     */
    public void setRemainingDepositAmount(MutableLiveData<Double> remainingDepositAmount) {
        this.remainingDepositAmount = remainingDepositAmount;
    }

    //calculate remaining amount of deposit
    public synchronized void calculateRemainingAmountOfDeposit() {

        // synchronized guards only the creation and start of the thread. The queries run later on
        // that thread without holding the lock, so two calls can run side by side.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // All totals start at zero, so when neither an account nor an edited row is
                // available the thread still posts 0.0.
                double depositOpeningAmount = 0.0;
                double redeemAndWriteOffAmount = 0.0;
                double depositRemainingAmount = 0.0;
                double finalAmount = 0.0;
                if (selectedAccountOneEntity != null) {
                    // Opening balance of side 1 for the deposit account, keyed by its unique key.
                    depositOpeningAmount = database.openingBalanceDao().getOpeningBalanceByAccountKey(selectedAccountOneEntity.getUniqueKeyOfAccount(), 1);
                    // Redeem and write-off amounts recorded against the same account are
                    // subtracted below.
                    redeemAndWriteOffAmount = database.capitalTransactionDao().getRedeemAndWriteOffAmountByAccountKey(selectedAccountOneEntity.getUniqueKeyOfAccount());
                    Log.d("checkkk", "redeem : " + redeemAndWriteOffAmount);
                    // Amount added through capital transactions for this account, as the DAO sums
                    // it.
                    depositRemainingAmount = database.capitalTransactionDao().getCapitalTransactionRemainingAmountByAccountKey(selectedAccountOneEntity.getUniqueKeyOfAccount());
                    // Example: opening 1000, added 500, redeemed and written off 300 gives 1000 +
                    // 500 - 300 = 1200.
                    finalAmount = depositOpeningAmount + depositRemainingAmount - redeemAndWriteOffAmount;

                } else {
                    // During an edit, before a new account is chosen, the edited row's account one
                    // stands in for the selected account.
                    if (capitalTransactionEntityToEdit != null) {
                        depositOpeningAmount = database.openingBalanceDao().getOpeningBalanceByAccountKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne(), 1);
                        redeemAndWriteOffAmount = database.capitalTransactionDao().getRedeemAndWriteOffAmountByAccountKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne());
                        Log.d("checkkk", "redeem : " + redeemAndWriteOffAmount);
                        depositRemainingAmount = database.capitalTransactionDao().getCapitalTransactionRemainingAmountByAccountKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne());
                        finalAmount = depositOpeningAmount + depositRemainingAmount - redeemAndWriteOffAmount;
                    }
                }
                Log.d("checkkk", "deposit : " + finalAmount);
                // postValue is needed because this runs off the main thread; observers get the
                // value later on the main thread.
                remainingDepositAmount.postValue(finalAmount);


            }
        });
        thread.start();

    }

    public AccountsEntity getSelectedAccountTwoEntity() {
        return selectedAccountTwoEntity;
    }


    /**
     * Sums each side of one account, opening balance plus ledger entries, on a new thread, then
     * posts a signed balance whose sign depends on the account type.
     */
    private void retrieveSelectedAccountAmount(AccountsEntity accountEntity) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                double totalAmountDr = 0;
                double totalAmountCr = 0;
                List<String> accountKey = new ArrayList<>();
                // The DAO methods take a list of account keys, so the single key is wrapped in a
                // one-element list.
                accountKey.add(accountEntity.getUniqueKeyOfAccount());
                // Side 1 opening balance; the matching side 2 query follows below with the same
                // key list.
                double openingBalanceDr = database.openingBalanceDao().getOpeningBalanceByAccountId(accountKey, 1);
                double ledgerEntriesSumDr = database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0, accountKey, 1);
                // Side 1 total. Example: opening 3000 plus entries 0 gives 3000.
                totalAmountDr = openingBalanceDr + ledgerEntriesSumDr;

                double openingBalanceCr = database.openingBalanceDao().getOpeningBalanceByAccountId(accountKey, 2);
                double ledgerEntriesSumCr = database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0, accountKey, 2);
                totalAmountCr = openingBalanceCr + ledgerEntriesSumCr;

                // Type 17 posts side 2 minus side 1. Example: 8000 - 3000 = 5000. Types 19 and 16
                // post side 1 minus side 2. Any other type posts nothing, so the LiveData keeps
                // whatever value it last held.
                if (accountEntity.getAccountType() == 17) {
                    assetOrLoanAccountTotalAmount.postValue(totalAmountCr - totalAmountDr);

                } else if (accountEntity.getAccountType() == 19 || accountEntity.getAccountType() == 16) {
                    // This is the same formula retrieveSelectedAssetAmount uses for every type.
                    assetOrLoanAccountTotalAmount.postValue(totalAmountDr - totalAmountCr);
                }

            }
        });

        thread.start();


    }


    /**
     * Unlike setSelectedAccountOneEntity, this starts no balance lookup and accepts null without
     * any other effect.
     */
    public void setSelectedAccountTwoEntity(AccountsEntity selectedAccountEntity) {
        this.selectedAccountTwoEntity = selectedAccountEntity;
    }


    //save + update + edit capital transaction entity according to the selected capital transactions
    public void onSaveClick(int capitalTransactionType) {

        // Edit mode routes to an update that rewrites the rows of capitalTransactionEntityToEdit.
        // getTransactionEditData must have finished loading that row before the save is clicked.
        if (isEditMode) {
            // Each type reaches exactly one method. The asset purchase and sale kinds and other
            // income have no branch in either chain, so for them nothing is written.
            if (capitalTransactionType == Constance.TRANSACTION_OWNER_ADD_TO_ACCOUNT) {
                updateOwnerAddMoney();
            } else if (capitalTransactionType == Constance.TRANSACTION_OWNER_WITHDRAW_FROM_ACCOUNT) {
                updateOwnerWithdrawMoney();
            } else if (capitalTransactionType == Constance.TRANSACTION_DEPRECIATION) {
                updateDepreciation();
            } else if (capitalTransactionType == Constance.TRANSACTION_PAYMENT_OF_INTEREST) {
                updatePaymentOfInterest();
            } else if (capitalTransactionType == Constance.TRANSACTION_NEW_LOAN_AND_LIABILITIES) {
                updateLoanAndLiabilities();
            } else if (capitalTransactionType == Constance.TRANSACTION_PAYMENT_OF_PRINCIPAL) {
                updatePaymentOfPrincipal();
            } else if (capitalTransactionType == Constance.TRANSACTION_PAYMENT_OF_INTEREST_AND_PRINCIPAL) {
                updatePaymentOfInterestAndPrincipal();
            } else if (capitalTransactionType == Constance.TRANSACTION_ADD_INTEREST_ON_LOAN) {
                updateAddInterestOnLoanAccount();
            } else if (capitalTransactionType == Constance.TRANSACTION_ADD_DEPOSIT) {
                updateAddDeposit();
            } else if (capitalTransactionType == Constance.TRANSACTION_REDEEM_DEPOSIT) {
                updateRedeemDeposit();
            } else if (capitalTransactionType == Constance.TRANSACTION_WRITE_OFF_DEPOSIT) {
                updateDepositWriteOff();
            }
        } else {
            // New transactions get fresh keys for every row and advance their format counter
            // unless oneTimeTransactionNoChange is set.
            if (capitalTransactionType == Constance.TRANSACTION_OWNER_ADD_TO_ACCOUNT) {
                saveOwnerAddMoney();
            } else if (capitalTransactionType == Constance.TRANSACTION_OWNER_WITHDRAW_FROM_ACCOUNT) {
                saveOwnerWithdrawMoney();
            } else if (capitalTransactionType == Constance.TRANSACTION_DEPRECIATION) {
                saveDepreciation();
            } else if (capitalTransactionType == Constance.TRANSACTION_PAYMENT_OF_INTEREST) {
                savePaymentOfInterest();
            } else if (capitalTransactionType == Constance.TRANSACTION_NEW_LOAN_AND_LIABILITIES) {
                saveLoanAndLiabilities();
            } else if (capitalTransactionType == Constance.TRANSACTION_PAYMENT_OF_PRINCIPAL) {
                savePaymentOfPrincipal();
            } else if (capitalTransactionType == Constance.TRANSACTION_PAYMENT_OF_INTEREST_AND_PRINCIPAL) {
                savePaymentOfInterestAndPrincipal();
            } else if (capitalTransactionType == Constance.TRANSACTION_ADD_INTEREST_ON_LOAN) {
                saveAddInterestOnLoanAccount();
            } else if (capitalTransactionType == Constance.TRANSACTION_ADD_DEPOSIT) {
                saveAddDeposit();
            } else if (capitalTransactionType == Constance.TRANSACTION_REDEEM_DEPOSIT) {
                saveRedeemDeposit();
            } else if (capitalTransactionType == Constance.TRANSACTION_WRITE_OFF_DEPOSIT) {
                saveDepositWriteOff();
            }
        }
    }



    /**
     * Rewrites an existing deposit write-off in place. The ledger and capital transaction rows
     * keep their keys, and both ledger entries are replaced with new ones. It reads
     * selectedAccountOneEntity, interestAndWriteOffAccount and capitalTransactionEntityToEdit
     * without null checks.
     */
    private void updateDepositWriteOff() {
        new Thread(() -> {
            // The reads, the delete and the inserts below run inside one runInTransaction call, so
            // an exception part way leaves none of the writes committed.
            database.runInTransaction(() -> {
                double amount = getTransactionAmount();
                String uniqueKeyAccountOne = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String uniqueKeyAccountTwo = interestAndWriteOffAccount.getUniqueKeyOfAccount();
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // The old ledger key is reused for the ledger row, both new entries and the
                // capital transaction, keeping every row tied to the same ledger.
                String uniqueKeyLedgerEntityOld = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
                capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

                // Loaded with the same 0 first argument the other updates use. If no row matches,
                // the next call throws and the transaction is abandoned.
                LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedgerEntityOld);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setOrgId(orgId);
                // Ledger type stays the write-off constant, the same one saveDepositWriteOff
                // writes.
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_DEPOSIT_WRITE_OFF);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(2);
                ledgerEntity.setTransactionNo(getFormatNo());
                // Written back under its existing key. Its device create date is not touched, so
                // the value from the first save is kept.
                database.ledgerDao().insert(ledgerEntity);

                // The write-off account gets the type 1 entry and deposit account one the type 2
                // entry, the same sides saveDepositWriteOff uses.
                LedgerEntryEntity ledgerEntryEntityOne = new LedgerEntryEntity();
                ledgerEntryEntityOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityOne.setAmount(amount);
                ledgerEntryEntityOne.setUniqueKeyAccount(uniqueKeyAccountTwo);
                ledgerEntryEntityOne.setDrCrType(1);
                ledgerEntryEntityOne.setUniqueKeyFKLedger(uniqueKeyLedgerEntityOld);
                ledgerEntryEntityOne.setPushFlag(2);
                ledgerEntryEntityOne.setEnable(0);
                ledgerEntryEntityOne.setOrgId(orgId);
                ledgerEntryEntityOne.setModifiedDate(new Date());
                // The new entries copy the ledger's stored device create date rather than now, so
                // they keep the date of the first save.
                ledgerEntryEntityOne.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

                // Second entry of the pair, the same amount against account one on type 2, so both
                // sides stay equal.
                LedgerEntryEntity ledgerEntryEntityTwo = new LedgerEntryEntity();
                ledgerEntryEntityTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityTwo.setAmount(amount);
                ledgerEntryEntityTwo.setUniqueKeyAccount(uniqueKeyAccountOne);
                ledgerEntryEntityTwo.setDrCrType(2);
                ledgerEntryEntityTwo.setUniqueKeyFKLedger(uniqueKeyLedgerEntityOld);
                ledgerEntryEntityTwo.setPushFlag(2);
                ledgerEntryEntityTwo.setEnable(0);
                ledgerEntryEntityTwo.setOrgId(orgId);
                ledgerEntryEntityTwo.setModifiedDate(new Date());
                ledgerEntryEntityTwo.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

                // The delete must come before the inserts. The new entries carry the same ledger
                // key and would otherwise be removed with the old ones.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityOne);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityTwo);

                // The ledger key is written back unchanged, so the capital transaction keeps
                // pointing at the rewritten ledger.
                capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntityOld);
                capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
                capitalTransactionEntityToEdit.setCapitalTransactionType(Constance.TRANSACTION_WRITE_OFF_DEPOSIT);
                capitalTransactionEntityToEdit.setNarration(getNarration());
                capitalTransactionEntityToEdit.setCreatedDate(createdDate);

                capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntityToEdit.setUniqueKeyAccountOne(uniqueKeyAccountOne);
                // Write-offs have no second account. The write-off account is kept as the default
                // created account, which getCalculatedCapitalTransaction shows on the debit text.
                capitalTransactionEntityToEdit.setUniqueKeyAccountTwo("");
                capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountTwo);

                capitalTransactionEntityToEdit.setOrgId(orgId);
                capitalTransactionEntityToEdit.setOtherDetails("");
                capitalTransactionEntityToEdit.setEnable(0);
                capitalTransactionEntityToEdit.setPushFlag(2);
                // Written back under the capital transaction key it was loaded with, since the key
                // is not changed above.
                database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);


                // setValue must run on the main thread, so the close-page message is posted
                // through the handler from this worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewMessage viewMessage = new ViewMessage();
                        viewMessage.setSuccessMessage("");
                        viewMessage.setStatus(Constants.SUCCESS);
                        viewMessage.setViewMessageType(Constants.CLOSE_TRANSACTION_ADDING_PAGE);
                        mViewMessageMutableLiveData.setValue(viewMessage);
                    }
                });
            });
        }).start();
    }


    /**
     * Creates a new deposit write-off: a ledger row, two ledger entries and a capital transaction
     * row, with no payment or link row. It then advances the deposit counter unless it is frozen,
     * and asks the page to close.
     */
    private void saveDepositWriteOff() {
        new Thread(() -> {
            // All inserts and the counter update run inside one runInTransaction block on this new
            // thread.
            database.runInTransaction(() -> {
                double amount = getTransactionAmount();

                String uniqueKeyAccountOne = selectedAccountOneEntity.getUniqueKeyOfAccount();

                String uniqueKeyAccountTwo = interestAndWriteOffAccount.getUniqueKeyOfAccount();

                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                // Fresh keys for the ledger and capital transaction. Ledger entry keys are
                // requested separately for each entry below.
                String uniqueKeyLedgerEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String uniqueKeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");

                //save ledger entity
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                // Device create date is set only when a row is first created. The update methods
                // keep it and copy it onto replaced entries.
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_DEPOSIT_WRITE_OFF);
                ledgerEntity.setEnable(0);
                // New rows carry push flag 1; the update methods write 2 over the same ledger,
                // entries and capital transaction.
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                // The ledger is inserted first, so entries and the capital transaction refer to a
                // row that already exists.
                database.ledgerDao().insert(ledgerEntity);

                //save ledger entry entity
                LedgerEntryEntity ledgerEntryEntityOne = new LedgerEntryEntity();
                ledgerEntryEntityOne.setAmount(amount);
                ledgerEntryEntityOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                // The write-off account is on type 1 and deposit account one on type 2, both for
                // the same rounded amount.
                ledgerEntryEntityOne.setUniqueKeyAccount(uniqueKeyAccountTwo);
                ledgerEntryEntityOne.setDrCrType(1);
                ledgerEntryEntityOne.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                ledgerEntryEntityOne.setPushFlag(1);
                ledgerEntryEntityOne.setEnable(0);
                ledgerEntryEntityOne.setOrgId(orgId);
                ledgerEntryEntityOne.setModifiedDate(new Date());
                ledgerEntryEntityOne.setDeviceCreatedDate(new Date());
                // Each entry is inserted right after it is built, unlike the updates, which build
                // both before deleting the old ones.
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityOne);


                LedgerEntryEntity ledgerEntryEntityTwo = new LedgerEntryEntity();
                ledgerEntryEntityTwo.setAmount(amount);
                ledgerEntryEntityTwo.setUniqueKeyAccount(uniqueKeyAccountOne);
                ledgerEntryEntityTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityTwo.setDrCrType(2);
                ledgerEntryEntityTwo.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                ledgerEntryEntityTwo.setPushFlag(1);
                ledgerEntryEntityTwo.setEnable(0);
                ledgerEntryEntityTwo.setOrgId(orgId);
                ledgerEntryEntityTwo.setModifiedDate(new Date());
                ledgerEntryEntityTwo.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityTwo);

                //save capital transaction entity.
                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                // The capital transaction ties to the ledger through uniqueKeyLedgerEntity, which
                // the update and delete paths later use to find the ledger and its entries.
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntity);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setCapitalTransactionType(Constance.TRANSACTION_WRITE_OFF_DEPOSIT);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);

                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
                capitalTransactionEntity.setUniqueKeyAccountTwo("");
                // The write-off account's key goes into the default created account field, and
                // account two is left empty.
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountTwo);
                capitalTransactionEntity.setDeviceCreatedDate(new Date());

                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntity);

                // The counter is read, incremented and written back as JSON, for example stored
                // deposit number 41 becomes 42. Deposit adds and redeems advance this same
                // counter.
                if (!oneTimeTransactionNoChange) {
                    // A fresh copy of the format settings is read here, not the one held in
                    // formatNoEntity.
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String createDeposit = formatNoEntity.getDepositFormatName();
                    long currentTransaction = formatNoEntity.getDepositFormatNo();
                    currentTransaction++;
                    formatNoEntity.setDepositFormatName(createDeposit);
                    formatNoEntity.setDepositFormatNo(currentTransaction);
                    // The whole settings object is serialized, so every counter in it is written
                    // back along with the one that changed.
                    deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                }

                // The same close-page message as the write-off update, posted through the handler
                // so setValue runs on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewMessage viewMessage = new ViewMessage();
                        viewMessage.setSuccessMessage("");
                        viewMessage.setStatus(Constants.SUCCESS);
                        viewMessage.setViewMessageType(Constants.CLOSE_TRANSACTION_ADDING_PAGE);
                        mViewMessageMutableLiveData.setValue(viewMessage);
                    }
                });
            });
        }).start();
    }


    /**
     * Rewrites a redeem deposit in place, reusing the ledger, capital transaction, payment and
     * link rows found from capitalTransactionEntityToEdit. Account two gets the type 1 entry and
     * account one the type 2 entry, as in saveRedeemDeposit.
     */
    private void updateRedeemDeposit() {
        // The thread body is a single runInTransaction call, so all the writes below commit
        // together.
        new Thread(() -> database.runInTransaction(() -> {
            String uniqueKeyAccountOne = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String uniqueKeyAccountTwo = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            String uniqueKeyLedgerEntityOld = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            String uniqueKeyCapitalTransactionOld = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

            // The payment is found by the capital transaction key stored as its other key. The
            // link is then found by the payment key. Both rows must exist, as saveRedeemDeposit
            // creates them, or the code throws and the transaction is abandoned.
            PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
            // The link is loaded before any write, so a failed lookup stops the update with
            // nothing changed.
            LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

            // If no ledger row matches, the next line throws and the transaction is abandoned.
            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry());
            ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntityOld);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_REDEEM_DEPOSIT);
            ledgerEntity.setEnable(0);
            // Push flag 2 marks the rewritten ledger; the fresh entries below are given flag 1.
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerEntity);

            double amount = getTransactionAmount();
            LedgerEntryEntity ledgerEntryEntityOne = new LedgerEntryEntity();
            ledgerEntryEntityOne.setAmount(amount);
            ledgerEntryEntityOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            // Account two is on type 1 and account one on type 2, both for the rounded transaction
            // amount.
            ledgerEntryEntityOne.setUniqueKeyAccount(uniqueKeyAccountTwo);
            ledgerEntryEntityOne.setDrCrType(1);
            ledgerEntryEntityOne.setUniqueKeyFKLedger(uniqueKeyLedgerEntityOld);
            ledgerEntryEntityOne.setPushFlag(1);
            ledgerEntryEntityOne.setEnable(0);
            ledgerEntryEntityOne.setOrgId(orgId);
            ledgerEntryEntityOne.setModifiedDate(new Date());
            ledgerEntryEntityOne.setDeviceCreatedDate(new Date());


            LedgerEntryEntity ledgerEntryEntityTwo = new LedgerEntryEntity();
            ledgerEntryEntityTwo.setAmount(amount);
            ledgerEntryEntityTwo.setUniqueKeyAccount(uniqueKeyAccountOne);
            ledgerEntryEntityTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntityTwo.setDrCrType(2);
            ledgerEntryEntityTwo.setUniqueKeyFKLedger(uniqueKeyLedgerEntityOld);
            ledgerEntryEntityTwo.setPushFlag(1);
            ledgerEntryEntityTwo.setEnable(0);
            ledgerEntryEntityTwo.setOrgId(orgId);
            ledgerEntryEntityTwo.setModifiedDate(new Date());
            ledgerEntryEntityTwo.setDeviceCreatedDate(new Date());

            // As in the other updates, the entries are built first, the old ones are deleted by
            // ledger key, and then the new ones are inserted, because they share the ledger key.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityOne);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityTwo);

            // The type, organisation and enable flag of the capital transaction stay as loaded;
            // only these values change.
            capitalTransactionEntityToEdit.setNarration(getNarration());
            capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
            capitalTransactionEntityToEdit.setCreatedDate(createdDate);

            capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntityToEdit.setUniqueKeyAccountOne(uniqueKeyAccountOne);
            capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(uniqueKeyAccountTwo);
            capitalTransactionEntityToEdit.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

            // The payment mirrors the ledger: same date, number, amount and note, pointing at
            // account two with cr/dr type 1 and transaction type 24, the values the save writes.
            paymentEntity.setDateOfPayment(getCreateDate());
            paymentEntity.setPaymentNo(getFormatNo());
            paymentEntity.setAmount(getTransactionAmount());
            // Account type 18 matches saveRedeemDeposit and both add deposit paths.
            paymentEntity.setAccountType(18);
            paymentEntity.setOrgId(orgId);
            // Cr/dr type 1 here, against 2 for add deposit; the save and the update of each kind
            // use the same value.
            paymentEntity.setCrDrType(1);
            paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccountTwo);
            paymentEntity.setNote(getNarration());
            paymentEntity.setTransactionType(24);
            paymentEntity.setPaymentAdjustmentFlag(1);
            paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntityOld);
            paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransactionOld);
            paymentEntity.setPushFlag(2);
            paymentEntity.setUniqueKeyClient("");
            database.paymentDao().insert(paymentEntity);

            // The link keeps its own key and payment key from the loaded row. Its amount is copied
            // from the payment just written, so the two stay equal.
            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(24);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntityOld);
            // Read back from the payment rather than recomputed, so the link holds exactly the
            // payment's rounded figure.
            linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransactionOld);
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
            database.linkWithPaymentDao().insert(linkWithPaymentEntity);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    ViewMessage viewMessage = new ViewMessage();
                    viewMessage.setSuccessMessage("");
                    viewMessage.setStatus(Constants.SUCCESS);
                    viewMessage.setViewMessageType(Constants.CLOSE_TRANSACTION_ADDING_PAGE);
                    mViewMessageMutableLiveData.setValue(viewMessage);
                }
            });
        })).start();
    }


    /**
     * Rewrites an add deposit in place. Account one gets the type 1 entry and account two the type
     * 2 entry. The payment points at account two with cr/dr type 2 and transaction type 23, as in
     * saveAddDeposit.
     */
    private void updateAddDeposit() {
        new Thread(() -> {

            // The lookups, checks and writes below all run inside this single runInTransaction
            // block.
            database.runInTransaction(() -> {

                String accountUniqueKey1=selectedAccountOneEntity.getUniqueKeyOfAccount();
                String accountUniqueKey2=selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long orgId= PreferenceUtils.readFromPreferences(application,"organisation_id",0L);

                /*  take snapshot of transaction id and account unique keys  */
                String uniqueKeyLedgerEntry=capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
                String uniqueKeyCapitalTransaction=capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
                // The payment is found by the capital transaction key it was saved with as its
                // other key.
                PaymentEntity paymentEntity= database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
                // The link is found by the payment key, which saveAddDeposit also writes into the
                // link.
                LinkWithPaymentEntity linkId=database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

                /*  getting Ledger entity   */
                LedgerEntity ledgerEntity= database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0,uniqueKeyLedgerEntry);
                // With no ledger row the runnable returns before any write, so every table stays
                // unchanged and createdTransaction is not posted.
                if(ledgerEntity==null){
                    return ;
                }
                /* Step I : Ledger */
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_ADD_DEPOSIT);

                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(2);
                ledgerEntity.setTransactionNo(getFormatNo());
                // Re-inserted under its stored key, keeping the original device create date.
                database.ledgerDao().insert(ledgerEntity);

                /* Step II : Ledger Entry */

                double amount=getTransactionAmount();
                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                ledgerEntryEntity1.setAmount(amount);
                // Account one, the deposit account, is on type 1, as in the save.
                ledgerEntryEntity1.setUniqueKeyAccount(accountUniqueKey1);
                ledgerEntryEntity1.setDrCrType(1);
                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                ledgerEntryEntity1.setPushFlag(2);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setOrgId(orgId);
                ledgerEntryEntity1.setModifiedDate(new Date());
                // The entries copy the ledger's original device create date, not now.
                ledgerEntryEntity1.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                ledgerEntryEntity2.setAmount(amount);
                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setUniqueKeyAccount(accountUniqueKey2);
                ledgerEntryEntity2.setDrCrType(2);
                ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                ledgerEntryEntity2.setPushFlag(1);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setOrgId(orgId);
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntity2.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());
                // Old entries are deleted by ledger key only after both new ones are built, and
                // before they are inserted.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);

                /* Step III : capital transaction Entiy */

                capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
                // The type is reset to add deposit, so the row stays in this kind even if it was
                // loaded with another code.
                capitalTransactionEntityToEdit.setCapitalTransactionType(Constance.TRANSACTION_ADD_DEPOSIT);
                capitalTransactionEntityToEdit.setNarration(getNarration());
                capitalTransactionEntityToEdit.setCreatedDate(createdDate);
                capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntityToEdit.setUniqueKeyAccountOne(accountUniqueKey1);
                capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(accountUniqueKey2);
                capitalTransactionEntityToEdit.setOrgId(orgId);
                capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntityToEdit.setOtherDetails("");
                capitalTransactionEntityToEdit.setEnable(0);
                capitalTransactionEntityToEdit.setPushFlag(2);

                // Written back under the capital transaction key it was loaded with.
                database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

                /* Step IV : Payment Entity Update */

                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setAccountType(18);
                paymentEntity.setOrgId(orgId);
                // Cr/dr type 2 with transaction type 23 matches saveAddDeposit.
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(accountUniqueKey2);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(23);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPushFlag(2);
                database.paymentDao().insert(paymentEntity);


                /*
                      Link with Payment
                 */

                linkId.setEnable(0);
                // The link's device create date is reset to now on each update, unlike the ledger
                // entries, which keep the original date.
                linkId.setDeviceCreateDate(new Date());
                linkId.setOrgId(orgId);
                linkId.setTransactionLinkType(23);
                linkId.setPushFlag(2);
                linkId.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                linkId.setAmount(paymentEntity.getAmount());
                // The link is pointed at the payment key, the same key it was found by, so the
                // pairing does not change.
                linkId.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkId.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                linkId.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkId);

                // The null event tells the screen the update finished.
                handler.post(()->{
                    createdTransaction.postValue((Void) null);

                });

            });
        }).start();
    }


    /**
     * Creates a redeem deposit: a ledger, two entries, a capital transaction, a payment and a
     * link, all under fresh keys. It then advances the deposit counter unless it is frozen, and
     * posts createdTransaction.
     */
    private void saveRedeemDeposit() {
        new Thread(() -> {
            database.runInTransaction(() -> {
                String accountUniqueKey1=selectedAccountOneEntity.getUniqueKeyOfAccount();
                String accountUniqueKey2=selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long orgId= PreferenceUtils.readFromPreferences(application,"organisation_id",0L);

                // Keys for all four rows are requested up front so each row can reference the
                // others. For example, the payment's other key and the link's account key are both
                // the capital transaction key.
                String ledgerUniqueKey=Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String capitalTransactionUniquekey=Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
                String paymentUniqueKey=Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                String linkWithPaymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                /* Step I : Ledger */
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_REDEEM_DEPOSIT);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                /* Step II : Ledger Entry */

                double amount=getTransactionAmount();
                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                ledgerEntryEntity1.setAmount(amount);
                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                // Account two gets type 1 and account one type 2, the reverse of saveAddDeposit.
                ledgerEntryEntity1.setUniqueKeyAccount(accountUniqueKey2);
                ledgerEntryEntity1.setDrCrType(1);
                ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntity1.setPushFlag(1);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setOrgId(orgId);
                ledgerEntryEntity1.setModifiedDate(new Date());
                ledgerEntryEntity1.setDeviceCreatedDate(new Date());

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);


                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                ledgerEntryEntity2.setAmount(amount);
                // Account one is on type 2 here. calculateRemainingAmountOfDeposit subtracts
                // redeems from this account's remaining figure.
                ledgerEntryEntity2.setUniqueKeyAccount(accountUniqueKey1);
                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setDrCrType(2);
                ledgerEntryEntity2.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntity2.setPushFlag(1);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setOrgId(orgId);
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntity2.setDeviceCreatedDate(new Date());




                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
                /* Step III : capital transaction Entiy */

                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniquekey);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransactionEntity.setCapitalTransactionType(Constance.TRANSACTION_REDEEM_DEPOSIT);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(accountUniqueKey1);
                capitalTransactionEntity.setUniqueKeyAccountTwo(accountUniqueKey2);
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);

                // The capital transaction records both accounts and no default account, so the
                // list display reads two plain names.
                database.capitalTransactionDao().insert(capitalTransactionEntity);

                /* Step IV : Payment Entity */

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(18);
                paymentEntity.setOrgId(orgId);
                // Cr/dr type 1 on the payment, against 2 for add deposit. updateRedeemDeposit
                // writes the same value.
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKAccount(accountUniqueKey2);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(24);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniquekey);
                // The payment key is set explicitly so the link below can read it back through
                // getUniqueKeyPayment.
                paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);

                /*
                 Link with Payment
                 */

                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(orgId);
                linkWithPaymentEntity.setTransactionLinkType(24);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkWithPaymentUniqueKey);
                // The link amount is read back from the payment, so both hold the rounded
                // transaction amount.
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniquekey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");

                // The link's account key is the capital transaction key, which
                // deleteCapitalTransactions later uses to remove it.
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                /*  updating Format number  */
                /*  If One Time FormatNoChange Boolean is true then No need to change Format Number   */
                if(!oneTimeTransactionNoChange) {
                    // Advances the deposit counter, shared with add deposit and write-off, for
                    // example from 7 to 8.
                    FormatNoEntity transctionFormatNumbers = deviceSettingRepository.getFormatNoSettings();
                    long electricityFormatNo = transctionFormatNumbers.getDepositFormatNo() + 1;
                    String electricityFormatName = transctionFormatNumbers.getDepositFormatName();
                    transctionFormatNumbers.setDepositFormatName(electricityFormatName);
                    transctionFormatNumbers.setDepositFormatNo(electricityFormatNo);
                    String formatNumberJson = new Gson().toJson(transctionFormatNumbers);
                    deviceSettingRepository.updateTransactionNumber(formatNumberJson, false);
                }

                // Posted through the handler, though postValue itself is usable from any thread.
                handler.post(() -> {

                    createdTransaction.postValue((Void) null);

                });
            });

        }).start();
    }


    /**
     * Creates an add deposit with the same five rows as saveRedeemDeposit, but with the sides
     * reversed. Account one gets type 1 and account two type 2, and the payment has cr/dr type 2
     * with transaction and link type 23.
     */
    private void saveAddDeposit() {
        new Thread(() -> {
            database.runInTransaction(() -> {
                String accountUniqueKey1=selectedAccountOneEntity.getUniqueKeyOfAccount();
                String accountUniqueKey2=selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long orgId= PreferenceUtils.readFromPreferences(application,"organisation_id",0L);

                // Fresh keys for ledger, capital transaction, payment and link, requested before
                // any row is built.
                String ledgerUniqueKey=Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String capitalTransactionUniquekey=Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
                String paymentUniqueKey=Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                String linkWithPaymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                /* Step I : Ledger */
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_ADD_DEPOSIT);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                /* Step II : Ledger Entry */

                double amount=getTransactionAmount();
                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                ledgerEntryEntity1.setAmount(amount);
                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                // Account one is on type 1; calculateRemainingAmountOfDeposit later reads this
                // account's figures.
                ledgerEntryEntity1.setUniqueKeyAccount(accountUniqueKey1);
                ledgerEntryEntity1.setDrCrType(1);
                ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntity1.setPushFlag(1);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setOrgId(orgId);
                ledgerEntryEntity1.setModifiedDate(new Date());
                ledgerEntryEntity1.setDeviceCreatedDate(new Date());

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);


                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                ledgerEntryEntity2.setAmount(amount);
                // Account two is on type 2, and the payment below also points at it.
                ledgerEntryEntity2.setUniqueKeyAccount(accountUniqueKey2);
                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setDrCrType(2);
                ledgerEntryEntity2.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntity2.setPushFlag(1);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setOrgId(orgId);
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntity2.setDeviceCreatedDate(new Date());




                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
                /* Step III : capital transaction Entiy */

                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniquekey);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setCapitalTransactionType(Constance.TRANSACTION_ADD_DEPOSIT);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(accountUniqueKey1);
                capitalTransactionEntity.setUniqueKeyAccountTwo(accountUniqueKey2);
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);

                database.capitalTransactionDao().insert(capitalTransactionEntity);

                /* Step IV : Payment Entity */

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(18);
                paymentEntity.setOrgId(orgId);
                // Cr/dr type 2 on the payment, the value updateAddDeposit writes back on edits.
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(accountUniqueKey2);
                paymentEntity.setNote(getNarration());
                // Transaction type 23 is matched by the link type below and by updateAddDeposit.
                paymentEntity.setTransactionType(23);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniquekey);
                paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);

                /*
                 Link with Payment
                 */

                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(orgId);
                linkWithPaymentEntity.setTransactionLinkType(23);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkWithPaymentUniqueKey);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniquekey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");

                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                /*  updating Format number  */
                /*  If One Time FormatNoChange Boolean is true then No need to change Format Number   */
                if(!oneTimeTransactionNoChange) {
                    // This is the same deposit counter that redeem and write-off advance, so all
                    // three kinds draw from one sequence.
                    FormatNoEntity transctionFormatNumbers = deviceSettingRepository.getFormatNoSettings();
                    long electricityFormatNo = transctionFormatNumbers.getDepositFormatNo() + 1;
                    String electricityFormatName = transctionFormatNumbers.getDepositFormatName();
                    transctionFormatNumbers.setDepositFormatName(electricityFormatName);
                    transctionFormatNumbers.setDepositFormatNo(electricityFormatNo);
                    String formatNumberJson = new Gson().toJson(transctionFormatNumbers);
                    deviceSettingRepository.updateTransactionNumber(formatNumberJson, false);
                }

                // The null event tells the screen a new deposit was stored.
                handler.post(() -> {

                    createdTransaction.postValue((Void) null);

                });
            });

        }).start();
    }


    /**
     * Rewrites an add-interest-on-loan row in place. The interest account gets the type 1 entry
     * and loan account one the type 2 entry. No payment or link rows exist for this kind, as in
     * saveAddInterestOnLoanAccount.
     */
    private void updateAddInterestOnLoanAccount() {
        //Helper method to add more interest on loan taken
        new Thread(() -> database.runInTransaction(() -> {


            // The rounded amount is read once and used for both entries, so they stay equal.
            double addLoanInterestAmount = getTransactionAmount();

            String selectedAccountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String interestAccountUniqueKey = interestAndWriteOffAccount.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            // The stored ledger key is reused for the ledger, both entries and the capital
            // transaction.
            String ledgerUniqueKey = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

//            2 ledger entries are made for the transaction.
//            [1]. Interest amount on interestAndWriteOffAccount
//            [2]. Interest amount on loan account

//            For edit updating ledgerEntity

            LedgerEntity ledgerE = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerUniqueKey);
            // There is no null check on the loaded ledger, so if no row matches this line throws
            // and the transaction is abandoned.
            ledgerE.setCreateDate(getCreateDate());
            ledgerE.setNarration(getNarration());
            ledgerE.setModifiedDate(new Date());
            ledgerE.setOrgId(orgId);
            // The ledger type is the literal 21 here and in saveAddInterestOnLoanAccount rather
            // than a named constant; the two must change together.
            ledgerE.setLedgerType(21);
            ledgerE.setEnable(0);
            ledgerE.setPushFlag(2);
            ledgerE.setTransactionNo(getFormatNo());
            // Re-inserted under its stored key, keeping its original device create date for the
            // entries below.
            database.ledgerDao().insert(ledgerE);


//            1. Interest amount on interest and writeOff account.

            LedgerEntryEntity ledgerEntryCreditAccount = new LedgerEntryEntity();
            ledgerEntryCreditAccount.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryCreditAccount.setAmount(addLoanInterestAmount);
            // The interest account key comes from interestAndWriteOffAccount, which the screen
            // must set before saving.
            ledgerEntryCreditAccount.setUniqueKeyAccount(interestAccountUniqueKey);
            ledgerEntryCreditAccount.setDrCrType(1);
            ledgerEntryCreditAccount.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryCreditAccount.setPushFlag(2);
            ledgerEntryCreditAccount.setEnable(0);
            ledgerEntryCreditAccount.setOrgId(orgId);
            ledgerEntryCreditAccount.setModifiedDate(new Date());
            ledgerEntryCreditAccount.setDeviceCreatedDate(ledgerE.getDeviceCreateDate());


//            2. Interest amount on loan taken account i.e account number 1

            LedgerEntryEntity ledgerEntryDebitAccountTwo = new LedgerEntryEntity();
            ledgerEntryDebitAccountTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryDebitAccountTwo.setAmount(addLoanInterestAmount);
            // Loan account one is on type 2, the same side the save uses.
            ledgerEntryDebitAccountTwo.setUniqueKeyAccount(selectedAccountOneUniqueKey);
            ledgerEntryDebitAccountTwo.setDrCrType(2);
            ledgerEntryDebitAccountTwo.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryDebitAccountTwo.setPushFlag(2);
            ledgerEntryDebitAccountTwo.setEnable(0);
            ledgerEntryDebitAccountTwo.setOrgId(orgId);
            ledgerEntryDebitAccountTwo.setModifiedDate(new Date());
            ledgerEntryDebitAccountTwo.setDeviceCreatedDate(ledgerE.getDeviceCreateDate());


            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerE.getUniqueKeyLedger());  //to delete old entries
            // The inserts follow the delete, so only this new pair remains under the ledger key.
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryCreditAccount);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDebitAccountTwo);


            //Update Capital Transaction
            capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(ledgerUniqueKey);
            // The format number and date are taken from the current view model state, so an edit
            // can change them.
            capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
            capitalTransactionEntityToEdit.setCapitalTransactionType(Constance.TRANSACTION_ADD_INTEREST_ON_LOAN);
            capitalTransactionEntityToEdit.setNarration(getNarration());
            capitalTransactionEntityToEdit.setCreatedDate(createdDate);
            capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntityToEdit.setUniqueKeyAccountOne(selectedAccountOneUniqueKey);
            capitalTransactionEntityToEdit.setUniqueKeyAccountTwo("");  //No second account while adding interest
            // The interest account is kept as the default created account, which the list display
            // shows on the debit text.
            capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey(interestAccountUniqueKey);
            capitalTransactionEntityToEdit.setOrgId(orgId);
            capitalTransactionEntityToEdit.setOtherDetails("");
            capitalTransactionEntityToEdit.setEnable(0);
            capitalTransactionEntityToEdit.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

            Runnable runnable = () -> {
            };
            handler.post(runnable);
        })).start();

    }


    /**
     * Rewrites an interest-and-principal payment in place with three ledger entries that balance:
     * interest and principal on the type 1 side, and their rounded sum on account two's type 2
     * side.
     */
    private void updatePaymentOfInterestAndPrincipal() {
        //Helper method to save transaction when interest is paid for borrowed money
        new Thread(() -> database.runInTransaction(() -> {

            // Principal and interest are read once, both already rounded by their getters.
            double transactionAmount = getTransactionAmount();
            double interestAmountValue = getInterestAmountValue();

            // Example: principal 1000 and interest 150.25 give 1150.25. This sum is used both for
            // the account two entry and for the payment amount.
            double totalDebitAmount = Utils.roundOffByType(transactionAmount + interestAmountValue,11);

            String selectedAccountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String interestAndWriteOffAccountUniqueKey = interestAndWriteOffAccount.getUniqueKeyOfAccount();
            String selectedAccountTwoUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String ledgerUniqueKey = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            String capTransUK = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

            //3 ledger entries are made for the transaction.
//            1. ledgerEntryDebitAccountOne is for interest and writeOff Account for the interest amount.
//            2. ledgerEntryDebitAccountTwo is for selected account one for the principal amount.
//            3. ledgerEntryCreditAccountTwo is for linked Payment Account


            PaymentEntity paymentEntityOfCapTrans = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
            // The payment and link are found before the ledger check, so they must exist even when
            // the method later returns early.
            LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntityOfCapTrans.getUniqueKeyPayment());

            //For edit updating ledgerEntity
            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerUniqueKey);

            // With no ledger row it returns before any write, leaving every table unchanged.
            if (ledgerEntity == null) {
                return;
            }
            ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_OF_INTEREST_PRINCIPAL);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getFormatNo());
            // Re-inserted under the same key it was loaded with.
            database.ledgerDao().insert(ledgerEntity);



//            1. Debit Interest and writeOff account for interest amount.

            LedgerEntryEntity ledgerEntryDebitAccountOne = new LedgerEntryEntity();
            ledgerEntryDebitAccountOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            // The interest entry gets only the interest amount; principal goes on account one's
            // entry.
            ledgerEntryDebitAccountOne.setAmount(interestAmountValue);
            ledgerEntryDebitAccountOne.setUniqueKeyAccount(interestAndWriteOffAccountUniqueKey);
            ledgerEntryDebitAccountOne.setDrCrType(1);
            ledgerEntryDebitAccountOne.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryDebitAccountOne.setPushFlag(2);
            ledgerEntryDebitAccountOne.setEnable(0);
            ledgerEntryDebitAccountOne.setOrgId(orgId);
            ledgerEntryDebitAccountOne.setModifiedDate(new Date());
            ledgerEntryDebitAccountOne.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


//            2. Update transaction on borrowed money account i.e account number 1 (Debit Loan taken Account)

            LedgerEntryEntity ledgerEntryDebitAccountTwo = new LedgerEntryEntity();
            ledgerEntryDebitAccountTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            // The principal goes on account one, the loan account, on type 1.
            ledgerEntryDebitAccountTwo.setAmount(transactionAmount);
            ledgerEntryDebitAccountTwo.setUniqueKeyAccount(selectedAccountOneUniqueKey);
            ledgerEntryDebitAccountTwo.setDrCrType(1);
            ledgerEntryDebitAccountTwo.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryDebitAccountTwo.setPushFlag(2);
            ledgerEntryDebitAccountTwo.setEnable(0);
            ledgerEntryDebitAccountTwo.setOrgId(orgId);
            ledgerEntryDebitAccountTwo.setModifiedDate(new Date());
            ledgerEntryDebitAccountTwo.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


            //      3. Update transaction on Linked account (Credit Bank Account)

            LedgerEntryEntity ledgerEntryCreditAccountTwo = new LedgerEntryEntity();
            ledgerEntryCreditAccountTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            // Account two takes the rounded sum on type 2, so 150.25 + 1000 balances 1150.25.
            ledgerEntryCreditAccountTwo.setAmount(totalDebitAmount);
            ledgerEntryCreditAccountTwo.setUniqueKeyAccount(selectedAccountTwoUniqueKey);
            ledgerEntryCreditAccountTwo.setDrCrType(2);
            ledgerEntryCreditAccountTwo.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryCreditAccountTwo.setPushFlag(2);
            ledgerEntryCreditAccountTwo.setEnable(0);
            ledgerEntryCreditAccountTwo.setOrgId(orgId);
            ledgerEntryCreditAccountTwo.setModifiedDate(new Date());
            // This entry takes now as its device date, while the other two copy the ledger's
            // stored date.
            ledgerEntryCreditAccountTwo.setDeviceCreatedDate(new Date());

            // All three new entries are inserted only after the old entries are removed by ledger
            // key.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());  //to delete old entries
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDebitAccountOne);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDebitAccountTwo);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryCreditAccountTwo);


            //Update capital transaction
            capitalTransactionEntityToEdit.setUniqueKeyCapitalTransaction(capTransUK);
            capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(ledgerUniqueKey);
            capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
            capitalTransactionEntityToEdit.setCapitalTransactionType(Constance.TRANSACTION_PAYMENT_OF_INTEREST_AND_PRINCIPAL);
            capitalTransactionEntityToEdit.setNarration(getNarration());
            capitalTransactionEntityToEdit.setCreatedDate(createdDate);
            capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());    //Principal
            capitalTransactionEntityToEdit.setUniqueKeyAccountOne(selectedAccountOneUniqueKey);
            capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(selectedAccountTwoUniqueKey);   //Linked Account
            capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey(interestAndWriteOffAccountUniqueKey);
            capitalTransactionEntityToEdit.setOrgId(orgId);
            // Interest is stored in other amount. getTransactionEditData reads it back into
            // interestAmountValue, and the list display uses it for the default account line.
            capitalTransactionEntityToEdit.setOtherAmount(getInterestAmountValue());
            capitalTransactionEntityToEdit.setOtherDetails("");
            capitalTransactionEntityToEdit.setEnable(0);
            capitalTransactionEntityToEdit.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

            // Part 2 - > Payment Entity
            paymentEntityOfCapTrans.setDateOfPayment(getCreateDate());
            paymentEntityOfCapTrans.setAmount(totalDebitAmount);                 //Same amount as the linked account ledger entry
            paymentEntityOfCapTrans.setPaymentNo(getFormatNo());
            paymentEntityOfCapTrans.setDeviceCreateDate(new Date());
            // Account type 17 and transaction and link type 18 match
            // savePaymentOfInterestAndPrincipal.
            paymentEntityOfCapTrans.setAccountType(17);
            paymentEntityOfCapTrans.setOrgId(orgId);
            paymentEntityOfCapTrans.setCrDrType(2);
            paymentEntityOfCapTrans.setUniqueKeyFKAccount(selectedAccountTwoUniqueKey);  //linked account
            paymentEntityOfCapTrans.setNote(getNarration());
            // The link type below is also set to 18, so the payment and link stay the same kind.
            paymentEntityOfCapTrans.setTransactionType(18);
            paymentEntityOfCapTrans.setPaymentAdjustmentFlag(1);
            paymentEntityOfCapTrans.setUniqueKeyFKLedger(ledgerUniqueKey);
            paymentEntityOfCapTrans.setOtherUniqueKeyFK(capTransUK);     //Link with capital transaction entry
            paymentEntityOfCapTrans.setPushFlag(2);
            paymentEntityOfCapTrans.setUniqueKeyClient("");               //No client for Linked account
            database.paymentDao().insert(paymentEntityOfCapTrans);

            // Part 3 - > Link with Payment
            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setDeviceCreateDate(new Date());
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(18);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
            // The link amount follows the payment's total, principal plus interest.
            linkWithPaymentEntity.setAmount(paymentEntityOfCapTrans.getAmount());
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntityOfCapTrans.getUniqueKeyPayment());
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capTransUK);      //Capital transaction uk
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");                 //No client for linked account
            database.linkWithPaymentDao().insert(linkWithPaymentEntity);

            Runnable runnable = () -> {
            };
            handler.post(runnable);
        })).start();
    }


    /**
     * Returns the first entry whose account key equals the given key and removes it from the
     * passed list, so the caller's list shrinks by one. It returns null and leaves the list
     * untouched when nothing matches. The key must not be null, since equals is called on it.
     */
    private LedgerEntryEntity getInterestLedger(List<LedgerEntryEntity> ledgerEntryEntityList, String interestAndWriteOffAccountUniqueKey) {
        LedgerEntryEntity ledgerEntryEntity;
        for (int i = 0; i < ledgerEntryEntityList.size(); i++) {
            // The comparison is made on the given key, so a null account key on an entry simply
            // does not match.
            if (interestAndWriteOffAccountUniqueKey.equals(ledgerEntryEntityList.get(i).getUniqueKeyAccount())) {
                ledgerEntryEntity = ledgerEntryEntityList.get(i);
                // Returning right after the remove keeps the index loop from skipping the element
                // that shifts into slot i.
                ledgerEntryEntityList.remove(i);
                return ledgerEntryEntity;
            }
        }
        return null;
    }


    /**
     * Rewrites a principal payment in place with two entries of the same amount, account one on
     * type 1 and account two on type 2, plus the reused payment and link rows with transaction
     * type 21.
     */
    private void updatePaymentOfPrincipal() {
        //Helper method to save transaction when Principal is paid for borrowed money
        //In this there will be no Debit/credit involved to interest and WriteOff account
        new Thread(() -> database.runInTransaction(() -> {

            // Both selected accounts must be set, as getTransactionEditData does for this kind.
            String selectedAccountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String selectedAccountTwoUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String ledgerUniqueKey = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            String capTransUK = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

            //            2 ledger entries are made for the transaction.
//            1. ledgerEntryDebitAccountOne is for selected account
//            2. ledgerEntryCreditAccountTwo is for linked Payment Account
            PaymentEntity paymentEntityOfCapTrans = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
            LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntityOfCapTrans.getUniqueKeyPayment());

            //                    For edit updating ledgerEntity
            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerUniqueKey);
            // With no ledger row it returns before any write.
            if (ledgerEntity == null) {
                return;
            }
            ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_OF_PRINCIPAL);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerEntity);


            // The rounded principal is used for both entries and later for the payment.
            double principalAmount = getTransactionAmount();
            database.ledgerEntryDao().getLedgerEntryEntityByLedgerId(ledgerUniqueKey);




//            1. ledgerEntryDebitAccountOne is for Principal Account selected by user
            LedgerEntryEntity ledgerEntryDebitAccountOne = new LedgerEntryEntity();
            ledgerEntryDebitAccountOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            // Account one, the loan account, is on type 1 for the principal.
            ledgerEntryDebitAccountOne.setAmount(principalAmount);
            ledgerEntryDebitAccountOne.setUniqueKeyAccount(selectedAccountOneUniqueKey);  //Principal Account selected
            ledgerEntryDebitAccountOne.setDrCrType(1);
            ledgerEntryDebitAccountOne.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryDebitAccountOne.setPushFlag(2);
            ledgerEntryDebitAccountOne.setEnable(0);
            ledgerEntryDebitAccountOne.setOrgId(orgId);
            ledgerEntryDebitAccountOne.setModifiedDate(new Date());
            ledgerEntryDebitAccountOne.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


            //            2. Update transaction on Linked account (Credit Bank Account)


            LedgerEntryEntity ledgerEntryCreditAccountTwo = new LedgerEntryEntity();
            // Account two, the paying account, is on type 2 for the same amount.
            ledgerEntryCreditAccountTwo.setAmount(principalAmount);
            ledgerEntryCreditAccountTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryCreditAccountTwo.setUniqueKeyAccount(selectedAccountTwoUniqueKey);
            ledgerEntryCreditAccountTwo.setDrCrType(2);
            ledgerEntryCreditAccountTwo.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryCreditAccountTwo.setPushFlag(1);
            ledgerEntryCreditAccountTwo.setEnable(0);
            ledgerEntryCreditAccountTwo.setOrgId(orgId);
            ledgerEntryCreditAccountTwo.setModifiedDate(new Date());
            ledgerEntryCreditAccountTwo.setDeviceCreatedDate(new Date());
            ledgerEntryCreditAccountTwo.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

            // The old entries are removed by ledger key before the two new ones are inserted.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());  //to delete old entries
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDebitAccountOne);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryCreditAccountTwo);


            //Update capital transaction
            capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
            // The type is reset to payment of principal on every update of this row.
            capitalTransactionEntityToEdit.setCapitalTransactionType(Constance.TRANSACTION_PAYMENT_OF_PRINCIPAL);
            capitalTransactionEntityToEdit.setNarration(getNarration());
            capitalTransactionEntityToEdit.setCreatedDate(createdDate);
            capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());    //Principal
            capitalTransactionEntityToEdit.setUniqueKeyAccountOne(selectedAccountOneUniqueKey);
            capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(selectedAccountTwoUniqueKey);   //Linked Account
            capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey("");       //No interestAndWriteOff account here
            capitalTransactionEntityToEdit.setOrgId(orgId);
            capitalTransactionEntityToEdit.setOtherDetails("");
            capitalTransactionEntityToEdit.setEnable(0);
            capitalTransactionEntityToEdit.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

            // Part 2 - > Payment Entity
            paymentEntityOfCapTrans.setDateOfPayment(getCreateDate());
            // The payment amount equals both ledger entries, so the ledger and the payment agree.
            paymentEntityOfCapTrans.setAmount(getTransactionAmount());
            paymentEntityOfCapTrans.setPaymentNo(getFormatNo());
            paymentEntityOfCapTrans.setDeviceCreateDate(new Date());
            paymentEntityOfCapTrans.setAccountType(17);
            paymentEntityOfCapTrans.setOrgId(orgId);
            paymentEntityOfCapTrans.setCrDrType(2);
            paymentEntityOfCapTrans.setUniqueKeyFKAccount(selectedAccountTwoUniqueKey);  //linked account
            paymentEntityOfCapTrans.setNote(getNarration());
            // Transaction type 21 is repeated as the link type below and matches
            // savePaymentOfPrincipal.
            paymentEntityOfCapTrans.setTransactionType(21);
            paymentEntityOfCapTrans.setPaymentAdjustmentFlag(1);
            paymentEntityOfCapTrans.setUniqueKeyFKLedger(ledgerUniqueKey);
            paymentEntityOfCapTrans.setOtherUniqueKeyFK(capTransUK);     //Link with capital transaction entry
            paymentEntityOfCapTrans.setUniqueKeyClient("");               //No client for Linked account
            paymentEntityOfCapTrans.setPushFlag(2);
            database.paymentDao().insert(paymentEntityOfCapTrans);

            // Part 3 - > Link with Payment
            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setDeviceCreateDate(new Date());
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(21);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
            // The link copies the payment amount just set.
            linkWithPaymentEntity.setAmount(paymentEntityOfCapTrans.getAmount());
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntityOfCapTrans.getUniqueKeyPayment());
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capTransUK);      //Capital transaction uk
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");                 //No client for linked account
            database.linkWithPaymentDao().insert(linkWithPaymentEntity);

            Runnable runnable = () -> {
            };
            handler.post(runnable);
        })).start();
    }


    /*
     * Rewrites the ledger, ledger entries, capital transaction, payment and link
     * records of an edited capital account transaction, running each update in a
     * background database transaction.
     */
    private void updateLoanAndLiabilities() {
        // Account two gets the type 1 entry and account one the type 2 entry, and the payment
        // points at account two with cr/dr type 1, all as in saveLoanAndLiabilities.
        new Thread(() -> {
            database.runInTransaction(() -> {
                // Both selected accounts are dereferenced without checks; getTransactionEditData
                // sets both for this kind.
                String accountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String accountTwoUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // The ledger and capital transaction keys are kept, so the rows are updated rather
                // than duplicated.
                String uniqueKeyOfLedger = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
                String uniqueKeyOfCapitalTransaction = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
                // The payment and link lookups run before the ledger check and need their rows to
                // exist.
                PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
                LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
                LedgerEntity editLedgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0,uniqueKeyOfLedger);
                // Returns before any write when the ledger row is absent.
                if (editLedgerEntity == null) return;
                editLedgerEntity.setCreateDate(getCreateDate());
                editLedgerEntity.setNarration(getNarration());
                editLedgerEntity.setModifiedDate(new Date());
                editLedgerEntity.setOrgId(organizationId);
                editLedgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_LOAN_AND_LIABILITY);
                editLedgerEntity.setEnable(0);
                editLedgerEntity.setPushFlag(2);
                editLedgerEntity.setTransactionNo(getFormatNo());
                // Written back under its stored key, keeping its device create date for the
                // entries.
                database.ledgerDao().insert(editLedgerEntity);
                double amount = getTransactionAmount();
                LedgerEntryEntity ledgerEntryEntityOne = new LedgerEntryEntity();
                ledgerEntryEntityOne.setAmount(amount);
                ledgerEntryEntityOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                // Account two is on type 1, the same side as the save.
                ledgerEntryEntityOne.setUniqueKeyAccount(accountTwoUniqueKey);
                ledgerEntryEntityOne.setDrCrType(1);
                ledgerEntryEntityOne.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                ledgerEntryEntityOne.setPushFlag(2);
                ledgerEntryEntityOne.setEnable(0);
                ledgerEntryEntityOne.setOrgId(organizationId);
                ledgerEntryEntityOne.setModifiedDate(new Date());
                ledgerEntryEntityOne.setDeviceCreatedDate(editLedgerEntity.getDeviceCreateDate());
                LedgerEntryEntity ledgerEntryEntityTwo = new LedgerEntryEntity();
                ledgerEntryEntityTwo.setAmount(amount);
                ledgerEntryEntityTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                // Account one is on type 2.
                ledgerEntryEntityTwo.setUniqueKeyAccount(accountOneUniqueKey);
                ledgerEntryEntityTwo.setDrCrType(2);
                ledgerEntryEntityTwo.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                ledgerEntryEntityTwo.setPushFlag(2);
                ledgerEntryEntityTwo.setEnable(0);
                ledgerEntryEntityTwo.setOrgId(organizationId);
                ledgerEntryEntityTwo.setModifiedDate(new Date());
                ledgerEntryEntityTwo.setDeviceCreatedDate(editLedgerEntity.getDeviceCreateDate());
                //delete existing LedgerEntryEntity
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(editLedgerEntity.getUniqueKeyLedger());
                // These inserts follow the delete of every entry under this ledger key.
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityOne);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityTwo);
                // The format number is refreshed from the view model, so an edit can change it.
                capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
                capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(uniqueKeyOfLedger);
                capitalTransactionEntityToEdit.setCapitalTransactionType(Constance.TRANSACTION_NEW_LOAN_AND_LIABILITIES);
                capitalTransactionEntityToEdit.setNarration(getNarration());
                capitalTransactionEntityToEdit.setCreatedDate(createdDate);
                capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntityToEdit.setUniqueKeyAccountOne(accountOneUniqueKey);
                capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(accountTwoUniqueKey);
                capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntityToEdit.setOrgId(organizationId);
                capitalTransactionEntityToEdit.setOtherDetails("");
                capitalTransactionEntityToEdit.setEnable(0);
                capitalTransactionEntityToEdit.setPushFlag(2);
                database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

                // The payment date and number mirror the ledger so the two stay in step.
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setAccountType(17);
                paymentEntity.setOrgId(organizationId);
                // Cr/dr type 1 with account and transaction type 17, as written by the save.
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKAccount(accountTwoUniqueKey);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(17);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                paymentEntity.setOtherUniqueKeyFK(uniqueKeyOfCapitalTransaction);
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPushFlag(2);
                database.paymentDao().insert(paymentEntity);

                // The link keeps its key and is refreshed with the payment key and amount.
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setOrgId(organizationId);
                linkWithPaymentEntity.setTransactionLinkType(17);
                linkWithPaymentEntity.setPushFlag(2);
                linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyOfCapitalTransaction);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            });
        }).start();
    }



    /**
     * Rewrites a depreciation row in place. It needs selectedAccountOneEntity,
     * depreciationAccountEntity and capitalTransactionEntityToEdit. The depreciation account gets
     * type 1 and asset account one type 2, as in saveDepreciation.
     */
    private void updateDepreciation() {
        new Thread(() -> {
            database.runInTransaction(() -> {
                // Reads the balance that retrieveSelectedAccountAmount or
                // retrieveSelectedAssetAmount last delivered to this LiveData.
                if (assetOrLoanAccountTotalAmount.getValue() != null) {
                    double depreciationAmount;
                    // Example: a balance of 20000 at 10 percent gives 20000 * 10 / 100 = 2000,
                    // then rounded. Otherwise the entered amount is used as is.
                    if (isDepreciationInPercentage()) {
                        depreciationAmount = (assetOrLoanAccountTotalAmount.getValue()
                                * getTransactionAmountInPercentage()) / 100.0;
                        // The percentage result is rounded with the same mode 11 that
                        // getTransactionAmount applies.
                        depreciationAmount = Utils.roundOffByType(depreciationAmount, 11);
                    } else {
                        // The fixed amount path uses the already rounded getter.
                        depreciationAmount = (getTransactionAmount());
                    }
                    String accountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                    // The depreciation account comes from setDepreciationAccountEntity and is not
                    // loaded by getTransactionEditData.
                    String accountTwoUniqueKey = depreciationAccountEntity.getUniqueKeyOfAccount();
                    long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    String uniqueKeyOfLedger = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
                    String uniqueKeyOfCapitalTransaction = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
                    LedgerEntity editLedgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0,uniqueKeyOfLedger);
                    // Returns before any write when no ledger row matches.
                    if (editLedgerEntity == null) return;
                    editLedgerEntity.setUniqueKeyLedger(uniqueKeyOfLedger);
                    editLedgerEntity.setCreateDate(getCreateDate());
                    editLedgerEntity.setNarration(getNarration());
                    editLedgerEntity.setModifiedDate(new Date());
                    editLedgerEntity.setOrgId(organizationId);
                    editLedgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_DEPRECIATION);
                    editLedgerEntity.setEnable(0);
                    editLedgerEntity.setPushFlag(2);
                    editLedgerEntity.setTransactionNo(getFormatNo());
                    database.ledgerDao().insert(editLedgerEntity);


                    LedgerEntryEntity ledgerEntryEntityOne = new LedgerEntryEntity();
                    ledgerEntryEntityOne.setAmount(depreciationAmount);
                    ledgerEntryEntityOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    // The depreciation account is on type 1 for the computed amount.
                    ledgerEntryEntityOne.setUniqueKeyAccount(accountTwoUniqueKey);
                    ledgerEntryEntityOne.setDrCrType(1);
                    ledgerEntryEntityOne.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                    ledgerEntryEntityOne.setPushFlag(1);
                    ledgerEntryEntityOne.setEnable(0);
                    ledgerEntryEntityOne.setOrgId(organizationId);
                    ledgerEntryEntityOne.setModifiedDate(new Date());
                    ledgerEntryEntityOne.setDeviceCreatedDate(editLedgerEntity.getDeviceCreateDate());
                    LedgerEntryEntity ledgerEntryEntityTwo = new LedgerEntryEntity();
                    ledgerEntryEntityTwo.setAmount(depreciationAmount);
                    // Asset account one is on type 2 for the same amount.
                    ledgerEntryEntityTwo.setUniqueKeyAccount(accountOneUniqueKey);
                    ledgerEntryEntityTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntityTwo.setDrCrType(2);
                    ledgerEntryEntityTwo.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                    ledgerEntryEntityTwo.setPushFlag(1);
                    ledgerEntryEntityTwo.setEnable(0);
                    ledgerEntryEntityTwo.setOrgId(organizationId);
                    ledgerEntryEntityTwo.setModifiedDate(new Date());
                    ledgerEntryEntityTwo.setDeviceCreatedDate(editLedgerEntity.getDeviceCreateDate());

                    //delete existing LedgerEntryEntity
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(editLedgerEntity.getUniqueKeyLedger());

                    // Inserted after the old entries under this ledger key have been deleted.
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityOne);
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityTwo);
                    capitalTransactionEntityToEdit.setUniqueKeyCapitalTransaction(uniqueKeyOfCapitalTransaction);
                    capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(uniqueKeyOfLedger);
                    capitalTransactionEntityToEdit.setCapitalTransactionType(Constance.TRANSACTION_DEPRECIATION);
                    capitalTransactionEntityToEdit.setNarration(getNarration());
                    capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
                    capitalTransactionEntityToEdit.setCreatedDate(createdDate);
                    // The computed amount, not the entered figure, is stored, so a percentage edit
                    // saves the resulting money value, and getTransactionEditData later loads it
                    // as the amount.
                    capitalTransactionEntityToEdit.setTransactionAmount(depreciationAmount);
                    capitalTransactionEntityToEdit.setUniqueKeyAccountOne(accountOneUniqueKey);
                    capitalTransactionEntityToEdit.setUniqueKeyAccountTwo("");
                    // The depreciation account key is kept as the default created account for the
                    // list display.
                    capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey(accountTwoUniqueKey);
                    capitalTransactionEntityToEdit.setOrgId(organizationId);
                    capitalTransactionEntityToEdit.setOtherDetails("");
                    capitalTransactionEntityToEdit.setEnable(0);
                    capitalTransactionEntityToEdit.setPushFlag(2);
                    database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            });
        }).start();
    }



    /**
     * Rewrites an owner withdrawal in place. Account one gets the type 1 entry and account two the
     * type 2 entry. The reused payment points at account two with cr/dr type 2, account type 15
     * and transaction and link type 13, as in saveOwnerWithdrawMoney.
     */
    private void updateOwnerWithdrawMoney() {
        new Thread(() -> {
            database.runInTransaction(() -> {
                String accountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String accountTwoUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                String uniqueKeyOfLedger = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
                String uniqueKeyOfCapitalTransaction = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
                // The payment and link are looked up before the ledger check and must exist.
                PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
                LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
                LedgerEntity editLedgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0,uniqueKeyOfLedger);
                // Returns before any write when no ledger row matches.
                if (editLedgerEntity == null) return;
                editLedgerEntity.setCreateDate(getCreateDate());
                editLedgerEntity.setNarration(getNarration());
                editLedgerEntity.setModifiedDate(new Date());
                editLedgerEntity.setOrgId(organizationId);
                editLedgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_OWNER_WITHDRAW_MONEY);
                editLedgerEntity.setEnable(0);
                editLedgerEntity.setPushFlag(2);
                editLedgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(editLedgerEntity);

                double amount = getTransactionAmount();
                LedgerEntryEntity ledgerEntryEntityOne = new LedgerEntryEntity();
                ledgerEntryEntityOne.setAmount(amount);
                // Account one, the owner's capital account, is on type 1.
                ledgerEntryEntityOne.setUniqueKeyAccount(accountOneUniqueKey);
                ledgerEntryEntityOne.setDrCrType(1);
                ledgerEntryEntityOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityOne.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                ledgerEntryEntityOne.setPushFlag(2);
                ledgerEntryEntityOne.setEnable(0);
                ledgerEntryEntityOne.setOrgId(organizationId);
                ledgerEntryEntityOne.setModifiedDate(new Date());
                ledgerEntryEntityOne.setDeviceCreatedDate(editLedgerEntity.getDeviceCreateDate());

                LedgerEntryEntity ledgerEntryEntityTwo = new LedgerEntryEntity();
                ledgerEntryEntityTwo.setAmount(amount);
                ledgerEntryEntityTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                // Account two is on type 2.
                ledgerEntryEntityTwo.setUniqueKeyAccount(accountTwoUniqueKey);
                ledgerEntryEntityTwo.setDrCrType(2);
                ledgerEntryEntityTwo.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                ledgerEntryEntityTwo.setPushFlag(1);
                ledgerEntryEntityTwo.setEnable(0);
                ledgerEntryEntityTwo.setOrgId(organizationId);
                ledgerEntryEntityTwo.setModifiedDate(new Date());
                ledgerEntryEntityTwo.setDeviceCreatedDate(editLedgerEntity.getDeviceCreateDate());

                //delete existing LedgerEntryEntity
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(editLedgerEntity.getUniqueKeyLedger());

                // Inserted only after the stored entries for this ledger are deleted.
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityOne);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityTwo);
                capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(uniqueKeyOfLedger);
                capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
                capitalTransactionEntityToEdit.setCapitalTransactionType(Constance.TRANSACTION_OWNER_WITHDRAW_FROM_ACCOUNT);
                capitalTransactionEntityToEdit.setNarration(getNarration());
                capitalTransactionEntityToEdit.setCreatedDate(createdDate);
                capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntityToEdit.setUniqueKeyAccountOne(accountOneUniqueKey);
                capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(accountTwoUniqueKey);
                capitalTransactionEntityToEdit.setOrgId(organizationId);
                capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntityToEdit.setOtherDetails("");
                capitalTransactionEntityToEdit.setEnable(0);
                capitalTransactionEntityToEdit.setPushFlag(2);
                database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

                // The payment date, amount and number follow the current view model state.
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setAccountType(15);
                paymentEntity.setOrgId(organizationId);
                // Cr/dr type 2 as in the save, the opposite of owner add money.
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(accountTwoUniqueKey);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(13);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                paymentEntity.setOtherUniqueKeyFK(uniqueKeyOfCapitalTransaction);
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPushFlag(2);
                database.paymentDao().insert(paymentEntity);

                // The link's device create date is reset to now on each update.
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(organizationId);
                linkWithPaymentEntity.setTransactionLinkType(13);
                linkWithPaymentEntity.setPushFlag(2);
                linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyOfCapitalTransaction);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            });
        }).start();
    }


    /**
     * Rewrites an owner add money in place. Account two gets type 1 and account one type 2. The
     * payment points at account two with cr/dr type 1, account type 15 and transaction and link
     * type 12, as in saveOwnerAddMoney.
     */
    private void updateOwnerAddMoney() {




        // The thread is built first and started at the end of the method.
        Thread thread = new Thread(() -> database.runInTransaction(() -> {

           String capitalAccountIdTo =selectedAccountOneEntity.getUniqueKeyOfAccount();
            String bankAccountIdTo = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            // The ledger key is reused for the ledger, both entries, the payment and the link.
            String keyLedIdVal = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            CapitalTransactionEntity ownerCapitalTransactionEntity;
            String capitalTransactionIdVal = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

            // The payment is found by the capital transaction key and must exist, as must its
            // link.
            PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());

            LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
            LedgerEntity ledgerEntity;

          // There is no null check before use, so if no ledger row matches the next line throws
          // and the transaction is abandoned.
          ledgerEntity =database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry());
            ledgerEntity.setUniqueKeyLedger(keyLedIdVal);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_OWNER_ADD_MONEY);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getFormatNo());

            // Re-inserted under its stored key.
            database.ledgerDao().insert(ledgerEntity);



            LedgerEntryEntity ledgerEntryEntityDebit;
            LedgerEntryEntity ledgerEntryEntityCredit;

            double amount;


                amount = getTransactionAmount();
                ledgerEntryEntityDebit = new LedgerEntryEntity();
                ledgerEntryEntityDebit.setAmount(amount);
                ledgerEntryEntityDebit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                // Account two, the bank or cash side, is on type 1.
                ledgerEntryEntityDebit.setUniqueKeyAccount(bankAccountIdTo);
                ledgerEntryEntityDebit.setDrCrType(1);
                ledgerEntryEntityDebit.setUniqueKeyFKLedger(keyLedIdVal);
                ledgerEntryEntityDebit.setPushFlag(1);
                ledgerEntryEntityDebit.setEnable(0);
                ledgerEntryEntityDebit.setOrgId(orgId);
            ledgerEntryEntityDebit.setModifiedDate(new Date());
            // These entries take now as their device create date instead of the stored ledger
            // date.
            ledgerEntryEntityDebit.setDeviceCreatedDate(new Date());

                ledgerEntryEntityCredit = new LedgerEntryEntity();
                ledgerEntryEntityCredit.setAmount(amount);
                ledgerEntryEntityCredit.setUniqueKeyAccount(capitalAccountIdTo);
                ledgerEntryEntityCredit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityCredit.setDrCrType(2);
                ledgerEntryEntityCredit.setUniqueKeyFKLedger(keyLedIdVal);
                ledgerEntryEntityCredit.setPushFlag(1);
                ledgerEntryEntityCredit.setEnable(0);
                ledgerEntryEntityCredit.setOrgId(orgId);
            ledgerEntryEntityCredit.setModifiedDate(new Date());
            ledgerEntryEntityCredit.setDeviceCreatedDate(new Date());

              //Delete all ledger Entry, then insert these 2 new entries .
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());

                // Inserted after the delete by ledger key, so only this pair remains.
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDebit);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCredit);




            // This is an alias, not a copy. The edits go straight into
            // capitalTransactionEntityToEdit, and its type and default account stay as loaded.
            ownerCapitalTransactionEntity = capitalTransactionEntityToEdit;
            ownerCapitalTransactionEntity.setNarration(getNarration());
            ownerCapitalTransactionEntity.setFormatNo(getFormatNo());
            ownerCapitalTransactionEntity.setCreatedDate(createdDate);
            ownerCapitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            ownerCapitalTransactionEntity.setUniqueKeyAccountOne(capitalAccountIdTo);
            ownerCapitalTransactionEntity.setUniqueKeyAccountTwo(bankAccountIdTo);
            ownerCapitalTransactionEntity.setPushFlag(2);

            // Written back under the key it was loaded with.
            database.capitalTransactionDao().insert(ownerCapitalTransactionEntity);


            // The payment takes the same date, number and amount as the ledger.
            paymentEntity.setDateOfPayment(getCreateDate());
            paymentEntity.setPaymentNo(getFormatNo());
            paymentEntity.setAmount(getTransactionAmount());
            paymentEntity.setAccountType(15);
            paymentEntity.setOrgId(orgId);
            // Cr/dr type 1, matching saveOwnerAddMoney.
            paymentEntity.setCrDrType(1);
            paymentEntity.setUniqueKeyFKAccount(bankAccountIdTo);
            paymentEntity.setNote(getNarration());
            paymentEntity.setTransactionType(12);
            paymentEntity.setPaymentAdjustmentFlag(1);
            paymentEntity.setUniqueKeyFKLedger(keyLedIdVal);
            paymentEntity.setOtherUniqueKeyFK(capitalTransactionIdVal);
            paymentEntity.setPushFlag(2);
            paymentEntity.setUniqueKeyClient("");

            database.paymentDao().insert(paymentEntity);

            // The link keeps its stored payment key; only the amount, ledger key and capital
            // transaction key are refreshed.
            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(12);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(keyLedIdVal);
            linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
            // The capital transaction key ties the link back to this row for the delete path.
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionIdVal);

            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
           database.linkWithPaymentDao().insert(linkWithPaymentEntity);

            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });


        }));

        thread.start();
    }


    // Returns the first entry with the given debit/credit type, or null if none matches.
    private LedgerEntryEntity getLedgerByType(List<LedgerEntryEntity> ledgerEntryEntities, int type) {

        // Linear scan that leaves the list unchanged, unlike getInterestLedger.
        for (int i = 0; i < ledgerEntryEntities.size(); i++) {
            if (ledgerEntryEntities.get(i).getDrCrType() == type) {

                return ledgerEntryEntities.get(i);

            }

        }

        return null;

    }


    /**
     * Rewrites an interest payment in place. The paying account comes from
     * selectedAccountTwoEntity and is stored as account one, which is why getTransactionEditData
     * loads account one back into the account two slot. The interest account gets type 1 and the
     * paying account type 2.
     */
    private void updatePaymentOfInterest() {

        // The thread is built here and started at the end of the method.
        Thread thread = new Thread(() -> database.runInTransaction(() -> {

            double amount = getTransactionAmount();
            // Account two is read because the edit loader puts the stored account one into that
            // slot.
            String accountIdFrom = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            // The interest account must be set through setInterestOrWriteOffAccount before the
            // update.
            String accountIdTo = interestAndWriteOffAccount.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String keyLedIdVal = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            CapitalTransactionEntity ownerCapitalTransactionEntity;
            String capitalTransactionIdVal = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

            // The payment and link are found before the ledger check and must exist.
            PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());

            LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0,keyLedIdVal);


            // Returns before any write when no ledger row matches.
            if (ledgerEntity == null)
                return;

            ledgerEntity.setUniqueKeyLedger(keyLedIdVal);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(orgId);
            // The literal 19 is used as the ledger type here, matching savePaymentOfInterest and
            // the payment and link types below.
            ledgerEntity.setLedgerType(19);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getFormatNo());

            database.ledgerDao().insert(ledgerEntity);

            LedgerEntryEntity ledgerEntryEntityDebit;
            LedgerEntryEntity ledgerEntryEntityCredit;



            ledgerEntryEntityDebit = new LedgerEntryEntity();
            ledgerEntryEntityDebit.setAmount(amount);
            ledgerEntryEntityDebit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            // The interest account is on type 1.
            ledgerEntryEntityDebit.setUniqueKeyAccount(accountIdTo);
            ledgerEntryEntityDebit.setDrCrType(1);
            ledgerEntryEntityDebit.setUniqueKeyFKLedger(keyLedIdVal);
            ledgerEntryEntityDebit.setPushFlag(2);
            ledgerEntryEntityDebit.setEnable(0);
            ledgerEntryEntityDebit.setOrgId(orgId);
            ledgerEntryEntityDebit.setModifiedDate(new Date());
            ledgerEntryEntityDebit.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

            ledgerEntryEntityCredit = new LedgerEntryEntity();
            ledgerEntryEntityCredit.setAmount(amount);
            ledgerEntryEntityCredit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            // The paying account is on type 2.
            ledgerEntryEntityCredit.setUniqueKeyAccount(accountIdFrom);
            ledgerEntryEntityCredit.setDrCrType(2);
            ledgerEntryEntityCredit.setUniqueKeyFKLedger(keyLedIdVal);
            ledgerEntryEntityCredit.setPushFlag(2);
            ledgerEntryEntityCredit.setEnable(0);
            ledgerEntryEntityCredit.setOrgId(orgId);
            ledgerEntryEntityCredit.setModifiedDate(new Date());
            ledgerEntryEntityCredit.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

             //Delete all ledger Entry, then insert these 2 new entries .
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());

            // Inserted after the old entries for this ledger are removed.
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDebit);

            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCredit);



            //capital Transaction

            ownerCapitalTransactionEntity = capitalTransactionEntityToEdit;
            // The alias writes straight into capitalTransactionEntityToEdit.
            ownerCapitalTransactionEntity.setFormatNo(getFormatNo());
            ownerCapitalTransactionEntity.setUniqueKeyLedgerEntry(keyLedIdVal);
            ownerCapitalTransactionEntity.setCapitalTransactionType(Constance.TRANSACTION_PAYMENT_OF_INTEREST);
            ownerCapitalTransactionEntity.setNarration(getNarration());
            ownerCapitalTransactionEntity.setCreatedDate(createdDate);
            ownerCapitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            // The paying account's key is stored as account one, and account two is left empty.
            ownerCapitalTransactionEntity.setUniqueKeyAccountOne(accountIdFrom);
            ownerCapitalTransactionEntity.setUniqueKeyAccountTwo("");
            // The interest account is kept as the default created account, which the list display
            // shows on the debit text.
            ownerCapitalTransactionEntity.setDefaultCreatedAccountUniqueKey(accountIdTo);
            ownerCapitalTransactionEntity.setOrgId(orgId);

            ownerCapitalTransactionEntity.setOtherDetails("");
            ownerCapitalTransactionEntity.setEnable(0);
            ownerCapitalTransactionEntity.setPushFlag(2);

            database.capitalTransactionDao().insert(ownerCapitalTransactionEntity);



            paymentEntity.setDateOfPayment(getCreateDate());
            paymentEntity.setPaymentNo(getFormatNo());
            paymentEntity.setAmount(getTransactionAmount());
            paymentEntity.setDeviceCreateDate(new Date());
            // Account type 0 here, as in the save, unlike the 15 and 17 used by other kinds.
            paymentEntity.setAccountType(0);
            paymentEntity.setOrgId(orgId);
            // Cr/dr type 2 against the paying account.
            paymentEntity.setCrDrType(2);

            paymentEntity.setUniqueKeyFKAccount(accountIdFrom);

            paymentEntity.setNote(getNarration());
            paymentEntity.setTransactionType(19);
            paymentEntity.setPaymentAdjustmentFlag(1);

            paymentEntity.setUniqueKeyFKLedger(keyLedIdVal);
            paymentEntity.setOtherUniqueKeyFK(capitalTransactionIdVal);
            paymentEntity.setUniqueKeyClient("");
            paymentEntity.setPushFlag(2);
            database.paymentDao().insert(paymentEntity);

            // The link's device create date is reset to now on each update.
            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setDeviceCreateDate(new Date());
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(19);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(keyLedIdVal);

            linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionIdVal);
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
          database.linkWithPaymentDao().insert(linkWithPaymentEntity);



            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });


        }));

        thread.start();


    }


    /**
     * Creates an add-interest-on-loan row with a ledger, two entries and a capital transaction,
     * and no payment or link. The interest account gets type 1 and loan account one type 2, so a
     * type 17 account's balance from retrieveSelectedAccountAmount rises by the amount.
     */
    private void saveAddInterestOnLoanAccount() {

        // The thread is built here and started at the end of the method.
        Thread thread = new Thread(() -> database.runInTransaction(() -> {

            double amount = getTransactionAmount();

            // Loan account one; the same field the edit loader fills for this kind.
            String accountIdFrom = selectedAccountOneEntity.getUniqueKeyOfAccount();
            // The interest account from setInterestOrWriteOffAccount.
            String accountIdTo  = interestAndWriteOffAccount.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            // Fresh ledger and capital transaction keys; entry keys are requested per entry.
            String keyLedIdVal = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
            String capitalTransactionIdVal = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");

            LedgerEntity ledgerEntity = new LedgerEntity();

            ledgerEntity.setUniqueKeyLedger(keyLedIdVal);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setDeviceCreateDate(new Date());
            ledgerEntity.setOrgId(orgId);
            // Literal 21 as the ledger type, the same value updateAddInterestOnLoanAccount writes.
            ledgerEntity.setLedgerType(21);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(1);
            ledgerEntity.setTransactionNo(getFormatNo());

            database.ledgerDao().insert(ledgerEntity);



            LedgerEntryEntity ledgerEntryEntityDebit;
            LedgerEntryEntity ledgerEntryEntityCredit;



            ledgerEntryEntityDebit = new LedgerEntryEntity();
            ledgerEntryEntityDebit.setAmount(amount);
            ledgerEntryEntityDebit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            // The interest account is on type 1.
            ledgerEntryEntityDebit.setUniqueKeyAccount(accountIdTo);
            ledgerEntryEntityDebit.setDrCrType(1);
            ledgerEntryEntityDebit.setUniqueKeyFKLedger(keyLedIdVal);
            ledgerEntryEntityDebit.setPushFlag(1);
            ledgerEntryEntityDebit.setEnable(0);
            ledgerEntryEntityDebit.setOrgId(orgId);
            ledgerEntryEntityDebit.setModifiedDate(new Date());
            ledgerEntryEntityDebit.setDeviceCreatedDate(new Date());


            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDebit);

            ledgerEntryEntityCredit = new LedgerEntryEntity();
            ledgerEntryEntityCredit.setAmount(amount);
            // The loan account is on type 2.
            ledgerEntryEntityCredit.setUniqueKeyAccount(accountIdFrom);
            ledgerEntryEntityCredit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntityCredit.setDrCrType(2);
            ledgerEntryEntityCredit.setUniqueKeyFKLedger(keyLedIdVal);
            ledgerEntryEntityCredit.setPushFlag(1);
            ledgerEntryEntityCredit.setEnable(0);
            ledgerEntryEntityCredit.setOrgId(orgId);
            ledgerEntryEntityCredit.setModifiedDate(new Date());
            ledgerEntryEntityCredit.setDeviceCreatedDate(new Date());


            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCredit);


            CapitalTransactionEntity ownerCapitalTransactionEntity;

            ownerCapitalTransactionEntity = new CapitalTransactionEntity();

            ownerCapitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionIdVal);
            ownerCapitalTransactionEntity.setUniqueKeyLedgerEntry(keyLedIdVal);
            ownerCapitalTransactionEntity.setFormatNo(getFormatNo());
            ownerCapitalTransactionEntity.setCapitalTransactionType(Constance.TRANSACTION_ADD_INTEREST_ON_LOAN);
            ownerCapitalTransactionEntity.setNarration(getNarration());
            ownerCapitalTransactionEntity.setCreatedDate(createdDate);
            ownerCapitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            // Only account one is stored; account two stays empty.
            ownerCapitalTransactionEntity.setUniqueKeyAccountOne(accountIdFrom);
            ownerCapitalTransactionEntity.setUniqueKeyAccountTwo("");
            // The interest account goes in the default created account field, read back by the
            // list display.
            ownerCapitalTransactionEntity.setDefaultCreatedAccountUniqueKey(accountIdTo);
            ownerCapitalTransactionEntity.setDeviceCreatedDate(new Date());
            ownerCapitalTransactionEntity.setOrgId(orgId);

            ownerCapitalTransactionEntity.setOtherDetails("");
            ownerCapitalTransactionEntity.setEnable(0);
            ownerCapitalTransactionEntity.setPushFlag(1);

            database.capitalTransactionDao().insert(ownerCapitalTransactionEntity);

            // Advance the stored interest-on-loan number unless it is frozen for this transaction.
            if (! oneTimeTransactionNoChange) {

                // Reads the format settings fresh before incrementing the interest-on-loan
                // counter.
                FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                String prefix = formatNoEntity.getInterestOnLoanFormatName();
                long number = formatNoEntity.getInterestOnLoanFormatNo();
                number++;
                formatNoEntity.setInterestOnLoanFormatName(prefix);
                formatNoEntity.setInterestOnLoanFormatNo(number);
                // The whole settings object is serialized, so every counter goes back together
                // with the one that changed.
                String formatNo = new Gson().toJson(formatNoEntity);

                deviceSettingRepository.updateTransactionNumber(formatNo, false);
            }



            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });


        }));

        thread.start();


    }


    /*
     * Holds the routines that save the ledger, capital transaction, payment and link records
     * for a capital account transaction, on a background thread inside a database transaction.
     */
    private void savePaymentOfInterestAndPrincipal(){
        // Writes one ledger with three entries: principal on account one and interest on the
        // interest account, both type 1, and their sum on account two as type 2. A payment and a
        // link for the sum follow.
        new Thread(()->{
            // All inserts and the counter update run inside this transaction block.
            database.runInTransaction(()->{

                // Sum of the two rounded getters. Example: 1000 + 150.25 = 1150.25, used for
                // account two's entry and for the payment.
                double paymentAmount=getTransactionAmount()+getInterestAmountValue();
                String uniqueKeyAccountOne=selectedAccountOneEntity.getUniqueKeyOfAccount();
                String uniqueKeyAccountWriteOff=interestAndWriteOffAccount.getUniqueKeyOfAccount();
                String uniqueAccountTwoKey=selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long organisationId=PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                // Fresh keys for the four rows, so each can refer to the others.
                String ledgerUniqueKey=Utils.getUniquekeyForTableRowId(application,"LedgerEntity");
                String capitalTransactionUniqueKey=Utils.getUniquekeyForTableRowId(application,"CapitalTransactionEntity");
                String paymentUniqueKey=Utils.getUniquekeyForTableRowId(application,"PaymentEntity");
                String linkUniqueKey=Utils.getUniquekeyForTableRowId(application,"LinkWithPaymentEntity");
                //first ledger insert
                LedgerEntity ledgerEntity=new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_OF_INTEREST_PRINCIPAL);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);
                //ledger entry for account one
                LedgerEntryEntity accountOneLedgerEntry=new LedgerEntryEntity();
                // Principal only on account one's entry.
                accountOneLedgerEntry.setAmount(getTransactionAmount());
                accountOneLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                accountOneLedgerEntry.setUniqueKeyAccount(uniqueKeyAccountOne);
                accountOneLedgerEntry.setDrCrType(1);
                accountOneLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                accountOneLedgerEntry.setPushFlag(1);
                accountOneLedgerEntry.setEnable(0);
                accountOneLedgerEntry.setOrgId(organisationId);
                accountOneLedgerEntry.setModifiedDate(new Date());
                accountOneLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(accountOneLedgerEntry);
                //write off account insert
                LedgerEntryEntity writeOffEntity = new LedgerEntryEntity();
                // Interest only on the interest account's entry.
                writeOffEntity.setAmount(getInterestAmountValue());
                writeOffEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                writeOffEntity.setUniqueKeyAccount(uniqueKeyAccountWriteOff);
                writeOffEntity.setDrCrType(1);
                writeOffEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                writeOffEntity.setPushFlag(1);
                writeOffEntity.setEnable(0);
                writeOffEntity.setOrgId(organisationId);
                writeOffEntity.setModifiedDate(new Date());
                writeOffEntity.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(writeOffEntity);
                //account two entity insert
                LedgerEntryEntity accountTwoLedgerEntry=new LedgerEntryEntity();
                // ledger entry for account two
                accountTwoLedgerEntry.setAmount(paymentAmount);
                // Account two takes the combined amount, balancing the two type 1 entries.
                accountTwoLedgerEntry.setUniqueKeyAccount(uniqueAccountTwoKey);
                accountTwoLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                accountTwoLedgerEntry.setDrCrType(2);
                accountTwoLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                accountTwoLedgerEntry.setPushFlag(1);
                accountTwoLedgerEntry.setEnable(0);
                accountTwoLedgerEntry.setOrgId(organisationId);
                accountTwoLedgerEntry.setModifiedDate(new Date());
                accountTwoLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(accountTwoLedgerEntry);
                //capital transaction
                CapitalTransactionEntity capitalTransactionEntity=new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setCapitalTransactionType(Constance.TRANSACTION_PAYMENT_OF_INTEREST_AND_PRINCIPAL);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                // Principal is stored as the transaction amount, and interest goes in other amount
                // below.
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
                capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueAccountTwoKey);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountWriteOff);
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(organisationId);
                // other amount carries the interest so the edit loader and the list display can
                // split the total again.
                capitalTransactionEntity.setOtherAmount(getInterestAmountValue());
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntity);
                //payment entity
                PaymentEntity paymentEntity=new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                // The payment is for the combined amount, not the principal.
                paymentEntity.setAmount(paymentAmount);
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setDeviceCreateDate(new Date());
                // Account type 17 with transaction and link type 18, as in the update.
                paymentEntity.setAccountType(17);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(uniqueAccountTwoKey);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(18);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
                paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);
                //link with payment entity
                LinkWithPaymentEntity linkWithPaymentEntity=new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(organisationId);
                linkWithPaymentEntity.setTransactionLinkType(18);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkUniqueKey);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                if (oneTimeTransactionNoChange==false){
                    // advance the payment given number
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    // Advances the payment-given counter, which principal and interest payments
                    // also use, for example 12 becomes 13.
                    String previousPaymentFormat = formatNoEntity.getPaymentGivenFormatName();
                    long previousPaymentFormatNo = formatNoEntity.getPaymentGivenFormatNo() + 1;
                    formatNoEntity.setPaymentGivenFormatName(previousPaymentFormat);
                    formatNoEntity.setPaymentGivenFormatNo(previousPaymentFormatNo);
                    String updateNumberFormat = new Gson().toJson(formatNoEntity);
                    deviceSettingRepository.updateTransactionNumber(updateNumberFormat, false);
                }
                // setValue must run on the main thread, hence the post through the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Fixed English text, not a string resource.
                        successMessageLiveData.setValue("Payment of interest and principal is successfully saved.");
                    }
                });
            });

        }).start();
    }


    /**
     * Writes a ledger, two equal entries (account one type 1, account two type 2), a capital
     * transaction with no default account, and a payment and link with transaction type 21. It
     * then advances the payment-given counter unless it is frozen.
     */
    private void savePaymentOfPrincipal() {
        new Thread(()->{
            database.runInTransaction(()->{

                // Both accounts must be selected; they are dereferenced without checks.
                String uniqueKeyAccountOne=selectedAccountOneEntity.getUniqueKeyOfAccount();
                String uniqueAccountTwoKey=selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long organisationId=PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                String ledgerUniqueKey=Utils.getUniquekeyForTableRowId(application,"LedgerEntity");
                String capitalTransactionUniqueKey=Utils.getUniquekeyForTableRowId(application,"CapitalTransactionEntity");
                String paymentUniqueKey=Utils.getUniquekeyForTableRowId(application,"PaymentEntity");
                String linkUniqueKey=Utils.getUniquekeyForTableRowId(application,"LinkWithPaymentEntity");
                //first ledger insert
                LedgerEntity ledgerEntity=new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_OF_PRINCIPAL);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);
                //ledger entry for account one
                double payableAmount=getTransactionAmount();
                // Account one gets the rounded principal on type 1.
                LedgerEntryEntity accountOneLedgerEntry=new LedgerEntryEntity();
                accountOneLedgerEntry.setAmount(payableAmount);
                accountOneLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                accountOneLedgerEntry.setUniqueKeyAccount(uniqueKeyAccountOne);
                accountOneLedgerEntry.setDrCrType(1);
                accountOneLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                accountOneLedgerEntry.setPushFlag(1);
                accountOneLedgerEntry.setEnable(0);
                accountOneLedgerEntry.setOrgId(organisationId);
                accountOneLedgerEntry.setModifiedDate(new Date());
                accountOneLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(accountOneLedgerEntry);
                //account two entity insert
                LedgerEntryEntity accountTwoLedgerEntry=new LedgerEntryEntity();
                // ledger entry for account two
                accountTwoLedgerEntry.setAmount(payableAmount);
                // Account two gets the same amount on type 2.
                accountTwoLedgerEntry.setUniqueKeyAccount(uniqueAccountTwoKey);
                accountTwoLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                accountTwoLedgerEntry.setDrCrType(2);
                accountTwoLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                accountTwoLedgerEntry.setPushFlag(1);
                accountTwoLedgerEntry.setEnable(0);
                accountTwoLedgerEntry.setOrgId(organisationId);
                accountTwoLedgerEntry.setModifiedDate(new Date());
                accountTwoLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(accountTwoLedgerEntry);
                //capital transaction
                CapitalTransactionEntity capitalTransactionEntity=new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setCapitalTransactionType(Constance.TRANSACTION_PAYMENT_OF_PRINCIPAL);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
                capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueAccountTwoKey);
                // No default account is stored, so the list display shows only the two chosen
                // names.
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(organisationId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntity);
                //payment entity
                PaymentEntity paymentEntity=new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                // The payment amount equals each ledger entry.
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(17);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(uniqueAccountTwoKey);
                paymentEntity.setNote(getNarration());
                // Transaction type 21 is matched by the link type and by updatePaymentOfPrincipal.
                paymentEntity.setTransactionType(21);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
                paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);
                //link with payment entity
                LinkWithPaymentEntity linkWithPaymentEntity=new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(organisationId);
                linkWithPaymentEntity.setTransactionLinkType(21);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkUniqueKey);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                // Same payment-given counter as the other two payment kinds.
                if (oneTimeTransactionNoChange==false){
                    // advance the payment given number
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String previousPaymentFormat = formatNoEntity.getPaymentGivenFormatName();
                    long previousPaymentFormatNo = formatNoEntity.getPaymentGivenFormatNo() + 1;
                    formatNoEntity.setPaymentGivenFormatName(previousPaymentFormat);
                    formatNoEntity.setPaymentGivenFormatNo(previousPaymentFormatNo);
                    String updateNumberFormat = new Gson().toJson(formatNoEntity);
                    deviceSettingRepository.updateTransactionNumber(updateNumberFormat, false);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Confirmation text set on the main thread through the handler.
                        successMessageLiveData.setValue("Payment of principal is successfully saved.");
                    }
                });
            });

        }).start();
    }


    /**
     * Writes an interest payment from selectedAccountTwoEntity to the interest account. The
     * interest account gets type 1 and the paying account type 2. The paying account is stored as
     * account one of the capital transaction, with no account two, and the interest account as the
     * default created account.
     */
    private void savePaymentOfInterest() {
        new Thread(()->{
            database.runInTransaction(()->{

                // The rounded amount is used for both entries and the payment.
                double payableAmount=getTransactionAmount();
                // The value is taken from selectedAccountTwoEntity; updatePaymentOfInterest reads
                // the same slot.
                String uniqueKeyAccountOne=selectedAccountTwoEntity.getUniqueKeyOfAccount();
                String uniqueKeyAccountWriteOff=interestAndWriteOffAccount.getUniqueKeyOfAccount();
                long organisationId=PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                String ledgerUniqueKey=Utils.getUniquekeyForTableRowId(application,"LedgerEntity");
                String capitalTransactionUniqueKey=Utils.getUniquekeyForTableRowId(application,"CapitalTransactionEntity");
                String paymentUniqueKey=Utils.getUniquekeyForTableRowId(application,"PaymentEntity");
                String linkUniqueKey=Utils.getUniquekeyForTableRowId(application,"LinkWithPaymentEntity");
                //first ledger insert
                LedgerEntity ledgerEntity=new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(organisationId);
                // Literal 19 as the ledger type, matching the update and the payment and link
                // types.
                ledgerEntity.setLedgerType(19);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);
                //ledger entry for the interest account

                LedgerEntryEntity accountOneLedgerEntry=new LedgerEntryEntity();
                accountOneLedgerEntry.setAmount(payableAmount);
                accountOneLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                // The interest account is on type 1.
                accountOneLedgerEntry.setUniqueKeyAccount(uniqueKeyAccountWriteOff);
                accountOneLedgerEntry.setDrCrType(1);
                accountOneLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                accountOneLedgerEntry.setPushFlag(1);
                accountOneLedgerEntry.setEnable(0);
                accountOneLedgerEntry.setOrgId(organisationId);
                accountOneLedgerEntry.setModifiedDate(new Date());
                accountOneLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(accountOneLedgerEntry);
                //account two entity insert
                LedgerEntryEntity accountTwoLedgerEntry=new LedgerEntryEntity();
                // ledger entry for account two
                accountTwoLedgerEntry.setAmount(payableAmount);
                // The paying account is on type 2.
                accountTwoLedgerEntry.setUniqueKeyAccount(uniqueKeyAccountOne);
                accountTwoLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                accountTwoLedgerEntry.setDrCrType(2);
                accountTwoLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                accountTwoLedgerEntry.setPushFlag(1);
                accountTwoLedgerEntry.setEnable(0);
                accountTwoLedgerEntry.setOrgId(organisationId);
                accountTwoLedgerEntry.setModifiedDate(new Date());
                accountTwoLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(accountTwoLedgerEntry);
                //capital transaction
                CapitalTransactionEntity capitalTransactionEntity=new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransactionEntity.setCapitalTransactionType(Constance.TRANSACTION_PAYMENT_OF_INTEREST);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                // The paying account becomes account one of the stored row.
                capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
                // No second account for this kind.
                capitalTransactionEntity.setUniqueKeyAccountTwo("");
                // The interest account is stored as the default created account.
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountWriteOff);
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(organisationId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntity);
                //payment entity
                PaymentEntity paymentEntity=new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setDeviceCreateDate(new Date());
                // Account type 0, the same value the update writes.
                paymentEntity.setAccountType(0);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccountOne);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(19);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
                paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);
                //link with payment entity
                LinkWithPaymentEntity linkWithPaymentEntity=new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(organisationId);
                linkWithPaymentEntity.setTransactionLinkType(19);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkUniqueKey);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                // Same payment-given counter as principal and interest-and-principal saves.
                if (oneTimeTransactionNoChange==false){
                    // advance the payment given number
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String previousPaymentFormat = formatNoEntity.getPaymentGivenFormatName();
                    long previousPaymentFormatNo = formatNoEntity.getPaymentGivenFormatNo() + 1;
                    formatNoEntity.setPaymentGivenFormatName(previousPaymentFormat);
                    formatNoEntity.setPaymentGivenFormatNo(previousPaymentFormatNo);
                    String updateNumberFormat = new Gson().toJson(formatNoEntity);
                    deviceSettingRepository.updateTransactionNumber(updateNumberFormat, false);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Confirmation text set on the main thread.
                        successMessageLiveData.setValue("Payment of interest is successfully saved.");
                    }
                });
            });

        }).start();
    }


    /**
     * Always posts side 1 minus side 2, whatever the account type. Example: opening side 1 of 5000
     * plus side 1 entries of 2000, less opening side 2 of 0 and side 2 entries of 1000, posts
     * 6000. It shares assetOrLoanAccountTotalAmount with retrieveSelectedAccountAmount, and the
     * depreciation save and update read that value.
     */
    public void retrieveSelectedAssetAmount(AccountsEntity accountsEntity){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Wrapped in a list because the DAO methods take a list of keys.
                List<String> accountKeyList = new ArrayList<>();
                accountKeyList.add(accountsEntity.getUniqueKeyOfAccount());
                double debitTotal = database.openingBalanceDao().getOpeningBalanceByAccountId(accountKeyList,1);
                // The ledger entries for side 1 are added to the opening balance for side 1.
                debitTotal = debitTotal + database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0,accountKeyList,1);

                double creditTotal = database.openingBalanceDao().getOpeningBalanceByAccountId(accountKeyList,2);
                creditTotal = creditTotal + database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0,accountKeyList,2);
                // postValue, since this runs on a worker thread.
                assetOrLoanAccountTotalAmount.postValue(debitTotal - creditTotal);
            }
        }).start();
    }


    /**
     * Creates a new loan or liability. Account two gets type 1 and account one type 2, and a
     * payment against account two uses cr/dr type 1 with account, transaction and link type 17. It
     * then advances the loan-liability counter unless it is frozen.
     */
    private void saveLoanAndLiabilities(){
        new Thread(() -> {
            database.runInTransaction(() -> {
                // Account one is stored as account one of the capital transaction and is on type 2
                // in the ledger.
                String assetAccountUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                // Account two receives the type 1 entry and is the payment's account.
                String loanAccountUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long orgId = PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                //making new Keys
                String ledgerKey = Utils.getUniquekeyForTableRowId(application,"LedgerEntity");
                // Fresh keys for capital transaction, payment and link.
                String capitalTransactionKey = Utils.getUniquekeyForTableRowId(application,"CapitalTransactionEntity");
                String paymentEntityKey = Utils.getUniquekeyForTableRowId(application,"PaymentEntity");
                String linkWithCapitalAndPaymentKey = Utils.getUniquekeyForTableRowId(application,"LinkWithPaymentEntity");


                LedgerEntity generalLedger = new LedgerEntity();
                generalLedger.setUniqueKeyLedger(ledgerKey);
                generalLedger.setCreateDate(getCreateDate());
                generalLedger.setNarration(getNarration());
                generalLedger.setModifiedDate(new Date());
                generalLedger.setDeviceCreateDate(new Date());
                generalLedger.setOrgId(orgId);
                generalLedger.setLedgerType(Constance.LEDGER_ENTRY_TYPE_LOAN_AND_LIABILITY);
                generalLedger.setEnable(0);
                generalLedger.setPushFlag(1);
                generalLedger.setTransactionNo(getFormatNo());
                // The ledger is inserted first so the entries reference an existing row.
                database.ledgerDao().insert(generalLedger);
                double transactionAmount = getTransactionAmount();

                LedgerEntryEntity assetLedgerEntry = new LedgerEntryEntity();
                assetLedgerEntry.setAmount(transactionAmount);
                assetLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                // Account two is on type 1 for the full amount.
                assetLedgerEntry.setUniqueKeyAccount(loanAccountUniqueKey);
                assetLedgerEntry.setDrCrType(1);
                assetLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                assetLedgerEntry.setPushFlag(1);
                assetLedgerEntry.setEnable(0);
                assetLedgerEntry.setOrgId(orgId);
                assetLedgerEntry.setModifiedDate(new Date());
                assetLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(assetLedgerEntry);


                LedgerEntryEntity loanLedgerEntry = new LedgerEntryEntity();
                loanLedgerEntry.setAmount(transactionAmount);
                // Account one is on type 2 for the same amount.
                loanLedgerEntry.setUniqueKeyAccount(assetAccountUniqueKey);
                loanLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                loanLedgerEntry.setDrCrType(2);
                loanLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                loanLedgerEntry.setPushFlag(1);
                loanLedgerEntry.setEnable(0);
                loanLedgerEntry.setOrgId(orgId);
                loanLedgerEntry.setModifiedDate(new Date());
                loanLedgerEntry.setDeviceCreatedDate(new Date());

                database.ledgerEntryDao().insertLedgerEntry(loanLedgerEntry);

                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionKey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
                capitalTransactionEntity.setCapitalTransactionType(Constance.TRANSACTION_NEW_LOAN_AND_LIABILITIES);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                // Both accounts are kept, with no default account, so the list display shows the
                // plain names.
                capitalTransactionEntity.setUniqueKeyAccountOne(assetAccountUniqueKey);
                capitalTransactionEntity.setUniqueKeyAccountTwo(loanAccountUniqueKey);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntity);


                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(17);
                paymentEntity.setOrgId(orgId);
                // Cr/dr type 1 against account two, as updateLoanAndLiabilities writes.
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKAccount(loanAccountUniqueKey);
                paymentEntity.setNote(getNarration());
                // Transaction type 17 repeated as the link type below.
                paymentEntity.setTransactionType(17);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionKey);
                paymentEntity.setUniqueKeyPayment(paymentEntityKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);

                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(orgId);
                linkWithPaymentEntity.setTransactionLinkType(17);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkWithCapitalAndPaymentKey);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionKey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                //Update format number
                if(!oneTimeTransactionNoChange) {
                    // Reads fresh settings and adds one to the loan-liability counter, for example
                    // 3 becomes 4.
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String prefix = formatNoEntity.getLoanLiabilityFormatName();
                    long suffix = formatNoEntity.getLoanLiabilityFormatNo() + 1;
                    formatNoEntity.setLoanLiabilityFormatName(prefix);
                    formatNoEntity.setLoanLiabilityFormatNo(suffix);
                    deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            });
        }).start();
    }


    /**
     * Creates a depreciation: a ledger, two entries and a capital transaction, with no payment.
     * The amount is either the entered amount or a percentage of the posted asset balance.
     */
    private void saveDepreciation() {
        new Thread(() -> {
            database.runInTransaction(() -> {


                // Starts at zero and is set only inside the balance check below.
                double transactionAmount = 0;
                // With no posted balance the whole body is skipped: nothing is saved, no counter
                // moves and nothing is posted, even when a fixed amount was entered.
                if(assetOrLoanAccountTotalAmount.getValue() != null) {
                    if (isDepreciationInPercentage()) {
                        // Example: a balance of 15000 at 8 percent gives 1200 after rounding.
                        transactionAmount = Utils.roundOffByType(assetOrLoanAccountTotalAmount.getValue() * getTransactionAmountInPercentage() / 100, 11);
                    } else {
                        // The fixed path uses the rounded entered amount.
                        transactionAmount = getTransactionAmount();
                    }

                    String assetAccountUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                    // The depreciation account must have been set through
                    // setDepreciationAccountEntity.
                    String depreciationAccountUniqueKey = depreciationAccountEntity.getUniqueKeyOfAccount();
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                    //making new Keys
                    String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                    // The capital transaction key is generated here; no payment key is needed.
                    String capitalTransactionKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");


                    LedgerEntity generalLedger = new LedgerEntity();
                    generalLedger.setUniqueKeyLedger(ledgerKey);
                    generalLedger.setCreateDate(getCreateDate());
                    generalLedger.setNarration(getNarration());
                    generalLedger.setModifiedDate(new Date());
                    generalLedger.setDeviceCreateDate(new Date());
                    generalLedger.setOrgId(orgId);
                    generalLedger.setLedgerType(Constance.LEDGER_ENTRY_TYPE_DEPRECIATION);
                    generalLedger.setEnable(0);
                    generalLedger.setPushFlag(1);
                    generalLedger.setTransactionNo(getFormatNo());
                    database.ledgerDao().insert(generalLedger);

                    LedgerEntryEntity depreciationLedgerEntry = new LedgerEntryEntity();
                    depreciationLedgerEntry.setAmount(transactionAmount);
                    depreciationLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    // The depreciation account is on type 1.
                    depreciationLedgerEntry.setUniqueKeyAccount(depreciationAccountUniqueKey);
                    depreciationLedgerEntry.setDrCrType(1);
                    depreciationLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                    depreciationLedgerEntry.setPushFlag(1);
                    depreciationLedgerEntry.setEnable(0);
                    depreciationLedgerEntry.setOrgId(orgId);
                    depreciationLedgerEntry.setModifiedDate(new Date());
                    depreciationLedgerEntry.setDeviceCreatedDate(new Date());
                    database.ledgerEntryDao().insertLedgerEntry(depreciationLedgerEntry);


                    LedgerEntryEntity assetLedgerEntry = new LedgerEntryEntity();
                    assetLedgerEntry.setAmount(transactionAmount);
                    // Asset account one is on type 2.
                    assetLedgerEntry.setUniqueKeyAccount(assetAccountUniqueKey);
                    assetLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    assetLedgerEntry.setDrCrType(2);
                    assetLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                    assetLedgerEntry.setPushFlag(1);
                    assetLedgerEntry.setEnable(0);
                    assetLedgerEntry.setOrgId(orgId);
                    assetLedgerEntry.setModifiedDate(new Date());
                    assetLedgerEntry.setDeviceCreatedDate(new Date());

                    database.ledgerEntryDao().insertLedgerEntry(assetLedgerEntry);

                    CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                    capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionKey);
                    capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
                    capitalTransactionEntity.setCapitalTransactionType(Constance.TRANSACTION_DEPRECIATION);
                    capitalTransactionEntity.setNarration(getNarration());
                    capitalTransactionEntity.setFormatNo(getFormatNo());
                    capitalTransactionEntity.setCreatedDate(createdDate);
                    // The computed amount is stored, so a later edit loads the money value rather
                    // than the percentage.
                    capitalTransactionEntity.setTransactionAmount(transactionAmount);
                    capitalTransactionEntity.setUniqueKeyAccountOne(assetAccountUniqueKey);
                    capitalTransactionEntity.setUniqueKeyAccountTwo("");
                    // The depreciation account goes in the default created account field.
                    capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(depreciationAccountUniqueKey);
                    capitalTransactionEntity.setDeviceCreatedDate(new Date());
                    capitalTransactionEntity.setOrgId(orgId);
                    capitalTransactionEntity.setOtherDetails("");
                    capitalTransactionEntity.setEnable(0);
                    capitalTransactionEntity.setPushFlag(1);
                    database.capitalTransactionDao().insert(capitalTransactionEntity);


                    //Update format number
                    if(!oneTimeTransactionNoChange) {
                        // Advances the depreciation counter, for example 5 becomes 6.
                        FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                        String prefix = formatNoEntity.getDepreciationFormatName();
                        long suffix = formatNoEntity.getDepreciationFormatNo() + 1;
                        formatNoEntity.setDepreciationFormatName(prefix);
                        formatNoEntity.setDepreciationFormatNo(suffix);
                        deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                    }
                    // Posted only inside the balance check, so a skipped save posts nothing.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            });
        }).start();
    }



    /**
     * Debits account one and credits account two.
     */

    private void saveOwnerWithdrawMoney() {

        // Adds a payment against account two with cr/dr type 2, account type 15 and transaction
        // and link type 13, then advances the owner-withdraw counter unless it is frozen.
        new Thread(() -> {
            database.runInTransaction(() -> {
                // Both accounts are dereferenced without checks; the screen must set both.
                String capitalAccountUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String cashOrBankAccountUnqieKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);


                //making new Keys
                String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String capitalTransactionKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
                String paymentEntityKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                String linkWithCapitalAndPaymentKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                //Step 1. Insert the general ledger
                LedgerEntity generalLedger = new LedgerEntity();
                generalLedger.setUniqueKeyLedger(ledgerKey);
                generalLedger.setCreateDate(getCreateDate());
                generalLedger.setNarration(getNarration());
                generalLedger.setModifiedDate(new Date());
                generalLedger.setDeviceCreateDate(new Date());
                generalLedger.setOrgId(orgId);
                generalLedger.setLedgerType(Constance.LEDGER_ENTRY_TYPE_OWNER_WITHDRAW_MONEY);
                generalLedger.setEnable(0);
                generalLedger.setPushFlag(1);
                generalLedger.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(generalLedger);


                //Step 2. Add the two ledger entries
                double transactionAmount = getTransactionAmount();
                // Account one's entry is built and inserted first.
                LedgerEntryEntity capitalLedgerEntry = new LedgerEntryEntity();
                capitalLedgerEntry.setAmount(transactionAmount);
                capitalLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                // Account one is on type 1.
                capitalLedgerEntry.setUniqueKeyAccount(capitalAccountUniqueKey);
                capitalLedgerEntry.setDrCrType(1);
                capitalLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                capitalLedgerEntry.setPushFlag(1);
                capitalLedgerEntry.setEnable(0);
                capitalLedgerEntry.setOrgId(orgId);
                capitalLedgerEntry.setModifiedDate(new Date());
                capitalLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(capitalLedgerEntry);

                LedgerEntryEntity cashOrBankLedgerEntry = new LedgerEntryEntity();
                cashOrBankLedgerEntry.setAmount(transactionAmount);
                // Account two is on type 2 for the same amount.
                cashOrBankLedgerEntry.setUniqueKeyAccount(cashOrBankAccountUnqieKey);
                cashOrBankLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                cashOrBankLedgerEntry.setDrCrType(2);
                cashOrBankLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                cashOrBankLedgerEntry.setPushFlag(1);
                cashOrBankLedgerEntry.setEnable(0);
                cashOrBankLedgerEntry.setOrgId(orgId);
                cashOrBankLedgerEntry.setModifiedDate(new Date());
                cashOrBankLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(cashOrBankLedgerEntry);


                //Step 3. Insert into the capital transaction entity
                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionKey);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setCapitalTransactionType(Constance.TRANSACTION_OWNER_WITHDRAW_FROM_ACCOUNT);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(capitalAccountUniqueKey);
                capitalTransactionEntity.setUniqueKeyAccountTwo(cashOrBankAccountUnqieKey);
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntity);

                //Step 4. Insert into the payment entity
                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setDeviceCreateDate(new Date());
                // Account type 15, shared with owner add money.
                paymentEntity.setAccountType(15);
                paymentEntity.setOrgId(orgId);
                // Cr/dr type 2, opposite to owner add money's 1.
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(cashOrBankAccountUnqieKey);
                paymentEntity.setNote(getNarration());
                // Transaction type 13 is matched by the link type below and by
                // updateOwnerWithdrawMoney.
                paymentEntity.setTransactionType(13);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionKey);
                paymentEntity.setUniqueKeyPayment(paymentEntityKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);

                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(orgId);
                linkWithPaymentEntity.setTransactionLinkType(13);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkWithCapitalAndPaymentKey);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionKey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);


                //Update format number
                if(!oneTimeTransactionNoChange) {
                    // Advances the owner-withdraw counter, for example 9 becomes 10.
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String prefix = formatNoEntity.getOwnerWithdrawMoneyFormatName();
                    long suffix = formatNoEntity.getOwnerWithdrawMoneyFormatNo() + 1;
                    formatNoEntity.setOwnerWithdrawMoneyFormatName(prefix);
                    formatNoEntity.setOwnerWithdrawMoneyFormatNo(suffix);
                    deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            });
        }).start();
    }


    /**
     * Returns the raw rate as set; it is applied only when isDepreciationInPercentage is true.
     */
    public double getTransactionAmountInPercentage() {
        return transactionAmountPercentage;

    }


    /**
     * Creates an owner add money with a ledger, two entries, a capital transaction, a payment and
     * a link; account two gets type 1 and account one type 2. On success it shows a message and
     * closes the module through activityCallBack, which must be set.
     */
    private void saveOwnerAddMoney() {
        new Thread(() -> database.runInTransaction(() -> {
            // Account one, the capital side, is credited on type 2 below.
            String accountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String accountTwoUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            //Create Ledger Entity
            String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
            //Capital transaction
            String capitalTraKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
            //Payment
            String paymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
            //LinkWithPaymentEntity
            String linkPaymentKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
            //create ledger
            LedgerEntity ledgerEntity = new LedgerEntity();
            ledgerEntity.setUniqueKeyLedger(ledgerKey);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setDeviceCreateDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_OWNER_ADD_MONEY);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(1);
            ledgerEntity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerEntity);

            // The rounded amount is read once for both entries.
            double amount = getTransactionAmount();
            LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
            ledgerEntryEntity1.setAmount(amount);
            ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            // Account two is on type 1.
            ledgerEntryEntity1.setUniqueKeyAccount(accountTwoUniqueKey);
            ledgerEntryEntity1.setDrCrType(1);
            ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerKey);
            ledgerEntryEntity1.setPushFlag(1);
            ledgerEntryEntity1.setEnable(0);
            ledgerEntryEntity1.setOrgId(orgId);
            ledgerEntryEntity1.setModifiedDate(new Date());
            ledgerEntryEntity1.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);

            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
            ledgerEntryEntity.setAmount(amount);
            // Account one is on type 2.
            ledgerEntryEntity.setUniqueKeyAccount(accountOneUniqueKey);
            ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntity.setDrCrType(2);
            ledgerEntryEntity.setUniqueKeyFKLedger(ledgerKey);
            ledgerEntryEntity.setPushFlag(1);
            ledgerEntryEntity.setEnable(0);
            ledgerEntryEntity.setOrgId(orgId);
            ledgerEntryEntity.setModifiedDate(new Date());
            ledgerEntryEntity.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);

            //Create capital transaction Enity
            CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
            capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTraKey);
            capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
            // The type is stored so the list display and the edit loader pick the owner add money
            // branches.
            capitalTransactionEntity.setCapitalTransactionType(Constance.TRANSACTION_OWNER_ADD_TO_ACCOUNT);
            capitalTransactionEntity.setNarration(getNarration());
            capitalTransactionEntity.setFormatNo(getFormatNo());
            capitalTransactionEntity.setCreatedDate(createdDate);
            capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntity.setUniqueKeyAccountOne(accountOneUniqueKey);
            capitalTransactionEntity.setUniqueKeyAccountTwo(accountTwoUniqueKey);
            capitalTransactionEntity.setDeviceCreatedDate(new Date());
            capitalTransactionEntity.setOrgId(orgId);
            capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
            capitalTransactionEntity.setOtherDetails("");
            capitalTransactionEntity.setEnable(0);
            capitalTransactionEntity.setPushFlag(1);
            database.capitalTransactionDao().insert(capitalTransactionEntity);

            //Create payment Entity
            PaymentEntity paymentEntity = new PaymentEntity();
            paymentEntity.setDateOfPayment(getCreateDate());
            paymentEntity.setPaymentNo(getFormatNo());
            paymentEntity.setAmount(getTransactionAmount());
            paymentEntity.setDeviceCreateDate(new Date());
            paymentEntity.setAccountType(15);
            paymentEntity.setOrgId(orgId);
            // Cr/dr type 1, which updateOwnerAddMoney writes back on edits.
            paymentEntity.setCrDrType(1);
            paymentEntity.setUniqueKeyFKAccount(accountTwoUniqueKey); //account which is to be linked
            paymentEntity.setNote(getNarration());
            paymentEntity.setTransactionType(12);
            paymentEntity.setPaymentAdjustmentFlag(1);
            paymentEntity.setUniqueKeyFKLedger(ledgerKey);
            paymentEntity.setOtherUniqueKeyFK(capitalTraKey);//Key of the object which you are attempting to save
            paymentEntity.setUniqueKeyPayment(paymentKey);
            paymentEntity.setUniqueKeyClient("");
            database.paymentDao().insert(paymentEntity);
            //Create link with payment entity
            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setDeviceCreateDate(new Date());
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(12);
            linkWithPaymentEntity.setPushFlag(1);
            linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerKey);
            linkWithPaymentEntity.setUniqueKeyLink(linkPaymentKey);
            linkWithPaymentEntity.setAmount(paymentEntity.getAmount()); //Linked amount
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment()); // key of payment entity
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTraKey);
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
            database.linkWithPaymentDao().insert(linkWithPaymentEntity);

            //advance the owner add money number
            if (!oneTimeTransactionNoChange) {
                // Advances the owner add money counter, for example 20 becomes 21.
                FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                String formatName = formatNoEntity.getOwnerAddMoneyFormatName();
                long formatNo = formatNoEntity.getOwnerAddMoneyFormatNo() + 1L;
                formatNoEntity.setOwnerAddMoneyFormatName(formatName);
                formatNoEntity.setOwnerAddMoneyFormatNo(formatNo);
                String formatSetting = new Gson().toJson(formatNoEntity);
                deviceSettingRepository.updateTransactionNumber(formatSetting, false);
            }
            // Both calls run on the handler's thread after the rows are written.
            handler.post(() -> {
                // Uses a string resource, unlike the payment saves' fixed texts.
                activityCallBack.showMessage(R.string.msg_user_add_money_saved);
                // Forwards to activityCallBack.closeModule.
                closeModule();
            });
        })).start();
    }



    /**
     * Returns the text exactly as set; saves write it to the ledger, capital transaction and
     * payment.
     */
    public String getFormatNo() {
        return formatNo;
    }


    /**
     * When true, depreciation saves and updates compute the amount from the balance and the rate.
     */
    public void setDepreciationInPercentage(boolean isSelected) {
        isDepreciationInPercentage = isSelected;
    }


    public boolean isDepreciationInPercentage() {
        return isDepreciationInPercentage;
    }


    /**
     * Stores the rate as given, for example 10 for ten percent.
     */
    public void setTransactionAmountInPercentage(double transactionAmountInPercentage) {
        transactionAmountPercentage = transactionAmountInPercentage;
    }


    /**
     * Returns the same Date object held in createdDate, not a copy.
     */
    public Date getCreateDate() {
        return createdDate;
    }


    /**
     * The narration is kept in userComment and written to ledger, capital transaction and payment
     * notes.
     */
    public String getNarration() {
        return userComment;
    }



    /**
     * Throws if activityCallBack was never set.
     */
    public void closeModule() {
        activityCallBack.closeModule();
    }


    /**
     * Rounds on every read with mode 11. The setter keeps the raw value, and each row written gets
     * the rounded figure.
     */
    public double getTransactionAmount() {
        return Utils.roundOffByType(transactionAmount, 11);
    }


    /**
     * Stores the raw value; rounding happens only in the getter.
     */
    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }


    /**
     * Null is stored as given and later written as the narration.
     */
    public void setNarration(String narration) {
        this.userComment = narration;
    }


    /**
     * Stores the raw interest; getInterestAmountValue rounds it on each read.
     */
    public void setInterestAmountValue(double interestAmountValue) {
        this.interestAmountValue = interestAmountValue;
    }


    /**
     * Rounded with the same mode as the transaction amount, so the sum in the
     * interest-and-principal paths adds two rounded values.
     */
    public double getInterestAmountValue() {
        return Utils.roundOffByType(interestAmountValue, 11);
    }


    /**
     * One account serves the interest and write-off flows; the screen sets whichever applies
     * before saving.
     */
    public void setInterestOrWriteOffAccount(AccountsEntity accountsEntity) {
        interestAndWriteOffAccount = accountsEntity;
    }


    /**
     * Needed by both depreciation paths; the edit loader does not fill it.
     */
    public void setDepreciationAccountEntity(AccountsEntity accountsEntity) {
        depreciationAccountEntity = accountsEntity;
    }


    /**
     * Replaced by getTransactionEditData with the stored number during edits.
     */
    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }


    //Edit mode
    public void getTransactionEditData(String uniqueKeyCapitalTransaction) {
        // Runs on a new thread. It loads the row, fills the selected accounts, amount and interest
        // by type, then narration, number and date, and posts isEditDetailsSet last so the screen
        // reads the fields only after they are set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The key must match a stored row; a null result throws at the switch and nothing
                // is posted.
                capitalTransactionEntityToEdit = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(uniqueKeyCapitalTransaction);
                // Each case fills only the fields its update method reads.
                switch (capitalTransactionEntityToEdit.getCapitalTransactionType()) {
                    // Only account one is loaded; the depreciation or interest account must be set
                    // separately through its setter before an update.
                    case Constance.TRANSACTION_DEPRECIATION:
                    case Constance.TRANSACTION_ADD_INTEREST_ON_LOAN:
                        setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                        // setSelectedAccountOneEntity also starts the balance lookup, which gives
                        // updateDepreciation a balance to work from.
                        setSelectedAccountOneEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne()));
                        break;
                    // Loads both accounts, principal and interest, the values
                    // updatePaymentOfInterestAndPrincipal needs.
                    case Constance.TRANSACTION_PAYMENT_OF_INTEREST_AND_PRINCIPAL:
                        setSelectedAccountOneEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne()));
                        setSelectedAccountTwoEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountTwo()));
                        setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                        setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                        // Interest is read back from other amount, where both the save and the
                        // update store it.
                        setInterestAmountValue(capitalTransactionEntityToEdit.getOtherAmount());
                        break;
                    // These kinds use two chosen accounts and a plain amount.
                    case Constance.TRANSACTION_OWNER_ADD_TO_ACCOUNT://owner add money
                    case Constance.TRANSACTION_OWNER_WITHDRAW_FROM_ACCOUNT:
                    case Constance.TRANSACTION_NEW_LOAN_AND_LIABILITIES:
                    case Constance.TRANSACTION_PAYMENT_OF_PRINCIPAL:
                    case Constance.TRANSACTION_ADD_DEPOSIT:
                    case Constance.TRANSACTION_REDEEM_DEPOSIT:
                        setSelectedAccountOneEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne()));
                        setSelectedAccountTwoEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountTwo()));
                        setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                        // The date is also set after the switch, for every type.
                        setCreatedDate(capitalTransactionEntityToEdit.getCreatedDate());
                        break;
                    case Constance.TRANSACTION_PAYMENT_OF_INTEREST:
                        setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                        // The stored account one goes into the account two slot, matching how
                        // savePaymentOfInterest and its update take the paying account from
                        // selectedAccountTwoEntity.
                        setSelectedAccountTwoEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne()));
                        break;
                    // Write-offs load only the deposit account; interestAndWriteOffAccount must be
                    // set separately.
                    case Constance.TRANSACTION_WRITE_OFF_DEPOSIT:
                        setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                        setSelectedAccountOneEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne()));
                        break;
                }
                // These three run for every type, including types with no case, for which no
                // accounts or amount are loaded.
                setNarration(capitalTransactionEntityToEdit.getNarration());
                setFormatNo(capitalTransactionEntityToEdit.getFormatNo());
                setCreatedDate(capitalTransactionEntityToEdit.getCreatedDate());
                // postValue, because this runs off the main thread.
                isEditDetailsSet.postValue(true);
            }
        }).start();
    }


    /**
     * Must be set true before onSaveClick for an update; it stays set until changed.
     */
    public void setIsEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }


    /**
     * Deletes every row tied to one listed transaction, choosing the tables by type. It must run
     * on a worker thread, and both public delete methods call it inside runInTransaction. A null
     * value is ignored and an unlisted type deletes nothing.
     */
    private void deleteCapitalTransactions(CapitalTransactionListModel value) {
        // A new repository is built for each call.
        EntityDeleteRepository deleteTransactionRepository = new EntityDeleteRepository(application);
        // With a null value the repository is still built, but no delete runs.
        if (value != null) {
            switch (value.getCapitalTransactionType()) {
                // For these kinds: payment, record entry, link, capital transaction, ledger and
                // entries are removed, and the link and payment are also deleted directly through
                // their DAOs by the same key.
                case Constance.TRANSACTION_OWNER_ADD_TO_ACCOUNT://Owner add money
                case Constance.TRANSACTION_OWNER_WITHDRAW_FROM_ACCOUNT:
                case Constance.TRANSACTION_NEW_LOAN_AND_LIABILITIES:
                case Constance.TRANSACTION_PAYMENT_OF_INTEREST_AND_PRINCIPAL:
                case Constance.TRANSACTION_PAYMENT_OF_INTEREST:
                case Constance.TRANSACTION_PAYMENT_OF_PRINCIPAL:
                case Constance.TRANSACTION_ADD_DEPOSIT:
                case Constance.TRANSACTION_REDEEM_DEPOSIT:
                    // Payments are matched by the capital transaction key stored as their other
                    // key.
                    deleteTransactionRepository.deletePaymentByOtherKey(value.getUniqueKeyCapitalTransaction());
                    // Passes 10 here and for the asset and no-payment kinds; other income passes
                    // 11.
                    deleteTransactionRepository.deleterRecordEntry(value.getUniqueKeyCapitalTransaction(), 10);
                    deleteTransactionRepository.deletePaymentLinkByAccount(value.getUniqueKeyCapitalTransaction());
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(value.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(value.getUniqueKeyCapitalTransaction());
                    database.paymentDao().deletePaymentByOtherUniqueKey(value.getUniqueKeyCapitalTransaction());
                    break;

                // Asset purchase and sale kinds remove payments only under the condition below.
                case Constance.TRANSACTION_PURCHASE_FIXED_ASSETS:
                case Constance.TRANSACTION_SALE_FIXED_ASSETS:
                case Constance.TRANSACTION_PURCHASE_CURRENT_ASSETS:
                case Constance.TRANSACTION_SALE_CURRENT_ASSETS:
                    deleteTransactionRepository.deletePaymentLinkByAccount(value.getUniqueKeyCapitalTransaction());
                    deleteTransactionRepository.deleterRecordEntry(value.getUniqueKeyCapitalTransaction(), 10);
                    // Account two must exist, or the check below throws, and inside the caller's
                    // transaction none of the database deletes commit.
                    AccountsEntity accountsEntity = database.accountsDao().getAccountByAccountUniqueKey(value.getUniqueKeyAccountTwo());
                    // payments are removed only when account two is not linked to another table
                    if (accountsEntity.getUniqueKeyFKOtherTable().equals("")) {
                        deleteTransactionRepository.deletePaymentByOtherKeyAndLedger(value.getUniqueKeyCapitalTransaction(), value.getUniqueKeyLedgerEntry());
                        database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(value.getUniqueKeyCapitalTransaction(), value.getUniqueKeyLedgerEntry());
                    }
                    // The capital transaction, ledger, entries and link are removed whether or not
                    // the payment was kept.
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(value.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(value.getUniqueKeyCapitalTransaction());
                    break;

                // These kinds are saved with no payment row, so only the record entry, link,
                // capital transaction, ledger and entries are deleted.
                case Constance.TRANSACTION_DEPRECIATION:
                case Constance.TRANSACTION_ADD_INTEREST_ON_LOAN:
                case Constance.TRANSACTION_WRITE_OFF_DEPOSIT:
                    // Uses the same value 10 as the other capital kinds.
                    deleteTransactionRepository.deleterRecordEntry(value.getUniqueKeyCapitalTransaction(), 10);
                    deleteTransactionRepository.deletePaymentLinkByAccount(value.getUniqueKeyCapitalTransaction());
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(value.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(value.getUniqueKeyLedgerEntry());
                    break;

                // Other income uses its own DAO delete and removes payments only when the row was
                // in cash.
                case Constance.TRANSACTION_ADD_OTHER_INCOME:
                    deleteTransactionRepository.deletePaymentLinkByAccount(value.getUniqueKeyCapitalTransaction());
                    // 11 is passed here instead of 10.
                    deleteTransactionRepository.deleterRecordEntry(value.getUniqueKeyCapitalTransaction(), 11);
                    // This is a separate DAO method from the capital transaction delete used by
                    // the other kinds.
                    database.capitalTransactionDao().deleteOtherIncomeByUniqueKey(value.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(value.getUniqueKeyCapitalTransaction());
                    // Only cash rows have payments removed, matched by both the capital
                    // transaction key and the ledger key.
                    if (value.isInCash()) {
                        deleteTransactionRepository.deletePaymentByOtherKeyAndLedger(value.getUniqueKeyCapitalTransaction(), value.getUniqueKeyLedgerEntry());
                        database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(value.getUniqueKeyCapitalTransaction(), value.getUniqueKeyLedgerEntry());
                    }
                    break;
            }
        }
    }



    /**
     * Returns the live object, so changes made by an update are visible through it.
     */
    public CapitalTransactionEntity getCapitalTransactionEditEntity() {
        return capitalTransactionEntityToEdit;
    }


    public void setBulkDeleteId(HashMap<String, CapitalTransactionListModel> selectedItem) {
        this.selectedItem = selectedItem;
    }


    /**
     * Does nothing for a null or empty map; otherwise it deletes every value in one transaction
     * and shows the deleted message once. Only the map's values are used; its keys are ignored.
     */
    public void deleteCapitalTransactions(HashMap<String, CapitalTransactionListModel> selectedItem) {
        if (selectedItem != null && !selectedItem.isEmpty()) {
            // A new thread carries the whole loop inside one runInTransaction call.
            new Thread(() -> database.runInTransaction(() -> {
                for (CapitalTransactionListModel value : selectedItem.values()) {
                    deleteCapitalTransactions(value);
                }
                // Posted once after the whole loop, not once per item.
                handler.post(() -> activityCallBack.showMessage(R.string.msg_transaction_deleted));
            })).start();
        }
    }


    /**
     * Same as the bulk path for one row; a null value still posts the deleted message, because the
     * helper simply skips it.
     */
    public void deleteSingleCapitalTransactions(CapitalTransactionListModel value) {
        // The single delete runs on its own thread inside runInTransaction.
        new Thread(() -> database.runInTransaction(() -> {
            deleteCapitalTransactions(value);
            handler.post(() -> activityCallBack.showMessage(R.string.msg_transaction_deleted));
        })).start();
    }


    /**
     * Sorts the given list in place: 1 orders by type code ascending, any other value by created
     * date newest first. Collections.sort is stable, so rows with equal type keep their existing
     * order.
     */
    public void sortListByType(List<CapitalTransactionListModel> capitalTransactionListModels, int sort_selected_item) {
        // Only 1 picks the type order; 0, 2 or any other value sorts by date.
        if (sort_selected_item == 1) {
            Collections.sort(capitalTransactionListModels, transactionComparator);
        } else {
            Collections.sort(capitalTransactionListModels, dateComparator);
        }
    }


    /**
     * Kept for the screen only; saves read counters through deviceSettingRepository.
     */
    public void setFormatNameSetting(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }


    /**
     * Returns whatever the screen stored, or null if nothing was set.
     */
    public FormatNoEntity getFormatNameSetting() {
        return formatNoEntity;
    }


    /**
     * Reports the value that onSaveClick uses to choose between update and save.
     */
    public boolean getIsEditMode() {
        return isEditMode;
    }


    /**
     * The save methods never reset this flag themselves, so it stays in force for every later save
     * until the screen changes it.
     */
    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange) {
        this.oneTimeTransactionNoChange = oneTimeTransactionNoChange;
    }
}
