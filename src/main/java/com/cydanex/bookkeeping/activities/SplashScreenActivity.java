/*
 * Launch screen that prepares app state and then routes to the right first screen. onCreate
 * applies the stored language, removes two temporary preference keys and clears old filters. When
 * needed, it also starts a one-time backup thread and enqueues a country lookup worker. It then
 * loads the current organization on a worker thread and posts navigateNext to a main-thread
 * Handler, so the splash lasts at least about one second. navigateNext checks preference flags in
 * a fixed priority order, then starts exactly one activity and finishes the splash.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.LocaleContextWrapper;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.services.UserCountryIntentService;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.prefereceData.InAppSettingPref;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;
import java.util.Locale;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * @purpose This activity is displayed, when the application is launched.
 */
public class SplashScreenActivity extends BaseActivity {
    private static final String TAG = SplashScreenActivity.class.getSimpleName();
    Context context;

    /**
     * Written by the worker thread in onCreate and read in navigateNext. The post to the handler
     * is made after the assignment, so navigateNext sees the loaded row, which is null when no
     * organization matches the stored id.
     */
    private OrganizationEntity organization;

    private AccountingAppDatabase database;

    /**
     * navigateNext overwrites this with the application's isResumed value before the PIN check.
     * The log line just above that assignment therefore prints the previous value.
     */
    private boolean pinRequired = true;

    private void createObj() {
        context = this;
    }


    private void createBackupIfNeeded() {
        try {
            // The backup runs once. create_backup_V90 defaults to true and only a logged-in user
            // triggers it. The flag is cleared right after the thread is started and before the
            // backup finishes, so the backup is attempted once whatever its outcome.
            if (PreferenceUtils.readFromPreferences(this, "create_backup_V90", true)
                    && PreferenceUtils.readFromPreferences(this, "is_login", false)) {
                String fileName = DateUtil.getBackupFormat(new Date()) + "_V90.sab";
                new Thread(() -> createBackup(fileName)).start();
                PreferenceUtils.saveToPreferences(this, "create_backup_V90", false);
            }
        } catch (Exception | Error ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void createBackup(String fileName) {
        StorageUtils.createAppUpdateBackup(this, fileName, StorageUtils.getBackupFile(this), null);
    }

    private void setUpLanguage() {
        // Zero means no language has been stored yet, which is the only case where the device
        // language is mapped.
        int locale = PreferenceUtils.readFromPreferencesInt(this, "language_code", 0);
        if (locale == 0) {
            // The device language maps to app codes en→1, es→2, pt→7 and hi→17, with any other
            // language falling back to 1. For example, a Portuguese device stores 7 in both keys.
            String currentLanguage = Locale.getDefault().getLanguage();
            //We display languages for en , es, pt and hi
            if (currentLanguage.equals("en")) {
                PreferenceUtils.saveToPreferencesInt(this, "new_language_code", 1);
                PreferenceUtils.saveToPreferencesInt(this, "language_code", 1);
            } else if (currentLanguage.equals("es")) {
                PreferenceUtils.saveToPreferencesInt(this, "new_language_code", 2);
                PreferenceUtils.saveToPreferencesInt(this, "language_code", 2);
            } else if (currentLanguage.equals("pt")) {
                PreferenceUtils.saveToPreferencesInt(this, "new_language_code", 7);
                PreferenceUtils.saveToPreferencesInt(this, "language_code", 7);
            } else if (currentLanguage.equals("hi")) {
                PreferenceUtils.saveToPreferencesInt(this, "new_language_code", 17);
                PreferenceUtils.saveToPreferencesInt(this, "language_code", 17);
            } else {
                PreferenceUtils.saveToPreferencesInt(this, "new_language_code", 1);
                PreferenceUtils.saveToPreferencesInt(this, "language_code", 1);
            }
        }

        // new_language_code always wins and is copied into language_code. For example, stored 2
        // and 7 end as 7 in both. If new_language_code was never written, 0 is stored back, and
        // the next launch runs the device-language mapping again.
        int localeCode = PreferenceUtils.readFromPreferencesInt(this, "new_language_code", 0);
        PreferenceUtils.saveToPreferencesInt(this, "language_code", localeCode);
        LocaleContextWrapper.wrapWithLocaleCode(this, localeCode);
    }

    private void navigateNext() {

        // The archived-account check comes before every other route, including skip-registration
        // and login.
        if (PreferenceUtils.readFromPreferences(this, "archived_user_flag", false)) {
            Intent intent = new Intent(this, AccountArchiveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
            if (PreferenceUtils.readFromPreferences(this, "on_boarding_shown", false)) {
                Intent intent = new Intent(this, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, OnBoardingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        } else {
            if (InAppSettingPref.isSignInFlag(context)) {
                startActivity(new Intent(this, SwitchUserListActivity.class));
                finish();
            } else {
                Log.d("pinEvent", "app on splash screen : "+pinRequired);
                pinRequired = AccountingApplication.getInstance().isResumed();
                if (!PreferenceUtils.readFromPreferences(this, "is_login", false)) {
                    startActivity(new Intent(this, SignInActivity.class));
                    finish();
                } else if (organization != null && organization.getPin() != null && !organization.getPin().isEmpty() && !organization.getPin().equalsIgnoreCase("") && pinRequired) {
                    startActivity(new Intent(this, VerifyPinActivity.class));
                    finish();
                } else if (SyncPreference.isDefaultSettingAvailable(this)) {
                    startActivity(new Intent(this, LoginSyncActivity.class));
                    finish();
                } else if (PreferenceUtils.readFromPreferences(this, "on_boarding_shown", false)) {
                    startActivity(new Intent(this, DashboardActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, OnBoardingActivity.class));
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createObj();
        setContentView(R.layout.activity_splash_screen);
        Utils.logInCrashlatics(TAG);
        // Kept in a field so the worker thread started at the end of onCreate can query the
        // organization table.
        database = AccountingAppDatabase.getInstance(this);
        if (PreferenceUtils.readFromPreferences(SplashScreenActivity.this, "is_login", false))
            AccountingApplication.getInstance().observeLiveData();
        setUpLanguage();
        // These two keys are removed on every launch, so any value left from the previous session
        // does not carry over.
        PreferenceUtils.removePreferenceKey(this, "app_closed_by_system");
        PreferenceUtils.removePreferenceKey(this, "temp_pref_ask_payment_mapping");
        createBackupIfNeeded();
        FilterSharedPreference.deleteOldFilter(this, "TempAppFilterSharePref");
        FilterSharedPreference.deleteOldPreferenceChild(this, "GlobalFilter");
        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread. navigateNext therefore runs on the UI thread even though it is posted from the
        // worker.
        Handler handler = new Handler();

        // The lookup is enqueued only when no country code is stored and the service is not
        // already running. ExistingWorkPolicy.REPLACE swaps any pending request with the same
        // unique name for this one.
        if (TextUtils.isEmpty(PreferenceUtils.readFromPreferences(this, "country_code", ""))
                && !com.cydanex.bookkeeping.utilities.Utils.isMyServiceRunning(this, UserCountryIntentService.class)) {
            OneTimeWorkRequest userCountryRequest = new OneTimeWorkRequest.Builder(UserCountryIntentService.class)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build())
                    .addTag(UserCountryIntentService.class.getSimpleName())
                    .build();
            WorkManager.getInstance(this)
                    .beginUniqueWork(UserCountryIntentService.class.getSimpleName(), ExistingWorkPolicy.REPLACE, userCountryRequest)
                    .enqueue();
        }

        // The delay is 1000 ms minus the time spent so far. For example, a lookup taking 300 ms
        // gives a 700 ms delay. One taking 1500 ms gives −500, clamped to 0 by Math.max, so
        // navigation follows at once.
        final long splashStart = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the stored organisation_id, defaulting to 0L when none has been saved.
                organization = database.organizationDao().getOrganizationEntityById(PreferenceUtils.readFromPreferences(SplashScreenActivity.this, "organisation_id", 0L));
                // stop the splash screen after 1 sec (or once the lookup ends) and call the next activity
                long remaining = 1000 - (System.currentTimeMillis() - splashStart);
                handler.postDelayed(SplashScreenActivity.this::navigateNext, Math.max(0, remaining));
            }
        }).start();
    }
}
