/*
 * Backs up the app's SQLite database into a zip file and restores the database from such a zip,
 * for a screen that supplies a BackupRestoreCallBack and observes the event LiveData. A backup
 * runs on a plain thread: it checkpoints the WAL, copies the database file and its -shm/-wal
 * sidecars into the backup folder, zips them, deletes the loose copies and then posts a result to
 * the handler. A restore runs in an AsyncTask: it unzips, opens the extracted database read-only
 * to check its version and organisation ids, and only then copies it over the live files. The task
 * returns a status code from 1 to 5 that onPostExecute turns into UI feedback. activityCallback is
 * used without null checks, so setActivityCallback has to be called before either operation.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.services.BackupRestoreMediaWorkManager;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.ZipManager;
import com.cydanex.bookkeeping.viewInterfaces.BackupRestoreCallBack;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class BackupAndRestoreViewModel extends AndroidViewModel {
    public static final int DRIVE = 100;
    public static final int DROPBOX = 101;
    /**
     * Name of the main database file inside the backup: the backup writes its copy under this name
     * and the restore looks for this name after unzipping, so both sides must agree.
     */
    public static String BACkUP_DATABASE_NAME = "SimpleAccountingBackup.db";
    /**
     * Each of the four event LiveData carries the zip file name for one backupType and is set by
     * postValue from the handler after a successful backup.
     */
    MutableLiveData<String> shareEvent = new MutableLiveData<>();
    MutableLiveData<String> emailEvent = new MutableLiveData<>();
    MutableLiveData<String> driveEvent = new MutableLiveData<>();
    MutableLiveData<String> dropBoxEvent = new MutableLiveData<>();
    BackupRestoreCallBack activityCallback;
    Handler handler;
    /**
     * Passed as "actionFrom" in the restore media work request's input data; it stays 0 unless
     * setActionType is called first.
     */
    int actionFrom = 0;
    private AccountingAppDatabase database;
    private ZipManager zipManager;
    private String backupType;
    /**
     * Read once at construction from the "organisation_id" preference, defaulting to 0, and used
     * to pick the organisation row that organizationEntity tracks.
     */
    private long orgId = 0;
    private LiveData<OrganizationEntity> organizationEntity;
    Application application;

    public BackupAndRestoreViewModel(Application application) {
        super(application);
        this.application = application;
        this.zipManager = new ZipManager();
        // A Handler built without a Looper binds to the constructing thread's Looper, and every
        // result from the worker threads is posted through it.
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        organizationEntity = database.organizationDao().getOrganizationEntityLiveDataById(orgId);

    }

    /**
     * Deletes whichever of the three files exist; the results of delete() are ignored, so a file
     * that cannot be removed stays without any notice.
     */
    private void deleteFiles(File backUpFile, File backUpFileShm, File backUpFileWal) {
        if (backUpFile.exists()) {
            backUpFile.delete();
        }
        if (backUpFileShm.exists()) {
            backUpFileShm.delete();
        }
        if (backUpFileWal.exists()) {
            backUpFileWal.delete();
        }
    }

    /**
     * backupFileName is the zip target handed to zipManager.zip, and backupType picks the signal
     * sent after success; a type matching none of the five strings gives no signal at all.
     */
    public void saveBackupFileOnDevice(String backupFileName, String backupType) {
        database = AccountingAppDatabase.getInstance(application);
        new Thread(() -> {
            // A full WAL checkpoint first writes the pages waiting in the -wal file into the main
            // file, so the copied main file carries the committed data.
            Utils.printLogVerbose("DatabaseStatus", "DatabaseStatus"
                    + database.appSettingDao().checkpoint(new SimpleSQLiteQuery("pragma wal_checkpoint(full)")));
            // The app folder and backup folder are created if missing before anything is written
            // into them.
            Utils.checkFileDirectory(Constance.APP_FOLDER);
            Utils.checkFileDirectory(Constance.BACKUP_PATH);
            File backup_path = new File(Constance.BACKUP_PATH);
            try {
                // This channel copy only runs when the folder is writable and the live database
                // exists; FileUtils.copyFile below writes the same target file again.
                if (backup_path.canWrite()) {
                    String currentDBPath = this.application.getDatabasePath("tacktile_accounting_db").getAbsolutePath();
                    String backupDBPath = BACkUP_DATABASE_NAME;


                    File currentDB = new File(currentDBPath);
                    File backupDB = new File(backup_path, backupDBPath);

                    if (currentDB.exists()) {
                        FileChannel src = new FileInputStream(currentDB).getChannel();
                        FileChannel dst = new FileOutputStream(backupDB).getChannel();
                        dst.transferFrom(src, 0, src.size());
                        src.close();
                        dst.close();
                    }
                }
            } catch (Exception e) {
                // A failure here is only recorded, and the method still goes on to the second
                // copy.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // SQLite names its sidecar files by adding -shm and -wal to the database name, so the
            // same three paths are built here and in the restore task.
            String currentDBPath = this.application.getDatabasePath("tacktile_accounting_db").getAbsolutePath();
            String currentDBShmPath = this.application.getDatabasePath("tacktile_accounting_db-shm").getAbsolutePath();
            String currentDBWalPath = this.application.getDatabasePath("tacktile_accounting_db-wal").getAbsolutePath();
            File currentDB = new File(currentDBPath);
            File currentDbShmFile = new File(currentDBShmPath);
            File currentDbWalFile = new File(currentDBWalPath);

            File backUpFile = new File(backup_path, BACkUP_DATABASE_NAME);
            // The sidecars keep their live names inside the backup folder while the main file is
            // renamed to BACkUP_DATABASE_NAME; the restore looks for exactly these names.
            File backUpFileShm = new File(backup_path, "tacktile_accounting_db-shm");
            File backUpFileWal = new File(backup_path, "tacktile_accounting_db-wal");
            try {

                // If the live database is missing, copyFile throws and control jumps to the catch,
                // so no zip is made and no signal is sent.
                FileUtils.copyFile((currentDB), (backUpFile));

                if (currentDbShmFile.exists()) {
                    FileUtils.copyFile(currentDbShmFile, backUpFileShm);
                }

                if (currentDbWalFile.exists()) {
                    FileUtils.copyFile(currentDbWalFile, backUpFileWal);
                }


                String[] zipFileLocationArray;
                // The sidecars go into the zip only when both exist; if just one exists it is
                // copied but left out of the zip, then deleted below.
                if (currentDbShmFile.exists() && currentDbWalFile.exists()) {
                    zipFileLocationArray = new String[]{backUpFile.getAbsolutePath(), backUpFileShm.getAbsolutePath(), backUpFileWal.getAbsolutePath()};
                } else {
                    zipFileLocationArray = new String[]{backUpFile.getAbsolutePath()};
                }
                zipManager.zip(zipFileLocationArray, backupFileName);

                // The loose copies are removed once the zip is written, so only the zip remains as
                // the backup.
                deleteFiles(backUpFile, backUpFileShm, backUpFileWal);

                // The result is posted to the handler so the callback runs on the handler's
                // thread: "create_backup" shows a message, while "share", "email", "drive" and
                // "dropbox" each post the file name to their own LiveData.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (backupType.equals("create_backup")) {
                            activityCallback.showMessage(R.string.msg_backup_created);
                        } else if (backupType.equals("share")) {
                            shareEvent.postValue(backupFileName);
                        } else if (backupType.equals("email")) {
                            emailEvent.postValue(backupFileName);
                        } else if (backupType.equals("drive")) {
                            driveEvent.postValue(backupFileName);
                        } else if (backupType.equals("dropbox")) {
                            dropBoxEvent.postValue(backupFileName);
                        }
                    }
                });

            } catch (Exception exception) {
                // Any copy or zip failure is only recorded; neither the callback nor an event
                // fires, so the screen gets no result for this backup.
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }).start();
    }

    public void setActivityCallback(BackupRestoreCallBack activityCallback) {
        this.activityCallback = activityCallback;
    }

    /**
     * The task receives backupFileName as params[0], which is passed to unzip and to
     * checkFileDirectory, and backupFilePath as params[1], the folder where the extracted files
     * are looked up.
     */
    public void restoreBackupFile(String backupFilePath, String backupFileName) {
        database = AccountingAppDatabase.getInstance(application);
        new restoreAsyncTask().execute(backupFileName, backupFilePath);
    }


    public MutableLiveData<String> getEmailEvent() {
        return emailEvent;
    }

    public MutableLiveData<String> getDriveEvent() {
        return driveEvent;
    }

    public MutableLiveData<String> getDropBoxEvent() {
        return dropBoxEvent;
    }

    public MutableLiveData<String> getShareEvent() {
        return shareEvent;
    }


    public void setActionType(int actionType) {
        this.actionFrom = actionType;
    }

    /**
     * Clears any database files left in the extraction folder by an earlier run, so a stale copy
     * cannot be read as the newly unzipped one.
     */
    private void checkExistingDbFilesForSafeCheck(String fileDir) {

        File file = new File(fileDir);

        File backupFile = new File(file, BACkUP_DATABASE_NAME);
        File backupFileShm = new File(file, "tacktile_accounting_db-shm");
        File backupFileWal = new File(file, "tacktile_accounting_db-wal");

        deleteFiles(backupFile, backupFileShm, backupFileWal);

    }

    public LiveData<OrganizationEntity> getOrganizationEntity() {
        return organizationEntity;
    }

    /**
     * Returns 1 when restored, 2 when unzipping or copying fails, 3 when the backup has version 0
     * or cannot be read, 4 when its version is newer than the live one and 5 when it holds a
     * different organisation; the two mail fields are only filled for 5.
     */
    class restoreAsyncTask extends AsyncTask<String, Void, Integer> {

        private String restoreOrgMail = "";
        private String currentOrgMail = "";

        private restoreAsyncTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Every branch of onPostExecute hides this dialog again, case 1 only after its worker
            // thread has finished.
            activityCallback.showProgressDialog();
        }

        @Override
        protected Integer doInBackground(String... params) {
            // The current organisation row is read from the live database before its files are
            // replaced; these locals shadow the fields of the same names.
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            OrganizationEntity organizationEntity = database.organizationDao().getOrganizationEntityById(orgId);

            Utils.printLogVerbose("DatabaseStatusR", "databaseStatus** "
                    + database.appSettingDao().checkpoint(new SimpleSQLiteQuery("pragma wal_checkpoint(full)")));
            Utils.checkFileDirectory(Constance.APP_FOLDER);
            Utils.checkFileDirectory(Constance.BACKUP_PATH);
            Utils.checkFileDirectory(params[0]);

            checkExistingDbFilesForSafeCheck(params[1]);

            // A false result skips all checks and ends with status 2.
            Boolean result = zipManager.unzip(params[0], params[1]);

            if (result) {
                File file = new File(params[1]);

                File backupFile = new File(file, BACkUP_DATABASE_NAME);
                File backupFileShm = new File(file, "tacktile_accounting_db-shm");
                File backupFileWal = new File(file, "tacktile_accounting_db-wal");

                try {
                    // getVersion reads SQLite's user_version: with a live version of 12, a backup
                    // at 13 returns 4, a backup at 12 or lower goes on to the organisation check,
                    // and a backup at 0 returns 3.
                    int currentVersion = database.getOpenHelper().getReadableDatabase().getVersion();
                    SQLiteDatabase tackTileDb = SQLiteDatabase.openDatabase(backupFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);

                    if (tackTileDb.getVersion() != 0) {
                        int tackTileDbVersion = tackTileDb.getVersion();
                        if (tackTileDbVersion > currentVersion) {
                            return 4;
                        } else {
                            // Scans every organisation row in the backup; with a stored id of 7
                            // and rows 7 and 9, the row 9 returns 5 with both mail addresses. The
                            // scan is skipped when no current organisation row exists.
                            Cursor cursor = tackTileDb.rawQuery("SELECT * FROM OrganizationEntity", null);

                            if (cursor != null) {
                                if (organizationEntity != null) {
                                    while (cursor.moveToNext()) {
                                        // getColumnIndexOrThrow throws when the backup's table
                                        // lacks the column, and the catch below turns that into
                                        // status 3.
                                        long orgIdComp = cursor.getLong(cursor.getColumnIndexOrThrow("orgId"));
                                        String restoreDatabaseMail = cursor.getString(cursor.getColumnIndexOrThrow("registeredEMail"));
                                        if (orgIdComp != PreferenceUtils.readFromPreferences(application, "organisation_id", 0L)) {
                                            this.restoreOrgMail = restoreDatabaseMail;
                                            this.currentOrgMail = organizationEntity.getRegisteredEMail();
                                            return 5;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (tackTileDb.getVersion() == 0) {
                        return 3;
                    }
                } catch (Exception e) {
                    // Any failure while opening or reading the backup is reported as an
                    // incompatible database.
                    e.printStackTrace();
                    Utils.printLogVerbose("db_org_error", e.getMessage());
                    return 3;
                }

                // Only reached after the checks pass, so the live files are never touched for
                // status 3, 4 or 5.
                String currentDBPath = application.getDatabasePath("tacktile_accounting_db").getAbsolutePath();
                String currentDBShmPath = application.getDatabasePath("tacktile_accounting_db-shm").getAbsolutePath();
                String currentDBWalPath = application.getDatabasePath("tacktile_accounting_db-wal").getAbsolutePath();

                File currentDB = new File(currentDBPath);
                File currentDbShmFile = new File(currentDBShmPath);
                File currentDbWalFile = new File(currentDBWalPath);

                // The backup's files are copied over the live files here.
                try {
                    // The main file is always overwritten; a sidecar in the backup replaces the
                    // live one, and a live sidecar the backup lacks is removed.
                    FileUtils.copyFile(backupFile, currentDB);

                    if (backupFileShm.exists()) {
                        FileUtils.copyFile(backupFileShm, currentDbShmFile);
                    } else if (currentDbShmFile.exists()) {
                        currentDbShmFile.delete();
                    }

                    if (backupFileWal.exists()) {
                        FileUtils.copyFile(backupFileWal, currentDbWalFile);
                    } else if (currentDbWalFile.exists()) {
                        currentDbWalFile.delete();
                    }

                    // The extracted copies are removed only on success; after a failure they stay
                    // until checkExistingDbFilesForSafeCheck clears them on the next restore.
                    deleteFiles(backupFile, backupFileShm, backupFileWal);

                    return 1;
                } catch (Exception e) {
                    // Any copy failure gives status 2, which shows the same message as a missing
                    // file.
                    return 2;
                }


            } else {
                return 2;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            switch (integer) {
                case 1:
                    // The flag is saved right away on the main thread, before the restored data is
                    // reopened.
                    PreferenceUtils.saveToPreferences(application, "is_database_restore", true);
                    new Thread(() -> {
                        // Runs on a worker thread, which reads and updates the restored
                        // organisation rows through the database fetched by getDatabase.
                        database = AccountingAppDatabase.getDatabase(application);


                        List<OrganizationEntity> organizationEntities = database.organizationDao().getOrganizationEntities();
                        if (Utils.isObjNotNull(organizationEntities) && !organizationEntities.isEmpty()) {

                            for (OrganizationEntity organizationEntity : organizationEntities) {
                                // Every restored organisation takes the pin and hint currently
                                // saved in preferences, defaulting to "", and push flag 2, so the
                                // restored data keeps this device's pin and hint.
                                organizationEntity.setPin(PreferenceUtils.readFromPreferences(application, "current_pin", ""));
                                organizationEntity.setHint(PreferenceUtils.readFromPreferences(application, "current_hint", ""));
                                organizationEntity.setPushFlag(2);
                                database.organizationDao().updateOrganization(organizationEntity);
                            }

                            // The first row's orgId becomes the active organisation; with an empty
                            // or null list the preference keeps its old id.
                            long orgIdNew = organizationEntities.get(0).getOrgId();
                            PreferenceUtils.saveToPreferences(application, "organisation_id", orgIdNew);
                        }


                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                activityCallback.hideProgressDialog();
                                // The media restore is handed to WorkManager with actionFrom and
                                // "Restore" as input, and it waits for a connected network before
                                // it runs.
                                Data workManagerData = new Data.Builder()
                                        .putInt("actionFrom", actionFrom)
                                        .putString("actionType", "Restore")
                                        .build();

                                Constraints constraints = new Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .build();
                                OneTimeWorkRequest mediaWM = new OneTimeWorkRequest.Builder(BackupRestoreMediaWorkManager.class)
                                        .setConstraints(constraints)
                                        .addTag("RESTORE_MEDIA")
                                        .setInputData(workManagerData)
                                        .build();
                                WorkManager.getInstance(application).enqueue(mediaWM);

                                // The resumed flag is cleared before the success message is shown.
                                AccountingApplication.getInstance().setResumed(false);
                                activityCallback.showMessage(R.string.msg_backup_restored);

                            }
                        });
                    }).start();


                    break;

                case 2:
                    // Status 2: unzip or copy failed, shown as a missing file.
                    activityCallback.hideProgressDialog();
                    activityCallback.showMessage(R.string.msg_file_not_exists);
                    break;

                case 3:
                    // Status 3: the backup has version 0 or could not be read.
                    activityCallback.hideProgressDialog();
                    activityCallback.showMessage(R.string.database_is_not_compatible);
                    break;

                case 4:
                    // Status 4: the backup comes from a newer database version, and the callback
                    // shows its own error.
                    activityCallback.hideProgressDialog();
                    activityCallback.showBackupInCompatibleError();
                    break;

                case 5:
                    // Status 5: the callback receives the current mail first and the backup's mail
                    // second.
                    activityCallback.hideProgressDialog();
                    activityCallback.showBackupOrganisationError(currentOrgMail, restoreOrgMail);
                    break;

                default:
                    // No status outside 1 to 5 is returned by doInBackground, so this branch only
                    // covers unexpected values.
                    activityCallback.hideProgressDialog();
                    activityCallback.showMessage(R.string.please_try_again);
                    break;
            }

        }
    }
}
