/*
 * Lets the user start a thorough sync and shows its upload or download progress while the sync
 * worker runs. The sync button starts the syncing service only when a network is available. A
 * broadcast receiver, registered in onResume and unregistered in onDestroy, reacts to sync
 * progress, status and count broadcasts. It hides the progress area whenever the named worker is
 * not running, and otherwise redraws the percentage from counts stored in SyncPreference. When a
 * status broadcast carries sync_status 3 and an inventory bulk calculation is pending, it chains
 * an inventory calculation job and then a job from DashboardBalanceSheetPLWorkManager.
 */
package com.cydanex.bookkeeping.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.services.DashboardBalanceSheetPLWorkManager;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;

public class ThoroughSyncingActivity extends EdgeToEdgeActivity {

    private static final String TAG = "ThoroughSyncingActivity";

    Toolbar toolbar;
    Button syncButton;
    TextView statusText;
    ProgressBar progressBar;
    LinearLayout progressContainer;
    /**
     * Registered without a handler, so onReceive runs on the main thread and can update the views
     * directly.
     */
    BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            if (Utils.isMyWorkerRunning(mContext, "ThoroughSyncingWorkManager")) {
                Utils.printLogVerbose(TAG, "--" + intent.getAction());
                // requireNonNull turns a broadcast with no action into an exception. Actions that
                // have no case here leave the views unchanged.
                switch (Objects.requireNonNull(intent.getAction())) {
                    case "com.cydanex.bookkeeping.syncManagement.action.SYNC_PROGRESS_RECEIVER": {
                        // The progress area is shown only while the stored running status equals
                        // 1; any other value hides it.
                        if (SyncPreference.getSyncRunningStatus(mContext) != 1) {
                            progressContainer.setVisibility(View.GONE);
                        } else if (SyncPreference.getSyncRunningStatus(mContext) == 1) {
                            progressContainer.setVisibility(View.VISIBLE);
                            updateSyncProgress();
                        }
                        break;
                    }
                    case "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER": {
                        // A missing extra defaults to 0, so only an explicit 3 can start the
                        // follow-up jobs.
                        if (intent.hasExtra("sync_status") && intent.getIntExtra("sync_status", 0) == 3) {
                            try {
                                if (SyncPreference.shouldPerformInventoryBulkCalculation(ThoroughSyncingActivity.this)) {
                                    // The inventory update flag is cleared before the jobs are
                                    // queued, and cleared again in the catch if building or
                                    // queueing them fails.
                                    SyncPreference.setInventoryUpdateStatus(ThoroughSyncingActivity.this, false);
                                    OneTimeWorkRequest inventoryWorkRequest = InventoryCalculationWorkManager.buildWorkRequest(0, new Object[0], true, false);
                                    OneTimeWorkRequest pLReportWorkRequest = DashboardBalanceSheetPLWorkManager.createWorkRequest(null);
                                    // With beginWith and then, the report job waits for the
                                    // inventory job to succeed.
                                    WorkManager.getInstance(ThoroughSyncingActivity.this)
                                            .beginWith(inventoryWorkRequest)
                                            .then(pLReportWorkRequest)
                                            .enqueue();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                SyncPreference.setInventoryUpdateStatus(ThoroughSyncingActivity.this, false);
                            }
                        }
                        break;
                    }
                    // Count broadcasts show the progress area without checking the running status.
                    case "com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT": {
                        progressContainer.setVisibility(View.VISIBLE);
                        updateSyncProgress();
                        break;
                    }
                }
            } else {
                progressContainer.setVisibility(View.GONE);
            }
        }
    };

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        syncButton = findViewById(R.id.start_sync_button);
        statusText = findViewById(R.id.status_text_view);
        progressBar = findViewById(R.id.progress_bar);
        progressContainer = findViewById(R.id.progress_bar_container);
    }

    private void registerSyncReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
        intentFilter.addAction("com.cydanex.bookkeeping.syncManagement.action.SYNC_PROGRESS_RECEIVER");
        intentFilter.addAction("com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER");
        intentFilter.addAction("com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_UPDATE_APP");
        // On API 33 and up the receiver is registered as not exported, so other apps' broadcasts
        // do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(syncReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(syncReceiver, intentFilter);
        }
    }

    private void updateSyncProgress() {
        try {
            statusText.setVisibility(View.VISIBLE);
            boolean isDataReceivingStart = SyncPreference.getIsDataReceivingStart(this);
            int totalReceiveCount = SyncPreference.getTotalRecordsToReceive(this);
            int totalSendCount = SyncPreference.getTotalRecordToSend(this);
            // The download figure takes over once receiving has started; before that the upload
            // figure is shown.
            if (isDataReceivingStart) {
                // Integer math that yields 0 when the total is not positive. For example, 45
                // received of 120 gives 4500 / 120 = 37, and the product is computed as an int.
                int receiveProgressPercentage = totalReceiveCount > 0 ? (SyncPreference.getReceivedCountTotal(this) * 100 / totalReceiveCount) : 0;
                if (receiveProgressPercentage > 100) {
                    receiveProgressPercentage = 100;
                }
                progressBar.setProgress(receiveProgressPercentage);
                statusText.setText(getString(R.string.downloading_label) + " " + receiveProgressPercentage + " %");
            } else {
                // Same rule for sending. For example, 130 sent of 100 gives 130, which the next
                // check clamps to 100.
                int sendProgressPercentage = totalSendCount > 0 ? (SyncPreference.getSendCountTotal(this) * 100 / totalSendCount) : 0;
                if (sendProgressPercentage > 100) {
                    sendProgressPercentage = 100;
                }
                progressBar.setProgress(sendProgressPercentage);
                statusText.setText(getString(R.string.uploading_label) + " " + sendProgressPercentage + " %");
            }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener((v) -> {
            onBackPressed();
        });
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thorough_syncing);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        // Only starts the service; progress then arrives through the receiver's broadcasts.
        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shouldClickButton(v);
                if (Utils.isNetworkAvailable(ThoroughSyncingActivity.this)) {
                    Utils.startThoroughSyncingService(ThoroughSyncingActivity.this, true);
                } else {
                    Utils.showToastMsg(ThoroughSyncingActivity.this, getString(R.string.error_no_internet));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume, so broadcasts keep being handled while the
        // activity is paused.
        unregisterReceiver(syncReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after the views are bound in onCreate, because the receiver
        // updates those views.
        registerSyncReceiver();
    }
}
