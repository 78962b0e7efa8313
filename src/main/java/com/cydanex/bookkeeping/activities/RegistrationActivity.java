/*
 * Drives the sign-up screen: it binds the form views, lets each password field be shown or masked
 * by its check box, and on the register button asks RegistrationViewModel to sign up when a
 * network is available. onCreate hands the activity to the view model as its registration view.
 * The ScreenCallback and ExtendedScreenActions methods expose the trimmed form fields, the
 * progress dialog, toasts and the next-screen routing to whoever holds that reference. Launch
 * extras are kept in fields so onRetryClicked can forward them, and two LiveData observers show
 * error dialogs and swap the loading layout for the form.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.ExtendedScreenActions;
import app.listeners.ScreenCallback;

import app.viewmodel.RegistrationViewModel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

public class RegistrationActivity extends BaseActivity implements ExtendedScreenActions,
        ScreenCallback, View.OnClickListener {

    private static final String TAG = RegistrationActivity.class.getSimpleName();
    /**
     * Obtained in onCreate from ViewModelProvider, so it is scoped to this activity and kept
     * across configuration changes; it receives this activity through setRegistrationView.
     */
    private RegistrationViewModel registrationViewModel;
    /**
     * Created non-cancelable in onCreate; showTitle sets its message and shows it, while onRefresh
     * and onDestroy dismiss it. It is null until onCreate has run.
     */
    private ProgressDialog progressDialog;

    LinearLayout loadingLayout, contentLayout;
    EditText organisationNameInput, emailInput, passwordInput, confirmPasswordInput;
    CheckBox passwordToggle, confirmPasswordToggle;
    TextView signInLink;

    /**
     * switchUserFlag is forwarded to the view model in onCreate; buySubscription and buttonNo only
     * keep launch extras so onRetryClicked can pass them on to OrganisationUpdateActivity.
     */
    private boolean switchUserFlag = false, buySubscription;
    private int buttonNo;
    /**
     * fromWeb and fromDesktop are read only when isFromAccessVersionScreenRegistration is present;
     * otherwise they stay false.
     */
    boolean fromAccessVersionScreen = false;
    boolean fromWeb;
    boolean fromDesktop;
    Button signUpBtn;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and finds
     * nothing before it. The register button is not stored here; setUpListeners looks it up again.
     */
    private void generateIds() {
        loadingLayout = findViewById(R.id.layoutLoading);
        contentLayout = findViewById(R.id.layoutContent);
        organisationNameInput = findViewById(R.id.et_workspace_name);
        emailInput = findViewById(R.id.et_email);
        passwordInput = findViewById(R.id.et_password);
        confirmPasswordInput = findViewById(R.id.et_confirm_password);
        passwordToggle = findViewById(R.id.switch_password);
        confirmPasswordToggle = findViewById(R.id.switch_confirm_password);
        signInLink = findViewById(R.id.tv_sign_in_link);
    }

    /**
     * Relies on generateIds having filled the toggle and link fields. The register button and the
     * sign-in link share this activity's onClick, which tells them apart by view id.
     */
    private void setUpListeners() {
        confirmPasswordToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onConfirmPasswordToggled(buttonView, isChecked));
        passwordToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onPasswordToggled(buttonView, isChecked));
        findViewById(R.id.btn_register).setOnClickListener(this);
        signInLink.setOnClickListener(this);
    }

    /**
     * A null transformation method shows the text as typed, while a PasswordTransformationMethod
     * masks each character; the text itself is unchanged either way.
     */
    private void setPasswordVisible(EditText input, boolean visible) {
        if (visible) {
            input.setTransformationMethod(null);
        } else {
            input.setTransformationMethod(new PasswordTransformationMethod());
        }
        // Update cursor to end
        input.setSelection(input.getText().toString().length());
    }

    private void onConfirmPasswordToggled(CompoundButton buttonView, boolean isChecked) {
        setPasswordVisible(confirmPasswordInput, isChecked);
    }

    private void onPasswordToggled(CompoundButton buttonView, boolean isChecked) {
        setPasswordVisible(passwordInput, isChecked);
    }

    private void showMessage(String message) {
        Utils.printLogVerbose("Registration", " ===== " + message);
        Utils.showMessageDialogBox(this, message, getSupportFragmentManager());
    }

    /**
     * Colours the text around its single question mark: the part before it, plus a re-added "? ",
     * in auth_text_light and the rest in orange_light. For "Have an account?Sign in" the split
     * gives "Have an account" and "Sign in", which become "Have an account? " followed by an
     * orange "Sign in". Text with no question mark, with several, or with nothing after it splits
     * into a different number of parts and is left as it was.
     */
    private void highlightSignInText(TextView textView) {
        String s = textView.getText().toString().trim();
        String[] strings = s.split("\\?");
        if (strings.length == 2) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String s1 = strings[0] + "? ";
            SpannableString text1 = new SpannableString(s1);
            text1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.auth_text_light)), 0, s1.length(), 0);
            builder.append(text1);
            String s2 = strings[1];
            SpannableString text2 = new SpannableString(s2);
            text2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_light)), 0, s2.length(), 0);
            builder.append(text2);
            textView.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Opens AccountArchiveActivity on top of this screen without finishing it.
     */
    @Override
    public void onCancel() {
        startActivity(new Intent(this, AccountArchiveActivity.class));
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public void onRemove(int actionId) {

    }

    @Override
    public void onRefresh() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * getHint, getIconName, getDetail and getErrorText return the trimmed organisation name,
     * password, email and confirm-password text respectively; these are the form values this
     * activity exposes through its callback interfaces.
     */
    @Override
    public String getHint() {
        return organisationNameInput.getText().toString().trim();
    }

    @Override
    public String getIconName() {
        return passwordInput.getText().toString().trim();
    }

    @Override
    public String getDetail() {
        return emailInput.getText().toString().trim();
    }

    @Override
    public String getSummary() {
        return "";
    }

    /**
     * Needs the dialog built in onCreate. Because the dialog cannot be cancelled by the user, it
     * stays up until onRefresh or onDestroy dismisses it.
     */
    @Override
    public void showTitle(String title) {
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    /**
     * messageId must be a string resource id; getString throws if it does not resolve.
     */
    @Override
    public void onSelect(int messageId) {
        Utils.showToastMsg(this, getString(messageId));
    }

    /**
     * Finishes this activity and every activity below it in the task that shares its affinity.
     */
    @Override
    public void onReset() {
        finishAffinity();
    }

    /**
     * Resets the stored global filter to its default, then picks the next screen. With
     * skip_registration set, OrganisationUpdateActivity opens on top and receives the five launch
     * extras kept in onCreate. Otherwise the task is cleared and replaced by LoginSyncActivity
     * when SyncPreference reports a default setting, else by DashboardActivity once onboarding has
     * been shown, else by OnBoardingActivity. The sync check wins even when onboarding was shown.
     */
    @Override
    public void onRetryClicked() {
        FilterSharedPreference.setGlobalFilterFilter(RegistrationActivity.this, Utils.getDefaultGlobalFilter());

        if(PreferenceUtils.readFromPreferences(RegistrationActivity.this, "skip_registration", false)) {
            Intent intent = new Intent(RegistrationActivity.this, OrganisationUpdateActivity.class);
            intent.putExtra("buy_subcription", buySubscription);
            intent.putExtra("button_no", buttonNo);
            intent.putExtra("isFromAccessVersionScreenRegistration", fromAccessVersionScreen);
            intent.putExtra("isFromWeb", fromWeb);
            intent.putExtra("isFromDesktop", fromDesktop);
            startActivity(intent);
        } else {
            boolean isOnBoardingShown = PreferenceUtils.readFromPreferences(RegistrationActivity.this, "on_boarding_shown", false);
            if(SyncPreference.isDefaultSettingAvailable(this)){
                Intent intent = new Intent(this, LoginSyncActivity.class);
                // These flags start the target as the root of a fresh task, and finishAffinity
                // then also closes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finishAffinity();
            }else if (isOnBoardingShown) {
                Intent intent = new Intent(this, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finishAffinity();
            } else {
                Intent intent = new Intent(this, OnBoardingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                finishAffinity();
            }
        }
    }

    @Override
    public String getErrorText() {
        return confirmPasswordInput.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Sign-up is requested only when Utils reports a network; otherwise the user gets a toast
        // and nothing is sent.
        if (id == R.id.btn_register) {
            Utils.shouldClickButton(view);
            if (Utils.isNetworkAvailable(this)) {
                registrationViewModel.signup();
            } else {
                Utils.showToastMsg(this, getString(R.string.check_internet));
            }
        } else if (id == R.id.tv_sign_in_link) {
            Utils.shouldClickButton(view);
            // The login extra is an empty string. SignInActivity opens on top, so back returns
            // here.
            Intent signInIntent = new Intent(this, SignInActivity.class);
            signInIntent.putExtra("login", "");
            startActivity(signInIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        generateIds();
        setUpListeners();

        Utils.logInCrashlatics(TAG);
        registrationViewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
        registrationViewModel.setRegistrationView(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        highlightSignInText(signInLink);

        // Each extra is read only when present, so absent ones leave the field defaults (false, 0)
        // in place.
        if (getIntent().hasExtra("buy_subcription")) {
            buySubscription = getIntent().getBooleanExtra("buy_subcription", false);
        }
        if (getIntent().hasExtra("button_no")) {
            buttonNo = getIntent().getIntExtra("button_no", 0);
        }

        if (getIntent().hasExtra("SwitchUserFlag")) {
            switchUserFlag = getIntent().getBooleanExtra("SwitchUserFlag", false);
            // Only a present SwitchUserFlag extra reaches the view model; without it
            // setSwitchUserFlag is never called.
            registrationViewModel.setSwitchUserFlag(switchUserFlag);
        }

        if (getIntent().hasExtra("isFromAccessVersionScreenRegistration")) {
            fromAccessVersionScreen = getIntent().getBooleanExtra("isFromAccessVersionScreenRegistration", false);
            if(getIntent().hasExtra("isFromWeb")){
                fromWeb = getIntent().getBooleanExtra("isFromWeb", false);
            }
            if(getIntent().hasExtra("isFromDesktop")){
                fromDesktop = getIntent().getBooleanExtra("isFromDesktop", false);
            }
        }

        // Pre-fills the organisation name from the launching intent and puts the caret after it.
        // When the extra is missing, the field is left empty.
        organisationNameInput.setText(getIntent().getStringExtra("organisation_name"));
        organisationNameInput.setSelection(organisationNameInput.getText().toString().length());

        // Each error value is logged and shown in a dialog through showMessage, but only while
        // this activity is at least started.
        registrationViewModel.getErrorMessage().observe(this, this::showMessage); //observe the error message live data
        // Whatever value arrives, including false or null, the loading layout is hidden and the
        // form shown; the value itself is never inspected.
        registrationViewModel.getPurchaseRequiredLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean purchaseRequired) {
                loadingLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Dismissing a dialog that is still showing before the window goes away avoids Android's
     * leaked-window error.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
