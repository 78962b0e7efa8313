/*
 * Writes thorough-sync state into the SharedPreferences file thoroughSyncSharePref: a boolean
 * request flag and an int running status. Each setter opens the file, edits one key and calls
 * apply(), which updates the in-memory copy at once and saves to disk later.
 */
package com.cydanex.bookkeeping.thoroughSyncing;

import android.content.Context;
import android.content.SharedPreferences;

public class ThoroughSyncPreference {

    private static final String KEY_THOROUGH_SYNC_SHARE_PREF = "thoroughSyncSharePref";
    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    private static final int PRIVATE_MODE = 0;
    private static final String KEY_THOROUGH_SYNC_REQUEST_FLAG = "thoroughSyncRequestFlag";
    private static final String KEY_THOROUGH_SYNC_RUNNING = "thoroughSyncRunning";


    public static void setThoroughSyncRequestFlag(Context context, boolean isRequested){

        SharedPreferences pref = context.getSharedPreferences(KEY_THOROUGH_SYNC_SHARE_PREF,PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_THOROUGH_SYNC_REQUEST_FLAG,isRequested);
        editor.apply();
    }

    public static void setThoroughSyncRunningStatus(Context context,int status){
        SharedPreferences pref = context.getSharedPreferences(KEY_THOROUGH_SYNC_SHARE_PREF,PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(KEY_THOROUGH_SYNC_RUNNING,status);
        editor.apply();
    }

}
