/*
 * Dialog fragment that lets a signed-in user change their password: it validates three password
 * fields, then sends the old and new values to the server with the stored access token and
 * organisation id, and acts on the code in the reply. configure must be called before the fragment
 * creates its dialog, since onCreateDialog builds the Dialog on the stored activity and uses it
 * for strings and drawables. Submit and Cancel stop responding to clicks while the request runs
 * and respond again when it returns or fails. A reply code of 200 clears every local table on a
 * background thread and hands off to Utils.onReLoginFailed.
 */
package app.dialogs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import response.ChangePasswordResponse;
import app.network.ApiFactory;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class ChangePasswordDialog extends DialogFragment implements View.OnClickListener {
    private Dialog dialog;

    private AppCompatActivity activity;
    private TextView titleView, errorView;
    private CheckBox oldPasswordToggle, newPasswordToggle, confirmPasswordToggle;

    private EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    Button cancelButton, submitButton;
    private ProgressBar progressBar;

    /**
     * Filled by validateInputs from the trimmed field text and read by onSubmit, so validation
     * must run before the request is made.
     */
    private String userName;
    private String oldPassword, newPassword;

    /**
     * Stores the host activity and the name shown in the title; both are kept only in fields.
     */
    public void configure(AppCompatActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(activity);
        // Not cancelable, so Back or an outside touch does not close it; only Cancel or a
        // successful change dismisses it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_password);

        findViews();

        // Clicks are bound after findViews has filled the fields. The title is then set only for a
        // non-empty userName, as the dialog_welcome string plus ", " and, from the "%s %s"
        // pattern, one more space before the name, giving two spaces in all.
        bindClicks();

        // Show the username
        if (Utils.isStringNotNull(userName))
            titleView.setText(String.format("%s %s",
                    activity.getResources().getString(R.string.dialog_welcome) + ", ", userName));

        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The three visibility check boxes share this listener with the two buttons, and each
        // branch is chosen by view id.
        switch (v.getId()) {
            case R.id.btn_change_password_cancel:
                dismissDialog();
                break;

            case R.id.btn_change_password_submit:
                onSubmit();
                break;

            case R.id.cb_old_password_visi:
                toggleOldVisibility();
                break;

            case R.id.cb_new_password_visi:
                toggleNewVisibility();
                break;

            case R.id.cb_enter_password_visi:
                toggleConfirmVisibility();
                break;
        }
    }

    /**
     * Called when the user want to submit the fields.
     */
    private void onSubmit() {
        // validateInputs also fills oldPassword and newPassword, which are then passed on. Making
        // both buttons unclickable stops a second submission or a cancel while the request is
        // pending; the callbacks in changePassword restore them.
        if (validateInputs()) {
            hideError();
            submitButton.setClickable(false);
            cancelButton.setClickable(false);
            changePassword(oldPassword, newPassword);
        }
    }

    /**
     * Finds the views.
     */
    private void findViews() {
        // Any exception during lookup is printed and recorded rather than thrown.
        try {
            titleView = dialog.findViewById(R.id.tv_welcome_title);
            oldPasswordInput = dialog.findViewById(R.id.et_old_password);
            newPasswordInput = dialog.findViewById(R.id.et_new_password);
            confirmPasswordInput = dialog.findViewById(R.id.et_enter_password);
            submitButton = dialog.findViewById(R.id.btn_change_password_submit);
            cancelButton = dialog.findViewById(R.id.btn_change_password_cancel);
            oldPasswordToggle = dialog.findViewById(R.id.cb_old_password_visi);
            newPasswordToggle = dialog.findViewById(R.id.cb_new_password_visi);
            confirmPasswordToggle = dialog.findViewById(R.id.cb_enter_password_visi);

            errorView = dialog.findViewById(R.id.tv_error_change_password);
            progressBar = dialog.findViewById(R.id.pb_progress_change_password);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Bind the clicklistenner to the views.
     */
    private void bindClicks() {
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        oldPasswordToggle.setOnClickListener(this);
        newPasswordToggle.setOnClickListener(this);
        confirmPasswordToggle.setOnClickListener(this);
    }

    /**
     * Show/Hide the old password of the user.
     */
    private void toggleOldVisibility() {
        // The check box has already toggled when onClick runs, so checked means show. Plain text
        // class shows the characters, and adding the password variation masks them. The cursor is
        // then placed after the last character so typing continues at the end.
        if (oldPasswordToggle.isChecked()) {
            oldPasswordToggle.setBackground(ContextCompat.getDrawable(activity, R.mipmap.ic_visi_on));
            oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            oldPasswordToggle.setBackground(ContextCompat.getDrawable(activity, R.mipmap.ic_visi_off));
            oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        oldPasswordInput.setSelection(oldPasswordInput.getText().length());
    }

    /**
     * Show/Hide the new password of the user.
     */
    private void toggleNewVisibility() {
        // Same show or hide logic as toggleOldVisibility, applied to the new password field.
        if (newPasswordToggle.isChecked()) {
            newPasswordToggle.setBackground(ContextCompat.getDrawable(activity, R.mipmap.ic_visi_on));
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            newPasswordToggle.setBackground(ContextCompat.getDrawable(activity, R.mipmap.ic_visi_off));
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        newPasswordInput.setSelection(newPasswordInput.getText().length());
    }

    /**
     * Show/Hide the confirm password.
     */
    private void toggleConfirmVisibility() {
        // Same show or hide logic as toggleOldVisibility, applied to the confirm field.
        if (confirmPasswordToggle.isChecked()) {
            confirmPasswordToggle.setBackground(ContextCompat.getDrawable(activity, R.mipmap.ic_visi_on));
            confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            confirmPasswordToggle.setBackground(ContextCompat.getDrawable(activity, R.mipmap.ic_visi_off));
            confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
    }

    /**
     * Shows error to the user.
     *
     * @param error message to be shown.
     */
    private void showError(String error) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(error);
    }

    /**
     * Hide the errors from the user.
     */
    private void hideError() {
        // GONE rather than INVISIBLE, so the error line takes no space while hidden.
        errorView.setVisibility(View.GONE);
    }

    /**
     * Dismisses the dialog.
     */
    private void dismissDialog() {
        // Does nothing if the dialog is null or not showing; an exception from dismiss is recorded
        // instead of thrown.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Utils.recordExceptionOnFirebase(e);
        }
    }

    /**
     * Validates the user input for the password change.
     *
     * @return true if all the fields values are valid.
     */
    private boolean validateInputs() {
        // All three values are trimmed, so a field holding only spaces counts as empty. Checks run
        // in field order and stop at the first failure, showing one message; for example, new
        // "abc" with confirm "abd" shows the confirm-password error.
        oldPassword = Objects.requireNonNull(oldPasswordInput.getText()).toString().trim();

        newPassword = Objects.requireNonNull(newPasswordInput.getText()).toString().trim();

        String confirmPassword = Objects.requireNonNull(confirmPasswordInput.getText()).toString().trim();

        if (!Utils.isStringNotNull(oldPassword)) {
            showError(getString(R.string.error_enter_old_password));

            return false;
        } else if (!Utils.isStringNotNull(newPassword)) {
            showError(getString(R.string.error_enter_new_password));

            return false;
        } else if (!Utils.isStringNotNull(confirmPassword)) {
            showError(getString(R.string.error_enter_confirm_password));

            return false;
        } else if (!newPassword.equals(confirmPassword)) {
            showError(getString(R.string.error_confirm_password));

            return false;
        }

        // Network availability is checked only after the fields pass, so a user who is offline
        // with an empty field sees the field error first.
        if (!Utils.isNetworkAvailable(activity)) {
            showError(getString(R.string.error_no_internet));

            return false;
        }

        return true;
    }

    /**
     * Change the password of the user.
     */
    private void changePassword(String oldPass, String newPass) {
        progressBar.setVisibility(View.VISIBLE);

        // The organisation id defaults to 0 and the access token to an empty string when they were
        // never stored; both are sent with the two passwords.
        long organisationId = PreferenceUtils.readFromPreferences(activity, "organisation_id", 0L);
        String accessToken = PreferenceUtils.readFromPreferences(activity, "app_access_token", "");
        Call<ChangePasswordResponse> call = ApiFactory.createService().changePassword(accessToken, oldPass,
                newPass, organisationId);

        // enqueue runs the request asynchronously, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can update views directly.
        call.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                // On a transport failure the buttons respond again and a generic error is shown,
                // leaving the dialog open for another try.
                submitButton.setClickable(true);
                cancelButton.setClickable(true);
                progressBar.setVisibility(View.GONE);

                showError(activity.getString(R.string.alert_unknown_error));
            }

            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                try {
                    // body() is null for an unsuccessful HTTP response; then only the progress bar
                    // and buttons are reset.
                    ChangePasswordResponse changePasswordResponse = response.body();
                    progressBar.setVisibility(View.GONE);
                    submitButton.setClickable(true);
                    cancelButton.setClickable(true);

                    if (Utils.isObjNotNull(changePasswordResponse)) {
                        // Branches on the code field in the body, not on the HTTP status. A code
                        // not listed here leaves the dialog open with no message.
                        if (changePasswordResponse.getCode() == 200) {
                            Log.v("Change pass", "thread: " + Thread.currentThread());
                            // Clearing all tables runs on a new thread and is not awaited: the
                            // dialog closes and onReLoginFailed runs at once with 428 and 1.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.deleteAllDataFromAllTables(AccountingAppDatabase.getInstance(activity));
                                }
                            }).start();

                            dismissDialog();

                            Utils.onReLoginFailed(activity, 428, 1);
                        } else if (changePasswordResponse.getCode() == 401) {
                            // Code 401 shows the old-password error and leaves the dialog open for
                            // correction.
                            showError(activity.getString(R.string.error_old_password_mismatch));
                        } else if (changePasswordResponse.getCode() == 403) {
                            // Code 403 shows a toast and calls the one-argument onReLoginFailed,
                            // without clearing the tables or dismissing this dialog.
                            Utils.showToastOnUIThread(activity,
                                    "Invalid Access Token");
                            Utils.onReLoginFailed(activity);
                        } else if (changePasswordResponse.getCode() == 502) {
                            showError(activity.getString(R.string.error_bad_gateway));
                        } else if (changePasswordResponse.getCode() == 402) {
                            showError("Invalid Parameters");
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response is recorded rather than thrown out
                    // of the callback.
                    Utils.recordExceptionOnFirebase(e);
                }
            }
        });
    }
}
