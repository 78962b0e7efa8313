/*
 * Keeps one static Dropbox client for backing up database and media files. The constructor builds
 * the client when preferences already hold a non-blank OAuth token. initDropboxConnection starts
 * the OAuth flow, and linkDropBox then saves the returned token and builds the client. The upload,
 * list, search and download methods all use that shared client and give up while it is null. The
 * Task-returning methods run on this instance's single-thread executor, so they finish in the
 * order they were submitted. Unlinking revokes the token, drops the client and blanks the stored
 * token.
 */
package com.cydanex.bookkeeping.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.network.ServerSetting;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.SearchMode;
import com.dropbox.core.v2.files.SearchResult;
import com.dropbox.core.v2.files.WriteMode;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** This class is responsible for establishing connection with Dropbox. */
public class DropboxHelper {

  // key for Dropbox link
  public static final int REQUEST_LINK_TO_DBX = 100;
  public static final String DIR_ACCOUNTING_DB_BACKUP =
      "/AccountingBackup/"; // Dropbox file storage directory
  public static final String DIR_ACCOUNTING_MEDIA_BACKUP =
          "/Accounting-Media/"; // Dropbox file storage directory
  private static final String APP_KEY = "YOUR_DROPBOX_APP_KEY"; // Dropbox App key
  public static final String URL_ACCOUNT_INFO = "/account/info"; // Dropbox User Info
  /**
   * Static, so every helper shares one client, and initDbxClient builds it only while it is null;
   * a new token takes effect only after unlinking clears it.
   */
  private static DbxClientV2 sDbxClient;
  private Context context;
  /**
   * A single thread, so tasks from one helper never run at the same time.
   */
  private final Executor mExecutor = Executors.newSingleThreadExecutor();

  /**
   * Constructor
   *
   * @param context
   */
  public DropboxHelper(Context context) {
    this.context = context;
    initDropbox();
  }

  // --------------------------------------------------------------------------------------------------
  // Backup Database on DropBox related methods
  /**
   * Upload database file from local directory to Dropbox
   *
   * @param oldPath
   * @param destinationPath (String)
   * @return true if upload success else return false
   */
  public boolean uploadfileInDropbox(String oldPath, String destinationPath) {
    // Returns true only when the client and destinationPath are non-null and the upload finishes;
    // any exception, including a missing local file, is printed and gives false. For example,
    // "db.bak" is sent to "/AccountingBackup/db.bak", with no OVERWRITE mode set.
    boolean isUploadSuccess = false;

    FileInputStream inputStream = null;
    try {
      if (Utils.isObjNotNull(sDbxClient) && Utils.isObjNotNull(destinationPath)) {
        inputStream = new FileInputStream(oldPath);
        FileMetadata metadata =
            sDbxClient
                .files()
                .uploadBuilder(DIR_ACCOUNTING_DB_BACKUP + destinationPath)
                .uploadAndFinish(inputStream);
        isUploadSuccess = true;
      }
    } catch (DbxException dbxException) {
      dbxException.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (Throwable ignored) {
      }
    }
    return isUploadSuccess;
  }


  /**
   * Works like uploadfileInDropbox but targets the media folder, e.g. "a.jpg" becomes
   * "/Accounting-Media/a.jpg".
   */
  public boolean uploadMediafileInDropbox(String oldPath, String destinationPath) {
    boolean isUploadSuccess = false;

    FileInputStream inputStream = null;
    try {
      if (Utils.isObjNotNull(sDbxClient) && Utils.isObjNotNull(destinationPath)) {
        inputStream = new FileInputStream(oldPath);
        FileMetadata metadata =
                sDbxClient
                        .files()
                        .uploadBuilder(DIR_ACCOUNTING_MEDIA_BACKUP + destinationPath)
                        .uploadAndFinish(inputStream);
        isUploadSuccess = true;
      }
    } catch (DbxException dbxException) {
      dbxException.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (Throwable ignored) {
      }
    }
    return isUploadSuccess;
  }

  /**
   * Get FullAccount object from Dropbox
   *
   * @param callback : GetDropboxAccountTask.Callback
   */
  public void getDropboxAccount(GetDropboxAccountTask.Callback callback) {
    // Hands over the current static client; the callback fires on the main thread once the task
    // ends.
    new GetDropboxAccountTask(sDbxClient, callback).execute();
  }

  /** Unlink with Dropbox */
  public void unlinkDropboxLink() {
    if (sDbxClient != null) {
      // Revoking needs the network, so it runs on an AsyncTask, and isDropboxLinked can still
      // return true until that task clears the token.
      new UnlinkDropboxAsync().execute();
    }
  }

  /**
   * Check if Dropbox is linked with accounting app
   *
   * @return true if link is available
   */
  public boolean isDropboxLinked() {
    // Only checks for a non-blank stored token, not that a client has been built.
    return hasToken();
  }

  /** Initialize setup for Dropbox connection */
  public void initDropboxConnection() {
    AccountingApplication.getInstance().setResumed(false);
    // The result of this flow is read later by linkDropBox through Auth.getOAuth2Token.
    Auth.startOAuth2Authentication(context, APP_KEY);
  }

  /** Link with Dropbox */
  public void linkDropBox() {
    if (!hasToken()) {
      // Returns null until the OAuth flow completes, in which case nothing is saved and
      // initDbxClient skips a null or blank token.
      String accessToken = Auth.getOAuth2Token();
      if (accessToken != null) {
        PreferenceUtils.setOAuthDBxAccessToken(context, accessToken);
      }
    }
    initDbxClient(getAccessToken());
  }

  /** Initialize Dropbox client. */
  public void initDropbox() {
    if (hasToken()) {
      initDbxClient(getAccessToken());
    }
  }

  /**
   * Helper methods
   *
   * @param accessToken
   */
  private void initDbxClient(String accessToken) {
    // Null or blank tokens are skipped, and so is any call made while a client already exists.
    if (accessToken != null && !accessToken.trim().equals("") && sDbxClient == null) {
      DbxRequestConfig config =
          ServerSetting.dropbox(DbxRequestConfig.newBuilder("examples-v2-demo")
              .withHttpRequestor(new OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient())))
              .build();
      sDbxClient = new DbxClientV2(config, accessToken);
    }
  }

  private boolean hasToken() {
    String token = PreferenceUtils.getOAuthDBxAccessToken(context);
    return (token != null && !token.trim().equals(""));
  }

  private String getAccessToken() {
    return PreferenceUtils.getOAuthDBxAccessToken(context);
  }


  /**
   * The Task resolves to the uploaded file's metadata, or to null when the client or path is null
   * or the upload throws, because exceptions are caught inside. OVERWRITE replaces a file already
   * at that path.
   */
  public Task<FileMetadata> uploadMediaFileInDropbox(String oldPath, String destinationPath) {
    return Tasks.call(
        mExecutor,
        () -> {
          FileInputStream inputStream = null;
          try {
            if (Utils.isObjNotNull(sDbxClient) && Utils.isObjNotNull(destinationPath)) {
              inputStream = new FileInputStream(oldPath);
              FileMetadata metadata =
                  sDbxClient
                      .files()
                      .uploadBuilder(DIR_ACCOUNTING_MEDIA_BACKUP + destinationPath)
                      .withMode(WriteMode.OVERWRITE)
                      .uploadAndFinish(inputStream);
              return metadata;
            }
          } catch (DbxException dbxException) {
            dbxException.printStackTrace();
          } catch (Exception e) {
            e.printStackTrace();
          } finally {
            try {
              if (inputStream != null) {
                inputStream.close();
              }
            } catch (Throwable ignored) {
            }
          }

          return null;
        });
  }

  /**
   * Follows the cursor while getHasMore is true, so a folder spread over three pages yields a list
   * of three results. Failures are sent to Crashlytics and the Task resolves to null.
   */
  public Task<List<ListFolderResult>> getListOfFileAndFolderFromFolder(int pathType) {
    return Tasks.call(
        mExecutor,
        () -> {
          try {

            if (Utils.isObjNotNull(sDbxClient)) {
              List<ListFolderResult> listFolderResults = new ArrayList<>();
              ListFolderResult result =
                  sDbxClient.files().listFolder(getFolderPath(pathType));
              while (true) {
                listFolderResults.add(result);

                if (!result.getHasMore()) {
                  break;
                }

                result = sDbxClient.files().listFolderContinue(result.getCursor());
              }
              return listFolderResults;
            }
          } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
          }
          return null;
        });
  }

  public Task<SearchResult> searchFileByName(String path, String filename) {
    // Returns null rather than a Task when no client exists, so callers must check before adding
    // listeners.
    if (sDbxClient != null)
      return Tasks.call(
          mExecutor,
          () ->
              sDbxClient.files().searchBuilder(path, filename).withMode(SearchMode.FILENAME).start());

    return null;
  }

  // 1 = database backups, 2 = media backups
  private static String getFolderPath(int pathType) {
    // Any pathType other than 1 or 2 gives the empty string.
    String path = "";
    switch (pathType) {
      case 1:
        path = DropboxHelper.DIR_ACCOUNTING_DB_BACKUP;
        break;
      case 2:
        path = DropboxHelper.DIR_ACCOUNTING_MEDIA_BACKUP;
        break;
    }
    return  path;
  }


  /**
   * Scans every page of dir for a name equal to fileName ignoring case, then downloads dir +
   * fileName into file, so dir must end with "/", as in "/AccountingBackup/" + "db.bak". The
   * outcome comes back as a status string, and no exception is thrown.
   */
  public String downloadFileByFileNameNew(File file, String dir, String fileName) {
    if (Utils.isObjNotNull(sDbxClient)) {
      try {
        ListFolderResult result = sDbxClient.files().listFolder(dir);
        boolean found = false;
        while (true) {
          for (Metadata metadata : result.getEntries()) {
            System.out.println(metadata.getPathLower());
            if (metadata.getName().equalsIgnoreCase(fileName)) {
              found = true;
            }
          }

          if (!result.getHasMore()) {
            break;
          }
          result = sDbxClient.files().listFolderContinue(result.getCursor());
        }

        // After the loop, result holds only the last page. The download is attempted only when
        // an entry on any page matches fileName.
        if (Utils.isObjNotNull(result)) {
          if (found) {
            // try-with-resources closes the local stream even when the download throws.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
              sDbxClient.files().download(dir + fileName).download(outputStream);
            }
            return "file downloaded";
          } else {
            return "File missing";
          }
        } else {
          return "File missing";
        }
      } catch (DbxException e) {
        e.printStackTrace();
        // All three error kinds give the same "File error--->" prefix followed by the exception
        // message.
        return "File error--->" + e.getMessage();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        return "File error--->" + e.getMessage();
      } catch (IOException e) {
        e.printStackTrace();
        return "File error--->" + e.getMessage();
      }
    } else return "Dbx client null";
  }

  /**
   * Not static, so it can reach the outer helper's context to blank the stored token.
   */
  public  class UnlinkDropboxAsync extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
      try {
        // A failed revoke is only printed, and the client and token below are still cleared, so
        // the app unlinks even when offline.
        sDbxClient.auth().tokenRevoke();
      } catch (Exception e) {
        e.printStackTrace();
      }
      sDbxClient = null;
      // A blank token makes hasToken false, so isDropboxLinked reports unlinked.
      PreferenceUtils.setOAuthDBxAccessToken(context, "");
      return null;
    }
  }
}
