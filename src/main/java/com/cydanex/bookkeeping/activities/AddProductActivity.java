/*
 * Runs a screen that creates, edits, merges or deletes a product record. It fills the form from a
 * passed product or a chosen category, checks barcodes against products already stored, and lets
 * ProductEditViewModel read the form through the ProductDetails getters. onCreate binds the views
 * and loads the device setting, then runs init only when that setting exists; init wires the
 * numeric filters, the scan button and the category dropdown. Barcodes arrive from the camera
 * scanner launcher, from a Bluetooth scanner typing into a hidden field, or by hand, and every
 * route ends in checkBarcodeExists. Database lookups for saving, deleting, merging and barcode
 * checks run on new Threads, and their results come back through handler before any view or dialog
 * is touched.
 */
package com.cydanex.bookkeeping.activities;

import app.adapters.ProductCategoryAdapter;
import app.dialogs.BarcodeScannerDialog;
import app.dialogs.ProductActionDialog;
import app.dialogs.ProductCategoryDialog;
import app.listeners.ProductDetails;
import app.viewmodel.ProductEditViewModel;

import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.views.InventoryEntity;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Activity behind the product form. It implements the form getters the view model reads, the
 * scanner-choice callback, the existing-product action callback, the category dialog callbacks and
 * one shared click listener for the form buttons.
 */
public class AddProductActivity extends EdgeToEdgeActivity
        implements ProductDetails, BarcodeScannerDialog.ScannerCallback, ProductActionDialog.ProductActionListener, ProductCategoryDialog.ProductCategoryListener, View.OnClickListener {
    private static final String TAG = AddProductActivity.class.getSimpleName();
    public final int BUILT_IN_SCANNER_TYPE = 2;
    public final int CAMERA_SCANNER_TYPE = 11;
    public String barcodeValue = "";
    /**
     * Holds the categories last delivered by categoryObserver, with a synthetic manage-category
     * entry at index 0 once populateCategoryDropdown has run; onCategoryAdded appends to it, and
     * openCategorySettings passes it to the category dialog.
     */
    List<ProductCategoryEntity> categoryList = new ArrayList<>();
    /**
     * Shared setting object read in onCreate; almost every formatting, parsing and visibility
     * decision reads it, and init is skipped entirely when it is null.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * Decimal separator passed to the numeric watchers; init replaces the default with the one
     * derived from the currency format, and it must do so before setupBarcodeTextWatcher captures
     * the value.
     */
    private String decimalSeparator = ".";
    private final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Result of the system Bluetooth-enable request; onBarcodeScanResult switches to scanner mode
     * only when the user accepted.
     */
    private final ActivityResultLauncher<Intent> bluetoothEnableLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onBarcodeScanResult);
    EditText hiddenScanInput;
    ScanningIndicator scanningIndicator;

    LinearLayout posLayout;
    RelativeLayout posModeLayout;
    LinearLayout imagePlaceholder;
    ImageView productImage;
    FloatingActionButton imageRemoveButton;
    FloatingActionButton imagePickButton;
    LinearLayout posCheckoutLayout;
    RadioButton fractionEnabledRadio;
    AutoCompleteTextView categoryInput;
    ImageView clearCategoryButton;
    /**
     * Organisation whose products are searched by barcode and whose inventory rows feed the stock
     * cost; read from preferences in onCreate, defaulting to 0.
     */
    private long organisationId;
    /**
     * Runtime BLUETOOTH_CONNECT request; the granted flag goes to onBluetoothPermissionResult,
     * which then checks whether the adapter is on.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    this::onBluetoothPermissionResult);
    Toolbar toolbar;
    EditText nameInput;
    EditText codeInput;
    EditText unitInput;
    EditText descriptionInput;
    DecimalEditText rateInput;
    DecimalEditText purchaseRateInput;
    LinearLayout deleteButton;
    TextView saveButton;
    SwitchCompat invoiceSwitch;
    RelativeLayout openingStockLayout;
    DecimalEditText openingStockQtyInput;
    DecimalEditText openingStockRateInput;
    DecimalEditText minStockInput;
    TextView createdDateText;
    LinearLayout inventorySection;
    TextView productServiceLabel;
    TextView productCodeLabel;
    TextView rateLabel;
    EditText barcodeInput;
    LinearLayout barcodeSection;
    LinearLayout barcodeScanButton;
    RelativeLayout scannerLayout;
    LinearLayout doneButtonBluetoothScan;
    RadioButton noFractionValueRb;
    /**
     * Created in onCreate on the main thread, so posts from the worker threads run on the main
     * thread where views and dialogs may be touched.
     */
    private Handler handler;

    /**
     * Replaces categoryList with each non-null list the view model emits and rebuilds the
     * dropdown, so the synthetic first entry is added again to every new list.
     */
    private final Observer<List<ProductCategoryEntity>> categoryObserver =
            new Observer<List<ProductCategoryEntity>>() {
                @Override
                public void onChanged(List<ProductCategoryEntity> list) {
                    if (Utils.isObjNotNull(list)) {
                        categoryList = list;
                        populateCategoryDropdown();
                    }
                }
            };
    /**
     * Opened by onDeviceModeSelected when the adapter is off; whatever the result, it asks for
     * BLUETOOTH_CONNECT again so onBluetoothPermissionResult can re-check the adapter state.
     */
    ActivityResultLauncher<Intent> bluetoothSettingLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            try {
                                requestBluetoothPermission();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }
                        }
                    });
    private ProductEditViewModel viewModel;
    /**
     * Camera scanner launcher used by Utils.openBarcodeScanner; a cancelled scan reaches
     * onScanResultReceived with null contents.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeScanLauncher = registerForActivityResult(new com.journeyapps.barcodescanner.ScanContract(), this::onScanResultReceived);
    /**
     * Image-only system photo picker started from the add-image button; the chosen Uri, or null
     * when nothing is picked, goes to onImagePicked.
     */
    ActivityResultLauncher<PickVisualMediaRequest> scannerSettingsLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    this::onImagePicked);

    /**
     * Puts a synthetic entry named with the manage-category string at the top of the list and
     * attaches a fresh adapter. onCategorySelected recognises that entry by name and opens the
     * category dialog instead of applying it. If the list rejects the insert, the exception is
     * recorded and no adapter is set.
     */
    private void populateCategoryDropdown() {
        try {
            ProductCategoryEntity customField = new ProductCategoryEntity();
            customField.setProductCategoryName(getString(R.string.manage_category_c));
            // The insert changes the same list object the observer received, because categoryList
            // holds that reference.
            categoryList.add(0, customField);
            ProductCategoryAdapter customListAdapter = new ProductCategoryAdapter(AddProductActivity.this, categoryList);

            // Threshold and fixed 380 px drop-down height shape the popup; opening it on a plain
            // tap is done by onCategoryDropdownClicked calling showDropDown.
            categoryInput.setThreshold(0);
            categoryInput.setAdapter(customListAdapter);
            categoryInput.setDropDownHeight(380);
            categoryInput.setDropDownVerticalOffset(1);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Replaces the default name, code and rate labels and hints with the names stored as JSON in
     * the device setting. Each label changes only when its value is non-empty, and nothing changes
     * when the JSON parses to null.
     */
    private void fillCustomFieldLabels() {
        CustomFieldEntity customFields = new Gson().fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(customFields)) {

            if (!TextUtils.isEmpty(customFields.getProductService())) {
                productServiceLabel.setText(customFields.getProductService());
                nameInput.setHint(customFields.getProductService());
            }
            if (!TextUtils.isEmpty(customFields.getProductCode())) {
                productCodeLabel.setText(customFields.getProductCode());
                codeInput.setHint(customFields.getProductCode());
            }
            if (!TextUtils.isEmpty(customFields.getRate())) {
                rateLabel.setText(customFields.getRate());
                rateInput.setHint(customFields.getRate());
            }
        }
    }

    /**
     * Copies a stored product into every form field. Amounts go through the currency format with
     * the same precision arguments the getters use when parsing them back: 10 for rates, 12 for
     * quantities. It also shows the stored image and the clear-category button when those values
     * exist.
     */
    private void fillFormFromProduct(ProductEntity productEntity) {
        nameInput.setText(productEntity.getProductName());
        codeInput.setText(productEntity.getProductCode());
        categoryInput.setText(productEntity.getCategoryName());
        descriptionInput.setText(productEntity.getDescription());
        barcodeInput.setText(productEntity.getBarcode());
        unitInput.setText(productEntity.getUnit());
        fractionEnabledRadio.setChecked(productEntity.isFractionEnabled());
        // Checking the switch fires its change listener, so the opening-stock block becomes
        // visible for products that have invoicing enabled.
        invoiceSwitch.setChecked(productEntity.isEnableInvoice());

        rateInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), productEntity.getRate(), 10));
        purchaseRateInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), productEntity.getPurchaseRate(), 10));
        openingStockRateInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), productEntity.getOpeningStockRate(), 10));
        minStockInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), productEntity.getMinStockQty(), 12));
        openingStockQtyInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), productEntity.getOpeningStockQty(), 12));

        if (Utils.isObjNotNull(productEntity.getCreatedDate())) {
            createdDateText.setText(formatDate(productEntity.getCreatedDate()));
        }
        // init also sets this start date, so it is set twice when the form opens in edit mode.
        viewModel.setStartDate(deviceSetting.getBookKeepingStartInDate());
        // Products whose unit may not be changed keep the unit field locked until the category is
        // cleared.
        unitInput.setEnabled(productEntity.isUnitEditable());
        if (Utils.isStringNotNull(productEntity.getImagePath()) && Utils.isStringNotNull(productEntity.getUniqueKeyProduct())) {
            // The image is read from the internal product-image folder under the product's unique
            // key plus ".png", not from the stored path. The stored path is kept as the old path
            // so the view model can tell an image change from no change.
            File direct = new File(StorageUtils.getProductImageInternalDirectory(AddProductActivity.this), productEntity.getUniqueKeyProduct() + ".png");
            viewModel.setOldImagePath(productEntity.getImagePath());
            // NO_CACHE stops Picasso from serving an earlier bitmap from memory when a file under
            // the same name has been replaced.
            Picasso.get()
                    .load(direct)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(productImage);
            imagePlaceholder.setVisibility(View.GONE);
            imageRemoveButton.setVisibility(View.VISIBLE);
            imagePickButton.setVisibility(View.GONE);

        }
        if (Utils.isStringNotNull(productEntity.getCategoryName())) {
            clearCategoryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a chosen category. It stores the category in the view model, copies the category
     * name and its default unit into the form, and shows the clear button.
     */
    private void fillFormFromCategory(ProductCategoryEntity customField) {
        viewModel.setCategory(customField);
        categoryInput.setText(customField.getProductCategoryName());
        unitInput.setText(customField.getUnit());
        int unitForgedFlag = customField.getUnitForgedFlag();
        clearCategoryButton.setVisibility(View.VISIBLE);
        // A flag value of 1 locks the unit field to the category's unit; any other value leaves it
        // editable. The clear-category button is the only place that unlocks it again.
        if (unitForgedFlag == 1) {
            unitInput.setEnabled(false);
        } else {
            unitInput.setEnabled(true);
        }

    }

    /**
     * Switches between Bluetooth scanner mode and manual entry. Scanner mode hides the barcode
     * field and focuses hiddenScanInput, so scanner keystrokes land there and its watcher copies
     * the result back. Leaving scanner mode restores the field and looks the entered barcode up.
     */
    private void setBarcodeMode(boolean enabled) {
        if (enabled) {
            scannerLayout.setVisibility(View.VISIBLE);
            barcodeInput.setVisibility(View.GONE);
            scanningIndicator.start();
            hiddenScanInput.requestFocus();
            barcodeScanButton.setVisibility(View.GONE);
        } else {
            scannerLayout.setVisibility(View.GONE);
            barcodeInput.setVisibility(View.VISIBLE);
            barcodeInput.requestFocus();
            scanningIndicator.stop();
            barcodeScanButton.setVisibility(View.VISIBLE);
            // Every exit from scanner mode, including the one made after a scan completes, checks
            // the visible barcode against stored products.
            checkBarcodeExists();
        }
    }

    /**
     * Asks before overwriting the product that the name lookup found. Only the confirm button
     * passes that product on to viewModel.saveProduct.
     */
    private void showUpdateConfirmDialog(ProductEntity productEntity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.are_you_sure_update))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel_c), AddProductActivity::onUpdateCancelled)
                .setPositiveButton(
                        getString(R.string.update_confirm),
                        (dialog, id) -> onUpdateConfirmed(productEntity, dialog, id));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Last confirmation before the product is marked deleted. The dialog cannot be dismissed by
     * touching outside it.
     */
    private void showStockConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        builder.setTitle(getString(R.string.are_you_sure));
        builder.setMessage(getString(R.string.txt_mark_this_product_deleted));

        builder.setPositiveButton(getString(R.string.yes_c), this::onStockDialogConfirmed);
        builder.setNegativeButton(getString(R.string.be_cancel), AddProductActivity::onStockDialogCancelled);

        builder.show();
    }

    /**
     * Routes the form buttons to onClick, which tells them apart by view id. The barcode scan
     * button and the category field get their own listeners in init.
     */
    private void setClickListeners() {
        saveButton.setOnClickListener(this);
        findViewById(R.id.btnReset).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        findViewById(R.id.txtManualEnterBarcode).setOnClickListener(this);
        imageRemoveButton.setOnClickListener(this);
        imagePickButton.setOnClickListener(this);
        clearCategoryButton.setOnClickListener(this);
    }

    /**
     * Besides the barcode watcher, this also installs the numeric filters on the five amount
     * fields and the scan-button listener, so none of these exist when init was skipped for a
     * missing device setting.
     */
    private void setupBarcodeTextWatcher() {
        restrictNumericInput(rateInput, decimalSeparator);
        restrictNumericInput(openingStockQtyInput, decimalSeparator);
        restrictNumericInput(openingStockRateInput, decimalSeparator);
        restrictNumericInput(minStockInput, decimalSeparator);
        restrictNumericInput(purchaseRateInput, decimalSeparator);
        barcodeScanButton.setOnClickListener(this::onBarcodeScanClicked);
        // Collects the keystrokes a Bluetooth scanner types into hiddenScanInput. The first change
        // starts one worker thread, and later changes only refresh lastChangeTime. The worker
        // waits for input to go idle and then applies the text on the main thread.
        hiddenScanInput.addTextChangedListener(new TextWatcher() {
            final Runnable r = new Runnable() {
                public void run() {
                    // Wait until the scanner input has been idle for 200 ms
                    while (true) {
                        if (System.currentTimeMillis() - lastChangeTime > 200) {
                            break;
                        }

                    }
                    // Clearing the field lets the next burst of input start a new worker.
                    thread = null;
                    // This handler is bound to the main looper explicitly, because the code runs
                    // on the worker thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String barcodeNum = hiddenScanInput.getText().toString();
                            if (Utils.isStringNotNull(barcodeNum)) {
                                // Keep the last line terminated by a newline
                                char[] itemChars = barcodeNum.toCharArray();
                                StringBuilder builder = new StringBuilder();
                                String newItem = "";
                                // Only a segment ended by a newline counts. For "123\n456\n"
                                // newItem becomes "456"; for "123\n45" it stays "123"; for "789"
                                // with no newline it stays empty and the barcode field is cleared.
                                for (char ch : itemChars) {
                                    if (ch == '\n') {
                                        newItem = builder.toString();
                                        builder = new StringBuilder();
                                    } else {
                                        builder.append(ch);
                                    }
                                }

                                barcodeInput.setText(newItem);
                                // Clearing the hidden field calls the watcher again, but the empty
                                // text does not start a new worker.
                                hiddenScanInput.setText("");
                                // Leaving scanner mode runs checkBarcodeExists on the copied
                                // value.
                                setBarcodeMode(false);
                                Utils.hideSoftKeyboard(AddProductActivity.this);
                            }
                        }
                    });

                }
            };
            private String previousText;
            private long lastChangeTime;
            private Thread thread;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                lastChangeTime = System.currentTimeMillis();
                // previousText comes from onTextChanged for the same edit, so empty text never
                // starts a worker.
                if ((thread == null) && Utils.isStringNotNull(previousText)) {
                    thread = new Thread(r);
                    thread.start();
                }
            }
        });
    }

    private void setupCategoryDropdown() {
        categoryInput.setOnItemClickListener(this::onCategorySelected);
        categoryInput.setOnClickListener(this::onCategoryDropdownClicked);
    }

    /**
     * Keeps an amount field within the allowed characters and format. A key listener limits which
     * characters can be typed, and a watcher lets Utils compare each edit with the text before it.
     */
    private void restrictNumericInput(EditText editText, String decimalSeparator) {

        editText.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                // Saves the text before the edit so a rejected edit can be compared with it.
                previousText = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A non-null result is the text the field should hold instead; null means the edit
                // is accepted as typed.
                String result =
                        Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (result != null) {
                    // setText calls this watcher again with the corrected text, and the cursor is
                    // then moved to the end.
                    editText.setText(result);
                    editText.setSelection(result.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Allowed digits come from the device setting, so the accepted characters follow the
        // configured number format.
        editText.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
    }

    /**
     * Trims one trailing newline from the barcode field, writes the result back, and looks it up
     * among the organisation's products on a worker thread. The found product, or null, is posted
     * to the main thread, and a dialog appears only when a match exists. The return value is false
     * in every case, and the callers here ignore it.
     */
    private boolean checkBarcodeExists() {

        Log.d("barcodeScanner", "check barcode already Exist()");

        String barcode = barcodeInput.getText().toString();
        if (Utils.isStringNotNull(barcode)) {

            // This takes only the last character; a single trailing "\n" is dropped, so "4006\n"
            // becomes "4006".
            String lastTwoChar = barcode.substring(barcode.length() - 1);
            if (lastTwoChar.equals("\n")) {
                barcode = barcode.substring(0, barcode.length() - 1);
            }

            // Writing the trimmed barcode back means the form and the lookup use the same value.
            barcodeInput.setText(barcode);
            String c = barcode;

            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    AccountingAppDatabase db = AccountingAppDatabase.getInstance(AddProductActivity.this);
                    ProductEntity productEntity = null;

                    // Both branches run the same barcode query; the first branch only adds a log
                    // line when a product is already loaded.
                    if (Utils.isObjNotNull(viewModel.getProduct()) && Utils.isStringNotNull(c)) {
                        Log.d("barcodeScanner", "prodfuct entity not null");

                        productEntity = db.productDao().getProductByBarcode(c, organisationId);
                    } else if (Utils.isStringNotNull(c)) {

                        productEntity = db.productDao().getProductByBarcode(c, organisationId);
                        Log.d("barcodeScanner", "product found = " + Utils.isObjNotNull(productEntity));

                    }

                    ProductEntity finalPrevioustProductEntity = productEntity;
                    // Views and fragment dialogs may only be shown on the main thread, so the
                    // result goes through handler.
                    handler.post(() -> handleResult(finalPrevioustProductEntity));
                }

                private void handleResult(ProductEntity productEntity) {
                    Log.d("barcodeScanner", "Handler");
                    showExistingProductDialog(productEntity);

                }
            });
            th.start();
        }
        return false;
    }

    /**
     * Returns true when Bluetooth connect permission is already held. Otherwise it opens
     * PermissionActivity for BLUETOOTH_CONNECT and returns false, and the caller stops there; the
     * user has to start the scan again afterwards.
     */
    private boolean checkBluetoothPermission() {
        if (!Utils.isBluetoothPermissionAllowed(this)) {
            Intent intent = new Intent(AddProductActivity.this, PermissionActivity.class);
            intent.putExtra("permission", Manifest.permission.BLUETOOTH_CONNECT);
            AddProductActivity.this.startActivityForResult(intent, PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Same pattern for the camera. The triggering view id travels with the intent, and false means
     * PermissionActivity was opened and the scan did not start.
     */
    private boolean checkCameraPermission(int viewId) {
        if (!Utils.isCameraPermissionAllowed(this)) {
            Intent intent = new Intent(AddProductActivity.this, PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            intent.putExtra("permission", Manifest.permission.CAMERA);
            AddProductActivity.this.startActivityForResult(intent, Constance.CAMERA_PERMISSION_REQUEST);
            return false;
        }
        return true;
    }

    /**
     * Reports missing opening stock only when invoicing is switched on and inventory is enabled.
     * Then an empty or zero quantity, or an empty or zero rate, counts as missing. For example,
     * quantity "5" with an empty rate returns true, and any values return false while the switch
     * is off.
     */
    private boolean isOpeningStockMissing() {
        boolean isMissing = false;
        if (invoiceSwitch.isChecked() && deviceSetting.isInventoryEnable()) {
            if (openingStockQtyInput.getText().toString().trim().isEmpty() || Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), openingStockQtyInput.getText().toString().trim(), 12) == 0) {
                isMissing = true;
            }
            if (openingStockRateInput.getText().toString().trim().isEmpty() || Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), openingStockRateInput.getText().toString().trim(), 10) == 0) {
                isMissing = true;
            }
        }
        return isMissing;
    }

    /**
     * The answer arrives in onBluetoothPermissionResult.
     */
    private void requestBluetoothPermission() {
        permissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * Opens the image-only photo picker for the product image, after clearing the application's
     * resumed flag. A launch failure is printed and nothing else happens.
     */
    private void openScannerSetup() {
        try {
            AccountingApplication.getInstance().setResumed(false);
            scannerSettingsLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Formats a date with the display pattern chosen by the device setting's date format flag.
     */
    private String formatDate(Date createdDate) {
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), createdDate);
    }

    /**
     * Prices the remaining quantity by walking the inventory rows in the order the query returned
     * them and using only rows whose type is 1. Each row covers as much of the remaining quantity
     * as it can, and the loop stops once nothing remains. Example: rows of 10 at 5 and 8 at 6 with
     * 14 remaining give 10×5=50, then 4×6=24, for a cost of 74.
     */
    private double calculateStockCost(List<InventoryEntity> inventoryEntities, double remainingQuantity) {
        double stockCost = 0;
        for (int index = 0; index < inventoryEntities.size(); index++) {
            if (inventoryEntities.get(index).type == 1) {
                if (remainingQuantity >= inventoryEntities.get(index).quantity) {
                    remainingQuantity = remainingQuantity - inventoryEntities.get(index).quantity;
                    // Each row's share is rounded on its own before it is added, so the total is a
                    // sum of rounded parts.
                    stockCost = stockCost + Utils.roundOffByType(inventoryEntities.get(index).quantity * inventoryEntities.get(index).rate, 11);
                } else {
                    stockCost = stockCost + Utils.roundOffByType(remainingQuantity * inventoryEntities.get(index).rate, 11);
                    remainingQuantity = 0;
                }
                // The loop stops once the quantity is used up. When the starting quantity is 0,
                // the first type-1 row adds 0 and stops it.
                if (remainingQuantity == 0) {
                    break;
                }
            }
        }
        return stockCost;
    }

    /**
     * Picks the scanner route. With always-ask set, a dialog asks for the device and answers
     * through onDeviceModeSelected. Otherwise the stored device type decides. Any failure is
     * printed and recorded.
     */
    private void onBarcodeScanClicked(View v) {
        try {
            if (deviceSetting.getBarcodeScannerAlwaysAsk()) {
                BarcodeScannerDialog barcodeScannerD = new BarcodeScannerDialog();
                barcodeScannerD.setCallback(AddProductActivity.this);
                barcodeScannerD.show(getSupportFragmentManager(), TAG);
            } else {
                // The built-in route opens the camera scanner at once; unlike
                // onDeviceModeSelected, it does not check camera permission first.
                if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    Utils.openBarcodeScanner(barcodeScanLauncher, AddProductActivity.this);
                } else {

                    // Any other stored type is handled as a Bluetooth scanner: permission first,
                    // then the adapter state check in onBluetoothPermissionResult.
                    permissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    /**
     * Handles a pick from the category dropdown. The synthetic first entry opens the category
     * dialog and clears the text it would otherwise leave in the field. Any other entry is applied
     * to the form.
     */
    private void onCategorySelected(AdapterView<?> parent, View view, int position, long id) {
        ProductCategoryEntity selectedCategory = (ProductCategoryEntity) parent.getAdapter().getItem(position);
        if (Utils.isObjNotNull(selectedCategory)) {
            // Matched by its visible name, ignoring case, so a stored category with that same name
            // would also open the dialog.
            if (selectedCategory.getProductCategoryName().equalsIgnoreCase(getResources().getString(R.string.manage_category_c))) {
                openCategorySettings();
                categoryInput.setText("");
            } else {
                fillFormFromCategory(selectedCategory);
            }
        }
    }

    /**
     * Opens the full list on a tap when Utils reports categories present, since the field would
     * otherwise wait for typed text.
     */
    private void onCategoryDropdownClicked(View v) {
        if (Utils.isListNotNull(categoryList)) {
            categoryInput.showDropDown();
        }
    }

    /**
     * Called after the system Bluetooth-enable request; accepting it goes straight into scanner
     * mode, and any other result leaves the form unchanged.
     */
    private void onBarcodeScanResult(ActivityResult result) {
        try {
            if (result.getResultCode() == Activity.RESULT_OK) {
                setBarcodeMode(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    /**
     * Continues the Bluetooth scanner route after the permission answer. When the permission is
     * granted, an adapter that is present and on starts scanner mode, and otherwise the system is
     * asked to turn Bluetooth on. A denial on API 24 is handled like a grant, and on every other
     * version it opens PermissionActivity.
     */
    private void onBluetoothPermissionResult(Boolean isGranted) {
        try {
            if (isGranted) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                // The second condition is always true once the first holds, so this reads as:
                // adapter present and enabled.
                if (Utils.isObjNotNull(bluetoothAdapter) && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                    setBarcodeMode(true);
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                    // The enable request is sent only when some activity can handle the intent.
                    if (enableBtIntent.resolveActivity(getPackageManager()) != null) {
                        // From Android 12 the enable request itself needs BLUETOOTH_CONNECT, so it
                        // is checked again before launching.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (androidx.core.content.ContextCompat.checkSelfPermission(AddProductActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                                bluetoothEnableLauncher.launch(enableBtIntent);
                            }
                        } else {
                            bluetoothEnableLauncher.launch(enableBtIntent);
                        }
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    if (Utils.isObjNotNull(bluetoothAdapter) && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                        setBarcodeMode(true);
                    } else {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        bluetoothEnableLauncher.launch(enableBtIntent);
                    }
                } else {
                    // The return value is not used; when the permission is still missing,
                    // PermissionActivity is opened.
                    checkBluetoothPermission();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    /**
     * Handles the camera scanner result. Null contents means the scan was cancelled and nothing
     * changes. A value has one trailing newline removed, goes into the barcode field, and is
     * looked up.
     */
    private void onScanResultReceived(ScanIntentResult result) {
        if (result.getContents() != null) {
            String barcodeNum = result.getContents();
            if (Utils.isStringNotNull(barcodeNum)) {
                barcodeNum = Utils.removeNewLineCharFromEnd(barcodeNum);
                barcodeInput.setText(barcodeNum);
                barcodeInput.requestFocus();
                checkBarcodeExists();
            }
        }
    }

    /**
     * Copies the picked image into a file, recompresses it in place as JPEG at quality 80, stores
     * its absolute path in the view model and shows it. The placeholder and pick buttons are then
     * swapped for the remove button. Only IOException is caught here, and a null Uri only logs.
     */
    private void onImagePicked(Uri uri) {
        if (uri != null) {

            try {
                File file = FileUtil.from(this, uri);
                if (Utils.isObjNotNull(file) && Utils.isStringNotNull(file.getPath())) {
                    Bitmap selectedImage = FileUtil.compressImage(file.getPath());
                    if (Utils.isObjNotNull(selectedImage)) {
                        // This writes over the file FileUtil.from produced, so the stored path
                        // points to the compressed copy.
                        FileOutputStream out = new FileOutputStream(file.getPath());
                        selectedImage.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        out.flush();
                        out.close();

                        viewModel.setImagePath(file.getAbsolutePath());

                        Picasso.get()
                                .load(file)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(productImage);
                        imageRemoveButton.setVisibility(View.VISIBLE);
                        imagePlaceholder.setVisibility(View.GONE);
                        imagePickButton.setVisibility(View.GONE);
                    }
                }
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    /**
     * Shows the opening-stock block only while the invoice switch is on. This listener is active
     * during init, so a loaded product that has invoicing enabled shows the block.
     */
    private void onInvoiceSwitchChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            openingStockLayout.setVisibility(View.VISIBLE);
        } else {
            openingStockLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view field. It must run after setContentView and before anything that touches
     * these fields, and each id must exist in activity_add_product or the field stays null.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        nameInput = findViewById(R.id.name);
        codeInput = findViewById(R.id.code);
        unitInput = findViewById(R.id.unit);
        descriptionInput = findViewById(R.id.description);
        rateInput = findViewById(R.id.rate);
        purchaseRateInput = findViewById(R.id.purchase_rate);
        deleteButton = findViewById(R.id.btnDelete);
        saveButton = findViewById(R.id.txtSave);
        invoiceSwitch = findViewById(R.id.invoiceSwitch);
        openingStockLayout = findViewById(R.id.openingStockLayout);
        openingStockQtyInput = findViewById(R.id.openingStock);
        openingStockRateInput = findViewById(R.id.openingStockRate);
        minStockInput = findViewById(R.id.minStock);
        createdDateText = findViewById(R.id.createdDate);
        inventorySection = findViewById(R.id.inventorySection);
        productServiceLabel = findViewById(R.id.productServiceLable);
        productCodeLabel = findViewById(R.id.productCodeLabel);
        rateLabel = findViewById(R.id.rateLabel);
        barcodeInput = findViewById(R.id.barcode);
        barcodeSection = findViewById(R.id.barcodeSection);
        barcodeScanButton = findViewById(R.id.barcodeScanButton);
        scannerLayout = findViewById(R.id.scannerLayout);
        hiddenScanInput = findViewById(R.id.hiddenScanInput);
        scanningIndicator = findViewById(R.id.scanningIndicator);
        posLayout = findViewById(R.id.posLayout);
        posModeLayout = findViewById(R.id.posModeLayout);
        imagePlaceholder = findViewById(R.id.imagePlaceholder);
        productImage = findViewById(R.id.productImage);
        imageRemoveButton = findViewById(R.id.delete_btn);
        imagePickButton = findViewById(R.id.add_btn);
        posCheckoutLayout = findViewById(R.id.posCheckoutLayout);
        fractionEnabledRadio = findViewById(R.id.fractionEnabledRadio);
        categoryInput = findViewById(R.id.category);
        clearCategoryButton = findViewById(R.id.clearCategory);
    }

    /**
     * Installed after init in place of onInvoiceSwitchChanged and has the same effect, so the
     * opening-stock block follows the switch for the rest of the screen's life.
     */
    private void onMerchantInventoryChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            openingStockLayout.setVisibility(View.VISIBLE);
        } else {
            openingStockLayout.setVisibility(View.GONE);
        }
    }

    private static void cancelDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Sets up the form once the device setting exists. It applies the label overrides, the start
     * date and the decimal separator, and shows the inventory, barcode and POS sections that are
     * enabled. In edit mode it loads the passed product, and last it installs the input watchers
     * and dropdown listeners.
     */
    private void init() {
        fillCustomFieldLabels();
        viewModel.setStartDate(deviceSetting.getBookKeepingStartInDate());
        // This must come before setupBarcodeTextWatcher, which passes the current separator into
        // each amount watcher.
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        if (deviceSetting.isInventoryEnable()) {
            inventorySection.setVisibility(View.VISIBLE);
            createdDateText.setText(Utils.getDateText(deviceSetting, deviceSetting.getBookKeepingStartInDate()));
        }
        if (deviceSetting.isBarcodeScannerEnable()) {
            barcodeSection.setVisibility(View.VISIBLE);
        }
        // POS sections depend on a stored preference, not on the device setting.
        boolean isPosModeEnable = PreferenceUtils.readFromPreferences(this, "pos_mode", false);
        if (isPosModeEnable) {
            posModeLayout.setVisibility(View.VISIBLE);
            posCheckoutLayout.setVisibility(View.VISIBLE);
            posLayout.setVisibility(View.VISIBLE);
        }
        // The observer is tied to this activity's lifecycle, so each category update rebuilds the
        // dropdown while the screen is active.
        viewModel.getCategories().observe(this, categoryObserver);
        // The "Updatable" extra switches to edit mode for the product serialized under "data". The
        // delete button and update label are set even when that product is null, but the form is
        // filled only when it exists.
        if (getIntent().hasExtra("Updatable")) {
            ProductEntity productEntity = (ProductEntity) getIntent().getSerializableExtra("data");
            viewModel.setProduct(productEntity);
            viewModel.setEditMode(true);
            deleteButton.setVisibility(View.VISIBLE);
            saveButton.setText(getString(R.string.update_c));
            toolbar.setTitle(getString(R.string.edit_item));
            if (productEntity != null) {
                fillFormFromProduct(productEntity);
            }
        }
        // Screens that open the form to merge products hide delete; in that mode the save button
        // returns the built product instead of storing it.
        if (getIntent().hasExtra("merge_product")) {
            deleteButton.setVisibility(View.GONE);
        }
        setupBarcodeTextWatcher();
        setupCategoryDropdown();
    }

    /**
     * Handler for the revert button of the stock dialog. Choice 0 deletes with the flag true,
     * choice 1 asks again through the delete confirmation, and the stock dialog closes in either
     * case.
     */
    private void onStockChoiceConfirmed(int choiceType, Dialog deleteDialog, View v) {
        if (choiceType == 0) {
            viewModel.deleteProduct(true);
        } else if (choiceType == 1) {
            showStockConfirmDialog();
        }
        deleteDialog.dismiss();
    }

    /**
     * Handler for the trash button of the same dialog; it differs from the revert handler only in
     * passing false when choice is 0.
     */
    private void onStockChoiceDeclined(int choiceType, Dialog deleteDialog, View v) {
        if (choiceType == 0) {
            viewModel.deleteProduct(false);
        } else if (choiceType == 1) {
            showStockConfirmDialog();
        }
        deleteDialog.dismiss();
    }

    /**
     * Finishes a save for a new product. If the name lookup found nothing, a new record is saved;
     * if it found a product, the user must confirm before that product is saved through the view
     * model.
     */
    private void onProductFetched(ProductEntity productEntity) {
        if (!Utils.isObjNotNull(productEntity)) {
            viewModel.saveNewProduct();
        } else {
            showUpdateConfirmDialog(productEntity);
        }
    }

    /**
     * Runs on a worker thread started by saveProduct. It looks a product up by the trimmed name
     * with argument 1, then posts the outcome to the main thread for onProductFetched.
     */
    private void loadProductForMerge() {
        AccountingAppDatabase db = AccountingAppDatabase.getInstance(this);
        ProductEntity productEntity = db.productDao().checkProductExistInDisable(nameInput.getText().toString().trim(), 1);
        handler.post(() -> onProductFetched(productEntity));
    }

    private static void dismissDialog(Dialog saveD, View v) {
        saveD.dismiss();
    }

    /**
     * OK button of the missing-opening-stock dialog: the save goes ahead anyway, as an update in
     * edit mode or as a new save otherwise.
     */
    private void onDeleteConfirmed(Dialog saveD, View v) {
        if (viewModel.getEditMode()) {
            viewModel.updateProduct();
        } else {
            saveProduct();
        }
        saveD.dismiss();
    }

    private void onNavigateUp(View v) {
        onBackPressed();
    }

    private static void onUpdateCancelled(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * The confirmed save goes through the view model with the product the name lookup found.
     */
    private void onUpdateConfirmed(ProductEntity productEntity, DialogInterface dialog, int id) {
        viewModel.saveProduct(productEntity);
        dialog.dismiss();
    }

    /**
     * Marking comes before the delete call, so the product is flagged before it is removed with
     * the flag true.
     */
    private void onStockDialogConfirmed(DialogInterface dialog, int id) {
        viewModel.markProductDeleted();
        viewModel.deleteProduct(true);
    }

    /**
     * Installs the toolbar as action bar with an up arrow that behaves like back, tinted black.
     * Both requireNonNull calls throw if the action bar or navigation icon is missing.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigateUp);

        Drawable upArrow = toolbar.getNavigationIcon();
        Objects.requireNonNull(upArrow).setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    private static void onStockDialogCancelled(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Shows the stock dialog for a used, inventory-tracked product, with the remaining quantity
     * and its cost. The revert and trash buttons pass the delete choice on, and the reset button
     * only cancels. Failures are printed and recorded, and then no dialog appears.
     */
    private void showStockAdjustmentDialog(double remainingQuantity, double stockCost, String produtUnit, int deleteChoice) {
        try {
            // The quantity is printed as a raw double, so 14 remaining of unit "kg" reads "14.0
            // kg".
            String qtyString = remainingQuantity + " " + produtUnit;
            String formattedCost = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), stockCost, false);
            String confirmMsg = getString(R.string.txt_confirmStockCostDialog, qtyString, formattedCost);

            Dialog stockAdjustD = new Dialog(this);
            stockAdjustD.requestWindowFeature(Window.FEATURE_NO_TITLE);
            stockAdjustD.setCancelable(false);
            stockAdjustD.setContentView(R.layout.d_receive_payment);
            Objects.requireNonNull(stockAdjustD.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView dialogTitle = stockAdjustD.findViewById(R.id.dialogTitle);
            TextView dialogMessage = stockAdjustD.findViewById(R.id.message);
            RelativeLayout revertButton = stockAdjustD.findViewById(R.id.btnRevert);
            RelativeLayout trashButton = stockAdjustD.findViewById(R.id.btnTrash);
            TextView note = stockAdjustD.findViewById(R.id.note);

            dialogTitle.setText(getString(R.string.revert_and_trash));
            dialogMessage.setText(confirmMsg);
            note.setText(getString(R.string.txt_noteStockCostDialog, qtyString, formattedCost));

            // The reset button inside this layout cancels the dialog and leaves the product as it
            // is.
            stockAdjustD.findViewById(R.id.btnReset).setOnClickListener(v -> cancelDialog(stockAdjustD, v));

            stockAdjustD.show();

            // The buttons are wired after show(); taps are handled on the main thread only after
            // this method returns, so no tap is lost.
            revertButton.setOnClickListener(v -> onStockChoiceConfirmed(deleteChoice, stockAdjustD, v));
            trashButton.setOnClickListener(v -> onStockChoiceDeclined(deleteChoice, stockAdjustD, v));

        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    /**
     * The name lookup touches the database, so it runs on a new thread; the result comes back
     * through handler.
     */
    private void saveProduct() {
        new Thread(this::loadProductForMerge).start();
    }

    /**
     * Opens the category dialog with the current list. Index -1 and a null category appear to open
     * it for a new entry, and its callbacks come back to onCategoryAdded, onCategoryUpdated and
     * onCategoryDeleted.
     */
    private void openCategorySettings() {
        try {
            ProductCategoryDialog productCategoryD = new ProductCategoryDialog();
            productCategoryD.initialize(-1, null, categoryList, this);
            productCategoryD.show(getSupportFragmentManager(), "ProductCategorySettingD");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Confirmation shown when opening stock is missing. Cancel closes it without saving, and OK
     * goes to onDeleteConfirmed, which saves.
     */
    private void showSaveConfirmDialog() {
        Dialog saveD = new Dialog(this);
        saveD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveD.setCancelable(false);
        saveD.setContentView(R.layout.d_save_receipt);
        Button cancelButton = saveD.findViewById(R.id.cancel);
        Button okButton = saveD.findViewById(R.id.ok);

        cancelButton.setOnClickListener(v -> dismissDialog(saveD, v));
        okButton.setOnClickListener(v -> onDeleteConfirmed(saveD, v));
        saveD.show();
    }

    /**
     * Merge mode: builds the product on a worker thread, then on the main thread returns it under
     * "merge_product" with RESULT_OK and closes the screen. Nothing is written to the database
     * here.
     */
    private void mergeProductInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ProductEntity productEntity = viewModel.buildProduct();

                handler.post(() -> finishWithProduct(productEntity));
            }

            private void finishWithProduct(ProductEntity productEntity) {
                Intent intent = new Intent();
                intent.putExtra("merge_product", productEntity);
                setResult(RESULT_OK, intent);
                finish();
            }
        }).start();
    }

    /**
     * Answer from the existing-product dialog. Choosing a new product clears the barcode so
     * another can be entered. Otherwise the found product is loaded for editing, the save button
     * becomes update, and the menu is rebuilt.
     */
    @Override
    public void onProductOptionSelected(boolean isNewProduct, ProductEntity existingProduct) {
        if (isNewProduct) {
            barcodeInput.setText("");
            barcodeInput.requestFocus();
        } else {
            if (Utils.isObjNotNull(existingProduct)) {
                viewModel.setProduct(existingProduct);
                viewModel.setEditMode(true);
                saveButton.setText(getString(R.string.update_c));
                // Populate form with existing data

                fillFormFromProduct(existingProduct);
                invalidateOptionsMenu();
                nameInput.requestFocus();
            }
        }
    }

    /**
     * Reports the invoice switch state to the view model.
     */
    @Override
    public boolean isActive() {
        return invoiceSwitch.isChecked();
    }

    /**
     * Parses the rate field with precision 10 in the currency format. It returns 0 when the field
     * is empty or no device setting is loaded.
     */
    @Override
    public double getPrice() {
        String rateValue = rateInput.getText().toString().trim().replace("\\s", "");
        if (Utils.isStringNotNull(rateValue) && Utils.isObjNotNull(deviceSetting)) {
            return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), rateValue, 10);
        }
        return 0;
    }

    /**
     * Always 0; this form provides no cost value.
     */
    @Override
    public double getCost() {
        return 0;
    }

    @Override
    public void onCategoryUpdated(int position, ProductCategoryEntity category) {
    }

    /**
     * Reports the fraction radio button's checked state.
     */
    @Override
    public boolean isStockTracked() {
        return fractionEnabledRadio.isChecked();
    }

    /**
     * Returns the trimmed text of the barcode field.
     */
    @Override
    public String getSku() {
        return barcodeInput.getText().toString().trim();
    }

    /**
     * Returns the trimmed text of the category field.
     */
    @Override
    public String getBarcode() {
        return categoryInput.getText().toString().trim();
    }

    /**
     * Returns the trimmed text of the name field.
     */
    @Override
    public String getUnit() {
        return nameInput.getText().toString().trim();
    }

    /**
     * Applies the device picked in the scanner dialog. Built-in scanning stores the choice and
     * opens the camera scanner, but only once camera permission is held. Bluetooth stores the
     * choice first and then needs permission and an enabled adapter. Type 0 switches back to
     * manual entry. Any failure is printed and recorded.
     */
    @Override
    public void onDeviceModeSelected(int deviceType, boolean alwaysAsk) {

        try {

            if (deviceType == Constance.BUILT_IN_DEVICE_SCANNER) {
                // Without camera permission, PermissionActivity opens and the choice is not
                // stored.
                if (checkCameraPermission(R.id.barcodeScanButton)) {
                    deviceSetting.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
                    deviceSetting.setBarcodeScannerAlwaysAsk(alwaysAsk);

                    Utils.openBarcodeScanner(barcodeScanLauncher, AddProductActivity.this);
                }
            } else if (deviceType == Constance.BLUETOOTH_SCANNER) {
                // For Bluetooth the choice is stored before the permission check, so it holds even
                // when PermissionActivity has to open.
                deviceSetting.setBarcodeScannerDeviceType(Constance.BLUETOOTH_SCANNER);
                deviceSetting.setBarcodeScannerAlwaysAsk(alwaysAsk);
                if (checkBluetoothPermission()) {

                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    if (Utils.isObjNotNull(bluetoothAdapter) && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                        setBarcodeMode(true);
                    } else {

                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                        try {
                            // After the user answers the enable screen, bluetoothSettingLauncher
                            // asks for the permission again, and onBluetoothPermissionResult then
                            // rechecks the adapter.
                            bluetoothSettingLauncher.launch(enableBtIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            } else if (deviceType == 0) {
                // Manual mode also runs the barcode lookup, through setBarcodeMode.
                setBarcodeMode(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }


    }

    /**
     * Returns the trimmed text of the description field.
     */
    @Override
    public String getCategory() {
        return descriptionInput.getText().toString().trim();
    }

    /**
     * Parses the opening stock quantity with precision 12; an empty field gives 0.
     */
    @Override
    public double getDiscount() {
        String str = openingStockQtyInput.getText().toString().trim();
        if (Utils.isStringNotNull(str)) {
            return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), str, 12);
        } else {
            return 0;
        }
    }

    @Override
    public void onCategoryDeleted(int position) {
    }

    /**
     * A category created in the dialog is added to the list and applied to the form straight away,
     * then passed to viewModel.removeCategory.
     */
    @Override
    public void onCategoryAdded(ProductCategoryEntity addedCategory) {
        if (Utils.isObjNotNull(addedCategory)) {
            categoryList.add(addedCategory);

            fillFormFromCategory(addedCategory);
            viewModel.removeCategory(addedCategory);
        }
    }

    /**
     * Returns the trimmed text of the code field.
     */
    @Override
    public String getProductDescription() {
        return codeInput.getText().toString().trim();
    }

    /**
     * Shows the string resource whose id the dialog passed as a toast.
     */
    @Override
    public void onSelect(int id) {
        Utils.showToastMsg(AddProductActivity.this, getString(id));
    }

    /**
     * Closes the form, used by the reset button. When opened with "is_from_tab_view_screen", the
     * caller first gets the current product under "data" with RESULT_OK; otherwise no result is
     * set.
     */
    @Override
    public void onReset() {
        if (getIntent().hasExtra("is_from_tab_view_screen")) {
            Intent intent = getIntent();
            intent.putExtra("data", viewModel.getProduct());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Parses the minimum stock field with precision 12. It returns 0 when the field is empty or no
     * device setting is loaded.
     */
    @Override
    public double getTax() {
        String minStock = minStockInput.getText().toString().trim();
        if (Utils.isStringNotNull(minStock) && Utils.isObjNotNull(deviceSetting)) {
            return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), minStock, 12);
        } else {
            return 0;
        }
    }

    /**
     * Results of activities started with startActivityForResult. Only RESULT_OK is handled. Code 2
     * treats the data Uri as a picked image, in the same way as onImagePicked. Code 11 reloads the
     * categories. Other codes, including the permission screens' codes, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                switch (requestCode) {
                    case 2:
                        if (data != null) {
                            Uri uri = data.getData();
                            if (uri != null) {
                                // Any exception from the copy, compression or write is caught by
                                // the outer handler and recorded, and then the image is left
                                // unchanged.
                                File file = FileUtil.from(AddProductActivity.this, uri);
                                if (Utils.isObjNotNull(file) && Utils.isStringNotNull(file.getPath())) {
                                    Bitmap selectedImage = FileUtil.compressImage(file.getPath());
                                    if (Utils.isObjNotNull(selectedImage)) {
                                        FileOutputStream out = new FileOutputStream(file.getPath());
                                        selectedImage.compress(Bitmap.CompressFormat.JPEG, 80, out);
                                        out.flush();
                                        out.close();
                                        viewModel.setImagePath(file.getAbsolutePath());

                                        Picasso.get()
                                                .load(file)
                                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                .into(productImage);
                                        imageRemoveButton.setVisibility(View.VISIBLE);
                                        imagePlaceholder.setVisibility(View.GONE);
                                        imagePickButton.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        break;

                    // Reloading lets categoryObserver rebuild the dropdown with any categories
                    // changed elsewhere.
                    case 11:
                        try {
                            viewModel.loadCategories();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    }

    /**
     * Single click handler for the form buttons, dispatched by view id.
     */
    @Override
    public void onClick(View view) {
        // Its return value is ignored, so the branches below run whatever it returns.
        Utils.shouldClickButton(view);
        int v = view.getId();
        if (v == R.id.txtSave) {
            // Merge mode skips the opening-stock check and returns the built product instead of
            // saving.
            if (getIntent().hasExtra("merge_product")) {
                mergeProductInBackground();
            } else {
                // Missing opening stock only asks for confirmation; saving through the dialog runs
                // the same edit or new branches as below.
                if (isOpeningStockMissing()) {
                    showSaveConfirmDialog();

                } else {
                    if (viewModel.getEditMode()) {
                        viewModel.updateProduct();
                    } else {
                        saveProduct();
                    }
                }
            }
        } else if (v == R.id.btnReset) {
            onReset();
        } else if (v == R.id.btnDelete) {

            // Counts the product's uses across sales, purchases, both kinds of returns and
            // inventory adjustments. When the product is used and is inventory-tracked, the
            // remaining stock and its cost decide the dialog content. Otherwise deleteChoice 0
            // deletes at once, 1 asks first, and any other value does nothing. deleteChoice is 1
            // when an estimate, sale order or purchase order holds the product.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    AccountingAppDatabase db = AccountingAppDatabase.getInstance(AddProductActivity.this);
                    // The product comes from the view model, so this path expects edit mode, which
                    // init and onProductOptionSelected set.
                    ProductEntity product = viewModel.getProduct();
                    long saleTransactions = db.saleProductDao().getProductAvailableCountByProductKey(product.getUniqueKeyProduct());
                    long purchaseTransactions = db.purchaseProductDao().getProductAvailableCountByProductKey(product.getUniqueKeyProduct());
                    long saleReturn = db.salesReturnDao().getProductAvailableCountByProductKey(product.getUniqueKeyProduct());
                    long purchaseReturn = db.purchaseReturnDao().getProductAvailableCountByProductKey(product.getUniqueKeyProduct());
                    long inventoryAdjustments = db.reconciliationDao().getProductAvailableCountByProductKey(product.getUniqueKeyProduct());
                    long totalTransaction = saleTransactions + purchaseTransactions + saleReturn + purchaseReturn + inventoryAdjustments;
                    // The conditional applies to the whole sum. For example, 0 estimates + 2 sale
                    // orders + 0 purchase orders = 2 > 0 gives deleteChoice 1.
                    int deleteChoice = db.estimateDao().getProductAvailableCountByProductKey(product.getUniqueKeyProduct()) + db.getSaleOrderDao().getProductAvailableCountByProductKey(product.getUniqueKeyProduct())
                            + db.purchaseOrderDao().getProductAvailableCountByProductKey(product.getUniqueKeyProduct()) > 0 ? 1 : 0;
                    // A product that has transactions and is tracked in inventory leads to the
                    // stock dialog; any other product goes to the plain delete choice.
                    if (totalTransaction > 0) {
                        if (product.isEnableInvoice()) {
                            double remainingQuantity = 0;

                            // The remaining stock list covers all products, so the matching row is
                            // searched by unique key; the quantity stays 0 when no row matches.
                            List<RemainingStockEntity> stocks = db.inventoryDao().getRemainingStockList(null, false, 0);
                            for (int index = 0; index < stocks.size(); index++) {
                                if (stocks.get(index).getUniqueKeyProduct().equals(product.getUniqueKeyProduct())) {
                                    remainingQuantity = stocks.get(index).getRemainingQuantity();
                                    break;
                                }
                            }

                            // Inventory rows for this product and organisation feed
                            // calculateStockCost.
                            List<InventoryEntity> inventoryEntities = db.inventoryViewDao().getInventoryByName(product.getUniqueKeyProduct(), organisationId);
                            double stockCost = calculateStockCost(inventoryEntities, remainingQuantity);
                            double finalRemainingQuantity = remainingQuantity;
                            // The dialog must be built on the main thread, so it goes through
                            // handler. deleteProduct calls in the other branches run directly on
                            // this worker thread.
                            handler.post(() -> showStockAdjustment(finalRemainingQuantity, stockCost, product, deleteChoice)
                            );

                        } else if (deleteChoice == 0) {
                            // Untracked products that no estimate or order holds are deleted
                            // without any dialog.
                            viewModel.deleteProduct(false);
                        } else if (deleteChoice == 1) {
                            handler.post(this::showStockConfirm);
                        }
                    } else {
                        if (deleteChoice == 0) {
                            viewModel.deleteProduct(false);
                        } else if (deleteChoice == 1) {
                            handler.post(this::showStockConfirm);
                        }
                    }
                }

                private void showStockConfirm() {
                    showStockConfirmDialog();
                }

                private void showStockAdjustment(double stockQty, double stockCost, ProductEntity product, int deleteChoice) {
                    showStockAdjustmentDialog(stockQty, stockCost, product.getUnit(), deleteChoice);
                }
            }).start();

        } else if (v == R.id.txtManualEnterBarcode) {
            // Switches to manual entry and shows the scan button again; setBarcodeMode also looks
            // up whatever barcode is in the field.
            setBarcodeMode(false);
            barcodeScanButton.setVisibility(View.VISIBLE);
        } else if (v == R.id.add_btn) {
            openScannerSetup();
        } else if (v == R.id.delete_btn) {
            // Removing the image clears both the old and the new path, so the view model gets no
            // image, and the placeholder and pick button come back.
            productImage.setImageDrawable(null);
            viewModel.setOldImagePath("");
            viewModel.setImagePath("");
            imagePickButton.setVisibility(View.VISIBLE);
            imageRemoveButton.setVisibility(View.GONE);
            imagePlaceholder.setVisibility(View.VISIBLE);
        } else if (v == R.id.clearCategory) {
            // Clearing the category also unlocks the unit field that a category flag may have
            // locked.
            viewModel.setCategory(null);
            categoryInput.setText("");
            clearCategoryButton.setVisibility(View.GONE);
            unitInput.setEnabled(true);

        }
    }

    /**
     * Builds the screen in a fixed order. Views are bound before listeners and before init. The
     * organisation id is read before any barcode lookup. The view model gets this form and the
     * device setting before init runs. The invoice listener is replaced after init has filled the
     * form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        generateIds();
        setClickListeners();
        Utils.logInCrashlatics(AddProductActivity.class.getSimpleName());
        organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);

        setUpToolbar();
        // Created here on the main thread, so it uses the main looper; it must exist before any
        // worker thread posts to it.
        handler = new Handler();
        viewModel = new ViewModelProvider(this).get(ProductEditViewModel.class);
        // The view model reads form values back through the ProductDetails getters of this
        // activity.
        viewModel.setFormView(this);
        viewModel.loadCategories();
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        viewModel.setDeviceSetting(deviceSetting);

        invoiceSwitch.setOnCheckedChangeListener(this::onInvoiceSwitchChanged);
        if (Utils.isObjNotNull(deviceSetting)) {
            init();
        }

        // This replaces the listener used during init; both listeners show and hide the same
        // block.
        invoiceSwitch.setOnCheckedChangeListener(this::onMerchantInventoryChanged);
        // New products start with focus on the name field; in edit mode focus stays where the form
        // left it.
        if (!getIntent().hasExtra("Updatable")) {
            nameInput.requestFocus();
        }
        // A barcode passed by the caller is placed in the field. Leaving scanner mode then runs
        // the lookup, so an existing product is offered straight away.
        if (getIntent().hasExtra("product_barcode")) {
            String barcodeValue = getIntent().getExtras().getString("product_barcode");
            barcodeInput.setText(barcodeValue);
            hiddenScanInput.setText("");
            setBarcodeMode(false);
        }
    }

    /**
     * Parses the purchase rate field with precision 10. It returns 0 when the field is empty or no
     * device setting is loaded.
     */
    @Override
    public double getStock() {
        String rateValue = purchaseRateInput.getText().toString().trim().replace("\\s", "");
        if (Utils.isStringNotNull(rateValue) && Utils.isObjNotNull(deviceSetting)) {
            return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), rateValue, 10);
        } else {
            return 0;
        }
    }

    @Override
    public void onRemove(int position) {

    }

    /**
     * Parses the opening stock rate field with precision 10; an empty field gives 0.
     */
    @Override
    public double getMinStock() {
        String str = openingStockRateInput.getText().toString().trim();
        if (Utils.isStringNotNull(str)) {
            return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), str, 10);
        } else {
            return 0;
        }
    }

    /**
     * Returns the trimmed text of the unit field.
     */
    @Override
    public String getImageUrl() {
        return unitInput.getText().toString().trim();
    }

    /**
     * Shows the existing-product dialog only when the barcode lookup found a product; null results
     * show nothing. Its choice comes back through onProductOptionSelected.
     */
    void showExistingProductDialog(ProductEntity existingProduct) {
        if (Utils.isObjNotNull(existingProduct)) {
            ProductActionDialog productActionDialog = new ProductActionDialog(existingProduct);
            productActionDialog.show(getSupportFragmentManager(), TAG);
            productActionDialog.setListener(AddProductActivity.this);
        }
    }
}
