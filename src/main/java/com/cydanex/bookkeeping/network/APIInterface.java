/*
 * Declares the backend's HTTP calls as a Retrofit interface, which ApiClient.getService turns into
 * a working object. It covers sign-up and login, purchases and subscriptions, settings,
 * organisations, and the push, pull and delete of synced entries. Each method only builds a Call;
 * nothing reaches the network until the caller runs execute or enqueue on it. Gson turns the JSON
 * reply into the declared response type. Every path except the country look-up is an absolute URL,
 * which Retrofit uses in place of the client's base URL. Most calls carry the session in the
 * accessToken header, and device details, epochs and credentials travel as headers rather than in
 * bodies.
 */
package com.cydanex.bookkeeping.network;

import com.cydanex.bookkeeping.inAppPurchase.PurchaseWebResponse;
import com.cydanex.bookkeeping.models.UserCountry;
import com.cydanex.bookkeeping.models.skip_registration.SkipRegistartionResponse;
import com.cydanex.bookkeeping.network.requestModel.AppSettingAndOrganisationRequest;
import com.cydanex.bookkeeping.network.requestModel.FeedbackRequestModel;
import com.cydanex.bookkeeping.network.requestModel.InAppDetailRequestModel;
import com.cydanex.bookkeeping.network.requestModel.RegistrationRequestModel;
import com.cydanex.bookkeeping.network.requestModel.SocialLoginRequest;
import com.cydanex.bookkeeping.network.responseModel.AppMinVersionResponse;
import com.cydanex.bookkeeping.network.responseModel.FeedbackResponse;
import com.cydanex.bookkeeping.network.responseModel.ResponseInAppDetail;
import com.cydanex.bookkeeping.network.responseModel.ResponseSubscriptionDetail;
import com.cydanex.bookkeeping.network.responseModel.SignInResponseModel;
import com.cydanex.bookkeeping.network.responseModel.UserAppVersionResponse;
import com.cydanex.bookkeeping.network.responseModel.ValidateTokenResponse;
import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.AppSettingAndOrganisationResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.AppSettingResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.DeleteEntryResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.DeleterEntryRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.OrganisationRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.OrganisationResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.ResetAccountResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncOrganisationResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.TransactionNoPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncDeviceSetting.SyncAppSettingEntity;
import com.cydanex.bookkeeping.syncManagement.syncDeviceSetting.SyncTransactionNoSettingEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit needs an interface here: the methods have no bodies and are implemented by the proxy
 * that Retrofit.create returns.
 */
public interface APIInterface {

    /**
     * The only relative path here, so Retrofit resolves it against the base URL set in
     * ApiClient.getClient; it sends no headers, body or token.
     */
    @GET("json")
    Call<UserCountry> getCountryCode();

    /**
     * Device details go out as five headers, and the int deviceType is written as its decimal
     * text, as Retrofit does for any non-String header value.
     */
    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/UserRegistration")
    Call<SignInResponseModel> doSignUp(@Header(NetworkConstants.URL_KEY_HEADER_DEVICE_ID) String deviceId, @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_MODEL) String deviceModel, @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_TYPE) int deviceType, @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_BRAND) String deviceBrand, @Header(NetworkConstants.URL_KEY_HEADER_UNIQUE_ID) String uniqueId, @Body RegistrationRequestModel requestModel);

    /**
     * Takes the same device headers as doSignUp, minus uniqueId, plus username and password as
     * headers; ApiClient's interceptor redacts Password but not User-Name.
     */
    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/login")
    Call<SignInResponseModel> doLogin(@Header(NetworkConstants.URL_KEY_HEADER_DEVICE_ID) String deviceId, @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_MODEL) String deviceModel, @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_TYPE) int deviceType, @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_BRAND) String deviceBrand, @Header(NetworkConstants.URL_KEY_HEADER_USERNAME) String userName, @Header(NetworkConstants.URL_KEY_HEADER_PASSWORD) String password, @Body RegistrationRequestModel requestModel);

    /**
     * A GET with no body: the address is sent only in the email header, and the reply reuses the
     * sign-in response type.
     */
    @GET("https://bookkeeping-service.example/simpleAccounting/rest/v1/forgotPassword")
    Call<SignInResponseModel> resetPassword(@Header(NetworkConstants.URL_KEY_EMAIL) String userEmail);

    /**
     * HEADER_DEVICE_ID names the header deviceId, not the Device-Id header the other device-aware
     * calls send, so the two constants are not interchangeable.
     */
    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/skipLoginUser")
    Call<SkipRegistartionResponse> onSkipRegistration(@Header(NetworkConstants.HEADER_DEVICE_ID) String deviceId);

    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/AddFeedback")
    Call<FeedbackResponse> userFeedbackRequest(@Body FeedbackRequestModel requestModel);

    @GET("https://bookkeeping-service.example/simpleAccounting/rest/v1/Get/Versions")
    Call<AppMinVersionResponse> getAppMinVersions();

    /**
     * The user id is appended to the URL as the id query parameter, e.g. id=7, while the token
     * rides in the accessToken header.
     */
    @GET("https://bookkeeping-service.example/simpleAccounting/rest/v1/validate/token")
    Call<ValidateTokenResponse> validateAccessToken(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Query(NetworkConstants.URL_QUERY_KEY_ID) long userId);

    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/purchase/add/purchase")
    Call<ResponseInAppDetail> savePurchaseDetails(@Header(NetworkConstants.URL_KEY_HEADER_DEVICE_ID) String deviceId, @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_MODEL) String deviceModel, @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_TYPE) int deviceType, @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_BRAND) String deviceBrand, @Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Body InAppDetailRequestModel requestModel);

    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/purchase/GetAllPurchase")
    Call<ResponseSubscriptionDetail> validateOnHoldSubscription(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken);

    /**
     * The int is sent as header text, so a version of 42 goes out as "42".
     */
    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/add/appVersion")
    Call<UserAppVersionResponse> addAppVersion(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Header(NetworkConstants.URL_KEY_HEADER_APP_VERSION) int app_version);

    /**
     * The session id is the session_Id query parameter, and the countryCode header name is written
     * inline rather than taken from NetworkConstants.
     */
    @GET("https://bookkeeping-service.example/simpleAccounting/rest/v1/stripe/Get/CheckoutDetails")
    Call<PurchaseWebResponse> getPaymentStatusDetailFromWebview(@Query(NetworkConstants.URL_PARAMETER_SESSION_IDENTIFIER_WEB_PAYMENT) String sessionId, @Header("countryCode") String countryCode);

    /**
     * PIN, hint and organisation id all travel as headers, with the long orgId as decimal text; of
     * these, only pin is redacted by ApiClient's interceptor.
     */
    @GET("https://bookkeeping-service.example/simpleAccounting/rest/v1/Forgot/PIN")
    Call<ValidateTokenResponse> forgotPINRequest(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Header(NetworkConstants.URL_KEY_HEADER_PIN) String pin, @Header(NetworkConstants.URL_KEY_HEADER_HINT) String hint, @Header(NetworkConstants.URL_KEY_ORGANISATION_ID) long organisationId);

    /**
     * The flag is a header, so this POST has an empty body; the reply type is shared with
     * getEntriesByIds.
     */
    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/sync/pull")
    Call<PullDataByIdResponse> pullDataByFlag(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Header(NetworkConstants.URL_KEY_HEADER_FLAG) String flag);

    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/add")
    Call<SyncPostResponse> postSyncEntities(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Body PostSyncDataModel postSyncDataModel);

    /**
     * Returns a PullIdResponse, while getEntriesByIds takes a PullDataByIdRequest; any hand-off
     * between the two is up to the caller.
     */
    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/sync/pull/ids")
    Call<PullIdResponse> getEntriesIds(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Body PullIdRequest pullIdRequest);

    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/pull/byId")
    Call<PullDataByIdResponse> getEntriesByIds(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Body PullDataByIdRequest pullDataByIdRequest);

    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/Delete/Records")
    Call<DeleteEntryResponse> postDeleteEntryRequest(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Body DeleterEntryRequest deleterEntryRequest);

    /**
     * The epoch goes under the header name lastEpoch, the same text URL_KEY_HEADER_LAST_EPOCH
     * holds, so the settings pulls send an identical header.
     */
    @GET("https://bookkeeping-service.example/simpleAccounting/rest/v1/pull/organization")
    Call<OrganisationResponse> pullSyncOrganisationEntity(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Header(NetworkConstants.URL_KEY_HEADER_EPOCH_TIME) long epochTime);

    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/addOrganization")
    Call<SyncOrganisationResponse> addSyncOrganisationEntities(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Body OrganisationRequest organisationRequest);

    @GET("https://bookkeeping-service.example/simpleAccounting/rest/v1/settings/pull/settings")
    Call<AppSettingResponse> pullSyncSettingsEntity(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Header(NetworkConstants.URL_KEY_HEADER_LAST_EPOCH) long lastEpochOfSettings);

    /**
     * The long argument is sent in the Device-Time header, whatever its parameter name says, with
     * the settings entity as the JSON body.
     */
    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/settings/add")
    Call<AppSettingResponse> addSyncSettingsEntity(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_TIME) long lastEpochOfSettings, @Body SyncAppSettingEntity syncSettingEntity);

    @GET("https://bookkeeping-service.example/simpleAccounting/rest/v1/settings/pull/transactionNoSetting")
    Call<TransactionNoPostResponse> pullSyncTransactionNoSettingsEntity(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Header(NetworkConstants.URL_KEY_HEADER_LAST_EPOCH) long lastEpochOfTransactionNo);

    /**
     * Mirrors addSyncSettingsEntity: device time in Device-Time, entity as body, and the same
     * response type as the matching pull.
     */
    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/settings/add/transactionNoSetting")
    Call<TransactionNoPostResponse> addSyncTransactionNoSettingsEntity(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken,
                                                                       @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_TIME) long deviceCurrentEpoch,
                                                                       @Body SyncTransactionNoSettingEntity syncTransactionNoSettingEntity);

    /**
     * Unlike the other sync calls it sends no accessToken header, so all the server gets is the
     * request body.
     */
    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/organizationAndSettingAPI")
    Call<AppSettingAndOrganisationResponse> pullSyncAppTransactionAndOrganisationEntity(@Body AppSettingAndOrganisationRequest appSettingAndOrganisationRequest);

    /**
     * Token, username and password all go as headers; the interceptor redacts the token and
     * Password headers but not User-Name.
     */
    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/delete")
    Call<ResetAccountResponse> clearAllData(@Header(NetworkConstants.URL_KEY_HEADER_ACCESS_TOKEN) String accessToken, @Header(NetworkConstants.URL_KEY_HEADER_USERNAME) String userName, @Header(NetworkConstants.URL_KEY_HEADER_PASSWORD) String password);

    /**
     * Sends the same five device headers as doSignUp, with a social-login JSON body, and is
     * answered with the same SignInResponseModel.
     */
    @POST("https://bookkeeping-service.example/simpleAccounting/rest/v1/social-register")
    Call<SignInResponseModel> doSocialLogin(@Header(NetworkConstants.URL_KEY_HEADER_DEVICE_ID) String deviceId,
                                                     @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_MODEL) String deviceModel,
                                                     @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_TYPE) int deviceType,
                                                     @Header(NetworkConstants.URL_KEY_HEADER_DEVICE_BRAND) String deviceBrand,
                                                     @Header(NetworkConstants.URL_KEY_HEADER_UNIQUE_ID) String uniqueId,
                                                     @Body SocialLoginRequest socialLoginRequest);
}
