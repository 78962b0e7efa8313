/*
 * Keeps a sign-in flag on the device through static SharedPreferences helpers, and separately
 * holds a trial flag and three long values in plain instance fields. Only the sign-in flag is
 * written to storage here; the instance fields live only as long as their object.
 */
package com.cydanex.bookkeeping.utilities.prefereceData;

import android.content.Context;
import android.content.SharedPreferences;

public class InAppSettingPref {
    private static final String KEY_TEMP_APP_SETTING_SHARE_PREF = "TempAppSettingSharePref";
    private static final String KEY_SIGNIN_FLAG = "SignInFlag";
    /**
     * The value 0 is the same as Context.MODE_PRIVATE, so the preferences file is private to the
     * app.
     */
    private static final int PRIVATE_MODE = 0;

    private boolean TrialPeriodServiceFlag;
    private long ServerCurrentDateTime ;
    private long MinDate ;
    private long MaxDate ;

    public static boolean isSignInFlag(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        // Returns false when the key has never been written.
        return preferences.getBoolean(KEY_SIGNIN_FLAG,false);
    }

    public static void setSignInFlag(Context context, boolean isSignInFlag) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_SIGNIN_FLAG,isSignInFlag);
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after this one already sees the new value.
        editor.apply();
    }

    public boolean isTrialPeriodServiceFlag() {
        return TrialPeriodServiceFlag;
    }

    public long getServerCurrentDateTime() {
        return ServerCurrentDateTime;
    }

    public long getMinDate() {
        return MinDate;
    }

    public long getMaxDate() {
        return MaxDate;
    }

    public void setTrialPeriodServiceFlag(boolean trialPeriodServiceFlag) {
        TrialPeriodServiceFlag = trialPeriodServiceFlag;
    }

    public void setServerCurrentDateTime(long serverCurrentDateTime) {
        ServerCurrentDateTime = serverCurrentDateTime;
    }

    public void setMinDate(long minDate) {
        MinDate = minDate;
    }

    public void setMaxDate(long maxDate) {
        MaxDate = maxDate;
    }
}
