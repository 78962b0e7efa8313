/*
 * Edits the organisation profile, which is made of text fields, a logo and a signature image.
 * onCreate binds the views and reads the organisation id from the "organisation_id" preference,
 * defaulting to 1. It loads that organisation through OrganizationViewModel, whose LiveData fills
 * the form via populateOrganisation. New images come from the photo picker or SignatureActivity.
 * Picked files are size-checked and compressed on a worker thread, then posted back to the UI
 * thread, where setLogoPath and setSignaturePath show them and hand the path to the view model.
 * logoPath and signaturePath are shared by the load, pick and remove steps.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.OptionDialog;

import app.listeners.ContactProvider;

import app.viewmodel.OrganizationViewModel;

import app.imaging.ImageCompressor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Objects;

/**
 * Passed to the view model through setView as its ContactProvider. It also listens to OptionDialog
 * for the signature source and handles the clicks of the form buttons.
 */
public class OrganisationActivity extends EdgeToEdgeActivity implements ContactProvider, OptionDialog.OptionListener, View.OnClickListener {
    private final static String TAG = OrganisationActivity.class.getSimpleName();
    Toolbar toolbar;
    EditText organisationNameInput, personNameInput, addressInput, businessIdInput, emailInput, contactNoInput,
            websiteInput;
    TextView saveButton, registeredEmailText, taxIdLabel;
    TextView signaturePlaceholder, logoPlaceholder;
    ImageView signatureImage, logoImage;
    /**
     * logoRequestCode and captureRequestCode select branches in the result handlers.
     * signatureRequestCode also serves as the "view_id" value that opens SignatureActivity after a
     * permission result.
     */
    public int logoRequestCode = 101, signatureRequestCode = 102, captureRequestCode = 110;
    /**
     * Empty until populateOrganisation or a pick sets it; removeSignature resets it to empty once
     * the file is deleted.
     */
    private String signaturePath = "";
    /**
     * Empty until populateOrganisation or a pick sets it; removeLogo resets it to empty once the
     * file is deleted.
     */
    private String logoPath = "";
    private OrganizationViewModel viewModel;
    /**
     * Held in a field so onCreate registers one observer instance on the organisation LiveData.
     */
    private final Observer<OrganizationEntity> organisationObserver = organization -> populateOrganisation(organization);
    /**
     * Registered as a field initializer, which runs before onCreate, as registerForActivityResult
     * requires. The result goes to handleLogoPicked, and a null Uri means nothing was chosen.
     */
    ActivityResultLauncher<PickVisualMediaRequest> logoPhotoLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> handleLogoPicked(uri)
    );

    ActivityResultLauncher<PickVisualMediaRequest> signaturePhotoLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> handleSignaturePicked(uri)
    );

    /**
     * Receives SignatureActivity's result. Any result other than RESULT_CANCELED whose extras hold
     * a non-empty "sign_path" becomes the new signature. Exceptions, such as a result with no data
     * Intent, are printed and reported to Crashlytics rather than ending the activity.
     */
    ActivityResultLauncher<Intent> signatureScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            try {
                if (result.getResultCode() != RESULT_CANCELED && Utils.isObjNotNull(result.getData().getExtras())) {
                    Bundle extras = result.getData().getExtras();
                    // Extract signature path from bundle
                    if (Utils.isObjNotNull(extras) && extras.containsKey("sign_path")) {
                        String path = extras.getString("sign_path");
                        if (Utils.isStringNotNull(path)) {
                            setSignaturePath(path);  // Set the path of the signature
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    });

    /**
     * Runs the action that was waiting on a permission, keyed by the "view_id" extra. When the
     * value is 102 it starts SignatureActivity through signatureScreenLauncher.
     */
    ActivityResultLauncher<Intent> signatureResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            try {
                if (Utils.isObjNotNull(result) && Utils.isObjNotNull(result.getData())) {
                    // A missing "permission_allowed" extra counts as denied, so nothing runs.
                    boolean allowed = result.getData().getBooleanExtra("permission_allowed", false);
                    if (allowed) {
                        // A missing "view_id" gives 0, which matches none of the branches below,
                        // so the result is dropped.
                        int viewId = result.getData().getIntExtra("view_id", 0);
                        if (viewId == R.id.tvImageOption) {
                            pickLogoImage();
                        } else if (viewId == R.id.tvCancelAction) {
                            removeLogo();
                        } else if (viewId == R.id.sign_placeholder) {
                            onFirstOption();
                        } else if (viewId == signatureRequestCode) {
                            signatureScreenLauncher.launch(new Intent(OrganisationActivity.this, SignatureActivity.class));
                        } else if (viewId == R.id.tvCancelSignAction) {
                            removeSignature();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    });

    /**
     * Dispatches on the "REQUEST_CODE" extra of the returned Intent. For logoRequestCode and
     * captureRequestCode the image Uri in getData() becomes the logo or the signature. 1112
     * carries a "sign_path", and 2019 carries a permission result that is routed by "view_id",
     * with a toast when it is denied.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() != RESULT_CANCELED) {
                Intent intent = result.getData();
                if (Utils.isObjNotNull(intent) && intent.getExtras().containsKey("REQUEST_CODE")) {
                    int request_code = intent.getExtras().getInt("REQUEST_CODE");
                    if (Utils.isObjNotNull(request_code)) {
                        if (request_code == logoRequestCode) {
                            if (Utils.isObjNotNull(intent)) {
                                Uri uri = intent.getData();
                                // Uris that fail FileUtil.checkFileExtension are dropped without a
                                // message.
                                if (FileUtil.checkFileExtension(OrganisationActivity.this, uri)) {
                                    startLogoProcessing(uri);
                                }
                            }
                        } else if (request_code == 1112) {
                            if (Utils.isObjNotNull(intent)) {
                                Bundle bundle = intent.getExtras();
                                if (Utils.isObjNotNull(bundle) && bundle.containsKey("sign_path")) {
                                    String imageFile = bundle.getString("sign_path");
                                    if (Utils.isStringNotNull(imageFile)) {
                                        setSignaturePath(imageFile);
                                    }
                                }
                            }
                        } else if (request_code == captureRequestCode) {
                            if (Utils.isObjNotNull(intent)) {
                                Uri uri = intent.getData();
                                if (FileUtil.checkFileExtension(OrganisationActivity.this, uri)) {
                                    startSignatureProcessing(uri);
                                }
                            }
                        } else if (request_code == 2019) {
                            // Same view_id routing as signatureResultLauncher; only this path
                            // shows a toast on denial.
                            boolean allowed = intent.getBooleanExtra("permission_allowed", false);
                            if (allowed) {
                                int viewId = intent.getIntExtra("view_id", 0);
                                if (viewId == R.id.tvImageOption) {
                                    pickLogoImage();
                                } else if (viewId == R.id.tvCancelAction) {
                                    removeLogo();
                                } else if (viewId == R.id.sign_placeholder) {
                                    onFirstOption();
                                } else if (viewId == signatureRequestCode) {
                                    signatureScreenLauncher.launch(new Intent(OrganisationActivity.this, SignatureActivity.class));
                                } else if (viewId == R.id.tvCancelSignAction) {
                                    removeSignature();
                                }
                            } else {
                                Toast.makeText(OrganisationActivity.this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }
    });

    // requestCode 0 compresses a logo, any other value a signature
    private void loadAndCompressImage(File file, int requestCode) {
        Runnable runnable;
        File imgFile = null;
        try {
            String folderPath = requestCode == 0 ? StorageUtils.getOrgLogoInternalDirectory(this) : StorageUtils.getOrgSignatureInternalDirectory(this);
            imgFile = new ImageCompressor(OrganisationActivity.this)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(50)
                    .setCompressFormat(Bitmap.CompressFormat.PNG)
                    .setDestinationDirectoryPath(folderPath)
                    .compressToFile(file);
            // The fixed names give each kind a single temp file path, for example
            // folderPath/temp_logo.png for request code 0.
            String desiredName = (requestCode == 0) ? "temp_logo.png" : "temp_signature.png";
            File newImgFile = new File(folderPath, desiredName);
            if (Utils.isObjNotNull(imgFile)) {
                // imgFile is pointed at the new name whatever renameTo returns; applyLoadedImage
                // later skips it if that file does not exist.
                imgFile.renameTo(newImgFile);
                imgFile = newImgFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Copied into a final local because the lambda cannot capture imgFile, which is
            // reassigned above. The finally block posts the result even after an exception, when
            // imgFile may still be null.
            File finalImgFile = imgFile;
            runnable = () -> applyLoadedImage(finalImgFile, requestCode);
            // The view and view model updates are posted back with runOnUiThread because this
            // method runs off the main thread.
            runOnUiThread(runnable);
        }
    }

    /**
     * A null or missing file is ignored, so a failed compression leaves the current image and path
     * unchanged.
     */
    private void applyLoadedImage(File file, int requestCode) {
        if (Utils.isObjNotNull(file) && file.exists()) {
            if (requestCode == 0) {
                setLogoPath(file.getAbsolutePath());
            } else {
                setSignaturePath(file.getAbsolutePath());
            }
        }
    }

    /**
     * Photo picker callback. Only Uris that pass the extension check go on to startLogoProcessing,
     * which works off the main thread.
     */
    private void handleLogoPicked(Uri uri) {
        if (uri != null) {
            Log.d("PhotoPicker", "Selected URI: " + uri);
            if (FileUtil.checkFileExtension(this, uri)) {
                startLogoProcessing(uri);
            }
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    /**
     * Photo picker callback for the signature. It mirrors handleLogoPicked but hands the Uri to
     * startSignatureProcessing.
     */
    private void handleSignaturePicked(Uri uri) {
        if (uri != null) {
            Log.d("PhotoPicker", "Selected URI: " + uri);
            if (FileUtil.checkFileExtension(this, uri)) {
                startSignatureProcessing(uri);
            }
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    /**
     * Observer of the application's setting LiveData. It parses the device setting's custom-fields
     * JSON with Gson, and a non-empty tax id replaces both the business id hint and the label
     * text. Null settings, or a blank tax id, leave the layout's defaults in place.
     */
    private void applyTaxId(AppSettingEntity appSettingEntity) {
        if (Utils.isObjNotNull(appSettingEntity)) {
            DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
            CustomFieldEntity customFieldEntity = new Gson().fromJson(deviceSettingEntity.getCustomFields(), CustomFieldEntity.class);
            if (Utils.isObjNotNull(customFieldEntity) && !TextUtils.isEmpty(customFieldEntity.getTaxId())) {
                businessIdInput.setHint(customFieldEntity.getTaxId());
                taxIdLabel.setText(customFieldEntity.getTaxId());
            }
        }
    }

    /**
     * The toolbar up arrow behaves like the system back action.
     */
    private void handleNavigationClick(View v) {
        onBackPressed();
    }

    private void showLogoTooLargeMessage() {
        Toast.makeText(OrganisationActivity.this, getString(R.string.you_cant_upload_more_than_5_mb), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on a worker thread. It resolves the Uri to a File via FileUtil.from and compresses it
     * as a signature (request code 1) only if it is under 5 MB. For example, a 4.9 MB file passes,
     * while a 5.0 MB file gets the 5 MB limit toast, posted to the UI thread.
     */
    private void processSignatureUri(Uri uri) {
        File file = FileUtil.from(OrganisationActivity.this, uri);
        double fileSize = FileUtil.getFileSizeInMb(file);
        if (fileSize < 5) {
            loadAndCompressImage(file, 1);
        } else {
            runOnUiThread(this::showLogoTooLargeMessage);
        }
    }

    private void showSignatureTooLargeMessage() {
        Toast.makeText(OrganisationActivity.this, getString(R.string.you_cant_upload_more_than_5_mb), Toast.LENGTH_SHORT).show();
    }

    /**
     * Same 5 MB rule as processSignatureUri, but with request code 0, so the compressed file
     * becomes the logo.
     */
    private void processLogoUri(Uri uri) {
        File file = FileUtil.from(OrganisationActivity.this, uri);
        double fileSize = FileUtil.getFileSizeInMb(file);
        if (fileSize < 5) {
            loadAndCompressImage(file, 0);
        } else {
            runOnUiThread(this::showSignatureTooLargeMessage);
        }
    }

    /**
     * Deletes the signature file and clears the path in the activity and the view model only when
     * the file exists. The placeholder is shown either way. Unlike removeLogo, the thumbnail is
     * cleared only when the file existed.
     */
    private void removeSignature() {
        try {
            File file = new File(signaturePath);
            if (file.exists()) {
                file.delete();
                signaturePath = "";
                viewModel.setSignPath(signaturePath);
                signatureImage.setImageDrawable(null);
            }
            signaturePlaceholder.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the logo file and clears logoPath and the view model's logo path only when the file
     * exists. The placeholder and the cleared thumbnail are applied in every case.
     */
    private void removeLogo() {
        try {
            File file = new File(logoPath);
            if (file.exists()) {
                file.delete();
                logoPath = "";
                viewModel.setLogoPath(logoPath);
            }
            logoPlaceholder.setVisibility(View.VISIBLE);
            logoImage.setImageDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the loaded organisation. A non-null entity fills every field, switches the save
     * button label to update and marks the view model as editing. The stored paths go to
     * setLogoPath and setSignPath, not to the temp setters.
     */
    private void populateOrganisation(OrganizationEntity entity) {
        if (Utils.isObjNotNull(entity)) {
            registeredEmailText.setText(entity.getRegisteredEMail());
            organisationNameInput.setText(entity.getOrganizationName());
            websiteInput.setText(entity.getWebsiteLink());
            contactNoInput.setText(entity.getContactNo());
            businessIdInput.setText(entity.getBusinessId());
            emailInput.setText(entity.getEmail());
            personNameInput.setText(entity.getPersonName());
            addressInput.setText(entity.getAddress());
            saveButton.setText(getString(R.string.update));
            viewModel.setEditing(true);

            signaturePath = entity.getSignPath();
            logoPath = entity.getLogoPath();
            viewModel.setLogoPath(logoPath);
            viewModel.setSignPath(signaturePath);
            // A thumbnail is loaded only if the stored file still exists; otherwise the
            // placeholder stays visible.
            if (Utils.isStringNotNull(signaturePath)) {
                try {
                    File imgFile = new File(signaturePath);
                    if (imgFile.exists()) {
                        signaturePlaceholder.setVisibility(View.GONE);
                        // NO_CACHE makes Picasso read the file again, so a file rewritten at the
                        // same path, as the fixed temp names allow, is not served from memory.
                        Picasso.get()
                                .load(imgFile)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(signatureImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(logoPath)) {
                File defaultFile = new File(logoPath);
                if (defaultFile.exists()) {
                    logoPlaceholder.setVisibility(View.GONE);
                    Picasso.get().load(defaultFile).memoryPolicy(MemoryPolicy.NO_CACHE).into(logoImage);
                }
            }
        }
    }

    /**
     * Blank paths change nothing on screen, but the view model always receives this.logoPath as
     * its temp path, so a blank call re-sends the previous value.
     */
    private void setLogoPath(String logoPath) {
        if (Utils.isStringNotNull(logoPath)) {
            this.logoPath = logoPath;
            logoPlaceholder.setVisibility(View.GONE);
            Picasso.get().load(new File(logoPath)).memoryPolicy(MemoryPolicy.NO_CACHE).into(logoImage);
        }
        viewModel.setTempLogoPath(this.logoPath);
    }

    /**
     * As with setLogoPath, a blank argument keeps the old path, and that old path is still sent to
     * setTempSignPath.
     */
    private void setSignaturePath(String signaturePath) {
        if (Utils.isStringNotNull(signaturePath)) {
            this.signaturePath = signaturePath;
            signaturePlaceholder.setVisibility(View.GONE);
            // Load the signature into the ImageView using Picasso
            Picasso.get()
                    .load(new File(signaturePath))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(signatureImage);
        }
        viewModel.setTempSignPath(this.signaturePath);
    }

    /**
     * Each pick gets a new plain Thread for file access and compression; the result returns
     * through runOnUiThread in loadAndCompressImage.
     */
    private void startSignatureProcessing(Uri uri) {
        new Thread(() -> processSignatureUri(uri)).start();
    }

    private void startLogoProcessing(Uri uri) {
        new Thread(() -> processLogoUri(uri)).start();
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; later
     * methods use these fields.
     */
    private void generateIds() {
        try {
            toolbar = findViewById(R.id.toolbar);
            organisationNameInput = findViewById(R.id.organisation_name_input);
            personNameInput = findViewById(R.id.person_name_input);
            addressInput = findViewById(R.id.address_input);
            businessIdInput = findViewById(R.id.business_id_input);
            taxIdLabel = findViewById(R.id.tax_id_label);
            emailInput = findViewById(R.id.email_input);
            contactNoInput = findViewById(R.id.contact_no_input);
            websiteInput = findViewById(R.id.website_input);
            saveButton = findViewById(R.id.save_button);
            signaturePlaceholder = findViewById(R.id.sign_placeholder_text);
            logoPlaceholder = findViewById(R.id.logo_placeholder);
            signatureImage = findViewById(R.id.sign_thumb_image);
            logoImage = findViewById(R.id.logo_thumb_image);
            registeredEmailText = findViewById(R.id.tv_registered_email);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Needs toolbar from generateIds. The navigation icon is read after
     * setDisplayHomeAsUpEnabled(true), which supplies the up arrow, and requireNonNull fails fast
     * if it is absent. The icon is then tinted with textColor.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::handleNavigationClick);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        Objects.requireNonNull(navigationIcon).setColorFilter(getResources().getColor(R.color.textColor), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Every listed view reports to onClick, which dispatches on the view id.
     */
    private void bindClickListeners() {
        try {
            findViewById(R.id.save_button).setOnClickListener(this);
            findViewById(R.id.reset_button).setOnClickListener(this);
            findViewById(R.id.tvImageOption).setOnClickListener(this);
            findViewById(R.id.tvCancelAction).setOnClickListener(this);
            findViewById(R.id.sign_placeholder).setOnClickListener(this);
            findViewById(R.id.tvCancelSignAction).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * OptionDialog's second choice opens SignatureActivity, whose result arrives in
     * signatureScreenLauncher.
     */
    @Override
    public void onSecondOption() {
        Intent intent = new Intent(OrganisationActivity.this, SignatureActivity.class);
        signatureScreenLauncher.launch(intent);
    }

    /**
     * The first choice picks a signature image through the photo picker. The application's
     * setResumed(false) is called before leaving, as in pickLogoImage.
     */
    @Override
    public void onFirstOption() {
        AccountingApplication.getInstance().setResumed(false);
        signaturePhotoLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    /**
     * The ContactProvider getters return trimmed text of this form's fields under their interface
     * names. getFirstName gives the organisation name, getLastName the address, getPhoneNumber the
     * contact number, getAddressLine the email, getPostalCode the business id, getCountryName the
     * website and getNotes the person name.
     */
    @Override
    public String getFirstName() {
        return organisationNameInput.getText().toString().trim();
    }

    @Override
    public String getLastName() {
        return addressInput.getText().toString().trim();
    }

    /**
     * viewId is passed to getString, so callers must pass a string resource id.
     */
    @Override
    public void onSelect(int viewId) {
        Utils.showToastMsg(OrganisationActivity.this, getString(viewId));
    }

    /**
     * Reset leaves the screen without saving anything.
     */
    @Override
    public void onReset() {
        onBackPressed();
    }

    @Override
    public String getPhoneNumber() {
        return contactNoInput.getText().toString().trim();
    }

    @Override
    public void onRemove(int viewId) {

    }

    @Override
    public String getAddressLine() {
        return emailInput.getText().toString().trim();
    }

    @Override
    public String getPostalCode() {
        return businessIdInput.getText().toString().trim();
    }

    /**
     * Result path for startActivityForResult calls. It has the same branches as
     * activityResultLauncher, but it is keyed by the request code itself, and only the logo branch
     * also requires RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RESULT_CANCELED) {
            if (requestCode == logoRequestCode && resultCode == RESULT_OK) {
                if (Utils.isObjNotNull(data)) {
                    Uri uri = data.getData();
                    if (FileUtil.checkFileExtension(OrganisationActivity.this, uri)) {
                        startLogoProcessing(uri);
                    }
                }
            } else if (requestCode == 1112) {
                if (Utils.isObjNotNull(data)) {
                    Bundle bundle = data.getExtras();
                    if (Utils.isObjNotNull(bundle) && bundle.containsKey("sign_path")) {
                        String imageFile = bundle.getString("sign_path");
                        if (Utils.isStringNotNull(imageFile)) {
                            setSignaturePath(imageFile);
                        }
                    }
                }
            } else if (requestCode == captureRequestCode) {
                if (Utils.isObjNotNull(data)) {
                    Uri uri = data.getData();
                    if (FileUtil.checkFileExtension(OrganisationActivity.this, uri)) {
                        startSignatureProcessing(uri);
                    }
                }
            } else if (requestCode == 2019) {
                // A null Intent or a missing "permission_allowed" flag counts as denied and shows
                // the toast.
                if (data != null && data.getBooleanExtra("permission_allowed", false)) {
                    int viewId = data.getIntExtra("view_id", 0);
                    if (viewId == R.id.tvImageOption) {
                        pickLogoImage();
                    } else if (viewId == R.id.tvCancelAction) {
                        removeLogo();
                    } else if (viewId == R.id.sign_placeholder) {
                        onFirstOption();
                    } else if (viewId == signatureRequestCode) {
                        signatureScreenLauncher.launch(new Intent(OrganisationActivity.this, SignatureActivity.class));
                    } else if (viewId == R.id.tvCancelSignAction) {
                        removeSignature();
                    }
                } else {
                    Toast.makeText(OrganisationActivity.this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Save runs only when the organisation name is not blank after trimming; otherwise a prompt is
     * shown. The signature placeholder opens OptionDialog, whose choices return through
     * onFirstOption and onSecondOption.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.save_button) {
            if (!organisationNameInput.getText().toString().trim().isEmpty()) {
                viewModel.save();
            } else
                Utils.showToastMsg(this, getString(R.string.please_enter_organization_name));
        } else if (viewId == R.id.reset_button) {
            onReset();
        } else if (viewId == R.id.tvImageOption) {
            pickLogoImage();
        } else if (viewId == R.id.tvCancelAction) {
            removeLogo();
        } else if (viewId == R.id.sign_placeholder) {
            OptionDialog optionDialog = new OptionDialog();
            optionDialog.setListener(this);
            optionDialog.show(getSupportFragmentManager(), "PaymentTypeDialog");
        } else if (viewId == R.id.tvCancelSignAction) {
            removeSignature();
        }
    }

    /**
     * Order matters here. The views are bound before the toolbar and the observers touch them, and
     * the view model receives this activity through setView before loadOrganization runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organisation);
        generateIds();
        bindClickListeners();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        viewModel = new ViewModelProvider(this).get(OrganizationViewModel.class);
        viewModel.setView(this);
        long organizationId = PreferenceUtils.readFromPreferences(this, "organisation_id", (long) 1);
        viewModel.loadOrganization(organizationId);
        // LiveData calls these observers only while the activity is at least started and removes
        // them when it is destroyed.
        viewModel.getOrganizationLiveData().observe(this, organisationObserver);
        AccountingApplication.getInstance().getAppSettingData().observe(this, this::applyTaxId);
    }

    @Override
    public String getCountryName() {
        return websiteInput.getText().toString().trim();
    }

    @Override
    public String getNotes() {
        return personNameInput.getText().toString().trim();
    }

    /**
     * Reached from a click or a permission result. Launch failures are only printed, and the
     * picker offers images only.
     */
    protected void pickLogoImage() {
        try {
            AccountingApplication.getInstance().setResumed(false);
            logoPhotoLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
