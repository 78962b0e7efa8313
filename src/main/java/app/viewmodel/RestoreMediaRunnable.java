/*
 * Finishes a successful restore on the handler's thread. It tells the listener, then enqueues a
 * one-time BackupRestoreMediaWorkManager job tagged RESTORE_MEDIA, carrying the view model's
 * backupMode and the action "Restore", which WorkManager starts only while a network is connected.
 * It then clears the application's resumed flag and calls onSelect.
 */
package app.viewmodel;

import androidx.work.Data;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.services.BackupRestoreMediaWorkManager;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

class RestoreMediaRunnable implements Runnable {

    final BackupRestoreViewModel.RestoreTask restoreTask;

    RestoreMediaRunnable(BackupRestoreViewModel.RestoreTask restoreTask) {
        this.restoreTask = restoreTask;
    }

    @Override
    public void run() {
        // Reaches the view model through the task's owner field, so the listener must still be set
        // when this runs.
        restoreTask.owner.listener.onPrint();
        Data restoreInputData = new Data.Builder()
                .putInt("actionFrom", restoreTask.owner.backupMode)
                .putString("actionType", "Restore")
                .build();

        OneTimeWorkRequest restoreWorkRequest = new OneTimeWorkRequest.Builder(BackupRestoreMediaWorkManager.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag("RESTORE_MEDIA")
                .setInputData(restoreInputData)
                .build();

        WorkManager.getInstance(restoreTask.owner.application).enqueue(restoreWorkRequest);
        AccountingApplication.getInstance().setResumed(false);
        restoreTask.owner.listener.onSelect(2131887990);
    }
}
