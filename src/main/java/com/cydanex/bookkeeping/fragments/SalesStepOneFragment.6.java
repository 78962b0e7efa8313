package com.cydanex.bookkeeping.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.adapters.ModularTermsAndConditionAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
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
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import interfaces.ClientSelectionListener;
import interfaces.CustomFieldActionListener;
import interfaces.FieldChangeListener;

import presenter.SalesPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import w.h_2;
import dialogs.AskConfirmationDialog;
import dialogs.ConfirmDeleteDialog;
import dialogs.ConfirmationDialog;
import dialogs.DatePickerDialogFragment;

/**
 * First step of sale entry. It collects the client, product lines, discount and tax settings,
 * notes and custom fields, and passes the values to salesPresenter. The listener interfaces let
 * the dialogs it opens report back to this fragment.
 */
public class SalesStepOneFragment extends Fragment
    implements ClientSelectionListener, FormatNoDialog.FormatNoListener, CustomFieldActionListener,
        AddProductDialog.OnProductAddedListener, DatePickerDialog.OnDateSetListener,
        PurchaseDialogHost.DialogCallback, FieldChangeListener,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.TransactionNoResetListener, DialogInterface.OnCancelListener,
        ConfirmationDialog.DialogResultListener, BarcodeScannerSettingDialog.ScannerChoiceListener,
        ConfirmDeleteDialog.ConfirmDialogListener {

    @BindView
    ScanningIndicator bluetoothScanningIndicator_new;
    @BindView
    RelativeLayout bluetoothScannerRelLay_new;
    @BindView
    EditText edt_bluetooth_barcode_new;
    @BindView
    LinearLayout newBarcodeScanLinLay;
    @BindView
    LinearLayout productLayoutRl, brc_scan_mode_btn;
    @BindView
    View add_item_below_div;
    @BindView
    DecoratedBarcodeView barcodeView;
    @BindView
    EditText edt_barcode;
    @BindView
    RelativeLayout bluetoothScannerRelLay;
    @BindView
    ScanningIndicator bluetoothScanningIndicator;
    @BindView
    EditText bluetoothScanBrEdtTxt;
    @BindView
    LinearLayout organisationLayout;
    @BindView
    RelativeLayout clientSelectedLayout;
    @BindView
    TextView discountTaxTv;
    @BindView
    AccountAutoCompleteView discountDropDown;
    @BindView
    LinearLayout addProductRL;
    @BindView
    TextView addSignatureTv, customFieldTv;
    @BindView
    SwitchCompat inventorySwitch;
    @BindView
    LinearLayout addMoreProducts;
    @BindView
    ImageView signatureTick, plusIconSign;
    @BindView
    LinearLayout inventoryViewLayout;
    @BindView
    RecyclerView productTaxListRv;
    @BindView
    RecyclerView tAndCListRv, taxListRv;
    @BindView
    TextView inventoryOpeningDate;
    @BindView
    View dividerInventory;
    @BindView
    TextView discountTaxSettingTitle;
    @BindView
    TextView selectedAccountTv;
    @BindView
    TextView remainingStockTv;
    @BindView
    DecimalEditText openingStockEdt, minimumStockEdt, openingStockRateEdt, prodDiscountAmountEdt, prodDiscountPercentageEdt;
    @BindView
    LinearLayout customFieldListLL;
    @BindView
    TextView clientNameTv, clientEmailTv, clientContactTv, clientAddressTv, clientDeliveryAddress;
    @BindView
    EditText notesEt;
    @BindView
    AutoCompleteTextView productItemNameAutoEdt;
    @BindView
    EditText productUnitEdt;
    @BindView
    DecimalEditText productRateEdt;
    @BindView
    DecimalEditText productQtyEdt;
    @BindView
    EditText productDescEdt;
    @BindView
    AutoCompleteTextView clientOrgName;
    SalesPresenter salesPresenter;
    private ClientEntity clientEntity;
    private String clientName;
    private List<TaxAccountDetailEntity> taxAccountDetailsData;
    private ProductEntity selectedProduct;
    ModularTermsAndConditionAdapter recurringItemAdapter;
    private Context mContext;
    private SalePurchaseTaxListAdapter mDiscountTaxAdapter;
    RecyclerView customFieldRecyclerView;
    private double availableStock;
    private static final String TAG = SalesStepOneFragment.class.getSimpleName();
    private DeviceSettingEntity deviceSettingEntity;
    private Gson gson;
    private List<ProductEntity> productEntityList;
    private final View.OnFocusChangeListener clientFocusListener;

    /**
     * Returns true only when the camera may be used. Otherwise it starts PermissionActivity with
     * request code 2022 and the calling view id, and returns false, so the caller must not open
     * the scanner yet.
     */
    private boolean checkCameraPermission(int viewId) {
        if (!Utils.isCameraPermissionAllowed(mContext)) {
            Intent intent = new Intent(mContext, PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            intent.putExtra("permission", android.Manifest.permission.CAMERA);
            startActivityForResult(intent, 2022);
            return false;
        }
        return true;
    }

    private void showSelectedAccount(AccountsEntity accountsEntity) {

        if (Utils.isObjNotNull(accountsEntity)) {
            selectedAccountTv.setText(Utils.getAccountName(getActivity(), accountsEntity.getNameOfAccount()));
        }

    }

    /**
     * Matches the typed name against the product list, trimmed on both sides and ignoring case.
     * The first match wins. An empty list returns false.
     */
    private boolean isProductExist() {

        boolean existProduct = false;
        for (int i = 0; i < productEntityList.size(); i++) {

            if (productEntityList.get(i).getProductName().trim().equalsIgnoreCase(productItemNameAutoEdt.getText().toString().trim())) {
                try {
                    // If clone() throws, selectedProduct keeps its previous value, yet the method
                    // still returns true.
                    selectedProduct = (ProductEntity) productEntityList.get(i).clone();

                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                existProduct = true;
                break;

            }

        }
        return existProduct;
    }

    /**
     * Applies the option before closing the popup. A null or already closed popup is left alone.
     */
    private void onDueDateOptionClick(PopupWindow dropDownView, AdapterView<?> parent, View view, int index, long id) {
        hideKeyboard();
        applyDueDateOption(index);


        if (dropDownView != null && dropDownView.isShowing()) {
            dropDownView.dismiss();
        }
    }

    /**
     * The signature counts as present if its file exists in either the client signature directory
     * or the temp directory. A null attachment or a blank file name leaves the view unchanged.
     */
    private void showSignatureStatus(AttachmentEntity attachmentEntity) {
        if (Utils.isObjNotNull(attachmentEntity)) {
            String signatureFileName = attachmentEntity.getFileName();
            if (Utils.isStringNotNull(signatureFileName)) {
                File signatureImage = new File(StorageUtils.getClientSignatureDownloadDirectory(mContext), signatureFileName);
                File tempFile = new File(StorageUtils.getTempDirectory(mContext), signatureFileName);
                if (signatureImage.exists() || tempFile.exists()) {
                    Drawable penIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_edit_pencil);

                    // Tinted only when the drawable loaded. A null icon is still passed on, which
                    // just shows no icon.
                    if (penIcon != null)
                        h_2.n(penIcon, getResources().getColor(R.color.blue_text_colour));
                    plusIconSign.setVisibility(View.GONE);
                    addSignatureTv.setCompoundDrawablesWithIntrinsicBounds(penIcon, null, null, null);
                    addSignatureTv.setCompoundDrawablePadding(10);
                    addSignatureTv.setText(R.string.edit);
                    signatureTick.setVisibility(View.VISIBLE);
                } else {
                    signatureTick.setVisibility(View.GONE);
                    plusIconSign.setVisibility(View.VISIBLE);
                }

            }
        }

    }


    /**
     * Each call adds another notes watcher, so this should run once per view.
     */
    private void setupTaxVisibility() {

        // Taxes are shown when dashboard item 110 is visible or taxes are enabled
        if (salesPresenter.getCustomDashboardMap().get(110) == null ||
            !Objects.requireNonNull(salesPresenter.getCustomDashboardMap().get(110)).isShow()) {
            // Tax lists are hidden only when dashboard item 110 is missing or hidden and taxes are
            // disabled. In that case the presenter's tax list is also cleared, so no tax is kept
            // that the user can no longer see.
            if (!salesPresenter.taxEnabled) {
                taxListRv.setVisibility(View.GONE);
                productTaxListRv.setVisibility(View.GONE);
                discountTaxTv.setText(getString(R.string.discount));
                discountTaxSettingTitle.setText(getString(R.string.discount_setting));
                salesPresenter.clearTaxList();
            } else {
                taxListRv.setVisibility(View.VISIBLE);
                productTaxListRv.setVisibility(View.VISIBLE);
                discountTaxTv.setText(getString(R.string.discount_tax));
                discountTaxSettingTitle.setText(getString(R.string.discount_and_tax_settings));
            }
        } else {
            taxListRv.setVisibility(View.VISIBLE);
            productTaxListRv.setVisibility(View.VISIBLE);
            discountTaxTv.setText(getString(R.string.discount_tax));
            discountTaxSettingTitle.setText(getString(R.string.discount_and_tax_settings));
        }
        notesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The presenter receives the notes on every keystroke, so it always holds the
                // current text.
                if (charSequence != null)
                    salesPresenter.setNotes(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    private void setupTermsAndConditionList() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        tAndCListRv.setLayoutManager(linearLayoutManager);
        // Nested scrolling is disabled so the list moves with the surrounding layout instead of
        // scrolling on its own.
        tAndCListRv.setNestedScrollingEnabled(false);
        tAndCListRv.setAdapter(recurringItemAdapter);
    }

    /**
     * getChildCount() covers only rows currently attached to the RecyclerView, so rows that are
     * off screen or recycled are not cleared. Every row must contain edt_custom_field_value.
     */
    private void clearCustomFieldValues() {
        int count = customFieldRecyclerView.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = customFieldRecyclerView.getChildAt(i);
            EditText edt_custom_field_value = view.findViewById(R.id.edt_custom_field_value);
            String str_custom_field_value = edt_custom_field_value.getText().toString();
            // Only non-empty fields are reset, which avoids firing their text watchers for
            // nothing.
            if (Utils.isStringNotNull(str_custom_field_value)) {
                edt_custom_field_value.setText("");
            }
        }
    }

    /**
     * The dropdown opens only when there is at least one account. Any exception is swallowed.
     */
    private void onDiscountDropDownClick(ArrayList<AccountsEntity> accountEntities, View view) {
        try {
            if (Utils.isObjNotNull(accountEntities) && accountEntities.size() > 0) {
                discountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the product section first. Then the scan field takes focus before the scanner
     * views are shown, so incoming text lands in bluetoothScanBrEdtTxt.
     */
    private void showBluetoothScanner() {

        onIndexChanged(R.id.productRl);

        bluetoothScanBrEdtTxt.requestFocus();
        bluetoothScannerRelLay.setVisibility(View.VISIBLE);
        bluetoothScanningIndicator.setVisibility(View.VISIBLE);
        bluetoothScanningIndicator.startScanning();
        add_item_below_div.setVisibility(View.GONE);
        productLayoutRl.setVisibility(View.GONE);
        addMoreProducts.setVisibility(View.VISIBLE);
        addProductRL.setVisibility(View.VISIBLE);



    }

    /**
     * Returns the product entry to its empty state. Inventory fields reappear only when inventory
     * is enabled in the device settings.
     */
    private void resetProductForm() {
        // Everything runs in one try block. A failure partway leaves the form partly reset and is
        // recorded on Firebase.
        try {
            productItemNameAutoEdt.setText("");
            productQtyEdt.setText("");
            productRateEdt.setText("");
            productDescEdt.setText("");
            productUnitEdt.setText("");
            edt_barcode.setText("");
            // Clearing selectedProduct keeps the next item from inheriting the previous product.
            selectedProduct = null;
            openingStockEdt.setText("");
            minimumStockEdt.setText("");
            openingStockRateEdt.setText("");

            if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {
                inventoryViewLayout.setVisibility(View.VISIBLE);
            } else {
                inventoryViewLayout.setVisibility(View.GONE);
            }
            dividerInventory.setVisibility(View.VISIBLE);
            inventoryOpeningDate.setText(formatDisplayDate(deviceSettingEntity.getBookKeepingStartInDate()));
            inventorySwitch.setChecked(true);
            productItemNameAutoEdt.clearFocus();
            remainingStockTv.setText("");
            remainingStockTv.setVisibility(View.GONE);
            productUnitEdt.setEnabled(true);

            // The presenter's discount values go back to "0" while the fields are emptied, so the
            // two stay in step.
            salesPresenter.setProductDiscountAmount("0");
            salesPresenter.setProductDiscountPercentage("0");
            prodDiscountAmountEdt.setText("");
            prodDiscountPercentageEdt.setText("");
            setDiscountType(0);

            if (Utils.isObjNotNull(mDiscountTaxAdapter)) {
                mDiscountTaxAdapter.resetSelection();
            }

            edt_barcode.setText("");
            edt_barcode.setError(null);
            newBarcodeScanLinLay.setVisibility(View.VISIBLE);

            edt_barcode.setVisibility(View.GONE);
            clearCustomFieldValues();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    /**
     * The dropdown opens only when focus is gained and there is at least one account.
     */
    private void onDiscountDropDownFocusChange(ArrayList<AccountsEntity> accountEntities, View view, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(accountEntities) && accountEntities.size() > 0) {
                discountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Showing starts the indicator and focuses the new scan field. Hiding moves focus to the
     * manual barcode field and stops the indicator.
     */
    private void toggleNewBluetoothScanner(boolean show) {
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


    @SuppressLint("ClickableViewAccessibility")
    private void setupClientField() {


        clientOrgName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

                // clientName keeps the last non-empty text that is not the "add new customer"
                // label, so choosing that entry does not overwrite the typed name.
                if (!getString(R.string.add_new_customer).equals(sequence.toString()) && !TextUtils.isEmpty(sequence.toString())) {
                    clientName = sequence.toString();
                }
                // Clearing the text unsets the client both here and in the presenter.
                if (!TextUtils.isEmpty(sequence.toString())) {
                    clientEntity = findClientByName();
                } else {
                    clientEntity = null;
                    salesPresenter.setClientEntity(null);
                }
            }


            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        clientOrgName.setOnItemClickListener((parent, view, position, id) -> {
            // Only real ClientEntity items are shown, after a 200 ms delay. Any other item falls
            // back to a lookup by the typed name.
            if (parent.getAdapter().getItem(position) instanceof ClientEntity) {
                clientEntity = (ClientEntity) parent.getAdapter().getItem(position);
                new Handler().postDelayed(() -> showClientDetails(clientEntity), 200);
            } else {
                clientEntity = findClientByName();
            }
        });

        clientOrgName.setOnFocusChangeListener(clientFocusListener);

        clientOrgName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the list on every click and hides the keyboard, so the client is picked
                // from the list.
                clientOrgName.showDropDown();
                hideKeyboard();
            }
        });

        clientOrgName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the default touch handling carry on.
                return false;
            }
        });


    }

    private void onProductFocusChange(View view, boolean hasFocus) {
        // The product dropdown opens only when there are products to list.
        if (hasFocus && !productEntityList.isEmpty()) {
            productItemNameAutoEdt.showDropDown();
        }
    }

    private void showEnableProductDialog() {


        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Not cancelable, so back presses and outside touches do not close it. Only the buttons
        // do.
        builder.setMessage(getString(R.string.msg_enable_product)).setCancelable(false)
                .setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.cancel())
                .setPositiveButton(getString(R.string.ok), (dialog, id) -> hideKeyboard());
        AlertDialog alert = builder.create();
        alert.show();

    }


    private void hideBluetoothScanner() {
        bluetoothScannerRelLay.setVisibility(View.GONE);
        brc_scan_mode_btn.setVisibility(View.VISIBLE);
        add_item_below_div.setVisibility(View.VISIBLE);
    }

    private void onProductFieldClick(View view) {
        if (!productEntityList.isEmpty()) {
            productItemNameAutoEdt.showDropDown();
        }
    }

    private void showClientDetails(ClientEntity clientEntity) {

        try {
            if (Utils.isObjNotNull(clientEntity)) {


                // Runs only when payment tracking is 1. It runs before this.clientEntity is
                // reassigned, so the field still holds the previous client at that point.
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    clearSignatureIfClientChanged(clientEntity);
                }

                this.clientEntity = clientEntity;
                // setText fires the client watcher, which may reassign this.clientEntity. The
                // calls below therefore use the parameter, not the field.
                clientOrgName.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
                Utils.printLogVerboseForObjects(TAG, "clientEntity : " + gson.toJson(clientEntity));
                clientEmailTv.setText(clientEntity.getEmail());
                clientContactTv.setText(clientEntity.getNumber());
                // Email and phone rows are hidden when empty. Empty addresses show "not available"
                // instead.
                if (TextUtils.isEmpty(clientEntity.getEmail())) {
                    clientEmailTv.setVisibility(View.GONE);
                } else {
                    clientEmailTv.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(clientEntity.getNumber())) {
                    clientContactTv.setVisibility(View.GONE);
                } else {
                    clientContactTv.setVisibility(View.VISIBLE);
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
                salesPresenter.setClientEntity(clientEntity);
                clientNameTv.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
                organisationLayout.setVisibility(View.GONE);
                clientSelectedLayout.setVisibility(View.VISIBLE);
            } else {

                // With no client, the details are cleared and the header falls back to the typed
                // clientName.
                clientEmailTv.setText("");
                clientAddressTv.setText("");
                clientContactTv.setText("");
                clientDeliveryAddress.setText("");
                salesPresenter.setClientEntity(null);
                clientNameTv.setText(Utils.getAccountName(getActivity(), clientName));
                clientSelectedLayout.setVisibility(View.GONE);
                organisationLayout.setVisibility(View.VISIBLE);

            }
        } catch (Exception exp) {
            exp.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exp);


        }

    }

    /**
     * Returns to the scan mode button once the camera view is gone.
     */
    private void hideCameraScanner() {
        barcodeView.f();

        barcodeView.setVisibility(View.GONE);
        brc_scan_mode_btn.setVisibility(View.VISIBLE);
        add_item_below_div.setVisibility(View.VISIBLE);
    }

    /**
     * The arrow points up when the list is expanded and down when it is collapsed.
     */
    private void toggleCustomFields(boolean status) {
        if (status) {
            customFieldListLL.setVisibility(View.VISIBLE);
            customFieldTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            customFieldListLL.setVisibility(View.GONE);
            customFieldTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);

        }

    }

    /**
     * Finds the picker by its tag. Nothing happens if it is not showing.
     */
    private void dismissInventoryDatePicker() {
        DatePickerDialogFragment dialog = (DatePickerDialogFragment)
                getChildFragmentManager().findFragmentByTag("InventoryDatePickerDialog");
        if (Utils.isObjNotNull(dialog)) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * If clone() throws, selectedProduct keeps its previous value. The keyboard is hidden 200 ms
     * after the click rather than at once.
     */
    private void onProductItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductEntity productEntity = (ProductEntity) parent.getAdapter().getItem(position);
        try {
            selectedProduct = (ProductEntity) productEntity.clone();
            new Handler().postDelayed(this::hideKeyboard, 200L);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Warns that the quantity exceeds the stock. "Allow" adds the item anyway, and "Cancel" does
     * nothing.
     */
    private void showNegativeInventoryDialog(View view) {

        String productName = productItemNameAutoEdt.getText().toString();
        String currencyFormat = deviceSettingEntity.getCurrencyFormat();
        double remainingStock = salesPresenter.getRemainingStock();
        String formattedAvailableStock = Utils.convertDoubleToStringNoCurrency(currencyFormat, remainingStock, 12);
        String formattedRequiredStock = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), availableStock, 12);
        String message = getString(R.string.negative_inventory_message, formattedRequiredStock, productName, formattedAvailableStock);
        AskConfirmationDialog askConfirmationDialog = new AskConfirmationDialog();
        askConfirmationDialog.initDialog(getContext(), getString(R.string.alert), message, getString(R.string.allow), getString(R.string.cancel), new AskConfirmationDialog.DialogResultListener() {
            @Override
            public void onPositiveButtonClick() {
                //Allow
                addProductItem(view);
            }

            @Override
            public void onNegativeButtonClick() {
            }

            @Override
            public void onDismissed() {
            }
        });

        // Not shown once the activity is finishing, since a dialog transaction on a finishing
        // activity cannot run.
        if (!requireActivity().isFinishing()) {
            askConfirmationDialog.show(getChildFragmentManager(), "AskConfirmation");
        }
    }


}
