/*
 * Requests one runtime permission group chosen by the caller and returns the outcome as an
 * activity result. The caller passes a permission extra (StoragePermission or a Manifest
 * permission name), an optional isToCheckPermission flag that triggers a storage request, and a
 * view_id that is echoed back. onCreate fires the matching request with a fixed request code, and
 * onRequestPermissionsResult maps each code to its group, finishing with permission_allowed true
 * on a grant. A denial leaves the screen open with a button that leads to the app's system
 * settings. onResume also finishes with success when the needed permissions are already held,
 * which covers the return from settings, while back always reports false.
 */
package com.cydanex.bookkeeping.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class PermissionActivity extends EdgeToEdgeActivity {

    /**
     * onResume finishes with success only when every permission in this list is held, and also
     * the camera permission when this launch asked for it.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };
    Toolbar toolbar;
    LinearLayout contentLayout;
    Button settingsButton;
    TextView titleView, descriptionView;
    /**
     * Read by onResume to choose whether the explanation and settings button are visible; each
     * permission result sets it to true.
     */
    private boolean showContent = true;
    /**
     * Caller-supplied id that defaults to 0 and is returned unchanged in the result as view_id.
     */
    private int viewId = 0;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        contentLayout = findViewById(R.id.content_layout);
        settingsButton = findViewById(R.id.open_settings_button);
        titleView = findViewById(R.id.title);
        descriptionView = findViewById(R.id.description);
    }

    private void onOpenSettingsConfirmed(DialogInterface dialog, int which) {
        openAppSettings();
    }

    private void onSettingsButtonClick(View view) {
        // The settings prompt appears only when StorageUtils.isMarshmallow() is true; otherwise
        // the button does nothing.
        if (StorageUtils.isMarshmallow()) {
            showOpenSettingsDialog(this::onOpenSettingsConfirmed);
        }
    }

    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Opens this app's details page in system settings; on return onResume runs again and
        // rechecks the permissions.
        startActivityForResult(intent, 2);
    }

    /**
     * @param isAllow whether permission allowed or denied
     */
    private void finishWithResult(boolean isAllow) {
        Intent intent = new Intent();
        intent.putExtra("permission_allowed", isAllow);
        intent.putExtra("view_id", viewId);
        // RESULT_OK is sent for both outcomes, so the caller must read permission_allowed to tell
        // a grant from a denial.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    private void showOpenSettingsDialog(DialogInterface.OnClickListener listener) {
        // Only the positive button calls the listener; declining just closes the dialog.
        new AlertDialog.Builder(this).setMessage(getString(R.string.storage_app_need_storage_permission))
                .setPositiveButton(getString(R.string.app_open_settings), listener).setNegativeButton(getString(R.string.app_decline), null).create().show();
    }

    public static boolean allGranted(int[] grants) {
        // An empty array counts as not granted, which is what Android delivers when a request is
        // interrupted before the user answers; for example {GRANTED, DENIED} returns false at the
        // second entry.
        if (grants.length < 1) return false;
        for (int result : grants) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Every back path, including the toolbar arrow, ends here and reports a denial to the
        // caller.
        finishWithResult(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        generateIds();
        Utils.logInCrashlatics("PermissionActivity");
        setupToolbar();

        Intent permissionName = getIntent();
        // Read before any request, so finishWithResult can echo it even if a result arrives at
        // once.
        viewId = permissionName.getIntExtra("view_id", 0);
        settingsButton.setOnClickListener(this::onSettingsButtonClick);

        if (permissionName.hasExtra("permission")) {
            String perm = permissionName.getStringExtra("permission");

            if (perm.equalsIgnoreCase("StoragePermission")) {
                boolean isReadExtPermissionGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                boolean isWriteExtPermissionGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                // True on API 29 (Q) and later.
                boolean isPostAndroidR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

                // Both storage permissions are requested together only below API 29 and only when
                // neither is held; otherwise READ is requested if missing, else WRITE, so with
                // both already held WRITE is asked again and the system answers at once through
                // code 102.
                if (!isWriteExtPermissionGranted && !isPostAndroidR && !isReadExtPermissionGranted) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                } else {
                    if (!isReadExtPermissionGranted) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                    }
                }

            } else if (perm.equalsIgnoreCase(Manifest.permission.READ_CONTACTS)) {
                // If READ_CONTACTS is already held, no request is made and onResume decides
                // whether to finish.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 109);
                }
            } else if (perm.equalsIgnoreCase(Manifest.permission.BLUETOOTH_CONNECT)) {
                // Bluetooth and camera requests retitle the screen and hide the generic
                // description.
                titleView.setText(R.string.connect_to_bluetooth);
                descriptionView.setVisibility(View.GONE);
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    // SCAN is requested along with CONNECT although only CONNECT is checked; code
                    // 111 succeeds only if both are granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, 111);
                }
            } else if (perm.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                titleView.setText(R.string.camera_permission_needed);
                descriptionView.setVisibility(View.GONE);
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
                }
            }
        }
        // Independent of the permission extra: this storage request is made without the API level
        // check used above.
        if (permissionName.hasExtra("isToCheckPermission")) {
            boolean isReadExtPermissionGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean isWriteExtPermissionGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!isWriteExtPermissionGranted && !isReadExtPermissionGranted) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            } else {
                if (!isReadExtPermissionGranted) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Any answer makes the content and settings button visible on the next resume, so the
            // settings route is offered after a denial.
            showContent = true;
            if (requestCode == 101) {
                // Camera (code 101) succeeds only with a single GRANTED result; otherwise a denial
                // toast is shown and the screen stays open.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length == 1) {
                    Log.d("PermissionActivity", "Camera Permission Granted.");
                    finishWithResult(true);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.permission_deny), Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 109) {
                // Codes 109, 102 and 111 finish with success when every result is granted; on a
                // denial they only log and the activity stays open.
                if (allGranted(grantResults)) {
                    finishWithResult(true);
                    Log.d("PermissionActivity", "Contact Permission Granted.");
                } else {
                    Log.d("PermissionActivity", "Contact Permission Not Granted.");
                }
            } else if (requestCode == 105) {
                // Codes 103 to 108 only log the outcome and never finish the activity.
                if (allGranted(grantResults)) {
                    Log.d("PermissionActivity", "SMS Permission Granted.");
                } else {
                    Log.d("PermissionActivity", "SMS Permission Not Granted.");
                }
            } else if (requestCode == 103) {
                if (allGranted(grantResults)) {
                    Log.d("PermissionActivity", "Calender Permission Granted.");
                } else {
                    Log.d("PermissionActivity", "Calender Permission Not Granted.");
                }
            } else if (requestCode == 102) {
                if (allGranted(grantResults)) {
                    Log.d("PermissionActivity", "Storage Permission Granted.");
                    finishWithResult(true);
                } else {
                    Log.d("PermissionActivity", "Storage Permission Not Granted.");
                }
            } else if (requestCode == 106) {
                if (allGranted(grantResults)) {
                    Log.d("PermissionActivity", "Telephone Permission Granted.");
                } else {
                    Log.d("PermissionActivity", "Telephone Permission Not Granted.");
                }
            } else if (requestCode == 104) {
                if (allGranted(grantResults)) {
                    Log.d("PermissionActivity", "Location Permission Granted.");
                } else {
                    Log.d("PermissionActivity", "Location Permission Not Granted.");
                }
            } else if (requestCode == 107) {
                if (allGranted(grantResults)) {
                    Log.d("PermissionActivity", "Sensor Permission Granted.");
                } else {
                    Log.d("PermissionActivity", "Sensor Permission Not Granted.");
                }
            } else if (requestCode == 108) {
                if (allGranted(grantResults)) {
                    Log.d("PermissionActivity", "Microphone Permission Granted.");
                } else {
                    Log.d("PermissionActivity", "Microphone Permission Not Granted.");
                }
            } else if (requestCode == 111) {
                if (allGranted(grantResults)) {
                    finishWithResult(true);
                    Log.d("PermissionActivity", "Bluetooth Permission Granted.");
                } else {
                    Log.d("PermissionActivity", "Bluetooth Permission Not Granted.");
                }
            } else {
                // Any other request code goes to the superclass handler.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            // Any exception while handling a result is printed and recorded, and the activity
            // stays open.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown by default because showContent starts true.
        if (showContent) {
            contentLayout.setVisibility(View.VISIBLE);
            settingsButton.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
            settingsButton.setVisibility(View.GONE);
        }
        if (StorageUtils.isMarshmallow()) {

            // A missing permission extra gives null, which the constant-side equalsIgnoreCase
            // treats as not a camera request. For example, if a contacts-only request is granted
            // while Bluetooth is still missing, this check fails and the activity finishes through
            // code 109 instead.
            if (Utils.hasPermissions(this, REQUIRED_PERMISSIONS)
                    && (!Manifest.permission.CAMERA.equalsIgnoreCase(getIntent().getStringExtra("permission"))
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                Log.d("PermissionActivity", "Permission Granted :  ");
                contentLayout.setVisibility(View.GONE);
                finishWithResult(true);
            } else {
                Log.d("PermissionActivity", "NOT Permission Granted :  ");
            }

        } else {
            // On this branch nothing is checked, and the activity waits for a permission result or
            // back.
            Log.d("PermissionActivity", "This is Marshmallow version False");
        }
    }


}
