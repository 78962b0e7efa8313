/*
 * Runs a setup flow over the accounting database, the device settings store and the organization
 * profile. Work runs on new plain threads. The constructor starts three of them (load settings,
 * load organization, create default sale and purchase accounts) with no ordering among them, and
 * each public ...Async or reload... method starts one more. Worker threads publish results through
 * LiveData with postValue, while the setters that use setValue must be called on the main thread.
 * Callers supply the settings source, organization profile, image paths, account type list and
 * message notifier through setters before the operations that read them. Organization-scoped
 * queries read the organization id from preferences at call time.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;

import app.listeners.LifecycleListener;
import app.listeners.ContactProvider;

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
import com.cydanex.bookkeeping.models.AccountTypeEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetupViewModel extends AndroidViewModel {

    private static final String TAG = "h6";

    private final Application application;

    /**
     * Obtained once in the constructor; addMissingDefaultAccounts, addCheckedAccountTypes and
     * insertOrganization fetch the database again through getInstance instead of using this field.
     */
    private final AccountingAppDatabase database;

    private long organisationId;

    /**
     * Written by the load thread and by saveDeviceSettings, and read by the account and settings
     * operations; null until one of those writers has run.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * Null until loadOrganization finds a row for the stored id; saveOrganizationAsync inserts
     * while it is null and updates once it is set.
     */
    private OrganizationEntity organization;

    /**
     * Supplied through setAccountTypes; addCheckedAccountTypes inserts one account for each entry
     * whose checked flag is true.
     */
    private ArrayList<AccountTypeEntity> accountTypes;

    /**
     * Final stored paths of the organization logo and signature. They stay "" unless a setter or a
     * successful moveOrgImage changes them, and whatever value they hold is written into the
     * organization row.
     */
    private String logoPath = "";

    private String signPath = "";

    /**
     * Location of a newly picked image; on save, moveOrgImage renames it into internal storage and
     * only then updates logoPath or signPath.
     */
    private String tempLogoPath;

    private String tempSignPath;

    private final MutableLiveData<DeviceSettingEntity> deviceSettingLive = new MutableLiveData<>();

    private final MutableLiveData<OrganizationEntity> organizationLive = new MutableLiveData<>();

    /**
     * Source of the organization fields for insertOrganization and updateOrganization; it must be
     * set before saveOrganizationAsync runs.
     */
    private ContactProvider organisationProfile;

    private final MutableLiveData<List<TaxValueModel>> taxValues = new MutableLiveData<>();

    private final MutableLiveData<List<TaxValueModel>> taxValuesSnapshot = new MutableLiveData<>();

    /**
     * Each account list is posted only by its matching load method, and only when the query result
     * is non-null.
     */
    private final MutableLiveData<List<AccountsEntity>> salesAccounts = new MutableLiveData<>();

    private final MutableLiveData<List<AccountsEntity>> purchaseAccounts = new MutableLiveData<>();

    private final MutableLiveData<List<AccountsEntity>> cashAccounts = new MutableLiveData<>();

    private final MutableLiveData<List<AccountsEntity>> bankAccounts = new MutableLiveData<>();

    /**
     * Carries the type code of the account just added, so observers can reload the list for that
     * type.
     */
    private final MutableLiveData<Integer> accountTypeLive = new MutableLiveData<>();

    /**
     * Only setStepOne writes this, always with the value 1.
     */
    private final MutableLiveData<Integer> step = new MutableLiveData<>();

    private final MutableLiveData<Boolean> nameValidLive = new MutableLiveData<>();

    /**
     * Buffered choices written to the settings only by saveInventorySettingsAsync and
     * saveInvoicePaymentTrackingAsync; the defaults are true and 1.
     */
    private boolean inventoryEnable = true;

    private int invoicePaymentTracking = 1;

    /**
     * Must be set before saveDeviceSettings, which calls it on the caller's thread.
     */
    private DeviceSettingSource deviceSettingSource;

    private MutableLiveData<Boolean> invoiceTrackingLive = new MutableLiveData<>();

    private MutableLiveData<Boolean> completedLive = new MutableLiveData<>();
   String companyName = "";

    public SetupViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);

        // Assigned before loadDeviceSettingsAsync starts its thread, because loadDeviceSettings
        // reads the store at once.
        deviceSettingStore = new FormatNoStore();
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        // The three threads run concurrently, so nothing they load is guaranteed to be present
        // when the constructor returns; observers should wait for deviceSettingLive and
        // organizationLive.
        loadDeviceSettingsAsync();
        loadOrganizationAsync();
        createDefaultAccountsAsync();
    }

    private void createDefaultAccountsAsync() {
        new Thread(this::createDefaultAccounts).start();
    }

    private void insertOrganizationAsync() {
        new Thread(this::insertOrganization).start();
    }

    private void loadDeviceSettingsAsync() {
        new Thread(this::loadDeviceSettings).start();
    }

    private void loadOrganizationAsync() {
        new Thread(this::loadOrganization).start();
    }


    /**
     * Ensures one cash account (type 11) and one bank account (type 7) exist. Each is inserted
     * only when its type's record count is zero, so a repeat call adds nothing once both exist.
     */
    private void addMissingDefaultAccounts() {
        long oid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        // Both counts are read before either insert.
        int cashCount = AccountingAppDatabase.getInstance(application).accountsDao()
                .getAccountRecordCount(11);

        int bankCount = AccountingAppDatabase.getInstance(application).accountsDao()
                .getAccountRecordCount(7);

        if (cashCount == 0) {
            AccountsEntity accountsEntity = new AccountsEntity();
            accountsEntity.setNameOfAccount(application.getString(R.string.cash));
            accountsEntity.setAccountType(11);
            accountsEntity.setOrgId(oid);
            accountsEntity.setUniqueKeyFKOtherTable("");
            accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(application, "AccountsEntity"));
            accountsEntity.setDefaultAccount(11);
            accountsEntity.setEnable(0);
            accountsEntity.setPushFlag(1);
            accountsEntity.setDeviceCreateDate(new Date());
            AccountingAppDatabase.getInstance(application).accountsDao().insert(accountsEntity);
        }

        if (bankCount == 0) {
            AccountsEntity accountsEntity = new AccountsEntity();
            accountsEntity.setNameOfAccount(application.getString(R.string.bank));
            accountsEntity.setAccountType(7);
            accountsEntity.setOrgId(oid);
            accountsEntity.setUniqueKeyFKOtherTable("");
            accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(application, "AccountsEntity"));
            accountsEntity.setDefaultAccount(7);
            accountsEntity.setEnable(0);
            accountsEntity.setPushFlag(1);
            accountsEntity.setDeviceCreateDate(new Date());
            AccountingAppDatabase.getInstance(application).accountsDao().insert(accountsEntity);
        }
    }


    /**
     * Loads the stored settings, or builds defaults when none exist, then sets the default
     * transaction number format. The loginOrganisationId read here is not used.
     */
    private void loadDeviceSettings() {
        long loginOrganisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSetting = deviceSettingStore.getDeviceSettings();
        if (deviceSetting == null) {
            deviceSetting = Utils.getDefaultDeviceSetting(application);
        }
        // default transaction number format
        FormatNoEntity formatNoEntity = Utils.getDefaultTransactionFormatNo();
        deviceSettingStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);


        // Writes the settings back and reads them again, so the posted object is what the store
        // returns after the write rather than the in-memory default.
        deviceSettingStore.insertUpdateAppSetting(deviceSetting);
        deviceSetting = deviceSettingStore.getDeviceSettings();
        deviceSettingLive.postValue(deviceSetting);

    }


    private void updateOrganizationAsync() {
        new Thread(this::updateOrganization).start();
    }


    /**
     * Lists this organization's type 7 accounts and posts them to bankAccounts; loadCashAccounts
     * does the same for type 11.
     */
    private void loadBankAccounts() {
        long orgid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<AccountsEntity> accounts = database.accountsDao().getAccountsEntityByAccountType(orgid, 7);
        if (Utils.isObjNotNull(accounts)) {
            bankAccounts.postValue(accounts);
        }
    }

    private void loadCashAccounts() {
        long orgid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<AccountsEntity> accounts = database.accountsDao().getAccountsEntityByAccountType(orgid, 11);
        if (Utils.isObjNotNull(accounts)) {
            cashAccounts.postValue(accounts);
        }
    }


    /**
     * When no row matches the stored id, organization stays null and nothing is posted, which
     * makes saveOrganizationAsync choose insert.
     */
    private void loadOrganization() {
        long loginOrganisationId = PreferenceUtils.readFromPreferences(application, "organisation_id",
                0L);
        organization = database.organizationDao().getOrganizationEntityById(loginOrganisationId);
        Utils.printLogVerbose(TAG, " organizationEntity : " + organization);
        if (Utils.isObjNotNull(organization)) {
            organizationLive.postValue(organization);
        }
    }


    /**
     * Purchase accounts are type 3 and sales accounts type 1, posted to their own lists.
     */
    private void loadPurchaseAccounts() {
        long orgid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<AccountsEntity> accounts = database.accountsDao().getAccountsEntityByAccountType(orgid, 3);
        if (Utils.isObjNotNull(accounts)) {
            purchaseAccounts.postValue(accounts);
        }
    }

    private void loadSalesAccounts() {
        long orgid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<AccountsEntity> accounts = database.accountsDao().getAccountsEntityByAccountType(orgid, 1);
        if (Utils.isObjNotNull(accounts)) {
            salesAccounts.postValue(accounts);
        }
    }

    /**
     * Inserts one account under the current organization with a fresh unique key, then an opening
     * balance row linked to it through that key. Example: ("Till", 11, 11, 500.0) with a start
     * date set inserts the account and a 500.0 balance with crDrType 1, then posts 11.
     */
    private void addAccountWithOpeningBalance(String accountName, int accountType, int defaultAccount, double openingBalance) {
        long orgid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String uniqueKey = Utils.getUniquekeyForTableRowId(application, "AccountsEntity");
        AccountsEntity accountsEntity = new AccountsEntity();
        accountsEntity.setNameOfAccount(accountName);
        accountsEntity.setAccountType(accountType);
        accountsEntity.setDefaultAccount(defaultAccount);
        accountsEntity.setUniqueKeyOfAccount(uniqueKey);
        accountsEntity.setUniqueKeyFKOtherTable("");
        accountsEntity.setDeviceCreateDate(new Date());
        accountsEntity.setPushFlag(1);
        accountsEntity.setEnable(0);
        accountsEntity.setOrgId(orgid);
        database.accountsDao().insert(accountsEntity);
        // The zero test comes first, so with openingBalance 0 deviceSetting is never read; a
        // nonzero amount needs deviceSetting to be loaded already. The balance is dated at the
        // bookkeeping start date.
        if (openingBalance != 0 && Utils.isObjNotNull(deviceSetting.getBookKeepingStartDate())) {
            OpeningBalanceEntity openingBalanceEntity = new OpeningBalanceEntity();
            openingBalanceEntity.setAmount(openingBalance);
            openingBalanceEntity.setCreateDate(DateUtil.geDateMilliSec(deviceSetting.getBookKeepingStartDate()));
            openingBalanceEntity.setNarration("");
            openingBalanceEntity.setPushFlag(1);
            openingBalanceEntity.setEnable(0);
            openingBalanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(application,
                    "OpeningBalanceEntity"));
            openingBalanceEntity.setUniqueKeyAccountEntity(uniqueKey);
            openingBalanceEntity.setDeviceCreatedDate(new Date());
            // Types 7, 11 and 3 get crDrType 1, type 1 gets 2, and any other type keeps the
            // entity's default.
            if (accountType == 7 || accountType == 11 || accountType == 3) {
                openingBalanceEntity.setCrDrType(1);
            }
            if (accountType == 1) {
                openingBalanceEntity.setCrDrType(2);
            }
            openingBalanceEntity.setOrgId(orgid);
            database.openingBalanceDao().insert(openingBalanceEntity);
        }
        // Only the four list types are posted; any other type adds the account without notifying
        // observers.
        if (accountType == 1) {
            accountTypeLive.postValue(1);
        } else if (accountType == 3) {
            accountTypeLive.postValue(3);
        } else if (accountType == 11) {
            accountTypeLive.postValue(11);
        } else if (accountType == 7) {
            accountTypeLive.postValue(7);
        }
    }

    /**
     * Posted to the main looper by deleteAccount, so messageNotifier must be set before a delete
     * is attempted.
     */
    private void showAccountInUseError() {
        messageNotifier.onSelect(R.string.amount_deleted_fail);
    }

    /**
     * Refuses the delete when any ledger entry references the account. Otherwise it removes the
     * account, records the deletion with RecordDeleter, removes its opening balance and reloads
     * the list for its type.
     */
    private void deleteAccount(String uniqueKey, int accountType) {
        if (database.ledgerDao().getLedgerEntityByUniqueKeyAccount(uniqueKey).size() > 0) {
            // This method runs on a worker thread, so the error callback is handed to the main
            // thread.
            new Handler(Looper.getMainLooper()).post(this::showAccountInUseError);
        } else {
            database.accountsDao().deleteAccount(uniqueKey);
            new RecordDeleter(application).deleterRecordEntry(uniqueKey, 3);
            database.openingBalanceDao().deleteOpeningBalanceByUniqueKeyAccount(uniqueKey);
            // Types outside 1, 3, 11 and 7 are deleted without any list being reloaded.
            if (accountType == 1) {
                reloadSalesAccounts();
            } else if (accountType == 3) {
                reloadPurchaseAccounts();
            } else if (accountType == 11) {
                reloadCashAccounts();
            } else if (accountType == 7) {
                reloadBankAccounts();
            }
        }
    }

    /**
     * One flag drives three settings: inventory, stock alert and negative stock alert are all
     * turned on or off together.
     */
    private void saveInventorySettings() {
        deviceSetting.setInventoryEnable(inventoryEnable);
        deviceSetting.setInventoryStockAlert(inventoryEnable);
        deviceSetting.setNegativeInvStockAlert(inventoryEnable);
        deviceSettingStore.insertUpdateAppSetting(deviceSetting);
    }

    private void saveInvoicePaymentTracking() {
        deviceSetting.setInvoicePaymentTracking(invoicePaymentTracking);
        deviceSettingStore.insertUpdateAppSetting(deviceSetting);
    }

    /**
     * Creates a type 8 account and a TaxAccountEntity that points to it through the shared unique
     * key. The tax row starts with unclaimed tax set to false.
     */
    private void addTaxAccount(String accountName, int taxType, boolean taxCredit, String defaultTaxes) {
        long orgid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String uniqueKey = Utils.getUniquekeyForTableRowId(application, "AccountsEntity");
        AccountsEntity accountsEntity = new AccountsEntity();
        accountsEntity.setNameOfAccount(accountName);
        accountsEntity.setAccountType(8);
        accountsEntity.setDefaultAccount(8);
        accountsEntity.setUniqueKeyOfAccount(uniqueKey);
        accountsEntity.setUniqueKeyFKOtherTable("");
        accountsEntity.setDeviceCreateDate(new Date());
        accountsEntity.setPushFlag(1);
        accountsEntity.setEnable(0);
        accountsEntity.setNarration("");
        accountsEntity.setOrgId(orgid);
        database.accountsDao().insert(accountsEntity);
        TaxAccountEntity taxAccountEntity = new TaxAccountEntity();
        taxAccountEntity.setUniqueKeyTaxAccountEntity(Utils.getUniquekeyForTableRowId(application, "TaxAccountsEntity"));
        taxAccountEntity.setUniqueKeyAccountEntity(uniqueKey);
        taxAccountEntity.setUnclaimedTax(false);
        taxAccountEntity.setTaxType(taxType);
        taxAccountEntity.setTaxCredit(taxCredit);
        taxAccountEntity.setDefaultTaxes(defaultTaxes);
        taxAccountEntity.setOrgId(orgid);
        database.taxAccountDao().insertTaxAccountEntry(taxAccountEntity);

    }

    private void showTaxInUseError() {
        messageNotifier.onSelect(R.string.amount_deleted_fail);
    }

    /**
     * Same ledger guard as deleteAccount. No list is reloaded afterwards; the tax lists come from
     * the LiveData queries in getTaxAccountsType1 and getTaxAccountsType2.
     */
    private void deleteTaxAccount(String uniqueKey) {
        if (database.ledgerDao().getLedgerEntityByUniqueKeyAccount(uniqueKey).size() > 0) {
            new Handler(Looper.getMainLooper()).post(this::showTaxInUseError);
        } else {
            new RecordDeleter(application).deleterRecordEntry(uniqueKey, 3);
            database.accountsDao().deleteAccount(uniqueKey);
            database.openingBalanceDao().deleteOpeningBalanceByUniqueKeyAccount(uniqueKey);
        }
    }

    /**
     * Ensures one sale account (type 1) and one purchase account (type 3) exist, inserting each
     * only when its type's count is zero. Unlike the cash and bank defaults, their names are fixed
     * strings, not string resources.
     */
    private void createDefaultAccounts() {
        long oid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        int saleCount = database.accountsDao()
                .getAccountRecordCount(1);

        int purchaseCount = database.accountsDao()
                .getAccountRecordCount(3);

        if (saleCount == 0) {
            AccountsEntity saleAccount = new AccountsEntity();
            saleAccount.setNameOfAccount("Sale Account");
            saleAccount.setAccountType(1);
            saleAccount.setOrgId(oid);
            saleAccount.setUniqueKeyFKOtherTable("");
            saleAccount.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(application, "AccountsEntity"));
            saleAccount.setDefaultAccount(1);
            saleAccount.setEnable(0);
            saleAccount.setPushFlag(1);
            saleAccount.setDeviceCreateDate(new Date());
            database.accountsDao().insert(saleAccount);
        }

        if (purchaseCount == 0) {
            AccountsEntity purchaseAccount = new AccountsEntity();
            purchaseAccount.setNameOfAccount("Purchase Account");
            purchaseAccount.setAccountType(3);
            purchaseAccount.setOrgId(oid);
            purchaseAccount.setUniqueKeyFKOtherTable("");
            purchaseAccount.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(application, "AccountsEntity"));
            purchaseAccount.setDefaultAccount(3);
            purchaseAccount.setEnable(0);
            purchaseAccount.setPushFlag(1);
            purchaseAccount.setDeviceCreateDate(new Date());
            database.accountsDao().insert(purchaseAccount);
        }
    }


    /**
     * Copies accounts from an exported JSON object, keyed by the old organization id, into the
     * current organization. Imported accounts that match an existing name are dropped, and the
     * rest get new keys. The "AccountsEntity" and "TaxAccountEntity" arrays are treated as
     * parallel by index, so entry j of each must belong together.
     */
    private void importAccounts(String json, String oldOrgId) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject(oldOrgId);
            JSONArray accountsArray = jsonObject.getJSONArray("AccountsEntity");
            JSONArray taxAccountsArray = jsonObject.getJSONArray("TaxAccountEntity");


            long orgid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            List<AccountsEntity> accountsEntities = database.accountsDao().getAccountList(orgid);
            // Type tokens keep the generic List element types that Gson would otherwise lose.
            Type type = new AccountTypeToken(this).getType();
            Type type2 = new TaxAccountToken(this).getType();
            List<AccountsEntity> newAccounts = new Gson().fromJson(accountsArray.toString(), type);
            List<TaxAccountEntity> newTaxAccounts = new Gson().fromJson(taxAccountsArray.toString(), type2);
            // skip imported accounts whose name already exists, together with their tax account
            if (Utils.isObjNotNull(accountsEntities) && !accountsEntities.isEmpty()) {
                for (int i = 0; i < accountsEntities.size(); i++) {
                    for (int j = 0; j < newAccounts.size(); j++) {
                        if (accountsEntities.get(i).getNameOfAccount().equalsIgnoreCase(newAccounts.get(j).getNameOfAccount())) {
                            // Removing index j from both lists keeps them aligned. The break means
                            // each existing account drops at most one import. Example: existing
                            // [Cash], imports [cash, VAT] with taxes [t0, t1] leaves [VAT] paired
                            // with t1.
                            newAccounts.remove(j);
                            newTaxAccounts.remove(j);
                            break;
                        }
                    }
                }
            }
            // Each surviving account gets the current organization id and a new unique key, and
            // its tax row is relinked to that key, so no key from the export is reused.
            for (int j = 0; j < newAccounts.size(); j++) {
                String newAccountKey = Utils.getUniquekeyForTableRowId(application, "AccountsEntity");
                String newTaxAccountKey = Utils.getUniquekeyForTableRowId(application, "TaxAccountEntity");
                newAccounts.get(j).setOrgId(orgid);
                newAccounts.get(j).setUniqueKeyOfAccount(newAccountKey);
                newAccounts.get(j).setDeviceCreateDate(new Date());
                newTaxAccounts.get(j).setUniqueKeyAccountEntity(newAccountKey);
                newTaxAccounts.get(j).setUniqueKeyTaxAccountEntity(newTaxAccountKey);
            }
            // Accounts are inserted before tax rows, so a failure on the second insert leaves the
            // accounts in place.
            database.accountsDao().insertAll(newAccounts);
            database.taxAccountDao().insertAll(newTaxAccounts);


        } catch (Exception e) {
            // Any failure (malformed JSON, a missing key, or a tax array shorter than the accounts
            // array) is only printed, so the caller gets no signal.
            e.printStackTrace();
        }
    }


    /**
     * Builds a new organization row from organisationProfile; with the skip_registration
     * preference set, existing organization rows are deleted first.
     */
    private void insertOrganization() {
        boolean isSkipRegistration = PreferenceUtils.readFromPreferences(application, "skip_registration", false);

        if (isSkipRegistration){
            database.organizationDao().delete();
        }
        OrganizationEntity organizationEntity = new OrganizationEntity();
        organizationEntity.setOrganizationName(organisationProfile.getFirstName());
        organizationEntity.setPersonName(organisationProfile.getNotes());
        organizationEntity.setContactNo(organisationProfile.getPhoneNumber());
        organizationEntity.setEmail(organisationProfile.getAddressLine());
        organizationEntity.setWebsiteLink(organisationProfile.getCountryName());
        organizationEntity.setBusinessId(organisationProfile.getPostalCode());
        organizationEntity.setAddress(organisationProfile.getLastName());
        organizationEntity.setCreatedDate(new Date());
        organizationEntity.setDeviceModifiedDate(new Date());
        organizationEntity.setPushFlag(2);
        // Images are moved before the paths are copied, so a successful move stores the new
        // location; a failed or absent move stores the previous logoPath or signPath.
        if (Utils.isStringNotNull(tempLogoPath)) {
            moveOrgImage(1);
        }
        if (Utils.isStringNotNull(tempSignPath)) {
            moveOrgImage(2);
        }
        organizationEntity.setSignPath(signPath);
        organizationEntity.setLogoPath(logoPath);
        AccountingAppDatabase.getInstance(AccountingApplication.getInstance())
                .organizationDao().insertOrganization(organizationEntity);
    }

    /**
     * Resets every opening balance and journal date to the bookkeeping start date, updates default
     * accounts with code 2, then saves the settings. The date is read from the field, which
     * saveDeviceSettings set to this same object before starting the thread.
     */
    private void persistBookStartDate(DeviceSettingEntity deviceSettings) {
        database.openingBalanceDao().updateAllOpeningDate(deviceSetting.getBookKeepingStartInDate());

        database.accountsDao().updateDefaultAccount(2);

        database.journalDao().updateDates(deviceSetting.getBookKeepingStartInDate());

        deviceSettingStore.insertUpdateAppSetting(deviceSettings);
    }


    /**
     * Updates the loaded organization in place with the profile values and the image paths, then
     * writes it back.
     */
    private void updateOrganization() {
        organization.setOrganizationName(organisationProfile.getFirstName());
        organization.setPersonName(organisationProfile.getNotes());
        organization.setContactNo(organisationProfile.getPhoneNumber());
        organization.setWebsiteLink(organisationProfile.getCountryName());
        organization.setBusinessId(organisationProfile.getPostalCode());
        organization.setAddress(organisationProfile.getLastName());
        organization.setPushFlag(2);
        if (Utils.isStringNotNull(tempLogoPath)) {
            moveOrgImage(1);
        }
        if (Utils.isStringNotNull(tempSignPath)) {
            moveOrgImage(2);
        }
        organization.setSignPath(signPath);
        organization.setLogoPath(logoPath);
        database.organizationDao().updateOrganization(organization);
    }

    /**
     * Renames the temp file into the internal logo directory (logoType 1) or signature directory
     * (any other value). The path field changes only when renameTo succeeds.
     */
    private void moveOrgImage(int logoType) {
        String rootPath;
        if (logoType == 1) {
            rootPath = StorageUtils.getOrgLogoInternalDirectory(application);
        } else {
            rootPath = StorageUtils.getOrgSignatureInternalDirectory(application);
        }
        String fileName = "";
        String tempPath = logoType == 1 ? tempLogoPath : tempSignPath;

        long orgid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Example: organization id 42 and logoType 2 give signature_42.png.
        fileName = logoType == 1 ? "logo_" + orgid + ".png" : "signature_" + orgid + ".png";
        if (Utils.isStringNotNull(tempPath)) {
            File oldfile = new File(tempPath);
            File newfile = new File(rootPath, fileName);
            // The temp path is not cleared afterwards, so a later save repeats the rename; once
            // the temp file is gone, renameTo returns false and the stored path stays as it is.
            if (oldfile.renameTo(newfile)) {
                if (logoType == 1) {
                    logoPath = newfile.getAbsolutePath();
                } else {
                    signPath = newfile.getAbsolutePath();
                }
            }
        }

    }

    public void setStepOne() {
        this.step.postValue(1);
    }

    /**
     * Takes oldOrgId first but passes json first to importAccounts.
     */
    public void importAccountsFromJson(String oldOrgId, String json) {
        new Thread(() -> importAccounts(json, oldOrgId)).start();
    }

    public void addDefaultAccounts() {
        new Thread(this::addMissingDefaultAccounts).start();
        
    }


    /**
     * Receives the delete-failure messages and is called on the main thread.
     */
    private LifecycleListener messageNotifier;

    public void setMessageNotifier(LifecycleListener messageNotifier) {
        this.messageNotifier = messageNotifier;
    }


    /**
     * accountTypes must be set first. Each checked entry becomes a type 5 account named after the
     * entry, and entries that are not checked are skipped.
     */
    public void addCheckedAccountTypes() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                long oid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                for (int i = 0; i < accountTypes.size(); i++) {
                    if (accountTypes.get(i).getChecked()) {
                        AccountsEntity accountsEntity = new AccountsEntity();
                        accountsEntity.setNameOfAccount(accountTypes.get(i).getAccountTypeName());
                        accountsEntity.setAccountType(5);
                        accountsEntity.setOrgId(oid);
                        accountsEntity.setUniqueKeyFKOtherTable("");
                        accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(application, "AccountsEntity"));
                        accountsEntity.setDefaultAccount(5);
                        accountsEntity.setEnable(0);
                        accountsEntity.setPushFlag(1);
                        accountsEntity.setDeviceCreateDate(new Date());
                        String jsonConverted = new Gson().toJson(accountsEntity);

                        AccountingAppDatabase.getInstance(application).accountsDao().insert(accountsEntity);
                    }
                }

            }
        }).start();

    }

    /**
     * Uses setValue, so it must be called on the main thread; markCompleted and validateName
     * follow the same rule.
     */
    public void setInvoiceTrackingLive(boolean val) {
        invoiceTrackingLive.setValue(val);
    }

    public void reloadBankAccounts() {
        new Thread(this::loadBankAccounts).start();
    }

    public void reloadCashAccounts() {
        new Thread(this::loadCashAccounts).start();
    }

    /**
     * Supplies the edited settings when saveDeviceSettings runs.
     */
    public interface DeviceSettingSource {
        DeviceSettingEntity fetchDeviceSettings();
    }

    public void setDeviceSettingSource(DeviceSettingSource deviceSettingSource) {
        this.deviceSettingSource = deviceSettingSource;
    }


    public void setInventoryEnable(boolean inventoryEnable) {
        this.inventoryEnable = inventoryEnable;
    }


    public MutableLiveData<Integer> getStep() {
        return step;
    }

    public void setAccountTypes(ArrayList<AccountTypeEntity> accountTypes) {
        this.accountTypes = accountTypes;
    }

    public MutableLiveData<DeviceSettingEntity> getDeviceSettingLive() {
        return deviceSettingLive;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public MutableLiveData<Boolean> getNameValidLive() {
        return nameValidLive;
    }

    public void setTempLogoPath(String tempLogoPath) {
        this.tempLogoPath = tempLogoPath;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setTempSignPath(String tempSignPath) {
        this.tempSignPath = tempSignPath;
    }

    /**
     * Only emptiness is tested: " " posts true, "" posts false, and a null name throws before
     * anything is posted.
     */
    public void validateName(String name) {
        if (!name.isEmpty()) {
            nameValidLive.setValue(true);
        } else {
            nameValidLive.setValue(false);
        }

    }

    public MutableLiveData<OrganizationEntity> getOrganizationLive() {
        return organizationLive;
    }

    public void setOrganisationProfile(ContactProvider organisationProfile) {
        this.organisationProfile = organisationProfile;
    }

    public void reloadPurchaseAccounts() {
        new Thread(this::loadPurchaseAccounts).start();
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public LiveData<List<TaxValueModel>> getTaxValuesSnapshot() {
        return taxValuesSnapshot;
    }

    public void markCompleted() {
        completedLive.setValue(true);
    }

    public MutableLiveData<List<TaxValueModel>> getTaxValues() {
        return taxValues;
    }

    public void setInvoicePaymentTracking(int enable) {
        invoicePaymentTracking = enable;
    }

    public void reloadSalesAccounts() {
        new Thread(this::loadSalesAccounts).start();
    }



    /**
     * Both tax value setters use postValue, so they may be called from any thread.
     */
    public void setTaxValuesSnapshot(List<TaxValueModel> updated) {
        taxValuesSnapshot.postValue(updated);
    }

    public MutableLiveData<Boolean> getInvoiceTrackingLive() {
        return invoiceTrackingLive;
    }

    public void setTaxValues(List<TaxValueModel> updated) {
        taxValues.postValue(updated);
    }


    public MutableLiveData<Boolean> getCompletedLive() {
        return completedLive;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }


    /**
     * Fetches the edited settings, logs them as JSON and posts them even when they are null. Only
     * a non-null result is persisted on a background thread and returns true.
     */
    public boolean saveDeviceSettings() {
        DeviceSettingEntity updatedDeviceSettings = deviceSettingSource.fetchDeviceSettings();
        String jsonConverted = new Gson().toJson(updatedDeviceSettings);
        Utils.printLogVerbose("updatedDeviceSettings",jsonConverted);
        deviceSetting = updatedDeviceSettings;
        deviceSettingLive.postValue(deviceSetting);
        if (Utils.isObjNotNull(deviceSetting)) {
            new Thread(() -> persistBookStartDate(updatedDeviceSettings)).start();
            return true;
        }
        return false;
    }


    public MutableLiveData<Integer> getAccountTypeLive() {
        return accountTypeLive;
    }

    public MutableLiveData<List<AccountsEntity>> getBankAccounts() {
        return bankAccounts;
    }

    public MutableLiveData<List<AccountsEntity>> getCashAccounts() {
        return cashAccounts;
    }


    /**
     * Each call runs a new query and returns a new LiveData; the type 1 variant below differs only
     * in the tax type passed.
     */
    public LiveData<List<TaxAccountDetailEntity>> getTaxAccountsType2() {
        long orid = PreferenceUtils.readFromPreferences(application, "organisation_id",0L);
        return database.accountsDao().getTaxTypeDetailListLiveData(orid, 2);
    }


    public LiveData<List<TaxAccountDetailEntity>> getTaxAccountsType1() {
        long orid = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getTaxTypeDetailListLiveData(orid, 1);
    }

    public void addAccountAsync(String accountName, int accountType, int defaultAccount, double openingBalance) {
        new Thread(() -> addAccountWithOpeningBalance(accountName, accountType, defaultAccount, openingBalance)).start();
    }

    public void deleteAccountAsync(String accountId, int accountType) {
        new Thread(() -> deleteAccount(accountId, accountType)).start();
    }


    /**
     * If the settings have not loaded yet, the call does nothing, and the buffered flag is written
     * only by a later call.
     */
    public void saveInventorySettingsAsync() {
        if (Utils.isObjNotNull(deviceSetting)) {
            new Thread(() -> saveInventorySettings()).start();
        }
    }

    public void saveInvoicePaymentTrackingAsync() {
        if (Utils.isObjNotNull(deviceSetting)) {
            new Thread(() -> saveInvoicePaymentTracking()).start();
        }
    }

    public void addTaxAccountAsync(String taxName, int taxType1, boolean taxCredit, String id) {
        new Thread(() -> addTaxAccount(taxName, taxType1, taxCredit, id)).start();
    }

    public void deleteTaxAccountAsync(String id) {
        new Thread(() -> deleteTaxAccount(id)).start();
    }

    /**
     * Holds device settings and the transaction number format; it is created in the constructor
     * before any thread uses it.
     */
    FormatNoStore deviceSettingStore;

    /**
     * The choice depends on whether loadOrganization has finished; a call made before that inserts
     * a new row.
     */
    public void saveOrganizationAsync() {
        if (Utils.isObjNotNull(organization)) {
            updateOrganizationAsync();
        } else {
            insertOrganizationAsync();
        }
    }

}
