/*
 * Refreshes the app's access token against the server and copies the result into shared
 * preferences and into the JSON-encoded switch-user list. callAccessToken first starts an
 * asynchronous lookup of the organisation's last purchased SKU. It then builds a device
 * description and queues a token validation. callSyncAccessToken runs the same validation but
 * blocks on the calling thread, and only once the stored expiry has passed. Both report through
 * the AccessTokenResponse given to the constructor: 200 on success, the server's status code when
 * the request is refused, or 800 for a missing token, an empty body, an HTTP error or a transport
 * failure.
 */
package com.cydanex.bookkeeping.inAppPurchase;

import response.AccountValidationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import app.network.ApiFactory;

import com.cydanex.bookkeeping.models.PurchaseNameByOrgResponse;
import com.cydanex.bookkeeping.models.switch_user.UserData;
import com.cydanex.bookkeeping.network.requestModel.DeviceUuidInfo;
import com.cydanex.bookkeeping.network.requestModel.DeviceUuidWrapper;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AccessTokenUtils {
    public static final String TAG = "AccessTokenUtils";
    /**
     * These caller tags come back unchanged as the second argument of onAccessTokenResponse, so
     * one listener can tell which refresh finished; callSyncAccessToken passes 0 rather than
     * SYNC_REFRESH_TOKEN.
     */
    public static final int MANUAL_REFRESH_TOKEN = 111;
    public static final int PERIODIC_REFRESH_TOKEN = 112;
    public static final int PURCHASE_REFRESH_TOKEN = 113;
    public static final int SYNC_REFRESH_TOKEN = 114;

    /**
     * Listener for every outcome. callAccessToken reaches it from Retrofit callbacks, while
     * callSyncAccessToken calls it directly on the calling thread.
     */
    private AccessTokenResponse accessTokenResponse;

    public AccessTokenUtils(AccessTokenResponse accessTokenResponse) {
        this.accessTokenResponse = accessTokenResponse;
    }

    /**
     * msg is 200, the server's non-200 status code, or 800 for local and transport failures;
     * accessTokenType echoes the callingFrom value, or 0 on the sync path.
     */
    public interface AccessTokenResponse {
        void onAccessTokenResponse(int msg, int accessTokenType);
    }

    /**
     * Asks the server for the organisation's last purchased SKU and records it locally. The result
     * never reaches the listener, and a failed call only prints a stack trace. The organisation id
     * defaults to 0 here, while the token methods default it to 1.
     */
    private void getPurchaseNameByOrgId(final Context context) {
        final long serverOrgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        Call<PurchaseNameByOrgResponse> call = ApiFactory.createService().getLastPurchaseSkuByOrg(serverOrgId);
        call.enqueue(new Callback<PurchaseNameByOrgResponse>() {
            @Override
            public void onResponse(Call<PurchaseNameByOrgResponse> call, Response<PurchaseNameByOrgResponse> response) {
                PurchaseNameByOrgResponse resResponse = response.body();
                // A null body on a 200 reply throws inside the try below, so in that case
                // preferences stay as they were.
                if (response.isSuccessful() && response.code() == 200) {
                    try {
                        if (Utils.isObjNotNull(resResponse.getLastPurchaseSKU())) {
                            String skuName = resResponse.getLastPurchaseSKU();
                            switch (skuName) {
                                // The monthly SKU, and any SKU not listed, leaves preferences and
                                // the switch list unchanged.
                                case "com.cydanex.monthly":
                                    break;
                                case "com.cydanex.annual":
                                    // The first-subscription flag and its organisation are written
                                    // only once, so a later annual purchase on another
                                    // organisation keeps the first organisation id.
                                    if (!PreferenceUtils.readFromPreferences(context, "if_first_subscription_product_added", false)) {
                                        // this means this is the first product subscription added
                                        PreferenceUtils.saveToPreferences(context, "if_first_subscription_product_added", true);
                                        PreferenceUtils.saveToPreferences(context, "first_subscription_organization_id", serverOrgId);
                                    }
                                    // updating pref and switchList (userData)
                                    PreferenceUtils.saveToPreferences(context, "product_sku_name", skuName);
                                    List<UserData> finalSwitchList = new ArrayList<>();
                                    String switchListString = PreferenceUtils.readFromPreferences(context, "switch_user_list",
                                            "");
                                    // With no stored switch list there is nothing to mark, and
                                    // this code does not create one.
                                    if (Utils.isObjNotNull(switchListString)) {
                                        Type object = new TypeToken<List<UserData>>() {
                                        }.getType();
                                        finalSwitchList.addAll(new Gson().fromJson(switchListString, object));

                                        // Only the first entry whose organisation id equals the
                                        // stored one gets the SKU. The whole list is then
                                        // serialised again and written back, even when nothing
                                        // matched.
                                        for (int i = 0; i < finalSwitchList.size(); i++) {
                                            if (Utils.isObjNotNull(serverOrgId) &&
                                                    serverOrgId == finalSwitchList.get(i).getOrganizationId()) {
                                                finalSwitchList.get(i).setPurchasedProductName(skuName);
                                                break;
                                            }
                                        }

                                        PreferenceUtils.saveToPreferences(context, "switch_user_list",
                                                new Gson().toJson(finalSwitchList));
                                    }

                                    break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<PurchaseNameByOrgResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Copies the refreshed token, expiry, server date and purchase fields into the switch-list
     * entry for the response's organisation, so a later account switch finds current credentials.
     * It needs a non-empty stored list and non-null data; otherwise nothing is written. Malformed
     * JSON or a failing id conversion is recorded to Crashlytics and leaves the stored list
     * unchanged.
     */
    private void updateUserInSwitchUserList(Context context, AccountValidationResponse data) {

        List<UserData> userData = new ArrayList<>();
        try {
            String switchUserList = PreferenceUtils.readFromPreferences(context, "switch_user_list", "");
            if (Utils.isObjNotNull(switchUserList) && Utils.isObjNotNull(data)) {
                Type object = new TypeToken<List<UserData>>() {
                }.getType();
                userData.addAll(new Gson().fromJson(switchUserList, object));

                for (int i = 0; i < userData.size(); i++) {
                    // Long.valueOf turns the response's id into a Long so that equals compares the
                    // two ids by value; only the first matching entry is updated.
                    if (Utils.isObjNotNull(data.getOrganizationId()) && Utils.isObjNotNull(userData.get(i).getOrganizationId()) &&
                            Long.valueOf(data.getOrganizationId()).equals(userData.get(i).getOrganizationId())) {
                        userData.get(i).setAccessToken(data.getAccessToken());
                        userData.get(i).setAccessTokenExpiry(data.getAccessTokenExpiry());
                        userData.get(i).setDateFromAccountingServer(data.getDateFromAccountingServer());
                        userData.get(i).setPurchaseStatus(data.getPurchaseStatus());
                        userData.get(i).setPurchaseExpiryTime(data.getPurchaseExpiryTime());
                        break;
                    }
                }

                PreferenceUtils.saveToPreferences(context, "switch_user_list",
                        new Gson().toJson(userData));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Starts the SKU lookup without waiting for it, then validates the stored token
     * asynchronously. The listener is called once per call: at once with 800 when no token is
     * stored, otherwise later from the Retrofit callback. callingFrom is handed back unchanged, so
     * PERIODIC_REFRESH_TOKEN (112) comes back as 112.
     */
    public void callAccessToken(final Context context, final int callingFrom) {
        getPurchaseNameByOrgId(context);

        // When no organisation is stored this defaults to 1, unlike the 0 used in
        // getPurchaseNameByOrgId.
        long serverOrgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 1L);
        String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
        String androidId = Utils.getAndroidId(context);

        String osVersion = android.os.Build.VERSION.RELEASE; // e.g. myVersion := "1.6"
        String deviceModel = android.os.Build.MODEL; // product
        String deviceBrand = android.os.Build.BRAND;

        int version = Utils.getAppVersionNumber(context);

        String timeZoneId = TimeZone.getDefault().getID();

        // Default language
        int languageCode = PreferenceUtils.readFromPreferencesInt(context, "language_code", 0);
        String finalLangName = "English";

        // Maps the stored language code to the name sent to the server: 0 and 1 give English, 2
        // Spanish, 7 Portuguese and 17 Hindi; any other code, such as 5, keeps the English
        // default.
        switch (languageCode) {
            case 0:
            case 1:
                finalLangName = "English";
                break;
            case 2:
                finalLangName = "Spanish";
                break;
            case 7:
                finalLangName = "Portuguese";
                break;
            case 17:
                finalLangName = "Hindi";
                break;

            default:
                break;
        }

        DeviceUuidWrapper deviceUuidWrapper = new DeviceUuidWrapper();
        DeviceUuidInfo deviceUuidInfo = new DeviceUuidInfo();

        // A uuid saved from an earlier successful refresh is sent back with the device details; on
        // first use none is set, and one returned by the server is saved after success.
        String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");

        // uuid
        if (Utils.isObjNotNull(uuid))
            deviceUuidInfo.setUuid(uuid);

        deviceUuidInfo.setDeviceNameByUser(deviceBrand);
        deviceUuidInfo.setTimeZone(timeZoneId);
        deviceUuidInfo.setLanguage(finalLangName);
        deviceUuidInfo.setDeviceModel(deviceModel);
        deviceUuidInfo.setDeviceBrand(deviceBrand);
        // The same device type 2 is also sent with purchase details in InAppSettingController.
        deviceUuidInfo.setDeviceType(2);
        deviceUuidInfo.setDeviceMarketName(Utils.getDeviceNameMarket(context));
        deviceUuidInfo.setAppVersion(version);
        deviceUuidInfo.setOperatingSystem("Android");
        deviceUuidInfo.setOsVersion(osVersion);

        deviceUuidWrapper.setDeviceUuidInfo(deviceUuidInfo);

        String value = new Gson().toJson(deviceUuidWrapper);

        if (Utils.isStringNotNull(accessToken)) {
            // The Android id is passed as two separate parameters of validateTokenWeb.
            Call<AccountValidationResponse> response = ApiFactory.createService().validateTokenWeb(accessToken, serverOrgId,
                    androidId, androidId, deviceUuidWrapper);

            response.enqueue(new Callback<AccountValidationResponse>() {
                @Override
                public void onResponse(Call<AccountValidationResponse> call, Response<AccountValidationResponse> response) {
                    if (response.isSuccessful()) {
                        AccountValidationResponse res = response.body();
                        if (res != null) {
                            // Success is judged by the status code inside the body, not only the
                            // HTTP code, so an HTTP 200 reply whose body says 401 reaches the
                            // listener as 401.
                            if (res.getStatusCode() == 200) {
                                try {
                                    // Each returned field overwrites its stored counterpart. If a
                                    // save fails part-way, the error is recorded to Crashlytics
                                    // but the listener still receives 200.
                                    PreferenceUtils.saveToPreferences(context, "app_access_token", res.getAccessToken());
                                    PreferenceUtils.saveToPreferences(context, "app_access_token_expire_date", res.getAccessTokenExpiry());
                                    PreferenceUtils.saveToPreferences(context, "date_from_accounting_server", res.getDateFromAccountingServer());
                                    // Purchase
                                    PreferenceUtils.saveToPreferencesInt(context, "purchase_status", res.getPurchaseStatus());
                                    PreferenceUtils.saveToPreferences(context, "purchase_expire_time", res.getPurchaseExpiryTime());

                                    if (Utils.isObjNotNull(res) && Utils.isObjNotNull(res.getUuid()))
                                        PreferenceUtils.saveToPreferences(context, "uuid", res.getUuid());

                                    // Records the local time of this successful refresh in
                                    // milliseconds; the sync path does not write this value.
                                    PreferenceUtils.saveToPreferences(context, "last_access_token_refresh", new Date().getTime());

                                    // Runs after the preferences are saved, so the switch list
                                    // receives the same new token and purchase data.
                                    updateUserInSwitchUserList(context, res);

                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }

                                accessTokenResponse.onAccessTokenResponse(200, callingFrom);

                            } else {
                                Utils.printLogVerbose(TAG, "Save un success " + res.getStatusCode());
                                accessTokenResponse.onAccessTokenResponse(res.getStatusCode(), callingFrom);
                            }

                        } else {
                            accessTokenResponse.onAccessTokenResponse(800, callingFrom);
                        }

                    } else {
                        Utils.printLogVerbose(TAG, "Save un success " + response.message());
                        accessTokenResponse.onAccessTokenResponse(800, callingFrom);
                    }
                }

                @Override
                public void onFailure(Call<AccountValidationResponse> call, Throwable e) {
                    accessTokenResponse.onAccessTokenResponse(800, callingFrom);
                }
            });

        } else {
            // tell the error
            accessTokenResponse.onAccessTokenResponse(800, callingFrom);
        }

    }

    /**
     * Blocking variant that calls Retrofit's execute on the calling thread, so Android forbids
     * running it on the main thread. It refreshes only when the stored expiry has passed;
     * otherwise it reports 200 at once. It saves fewer fields than callAccessToken, leaving the
     * purchase expiry time and refresh timestamp untouched, and always reports type 0. When no
     * token is stored it returns without calling the listener.
     */
    public void callSyncAccessToken(final Context context) {
        long expiryDateLong = PreferenceUtils.readFromPreferences(context, "app_access_token_expire_date", 0L);

        Date date = Calendar.getInstance().getTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(expiryDateLong);
        Date d1 = calendar.getTime();

        // Expiry is stored in epoch milliseconds. With none stored, the default 0 means 1970, so
        // the current time is after it and a refresh runs; an expiry one hour ahead returns 200
        // without any network call.
        if (date.after(d1)) {
            Utils.printLogVerbose("Date_current_max", "condition 1");
        } else {
            accessTokenResponse.onAccessTokenResponse(200, 0);
            return;
        }

        long serverOrgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 1L);
        String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
        String androidId = Utils.getAndroidId(context);

        String osVersion = android.os.Build.VERSION.RELEASE; // e.g. myVersion := "1.6"
        String deviceModel = android.os.Build.MODEL; // product
        String deviceBrand = android.os.Build.BRAND;

        int version = Utils.getAppVersionNumber(context);

        String timeZoneId = TimeZone.getDefault().getID();

        // Default language
        int languageCode = PreferenceUtils.readFromPreferencesInt(context, "language_code", 0);
        String finalLangName = "English";

        switch (languageCode) {
            case 0:
            case 1:
                finalLangName = "English";
                break;
            case 2:
                finalLangName = "Spanish";
                break;
            case 7:
                finalLangName = "Portuguese";
                break;
            case 17:
                finalLangName = "Hindi";
                break;

            default:
                break;
        }

        DeviceUuidWrapper deviceUuidWrapper = new DeviceUuidWrapper();
        DeviceUuidInfo deviceUuidInfo = new DeviceUuidInfo();

        String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");

        // uuid
        if (Utils.isObjNotNull(uuid))
            deviceUuidInfo.setUuid(uuid);

        deviceUuidInfo.setDeviceNameByUser(deviceBrand);
        deviceUuidInfo.setTimeZone(timeZoneId);
        deviceUuidInfo.setLanguage(finalLangName);
        deviceUuidInfo.setDeviceModel(deviceModel);
        deviceUuidInfo.setDeviceBrand(deviceBrand);
        deviceUuidInfo.setDeviceType(2);
        deviceUuidInfo.setDeviceMarketName(Utils.getDeviceNameMarket(context));
        deviceUuidInfo.setAppVersion(version);
        deviceUuidInfo.setOperatingSystem("Android");
        deviceUuidInfo.setOsVersion(osVersion);

        deviceUuidWrapper.setDeviceUuidInfo(deviceUuidInfo);

        if (Utils.isStringNotNull(accessToken)) {
            final Call<AccountValidationResponse> response = ApiFactory.createService().validateTokenWeb(accessToken, serverOrgId,
                    androidId, androidId, deviceUuidWrapper);

            try {
                // execute throws IOException on a network failure, which is caught below and
                // reported as 800.
                Response<AccountValidationResponse> res = response.execute();

                if (res.isSuccessful()) {
                    AccountValidationResponse resData = res.body();
                    if (resData != null) {
                        if (resData.getStatusCode() == 200) {
                            try {
                                PreferenceUtils.saveToPreferences(context, "app_access_token", resData.getAccessToken());
                                PreferenceUtils.saveToPreferences(context, "app_access_token_expire_date", resData.getAccessTokenExpiry());
                                PreferenceUtils.saveToPreferences(context, "date_from_accounting_server", resData.getDateFromAccountingServer());
                                // Purchase
                                PreferenceUtils.saveToPreferencesInt(context, "purchase_status", resData.getPurchaseStatus());

                                if (Utils.isObjNotNull(resData) && Utils.isObjNotNull(resData.getUuid()))
                                    PreferenceUtils.saveToPreferences(context, "uuid", resData.getUuid());

                                Utils.printLogVerbose("Date_api_called", "yes successs");
                                updateUserInSwitchUserList(context, resData);
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }

                            accessTokenResponse.onAccessTokenResponse(200, 0);

                        } else {
                            accessTokenResponse.onAccessTokenResponse(resData.getStatusCode(), 0);
                        }

                    } else {
                        accessTokenResponse.onAccessTokenResponse(800, 0);
                    }

                } else {
                    accessTokenResponse.onAccessTokenResponse(800, 0);
                }

            } catch (IOException e) {
                e.printStackTrace();
                accessTokenResponse.onAccessTokenResponse(800, 0);
            }

        }

    }

}
