/*
 * Wraps Android SharedPreferences so callers read or write one setting with a single static call.
 * It uses two stores. The app's default preferences file serves the generic typed read and save
 * methods and the version getters and setters. A private file named by KEY_USERS_BACKUP_PREF holds
 * the cloud link flags, the Dropbox token, auto-backup settings, overdue days and per-email folder
 * ids. Every write is committed with apply(), clearAllPreference empties both stores, and only the
 * default-store methods check for a null context.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Has only static members and keeps no state of its own, so each call looks up the preferences by
 * name and gets the instance the process shares for that file.
 */
public class PreferenceUtils{

    /**
     * These strings are the names written into the preference files, so renaming one leaves values
     * already saved under the old name unread.
     */
    private static final String KEY_NOTIFICATION_INFO = "notification_info";
    private static final String USER_DEVICE_UPDATED_VERSION = "user_app_updated_version";
    private static final String USER_DEVICE_UPDATED_DB_VERSION = "user_app_updated_db_version";
    private static final String SUGGESTED_APP_VERSION = "app_version_suggested";
    private static final String MINIMUM_APP_VERSION = "app_version_minimum";
    public static final String KEY_OAUTH_DROPBOX_ACCESS_TOKEN = "DbxOAuthAccessToken";
    private static final String KEY_DRIVE_MAIL = "google_drive_mail";
    private static final String KEY_DRIVE_LINKED = "is_google_drive_linked";
    private static final String KEY_DROPBOX_LINKED = "is_dropbox_linked";
    private static final String CLOUD_AUTO_BACKUP = "cloud_auto_backup";
    private static final String KEY_AUTO_BACKUP_OPTION = "auto_backup_option";
    private static final String KEY_AUTO_BACKUP_DAYS_OPTIONS = "auto_backup_days";
    private static final String KEY_AUTO_BACKUP_DATE = "auto_backup_date";
    private static final String KEY_LAST_AUTO_BACKUP_AT="last_auto_backup_At";
    private static final String KEY_OVERDUE_DAYS_OPTIONS = "overdue_days";
    private static final String SIMPLE_ACCOUNTING_FOLDER_ID = "accounting_folder_id";
    /**
     * This is the name of the separate preferences file, not a key inside it, and every backup
     * accessor below opens that file with it.
     */
    private static final String KEY_USERS_BACKUP_PREF = "user_backup_pref";
    private static final String  KEY_AUTO_BACKUP_SERVICE_FLAG = "auto_service_start_flag";

    /**
     * Public keys, unlike the private ones, can be passed by other classes to the generic read and
     * save methods of the default store.
     */
    public static final String KEY_SESSION_IDENTIFIER = "sessionIdentifier";
    public static final String KEY_SESSION_IDENTIFIER_APIs_COUNT = "sessionIdentifierAPIsCount";

    // Utility method to remove it
    public static void removePreferenceKey(final Context context, final String key){
        // A null context makes this a no-op, and removing a key that is not present changes
        // nothing.
        if (context != null){
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a read right after sees the change even before it is flushed.
            editor.apply();
        }
    }

    /**
     * Returns the stored string, or defaultValue if the key is absent; a null context yields an
     * empty string rather than defaultValue.
     */
    public static String readFromPreferences(Context context, String key, String defaultValue) {
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            // getString throws ClassCastException if this key was saved with another type, for
            // example by the long save overload, and the same holds for every typed reader here.
            return preferences.getString(key, defaultValue);
        }
        return "";
    }

    // Utility method to read Integer from Preferences
    public static int readFromPreferencesInt(Context context, String key, int defaultValue) {
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.getInt(key, defaultValue);
        }
        // A null context returns 0 whatever defaultValue was, so readFromPreferencesInt(null, k,
        // 5) gives 0.
        return 0;
    }

    // Utility method to read Long from Preferences
    public static long readFromPreferences(Context context, String key, long defaultValue) {
        // There is no int overload of this name, so a call such as readFromPreferences(ctx, k, 0)
        // widens 0 to long and lands here, calling getLong on the key.
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.getLong(key, defaultValue);
        }
        // A null context returns 0, not defaultValue.
        return 0;
    }

    // Utility method to read Boolean from Preferences
    public static boolean readFromPreferences(Context context, String key, boolean defaultValue) {
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            return preferences.getBoolean(key, defaultValue);
        }
        // A null context returns false even when defaultValue is true.
        return false;
    }

    // Utility method to save String in Preferences
    public static void saveToPreferences(Context context, String key, String value) {
        // With a null context the value is dropped and nothing is written.
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key,value);
            editor.apply();
        }
    }

    // Utility method to save Integer in Preferences
    public static void saveToPreferencesInt(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            // Stored with putInt, so it must be read back through readFromPreferencesInt; the long
            // overload of readFromPreferences on this key would throw ClassCastException.
            editor.putInt(key,value);
            editor.apply();
        }
    }

    // Utility method to save Long in Preferences
    public static void saveToPreferences(Context context, String key, long value) {
        // An int argument, as in saveToPreferences(ctx, k, 3), widens to long and is stored with
        // putLong, so it must later be read with the long overload and not readFromPreferencesInt.
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key,value);
            editor.apply();
        }
    }

    // Utility method to save Boolean in Preferences
    public static void saveToPreferences(Context context, String key, boolean value) {
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key,value);
            editor.apply();
        }
    }

    /**
     * Unlike the typed helpers, this needs a non-null context; it clears the default store first,
     * then the backup file.
     */
    public static void clearAllPreference(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();

        // Clearing the default file leaves the named backup file untouched, so without this call
        // the token, link flags and backup settings would survive the reset.
        clearUserBackupPreference(context);
    }

    public static void clearUserBackupPreference(Context context) {
        // MODE_PRIVATE limits the file to this app, and clear() removes every key in it, including
        // the per-email folder entries.
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Reads the value written by saveUserDevicesUpdatedVersion and gives 0 when nothing is saved
     * or the context is null.
     */
    public static int getUserDevicesUpdatedVersion(Context context){
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            return preferences.getInt(USER_DEVICE_UPDATED_VERSION, 0);
        }
        return 0;
    }

    /**
     * Same pattern as the app version getter, but under the separate database-version key, so the
     * two numbers are saved and read independently.
     */
    public static int getUserDevicesUpdatedDBVersion(Context context){
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            return preferences.getInt(USER_DEVICE_UPDATED_DB_VERSION, 0);
        }
        return 0;
    }

    public static void saveUserDevicesUpdatedVersion(Context context, int versionCode){
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(USER_DEVICE_UPDATED_VERSION, versionCode);
            editor.apply();
        }
    }

    public static void saveUserDevicesUpdatedDBVersion(Context context, int versionCode){
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(USER_DEVICE_UPDATED_DB_VERSION, versionCode);
            editor.apply();
        }
    }

    /**
     * An absent key yields 99, but a null context yields 0, so the two cases return different
     * numbers.
     */
    public static int getSuggestedAppVersion(Context context){
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            return preferences.getInt(SUGGESTED_APP_VERSION, 99);
        }
        return 0;
    }

    public static void saveSuggestedAppVersion(Context context, int version){
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(SUGGESTED_APP_VERSION, version);
            editor.apply();
        }
    }

    /**
     * An absent key yields 90, while a null context yields 0.
     */
    public static int getMinimumAppVersion(Context context){
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            return preferences.getInt(MINIMUM_APP_VERSION, 90);
        }
        return 0;
    }

    public static void saveMinimumAppVersion(Context context, int version){
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(MINIMUM_APP_VERSION, version);
            editor.apply();
        }
    }

    /**
     * Writes to the backup file, not the default store, so readFromPreferences with this public
     * key will not find the token.
     */
    public static void setOAuthDBxAccessToken(Context context, String accessToken){
            SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(KEY_OAUTH_DROPBOX_ACCESS_TOKEN, accessToken);
            editor.apply();
    }

    /**
     * Returns an empty string when no token has been stored.
     */
    public static String getOAuthDBxAccessToken(Context context){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        return preferences.getString(KEY_OAUTH_DROPBOX_ACCESS_TOKEN, "");
    }

    /**
     * Stays false until setLinkToDrive(context, true) has been applied, and again after
     * clearUserBackupPreference.
     */
    public static boolean isLinkToDrive(Context context){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_DRIVE_LINKED, false);
    }

    public static void setLinkToDrive(Context context, boolean isLinked){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_DRIVE_LINKED, isLinked);
        editor.apply();
    }

    /**
     * Kept under a key separate from the Drive flag, so both services can be marked as linked at
     * the same time.
     */
    public static boolean isLinkToDropBox(Context context){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_DROPBOX_LINKED, false);
    }

    public static void setLinkToDropBox(Context context, boolean isLinked){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_DROPBOX_LINKED, isLinked);
        editor.apply();
    }

    /**
     * Defaults to false, so auto-backup reads as off until it is set explicitly.
     */
    public static boolean isAutoBackupFlag(Context context){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        return preferences.getBoolean(CLOUD_AUTO_BACKUP, false);
    }

    public static void setAutoBackupFlag(Context context, boolean isAutoBackup){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(CLOUD_AUTO_BACKUP, isAutoBackup);
        editor.apply();
    }

    /**
     * Returns 0 when never set; this class attaches no meaning to the number and stores whatever
     * setAutoBackupOption was given.
     */
    public static int getAutoBackupOption(Context context){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_AUTO_BACKUP_OPTION, 0);
    }

    public static void setAutoBackupOption(Context context, int backupOption){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_AUTO_BACKUP_OPTION, backupOption);
        editor.apply();
    }

    public static int getAutoBackupDayOption(Context context){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_AUTO_BACKUP_DAYS_OPTIONS, 0);
    }

    public static void setAutoBackupDayOption(Context context, int dayOption){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_AUTO_BACKUP_DAYS_OPTIONS, dayOption);
        editor.apply();
    }

    /**
     * Returns 0 when never stored; the unit is whatever the caller passed to setAutoBackupDate.
     */
    public static long getAutoBackupDate(Context context){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        return preferences.getLong(KEY_AUTO_BACKUP_DATE, 0);
    }

    public static void setAutoBackupDate(Context context, long timeStamp){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_AUTO_BACKUP_DATE, timeStamp);
        editor.apply();
    }

    /**
     * Reads a different key from getAutoBackupDate, the one written by
     * saveLastAutoBackupTimeStamp, so the two timestamps never overwrite each other.
     */
    public static long getLastAutoBackupTime(Context context){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        return preferences.getLong(KEY_LAST_AUTO_BACKUP_AT, 0);
    }

    public static void saveLastAutoBackupTimeStamp(Context context, long timeStamp){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_LAST_AUTO_BACKUP_AT, timeStamp);
        editor.apply();
    }

    /**
     * This setting also lives in the backup file, so clearUserBackupPreference resets it to 0
     * together with the backup settings.
     */
    public static int getOverDueDayOption(Context context){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_OVERDUE_DAYS_OPTIONS, 0);
    }

    public static void setOverDueDayOption(Context context, int overDueDayOption){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_OVERDUE_DAYS_OPTIONS, overDueDayOption);
        editor.apply();
    }

    /**
     * The emailId itself is the key, so each account keeps its own folder path, and an emailId
     * equal to a fixed key such as google_drive_mail would share that entry.
     */
    public static void setSimpleAccountingFolderId(Context context, String emailId, String folderPath){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(emailId, folderPath);
        editor.apply();
    }

    /**
     * Reads what setSimpleAccountingFolderId saved under the same email and gives an empty string
     * for an email never stored.
     */
    public static String getAccountingDatabaseFolderId(Context context, String emailId){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        return preferences.getString(emailId, "");
    }

    public static String getGoogleDriveEmail(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        return preferences.getString(KEY_DRIVE_MAIL, "");
    }

    public static void setGoogleDriveEmail(Context context, String linkedEmail) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_DRIVE_MAIL, linkedEmail);
        editor.apply();
    }

    /**
     * Kept as an int rather than a boolean and returns 0 when unset; this class gives no meaning
     * to other values.
     */
    public static int getAutoBackupServiceFlag(Context context){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_AUTO_BACKUP_SERVICE_FLAG, 0);
    }

    public static void setAutoBackupServiceFlag(Context context, int isServiceStarted){
        SharedPreferences preferences = context.getSharedPreferences(KEY_USERS_BACKUP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_AUTO_BACKUP_SERVICE_FLAG, isServiceStarted);
        editor.apply();
    }
}
