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
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CapitalAccountTransactionViewModel extends AndroidViewModel {

    DefaultCallbacks activityCallBack;

    /**
     * Ascending by type code. Subtraction is safe while type codes stay small enough not to
     * overflow an int.
     */
    private Comparator<CapitalTransactionListModel> transactionComparator = (object1, object2) -> object1.getCapitalTransactionType() - object2.getCapitalTransactionType();
    /**
     * Arguments are reversed on purpose, so the newest created date sorts first.
     */
    private Comparator<CapitalTransactionListModel> dateComparator = (object1, object2) -> object2.getCreatedDate().compareTo(object1.getCreatedDate());

    private Application application;
    private AccountingAppDatabase database;
    private FormatNoEntity formatNoEntity;
    private DeviceSettingRepository deviceSettingRepository;
    private AccountsEntity interestAndWriteOffAccount, depreciationAccountEntity;
    private HashMap<String, CapitalTransactionListModel> selectedItem;

    private double interestAmountValue;
    private Handler handler;
    private AccountsEntity selectedAccountOneEntity;
    private AccountsEntity selectedAccountTwoEntity;

    /**
     * Defaults to the moment the view model is created unless setCreatedDate replaces it.
     */
    private Date createdDate = new Date();
    private double transactionAmount = 0;
    private String userComment = "";
    private String formatNo = "";
    private double transactionAmountPercentage;
    private boolean isDepreciationInPercentage = false;

    private CapitalTransactionEntity capitalTransactionEntityToEdit;
    private boolean isEditMode = false;
    private boolean oneTimeTransactionNoChange = false;

    /**
     * These LiveData start without a value; observers receive nothing until the first post.
     */
    private MutableLiveData<Double> assetOrLoanAccountTotalAmount = new MutableLiveData<>();
    private MutableLiveData<Boolean> isEditDetailsSet = new MutableLiveData<>();
    private MutableLiveData<Double> remainingDepositAmount = new MutableLiveData<>();

    public CapitalAccountTransactionViewModel(Application application) {

        super(application);

        this.application = application;

        database = AccountingAppDatabase.getAccoutingAppDatabase(this.application);

        // The no-argument Handler binds to the looper of the constructing thread, so the view
        // model must be created on a thread that has one.
        handler = new Handler();

        deviceSettingRepository = new DeviceSettingRepository();
    }


    public void setActivityCallBack(DefaultCallbacks activityCallBack) {
        this.activityCallBack = activityCallBack;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }


    //calculate the amount according to selected transaction type
    public List<CapitalTransactionListModel> getCalculatedCapitalTransaction(List<CapitalTransactionListModel> capitalTransactionListModelList, DeviceSettingEntity deviceSettingEntity) {

        // These names are declared outside the loop, but every case, including default, assigns
        // both of them. No name carries over from one model to the next.
        String accountNameTwo = "";
        String accountNameOne = "";
        double totalAmountTemp = 0;
        List<CapitalTransactionListModel> list = new ArrayList<>();
        for (CapitalTransactionListModel capitalTransactionEntity : capitalTransactionListModelList) {

            totalAmountTemp = capitalTransactionEntity.getTransactionAmount();

            capitalTransactionEntity.setCapitalTransactionName(getCapitalTransactionName(capitalTransactionEntity.getCapitalTransactionType()));

            switch (capitalTransactionEntity.getCapitalTransactionType()) {

                case 12:
                case 13:
                case 17:
                case 22:
                case 23:
                    accountNameOne = capitalTransactionEntity.getNameOfAccountOne();
                    accountNameTwo = capitalTransactionEntity.getAccountNameTwo();

                    break;

                case 16:
                case 19:
                case 20:
                case 25:
                    accountNameOne = capitalTransactionEntity.getNameOfAccountOne();
                    accountNameTwo = capitalTransactionEntity.getDefaultCreatedAccountName();

                    break;

                case 14:
                case 21:
                case 24:
                case 27:
                    accountNameOne = capitalTransactionEntity.getAccountNameTwo();
                    accountNameTwo = capitalTransactionEntity.getNameOfAccountOne();
                    break;
                case 15:
                case 28:
                    // Sale types show the other amount against account one and the transaction
                    // amount against account two. The difference goes to the default created
                    // account on the smaller side. For example, transaction 1000 and other 800 add
                    // "(200)" under account one, while transaction 600 and other 800 add "(200)"
                    // under account two. Equal amounts put a zero line under account one.
                    accountNameOne = capitalTransactionEntity.getNameOfAccountOne() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), capitalTransactionEntity.getOtherAmount(), 11) + ")";
                    accountNameTwo = capitalTransactionEntity.getAccountNameTwo() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), capitalTransactionEntity.getTransactionAmount(), 11) + ")";
                    if (capitalTransactionEntity.getTransactionAmount() >= capitalTransactionEntity.getOtherAmount()) {
                        accountNameOne = accountNameOne + "\n" + capitalTransactionEntity.getDefaultCreatedAccountName() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), capitalTransactionEntity.getTransactionAmount() - capitalTransactionEntity.getOtherAmount(), 11) + ")";

                    } else {
                        accountNameTwo = accountNameTwo + "\n" + capitalTransactionEntity.getDefaultCreatedAccountName() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), capitalTransactionEntity.getOtherAmount() - capitalTransactionEntity.getTransactionAmount(), 11) + ")";

                    }
                    break;
                case 18:

                    // The total is the sum of both amounts. For example, transaction 500 and other
                    // 50 show account two at 550 in the credit column, and account one at 500 plus
                    // the default created account at 50 in the debit column.
                    totalAmountTemp = capitalTransactionEntity.getTransactionAmount() + capitalTransactionEntity.getOtherAmount();
                    accountNameOne = capitalTransactionEntity.getAccountNameTwo() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), totalAmountTemp, 11) + ")";
                    accountNameTwo = capitalTransactionEntity.getNameOfAccountOne() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), capitalTransactionEntity.getTransactionAmount(), 11) + ") " + "\n" + capitalTransactionEntity.getDefaultCreatedAccountName() + " (" + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), capitalTransactionEntity.getOtherAmount(), 11) + ")";
                    break;
                // Unknown types get blank account columns, but their total is still the plain
                // transaction amount set above.
                default:
                    accountNameOne = "";
                    accountNameTwo = "";
                    break;

            }
            capitalTransactionEntity.setTotalAmount(totalAmountTemp);
            // accountNameOne always goes to the credit column and accountNameTwo to the debit
            // column. That is why types 14, 21, 24 and 27 swap the names, so that account two is
            // credited.
            capitalTransactionEntity.setAccountCr(accountNameOne);
            capitalTransactionEntity.setAccountDr(accountNameTwo);

        }

        // The input models are changed in place and the same list is returned. An empty input
        // gives back the empty list.
        return capitalTransactionListModelList;
    }

    //get the capital transaction name by passing type
    private String getCapitalTransactionName(int capitalTransactionType) {

        // Type codes not listed below, such as 26, give an empty name.
        String capitalTransactionName = "";

        switch (capitalTransactionType) {

            case 12:
                capitalTransactionName = application.getString(R.string.label_owner_Adds_money);
                break;
            case 13:
                capitalTransactionName = application.getString(R.string.label_owner_withdraw_money);
                break;
            case 14:
                capitalTransactionName = application.getString(R.string.label_purchase_of_fixed_assets);
                break;
            case 15:
                capitalTransactionName = application.getString(R.string.label_sales_of_fixed_asset);
                break;
            case 16:
                capitalTransactionName = application.getString(R.string.depreciation);
                break;
            case 17:
                capitalTransactionName = application.getString(R.string.label_new_loan_and_liabilities);
                break;
            case 18:
                capitalTransactionName = application.getString(R.string.label_interest_and_principal);
                break;
            case 19:
                capitalTransactionName = application.getString(R.string.label_payment_of_interest);
                break;
            case 20:
                capitalTransactionName = application.getString(R.string.label_add_interest_on_loan);
                break;
            case 21:
                capitalTransactionName = application.getString(R.string.label_payment_of_principal);
                break;

            case 22:
                capitalTransactionName = application.getString(R.string.other_income);
                break;
            case 23:
                capitalTransactionName = application.getString(R.string.deposits);
                break;
            case 24:
                capitalTransactionName = application.getString(R.string.label_redeem_deposit);
                break;

            case 25:
                capitalTransactionName = application.getString(R.string.label_write_off_deposit);
                break;
            case 27:
                capitalTransactionName = application.getString(R.string.label_purchase_of_current_assets);
                break;
            case 28:
                capitalTransactionName = application.getString(R.string.label_sales_of_current_asset);
                break;
        }

        return capitalTransactionName;

    }

    //live data - store total amount of particular account (selected account entity)
    public MutableLiveData<Double> getAssetOrLoanAccountTotalAmount() {
        return assetOrLoanAccountTotalAmount;
    }

    public MutableLiveData<Boolean> getEditDetailsEvent() {
        return isEditDetailsSet;
    }

    //get the account entity (depreciation account)
    public LiveData<AccountsEntity> getDepreciationAccountLiveData() {

        // A missing organisation id reads as 0, and the query then runs for organisation 0.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getAccountBySystemAccountLiveData(organisationId, "AC_DEP");
    }

    //get account entity (interest account )
    public LiveData<AccountsEntity> getInterestAccountLiveData() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getAccountBySystemAccountLiveData(organisationId, "AC_INT_P");
    }

   //get account entity (write off account)
    public LiveData<AccountsEntity> getWriteOffAccountLiveData() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getAccountBySystemAccountLiveData(organisationId, "AC_WROF");

    }

    //get the array of accounts according to account type
    //number of data set
    public LiveData<List<AccountsEntity>> getAccountListByType(int accountType, int numberOfDataSet) {

        List<Integer> accountTypeIdArr;
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        // Types 7 and 11 share one query that returns accounts of both types. Any type not listed
        // returns null, so callers must check before observing.
        switch (accountType) {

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
            default:
                return null;


        }


    }

    public void setSelectedAccountOneEntity(AccountsEntity selectedAccountEntity) {

        this.selectedAccountOneEntity = selectedAccountEntity;

        // Passing null clears the selection but posts no new total, so the last account's amount
        // stays in the LiveData.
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
     * Replacing this LiveData leaves existing observers attached to the old instance. They will
     * not see values posted by calculateRemainingAmountOfDeposit afterwards.
     */
    public void setRemainingDepositAmount(MutableLiveData<Double> remainingDepositAmount) {
        this.remainingDepositAmount = remainingDepositAmount;
    }

    //calculate remaining amount of deposit
    public synchronized void calculateRemainingAmountOfDeposit() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                double depositOpeningAmount = 0.0;
                double redeemAndWriteOffAmount = 0.0;
                double depositRemainingAmount = 0.0;
                double finalAmount = 0.0;
                if (selectedAccountOneEntity != null) {
                    depositOpeningAmount = database.openingBalanceDao().getOpeningBalanceByAccountKey(selectedAccountOneEntity.getUniqueKeyOfAccount(), 1);
                    redeemAndWriteOffAmount = database.capitalTransactionDao().getRedeemAndWriteOffAmountByAccountKey(selectedAccountOneEntity.getUniqueKeyOfAccount());
                    Log.d("checkkk", "redeem : " + redeemAndWriteOffAmount);
                    depositRemainingAmount = database.capitalTransactionDao().getCapitalTransactionRemainingAmountByAccountKey(selectedAccountOneEntity.getUniqueKeyOfAccount());
                    // Remaining deposit = opening debit balance + remaining capital amount -
                    // redeemed and written-off amount. For example, 1000 + 500 - 300 = 1200.
                    finalAmount = depositOpeningAmount + depositRemainingAmount - redeemAndWriteOffAmount;

                } else {
                    // With no account selected, the edited transaction's first account is used, so
                    // edit mode can show the balance before the user picks anything.
                    if (capitalTransactionEntityToEdit != null) {
                        depositOpeningAmount = database.openingBalanceDao().getOpeningBalanceByAccountKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne(), 1);
                        redeemAndWriteOffAmount = database.capitalTransactionDao().getRedeemAndWriteOffAmountByAccountKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne());
                        Log.d("checkkk", "redeem : " + redeemAndWriteOffAmount);
                        depositRemainingAmount = database.capitalTransactionDao().getCapitalTransactionRemainingAmountByAccountKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne());
                        finalAmount = depositOpeningAmount + depositRemainingAmount - redeemAndWriteOffAmount;
                    }
                }
                Log.d("checkkk", "deposit : " + finalAmount);
                // postValue is used because this runs off the main thread. Observers get the value
                // later on the main thread, and only the latest value if several are posted
                // quickly.
                remainingDepositAmount.postValue(finalAmount);


            }
        });
        thread.start();

    }

    public AccountsEntity getSelectedAccountTwoEntity() {
        return selectedAccountTwoEntity;
    }


    private void retrieveSelectedAccountAmount(AccountsEntity accountEntity) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                double totalAmountDr = 0;
                double totalAmountCr = 0;
                List<String> accountKey = new ArrayList<>();
                accountKey.add(accountEntity.getUniqueKeyOfAccount());
                // In these calls, 1 selects debit-side sums and 2 selects credit-side sums, for
                // both the opening balances and the ledger entries.
                double openingBalanceDr = database.openingBalanceDao().getOpeningBalanceByAccountId(accountKey, 1);
                double ledgerEntriesSumDr = database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0, accountKey, 1);
                totalAmountDr = openingBalanceDr + ledgerEntriesSumDr;

                double openingBalanceCr = database.openingBalanceDao().getOpeningBalanceByAccountId(accountKey, 2);
                double ledgerEntriesSumCr = database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0, accountKey, 2);
                totalAmountCr = openingBalanceCr + ledgerEntriesSumCr;

                // Type 17 accounts are measured as credit minus debit, and types 16 and 19 as
                // debit minus credit. For example, credit 5000 and debit 1200 give 3800 for type
                // 17. Any other type posts nothing, so observers keep the previous total.
                if (accountEntity.getAccountType() == 17) {
                    assetOrLoanAccountTotalAmount.postValue(totalAmountCr - totalAmountDr);

                } else if (accountEntity.getAccountType() == 19 || accountEntity.getAccountType() == 16) {
                    assetOrLoanAccountTotalAmount.postValue(totalAmountDr - totalAmountCr);
                }

            }
        });

        thread.start();


    }


    public void setSelectedAccountTwoEntity(AccountsEntity selectedAccountEntity) {
        this.selectedAccountTwoEntity = selectedAccountEntity;
    }


    //save + update + edit capital transaction entity according to the selected capital transactions
    public void onSaveClick(int capitalTransactionType) {

        if (isEditMode) {
            if (capitalTransactionType == 12) {
                updateOwnerAddMoney();
            } else if (capitalTransactionType == 13) {
                updateOwnerWithdrawMoney();
            } else if (capitalTransactionType == 16) {
                updateDepreciation();
            } else if (capitalTransactionType == 19) {
                updatePaymentOfInterest();
            } else if (capitalTransactionType == 17) {
                updateLoanAndLiabilities();
            } else if (capitalTransactionType == 21) {
                updatePaymentOfPrincipal();
            } else if (capitalTransactionType == 18) {
                updatePaymentOfInterestAndPrincipal();
            } else if (capitalTransactionType == 20) {
                updateAddInterestOnLoanAccount();
            } else if (capitalTransactionType == 23) {
                updateAddDeposit();
            } else if (capitalTransactionType == 24) {
                updateRedeemDeposit();
            } else if (capitalTransactionType == 25) {
                updateDepositWriteOff();
            }
        } else {
            if (capitalTransactionType == 12) {
                saveOwnerAddMoney();
            } else if (capitalTransactionType == 13) {
                saveOwnerWithdrawMoney();
            } else if (capitalTransactionType == 16) {
                saveDepreciation();
            } else if (capitalTransactionType == 19) {
                savePaymentOfInterest();
            } else if (capitalTransactionType == 17) {
                saveLoanAndLiabilities();
            } else if (capitalTransactionType == 21) {
                savePaymentOfPrincipal();
            } else if (capitalTransactionType == 18) {
                savePaymentOfInterestAndPrincipal();
            } else if (capitalTransactionType == 20) {
                saveAddInterestOnLoanAccount();
            } else if (capitalTransactionType == 23) {
                saveAddDeposit();
            } else if (capitalTransactionType == 24) {
                saveRedeemDeposit();
            } else if (capitalTransactionType == 25) {
                saveDepositWriteOff();
            }
        }
    }

}
