/*
 * Runs one cloud media job per work request: it backs up local attachment files to Google Drive or
 * Dropbox, or restores the ones missing locally, and reports the outcome through the
 * SettableFuture returned from startWork. Input data picks the provider and the action. For Drive,
 * a silent Google sign-in must succeed before initDriveAndRunTask builds the Drive service and
 * starts the matching AsyncTask. Each task shows an indeterminate progress notification before its
 * background work, then in onPostExecute updates and cancels it and sets success. All paths share
 * one future, so whichever sets it first decides the result and later sets are ignored.
 */
package com.cydanex.bookkeeping.services;

import app.notifications.DropboxHelper;
import app.notifications.GoogleDriveHelper;

import com.dropbox.core.v2.files.FileMetadata;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.cydanex.bookkeeping.NotificationChannelFactory;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.cydanex.bookkeeping.network.NetworkConstants;
import com.cydanex.bookkeeping.network.ServerSetting;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class BackupRestoreMediaWorkManager extends ListenableWorker implements GoogleDriveHelper.BackupCallback {

    /**
     * Shared by showProgressNotification and each task's onPostExecute; it stays null until a
     * task's onPreExecute has run, and onPostExecute relies on that order.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Separate IDs keep a Drive progress notification and a Dropbox one from replacing each other;
     * each task notifies and cancels only its own ID.
     */
    private int driveNotificationId = 111;
    private int dropboxNotificationId = 112;
    /**
     * Built lazily in startWork and reused while non-null; clearSignInClient drops it after a
     * backup callback or when the work is stopped.
     */
    private GoogleSignInClient signInClient;
    /**
     * Created fresh at the start of each startWork call and returned to WorkManager; the branches
     * and tasks complete it, and only the first set takes effect.
     */
    private SettableFuture<ListenableWorker.Result> workResult;
    /**
     * Assigned only after a successful silent sign-in; the Drive tasks read it on their background
     * thread.
     */
    private Drive driveService;
    /**
     * Read once at construction, 0 when no organisation id is stored in preferences.
     */
    private long organisationId;
    private Context context;

    /**
     * The attachment directory is created here, before startWork, so both backup and restore tasks
     * can build File objects inside it.
     */
    public BackupRestoreMediaWorkManager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        createDownloadDirectory();
    }

    /**
     * BackupCallback hook; isSuccess is ignored and only the cached sign-in client is dropped.
     */
    @Override
    public void onBackupFinished(boolean isSuccess) {
        clearSignInClient();
    }

    /**
     * Called by WorkManager when the work is stopped; only the sign-in client reference is
     * released here.
     */
    @Override
    public void onStopped() {
        super.onStopped();
        clearSignInClient();
    }

    /**
     * WorkManager calls this on the main thread, so it returns the future at once and lets sign-in
     * callbacks or AsyncTasks complete it later. Example: actionFrom 100, actionType "Backup" and
     * a linked Drive account lead to a silent sign-in and then DriveBackupTask.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        workResult = SettableFuture.create();
        // 100 selects Drive and 101 selects Dropbox. A missing key reads as 0, which matches
        // neither case, so nothing starts and the work fails.
        int actionFrom = getInputData().getInt("actionFrom", 0);
        // May be null; the Dropbox branch checks it below and the Drive branch checks it in
        // initDriveAndRunTask.
        String actionType = getInputData().getString("actionType");
        switch (actionFrom) {
            case 100:
                // An unlinked Drive fails the work before any sign-in is attempted.
                if (PreferenceUtils.isLinkToDrive(context)) {
                    if (signInClient == null) {
                        GoogleSignInOptions signInOptions =
                                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestEmail()
                                        .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                                        .build();
                        signInClient = GoogleSignIn.getClient(context, signInOptions);
                    }
                    // Silent sign-in works only for an account already signed in with compatible
                    // options. The success path builds the Drive service and starts the task, and
                    // a failed sign-in fails the work.
                    signInClient.silentSignIn().addOnSuccessListener(googleSignInAccount ->
                            initDriveAndRunTask(actionType, googleSignInAccount))
                            .addOnFailureListener(e -> workResult.set(ListenableWorker.Result.failure()));
                } else {
                    workResult.set(ListenableWorker.Result.failure());
                }
                break;
            case 101:
                // actionType is compared case-sensitively with "Restore" and "Backup". A null
                // value or any other string starts no task and fails the work.
                if (PreferenceUtils.isLinkToDropBox(context) && Utils.isStringNotNull(actionType))
                    if (actionType.equals("Restore"))
                        new DropboxRestoreTask().execute();
                    else if (actionType.equals("Backup"))
                        new DropboxBackupTask().execute();
                    else
                        workResult.set(ListenableWorker.Result.failure());
                else
                    workResult.set(ListenableWorker.Result.failure());
                break;
            default:
                workResult.set(ListenableWorker.Result.failure());
                break;
        }
        return workResult;
    }

    /**
     * Only drops the reference and never calls signOut, so a later startWork builds a new client
     * for the same signed-in account.
     */
    private void clearSignInClient() {
        if (signInClient != null) {
            signInClient = null;
        }
    }

    /**
     * mkdirs also creates missing parent directories. Any exception from resolving or creating the
     * path is printed and swallowed, so the worker can still be constructed.
     */
    private void createDownloadDirectory() {
        try {
            File downloadDirectory = new File(StorageUtils.getAttachmentImageDownloadDirectory(context));
            if (!downloadDirectory.exists())
                downloadDirectory.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the sign-in success listener. The credential is limited to the DRIVE_FILE scope
     * and bound to the signed-in account, and the root URL comes from ServerSetting.url with
     * Drive's default root. Anything but an exact "Restore" or "Backup", null included, fails the
     * work.
     */
    private void initDriveAndRunTask(String actionType, GoogleSignInAccount googleSignInAccount) {
        GoogleAccountCredential googleAccountCredential = GoogleAccountCredential.usingOAuth2(context,
                Collections.singleton(DriveScopes.DRIVE_FILE));
        googleAccountCredential.setSelectedAccount(googleSignInAccount.getAccount());
        driveService = new Drive.Builder(
                AndroidHttp.newCompatibleTransport(), new GsonFactory(),
                googleAccountCredential).setRootUrl(ServerSetting.url(Drive.DEFAULT_ROOT_URL, NetworkConstants.CLOUD_FILES_SETTING)).setApplicationName(context.getString(R.string.app_name)).build();
        if (Utils.isObjNotNull(driveService) && Utils.isStringNotNull(actionType)) {
            if (actionType.equals("Restore")) {
                new DriveRestoreTask().execute();
            } else if (actionType.equals("Backup")) {
                new DriveBackupTask().execute();
            } else {
                workResult.set(ListenableWorker.Result.failure());
            }
        } else {
            workResult.set(ListenableWorker.Result.failure());
        }
    }

    /**
     * On API 26 and later a notification must name an existing channel, so "default" is created
     * first; creating an existing channel again only updates it. setProgress(0, 0, true) shows an
     * indeterminate bar because no progress counts are tracked.
     */
    private void showProgressNotification(int id) {
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationChannelFactory.create(
                    "default", "Default", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "default")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_cloud_avatar_look_simple_pro)
                .setColor(context.getResources().getColor(R.color.notification_color)).setProgress(0, 0, true)
                .setAutoCancel(true);
        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground, so the
     * notification exists before the upload loop and the future is completed after it.
     */
    @SuppressLint("StaticFieldLeak")
    private class DropboxBackupTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressNotification(dropboxNotificationId);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            uploadAttachmentsToDropbox();
            return null;
        }

        @SuppressLint("RestrictedApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The final text is posted and the same ID is then cancelled, so the notification
            // disappears when the task ends.
            notificationBuilder.setContentText("Backup Complete");
            notificationManager.notify(dropboxNotificationId, notificationBuilder.build());
            notificationManager.cancel(dropboxNotificationId);
            // If uploadAttachmentsToDropbox already set failure, this success is ignored because a
            // SettableFuture keeps its first value.
            workResult.set(ListenableWorker.Result.success());
        }
    }

    /**
     * Runs on the AsyncTask background thread. For each unsynced attachment whose file exists
     * locally, it starts an upload and only attaches listeners; the loop does not wait for them,
     * so the task can finish before uploads report back. Example: three unsynced rows with one
     * file missing start two uploads.
     */
    @SuppressLint("RestrictedApi")
    private void uploadAttachmentsToDropbox() {
        try {
            AccountingAppDatabase _db = AccountingAppDatabase.getInstance(getApplicationContext());
            List<AttachmentEntity> attachments = _db.attachmentDao().getAllUnSyncedDropBoxFile();

            if (Utils.isObjNotNull(attachments) && attachments.size() > 0) {
                DropboxHelper dropboxHelper = new DropboxHelper(getApplicationContext());
                for (AttachmentEntity attachment : attachments) {
                    File file = new File(StorageUtils.getAttachmentImageDownloadDirectory(context), attachment.getFileName());

                    if (file.exists()) {
                        // Rechecked for every file, so unlinking Dropbox partway through stops the
                        // remaining uploads.
                        if (PreferenceUtils.isLinkToDropBox(getApplicationContext())) {
                            if (Utils.isObjNotNull(file.getPath()))
                                dropboxHelper.uploadMediaAsync(file.getPath(), attachment.getFileName())
                                        .addOnSuccessListener(new OnSuccessListener<FileMetadata>() {
                                            @Override
                                            public void onSuccess(FileMetadata actionItem) {
                                                // The DAO write goes to a new thread so it does not
                                                // run on whichever thread delivers the listener;
                                                // Room rejects main-thread queries by default.
                                                new Thread(() -> storeDropboxFileId(actionItem, _db, attachment)).start();
                                            }

                                            private void storeDropboxFileId(FileMetadata result, AccountingAppDatabase _db, AttachmentEntity dropboxAttachment) {
                                                // A null result leaves the row without a Dropbox
                                                // file id.
                                                if (Utils.isObjNotNull(result)) {
                                                    _db.attachmentDao().updateDropboxUploadedFileId(dropboxAttachment.getAttachmentUniqueKey(), result.getId());
                                                }
                                            }
                                        }).addOnFailureListener(e -> ignoreError(e));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            workResult.set(ListenableWorker.Result.failure());
        }
    }

    private static void ignoreError(Exception e) {
    }

    @SuppressLint("StaticFieldLeak")
    private class DropboxRestoreTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressNotification(dropboxNotificationId);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Every attachment row is considered and only files absent locally are downloaded, so
            // rerunning restore fetches just what is still missing.
            try {
                AccountingAppDatabase _db = AccountingAppDatabase.getInstance(context);
                List<AttachmentEntity> list_Attachments = _db.attachmentDao().getAllAttachmentList();
                if (Utils.isObjNotNull(list_Attachments) && list_Attachments.size() > 0) {
                    DropboxHelper dropboxHelper = new DropboxHelper(context);
                    for (AttachmentEntity s : list_Attachments) {
                        File file = new File(StorageUtils.getAttachmentImageDownloadDirectory(context), s.getFileName());
                        if (!file.exists()) {
                            if (Utils.isStringNotNull(file.getPath())) {
                                // The call returns a status string, which is only logged; the next
                                // file starts after it returns.
                                String status =
                                        dropboxHelper.downloadMedia(
                                                file, "/Accounting-Media/", s.getFileName());
                                Utils.printLogVerbose("success_message", status);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @SuppressLint("RestrictedApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            notificationBuilder.setContentText("Restore Complete");
            notificationManager.notify(dropboxNotificationId, notificationBuilder.build());
            notificationManager.cancel(dropboxNotificationId);
            workResult.set(ListenableWorker.Result.success());
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class DriveBackupTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressNotification(driveNotificationId);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A null service skips the loop, and onPostExecute still reports success.
            if (Utils.isObjNotNull(driveService)) {
                try {
                    GoogleDriveHelper googleDriveHelper = new GoogleDriveHelper(getApplicationContext(), driveService);
                    AccountingAppDatabase _db = AccountingAppDatabase.getInstance(getApplicationContext());
                    List<AttachmentEntity> attachments = _db.attachmentDao().getAllUnSyncedDriveFile();
                    if (Utils.isObjNotNull(attachments) && attachments.size() > 0) {
                        for (AttachmentEntity entity : attachments) {
                            File file = new File(StorageUtils.getAttachmentImageDownloadDirectory(context), entity.getFileName());
                            if (file.exists()) {
                                try {
                                    // getSavedFolderId("Accounting-Media") is called once per
                                    // file. Only listeners are attached, so onPostExecute can run
                                    // before the uploads report back.
                                    googleDriveHelper.uploadFileAsync(file, googleDriveHelper.getSavedFolderId("Accounting-Media"))
                                            .addOnSuccessListener(fileId -> storeDriveFileIdAsync(_db, entity, fileId))
                                            .addOnFailureListener(e -> onBackupFailure(e));
                                } catch (Exception e) {
                                    // An exception for one file is printed and the loop moves on
                                    // to the next.
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * The DAO write gets its own thread so it stays off the thread that delivers the success
         * listener.
         */
        private void storeDriveFileIdAsync(AccountingAppDatabase _db, AttachmentEntity entity, String fileId) {
            new Thread(() -> storeDriveFileId(_db, entity, fileId)).start();
        }

        private void storeDriveFileId(AccountingAppDatabase _db, AttachmentEntity entity, String fileId) {
            _db.attachmentDao().updateDriveUploadedFileId(entity.getAttachmentUniqueKey(), fileId);
        }

        private static void onBackupFailure(Exception e) {
        }

        @SuppressLint("RestrictedApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            notificationBuilder.setContentText("Backup Complete");
            notificationManager.notify(driveNotificationId, notificationBuilder.build());
            notificationManager.cancel(driveNotificationId);
            workResult.set(ListenableWorker.Result.success());
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class DriveRestoreTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressNotification(driveNotificationId);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Built with only the Drive service; the files are requested by attachment file name.
            GoogleDriveHelper googleDriveHelper = new GoogleDriveHelper(driveService);
            AccountingAppDatabase _db = AccountingAppDatabase.getInstance(context);
            List<AttachmentEntity> attachments = _db.attachmentDao().getAllAttachmentList();
            if (Utils.isObjNotNull(attachments) && attachments.size() > 0) {
                for (AttachmentEntity entity : attachments) {
                    File file = new File(StorageUtils.getAttachmentImageDownloadDirectory(context), entity.getFileName());
                    // Only attachments missing locally are requested. The listeners do nothing, so
                    // the work reports success whatever each download's outcome.
                    if (!file.exists()) {
                        try {
                            googleDriveHelper.downloadFileAsync(file, entity.getFileName())
                                    .addOnSuccessListener(BackupRestoreMediaWorkManager.DriveRestoreTask::onRestoreSuccess)
                                    .addOnFailureListener(BackupRestoreMediaWorkManager.DriveRestoreTask::onRestoreFailure);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        private static void onRestoreSuccess(Void aVoid) {
        }

        private static void onRestoreFailure(Exception e) {
        }

        @SuppressLint("RestrictedApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            notificationBuilder.setContentText("Restore Complete");
            notificationManager.notify(driveNotificationId, notificationBuilder.build());
            notificationManager.cancel(driveNotificationId);
            workResult.set(ListenableWorker.Result.success());
        }
    }

}
