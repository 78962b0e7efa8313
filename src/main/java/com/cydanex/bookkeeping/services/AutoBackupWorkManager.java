/*
 * Writes a local backup file, uploads it to whichever cloud stores are linked, then queues
 * follow-up media backup jobs. doWork shows a progress notification and, when Google Drive is
 * linked, signs in silently to build the Drive client held in driveService. runBackup then builds
 * the backup bytes, saves them under a timestamped .sab name, turns the Uri into a File and hands
 * its path to uploadBackupFile, which uploads to Dropbox and/or Drive according to the linked
 * flags. Whatever the local step's outcome, runBackup then enqueues two
 * BackupRestoreMediaWorkManager jobs and records the backup time.
 */
package com.cydanex.bookkeeping.services;

import app.notifications.DropboxHelper;
import app.notifications.GoogleDriveHelper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cydanex.bookkeeping.NotificationChannelFactory;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.cydanex.bookkeeping.network.NetworkConstants;
import com.cydanex.bookkeeping.network.ServerSetting;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.NetworkType;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;

public class AutoBackupWorkManager extends Worker implements GoogleDriveHelper.BackupCallback {
    private static final String TAG = AutoBackupWorkManager.class.getSimpleName();
    private final Context context;
    private Drive driveService;
    private GoogleSignInClient signInClient;
    private final SimpleDateFormat backupDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:a", Locale.ENGLISH);
    private NotificationManager notificationManager;
    /**
     * A fixed id, so every cancel call removes the same notification that showBackupNotification
     * posted.
     */
    private final int notificationId = 223;

    public AutoBackupWorkManager(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // A failure here does not stop the backup; notificationManager may then stay null,
            // which is why every cancel below checks for null.
            showBackupNotification(context.getString(2131886286));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "" + e);
        }
        // Checked before the slow sign-in so a stopped worker exits early.
        if (isStopped()) {
            return Result.failure();
        }
        try {
            if (PreferenceUtils.isLinkToDrive(context)) {
                GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                        .requestScopes(new Scope(DriveScopes.DRIVE_FILE)).build();
                signInClient = GoogleSignIn.getClient(context, googleSignInOptions);
                try {
                    // Blocks the worker thread until silent sign-in finishes. If it fails with
                    // ExecutionException, driveService stays null, the Drive upload is skipped in
                    // uploadBackupFile and the local backup still runs.
                    GoogleSignInAccount signInAccount = Tasks.await(signInClient.silentSignIn());
                    GoogleAccountCredential credential =
                            GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_FILE));
                    credential.setSelectedAccount(signInAccount.getAccount());
                    Drive.Builder googleDriveBuilder =
                            new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential).setRootUrl(ServerSetting.url(Drive.DEFAULT_ROOT_URL, NetworkConstants.CLOUD_FILES_SETTING)).setApplicationName(context.getString(2131886286));
                    driveService = googleDriveBuilder.build();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
            if (isStopped()) {
                return Result.failure();
            }
            // Other exceptions from sign-in, and any thrown by runBackup outside its own try
            // block, reach the catch below and give failure.
            return runBackup();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (notificationManager != null)
            notificationManager.cancel(notificationId);
        return Result.failure();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // Dropping the client reference on stop; the notification is removed here as well, since
        // doWork may exit without cancelling it.
        signInClient = null;
        if (notificationManager != null)
            notificationManager.cancel(notificationId);
    }

    private Result runBackup() {
        try {
            byte[] backupData = StorageUtils.getBackupFile(context);
            // The file name is the fixed prefix, the date as formatted by
            // DateUtil.getBackupFormat, and the .sab extension.
            String backupFileName = "SimpleAccountingBackUp" + DateUtil.getBackupFormat(new Date()) + ".sab";
            Uri backupUri = StorageUtils.createAutoBackup(context, backupFileName, backupData, null);
            // A null File skips the upload, but the follow-up jobs below are still queued.
            File backupFile = FileUtil.from(getApplicationContext(), backupUri);
            if (backupFile != null)
                uploadBackupFile(backupFile.getAbsolutePath(), backupFileName);
        } catch (Exception | Error e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // Runs whether or not uploadBackupFile already cancelled the notification; cancelling
            // twice is harmless.
            if (notificationManager != null)
                notificationManager.cancel(notificationId);
        }
        // The two requests differ only in their actionFrom value (100 or 101), their tag and their
        // unique work name.
        Data webData = new Data.Builder().putInt("actionFrom", 100).putString("actionType", "Backup").build();
        Data dropBoxData = new Data.Builder().putInt("actionFrom", 101).putString("actionType", "Backup").build();
        OneTimeWorkRequest webBackupRequest =
                new OneTimeWorkRequest.Builder(BackupRestoreMediaWorkManager.class).setConstraints(new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()).addTag("AUTO_BACKUP_DRIVE_WORK_REQUEST")
                        .setInputData(webData).build();
        // CONNECTED delays the job until a network is available; KEEP drops this request if one
        // with the same unique name is still pending.
        WorkManager.getInstance(context).enqueueUniqueWork("AUTO_BACKUP_DRIVE", ExistingWorkPolicy.KEEP, webBackupRequest);
        OneTimeWorkRequest dropboxBackupRequest = new OneTimeWorkRequest.Builder(BackupRestoreMediaWorkManager.class).setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()).addTag("AUTO_BACKUP_DROP_BOX_WORK_REQUEST").setInputData(dropBoxData).build();
        WorkManager.getInstance(context).enqueueUniqueWork("AUTO_BACKUP_DROPBOX", ExistingWorkPolicy.KEEP, dropboxBackupRequest);
        // The timestamp is saved even when the local backup step failed, because that step's
        // errors are caught above.
        PreferenceUtils.saveLastAutoBackupTimeStamp(context, new Date().getTime());
        return Result.success();
    }

    private void showBackupNotification(String title) {
        notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (API 26), so older versions post
        // without creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationChannelFactory.create("default", "Default", 3);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "default");
        builder.setContentTitle(title)
                .setContentText("Auto Backup started..")
                .setSmallIcon(2131231104)
                .setColor(context.getResources().getColor(2131100777))
                .setDefaults(-1)
                .setAutoCancel(true);
        // Posting with the same id replaces any earlier backup notification.
        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    public void onBackupFinished(boolean success) {
        signInClient = null;
    }


    private void uploadBackupFile(String backupFilePath, String backupFileName) {
        try {
            // The Dropbox and Drive checks are independent, so with both linked the file goes to
            // both.
            if (PreferenceUtils.isLinkToDropBox(context) && Utils.isObjNotNull(backupFilePath)) {
                DropboxHelper dropboxHelper = new DropboxHelper(getApplicationContext());
                dropboxHelper.uploadBackup(backupFilePath, backupFileName);
            }
            // driveService is null when silent sign-in failed in doWork, which skips Drive even if
            // it is linked.
            if (PreferenceUtils.isLinkToDrive(context) && Utils.isObjNotNull(backupFilePath) && Utils.isObjNotNull(driveService)) {
                GoogleDriveHelper driveHelper = new GoogleDriveHelper(driveService);
                driveHelper.startBackup(getApplicationContext(), this, backupFilePath);
            }
            // The notification is removed as soon as the uploads are started; any failure removes
            // it in the catch below instead.
            if (notificationManager != null)
                notificationManager.cancel(notificationId);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if (notificationManager != null)
                notificationManager.cancel(notificationId);
        }
    }
}
