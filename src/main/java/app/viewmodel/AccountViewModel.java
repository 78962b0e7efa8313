/*
 * Backs the screens that create and edit ledger accounts, clients or suppliers, and tax accounts,
 * keeping form input in fields filled by setters and a TextProvider and writing account, client,
 * tax-account and opening-balance rows through the app database. Each public save entry point
 * (submitEdit, createAccount, saveClient, saveTaxAccount, createAccountWithTax) validates on the
 * calling thread, does its database work on a new Thread, then posts the outcome through
 * mainHandler to the LifecycleListener view or the AccountListener navigator. State read or found
 * in the background is reported through LiveData: deviceSettings, loaded, defaultTaxes and
 * existingAccountFound. The existingAccounts list, read once at construction, feeds the
 * duplicate-name checks. Rows inserted here get push flag 1 and rows rewritten get 2.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;

import app.listeners.AccountListener;
import app.listeners.TextProvider;
import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccountViewModel extends AndroidViewModel {
    /**
     * Posted once, from the background thread that loadDeviceSettings starts in the constructor;
     * observers see nothing until that read completes.
     */
    private final MutableLiveData<DeviceSettingEntity> deviceSettings = new MutableLiveData<>();
    /**
     * Tax list for tax accounts, filled by setDefaultTaxes or by loadAccount decoding the stored
     * JSON, and written back as Gson JSON by createTaxAccount and createAccountWithTax. Both
     * writers use postValue, so getValue returns a new list only after the main thread has applied
     * it.
     */
    private final MutableLiveData<List<TaxValueModel>> defaultTaxes = new MutableLiveData<>();
    Application application;
    private double openingBalanceAmount;
    /**
     * Starts at 2 and is copied into every opening balance written here, and into the client's
     * account in updateClient; setCrDrType replaces it.
     */
    private int crDrType = 2;
    private TextProvider formData;
    private int accountType;
    LifecycleListener view;
    private int taxInclExcl;
    private int taxApplicableOn;
    /**
     * Defaults to 1 and goes into the tax entry built by createTaxAccount or createAccountWithTax.
     */
    private int taxType = 1;
    private ClientEntity client;
    private TaxAccountEntity taxAccount;
    private OpeningBalanceEntity openingBalance;
    private boolean taxCredit;
    private boolean unclaimedTax;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view model. The saves report back through it, which keeps view and navigator calls on
     * that thread.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Read once in the constructor with a default of 0. Several paths read the same preference
     * again instead, some with a default of 1, so they can store a different org id than this
     * field when the preference is missing.
     */
    private final long organisationId;
    private boolean initiallyChecked;
    AccountListener navigator;
    private boolean editingClient;
    private String accountName = "";
    /**
     * Receives 1 when loadAccount or loadClient has finished reading; loadClient posts it only
     * when the client has a linked account.
     */
    private final MutableLiveData<Integer> loaded = new MutableLiveData<>();
    private String originalName = "";
    private String narration = "";
    /**
     * Replaced wholesale by the thread started in the constructor and not reloaded afterwards, so
     * it stays empty until that query returns and does not include accounts this instance creates
     * later. The unique-name validators and findOrCreateClient scan it.
     */
    private List<AccountsEntity> existingAccounts = new ArrayList<>();
    private Date openingBalanceDate;

    private boolean isLoaded;
    /**
     * newClient is set by findOrCreateClient and newAccount by findOrCreateClient or
     * saveTaxAccount, both on worker threads, and read back through getNewClient and
     * getNewAccount.
     */
    private ClientEntity newClient;
    private AccountsEntity newAccount;
    AccountingAppDatabase database;
    AccountsEntity account;
    private boolean editMode;
    /**
     * Read by the posted callbacks, AccountUpdatedRunnable and TaxAccountSavedRunnable: when true
     * they hand the account to navigator instead of showing a message and resetting the view.
     */
    boolean navigateOnSave = false;

    /**
     * Keys of the enabled same-name account found by findOrCreateClient; deleteAccount uses them
     * to update that client, account and opening balance.
     */
    String existingClientKey = "";
    String existingAccountKey = "";
    /**
     * Posted true when findOrCreateClient matches such an account; this class only ever posts
     * true.
     */
    MutableLiveData<Boolean> existingAccountFound = new MutableLiveData<>();

    /**
     * Starts two independent background reads; neither is complete when the constructor returns,
     * so a validation run right away can see no existing accounts.
     */
    public AccountViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        loadDeviceSettings();
        loadExistingAccounts();

    }

    private int getAccountType() {
        return accountType;
    }


    /**
     * Reads the accounts for the stored organisation (default 0) on its own thread and swaps the
     * list reference in.
     */
    private void loadExistingAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                existingAccounts = database.accountsDao().getAccountList(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
            }
        }).start();
    }

    private int getCrDrType() {
        return crDrType;
    }

    /**
     * Writes the edited client set by loadClient, its linked account and its opening balance on a
     * new thread, after checking that no other account already uses the new name unless
     * navigateOnSave is set. The opening-balance step may delete linked payment records, so the
     * order of the steps below matters.
     */
    private void updateClient() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Returns silently, with no message, when loadClient has not set a client.
                    if (client == null) {
                        return;
                    }
                    // The account tied to this client through the client's unique key; it may be
                    // null when the client has none.
                    AccountsEntity accountsEntity = AccountingAppDatabase.getInstance(application).accountsDao().getAccuntByClientUniqueKey(client.getUniqueKeyClient());
                    AccountsEntity existingAccount = new AccountsEntity();
                    if (Utils.isObjNotNull(accountsEntity)) {
                        // The query result replaces the placeholder; a null result lets the name
                        // check in the next step pass.
                        existingAccount = database.accountsDao().getOtherAccountWithName(formData.getName(), accountsEntity.getUniqueKeyOfAccount(), organisationId);
                    }
                    // With navigateOnSave set the save continues even when a same-name account
                    // exists; otherwise the duplicate message is shown on the main thread and
                    // nothing is written.
                    if (Utils.isObjNotNull(existingAccount) && !navigateOnSave) {
                        mainHandler.post(() -> view.onSelect(R.string.name_of_the_client_already_exists_pls_enter_other_name));
                    } else {

                        client.setOrgName(formData.getName());
                        client.setContactPersonName(formData.getDescription());
                        client.setAddress(formData.getEmail());
                        client.setBusinessDetail(formData.getFooter());
                        client.setEmail(formData.getCity());
                        client.setBusinessId(formData.getCountry());
                        client.setShippingAddress(formData.getAddress());
                        client.setNumber(formData.getPhone());
                        client.setOpeningBalanceAmount(getOpeningBalanceAmount());
                        client.setNarration(formData.getHeader());
                        client.setOpeningBalanceDate(getOpeningBalanceDate());
                        // The org id is re-read here with default 0, while the account update
                        // below uses default 1.
                        client.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                        client.setEnable(0);
                        client.setPushFlag(2);
                        client.setClientType(formData.getPageIndex());
                        AccountingAppDatabase.getInstance(application).clientsDao().update(client);

                        // Only an existing linked account is updated; no account is created here.
                        if (Utils.isObjNotNull(accountsEntity)) {
                            accountsEntity.setNameOfAccount(client.getOrgName());
                            accountsEntity.setAccountType(getAccountType());
                            accountsEntity.setUniqueKeyFKOtherTable(client.getUniqueKeyClient());
                            accountsEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                            accountsEntity.setDeviceCreateDate(new Date());
                            accountsEntity.setEnable(0);
                            accountsEntity.setPushFlag(2);
                            accountsEntity.setCrDrType(getCrDrType());
                            database.accountsDao().update(accountsEntity);
                        }

                        // Reconciles the opening balance. With no stored row, a new one is
                        // inserted only for a non-zero amount with a date. With a stored row,
                        // payment links are cleared when the side or amount changed, then the row
                        // is rewritten for a non-zero amount or deleted for zero.
                        OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceByClientUniqueKey(client.getUniqueKeyClient());
                        if (openingBalanceEntity == null) {
                            if (getOpeningBalanceAmount() != 0 && Utils.isObjNotNull(getOpeningBalanceDate())) {
                                OpeningBalanceEntity balanceEntity = new OpeningBalanceEntity();
                                balanceEntity.setAmount(getOpeningBalanceAmount());
                                balanceEntity.setCreateDate(getOpeningBalanceDate());
                                balanceEntity.setNarration(formData.getHeader());
                                balanceEntity.setPushFlag(1);
                                balanceEntity.setEnable(0);
                                balanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(
                                        application,
                                        "OpeningBalanceEntity"));
                                balanceEntity.setUniqueKeyAccountEntity(accountsEntity.getUniqueKeyOfAccount());
                                balanceEntity.setDeviceCreatedDate(new Date());
                                balanceEntity.setCrDrType(getCrDrType());
                                balanceEntity.setOrgId(organisationId);

                                database.openingBalanceDao().insert(balanceEntity);
                            }
                        } else {
                            // The stored values are captured before the row is modified, so the
                            // change test compares old against new. Example: stored amount 500
                            // with type 1 and form amount 500 with type 2 differ in type, so the
                            // links are cleared and the row is rewritten with type 2.
                            int crDrTypeExisting = openingBalanceEntity.getCrDrType();
                            double amountExisting = openingBalanceEntity.getAmount();

                            // A changed balance or side invalidates the payments linked to this account
                            if (crDrTypeExisting != getCrDrType() || amountExisting != getOpeningBalanceAmount()) {
                                // Amounts are compared with exact double equality against the
                                // rounded form value. The account key is looked up again from the
                                // client key, and links are gathered from both the customer and
                                // the supplier opening-balance queries.
                                String uniqueKeyAccount = database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
                                List<LinkWithPaymentEntity> linkWithPaymentEntity = new ArrayList<>();
                                linkWithPaymentEntity.addAll(database.linkWithPaymentDao().getOpeningBalanceLinkByCustomerUniqueKey(uniqueKeyAccount));
                                linkWithPaymentEntity.addAll(database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(uniqueKeyAccount));
                                // The link objects are read before deletePaymentLinks removes
                                // their rows, so RecordDeleter and deleteLinkedTransactions still
                                // hold their keys afterwards.
                                RecordDeleter recordDeleter = new RecordDeleter(application);
                                recordDeleter.deleterPaymentLinkByObject(linkWithPaymentEntity);
                                database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntity);

                                deleteLinkedTransactions(linkWithPaymentEntity);
                            }

                            // A zero amount removes the stored opening balance instead of keeping
                            // a zero row; editing 250 to 0, for example, deletes it.
                            if (getOpeningBalanceAmount() != 0) {
                                openingBalanceEntity.setAmount(getOpeningBalanceAmount());
                                openingBalanceEntity.setCreateDate(getOpeningBalanceDate());
                                openingBalanceEntity.setNarration(formData.getHeader());
                                openingBalanceEntity.setPushFlag(2);
                                openingBalanceEntity.setEnable(0);
                                openingBalanceEntity.setUniqueKeyAccountEntity(accountsEntity.getUniqueKeyOfAccount());
                                openingBalanceEntity.setServerModifiedDate(new Date());
                                openingBalanceEntity.setCrDrType(getCrDrType());
                                openingBalanceEntity.setOrgId(organisationId);
                                // The existing row keeps its own unique key and is written back
                                // through insert with push flag 2.
                                database.openingBalanceDao().insert(openingBalanceEntity);
                            } else {
                                database.openingBalanceDao().deleteOpeningBalance(openingBalanceEntity);
                            }
                        }
                        // Result handling runs on the main thread: navigateOnSave passes the
                        // updated account to the navigator, otherwise a message is chosen by page
                        // index.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (navigateOnSave) {
                                    navigator.onAccountSelected(accountsEntity);
                                } else {
                                    // Page index 1 shows the client message and 2 the supplier
                                    // message; any other index shows none, but the form is still
                                    // reset.
                                    switch (formData.getPageIndex()) {
                                        case 1: {
                                            view.onSelect(R.string.client_is_updated_successfully);
                                            break;
                                        }
                                        case 2: {
                                            view.onSelect(R.string.supplier_is_updated_successfully);
                                            break;
                                        }
                                    }
                                    view.onReset();
                                }


                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception in the worker thread ends the save here; it is logged and sent
                    // to Crashlytics, and the view receives no message.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }).start();
    }


    /**
     * Reads the app settings row for the stored organisation and posts the converted device
     * settings from the worker thread.
     */
    private void loadDeviceSettings() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                AppSettingEntity appSettingEntity = database.appSettingDao().getDeviceSettingEntity(orgId);
                DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
                deviceSettings.postValue(deviceSettingEntity);
            }
        }).start();
    }

    /**
     * Deletes the transaction behind each payment link, choosing the table by transaction link
     * type: 1 goes to payments, 3 to receipts and 7 to journals. Other types, and links with a
     * null or empty key, are left alone. The caller removes the links themselves.
     */
    private void deleteLinkedTransactions(List<LinkWithPaymentEntity> linkWithPaymentEntity) {
        for (int i = 0; i < linkWithPaymentEntity.size(); i++) {
            // Links with no account-entity key have nothing to delete and are skipped.
            if (linkWithPaymentEntity.get(i).getUniqueKeyLinkWithAccountEntity() == null ||
                    linkWithPaymentEntity.get(i).getUniqueKeyLinkWithAccountEntity().isEmpty()) {

            } else {
                if (linkWithPaymentEntity.get(i).getTransactionLinkType() == 1) {
                    database.paymentDao().deletePaymentByUniqueKey(linkWithPaymentEntity.get(i).getUniqueKeyLinkWithAccountEntity());
                } else if (linkWithPaymentEntity.get(i).getTransactionLinkType() == 3) {
                    database.receiptDao().deleteByKey(linkWithPaymentEntity.get(i).getUniqueKeyLinkWithAccountEntity());
                } else if (linkWithPaymentEntity.get(i).getTransactionLinkType() == 7) {
                    database.journalDao().deleteJournalEntiry(linkWithPaymentEntity.get(i).getUniqueKeyLinkWithAccountEntity());
                }
            }
        }

    }

    /**
     * Rejects a name that is empty after trimming, such as "   ", and reports it to the view.
     */
    private boolean validateAccountName() {
        if (getAccountName().trim().equals("")) {
            view.onSelect(R.string.account_name_cannot_be_empty);
            return false;
        }
        return true;
    }

    private String getNarration() {
        return narration;
    }

    /**
     * Every read rounds through Utils.roundOffByType, so all comparisons and stored amounts here
     * use the rounded value, never the raw input.
     */
    private double getOpeningBalanceAmount() {
        return Utils.roundOffByType(openingBalanceAmount, 11);
    }

    private Date getOpeningBalanceDate() {
        return openingBalanceDate;
    }

    private boolean isTaxCredit() {
        return taxCredit;
    }

    private int getTaxType() {
        return taxType;
    }

    /**
     * Compares the account name against every loaded account, ignoring case and surrounding
     * spaces, so "Cash " collides with "cash". The first hit shows the duplicate message and
     * returns false.
     */
    private boolean validateUniqueAccountName() {
        for (int i = 0; i < existingAccounts.size(); i++) {
            if (getAccountName().toLowerCase().trim().equals(existingAccounts.get(i).getNameOfAccount().trim().toLowerCase())) {
                view.onSelect(R.string.name_of_the_account_already_exists_pls_enter_other_name);
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the same case- and space-insensitive scan as validateUniqueAccountName, but on the
     * client name from the form.
     */
    private boolean validateUniqueClientName() {
        for (int i = 0; i < existingAccounts.size(); i++) {
            if (formData.getName().toLowerCase().trim().equals(existingAccounts.get(i).getNameOfAccount().trim().toLowerCase())) {
                view.onSelect(R.string.name_of_the_client_already_exists_pls_enter_other_name);
                return false;
            }
        }
        return true;
    }

    /**
     * When the name still matches originalName, ignoring case and spaces, every iteration hits
     * continue and the method returns true, so saving without renaming passes. Otherwise a match
     * with any loaded account rejects it. Example: original "Rent" saved as "rent " passes;
     * renamed to "Cash" while "cash" exists fails.
     */
    private boolean validateUniqueNameOnEdit() {
        for (int i = 0; i < existingAccounts.size(); i++) {
            if (originalName.toLowerCase().trim().equals(getAccountName().toLowerCase().trim())) {
                continue;
            }
            if (getAccountName().toLowerCase().trim().equals(existingAccounts.get(i).getNameOfAccount().trim().toLowerCase())) {
                view.onSelect(R.string.name_of_the_account_already_exists_pls_enter_other_name);
                return false;
            }
        }
        return true;
    }

    /**
     * The client name comes from formData, which must be set before createAccount runs this.
     */
    private boolean validateClientName() {
        if (formData.getName().trim().equals("")) {
            view.onSelect(R.string.name_of_client_cant_be_blank);
            return false;
        }
        return true;
    }

    /**
     * Rewrites the loaded account from the form, then creates, updates or removes its opening
     * balance. It runs on a worker thread inside database.runInTransaction through
     * updateAccountInBackground, and it posts AccountUpdatedRunnable once the writes are issued.
     */
    private void updateAccount() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        account.setNameOfAccount(getAccountName());
        account.setAccountType(getAccountType());
        // defaultAccount is replaced with the account type only when it is neither 0 nor 22; a
        // value of 5 with type 3 becomes 3, while 0 and 22 are kept.
        if (account.getDefaultAccount() != 22 && account.getDefaultAccount() != 0) {
            account.setDefaultAccount(getAccountType());
        }
        // Blanks the other-table key for this account.
        account.setUniqueKeyFKOtherTable("");
        account.setPushFlag(2);
        account.setEnable(0);
        account.setNarration(getNarration());
        account.setOrgId(orgId);

        database.accountsDao().update(account);

        // Looks up the opening balance with the same query arguments that loadAccount uses.
        OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, account.getUniqueKeyOfAccount());
        // A non-zero amount reuses the stored row with push flag 2 or builds a new one with a
        // fresh key and push flag 1. Zero deletes the account's opening balance by account key.
        if (getOpeningBalanceAmount() != 0) {
            if (!Utils.isObjNotNull(openingBalanceEntity)) {
                openingBalanceEntity = new OpeningBalanceEntity();
                openingBalanceEntity.setDeviceCreatedDate(new Date());
                openingBalanceEntity.setPushFlag(1);
                openingBalanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId
                        (application, "OpeningBalanceEntity"));
            } else {
                openingBalanceEntity.setPushFlag(2);
            }
            openingBalanceEntity.setAmount(getOpeningBalanceAmount());
            openingBalanceEntity.setCreateDate(getOpeningBalanceDate());
            openingBalanceEntity.setNarration(getNarration());
            openingBalanceEntity.setEnable(0);
            openingBalanceEntity.setUniqueKeyAccountEntity(
                    account.getUniqueKeyOfAccount());
            openingBalanceEntity.setCrDrType(getCrDrType());
            openingBalanceEntity.setOrgId(orgId);

            database.openingBalanceDao().insert(openingBalanceEntity);
        } else {
            database.openingBalanceDao().deleteOpeningBalanceByUniqueKeyAccount(account.getUniqueKeyOfAccount());
        }

        mainHandler.post(new AccountUpdatedRunnable(this));

    }

    /**
     * Runs updateAccount through database.runInTransaction, so the account update and the
     * opening-balance change share one transaction; submitEdit calls this on a new thread.
     */
    private void updateAccountInBackground() {
        database.runInTransaction(() -> updateAccount());
    }

    /**
     * Reached from saveClient on a new thread. Rewrites the loaded account from the form, removes
     * its opening balance and tax entry, inserts a new tax entry with a fresh key, and adds an
     * opening balance for a non-zero amount with a date, then posts TaxAccountSavedRunnable.
     */
    private void createTaxAccount() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        account.setNameOfAccount(getAccountName());
        account.setAccountType(getAccountType());
        account.setUniqueKeyFKOtherTable("");
        account.setPushFlag(2);
        account.setEnable(0);
        account.setNarration(getNarration());
        account.setOrgId(orgId);

        // Unlike updateAccount, this leaves defaultAccount untouched.
        database.accountsDao().update(account);

        // The old opening-balance and tax rows for this account are removed before their
        // replacements are inserted below.
        database.openingBalanceDao().deleteOpeningBalanceByUniqueKeyAccount(account.getUniqueKeyOfAccount());
        database.taxAccountDao().deleteTaxAccountEntry(account.getUniqueKeyOfAccount());

        TaxAccountEntity taxAccountEntity = new TaxAccountEntity();
        taxAccountEntity.setUniqueKeyTaxAccountEntity(Utils.getUniquekeyForTableRowId(application, "TaxAccountsEntity"));
        taxAccountEntity.setUniqueKeyAccountEntity(account.getUniqueKeyOfAccount());
        taxAccountEntity.setTaxType(getTaxType());
        taxAccountEntity.setTaxApplicableOn(taxApplicableOn);
        taxAccountEntity.setTaxInclExcl(taxInclExcl);
        taxAccountEntity.setInitiallyChecked(initiallyChecked);
        taxAccountEntity.setUnclaimedTax(unclaimedTax);
        taxAccountEntity.setTaxCredit(isTaxCredit());
        // A null tax list is stored as an empty string; otherwise the list is saved as Gson JSON,
        // which loadAccount decodes.
        if (Utils.isObjNotNull(defaultTaxes.getValue())) {
            taxAccountEntity.setDefaultTaxes(new Gson().toJson(defaultTaxes.getValue()));
        } else {
            taxAccountEntity.setDefaultTaxes("");
        }
        taxAccountEntity.setOrgId(orgId);

        database.taxAccountDao().insertTaxAccountEntry(taxAccountEntity);


        // The opening balance needs both a non-zero amount and a date; an amount without a date
        // writes no opening balance.
        if (getOpeningBalanceAmount() != 0 && Utils.isObjNotNull(getOpeningBalanceDate())) {
            OpeningBalanceEntity balanceEntity = new OpeningBalanceEntity();
            balanceEntity.setAmount(getOpeningBalanceAmount());
            balanceEntity.setCreateDate(getOpeningBalanceDate());
            balanceEntity.setNarration(getNarration());
            balanceEntity.setPushFlag(1);
            balanceEntity.setEnable(0);
            balanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(
                    application,
                    "OpeningBalanceEntity"));
            balanceEntity.setUniqueKeyAccountEntity(account.getUniqueKeyOfAccount());
            balanceEntity.setDeviceCreatedDate(new Date());
            balanceEntity.setCrDrType(getCrDrType());
            balanceEntity.setOrgId(orgId);

            AccountingAppDatabase.getInstance(application).openingBalanceDao().insert(balanceEntity);
        }
        mainHandler.post(new TaxAccountSavedRunnable(this));


    }

    /**
     * Creates a new client with its account and an optional opening balance, unless an enabled
     * account with the same name exists. The scan and the name validation run on the calling
     * thread; the inserts run on a new thread, and the success message is posted back through
     * mainHandler.
     */
    private void findOrCreateClient() {
        AccountsEntity existingSameNameAccount = null;
        // A disabled account with the same name is reported instead of creating a new client
        for (int i = 0; i < existingAccounts.size(); i++) {
            // Example: an account "Acme" with enable 1 matches a new client "acme ", so its keys
            // are kept for deleteAccount, existingAccountFound fires, and nothing is created. A
            // matching account with another enable value is not taken here but fails
            // validateUniqueClientName below.
            if (formData.getName().toLowerCase().trim().equals(existingAccounts.get(i).getNameOfAccount().trim().toLowerCase()) && existingAccounts.get(i).getEnable() == 1) {
                existingSameNameAccount = existingAccounts.get(i);
                existingClientKey = existingAccounts.get(i).getUniqueKeyFKOtherTable();
                existingAccountKey = existingAccounts.get(i).getUniqueKeyOfAccount();
                existingAccountFound.postValue(true);
                break;
            }
        }
        if (existingSameNameAccount == null) {
            if (validateUniqueClientName()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // newClient is exposed through getNewClient and is set here on the worker
                        // thread, before the insert finishes.
                        newClient = new ClientEntity();
                        newClient.setOrgName(formData.getName());
                        newClient.setContactPersonName(formData.getDescription());
                        newClient.setAddress(formData.getEmail());
                        newClient.setBusinessDetail(formData.getFooter());
                        newClient.setEmail(formData.getCity());
                        newClient.setBusinessId(formData.getCountry());
                        newClient.setShippingAddress(formData.getAddress());
                        newClient.setNumber(formData.getPhone());
                        // Each row gets a key from Utils.getUniquekeyForTableRowId for its table
                        // name; the account below stores this client key as its other-table key.
                        newClient.setUniqueKeyClient(Utils.getUniquekeyForTableRowId(application, "ClientEntity"));
                        newClient.setOpeningBalanceAmount(getOpeningBalanceAmount());
                        newClient.setNarration(formData.getHeader());
                        newClient.setOpeningBalanceDate(getOpeningBalanceDate());
                        newClient.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                        newClient.setEnable(0);
                        newClient.setPushFlag(1);
                        newClient.setModifiedDate(new Date());
                        newClient.setDeviceCreatedDate(new Date());
                        newClient.setClientType(formData.getPageIndex());
                        // The account and the opening balance are written only when the client
                        // insert returns a positive row id.
                        long id = AccountingAppDatabase.getInstance(application).clientsDao().insert(newClient);
                        if (id > 0) {
                            String accountUniqueKey = Utils.getUniquekeyForTableRowId(application, "AccountsEntity");
                            AccountsEntity existingAccount = new AccountsEntity();
                            existingAccount.setNameOfAccount(newClient.getOrgName());
                            existingAccount.setAccountType(getAccountType());
                            existingAccount.setUniqueKeyFKOtherTable(newClient.getUniqueKeyClient());
                            existingAccount.setUniqueKeyOfAccount(accountUniqueKey);
                            existingAccount.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                            existingAccount.setDeviceCreateDate(new Date());
                            existingAccount.setEnable(0);
                            existingAccount.setPushFlag(1);

                            // Published before the account insert, so getNewAccount can return it
                            // while the write is still pending.
                            newAccount = existingAccount;

                            AccountingAppDatabase.getInstance(application).accountsDao().insert(existingAccount);

                            // The opening balance points at the new account's key, not the client
                            // key.
                            if (getOpeningBalanceAmount() != 0 && Utils.isObjNotNull(getOpeningBalanceDate())) {
                                OpeningBalanceEntity balanceEntity = new OpeningBalanceEntity();
                                balanceEntity.setAmount(getOpeningBalanceAmount());
                                balanceEntity.setCreateDate(getOpeningBalanceDate());
                                balanceEntity.setNarration(formData.getHeader());
                                balanceEntity.setPushFlag(1);
                                balanceEntity.setEnable(0);
                                balanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(
                                        application,
                                        "OpeningBalanceEntity"));
                                balanceEntity.setUniqueKeyAccountEntity(accountUniqueKey);
                                balanceEntity.setDeviceCreatedDate(new Date());
                                balanceEntity.setCrDrType(getCrDrType());
                                balanceEntity.setOrgId(organisationId);
                                AccountingAppDatabase.getInstance(application).openingBalanceDao().insert(balanceEntity);
                            }
                        }

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Page index 1 shows the client message and 2 the supplier
                                // message; the form resets either way.
                                switch (formData.getPageIndex()) {
                                    case 1: {
                                        view.onSelect(R.string.client_is_created_successfully);
                                        break;
                                    }
                                    case 2: {
                                        view.onSelect(R.string.supplier_is_created_successfully);
                                        break;
                                    }
                                }
                                view.onReset();
                            }
                        });
                    }
                }).start();
            }

        }
    }


    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Sets account and reads its opening balance on a new thread. For account type 8 it also reads
     * the tax entry and decodes its default taxes from JSON. It posts loaded = 1 when done. An
     * exception inside the thread is recorded and loaded is not posted; the outer catch covers
     * only starting the thread.
     */
    public void loadAccount(AccountsEntity accountsEntity) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // account is assigned on the worker thread, so getAccount can return the
                        // previous value until loaded fires.
                        account = accountsEntity;
                        openingBalance = database.openingBalanceDao().getOpeningBalanceEntity(0,
                                account.getUniqueKeyOfAccount());

                        if (account.getAccountType() == 8) {
                            taxAccount = database.taxAccountDao().getTaxAccountEntry(accountsEntity.
                                    getUniqueKeyOfAccount());
                            Type type = new TypeToken<List<TaxValueModel>>() {
                            }.getType();
                            // Decodes the stored JSON into a list of TaxValueModel. A missing tax
                            // entry throws here and lands in the catch below, which skips loaded.
                            defaultTaxes.postValue(new Gson().fromJson(taxAccount.getDefaultTaxes(), type));
                        }
                        loaded.postValue(1);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.recordExceptionOnFirebase(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setView(LifecycleListener view) {
        this.view = view;
    }

    public void setFormData(TextProvider formData) {
        this.formData = formData;
    }

    /**
     * Ignores null. Otherwise it sets client on a new thread and, if the client has a linked
     * account, reads that account's opening balance and posts loaded = 1; with no linked account,
     * loaded is not posted.
     */
    public void loadClient(ClientEntity clientEntity) {
        if (clientEntity != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    client = clientEntity;
                    AccountsEntity accountsEntity = database.accountsDao().getAccuntByClientUniqueKey(clientEntity.getUniqueKeyClient());
                    if (accountsEntity != null) {
                        openingBalance = database.openingBalanceDao().getOpeningBalanceEntity(0,
                                accountsEntity.getUniqueKeyOfAccount());
                        loaded.postValue(1);

                    }

                }
            }).start();
        }
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    public void setNavigateOnSave(boolean navigateOnSave) {
        this.navigateOnSave = navigateOnSave;
    }

    public void setUnclaimedTax(boolean unclaimedTax) {
        this.unclaimedTax = unclaimedTax;
    }

    public void setNavigator(AccountListener navigator) {
        this.navigator = navigator;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    /**
     * Takes a boxed Double and unboxes it, so passing null throws NullPointerException.
     */
    public void setOpeningBalanceAmount(Double amount) {
        this.openingBalanceAmount = amount;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setOpeningBalanceDate(Date date) {
        this.openingBalanceDate = date;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public AccountsEntity getAccount() {
        return account;
    }

    public void setTaxApplicableOn(int applicableOn) {
        this.taxApplicableOn = applicableOn;
    }

    public void setTaxInclExcl(int inclExcl) {
        this.taxInclExcl = inclExcl;
    }

    public AccountsEntity getNewAccount() {
        return newAccount;
    }

    public void setTaxCredit(boolean taxCredit) {
        this.taxCredit = taxCredit;
    }

    public ClientEntity getNewClient() {
        return newClient;
    }

    public void setInitiallyChecked(boolean initiallyChecked) {
        this.initiallyChecked = initiallyChecked;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public ClientEntity getClient() {
        return client;
    }

    /**
     * Uses postValue, so it may be called from any thread; the list becomes visible to getValue
     * once the main thread applies it.
     */
    public void setDefaultTaxes(List<TaxValueModel> taxValueModels) {
        defaultTaxes.postValue(taxValueModels);
    }


    // Sets push flag 2 and enable 0 on the client, account and opening balance found by findOrCreateClient
    public void deleteAccount() {
        // Depends on findOrCreateClient having found an enabled same-name account, since
        // existingClientKey and existingAccountKey come from that match. The three updates run on
        // a new thread, then the page-index message is posted and the form reset.
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.clientsDao().clientSoftDelete(existingClientKey,
                        2, 0);
                database.accountsDao().updatePushFlagAndEnable(existingAccountKey,
                        2, 0);
                database.openingBalanceDao().updatePushFlagAndEnable(existingAccountKey,
                        2, 0);

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (formData.getPageIndex()) {
                            case 1: {
                                view.onSelect(R.string.client_is_created_successfully);
                                break;
                            }
                            case 2: {
                                view.onSelect(R.string.supplier_is_created_successfully);
                                break;
                            }
                        }
                        view.onReset();

                    }
                });
            }
        }).start();
    }

    public MutableLiveData<DeviceSettingEntity> getDeviceSettings() {
        return deviceSettings;
    }


    /**
     * A plain flag set through setLoaded; it is separate from the loaded LiveData, and nothing in
     * this class sets it.
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    public boolean isEditingClient() {
        return editingClient;
    }

    public OpeningBalanceEntity getOpeningBalance() {
        return openingBalance;
    }

    public TaxAccountEntity getTaxAccount() {
        return taxAccount;
    }

    public MutableLiveData<List<TaxValueModel>> getDefaultTaxes() {
        return defaultTaxes;
    }

    public MutableLiveData<Boolean> getExistingAccountFound() {
        return existingAccountFound;
    }

    public void setEditingClient(boolean editingClient) {
        this.editingClient = editingClient;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public boolean isNavigateOnSave() {
        return navigateOnSave;
    }

    public MutableLiveData<Integer> getLoaded() {
        return loaded;
    }

    /**
     * Both checks run on the calling thread and report through view; only when both pass does a
     * new thread run the transactional update. loadAccount must have set account first.
     */
    public void submitEdit() {
        if (validateAccountName() && validateUniqueNameOnEdit()) {
            new Thread(()->{updateAccountInBackground();}).start();


        }
    }

    /**
     * Validates the client name from formData, then edits the loaded client when editingClient is
     * set or creates one otherwise.
     */
    public void createAccount() {
        if (validateClientName()) {
            if (isEditingClient()) {
                updateClient();
            } else {
                findOrCreateClient();
            }
        }
    }

    /**
     * Checks only that the name is not blank, with no uniqueness check, then runs createTaxAccount
     * on a new thread; account must already be loaded.
     */
    public void saveClient() {
        if (validateAccountName()) {
            new Thread(()->{createTaxAccount();}).start();

        }
    }

    /**
     * Creates a standalone account with defaultAccount set to the account type and no tax entry,
     * plus an opening balance when the amount is non-zero and a date is set. Both checks run
     * first, on the calling thread.
     */
    public void saveTaxAccount() {
        if (validateAccountName() && validateUniqueAccountName()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    String accountUniqueKey = Utils.getUniquekeyForTableRowId(
                            application,
                            "AccountsEntity");

                    AccountsEntity entity = new AccountsEntity();
                    entity.setNameOfAccount(getAccountName());
                    entity.setAccountType(getAccountType());
                    entity.setDefaultAccount(getAccountType());
                    entity.setUniqueKeyOfAccount(accountUniqueKey);
                    entity.setUniqueKeyFKOtherTable("");
                    entity.setDeviceCreateDate(new Date());
                    entity.setPushFlag(1);
                    entity.setEnable(0);
                    entity.setOrgId(orgId);
                    entity.setNarration(getNarration());

                    newAccount = entity;

                    // The returned row id is captured for the result callback below.
                    long insertedId = database.accountsDao().insert(entity);

                    if (getOpeningBalanceAmount() != 0 && Utils.isObjNotNull(getOpeningBalanceDate())) {
                        OpeningBalanceEntity openingBalanceEntity = new OpeningBalanceEntity();
                        openingBalanceEntity.setAmount(getOpeningBalanceAmount());
                        openingBalanceEntity.setCrDrType(getCrDrType());
                        openingBalanceEntity.setCreateDate(getOpeningBalanceDate());
                        openingBalanceEntity.setNarration(getNarration());
                        openingBalanceEntity.setPushFlag(1);
                        openingBalanceEntity.setEnable(0);
                        openingBalanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(
                                application,
                                "OpeningBalanceEntity"));
                        openingBalanceEntity.setUniqueKeyAccountEntity(accountUniqueKey);
                        openingBalanceEntity.setDeviceCreatedDate(new Date());
                        openingBalanceEntity.setOrgId(orgId);

                        database.openingBalanceDao().insert(openingBalanceEntity);
                    }

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The success message and reset appear only for a positive row id with
                            // a view attached; otherwise nothing is shown and the navigator is not
                            // called.
                            if (insertedId > 0) {
                                if (Utils.isObjNotNull(view)) {
                                    view.onSelect(R.string.account_is_created_successfully);
                                    view.onReset();
                                }

                            }
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * Works like saveTaxAccount but does not set defaultAccount. It also inserts a tax entry keyed
     * to the new account, storing the tax list as Gson JSON, or as an empty string when none is
     * set.
     */
    public void createAccountWithTax() {
        if (validateAccountName() && validateUniqueAccountName()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    String accountUniqueKey = Utils.getUniquekeyForTableRowId(
                            application,
                            "AccountsEntity");

                    AccountsEntity entity = new AccountsEntity();
                    entity.setNameOfAccount(getAccountName());
                    entity.setAccountType(getAccountType());
                    entity.setUniqueKeyOfAccount(accountUniqueKey);
                    entity.setUniqueKeyFKOtherTable("");
                    entity.setDeviceCreateDate(new Date());
                    entity.setPushFlag(1);
                    entity.setEnable(0);
                    entity.setOrgId(orgId);
                    entity.setNarration(getNarration());


                    long insertedId = database.accountsDao().insert(entity);


                    TaxAccountEntity taxAccountEntity = new TaxAccountEntity();
                    taxAccountEntity.setUniqueKeyTaxAccountEntity(Utils.getUniquekeyForTableRowId(
                            application,
                            "TaxAccountsEntity"));
                    taxAccountEntity.setUniqueKeyAccountEntity(accountUniqueKey);
                    taxAccountEntity.setUnclaimedTax(unclaimedTax);
                    taxAccountEntity.setTaxType(getTaxType());
                    taxAccountEntity.setTaxApplicableOn(taxApplicableOn);
                    taxAccountEntity.setTaxInclExcl(taxInclExcl);
                    taxAccountEntity.setInitiallyChecked(initiallyChecked);
                    taxAccountEntity.setTaxCredit(isTaxCredit());
                    if (Utils.isObjNotNull(defaultTaxes.getValue())) {
                        taxAccountEntity.setDefaultTaxes(new Gson().toJson(defaultTaxes.getValue()));
                    } else {
                        taxAccountEntity.setDefaultTaxes("");
                    }
                    taxAccountEntity.setOrgId(orgId);

                    database.taxAccountDao().insertTaxAccountEntry(taxAccountEntity);

                    if (getOpeningBalanceAmount() != 0 && Utils.isObjNotNull(getOpeningBalanceDate())) {
                        OpeningBalanceEntity openingBalanceEntity = new OpeningBalanceEntity();
                        openingBalanceEntity.setAmount(getOpeningBalanceAmount());
                        openingBalanceEntity.setCreateDate(getOpeningBalanceDate());
                        openingBalanceEntity.setNarration(getNarration());
                        openingBalanceEntity.setPushFlag(1);
                        openingBalanceEntity.setEnable(0);
                        openingBalanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(
                                application,
                                "OpeningBalanceEntity"));
                        openingBalanceEntity.setUniqueKeyAccountEntity(accountUniqueKey);
                        openingBalanceEntity.setDeviceCreatedDate(new Date());
                        openingBalanceEntity.setCrDrType(getCrDrType());
                        openingBalanceEntity.setOrgId(orgId);
                        AccountingAppDatabase.getInstance(application).openingBalanceDao().insert(openingBalanceEntity);
                    }

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Success is shown only for a positive row id with a view attached;
                            // this path makes no navigator call.
                            if (insertedId > 0) {
                                if (Utils.isObjNotNull(view)) {
                                    view.onSelect(R.string.account_is_created_successfully);
                                    view.onReset();
                                }

                            }
                        }
                    });
                }
            }).start();

        }
    }

}
