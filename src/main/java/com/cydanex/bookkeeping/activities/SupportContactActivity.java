/*
 * Offers two ways to reach support: an email composer with a generated app-log text file attached,
 * and a messaging deep link to a support phone number. onCreate wires the buttons and toolbar and
 * loads the organization from the application singleton, which the log generator later reads, so
 * the email path needs onCreate to have run first. Before handing off to an external app, each
 * path clears the application's exited-normally flag, and onResume sets it back to true when the
 * user returns.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.ContactUsUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.List;
import java.util.Objects;

public class SupportContactActivity extends EdgeToEdgeActivity implements View.OnClickListener {

    private static final String TAG = "SupportContactActivity";
    Toolbar toolbar;
    private OrganizationEntity organization;
    private DeviceSettingEntity deviceSetting;
    LinearLayout emailSupportLL;
    LinearLayout whatsAppSupportLL;

    private void generateIds() {
        toolbar = findViewById(R.id.toolBar);
    }

    private void setUpClickListeners() {
        findViewById(R.id.emailBtn).setOnClickListener(this);
        findViewById(R.id.whatsAppBtn).setOnClickListener(this);
    }


    /**
     * Writes the log text into a fixed-name file in the app's private files directory, replacing
     * any earlier copy because FileWriter opens without append. It returns the file on success, or
     * null if any step throws, and callers treat null as no attachment.
     */
    private File createLogFile() {
        try {
            File filesDir = getFilesDir();
            File logFile = new File(filesDir, "appLogDetails.txt");
            Log.d(TAG, "The file path = " + logFile.getAbsolutePath());
            Writer writer = new FileWriter(logFile);
            // The organization is the field loaded in onCreate, and the last argument is passed as
            // an empty string.
            String str = new ContactUsUtils().getApplicationLogDetails(this, organization, "");
            Log.d(TAG, "str : " + str);
            writer.write(str);
            writer.flush();
            writer.close();
            if (logFile.exists()) {
                return logFile;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the handlers to email apps; the log is attached
     * through a FileProvider content URI because a raw private file path cannot be opened by
     * another app.
     */
    private void sendSupportEmail() {

        // Both flags are cleared before leaving the app; onResume restores only exited-normally.
        AccountingApplication.getInstance().setResumed(false);
        AccountingApplication.getInstance().setExitedNormally(false);

        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "support@helpdesk.example", null));

        intent.putExtra(Intent.EXTRA_SUBJECT, "Support : " + getString(R.string.app_name));
        Uri attachment = null;
        if (createLogFile() != null) {
            // createLogFile runs here a second time, so the file is written again and the URI
            // points at that second write. The authority string must match a FileProvider declared
            // in the manifest, or getUriForFile throws.
            attachment = FileProvider.getUriForFile(this, "com.cydanex.bookkeeping.provider", createLogFile());
            // Querying with the same SENDTO intent yields the email apps the chooser can offer,
            // and each of them is granted read and write access to the attachment URI.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            // Let every app that can handle the intent access the attached log
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, attachment, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        // If the log file could not be created, attachment is still null here and the mail opens
        // with no attachment.
        intent.putExtra(Intent.EXTRA_STREAM, attachment);
        startActivity(Intent.createChooser(intent, ""));

    }

    private void openWhatsApp() {
        try {
            // Unlike the email path, only the exited-normally flag is cleared here.
            AccountingApplication.getInstance().setExitedNormally(false);
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            String url = "http://api.whatsapp.com/send?phone=" + "+15550100100";
            sendIntent.setData(Uri.parse(url));
            // With no app able to view the URL, startActivity throws, and the catch below shows a
            // toast instead of crashing.
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Please install WhatsApp Messenger", Toast.LENGTH_SHORT).show();
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the action bar is missing. The navigation icon read below
        // exists only after home-as-up is enabled, so this call must come first.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        final Drawable upArrow = toolbar.getNavigationIcon();
        // Tints the up arrow white.
        Objects.requireNonNull(upArrow).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.emailBtn) {
            sendSupportEmail();
        } else if (id == R.id.whatsAppBtn) {
            openWhatsApp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_support);


        generateIds();

        setUpClickListeners();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        organization = AccountingApplication.getInstance().getOrganization();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AccountingApplication.getInstance().setExitedNormally(true);
    }

}
