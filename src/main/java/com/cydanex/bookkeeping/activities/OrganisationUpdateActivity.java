/*
 * Waits for OrgIdUpdateViewModel to report a successful organisation update, then after 2 seconds
 * updates preferences and moves to the next screen in a fresh task. onCreate copies the launch
 * extras into fields before it starts observing, because navigateAfterRegistration picks its
 * destination from them. When a default sync setting exists, that destination is
 * LoginSyncActivity. Otherwise it is the dashboard, which receives the subscription extras when
 * buying, or the desktop or web screen for the access-version flow.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.OrgIdUpdateViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class OrganisationUpdateActivity extends EdgeToEdgeActivity {
    private final static String TAG = SalePurchaseTaxReportActivity.class.getSimpleName();
    private OrgIdUpdateViewModel viewModel;
    /**
     * Copied from the intent in onCreate; each stays false, or 0 for buttonNo, when its extra is
     * absent.
     */
    private boolean buySubscription, fromAccessVersionScreen, fromWeb, fromDesktop;
    private int buttonNo;

    private void observeRegistrationState() {
        viewModel.getOrgUpdated().observe(this, new Observer<Boolean>() {

            // Clears "skip_registration" and sets "on_boarding_shown" before choosing a screen.
            // Every start clears the task. The sync and dashboard starts also call finishAffinity,
            // while the access-version starts do not. If fromAccessVersionScreen is true but
            // neither fromDesktop nor fromWeb is, no activity is started.
            private void navigateAfterRegistration() {
                try {
                    PreferenceUtils.saveToPreferences(OrganisationUpdateActivity.this, "skip_registration", false);
                    PreferenceUtils.saveToPreferences(OrganisationUpdateActivity.this, "on_boarding_shown", true);

                    if (buySubscription) {
                        if (SyncPreference.isDefaultSettingAvailable(OrganisationUpdateActivity.this)) {
                            Intent intent = new Intent(OrganisationUpdateActivity.this, LoginSyncActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finishAffinity();
                        } else {
                            Intent intent = new Intent(OrganisationUpdateActivity.this, DashboardActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Forwards the subscription extras to the dashboard under the same
                            // keys this screen received them.
                            intent.putExtra("buy_subcription", buySubscription);
                            intent.putExtra("button_no", buttonNo);
                            startActivity(intent);
                            finishAffinity();
                        }
                    } else {
                        if (SyncPreference.isDefaultSettingAvailable(OrganisationUpdateActivity.this)) {
                            Intent intent = new Intent(OrganisationUpdateActivity.this, LoginSyncActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finishAffinity();
                        } else if (fromAccessVersionScreen) {
                            if (fromDesktop) {
                                startActivity(new Intent(OrganisationUpdateActivity.this, AccessDesktopVersionActivity.class)
                                        .putExtra("isRegistrationSuccess", true)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } else if (fromWeb) {
                                startActivity(new Intent(OrganisationUpdateActivity.this, WebOptionForTrialUserActivity.class)
                                        .putExtra("isRegistrationSuccess", true)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        } else {
                            Intent intent = new Intent(OrganisationUpdateActivity.this, DashboardActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finishAffinity();
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onChanged(Boolean success) {
                // Only a true value schedules navigation, 2000 ms later, on the main thread where
                // LiveData delivers. A false value leaves the user on this screen.
                if (success) {
                    new Handler().postDelayed(() -> navigateAfterRegistration(), 2000);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organisation_update);

        if (getIntent().hasExtra("buy_subcription")) {
            buySubscription = getIntent().getBooleanExtra("buy_subcription", false);
        }
        // isFromWeb and isFromDesktop are read only inside this branch, so without the
        // access-version extra both stay false.
        if (getIntent().hasExtra("isFromAccessVersionScreenRegistration")) {
            fromAccessVersionScreen = getIntent().getBooleanExtra("isFromAccessVersionScreenRegistration", false);
            if (getIntent().hasExtra("isFromWeb")) {
                fromWeb = getIntent().getBooleanExtra("isFromWeb", false);
            }
            if (getIntent().hasExtra("isFromDesktop")) {
                fromDesktop = getIntent().getBooleanExtra("isFromDesktop", false);
            }
        }
        if (getIntent().hasExtra("button_no")) {
            buttonNo = getIntent().getIntExtra("button_no", 0);
        }
        viewModel = new ViewModelProvider(this).get(OrgIdUpdateViewModel.class);
        Utils.logInCrashlatics(TAG);
        // Observation starts after the fields are set, since the delayed navigation reads them.
        observeRegistrationState();
    }
}
