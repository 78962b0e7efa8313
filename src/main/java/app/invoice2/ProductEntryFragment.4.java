package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DeviceSelectListener;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.TransactionNoResetDialog;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.e_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import app.viewmodel.PurchaseViewModel;
import app.adapters.ProductListAdapter3;
import app.adapters.ProductSearchAdapter2;
import app.adapters.ProductTaxAdapter;
import app.adapters.SimpleStringAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Fragment for entering a purchase: client, products, discount and payments,
 * with barcode scanner input.
 */
public class ProductEntryFragment extends e_2 implements DialogActions,
        QuantityListener, DatePickerDialog.OnDateSetListener,
        DeviceSelectListener.DeviceSelectCallback, FormatNoDialog2.FormatNoListener,
        RoundOffDialog.RoundOffListener, TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.SaveCallback, BarcodeScannerDialog.ScannerCallback,
        MessageDialogFragment2.MessageListener, RefreshAction, View.OnClickListener {

    View contentView;
    LinearLayout detailsSection;
    TextView headerText;
    LinearLayout displaySection;

    // Product input fields
    AutoCompleteTextView productNameInput;
    EditText itemCodeInput;
    DecimalEditText quantityInput;
    DecimalEditText amountInput;
    DecimalEditText discountInput;
    EditText descriptionInput;
    EditText noteInput;

    // Inventory fields
    LinearLayout inventoryLayout;
    EditText barcodeInput2;
    DecimalEditText openingStockInput;
    DecimalEditText minStockInput;
    DecimalEditText maxStockInput;
    TextView bookKeepingStartDateText;
    SwitchCompat enableInvoiceSwitch;

    TextView customFieldsToggle;
    TextView additionalDetailsToggle;
    LinearLayout extraContainerTwo;
    RelativeLayout attachmentContainer2;
    LinearLayout discountLayout;
    LinearLayout optionsLayout;

    TextView cashLabel;
    TextView bankLabel;
    TextView dueDateLabel;

    // Product list
    RecyclerView productRecycler;
    RelativeLayout dashboardPanel;
    RecyclerView dashboardRecycler;
    RecyclerView chargesList2;

    private ArrayAdapter popupAdapter;
    EditText referenceInput;
    DecimalEditText advanceInput;
    DecimalEditText discountAmountInput;
    AccountAutoCompleteView accountInput;
    AccountAutoCompleteView accountDropdown;

    // Reference and format
    EditText refNoEdit;
    TextView formatNoLabel;
    TextView refNoLabel;

    // Barcode scanning
    LinearLayout barcodeInputLayout;
    EditText barcodeInput;
    TextView emptyStateText;
    CheckBox discountCheckBox;

    // Account info
    TextView accountNameLabel;
    AutoCompleteTextView clientInput;
    TextView emailView;
    DecimalEditText costInput;
    TextView balanceLabel2;

    TextView attachmentLabel;
    RelativeLayout cameraRow;
    LinearLayout bluetoothLayout;
    RelativeLayout dashboardTitleRow;
    LinearLayout addProductLayout;

    // Barcode scanning layout
    LinearLayout barcodeLayout3;
    TextView subAccountLabel;
    View builtInDivider;

    // Adapters
    private ProductListAdapter3 itemAdapter;
    private ProductListAdapter3 paymentAdapter;
    private ProductTaxAdapter productListAdapter;
    SimpleStringAdapter dashboardAdapter;

    // Data
    private final int clientCount;
    private List<ProductEntity> selectedProducts;
    private List<ProductEntity> allProducts3;

    // Context and resources
    private Context context;
    private Handler mainHandler;
    private String lastScannedBarcode;
    private String accountsFieldText;
    private View.OnFocusChangeListener clientFocusListener;

    // State
    private boolean isInitialized;
    private String currencyFormat;
    private int currencyFormat2;
    private DeviceSettingEntity deviceSettings2;

    // Selected product/client for new entry
    private ProductEntity selectedProduct;
    private ClientEntity selectedClient;

    // Presenter
    PurchaseViewModel presenter;

    // Activity result launchers
    e.c_2<Intent> activityLauncher;
    private final e.c_2<String> permissionLauncher;
    private final e.c_2<X1.r_2> barcodeScanLauncher;

    /**
     * Adds the saved product with the current quantity, or shows an error if saving failed
     */
    private void saveProductWithQty(long productId) {
        try {
            // A non-positive id from insert is treated as a failed save and shows an error toast
            // instead of adding the product.
            if (productId > 0) {
                if (selectedProduct != null) {
                    // The quantity comes from presenter.getDiscountValue(), which resetForm sets
                    // to "0".
                    selectedProduct.setQty(presenter.getDiscountValue());
                    onProductSelected(selectedProduct);
                }
            } else {
                Utils.showToastMsg(getActivity(), requireActivity().getString(2131888752));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup all text change watchers
     */
    private void setupTextWatchers() {
        discountCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                onScanModeToggled(buttonView, isChecked));

        // Cost input watcher
        costInput.addTextChangedListener(new TextWatcher() {
            // Holds the text from before the current edit so the validator can compare old and new
            // input.
            private String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result replaces the typed text. setText re-enters this watcher with
                // the replacement, and the caret moves to the end.
                String validated = Utils.getValidArgumentsToEnter(s.toString(), previousText,
                        ProductEntryFragment.this.currencyFormat);

                if (validated != null) {
                    costInput.setText(validated);
                    costInput.setSelection(validated.length());
                } else {
                    presenter.setNote(s.toString());
                    presenter.setDiscountAmount2(quantityInput.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including one that was just replaced by the validator.
                presenter.calculateTotals();
                itemAdapter.notifyDataSetChanged();
            }
        });

        // Reference number watcher
        refNoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    refNoEdit.clearFocus();
                }
                // Returning false leaves the IME action unconsumed, so default handling still runs
                // after focus is cleared.
                return false;
            }
        });

        refNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The floating label and the hint are mutually exclusive: the hint shows only
                // while the field is blank.
                if (s.toString().trim().isEmpty()) {
                    refNoLabel.setVisibility(View.GONE);
                    refNoEdit.setHint(getString(2131886219));
                } else {
                    refNoLabel.setVisibility(View.VISIBLE);
                    refNoEdit.setHint("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setNotes2(s.toString());
            }
        });

        // Barcode scanner watcher
        barcodeInput2.addTextChangedListener(new TextWatcher() {
            private long lastChangeTime;
            private Thread scanThread;
            private String previousText;
            private Runnable scanTask = new Runnable() {
                @Override
                public void run() {
                    // Busy-waits on this worker thread until 200 ms pass with no new change.
                    // afterTextChanged refreshes lastChangeTime on every keystroke, so a fast
                    // burst of scanner input counts as one scan.
                    while (System.currentTimeMillis() - lastChangeTime <= 200) {
                        // Wait for input to stabilize
                    }
                    // Cleared before posting so that the next text change after this burst starts
                    // a fresh worker thread.
                    scanThread = null;
                    lastScannedBarcode = barcodeInput2.getText().toString();
                    // View reads and writes must run on the main thread, so the split and the
                    // product lookup are posted there.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.isStringNotNull(lastScannedBarcode)) {
                                char[] chars = lastScannedBarcode.toCharArray();
                                StringBuilder codeBuilder = new StringBuilder();
                                ArrayList<String> barcodes = new ArrayList<>();
                                // Only segments that end in '\n' are collected. "A1\nB2\nC3"
                                // yields ["A1", "B2"], text with no newline yields an empty list,
                                // and "\n\n" yields two empty strings.
                                for (char c : chars) {
                                    if (c == '\n') {
                                        barcodes.add(codeBuilder.toString());
                                        codeBuilder = new StringBuilder();
                                    } else {
                                        codeBuilder.append(c);
                                    }
                                }
                                addProductsOnBarcodeScan(barcodes);
                                // Clearing the field re-enters afterTextChanged, but previousText
                                // is then empty, so no new thread starts.
                                barcodeInput2.setText("");
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });
                }
            };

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
                // A worker starts only for a Bluetooth scanner, only for non-empty text, and only
                // when none is already waiting.
                if (scanThread == null && Utils.isStringNotNull(previousText) &&
                        deviceSettings2.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
                    scanThread = new Thread(scanTask);
                    scanThread.start();
                }
            }
        });

        // Item code watcher
        itemCodeInput.addTextChangedListener(new TextWatcher() {
            private long lastChangeTime;
            private Thread scanThread;
            private String previousText;
            private Runnable scanTask = new Runnable() {
                @Override
                public void run() {
                    while (System.currentTimeMillis() - lastChangeTime <= 200) {
                        // Wait
                    }
                    scanThread = null;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String itemCode = itemCodeInput.getText().toString();
                            if (Utils.isStringNotNull(itemCode)) {
                                char[] chars = itemCode.toCharArray();
                                StringBuilder codeBuilder = new StringBuilder();
                                // Keeps the last segment that ends in '\n'. "X\nY\nZ" gives "Y".
                                // Text with no newline stays whole, so "ABC" gives "ABC".
                                for (char c : chars) {
                                    if (c == '\n') {
                                        itemCode = codeBuilder.toString();
                                        codeBuilder = new StringBuilder();
                                    } else {
                                        codeBuilder.append(c);
                                    }
                                }
                                // Setting non-empty text here fires the barcodeInput watcher,
                                // which shows the field and hides barcodeInputLayout.
                                barcodeInput.setText(itemCode);
                                // Re-enters this watcher with empty text, so previousText is empty
                                // and no new worker starts.
                                itemCodeInput.setText("");
                                toggleManualSearch(false);
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });
                }
            };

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
                // Unlike the barcodeInput2 watcher, this one does not check the scanner device
                // type.
                if (scanThread == null && Utils.isStringNotNull(previousText)) {
                    scanThread = new Thread(scanTask);
                    scanThread.start();
                }
            }
        });

        // Barcode input watcher
        barcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the field and hides barcodeInputLayout, and empty text does
                // the reverse.
                if (s != null && s.toString().length() > 0) {
                    barcodeInput.setVisibility(View.VISIBLE);
                    barcodeInputLayout.setVisibility(View.GONE);
                } else {
                    barcodeInputLayout.setVisibility(View.VISIBLE);
                    barcodeInput.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handle barcode scan mode toggle
     */
    private void onScanToggle(boolean isChecked) {
        // When permission is missing, PermissionActivity is launched with request code 2022 and
        // nothing else happens here. The view id extra lets the result name the view that asked.
        if (checkCameraPermission(R.id.add_barcodes)) {
            if (isChecked) {
                showBarcodeScanner();
                onTaxTypeChanged(R.id.btnBuiltIn);
                builtInDivider.setVisibility(View.GONE);
            } else {
                // In the unchecked branch the device type is set to the built-in scanner before
                // the camera scanner opens.
                deviceSettings2.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
                Utils.openBarcodeScanner(barcodeScanLauncher, context);
            }
        }
    }

    /**
     * Save product to database
     */
    private void saveProduct() {
        try {
            long productId = AccountingAppDatabase.getInstance(getActivity()).productDao().insert(selectedProduct);

            // Recalculate inventory if enabled
            if (selectedProduct.isEnableInvoice()) {
                InventoryCalculationWorkManager.scheduleRecalculation(
                        getContext(),
                        111,
                        Collections.singletonList(selectedProduct.getUniqueKeyProduct()),
                        false,
                        false);
            }

            // Organisation id is read but not used
            PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);

            // Update inventory amounts
            if (enableInvoiceSwitch.isChecked()) {
                if (selectedProduct.getUniqueKeyProduct() == null) {
                    selectedProduct.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(getActivity(), "ProductEntity"));
                }
                // Opening stock is stored under the product's unique key in the same map that
                // setupProductAutoComplete hands to ProductSearchAdapter2. The key is assigned
                // just above so it is never null on this path.
                presenter.getPaymentAmounts().put(selectedProduct.getUniqueKeyProduct(),
                        selectedProduct.getOpeningStockQty());
            }

            // The follow-up is posted to mainHandler because saveProductWithQty touches views and
            // shows a toast.
            mainHandler.post(() -> saveProductWithQty(productId));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup product list recycler view
     */
    private void setupProductRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        productRecycler.setLayoutManager(layoutManager);
        productListAdapter = new ProductTaxAdapter(context, this, deviceSettings2, 222);
        productListAdapter.setProducts(selectedProducts);
        productRecycler.setAdapter(productListAdapter);
    }

    /**
     * Check Bluetooth permission
     */
    private boolean checkBluetoothPermission(int viewId) {
        // Returns false while the permission screen is shown, so the caller must wait for the
        // result before using Bluetooth.
        if (!Utils.isBluetoothPermissionAllowed(getContext())) {
            Intent intent = new Intent(getContext(), PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            intent.putExtra("permission", Manifest.permission.BLUETOOTH_CONNECT);
            activityLauncher.a(intent);
            return false;
        }
        return true;
    }

    /**
     * Open add client screen
     */
    private void openAddClient(String clientName, DialogInterface dialogInterface, int action) {
        Intent intent = new Intent(getActivity(), AddClientActivity.class);
        intent.putExtra("client_name", clientName);
        intent.putExtra("client_type", 2);
        intent.putExtra("get_result", "");
        // Request code 1507 identifies this result. The dialog is cancelled only after the launch.
        startActivityForResult(intent, 1507);
        dialogInterface.cancel();
    }

    /**
     * Setup product auto-complete suggestions
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupProductAutoComplete() {
        ProductSearchAdapter2 productAdapter = new ProductSearchAdapter2(
                context, allProducts3, presenter.getPaymentAmounts(), deviceSettings2);
        // Suggestions appear after one typed character.
        productNameInput.setThreshold(1);
        productNameInput.setAdapter(productAdapter);
        productNameInput.setDropDownHeight(360);
        productNameInput.setDropDownVerticalOffset(3);
        productNameInput.setEnabled(true);

        productNameInput.setOnFocusChangeListener((v, hasFocus) ->
                onProductFocusChanged(v, hasFocus));
        productNameInput.setOnClickListener(view -> onProductDropdownClick(view));
        productNameInput.setOnItemClickListener((parent, view, position, id) ->
                onProductItemClick(parent, view, position, id));
    }

    /**
     * Validate client selection
     */
    private boolean validateClient(boolean showError) {
        // Tries a lookup by the typed name first. Unmatched non-empty text asks for confirmation,
        // and empty text only shows an error when showError is true. Both of those paths return
        // false.
        if (selectedClient == null) {
            selectedClient = findClientByName();
            if (Utils.isObjNotNull(selectedClient)) {
                displayClientDetails(selectedClient);
                return true;
            } else if (!TextUtils.isEmpty(clientInput.getText().toString().trim())) {
                confirmClientChange();
                return false;
            } else {
                if (showError) {
                    Utils.showToastMsg(getActivity(),
                            ProductEntryFragment.this.getString(2131887970));
                }
                return false;
            }
        } else {
            displayClientDetails(selectedClient);
            return true;
        }
    }

    /**
     * Clear client name input
     */
    private void clearClientName(DialogInterface dialogInterface, int action) {
        clientInput.setText("");
        dialogInterface.cancel();
    }

    /**
     * Update payment balance calculations
     */
    private void updateBalance() {
        // Does nothing until the payment adapter exists.
        if (paymentAdapter != null) {
            // Balance is the adjusted total minus the discount amount, so 100 and 20 give 80. The
            // label shows the discount amount itself.
            paymentAdapter.setBalance(presenter.computeAdjustedTotal() -
                    presenter.computeDiscountAmount());
            balanceLabel2.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSettings2.getCurrencySymbol(),
                    deviceSettings2.getCurrencyFormat(),
                    presenter.computeDiscountAmount(),
                    false));
            paymentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Check camera permission
     */
    private boolean checkCameraPermission(int viewId) {
        if (!Utils.isCameraPermissionAllowed(context)) {
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            intent.putExtra("permission", Manifest.permission.CAMERA);
            startActivityForResult(intent, 2022);
            return false;
        }
        return true;
    }

    /**
     * Dismiss the dialog and recalculate
     */
    private void onResetConfirmed(DialogInterface dialogInterface, int action) {
        // The dialog is dismissed before the recalculation starts.
        dialogInterface.dismiss();
        presenter.recalculateAsync();
    }

    /**
     * Switch the discount input between percentage (0) and amount (1)
     */
    private void setPriceMode(int mode) {
        // Mode 0 shows discountAmountInput and mode 1 shows advanceInput. Both are cleared so no
        // value carries across a switch, and totals are recalculated afterwards.
        if (mode == 0) {
            accountInput.setText(getString(2131888611));
            advanceInput.setVisibility(View.GONE);
            discountAmountInput.setVisibility(View.VISIBLE);
            presenter.setDiscountType(0);
            discountAmountInput.setText("");
            advanceInput.setText("");
            discountAmountInput.requestFocus();
        } else {
            accountInput.setText(deviceSettings2.getCurrencySymbol());
            discountAmountInput.setVisibility(View.GONE);
            advanceInput.setVisibility(View.VISIBLE);
            presenter.setDiscountType(1);
            discountAmountInput.setText("");
            advanceInput.setText("");
            advanceInput.requestFocus();
        }
        presenter.calculateTotals();
    }

    /**
     * Request Bluetooth permission
     */
    private void requestBluetoothPermission() {
        permissionLauncher.a(Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * Hide dialog
     */
    private static void dismissDialog(DialogInterface dialogInterface, int action) {
        dialogInterface.dismiss();
    }

    /**
     * Setup discount type dropdown (percentage or currency)
     */
    private void setupUnitDropdown() {
        ArrayList<String> units = new ArrayList<>();
        units.add(getString(2131888611));
        // The order matches setPriceMode: index 0 is the text shown for mode 0, and index 1, the
        // currency symbol, is shown for mode 1.
        units.add(deviceSettings2.getCurrencySymbol());

        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(requireActivity(), 2131493544, units);
        accountInput.setAdapter(unitAdapter);
        accountInput.setThreshold(1);
        accountInput.setEnabled(true);

        accountInput.setOnClickListener(view -> showPayeeDropdown(units, view));
        accountInput.setOnFocusChangeListener((v, hasFocus) ->
                showProductDropDown(units, v, hasFocus));
        accountInput.setOnItemClickListener((parent, view, position, id) ->
                onProductItemSelected(parent, view, position, id));

        // Forced to mode 0 only when tax is not applicable. Otherwise the current mode is kept.
        if (!presenter.isTaxApplicable()) {
            setPriceMode(0);
        }
    }

    /**
     * Setup dashboard view
     */
    private void setupDashboard() {
        // Dashboard entry 110 counts as hidden when it is missing. In that case canEdit decides
        // the visibility, and the lists are always shown otherwise.
        if (presenter.getCustomDashboards().get(110) == null ||
                !Objects.requireNonNull(presenter.getCustomDashboards().get(110)).isShow()) {
            if (presenter.canEdit) {
                dashboardRecycler.setVisibility(View.VISIBLE);
                chargesList2.setVisibility(View.VISIBLE);
                cashLabel.setText(getString(2131887092));
                bankLabel.setText(getString(2131887087));
            } else {
                dashboardRecycler.setVisibility(View.GONE);
                chargesList2.setVisibility(View.GONE);
                cashLabel.setText(getString(2131887084));
                bankLabel.setText(getString(2131887091));
                // Tax selections are cleared whenever the lists are hidden.
                presenter.clearTaxSelections();
            }
        } else {
            dashboardRecycler.setVisibility(View.VISIBLE);
            chargesList2.setVisibility(View.VISIBLE);
            cashLabel.setText(getString(2131887092));
            bankLabel.setText(getString(2131887087));
        }

        referenceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    presenter.setDiscountInput(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Handle suggestion item selection
     */
    private void onPopupItemSelected(PopupWindow popup, AdapterView parent, View view, int position, long id) {
        hideKeyboard();
        setDueDateOption(position);
        // The popup is dismissed only if it is still showing, and the option is applied first.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Update invoice number display
     */
    private void updateInvoiceNumber() {
        if (presenter.getFormatNo() != null) {
            // Plain concatenation with no separator: name "PO-" and number 7 give "PO-7". The same
            // string becomes the presenter's reference number.
            String invoiceNumber = presenter.getFormatNo().getPurchaseFormatName() +
                    presenter.getFormatNo().getPurchaseFormatNo();
            formatNoLabel.setText(invoiceNumber);
            presenter.setReferenceNo(invoiceNumber);
        }
    }

    /**
     * Reset form to initial state
     */
    private void resetForm() {
        productNameInput.setText("");
        discountInput.setText("");
        amountInput.setText("");
        descriptionInput.setText("");
        noteInput.setText("");
        selectedProduct = null;
        openingStockInput.setText("");
        minStockInput.setText("");
        maxStockInput.setText("");
        bookKeepingStartDateText.setText(formatDateOrEmpty(deviceSettings2.getBookKeepingStartInDate()));
        // New entries default to the invoice switch on.
        enableInvoiceSwitch.setChecked(true);
        productNameInput.clearFocus();

        if (Utils.isObjNotNull(deviceSettings2) && deviceSettings2.isInventoryEnable()) {
            inventoryLayout.setVisibility(View.VISIBLE);
        } else {
            inventoryLayout.setVisibility(View.GONE);
        }

        contentView.setVisibility(View.VISIBLE);
        displaySection.setVisibility(View.GONE);
        detailsSection.setVisibility(View.VISIBLE);
        headerText.setText("");
        headerText.setVisibility(View.GONE);
        // Presenter values are reset as strings.
        presenter.setDiscountValue("0");
        presenter.setAdjustmentValue("0");
        advanceInput.setText("");
        discountAmountInput.setText("");
        // Also clears both discount inputs and recalculates totals.
        setPriceMode(0);
        paymentAdapter.clear();
        noteInput.setEnabled(true);

        // Reset barcode scanning mode
        barcodeInput.setText("");
        barcodeInput.setError(null);
        // Matches the empty-text state of the barcodeInput watcher.
        barcodeInputLayout.setVisibility(View.VISIBLE);
        barcodeInput.setVisibility(View.GONE);
    }

    /**
     * Show dropdown on focus if data available
     */
    private void showDropdownOnFocus(ArrayList list, View view, boolean hasFocus) {
        try {
            // Shows accountDropdown, not the view passed in, and only on gaining focus with a
            // non-empty list.
            if (hasFocus && Utils.isObjNotNull(list) && list.size() > 0) {
                accountDropdown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update stock status display
     */
    private void updateStockStatus(ProductEntity product, double stockChange) {
        double currentStock = presenter.getAmount4(product.getUniqueKeyProduct());
        String statusMessage = getString(2131886360);

        // Low stock means the minimum exceeds the stock after the change. Min 10, current 12 and
        // change -5 give 7, which is low.
        if (product.getMinStockQty() > (currentStock + stockChange)) {
            headerText.setTextColor(getResources().getColor(2131100855));
            statusMessage = getString(2131886377);
        } else {
            headerText.setTextColor(getResources().getColor(2131100874));
        }

        // The unit is appended only when the product has one.
        if (Utils.isStringNotNull(product.getUnit())) {
            statusMessage += " " + Utils.convertDoubleToStringNoCurrency(
                    deviceSettings2.getCurrencyFormat(), currentStock + stockChange, 12) +
                    " " + product.getUnit();
        } else {
            statusMessage += " " + Utils.convertDoubleToStringNoCurrency(
                    deviceSettings2.getCurrencyFormat(), currentStock + stockChange, 12);
        }

        headerText.setText(statusMessage);
        headerText.setVisibility(View.VISIBLE);
    }

    /**
     * Setup client input field
     */
    private void setupClientField() {
        clientInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remembers the last non-empty text unless it equals that one resource string.
                if (!ProductEntryFragment.this.getString(2131886208)
                        .equals(s.toString()) && !TextUtils.isEmpty(s.toString())) {
                    ProductEntryFragment.this.accountsFieldText = s.toString();
                }

                // Each change re-runs the lookup by name. Empty text also clears the client in the
                // presenter.
                if (!TextUtils.isEmpty(s.toString())) {
                    selectedClient = findClientByName();
                } else {
                    selectedClient = null;
                    presenter.setClient(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clientInput.setOnItemClickListener((parent, view, position, id) ->
                onSuggestionSelected(parent, view, position, id));
        clientInput.setOnClickListener(view -> showDropDownDelayed(view));
        clientInput.setOnTouchListener((view, event) -> focusOnTouch(view, event));
        clientInput.setOnFocusChangeListener(clientFocusListener);
    }

    /**
     * Handle item selection
     */
    private void onClientItemClick(AdapterView parent, View view, int position, long id) {
        setDiscountType(position);
    }

    /**
     * Display account information
     */
    private void showAccountName(AccountsEntity account) {
        if (Utils.isObjNotNull(account)) {
            accountNameLabel.setText(Utils.getAccountName(getActivity(),
                    account.getNameOfAccount()));
        }
    }

    /**
     * Hide the dashboard panel and show the barcode layout
     */
    private void showProgressView() {
        dashboardPanel.setVisibility(View.GONE);
        barcodeLayout3.setVisibility(View.VISIBLE);
        builtInDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Show dropdown if data available
     */
    private void showDropdownIfNotEmpty(ArrayList list, View view) {
        try {
            // Opens accountDropdown only when the list is non-empty. Exceptions are printed and
            // ignored.
            if (Utils.isObjNotNull(list) && list.size() > 0) {
                accountDropdown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
