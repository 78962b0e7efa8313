/*
 * Drives the account screens: email sign-up, email login, Google sign-in, password reset and
 * skip-registration, each sending one Retrofit request and turning the returned status into a
 * message through the activity callback or the showErrorDialog LiveData. On a successful login or
 * sign-up, saveOrganisationDetails writes the organisation row on a worker thread, then posts the
 * session preferences and the onOrganisationSave notification to the handler. setActivityCallback
 * has to be called before onSignUp, onLogin, onSocialSignUp or resetPassword, because they read
 * form values and show dialogs through that callback. When skip_registration is stored, the
 * constructor preloads the existing organisation so that a later sign-in updates it instead of
 * inserting another.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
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
import com.cydanex.bookkeeping.models.skip_registration.SkipRegistartionResponse;
import com.cydanex.bookkeeping.network.ApiClient;
import com.cydanex.bookkeeping.network.requestModel.DeviceInfo;
import com.cydanex.bookkeeping.network.requestModel.RegistrationRequestModel;
import com.cydanex.bookkeeping.network.requestModel.SocialLoginRequest;
import com.cydanex.bookkeeping.network.requestModel.UserInfoModel;
import com.cydanex.bookkeeping.network.requestModel.UserDetails;
import com.cydanex.bookkeeping.network.responseModel.LoginInfo;
import com.cydanex.bookkeeping.network.responseModel.SignInResponseModel;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ILoginSignUpListener;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInViewModel extends AndroidViewModel {
	private static final String TAG = SignInViewModel.class.getSimpleName();
	private Application application;
	/**
	 * Screen listener that supplies the form fields and shows dialogs and messages; it stays null
	 * until setActivityCallback, and every flow except onSkipRegistration dereferences it.
	 */
	private ILoginSignUpListener activityCallback;
	/**
	 * Error texts for the screen, set with postValue so any thread can publish them; read through
	 * getRegistrationErrorMessage.
	 */
	private MutableLiveData<String> showErrorDialog = new MutableLiveData<>();
	/**
	 * Receives the skip-registration response only when HTTP succeeds and its body status is 200.
	 */
	private MutableLiveData<SkipRegistartionResponse> onSkipData = new MutableLiveData<>();
	/**
	 * Set to true when the skip-registration request fails or returns an unsuccessful HTTP code.
	 */
	private MutableLiveData<Boolean> skipFail = new MutableLiveData<>();
	/**
	 * Built in the constructor with the no-argument Handler, so it posts to the looper of the
	 * thread that created the view model; saveOrganisationDetails uses it to leave its worker
	 * thread.
	 */
	Handler handler;
	AccountingAppDatabase database;
	/**
	 * Organisation loaded by getOrganisationData on a background thread; saveOrganisationDetails
	 * updates this object in place when it is present and skip registration is on.
	 */
	private OrganizationEntity organizationEntity;
	/**
	 * Publishes the loaded organisation, which is null when no row matches the stored id.
	 */
	private MutableLiveData<OrganizationEntity> mOrgnisation=new MutableLiveData<>();
	
	public SignInViewModel(Application application) {
		super(application);
		this.application = application;
		handler = new Handler();
		database = AccountingAppDatabase.getInstance(AccountingApplication.getInstance());
		// With skip registration recorded, the existing organisation is loaded now, so that a
		// later sign-up or login can update that row rather than insert a second one.
		boolean skipRegistration =PreferenceUtils.readFromPreferences(application,"skip_registration",false);
		if (skipRegistration){
			getOrganisationData();
		}
	}
	
	/**
	 * Reads organisation_id (0 when absent) and queries the organisation DAO on a new thread,
	 * keeping the database read off the caller's thread; postValue hands the result, possibly
	 * null, to observers on the main thread.
	 */
	private void getOrganisationData() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				long organisationID =PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
				organizationEntity =database.organizationDao().getOrganizationEntityById(organisationID);
				mOrgnisation.postValue(organizationEntity);
			}
		});
		thread.start();
	}
	
	/**
	 * Validates the sign-up form, builds a RegistrationRequestModel from device details and the
	 * entered organisation name, email and password, and enqueues doSignUp; the wait dialog shown
	 * here is hidden either on an error branch or at the end of saveOrganisationDetails.
	 */
	public void onSignUp() {
		if (validateSignUp()) {
			activityCallback.showDialog(application.getString(R.string.please_wait));
			String androidDeviceId = Utils.getAndroidId(application);
			String androidVersion = Build.VERSION.RELEASE;
			String deviceModel = Build.MODEL;
			String brandName = Build.BRAND;
			int versionCode = Utils.getAppVersionNumber(application);
			
			// The time zone is sent as its ID, such as Europe/London, not as an offset.
			String timeZone = TimeZone.getDefault().getID();
			RegistrationRequestModel registrationRequestModel = new RegistrationRequestModel();
			DeviceInfo deviceInfo = new DeviceInfo();
			deviceInfo.setOsVersion(androidVersion);
			deviceInfo.setAppVersion(versionCode);
			deviceInfo.setContactPerson("");
			deviceInfo.setEmail(activityCallback.getSignUpEmail());
			deviceInfo.setGoogleAccounts("");
			deviceInfo.setOrganizationCompany(activityCallback.getOrganisationName());
			deviceInfo.setTimezone(timeZone);
			deviceInfo.setLanguage("English");
			String countryCode = PreferenceUtils.readFromPreferences(application,"country_code","");
			deviceInfo.setCountryCode(countryCode);
			
			UserInfoModel userInfoModel = new UserInfoModel();
			userInfoModel.setEmail(activityCallback.getSignUpEmail());
			userInfoModel.setPass(activityCallback.getSignUpPassword());
			userInfoModel.setUserName(activityCallback.getOrganisationName());
			userInfoModel.setContactPersonName("");
			
			registrationRequestModel.setDeviceInfo(deviceInfo);
			registrationRequestModel.setUserInfo(userInfoModel);
			// Sent as null when no unique_id has been stored.
			String uniqueId = PreferenceUtils.readFromPreferences(application,"unique_id",null);
			
			Call<SignInResponseModel> call = ApiClient.getService().doSignUp(androidDeviceId, deviceModel, 2, brandName, uniqueId, registrationRequestModel);
			call.enqueue(new Callback<SignInResponseModel>() {
				@Override
				public void onResponse(Call<SignInResponseModel> call, Response<SignInResponseModel> response) {
					SignInResponseModel signInResponse = response.body();
					// 413 is the fallback status: a null body keeps it, and Retrofit gives no body
					// for an unsuccessful HTTP code, so an HTTP 500 ends up here and
					// showRegistrationResponseMessage shows server_msg_request_failed.
					int status = 413;
					if (signInResponse != null) {
						status = signInResponse.getStatus();
					}
					if (response.isSuccessful()) {
						// Only an HTTP success whose body status is 200 stores the credentials and
						// saves the organisation; the dialog stays up here and is hidden by
						// saveOrganisationDetails once saving is done.
						if (status == 200) {
							AccountingApplication.getInstance().logEvent("user_registration", "email_registration");
							
							PreferenceUtils.saveToPreferences(application, "user_name",
									activityCallback.getSignUpEmail());
							PreferenceUtils.saveToPreferences(application, "password",
									activityCallback.getSignUpPassword());
							showRegistrationResponseMessage(status);
							saveOrganisationDetails(signInResponse.getLoginInfo());
						} else {
							activityCallback.hideDialog();
							showRegistrationResponseMessage(status);
						}
					} else {
						activityCallback.hideDialog();
						showRegistrationResponseMessage(status);
					}
				}
				
				@Override
				public void onFailure(Call<SignInResponseModel> call, Throwable t) {
					activityCallback.hideDialog();
					showRegistrationResponseMessage(413);
				}
			});
		}
	}
	
	/**
	 * Persists the organisation from the server's LoginInfo and then the session values; a null
	 * loginInfo returns at once without doing either.
	 */
	private void saveOrganisationDetails(final LoginInfo loginInfo) {
		if (loginInfo == null) {
			return;
		}
		
		// Database writes run on a new thread; the preference writes and UI callbacks are posted
		// to handler only after the insert or update returns, so onOrganisationSave fires after
		// the row exists.
		Thread saveOrganisationThread = new Thread(() -> {
			//new organisation object creation
			OrganizationEntity organizationEntity;
			
			boolean  skip_registration =  PreferenceUtils.readFromPreferences(application,"skip_registration",false);
			if (skip_registration) {
				// Update path: keeps the preloaded row's own fields, such as contact number and
				// address, and overwrites only the server ids, name, registered email, dates and
				// push flag.
				if (Utils.isObjNotNull(this.organizationEntity)){
					this.organizationEntity.setOrgId(loginInfo.getUser().getOrgId());
					this.organizationEntity.setOrganizationName(loginInfo.getOrganizationName());
					this.organizationEntity.setRegisteredEMail(loginInfo.getRegisteredEmail());
					this.organizationEntity.setCreatedDate(new Date());
					this.organizationEntity.setUserId(loginInfo.getUser().getUserId());
					this.organizationEntity.setPushFlag(1);
					this.organizationEntity.setDeviceModifiedDate(new Date());
					database.organizationDao().updateOrganization(this.organizationEntity);
				} else {
					// No organisation was preloaded despite skip registration, so a full new row
					// is inserted with blank optional fields, the same as the non-skip branch.
					organizationEntity = new OrganizationEntity();
					organizationEntity.setOrganizationName(loginInfo.getOrganizationName());
					organizationEntity.setPersonName(loginInfo.getContactPersonName());
					organizationEntity.setContactNo("");
					organizationEntity.setEmail(loginInfo.getRegisteredEmail());
					organizationEntity.setRegisteredEMail(loginInfo.getRegisteredEmail());
					organizationEntity.setWebsiteLink("");
					organizationEntity.setBusinessId("");
					organizationEntity.setAddress("");
					organizationEntity.setCreatedDate(new Date());
					organizationEntity.setUserId(loginInfo.getUser().getUserId());
					organizationEntity.setSignPath("");
					organizationEntity.setLogoPath("");
					organizationEntity.setOrgId(loginInfo.getUser().getOrgId());
					organizationEntity.setPushFlag(1);
					organizationEntity.setDeviceModifiedDate(new Date());
					database.organizationDao().insertOrganization(organizationEntity);
				}
			} else {
				// Normal path: always inserts a new organisation row built from the server values,
				// with empty strings for the fields the server does not send.
				organizationEntity = new OrganizationEntity();
				organizationEntity.setOrganizationName(loginInfo.getOrganizationName());
				organizationEntity.setPersonName(loginInfo.getContactPersonName());
				organizationEntity.setContactNo("");
				organizationEntity.setEmail(loginInfo.getRegisteredEmail());
				organizationEntity.setRegisteredEMail(loginInfo.getRegisteredEmail());
				organizationEntity.setWebsiteLink("");
				organizationEntity.setBusinessId("");
				organizationEntity.setAddress("");
				organizationEntity.setCreatedDate(new Date());
				organizationEntity.setUserId(loginInfo.getUser().getUserId());
				organizationEntity.setSignPath("");
				organizationEntity.setLogoPath("");
				organizationEntity.setOrgId(loginInfo.getUser().getOrgId());
				organizationEntity.setPushFlag(1);
				organizationEntity.setDeviceModifiedDate(new Date());
				database.organizationDao().insertOrganization(organizationEntity);
			}
			
			
			handler.post(() -> {
				// Session values are saved on the handler's thread; organisation_id and user_id
				// come from the same LoginInfo user the row was built from.
				PreferenceUtils.saveToPreferences(application, "app_access_token", loginInfo.getAccessToken());
				PreferenceUtils.saveToPreferences(application, "app_access_token_expire_date", loginInfo.getExpiry());
				PreferenceUtils.saveToPreferences(application, "organisation_id", loginInfo.getUser().getOrgId());
				PreferenceUtils.saveToPreferences(application, "user_id", loginInfo.getUser().getUserId());
				PreferenceUtils.saveToPreferences(application, "is_login", true);
				PreferenceUtils.saveToPreferencesInt(application, "purchase_status", loginInfo.getPurchaseStatus());
				PreferenceUtils.saveToPreferences(application, "date_from_accounting_server",
						loginInfo.getUser().getServerUpdatedTime());
				PreferenceUtils.saveToPreferences(application, "purchase_expire_time",
						loginInfo.getUser().getPurchaseExpiryTime());
				// Only the value 1 counts as settings available, and it also marks on-boarding as
				// shown; any other value clears the setting and leaves on_boarding_shown
				// unchanged.
				if (loginInfo.getIsDefaultSettingAvailable() == 1) {
					SyncPreference.setDefaultSettingAvailable(application, true);
					PreferenceUtils.saveToPreferences(application, "on_boarding_shown",true);
				} else {
					SyncPreference.setDefaultSettingAvailable(application, false);
				}
				Utils.printLogVerbose("expiry_time", "" + loginInfo.getExpiry());
				Utils.printLogVerbose("purchase_expiry_time", "" + loginInfo.getUser().getPurchaseExpiryTime());
				
				// Skipped when no callback is set, in which case the dialog is not hidden here.
				if (Utils.isObjNotNull(activityCallback)) {
					activityCallback.hideDialog();
					activityCallback.onOrganisationSave();
				}
				
			});
		});
		saveOrganisationThread.start();
		
	}
	
	/**
	 * Same flow as onSignUp for an existing account: validates email and password, sends device
	 * info in the body and the credentials as separate doLogin arguments, and routes status codes
	 * through showLoginResponseMessage; unlike sign-up, no language is set in the device info.
	 */
	public void onLogin() {
		if (validateLogin()) {
			activityCallback.showDialog(application.getString(R.string.please_wait));
			String androidDeviceId = Utils.getAndroidId(application);
			String androidVersion = Build.VERSION.RELEASE;
			String deviceModel = Build.MODEL;
			String brandName = Build.BRAND;
			int versionCode = Utils.getAppVersionNumber(application);
			
			String timeZone = TimeZone.getDefault().getID();
			RegistrationRequestModel registrationRequestModel = new RegistrationRequestModel();
			DeviceInfo deviceInfo = new DeviceInfo();
			deviceInfo.setOsVersion(androidVersion);
			deviceInfo.setAppVersion(versionCode);
			deviceInfo.setContactPerson("");
			deviceInfo.setEmail(activityCallback.getLoginEmail());
			deviceInfo.setGoogleAccounts("");
			deviceInfo.setOrganizationCompany(activityCallback.getOrganisationName());
			deviceInfo.setTimezone(timeZone);
			String countryCode = PreferenceUtils.readFromPreferences(application,"country_code","");
			deviceInfo.setCountryCode(countryCode);
			registrationRequestModel.setDeviceInfo(deviceInfo);
			
			// The logged body carries device info only; the password travels as a separate doLogin
			// argument and is not part of it.
			Utils.printLogVerbose(TAG + "Login object", new Gson().toJson(registrationRequestModel));
			
			Call<SignInResponseModel> call = ApiClient.getService().doLogin(androidDeviceId, deviceModel,
							2, brandName, activityCallback.getLoginEmail(), activityCallback.getLoginPassword(), registrationRequestModel);
			call.enqueue(new Callback<SignInResponseModel>() {
				@Override
				public void onResponse(Call<SignInResponseModel> call, Response<SignInResponseModel> response) {
					SignInResponseModel signInResponse = response.body();
					int status = 413;
					if (signInResponse != null) {
						status = signInResponse.getStatus();
					}
					if (response.isSuccessful()) {
						if (status == 200) {
							PreferenceUtils.saveToPreferences(application, "user_name", activityCallback.getLoginEmail());
							PreferenceUtils.saveToPreferences(application, "password",
									activityCallback.getLoginPassword());
							showLoginResponseMessage(status);
							saveOrganisationDetails(signInResponse.getLoginInfo());
						} else {
							activityCallback.hideDialog();
							showLoginResponseMessage(status);
						}
					} else {
						activityCallback.hideDialog();
						showLoginResponseMessage(status);
					}
				}
				
				@Override
				public void onFailure(Call<SignInResponseModel> call, Throwable t) {
					activityCallback.hideDialog();
					showLoginResponseMessage(413);
				}
			});
		}
	}
	
	/**
	 * Registers or logs in with a Google account without any form validation: the account's ID
	 * token goes into a SocialLoginRequest with the google provider string, and the organisation
	 * name fills both the user name and the contact person.
	 */
	public void onSocialSignUp(GoogleSignInAccount account) {
		activityCallback.showDialog(application.getString(R.string.please_wait));
		String mAndroidDeviceId = Utils.getAndroidId(application);
		String mAndroidVersion = Build.VERSION.RELEASE;
		String mDeviceModel = Build.MODEL;
		String mBrandName = Build.BRAND;
		int mVersionCode = Utils.getAppVersionNumber(application);
		
		String timeZone = TimeZone.getDefault().getID();
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setOsVersion(mAndroidVersion);
		deviceInfo.setAppVersion(mVersionCode);
		deviceInfo.setContactPerson(activityCallback.getOrganisationName());
		deviceInfo.setEmail("");
		String countryCode = PreferenceUtils.readFromPreferences(application,"country_code","");
		deviceInfo.setCountryCode(countryCode);
		deviceInfo.setGoogleAccounts("");
		deviceInfo.setOrganizationCompany(activityCallback.getOrganisationName());
		deviceInfo.setTimezone(timeZone);
		deviceInfo.setLanguage("English");
		
		UserDetails userInfoModel = new UserDetails();
		userInfoModel.setEmail("");
		userInfoModel.setPass("");
		userInfoModel.setUserName(activityCallback.getOrganisationName());
		userInfoModel.setContactPersonName("");
		
		SocialLoginRequest registrationRequestModel = new SocialLoginRequest();
		registrationRequestModel.setProvider(application.getString(R.string.google));
		registrationRequestModel.setDeviceInfo(deviceInfo);
		registrationRequestModel.setAccessToken(account.getIdToken());
		registrationRequestModel.setUser(userInfoModel);
		
		Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
		
		String uniqueId = PreferenceUtils.readFromPreferences(application,"unique_id",null);
		
		Call<SignInResponseModel> call = ApiClient.getService().doSocialLogin(mAndroidDeviceId, mDeviceModel,
						2, mBrandName, uniqueId, registrationRequestModel);
		call.enqueue(new Callback<SignInResponseModel>() {
			@Override
			public void onResponse(Call<SignInResponseModel> call, Response<SignInResponseModel> response) {
				SignInResponseModel signInResponse = response.body();
				if (response.isSuccessful()) {
					// Both 1012 and 1013 save the organisation, and 1013 also logs a registration
					// event; showRegistrationResponseMessage maps them to the login-success and
					// registration-successful texts.
					if (signInResponse.getStatus() == 1012) {
						showRegistrationResponseMessage(signInResponse.getStatus());
						saveOrganisationDetails(signInResponse.getLoginInfo());
					} else if (signInResponse.getStatus() == 1013) {
						AccountingApplication.getInstance().logEvent("user_registration", "social_registration");
						showRegistrationResponseMessage(signInResponse.getStatus());
						saveOrganisationDetails(signInResponse.getLoginInfo());
					} else {
						activityCallback.hideDialog();
						showRegistrationResponseMessage(signInResponse.getStatus());
					}
				} else {
					// Any unsuccessful HTTP response is reported as 413, the request-failed
					// message.
					activityCallback.hideDialog();
					showRegistrationResponseMessage(413);
				}
			}
			
			@Override
			public void onFailure(Call<SignInResponseModel> call, Throwable t) {
				activityCallback.hideDialog();
				showRegistrationResponseMessage(413);
			}
		});
		
	}
	
	/**
	 * Sends the email as given, without validation, and hides the dialog on every outcome; a
	 * server status goes to showForgotPasswordMessage, while a network failure posts the
	 * throwable's message and cause to the error LiveData.
	 */
	public void resetPassword(final String email) {
		activityCallback.showDialog(application.getString(R.string.please_wait));
		Call<SignInResponseModel> call = ApiClient.getService().resetPassword(email);
		call.enqueue(new Callback<SignInResponseModel>() {
			@Override
			public void onResponse(Call<SignInResponseModel> call, Response<SignInResponseModel> response) {
				SignInResponseModel signInResponse = response.body();
				activityCallback.hideDialog();
				int status = 413;
				if (signInResponse != null) {
					status = signInResponse.getStatus();
				}
				showForgotPasswordMessage(status);
			}
			
			@Override
			public void onFailure(Call<SignInResponseModel> call, Throwable t) {
				activityCallback.hideDialog();
				showErrorDialog.postValue(t.getMessage() + "---" + t.getCause());
			}
		});
	}
	
	/**
	 * Splits statuses between two outputs: 200, 1012, 1013 and 413 go to
	 * activityCallback.showMessage, while 409, 412, 410 and every other code, including 401, post
	 * a text to showErrorDialog for the screen to display.
	 */
	private void showRegistrationResponseMessage(int status) {
		Utils.printLogVerbose("Registration", " ===== " + status);
		switch (status) {
			case 200:
				activityCallback.showMessage(R.string.msg_registration_success_by_email_pass);
				break;
			case 409:
				showErrorDialog.postValue(application.getString(R.string.msg_email_id_already_registered));
				break;
			case 1012:
				activityCallback.showMessage(R.string.msg_login_success);
				break;
			case 1013:
				activityCallback.showMessage(R.string.registration_successful);
				break;
			case 412:
				showErrorDialog.postValue(application.getString(R.string.msg_invalid_mail_id));
				break;
			case 410:
				showErrorDialog.postValue(application.getString(R.string.msg_invalid_purchase_token));
				break;
			case 413:
				activityCallback.showMessage(R.string.server_msg_request_failed);
				break;
			// 401 has no branch of its own and shares the default registration-failed text.
			case 401:
			default:
				showErrorDialog.postValue(application.getString(R.string.msg_registration_fail));
				break;
		}
	}
	
	/**
	 * Every status goes through activityCallback.showMessage; 204 and any unlisted code both give
	 * the login-failed text.
	 */
	private void showLoginResponseMessage(int status) {
		switch (status) {
			case 200:
				activityCallback.showMessage(R.string.msg_login_success);
				break;
			case 413:
				activityCallback.showMessage(R.string.server_msg_request_failed);
				break;
			case 401:
				activityCallback.showMessage(R.string.msg_username_password_incorrect);
				break;
			case 204:
				activityCallback.showMessage(R.string.msg_login_failed);
				break;
			default:
				activityCallback.showMessage(R.string.msg_login_failed);
				break;
		}
	}
	
	/**
	 * Maps the reset status to one showMessage string: 200, 413, 409 and 408 each have their own,
	 * and any other code reuses msg_login_failed.
	 */
	private void showForgotPasswordMessage(int status) {
		switch (status) {
			case 200:
				activityCallback.showMessage(R.string.server_msg_pwd_send_by_email);
				break;
			case 413:
				activityCallback.showMessage(R.string.server_msg_request_failed);
				break;
			case 409:
				activityCallback.showMessage(R.string.server_msg_invalid_email);
				break;
			case 408:
				activityCallback.showMessage(R.string.server_msg_verify_email);
				break;
			default:
				activityCallback.showMessage(R.string.msg_login_failed);
				break;
		}
	}
	
	public MutableLiveData<String> getRegistrationErrorMessage() {
		return showErrorDialog;
	}
	
	//****************** VALIDATES FIELDS *************************************************//
	private boolean validateSignUp() {
		// Checks run in order and stop at the first failure with one message: organisation name,
		// email present, email format, password, confirmation, then equality; an email such as a@b
		// passes the empty check but fails Patterns.EMAIL_ADDRESS, which needs a dot in the
		// domain.
		if (!Utils.isStringNotNull(activityCallback.getOrganisationName())) {
			activityCallback.showMessage(R.string.msg_enter_org_name);
			return false;
		}
		
		if (!Utils.isStringNotNull(activityCallback.getSignUpEmail())) {
			activityCallback.showMessage(R.string.msg_enter_email);
			return false;
		}
		if (!Patterns.EMAIL_ADDRESS.matcher(activityCallback.getSignUpEmail()).matches()) {
			activityCallback.showMessage(R.string.msg_enter_valid_email);
			return false;
		}
		if (!Utils.isStringNotNull(activityCallback.getSignUpPassword())) {
			activityCallback.showMessage(R.string.msg_enter_password);
			return false;
		}
		
		if (!Utils.isStringNotNull(activityCallback.getSignUpConfirmPassword())) {
			activityCallback.showMessage(R.string.msg_enter_confirm_password);
			return false;
		}
		
		// Exact, case-sensitive comparison, reached only after both fields are non-empty.
		if (!activityCallback.getSignUpPassword().equals(activityCallback.getSignUpConfirmPassword())) {
			activityCallback.showMessage(R.string.msg_password_miss_match);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Login checks only email presence, email format and password presence, in that order; no
	 * organisation name is required.
	 */
	private boolean validateLogin() {
		
		if (!Utils.isStringNotNull(activityCallback.getLoginEmail())) {
			activityCallback.showMessage(R.string.msg_enter_email);
			return false;
		}
		if (!Patterns.EMAIL_ADDRESS.matcher(activityCallback.getLoginEmail()).matches()) {
			activityCallback.showMessage(R.string.msg_enter_valid_email);
			return false;
		}
		if (!Utils.isStringNotNull(activityCallback.getLoginPassword())) {
			activityCallback.showMessage(R.string.msg_enter_password);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Must be set before any flow that shows dialogs or reads form values.
	 */
	public void setActivityCallback(ILoginSignUpListener activityCallback) {
		this.activityCallback = activityCallback;
	}
	
	/**
	 * Requests skip registration with only the Android ID. Retrofit delivers these callbacks on
	 * the Android main thread, which permits setValue; an HTTP success whose status is not 200
	 * updates neither onSkipData nor skipFail.
	 */
	public void onSkipRegistration() {
		String deviceId =Utils.getAndroidId(application );
		ApiClient.getService().onSkipRegistration(deviceId).enqueue(new Callback<SkipRegistartionResponse>() {
			@Override
			public void onResponse(Call<SkipRegistartionResponse> call, Response<SkipRegistartionResponse> response) {
				SkipRegistartionResponse skipResponse = response.body();
				if (response.isSuccessful()){
					if (skipResponse.getStatus()==200){
						onSkipData.setValue(skipResponse);
					}
				}else {
					skipFail.setValue(true);
				}
			}
			
			@Override
			public void onFailure(Call<SkipRegistartionResponse> call, Throwable t) {
				t.printStackTrace();
				skipFail.setValue(true);
			}
		});
	}
	
	public MutableLiveData<SkipRegistartionResponse> getOnSkipData() {
		return onSkipData;
	}
	
	public MutableLiveData<Boolean> getSkipFail() {
		return skipFail;
	}
	/**
	 * Emits only when the constructor found skip registration set.
	 */
	public  MutableLiveData<OrganizationEntity> getmOrgnisation() {
		return mOrgnisation;
	}
}
