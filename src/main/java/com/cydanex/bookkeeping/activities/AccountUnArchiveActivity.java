/*
 * Lets a user with an archived account either unarchive it or reuse it, once the server reports a
 * purchase. onCreate reads the archived name, password, social-login flag and token from
 * preferences. A row click, if the network is up, records the chosen action, shows a progress
 * dialog and sends the request through Retrofit. A 200 or 404 status marks the account as
 * unarchived and starts registration or signup through RegistrationViewModel2. A 403 clears the
 * purchase flag and opens the purchase screen, and a 427 starts Google sign-in, whose ID token is
 * used to resend the request.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.MessageDialog;

import app.listeners.ExtendedScreenActions;

import app.viewmodel.RegistrationViewModel2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiFactory;

import response.UnArchiveResponse;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.network.requestModel.RegistrationRequest;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Objects;

public class AccountUnArchiveActivity extends EdgeToEdgeActivity implements View.OnClickListener, ExtendedScreenActions {

    String archivedUserName = "";
    /**
     * Read from preferences in onCreate and sent with every unarchive request and password
     * registration.
     */
    private String archivedUserPassword;
    /**
     * Either "unarchive" or "reuseAccountByAndroid"; set in onClick before each request and read
     * again in onResponse to pick the success message.
     */
    private String archiveAction = "";
    Toolbar toolbar;
    TextView userNameView;
    LinearLayout reuseAccountLayout;
    LinearLayout unarchiveLayout;
    private RegistrationViewModel2 viewModel;
    MessageDialog progressDialog;
    /**
     * Chooses between signup with the social token and register with the stored password.
     */
    private boolean isSocialLogin;
    /**
     * Starts as the stored token and is replaced by the Google ID token after a 427 sign-in.
     */
    private String socialAccessToken = "";
    private GoogleSignInClient googleSignInClient;
    /**
     * Created in onCreate, because registerForActivityResult must be called before the activity
     * reaches the started state.
     */
    private ActivityResultLauncher<Intent> signInLauncher;


    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        userNameView = findViewById(2131297456);
        reuseAccountLayout = findViewById(R.id.reuseAccountLayout);
        unarchiveLayout = findViewById(R.id.unarchiveLayout);
    }

    private void setClickListeners() {
        reuseAccountLayout.setOnClickListener(this);
        unarchiveLayout.setOnClickListener(this);
    }

    private void setUpToolbar() {

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        final Drawable upArrow = toolbar.getNavigationIcon();
        Objects.requireNonNull(upArrow).setColorFilter(getResources().getColor(R.color.colorWhite),
                PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // As on the archive notice, back also closes the activities below this one in the task.
        finishAffinity();
    }

    /**
     * Creates a new dialog on each call and overwrites the field, so later dismissals reach only
     * the newest one. commitAllowingStateLoss lets the dialog be added even after the activity
     * state has been saved.
     */
    private void showProgressDialog(String message) {
        progressDialog = new MessageDialog();
        progressDialog.setCancelable(true);
        progressDialog.setMessage(message);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(progressDialog, "ProgressDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without a network connection only a toast is shown, and no dialog or request is started.
        if (Utils.isNetworkAvailable(this)) {
            if (id == R.id.unarchiveLayout) {
                showProgressDialog(getString(R.string.unarchive_message));
                // archiveAction must be set before sendUnarchiveRequest, which copies it into the
                // request.
                archiveAction = "unarchive";
                sendUnarchiveRequest();
            } else if (id == R.id.reuseAccountLayout) {
                showProgressDialog(getString(R.string.reuse_account_warning_message));
                archiveAction = "reuseAccountByAndroid";
                sendUnarchiveRequest();
            }
        } else {
            Utils.showToastMsg(this, getString(R.string.internet_not_conneted));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_unarchive_user_guide);
        generateIds();
        setClickListeners();
        setUpToolbar();

        archivedUserName = PreferenceUtils.readFromPreferences(this, "archived_user_name", "");
        archivedUserPassword = PreferenceUtils.readFromPreferences(this, "archived_user_password", "");
        isSocialLogin = PreferenceUtils.readFromPreferences(this, "archived_user_social_login_flag", false);
        socialAccessToken = PreferenceUtils.readFromPreferences(this, "archived_user_social_access_token", "");
        userNameView.setText(archivedUserName);
        viewModel = new ViewModelProvider(this).get(RegistrationViewModel2.class);
        viewModel.attachView(this);
        // If an earlier response already stored the unarchived flag, registration starts again at
        // creation without sending a new request.
        boolean unarchiveStatus = PreferenceUtils.readFromPreferences
                (AccountUnArchiveActivity.this, "account_un_archive_status", false);
        if (unarchiveStatus) {
            if (isSocialLogin) {
                viewModel.signup(archivedUserName, socialAccessToken);
            } else {
                viewModel.register(archivedUserName, archivedUserPassword);
            }
        }
        // Requesting an ID token for the server client id is what lets handleSignInResult read
        // account.getIdToken.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        signInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled or failed sign-in activity returns another result code and
                        // is ignored.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            handleSignInResult(data);
                        }
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog still attached to a fragment manager is dismissed.
        if (Utils.isObjNotNull(progressDialog)) {
            if (progressDialog.isAdded()) {
                progressDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The purchase flag is checked again on every resume; once it is false, the archive notice
        // is opened on top.
        boolean inAppStatus = PreferenceUtils.readFromPreferences(AccountUnArchiveActivity.this, "purchase_status_from_server_flag", false);
        if (!inAppStatus) {
            startActivity(new Intent(AccountUnArchiveActivity.this, AccountArchiveActivity.class));
        }
    }

    public void sendUnarchiveRequest() {
        RegistrationRequest request = new RegistrationRequest();
        request.setEmail(archivedUserName);
        request.setPassword(archivedUserPassword);
        request.setArchiveStatus(archiveAction);
        request.setSource(2);
        // The social token is sent only for social-login accounts and only when the stored or
        // refreshed token is a non-null string.
        if (isSocialLogin && Utils.isStringNotNull(socialAccessToken)) {
            request.setSocialAccessToken(socialAccessToken);
        }
        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread.
        Call<UnArchiveResponse> call = ApiFactory.createService().unArchiveInactiveUserMongoData(request);
        call.enqueue(new Callback<UnArchiveResponse>() {
            @Override
            public void onResponse(Call<UnArchiveResponse> call, Response<UnArchiveResponse> response2) {
                try {
                    if (Utils.isObjNotNull(progressDialog)) {
                        if (progressDialog.isAdded()) {
                            progressDialog.dismissAllowingStateLoss();
                        }
                    }
                    // Retrofit returns a null body for non-2xx HTTP replies, so such replies only
                    // close the dialog; the status codes checked below come from the body.
                    UnArchiveResponse response = response2.body();
                    if (Utils.isObjNotNull(response)) {
                        // A 404 shows the user-not-found message but still follows the success
                        // path: the flag is stored and registration or signup starts.
                        if (response.getStatusCode() == 200 || response.getStatusCode() == 404) {
                            if (response.getStatusCode() == 404) {
                                Utils.showToastMsg(AccountUnArchiveActivity.this, getString(R.string.user_not_found));
                            } else {
                                if (archiveAction.equals("unarchive")) {
                                    Utils.showToastMsg(AccountUnArchiveActivity.this, getString(R.string.unarchive_success_message));
                                } else {
                                    Utils.showToastMsg(AccountUnArchiveActivity.this, getString(R.string.reuse_success_message));
                                }
                            }
                            // Stored so that onCreate resumes registration if the screen is
                            // created again.
                            PreferenceUtils.saveToPreferences(AccountUnArchiveActivity.this, "account_un_archive_status", true);
                            if (isSocialLogin) {
                                viewModel.signup(archivedUserName, socialAccessToken);
                            } else {
                                viewModel.register(archivedUserName, archivedUserPassword);
                            }

                        } else if (response.getStatusCode() == 403) {
                            Utils.showToastMsg(AccountUnArchiveActivity.this, getString(R.string.purchase_section_cancelled));
                            // Clearing the flag means a later resume of this screen redirects to
                            // the archive notice; the purchase screen opens as the root of a new
                            // task.
                            PreferenceUtils.saveToPreferences(AccountUnArchiveActivity.this, "purchase_status_from_server_flag", false);
                            startActivity(new Intent(AccountUnArchiveActivity.this, InAppActivity.class).putExtra("isFromArchived", true).
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } else if (response.getStatusCode() == 427) {
                            // The server asks for a Google sign-in before retrying
                            Utils.showToastMsg(AccountUnArchiveActivity.this, getString(R.string.google_account_login_message));
                            // The launcher's callback passes the result to handleSignInResult,
                            // which resends the request with the new token.
                            Intent signInIntent = googleSignInClient.getSignInIntent();
                            signInLauncher.launch(signInIntent);
                        } else {
                            Utils.showToastMsg(AccountUnArchiveActivity.this, getString(R.string.unsuccessful_registration));
                        }

                    }
                } catch (Exception exception) {
                    // Any exception while handling the reply closes the dialog and is reported to
                    // Crashlytics, with no message to the user.
                    if (Utils.isObjNotNull(progressDialog)) {
                        if (progressDialog.isAdded()) {
                            progressDialog.dismissAllowingStateLoss();
                        }
                    }
                    exception.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }


            }

            @Override
            public void onFailure(Call<UnArchiveResponse> call, Throwable t) {
                if (Utils.isObjNotNull(progressDialog)) {
                    if (progressDialog.isAdded()) {
                        progressDialog.dismissAllowingStateLoss();
                    }
                }
                // A transport failure shows the same message as an unrecognised status code.
                Utils.showToastMsg(AccountUnArchiveActivity.this, getString(R.string.unsuccessful_registration));
            }
        });


    }


    @Override
    public void onSelect(int position) {
        // The position value is used as a string resource id.
        Utils.showToastMsg(this, getString(position));
    }

    @Override
    public void onRemove(int position) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetryClicked() {

        // The global filter is reset before moving on. skip_registration leads to
        // OrganisationUpdateActivity without clearing the task. Otherwise, available default sync
        // settings lead to LoginSyncActivity, then a seen onboarding leads to the dashboard, else
        // to onboarding; each of these three clears the task and finishes the affinity.
        FilterSharedPreference.setGlobalFilterFilter(this, Utils.getDefaultGlobalFilter());

        if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
            startActivity(new Intent(this, OrganisationUpdateActivity.class));
        } else if (SyncPreference.isDefaultSettingAvailable(this)) {
            Intent dashboard = new Intent(this, LoginSyncActivity.class);
            dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(dashboard);
            finishAffinity();
        } else {
            if ((PreferenceUtils.readFromPreferences(this, "on_boarding_shown", false))) {
                Intent dashboard = new Intent(this, DashboardActivity.class);
                dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(dashboard);
                finishAffinity();
            } else {
                Intent dashboard = new Intent(this, OnBoardingActivity.class);
                dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(dashboard);
                finishAffinity();
            }
        }
    }

    /**
     * These ExtendedScreenActions getters supply empty text, and the empty callbacks in this class
     * do nothing.
     */
    @Override
    public String getErrorText() {
        return "";
    }

    /**
     * getResult throws ApiException when sign-in failed; that case is only logged and no request
     * is resent.
     */
    private void handleSignInResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            socialAccessToken = account.getIdToken();
            sendUnarchiveRequest();
        } catch (ApiException e) {
            Log.e("SignInError", "Sign-in failed", e);
        }
    }

    @Override
    public String getDetail() {
        return "";
    }

    @Override
    public void onCancel() {

    }

    @Override
    public String getHint() {
        return "";
    }

    @Override
    public String getIconName() {
        return "";
    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public String getLabel() {
        return archivedUserPassword;
    }

    @Override
    public String getSummary() {
        return archivedUserName;
    }
}
