package com.cydanex.bookkeeping.fragments;

import listeners.ClientFieldClickListener;
import listeners.ClientFieldTouchListener;
import listeners.ClientItemClickListener;
import listeners.CancelEnableProductListener;
import listeners.EnableProductListener;
import listeners.ProductLoaderTask;
import listeners.ProductSelectionDelayTask;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.adapters.ModularTermsAndConditionAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import interfaces.ClientSelectionListener;
import interfaces.CustomFieldActionListener;
import interfaces.FieldChangeListener;

import viewmodel.InvoiceItemsController;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import dialogs.ConfirmationDialog;
import dialogs.TransactionDatePickerDialog;

/**
 * First step of a purchase entry: supplier, products, discount and tax, other charges, notes and
 * terms. Entered values are pushed to the presenter, which holds the transaction state.
 */
public class PurchaseStepOneFragment extends Fragment implements FieldChangeListener,
        CustomFieldActionListener, DatePickerDialog.OnDateSetListener,
        AddProductDialog.OnProductAddedListener, FormatNoDialog.FormatNoListener,
        PurchaseDialogHost.DialogCallback, TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener, BarcodeScannerSettingDialog.ScannerChoiceListener, ConfirmationDialog.DialogResultListener, ClientSelectionListener {
    InvoiceItemsController presenter;
    /**
     * Last typed supplier name, kept apart from the field text.
     */
    private String clientName;

    private ArrayList<String> dueDateOptions;

    private SalePurchaseTaxListAdapter taxListAdapter;

    private Handler handler;
    private Context context;
    /**
     * Clone of the catalog product picked from the dropdown. Null after the form is cleared.
     */
    private ProductEntity selectedProduct;

    private List<ProductEntity> catalogProducts;
    private View.OnFocusChangeListener focusChangeListener;
    private Collection<BarcodeFormat> barcodeFormats;
    @BindView(R.id.taxListRv)
    RecyclerView taxListRv;
    @BindView(R.id.organisationLayout)
    LinearLayout organisationLayout;
    @BindView(R.id.clientDeliveryAddress)
    TextView clientDeliveryAddress;
    @BindView(R.id.clientSelectedLayout)
    RelativeLayout clientSelectedLayout;
    @BindView(R.id.clientNameTv)
    TextView clientNameTv;
    @BindView(R.id.clientEmailTv)
    TextView clientEmailTv;
    @BindView(R.id.clientAddressTv)
    TextView clientAddressTv;
    @BindView(R.id.clientContactTv)
    TextView clientContactTv;

    @BindView(R.id.notesFullLl)
    LinearLayout notesFullLl;
    @BindView(R.id.roundOffPlusRb)
    RadioButton roundOffPlusRb;
    @BindView(R.id.roundOffMinusRb)
    RadioButton roundOffMinusRb;

    @BindView(R.id.addProductRL)
    LinearLayout addProductRL;
    @BindView(R.id.productLayoutRl)
    LinearLayout productLayoutRl;
    @BindView(R.id.productTaxListRv)
    RecyclerView productTaxListRv;
    @BindView(R.id.add_item_below_div)
    View add_item_below_div;
    @BindView(R.id.addMoreProducts)
    LinearLayout addMoreProducts;

    @BindView(R.id.brc_scan_mode_btn)
    LinearLayout brc_scan_mode_btn;

    @BindView(R.id.totalProductAmountTv)
    TextView totalProductAmountTv;
    @BindView(R.id.productAmountEdt)
    DecimalEditText productAmountEdt;
    @BindView(R.id.productItemNameAutoEdt)
    AutoCompleteTextView productItemNameAutoEdt;
    @BindView(R.id.productUnitEdt)
    EditText productUnitEdt;
    @BindView(R.id.productQtyEdt)
    DecimalEditText productQtyEdt;
    @BindView(R.id.productRateEdt)
    DecimalEditText productRateEdt;

    @BindView(R.id.prodDiscountPercentageEdt)
    DecimalEditText prodDiscountPercentageEdt;
    @BindView(R.id.prodDiscountAmountEdt)
    DecimalEditText prodDiscountAmountEdt;

    @BindView(R.id.discountDropDown)
    AccountAutoCompleteView discountDropDown;
    @BindView(R.id.productDiscountDropDown)
    AccountAutoCompleteView productDiscountDropDown;
    @BindView(R.id.productDescEdt)
    EditText productDescEdt;
    @BindView(R.id.totalOtherChargesTv)
    TextView totalOtherChargesTv;
    @BindView(R.id.otherChargesBodyLL)
    LinearLayout otherChargesBodyLL;
    @BindView(R.id.termsConditionLl)
    LinearLayout termsConditionLl;
    @BindView(R.id.tAndCListRv)
    RecyclerView tAndCListRv;
    @BindView(R.id.productSelectionTv)
    TextView productSelectionTv;
    ModularTermsAndConditionAdapter termsAdapter;
    @BindView(R.id.clientOrgName)
    AutoCompleteTextView clientOrgName;
    @BindView(R.id.bluetoothScanBrEdtTxt)
    EditText bluetoothScanBrEdtTxt;
    @BindView(R.id.bluetoothScannerRelLay)
    RelativeLayout bluetoothScannerRelLay;
    @BindView(R.id.bluetoothScanningIndicator)
    ScanningIndicator bluetoothScanningIndicator;
    @BindView(R.id.edt_bluetooth_barcode_new)
    EditText edt_bluetooth_barcode_new;
    @BindView(R.id.bluetoothScannerRelLay_new)
    RelativeLayout bluetoothScannerRelLay_new;
    @BindView(R.id.bluetoothScanningIndicator_new)
    ScanningIndicator bluetoothScanningIndicator_new;

    @BindView(R.id.newBarcodeScanLinLay)
    LinearLayout newBarcodeScanLinLay;
    @BindView(R.id.edt_barcode)
    EditText edt_barcode;

    @BindView(R.id.barcodeView)
    DecoratedBarcodeView barcodeView;
    @BindView(R.id.itemCountTv)
    TextView itemCountTv;

    @BindView(R.id.otherChargeAllBodyLL)
    LinearLayout otherChargeAllBodyLL;
    RelativeLayout customFieldRl;
    ConstraintLayout customFieldContentLayout;
    RecyclerView customFieldRecyclerView;

    @BindView(R.id.refNoLl)
    LinearLayout refNoLl;

    @BindView(R.id.headerFooterSignatureLl)
    LinearLayout headerFooterSignatureLl;

    @BindView(R.id.discountTaxSettingTitle)
    TextView discountTaxSettingTitle;
    @BindView(R.id.discountTaxTv)
    TextView discountTaxTv;
    @BindView(R.id.dividerInventory)
    View dividerInventory;
    @BindView(R.id.inventorySwitch)
    SwitchCompat inventorySwitch;
    @BindView(R.id.minimumStockEdt)
    DecimalEditText minimumStockEdt;
    @BindView(R.id.openingStockEdt)
    DecimalEditText openingStockEdt;
    @BindView(R.id.openingStockRateEdt)
    DecimalEditText openingStockRateEdt;
    @BindView(R.id.inventoryOpeningDate)
    TextView inventoryOpeningDate;
    @BindView(R.id.inventoryViewLayout)
    LinearLayout inventoryViewLayout;
    @BindView(R.id.remainingStockTv)
    TextView remainingStockTv;
    @BindView(R.id.recordSaleLabel)
    TextView recordSaleLabel;

    private DeviceSettingEntity deviceSetting;
    /**
     * Products already added to this purchase. Created empty in initializeFields.
     */
    private List<ProductEntity> invoiceProducts;
    private SalePurchaseTaxListAdapter productTaxAdapter;
    @BindView(R.id.mDueDateTV)
    TextView mDueDateTV;
    @BindView(R.id.notesEt)
    EditText notesEt;
    @BindView(R.id.notesTv)
    TextView notesTv;
    @BindView(R.id.customFieldTv)
    TextView customFieldTv;
    @BindView(R.id.customFieldListLL)
    LinearLayout customFieldListLL;
    @BindView(R.id.customFieldFullLl)
    LinearLayout customFieldFullLl;
    @BindView(R.id.attachmentLl)
    LinearLayout attachmentLl;

    private ClientEntity selectedClient;

    /**
     * Opens the invoice discount dropdown on focus gain when the option list is non-empty. Any
     * exception is printed and swallowed.
     */
    private void onDiscountFocusChanged(ArrayList list, View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(list) && list.size() > 0) {
                discountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tax adapter is built with the current deviceSetting, so applyFieldVisibility must have
     * set it first.
     */
    private void setupTaxList() {
        taxListAdapter = new SalePurchaseTaxListAdapter(context, this, deviceSetting);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taxListRv.setLayoutManager(linearLayoutManager);
        taxListRv.setAdapter(taxListAdapter);
    }

    private void updateDiscountTaxSection() {
        HashMap<Integer, CustomDashboardModel> dashboardSettings = presenter.getDashboardSettings();
        // Dashboard setting 110 turns the tax fields on for this screen
        Integer showTax = 110;
        // Tax fields show when dashboard setting 110 is present and shown, or when the presenter
        // has tax enabled. Either one alone is enough.
        if ((dashboardSettings.get(showTax) != null && dashboardSettings.get(showTax).isShow()) || presenter.taxEnabled) {
            taxListRv.setVisibility(View.VISIBLE);
            productTaxListRv.setVisibility(View.VISIBLE);
            discountTaxTv.setText(getString(R.string.discount_tax));
            discountTaxSettingTitle.setText(getString(R.string.discount_and_tax_settings));
        } else {
            taxListRv.setVisibility(View.GONE);
            productTaxListRv.setVisibility(View.GONE);
            discountTaxTv.setText(getString(R.string.discount));
            discountTaxSettingTitle.setText(getString(R.string.discount_setting));
            // Hiding the tax fields also clears the presenter's taxes, so no tax stays applied
            // while its fields are hidden.
            presenter.clearTaxes();
        }
        // The presenter's notes follow the field on every keystroke. A null sequence leaves the
        // stored notes unchanged.
        notesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null)
                    presenter.setNotes(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupTermsAndConditionList() {
        termsAdapter = new ModularTermsAndConditionAdapter(context);
        // With nested scrolling off, the list scrolls together with its parent instead of on its
        // own.
        tAndCListRv.setNestedScrollingEnabled(false);
        tAndCListRv.setAdapter(termsAdapter);
    }

    /**
     * Returns the product entry form to its blank state. The presenter's product discount goes
     * back to "0" for both amount and percentage, not just the visible fields.
     */
    private void clearProductFields() {
        productItemNameAutoEdt.setText("");
        productQtyEdt.setText("");
        productRateEdt.setText("");
        productDescEdt.setText("");
        productUnitEdt.setText("");
        selectedProduct = null;
        openingStockEdt.setText("");
        minimumStockEdt.setText("");
        openingStockRateEdt.setText("");
        inventoryOpeningDate.setText(formatDisplayDate(deviceSetting.getBookKeepingStartInDate()));
        // A new product starts with inventory tracking switched on. The inventory block is shown
        // only when inventory is enabled in device settings.
        inventorySwitch.setChecked(true);
        productItemNameAutoEdt.clearFocus();
        if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable())
            inventoryViewLayout.setVisibility(View.VISIBLE);
        else inventoryViewLayout.setVisibility(View.GONE);
        dividerInventory.setVisibility(View.VISIBLE);
        productLayoutRl.setVisibility(View.GONE);
        addMoreProducts.setVisibility(View.VISIBLE);
        remainingStockTv.setText("");
        remainingStockTv.setVisibility(View.GONE);
        presenter.setProductDiscountAmount("0");
        presenter.setProductDiscountPercentage("0");
        prodDiscountAmountEdt.setText("");
        prodDiscountPercentageEdt.setText("");
        setDiscountType(0);
        productTaxAdapter.resetSelection();
        productUnitEdt.setEnabled(true);
        edt_barcode.setText("");
        edt_barcode.setError(null);
        // The barcode row comes back with its text field hidden, matching the state before manual
        // barcode entry.
        newBarcodeScanLinLay.setVisibility(View.VISIBLE);
        edt_barcode.setVisibility(View.GONE);
    }

    /**
     * Same rule as on focus: a null or empty option list never opens the dropdown.
     */
    private void showDiscountDropDown(ArrayList list, View v) {
        try {
            if (Utils.isObjNotNull(list) && list.size() > 0) {
                discountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The hidden scanner field takes focus so typed input goes to it. The product form is closed
     * and the add-product row shown while scanning.
     */
    private void showBluetoothScanner() {
        setActiveSection(R.id.productRl);
        bluetoothScanBrEdtTxt.requestFocus();
        bluetoothScannerRelLay.setVisibility(View.VISIBLE);
        bluetoothScanningIndicator.setVisibility(View.VISIBLE);
        bluetoothScanningIndicator.startScanning();
        add_item_below_div.setVisibility(View.GONE);
        productLayoutRl.setVisibility(View.GONE);
        addMoreProducts.setVisibility(View.VISIBLE);
        addProductRL.setVisibility(View.VISIBLE);
    }

    private void setupClientAutoComplete() {
        clientOrgName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // clientName keeps the last non-empty text that is not the "add new supplier"
                // entry. Picking that entry does not overwrite the remembered name.
                if (!getString(R.string.add_new_supplier).equals(s.toString()) && !TextUtils.isEmpty(s.toString())) {
                    clientName = s.toString();
                }
                // Any non-empty text re-runs the name lookup. Only clearing the field resets the
                // presenter's client here; a lookup result is not passed to the presenter.
                if (!TextUtils.isEmpty(s.toString())) {
                    selectedClient = findClientByName();
                } else {
                    selectedClient = null;
                    presenter.setSelectedClient(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clientOrgName.setOnItemClickListener(new ClientItemClickListener(this));
        clientOrgName.setOnClickListener(new ClientFieldClickListener(this));
        clientOrgName.setOnTouchListener(new ClientFieldTouchListener());
        clientOrgName.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Checked means a single amount is entered instead of an item list. The presenter takes its
     * amount from productAmountEdt, and item entry is disabled.
     */
    private void onProductModeToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            presenter.setProductListMode(false);
            totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            productSelectionTv.setVisibility(View.GONE);
            addProductRL.setVisibility(View.GONE);
            totalProductAmountTv.setVisibility(View.GONE);
            productAmountEdt.setVisibility(View.VISIBLE);
            itemCountTv.setVisibility(View.GONE);
            presenter.setProductAmount(productAmountEdt.getText().toString().trim());
            presenter.setItemEntryEnabled(false);
            brc_scan_mode_btn.setVisibility(View.GONE);
        } else {
            presenter.setProductListMode(true);
            productAmountEdt.setVisibility(View.GONE);
            totalProductAmountTv.setVisibility(View.VISIBLE);
            productSelectionTv.setVisibility(View.VISIBLE);
            // The item count appears only when at least one product is already on the invoice.
            if (Utils.isObjNotNull(invoiceProducts) && invoiceProducts.size() > 0)
                itemCountTv.setVisibility(View.VISIBLE);
            // The scan button returns only when the barcode scanner is enabled in device settings.
            if (deviceSetting.isBarcodeScannerEnable()) {
                brc_scan_mode_btn.setVisibility(View.VISIBLE);
            }
            presenter.setItemEntryEnabled(true);
        }
        // Totals are recalculated and the tax list refreshed after either switch, so both follow
        // the active mode.
        presenter.calculateTotals();
        taxListAdapter.notifyDataSetChanged();
    }

    /**
     * Showing the scanner replaces the manual barcode row. Hiding it reveals the barcode field and
     * moves focus there.
     */
    private void toggleBluetoothScannerNew(boolean show) {
        if (show) {
            bluetoothScannerRelLay_new.setVisibility(View.VISIBLE);
            bluetoothScanningIndicator_new.startScanning();
            edt_bluetooth_barcode_new.requestFocus();
            newBarcodeScanLinLay.setVisibility(View.GONE);
        } else {
            bluetoothScannerRelLay_new.setVisibility(View.GONE);
            edt_barcode.setVisibility(View.VISIBLE);
            edt_barcode.requestFocus();
            bluetoothScanningIndicator_new.stopScanning();
        }
    }

    /**
     * Restores the scan button and divider that showBluetoothScanner hid.
     */
    private void hideBluetoothScanner() {
        bluetoothScannerRelLay.setVisibility(View.GONE);
        brc_scan_mode_btn.setVisibility(View.VISIBLE);
        add_item_below_div.setVisibility(View.VISIBLE);
    }

    private void onProductNameFocusChanged(View v, boolean hasFocus) {
        // catalogProducts must be non-null here. The dropdown opens only on focus gain with at
        // least one catalog product.
        if (hasFocus && !catalogProducts.isEmpty()) {
            productItemNameAutoEdt.showDropDown();
        }
    }

    /**
     * The dialog cannot be cancelled, so one of the two buttons always decides the outcome.
     */
    private void showEnableProductDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(getString(R.string.msg_enable_product))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel), new CancelEnableProductListener(this))
                .setPositiveButton(getString(R.string.ok), new EnableProductListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void hideBarcodeScanner() {
        barcodeView.f();
        barcodeView.setVisibility(View.GONE);
        brc_scan_mode_btn.setVisibility(View.VISIBLE);
        add_item_below_div.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the product dropdown only when the catalog has items. catalogProducts must be
     * non-null.
     */
    private void showProductDropDown(View v) {
        if (!catalogProducts.isEmpty()) {
            productItemNameAutoEdt.showDropDown();
        }
    }

    private void showClientDetails(ClientEntity clientEntity) {
        if (Utils.isObjNotNull(clientEntity)) {
            // A signature-clearing step runs only when invoice payment tracking equals 1. It runs
            // before the presenter's client is replaced.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                clearSignatureOnClientChange(clientEntity);
            }
            clientOrgName.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
            // An empty email or number hides that row. An empty address or shipping address shows
            // the "not available" text instead.
            if (TextUtils.isEmpty(clientEntity.getEmail())) {
                clientEmailTv.setVisibility(View.GONE);
            } else {
                clientEmailTv.setVisibility(View.VISIBLE);
                clientEmailTv.setText(clientEntity.getEmail());
            }
            if (TextUtils.isEmpty(clientEntity.getNumber())) {
                clientContactTv.setVisibility(View.GONE);
            } else {
                clientContactTv.setVisibility(View.VISIBLE);
                clientContactTv.setText(clientEntity.getNumber());
            }
            if (TextUtils.isEmpty(clientEntity.getShippingAddress())) {
                clientDeliveryAddress.setText(getString(R.string.not_available));
            } else {
                clientDeliveryAddress.setText(clientEntity.getShippingAddress());
            }
            if (TextUtils.isEmpty(clientEntity.getAddress())) {
                clientAddressTv.setText(getString(R.string.not_available));
            } else {
                clientAddressTv.setText(clientEntity.getAddress());
            }
            presenter.setSelectedClient(clientEntity);
            organisationLayout.setVisibility(View.GONE);
            clientSelectedLayout.setVisibility(View.VISIBLE);
            clientNameTv.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
        } else {
            clientEmailTv.setText("");
            clientAddressTv.setText("");
            clientContactTv.setText("");
            clientDeliveryAddress.setText("");
            presenter.setSelectedClient(null);
            clientSelectedLayout.setVisibility(View.GONE);
            organisationLayout.setVisibility(View.VISIBLE);
        }
    }

    private void dismissDatePicker() {
        // Dismisses only a dialog registered under the tag "DatePickerDialog" in the child
        // fragment manager. If there is none, nothing happens.
        TransactionDatePickerDialog fragment = (TransactionDatePickerDialog) getChildFragmentManager().findFragmentByTag("DatePickerDialog");
        if (Utils.isObjNotNull(fragment)) {
            fragment.dismiss();
        }
    }

    /**
     * Returns true only when camera permission is already granted. Otherwise it starts
     * PermissionActivity with the requesting view id and the permission name, and returns false.
     * The result arrives under request code 2022.
     */
    private boolean checkCameraPermission(int viewId) {
        if (!Utils.isCameraPermissionAllowed(context)) {
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            intent.putExtra("permission", android.Manifest.permission.CAMERA);
            startActivityForResult(intent, 2022);
            return false;
        }
        return true;
    }

    /**
     * The arrow icon follows the list state: up when open, down when closed.
     */
    private void toggleCustomFieldList(boolean isVisible) {
        if (isVisible) {
            customFieldListLL.setVisibility(View.VISIBLE);
            customFieldTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            customFieldListLL.setVisibility(View.GONE);
            customFieldTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }
    }

    /**
     * The context is the host activity. Round-off defaults to minus, and the due date label
     * defaults to the first entry of the due date option array when that array is not empty.
     */
    private void initializeFields() {
        context = getActivity();
        handler = new Handler();
        invoiceProducts = new ArrayList();
        roundOffMinusRb.setChecked(true);
        roundOffPlusRb.setChecked(false);
        notesTv.setText(getString(R.string.notes_for, getString(R.string.purchase)));
        notesEt.setHint(getString(R.string.notes_for, getString(R.string.purchase)));
        recordSaleLabel.setText(getString(R.string.record_purchase_in));
        dueDateOptions = new ArrayList<>();
        if (dueDateOptions.size() == 0) {
            dueDateOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.arr_due_date_option)));
        }
        if (dueDateOptions.size() > 0) {
            mDueDateTV.setText(dueDateOptions.get(0));
        }
    }

    private void onProductItemClicked(AdapterView parent, View view, int position, long id) {
        ProductEntity productEntity = (ProductEntity) parent.getAdapter().getItem(
                position);
        try {
            // Works on a clone of the adapter's item rather than the item itself. If cloning
            // throws, selectedProduct keeps its previous value and no follow-up task is posted.
            selectedProduct = (ProductEntity) productEntity.clone();
            Handler handler = new Handler();
            Runnable runnable = new ProductSelectionDelayTask(this);
            // The selection task runs 200 ms after the click, on a handler created on the calling
            // thread.
            handler.postDelayed(runnable, 200);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call starts a new thread, so repeated calls can run loads side by side.
     */
    private void loadProductsInBackground() {
        Thread t = new Thread(new ProductLoaderTask(this));
        t.start();
    }

    /**
     * Uses the product-level dropdown, not the invoice discount dropdown.
     */
    private void showProductDiscountDropDown(ArrayList list, View v) {
        try {
            if (Utils.isObjNotNull(list) && list.size() > 0) {
                productDiscountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same open/closed arrow rule as the custom field list.
     */
    private void toggleOtherCharges(boolean isVisible) {
        if (isVisible) {
            otherChargesBodyLL.setVisibility(View.VISIBLE);
            totalOtherChargesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            otherChargesBodyLL.setVisibility(View.GONE);
            totalOtherChargesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }
    }

    private void applyFieldVisibility() {
        // Re-reads device settings from the presenter. Every later use of deviceSetting sees this
        // copy.
        deviceSetting = presenter.getDeviceSetting();
        // Null or empty visibility JSON leaves every section as it was and does not update the
        // presenter's field visibility.
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {
            Gson gson = new Gson();
            FieldVisibilityEntity fieldVisibilityEntity = gson.fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
            // The presenter gets the parsed value even when it is null. In that case no section
            // visibility is changed.
            presenter.setFieldVisibility(fieldVisibilityEntity);
            if (fieldVisibilityEntity != null) {
                if (fieldVisibilityEntity.getShowAddRefNo()) {
                    refNoLl.setVisibility(View.VISIBLE);
                } else {
                    refNoLl.setVisibility(View.GONE);
                }

                if (fieldVisibilityEntity.getShowTermsCondition()) {
                    termsConditionLl.setVisibility(View.VISIBLE);
                } else {
                    termsConditionLl.setVisibility(View.GONE);
                }
                // Existing terms keep the section visible even when the visibility setting hides
                // it.
                if (presenter.hasTermsAndConditions()) {
                    termsConditionLl.setVisibility(View.VISIBLE);
                }
                if (fieldVisibilityEntity.getShowHeaderFooter()) {
                    headerFooterSignatureLl.setVisibility(View.VISIBLE);
                } else {
                    headerFooterSignatureLl.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.getShowImages()) {
                    attachmentLl.setVisibility(View.VISIBLE);
                } else {
                    attachmentLl.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowCustomField()) {
                    customFieldFullLl.setVisibility(View.VISIBLE);
                } else {
                    customFieldFullLl.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowNotes()) {
                    notesFullLl.setVisibility(View.VISIBLE);
                } else {
                    notesFullLl.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowOtherCharge()) {
                    otherChargeAllBodyLL.setVisibility(View.VISIBLE);
                } else {
                    otherChargeAllBodyLL.setVisibility(View.GONE);
                    // Keep other charges visible while an amount is still entered
                    if (presenter.getOtherChargesTotal() != 0.0) otherChargeAllBodyLL.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Product-level counterpart of onDiscountFocusChanged, with the same empty-list and exception
     * handling.
     */
    private void onProductDiscountFocusChanged(ArrayList list, View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(list) && list.size() > 0) {
                productDiscountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These three views are looked up by hand rather than bound. Each is null if its id is absent
     * from root.
     */
    private void bindCustomFieldViews(View root) {
        customFieldRl = root.findViewById(R.id.customFieldSettingRlListItem);
        customFieldContentLayout = root.findViewById(R.id.customFieldSettingsll);
        customFieldRecyclerView = root.findViewById(R.id.customFieldRvListItem);
    }

}
