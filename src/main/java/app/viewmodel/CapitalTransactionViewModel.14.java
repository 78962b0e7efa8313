package app.viewmodel;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CapitalTransactionViewModel extends AndroidViewModel {

    private final Application application;
    private Context context;
    private final AccountingAppDatabase database;
    private long organisationId;
    private FormatNoEntity formatNo;
    private Date createdDate = new Date();
    private AccountsEntity defaultAccount, defaultAccount2, defaultAccount3;
    private AccountsEntity accountOne, accountTwo;
    private CapitalTransactionEntity capitalTransaction;
    private double amount, amount2;
    private OpeningBalanceEntity openingBalance;
    private double otherAmount = 0;
    private double adjustment = 0;
    private String remarks = "";
    private String title = "";
    private boolean ready, isEditMode = false;
    private boolean editMode = false;
    private boolean pendingSave = false;
    /**
     * amountLive, enabledLive and the other LiveData fields are exposed directly through getters,
     * so callers can post to them as well as observe.
     */
    private final MutableLiveData<Double> amountLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> enabledLive = new MutableLiveData<>();
    private MutableLiveData<Double> amountData = new MutableLiveData<>();
    private MutableLiveData<AmountTypeModel> amountTypeLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkedLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkedLive = new MutableLiveData<>();
    private int mode;
    private boolean enabled = true;
    private NameProvider listener;
    private DeviceSettingEntity deviceSetting;
    private String defaultAccountUniqueKey;
    String accountKey;
    LifecycleListener dialog;

    /**
     * Delegates to compareByType and is used when sortBy is 1.
     */
    private final Comparator<CapitalTransactionListModel> firstComparator = (o1, o2) -> compareByType(o1, o2);

    /**
     * Delegates to compareByDateDesc and is used for every sortBy other than 1.
     */
    private final Comparator<CapitalTransactionListModel> capitalTransactionComparator = (o1, o2) -> compareByDateDesc(o1, o2);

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
                updateType19Transaction();
            } else if (action == 17) {
                startBackgroundTaskSafely();
            } else if (action == 21) {
                updateType21Transaction();
            } else if (action == 18) {
                updateType18Transaction();
            } else if (action == 20) {
                updateType20Transaction();
            } else if (action == 23) {
                updateType23Transaction();
            } else if (action == 24) {
                updateType24Transaction();
            } else if (action == 25) {
                startPostingAsync();
            } else if (action == 29) {
                startWorkerThread();
            } else if (action == 30) {
                startUpdatingAsync();
            } else if (action == 31) {
                saveTransaction();
            } else if (action == 32) {
                updateType32Transaction();
            } else if (action == 34) {
                updateType34Transaction();
            } else if (action == 36) {
                updateType36Transaction();
            } else if (action == 33) {
                startSavingAsync();
            } else if (action == 35) {
                startLoadThread();
            }
        } else {
            if (action == 12) {
                insertType12Transaction();
            } else if (action == 13) {
                insertType13Transaction();
            } else if (action == 16) {
                startReloadTask();
            } else if (action == 19) {
                insertType19Transaction();
            } else if (action == 17) {
                insertType17Transaction();
            } else if (action == 21) {
                startUpdateThread();
            } else if (action == 18) {
                insertType18Transaction();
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
                insertType30Transaction();
            } else if (action == 31) {
                validateAndSave();
            } else if (action == 32) {
                insertType32Transaction();
            } else if (action == 34) {
                insertType34Transaction();
            } else if (action == 36) {
                startSaveThread();
            } else if (action == 33) {
                insertType33Transaction();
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
                        temp = database.getOpeningBalanceDao().sumAmount(accountOne.getUniqueKeyOfAccount(), 1, organisationId);
                        temp2 = database.getCapitalTransactionDao().sumRedeem(accountOne.getUniqueKeyOfAccount(), organisationId);
                        Log.d("checkkk", "redeem : " + temp2);
                        // Only this branch rounds the result, using mode 11.
                        balance = Utils.roundOffByType((temp + database.getCapitalTransactionDao().sumDeposit(accountOne.getUniqueKeyOfAccount(), organisationId) - temp2), 11);
                    } else if (capitalTransaction != null) {
                        temp = database.getOpeningBalanceDao().sumAmount(capitalTransaction.getUniqueKeyAccountOne(), 1, organisationId);
                        temp2 = database.getCapitalTransactionDao().sumRedeem(capitalTransaction.getUniqueKeyAccountOne(), organisationId);
                        Log.d("checkkk", "redeem : " + temp2);
                        balance = (temp + database.getCapitalTransactionDao().sumDeposit(capitalTransaction.getUniqueKeyAccountOne(), organisationId) - temp2);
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
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                } else {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                }
            }
            case 16: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(16);
                if (parent == 1) {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                } else {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                }
            }
            case 17: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(17);
                if (parent == 1) {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                } else {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                }
            }
            case 18: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(18);
                if (parent == 1) {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                } else {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                }
            }
            case 19: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(19);
                if (parent == 1) {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                } else {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                }
            }
            case 20: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(20);
                if (parent == 1) {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                } else {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                }
            }
            case 21: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(21);
                if (parent == 1) {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                } else {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                }
            }
            case 7:
            case 11: {
                List<Integer> accountTypes = new ArrayList<>();
                accountTypes.add(11);
                accountTypes.add(7);
                if (parent == 1) {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
                } else {
                    return database.getAccountsDao().findAccountsByTypes(orgId, accountTypes);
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
            model.setCapitalTransactionName(getTypeLabel(model.getCapitalTransactionType()));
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
        return database.getAccountsDao().findAccountByCode(orgId, "AC_DEP");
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
        return database.getAccountsDao().findAccountByCode(orgId, "AC_INT_P");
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
        return database.getAccountsDao().findAccountByCode(orgId, "AC_INT_RECVD");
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
                List<LedgerEntity> ledgerList = database.getLedgerDao().getLedgersByAccountAndDate(accountKey, deviceSetting.getBookKeepingStartInDate(), organisationId);
                List<LedgerEntryEntityAccountModel> entryModelList = database.getLedgerDao().getEntryModelsByAccountAndDate(accountKey, deviceSetting.getBookKeepingStartInDate(), organisationId);
                if (deviceSetting != null) {
                    // Opening balances are summed with type 0 for the current accountKey and
                    // organisation.
                    openingBalance = database.getOpeningBalanceDao().sumBalancesForKey(0, accountKey, organisationId);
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
                defaultAccountUniqueKey = database.getAccountsDao().findAccountKey(orgId, "AC_OTHER_INC");
            }
        });
        thread.start();
    }

    public void setAmount(double val) {
        amount = val;
    }

    public LiveData<AccountsEntity> getWriteOffAccount() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.getAccountsDao().findAccountByCode(orgId, "AC_WROF");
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

    /**
     * A single-method callback supplied through setNameProvider.
     */
    public interface NameProvider {

        String getName();
    }
}
