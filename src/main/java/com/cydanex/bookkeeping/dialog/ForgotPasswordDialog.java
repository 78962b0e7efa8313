/*
 * Asks for an email address, checks it, and hands the trimmed address to a
 * ForgotPasswordListenerInterface before closing. initialization stores the listener;
 * onCreateDialog builds the window and binds the views, and the save button runs isValid, which
 * shows a toast and keeps the dialog open for an empty or malformed address. Cancel only
 * dismisses, and the listener is read at click time, so it may be set any time before save is
 * pressed.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.textfield.TextInputEditText;

public class ForgotPasswordDialog extends DialogFragment {

    public static final String TAG = ForgotPasswordDialog.class.getSimpleName();
    @BindView(R.id.dialogEmailEdt)
    TextInputEditText dialogEmailEdt;
    @BindView(R.id.dialogEmailSave)
    Button dialogEmailSave;
    @BindView(R.id.dialogEmailCancel)
    Button dialogEmailCancel;
    private Dialog dialog;

    private ForgotPasswordListenerInterface forgotPasswordListenerInterface;
    private Handler handler;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(getContext());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forgot_password);

        ButterKnife.bind(ForgotPasswordDialog.this, dialog);
        // The Handler is created on the thread running onCreateDialog, so posted work runs on that
        // thread's looper.
        handler = new Handler();

        dialogEmailSave.setOnClickListener((View v) -> {
            if (isValid()) {
                // Posting defers the callback and dismiss to a later pass of the message loop
                // instead of running them inside the click; the listener is called before the
                // dialog closes.
                handler.post(() -> {
                    if (forgotPasswordListenerInterface != null)
                        forgotPasswordListenerInterface.onForgotPassward(dialogEmailEdt.getText().toString().trim());
                    dialog.dismiss();
                });
            }
        });

        dialogEmailCancel.setOnClickListener((View view) -> {
            dialog.dismiss();
        });

        return dialog;
    }

    public void initialization(ForgotPasswordListenerInterface forgotPasswordListenerInterface) {
        this.forgotPasswordListenerInterface = forgotPasswordListenerInterface;
    }


    private boolean isValid() {
        String email = dialogEmailEdt.getText().toString().trim();

        if (!Utils.isStringNotNull(email)) {
            Utils.showToastMsg(getContext(), getString(R.string.msg_enter_email));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Utils.showToastMsg(getContext(), getString(R.string.msg_enter_valid_email));
            return false;
        } else {
            return true;
        }
    }

    public interface ForgotPasswordListenerInterface {
        void onForgotPassward(String emailAddress);
    }
}
