/*
 * Keeps in-app purchase and trial settings in one private SharedPreferences file through static
 * getters and setters, so any component with a Context reads and writes the same values. Each
 * write uses apply(), which updates the in-memory values at once and saves to disk in the
 * background. Getters fall back to 0 or false when a key was never written. Stored purchases are
 * kept as a single Gson JSON string of a String-keyed map of InAppPurchaseModel.
 */
package com.cydanex.bookkeeping.utilities.inapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class InAppSettingSharePref {

    // Shared Preferences
    private static final int PRIVATE_MODE = 0;
    // shared pref file name
    private static final String KEY_TEMP_APP_SETTING_SHARE_PREF = "InAppSettingSharePref";
    /**
     * These strings are the stored preference names; renaming one makes values saved under the old
     * name unreadable.
     */
    private static final String KEY_SERVER_CURRENT_DATE_TIME = "ServerCurrentDateTime";
    private static final String KEY_MAX_DATE = "MaxDate";
    private static final String KEY_MIN_DATE = "MinDate";
    private static final String KEY_TRIAL_PERIOD_USES_FLAG = "TrialPeriodUserFlag";
    private static final String KEY_TRIAL_PERIOD_DAYS = "TrialPeriodDays";
    private static final String KEY_TRIAL_PERIOD_SERVICE_FLAG = "TrialPeriodServiceFlag";
    /**
     * Holds the Gson JSON of the whole purchase map, written and read as one string.
     */
    private static final String KEY_SUBSCRIPTION_SKU_HASHMAP = "SubscriptionSKUHashMap";
    private static final String KEY_APP_INSTALATOIN_EPOCH = "AppInstalationEpoch";
    private static final String KEY_REGISTRATION_FLAG = "RegistrationFlag";
    private static final String KEY_INAPP_DETAIL_ACKNOWLEDGEMENT = "inAppAcknowledgement";
    private static final String KEY_SUBSCRIPTION_ON_HOLD_FLAG = "ShowSubscriptionHoldFlag";

    /**
     * Overwrites any earlier value; the epoch is stored exactly as passed, with no unit
     * conversion.
     */
    public static void setServerCurrentDateTime(Context context, long epoch) {

        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(KEY_SERVER_CURRENT_DATE_TIME, epoch);
        editor.apply();
    }

    /**
     * Max and min dates sit under separate keys; nothing here checks that min is not after max.
     */
    public static void setKeyMaxDate(Context context, long epoch) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(KEY_MAX_DATE, epoch);
        editor.apply();
    }

    public static void setKeyMinDate(Context context, long epoch) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(KEY_MIN_DATE, epoch);
        editor.apply();
    }

    /**
     * Returns 0 when unset, so an unset date cannot be told apart from epoch 0.
     */
    public static long getKeyMaxDate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        return pref.getLong(KEY_MAX_DATE, 0);
    }

    public static long getKeyMinDate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        return pref.getLong(KEY_MIN_DATE, 0);
    }

    /**
     * This class has no setter for this key, so the value reads false until the key is written.
     */
    public static boolean getTrialPeriodUsesFlag(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        return pref.getBoolean(KEY_TRIAL_PERIOD_USES_FLAG, false);
    }

    /**
     * Stored as a long with a default of 0 days when unset.
     */
    public static long getTrialPeriodDays(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        return pref.getLong(KEY_TRIAL_PERIOD_DAYS, 0);
    }

    public static void setTrialPeriodServiceFlag(Context context, boolean flag) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_TRIAL_PERIOD_SERVICE_FLAG, flag);
        editor.apply();
    }

    /**
     * Reads false until setTrialPeriodServiceFlag has written true.
     */
    public static boolean getTrialPeriodServiceFlag(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        return pref.getBoolean(KEY_TRIAL_PERIOD_SERVICE_FLAG, false);
    }

    /**
     * Gson returns null for the empty-string default, so the result is null when no map was saved
     * or after deleteHashMapInAppPurchase(context). Callers must check for null before iterating.
     */
    public static HashMap<String, InAppPurchaseModel> getHashMapInappPurchase(Context context) {
        Type type;
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        String jsonString = pref.getString(KEY_SUBSCRIPTION_SKU_HASHMAP, "");
        // The TypeToken keeps the generic types, so Gson builds InAppPurchaseModel values rather
        // than plain maps.
        type = new TypeToken<HashMap<String, InAppPurchaseModel>>() {
        }.getType();
        HashMap<String, InAppPurchaseModel> purchaseModelHashMap = new Gson().fromJson(jsonString, type);
        return purchaseModelHashMap;
    }

    /**
     * Returns 0 when no install epoch has been written under this key.
     */
    public static long getAppInstalationEpoch(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        return pref.getLong(KEY_APP_INSTALATOIN_EPOCH, 0);
    }

    public static boolean isRegistrationFlag(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        return pref.getBoolean(KEY_REGISTRATION_FLAG, false);
    }

    /**
     * Replaces the whole stored map. To change one entry, read the map, edit it and save it back.
     */
    public static void setHashMapInAppPurchase(Context context, HashMap<String, InAppPurchaseModel> inAppHashMap) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(inAppHashMap);
        editor.putString(KEY_SUBSCRIPTION_SKU_HASHMAP, json);
        editor.apply();
    }

    /**
     * Removes the preference stored under key from this file. It does not take an entry out of the
     * serialized map, so passing a map key leaves the stored map unchanged.
     */
    public static void deleteHashMapInAppPurchase(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Removes the stored map, after which getHashMapInappPurchase returns null.
     */
    public static void deleteHashMapInAppPurchase(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(KEY_SUBSCRIPTION_SKU_HASHMAP);
        editor.apply();
    }

    /**
     * Clears every key in this file, including trial settings, the purchase map and all flags, so
     * every getter returns its default.
     */
    public static void clearAllPreference(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * SaveSubscriptionUtils writes true here after the server confirms a save, and false after
     * most failed saves.
     */
    public static void setInAppDetailAcknowledgement(Context context, boolean acknowledgement) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_INAPP_DETAIL_ACKNOWLEDGEMENT, acknowledgement);
        editor.apply();
    }

    public static boolean getInAppDetailAcknowledgement(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        return pref.getBoolean(KEY_INAPP_DETAIL_ACKNOWLEDGEMENT, false);
    }

    /**
     * Stored as given; getSubscriptionOnHoldFlag reads false until this is called with true.
     */
    public static void setSubscriptionOnHoldFlag(Context context, boolean subscriptionOnHoldFlag) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_SUBSCRIPTION_ON_HOLD_FLAG, subscriptionOnHoldFlag);
        editor.apply();
    }

    public static boolean getSubscriptionOnHoldFlag(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        return pref.getBoolean(KEY_SUBSCRIPTION_ON_HOLD_FLAG, false);
    }
}
