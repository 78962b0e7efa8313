/*
 * Manages backups and single-file transfers on Google Drive, caching folder IDs in preferences
 * under each folder's name. startBackup stores the local file, callback and context in fields and
 * runs BackupUploadTask. That task makes sure the root folder "Simple-Accounting-Bookkeeping" and
 * two child folders exist, uploads the file into the backup folder and reports the result on the
 * main thread. Folder lookups try the cached ID first and fall back to a name search, caching what
 * they find; a folder is created when both fail. Single-file download and upload run as Tasks on
 * one single-thread executor, so they run in the order they were submitted.
 */
package app.notifications;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GoogleDriveHelper {


    public interface BackupCallback {
        void onBackupFinished(boolean status);
    }

    private final String tag = "GoogleDriveHelper";
    private Drive drive;
    private Context context;
    /**
     * Set by startBackup and read later by BackupUploadTask, so a second startBackup before the
     * first task finishes changes the file and callback that the running task uses.
     */
    private File localFile;
    private BackupCallback callback;
    private String backupPath = "";

    private final Executor executor = Executors.newSingleThreadExecutor();

    public GoogleDriveHelper(Drive drive) {
        this.drive = drive;
    }

    public GoogleDriveHelper(Context context, Drive drive) {
        this.context = context;
        this.drive = drive;
    }


    /**
     * With a cached ID, fetches that file and checks that it is present and not trashed. Without
     * one, it searches by name and caches the first match. Any error returns false, which makes
     * getOrCreateRootFolder create a new folder.
     */
    private boolean folderExists(String folderName, String folderId) {
        boolean hasFolder = false;
        try {
            if (folderId != null && !folderId.equalsIgnoreCase("")) {

                com.google.api.services.drive.model.File file = drive.files().get(folderId)
                        .setFields("id, name, trashed")
                        .execute();
                // A cached ID that points to a trashed folder counts as missing, so
                // getOrCreateRootFolder creates a new root folder and caches its ID in place of
                // the old one.
                if (file.getId().equalsIgnoreCase(folderId) && !file.getTrashed()) {
                    hasFolder = true;
                }

            } else {
                String query = "mimeType = 'application/vnd.google-apps.folder' and name = '" + folderName + "' and trashed = false";

                FileList result = drive.files().list()
                        .setQ(query)
                        .setSpaces("drive")
                        .execute();
                // When several non-trashed folders share the name, only the first hit is cached.
                if (result.getFiles().size() > 0) {
                    saveFolderId(folderName, result.getFiles().get(0).getId());
                    hasFolder = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasFolder;
    }


    /**
     * Works like folderExists, but a name search accepts only a folder that lists parentFolderId
     * among its parents when a parent ID is given. The cached-ID path does not check the parent.
     * Only IOException is caught here, so runtime exceptions reach the caller.
     */
    private boolean findFolder(String folderName, String folderId, String parentFolderId) {
        boolean hasFolder = false;
        try {
            if (folderId != null && !folderId.equalsIgnoreCase("")) {

                com.google.api.services.drive.model.File file = drive.files().get(folderId)
                        .setFields("id, name, trashed")
                        .execute();
                if (file.getId().equalsIgnoreCase(folderId) && !file.getTrashed()) {
                    hasFolder = true;
                }
            } else {
                String query = "mimeType = 'application/vnd.google-apps.folder' and name = '" + folderName + "' and trashed = false";

                FileList result = drive.files().list()
                        .setQ(query)
                        .setFields("files(id, name, parents, trashed)")
                        .setSpaces("drive")
                        .execute();

                if (result.getFiles() != null && result.getFiles().size() > 0) {
                    for (com.google.api.services.drive.model.File file : result.getFiles()) {
                        // The else branch is also taken when parentFolderId is set but the folder
                        // reports no parents, so such a folder is accepted as a match.
                        if (parentFolderId != null && !parentFolderId.equalsIgnoreCase("")
                                && file.getParents() != null && file.getParents().size() > 0) {
                            for (String parent : file.getParents()) {
                                if (parent.equalsIgnoreCase(parentFolderId)) {
                                    saveFolderId(folderName, file.getId());
                                    hasFolder = true;
                                    break;
                                }
                            }
                        } else {
                            // No parent to match against: take the first folder found
                            saveFolderId(folderName, file.getId());
                            hasFolder = true;
                            break;
                        }
                        // The break inside the parent loop only leaves that loop; this check ends
                        // the loop over files as well.
                        if (hasFolder)
                            break;
                    }
                }
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return hasFolder;
    }

    /**
     * Gives the folder's ID, either a new one from a folder created under parentId or the cached
     * one when findFolder succeeds; an IOException gives null.
     */
    private String getOrCreateFolder(String folderName, String folderId, String parentId) {
        String outputFolder = null;
        try {
            if (!findFolder(folderName, folderId, parentId)) {
                com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                        .setName(folderName)
                        .setMimeType("application/vnd.google-apps.folder")
                        .setParents(Collections.singletonList(parentId));
                com.google.api.services.drive.model.File file = drive.files().create(metadata)
                        .setFields("id, parents")
                        .execute();

                saveFolderId(folderName, file.getId());
                outputFolder = file.getId();
            } else {
                // findFolder returns only a boolean, so the ID is read back from preferences
                // through getSavedFolderId.
                outputFolder = getSavedFolderId(folderName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputFolder;
    }

    // Escapes a value for use inside a quoted Drive query string.
    private static String escapeQueryValue(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again; O'Brien.db becomes O\'Brien.db, and a null value becomes the text
        // "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Downloads the first non-trashed file in the whole Drive whose name matches exactly and
     * writes it to userStorage. When nothing matches, nothing is written and no error is raised.
     * It returns null so it can serve as the Tasks.call result.
     */
    private Void downloadFile(String fileName, File userStorage) throws IOException {
        String query = "name = '" + escapeQueryValue(fileName) + "' and trashed = false";

        FileList result = drive.files().list()
                .setQ(query)
                .setSpaces("drive")
                .setFields("files(id, name,size,mimeType,createdTime,modifiedTime,starred)")
                .execute();

        if (result != null && result.getFiles().size() > 0) {

            try (OutputStream outputStream = new FileOutputStream(userStorage)) {
                drive.files().get(result.getFiles().get(0).getId())
                        .executeMediaAndDownloadTo(outputStream);
            }
        }
        return null;
    }

    /**
     * If any non-trashed file in the Drive already has this name, that file's ID is returned and
     * nothing is uploaded. Otherwise the file is created in folderId, or in "root" when folderId
     * is null.
     */
    private String uploadFile(File fileObj, String folderId) throws IOException {
        final String mimeType = FileUtil.getMimeType(fileObj);

        String query = "name = '" + escapeQueryValue(fileObj.getName()) + "' and trashed=false";

        FileList result = drive.files().list()
                .setQ(query) // create a query with the file name
                .setSpaces("drive")
                .setFields("files(id, name,size,mimeType,createdTime,modifiedTime,starred)")
                .execute();
        if (result != null && result.getFiles().size() > 0) {
            return result.getFiles().get(0).getId();
        }
        List<String> parents = (folderId == null) ? Collections.singletonList("root") : Collections.singletonList(folderId);

        com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                .setParents(parents)
                .setMimeType(mimeType)
                .setName(fileObj.getName());

        FileContent mediaContent = new FileContent(mimeType, fileObj);

        com.google.api.services.drive.model.File file = drive.files().create(metadata, mediaContent).execute();
        return file.getId();
    }

    //-----------------Cache folderId-------------------------//
    private void saveFolderId(String accountingId, String folderId) {

        // Callers pass the folder name as accountingId, so one cached ID is kept for each folder
        // name.
        PreferenceUtils.setSimpleAccountingFolderId(context, accountingId, folderId);
    }


    /**
     * The root folder is created without parents, which puts it at the top level of the user's
     * Drive. An IOException gives null, and that null then becomes the parentId for the child
     * folders.
     */
    public String getOrCreateRootFolder() {
        com.google.api.services.drive.model.File file;
        String rootFolderName = "Simple-Accounting-Bookkeeping";
        String outputFolder = null;
        try {

            // getSavedFolderId is read again in the else branch because folderExists may have just
            // cached an ID found by the name search.
            if (!folderExists(rootFolderName, getSavedFolderId(rootFolderName))) {
                com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                        .setName(rootFolderName)
                        .setMimeType("application/vnd.google-apps.folder");

                file = drive.files().create(metadata).setFields("id").execute();

                saveFolderId(rootFolderName, file.getId());
                outputFolder = file.getId();
            } else {
                outputFolder = getSavedFolderId(rootFolderName);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputFolder;
    }

    public Task<Void> downloadFileAsync(File userStorage, String fileName) {
        return Tasks.call(executor, () -> {
            return downloadFile(fileName, userStorage);
        });
    }

    public String getSavedFolderId(String accountingId) {
        return PreferenceUtils.getAccountingDatabaseFolderId(context, accountingId);
    }

    /**
     * Gathers files from every page by following nextPageToken, then drops each one whose name
     * does not contain ".sab", so a.sab.bak is kept. Returns null when drive is null, or when any
     * page fails, discarding the pages already fetched.
     */
    public List<com.google.api.services.drive.model.File> listSabFiles(String folderId) {
        List<com.google.api.services.drive.model.File> output = null;
        if (this.drive != null) {

            try {
                List<com.google.api.services.drive.model.File> files = new ArrayList<>();
                String pageToken = null;
                do {
                    FileList result = drive.files().list()
                            .setFields("nextPageToken, files(id, name, createdTime)")
                            .setSpaces("drive")
                            .setPageToken(pageToken)
                            .execute();
                    files.addAll(result.getFiles());
                    pageToken = result.getNextPageToken();
                } while (pageToken != null);

                output = files;
                for (int i = 0; i < output.size(); i++) {
                    if (!output.get(i).getName().contains(".sab")) {
                        output.remove(i);
                        // After a removal the later elements shift left, so stepping i back
                        // re-checks the element that moved into slot i.
                        i--;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return output;
    }

    public Task<String> uploadFileAsync(File fileObj, String parentFolderId) {
        return Tasks.call(executor, () -> {
            return uploadFile(fileObj, parentFolderId);
        });
    }

    /**
     * An inner class, so it reads the helper's drive, localFile and callback when it runs rather
     * than when it is created.
     */
    @SuppressLint("StaticFieldLeak")
    class BackupUploadTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... folderPaths) {
            boolean isUploaded = false;

            if (Utils.isObjNotNull(GoogleDriveHelper.this.drive)) {
                try {
                    // The root ID is fetched first because both child folders are looked up and
                    // created under it. The media folder is ensured here, but nothing is uploaded
                    // to it.
                    String rootFolderId = getOrCreateRootFolder();
                    String accountingDatabaseFolderId = GoogleDriveHelper.this.getOrCreateFolder("AccountingBookkeepingBackup", getSavedFolderId("AccountingBookkeepingBackup"), rootFolderId);
                    String accountingMediaFolderId = GoogleDriveHelper.this.getOrCreateFolder("Accounting-Media", getSavedFolderId("Accounting-Media"), rootFolderId);

                    // Create metadata object
                    com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File();
                    metadata.setName(GoogleDriveHelper.this.localFile.getName());
                    metadata.setMimeType("application/octet-stream");

                    metadata.setParents(Collections.singletonList(accountingDatabaseFolderId));
                    FileContent fileContentereau = new FileContent("application/octet-stream", GoogleDriveHelper.this.localFile);
                    com.google.api.services.drive.model.File driveFile = GoogleDriveHelper.this.drive.files().create(metadata, fileContentereau)
                            .setFields("id, parents")
                            .execute();

                    // Success means Drive returned a non-empty ID; any exception in the steps
                    // above leaves the result false.
                    if (driveFile.getId() != null && !driveFile.getId().equalsIgnoreCase("")) {
                        isUploaded = true;
                    }

                } catch (Exception e) {
                    // handle execpetion calling google
                    e.printStackTrace();
                }
            }
            return isUploaded;
        }

        @Override
        protected void onPostExecute(Boolean isUploaded) {
            // Runs on the main thread with the callback last stored by startBackup.
            GoogleDriveHelper.this.callback.onBackupFinished(isUploaded);

        }

    }


    /**
     * When drive is null, the callback gets false at once on the calling thread, and no task is
     * started.
     */
    public void startBackup(Context context, BackupCallback callback, String path) {
        try {
            this.backupPath = path;
            this.localFile = new File(path);
            this.callback = callback;
            this.context = context;

            if (Utils.isObjNotNull(this.drive)) {
                new BackupUploadTask().execute();
            } else {
                this.callback.onBackupFinished(false);
            }
        } catch (Exception ex) {
            this.callback.onBackupFinished(false);
        }
    }

}
