package com.cydanex.bookkeeping.activities;

import app.dialogs.ActionConfirmDialog;
import app.dialogs.BackupDialog;
import app.dialogs.MessageDialogFragment;

import app.notifications.DropboxHelper;
import app.notifications.GoogleDriveHelper;

import app.viewmodel.BackupRestoreViewModel;

import app.listeners.DocumentActions;
import app.listeners.ValueCallback2;

import app.adapters.BackupRestoreAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.models.BackupAndRestoreModel;
import com.cydanex.bookkeeping.models.GoogleDriveFile;
import com.cydanex.bookkeeping.services.BackupRestoreMediaWorkManager;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.cydanex.bookkeeping.network.NetworkConstants;
import com.cydanex.bookkeeping.network.ServerSetting;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * This class is responsible for showing backup and restore options to user
 */

public class BackupAndRestoreSettingActivity extends EdgeToEdgeActivity implements DocumentActions, BackupRestoreAdapter.OnActionSelectedListener, GoogleDriveHelper.BackupCallback, View.OnClickListener {
    /**
     * Logged to Crashlytics in onCreate to mark that this screen was opened.
     */
    private static final String TAG = BackupAndRestoreSettingActivity.class.getSimpleName();

    /**
     * Request code for DriveFileListActivity; onActivityResult matches it to pick the chosen Drive
     * file out of driveBackupFiles.
     */
    private final int restoreRequestCode = 30;
    /**
     * Bound to this activity. onResume restores its client, finishes any pending link and saves
     * the link state on every resume.
     */
    DropboxHelper dropboxManager;
    Toolbar toolbar;

    /**
     * Made visible in onResume only when auto backup is on and a last auto-backup time has been
     * stored; it is never hidden again here.
     */
    TextView lastBackupText;

    /**
     * Raw list rebuilt in DriveFileListTask.onPostExecute with GoogleDriveFile items in the order
     * Drive returned them. The position sent back by DriveFileListActivity indexes into it, and
     * the cast in onActivityResult depends on every element being a GoogleDriveFile.
     */
    ArrayList driveBackupFiles;
    /**
     * Rebuilt by each showBackupOptionsDialog call. onActionSelected dismisses it first, so an
     * action can only arrive after that dialog has been created.
     */
    private Dialog optionsDialog;
    /**
     * Null until a sign-in success listener or linkDriveAccount builds it. It is read from worker
     * threads and AsyncTasks, and its null check decides whether restore-from-Drive lists files at
     * once or signs in first.
     */
    private Drive driveService;
    /**
     * A single non-cancelable spinner shared by the Drive list task, the restore task and the
     * view-model callbacks onDelete and onPrint.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the last non-null organization from the view model. A non-empty PIN on it sends
     * restores through VerifyPinActivity.
     */
    private OrganizationEntity organization;
    private BackupRestoreViewModel viewModel;
    /**
     * Created lazily by the first sign-in attempt and reused. onDestroy drops the reference.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Written by RestoreBackupTask.doInBackground and read in its onPostExecute; null there means
     * the download or save failed.
     */
    private Uri restoredFileUri;

    /**
     * Views are bound before setUpToolbar because it reads the toolbar field. progressDialog and
     * the view model exist before any LiveData observer can fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore_setting);
        bindViews();
        bindClickListeners();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        dropboxManager = new DropboxHelper(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.label_drive_backup_progress_message));

        viewModel = new ViewModelProvider(this).get(BackupRestoreViewModel.class);
        // The view model reports progress and results back through this activity's DocumentActions
        // callbacks (onDelete, onPrint, onSelect and others).
        viewModel.setListener(this);

        viewModel.getOrganization().observe(this, this::setOrganization);
        // Each LiveData carries the finished backup Uri for one destination. Email and share
        // handlers run on the main thread, while Drive and Dropbox hand off to a new thread
        // because they upload over the network.
        viewModel.getEmailUri().observe(this, this::shareBackupByEmail);
        viewModel.getShareUri().observe(this, this::shareBackupFile);
        viewModel.getDriveUri().observe(this, this::backupToDriveInBackground);
        viewModel.getDropboxUri().observe(this, this::backupToDropboxInBackground);
    }

    /**
     * This method is used to set click listeners for view(s) used.
     */
    private void bindClickListeners() {
        // A failure here is recorded to Crashlytics instead of crashing, and any listeners set
        // before the failure stay attached.
        try {
            findViewById(R.id.cvManualBackup).setOnClickListener(this);
            findViewById(R.id.cvManualRestore).setOnClickListener(this);
            findViewById(R.id.cvAutoBackup).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Only drops the reference and does not sign out, so the next sign-in attempt builds a fresh
     * client with the same options.
     */
    private void clearSignInClient() {
        if (googleSignInClient != null) {
            googleSignInClient = null;
        }
    }

    /**
     * Fallback when silent sign-in fails: it opens the interactive Google sign-in, whose result
     * comes back to onActivityResult under request code 780. Without a network it only shows a
     * toast.
     */
    private void signInIfNetworkAvailable() {
        try {
            if (Utils.isNetworkAvailable(this)) {
                startSignInIntentForResult();
            } else {
                Utils.showToastMsg(this, getString(R.string.str_no_network_available));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void bindViews() {
        try {
            toolbar = findViewById(R.id.toolbar);
            lastBackupText = findViewById(R.id.tvLastAutoBackupTime);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the client is released when the activity goes away.
        clearSignInClient();
    }


    @Override
    protected void onResume() {
        // onResume also runs when returning from the Dropbox or Google auth screens, which is why
        // the link state is refreshed here rather than in onCreate.
        super.onResume();
        AccountingApplication.getInstance().setExitedNormally(true);
        // Rebuilds driveService if the account is already authorized. There is no failure
        // listener, so an unlinked account just leaves driveService unchanged.
        silentSignInToDrive();
        dropboxManager.restoreClient();
        // completeLink runs after restoreClient, and the resulting isLinked value is saved so the
        // option handlers that read PreferenceUtils.isLinkToDropBox see the current state.
        dropboxManager.completeLink();
        PreferenceUtils.setLinkToDropBox(this, dropboxManager.isLinked());
        if (PreferenceUtils.isAutoBackupFlag(this) && PreferenceUtils.getLastAutoBackupTime(this) != 0) {
            lastBackupText.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            // The stored value is epoch milliseconds; it is converted through Calendar and
            // formatted with the "dd MMM yy" pattern for the label.
            calendar.setTimeInMillis(PreferenceUtils.getLastAutoBackupTime(this));
            String dateString = DateUtil.getDateStringByDateFormat(calendar.getTime(), "dd MMM yy");
            lastBackupText.setText(getString(R.string.label_last_auto_backup_time, dateString
            ));
        }
    }

    /**
     * Uses the same client options as signInForAction: email plus the DRIVE_FILE scope. Unlike
     * linkDriveAccount, success here does not write the Drive link preferences, and exceptions are
     * only printed.
     */
    private void silentSignInToDrive() {
        try {
            if (googleSignInClient == null) {
                googleSignInClient = GoogleSignIn.getClient(this,
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                                .build());
            }
            googleSignInClient
                    .silentSignIn()
                    .addOnSuccessListener(googleSignInAccount -> {
                        GoogleAccountCredential credential =
                                GoogleAccountCredential.usingOAuth2(BackupAndRestoreSettingActivity.this, Collections.singleton(DriveScopes.DRIVE_FILE));
                        credential.setSelectedAccount(googleSignInAccount.getAccount());
                        // The root URL comes from ServerSetting.url with the Drive default root
                        // and the cloud-files setting key, so the endpoint can differ from the
                        // stock Drive root.
                        driveService =
                                new Drive.Builder(
                                        AndroidHttp.newCompatibleTransport(),
                                        new GsonFactory(),
                                        credential)
                                        .setRootUrl(ServerSetting.url(Drive.DEFAULT_ROOT_URL, NetworkConstants.CLOUD_FILES_SETTING)).setApplicationName(getResources().getString(R.string.app_name))
                                        .build();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when interactive sign-in does not return RESULT_OK, so the Drive option handlers
     * treat the account as unlinked.
     */
    private void clearDriveLink() {
        PreferenceUtils.setLinkToDrive(this, false);
        PreferenceUtils.setGoogleDriveEmail(this, "");
    }

    /**
     * Silent sign-in to Google Drive
     */
    private void signInForAction(int actionType) {
        // actionType comes from onActionSelected: 1 for a Drive backup (case 4) and 2 for
        // restoring from Drive (case 8). onSilentSignInSuccess uses it to choose what to do next.
        try {
            if (googleSignInClient == null) {
                googleSignInClient = GoogleSignIn.getClient(this,
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                                .build());
            }
            // When silent sign-in fails it falls back to the interactive flow. onActivityResult
            // then only links the account and does not rerun the pending action.
            googleSignInClient
                    .silentSignIn()
                    .addOnSuccessListener(googleSignInAccount -> onSilentSignInSuccess(actionType, googleSignInAccount))
                    .addOnFailureListener(e -> onSilentSignInFailure(e));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSilentSignInSuccess(int actionType, GoogleSignInAccount googleSignInAccount) {
        // Linking first sets driveService, which DriveFileListTask needs before it can list files.
        linkDriveAccount(googleSignInAccount);
        if (actionType == 1) {
            confirmBackup("drive");
        } else {
            new DriveFileListTask().execute();
        }
    }

    private void onSilentSignInFailure(Exception e) {
        signInIfNetworkAvailable();

    }

    private void setOrganization(OrganizationEntity organizationEntity) {
        // Null emissions are ignored, so the last known organization stays in place.
        if (organizationEntity != null) {
            organization = organizationEntity;
        }
    }

    private void onNavigationClick(View v) {
        // The toolbar's up arrow behaves like the system back button.
        onBackPressed();
    }

    /**
     * Setup toolbar view
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // requireNonNull throws if there is no action bar or no navigation icon. The icon is
        // tinted with colorIcon using SRC_ATOP.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        Objects.requireNonNull(toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onShare() {
        // Shows an app-update prompt. The update button opens the store app listing and, if no app
        // handles the market scheme, the web listing; either way today's date is saved under
        // "app_updated_on".
        MessageDialogFragment dialogFragment = new MessageDialogFragment();
        dialogFragment.showMessageWithCancel(this, getString(R.string.label_update_app),
                getString(R.string.label_an_update_is_available),
                getString(R.string.label_update_now), new ValueCallback2() {
                    @Override
                    public void onUpdated(int action, int status, Object value) {
                        if (action == R.id.updateButton) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.cydanex.bookkeeping")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.cydanex.bookkeeping")));
                            }
                            PreferenceUtils.saveToPreferences(BackupAndRestoreSettingActivity.this, "app_updated_on", DateUtil.getDateString(new Date()));
                        }
                    }
                });
        dialogFragment.show(getSupportFragmentManager(), "AskUserToUpdate");
    }

    /**
     * Method to update Drive account details
     */
    public void linkDriveAccount(GoogleSignInAccount googleSignInAccount) {
        // Builds driveService from the account the same way silentSignInToDrive does, then saves
        // the link flag and account email that the option handlers check before skipping sign-in.
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(this, Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccount(googleSignInAccount.getAccount());
        driveService =
                new Drive.Builder(
                        AndroidHttp.newCompatibleTransport(),
                        new GsonFactory(),
                        credential)
                        .setRootUrl(ServerSetting.url(Drive.DEFAULT_ROOT_URL, NetworkConstants.CLOUD_FILES_SETTING)).setApplicationName(getResources().getString(R.string.app_name))
                        .build();
        if (driveService != null) {
            PreferenceUtils.setLinkToDrive(this, true);
            PreferenceUtils.setGoogleDriveEmail(this, googleSignInAccount.getEmail());
        }
    }

    /**
     * Static because closing the dialog needs no activity state.
     */
    private static void onDialogCancelled(DialogInterface dialog, int i) {
        dialog.cancel();
    }

    /**
     * tag names the destination picked in onActionSelected ("create_backup", "drive" or
     * "dropbox"). The dialog is closed after the backup is requested.
     */
    private void onBackupDialogConfirmed(String tag, DialogInterface dialog, int i) {
        viewModel.startBackup(tag);
        dialog.cancel();
    }

    /**
     * Runs on the thread from backupToDriveInBackground. It uploads only when the link flag, path
     * and driveService are all present, and GoogleDriveHelper reports the outcome to
     * onBackupFinished with this activity as its callback. Exceptions are swallowed, so a failure
     * shows no message.
     */
    private void backupToDrive(Uri uri) {
        try {
            File file = FileUtil.from(this, uri);
            if (file.exists()) {
                String filePath = file.getAbsolutePath();
                if (PreferenceUtils.isLinkToDrive(this) && Utils.isObjNotNull(filePath) && Utils.isObjNotNull(driveService)) {
                    GoogleDriveHelper googleDriveHelper = new GoogleDriveHelper(driveService);
                    googleDriveHelper.startBackup(getApplicationContext(), this, filePath);
                    // The success toast is posted from onBackupFinished once the result is known.
                }
                // Enqueued whenever the backup file exists, whether or not the upload ran; 100
                // marks the Drive path.
                enqueueBackupWork(100);
            }
        } catch (Exception ignore) {
        }
    }

    private void showUploadSuccessToast() {
        Utils.showToastMsg(this, getString(R.string.label_drive_upload_successful));
    }

    /**
     * Runs on the thread from backupToDropboxInBackground. The upload is synchronous on that
     * thread, and the toast is posted back to the UI thread. 101 marks the Dropbox path for the
     * queued work.
     */
    private void backupToDropbox(Uri uri) {
        try {
            File file = FileUtil.from(this, uri);
            if (file.exists()) {
                String filePath = file.getAbsolutePath();
                // Takes the text after the last separator; for example "/data/backups/a.sab"
                // becomes "a.sab".
                String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                if (PreferenceUtils.isLinkToDropBox(this) && Utils.isObjNotNull(filePath)) {
                    DropboxHelper dropboxHelper = new DropboxHelper(getApplicationContext());
                    final boolean result = dropboxHelper.uploadBackup(filePath, fileName);
                    runOnUiThread(() -> showDropboxUploadResult(result));
                }
                enqueueBackupWork(101);
            }
        } catch (Exception ignore) {
        }
    }

    private void showDropboxUploadResult(boolean result) {
        // Only success is announced; a failed upload stays silent.
        if (result) {
            Utils.showToastMsg(this, getString(R.string.label_dropbox_upload_successful));
        }
    }

    private void backupToDriveInBackground(Uri uri) {
        // A plain thread not tied to the activity lifecycle, used so network I/O stays off the
        // main thread.
        new Thread(() -> backupToDrive(uri)).start();
    }

    private void backupToDropboxInBackground(Uri uri) {
        new Thread(() -> backupToDropbox(uri)).start();
    }

    private void confirmBackup(String tag) {
        Date date = new Date();
        // The name built from the fixed prefix, DateUtil.getBackupFormat and ".sab" is only shown
        // in the message; it is not passed to startBackup. The dialog cannot be cancelled, so the
        // user has to pick OK or Cancel.
        String dateString = DateUtil.getBackupFormat(date) + ".sab";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.label_backup_instructions) + "\n\n" + "SimpleAccountingBackUp" + dateString)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.label_ok), (dialog, i) -> onBackupDialogConfirmed(tag, dialog, i))
                .setNegativeButton(getString(R.string.label_cancel), (dialog, i) -> onDialogCancelled(dialog, i));
        AlertDialog dialog = builder.create();
        dialog.setTitle(getString(R.string.label_create_manual_backup));
        dialog.show();

    }

    /**
     * Lists Drive files through GoogleDriveHelper off the main thread behind progressDialog, then
     * opens DriveFileListActivity with request code 30. This inner class keeps a reference to the
     * activity.
     */
    class DriveFileListTask extends AsyncTask<Void, Void, List<com.google.api.services.drive.model.File>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<com.google.api.services.drive.model.File> doInBackground(Void... voids) {
            // When Drive is not linked, this starts interactive sign-in from the background method
            // and returns null. The same null comes back when the flag is set but driveService is
            // still null.
            if (PreferenceUtils.isLinkToDrive(BackupAndRestoreSettingActivity.this)) {
                if (driveService != null) {
                    GoogleDriveHelper googleDriveHelper = new GoogleDriveHelper(driveService);
                    // Asks the helper for files of the "application/octet-stream" MIME type.
                    return googleDriveHelper.listSabFiles("application/octet-stream");
                }
            } else {
                startSignInIfOnline();
            }
            return null;
        }

        private void startSignInIfOnline() {
            try {
                if (Utils.isNetworkAvailable(BackupAndRestoreSettingActivity.this)) {
                    startSignInIntentForResult();
                } else {
                    Utils.showToastMsg(BackupAndRestoreSettingActivity.this, getString(R.string.str_no_network_available));
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        @Override
        protected void onPostExecute(List<com.google.api.services.drive.model.File> files) {
            // Dismissed first, so a null result leaves no spinner and nothing else happens.
            progressDialog.dismiss();
            if (files != null) {
                // Rebuilt on every run so the position DriveFileListActivity returns matches this
                // list's order.
                driveBackupFiles = new ArrayList<>();
                for (com.google.api.services.drive.model.File f : files
                ) {
                    GoogleDriveFile googleDriveFile = new GoogleDriveFile(f.getName(), f.getCreatedTime(), f.getId());
                    driveBackupFiles.add(googleDriveFile);
                }
                Intent intent = new Intent(BackupAndRestoreSettingActivity.this, DriveFileListActivity.class);
                intent.putExtra("drive_backup_list", driveBackupFiles);
                intent.putExtra("title_key", getString(R.string.label_manual_backup_2) + " " + getString(R.string.label_manual_backup));
                startActivityForResult(intent, restoreRequestCode);
            }
        }
    }

    /**
     * Task to restore the the file from drive to device
     */
    @SuppressLint("StaticFieldLeak")
    private class RestoreBackupTask extends AsyncTask<GoogleDriveFile, Void, Pair<String, String>> {
        /**
         * Default failure text. It is replaced only when the file name is rejected below.
         */
        String errorMessage = "File might be corrupted or not downloaded properly.";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Pair<String, String> doInBackground(GoogleDriveFile... googleDriveFiles) {
            // sha1 stays empty and onPostExecute ignores the pair; the outcome is carried by
            // restoredFileUri.
            String sha1 = "";
            String fileName = "";
            // Reset at the start of each run so an earlier success can't make this run look
            // successful.
            restoredFileUri = null;
            try {
                if (driveService != null) {
                    fileName = googleDriveFiles[0].getFileName();

                    // Names containing any of these characters are rejected before download; for
                    // example "a:b.sab" gives the unsupported-name message.
                    if (fileName.contains("/")
                            || fileName.contains("*")
                            || fileName.contains(":")
                            || fileName.contains("|")
                            || fileName.contains("<")
                            || fileName.contains(">")
                            || fileName.contains("\"")
                    ) {
                        errorMessage = "File not supported, please check your file name and remove special character";
                        restoredFileUri = null;
                        return Pair.create(fileName, sha1);
                    }


                    // Reads the whole file into memory, then StorageUtils.createManualBackup
                    // writes it locally and returns its Uri. Any exception leaves restoredFileUri
                    // null and leads to the error toast.
                    InputStream inputStream = driveService.files().get(googleDriveFiles[0].getFileId()).executeMediaAsInputStream();
                    byte[] bytesArray = FileUtil.readAllBytes(inputStream);
                    restoredFileUri = StorageUtils.createManualBackup(BackupAndRestoreSettingActivity.this, fileName, bytesArray, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Pair.create(fileName, sha1);
        }

        @Override
        protected void onPostExecute(Pair<String, String> result) {
            super.onPostExecute(result);
            // On success the spinner stays up behind the confirm dialog; onRestoreDialogCancelled
            // dismisses it, as does onPrint when called.
            if (restoredFileUri != null) {
                File downloadedFile = FileUtil.from(BackupAndRestoreSettingActivity.this, restoredFileUri);
                String message = getString(R.string.label_restore_backup) + "\n\n\n" + downloadedFile.getName();
                // The parent folder is passed as the backup location and the absolute path as the
                // file path.
                showRestoreConfirmDialog(message, downloadedFile.getParent(), downloadedFile.getAbsolutePath());
            } else {
                progressDialog.dismiss();
                Utils.showToastMsg(BackupAndRestoreSettingActivity.this, errorMessage);
            }
        }
    }

    private void onRestoreDialogConfirmed(String path, String backupLocation, DialogInterface dialog, int i) {
        // A restore needs the PIN only when the organization has a non-null, non-empty PIN.
        // VerifyPinActivity returns under request code 1001, and onActivityResult reads
        // "file_path" and "file_location" from its result.
        if (organization != null && organization.getPin() != null && !organization.getPin().isEmpty()) {
            Intent intent = new Intent(this, VerifyPinActivity.class);
            intent.putExtra("selectedFilePath", path);
            intent.putExtra("selectedFileLocation", backupLocation);
            startActivityForResult(intent, 1001);
        } else {
            // Note the argument order: location first, then path.
            viewModel.restoreBackup(backupLocation, path);
        }
        dialog.cancel();
    }

    private void onRestoreDialogCancelled(DialogInterface dialog, int i) {
        dialog.cancel();
        // Also clears the spinner that RestoreBackupTask left showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showRestoreConfirmDialog(String message, String backupLocation, String path) {
        // The dialog cannot be cancelled. Callers pass the file's parent folder as backupLocation
        // and its absolute path as path.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(getString(R.string.label_ok), (dialog, i) -> this.onRestoreDialogConfirmed(path, backupLocation, dialog, i))
                .setNegativeButton(getString(R.string.label_cancel), (dialog, i) -> this.onRestoreDialogCancelled(dialog, i));
        AlertDialog dialog = builder.create();
        dialog.setTitle(getString(R.string.label_restore));
        dialog.show();

    }

    @Override
    public void onPrint() {
        // View-model callback that hides the shared spinner if it is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDelete() {
        // View-model callback that shows the shared spinner.
        progressDialog.show();
    }

    /**
     * Shows the Drive success toast only when the upload reports success.
     */
    @Override
    public void onBackupFinished(boolean result) {
        // Called from the upload thread, so the toast is posted to the UI thread; failures show
        // nothing.
        if (result) {
            runOnUiThread(this::showUploadSuccessToast);
        }
    }

    @Override
    public void onRename(String oldName, String loginMail) {
        // Shows a confirmation naming the old and login accounts. OK leads to BackupDialog, whose
        // logout button clears local data and moves to sign-in. Nothing is shown while the
        // activity is finishing.
        try {
            if (!isFinishing()) {
                ActionConfirmDialog dialogFragment = new ActionConfirmDialog();
                dialogFragment.setContent(oldName, loginMail, (reason, value, data) -> onSwitchAccountDialogResult(oldName, loginMail, reason, value, data));
                dialogFragment.show(getSupportFragmentManager(), "SwitchAccountErrorDialog");
            }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

    }

    private void onSwitchAccountDialogResult(String old, String loginMail, int reason, int value, Object data) {
        // Only the OK button continues; any other result closes the flow.
        if (reason == R.id.okButton) {
            showLoggingOutDialog(old, loginMail);
        }
    }

    private void showLoggingOutDialog(String oldName, String loginMail) {
        BackupDialog logoutDialog = new BackupDialog();
        logoutDialog.setBackupData(oldName, (reason, value, data) -> onLogoutDialogResult(loginMail, reason, value, data));
        logoutDialog.show(getSupportFragmentManager(), "LoggingOutDialog");
    }

    private void onLogoutDialogResult(String loginMail, int reason, int value, Object data) {
        if (reason == R.id.logoutButton) {
            // Runs on a new thread because the database is cleared there.
            new Thread(() -> logoutAndRedirect(loginMail)).start();
        }
    }


    private void logoutAndRedirect(String loginMail) {
        // Room does not allow clearAllTables on the main thread, which is why this runs on a
        // worker. The redirect is posted back to the UI thread after logout.
        AccountingAppDatabase.getInstance(this).clearAllTables();
        Utils.doLogoutOperation(this);
        runOnUiThread(new LogoutRedirectRunnable(this, loginMail));
    }

    @Override
    public void onRemove(int position) {

    }

    @Override
    public void onActionSelected(int actionType) {
        // Requires showBackupOptionsDialog to have run; ids 1 to 5 come from the backup list and 6
        // to 9 from the restore list built in onClick.
        optionsDialog.dismiss();
        switch (actionType) {
            case 1:
                confirmBackup("create_backup");
                break;
            case 2:
                viewModel.startBackup("share");
                break;
            case 3:
                viewModel.startBackup("email");
                break;
            case 4:
                // If Drive is linked the confirm dialog shows at once; otherwise
                // signInForAction(1) shows it after a successful silent sign-in.
                if (Utils.isNetworkAvailable(this)) {
                    if (PreferenceUtils.isLinkToDrive(this)) {
                        confirmBackup("drive");
                    } else {
                        signInForAction(1);
                    }
                } else {
                    Utils.showToastMsg(this, getString(R.string.label_network_not_available_message));
                }
                break;
            case 5:
                if (Utils.isNetworkAvailable(this)) {
                    // A linked account goes to the confirm dialog. An unlinked one goes to
                    // dropboxManager.unlinkAccount and shows no backup dialog.
                    if (PreferenceUtils.isLinkToDropBox(this)) {
                        confirmBackup("dropbox");
                    } else {
                        dropboxManager.unlinkAccount();
                    }
                } else {
                    Utils.showToastMsg(this, getString(R.string.label_network_not_available_message));
                }
                break;
            case 6:
                // Local search; the result comes back under request code 153.
                startActivityForResult(new Intent(this, FileSearchActivity.class), 153);
                break;
            case 7:
                pickBackupFile();
                break;
            case 8:
                if (Utils.isNetworkAvailable(this)) {
                    // Marked as not exited normally before leaving for Drive screens;
                    // onActivityResult sets it back to true.
                    AccountingApplication.getInstance().setResumed(false);
                    AccountingApplication.getInstance().setExitedNormally(false);
                    // With a client ready, the backup mode is set to 100 and files are listed at
                    // once. Otherwise signInForAction(2) lists them after sign-in, without setting
                    // the mode.
                    if (driveService != null) {
                        viewModel.setBackupMode(100);
                        new DriveFileListTask().execute();
                    } else {
                        signInForAction(2);
                    }

                } else {
                    Utils.showToastMsg(this, getString(R.string.label_network_not_available_message));
                }
                break;
            case 9:
                if (Utils.isNetworkAvailable(this)) {
                    // An unlinked account goes to dropboxManager.unlinkAccount. A linked one opens
                    // DropboxFileChooserActivity under request code 1123.
                    if (!dropboxManager.isLinked()) {
                        dropboxManager.unlinkAccount();
                    } else {
                        startActivityForResult(new Intent(this, DropboxFileChooserActivity.class), 1123);
                    }
                } else {
                    Utils.showToastMsg(this, getString(R.string.label_network_not_available_message));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelect(int message) {
        // message is a string resource id. Only the restore-performed message restarts the app and
        // closes this screen.
        Utils.showToastMsg(this, getString(message));
        if (message == R.string.label_restore_operation_performed) {
            Utils.restartApplication(this);
            finish();
        }
    }

    @Override
    public void onReset() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 780 (sign-in), 1123 (Dropbox) and 30 (Drive list) are checked even when
        // data is null; the rest need non-null data. For every request code the exited-normally
        // flag is set back to true at the end.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 780) {
            if (resultCode == Activity.RESULT_OK) {
                if (Utils.isObjNotNull(data)) {
                    // A failed result leaves the link state unchanged; only a non-OK result code
                    // clears it.
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result.isSuccess()) {
                        GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
                        linkDriveAccount(googleSignInAccount);
                    }
                }
            } else {
                clearDriveLink();
            }
        } else if (requestCode == 1123) {
            // The result code is not checked here. Null data gives the generic error toast, and
            // data without "filePath" does nothing.
            if (Utils.isObjNotNull(data)) {
                if (data.hasExtra("filePath")) {
                    String path = data.getStringExtra("filePath");
                    if (path != null) {
                        File file = new File(path);
                        showRestoreConfirmDialog(getString(R.string.label_restore_backup) + "\n" + file.getName(), file.getParent(), path);
                    }
                }
            } else {
                Utils.showToastMsg(this, getString(R.string.label_something_went_wrong));
            }
        } else if (requestCode == restoreRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (driveBackupFiles != null && driveBackupFiles.size() > 0) {
                    // -1 means no position was returned and gives a toast, and an out-of-range
                    // position is ignored. For example, with 3 files position 2 restores the third
                    // and 3 does nothing.
                    int intExtra = data.getIntExtra("file_position_key", -1);
                    if (intExtra == -1) {
                        Toast.makeText(BackupAndRestoreSettingActivity.this, "Can't Restore file", Toast.LENGTH_SHORT).show();
                    } else {
                        if (intExtra < driveBackupFiles.size()) {
                            new RestoreBackupTask().execute((GoogleDriveFile) driveBackupFiles.get(intExtra));
                        }
                    }
                }
            }
        } else if (data != null) {
            if (requestCode == 153) {
                if (Utils.isObjNotNull(data.getStringExtra("file_path"))) {
                    // Despite its name, date holds the file path from the search result.
                    String date = data.getStringExtra("file_path");
                    String backupLocation = data.getStringExtra("file_location");
                    String fileName = data.getStringExtra("file_name");
                    String message = getString(R.string.label_restore_backup) + "\n\n" + fileName;
                    showRestoreConfirmDialog(message, backupLocation, date);
                }
            } else if (requestCode == 710) {
                if (Utils.isObjNotNull(data.getStringExtra("file_path"))) {
                    String path = data.getStringExtra("file_path");
                    String fileName = data.getStringExtra("file_name");
                    if (path != null) {
                        File file = new File(path);
                        String message = getString(R.string.label_restore_backup) + "\n\n" + fileName;
                        showRestoreConfirmDialog(message, file.getParent(), path);
                    }
                }
            } else if (requestCode == 711) {
                // The picker Uri is turned into a File by FileUtil.from; its parent folder becomes
                // the location.
                Uri uri = data.getData();
                File file = FileUtil.from(this, uri);
                String fileName = file.getName();
                String path = file.getAbsolutePath();
                String message = getString(R.string.label_restore_backup) + "\n\n" + fileName;
                showRestoreConfirmDialog(message, file.getParent(), path);
            } else if (requestCode == 1001) {
                // The restore runs only when the PIN screen returns a non-empty path.
                if (Utils.isObjNotNull(data.getStringExtra("file_path")) && !data.getStringExtra("file_path").isEmpty()) {
                    String date = data.getStringExtra("file_path");
                    String backupLocation = data.getStringExtra("file_location");
                    viewModel.restoreBackup(backupLocation, date);
                }
            }
        }
        AccountingApplication.getInstance().setExitedNormally(true);
    }

    private void pickBackupFile() {
        // Leaving for the system picker counts as not exiting normally until onActivityResult
        // resets the flag. Only files of the "application/octet-stream" type are offered.
        AccountingApplication.getInstance().setExitedNormally(false);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("application/octet-stream");
        startActivityForResult(intent, 711);
    }

    private void enqueueBackupWork(int location) {
        // Each call enqueues a new one-time job. It runs only with a connected network and
        // receives actionFrom (100 from the Drive path, 101 from the Dropbox path) and the
        // "Backup" action type. The BACKUP_MEDIA tag lets the work be found by tag.
        Data inputData = new Data.Builder()
                .putInt("actionFrom", location)
                .putString("actionType", "Backup")
                .build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(BackupRestoreMediaWorkManager.class)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .addTag("BACKUP_MEDIA")
                .setInputData(inputData)
                .build();
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    private void shareBackupFile(Uri uri) {
        // Accepts any MIME type and grants read access to the Uri so the receiving app can open
        // the file. A failure to launch the chooser is only printed.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getResources().getString(R.string.hint_backup_file) +
                        " : " + getResources().getString(R.string.app_full_name));
        try {
            AccountingApplication.getInstance().setExitedNormally(false);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.label_cloud_and_mails)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareBackupByEmail(Uri uri) {
        try {
            AccountingApplication.getInstance().setExitedNormally(false);
            // Uses a 12-hour clock with an AM/PM marker in the default locale; the same timestamp
            // appears in the subject and the body.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:a");
            String dateString = sdf.format(Calendar.getInstance().getTime());

            String subject = getString(R.string.label_subject) + dateString;
            String message = getString(R.string.label_message_1) + ",\n\n\n" + getString(R.string.label_subject) + dateString + "\n\n"
                + getString(R.string.label_message_2) + "\n" + getString(R.string.label_message_3)
                + "\n" + getString(R.string.label_message_4) + "\n" + getString(R.string.label_message_5) + "\n"
                + getString(R.string.label_message_6) + "\n" + getString(R.string.label_message_7) + "\n\n\n"
                + getString(R.string.label_facing_problem) + "\n" + getString(R.string.app_full_name);
            Intent intent = new Intent(Intent.ACTION_SEND);
            // This MIME type points the chooser at email apps; the backup Uri is attached through
            // EXTRA_STREAM.
            intent.setType("vnd.android.cursor.dir/email");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(intent, "Send email..."));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    private void startSignInIntentForResult() {
        // Requires googleSignInClient to exist already; silentSignInToDrive in onResume creates
        // it.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 780);
    }


    @Override
    public void onClick(View view) {
        // For manual backup and restore, a set "skip_registration" flag or a running sync worker
        // blocks the action with a toast. Otherwise an options list is shown.
        int id = view.getId();
        if (id == R.id.cvManualBackup) {
            if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
                Utils.showToastMsg(this, getString(R.string.label_please_restart_registration_message));
                return;
            }
            if (Utils.isMyWorkerRunning(this, "SyncWorkManager") || Utils.isMyWorkerRunning(this, "ThoroughSyncingWorkManager")) {
                Utils.showToastMsg(this, getString(R.string.label_sync_working_message));
                return;
            }
            if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
                long expiredTime = PreferenceUtils.readFromPreferences(BackupAndRestoreSettingActivity.this,
                        "app_access_token_expire_date", 0L);
                Date current = Calendar.getInstance().getTime();
                Calendar expireCalendar = Calendar.getInstance();
                expireCalendar.setTimeInMillis(expiredTime);
                if (current.after(expireCalendar.getTime())) {
                    Utils.showToastMsg(BackupAndRestoreSettingActivity.this, getString(R.string.label_please_renew_your_otg_subscription));
                    return;
                }
            }
            // The third argument of each model is the action id that onActionSelected switches on.
            ArrayList<BackupAndRestoreModel> backupTypes = new ArrayList<>();
            backupTypes.add(new BackupAndRestoreModel(getString(R.string.label_share), R.drawable.ic_ab_share, 1));
            backupTypes.add(new BackupAndRestoreModel(getString(R.string.label_cloud_and_mails), R.drawable.ic_email_backup, 2));
            backupTypes.add(new BackupAndRestoreModel(getString(R.string.label_email), R.drawable.ic_icon_envelope, 3));
            backupTypes.add(new BackupAndRestoreModel(getString(R.string.label_backup_google_drive), R.drawable.ic_drive, 4));
            backupTypes.add(new BackupAndRestoreModel(getString(R.string.label_backup_dropbox), R.drawable.ic_dropbox, 5));
            showBackupOptionsDialog(backupTypes, getString(R.string.label_manual_backup));
        }


        /*Manual Restore*/

        else if (id == R.id.cvManualRestore) {
            if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
                Utils.showToastMsg(this, getString(R.string.label_please_restart_registration_message_2));
                return;
            }
            if (Utils.isMyWorkerRunning(this, "SyncWorkManager") || Utils.isMyWorkerRunning(this, "ThoroughSyncingWorkManager")) {
                Utils.showToastMsg(this, getString(R.string.label_sync_working_message));
                return;
            }
            if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
                long expiredTime = PreferenceUtils.readFromPreferences(BackupAndRestoreSettingActivity.this,
                        "app_access_token_expire_date", 0L);
                Date current = Calendar.getInstance().getTime();
                Calendar expireCalendar = Calendar.getInstance();
                expireCalendar.setTimeInMillis(expiredTime);
                if (current.after(expireCalendar.getTime())) {
                    Utils.showToastMsg(BackupAndRestoreSettingActivity.this, getString(R.string.label_please_renew_your_otg_subscription_2));
                    return;
                }
            }
            // Ids 6 to 9 select the restore sources handled in onActionSelected.
            ArrayList<BackupAndRestoreModel> restoreTypes = new ArrayList<>();
            restoreTypes.add(new BackupAndRestoreModel(getString(R.string.title_backup_browse), R.drawable.ic_ab_file_comparision, 6));
            restoreTypes.add(new BackupAndRestoreModel(getString(R.string.label_browse), R.drawable.ic_file_manage, 7));
            restoreTypes.add(new BackupAndRestoreModel(getString(R.string.label_select_backup_drive), R.drawable.ic_drive, 8));
            restoreTypes.add(new BackupAndRestoreModel(getString(R.string.label_select_backup_dropbox), R.drawable.ic_dropbox, 9));
            showBackupOptionsDialog(restoreTypes, getString(R.string.label_manual_backup_2));
        }


        //Auto Backup Menu
        else if (id == R.id.cvAutoBackup) {
            if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
                Utils.showToastMsg(this, getString(R.string.label_please_restart_registration_message_3));
                return;
            }
            if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
                long expiredTime = PreferenceUtils.readFromPreferences(BackupAndRestoreSettingActivity.this,
                        "app_access_token_expire_date", 0L);
                Date current = Calendar.getInstance().getTime();
                Calendar expireCalendar = Calendar.getInstance();
                expireCalendar.setTimeInMillis(expiredTime);
                if (current.after(expireCalendar.getTime())) {
                    Utils.showToastMsg(BackupAndRestoreSettingActivity.this, getString(R.string.label_please_renew_your_otg_subscription_3));
                    return;
                }
            }
            // Auto backup opens its own screen; unlike the other two cards, it has no sync-worker
            // check.
            startActivity(new Intent(this, AutoBackupActivity.class));
        }
    }

    private void showBackupOptionsDialog(ArrayList<BackupAndRestoreModel> data, String title) {
        // A fresh dialog replaces the field on each call. It has a transparent window background
        // and no title bar.
        optionsDialog = new Dialog(BackupAndRestoreSettingActivity.this);
        Objects.requireNonNull(optionsDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionsDialog.setContentView(R.layout.dialog_backup);
        RecyclerView backupList = optionsDialog.findViewById(R.id.rvBackup);
        TextView heading = optionsDialog.findViewById(R.id.tvBackupMenuTitle);
        heading.setText(title);
        backupList.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as both constructor arguments, so taps on a row reach
        // onActionSelected.
        BackupRestoreAdapter adapter = new BackupRestoreAdapter(this, this);
        adapter.setItems(data);
        backupList.setAdapter(adapter);
        optionsDialog.show();
    }
}
