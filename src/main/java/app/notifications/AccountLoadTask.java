/*
 * Fetches the current account for a Dropbox client on a background thread and reports the result
 * on the main thread through LoadAccountCallback. doInBackground stores any DbxException in a
 * field. onPostExecute then calls onLoadFailed when that field is set, and onAccountLoaded
 * otherwise.
 */
package app.notifications;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;

public class AccountLoadTask extends AsyncTask<Void, Void, FullAccount> {

    public interface LoadAccountCallback {
        void onAccountLoaded(FullAccount account);

        void onLoadFailed(Exception ex);
    }

    private final DbxClientV2 client;
    private final LoadAccountCallback callback;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards; it
     * stays null on success.
     */
    private Exception e;

    public AccountLoadTask(DbxClientV2 client, LoadAccountCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    protected FullAccount doInBackground(Void... params) {
        try {
            return client.users().getCurrentAccount();
        } catch (DbxException e) {
            this.e = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(FullAccount account) {
        super.onPostExecute(account);

        if (e != null) {
            callback.onLoadFailed(e);
        } else {
            callback.onAccountLoaded(account);
        }
    }

}
