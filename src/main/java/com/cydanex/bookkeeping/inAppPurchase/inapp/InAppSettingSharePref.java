/*
 * Static getters and setters over one private SharedPreferences file, holding trial and date
 * values, flags and a JSON map of purchase models. Getters open the file on each call and return
 * false or 0 when a key was never stored. Setters change one key through apply(), which updates
 * the in-memory values at once and writes to disk in the background. clearAllPreference wipes
 * every key in the file, the map included.
 */
package com.cydanex.bookkeeping.inAppPurchase.inapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class InAppSettingSharePref {
    /**
     * Name of the preferences file shared by every method here; changing it orphans previously
     * stored values.
     */
    private static final String KEY_TEMP_APP_SETTING_SHARE_PREF = "InAppSettingSharePref";

    /**
     * Not read by any method in this class; other code uses it as a key.
     */
    public static final String KEY_INVOICE_ACTION_MODE = "InvoiceActionMode";
    /**
     * Only read here; no setter in this class writes it.
     */
    private static final String KEY_APP_INSTALATOIN_EPOCH = "AppInstalationEpoch";
    private static final String KEY_TRIAL_PERIOD_DAYS = "TrialPeriodDays";
    private static final String KEY_TRIAL_PERIOD_SERVICE_FLAG = "TrialPeriodServiceFlag";
    private static final String KEY_TRIAL_PERIOD_USES_FLAG = "TrialPeriodUserFlag";
    private static final String KEY_MAX_DATE = "MaxDate";
    private static final String KEY_MIN_DATE = "MinDate";
    private static final String KEY_SERVER_CURRENT_DATE_TIME = "ServerCurrentDateTime";
    /**
     * Like KEY_INVOICE_ACTION_MODE, public and not used by methods of this class.
     */
    public static final String KEY_POS_MODE = "PosMode";
    private static final String KEY_REGISTRATION_FLAG = "RegistrationFlag";
    private static final String KEY_SUBSCRIPTION_ON_HOLD_FLAG = "ShowSubscriptionHoldFlag";
    /**
     * Stores the whole purchase map as one JSON string rather than one key per product.
     */
    private static final String KEY_SUBSCRIPTION_SKU_HASHMAP = "SubscriptionSKUHashMap";
    private static final String KEY_INAPP_DETAIL_ACKNOWLEDGEMENT = "inAppAcknowledgement";


    /**
     * Returns false until the registration flag has been stored.
     */
    public static boolean isRegistrationFlag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_REGISTRATION_FLAG, false);
    }

    /**
     * Returns 0 when no trial length has been stored.
     */
    public static long getTrialPeriodDays(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(KEY_TRIAL_PERIOD_DAYS, 0);
    }

    public static boolean getTrialPeriodServiceFlag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_TRIAL_PERIOD_SERVICE_FLAG, false);
    }

    public static boolean getTrialPeriodUsesFlag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_TRIAL_PERIOD_USES_FLAG, false);
    }

    /**
     * Returns 0 when no maximum date has been stored; setKeyMaxDate writes it.
     */
    public static long getKeyMaxDate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(KEY_MAX_DATE, 0);
    }

    /**
     * Returns 0 when no minimum date has been stored; setKeyMinDate writes it.
     */
    public static long getKeyMinDate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(KEY_MIN_DATE, 0);
    }

    /**
     * Returns 0 until setServerCurrentDateTime has stored a value.
     */
    public static long getServerCurrentDateTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(KEY_SERVER_CURRENT_DATE_TIME, 0);
    }

    /**
     * Written with apply(), so a getter called right after sees the new value even before the disk
     * write finishes.
     */
    public static void setTrialPeriodServiceFlag(Context context, boolean flag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_TRIAL_PERIOD_SERVICE_FLAG, flag);
        editor.apply();
    }

    public static void setKeyMaxDate(Context context, long date) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_MAX_DATE, date);
        editor.apply();
    }

    public static void setKeyMinDate(Context context, long date) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_MIN_DATE, date);
        editor.apply();
    }

    public static void setServerCurrentDateTime(Context context, long dateTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_SERVER_CURRENT_DATE_TIME, dateTime);
        editor.apply();
    }

    /**
     * Returns 0 when the installation time was never stored.
     */
    public static long getAppInstalationEpoch(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(KEY_APP_INSTALATOIN_EPOCH, 0);
    }

    /**
     * Returns false until setInAppDetailAcknowledgement stores true.
     */
    public static boolean getInAppDetailAcknowledgement(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_INAPP_DETAIL_ACKNOWLEDGEMENT, false);
    }

    /**
     * Returns false until setSubscriptionOnHoldFlag stores true.
     */
    public static boolean getSubscriptionOnHoldFlag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_SUBSCRIPTION_ON_HOLD_FLAG, false);
    }

    public static void setSubscriptionOnHoldFlag(Context context, boolean flag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_SUBSCRIPTION_ON_HOLD_FLAG, flag);
        editor.apply();
    }

    public static void setInAppDetailAcknowledgement(Context context, boolean ack) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_INAPP_DETAIL_ACKNOWLEDGEMENT, ack);
        editor.apply();
    }

    /**
     * Replaces the whole stored map; there is no merge with the previous contents.
     */
    public static void setHashMapInAppPurchase(Context context, HashMap<String, InAppPurchaseModel> iapModelList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String jsonText = gson.toJson(iapModelList);
        editor.putString(KEY_SUBSCRIPTION_SKU_HASHMAP, jsonText);
        editor.apply();
    }

    /**
     * Removes only the stored map and keeps the other settings.
     */
    public static void deleteHashMapInAppPurchase(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_SUBSCRIPTION_SKU_HASHMAP);
        editor.apply();
    }

    /**
     * Removes the top-level preference whose key equals sku; the JSON map stored under
     * KEY_SUBSCRIPTION_SKU_HASHMAP is left as it was.
     */
    public static void deleteHashMapInAppPurchase(Context context, String sku) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(sku);
        editor.apply();
    }

    /**
     * Clears every key in this file, trial and registration values included.
     */
    public static void clearAllPreference(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * The TypeToken keeps the generic type so that Gson builds InAppPurchaseModel values instead
     * of plain maps.
     */
    public static HashMap<String, InAppPurchaseModel> getHashMapInappPurchase(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, Context.MODE_PRIVATE);
        String jsonText = sharedPreferences.getString(KEY_SUBSCRIPTION_SKU_HASHMAP, "");
        Type collectionType = new TypeToken<HashMap<String, InAppPurchaseModel>>() {
        }.getType();
        return new Gson().fromJson(jsonText, collectionType);
    }
}
