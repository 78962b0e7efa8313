/*
 * Runs when an alarm fires and, if TrialPeriodIntentService is not reported running and the
 * network is available, enqueues it as one-time unique work under the name
 * "TrialPeriodIntentService". Without a network it only reads the pending-call preference and
 * enqueues nothing.
 */
package com.cydanex.bookkeeping.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.NetworkType;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;

public class AlarmManagerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.printLogVerbose("Alarm_triggered", " Alarm Triggered");
        try {
            if(!Utils.isMyServiceRunning(context,TrialPeriodIntentService.class)){
                if (Utils.isNetworkAvailable(context)) {
                    OneTimeWorkRequest trailRequest =
                            new OneTimeWorkRequest.Builder(TrialPeriodIntentService.class).setConstraints(new Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                                    .build()).addTag("TrialPeriodIntentService").build();
                    // KEEP leaves an already enqueued or running request in place, so repeated
                    // alarms do not stack duplicate work.
                    WorkManager.getInstance(context).beginUniqueWork("TrialPeriodIntentService", ExistingWorkPolicy.KEEP, trailRequest).enqueue();
                } else {
                    boolean isTrialCallPending = PreferenceUtils.readFromPreferences( context,"is_trail_service_call_pending", true);
                }
            }
        } catch (Exception e) {
            // Any failure is only printed, so the alarm broadcast never fails.
            e.printStackTrace();
        }
    }
}
