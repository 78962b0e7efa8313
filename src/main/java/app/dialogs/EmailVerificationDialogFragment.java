/*
 * Shows an email address that the user can confirm or change. The send button checks connectivity
 * and address format, then reports the email to the EmailConfirmListener on a later main-thread
 * pass and dismisses. The edit button first puts the field into editing. A second press sends the
 * address to ApiFactory's updateEmail along with the stored user name and password. On status 200,
 * saveUsernameAndNotify stores the email as the new user name in preferences and tells the
 * UsernameListener. The listeners, the initial email and the new-user flag come from setters that
 * must run before onCreateDialog; none of them are kept in arguments.
 */
package app.dialogs;

import app.network.ApiFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmailVerificationDialogFragment extends androidx.fragment.app.DialogFragment {

    TextInputEditText emailInput;
    Button sendButton, cancelButton, editButton;
    TextView titleView;
    /**
     * Read once in onCreateDialog to pick the title text.
     */
    boolean newUser = false;
    private Dialog dialog;
    private Handler handler;
    private EmailConfirmListener callback;
    private String initialEmail;
    private long organisationId;
    private AccountingAppDatabase database;
    private UsernameListener usernameListener;
    private ProgressDialog progressDialog;
    /**
     * False until the first edit press and never reset afterwards, so every later press sends a
     * request.
     */
    private boolean editMode;

    /**
     * The preference writes run on a new thread, while the listener call and the dismissal happen
     * at once on the calling thread without waiting for them. usernameListener is called without a
     * null check, so setUsernameListener must have been called first.
     */
    private void saveUsernameAndNotify() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String name = emailInput.getText().toString().trim();
                    List<UserData> list = new ArrayList<>();
                    // switch_user_list holds a JSON list of UserData. When it is empty the list is
                    // left alone, but user_name and the flag below are still written.
                    String list_user_data = PreferenceUtils.readFromPreferences(getActivity(), "switch_user_list", "");

                    if (Utils.isStringNotNull(list_user_data)) {
                        Type type = new TypeToken<List<UserData>>() {
                        }.getType();
                        list.addAll(new Gson().fromJson(list_user_data, type));

                        // Only the first entry whose organisation id equals the current one is
                        // updated; the whole list is then written back.
                        for (int i = 0; i < list.size(); i++) {
                            if (Utils.isObjNotNull(organisationId) && organisationId == list.get(i).getOrganizationId()) {
                                list.get(i).setLoginUserName(name);
                                list.get(i).setAccessWebVersionFlag(0);
                                break;
                            }
                        }
                        PreferenceUtils.saveToPreferences(getActivity(), "switch_user_list", new Gson().toJson(list));
                    }

                    PreferenceUtils.saveToPreferences(getActivity(), "user_name", name);
                    PreferenceUtils.saveToPreferencesInt(getActivity(), "access_web_version_flag", 0);

                    // The login name lives only in the preferences above: the database has no user table.
                } catch (Exception e) {

                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }).start();

        usernameListener.onUsernameChanged(emailInput.getText().toString().trim());
        dialog.dismiss();
    }

    private void bindViews() {
        emailInput = dialog.findViewById(R.id.edit_email);
        sendButton = dialog.findViewById(R.id.send_email);
        cancelButton = dialog.findViewById(R.id.ok_email);
        editButton = dialog.findViewById(R.id.edit);
        titleView = dialog.findViewById(R.id.title_show);
    }

    /**
     * An empty input gets its own message before the format check, which uses the platform's
     * Patterns.EMAIL_ADDRESS.
     */
    private boolean isValidEmail() {
        String email = Objects.requireNonNull(emailInput.getText()).toString().trim();
        if (!Utils.isStringNotNull(email)) {
            Utils.showToastMsg(getContext(), getString(R.string.please_enter_an_email_address));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Utils.showToastMsg(getContext(), getString(R.string.please_enter_a_valid_email_address));
            return false;
        } else
            return true;
    }

    /**
     * The confirm listener is optional; the dialog closes either way.
     */
    private void notifyEmailAndDismiss() {
        if (callback != null)
            callback.onEmailConfirmed(Objects.requireNonNull(emailInput.getText()).toString().trim());

        dialog.dismiss();
    }

    private void onSendClicked(View view) {
        if (Utils.isNetworkAvailable(getActivity())) {
            if (isValidEmail()) {
                // Posted to the handler created on the main thread in onCreateDialog, so the
                // report runs after the click handling returns.
                handler.post(this::notifyEmailAndDismiss);
            }
        } else {
            Utils.showToastMsg(getActivity(), getString(R.string.please_check_your_network_connection));
        }
    }

    private void onCancelClicked(View view) {
        dialog.dismiss();
    }

    /**
     * Shows a toast for the server status. 412 shows two toasts in a row. Any other code,
     * including the 413 passed when a response has no body, shows none.
     */
    private void showErrorForStatus(int status) {
        switch (status) {
            case 200:
                Utils.showToastMsg(getActivity(), getString(R.string.otp_sent_successfully));
                break;

            case 401:
                Utils.showToastMsg(getActivity(), getString(R.string.unable_to_send_otp));
                break;

            case 402:
                Utils.showToastMsg(getActivity(), getString(R.string.your_subscription_expired));
                break;

            case 409:
                Utils.showToastMsg(getActivity(), getString(R.string.user_already_registered_please_log_in));
                break;

            case 412:
                Utils.showToastMsg(getActivity(), getString(R.string.some_webserver_error));
                Utils.showToastMsg(getActivity(), getString(R.string.unable_to_send_otp));
                break;

            case 502:
                Utils.showToastMsg(getActivity(), getString(R.string.can_not_send_otp_at_now_try_again_shortly));
                break;
        }
    }

    /**
     * Credentials are read from preferences, with empty strings when they are missing. The
     * non-cancelable progress dialog stays up until onResponse or onFailure hides it.
     */
    private void sendVerificationEmail(String email) {
        progressDialog.show();
        String username = PreferenceUtils.readFromPreferences(getActivity(), "user_name", "");
        String password = PreferenceUtils.readFromPreferences(getActivity(), "password", "");

        Call<EmailVerificationResponse> call = ApiFactory.createService().updateEmail(username, password, email);
        call.enqueue(new Callback<EmailVerificationResponse>() {
            @Override
            public void onResponse(Call<EmailVerificationResponse> call, Response<EmailVerificationResponse> response) {
                // Retrofit gives a null body for non-success HTTP codes. Those responses take the
                // no-body path: no toast, and the dialog closes.
                EmailVerificationResponse model = response.body();
                progressDialog.dismiss();
                showErrorForStatus(model != null ? model.getStatus() : 413);
                if (model != null) {
                    int status = model.getStatus();
                    // Only status 200 saves; any other status with a body leaves the dialog open
                    // for another try.
                    if (status == 200) {
                        saveUsernameAndNotify();
                    }
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<EmailVerificationResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                dialog.dismiss();
            }
        });
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /**
     * Both values are held only in fields. After recreation the callback is null, so a send press
     * just dismisses.
     */
    public void setCallbackAndEmail(EmailConfirmListener callback, String email) {
        this.callback = callback;
        this.initialEmail = email;
    }

    /**
     * Must be set before a successful edit, since saveUsernameAndNotify calls this listener
     * unconditionally.
     */
    public void setUsernameListener(UsernameListener listener) {
        usernameListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        dialog = new Dialog(requireContext());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_email_verification_new);

        bindViews();

        if (newUser) {
            titleView.setText(R.string.new_user);
        } else {
            titleView.setText(R.string.tittle_confirmation);
        }

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.can_take_few_seconds));

        // Created on the main thread here, so work posted from onSendClicked runs on that thread.
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(getActivity());
        // Defaults to 0 when unset; saveUsernameAndNotify matches it against the organisation ids
        // in the switch-user list.
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);

        sendButton.setOnClickListener(this::onSendClicked);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // First press: the label becomes the save text, the cursor moves to the end of
                    // the address and the keyboard opens.
                    if (!editMode) {
                        editButton.setText(getResources().getString(R.string.save));
                        emailInput.requestFocus();

                        int position = emailInput.length();
                        Selection.setSelection(emailInput.getText(), position);

                        Utils.showKeyboard(getActivity(), emailInput);
                        editMode = true;
                    } else {
                        // Every later press validates the address and calls the server, but only
                        // while a network is available.
                        if (Utils.isNetworkAvailable(getActivity())) {
                            if (isValidEmail()) {
                                Utils.hideKeyboardFrom(getActivity(), emailInput);
                                sendVerificationEmail(Objects.requireNonNull(emailInput.getText()).toString().trim());

                            }
                        } else {
                            Utils.showToastMsg(getActivity(), getString(R.string.please_check_your_network_connection));

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancelButton.setOnClickListener(this::onCancelClicked);


        // A null or empty initial email leaves the field blank.
        if (initialEmail != null && !initialEmail.isEmpty())
            emailInput.setText(initialEmail);


        return dialog;
    }

    public interface EmailConfirmListener {
        void onEmailConfirmed(String email);
    }

    public interface UsernameListener {
        void onUsernameChanged(String name);
    }
}
