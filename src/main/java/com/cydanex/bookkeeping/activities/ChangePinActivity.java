/*
 * Changes the organization's PIN from three input fields. In onCreate the organization row is read
 * on a background thread. When validation passes, a background thread writes the PIN to that row
 * and to preferences, and a Handler then closes the screen on the main thread. The save button and
 * the keyboard Done action on the new-PIN field run the same checks and the same save.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.InvoiceActions;

import app.viewmodel.PinSetupViewModel;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

/**
 * Through InvoiceActions, getStatusText returns the currentPinInput text, getInvoiceNumber the
 * newPinInput text, onSelect shows an error toast, and showTitle and onRefresh show and dismiss
 * the progress dialog.
 */
public class ChangePinActivity extends EdgeToEdgeActivity implements InvoiceActions, View.OnClickListener {
    private static final String TAG = CreatePinActivity.class.getSimpleName();
    Toolbar toolbar;
    TextInputEditText newPinInput, currentPinInput, confirmPinInput;
    private AccountingAppDatabase database;
    /**
     * Null until the background load in onCreate finishes. While it is null, validation skips the
     * stored-PIN check and a save writes nothing.
     */
    private OrganizationEntity organization;
    private PinSetupViewModel viewModel;
    /**
     * Created on the main thread in onCreate, so the close actions posted to it from save threads
     * run on the main thread.
     */
    private Handler handler;
    private ProgressDialog progressDialog;
    CheckBox emailPinMySelfCB;
    Button nextBtn;

    public ChangePinActivity() {
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        currentPinInput = findViewById(R.id.currentPinInput);
        newPinInput = findViewById(R.id.newPinInput);
        confirmPinInput = findViewById(R.id.confirmPinInput);
    }

    private void bindClickListeners() {
        findViewById(R.id.btnSavePin).setOnClickListener(this);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.icon_tint_color), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_change_pin);
        generateIds();
        bindClickListeners();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        database = AccountingAppDatabase.getInstance(AccountingApplication.getInstance());
        handler = new Handler();
        viewModel = new ViewModelProvider(this).get(PinSetupViewModel.class);
        viewModel.setView(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // Looks the organization up by the organisation_id preference, which defaults to 0 when
        // missing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                organization = database.organizationDao().getOrganizationEntityById(PreferenceUtils.readFromPreferences(ChangePinActivity.this, "organisation_id", 0L));
            }
        }).start();

        newPinInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done returns true even when validation fails, so the keyboard action counts as
                // handled; other actions return false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (validateInputs()) {
                        new Thread(this::saveNewPin).start();
                    }
                    return true;
                }
                return false;
            }

            private void closeScreen() {
                onPreview();
            }

            // Same steps as savePin: it stores the currentPinInput text as the PIN, keeps the
            // existing hint, updates the current_pin and current_hint preferences, and closes the
            // screen.
            private void saveNewPin() {
                if (organization != null) {
                    database.organizationDao().updateOrganizationPinDetails(PreferenceUtils.readFromPreferences(ChangePinActivity.this, "organisation_id", 0L), getStatusText(), organization.getHint());
                    PreferenceUtils.saveToPreferences(ChangePinActivity.this, "current_pin", getStatusText());
                    PreferenceUtils.saveToPreferences(ChangePinActivity.this, "current_hint", organization.getHint());
                    handler.post(this::closeScreen);
                }
            }
        });
    }

    private void finishScreen() {
        onPreview();
    }

    private void savePin() {
        if (organization != null) {
            // The database row and the preferences get the same PIN and hint values, which keeps
            // them in step.
            database.organizationDao().updateOrganizationPinDetails(PreferenceUtils.readFromPreferences(ChangePinActivity.this, "organisation_id", 0L), getStatusText(), organization.getHint());
            PreferenceUtils.saveToPreferences(ChangePinActivity.this, "current_pin", getStatusText());
            PreferenceUtils.saveToPreferences(ChangePinActivity.this, "current_hint", organization.getHint());
            handler.post(this::finishScreen);
        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast. The current-PIN field
     * must not be empty and must be longer than one character, so "7" fails. The new-PIN field
     * must not be empty and must equal the current-PIN field. The confirm field must not be empty
     * and must equal the stored PIN once the organization has loaded.
     */
    private boolean validateInputs() {
        if (!Utils.isStringNotNull(getStatusText())) {
            onSelect(R.string.error_please_enter_current_pin);
            return false;
        }
        if (getStatusText().length() <= 1) {
            onSelect(R.string.error_please_enter_valid_name);
            return false;
        }
        if (!Utils.isStringNotNull(getInvoiceNumber())) {
            onSelect(R.string.error_please_enter_new_pin);
            return false;
        }
        if (!getStatusText().equals(getInvoiceNumber())) {
            onSelect(R.string.error_pin_not_match);
            return false;
        }
        if (!Utils.isStringNotNull(getConfirmPin())) {
            onSelect(R.string.error_please_confirm_new_pin);
            return false;
        }
        if (organization != null) {
            if (!getConfirmPin().equals(organization.getPin())) {
                onSelect(R.string.error_incorrent_pin);
                return false;
            }
        }
        return true;
    }

    public String getConfirmPin() {
        return confirmPinInput.getText().toString();
    }

    @Override
    public String getInvoiceNumber() {
        return newPinInput.getText().toString();
    }

    @Override
    public void onRemove(int invoiceNumber) {

    }

    @Override
    public void onCancel() {
    }

    /**
     * Dismisses the progress dialog that showTitle opened.
     */
    @Override
    public void onRefresh() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPreview() {
        finish();
    }

    /**
     * Sets the message and shows a dialog that cannot be cancelled, since onCreate turned
     * cancelling off.
     */
    @Override
    public void showTitle(String title) {
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    @Override
    public String getCurrency() {
        return null;
    }

    @Override
    public String getStatusText() {
        return currentPinInput.getText().toString();
    }

    @Override
    public void onSelect(int errorMsg) {
        Utils.showToastMsg(this, getString(errorMsg));
    }

    @Override
    public void onReset() {
        finishAffinity();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSavePin) {
            if (validateInputs()) {
                new Thread(this::savePin).start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
