/*
 * Backs up and restores the app's SQLite accounting database together with its preference
 * settings, and reports each outcome to the UI. A backup serializes five groups of preferences to
 * JSON and stores them as one row of the shared-pref table. It then forces a full WAL checkpoint
 * so the main database file holds every change, and has StorageUtils write the database bytes to a
 * .sab file named after targetOrgId. A restore finds <currentOrgId>.sab in the organization
 * directory, unzips it, checks its schema version, copies the db, -shm and -wal files over the
 * live ones and reapplies the saved preferences; if no backup file exists, the tables are cleared
 * instead. Work runs in AsyncTasks, with results posted to MutableLiveData fields or sent to the
 * DocumentActions view, so callers must set the org ids and the view first.
 */
package app.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.SharedPrefDataEntity;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.ZipManager;
import com.cydanex.bookkeeping.utilities.prefereceData.DefaultPref;
import com.cydanex.bookkeeping.utilities.prefereceData.DeviceSettingPref;
import com.cydanex.bookkeeping.utilities.prefereceData.FilterSettingPref;
import com.cydanex.bookkeeping.utilities.prefereceData.InAppSettingPref;
import com.cydanex.bookkeeping.utilities.prefereceData.SyncPref;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.File;

import app.listeners.DocumentActions;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.work.WorkManager;

/**
 * View model shared by the backup, switch-user backup, restore and clear-data flows. Its org id
 * fields and view must be set through the setters before the matching task is started, because the
 * tasks read them only when they run.
 */
public class BackupRestoreViewModel2 extends AndroidViewModel {

    /**
     * Used only by RestoreTask to unpack a .sab archive into the temp directory.
     */
    private final ZipManager zipManager;
    /**
     * Singleton Room database used for the shared-pref row, WAL checkpoints, organization lookups
     * and table clearing; restore copies files over the database it opened.
     */
    private final AccountingAppDatabase database;

    /**
     * Holds the row last read by loadSavedPrefs; saveAllPrefsToDatabase builds its own local row
     * of the same name and does not touch this field.
     */
    private SharedPrefDataEntity sharedPrefData;
    /**
     * Reassigned by buildDefaultPrefJson each time it runs. If an exception is thrown before the
     * new object is created, the previous value, or null on the first call, is what gets
     * serialized.
     */
    private DefaultPref defaultPref;
    private DeviceSettingPref deviceSettingPref;
    private FilterSettingPref filterSettingPref;
    private InAppSettingPref inAppSettingPref;
    private SyncPref syncPref;
    /**
     * Read once in the constructor from the "organisation_id" preference, defaulting to 0 when
     * none is stored.
     */
    private final long savedOrgId;
    /**
     * Selects both the backup file path in restoreFromBackup and the organization row looked up
     * during restore; it stays 0 until setCurrentOrgId is called, giving the path "0.sab".
     */
    private long currentOrgId;
    /**
     * Names the archive that both backup tasks write, as targetOrgId + ".sab", and the
     * organization folder passed alongside it.
     */
    private long targetOrgId;
    /**
     * Callback target for RestoreTask only. onDelete is called before the restore, and onPrint
     * plus onSelect or onRename after it, all on the main thread, so a null view throws there.
     */
    private DocumentActions view;
    private final Application application;
    private final int defaultState = 0;
    /**
     * Receives true when a manual backup file was written and found on disk, and false when
     * StorageUtils returned no Uri.
     */
    MutableLiveData<Boolean> manualBackupSuccess = new MutableLiveData<>();
    /**
     * Only ever posted true, and only when the switch-user backup got no Uri back; exceptions post
     * nothing here.
     */
    MutableLiveData<Boolean> switchUserBackupFailed = new MutableLiveData<>();
    MutableLiveData<Boolean> switchUserBackupSuccess = new MutableLiveData<>();
    /**
     * Never posted within this class; restore results go to the view callbacks instead.
     */
    MutableLiveData<Boolean> restoreDone = new MutableLiveData<>();
    /**
     * Posted true by ClearDataTask once the tables are emptied, in the branch where no backup file
     * exists.
     */
    MutableLiveData<Boolean> clearDataDone = new MutableLiveData<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that runs the constructor, so the
     * view model must be created on a thread with a Looper, such as the main thread.
     */
    Handler handler;


    /**
     * Captures the application for preference and file access, opens the database singleton and
     * reads the stored org id. It also cancels any running inventory calculation work, so this
     * happens every time the view model is created.
     */
    public BackupRestoreViewModel2(Application application) {
        super(application);
        this.application = application;
        zipManager = new ZipManager();
        database = AccountingAppDatabase.getInstance(application);
        savedOrgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        handler = new Handler();
        stopInventoryWorkIfRunning();
    }

    /**
     * Writes every DefaultPref field back under the same preference keys that buildDefaultPrefJson
     * reads, so a backup followed by a restore round-trips each value. Getters wrapped in (int)
     * are narrowed, so any fractional part or value outside int range is lost. A null pref throws
     * here, and loadSavedPrefs catches that exception.
     */
    private void applyDefaultPref(DefaultPref pref) {
        PreferenceUtils.saveToPreferencesInt(application, "access_token_retry_count", pref.getAccess_token_retry_count());
        PreferenceUtils.saveToPreferences(application, "app_access_token", pref.getApp_access_token());
        PreferenceUtils.saveToPreferences(application, "app_access_token_expire_date", pref.getApp_access_token_expire_date());
        PreferenceUtils.saveToPreferences(application, "app_access_validity_flag", pref.isApp_access_validity_flag());
        PreferenceUtils.saveMinimumAppVersion(application, (int) pref.getApp_version_minimum());
        PreferenceUtils.saveSuggestedAppVersion(application, (int) pref.getApp_version_suggested());
        PreferenceUtils.saveToPreferences(application, "country_code", pref.getCountry_code());
        PreferenceUtils.saveToPreferences(application, "current_pin", pref.getCurrent_pin());
        PreferenceUtils.saveToPreferences(application, "current_hint", pref.getCurrent_hint());
        PreferenceUtils.saveToPreferences(application, "dark_mode", pref.isDark_mode());
        PreferenceUtils.saveToPreferences(application, "date_from_accounting_server", pref.getDate_from_accounting_server());
        PreferenceUtils.saveToPreferences(application, "hide_profit_loss_field", pref.isHide_profit_loss_field());
        PreferenceUtils.saveToPreferences(application, "is_database_restore", pref.isIs_database_restore());
        PreferenceUtils.saveToPreferences(application, "is_login", pref.isIs_login());
        PreferenceUtils.saveToPreferences(application, "is_recalculate_inventory_done", pref.isIs_recalculate_inventory_done());
        PreferenceUtils.saveToPreferencesInt(application, "language_code", (int) pref.getLanguage_code());
        PreferenceUtils.saveToPreferences(application, "language_code_flag", pref.isLanguage_code_flag());
        PreferenceUtils.saveToPreferences(application, "last_access_token_refresh", pref.getLast_access_token_refresh());
        PreferenceUtils.saveToPreferences(application, "manually_disabled_dark_mode", pref.isManually_disabled_dark_mode());
        PreferenceUtils.saveToPreferencesInt(application, "new_language_code", (int) pref.getNew_language_code());
        PreferenceUtils.saveToPreferences(application, "on_boarding_shown", pref.isOn_boarding_shown());
        PreferenceUtils.saveToPreferences(application, "org_id_updated", pref.isOrg_id_updated());
        // Overwrites the stored organization id with the one saved in the backup, which changes
        // the org the app treats as current after a restore.
        PreferenceUtils.saveToPreferences(application, "organisation_id", pref.getOrganisation_id());
        PreferenceUtils.saveToPreferences(application, "password", pref.getPassword());
        PreferenceUtils.saveToPreferences(application, "purchase_expire_time", pref.getPurchase_expire_time());
        PreferenceUtils.saveToPreferencesInt(application, "purchase_status", (int) pref.getPurchase_status());
        PreferenceUtils.saveToPreferencesInt(application, "registration_source", (int) pref.getRegistration_source());
        PreferenceUtils.saveToPreferences(application, "skip_registration", pref.isSkip_registration());
        PreferenceUtils.saveToPreferences(application, "StorageMigration", pref.isStorageMigration());
        PreferenceUtils.saveToPreferencesInt(application, "total_sales_count", (int) pref.getTotal_sales_count());
        PreferenceUtils.saveToPreferencesInt(application, "total_purchase_count", (int) pref.getTotal_purchase_count());
        PreferenceUtils.saveToPreferences(application, "usage_validity_flag", pref.isUsage_validity_flag());
        PreferenceUtils.saveToPreferences(application, "user_id", pref.getUser_id());
        PreferenceUtils.saveToPreferences(application, "user_name", pref.getUser_name());
        PreferenceUtils.saveToPreferences(application, "organization_purchase_details", pref.getOrganization_purchase_details());
        PreferenceUtils.saveToPreferencesInt(application, "access_web_version_flag", pref.getAccess_web_version_flag());
        PreferenceUtils.saveToPreferencesInt(application, "email_verification_flag", pref.getEmail_verification_flag());
        PreferenceUtils.saveToPreferences(application, "pos_mode", pref.isPos_mode());
        PreferenceUtils.saveToPreferencesInt(application, "invoice_action_mode", pref.getInvoice_action_mode());
        PreferenceUtils.saveToPreferences(application, "IS_REGISTERED_FIRST_TIME", pref.getIs_first_time_registration());
        PreferenceUtils.saveToPreferences(application, "archived_user_name", pref.getArchived_user_name());
        PreferenceUtils.saveToPreferences(application, "archived_user_password", pref.getArchived_user_password());
        PreferenceUtils.saveToPreferences(application, "archived_user_social_login_flag", pref.isArchived_user_social_access_token_flag());
        PreferenceUtils.saveToPreferences(application, "archived_user_social_access_token", pref.getArchived_user_social_access_token());
        PreferenceUtils.saveToPreferences(application, "archived_user_org_id", pref.getArchived_user_org_id());
        PreferenceUtils.saveToPreferences(application, "archived_user_flag", pref.isArchived_user_flag());
        PreferenceUtils.saveToPreferences(application, "purchase_status_from_server_flag", pref.isPurchase_status_from_server_flag());
        PreferenceUtils.saveToPreferences(application, "account_un_archive_status", pref.isAccount_un_archive_status());
        PreferenceUtils.saveToPreferences(application, "online_store_enable_first_time", pref.isOnline_store_enable_first_time());
        PreferenceUtils.saveToPreferences(application, "online_store_enable_disable", pref.isOnline_store_enable_disable());
    }

    /**
     * Restores device-level display and inventory settings. Applied device setting, invoice theme
     * and format name were saved as Gson JSON text by buildDeviceSettingPrefJson, and that text is
     * passed back here exactly as stored.
     */
    private void applyDeviceSettingPref(DeviceSettingPref pref) {
        DeviceSettingPreference.setCurrentDeviceSetting(application, pref.getApplied_device_setting());
        DeviceSettingPreference.setCurrencySymbol(application, pref.getCurrency_symbol());
        DeviceSettingPreference.setCurrencyFormat(application, pref.getCurrency_format());
        DeviceSettingPreference.setDateFormat(application, pref.getDate_format());
        DeviceSettingPreference.setInventoryEnable(application, pref.isInventory_enable());
        DeviceSettingPreference.setInventoryStockAlert(application, pref.isStock_alert_enable());
        DeviceSettingPreference.setNegativeInvStockAlert(application, pref.isNegative_stock_alert_enable());
        DeviceSettingPreference.setInvoiceThemeSetting(application, pref.getInvoice_theme_setting());
        DeviceSettingPreference.setFieldVisibility(application, pref.getField_visibility());
        DeviceSettingPreference.setFormatNameSetting(application, pref.getFormat_name_setting());
        DeviceSettingPreference.setLastExpenseOption(application, pref.isLast_expense_option());
        DeviceSettingPreference.setIsShowInventoryQuantityInWidget(application, pref.isShowInventoryQuantityInWidget());
    }

    /**
     * Restores the global filter, fourteen sort preferences and the report filters under the same
     * keys buildFilterSettingPrefJson reads. The global filter and each report filter are handed
     * back as the JSON text Gson produced on backup.
     */
    private void applyFilterSettingPref(FilterSettingPref pref) {
        FilterSharedPreference.setGlobalFilterFilter(application, pref.getGlobalFilterSettings());
        FilterSharedPreference.saveSortPreferences(application, "sort_sale", pref.getSort_sale());
        FilterSharedPreference.saveSortPreferences(application, "sort_receipt", pref.getSort_receipt());
        FilterSharedPreference.saveSortPreferences(application, "sort_purchase", pref.getSort_purchase());
        FilterSharedPreference.saveSortPreferences(application, "sort_expense", pref.getSort_expense());
        FilterSharedPreference.saveSortPreferences(application, "sort_journal", pref.getSort_journal());
        FilterSharedPreference.saveSortPreferences(application, "sort_payment", pref.getSort_payment());
        FilterSharedPreference.saveSortPreferences(application, "sort_sale_purchase_order", pref.getSort_sale_purchase_order());
        FilterSharedPreference.saveSortPreferences(application, "sort_estimate", pref.getSort_estimate());
        FilterSharedPreference.saveSortPreferences(application, "sort_fund_transfer", pref.getSort_fund_transfer());
        FilterSharedPreference.saveSortPreferences(application, "sort_client", pref.getSort_client());
        FilterSharedPreference.saveSortPreferences(application, "sort_receivable_payable", pref.getSort_receivable_payable());
        FilterSharedPreference.saveSortPreferences(application, "sort_capital_transaction", pref.getSort_capital_transaction());
        FilterSharedPreference.saveSortPreferences(application, "sort_cliet_picker_list", pref.getSort_cliet_picker_list());
        FilterSharedPreference.saveSortPreferences(application, "sort_ledger_list", pref.getSort_ledger_list());
        FilterSharedPreference.setIsShowCommentsInList(application, pref.isShow_hide_comments());
        FilterSharedPreference.setIsShowInvoiceDetailsInReports(application, pref.isShow_hide_invoice_details());
        FilterSharedPreference.setProfitLossReportGroupBy(application, pref.getProfitAndLossReportGroupBy());
        FilterSharedPreference.setTaxReportGroupBy(application, pref.getTaxReportReportGroupBy());
        FilterSharedPreference.setSalesPaymentFilter(application,pref.getFilterSalesPayment());
        FilterSharedPreference.setPurchasePaymentFilter(application,pref.getFilterPurchasePayment());
        FilterSharedPreference.setSalesProductFilter(application,pref.getFilterSalesProduct());
        FilterSharedPreference.setPurchaseProductFilter(application,pref.getFilterPurchaseProduct());
        FilterSharedPreference.setInvoiceAgingSaleFilter(application,pref.getFilterInvoiceAgingSale());
        FilterSharedPreference.setInvoiceAgingPurchaseFilter(application,pref.getFilterInvoiceAgingPurchase());
        FilterSharedPreference.setExpenseFilter(application,pref.getFilterExpense());
        FilterSharedPreference.setSalesOrderFilter(application,pref.getFilterSaleOrder());
        FilterSharedPreference.setPurchaseOrderFilter(application,pref.getFilterPurchaseOrder());
        FilterSharedPreference.setCashFlowFilter(application,pref.getFilterCashFlow());
        FilterSharedPreference.setExpenseDetailFilter(application,pref.getFilterExpenseDetail());
    }

    /**
     * Restores the stored min and max dates, the trial period flag and the server date-time
     * through InAppSettingSharePref.
     */
    private void applyInAppSettingPref(InAppSettingPref pref) {
        InAppSettingSharePref.setKeyMinDate(application, pref.getMinDate());
        InAppSettingSharePref.setKeyMaxDate(application, pref.getMaxDate());
        InAppSettingSharePref.setTrialPeriodServiceFlag(application, pref.isTrialPeriodServiceFlag());
        InAppSettingSharePref.setServerCurrentDateTime(application, pref.getServerCurrentDateTime());
    }

    /**
     * Restores only the last sync time. The deleted-entry modified time is reset separately after
     * a successful restore.
     */
    private void applySyncPref(SyncPref pref) {
        SyncPreference.setSyncLastUpdatedTime(application, pref.getSyncLastUpdatedTime());
    }

    /**
     * Checks for running work with this tag and, if any is found, cancels every WorkManager
     * request carrying the same tag.
     */
    private void stopInventoryWorkIfRunning() {
        if (Utils.isMyWorkerRunning(application, "InventoryCalculationWorkManager")) {
            WorkManager.getInstance(application).cancelAllWorkByTag("InventoryCalculationWorkManager");
        }
    }

    /**
     * Snapshots all preference groups into one SharedPrefDataEntity with five JSON columns. Every
     * existing row is deleted before the insert, so the table holds just this snapshot, which is
     * the single row loadSavedPrefs reads back. Both backup tasks call this before the WAL
     * checkpoint so that the row is inside the file being archived.
     */
    private void saveAllPrefsToDatabase() {
        SharedPrefDataEntity sharedPrefData = new SharedPrefDataEntity();

        sharedPrefData.setDefaultPref(buildDefaultPrefJson());
        sharedPrefData.setSyncPref(buildSyncPrefJson());
        sharedPrefData.setDeviceSettingPref(buildDeviceSettingPrefJson());
        sharedPrefData.setFilterSettingPref(buildFilterSettingPrefJson());
        sharedPrefData.setInAppSettingPref(buildInAppSettingPrefJson());
        
        database.sharedPrefDataDao().deleteAllRows();
        database.sharedPrefDataDao().insert(sharedPrefData);
    }

    /**
     * Reads each preference with a fixed default and copies it into a new DefaultPref, then
     * serializes it. If a read throws, the exception goes to Crashlytics and the partly filled
     * object is still serialized, so later fields keep their Java defaults.
     */
    private String buildDefaultPrefJson() {
        try {
            defaultPref = new DefaultPref();
            defaultPref.setAccess_token_retry_count(PreferenceUtils.readFromPreferencesInt(application, "access_token_retry_count", 0));
            defaultPref.setApp_access_token(PreferenceUtils.readFromPreferences(application, "app_access_token", ""));
            defaultPref.setApp_access_token_expire_date(PreferenceUtils.readFromPreferences(application, "app_access_token_expire_date", 0L));
            defaultPref.setApp_access_validity_flag(PreferenceUtils.readFromPreferences(application, "app_access_validity_flag", false));
            defaultPref.setApp_version_minimum(PreferenceUtils.getMinimumAppVersion(application));
            defaultPref.setApp_version_suggested(PreferenceUtils.getSuggestedAppVersion(application));
            defaultPref.setCountry_code(PreferenceUtils.readFromPreferences(application, "country_code", ""));
            defaultPref.setCurrent_pin(PreferenceUtils.readFromPreferences(application, "current_pin", ""));
            defaultPref.setCurrent_hint(PreferenceUtils.readFromPreferences(application, "current_hint", ""));
            defaultPref.setDark_mode(PreferenceUtils.readFromPreferences(application, "dark_mode", false));
            defaultPref.setDate_from_accounting_server(PreferenceUtils.readFromPreferences(application, "date_from_accounting_server", 0L));
            defaultPref.setHide_profit_loss_field(PreferenceUtils.readFromPreferences(application, "hide_profit_loss_field", false));
            defaultPref.setIs_database_restore(PreferenceUtils.readFromPreferences(application, "is_database_restore", false));
            defaultPref.setIs_login(PreferenceUtils.readFromPreferences(application, "is_login", false));
            defaultPref.setIs_recalculate_inventory_done(PreferenceUtils.readFromPreferences(application, "is_recalculate_inventory_done", false));
            // Both language code keys default to 1 when absent, unlike the other int keys, which
            // default to 0.
            defaultPref.setLanguage_code(PreferenceUtils.readFromPreferencesInt(application, "language_code", 1));
            defaultPref.setLanguage_code_flag(PreferenceUtils.readFromPreferences(application, "language_code_flag", false));
            defaultPref.setLast_access_token_refresh(PreferenceUtils.readFromPreferences(application, "last_access_token_refresh", 0L));
            defaultPref.setManually_disabled_dark_mode(PreferenceUtils.readFromPreferences(application, "manually_disabled_dark_mode", false));
            defaultPref.setNew_language_code(PreferenceUtils.readFromPreferencesInt(application, "new_language_code", 1));
            defaultPref.setOn_boarding_shown(PreferenceUtils.readFromPreferences(application, "on_boarding_shown", false));
            defaultPref.setOrg_id_updated(PreferenceUtils.readFromPreferences(application, "org_id_updated", false));
            defaultPref.setOrganisation_id(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
            defaultPref.setPassword(PreferenceUtils.readFromPreferences(application, "password", ""));
            defaultPref.setPurchase_expire_time(PreferenceUtils.readFromPreferences(application, "purchase_expire_time", 0L));
            defaultPref.setPurchase_status(PreferenceUtils.readFromPreferencesInt(application, "purchase_status", 0));
            defaultPref.setRegistration_source(PreferenceUtils.readFromPreferencesInt(application, "registration_source", 0));
            defaultPref.setSkip_registration(PreferenceUtils.readFromPreferences(application, "skip_registration", false));
            defaultPref.setStorageMigration(PreferenceUtils.readFromPreferences(application, "StorageMigration", false));
            defaultPref.setTotal_sales_count(PreferenceUtils.readFromPreferencesInt(application, "total_sales_count", 0));
            defaultPref.setTotal_purchase_count(PreferenceUtils.readFromPreferencesInt(application, "total_purchase_count", 0));
            defaultPref.setUsage_validity_flag(PreferenceUtils.readFromPreferences(application, "usage_validity_flag", false));
            defaultPref.setUser_id(PreferenceUtils.readFromPreferences(application, "user_id", 0L));
            defaultPref.setUser_name(PreferenceUtils.readFromPreferences(application, "user_name", ""));
            defaultPref.setAccess_web_version_flag(PreferenceUtils.readFromPreferencesInt(application, "access_web_version_flag", 0));
            defaultPref.setEmail_verification_flag(PreferenceUtils.readFromPreferencesInt(application, "email_verification_flag", 0));
            defaultPref.setPos_mode(PreferenceUtils.readFromPreferences(application, "pos_mode", false));
            defaultPref.setInvoice_action_mode(PreferenceUtils.readFromPreferencesInt(application, "invoice_action_mode", 0));
            defaultPref.setIs_first_time_registration(PreferenceUtils.readFromPreferences(application, "IS_REGISTERED_FIRST_TIME", false));
            defaultPref.setArchived_user_name(PreferenceUtils.readFromPreferences(application, "archived_user_name", ""));
            defaultPref.setArchived_user_password(PreferenceUtils.readFromPreferences(application, "archived_user_password", ""));
            defaultPref.setArchived_user_social_access_token_flag(PreferenceUtils.readFromPreferences(application, "archived_user_social_login_flag", false));
            defaultPref.setArchived_user_social_access_token(PreferenceUtils.readFromPreferences(application, "archived_user_social_access_token", ""));
            defaultPref.setArchived_user_org_id(PreferenceUtils.readFromPreferences(application, "archived_user_org_id", 0L));
            defaultPref.setArchived_user_flag(PreferenceUtils.readFromPreferences(application, "archived_user_flag", false));
            defaultPref.setPurchase_status_from_server_flag(PreferenceUtils.readFromPreferences(application, "purchase_status_from_server_flag", false));
            defaultPref.setAccount_un_archive_status(PreferenceUtils.readFromPreferences(application, "account_un_archive_status", false));
            defaultPref.setOnline_store_enable_first_time(PreferenceUtils.readFromPreferences(application, "online_store_enable_first_time", false));
            defaultPref.setOnline_store_enable_disable(PreferenceUtils.readFromPreferences(application, "online_store_enable_disable", false));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Gson turns a null defaultPref into the text "null"; loadSavedPrefs then parses that back
        // to null, and applyDefaultPref fails on it.
        return new Gson().toJson(defaultPref);
    }

    /**
     * Builds the device-setting snapshot. Three of its values are objects, which are first turned
     * into JSON strings, so the stored column is JSON containing JSON-encoded strings. For
     * example, an invoice theme object becomes a quoted, escaped string inside the outer object.
     */
    private String buildDeviceSettingPrefJson() {
        try {
            deviceSettingPref = new DeviceSettingPref();
            deviceSettingPref.setApplied_device_setting(new Gson().toJson(DeviceSettingPreference.getCurrentDeviceSetting(application)));
            deviceSettingPref.setCurrency_symbol(DeviceSettingPreference.getCurrencySymbol(application));
            deviceSettingPref.setCurrency_format(DeviceSettingPreference.getCurrencyFormat(application));
            deviceSettingPref.setDate_format(DeviceSettingPreference.getDateFormat(application));
            deviceSettingPref.setInventory_enable(DeviceSettingPreference.isInventoryEnable(application));
            deviceSettingPref.setStock_alert_enable(DeviceSettingPreference.isInventoryStockAlert(application));
            deviceSettingPref.setNegative_stock_alert_enable(DeviceSettingPreference.isNegativeInvStockAlert(application));
            deviceSettingPref.setInvoice_theme_setting(new Gson().toJson(DeviceSettingPreference.getInvoiceThemeSetting(application)));
            // Field visibility is stored as returned, without a Gson pass, unlike the three
            // object-valued settings around it.
            deviceSettingPref.setField_visibility(DeviceSettingPreference.getFieldVisibility(application));
            deviceSettingPref.setFormat_name_setting(new Gson().toJson(DeviceSettingPreference.getFormatNameSetting(application)));
            deviceSettingPref.setLast_expense_option(DeviceSettingPreference.getLastExpenseOption(application));
            deviceSettingPref.setShowInventoryQuantityInWidget(DeviceSettingPreference.isShowInventoryQuantityInWidget(application));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return new Gson().toJson(deviceSettingPref);
    }

    /**
     * Builds the filter snapshot. The global filter and the eleven report filters are Gson-encoded
     * to strings first, while sort preferences, toggles and group-by values are copied as
     * returned.
     */
    private String buildFilterSettingPrefJson() {
        try {
            filterSettingPref = new FilterSettingPref();
            filterSettingPref.setGlobalFilterSettings(new Gson().toJson(FilterSharedPreference.getGlobalFilter(application)));
            filterSettingPref.setSort_sale(FilterSharedPreference.getSortPreferences(application, "sort_sale"));
            filterSettingPref.setSort_receipt(FilterSharedPreference.getSortPreferences(application, "sort_receipt"));
            filterSettingPref.setSort_purchase(FilterSharedPreference.getSortPreferences(application, "sort_purchase"));
            filterSettingPref.setSort_expense(FilterSharedPreference.getSortPreferences(application, "sort_expense"));
            filterSettingPref.setSort_journal(FilterSharedPreference.getSortPreferences(application, "sort_journal"));
            filterSettingPref.setSort_payment(FilterSharedPreference.getSortPreferences(application, "sort_payment"));
            filterSettingPref.setSort_sale_purchase_order(FilterSharedPreference.getSortPreferences(application, "sort_sale_purchase_order"));
            filterSettingPref.setSort_estimate(FilterSharedPreference.getSortPreferences(application, "sort_estimate"));
            filterSettingPref.setSort_fund_transfer(FilterSharedPreference.getSortPreferences(application, "sort_fund_transfer"));
            filterSettingPref.setSort_client(FilterSharedPreference.getSortPreferences(application, "sort_client"));
            filterSettingPref.setSort_receivable_payable(FilterSharedPreference.getSortPreferences(application, "sort_receivable_payable"));
            filterSettingPref.setSort_capital_transaction(FilterSharedPreference.getSortPreferences(application, "sort_capital_transaction"));
            filterSettingPref.setSort_cliet_picker_list(FilterSharedPreference.getSortPreferences(application, "sort_cliet_picker_list"));
            filterSettingPref.setSort_ledger_list(FilterSharedPreference.getSortPreferences(application, "sort_ledger_list"));
            filterSettingPref.setShow_hide_comments(FilterSharedPreference.getIsShowCommentsInList(application));
            filterSettingPref.setShow_hide_invoice_details(FilterSharedPreference.getIsShowInvoiceDetailsInReports(application));
            filterSettingPref.setProfitAndLossReportGroupBy(FilterSharedPreference.getProfitLossReportGroup(application));
            filterSettingPref.setTaxReportReportGroupBy(FilterSharedPreference.getTaxReportGroup(application));
            filterSettingPref.setFilterSalesPayment(new Gson().toJson(FilterSharedPreference.getSalesPaymentFilter(application)));
            filterSettingPref.setFilterPurchasePayment(new Gson().toJson(FilterSharedPreference.getPurchasePaymentFilter(application)));
            filterSettingPref.setFilterSalesProduct(new Gson().toJson(FilterSharedPreference.getSalesProductFilter(application)));
            filterSettingPref.setFilterPurchaseProduct(new Gson().toJson(FilterSharedPreference.getPurchaseProductFilter(application)));
            filterSettingPref.setFilterInvoiceAgingSale(new Gson().toJson(FilterSharedPreference.getInvoiceAgingSaleFilter(application)));
            filterSettingPref.setFilterInvoiceAgingPurchase(new Gson().toJson(FilterSharedPreference.getInvoiceAgingPurchaseFilter(application)));
            filterSettingPref.setFilterExpense(new Gson().toJson(FilterSharedPreference.getExpenseFilter(application)));
            filterSettingPref.setFilterSaleOrder(new Gson().toJson(FilterSharedPreference.getSalesOrderFilter(application)));
            filterSettingPref.setFilterPurchaseOrder(new Gson().toJson(FilterSharedPreference.getPurchaseOrderFilter(application)));
            filterSettingPref.setFilterCashFlow(new Gson().toJson(FilterSharedPreference.getCashFlowFilter(application)));
            filterSettingPref.setFilterExpenseDetail(new Gson().toJson(FilterSharedPreference.getExpenseDetailsFilter(application)));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return new Gson().toJson(filterSettingPref);
    }

    /**
     * Captures the in-app purchase dates and trial flag; a failure is recorded, and whatever
     * inAppSettingPref then holds is serialized.
     */
    private String buildInAppSettingPrefJson() {
        try {
            inAppSettingPref = new InAppSettingPref();
            inAppSettingPref.setMinDate(InAppSettingSharePref.getKeyMinDate(application));
            inAppSettingPref.setMaxDate(InAppSettingSharePref.getKeyMaxDate(application));
            inAppSettingPref.setTrialPeriodServiceFlag(InAppSettingSharePref.getTrialPeriodServiceFlag(application));
            inAppSettingPref.setServerCurrentDateTime(InAppSettingSharePref.getServerCurrentDateTime(application));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return new Gson().toJson(inAppSettingPref);
    }

    /**
     * Captures only the last sync time, with the same record-and-serialize behaviour on failure as
     * the other builders.
     */
    private String buildSyncPrefJson() {
        try {
            syncPref = new SyncPref();
            syncPref.setSyncLastUpdatedTime(SyncPreference.getSyncLastUpdatedTime(application));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return new Gson().toJson(syncPref);
    }

    /**
     * Removes leftover db, -shm and -wal files from the temp directory before unzipping.
     * RestoreTask later decides whether to copy or delete the live -shm and -wal files from
     * whether these exist, so stale copies would be mistaken for archive contents.
     */
    private void deleteExistingDbFiles(String tempBackupDir) {
        File backupDir = new File(tempBackupDir);
        File oldDb = new File(backupDir, BackupRestoreViewModel.backupFileName);
        File oldShm = new File(backupDir, "tacktile_accounting_db-shm");
        File oldWal = new File(backupDir, "tacktile_accounting_db-wal");
        deleteFiles(oldDb, oldShm, oldWal);
    }


    /**
     * Delegates to Utils.deleteAllDataFromAllTables on the live database; RestoreTask and
     * ClearDataTask both run it on a background thread.
     */
    private void clearAllTables() {
        Utils.deleteAllDataFromAllTables(database);
    }

    /**
     * Deletes only files that exist and ignores the boolean result of delete, so a file that
     * cannot be removed stays in place silently.
     */
    private void deleteFiles(File dbFile, File shmFile, File walFile) {
        if (dbFile.exists()) dbFile.delete();
        if (shmFile.exists()) shmFile.delete();
        if (walFile.exists()) walFile.delete();
    }

    /**
     * Starts ManualBackupTask on AsyncTask's default serial executor. The archive name comes from
     * targetOrgId, and the result arrives through manualBackupSuccess.
     */
    public void startManualBackup(String currentDate) {
        new ManualBackupTask().execute();
    }


    /**
     * Must be called before either backup starts, because the tasks read the field when they build
     * the archive name.
     */
    public void setTargetOrgId(long targetOrgId) {
        this.targetOrgId = targetOrgId;
    }

    /**
     * Must be called before restoreFromBackup, which builds the backup path from this id.
     */
    public void setCurrentOrgId(long currentOrgId) {
        this.currentOrgId = currentOrgId;
    }

    /**
     * Required before restoreFromBackup, since RestoreTask calls the view without a null check.
     */
    public void setView(DocumentActions view) {
        this.view = view;
    }

    /**
     * Observed for a successful switch-user backup; posted from the worker thread, so observers
     * are notified on the main thread.
     */
    public MutableLiveData<Boolean> getSwitchUserBackupSuccess() {
        return switchUserBackupSuccess;
    }

    public MutableLiveData<Boolean> getSwitchUserBackupFailed() {
        return switchUserBackupFailed;
    }

    public MutableLiveData<Boolean> getManualBackupSuccess() {
        return manualBackupSuccess;
    }

    public MutableLiveData<Boolean> getClearDataDone() {
        return clearDataDone;
    }

    public MutableLiveData<Boolean> getRestoreDone() {
        return restoreDone;
    }

    /**
     * Writes the switch-user backup in the background. Success is reported only when the returned
     * Uri resolves to an existing file.
     */
    class SwitchUserBackupTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Order matters: the preference row must be inserted before the checkpoint, and the
            // checkpoint must finish before the bytes are read, or the archive could lack recent
            // writes still held in the WAL.
            try {
                // save prefs in db
                saveAllPrefsToDatabase();
                // flush all data from wal file in db file
                database.appSettingDao().checkpoint(new SimpleSQLiteQuery("pragma wal_checkpoint(full)"));
                // get zipped db file as byte array
                byte[] file = StorageUtils.getBackupFile(application);
                // create a new zip file
                Uri file_for_temp_Uri = StorageUtils.createManualBackupForSwitchUser(application, targetOrgId + ".sab", file, null, String.valueOf(targetOrgId));
                // A null Uri posts failure. A non-null Uri whose file is missing or unresolvable
                // posts nothing, so observers see no event at all in that case.
                if (file_for_temp_Uri != null) {
                    // Converts the content Uri into a File so that its existence can be checked.
                    File file_for_temp = FileUtil.from(application, file_for_temp_Uri);
                    if (file_for_temp != null && file_for_temp.exists()) {
                        switchUserBackupSuccess.postValue(true);
                    }
                } else switchUserBackupFailed.postValue(true);
            } catch (Exception e) {
                // Exceptions are recorded and no LiveData is posted, leaving the UI without a
                // result.
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Error e) {
                // Catching Error as well keeps failures such as OutOfMemoryError, possible while
                // the whole database is held in a byte array, from ending the worker thread
                // unrecorded.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Same steps as SwitchUserBackupTask, but the outcome goes to manualBackupSuccess, as true or
     * false. The archive is still named from targetOrgId, so that id must be set before a manual
     * backup too.
     */
    class ManualBackupTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // save prefs in db
                saveAllPrefsToDatabase();
                // flush all data from wal file in db file
                database.appSettingDao().checkpoint(new SimpleSQLiteQuery("pragma wal_checkpoint(full)"));
                // get zipped db file as byte array
                byte[] file = StorageUtils.getBackupFile(application);
                // create a new zip file
                Uri file_for_temp_Uri = StorageUtils.createManualBackupForSwitchUser(application, targetOrgId + ".sab", file, null, String.valueOf(targetOrgId));
                // With a non-null Uri, success is posted only if the file resolves and exists;
                // otherwise nothing is posted.
                if (file_for_temp_Uri != null) {
                    File file_for_temp = FileUtil.from(application, file_for_temp_Uri);
                    if (file_for_temp != null && file_for_temp.exists()) {
                        manualBackupSuccess.postValue(true);
                    }
                } else manualBackupSuccess.postValue(false);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Error e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


    /**
     * Restores from a .sab archive and returns a status code: 1 restored, 2 unzip or copy failed,
     * 3 backup unreadable or has version 0, 4 backup newer than the installed schema.
     * onPostExecute maps each code to view callbacks. The lint suppression covers this inner
     * AsyncTask holding a reference to the view model.
     */
    @SuppressLint("StaticFieldLeak")
    private class RestoreTask extends AsyncTask<String, Void, Integer> {

        /**
         * Filled while scanning organization rows in the backup and passed to view.onRename; both
         * start as empty strings.
         */
        private String otherRegisteredEmail = "", currentRegisteredEmail = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the view can react before the
            // tables are cleared.
            view.onDelete();
        }

        @Override
        protected Integer doInBackground(String... strings) {
            // Tables are emptied first, and the organization row is looked up afterwards. When
            // that lookup returns null, the organization scan below is skipped.
            clearAllTables();
            OrganizationEntity existingOrg = database.organizationDao().getOrganizationEntityById(currentOrgId);

            // A full checkpoint moves WAL contents into the main file before it is overwritten;
            // the returned status is only logged.
            String databaseStatus = String.valueOf(database.appSettingDao().checkpoint(new SimpleSQLiteQuery("pragma wal_checkpoint(full)")));
            Utils.printLogVerbose("DatabaseStatusR", "databaseStatus** " + databaseStatus);
            String tempBackupDir = StorageUtils.getTempDirectory(application).getPath();

            // Clearing first ensures that the existence checks after unzip see only files from
            // this archive.
            deleteExistingDbFiles(tempBackupDir);


            // strings[0] is the .sab path from restoreFromBackup; a false result skips to the
            // final return of 2.
            boolean b = zipManager.unzip(strings[0], tempBackupDir);

            if (b) {
                File backupDir = new File(tempBackupDir);
                File backupDb = new File(backupDir, BackupRestoreViewModel.backupFileName);
                File backupShm = new File(backupDir, "tacktile_accounting_db-shm");
                File backupWal = new File(backupDir, "tacktile_accounting_db-wal");

                try {
                    // version lower or higher check

                    int currentDbVersion = database.getOpenHelper().getWritableDatabase().getVersion();
                    // Opened read-only so the version check cannot modify the backup. If the file
                    // is missing or not a database, openDatabase throws and the catch returns 3.
                    SQLiteDatabase backupDatabase = SQLiteDatabase.openDatabase(backupDb.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                    // Example: backup version 7 with live version 6 returns 4. Backup version 6 or
                    // lower continues to the organization scan. Version 0 returns 3.
                    if (backupDatabase.getVersion() != 0) {
                        if (backupDatabase.getVersion() > currentDbVersion) {
                            return 4; // backup is newer than the installed database
                        } else {
                            // Each organization row whose orgId differs from the stored
                            // organisation_id overwrites both emails, so the last such row wins.
                            Cursor cursor = backupDatabase.rawQuery("SELECT * FROM OrganizationEntity", null);
                            if (cursor != null && existingOrg != null) {
                                while (cursor.moveToNext()) {
                                    long orgId = cursor.getLong(cursor.getColumnIndexOrThrow("orgId"));
                                    String email = cursor.getString(cursor.getColumnIndexOrThrow("registeredEMail"));

                                    if (orgId != PreferenceUtils.readFromPreferences(application, "organisation_id", 0L)) {
                                        otherRegisteredEmail = email;
                                        currentRegisteredEmail = existingOrg.getRegisteredEMail();
                                    }
                                }
                            }
                        }
                    } else if (backupDatabase.getVersion() == 0) {
                        return 3; // error due to incorrect version
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.printLogVerbose("db_org_error", e.getMessage());
                    return 3;
                }

                // copy a file to app directory

                File destDb = new File(application.getDatabasePath("tacktile_accounting_db").getAbsolutePath());
                File destShm = new File(application.getDatabasePath("tacktile_accounting_db-shm").getAbsolutePath());
                File destWal = new File(application.getDatabasePath("tacktile_accounting_db-wal").getAbsolutePath());

                try {
                    // Copy and overwrite
                    FileUtil.copyFileToAnotherLocation(backupDb, destDb);

                    // When the archive lacks a -shm or -wal file, the live one is deleted rather
                    // than kept, because SQLite would otherwise pair the restored main file with a
                    // WAL from the previous database.
                    if (backupShm.exists()) {
                        FileUtil.copyFileToAnotherLocation(backupShm, destShm);
                    } else if (destShm.exists()) {
                        destShm.delete();
                    }
                    if (backupWal.exists()) {
                        FileUtil.copyFileToAnotherLocation(backupWal, destWal);
                    } else if (destWal.exists()) {
                        destWal.delete();
                    }

                    // Temp copies are removed only after all copies succeed; on a copy failure
                    // they are left in the temp directory.
                    deleteFiles(backupDb,backupShm,backupWal);

                    // Reads the shared-pref row through the database instance and writes its
                    // values back to preferences, including organisation_id.
                    loadSavedPrefs();
                    AccountingAppDatabase.getDatabase(application);
                    return 1; // Restore done
                } catch (Exception e) {
                    // A copy failure returns the same code as an unzip failure, so the view cannot
                    // tell the two apart.
                    return 2; // copy failed
                }
            }
            return 2; // unzip failed
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            switch (integer) {
                case 1:
                    // On success the restore flag is set and the deleted-entry modified time is
                    // reset to 0. This runs after loadSavedPrefs, so these values override
                    // anything restored from the backup's preferences.
                    PreferenceUtils.saveToPreferences(application, "is_database_restore", true);
                    SyncPreference.setModifiedTimePreferences(application, "deleted_entry_modified_time", 0L);
                    view.onPrint();
                    view.onSelect(2131887990);
                    break;
                case 2:
                    view.onPrint();
                    view.onSelect(2131888083);
                    break;
                // Codes 3 and 4 share the same message id, so a version-0 backup and a newer
                // backup look the same to the user.
                case 3:
                case 4:
                    view.onPrint();
                    view.onSelect(2131887003);
                    break;
                case 5:
                    view.onPrint();
                    view.onRename(currentRegisteredEmail, otherRegisteredEmail);
                    break;
                default:
                    view.onPrint();
                    view.onSelect(2131888668);
                    break;
            }
        }
    }

    /**
     * Builds the path <organization directory>/<currentOrgId>.sab; for example, currentOrgId 42
     * gives ".../42.sab". If the file exists, RestoreTask runs with the path and the directory.
     * Otherwise ClearDataTask empties the tables and posts clearDataDone instead of restoring.
     */
    public void restoreFromBackup() {
        String organizationDirectory = StorageUtils.getOrganizationDirectory(application, String.valueOf(currentOrgId));
        String selectedItemPath = organizationDirectory + File.separator + currentOrgId + ".sab";
        File file = new File(selectedItemPath);
        if (file.exists()) {
            try {
                new RestoreTask().execute(selectedItemPath, organizationDirectory);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            try {
                new ClearDataTask().execute();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Empties the tables in the background, then signals clearDataDone from the main thread once
     * done.
     */
    class ClearDataTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            clearAllTables();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            clearDataDone.postValue(true);
        }
    }

    /**
     * Reads the single shared-pref row and applies its five groups in a fixed order. A missing row
     * does nothing. If a column is null or holds "null", Gson yields null and the matching apply
     * method throws. The exception is only printed, so groups applied before the failure remain,
     * and the later ones are skipped.
     */
    public void loadSavedPrefs() {
        try {

            sharedPrefData = database.sharedPrefDataDao().getSharedPrefData();

            if (sharedPrefData != null) {
                DefaultPref defaultPref = new Gson().fromJson(sharedPrefData.getDefaultPref(), DefaultPref.class);
                DeviceSettingPref deviceSettingPref = new Gson().fromJson(sharedPrefData.getDeviceSettingPref(), DeviceSettingPref.class);
                FilterSettingPref filterSettingPref = new Gson().fromJson(sharedPrefData.getFilterSettingPref(), FilterSettingPref.class);
                InAppSettingPref inAppSettingPref = new Gson().fromJson(sharedPrefData.getInAppSettingPref(), InAppSettingPref.class);
                SyncPref syncPref = new Gson().fromJson(sharedPrefData.getSyncPref(), SyncPref.class);

                applyDefaultPref(defaultPref);
                applyDeviceSettingPref(deviceSettingPref);
                applyFilterSettingPref(filterSettingPref);
                applyInAppSettingPref(inAppSettingPref);
                applySyncPref(syncPref);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts SwitchUserBackupTask; targetOrgId must already be set, and the outcome arrives on
     * switchUserBackupSuccess or switchUserBackupFailed.
     */
    public void startSwitchUserBackup() {
        new SwitchUserBackupTask().execute();
    }

}
