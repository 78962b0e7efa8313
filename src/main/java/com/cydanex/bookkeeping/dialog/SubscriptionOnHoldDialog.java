/*
 * Shows a notice for an on-hold subscription with four actions: close, contact support, refresh
 * the access token, or open the store's subscription management page. onCreateDialog builds the
 * view only when a context is available, and it caches the organization used for the support log
 * and re-login. Contact support writes a log file, grants mail apps access to it and opens an
 * email chooser. Refresh shows a progress dialog and waits for AccessTokenUtils to report back
 * through onTokenUpdated, which closes both dialogs.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.AccessTokenUtils;
import com.cydanex.bookkeeping.utilities.ContactUsUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Objects;

public class SubscriptionOnHoldDialog extends DialogFragment {
    private Dialog dialog;
    /**
     * Captured in onCreateDialog and used by every action. onTokenUpdated checks it for null
     * before touching the UI.
     */
    private Context context;
    private OrganizationEntity organization;
    Handler handler;

    public SubscriptionOnHoldDialog() {

    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // When no context is available, dialog stays null and null is returned, which the Nullable
        // annotation allows.
        context = getContext();
        handler = new Handler();
        if (context != null) {
            dialog = new Dialog(context);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_subsciption_on_hold);
            ButterKnife.bind(this, dialog);
            organization = AccountingApplication.getInstance().getOrganization();
        }
        return dialog;
    }

    /**
     * A single handler serves all four buttons. Each action except refresh closes the dialog right
     * away; refresh closes it in onTokenUpdated.
     */
    @OnClick({R.id.closeBtn, R.id.contactSupportBtn, R.id.refreshTokenBtn, R.id.fixPaymentBtn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.closeBtn: {
                if (dialog != null) dialog.dismiss();
            }
            break;
            case R.id.contactSupportBtn: {
                sendSupportEmail();
            }
            break;
            case R.id.refreshTokenBtn: {
                refreshAccessToken();
            }
            break;
            case R.id.fixPaymentBtn: {
                try {
                    // Opens the store's subscription page through ACTION_VIEW. If no app can
                    // handle the intent, the exception is recorded and the dialog stays open.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
                    startActivity(browserIntent);
                    if (dialog != null) dialog.dismiss();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            break;
        }
    }

    private void sendSupportEmail() {
        AccountingApplication.getInstance().setResumed(false);
        // A SENDTO intent with a mailto URI limits the chooser to email apps.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@company.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support : " + context.getString(R.string.app_name));
        Uri uri = null;
        // When the log file can be written, every app that can handle the mail intent gets read
        // and write access to its content URI, so the chosen client can attach it. If writing
        // fails, EXTRA_STREAM is null and the mail opens without an attachment.
        if (createLogFile() != null) {
            uri = FileProvider.getUriForFile(context, "com.cydanex.bookkeeping.provider", createLogFile());
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(emailIntent, ""));
        if (dialog != null) dialog.dismiss();
    }

    /*
     * Writes the application log details to 'appLogDetails.txt' in the files directory and returns it, or null on failure.
     * */
    private File createLogFile() {
        // Overwrites the same file on each call, so the attachment always reflects the log at the
        // moment the user presses the button.
        try {
            File file = context.getFilesDir();
            file = new File(file, "appLogDetails.txt");
            FileWriter writer = new FileWriter(file);
            String applicationLog = new ContactUsUtils().getApplicationLogDetails(context, organization, "");
            writer.write(applicationLog);
            writer.flush();
            writer.close();
            if (file.exists()) return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void refreshAccessToken() {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.updating_access_token));
        // The callback passes the progress dialog along so onTokenUpdated can close it when the
        // response arrives.
        AccessTokenUtils accessTokenUtils = new AccessTokenUtils((responseCode, flag) -> onTokenUpdated(progressDialog, responseCode, flag));
        // Without a context the request is not made, and the progress dialog is never shown.
        if (context != null) {
            progressDialog.show();
            accessTokenUtils.callAccessToken(getActivity(), 111);
        }
    }

    private void onTokenUpdated(ProgressDialog progressDialog, int responseCode, int flag) {
        if (context != null) {
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Utils.showToastMsg(context, getString(R.string.access_token_is_updated));
            } else {
                // A 402 response sends the user to re-login, unless the skip-registration
                // preference is set; other failures only close the dialogs.
                if (responseCode == 402 && !PreferenceUtils.readFromPreferences(context, "skip_registration", false)) {
                    Utils.onReLogin(context, organization.getOrganizationName());
                }
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Empty body: nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}
