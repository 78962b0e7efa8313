/*
 * Collects a new PIN, its confirmation and a hint, and leaves checking and saving to
 * PinSetupViewModel. The InvoiceActions getters are reused for this: getStatusText,
 * getInvoiceNumber and getCurrency return the trimmed PIN, confirmation and hint. Pressing next
 * validates first and saves only if that passes. After onPreview the screen either closes at once,
 * or first sends the PIN and hint to the forgot-PIN service behind a progress dialog that
 * onRefresh dismisses.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.InvoiceActions;
import app.network.ApiFactory;
import app.viewmodel.PinSetupViewModel;
import response.AccountValidationResponse;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets the organisation's PIN and its hint (PrimarySettingActivity, "create PIN"). Views are bound
 * by CreatePinActivity_ViewBinding; PinSetupViewModel validates and saves them. With "email PIN to
 * myself" checked, the new PIN and hint are sent to the registered e-mail as VerifyPinActivity's
 * reminder does.
 */
public class CreatePinActivity extends EdgeToEdgeActivity implements InvoiceActions {
    private static final String TAG = CreatePinActivity.class.getSimpleName();

    /**
     * These views are filled by ButterKnife.bind in onCreate; before that they are null.
     */
    Toolbar toolbar;
    TextInputEditText enterNewPinTV;
    TextInputEditText enterConfirmPinTV;
    TextInputEditText enterHintTV;
    CheckBox emailPinMySelfCB;
    Button nextBtn;

    private PinSetupViewModel viewModel;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pin);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so back cannot hide the dialog while the PIN e-mail is in flight; only
        // onRefresh closes it.
        progressDialog.setCancelable(false);
        viewModel = new ViewModelProvider(this).get(PinSetupViewModel.class);
        viewModel.setView(this);
    }

    public void onViewClick(View view) {
        // validatePin gates the save: when it returns false nothing else happens here.
        if (view.getId() == R.id.nextBtn && viewModel.validatePin()) {
            viewModel.savePinInBackground();
        }
    }

    /**
     * Called by the view model, from its worker thread, once the PIN is saved.
     */
    @Override
    public void onPreview() {
        runOnUiThread(() -> {
            // With the box checked but no network, the e-mail is skipped without a message and the
            // screen just closes.
            if (emailPinMySelfCB.isChecked() && Utils.isNetworkAvailable(this)) {
                emailPin();
            } else {
                finish();
            }
        });
    }

    private void emailPin() {
        showTitle(getString(R.string.txt_send_pin));
        // When nothing is stored, the defaults 1 and "" are sent as they are.
        long orgId = PreferenceUtils.readFromPreferences(this, "organisation_id", 1L);
        String token = PreferenceUtils.readFromPreferences(this, "app_access_token", "");
        // Arguments in order: access token, new PIN, hint, organisation id.
        ApiFactory.createService().forgotPin(token, getStatusText(), getCurrency(), orgId)
                .enqueue(new Callback<AccountValidationResponse>() {
                    @Override
                    public void onResponse(Call<AccountValidationResponse> call, Response<AccountValidationResponse> response) {
                        // Retrofit calls onResponse for error statuses too, so any reply from the
                        // server closes the dialog and the screen without a message.
                        onRefresh();
                        finish();
                    }

                    @Override
                    public void onFailure(Call<AccountValidationResponse> call, Throwable t) {
                        onRefresh();
                        // The PIN was already saved before this request, so closing after the
                        // toast keeps the new PIN even though the mail was not sent.
                        Utils.showToastMsg(CreatePinActivity.this, getString(R.string.txt_pin_send_failed));
                        finish();
                    }
                });
    }

    /** The new PIN. */
    @Override
    public String getStatusText() {
        // getText on TextInputEditText may return null, hence requireNonNull. Trim drops spaces
        // typed around the PIN, so " 1234 " reads as "1234".
        return Objects.requireNonNull(enterNewPinTV.getText()).toString().trim();
    }

    /** The PIN typed again. */
    @Override
    public String getInvoiceNumber() {
        return Objects.requireNonNull(enterConfirmPinTV.getText()).toString().trim();
    }

    /** The hint. */
    @Override
    public String getCurrency() {
        return Objects.requireNonNull(enterHintTV.getText()).toString().trim();
    }

    @Override
    public void onSelect(int messageId) {
        Utils.showToastMsg(this, getString(messageId));
    }

    @Override
    public void onRemove(int position) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void showTitle(String title) {
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    @Override
    public void onRefresh() {
        // Can be called repeatedly, from both callbacks and onDestroy, because it only dismisses a
        // dialog that is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still up so it is not left on a destroyed window.
        onRefresh();
    }
}
