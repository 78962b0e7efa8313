/*
 * Shows a dialog where the user can either resend a verification email to the shown address or
 * edit that address and send the change to the server. Callers call initialize, and optionally
 * setUseAlternateTitle and setEmailChangeListener, before the dialog is created, because
 * onCreateDialog reads email and useAlternateTitle while building the view. The resend button
 * validates the text and hands it to the EmailSubmitListener. The change button first switches the
 * field into edit mode; a second press validates the address and calls sendVerificationEmail. A
 * success status in the reply leads to saveEmail, which rewrites the stored user name and notifies
 * the EmailChangeListener.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import api.ApiClient;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.models.switch_user.UserData;
import com.cydanex.bookkeeping.models.webVersionTrialUser.EmailVerificationResponse;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResendEmailDialog extends DialogFragment {

    @BindView(R.id.btn_change_email)
    Button btn_change_email;
    @BindView(R.id.dialogEmailCancel)
    Button dialogEmailCancel;
    @BindView(R.id.dialogEmailEdt)
    TextInputEditText dialogEmailEdt;
    @BindView(R.id.resend_verification_email)
    Button resend_verification_email;
    @BindView(R.id.titleTv)
    TextView titleTv;
    private AccountingAppDatabase database;
    private Dialog dialog;
    private EmailSubmitListener submitListener;
    private String email;
    /**
     * Starts false. The first press of the change button sets it to true, and nothing resets it,
     * so every later press submits instead of entering edit mode.
     */
    private boolean editing;
    private ProgressDialog progressDialog;
    /**
     * Read from preferences in onCreateDialog, with 0 as the default. saveEmail uses it to pick
     * which saved user entry to rewrite.
     */
    private long organizationId;
    private Handler handler;
    private EmailChangeListener emailChangeListener;
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is built; changing it later
     * leaves the title as it is.
     */
    boolean useAlternateTitle = false;

    public ResendEmailDialog() {
    }

    /**
     * Stores the listener and the starting address. A null or empty address leaves the field blank
     * when the dialog is built.
     */
    public void initialize(EmailSubmitListener listener, String email) {
        this.submitListener = listener;
        this.email = email;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a plain Dialog with a transparent window and no title bar, so the layout draws its
        // own frame. Binding must come after setContentView because the views are looked up in the
        // dialog's content.
        dialog = new Dialog(requireContext());
        Objects.requireNonNull(this.dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_resend_email);
        ButterKnife.bind(this, dialog);
        if (useAlternateTitle) {
            titleTv.setText(R.string.msg_verification_dlg_msg);
        } else {
            titleTv.setText(R.string.verification_email_msg);
        }
        // This progress dialog cannot be cancelled. It is shown while the change request runs, and
        // both Retrofit callbacks dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(getActivity());
        organizationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        // Resend needs no server call here; it only validates the address and hands it to the
        // submit listener.
        resend_verification_email.setOnClickListener(view -> handleResend(view));

        btn_change_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // First press: the button becomes a submit button, the field gains focus and
                    // the cursor goes to the end of the existing text. Nothing is sent yet.
                    if (!editing) {
                        btn_change_email.setText(getResources().getString(R.string.submit));
                        dialogEmailEdt.requestFocus();
                        int pos = dialogEmailEdt.length();
                        Selection.setSelection(dialogEmailEdt.getText(), pos);
                        Utils.showKeyboard(getActivity(), dialogEmailEdt);
                        editing = true;
                    } else {
                        // Later presses need a network connection and a valid address before the
                        // server call is made.
                        if (Utils.isNetworkAvailable(getActivity())) {
                            if (validateEmail()) {
                                Utils.hideKeyboardFrom(getActivity(), dialogEmailEdt);
                                sendVerificationEmail(Objects.requireNonNull(dialogEmailEdt.getText()).toString().trim());
                            }
                        } else
                            Utils.showToastMsg(getActivity(), getString(R.string.msg_check_internet_connection));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogEmailCancel.setOnClickListener(view -> dismissDialog(view));
        if(email != null && !email.isEmpty()) {
            dialogEmailEdt.setText(email);
        }

        return dialog;
    }

    /**
     * Persists the new address on a background thread. It uses the application context so the
     * thread does not depend on the fragment after the dialog closes. The listener call and the
     * dismissal below run at once, without waiting for that thread.
     */
    private void saveEmail() {
        final Context appContext = requireContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String email = dialogEmailEdt.getText().toString().trim();

                    List<UserData> userList = new ArrayList<>();
                    String userlList = PreferenceUtils.readFromPreferences(appContext, "switch_user_list", "");
                    // The saved user list is stored as a JSON array of UserData. Only the first
                    // entry whose organization id matches gets the new login name and a cleared
                    // web-version flag, and then the whole list is written back. An empty stored
                    // string skips this block.
                    if (Utils.isStringNotNull(userlList)) {
                        Type type = new TypeToken<List<UserData>>() {
                        }.getType();
                        userList.addAll(new Gson().fromJson(userlList, type));
                        for (int i = 0; i < userList.size(); i++) {
                            if (Utils.isObjNotNull(organizationId)) {
                                if (organizationId == userList.get(i).getOrganizationId()) {
                                    userList.get(i).setLoginUserName(email);
                                    userList.get(i).setAccessWebVersionFlag(0);
                                    break;
                                }
                            }
                        }
                        PreferenceUtils.saveToPreferences(appContext, "switch_user_list", new Gson().toJson(userList));
                    }
                    // These writes happen whether or not a matching list entry was found.
                    PreferenceUtils.saveToPreferences(appContext, "user_name", email);
                    PreferenceUtils.saveToPreferencesInt(appContext, "access_web_version_flag", 0);
                    database.userDao().updateUserName(email);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }).start();
        emailChangeListener.onEmailChanged(dialogEmailEdt.getText().toString().trim());
        dialog.dismiss();
    }

    /**
     * Checks for blank text first, then checks the platform email pattern, showing a different
     * toast for each failure. Both the change button and the resend button call it before they use
     * the address.
     */
    private boolean validateEmail() {
        String email = Objects.requireNonNull(dialogEmailEdt.getText()).toString().trim();

        if (!Utils.isStringNotNull(email)) {
            Utils.showToastMsg(getContext(), getString(R.string.msg_enter_email));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Utils.showToastMsg(getContext(), getString(R.string.msg_enter_valid_email));
            return false;
        }
        return true;
    }

    /**
     * Passes the trimmed address to the submit listener if one is set, then closes the dialog
     * either way.
     */
    private void submitEmail() {
        if (submitListener != null) {
            submitListener.onEmailSubmit(Objects.requireNonNull(dialogEmailEdt.getText()).toString().trim());
        }
        dialog.dismiss();
    }

    private void handleResend(View view) {
        if (Utils.isNetworkAvailable(getActivity())) {
            if (validateEmail()) {
                // Posting through the handler makes the submission run after the current click
                // handling has finished.
                handler.post(() -> submitEmail());
            }
        } else {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_check_internet_connection));
        }
    }

    /**
     * Maps the status field of the response body, not the HTTP code of the response, to a toast.
     * Codes that are not listed show nothing, and that includes the 413 used for a missing body.
     */
    private void showStatusToast(int responseCode) {
        switch (responseCode) {
            case HttpURLConnection.HTTP_OK:
                Utils.showToastMsg(getActivity(), getString(R.string.email_updated_successfully));
                break;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                Utils.showToastMsg(getActivity(), getString(R.string.invalid_credentials));
                break;
            case HttpURLConnection.HTTP_PRECON_FAILED:
                Utils.showToastMsg(getActivity(), getString(R.string.user_already_verfied));
                Utils.showToastMsg(getActivity(), getString(R.string.invalid_credentials));
                break;
            case 402:
                Utils.showToastMsg(getActivity(), getString(R.string.email_not_be_null));
                break;
            case HttpURLConnection.HTTP_CONFLICT:
                Utils.showToastMsg(getActivity(), getString(R.string.new_email_already_exists));
                break;

            case 502:
                Utils.showToastMsg(getActivity(), getString(R.string.unable_to_update_email));
                break;
        }
    }

    /**
     * Sends the stored user name and password together with the new address. The progress dialog
     * stays up until one of the callbacks fires.
     */
    private void sendVerificationEmail(String email) {
        progressDialog.show();
        String username = PreferenceUtils.readFromPreferences(getActivity(), "user_name", "");
        String password = PreferenceUtils.readFromPreferences(getActivity(), "password", "");
        ApiClient.getApiService().updateVerificationEmail(username, password, email).enqueue(new Callback<EmailVerificationResponse>() {
            @Override
            public void onFailure(Call<EmailVerificationResponse> call, Throwable t) {
                // A network failure closes both dialogs without showing any message.
                t.printStackTrace();
                progressDialog.dismiss();
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call<EmailVerificationResponse> call, Response<EmailVerificationResponse> response) {
                EmailVerificationResponse emailVerificationResponse = response.body();
                progressDialog.dismiss();
                // 413 stands for a missing response body
                showStatusToast(emailVerificationResponse != null ? emailVerificationResponse.getStatus() : 413);
                // Only a body status of 200 leads to saveEmail, which closes the dialog itself.
                // Other statuses leave the dialog open for another try, while a missing body
                // closes it.
                if (emailVerificationResponse != null) {
                    if (emailVerificationResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                        saveEmail();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Receives the trimmed address when the resend button passes validation.
     */
    public interface EmailSubmitListener {
        void onEmailSubmit(String email);
    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    public void setUseAlternateTitle(boolean useAlternateTitle) {
        this.useAlternateTitle = useAlternateTitle;
    }

    public void setEmailChangeListener(EmailChangeListener listener) {
        emailChangeListener = listener;
    }

    /**
     * Receives the new address after the server accepts a change; saveEmail calls it.
     */
    public interface EmailChangeListener {
        void onEmailChanged(String email);
    }
}
