/*
 * Restores a saved user's settings after the organisation's edition is switched on the server,
 * then either opens the user-switch screen or restarts the app. syncWithServer calls the server
 * through Retrofit, and a body status of 200 starts a background thread that runs
 * switchUserOrReset. That method clears every Room table, runs the reset helper and calls
 * applyStoredPrefs. applyStoredPrefs reads one SharedPrefDataEntity row, parses its four JSON
 * columns with Gson and writes each result out through its own save method. switchUserOrReset sets
 * switchUserState before applyStoredPrefs and saveDefaultPrefs read it, and setContext must be
 * called before syncWithServer because the network, preference and restart steps use that context.
 */
package app.viewmodel;

import app.response.StatusResponse;

import app.listeners.ScreenCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.room.RoomDatabase;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import app.network.ApiFactory;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.SharedPrefDataEntity;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.models.switch_user.UserData;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.prefereceData.DefaultPref;
import com.cydanex.bookkeeping.utilities.prefereceData.DeviceSettingPref;
import com.cydanex.bookkeeping.utilities.prefereceData.FilterSettingPref;
import com.cydanex.bookkeeping.utilities.prefereceData.InAppSettingPref;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppSettingsViewModel extends AndroidViewModel {
    /**
     * Set to 1 when other saved users remain after the current one is removed, and to 0 otherwise.
     * applyStoredPrefs reads it to set the sign-in flag, and saveDefaultPrefs reads it to choose
     * between clearing switch_user_flag and restoring is_login.
     */
    int switchUserState = 0;
    /**
     * Assigned only by setContext; syncWithServer, switchUserOrReset and applyStoredPrefs use it,
     * while the four save methods write through application instead.
     */
    private Context context;
    private final Application application;
    private final AccountingAppDatabase database;
    /**
     * Row last read by applyStoredPrefs; when it is null nothing is restored.
     */
    private SharedPrefDataEntity sharedPrefData;
    /**
     * Captured once in the constructor; its registered e-mail identifies the current user in the
     * stored switch list.
     */
    OrganizationEntity organization;

    public AppSettingsViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organization = AccountingApplication.getInstance().getOrganization();
    }

    /**
     * Runs the reset on a new thread because Room rejects clearAllTables on the main thread, which
     * is where Retrofit on Android delivers its callbacks.
     */
    private void startSwitchUserThread() {
        new Thread(this::switchUserOrReset).start();
    }

    private void switchUserOrReset() {
        try {
            RoomDatabase roomDatabase = AccountingAppDatabase.getInstance(context);
            // The "[]" default makes a missing key parse to an empty list, which leads to the
            // plain reset branch below.
            String switchUserList = PreferenceUtils.readFromPreferences(context, "switch_user_list", "[]");
            // The TypeToken subclass carries the generic type ArrayList<UserData>, so Gson builds
            // UserData elements rather than generic maps.
            Type type = new SwitchUserTypeToken(this).getType();
            List<UserData> userList = new Gson().fromJson(switchUserList, type);
            List<UserData> userList1 = new ArrayList<>();
            // Matches are collected first and removed afterwards, because removing from userList
            // inside this for-each would throw ConcurrentModificationException.
            for (UserData data : userList) {
                if (data.getLoginUserName().equals(organization.getRegisteredEMail())) {
                    userList1.add(data);
                }
            }
            // Example: the stored list is [a@x, b@x] and the registered e-mail is a@x, so
            // userList1 is [a@x] and userList becomes [b@x]. Its size is 1, so the switch branch
            // runs. A list of only [a@x] ends up empty, so the reset branch runs.
            userList.removeAll(userList1);
            if (userList.size() != 0) {
                // Set before applyStoredPrefs runs, because that method and saveDefaultPrefs
                // branch on this value.
                switchUserState = 1;
                roomDatabase.clearAllTables();
                Utils.doResetOperation1(context);
                applyStoredPrefs();
                // Writes back the list without the current user, so the switch screen receives
                // only the remaining accounts.
                PreferenceUtils.saveToPreferences(context, "switch_user_list", new Gson().toJson(userList));
                Utils.redirectToSwitchUserScreen(context, organization.getRegisteredEMail());
            } else {
                // Plain reset: no other saved users remain, so the app is restarted instead of
                // redirected.
                switchUserState = 0;
                roomDatabase.clearAllTables();
                Utils.doResetOperation1(context);
                applyStoredPrefs();
                Utils.restartApplication(context);
                // Stores the now-empty list, serialized as "[]", after the restart has been
                // requested.
                PreferenceUtils.saveToPreferences(context, "switch_user_list", new Gson().toJson(userList));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Copies every DefaultPref field into app preferences under fixed string keys. Long values
     * bound for int keys are narrowed with a cast, which keeps only the low 32 bits. A single try
     * wraps all the writes, so the first exception skips every write after it.
     */
    private void saveDefaultPrefs(DefaultPref defaultPref) {
        try {
            PreferenceUtils.saveToPreferencesInt(application, "access_token_retry_count", defaultPref.getAccess_token_retry_count());
            PreferenceUtils.saveToPreferences(application, "app_access_token", defaultPref.getApp_access_token());
            PreferenceUtils.saveToPreferences(application, "app_access_token_expire_date", defaultPref.getApp_access_token_expire_date());
            PreferenceUtils.saveToPreferences(application, "app_access_validity_flag", defaultPref.isApp_access_validity_flag());
            PreferenceUtils.saveMinimumAppVersion(application, (int) defaultPref.getApp_version_minimum());
            PreferenceUtils.saveSuggestedAppVersion(application, (int) defaultPref.getApp_version_suggested());
            PreferenceUtils.saveToPreferences(application, "country_code", defaultPref.getCountry_code());
            PreferenceUtils.saveToPreferences(application, "current_pin", defaultPref.getCurrent_pin());
            PreferenceUtils.saveToPreferences(application, "current_hint", defaultPref.getCurrent_hint());
            PreferenceUtils.saveToPreferences(application, "dark_mode", defaultPref.isDark_mode());
            PreferenceUtils.saveToPreferences(application, "date_from_accounting_server", defaultPref.getDate_from_accounting_server());
            PreferenceUtils.saveToPreferences(application, "hide_profit_loss_field", defaultPref.isHide_profit_loss_field());
            PreferenceUtils.saveToPreferences(application, "is_database_restore", defaultPref.isIs_database_restore());
            // During a user switch, the stored is_login is not restored and switch_user_flag is
            // set to false instead. On a plain reset, is_login comes from the saved value.
            if (switchUserState == 1) {
                PreferenceUtils.saveToPreferences(application, "switch_user_flag", false);
            } else {
                PreferenceUtils.saveToPreferences(application, "is_login", defaultPref.isIs_login());
            }
            PreferenceUtils.saveToPreferences(application, "is_recalculate_inventory_done", defaultPref.isIs_recalculate_inventory_done());
            PreferenceUtils.saveToPreferencesInt(application, "language_code", (int) defaultPref.getLanguage_code());
            PreferenceUtils.saveToPreferences(application, "language_code_flag", defaultPref.isLanguage_code_flag());
            PreferenceUtils.saveToPreferences(application, "last_access_token_refresh", defaultPref.getLast_access_token_refresh());
            PreferenceUtils.saveToPreferences(application, "manually_disabled_dark_mode", defaultPref.isManually_disabled_dark_mode());
            PreferenceUtils.saveToPreferencesInt(application, "new_language_code", (int) defaultPref.getNew_language_code());
            PreferenceUtils.saveToPreferences(application, "on_boarding_shown", defaultPref.isOn_boarding_shown());
            PreferenceUtils.saveToPreferences(application, "org_id_updated", defaultPref.isOrg_id_updated());
            PreferenceUtils.saveToPreferences(application, "organisation_id", defaultPref.getOrganisation_id());
            PreferenceUtils.saveToPreferences(application, "password", defaultPref.getPassword());
            PreferenceUtils.saveToPreferences(application, "purchase_expire_time", defaultPref.getPurchase_expire_time());
            PreferenceUtils.saveToPreferencesInt(application, "purchase_status", (int) defaultPref.getPurchase_status());
            PreferenceUtils.saveToPreferencesInt(application, "registration_source", (int) defaultPref.getRegistration_source());
            PreferenceUtils.saveToPreferences(application, "skip_registration", defaultPref.isSkip_registration());
            PreferenceUtils.saveToPreferences(application, "StorageMigration", defaultPref.isStorageMigration());
            PreferenceUtils.saveToPreferencesInt(application, "total_sales_count", (int) defaultPref.getTotal_sales_count());
            PreferenceUtils.saveToPreferencesInt(application, "total_purchase_count", (int) defaultPref.getTotal_purchase_count());
            PreferenceUtils.saveToPreferences(application, "usage_validity_flag", defaultPref.isUsage_validity_flag());
            PreferenceUtils.saveToPreferences(application, "user_id", defaultPref.getUser_id());
            PreferenceUtils.saveToPreferences(application, "user_name", defaultPref.getUser_name());
            PreferenceUtils.saveToPreferences(application, "organization_purchase_details", defaultPref.getOrganization_purchase_details());
            PreferenceUtils.saveToPreferencesInt(application, "access_web_version_flag", defaultPref.getAccess_web_version_flag());
            PreferenceUtils.saveToPreferencesInt(application, "invoice_action_mode", defaultPref.getInvoice_action_mode());
            PreferenceUtils.saveToPreferences(application, "pos_mode", defaultPref.isPos_mode());
            PreferenceUtils.saveToPreferences(application, "online_store_enable_first_time", defaultPref.isOnline_store_enable_first_time());
            PreferenceUtils.saveToPreferences(application, "online_store_enable_disable", defaultPref.isOnline_store_enable_disable());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Writes the restored device settings (currency, date format, inventory and alert switches,
     * invoice theme, field visibility). The first failing setter skips the rest.
     */
    private void saveDeviceSettingPrefs(DeviceSettingPref deviceSettingPref) {
        try {
            DeviceSettingPreference.setCurrentDeviceSetting(application, deviceSettingPref.getApplied_device_setting());
            DeviceSettingPreference.setCurrencySymbol(application, deviceSettingPref.getCurrency_symbol());
            DeviceSettingPreference.setCurrencyFormat(application, deviceSettingPref.getCurrency_format());
            DeviceSettingPreference.setDateFormat(application, deviceSettingPref.getDate_format());
            DeviceSettingPreference.setInventoryEnable(application, deviceSettingPref.isInventory_enable());
            DeviceSettingPreference.setInventoryStockAlert(application, deviceSettingPref.isStock_alert_enable());
            DeviceSettingPreference.setNegativeInvStockAlert(application, deviceSettingPref.isNegative_stock_alert_enable());
            DeviceSettingPreference.setInvoiceThemeSetting(application, deviceSettingPref.getInvoice_theme_setting());
            DeviceSettingPreference.setFieldVisibility(application, deviceSettingPref.getField_visibility());
            DeviceSettingPreference.setFormatNameSetting(application, deviceSettingPref.getFormat_name_setting());
            DeviceSettingPreference.setLastExpenseOption(application, deviceSettingPref.isLast_expense_option());
            DeviceSettingPreference.setIsShowInventoryQuantityInWidget(application, deviceSettingPref.isShowInventoryQuantityInWidget());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Restores the global filter, one sort setting per list screen under its own key, the comment
     * and invoice-detail visibility, report grouping and the per-report filters. These keys must
     * equal the ones the readers use.
     */
    private void saveFilterSettingPrefs(FilterSettingPref filterSettingPref) {
        try {
            FilterSharedPreference.setGlobalFilterFilter(application, filterSettingPref.getGlobalFilterSettings());
            FilterSharedPreference.saveSortPreferences(application, "sort_sale", filterSettingPref.getSort_sale());
            FilterSharedPreference.saveSortPreferences(application, "sort_receipt", filterSettingPref.getSort_receipt());
            FilterSharedPreference.saveSortPreferences(application, "sort_purchase", filterSettingPref.getSort_purchase());
            FilterSharedPreference.saveSortPreferences(application, "sort_expense", filterSettingPref.getSort_expense());
            FilterSharedPreference.saveSortPreferences(application, "sort_journal", filterSettingPref.getSort_journal());
            FilterSharedPreference.saveSortPreferences(application, "sort_payment", filterSettingPref.getSort_payment());
            FilterSharedPreference.saveSortPreferences(application, "sort_sale_purchase_order", filterSettingPref.getSort_sale_purchase_order());
            FilterSharedPreference.saveSortPreferences(application, "sort_estimate", filterSettingPref.getSort_estimate());
            FilterSharedPreference.saveSortPreferences(application, "sort_fund_transfer", filterSettingPref.getSort_fund_transfer());
            FilterSharedPreference.saveSortPreferences(application, "sort_client", filterSettingPref.getSort_client());
            FilterSharedPreference.saveSortPreferences(application, "sort_receivable_payable", filterSettingPref.getSort_receivable_payable());
            FilterSharedPreference.saveSortPreferences(application, "sort_capital_transaction", filterSettingPref.getSort_capital_transaction());
            FilterSharedPreference.saveSortPreferences(application, "sort_cliet_picker_list", filterSettingPref.getSort_cliet_picker_list());
            FilterSharedPreference.saveSortPreferences(application, "sort_ledger_list", filterSettingPref.getSort_ledger_list());
            FilterSharedPreference.setIsShowCommentsInList(application, filterSettingPref.isShow_hide_comments());
            FilterSharedPreference.setIsShowInvoiceDetailsInReports(application, filterSettingPref.isShow_hide_invoice_details());
            FilterSharedPreference.setProfitLossReportGroupBy(application, filterSettingPref.getProfitAndLossReportGroupBy());
            FilterSharedPreference.setTaxReportGroupBy(application, filterSettingPref.getTaxReportReportGroupBy());
            FilterSharedPreference.setSalesPaymentFilter(application, filterSettingPref.getFilterSalesPayment());
            FilterSharedPreference.setPurchasePaymentFilter(application, filterSettingPref.getFilterPurchasePayment());
            FilterSharedPreference.setSalesProductFilter(application, filterSettingPref.getFilterSalesProduct());
            FilterSharedPreference.setPurchaseProductFilter(application, filterSettingPref.getFilterPurchaseProduct());
            FilterSharedPreference.setInvoiceAgingSaleFilter(application, filterSettingPref.getFilterInvoiceAgingSale());
            FilterSharedPreference.setInvoiceAgingPurchaseFilter(application, filterSettingPref.getFilterInvoiceAgingPurchase());
            FilterSharedPreference.setExpenseFilter(application, filterSettingPref.getFilterExpense());
            FilterSharedPreference.setSalesOrderFilter(application, filterSettingPref.getFilterSaleOrder());
            FilterSharedPreference.setPurchaseOrderFilter(application, filterSettingPref.getFilterPurchaseOrder());
            FilterSharedPreference.setCashFlowFilter(application, filterSettingPref.getFilterCashFlow());
            FilterSharedPreference.setExpenseDetailFilter(application, filterSettingPref.getFilterExpenseDetail());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Restores the in-app purchase date bounds, the trial-period flag and the server time last
     * recorded.
     */
    private void saveInAppSettingPrefs(InAppSettingPref inAppSettingPref) {
        try {
            InAppSettingSharePref.setKeyMinDate(application, inAppSettingPref.getMinDate());
            InAppSettingSharePref.setKeyMaxDate(application, inAppSettingPref.getMaxDate());
            InAppSettingSharePref.setTrialPeriodServiceFlag(application, inAppSettingPref.isTrialPeriodServiceFlag());
            InAppSettingSharePref.setServerCurrentDateTime(application, inAppSettingPref.getServerCurrentDateTime());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows the switching title, then does nothing more when the network is unavailable; in that
     * case the callback gets no onRefresh. When online, it reads organisation_id (default 0L) and
     * app_access_token (default "") and enqueues updateOrganisationMode with the fixed argument 2.
     * The call is asynchronous, so this method returns before any response arrives.
     */
    public void syncWithServer(ScreenCallback callback) {
        try {
            callback.showTitle(context.getString(R.string.str_switching_edition));
            if (Utils.isNetworkAvailable(context)) {
                long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
                String appAccessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                ApiFactory.createService().updateOrganisationMode(appAccessToken, organisationId, 2).enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        // Retrofit returns a null body for non-2xx HTTP responses; in that case
                        // only the refresh below runs.
                        StatusResponse upSyncResponse = response.body();
                        callback.onRefresh();
                        if (upSyncResponse != null) {
                            // Only a status of 200 inside the body starts the switch. Any other
                            // status just refreshes the screen.
                            if (upSyncResponse.getStatus() == 200) {
                                // The thread starts and this callback continues at once, so the
                                // second refresh and the success toast can appear before the reset
                                // has finished.
                                startSwitchUserThread();
                                callback.onRefresh();
                                Utils.showToastOnUIThread(context, context.getString(R.string.str_version_switch_success));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        // Reached on a network or conversion failure: the screen is refreshed, an
                        // error toast is shown, and nothing is reset.
                        try {
                            callback.onRefresh();
                            Utils.showToastMsg(context, application.getString(R.string.msgErrorOnDataFetching));
                            t.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // This outer catch covers the title, network check and enqueue steps, and it only
            // prints the stack trace without reporting to Crashlytics.
            e.printStackTrace();
        }
    }

    /**
     * Runs a Room query, so it belongs off the main thread; switchUserOrReset calls it from its
     * background thread. Gson returns null for a null JSON column, and the matching save method
     * then throws inside its own try, so the other three groups are still restored.
     */
    public void applyStoredPrefs() {
        try {
            sharedPrefData = database.sharedPrefDataDao().getSharedPrefData();
            if (switchUserState == 1) {
                InAppSettingPref.setSignInFlag(context, true);
            }
            if (sharedPrefData != null) {
                DefaultPref defaultPref = new Gson().fromJson(sharedPrefData.getDefaultPref(), DefaultPref.class);
                DeviceSettingPref deviceSettingPref = new Gson().fromJson(sharedPrefData.getDeviceSettingPref(), DeviceSettingPref.class);
                FilterSettingPref filterSettingPref = new Gson().fromJson(sharedPrefData.getFilterSettingPref(), FilterSettingPref.class);
                InAppSettingPref inAppSettingPref = new Gson().fromJson(sharedPrefData.getInAppSettingPref(), InAppSettingPref.class);
                saveDefaultPrefs(defaultPref);
                saveDeviceSettingPrefs(deviceSettingPref);
                saveFilterSettingPrefs(filterSettingPref);
                saveInAppSettingPrefs(inAppSettingPref);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Must be called before syncWithServer or applyStoredPrefs, which both read this field.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
