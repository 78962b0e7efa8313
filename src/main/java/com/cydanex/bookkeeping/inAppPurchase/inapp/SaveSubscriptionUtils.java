/*
 * Gathers purchases stored in shared preferences and posts them to a server through an
 * asynchronous Retrofit call, then reports the outcome to a listener. getRequestInAppDetailsList
 * reads the stored purchase map and turns each entry whose purchase state is 0 into an
 * InAppPurchaseDetails record. That list is then passed to saveSubscriptionDetailsToServer, which
 * wraps it with device details and enqueues the request. The context, organization entity and
 * listener given to the constructor are shared by every method. The response callback stores an
 * acknowledgement flag in preferences before calling one of the two listener methods, except when
 * the body is null, where the flag is left unchanged.
 */
package com.cydanex.bookkeeping.inAppPurchase.inapp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.network.ApiFactory;

import response.SubscriptionSaveResponse;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.AccessTokenUtils;
import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.cydanex.bookkeeping.network.requestModel.DeviceInfo;
import com.cydanex.bookkeeping.network.requestModel.DeviceUuidInfo;
import com.cydanex.bookkeeping.network.requestModel.InAppPurchaseDetails;
import com.cydanex.bookkeeping.network.requestModel.InAppPurchaseRequest;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Implements AccessTokenResponse so that an access-token lookup can report its result back through
 * onAccessTokenResponse.
 */
public class SaveSubscriptionUtils implements AccessTokenUtils.AccessTokenResponse {

    private static final String TAG = SaveSubscriptionUtils.class.getSimpleName();
    /**
     * These three fields are set only by the constructor, and both request-building methods
     * dereference organizationEntity, so it must be non-null before either is called.
     */
    private Context context;
    private OrganizationEntity organizationEntity;
    private OnSubscriptionSaved onSubscriptionSaved;

    public SaveSubscriptionUtils(Context mContext, OrganizationEntity mOrganizationEntity, OnSubscriptionSaved receiver) {
        this.context = mContext;
        this.organizationEntity = mOrganizationEntity;
        this.onSubscriptionSaved = receiver;
    }

    /**
     * The result is null, not an empty list, when the stored map is null or empty. It is an empty
     * list when the map has entries but none of them is non-null with purchase state 0. Device
     * values come from the mContext argument, but the note comes from the organizationEntity
     * field.
     */
    public ArrayList<InAppPurchaseDetails> getRequestInAppDetailsList(Context mContext) {
        HashMap<String, InAppPurchaseModel> hashMap = InAppSettingSharePref.getHashMapInappPurchase(mContext);
        ArrayList<InAppPurchaseDetails> inAppPurchaseDetailsArrayList = null;
        if (Utils.isObjNotNull(hashMap) && !hashMap.isEmpty()) {
            inAppPurchaseDetailsArrayList = new ArrayList<>();
            for (InAppPurchaseModel item : hashMap.values()) {
                if (Utils.isObjNotNull(item)) {
                    // Only entries with purchase state 0 are sent; for example, a map holding
                    // states 0, 1 and 0 yields a list of two records.
                    if (item.getPurchaseState() == 0) {
                        // These device-wide values are the same for every item, yet they are
                        // recomputed on each pass of the loop.
                        int appVersionNumber = Utils.getAppVersionNumber(mContext);
                        String accountField = Utils.getAccountNamesWithSeparators(mContext);
                        String androidID = Utils.getAndroidId(mContext);
                        String appName = mContext.getString(R.string.app_name_v2);
                        // The whole stored item is serialized to JSON and sent in inappData
                        // alongside the individual fields copied below.
                        String inAppJson = new Gson().toJson(item);
                        long startTime = item.getPurchaseTime();
                        int purchaseFlag = item.getPurchaseState();
                        String purchaseToken = item.getPurchaseToken();
                        String productId = item.getProductId();
                        String packageName = item.getPackageName();
                        String orderId = item.getOrderId();
                        // Creating saveSubscriptionDetail object to save in server...
                        InAppPurchaseDetails inAppPurchaseDetails = new InAppPurchaseDetails();
                        // Device type 2 is also used in deviceUuidInfo and in the addPurchase
                        // call.
                        inAppPurchaseDetails.setDeviceType(2);
                        inAppPurchaseDetails.setPurchaseToken(purchaseToken);
                        inAppPurchaseDetails.setPackageName(packageName);
                        inAppPurchaseDetails.setSku(productId);
                        inAppPurchaseDetails.setAppName(appName);
                        inAppPurchaseDetails.setOrderId(orderId);
                        inAppPurchaseDetails.setAppVersion(String.valueOf(appVersionNumber));
                        inAppPurchaseDetails.setStartTime(startTime);
                        inAppPurchaseDetails.setPurchaseFlag(purchaseFlag);
                        inAppPurchaseDetails.setInappData(inAppJson);
                        inAppPurchaseDetails.setGoogleAcc(accountField);
                        // The language is fixed here, while saveSubscriptionDetailsToServer
                        // derives its language from the stored language code.
                        inAppPurchaseDetails.setLanguage("English");

                        // Dummy data for server
                        inAppPurchaseDetails.setSubscriptionType(0);
                        inAppPurchaseDetails.setOauthEmail(null);
                        inAppPurchaseDetails.setMsg(null);
                        inAppPurchaseDetails.setCreatedTime(0);
                        inAppPurchaseDetails.setContactPerson(null);
                        inAppPurchaseDetails.setUpdatedTime(0);
                        inAppPurchaseDetails.setCountryCode(null);
                        // The app id field carries the Android ID read above.
                        inAppPurchaseDetails.setAppId(androidID);
                        inAppPurchaseDetails.setIPassword(null);
                        inAppPurchaseDetails.setNote(organizationEntity.getOrganizationName()); // Add the organization name into the note
                        inAppPurchaseDetailsArrayList.add(inAppPurchaseDetails);
                    }
                }
            }
        }
        return inAppPurchaseDetailsArrayList;
    }

    @Override
    public void onAccessTokenResponse(int responseCode, int responseStatus) {
        // Code 200 does nothing, 402 may force a re-login, and any other code falls through the
        // switch with no action because there is no default branch.
        switch (responseCode) {
            case 200:
                break;
            case 402:
                // If the skip_registration preference was never written, it reads as false, so a
                // 402 leads to re-login.
                boolean isSkipRegistration = PreferenceUtils.readFromPreferences(context,
                    "skip_registration", false);
                if (!isSkipRegistration) {
                    Utils.onReLogin(context, organizationEntity.getOrganizationName());
                }
                break;
        }
    }

    /*** Save inAppPurchase history on server end starts ***/
    public void saveSubscriptionDetailsToServer(ArrayList<InAppPurchaseDetails> saveSubscriptionDetailList) {
        String androidID = Utils.getAndroidId(context);
        String deviceOsVersion = Build.VERSION.RELEASE;
        String deviceModel = Build.MODEL;
        String deviceBrand = Build.BRAND;
        int appVersion = Utils.getAppVersionNumber(context);
        String timeZone = TimeZone.getDefault().getID();

        // An unset preference reads as 0, which falls through every branch below and leaves the
        // language as English.
        final int selectedLangCode = PreferenceUtils.readFromPreferencesInt(context, "language_code", 0);
        // Map the stored language code to the language name sent to the server
        String language = "English";
        // Example: a stored code of 7 gives Portuguese; a code of 5 matches no branch and stays
        // English.
        if (selectedLangCode == 2) {
            language = "Spanish";
        } else if (selectedLangCode == 7) {
            language = "Portuguese";
        } else if (selectedLangCode == 17) {
            language = "Hindi";
        }

        // Creating the deviceInfo object
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setOsVersion(deviceOsVersion);
        deviceInfo.setAppVersion(appVersion);
        // Contact person and Google accounts are sent as empty strings here, while the email and
        // organization come from the organization entity.
        deviceInfo.setContactPerson("");
        deviceInfo.setEmail(organizationEntity.getRegisteredEMail());
        deviceInfo.setGoogleAccounts("");
        deviceInfo.setOrganizationCompany(organizationEntity.getOrganizationName());
        deviceInfo.setTimezone(timeZone);

        // Creating the object for android device info
        DeviceUuidInfo deviceUuidInfo = new DeviceUuidInfo();
        String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
        // If this check fails, the uuid setter is skipped and the field keeps whatever default
        // DeviceUuidInfo gives it.
        if (Utils.isObjNotNull(uuid))
            deviceUuidInfo.setUuid(uuid);
        deviceUuidInfo.setDeviceNameByUser(deviceBrand);
        deviceUuidInfo.setTimeZone(timeZone);
        deviceUuidInfo.setLanguage(language);
        deviceUuidInfo.setDeviceModel(deviceModel);
        deviceUuidInfo.setDeviceBrand(deviceBrand);
        deviceUuidInfo.setDeviceType(2);
        deviceUuidInfo.setDeviceMarketName(Utils.getDeviceNameMarket(context));
        deviceUuidInfo.setAppVersion(appVersion);
        deviceUuidInfo.setOperatingSystem("Android");
        deviceUuidInfo.setOsVersion(deviceOsVersion);
        // This object's Google accounts field carries the registered email, unlike deviceInfo
        // above, which sends an empty string.
        deviceUuidInfo.setGoogleAccounts(organizationEntity.getRegisteredEMail());

        InAppPurchaseRequest inAppPurchaseRequest = new InAppPurchaseRequest();
        inAppPurchaseRequest.setDeviceInfo(deviceInfo);
        inAppPurchaseRequest.setInappDetails(saveSubscriptionDetailList);
        inAppPurchaseRequest.setDeviceUuidInfo(deviceUuidInfo);
        // Reads as an empty string when no token has been stored, and it is sent in the request
        // unchanged.
        String appAccessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");

        // Only whether a token is present is logged, shown as a mask, never the token itself.
        Utils.printLogVerbose(TAG, "InApp access" + (TextUtils.isEmpty(appAccessToken) ? "" : " ***"));
        Utils.printLogVerbose(TAG, "InApp Request" + new Gson().toJson(inAppPurchaseRequest));

        Call<SubscriptionSaveResponse> call = ApiFactory.createService().addPurchase(androidID, deviceModel, 2, deviceBrand, appAccessToken, false, 0L, "", inAppPurchaseRequest);
        // enqueue runs the request asynchronously, so everything below runs later in the callback
        // and not before this method returns.
        call.enqueue(new Callback<SubscriptionSaveResponse>() {
            @Override
            public void onResponse(Call<SubscriptionSaveResponse> call, Response<SubscriptionSaveResponse> response) {
                // isSuccessful covers only the HTTP status; the server's own status code in the
                // body is checked separately below.
                if (response.isSuccessful()) {
                    SubscriptionSaveResponse subscriptionSaveResponse = response.body();
                    if (subscriptionSaveResponse != null) {
                        // Example: an HTTP 200 whose body has status code 500 takes the failure
                        // branch and clears the acknowledgement flag.
                        if (subscriptionSaveResponse.getStatusCode() == 200) {
                            Utils.printLogVerbose(TAG, "Save success " + subscriptionSaveResponse.getMessage());
                            // The flag is written before the listener is called, so the listener
                            // already sees the updated value.
                            InAppSettingSharePref.setInAppDetailAcknowledgement(context, true);
                            onSubscriptionSaved.onSubscriptionSavedOnServer();
                        } else {
                            Utils.printLogVerbose(TAG, "Save fail status error " + subscriptionSaveResponse.getMessage());
                            InAppSettingSharePref.setInAppDetailAcknowledgement(context, false);
                            onSubscriptionSaved.onSubscriptionFailOrError();
                        }
                    } else {
                        // With an empty body, the listener hears of the failure, but the
                        // acknowledgement flag is left as it was.
                        onSubscriptionSaved.onSubscriptionFailOrError();
                    }
                } else {
                    // This branch handles non-2xx HTTP responses; the status message is logged and
                    // the flag is cleared.
                    Utils.printLogVerbose(TAG, "Save unsuccess " + response.message());
                    InAppSettingSharePref.setInAppDetailAcknowledgement(context, false);
                    onSubscriptionSaved.onSubscriptionFailOrError();
                }
            }

            @Override
            public void onFailure(Call<SubscriptionSaveResponse> call, Throwable t) {
                // This runs when no usable response arrives, for example on a network error, and
                // it clears the flag just like the failure branches.
                Utils.printLogVerbose(TAG, "Save failure " + t.getMessage());
                InAppSettingSharePref.setInAppDetailAcknowledgement(context, false);
                onSubscriptionSaved.onSubscriptionFailOrError();
            }
        });
    }
    /*** Save inAppPurchase history on server end ends***/


    public interface OnSubscriptionSaved {

        /**
         * Called only after the server reports status 200 and the acknowledgement flag has been
         * set to true.
         */
        void onSubscriptionSavedOnServer();

        /**
         * Called on every failure path: a server status other than 200, an empty body, a non-2xx
         * response and a call failure.
         */
        void onSubscriptionFailOrError();
    }

}
