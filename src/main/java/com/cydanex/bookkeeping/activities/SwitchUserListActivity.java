/*
 * Lists the organisation accounts saved on the device and lets the user switch to one of them or
 * add a new one, running each switch through BackupRestoreViewModel2. onCreate wires the views,
 * the view model, a purchase result receiver and an access-token helper, then loads the account
 * list from preferences and subscribes to the adapter's selection events and the view model's
 * LiveData flags. Picking a different account starts a manual backup; success leads to a restore,
 * while a failed backup or a finished data clear copies the chosen account's stored values into
 * preferences and restarts the app. A purchase that is bought but not yet confirmed by the server
 * blocks switching and adding until a refresh and token call succeed. userList, selectedUserId,
 * organisationId and pendingPurchase are shared by all the callbacks.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.MessageDialogFragment;

import app.viewmodel.BackupRestoreViewModel2;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.inAppPurchase.AccessTokenUtils;
import com.cydanex.bookkeeping.inAppPurchase.ExtendPurchaseReceiver;
import com.cydanex.bookkeeping.inAppPurchase.inAppUtils.OrganizationPurchaseDetails;
import com.cydanex.bookkeeping.models.switch_user.UserData;
import com.cydanex.bookkeeping.services.SubscriptionDetailsIntentService;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.prefereceData.InAppSettingPref;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.adapters.UserAdapter;
import app.listeners.DocumentActions;
import app.listeners.ValueCallback2;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class SwitchUserListActivity extends EdgeToEdgeActivity
        implements DocumentActions, ExtendPurchaseReceiver.Receiver, AccessTokenUtils.AccessTokenResponse {

    private static final String TAG = SwitchUserListActivity.class.getSimpleName();
    RecyclerView recyclerView;
    LinearLayout addUserButton;
    Toolbar toolbar;
    /**
     * refreshLayout starts the subscription refresh; pendingPurchaseLayout and mainLayout are
     * swapped against each other by checkPendingPurchase and onAccessTokenResponse.
     */
    LinearLayout refreshLayout, pendingPurchaseLayout, mainLayout;
    Context context;
    BackupRestoreViewModel2 viewModel;
    private UserAdapter adapter;
    /**
     * Filled once by loadUserList and never cleared. The callbacks search it by organisation id to
     * find the account to switch to, and its size caps how many accounts can be added.
     */
    private final List<UserData> userList = new ArrayList<>();
    /**
     * organisationId is the active organisation read from preferences, defaulting to 0.
     * selectedUserId holds the organisation id emitted by the adapter and is compared against
     * UserData.getOrganizationId, not against a user id.
     */
    private long organisationId, selectedUserId;
    /**
     * Built as non-cancelable in onCreate, so the user cannot dismiss it while a switch is
     * running; each exit path must dismiss or hide it.
     */
    private ProgressDialog progressDialog;
    private ExtendPurchaseReceiver purchaseReceiver;
    private AccessTokenUtils accessTokenUtils;
    /**
     * True while a bought purchase is still unconfirmed by the server. While it is set, both the
     * selection observer and the add button refuse to proceed; only a 200 token response clears
     * it.
     */
    private boolean pendingPurchase;

    /**
     * create context
     */
    private void createObj() {
        // Must run before setContentView's follow-up calls in onCreate, because
        // InAppSettingPref.setSignInFlag and the refresh listener read this context.
        context = this;
    }

    /**
     * Generating ids
     */
    private void generateIds() {
        // Must run before setupRecyclerView, setUpToolbar and checkPendingPurchase, since each of
        // them dereferences these views.
        recyclerView = findViewById(R.id.recyclerView);
        addUserButton = findViewById(R.id.addUserButton);
        toolbar = findViewById(R.id.toolbar);
        refreshLayout = findViewById(R.id.refreshLayout);

        pendingPurchaseLayout = findViewById(R.id.pendingPurchaseLayout);
        mainLayout = findViewById(R.id.mainLayout);
    }


    /**
     * shows the pending purchase layout while a purchase is not yet updated on the server
     */
    private void checkPendingPurchase() {
        // The purchase details are stored as JSON. Gson returns null for an empty input, so a
        // missing preference ends up in the null check below instead of throwing.
        String orgPurchaseDetails = PreferenceUtils.readFromPreferences(SwitchUserListActivity.this, "organization_purchase_details", "");
        OrganizationPurchaseDetails organizationPurchaseDetails = new Gson().fromJson(orgPurchaseDetails, OrganizationPurchaseDetails.class);
        // A purchase counts as pending only when its status is 1 and the server flag is false. For
        // example, status 1 with server flag true, or status 0 with either flag, leaves the normal
        // layout visible.
        if (Utils.isObjNotNull(organizationPurchaseDetails) && organizationPurchaseDetails.getPurchaseStatus() == 1 && !organizationPurchaseDetails.isServerUpdateStatus()) {
            pendingPurchase = true;
            pendingPurchaseLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            addUserButton.setVisibility(View.GONE);
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Navigation goes through onBackPressed, which here closes the whole task instead of
        // returning to a previous screen.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        //noinspection ConstantConditions
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.controlColorActivated), PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * load user list
     */
    private void loadUserList() {

        try {
            // The account list is kept as a JSON array under switch_user_list. Any parse failure
            // is caught and reported to Crashlytics, which leaves userList empty and the adapter
            // untouched.
            String data = PreferenceUtils.readFromPreferences(this, "switch_user_list", "");
            if (Utils.isObjNotNull(data)) {
                Type type = new TypeToken<List<UserData>>() {
                }.getType();
                // addAll appends to the existing list, so this method is meant to run once. It
                // needs the adapter that setupRecyclerView creates first.
                userList.addAll(new Gson().fromJson(data, type));
                adapter.setUsers(userList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }


    }

    /**
     * setup recycler view
     */
    private void setupRecyclerView() {
        // The active organisation is read here, before any selection, so the selection observer
        // can tell whether the user picked the account already in use.
        organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        viewModel.setTargetOrgId(organisationId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created here; loadUserList and observeViewModel both dereference it,
        // which fixes their order after this method in onCreate.
        adapter = new UserAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void registerSubscriptionReceiver() {
        // On Android 14 and later, a runtime-registered receiver must declare whether it is
        // exported; RECEIVER_NOT_EXPORTED limits it to broadcasts from this app. The receiver is
        // registered in onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(subscriptionReceiver, new IntentFilter("com.cydanex.bookkeeping.GET_SUBSCRIPTION"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(subscriptionReceiver, new IntentFilter("com.cydanex.bookkeeping.GET_SUBSCRIPTION"));
        }
    }

    /**
     * observing viewmodel
     */
    private void observeViewModel() {

        // Each event carries the organisation id of the tapped account. The checks run in a fixed
        // order: sync workers, same account, pending purchase, then a running purchase service.
        // The backup starts only if all of them pass.
        adapter.getSelectionEvents().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                try {
                    // onCreate sets the sign-in flag to true; it is cleared here on every tap,
                    // before any of the checks can return early.
                    InAppSettingPref.setSignInFlag(context, false);
                    // Switching while a sync worker runs is refused before the progress dialog is
                    // shown, so no dismiss is needed on this path.
                    if (
                            Utils.isMyWorkerRunning(SwitchUserListActivity.this, "SyncWorkManager")
                                    || Utils.isMyWorkerRunning(SwitchUserListActivity.this, "ThoroughSyncingWorkManager")
                    ) {

                        Utils.showToastMsg(SwitchUserListActivity.this, getString(R.string.plz_wait_sync_on_going));
                        return;
                    }
                    progressDialog.show();
                    selectedUserId = aLong;
                    // Picking the account that is already active skips the backup entirely; the
                    // app restarts without changing preferences.
                    if (organisationId == selectedUserId) {
                        progressDialog.dismiss();
                        Utils.showToastMsg(SwitchUserListActivity.this, getString(R.string.same_acc_selected_error));
                        Utils.restartApplication(SwitchUserListActivity.this);
                        finish();
                    } else {

                        // The progress dialog is already showing at this point, so each early
                        // return below must dismiss it.
                        if (pendingPurchase) {
                            Utils.showToastMsg(SwitchUserListActivity.this, getString(R.string.cant_switch_to_another_org));
                            progressDialog.dismiss();
                            return;
                        }

                        if (Utils.isMyServiceRunning(SwitchUserListActivity.this, SubscriptionDetailsIntentService.class)) {
                            Utils.showToastMsg(SwitchUserListActivity.this, getString(R.string.plz_wait_purchase_on_going));
                            progressDialog.dismiss();
                            return;
                        }


                        // The view model is given the target organisation before the backup
                        // starts, so the backup and the later restore both know which account is
                        // next.
                        viewModel.setCurrentOrgId(selectedUserId);
                        requestOrganisationSwitch();
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        // Success of the backup started by the add-user button opens SignInActivity with
        // SwitchUserFlag set. hide() keeps the dialog instance rather than dismissing it.
        viewModel.getSwitchUserBackupSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    try {
                        progressDialog.hide();
                        Intent switchUser = new Intent(SwitchUserListActivity.this, SignInActivity.class);
                        switchUser.putExtra("SwitchUserFlag", true);
                        startActivity(switchUser);
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            }
        });
        // Result of startManualBackup from requestOrganisationSwitch. True chains directly into
        // restoreFromBackup; false still switches accounts by copying the stored values and
        // restarting.
        viewModel.getManualBackupSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    //success
                    try {
                        viewModel.restoreFromBackup();
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        //failed
                        progressDialog.dismiss();
                        // Linear search for the chosen organisation. For example, with ids [5, 9]
                        // and selectedUserId 9, index 1 is copied and the loop breaks. With no
                        // match, nothing is written, but the app still restarts on the old
                        // account.
                        for (int i = 0; i < userList.size(); i++) {
                            if (selectedUserId == userList.get(i).getOrganizationId()) {
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "app_access_token", userList.get(i).getAccessToken());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "app_access_token_expire_date", userList.get(i).getAccessTokenExpiry());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "organisation_id", userList.get(i).getOrganizationId());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "user_id", userList.get(i).getUserId());
                                PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "purchase_status", userList.get(i).getPurchaseStatus());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "date_from_accounting_server", userList.get(i).getDateFromAccountingServer());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "purchase_expire_time", userList.get(i).getPurchaseExpiryTime());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "user_name", userList.get(i).getLoginUserName());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "password", userList.get(i).getPassword());
                                PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "language_code", userList.get(i).getLanguageCode());
                                PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "new_language_code", userList.get(i).getNewLanguageCode());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "product_sku_name", userList.get(i).getPurchasedProductName());
                                PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "email_verification_flag", userList.get(i).getEmailVerificationFlag());

                                break;
                            }
                        }
                        Utils.showToastMsg(SwitchUserListActivity.this, getString(R.string.logout_successful));
                        Utils.restartApplication(SwitchUserListActivity.this);
                        finish();
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }

                }
            }
        });
        // A failed backup on the add-user path takes the same route as success and still opens
        // SignInActivity with SwitchUserFlag.
        viewModel.getSwitchUserBackupFailed().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    //failed
                    try {
                        progressDialog.hide();
                        Intent switchUser = new Intent(SwitchUserListActivity.this, SignInActivity.class);
                        switchUser.putExtra("SwitchUserFlag", true);
                        startActivity(switchUser);
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }

                }
            }
        });
        // When the view model reports that local data is cleared, the chosen account's token, ids,
        // purchase state, credentials, language codes and verification flag are written to
        // preferences, then the app restarts into that account.
        viewModel.getClearDataDone().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    try {
                        for (int i = 0; i < userList.size(); i++) {
                            if (selectedUserId == userList.get(i).getOrganizationId()) {
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "app_access_token", userList.get(i).getAccessToken());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "app_access_token_expire_date", userList.get(i).getAccessTokenExpiry());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "organisation_id", userList.get(i).getOrganizationId());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "user_id", userList.get(i).getUserId());
                                PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "purchase_status", userList.get(i).getPurchaseStatus());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "date_from_accounting_server", userList.get(i).getDateFromAccountingServer());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "purchase_expire_time", userList.get(i).getPurchaseExpiryTime());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "user_name", userList.get(i).getLoginUserName());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "password", userList.get(i).getPassword());
                                PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "language_code", userList.get(i).getLanguageCode());
                                PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "new_language_code", userList.get(i).getNewLanguageCode());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "product_sku_name", userList.get(i).getPurchasedProductName());
                                PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "email_verification_flag", userList.get(i).getEmailVerificationFlag());

                                break;
                            }
                        }
                        Utils.showToastMsg(SwitchUserListActivity.this, getString(R.string.logout_successful));
                        Utils.restartApplication(SwitchUserListActivity.this);
                        finish();
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }

                }
            }
        });


        // After a restore, the chosen account's values are copied into preferences, but unlike the
        // clear-data and failed-backup paths, this observer neither restarts the app nor finishes
        // the activity.
        viewModel.getRestoreDone().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    try {
                        for (int i = 0; i < userList.size(); i++) {
                            if (selectedUserId == userList.get(i).getOrganizationId()) {
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "app_access_token", userList.get(i).getAccessToken());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "app_access_token_expire_date", userList.get(i).getAccessTokenExpiry());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "organisation_id", userList.get(i).getOrganizationId());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "user_id", userList.get(i).getUserId());
                                PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "purchase_status", userList.get(i).getPurchaseStatus());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "date_from_accounting_server", userList.get(i).getDateFromAccountingServer());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "purchase_expire_time", userList.get(i).getPurchaseExpiryTime());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "user_name", userList.get(i).getLoginUserName());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "password", userList.get(i).getPassword());
                                PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "language_code", userList.get(i).getLanguageCode());
                                PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "new_language_code", userList.get(i).getNewLanguageCode());
                                PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "product_sku_name", userList.get(i).getPurchasedProductName());
                                PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "email_verification_flag", userList.get(i).getEmailVerificationFlag());


                                break;
                            }
                        }
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }

                }
            }
        });


    }

    /**
     * request organisation switch
     */
    private void requestOrganisationSwitch() {
        // The organisation id is passed as a string; the outcome comes back through
        // getManualBackupSuccess.
        viewModel.startManualBackup(String.valueOf(selectedUserId));
    }

    @Override
    public void onShare() {
        // Asks the user to update and, on the OK button, opens the app's store listing.
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.showMessageWithCancel(this, getString(R.string.update), getString(R.string.simplify_app_need_to_update), getString(R.string.play_store), new ValueCallback2() {
            @Override
            public void onUpdated(int i, int which, Object payload) {
                if (i == R.id.okButtonTxt) {
                    try {
                        // The market scheme needs an installed store app; when no activity handles
                        // it, ActivityNotFoundException falls back to the web listing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cydanex.bookkeeping")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cydanex.bookkeeping")));
                    }
                    // Records the current date as the update time once the store has been opened,
                    // whichever of the two intents was used.
                    PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "app_updated_on", DateUtil.getDateString(new Date()));
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "AskUserToUpdate");
    }

    @Override
    public void onRename(String s, String s1) {

    }

    @Override
    public void onDelete() {

        // Only shows the progress dialog; something else must dismiss it, for example onPrint or
        // onPause.
        progressDialog.show();

    }

    @Override
    public void onSelect(int rId) {
        // This fixed value takes the same path as selecting the active account: a toast, a restart
        // and finish, with no preferences written.
        if (rId == 2131887990) {
            Utils.showToastMsg(this, getString(R.string.same_acc_selected_error));
            Utils.restartApplication(this);
            finish();
        } else {
            try {
                // Any other value copies the selected organisation's stored values into
                // preferences, using the same lookup as the view model observers.
                for (int i = 0; i < userList.size(); i++) {
                    if (selectedUserId == userList.get(i).getOrganizationId()) {
                        PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "app_access_token", userList.get(i).getAccessToken());
                        PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "app_access_token_expire_date", userList.get(i).getAccessTokenExpiry());
                        PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "organisation_id", userList.get(i).getOrganizationId());
                        PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "user_id", userList.get(i).getUserId());
                        PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "purchase_status", userList.get(i).getPurchaseStatus());
                        PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "date_from_accounting_server", userList.get(i).getDateFromAccountingServer());
                        PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "purchase_expire_time", userList.get(i).getPurchaseExpiryTime());
                        PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "user_name", userList.get(i).getLoginUserName());
                        PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "password", userList.get(i).getPassword());
                        PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "language_code", userList.get(i).getLanguageCode());
                        PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "new_language_code", userList.get(i).getNewLanguageCode());
                        PreferenceUtils.saveToPreferences(SwitchUserListActivity.this, "product_sku_name", userList.get(i).getPurchasedProductName());
                        PreferenceUtils.saveToPreferencesInt(SwitchUserListActivity.this, "email_verification_flag", userList.get(i).getEmailVerificationFlag());
                        break;
                    }
                }
                Utils.showToastMsg(SwitchUserListActivity.this, getString(R.string.logout_successful));
                Utils.restartApplication(SwitchUserListActivity.this);
                finish();
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            // Also reached when the copy throws, so the app restarts even if the preferences were
            // only partly written.
            Utils.showToastMsg(SwitchUserListActivity.this, getString(R.string.logout_successful));
            Utils.restartApplication(SwitchUserListActivity.this);
            finish();
        }
    }

    @Override
    public void onReset() {
        // Closes this activity and every activity below it in the task.
        finishAffinity();
    }

    @Override
    public void onAccessTokenResponse(int responseCode, int action) {
        // Only a 200 response clears the pending state and brings back the list and add button;
        // any other code leaves the pending layout and the progress dialog as they are.
        if (responseCode == 200) {
            progressDialog.dismiss();
            pendingPurchase = false;
            pendingPurchaseLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            addUserButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back press closes the whole task instead of returning to the previous screen, so this
        // screen is not left behind a half-finished switch.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createObj();
        setContentView(R.layout.activity_switch_user_list);
        // Marks the sign-in flag on entry; the selection observer clears it again when the user
        // taps an account.
        InAppSettingPref.setSignInFlag(context, true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.plz_wait));
        // The view model is scoped to this activity, and setView gives it this activity as its
        // DocumentActions callback target.
        viewModel = new ViewModelProvider(this).get(BackupRestoreViewModel2.class);
        viewModel.setView(this);

        // Purchase results arrive at onReceiveResult, which triggers the access-token call whose
        // response comes back to onAccessTokenResponse.
        purchaseReceiver = new ExtendPurchaseReceiver(new Handler());
        purchaseReceiver.setReceiver(this);
        accessTokenUtils = new AccessTokenUtils(this);
        /**
         * Generating ids
         */
        generateIds();

        /**
         * logging activity to crashlatics
         */
        Utils.logInCrashlatics(TAG);
        /**
         * setup recycler view
         */
        setupRecyclerView();
        /**
         * setup toolbar
         */
        setUpToolbar();
        // Called after generateIds and before loadUserList, so a pending purchase hides the list
        // and add button before any account can be picked.
        checkPendingPurchase();
        /**
         * load user list
         */
        loadUserList();
        /**
         * observing viewmodel
         */
        observeViewModel();


        // The refresh runs SubscriptionDetailsIntentService as a unique WorkManager job. The
        // dialog stays up until a 200 token response or onPause dismisses it.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(SwitchUserListActivity.this)) {
                    progressDialog.show();
                    // No network constraint is set, because connectivity was already checked just
                    // above.
                    OneTimeWorkRequest workRequest
                            = new OneTimeWorkRequest
                            .Builder(SubscriptionDetailsIntentService.class)
                            .setConstraints(new Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                                    .build())
                            .addTag("SubscriptionDetailsIntentService")
                            .build();
                    // ExistingWorkPolicy.KEEP ignores a new request while one with the same name
                    // is still pending or running, so repeated taps do not queue duplicate
                    // refreshes.
                    WorkManager.getInstance(context).beginUniqueWork(
                            "SubscriptionDetailsIntentService",
                            ExistingWorkPolicy.KEEP,
                            workRequest
                    ).enqueue();
                } else {
                    progressDialog.dismiss();
                    Utils.showToastMsg(context, getString(R.string.network_error));
                }
            }
        });
        addUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At most three accounts are kept; with three saved, the add request is refused
                // before any other check runs.
                if (userList.size() == 3) {
                    Utils.showToastMsg(SwitchUserListActivity.this, getString(R.string.maximum_3_users_warning));
                    return;
                }
                if (
                        Utils.isMyWorkerRunning(SwitchUserListActivity.this, "SyncWorkManager")
                                || Utils.isMyWorkerRunning(SwitchUserListActivity.this, "ThoroughSyncingWorkManager")
                ) {
                    Utils.showToastMsg(SwitchUserListActivity.this, getString(R.string.plz_wait_sync_on_going));
                    return;
                }
                if (pendingPurchase) {
                    Utils.showToastMsg(SwitchUserListActivity.this, getString(R.string.cant_switch_to_another_org));
                    return;
                }

                // Adding is refused while the purchase refresh is running, the same check the
                // selection observer makes.
                if (Utils.isMyServiceRunning(SwitchUserListActivity.this, SubscriptionDetailsIntentService.class)) {
                    Utils.showToastMsg(SwitchUserListActivity.this, getString(R.string.plz_wait_purchase_on_going));
                    return;
                }


                //add user
                progressDialog.show();
                // The result arrives through getSwitchUserBackupSuccess or
                // getSwitchUserBackupFailed, and both lead to SignInActivity.
                viewModel.startSwitchUserBackup();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();
        // Pairs with the registration made in onResume.
        unregisterReceiver(subscriptionReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the non-cancelable dialog whenever the screen leaves the foreground, so it is
        // not left showing over another screen.
        progressDialog.dismiss();
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        try {
            Log.v("inAppNewTest", " lastApp. Event called called");
            // Only an explicit true success flag triggers the access-token call; a missing bundle,
            // a missing key or false are ignored.
            if (resultData != null && resultData.containsKey("success") && resultData.getBoolean("success")) {
                Log.v("inAppNewTest", " lastApp. Success called");
                accessTokenUtils.callAccessToken(this, 113);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    /**
     * Handles the GET_SUBSCRIPTION broadcast the same way onReceiveResult handles a result: a true
     * success extra triggers the access-token call. An intent without extras makes getExtras()
     * return null, and the resulting exception is caught and printed.
     */
    BroadcastReceiver subscriptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.v("inAppNewTest", " lastApp. Event called called");
                if (intent != null && intent.getExtras().containsKey("success") && intent.getExtras().getBoolean("success")) {
                    Log.v("inAppNewTest", " lastApp. Success called");
                    accessTokenUtils.callAccessToken(SwitchUserListActivity.this, 113);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on each resume, so the receiver listens only after the activity
        // becomes visible.
        registerSubscriptionReceiver();
    }

    @Override
    public void onRemove(int code) {

    }

    @Override
    public void onPrint() {
        // Dismisses the progress dialog only when one exists and is showing, so calling this at
        // any other time does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
