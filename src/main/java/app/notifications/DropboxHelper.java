/*
 * Wraps a Dropbox client for linking, loading the account, uploading media and backups,
 * downloading media and revoking the token. The client is a static field shared by every instance.
 * The constructor and completeLink build it from the access token saved in preferences, and
 * RevokeAccessTask clears both the client and the token. initClient builds a client only when none
 * exists, so a new token has no effect until the client is cleared. uploadMediaAsync runs on a
 * single-thread executor, so queued media uploads run one at a time in the order they were
 * submitted.
 */
package app.notifications;

import android.content.Context;
import android.os.AsyncTask;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.network.ServerSetting;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.WriteMode;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DropboxHelper {

    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Static, so completeLink or a revoke on one instance changes the client that every
     * DropboxHelper in the process sees.
     */
    private static DbxClientV2 client;
    private final Context context;

    public DropboxHelper(Context context) {
        this.context = context;

        restoreClient();
    }

    private String getAccessToken() {
        return PreferenceUtils.getOAuthDBxAccessToken(context);
    }

    private boolean hasAccessToken() {

        String accessToken = PreferenceUtils.getOAuthDBxAccessToken(context);
        // Blank or whitespace-only tokens count as absent, so a saved "  " makes this false.
        return (accessToken != null && !accessToken.trim().equals(""));
    }

    private void initClient(String accessToken) {
        // Skipped when a client already exists, even if accessToken differs from the token that
        // client was built with.
        if (accessToken != null && !accessToken.trim().equals("") && client == null) {
            DbxRequestConfig requestConfig = ServerSetting.dropbox(DbxRequestConfig.newBuilder("examples-v2-demo"))
                    .build();
            client = new DbxClientV2(requestConfig, accessToken);
        }
    }

    private static FileMetadata uploadMedia(String fileName, String localPath) {

        // Returns null without uploading unless the client and fileName pass isObjNotNull. An
        // exception while opening or uploading also gives null, so callers cannot tell these cases
        // apart.
        if (Utils.isObjNotNull(client) && Utils.isObjNotNull(fileName)) {
            try (InputStream inputStream = new FileInputStream(localPath)) {

                // OVERWRITE replaces any existing file of the same name under /Accounting-Media/.
                return client.files()
                        .uploadBuilder("/Accounting-Media/" + fileName)
                        .withMode(WriteMode.OVERWRITE)
                        .uploadAndFinish(inputStream);

            } catch (DbxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns a status string instead of throwing: "file downloaded", "File missing", "File
     * error--->" followed by the exception message, or "Dbx client null".
     */
    public String downloadMedia(File saveTo, String path, String fileName) {
        if (Utils.isObjNotNull(client)) {
            try {
                // Walks every page of the listing, following the cursor while getHasMore is true,
                // and sets found when any entry name equals fileName ignoring case.
                ListFolderResult result = client.files().listFolder(path);
                boolean found = false;
                while (true) {
                    for (Metadata metadata : result.getEntries()) {
                        System.out.println(metadata.getName());
                        if (metadata.getName().equalsIgnoreCase(fileName)) {
                            found = true;
                        }
                    }
                    if (!result.getHasMore()) {
                        break;
                    } else {
                        result = client.files().listFolderContinue(result.getCursor());
                    }
                }
                // The download is attempted only when an entry on any page matches fileName.
                if (found) {
                    try (OutputStream downloadFile = new FileOutputStream(saveTo)) {
                        // The download path is path and fileName joined with no separator added,
                        // so "/Accounting-Media/" and "a.jpg" give "/Accounting-Media/a.jpg".
                        client.files().download(path + fileName).download(downloadFile);
                    }
                    return "file downloaded";
                }
                return "File missing";
            } catch (DbxException e) {
                e.printStackTrace();
                return "File error--->" + e.getMessage();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "File error--->" + e.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
                return "File error--->" + e.getMessage();
            }
        } else {
            return "Dbx client null";
        }
    }

    public DbxClientV2 getClient() {
        return client;
    }

    /**
     * Loads the current account on a background thread.
     */
    public void loadAccount(AccountLoadTask.LoadAccountCallback callback) {
        // Hands over the current static client, which is null when no token has been linked.
        new AccountLoadTask(client, callback).execute();
    }

    public void restoreClient() {

        if (hasAccessToken()) {
            String access_token = getAccessToken();
            initClient(access_token);
        }
    }

    public void unlinkAccount() {
        AccountingApplication.getInstance().setResumed(false);
        AccountingApplication.getInstance().setExitedNormally(false);
        // Clears the application's resumed and exited-normally flags, then starts the OAuth flow;
        // completeLink stores the token that this flow produces.
        Auth.startOAuth2Authentication(context, "YOUR_DROPBOX_APP_KEY");
    }


    public boolean isLinked() {
        return hasAccessToken();
    }

    public void completeLink() {

        // A token that is already saved is kept; Auth.getOAuth2Token is read only when none is
        // stored, and a null result stores nothing.
        if (!hasAccessToken()) {
            String accessToken = Auth.getOAuth2Token();
            if (accessToken != null) {
                PreferenceUtils.setOAuthDBxAccessToken(context, accessToken);
            }
        }
        initClient(getAccessToken());
    }

    public void revokeAccess() {
        // With no client, nothing runs and the saved token stays in place.
        if (client != null) {
            new RevokeAccessTask().execute();
        }
    }

    public class RevokeAccessTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A failed revoke is only printed; the static client and the saved token are still
                // cleared, on the background thread.
                client.auth().tokenRevoke();
            } catch (Exception e) {
                e.printStackTrace();
            }
            client = null;
            PreferenceUtils.setOAuthDBxAccessToken(context, "");
            return null;
        }

    }

    public Task<FileMetadata> uploadMediaAsync(String localPath, String fileName) {
        return Tasks.call(executor, () -> {
            return uploadMedia(fileName, localPath);
        });
    }

    /**
     * Uploads a backup file.
     *
     * @return true if the upload succeeded.
     */
    public boolean uploadBackup(String localPath, String backupName) {
        // Runs the network upload on the calling thread and blocks it. It uses the SDK's default
        // write mode rather than uploadMedia's OVERWRITE. Success means uploadAndFinish returned
        // without throwing; the returned metadata is not examined.
        boolean backupSuccess = false;
        if (Utils.isObjNotNull(client) && Utils.isObjNotNull(backupName)) {

            try (InputStream inputStream = new FileInputStream(localPath)) {
                FileMetadata metadata = client.files()
                        .uploadBuilder("/AccountingBackup/" + backupName)
                        .uploadAndFinish(inputStream);
                backupSuccess = true;
            } catch (DbxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return backupSuccess;
    }
}
