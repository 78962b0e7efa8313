/*
 * Starts a one-time background sync when a push message reports a change for the organisation that
 * is currently open, and stores the device's push token when it changes. onMessageReceived passes
 * any non-empty data payload to processFcmData, which parses the orgId and actionPerformed fields,
 * saves both to preferences and calls startSyncWorker when the network is up, the org matches the
 * stored "organisation_id" and the action is 1, 3 or 4. If a sync worker, a thorough-sync worker
 * or an inventory recalculation is already running, startSyncWorker sets pendingSyncFromFcm
 * instead. The broadcast receiver, registered in onCreate and unregistered in onDestroy, then
 * enqueues that deferred sync when a sync-status broadcast carries status 3, using the
 * organisationId last stored in the field.
 */
package com.cydanex.bookkeeping.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Data;

import com.cydanex.bookkeeping.syncManagement.SyncWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.prefereceData.FCMSharedPreference;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.NetworkType;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;

public class AccountingFirebaseMessagingService extends FirebaseMessagingService {

    private FCMSharedPreference fcmSharedPreference;
    /**
     * Last values parsed from a payload; the receiver reads organisationId later, so a deferred
     * sync uses the org from the most recent message, not from the one that set the flag.
     */
    long organisationId = 0;
    int actionPerformed = 0;
    /**
     * Several messages that arrive while a sync is busy collapse into this one flag and so into
     * one deferred request.
     */
    boolean pendingSyncFromFcm = false;
    BroadcastReceiver syncStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Throws NullPointerException for a broadcast with no action, and this happens before
            // the try block below.
            Objects.requireNonNull(action);
            if (action.equals("com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER")) {
                if(intent.hasExtra("sync_status")) {
                    int syncStatus = intent.getIntExtra("sync_status", 0);
                    if (syncStatus == 3) {
                        try {
                            // A sync requested by FCM while another sync was running is started now
                            if(pendingSyncFromFcm) {
                                // Cleared before enqueuing so that later status broadcasts do not
                                // enqueue the same deferred sync again.
                                pendingSyncFromFcm = false;
                                Data inputData = new Data.Builder()
                                        .putLong("orgId", organisationId)
                                        .putBoolean("isSyncTriggeredFromFCM", true)
                                        .build();
                                OneTimeWorkRequest syncWorkRequest = new OneTimeWorkRequest.Builder(SyncWorkManager.class).setConstraints(new Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                                        .build()).addTag("SyncWorkManager").setInputData(inputData).build();
                                // With KEEP, if unique work "SyncWorkManager" is still enqueued or
                                // running, this request is dropped and the flag is already
                                // cleared.
                                WorkManager.getInstance(context).beginUniqueWork("SyncWorkManager", ExistingWorkPolicy.KEEP, syncWorkRequest).enqueue();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the whole life of the service; the matching unregister is in onDestroy.
        registerSyncStatusReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(syncStatusReceiver);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Messages without a data payload do nothing here.
        if (remoteMessage.getData().size() > 0) {
            String orgId = remoteMessage.getData().get("orgId");
            processFcmData(remoteMessage.getData());
        }
    }

    private void processFcmData(Map<String, String> mapData) {
        String orgId= mapData.get("orgId");
        String actionPerformedFromFcm= mapData.get("actionPerformed");
        try {
            // Both fields are required. A non-numeric value throws NumberFormatException, which is
            // caught below; if only actionPerformed fails, organisationId has already been
            // overwritten but nothing is saved.
            if (Utils.isStringNotNull(orgId)&& Utils.isStringNotNull(actionPerformedFromFcm)){
                organisationId = Long.parseLong(orgId);
                actionPerformed = Integer.parseInt(actionPerformedFromFcm);
                // Both values are saved even when no sync is started.
                PreferenceUtils.saveToPreferences(AccountingFirebaseMessagingService.this,"orgId_for_fcm_action",organisationId );
                PreferenceUtils.saveToPreferencesInt(AccountingFirebaseMessagingService.this, "action_performed_fcm" , actionPerformed);
                // The default 0 means that with no stored organisation only a payload orgId of 0
                // would match.
                long currentOrgId = PreferenceUtils.readFromPreferences(this,"organisation_id", 0l);
                if(Utils.isNetworkAvailable(AccountingFirebaseMessagingService.this) && currentOrgId == organisationId) {
                    // Other action values are only recorded in preferences.
                    switch (actionPerformed) {
                        case 1:
                        case 3:
                        case 4:
                            startSyncWorker();
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerSyncStatusReceiver() {
        IntentFilter localBroadcastIntentFilter = new IntentFilter();
        localBroadcastIntentFilter.addAction("com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER");
        // From Android 14 (API 34), registerReceiver needs an explicit exported flag for such
        // broadcasts, so that branch passes RECEIVER_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(syncStatusReceiver, localBroadcastIntentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(syncStatusReceiver, localBroadcastIntentFilter);
        }
    }


    private void startSyncWorker(){
        // Sync starts only when none of the three busy conditions holds; otherwise it waits for
        // the status broadcast.
        if(!Utils.isMyWorkerRunning(AccountingFirebaseMessagingService.this,"SyncWorkManager") && !Utils.isMyWorkerRunning(AccountingFirebaseMessagingService.this,"ThoroughSyncingWorkManager")
            && !PreferenceUtils.readFromPreferences(this, "is_inventory_recalculation_in_progress", false)) {
            Data data = new Data.Builder()
                    .putLong("orgId", organisationId)
                    .putBoolean("isSyncTriggeredFromFCM", true)
                    .build();
            OneTimeWorkRequest syncWorkRequest = new OneTimeWorkRequest.Builder(SyncWorkManager.class).setConstraints(new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build()).addTag("SyncWorkManager").setInputData(data).build();
            WorkManager.getInstance(this).beginUniqueWork("SyncWorkManager", ExistingWorkPolicy.KEEP, syncWorkRequest).enqueue();
        }else{
            // Started once the running sync reports completion
            pendingSyncFromFcm = true;
        }
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        // The preference wrapper is created here, the only place the field is used.
        fcmSharedPreference = new FCMSharedPreference(AccountingFirebaseMessagingService.this);
        fcmSharedPreference.saveToPreferences("fcm_key", s);
    }


}
