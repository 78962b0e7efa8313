/*
 * Shows a confirmation dialog that names a backup and, once the user confirms, writes a backup
 * file on a background thread while a progress dialog is shown. setBackupData must be called
 * before the dialog is created, because onCreateDialog formats the title and message with
 * backupName and onBackupComplete calls the stored callback. The worker thread runs createBackup
 * and then posts onBackupComplete through the handler created in onCreateDialog, so hiding the
 * progress dialog and calling the callback happen on that handler's thread. backupFailed is shared
 * by the two threads and is volatile, so a failure recorded on the worker is seen when the
 * completion runs.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.listeners.ValueCallback2;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.InvoiceProgressDialog;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;
import java.util.Objects;

public class BackupDialog extends DialogFragment implements View.OnClickListener {

    private Dialog dialog;
    private Context context;
    TextView titleView, messageView;
    /**
     * Empty until setBackupData is called; it appears in the displayed texts and inside the
     * generated file name.
     */
    String backupName = "";

    /**
     * Created in onCreateDialog with no Looper argument, so it is bound to the thread that built
     * the dialog; posts from the backup thread run there.
     */
    Handler handler;

    private ValueCallback2 callback;

    /**
     * Set to false before each backup starts and set to true only in createBackup's catch block;
     * volatile because the worker thread writes it and onBackupComplete reads it on the handler
     * thread.
     */
    private volatile boolean backupFailed;

    private void bindClickListeners() {
        dialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        dialog.findViewById(R.id.tvOk).setOnClickListener(this);
    }

    private void bindViews() {
        titleView = dialog.findViewById(R.id.tvTitle);
        messageView = dialog.findViewById(R.id.tvMsg);
    }

    /**
     * Any Exception or Error from the backup is logged and sent to Crashlytics, and marks the
     * backup as failed so that the callback is not told it succeeded.
     */
    private void createBackup(String fileName) {
        // Catching Error as well as Exception stops any failure from escaping the worker thread,
        // so the thread always goes on to post onBackupComplete.
        try {
            StorageUtils.createAppUpdateBackup(context,fileName,
                    StorageUtils.getBackupFile(context),null);
        } catch (Exception | Error e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            backupFailed = true;
        }
    }

    /**
     * Runs on the handler's thread after the worker finishes. The dialog is dismissed whether or
     * not the backup succeeded, and the callback receives tvOk's id as the sign that a backup was
     * made.
     */
    private void onBackupComplete() {
        InvoiceProgressDialog.hideProgressDialog();
        if (!backupFailed) {
            callback.onUpdated(R.id.tvOk, 0, null);
        }
        dialog.dismiss();
    }

    public void setBackupData(String backupName, ValueCallback2 callback) {
        this.backupName = backupName;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.tvOk:
                if (dialog != null) {
                    // For example, backupName "Shop" gives "Backup(Shop)", then DateUtil's
                    // formatting of the current time, then ".sab".
                    String fileName = "Backup(" + backupName + ")" + DateUtil.getBackupFormat(
                            new Date()) + ".sab";
                    // Cleared before the thread starts so that a failure from an earlier attempt
                    // cannot suppress this attempt's callback.
                    backupFailed = false;
                    new Thread(
                            () -> {
                                createBackup(fileName);
                                handler.post(this::onBackupComplete);
                            }
                    ).start();
                    // onBackupComplete is posted to the handler on the thread running this click,
                    // so it cannot run until this show call has returned.
                    InvoiceProgressDialog.showProgress(getActivity(),
                            getString(R.string.creating_backup_file));
                    // Completion is signalled by the backup thread once writing has finished;
                    // onBackupComplete reports tvOk only if the backup succeeded.
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getContext();
        handler = new Handler();
        // With no context the dialog field stays null and null is returned.
        if (context != null) {
            dialog = new Dialog(context);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_backup);
            bindViews();
            bindClickListeners();
            // Html.fromHtml renders markup from the string resources, with backupName substituted
            // as the format argument.
            titleView.setText(Html.fromHtml(getString(R.string.backup_t1, backupName)));
            messageView.setText(Html.fromHtml(getString(R.string.backup_m1, backupName)));
        }
        return dialog;
    }

}
