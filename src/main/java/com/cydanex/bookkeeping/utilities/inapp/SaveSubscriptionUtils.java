/*
 * Sends the app's stored subscription purchases to the backend and reports the outcome.
 * getRequestInAppDetailsList turns entries from InAppSettingSharePref's purchase map into
 * InAppRequestDetail objects. saveSubscriptionDetailsToServer wraps such a list with device and
 * organization info and posts it with Retrofit. The server's answer sets the inAppAcknowledgement
 * flag and picks which OnSubscriptionSaved callback runs, while onAccessTokenResponse starts a
 * re-login on status 402.
 */
package com.cydanex.bookkeeping.utilities.inapp;

import android.content.Context;
import android.os.Build;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.cydanex.bookkeeping.network.ApiClient;
import com.cydanex.bookkeeping.network.requestModel.DeviceInfo;
import com.cydanex.bookkeeping.network.requestModel.InAppDetailRequestModel;
import com.cydanex.bookkeeping.network.requestModel.InAppRequestDetail;
import com.cydanex.bookkeeping.network.responseModel.ResponseInAppDetail;
import com.cydanex.bookkeeping.utilities.AccessTokenUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveSubscriptionUtils implements AccessTokenUtils.AccessTokenResponse {

    private static final String TAG = SaveSubscriptionUtils.class.getSimpleName();
    private Context context;
    /**
     * Supplies the email and organization name; both methods dereference it without a null check,
     * so it must be non-null.
     */
    private OrganizationEntity organizationEntity;
    private OnSubscriptionSaved onSubscriptionSaved;

    public SaveSubscriptionUtils(Context context, OrganizationEntity organizationEntity, OnSubscriptionSaved onSubscriptionSaved) {
        this.context = context;
        this.organizationEntity = organizationEntity;
        this.onSubscriptionSaved = onSubscriptionSaved;
    }

    /**
     * Returns as soon as the call is enqueued; the outcome arrives later through
     * OnSubscriptionSaved. The list is not checked here.
     */
    public void saveSubscriptionDetailsToServer(ArrayList<InAppRequestDetail> inAppRequestDetails) {
        final String deviceID = Utils.getAndroidId(context);
        final String androidOSVersion = Build.VERSION.RELEASE;
        final String model = Build.MODEL;
        final String make = Build.BRAND;

        // The app version goes into DeviceInfo as an int, while each purchase detail carries it as
        // a string.
        final int appVersion = Utils.getAppVersionNumber(context);
        final String timeZone = TimeZone.getDefault().getID();

        InAppDetailRequestModel inAppDetailRequestModel = new InAppDetailRequestModel();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setOsVersion(androidOSVersion);
        deviceInfo.setAppVersion(appVersion);
        deviceInfo.setContactPerson("");
        deviceInfo.setEmail(organizationEntity.getRegisteredEMail());
        deviceInfo.setGoogleAccounts("");
        deviceInfo.setOrganizationCompany(organizationEntity.getOrganizationName());
        deviceInfo.setTimezone(timeZone);

        inAppDetailRequestModel.setDeviceInfo(deviceInfo);
        inAppDetailRequestModel.setInAppRequestDetails(inAppRequestDetails);
        // Reads an empty string when no token is stored, and the request is still sent with it.
        String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
        Utils.printLogVerbose(TAG, "InApp Request" + new Gson().toJson(inAppDetailRequestModel));
        // device type 2 = Android
        ApiClient.getService().savePurchaseDetails(deviceID, model, 2, make, accessToken
                , inAppDetailRequestModel).enqueue(new Callback<ResponseInAppDetail>() {
            @Override
            public void onResponse(Call<ResponseInAppDetail> call, Response<ResponseInAppDetail> response) {
                // Four outcomes. HTTP success with body status 200 sets the flag true and calls
                // the success callback. HTTP success with another body status, an HTTP error and a
                // network failure each set the flag false and call the failure callback. A null
                // body calls the failure callback without touching the flag.
                if (response.isSuccessful()) {
                    ResponseInAppDetail responseInAppDetail = response.body();
                    if (responseInAppDetail != null) {
                        // The body's own status is checked too, since an HTTP 2xx response can
                        // still carry a status other than 200.
                        if (responseInAppDetail.getStatus() == 200) {
                            Utils.printLogVerbose(TAG, "Save success " + responseInAppDetail.getMessage());
                            InAppSettingSharePref.setInAppDetailAcknowledgement(context, true);
                            onSubscriptionSaved.onSubscriptionSavedOnServer();
                        } else {
                            Utils.printLogVerbose(TAG, "Save fail status error " + responseInAppDetail.getMessage());
                            InAppSettingSharePref.setInAppDetailAcknowledgement(context, false);
                            onSubscriptionSaved.onSubscriptionFailOrError();
                        }
                    }else {
                        // The acknowledgement flag keeps its previous value on this path.
                        onSubscriptionSaved.onSubscriptionFailOrError();
                    }
                } else {
                    Utils.printLogVerbose(TAG, "Save unsuccess " + response.message());
                    InAppSettingSharePref.setInAppDetailAcknowledgement(context, false);
                    onSubscriptionSaved.onSubscriptionFailOrError();
                }
            }

            @Override
            public void onFailure(Call<ResponseInAppDetail> call, Throwable t) {
                Utils.printLogVerbose(TAG, "Save failure " + t.getMessage());
                // A network or conversion failure is treated like a rejected save: the flag is
                // cleared and the failure callback runs.
                InAppSettingSharePref.setInAppDetailAcknowledgement(context, false);
                onSubscriptionSaved.onSubscriptionFailOrError();
            }
        });
    }


    /**
     * Returns null when no map is stored or the map is empty, and an empty list when no entry has
     * purchase state 0. Order follows HashMap iteration and is not defined. It uses the context
     * parameter for preferences and resources, but the organizationEntity field for the
     * organization name.
     */
    public ArrayList<InAppRequestDetail> getRequestInAppDetailsList(Context context) {
        ArrayList<InAppRequestDetail> inAppRequestDetails = null;
        HashMap<String, InAppPurchaseModel> inappPurchaseHashMap = InAppSettingSharePref.getHashMapInappPurchase(context);
        if (Utils.isObjNotNull(inappPurchaseHashMap) && !inappPurchaseHashMap.isEmpty()) {
            inAppRequestDetails = new ArrayList<>();
            for (InAppPurchaseModel purchaseModel : inappPurchaseHashMap.values()) {
                // Null values in the map are skipped, and only entries with purchase state 0 are
                // converted.
                if (Utils.isObjNotNull(purchaseModel) && purchaseModel.getPurchaseState() == 0) {
                    // These device values do not depend on the entry, yet they are recomputed for
                    // each entry.
                    final int appVersionNumber = Utils.getAppVersionNumber(context);
                    final String googleAccounts = Utils.getAccountNamesWithSeparators(context);
                    final String deviceId = Utils.getAndroidId(context);
                    final String appName = context.getString(R.string.app_name);
                    // The whole model is also embedded as a JSON string alongside the individual
                    // fields taken from it.
                    final String inAppPurchase = new Gson().toJson(purchaseModel);
                    final long purchaseTime = purchaseModel.getPurchaseTime();
                    final int purchaseState = purchaseModel.getPurchaseState();
                    final String purchaseToken = purchaseModel.getPurchaseToken();
                    final String sku = purchaseModel.getProductId();
                    final String packageName = purchaseModel.getPackageName();

                    InAppRequestDetail purchaseDetail = new InAppRequestDetail();
                    // Device type 2 matches the value passed as the device type in
                    // saveSubscriptionDetailsToServer.
                    purchaseDetail.setDeviceType(2);
                    purchaseDetail.setPurchaseToken(purchaseToken);
                    purchaseDetail.setPackageName(packageName);
                    purchaseDetail.setSku(sku);
                    purchaseDetail.setAppName(appName);
                    purchaseDetail.setOrderId(purchaseModel.getOrderId());
                    purchaseDetail.setAppVersion(String.valueOf(appVersionNumber));
                    purchaseDetail.setStartTime(purchaseTime);
                    purchaseDetail.setPurchaseFlag(purchaseState);
                    purchaseDetail.setInappPurchase(inAppPurchase);
                    purchaseDetail.setGoogleAccount(googleAccounts);
                    purchaseDetail.setLanguage("English");
                    // The remaining fields get fixed values: subscription type 0, null text fields
                    // and 0 for both timestamps.
                    purchaseDetail.setSubscriptionType(0);
                    purchaseDetail.setoAuthEmail(null);
                    purchaseDetail.setMessage(null);
                    purchaseDetail.setCreateTime(0L);
                    purchaseDetail.setContactPerson(null);
                    purchaseDetail.setUpdateTime(0L);
                    purchaseDetail.setCountryCode(null);
                    // The app id carries the Android ID, the same value
                    // saveSubscriptionDetailsToServer sends as deviceID.
                    purchaseDetail.setAppId(deviceId);
                    purchaseDetail.setiPassword(null);
                    purchaseDetail.setOrgName(organizationEntity.getOrganizationName());

                    inAppRequestDetails.add(purchaseDetail);
                }
            }
        }
        return inAppRequestDetails;
    }

    @Override
    public void onAccessTokenResponse(int statusCode, int from) {
        if (statusCode == 200) {
            //no code required
        } else if (statusCode == 402) {
            boolean isSkipRegistration = PreferenceUtils.readFromPreferences(context, "skip_registration", false);
            if (!isSkipRegistration) {
                Utils.onReLogin(context, organizationEntity.getOrganizationName());
            }
        } else {
            //No code required
        }
    }

    /**
     * Each save attempt ends in exactly one of these two calls.
     */
    public interface OnSubscriptionSaved {
        void onSubscriptionSavedOnServer();

        void onSubscriptionFailOrError();
    }
}
