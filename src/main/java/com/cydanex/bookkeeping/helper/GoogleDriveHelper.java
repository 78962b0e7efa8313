/*
 * Backs up files to Google Drive inside a fixed folder tree and offers search, read, download and
 * delete calls on a Drive service. The upload path runs in an AsyncTask: it finds or creates the
 * root folder, then two subfolders under it, then creates the file in the backup subfolder and
 * reports the outcome through ResultInterface. Folder ids that are found or created are cached in
 * preferences, keyed by folder name, through getFolderId and setFolderId. Later lookups check a
 * cached id first and search by name only when no id is cached. The Task-returning methods run
 * their Drive requests on one single-thread executor, so those requests run one at a time in the
 * order they were submitted.
 */
package com.cydanex.bookkeeping.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GoogleDriveHelper {

    /**
     * Subfolder under the root that receives uploaded backups; the name is also the preference key
     * for its cached id.
     */
    public static final String DIR_ACCOUNTING_BACKUP = "AccountingBookkeepingBackup";
    /**
     * Second subfolder created under the root during each upload; getAllMediaFiles lists its
     * children using its cached id.
     */
    public static final String DIR_ACCOUNTING_MEDIA_BACKUP = "Accounting-Media";
    private final String TAG = "GoogleDriveHelper";
    /**
     * Top-level Drive folder name, also used as the preference key for the root folder id.
     */
    public static final String FOLDER_NAME = "Simple-Accounting-Bookkeeping";
    /**
     * Folder MIME type used by the Task-returning methods; the upload path uses
     * DRIVE_FOLDER_MIME_TYPE, which has the same value.
     */
    public static String TYPE_GOOGLE_DRIVE_FOLDER = "application/vnd.google-apps.folder";
    private static final String DRIVE_FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";
    /**
     * myFile and filePath are set by uploadFileOnGoogleDrive and read by the background task.
     */
    private File myFile;
    private String filePath = "";
    private Drive mDriveService;
    private ResultInterface mResultInterface;
    /**
     * Context for the preference cache; with the one-argument constructor it stays null until
     * uploadFileOnGoogleDrive sets it.
     */
    private Context mContext;
    /**
     * One worker thread shared by every Task-returning method, so their Drive requests never run
     * concurrently.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Receives the upload outcome: true only when Drive returned an id for the new file.
     */
    public interface ResultInterface{
        public void setDriveResult(boolean isCreated);
    }

    public GoogleDriveHelper(Context mContext, Drive mService) {
        this.mContext = mContext;
        mDriveService = mService;
    }

    public GoogleDriveHelper(Drive mService) {
        mDriveService = mService;
    }

    /**
     * Escapes a value placed inside single quotes of a Drive search query.
     */
    private static String escapeQueryValue(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added before a quote
        // is not doubled again; for example O'Brien becomes O\'Brien. Null passes through
        // unchanged.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Create a Root folder on google drive under which all other folder will be created
     */
    public String createRootFolderOnGoogleDrive() {
        // Returns the verified cached id or the id found by a name search; otherwise it creates
        // the folder at the Drive root, caches the new id and returns it. Returns null when a
        // request throws IOException.
        try {
            if (!checkRootFolderExists(FOLDER_NAME, getFolderId(FOLDER_NAME))) {
                com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
                fileMetadata.setName(FOLDER_NAME);
                fileMetadata.setMimeType(DRIVE_FOLDER_MIME_TYPE);
                com.google.api.services.drive.model.File file = mDriveService.files().create(fileMetadata)
                        .setFields("id")
                        .execute();
                setFolderId(FOLDER_NAME, file.getId());
                return file.getId();
            } else {
                // When the name search succeeded, checkRootFolderExists has already cached the
                // found id, so this read returns it.
                return getFolderId(FOLDER_NAME);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * check if the root folder on drive is already exist or not
     */
    private boolean checkRootFolderExists(String gSub, String folderId) {
        // With a cached id, the folder counts as present only if that id is found and not
        // trashed. Ids are compared case-insensitively.
        boolean isFolderExists = false;
        try {
            if (folderId != null && !folderId.equalsIgnoreCase("")) {
                com.google.api.services.drive.model.File childFile = mDriveService.files().get(folderId).setFields("id, name, trashed").execute();
                // A cached id that points to a trashed folder falls through to false, so the
                // caller creates a new folder and overwrites the cached id.
                if (childFile.getId().equalsIgnoreCase(folderId) && !childFile.getTrashed()) {
                    return true;
                }
            } else {
                // With no cached id, any non-trashed folder with this exact name anywhere in the
                // drive counts; the first match is cached.
                String query = "mimeType = '" + DRIVE_FOLDER_MIME_TYPE + "' and name = '" + gSub + "' and trashed = false";
                FileList driveFolder = mDriveService.files().list().setQ(query).setSpaces("drive").execute();
                if (driveFolder.getFiles().size() > 0) {
                    setFolderId(gSub, driveFolder.getFiles().get(0).getId());
                    isFolderExists = true;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a failed request for the cached id, yields false, which leads
            // the caller to create the folder.
            e.printStackTrace();
        }
        return isFolderExists;
    }

    /**
     * create all other folders under root folder on google drive
     */
    private String createSubFolderInsideRootFolder(String gSub, String sub, String rootFolderId) {
        try {
            if (!checkSubFolderExistsInDrive(gSub, sub, rootFolderId)) {
                com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
                fileMetadata.setName(gSub);
                fileMetadata.setMimeType(DRIVE_FOLDER_MIME_TYPE);
                fileMetadata.setParents(Collections.singletonList(rootFolderId));
                com.google.api.services.drive.model.File file = mDriveService.files().create(fileMetadata)
                        .setFields("id, parents")
                        .execute();
                setFolderId(gSub, file.getId());
                return file.getId();
            } else {
                return getFolderId(gSub);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * check if a sub folder under root folder on drive is already exist or not
     */
    private boolean checkSubFolderExistsInDrive(String gSub, String folderId, String rootFolderId) {
        boolean isUnderRootFolder = false;
        try {
            if (folderId != null && !folderId.equalsIgnoreCase("")) {
                com.google.api.services.drive.model.File childFile = mDriveService.files().get(folderId).setFields("id, name, trashed").execute();
                if (childFile.getId().equalsIgnoreCase(folderId) && !childFile.getTrashed()) {
                    return true;
                }
            } else {
                // The query filters only by name and type; parents are checked below, which is why
                // the fields include parents.
                String query = "mimeType = '" + DRIVE_FOLDER_MIME_TYPE + "' and name = '" + gSub + "' and trashed = false";
                FileList driveFolder = mDriveService.files().list().setQ(query).setFields("files(id, name, parents, trashed)").setSpaces("drive").execute();
                if (driveFolder.getFiles() != null && driveFolder.getFiles().size() > 0) {
                    for (com.google.api.services.drive.model.File childFile : driveFolder.getFiles()) {
                        // Example with root R: if result A has parents [X] and result B has
                        // parents [R], A is skipped and B is cached and returns true. If
                        // rootFolderId is empty or a result lists no parents, the first such
                        // result is accepted.
                        if (rootFolderId != null && !rootFolderId.equalsIgnoreCase("") && childFile.getParents() != null && childFile.getParents().size() > 0) {
                            for (String str : childFile.getParents()) {
                                if (str.equalsIgnoreCase(rootFolderId)) {
                                    setFolderId(gSub, childFile.getId());
                                    return true;
                                }
                            }
                        } else {
                            setFolderId(gSub, childFile.getId());
                            isUnderRootFolder = true;
                        }
                        if (isUnderRootFolder)
                            break;
                    }
                } else
                    return false;
            }
        } catch (SocketTimeoutException e) {
            // On a request failure the method returns the flag as it was when the error occurred.
            e.printStackTrace();
            return isUnderRootFolder;
        } catch (IOException e) {
            e.printStackTrace();
            return isUnderRootFolder;
        }
        return isUnderRootFolder;
    }

    /**
     * Stores the path, callback and context for the background task, then starts it. If there is
     * no Drive service, or setup throws, false is reported synchronously on the calling thread.
     */
    public void uploadFileOnGoogleDrive(Context mContext, ResultInterface mResultInterface, String filePath) {
        try {
            this.filePath = filePath;
            myFile = new File(filePath);
            this.mResultInterface = mResultInterface;
            this.mContext = mContext;
            if (Utils.isObjNotNull(mDriveService)) {
                new UploadDBFileToDriveAsyncTask().execute();
            } else {
                this.mResultInterface.setDriveResult(false);
            }
        } catch (Exception e) {
            this.mResultInterface.setDriveResult(false);
        }
    }

    /**
     * Runs folder setup and the upload off the main thread; any exception gives false.
     */
    class UploadDBFileToDriveAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            boolean isFileCreated = false;
            if (Utils.isObjNotNull(mDriveService)) {
                try {
                    // Order matters: the root id is the parent for both subfolders, and the backup
                    // folder id is the parent of the uploaded file.
                    String rootFolderId = createRootFolderOnGoogleDrive();
                    String accountingBackupFolderId = createSubFolderInsideRootFolder(DIR_ACCOUNTING_BACKUP,getFolderId(DIR_ACCOUNTING_BACKUP),rootFolderId);
                    // The media folder id is not used here; creating the folder caches its id,
                    // which getAllMediaFiles reads later.
                    createSubFolderInsideRootFolder(DIR_ACCOUNTING_MEDIA_BACKUP,getFolderId(DIR_ACCOUNTING_MEDIA_BACKUP),rootFolderId);
                    com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
                    fileMetadata.setName(myFile.getName());
                    fileMetadata.setMimeType("application/octet-stream");
                    fileMetadata.setParents(Collections.singletonList(accountingBackupFolderId));
                    FileContent mediaContent = new FileContent("application/octet-stream", myFile);
                    // Each run creates a new Drive file, even when a file with the same name is
                    // already in the folder.
                    com.google.api.services.drive.model.File file = mDriveService.files().create(fileMetadata, mediaContent)
                            .setFields("id, parents")
                            .execute();
                    // Success is decided only by Drive returning a non-empty id.
                    if (file.getId() != null && !file.getId().equalsIgnoreCase("")) {
                        isFileCreated = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return isFileCreated;
        }

        @Override
        protected void onPostExecute(Boolean isOnDriveUploaded) {
            // Runs on the main thread, so the callback may update UI.
            mResultInterface.setDriveResult(isOnDriveUploaded);
        }
    }

    /**
     * Cached Drive folder id for a folder name, read from preferences with the instance context.
     */
    public String getFolderId(String folderName) {
        return PreferenceUtils.getAccountingDatabaseFolderId(mContext, folderName);
    }

    private void setFolderId(String folderName, String folderId) {
        PreferenceUtils.setSimpleAccountingFolderId(mContext, folderName, folderId);
    }

    /**
     * Lists every file in the drive page by page, then keeps only names containing ".sab". Returns
     * null when there is no service; on failure it returns the list as it stood when the error
     * occurred.
     */
    public List<com.google.api.services.drive.model.File> getOurApplicationCreatedFiles(String fileName) {
        List<com.google.api.services.drive.model.File> filesList = null;
        if (mDriveService != null) {
            try {
                filesList = new ArrayList<>();
                String pageToken = null;
                do {
                    FileList mFileList = mDriveService.files().list().setFields("nextPageToken, files(id, name, createdTime)").setSpaces("drive").setPageToken(pageToken).execute();
                    filesList.addAll(mFileList.getFiles());
                    pageToken = mFileList.getNextPageToken();
                } while (pageToken != null);
                for (int i = 0; i < filesList.size(); i++) {
                    if (!filesList.get(i).getName().contains(".sab")) {
                        filesList.remove(i);
                        // Stepping back re-checks the element that shifted into index i. With
                        // [a.sab, b.txt, c.txt], b is removed at i=1, c moves to index 1 and is
                        // checked next, so only a.sab remains.
                        i--;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filesList;
    }

    /**
     * Returns the id of the first non-trashed folder with this name anywhere in the drive. A new
     * folder is created only when none is found, under folderId or, when folderId is null, under
     * the Drive root.
     */
    public Task<String> createFolderIfNotExist(String folderName, String folderId) {
        return Tasks.call(mExecutor, () -> {
            String query = "mimeType = '" + TYPE_GOOGLE_DRIVE_FOLDER + "' and name = '" + escapeQueryValue(folderName) + "' and trashed=false";
            FileList driveFolder = mDriveService.files().list().setQ(query)
                    .setSpaces("drive")
                    .setFields("files(id, name,size,createdTime,modifiedTime,starred)").execute();
            if (driveFolder != null && driveFolder.getFiles().size() > 0) {
                return driveFolder.getFiles().get(0).getId();
            } else {

                // "root" is the Drive alias for the top of My Drive.
                List<String> parents = folderId == null ? Collections.singletonList("root") : Collections.singletonList(folderId);
                com.google.api.services.drive.model.File driveFile = new com.google.api.services.drive.model.File().setParents(parents).setMimeType(TYPE_GOOGLE_DRIVE_FOLDER).setName(folderName);
                driveFile = mDriveService.files().create(driveFile).execute();
                if (driveFile == null) {
                    throw new IOException("Null result when requesting file creation.");
                }
                return driveFile.getId();
            }
        });
    }

    /**
     * Matches by file name alone, across all folders and types; if a match exists, its id is
     * returned and nothing is uploaded.
     */
    public Task<String> uploadFileIfNotExist(File filePath, String folderId) {
        return Tasks.call(mExecutor, () -> {
            String mimeType = FileUtil.getMimeType(filePath);
            String query = "name = '" + escapeQueryValue(filePath.getName()) + "' and trashed=false";
            FileList driveFolder = mDriveService.files().list().setQ(query).setSpaces("drive").setFields("files(id, name,size,mimeType,createdTime,modifiedTime,starred)").execute();
            if (driveFolder != null && driveFolder.getFiles().size() > 0) {
                return driveFolder.getFiles().get(0).getId();
            } else {
                List<String> parents = folderId == null ? Collections.singletonList("root") : Collections.singletonList(folderId);
                com.google.api.services.drive.model.File driveFile = new com.google.api.services.drive.model.File().setParents(parents).setMimeType(mimeType).setName(filePath.getName());
                FileContent content = new FileContent(mimeType, filePath);
                driveFile = mDriveService.files().create(driveFile, content).execute();
                return driveFile.getId();
            }
        });
    }

    /**
     * Writes the content of the first non-trashed item named folderName to filePath, replacing
     * that file. With no match the local file is left alone and the Task still completes with
     * null.
     */
    public Task<Void> downloadFile(File filePath, String folderName) {
        return Tasks.call(mExecutor, () -> {
            String query = "name = '" + escapeQueryValue(folderName) + "' and trashed = false";
            FileList driveFolder = mDriveService.files().list().setQ(query).setSpaces("drive").setFields("files(id, name,size,mimeType,createdTime,modifiedTime,starred)").execute();
            if (driveFolder != null && driveFolder.getFiles().size() > 0) {
                // The stream is closed even if the download throws; the exception then fails the
                // Task.
                try (FileOutputStream os = new FileOutputStream(filePath)) {
                    mDriveService.files().get(driveFolder.getFiles().get(0).getId()).executeMediaAndDownloadTo(os);
                }
            }
            return null;
        });
    }

    /**
     * A null id completes with no request. files.delete removes the item permanently rather than
     * moving it to the trash.
     */
    public Task<Void> deleteFolderFile(String folderId) {
        return Tasks.call(mExecutor, () -> {
            if (folderId != null) {
                mDriveService.files().delete(folderId).execute();
            }
            return null;
        });
    }

    public Task<List<com.google.api.services.drive.model.File>> searchFolder(String folderName) {
        return Tasks.call(mExecutor, () -> {
            // Unlike createFolderIfNotExist, this query does not exclude trashed folders.
            String query = "mimeType = '" + TYPE_GOOGLE_DRIVE_FOLDER + "' and name = '" + escapeQueryValue(folderName) + "' ";
            FileList driveFolder = mDriveService.files().list().setQ(query).setSpaces("drive").setFields("files(id, name,size,createdTime,modifiedTime,starred)").execute();
            return driveFolder.getFiles();
        });
    }

    public Task<List<com.google.api.services.drive.model.File>> searchFileByName(String fileName, String mimeType) {
        // The query is built on the calling thread; an empty or null mimeType means any type.
        String searchQuery = "name = '" + escapeQueryValue(fileName) + "'";
        if (!TextUtils.isEmpty(mimeType)) {
            searchQuery += " and mimeType ='" + escapeQueryValue(mimeType) + "'";
        }
        String finalSearchQuery = searchQuery;
        return Tasks.call(mExecutor, () -> {
            FileList driveFolder = mDriveService.files().list().setQ(finalSearchQuery).setSpaces("drive").setFields("files(id, name,size,createdTime,modifiedTime,starred)").execute();
            return driveFolder.getFiles();
        });
    }

    /**
     * Follows nextPageToken until it is null, collecting every non-trashed direct child; a null
     * folderId lists the Drive root.
     */
    public Task<List<com.google.api.services.drive.model.File>> searchFilesByFolderId(String folderId) {
        return Tasks.call(mExecutor, () -> {
            String parentId = folderId;
            if (parentId == null) {
                parentId = "root";
            }
            String pageToken = null;
            List<com.google.api.services.drive.model.File> resultFiles = new ArrayList<>();
            do {
                FileList result = mDriveService.files().list()
                        .setQ("'" + escapeQueryValue(parentId) + "' in parents and trashed = false")
                        .setSpaces("drive")
                        .setFields("nextPageToken, files(id, name,size,createdTime,modifiedTime,starred,mimeType)")
                        .setPageToken(pageToken)
                        .execute();
                for (com.google.api.services.drive.model.File file : result.getFiles()) {
                    resultFiles.add(file);
                    System.out.printf("Found file: %s (%s)\n",
                            file.getName(), file.getId());
                }

                pageToken = result.getNextPageToken();
            } while (pageToken != null);
            return resultFiles;
        });
    }

    public Task<List<com.google.api.services.drive.model.File>> getAllMediaFiles() {
        return Tasks.call(mExecutor, () -> {
            String pageToken = null;
            List<com.google.api.services.drive.model.File> resultFiles = new ArrayList<>();
            do {
                // The parent is the cached media folder id, so results depend on an earlier upload
                // or lookup having stored that id.
                FileList result = mDriveService.files().list()
                        .setQ("'" + getFolderId(DIR_ACCOUNTING_MEDIA_BACKUP) + "' in parents and trashed=false")
                        .setSpaces("drive")
                        .setFields("nextPageToken, files(id, name,size,createdTime,modifiedTime,starred,mimeType)")
                        .setPageToken(pageToken)
                        .execute();
                for (com.google.api.services.drive.model.File file : result.getFiles()) {
                    resultFiles.add(file);
                }
                pageToken = result.getNextPageToken();
            } while (pageToken != null);
            return resultFiles;
        });
    }


    /**
     * Makes two requests: one for metadata to get the name, one for the content. Lines are joined
     * without separators, so "a\nb" becomes "ab", and the bytes are decoded with the platform
     * default charset.
     */
    public Task<Pair<String, String>> readFile(String fileId) {
        return Tasks.call(mExecutor, () -> {
            String filename = mDriveService.files().get(fileId).execute().getName();
            InputStream inputStream = mDriveService.files().get(fileId).executeMediaAsInputStream();
            String fileText;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                fileText = builder.toString();
                return Pair.create(filename, fileText);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        });
    }


}
