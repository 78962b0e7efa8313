/*
 * Process-wide application object that keeps a static reference to itself, caches the current
 * organisation's settings and hands them to the rest of the app. onCreate wires up Firebase,
 * observes the app-setting row for the organisation id stored in preferences, registers the sync
 * broadcast receiver, starts a server-time check and begins counting started activities. Settings
 * reloads run on one single-thread executor, so they queue in order. LiveData observers bound to
 * the process lifecycle push database changes into the cached fields and into
 * DeviceSettingPreference. When the last activity stops outside a configuration change, a manual
 * sync is scheduled if the previous exit was normal.
 */
package com.cydanex.bookkeeping;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cydanex.bookkeeping.activities.VerifyPinActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;
import com.cydanex.bookkeeping.database.entities.TransactionSettingEntity;
import com.cydanex.bookkeeping.inAppPurchase.inapp.SntpClient;
import com.cydanex.bookkeeping.syncManagement.SyncStatusReceiver;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.AverageInventoryCalculation;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Serves as its own LifecycleOwner by returning the process lifecycle, so LiveData observed with
 * this owner delivers only while some activity of the process is started.
 */
public class AccountingApplication extends Application implements
        LifecycleOwner, LifecycleObserver {

    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    private static AccountingApplication instance;

    // Firebase refs
    private FirebaseAnalytics analytics;

    // App state flags
    private boolean resumed = false;
    /**
     * Starts true; checked when the last activity stops to decide whether a manual sync is
     * scheduled.
     */
    private boolean exitedNormally = true;
    /**
     * Set to true by loadSettings on every finished load, including loads where the settings came
     * back null.
     */
    private final MutableLiveData<Boolean> settingsLoaded = new MutableLiveData<>();

    // Settings cache
    private OrganizationEntity organization;
    /**
     * Null until loadSettings or setDeviceSetting assigns it; getDeviceSetting falls back to the
     * preference copy while it is null.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Only transactionSettingObserver assigns this, and only with non-null values; getFormatNo
     * reads it.
     */
    private TransactionSettingEntity transactionSetting;
    /**
     * A single worker thread, so queued loadSettings runs never overlap and finish in submission
     * order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    // Average-inventory cache
    private Map<String, ProductAverageEntity> productAverages;

    // Name-list cache
    private List<String> nameList = new ArrayList<>();
    /**
     * Set in onCreate to the process lifecycle; getLifecycle returns null until then.
     */
    Lifecycle lifecycle;
    /**
     * Assigned in observeLiveData; every emission of totalCountData reaches organisationIdObserver
     * and queues a settings reload.
     */
    LiveData<Long> totalCountData;
    LiveData<Long> organisationCountData;
    LiveData<TransactionSettingEntity> transactionSettingData;
    private LiveData<List<String>> stringListData;
    // Background-sync lifecycle tracking
    private int startedActivityCount = 0;
    /**
     * Holds the isChangingConfigurations value of the last activity that was stopped or destroyed,
     * so a rotation does not count as leaving or entering the foreground.
     */
    private boolean changingConfigurations = false;
    /**
     * Starts true; scheduleManualSync posts only while it is true.
     */
    private boolean inBackground = true;
    /**
     * Ignores null emissions, keeping the last good value; it also copies the format name settings
     * into preferences so the fallback in getFormatNo matches the database.
     */
    private final Observer<? super TransactionSettingEntity> transactionSettingObserver = new Observer<TransactionSettingEntity>() {
        @Override
        public void onChanged(TransactionSettingEntity transactionSettingEntity) {
            if (transactionSettingEntity != null) {
                transactionSetting = transactionSettingEntity;

                DeviceSettingPreference.setFormatNameSetting(AccountingApplication.getInstance(), transactionSetting.getFormatNameSettings());
            }
        }
    };
    /**
     * Ignores the emitted value: any change queues a full settings reload.
     */
    private final Observer<? super Long> organisationIdObserver = latestId -> onLatestIdChanged(latestId);
    /**
     * Replaces the cached list reference with the list just emitted.
     */
    private final Observer<? super List<String>> nameListObserver = names -> updateNameList(names);

    public static AccountingApplication getInstance() {
        return instance;
    }

    /**
     * Passes the cached deviceSetting as it is at that moment, so the averages reflect whatever
     * settings were last loaded.
     */
    private void loadProductAverages() {
        productAverages = AverageInventoryCalculation
                .calculateProductAverageRateByFYNew(AccountingApplication.getInstance(), deviceSetting);
    }

    private void onLatestIdChanged(Long latestId) {
        reloadSettingsAsync();
    }

    private void updateNameList(List<String> names) {
        this.nameList = names;
    }

    /**
     * Static because it is called from the onCreate observer lambda; it does nothing for a null
     * row, otherwise converts the row and stores it through setDeviceSetting, which also rewrites
     * the preferences.
     */
    private static void applyDeviceSetting(AppSettingEntity settingEntity) {
        if (Utils.isObjNotNull(settingEntity)) {
            DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(settingEntity);
            AccountingApplication.getInstance().setDeviceSetting(deviceSettingEntity);
        }
    }
    // ── Settings loading ───────────────────────────────────────────────────────

    /**
     * Loads organization and app-setting from the database and caches the
     * result in memory. Runs on the executor thread.
     */
    private void loadSettings() {


        // Defaults to 0 when no organisation id has been stored, and the queries below then look
        // up id 0.
        long organisationId = PreferenceUtils.readFromPreferences(instance,
                "organisation_id", 0L);

        AccountingAppDatabase database = AccountingAppDatabase.getInstance(instance);
        // Assigns the fields directly, so unlike setDeviceSetting this path does not rewrite the
        // device-setting preferences.
        organization = database.organizationDao().getOrganizationEntityById(organisationId);
        AppSettingEntity appSetting = database.appSettingDao().getDeviceSettingEntity(organisationId);
        deviceSetting = Utils.getDeviceSetting(appSetting);

        deviceSetting = Utils.getDeviceSetting(appSetting);

        // The flag is stored when either the row or its conversion is null; nothing here sets it
        // back to false.
        if (appSetting == null || deviceSetting == null) {
            PreferenceUtils.saveToPreferences(instance, "isDeviceSettingNull", true);
        }

        // Tries once more with a fresh query when the conversion gave null; deviceSetting can
        // still end up null.
        if (deviceSetting == null) {
            deviceSetting = Utils.getDeviceSetting(
                    database.appSettingDao().getDeviceSettingEntity(organisationId));
        }
        // postValue rather than setValue because this runs on the executor thread; observers
        // receive it on the main thread.
        settingsLoaded.postValue(Boolean.TRUE);

    }

    /**
     * Runs on its own thread started by syncServerTimeIfOnline; if the request fails, the stored
     * difference is left unchanged.
     */
    private void syncServerTime() {
        SntpClient client = new SntpClient();
        if (client.requestTime("pool.ntp.org", 20000)) {

            long ntpTime = client.getNtpTime();
            long deviceTime = new Date().getTime();

            // Both values are milliseconds. Example: NTP 1,000,090,000 and device 1,000,000,000
            // give 90,000, which is above 60,000 (one minute) and is stored; a difference of
            // 30,000 is stored as 0.
            long differenceInDeviceTime = ntpTime - deviceTime;

            if (Math.abs(differenceInDeviceTime) > 60000) {
                SyncPreference.setDifferenceInServerDeviceTime(getApplicationContext(), differenceInDeviceTime);
            } else {
                SyncPreference.setDifferenceInServerDeviceTime(getApplicationContext(), 0);
            }

        }
    }

    private void startManualSync() {
        SyncUtils.startManualSyncing(this, false, false, false);
    }

    /**
     * Registers the {@link SyncStatusReceiver} for the sync progress, status and
     * refresh-count actions.
     */
    private void registerSyncReceivers() {
        // Failures are only recorded to Crashlytics; startup goes on without the receiver.
        try {
            SyncStatusReceiver syncStatusReceiver = new SyncStatusReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.cydanex.bookkeeping.syncManagement.action.SYNC_PROGRESS_RECEIVER");
            intentFilter.addAction("com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER");
            intentFilter.addAction("com.cydanex.bookkeeping.syncManagement.action.SYNC_REFRESH_COUNT_VALUE_RECEIVER");
            // Registered on the application context, so it lives as long as the process, and
            // RECEIVER_NOT_EXPORTED keeps it from receiving broadcasts sent by other apps.
            ContextCompat.registerReceiver(getApplicationContext(), syncStatusReceiver, intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A null setting writes nothing. Otherwise it writes a full JSON snapshot, which
     * getDeviceSetting reads back, plus separate values for the individual settings.
     */
    private void saveDeviceSettingPreferences(DeviceSettingEntity deviceSetting) {
        if (deviceSetting != null) {
            DeviceSettingPreference.setCurrentDeviceSetting(instance, new Gson().toJson(deviceSetting));
            DeviceSettingPreference.setCurrencySymbol(instance, deviceSetting.getCurrencySymbol());
            DeviceSettingPreference.setCurrencyFormat(instance, deviceSetting.getCurrencyFormat());
            DeviceSettingPreference.setDateFormat(instance, deviceSetting.getDateFormat());
            DeviceSettingPreference.setInventoryEnable(instance, deviceSetting.isInventoryEnable());
            DeviceSettingPreference.setInventoryStockAlert(instance, deviceSetting.isInventoryStockAlert());
            DeviceSettingPreference.setNegativeInvStockAlert(instance, deviceSetting.isNegativeInvStockAlert());
            DeviceSettingPreference.setInvoiceThemeSetting(instance, deviceSetting.getInvoiceThemeSettings());
            DeviceSettingPreference.setFieldVisibility(instance, deviceSetting.getFieldVisibility());
        }
    }

    private void reloadSettingsAsync() {
        // Queues behind any load already pending on the executor.
        executor.execute(this::loadSettings);
    }

    /**
     * Applies the global night mode for every activity from the dark_mode preference, which
     * defaults to off.
     */
    private void applyDarkMode() {
        boolean isDarkMode = PreferenceUtils.readFromPreferences(getApplicationContext(),
                "dark_mode", false);
        if (isDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private void syncServerTimeIfOnline() {
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            // The network request runs on a new thread so it stays off the main thread.
            new Thread(this::syncServerTime).start();
        }
    }

    private void scheduleManualSync() {
        // inBackground is checked when the sync is scheduled, not when it runs 100 ms later.
        if (inBackground) {
            // Handler() binds to the calling thread's looper; the only caller is onActivityStopped
            // on the main thread.
            new android.os.Handler().postDelayed(this::startManualSync, 100);
        }
    }

    private void createNotificationChannel() {

        // Any failure is only reported, so startup goes on without the channel.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                NotificationManager notificationManager = getSystemService(NotificationManager.class);

                // An existing channel with this id is left as it is, because its importance and
                // behaviour cannot be changed after creation.
                NotificationChannel previousChannel = notificationManager.getNotificationChannel(getString(R.string.channel_id));

                // Only create a new notification channel if previous one is not available
                if (!Utils.isObjNotNull(previousChannel)) {
                    NotificationHelper.initialize();
                    NotificationChannel channel = NotificationChannelFactory.create(
                            getString(R.string.channel_id), getString(R.string.channel_name), NotificationManager.IMPORTANCE_LOW);
                    channel.setDescription(getString(R.string.channel_description));
                    channel.enableVibration(false);

                    // Register the channel with the system; you can't change the importance
                    // or other notification behaviors after this
                    notificationManager.createNotificationChannel(channel);
                }
            }

        } catch (Exception exception) {
            Utils.recordExceptionOnFirebase(exception);
        }

    }

    /**
     * Unless the user turned dark mode off by hand, a system night mode sets dark_mode to true.
     * Day or undefined modes leave the preference unchanged, so this method never switches it back
     * to false.
     */
    private void applySystemDarkMode() {
        boolean manuallyDisabledDarkMode = PreferenceUtils.readFromPreferences(this,
                "manually_disabled_dark_mode", false);

        if (!manuallyDisabledDarkMode) {
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_YES:
                    // Night mode is enabled
                    PreferenceUtils.saveToPreferences(this, "dark_mode", true);
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    // Night mode is disabled
                    break;
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    // We don't know what mode we're in, assume notnight
                    break;
            }
        }
    }

    // ── Public accessors ──────────────────────────────────────────────────────

    public DeviceSettingEntity getDeviceSetting() {
        // Returns the preference snapshot written by saveDeviceSettingPreferences while no setting
        // is cached.
        return deviceSetting == null ? DeviceSettingPreference.getCurrentDeviceSetting(instance) : deviceSetting;
    }


    // ── App-state flags ────────────────────────────────────────────────────────

    public LiveData<AppSettingEntity> getAppSettingData() {
        // Each call builds a new LiveData keyed by the organisation id stored at call time; a
        // later change of that preference does not redirect it.
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(instance);

        long organisationId = PreferenceUtils.readFromPreferences(instance,
                "organisation_id", 0L);

        return database.appSettingDao().getDeviceSettingEntityLiveData(organisationId);
    }

    public boolean isExitedNormally() {
        return exitedNormally;
    }

    /**
     * False until the first process ON_RESUME; appInResumeState uses it to skip the PIN screen on
     * that first resume.
     */
    public boolean isResumed() {
        return resumed;
    }

    /**
     * Returns the cached reference itself, which nameListObserver replaces on each emission.
     */
    public List<String> getNameList() {
        return nameList;
    }

    /**
     * Null until the first loadSettings run finishes.
     */
    public OrganizationEntity getOrganization() {
        return organization;
    }


    public LiveData<OrganizationEntity> getOrganizationData() {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(instance);

        long organisationId = PreferenceUtils.readFromPreferences(instance,
                "organisation_id", 0L);

        return database.organizationDao().getOrganizationEntityLiveDataById(organisationId);
    }

    /**
     * Null until the first loadProductAverages run finishes.
     */
    public Map<String, ProductAverageEntity> getProductAverages() {
        return productAverages;
    }

    public FormatNoEntity getFormatNo() {
        try {
            // Parses the JSON from the cached transaction setting. An absent or empty value, or a
            // parse failure, falls through to the preference copy below.
            if (transactionSetting != null && !TextUtils.isEmpty(transactionSetting.getFormatNameSettings())) {
                String formatNameData = transactionSetting.getFormatNameSettings();
                return new Gson().fromJson(formatNameData, FormatNoEntity.class);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return DeviceSettingPreference.getFormatNameSetting(this);
    }

    // ── Analytics ──────────────────────────────────────────────────────────────

    public synchronized void logEvent(String eventName, String type) {
        // Uses analytics, which is assigned in onCreate; calls are serialized by the instance
        // lock.
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        analytics.logEvent(eventName, bundle);
    }

    public synchronized void logEventWithAction(String eventName, String type, String event) {
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        bundle.putString("Event", event);
        analytics.logEvent(eventName, bundle);
    }

    // ── Setters ────────────────────────────────────────────────────────────────

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        // Persists the new value to preferences, so getDeviceSetting can still return it after a
        // restart while the field is empty.
        saveDeviceSettingPreferences(deviceSetting);
    }

    public void setExitedNormally(boolean exitedNormally) {
        this.exitedNormally = exitedNormally;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    // ── Lifecycle overrides ────────────────────────────────────────────────────

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void appInResumeState() {
        // Dark mode is settled before the PIN check; a failure in either step is printed and does
        // not stop the other.
        try {
            applySystemDarkMode();
            applyDarkMode();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The PIN screen opens only on a later process resume, not the first, and only when
            // the cached organisation has a non-empty PIN.
            if (organization != null && organization.getPin() != null
                    && !organization.getPin().equalsIgnoreCase("")
                    && !organization.getPin().isEmpty()) {
                if (resumed) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context.
                    Intent intent = new Intent(this, VerifyPinActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after the check, so the first resume never shows the PIN screen.
        resumed = true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Also copies new_language_code into language_code in preferences before the context is
        // attached.
        base = LocaleContextWrapper.wrapWithUpdatedLocale(base);
        super.attachBaseContext(base);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The returned context is discarded; what remains is the saved language code and the
        // changed JVM default locale.
        LocaleContextWrapper.wrapWithUpdatedLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because getAppSettingData and other helpers read instance.
        instance = this;

        analytics = FirebaseAnalytics.getInstance(this);
        // Must be set before the observe call below, which asks this owner for its lifecycle.
        lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        lifecycle.addObserver(this);
        AccountingApplication.getInstance().getAppSettingData().observe(this, setting -> {
            applyDeviceSetting(setting);
        });
        // Enable Firebase Crashlytics automatic crash collection
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

// Enable Firebase Analytics automatic event collection
        analytics.setAnalyticsCollectionEnabled(true);

        registerSyncReceivers();
        syncServerTimeIfOnline();
        // Clears the temporary storage directory on every process start.
        StorageUtils.deleteTempDirectory(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // do nothing
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the step from 0 to 1 started activities, outside a configuration change,
                // marks the app as foreground.
                if (++startedActivityCount == 1 && !changingConfigurations) {
                    inBackground = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // do nothing
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // do nothing
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Records the flag before the count check, so an activity stopped for a rotation
                // does not put the app in the background.
                changingConfigurations = activity.isChangingConfigurations();
                if (--startedActivityCount == 0 && !changingConfigurations) {
                    inBackground = true;
                    Log.v("accounting app", "in accounting application isExit normal : " + isExitedNormally());
                    if (isExitedNormally()) {
                        Log.v("accounting app", "in accounting application isExit normal : " + exitedNormally);
                        scheduleManualSync();
                    }

                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                // do nothing
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destruction during a configuration change also updates the flag, which the next
                // onActivityStarted reads.
                changingConfigurations = activity.isChangingConfigurations();
            }
        });
        // Runs last in onCreate, after the receivers and callbacks are set up.
        createNotificationChannel();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Releases Glide's in-memory image cache when the system is low on memory.
        Glide.get(this).clearMemory();
    }

    // ── Public API for scenarios where settings can actually change ────────────

    /**
     * Refreshes the in-memory settings cache. The work runs on a background thread.
     */
    public void refreshSettings() {
        // Only the queuing is inside the try; exceptions thrown by loadSettings happen on the
        // executor thread and are not caught here.
        try {
            reloadSettingsAsync();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Recalculates product averages on a background thread.
     */
    public void loadProductAveragesAsync() {
        // Each call starts its own thread; when calls overlap, the last thread to finish sets
        // productAverages.
        new Thread(this::loadProductAverages).start();
    }

    public MutableLiveData<Boolean> getSettingsLoaded() {
        return settingsLoaded;
    }

    public void observeLiveData() {
        try {
            // The organisation id is read once, so the transaction-setting LiveData stays bound to
            // that id until this method is called again.
            long organisationId = PreferenceUtils.readFromPreferences(instance,
                    "organisation_id", 0L);

            AccountingAppDatabase database = AccountingAppDatabase.getInstance(instance);
            totalCountData = database.appSettingDao().getApplicationSettingsLiveData();
            organisationCountData = database.appSettingDao().getApplicationSettingsLiveData();
            transactionSettingData = database.appSettingDao().getTransactionSettingSettingsLiveData(organisationId);
            // Observed with this process-lifecycle owner, so updates arrive only while an activity
            // is started.
            totalCountData.observe(this, organisationIdObserver);
            transactionSettingData.observe(this, transactionSettingObserver);
            stringListData = database.nameDao().getNameList();
            stringListData.observe(this, nameListObserver);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    /**
     * Each inventory product's average cost, COGS and closing stock per financial year, worked out
     * from the stored movements on each call (ProductAverageUtils); call it off the main thread.
     */
    public java.util.Map<String, java.util.HashMap<com.cydanex.bookkeeping.utilities.DateRange, com.cydanex.bookkeeping.models.ProductAverageModel>> getProductAverageRate() {
        return com.cydanex.bookkeeping.utilities.ProductAverageUtils.getProductAverageCostByFy(this);
    }
}
