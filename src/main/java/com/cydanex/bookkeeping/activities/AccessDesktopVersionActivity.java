/*
 * Lets the user get access to the web/desktop version of the app, either by reading a
 * six-character code shown on screen or by email. The request button, or arriving after a
 * successful registration, starts a chain of network calls. checkEmailVerified runs first, and on
 * 200 it calls verifyWebAccess. That call saves the cloud flag, schedules a sync and then calls
 * showVerificationCode, which shows the code with a two-minute countdown. A 408 from the email
 * check opens a resend-verification dialog, which sends through the view model. The three requests
 * share one progress dialog and read the organisation id, password and token from preferences, and
 * they read the organization set by the LiveData observer registered in onCreate.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.EmailVerificationDialogFragment;
import app.dialogs.InfoDialog;

import app.listeners.LifecycleListener;

import app.network.ApiFactory;

import app.viewmodel.EmailVerificationViewModel;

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

import java.net.HttpURLConnection;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccessDesktopVersionActivity extends EdgeToEdgeActivity
        implements LifecycleListener, EmailVerificationDialogFragment.UsernameListener, View.OnClickListener {

    /**
     * Read from "user_name" in onCreate. It is used as the registered email wherever the
     * organization has none.
     */
    private String userName="";
    Toolbar toolbar;
    TextView sectionTitle1;
    TextView sectionTitle2;
    LinearLayout sectionContent2;
    LinearLayout accessGrantedLayout;
    LinearLayout accessPendingLayout;
    LinearLayout sectionContent1;
    RadioButton emailRadioButton;
    RadioButton codeRadioButton;
    RadioGroup optionGroup;
    LinearLayout codeOptionLayout;
    LinearLayout emailOptionLayout;
    Button resendButton;
    Button requestCodeButton;
    ImageView helpImage;
    LinearLayout codeLayout;
    TextView emailText;
    TextView codeDigit1;
    TextView codeDigit2;
    TextView codeDigit3;
    TextView codeDigit4;
    TextView codeDigit5;
    TextView codeDigit6;
    TextView timerText;
    LinearLayout expiryLayout;
    TextView expiryText;
    TextView emailSummaryText;

    /**
     * Replaced on each non-null emission of the organization observer. The request methods, the
     * resend dialog and the relogin calls all read it.
     */
    private OrganizationEntity organization;



    private EmailVerificationViewModel viewModel;
    /**
     * One non-cancelable dialog shared by checkEmailVerified, verifyWebAccess and
     * showVerificationCode. Each one shows it before enqueueing and dismisses it in its callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * Taken from the intent extra in onCreate. When true, onCreate starts the email check at once,
     * and leaving the screen opens the dashboard.
     */
    private boolean isRegistrationSuccess;
    /**
     * Set true on a 200 and false on a 408 from checkEmailVerified.
     */
    private boolean emailVerified;
    /**
     * Read once in onCreate from "access_web_version_flag", the key verifyWebAccess writes. A
     * value of 1 selects the access-granted layout.
     */
    int webVersionFlag;

    /**
     * Routes the two buttons, the help image and both section titles to onClick. It must run after
     * generateIds, because the view fields are null until then.
     */
    private void setClickListeners() {
        resendButton.setOnClickListener(this);
        requestCodeButton.setOnClickListener(this);
        helpImage.setOnClickListener(this);
        sectionTitle1.setOnClickListener(this);
        sectionTitle2.setOnClickListener(this);

    }

    /**
     * Second step of the chain, reached only after checkEmailVerified gets a 200. It sends the
     * token, email, organisation id and password. Any parsed body is toasted through
     * showWebAccessStatus, and only a 200 goes on to store the cloud flag, sync and fetch the
     * code. A transport failure only dismisses the dialog.
     */
    private void verifyWebAccess() {
        try {
            progressDialog.show();
            long organisationId = PreferenceUtils
                    .readFromPreferences(AccessDesktopVersionActivity.this,
                            "organisation_id", 0L);

            String password = PreferenceUtils
                    .readFromPreferences(AccessDesktopVersionActivity.this,
                            "password", "");

            String access_token = PreferenceUtils
                    .readFromPreferences(AccessDesktopVersionActivity.this,
                            "app_access_token", "");
            // When the organization has no registered email, the user name is used instead. This
            // mutates the shared organization object, so later requests and the resend dialog see
            // the same value.
            if (!Utils.isStringNotNull(organization.getRegisteredEMail()))
                organization.setRegisteredEMail(userName);
            ApiFactory.createService().accessCloudTrial
                    (access_token,organization.getRegisteredEMail(), organisationId, password).enqueue(
                    new Callback<EmailVerificationResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<EmailVerificationResponse> call, @NonNull Response<EmailVerificationResponse> response) {
                            // Retrofit leaves the body null for non-2xx HTTP replies, so those end
                            // here with the dialog dismissed and no toast.
                            EmailVerificationResponse object = response.body();
                            progressDialog.dismiss();
                            if (object != null) {
                                showWebAccessStatus(object.getStatus());
                                if (object.getStatus() == HttpURLConnection.HTTP_OK) {
                                    // Stores the server's isCloudAllowed value under the key
                                    // onCreate reads as webVersionFlag on the next visit.
                                    PreferenceUtils.saveToPreferencesInt(AccessDesktopVersionActivity.this,
                                            "access_web_version_flag", object.getIsCloudAllowed());
                                    // The sync is posted 100 ms later. It therefore starts after
                                    // showVerificationCode below has enqueued its request.
                                    scheduleDelayedSync();
                                    showVerificationCode();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<EmailVerificationResponse> call, @NonNull Throwable throwable) {


                            progressDialog.dismiss();
                            throwable.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Final step of the chain. The resend button and onAccessTokenResult also call it directly. It
     * sends the same four values as verifyWebAccess and passes every parsed status to
     * handleErrorStatus. The code is shown only when the status is 200 and a message is present.
     */
    private void showVerificationCode() {
        try {
            progressDialog.show();
            long organisationId = PreferenceUtils
                    .readFromPreferences(AccessDesktopVersionActivity.this,
                            "organisation_id", 0L);

            String password = PreferenceUtils
                    .readFromPreferences(AccessDesktopVersionActivity.this,
                            "password", "");

            String access_token = PreferenceUtils
                    .readFromPreferences(AccessDesktopVersionActivity.this,
                            "app_access_token", "");

            if (!Utils.isStringNotNull(organization.getRegisteredEMail()))
                organization.setRegisteredEMail(userName);

            ApiFactory.createService().
                    getUniqueCodeForWebLogin(access_token,organization.getRegisteredEMail(), organisationId, password).enqueue(
                    new Callback<EmailVerificationResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<EmailVerificationResponse> call, @NonNull Response<EmailVerificationResponse> response) {
                            try {
                                EmailVerificationResponse object = response.body();
                                progressDialog.dismiss();
                                if (object != null) {
                                    // Runs before the 200 check, so the toast or recovery for any
                                    // status happens even when no code is shown.
                                    handleErrorStatus(object.getStatus());
                                    if (object.getStatus().intValue() == HttpURLConnection.HTTP_OK &&
                                            Utils.isObjNotNull(object.getMessage())) {
                                        // The radio group listener attached in onCreate fires here
                                        // and swaps in the email option layout.
                                        emailRadioButton.setChecked(true);
                                        accessGrantedLayout.setVisibility(View.VISIBLE);
                                        accessPendingLayout.setVisibility(View.GONE);
                                        codeLayout.setVisibility(View.VISIBLE);
                                        resendButton.setVisibility(View.GONE);
                                        // A message shorter than six characters makes an index
                                        // below throw ArrayIndexOutOfBoundsException. That
                                        // exception is caught and recorded by the catch at the end
                                        // of onResponse. For example, "AB12CD" on a newer SDK
                                        // gives six elements, indices 0 to 5. On P or below the
                                        // same message gives seven, so indices 1 to 6 are read.
                                        String[] code = object.getMessage().split("");
                                        // Up to Android P, split("") returns a leading empty element
                                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                            codeDigit1.setText(code[0]);
                                            codeDigit2.setText(code[1]);
                                            codeDigit3.setText(code[2]);
                                            codeDigit4.setText(code[3]);
                                            codeDigit5.setText(code[4]);
                                            codeDigit6.setText(code[5]);
                                        } else {
                                            codeDigit1.setText(code[1]);
                                            codeDigit2.setText(code[2]);
                                            codeDigit3.setText(code[3]);
                                            codeDigit4.setText(code[4]);
                                            codeDigit5.setText(code[5]);
                                            codeDigit6.setText(code[6]);
                                        }
                                        // Runs for 120000 ms and ticks every 1000 ms. Integer
                                        // division truncates the display, so 59999 ms left shows
                                        // "59 Sec". When it finishes, the code is hidden and the
                                        // resend button returns, which leads back into this
                                        // method.
                                        new CountDownTimer(120000, 1000) {

                                            public void onTick(long millisUntilFinished) {

                                                timerText.setText(millisUntilFinished /1000 + " Sec");

                                            }

                                            public void onFinish() {

                                                codeLayout.setVisibility(View.GONE);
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
                        public void onFailure(@NonNull Call<EmailVerificationResponse> call, @NonNull Throwable throwable) {
                            try {
                                progressDialog.dismiss();
                                throwable.printStackTrace();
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
     * First step of the chain, started by the request button or by onCreate after registration. It
     * sends only the token and organisation id. A 200 marks the email verified, continues to
     * verifyWebAccess and stores 1 under "email_verification_flag". A 408 opens the resend dialog
     * instead.
     */
    private void checkEmailVerified() {
        try {
            progressDialog.show();
            long organisationId = PreferenceUtils
                    .readFromPreferences(AccessDesktopVersionActivity.this,
                            "organisation_id", 0L);

            String access_token = PreferenceUtils
                    .readFromPreferences(AccessDesktopVersionActivity.this,
                            "app_access_token", "");

            ApiFactory.createService().
                    checkEmailVerification(access_token, organisationId).enqueue(
                    new Callback<EmailVerificationResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<EmailVerificationResponse> call, @NonNull Response<EmailVerificationResponse> response) {
                            EmailVerificationResponse object = response.body();
                            // A missing body is mapped to 413. That status has no case in
                            // showVerificationError, so a null body shows no toast.
                            showVerificationError((object!=null) ? object.getStatus() : HttpURLConnection.HTTP_ENTITY_TOO_LARGE);
                            progressDialog.dismiss();
                            if (object != null) {
                                if(object.getStatus() == HttpURLConnection.HTTP_OK) {
                                    emailVerified = true;
                                    // Shows the shared progress dialog again, right after it was
                                    // dismissed above.
                                    verifyWebAccess();
                                    PreferenceUtils.saveToPreferencesInt(AccessDesktopVersionActivity.this,
                                            "email_verification_flag", 1);
                                } else if(object.getStatus() == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                                    emailVerified = false;
                                    showResendEmailDialog();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<EmailVerificationResponse> call, @NonNull Throwable throwable) {
                            progressDialog.dismiss();
                            throwable.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The message argument is a string resource id, resolved with getString before being toasted.
     */
    @Override
    public void onSelect(int message) {
        Utils.showToastMsg(this, getString(message));
    }

    /**
     * Callback from the resend dialog, which gets this activity through setUsernameListener. It
     * shows a non-cancelable info dialog naming the address the verification went to. Closing it
     * does nothing.
     */
    @Override
    public void onUsernameChanged(String email) {
        try {
            InfoDialog infoDialog = new InfoDialog();
            infoDialog.setCancelable(false);
            infoDialog.setupWithListener(
                    getString(R.string.title_email_verification),
                    getString(R.string.msg_verification_email_sent, email),
                    (requestCode, resultCode, data) -> ignoreDialogAction(requestCode, resultCode, data));
            infoDialog.show(getSupportFragmentManager(), "NewMessageFragment");
        } catch (Exception exp) {
            exp.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exp);
        }
    }

    @Override
    public void onRemove(int message) { }

    /**
     * Shows the expiry banner when Utils.getMaxDateToAllowCreation returns a negative value.
     * Status 3, also the default when unset, checks the access-token expiry date. Status 2 checks
     * the purchase expiry time, and both pass the stored max date. Any other status leaves the
     * banner as the layout set it.
     */
    private void refreshExpiryMessage() {
        try {
            int purchaseStatus = PreferenceUtils.readFromPreferencesInt(this,
                    "purchase_status", 3);
            if (purchaseStatus == 3) {
                long expiryDate = PreferenceUtils.readFromPreferences(this,
                        "app_access_token_expire_date", 0L);
                long maxDate = InAppSettingSharePref.getKeyMaxDate(this);
                long expiryMilliSec = Utils.getMaxDateToAllowCreation(this, maxDate, expiryDate);
                if (expiryMilliSec < 0) {
                    expiryLayout.setVisibility(View.VISIBLE);
                    expiryText.setText(getString(R.string.msg_inapp_purchase_expiry));
                } else {
                    expiryLayout.setVisibility(View.GONE);
                }
            } else if (purchaseStatus == 2) {
                long expiryDate = PreferenceUtils.readFromPreferences(this,
                        "purchase_expire_time", 0L);
                long maxDate = InAppSettingSharePref.getKeyMaxDate(this);
                long expiryMilliSec = Utils.getMaxDateToAllowCreation(this, maxDate, expiryDate);
                if (expiryMilliSec < 0) {
                    expiryLayout.setVisibility(View.VISIBLE);
                    expiryText.setText(getString(R.string.msg_lifetime_purchase_expiry));
                } else {
                    expiryLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Swaps between the code and email option layouts. Any other id leaves both unchanged.
     */
    private void onOptionChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_code) {
            codeOptionLayout.setVisibility(View.VISIBLE);
            emailOptionLayout.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_email) {
            codeOptionLayout.setVisibility(View.GONE);
            emailOptionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps verifyWebAccess statuses to toasts. Codes without a case, including any 2xx other than
     * 200, show nothing.
     */
    private void showWebAccessStatus(int responseCode) {
        try {
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    Utils.showToastMsg(this, getString(R.string.msg_access_enabled));
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    Utils.showToastMsg(this, getString(R.string.msg_org_name_blocked));
                    break;
                case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                    Utils.showToastMsg(this, getString(R.string.msg_access_not_allowed));
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    Utils.showToastMsg(this, getString(R.string.msg_email_blocked));
                    break;
                case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
                    Utils.showToastMsg(this, getString(R.string.msg_web_access_denied));
                    break;
                case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                    Utils.showToastMsg(this, getString(R.string.msg_access_grant_request_timeout));
                    break;
                case HttpURLConnection.HTTP_REQ_TOO_LONG:
                    Utils.showToastMsg(this, getString(R.string.msg_access_denied_username_invalid));
                    break;
                case HttpURLConnection.HTTP_BAD_GATEWAY:
                    Utils.showToastMsg(this, getString(R.string.msg_access_grant_bad_gateway));
                    break;
                case 703:
                    Utils.showToastMsg(this, getString(R.string.msg_access_denied_wrong_token));
                    break;
                case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
                    Utils.showToastMsg(this, getString(R.string.msg_service_not_implemented));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Maps showVerificationCode statuses to actions. A 406 requests a new access token with
     * request code 112, and a 402 toasts and sends the user to log in again. Unlisted codes do
     * nothing.
     */
    private void handleErrorStatus(int responseCode) {
        try {
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    Utils.showToastMsg(this, getString(R.string.msg_verification_code_sent));
                    break;
                case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                    // The result arrives in onAccessTokenResult. On a 200 it calls
                    // showVerificationCode again, so the code request is retried with the
                    // refreshed token.
                    new AccessTokenUtils((resultCode, requestCode) -> onAccessTokenResult(resultCode, requestCode))
                            .callAccessToken(this, 112);
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    Utils.showToastMsg(this, getString(R.string.msg_email_blocked));
                    break;
                case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
                    Utils.showToastMsg(this, getString(R.string.msg_access_denied));
                    Utils.onReLogin(this, organization.getOrganizationName());
                    break;
                case HttpURLConnection.HTTP_BAD_METHOD:
                    Utils.showToastMsg(this, getString(R.string.msg_email_denied));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Maps checkEmailVerified statuses to toasts. It has no 200 case because the caller moves on
     * to verifyWebAccess instead.
     */
    private void showVerificationError(int responseCode) {
        try {
            switch (responseCode) {
                case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
                    Utils.showToastMsg(this, getString(R.string.msg_access_denied));
                    Utils.onReLogin(this, organization.getOrganizationName());
                    break;
                case HttpURLConnection.HTTP_BAD_METHOD:
                    Utils.showToastMsg(this, getString(R.string.msg_email_denied));
                    break;
                case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                    Utils.showToastMsg(this, getString(R.string.msg_access_grant_request_timeout));
                    break;
                case HttpURLConnection.HTTP_BAD_GATEWAY:
                    Utils.showToastMsg(this, getString(R.string.msg_access_grant_bad_gateway));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A 200 retries the code request. A 402 forces a new login only when "skip_registration" is
     * false, and any other result is ignored.
     */
    private void onAccessTokenResult(int resultCode, int flag) {
        if (resultCode == HttpURLConnection.HTTP_OK) {
            showVerificationCode();
        } else if (resultCode == HttpURLConnection.HTTP_PAYMENT_REQUIRED
                && !PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
            Utils.onReLogin(this, organization.getOrganizationName());
        }
    }

    /**
     * Needs a network connection, otherwise it only toasts. It creates its own progress dialog,
     * separate from the shared one, for the email send. The dialog opens only if an email is known
     * after the user-name fallback, so with neither set nothing is shown.
     */
    private void showResendEmailDialog() {
        try {
            if (Utils.isNetworkAvailable(this)) {
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                EmailVerificationDialogFragment dialogFragment = new EmailVerificationDialogFragment();
                dialogFragment.setNewUser(false);
                if (!Utils.isStringNotNull(organization.getRegisteredEMail()))
                    organization.setRegisteredEMail(userName);
                if (Utils.isStringNotNull(organization.getRegisteredEMail())) {
                    dialogFragment.setUsernameListener(this);
                    // Each time the user confirms in the dialog, the address entered there is sent
                    // through the view model with this method's own progress dialog.
                    dialogFragment.setCallbackAndEmail(email -> {
                        sendVerificationEmail(progressDialog, email);
                    }, organization.getRegisteredEMail());
                    dialogFragment.show(getSupportFragmentManager(), "ResendEmailDlg");
                }
            } else {
                Utils.showToastMsg(this, getString(R.string.msg_no_network));
            }
        } catch (Exception exp) {
            FirebaseCrashlytics.getInstance().recordException(exp);
        }
    }

    private void sendVerificationEmail(ProgressDialog progressDialog, String email) {
        // The ProgressDialogListener shows the given dialog when the view model reports a title
        // and dismisses it on refresh.
        viewModel.verifyEmail(this, email, new ProgressDialogListener(this, progressDialog));
    }

    private void startSync() {
        SyncUtils.startManualSyncing(this, false, false, false);
    }

    /**
     * Handler() with no looper binds to the calling thread. Here that is the main thread, where
     * Retrofit on Android delivers callbacks, and the sync starts 100 ms later.
     */
    private void scheduleDelayedSync() {
        try {
            new Handler().postDelayed(this::startSync, 100);
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Each non-null emission replaces the organization and applies the user-name fallback. It then
     * shows the email in both the option text and the summary text. A null emission keeps the
     * previous organization.
     */
    private final Observer<OrganizationEntity> organizationObserver = organization -> {
        //set the data to UI(bind data with activity)
        try {
            if (Utils.isObjNotNull(organization)) {
                this.organization = organization;

                if (!Utils.isStringNotNull(this.organization.getRegisteredEMail()))
                {
                    this.organization.setRegisteredEMail(userName);
                }


                if (Utils.isStringNotNull(this.organization.getRegisteredEMail())) {
                    emailText.setText(this.organization.getRegisteredEMail());
                    emailSummaryText.setText(this.organization.getRegisteredEMail());
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    };

    /**
     * Must run after setContentView, because findViewById looks up views in the inflated layout.
     */
    private void generateIds() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        sectionTitle1 = (TextView) findViewById(R.id.txt_section_title_1);
        sectionTitle2 = (TextView) findViewById(R.id.txt_section_title_2);


        sectionContent2 = (LinearLayout) findViewById(R.id.ll_section_content_2);
        accessGrantedLayout = (LinearLayout) findViewById(R.id.ll_access_granted);
        accessPendingLayout = (LinearLayout) findViewById(R.id.ll_access_pending);
        sectionContent1 = (LinearLayout) findViewById(R.id.ll_section_content_1);
        emailRadioButton = (RadioButton) findViewById(R.id.rb_email);
        codeRadioButton = (RadioButton) findViewById(R.id.rb_code);
        optionGroup = (RadioGroup) findViewById(R.id.rg_select_option);
        codeOptionLayout = (LinearLayout) findViewById(R.id.ll_code_option);
        emailOptionLayout = (LinearLayout) findViewById(R.id.ll_email_option);
        resendButton = (Button) findViewById(R.id.btn_resend_code);
        requestCodeButton = (Button) findViewById(R.id.btn_access_granted);
        helpImage = (ImageView) findViewById(R.id.iv_help);
        codeLayout = (LinearLayout) findViewById(R.id.ll_code_sent);
        emailText = (TextView) findViewById(R.id.txt_mail_address);
        codeDigit1 = (TextView) findViewById(R.id.txt_first_code_digit);
        codeDigit2 = (TextView) findViewById(R.id.txt_second_code_digit);
        codeDigit3 = (TextView) findViewById(R.id.txt_third_code_digit);
        codeDigit4 = (TextView) findViewById(R.id.txt_fourth_code_digit);
        codeDigit5 = (TextView) findViewById(R.id.txt_fifth_code_digit);
        codeDigit6 = (TextView) findViewById(R.id.txt_sixth_code_digit);
        timerText = (TextView) findViewById(R.id.txt_counter);
        expiryLayout = (LinearLayout) findViewById(R.id.ll_purchase_expire);
        expiryText = (TextView) findViewById(R.id.txt_purchase_expire);
        emailSummaryText = (TextView) findViewById(R.id.txt_played_mail_address);
    }

    /**
     * Sends navigation clicks through onBackPressed, so the dashboard rule applies there too, and
     * tints the back arrow. requireNonNull throws if there is no action bar or icon, and the try
     * in onCreate catches it.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onNavigateBack(v));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().
                getColor(R.color.label_txt_color), PorterDuff.Mode.SRC_ATOP);
    }

    private void onNavigateBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first. When the user came from registration,
        // the dashboard is then started in its place.
        super.onBackPressed();
        if(isRegistrationSuccess)
            startActivity(new Intent(this, DashboardActivity.class));
    }

    private static void ignoreDialogAction(int request, int result, Object obj) {
        // Nothing to do when the info dialog is closed
    }

    /**
     * The request button sends skip-registration users to sign-in with both extras; everyone else,
     * when online, starts the chain at checkEmailVerified. The resend button goes straight to
     * showVerificationCode, skipping the email and access checks. The help image opens
     * WebVersionImageActivity with Flag 2.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_access_granted) {
                            if (PreferenceUtils.readFromPreferences(this,
                                    "skip_registration", false)) {
                                startActivity(new Intent(this, SignInActivity.class)
                                        .putExtra("isFromAccessVersionScreen", true)
                                        .putExtra("isFromDesktop", true));
                            } else {
                                if (Utils.isNetworkAvailable(this)) {
                                    checkEmailVerified();
                                } else {
                                    Utils.showToastMsg(this, getString(R.string.msg_no_network));
                                }
                            }
        } else if (id == R.id.btn_resend_code) {
                        if (Utils.isNetworkAvailable(this)) {
                            showVerificationCode();
                        } else {
                            Utils.showToastMsg(this, getString(R.string.msg_no_network));
                        }
        } else if (id == R.id.iv_help) {
                        Intent intent = new Intent(this, WebVersionImageActivity.class);
                        intent.putExtra("Flag", 2);
                        intent.putExtra("isFromDesktop", true);
                        startActivity(intent);
        } else if (id == R.id.txt_section_title_1) {
                    // Each section title toggles its content. The arrow points down when the
                    // section is collapsed and up when it is expanded.
                    if (sectionContent1.getVisibility() == View.VISIBLE) {
                        sectionTitle1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                        sectionContent1.setVisibility(View.GONE);
                    } else {
                        sectionTitle1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                        sectionContent1.setVisibility(View.VISIBLE);
                    }
        } else if (id == R.id.txt_section_title_2) {

                    if (sectionContent2.getVisibility() == View.VISIBLE) {
                        sectionTitle2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                        sectionContent2.setVisibility(View.GONE);
                    } else {
                        sectionTitle2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                        sectionContent2.setVisibility(View.VISIBLE);
                    }
        }


    }

    /**
     * setContentView, generateIds and setClickListeners run first and outside the try, because
     * everything after them uses the view fields. The rest is guarded, so a failure there skips
     * the remaining setup but still reaches the radio setup at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_access_desktop_version);
        generateIds();
        setClickListeners();
        try {
            setUpToolbar();
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.msg_loading));
            viewModel = new ViewModelProvider(this).get(EmailVerificationViewModel.class);
            viewModel.setListener(this);
            refreshExpiryMessage();
            webVersionFlag = PreferenceUtils.readFromPreferencesInt(this,
                    "access_web_version_flag", 0);
            int purchaseStatus = PreferenceUtils.readFromPreferencesInt(this,
                    "purchase_status",
                    3);
            int registrationSource = PreferenceUtils.readFromPreferencesInt(this,
                    "registration_source", 2);
            // Read before the observer is registered, because the observer uses it as the fallback
            // email.
            userName = PreferenceUtils.readFromPreferences(this, "user_name", "");

            // For example, status 3 with the default source 2 and web flag 0 shows the pending
            // layout. Status 3 with source 3, source 5 or flag 1 shows the granted layout. Any
            // other status always shows the granted layout.
            if (purchaseStatus == 3 ) {
                if(registrationSource == 3) {
                    accessGrantedLayout.setVisibility(View.VISIBLE);
                    accessPendingLayout.setVisibility(View.GONE);
                } else if (registrationSource == 5) {
                    accessGrantedLayout.setVisibility(View.VISIBLE);
                    accessPendingLayout.setVisibility(View.GONE);
                } else if (webVersionFlag == 1) {
                    accessGrantedLayout.setVisibility(View.VISIBLE);
                    accessPendingLayout.setVisibility(View.GONE);
                } else {
                    accessGrantedLayout.setVisibility(View.GONE);
                    accessPendingLayout.setVisibility(View.VISIBLE);
                }
            } else {
                accessGrantedLayout.setVisibility(View.VISIBLE);
                accessPendingLayout.setVisibility(View.GONE);
            }
            if (getIntent().hasExtra("isRegistrationSuccess"))
                isRegistrationSuccess = getIntent().getBooleanExtra("isRegistrationSuccess", false);
            AccountingApplication.getInstance().getOrganizationData().observe(this, organizationObserver);
            // Arriving after registration starts the email-verification chain without waiting for
            // a button press.
            if (isRegistrationSuccess) {
                checkEmailVerified();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Checked before the listener is attached, so onOptionChecked does not run for this
        // initial state. The option layouts keep the visibility set in the layout file.
        codeRadioButton.setChecked(true);
        optionGroup.setOnCheckedChangeListener((group, checkedId) -> onOptionChecked(group, checkedId));
    }
}
