/*
 * Screen that walks a trial user through getting a web sign-in code: it confirms the account
 * email, asks the server to allow cloud access, then fetches a six-character code and shows it
 * with a two-minute countdown. The verify button drives the chain checkEmailVerified →
 * checkWebAccess → showVerificationCode, and each step starts only when the previous Retrofit
 * response carries status 200; the resend button goes straight to showVerificationCode. Shared
 * state is the organization delivered by organizationObserver, the userName fallback for its
 * email, one progressDialog that the requests show and dismiss, and values read through
 * PreferenceUtils. Three switch helpers turn each response status into a toast or a follow-up
 * action.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.EmailVerificationDialogFragment;
import app.dialogs.InfoDialog;

import app.viewmodel.EmailVerificationViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.LifecycleListener;
import app.network.ApiFactory;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.AccessTokenUtils;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.models.webVersionTrialUser.EmailVerificationResponse;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class WebOptionForTrialUserActivity extends EdgeToEdgeActivity implements
        View.OnClickListener, LifecycleListener,
        EmailVerificationDialogFragment.UsernameListener {
    /**
     * Copy of the access_web_version_flag preference (0 when absent), read once in onCreate to
     * choose between layoutA and layoutB; checkWebAccess writes the preference, not this field.
     */
    int accessWebVersionFlag;
    private OrganizationEntity organization;
    TextView emailLabel, timerText;
    /**
     * registrationSuccess comes from the isRegistrationSuccess intent extra; it makes onCreate
     * start the email check at once and makes Back open DashboardActivity. emailVerified holds the
     * outcome of the last checkEmailVerified response.
     */
    private boolean registrationSuccess, emailVerified;
    TextView codeDigit1, codeDigit2, codeDigit3, codeDigit4, codeDigit5, codeDigit6;
    Button verifyEmailButton;
    Button resendButton;
    LinearLayout timerLayout, layoutB;
    LinearLayout layoutA;
    ImageView helpImage;
    Toolbar toolbar;
    LinearLayout warningLayout;
    TextView warningText;
    private ProgressDialog progressDialog;
    RadioButton verifiedRadioButton, pendingRadioButton;
    RadioGroup radioGroup;
    TextView emailTextView;
    LinearLayout firstPanel;
    LinearLayout secondPanel;
    private EmailVerificationViewModel viewModel;
    /**
     * Fallback email from the user_name preference, read in onCreate; it is written into the
     * organization wherever that has no registered email.
     */
    private String userName = "";

    /**
     * Receives the organization from the application's LiveData; this is the only place
     * organization is assigned, and the request methods and showResendEmailDialog dereference it
     * afterwards.
     */
    private final Observer<OrganizationEntity> organizationObserver = new Observer<OrganizationEntity>() {
        @Override
        public void onChanged(OrganizationEntity value) {
            try {
                if (Utils.isObjNotNull(value)) {
                    organization = value;
                    // A blank registered email is replaced in the entity with userName, so the
                    // labels below and every later request use that name instead.
                    if (!Utils.isStringNotNull(organization.getRegisteredEMail())) {
                        organization.setRegisteredEMail(userName);
                    }
                    // Checked again because userName may itself be blank; in that case both labels
                    // keep their current text.
                    if (Utils.isStringNotNull(organization.getRegisteredEMail())) {
                        emailLabel.setText(organization.getRegisteredEMail());
                        emailTextView.setText(organization.getRegisteredEMail());
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);

            }

        }
    };

    /**
     * LifecycleListener callback; onCreate registers this activity as the view model's listener.
     * The int is a string resource id shown as a toast.
     */
    @Override
    public void onSelect(int id) {
        Utils.showToastMsg(this, getString(id));
    }

    @Override
    public void onRemove(int id) {
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes this screen; only after a fresh registration is the
        // dashboard then opened, so a newly registered user is sent on to it.
        super.onBackPressed();
        if (registrationSuccess) {
            Intent intent = new Intent(WebOptionForTrialUserActivity.this,
                    DashboardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Routes the three views bound in bindClickListeners; any other id is ignored.
        int id = v.getId();
        if (id == R.id.verifyEmailButton) {
            // When the skip_registration preference is true the verification chain is bypassed and
            // sign-in opens with the isFromAccessVersionScreen and isFromWeb extras set to true.
            if (PreferenceUtils.readFromPreferences(this,
                    "skip_registration", false)) {
                intent = new Intent(WebOptionForTrialUserActivity.this, SignInActivity.class);
                intent.putExtra("isFromAccessVersionScreen", true);
                intent.putExtra("isFromWeb", true);
                startActivity(intent);
            } else {
                if (Utils.isNetworkAvailable(this)) {
                    checkEmailVerified();
                } else {
                    Utils.showToastMsg(this, getString(R.string.no_internet_error_message));
                }
            }
        } else if (id == R.id.resendButton) {
            if (Utils.isNetworkAvailable(this)) {
                // Resend asks for a new code directly, without repeating the email and access
                // checks; showVerificationCode hides this button again and the countdown's
                // onFinish brings it back.
                showVerificationCode();
            } else {
                Utils.showToastMsg(this, getString(R.string.no_internet_error_message));
            }
        } else if (id == R.id.helpImage) {
            intent = new Intent(WebOptionForTrialUserActivity.this, WebVersionImageActivity.class);
            intent.putExtra("Flag", 2);
            startActivity(intent);
        }
    }

    /**
     * Must run after generateIds, because the views are null until they are looked up.
     */
    private void bindClickListeners() {
        helpImage.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        verifyEmailButton.setOnClickListener(this);
    }


    /**
     * Call API for check email allow for web version
     */
    private void checkWebAccess() {
        try {
            progressDialog.show();
            // organisation_id falls back to 0 and the password and token to empty strings when the
            // preferences are missing; they are sent to the server as they are.
            long organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
            String password = PreferenceUtils.readFromPreferences(this, "password", "");
            String accessToken = PreferenceUtils.readFromPreferences(this, "app_access_token", "");
            if (!Utils.isStringNotNull(organization.getRegisteredEMail())) {
                organization.setRegisteredEMail(userName);
            }
            // Retrofit's enqueue runs the call off the main thread and, on Android, delivers
            // onResponse and onFailure on the main thread, so the callbacks can touch views and
            // the dialog directly.
            ApiFactory.createService().accessCloudTrial(accessToken, organization.getRegisteredEMail(), organisationId, password).enqueue(new Callback<EmailVerificationResponse>() {
                @Override
                public void onResponse(@NonNull Call<EmailVerificationResponse> call, @NonNull Response<EmailVerificationResponse> response) {
                    // Retrofit's body() is null for an unsuccessful HTTP response; then only the
                    // dialog is dismissed and no toast appears.
                    EmailVerificationResponse emailVerificationResponse = response.body();
                    progressDialog.dismiss();
                    if (emailVerificationResponse != null) {
                        // 703 is handled as success: it becomes 200 with cloud access set to 1, so
                        // both the toast below and the success branch see 200.
                        if (emailVerificationResponse.getStatus() == 703) {
                            emailVerificationResponse.setStatus(200);
                            emailVerificationResponse.setIsCloudAllowed(1);
                        }
                        showAccessStatusToast(emailVerificationResponse.getStatus());
                        if (emailVerificationResponse.getStatus() == 200) {
                            // Stores the server's isCloudAllowed value; on the next onCreate it
                            // becomes accessWebVersionFlag, where 1 selects layoutA.
                            PreferenceUtils.saveToPreferencesInt(WebOptionForTrialUserActivity.this, "access_web_version_flag", emailVerificationResponse.getIsCloudAllowed());
                            // Sync starts 100 ms later, while the code request below goes out
                            // immediately.
                            scheduleSync();
                            showVerificationCode();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EmailVerificationResponse> call, @NonNull Throwable t) {
                    // A network failure only dismisses the dialog and prints the trace; no toast
                    // is shown.
                    progressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * Fetch and show the verification code
     */
    private void showVerificationCode() {
        try {
            progressDialog.show();
            long organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
            String password = PreferenceUtils.readFromPreferences(this, "password", "");
            String accessToken = PreferenceUtils.readFromPreferences(this, "app_access_token", "");
            if (!Utils.isStringNotNull(organization.getRegisteredEMail())) {
                organization.setRegisteredEMail(userName);
            }
            // Same preference inputs and email fallback as checkWebAccess, but this request asks
            // for the unique web login code.
            ApiFactory.createService().getUniqueCodeForWebLogin(accessToken, organization.getRegisteredEMail(), organisationId, password).enqueue(new Callback<EmailVerificationResponse>() {
                @Override
                public void onResponse(@NonNull Call<EmailVerificationResponse> call, @NonNull Response<EmailVerificationResponse> response) {
                    try {
                        EmailVerificationResponse emailVerificationResponse = response.body();
                        progressDialog.dismiss();
                        if (emailVerificationResponse != null) {
                            // Status handling runs before the UI update; for 406 it refreshes the
                            // access token, and a 200 result from that calls this method again.
                            handleVerificationStatus(emailVerificationResponse.getStatus());
                            // The code is shown only for status 200 with a non-null message; the
                            // message text is the code itself.
                            if (emailVerificationResponse.getStatus() == 200 && Utils.isObjNotNull(emailVerificationResponse.getMessage())) {
                                // Checking this button fires the radio group listener set in
                                // onCreate, which switches the view to secondPanel.
                                verifiedRadioButton.setChecked(true);
                                layoutA.setVisibility(View.VISIBLE);
                                layoutB.setVisibility(View.GONE);
                                // The timer takes the resend button's place until the countdown
                                // ends.
                                timerLayout.setVisibility(View.VISIBLE);
                                resendButton.setVisibility(View.GONE);
                                String verificationChar = emailVerificationResponse.getMessage();
                                // split("") breaks the code into single characters. On SDK 29 and
                                // newer there is no leading empty element, e.g. "AB12CD" gives
                                // [A,B,1,2,C,D]; older releases put an empty string first,
                                // [,A,B,1,2,C,D], which is why the else branch reads indices 1 to
                                // 6. A message with fewer than six characters throws
                                // ArrayIndexOutOfBoundsException, which the catch below records,
                                // leaving the earlier digits already set.
                                String[] letterArray = verificationChar.split("");
                                if (Build.VERSION.SDK_INT > 28) {
                                    codeDigit1.setText(letterArray[0]);
                                    codeDigit2.setText(letterArray[1]);
                                    codeDigit3.setText(letterArray[2]);
                                    codeDigit4.setText(letterArray[3]);
                                    codeDigit5.setText(letterArray[4]);
                                    codeDigit6.setText(letterArray[5]);
                                } else {
                                    codeDigit1.setText(letterArray[1]);
                                    codeDigit2.setText(letterArray[2]);
                                    codeDigit3.setText(letterArray[3]);
                                    codeDigit4.setText(letterArray[4]);
                                    codeDigit5.setText(letterArray[5]);
                                    codeDigit6.setText(letterArray[6]);
                                }
                                // Counts down 120000 ms in 1000 ms steps; each tick shows whole
                                // seconds left by integer division, e.g. 45500 ms gives "45 Sec".
                                new CountDownTimer(120000, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        timerText.setText((millisUntilFinished / 1000) + " Sec");
                                    }

                                    public void onFinish() {
                                        // When time runs out the timer is hidden and resend
                                        // returns so a new code can be requested.
                                        timerLayout.setVisibility(View.GONE);
                                        resendButton.setVisibility(View.VISIBLE);
                                    }
                                }.start();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);

                    }
                }

                @Override
                public void onFailure(@NonNull Call<EmailVerificationResponse> call, @NonNull Throwable t) {
                    try {
                        progressDialog.dismiss();
                        t.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * Check email is verified or not
     */
    private void checkEmailVerified() {
        try {
            progressDialog.show();
            long organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
            String accessToken = PreferenceUtils.readFromPreferences(this, "app_access_token", "");
            // This check sends only the organisation id and token, with no email or password.
            ApiFactory.createService().checkEmailVerification(accessToken, organisationId).enqueue(new Callback<EmailVerificationResponse>() {
                @Override
                public void onResponse(@NonNull Call<EmailVerificationResponse> call, @NonNull Response<EmailVerificationResponse> response) {
                    EmailVerificationResponse emailVerificationResponse = response.body();
                    // A null body is passed on as 413, which has no case in showEmailStatusToast,
                    // so nothing is shown. The toast comes before the dialog is dismissed.
                    showEmailStatusToast(emailVerificationResponse != null ? emailVerificationResponse.getStatus() : 413);
                    progressDialog.dismiss();
                    if (emailVerificationResponse != null) {
                        if (emailVerificationResponse.getStatus() == 200) {
                            // On 200 the next step, checkWebAccess, shows the shared dialog again;
                            // email_verification_flag is saved as 1 right after that request is
                            // enqueued, before its response arrives.
                            emailVerified = true;
                            checkWebAccess();
                            PreferenceUtils.saveToPreferencesInt(WebOptionForTrialUserActivity.this, "email_verification_flag", 1);
                        } else if (emailVerificationResponse.getStatus() == 408) {
                            // 408 offers to resend the verification email; any other status stops
                            // here after its toast.
                            emailVerified = false;
                            showResendEmailDialog();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EmailVerificationResponse> call, @NonNull Throwable t) {
                    progressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows the expiry warning for the purchase_status preference (3 when absent): status 3 checks
     * the app access token expiry date and status 2 the purchase expiry time, each passed with the
     * stored max date to Utils.getMaxDateToAllowCreation. A negative result shows the warning with
     * a status-specific message, otherwise it is hidden; any other status leaves warningLayout
     * untouched.
     */
    private void updateWarningVisibility() {
        try {
            int status = PreferenceUtils.readFromPreferencesInt(this, "purchase_status", 3);
            if (status == 3) {
                long maxDate = Utils.getMaxDateToAllowCreation(this, InAppSettingSharePref.getKeyMaxDate(this),
                        PreferenceUtils.readFromPreferences(this, "app_access_token_expire_date", 0L));
                if (maxDate < 0) {
                    warningLayout.setVisibility(View.VISIBLE);
                    warningText.setText(getString(R.string.app_access_token_expire_title));
                } else {
                    warningLayout.setVisibility(View.GONE);
                }
            } else if (status == 2) {
                long maxDate = Utils.getMaxDateToAllowCreation(this, InAppSettingSharePref.getKeyMaxDate(this),
                        PreferenceUtils.readFromPreferences(this, "purchase_expire_time", 0L));
                if (maxDate < 0) {
                    warningLayout.setVisibility(View.VISIBLE);
                    warningText.setText(getString(R.string.web_access_anroid_subs_title));

                } else {
                    warningLayout.setVisibility(View.GONE);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }

    }

    /**
     * Radio group listener: the pending option shows firstPanel, the verified option shows
     * secondPanel, and any other id changes nothing.
     */
    private void toggleOptionPanels(RadioGroup group, int id) {
        if (id == R.id.pendingRadioButton) {
            firstPanel.setVisibility(View.VISIBLE);
            secondPanel.setVisibility(View.GONE);
        } else if (id == R.id.verifiedRadioButton) {
            firstPanel.setVisibility(View.GONE);
            secondPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Result callback for the InfoDialog in onUsernameChanged; that dialog's outcome needs no
     * handling.
     */
    private static void ignoreDialogResult(int requestCode, int resultCode, Object data) {
    }

    /* Toolbar navigation click event */
    private void onToolbarNavigationClick(View v) {
        // The toolbar's up arrow behaves exactly like Back, including the dashboard redirect after
        // registration.
        onBackPressed();
    }

    /**
     * Wraps the dialog created in showResendEmailDialog in a ProgressDialogCallback, so the view
     * model's showTitle shows it with a message and onRefresh dismisses it.
     */
    private void sendResendEmail(ProgressDialog progressDialog, String email) {
        ProgressDialogCallback callback = new ProgressDialogCallback(this, progressDialog);
        viewModel.verifyEmail(this, email, callback);
    }

    /**
     * Called by EmailVerificationDialogFragment through setUsernameListener; shows a
     * non-cancellable info dialog titled email_verification_email_sent, with a
     * verify_email_message text built from the username.
     */
    @Override
    public void onUsernameChanged(@NonNull String username) {
        InfoDialog dialog = null;
        try {
            dialog = new InfoDialog();
            dialog.setCancelable(false);
            dialog.setupWithListener(getString(R.string.email_verification_email_sent),
                    getString(R.string.verify_email_message, username),
                    WebOptionForTrialUserActivity::ignoreDialogResult);
            dialog.show(getSupportFragmentManager(), "NewMessageFragment");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Result of the token refresh started for 406 in handleVerificationStatus: 200 repeats the
     * code request, and 402 sends the user to re-login unless the skip_registration preference is
     * true.
     */
    private void onAccessTokenResult(int resultCode, int extra) {
        if (resultCode == 200) {
            showVerificationCode();
        } else if (resultCode == 402 && !PreferenceUtils.readFromPreferences(this,
                "skip_registration", false)) {
            Utils.onReLogin(this, organization.getOrganizationName());
        }
    }

    /**
     * Calls SyncUtils.startManualSyncing with all three flags false; in this class it is reached
     * only through scheduleSync.
     */
    private void startSync() {
        SyncUtils.startManualSyncing(this, false, false, false);
    }

    /**
     * Show resend email dialog
     */
    private void showResendEmailDialog() {
        try {
            if (Utils.isNetworkAvailable(this)) {
                // A dialog separate from the shared progressDialog; it belongs to the resend flow
                // and reaches the view model through sendResendEmail.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                EmailVerificationDialogFragment dialogFragment = new EmailVerificationDialogFragment();
                dialogFragment.setNewUser(false);
                // Same userName fallback as the request methods; if both are blank, no dialog
                // appears.
                if (!Utils.isStringNotNull(organization.getRegisteredEMail())) {
                    organization.setRegisteredEMail(userName);
                }
                if (Utils.isStringNotNull(organization.getRegisteredEMail())) {
                    // This activity receives onUsernameChanged, and the lambda sends whichever
                    // email the fragment passes back.
                    dialogFragment.setUsernameListener(this);
                    dialogFragment.setCallbackAndEmail(email ->
                            sendResendEmail(progressDialog, email), organization.getRegisteredEMail());
                    dialogFragment.show(getSupportFragmentManager(), "ResendEmailDlg");
                }
            } else {
                Utils.showToastMsg(this, getString(R.string.no_internet_error_message));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * Maps a checkWebAccess status to a toast; a status with no case shows nothing.
     */
    private void showAccessStatusToast(int status) {
        try {
            switch (status) {
                case 200: {
                    Utils.showToastMsg(this, getString(R.string.web_access_verification_low_purchase_status));
                    break;
                }
                case 501: {
                    Utils.showToastMsg(this, getString(R.string.link_expire));
                    break;
                }
                case 406: {
                    Utils.showToastMsg(this, getString(R.string.msg_username_not_registered));
                    break;
                }
                case 402: {
                    Utils.showToastMsg(this, getString(R.string.session_token_expired));
                    break;
                }
                case 408: {
                    Utils.showToastMsg(this, getString(R.string.authentication_timeout));
                    break;
                }
                case 414: {
                    Utils.showToastMsg(this, getString(R.string.long_message));
                    break;
                }
                case 502: {
                    Utils.showToastMsg(this, getString(R.string.server_error));
                    break;
                }
                case 401: {
                    Utils.showToastMsg(this, getString(R.string.incorrect_email_password));
                    break;
                }
                case 403: {
                    Utils.showToastMsg(this, getString(R.string.access_token_auth_failed));
                    break;
                }
                case 703: {
                    Utils.showToastMsg(this, getString(R.string.web_access_verification_spam));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * Maps a checkEmailVerified status to a toast, and 402 also starts re-login. 200 has no case,
     * so success shows no toast from here.
     */
    private void showEmailStatusToast(int status) {
        try {
            switch (status) {
                case 405: {
                    Utils.showToastMsg(this, getString(R.string.email_sent_error));
                    break;
                }
                case 402: {
                    Utils.showToastMsg(this, getString(R.string.session_expired));
                    Utils.onReLogin(this, organization.getOrganizationName());
                    break;
                }
                case 408: {
                    Utils.showToastMsg(this, getString(R.string.authentication_timeout));
                    break;
                }
                case 502: {
                    Utils.showToastMsg(this, getString(R.string.server_error));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * Maps a code-request status to its follow-up; only 406 and 402 do more than show a toast.
     */
    private void handleVerificationStatus(int status) {
        try {
            switch (status) {
                case 405: {
                    Utils.showToastMsg(this, getString(R.string.email_sent_error));
                    break;
                }
                case 406: {
                    // The refresh result comes back through onAccessTokenResult, which on 200
                    // calls showVerificationCode again.
                    AccessTokenUtils accessTokenUtils = new AccessTokenUtils((resultCode, extr) ->
                            onAccessTokenResult(resultCode, extr));
                    accessTokenUtils.callAccessToken(this, 112);
                    break;
                }
                case 402: {
                    Utils.showToastMsg(this, getString(R.string.session_expired));
                    Utils.onReLogin(this, organization.getOrganizationName());
                    break;
                }
                case 401: {
                    Utils.showToastMsg(this, getString(R.string.incorrect_email_password));
                    break;
                }
                case 200: {
                    Utils.showToastMsg(this, getString(R.string.activation_link_info));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Called from a Retrofit callback on the main thread, so the no-argument Handler uses the main
     * Looper and startSync runs there 100 ms later.
     */
    private void scheduleSync() {
        try {
            new Handler().postDelayed(this::startSync, 100);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up right after setContentView and before listeners are bound or any
        // request callback can touch them.
        setContentView(R.layout.activity_web_option_trial_user);
        generateIds();
        bindClickListeners();
        try {
            setUpToolbar();
            // The single non-cancellable dialog shared by the three requests.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.loading));
            // The view model is scoped to this activity and reports back through onSelect and
            // onRemove.
            viewModel = new ViewModelProvider(this).get(EmailVerificationViewModel.class);
            viewModel.setListener(this);
            updateWarningVisibility();
            accessWebVersionFlag = PreferenceUtils.readFromPreferencesInt(WebOptionForTrialUserActivity.this, "access_web_version_flag",0);
            int purchaseStatus = PreferenceUtils.readFromPreferencesInt(this, "purchase_status", 3);
            int registrationSource = PreferenceUtils.readFromPreferencesInt(this, "registration_source", 2);
            // userName is read before the organization observer is attached below, so the
            // observer's email fallback already has it.
            userName = PreferenceUtils.readFromPreferences(this, "user_name", "");
            // Layout choice: a purchase status other than 3, or status 3 with registration source
            // 3 or 5, shows layoutA; status 3 with any other source (2 by default) shows layoutA
            // only when accessWebVersionFlag is 1, e.g. status 3, source 2, flag 0 shows layoutB.
            if(purchaseStatus==3){
                if(registrationSource==3){
                    layoutA.setVisibility(View.VISIBLE);
                    layoutB.setVisibility(View.GONE);
                }else if(registrationSource==5){
                    layoutA.setVisibility(View.VISIBLE);
                    layoutB.setVisibility(View.GONE);
                }else{
                    if (accessWebVersionFlag == 1) {
                        layoutA.setVisibility(View.VISIBLE);
                        layoutB.setVisibility(View.GONE);
                    } else {
                        layoutA.setVisibility(View.GONE);
                        layoutB.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                layoutA.setVisibility(View.VISIBLE);
                layoutB.setVisibility(View.GONE);
            }

            // Without the extra, registrationSuccess stays false.
            if (getIntent().hasExtra("isRegistrationSuccess")) {
                registrationSuccess = getIntent().getBooleanExtra("isRegistrationSuccess", false);
            }
            // Using this activity as lifecycle owner limits updates to its lifecycle and removes
            // the observer when it is destroyed.
            AccountingApplication.getInstance().getOrganizationData().observe(this, organizationObserver);
            // After a registration the email check starts without a tap.
            if (registrationSuccess) {
                checkEmailVerified();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Pending is checked before the listener is attached, so toggleOptionPanels does not run
        // for this initial state and the panels keep their layout visibility.
        pendingRadioButton.setChecked(true);
        radioGroup.setOnCheckedChangeListener((group, id) -> toggleOptionPanels(group, id));
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        verifyEmailButton = findViewById(R.id.verifyEmailButton);
        layoutA = findViewById(R.id.layoutA);
        layoutB = findViewById(R.id.layoutB);
        resendButton = findViewById(R.id.resendButton);
        timerLayout = findViewById(R.id.timerLayout);
        emailLabel = findViewById(R.id.emailLabel);
        codeDigit1 = findViewById(R.id.codeDigit1);
        codeDigit2 = findViewById(R.id.codeDigit2);
        codeDigit3 = findViewById(R.id.codeDigit3);
        codeDigit4 = findViewById(R.id.codeDigit4);
        codeDigit5 = findViewById(R.id.codeDigit5);
        codeDigit6 = findViewById(R.id.codeDigit6);
        timerText = findViewById(R.id.timerText);
        helpImage = findViewById(R.id.helpImage);
        warningLayout = findViewById(R.id.warningLayout);
        warningText = findViewById(R.id.warningText);
        verifiedRadioButton = findViewById(R.id.verifiedRadioButton);
        pendingRadioButton = findViewById(R.id.pendingRadioButton);
        radioGroup = findViewById(R.id.radioGroup);
        emailTextView = findViewById(R.id.emailTextView);
        firstPanel = findViewById(R.id.firstPanel);
        secondPanel = findViewById(R.id.secondPanel);
    }

    /**
     * Needs an action bar and a navigation icon once the toolbar is set; requireNonNull throws
     * without them, and onCreate's catch records it.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener((view -> onToolbarNavigationClick(view)));

        // Tint navigation icon
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.divider_color),
                PorterDuff.Mode.SRC_ATOP);
    }



}
