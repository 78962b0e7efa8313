/*
 * Asks for the stored organization PIN before letting the user continue, then finishes in a way
 * that depends on how the screen was launched. onCreate reads the launch extras and loads the
 * organization on a worker thread, while the PIN field's listeners wait for that load before they
 * compare input. A match opens the dashboard, returns a chosen file to the caller, clears the PIN,
 * or just closes. A miss clears the field and vibrates. Separately, a reminder request posts the
 * stored PIN and hint to the server through Retrofit.
 */
package com.cydanex.bookkeeping.activities;

import response.AccountValidationResponse;
import app.network.ApiFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import widgets.PinTransformationMethod;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.textfield.TextInputEditText;

public class VerifyPinActivity extends EdgeToEdgeActivity implements View.OnClickListener {
    private static final String TAG = CreatePinActivity.class.getSimpleName();

    /**
     * Not cancelable, so it stays up until a reminder callback or onDestroy dismisses it.
     */
    private ProgressDialog progressDialog;

    private AccountingAppDatabase database;
    /**
     * Both handlers are built on the UI thread in onCreate, so anything posted to either one runs
     * on the UI thread.
     */
    private Handler mainHandler;
    private Handler backgroundHandler;
    private OrganizationEntity organization;
    /**
     * Both are null unless the caller passed them, and both must be non-null for the file-return
     * branches in verifyEnteredPin and onBackPressed.
     */
    private String selectedFileLocation, selectedFilePath;

    TextInputEditText pinEditText;
    TextView hintTextView;
    /**
     * When true, a correct PIN wipes the stored PIN and hint instead of only closing the screen.
     */
    private boolean fromDisablePin = false;
    TextView showHintTv;
    TextView forgetPINTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_pin);
        generateIds();
        bindClickListeners();
        Utils.logInCrashlatics(TAG);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        mainHandler = new Handler();
        selectedFileLocation = getIntent().getStringExtra("selectedFileLocation");
        selectedFilePath = getIntent().getStringExtra("selectedFilePath");
        fromDisablePin = getIntent().getBooleanExtra("fromDisablePIN", false);
        database = AccountingAppDatabase.getInstance(AccountingApplication.getInstance());
        backgroundHandler = new Handler();
        // Room queries are kept off the UI thread, so organization stays null for a short time
        // after onCreate, and the input listeners check for that.
        new Thread(() -> loadOrganization()).start();
        setupPinInput();
    }

    private void generateIds() {
        pinEditText = findViewById(R.id.pin_edit_text);
        hintTextView = findViewById(R.id.hint_text_view);
    }

    private void bindClickListeners() {
        findViewById(R.id.login_text_view).setOnClickListener(this);
        findViewById(R.id.reminder_text_view).setOnClickListener(this);
    }

    private void closeScreen() {
        finish();
    }

    @SuppressLint("MissingPermission")
    public void verifyEnteredPin() {
        // Expects organization to be loaded, which both callers check. The entered text is trimmed
        // before comparing, but the length check in onTextChanged counts the raw text.
        if (organization.getPin().equals(pinEditText.getText().toString().trim())) {
            // With no activity below it in the task, the user must have come straight here, so the
            // dashboard is opened in its place.
            if (isTaskRoot()) {
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
            } else {
                if (selectedFileLocation != null && selectedFilePath != null) {
                    Intent intent = new Intent();
                    intent.putExtra("file_path", selectedFilePath);
                    intent.putExtra("file_location", selectedFileLocation);
                    // Result code 1001 hands the caller back the same file path and location it
                    // sent in.
                    setResult(1001, intent);
                    finish();
                } else {
                    if (fromDisablePin) {
                        // The database update cannot run on the UI thread, so clearing runs on a
                        // new thread.
                        new Thread(() -> clearPinAndHint()).start();
                    } else {
                        finish();
                    }
                }
            }
        } else {
            Utils.showToastMsg(this, getString(R.string.wrong_pin));
            // Clearing fires onTextChanged with length 0. That cannot match a non-empty PIN, so no
            // second check runs.
            pinEditText.getText().clear();
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // The VibrationEffect call exists only from API 26, so older devices use the
            // deprecated duration overload with the same 500 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(500);
            }
        }
    }

    private void clearPinAndHint() {
        // Blanks the PIN and hint in both the database row and the cached preferences so that
        // neither source still holds them.
        organization.setPin("");
        organization.setHint("");
        organization.setPushFlag(2);
        database.organizationDao().updateOrganization(organization);
        PreferenceUtils.saveToPreferences(this,"current_pin","");
        PreferenceUtils.saveToPreferences(this,"current_hint","");
        if (Utils.isObjNotNull(organization)) {
            // Runs on the worker thread, so finishing is posted back to the UI thread.
            mainHandler.post(() -> closeScreen());
        }
    }

    public void setupPinInput() {
        pinEditText.setTransformationMethod(new PinTransformationMethod());
        pinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard checks the PIN once one is loaded, and returns true even
                // when nothing is loaded yet, so the action is always consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (organization != null && !TextUtils.isEmpty(organization.getPin())) {
                        verifyEnteredPin();
                    }
                    return true;
                }
                return false;
            }
        });

        pinEditText.requestFocus();

        pinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (organization != null && !TextUtils.isEmpty(organization.getPin())) {
                    // Checks as soon as the typed length reaches the stored PIN's length. For a
                    // stored PIN of "1234", the fourth digit starts the check with no Done key
                    // needed.
                    if (s.length() == organization.getPin().length()) {
                        verifyEnteredPin();
                    }
                }
            }
        });
    }

    private void updateHintText() {
        // Falls back to the no_hint text when no organization was found or its hint is null or
        // empty.
        if (organization != null && organization.getHint() != null && !organization.getHint().isEmpty()) {
            hintTextView.setText(organization.getHint());
        } else {
            hintTextView.setText(getString(R.string.no_hint));
        }
    }

    private void loadOrganization() {
        // Organization id 0 is used when no id has been saved.
        organization = database.organizationDao().getOrganizationEntityById(PreferenceUtils.readFromPreferences(this, "organisation_id", 0L));
        // Posted so the TextView is updated on the UI thread, not the worker thread running this
        // method.
        backgroundHandler.post(() -> updateHintText());
    }

    private void requestPinReminder() {
        showProgressDialog(getResources().getString(R.string.txt_send_pin));
        long org_id = PreferenceUtils.readFromPreferences(this, "organisation_id", 1L);
        String token = PreferenceUtils.readFromPreferences(this, "app_access_token", "");
        // Reached only from onClick after organization is confirmed non-null. The access token
        // defaults to an empty string when none is saved.
        ApiFactory.createService().forgotPin(token,organization.getPin(), organization.getHint(), org_id)
                .enqueue(new Callback<AccountValidationResponse>() {
                             @Override
                             public void onResponse(Call<AccountValidationResponse> call, Response<AccountValidationResponse> response) {
                                 if (response.isSuccessful()) {
                                     hideProgressDialog();
                                     AccountValidationResponse apiResponse = response.body();
                                     if (apiResponse != null) {
                                         // A 2xx HTTP reply counts as success only if the body's
                                         // own status code is also 200. If the body is null, the
                                         // dialog is hidden and no message is shown.
                                         if (apiResponse.getStatusCode() == 200) {
                                             String data = "";
                                             // When no registered email is stored, the message
                                             // ends with an empty value after the colon.
                                             if (Utils.isObjNotNull(organization.getRegisteredEMail()))
                                                 data = organization.getRegisteredEMail();
                                             Utils.showMessageDialogBox(VerifyPinActivity.this, getString(R.string.app_name), getString(R.string.txt_pin_sent) + " : " + data, getSupportFragmentManager(), getString(R.string.ok));
                                         } else {
                                             Utils.showMessageDialogBox(VerifyPinActivity.this, getString(R.string.app_name), getString(R.string.txt_pin_send_failed), getSupportFragmentManager(), getString(R.string.ok));
                                         }
                                     }
                                 } else {
                                     hideProgressDialog();
                                     Utils.showMessageDialogBox(VerifyPinActivity.this, getString(R.string.app_name), getString(R.string.txt_pin_send_failed), getSupportFragmentManager(), getString(R.string.ok));
                                 }
                             }

                             @Override
                             public void onFailure(Call<AccountValidationResponse> call, Throwable t) {
                                 // Network or conversion errors end up here and show the same
                                 // failure message as a rejected reply.
                                 Utils.showMessageDialogBox(VerifyPinActivity.this, getString(R.string.app_name), getString(R.string.txt_pin_send_failed), getSupportFragmentManager(), getString(R.string.ok));
                                 hideProgressDialog();
                             }
                         }
                );
    }

    public void hideProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Can be called only after onCreate, because progressDialog is built there.
     */
    public void showProgressDialog(String msg) {
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void onBackPressed() {
        // With both file extras present, leaving returns result 1001 with empty strings, so the
        // caller gets no file.
        if (selectedFileLocation != null && selectedFilePath != null) {
            Intent intent = new Intent();
            intent.putExtra("file_path", "");
            intent.putExtra("file_location", "");
            setResult(1001, intent);
            finish();
        } else {
            if (fromDisablePin) {
                finish();
            } else {
                // A normal lock screen closes every activity below it in the task, so going back
                // cannot skip the PIN.
                finishAffinity();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reminder_text_view:
                // A missing organization also shows the no-internet toast, since both conditions
                // share one else branch.
                if (Utils.isNetworkAvailable(this) && organization != null) {
                    requestPinReminder();
                } else {
                    Utils.showToastMsg(this, getString(R.string.no_internet));
                }
                break;
            case R.id.login_text_view:
                // The hint text view is only made visible here, and its text was already filled in
                // by updateHintText.
                hintTextView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /*
     * This methods hides the progress dialog
     * */
    @Override
    protected void onDestroy() {
        // A dialog left showing would leak its window once the activity is destroyed.
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
