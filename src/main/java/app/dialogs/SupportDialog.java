/*
 * Offers four support actions from one dialog: opening the store's subscription page, checking the
 * purchase access token, emailing support with a log file attached, or cancelling. The
 * organization is read from the application in onCreateDialog and is used both in the log text and
 * on the re-login path. The email path writes the log into the app's files directory, shares it
 * through FileProvider with read and write grants to every app that can take the mailto intent,
 * and then opens a chooser. The access-token path shows a non-cancelable progress dialog until the
 * token callback dismisses it.
 */
package app.dialogs;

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
import java.util.List;
import java.util.Objects;

public class SupportDialog extends DialogFragment implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private OrganizationEntity organization;
    Handler handler;

    private void initViews(){
        dialog.findViewById(R.id.layout_button_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.btn_update).setOnClickListener(this);
        dialog.findViewById(R.id.btn_access).setOnClickListener(this);
        dialog.findViewById(R.id.layout_button_save).setOnClickListener(this);
    }

    private void sendSupportEmail(){
        AccountingApplication.getInstance().setResumed(false);
        // ACTION_SENDTO with a mailto URI matches only apps that handle email.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@vendor.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support : " + getString(R.string.app_name));
        Uri myUri = null;
        // The log is attached only when writing it succeeds; otherwise myUri stays null,
        // EXTRA_STREAM is put as null and the mail goes out without an attachment.
        if(writeLogFile() != null){
            // The authority string must match a FileProvider declared under that authority, or
            // getUriForFile throws.
            myUri = FileProvider.getUriForFile(context, "com.cydanex.bookkeeping.provider", writeLogFile());
            List<ResolveInfo> resInfoList =
                    context.getPackageManager()
                            .queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each package that resolves the intent is granted read and write access, because
            // another app cannot open a content URI from this provider without a grant.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(
                        packageName, myUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        emailIntent.putExtra(Intent.EXTRA_STREAM, myUri);
        // The chooser opens with an empty title, and this dialog is dismissed right after the
        // chooser starts.
        startActivity(Intent.createChooser(emailIntent, ""));

        if(dialog != null)
            dialog.dismiss();
    }

    /**
     * FileWriter without append truncates, so each call overwrites appLogDetails.txt in internal
     * storage with fresh details. Any exception, including one raised while building the text,
     * makes it return null.
     */
    private File writeLogFile(){
        try {
            File fileDirectory = context.getFilesDir();
            File logFile = new File(fileDirectory, "appLogDetails.txt");
            FileWriter fileWriter = new FileWriter(logFile);
            fileWriter.write(new ContactUsUtils().getApplicationLogDetails(context, organization, ""));
            fileWriter.flush();
            fileWriter.close();
            if(logFile.exists()) {
                return logFile;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A 200 response shows a valid-token toast, and a 402 starts re-login unless the
     * skip_registration preference is true; other codes show nothing. Both dialogs are dismissed
     * only while the context is still non-null.
     */
    private void onAccessTokenResult(ProgressDialog progressDialog, int responseCode, int purpose) {
        if(context != null) {
            if (responseCode == 200) {
                Utils.showToastMsg(context, getString(R.string.key_purchase_access_token_is_valid));
            } else if (responseCode == 402) {
                if (!PreferenceUtils.readFromPreferences(context, "skip_registration", false)) { // Check if user opt to skip buy/ registration
                    Utils.onReLogin(context, organization.getOrganizationName());
                }
            }
            if(dialog != null)
                dialog.dismiss();
            progressDialog.dismiss();
        }
    }

    private void requestAccessToken(){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.key_please_wait_message));
        // The lambda captures progressDialog so the result handler can dismiss it when the token
        // call returns.
        AccessTokenUtils accessTokenUtils = new AccessTokenUtils((responseCode, purpose) -> onAccessTokenResult(progressDialog, responseCode, purpose));
        if(context != null) {
            progressDialog.show();
            accessTokenUtils.callAccessToken(getActivity(), 111);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_update:
                try {
                    // If starting the store page throws, the exception goes to Crashlytics and
                    // this dialog stays open.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
                    if(dialog != null)
                        dialog.dismiss();
                }catch (Exception exc) {
                    FirebaseCrashlytics.getInstance().recordException(exc);
                }
                break;
            case R.id.btn_access:
                requestAccessToken();
                break;
            case R.id.layout_button_save:
                sendSupportEmail();
                break;
            case R.id.layout_button_cancel:
                // The break sits inside the null check, but as the last case it ends the switch
                // either way.
                if(dialog != null) {
                    dialog.dismiss();
                    break;
                }
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        context = getContext();
        handler = new Handler();
        if(context != null){
            dialog = new Dialog(context);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_support);
            initViews();
            organization = AccountingApplication.getInstance().getOrganization();
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Nothing is saved.
    }
}
