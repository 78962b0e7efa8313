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

/**
 * Holds the state of a capital account payment form. It loads balances and available advances on
 * worker threads and publishes them through LiveData, so observers receive them on the main
 * thread.
 */
public class CapitalAccountPaymentViewModel extends AndroidViewModel {

    private Application application;
    private AccountingAppDatabase database;
    private DeviceSettingRepository deviceSettingRepository;
    private Handler handler;
    IActivityCallbacks activityCallBack;

    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    private AccountsEntity selectedAccountOneEntity = null;
    private ClientEntity selectedAccountTwoEntity = null;
    private AccountsEntity selectedAccountCashBank;
    private ClientEntity selectedClient = null;
    private Date createdDate = new Date();
    private String userComment = "";
    private String formatNo = "";
    private FormatNoEntity formatNoEntity;
    private DeviceSettingEntity deviceSettingEntity;
    private int transactionType;
    private double carryForwardAmount;
    private boolean oneTimeTransactionNoChange;
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    private double transactionAmount;
    private double assetValueToSell;
    private CapitalTransactionEntity capitalTransactionEntityToEdit;

    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();

    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();

    private double totalInvoiceAmount = 0;
    private double totalPaymentAmount = 0;
    private double advanceAmountToBeAdjusted;

    boolean isEditMode = false;
    private boolean isAdvanceManaged;
    /**
     * Starts empty and is compared against the current links in checkAlreadyPaidAmountChange.
     */
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private MutableLiveData<Double> assetOrLoanAccountTotalAmount = new MutableLiveData<>();
    private MutableLiveData<Boolean> isEditDetailsSet = new MutableLiveData<>();
    private MutableLiveData<String> nameOfCashBankAccount = new MutableLiveData<>();

    public CapitalAccountPaymentViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getAccoutingAppDatabase(application);
        handler = new Handler();
        deviceSettingRepository = new DeviceSettingRepository();
    }

    /**
     * Room rejects queries on the main thread, so the query runs on a new thread and the result is
     * sent with postValue.
     */
    public void getBankAndCashAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without a stored organisation, id 0 is used and the query runs for that id.
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // These are the same two account types, 11 and 7, that getAccountOneListByType
                // lists together.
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

    private boolean isTransactionOnCredit;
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
     * Returns a live query chosen by account type. Types 7 and 11 both return the combined list,
     * while 12 and 13 go through the client account query. Any other type returns null, so callers
     * must check before observing.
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

    public void setSelectedAccountOneEntity(AccountsEntity selectedAccountOneEntity) {
        this.selectedAccountOneEntity = selectedAccountOneEntity;
        // Passing null only clears the selection. The last posted balance stays in
        // assetOrLoanAccountTotalAmount.
        if (selectedAccountOneEntity != null) {
            retrieveSelectedAssetAmount(selectedAccountOneEntity);
        }
    }

    private void retrieveSelectedAssetAmount(AccountsEntity accountsEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> accIdList = new ArrayList<>();
                accIdList.add(accountsEntity.getUniqueKeyOfAccount());
                double openingDebitAmount = database.openingBalanceDao().getOpeningBalanceByAccountId(accIdList, 1);
                // The first argument is 0 here and in the opening balance lookup in the client
                // advance path. Sums of type 1 are treated as debit and those of type 2 as credit.
                double totalDebit = openingDebitAmount+database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0,accIdList, 1);
                double openingCreditAmount = database.openingBalanceDao().getOpeningBalanceByAccountId(accIdList, 2);
                double totalCredit = openingCreditAmount+database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0,accIdList, 2);
                // Net balance is (opening + ledger type 1) minus (opening + ledger type 2). For
                // example, (1000 + 200) - (0 + 300) = 900.
                assetOrLoanAccountTotalAmount.postValue(totalDebit - totalCredit);
            }
        }).start();
    }

    public MutableLiveData<Double> getAssetOrLoanAccountTotalAmount() {
        return assetOrLoanAccountTotalAmount;
    }

    public void setSelectedAccountTwoEntity(ClientEntity selectedAccountTwoEntity) {
        this.selectedAccountTwoEntity = selectedAccountTwoEntity;
        // Passing null clears the selection without recomputing or clearing the totals.
        if (selectedAccountTwoEntity != null) {
            // transactionType and deviceSettingEntity must be set before a non-null account is
            // passed here, because both are read right away. Types 15 and 28 take the client path
            // and every other type takes the supplier path. A tracking setting of 1 lists
            // individual advances; otherwise running totals are computed.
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

    private void getSupplierTotalOutstanding(ClientEntity selectedSupplierAccount) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountsEntity accountsEntity = database.accountsDao().getAccuntByClientUniqueKey(selectedSupplierAccount.getUniqueKeyClient());
                // If the client has no account, the thread stops here. The totals keep their
                // previous values and nothing is recalculated.
                if (accountsEntity == null) {
                    return;
                }
                String uniqueKeyFKOtherTable =  accountsEntity.getUniqueKeyFKOtherTable();
                String uniqueKeyAccount =  accountsEntity.getUniqueKeyOfAccount();
                AccountListModel accountsEntityWithAmount = database.accountsDao().getAllAccountWithClosingAndAmountBalance(uniqueKeyAccount);
                double totalCredit = accountsEntityWithAmount.getCreditAmount();
                double totalDebit = accountsEntityWithAmount.getDebitAmount();
                // On the supplier side, an opening type of 1 adds to debit and any other type adds
                // to credit. Credit then becomes the invoice total and debit the payment total.
                if (accountsEntityWithAmount.getOpeningCrDrType() == 1) {
                    totalDebit = totalDebit + accountsEntityWithAmount.getOpeningBalance();
                } else {
                    totalCredit = totalCredit + accountsEntityWithAmount.getOpeningBalance();
                }
                // Both totals are written from this worker thread before setCalculatedValuesToShow
                // runs.
                totalInvoiceAmount = totalCredit;
                totalPaymentAmount = totalDebit;

                if (isEditMode && capitalTransactionEntityToEdit != null) {
                    if(uniqueKeyAccount.equals(capitalTransactionEntityToEdit.getUniqueKeyAccountTwo())){
                        // When editing a transaction posted to this same account, its amount is
                        // taken out of the credit total so it does not count against itself. For
                        // example, credit 1000 including an edited 300 gives 700.
                        totalInvoiceAmount = totalCredit - capitalTransactionEntityToEdit.getTransactionAmount();
                    }
                }

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "## " + totalInvoiceAmount);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "## " + totalPaymentAmount);
                setCalculatedValuesToShow();
            }
        }).start();
    }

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
                    // On the client side the sides are reversed. An opening type of 2 adds to
                    // credit and any other type adds to debit. Debit becomes the invoice total and
                    // credit the payment total.
                    if (accountsEntityWithAmount.getOpeningCrDrType() == 2) {
                        totalCredit = totalCredit + accountsEntityWithAmount.getOpeningBalance();
                    } else {
                        totalDebit = totalDebit + accountsEntityWithAmount.getOpeningBalance();
                    }
                    Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## " + totalDebit);
                    Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## " + totalCredit);
                    totalInvoiceAmount = totalDebit;
                    totalPaymentAmount = totalCredit;

                    if (isEditMode && capitalTransactionEntityToEdit != null) {
                        if(uniqueKeyAccount.equals(capitalTransactionEntityToEdit.getUniqueKeyAccountTwo())){
                            // Same as the supplier path, but the edited amount comes off the debit
                            // total. For example, debit 1000 including an edited 300 gives 700.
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

    private void getClientPaymentAdvances(ClientEntity selectedAccountOneEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountsEntity accountsEntity = database.accountsDao().getAccountsEntityByClientId(selectedAccountOneEntity.getUniqueKeyClient());
                String uniqueKeyOfClient = accountsEntity.getUniqueKeyFKOtherTable();
                String uniqueKeyOfAccount = accountsEntity.getUniqueKeyOfAccount();
                // The client key used for the payment lookup is the account's foreign key to the
                // other table, not the key of the selected entity.
                List<String> paymentUniqueKeyList = database.paymentDao().getAvailablePaymentList(uniqueKeyOfClient,1);
                List<PaymentEntity> paymentEntities = database.paymentDao().getPaymentByUniqueKeyPayments(paymentUniqueKeyList);
                // Payments and their links are looked up by the same key list, so each list only
                // covers payments returned above.
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(paymentUniqueKeyList);

                List<PaymentAvailableEntity> paymentAvailableEntityList = new ArrayList<>();
                //need to add opening balance as crdr type = 2 type payment

                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyOfAccount);
                if (openingBalanceEntity != null && openingBalanceEntity.getCrDrType() == 2) {
                    double amount = openingBalanceEntity.getAmount();
                    // The DAO result is copied into a new list before summing.
                    List<LinkWithPaymentEntity> linkWithPaymentEntities1 = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkAdvanceCustomer(uniqueKeyOfAccount));
                    //get open balance link with other entity
                    double alreadyPaid = 0.0;
                    for (int i = 0; i < linkWithPaymentEntities1.size(); i++) {
                        alreadyPaid = alreadyPaid + linkWithPaymentEntities1.get(i).getAmount();
                    }
                    // Worked example: an opening balance of 500 with links of 200 and 300 leaves
                    // 0, so no row is added. With links of 200 only, 300 stays available.
                    double advanceAvailable = amount - alreadyPaid;
                    //to avoid to zero available amount opening balance entity and display
                    if (advanceAvailable > 0) {
                        PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                        // This row has no payment record behind it, so the payment, account and
                        // ledger keys are set empty rather than copied.
                        paymentAvailableEntity.setUniqueKeyPayment("");
                        // The amount holds the full opening balance. What is still free to link
                        // goes in advanceAvailable.
                        paymentAvailableEntity.setAmount(amount);
                        paymentAvailableEntity.setAdvanceAvailable(advanceAvailable);
                        paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaid);
                        // The opening balance is read only when its type is 2, but the row built
                        // from it is given type 1 and link type 1. That places it next to the
                        // payment rows below.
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

                // Every payment is listed, even when its links use it up fully or exceed it. Only
                // the opening balance row is filtered by what is still available. That row, when
                // added, always comes first.
                for (int i = 0; i < paymentEntities.size(); i++) {
                    PaymentEntity paymentEntity = paymentEntities.get(i);
                    double amount = paymentEntity.getAmount();
                    List<LinkWithPaymentEntity> linkWithPaymentEntities1List = new ArrayList<>();
                    double alreadyPaid = 0.0;
                    // Links were fetched once for all payment keys, so each payment keeps only
                    // those whose payment key matches its own.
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
        double balance = calculateBalance();
        List<PaymentLinkModel> linkedPayments = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        boolean isChanged = false;
        // The check runs only in edit mode and only when both lists exist; otherwise the result is
        // false.
        if (linkedPayments != null && oldPaymentLinked != null && isEditMode) {
            // Any linked payment while the balance is negative counts as a change at once,
            // whatever the amounts.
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
            // A change is reported only when the linked total has dropped and the balance is
            // strictly positive. For example, old 500, new 300 and balance 200 gives true. Equal
            // totals or a zero balance give false.
            if (oldLinkedAmount > newLinkedAmount && balance > 0.0) {
                isChanged = true;
            }
        }
        return isChanged;
    }

}
