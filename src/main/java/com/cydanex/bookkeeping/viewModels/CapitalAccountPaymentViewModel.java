/*
 * Records the purchase or sale of an asset, paid through a cash or bank account or put on credit
 * against a client or supplier, as a capital transaction row, a ledger with its entries, payment
 * rows and payment links. The screen fills shared fields through setters. Selecting accounts
 * starts worker threads that publish balances, outstanding totals and available advances through
 * LiveData, and setCalculatedValuesToShow turns them into one CalculatedValueModel. onSaveClick
 * picks one of eight save or update routines by edit mode, credit flag and type, and each runs on
 * a new thread inside one database transaction. Edit mode needs getTransactionEditData to load the
 * edited transaction first.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.EventResult;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;
import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;

/**
 * Form state lives in fields rather than being passed between methods. The screen has to call the
 * setters for accounts, amounts, type, dates and device settings before onSaveClick. The save and
 * update routines then read those fields from a worker thread, so a value changed after the click
 * may or may not be seen by the running save.
 */
public class CapitalAccountPaymentViewModel extends AndroidViewModel {

    /**
     * An app variable.
     */
    private Application application;
    /**
     * An app {@link AccountingAppDatabase} variable.
     */
    private AccountingAppDatabase database;
    /**
     * {@link DeviceSettingRepository} variable.
     */
    private DeviceSettingRepository deviceSettingRepository;
    /**
     * An {@link Handler} variable.
     *
     * Success is reported through this handler because LiveData.setValue may only be called on the
     * main thread, so it must be bound to the main looper.
     */
    private Handler handler;
    /**
     * Set through setActivityCallBack. closeModule and onNextClick forward to it without a null
     * check, so it must be set before the screen triggers either of them, including the close that
     * updatePurchaseAssetInCash posts when it finishes.
     */
    IActivityCallbacks activityCallBack;

    /**
     * Filled by getBankAndCashAccount with the accounts of types 11 and 7 for the current
     * organisation. It is posted from a worker thread, so observers receive it on the main thread
     * some time after the query call returns.
     */
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    /**
     * The selected first account in the ui.
     */
    private AccountsEntity selectedAccountOneEntity = null;
    /**
     * The selected two account in the ui.
     */
    private ClientEntity selectedAccountTwoEntity = null;
    /**
     * Counter account used when the transaction is not on credit. The cash save routines and the
     * cash branch of updateSaleOfAssetInCash read it through getSelectedCashBankAccountTwoEntity
     * without a null check, so it must be set by setSelectedAccountCashbankEntity or by
     * getTransactionEditData first.
     */
    private AccountsEntity selectedAccountCashBank;
    private ClientEntity selectedClient = null;
    /**
     * The current created date of the transaction.
     *
     * Defaults to the time the view model was created. It is used as the date of both the capital
     * transaction and the sale ledger.
     */
    private Date createdDate = new Date();
    /**
     * Narration text that getNarration returns. Every routine writes it to the capital transaction
     * row and to its ledger, so what the user typed appears in both places.
     */
    private String userComment = "";
    /**
     * Transaction number shown on the screen. It is stored as the capital transaction's format
     * number and as the ledger's transaction number, and on the cash paths it is also stored as
     * the payment number.
     */
    private String formatNo = "";
    /**
     * Kept for the screen through getFormatNameSetting and setFormatNameSetting. The save routines
     * do not use this field when they advance a counter; they fetch a fresh FormatNoEntity from
     * deviceSettingRepository inside the transaction and write that back.
     */
    private FormatNoEntity formatNoEntity;
    /**
     * Must be set before updatePaymentEntriesPurchase runs, because it is read without a null
     * check.
     *
     * {@link DeviceSettingEntity} variable.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Stored as the link type of every link and mapped through getAccountType for payments.
     *
     * The current transaction type.
     */
    private int transactionType;
    /**
     * Total of the new payments' unlinked parts, meaning full payment minus the amount linked to
     * this transaction, summed over all new payments. setCalculatedValuesToShow recomputes it only
     * when invoice payment tracking is 1; otherwise it keeps its last value.
     */
    private double carryForwardAmount;
    /**
     * When set, saving leaves the stored transaction number counters unchanged.
     *
     * When true, saving leaves the stored format counters untouched. When false, each save
     * advances the counter that matches the transaction type.
     */
    private boolean oneTimeTransactionNoChange;
    /**
     * Each call to setCalculatedValuesToShow posts a newly built CalculatedValueModel here through
     * postValue. Because of that, the worker threads that load outstanding totals can refresh the
     * screen directly.
     */
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    /**
     * Raw amount as the screen set it. getTransactionAmount returns it rounded through
     * Utils.roundOffByType with 11, but calculateBalance subtracts from the unrounded field, so
     * the two can differ by the rounding step.
     */
    private double transactionAmount = 0;
    /**
     * Asset value removed on a sale. The sale routines credit the asset account with it and post
     * the difference from the sale amount to the revenue account. Every routine stores it in the
     * capital transaction's other-amount field, the purchase routines included.
     */
    private double assetValueToSell;
    /**
     * Loaded by getTransactionEditData. All four update routines and setPaymentInEditMode
     * dereference it without a null check. The outstanding-total loaders use it, when set in edit
     * mode, to take the edited amount out of the account total.
     */
    private CapitalTransactionEntity capitalTransactionEntityToEdit;

    /**
     * Payments entered on the screen that are recorded together with the sale. Null or an empty
     * list means none are recorded.
     *
     * Payments entered with the purchase. Each one is saved with its own ledger, two ledger
     * entries and a payment row by savePurchaseOfFixedAsset.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();

    /**
     * Links between earlier payments and this transaction. setPaymentInEditMode loads them, or the
     * screen sets them. Their invoice amounts count toward calculateTotalPaid. In edit mode
     * setCalculatedValuesToShow may shrink, remove or re-add entries in place, and the credit
     * update routines rewrite them as link rows.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    /**
     * Payments of the chosen client or supplier, each carrying its unlinked remainder as advance
     * available. It can also hold one opening-balance entry with a remainder. The advance
     * spreading in the save and update routines walks this list in order, so earlier entries are
     * used up first.
     */
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();

    /**
     * Invoice side of the selected party's account total, written by the outstanding-total
     * loaders. With tracking off, its difference from totalPaymentAmount is shown as the previous
     * outstanding.
     */
    private double totalInvoiceAmount = 0;
    /**
     * Payment side of the same account total, written alongside totalInvoiceAmount by the
     * outstanding-total loaders on their worker thread.
     */
    private double totalPaymentAmount = 0;
    /**
     * Part of the available advance to apply to this transaction. setCalculatedValuesToShow sets
     * it and the save routines read it through getAdvanceAmountAdjusted; it is zero whenever
     * advance management is off.
     */
    private double advanceAmountToBeAdjusted;

    /**
     * Set through setIsEditMode. onSaveClick uses it to pick the update routines over the save
     * routines, and the balance calculations use it to turn on the adjustments for links that
     * already exist.
     */
    boolean isEditMode = false;
    /**
     * When false, setCalculatedValuesToShow sets the advance to be adjusted to zero. The save
     * routines then find getAdvanceAmountAdjusted not above zero and create no advance links.
     */
    private boolean isAdvanceManaged;
    /**
     * Starts empty and is compared against the current links in checkAlreadyPaidAmountChange.
     *
     * Copy of the links loaded in edit mode, kept apart from the live list shown on screen.
     */
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    /**
     * Balance of the selected first account, computed as debit side minus credit side including
     * the opening balance. retrieveSelectedAssetAmount posts it each time a non-null first account
     * is selected.
     */
    private MutableLiveData<Double> assetOrLoanAccountTotalAmount = new MutableLiveData<>();
    /**
     * Posted true at the end of getTransactionEditData, after the loaded transaction has been
     * copied into the fields. The screen can read the edit values once this fires.
     */
    private MutableLiveData<Boolean> isEditDetailsSet = new MutableLiveData<>();
    // name of cash bank account
    private MutableLiveData<String> nameOfCashBankAccount = new MutableLiveData<>();

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view model. The
     * view model therefore has to be created on the main thread for the handler posts, such as
     * closeModule and resetDataAfterAddOrUpdate, to run there.
     */
    public CapitalAccountPaymentViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        handler = new Handler();
        deviceSettingRepository = new DeviceSettingRepository();
    }

    /**
     * Reads the organisation id from preferences, with 0 when none is stored. The query runs on a
     * new thread and the result is posted, so observers of getCashBankLiveDataEntity get the list
     * after this method has already returned.
     */
    public void getBankAndCashAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<AccountsEntity> cashBankList = database.accountsDao().getBankAndCashEntity(orgId, 11, 7);
                cashBankAccounts.postValue(cashBankList);
            }
        }).start();
    }

    public MutableLiveData<List<AccountsEntity>> getCashBankLiveDataEntity() {
        return cashBankAccounts;
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataNewPaymentEntity() {
        return liveDataNewPaymentEntity;
    }

    /**
     * Chooses between the credit routines and the cash routines in onSaveClick.
     * getTransactionEditData sets it from whether the stored second account belongs to a client:
     * true when a client is found, false for a plain cash or bank account.
     */
    private boolean isTransactionOnCredit;
    /**
     * Set only through setCurrentTransactionOnCredit and read by getCurrentTransactionOnCredit and
     * the four update routines. In the two cash updates, true removes links keyed to the edited
     * transaction. In the two credit updates, false first deletes that transaction's payments and
     * links before the payment entries are rewritten.
     */
    private boolean isCurrentTransactionOnCredit;

    public boolean isTransactionOnCredit() {
        return isTransactionOnCredit;
    }

    public void setTransactionOnCredit(boolean transactionOnCredit) {
        isTransactionOnCredit = transactionOnCredit;
    }

    public void setCurrentTransactionOnCredit(boolean currentTransactionOnCredit) {
        isCurrentTransactionOnCredit = currentTransactionOnCredit;
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataInvoiceLinkedPaymentEntity() {
        return liveDataInvoiceLinkedPaymentEntity;
    }

    public MutableLiveData<List<PaymentAvailableEntity>> getLiveDataPaymentAvailableList() {
        return liveDataPaymentAvailableList;
    }

    /**
     * Maps the account type to a query: 7 and 11 share one list holding both types, 16 and 19 each
     * query their own type, and 12 and 13 use the client account query. The result is the same
     * whichever capitalTransactionType is passed. Any other account type returns null, so callers
     * must handle a null LiveData.
     */
    public LiveData<List<AccountsEntity>> getAccountOneListByType(int accountType, int capitalTransactionType) {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        switch (accountType) {
            case 7:
            case 11:
                List<Integer> accountCashBankList = new ArrayList<>();
                accountCashBankList.add(11);
                accountCashBankList.add(7);
                if (capitalTransactionType == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountCashBankList);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountCashBankList);
                }
            case 16:
                List<Integer> accountTypeSixteenList = new ArrayList<>();
                accountTypeSixteenList.add(16);
                if (capitalTransactionType == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypeSixteenList);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypeSixteenList);
                }
            case 12:
                if (capitalTransactionType == 1) {
                    return database.accountsDao().getClientAccountByType(orgId, 12);
                } else {
                    return database.accountsDao().getClientAccountByType(orgId, 12);
                }
            case 13:
                if (capitalTransactionType == 1) {
                    return database.accountsDao().getClientAccountByType(orgId, 13);
                } else {
                    return database.accountsDao().getClientAccountByType(orgId, 13);
                }
            case 19:
                List<Integer> accountTypeNineteenList = new ArrayList<>();
                accountTypeNineteenList.add(19);
                if (capitalTransactionType == 1) {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypeNineteenList);
                } else {
                    return database.accountsDao().getAccountEntityByAccountTypeLiveData(orgId, accountTypeNineteenList);
                }
            default:
                return null;
        }
    }

    /**
     * Passing null clears the selection but starts no balance query, so
     * assetOrLoanAccountTotalAmount keeps showing the balance of the previously selected account.
     */
    public void setSelectedAccountOneEntity(AccountsEntity selectedAccountOneEntity) {
        this.selectedAccountOneEntity = selectedAccountOneEntity;
        if (selectedAccountOneEntity != null) {
            retrieveSelectedAssetAmount(selectedAccountOneEntity);
        }
    }

    /**
     * Balance is opening debit plus debit entries, minus opening credit plus credit entries, where
     * 1 selects the debit side and 2 the credit side in each DAO call. For example, opening debit
     * 500, debit entries 1200, no opening credit and credit entries 300 give 1400.
     */
    private void retrieveSelectedAssetAmount(AccountsEntity accountsEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> accIdList = new ArrayList<>();
                accIdList.add(accountsEntity.getUniqueKeyOfAccount());
                double openingDebitAmount = database.openingBalanceDao().getOpeningBalanceByAccountId(accIdList, 1);
                double totalDebit = openingDebitAmount+database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0,accIdList, 1);
                double openingCreditAmount = database.openingBalanceDao().getOpeningBalanceByAccountId(accIdList, 2);
                double totalCredit = openingCreditAmount+database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0,accIdList, 2);
                assetOrLoanAccountTotalAmount.postValue(totalDebit - totalCredit);
            }
        }).start();
    }

    public MutableLiveData<Double> getAssetOrLoanAccountTotalAmount() {
        return assetOrLoanAccountTotalAmount;
    }

    /**
     * Picks one of four background loads. Transaction types 15 and 28 use the client loaders and
     * every other type uses the supplier loaders. Invoice payment tracking 1 loads available
     * advances; any other value loads the account totals. deviceSettingEntity is read without a
     * null check whenever a non-null entity is passed.
     */
    public void setSelectedAccountTwoEntity(ClientEntity selectedAccountTwoEntity) {
        this.selectedAccountTwoEntity = selectedAccountTwoEntity;
        if (selectedAccountTwoEntity != null) {
            if (transactionType == 15 || transactionType == 28) {
                if(deviceSettingEntity.getInvoicePaymentTracking() == 1){
                    getClientPaymentAdvances(selectedAccountTwoEntity);
                }else{
                    getClientTotalOutstanding(selectedAccountTwoEntity);
                }
            } else {
                if(deviceSettingEntity.getInvoicePaymentTracking() == 1){
                    getSupplierPaymentAdvances(selectedAccountTwoEntity);
                }else{
                    getSupplierTotalOutstanding(selectedAccountTwoEntity);
                }
            }
        }
    }

    /**
     * Finds the account behind the supplier and returns silently when there is none, leaving the
     * earlier totals in place. The credit side counts as invoices and the debit side as payments.
     * For example, credit 8000, debit 3000 and an opening balance of 1000 with type 2 give
     * invoices 9000 and payments 3000.
     */
    private void getSupplierTotalOutstanding(ClientEntity selectedSupplierAccount) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountsEntity accountsEntity = database.accountsDao().getAccuntByClientUniqueKey(selectedSupplierAccount.getUniqueKeyClient());
                if (accountsEntity == null) {
                    return;
                }
                String uniqueKeyFKOtherTable =  accountsEntity.getUniqueKeyFKOtherTable();
                String uniqueKeyAccount =  accountsEntity.getUniqueKeyOfAccount();
                AccountListModel accountsEntityWithAmount = database.accountsDao().getAllAccountWithClosingAndAmountBalance(uniqueKeyAccount);
                double totalCredit = accountsEntityWithAmount.getCreditAmount();
                double totalDebit = accountsEntityWithAmount.getDebitAmount();
                // The opening balance joins the debit side only when its type is 1. Any other
                // type, including unset ones, adds it to the credit side.
                if (accountsEntityWithAmount.getOpeningCrDrType() == 1) {
                    totalDebit = totalDebit + accountsEntityWithAmount.getOpeningBalance();
                } else {
                    totalCredit = totalCredit + accountsEntityWithAmount.getOpeningBalance();
                }
                totalInvoiceAmount = totalCredit;
                totalPaymentAmount = totalDebit;

                // The stored total already contains the edited transaction, and the screen adds
                // the amount being edited on top. Subtracting it avoids counting it twice.
                // Example: invoices 9000 with an edited amount of 2000 become 7000. This happens
                // only when the stored second account is this same account.
                if (isEditMode && capitalTransactionEntityToEdit != null) {
                    if(uniqueKeyAccount.equals(capitalTransactionEntityToEdit.getUniqueKeyAccountTwo())){
                        totalInvoiceAmount = totalCredit - capitalTransactionEntityToEdit.getTransactionAmount();
                    }
                }

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "## " + totalInvoiceAmount);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "## " + totalPaymentAmount);
                // This runs on the worker thread. setCalculatedValuesToShow posts its model, so no
                // handler hop is needed, but it also reads the LiveData lists here off the main
                // thread.
                setCalculatedValuesToShow();
            }
        }).start();
    }

    /**
     * Mirror of the supplier loader with the sides swapped: the debit side counts as invoices and
     * the credit side as payments. The null check happens inside the thread. An opening balance of
     * type 2 joins the credit side, and any other type joins the debit side.
     */
    private void getClientTotalOutstanding(ClientEntity selectedAccountOneEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (selectedAccountOneEntity != null) {
                    AccountsEntity accountsEntity = database.accountsDao().getAccountsEntityByClientId(selectedAccountOneEntity.getUniqueKeyClient());
                    String uniqueKeyAccount =  accountsEntity.getUniqueKeyOfAccount();
                    AccountListModel accountsEntityWithAmount = database.accountsDao().getAllAccountWithClosingAndAmountBalance(accountsEntity.getUniqueKeyOfAccount());
                    double totalDebit = accountsEntityWithAmount.getDebitAmount();
                    double totalCredit = accountsEntityWithAmount.getCreditAmount();
                    if (accountsEntityWithAmount.getOpeningCrDrType() == 2) {
                        totalCredit = totalCredit + accountsEntityWithAmount.getOpeningBalance();
                    } else {
                        totalDebit = totalDebit + accountsEntityWithAmount.getOpeningBalance();
                    }
                    Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## " + totalDebit);
                    Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## " + totalCredit);
                    totalInvoiceAmount = totalDebit;
                    totalPaymentAmount = totalCredit;

                    // In edit mode the edited amount is taken out of the debit total when the
                    // stored second account is this client's account. For example, debits 5000
                    // with an edited amount of 1500 leave invoices at 3500, so the amount on
                    // screen is not counted twice.
                    if (isEditMode && capitalTransactionEntityToEdit != null) {
                        if(uniqueKeyAccount.equals(capitalTransactionEntityToEdit.getUniqueKeyAccountTwo())){
                            totalInvoiceAmount = totalDebit - capitalTransactionEntityToEdit.getTransactionAmount();
                        }
                    }

                    Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "## " + totalInvoiceAmount);
                    Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "## " + totalPaymentAmount);
                    setCalculatedValuesToShow();
                }
            }
        }).start();
    }

    /**
     * Sums the invoice amounts of the links to earlier payments; an absent list gives 0. In edit
     * mode setCalculatedValuesToShow subtracts this from the transaction amount, so advance is
     * only applied to the part not yet covered by those links.
     */
    private double getAlreadyPaidAmount() {
        List<PaymentLinkModel> paymentLinkModels = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        double alreadyPaidAmount = 0.0;
        if (paymentLinkModels != null) {
            for (int i = 0; i < paymentLinkModels.size(); i++) {
                alreadyPaidAmount = alreadyPaidAmount + paymentLinkModels.get(i).getInvoiceAmount();
            }
        }
        return alreadyPaidAmount;
    }

    /**
     * Builds the client's advance list. It looks up the payments the DAO reports as available for
     * the client's key with type 1, fetches their link rows in one query, and matches links to
     * payments by payment key. An opening-balance entry may come first. The list is posted to
     * liveDataPaymentAvailableList, replacing any earlier list.
     */
    private void getClientPaymentAdvances(ClientEntity selectedAccountOneEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountsEntity accountsEntity = database.accountsDao().getAccountsEntityByClientId(selectedAccountOneEntity.getUniqueKeyClient());
                String uniqueKeyOfClient = accountsEntity.getUniqueKeyFKOtherTable();
                String uniqueKeyOfAccount = accountsEntity.getUniqueKeyOfAccount();
                List<String> paymentUniqueKeyList = database.paymentDao().getAvailablePaymentList(uniqueKeyOfClient,1);
                List<PaymentEntity> paymentEntities = database.paymentDao().getPaymentByUniqueKeyPayments(paymentUniqueKeyList);
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(paymentUniqueKeyList);

                List<PaymentAvailableEntity> paymentAvailableEntityList = new ArrayList<>();
                //need to add opening balance as crdr type = 2 type payment

                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyOfAccount);
                // A client opening balance of type 2 is treated as an advance. Its remainder is
                // the opening amount minus the links already made against it. For example, 1000
                // with links of 250 and 150 leaves 600. The entry is added only when the remainder
                // is above zero.
                if (openingBalanceEntity != null && openingBalanceEntity.getCrDrType() == 2) {
                    double amount = openingBalanceEntity.getAmount();
                    List<LinkWithPaymentEntity> linkWithPaymentEntities1 = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkAdvanceCustomer(uniqueKeyOfAccount));
                    //get open balance link with other entity
                    double alreadyPaid = 0.0;
                    for (int i = 0; i < linkWithPaymentEntities1.size(); i++) {
                        alreadyPaid = alreadyPaid + linkWithPaymentEntities1.get(i).getAmount();
                    }
                    double advanceAvailable = amount - alreadyPaid;
                    //to avoid to zero available amount opening balance entity and display
                    if (advanceAvailable > 0) {
                        // The opening-balance entry carries no payment, account or ledger key and
                        // gets link type 1. setPaymentInEditMode later uses link type 1 to
                        // recognise opening-balance links on sale transactions.
                        PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                        paymentAvailableEntity.setUniqueKeyPayment("");
                        paymentAvailableEntity.setAmount(amount);
                        paymentAvailableEntity.setAdvanceAvailable(advanceAvailable);
                        paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaid);
                        paymentAvailableEntity.setCrDrType(1);
                        paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                        paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                        paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                        paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                        paymentAvailableEntity.setUniqueKeyFKAccount("");
                        paymentAvailableEntity.setUniqueKeyClient(uniqueKeyOfClient);
                        paymentAvailableEntity.setUniqueKeyFKLedger("");
                        paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
                        paymentAvailableEntity.setLinkType(1);
                        paymentAvailableEntityList.add(paymentAvailableEntity);
                    }
                }

                // Each available payment becomes an entry whose advance is its amount minus the
                // links already pointing at it. For example, a payment of 1000 with links of 300
                // and 200 has 500 available and 500 paid to others. Entries are added even with
                // nothing left, and the save loops skip those.
                for (int i = 0; i < paymentEntities.size(); i++) {
                    PaymentEntity paymentEntity = paymentEntities.get(i);
                    double amount = paymentEntity.getAmount();
                    List<LinkWithPaymentEntity> linkWithPaymentEntities1List = new ArrayList<>();
                    double alreadyPaid = 0.0;
                    // This is a nested scan over all fetched links for each payment, so the cost
                    // grows with payments times links. Only links whose payment key equals this
                    // payment's key are summed and kept on the entry.
                    for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                        if (paymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntities.get(j).getUniqueKeyFKPaymentEntity())) {
                            alreadyPaid = alreadyPaid + linkWithPaymentEntities.get(j).getAmount();
                            linkWithPaymentEntities1List.add(linkWithPaymentEntities.get(j));
                        }
                    }
                    PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                    paymentAvailableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                    paymentAvailableEntity.setAmount(paymentEntity.getAmount());
                    paymentAvailableEntity.setAdvanceAvailable(amount - alreadyPaid);
                    paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaid);
                    paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
                    paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                    paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                    paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
                    paymentAvailableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                    paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
                    paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                    paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                    paymentAvailableEntity.setAvailablePaymentLink(linkWithPaymentEntities1List);
                    paymentAvailableEntityList.add(paymentAvailableEntity);
                }
                liveDataPaymentAvailableList.postValue(paymentAvailableEntityList);
            }
        }).start();
    }

    // In edit mode, tells whether the linked invoice amounts no longer fit the current balance.
    private boolean checkAlreadyPaidAmountChange() {
        // Returns true, in edit mode only, when the existing links no longer fit the amount. The
        // balance here includes both new and existing link amounts, so changing either list
        // changes the outcome.
        double balance = calculateBalance();
        List<PaymentLinkModel> linkedPayments = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        boolean isChanged = false;
        if (linkedPayments != null && oldPaymentLinked != null && isEditMode) {
            // Links outweigh the amount. For example, an amount of 1000 with linked invoice
            // amounts of 1200 gives a balance of −200, which returns true so the links get
            // trimmed.
            if (linkedPayments.size() > 0 && balance < 0.0) {
                return true;
            }
            double oldLinkedAmount = 0.0;
            for (int i = 0; i < oldPaymentLinked.size(); i++) {
                oldLinkedAmount = oldLinkedAmount + oldPaymentLinked.get(i).getInvoiceAmount();
            }
            double newLinkedAmount = 0.0;
            for (int i = 0; i < linkedPayments.size(); i++) {
                newLinkedAmount = newLinkedAmount + linkedPayments.get(i).getInvoiceAmount();
            }
            // Links were reduced earlier and there is room again. For example, old links totalling
            // 800, current links 500 and an amount of 1000 give a balance of 500, so this returns
            // true and part of the old amounts can be restored.
            if (oldLinkedAmount > newLinkedAmount && balance > 0.0) {
                isChanged = true;
            }
        }
        return isChanged;
    }



    /**
     * Reached only from setCalculatedValuesToShow after checkAlreadyPaidAmountChange returned
     * true, which needs the linked list to be non-null. The method changes that list and its
     * objects in place without posting, so observers are not told by this method and the change is
     * seen by the next reads of getValue.
     */
    private void updateAlreadyPaidListAmountChanges() {
        double paidNow = calculateBalance();
        List<PaymentLinkModel> alreadyPaidList = getLiveDataInvoiceLinkedPaymentEntity().getValue();

        if (paidNow < 0) {
            if (alreadyPaidList != null && paidNow < 0) {
                // reduce already linked amounts, starting from the last link
                for (int i = alreadyPaidList.size() - 1; i >= 0; i--) {
                    // Walks backwards so that the latest links give way first. Removing an entry
                    // therefore never shifts an entry that has not been visited yet. Example:
                    // balance −300 with links [500, 200]: 200 brings it to −100 and is removed,
                    // then 500 brings it to 400 and the loop stops, leaving [400].
                    double alreadyPaidAmt = alreadyPaidList.get(i).getInvoiceAmount();
                    // Links already at zero are skipped. They neither absorb any of the negative
                    // balance nor get removed here.
                    if (alreadyPaidAmt != 0) {
                        paidNow = paidNow + alreadyPaidAmt;
                        if (paidNow < 0 || paidNow == 0) { // link fully consumed by the negative balance
                            alreadyPaidList.get(i).setInvoiceAmount(0);
                            alreadyPaidList.remove(i);
                        } else {  // part of this link remains
                            alreadyPaidList.get(i).setInvoiceAmount(paidNow);
                            paidNow = 0;
                        }
                    }
                    if (paidNow == 0) {
                        break;
                    }
                }
            }
        } else if (paidNow > 0) {
            // Two passes restore room from the old copy. First, links still present are raised
            // back toward their old amounts. Then old links missing from the list are added again.
            // Example: amount 1000, old A 600 and B 400, current A 300 only: the balance of 700
            // raises A by 300 and re-adds B at 400.
            double paidNowAmount;
            if (!oldPaymentLinked.isEmpty()) {
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    for (int j = 0; j < alreadyPaidList.size(); j++) {
                        if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(alreadyPaidList.get(j).getUniqueKeyLink())) {
                            double amountDifference = oldPaymentLinked.get(i).getInvoiceAmount() - alreadyPaidList.get(j).getInvoiceAmount();
                            if (amountDifference > 0) {
                                // Raises the link by the smaller of its shortfall and the
                                // remaining balance. For example, a shortfall of 300 with 700 of
                                // balance restores all 300 and leaves 400 for the following links.
                                if (paidNow > amountDifference) {
                                    paidNowAmount = alreadyPaidList.get(j).getInvoiceAmount() + amountDifference;
                                    alreadyPaidList.get(j).setInvoiceAmount(paidNowAmount);
                                    paidNow = paidNow - amountDifference;
                                } else {
                                    paidNowAmount = alreadyPaidList.get(j).getInvoiceAmount() + paidNow;
                                    alreadyPaidList.get(j).setInvoiceAmount(paidNowAmount);
                                    paidNow = 0;
                                }
                            }
                        }
                    }
                }

                // re-add old links that were removed, as far as the balance allows
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    try {
                        // A clone is added, not the old object itself. Later edits to the re-added
                        // link then leave oldPaymentLinked untouched, and it stays the reference
                        // for the next comparison.
                        PaymentLinkModel clonePayment = (PaymentLinkModel) oldPaymentLinked.get(i).clone();
                        if (paidNow > 0) {
                            boolean isKeyAvailable = false;
                            for (int k = 0; k < alreadyPaidList.size(); k++) {
                                if (clonePayment.getUniqueKeyLink().equals(alreadyPaidList.get(k).getUniqueKeyLink())) {
                                    isKeyAvailable = true;
                                }
                            }

                            if (!isKeyAvailable) {

                                double availableAdvance = clonePayment.getInvoiceAmount();
                                // A missing link comes back at most at its old amount. If the
                                // remaining balance is smaller, the link takes just that remainder
                                // and the balance drops to zero.
                                if (availableAdvance < paidNow) {

                                    clonePayment.setInvoiceAmount(availableAdvance);
                                    alreadyPaidList.add(clonePayment);
                                    // balance pending
                                    paidNow = paidNow - availableAdvance;
                                } else {
                                    clonePayment.setInvoiceAmount(paidNow);
                                    paidNow = 0;
                                    alreadyPaidList.add(clonePayment);
                                }
                            }
                        } else {
                            // Once the balance is used up, the remaining old links are not
                            // considered, because the else branch leaves the loop.
                            break;
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }   // END METHOD


    /**
     * Nothing is computed while deviceSettingEntity is null, and an empty model is posted. With
     * invoice tracking 1, the steps run in a fixed order, because each reads calculateBalance
     * after the previous one has changed link amounts. Any other tracking value shows account-wide
     * outstanding figures instead.
     */
    public void setCalculatedValuesToShow() {
        CalculatedValueModel model = new CalculatedValueModel();

        if (deviceSettingEntity != null) {
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {

                // Existing links are trimmed or restored first, so that the advance and
                // new-payment steps below work from a balance those links already fit.
                if (checkAlreadyPaidAmountChange() && isEditMode) {
                    updateAlreadyPaidListAmountChanges();
                }

                double advanceFromSuppiler = getAdvanceAvailable();

                // The advance applied is the smaller of the amount left to cover and the advance
                // available. For example, in edit mode an amount of 1000 with 300 already linked
                // leaves 700; with 500 available, 500 is applied.
                if (isAdvanceManaged) {
                    double adjustingAmount = getTransactionAmount();
                    if (isEditMode) {
                        double alreadyPaidAmount = getAlreadyPaidAmount();
                        adjustingAmount = adjustingAmount - alreadyPaidAmount;
                    }
                    if (adjustingAmount > advanceFromSuppiler) {
                        setAdvanceAmountToBeAdjusted(advanceFromSuppiler);
                    } else {
                        setAdvanceAmountToBeAdjusted(adjustingAmount);
                    }
                } else {
                    setAdvanceAmountToBeAdjusted(0);
                }

                // New payments are rebalanced only after the advance has been set, because
                // getInvoiceAmountChange and the update both subtract getAdvanceAmountAdjusted
                // from the balance.
                boolean isNeedToUpdatePaymentList = getInvoiceAmountChange();
                if (isNeedToUpdatePaymentList) {
                    updatePaymentListWhenInvoiceAmountChanges();
                }

                // carry forward: part of each new payment not linked to the invoice
                double carryForwardAmount = 0;
                // Each new payment carries forward whatever of it is not linked here. For example,
                // a payment of 1000 with 600 linked carries 400.
                if (getLiveDataNewPaymentEntity().getValue() != null) {
                    for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                        carryForwardAmount = carryForwardAmount +
                                (getLiveDataNewPaymentEntity().getValue().get(i).getFullPaymentAmount() - getLiveDataNewPaymentEntity().getValue().get(i).getInvoiceAmount());
                    }
                }
                setCarryFrowardAmount(carryForwardAmount);


                double adjustmentAgainstPurchase = calculateInvoicePayment();
                double totalPaidNow = calculateTotalPaid();
                double adjustmentAgainstAdvance = getAdvanceAmountAdjusted();


                double totalInvoiceAmount = getTransactionAmount();
                // Remaining balance after new payments, existing links and advance. For example,
                // an amount of 1000 with 600 linked from new payments and 300 of advance leaves
                // 100.
                double balanceFinal = calculateBalance() - adjustmentAgainstAdvance;


                model.setTotalInvoiceAmount(totalInvoiceAmount);
                model.setBalanceAmount(balanceFinal);
                model.setCarryForwardAmount(getCarryForwardAmount());
                // Paid now combines the advance with every linked amount, including links to
                // earlier payments, so in edit mode it is more than the new payments alone.
                model.setPaidNowAmount(adjustmentAgainstAdvance + totalPaidNow);
                model.setAdjustAgainstInvoiceAmount(adjustmentAgainstPurchase);

                if (isEditMode) {
                    // Total paid minus the new payments' linked parts leaves the amount covered by
                    // links to earlier payments. For example, 900 paid with 600 from new payments
                    // shows 300 paid earlier.
                    double totalPaidEarlier = totalPaidNow - adjustmentAgainstPurchase;
                    model.setTotalPaidEarlier(totalPaidEarlier);

                }


            } else {
                // With tracking off, new payments count at their full amounts, since nothing is
                // split between this transaction and carry forward.
                double totalPaidNow = calculateTotalPaidNow();
                double totalInvoiceNow = getTransactionAmount();


                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + totalInvoiceAmount);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + totalPaymentAmount);
                // Uses the account totals from the last outstanding load. For example, invoices
                // 9000 and payments 3000 give a previous outstanding of 6000; a new amount of 1000
                // with 400 paid now makes the current outstanding 6600.
                double outstandingInvoiceAmount = totalInvoiceAmount - totalPaymentAmount;


                model.setTotalInvoiceAmount(totalInvoiceNow);
                model.setPaidNowAmount(totalPaidNow);
                model.setPreviousInvoiceOutstanding(outstandingInvoiceAmount);
                model.setCurrentInvoiceOutstanding(outstandingInvoiceAmount + totalInvoiceNow - totalPaidNow);
            }
        }

        // postValue lets this method be called from the worker threads of the loaders as well as
        // from the main thread.
        calculatedValuesLiveData.postValue(model);
    }


    /**
     * Works on what is left after existing links and the advance. A positive remainder fills each
     * new payment's unlinked part in list order. Example: a remainder of 500 with payments [full
     * 400, linked 100] and [full 1000, linked 0] raises the first to 400 and links 200 of the
     * second.
     */
    private void updatePaymentListWhenInvoiceAmountChanges() {
        double paidNow = calculateBalance() - getAdvanceAmountAdjusted();
        List<PaymentLinkModel> newPaymentEntityList = getLiveDataNewPaymentEntity().getValue();
        if (paidNow > 0) {
            // for positive paid now
            if (newPaymentEntityList != null) {
                for (int i = 0; i < newPaymentEntityList.size(); i++) {
                    PaymentLinkModel paymentLinked = newPaymentEntityList.get(i);

                    double amountDifference = paymentLinked.getFullPaymentAmount() - paymentLinked.getInvoiceAmount();
                    if (amountDifference > 0) {
                        if (amountDifference < paidNow) {

                            double paidNowAmount = paymentLinked.getInvoiceAmount() + amountDifference;

                            paymentLinked.setInvoiceAmount(paidNowAmount);
                            paidNow = paidNow - amountDifference;
                        } else {

                            double paidNowAmount = paymentLinked.getInvoiceAmount() + paidNow;
                            paymentLinked.setInvoiceAmount(paidNowAmount);
                            paidNow = 0;
                        }
                    }

                    if (paidNow == 0) {
                        break;
                    }
                }
            }

        } else {
            // Walks new payments backwards and takes linked amounts away until the deficit is
            // covered. Example: −250 with links [400, 100]: the last becomes 0 and stays in the
            // list, then the first becomes 250. With a remainder of exactly zero, the last payment
            // keeps its amount and the loop stops.
            if (newPaymentEntityList != null) { // paidNow negative or zero
                for (int i = newPaymentEntityList.size() - 1; i >= 0; i--) {
                    PaymentLinkModel paymentLinked = newPaymentEntityList.get(i);
                    double alreadyPaidAmt = paymentLinked.getInvoiceAmount();

                    paidNow = paidNow + alreadyPaidAmt;
                    if (paidNow < 0) { // link fully consumed, negative balance remains
                        paymentLinked.setInvoiceAmount(0);
                    } else {  // part of this link remains
                        paymentLinked.setInvoiceAmount(paidNow);
                        paidNow = 0;
                    }

                    if (paidNow == 0) {
                        break;
                    }
                }
            }
        }

    }   // END method



    /**
     * Returns true in two cases. The first is when new payments exist and the remainder after the
     * advance is negative. The second is when the balance is positive, some new payment still has
     * an unlinked part, and the remainder after the advance is positive, since then more of the
     * new payments can be linked.
     */
    private boolean getInvoiceAmountChange() {
        boolean isCalculationNeeded = false;

        double paidNow = calculateBalance() - getAdvanceAmountAdjusted();

        if ((getLiveDataNewPaymentEntity().getValue() != null) && getLiveDataNewPaymentEntity().getValue().size() > 0 && paidNow < 0) {
            // negative paid now
            isCalculationNeeded = true;
        } else {
            double differenceBalance = 0;
            if ((getLiveDataNewPaymentEntity().getValue() != null) && calculateBalance() > 0) {
                for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {

                    PaymentLinkModel paymentLinked = getLiveDataNewPaymentEntity().getValue().get(i);

                    double amountDifference = paymentLinked.getFullPaymentAmount() - paymentLinked.getInvoiceAmount();
                    differenceBalance = differenceBalance + amountDifference;
                }
            }

            if ((differenceBalance > 0) && paidNow > 0) {
                isCalculationNeeded = true;
            }
        }

        return isCalculationNeeded;
    }


    private void setAdvanceAmountToBeAdjusted(double amount) {
        advanceAmountToBeAdjusted = amount;
    }


    private void setCarryFrowardAmount(double amount) {
        carryForwardAmount = amount;
    }


    /**
     * Sums the full amounts of new payments, not their linked parts. It is used only in the
     * tracking-off branch of setCalculatedValuesToShow.
     */
    private double calculateTotalPaidNow() {
        double totalAmount = 0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinked : liveDataNewPaymentEntity.getValue()) {
                totalAmount = totalAmount + paymentLinked.getFullPaymentAmount();
            }
        }

        return totalAmount;
    }


    /**
     * Sums the parts of new payments that are linked to this transaction. Unlike
     * calculateTotalPaid, it leaves out the links to earlier payments.
     */
    private double calculateInvoicePayment() {
        double totalAmount = 0;
        if (Utils.isObjNotNull(getLiveDataNewPaymentEntity().getValue())) {
            for (PaymentLinkModel paymentLinked : getLiveDataNewPaymentEntity().getValue()) {
                totalAmount = totalAmount + paymentLinked.getInvoiceAmount();
            }
        }

        return totalAmount;
    }


    /**
     * Supplier counterpart of getClientPaymentAdvances. It asks for available payments with type 2
     * and treats an opening balance of type 1 as the supplier advance. The opening-balance entry
     * gets credit/debit type 2 and link type 2. Nothing is posted when the supplier is null.
     */
    private void getSupplierPaymentAdvances(final ClientEntity selectedClientAccount) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (selectedClientAccount != null) {
                    AccountsEntity accountsEntityByClientId = database.accountsDao()
                            .getAccountsEntityByClientId(selectedClientAccount.getUniqueKeyClient());
                    String supplierKey = accountsEntityByClientId.getUniqueKeyFKOtherTable();
                    String supplierAccountKey = accountsEntityByClientId.getUniqueKeyOfAccount();
                    List<String> paymentIdList = database.paymentDao().getAvailablePaymentList(supplierKey, 2);
                    List<PaymentEntity> availablePayementlist = database.paymentDao().getPaymentByUniqueKeyPayments(paymentIdList);
                    List<LinkWithPaymentEntity> linkedPaymentList = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(paymentIdList);

                    List<PaymentAvailableEntity> paymentAvailableEntityList = new ArrayList<>();
                    OpeningBalanceEntity obEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, supplierAccountKey);
                    if (obEntity != null && obEntity.getCrDrType() == 1) {
                        double openingAmount = obEntity.getAmount();
                        List<LinkWithPaymentEntity> vouchers = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(supplierAccountKey));
                        double alreadyPaidAmountToOB = 0;
                        for (int linkPaymentIndex = 0; linkPaymentIndex < vouchers.size(); linkPaymentIndex++) {
                            alreadyPaidAmountToOB = alreadyPaidAmountToOB + vouchers.get(linkPaymentIndex).getAmount();
                        }
                        // For example, an opening amount of 1500 with earlier opening-balance
                        // links of 500 leaves 1000. That remainder becomes the first entry, and
                        // only when it is above zero.
                        double remainingAmount = openingAmount - alreadyPaidAmountToOB;
                        if (remainingAmount > 0) {
                            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();

                            paymentAvailableEntity.setUniqueKeyPayment("");
                            paymentAvailableEntity.setAmount(openingAmount);
                            paymentAvailableEntity.setAdvanceAvailable(remainingAmount);
                            paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaidAmountToOB);
                            paymentAvailableEntity.setCrDrType(2);
                            paymentAvailableEntity.setDateOfPayment(obEntity.getCreateDate());
                            paymentAvailableEntity.setDeviceCreateDate(obEntity.getDeviceCreatedDate());
                            paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(application,
                                    "organisation_id", 0L));
                            paymentAvailableEntity.setServerModifiedDate(obEntity.getServerModifiedDate());
                            paymentAvailableEntity.setUniqueKeyFKAccount("");
                            paymentAvailableEntity.setUniqueKeyClient(supplierKey);
                            paymentAvailableEntity.setUniqueKeyFKLedger("");
                            paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<LinkWithPaymentEntity>());
                            paymentAvailableEntity.setLinkType(2);

                            paymentAvailableEntityList.add(paymentAvailableEntity);
                        }
                    }
                    // For every available payment, the advance is the payment amount minus the
                    // links found for its key; for example, 2000 with links of 1200 leaves 800.
                    // The links matched to the payment are kept on the entry.
                    for (int i = 0; i < availablePayementlist.size(); i++) {
                        PaymentEntity paymentEntity = availablePayementlist.get(i);
                        double amt = paymentEntity.getAmount();
                        List<LinkWithPaymentEntity> linkedWithList = new ArrayList<>();
                        double alreadyPaidAmount = 0;
                        for (int k = 0; k < linkedPaymentList.size(); k++) {
                            if (paymentEntity.getUniqueKeyPayment().equals
                                    (linkedPaymentList.get(k).getUniqueKeyFKPaymentEntity())) {
                                alreadyPaidAmount = alreadyPaidAmount +
                                        linkedPaymentList.get(k).getAmount();
                                linkedWithList.add(linkedPaymentList.get(k));
                            }
                        }

                        PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();

                        paymentAvailableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                        paymentAvailableEntity.setAmount(paymentEntity.getAmount());
                        paymentAvailableEntity.setAdvanceAvailable(amt - alreadyPaidAmount);
                        paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaidAmount);
                        paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
                        paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                        paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                        paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
                        paymentAvailableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                        paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                        paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
                        paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                        paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                        paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());

                        paymentAvailableEntity.setAvailablePaymentLink(linkedWithList);

                        paymentAvailableEntityList.add(paymentAvailableEntity);
                    }
                    liveDataPaymentAvailableList.postValue(paymentAvailableEntityList);
                }
            }       // END RUN() method
        });
        thread.start();
    }


    // Handles saving and updating capital account payments, both for purchases and for sales of assets,
    // in cash or on credit, and the ledger and payment records that go with them.
    private void updatePurchaseAssetInCash() {
        // Cash update of a purchase. It rewrites the held edited row with the current screen
        // values under its original keys, then rewrites the ledger, both entries, the payment and,
        // with tracking on, the link. The credit key is the client key when isTransactionOnCredit
        // is true, and otherwise the cash or bank account key.
        new Thread(() -> database.runInTransaction(() -> {
            // Client key when on credit, cash/bank account key otherwise
            String uniqueKeyAccountCredit;
            if (isTransactionOnCredit()) {
                uniqueKeyAccountCredit = selectedAccountTwoEntity.getUniqueKeyClient();
                database.accountsDao().getAccuntByClientUniqueKey(uniqueKeyAccountCredit);
            } else {
                uniqueKeyAccountCredit = selectedAccountCashBank.getUniqueKeyOfAccount();
                database.accountsDao().getAccountByAccountUniqueKey(uniqueKeyAccountCredit);
            }
            // The first selected account is stored as account one and takes the debit entry. The
            // credit-side key from above is stored as account two.
            String uniqueKeyAccountTwo = selectedAccountOneEntity.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String uniqueKeyCapitalTransaction = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
            String uniqueKeyLedgerEntry = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            capitalTransactionEntityToEdit.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
            capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
            capitalTransactionEntityToEdit.setCapitalTransactionType(transactionType);
            capitalTransactionEntityToEdit.setNarration(getNarration());
            capitalTransactionEntityToEdit.setCreatedDate(createdDate);
            capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntityToEdit.setUniqueKeyAccountOne(uniqueKeyAccountTwo);
            capitalTransactionEntityToEdit.setDeviceCreatedDate(new Date());
            capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(uniqueKeyAccountCredit);
            capitalTransactionEntityToEdit.setOrgId(orgId);
            capitalTransactionEntityToEdit.setOtherAmount(getAssetValueToSell());
            capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
            capitalTransactionEntityToEdit.setOtherDetails("");
            capitalTransactionEntityToEdit.setEnable(0);
            capitalTransactionEntityToEdit.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

            LedgerEntity previousLedgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedgerEntry);

            // With no ledger found, the routine stops here. The capital row written above is kept,
            // but the entries, payment and link are left as they were and no close is posted.
            if (previousLedgerEntity == null)
                return;

            previousLedgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntry);
            previousLedgerEntity.setCreateDate(getCreateDate());
            previousLedgerEntity.setNarration(getNarration());
            previousLedgerEntity.setModifiedDate(new Date());
            previousLedgerEntity.setDeviceCreateDate(new Date());
            previousLedgerEntity.setOrgId(orgId);
            previousLedgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
            previousLedgerEntity.setEnable(0);
            previousLedgerEntity.setPushFlag(2);
            previousLedgerEntity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(previousLedgerEntity);

            // The debit goes to the first account and the credit to the credit-side key, both for
            // the full rounded amount under the same ledger key. Fresh entry keys are generated
            // each time.
            LedgerEntryEntity drLedgerEntity = new LedgerEntryEntity();
            drLedgerEntity.setAmount(getTransactionAmount());
            drLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            drLedgerEntity.setUniqueKeyAccount(uniqueKeyAccountTwo);
            drLedgerEntity.setDrCrType(1);
            drLedgerEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            drLedgerEntity.setPushFlag(2);
            drLedgerEntity.setEnable(0);
            drLedgerEntity.setOrgId(orgId);
            drLedgerEntity.setModifiedDate(new Date());
            drLedgerEntity.setDeviceCreatedDate(new Date());

            LedgerEntryEntity crLedgerEntity = new LedgerEntryEntity();
            crLedgerEntity.setAmount(getTransactionAmount());
            crLedgerEntity.setUniqueKeyAccount(uniqueKeyAccountCredit);
            crLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            crLedgerEntity.setDrCrType(2);
            crLedgerEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            crLedgerEntity.setPushFlag(2);
            crLedgerEntity.setEnable(0);
            crLedgerEntity.setOrgId(orgId);
            crLedgerEntity.setModifiedDate(new Date());
            crLedgerEntity.setDeviceCreatedDate(new Date());

            // Entries of the ledger are cleared before the two new ones are inserted, so the
            // ledger ends up holding exactly this debit and credit pair.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(previousLedgerEntity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(drLedgerEntity);
            database.ledgerEntryDao().insertLedgerEntry(crLedgerEntity);

            // When the flag is set, links keyed to this transaction are removed both through the
            // DAO and through EntityDeleteRepository before the payment is rewritten.
            if (isCurrentTransactionOnCredit) {
                database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(uniqueKeyCapitalTransaction);
                new EntityDeleteRepository(application).deletePaymentLinkByAccount(uniqueKeyCapitalTransaction);
            }

            // The payment already tied to this ledger is reused with its key. A new key is made
            // only when none exists, so repeated edits keep a single payment per ledger.
            PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(uniqueKeyLedgerEntry);
            if (paymentEntity == null) {
                paymentEntity = new PaymentEntity();
                paymentEntity.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(application, "PaymentEntity"));
            }
            paymentEntity.setAmount(getTransactionAmount());
            paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccountCredit);
            paymentEntity.setDateOfPayment(getCreateDate());
            paymentEntity.setServerModifiedDate(new Date());
            paymentEntity.setAccountType(getAccountType(transactionType));
            paymentEntity.setOrgId(orgId);
            paymentEntity.setPushFlag(2);
            paymentEntity.setPaymentAdjustmentFlag(1);
            paymentEntity.setTransactionType(transactionType);
            paymentEntity.setCrDrType(2);
            paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
            paymentEntity.setUniqueKeyClient("");
            paymentEntity.setPaymentNo(getFormatNo());
            database.paymentDao().insert(paymentEntity);

            // With tracking 1, the payment is linked to this transaction for the full rounded
            // amount. An existing link of the payment is reused, and otherwise a new link key is
            // made.
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
                if (linkWithPaymentEntity == null) {
                    linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                }
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(orgId);
                linkWithPaymentEntity.setPushFlag(2);
                linkWithPaymentEntity.setTransactionLinkType(transactionType);
                linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                linkWithPaymentEntity.setAmount(Utils.roundOffByType(getTransactionAmount(), 11));
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);
            }

            // Closing is posted to the handler so that closeModule, and the activity callback
            // behind it, run on the handler's thread rather than on the worker.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    closeModule();
                }
            });
        })).start();
    }


    /**
     * from selects the routine: 14 and 27 go to the purchase routines and 15 and 28 to the sale
     * routines. Edit mode and isTransactionOnCredit choose among the save, update, credit and cash
     * variants. Any other value does nothing. The routines read the transactionType field, not
     * from, for the stored types and counters.
     */
    public void onSaveClick(int from) {
        if (!isEditMode) {
            if (isTransactionOnCredit()) {
                if (from == 14 || from == 27) {
                    savePurchaseOfFixedAsset();
                } else if (from == 15 || from == 28) {
                    saveSaleOfFixedAsset();
                }
            } else {
                if (from == 14 || from == 27) {
                    savePurchaseAssetInCash();
                } else if (from == 15 || from == 28) {
                    saveSaleOfAssetInCash();
                }

            }
        } else {
            if (isTransactionOnCredit()) {
                if (from == 14 || from == 27) {
                    updatePurchaseOfFixedAsset();
                } else if (from == 15 || from == 28) {
                    updateSaleOfFixedAsset();
                }
            } else {
                if (from == 14 || from == 27) {
                    updatePurchaseAssetInCash();
                } else if (from == 15 || from == 28) {
                    updateSaleOfAssetInCash();
                }
            }
        }
    }


    /**
     * Returns the first entry in list order with the given debit or credit type, or null when none
     * matches. The list must be non-null.
     */
    private LedgerEntryEntity getLedgerByType(List<LedgerEntryEntity> list, int type) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDrCrType() == type) {
                return list.get(i);
            }
        }
        return null;
    }


    /**
     * Credit update of a purchase. The capital row is reloaded from the database rather than taken
     * from the held copy. The first account is debited and the supplier's account credited for the
     * amount. Payments and links are then rebuilt through updatePaymentEntriesPurchase.
     */
    private void updatePurchaseOfFixedAsset() {
        new Thread(() -> database.runInTransaction(() -> {
            String uniqueCreditKey = selectedAccountTwoEntity.getUniqueKeyClient();
            AccountsEntity selectedAccount = database.accountsDao().getAccuntByClientUniqueKey(uniqueCreditKey);
            String uniqueKeyAccountDebit = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String uniqueKeyAccountCredit = selectedAccount.getUniqueKeyOfAccount();
            long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            String uniqueIdCapital = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
            String uniqueIdLedger = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();

            CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(uniqueIdCapital);
            capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueIdCapital);
            capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueIdLedger);
            capitalTransactionEntity.setCapitalTransactionType(transactionType);
            capitalTransactionEntity.setNarration(getNarration());
            capitalTransactionEntity.setCreatedDate(createdDate);
            capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountDebit);
            capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountCredit);
            capitalTransactionEntity.setOrgId(organizationId);
            capitalTransactionEntity.setOtherAmount(getAssetValueToSell());
            capitalTransactionEntity.setFormatNo(getFormatNo());
            capitalTransactionEntity.setOtherDetails("");
            capitalTransactionEntity.setEnable(0);
            capitalTransactionEntity.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransactionEntity);

            LedgerEntity ledgerentity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueIdLedger);

            // Without a ledger, the module is closed and the routine stops. The capital row
            // written above stays, and no entries, payments or links change.
            if (ledgerentity == null) {
                closeModule();
                return;
            }

            ledgerentity.setUniqueKeyLedger(uniqueIdLedger);
            ledgerentity.setCreateDate(getCreateDate());
            ledgerentity.setNarration(getNarration());
            ledgerentity.setModifiedDate(new Date());
            ledgerentity.setOrgId(organizationId);
            ledgerentity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
            ledgerentity.setEnable(0);
            ledgerentity.setPushFlag(2);
            ledgerentity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerentity);

            double amount = getTransactionAmount();

            LedgerEntryEntity drLedgerEntryEntity = new LedgerEntryEntity();
            drLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            drLedgerEntryEntity.setAmount(amount);
            drLedgerEntryEntity.setUniqueKeyAccount(uniqueKeyAccountDebit);
            drLedgerEntryEntity.setDrCrType(1);
            drLedgerEntryEntity.setUniqueKeyFKLedger(uniqueIdLedger);
            drLedgerEntryEntity.setPushFlag(1);
            drLedgerEntryEntity.setEnable(0);
            drLedgerEntryEntity.setOrgId(organizationId);
            drLedgerEntryEntity.setModifiedDate(new Date());
            // New entries take the device creation date of the ledger row, so they keep the date
            // the ledger was first created even though their keys are new.
            drLedgerEntryEntity.setDeviceCreatedDate(ledgerentity.getDeviceCreateDate());

            LedgerEntryEntity crLedgerEntryEntity = new LedgerEntryEntity();
            crLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            crLedgerEntryEntity.setAmount(amount);
            crLedgerEntryEntity.setUniqueKeyAccount(uniqueKeyAccountCredit);
            crLedgerEntryEntity.setDrCrType(2);
            crLedgerEntryEntity.setUniqueKeyFKLedger(uniqueIdLedger);
            crLedgerEntryEntity.setPushFlag(1);
            crLedgerEntryEntity.setEnable(0);
            crLedgerEntryEntity.setOrgId(organizationId);
            crLedgerEntryEntity.setModifiedDate(new Date());
            crLedgerEntryEntity.setDeviceCreatedDate(ledgerentity.getDeviceCreateDate());

            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerentity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(drLedgerEntryEntity);
            database.ledgerEntryDao().insertLedgerEntry(crLedgerEntryEntity);

            // Links pointing at this transaction are read before any deletion.
            // updatePaymentEntriesPurchase removes the entries it matches from this same list and
            // deletes what is left.
            List<LinkWithPaymentEntity> listSelectedInvoice = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());

            // On current credit, payments are rewritten and links reconciled. Otherwise the
            // payments and links tied to this transaction and ledger are deleted first, through
            // both the repository and the DAOs, before the new payment entries are written.
            if (isCurrentTransactionOnCredit) {
                updatePaymentEntriesPurchase(organizationId, selectedAccount, capitalTransactionEntity, listSelectedInvoice);
            } else {
                new EntityDeleteRepository(application).deletePaymentByOtherKeyAndLedger(uniqueIdCapital, uniqueIdLedger);
                new EntityDeleteRepository(application).deleterPaymentLinkByObject(listSelectedInvoice);
                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(uniqueIdCapital, uniqueIdLedger);
                database.linkWithPaymentDao().deletePaymentLinks(listSelectedInvoice);
                updatePaymentEntriesPurchase(organizationId, selectedAccount, capitalTransactionEntity, listSelectedInvoice);
            }


            handler.post(new Runnable() {
                @Override
                public void run() {
                    closeModule();
                }
            });
        })).start();
    }



    /**
     * Collects ledgers, ledger entries, payments and links in four lists and writes them in one
     * insertAllPaymentEntry call at the end. For each new payment it adds a ledger of type 6 that
     * debits the supplier account and credits the payment's own account. Existing links are then
     * reconciled and any advance spread.
     */
    private void updatePaymentEntriesPurchase(long orgId, AccountsEntity capitalAccount,
                                              CapitalTransactionEntity capitalTransaction,
                                              List<LinkWithPaymentEntity> oldLinks) {

        List<LedgerEntity> ledgerEntities = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
        List<LedgerEntryEntity> paymentLedgerEntries = new ArrayList<>();
        List<PaymentEntity> paymentEntities = new ArrayList<>();
        // An empty or absent new-payment list adds no payment ledgers or payments. The link
        // reconciliation below still runs.
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
            for (PaymentLinkModel singlePaymentItem : liveDataNewPaymentEntity.getValue()) {

                // The full payment amount is rounded once and used for the ledger pair and the
                // payment row alike, so the two entries always match the payment.
                double newPaymentAmount = Utils.roundOffByType(singlePaymentItem.getFullPaymentAmount(), 11);

                String paymentTransactionUniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity paymentLedger = new LedgerEntity();
                paymentLedger.setUniqueKeyLedger(paymentTransactionUniqueKeyLedger);
                paymentLedger.setNarration(singlePaymentItem.getNote());
                paymentLedger.setCreateDate(singlePaymentItem.getDateOfPayment());
                paymentLedger.setOrgId(orgId);
                paymentLedger.setDeviceCreateDate(new Date());
                paymentLedger.setModifiedDate(new Date());
                paymentLedger.setPushFlag(1);
                paymentLedger.setEnable(0);
                paymentLedger.setLedgerType(6);
                paymentLedger.setTransactionNo(singlePaymentItem.getPaymentNo());
                ledgerEntities.add(paymentLedger);

                LedgerEntryEntity debitLedgerEntryOfPayment = new LedgerEntryEntity();
                debitLedgerEntryOfPayment.setAmount(newPaymentAmount);
                debitLedgerEntryOfPayment.setDrCrType(1);
                // Debiting the supplier account for the payment reduces what is owed. The matching
                // credit below goes to the account the payment came from.
                debitLedgerEntryOfPayment.setUniqueKeyAccount(capitalAccount.getUniqueKeyOfAccount());
                debitLedgerEntryOfPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                debitLedgerEntryOfPayment.setUniqueKeyFKLedger(paymentTransactionUniqueKeyLedger);
                debitLedgerEntryOfPayment.setOrgId(orgId);
                debitLedgerEntryOfPayment.setPushFlag(1);
                debitLedgerEntryOfPayment.setEnable(0);
                debitLedgerEntryOfPayment.setDeviceCreatedDate(new Date());
                debitLedgerEntryOfPayment.setModifiedDate(new Date());
                paymentLedgerEntries.add(debitLedgerEntryOfPayment);

                // The payment keeps the key and id from the screen model, so a payment that
                // already exists is rewritten under the same key. It points back to the capital
                // transaction through its other key.
                PaymentEntity paymentEntityObj = new PaymentEntity();
                paymentEntityObj.setPaymentId(singlePaymentItem.getPaymentId());
                paymentEntityObj.setNote(singlePaymentItem.getNote());
                paymentEntityObj.setAmount(newPaymentAmount);
                paymentEntityObj.setUniqueKeyFKAccount(singlePaymentItem.getUniqueKeyFKAccount());
                paymentEntityObj.setDateOfPayment(singlePaymentItem.getDateOfPayment());
                paymentEntityObj.setDeviceCreateDate(new Date());
                paymentEntityObj.setAccountType(getAccountType(transactionType));
                paymentEntityObj.setOrgId(orgId);
                paymentEntityObj.setPaymentAdjustmentFlag(1);
                paymentEntityObj.setTransactionType(0);
                paymentEntityObj.setCrDrType(2);
                paymentEntityObj.setUniqueKeyFKLedger(paymentTransactionUniqueKeyLedger);
                paymentEntityObj.setOtherUniqueKeyFK(capitalTransaction.getUniqueKeyCapitalTransaction());
                paymentEntityObj.setUniqueKeyPayment(singlePaymentItem.getUniqueKeyPayment());
                paymentEntityObj.setUniqueKeyClient(capitalAccount.getUniqueKeyFKOtherTable());
                paymentEntityObj.setPaymentNo(singlePaymentItem.getPaymentNo());
                paymentEntityObj.setPushFlag(1);
                paymentEntities.add(paymentEntityObj);

                LedgerEntryEntity creditLedgerEntryOfPayment = new LedgerEntryEntity();
                creditLedgerEntryOfPayment.setAmount(newPaymentAmount);
                creditLedgerEntryOfPayment.setDrCrType(2);
                creditLedgerEntryOfPayment.setUniqueKeyAccount(singlePaymentItem.getUniqueKeyFKAccount());
                creditLedgerEntryOfPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                creditLedgerEntryOfPayment.setUniqueKeyFKLedger(paymentTransactionUniqueKeyLedger);
                creditLedgerEntryOfPayment.setOrgId(orgId);
                creditLedgerEntryOfPayment.setPushFlag(1);
                creditLedgerEntryOfPayment.setEnable(0);
                creditLedgerEntryOfPayment.setDeviceCreatedDate(new Date());
                creditLedgerEntryOfPayment.setModifiedDate(new Date());
                paymentLedgerEntries.add(creditLedgerEntryOfPayment);


                //NEW ENTITY LINK PAYMENT

                if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && singlePaymentItem.getInvoiceAmount() > 0) {
                    // Created only when tracking is 1 and part of the payment is linked here. The
                    // link carries the screen's link key and id along with the rounded linked
                    // amount.
                    LinkWithPaymentEntity linkWithPaymentEntityNew = new LinkWithPaymentEntity();
                    linkWithPaymentEntityNew.setLinkWithPaymentId(singlePaymentItem.getLinkWithPaymentId());
                    linkWithPaymentEntityNew.setEnable(0);
                    linkWithPaymentEntityNew.setDeviceCreateDate(new Date());
                    linkWithPaymentEntityNew.setOrgId(orgId);
                    linkWithPaymentEntityNew.setTransactionLinkType(transactionType);
                    linkWithPaymentEntityNew.setPushFlag(1);
                    linkWithPaymentEntityNew.setUniqueKeyFKLedger(paymentTransactionUniqueKeyLedger);
                    linkWithPaymentEntityNew.setUniqueKeyLink(singlePaymentItem.getUniqueKeyLink());
                    linkWithPaymentEntityNew.setAmount(Utils.roundOffByType(singlePaymentItem.getInvoiceAmount(), 11));
                    linkWithPaymentEntityNew.setUniqueKeyFKPaymentEntity(singlePaymentItem.getUniqueKeyPayment());
                    linkWithPaymentEntityNew.setUniqueKeyLinkWithAccountEntity(capitalTransaction.getUniqueKeyCapitalTransaction());
                    linkWithPaymentEntityNew.setUniqueKeyClientAccountEntity(capitalAccount.getUniqueKeyOfAccount());
                    linkWithPaymentEntities.add(linkWithPaymentEntityNew);
                }

            }
        }
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
                List<PaymentLinkModel> tempInvoiceList = liveDataInvoiceLinkedPaymentEntity.getValue();
                // Keep the ids of links that still exist; whatever is left in oldLinks gets deleted
                for (int i = 0; i < tempInvoiceList.size(); i++) {
                    // Matches current links to stored ones by link key. Each match copies the
                    // stored id onto the current model and is removed from oldLinks, so what is
                    // left in oldLinks are the stored links that are no longer present.
                    for (int j = 0; j < oldLinks.size(); j++) {
                        if (oldLinks.get(j).getUniqueKeyLink().equals(tempInvoiceList.get(i).getUniqueKeyLink())) {
                            tempInvoiceList.get(i).setLinkWithPaymentId(oldLinks.get(j).getLinkWithPaymentId());
                            oldLinks.remove(j);
                            // Steps the index back after a removal so the element that moved into
                            // this slot is still checked.
                            j--;
                        }
                    }
                }
                // Stored links without a current match are deleted through the DAO and also passed
                // to EntityDeleteRepository.
                database.linkWithPaymentDao().deletePaymentLinks(oldLinks);
                EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
                deleteRepository.deleterPaymentLinkByObject(oldLinks);

                // Every current link is written again with its carried id and rounded amount, so
                // links edited on screen replace their stored rows rather than adding new ones.
                for (int i = 0; i < tempInvoiceList.size(); i++) {
                    LinkWithPaymentEntity linkWithPaymentEntityOld = new LinkWithPaymentEntity();
                    linkWithPaymentEntityOld.setLinkWithPaymentId(tempInvoiceList.get(i).getLinkWithPaymentId());
                    linkWithPaymentEntityOld.setEnable(0);
                    linkWithPaymentEntityOld.setDeviceCreateDate(new Date());
                    linkWithPaymentEntityOld.setOrgId(orgId);
                    linkWithPaymentEntityOld.setTransactionLinkType(transactionType);
                    linkWithPaymentEntityOld.setPushFlag(2);
                    linkWithPaymentEntityOld.setUniqueKeyFKLedger(tempInvoiceList.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntityOld.setUniqueKeyLink(tempInvoiceList.get(i).getUniqueKeyLink());
                    linkWithPaymentEntityOld.setAmount(Utils.roundOffByType(tempInvoiceList.get(i).getInvoiceAmount(), 11));
                    linkWithPaymentEntityOld.setUniqueKeyFKPaymentEntity(tempInvoiceList.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntityOld.setUniqueKeyLinkWithAccountEntity(capitalTransaction.getUniqueKeyCapitalTransaction());
                    linkWithPaymentEntityOld.setLinkType(tempInvoiceList.get(i).getLinkType());
                    linkWithPaymentEntityOld.setUniqueKeyClientAccountEntity(capitalAccount.getUniqueKeyOfAccount());
                    linkWithPaymentEntities.add(linkWithPaymentEntityOld);
                }
            }
            // The advance is applied in two steps. Links to payments that are also in the
            // available list are raised first, up to each payment's remaining advance. Whatever is
            // left is then spread over the available payments in order. Example: an advance of 700
            // with one linked payment having 400 available raises that link by 400 and spreads
            // 300.
            if (getAdvanceAmountAdjusted() > 0) {
                List<PaymentAvailableEntity> paymentList = getLiveDataPaymentAvailableList().getValue();
                if (paymentList != null && !paymentList.isEmpty()) {

                    double totalAdvanceAmtToAdjust = getAdvanceAmountAdjusted();

                    if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue()) && !liveDataInvoiceLinkedPaymentEntity.getValue().isEmpty()) {
                        List<PaymentLinkModel> tempInvoiceList = liveDataInvoiceLinkedPaymentEntity.getValue();
                        for (int j = 0; j < tempInvoiceList.size(); j++) {
                            for (int i = 0; i < paymentList.size(); i++) {
                                if (tempInvoiceList.get(j).getUniqueKeyPayment().equals(paymentList.get(i).getUniqueKeyPayment())) {

                                    double invoiceAmtToAdd = 0;

                                    // A payment gives at most what it still has available. Taking
                                    // all of it sets its available advance to zero, so the
                                    // spreading loop below skips it.
                                    if (totalAdvanceAmtToAdjust > paymentList.get(i).getAdvanceAvailable()) {
                                        invoiceAmtToAdd = paymentList.get(i).getAdvanceAvailable();
                                        totalAdvanceAmtToAdjust = totalAdvanceAmtToAdjust - paymentList.get(i).getAdvanceAvailable();
                                        paymentList.get(i).setAdvanceAvailable(0);

                                    } else {
                                        invoiceAmtToAdd = totalAdvanceAmtToAdjust;
                                        totalAdvanceAmtToAdjust = 0;
                                        paymentList.get(i).setAdvanceAvailable(Utils.roundOffByType(paymentList.get(i).getAdvanceAvailable() - totalAdvanceAmtToAdjust, 11));
                                    }
                                    tempInvoiceList.get(j).setInvoiceAmount(Utils.roundOffByType(tempInvoiceList.get(j).getInvoiceAmount() + invoiceAmtToAdd, 11));

                                }
                            }
                        }

                        for (int i = 0; i < tempInvoiceList.size(); i++) {
                            LinkWithPaymentEntity linkWithPaymentEntityOld = new LinkWithPaymentEntity();
                            linkWithPaymentEntityOld.setLinkWithPaymentId(tempInvoiceList.get(i).getLinkWithPaymentId());
                            linkWithPaymentEntityOld.setEnable(0);
                            linkWithPaymentEntityOld.setDeviceCreateDate(new Date());
                            linkWithPaymentEntityOld.setOrgId(orgId);
                            linkWithPaymentEntityOld.setTransactionLinkType(transactionType);
                            linkWithPaymentEntityOld.setPushFlag(1);
                            linkWithPaymentEntityOld.setUniqueKeyFKLedger(tempInvoiceList.get(i).getUniqueKeyFKLedger());
                            linkWithPaymentEntityOld.setUniqueKeyLink(tempInvoiceList.get(i).getUniqueKeyLink());
                            linkWithPaymentEntityOld.setAmount(Utils.roundOffByType(tempInvoiceList.get(i).getInvoiceAmount(), 11));
                            linkWithPaymentEntityOld.setUniqueKeyFKPaymentEntity(tempInvoiceList.get(i).getUniqueKeyPayment());
                            linkWithPaymentEntityOld.setUniqueKeyLinkWithAccountEntity(capitalTransaction.getUniqueKeyCapitalTransaction());
                            linkWithPaymentEntityOld.setLinkType(tempInvoiceList.get(i).getLinkType());
                            linkWithPaymentEntityOld.setUniqueKeyClientAccountEntity(capitalAccount.getUniqueKeyOfAccount());
                            linkWithPaymentEntities.add(linkWithPaymentEntityOld);
                        }

                    }


                    // Spread the remaining advance over the payments that still have advance available
                    for (int i = 0; i < paymentList.size(); i++) {
                        // Stops once the whole advance is placed, and skips payments with nothing
                        // left. For example, 300 left over available amounts of 0, 200 and 500
                        // creates links of 200 and 100.
                        if (totalAdvanceAmtToAdjust <= 0) {
                            break;
                        }
                        PaymentAvailableEntity paymentObj = paymentList.get(i);

                        if (paymentObj.getAdvanceAvailable() <= 0) {
                            continue;
                        }

                        double newLinkAmount;
                        if (totalAdvanceAmtToAdjust > paymentObj.getAdvanceAvailable()) {
                            newLinkAmount = paymentObj.getAdvanceAvailable();
                            totalAdvanceAmtToAdjust = totalAdvanceAmtToAdjust - paymentObj.getAdvanceAvailable();
                        } else {
                            newLinkAmount = totalAdvanceAmtToAdjust;
                            totalAdvanceAmtToAdjust = 0;
                        }
                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(transactionType);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(paymentObj.getUniqueKeyFKLedger());
                        // Each advance link gets a fresh link key and points at the advance
                        // payment's own ledger, not at the capital transaction's ledger.
                        linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(newLinkAmount, 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentObj.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransaction.getUniqueKeyCapitalTransaction());
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(capitalAccount.getUniqueKeyOfAccount());
                        linkWithPaymentEntity.setLinkType(paymentObj.getLinkType());
                        linkWithPaymentEntities.add(linkWithPaymentEntity);
                    }


                }
            }
        } else {
            // With tracking off, every stored link of this transaction is deleted and none are
            // written.
            database.linkWithPaymentDao().deletePaymentLinks(oldLinks);
            EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
            deleteRepository.deleterPaymentLinkByObject(oldLinks);
        }

        database.paymentDao().insertAllPaymentEntry(paymentEntities, ledgerEntities, linkWithPaymentEntities, paymentLedgerEntries);

    }


    /**
     * Returns the first entry whose account key equals the given key and removes it from the list,
     * so a second call finds the next match. Returns null when there is none. The key must be
     * non-null because equals is called on it.
     */
    private LedgerEntryEntity getAssetLedgerEntry(List<LedgerEntryEntity> entries, String uniqueKeyFKAccount) {
        for (int i = 0; i < entries.size(); i++) {
            if (uniqueKeyFKAccount.equals(entries.get(i).getUniqueKeyAccount())) {
                LedgerEntryEntity ledgerEntryEntityObj = entries.get(i);
                entries.remove(i);
                return ledgerEntryEntityObj;
            }
        }

        return null;
    }


    /**
     * Credit update of a sale. The client's account is debited with the sale amount, the asset
     * account is credited with the asset value, and the difference goes to the revenue account.
     * Without a revenue account, nothing is written. Payments and links are rebuilt by
     * updatePaymentEntries, and success is posted as an EventBus event.
     */
    private void updateSaleOfFixedAsset() {

        new Thread(() -> {
            database.runInTransaction(() -> {
                String uniqueKeyOfClient = selectedAccountTwoEntity.getUniqueKeyClient();
                AccountsEntity newClientAccount = database.accountsDao().getAccuntByClientUniqueKey(uniqueKeyOfClient);
                String fixedAssetAccountUniquekey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String clientUniquekey = newClientAccount.getUniqueKeyOfAccount();
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // The revenue account for the organisation must exist before anything is written.
                // Otherwise the routine returns and the edit is not saved at all.
                AccountsEntity incomeProfitLoss = database.accountsDao().getRevenueAccountType(orgId);
                if (incomeProfitLoss == null) {
                    return;
                }
                String capitalUniquekey = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
                String capitalLedgeruniquekey = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();

                //update capitalEntity
                CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(capitalUniquekey);
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalUniquekey);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(capitalLedgeruniquekey);
                capitalTransactionEntity.setCapitalTransactionType(transactionType);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(fixedAssetAccountUniquekey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setOtherAmount(getAssetValueToSell());
                capitalTransactionEntity.setUniqueKeyAccountTwo(clientUniquekey);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(incomeProfitLoss.getUniqueKeyOfAccount());
                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(2);
                database.capitalTransactionDao().insert(capitalTransactionEntity);

                //update ledger
                LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, capitalLedgeruniquekey);
                if (ledgerEntity == null)
                    return;
                ledgerEntity.setUniqueKeyLedger(capitalLedgeruniquekey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(2);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);


                //updateLedgerEntries
                LedgerEntryEntity clientLedgerEntity = new LedgerEntryEntity();
                clientLedgerEntity.setAmount(getTransactionAmount());
                clientLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                clientLedgerEntity.setUniqueKeyAccount(clientUniquekey);
                clientLedgerEntity.setDrCrType(1);
                clientLedgerEntity.setUniqueKeyFKLedger(capitalLedgeruniquekey);
                clientLedgerEntity.setPushFlag(1);
                clientLedgerEntity.setEnable(0);
                clientLedgerEntity.setOrgId(orgId);
                clientLedgerEntity.setModifiedDate(new Date());
                clientLedgerEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

                LedgerEntryEntity fixedAssetLedgerEntity = new LedgerEntryEntity();
                fixedAssetLedgerEntity.setAmount(getAssetValueToSell());
                fixedAssetLedgerEntity.setUniqueKeyAccount(fixedAssetAccountUniquekey);
                fixedAssetLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                fixedAssetLedgerEntity.setDrCrType(2);
                fixedAssetLedgerEntity.setUniqueKeyFKLedger(capitalLedgeruniquekey);
                fixedAssetLedgerEntity.setPushFlag(1);
                fixedAssetLedgerEntity.setEnable(0);
                fixedAssetLedgerEntity.setOrgId(orgId);
                fixedAssetLedgerEntity.setModifiedDate(new Date());
                fixedAssetLedgerEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

                // Entries are cleared before the client and asset entries are inserted, so the
                // gain or loss entry below is the only other entry on the ledger.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                database.ledgerEntryDao().insertLedgerEntry(clientLedgerEntity);
                database.ledgerEntryDao().insertLedgerEntry(fixedAssetLedgerEntity);

                // A gain credits the revenue account and a loss debits it, with the absolute value
                // rounded. For example, a sale of 12000 against an asset value of 10000 credits
                // 2000, while a sale of 8000 debits 2000. There is no entry when the two are
                // equal.
                double differenceGainOrloss = (getTransactionAmount() - getAssetValueToSell());
                if (differenceGainOrloss != 0) {
                    LedgerEntryEntity gainLossLedgerEntry = new LedgerEntryEntity();
                    gainLossLedgerEntry.setUniqueKeyAccount(incomeProfitLoss.getUniqueKeyOfAccount());
                    gainLossLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    gainLossLedgerEntry.setUniqueKeyFKLedger(capitalLedgeruniquekey);
                    gainLossLedgerEntry.setPushFlag(1);
                    gainLossLedgerEntry.setEnable(0);
                    gainLossLedgerEntry.setOrgId(orgId);
                    gainLossLedgerEntry.setModifiedDate(new Date());
                    gainLossLedgerEntry.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());
                    if (differenceGainOrloss > 0) {
                        gainLossLedgerEntry.setDrCrType(2);
                        gainLossLedgerEntry.setAmount(Utils.roundOffByType(differenceGainOrloss, 11));
                    } else {
                        gainLossLedgerEntry.setDrCrType(1);
                        gainLossLedgerEntry.setAmount(Utils.roundOffByType(-differenceGainOrloss, 11));
                    }
                    database.ledgerEntryDao().insertLedgerEntry(gainLossLedgerEntry);
                }
                // Stored links of the edited transaction are read here and handed on.
                // updatePaymentEntries trims this list to the stale ones before deleting them.
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
                if (isCurrentTransactionOnCredit) {
                    updatePaymentEntries(orgId, newClientAccount, capitalTransactionEntity, linkWithPaymentEntityList);
                } else {
                    new EntityDeleteRepository(application).deletePaymentByOtherKeyAndLedger(capitalUniquekey, capitalLedgeruniquekey);
                    new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntityList);
                    database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(capitalUniquekey, capitalLedgeruniquekey);
                    database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
                    updatePaymentEntries(orgId, newClientAccount, capitalTransactionEntity, linkWithPaymentEntityList);

                }
                // Success is reported as an EventResult tagged with this class's simple name,
                // posted on the handler's thread. The purchase update reports through closeModule
                // instead.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventResult()
                                .setClassNameThatActionBelongsTo(CapitalAccountPaymentViewModel.class.getSimpleName())
                                .setSuccess(true));
                    }
                });
            });
        }).start();
    }


    /**
     * Sale counterpart of updatePaymentEntriesPurchase. Each new payment gets a ledger of type 5
     * that credits the client account and debits the payment's own account, and the payment row is
     * stored with credit/debit type 1. The reconciliation of links, the advance spreading and the
     * single final insert follow the same steps.
     */
    private void updatePaymentEntries(long orgId, AccountsEntity clientAccount, CapitalTransactionEntity capitalTransactionEntity, List<LinkWithPaymentEntity> linkWithPaymentEntityList) {
        List<LedgerEntity> ledgerList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithPaymentEntityListToSave = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryList = new ArrayList<>();
        List<PaymentEntity> paymentList = new ArrayList<>();
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
            for (PaymentLinkModel paymentEntry : liveDataNewPaymentEntity.getValue()) {
                String paymentLedgerUniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                double paymentAmount = Utils.roundOffByType(paymentEntry.getFullPaymentAmount(), 11);
                LedgerEntity paymentLedgerEntity = new LedgerEntity();
                paymentLedgerEntity.setUniqueKeyLedger(paymentLedgerUniquekey);
                paymentLedgerEntity.setNarration(paymentEntry.getNote());
                paymentLedgerEntity.setCreateDate(paymentEntry.getDateOfPayment());
                paymentLedgerEntity.setOrgId(orgId);
                paymentLedgerEntity.setDeviceCreateDate(new Date());
                paymentLedgerEntity.setModifiedDate(new Date());
                paymentLedgerEntity.setPushFlag(1);
                paymentLedgerEntity.setEnable(0);
                paymentLedgerEntity.setLedgerType(5);
                paymentLedgerEntity.setTransactionNo(paymentEntry.getPaymentNo());
                ledgerList.add(paymentLedgerEntity);

                // Crediting the client account for the payment reduces what the client owes, while
                // the payment account is debited below.
                LedgerEntryEntity paymentClientLedgerEntryEntity = new LedgerEntryEntity();
                paymentClientLedgerEntryEntity.setAmount(paymentAmount);
                paymentClientLedgerEntryEntity.setDrCrType(2);
                paymentClientLedgerEntryEntity.setUniqueKeyAccount(clientAccount.getUniqueKeyOfAccount());
                paymentClientLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                paymentClientLedgerEntryEntity.setUniqueKeyFKLedger(paymentLedgerUniquekey);
                paymentClientLedgerEntryEntity.setOrgId(orgId);
                paymentClientLedgerEntryEntity.setPushFlag(1);
                paymentClientLedgerEntryEntity.setEnable(0);
                paymentClientLedgerEntryEntity.setDeviceCreatedDate(new Date());
                paymentClientLedgerEntryEntity.setModifiedDate(new Date());

                ledgerEntryList.add(paymentClientLedgerEntryEntity);
                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(paymentEntry.getPaymentId());
                paymentEntity.setNote(paymentEntry.getNote());
                paymentEntity.setAmount(paymentAmount);
                paymentEntity.setUniqueKeyFKAccount(paymentEntry.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(paymentEntry.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(getAccountType(transactionType));
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKLedger(paymentLedgerUniquekey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                paymentEntity.setUniqueKeyPayment(paymentEntry.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(clientAccount.getUniqueKeyFKOtherTable());
                paymentEntity.setPaymentNo(paymentEntry.getPaymentNo());
                paymentEntity.setPushFlag(1);

                paymentList.add(paymentEntity);

                LedgerEntryEntity clientLedgerEntryEntity = new LedgerEntryEntity();
                clientLedgerEntryEntity.setAmount(paymentAmount);
                clientLedgerEntryEntity.setDrCrType(1);
                clientLedgerEntryEntity.setUniqueKeyAccount(paymentEntry.getUniqueKeyFKAccount());
                clientLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                clientLedgerEntryEntity.setUniqueKeyFKLedger(paymentLedgerUniquekey);
                clientLedgerEntryEntity.setOrgId(orgId);
                clientLedgerEntryEntity.setPushFlag(1);
                clientLedgerEntryEntity.setEnable(0);
                clientLedgerEntryEntity.setDeviceCreatedDate(new Date());
                clientLedgerEntryEntity.setModifiedDate(new Date());

                ledgerEntryList.add(clientLedgerEntryEntity);

                if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && paymentEntry.getInvoiceAmount() > 0) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(paymentEntry.getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(paymentLedgerUniquekey);
                    linkWithPaymentEntity.setUniqueKeyLink(paymentEntry.getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentEntry.getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntry.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());

                    linkWithPaymentEntityListToSave.add(linkWithPaymentEntity);
                }
            }
        }
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
                List<PaymentLinkModel> paymentLinkModels = liveDataInvoiceLinkedPaymentEntity.getValue();
                for (int i = 0; i < paymentLinkModels.size(); i++) {
                    // Stored links matched by link key pass their ids to the current models and
                    // leave the list. The leftovers are deleted, and every current link is
                    // rewritten with its id.
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        if (linkWithPaymentEntityList.get(j).getUniqueKeyLink().equals(paymentLinkModels.get(i).getUniqueKeyLink())) {
                            paymentLinkModels.get(i).setLinkWithPaymentId(linkWithPaymentEntityList.get(j).getLinkWithPaymentId());
                            linkWithPaymentEntityList.remove(j);
                            // Moves the index back after the removal so the shifted element is
                            // still compared.
                            j--;
                        }
                    }
                }
                database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
                EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
                deleteRepository.deleterPaymentLinkByObject(linkWithPaymentEntityList);
                for (int i = 0; i < paymentLinkModels.size(); i++) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModels.get(i).getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    linkWithPaymentEntity.setPushFlag(2);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(paymentLinkModels.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModels.get(i).getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModels.get(i).getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModels.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    linkWithPaymentEntity.setLinkType(paymentLinkModels.get(i).getLinkType());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());

                    linkWithPaymentEntityListToSave.add(linkWithPaymentEntity);
                }
            }

            // Raises links to advance payments first, up to what each has available, then spreads
            // any rest over the available list in order. For example, an advance of 500 with one
            // linked payment holding 200 raises that link by 200 and places 300 on the next
            // payments.
            if (getAdvanceAmountAdjusted() > 0) {
                List<PaymentAvailableEntity> paymentAvailableList = getLiveDataPaymentAvailableList().getValue();
                if (paymentAvailableList != null && !paymentAvailableList.isEmpty()) {
                    double advancePaymentWhichLeft = getAdvanceAmountAdjusted();
                    if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue()) && !liveDataInvoiceLinkedPaymentEntity.getValue().isEmpty()) {
                        List<PaymentLinkModel> paymentLinkModels = liveDataInvoiceLinkedPaymentEntity.getValue();
                        for (int i = 0; i < paymentLinkModels.size(); i++) {
                            for (int j = 0; j < paymentAvailableList.size(); j++) {
                                if (paymentLinkModels.get(i).getUniqueKeyPayment().equals(paymentAvailableList.get(j).getUniqueKeyPayment())) {
                                    double currentadvancePaymentWhichLeft;
                                    if (advancePaymentWhichLeft > paymentAvailableList.get(j).getAdvanceAvailable()) {
                                        currentadvancePaymentWhichLeft = paymentAvailableList.get(j).getAdvanceAvailable();
                                        advancePaymentWhichLeft -= paymentAvailableList.get(j).getAdvanceAvailable();
                                        paymentAvailableList.get(j).setAdvanceAvailable(0);
                                    } else {
                                        currentadvancePaymentWhichLeft = advancePaymentWhichLeft;
                                        advancePaymentWhichLeft -= advancePaymentWhichLeft;
                                        paymentAvailableList.get(j).setAdvanceAvailable(Utils.roundOffByType(paymentAvailableList.get(j).getAdvanceAvailable() - advancePaymentWhichLeft, 11));
                                    }
                                    paymentLinkModels.get(i).setInvoiceAmount(Utils.roundOffByType(paymentLinkModels.get(i).getInvoiceAmount() + currentadvancePaymentWhichLeft, 11));
                                }
                            }
                        }

                        for (int i = 0; i < paymentLinkModels.size(); i++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModels.get(i).getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentLinkModels.get(i).getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModels.get(i).getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModels.get(i).getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModels.get(i).getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                            linkWithPaymentEntity.setLinkType(paymentLinkModels.get(i).getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());

                            linkWithPaymentEntityListToSave.add(linkWithPaymentEntity);
                        }
                    }

                    // Stops when the advance is placed and skips payments with no advance left.
                    // Each placement gets a new link key and the advance payment's own ledger key.
                    for (int i = 0; i < paymentAvailableList.size(); i++) {
                        if (advancePaymentWhichLeft <= 0)
                            break;
                        PaymentAvailableEntity paymentAvailableEntity = paymentAvailableList.get(i);
                        if (paymentAvailableEntity.getAdvanceAvailable() > 0) {
                            double advanceAmountWhichisInvoiced;
                            if (advancePaymentWhichLeft > paymentAvailableEntity.getAdvanceAvailable()) {
                                advanceAmountWhichisInvoiced = paymentAvailableEntity.getAdvanceAvailable();
                                advancePaymentWhichLeft -= paymentAvailableEntity.getAdvanceAvailable();
                            } else {
                                advanceAmountWhichisInvoiced = advancePaymentWhichLeft;
                                advancePaymentWhichLeft -= advancePaymentWhichLeft;
                            }

                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(advanceAmountWhichisInvoiced, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                            linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());

                            linkWithPaymentEntityListToSave.add(linkWithPaymentEntity);
                        }
                    }
                }
            }
        } else {
            // With tracking off, all stored links of this transaction are removed and none are
            // written back.
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
            EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
            deleteRepository.deleterPaymentLinkByObject(linkWithPaymentEntityList);
        }
        database.paymentDao().insertAllPaymentEntry(paymentList, ledgerList, linkWithPaymentEntityListToSave, ledgerEntryList);
    }


    /**
     * Saves a new sale of asset paid through a cash or bank account.
     */
    private void saveSaleOfAssetInCash() {
        // Cash save of a sale. It creates new keys, writes the capital row and ledger, debits the
        // cash account with the sale amount, credits the asset account with the asset value, and
        // books any difference to revenue. It then adds a payment and, with tracking on, a link
        // for the full amount, and may advance the sale counter.
        new Thread(() -> {

            database.runInTransaction(() -> {
                // The cash or bank account must already be selected, since its key is read without
                // a null check and becomes account two and the payment account.
                AccountsEntity accountsEntity = getSelectedCashBankAccountTwoEntity();
                String accountOneUniqueKey = accountsEntity.getUniqueKeyOfAccount();
                String accountTwoUniqueKeyOfExpense = selectedAccountOneEntity.getUniqueKeyOfAccount();
                long orgId = PreferenceUtils
                        .readFromPreferences(application, "organisation_id", 0L);
                AccountsEntity accountsEntityForCapitalDefault = database.accountsDao().getRevenueAccountType(orgId);
                // Without a revenue account nothing is saved and no reset is posted, so the screen
                // keeps its values.
                if(accountsEntityForCapitalDefault == null) {
                    return;
                }
                String capitalTransactionUniqueKey = Utils
                        .getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
                String ledgerUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransactionEntity.setCapitalTransactionType(transactionType);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(accountTwoUniqueKeyOfExpense);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setOtherAmount(getAssetValueToSell());
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setUniqueKeyAccountTwo(accountOneUniqueKey);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(accountsEntityForCapitalDefault
                        .getUniqueKeyOfAccount());
                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(2);
                database.capitalTransactionDao().insert(capitalTransactionEntity);

                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(2);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                LedgerEntryEntity ledgerEntryEntityAccountOne = new LedgerEntryEntity();
                ledgerEntryEntityAccountOne.setAmount(getTransactionAmount());
                ledgerEntryEntityAccountOne.
                        setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityAccountOne.setUniqueKeyAccount(accountOneUniqueKey);
                // The cash side is debited with the full sale amount, while the asset side below
                // is credited only with the asset value. The revenue entry makes up the
                // difference.
                ledgerEntryEntityAccountOne.setDrCrType(1);
                ledgerEntryEntityAccountOne.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntityAccountOne.setPushFlag(2);
                ledgerEntryEntityAccountOne.setEnable(0);
                ledgerEntryEntityAccountOne.setOrgId(orgId);
                ledgerEntryEntityAccountOne.setModifiedDate(new Date());
                ledgerEntryEntityAccountOne.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityAccountOne);

                LedgerEntryEntity ledgerEntryEntityAccountTwo = new LedgerEntryEntity();
                ledgerEntryEntityAccountTwo.setAmount(getAssetValueToSell());
                ledgerEntryEntityAccountTwo.setUniqueKeyAccount(accountTwoUniqueKeyOfExpense);
                ledgerEntryEntityAccountTwo.
                        setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityAccountTwo.setDrCrType(2);
                ledgerEntryEntityAccountTwo.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntityAccountTwo.setPushFlag(2);
                ledgerEntryEntityAccountTwo.setEnable(0);
                ledgerEntryEntityAccountTwo.setOrgId(orgId);
                ledgerEntryEntityAccountTwo.setModifiedDate(new Date());
                ledgerEntryEntityAccountTwo.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityAccountTwo);

                List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
                List<PaymentEntity> paymentEntityList = new ArrayList<>();
                // The payment has type 1 on the debit/credit field and uses the transaction type
                // itself. Its date is the transaction's created date, and its client key stays
                // empty because no client is involved.
                PaymentEntity paymentEntity = new PaymentEntity();
                String paymentEntityUniqueKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                String linkWithPaymentEntityUniqueKey =
                        Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setUniqueKeyFKAccount(accountOneUniqueKey);
                paymentEntity.setDateOfPayment(createdDate);
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(getAccountType(transactionType));
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(transactionType);
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
                paymentEntity.setUniqueKeyPayment(paymentEntityUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setPushFlag(2);
                paymentEntityList.add(paymentEntity);

                // Book the difference between sale amount and asset value against the revenue account.
                if ((getTransactionAmount() - getAssetValueToSell()) != 0) {
                    // Example: a sale of 5000 with an asset value of 6000 debits revenue with
                    // 1000. A sale of 7000 with the same value credits 1000.
                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                    ledgerEntryEntity.setUniqueKeyAccount(accountsEntityForCapitalDefault.
                            getUniqueKeyOfAccount());
                    ledgerEntryEntity.
                            setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                    ledgerEntryEntity.setPushFlag(2);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setOrgId(orgId);
                    ledgerEntryEntity.setModifiedDate(new Date());
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    if((getTransactionAmount() - getAssetValueToSell()) > 0) {
                        ledgerEntryEntity.setDrCrType(2);
                        ledgerEntryEntity.setAmount(Utils.roundOffByType((getTransactionAmount() - getAssetValueToSell()), 11));
                    } else {
                        ledgerEntryEntity.setDrCrType(1);
                        ledgerEntryEntity.setAmount(Utils.roundOffByType((getAssetValueToSell() - getTransactionAmount()), 11));
                    }
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                }

                // With tracking 1, the new payment is linked to this capital transaction for the
                // full rounded amount, under a link key made in advance.
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    linkWithPaymentEntity.setPushFlag(2);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                    linkWithPaymentEntity.setUniqueKeyLink(linkWithPaymentEntityUniqueKey);
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(getTransactionAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntityUniqueKey);
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                    linkWithPaymentEntities.add(linkWithPaymentEntity);
                }
                database.paymentDao().insert(paymentEntityList);
                database.linkWithPaymentDao().insert(linkWithPaymentEntities);

                // increment the transaction number
                if (!oneTimeTransactionNoChange) {
                    // The counter is read fresh inside the transaction. Only types 15 and 28
                    // advance their own sale counter; other types write the settings back
                    // unchanged. The format name is written back as it was read. For example,
                    // counter 41 becomes 42 and is saved as JSON with false as the second
                    // argument.
                    FormatNoEntity formatNoEntity = this.deviceSettingRepository.getFormatNoSettings();
                    if (transactionType == 15) {
                        String fixedAssetFormat = formatNoEntity.getSaleFixedAssetFormatName();
                        long fixedAssetNo = formatNoEntity.getSaleFixedAssetFormatNo();
                        fixedAssetNo++;
                        formatNoEntity.setSaleFixedAssetFormatName(fixedAssetFormat);
                        formatNoEntity.setSaleFixedAssetFormatNo(fixedAssetNo);
                    } else if (transactionType == 28) {
                        String currentAssetFormat = formatNoEntity.getSaleCurrentAssetFormatName();
                        long currentAssetNo = formatNoEntity.getSaleCurrentAssetFormatNo();
                        currentAssetNo++;
                        formatNoEntity.setSaleCurrentAssetFormatName(currentAssetFormat);
                        formatNoEntity.setSaleCurrentAssetFormatNo(currentAssetNo);
                    }
                    String jsonValue = new Gson().toJson(formatNoEntity);
                    deviceSettingRepository.updateTransactionNumber(jsonValue, false);
                }
                // The reset runs on the handler's thread after the transaction body finishes.
                handler.post(() -> {
                    resetDataAfterAddOrUpdate();
                });
            });

        }).start();
    }


    /**
     * Updates the edited sale of asset and rewrites its ledger entries and payment.
     */
    private void updateSaleOfAssetInCash() {
        // Update of a sale. It rewrites the held edited row and its ledger, clears and reinserts
        // the cash or client debit and the asset credit, then reuses or creates the payment tied
        // to the ledger. Any revenue difference entry and, with tracking on, the link follow. The
        // debit key comes from isTransactionOnCredit: the client key on credit, otherwise the cash
        // account key.
        new Thread(() -> {

            database.runInTransaction(() -> {
                String accountOneUniqueKey;
                if (isTransactionOnCredit()) {
                    accountOneUniqueKey = selectedAccountTwoEntity.
                            getUniqueKeyClient();
                    database.accountsDao().getAccuntByClientUniqueKey(accountOneUniqueKey);
                } else {
                    AccountsEntity accountsEntity = getSelectedCashBankAccountTwoEntity();
                    accountOneUniqueKey = accountsEntity.getUniqueKeyOfAccount();
                    database.accountsDao().getAccountByAccountUniqueKey(accountOneUniqueKey);
                }
                String accountTwoUniqueKeyOfExpense = selectedAccountOneEntity.getUniqueKeyOfAccount();
                long orgId = PreferenceUtils
                        .readFromPreferences(application, "organisation_id", 0L);
                // A missing revenue account stops the update before anything is written.
                AccountsEntity accountsEntityForCapitalDefault = database.accountsDao().getRevenueAccountType(orgId);
                if(accountsEntityForCapitalDefault == null) {
                    return;
                }
                String capitalTransactionUniqueKey = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
                String ledgerUniqueKey = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
                capitalTransactionEntityToEdit.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
                capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransactionEntityToEdit.setCapitalTransactionType(transactionType);
                capitalTransactionEntityToEdit.setNarration(getNarration());
                capitalTransactionEntityToEdit.setCreatedDate(createdDate);
                capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntityToEdit.setUniqueKeyAccountOne(accountTwoUniqueKeyOfExpense);
                capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
                capitalTransactionEntityToEdit.setOtherAmount(getAssetValueToSell());
                capitalTransactionEntityToEdit.setDeviceCreatedDate(new Date());
                capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(accountOneUniqueKey);
                capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey(accountsEntityForCapitalDefault
                        .getUniqueKeyOfAccount());
                capitalTransactionEntityToEdit.setOrgId(orgId);
                capitalTransactionEntityToEdit.setOtherDetails("");
                capitalTransactionEntityToEdit.setEnable(0);
                capitalTransactionEntityToEdit.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

                LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0,
                        ledgerUniqueKey);
                // Without a ledger, the capital row written above stays, and the entries, payment
                // and link keep their old state.
                if(ledgerEntity == null) {
                    return;
                }
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                LedgerEntryEntity ledgerEntryEntityAccountOne = new LedgerEntryEntity();
                ledgerEntryEntityAccountOne.setAmount(getTransactionAmount());
                ledgerEntryEntityAccountOne
                        .setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityAccountOne.setUniqueKeyAccount(accountOneUniqueKey);
                ledgerEntryEntityAccountOne.setDrCrType(1);
                ledgerEntryEntityAccountOne.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntityAccountOne.setPushFlag(1);
                ledgerEntryEntityAccountOne.setEnable(0);
                ledgerEntryEntityAccountOne.setOrgId(orgId);
                ledgerEntryEntityAccountOne.setModifiedDate(new Date());
                ledgerEntryEntityAccountOne.setDeviceCreatedDate(new Date());

                LedgerEntryEntity ledgerEntryEntityAccountTwo = new LedgerEntryEntity();
                ledgerEntryEntityAccountTwo.setAmount(getAssetValueToSell());
                ledgerEntryEntityAccountTwo.setUniqueKeyAccount(accountTwoUniqueKeyOfExpense);
                ledgerEntryEntityAccountTwo.setUniqueKeyLedgerEntry(Utils
                        .getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityAccountTwo.setDrCrType(2);
                ledgerEntryEntityAccountTwo.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntityAccountTwo.setPushFlag(1);
                ledgerEntryEntityAccountTwo.setEnable(0);
                ledgerEntryEntityAccountTwo.setOrgId(orgId);
                ledgerEntryEntityAccountTwo.setModifiedDate(new Date());
                ledgerEntryEntityAccountTwo.setDeviceCreatedDate(new Date());
                // Old entries are cleared before the two new ones go in, and the revenue entry is
                // inserted afterwards, so a difference entry from an earlier version of this sale
                // does not remain.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityAccountOne);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityAccountTwo);

                // When the flag is set, links keyed to this transaction are removed from the DAO
                // and through the delete repository before the payment is rewritten.
                if (isCurrentTransactionOnCredit) {
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionUniqueKey);
                    new EntityDeleteRepository(application).deletePaymentLinkByAccount(capitalTransactionUniqueKey);
                }
                // The payment tied to this ledger is reused when present, so its key survives the
                // edit. Otherwise a new key is created.
                PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(ledgerUniqueKey);
                if (paymentEntity == null) {
                    paymentEntity = new PaymentEntity();
                    String paymentEntityUniqueKey = Utils.getUniquekeyForTableRowId(application,
                            "PaymentEntity");
                    paymentEntity.setUniqueKeyPayment(paymentEntityUniqueKey);
                }
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setUniqueKeyFKAccount(accountOneUniqueKey);
                paymentEntity.setDateOfPayment(createdDate);
                paymentEntity.setServerModifiedDate(new Date());
                paymentEntity.setAccountType(getAccountType(transactionType));
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(transactionType);
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setPushFlag(1);
                database.paymentDao().insert(paymentEntity);

                // Book the difference between sale amount and asset value against the revenue account.
                if ((getTransactionAmount() - getAssetValueToSell()) != 0) {
                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                    ledgerEntryEntity.setUniqueKeyAccount(accountsEntityForCapitalDefault.
                            getUniqueKeyOfAccount());
                    ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils
                            .getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                    ledgerEntryEntity.setPushFlag(1);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setOrgId(orgId);
                    ledgerEntryEntity.setModifiedDate(new Date());
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    if((getTransactionAmount() - getAssetValueToSell()) > 0) {
                        ledgerEntryEntity.setDrCrType(2);
                        ledgerEntryEntity.setAmount(Utils.roundOffByType((getTransactionAmount() - getAssetValueToSell()), 11));
                    } else {
                        ledgerEntryEntity.setDrCrType(1);
                        ledgerEntryEntity.setAmount(Utils.roundOffByType((getAssetValueToSell() - getTransactionAmount()), 11));
                    }
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                }

                // With tracking 1, the payment's existing link is reused if found and otherwise
                // created, then set to the full rounded amount against this transaction.
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao()
                            .getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
                    if (linkWithPaymentEntity == null) {
                        linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application,
                                "LinkWithPaymentEntity"));
                    }
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(getTransactionAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                    database.linkWithPaymentDao().insert(linkWithPaymentEntity);
                }
                // After the update, a toast is shown and the form reset, both on the handler's
                // thread.
                handler.post(() -> {
                    Utils.showToast(application, "Sale of asset updated");
                    resetDataAfterAddOrUpdate();
                });
            });
        }).start();
    }


    /*
     * Capital Account payment screen view model class
     */
    private void saveSaleOfFixedAsset() {
        // Credit save of a sale. It debits the client's account with the sale amount, credits the
        // asset with the asset value, and books the difference to revenue. It adds a ledger of
        // type 5 for each new payment, links and spreads the advance, inserts everything, may
        // advance the sale counter, and finally calls paymentAdjustmentCompleted.
        new Thread(() -> {
            database.runInTransaction(() -> {

                String clientKey = selectedAccountTwoEntity.getUniqueKeyClient();
                AccountsEntity accountEntityTwo = database.accountsDao().getAccuntByClientUniqueKey(clientKey);
                String uniqueKeyAccountOne = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String uniqueKeyAccountTwo = accountEntityTwo.getUniqueKeyOfAccount();
                final long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                AccountsEntity revenueFromSaleOfAssets = database.accountsDao().getRevenueAccountType(organisationId);
                // Without a revenue account the routine returns before any row is written and no
                // completion is posted.
                if (revenueFromSaleOfAssets == null) {
                    return;
                }
                String uniqueKeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
                String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                capitalTransactionEntity.setCapitalTransactionType(transactionType);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setOtherAmount(getAssetValueToSell());
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountTwo);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(revenueFromSaleOfAssets.getUniqueKeyOfAccount());
                capitalTransactionEntity.setOrgId(organisationId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);

                database.capitalTransactionDao().insert(capitalTransactionEntity);

                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntry);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());

                database.ledgerDao().insert(ledgerEntity);

                LedgerEntryEntity ledgerEntryDrUpdate = new LedgerEntryEntity();
                ledgerEntryDrUpdate.setAmount(getTransactionAmount());
                ledgerEntryDrUpdate.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                // The client's account takes the debit for the full sale amount, while the asset
                // account below takes the credit for the asset value only.
                ledgerEntryDrUpdate.setUniqueKeyAccount(uniqueKeyAccountTwo);
                ledgerEntryDrUpdate.setDrCrType(1);
                ledgerEntryDrUpdate.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                ledgerEntryDrUpdate.setPushFlag(1);
                ledgerEntryDrUpdate.setEnable(0);
                ledgerEntryDrUpdate.setOrgId(organisationId);
                ledgerEntryDrUpdate.setModifiedDate(new Date());
                ledgerEntryDrUpdate.setDeviceCreatedDate(new Date());

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDrUpdate);

                LedgerEntryEntity ledgerEntryCrSaleOfAssets = new LedgerEntryEntity();
                ledgerEntryCrSaleOfAssets.setAmount(getAssetValueToSell());
                ledgerEntryCrSaleOfAssets.setUniqueKeyAccount(uniqueKeyAccountOne);
                ledgerEntryCrSaleOfAssets.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryCrSaleOfAssets.setDrCrType(2);
                ledgerEntryCrSaleOfAssets.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                ledgerEntryCrSaleOfAssets.setPushFlag(1);
                ledgerEntryCrSaleOfAssets.setEnable(0);
                ledgerEntryCrSaleOfAssets.setOrgId(organisationId);
                ledgerEntryCrSaleOfAssets.setModifiedDate(new Date());
                ledgerEntryCrSaleOfAssets.setDeviceCreatedDate(new Date());

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryCrSaleOfAssets);

                // A gain credits revenue and a loss debits it, using the rounded absolute
                // difference. For example, a sale of 9000 with an asset value of 7500 credits
                // 1500.
                if ((getTransactionAmount() - getAssetValueToSell()) != 0) {
                    LedgerEntryEntity ledgerEntryRevenueProfit = new LedgerEntryEntity();
                    ledgerEntryRevenueProfit.setUniqueKeyAccount(revenueFromSaleOfAssets.getUniqueKeyOfAccount());
                    ledgerEntryRevenueProfit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryRevenueProfit.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                    ledgerEntryRevenueProfit.setPushFlag(1);
                    ledgerEntryRevenueProfit.setEnable(0);
                    ledgerEntryRevenueProfit.setOrgId(organisationId);
                    ledgerEntryRevenueProfit.setModifiedDate(new Date());
                    ledgerEntryRevenueProfit.setDeviceCreatedDate(new Date());
                    if ((getTransactionAmount() - getAssetValueToSell()) > 0) {
                        ledgerEntryRevenueProfit.setDrCrType(2);
                        ledgerEntryRevenueProfit.setAmount(Utils.roundOffByType(( getTransactionAmount() - getAssetValueToSell()), 11));
                    } else {
                        ledgerEntryRevenueProfit.setDrCrType(1);
                        ledgerEntryRevenueProfit.setAmount(Utils.roundOffByType(( getAssetValueToSell() - getTransactionAmount()), 11));
                    }
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryRevenueProfit);
                }

                List<LedgerEntity> paymentLedgerEntityList = new ArrayList<>();
                List<LinkWithPaymentEntity> paymentLinkEntities = new ArrayList<>();
                List<LedgerEntryEntity> paymentLedgerEntryEntityList = new ArrayList<>();
                List<PaymentEntity> paymentEntities = new ArrayList<>();

                if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
                    // The analytics event fires once per save when new payments exist, not once
                    // per payment.
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_invoice");

                    for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                        double paymentAmount = Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11);

                        String uniqueKeyPaymentLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

                        LedgerEntity ledgerEntityPaymentEntity = new LedgerEntity();
                        ledgerEntityPaymentEntity.setUniqueKeyLedger(uniqueKeyPaymentLedger);
                        ledgerEntityPaymentEntity.setNarration(paymentLinkModel.getNote());
                        ledgerEntityPaymentEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                        ledgerEntityPaymentEntity.setOrgId(organisationId);
                        ledgerEntityPaymentEntity.setDeviceCreateDate(new Date());
                        ledgerEntityPaymentEntity.setModifiedDate(new Date());
                        ledgerEntityPaymentEntity.setPushFlag(1);
                        ledgerEntityPaymentEntity.setEnable(0);
                        ledgerEntityPaymentEntity.setLedgerType(5);
                        ledgerEntityPaymentEntity.setTransactionNo(paymentLinkModel.getPaymentNo());
                        paymentLedgerEntityList.add(ledgerEntityPaymentEntity);

                        LedgerEntryEntity ledgerEntryEntityPaymentCR = new LedgerEntryEntity();
                        ledgerEntryEntityPaymentCR.setAmount(paymentAmount);
                        ledgerEntryEntityPaymentCR.setDrCrType(2);
                        // Each payment ledger credits the client account and debits the account
                        // the payment came from, both with the rounded full amount.
                        ledgerEntryEntityPaymentCR.setUniqueKeyAccount(uniqueKeyAccountTwo);
                        ledgerEntryEntityPaymentCR.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryEntityPaymentCR.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                        ledgerEntryEntityPaymentCR.setOrgId(organisationId);
                        ledgerEntryEntityPaymentCR.setPushFlag(1);
                        ledgerEntryEntityPaymentCR.setEnable(0);
                        ledgerEntryEntityPaymentCR.setDeviceCreatedDate(new Date());
                        ledgerEntryEntityPaymentCR.setModifiedDate(new Date());
                        paymentLedgerEntryEntityList.add(ledgerEntryEntityPaymentCR);

                        PaymentEntity paymentEntity = new PaymentEntity();
                        paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                        paymentEntity.setNote(paymentLinkModel.getNote());
                        paymentEntity.setAmount(paymentAmount);
                        paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                        paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                        paymentEntity.setDeviceCreateDate(new Date());
                        paymentEntity.setAccountType(getAccountType(transactionType));
                        paymentEntity.setOrgId(organisationId);
                        paymentEntity.setPaymentAdjustmentFlag(1);
                        paymentEntity.setTransactionType(0);
                        paymentEntity.setCrDrType(1);
                        paymentEntity.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                        paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
                        paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                        // This stores the client key, not the client's account key; the links
                        // below use the account key as their client account.
                        paymentEntity.setUniqueKeyClient(clientKey);
                        paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());
                        paymentEntity.setPushFlag(1);
                        paymentEntities.add(paymentEntity);

                        LedgerEntryEntity ledgerEntryEntityPaymentDR = new LedgerEntryEntity();
                        ledgerEntryEntityPaymentDR.setAmount(paymentAmount);
                        ledgerEntryEntityPaymentDR.setDrCrType(1);
                        ledgerEntryEntityPaymentDR.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                        ledgerEntryEntityPaymentDR.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryEntityPaymentDR.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                        ledgerEntryEntityPaymentDR.setOrgId(organisationId);
                        ledgerEntryEntityPaymentDR.setPushFlag(1);
                        ledgerEntryEntityPaymentDR.setEnable(0);
                        ledgerEntryEntityPaymentDR.setDeviceCreatedDate(new Date());
                        ledgerEntryEntityPaymentDR.setModifiedDate(new Date());
                        paymentLedgerEntryEntityList.add(ledgerEntryEntityPaymentDR);

                        // Link the payment to the invoice only when invoice payment tracking is on
                        if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && paymentLinkModel.getInvoiceAmount() > 0) {
                            // Only the part of a payment linked to this sale becomes a link. The
                            // rest stays free on the payment as carry forward.
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                            linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyAccountTwo);
                            paymentLinkEntities.add(linkWithPaymentEntity);
                        }
                    }
                }

                // With invoice payment tracking on, spread the adjusted advance over the available advance payments
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && getAdvanceAmountAdjusted() > 0) {
                    // Walks the available payments in order, skipping those with nothing left and
                    // stopping when the advance is placed. For example, an advance of 700 over
                    // entries with 0, 400 and 600 creates links of 400 and 300.
                    List<PaymentAvailableEntity> paymentAvailableEntityList = getLiveDataPaymentAvailableList().getValue();
                    if (paymentAvailableEntityList != null && !paymentAvailableEntityList.isEmpty()) {
                        double adjustAdvanceAmount = getAdvanceAmountAdjusted();
                        for (int i = 0; i < paymentAvailableEntityList.size(); i++) {
                            if (adjustAdvanceAmount <= 0) break;
                            PaymentAvailableEntity paymentAvailableEntity = paymentAvailableEntityList.get(i);
                            if (paymentAvailableEntity.getAdvanceAvailable() <= 0) continue;
                            double advanceToAssign;
                            if (adjustAdvanceAmount > paymentAvailableEntity.getAdvanceAvailable()) {
                                advanceToAssign = paymentAvailableEntity.getAdvanceAvailable();
                                adjustAdvanceAmount -= paymentAvailableEntity.getAdvanceAvailable();
                            } else {
                                advanceToAssign = adjustAdvanceAmount;
                                adjustAdvanceAmount = 0;
                            }

                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(advanceToAssign, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                            linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyAccountTwo);
                            paymentLinkEntities.add(linkWithPaymentEntity);
                        }
                    }
                }

                // All payment ledgers, entries, payments and links are inserted after being
                // collected, inside the same transaction as the sale rows.
                database.ledgerDao().insert(paymentLedgerEntityList);
                database.ledgerEntryDao().insertLedgerEntry(paymentLedgerEntryEntityList);
                database.paymentDao().insert(paymentEntities);
                database.linkWithPaymentDao().insert(paymentLinkEntities);

                if (!oneTimeTransactionNoChange) {
                    //Update Settings Format No.
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    // The counter is read fresh; 28 advances the current-asset sale counter, 15
                    // the fixed-asset one, and other types leave it as read. For example, counter
                    // 9 becomes 10.
                    if (transactionType == 28) {
                        String formatName = formatNoEntity.getSaleCurrentAssetFormatName();
                        long formatNo = formatNoEntity.getSaleCurrentAssetFormatNo() + 1;
                        formatNoEntity.setSaleCurrentAssetFormatName(formatName);
                        formatNoEntity.setSaleCurrentAssetFormatNo(formatNo);
                    } else if (transactionType == 15) {
                        String formatName = formatNoEntity.getSaleFixedAssetFormatName();
                        long formatNo = formatNoEntity.getSaleFixedAssetFormatNo() + 1;
                        formatNoEntity.setSaleFixedAssetFormatName(formatName);
                        formatNoEntity.setSaleFixedAssetFormatNo(formatNo);
                    }

                    deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                }

                // The completion callback runs on the handler's thread after the transaction body
                // has finished.
                handler.post(() -> paymentAdjustmentCompleted());

            });
        }).start();
    }


    /**
     * Narration the user entered for these entries
     */
    public String getNarration() {
        // Returns the text from setNarration as it is. Every routine uses it for both the capital
        // transaction and its ledger.
        return userComment;
    }


    public void setNarration(String narration) {
        this.userComment = narration;
    }


    /**
     * Returns the transaction date. It defaults to creation time of the view model and is replaced
     * by setCreatedDate or by the edit loader.
     */
    public Date getCreateDate() {
        return createdDate;
    }


    /**
     * Cash save of a purchase. It debits the first account and credits the cash or bank account
     * for the full amount, adds a payment of credit/debit type 2 and, with tracking 1, a self
     * link, and may advance the purchase counter. On success it sets the success state on the
     * handler's thread.
     */
    private void savePurchaseAssetInCash() {

        Thread thread = new Thread(() -> database.runInTransaction(() -> {

            // selected cash / bank account
            AccountsEntity accountOfClient = getSelectedCashBankAccountTwoEntity();
            // The cash or bank account must be set first. Its account key becomes account two, the
            // credit side and the payment account.
            String uniqueKeyOfSelectedClientAccount = accountOfClient.getUniqueKeyOfAccount();
            database.accountsDao().getAccuntByClientUniqueKey(uniqueKeyOfSelectedClientAccount);

            String uniqueKeyAccountOfSelectedAccountOne = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String uniqueKeyAccountOfSelectedAccountTwo = uniqueKeyOfSelectedClientAccount;

            long orgId = PreferenceUtils.
                    readFromPreferences(application, "organisation_id", 0L);

            // Keys for the capital row and its ledger are made fresh for every save, so two saves
            // always create two separate transactions.
            String uniqueKeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
            String uniqueKeyLedgerEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

            // add CapitalTransactionEntity
            CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
            capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
            capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntity);
            capitalTransactionEntity.setCapitalTransactionType(transactionType);
            capitalTransactionEntity.setNarration(getNarration());
            capitalTransactionEntity.setCreatedDate(createdDate);
            capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOfSelectedAccountOne);
            capitalTransactionEntity.setDeviceCreatedDate(new Date());
            capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountOfSelectedAccountTwo);
            capitalTransactionEntity.setOrgId(orgId);
            capitalTransactionEntity.setOtherAmount(getAssetValueToSell());
            capitalTransactionEntity.setFormatNo(getFormatNo());
            capitalTransactionEntity.setOtherDetails("");
            capitalTransactionEntity.setEnable(0);
            capitalTransactionEntity.setPushFlag(1);
            database.capitalTransactionDao().insert(capitalTransactionEntity);

            // add LedgerEntity
            LedgerEntity ledgerEntity = new LedgerEntity();
            ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setDeviceCreateDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(1);
            ledgerEntity.setTransactionNo(getFormatNo());

            database.ledgerDao().insert(ledgerEntity);

            // add two ledger entries in database for purchase of assets
            // ledger entry one
            LedgerEntryEntity ledger_entry_sell_from_stock = new LedgerEntryEntity();
            ledger_entry_sell_from_stock.setAmount(getTransactionAmount());
            ledger_entry_sell_from_stock.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledger_entry_sell_from_stock.setUniqueKeyAccount(uniqueKeyAccountOfSelectedAccountOne);
            ledger_entry_sell_from_stock.setDrCrType(1);
            ledger_entry_sell_from_stock.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
            ledger_entry_sell_from_stock.setPushFlag(1);
            ledger_entry_sell_from_stock.setEnable(0);
            ledger_entry_sell_from_stock.setOrgId(orgId);
            ledger_entry_sell_from_stock.setModifiedDate(new Date());
            ledger_entry_sell_from_stock.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledger_entry_sell_from_stock);

            // ledger entry two
            LedgerEntryEntity ledger_entry_sell_to_client = new LedgerEntryEntity();
            ledger_entry_sell_to_client.setAmount(getTransactionAmount());
            ledger_entry_sell_to_client.setUniqueKeyAccount(uniqueKeyAccountOfSelectedAccountTwo);
            ledger_entry_sell_to_client.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            // The credit goes to the cash or bank account for the same amount as the debit, so the
            // ledger balances.
            ledger_entry_sell_to_client.setDrCrType(2);
            ledger_entry_sell_to_client.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
            ledger_entry_sell_to_client.setPushFlag(1);
            ledger_entry_sell_to_client.setEnable(0);
            ledger_entry_sell_to_client.setOrgId(orgId);
            ledger_entry_sell_to_client.setModifiedDate(new Date());
            ledger_entry_sell_to_client.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledger_entry_sell_to_client);

            List<LinkWithPaymentEntity> listLinkWithPaymentEntity = new ArrayList<>();
            List<PaymentEntity> listPaymentEntity = new ArrayList<>();

            // The payment mirrors the credit side: same account, full amount, credit/debit type 2
            // and the transaction type. Its client key is left empty.
            PaymentEntity paymentEntity = new PaymentEntity();
            String uniquePaymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
            paymentEntity.setAmount(getTransactionAmount());
            paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccountOfSelectedAccountTwo);
            paymentEntity.setDateOfPayment(createdDate);
            paymentEntity.setDeviceCreateDate(new Date());
            paymentEntity.setAccountType(getAccountType(transactionType));
            paymentEntity.setOrgId(orgId);
            paymentEntity.setPaymentAdjustmentFlag(1);
            paymentEntity.setTransactionType(transactionType);
            paymentEntity.setCrDrType(2);
            paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
            // unique key of capital transaction
            paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
            paymentEntity.setUniqueKeyPayment(uniquePaymentKey);
            paymentEntity.setUniqueKeyClient("");
            paymentEntity.setPushFlag(1);
            paymentEntity.setPaymentNo(getFormatNo());

            listPaymentEntity.add(paymentEntity);

            // link the payment with the capital transaction
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                // With tracking 1, the payment is linked to this transaction for its full rounded
                // amount under a new link key.
                LinkWithPaymentEntity linkWithPaymentEntityCapitalTransaction = new LinkWithPaymentEntity();
                linkWithPaymentEntityCapitalTransaction.setEnable(0);
                linkWithPaymentEntityCapitalTransaction.setDeviceCreateDate(new Date());
                linkWithPaymentEntityCapitalTransaction.setOrgId(orgId);
                linkWithPaymentEntityCapitalTransaction.setTransactionLinkType(transactionType);
                linkWithPaymentEntityCapitalTransaction.setPushFlag(1);
                linkWithPaymentEntityCapitalTransaction.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                linkWithPaymentEntityCapitalTransaction.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                linkWithPaymentEntityCapitalTransaction.setAmount(Utils.roundOffByType(getTransactionAmount(), 11));
                linkWithPaymentEntityCapitalTransaction.setUniqueKeyFKPaymentEntity(uniquePaymentKey);
                linkWithPaymentEntityCapitalTransaction.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                linkWithPaymentEntityCapitalTransaction.setUniqueKeyClientAccountEntity("");
                listLinkWithPaymentEntity.add(linkWithPaymentEntityCapitalTransaction);
            }

            // data insertion in tables
            database.paymentDao().insert(listPaymentEntity);
            database.linkWithPaymentDao().insert(listLinkWithPaymentEntity);


            // Type 27 advances the current-asset purchase counter and 14 the fixed-asset one,
            // while other types write back unchanged. This is skipped entirely when
            // oneTimeTransactionNoChange is true.
            if (!oneTimeTransactionNoChange) {
                FormatNoEntity formatNoEntity = deviceSettingRepository.
                        getFormatNoSettings();

                if (transactionType == 27) {
                    String formatName = formatNoEntity.getPurchaseCurrentAssetFormatName();
                    long newFormatNo = formatNoEntity.getPurchaseCurrentAssetFormatNo() + 1;
                    formatNoEntity.setPurchaseCurrentAssetFormatName(formatName);
                    formatNoEntity.setPurchaseCurrentAssetFormatNo(newFormatNo);

                } else if (transactionType == 14) {
                    String formatName = formatNoEntity.getPurchaseFixedAssetFormatName();
                    long newFormatNo = formatNoEntity.getPurchaseFixedAssetFormatNo() + 1;
                    formatNoEntity.setPurchaseFixedAssetFormatName(formatName);
                    formatNoEntity.setPurchaseFixedAssetFormatNo(newFormatNo);
                }

                String s = new Gson().toJson(formatNoEntity);
                deviceSettingRepository.updateTransactionNumber
                        (s, false);
            }


            // report the result on the main thread
            handler.post(() -> capitalAccountPaymentLiveData.setValue(
                    ButtonStatesForResources.SAVE_DATA_SUCCESS_STATE));
        }));
        // The thread is started last; all the work inside runs off the caller's thread within one
        // database transaction.
        thread.start();
    }


    /**
     * Returns the account set by setSelectedAccountCashbankEntity. The cash routines dereference
     * the result without a null check.
     */
    public AccountsEntity getSelectedCashBankAccountTwoEntity() {
        return selectedAccountCashBank;
    }


    /**
     * Credit save of a purchase. It debits the first account and credits the supplier's account,
     * adds a ledger of type 6 for each new payment that debits the supplier and credits the paying
     * account, then creates links and advance links, inserts them all, and may advance the
     * purchase counter.
     */
    private void savePurchaseOfFixedAsset() {

        Thread thread = new Thread(() -> database.runInTransaction(() -> {

            // get account of client
            String uniqueKeyOfSelectedClient = selectedAccountTwoEntity.getUniqueKeyClient();
            // The supplier's account is found through the client key. Its account key becomes
            // account two and the credit side of the purchase.
            AccountsEntity accountsEntity = database.accountsDao().getAccuntByClientUniqueKey(uniqueKeyOfSelectedClient);

            String uniqueKeyAccountOfSelectedAccountOne = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String uniqueKeyAccountOfSelectedAccountTwo = accountsEntity.getUniqueKeyOfAccount();

            long orgId = PreferenceUtils.
                    readFromPreferences(application, "organisation_id", 0L);

            String uniqueKeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
            String uniqueKeyLedgerEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

            // add CapitalTransactionEntity
            CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
            capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
            capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntity);
            capitalTransactionEntity.setCapitalTransactionType(transactionType);
            capitalTransactionEntity.setNarration(getNarration());
            capitalTransactionEntity.setCreatedDate(createdDate);
            capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOfSelectedAccountOne);
            capitalTransactionEntity.setDeviceCreatedDate(new Date());
            capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountOfSelectedAccountTwo);
            capitalTransactionEntity.setOrgId(orgId);
            capitalTransactionEntity.setOtherAmount(getAssetValueToSell());
            capitalTransactionEntity.setFormatNo(getFormatNo());
            capitalTransactionEntity.setOtherDetails("");
            capitalTransactionEntity.setEnable(0);
            capitalTransactionEntity.setPushFlag(1);
            database.capitalTransactionDao().insert(capitalTransactionEntity);

            // add LedgerEntity
            LedgerEntity ledgerEntity = new LedgerEntity();
            ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setDeviceCreateDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(1);
            ledgerEntity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerEntity);

            // add two ledger entries in database for purchase of assets
            // ledger entry one
            double amount = getTransactionAmount();
            // Debit and credit use one amount read once, so both sides match even if the field
            // changes while the thread runs.
            LedgerEntryEntity ledger_entry_sell_from_stock = new LedgerEntryEntity();
            ledger_entry_sell_from_stock.setAmount(amount);
            ledger_entry_sell_from_stock.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId
                    (application, "LedgerEntryEntity"));
            ledger_entry_sell_from_stock.setUniqueKeyAccount(uniqueKeyAccountOfSelectedAccountOne);
            ledger_entry_sell_from_stock.setDrCrType(1);
            ledger_entry_sell_from_stock.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
            ledger_entry_sell_from_stock.setPushFlag(1);
            ledger_entry_sell_from_stock.setEnable(0);
            ledger_entry_sell_from_stock.setOrgId(orgId);
            ledger_entry_sell_from_stock.setModifiedDate(new Date());
            ledger_entry_sell_from_stock.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledger_entry_sell_from_stock);

            // ledger entry two
            LedgerEntryEntity ledger_entry_sell_to_client = new LedgerEntryEntity();
            ledger_entry_sell_to_client.setAmount(amount);
            ledger_entry_sell_to_client.setUniqueKeyAccount(uniqueKeyAccountOfSelectedAccountTwo);
            ledger_entry_sell_to_client.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledger_entry_sell_to_client.setDrCrType(2);
            ledger_entry_sell_to_client.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
            ledger_entry_sell_to_client.setPushFlag(1);
            ledger_entry_sell_to_client.setEnable(0);
            ledger_entry_sell_to_client.setOrgId(orgId);
            ledger_entry_sell_to_client.setModifiedDate(new Date());
            ledger_entry_sell_to_client.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledger_entry_sell_to_client);

            List<LinkWithPaymentEntity> listLinkWithPaymentEntity = new ArrayList<>();
            List<LedgerEntryEntity> listLedgerEntryEntity = new ArrayList<>();
            List<PaymentEntity> listPaymentEntity = new ArrayList<>();
            List<LedgerEntity> listLedgerEntity = new ArrayList<>();

            if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) &&
                    !liveDataNewPaymentEntity.getValue().isEmpty()) {

                AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_invoice");
                // Each new payment gets its own ledger key, entry keys and payment row. The
                // payment and link keep the keys and ids that came from the screen model.
                for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                    String uniqueKeyLedgerEntityNew = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

                    // add LedgerEntity
                    LedgerEntity ledgerEntityPayment = new LedgerEntity();
                    ledgerEntityPayment.setUniqueKeyLedger(uniqueKeyLedgerEntityNew);
                    ledgerEntityPayment.setNarration(paymentLinkModel.getNote());

                    ledgerEntityPayment.setCreateDate(paymentLinkModel.getDateOfPayment());
                    ledgerEntityPayment.setOrgId(orgId);
                    ledgerEntityPayment.setDeviceCreateDate(new Date());
                    ledgerEntityPayment.setModifiedDate(new Date());
                    ledgerEntityPayment.setPushFlag(1);
                    ledgerEntityPayment.setEnable(0);
                    ledgerEntityPayment.setLedgerType(6);
                    ledgerEntityPayment.setTransactionNo(paymentLinkModel.getPaymentNo());

                    listLedgerEntity.add(ledgerEntityPayment);

                    // Insert In Ledger Entry For Accounting
                    LedgerEntryEntity ledgerEntryEntityPayment = new LedgerEntryEntity();
                    ledgerEntryEntityPayment.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(),
                            11));
                    ledgerEntryEntityPayment.setDrCrType(1);
                    // Debiting the supplier's account for the payment reduces what is owed. The
                    // credit below goes to the account the payment was made from.
                    ledgerEntryEntityPayment.setUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
                    ledgerEntryEntityPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId
                            (application, "LedgerEntryEntity"));
                    ledgerEntryEntityPayment.setUniqueKeyFKLedger(uniqueKeyLedgerEntityNew);
                    ledgerEntryEntityPayment.setOrgId(orgId);
                    ledgerEntryEntityPayment.setPushFlag(1);
                    ledgerEntryEntityPayment.setEnable(0);
                    ledgerEntryEntityPayment.setDeviceCreatedDate(new Date());
                    ledgerEntryEntityPayment.setModifiedDate(new Date());

                    listLedgerEntryEntity.add(ledgerEntryEntityPayment);

                    PaymentEntity paymentEntity = new PaymentEntity();
                    paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                    paymentEntity.setNote(paymentLinkModel.getNote());
                    paymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                    paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                    paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                    paymentEntity.setDeviceCreateDate(new Date());
                    paymentEntity.setAccountType(getAccountType(transactionType));
                    paymentEntity.setOrgId(orgId);
                    paymentEntity.setPaymentAdjustmentFlag(1);
                    paymentEntity.setTransactionType(0);
                    paymentEntity.setCrDrType(2);
                    paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntityNew);
                    // unique key of capital transaction
                    paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
                    paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                    paymentEntity.setUniqueKeyClient(uniqueKeyOfSelectedClient);
                    paymentEntity.setPushFlag(1);
                    paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());

                    listPaymentEntity.add(paymentEntity);

                    // Insert In Ledger Entry For Accounting
                    LedgerEntryEntity ledgerEntryEntityPayment1 = new LedgerEntryEntity();
                    ledgerEntryEntityPayment1.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                    ledgerEntryEntityPayment1.setDrCrType(2);
                    ledgerEntryEntityPayment1.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                    ledgerEntryEntityPayment1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId
                            (application, "LedgerEntryEntity"));
                    ledgerEntryEntityPayment1.setUniqueKeyFKLedger(uniqueKeyLedgerEntityNew);
                    ledgerEntryEntityPayment1.setOrgId(orgId);
                    ledgerEntryEntityPayment1.setPushFlag(1);
                    ledgerEntryEntityPayment1.setEnable(0);
                    ledgerEntryEntityPayment1.setDeviceCreatedDate(new Date());
                    ledgerEntryEntityPayment1.setModifiedDate(new Date());

                    listLedgerEntryEntity.add(ledgerEntryEntityPayment1);

                    // Invoice type payment
                    if (deviceSettingEntity.getInvoicePaymentTracking() == 1
                            && paymentLinkModel.getInvoiceAmount() > 0) {
                        // A link is made only when tracking is 1 and some of the payment is linked
                        // here, for that rounded part alone.
                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(transactionType);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntityNew);
                        linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyAccountOfSelectedAccountTwo);
                        listLinkWithPaymentEntity.add(linkWithPaymentEntity);
                    }
                }
            }

            // Advance Payment
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                if (getAdvanceAmountAdjusted() > 0) {
                    List<PaymentAvailableEntity> paymentAvailableEntityList = getLiveDataPaymentAvailableList().getValue();
                    if (paymentAvailableEntityList != null && !paymentAvailableEntityList.isEmpty()) {

                        double advanceAvailableAmount;
                        double sum = getAdvanceAmountAdjusted();
                        // The advance is placed over available payments in list order. For
                        // example, 500 over available amounts of 300 and 400 makes links of 300
                        // and 200. Entries with nothing left are skipped.
                        for (int i = 0; i < paymentAvailableEntityList.size(); i++) {
                            if (sum <= 0) {
                                break;
                            }
                            PaymentAvailableEntity paymentAvailableEntity = paymentAvailableEntityList.get(i);
                            if (paymentAvailableEntity.getAdvanceAvailable() <= 0) {
                                continue;
                            }
                            if (sum > paymentAvailableEntity.getAdvanceAvailable()) {
                                advanceAvailableAmount = paymentAvailableEntity.getAdvanceAvailable();
                                sum = sum - paymentAvailableEntity.getAdvanceAvailable();
                            } else {
                                // if sum is less than advance available then we set amount of sum
                                advanceAvailableAmount = sum;
                                sum = 0;
                            }

                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(advanceAvailableAmount, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                            linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyAccountOfSelectedAccountTwo);
                            listLinkWithPaymentEntity.add(linkWithPaymentEntity);
                        }
                    }
                }
            }

            // data insertion in tables
            database.ledgerDao().insert(listLedgerEntity);
            // Ledgers go in before their entries, payments and links, inside the same transaction
            // as the capital row.
            database.ledgerEntryDao().insertLedgerEntry(listLedgerEntryEntity);
            database.paymentDao().insert(listPaymentEntity);
            database.linkWithPaymentDao().insert(listLinkWithPaymentEntity);

            // The purchase counter is taken from repository settings read inside the transaction.
            // For example, a fixed-asset counter of 17 becomes 18 for type 14.
            if (!oneTimeTransactionNoChange) {
                FormatNoEntity formatNoEntity = deviceSettingRepository.
                        getFormatNoSettings();

                if (transactionType == 27) {
                    String formatName = formatNoEntity.getPurchaseCurrentAssetFormatName();
                    long newFormatNo = formatNoEntity.getPurchaseCurrentAssetFormatNo() + 1;
                    formatNoEntity.setPurchaseCurrentAssetFormatName(formatName);
                    formatNoEntity.setPurchaseCurrentAssetFormatNo(newFormatNo);

                } else if (transactionType == 14) {
                    String formatName = formatNoEntity.getPurchaseFixedAssetFormatName();
                    long newFormatNo = formatNoEntity.getPurchaseFixedAssetFormatNo() + 1;
                    formatNoEntity.setPurchaseFixedAssetFormatName(formatName);
                    formatNoEntity.setPurchaseFixedAssetFormatNo(newFormatNo);
                }

                String s = new Gson().toJson(formatNoEntity);
                deviceSettingRepository.updateTransactionNumber
                        (s, false);
            }


            // report the result on the main thread
            handler.post(() -> capitalAccountPaymentLiveData.setValue(
                    ButtonStatesForResources.SAVE_DATA_SUCCESS_STATE));
        }));
        thread.start();
    }


    /**
     * Rounds through Utils.roundOffByType with 11 on every call. All ledger, payment and link
     * amounts derived from the transaction use this rounded value.
     */
    public double getTransactionAmount() {
        return Utils.roundOffByType(transactionAmount, 11);
    }


    /**
     * Every change recomputes and posts the summary, so the screen updates as the amount is typed;
     * the edit loader calls this from its worker thread.
     */
    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
        setCalculatedValuesToShow();
    }


    /**
     * Replaces the date used for the capital row, its ledger and, on cash paths, the payment date.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }


    public void setActivityCallBack(IActivityCallbacks activityCallBack) {
        this.activityCallBack = activityCallBack;
    }


    public int getTransactionType() {
        return transactionType;
    }


    /**
     * Must be set before selecting the second account and before saving, since it picks the client
     * or supplier loaders and the stored types, counters and ledger types.
     */
    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }


    /**
     * Forwards to the activity callback, which has to be set beforehand.
     */
    public void closeModule() {
        activityCallBack.closeModule();
    }


    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }


    /**
     * Must be set before a second account is selected and before any save, since both read its
     * invoice payment tracking value without a null check.
     */
    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }


    public void setIsAdvanceManaged(boolean isAdvanceManaged) {
        this.isAdvanceManaged = isAdvanceManaged;
    }


    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValuesLiveData;
    }


    /**
     * Balance is the raw amount minus every linked amount, new and existing. For example, 1000
     * with 400 linked from new payments and 250 from earlier ones gives 350. Negative values mean
     * the links exceed the amount.
     */
    public double calculateBalance() {
        double totalPaid = calculateTotalPaid();
        return transactionAmount - totalPaid;
    }


    public double getCarryForwardAmount() {
        return carryForwardAmount;
    }


    /**
     * Adds the linked parts of new payments and the links to earlier payments. Full payment
     * amounts are not counted here.
     */
    public double calculateTotalPaid() {
        double totalPaid = 0.0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalPaid += paymentLinkModel.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataInvoiceLinkedPaymentEntity.getValue()) {
                totalPaid += paymentLinkModel.getInvoiceAmount();
            }
        }
        return totalPaid;
    }


    /**
     * Sums the remaining advance of every entry, the opening-balance entry included. It returns 0
     * before the advance list has been loaded.
     */
    public double getAdvanceAvailable() {
        List<PaymentAvailableEntity> paymentAvailableList = getLiveDataPaymentAvailableList().getValue();
        double advanceAvailable = 0.0;
        if (paymentAvailableList != null) {
            for (int i = 0; i < paymentAvailableList.size(); i++) {
                advanceAvailable += paymentAvailableList.get(i).getAdvanceAvailable();
            }
        }
        return advanceAvailable;
    }


    /**
     * Uses postValue, so getValue returns the new list only after the main thread has run the
     * posted update. A summary computed straight after this call may still see the previous list.
     */
    public void setPaymentEntityList(List<PaymentLinkModel> paymentLinkModels) {
        liveDataNewPaymentEntity.postValue(paymentLinkModels);
    }


    /**
     * Returns an amount to the advance list, for example when part of a payment is unlinked. A
     * matching entry gains the amount as advance and loses it from paid to others: 200 and 800
     * with 300 become 500 and 500. Otherwise a new entry is added. The same list object is posted
     * again.
     */
    public void addToAdvanceAvailableList(PaymentLinkModel paymentLinkModel, double amount) {
        List<PaymentAvailableEntity> paymentAvailableList = getLiveDataPaymentAvailableList().getValue();
        if (!Utils.isObjNotNull(paymentAvailableList)) {
            paymentAvailableList = new ArrayList<>();
        }
        boolean isFound = false;
        for (int i = 0; i < paymentAvailableList.size(); i++) {
            if (paymentAvailableList.get(i).getUniqueKeyPayment().equals(paymentLinkModel.getUniqueKeyPayment())) {
                double advanceAvailable = paymentAvailableList.get(i).getAdvanceAvailable();
                double alreadyPaidToOthers = paymentAvailableList.get(i).getAlreadyPaidToOthers();
                paymentAvailableList.get(i).setAdvanceAvailable(advanceAvailable + amount);
                paymentAvailableList.get(i).setAlreadyPaidToOthers(alreadyPaidToOthers - amount);
                isFound = true;
            }
        }
        //payment not in the list yet, so add it as a new advance entry
        if (!isFound) {
            // A new entry starts with the returned amount as its whole advance, and its
            // paid-to-others figure is the model's other payment amount minus that amount.
            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
            paymentAvailableEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
            paymentAvailableEntity.setAmount(paymentLinkModel.getFullPaymentAmount());
            paymentAvailableEntity.setAdvanceAvailable(amount);
            paymentAvailableEntity.setAlreadyPaidToOthers(paymentLinkModel.getOtherPaymentAmount() - amount);
            paymentAvailableEntity.setCrDrType(paymentLinkModel.getCrDrType());
            paymentAvailableEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
            paymentAvailableEntity.setOrgId(paymentLinkModel.getOrgId());
            paymentAvailableEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
            paymentAvailableEntity.setTransactionType(paymentLinkModel.getTransactionType());
            paymentAvailableEntity.setUniqueKeyClient(paymentLinkModel.getUniqueKeyClient());
            paymentAvailableEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
            paymentAvailableEntity.setUniqueKeyFKLedger(paymentLinkModel.getUniqueKeyFKLedger());
            paymentAvailableList.add(paymentAvailableEntity);
        }
        liveDataPaymentAvailableList.postValue(paymentAvailableList);
    }


    /**
     * Replaces the list of links to earlier payments through postValue, so readers on other
     * threads see it only after the main thread has applied it.
     */
    public void setLiveDataInvoiceLinkedPaymentEntity(List<PaymentLinkModel> paymentLinkModels) {
        liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModels);
    }


    /**
     * Drops every entry with this link key from the stored copy. This keeps
     * updateAlreadyPaidListAmountChanges from restoring a link the user removed. The index steps
     * back after each removal so adjacent duplicates are also removed.
     */
    public void removeOldPaymentLink(String uniqueKeyLink) {
        for (int i = 0; i < oldPaymentLinked.size(); i++) {
            if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(uniqueKeyLink)) {
                oldPaymentLinked.remove(i);
                i--;
            }
        }
    }


    public ClientEntity getSelectedAccountTwo() {
        return selectedAccountTwoEntity;
    }


    public double getAdvanceAmountAdjusted() {
        return advanceAmountToBeAdjusted;
    }


    /**
     * Forwards to the activity callback, which must be set beforehand.
     */
    public void onNextClick() {
        activityCallBack.onNextClick();
    }


    public void setAssetValueToSell(double assetValueToSell) {
        this.assetValueToSell = assetValueToSell;
    }


    /**
     * Rounded through Utils.roundOffByType with 11 on every call, like the transaction amount, so
     * the asset entry and the difference use the same rounding.
     */
    public double getAssetValueToSell() {
        return Utils.roundOffByType(assetValueToSell, 11);
    }


    public String getFormatNo() {
        return formatNo;
    }


    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }


    public boolean getIsEditMode() {
        return isEditMode;
    }


    /**
     * Must be set before the accounts are selected, since the outstanding loaders only take the
     * edited amount out in edit mode, and before saving.
     */
    public void setIsEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }


    public MutableLiveData<Boolean> getEditDetailsEvent() {
        return isEditDetailsSet;
    }


    /**
     * Loads the transaction on a new thread into the shared fields. The edited row is assigned
     * before the accounts are selected, so the outstanding loaders started by those selections can
     * take the edited amount out. deviceSettingEntity must be set first, because selecting a
     * client reads it. isEditDetailsSet is posted at the end.
     */
    public void getTransactionEditData(String uniqueKeyCapitalTransaction) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                capitalTransactionEntityToEdit = database.capitalTransactionDao()
                        .getCapitalTransactionByUniqueKey(uniqueKeyCapitalTransaction);
                if (capitalTransactionEntityToEdit == null) {
                    return;
                }
                AccountsEntity accountTwoEntity = database.accountsDao()
                        .getAccountByAccountUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountTwo());
                // Account two is read without a null check, and its name is posted for the screen
                // whether it is a cash account or a client account.
                nameOfCashBankAccount.postValue(accountTwoEntity.getNameOfAccount());
                setSelectedAccountOneEntity(database.accountsDao()
                        .getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne()));

                //no client behind the second account means a cash/bank transaction
                setSelectedAccountTwoEntity(database.clientsDao()
                        .getClientEntityByUniqueKeyClient(accountTwoEntity.getUniqueKeyFKOtherTable()));
                // A second account with no client behind it is treated as a cash or bank account:
                // it becomes the cash selection and the transaction counts as not on credit.
                if (getSelectedAccountTwo() == null) {
                    setSelectedAccountCashbankEntity(accountTwoEntity);
                    isTransactionOnCredit = false;
                } else {
                    isTransactionOnCredit = true;
                }
                setSelectedAccountTwoEntity(database.clientsDao()
                        .getClientEntityByUniqueKeyClient(accountTwoEntity.getUniqueKeyFKOtherTable()));
                if (getSelectedAccountTwo() == null) {
                    setSelectedAccountCashbankEntity(accountTwoEntity);
                    setTransactionOnCredit(false);
                } else {
                    setTransactionOnCredit(true);
                }
                setNarration(capitalTransactionEntityToEdit.getNarration());
                setFormatNo(capitalTransactionEntityToEdit.getFormatNo());
                // Each amount set recomputes the summary from this worker thread, and the model is
                // posted. The asset value is applied afterwards, so it is not part of those
                // recomputations.
                setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                setCreatedDate(capitalTransactionEntityToEdit.getCreatedDate());
                setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                setAssetValueToSell(capitalTransactionEntityToEdit.getOtherAmount());
                isEditDetailsSet.postValue(true);
            }
        }).start();
    }


    public AccountsEntity getSelectedAccountOne() {
        return selectedAccountOneEntity;
    }


    /**
     * Loads the links of the edited transaction into models on a new thread. It needs
     * capitalTransactionEntityToEdit and a selected client, both read without null checks, so it
     * applies to credit transactions after getTransactionEditData. The stored copy and the posted
     * list are built from the same models.
     */
    public void setPaymentInEditMode() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LinkWithPaymentEntity> listOfLinkWithPayment =
                        database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
                double paidAmount = 0;
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                List<PaymentLinkModel> paymentLinkModels = new ArrayList<>();
                String uniqueKeyClient = selectedAccountTwoEntity.getUniqueKeyClient();
                final AccountsEntity accuntByClientUniqueKey = database.accountsDao().getAccuntByClientUniqueKey(uniqueKeyClient);
                String uniqueKeyOfAccount = accuntByClientUniqueKey.getUniqueKeyOfAccount();

                for (int i = 0; i < listOfLinkWithPayment.size(); i++) {
                    PaymentLinkModel paymentEntity = new PaymentLinkModel();
                    LinkWithPaymentEntity linkWithPaymentEntity = listOfLinkWithPayment.get(i);

                    //check for opening balance set payment
                    if ((transactionType == 15 || transactionType == 28)
                            && linkWithPaymentEntity.getLinkType() == 1) {
                        // Opening-balance links, type 1 on sales and type 2 otherwise, become
                        // models built from the party's opening balance. The full amount is the
                        // opening amount and the invoice amount is what this link takes. The
                        // opening balance is read without a null check.
                        OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(
                                0, uniqueKeyOfAccount);
                        paymentEntity.setAccountType(-1);
                        paymentEntity.setAmount(linkWithPaymentEntity.getAmount());
                        paymentEntity.setBankName(application.getString(R.string.not_available));
                        paymentEntity.setCrDrType(openingBalanceEntity.getCrDrType());
                        paymentEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                        paymentEntity.setNote("");
                        paymentEntity.setOrgId(orgId);
                        paymentEntity.setOtherUniqueKeyFK("");
                        paymentEntity.setPaymentNo(application.getString(R.string.opening_balance));
                        paymentEntity.setUniqueKeyClient(uniqueKeyClient);
                        paymentEntity.setUniqueKeyFKAccount("");
                        paymentEntity.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                        paymentEntity.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                        paymentEntity.setUniqueKeyPayment("");
                        paymentEntity.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        paymentEntity.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentEntity.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                        paymentEntity.setFullPaymentAmount(openingBalanceEntity.getAmount());
                        paymentEntity.setInvoiceAmount(linkWithPaymentEntity.getAmount());
                        paymentEntity.setLinkType(linkWithPaymentEntity.getLinkType());
                        paymentLinkModels.add(paymentEntity);
                    }

                    //check for opening balance set payment
                    if (transactionType != 15 && transactionType != 28
                            && linkWithPaymentEntity.getLinkType() == 2) {
                        OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(
                                0, uniqueKeyOfAccount);
                        paymentEntity.setAccountType(-1);
                        paymentEntity.setAmount(linkWithPaymentEntity.getAmount());
                        paymentEntity.setBankName(application.getString(R.string.not_available));
                        paymentEntity.setCrDrType(openingBalanceEntity.getCrDrType());
                        paymentEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                        paymentEntity.setNote("");
                        paymentEntity.setOrgId(orgId);
                        paymentEntity.setOtherUniqueKeyFK("");
                        paymentEntity.setPaymentNo(application.getString(R.string.opening_balance));
                        paymentEntity.setUniqueKeyClient(uniqueKeyClient);
                        paymentEntity.setUniqueKeyFKAccount("");
                        paymentEntity.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                        paymentEntity.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                        paymentEntity.setUniqueKeyPayment("");
                        paymentEntity.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        paymentEntity.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentEntity.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                        paymentEntity.setFullPaymentAmount(openingBalanceEntity.getAmount());
                        paymentEntity.setInvoiceAmount(linkWithPaymentEntity.getAmount());
                        paymentEntity.setLinkType(linkWithPaymentEntity.getLinkType());
                        paymentLinkModels.add(paymentEntity);
                    }

                    // A link whose payment is found becomes a model showing the full payment
                    // amount and the part linked here. For example, a payment of 1000 with a link
                    // of 400 shows full 1000 and invoice 400.
                    PaymentAccountEntity paymentAccountEntity = database.paymentDao().getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                    if (Utils.isObjNotNull(paymentAccountEntity)) {
                        paidAmount = paymentAccountEntity.getAmount();
                        paymentEntity.setAccountType(paymentAccountEntity.getAccountType());
                        paymentEntity.setAmount(paymentAccountEntity.getAmount());
                        paymentEntity.setBankName(paymentAccountEntity.getNameOfAccount());
                        paymentEntity.setCrDrType(paymentAccountEntity.getCrDrType());
                        paymentEntity.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                        paymentEntity.setNote(paymentAccountEntity.getNote());
                        paymentEntity.setOrgId(paymentAccountEntity.getOrgId());
                        paymentEntity.setOtherUniqueKeyFK(paymentAccountEntity.getOtherUniqueKeyFK());
                        paymentEntity.setPaymentId(paymentAccountEntity.getPaymentId());
                        paymentEntity.setPaymentNo(paymentAccountEntity.getPaymentNo());
                        paymentEntity.setTransactionType(paymentAccountEntity.getTransactionType());
                        paymentEntity.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                        paymentEntity.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                        paymentEntity.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        paymentEntity.setUniqueKeyInvoice(paymentAccountEntity.getOtherUniqueKeyFK());
                        paymentEntity.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                        paymentEntity.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        paymentEntity.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentEntity.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                        paymentEntity.setFullPaymentAmount(paidAmount);
                        paymentEntity.setInvoiceAmount(linkWithPaymentEntity.getAmount());
                        paymentLinkModels.add(paymentEntity);
                    }
                }

                //creates the clonned list
                oldPaymentLinked = cloneList(paymentLinkModels);

                //posts the list to the main thread
                liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModels);
            }
        }).start();
    }


    /**
     * Makes item-by-item clones so that edits on screen do not reach the stored copy. An item
     * whose clone fails is left out, so the copy can be shorter than the list.
     */
    private static List<PaymentLinkModel> cloneList(List<PaymentLinkModel> list) {
        List<PaymentLinkModel> clone = new ArrayList<>(list.size());
        for (PaymentLinkModel item : list) {
            try {
                clone.add((PaymentLinkModel) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return clone;
    }


    public CapitalTransactionEntity getCapitalTrasactionEditView() {
        return capitalTransactionEntityToEdit;
    }


    public FormatNoEntity getFormatNameSetting() {
        return formatNoEntity;
    }


    public void setFormatNameSetting(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }


    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange) {
        this.oneTimeTransactionNoChange = oneTimeTransactionNoChange;
    }


    /**
     * Sale types 15 and 28 list clients of type 1, and every other transaction type lists type 2.
     */
    public LiveData<List<ClientEntity>> getClientListByType(int transactionType) {
        if (transactionType == 15 || transactionType == 28) {
            return database.clientsDao().getClientLiveListByType(1);
        } else {
            return database.clientsDao().getClientLiveListByType(2);
        }
    }


    /**
     * Selects the cash or bank account that the cash routines credit or debit; it is also set by
     * the edit loader for non-client accounts.
     */
    public void setSelectedAccountCashbankEntity(AccountsEntity selectedAccountCashBank) {
        this.selectedAccountCashBank = selectedAccountCashBank;
    }


    public MutableLiveData<String> getNameOfCashBankAccount() {
        return nameOfCashBankAccount;
    }


    public boolean getCurrentTransactionOnCredit() {
        return isCurrentTransactionOnCredit;
    }


    /**
     * Maps 27 and 28 to account type 19 and every other transaction type to 16. The result is
     * stored on each payment these routines create.
     */
    private int getAccountType(int transactionType) {
        if (transactionType == 28) {
            return 19;
        } else if (transactionType == 27) {
            return 19;
        }
        return 16;
    }


    /**
     * Maps 28 to ledger type 30, 27 to 29, 15 to 8 and every other transaction type, 14 included,
     * to 7. Payment ledgers do not use this; they are given 5 or 6 directly.
     */
    private int getLedgerTypeByTransactionType(int transactionType) {

        if (transactionType == 28) {
            return 30;
        } else if (transactionType == 27) {
            return 29;
        } else if (transactionType == 15) {
            return 8;
        }
        return 7;
    }
}
