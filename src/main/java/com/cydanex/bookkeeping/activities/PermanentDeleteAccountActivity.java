/*
 * Shows the delete-account screen for the current organization and, after the user confirms in an
 * options dialog, starts a server sync through AppSettingsViewModel while a progress dialog
 * reports its state. onCreate runs its setup in a fixed order: first the context and view model,
 * then the views and click handler, then the toolbar built from the bound toolbar view, and last
 * the organization, which fills the email view or closes the screen. A tap on the delete area
 * opens the confirmation dialog only when neither named sync worker is running. The dialog's
 * answer comes back through onOptionSelected, because this activity registers itself as the
 * dialog's listener.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.OptionsDialog;

import app.viewmodel.AppSettingsViewModel;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.ScreenCallback;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class PermanentDeleteAccountActivity extends EdgeToEdgeActivity implements OptionsDialog.OptionListener {

    Toolbar toolbar;
    ProgressDialog progressDialog;
    ImageView iconView;
    TextView titleView, hintView, emailView, noteView;
    ConstraintLayout deleteLayout;
    Context context;
    OrganizationEntity organization;
    private AppSettingsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        // createObj must run before generateIds, because the progress dialog built there uses the
        // context field that createObj sets.
        createObj();
        generateIds();
        setupToolbar();
        // Runs last because it writes into emailView, which generateIds looks up.
        loadOrganization();
    }


    private void createObj() {
        try {
            context = this;
            viewModel = new ViewModelProvider(this).get(AppSettingsViewModel.class);
            // Any failure while getting or configuring the view model is printed and recorded to
            // Crashlytics instead of stopping onCreate.
            viewModel.setContext(this);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }

    private void generateIds() {
        titleView = findViewById(R.id.heading);
        hintView = findViewById(R.id.delete_account_hint);
        iconView = findViewById(R.id.ic_delete_account);
        emailView = findViewById(R.id.logged_in_email);
        noteView = findViewById(R.id.note);
        deleteLayout = findViewById(R.id.delete_account_main);

        // The note and hint string resources are parsed as HTML, so any markup in them shows as
        // formatting.
        noteView.setText(Html.fromHtml(getString(R.string.delete_account_note)));
        hintView.setText(Html.fromHtml(getString(R.string.delete_account_hint)));

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.please_wait));
        // This single dialog is reused later by the sync callback, which changes its message and
        // shows or dismisses it.
        progressDialog.setCancelable(true);
        toolbar = findViewById(R.id.toolbar);
        titleView.setText(getString(R.string.delete_your_account));

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a sync worker runs, the tap only shows a wait toast and no dialog is
                // built.
                if (checkNoSyncRunning()) {
                    OptionsDialog optionsDialog = new OptionsDialog();
                    try {
                        optionsDialog.setDialogTitle(context.getString(R.string.do_you_want_to_delete_account));
                        // Registers this activity so the user's choice arrives in
                        // onOptionSelected.
                        optionsDialog.setListener(PermanentDeleteAccountActivity.this);
                        optionsDialog.configure(1030, getString(R.string.please_note));
                        optionsDialog.show(getSupportFragmentManager(), null);
                        // Made non-cancelable, so the user has to pick an option rather than
                        // dismiss it with back or an outside tap.
                        optionsDialog.setCancelable(false);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                        // If showing failed partway, a dialog already added to the fragment
                        // manager is dismissed so it is not left on screen.
                        if (Utils.isObjNotNull(optionsDialog)) {
                            if (optionsDialog.isAdded()) {
                                optionsDialog.dismiss();
                            }
                        }

                    }
                }
            }
        });

    }

    /**
     * Returns true when neither the SyncWorkManager nor the ThoroughSyncingWorkManager worker is
     * running; if either runs, it toasts a wait message and returns false.
     */
    private boolean checkNoSyncRunning() {
        if (Utils.isMyWorkerRunning(this, "SyncWorkManager") || Utils.isMyWorkerRunning(this, "ThoroughSyncingWorkManager")) {
            Utils.showToastMsg(this, getString(R.string.please_wait_for_sync_to_complete));
            return false;
        } else {
            return true;
        }
    }

    private void setupToolbar() {

        try {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // requireNonNull turns a missing action bar into an exception, which the catch below
            // records instead of letting it escape onCreate.
            Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(view -> {
                onToolbarNavigationClick(view);
            });
            // Tints the up arrow white; a null navigation icon throws and is caught the same way.
            Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(
                    getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    private void onToolbarNavigationClick(View view) {

        onBackPressed();

    }

    private void loadOrganization() {
        try {
            // The organization comes from the application singleton, not from the intent.
            organization = AccountingApplication.getInstance().getOrganization();
            if (organization != null) {
                // Shows the registered email when present, otherwise the organization name.
                if (organization.getRegisteredEMail() != null) {
                    emailView.setText(organization.getRegisteredEMail());
                } else {
                    emailView.setText(organization.getOrganizationName());
                }
            } else {
                // With no organization there is nothing to delete, so the screen closes.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onOptionSelected(boolean success, int requestId) {
        try {
            // true means the user confirmed; syncWithServer then drives the wait dialog through
            // the callback below.
            if (success) {
                viewModel.syncWithServer(new ScreenCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefresh() {
                        // Hides the wait dialog when the view model reports a refresh.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void showTitle(String title) {
                        if (progressDialog != null) {
                            // Each title update replaces the message and shows the dialog, so the
                            // first update is what makes it appear.
                            progressDialog.setMessage(title);
                            progressDialog.show();
                        }
                    }
                });
            } else {
                // On a decline the wait dialog is dismissed in case it is showing.
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
