package com.cydanex.bookkeeping.fragments;

import a2.aa;
import a2.ga;
import a2.gb;
import a2.ha;
import a2.ia;
import a2.la;
import a2.wa;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.RoundOff;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.ScanOptions;

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import controllers.InvoiceItemsController;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import dialogs.ConfirmationDialog;

/**
 * First step of purchase entry: supplier name, due date, invoice discount, product lines and
 * barcode scanning. It also receives results from the dialogs it opens.
 */
public class PurchaseStepOneFragment extends Fragment implements FieldChangeListener, CustomFieldActionListener,
        DatePickerDialog.OnDateSetListener, AddProductDialog.OnProductAddedListener,
        FormatNoDialog.FormatNoListener, PurchaseDialogHost.DialogCallback, TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener,
        BarcodeScannerSettingDialog.ScannerChoiceListener, ConfirmationDialog.DialogResultListener, ClientSelectionListener {

    private final int barcodeRequestCode;
    private final ActivityResultLauncher<ScanOptions> barcodeScanLauncher;
    InvoiceItemsController presenter;
    RecyclerView customFieldRecyclerView;
    private Context context;
    @BindView
    TextView mTvNewDueDate, mDueDateTV;
    @BindView
    DecimalEditText discountAmountEdt, openingStockEdt, openingStockRateEdt, minimumStockEdt, productQtyEdt;
    @BindView
    LinearLayout productLayoutRl;
    @BindView
    EditText productDescEdt, edt_barcode, productUnitEdt;
    @BindView
    AutoCompleteTextView productItemNameAutoEdt, clientOrgName;
    @BindView
    SwitchCompat inventorySwitch;
    @BindView
    LinearLayout addProductRL;
    @BindView
    LinearLayout addMoreProducts;
    @BindView
    DecoratedBarcodeView barcodeView;
    private List<ClientEntity> clientList;
    private ArrayAdapter dropDownAdapter;
    private DeviceSettingEntity deviceSetting;
    private List<ProductEntity> catalogProducts;
    private List<ProductEntity> inventoryProducts;
    private List<ProductEntity> invoiceProducts;
    private Collection<BarcodeFormat> barcodeFormats;
    private ArrayList<String> dueDateOptions;
    private int dueDateMode;
    private SalePurchaseTaxListAdapter taxListAdapter;
    private List<ListItemCustomFieldModel> customFieldList;
    private List<TaxEntity> discountTaxes;
    private BarcodeCallback barcodeCallback;
    private boolean isEditingProduct;
    private ProductEntity selectedProduct;
    private String decimalSeparator;

    /**
     * Returns copies of the taxes whose selected flag is set, in list order. Returns an empty
     * list, never null, when discountTaxes is null or nothing is selected.
     */
    private List<TaxEntity> getSelectedTaxList() {
        List<TaxEntity> listToReturn = new ArrayList();

        if (Utils.isObjNotNull(discountTaxes)) {
            for (int i = 0; i < discountTaxes.size(); ++i) {
                if (discountTaxes.get(i).isTaxSelected()) {
                    listToReturn.add(copyTax(discountTaxes.get(i)));
                }
            }
        }
        return listToReturn;
    }

    /**
     * Clearing the selection makes the next saveProduct look the typed name up again instead of
     * reusing this product.
     */
    private void onCancelProductSelection(DialogInterface dialog, int which) {
        selectedProduct = null;
        dialog.dismiss();
    }

    /**
     * Matches the typed supplier name case-insensitively and returns the first hit. When a list
     * exists but nothing matches, the presenter's selected client is also cleared. A null list
     * returns null and leaves the presenter untouched.
     */
    private ClientEntity findClientByName() {

        if (Utils.isObjNotNull(clientList)) {
            for (int i = 0; i < clientList.size(); ++i) {
                if (clientList.get(i).getOrgName().equalsIgnoreCase(clientOrgName.getText().toString())) {
                    return clientList.get(i);
                }
            }
            presenter.setSelectedClient(null);
        }
        return null;
    }

    private void onConfirmProceed(DialogInterface dialog, int which) {
        loadProductsInBackground();
        dialog.dismiss();
    }

    // Deep copy through JSON so the selection state of the original list is not shared
    private TaxEntity copyTax(TaxEntity tax) {
        String taxonString = new Gson().toJson(tax);
        TaxEntity copyTax = new Gson().fromJson(taxonString, TaxEntity.class);
        return copyTax;
    }

    private void showRoundOffDialog() {
        ArrayList<RoundOff> roundOffArrayList;

        // The round-off base is the items total plus other charges. The dialog gets the same sum,
        // so the options and the displayed amount agree.
        roundOffArrayList = buildRoundOffOptions(presenter.getItemsTotalAmount() + presenter.getOtherChargesAmount());
        try {
            PurchaseDialogHost roundOffDialog = new PurchaseDialogHost(presenter.getItemsTotalAmount() + presenter.getOtherChargesAmount(), roundOffArrayList, this);
            roundOffDialog.show(this.getChildFragmentManager(), "RoundOffList");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    private void applyDiscountAmount() {
        // With invoice discount on but no product lines, the discount is forced to "0", so a typed
        // amount never applies to an empty invoice.
        if (presenter.isInvoiceDiscountEnabled()) {
            if (Utils.isObjNotNull(invoiceProducts) && invoiceProducts.size() > 0) {
                presenter.setDiscountAmountText(discountAmountEdt.getText().toString().trim());
            } else
                presenter.setDiscountAmountText("0");
        }
        // Totals are recalculated whether or not invoice discount is enabled.
        presenter.recalculateTotals();

    }

    private void openBarcodeScannerByType(int scannerType, boolean isIconBandAll) {
        if (scannerType == Constance.BUILT_IN_DEVICE_SCANNER) {
            // The built-in choice is stored on deviceSetting before the scanner opens. Bluetooth
            // leaves the stored type unchanged, and any other type does nothing.
            deviceSetting.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            Utils.openBarcodeScanner(barcodeScanLauncher, context);
        } else if (scannerType == Constance.BLUETOOTH_SCANNER) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A missing adapter and a disabled adapter are treated the same: the user is asked to
            // enable Bluetooth, and the scanner does not start in this call.
            if (!Utils.isObjNotNull(bluetoothAdapter) ||
                    (Utils.isObjNotNull(bluetoothAdapter) && !bluetoothAdapter.isEnabled())) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                try {
                    startActivityForResult(enableBtIntent, 8985);
                } catch (Exception ex) {

                }
            } else {
                toggleBluetoothScannerNew(true);
            }
        }
    }

    private boolean isProductEntryValid() {
        String productQuantity = productQtyEdt.getText().toString().trim();
        String productName = productItemNameAutoEdt.getText().toString().trim();
        try {
            if (!Utils.isStringNotNull(productName)) {
                return false;
            }
            if (!Utils.isStringNotNull(productQuantity)) {
                return false;
            }
            if (Utils.isObjNotNull(deviceSetting)) {
                // Only a quantity that parses to exactly zero is rejected here. This check is
                // skipped when deviceSetting is null.
                if (Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), productQuantity, 12) == 0) {
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Three paths when nothing is selected, all matching the typed name trimmed and
     * case-insensitively. A catalog match is copied and added to the invoice. An inventory match
     * is copied and only triggers the enable dialog. No match builds a new product. With a
     * selection, the form values are written onto it and it is added.
     */
    private void saveProduct() {
        ProductEntity entity;
        try {
            long loginOrgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0l);
            if (!Utils.isObjNotNull(selectedProduct)) {
                boolean productNameExistInCatalog = false;
                boolean isProductCreatedFromInventory = false;
                for (int i = 0; i < catalogProducts.size(); i++) {
                    if (catalogProducts.get(i).getProductName().trim().toLowerCase().equals(productItemNameAutoEdt.getText().toString().trim().toLowerCase())) {
                        productNameExistInCatalog = true;
                        try {
                            // The line works on a clone, so quantity, rate and discount set below
                            // do not change the catalog entry.
                            selectedProduct = (ProductEntity) catalogProducts.get(i).clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                if (productNameExistInCatalog) {
                    selectedProduct.setDescription(productDescEdt.getText().toString().trim());
                    selectedProduct.setBarcode(edt_barcode.getText().toString().trim());
                    selectedProduct.setUnit(productUnitEdt.getText().toString().trim());
                    selectedProduct.setAppliedProductTaxList(getSelectedTaxList());
                    selectedProduct.setQty(presenter.getProductQty());
                    selectedProduct.setTotal(presenter.getProductTotal());
                    selectedProduct.setPurchaseRate(presenter.getProductRate());
                    selectedProduct.setDiscountAmount(presenter.getProductDiscountAmount());
                    selectedProduct.setDiscountPercent(presenter.getProductDiscountPercent());
                    selectedProduct.setDiscountFlag(presenter.getProductDiscountFlag());
                    selectedProduct.setListCustomFields(presenter.getProductCustomFields());
                    onProductSelected(selectedProduct);
                } else {
                    for (int i = 0; i < inventoryProducts.size(); i++) {
                        if (inventoryProducts.get(i).getProductName().trim().toLowerCase().equals(productItemNameAutoEdt.getText().toString().trim().toLowerCase())) {
                            isProductCreatedFromInventory = true;
                            try {
                                // The clone is kept in selectedProduct but not added here;
                                // showEnableProductDialog decides what happens next.
                                selectedProduct = (ProductEntity) inventoryProducts.get(i).clone();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                    if (isProductCreatedFromInventory) {
                        showEnableProductDialog();
                    } else {
                        // Must run before the entity is filled: it stores the custom fields in the
                        // presenter, and getProductCustomFields reads them below.
                        saveCustomFields();
                        entity = new ProductEntity();
                        // selectedProduct and entity are the same object, so every field set below
                        // is also visible through selectedProduct.
                        selectedProduct = entity;
                        entity.setProductName(productItemNameAutoEdt.getText().toString().trim());
                        entity.setProductCode("");
                        entity.setUnit(productUnitEdt.getText().toString().trim());
                        entity.setOpeningStockRate(getOpeningStockRate());
                        entity.setRate(0d);
                        entity.setDescription(productDescEdt.getText().toString().trim());
                        entity.setBarcode(edt_barcode.getText().toString().trim());
                        entity.setEnable(0);
                        entity.setDeviceCreatedDate(new Date());
                        entity.setModifiedDate(new Date());
                        entity.setOrgId(loginOrgId);
                        entity.setPushFlag(2);
                        entity.setAppliedProductTaxList(getSelectedTaxList());
                        entity.setQty(presenter.getProductQty());
                        entity.setTotal(presenter.getProductTotal());
                        entity.setPurchaseRate(presenter.getProductRate());
                        entity.setDiscountAmount(presenter.getProductDiscountAmount());
                        entity.setDiscountPercent(presenter.getProductDiscountPercent());
                        entity.setDiscountFlag(presenter.getProductDiscountFlag());
                        // The created date is the bookkeeping start date. The device-created and
                        // modified dates above carry the current time.
                        entity.setCreatedDate(deviceSetting.getBookKeepingStartInDate());
                        entity.setListCustomFields(presenter.getProductCustomFields());
                        // With inventory off, opening and minimum stock are stored as 0. With it
                        // on, an empty field also becomes 0.
                        if (inventorySwitch.isChecked()) {
                            String minStr = minimumStockEdt.getText().toString().trim();
                            String oQtyStr = openingStockEdt.getText().toString().trim();
                            try {
                                if (Utils.isStringNotNull(oQtyStr)) {
                                    entity.setOpeningStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), oQtyStr, 12));
                                } else
                                    entity.setOpeningStockQty(0d);
                                if (Utils.isStringNotNull(minStr)) {
                                    entity.setMinStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), minStr, 12));
                                } else {
                                    entity.setMinStockQty(0d);
                                }
                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                            }
                            entity.setEnableInvoice(inventorySwitch.isChecked());
                        } else {
                            entity.setOpeningStockQty(0d);
                            entity.setMinStockQty(0d);
                            entity.setEnableInvoice(inventorySwitch.isChecked());
                        }
                        entity.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(getActivity(), "ProductEntity"));
                        new Thread(new la(this)).start();
                    }
                }
            } else {
                if (isEditingProduct) {
                    try {
                        // The copy is taken before the form values are written below, so it holds
                        // the product as it was before this save.
                        ProductEntity productCopy = (ProductEntity) selectedProduct.clone();
                        new Thread(new aa(this, productCopy)).start();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

                // Same order rule as the new-product path: custom fields must reach the presenter
                // before setListCustomFields reads them.
                saveCustomFields();
                selectedProduct.setDescription(productDescEdt.getText().toString().trim());
                selectedProduct.setUnit(productUnitEdt.getText().toString().trim());
                selectedProduct.setAppliedProductTaxList(getSelectedTaxList());
                selectedProduct.setQty(presenter.getProductQty());
                selectedProduct.setTotal(presenter.getProductTotal());
                selectedProduct.setPurchaseRate(presenter.getProductRate());
                selectedProduct.setDiscountAmount(presenter.getProductDiscountAmount());
                selectedProduct.setDiscountPercent(presenter.getProductDiscountPercent());
                selectedProduct.setDiscountFlag(presenter.getProductDiscountFlag());
                selectedProduct.setBarcode(edt_barcode.getText().toString().trim());
                selectedProduct.setListCustomFields(presenter.getProductCustomFields());
                onProductSelected(selectedProduct);

            }
            // Refreshes the tax rows after the selected taxes have been copied onto the product.
            if (Utils.isObjNotNull(taxListAdapter)) {
                taxListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private boolean validateBarcode() {
        int barcodeMatch = validateBarcodeMatch();
        // 0 passes. 1 flags the barcode field. Any other non-zero value flags the product name
        // field. Making the field focusable first lets requestFocus move the cursor there.
        if (barcodeMatch != 0) {
            if (barcodeMatch == 1) {
                edt_barcode.setError(getString(R.string.same_barcode_warn_msg));
                edt_barcode.setFocusableInTouchMode(true);
                edt_barcode.setFocusable(true);
                edt_barcode.requestFocus();
            } else {
                productItemNameAutoEdt.setError(getString(R.string.exist_prod_diff_barcode_warn_msg));
                productItemNameAutoEdt.setFocusableInTouchMode(true);
                productItemNameAutoEdt.setFocusable(true);
                productItemNameAutoEdt.requestFocus();
            }
            return false;
        }
        return true;
    }

    /**
     * Keeps only the digits of the default period, appends " " and the localized day word, then
     * looks for an exact match among the options. For example, "15 days" becomes "15" plus the day
     * word. A null, empty or unmatched setting gives index 0.
     */
    private int getDefaultOverdueIndex() {
        if (!Utils.isObjNotNull(deviceSetting.getDefaultOverdueTimePeriod())) {
            return 0;
        } else {
            if (Utils.isObjNotNull(dueDateOptions) && !deviceSetting.getDefaultOverdueTimePeriod().equals("")) {
                String duePeriod = deviceSetting.getDefaultOverdueTimePeriod().replaceAll("[^0-9]", "");
                if (!duePeriod.equals("")) {
                    duePeriod = duePeriod + " " + getString(R.string.day);
                }
                int i = 0;
                for (String str : dueDateOptions) {
                    if (str.equals(duePeriod)) {
                        return i;
                    }
                    i = i + 1;
                }
            }
        }
        return 0;
    }

    private void showNotSupplierDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
        String supplierName = clientOrgName.getText().toString().trim();
        // The typed supplier name is read once here and handed to the Yes handler. The dialog
        // cannot be cancelled, so the user must answer.
        String msg = supplierName + " " + getString(R.string.msg_not_supplier);
        dialog.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new ga(this, supplierName))
                .setNegativeButton(getString(R.string.no), new ha(this));
        AlertDialog alert = dialog.create();
        alert.setTitle(getString(R.string.msg_no_supplier));
        alert.show();
    }

    /**
     * Drops the selection when the typed name no longer matches any catalog product, so a renamed
     * line is looked up again or created new. Inventory names are not checked here.
     */
    private void resetSelectedProductIfRenamed() {
        if (Utils.isObjNotNull(selectedProduct)) {
            boolean isProductExist = false;
            for (int i = 0; i < catalogProducts.size(); i++) {
                if (catalogProducts.get(i).getProductName().trim().toLowerCase().equals(productItemNameAutoEdt.getText().toString().trim().toLowerCase())) {
                    isProductExist = true;
                }
            }
            if (!isProductExist) {
                selectedProduct = null;
            }
        }
    }

    private void saveCustomFields() {
        View cusChildView;
        if (customFieldList.size() >= 0) {
            ArrayList<ListItemCustomFieldModel> customFields = new ArrayList<>();

            // getChildCount and getChildAt cover only the rows the RecyclerView currently has laid
            // out, so rows scrolled out of view are not read.
            for (int i = 0; i < customFieldRecyclerView.getChildCount(); i++) {
                ListItemCustomFieldModel personEntity = new ListItemCustomFieldModel();
                cusChildView = customFieldRecyclerView.getChildAt(i);
                TextView name = (TextView) cusChildView.findViewById(R.id.edt_custom_field_name);
                EditText value = (EditText) cusChildView.findViewById(R.id.edt_custom_field_value);

                // prepare CustomField array
                if (Utils.isStringNotNull(value.getText().toString())) {
                    personEntity.setFieldName(name.getText().toString());
                    personEntity.setFieldValue(value.getText().toString());
                    customFields.add(personEntity);
                    // Values are cleared once read. A second call before new input therefore hands
                    // the presenter an empty list.
                    value.setText("");
                    productQtyEdt.requestFocus();
                }
            }
            // Replaces the presenter's custom fields on every call, even with an empty list.
            presenter.setProductCustomFields(customFields);
        }
    }

    private void showBarcodeScanner() {
        // The decoder is set up once per fragment instance, guarded by barcodeFormats still being
        // null. Later calls only show the view and the layouts.
        if (!Utils.isObjNotNull(barcodeFormats)) {
            barcodeFormats = Utils.getBarcodeFormatList();
            barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(barcodeFormats));
            barcodeView.initializeFromIntent(getActivity().getIntent());
            barcodeView.b(barcodeCallback);
        }
        barcodeView.setVisibility(View.VISIBLE);
        barcodeView.h();
        addProductRL.setVisibility(View.VISIBLE);
        productLayoutRl.setVisibility(View.GONE);
        addMoreProducts.setVisibility(View.VISIBLE);
    }

    private Date getDueDate() {
        Date invoiceDueDate = null;
        // In mode 2 the "select date" placeholder counts as no date. Other modes parse any
        // non-empty text.
        if (dueDateMode == 2) {
            String dueDate = mTvNewDueDate.getText().toString();
            if (Utils.isStringNotNull(dueDate) && !dueDate.equals(getString(R.string.select_date))) {
                invoiceDueDate = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), dueDate);
            }
        } else {
            String dueDate = mTvNewDueDate.getText().toString();
            if (Utils.isStringNotNull(dueDate)) {
                invoiceDueDate = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), dueDate);
            }
        }
        // The mode and date are pushed to the presenter even when the date is null.
        presenter.setDueDateMode(dueDateMode);
        presenter.setDueDate(invoiceDueDate);
        return invoiceDueDate;
    }

    private void showDeleteConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Not cancellable, so the dialog closes only through Yes or No.
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.do_you_want_to_delete));
        builder.setPositiveButton("Yes", new wa(this));
        builder.setNegativeButton("No", new gb());
        builder.show();
    }

    private void showDueDateDropdown() {
        View layout;
        try {
            if (Utils.isObjNotNull(dueDateOptions) && dueDateOptions.size() > 0) {
                Point size = Utils.getScreenHeightWidth(getActivity());
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = inflater.inflate(R.layout.due_date_list_view, null, false);
                // The popup is 80% of the screen width and 150dp tall. For example, on a 1080 px
                // wide screen it is 864 px wide, shifted 162 px (15%) sideways.
                final PopupWindow popUp = new PopupWindow(layout, size.x * 80 / 100, Utils.convertDpToPx(getActivity(), 150f));
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                final ListView duepaymenyList = (ListView) layout.findViewById(R.id.dueDateListLV);

                dropDownAdapter = new ArrayAdapter<String>(context, R.layout.autocomplete_product_list, R.id.text1, dueDateOptions);
                duepaymenyList.setAdapter(dropDownAdapter);
                try {
                    duepaymenyList.setOnItemClickListener(new ia(this, popUp));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                // Right-to-left layouts open the dropdown to the other side
                if (deviceSetting.getSelectedLanguageCode() == 11)
                    popUp.showAsDropDown(mDueDateTV, (size.x * -15 / 100) - 0, 0);
                else
                    popUp.showAsDropDown(mDueDateTV, (size.x * 15 / 100) - 0, 0);
            }
            // The keyboard is requested even when there are no options and no popup is shown.
            showSoftKeyboard();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private double getOpeningStockRate() {
        String rate = openingStockRateEdt.getText().toString().trim();

        try {
            if (Utils.isStringNotNull(rate)) {
                // An empty or unparsable rate gives 0. This call passes 10 where the quantity
                // parses pass 12.
                return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), rate, 10);
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return 0d;
    }

    /**
     * Each watcher keeps the text from before the edit. A non-null result from
     * getValidArgumentsToEnter replaces the text and moves the cursor to the end. That setText
     * runs the same watcher again, and the loop ends only when the utility returns null.
     */
    private void addNumberFormatWatchers() {
        openingStockEdt.addTextChangedListener(new TextWatcher() {

            String previousText = "";

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence chars, int start, int before, int count) {
                previousText = chars.toString();
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                String validText = Utils.getValidArgumentsToEnter(chars.toString(), previousText, decimalSeparator);
                if (validText != null) {
                    openingStockEdt.setText(validText);
                    openingStockEdt.setSelection(validText.length());
                }
            }
        });
        openingStockRateEdt.addTextChangedListener(new TextWatcher() {

            String previousText = "";

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence chars, int start, int before, int count) {
                previousText = chars.toString();
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                String validText = Utils.getValidArgumentsToEnter(chars.toString(), previousText, decimalSeparator);
                if (validText != null) {
                    openingStockRateEdt.setText(validText);
                    openingStockRateEdt.setSelection(validText.length());
                }
            }
        });
        minimumStockEdt.addTextChangedListener(new TextWatcher() {

            String previousText = "";

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence chars, int start, int before, int count) {
                previousText = chars.toString();
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                String validText = Utils.getValidArgumentsToEnter(chars.toString(), previousText, decimalSeparator);
                if (validText != null) {
                    minimumStockEdt.setText(validText);
                    minimumStockEdt.setSelection(validText.length());
                }
            }
        });
    }

    /**
     * Mode 0 uses roundToNearest, mode 1 roundUpToMultiple and mode 2 roundDownToMultiple. Any
     * other mode gives (0, 0). The difference is due minus the rounded value, both rounded to 2
     * decimals. It is positive when rounding lowers the amount: for a due of 123.45 rounded to
     * 124.00, the difference is -0.55.
     */
    private RoundOff buildRoundOff(double due, double pattern, int roundOffMode) {
        double diffValue = 0;
        double nearestValue = 0;
        if (roundOffMode == 0) {
            diffValue = Utils.round(due - roundToNearest(due, pattern), 2);
            nearestValue = Utils.round(roundToNearest(due, pattern), 2);
        } else if (roundOffMode == 1) {
            diffValue = Utils.round(due - roundUpToMultiple(due, pattern), 2);
            nearestValue = Utils.round(roundUpToMultiple(due, pattern), 2);
        } else if (roundOffMode == 2) {
            diffValue = Utils.round(due - roundDownToMultiple(due, pattern), 2);
            nearestValue = Utils.round(roundDownToMultiple(due, pattern), 2);
        }
        return new RoundOff(nearestValue, diffValue);
    }
}
