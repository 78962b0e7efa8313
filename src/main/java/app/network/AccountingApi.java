/*
 * Declares, for Retrofit, the HTTP calls the app makes to a remote backend. Each method names an
 * absolute endpoint and turns its parameters into request headers, query parameters, a converted
 * body or multipart parts. Each returns an unstarted Call whose response body is converted into
 * the declared type. A Retrofit instance must create the implementation, and the converters
 * registered on that instance decide how bodies and replies are encoded. Many calls identify the
 * caller through an accessToken header and the organisation through an orgId header, so callers
 * must have both at hand.
 */
package app.network;

import response.ApiResponse;
import response.AddFeedbackResponse;
import response.AppVersionResponse;
import response.ChangePasswordResponse;
import response.GetAllPurchasesResponse;
import response.SendDataResetEmailResponse;
import response.SubscriptionSaveResponse;
import response.UnArchiveResponse;
import response.VersionsResponse;
import response.AccountValidationResponse;

import subscription.CancelSubscriptionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import com.cydanex.bookkeeping.inAppPurchase.PurchaseWebResponse;
import com.cydanex.bookkeeping.models.DataValidationResponse;
import com.cydanex.bookkeeping.models.DeleteEcommLogoResponse;
import com.cydanex.bookkeeping.models.DeleteImageResponse;
import com.cydanex.bookkeeping.models.DeviceModel;
import com.cydanex.bookkeeping.models.EcommSettingResponse;
import com.cydanex.bookkeeping.models.GetLogoImageResponse;
import com.cydanex.bookkeeping.models.ImageListModel;
import com.cydanex.bookkeeping.models.ImageResponseModel;
import com.cydanex.bookkeeping.models.OnlineStoreStatusResponse;
import com.cydanex.bookkeeping.models.PurchaseNameByOrgResponse;
import com.cydanex.bookkeeping.models.PurchaseOrganizationResponse;
import com.cydanex.bookkeeping.models.SendLogoImageResponse;
import com.cydanex.bookkeeping.models.SyncEcommerceSetting;
import com.cydanex.bookkeeping.models.UpdateDeviceNameModel;
import com.cydanex.bookkeeping.models.UserCountry;
import com.cydanex.bookkeeping.models.skip_registration.SkipRegistartionResponse;
import com.cydanex.bookkeeping.models.webVersionTrialUser.EmailVerificationResponse;
import com.cydanex.bookkeeping.network.requestModel.DeviceUuidWrapper;
import com.cydanex.bookkeeping.network.requestModel.InAppPurchaseRequest;
import com.cydanex.bookkeeping.network.requestModel.SocialLoginRequest;
import com.cydanex.bookkeeping.network.requestModel.PurchaseSyncRequest;
import com.cydanex.bookkeeping.network.requestModel.RegistrationRequest;
import com.cydanex.bookkeeping.network.requestModel.SyncRequest;
import com.cydanex.bookkeeping.network.requestModel.RatingFeedback;
import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.AppSettingAndOrganisationResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.AppSettingResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.DeleteEntryResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.DeleterEntryRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.ImageResponse;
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
import com.cydanex.bookkeeping.thoroughSyncing.commonModels.ThoroughSyncDataModel;

import okhttp3.MultipartBody;

/**
 * Holds no state. Retrofit generates each method's request from its annotations, and every
 * returned Call can run only once, through execute() or enqueue(), so a retry needs clone().
 */
public interface AccountingApi {

    /**
     * A GET carries no body under Retrofit, so all four values travel as headers. The long orgId
     * is sent as its decimal text, so 42 becomes "42".
     */
    @GET("https://backend.example/app/rest/v1/getUniqueCodeForWebLogin")
    Call<EmailVerificationResponse> getUniqueCodeForWebLogin(@Header("accessToken") String accessToken,
                                                             @Header("email") String email,
                                                             @Header("orgId") long orgId,
                                                             @Header("Pass") String pass);

    @POST("https://backend.example/app/rest/v1/purchase/Cancel-Google-Subscription")
    Call<CancelSubscriptionResponse> cancelGoogleSubscription(@Header("accessToken") String accessToken,
                                                              @Header("orgId") long orgId,
                                                              @Header("purchaseToken") String purchaseToken);

    /**
     * Sends no accessToken header. The two longs and two ints are all rendered as decimal text, so
     * a currentStatus of 1 is sent as "1".
     */
    @POST("https://backend.example/app/rest/v1/recordPosStatus")
    Call<SyncPostResponse> recordPosStatus(@Header("orgId") long orgId,
                                           @Header("email") String email,
                                           @Header("uuid") String uuid,
                                           @Header("firstEnabledTime") long firstEnabledTime,
                                           @Header("currentStatus") int currentStatus,
                                           @Header("Device-Type") int deviceType);

    /**
     * The storeNameVar argument fills the storeName header. OkHttp rejects header values that hold
     * control characters such as newlines, or non-ASCII text, so a store name must avoid them.
     * isEnable is sent as "true" or "false".
     */
    @POST("https://backend.example/app/rest/v1/updateOnlineStoreStatus")
    Call<OnlineStoreStatusResponse> updateOnlineStoreStatus(@Header("accessToken") String accessToken,
                                                            @Header("orgId") long orgId,
                                                            @Header("storeName") String storeNameVar,
                                                            @Header("isEnable") boolean isEnable);

    /**
     * Takes no parameters and sends no headers of its own, so it needs no session token.
     */
    @GET("https://backend.example/app/rest/v1/Get/Versions")
    Call<VersionsResponse> getVersions();

    /**
     * Only an email header is sent. The reply uses the generic ApiResponse type shared with login,
     * socialRegister and registerUser.
     */
    @GET("https://backend.example/app/rest/v1/forgotPassword")
    Call<ApiResponse> forgotPassword(@Header("email") String email);

    /**
     * The token stays in a header, while the DeleterEntryRequest is encoded as the body by the
     * Retrofit instance's converter.
     */
    @POST("https://backend.example/app/rest/v1/Delete/Records")
    Call<DeleteEntryResponse> deleteRecords(@Header("accessToken") String accessToken,
                                            @Body DeleterEntryRequest deleterEntryRequest);

    /**
     * Declares no header parameters, so anything identifying the caller must travel inside the
     * SyncRequest body. A single reply carries both settings and organisation data.
     */
    @POST("https://backend.example/app/rest/v1/organizationAndSettingAPI")
    Call<AppSettingAndOrganisationResponse> syncOrganisationAndSettings(@Body SyncRequest syncRequest);

    /**
     * Uses all three carriers. id is appended as a query parameter, so id 7 adds ?id=7 to the
     * path. Device-Id and fingerPrint are headers, and the DeviceUuidWrapper is the body.
     */
    @POST("https://backend.example/app/rest/v1/validate/tokenWeb")
    Call<AccountValidationResponse> validateTokenWeb(@Header("accessToken") String accessToken,
                                                     @Query("id") long id,
                                                     @Header("Device-Id") String deviceId,
                                                     @Header("fingerPrint") String fingerprint,
                                                     @Body DeviceUuidWrapper body);

    /**
     * isNew is a boxed Boolean. Retrofit omits a header whose value is null, so passing null sends
     * no isNew header at all, while true or false send their text.
     */
    @POST("https://backend.example/app/rest/v1/add")
    Call<SyncPostResponse> addRecord(@Header("accessToken") String accessToken,
                                     @Header("isNew") Boolean isNew,
                                     @Header("uuid") String uuid,
                                     @Body PostSyncDataModel postSyncDataModel);

    /**
     * Posts the same body type as addRecord to a separate path with an int issueType header.
     * Retrofit places each argument by its annotation, so the body sitting in the middle of the
     * signature is fine.
     */
    @POST("https://backend.example/app/rest/v1/add/rejected/record")
    Call<SyncPostResponse> addRejectedRecord(@Header("accessToken") String accessToken,
                                             @Body PostSyncDataModel postSyncDataModel,
                                             @Header("issueType") int issueType);

    /**
     * Needs no token. The emailId parameter is sent under the header name email.
     */
    @POST("https://backend.example/app/rest/v1/resendEmail")
    Call<EmailVerificationResponse> resendEmail(@Header("email") String emailId);

    /**
     * DELETE requests here carry no body, so the token header is the only value sent.
     */
    @DELETE("https://backend.example/app/rest/v1/images/delete/ecommLogo")
    Call<DeleteEcommLogoResponse> deleteEcommLogo(@Header("accessToken") String accessToken);

    /**
     * The argument named timeZoneOffset is sent as the Device-Time header. addTransactionNoSetting
     * and addEcommSettings fill that same header from a parameter named timeDifference.
     */
    @POST("https://backend.example/app/rest/v1/settings/add")
    Call<AppSettingResponse> addSettings(@Header("accessToken") String accessToken,
                                         @Header("Device-Time") long timeZoneOffset,
                                         @Header("uuid") String uuid,
                                         @Body SyncAppSettingEntity syncAppSettingEntity);

    /**
     * Both the token header and a PullIdRequest body are sent, and the reply is read into
     * PullIdResponse.
     */
    @POST("https://backend.example/app/rest/v1/sync/pull/ids")
    Call<PullIdResponse> pullRecordIds(@Header("accessToken") String accessToken, @Body PullIdRequest body);

    /**
     * fcmKey and uuid go as headers with an empty POST body. addAppDbVersion sends the same two
     * header names.
     */
    @POST("https://backend.example/app/rest/v1/send-fcmKey")
    Call<DataValidationResponse> sendFcmKey(@Header("accessToken") String accessToken,
                                            @Header("fcmKey") String fcmKey,
                                            @Header("uuid") String uuid);

    /**
     * actionPerformed is an int sent as decimal text. The interface attaches no meaning to its
     * values.
     */
    @POST("https://backend.example/app/rest/v1/sendDataResetEmail")
    Call<SendDataResetEmailResponse> sendDataResetEmail(@Header("accessToken") String accessToken, @Header("orgId") long orgId,
                                                        @Header("actionPerformed") int actionPerformed);

    /**
     * The free-text description is placed in a header, so OkHttp's header value rules apply:
     * newlines or non-ASCII characters make the request fail when it is built.
     */
    @POST("https://backend.example/app/rest/v1/markNotMyDevice")
    Call<DeviceModel> markNotMyDevice(@Header("accessToken") String accessToken,
                                      @Header("orgId") long orgId,
                                      @Header("uuid") String uuid,
                                      @Header("descriptionToRemoveDevice") String description);

    /**
     * Sends only a body, with no token or device headers, so RatingFeedback must carry everything
     * the server receives.
     */
    @POST("https://backend.example/app/rest/v1/AddFeedback")
    Call<AddFeedbackResponse> addFeedback(@Body RatingFeedback ratingFeedback);

    /**
     * The only value sent is orgId, with no accessToken header.
     */
    @GET("https://backend.example/app/rest/v1/purchase/GetlastprchaseSkuByOrg")
    Call<PurchaseNameByOrgResponse> getLastPurchaseSkuByOrg(@Header("orgId") long orgId);

    /**
     * Eight of the nine parameters are headers, and the purchase details travel in the
     * InAppPurchaseRequest body. Several neighbouring parameters are Strings, so swapping two
     * arguments still compiles but sends the wrong headers.
     */
    @POST("https://backend.example/app/rest/v1/purchase/add/purchase")
    Call<SubscriptionSaveResponse> addPurchase(@Header("Device-Id") String deviceId,
                                               @Header("Device-Model") String deviceModel,
                                               @Header("Device-Type") int deviceType,
                                               @Header("Device-Brand") String deviceBrand,
                                               @Header("accessToken") String accessToken,
                                               @Header("isFromArchived") boolean isFromArchivedVar,
                                               @Header("orgId") long orgId,
                                               @Header("email") String email,
                                               @Body InAppPurchaseRequest inAppPurchaseRequest);

    /**
     * Sends the User-Name and Password header names that login also uses, next to the session
     * token, in an empty POST body.
     */
    @POST("https://backend.example/app/rest/v1/delete")
    Call<ResetAccountResponse> deleteAccount(@Header("accessToken") String accessToken,
                                             @Header("User-Name") String username,
                                             @Header("Password") String password);

    /**
     * Pairs the OrganisationRequest body with a uuid header. The reply type is
     * SyncOrganisationResponse, not the OrganisationResponse that pullOrganization reads.
     */
    @POST("https://backend.example/app/rest/v1/addOrganization")
    Call<SyncOrganisationResponse> addOrganization(@Header("accessToken") String accessToken,
                                                   @Header("uuid") String uuid,
                                                   @Body OrganisationRequest organisationRequest);

    /**
     * A GET, so token, uuid and orgId can only be passed as headers.
     */
    @GET("https://backend.example/app/rest/v1/getMongoThoroughSyncIds")
    Call<ThoroughSyncDataModel> getThoroughSyncIds(@Header("accessToken") String accessToken,
                                                   @Header("uuid") String uuid,
                                                   @Header("orgId") long orgId);

    /**
     * The body is a raw String. How it reaches the wire depends on the converter registered for
     * String: a scalars converter sends plain text, while a JSON converter would quote it.
     */
    @POST("https://backend.example/app/rest/v1/repotLogs")
    Call<DataValidationResponse> reportLogs(@Header("orgId") long orgId,
                                            @Header("userId") long userId,
                                            @Header("deviceId") String deviceId,
                                            @Header("date") long date,
                                            @Body String body);

    /**
     * Needs orgId, token, uniqueKey and imageName headers. The reply is ImageResponse, unlike
     * getEcommImages, which reads ImageListModel.
     */
    @GET("https://backend.example/app/rest/v1/images/web/getProductImage")
    Call<ImageResponse> getProductImage(@Header("orgId") long orgId,
                                        @Header("accessToken") String accessToken,
                                        @Header("uniqueKey") String uniqueKey,
                                        @Header("imageName") String imageName);

    /**
     * Sends the same Device-Time header as addSettings but omits the uuid header that addSettings
     * adds.
     */
    @POST("https://backend.example/app/rest/v1/settings/add/transactionNoSetting")
    Call<TransactionNoPostResponse> addTransactionNoSetting(@Header("accessToken") String accessToken,
                                                            @Header("Device-Time") long timeDifference,
                                                            @Body SyncTransactionNoSettingEntity transactionNoSettingEntity);

    @POST("https://backend.example/app/rest/v1/add/ecommSettings")
    Call<EcommSettingResponse> addEcommSettings(@Body SyncEcommerceSetting ecommerceSetting,
                                                @Header("accessToken") String accessToken,
                                                @Header("Device-Time") long timeDifference,
                                                @Header("orgId") long orgId);

    /**
     * Sends no accessToken. Username and password go as headers, together with the device
     * descriptors, Time-Zone as text and fingerPrint, plus a PurchaseSyncRequest body.
     */
    @POST("https://backend.example/app/rest/v1/login")
    Call<ApiResponse> login(@Header("Device-Id") String deviceId,
                            @Header("Device-Model") String deviceModel,
                            @Header("Device-Type") int deviceType,
                            @Header("Device-Brand") String deviceBrand,
                            @Header("User-Name") String username,
                            @Header("Password") String password,
                            @Header("Time-Zone") String timeZone,
                            @Header("fingerPrint") String fingerPrint,
                            @Body PurchaseSyncRequest purchaseSyncRequest);

    /**
     * A GET whose four values all travel as headers, both passwords included. orgId is sent as
     * decimal text.
     */
    @GET("https://backend.example/app/rest/v1/changePassword")
    Call<ChangePasswordResponse> changePassword(@Header("accessToken") String accessToken,
                                                @Header("currentPass") String currentPassword,
                                                @Header("newPass") String newPassword,
                                                @Header("orgId") long orgId);

    /**
     * Spelled Imagename here and in getEcommImages, but imageName in getProductImage. HTTP header
     * names are case-insensitive, so all three are the same header.
     */
    @DELETE("https://backend.example/app/rest/v1/images/delete/ecommProductImage")
    Call<DeleteImageResponse> deleteEcommProductImage(@Header("uniqueKey") String uniqueKey,
                                                      @Header("accessToken") String accessToken,
                                                      @Header("Imagename") String imageName);

    /**
     * The int is sent as decimal text, so 57 becomes "57". addAppDbVersion uses the same
     * appVersion header name on a different path.
     */
    @POST("https://backend.example/app/rest/v1/add/appVersion")
    Call<AppVersionResponse> addAppVersion(@Header("accessToken") String accessToken,
                                           @Header("appVersion") int appVersionCode);

    /**
     * A GET that returns DeviceModel, the same type that markNotMyDevice and
     * updateDeviceCustomName read.
     */
    @GET("https://backend.example/app/rest/v1/getLinkedDevices")
    Call<DeviceModel> getLinkedDevices(@Header("accessToken") String accessToken,
                                       @Header("orgId") long orgId,
                                       @Header("uuid") String uuid);

    /**
     * A POST that sends nothing but the token header, with an empty body.
     */
    @POST("https://backend.example/app/rest/v1/purchase/GetAllPurchase")
    Call<GetAllPurchasesResponse> getAllPurchases(@Header("accessToken") String accessToken);

    /**
     * Has the same headers, in the same order, as registerUser. It differs in its path and in
     * taking a SocialLoginRequest body.
     */
    @POST("https://backend.example/app/rest/v1/social-register")
    Call<ApiResponse> socialRegister(@Header("Device-Id") String deviceId,
                                     @Header("Device-Model") String deviceModel,
                                     @Header("Device-Type") int deviceType,
                                     @Header("Device-Brand") String deviceBrand,
                                     @Header("uniqueId") String uniqueId,
                                     @Header("Time-Zone") String timeZone,
                                     @Header("fingerPrint") String fingerPrint,
                                     @Body SocialLoginRequest socialLoginRequest);

    /**
     * Needs no token. It sends orgId, uniqueKey and Imagename headers and reads an ImageListModel.
     */
    @GET("https://backend.example/app/rest/v1/images/getEcommImages")
    Call<ImageListModel> getEcommImages(@Header("orgId") long orgId,
                                        @Header("uniqueKey") String uniqueKey,
                                        @Header("Imagename") String imageName);

    /**
     * Sends no token. Pass is the same header that accessCloudTrial and getUniqueCodeForWebLogin
     * send, because header names ignore case.
     */
    @GET("https://backend.example/app/rest/v1/update/email")
    Call<EmailVerificationResponse> updateEmail(@Header("Email") String email,
                                                @Header("Pass") String password,
                                                @Header("NewEmail") String newEmail);

    @POST("https://backend.example/app/rest/v1/sync/pull")
    Call<PullDataByIdResponse> pullSyncData(@Header("accessToken") String accessToken,
                                            @Header("flag") String paginated);

    /**
     * lastEpoch is a long sent as decimal text. pullTransactionNoSetting, pullEcommSettings and
     * pullOrganization use the same header name.
     */
    @GET("https://backend.example/app/rest/v1/settings/pull/settings")
    Call<AppSettingResponse> pullSettings(@Header("accessToken") String accessToken,
                                          @Header("lastEpoch") long epoch);

    /**
     * Retrofit URL-encodes session_Id into the query string by default. countryCode goes as a
     * header, and no token is sent.
     */
    @GET("https://backend.example/app/rest/v1/stripe/Get/CheckoutDetails")
    Call<PurchaseWebResponse> getCheckoutDetails(@Query("session_Id") String sessionId,
                                                 @Header("countryCode") String countryCode);

    @Multipart
    @POST("https://backend.example/app/rest/v1/images/AddProductImage")
    Call<SyncPostResponse> uploadProductImage(@Part MultipartBody.Part file,
                                              @Header("orgId") long orgId,
                                              @Header("accessToken") String accessToken,
                                              @Header("uniqueKey") String uniqueKey);

    /**
     * Has the same header pair as pullSettings, but reads TransactionNoPostResponse, the type
     * addTransactionNoSetting also returns.
     */
    @GET("https://backend.example/app/rest/v1/settings/pull/transactionNoSetting")
    Call<TransactionNoPostResponse> pullTransactionNoSetting(@Header("accessToken") String accessToken,
                                                             @Header("lastEpoch") long epoch);

    /**
     * Like the other lastEpoch pulls, but it adds an orgId header.
     */
    @GET("https://backend.example/app/rest/v1/pull/ecommSettings")
    Call<EcommSettingResponse> pullEcommSettings(@Header("accessToken") String accessToken,
                                                 @Header("lastEpoch") long epoch,
                                                 @Header("orgId") long orgId);

    /**
     * Sends only token and orgId headers, and reads the same EmailVerificationResponse type as
     * resendEmail and updateEmail.
     */
    @GET("https://backend.example/app/rest/v1/checkEmailVerification")
    Call<EmailVerificationResponse> checkEmailVerification(@Header("accessToken") String accessToken, @Header("orgId") long orgId);

    /**
     * Sends only the purchaseToken header, with no session token, and reads
     * PurchaseOrganizationResponse.
     */
    @GET("https://backend.example/app/rest/v1/purchase/GetOrgByPurchase")
    Call<PurchaseOrganizationResponse> getOrgByPurchase(@Header("purchaseToken") String purchaseToken);

    /**
     * The single file part forms the whole multipart body. Its form-data name comes from how the
     * caller built the MultipartBody.Part.
     */
    @Multipart
    @POST("https://backend.example/app/rest/v1/images/upload/ecommereceLogo")
    Call<SendLogoImageResponse> uploadEcommLogo(@Header("accessToken") String accessToken,
                                                @Part MultipartBody.Part file);

    // Relative path, resolved against the base URL of the client that creates this service.
    @GET("json")
    Call<UserCountry> getUserCountry();

    /**
     * Declares no headers, so the RegistrationRequest body carries everything the server receives.
     */
    @POST("https://backend.example/app/rest/v1/unArchiveInactiveUser/mongoData")
    Call<UnArchiveResponse> unArchiveInactiveUserMongoData(@Body RegistrationRequest registrationRequest);

    /**
     * Sends the same four headers, in the same order, as getUniqueCodeForWebLogin, but as a POST.
     */
    @POST("https://backend.example/app/rest/v1/accessCloudTrial")
    Call<EmailVerificationResponse> accessCloudTrial(@Header("accessToken") String accessToken,
                                                     @Header("email") String email,
                                                     @Header("orgId") long orgId,
                                                     @Header("Pass") String password);

    /**
     * The token and uniqueKey ride as ordinary headers and only the file forms the multipart body.
     * Unlike uploadProductImage, this call sends no orgId.
     */
    @Multipart
    @POST("https://backend.example/app/rest/v1/images/upload/ecommProduct")
    Call<ImageResponseModel> uploadEcommProductImage(@Header("accessToken") String accessToken,
                                                     @Header("uniqueKey") String uniqueKey,
                                                     @Part MultipartBody.Part file);

    /**
     * Matches socialRegister header for header. Its body is the PurchaseSyncRequest that login
     * also posts.
     */
    @POST("https://backend.example/app/rest/v1/UserRegistration")
    Call<ApiResponse> registerUser(@Header("Device-Id") String deviceId,
                                   @Header("Device-Model") String deviceModel,
                                   @Header("Device-Type") int deviceType,
                                   @Header("Device-Brand") String deviceBrand,
                                   @Header("uniqueId") String uniqueId,
                                   @Header("Time-Zone") String timeZone,
                                   @Header("fingerPrint") String fingerPrint,
                                   @Body PurchaseSyncRequest purchaseSyncRequest);

    /**
     * A DELETE with no body, sending the same three headers as uploadProductImage.
     */
    @DELETE("https://backend.example/app/rest/v1/images/delete/ProductImage")
    Call<SyncPostResponse> deleteProductImage(@Header("orgId") long orgId,
                                              @Header("accessToken") String accessToken,
                                              @Header("uniqueKey") String uniqueKey);

    /**
     * Sends pin and hint as header text beside token and orgId, and reads
     * AccountValidationResponse, as validateTokenWeb does.
     */
    @GET("https://backend.example/app/rest/v1/Forgot/PIN")
    Call<AccountValidationResponse> forgotPin(@Header("accessToken") String accessToken,
                                              @Header("pin") String pin,
                                              @Header("hint") String hint,
                                              @Header("orgId") long orgId);

    /**
     * The header is named deviceId here, whereas login and the registration calls send Device-Id.
     * These are different header names even ignoring case, so they cannot stand in for each other.
     */
    @POST("https://backend.example/app/rest/v1/skipLoginUser")
    Call<SkipRegistartionResponse> skipLogin(@Header("deviceId") String deviceId);

    /**
     * The ecpoch argument fills the lastEpoch header, as in the other pull calls.
     */
    @GET("https://backend.example/app/rest/v1/pull/organization")
    Call<OrganisationResponse> pullOrganization(@Header("accessToken") String accessToken,
                                                @Header("lastEpoch") long ecpoch);

    /**
     * Posts a PostSyncDataModel with only the token header. addRecord sends the same body type but
     * adds isNew and uuid.
     */
    @POST("https://backend.example/app/rest/v1/addUnSyncRecord")
    Call<SyncPostResponse> addUnSyncRecord(@Header("accessToken") String accessToken,
                                           @Body PostSyncDataModel body);

    /**
     * Sends only orgId, while uploadEcommLogo and deleteEcommLogo send a token and no orgId.
     */
    @GET("https://backend.example/app/rest/v1/images/getEcommLogo")
    Call<GetLogoImageResponse> getEcommLogo(@Header("orgId") long orgId);

    /**
     * Sends a PullDataByIdRequest body, whereas pullSyncData sends a flag header and no body. Both
     * read PullDataByIdResponse.
     */
    @POST("https://backend.example/app/rest/v1/pull/byId")
    Call<PullDataByIdResponse> pullDataById(@Header("accessToken") String accessToken,
                                            @Body PullDataByIdRequest body);

    /**
     * Six headers and an empty POST body. lastActiveTime is a String, so its format is the
     * caller's choice. A null fcmKey or lastActiveTime makes Retrofit drop that header.
     */
    @POST("https://backend.example/app/rest/v1/add/appDBVersion")
    Call<AppVersionResponse> addAppDbVersion(@Header("accessToken") String accessToken,
                                            @Header("appVersion") int appVersion,
                                            @Header("dbVersion") int dbVersion,
                                            @Header("uuid") String uuid,
                                            @Header("fcmKey") String fcmKey,
                                            @Header("lastActiveTime") String lastActiveTime);

    /**
     * Pairs token and orgId headers with an UpdateDeviceNameModel body, and reads DeviceModel like
     * the other device calls.
     */
    @POST("https://backend.example/app/rest/v1/updateDeviceCustomName")
    Call<DeviceModel> updateDeviceCustomName(@Header("accessToken") String accessToken,
                                              @Header("orgId") long orgId,
                                             @Body UpdateDeviceNameModel updateDeviceNameModel);

    /** Switches the organisation's edition (2: the app alone, its cloud data given up). */
    @POST("https://backend.example/app/rest/v1/updateOrganisationMode")
    Call<app.response.StatusResponse> updateOrganisationMode(@Header("accessToken") String accessToken,
                                                            @Header("orgId") long orgId,
                                                            @Header("mode") int mode);
}
