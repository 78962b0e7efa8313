/*
 * Collects image attachments for a record, taken with the camera or chosen with the system photo
 * picker. Each image is compressed into the temp directory, renamed to a generated key, wrapped in
 * a new AttachmentEntity and sent to AttachmentEditActivity. The entity that comes back is
 * appended to attachments, the list the RecyclerView adapter shows. Tapping an item opens
 * AttachmentPreviewActivity, whose returned list replaces the current one, and pressing back
 * returns the whole list to the caller as "AttachmentListAddUpdate". tempFile and attachments
 * survive recreation through the saved instance state, and the "isAllowSync" preference is false
 * from onCreate until onDestroy.
 */
package com.cydanex.bookkeeping.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AttachmentAdapter;
import app.listeners.ValueCallback2;
import org.apache.commons.io.FilenameUtils;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class AttachmentActivity extends EdgeToEdgeActivity implements ValueCallback2, View.OnClickListener {

    Toolbar toolbar;
    RecyclerView attachmentRecyclerView;
    /**
     * Shared with the adapter, which is built from this instance in onCreate; later changes are
     * therefore made in place and followed by notifyDataSetChanged.
     */
    private ArrayList<AttachmentEntity> attachments = new ArrayList<AttachmentEntity>();
    private Context activityContext;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Holds the file the camera writes into, and later the renamed copy. It is kept in a field and
     * in the saved state because the result arrives in onActivityResult, possibly after the
     * activity was recreated.
     */
    private File tempFile;
    /**
     * Request codes checked in onActivityResult. The 999 passed to requestPermissions is delivered
     * to onRequestPermissionsResult instead, so it is read in a separate callback from
     * REQUEST_EDIT.
     */
    public final int REQUEST_CAPTURE = 1;
    public final int REQUEST_PICK = 2;
    public final int REQUEST_EDIT = 999;
    /**
     * Set just before the permission callback launches the camera, so the following onResume does
     * not mark a normal exit.
     */
    boolean awaitingPermissionResult = false;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        attachmentRecyclerView = findViewById(R.id.attachment_recycler_view);
    }

    private void setClickListeners() {
        findViewById(R.id.llCameraClick).setOnClickListener(this);

        findViewById(R.id.llPickClick).setOnClickListener(this);
    }

    /**
     * Returns true when camera permission is already granted. Otherwise it opens
     * PermissionActivity with the requested permission and the tapped view id under request code
     * 2019, and returns false. The 2019 result handler then restarts the action that view stands
     * for.
     */
    private boolean ensureCameraPermission(int id) {
        if (!Utils.isCameraPermissionAllowed(this)) {
            Intent intent = new Intent(this, PermissionActivity.class);
            intent.putExtra("view_id", id);
            intent.putExtra("permission", Manifest.permission.CAMERA);
            startActivityForResult(intent, 2019);
            return false;
        }
        return true;
    }

    /**
     * Creates an empty, uniquely named file in the app's external Pictures directory.
     * createTempFile adds its own random part between the JPEG_ plus yyyyMMddHHmmss prefix and the
     * .png suffix, and throws IOException if the file cannot be made.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, /* prefix */
                ".png", /* suffix */
                storageDir);
    }

    /**
     * Marks the application as not resumed and not exited normally before handing control to the
     * camera app. It then asks that app to write the full-size photo to a fresh file through a
     * FileProvider content URI.
     */
    private void launchCamera() {
        AccountingApplication.getInstance().setResumed(false);
        AccountingApplication.getInstance().setExitedNormally(false);
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


        // Both branches run the same steps, so the capture is attempted even when no camera
        // activity resolves; a failure there is only printed.
        if ((cameraintent).resolveActivity(getPackageManager()) != null) {
            // Code for taking photo

            try {
                File imageFile = createImageFile();
                // The authority string must match the provider declared for the app, or
                // getUriForFile throws and the capture is skipped.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.cydanex.bookkeeping.provider",
                        imageFile);
                // tempFile is set before launching because the camera's result carries no file,
                // and REQUEST_CAPTURE compresses this file.
                tempFile = imageFile;
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraintent, REQUEST_CAPTURE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                File imageFile = createImageFile();
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.cydanex.bookkeeping.provider",
                        imageFile);
                tempFile = imageFile;
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraintent, REQUEST_CAPTURE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The chosen image reaches onPhotoPicked through photoPickerLauncher; launch errors are only
     * printed.
     */
    private void launchPhotoPicker() {
        try {
            AccountingApplication.getInstance().setResumed(false);
            photoPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks StorageUtils for the attachment and temp directories up front; their return values are
     * discarded and any exception is only printed.
     */
    private void prepareStorageDirectories() {
        try {
            StorageUtils.getAttachmentImageDownloadDirectory(this);
            StorageUtils.getTempDirectory(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores a null or nonexistent file. Otherwise it moves the file into the temp directory as
     * the generated "IMG" key plus .png, keeping the original path if the rename fails. It then
     * builds a new enabled AttachmentEntity with a second generated "Att" key, zero fetch and push
     * flags and all three dates set to now, and sends it to AttachmentEditActivity under
     * REQUEST_EDIT. Nothing is added to the list here; that happens when the edit screen returns.
     */
    private void processAttachmentFile(File attachmentFile) {
        if (Utils.isObjNotNull(attachmentFile) && attachmentFile.exists()) {
            try {
                File fileToSave = new File(attachmentFile.getPath());
                String imageKey = Utils.getUniquekeyForTableRowId(activityContext, "IMG");
                File destinationFile = new File(StorageUtils.getTempDirectory(AttachmentActivity.this), imageKey + ".png");
                // renameTo returns false when the move fails, for instance across file systems, so
                // tempFile then points at the untouched source.
                if (fileToSave.renameTo(destinationFile)) {
                    tempFile = destinationFile;
                } else {
                    tempFile = fileToSave;
                }

                AttachmentEntity attachmentEntity = new AttachmentEntity();
                attachmentEntity.setFileName(tempFile.getName());
                attachmentEntity.setSizeInKb(tempFile.length());
                attachmentEntity.setFileType(FileUtil.getFileType(tempFile.getName()));
                attachmentEntity.setExtension(FilenameUtils.getExtension(tempFile.getPath()));
                attachmentEntity.setAttachmentUniqueKey(Utils.getUniquekeyForTableRowId(this, "Att"));
                attachmentEntity.setEnabled(true);
                attachmentEntity.setFetchFlag(0);
                attachmentEntity.setModifiedDate(new Date());
                attachmentEntity.setDeviceCreatedDate(new Date());
                attachmentEntity.setServerModifiedDate(new Date());
                attachmentEntity.setAttachmentPushFlag(0);

                Intent editIntent = new Intent(AttachmentActivity.this, AttachmentEditActivity.class);
                editIntent.putExtra("AttachmentEntity", attachmentEntity);
                startActivityForResult(editIntent, REQUEST_EDIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the caller's list only on a fresh start; onCreate skips it when saved state exists, so
     * a restored list is not overwritten. The list is cleared and refilled in place, so the
     * adapter's reference stays valid.
     */
    private void loadAttachmentsFromIntent() {
        if (getIntent().hasExtra("AttachmentList")) {
            attachments.clear();

            ArrayList<AttachmentEntity> intentAttachments =
                    (ArrayList<AttachmentEntity>) getIntent().getSerializableExtra("AttachmentList");

            if (intentAttachments != null) {
                attachments.addAll(intentAttachments);
            }
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(
                getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Registered in a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires.
     */
    ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> {
                // Process the URI returned from picking an image
                onPhotoPicked(uri);
            });

    /**
     * A null URI means the user closed the picker without choosing. A chosen URI is copied into a
     * file by FileUtil.from, compressed into the temp directory and processed like a camera shot.
     */
    private void onPhotoPicked(Uri uri) {
        if (uri == null) {
            Log.d("PhotoPicker", "No media selected");
        } else {
            Log.d("PhotoPicker", "Selected URI: " + uri);
            processAttachmentFile(FileUtil.compressFile(this, FileUtil.from(this, uri), StorageUtils.getTempDirectory(this)));
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled camera, picker, edit or preview leaves
     * the list unchanged. Exceptions in each case are swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera wrote into tempFile, so the image is compressed from there rather
                // than from the returned data.
                case REQUEST_CAPTURE:
                    try {
                        processAttachmentFile(FileUtil.compressFile(this, tempFile, StorageUtils.getTempDirectory(this)));
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                case REQUEST_PICK:
                    try {
                        if (data != null) {
                            Uri uri = data.getData();
                            if (uri != null) {
                                processAttachmentFile(FileUtil.compressFile(this, FileUtil.from(this, uri), StorageUtils.getTempDirectory(this)));
                            }
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                // The edited entity is appended; its returned position is not used here.
                case REQUEST_EDIT:
                    try {
                        if (data != null && data.hasExtra("AttachmentEntity")) {
                            AttachmentEntity attachmentEntity = (AttachmentEntity) data.getSerializableExtra("AttachmentEntity");
                            if (Utils.isObjNotNull(attachmentEntity)) {
                                attachments.add(attachmentEntity);
                                attachmentAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                // 997 is the code onUpdated uses for the preview screen, whose returned list
                // replaces the current one wholesale.
                case 997:
                    try {
                        if (data != null && data.hasExtra("UpdatedList")) {
                            ArrayList<AttachmentEntity> updatedAttachments =
                                    (ArrayList<AttachmentEntity>) data.getSerializableExtra("UpdatedList");
                            if (updatedAttachments != null) {
                                attachments.clear();
                                attachments.addAll(updatedAttachments);
                                attachmentAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                // 2019 is the code ensureCameraPermission uses. When permission is granted, the
                // stored view id picks camera or picker. When it is refused, a toast is shown and
                // the screen closes without setting a result.
                case 2019:
                    try {
                        boolean isAllowed = data.getBooleanExtra("permission_allowed", false);
                        int id = data.getIntExtra("view_id", 0);
                        if (isAllowed) {
                            if (id == R.id.llCameraClick) {
                                launchCamera();
                            } else {
                                if (id == R.id.llPickClick) {
                                    launchPhotoPicker();
                                }
                            }
                        } else {
                            Utils.showToastMsg(this, getString(R.string.permission_denied));
                            finish();
                        }
                    } catch (Exception e) {
                        // ignored
                    }
            }
        }
    }

    /**
     * Always returns the current list as RESULT_OK, even when nothing was added; the toolbar's up
     * arrow comes through here too.
     */
    @Override
    public void onBackPressed() {
        Intent previousScreen = new Intent();
        previousScreen.putExtra("AttachmentListAddUpdate", attachments);
        setResult(Activity.RESULT_OK, previousScreen);
        finish();
    }

    /**
     * Camera taps must first pass ensureCameraPermission. Below Android 10, camera and
     * write-external-storage permissions are requested under 999 if either is missing. From
     * Android 10, only camera is checked, and a denial both opens PermissionActivity under
     * Constance.CAMERA_PERMISSION_REQUEST and makes a system request. Picker taps go straight to
     * the picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llCameraClick:
                if (ensureCameraPermission(R.id.llCameraClick)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        if ((checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 999);
                        } else {
                            launchCamera();
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if ((checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)) {
                            Intent intent = new Intent(this, PermissionActivity.class);
                            intent.putExtra("view_id", R.id.llCameraClick);
                            intent.putExtra("permission", Manifest.permission.CAMERA);
                            startActivityForResult(intent, Constance.CAMERA_PERMISSION_REQUEST);

                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 999);
                        } else {
                            launchCamera();
                        }
                    } else {
                        launchCamera();
                    }
                }

                break;
            case R.id.llPickClick:
                launchPhotoPicker();
                break;
        }
    }

    /**
     * Restored state must be read before the adapter is built, because the restore replaces the
     * attachments object the adapter is given.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment);
        generateIds();
        setClickListeners();
        // Keeps isAllowSync false while this screen is open; onDestroy sets it back to true.
        PreferenceUtils.saveToPreferences(this, "isAllowSync", false);
        setUpToolbar();
        prepareStorageDirectories();

        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("temp");
            attachments = (ArrayList<AttachmentEntity>) savedInstanceState.getSerializable("attachmentList");
        }

        activityContext = this;
        attachmentAdapter = new AttachmentAdapter(activityContext, attachments, this);
        attachmentRecyclerView.setAdapter(attachmentAdapter);
        if (savedInstanceState == null) {
            loadAttachmentsFromIntent();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferenceUtils.saveToPreferences(this, "isAllowSync", true);
    }

    /**
     * Reacts only to request 999 and only to the first result, which is the camera permission in
     * both request arrays; a grant launches the camera straight away.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 999 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            awaitingPermissionResult = true;
            launchCamera();
        }
    }

    /**
     * A resume right after the permission callback launched the camera keeps the false exit flag
     * set by launchCamera; any other resume marks a normal exit. The flag is cleared either way.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!awaitingPermissionResult){
            AccountingApplication.getInstance().setExitedNormally(true);
        }
        awaitingPermissionResult = false;
    }

    /**
     * Saves the pending camera file and the list so a recreated activity can finish a capture and
     * keep the items already added.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("temp", tempFile);
        outState.putSerializable("attachmentList", attachments);
    }

    /**
     * Only position is used: the preview gets the whole list and the tapped index under request
     * code 997.
     */
    @Override
    public void onUpdated(int id, int position, Object object) {
        Intent intent = new Intent(this, AttachmentPreviewActivity.class);
        intent.putExtra("AttachmentList", attachments);
        intent.putExtra("position", position);
        startActivityForResult(intent, 997);
    }
}
