/*
 * Prepares a file-selection screen whose title, starting directory, allowed extensions and result
 * code depend on the "fileType" extra, and asks for read access to external storage. onCreate
 * makes sure the backup folder under public Downloads exists, picks the settings for backup files
 * (1) or spreadsheet files (2), applies the title to the toolbar and then requests the permission.
 * Leaving through back returns the chosen result code with an empty "file_path".
 */
package com.cydanex.bookkeeping.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.Objects;

public class FileChooserActivity extends EdgeToEdgeActivity {

    private static final String TAG = FileChooserActivity.class.getSimpleName();
    /**
     * resultCode stays 0 when fileType is neither 1 nor 2, so back then reports 0, the value of
     * RESULT_CANCELED.
     */
    int fileType, resultCode;
    Toolbar toolbar;
    String[] allowedExtensions;
    String initialDirectory, title;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
    }

    private boolean checkStoragePermission() {
        // When access is not granted, this starts the request with code 6633 and returns false;
        // requestStoragePermissionSafely ignores the return value.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    6633
            );
            return false;
        }
        return true;
    }

    private void requestStoragePermissionSafely() {
        try {
            checkStoragePermission();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_ATOP);
        // title has to be set before this runs, which onCreate ensures by calling setUpToolbar
        // after the fileType branch.
        toolbar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("file_path", "");
        // Example: a chooser opened with fileType 1 returns 710 and an empty file_path, so the
        // caller can tell which chooser closed without a file.
        setResult(resultCode, intent);
        super.onBackPressed();
    }

    //region ==============OverRided Methods=========================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filechooser);
        generateIds();
        Utils.logInCrashlatics(FileChooserActivity.TAG);
        // Builds the backup folder path under the public Downloads directory. checkFileDirectory
        // is called on it before any branch uses it.
        String backupDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "SimpleAccounting" + File.separator + "Backup";
        Utils.checkFileDirectory(backupDirectory);
        fileType = getIntent().getIntExtra("fileType", 0);
        // 1: backup file, 2: excel file
        if (fileType == 1) {
            title = getResources().getString(R.string.select_backup_file);
            initialDirectory = backupDirectory;
            allowedExtensions = new String[]{".sab"};
            resultCode = 710;
        } else if (fileType == 2) {
            title = getResources().getString(R.string.select_file);
            initialDirectory = StorageUtils.getExcelTemplateDirectoryPath(this);
            allowedExtensions = new String[]{".xlsx", ".xls"};
            resultCode = 711;
        }
        setUpToolbar();
        requestStoragePermissionSafely();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    //endregion

}
