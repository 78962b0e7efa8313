/*
 * Runs the sign-in screen. It switches between a segment panel, a registration panel, a sign-in
 * panel and a forgot-password panel, and button clicks start Google sign-in, registration, a
 * password reset or skip registration. onCreate must run first: it binds the views, reads the
 * intent extras, builds the GoogleSignInClient and the progress dialog, and wires up
 * RegistrationViewModel, whose LiveData observers do most of the navigation. One
 * ActivityResultLauncher serves both the Google sign-in intent and RegistrationActivity, and
 * handleSignInResult passes any account it gets to the view model. Stored preference flags such as
 * on_boarding_shown, skip_registration and skip_registration_api decide which screen comes next,
 * and most of those branches clear the task so this screen is not left on the back stack.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.ConfirmDialog;

import app.listeners.ExtendedScreenActions;
import app.listeners.ScreenCallback;

import app.viewmodel.RegistrationViewModel;

import response.ApiResponse;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.dialog.ForgotPasswordDialog;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.models.skip_registration.SkipRegistartionResponse;
import com.cydanex.bookkeeping.models.switch_user.UserData;
import com.cydanex.bookkeeping.services.TrialPeriodIntentService;
import com.cydanex.bookkeeping.services.UserCountryIntentService;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;


import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * The getters below return trimmed text from the input fields, and the other overrides show or
 * dismiss the progress dialog or navigate. onCreate hands the activity to the view model through
 * setRegistrationView.
 */
public class SignInActivity extends EdgeToEdgeActivity implements ExtendedScreenActions, ScreenCallback, View.OnClickListener, ConfirmDialog.ConfirmListener {

    /**
     * Set from the isFromArchived extra. When true, system back returns to the previous activity
     * instead of closing the whole affinity, and the skip button is hidden.
     */
    boolean isFromArchived = false;

    LinearLayout segmentLayout;
    LinearLayout registrationLayout;
    EditText organisationNameEditText;
    LinearLayout signInLayout;
    LinearLayout forgotPasswordLayout;
    EditText userNameEditText;
    EditText passwordEditText;
    TextView signUpMsgTextView;
    TextView passwordNewTextView;
    TextView forgotTextView;
    CheckBox passwordCheckBox;
    RelativeLayout passwordViewLayout;
    LinearLayout skipRegistrationLayout;
    LinearLayout backLayout;
    LinearLayout skipRegistrationAccessLayout;
    /**
     * True only when skip registration was already saved and the activity was opened with
     * isFromAccessVersionScreen. It is forwarded to OrganisationUpdateActivity and
     * RegistrationActivity.
     */
    boolean isFromAccessVersionScreenRegistration = false;
    boolean isFromAccessVersionScreen = false;
    /**
     * isFromWeb and isFromDesktop are read only when the isFromAccessVersionScreen extra is
     * present; otherwise they stay false.
     */
    boolean isFromWeb = false;
    boolean isFromDesktop = false;
    private RegistrationViewModel viewModel;
    private static final String TAG = "SignInActivity";
    private GoogleSignInClient googleSignInClient;
    private ProgressDialog progressDialog;
    /**
     * Last organisation pushed by the view model; it is used only to prefill the organisation name
     * field.
     */
    private OrganizationEntity organizationEntity;
    /**
     * buySubscription and buttonNo are copied from the intent extras in onCreate and passed on
     * unchanged to the next registration or organisation screen.
     */
    private boolean buySubscription;
    private int buttonNo;
    /**
     * Copied from the SwitchUserFlag extra. It is also given to the view model and forwarded to
     * RegistrationActivity, and when true it hides the back button.
     */
    boolean switchUserFlag = false;
    /**
     * Registered in a field initializer so it exists before the activity starts, which the
     * Activity Result API requires. The Google sign-in intent and RegistrationActivity both launch
     * through it, so every result from either one arrives in handleSignInResult.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleSignInResult);

    /**
     * Returns from the forgot-password panel to the sign-in panel. Back handling and a result code
     * of 500 use it.
     */
    private void showSignInLayout() {
        this.forgotPasswordLayout.setVisibility(View.GONE);
        this.signInLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the screen in its default state: the segment and sign-in panels are visible and the
     * registration and forgot-password panels are hidden. It then decides whether to show the skip
     * and back buttons.
     */
    private void resetSignInScreen() {
        this.segmentLayout.setVisibility(View.VISIBLE);
        this.registrationLayout.setVisibility(View.GONE);
        this.forgotPasswordLayout.setVisibility(View.GONE);
        this.signInLayout.setVisibility(View.VISIBLE);
        // Once onboarding has been shown, skip registration is hidden and back is offered.
        if (PreferenceUtils.readFromPreferences(this, "on_boarding_shown", false)) {
            this.skipRegistrationLayout.setVisibility(View.GONE);
            this.backLayout.setVisibility(View.VISIBLE);
        } else {
            try {
                List<UserData> userList = new ArrayList<>();
                // The saved switch-user list is JSON. A non-empty list hides skip registration and
                // an empty one shows it; for example, two stored users give a size of 2 and hide
                // the button. If the stored value fails Utils.isObjNotNull or parsing throws, the
                // skip button keeps its current visibility.
                String strList = PreferenceUtils.readFromPreferences(this, "switch_user_list", "");
                if (Utils.isObjNotNull(strList)) {
                    Type type = new TypeToken<List<UserData>>() {
                    }.getType();
                    userList.addAll(new Gson().fromJson(strList, type));
                    if (userList.size() > 0)
                        this.skipRegistrationLayout.setVisibility(View.GONE);
                    else
                        this.skipRegistrationLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In the not-yet-onboarded branch, back is hidden whatever the switch-user list holds.
            this.backLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the client's selected account so the next sign-in intent asks for an account again
     * instead of reusing the last one.
     */
    private void signOutGoogle() {
        this.googleSignInClient.signOut();
    }

    @Override
    public void onCancel() {
        // Callback that sends the user to AccountArchiveActivity without finishing this screen.
        startActivity(new Intent(this, AccountArchiveActivity.class));
    }

    public void showFormattedMessage(String friendlyString, String htmlString) {

    }

    @Override
    public void showTitle(String title) {
        // progressDialog is created in onCreate. A call that comes before then, or after the
        // window is gone, throws, and the exception is only printed.
        try {
            this.progressDialog.setMessage(title);
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getErrorText() {
        return "";
    }

    @Override
    public String getHint() {
        // Returns the trimmed organisation name. The RegistrationBack click also uses it to
        // require a name before Google sign-in.
        return this.organisationNameEditText.getText().toString().trim();
    }

    @Override
    public String getIconName() {
        return "";
    }

    @Override
    public String getDetail() {
        return "";
    }

    @Override
    public String getSummary() {
        // Returns the trimmed user name field text.
        return this.userNameEditText.getText().toString().trim();
    }

    @Override
    public String getLabel() {
        // Returns the password field text with leading and trailing spaces removed.
        return this.passwordEditText.getText().toString().trim();
    }

    @Override
    public void onRemove(int noOfUsers) {

    }

    @Override
    public void onSelect(int errMessage) {
        // The argument is a string resource id, which is resolved and shown as a toast.
        Utils.showToastMsg(this, getString(errMessage));
    }

    @Override
    public void onRefresh() {
        try {
            // Dismisses the progress dialog only while the activity is not finishing. Any error
            // from a detached window is caught.
            if (!isFinishing()) {
                if (this.progressDialog != null)
                    this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReset() {
        // Closes this activity and the activities below it that share its affinity.
        finishAffinity();
    }

    @Override
    public void onRetryClicked() {
        try {
            // The global filter is reset to its default before any navigation, so the next screen
            // starts unfiltered.
            FilterSharedPreference.setGlobalFilterFilter(this, Utils.getDefaultGlobalFilter());
            // In skip-registration mode, OrganisationUpdateActivity opens on top without clearing
            // the task or finishing, so back returns here.
            if (PreferenceUtils.readFromPreferences(this, "skip_registration", false)) {
                Intent intent = new Intent(this, OrganisationUpdateActivity.class);
                intent.putExtra("buy_subcription", this.buySubscription);
                intent.putExtra("button_no", this.buttonNo);
                intent.putExtra("isFromAccessVersionScreenRegistration", this.isFromAccessVersionScreenRegistration);
                intent.putExtra("isFromWeb", this.isFromWeb);
                intent.putExtra("isFromDesktop", this.isFromDesktop);
                startActivity(intent);
            } else {
                // Otherwise the user goes to LoginSyncActivity if default sync settings exist,
                // then to the dashboard if onboarding was shown, and to onboarding if not. Each of
                // these clears the task and finishes the affinity.
                if (SyncPreference.isDefaultSettingAvailable(this)) {
                    Intent intent = new Intent(this, LoginSyncActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finishAffinity();
                } else {
                    if (PreferenceUtils.readFromPreferences(this, "on_boarding_shown", false)) {
                        Intent intent = new Intent(this, DashboardActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finishAffinity();
                    } else {
                        Intent intent = new Intent(this, OnBoardingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finishAffinity();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmed(String key, String value) {
    }

    @Override
    public void onBackPressed() {
        // Back first closes the forgot-password panel if it is open. Only after that does it leave
        // the screen.
        if (this.forgotPasswordLayout.getVisibility() == View.VISIBLE) {
            showSignInLayout();
        } else {
            if (isFromArchived) {
                super.onBackPressed();
            } else {
                // Outside the archived flow, back closes every activity of this affinity, so it
                // leaves the app task instead of returning to the caller.
                finishAffinity();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SignUpMsg:
                // The SignUpMsg text swaps the sign-in panel for the forgot-password panel.
                showForgotPasswordLayout();
                break;
            case R.id.PasswordNew:
                // PasswordNew restores the default layout, including the skip and back visibility
                // rules.
                resetSignInScreen();
                break;
            case R.id.Forgot:
                // The dialog opens only when online. Its callback hands the entered email to
                // requestPasswordReset.
                if (Utils.isNetworkAvailable(this)) {
                    ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog();
                    forgotPasswordDialog.initialization(this::requestPasswordReset);
                    forgotPasswordDialog.show(getSupportFragmentManager(), "ForgotPasswordDlg");
                } else {
                    Utils.showToastMsg(this, getString(R.string.internet_not_connected));
                }
                break;
            case R.id.RegistrationNew:
                if (Utils.isNetworkAvailable(this)) {
                    Utils.hideKeyboard(this);
                    // The view model runs the request. This screen swaps the registration panel
                    // back to the segment panel right away, without waiting for a result.
                    this.viewModel.login();
                    this.registrationLayout.setVisibility(View.GONE);
                    this.segmentLayout.setVisibility(View.VISIBLE);
                } else {
                    Utils.showToastMsg(this, getString(R.string.internet_not_connected));
                }
                break;
            case R.id.back:
                // Finishes only this activity, unlike system back, which may finish the whole
                // affinity.
                finish();
                break;
            case R.id.RegistrationBack:
                // The registration panel is hidden before validation, so even a failed check
                // returns the user to the segment panel.
                this.registrationLayout.setVisibility(View.GONE);
                this.segmentLayout.setVisibility(View.VISIBLE);
                if (Utils.isNetworkAvailable(this)) {
                    // An organisation name is required before Google sign-in starts; an empty name
                    // only shows a toast.
                    if (TextUtils.isEmpty(getHint())) {
                        Utils.showToastMsg(this, getString(R.string.MsgOrganisationName));
                    } else {
                        if (Utils.isObjNotNull(this.googleSignInClient)) {
                            Intent signInIntent = googleSignInClient.getSignInIntent();
                            activityResultLauncher.launch(signInIntent);
                        }
                    }
                } else {
                    Utils.showToastMsg(this, getString(R.string.internet_not_connected));
                }
                break;
            case R.id.SignIn:
                if (Utils.isNetworkAvailable(this)) {
                    if (Utils.isObjNotNull(this.googleSignInClient)) {
                        Intent signInIntent = googleSignInClient.getSignInIntent();
                        activityResultLauncher.launch(signInIntent);
                    }
                } else {
                    Utils.showToastMsg(this, getString(R.string.internet_not_connected));
                }
                break;
            case R.id.Registration:
                // If no country code is stored, a country lookup is queued first. REPLACE swaps
                // out any unfinished unique work with the same name, and NOT_REQUIRED lets the
                // work run without a network.
                if (TextUtils.isEmpty(PreferenceUtils.readFromPreferences(this, "country_code", ""))) {
                    if (!Utils.isMyServiceRunning(this, UserCountryIntentService.class)) {
                        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(UserCountryIntentService.class)
                                        .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build())
                                        .addTag("UserCountryIntentService").build();
                        WorkManager.getInstance(this)
                                .beginUniqueWork(
                                        "UserCountryIntentService",
                                        ExistingWorkPolicy.REPLACE, workRequest)
                                .enqueue();

                    }
                }
                // The extra keys must match exactly what RegistrationActivity reads. The activity
                // is launched through the shared launcher, so a result code of 500 from it shows
                // the sign-in panel.
                Intent intent = new Intent(this, RegistrationActivity.class);
                intent.putExtra("organisation_name", this.organisationNameEditText.getText().toString().trim());
                intent.putExtra("buy_subcription", this.buySubscription);
                intent.putExtra("button_no", this.buttonNo);
                intent.putExtra("SwitchUserFlag", this.switchUserFlag);
                intent.putExtra("isFromAccessVersionScreenRegistration", this.isFromAccessVersionScreenRegistration);
                intent.putExtra("isFromWeb", this.isFromWeb);
                intent.putExtra("isFromDesktop", this.isFromDesktop);
                activityResultLauncher.launch(intent);
                break;
            case R.id.SkipRegistration:
                // Skip mode is stored, with organisation id 0, before the path is chosen, so later
                // screens and onRetryClicked see it.
                PreferenceUtils.saveToPreferences(this, "skip_registration", true);
                PreferenceUtils.saveToPreferences(this, "organisation_id", 0L);
                // The skip-response observer sets skip_registration_api after a successful
                // response, so pressing skip again navigates directly without calling the API.
                if (PreferenceUtils.readFromPreferences(this, "skip_registration_api", false)) {
                    if (PreferenceUtils.readFromPreferences(this, "on_boarding_shown", false)) {
                        Intent intent1 = new Intent(this, DashboardActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);
                        finishAffinity();
                    } else {
                        Intent intent1 = new Intent(this, OnBoardingActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("orgName", this.organisationNameEditText.getText().toString().trim());
                        startActivity(intent1);
                        finishAffinity();
                    }
                } else {
                    // Without that flag, the view model makes the skip request, and the skip
                    // response or failure observers do the navigation.
                    this.viewModel.skipRegistration();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before generateIds, because findViewById finds nothing without
        // it.
        setContentView(R.layout.activitycomponent_login);
        generateIds();
        setClickListeners();
        Utils.logInCrashlatics(TAG);
        if (getIntent().hasExtra("buy_subcription")) {
            this.buySubscription = getIntent().getBooleanExtra("buy_subcription", false);
        }
        if (getIntent().hasExtra("button_no")) {
            this.buttonNo = getIntent().getIntExtra("button_no", 0);
        }
        // show_login opens the forgot-password panel straight away and prefills the user name from
        // login_mail, with the cursor at the end.
        if (getIntent().hasExtra("show_login")) {
            showForgotPasswordLayout();
            if (getIntent().hasExtra("login_mail")) {
                this.userNameEditText.setText(getIntent().getStringExtra("login_mail"));
                this.userNameEditText.setSelection(this.userNameEditText.getText().toString().length());
            }
        } else {
            resetSignInScreen();
        }

        // Only response code 428 is handled. It shows a ConfirmDialog whose message is the int
        // passed as message_status; other codes are ignored.
        if (getIntent().hasExtra("response_code")) {
            if (getIntent().getExtras().containsKey("response_code")) {
                int responseCode = getIntent().getExtras().getInt("response_code");
                int message = getIntent().getExtras().getInt("message_status");
                switch (responseCode) {
                    case 428:
                        ConfirmDialog confirmDialog = new ConfirmDialog();
                        confirmDialog.setup(this, message, false, "", "");
                        confirmDialog.show(this.getSupportFragmentManager(), "DeviceRemovedDialog");
                        break;
                }
            }
        }
        // This overrides the skip and back visibility chosen by resetSignInScreen. A false value
        // still shows both buttons.
        if (getIntent().hasExtra("isFromArchived")) {
            this.isFromArchived = getIntent().getBooleanExtra("isFromArchived", false);
            if (isFromArchived) {
                this.skipRegistrationLayout.setVisibility(View.GONE);
                this.backLayout.setVisibility(View.VISIBLE);
            } else {
                this.skipRegistrationLayout.setVisibility(View.VISIBLE);
                this.backLayout.setVisibility(View.VISIBLE);
            }

        }
        // deleted_account shows both skip and back, whatever the earlier steps chose.
        if (getIntent().hasExtra("deleted_account")) {
            this.skipRegistrationLayout.setVisibility(View.VISIBLE);
            this.backLayout.setVisibility(View.VISIBLE);
        }
        // The view model is scoped to this activity, so it survives configuration changes. It must
        // exist before the switch-user step, setObservers and any click that uses it.
        this.viewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
        this.viewModel.setRegistrationView(this);
        if (getIntent().hasExtra("SwitchUserFlag")) {
            this.switchUserFlag = getIntent().getBooleanExtra("SwitchUserFlag", false);
            this.viewModel.setSwitchUserFlag(this.switchUserFlag);
            if (this.switchUserFlag) {
                // In switch-user mode back is hidden, so the user has to sign in or register.
                this.backLayout.setVisibility(View.GONE);
            }
        }
        if (getIntent().hasExtra("isFromAccessVersionScreen")) {
            this.isFromAccessVersionScreen = getIntent().getBooleanExtra("isFromAccessVersionScreen", false);
            if (getIntent().hasExtra("isFromWeb")) {
                this.isFromWeb = getIntent().getBooleanExtra("isFromWeb", false);
            }
            if (getIntent().hasExtra("isFromDesktop")) {
                this.isFromDesktop = getIntent().getBooleanExtra("isFromDesktop", false);
            }
        }
        // Asks Google for an ID token for the configured server client id and for the email, both
        // carried in the account that is passed to the view model.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);

        this.progressDialog = new ProgressDialog(this);
        // Non-cancelable, so the user cannot dismiss it while a request runs; only onRefresh
        // closes it.
        this.progressDialog.setCancelable(false);
        styleQuestionText(this.signUpMsgTextView);
        styleQuestionText(this.passwordNewTextView);
        setPasswordToggleListener();
        setObservers();
        // Error messages from the view model are shown in a dialog for as long as this activity is
        // started.
        this.viewModel.getErrorMessage().observe(this, this::showMessage);
        // The access-version skip panel appears only when skip mode is already stored and the
        // caller set isFromAccessVersionScreen. The same condition sets the flag that is forwarded
        // later.
        if (PreferenceUtils.readFromPreferences(this, "skip_registration", false) && this.isFromAccessVersionScreen) {
            this.skipRegistrationAccessLayout.setVisibility(View.VISIBLE);
            this.isFromAccessVersionScreenRegistration = true;
        } else {
            this.isFromAccessVersionScreenRegistration = false;
            this.skipRegistrationAccessLayout.setVisibility(View.GONE);
        }
        // The trial-period work is queued on every creation, but KEEP in startTrialPeriodWork
        // prevents duplicates.
        startTrialPeriodWork();
    }

    private void generateIds() {
        // If a lookup throws, the error is printed and reported to Crashlytics, and the fields
        // after that point stay null.
        try {
            this.segmentLayout = findViewById(R.id.layOuterSeg);
            this.registrationLayout = findViewById(R.id.layOuterRegistration);
            this.organisationNameEditText = findViewById(R.id.OrganisationName);
            this.signInLayout = findViewById(R.id.layOuterSignIn);
            this.forgotPasswordLayout = findViewById(R.id.layOuterForgotPassword);
            this.userNameEditText = findViewById(R.id.UserName);
            this.passwordEditText = findViewById(R.id.Password);
            this.signUpMsgTextView = findViewById(R.id.SignUpMsg);
            this.passwordNewTextView = findViewById(R.id.PasswordNew);
            this.forgotTextView = findViewById(R.id.Forgot);
            this.passwordCheckBox = findViewById(R.id.PasswordCheck);
            this.passwordViewLayout = findViewById(R.id.PasswordView);
            this.skipRegistrationLayout = findViewById(R.id.SkipRegistration);
            this.backLayout = findViewById(R.id.back);
            this.skipRegistrationAccessLayout = findViewById(R.id.SkipRegistrationAccess);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setClickListeners() {
        // The activity is the single click listener, and onClick tells the views apart by id.
        try {
            findViewById(R.id.RegistrationNew).setOnClickListener(this);
            findViewById(R.id.SignUpMsg).setOnClickListener(this);
            findViewById(R.id.PasswordNew).setOnClickListener(this);
            findViewById(R.id.SignIn).setOnClickListener(this);
            findViewById(R.id.Forgot).setOnClickListener(this);
            findViewById(R.id.Registration).setOnClickListener(this);
            findViewById(R.id.RegistrationBack).setOnClickListener(this);
            findViewById(R.id.SkipRegistration).setOnClickListener(this);
            findViewById(R.id.back).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setPasswordToggleListener() {
        // The checkbox state drives password visibility: checked shows plain text.
        this.passwordCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onPasswordCheckChanged(buttonView, isChecked));
    }

    private synchronized void startTrialPeriodWork() {
        try {
            // KEEP leaves any unfinished unique work named TrialPeriodIntentService in place,
            // unlike the country lookup, which uses REPLACE. The method is synchronized on the
            // activity.
            if (!Utils.isMyServiceRunning(this, TrialPeriodIntentService.class)) {
                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(TrialPeriodIntentService.class)
                                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build())
                                .addTag("TrialPeriodIntentService").build();
                WorkManager.getInstance(this)
                        .beginUniqueWork(
                                "TrialPeriodIntentService",
                                ExistingWorkPolicy.KEEP, workRequest)
                        .enqueue();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void togglePasswordVisibility(EditText editText, boolean isShow) {
        if (isShow) {
            // A null transformation shows the raw characters; a PasswordTransformationMethod masks
            // them again.
            editText.setTransformationMethod(null);
        } else {
            editText.setTransformationMethod(new PasswordTransformationMethod());
        }
        // Changing the transformation can move the cursor, so it is put back at the end of the
        // text.
        editText.setSelection(editText.getText().toString().length());
    }

    private void onPasswordCheckChanged(CompoundButton buttonView, boolean isChecked) {
        togglePasswordVisibility(this.passwordEditText, isChecked);
    }

    private void handleSignInResult(ActivityResult result) {
        // Result code 500 means the user came back to reset the password
        if (result.getResultCode() == 500) {
            showSignInLayout();
        } else {
            // Any other result, including one from RegistrationActivity, is read as a Google
            // sign-in result after the client's selected account is cleared.
            signOutGoogle();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            try {
                // getResult throws ApiException when sign-in fails or is cancelled. That case is
                // swallowed, so the screen stays as it was with no message.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Connectivity is checked again, since time can pass while the account picker is
                // open.
                if (Utils.isNetworkAvailable(this)) {
                    if (account != null)
                        this.viewModel.signInWithGoogle(account);
                } else {
                    Utils.showToastMsg(this, getString(R.string.internet_not_connected));
                }
            } catch (ApiException ignored) {
            }
        }
    }

    private void requestPasswordReset(String email) {
        // Hands the email from ForgotPasswordDialog to the view model, which makes the request.
        this.viewModel.requestPasswordReset(email);
    }

    private void showMessage(String msg) {
        // Logs the message verbosely and then shows it in a dialog through the support fragment
        // manager.
        Utils.printLogVerbose("Registration", " ===== " + msg);
        Utils.showMessageDialogBox(this, msg, this.getSupportFragmentManager());
    }

    private void setObservers() {

        // Every observer here is bound to this activity's lifecycle, so values arrive only while
        // it is started.
        this.viewModel.getSkipRegistrationResponse().observe(this, new Observer<SkipRegistartionResponse>() {
            @Override
            public void onChanged(SkipRegistartionResponse response) {
                // When the response carries a result, the API-done flag, the unique id and the
                // expiry date (as a long) are saved for later launches.
                if (Utils.isObjNotNull(response.getRes())) {
                    PreferenceUtils.saveToPreferences(SignInActivity.this, "skip_registration_api", true);
                    PreferenceUtils.saveToPreferences(SignInActivity.this, "unique_id", response.getRes().getUniqueId());
                    PreferenceUtils.saveToPreferences(SignInActivity.this, "app_access_token_expire_date", response.getRes().getOrgExpiryDate().longValue());
                }
                // Navigation happens after every skip response, even one without a result.
                if (PreferenceUtils.readFromPreferences(SignInActivity.this, "on_boarding_shown", false)) {
                    Intent intent = new Intent(SignInActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finishAffinity();
                } else {
                    Intent intent = new Intent(SignInActivity.this, OnBoardingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("orgName", organisationNameEditText.getText().toString().trim());
                    startActivity(intent);
                    finishAffinity();
                }

            }
        });
        this.viewModel.getSkipRegistrationFailure().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // The expiry date is set to the date DateUtil.getNextMonthDate gives before the
                // flag is checked, so a false value still writes it but stays on this screen.
                PreferenceUtils.saveToPreferences(SignInActivity.this, "app_access_token_expire_date", DateUtil.getNextMonthDate());
                if (isSuccess) {
                    if (PreferenceUtils.readFromPreferences(SignInActivity.this, "on_boarding_shown", false)) {
                        Intent intent = new Intent(SignInActivity.this, DashboardActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finishAffinity();
                    } else {
                        Intent intent = new Intent(SignInActivity.this, OnBoardingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("orgName", organisationNameEditText.getText().toString().trim());
                        startActivity(intent);
                        finishAffinity();
                    }
                }
            }
        });
        this.viewModel.getOrganizationLiveData().observe(this, new Observer<OrganizationEntity>() {
            @Override
            public void onChanged(OrganizationEntity organizationEntity) {
                // The latest organisation is kept. When it is not null, its name prefills the
                // organisation field.
                SignInActivity.this.organizationEntity = organizationEntity;
                if (Utils.isObjNotNull(SignInActivity.this.organizationEntity)) {
                    SignInActivity.this.organisationNameEditText.setText(SignInActivity.this.organizationEntity.getOrganizationName());
                }
            }

        });
        this.viewModel.getLoginErrorLiveData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // The error response's email and date are passed on so
                // PermanentDeleteAccountInfoActivity can show them.
                startActivity(new Intent(SignInActivity.this, PermanentDeleteAccountInfoActivity.class).putExtra("EMAIL", apiResponse.getEmail()).putExtra("DATE", apiResponse.getDate()));
            }
        });
        this.viewModel.getPurchaseRequiredLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSkipRegistrationClicked) {
                // The Boolean value is ignored. Any emission swaps the segment panel for the
                // registration panel.
                SignInActivity.this.segmentLayout.setVisibility(View.GONE);
                SignInActivity.this.registrationLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    // Colours the text before the '?' and the text after it differently
    private void styleQuestionText(TextView textView) {
        // For example, "Have an account? Sign in" splits into "Have an account" and " Sign in".
        // The first becomes "Have an account? " in black and the second is grey.
        String text = textView.getText().toString().trim();
        String[] arr = text.split("\\?");
        // Text with no '?' or with more than one is left as it is. So is text that ends in '?',
        // because split drops the trailing empty part and returns one element.
        if (arr.length == 2) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            final String str1 = arr[0] + "? ";
            SpannableString spannableString1 = new SpannableString(str1);
            spannableString1.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.black_alpha_100)),
                    0,
                    str1.length(),
                    0);
            builder.append(spannableString1);
            final String str2 = arr[1];
            SpannableString spannableString2 = new SpannableString(str2);
            spannableString2.setSpan(
                    new ForegroundColorSpan(
                            getResources().getColor(R.color.grey)),
                    0,
                    str2.length(),
                    0);
            builder.append(spannableString2);
            textView.setText(builder, TextView.BufferType.SPANNABLE);
        }

    }

    private void showForgotPasswordLayout() {
        // Hides the sign-in panel and shows the forgot-password panel. Back or a result code of
        // 500 reverses this through showSignInLayout.
        this.signInLayout.setVisibility(View.GONE);
        this.forgotPasswordLayout.setVisibility(View.VISIBLE);
    }
}
