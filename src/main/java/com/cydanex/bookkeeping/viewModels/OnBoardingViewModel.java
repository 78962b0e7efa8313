/*
 * Runs the onboarding flow of a bookkeeping app on top of the app database, shared preferences and
 * two repositories. On construction it starts three background threads with no order between them:
 * one loads or creates the device settings, one loads the current organisation, and one adds a
 * default sale and purchase account when none exist. Each step method takes the values the screen
 * gave through callbacks or setters, writes entities on a new worker thread, and reports results
 * through LiveData with postValue or through activityDefaultCallbacks on the main thread. The
 * organisation id is read from preferences under "organisation_id" (default 0) inside each worker.
 * The deviceSettingEntity and organizationEntity fields are shared between the calling thread and
 * these workers, and the callbacks, paths and lists must be set before the methods that read them
 * are called.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.AccountTypeEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.cydanex.bookkeeping.viewInterfaces.IOrganisationInfoCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends AndroidViewModel so it can hold the Application, which it uses for preferences, string
 * resources and unique-key generation.
 */
public class OnBoardingViewModel extends AndroidViewModel {
    private static final String TAG = OnBoardingViewModel.class.getSimpleName();
    Application application;
    AccountingAppDatabase database;
    DeviceSettingRepository deviceSettingRepository;
    private String logoPath="";
    private String signPath="";
    /**
     * Workers fill these holders with postValue, so values reach observers on the main thread and
     * not at once.
     */
    private MutableLiveData<DeviceSettingEntity> deviceSettingsLiveData=new MutableLiveData<>();
    private MutableLiveData<OrganizationEntity> organisationLiveData=new MutableLiveData<>();
    /**
     * Tax value lists are only held and re-posted here: setSaleTaxValueList and
     * setPurchaseTaxValue feed them, and nothing else in this class reads them.
     */
    private MutableLiveData<List<TaxValueModel>> saleTaxValueList=new MutableLiveData<>();
    private MutableLiveData<List<TaxValueModel>> purchaseTAxValueList=new MutableLiveData<>();
    /**
     * Account lists by type, filled by the get...AccountList loaders. A null query result leaves
     * the last value in place.
     */
    private MutableLiveData<List<AccountsEntity>> salesLiveData=new MutableLiveData<>();
    private MutableLiveData<List<AccountsEntity>> purchaseLiveData=new MutableLiveData<>();
    private MutableLiveData<List<AccountsEntity>> cashLiveData=new MutableLiveData<>();
    private MutableLiveData<List<AccountsEntity>> bankLiveData=new MutableLiveData<>();
    /**
     * Carries the account type of the last account added through onAccountAdd (1, 3, 11 or 7) so
     * the screen knows which list to reload.
     */
    private MutableLiveData<Integer>accountAddEvent=new MutableLiveData<>();
    /**
     * Only a trigger: askForDefaultConfiguration posts 1 into it.
     */
    private MutableLiveData<Integer>defaultConfigurationSetup=new MutableLiveData<>();
    /**
     * True when setOrgName got a non-empty name. It is written with setValue, so setOrgName must
     * be called on the main thread.
     */
    private MutableLiveData<Boolean>orgFlag=new MutableLiveData<>();
    /**
     * Working copy of the settings. createDeviceSettingsData sets it from a worker,
     * settingPageNextOperation replaces it, and the inventory and payment-tracking saves change it
     * in place. It is null until the first load finishes.
     */
    private DeviceSettingEntity deviceSettingEntity;
    private UpdatedDeviceSettingsCallback updatedDeviceSettingsCallback;
    private IOrganisationInfoCallback iOrganisationInfoCallback;
    /**
     * Must be set through setExpensesList before expenseNextOperation, which loops over it without
     * a null check.
     */
    private ArrayList<AccountTypeEntity> predefinedExpenseList;
    /**
     * Null until getOrganisationDetails finds a row or saveOrganisationDetails inserts one. Its
     * null state decides between update and insert in organisationPageNextOperation.
     */
    private OrganizationEntity organizationEntity;
    /**
     * Used only to show the "account has transactions" message. It must be set before either
     * delete method finds ledger entries.
     */
    private DefaultCallbacks activityDefaultCallbacks;
    /**
     * Defaults used when the screen never calls the matching setter: inventory on, and payment
     * tracking 1.
     */
    private boolean isInventoryEnableStatus =true;
    private int invoicePaymentTracking=1;

    /**
     * The three start-up calls each start their own thread and return at once. Device settings,
     * organisation and seeded accounts can therefore be ready in any order, and callers cannot
     * assume any of them is done when the constructor returns.
     */
    public OnBoardingViewModel(Application application) {
        super(application);
        this.application=application;
        database= AccountingAppDatabase.getInstance(application);
        deviceSettingRepository = new DeviceSettingRepository();
        createDeviceSettingsData();
        getOrganisationDetails();
        salePurchaseNextOperation();
    }

    public void setDeviceSettingsCallback(UpdatedDeviceSettingsCallback updatedDeviceSettingsCallback) {
        this.updatedDeviceSettingsCallback = updatedDeviceSettingsCallback;
    }

    public void setOrganisationCallback(IOrganisationInfoCallback iOrganisationInfoCallback) {
        this.iOrganisationInfoCallback = iOrganisationInfoCallback;
    }

    /**
     * Loads the accounts of type 1, the type used for the seeded sale account, for the stored
     * organisation. It runs off the main thread and posts the list to salesLiveData.
     */
    public void getSalesAccountList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no stored id the query runs with 0.
                long orgId= PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                List<AccountsEntity> saleAccountList = database.accountsDao().getAccountsEntityByAccountType(orgId,1);
                if(Utils.isObjNotNull(saleAccountList))
                    salesLiveData.postValue(saleAccountList);
            }
        }).start();
    }

    /**
     * Same as getSalesAccountList for type 3, the seeded purchase type. Results go to
     * purchaseLiveData.
     */
    public void getPurchaseAccountList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId= PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                List<AccountsEntity> purchaseAccountList = database.accountsDao().getAccountsEntityByAccountType(orgId,3);
                if(Utils.isObjNotNull(purchaseAccountList))
                    purchaseLiveData.postValue(purchaseAccountList);
            }
        }).start();
    }

    public MutableLiveData<Integer> observeAccountAddEvent(){
        return accountAddEvent;
    }

    /**
     * Same loader for type 11, the type cashBankNextOperation gives the cash account. Results go
     * to cashLiveData.
     */
    public void getCashAccountList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId= PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                List<AccountsEntity> cashAccountList = database.accountsDao().getAccountsEntityByAccountType(orgId,11);
                if(Utils.isObjNotNull(cashAccountList))
                cashLiveData.postValue(cashAccountList);
            }
        }).start();
    }

    /**
     * Same loader for type 7, the bank account type. Results go to bankLiveData.
     */
    public void getBankAccountList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId= PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                List<AccountsEntity> bankAccountList = database.accountsDao().getAccountsEntityByAccountType(orgId,7);
                if(Utils.isObjNotNull(bankAccountList))
                    bankLiveData.postValue(bankAccountList);
            }
        }).start();
    }

    public MutableLiveData<List<AccountsEntity>> observeSalesLiveData() {
        return salesLiveData;
    }

    /**
     * Returns the DAO's LiveData for tax type 1 of the current organisation, not a holder of this
     * class. The id is read once per call, so a later change of organisation needs a new call.
     */
    public LiveData<List<TaxAccountDetailEntity>> observeSaleTaxLiveData() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getTaxTypeDetailListLiveData(orgId,1);
    }

    /**
     * Same as observeSaleTaxLiveData with tax type 2.
     */
    public LiveData<List<TaxAccountDetailEntity>> observePurchaseTaxLiveData() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getTaxTypeDetailListLiveData(orgId,2);
    }

    public MutableLiveData<List<AccountsEntity>> observePurchaseLiveData() {
        return purchaseLiveData;
    }

    public MutableLiveData<List<AccountsEntity>> observeCashLiveData() {
        return cashLiveData;
    }

    public MutableLiveData<List<AccountsEntity>> observeBankLiveData() {
        return bankLiveData;
    }

    /**
     * Reads the organisation row for the stored id into the field and posts it. When no row
     * exists, nothing is posted and the field stays null, so the organisation step inserts a new
     * row.
     */
    private void getOrganisationDetails(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId=PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                organizationEntity = database.organizationDao().getOrganizationEntityById(orgId);
                Utils.printLogVerbose(TAG," organizationEntity : "+organizationEntity);
                if(Utils.isObjNotNull(organizationEntity)){
                    organisationLiveData.postValue(organizationEntity);
                }
            }
        }).start();
    }

    /**
     * Loads the stored settings, or builds defaults when there are none. It then writes the
     * default transaction number format as JSON, saves the settings, and reads them back so the
     * field and the posted value are what the repository returns after the write.
     */
    private void createDeviceSettingsData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                deviceSettingEntity= deviceSettingRepository.getDeviceSettings();
                if(deviceSettingEntity==null){
                    // On first run there is no settings row yet, so the defaults from Utils are
                    // saved.
                    deviceSettingEntity=Utils.getDefaultDeviceSetting(application);
                }
                FormatNoEntity formatNoEntity = Utils.getDefaultTransactionFormatNo();
                // This runs on every construction of the view model, not only when defaults were
                // created.
                deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity),false);
                deviceSettingRepository.insertUpdateAppSetting(deviceSettingEntity);
                deviceSettingEntity= deviceSettingRepository.getDeviceSettings();
                deviceSettingsLiveData.postValue(deviceSettingEntity);
            }
        }).start();
    }

    public MutableLiveData<DeviceSettingEntity> getDeviceSettingsLiveData() {
        return deviceSettingsLiveData;
    }

    public MutableLiveData<OrganizationEntity> getOrganisationLiveData() {
        return organisationLiveData;
    }

    /**
     * Adds a default sale account (type 1) when the type 1 count is zero, and a purchase account
     * (type 3) when the type 3 count is zero. Both counts are read before either insert, so each
     * type is checked on its own. Example: with one sale account and no purchase account, only
     * "Purchase Account" is inserted.
     */
    private void salePurchaseNextOperation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId=PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                int saleAccountCount=database.accountsDao().getAccountRecordCount(1);
                int purchaseAccountCount=database.accountsDao().getAccountRecordCount(3);
                if(saleAccountCount==0){
                    AccountsEntity accountsEntity=new AccountsEntity();
                    accountsEntity.setNameOfAccount("Sale Account");
                    accountsEntity.setAccountType(1);
                    accountsEntity.setOrgId(orgId);
                    accountsEntity.setUniqueKeyFKOtherTable("");
                    // Each row gets its own key from Utils.getUniquekeyForTableRowId for the
                    // AccountsEntity table. Opening balances and tax entries link to accounts by
                    // this key.
                    accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(application,"AccountsEntity"));
                    // In every seeded account the default-account value equals the account type.
                    accountsEntity.setDefaultAccount(1);
                    accountsEntity.setEnable(0);
                    accountsEntity.setPushFlag(1);
                    accountsEntity.setDeviceCreateDate(new Date());
                    database.accountsDao().insert(accountsEntity);
                }
                if(purchaseAccountCount==0){
                    AccountsEntity accountsEntity=new AccountsEntity();
                    accountsEntity.setNameOfAccount("Purchase Account");
                    accountsEntity.setAccountType(3);
                    accountsEntity.setOrgId(orgId);
                    accountsEntity.setUniqueKeyFKOtherTable("");
                    accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(application,"AccountsEntity"));
                    accountsEntity.setDefaultAccount(3);
                    accountsEntity.setEnable(0);
                    accountsEntity.setPushFlag(1);
                    accountsEntity.setDeviceCreateDate(new Date());
                    database.accountsDao().insert(accountsEntity);
                }
            }
        }).start();
    }

    /**
     * Takes the edited settings from updatedDeviceSettingsCallback, which must be set first, and
     * posts them at once. When they are non-null, a worker moves the opening date of all opening
     * balances and products to the book-keeping start date and then saves the settings. A return
     * of true means the write was started, not finished. False means nothing was written.
     */
    public boolean settingPageNextOperation() {
        DeviceSettingEntity updatedDeviceSettings=updatedDeviceSettingsCallback.getDeviceSettings();
        Utils.printLogVerbose("updatedDeviceSettings",new Gson().toJson(updatedDeviceSettings));
        // Posted before the null check, so observers can get null here.
        deviceSettingsLiveData.postValue(updatedDeviceSettings);
        this.deviceSettingEntity=updatedDeviceSettings;
        if(Utils.isObjNotNull(updatedDeviceSettings)){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Opening balances and products are updated before the settings are saved, so
                    // their dates already match the new start date when the settings row changes.
                    database.openingBalanceDao().updateAllOpeningDate(deviceSettingEntity.getBookKeepingStartInDate());
                    database.productDao().updateAllOpeningDate(deviceSettingEntity.getBookKeepingStartInDate());
                    deviceSettingRepository.insertUpdateAppSetting(updatedDeviceSettings);
                }
            }).start();
            return true;
        }
        return false;
    }

    /**
     * Both branches read the form values from iOrganisationInfoCallback on a worker thread, so
     * that callback must be registered before this call.
     */
    public void organisationPageNextOperation() {
        // An organisation row loaded in the constructor or inserted earlier is updated in place;
        // otherwise a new row is inserted.
        if(Utils.isObjNotNull(organizationEntity)){
            updateOrganisationDetails();
        }else {
            saveOrganisationDetails();
        }
    }

    /**
     * Copies the editable fields onto the loaded row and updates it. Name and email are not taken
     * from the callback on this path, unlike in saveOrganisationDetails.
     */
    private void updateOrganisationDetails() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                organizationEntity.setPersonName(iOrganisationInfoCallback.getPersonName());
                organizationEntity.setContactNo(iOrganisationInfoCallback.getContactNo());
                organizationEntity.setWebsiteLink(iOrganisationInfoCallback.getWebsiteLink());
                organizationEntity.setBusinessId(iOrganisationInfoCallback.getBusinessId());
                organizationEntity.setAddress(iOrganisationInfoCallback.getAddress());
                organizationEntity.setPushFlag(2);
                // After a successful move the fixed sign path is stored. Otherwise signPath is
                // stored as it is, which may be empty or a path already rewritten by an earlier
                // move.
                if (renameSignFileName()) {
                    organizationEntity.setSignPath("file://" + Constance.SIGN_FILE_PATH);
                } else {
                    organizationEntity.setSignPath(signPath);
                }
                if (renameCompanyFileName()) {
                    organizationEntity.setLogoPath("file://" + Constance.LOGO_FILE_PATH);
                } else {
                    organizationEntity.setLogoPath(logoPath);
                }
                database.organizationDao().updateOrganization(organizationEntity);
            }
        }).start();
    }

    /**
     * Builds a new row from all callback values with the current time as created and modified
     * date, and inserts it. The value returned by insertOrganization becomes the row's default
     * organisation id.
     */
    private void saveOrganisationDetails() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This local shadows the field until the insert is done, and the field is set only
                // at the end.
                OrganizationEntity organizationEntity = new OrganizationEntity();
                organizationEntity.setOrganizationName(iOrganisationInfoCallback.getOrganizationName());
                organizationEntity.setPersonName(iOrganisationInfoCallback.getPersonName());
                organizationEntity.setContactNo(iOrganisationInfoCallback.getContactNo());
                organizationEntity.setEmail(iOrganisationInfoCallback.getEmail());
                organizationEntity.setWebsiteLink(iOrganisationInfoCallback.getWebsiteLink());
                organizationEntity.setBusinessId(iOrganisationInfoCallback.getBusinessId());
                organizationEntity.setAddress(iOrganisationInfoCallback.getAddress());
                organizationEntity.setCreatedDate(new Date());
                organizationEntity.setDeviceModifiedDate(new Date());
                organizationEntity.setPushFlag(2);
                if (renameSignFileName()) {
                    organizationEntity.setSignPath("file://" + Constance.SIGN_FILE_PATH);
                } else {
                    organizationEntity.setSignPath(signPath);
                }
                if (renameCompanyFileName()) {
                    organizationEntity.setLogoPath("file://" + Constance.LOGO_FILE_PATH);
                } else {
                    organizationEntity.setLogoPath(logoPath);
                }
                organizationEntity.setDefaultOrganisationId(AccountingAppDatabase.getInstance(AccountingApplication.getInstance())
                        .organizationDao().insertOrganization(organizationEntity));
                // With the field set, a later organisationPageNextOperation updates this row
                // instead of inserting a second one.
                OnBoardingViewModel.this.organizationEntity = organizationEntity;
            }
        }).start();
    }

    /**
     * Inserts an account of the given type for the stored organisation. When amount is non-zero
     * and a start date is set, it also adds an opening balance linked by the account's unique key,
     * then posts the type. Example: name "HDFC", type 7, amount 500 gives one account row and one
     * opening balance of 500 dated at the start date, then posts 7.
     */
    public void onAccountAdd(String name, int accountType, int defaultAccountType, double amount) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId=PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                String uniqueKeyOfAcc = Utils.getUniquekeyForTableRowId(application, "AccountsEntity");
                AccountsEntity accountsEntity = new AccountsEntity();
                accountsEntity.setNameOfAccount(name);
                accountsEntity.setAccountType(accountType);
                accountsEntity.setDefaultAccount(defaultAccountType);
                accountsEntity.setUniqueKeyOfAccount(uniqueKeyOfAcc);
                accountsEntity.setUniqueKeyFKOtherTable("");
                accountsEntity.setDeviceCreateDate(new Date());
                accountsEntity.setPushFlag(1);
                accountsEntity.setEnable(0);
                accountsEntity.setOrgId(orgId);
                database.accountsDao().insert(accountsEntity);


                // deviceSettingEntity must already be loaded. An amount of exactly 0 adds no
                // balance row, while negative amounts are stored.
                if (amount != 0 && Utils.isObjNotNull(deviceSettingEntity.getBookKeepingStartDate())) {
                    OpeningBalanceEntity openingBalanceEntity = new OpeningBalanceEntity();
                    openingBalanceEntity.setAmount(amount);
                    // DateUtil turns the stored start date into a Date, so the opening balance is
                    // dated at the book-keeping start and not at the current time.
                    Date longDate = DateUtil.geDateMilliSec(deviceSettingEntity.getBookKeepingStartDate());
                    openingBalanceEntity.setCreateDate(longDate);
                    openingBalanceEntity.setNarration("");
                    openingBalanceEntity.setPushFlag(1);
                    openingBalanceEntity.setEnable(0);
                    openingBalanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(application, "OpeningBalanceEntity"));
                    openingBalanceEntity.setUniqueKeyAccountEntity(uniqueKeyOfAcc);
                    openingBalanceEntity.setDeviceCreatedDate(new Date());
                    database.openingBalanceDao().insert(openingBalanceEntity);
                }

                // Other account types are saved but post no event, so no list reloads for them.
                if (accountType == 1) {
                    accountAddEvent.postValue(1);
                } else if (accountType == 3) {
                    accountAddEvent.postValue(3);
                } else if (accountType == 11) {
                    accountAddEvent.postValue(11);
                } else if (accountType == 7) {
                    accountAddEvent.postValue(7);
                }
            }
        }).start();
    }

    public void setActivityDefaultCallbacks(DefaultCallbacks activityDefaultCallbacks) {
        this.activityDefaultCallbacks = activityDefaultCallbacks;
    }

    /**
     * Deletes an account only when no ledger entry uses its key. Otherwise a message is shown and
     * nothing changes. On delete it removes the account, records the deletion through
     * EntityDeleteRepository, drops the account's opening balances, and reloads the list of the
     * given type.
     */
    public void onAccountDelete(String uniqueKeyOfAccount,int accountType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long ledgerRecordCount = database.ledgerEntryDao().getAccountTransactionCountByAccountId(uniqueKeyOfAccount);
                if (ledgerRecordCount > 0) {
                    // The worker hands the message to the main looper so showMessage runs on the
                    // main thread and not on this thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            activityDefaultCallbacks.showMessage(R.string.msg_account_have_transaction);
                        }
                    });
                } else {
                    database.accountsDao().deleteAccount(uniqueKeyOfAccount);
                    new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeyOfAccount,3);

                    database.openingBalanceDao().deleteOpeningBalanceByUniqueKeyAccount(uniqueKeyOfAccount);
                    // Each reload starts its own thread, so the new list arrives after this worker
                    // ends.
                    if (accountType == 1) {
                        getSalesAccountList();
                    } else if (accountType == 3) {
                        getPurchaseAccountList();
                    } else if (accountType == 11) {
                        getCashAccountList();
                    } else if (accountType == 7) {
                        getBankAccountList();
                    }
                }
            }
        }).start();
    }

    /**
     * Same ledger check as onAccountDelete. On success it records the deletion before removing the
     * account and its opening balances, and it reloads no list.
     */
    public void onTaxAccountDelete(String uniqueKeyOfAccount, int taxType){
        new Thread(new Runnable() {
            @Override
            public void run() {
                long ledgerRecordCount = database.ledgerEntryDao().getAccountTransactionCountByAccountId(uniqueKeyOfAccount);
                if (ledgerRecordCount > 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            activityDefaultCallbacks.showMessage(R.string.msg_account_have_transaction);
                        }
                    });
                } else {
                    new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeyOfAccount,3);
                    database.accountsDao().deleteAccount(uniqueKeyOfAccount);
                    database.openingBalanceDao().deleteOpeningBalanceByUniqueKeyAccount(uniqueKeyOfAccount);
                }
            }
        }).start();
    }

    /**
     * Adds a cash account (type 11) and a bank account (type 7) when none of that type exists.
     * Their names come from string resources, so they follow the device language.
     */
    public void cashBankNextOperation(){
         new Thread(new Runnable() {
             @Override
             public void run() {
                 long orgId=PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                 int cashAccountCount= AccountingAppDatabase.getInstance(application)
                         .accountsDao().getAccountRecordCount(11);
                 int bankAccountCount= AccountingAppDatabase.getInstance(application)
                         .accountsDao().getAccountRecordCount(7);
                 if(cashAccountCount==0){
                     AccountsEntity accountsEntity=new AccountsEntity();
                     accountsEntity.setNameOfAccount(application.getString(R.string.label_cash_account));
                     accountsEntity.setAccountType(11);
                     accountsEntity.setOrgId(orgId);
                     accountsEntity.setUniqueKeyFKOtherTable("");
                     accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(application,"AccountsEntity"));
                     accountsEntity.setDefaultAccount(11);
                     accountsEntity.setEnable(0);
                     accountsEntity.setPushFlag(1);
                     accountsEntity.setDeviceCreateDate(new Date());
                     AccountingAppDatabase.getInstance(application).accountsDao().insert(accountsEntity);
                 }
                 if(bankAccountCount==0){
                     AccountsEntity accountsEntity=new AccountsEntity();
                     accountsEntity.setNameOfAccount(application.getString(R.string.bank_account));
                     accountsEntity.setAccountType(7);
                     accountsEntity.setOrgId(orgId);
                     accountsEntity.setUniqueKeyFKOtherTable("");
                     accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(application,"AccountsEntity"));
                     accountsEntity.setDefaultAccount(7);
                     accountsEntity.setEnable(0);
                     accountsEntity.setPushFlag(1);
                     accountsEntity.setDeviceCreateDate(new Date());
                     AccountingAppDatabase.getInstance(application).accountsDao().insert(accountsEntity);
                 }
             }
         }).start();
    }

    /**
     * Must be called before the organisation step for the picked logo to be moved and saved.
     */
    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    /**
     * Must be called before the organisation step for the picked signature to be moved and saved.
     */
    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }

    private boolean renameCompanyFileName() {
        // The && means a rename is tried only when a path was set. renameTo moves the file, so a
        // second call for the same picked path finds no source and returns false. After a move,
        // logoPath holds the fixed path, so the caller then stores that path.
        boolean renamed = Utils.isStringNotNull(logoPath) && new File(logoPath).renameTo(new File(Constance.LOGO_FILE_PATH));
        if (renamed) {
            logoPath = "file://" + Constance.LOGO_FILE_PATH;
        }
        return renamed;
    }

    /**
     * Same steps as renameCompanyFileName, for the signature and Constance.SIGN_FILE_PATH.
     */
    private boolean renameSignFileName() {
        // File.renameTo returns false instead of throwing when the move fails, so signPath then
        // keeps its old value.
        boolean renamed = Utils.isStringNotNull(signPath) && new File(signPath).renameTo(new File(Constance.SIGN_FILE_PATH));
        if (renamed) {
            signPath = "file://" + Constance.SIGN_FILE_PATH;
        }
        return renamed;
    }

    /**
     * Inserts an account of type 8 and a TaxAccountEntity tied to it by the same unique key. The
     * caller's defaultTaxes string is stored unchanged, and unclaimed tax is always set to false.
     */
    public void onTaxAccountAdd(String name,int defaultTaxType,boolean isUnClaimedTaxCCredited,String defaultTaxes){
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId=PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                String uniqueKeyOfAcc = Utils.getUniquekeyForTableRowId(application, "AccountsEntity");
                AccountsEntity accountsEntity = new AccountsEntity();
                accountsEntity.setNameOfAccount(name);
                accountsEntity.setAccountType(8);
                accountsEntity.setDefaultAccount(8);
                accountsEntity.setUniqueKeyOfAccount(uniqueKeyOfAcc);
                accountsEntity.setUniqueKeyFKOtherTable("");
                accountsEntity.setDeviceCreateDate(new Date());
                accountsEntity.setPushFlag(1);
                accountsEntity.setEnable(0);
                accountsEntity.setNarration("");
                accountsEntity.setOrgId(orgId);
                database.accountsDao().insert(accountsEntity);

                // The tax entry points to the account through uniqueKeyOfAcc, which is what the
                // tax deletes look up by.
                TaxAccountEntity taxAccountEntity = new TaxAccountEntity();
                taxAccountEntity.setUniqueKeyTaxAccountEntity(Utils.getUniquekeyForTableRowId(application, "TaxAccountsEntity"));
                taxAccountEntity.setUniqueKeyAccountEntity(uniqueKeyOfAcc);
                taxAccountEntity.setUnclaimedTax(false);
                taxAccountEntity.setTaxType(defaultTaxType);
                taxAccountEntity.setTaxCredit(isUnClaimedTaxCCredited);
                taxAccountEntity.setDefaultTaxes(defaultTaxes);
                database.taxAccountDao().insertTaxAccountEntry(taxAccountEntity);
            }
        }).start();
    }

    public void setExpensesList(ArrayList<AccountTypeEntity> expensesList){
        this.predefinedExpenseList=expensesList;
    }

    /**
     * Inserts one type 5 account for each checked entry, named by its account type name. Example:
     * four entries with two checked give two rows. Repeated calls insert the checked names again.
     */
    public void expenseNextOperation(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId=PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                for(int count=0;count<predefinedExpenseList.size();count++){
                    if(predefinedExpenseList.get(count).getChecked()) {
                        AccountsEntity accountsEntity = new AccountsEntity();
                        accountsEntity.setNameOfAccount(predefinedExpenseList.get(count).getAccountTypeName());
                        accountsEntity.setAccountType(5);
                        accountsEntity.setOrgId(orgId);
                        accountsEntity.setUniqueKeyFKOtherTable("");
                        accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(application, "AccountsEntity"));
                        accountsEntity.setDefaultAccount(5);
                        accountsEntity.setEnable(0);
                        accountsEntity.setPushFlag(1);
                        accountsEntity.setDeviceCreateDate(new Date());
                        AccountingAppDatabase.getInstance(application).accountsDao().insert(accountsEntity);
                    }
                }
            }
        }).start();
    }

    /**
     * One flag that onInventoryDetailsSave applies to three settings.
     */
    public void setEnableInventoryStatus(boolean isInventoryEnableStatus) {
        this.isInventoryEnableStatus = isInventoryEnableStatus;
    }

    /**
     * Does nothing when the settings have not loaded yet. The one flag sets inventory, stock alert
     * and negative-stock alert together, so false turns all three off.
     */
    public void onInventoryDetailsSave() {
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    deviceSettingEntity.setInventoryEnable(isInventoryEnableStatus);
                    deviceSettingEntity.setInventoryStockAlert(isInventoryEnableStatus);
                    deviceSettingEntity.setNegativeInvStockAlert(isInventoryEnableStatus);
                    deviceSettingRepository.insertUpdateAppSetting(deviceSettingEntity);
                }
            }).start();
        }
    }

    /**
     * Saves invoicePaymentTracking, which is 1 unless setPaymentTracking changed it. Like the
     * inventory save, it does nothing before the settings load.
     */
    public void onPaymentTrackingSave() {
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    deviceSettingEntity.setInvoicePaymentTracking(invoicePaymentTracking);
                    deviceSettingRepository.insertUpdateAppSetting(deviceSettingEntity);
                }
            }).start();
        }
    }

    /**
     * postValue lets this be called from any thread. Observers see 1 as a request to choose a
     * configuration.
     */
    public void askForDefaultConfiguration(){
        defaultConfigurationSetup.postValue(1);
    }

    public MutableLiveData<Integer> getDefaultConfigurationEvent() {
        return defaultConfigurationSetup;
    }

    /**
     * Parses the config JSON, takes the object under configCountry, and reads its AccountsEntity
     * and TaxAccountEntity arrays into two lists that pair up by index. It drops the pairs whose
     * account name already exists, gives each remaining pair fresh keys and the stored orgId, then
     * inserts both lists. Any error is only printed, so nothing is reported to the screen.
     */
    public void saveDefaultConfig(String configCountry, String defaultConfigFileString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonFileObject = new JSONObject(defaultConfigFileString);
                    // When configCountry is not a key in the file this throws JSONException, which
                    // the catch below handles, and nothing is inserted.
                    JSONObject jsonRegionObject = jsonFileObject.getJSONObject(configCountry);
                    JSONArray jsonAccountsArray = jsonRegionObject.getJSONArray("AccountsEntity");
                    JSONArray jsonTaxArray = jsonRegionObject.getJSONArray("TaxAccountEntity");
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    List<AccountsEntity> allExistingAccounts = database.accountsDao().getAccountList(orgId);
                    // TypeToken keeps the generic List element type, which Gson needs to build
                    // AccountsEntity objects and not plain maps.
                    Type accountsDetailsType = new TypeToken<List<AccountsEntity>>() {
                    }.getType();
                    Type taxAccountEntitysType = new TypeToken<List<TaxAccountEntity>>() {
                    }.getType();

                    List<AccountsEntity> accountsDetailList = new Gson().fromJson(jsonAccountsArray.toString(), accountsDetailsType);
                    List<TaxAccountEntity> TaxAccountEntityList = new Gson().fromJson(jsonTaxArray.toString(), taxAccountEntitysType);

                    // Skip configured accounts whose name already exists, together with their tax entry at the same index
                    if (Utils.isObjNotNull(allExistingAccounts) && !allExistingAccounts.isEmpty()) {
                        for (int accIndex = 0; accIndex < allExistingAccounts.size(); accIndex++) {
                            for (int jsonAccIndex = 0; jsonAccIndex < accountsDetailList.size(); jsonAccIndex++) {
                                // Names are compared ignoring case. Example: an existing "Bank
                                // Charges" removes a config entry "bank charges" together with its
                                // tax entry at the same index.
                                if (allExistingAccounts.get(accIndex).getNameOfAccount().equalsIgnoreCase(
                                        accountsDetailList.get(jsonAccIndex).getNameOfAccount())) {
                                    accountsDetailList.remove(jsonAccIndex);
                                    TaxAccountEntityList.remove(jsonAccIndex);
                                    // Stops after the first match, so each existing account
                                    // removes at most one config entry.
                                    break;
                                }
                            }
                        }
                    }

                    for (int count = 0; count < accountsDetailList.size(); count++) {
                        String acUniqueRowId = Utils.getUniquekeyForTableRowId(application, "AccountsEntity");
                        String taUniqueRowId = Utils.getUniquekeyForTableRowId(application, "TaxAccountEntity");
                        accountsDetailList.get(count).setOrgId(orgId);
                        accountsDetailList.get(count).setUniqueKeyOfAccount(acUniqueRowId);
                        accountsDetailList.get(count).setDeviceCreateDate(new Date());

                        // The tax entry at the same index gets the account key made just above,
                        // which keeps the pairs by index linked after insert.
                        TaxAccountEntityList.get(count).setUniqueKeyAccountEntity(acUniqueRowId);
                        TaxAccountEntityList.get(count).setUniqueKeyTaxAccountEntity(taUniqueRowId);
                    }
                    database.accountsDao().insertAll(accountsDetailList);
                    database.taxAccountDao().insertAll(TaxAccountEntityList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Uses postValue, so the screen can pass lists from any thread.
     */
    public void setSaleTaxValueList(List<TaxValueModel> saleTaxValueList){
        this.saleTaxValueList.postValue(saleTaxValueList);
    }

    public MutableLiveData<List<TaxValueModel>> getSaleTaxValueList(){return saleTaxValueList;}

    public LiveData<List<TaxValueModel>> getPurchaseTaxValueList(){return purchaseTAxValueList;}

    public void setPurchaseTaxValue(List<TaxValueModel> purchaseTaxValueList){this.purchaseTAxValueList.postValue(purchaseTaxValueList);}

    public void setPaymentTracking(int paymentTrackingType) {
        this.invoicePaymentTracking=paymentTrackingType;
    }

    /**
     * A null name throws. An empty name sets the flag to false.
     */
    public void setOrgName(String orgName){
        if (!orgName.isEmpty())
            orgFlag.setValue(true);
        else
            orgFlag.setValue(false);

    }

    public MutableLiveData<Boolean> getOrgFlag(){
        return orgFlag;
    }

    /**
     * Supplies the edited settings that settingPageNextOperation reads and saves.
     */
    public interface UpdatedDeviceSettingsCallback {
        DeviceSettingEntity getDeviceSettings();
    }
}
