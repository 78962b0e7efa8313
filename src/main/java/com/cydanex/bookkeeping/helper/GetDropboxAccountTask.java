/*
 * Fetches the current Dropbox account off the main thread and reports the result back through a
 * callback. doInBackground keeps any DbxException in a field, and onPostExecute calls onError when
 * that field is set, otherwise onComplete with the account.
 */
package com.cydanex.bookkeeping.helper;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;

/** Task for getting a Dropbox account */
public class GetDropboxAccountTask extends AsyncTask<Void, Void, FullAccount> {

  private final DbxClientV2 mDbxClient;
  private final Callback mCallback;
  /**
   * Written in doInBackground and read in onPostExecute, which AsyncTask runs after it.
   */
  private Exception mException;

  public interface Callback {
    void onComplete(FullAccount result);

    void onError(Exception e);
  }

  public GetDropboxAccountTask(DbxClientV2 dbxClient, Callback callback) {
    mDbxClient = dbxClient;
    mCallback = callback;
  }

  @Override
  protected void onPostExecute(FullAccount result) {
    super.onPostExecute(result);
    if (mException != null) {
      mCallback.onError(mException);
    } else {
      mCallback.onComplete(result);
    }
  }

  @Override
  protected FullAccount doInBackground(Void... params) {
    try {
      return mDbxClient.users().getCurrentAccount();
    } catch (DbxException e) {
      mException = e;
    }
    return null;
  }
}
