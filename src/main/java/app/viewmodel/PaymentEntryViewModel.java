/*
 * Backs an entry screen for capital transactions: purchase types 14 and 27 and sale types 15 and
 * 28, posted against account one and either a client's account or a selected account. Setting the
 * client or account starts worker threads that read balances or open advances from the database
 * and post them to LiveData, and recalculateValues folds the amounts and link lists into a posted
 * CalculatedValueModel. startSave picks one of eight insert or update paths. Each runs on a new
 * thread inside runInTransaction, writes transaction, ledger, entry, payment and link rows, and,
 * unless it stops early, posts a refresh runnable to the handler. setDeviceSetting and
 * setTransactionType must come before setClient and startSave.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;
import app.listeners.NavigationActions;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each instance holds the state of one entry form. Its fields are read and written both from the
 * main thread and from the worker threads that the load and save methods start. Those worker
 * threads publish to LiveData only with postValue or through the handler, never with setValue.
 */
public class PaymentEntryViewModel extends AndroidViewModel {

    /**
     * Kept as the context for preference reads, string resources and the per-table key generator
     * Utils.getUniquekeyForTableRowId, which every save path calls for fresh keys.
     */
    private final Application application;
    /**
     * Account one of every transaction written here, and the target of the balance load that
     * setAccount starts. Every save path dereferences it, so it must be set before startSave.
     */
    private AccountsEntity account = null;
    /**
     * The counterparty in client mode. The client save paths and loadLinkedPaymentsAsync look up
     * its account through getAccountsEntityByClientId and use that account as account two.
     */
    private ClientEntity client = null;
    /**
     * Filled by loadAccountsAsync with the bank and cash accounts of the stored organisation.
     */
    private final MutableLiveData<List<AccountsEntity>> accountsLiveData = new MutableLiveData<>();
    /**
     * The stored transaction being edited, set only by loadCapitalTransaction. The update paths
     * reuse its unique keys and loadLinkedPaymentsAsync reads its links, so both need it to be
     * non-null.
     */
    private CapitalTransactionEntity capitalTransaction;
    /**
     * Posted only by loadBalanceAsync: the type-1 opening balance and ledger sums of account one
     * minus the type-2 ones.
     */
    private final MutableLiveData<Double> balance = new MutableLiveData<>();
    /**
     * Posted true only at the end of loadCapitalTransaction, after the stored transaction has been
     * copied into the form fields. The save paths never post to it.
     */
    private final MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    /**
     * Starts empty, so a transaction saved without a narration stores an empty string in its
     * transaction and ledger rows instead of null.
     */
    private String narration = "";
    /**
     * Account two in non-client mode. The non-client save paths take its key for the counter entry
     * and for the single payment they write.
     */
    private AccountsEntity selectedAccount;
    /**
     * In the update paths this decides how the existing payment links are cleared before they are
     * written again.
     */
    private boolean editing;
    /**
     * Read once in the constructor and used only by updateClientCapitalTransaction. The other
     * paths read the organisation id from preferences again on each call, so a change there after
     * construction reaches only them.
     */
    private long organisationId;
    /**
     * Stored as the format number of the capital transaction, the transaction number of its
     * ledger, and the payment number of the single payment the non-client paths write.
     */
    private String formatNo = "";
    /**
     * Holder for format settings, exposed through its getter and setter. The save paths do not
     * read it: they fetch fresh settings from formatNoStore into a local of the same name.
     */
    private FormatNoEntity formatNoEntity;
    /**
     * Drives the load path chosen in setClient, the ledger and account types written, the
     * transaction link type on every link, and which format counter an insert raises.
     */
    private int transactionType;
    private final ClientEntity defaultClient = null;
    /**
     * Receives a new CalculatedValueModel on every recalculateValues call. The model stays empty
     * when deviceSetting is null.
     */
    private final MutableLiveData<CalculatedValueModel> calculatedValue = new MutableLiveData<>();
    /**
     * Picks the client variants in startSave. loadCapitalTransaction sets it from whether account
     * two belongs to a client.
     */
    private boolean clientMode;

    /**
     * Raw amounts as entered. getPaymentAmount and getOtherAmount return them through
     * roundOffByType with type 11, and the save paths write those rounded values, while
     * getCalculatedDefault subtracts from the raw paymentAmount.
     */
    private double paymentAmount;
    /**
     * On the sale paths this is the amount entered on account one, and its difference from the
     * payment amount goes to the revenue account. On the purchase paths it is only stored on the
     * transaction row.
     */
    private double otherAmount;

    /**
     * Defaults to the moment the view model is created. It becomes the transaction date, the
     * ledger date and the date of the non-client payment.
     */
    private Date date = new Date();

    /**
     * Must be set before setClient is given a non-null client and before any save, since both read
     * getInvoicePaymentTracking without a null check. Only recalculateValues tolerates null, and
     * then it posts an empty model.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * When true, the four insert paths leave the format counters in formatNoStore unchanged. The
     * update paths never touch the counters.
     */
    private boolean skipFormatUpdate;


    /**
     * Created on the constructing thread, so the refresh runnables that the save paths post from
     * their worker threads run on that thread's looper.
     */
    private final Handler handler;
    /**
     * Posted only by loadCapitalTransaction, with the name of the stored transaction's account
     * two.
     */
    private final MutableLiveData<String> accountName = new MutableLiveData<>();

    /**
     * Set only by recalculateValues, to either 0 or the advance drawn from availablePayments. The
     * save paths spread this value over availablePayments, so it reflects the last recalculation,
     * not the current form.
     */
    private double advanceAmount;
    /**
     * Total of full payment amount minus invoice amount across invoiceLinks. It is refreshed by
     * recalculateValues only when invoice tracking is on.
     */
    private double carryForwardAmount;
    /**
     * When false, recalculateValues sets the advance to 0, so no advance links are written on the
     * next save.
     */
    private boolean allocateAdvance;

    /**
     * Open payments with the part of each not yet linked. It is loaded by loadInvoiceAdvances or
     * loadInvoiceAdvancesAsync, merged into by addAvailablePaymentLink, and drawn down in place by
     * the client update paths.
     */
    private final MutableLiveData<List<PaymentAvailableEntity>> availablePayments = new MutableLiveData<>();
    /**
     * Set by loadClientBalances or loadOpeningBalance. When invoice tracking is off,
     * recalculateValues reports previousCredit minus previousDebit as the previous outstanding.
     */
    private double previousCredit = 0;
    private double previousDebit = 0;

    /**
     * Snapshot of the other links as loaded by loadLinkedPaymentsAsync. rebalanceLinks restores
     * amounts and links from it, canRebalance compares totals against it, and removeLink drops
     * entries from it.
     */
    private List<PaymentLinkModel> originalLinks = new ArrayList<>();
    /**
     * False selects the insert paths in startSave and true selects the update paths. In
     * recalculateValues it also enables rebalancing of the other links and the earlier-paid total.
     */
    boolean advanceMode = false;


    /**
     * Takes effect on the next recalculateValues call; nothing is recalculated here.
     */
    public void setAllocateAdvance(boolean allocateAdvance) {
        this.allocateAdvance = allocateAdvance;
    }

    /**
     * Links whose payments, ledgers and entries are written again on save.
     * reallocateInvoiceAmounts adjusts their invoice amounts in place.
     */
    private final MutableLiveData<List<PaymentLinkModel>> invoiceLinks = new MutableLiveData<>();

    /**
     * Links loaded from the stored transaction. rebalanceLinks edits these models, and the list
     * itself, in place.
     */
    private final MutableLiveData<List<PaymentLinkModel>> otherLinks = new MutableLiveData<>();

    private final AccountingAppDatabase database;

    /**
     * Source of the format settings that each insert reads, raises and writes back as JSON.
     */
    private final FormatNoStore formatNoStore;

    /**
     * Package-private. It must be set through setCallback before notifyFinished or notifyRefresh
     * runs, since both dereference it.
     */
    NavigationActions callback;


    /**
     * Handler() binds to the current thread's looper, so the view model must be constructed on a
     * thread that has one. The database, handler and format store are created once and kept for
     * its lifetime.
     */
    public PaymentEntryViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        handler = new Handler();
        formatNoStore = new FormatNoStore();
        // Falls back to 0 when no organisation id is stored in preferences.
        this.organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

    }

    public String getNarration() {
        return this.narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    /**
     * Passing null starts no load, so the balance LiveData keeps its previous value.
     */
    public void setAccount(AccountsEntity account) {
        this.account = account;
        if ((this.account != null)) {
            loadBalanceAsync(this.account);
        }
    }

    public AccountsEntity getAccount() {
        return account;
    }

    /**
     * With a client set, sale types 15 and 28 query open payments with type 1 and the other types
     * with type 2. With invoice tracking 1 the load fills availablePayments; otherwise it sets
     * previousCredit and previousDebit and recalculates. Null only clears the field.
     */
    public void setClient(ClientEntity client) {
        this.client = client;
        if ((this.client != null)) {
            // The branch depends on transactionType at call time, so setTransactionType has to run
            // before the client is set.
            if (transactionType == 15 || transactionType == 28) {
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    loadInvoiceAdvancesAsync(this.client);
                } else {
                    loadOpeningBalance(this.client);
                }
            } else if (deviceSetting.getInvoicePaymentTracking() == 1) {
                loadInvoiceAdvances(this.client);
            } else {
                loadClientBalances(this.client);
            }
        }
    }


    public ClientEntity getClient() {
        return client;
    }


    /**
     * Recalculates right away, so calculatedValue follows each payment change. setOtherAmount and
     * setDate do not recalculate.
     */
    public void setPaymentAmount(double amount) {
        this.paymentAmount = amount;
        recalculateValues();
    }


    public AccountsEntity getSelectedAccount() {
        return selectedAccount;
    }

    public void setClientMode(boolean clientMode) {
        this.clientMode = clientMode;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Every read is rounded with type 11, and all save paths write this rounded value to
     * transactions, entries, payments and links.
     */
    public double getPaymentAmount() {
        return Utils.roundOffByType(this.paymentAmount, 11);
    }

    /**
     * Copies a stored transaction into the form on a new thread. When the key is not found it
     * posts nothing and leaves the fields as they were; otherwise it ends by posting true to
     * saveSuccess.
     */
    public void loadCapitalTransaction(final String uniqueKeyCapitalTransaction) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                capitalTransaction = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(uniqueKeyCapitalTransaction);
                if (capitalTransaction == null) {
                    return;
                }
                // Account two decides the mode: its FK key is looked up as a client, and a match
                // means client mode.
                AccountsEntity accountsEntity = database.accountsDao().getAccountEntityByUniqueKey(capitalTransaction.getUniqueKeyAccountTwo());
                accountName.postValue(accountsEntity.getNameOfAccount());
                // setAccount starts another thread for the balance, so the balance may arrive
                // after saveSuccess has been posted.
                setAccount(database.accountsDao().getAccountEntityByUniqueKey(capitalTransaction.getUniqueKeyAccountOne()));

                // This setClient runs on the worker thread and starts the client load threads. So
                // deviceSetting and transactionType must already be set before
                // loadCapitalTransaction is called.
                setClient(database.clientsDao().getClientEntityByUniqueKeyClient(accountsEntity.getUniqueKeyFKOtherTable()));
                if (getClient() == null) {
                    // With no client, account two becomes the selected account used by the
                    // non-client save paths.
                    setSelectedAccount(accountsEntity);
                    clientMode = false;
                } else {
                    clientMode = true;
                }
                setClient(database.clientsDao().getClientEntityByUniqueKeyClient(accountsEntity.getUniqueKeyFKOtherTable()));
                if (getClient() == null) {
                    setSelectedAccount(accountsEntity);
                    setClientMode(false);
                } else {
                    setClientMode(true);
                }

                setNarration(capitalTransaction.getNarration());
                setFormatNo(capitalTransaction.getFormatNo());
                // setPaymentAmount recalculates on this worker thread, which works because
                // recalculateValues publishes only through postValue.
                setPaymentAmount((capitalTransaction.getTransactionAmount()));
                setDate(capitalTransaction.getCreatedDate());
                setPaymentAmount(capitalTransaction.getTransactionAmount());
                setOtherAmount(capitalTransaction.getOtherAmount());
                // Posted after every field above is set, so observers reacting to it read the
                // stored values.
                saveSuccess.postValue(true);

            }
        }).start();

    }

    public int getTransactionType() {
        return this.transactionType;
    }

    public boolean isClientMode() {
        return clientMode;
    }

    /**
     * Merges an advance back into availablePayments. An entry with the same payment key gains
     * advanceAmount and loses it from alreadyPaidToOthers; otherwise a new entry is built from the
     * link. It uses setValue, so it must run on the main thread.
     */
    public void addAvailablePaymentLink(PaymentLinkModel link, double advanceAmount) {
        List<PaymentAvailableEntity> paymentAvailableEntities = getAvailablePayments().getValue();
        if (!Utils.isObjNotNull(paymentAvailableEntities)) {
            paymentAvailableEntities = new ArrayList<>();
        }
        boolean exists = false;
        for (int i = 0; i < paymentAvailableEntities.size(); i++) {
            // Every matching entry is updated, not just the first. For example, advance 50 and
            // paid-to-others 150 with an advanceAmount of 30 become 80 and 120.
            if (paymentAvailableEntities.get(i).getUniqueKeyPayment().equals(link.getUniqueKeyPayment())) {
                double existingAdvance = paymentAvailableEntities.get(i).getAdvanceAvailable();
                double otherPayment = paymentAvailableEntities.get(i).getAlreadyPaidToOthers();
                paymentAvailableEntities.get(i).setAdvanceAvailable(existingAdvance + advanceAmount);
                paymentAvailableEntities.get(i).setAlreadyPaidToOthers(otherPayment - advanceAmount);
                exists = true;
            }
        }
        if (!exists) {
            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
            paymentAvailableEntity.setUniqueKeyPayment(link.getUniqueKeyPayment());
            paymentAvailableEntity.setAmount(link.getFullPaymentAmount());
            paymentAvailableEntity.setAdvanceAvailable(advanceAmount);
            // The new entry counts the link's other payment amount as already paid, less the
            // advance just given back.
            paymentAvailableEntity.setAlreadyPaidToOthers(link.getOtherPaymentAmount() - advanceAmount);
            paymentAvailableEntity.setCrDrType(link.getCrDrType());
            paymentAvailableEntity.setDateOfPayment(link.getDateOfPayment());
            paymentAvailableEntity.setOrgId(link.getOrgId());
            paymentAvailableEntity.setUniqueKeyFKAccount(link.getUniqueKeyFKAccount());
            paymentAvailableEntity.setTransactionType(link.getTransactionType());
            paymentAvailableEntity.setUniqueKeyClient(link.getUniqueKeyClient());
            paymentAvailableEntity.setUniqueKeyFKAccount(link.getUniqueKeyFKAccount());
            paymentAvailableEntity.setUniqueKeyFKLedger(link.getUniqueKeyFKLedger());
            paymentAvailableEntities.add(paymentAvailableEntity);
        }
        // When a list already existed, the same list object is set again, so observers learn of
        // the in-place changes only through this setValue.
        availablePayments.setValue(paymentAvailableEntities);
    }


    /**
     * The amount still unassigned after all links: raw paymentAmount minus getLinkedInvoiceTotal.
     * For example, 1000 with links of 300 and 200 gives 500. It goes negative when the links
     * exceed the payment.
     */
    public double getCalculatedDefault() {
        double calculated;
        double linkedTotal = getLinkedInvoiceTotal();
        calculated = paymentAmount - linkedTotal;


        return calculated;
    }

    /**
     * Adds invoiceAmount over both invoiceLinks and otherLinks. A null list adds nothing.
     */
    public double getLinkedInvoiceTotal() {

        double linkedTotal = 0;

        if (Utils.isObjNotNull(invoiceLinks.getValue())) {
            if (Utils.isObjNotNull(invoiceLinks.getValue())) {
                for (PaymentLinkModel invoiceObject : invoiceLinks.getValue()) {
                    linkedTotal += invoiceObject.getInvoiceAmount();
                }
            }
        }
        if (Utils.isObjNotNull(otherLinks.getValue())) {
            if (Utils.isObjNotNull(otherLinks.getValue())) {
                for (PaymentLinkModel paymentAccount : otherLinks.getValue()) {
                    linkedTotal += paymentAccount.getInvoiceAmount();
                }
            }
        }


        return linkedTotal;
    }

    /**
     * Goes home through the callback, so callback must be non-null.
     */
    public void notifyFinished() {
        this.callback.onHome();
    }

    /**
     * Goes back through the callback, which must be non-null.
     */
    public void notifyRefresh() {
        this.callback.onBack();
    }

    /**
     * Returns Room LiveData of the organisation's accounts for the transaction type: accounts of
     * types 11 and 7 for transaction types 7 and 11, and the single matching type for 16, 19, 12
     * and 13. Any other type returns null, which callers must handle. accountFlag does not change
     * which query runs.
     */
    public LiveData<List<AccountsEntity>> getAccountsForType(int transactionType, int accountFlag) {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<Integer> accountTypeList;

        if (transactionType == 7 || transactionType == 11) {
            accountTypeList = new ArrayList<>();
            accountTypeList.add(11);
            accountTypeList.add(7);
            if (accountFlag == 1) {
                return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeList);
            } else {
                return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeList);
            }
        }
        if (transactionType == 16) {
            accountTypeList = new ArrayList<>();
            accountTypeList.add(16);
            if (accountFlag == 1) {
                return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeList);
            } else {
                return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeList);
            }
        }
        if (transactionType == 19) {
            accountTypeList = new ArrayList<>();
            accountTypeList.add(19);
            if (accountFlag == 1) {
                return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeList);
            } else {
                return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeList);
            }
        }
        if (transactionType == 12) {
            if (accountFlag == 1) {
                return database.accountsDao().getLiveAccountsListByAccountType(organisationId, 12);
            } else {
                return database.accountsDao().getLiveAccountsListByAccountType(organisationId, 12);
            }
        }
        if (transactionType == 13) {
            if (accountFlag == 1) {
                return database.accountsDao().getLiveAccountsListByAccountType(organisationId, 13);
            } else {
                return database.accountsDao().getLiveAccountsListByAccountType(organisationId, 13);
            }
        }

        return null;
    }

    /**
     * Returns the advance fixed by the last recalculateValues, not one computed from the current
     * form.
     */
    public double getAdvanceAmount() {
        return advanceAmount;
    }

    /**
     * Sums advanceAvailable over availablePayments, zero and negative entries included. Returns 0
     * when no list has been loaded.
     */
    public double sumAdvanceAvailable() {
        double total = 0;
        if (getAvailablePayments().getValue() != null) {
            for (int i = 0; i < getAvailablePayments().getValue().size(); i++) {
                total += getAvailablePayments().getValue().get(i).getAdvanceAvailable();
            }
        }

        return total;
    }


    // 14 and 27 are the purchase entries (fixed and current assets), 15 and 28 the sale entries
    public void startSave(int layoutType) {
        // With advanceMode false a new transaction is inserted; with it true, capitalTransaction
        // is updated. clientMode picks the client variant. layoutType only chooses purchase or
        // sale here, while the paths read the transactionType field for ledger types and counters.
        // Any other layoutType saves nothing.
        if (!advanceMode) {
            if (isClientMode()) {
                if (layoutType == 14 || layoutType == 27) {
                    startInsertClientPurchaseTransaction();
                } else if (layoutType == 15 || layoutType == 28) {
                    startInsertClientSaleTransaction();
                }
            } else {
                if (layoutType == 14 || layoutType == 27) {
                    startInsertPurchaseTransaction();
                } else if (layoutType == 15 || layoutType == 28) {
                    startInsertSaleTransaction();
                }
            }
        } else {
            if (isClientMode()) {
                if (layoutType == 14 || layoutType == 27) {
                    startUpdateClientTransaction();
                } else if (layoutType == 15 || layoutType == 28) {
                    startUpdateClientCapitalTransaction();
                }
            } else {
                if (layoutType == 14 || layoutType == 27) {
                    startUpdateCapitalTransaction();
                } else if (layoutType == 15 || layoutType == 28) {
                    startUpdateDefaultAccountTransaction();
                }

            }
        }


    }

    /**
     * Drops every entry with this link key from originalLinks only; otherLinks is left untouched.
     * Stepping i back after a removal keeps the next entry from being skipped.
     */
    public void removeLink(String uniquekeyLink) {

        for (int i = 0; i < originalLinks.size(); i++) {
            if (originalLinks.get(i).getUniqueKeyLink().equals(uniquekeyLink)) {
                originalLinks.remove(i);
                i--;
            }
        }

    }

    public MutableLiveData<Double> getBalance() {
        return balance;
    }


    /**
     * Rounded like the payment amount. The sale paths write this value on account one.
     */
    public double getOtherAmount() {
        return Utils.roundOffByType(otherAmount, 11);
    }

    /**
     * Posts the bank and cash accounts of the stored organisation, queried with 11 and 7.
     */
    public void loadAccountsAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                accountsLiveData.postValue(database.accountsDao().getBankAndCashEntity(organisationId, 11, 7));
            }
        }).start();
    }


    public MutableLiveData<CalculatedValueModel> getCalculatedValue() {
        return calculatedValue;

    }

    public CapitalTransactionEntity getCapitalTransaction() {
        return capitalTransaction;
    }

    public double getCarryForwardAmount() {
        return carryForwardAmount;
    }

    /**
     * Must be called before any path reaches notifyFinished or notifyRefresh.
     */
    public void setCallback(NavigationActions callback) {
        this.callback = callback;
    }

    public MutableLiveData<List<AccountsEntity>> getAccountsLiveData() {
        return accountsLiveData;
    }

    /**
     * Sale types 15 and 28 list clients of type 1; every other type lists clients of type 2.
     */
    public LiveData<List<ClientEntity>> getClientsForType(int transactionType) {
        LiveData<List<ClientEntity>> result;
        if (transactionType == 15 || transactionType == 28) {
            result = database.clientsDao().getClientLiveListByType(1);
        } else {
            result = database.clientsDao().getClientLiveListByType(2);
        }

        return result;

    }


    /**
     * Only stores the value. Unlike setPaymentAmount it does not recalculate.
     */
    public void setOtherAmount(double otherAmount) {
        this.otherAmount = otherAmount;
    }

    /**
     * Rebuilds calculatedValue from the form. With invoice tracking on, it may rebalance the other
     * links, then sets the advance, may reallocate the invoice links, and reports totals. With
     * tracking off, it reports the previous and current outstanding from the loaded balances. It
     * is called from the main thread and from worker threads.
     */
    public void recalculateValues() {

        CalculatedValueModel calculatedValueModel = new CalculatedValueModel();

        if (deviceSetting != null) {

            if (deviceSetting.getInvoicePaymentTracking() == 1) {

                double invoiceAmount = 0;
                // Runs before the advance is computed, so the advance cap and the later
                // reallocation both see the rebalanced other links.
                if (canRebalance() && advanceMode) {
                    rebalanceLinks();
                }


                double sumAdvanceAmount = sumAdvanceAvailable();

                // The advance is capped by both the payment and the available total. For example,
                // payment 1000, other links of 200 in advance mode and 500 available give min(800,
                // 500) = 500.
                if (this.allocateAdvance) {
                    double maxAdvanceEntered = getPaymentAmount();
                    if (this.advanceMode) {
                        maxAdvanceEntered = maxAdvanceEntered - sumOtherInvoiceAmounts();
                    }
                    double amount = Math.min(maxAdvanceEntered, sumAdvanceAmount);
                    setAdvanceAmount(amount);

                } else {
                    setAdvanceAmount(0.0d);
                }
                // hasUnpaidInvoices and reallocateInvoiceAmounts both read the advance set just
                // above, so this step must stay after it.
                if (hasUnpaidInvoices()) {
                    reallocateInvoiceAmounts();
                }


                // amount of the linked payments that is not yet used for invoices
                if (getInvoiceLinks().getValue() != null) {
                    for (int i = 0; i < getInvoiceLinks().getValue().size(); i++) {
                        invoiceAmount += getInvoiceLinks().getValue().get(i).getFullPaymentAmount() - getInvoiceLinks().getValue().get(i).getInvoiceAmount();
                    }
                }
                // Stored so getCarryForwardAmount and the model below report the same value.
                setCarryForwardAmount(invoiceAmount);


                double paidToSpecificInvoices;
                double totalAmountInRange;


                // paidToSpecificInvoices covers invoiceLinks only, while totalAmountInRange covers
                // both link lists.
                paidToSpecificInvoices = sumInvoiceAmounts();

                totalAmountInRange = getLinkedInvoiceTotal();

                double advanceAmount = getAdvanceAmount();

                calculatedValueModel.setTotalInvoiceAmount(getPaymentAmount());
                // The balance is what remains unassigned after the links and the advance. For
                // example, payment 1000, links of 500 and an advance of 200 give 300.
                calculatedValueModel.setBalanceAmount(getCalculatedDefault() - advanceAmount);
                calculatedValueModel.setCarryForwardAmount(getCarryForwardAmount());
                // Paid now counts the advance plus every link amount: 200 + 500 = 700 in the same
                // example.
                calculatedValueModel.setPaidNowAmount(advanceAmount + totalAmountInRange);
                calculatedValueModel.setAdjustAgainstInvoiceAmount(paidToSpecificInvoices);
                if (advanceMode) {
                    // Only in advance mode. Taking the invoiceLinks share from the total of both
                    // lists leaves the otherLinks total.
                    calculatedValueModel.setTotalPaidEarlier(totalAmountInRange - paidToSpecificInvoices);
                }
            } else {
                double paidNow;
                double paymentAmount;
                // Without tracking, paid now is the sum of the invoice links' full payment
                // amounts, not their invoice amounts.
                paidNow = sumFullPaymentAmounts();
                paymentAmount = getPaymentAmount();
                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + previousCredit);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + previousDebit);
                // The previous outstanding is previousCredit minus previousDebit, so 500 and 200
                // give 300. A payment of 1000 with 400 paid now then gives a current outstanding
                // of 300 + 1000 - 400 = 900.
                double balance = previousCredit - previousDebit;
                calculatedValueModel.setTotalInvoiceAmount(paymentAmount);
                calculatedValueModel.setPaidNowAmount(paidNow);
                calculatedValueModel.setPreviousInvoiceOutstanding(balance);
                calculatedValueModel.setCurrentInvoiceOutstanding(balance + paymentAmount - paidNow);

            }

        }
        // postValue keeps this method callable from the load threads and from
        // loadCapitalTransaction's thread.
        calculatedValue.postValue(calculatedValueModel);

    }

    /**
     * Adjusts otherLinks so their total fits the payment. A negative remainder is taken off the
     * links from the last one backwards. A positive remainder first restores amounts that fell
     * below the originals, then adds back original links missing from the list. It changes the
     * models and the list held by otherLinks in place without setting a new value, and relies on
     * canRebalance having confirmed that otherLinks is non-null.
     */
    private void rebalanceLinks() {
        double remainderAmount = getCalculatedDefault();
        List<PaymentLinkModel> links = getOtherLinks().getValue();
        // For example, remainder -150 with links of 100 and 80: the last link brings it to -70 and
        // is removed, and the first leaves 30 and is set to 30, so the remainder reaches 0.
        if (remainderAmount < 0) {
            // take the shortfall off the links, starting with the last one
            if (links != null) {
                for (int i = links.size() - 1; i >= 0; i--) {
                    double linkAmount = links.get(i).getInvoiceAmount();
                    // Zero-amount links are passed over and kept.
                    if (linkAmount != 0) {
                        remainderAmount = remainderAmount + linkAmount;
                        if (remainderAmount < 0 || remainderAmount == 0) {
                            links.get(i).setInvoiceAmount(0);
                            // Removing while walking backwards leaves the indexes still to be
                            // visited unchanged.
                            links.remove(i);
                        } else {

                            links.get(i).setInvoiceAmount(remainderAmount);
                            remainderAmount = 0;

                        }

                    }
                    // A link that brings the remainder to exactly 0 is removed in the branch above
                    // and also ends the walk here.
                    if (remainderAmount == 0) {
                        return;
                    }
                }
            }
        } else if (remainderAmount > 0 && !originalLinks.isEmpty()) {
            // first give back what was dropped from the original links
            for (int i = 0; i < originalLinks.size(); i++) {
                // Pairs each original with the live link of the same key, and the live link gains
                // back up to what it lost. For example, original 100, now 30, remainder 50:
                // dropped is 70, which exceeds 50, so the link becomes 80 and the remainder 0.
                for (int id = 0; id < links.size(); id++) {
                    if (originalLinks.get(i).getUniqueKeyLink().equals(links.get(id).getUniqueKeyLink())) {

                        double dropped = originalLinks.get(i).getInvoiceAmount() - links.get(id).getInvoiceAmount();

                        if (dropped > 0) {
                            // Strictly greater, so a remainder equal to the dropped amount takes
                            // the else branch and also ends at 0.
                            if (remainderAmount > dropped) {
                                links.get(id).setInvoiceAmount(links.get(id).getInvoiceAmount() + dropped);
                                remainderAmount = remainderAmount - dropped;
                            } else {
                                links.get(id).setInvoiceAmount(links.get(id).getInvoiceAmount() + remainderAmount);
                                remainderAmount = 0;
                            }
                        }

                    }
                }

            }
            // then restore original links that were removed
            for (int i = 0; i < originalLinks.size(); i++) {
                try {
                    // Works on a clone, so the entry in originalLinks keeps its amount when the
                    // copy is changed and added to the live list.
                    PaymentLinkModel paymentLinkEntity = (PaymentLinkModel) originalLinks.get(i).clone();
                    // Stops as soon as the remainder is used up; later originals are not restored.
                    if (remainderAmount <= 0) {
                        return;
                    }
                    // Only originals whose key no longer appears in the live list are added back.
                    boolean needsAssignment = true;
                    for (int id = 0; id < links.size(); id++) {
                        if (paymentLinkEntity.getUniqueKeyLink().equals(links.get(id).getUniqueKeyLink())) {
                            needsAssignment = false;
                        }
                    }
                    if (needsAssignment) {
                        double amount;
                        double invoice = paymentLinkEntity.getInvoiceAmount();
                        // A restored link takes the smaller of its original amount and the
                        // remainder, so an original of 80 with a remainder of 50 comes back at 50.
                        if (invoice >= remainderAmount) {

                            amount = remainderAmount;
                            remainderAmount = 0.0;

                        } else {

                            amount = invoice;
                            remainderAmount = remainderAmount - invoice;
                        }
                        paymentLinkEntity.setInvoiceAmount(amount);
                        links.add(paymentLinkEntity);

                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Read by the update paths when they clear and rewrite links.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
    }


    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    /**
     * Inserts a purchase with a client. Account two is the client's account: account one gets a
     * type-1 entry and the client account a type-2 entry for the full payment. Each invoice link
     * then gets its own ledger, entries and payment, the advance becomes new links, and the
     * batches are written. It runs inside runInTransaction, so an exception rolls back every row
     * written here.
     */
    private void insertClientCapitalTransaction() {
        double paymentTotal;
        CapitalTransactionEntity capitalTransactionEntity;
        LedgerEntryEntity ledgerEntryEntityDr;
        LedgerEntryEntity ledgerEntryEntityCr;
        PaymentEntity paymentEntity;
        LinkWithPaymentEntity linkWithPaymentEntity;
        String uniqueKeyClient = client.getUniqueKeyClient();
        // The client must have an account, because its key becomes account two of the transaction.
        AccountsEntity entity = database.accountsDao().getAccountsEntityByClientId(uniqueKeyClient);
        String uniqueKeyAccountOne = account.getUniqueKeyOfAccount();
        String uniqueKeyAccountTwo = entity.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Fresh keys come from the per-table generator. The ledger key is stored on the
        // transaction, which is how the update paths find this ledger again.
        String uniquekeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String uniquekeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniquekeyCapitalTransaction);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(uniquekeyLedger);
        capitalTransactionEntity.setCapitalTransactionType(getTransactionType());
        capitalTransactionEntity.setNarration(getNarration());
        capitalTransactionEntity.setCreatedDate(date);
        capitalTransactionEntity.setTransactionAmount(getPaymentAmount());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountTwo);
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setOtherAmount(getOtherAmount());
        capitalTransactionEntity.setFormatNo(getFormatNo());
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        // Rows written singly here go in before the batch lists below, all inside the same
        // surrounding transaction.
        database.capitalTransactionDao().insert(capitalTransactionEntity);
        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniquekeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(getLedgerTypeFor(transactionType));
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getFormatNo());

        database.ledgerDao().insert(ledgerEntity);
        paymentTotal = getPaymentAmount();
        ledgerEntryEntityDr = new LedgerEntryEntity();
        ledgerEntryEntityDr.setAmount(paymentTotal);
        ledgerEntryEntityDr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));
        ledgerEntryEntityDr.setUniqueKeyAccount(uniqueKeyAccountOne);
        ledgerEntryEntityDr.setDrCrType(1);
        ledgerEntryEntityDr.setUniqueKeyFKLedger(uniquekeyLedger);


        ledgerEntryEntityDr.setPushFlag(1);
        ledgerEntryEntityDr.setEnable(0);
        ledgerEntryEntityDr.setOrgId(orgId);
        ledgerEntryEntityDr.setModifiedDate(new Date());
        ledgerEntryEntityDr.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDr);


        ledgerEntryEntityCr = new LedgerEntryEntity();
        ledgerEntryEntityCr.setAmount(paymentTotal);
        ledgerEntryEntityCr.setUniqueKeyAccount(uniqueKeyAccountTwo);
        ledgerEntryEntityCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));
        ledgerEntryEntityCr.setDrCrType(2);
        ledgerEntryEntityCr.setUniqueKeyFKLedger(uniquekeyLedger);
        ledgerEntryEntityCr.setPushFlag(1);
        ledgerEntryEntityCr.setEnable(0);
        ledgerEntryEntityCr.setOrgId(orgId);
        ledgerEntryEntityCr.setModifiedDate(new Date());
        ledgerEntryEntityCr.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCr);

        List<LedgerEntity> ledgerList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkList = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();
        String uniqueKeyLedger;
        // Each invoice link becomes a separate type-6 ledger numbered with the link's payment
        // number. It is balanced by a type-1 entry on the client account and a type-2 entry on the
        // link's account, both for the rounded full payment amount.
        if (Utils.isObjNotNull(invoiceLinks.getValue())) {
            if (!invoiceLinks.getValue().isEmpty()) {
                // Logs once per save, and only when at least one invoice link exists.
                AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_invoice");
                for (PaymentLinkModel ppl : invoiceLinks.getValue()) {
                    uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                    LedgerEntity ledgerEntity1 = new LedgerEntity();
                    ledgerEntity1.setUniqueKeyLedger(uniqueKeyLedger);
                    ledgerEntity1.setNarration(ppl.getNote());
                    ledgerEntity1.setCreateDate(ppl.getDateOfPayment());
                    ledgerEntity1.setOrgId(orgId);
                    ledgerEntity1.setDeviceCreateDate(new Date());
                    ledgerEntity1.setModifiedDate(new Date());
                    ledgerEntity1.setPushFlag(1);
                    ledgerEntity1.setEnable(0);
                    ledgerEntity1.setLedgerType(6);
                    ledgerEntity1.setTransactionNo(ppl.getPaymentNo());
                    ledgerList.add(ledgerEntity1);

                    LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                    ledgerEntryEntity1.setAmount(Utils.roundOffByType(ppl.getFullPaymentAmount(), 11));
                    ledgerEntryEntity1.setDrCrType(1);
                    ledgerEntryEntity1.setUniqueKeyAccount(uniqueKeyAccountTwo);
                    ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                            "LedgerEntryEntity"));
                    ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedger);
                    ledgerEntryEntity1.setOrgId(orgId);
                    ledgerEntryEntity1.setPushFlag(1);
                    ledgerEntryEntity1.setEnable(0);
                    ledgerEntryEntity1.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity1.setModifiedDate(new Date());
                    ledgerEntryEntityList.add(ledgerEntryEntity1);

                    // The payment reuses the link's payment id and key, has transaction type 0,
                    // and points back to this transaction through otherUniqueKeyFK.
                    paymentEntity = new PaymentEntity();
                    paymentEntity.setPaymentId(ppl.getPaymentId());
                    paymentEntity.setNote(ppl.getNote());
                    paymentEntity.setAmount(Utils.roundOffByType(ppl.getFullPaymentAmount(), 11));
                    paymentEntity.setUniqueKeyFKAccount(ppl.getUniqueKeyFKAccount());
                    paymentEntity.setDateOfPayment(ppl.getDateOfPayment());
                    paymentEntity.setDeviceCreateDate(new Date());
                    paymentEntity.setAccountType(getAccountTypeFor(transactionType));
                    paymentEntity.setOrgId(orgId);
                    paymentEntity.setPaymentAdjustmentFlag(1);
                    paymentEntity.setTransactionType(0);
                    paymentEntity.setCrDrType(2);
                    paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    paymentEntity.setOtherUniqueKeyFK(uniquekeyCapitalTransaction);
                    paymentEntity.setUniqueKeyPayment(ppl.getUniqueKeyPayment());
                    paymentEntity.setUniqueKeyClient(uniqueKeyClient);
                    paymentEntity.setPushFlag(1);
                    paymentEntity.setPaymentNo(ppl.getPaymentNo());
                    paymentEntityList.add(paymentEntity);

                    ledgerEntryEntity1 = new LedgerEntryEntity();
                    ledgerEntryEntity1.setAmount(Utils.roundOffByType(ppl.getFullPaymentAmount(), 11));
                    ledgerEntryEntity1.setDrCrType(2);
                    ledgerEntryEntity1.setUniqueKeyAccount(ppl.getUniqueKeyFKAccount());
                    ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                            "LedgerEntryEntity"));
                    ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedger);
                    ledgerEntryEntity1.setOrgId(orgId);
                    ledgerEntryEntity1.setPushFlag(1);
                    ledgerEntryEntity1.setEnable(0);
                    ledgerEntryEntity1.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity1.setModifiedDate(new Date());
                    ledgerEntryEntityList.add(ledgerEntryEntity1);

                    // A link row is written only with tracking on and a positive invoice amount.
                    // It keeps the link's own key and id.
                    if ((deviceSetting.getInvoicePaymentTracking() == 1) && ppl.getInvoiceAmount() > 0) {
                        linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(ppl.getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(transactionType);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                        linkWithPaymentEntity.setUniqueKeyLink(ppl.getUniqueKeyLink());
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(ppl.getInvoiceAmount(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(ppl.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniquekeyCapitalTransaction);
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyAccountTwo);
                        linkList.add(linkWithPaymentEntity);
                    }

                }
            }


        }
        // Spreads the advance set by the last recalculateValues over availablePayments in list
        // order, skipping entries with nothing left. For example, an advance of 120 over entries
        // with 50, 0 and 100 available gives links of 50 and 70.
        if ((deviceSetting.getInvoicePaymentTracking() == 1) && getAdvanceAmount() > 0) {
            List<PaymentAvailableEntity> paymentAvailableEntityList = getAvailablePayments().getValue();
            if (paymentAvailableEntityList != null && !paymentAvailableEntityList.isEmpty()) {
                double incrementSum = getAdvanceAmount();
                // The list is in the order the advance load built it, with the opening-balance
                // entry first when there is one.
                for (int i = 0; i < paymentAvailableEntityList.size(); i++) {
                    if (incrementSum <= 0) {
                        break;
                    }
                    PaymentAvailableEntity paymentAvailableEntity = paymentAvailableEntityList.get(i);
                    if (paymentAvailableEntity.getAdvanceAvailable() <= 0) {
                        continue;
                    }
                    double advanceAmount;

                    if (incrementSum > paymentAvailableEntity.getAdvanceAvailable()) {
                        advanceAmount = paymentAvailableEntity.getAdvanceAvailable();
                        incrementSum = incrementSum - paymentAvailableEntity.getAdvanceAvailable();
                    } else {
                        advanceAmount = incrementSum;
                        incrementSum = 0;
                    }

                    linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    linkWithPaymentEntity.setPushFlag(1);
                    // Each advance link points at the open payment's own ledger and payment key
                    // and gets a fresh link key.
                    linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(
                            Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));

                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(advanceAmount, 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(
                            paymentAvailableEntity.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniquekeyCapitalTransaction);

                    linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());

                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyAccountTwo);
                    linkList.add(linkWithPaymentEntity);
                }
            }
        }

        // The batches are written in this order: ledgers, then entries, then payments, then links.
        database.ledgerDao().insert(ledgerList);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
        database.paymentDao().insert(paymentEntityList);
        database.linkWithPaymentDao().insert(linkList);


        // Reads the stored settings, raises the counter for type 27 or 14 by one, and writes
        // everything back as JSON. For any other type the settings are written back unchanged. The
        // format name is read and set back as it was.
        if (!skipFormatUpdate) {
            String format;
            long no;
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
            if (getTransactionType() == 27) {
                format = formatNoEntity.getPurchaseCurrentAssetFormatName();
                no = formatNoEntity.getPurchaseCurrentAssetFormatNo() + 1;
                formatNoEntity.setPurchaseCurrentAssetFormatName(format);
                formatNoEntity.setPurchaseCurrentAssetFormatNo(no);
            } else if (getTransactionType() == 14) {
                format = formatNoEntity.getPurchaseFixedAssetFormatName();
                no = formatNoEntity.getPurchaseFixedAssetFormatNo() + 1;
                formatNoEntity.setPurchaseFixedAssetFormatName(format);
                formatNoEntity.setPurchaseFixedAssetFormatNo(no);
            }

            Gson json = new Gson();
            formatNoStore.updateTransactionNumber(json.toJson(formatNoEntity), false);
        }
        // Posted from inside the transaction body, with this view model passed to the runnable.
        handler.post(new ShowFourthMessageRefresh(this));

    }


    /**
     * Inserts a purchase without a client, with the selected account as account two. It writes the
     * transaction and ledger, a type-1 entry on account one, a type-2 entry on the selected
     * account, and one payment on the selected account. With tracking on, a link ties that payment
     * to this transaction for its full amount.
     */
    private void insertCapitalTransaction() {
        // The selected account must be set, since its key becomes account two and takes the type-2
        // entry and the payment.
        String accountUniqueKey = getSelectedAccount().getUniqueKeyOfAccount();
        database.accountsDao().getAccountsEntityByClientId(accountUniqueKey);
        String uniqueKeyAccountOne = account.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        CapitalTransactionEntity capitalTransactionEntity;
        String uniquekeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String uniquekeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniquekeyCapitalTransaction);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(uniquekeyLedger);
        capitalTransactionEntity.setCapitalTransactionType(getTransactionType());
        capitalTransactionEntity.setNarration(getNarration());
        capitalTransactionEntity.setCreatedDate(date);
        capitalTransactionEntity.setTransactionAmount(getPaymentAmount());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setUniqueKeyAccountTwo(accountUniqueKey);
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setOtherAmount(getOtherAmount());
        capitalTransactionEntity.setFormatNo(getFormatNo());
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        database.capitalTransactionDao().insert(capitalTransactionEntity);
        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniquekeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(getLedgerTypeFor(transactionType));
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getFormatNo());

        database.ledgerDao().insert(ledgerEntity);

        LedgerEntryEntity ledgerEntryEntityDr = new LedgerEntryEntity();
        ledgerEntryEntityDr.setAmount(getPaymentAmount());
        ledgerEntryEntityDr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));
        ledgerEntryEntityDr.setUniqueKeyAccount(uniqueKeyAccountOne);
        ledgerEntryEntityDr.setDrCrType(1);
        ledgerEntryEntityDr.setUniqueKeyFKLedger(uniquekeyLedger);


        ledgerEntryEntityDr.setPushFlag(1);
        ledgerEntryEntityDr.setEnable(0);
        ledgerEntryEntityDr.setOrgId(orgId);
        ledgerEntryEntityDr.setModifiedDate(new Date());
        ledgerEntryEntityDr.setDeviceCreatedDate(new Date());

        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDr);

        LedgerEntryEntity ledgerEntryEntityCr = new LedgerEntryEntity();
        ledgerEntryEntityCr.setAmount(getPaymentAmount());
        ledgerEntryEntityCr.setUniqueKeyAccount(accountUniqueKey);
        ledgerEntryEntityCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));
        ledgerEntryEntityCr.setDrCrType(2);
        ledgerEntryEntityCr.setUniqueKeyFKLedger(uniquekeyLedger);
        ledgerEntryEntityCr.setPushFlag(1);
        ledgerEntryEntityCr.setEnable(0);
        ledgerEntryEntityCr.setOrgId(orgId);
        ledgerEntryEntityCr.setModifiedDate(new Date());
        ledgerEntryEntityCr.setDeviceCreatedDate(new Date());

        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCr);

        PaymentEntity paymentEntity;
        List<LinkWithPaymentEntity> links = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();
        paymentEntity = new PaymentEntity();
        // The payment gets a fresh key, and the link below points at it.
        String uniqueKeyPayment = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        paymentEntity.setAmount(getPaymentAmount());
        paymentEntity.setUniqueKeyFKAccount(accountUniqueKey);
        paymentEntity.setDateOfPayment(date);
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(getAccountTypeFor(transactionType));
        paymentEntity.setOrgId(orgId);
        paymentEntity.setNote(getNarration());
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setTransactionType(transactionType);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKLedger(uniquekeyLedger);
        paymentEntity.setOtherUniqueKeyFK(uniquekeyCapitalTransaction);
        paymentEntity.setUniqueKeyPayment(uniqueKeyPayment);
        // There is no client, so the client key is stored as an empty string.
        paymentEntity.setUniqueKeyClient("");
        paymentEntity.setPushFlag(1);
        paymentEntity.setPaymentNo(getFormatNo());
        paymentEntityList.add(paymentEntity);

        if ((deviceSetting.getInvoicePaymentTracking() == 1)) {
            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setDeviceCreateDate(new Date());
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(transactionType);
            linkWithPaymentEntity.setPushFlag(1);
            linkWithPaymentEntity.setUniqueKeyFKLedger(uniquekeyLedger);
            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application,
                    "LinkWithPaymentEntity"));

            // The link covers the whole rounded payment, so this payment's links already add up to
            // its full amount.
            linkWithPaymentEntity.setAmount(Utils.roundOffByType(getPaymentAmount(), 11));
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(uniqueKeyPayment);
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniquekeyCapitalTransaction);
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
            links.add(linkWithPaymentEntity);
        }


        database.paymentDao().insert(paymentEntityList);
        database.linkWithPaymentDao().insert(links);


        // The same counter update as the client purchase insert: type 27 or 14 is raised by one.
        if (!skipFormatUpdate) {
            String format;
            long no;
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
            if (getTransactionType() == 27) {
                format = formatNoEntity.getPurchaseCurrentAssetFormatName();
                no = formatNoEntity.getPurchaseCurrentAssetFormatNo() + 1;
                formatNoEntity.setPurchaseCurrentAssetFormatName(format);
                formatNoEntity.setPurchaseCurrentAssetFormatNo(no);
            } else if (getTransactionType() == 14) {
                format = formatNoEntity.getPurchaseFixedAssetFormatName();
                no = formatNoEntity.getPurchaseFixedAssetFormatNo() + 1;
                formatNoEntity.setPurchaseFixedAssetFormatName(format);
                formatNoEntity.setPurchaseFixedAssetFormatNo(no);
            }
            Gson json = new Gson();
            formatNoStore.updateTransactionNumber(json.toJson(formatNoEntity), false);
        }
        handler.post(new ShowSecondMessageRefresh(this));


    }

    public void setFormatNoEntity(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }

    public FormatNoEntity getFormatNoEntity() {
        return this.formatNoEntity;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    public String getFormatNo() {
        return this.formatNo;
    }

    /**
     * Runs the body inside a Room transaction on the calling thread. The start methods call this
     * from a new thread, so no database work happens on the main thread.
     */
    private void startInsertClientTransaction() {
        database.runInTransaction(this::insertClientCapitalTransaction);
    }


    private void startInsertDefaultTransaction() {
        database.runInTransaction(this::insertDefaultAccountTransaction);
    }

    private void startInsertCapitalTransaction() {

        database.runInTransaction(this::insertCapitalTransaction);

    }

    /**
     * Full payment amounts of invoiceLinks only. recalculateValues uses this as paid now when
     * tracking is off.
     */
    private double sumFullPaymentAmounts() {

        double invoiceTotal = 0;
        if (Utils.isObjNotNull(invoiceLinks.getValue())) {
            for (PaymentLinkModel in : invoiceLinks.getValue()) {
                invoiceTotal += in.getFullPaymentAmount();
            }
        }
        return invoiceTotal;
    }

    /**
     * Invoice amounts of invoiceLinks only, reported as the amount adjusted against invoices.
     */
    private double sumInvoiceAmounts() {

        double invoiceTotal = 0;
        if (Utils.isObjNotNull(getInvoiceLinks().getValue())) {
            for (PaymentLinkModel in : getInvoiceLinks().getValue()) {
                invoiceTotal += in.getInvoiceAmount();
            }
        }
        return invoiceTotal;
    }

    /**
     * Invoice amounts of otherLinks, or 0 when none are loaded. In advance mode, recalculateValues
     * subtracts this from the advance cap.
     */
    private double sumOtherInvoiceAmounts() {

        double invoiceTotal = 0;
        List<PaymentLinkModel> paymentLinkModelList = getOtherLinks().getValue();
        if (paymentLinkModelList != null) {
            for (int i = 0; i < paymentLinkModelList.size(); i++) {
                invoiceTotal += paymentLinkModelList.get(i).getInvoiceAmount();
            }
        }
        return invoiceTotal;
    }

    /**
     * Updates a purchase without a client, on a new thread inside a transaction.
     */
    private void startUpdateCapitalTransaction() {
        new Thread(this::runUpdateCapitalTransaction).start();
    }

    /**
     * runInTransaction rolls back every row this update wrote if it throws.
     */
    private void runUpdateCapitalTransaction() {
        database.runInTransaction(this::updateCapitalTransaction);
    }

    /**
     * Rewrites the stored purchase in place. The keys of capitalTransaction are kept, every other
     * field comes from the form, and the row is inserted again with push flag 2. The ledger stored
     * under that key gets new values, and two fresh entries replace its old ones. The payment
     * under the ledger and its link are reused when found and created otherwise.
     */
    private void updateCapitalTransaction() {
        String clientUniqueKey;
        // In client mode, account two becomes the client's key rather than an account key.
        if (isClientMode()) {
            clientUniqueKey = client.getUniqueKeyClient();
            database.accountsDao().getAccountsEntityByClientId(clientUniqueKey);
        } else {
            clientUniqueKey = selectedAccount.getUniqueKeyOfAccount();
            database.accountsDao().getAccountEntityByUniqueKey(clientUniqueKey);
        }
        String uniqueKeyAccountOne = account.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // The keys come from the loaded transaction and are written back unchanged.
        String uuidAP = capitalTransaction.getUniqueKeyCapitalTransaction();
        String uniqueKeyLedgerEntry = capitalTransaction.getUniqueKeyLedgerEntry();

        capitalTransaction.setUniqueKeyCapitalTransaction(uuidAP);
        capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
        capitalTransaction.setCapitalTransactionType(getTransactionType());
        capitalTransaction.setNarration(getNarration());
        capitalTransaction.setCreatedDate(date);
        capitalTransaction.setTransactionAmount(getPaymentAmount());
        capitalTransaction.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        capitalTransaction.setDeviceCreatedDate(new Date());
        capitalTransaction.setUniqueKeyAccountTwo(clientUniqueKey);
        capitalTransaction.setOrgId(orgId);
        capitalTransaction.setOtherAmount(getOtherAmount());
        capitalTransaction.setFormatNo(getFormatNo());
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);
        database.capitalTransactionDao().insert(capitalTransaction);

        // A missing ledger stops here. The transaction row above stays written, but no entries,
        // payment or link are rewritten and no refresh is posted.
        LedgerEntity ledger = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedgerEntry);
        if (ledger == null) {
            return;
        }
        ledger.setUniqueKeyLedger(uniqueKeyLedgerEntry);

        ledger.setCreateDate(getDate());
        ledger.setNarration(getNarration());
        ledger.setModifiedDate(new Date());
        ledger.setDeviceCreateDate(new Date());
        ledger.setOrgId(orgId);
        ledger.setLedgerType(getLedgerTypeFor(transactionType));
        ledger.setEnable(0);
        ledger.setPushFlag(2);
        ledger.setTransactionNo(getFormatNo());
        database.ledgerDao().insert(ledger);

        LedgerEntryEntity ledgerEntryEntityDr = new LedgerEntryEntity();
        ledgerEntryEntityDr.setAmount(getPaymentAmount());
        ledgerEntryEntityDr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));

        ledgerEntryEntityDr.setUniqueKeyAccount(uniqueKeyAccountOne);
        ledgerEntryEntityDr.setDrCrType(1);
        ledgerEntryEntityDr.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntityDr.setPushFlag(2);
        ledgerEntryEntityDr.setEnable(0);
        ledgerEntryEntityDr.setOrgId(orgId);
        ledgerEntryEntityDr.setModifiedDate(new Date());
        ledgerEntryEntityDr.setDeviceCreatedDate(new Date());

        LedgerEntryEntity ledgerEntryEntityCr = new LedgerEntryEntity();
        ledgerEntryEntityCr.setAmount(getPaymentAmount());
        ledgerEntryEntityCr.setUniqueKeyAccount(clientUniqueKey);
        ledgerEntryEntityCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));

        ledgerEntryEntityCr.setDrCrType(2);
        ledgerEntryEntityCr.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntityCr.setPushFlag(2);
        ledgerEntryEntityCr.setEnable(0);
        ledgerEntryEntityCr.setOrgId(orgId);
        ledgerEntryEntityCr.setModifiedDate(new Date());
        ledgerEntryEntityCr.setDeviceCreatedDate(new Date());


        // Deleting first means the two entries below replace every earlier entry of this ledger.
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDr);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCr);
        // When editing, links attached to this transaction are cleared through the DAO and through
        // RecordDeleter before the payment and its link are written again.
        if (editing) {
            database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(uuidAP);
            RecordDeleter recordDeleter = new RecordDeleter(application);
            recordDeleter.deletePaymentLinkByAccount(uuidAP);
        }
        // Reuses the payment stored under this ledger, so its key stays the same across edits. A
        // new key is generated only when none exists.
        PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(uniqueKeyLedgerEntry);
        if (paymentEntity == null) {
            paymentEntity = new PaymentEntity();
            paymentEntity.setUniqueKeyPayment(
                    Utils.getUniquekeyForTableRowId(application, "PaymentEntity"));
        }
        paymentEntity.setAmount(getPaymentAmount());
        paymentEntity.setUniqueKeyFKAccount(clientUniqueKey);
        paymentEntity.setDateOfPayment(getDate());
        paymentEntity.setServerModifiedDate(new Date());
        paymentEntity.setAccountType(getAccountTypeFor(transactionType));
        paymentEntity.setOrgId(orgId);
        paymentEntity.setNote(getNarration());
        paymentEntity.setPushFlag(2);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setTransactionType(transactionType);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        paymentEntity.setOtherUniqueKeyFK(uuidAP);
        paymentEntity.setUniqueKeyClient("");
        paymentEntity.setPaymentNo(getFormatNo());
        database.paymentDao().insert(paymentEntity);

        if ((deviceSetting.getInvoicePaymentTracking() == 1)) {
            // Updates the link found for the payment, or creates one with a fresh key when there
            // is none.
            LinkWithPaymentEntity link = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
            if (link == null) {
                link = new LinkWithPaymentEntity();
                link.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application,
                        "LinkWithPaymentEntity"));
            }
            link.setEnable(0);
            link.setDeviceCreateDate(new Date());
            link.setOrgId(orgId);
            link.setPushFlag(2);
            link.setTransactionLinkType(transactionType);
            link.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);

            link.setAmount(Utils.roundOffByType(getPaymentAmount(), 11));
            link.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
            link.setUniqueKeyLinkWithAccountEntity(uuidAP);
            link.setUniqueKeyClientAccountEntity("");
            database.linkWithPaymentDao().insert(link);
        }

        handler.post(new ShowSixthMessageRefresh(this));

    }

    private void startUpdateClientTransaction() {
        new Thread(this::runUpdateClientTransaction).start();
    }

    /**
     * runInTransaction rolls back the whole client purchase update if it throws.
     */
    private void runUpdateClientTransaction() {
        database.runInTransaction(this::updateClientCapitalTransaction);
    }

    /**
     * Rewrites a purchase with a client. The transaction is read again from the database by the
     * key of capitalTransaction, filled from the form with push flag 2, and its ledger's entries
     * are replaced by two fresh ones. The payment and link rows are then rewritten through
     * savePaymentLinks.
     */
    private void updateClientCapitalTransaction() {
        double paymentTotal;

        String clientUniqueKey = client.getUniqueKeyClient();
        // The client must have an account. Its key is account two, and the account is passed on to
        // savePaymentLinks.
        AccountsEntity clientAccount = database.accountsDao().getAccountsEntityByClientId(clientUniqueKey);
        String uniqueKeyAccountOne = account.getUniqueKeyOfAccount();
        String uniqueKeyAccountTwo = clientAccount.getUniqueKeyOfAccount();
        String uuidAP = this.capitalTransaction.getUniqueKeyCapitalTransaction();
        String uuidLedger = this.capitalTransaction.getUniqueKeyLedgerEntry();
        // This local shadows the field. The field supplies the keys and the link query; the local
        // row is what gets written and passed on.
        CapitalTransactionEntity capitalTransaction;
        capitalTransaction = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(uuidAP);
        capitalTransaction.setUniqueKeyCapitalTransaction(uuidAP);
        capitalTransaction.setUniqueKeyLedgerEntry(uuidLedger);
        capitalTransaction.setCapitalTransactionType(getTransactionType());
        capitalTransaction.setNarration(getNarration());
        capitalTransaction.setCreatedDate(date);
        capitalTransaction.setTransactionAmount(getPaymentAmount());
        capitalTransaction.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        capitalTransaction.setUniqueKeyAccountTwo(uniqueKeyAccountTwo);
        // Uses the organisation id cached at construction, not a fresh preference read.
        capitalTransaction.setOrgId(organisationId);
        capitalTransaction.setOtherAmount(getOtherAmount());
        capitalTransaction.setFormatNo(getFormatNo());
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);

        database.capitalTransactionDao().insert(capitalTransaction);

        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uuidLedger);
        if (ledgerEntity == null) {
            // Unlike the other early exits, this one calls notifyFinished, which runs the callback
            // on this worker thread. The transaction row above is already written.
            notifyFinished();
            return;
        }

        ledgerEntity.setUniqueKeyLedger(uuidLedger);

        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(getLedgerTypeFor(transactionType));
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getFormatNo());
        database.ledgerDao().insert(ledgerEntity);

        paymentTotal = getPaymentAmount();


        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setUniqueKeyLedgerEntry
                (Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity.setAmount(paymentTotal);
        ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyAccountOne);
        ledgerEntryEntity.setDrCrType(1);
        ledgerEntryEntity.setUniqueKeyFKLedger(uuidLedger);

        ledgerEntryEntity.setPushFlag(1);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(organisationId);
        ledgerEntryEntity.setModifiedDate(new Date());
        // The new entries keep the ledger's original device creation date.
        ledgerEntryEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        ledgerEntryEntity2.setUniqueKeyLedgerEntry(
                Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity2.setAmount(paymentTotal);

        ledgerEntryEntity2.setUniqueKeyAccount(uniqueKeyAccountTwo);
        ledgerEntryEntity2.setDrCrType(2);
        ledgerEntryEntity2.setUniqueKeyFKLedger(uuidLedger);
        ledgerEntryEntity2.setPushFlag(1);
        ledgerEntryEntity2.setEnable(0);
        ledgerEntryEntity2.setOrgId(organisationId);
        ledgerEntryEntity2.setModifiedDate(new Date());
        ledgerEntryEntity2.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


        // Deleting before the inserts leaves the ledger with only the two entries built above.
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);

        // Links stored for this transaction are read before any deletion, so savePaymentLinks can
        // match them against otherLinks.
        List<LinkWithPaymentEntity> links = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(
                this.capitalTransaction.getUniqueKeyCapitalTransaction());

        // When editing, savePaymentLinks sorts out the links itself. Otherwise the payments and
        // links tied to this transaction and ledger are first deleted, both through RecordDeleter
        // and directly, and then written again.
        if (editing) {
            savePaymentLinks(organisationId, clientAccount, capitalTransaction, links);
        } else {
            new RecordDeleter(application).deletePaymentByOtherKeyAndLedger(uuidAP, uuidLedger);
            new RecordDeleter(application).deleterPaymentLinkByObject(links);
            database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(uuidAP, uuidLedger);
            database.linkWithPaymentDao().deletePaymentLinks(links);
            savePaymentLinks(organisationId, clientAccount, capitalTransaction, links);
        }
        handler.post(new ShowSeventhMessageRefresh(this));
    }

    /**
     * Starts updateClientSaleTransaction on a new thread.
     */
    private void startUpdateClientCapitalTransaction() {
        new Thread(this::runUpdateClientSaleTransaction).start();
    }

    /**
     * runInTransaction rolls back the whole client sale update if it throws.
     */
    private void runUpdateClientSaleTransaction() {
        database.runInTransaction(this::updateClientSaleTransaction);
    }

    /**
     * Rewrites a sale with a client, and writes nothing without the organisation's revenue
     * account. The client account gets a type-1 entry for the payment, account one a type-2 entry
     * for the other amount, and any difference goes to the revenue account. Payments and links are
     * rewritten through saveReceiptLinks.
     */
    private void updateClientSaleTransaction() {
        String clientUniqueKey = client.getUniqueKeyClient();
        AccountsEntity clientAccount = database.accountsDao().getAccountsEntityByClientId(clientUniqueKey);
        String uniqueKeyAccountOne = account.getUniqueKeyOfAccount();
        String uniqueKeyAccountTwo = clientAccount.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Looked up before anything is written, so a missing revenue account leaves the stored
        // sale untouched.
        AccountsEntity defaultAccount = database.accountsDao().getRevenueAccountType(orgId);
        if (defaultAccount == null) {
            return;
        }
        String uuidAP = capitalTransaction.getUniqueKeyCapitalTransaction();
        String uuidLedger = capitalTransaction.getUniqueKeyLedgerEntry();
        CapitalTransactionEntity transactionEntity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(uuidAP);
        transactionEntity.setUniqueKeyCapitalTransaction(uuidAP);
        transactionEntity.setUniqueKeyLedgerEntry(uuidLedger);
        transactionEntity.setCapitalTransactionType(getTransactionType());
        transactionEntity.setNarration(getNarration());
        transactionEntity.setCreatedDate(date);
        transactionEntity.setTransactionAmount(getPaymentAmount());
        transactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        transactionEntity.setFormatNo(getFormatNo());
        transactionEntity.setOtherAmount(getOtherAmount());
        transactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountTwo);
        transactionEntity.setDefaultCreatedAccountUniqueKey(defaultAccount.getUniqueKeyOfAccount());
        transactionEntity.setOrgId(orgId);
        transactionEntity.setOtherDetails("");
        transactionEntity.setEnable(0);
        transactionEntity.setPushFlag(2);
        database.capitalTransactionDao().insert(transactionEntity);

        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uuidLedger);
        if (ledgerEntity == null) {
            return;
        }
        ledgerEntity.setUniqueKeyLedger(uuidLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(getLedgerTypeFor(transactionType));
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getFormatNo());
        database.ledgerDao().insert(ledgerEntity);

        LedgerEntryEntity ledgerEntryEntityDr = new LedgerEntryEntity();
        ledgerEntryEntityDr.setAmount(getPaymentAmount());
        ledgerEntryEntityDr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));
        ledgerEntryEntityDr.setUniqueKeyAccount(uniqueKeyAccountTwo);
        ledgerEntryEntityDr.setDrCrType(1);
        ledgerEntryEntityDr.setUniqueKeyFKLedger(uuidLedger);
        ledgerEntryEntityDr.setPushFlag(1);
        ledgerEntryEntityDr.setEnable(0);
        ledgerEntryEntityDr.setOrgId(orgId);
        ledgerEntryEntityDr.setModifiedDate(new Date());
        ledgerEntryEntityDr.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        LedgerEntryEntity ledgerEntryEntityCr = new LedgerEntryEntity();
        ledgerEntryEntityCr.setAmount(getOtherAmount());
        ledgerEntryEntityCr.setUniqueKeyAccount(uniqueKeyAccountOne);
        ledgerEntryEntityCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));
        ledgerEntryEntityCr.setDrCrType(2);
        ledgerEntryEntityCr.setUniqueKeyFKLedger(uuidLedger);
        ledgerEntryEntityCr.setPushFlag(1);
        ledgerEntryEntityCr.setEnable(0);
        ledgerEntryEntityCr.setOrgId(orgId);
        ledgerEntryEntityCr.setModifiedDate(new Date());
        ledgerEntryEntityCr.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        // The delete comes before these inserts and before the revenue entry below, so all of them
        // survive.
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDr);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCr);

        // Balances the two entries. Payment 1000 with other 800 adds a type-2 revenue entry of
        // 200; payment 700 with other 800 adds a type-1 entry of 100. Either way both types total
        // the same, and equal amounts add no entry.
        if (getPaymentAmount() - getOtherAmount() != 0) {
            LedgerEntryEntity defaultLedgerEntry = new LedgerEntryEntity();
            defaultLedgerEntry.setUniqueKeyAccount(defaultAccount.getUniqueKeyOfAccount());
            defaultLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    "LedgerEntryEntity"));
            defaultLedgerEntry.setUniqueKeyFKLedger(uuidLedger);
            defaultLedgerEntry.setPushFlag(1);
            defaultLedgerEntry.setEnable(0);
            defaultLedgerEntry.setOrgId(orgId);
            defaultLedgerEntry.setModifiedDate(new Date());
            defaultLedgerEntry.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());
            if ((getPaymentAmount() - getOtherAmount()) > 0) {
                defaultLedgerEntry.setDrCrType(2);
                defaultLedgerEntry.setAmount(Utils.roundOffByType(getPaymentAmount() - getOtherAmount(), 11));
            } else {
                defaultLedgerEntry.setDrCrType(1);
                defaultLedgerEntry.setAmount(Utils.roundOffByType(getOtherAmount() - getPaymentAmount(), 11));
            }
            database.ledgerEntryDao().insertLedgerEntry(defaultLedgerEntry);
        }

        // Read before the deletions below, so saveReceiptLinks can match them by key.
        List<LinkWithPaymentEntity> links = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(
                capitalTransaction.getUniqueKeyCapitalTransaction());
        if (editing) {
            saveReceiptLinks(orgId, clientAccount, transactionEntity, links);
        } else {
            new RecordDeleter(application).deletePaymentByOtherKeyAndLedger(uuidAP, uuidLedger);
            new RecordDeleter(application).deleterPaymentLinkByObject(links);
            database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(uuidAP, uuidLedger);
            database.linkWithPaymentDao().deletePaymentLinks(links);
            saveReceiptLinks(orgId, clientAccount, transactionEntity, links);
        }
        handler.post(new ShowFifthMessageRefresh(this));
    }

    // rewrites the payments and links of a purchase entry with a client
    private void savePaymentLinks(long orgId, AccountsEntity clientAccount, CapitalTransactionEntity transactionEntity,
                                  List<LinkWithPaymentEntity> existingLinks) {
        // Collects rows into four lists and writes them with one insertAllPaymentEntry call at the
        // end. Each invoice link gets a type-6 ledger, a type-1 entry on the client account, a
        // type-2 entry on the link's account, and a payment that reuses the link's id and key.
        List<LedgerEntity> ledgerList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkList = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();
        if (Utils.isObjNotNull(invoiceLinks.getValue()) && !invoiceLinks.getValue().isEmpty()) {
            for (PaymentLinkModel ppl : invoiceLinks.getValue()) {
                // Rounded once, then used for both entries and the payment.
                double amountPaid = Utils.roundOffByType(ppl.getFullPaymentAmount(), 11);
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setNarration(ppl.getNote());
                ledgerEntity.setCreateDate(ppl.getDateOfPayment());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(6);
                ledgerEntity.setTransactionNo(ppl.getPaymentNo());
                ledgerList.add(ledgerEntity);

                LedgerEntryEntity clientEntry = new LedgerEntryEntity();
                clientEntry.setAmount(amountPaid);
                clientEntry.setDrCrType(1);
                clientEntry.setUniqueKeyAccount(clientAccount.getUniqueKeyOfAccount());
                clientEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                clientEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
                clientEntry.setOrgId(orgId);
                clientEntry.setPushFlag(1);
                clientEntry.setEnable(0);
                clientEntry.setDeviceCreatedDate(new Date());
                clientEntry.setModifiedDate(new Date());
                ledgerEntryEntityList.add(clientEntry);

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(ppl.getPaymentId());
                paymentEntity.setNote(ppl.getNote());
                paymentEntity.setAmount(amountPaid);
                paymentEntity.setUniqueKeyFKAccount(ppl.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(ppl.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(getAccountTypeFor(transactionType));
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                paymentEntity.setOtherUniqueKeyFK(transactionEntity.getUniqueKeyCapitalTransaction());
                paymentEntity.setUniqueKeyPayment(ppl.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(clientAccount.getUniqueKeyFKOtherTable());
                paymentEntity.setPaymentNo(ppl.getPaymentNo());
                paymentEntity.setPushFlag(1);
                paymentEntityList.add(paymentEntity);

                LedgerEntryEntity paymentEntry = new LedgerEntryEntity();
                paymentEntry.setAmount(amountPaid);
                paymentEntry.setDrCrType(2);
                paymentEntry.setUniqueKeyAccount(ppl.getUniqueKeyFKAccount());
                paymentEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                paymentEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
                paymentEntry.setOrgId(orgId);
                paymentEntry.setPushFlag(1);
                paymentEntry.setEnable(0);
                paymentEntry.setDeviceCreatedDate(new Date());
                paymentEntry.setModifiedDate(new Date());
                ledgerEntryEntityList.add(paymentEntry);

                // A link row needs tracking on and a positive invoice amount.
                if (deviceSetting.getInvoicePaymentTracking() == 1 && ppl.getInvoiceAmount() > 0) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(ppl.getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    linkWithPaymentEntity.setUniqueKeyLink(ppl.getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(ppl.getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(ppl.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(transactionEntity.getUniqueKeyCapitalTransaction());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());
                    linkList.add(linkWithPaymentEntity);
                }
            }
        }
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            if (Utils.isObjNotNull(otherLinks.getValue())) {
                List<PaymentLinkModel> links = otherLinks.getValue();
                // Existing links matched by key hand their row id to the live model and leave
                // existingLinks; stepping t back keeps the scan correct after each removal.
                // Whatever stays in existingLinks no longer appears in otherLinks and is deleted
                // next.
                for (int i = 0; i < links.size(); i++) {
                    for (int t = 0; t < existingLinks.size(); t++) {
                        if (existingLinks.get(t).getUniqueKeyLink().equals(links.get(i).getUniqueKeyLink())) {
                            links.get(i).setLinkWithPaymentId(existingLinks.get(t).getLinkWithPaymentId());
                            existingLinks.remove(t);
                            t--;
                        }
                    }
                }
                database.linkWithPaymentDao().deletePaymentLinks(existingLinks);
                new RecordDeleter(application).deleterPaymentLinkByObject(existingLinks);
                // Every live other link is then written with push flag 2, keeping the id it was
                // matched to.
                for (int i = 0; i < links.size(); i++) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(links.get(i).getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    linkWithPaymentEntity.setPushFlag(2);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(links.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(links.get(i).getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(links.get(i).getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(links.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(transactionEntity.getUniqueKeyCapitalTransaction());
                    linkWithPaymentEntity.setLinkType(links.get(i).getLinkType());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());
                    linkList.add(linkWithPaymentEntity);
                }
            }
            // With an advance, other links drawing on an open payment first take up to that
            // payment's advance. For example, an advance of 120 and a linked payment with 50
            // available raise the link by 50, zero the entry and leave 70.
            if (getAdvanceAmount() > 0) {
                List<PaymentAvailableEntity> paymentAvailableEntityList = getAvailablePayments().getValue();
                if (paymentAvailableEntityList != null && !paymentAvailableEntityList.isEmpty()) {
                    double incrementSum = getAdvanceAmount();
                    if (Utils.isObjNotNull(otherLinks.getValue()) && !otherLinks.getValue().isEmpty()) {
                        List<PaymentLinkModel> inOtherList = otherLinks.getValue();
                        for (int i = 0; i < inOtherList.size(); i++) {
                            for (int t = 0; t < paymentAvailableEntityList.size(); t++) {
                                // Other links and available entries are matched by payment key;
                                // the opening-balance entry carries an empty key.
                                if (inOtherList.get(i).getUniqueKeyPayment().equals(paymentAvailableEntityList.get(t).getUniqueKeyPayment())) {
                                    double invoiceAmount;
                                    if (incrementSum > paymentAvailableEntityList.get(t).getAdvanceAvailable()) {
                                        invoiceAmount = paymentAvailableEntityList.get(t).getAdvanceAvailable();
                                        incrementSum = incrementSum - paymentAvailableEntityList.get(t).getAdvanceAvailable();
                                        // Zeroing the entry makes the spreading loop below skip
                                        // it.
                                        paymentAvailableEntityList.get(t).setAdvanceAvailable(0);
                                    } else {
                                        paymentAvailableEntityList.get(t).setAdvanceAvailable(
                                                Utils.roundOffByType(paymentAvailableEntityList.get(t).getAdvanceAvailable() - 0, 11));
                                        invoiceAmount = incrementSum;
                                        incrementSum = 0;
                                    }
                                    inOtherList.get(i).setInvoiceAmount(
                                            Utils.roundOffByType(inOtherList.get(i).getInvoiceAmount() + invoiceAmount, 11));
                                }
                            }
                        }
                        // Each other link is appended again, now with its raised amount and push
                        // flag 1.
                        for (int i = 0; i < inOtherList.size(); i++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(inOtherList.get(i).getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(inOtherList.get(i).getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(inOtherList.get(i).getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(inOtherList.get(i).getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(inOtherList.get(i).getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(transactionEntity.getUniqueKeyCapitalTransaction());
                            linkWithPaymentEntity.setLinkType(inOtherList.get(i).getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());
                            linkList.add(linkWithPaymentEntity);
                        }
                    }
                    // What remains is spread over entries with advance left, in list order, as new
                    // links with fresh keys. The loop ends once incrementSum reaches 0.
                    for (int i = 0; i < paymentAvailableEntityList.size(); i++) {
                        if (incrementSum <= 0) {
                            break;
                        }
                        PaymentAvailableEntity paymentAvailableEntity = paymentAvailableEntityList.get(i);
                        if (paymentAvailableEntity.getAdvanceAvailable() > 0) {
                            double advanceAmount;
                            if (incrementSum > paymentAvailableEntity.getAdvanceAvailable()) {
                                advanceAmount = paymentAvailableEntity.getAdvanceAvailable();
                                incrementSum = incrementSum - paymentAvailableEntity.getAdvanceAvailable();
                            } else {
                                advanceAmount = incrementSum;
                                incrementSum = 0;
                            }
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(advanceAmount, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(transactionEntity.getUniqueKeyCapitalTransaction());
                            linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());
                            linkList.add(linkWithPaymentEntity);
                        }
                    }
                }
            }
        } else {
            // With tracking off, every link stored for the transaction is deleted and none is
            // written.
            database.linkWithPaymentDao().deletePaymentLinks(existingLinks);
            new RecordDeleter(application).deleterPaymentLinkByObject(existingLinks);
        }
        // Payments, ledgers, links and entries are written together in one call.
        database.paymentDao().insertAllPaymentEntry(paymentEntityList, ledgerList, linkList, ledgerEntryEntityList);
    }

    // rewrites the receipts and links of a sale entry with a client
    private void saveReceiptLinks(long orgId, AccountsEntity clientAccount, CapitalTransactionEntity transactionEntity,
                                  List<LinkWithPaymentEntity> existingLinks) {
        // Follows savePaymentLinks step for step with the sides swapped: invoice links get type-5
        // ledgers, a type-2 entry on the client account, a type-1 entry on the link's account, and
        // payments with crDrType 1.
        List<LedgerEntity> ledgerList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkList = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();
        if (Utils.isObjNotNull(invoiceLinks.getValue()) && !invoiceLinks.getValue().isEmpty()) {
            for (PaymentLinkModel ppl : invoiceLinks.getValue()) {
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                // Rounded once, then used for both entries and the payment.
                double amountPaid = Utils.roundOffByType(ppl.getFullPaymentAmount(), 11);
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setNarration(ppl.getNote());
                ledgerEntity.setCreateDate(ppl.getDateOfPayment());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(5);
                ledgerEntity.setTransactionNo(ppl.getPaymentNo());
                ledgerList.add(ledgerEntity);

                LedgerEntryEntity clientEntry = new LedgerEntryEntity();
                clientEntry.setAmount(amountPaid);
                clientEntry.setDrCrType(2);
                clientEntry.setUniqueKeyAccount(clientAccount.getUniqueKeyOfAccount());
                clientEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                clientEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
                clientEntry.setOrgId(orgId);
                clientEntry.setPushFlag(1);
                clientEntry.setEnable(0);
                clientEntry.setDeviceCreatedDate(new Date());
                clientEntry.setModifiedDate(new Date());
                ledgerEntryEntityList.add(clientEntry);

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(ppl.getPaymentId());
                paymentEntity.setNote(ppl.getNote());
                paymentEntity.setAmount(amountPaid);
                paymentEntity.setUniqueKeyFKAccount(ppl.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(ppl.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(getAccountTypeFor(transactionType));
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                paymentEntity.setOtherUniqueKeyFK(transactionEntity.getUniqueKeyCapitalTransaction());
                paymentEntity.setUniqueKeyPayment(ppl.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(clientAccount.getUniqueKeyFKOtherTable());
                paymentEntity.setPaymentNo(ppl.getPaymentNo());
                paymentEntity.setPushFlag(1);
                paymentEntityList.add(paymentEntity);

                LedgerEntryEntity paymentEntry = new LedgerEntryEntity();
                paymentEntry.setAmount(amountPaid);
                paymentEntry.setDrCrType(1);
                paymentEntry.setUniqueKeyAccount(ppl.getUniqueKeyFKAccount());
                paymentEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                paymentEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
                paymentEntry.setOrgId(orgId);
                paymentEntry.setPushFlag(1);
                paymentEntry.setEnable(0);
                paymentEntry.setDeviceCreatedDate(new Date());
                paymentEntry.setModifiedDate(new Date());
                ledgerEntryEntityList.add(paymentEntry);

                if (deviceSetting.getInvoicePaymentTracking() == 1 && ppl.getInvoiceAmount() > 0) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(ppl.getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    linkWithPaymentEntity.setUniqueKeyLink(ppl.getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(ppl.getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(ppl.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(transactionEntity.getUniqueKeyCapitalTransaction());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());
                    linkList.add(linkWithPaymentEntity);
                }
            }
        }
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            // Matching, deleting and rewriting of the other links work as in savePaymentLinks.
            if (Utils.isObjNotNull(otherLinks.getValue())) {
                List<PaymentLinkModel> links = otherLinks.getValue();
                for (int i = 0; i < links.size(); i++) {
                    for (int t = 0; t < existingLinks.size(); t++) {
                        if (existingLinks.get(t).getUniqueKeyLink().equals(links.get(i).getUniqueKeyLink())) {
                            links.get(i).setLinkWithPaymentId(existingLinks.get(t).getLinkWithPaymentId());
                            existingLinks.remove(t);
                            t--;
                        }
                    }
                }
                database.linkWithPaymentDao().deletePaymentLinks(existingLinks);
                new RecordDeleter(application).deleterPaymentLinkByObject(existingLinks);
                for (int i = 0; i < links.size(); i++) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(links.get(i).getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    linkWithPaymentEntity.setPushFlag(2);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(links.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(links.get(i).getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(links.get(i).getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(links.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(transactionEntity.getUniqueKeyCapitalTransaction());
                    linkWithPaymentEntity.setLinkType(links.get(i).getLinkType());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());
                    linkList.add(linkWithPaymentEntity);
                }
            }
            // The advance is allocated as in savePaymentLinks: first to other links drawing on
            // open payments, then the rest in list order as new links.
            if (getAdvanceAmount() > 0) {
                List<PaymentAvailableEntity> paymentAvailableEntityList = getAvailablePayments().getValue();
                if (paymentAvailableEntityList != null && !paymentAvailableEntityList.isEmpty()) {
                    double incrementSum = getAdvanceAmount();
                    if (Utils.isObjNotNull(otherLinks.getValue()) && !otherLinks.getValue().isEmpty()) {
                        List<PaymentLinkModel> inOtherList = otherLinks.getValue();
                        for (int i = 0; i < inOtherList.size(); i++) {
                            for (int t = 0; t < paymentAvailableEntityList.size(); t++) {
                                if (inOtherList.get(i).getUniqueKeyPayment().equals(paymentAvailableEntityList.get(t).getUniqueKeyPayment())) {
                                    double invoiceAmount;
                                    if (incrementSum > paymentAvailableEntityList.get(t).getAdvanceAvailable()) {
                                        invoiceAmount = paymentAvailableEntityList.get(t).getAdvanceAvailable();
                                        incrementSum = incrementSum - paymentAvailableEntityList.get(t).getAdvanceAvailable();
                                        paymentAvailableEntityList.get(t).setAdvanceAvailable(0);
                                    } else {
                                        paymentAvailableEntityList.get(t).setAdvanceAvailable(
                                                Utils.roundOffByType(paymentAvailableEntityList.get(t).getAdvanceAvailable() - 0, 11));
                                        invoiceAmount = incrementSum;
                                        incrementSum = 0;
                                    }
                                    inOtherList.get(i).setInvoiceAmount(
                                            Utils.roundOffByType(inOtherList.get(i).getInvoiceAmount() + invoiceAmount, 11));
                                }
                            }
                        }
                        for (int i = 0; i < inOtherList.size(); i++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(inOtherList.get(i).getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(inOtherList.get(i).getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(inOtherList.get(i).getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(inOtherList.get(i).getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(inOtherList.get(i).getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(transactionEntity.getUniqueKeyCapitalTransaction());
                            linkWithPaymentEntity.setLinkType(inOtherList.get(i).getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());
                            linkList.add(linkWithPaymentEntity);
                        }
                    }
                    for (int i = 0; i < paymentAvailableEntityList.size(); i++) {
                        if (incrementSum <= 0) {
                            break;
                        }
                        PaymentAvailableEntity paymentAvailableEntity = paymentAvailableEntityList.get(i);
                        if (paymentAvailableEntity.getAdvanceAvailable() > 0) {
                            double advanceAmount;
                            if (incrementSum > paymentAvailableEntity.getAdvanceAvailable()) {
                                advanceAmount = paymentAvailableEntity.getAdvanceAvailable();
                                incrementSum = incrementSum - paymentAvailableEntity.getAdvanceAvailable();
                            } else {
                                advanceAmount = incrementSum;
                                incrementSum = 0;
                            }
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(transactionType);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(advanceAmount, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(transactionEntity.getUniqueKeyCapitalTransaction());
                            linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());
                            linkList.add(linkWithPaymentEntity);
                        }
                    }
                }
            }
        } else {
            database.linkWithPaymentDao().deletePaymentLinks(existingLinks);
            new RecordDeleter(application).deleterPaymentLinkByObject(existingLinks);
        }
        database.paymentDao().insertAllPaymentEntry(paymentEntityList, ledgerList, linkList, ledgerEntryEntityList);
    }

    /**
     * Rewrites a sale without a client. Account two is the selected account, or the client key in
     * client mode. It gets a type-1 entry for the payment, account one a type-2 entry for the
     * other amount, and the revenue account any difference. The payment under the ledger and its
     * link are reused or created, all with push flag 1.
     */
    private void updateAccountCapitalTransaction() {
        String clientUniqueKey;
        if (isClientMode()) {
            clientUniqueKey = client.getUniqueKeyClient();
            database.accountsDao().getAccountsEntityByClientId(clientUniqueKey);
        } else {
            clientUniqueKey = getSelectedAccount().getUniqueKeyOfAccount();
            database.accountsDao().getAccountEntityByUniqueKey(clientUniqueKey);
        }


        String uniqueKeyAccountOne = account.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        AccountsEntity defaultAccount = database.accountsDao().getRevenueAccountType(orgId);
        // Returns before writing anything when the organisation has no revenue account.
        if (defaultAccount == null) {
            return;
        }
        String uuidAP = capitalTransaction.getUniqueKeyCapitalTransaction();
        String uniqueKeyLedgerEntry = capitalTransaction.getUniqueKeyLedgerEntry();


        capitalTransaction.setUniqueKeyCapitalTransaction(uuidAP);
        capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
        capitalTransaction.setCapitalTransactionType(getTransactionType());
        capitalTransaction.setNarration(getNarration());
        capitalTransaction.setCreatedDate(date);
        capitalTransaction.setTransactionAmount(getPaymentAmount());
        capitalTransaction.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        capitalTransaction.setFormatNo(getFormatNo());
        capitalTransaction.setOtherAmount(getOtherAmount());
        capitalTransaction.setDeviceCreatedDate(new Date());
        capitalTransaction.setUniqueKeyAccountTwo(clientUniqueKey);
        capitalTransaction.setDefaultCreatedAccountUniqueKey(defaultAccount.getUniqueKeyOfAccount());
        capitalTransaction.setOrgId(orgId);
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(1);
        database.capitalTransactionDao().insert(capitalTransaction);

        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedgerEntry);
        if (ledgerEntity == null) {
            return;
        }
        ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntry);

        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(getLedgerTypeFor(transactionType));
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getFormatNo());
        database.ledgerDao().insert(ledgerEntity);

        LedgerEntryEntity ledgerEntryEntityDr = new LedgerEntryEntity();
        ledgerEntryEntityDr.setAmount(getPaymentAmount());
        ledgerEntryEntityDr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));

        ledgerEntryEntityDr.setUniqueKeyAccount(clientUniqueKey);
        ledgerEntryEntityDr.setDrCrType(1);
        ledgerEntryEntityDr.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntityDr.setPushFlag(1);
        ledgerEntryEntityDr.setEnable(0);
        ledgerEntryEntityDr.setOrgId(orgId);
        ledgerEntryEntityDr.setModifiedDate(new Date());
        ledgerEntryEntityDr.setDeviceCreatedDate(new Date());


        LedgerEntryEntity ledgerEntryEntityCr = new LedgerEntryEntity();
        ledgerEntryEntityCr.setAmount(getOtherAmount());
        ledgerEntryEntityCr.setUniqueKeyAccount(uniqueKeyAccountOne);

        ledgerEntryEntityCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));
        ledgerEntryEntityCr.setDrCrType(2);
        ledgerEntryEntityCr.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntityCr.setPushFlag(1);
        ledgerEntryEntityCr.setEnable(0);
        ledgerEntryEntityCr.setOrgId(orgId);
        ledgerEntryEntityCr.setModifiedDate(new Date());
        ledgerEntryEntityCr.setDeviceCreatedDate(new Date());

        // The delete comes before both inserts and before the revenue entry further down, so all
        // three are kept.
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDr);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCr);

        // When editing, links tied to the transaction are cleared before the payment and link are
        // written again.
        if (editing) {
            database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(uuidAP);
            RecordDeleter recordDeleter = new RecordDeleter(application);
            recordDeleter.deletePaymentLinkByAccount(uuidAP);
        }
        PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(uniqueKeyLedgerEntry);
        if (paymentEntity == null) {
            paymentEntity = new PaymentEntity();
            paymentEntity.setUniqueKeyPayment(
                    Utils.getUniquekeyForTableRowId(application, "PaymentEntity"));
        }
        paymentEntity.setAmount(getPaymentAmount());
        paymentEntity.setUniqueKeyFKAccount(clientUniqueKey);
        paymentEntity.setDateOfPayment(date);
        paymentEntity.setServerModifiedDate(new Date());
        paymentEntity.setAccountType(getAccountTypeFor(transactionType));
        paymentEntity.setOrgId(orgId);
        paymentEntity.setNote(getNarration());
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setTransactionType(transactionType);
        paymentEntity.setCrDrType(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        paymentEntity.setOtherUniqueKeyFK(uuidAP);
        paymentEntity.setUniqueKeyClient("");
        paymentEntity.setPaymentNo(getFormatNo());
        paymentEntity.setPushFlag(1);
        database.paymentDao().insert(paymentEntity);

        // The same balancing rule as the client sale update: the revenue entry takes the gap
        // between payment and other amount.
        if (getPaymentAmount() - getOtherAmount() != 0) {
            LedgerEntryEntity defaultLedgerEntry = new LedgerEntryEntity();
            defaultLedgerEntry.setUniqueKeyAccount(defaultAccount.getUniqueKeyOfAccount());

            defaultLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    "LedgerEntryEntity"));
            defaultLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            defaultLedgerEntry.setPushFlag(1);
            defaultLedgerEntry.setEnable(0);
            defaultLedgerEntry.setOrgId(orgId);
            defaultLedgerEntry.setModifiedDate(new Date());
            defaultLedgerEntry.setDeviceCreatedDate(new Date());
            if ((getPaymentAmount() - getOtherAmount()) > 0) {
                defaultLedgerEntry.setDrCrType(2);
                defaultLedgerEntry.setAmount(Utils.roundOffByType(getPaymentAmount() - getOtherAmount(), 11));
            } else {
                defaultLedgerEntry.setDrCrType(1);
                defaultLedgerEntry.setAmount(Utils.roundOffByType(getOtherAmount() - getPaymentAmount(), 11));
            }
            database.ledgerEntryDao().insertLedgerEntry(defaultLedgerEntry);

        }

        if ((deviceSetting.getInvoicePaymentTracking() == 1)) {
            // The reused payment's link keeps its key, so a repeated save updates the same link
            // instead of generating another key.
            LinkWithPaymentEntity link = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
            if (link == null) {
                link = new LinkWithPaymentEntity();
                link.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application,
                        "LinkWithPaymentEntity"));
            }
            link.setEnable(0);
            link.setDeviceCreateDate(new Date());
            link.setOrgId(orgId);
            link.setTransactionLinkType(transactionType);
            link.setPushFlag(1);
            link.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            link.setAmount(Utils.roundOffByType(getPaymentAmount(), 11));
            link.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
            link.setUniqueKeyLinkWithAccountEntity(uuidAP);
            link.setUniqueKeyClientAccountEntity("");
            database.linkWithPaymentDao().insert(link);
        }

        handler.post(new ShowEighthMessageRefresh(this));


    }

    private void startUpdateDefaultAccountTransaction() {
        new Thread(this::runUpdateDefaultAccountTransaction).start();
    }

    /**
     * runInTransaction rolls back the whole update if it throws.
     */
    private void runUpdateDefaultAccountTransaction() {
        database.runInTransaction(this::updateAccountCapitalTransaction);
    }

    /**
     * Inserts a sale with a client: a type-1 entry on the client account for the payment, a type-2
     * entry on account one for the other amount, and the difference on the revenue account. Each
     * invoice link becomes a type-5 ledger with a type-2 entry on the client account, a type-1
     * entry on the link's account and a payment with crDrType 1. The advance becomes new links and
     * the sale counter is raised.
     */
    private void insertClientAndDefaultTransaction() {
        CapitalTransactionEntity capitalTransactionEntity;
        LedgerEntryEntity ledgerEntryEntityDr;
        LedgerEntryEntity ledgerEntryEntityCr;

        String clientUniqueKey = client.getUniqueKeyClient();
        AccountsEntity clientAccount = database.accountsDao().getAccountsEntityByClientId(clientUniqueKey);
        String uniqueKeyAccountOne = account.getUniqueKeyOfAccount();
        // The client's account is account two and takes the type-1 entry for the full payment.
        String uniqueKeyAccountTwo = clientAccount.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        AccountsEntity defaultAccount = database.accountsDao().getRevenueAccountType(orgId);
        // Nothing is written and no refresh is posted when there is no revenue account.
        if (defaultAccount == null) {
            return;
        }
        String uniquekeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String uniquekeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

        capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniquekeyCapitalTransaction);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(uniquekeyLedger);
        capitalTransactionEntity.setCapitalTransactionType(getTransactionType());
        capitalTransactionEntity.setNarration(getNarration());
        capitalTransactionEntity.setCreatedDate(date);
        capitalTransactionEntity.setTransactionAmount(getPaymentAmount());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);

        capitalTransactionEntity.setFormatNo(getFormatNo());
        capitalTransactionEntity.setOtherAmount(getOtherAmount());
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountTwo);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(defaultAccount.getUniqueKeyOfAccount());
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        database.capitalTransactionDao().insert(capitalTransactionEntity);

        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniquekeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(getLedgerTypeFor(transactionType));
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getFormatNo());

        database.ledgerDao().insert(ledgerEntity);

        ledgerEntryEntityDr = new LedgerEntryEntity();
        ledgerEntryEntityDr.setAmount(getPaymentAmount());
        ledgerEntryEntityDr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));

        ledgerEntryEntityDr.setUniqueKeyAccount(uniqueKeyAccountTwo);
        ledgerEntryEntityDr.setDrCrType(1);
        ledgerEntryEntityDr.setUniqueKeyFKLedger(uniquekeyLedger);
        ledgerEntryEntityDr.setPushFlag(1);
        ledgerEntryEntityDr.setEnable(0);
        ledgerEntryEntityDr.setOrgId(orgId);
        ledgerEntryEntityDr.setModifiedDate(new Date());
        ledgerEntryEntityDr.setDeviceCreatedDate(new Date());

        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDr);

        ledgerEntryEntityCr = new LedgerEntryEntity();
        ledgerEntryEntityCr.setAmount(getOtherAmount());
        ledgerEntryEntityCr.setUniqueKeyAccount(uniqueKeyAccountOne);
        ledgerEntryEntityCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));
        ledgerEntryEntityCr.setDrCrType(2);
        ledgerEntryEntityCr.setUniqueKeyFKLedger(uniquekeyLedger);

        ledgerEntryEntityCr.setPushFlag(1);
        ledgerEntryEntityCr.setEnable(0);
        ledgerEntryEntityCr.setOrgId(orgId);
        ledgerEntryEntityCr.setModifiedDate(new Date());
        ledgerEntryEntityCr.setDeviceCreatedDate(new Date());


        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCr);

        // For example, payment 500 and other 450 add a type-2 revenue entry of 50, so both types
        // total 500.
        if (getPaymentAmount() - getOtherAmount() != 0) {
            LedgerEntryEntity defaultLedgerEntry = new LedgerEntryEntity();
            defaultLedgerEntry.setUniqueKeyAccount(defaultAccount.getUniqueKeyOfAccount());

            defaultLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    "LedgerEntryEntity"));
            defaultLedgerEntry.setUniqueKeyFKLedger(uniquekeyLedger);
            defaultLedgerEntry.setPushFlag(1);
            defaultLedgerEntry.setEnable(0);
            defaultLedgerEntry.setOrgId(orgId);
            defaultLedgerEntry.setModifiedDate(new Date());
            defaultLedgerEntry.setDeviceCreatedDate(new Date());
            if ((getPaymentAmount() - getOtherAmount()) > 0) {
                defaultLedgerEntry.setDrCrType(2);
                defaultLedgerEntry.setAmount(Utils.roundOffByType(getPaymentAmount() - getOtherAmount(), 11));
            } else {
                defaultLedgerEntry.setDrCrType(1);
                defaultLedgerEntry.setAmount(Utils.roundOffByType(getOtherAmount() - getPaymentAmount(), 11));
            }
            database.ledgerEntryDao().insertLedgerEntry(defaultLedgerEntry);


        }

        List<LedgerEntity> ledgerList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkList = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();

        if (Utils.isObjNotNull(invoiceLinks.getValue())) {
            if (!invoiceLinks.getValue().isEmpty()) {
                AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_invoice");
                for (PaymentLinkModel paymentLinkEntity : invoiceLinks.getValue()) {
                    PaymentEntity paymentEntity;
                    // Rounded once, then used for both entries and the payment.
                    double amountPaid = Utils.roundOffByType(paymentLinkEntity.getFullPaymentAmount(), 11);
                    String uuidLedgerClient = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                    LedgerEntity ledgerEntity1 = new LedgerEntity();
                    ledgerEntity1.setUniqueKeyLedger(uuidLedgerClient);
                    ledgerEntity1.setNarration(paymentLinkEntity.getNote());
                    ledgerEntity1.setCreateDate(paymentLinkEntity.getDateOfPayment());
                    ledgerEntity1.setOrgId(orgId);
                    ledgerEntity1.setDeviceCreateDate(new Date());
                    ledgerEntity1.setModifiedDate(new Date());
                    ledgerEntity1.setPushFlag(1);
                    ledgerEntity1.setEnable(0);
                    ledgerEntity1.setLedgerType(5);
                    ledgerEntity1.setTransactionNo(paymentLinkEntity.getPaymentNo());
                    ledgerList.add(ledgerEntity1);

                    LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                    ledgerEntryEntity1.setAmount(amountPaid);
                    ledgerEntryEntity1.setDrCrType(2);
                    ledgerEntryEntity1.setUniqueKeyAccount(uniqueKeyAccountTwo);
                    ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                            "LedgerEntryEntity"));
                    ledgerEntryEntity1.setUniqueKeyFKLedger(uuidLedgerClient);
                    ledgerEntryEntity1.setOrgId(orgId);
                    ledgerEntryEntity1.setPushFlag(1);
                    ledgerEntryEntity1.setEnable(0);
                    ledgerEntryEntity1.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity1.setModifiedDate(new Date());
                    ledgerEntryEntityList.add(ledgerEntryEntity1);

                    paymentEntity = new PaymentEntity();
                    paymentEntity.setPaymentId(paymentLinkEntity.getPaymentId());
                    paymentEntity.setNote(paymentLinkEntity.getNote());
                    paymentEntity.setAmount(amountPaid);
                    paymentEntity.setUniqueKeyFKAccount(paymentLinkEntity.getUniqueKeyFKAccount());
                    paymentEntity.setDateOfPayment(paymentLinkEntity.getDateOfPayment());
                    paymentEntity.setDeviceCreateDate(new Date());
                    paymentEntity.setAccountType(getAccountTypeFor(transactionType));
                    paymentEntity.setOrgId(orgId);
                    paymentEntity.setPaymentAdjustmentFlag(1);
                    paymentEntity.setTransactionType(0);
                    paymentEntity.setCrDrType(1);
                    paymentEntity.setUniqueKeyFKLedger(uuidLedgerClient);
                    paymentEntity.setOtherUniqueKeyFK(uniquekeyCapitalTransaction);
                    paymentEntity.setUniqueKeyPayment(paymentLinkEntity.getUniqueKeyPayment());
                    paymentEntity.setUniqueKeyClient(clientUniqueKey);
                    paymentEntity.setPaymentNo(paymentLinkEntity.getPaymentNo());
                    paymentEntity.setPushFlag(1);
                    paymentEntityList.add(paymentEntity);

                    ledgerEntryEntity1 = new LedgerEntryEntity();
                    ledgerEntryEntity1.setAmount(amountPaid);
                    ledgerEntryEntity1.setDrCrType(1);
                    ledgerEntryEntity1.setUniqueKeyAccount(paymentLinkEntity.getUniqueKeyFKAccount());
                    ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                            "LedgerEntryEntity"));
                    ledgerEntryEntity1.setUniqueKeyFKLedger(uuidLedgerClient);
                    ledgerEntryEntity1.setOrgId(orgId);
                    ledgerEntryEntity1.setPushFlag(1);
                    ledgerEntryEntity1.setEnable(0);
                    ledgerEntryEntity1.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity1.setModifiedDate(new Date());
                    ledgerEntryEntityList.add(ledgerEntryEntity1);

                    if ((deviceSetting.getInvoicePaymentTracking() == 1) && paymentLinkEntity.getInvoiceAmount() > 0) {
                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkEntity.getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(transactionType);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(uuidLedgerClient);
                        linkWithPaymentEntity.setUniqueKeyLink(paymentLinkEntity.getUniqueKeyLink());
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkEntity.getInvoiceAmount(),
                                11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkEntity.getUniqueKeyPayment());

                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniquekeyCapitalTransaction);
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyAccountTwo);
                        linkList.add(linkWithPaymentEntity);
                    }

                }
            }
        }

        // The same greedy advance spread as the purchase insert, taking entries in list order and
        // skipping those with nothing left.
        if ((deviceSetting.getInvoicePaymentTracking() == 1)) {
            if (getAdvanceAmount() > 0) {
                List<PaymentAvailableEntity> paymentAvailableEntityList = getAvailablePayments().getValue();


                if (paymentAvailableEntityList != null && !paymentAvailableEntityList.isEmpty()) {
                    double incrementSum = getAdvanceAmount();
                    for (int i = 0; i < paymentAvailableEntityList.size(); i++) {
                        if (incrementSum <= 0) {
                            break;
                        }
                        PaymentAvailableEntity paymentAvailableEntity = paymentAvailableEntityList.get(i);
                        if (paymentAvailableEntity.getAdvanceAvailable() <= 0) {
                            continue;
                        }
                        double advanceAmount;


                        if (incrementSum > paymentAvailableEntity.getAdvanceAvailable()) {
                            advanceAmount = paymentAvailableEntity.getAdvanceAvailable();
                            incrementSum = incrementSum - paymentAvailableEntity.getAdvanceAvailable();
                        } else {
                            advanceAmount = incrementSum;
                            incrementSum = 0;
                        }

                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(transactionType);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                        linkWithPaymentEntity.setUniqueKeyLink(
                                Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));

                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(advanceAmount, 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(
                                paymentAvailableEntity.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(
                                uniquekeyCapitalTransaction);

                        linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());

                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyAccountTwo);
                        linkList.add(linkWithPaymentEntity);

                    }

                }
            }
        }

        database.ledgerDao().insert(ledgerList);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
        database.paymentDao().insert(paymentEntityList);
        database.linkWithPaymentDao().insert(linkList);
        // Raises the sale counter for type 28 or 15; other types write the settings back
        // unchanged.
        if (!skipFormatUpdate) {
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
            String format;
            long no;
            if (getTransactionType() == 28) {
                format = formatNoEntity.getSaleCurrentAssetFormatName();
                no = formatNoEntity.getSaleCurrentAssetFormatNo() + 1;
                formatNoEntity.setSaleCurrentAssetFormatName(format);
                formatNoEntity.setSaleCurrentAssetFormatNo(no);
            } else if (getTransactionType() == 15) {
                format = formatNoEntity.getSaleFixedAssetFormatName();
                no = formatNoEntity.getSaleFixedAssetFormatNo() + 1;
                formatNoEntity.setSaleFixedAssetFormatName(format);
                formatNoEntity.setSaleFixedAssetFormatNo(no);
            }
            Gson json = new Gson();
            formatNoStore.updateTransactionNumber(json.toJson(formatNoEntity), false);
        }
        handler.post(new ShowThirdMessageRefresh(this));
    }

    private void startInsertClientAndDefaultTransaction() {

        database.runInTransaction(this::insertClientAndDefaultTransaction);

    }

    /**
     * A sale with a client, started on a new thread and then run inside a transaction.
     */
    private void startInsertClientSaleTransaction() {
        new Thread(this::startInsertClientAndDefaultTransaction).start();
    }

    /**
     * A sale without a client, started on a new thread and then run inside a transaction.
     */
    private void startInsertSaleTransaction() {
        new Thread(this::startInsertDefaultTransaction).start();
    }

    /**
     * A purchase with a client, started on a new thread and then run inside a transaction.
     */
    private void startInsertClientPurchaseTransaction() {
        new Thread(this::startInsertClientTransaction).start();
    }

    /**
     * A purchase without a client, started on a new thread and then run inside a transaction.
     */
    private void startInsertPurchaseTransaction() {
        new Thread(this::startInsertCapitalTransaction).start();
    }

    private void setAdvanceAmount(double advanceAmount) {
        this.advanceAmount = advanceAmount;

    }

    /**
     * Inserts a sale without a client, with push flag 2 on every row. The selected account gets a
     * type-1 entry for the payment, account one a type-2 entry for the other amount, and the
     * revenue account the difference. One payment with crDrType 1 goes on the selected account,
     * and with tracking on a link ties it to this transaction for the full payment.
     */
    private void insertDefaultAccountTransaction() {
        // The selected account must be set, since its key is account two and takes the payment
        // entry.
        String accountUniqueKeyDr = getSelectedAccount().getUniqueKeyOfAccount();

        String uniqueKeyAccountOne = account.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        AccountsEntity defaultAccount = database.accountsDao().getRevenueAccountType(orgId);
        if (defaultAccount == null) {
            return;
        }
        String uniquekeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String uniquekeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniquekeyCapitalTransaction);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(uniquekeyLedger);
        capitalTransactionEntity.setCapitalTransactionType(getTransactionType());
        capitalTransactionEntity.setNarration(getNarration());
        capitalTransactionEntity.setCreatedDate(date);
        capitalTransactionEntity.setTransactionAmount(getPaymentAmount());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);

        capitalTransactionEntity.setFormatNo(getFormatNo());
        capitalTransactionEntity.setOtherAmount(getOtherAmount());
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setUniqueKeyAccountTwo(accountUniqueKeyDr);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(defaultAccount.getUniqueKeyOfAccount());
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(2);
        database.capitalTransactionDao().insert(capitalTransactionEntity);

        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniquekeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(getLedgerTypeFor(transactionType));
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getFormatNo());
        database.ledgerDao().insert(ledgerEntity);


        LedgerEntryEntity ledgerEntryEntityDr = new LedgerEntryEntity();
        ledgerEntryEntityDr.setAmount(getPaymentAmount());
        ledgerEntryEntityDr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));
        ledgerEntryEntityDr.setUniqueKeyAccount(accountUniqueKeyDr);
        ledgerEntryEntityDr.setDrCrType(1);
        ledgerEntryEntityDr.setUniqueKeyFKLedger(uniquekeyLedger);
        ledgerEntryEntityDr.setPushFlag(2);
        ledgerEntryEntityDr.setEnable(0);
        ledgerEntryEntityDr.setOrgId(orgId);
        ledgerEntryEntityDr.setModifiedDate(new Date());
        ledgerEntryEntityDr.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDr);

        LedgerEntryEntity ledgerEntryEntityCr = new LedgerEntryEntity();
        ledgerEntryEntityCr.setAmount(getOtherAmount());
        ledgerEntryEntityCr.setUniqueKeyAccount(uniqueKeyAccountOne);
        ledgerEntryEntityCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                "LedgerEntryEntity"));
        ledgerEntryEntityCr.setDrCrType(2);
        ledgerEntryEntityCr.setUniqueKeyFKLedger(uniquekeyLedger);
        ledgerEntryEntityCr.setPushFlag(2);
        ledgerEntryEntityCr.setEnable(0);
        ledgerEntryEntityCr.setOrgId(orgId);
        ledgerEntryEntityCr.setModifiedDate(new Date());
        ledgerEntryEntityCr.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCr);

        PaymentEntity paymentEntity;
        List<LinkWithPaymentEntity> links = new ArrayList<>();
        List<PaymentEntity> paymentEntities = new ArrayList<>();
        paymentEntity = new PaymentEntity();
        // The payment key is shared with the link below.
        String uniqueKeyPayment = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        // The link key is generated even when tracking is off and no link is written.
        String uniqueKeyLink =
                Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
        paymentEntity.setAmount(getPaymentAmount());
        paymentEntity.setUniqueKeyFKAccount(accountUniqueKeyDr);
        paymentEntity.setDateOfPayment(date);
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setNote(getNarration());

        paymentEntity.setAccountType(getAccountTypeFor(transactionType));
        paymentEntity.setOrgId(orgId);

        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setTransactionType(transactionType);
        paymentEntity.setCrDrType(1);
        paymentEntity.setUniqueKeyFKLedger(uniquekeyLedger);
        paymentEntity.setOtherUniqueKeyFK(uniquekeyCapitalTransaction);
        paymentEntity.setUniqueKeyPayment(uniqueKeyPayment);
        paymentEntity.setUniqueKeyClient("");
        paymentEntity.setPaymentNo(getFormatNo());
        paymentEntity.setPushFlag(2);
        paymentEntities.add(paymentEntity);

        if (getPaymentAmount() - getOtherAmount() != 0) {
            LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
            ledgerEntryEntity1.setUniqueKeyAccount(defaultAccount.getUniqueKeyOfAccount());

            ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    "LedgerEntryEntity"));
            ledgerEntryEntity1.setUniqueKeyFKLedger(uniquekeyLedger);
            ledgerEntryEntity1.setPushFlag(2);
            ledgerEntryEntity1.setEnable(0);
            ledgerEntryEntity1.setOrgId(orgId);
            ledgerEntryEntity1.setModifiedDate(new Date());
            ledgerEntryEntity1.setDeviceCreatedDate(new Date());
            if ((getPaymentAmount() - getOtherAmount()) > 0) {
                ledgerEntryEntity1.setDrCrType(2);
                ledgerEntryEntity1.setAmount(Utils.roundOffByType(getPaymentAmount() - getOtherAmount(), 11));
            } else {
                ledgerEntryEntity1.setDrCrType(1);
                ledgerEntryEntity1.setAmount(Utils.roundOffByType(getOtherAmount() - getPaymentAmount(), 11));
            }
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);

        }

        if ((deviceSetting.getInvoicePaymentTracking() == 1)) {
            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setDeviceCreateDate(new Date());
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(transactionType);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(uniquekeyLedger);
            linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyLink);

            linkWithPaymentEntity.setAmount(Utils.roundOffByType(getPaymentAmount(), 11));
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(uniqueKeyPayment);
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniquekeyCapitalTransaction);
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
            links.add(linkWithPaymentEntity);
        }

        database.paymentDao().insert(paymentEntities);
        database.linkWithPaymentDao().insert(links);

        // Raises the sale counter for type 15 or 28; any other type writes the settings back
        // unchanged.
        if (!skipFormatUpdate) {
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
            String format;
            long no;
            if (getTransactionType() == 15) {
                format = formatNoEntity.getSaleFixedAssetFormatName();
                no = formatNoEntity.getSaleFixedAssetFormatNo() + 1;
                formatNoEntity.setSaleFixedAssetFormatName(format);
                formatNoEntity.setSaleFixedAssetFormatNo(no);
            } else if (getTransactionType() == 28) {
                format = formatNoEntity.getSaleCurrentAssetFormatName();
                no = formatNoEntity.getSaleCurrentAssetFormatNo() + 1;
                formatNoEntity.setSaleCurrentAssetFormatName(format);
                formatNoEntity.setSaleCurrentAssetFormatNo(no);
            }
            Gson json = new Gson();
            formatNoStore.updateTransactionNumber(json.toJson(formatNoEntity), false);
        }
        handler.post(new ShowFirstMessageRefresh(this));


    }

    /**
     * The account type stored on payments: 19 for types 27 and 28, and 16 for every other type.
     */
    private int getAccountTypeFor(int transactionType) {
        if (transactionType == 28) {
            return 19;
        } else if (transactionType == 27) {
            return 19;
        } else {
            return 16;
        }
    }

    /**
     * Computes account one's balance on a new thread: type-1 opening plus type-1 ledger sums,
     * minus the type-2 ones. For example, 500 + 300 - (100 + 200) = 500. The result is posted to
     * balance.
     */
    private void loadBalanceAsync(final AccountsEntity account) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The DAO sums take a list of keys; here the list holds only this account.
                List<String> uniqueKeys = new ArrayList<>();
                uniqueKeys.add(account.getUniqueKeyOfAccount());
                double balance = 0;
                double openingBalance;
                openingBalance = database.openingBalanceDao().getOpeningBalanceByAccountId(uniqueKeys,
                        1);
                double ledgerDebit;
                ledgerDebit = database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0, uniqueKeys,
                        1);

                balance = balance + openingBalance + ledgerDebit;

                double cropeningBalance;
                cropeningBalance = database.openingBalanceDao().getOpeningBalanceByAccountId(uniqueKeys,
                        2);
                double creditLedger;
                creditLedger = database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0, uniqueKeys,
                        2);

                balance = balance - (cropeningBalance + creditLedger);

                PaymentEntryViewModel.this.balance.postValue(balance);
            }
        }).start();
    }

    private void setCarryForwardAmount(double carryForwardAmount) {

        this.carryForwardAmount = carryForwardAmount;

    }

    /**
     * Decides whether reallocateInvoiceAmounts should run, where difference is the unassigned
     * amount less the advance.
     */
    private boolean hasUnpaidInvoices() {
        // difference between the amount left after the links and the advance used
        double advanceAmount = getAdvanceAmount();
        double difference;
        difference = getCalculatedDefault() - advanceAmount;
        double totalGap;

        // A negative difference with invoice links present means the links must give some amount
        // back.
        if (getInvoiceLinks().getValue() != null && getInvoiceLinks().getValue().size() > 0 && difference < 0.0) {
            return true;
        }
        // Otherwise a positive unassigned amount is spread only when some invoice link falls short
        // of its full payment. For example, difference 300 and a link at 250 of 400 give a gap of
        // 150, so the result is true. A difference of exactly 0 gives false.
        if (getInvoiceLinks().getValue() == null || getCalculatedDefault() <= 0) {
            totalGap = 0;
        } else {
            totalGap = 0;
            for (int i = 0; i < getInvoiceLinks().getValue().size(); i++) {
                PaymentLinkModel ppl = getInvoiceLinks().getValue().get(i);
                totalGap += ppl.getFullPaymentAmount() - ppl.getInvoiceAmount();
            }


        }
        return totalGap > 0 && difference > 0;


    }

    /**
     * The ledger type per transaction type: 30 for 28, 29 for 27, 8 for 15, and 7 for every other
     * type.
     */
    private int getLedgerTypeFor(int transactionType) {
        if (transactionType == 28) {
            return 30;
        } else if (transactionType == 27) {
            return 29;
        } else if (transactionType == 15) {
            return 8;
        } else {
            return 7;
        }
    }

    /**
     * Builds availablePayments for non-sale types on a new thread. It adds an entry for the unused
     * opening balance when that balance has type 1, then one entry per open payment of the client
     * found with type 2. Each entry's advance is its amount less the links already drawing on it,
     * and the list is then posted.
     */
    private void loadInvoiceAdvances(final ClientEntity client) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (client != null) {
                    // The client must have an account. Its FK key is the client key used for the
                    // payment query.
                    AccountsEntity accountsEntity = database.accountsDao().getAccountsEntityByClientId(client.getUniqueKeyClient());
                    String uniqueKeyClient = accountsEntity.getUniqueKeyFKOtherTable();
                    String accountUniqueKey = accountsEntity.getUniqueKeyOfAccount();
                    List<String> uniqueKeyList = database.paymentDao().getAvailablePaymentList(uniqueKeyClient,
                            2);
                    List<PaymentEntity> paymentEntityList = database.paymentDao().getPaymentByUniqueKeyPayments(uniqueKeyList);
                    List<LinkWithPaymentEntity> links = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(uniqueKeyList);
                    List<PaymentAvailableEntity> paymentAvailableEntities = new ArrayList<>();

                    OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0,
                            accountUniqueKey);
                    if (openingBalanceEntity != null && openingBalanceEntity.getCrDrType() == 1) {
                        // the unused part of the opening balance is offered as an advance
                        double openingAmount = openingBalanceEntity.getAmount();
                        List<LinkWithPaymentEntity> accountLinks = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkAdvancePurchaseSupplierId(accountUniqueKey));
                        double paymentAmount = 0;
                        for (int z = 0; z < accountLinks.size(); z++) {
                            paymentAmount = paymentAmount + accountLinks.get(z).getAmount();
                        }
                        // For example, an opening balance of 1000 with links of 300 and 200 leaves
                        // 500, offered with an empty payment key and link type 2. Nothing is
                        // offered at 0 or below.
                        double availableAmount = openingAmount - paymentAmount;
                        if (availableAmount > 0) {
                            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                            paymentAvailableEntity.setUniqueKeyPayment("");
                            paymentAvailableEntity.setAmount(openingAmount);
                            paymentAvailableEntity.setAdvanceAvailable(availableAmount);
                            paymentAvailableEntity.setAlreadyPaidToOthers(paymentAmount);
                            paymentAvailableEntity.setCrDrType(2);
                            paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                            paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                            paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(application,
                                    "organisation_id", 0L));
                            paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                            paymentAvailableEntity.setUniqueKeyFKAccount("");
                            paymentAvailableEntity.setUniqueKeyClient(uniqueKeyClient);
                            paymentAvailableEntity.setUniqueKeyFKLedger("");
                            paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<LinkWithPaymentEntity>());
                            paymentAvailableEntity.setLinkType(2);
                            paymentAvailableEntities.add(paymentAvailableEntity);
                        }
                    }

                    for (int i = 0; i < paymentEntityList.size(); i++) {
                        PaymentEntity paymentEntity = paymentEntityList.get(i);


                        double amount = paymentEntity.getAmount();
                        double advance;
                        double used = 0;
                        List<LinkWithPaymentEntity> paymentLinks = new ArrayList<>();
                        // used sums the links that point at this payment, so a payment of 800 with
                        // a link of 300 leaves an advance of 500. Payments that are fully used are
                        // still listed, with an advance of 0 or less.
                        for (int id = 0; id < links.size(); id++) {
                            if (paymentEntity.getUniqueKeyPayment().equals(links.get(id).getUniqueKeyFKPaymentEntity())) {
                                used = used + links.get(id).getAmount();
                                paymentLinks.add(links.get(id));
                            }
                        }
                        advance = amount - used;

                        PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                        paymentAvailableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                        paymentAvailableEntity.setAmount(paymentEntity.getAmount());
                        paymentAvailableEntity.setAdvanceAvailable(advance);
                        paymentAvailableEntity.setAlreadyPaidToOthers(used);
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
                        paymentAvailableEntity.setAvailablePaymentLink(paymentLinks);
                        paymentAvailableEntities.add(paymentAvailableEntity);
                    }
                    availablePayments.postValue(paymentAvailableEntities);

                }

            }
        }).start();
    }

    public MutableLiveData<String> getAccountName() {
        return accountName;
    }

    public boolean isAdvanceMode() {
        return advanceMode;
    }

    /**
     * Also switches startSave between inserting and updating.
     */
    public void setAdvanceMode(boolean advanceMode) {
        this.advanceMode = advanceMode;
    }

    /**
     * For non-sale types with tracking off. On a new thread it reads the client account's summary,
     * adds the opening balance to payments when its type is 1 and to invoices otherwise, sets
     * previousCredit and previousDebit, and recalculates. Nothing happens when the client has no
     * account.
     */
    private void loadClientBalances(final ClientEntity client) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                AccountsEntity accountsEntity = database.accountsDao().getAccountsEntityByClientId(client.getUniqueKeyClient());
                if (accountsEntity == null) {
                    return;
                }
                accountsEntity.getUniqueKeyFKOtherTable();
                String accountUniqueKey = accountsEntity.getUniqueKeyOfAccount();
                AccountListModel saleSummary_payments = database.accountsDao().getAllAccountWithClosingAndAmountBalance(accountUniqueKey);
                double invoices = saleSummary_payments.getCreditAmount();
                double payments = saleSummary_payments.getDebitAmount();
                double opening;
                if (saleSummary_payments.getOpeningCrDrType() == 1) {
                    opening = saleSummary_payments.getOpeningBalance();
                    payments = payments + opening;
                } else {
                    opening = saleSummary_payments.getOpeningBalance();
                    invoices = invoices + opening;
                }


                // For example, credit 1200, debit 400 and an opening balance of 100 with type 2
                // give 1300 and 400. Editing a 1000 transaction on this account then leaves
                // previousCredit at 300.
                previousCredit = invoices;
                previousDebit = payments;

                if (advanceMode) {
                    if (capitalTransaction != null) {
                        if (accountUniqueKey.equals(capitalTransaction.getUniqueKeyAccountTwo())) {
                            // net the amount of this transaction out so the invoices stay visible
                            double invoiceAdvance = capitalTransaction.getTransactionAmount();
                            previousCredit = invoices - invoiceAdvance;
                        }
                    }
                }

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "" + "## " + previousCredit);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "" + "## " + previousDebit);


                recalculateValues();
            }
        }).start();
    }

    /**
     * The sale counterpart of loadClientBalances: invoices come from the debit total and payments
     * from the credit total. An opening balance of type 2 goes to payments, and any other type to
     * invoices.
     */
    private void loadOpeningBalance(final ClientEntity client) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (client != null) {
                    AccountsEntity accountsEntity = database.accountsDao().getAccountsEntityByClientId(client.getUniqueKeyClient());
                    String accountUniqueKey = accountsEntity.getUniqueKeyOfAccount();
                    AccountListModel saleSummary_payments = database.accountsDao().getAllAccountWithClosingAndAmountBalance(accountsEntity.getUniqueKeyOfAccount());
                    double invoices = saleSummary_payments.getDebitAmount();
                    double payments = saleSummary_payments.getCreditAmount();
                    double opening;
                    if (saleSummary_payments.getOpeningCrDrType() == 2) {
                        opening = saleSummary_payments.getOpeningBalance();
                        payments = payments + opening;
                    } else {
                        opening = saleSummary_payments.getOpeningBalance();
                        invoices = invoices + opening;
                    }

                    Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "" + "## " + invoices);
                    Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "" + "## " + payments);

                    previousCredit = invoices;
                    previousDebit = payments;

                    if (advanceMode && capitalTransaction != null
                            && accountUniqueKey.equals(capitalTransaction.getUniqueKeyAccountTwo())) {
                        // net the amount of this transaction out so the invoices stay visible
                        previousCredit = invoices - capitalTransaction.getTransactionAmount();
                    }
                    Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "## " + previousCredit);
                    Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "## " + previousDebit);
                    // Recalculates on this worker thread once both balances are set.
                    recalculateValues();
                }
            }
        }).start();

    }

    /**
     * The sale counterpart of loadInvoiceAdvances: open payments are found with type 1, and the
     * opening balance counts when its type is 2, its entry getting crDrType 1 and link type 1.
     * There is no null check on the client here because setClient calls this only with a non-null
     * client.
     */
    private void loadInvoiceAdvancesAsync(final ClientEntity client) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountsEntity accountsEntity = database.accountsDao().getAccountsEntityByClientId(client.getUniqueKeyClient());
                String uniqueKeyClient = accountsEntity.getUniqueKeyFKOtherTable();
                String accountUniqueKey = accountsEntity.getUniqueKeyOfAccount();
                List<String> uniqueKeyArray = database.paymentDao().getAvailablePaymentList(uniqueKeyClient,
                        1);
                List<PaymentEntity> paymentEntityList = database.paymentDao().getPaymentByUniqueKeyPayments(uniqueKeyArray);
                List<LinkWithPaymentEntity> links = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(uniqueKeyArray);

                List<PaymentAvailableEntity> paymentAvailableEntities = new ArrayList<>();
                // the unused part of the opening balance is offered as an advance
                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, accountUniqueKey);
                if (openingBalanceEntity != null && openingBalanceEntity.getCrDrType() == 2) {
                    double openingAmount = openingBalanceEntity.getAmount();
                    List<LinkWithPaymentEntity> accountLinks = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkAdvanceCustomer(accountUniqueKey));
                    double paymentAmount = 0;
                    for (int z = 0; z < accountLinks.size(); z++) {
                        paymentAmount = paymentAmount + accountLinks.get(z).getAmount();
                    }
                    double availableAmount = openingAmount - paymentAmount;
                    if (availableAmount > 0) {
                        PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                        paymentAvailableEntity.setUniqueKeyPayment("");
                        paymentAvailableEntity.setAmount(openingAmount);
                        paymentAvailableEntity.setAdvanceAvailable(availableAmount);
                        paymentAvailableEntity.setAlreadyPaidToOthers(paymentAmount);
                        paymentAvailableEntity.setCrDrType(1);
                        paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                        paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                        paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(application,
                                "organisation_id", 0L));
                        paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                        paymentAvailableEntity.setUniqueKeyFKAccount("");
                        paymentAvailableEntity.setUniqueKeyClient(uniqueKeyClient);
                        paymentAvailableEntity.setUniqueKeyFKLedger("");
                        paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<LinkWithPaymentEntity>());
                        paymentAvailableEntity.setLinkType(1);
                        paymentAvailableEntities.add(paymentAvailableEntity);
                    }
                }

                for (int i = 0; i < paymentEntityList.size(); i++) {
                    PaymentEntity paymentEntity = paymentEntityList.get(i);
                    double amount = paymentEntity.getAmount();
                    double advance;
                    double used = 0;
                    List<LinkWithPaymentEntity> paymentLinks = new ArrayList<>();
                    for (int id = 0; id < links.size(); id++) {
                        if (paymentEntity.getUniqueKeyPayment().equals(links.get(id).getUniqueKeyFKPaymentEntity())) {
                            used = used + links.get(id).getAmount();
                            paymentLinks.add(links.get(id));
                        }
                    }
                    advance = amount - used;

                    PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                    paymentAvailableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                    paymentAvailableEntity.setAmount(paymentEntity.getAmount());
                    paymentAvailableEntity.setAdvanceAvailable(advance);
                    paymentAvailableEntity.setAlreadyPaidToOthers(used);
                    paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
                    paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                    paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                    paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
                    paymentAvailableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                    paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
                    paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                    paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                    paymentAvailableEntity.setAvailablePaymentLink(paymentLinks);
                    paymentAvailableEntities.add(paymentAvailableEntity);
                }
                availablePayments.postValue(paymentAvailableEntities);

            }
        }).start();
    }


    /**
     * Set before startSave to keep an insert from raising the format counters.
     */
    public void setSkipFormatUpdate(boolean skipFormatUpdate) {

        this.skipFormatUpdate = skipFormatUpdate;

    }

    public MutableLiveData<Boolean> getSaveSuccess() {
        return saveSuccess;
    }

    public LiveData<List<PaymentLinkModel>> getInvoiceLinks() {
        return invoiceLinks;
    }


    /**
     * Replaces the list with setValue, so it must be called on the main thread. calculatedValue is
     * not refreshed until recalculateValues runs.
     */
    public void setInvoiceLinks(List<PaymentLinkModel> links) {
        invoiceLinks.setValue(links);
    }

    /**
     * Replaces the list with setValue, so it must be called on the main thread. originalLinks is
     * left as it was.
     */
    public void setOtherLinks(List<PaymentLinkModel> otherLinks) {
        this.otherLinks.setValue(otherLinks);
    }

    public LiveData<List<PaymentLinkModel>> getOtherLinks() {
        return otherLinks;
    }

    public MutableLiveData<List<PaymentAvailableEntity>> getAvailablePayments() {
        return availablePayments;
    }

    /**
     * Read by the non-client save paths as account two.
     */
    public void setSelectedAccount(AccountsEntity accountsEntity) {
        this.selectedAccount = accountsEntity;
    }


    /**
     * Rebuilds otherLinks for an edit on a new thread, from the links stored for
     * capitalTransaction, so both capitalTransaction and client must be set. Opening-balance links
     * become models labelled from string resources, and links whose payment is found are filled
     * from that payment. The snapshot goes to originalLinks before otherLinks is posted.
     */
    public void loadLinkedPaymentsAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(
                        capitalTransaction.getUniqueKeyCapitalTransaction());

                long orgid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                PaymentAccountEntity paymentAccountEntity;
                List<PaymentLinkModel> otherList = new ArrayList<>();
                String uniqueKeyClient = client.getUniqueKeyClient();
                String uniqueKeyClientAccount = database.accountsDao().getAccountsEntityByClientId(uniqueKeyClient).getUniqueKeyOfAccount();

                for (int i = 0; i < linkWithPaymentEntities.size(); i++) {
                    PaymentLinkModel paymentLinkModel = new PaymentLinkModel();
                    LinkWithPaymentEntity link = linkWithPaymentEntities.get(i);

                    // Non-sale types turn link type 2 into an opening-balance model and sale types
                    // turn link type 1. These are the same link types the advance loaders give
                    // their opening-balance entries.
                    if ((transactionType != 15) && (transactionType != 28)) {
                        if (link.getLinkType() == 2) {
                            OpeningBalanceEntity openingBalanceEntity =
                                    database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyClientAccount);

                            // The model gets account type -1 and empty payment and account keys,
                            // with its bank name and payment number taken from string resources.
                            paymentLinkModel.setAccountType(-1);
                            paymentLinkModel.setAmount(link.getAmount());
                            paymentLinkModel.setBankName(application.getString(R.string.text_opening_balance));
                            paymentLinkModel.setCrDrType(openingBalanceEntity.getCrDrType());
                            paymentLinkModel.setDateOfPayment(openingBalanceEntity.getCreateDate());
                            paymentLinkModel.setNote("");
                            paymentLinkModel.setOrgId(orgid);
                            paymentLinkModel.setOtherUniqueKeyFK("");
                            paymentLinkModel.setPaymentNo(application.getString(R.string.payment_list_summary_opening_balance));
                            paymentLinkModel.setUniqueKeyClient(uniqueKeyClient);
                            paymentLinkModel.setUniqueKeyFKAccount("");
                            paymentLinkModel.setUniqueKeyFKLedger(link.getUniqueKeyFKLedger());
                            paymentLinkModel.setUniqueKeyInvoice(link.getUniqueKeyLinkWithAccountEntity());
                            paymentLinkModel.setUniqueKeyPayment("");
                            paymentLinkModel.setUniqueKeyLink(link.getUniqueKeyLink());
                            paymentLinkModel.setTransactionLinkType(link.getTransactionLinkType());
                            paymentLinkModel.setLinkWithPaymentId(link.getLinkWithPaymentId());
                            // The full amount is the whole opening balance; the invoice amount is
                            // what this link takes of it.
                            paymentLinkModel.setFullPaymentAmount(openingBalanceEntity.getAmount());
                            paymentLinkModel.setInvoiceAmount(link.getAmount());
                            paymentLinkModel.setLinkType(link.getLinkType());

                            otherList.add(paymentLinkModel);
                        }
                    } else {
                        if (link.getLinkType() == 1) {
                            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0,
                                    uniqueKeyClientAccount);

                            paymentLinkModel.setAccountType(-1);
                            paymentLinkModel.setAmount(link.getAmount());
                            paymentLinkModel.setBankName(application.getString(R.string.text_opening_balance));
                            paymentLinkModel.setCrDrType(openingBalanceEntity.getCrDrType());
                            paymentLinkModel.setDateOfPayment(openingBalanceEntity.getCreateDate());
                            paymentLinkModel.setNote("");
                            paymentLinkModel.setOrgId(orgid);
                            paymentLinkModel.setOtherUniqueKeyFK("");
                            paymentLinkModel.setPaymentNo(application.getString(R.string.payment_list_summary_opening_balance));
                            paymentLinkModel.setUniqueKeyClient(uniqueKeyClient);
                            paymentLinkModel.setUniqueKeyFKAccount("");
                            paymentLinkModel.setUniqueKeyFKLedger(link.getUniqueKeyFKLedger());
                            paymentLinkModel.setUniqueKeyInvoice(link.getUniqueKeyLinkWithAccountEntity());
                            paymentLinkModel.setUniqueKeyPayment("");
                            paymentLinkModel.setUniqueKeyLink(link.getUniqueKeyLink());
                            paymentLinkModel.setTransactionLinkType(link.getTransactionLinkType());
                            paymentLinkModel.setLinkWithPaymentId(link.getLinkWithPaymentId());
                            paymentLinkModel.setFullPaymentAmount(openingBalanceEntity.getAmount());
                            paymentLinkModel.setInvoiceAmount(link.getAmount());
                            paymentLinkModel.setLinkType(link.getLinkType());

                            otherList.add(paymentLinkModel);
                        }
                    }
                    // The payment is looked up for every link. When one is found, it fills the
                    // same model and the model is added to the list.
                    paymentAccountEntity = database.paymentDao().getPaymentAccountUniqueKeyPayment(
                            link.getUniqueKeyFKPaymentEntity());
                    if (Utils.isObjNotNull(paymentAccountEntity)) {
                        double amount = paymentAccountEntity.getAmount();
                        paymentLinkModel.setAccountType(paymentAccountEntity.getAccountType());
                        paymentLinkModel.setAmount(paymentAccountEntity.getAmount());
                        paymentLinkModel.setBankName(paymentAccountEntity.getNameOfAccount());
                        paymentLinkModel.setCrDrType(paymentAccountEntity.getCrDrType());
                        paymentLinkModel.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                        paymentLinkModel.setNote(paymentAccountEntity.getNote());
                        paymentLinkModel.setOrgId(paymentAccountEntity.getOrgId());
                        paymentLinkModel.setOtherUniqueKeyFK(paymentAccountEntity.getOtherUniqueKeyFK());
                        paymentLinkModel.setPaymentId(paymentAccountEntity.getPaymentId());
                        paymentLinkModel.setPaymentNo(paymentAccountEntity.getPaymentNo());
                        paymentLinkModel.setTransactionType(paymentAccountEntity.getTransactionType());
                        paymentLinkModel.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                        paymentLinkModel.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                        paymentLinkModel.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        paymentLinkModel.setUniqueKeyInvoice(paymentAccountEntity.getOtherUniqueKeyFK());
                        paymentLinkModel.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                        paymentLinkModel.setUniqueKeyLink(link.getUniqueKeyLink());
                        paymentLinkModel.setTransactionLinkType(link.getTransactionLinkType());
                        paymentLinkModel.setLinkWithPaymentId(link.getLinkWithPaymentId());
                        // For example, a payment of 1000 linked here for 400 becomes a model with
                        // a full amount of 1000 and an invoice amount of 400.
                        paymentLinkModel.setFullPaymentAmount(amount);
                        paymentLinkModel.setInvoiceAmount(link.getAmount());

                        otherList.add(paymentLinkModel);
                    }

                }
                // The snapshot is taken before posting, so rebalanceLinks compares against the
                // amounts as loaded.
                originalLinks = cloneLinks(otherList);
                otherLinks.postValue(otherList);
            }
        }).start();
    }

    /**
     * Copies each model with clone; rebalanceLinks and canRebalance compare the live amounts
     * against these copies. A model whose clone throws is left out of the snapshot, with a stack
     * trace.
     */
    private static List<PaymentLinkModel> cloneLinks(List<PaymentLinkModel> otherList) {
        List<PaymentLinkModel> clone = new ArrayList<>(otherList.size());
        for (PaymentLinkModel item : otherList) {
            try {
                clone.add((PaymentLinkModel) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return clone;
    }

    /**
     * Spreads or pulls back the unassigned amount left after the advance across the invoice links,
     * changing their invoice amounts in place without setting a new list.
     */
    private void reallocateInvoiceAmounts() {
        // spread the amount left after the advance over the linked payments
        double allocation = getCalculatedDefault() - getAdvanceAmount();
        List<PaymentLinkModel> links = getInvoiceLinks().getValue();
        // A positive allocation fills each link's gap to its full payment in list order. For
        // example, allocation 300 with gaps of 100 and 250 raises the first link by 100 and the
        // second by 200.
        if (allocation > 0) {
            double excessAmount;

            if (links != null) {
                for (int i = 0; i < links.size(); i++) {
                    PaymentLinkModel paymentLinkEntity = links.get(i);
                    excessAmount = paymentLinkEntity.getFullPaymentAmount() - paymentLinkEntity.getInvoiceAmount();
                    if (excessAmount > 0) {
                        // Strictly less, so a gap equal to the allocation takes the else branch
                        // and ends the loop.
                        if (excessAmount < allocation) {
                            paymentLinkEntity.setInvoiceAmount(paymentLinkEntity.getInvoiceAmount() + excessAmount);
                            allocation = allocation - excessAmount;
                        } else {

                            paymentLinkEntity.setInvoiceAmount(paymentLinkEntity.getInvoiceAmount() + allocation);
                            allocation = 0;

                        }
                    }
                    if (allocation == 0) {
                        break;
                    }

                }
            }

        } else {
            // A zero or negative allocation is taken off the links from the last one back. For
            // example, -150 with invoice amounts of 200 and 100 zeroes the last (leaving -50) and
            // sets the first to 150. At exactly 0, the last link is set to its own amount and
            // nothing changes.
            if (links != null) {
                for (int i = links.size() - 1; i >= 0; i--) {
                    PaymentLinkModel paymentLinkEntity = links.get(i);
                    double invoiceAmount = paymentLinkEntity.getInvoiceAmount();
                    allocation = allocation + invoiceAmount;
                    if (allocation < 0) {
                        paymentLinkEntity.setInvoiceAmount(0);
                    } else {
                        paymentLinkEntity.setInvoiceAmount(allocation);
                        allocation = 0;
                    }
                    if (allocation == 0) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns true only in advance mode with otherLinks loaded, in two cases: links exist and the
     * unassigned amount is negative, or the links total less than the originals and the amount is
     * positive. For example, originals of 300, live links of 180 and a remainder of 50 give true.
     */
    private boolean canRebalance() {
        double remainderAmount = getCalculatedDefault();
        List<PaymentLinkModel> other = getOtherLinks().getValue();
        if (other != null && originalLinks != null) {
            if (isAdvanceMode()) {
                if (getOtherLinks().getValue().size() > 0) {
                    if (remainderAmount < 0) {
                        return true;
                    }
                }
                double originalLinkSum = 0;
                for (int i = 0; i < originalLinks.size(); i++) {
                    PaymentLinkModel paymentLinkEntity = originalLinks.get(i);
                    originalLinkSum += paymentLinkEntity.getInvoiceAmount();
                }
                double otherLinksSum = 0;
                for (int i = 0; i < getOtherLinks().getValue().size(); i++) {
                    PaymentLinkModel paymentLinkEntity = getOtherLinks().getValue().get(i);
                    otherLinksSum += paymentLinkEntity.getInvoiceAmount();
                }
                return originalLinkSum > otherLinksSum && remainderAmount > 0;
            }
        }
        return false;
    }
}
