/*
 * Moves locally stored in-app purchase state and trial settings into forms the server side uses.
 * getRequestInAppDetailsList turns cached purchase models into request objects for upload.
 * saveOnHoldData derives the on-hold flag from a server subscription list. updateInAppSetting
 * copies trial period values from shared preferences into the current organisation's
 * SyncAppSettings row as JSON and marks that row for push.
 */
package com.cydanex.bookkeeping.inAppPurchase;

import android.content.Context;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TrailPeriodSettingsModel;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.SyncAppSettings;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.network.requestModel.InAppPurchaseDetails;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import apiresponse.SubscriptionListResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InAppSettingController {
    /**
     * Set from getInstance on each updateInAppSetting call and used only inside that method.
     */
    AccountingAppDatabase database;
    private static final String TAG = "InAppSettingController";

    /**
     * Returns null when no purchases are cached, and otherwise a list that may be empty, so
     * callers must handle both. Only models with purchase state 0 are included. Each keeps its
     * full JSON as inappData alongside the extracted token, SKU, package and order id, and the
     * remaining fields are left null or 0. The organisation name goes into the note, or an empty
     * string when no organisation is given.
     */
    public static ArrayList<InAppPurchaseDetails> getRequestInAppDetailsList(Context mContext,
                                                                             OrganizationEntity organizationEntity) {
        HashMap<String, InAppPurchaseModel> hashMapInappPurchase = InAppSettingSharePref.getHashMapInappPurchase(mContext);
        ArrayList<InAppPurchaseDetails> list = null;
        if (!Utils.isObjNotNull(hashMapInappPurchase) || hashMapInappPurchase.isEmpty()) {

        } else {
            list = new ArrayList<>();
            Collection<InAppPurchaseModel> value = hashMapInappPurchase.values();

            for (InAppPurchaseModel model : value) {
                if (Utils.isObjNotNull(model)) {

                    if (model.getPurchaseState() == 0) {

                        // Device and app details are recomputed for each qualifying model,
                        // although they do not change within the loop.
                        int version = Utils.getAppVersionNumber(mContext);

                        String accountNames = Utils.getAccountNamesWithSeparators(mContext);

                        String androidId = Utils.getAndroidId(mContext);

                        String appName = mContext.getString(R.string.app_name);

                        Gson gson = new Gson();
                        String inAppData = gson.toJson(model);


                        long purchaseTime = model.getPurchaseTime();

                        int purchaseState = model.getPurchaseState();

                        String purchaseToken = model.getPurchaseToken();

                        String sku = model.getProductId();

                        String packageName = model.getPackageName();


                        InAppPurchaseDetails details = new InAppPurchaseDetails();
                        details.setDeviceType(2);
                        details.setPurchaseToken(purchaseToken);
                        details.setPackageName(packageName);
                        details.setSku(sku);
                        details.setAppName(appName);
                        details.setOrderId(model.getOrderId());

                        details.setAppVersion(String.valueOf(version));
                        details.setStartTime(purchaseTime);
                        details.setPurchaseFlag(purchaseState);

                        details.setInappData(inAppData);

                        details.setGoogleAcc(accountNames);

                        // Language is always sent as English here, whereas the token refresh maps
                        // the stored language code.
                        details.setLanguage("English");
                        details.setSubscriptionType(0); // Here it is default value
                        details.setOauthEmail(null);
                        details.setMsg(null);
                        details.setCreatedTime(0l); // Here it is default value
                        details.setContactPerson(null);
                        details.setUpdatedTime(0l); // Here it is default value
                        details.setCountryCode(null);
                        details.setAppId(androidId);
                        details.setIPassword(null);
                        if (organizationEntity != null) {
                            details.setNote(organizationEntity.getOrganizationName());
                        } else {
                            details.setNote("");
                        }
                        list.add(details);

                    }
                }
            }
        }

        return list;
    }

    /**
     * Sets the on-hold flag when any subscription has purchase flag 5, then clears it when any has
     * flag 1, so an active subscription overrides a held one. For example, flags [5, 1] store
     * false, [5, 2] store true, and an empty list stores false. The response's subscription list
     * must not be null.
     */
    public static void saveOnHoldData(Context context, SubscriptionListResponse listResponse) {
        boolean ifOnHold = false;
        List<InAppPurchaseDetails> purchaseDetailsList = listResponse.getSubscriptionList();
        for (int i = 0; i < purchaseDetailsList.size(); i++) {
            if (purchaseDetailsList.get(i).getPurchaseFlag() == 5) {
                ifOnHold = true;
            }
        }

        InAppSettingSharePref.setSubscriptionOnHoldFlag(context, ifOnHold);

        for (int i = 0; i < purchaseDetailsList.size(); i++) {
            if (purchaseDetailsList.get(i).getPurchaseFlag() == 1) {
                ifOnHold = false;
                InAppSettingSharePref.setSubscriptionOnHoldFlag(context, ifOnHold);
            }
        }

    }

    /**
     * Reads trial and install values from shared preferences and writes them, with the app version
     * code and name, into the current organisation's SyncAppSettings JSON. An existing row whose
     * JSON parses is updated with push flag 2; otherwise a row is inserted with push flag 1, which
     * separates new rows from changed ones. Each call resets enabled to 0 and refreshes the device
     * create date. Any failure, including a database error, is recorded to Crashlytics and leaves
     * the row as it was.
     */
    public void updateInAppSetting(Context mContext) {

        database = AccountingAppDatabase.getInstance(mContext);
        try {
            long epochInstallationDate = InAppSettingSharePref.getAppInstalationEpoch(mContext);
            boolean trialPeriodUseFlag = InAppSettingSharePref.getTrialPeriodUsesFlag(mContext);
            long trialPeriodDays = InAppSettingSharePref.getTrialPeriodDays(mContext);
            long keyMaxDate = InAppSettingSharePref.getKeyMaxDate(mContext);
            long keyMinDate = InAppSettingSharePref.getKeyMinDate(mContext);

            long serverUserId = PreferenceUtils.readFromPreferences(mContext, "user_id", 0L);
            long serverOrgId = PreferenceUtils.readFromPreferences(mContext, "organisation_id", 0L);

            SyncAppSettings tempAppSettingEntity = database.syncAppSettingsDao().getSyncSetting(serverOrgId);
            Utils.printLogVerbose(TAG, "Temp updateTempAppSetting() tempAppSettingEntity : "
                    + tempAppSettingEntity + "; serverUserId : " + serverUserId +
                    "; serverOrgId : " + serverOrgId);
            boolean TEMP_APP_SETTING_ID_UPDATE = false;
            TrailPeriodSettingsModel trailPeriodSettingsModel = null;
            if (Utils.isObjNotNull(tempAppSettingEntity)) {
                trailPeriodSettingsModel = new Gson().fromJson(tempAppSettingEntity.getInAppSetting(), TrailPeriodSettingsModel.class);

                // When a stored row's setting JSON is null or empty, Gson returns null; the row
                // then gets a fresh model and takes the insert path, not the update.
                if (!Utils.isObjNotNull(trailPeriodSettingsModel))
                    trailPeriodSettingsModel = new TrailPeriodSettingsModel();
                else
                    TEMP_APP_SETTING_ID_UPDATE = true;

            } else {
                tempAppSettingEntity = new SyncAppSettings();
                trailPeriodSettingsModel = new TrailPeriodSettingsModel();
            }

            int version = Utils.getAppVersionNumber(mContext);
            String appVersion = Utils.getAppVersion(mContext);
            // The create date is taken in UTC through DateUtil, while the modified date below uses
            // the device clock.
            Date dateCurrentTime = DateUtil.getCurrentUTCDateTimeInDate("yyyy-MM-dd HH:mm:ss.SSS");

            trailPeriodSettingsModel.setEpochAppInstalactionDate(epochInstallationDate);
            trailPeriodSettingsModel.setMaxDate(keyMaxDate);
            trailPeriodSettingsModel.setMinDate(keyMinDate);
            trailPeriodSettingsModel.setTrialPeriodDays(trialPeriodDays);
            trailPeriodSettingsModel.setTrialPeriodFlag(trialPeriodUseFlag);
            trailPeriodSettingsModel.setAppVersionCode(appVersion);
            trailPeriodSettingsModel.setAppVersionNo(version);

            String trailPeriodSettingJsonString = new Gson().toJson(trailPeriodSettingsModel);

            tempAppSettingEntity.setInAppSetting(trailPeriodSettingJsonString);
            tempAppSettingEntity.setEnabled(0);
            tempAppSettingEntity.setServerOrgId(serverOrgId);
            tempAppSettingEntity.setUserId(serverUserId);
            tempAppSettingEntity.setDeviceCreateDate(dateCurrentTime);
            tempAppSettingEntity.setModifiedDate(new Date());

            if (TEMP_APP_SETTING_ID_UPDATE) {
                tempAppSettingEntity.setPushFlag(2);
                int result = database.syncAppSettingsDao().update(tempAppSettingEntity);
                Utils.printLogVerbose(TAG, "result : " + result);
            } else {
                tempAppSettingEntity.setPushFlag(1);
                database.syncAppSettingsDao().insert(tempAppSettingEntity);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
