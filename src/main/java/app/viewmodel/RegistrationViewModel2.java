/*
 * Signs a user in with an email and password (register) or registers through a social provider
 * token (signup), sending device details to the server through the Retrofit service and reporting
 * the outcome to the attached ExtendedScreenActions view as string resources. Either successful
 * response writes flags to preferences and then goes to saveLoginResponse, which starts
 * SessionSaveTask. That task writes or updates the OrganizationEntity row in the Room database on
 * a background thread, then queues saveSession through the handler to store tokens and extend the
 * switch-user list. attachView must be called before register or signup, because both use the view
 * straight away.
 */
package app.viewmodel;

import app.listeners.ExtendedScreenActions;
import app.network.ApiFactory;
import response.ApiResponse;
import response.AuthResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.inAppUtils.OrganizationPurchaseDetails;
import com.cydanex.bookkeeping.models.switch_user.UserData;
import com.cydanex.bookkeeping.network.requestModel.DeviceInfo;
import com.cydanex.bookkeeping.network.requestModel.DeviceUuidInfo;
import com.cydanex.bookkeeping.network.requestModel.PurchaseSyncRequest;
import com.cydanex.bookkeeping.network.requestModel.SocialLoginRequest;
import com.cydanex.bookkeeping.network.requestModel.UserDetails;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class RegistrationViewModel2 extends AndroidViewModel {

    /**
     * Tag prefix for the verbose request logs in register and signup.
     */
    private static final String TAG = RegistrationViewModel.class.getSimpleName();
    /**
     * Set by saveLoginResponse just before SessionSaveTask starts; the task and its saveSession
     * read every session value from it.
     */
    private AuthResponse loginResponse;
    private String userName;
    /**
     * Kept from register so that saveSession can copy it into the switch-user entry; signup never
     * sets it.
     */
    private String password;
    private final MutableLiveData<OrganizationEntity> organizationLiveData = new MutableLiveData<>();
    /**
     * Filled on a worker thread by loadOrganization and read by SessionSaveTask to decide between
     * updating and inserting the organization row.
     */
    private OrganizationEntity organization;
    private final Application application;
    private ExtendedScreenActions view;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built this view
     * model; SessionSaveTask uses it to run saveSession off the background thread.
     */
    Handler handler;
    AccountingAppDatabase database;

    public RegistrationViewModel2(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(AccountingApplication.getInstance());
        // The stored organization is only needed when the app was entered through
        // skip_registration, because only then does SessionSaveTask update an existing row instead
        // of inserting one.
        if (PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
            loadOrganization();
        }
    }
    /**
     * Looks up the row whose id is in the organisation_id preference (0 when absent) on a new
     * thread, then publishes it with postValue because setValue may not be called off the main
     * thread.
     */
    private void loadOrganization() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                organization = database.organizationDao().getOrganizationEntityById(orgId);
                organizationLiveData.postValue(organization);
            }
        }).start();

    }

    /**
     * Persists a new login in two steps: organization and purchase data on the background thread,
     * then preference session data through the handler, then a view refresh in onPostExecute.
     */
    class SessionSaveTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Clears the purchase organization id and its API flag before the new session's
            // purchase details are written.
            PreferenceUtils.saveToPreferences(application, "purchase_organization_id_from_server", 0L);
            PreferenceUtils.saveToPreferences(application, "purchase_organization_id_from_server_api_calling_flag", false);
            if (Utils.isObjNotNull(loginResponse)) {
                OrganizationPurchaseDetails organizationPurchaseDetails = new OrganizationPurchaseDetails();
                // Reads organisation_id as it stands before saveSession writes the new value,
                // because saveSession runs only after this method posts it.
                organizationPurchaseDetails.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                // Status 1 marks the purchase as already updated on the server, while 2, 3 and 4
                // leave it pending. Any other value leaves both fields unset by this code.
                if (loginResponse.getPurchaseStatus() == 1) {
                    organizationPurchaseDetails.setPurchaseStatus(1);
                    organizationPurchaseDetails.setServerUpdateStatus(true);
                } else if (loginResponse.getPurchaseStatus() == 2) {
                    organizationPurchaseDetails.setPurchaseStatus(2);
                    organizationPurchaseDetails.setServerUpdateStatus(false);
                } else if (loginResponse.getPurchaseStatus() == 3) {
                    organizationPurchaseDetails.setPurchaseStatus(3);
                    organizationPurchaseDetails.setServerUpdateStatus(false);
                } else if (loginResponse.getPurchaseStatus() == 4) {
                    organizationPurchaseDetails.setPurchaseStatus(4);
                    organizationPurchaseDetails.setServerUpdateStatus(false);
                }
                PreferenceUtils.saveToPreferences(application, "organization_purchase_details", new Gson().toJson(organizationPurchaseDetails));
            }

            // With skip_registration the row loaded by loadOrganization is updated in place. If
            // that lookup found no row, or has not finished yet, a new row is inserted just as in
            // a normal login.
            if (PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                if (Utils.isObjNotNull(organization)) {
                    organization.setOrgId(loginResponse.getOrganizationInfo().getOrgId());
                    organization.setOrganizationName(loginResponse.getOrganizationName());
                    organization.setRegisteredEMail(loginResponse.getLoginUserName());
                    organization.setCreatedDate(new Date());
                    organization.setUserId(loginResponse.getOrganizationInfo().getUserId());
                    // Push flag 1 is set on every path, whether the row is updated or inserted.
                    organization.setPushFlag(1);
                    organization.setDeviceModifiedDate(new Date());

                    database.organizationDao().updateOrganization(organization);

                } else {
                    OrganizationEntity organization = new OrganizationEntity();
                    organization.setOrganizationName(loginResponse.getOrganizationName());
                    organization.setPersonName(loginResponse.getPersonName());
                    organization.setContactNo("");
                    organization.setEmail(loginResponse.getLoginUserName());
                    organization.setRegisteredEMail(loginResponse.getLoginUserName());
                    organization.setWebsiteLink("");
                    organization.setBusinessId("");
                    organization.setAddress("");
                    organization.setCreatedDate(new Date());
                    organization.setUserId(loginResponse.getOrganizationInfo().getUserId());
                    organization.setSignPath("");
                    organization.setLogoPath("");
                    organization.setOrgId(loginResponse.getOrganizationInfo().getOrgId());
                    organization.setPushFlag(1);
                    organization.setDeviceModifiedDate(new Date());

                    database.organizationDao().insertOrganization(organization);
                }

            } else {
                OrganizationEntity organization = new OrganizationEntity();
                organization.setOrganizationName(loginResponse.getOrganizationName());
                organization.setPersonName(loginResponse.getPersonName());
                organization.setContactNo("");
                organization.setEmail(loginResponse.getLoginUserName());
                organization.setRegisteredEMail(loginResponse.getLoginUserName());
                organization.setWebsiteLink("");
                organization.setBusinessId("");
                organization.setAddress("");
                organization.setCreatedDate(new Date());
                organization.setUserId(loginResponse.getOrganizationInfo().getUserId());
                organization.setSignPath("");
                organization.setLogoPath("");
                organization.setOrgId(loginResponse.getOrganizationInfo().getOrgId());
                organization.setPushFlag(1);
                organization.setDeviceModifiedDate(new Date());

                database.organizationDao().insertOrganization(organization);
            }
            // saveSession is posted before doInBackground returns, so it is queued on the
            // handler's looper ahead of onPostExecute when that looper is the main one.
            handler.post(this::saveSession);
            return null;
        }

        /**
         * Save other required data to preferences.
         */
        private void saveSession() {
            PreferenceUtils.saveToPreferences(application, "app_access_token", loginResponse.getAccessToken());
            PreferenceUtils.saveToPreferences(application, "app_access_token_expire_date", loginResponse.getAccessTokenExpiry());
            PreferenceUtils.saveToPreferences(application, "organisation_id", loginResponse.getOrganizationInfo().getOrgId());
            PreferenceUtils.saveToPreferences(application, "user_id", loginResponse.getOrganizationInfo().getUserId());
            PreferenceUtils.saveToPreferences(application, "is_login", true);
            PreferenceUtils.saveToPreferencesInt(application, "purchase_status", loginResponse.getPurchaseStatus());
            PreferenceUtils.saveToPreferences(application, "date_from_accounting_server", loginResponse.getOrganizationInfo().getDateFromAccountingServer());
            PreferenceUtils.saveToPreferences(application, "purchase_expire_time", loginResponse.getOrganizationInfo().getPurchaseExpiryTime());

            // A default-setting flag of 1 also marks onboarding as shown. Any other value only
            // records that no default settings exist and leaves the onboarding flag as the callers
            // set it.
            if (loginResponse.getDefaultSettingFlag() == 1) {
                SyncPreference.setDefaultSettingAvailable(application, true);
                PreferenceUtils.saveToPreferences(application, "on_boarding_shown", true);
            } else {
                SyncPreference.setDefaultSettingAvailable(application, false);
            }
            try {
                List<UserData> userList = new ArrayList<>();
                String userListString = PreferenceUtils.readFromPreferences(application, "switch_user_list", "");
                if (Utils.isStringNotNull(userListString)) {
                    // The TypeToken subclass keeps the List<UserData> element type, so Gson builds
                    // UserData objects instead of untyped maps.
                    Type type = new UserListTypeToken(this).getType();
                    List<UserData> userDataList = new Gson().fromJson(userListString, type);
                    userList.addAll(userDataList);
                    // Organization already in the switch-user list
                    for (int i = 0; i < userList.size(); i++) {
                        // Compared with the organisation_id just written above, so logging in
                        // again to an organization already in the list adds no duplicate entry.
                        if (userList.get(i).getOrganizationId().equals(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L))) {

                            // Returns before the entry is built, leaving the stored list
                            // unchanged.
                            return;
                        }
                    }
                }

                UserData userData = new UserData();
                userData.setAccessToken(loginResponse.getAccessToken());
                userData.setAccessTokenExpiry(loginResponse.getAccessTokenExpiry());

                userData.setOrganizationId(loginResponse.getOrganizationInfo().getOrgId());
                userData.setUserId(loginResponse.getOrganizationInfo().getUserId());

                // Always true at this point, because saveSession stored is_login as true a few
                // lines earlier.
                userData.setAlreadyLogin(PreferenceUtils.readFromPreferences(application, "is_login", false));
                userData.setPurchaseStatus(loginResponse.getPurchaseStatus());
                userData.setDateFromAccountingServer(loginResponse.getOrganizationInfo().getDateFromAccountingServer());
                userData.setPurchaseExpiryTime(loginResponse.getOrganizationInfo().getPurchaseExpiryTime());
                userData.setLoginUserName(loginResponse.getLoginUserName());
                userData.setAccessWebVersionFlag(0);
                userData.setEmailVerificationFlag(loginResponse.getOrganizationInfo().getEmailVerificationFlag());

                // Only set after a password login; for a social signup the password field stays
                // null, so no password is stored.
                if (Utils.isObjNotNull(password)) {
                    userData.setPassword(password);
                }
                userData.setLanguageCode(PreferenceUtils.readFromPreferencesInt(application, "language_code", 1));
                userData.setNewLanguageCode(PreferenceUtils.readFromPreferencesInt(application, "new_language_code", 1));
                if (Utils.isObjNotNull(PreferenceUtils.readFromPreferences(application, "product_sku_name", ""))) {
                    userData.setPurchasedProductName(PreferenceUtils.readFromPreferences(application, "product_sku_name", ""));
                }

                userList.add(userData);
                // The whole list, old entries plus the new one, is serialized back into the same
                // preference key.
                PreferenceUtils.saveToPreferences(application, "switch_user_list", new Gson().toJson(userList));
            } catch (Exception e) {

            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The view may be detached by the time the task finishes, so this is the only view
            // access guarded against null. Calling onRefresh here is what ends the progress state
            // on the success paths of register and signup.
            if (Utils.isObjNotNull(view)) {
                view.onRefresh();
                view.onRetryClicked();
            }
        }
    }

    /**
     * A null response body data ends the flow silently, with no database or session write and no
     * view refresh.
     */
    private void saveLoginResponse(AuthResponse loginResponse) {
        if (loginResponse == null) {
            return;
        }
        this.loginResponse = loginResponse;
        new SessionSaveTask().execute();
    }

    /**
     * Maps a login status to a message: 200 success, 401 wrong email or password, 413 network
     * error (also used for transport failures and empty bodies), anything else generic failure.
     */
    private void showRegisterResult(int code) {
        switch (code) {
            case 200:
                view.onSelect(R.string.registration_success);
                break;
            case 401:
                view.onSelect(R.string.incorrect_register_email_password);
                break;

            case 413:
                view.onSelect(R.string.network_error);
                break;

            default:
                view.onSelect(R.string.registration_fail);
        }
    }

    /**
     * Maps a social signup status to a message. 425 cancels instead of showing text, 1012 and 1013
     * get their own strings, 413 is the network error, and any other code shows a generic failure.
     */
    private void showSignupResult(int code) {
        Utils.printLogVerbose("Registration", " ===== " + code);
        switch (code) {
            case 200:
                view.onSelect(R.string.login_success);
                break;
            case 425:
                view.onCancel();
                break;
            case 1012:
                view.onSelect(R.string.registration_success);
                break;
            case 1013:
                view.onSelect(R.string.sign_up_message);
                break;

            case 413:
                view.onSelect(R.string.network_error);
                break;

            default:
                view.onSelect(R.string.fail);
        }
    }

    /**
     * userName and password are stored in fields before the request so that the response handler
     * and saveSession can reuse them.
     */
    public void register(final String userName, final String password) {
        view.showTitle(application.getString(R.string.registering));
        String deviceId = Utils.getAndroidId(application);
        String deviceVersion = Build.VERSION.RELEASE;
        String deviceModel = Build.MODEL;
        String deviceManufacturer = Build.BRAND;
        int appVersion = Utils.getAppVersionNumber(application);
        String timezone = TimeZone.getDefault().getID();
        this.userName = userName;
        this.password = password;
        // Unknown ids, including the default 0, fall back to English. For example, 7 gives
        // "Portuguese" and 3 gives "English".
        int localeId = PreferenceUtils.readFromPreferencesInt(application, "language_code", 0);
        String languageName = "English";
        switch (localeId) {
            case 1:
                languageName = "English";
                break;
            case 2:
                languageName = "Spanish";
                break;
            case 7:
                languageName = "Portuguese";
                break;
            case 17:
                languageName = "Hindi";
                break;
        }
        DeviceUuidInfo deviceUuidInfo = new DeviceUuidInfo();
        String deviceGuid = PreferenceUtils.readFromPreferences(application, "uuid", "");
        // The server-assigned uuid from an earlier response is sent back so the device is
        // recognized. The response may replace it.
        if (Utils.isObjNotNull(deviceGuid)) {
            deviceUuidInfo.setUuid(deviceGuid);
        }
        deviceUuidInfo.setDeviceBrand(deviceManufacturer);
        deviceUuidInfo.setTimeZone(timezone);
        deviceUuidInfo.setLanguage(languageName);
        deviceUuidInfo.setDeviceModel(deviceModel);
        deviceUuidInfo.setDeviceNameByUser(deviceManufacturer); //Manufacturer model name
        deviceUuidInfo.setDeviceType(2);
        deviceUuidInfo.setDeviceMarketName(Utils.getDeviceNameMarket(application));
        deviceUuidInfo.setAppVersion(appVersion);
        deviceUuidInfo.setOperatingSystem("Android");
        deviceUuidInfo.setOsVersion(deviceVersion);


        PurchaseSyncRequest purchaseSyncRequest = new PurchaseSyncRequest();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setOsVersion(deviceVersion);
        deviceInfo.setAppVersion(appVersion);
        deviceInfo.setContactPerson("");
        deviceInfo.setEmail(this.userName);
        deviceInfo.setGoogleAccounts("");
        deviceInfo.setOrganizationCompany("");
        deviceInfo.setTimezone(timezone);
        deviceInfo.setCountryCode(PreferenceUtils.readFromPreferences(application, "country_code", ""));
        purchaseSyncRequest.setDeviceInfo(deviceInfo);
        purchaseSyncRequest.setDeviceUuidInfo(deviceUuidInfo);


        Utils.printLogVerbose(TAG + "Login object", new Gson().toJson(purchaseSyncRequest));
        // The Android id is passed twice and 2 is passed as the device type, the same value set on
        // deviceUuidInfo.
        ApiFactory.createService().login(deviceId, deviceModel, 2, deviceManufacturer, this.userName, this.password, timezone, deviceId, purchaseSyncRequest).enqueue(new Callback<ApiResponse>() {

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                view.onRefresh();
                showRegisterResult(413);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                ApiResponse registrationResponse = response.body();
                // A missing body keeps 413, so it is reported as a network error and not as a
                // server status.
                int code = 413;
                if (registrationResponse != null) {
                    code = registrationResponse.getStatusCode();
                }

                // Both the HTTP result and the status code inside the body must succeed; otherwise
                // the progress is cleared here, because no SessionSaveTask will run.
                if (!response.isSuccessful() || code != 200) {
                    view.onRefresh();
                    showRegisterResult(code);
                    return;
                }
                if (code == 200) {


                    if (Utils.isObjNotNull(registrationResponse.getData()) && Utils.isObjNotNull(registrationResponse.getData().getUuid())) {
                        PreferenceUtils.saveToPreferences(application, "uuid", registrationResponse.getData().getUuid());
                    }


                    // Credentials are stored only after a 200 status. registration_source is fixed
                    // at 2 for password logins.
                    PreferenceUtils.saveToPreferences(application, "user_name", userName);
                    PreferenceUtils.saveToPreferences(application, "password", password);
                    PreferenceUtils.saveToPreferencesInt(application, "access_web_version_flag", registrationResponse.getData().getAccessWebVersionFlag());
                    PreferenceUtils.saveToPreferencesInt(application, "email_verification_flag", registrationResponse.getData().getOrganizationInfo().getEmailVerificationFlag());
                    PreferenceUtils.saveToPreferencesInt(application, "registration_source", 2);
                    PreferenceUtils.saveToPreferences(application, "archived_user_flag", false);
                }

                try {
                    // Only the annual SKU records the first subscribed organization. The flag
                    // makes this happen once, so later annual purchases do not overwrite the
                    // stored id.
                    if (Utils.isObjNotNull(registrationResponse.getData()) && Utils.isStringNotNull(registrationResponse.getData().getProductSkuName())) {
                        PreferenceUtils.saveToPreferences(application, "product_sku_name", registrationResponse.getData().getProductSkuName());
                        switch (registrationResponse.getData().getProductSkuName()) {
                            case "com.cydanex.monthly":
                                break;
                            case "com.cydanex.annual":
                                if (!PreferenceUtils.readFromPreferences(application, "if_first_subscription_product_added", false)) {
                                    PreferenceUtils.saveToPreferences(application, "if_first_subscription_product_added", true);
                                    PreferenceUtils.saveToPreferences(application, "first_subscription_organization_id", registrationResponse.getData().getOrganizationInfo().getOrgId());
                                }
                                break;
                        }
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }


                // The success message is shown now, while the view refresh waits for
                // SessionSaveTask's onPostExecute.
                showRegisterResult(code);
                // Onboarding is reset unless the server has default settings. With flag 1,
                // saveSession later marks it as shown.
                if (registrationResponse.getData().getDefaultSettingFlag() != 1) {
                    PreferenceUtils.saveToPreferences(application, "on_boarding_shown", false);

                }
                // POS mode, the online store flags and the invoice action mode are reset for the
                // newly signed-in organization before its session is saved.
                PreferenceUtils.saveToPreferences(application, "pos_mode", false);
                PreferenceUtils.saveToPreferences(application, "online_store_enable_first_time", false);
                PreferenceUtils.saveToPreferences(application, "online_store_enable_disable", false);
                PreferenceUtils.saveToPreferencesInt(application, "invoice_action_mode", 0);
                saveLoginResponse(registrationResponse.getData());
            }
        });
    }

    /**
     * The social-provider token and account name go into a SocialLoginRequest, and the
     * organization name is taken from the view's hint text.
     */
    public void signup(String accountName, String accessToken) {

        view.showTitle(application.getString(R.string.registering));
        String deviceId = Utils.getAndroidId(application);
        String deviceVersion = Build.VERSION.RELEASE;
        String deviceModel = Build.MODEL;
        String deviceManufacturer = Build.BRAND;
        int appVersion = Utils.getAppVersionNumber(application);
        String timezone = TimeZone.getDefault().getID();
        String organisationName;
        // An empty or null hint falls back to the placeholder name, which is also sent as the user
        // name in UserDetails. The contact person still gets the raw hint.
        if (!Utils.isStringNotNull(view.getHint())) {
            organisationName = "Your Organization Name";
        } else {
            organisationName = view.getHint();
        }

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setOsVersion(deviceVersion);
        deviceInfo.setAppVersion(appVersion);
        deviceInfo.setContactPerson(view.getHint());
        deviceInfo.setEmail("");
        deviceInfo.setCountryCode(PreferenceUtils.readFromPreferences(application, "country_code", ""));
        deviceInfo.setGoogleAccounts("");
        deviceInfo.setOrganizationCompany(organisationName);
        deviceInfo.setTimezone(timezone);
        // Same language mapping as register: 2 gives "Spanish", and unmapped ids such as 0 give
        // "English".
        int localeId = PreferenceUtils.readFromPreferencesInt(application, "language_code", 0);
        String languageName = "English";
        switch (localeId) {
            case 1:
                languageName = "English";
                break;
            case 2:
                languageName = "Spanish";
                break;
            case 7:
                languageName = "Portuguese";
                break;
            case 17:
                languageName = "Hindi";
                break;
        }
        deviceInfo.setLanguage(languageName);

        UserDetails userDetails = new UserDetails();
        userDetails.setContactPersonName("");
        userDetails.setEmail("");
        userDetails.setUserName(organisationName);
        userDetails.setPass("");

        DeviceUuidInfo deviceUuidInfo = new DeviceUuidInfo();
        String deviceGuid = PreferenceUtils.readFromPreferences(application, "uuid", "");
        if (Utils.isObjNotNull(deviceGuid)) {
            deviceUuidInfo.setUuid(deviceGuid);
        }
        deviceUuidInfo.setDeviceBrand(deviceManufacturer);
        deviceUuidInfo.setTimeZone(timezone);
        deviceUuidInfo.setLanguage(languageName);
        deviceUuidInfo.setDeviceModel(deviceModel);
        deviceUuidInfo.setDeviceNameByUser(deviceManufacturer); //Manufacturer model name
        deviceUuidInfo.setDeviceType(2);
        deviceUuidInfo.setDeviceMarketName(Utils.getDeviceNameMarket(application));
        deviceUuidInfo.setAppVersion(appVersion);
        deviceUuidInfo.setOperatingSystem("Android");
        deviceUuidInfo.setOsVersion(deviceVersion);
        deviceUuidInfo.setGoogleAccounts(accountName);


        SocialLoginRequest socialLoginRequest = new SocialLoginRequest();
        socialLoginRequest.setProvider(application.getString(R.string.tran_social_login_google));
        socialLoginRequest.setDeviceInfo(deviceInfo);
        socialLoginRequest.setAccessToken(accessToken);
        socialLoginRequest.setUser(userDetails);
        socialLoginRequest.setDeviceUuidInfo(deviceUuidInfo);

        // Read with a null default, so the header may carry null when no unique id has been
        // stored.
        String psudoGuid = PreferenceUtils.readFromPreferences(application, "unique_id", null);
        // The access token is left out of the log
        Utils.printLogVerbose(TAG + "Signup object", new Gson().toJson(deviceInfo) + new Gson().toJson(deviceUuidInfo));
        ApiFactory.createService().socialRegister(deviceId, deviceModel, 2, deviceManufacturer, psudoGuid, timezone, deviceId, socialLoginRequest).enqueue(new Callback<ApiResponse>() {

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                view.onRefresh();
                showSignupResult(413);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                ApiResponse registrationResponse = response.body();
                // Only 1012 and 1013 lead to a saved session. Any other status, or an unsuccessful
                // or empty response, clears the progress and shows a message.
                if (response.isSuccessful() && registrationResponse != null) {
                    if (registrationResponse.getStatusCode() == 1012) {
                        try {
                            // Each block is wrapped in try so that a missing data or organization
                            // object skips the remaining preference writes, but the result is
                            // still shown and saveLoginResponse still runs.
                            PreferenceUtils.saveToPreferencesInt(application, "access_web_version_flag", registrationResponse.getData().getAccessWebVersionFlag());
                            if (Utils.isObjNotNull(registrationResponse.getData()) && Utils.isObjNotNull(registrationResponse.getData().getUuid())) {
                                PreferenceUtils.saveToPreferences(application, "uuid", registrationResponse.getData().getUuid());
                            }

                            // Coming from skip_registration, the placeholder account is deleted.
                            // Otherwise onboarding is reset unless default settings exist, as in
                            // register.
                            if (PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                                deleteDefaultAccount();
                            } else {
                                if (registrationResponse.getData().getDefaultSettingFlag() != 1) {
                                    PreferenceUtils.saveToPreferences(application, "on_boarding_shown", false);
                                }
                            }

                            // The server's registration source is used when present, with 2 as the
                            // fallback.
                            PreferenceUtils.saveToPreferencesInt(application, "registration_source", registrationResponse.getData().getRegistrationSource() != null ? registrationResponse.getData().getRegistrationSource() : 2);
                            PreferenceUtils.saveToPreferencesInt(application, "email_verification_flag", registrationResponse.getData().getOrganizationInfo().getEmailVerificationFlag());
                            PreferenceUtils.saveToPreferences(application, "archived_user_flag", false);


                            // Onboarding status 0 from the server forces onboarding to show, even
                            // after the default-setting check above.
                            if (registrationResponse.getData().getOrganizationInfo().getOnboardingStatus() == 0) {
                                PreferenceUtils.saveToPreferences(application, "on_boarding_shown", false);
                            }

                            if (Utils.isObjNotNull(registrationResponse.getData()) && Utils.isStringNotNull(registrationResponse.getData().getProductSkuName())) {
                                PreferenceUtils.saveToPreferences(application, "product_sku_name", registrationResponse.getData().getProductSkuName());
                                switch (registrationResponse.getData().getProductSkuName()) {
                                    case "com.cydanex.monthly":
                                        break;
                                    case "com.cydanex.annual":
                                        if (!PreferenceUtils.readFromPreferences(application, "if_first_subscription_product_added", false)) {
                                            PreferenceUtils.saveToPreferences(application, "if_first_subscription_product_added", true);
                                            PreferenceUtils.saveToPreferences(application, "first_subscription_organization_id", registrationResponse.getData().getOrganizationInfo().getOrgId());
                                        }
                                        break;
                                }
                            }

                        } catch (Exception e) {
                        }

                        // For 1012 the POS and invoice modes are always reset. For 1013 they are
                        // reset only outside skip_registration.
                        PreferenceUtils.saveToPreferences(application, "pos_mode", false);
                        PreferenceUtils.saveToPreferencesInt(application, "invoice_action_mode", 0);
                        showSignupResult(registrationResponse.getStatusCode());
                        saveLoginResponse(registrationResponse.getData());

                    } else if (registrationResponse.getStatusCode() == 1013) {

                        try {
                            PreferenceUtils.saveToPreferencesInt(application, "access_web_version_flag", registrationResponse.getData().getAccessWebVersionFlag());
                            if (Utils.isObjNotNull(registrationResponse.getData()) && Utils.isObjNotNull(registrationResponse.getData().getUuid())) {
                                PreferenceUtils.saveToPreferences(application, "uuid", registrationResponse.getData().getUuid());
                            }
                            PreferenceUtils.saveToPreferencesInt(application, "registration_source", registrationResponse.getData().getRegistrationSource() != null ? registrationResponse.getData().getRegistrationSource() : 2);
                            PreferenceUtils.saveToPreferencesInt(application, "email_verification_flag", registrationResponse.getData().getOrganizationInfo().getEmailVerificationFlag());
                            PreferenceUtils.saveToPreferences(application, "archived_user_flag", false);
                            if (registrationResponse.getData().getOrganizationInfo().getOnboardingStatus() == 0) {
                                PreferenceUtils.saveToPreferences(application, "on_boarding_shown", false);
                            }
                        } catch (Exception e) {
                        }

                        // Only the 1013 path records the registration analytics event.
                        AccountingApplication.getInstance().logEvent("user_registration", "social_registration");
                        if (!PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                            PreferenceUtils.saveToPreferences(application, "pos_mode", false);
                            PreferenceUtils.saveToPreferencesInt(application, "invoice_action_mode", 0);
                        }


                        showSignupResult(registrationResponse.getStatusCode());
                        saveLoginResponse(registrationResponse.getData());

                    } else {
                        // No session is saved for this status, so the progress is cleared here.
                        view.onRefresh();
                        showSignupResult(registrationResponse.getStatusCode());
                    }
                } else {
                    view.onRefresh();
                    showSignupResult(413);

                }
            }
        });

    }

    /**
     * Runs the DAO delete on its own thread, with no ordering against the SessionSaveTask started
     * right after it in signup.
     */
    public void deleteDefaultAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.accountsDao().deleteSkipAccount();
                Log.d("delete: ", "deleted account default skip");
            }
        }).start();

    }

    /**
     * Must be called before register or signup. SessionSaveTask reads this field when it finishes,
     * so the current view at that moment gets the refresh.
     */
    public void attachView(ExtendedScreenActions view) {
        this.view = view;
    }
}
