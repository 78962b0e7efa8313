/*
 * Creates and edits plain ledger accounts, client (customer or supplier) accounts and tax
 * accounts, each with an optional opening balance, in the local database through its DAOs. The
 * screen first pushes form values into fields through the setters, then calls one of the click
 * methods. Each click method validates on the calling thread, does all reads and writes on a new
 * background thread, and posts the result through a Handler to DefaultCallbacks or, in merge mode,
 * OnMergeAccount. Edit mode needs setAccountToEdit or setClientEntityToEdit first; they load on
 * their own thread and signal editModeEvent when done. The constructor starts loading device
 * settings and the organisation's account list, which the duplicate-name checks read.
 */
package com.cydanex.bookkeeping.viewModels;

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
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.cydanex.bookkeeping.viewInterfaces.IClientDetailsCallback;
import com.cydanex.bookkeeping.viewInterfaces.OnMergeAccount;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddAccountViewModel extends AndroidViewModel {

    public static final String TAG = AddAccountViewModel.class.getSimpleName();

    /**
     * Obtained once in the constructor; several paths call AccountingAppDatabase.getInstance again
     * instead of using this field.
     */
    AccountingAppDatabase database;
    Application application;
    /**
     * Starts as the empty string, so validateFields rejects a save until setAccountName supplies a
     * name.
     */
    private String accountNameValue = "";
    private String narrationValue = "";
    /**
     * Plain account saves write this value both as the account type and as the default-account
     * value. On edit load, a value of 8 is what makes setAccountToEdit read a tax account entry.
     */
    private int accountType;
    /**
     * Stays null until setOpeningBalanceDate is called. The insert paths skip the opening balance
     * row while it is null.
     */
    private Date openingBalanceDate;
    DefaultCallbacks defaultCallbacks;
    /**
     * Supplies every client form value to the client paths; it must be set before
     * onClientSaveClick, because isValidateClient reads it straight away.
     */
    private IClientDetailsCallback clientDetailsData;
    /**
     * Assigned on the worker thread inside saveNewClient, so getAddedClient returns null until
     * that thread has built the entity.
     */
    private ClientEntity clientEntityToAdd;
    /**
     * updatable decides whether onClientSaveClick updates or inserts; isEditMode is only stored
     * and returned.
     */
    private boolean updatable, isEditMode;

    /**
     * Filled once, asynchronously, from the constructor's background thread.
     */
    private MutableLiveData<DeviceSettingEntity> deviceSettingEntity = new MutableLiveData<>();
    /**
     * Raw amount as set by the screen; every reader goes through getOpeningBalance, which rounds
     * it.
     */
    private double openingBalanceAmount;
    /**
     * Holds the default tax list. It is filled by setTaxValueModel or by edit-mode loading, and
     * serialized to JSON when a tax account is saved. Reads use getValue, which returns the last
     * value delivered on the main thread.
     */
    private MutableLiveData<List<TaxValueModel>> taxDefaultValue = new MutableLiveData<>();

    /**
     * Receives the value 1 once edit data has been loaded in the background; observers use it to
     * fill the form.
     */
    private MutableLiveData<Integer> editModeEvent = new MutableLiveData<>();
    /**
     * These four fields and unclaimed, taxCredit and taxType are copied unchanged into the
     * TaxAccountEntity on tax saves and edits.
     */
    private boolean isInitiallySelected;
    private int taxAppliedOn;
    private int taxCalculationType;
    private boolean unclaimed;
    private boolean taxCredit;
    /**
     * Credit/debit direction written to every opening balance row and to the client's account on
     * update; it defaults to 2 until setCrDrType is called.
     */
    private int crDrType = 2;

    /**
     * Assigned inside setClientEntityToEdit's background thread. updateClient returns early while
     * it is still null.
     */
    private ClientEntity clientDataToEdit;
    /**
     * Assigned inside setAccountToEdit's background thread. onAccountEditClick and
     * onTaxAccountEditClick use it without a null check, so the load must have run first.
     */
    AccountsEntity accountToEdit;
    /**
     * The callback is only used when isMergeAccount is true. It replaces the message-and-close
     * step after an edit.
     */
    OnMergeAccount onMergeAccountCallBack;
    boolean isMergeAccount = false;
    private int taxType = 1;
    /**
     * The opening balance found for the account or client being edited, exposed so the screen can
     * prefill the amount.
     */
    private OpeningBalanceEntity openingBalanceToEdit;
    /**
     * Loaded only when the account being edited has type 8; otherwise it stays null.
     */
    private TaxAccountEntity taxAccountEntityToEdit;
    /**
     * The last account built by onAccountSaveClick or saveNewClient; onTaxAccountSaveClick does
     * not set it.
     */
    private AccountsEntity accountToAdd;
    /**
     * Only stored and returned here.
     */
    private boolean accountSelection;
    /**
     * Starts empty and is replaced by the constructor's background load. A duplicate check that
     * runs before the load finishes compares against the empty list and passes.
     */
    private List<AccountsEntity> allAccountList = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view model, so
     * each runnable posted from a worker thread runs there.
     */
    private Handler handler = new Handler();

    /**
     * Both loads start on their own threads and are not awaited, so callers may see the empty list
     * and an unset LiveData for a short time.
     */
    public AddAccountViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        getDeviceSettingEntity();
        getAllAccountList();

    }

    /**
     * Reads the organisation id from preferences, falling back to 0, and swaps in the whole list
     * at once rather than adding to the existing one.
     */
    private void getAllAccountList() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                allAccountList = database.accountsDao().getAccountList(orgId);
            }
        });
        thread.start();
    }

    /**
     * Converts the stored app setting row into a DeviceSettingEntity through Utils. postValue is
     * used because this runs off the main thread.
     */
    private void getDeviceSettingEntity() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                AppSettingEntity appSettingEntity = database.appSettingDao().getDeviceSettingEntity(orgId);
                deviceSettingEntity.postValue(Utils.getDeviceSetting(appSettingEntity));
            }
        });
        thread.start();
    }

    public MutableLiveData<DeviceSettingEntity> getDeviceSettings() {
        return deviceSettingEntity;
    }

    /**
     * The Double argument is auto-unboxed into a primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setOpeningBalanceAmount(Double openingBalance) {
        this.openingBalanceAmount = openingBalance;
    }

    /**
     * Rounds through Utils.roundOffByType with type 11. Every zero check and every stored amount
     * uses this rounded value, so an amount that rounds to 0 counts as no opening balance.
     */
    private double getOpeningBalance() {
        return Utils.roundOffByType(openingBalanceAmount, 11);
    }

    public String getAccountName() {
        return accountNameValue;
    }

    public void setAccountName(String accountNameValue) {
        this.accountNameValue = accountNameValue;
    }

    private String getNarration() {
        return narrationValue;
    }

    public void setNarrationMessage(String narration_et) {
        narrationValue = narration_et;
    }

    /**
     * Checks only that the name is not empty. There is no duplicate-name check here, so the
     * account's own name in allAccountList cannot block its update.
     */
    public void onAccountEditClick() {
        // validate account fields if blank
        if (validateFields()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // get organization id
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                    // set auto filled data in account and update it to accounts entity
                    accountToEdit.setNameOfAccount(getAccountName());
                    // The type and the default-account value receive the same number, as on
                    // insert.
                    accountToEdit.setAccountType(getAccountType());
                    accountToEdit.setDefaultAccount(getAccountType());
                    accountToEdit.setUniqueKeyFKOtherTable("");
                    // In this class, rows being updated get push flag 2 and freshly created rows
                    // get 1.
                    accountToEdit.setPushFlag(2);
                    accountToEdit.setEnable(0);
                    accountToEdit.setNarration(getNarration());
                    accountToEdit.setOrgId(orgId);
                    // The account row is updated before its opening balance is touched, so the
                    // balance lookup below uses the account's unchanged unique key.
                    database.accountsDao().update(accountToEdit);

                    // now it's time to update opening balance from below method.
                    OpeningBalanceEntity obe = database.openingBalanceDao().getOpeningBalanceEntity(0, accountToEdit.getUniqueKeyOfAccount());

                    // A non-zero amount creates or refreshes the opening balance, and a zero
                    // amount deletes any existing one. Unlike the insert paths, this branch does
                    // not require an opening balance date.
                    if (getOpeningBalance() != 0) {
                        // if opening balance entity is not null or object is available then update opening balance otherwise added it.
                        if (!Utils.isObjNotNull(obe)) {
                            // A fresh row also needs its device-created date and push flag 1,
                            // which a loaded row already has.
                            obe = new OpeningBalanceEntity();
                            obe.setDeviceCreatedDate(new Date());
                            obe.setPushFlag(1);
                            // A new opening-balance unique key is generated only for a fresh row;
                            // a row loaded from the database keeps its key.
                            obe.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(application, "OpeningBalanceEntity"));
                        } else {
                            obe.setPushFlag(2);
                        }
                        // set all parameter name auto filled data and update the opening balance.
                        obe.setAmount(getOpeningBalance());
                        obe.setCreateDate(getOpeningBalanceDate());
                        obe.setNarration(getNarration());
                        obe.setEnable(0);
                        obe.setUniqueKeyAccountEntity(accountToEdit.getUniqueKeyOfAccount());
                        obe.setCrDrType(getCrDrType());
                        // The same insert call writes both the fresh row and the row loaded from
                        // the database.
                        database.openingBalanceDao().insert(obe);

                    } else {
                        // otherwise delete it.
                        database.openingBalanceDao().deleteOpeningBalanceByUniqueKeyAccount(accountToEdit.getUniqueKeyOfAccount());
                    }
                    // The merge callback is only reached when defaultCallbacks is also set;
                    // without it, nothing is reported.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.isObjNotNull(defaultCallbacks)) {
                                if (isMergeAccount) {
                                    onMergeAccountCallBack.onMergeComplete(accountToEdit);
                                } else {
                                    // if work successfully done then show a successfully message and close this screen.
                                    defaultCallbacks.showMessage(R.string.msg_record_updated);
                                    defaultCallbacks.closeModule();
                                }
                            }
                        }
                    });

                }
            });
            thread.start();
        }
    }


    private int getCrDrType() {
        return crDrType;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    // Click of save button
    public void onAccountSaveClick() {
        // validate account if field is blank
        if (validateFields() && isAccountAvailableValidate()) {

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // get organization id
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                    // The key is generated before the entity so the opening balance below can
                    // point at the account by this key instead of by row id.
                    String accountUniqueKey = Utils.getUniquekeyForTableRowId(application, "AccountsEntity");

                    // set auto filled data in account and insert it to accounts entity
                    AccountsEntity accountsEntity = new AccountsEntity();
                    accountsEntity.setNameOfAccount(getAccountName());
                    accountsEntity.setAccountType(getAccountType());
                    accountsEntity.setDefaultAccount(getAccountType());
                    accountsEntity.setUniqueKeyOfAccount(accountUniqueKey);
                    accountsEntity.setUniqueKeyFKOtherTable("");
                    accountsEntity.setDeviceCreateDate(new Date());
                    accountsEntity.setPushFlag(1);
                    accountsEntity.setEnable(0);
                    accountsEntity.setOrgId(orgId);
                    accountsEntity.setNarration(getNarration());
                    // Stored before the insert, so getAddedAccount returns this object whatever
                    // the insert result.
                    accountToAdd = accountsEntity;
                    // The returned row id is kept so the posted runnable can tell whether the
                    // insert produced a row.
                    long accountsEntityId = database.accountsDao().insert(accountsEntity);

                    // opening balance date is not null then and then insert opening balance
                    if (getOpeningBalance() != 0 && Utils.isObjNotNull(getOpeningBalanceDate())) {
                        // set auto feel data according to its parameter name and insert it to opening balance
                        OpeningBalanceEntity openingBalanceEntity = new OpeningBalanceEntity();
                        openingBalanceEntity.setAmount(getOpeningBalance());
                        openingBalanceEntity.setCrDrType(getCrDrType());
                        openingBalanceEntity.setCreateDate(getOpeningBalanceDate());
                        openingBalanceEntity.setNarration(getNarration());
                        openingBalanceEntity.setPushFlag(1);
                        openingBalanceEntity.setEnable(0);
                        openingBalanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(application,
                                "OpeningBalanceEntity"));
                        openingBalanceEntity.setUniqueKeyAccountEntity(accountUniqueKey);
                        openingBalanceEntity.setDeviceCreatedDate(new Date());
                        database.openingBalanceDao().insert(openingBalanceEntity);
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // if work successfully done then show a successfully message and close this screen.
                            if (accountsEntityId > 0 && Utils.isObjNotNull(defaultCallbacks)) {
                                defaultCallbacks.showMessage(R.string.msg_record_saved);
                                defaultCallbacks.closeModule();
                            }
                        }
                    });

                }
            });
            thread.start();
        }
    }

    /**
     * Compares names case-insensitively and without surrounding spaces, and stops at the first
     * match. For example, " Cash " lowercases and trims to "cash", which equals an existing "Cash"
     * after the same steps, so the save is refused with the already-available message.
     */
    private boolean isAccountAvailableValidate() {

        for (int i = 0; i < allAccountList.size(); i++) {
            if (getAccountName().toLowerCase().trim().equals(allAccountList.get(i).getNameOfAccount().trim().toLowerCase())) {
                defaultCallbacks.showMessage(R.string.msg_account_already_available);
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the client's organisation name against account names, because saveNewClient names the
     * client's account after that organisation name.
     */
    private boolean isClientAvailableValidate() {

        for (int i = 0; i < allAccountList.size(); i++) {
            if (clientDetailsData.getOrganizationName().toLowerCase().trim().equals(allAccountList.get(i).getNameOfAccount().trim().toLowerCase())) {
                defaultCallbacks.showMessage(R.string.msg_customer_already_available);
                return false;
            }
        }
        return true;
    }

    /**
     * Only the exact empty string is rejected; a name made of spaces passes this check.
     */
    private boolean validateFields() {
        if (getAccountName().equals("")) {
            defaultCallbacks.showMessage(R.string.msg_add_account_name);
            return false;
        }
        return true;
    }

    private int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    private Date getOpeningBalanceDate() {
        return openingBalanceDate;
    }

    public void setOpeningBalanceDate(Date openingBalanceDate) {
        this.openingBalanceDate = openingBalanceDate;
    }

    /**
     * Must be called before any click method, because the validators call showMessage on this
     * object without a null check.
     */
    public void setActivityCallbacks(DefaultCallbacks defaultCallbacks) {
        this.defaultCallbacks = defaultCallbacks;
    }

    // Click of save button
    public void onClientSaveClick() {
        // validate client details
        if (isValidateClient()) {

            // Client is updatable
            if (getIsUpdatable()) {
                updateClient();
            } else {

                // Client is not updatable
                saveNewClient();
            }

        }
    }

    /**
     * Writes three rows in order: the client, then its account keyed to the client, then, if
     * wanted, the opening balance keyed to the account. Each later row uses a key generated for
     * the earlier one.
     */
    private void saveNewClient() {
        if (isClientAvailableValidate()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // set auto filled data in client object
                    clientEntityToAdd = new ClientEntity();
                    clientEntityToAdd.setOrgName(clientDetailsData.getOrganizationName());
                    clientEntityToAdd.setContactPersonName(clientDetailsData.getContactPerson());
                    clientEntityToAdd.setAddress(clientDetailsData.getAddress());
                    clientEntityToAdd.setBusinessDetail(clientDetailsData.getBusinessDetail());
                    clientEntityToAdd.setEmail(clientDetailsData.getEmail());
                    clientEntityToAdd.setBusinessId(clientDetailsData.getBusinessId());
                    clientEntityToAdd.setShippingAddress(clientDetailsData.getShippingAddress());
                    clientEntityToAdd.setNumber(clientDetailsData.getContactNo());
                    clientEntityToAdd.setUniqueKeyClient(Utils.getUniquekeyForTableRowId(application, "ClientEntity"));
                    clientEntityToAdd.setOpeningBalanceAmount(getOpeningBalance());
                    clientEntityToAdd.setNarration(clientDetailsData.getNarration());
                    clientEntityToAdd.setOpeningBalanceDate(getOpeningBalanceDate());
                    // The organisation id falls back to 1 in the client paths, while the plain
                    // account paths fall back to 0.
                    clientEntityToAdd.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                    clientEntityToAdd.setEnable(0);
                    clientEntityToAdd.setPushFlag(1);
                    clientEntityToAdd.setModifiedDate(new Date());
                    clientEntityToAdd.setDeviceCreatedDate(new Date());
                    clientEntityToAdd.setClientType(clientDetailsData.clientType());
                    // insert client object
                    long rowId = AccountingAppDatabase.getInstance(application).clientsDao().insert(clientEntityToAdd);

                    // client row inserted
                    if (rowId > 0) {

                        // generate account unique key
                        String accountUniqueKey = Utils.getUniquekeyForTableRowId(application, "AccountsEntity");

                        // set auto filled data in accounts and insert in accounts table from below method.
                        AccountsEntity accountsEntity = new AccountsEntity();
                        accountsEntity.setNameOfAccount(clientEntityToAdd.getOrgName());
                        accountsEntity.setAccountType(getAccountType());
                        // This link from the account to the client's unique key is what
                        // updateClient and setClientEntityToEdit use later to find the account.
                        accountsEntity.setUniqueKeyFKOtherTable(clientEntityToAdd.getUniqueKeyClient());
                        accountsEntity.setUniqueKeyOfAccount(accountUniqueKey);
                        accountsEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                        accountsEntity.setDeviceCreateDate(new Date());
                        accountsEntity.setEnable(0);
                        accountsEntity.setPushFlag(1);
                        accountToAdd = accountsEntity;
                        AccountingAppDatabase.getInstance(application).accountsDao().insert(accountsEntity);

                        // check opening balance is not zero and its date is set
                        if (getOpeningBalance() != 0 && Utils.isObjNotNull(getOpeningBalanceDate())) {

                            // set all field of opening balance and insert it
                            OpeningBalanceEntity openingBalanceEntity = new OpeningBalanceEntity();
                            openingBalanceEntity.setAmount(getOpeningBalance());
                            openingBalanceEntity.setCreateDate(getOpeningBalanceDate());
                            openingBalanceEntity.setNarration(clientDetailsData.getNarration());
                            openingBalanceEntity.setPushFlag(1);
                            openingBalanceEntity.setEnable(0);
                            openingBalanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(application,
                                    "OpeningBalanceEntity"));
                            openingBalanceEntity.setUniqueKeyAccountEntity(accountUniqueKey);
                            openingBalanceEntity.setDeviceCreatedDate(new Date());
                            openingBalanceEntity.setCrDrType(getCrDrType());
                            AccountingAppDatabase.getInstance(application).openingBalanceDao().insert(openingBalanceEntity);
                        }
                    }

                    // Posted whether or not the client row was inserted. Client type 1 shows the
                    // customer message and 2 the supplier message; any other type shows no
                    // message, but the module still closes.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            switch (clientDetailsData.clientType()) {
                                case 1:
                                    defaultCallbacks.showMessage(R.string.msg_customer_added);
                                    break;
                                case 2:
                                    defaultCallbacks.showMessage(R.string.msg_supplier_added);
                                    break;
                                default:
                                    break;
                            }
                            defaultCallbacks.closeModule();
                        }
                    });
                }
            });
            thread.start();
        }
    }

    // Client is updatable
    private void updateClient() {
        // Updates the client, then its account, then reconciles the opening balance. If the
        // direction or amount changed, payment links made against the old balance are removed
        // first.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // if client object is null then come out from this method
                if (clientDataToEdit == null) {
                    return;
                }

                // set all fields which have auto filled data in client entity
                clientDataToEdit.setOrgName(clientDetailsData.getOrganizationName());
                clientDataToEdit.setContactPersonName(clientDetailsData.getContactPerson());
                clientDataToEdit.setAddress(clientDetailsData.getAddress());
                clientDataToEdit.setBusinessDetail(clientDetailsData.getBusinessDetail());
                clientDataToEdit.setEmail(clientDetailsData.getEmail());
                clientDataToEdit.setBusinessId(clientDetailsData.getBusinessId());
                clientDataToEdit.setShippingAddress(clientDetailsData.getShippingAddress());
                clientDataToEdit.setNumber(clientDetailsData.getContactNo());
                clientDataToEdit.setOpeningBalanceAmount(getOpeningBalance());
                clientDataToEdit.setNarration(clientDetailsData.getNarration());
                clientDataToEdit.setOpeningBalanceDate(getOpeningBalanceDate());
                clientDataToEdit.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                clientDataToEdit.setEnable(0);
                clientDataToEdit.setPushFlag(2);
                clientDataToEdit.setClientType(clientDetailsData.clientType());
                AccountingAppDatabase.getInstance(application).clientsDao().update(clientDataToEdit);

                // get accounts entity by client unique key
                AccountsEntity accountsEntity = AccountingAppDatabase.getInstance(application).accountsDao().getAccuntByClientUniqueKey(clientDataToEdit.getUniqueKeyClient());

                if (Utils.isObjNotNull(accountsEntity)) {

                    // set auto filled data in account and update account table
                    accountsEntity.setNameOfAccount(clientDataToEdit.getOrgName());
                    accountsEntity.setAccountType(getAccountType());
                    accountsEntity.setUniqueKeyFKOtherTable(clientDataToEdit.getUniqueKeyClient());
                    accountsEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                    // The device-create date is overwritten with the current time on every update.
                    accountsEntity.setDeviceCreateDate(new Date());
                    accountsEntity.setEnable(0);
                    accountsEntity.setPushFlag(2);
                    accountsEntity.setCrDrType(getCrDrType());
                    database.accountsDao().update(accountsEntity);
                }


                // The opening balance is looked up by client key, not by account key.
                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceByClientUniqueKey(clientDataToEdit.getUniqueKeyClient());

                // if opening balance object is null then add opening balance otherwise update it
                if (openingBalanceEntity == null) {

                    // With no existing balance row, a new row is added only for an amount that
                    // rounds to non-zero and a set date.
                    if (getOpeningBalance() != 0 && Utils.isObjNotNull(getOpeningBalanceDate())) {

                        // set all fields of opening balance and insert it
                        OpeningBalanceEntity openingBalanceEntity1 = new OpeningBalanceEntity();
                        openingBalanceEntity1.setAmount(getOpeningBalance());
                        openingBalanceEntity1.setCreateDate(getOpeningBalanceDate());
                        openingBalanceEntity1.setNarration(clientDetailsData.getNarration());
                        openingBalanceEntity1.setPushFlag(1);
                        openingBalanceEntity1.setEnable(0);
                        openingBalanceEntity1.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(application,
                                "OpeningBalanceEntity"));
                        openingBalanceEntity1.setUniqueKeyAccountEntity(accountsEntity.getUniqueKeyOfAccount());
                        openingBalanceEntity1.setDeviceCreatedDate(new Date());
                        openingBalanceEntity1.setCrDrType(getCrDrType());
                        database.openingBalanceDao().insert(openingBalanceEntity1);
                    }
                } else {

                    // get the record object (crDr & amount) from database and check its previous crDr and amount.
                    int previousCrDrType = openingBalanceEntity.getCrDrType();
                    double previousOpeningBalance = openingBalanceEntity.getAmount();
                    if (previousCrDrType != getCrDrType() || previousOpeningBalance != getOpeningBalance()) {
                        String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(clientDataToEdit.getUniqueKeyClient());

                        List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();

                        linkWithPaymentEntityList.addAll(database.linkWithPaymentDao().getOpeningBalanceLinkByCustomerUniqueKey(accountUniqueKey));
                        linkWithPaymentEntityList.addAll(database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(accountUniqueKey));
                        // The collected links go through EntityDeleteRepository first and then
                        // through the DAO delete; both receive the same list.
                        EntityDeleteRepository entityDeleteRepository = new EntityDeleteRepository(application);
                        entityDeleteRepository.deleterPaymentLinkByObject(linkWithPaymentEntityList);
                        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
                    }


                    // get opening balance amount and check is not equal to 0 then add or update the opening balance otherwise delete.
                    if (getOpeningBalance() != 0) {
                        // set the all parameter fields of opening balance and update it
                        openingBalanceEntity.setAmount(getOpeningBalance());
                        openingBalanceEntity.setCreateDate(getOpeningBalanceDate());
                        openingBalanceEntity.setNarration(clientDetailsData.getNarration());
                        openingBalanceEntity.setPushFlag(2);
                        openingBalanceEntity.setEnable(0);
                        openingBalanceEntity.setUniqueKeyAccountEntity(accountsEntity.getUniqueKeyOfAccount());
                        openingBalanceEntity.setServerModifiedDate(new Date());
                        openingBalanceEntity.setCrDrType(getCrDrType());
                        database.openingBalanceDao().insert(openingBalanceEntity);
                    } else {
                        database.openingBalanceDao().deleteOpeningBalance(openingBalanceEntity);
                    }
                }

                // The merge branch calls its callback without checking defaultCallbacks. Otherwise
                // the message follows client type 1 or 2, as on insert.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isMergeAccount) {
                            onMergeAccountCallBack.onMergeComplete(accountsEntity);
                        } else {
                            // after update client, show message according to its client type and close module/fragment
                            switch (clientDetailsData.clientType()) {
                                case 1:
                                    defaultCallbacks.showMessage(R.string.msg_customer_updated);
                                    break;
                                case 2:
                                    defaultCallbacks.showMessage(R.string.msg_supplier_updated);
                                    break;
                                default:
                                    break;
                            }
                            defaultCallbacks.closeModule();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Reads the organisation name from the client callback; only the exact empty string is
     * rejected.
     */
    private boolean isValidateClient() {
        if (clientDetailsData.getOrganizationName().equals("")) {
            defaultCallbacks.showMessage(R.string.msg_add_customer);
            return false;
        }
        return true;
    }

    // set the instance of client details
    public void setClientCallback(IClientDetailsCallback iClientDetailsCallback) {
        clientDetailsData = iClientDetailsCallback;
    }

    public ClientEntity getAddedClient() {
        return clientEntityToAdd;
    }

     /* ************************************* EDIT MODE Code Start*************************************** */

    // returns the client selected for editing
    public ClientEntity getClientDataEdit() {
        return clientDataToEdit;
    }

    // Edit mode is open so it's time to set client entity which is selected by user and its details
    public void setClientEntityToEdit(ClientEntity clientDataTo) {
        // A null client is ignored. The field is assigned inside the thread, so getClientDataEdit
        // can still return the previous value right after this call.
        if (clientDataTo != null) {

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Now make it global for following operations
                    clientDataToEdit = clientDataTo;
                    // get account of this client
                    AccountsEntity accountsEntity_edit = database.accountsDao().getAccountsEntityByClientId(clientDataTo.getUniqueKeyClient());

                    // When no account is linked to the client, the opening balance is not loaded
                    // and no edit event is posted, so observers are not notified.
                    if (accountsEntity_edit != null) {

                        // get opening balance of this client
                        openingBalanceToEdit = database.openingBalanceDao().getOpeningBalanceEntity(0,
                                accountsEntity_edit.getUniqueKeyOfAccount());
                        editModeEvent.postValue(1);
                    }
                }
            });
            thread.start();
        }
    }


    // is client is updatable then return type is true
    public boolean getIsUpdatable() {
        return updatable;
    }

    public void isClientUpdatable(boolean isUpdatable) {
        this.updatable = isUpdatable;
    }

    public void isEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public boolean getIsEditMode() {
        return isEditMode;
    }

    // emits an event once the data to edit has been loaded
    public MutableLiveData<Integer> observeEditModeEvent() {
        return editModeEvent;
    }

    // in edit mode this returns account entity
    public AccountsEntity getAccountToEdit() {
        return accountToEdit;
    }

    /**
     * Unlike the client version, this does not check for null and always posts the edit event. The
     * account must have a unique key for the opening balance lookup to work.
     */
    public void setAccountToEdit(AccountsEntity accountEntityToEdit) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // first store the account to edit then find opening balance and load all details
                accountToEdit = accountEntityToEdit;

                openingBalanceToEdit = database.openingBalanceDao().getOpeningBalanceEntity(0,
                        accountToEdit.getUniqueKeyOfAccount());

                // Only type 8 has a tax account entry. Its stored JSON is parsed back into the
                // default tax list so the screen can show the saved values.
                if (accountToEdit.getAccountType() == 8) {
                    taxAccountEntityToEdit = database.taxAccountDao().getTaxAccountEntry(accountEntityToEdit.getUniqueKeyOfAccount());
                    // The anonymous TypeToken subclass keeps the generic type List of
                    // TaxValueModel at runtime, so Gson builds TaxValueModel elements instead of
                    // generic maps.
                    Type listType = new TypeToken<List<TaxValueModel>>() {
                    }.getType();
                    taxDefaultValue.postValue(new Gson().fromJson(taxAccountEntityToEdit.getDefaultTaxes(), listType));
                }
                editModeEvent.postValue(1);
            }
        });
        thread.start();
    }


    /* ************************************* EDIT MODE Code End*************************************** */

    public MutableLiveData<List<TaxValueModel>> getTaxValueModel() {
        return taxDefaultValue;
    }

    /**
     * postValue may be called from any thread; the new list reaches getValue and observers only
     * after the main thread processes it.
     */
    public void setTaxValueModel(List<TaxValueModel> arrayList) {
        taxDefaultValue.postValue(arrayList);
    }

    public OpeningBalanceEntity getOpeningBalanceToEdit() {
        return openingBalanceToEdit;
    }

    /**
     * Follows onAccountSaveClick, but sets no default-account value and no accountToAdd. It also
     * adds a tax account entry keyed to the new account before the optional opening balance.
     */
    public void onTaxAccountSaveClick() {

        // validate account if field is blank
        if (validateFields() && isAccountAvailableValidate()) {

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // get organization id
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                    String accountUniqueKey = Utils.getUniquekeyForTableRowId(application, "AccountsEntity");

                    // set auto filled data in account and insert it to accounts entity
                    AccountsEntity accountsEntity = new AccountsEntity();
                    accountsEntity.setNameOfAccount(getAccountName());
                    accountsEntity.setAccountType(getAccountType());
                    accountsEntity.setUniqueKeyOfAccount(accountUniqueKey);
                    accountsEntity.setUniqueKeyFKOtherTable("");
                    accountsEntity.setDeviceCreateDate(new Date());
                    accountsEntity.setPushFlag(1);
                    accountsEntity.setEnable(0);
                    accountsEntity.setOrgId(orgId);
                    accountsEntity.setNarration(getNarration());
                    long accountsEntityId = database.accountsDao().insert(accountsEntity);

                    // set auto filled data in taxEntity
                    TaxAccountEntity taxAccountEntity = new TaxAccountEntity();
                    taxAccountEntity.setUniqueKeyTaxAccountEntity(Utils.getUniquekeyForTableRowId(application,
                            "TaxAccountsEntity"));
                    taxAccountEntity.setUniqueKeyAccountEntity(accountUniqueKey);
                    taxAccountEntity.setUnclaimedTax(unclaimed);
                    taxAccountEntity.setTaxType(getTaxType());
                    taxAccountEntity.setTaxApplicableOn(taxAppliedOn);
                    taxAccountEntity.setTaxInclExcl(taxCalculationType);
                    taxAccountEntity.setInitiallyChecked(isInitiallySelected);
                    taxAccountEntity.setTaxCredit(getTaxCredit());
                    // Stores the tax list as JSON, or an empty string when no list is held.
                    if (Utils.isObjNotNull(taxDefaultValue.getValue())) {
                        taxAccountEntity.setDefaultTaxes(new Gson().toJson(taxDefaultValue.getValue()));
                    } else {
                        taxAccountEntity.setDefaultTaxes("");
                    }

                    // The tax entry is inserted whatever the account insert returned; only the
                    // posted message depends on the row id.
                    database.taxAccountDao().insertTaxAccountEntry(taxAccountEntity);

                    // opening balance date is not null then and then insert opening balance
                    if (getOpeningBalance() != 0 && Utils.isObjNotNull(getOpeningBalanceDate())) {
                        // set auto feel data according to its parameter name and insert it to opening balance
                        OpeningBalanceEntity openingBalanceEntity = new OpeningBalanceEntity();
                        openingBalanceEntity.setAmount(getOpeningBalance());
                        openingBalanceEntity.setCreateDate(getOpeningBalanceDate());
                        openingBalanceEntity.setNarration(getNarration());
                        openingBalanceEntity.setPushFlag(1);
                        openingBalanceEntity.setEnable(0);
                        openingBalanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(application,
                                "OpeningBalanceEntity"));
                        openingBalanceEntity.setUniqueKeyAccountEntity(accountUniqueKey);
                        openingBalanceEntity.setDeviceCreatedDate(new Date());
                        openingBalanceEntity.setCrDrType(getCrDrType());
                        AccountingAppDatabase.getInstance(application).openingBalanceDao().insert(openingBalanceEntity);
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // if work successfully done then show a successfully message and close this screen.
                            if (accountsEntityId > 0 && Utils.isObjNotNull(defaultCallbacks)) {
                                defaultCallbacks.showMessage(R.string.msg_record_saved);
                                defaultCallbacks.closeModule();
                            }
                        }
                    });

                }
            });
            thread.start();

        }
    }

    private boolean getTaxCredit() {
        return taxCredit;
    }

    public void setTaxCredit(boolean taxCredit) {
        this.taxCredit = taxCredit;
    }

    private int getTaxType() {
        return taxType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    /**
     * Instead of updating them, this deletes the account's opening balance and tax entry and
     * recreates both with fresh unique keys and push flag 1. Only the account row itself is
     * updated in place.
     */
    public void onTaxAccountEditClick() {
        if (validateFields()) {
            Thread thread = new Thread(() -> {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                accountToEdit.setNameOfAccount(getAccountName());
                accountToEdit.setAccountType(getAccountType());
                accountToEdit.setUniqueKeyFKOtherTable("");
                accountToEdit.setPushFlag(2);
                accountToEdit.setEnable(0);
                accountToEdit.setNarration(getNarration());
                accountToEdit.setOrgId(orgId);
                database.accountsDao().update(accountToEdit);

                // delete previous data
                database.openingBalanceDao().deleteOpeningBalanceByUniqueKeyAccount(accountToEdit.getUniqueKeyOfAccount());
                database.taxAccountDao().deleteTaxAccountEntry(accountToEdit.getUniqueKeyOfAccount());

                // add new data
                TaxAccountEntity taxAccountEntity = new TaxAccountEntity();
                taxAccountEntity.setUniqueKeyTaxAccountEntity(Utils.getUniquekeyForTableRowId(application,
                        "TaxAccountsEntity"));
                taxAccountEntity.setUniqueKeyAccountEntity(accountToEdit.getUniqueKeyOfAccount());
                taxAccountEntity.setTaxType(getTaxType());
                taxAccountEntity.setTaxApplicableOn(taxAppliedOn);
                taxAccountEntity.setTaxInclExcl(taxCalculationType);
                taxAccountEntity.setInitiallyChecked(isInitiallySelected);
                taxAccountEntity.setUnclaimedTax(unclaimed);
                taxAccountEntity.setTaxCredit(getTaxCredit());
                // Same serialization rule as on save: JSON of the held list, or an empty string
                // when there is none.
                if (Utils.isObjNotNull(taxDefaultValue.getValue())) {
                    taxAccountEntity.setDefaultTaxes(new Gson().toJson(taxDefaultValue.getValue()));
                } else {
                    taxAccountEntity.setDefaultTaxes("");
                }

                database.taxAccountDao().insertTaxAccountEntry(taxAccountEntity);

                // insert opening balance data
                if (getOpeningBalance() != 0 && Utils.isObjNotNull(getOpeningBalanceDate())) {
                    // set auto feel data according to its parameter name and insert it to opening balance
                    OpeningBalanceEntity openingBalanceEntity = new OpeningBalanceEntity();
                    openingBalanceEntity.setAmount(getOpeningBalance());
                    openingBalanceEntity.setCreateDate(getOpeningBalanceDate());
                    openingBalanceEntity.setNarration(getNarration());
                    openingBalanceEntity.setPushFlag(1);
                    openingBalanceEntity.setEnable(0);
                    openingBalanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(application,
                            "OpeningBalanceEntity"));
                    openingBalanceEntity.setUniqueKeyAccountEntity(accountToEdit.getUniqueKeyOfAccount());
                    openingBalanceEntity.setDeviceCreatedDate(new Date());
                    openingBalanceEntity.setCrDrType(getCrDrType());
                    AccountingAppDatabase.getInstance(application).openingBalanceDao().insert(openingBalanceEntity);
                }

                // As in onAccountEditClick, the merge callback is only reached when
                // defaultCallbacks is set.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isObjNotNull(defaultCallbacks)) {
                            if (isMergeAccount) {
                                onMergeAccountCallBack.onMergeComplete(accountToEdit);
                            } else {
                                // if work successfully done then show a successfully message and close this screen.
                                defaultCallbacks.showMessage(R.string.msg_record_updated);
                                defaultCallbacks.closeModule();
                            }
                        }
                    }
                });
            });
            thread.start();
        }
    }

    /**
     * Null unless setAccountToEdit has loaded an account of type 8.
     */
    public TaxAccountEntity getTaxAccountEntity() {
        return taxAccountEntityToEdit;
    }

    /**
     * These setters only store their flag or value; the tax save and edit paths copy them into the
     * TaxAccountEntity.
     */
    public void setIsUnclaimable(boolean isUnclaimable) {
        this.unclaimed = isUnclaimable;
    }

    public boolean getAccountSelection() {
        return accountSelection;
    }

    public void setAccountSelection(boolean accountSelection) {
        this.accountSelection = accountSelection;
    }

    /**
     * Returns the account built by the last plain account or new client save, or null before
     * either has run its thread.
     */
    public AccountsEntity getAddedAccount() {
        return accountToAdd;
    }

    public void setTaxCalculationType(int inclusive) {
        this.taxCalculationType = inclusive;
    }

    public void setTaxAppliedOn(int applicableOn) {
        this.taxAppliedOn = applicableOn;
    }

    public void setTaxInitiallySelected(boolean isChecked) {
        isInitiallySelected = isChecked;
    }

    /**
     * Switches the edit paths from message-and-close to calling the merge callback, which must be
     * set through setMergeAccountCallback first.
     */
    public void setFromMergeAccount(boolean fromMergeAccount) {
        this.isMergeAccount = fromMergeAccount;
    }

    public void setMergeAccountCallback(OnMergeAccount onMergeAccountCallBack) {
        this.onMergeAccountCallBack = onMergeAccountCallBack;
    }

    public boolean isFromMergeAccount() {
        return isMergeAccount;
    }
}
