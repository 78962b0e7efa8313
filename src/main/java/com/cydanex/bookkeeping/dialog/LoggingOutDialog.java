/*
 * Asks the user to confirm logging out of the configured email, and on OK runs a local backup on a
 * worker thread. After the backup, the worker posts completeLogout to handler, which hides the
 * progress, notifies the listener and closes the dialog. configure must come before the dialog is
 * created, because onCreateDialog builds the message text from email.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.InvoiceProgressDialog;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.listeners.ValueCallback2;

import java.util.Date;
import java.util.Objects;

/**
 * Confirms logout for the configured email. On OK it starts a local backup, shows progress, then
 * finishes the logout a fixed delay after the backup ends.
 */
public class LoggingOutDialog extends DialogFragment {

    @BindView(R.id.logoutEmailDetails)
    TextView logoutEmailDetails;
    @BindView(R.id.noteTv)
    TextView noteTv;
    /**
     * Put into the two messages and into the backup file name.
     */
    String email = "";
    /**
     * Made in onCreateDialog on the main thread; the worker thread posts completeLogout through
     * it.
     */
    Handler handler;
    private Context context;
    private Dialog dialog;
    private ValueCallback2 listener;

    /**
     * Catches Error as well as Exception so that a failed backup is logged to Crashlytics and the
     * worker still goes on to post the logout.
     */
    private void createBackup(String filename) {
        try {
            StorageUtils.createAppUpdateBackup(context, filename, StorageUtils.getBackupFile(context), null);
        } catch (Exception | Error e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs on the main thread through handler. It reports the OK button id to the listener with 0
     * and null as the other values.
     */
    private void completeLogout() {
        InvoiceProgressDialog.hideProgressDialog();
        if (listener != null) {
            listener.onUpdated(R.id.dialogOkBtn, 0, null);
        }
        dialog.dismiss();
    }

    /**
     * Call this before the dialog is shown; the email appears in the text and the backup name.
     */
    public void configure(String email, ValueCallback2 listener) {
        this.email = email;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If there is no context, the view setup is skipped and the dialog field is returned as it
        // stands.
        context = getContext();
        handler = new Handler();
        if (context != null) {
            dialog = new Dialog(context);
            // Throws at once if the dialog has no window.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_logout_account);
            ButterKnife.bind(this, dialog);
            // The string resources are formatted with the email and rendered as HTML.
            logoutEmailDetails.setText(Html.fromHtml(getString(R.string.logging_out_from_account, email)));
            noteTv.setText(Html.fromHtml(getString(R.string.saving_data_in_local_storage, email)));
        }
        return dialog;
    }

    @OnClick({R.id.dialogCancelBtn, R.id.dialogOkBtn})
    void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.dialogCancelBtn) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (id == R.id.dialogOkBtn) {
            if (dialog != null) {
                // The name is "Backup(", the email, ")", the date as formatted by
                // DateUtil.getBackupFormat, and ".sab".
                String fileName = "Backup(" + email + ")" + DateUtil.getBackupFormat(new Date()) + ".sab";
                // Completes 1200 ms after the backup thread has finished.
                Thread thread = new Thread(() -> {
                    createBackup(fileName);
                    handler.postDelayed(() -> completeLogout(), 1200);
                });
                // The progress is shown before the thread starts, so it is already up when
                // completeLogout hides it.
                InvoiceProgressDialog.showProgress(getActivity(), getString(R.string.please_wait));
                thread.start();
            }
        }
    }
}
