/*
 * Runs the post-login pull of organisation, app setting, transaction number setting and account
 * data on an AsyncTask, showing each successful step on screen. onCreate creates the three
 * controllers with this activity and null, then startSync checks the network before it launches
 * SyncTask, and the retry button calls startSync again. When all pulls succeed, it clears the
 * default-setting flag, marks onboarding as shown, opens DashboardActivity, clears the sync post
 * count and finishes. Otherwise it shows a server or internet error, chosen by connectivity at
 * that moment.
 */
package com.cydanex.bookkeeping.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.syncManagement.syncAccount.AccountController;
import com.cydanex.bookkeeping.syncManagement.syncDeviceSetting.AppSettingController;
import com.cydanex.bookkeeping.syncManagement.syncOrganisation.OrganisationController;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

public class LoginSyncActivity extends EdgeToEdgeActivity {
    /**
     * Used from SyncTask's worker thread, so all three must be created before startSync runs, as
     * onCreate does.
     */
    AccountController          accountController;
    AppSettingController       appSettingController;
    OrganisationController     organisationController;

    TextView titleText;
    TextView messageText;
    TextView errorText;
    TextView errorDetailText;

    RelativeLayout errorLayout;
    Button retryButton;
    RelativeLayout internetConnectedLayout;

    /**
     * async task for account sync
     */
    @SuppressLint("StaticFieldLeak")
    public class SyncTask extends AsyncTask<Integer, Integer, String> {
        /**
         * Runs on a worker thread. The pulls always run in this fixed order, and each returns 1 on
         * success. Every step runs even when an earlier one fails, and progress is published only
         * for successes.
         */
        @Override
        protected String doInBackground(Integer... integers) {

            // for org data
            int orgSync = organisationController.pullLoginOrganisationData();
            if (orgSync == 1) {
                publishProgress(1);
            }

            // for appsetting data
            int appSync = appSettingController.pullLoginAppSettingData();
            // The transaction number pull publishes no progress; its result counts only in the
            // final outcome.
            int tnSync= appSettingController.pullLoginTransactionNoSettingData();

            if (appSync == 1) {
                publishProgress(2);
            }

            // for account data
            int accountSync = accountController.pullAllAccountApi();
            if (accountSync == 1) {
                publishProgress(3);
            }

            // Gives "success" only when all four results are 1. For example, org 1, app 1, tn 0
            // and account 1 gives "Fail".
            return accountSync == 1 ? (tnSync == 1 ? appSync == 1 ? orgSync ==
                    1 ? "success" : "Fail" : "Fail" : "Fail") : "Fail";
        }

        /**
         * on preparing sync progress ui
         */
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            titleText.setText(getString(R.string.sync_account));
            messageText.setText(getString(R.string.syncInProgress));
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int i = values[0];
            // The cases match the values published in doInBackground; any other value leaves the
            // text unchanged.
            switch (i) {
                case 1:
                    titleText.setText(getString(R.string.sync_account));
                    messageText.setText(getString(R.string.sync_org_pref));
                    break;

                case 2:
                    titleText.setText(getString(R.string.sync_account));
                    messageText.setText(getString(R.string.sync_app_settings));
                    break;

                case 3:
                    titleText.setText(getString(R.string.sync_account));
                    messageText.setText(getString(R.string.sync_accounts));
                    break;
            }
        }

        /**
         * on after sync is performed
         *
         * @param s result string n action to be taken
         */
        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread with the string returned by doInBackground.
            super.onPostExecute(s);


            // check if success or failure and and act as per need
            if (s.equals("success")) {
                // Clears the default-setting flag and records onboarding as shown, so these are
                // stored before the dashboard starts.
                SyncPreference.setDefaultSettingAvailable(
                        LoginSyncActivity.this,
                        false
                );
                PreferenceUtils.saveToPreferences(
                        LoginSyncActivity.this,
                        "on_boarding_shown",
                        true
                );

                // launch dashboard
                Intent intent = new Intent(
                        LoginSyncActivity.this,
                        DashboardActivity.class
                );
                startActivity(intent);

                // clear sync post count from pref
                SyncUtils.clearPostCount(LoginSyncActivity.this);

                // Finishing removes this screen, so back from the dashboard does not return to the
                // sync.
                finish();
            } else {
                // check if it is server issue
                if (Utils.isNetworkAvailable(LoginSyncActivity.this)) {
                    // server issue
                    errorLayout.setVisibility(View.VISIBLE);
                    // A failure while the network is available is reported as a server problem.
                    // Connectivity is checked after the sync, so the state at the end decides the
                    // message.
                    errorText.setText(R.string.server_error_heading);
                    errorDetailText.setText(R.string.server_error_message);

                    Utils.showToastMsg(
                            LoginSyncActivity.this,
                            getString(R.string.server_error_message)
                    );
                } else {
                    // internet issue
                    errorLayout.setVisibility(View.VISIBLE);
                    // With no network at completion, the failure is shown as a connection problem.
                    errorText.setText(R.string.internet_error);
                    errorDetailText.setText(R.string.internet_error_msg);

                    Utils.showToastMsg(
                            LoginSyncActivity.this,
                            getString(R.string.internet_error_msg)
                    );
                }
            }
        }
    }


    /**
     * retryButton must be bound here because onCreate attaches its listener right after.
     */
    private void generateIds() {
        messageText = findViewById(R.id.messageText);
        titleText = findViewById(R.id.titleText);


        errorText = findViewById(R.id.errorText);
        errorDetailText = findViewById(R.id.errorDetailText);


        errorLayout = findViewById(R.id.errorLayout);
        retryButton = findViewById(R.id.retryButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sync);
        generateIds();
        organisationController = new OrganisationController(
                LoginSyncActivity.this,
                null
        );
        appSettingController = new AppSettingController(
                LoginSyncActivity.this,
                null
        );
        accountController = new AccountController(
                LoginSyncActivity.this,
                null
        );

        startSync();

        retryButton.setOnClickListener(view -> onRetryClicked(view));
    }

    private void onRetryClicked(View view) {
        startSync();
    }

    /**
     * Hides any earlier error on each attempt. A new SyncTask is built each time because an
     * AsyncTask instance can be executed only once.
     */
    private void startSync() {
        errorLayout.setVisibility(View.GONE);

        if (Utils.isNetworkAvailable(this)) {
            errorLayout.setVisibility(View.GONE);

            // sync account data
            new SyncTask().execute();
        } else {
            // Shows the same internet error as a failed sync, without starting the task.
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(R.string.internet_error);
            errorDetailText.setText(R.string.internet_error_msg);
            Utils.showToastMsg(this, getString(R.string.internet_error_msg));
        }
    }
}
