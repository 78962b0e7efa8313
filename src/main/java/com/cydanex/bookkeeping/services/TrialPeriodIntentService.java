/*
 * Works out the trial period's earliest and latest dates from several clocks, stores them and then
 * announces the result with an ordered broadcast. doWork raises the trial-service flag and calls
 * syncTimeWithServer. That method asks an NTP server for the time on a new thread when the network
 * is up, or goes on straight away with a server time of 0. The chain updateTrialDates,
 * checkAndInitTrialDates, loadTrialDatesFromFile and saveTrialDates then gathers the system clock,
 * the stored preference dates, the dates saved in SysLogs.txt and a stored accounting-server date.
 * saveTrialDates keeps the largest and the smallest non-zero value, writes both to preferences,
 * lowers the flag and broadcasts.
 */
package com.cydanex.bookkeeping.services;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.inAppPurchase.InAppSettingController;
import com.cydanex.bookkeeping.inAppPurchase.TrialVersionData;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.inAppPurchase.inapp.SntpClient;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrialPeriodIntentService extends Worker {

    private static final String LOG_TAG = TrialPeriodIntentService.class.getSimpleName();
    InAppSettingController inAppSettingController;
    String syslogFilePath = "";
    /**
     * Opened and closed again inside loadTrialDatesFromFile; the finally block there closes both.
     */
    private BufferedReader reader = null;
    private FileReader fileReader = null;
    private boolean dataLoaded = false;
    DeviceSettingEntity deviceSetting;
    private Context context;
    private final NotificationManager notificationManager;

    public TrialPeriodIntentService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        // Taken from the application singleton once, when WorkManager constructs the worker.
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns the smaller argument, keeping the first one on a tie; getMinNonZeroDate uses this
     * and the two helpers below on its compacted list.
     */
    private long minOfTwo(long a, long b) {
        long minNumber = a;
        if (b < minNumber)
            minNumber = b;
        return minNumber;
    }

    private long minOfThree(long a, long b, long c) {
        long minNumber = a;
        if (b < minNumber)
            minNumber = b;
        if (c < minNumber)
            minNumber = c;
        return minNumber;
    }

    private long minOfFour(long a, long b, long c, long d) {
        long minNumber = a;
        if (b < minNumber)
            minNumber = b;
        if (c < minNumber)
            minNumber = c;
        if (d < minNumber)
            minNumber = d;
        return minNumber;
    }

    /**
     * Offline, the date chain runs on the worker thread before doWork returns. Online, it runs on
     * the new thread, so it can finish after doWork has already reported success.
     */
    private void syncTimeWithServer() {
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            Thread syncThread = new Thread(new Runnable() {

                public void run() {
                    final SntpClient client = new SntpClient();
                    if (client.requestTime("pool.ntp.org", 20000)) {
                        final long now = client.getNtpTime();
                        Calendar date2 = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Log.v(LOG_TAG, " Time server time = " + now);
                        // The NTP time is stored in preferences before it is used to update the
                        // trial dates.
                        InAppSettingSharePref.setServerCurrentDateTime(getApplicationContext(), now);
                        updateTrialDates(now);
                    } else {
                        Log.v(LOG_TAG, "ERROR: Request unsuccessful");
                        // A failed request passes 0, which getMinNonZeroDate skips and which
                        // stands for no server time.
                        updateTrialDates(0);
                    }
                }
            });
            syncThread.start();
        } else {
            updateTrialDates(0);
        }
    }

    /**
     * Returns the smallest of the four dates after dropping zeros, but only when at least two are
     * non-zero; with zero or one non-zero value it returns 0. The context argument takes no part
     * in the result.
     */
    public long getMinNonZeroDate(Context context, long dateFromServer, long dateOfSystem, long preferenceMin, long dateFromFile) {
        long result = 0;
        int size = 0;
        if (dateFromServer != 0) {
            size++;
        }
        if (dateOfSystem != 0) {
            size++;
        }
        if (preferenceMin != 0) {
            size++;
        }
        if (dateFromFile != 0) {
            size++;
        }
        long[] dateList = new long[size];
        long[] testValues = {dateFromServer, dateOfSystem, preferenceMin, dateFromFile};
        int index = 0;
        for (int i = 0; i < testValues.length; i++) {
            if (testValues[i] != 0) {
                // index counts the zeros seen so far, so i - index is the next free slot. Example:
                // (0, 500, 300, 0) gives dateList [500, 300], size 2 and a result of 300.
                dateList[i - index] = testValues[i];
            } else {
                index++;
            }
        }

        // A size of 1 matches none of the branches below either, so it also returns the initial 0.
        if ((size > 1) || (size == 0)) {
            result = 0;
        }
        if (size == 2) {
            result = minOfTwo(dateList[0], dateList[1]);
        }
        if (size == 3) {
            result = minOfThree(dateList[0], dateList[1], dateList[2]);
        }
        if (size == 4) {
            result = minOfFour(dateList[0], dateList[1], dateList[2], dateList[3]);
        }
        return result;
    }

    @NonNull
    @Override
    public Result doWork() {
        // Set true at the start of each run; saveTrialDates sets it back to false at the end of
        // the chain.
        InAppSettingSharePref.setTrialPeriodServiceFlag(getApplicationContext(), true);
        inAppSettingController = new InAppSettingController();
        Log.d("TRIAL", "doWork: ");
        syncTimeWithServer();
        // Success is reported without waiting for the NTP thread or the date updates it starts.
        return Result.success();
    }

    /**
     * Returns true if the text parses as a JSON object or, failing that, as a JSON array; an empty
     * string fails both and gives false.
     */
    public boolean isValidJson(String value) {
        try {
            JSONObject json = new JSONObject(value);
        } catch (JSONException ex) {
            try {
                JSONArray json = new JSONArray(value);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public void loadTrialDatesFromFile(long dateFromServer, long dateOfSystem, long preferenceMax, long preferenceMin) {
        long currentDateAndTime = new Date().getTime();
        long date = currentDateAndTime;
        File from;
        // From Android Q on, the file is found by its display name through StorageUtils and turned
        // into a File by FileUtil; older versions build the path in the syslog download directory.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Uri uri = StorageUtils.getUriFromDisplayName(getApplicationContext(), "SysLogs.txt", false);
            from = FileUtil.from(getApplicationContext(), uri);
        } else {
            syslogFilePath = StorageUtils.getSyslogDownloadDirectory(getApplicationContext()) + File.separator + "SysLogs.txt";
            from = new File(syslogFilePath);
        }
        long dateFromFileMax = 0;
        // Defaults are a maximum of 0 and a minimum of now, so a missing or invalid file makes the
        // current time one of the candidate minimum dates.
        long dateFromFileMin = date;
        boolean isDataValid = false;

        if (from != null && from.exists()) {
            Gson gson = new Gson();
            try {
                fileReader = new FileReader(from);
                reader = new BufferedReader(fileReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line = "";
                // Lines are joined without separators, which leaves valid JSON still valid.
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                isDataValid = (Utils.isObjNotNull(stringBuilder.toString())) && (isValidJson(stringBuilder.toString()));
                if (isDataValid) {
                    TrialVersionData trialVersionData = gson.fromJson(stringBuilder.toString(), TrialVersionData.class);
                    dateFromFileMax = trialVersionData.getMaxDate();
                    dateFromFileMin = trialVersionData.getMinDate();
                    Utils.printLogVerbose("Trial_file_max", "" + dateFromFileMax);
                    Utils.printLogVerbose("Trial_file_min", "" + dateFromFileMin);
                    Log.d(LOG_TAG, "setDateFromFile: " + dateFromFileMax);
                    Log.d(LOG_TAG, "setDateFromFile: " + dateFromFileMin);
                } else { // if file is not a valid JSON
                    dateFromFileMax = 0;
                    dateFromFileMin = date;
                }
            } catch (Exception e) {
                // A read or parse error leaves the default file dates in place and is only logged;
                // saving still goes ahead below.
                Log.d(LOG_TAG, "setDateFromFile: " + e.getLocalizedMessage());
                Utils.printLogVerbose("Trial_file_error_1", "" + e);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    if (fileReader != null) {
                        fileReader.close();
                    }
                } catch (Exception e) {
                    Utils.printLogVerbose("Trial_file_error_2", "" + e);
                }
            }
        }
        // load the accounting server date from shared preferences
        long dateFromAccountingServer = PreferenceUtils.readFromPreferences(getApplicationContext(), "date_from_accounting_server", 0l);

        saveTrialDates(dateFromServer,  dateOfSystem, preferenceMax, dateFromFileMax, preferenceMin, dateFromFileMin, dateFromAccountingServer);
    }

    /**
     * When the trial-use flag is false and no minimum date is stored yet, the current time is
     * saved as the minimum; both branches of the purchase check do the same thing. The stored
     * dates, possibly just set, are then passed on to the file step.
     */
    public void checkAndInitTrialDates(long dateFromServer, long dateOfSystem) {
        long maxPreferenceDate = InAppSettingSharePref.getKeyMaxDate(getApplicationContext());
        long minPreferenceDate = InAppSettingSharePref.getKeyMinDate(getApplicationContext());
        long date = Calendar.getInstance().getTimeInMillis();
        if ((InAppSettingSharePref.getTrialPeriodUsesFlag(getApplicationContext()) == false) && (minPreferenceDate == 0)) {
            if (!(Utils.purchaseStatus(getApplicationContext()))) {
                date = Calendar.getInstance().getTimeInMillis();
                minPreferenceDate = date;
                InAppSettingSharePref.setKeyMinDate(getApplicationContext(), minPreferenceDate);
            }else {
                date = Calendar.getInstance().getTimeInMillis();
                minPreferenceDate = date;
                InAppSettingSharePref.setKeyMinDate(getApplicationContext(), minPreferenceDate);
            }

        }
        loadTrialDatesFromFile(dateFromServer, dateOfSystem, maxPreferenceDate, minPreferenceDate);
    }

    public void updateTrialDates(long dateFromServer) {
        Calendar calendar = Calendar.getInstance();
        // The system clock is never 0, so it is always one of the non-zero candidates for the
        // minimum.
        long dateOfSystem = calendar.getTime().getTime();
        checkAndInitTrialDates(dateFromServer, dateOfSystem);
    }

    public void saveTrialDates(long dateFromServer, long dateOfSystem, long preferenceMax, long dateFromFileMax, long preferenceMin, long dateFromFileMin, long dateFromAccountingServer) {
        Utils.printLogVerbose(LOG_TAG, "Temp dateFromServer " + dateFromServer);
        Utils.printLogVerbose(LOG_TAG, "Temp dateOfSystem " + dateOfSystem);
        Utils.printLogVerbose(LOG_TAG, "Temp dateFromFileMax " + dateFromFileMax);
        Utils.printLogVerbose(LOG_TAG, "Temp PreferenceMax " + preferenceMax);
        Utils.printLogVerbose(LOG_TAG, "Temp PreferenceMin " + preferenceMin);
        Utils.printLogVerbose(LOG_TAG, "Temp Accounting server " + dateFromAccountingServer);

        // The maximum is taken over five sources including the accounting-server date; the minimum
        // below uses only four and ignores zeros.
        long maxDate = Utils.getMaxDate(getApplicationContext(), dateFromServer, dateOfSystem, preferenceMax, dateFromFileMax, dateFromAccountingServer);
        long minDate = getMinNonZeroDate(getApplicationContext(), dateFromServer, dateOfSystem, preferenceMin, dateFromFileMin);
        Utils.printLogVerbose(LOG_TAG, "=====================");
        Utils.printLogVerbose(LOG_TAG, "Temp maxDate" + maxDate);
        Utils.printLogVerbose(LOG_TAG, "Temp minDate" + minDate);
        Calendar calendarForMaxDate = Calendar.getInstance();
        Calendar calendarForMinDate = Calendar.getInstance();
        calendarForMaxDate.setTimeInMillis(maxDate);
        calendarForMinDate.setTimeInMillis(minDate);

        InAppSettingSharePref.setKeyMaxDate(getApplicationContext(), maxDate);
        InAppSettingSharePref.setKeyMinDate(getApplicationContext(), minDate);
        TrialVersionData trialVersionData = new TrialVersionData();
        trialVersionData.setEpochAppInstalactionDate(InAppSettingSharePref.getAppInstalationEpoch(getApplicationContext()));
        trialVersionData.setTrialPeriodDays(30);
        trialVersionData.setVersionCode(Utils.getAppVersion(getApplicationContext()));
        trialVersionData.setMaxDate(maxDate);
        trialVersionData.setMinDate(minDate);
        // The flag is lowered before the in-app settings are updated and the broadcast goes out.
        InAppSettingSharePref.setTrialPeriodServiceFlag(getApplicationContext(), false);
        Utils.printLogVerbose(LOG_TAG, "Temp " + LOG_TAG + "  setMaxMinDate() ");
        inAppSettingController.updateInAppSetting(getApplicationContext());
        // The ordered broadcast carries the action and a fixed extra; the null permission means
        // receivers need no permission to get it.
        Intent intent = new Intent("com.cydanex.bookkeeping.GET_TRAIL_PERIOD");
        intent.putExtra("getTrailPeriod", "getTrailPeriod");
        // sending the broadcast message
        context.sendOrderedBroadcast(intent, null);
    }
}
