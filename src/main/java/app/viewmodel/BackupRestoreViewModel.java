/*
 * Backs up and restores the app's SQLite database, and reports results through a DocumentActions
 * listener and one LiveData per backup destination. startBackup checkpoints the write-ahead log on
 * a worker thread, writes a backup through StorageUtils and posts its Uri to the LiveData chosen
 * by the caller's destination key. restoreBackup runs RestoreTask, which unzips the archive into
 * the temp directory and checks the unpacked database's version and organisation rows. It then
 * copies the database and any shm/wal companions over the live files. On success, a plain thread
 * rewrites the organisation rows and posts RestoreMediaRunnable to the handler. setListener must
 * be called first, because the restore path calls the listener without a null check.
 */
package app.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.listeners.DocumentActions;


import androidx.sqlite.db.SimpleSQLiteQuery;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.ZipManager;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.Date;
import java.util.List;

public class BackupRestoreViewModel extends AndroidViewModel {

    /**
     * Name of the database file expected inside an unzipped backup; RestoreTask and
     * clearTempDatabase both resolve it inside the temp directory.
     */
    public static String backupFileName = "SimpleAccountingBackup.db";
    /**
     * Each of these four holds the Uri of the latest backup for one destination key in
     * notifyDestination; observers reach them through the getters.
     */
    private final MutableLiveData<Uri> shareUriLiveData = new MutableLiveData<>();
    private final MutableLiveData<Uri> emailUriLiveData = new MutableLiveData<>();
    private final MutableLiveData<Uri> driveUriLiveData = new MutableLiveData<>();
    private final MutableLiveData<Uri> dropboxUriLiveData = new MutableLiveData<>();
    /**
     * Bound once to the organisation id read at construction; a later change to the stored id does
     * not re-point it.
     */
    private final LiveData<OrganizationEntity> organisationLiveData;
    final Application application;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that built the view model; the worker threads use it to get back to that thread.
     */
    Handler handler;
    DocumentActions listener;
    /**
     * Sent as "actionFrom" in the restore media work request; it stays 0 until setBackupMode is
     * called.
     */
    int backupMode = 0;
    /**
     * Reassigned by restoreBackup, startBackup and finishRestore before each uses it.
     */
    private AccountingAppDatabase database;
    private final ZipManager zipManager;
    private long organisationId;

    public BackupRestoreViewModel(Application application) {
        super(application);
        this.application = application;
        zipManager = new ZipManager();
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        // organisation_id falls back to 0 when it was never stored.
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        organisationLiveData = database.organizationDao().getOrganizationEntityLiveDataById(organisationId);
    }

    /**
     * The task receives (path, type) in that order; doInBackground reads only params[0], the
     * archive path.
     */
    public void restoreBackup(String backupType, String backupFilePath) {
        database = AccountingAppDatabase.getInstance(application);
        new RestoreTask().execute(backupFilePath, backupType);
    }

    /**
     * Result codes: 1 copied, 2 unzip or copy failed, 3 unreadable backup or version 0, 4 backup
     * newer than the app's schema, 5 backup holds another organisation. onPostExecute maps each
     * code to a listener call.
     */
    @SuppressLint("StaticFieldLeak")
    class RestoreTask extends AsyncTask<String, Void, Integer> {

        // Enclosing view model, reached from RestoreMediaRunnable
        final BackupRestoreViewModel owner = BackupRestoreViewModel.this;

        /**
         * currentEmail and dbEmail are filled only on the path that returns 5, and are read in
         * onPostExecute for onRename.
         */
        private String currentEmail = "";
        private String dbEmail = "";

        private RestoreTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work starts, so the listener must
            // already be set.
            listener.onDelete();
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Reads the organisation id again at run time instead of using the field captured by
            // the constructor.
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            OrganizationEntity organizationEntity = database.organizationDao().getOrganizationEntityById(organisationId);
            // A full checkpoint moves the write-ahead log contents into the main database file;
            // its result is only logged.
            String databaseStatus = String.valueOf(database.rawQueryDao().runQuery(new SimpleSQLiteQuery("pragma wal_checkpoint(full)")));

            Utils.printLogVerbose("DatabaseStatusR","databaseStatus** "+ databaseStatus);

            String tempBackupDirectory = StorageUtils.getTempDirectory(application).getPath();
            // Removes leftovers from an earlier restore, so that a file missing from this archive
            // can't be replaced by a stale one.
            clearTempDatabase(tempBackupDirectory);

            // A false result skips every check and ends with code 2.
            boolean isUnzip = zipManager.unzip(params[0], tempBackupDirectory);
            if (isUnzip) {
                File tempDbFile = new File(tempBackupDirectory);
                File tempDatabaseFile = new File(tempDbFile, backupFileName);
                File tempDbShmFile = new File(tempDbFile, "tacktile_accounting_db-shm");
                File tempDbWalFile = new File(tempDbFile, "tacktile_accounting_db-wal");

                try {
                    // getVersion reads SQLite's user_version of the live database, which
                    // getWritableDatabase opens if it is not already open.
                    int applicationDatabaseVersion = database.getOpenHelper().getWritableDatabase().getVersion();
                    // A missing or non-database file makes this throw, and the catch below turns
                    // that into code 3.
                    SQLiteDatabase tempDatabase = SQLiteDatabase.openDatabase((tempDatabaseFile.getPath()), null, SQLiteDatabase.OPEN_READONLY);

                    // Example: a backup at version 12 against an app at version 10 returns 4, so a
                    // newer schema is never copied in.
                    if (tempDatabase.getVersion() > applicationDatabaseVersion) {
                        return 4;
                    }
                    // Version 0, which SQLite reports for a file never given a user_version, ends
                    // with code 3; any other version has its organisation rows checked.
                    if (tempDatabase.getVersion() != 0) {
                        Cursor orgCursor = tempDatabase.rawQuery("SELECT * FROM OrganizationEntity", null);
                        // When the current organisation has no local row, organizationEntity is
                        // null, the check is skipped and the restore goes on to the copy.
                        if (orgCursor != null && organizationEntity != null) {
                            while (orgCursor.moveToNext()) {
                                long tempOrganisationId = orgCursor.getLong(orgCursor.getColumnIndexOrThrow("orgId"));
                                String tempEmailId = orgCursor.getString(orgCursor.getColumnIndexOrThrow("registeredEMail"));
                                // The first row whose orgId differs from the stored id aborts with
                                // code 5. Example: stored id 7 and a backup row with orgId 9
                                // returns 5, while a backup whose rows all have orgId 7 continues.
                                if (tempOrganisationId != PreferenceUtils.readFromPreferences(application, "organisation_id", 0L)) {
                                    dbEmail = tempEmailId;
                                    currentEmail = organizationEntity.getRegisteredEMail();
                                    return 5;
                                }
                            }
                        }
                    } else {
                        if (tempDatabase.getVersion() == 0) {
                            return 3;
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.printLogVerbose("db_org_error", e.getMessage());
                    return 3;
                }

                // The live files are resolved by name through getDatabasePath, next to the shm and
                // wal files of the same database.
                File applicationDatabaseFile = new File(application.getDatabasePath("tacktile_accounting_db").getAbsolutePath());
                File applicationShmFile = new File(application.getDatabasePath("tacktile_accounting_db-shm").getAbsolutePath());
                File applicationWalFile = new File(application.getDatabasePath("tacktile_accounting_db-wal").getAbsolutePath());
                try {
                    FileUtil.copyFileToAnotherLocation(tempDatabaseFile, applicationDatabaseFile);
                    // An shm or wal file in the backup replaces the app's one, and one of the
                    // app's that the backup lacks is removed.
                    if (tempDbShmFile.exists()) {
                        FileUtil.copyFileToAnotherLocation(tempDbShmFile, applicationShmFile);
                    } else if (applicationShmFile.exists()) {
                        applicationShmFile.delete();
                    }
                    if (tempDbWalFile.exists()) {
                        FileUtil.copyFileToAnotherLocation(tempDbWalFile, applicationWalFile);
                    } else if (applicationWalFile.exists()) {
                        applicationWalFile.delete();
                    }
                    // Temp copies are removed only after a full copy; if the copy throws, they
                    // stay until clearTempDatabase runs on the next restore.
                    deleteFiles(tempDatabaseFile, tempDbShmFile, tempDbWalFile);
                    return 1;
                } catch (Exception e) {
                    return 2;
                }
            }
            // Reached only when unzip returned false.
            return 2;
        }


        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            switch (status) {
                case 1:
                    // Code 1 flags the restore in preferences and resets the deleted-entry sync
                    // time to 0. It then runs finishRestore on a new thread, because onPostExecute
                    // runs on the main thread.
                    PreferenceUtils.saveToPreferences(application, "is_database_restore", true);
                    SyncPreference.setModifiedTimePreferences(application, "deleted_entry_modified_time", 0L);
                    new Thread(() -> finishRestore()).start();
                    break;
                case 2:
                    // Each failure code calls onPrint and then one listener call; any code outside
                    // 1 to 5 falls to the default branch.
                    listener.onPrint();
                    listener.onSelect(2131888083);
                    break;
                case 3:
                    listener.onPrint();
                    listener.onSelect(2131887003);
                    break;
                case 4:
                    listener.onPrint();
                    listener.onShare();
                    break;
                case 5:
                    listener.onPrint();
                    // Passes the current registered email first and the backup's email second.
                    listener.onRename(currentEmail, dbEmail);
                    break;
                default:
                    listener.onPrint();
                    listener.onSelect(2131888668);
                    break;
            }
        }

        /**
         * Gives every restored organisation the pin and hint saved in preferences and push flag 2.
         * It stores the first row's orgId as the current organisation, then posts
         * RestoreMediaRunnable so the rest runs on the handler's thread.
         */
        private void finishRestore() {
            database = AccountingAppDatabase.getDatabase(application);
            List<OrganizationEntity> organizationEntities = database.organizationDao().getOrganizationEntities();
            // A null or empty list skips the updates and leaves organisation_id unchanged.
            if (Utils.isObjNotNull(organizationEntities) && !organizationEntities.isEmpty()) {
                for (OrganizationEntity organizationEntity : organizationEntities) {
                    organizationEntity.setPin(PreferenceUtils.readFromPreferences(application, "current_pin", ""));
                    organizationEntity.setHint(PreferenceUtils.readFromPreferences(application, "current_hint", ""));
                    organizationEntity.setPushFlag(2);
                    database.organizationDao().updateOrganization(organizationEntity);
                }
                // With several rows, the first one returned by the DAO becomes the current
                // organisation.
                PreferenceUtils.saveToPreferences(application, "organisation_id", organizationEntities.get(0).getOrgId());
            }

            handler.post(new RestoreMediaRunnable(RestoreTask.this));
        }
    }

    /**
     * Uses the same three file names that RestoreTask reads from the temp directory.
     */
    private void clearTempDatabase(String tempBackupDirectory) {
        File tempDbFile = new File(tempBackupDirectory);
        File tempDatabaseFile = new File(tempDbFile, backupFileName);
        File tempDbShmFile = new File(tempDbFile, "tacktile_accounting_db-shm");
        File tempDbWalFile = new File(tempDbFile, "tacktile_accounting_db-wal");
        deleteFiles(tempDatabaseFile, tempDbShmFile, tempDbWalFile);
    }

    /**
     * Each file is deleted only if it exists; the result of delete is ignored.
     */
    private void deleteFiles(File databaseFile, File shmFile, File walFile) {
        if (databaseFile.exists()) {
            databaseFile.delete();
        }
        if (shmFile.exists()) {
            shmFile.delete();
        }
        if (walFile.exists()) {
            walFile.delete();
        }
    }

    /**
     * The try covers only starting the thread; createBackup catches its own failures.
     */
    public void startBackup(String from) {
        try {
            database = AccountingAppDatabase.getInstance(application);
            new Thread(() -> createBackup(from)).start();
        } catch (Exception | Error e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void createBackup(String from) {
        try {
            // Flush the write-ahead log into the main database file before copying it
            database.rawQueryDao().runQuery(new SimpleSQLiteQuery("pragma wal_checkpoint(full)"));
            byte[] fileInBlob = StorageUtils.getBackupFile(application);
            // The file name is the fixed prefix plus DateUtil.getBackupFormat of the current time
            // and a .sab extension, so backups taken at different times get separate names, as far
            // as that format tells them apart.
            Uri backupUri = StorageUtils.createManualBackup(application, "SimpleAccountingBackUp" + DateUtil.getBackupFormat(new Date()) + ".sab", fileInBlob, null);
            if (backupUri != null) {
                // Checks that the returned Uri resolves to an existing file before announcing it;
                // otherwise showMessage reports the same failure as a null Uri.
                File backupFile = FileUtil.from(application, backupUri);
                if (backupFile != null && backupFile.exists()) {
                    // Posted to the handler because the "create_backup" branch calls the listener
                    // directly.
                    handler.post(() -> notifyDestination(from, backupUri));
                } else {
                    showMessage(2131887703);
                }
            } else {
                showMessage(2131887703);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * postValue hands the Uri to observers on the main thread. Any key other than the five listed
     * does nothing, so the backup stays written but no one is notified.
     */
    private void notifyDestination(String from, Uri backupFileUri) {
        switch (from) {
            case "share":
                shareUriLiveData.postValue(backupFileUri);
                break;
            case "drive":
                driveUriLiveData.postValue(backupFileUri);
                break;
            case "dropbox":
                dropboxUriLiveData.postValue(backupFileUri);
                break;
            case "email":
                emailUriLiveData.postValue(backupFileUri);
                break;
            case "create_backup":
                listener.onSelect(2131887988);
                break;
        }
    }

    /**
     * Posts to the handler so the listener runs on the handler's thread even when createBackup
     * calls this from its worker.
     */
    private void showMessage(int message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSelect(message);
            }
        });
    }

    public MutableLiveData<Uri> getDriveUri() {
        return driveUriLiveData;
    }

    public MutableLiveData<Uri> getDropboxUri() {
        return dropboxUriLiveData;
    }

    public MutableLiveData<Uri> getEmailUri() {
        return emailUriLiveData;
    }

    public LiveData<OrganizationEntity> getOrganization() {
        return organisationLiveData;
    }

    public MutableLiveData<Uri> getShareUri() {
        return shareUriLiveData;
    }

    /**
     * Read when RestoreMediaRunnable builds its input data, so it must be set before a restore
     * finishes.
     */
    public void setBackupMode(int backupMode) {
        this.backupMode = backupMode;
    }

    public void setListener(DocumentActions listener) {
        this.listener = listener;
    }


}
