/*
 * Reads and writes string values by key in a private SharedPreferences file named
 * FcmKeyStoredPref.
 */
package com.cydanex.bookkeeping.utilities.prefereceData;

import android.content.Context;
import android.content.SharedPreferences;

public class FCMSharedPreference
{
    private static final String FCM_KEY_STORED_PREF = "FcmKeyStoredPref";
    private SharedPreferences sharedPreferences;

    private SharedPreferences.Editor editor;

    public FCMSharedPreference(Context context)
    {
        sharedPreferences = context.getSharedPreferences(FCM_KEY_STORED_PREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Returns the second argument when the key has no stored value.
     */
    public String readFromPreferences(String key, String value){
        return sharedPreferences.getString(key, value);
    }

    /**
     * Reuses the one editor created in the constructor; apply updates the in-memory values at once
     * and writes to disk in the background.
     */
    public void saveToPreferences(String key, String value){
        editor.putString(key, value);
        editor.apply();
    }
}
