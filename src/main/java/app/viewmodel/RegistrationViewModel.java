/*
 * Drives the sign-in screens: email login, email signup, Google sign-in, skipping registration and
 * password reset. Each action builds a request from device details and stored preferences, calls
 * the backend through Retrofit, and turns the returned status code into a message on the attached
 * ExtendedScreenActions view or a value on LiveData the screen observes. A successful login or
 * signup stores credentials and flags in shared preferences and hands the server's AuthResponse to
 * saveLoginResponse, which runs LoginSaveTask. On a worker thread that task can wipe the local
 * database, records purchase details and inserts or updates the organization row; it then posts
 * saveSessionPreferences to the main thread to store the session, update the saved-user list and
 * send the push token. setRegistrationView must be called before login, signup, skipRegistration,
 * signInWithGoogle or requestPasswordReset, because each of them reads input from or reports to
 * that view.
 */
package app.viewmodel;

import response.ApiResponse;
import response.AuthResponse;

import app.listeners.ExtendedScreenActions;

import app.network.ApiFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.inAppUtils.OrganizationPurchaseDetails;
import com.cydanex.bookkeeping.models.DataValidationResponse;
import com.cydanex.bookkeeping.models.skip_registration.SkipRegistartionResponse;
import com.cydanex.bookkeeping.models.switch_user.UserData;
import com.cydanex.bookkeeping.network.requestModel.DeviceInfo;
import com.cydanex.bookkeeping.network.requestModel.DeviceUuidInfo;
import com.cydanex.bookkeeping.network.requestModel.PurchaseSyncRequest;
import com.cydanex.bookkeeping.network.requestModel.SocialLoginRequest;
import com.cydanex.bookkeeping.network.requestModel.UserDetails;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.prefereceData.FCMSharedPreference;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * AndroidViewModel, so it holds the Application rather than an Activity and outlives configuration
 * changes. Some results reach the screen through the LiveData getters below; others are pushed
 * directly through the registrationView callbacks (onSelect, onRefresh, onCancel, onRetryClicked).
 * An observer therefore has to watch both channels to see every outcome of a request.
 */
public class RegistrationViewModel extends AndroidViewModel {

    /**
     * Used both as a log tag and as a prefix for the verbose payload logs, e.g. "ac" + "Login
     * object".
     */
    private static final String TAG = "ac";
    /**
     * Carries ready-to-show error text. showSignupStatus fills it for codes such as 412, 410 and
     * 409, and requestPasswordReset fills it on a network failure.
     */
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Set only when the skip-login call returns HTTP success with status 200; the screen observes
     * it to continue without an account.
     */
    private final MutableLiveData<SkipRegistartionResponse> skipRegistrationResponse = new MutableLiveData<>();
    /**
     * Set to true when the skip-login request fails at the network level or returns an
     * unsuccessful HTTP response.
     */
    private final MutableLiveData<Boolean> skipRegistrationFailure = new MutableLiveData<>();
    /**
     * Posted from the background thread in loadOrganizationFromPreferences. The value can be null
     * if no organization row matches the stored id.
     */
    private final MutableLiveData<OrganizationEntity> organizationLiveData = new MutableLiveData<>();
    /**
     * Receives the whole ApiResponse when the server reports errorType 1 with status 401, so the
     * screen can read the server's own error details instead of a fixed string.
     */
    private final MutableLiveData<ApiResponse> loginErrorLiveData = new MutableLiveData<>();
    /**
     * Set to true on status 424 from login or signup, for the screen to start a purchase flow;
     * showLoginStatus deliberately does nothing for 424.
     */
    private final MutableLiveData<Boolean> purchaseRequiredLiveData = new MutableLiveData<>();
    /**
     * Created in the constructor, so it is bound to the looper of the thread that built the
     * ViewModel (the main thread in normal use). LoginSaveTask relies on it to run
     * saveSessionPreferences back on that thread.
     */
    Handler handler;
    AccountingAppDatabase database;
    private final long organisationId;
    /**
     * The organization found for the stored id in skip mode. LoginSaveTask updates this row in
     * place rather than inserting a new one; it stays null when skip mode is off or the background
     * load has not finished yet.
     */
    private OrganizationEntity organization;
    /**
     * The screen that supplies input values and receives status messages. It must be set through
     * setRegistrationView before any request method runs.
     */
    private ExtendedScreenActions registrationView;
    /**
     * The AuthResponse of the last successful login, signup or Google sign-in. saveLoginResponse
     * writes it and LoginSaveTask reads it on both its worker and main-thread steps.
     */
    private AuthResponse loginResponse;
    private final Application application;
    /**
     * Taken from a 425 response and stored under "archived_user_org_id" so a later screen can deal
     * with the archived organization.
     */
    private long archivedOrganizationId;
    /**
     * When true, LoginSaveTask empties every local table before saving the new organization, so
     * data from the previous user does not mix with the one signing in.
     */
    boolean switchUserFlag = false;
    /**
     * Set by signup just before saveLoginResponse. LoginSaveTask uses it to take the saved-user
     * password from the signup field (getIconName) instead of the login field (getLabel).
     */
    boolean signupSucceeded = false;
    /**
     * Assigned lazily in validateAccessToken and then reused by the token-fetch listener, which
     * may run after the method returns.
     */
    private FCMSharedPreference fcmPreference;

    /**
     * Reads the stored organisation id once. In skip-registration mode it starts loading that
     * organization, so a later login can convert the anonymous organization instead of creating a
     * second one.
     */
    public RegistrationViewModel(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        // The database is obtained from the application singleton rather than the passed
        // Application. Both refer to the same process-wide instance.
        database = AccountingAppDatabase.getInstance(AccountingApplication.getInstance());
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        // The key defaults to false, so a fresh install never triggers the background organization
        // load.
        boolean isSkipRegistration = PreferenceUtils.readFromPreferences(application, "skip_registration", false);
        if (isSkipRegistration) loadOrganizationFromPreferences();
    }

    /**
     * Runs only from LoginSaveTask.doInBackground, which keeps the table deletion off the main
     * thread.
     */
    private void clearAllData() {
        Utils.deleteAllDataFromAllTables(database);
    }

    /**
     * Room-style DAO calls cannot run on the main thread, hence the raw Thread. The result reaches
     * observers through postValue and is also kept in the organization field for LoginSaveTask.
     */
    private void loadOrganizationFromPreferences() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the preference again instead of using the final field, so it sees the
                // value current when the thread runs.
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                organization = database.organizationDao().getOrganizationEntityById(organisationId);
                organizationLiveData.postValue(organization);
            }
        }).start();
    }

    /**
     * A null response is ignored, so no LoginSaveTask starts and the view is neither refreshed nor
     * told to continue.
     */
    private void saveLoginResponse(AuthResponse response) {
        if (response == null) return;
        this.loginResponse = response;
        // The task reads the loginResponse field rather than a parameter, so the field must be set
        // before execute.
        new LoginSaveTask().execute();
    }

    /**
     * Maps a password-reset status to a message. For example, 200 shows the reset-success text,
     * 408 the timeout text, 409 the user-not-found text, and an unlisted code such as 500 falls to
     * the generic retry message. 413 is also what requestPasswordReset passes when the body is
     * null.
     */
    private void showOrganizationStatus(int status) {
        switch (status) {
            case 200:
                registrationView.onSelect(R.string.reset_password_successful_message);
                break;
            case 413:
                registrationView.onSelect(R.string.payload_too_large_message);
                break;
            case 408:
                registrationView.onSelect(R.string.request_timeout);
                break;
            case 409:
                registrationView.onSelect(R.string.user_doesnot_exist_on_webserver_title);
                break;
            default:
                registrationView.onSelect(R.string.try_again_message);
                break;
        }
    }

    /**
     * Maps login statuses to view feedback. 425 calls onCancel instead of showing a message, and
     * the caller stores the archived-user details first. 413 is the fallback the callers use for
     * network failures or an empty body.
     */
    private void showLoginStatus(int status) {
        switch (status) {
            case 401:
                registrationView.onSelect(R.string.authentication_failed_text);
                break;
            case 413:
                registrationView.onSelect(R.string.payload_too_large_message);
                break;
            case 425:
                // The screen treats onCancel as the archived-organization case; the matching
                // preferences are written before this method is reached.
                registrationView.onCancel();
                break;
            case 204:
                registrationView.onSelect(R.string.try_again_message);
                break;
            case 424:
                // handled through purchaseRequiredLiveData by the caller
                break;
            case 200:
                registrationView.onSelect(R.string.successfully_fetch_org_data);
                break;
            default:
                registrationView.onSelect(R.string.try_again_message);
        }
    }

    /**
     * Reports signup and social sign-in outcomes. Some codes go to errorMessage as text, others
     * straight to the view. 412, 401, 410, 409 and the default post strings; 424 flags a required
     * purchase; 425 cancels; 200, 1012, 1013 and 413 show a message through the view.
     */
    private void showSignupStatus(int status) {
        Utils.printLogVerbose("Registration", " ===== " + status);

        switch (status) {
            case 412:
                // postValue is used so this also works if a status is reported from a non-main
                // thread; observers get the value on the main thread.
                errorMessage.postValue(application.getString(R.string.no_internet_available_text));
                break;
            case 401:
                errorMessage.postValue(application.getString(2131888205));
                break;
            case 424:
                // setValue must run on the main thread. Retrofit delivers Android callbacks there,
                // which is the only place this branch is reached from.
                purchaseRequiredLiveData.setValue(true);
                break;
            case 425:
                registrationView.onCancel();
                break;
            case 1012:
                registrationView.onSelect(R.string.successfully_fetch_org_data);
                break;
            case 410:
                errorMessage.postValue(application.getString(R.string.organization_blocked));
                break;
            case 409:
                errorMessage.postValue(application.getString(R.string.user_already_exists_on_webserver_title));
                break;
            case 200:
                registrationView.onSelect(R.string.successfully_login_title);
                break;
            case 1013:
                registrationView.onSelect(2131888883);
                break;
            case 413:
                registrationView.onSelect(R.string.payload_too_large_message);
                break;
            default:
                errorMessage.postValue(application.getString(2131888205));
                break;
        }

    }

    /**
     * Checks the login fields in order and stops at the first problem, showing one message: empty
     * e-mail, malformed e-mail, then empty password. For example, "abc" fails the pattern check
     * and shows the valid-address message.
     */
    private boolean validateLoginInputs() {
        if (!Utils.isStringNotNull(registrationView.getSummary())) {
            registrationView.onSelect(R.string.enter_user_name_message);
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(registrationView.getSummary()).matches()) {
            registrationView.onSelect(R.string.valid_email_address);
            return false;
        } else if (!Utils.isStringNotNull(registrationView.getLabel())) {
            registrationView.onSelect(R.string.enter_password_message);
            return false;
        }
        return true;
    }

    /**
     * Same first-failure rule for signup: organization name, e-mail present, e-mail format,
     * password, confirmation, then equality of password and confirmation. Both password fields are
     * checked for content before the equals call, so the equality check never sees a missing
     * field.
     */
    private boolean validateSignupInputs() {
        if (!Utils.isStringNotNull(registrationView.getHint())) {
            registrationView.onSelect(R.string.please_enter_your_organization_name);
            return false;
        } else if (!Utils.isStringNotNull(registrationView.getDetail())) {
            registrationView.onSelect(R.string.enter_user_name_message);
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(registrationView.getDetail()).matches()) {
            registrationView.onSelect(R.string.valid_email_address);
            return false;
        } else if (!Utils.isStringNotNull(registrationView.getIconName())) {
            registrationView.onSelect(R.string.enter_password_message);
            return false;
        } else if (!Utils.isStringNotNull(registrationView.getErrorText())) {
            registrationView.onSelect(R.string.confirm_password);
            return false;
        } else if (!registrationView.getIconName().equals(registrationView.getErrorText())) {
            registrationView.onSelect(R.string.password_and_conform_password_must_be_same);
            return false;
        }
        return true;
    }

    public MutableLiveData<Boolean> getPurchaseRequiredLiveData() {
        return purchaseRequiredLiveData;
    }

    public MutableLiveData<ApiResponse> getLoginErrorLiveData() {
        return loginErrorLiveData;
    }

    public MutableLiveData<SkipRegistartionResponse> getSkipRegistrationResponse() {
        return skipRegistrationResponse;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Boolean> getSkipRegistrationFailure() {
        return skipRegistrationFailure;
    }

    public MutableLiveData<OrganizationEntity> getOrganizationLiveData() {
        return organizationLiveData;
    }

    public boolean isSwitchUserFlag() {
        return switchUserFlag;
    }

    /**
     * Validates the login fields, builds a PurchaseSyncRequest with device and locale details and
     * sends the credentials. On status 200 the callback stores session flags and passes the
     * AuthResponse to LoginSaveTask; other codes go to the error LiveData or showLoginStatus.
     * Exceptions are recorded to Crashlytics instead of being thrown to the caller.
     */
    public void login() {
        try {
            if (validateLoginInputs()) {
                // Shows the progress text. Every path in the callback that does not continue to
                // LoginSaveTask calls onRefresh to clear it.
                registrationView.showTitle(this.application.getString(R.string.please_wait));

                // The Android id is passed twice in the login call below, as two separate header
                // or query arguments.
                String androidId = Utils.getAndroidId(this.application);
                String deviceOSVersion = Build.VERSION.RELEASE;
                String deviceModel = Build.MODEL;
                String deviceBrand = Build.BRAND;
                int appVersionNumber = Utils.getAppVersionNumber(application);

                /*This line is used for getting the timezone with asia/kolkatta */
                String timeZoneId = TimeZone.getDefault().getID();

                // 0 is the default when no language was chosen. Like any code other than 1, 2, 7
                // or 17, it is reported as "English"; for example, 7 maps to "Portuguese".
                int language_code = PreferenceUtils.readFromPreferencesInt(application, "language_code", 0);

                String languageString;
                if (language_code == 1) languageString = "English";
                else if (language_code == 2) languageString = "Spanish";
                else if (language_code == 7) languageString = "Portuguese";
                else if (language_code == 17) languageString = "Hindi";
                else languageString = "English";

                String uuidStoredLocally;
                DeviceUuidInfo deviceUuidInfo = new DeviceUuidInfo();
                // An empty stored value is still non-null, so this check passes on a fresh install
                // too.
                uuidStoredLocally = PreferenceUtils.readFromPreferences(application, "uuid", "");
                if (Utils.isObjNotNull(uuidStoredLocally)) {
                    deviceUuidInfo.setUuid(uuidStoredLocally);
                }
                deviceUuidInfo.setDeviceNameByUser(deviceBrand);
                deviceUuidInfo.setTimeZone(timeZoneId);
                deviceUuidInfo.setLanguage(languageString);
                deviceUuidInfo.setDeviceModel(deviceModel);
                deviceUuidInfo.setDeviceBrand(deviceBrand);
                deviceUuidInfo.setDeviceType(2);//For Android
                deviceUuidInfo.setDeviceMarketName(Utils.getDeviceNameMarket(application));
                deviceUuidInfo.setAppVersion(appVersionNumber);
                deviceUuidInfo.setOperatingSystem("Android");
                deviceUuidInfo.setOsVersion(deviceOSVersion);

                // Login and signup share this payload type. For login it carries only device and
                // UUID information, without the UserDetails that signup adds.
                PurchaseSyncRequest request = new PurchaseSyncRequest();
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setOsVersion(deviceOSVersion);
                deviceInfo.setAppVersion(appVersionNumber);
                deviceInfo.setContactPerson("");
                // The login e-mail is taken from getSummary, the same field the validation
                // checked.
                deviceInfo.setEmail(registrationView.getSummary());
                deviceInfo.setGoogleAccounts("");
                deviceInfo.setOrganizationCompany(registrationView.getHint());
                deviceInfo.setTimezone(timeZoneId);

                // Despite the variable name, this holds the stored country code.
                String storedUniqueId = PreferenceUtils
                        .readFromPreferences(application, "country_code", "");

                deviceInfo.setCountryCode(storedUniqueId);

                request.setDeviceInfo(deviceInfo);
                request.setDeviceUuidInfo(deviceUuidInfo);

                Utils.printLogVerbose(TAG + "Login object", new Gson().toJson(request));
                // The literal 2 here matches setDeviceType(2) above, identifying the client as
                // Android to the server.
                Call<ApiResponse> call = ApiFactory.createService().login(androidId, deviceModel, 2, deviceBrand, registrationView.getSummary(),
                        registrationView.getLabel(), timeZoneId, androidId, request);

                call.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        registrationView.onRefresh();
                        showLoginStatus(413);
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {

                            // statusCode starts at 413 so an empty body falls through to the
                            // payload-too-large or retry path instead of counting as success.
                            ApiResponse loginResponse = response.body();
                            int statusCode = 413;

                            if (loginResponse != null) {
                                statusCode = loginResponse.getStatusCode();
                            }

                            // Both the HTTP status and the status code in the body must indicate
                            // success. A 2xx reply whose body says 401 goes to the error branch.
                            if (response.isSuccessful()) {
                                if (statusCode == 200) {
                                    // Keeps the server-assigned device UUID so later requests send
                                    // it back in DeviceUuidInfo.
                                    if (Utils.isObjNotNull(loginResponse.getData()) && Utils.isObjNotNull(loginResponse.getData().getUuid())) {
                                        PreferenceUtils.saveToPreferences(application, "uuid", loginResponse.getData().getUuid());
                                    }
                                    String json = new Gson().toJson(loginResponse);

                                    // The credentials are stored after success only, so a failed
                                    // attempt leaves earlier saved credentials untouched.
                                    PreferenceUtils.saveToPreferences(application, "user_name", registrationView.getSummary());
                                    PreferenceUtils.saveToPreferences(application, "password", registrationView.getLabel());
                                    PreferenceUtils.saveToPreferencesInt(application, "access_web_version_flag", loginResponse.getData().getAccessWebVersionFlag());
                                    PreferenceUtils.saveToPreferencesInt(application, "email_verification_flag", loginResponse.getData().getOrganizationInfo().getEmailVerificationFlag());
                                    PreferenceUtils.saveToPreferences(application, "archived_user_flag", false);

                                    // Registration sources 3 and 5 are kept as the server sent
                                    // them; any other value, including 2, is stored as 2.
                                    if (loginResponse.getData().getRegistrationSource() == 3) {
                                        PreferenceUtils.saveToPreferencesInt(application, "registration_source", 3);
                                    } else if (loginResponse.getData().getRegistrationSource() == 5) {
                                        PreferenceUtils.saveToPreferencesInt(application, "registration_source", 5);
                                    } else {
                                        PreferenceUtils.saveToPreferencesInt(application, "registration_source", 2);
                                    }

                                    // Errors in this block are recorded but do not stop the login.
                                    // The code after it still shows the status and saves the
                                    // session.
                                    try {
                                        // In skip mode the anonymous default account row is
                                        // removed, because a real account is now being used.
                                        if (PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                                            deleteDefaultSkipAccount();
                                        }

                                        if (Utils.isObjNotNull(loginResponse.getData()) && Utils.isStringNotNull(loginResponse.getData().getProductSkuName())) {
                                            PreferenceUtils.saveToPreferences(application, "product_sku_name", loginResponse.getData().getProductSkuName());

                                            switch (loginResponse.getData().getProductSkuName()) {
                                                case "com.cydanex.monthly":

                                                    break;
                                                case "com.cydanex.annual":
                                                    // The first-subscription markers are written only
                                                    // once. A later login with the same SKU leaves the
                                                    // originally recorded organization id in place.
                                                    if (!PreferenceUtils.readFromPreferences(application, "if_first_subscription_product_added", false)) {
                                                        PreferenceUtils.saveToPreferences(application, "if_first_subscription_product_added", true);
                                                        PreferenceUtils.saveToPreferences(application, "first_subscription_organization_id", loginResponse.getData().getOrganizationInfo().getOrgId());
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    } catch (Exception exception) {
                                        FirebaseCrashlytics.getInstance().recordException(exception);
                                    }

                                    // The success message is shown before the session is saved;
                                    // the view is told to continue in LoginSaveTask.onPostExecute.
                                    showLoginStatus(statusCode);

                                    // A flag other than 1 resets the onboarding marker so
                                    // onboarding is shown. When it is 1, saveSessionPreferences
                                    // sets the marker to true instead.
                                    if (loginResponse.getData().getOnboardingFlag() != 1) {
                                        PreferenceUtils.saveToPreferences(application, "on_boarding_shown", false);
                                    }

                                    // These screen-mode preferences are reset on every successful
                                    // login, so settings from a previous organization do not carry
                                    // over.
                                    PreferenceUtils.saveToPreferences(application, "pos_mode", false);
                                    PreferenceUtils.saveToPreferences(application, "online_store_enable_first_time", false);
                                    PreferenceUtils.saveToPreferencesInt(application, "invoice_action_mode", 0);
                                    // Starts the database and session save. It must come after the
                                    // preference writes above, because LoginSaveTask reads
                                    // "skip_registration" and "product_sku_name".
                                    saveLoginResponse(loginResponse.getData());
                                } else {
                                    registrationView.onRefresh();
                                    // The errorType check runs only after the HTTP call succeeded.
                                    // The body cannot be null here, since a null body leaves
                                    // statusCode at 413, not 200, and getErrorType is read on the
                                    // non-null object.
                                    if (loginResponse.getErrorType() == 1 && statusCode == 401) {
                                        loginErrorLiveData.setValue(loginResponse);
                                    } else if (statusCode == 424) {
                                        purchaseRequiredLiveData.setValue(true);
                                    } else if (statusCode == 425) {

                                        // A 425 reply means the account's organization is
                                        // archived. Skip mode is switched off and the login
                                        // details are kept under archived_* keys for the screen
                                        // that handles this case.
                                        PreferenceUtils.saveToPreferences(application, "skip_registration", false);
                                        archivedOrganizationId = loginResponse.getArchivedOrganizationId();
                                        // The numeric flag is turned into a boolean, with 1
                                        // meaning true and anything else false.
                                        PreferenceUtils.saveToPreferences(application, "purchase_status_from_server_flag", loginResponse.getPurchaseStatusFlag() == 1 ? true : false);
                                        PreferenceUtils.saveToPreferences(application, "archived_user_name", registrationView.getSummary());
                                        PreferenceUtils.saveToPreferences(application, "archived_user_password", registrationView.getLabel());
                                        PreferenceUtils.saveToPreferences(application, "archived_user_org_id", archivedOrganizationId);
                                        PreferenceUtils.saveToPreferences(application, "archived_user_flag", true);

                                        showLoginStatus(statusCode);
                                    } else {
                                        showLoginStatus(statusCode);
                                    }
                                }
                            } else {
                                // Non-2xx HTTP replies usually have no parsed body, so statusCode
                                // stays 413 and the user sees the payload-too-large message.
                                registrationView.onRefresh();
                                showLoginStatus(statusCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.recordExceptionOnFirebase(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    /**
     * Registers a new e-mail account. It validates the signup fields, sends device, locale and
     * user details, and on status 200 stores credentials and starts LoginSaveTask the same way
     * login does. Unlike login, this method has no outer try/catch, so an exception while building
     * the request propagates to the caller.
     */
    public void signup() {
        if (validateSignupInputs()) {
            registrationView.showTitle(this.application.getString(R.string.please_wait));

            String androidId = Utils.getAndroidId(this.application);
            String deviceOSVersion = Build.VERSION.RELEASE;
            String deviceModel = Build.MODEL;
            String deviceBrand = Build.BRAND;
            String storedUniqueId;
            int appVersionNumber = Utils.getAppVersionNumber(application);

            /*This line is used for getting the timezone with asia/kolkatta */
            String timeZoneId = TimeZone.getDefault().getID();

            PurchaseSyncRequest request = new PurchaseSyncRequest();
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setOsVersion(deviceOSVersion);
            deviceInfo.setAppVersion(appVersionNumber);
            deviceInfo.setContactPerson("");
            // Signup takes the e-mail from getDetail and the password from getIconName, not the
            // login fields.
            deviceInfo.setEmail(registrationView.getDetail());
            deviceInfo.setGoogleAccounts("");
            deviceInfo.setOrganizationCompany(registrationView.getHint());

            deviceInfo.setTimezone(timeZoneId);
            int language_code = PreferenceUtils.readFromPreferencesInt(application, "language_code", 0);
            String languageString;
            if (language_code == 1) languageString = "English";
            else if (language_code == 2) languageString = "Spanish";
            else if (language_code == 7) languageString = "Portuguese";
            else if (language_code == 17) languageString = "Hindi";
            else languageString = "English";

            deviceInfo.setLanguage(languageString);
            storedUniqueId = PreferenceUtils
                    .readFromPreferences(application, "country_code", "");

            deviceInfo.setCountryCode(storedUniqueId);
            DeviceUuidInfo deviceUuidInfo = new DeviceUuidInfo();
            String uuidStoredLocally = PreferenceUtils.readFromPreferences(application, "uuid", "");
            if (Utils.isObjNotNull(uuidStoredLocally)) {
                deviceUuidInfo.setUuid(uuidStoredLocally);
            }
            deviceUuidInfo.setDeviceNameByUser(deviceBrand);
            deviceUuidInfo.setTimeZone(timeZoneId);
            deviceUuidInfo.setLanguage(languageString);
            deviceUuidInfo.setDeviceModel(deviceModel);
            deviceUuidInfo.setDeviceBrand(deviceBrand);
            deviceUuidInfo.setDeviceType(2);//For Android
            deviceUuidInfo.setDeviceMarketName(Utils.getDeviceNameMarket(application));
            deviceUuidInfo.setAppVersion(appVersionNumber);
            deviceUuidInfo.setOperatingSystem("Android");
            deviceUuidInfo.setOsVersion(deviceOSVersion);
            UserDetails userDetails = new UserDetails();
            userDetails.setEmail(registrationView.getDetail());
            userDetails.setPass(registrationView.getIconName());
            // The organization name entered on the form is sent as the user name.
            userDetails.setUserName(registrationView.getHint());
            userDetails.setContactPersonName("");

            request.setDeviceInfo(deviceInfo);
            request.setUser(userDetails);
            request.setDeviceUuidInfo(deviceUuidInfo);
            // A stored unique id is sent only until the first successful signup. After
            // "IS_REGISTERED_FIRST_TIME" is set, an empty string is sent instead.
            storedUniqueId = PreferenceUtils.readFromPreferences(application, "unique_id", null);
            if (PreferenceUtils.readFromPreferences(application, "IS_REGISTERED_FIRST_TIME", false)) {
                storedUniqueId = "";
            }
            // The serialized json string is not used further; the log line below serializes the
            // request again.
            String json = new Gson().toJson(request);
            Utils.printLogVerbose(TAG + "Signup object", new Gson().toJson(request));
            // The arguments match login, except the third slot carries the unique id instead of
            // the e-mail and password.
            Call<ApiResponse> signupCall = ApiFactory.createService().registerUser(androidId, deviceModel, 2, deviceBrand, storedUniqueId, timeZoneId, androidId, request);
            signupCall.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    registrationView.onRefresh();
                    showSignupStatus(413);
                }

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // Defaults to 413 when the body is missing, as in login.
                    ApiResponse loginResponse = response.body();
                    int statusCode = 413;
                    if (loginResponse != null) {
                        statusCode = loginResponse.getStatusCode();
                    }
                    if (response.isSuccessful()) {
                        if (statusCode == 200) {
                            // The analytics event is logged only for a fully successful email
                            // registration.
                            AccountingApplication.getInstance().logEvent("user_registration", "email_registration");

                            PreferenceUtils.saveToPreferences(application, "user_name", registrationView.getDetail());
                            PreferenceUtils.saveToPreferences(application, "password", registrationView.getIconName());
                            // Email signups are always recorded as registration source 2.
                            PreferenceUtils.saveToPreferencesInt(application, "registration_source", 2);
                            PreferenceUtils.saveToPreferencesInt(application, "access_web_version_flag", loginResponse.getData().getAccessWebVersionFlag());
                            PreferenceUtils.saveToPreferencesInt(application, "email_verification_flag", loginResponse.getData().getOrganizationInfo().getEmailVerificationFlag());
                            PreferenceUtils.saveToPreferences(application, "archived_user_flag", false);


                            if (Utils.isObjNotNull(loginResponse.getData()) && Utils.isObjNotNull(loginResponse.getData().getUuid())) {
                                PreferenceUtils.saveToPreferences(application, "uuid", loginResponse.getData().getUuid());
                            }

                            // A new account always starts with onboarding not yet shown and no
                            // purchased product.
                            PreferenceUtils.saveToPreferences(application, "on_boarding_shown", false);
                            PreferenceUtils.saveToPreferences(application, "product_sku_name", "");

                            // In skip mode the current screen modes are left unchanged. Otherwise
                            // they are reset to their defaults for the new organization.
                            if (!PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                                PreferenceUtils.saveToPreferences(application, "pos_mode", false);
                                PreferenceUtils.saveToPreferences(application, "online_store_enable_first_time", false);
                                PreferenceUtils.saveToPreferencesInt(application, "invoice_action_mode", 0);
                            }

                            // Must be set before saveLoginResponse, because LoginSaveTask reads it
                            // to choose which password field to store.
                            signupSucceeded = true;
                            showSignupStatus(statusCode);
                            saveLoginResponse(loginResponse.getData());
                            // Written after the save task starts. Any later signup from this
                            // install then sends an empty unique id.
                            PreferenceUtils.saveToPreferences(application, "IS_REGISTERED_FIRST_TIME", true);

                        } else {
                            // A 2xx reply with a non-200 body code, for example 409 for an
                            // existing user, is mapped to text by showSignupStatus.
                            registrationView.onRefresh();
                            showSignupStatus(statusCode);
                        }
                    } else {
                        registrationView.onRefresh();
                        showSignupStatus(statusCode);
                    }

                }
            });
        }
    }

    /**
     * Creates an anonymous session tied only to the Android id. On status 200 it enters skip mode
     * with organisation id 0 and publishes the response for the screen.
     */
    public void skipRegistration() {
        registrationView.showTitle(this.application.getString(R.string.please_wait));

        String androidId = Utils.getAndroidId(this.application);

        Call<SkipRegistartionResponse> call = ApiFactory.createService().skipLogin(androidId);
        call.enqueue(new Callback<SkipRegistartionResponse>() {
            @Override
            public void onFailure(Call<SkipRegistartionResponse> call, Throwable t) {
                t.printStackTrace();
                registrationView.onRefresh();
                // setValue is allowed here because Retrofit calls back on the main thread.
                skipRegistrationFailure.setValue(true);
            }

            @Override
            public void onResponse(Call<SkipRegistartionResponse> call, Response<SkipRegistartionResponse> response) {

                SkipRegistartionResponse skipRegistartionResponse = response.body();

                if (response.isSuccessful()) {
                    // The body is dereferenced without a null check. A successful reply whose
                    // status is not 200 publishes nothing and leaves the progress indicator
                    // showing.
                    if (skipRegistartionResponse.getStatus() == 200) {
                        registrationView.onRefresh();
                        PreferenceUtils.saveToPreferences(application, "skip_registration", true);
                        // Resets the organisation id so the next launch's constructor looks up
                        // organization 0 for the anonymous account.
                        PreferenceUtils.saveToPreferences(application, "organisation_id", 0L);
                        skipRegistrationResponse.setValue(skipRegistartionResponse);
                    }
                } else {
                    registrationView.onRefresh();
                    skipRegistrationFailure.setValue(true);

                }
            }
        });

    }

    /**
     * Registers or signs in with a Google account. The account's ID token is sent as the access
     * token, along with device details and a placeholder organization name. The server's status
     * picks the path: 1012 and 1013 save the session, 425 stores archived-user details, and any
     * other code shows an error.
     */
    public void signInWithGoogle(final GoogleSignInAccount account) {
        registrationView.showTitle(this.application.getString(R.string.please_wait));

        String androidId = Utils.getAndroidId(this.application);
        String deviceOSVersion = Build.VERSION.RELEASE;
        String deviceModel = Build.MODEL;
        String deviceBrand = Build.BRAND;
        String storedUniqueId;
        int appVersionNumber = Utils.getAppVersionNumber(application);

        /*This line is used for getting the timezone with asia/kolkatta */
        String timeZoneId = TimeZone.getDefault().getID();

        String userName;
        // When the organization field is empty, a fixed placeholder name is sent so the server
        // always receives a user name.
        if (!Utils.isStringNotNull(registrationView.getHint())) {
            userName = "Your Organization Name";
        } else {
            userName = registrationView.getHint();
        }

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setOsVersion(deviceOSVersion);
        deviceInfo.setAppVersion(appVersionNumber);
        // The same organization-name field fills the contact person, while e-mail and password
        // stay empty because the identity comes from the Google token.
        deviceInfo.setContactPerson(registrationView.getHint());
        deviceInfo.setEmail("");
        storedUniqueId = PreferenceUtils
                .readFromPreferences(application, "country_code", "");

        deviceInfo.setCountryCode(storedUniqueId);
        deviceInfo.setGoogleAccounts("");
        deviceInfo.setOrganizationCompany(userName);
        deviceInfo.setTimezone(timeZoneId);
        int language_code = PreferenceUtils.readFromPreferencesInt(application, "language_code", 0);
        String languageString;
        if (language_code == 1) languageString = "English";
        else if (language_code == 2) languageString = "Spanish";
        else if (language_code == 7) languageString = "Portuguese";
        else if (language_code == 17) languageString = "Hindi";
        else languageString = "English";
        deviceInfo.setLanguage(languageString);

        UserDetails userDetails = new UserDetails();
        userDetails.setEmail("");
        userDetails.setPass("");
        userDetails.setUserName(userName);
        userDetails.setContactPersonName("");

        DeviceUuidInfo deviceUuidInfo = new DeviceUuidInfo();
        String uuidStoredLocally = PreferenceUtils.readFromPreferences(application, "uuid", "");
        if (Utils.isObjNotNull(uuidStoredLocally)) {
            deviceUuidInfo.setUuid(uuidStoredLocally);
        }

        deviceUuidInfo.setDeviceNameByUser(deviceBrand);
        deviceUuidInfo.setTimeZone(timeZoneId);
        deviceUuidInfo.setLanguage(languageString);
        deviceUuidInfo.setDeviceModel(deviceModel);
        deviceUuidInfo.setDeviceBrand(deviceBrand);
        deviceUuidInfo.setDeviceType(2);//For Android
        deviceUuidInfo.setDeviceMarketName(Utils.getDeviceNameMarket(application));
        deviceUuidInfo.setAppVersion(appVersionNumber);
        deviceUuidInfo.setOperatingSystem("Android");
        deviceUuidInfo.setOsVersion(deviceOSVersion);
        // The Google account e-mail travels only inside DeviceUuidInfo, not in UserDetails.
        deviceUuidInfo.setGoogleAccounts(account.getEmail());

        SocialLoginRequest request = new SocialLoginRequest();
        request.setProvider(application.getString(R.string.gmail_text));
        request.setDeviceInfo(deviceInfo);
        // The ID token can be null if the sign-in request did not ask for one; it is passed on as
        // given.
        request.setAccessToken(account.getIdToken());
        request.setUser(userDetails);
        request.setDeviceUuidInfo(deviceUuidInfo);

        Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
        // Unlike signup, the unique id is sent here whether or not the device has registered
        // before.
        storedUniqueId = PreferenceUtils.readFromPreferences(application, "unique_id", null);
        Utils.printLogVerbose(TAG + "Signup object", new Gson().toJson(request));

        Call<ApiResponse> signupCall = ApiFactory.createService().socialRegister(androidId, deviceModel, 2, deviceBrand, storedUniqueId, timeZoneId, androidId, request);
        signupCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                registrationView.onRefresh();
                showSignupStatus(413);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                ApiResponse apiResponse = response.body();

                // A missing body is treated like a failed request and reported as 413.
                if (response.isSuccessful() && apiResponse != null) {
                    // Status 1012 leads to the successfully_fetch_org_data message; 1013 logs a
                    // social registration event and shows its own message.
                    if (apiResponse.getStatusCode() == 1012) {
                        // An exception here skips the remaining preference writes but still resets
                        // screen modes and saves the session below.
                        try {
                            PreferenceUtils.saveToPreferencesInt(application, "access_web_version_flag", apiResponse.getData().getAccessWebVersionFlag());
                            if (Utils.isObjNotNull(apiResponse.getData()) && Utils.isObjNotNull(apiResponse.getData().getUuid())) {
                                PreferenceUtils.saveToPreferences(application, "uuid", apiResponse.getData().getUuid());
                            }
                            // In skip mode the anonymous account row is deleted and the onboarding
                            // flag from the response is not checked. Outside skip mode a flag
                            // other than 1 resets onboarding.
                            if (PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                                deleteDefaultSkipAccount();
                            } else {
                                if (apiResponse.getData().getOnboardingFlag() != 1) {
                                    PreferenceUtils.saveToPreferences(application, "on_boarding_shown", false);
                                }
                            }
                            // A null registration source from the server is stored as 2.
                            PreferenceUtils.saveToPreferencesInt(application, "registration_source", apiResponse.getData().getRegistrationSource() != null ? apiResponse.getData().getRegistrationSource() : 2);
                            PreferenceUtils.saveToPreferencesInt(application, "email_verification_flag", apiResponse.getData().getOrganizationInfo().getEmailVerificationFlag());
                            PreferenceUtils.saveToPreferences(application, "archived_user_flag", false);

                            // Onboarding status 0 from the organization info also forces
                            // onboarding to show, independent of the onboarding flag above.
                            if (apiResponse.getData().getOrganizationInfo().getOnboardingStatus() == 0) {
                                PreferenceUtils.saveToPreferences(application, "on_boarding_shown", false);
                            }

                            if (Utils.isObjNotNull(apiResponse.getData()) && Utils.isStringNotNull(apiResponse.getData().getProductSkuName())) {
                                PreferenceUtils.saveToPreferences(application, "product_sku_name", apiResponse.getData().getProductSkuName());

                                switch (apiResponse.getData().getProductSkuName()) {
                                    case "com.cydanex.monthly":

                                        break;
                                    case "com.cydanex.annual":
                                        if (!PreferenceUtils.readFromPreferences(application, "if_first_subscription_product_added", false)) {
                                            PreferenceUtils.saveToPreferences(application, "if_first_subscription_product_added", true);
                                            PreferenceUtils.saveToPreferences(application, "first_subscription_organization_id", apiResponse.getData().getOrganizationInfo().getOrgId());
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {

                        }
                        // Unlike the 1013 branch, these are reset even in skip mode.
                        PreferenceUtils.saveToPreferences(application, "pos_mode", false);
                        PreferenceUtils.saveToPreferences(application, "online_store_enable_first_time", false);
                        PreferenceUtils.saveToPreferencesInt(application, "invoice_action_mode", 0);
                        // Passes the real status, 1012 here, so showSignupStatus shows the
                        // fetch-organization message.
                        showSignupStatus(apiResponse.getStatusCode());
                        saveLoginResponse(apiResponse.getData());

                    } else if (apiResponse.getStatusCode() == 1013) {
                        try {
                            PreferenceUtils.saveToPreferencesInt(application, "access_web_version_flag", apiResponse.getData().getAccessWebVersionFlag());
                            if (Utils.isObjNotNull(apiResponse.getData()) && Utils.isObjNotNull(apiResponse.getData().getUuid())) {
                                PreferenceUtils.saveToPreferences(application, "uuid", apiResponse.getData().getUuid());
                            }
                            PreferenceUtils.saveToPreferencesInt(application, "registration_source", apiResponse.getData().getRegistrationSource() != null ? apiResponse.getData().getRegistrationSource() : 2);
                            PreferenceUtils.saveToPreferencesInt(application, "email_verification_flag", apiResponse.getData().getOrganizationInfo().getEmailVerificationFlag());
                            PreferenceUtils.saveToPreferences(application, "archived_user_flag", false);
                            if (apiResponse.getData().getOrganizationInfo().getOnboardingStatus() == 0) {
                                PreferenceUtils.saveToPreferences(application, "on_boarding_shown", false);
                            }
                        } catch (Exception e) {

                        }
                        AccountingApplication.getInstance().logEvent("user_registration",
                                "social_registration");

                        // As in email signup, screen modes are kept while in skip mode.
                        if (!PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                            PreferenceUtils.saveToPreferences(application, "pos_mode", false);
                            PreferenceUtils.saveToPreferences(application, "online_store_enable_first_time", false);
                            PreferenceUtils.saveToPreferencesInt(application, "invoice_action_mode", 0);
                        }
                        showSignupStatus(apiResponse.getStatusCode());
                        saveLoginResponse(apiResponse.getData());

                    } else if (apiResponse.getStatusCode() == 425) {

                        PreferenceUtils.saveToPreferences(application, "skip_registration", false);
                        archivedOrganizationId = apiResponse.getArchivedOrganizationId();

                        if (apiResponse.getPurchaseStatusFlag() == 1)
                            PreferenceUtils.saveToPreferences(application, "purchase_status_from_server_flag", true);
                        else
                            PreferenceUtils.saveToPreferences(application, "purchase_status_from_server_flag", false);

                        Log.v(TAG, "social email : " + account.getEmail());

                        PreferenceUtils.saveToPreferences(application, "archived_user_name", account.getEmail());
                        // This stores whatever the login password field contains, which may be
                        // empty for a Google sign-in.
                        PreferenceUtils.saveToPreferences(application, "archived_user_password", registrationView.getLabel());
                        PreferenceUtils.saveToPreferences(application, "archived_user_social_login_flag", true);
                        PreferenceUtils.saveToPreferences(application, "archived_user_social_access_token", account.getIdToken());
                        PreferenceUtils.saveToPreferences(application, "archived_user_org_id", archivedOrganizationId);
                        PreferenceUtils.saveToPreferences(application, "archived_user_flag", true);

                        // Uses showLoginStatus, where 425 calls onCancel; showSignupStatus would
                        // do the same for 425.
                        showLoginStatus(apiResponse.getStatusCode());
                    } else {
                        registrationView.onRefresh();
                        // Only errorType 1 with status 401 goes to loginErrorLiveData; every other
                        // code, including 424, goes through showSignupStatus.
                        if (apiResponse.getErrorType() == 1 && apiResponse.getStatusCode() == 401)
                            loginErrorLiveData.setValue(apiResponse);
                        else
                            showSignupStatus(apiResponse.getStatusCode());
                    }
                } else {
                    // Covers non-2xx replies and successful replies without a body.
                    registrationView.onRefresh();
                    showSignupStatus(413);
                }
            }
        });
    }

    /**
     * Runs the DAO delete on a new thread and returns at once, so a caller cannot tell when the
     * row is gone.
     */
    public void deleteDefaultSkipAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.accountsDao().deleteSkipAccount();
                Log.d("delete: ", "deleted account default skip");
            }
        }).start();
    }

    /**
     * Requests a password-reset e-mail for the given address. No input check is made here, so the
     * server's status decides the message.
     */
    public void requestPasswordReset(String summary) {
        registrationView.showTitle(this.application.getString(R.string.please_wait));

        Call<ApiResponse> call = ApiFactory.createService().forgotPassword(summary);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                registrationView.onRefresh();
                // The raw exception message and cause are shown to the user, for example
                // "timeout---null" when there is no cause.
                errorMessage.postValue(t.getMessage() + "---" + t.getCause());
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                ApiResponse apiResponse = response.body();
                registrationView.onRefresh();
                // Falls back to 413 when the body is empty, which shows the payload-too-large
                // message.
                int statusCode = 413;

                if (apiResponse != null)
                    statusCode = apiResponse.getStatusCode();

                showOrganizationStatus(statusCode);
            }
        });
    }

    /**
     * Must be called before any request method, since each of them calls this view.
     */
    public void setRegistrationView(ExtendedScreenActions registrationView) {
        this.registrationView = registrationView;
    }

    /**
     * Set before logging in as another user so LoginSaveTask wipes the previous user's local data.
     */
    public void setSwitchUserFlag(boolean switchUserFlag) {
        this.switchUserFlag = switchUserFlag;
    }

    /**
     * Saves the result of a successful authentication in three stages. doInBackground writes the
     * database and purchase details, saveSessionPreferences runs through the handler on the main
     * thread, and onPostExecute tells the view to continue. The handler post is queued before
     * doInBackground returns, so on the shared main looper the session preferences are saved
     * before onRetryClicked runs.
     */
    class LoginSaveTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        /**
         * Stores the access token, expiry, ids and purchase data from loginResponse. It then adds
         * the organization to the JSON "switch_user_list" unless it is already there, and finally
         * sends the push token.
         */
        private void saveSessionPreferences() {
            PreferenceUtils.saveToPreferences(application, "app_access_token", loginResponse.getAccessToken());
            PreferenceUtils.saveToPreferences(application, "app_access_token_expire_date", loginResponse.getAccessTokenExpiry());
            // The id is written before the list check below, so that check compares saved users
            // against the organization that just signed in.
            PreferenceUtils.saveToPreferences(application, "organisation_id", loginResponse.getOrganizationInfo().getOrgId());
            PreferenceUtils.saveToPreferences(application, "user_id", loginResponse.getOrganizationInfo().getUserId());
            PreferenceUtils.saveToPreferences(application, "is_login", true);
            PreferenceUtils.saveToPreferencesInt(application, "purchase_status", loginResponse.getPurchaseStatus());
            PreferenceUtils.saveToPreferences(application, "date_from_accounting_server", loginResponse.getOrganizationInfo().getDateFromAccountingServer());
            PreferenceUtils.saveToPreferences(application, "purchase_expire_time", loginResponse.getOrganizationInfo().getPurchaseExpiryTime());

            // Onboarding flag 1 means the server already has default settings, so onboarding is
            // marked as shown; any other value marks the defaults as unavailable.
            if (loginResponse.getOnboardingFlag() == 1) {
                SyncPreference.setDefaultSettingAvailable(application, true);
                PreferenceUtils.saveToPreferences(application, "on_boarding_shown", true);
            } else {
                SyncPreference.setDefaultSettingAvailable(application, false);
            }

            Utils.printLogVerbose("expiry_time", "" + loginResponse.getAccessTokenExpiry());
            Utils.printLogVerbose("purchase_expiry_time", "" + loginResponse.getOrganizationInfo().getPurchaseExpiryTime());

            // Add the logged-in organization to the saved user list unless it is already there
            try {
                List<UserData> multipleUserSet = new ArrayList<>();
                UserData userData = new UserData();
                // The list is stored as one JSON string. An empty value means no saved users,
                // which leads to the branch that starts a new one-element list.
                String userlist = PreferenceUtils.readFromPreferences(application, "switch_user_list", "");
                if (Utils.isStringNotNull(userlist)) {
                    Type listType = new TypeToken<List<UserData>>() {
                    }.getType();
                    // Gson builds the UserData list from the stored JSON. A parse error is caught
                    // by the empty catch below, which leaves the list unchanged but still lets
                    // validateAccessToken run.
                    multipleUserSet.addAll(new Gson().fromJson(userlist, listType));
                    boolean isLogin = false;
                    for (int i = 0; i < multipleUserSet.size(); i++) {
                        // Duplicates are detected by organization id only. A second login to the
                        // same organization does not refresh its stored token or password.
                        if (multipleUserSet.get(i).getOrganizationId() == PreferenceUtils.readFromPreferences(application, "organisation_id", 0L)) {
                            isLogin = true;
                            break;
                        }
                    }
                    if (!isLogin) {
                        userData.setAccessToken(loginResponse.getAccessToken());
                        userData.setAccessTokenExpiry(loginResponse.getAccessTokenExpiry());
                        userData.setOrganizationId(loginResponse.getOrganizationInfo().getOrgId());
                        userData.setUserId(loginResponse.getOrganizationInfo().getUserId());
                        // "is_login" was set to true a few lines earlier, so this stores true.
                        userData.setAlreadyLogin(PreferenceUtils.readFromPreferences(application, "is_login", false));
                        userData.setPurchaseStatus(loginResponse.getPurchaseStatus());
                        userData.setDateFromAccountingServer(loginResponse.getOrganizationInfo().getDateFromAccountingServer());
                        userData.setPurchaseExpiryTime(loginResponse.getOrganizationInfo().getPurchaseExpiryTime());
                        userData.setLoginUserName(loginResponse.getLoginUserName());
                        // The web-version flag is stored as 0 here, whatever the server returned.
                        userData.setAccessWebVersionFlag(0);
                        userData.setEmailVerificationFlag(loginResponse.getOrganizationInfo().getEmailVerificationFlag());
                        // signupSucceeded chooses the source: the signup password field after
                        // email signup, the login password field otherwise.
                        if (Utils.isObjNotNull(signupSucceeded ? registrationView.getIconName() : registrationView.getLabel()))
                            userData.setPassword(signupSucceeded ? registrationView.getIconName() : registrationView.getLabel());
                        // A missing language preference is stored as 1, unlike the request
                        // builders, which read 0 by default.
                        userData.setLanguageCode(PreferenceUtils.readFromPreferencesInt(application, "language_code", 1));
                        userData.setNewLanguageCode(PreferenceUtils.readFromPreferencesInt(application, "new_language_code", 1));
                        if (Utils.isObjNotNull(PreferenceUtils.readFromPreferences(application, "product_sku_name", "")))
                            userData.setPurchasedProductName(PreferenceUtils.readFromPreferences(application, "product_sku_name", ""));

                        multipleUserSet.add(userData);
                        PreferenceUtils.saveToPreferences(application, "switch_user_list", new Gson().toJson(multipleUserSet));
                    }
                } else {
                    userData.setAccessToken(loginResponse.getAccessToken());
                    userData.setAccessTokenExpiry(loginResponse.getAccessTokenExpiry());
                    userData.setOrganizationId(loginResponse.getOrganizationInfo().getOrgId());
                    userData.setUserId(loginResponse.getOrganizationInfo().getUserId());
                    userData.setAlreadyLogin(PreferenceUtils.readFromPreferences(application, "is_login", false));
                    userData.setPurchaseStatus(loginResponse.getPurchaseStatus());
                    userData.setDateFromAccountingServer(loginResponse.getOrganizationInfo().getDateFromAccountingServer());
                    userData.setPurchaseExpiryTime(loginResponse.getOrganizationInfo().getPurchaseExpiryTime());
                    userData.setLoginUserName(loginResponse.getLoginUserName());
                    userData.setAccessWebVersionFlag(0);
                    userData.setEmailVerificationFlag(loginResponse.getOrganizationInfo().getEmailVerificationFlag());
                    if (Utils.isObjNotNull(signupSucceeded ? registrationView.getIconName() : registrationView.getLabel()))
                        userData.setPassword(signupSucceeded ? registrationView.getIconName() : registrationView.getLabel());
                    userData.setLanguageCode(PreferenceUtils.readFromPreferencesInt(application, "language_code", 1));
                    userData.setNewLanguageCode(PreferenceUtils.readFromPreferencesInt(application, "new_language_code", 1));
                    if (Utils.isObjNotNull(PreferenceUtils.readFromPreferences(application, "product_sku_name", "")))
                        userData.setPurchasedProductName(PreferenceUtils.readFromPreferences(application, "product_sku_name", ""));

                    multipleUserSet.add(userData);
                    PreferenceUtils.saveToPreferences(application, "switch_user_list", new Gson().toJson(multipleUserSet));
                }

            } catch (Exception e) {

            }
            // Runs after the session token is saved, because validateAccessToken reads
            // "app_access_token".
            validateAccessToken(application);
        }

        @Override
        protected Void doInBackground(String... strings) {
            Log.d("SwitchUserFlag", "isSwitchUserFlag" + isSwitchUserFlag());

            // Wipes every local table when switching users, before the new organization row is
            // written.
            if (isSwitchUserFlag()) {
                clearAllData();
            }
            // Clears purchase-organization values left from an earlier session.
            PreferenceUtils.saveToPreferences(application, "purchase_organization_id_from_server", 0L);
            PreferenceUtils.saveToPreferences(application, "purchase_organization_id_from_server_api_calling_flag", false);

            if (Utils.isObjNotNull(loginResponse)) {
                OrganizationPurchaseDetails organizationPurchaseDetails = new OrganizationPurchaseDetails();
                // The organisation id is read from preferences at this point, before
                // saveSessionPreferences writes the new one.
                organizationPurchaseDetails.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));

                // Status 1 is marked as already updated on the server; 2, 3 and 4 are marked as
                // not updated. Any other value keeps the object's default status and flag.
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

            // Skip mode decides whether the anonymous organization row is converted or a new row
            // is inserted.
            boolean activeStatusSkipRegistration = PreferenceUtils.readFromPreferences(application, "skip_registration", false);

            if (activeStatusSkipRegistration) {
                // If the constructor's load found a row, that row takes the real organization id
                // and details, so existing anonymous data stays attached to it.
                if (Utils.isObjNotNull(organization)) {
                    // loginResponse is used without a null check from here on. saveLoginResponse
                    // only starts this task after setting it, so it is non-null.
                    organization.setOrgId(loginResponse.getOrganizationInfo().getOrgId());
                    organization.setOrganizationName(loginResponse.getOrganizationName());
                    organization.setRegisteredEMail(loginResponse.getLoginUserName());
                    organization.setCreatedDate(new Date());
                    organization.setUserId(loginResponse.getOrganizationInfo().getUserId());
                    // Push flag 1 on both the update and insert paths marks the row for sync.
                    organization.setPushFlag(1);
                    organization.setDeviceModifiedDate(new Date());
                    organization.setStoreName(loginResponse.getStoreName());

                    database.organizationDao().updateOrganization(organization);
                } else {
                    OrganizationEntity entity = new OrganizationEntity();
                    entity.setOrganizationName(loginResponse.getOrganizationName());
                    entity.setPersonName(loginResponse.getPersonName());
                    entity.setContactNo("");
                    entity.setEmail(loginResponse.getLoginUserName());
                    entity.setRegisteredEMail(loginResponse.getLoginUserName());
                    entity.setWebsiteLink("");
                    entity.setBusinessId("");
                    entity.setAddress("");
                    entity.setCreatedDate(new Date());
                    entity.setUserId(loginResponse.getOrganizationInfo().getUserId());
                    entity.setSignPath("");
                    entity.setLogoPath("");
                    entity.setOrgId(loginResponse.getOrganizationInfo().getOrgId());
                    entity.setPushFlag(1);
                    entity.setDeviceModifiedDate(new Date());
                    entity.setStoreName(loginResponse.getStoreName());

                    database.organizationDao().insertOrganization(entity);
                }
            } else {
                OrganizationEntity entity = new OrganizationEntity();
                entity.setOrganizationName(loginResponse.getOrganizationName());
                entity.setPersonName(loginResponse.getPersonName());
                entity.setContactNo("");
                entity.setEmail(loginResponse.getLoginUserName());
                entity.setRegisteredEMail(loginResponse.getLoginUserName());
                entity.setWebsiteLink("");
                entity.setBusinessId("");
                entity.setAddress("");
                entity.setCreatedDate(new Date());
                entity.setUserId(loginResponse.getOrganizationInfo().getUserId());
                entity.setSignPath("");
                entity.setLogoPath("");
                entity.setOrgId(loginResponse.getOrganizationInfo().getOrgId());
                entity.setPushFlag(1);
                entity.setDeviceModifiedDate(new Date());
                entity.setStoreName(loginResponse.getStoreName());
                database.organizationDao().insertOrganization(entity);
            }

            // Preference writes and the saved-user list update are handed to the main thread
            // through the handler created in the constructor.
            handler.post(() -> saveSessionPreferences());

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (Utils.isObjNotNull(registrationView)) {
                registrationView.onRefresh();
                registrationView.onRetryClicked();
            }
        }

        /**
         * Sends the stored FCM token, access token and device UUID to the server. If no FCM token
         * is stored yet, it asks Firebase for one, saves it and calls itself again; the server
         * call then happens on that second pass.
         */
        public void validateAccessToken(Application application) {
            String token = PreferenceUtils.readFromPreferences(application, "app_access_token", "");

            // Kept in the field so the asynchronous success listener can still write the new token
            // after this method returns.
            fcmPreference = new FCMSharedPreference(application);
            String fcmToken = fcmPreference.readFromPreferences("fcm_key", "");
            try {
                // An empty stored token starts the asynchronous fetch and returns at once. If
                // Firebase returns no token or fails, the FCM key is not sent.
                if (!Utils.isStringNotNull(fcmToken)) {
                    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(newToken -> {
                        if (Utils.isStringNotNull(newToken)) {
                            fcmPreference.saveToPreferences("fcm_key", newToken);
                            // The retry finds the saved token, so the recursion stops after one
                            // level.
                            validateAccessToken(application);
                        }
                    });
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            String uuid = PreferenceUtils.readFromPreferences(application, "uuid", "");

            // Without an access token nothing is sent, for example when the session token was not
            // saved.
            if (Utils.isStringNotNull(token)) {
                Call<DataValidationResponse> call = ApiFactory.createService().sendFcmKey(token, fcmToken, uuid);
                call.enqueue(new Callback<DataValidationResponse>() {
                    // Failures are ignored; the FCM key is sent again only the next time a session
                    // is saved.
                    @Override
                    public void onFailure(Call<DataValidationResponse> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<DataValidationResponse> call, Response<DataValidationResponse> response) {
                        if (response.isSuccessful()) {
                            // The body is read only after a successful HTTP status. Status 200
                            // just logs the response and nothing else changes.
                            if (response.body().getStatus() == 200) {
                                Log.d(TAG, "onResponse: " + response);
                            }
                        }
                    }
                });
            }

        }
    }
}
