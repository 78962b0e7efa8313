/*
 * Turns sync status broadcasts into a stored running state and a follow-up progress broadcast.
 * onReceive reads the int extra sync_status and maps the running, end and service-destroy values
 * onto SyncPreference.setSyncRunningStatus. It then sends SYNC_ACTION_SYNC_PROGRESS_RECEIVER so
 * progress listeners can reread the state.
 */
package com.cydanex.bookkeeping.syncManagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.Utils;

public class SyncStatusReceiver extends BroadcastReceiver {

    /**
     * Public action strings that senders and receivers must match exactly; only the progress
     * action is sent from this class.
     */
    public static final String SYNC_ACTION_SYNC_STATUS_RECEIVER = "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER";
    public static final String SYNC_ACTION_SYNC_PROGRESS_RECEIVER = "com.cydanex.bookkeeping.syncManagement.action.SYNC_PROGRESS_RECEIVER";
    public static final String SYNC_ACTION_SYNC_REFRESH_COUNT_VALUE_RECEIVER = "com.cydanex.bookkeeping.syncManagement.action.SYNC_REFRESH_COUNT_VALUE_RECEIVER";
    public static final String SYNC_ACTION_SYNC_ALERT_UPDATE_APP = "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_UPDATE_APP";

    //Receives sync status messages and broadcasts sync progress
    private static final String TAG = "SyncStatusReceiver";

    private void sendProgressIntent(Context mContext) {
        Intent progressIntent = new Intent(SYNC_ACTION_SYNC_PROGRESS_RECEIVER);
        mContext.sendBroadcast(progressIntent);

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.logInCrashlatics(getClass().getSimpleName());
        BaseBundle extras = intent.getExtras();
        // An intent without extras, or without sync_status, is ignored: nothing is stored and no
        // progress broadcast goes out.
        if (extras != null) {
            if (extras.containsKey("sync_status")) {
                int status = extras.getInt("sync_status");
                Utils.printLogVerbose(TAG, "status : " + status);
                boolean isFromFcm = intent.getBooleanExtra("isFromFCM", false);

                if (status == SyncConstant.VALUE_SYNCING_RUNNING) {
                    SyncPreference.setSyncRunningStatus(context,SyncConstant.VALUE_SYNCING_RUNNING);
                }else if (status == SyncConstant.VALUE_SYNCING_END) {
                    SyncPreference.setSyncRunningStatus(context,SyncConstant.VALUE_SYNC_NOT_RUNNING);
                }else if (status == SyncConstant.VALUE_SYNCING_RUNNING_SERVICE_DESTROY){
                    SyncPreference.setSyncRunningStatus(context,SyncConstant.VALUE_SYNCING_RUNNING_SERVICE_DESTROY);
                }
                // Sent for every status, including values matching none of the branches, which
                // leave the stored state unchanged.
                sendProgressIntent(context);


            }
        }
    }
}
