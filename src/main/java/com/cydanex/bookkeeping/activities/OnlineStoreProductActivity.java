/*
 * Edits one online-store product passed in the launching intent. It fills the form from the
 * product, lists the product's images through ProductImageViewModel, and lets the user add gallery
 * images. Each added image is size-checked, duplicate-checked and compressed on a background
 * thread before it joins the adapter's list. On save, the form is validated and copied into the
 * product, its image-attachment JSON is rebuilt from the adapter's current list with sequential
 * orders, new files are uploaded and the product is saved. The progress bar doubles as a busy
 * flag, and the screen closes from onSaveResult.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.SimpleActions;

import app.viewmodel.ProductImageViewModel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ProductListOSModel;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.SyncImageAttachment;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.imaging.ImageCompressor;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapters.ImageListAdapter;

/**
 * Acts as its own click listener; onClick dispatches on the view id.
 */
public class OnlineStoreProductActivity extends EdgeToEdgeActivity implements View.OnClickListener {

    private RecyclerView imageRecyclerView;
    private EditText productNameInput, productCodeInput, rateInput, descriptionInput;
    private LinearLayout addImageLayout;
    private TextView imageCountText, saveButton;
    private ProductImageViewModel viewModel;
    private ImageListAdapter imageAdapter;
    private Toolbar toolbar;
    private ProductListOSModel product;
    private ProgressBar progressBar;
    private int currencyFormat = 0;
    /**
     * Compressed images picked in this session; at save, only those still present in the adapter's
     * URL list are uploaded.
     */
    private final List<File> newImageFiles = new ArrayList<>();
    /**
     * Product names delivered by the getProductImages observer and used by validateInputs to
     * reject a name already taken; null until that observer first fires.
     */
    private List<String> existingProductNames;
    /**
     * Snapshot of the adapter's URL list, taken when save is pressed.
     */
    private List<String> imagePaths;
    private DeviceSettingEntity deviceSetting;
    /**
     * Request code checked in onActivityResult for the gallery-intent route.
     */
    final public int galleryRequestCode = 1;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; picker results go to handleImagePickerResult.
     */
    ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::handleImagePickerResult);

    /**
     * Only URIs that pass FileUtil's online-store image check are processed; a null URI means the
     * picker was dismissed without a choice.
     */
    private void handleImagePickerResult(Uri uri) {
        // Handle Image Picker result (already set up with imagePickerLauncher)
        if (uri != null) {
            if (FileUtil.checkFileExtensionForOnlineStoreImages(OnlineStoreProductActivity.this, uri, 2)) {
                // Manually select only image files
                startImageProcessing(uri);
            }
        } else {
            // No media selected
            Log.d("PhotoPicker", "No media selected");
        }
    }

    /**
     * Receives each new image list from the view model. An empty list hides the count badge;
     * otherwise the badge shows the URL count. The list then goes to the adapter with the product
     * key, and the progress started by loadImages ends here.
     */
    private void refreshImageList(List<String> imageUrls) {
        if (imageUrls.isEmpty()) {
            imageCountText.setVisibility(View.GONE);

        } else {
            imageCountText.setVisibility(View.VISIBLE);
            imageCountText.setText(String.valueOf(imageUrls.size()));

        }
        imageAdapter.setImages(imageUrls, product.getUniqueKeyProduct());
        imageAdapter.notifyDataSetChanged();
        progressBar.setIndeterminate(false);
        progressBar.setProgress(100);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Observer of the upload-success flag. On true it returns RESULT_OK with
     * IS_FROM_ONLINE_STORE_PRODUCT_UPDATED, so the list screen reloads. On false it shows an error
     * and finishes without a result, so the caller gets RESULT_CANCELED and does not reload.
     */
    private void onSaveResult(Boolean success) {
        if (success) {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.putExtra("IS_FROM_ONLINE_STORE_PRODUCT_UPDATED", true);
            setResult(RESULT_OK, intent);
            finish();


        } else {
            Utils.showToastMsg(OnlineStoreProductActivity.this, getString(R.string.error));
            progressBar.setIndeterminate(false);
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
            finish();
        }
    }

    private void setExistingProductNames(List<String> carts) {
        this.existingProductNames = carts;
    }

    private void showDuplicateImageMessage() {
        Utils.showToastMsg(OnlineStoreProductActivity.this, getString(R.string.txt_same_image_msg));
    }

    /**
     * Runs on the UI thread with the copy of the adapter's list made in compressAndAddImage. The
     * badge shows the adapter's count plus one because the adapter still holds the old list at
     * that point. If compressImage returned null, toURI throws; the catch removes that null entry
     * from newImageFiles, shows an error, and the adapter is reset to the unchanged list.
     */
    private void addImageToList(File compressedImage, List<String> imageUrls) {

        try {
            newImageFiles.add(compressedImage);
            imageUrls.add(String.valueOf(compressedImage.toURI()));
            imageCountText.setVisibility(View.VISIBLE);
            imageCountText.setText(String.valueOf(imageAdapter.getImageUrls().size() + 1));
        } catch (Exception e) {
            e.printStackTrace();
            newImageFiles.remove(compressedImage);
            Utils.showToastMsg(OnlineStoreProductActivity.this, getString(R.string.error));
        }
        imageAdapter.setImages(imageUrls, product.getUniqueKeyProduct());
        imageAdapter.notifyDataSetChanged();
    }

    private void showFileTooLargeMessage() {
        Toast.makeText(OnlineStoreProductActivity.this, getString(R.string.txt_file_bigger_than_5_mb), Toast.LENGTH_SHORT).show();
    }

    ///// Image Selection List /////
    private void compressAndAddImage(Uri imageUri) {
        // Runs on the background thread from startImageProcessing, so every UI change goes through
        // runOnUiThread. Files of 5 MB or more are rejected.
        File imageFile = FileUtil.from(OnlineStoreProductActivity.this, imageUri);
        double fileSizeInMB = FileUtil.getFileSizeInMb(imageFile);

        if (fileSizeInMB < 5) {
            List<String> imageUrls = new ArrayList<>(imageAdapter.getImageUrls());
            for (int i = 0; i < imageUrls.size(); i++) {
                // Reduces each existing URL to a bare file name for the duplicate check. For
                // example, .../photo%201_thumb.png becomes photo 1.png, which matches a picked
                // file named Photo 1.png case-insensitively; a match shows a toast and stops
                // before compressing.
                String path = imageUrls.get(i).substring(imageUrls.get(i).lastIndexOf("/") + 1).replace("_thumb", "").trim();
                if (path.contains("%20"))
                    path = path.replace("%20", " ");

                if (path.equalsIgnoreCase(imageFile.getName().trim())) {

                    runOnUiThread(this::showDuplicateImageMessage);
                    return;
                }
            }

            // Compression also runs off the UI thread, and its result may be null.
            File compressedImage = compressImage(imageFile);
            runOnUiThread(()-> addImageToList(compressedImage, imageUrls));
        } else {
            // On rejection the progress bar is hidden in case one was showing.
            runOnUiThread(() -> {
                showFileTooLargeMessage();
                progressBar.setIndeterminate(false);
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
            });
        }
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    /**
     * Starts a new plain thread for each picked image; the thread is not tracked or joined.
     */
    private void startImageProcessing(Uri imageUri) {
        // Start a background thread to process the image
        new Thread(() -> compressAndAddImage(imageUri)).start();
    }

    /**
     * Needs product and currencyFormat from onCreate; the rate is formatted with the device
     * currency format.
     */
    private void populateFields() {

        productNameInput.setText(product.getProductName());
        productCodeInput.setText(product.getProductCode());
        descriptionInput.setText(product.getDescription());
        rateInput.setText(Utils.convertDoubleToStringEdit(currencyFormat, product.getRate(), 10));
    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        // Both requireNonNull calls throw if the action bar or the navigation icon is missing.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);  // Allow Back Navigation
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.color_white), PorterDuff.Mode.SRC_ATOP);

    }

    /**
     * Checks run only when Utils.isListNotNull accepts existingProductNames; otherwise the method
     * returns true. An empty name fails. A name equal, ignoring case and spaces, to another
     * product's name also fails, unless it equals this product's current name. A rate that
     * converts to 0 fails as well. Name failures return at once, while the rate failure only
     * clears the flag.
     */
    private boolean validateInputs() {
        boolean isValidated = true;
        if (Utils.isListNotNull(existingProductNames)) {

            for (int i = 0; i < existingProductNames.size(); i++) {
                if (productNameInput.getText().toString().trim().isEmpty()) {
                    Utils.showToastMsg(this, getString(R.string.txt_enter_product_name));
                    return false;
                } else if (!productNameInput.getText().toString().trim().equalsIgnoreCase(product.getProductName().trim()) && existingProductNames.get(i).trim().equalsIgnoreCase(productNameInput.getText().toString().trim())) {
                    Utils.showToastMsg(this, getString(R.string.txt_this_product_already_exist));
                    return false;
                }

            }
            if (Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), rateInput.getText().toString().trim(), 12) == 0) {
                Utils.showToastMsg(this, getString(R.string.txt_select_rate));
                isValidated = false;
            }
        }
        return isValidated;
    }

    private void setupClickListeners() {
        addImageLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        addImageLayout = findViewById(R.id.addImageLayout);
        imageRecyclerView = findViewById(R.id.imageRecyclerView);
        saveButton = findViewById(R.id.saveButton);
        productNameInput = findViewById(R.id.productNameInput);
        productCodeInput = findViewById(R.id.productCodeInput);
        descriptionInput = findViewById(R.id.descriptionInput);
        rateInput = findViewById(R.id.rateInput);
        progressBar = findViewById(R.id.progressBar);
        imageCountText = findViewById(R.id.imageCountText);
    }

    /**
     * Empty text yields 0.0; otherwise the text is parsed with the device currency format.
     */
    private double getRateValue() {
        String rate = rateInput.getText().toString().trim();
        if (Utils.isStringNotNull(rate)) {
            return Utils.convertStringToDouble(currencyFormat, rate, 10);
        }
        return 0.0;
    }

    /**
     * Fetches only when the product already has attachment JSON. The callbacks end the
     * indeterminate progress, and refreshImageList ends it when the list arrives.
     */
    private void loadImages() {
        if (Utils.isStringNotNull(product.getImageAttachments())) {
            progressBar.setIndeterminate(true); // Enable indeterminate mode
            progressBar.setVisibility(View.VISIBLE); // Show progress bar
            viewModel.fetchImageList(product.getUniqueKeyProduct(), new SimpleActions() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onRetry() {
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    private void setupImageAdapter() {
        imageAdapter = new ImageListAdapter(this, viewModel);
        imageRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * Public so other code can push a new total. Zero hides the badge, while a nonzero total only
     * updates the text and leaves visibility as it is.
     */
    public void updateImageCount(int totalImages) {
        if (totalImages == 0) {
            imageCountText.setVisibility(View.GONE);
        } else {
            imageCountText.setText(String.valueOf(totalImages));
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == galleryRequestCode) {
            if (Utils.isObjNotNull(intent)) {
                Uri imageUri = intent.getData();
                if (imageUri != null) {
                    if (FileUtil.checkFileExtensionForOnlineStoreImages(OnlineStoreProductActivity.this, imageUri, 2)) {
                        // Manually select only image files
                        startImageProcessing(imageUri);
                    }
                }
            }
        } else if (requestCode == 2019) {
            if (intent != null) {
                boolean value = intent.getBooleanExtra("permission_allowed", false);
                if (intent.getIntExtra("view_id", 0) == R.id.addImageButton) {
                    if (value) {
                        launchImagePicker();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Add-image and save are ignored while the progress bar is visible, which covers
        // loadImages and a save in progress.
        int id = view.getId();

        if (id == R.id.addImageLayout) {
            if (progressBar.getVisibility() == View.GONE) {
                launchImagePicker();
            }
        } else if (id == R.id.saveButton) {
            // Save path: the form is copied into product, with enable set to 0 and the stored
            // access token attached, before the attachment list is rebuilt.
            if (progressBar.getVisibility() == View.GONE && validateInputs()) {
                progressBar.setIndeterminate(true); // Enable indeterminate mode
                progressBar.setVisibility(View.VISIBLE);
                String token = PreferenceUtils.readFromPreferences(OnlineStoreProductActivity.this, "app_access_token", "");
                product.setProductName(productNameInput.getText().toString());
                product.setProductCode(productCodeInput.getText().toString());
                product.setRate(getRateValue());
                product.setDescription(descriptionInput.getText().toString());
                product.setAccessToken(token);
                product.setEnable(0);
                imagePaths = imageAdapter.getImageUrls();
                int order = 0;
                List<SyncImageAttachment> imageAttachments = new ArrayList<>();
                // The TypeToken subclass keeps the generic element type so Gson builds
                // SyncImageAttachment objects.
                Type listType = new TypeToken<ArrayList<SyncImageAttachment>>() {
                }.getType();
                if (Utils.isStringNotNull(product.getImageAttachments())) {
                    imageAttachments = new Gson().fromJson(product.getImageAttachments(), listType);
                    if (imageAttachments.size() != 0) {
                        // order starts at the count of stored attachments and is used here only to
                        // tell whether earlier uploads exist.
                        order = imageAttachments.size();
                    }
                }
                try {

                    // Existing uploads are recognized by _thumb in their adapter URL and
                    // renumbered from 0 in list order. With three stored attachments and two
                    // _thumb entries left in the adapter, those get orders 0 and 1, and new files
                    // continue from 2. With no stored attachments, new files start at 0.
                    if (order > 0) {
                        // Re-number the already uploaded images (thumbnails) in their current order
                        imageAttachments.clear();
                        int thumbCount = 0;
                        for (int i = 0; i < imagePaths.size(); i++) {
                            String path = imagePaths.get(i);
                            if (path.contains("_thumb")) {
                                SyncImageAttachment syncImageAttachment = new SyncImageAttachment();
                                syncImageAttachment.setOrder(thumbCount);
                                // The stored name is everything after the last slash, so it keeps
                                // the _thumb suffix and any URL encoding.
                                syncImageAttachment.setName(path.substring(path.lastIndexOf("/") + 1));
                                imageAttachments.add(syncImageAttachment);
                                thumbCount++;
                            }
                        }
                        order = thumbCount;

                    }
                    boolean uploadStarted = false;
                    // A new file is uploaded and appended only if an adapter entry equals its URL
                    // string, so images removed from the adapter before save are skipped. Each
                    // match takes the next order.
                    for (File file : newImageFiles) {
                        for (String path : imagePaths) {
                            if (Objects.equals(path, String.valueOf(file.toURI().toURL()))) {
                                SyncImageAttachment syncImageAttachment = new SyncImageAttachment();
                                syncImageAttachment.setName(file.getName());
                                syncImageAttachment.setOrder(order);
                                viewModel.uploadImageAsync(file, product.getUniqueKeyProduct());
                                uploadStarted = true;
                                imageAttachments.add(syncImageAttachment);
                                order++;
                            }
                        }
                    }
                    // When the adapter list fails Utils.isListNotNull, the attachment list is
                    // emptied, so the saved JSON is an empty array.
                    if (!Utils.isListNotNull(imagePaths)) {
                        imageAttachments.clear();

                    }
                    if (!uploadStarted) {
                        // With no upload started, the view model is told of success directly;
                        // onSaveResult, which observes getUploadSuccess, is the path that closes
                        // this screen.
                        viewModel.markUploadSuccess();
                    }
                } catch (Exception e) {
                    // Exceptions, such as a malformed URL from toURL, are only printed; the
                    // product is still saved with whatever attachments were built.
                    e.printStackTrace();
                }
                product.setImageAttachments(new Gson().toJson(imageAttachments));
                viewModel.saveProduct(product);
                // The sync service starts only when the network is reachable.
                if (Utils.isNetworkAvailable(this))
                    Utils.startSyncingService(this, true);
            }
        } else if (id == R.id.productNameInput) {
            // Input fields stop being clickable while the progress bar shows.
            productNameInput.setClickable(progressBar.getVisibility() != View.VISIBLE);
        } else if (id == R.id.productCodeInput) {
            productCodeInput.setClickable(progressBar.getVisibility() != View.VISIBLE);
        } else if (id == R.id.rateInput) {
            rateInput.setClickable(progressBar.getVisibility() != View.VISIBLE);
        } else if (id == R.id.descriptionInput) {
            descriptionInput.setClickable(progressBar.getVisibility() != View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_store_product);

        // Order matters: views must be bound before the toolbar, listeners and adapter are set up.
        // Product, currencyFormat and viewModel must exist before populateFields and loadImages
        // run.
        bindViews();
        setupToolbar();
        setupClickListeners();
        setupImageAdapter();


        // Initialize ViewModel
        viewModel = new ViewModelProvider(this).get(ProductImageViewModel.class);
        // Reads the productListOSModel extra put by the list screen; a missing extras bundle
        // throws here.
        product = (ProductListOSModel) getIntent().getExtras().get("productListOSModel");
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        currencyFormat = deviceSetting.getCurrencyFormat();

        populateFields();
        loadImages();

        // Observe the ViewModel's data
        viewModel.getImageList().observe(this, this::refreshImageList);
        // Observers attach after loadImages starts; LiveData delivers the latest value once an
        // observer is active, so an image list posted earlier is not lost.
        viewModel.getUploadSuccess().observe(this, this::onSaveResult);
        viewModel.getProductImages().observe(this, this::setExistingProductNames);

    }

    /**
     * Clears the application's resumed flag before handing control to the system photo picker,
     * which is limited to images. Launch failures are only printed.
     */
    protected void launchImagePicker() {
        try {
            AccountingApplication.getInstance().setResumed(false);
            imagePickerLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Scales the image to fit within 640x480 at quality 50 as PNG into the logo-image internal
     * directory. Any failure returns null and is recorded to Crashlytics.
     */
    public File compressImage(File imageFile) {
        try {

            String destinationDirectory = StorageUtils.getLogoImageInternalDirectory(this).trim();
            // image compression
            return new ImageCompressor(this).setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(50)
                    .setCompressFormat(Bitmap.CompressFormat.PNG)
                    .setDestinationDirectoryPath(destinationDirectory)
                    .compressToFile(imageFile);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }

    }
}
