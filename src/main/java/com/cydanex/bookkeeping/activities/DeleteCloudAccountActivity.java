/*
 * Lets the user delete their cloud account and wipe this device's data. A tap on delete first
 * checks connectivity and then shows a confirmation. If the loaded organization has a registered
 * e-mail, ResetAccountDialog collects a string that requestAccountReset sends to the server, and
 * only a status-200 reply leads on to the local wipe. Without a registered e-mail the local wipe
 * starts at once. The wipe runs on a worker thread and then returns to the UI thread to restart at
 * onboarding in a cleared task. The progressDialog created in onCreate is shared by the network
 * call and the final navigation.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.MessageDialogFragment;
import com.cydanex.bookkeeping.dialog.ResetAccountDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.listeners.ValueCallback2;
import app.network.ApiFactory;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.ResetAccountResponse;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;
import java.util.Objects;

/**
 * Screen that deletes the cloud account. It asks the user to confirm, has the server reset the
 * account when a registered e-mail exists, then resets local data and restarts at onboarding.
 * ResetAccountDialog calls back into onAccountReset with the user's password.
 */
public class DeleteCloudAccountActivity extends EdgeToEdgeActivity implements ResetAccountDialog.ResetAccountListenerInterface {
    /**
     * Created in onCreate before any click can arrive. requestAccountReset shows it;
     * dismissProgress hides it on an unsuccessful reply, and navigateToOnBoarding hides it after
     * the wipe.
     */
    ProgressDialog progressDialog;
    /**
     * Set by loadOrganization. A non-null registered e-mail here routes the confirmation to the
     * server reset instead of a direct local wipe.
     */
    OrganizationEntity organization;
    Toolbar toolbar;
    TextView emailText;
    Button deleteButton;
    /**
     * Written only by stringObserver, and only with strings that pass Utils.isStringNotNull, so a
     * rejected update keeps the previous value.
     */
    String latestValue;


    Observer<String> stringObserver = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            if (Utils.isStringNotNull(s)) {
                latestValue = s;
            }
        }
    };


    /**
     * Database and file work must stay off the UI thread, so deleteCloudAccount runs on a newly
     * started thread each time this is called.
     */
    private void runDeleteInBackground() {
        new Thread(this::deleteCloudAccount).start();
    }


    private void showConfirmDialog() {
        MessageDialogFragment frag = new MessageDialogFragment();
        frag.showMessageWithCancel(DeleteCloudAccountActivity.this, getString(R.string.delete_cloud_account), getString(R.string.are_you_sure_you_want_to_delete_your_cloud_account), getString(R.string.delete_account), new ValueCallback2() {
            @Override
            public void onUpdated(int mode, int isSelected, Object obj) {
                // The wipe path runs only when the callback reports R.id.cancel_btn as mode; any
                // other mode leads to no further action.
                if (mode == R.id.cancel_btn) {
                    if (!isFinishing()) {
                        // This is the same test requestAccountReset makes. With a registered
                        // e-mail, the password dialog is shown and calls back into onAccountReset;
                        // otherwise only local data is wiped.
                        if (organization != null && organization.getRegisteredEMail() != null) {
                            ResetAccountDialog resetDialog = new ResetAccountDialog();
                            resetDialog.initialization(DeleteCloudAccountActivity.this);
                            resetDialog.show(getSupportFragmentManager(), "ResetAccountDialog");
                        } else {
                            runDeleteInBackground();
                        }
                    }
                }
            }
        });
        frag.show(getSupportFragmentManager(), "AskUserToUpdate");
    }


    private void bindViews() {
        try {
            toolbar = findViewById(R.id.toolbar);
            emailText = findViewById(R.id.email_txt_view);
            deleteButton = findViewById(R.id.delete_btn);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    private void setUpToolbar() {
        setSupportActionBar(this.toolbar);
        // requireNonNull turns a missing action bar into an immediate NullPointerException.
        // setSupportActionBar on the line before is what supplies the action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        // Relies on the navigation icon that setDisplayHomeAsUpEnabled(true) provides, then tints
        // that icon white.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(ContextCompat.getColor(this, R.color.White), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(R.string.delete_cloud_account);
    }

    private void createBackup(String fileName) {
        // Called only from deleteCloudAccount, on its worker thread, and only for organizations
        // with a non-empty registered e-mail.
        StorageUtils.createAppUpdateBackup(this, fileName, StorageUtils.getBackupFile(this), null);
    }

    /**
     * Reached through runOnUiThread. On the server path the progress dialog is still up, because a
     * status-200 reply does not dismiss it.
     */
    private void navigateToOnBoarding() {
        progressDialog.dismiss();
        Intent i = new Intent(DeleteCloudAccountActivity.this, OnBoardingActivity.class);
        // CLEAR_TASK together with NEW_TASK makes onboarding the root of a fresh task, so Back
        // cannot return to this screen or any earlier one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Backs up and clears the local data, resets the organization and returns to onboarding.
     */
    private void deleteCloudAccount() {
        try {
            AccountingAppDatabase db = AccountingAppDatabase.getInstance(this);
            long organizationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
            final OrganizationEntity organizationEntity = db.organizationDao().getOrganizationEntityById(organizationId);
            // With no organization row for the stored id (default 0), nothing is cleared and no
            // navigation happens.
            if (organizationEntity != null) {
                if (organizationEntity.getRegisteredEMail() != null && !organizationEntity.getRegisteredEMail().isEmpty()) {
                    String backupFileName = "Backup(" + organizationEntity.getRegisteredEMail() + ")" + DateUtil.getBackupFormat(new Date()) + ".sab";
                    // The backup completes on this thread before the tables are cleared.
                    createBackup(backupFileName);
                }
                // Room's clearAllTables empties every table, including the organization table.
                // organizationEntity is an in-memory copy read beforehand; it is blanked below and
                // passed to updateOrganization.
                db.clearAllTables();
                Utils.doResetOperation(this);
                // Written after Utils.doResetOperation, so these three flags end up false whatever
                // that call left behind.
                PreferenceUtils.saveToPreferences(this, "on_boarding_shown", false);
                PreferenceUtils.saveToPreferences(this, "online_store_enable_first_time", false);
                PreferenceUtils.saveToPreferences(this, "online_store_enable_disable", false);
                // The record keeps its identity. Its contact, branding, PIN and hint fields are
                // blanked, it gets a push flag of 1, and it gets fresh created and modified dates.
                organizationEntity.setPushFlag(1);
                organizationEntity.setCreatedDate(new Date());
                organizationEntity.setDeviceModifiedDate(new Date());
                organizationEntity.setPersonName("");
                organizationEntity.setContactNo("");
                organizationEntity.setEmail("");
                organizationEntity.setWebsiteLink("");
                organizationEntity.setBusinessId("");
                organizationEntity.setAddress("");
                organizationEntity.setLogoPath("");
                organizationEntity.setSignPath("");
                organizationEntity.setImagePath("");
                organizationEntity.setPin("");
                organizationEntity.setBusinessId("");
                organizationEntity.setHint("");
                db.organizationDao().updateOrganization(organizationEntity);
                // Navigation is skipped if the activity began finishing while the wipe ran.
                // runOnUiThread is needed because this code runs on the worker thread.
                if (!isFinishing()) {
                    runOnUiThread(this::navigateToOnBoarding);
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * The check runs before the confirmation because the registered-e-mail path needs the server;
     * it also applies to the local-only path.
     */
    private void onDeleteClicked(View view) {
        if (Utils.isNetworkAvailable(DeleteCloudAccountActivity.this)) {
            showConfirmDialog();
        } else {
            Utils.showToastMsg(DeleteCloudAccountActivity.this, getString(R.string.enable_internet_access));
        }
    }


    private void onNavigationClicked(View view) {
        onBackPressed();
    }


    /**
     * Does nothing when the dialog is null or not showing. Every unsuccessful branch of
     * requestAccountReset goes through here.
     */
    private void dismissProgress() {
        if (Utils.isObjNotNull(progressDialog)) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Sends the token stored under app_access_token, the registered e-mail as account id, and
     * message to deleteAccount. The call is queued, so this returns at once. With no organization
     * or e-mail, nothing is sent and no dialog appears.
     */
    private void requestAccountReset(final String message) {
        try {
            if (organization != null && organization.getRegisteredEMail() != null) {
                String token = PreferenceUtils.readFromPreferences(this, "app_access_token", "");
                progressDialog.show();
                String accId = organization.getRegisteredEMail();
                // On Android, Retrofit delivers these callbacks on the main thread, which is why
                // they touch the dialog and show toasts directly.
                ApiFactory.createService().deleteAccount(token, accId, message).enqueue(new Callback<ResetAccountResponse>() {

                    @Override
                    public void onFailure(Call<ResetAccountResponse> call, Throwable t) {
                        try {
                            dismissProgress();
                            Utils.showToastMsg(DeleteCloudAccountActivity.this, getString(R.string.error));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call<ResetAccountResponse> call, Response<ResetAccountResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                ResetAccountResponse resetResponse = response.body();
                                if (resetResponse != null) {
                                    // The wipe starts only after an HTTP success, a non-null body
                                    // and a status field of 200. In that case the progress dialog
                                    // stays up until navigateToOnBoarding.
                                    if (resetResponse.getStatus() == 200) {
                                        runDeleteInBackground();
                                    } else {
                                        dismissProgress();
                                        Utils.showToastMsg(DeleteCloudAccountActivity.this, resetResponse.getMessage());
                                    }
                                } else {
                                    // A successful reply with no body hides the dialog without any
                                    // message.
                                    dismissProgress();
                                }
                            } else {
                                dismissProgress();
                                Utils.showToastMsg(DeleteCloudAccountActivity.this, getString(R.string.error));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadOrganization() {
        // Read from the application singleton. deleteCloudAccount instead reads the organization
        // from the database by the preference id.
        organization = AccountingApplication.getInstance().getOrganization();
        if (organization != null) {
            if (organization.getRegisteredEMail() != null) {
                emailText.setText(organization.getRegisteredEMail());
            } else {
                emailText.setText(organization.getOrganizationName());
            }
        } else {
            // With no organization the screen closes, although onCreate still goes on to attach
            // the delete listener.
            finish();
        }
    }


    /**
     * Called by ResetAccountDialog. Connectivity is checked again because time may have passed
     * since onDeleteClicked.
     */
    @Override
    public void onAccountReset(String message) {
        if (Utils.isNetworkAvailable(DeleteCloudAccountActivity.this)) {
            requestAccountReset(message);
        } else {
            Utils.showToastMsg(DeleteCloudAccountActivity.this, getString(R.string.enable_internet_access));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 2019, the confirmation reopens only when the extras report
        // permission_allowed true and a view_id equal to the delete button.
        if (requestCode == 2019) {
            boolean isAllowed = data.getBooleanExtra("permission_allowed", false);
            int viewId = data.getIntExtra("view_id", 0);
            if (isAllowed) {
                if (viewId == R.id.delete_btn) {
                    showConfirmDialog();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_cloud_account_activity);
        // Views are bound and the toolbar set up before loadOrganization, which writes into
        // emailText.
        bindViews();
        setUpToolbar();
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss the wait while the server request or the wipe
        // is running.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        loadOrganization();
        this.deleteButton.setOnClickListener(this::onDeleteClicked);
    }
}
