/*
 * Looks up a Bluetooth socket off the main thread while a non-cancelable progress dialog is shown,
 * then reports the outcome to a PositionListener. onPreExecute builds and shows the dialog.
 * doInBackground reduces the socket lookup to a status code. onPostExecute passes that code to
 * onPositionChanged and then dismisses the dialog.
 */
package app.notifications;

import app.listeners.PositionListener;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.bluetooth.BluetoothUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class BluetoothConnectTask extends AsyncTask<String, String, Integer> {

    private final String tag = "GetBTSocketConnection";
    private ProgressDialog progressDialog;
    private FragmentActivity fragment;
    private PositionListener callback;

    public BluetoothConnectTask(FragmentActivity fragment, PositionListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(String... folderPaths) {
        // Turns the lookup into a status code: 0 when BluetoothUtils.getSocket gives an object
        // that passes isObjNotNull, and -1 otherwise; the socket itself is not kept here.
        return Utils.isObjNotNull(BluetoothUtils.getSocket(this.fragment)) ? 0 : -1;
    }

    @Override
    protected void onPostExecute(Integer isConnected) {
        super.onPostExecute(isConnected);

        // The listener is called before the activity check, so it gets the code even after the
        // activity has stopped running.
        callback.onPositionChanged(isConnected);

        if (progressDialog != null && Utils.isActivityRunning(this.fragment))
            progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.fragment);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.fragment.getString(R.string.finding_printer));

        try {
            if (Utils.isActivityRunning(this.fragment))
                progressDialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
