package com.cydanex.bookkeeping.fragments;

import handlers.BackgroundLoader;
import handlers.CancelClickListener;
import handlers.ConfirmCustomerClickListener;
import handlers.ProductRateSaver;
import handlers.ProductSaver;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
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
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import presenters.InvoicePresenter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import scanner.BarcodeScanOptions;
import dialogs.ConfirmDeleteDialog;
import dialogs.ConfirmationDialog;

/**
 * Step one of a sale form: the client, the product being entered, discount, round-off, other
 * charges and the optional sections whose visibility comes from the device setting. It is the
 * callback target for the dialogs, pickers and scanner choices listed here.
 */
public class SalesStepOneFragment extends Fragment implements CustomFieldActionListener,
        FormatNoDialog.FormatNoListener, FieldChangeListener, AddProductDialog.OnProductAddedListener,
        DatePickerDialog.OnDateSetListener, PurchaseDialogHost.DialogCallback, ClientSelectionListener,
        TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener,
        DialogInterface.OnCancelListener, ConfirmDeleteDialog.ConfirmDialogListener, BarcodeScannerSettingDialog.ScannerChoiceListener,
        ConfirmationDialog.DialogResultListener {

    private Context context;
    InvoicePresenter salesPresenter;
    @BindView(R.id.termsConditionLl)
    LinearLayout termsConditionLl;
    @BindView(R.id.refNoLl)
    LinearLayout refNoLl;
    @BindView(R.id.poBodyLL)
    LinearLayout poBodyLL;
    @BindView(R.id.attachmentLl)
    LinearLayout attachmentLl;
    @BindView(R.id.customFieldFullLl)
    LinearLayout customFieldFullLl;
    @BindView(R.id.notesFullLl)
    LinearLayout notesFullLl;
    @BindView(R.id.notesTv)
    TextView notesTv;
    @BindView(R.id.notesEt)
    EditText notesEt;
    @BindView(R.id.headerFooterSignatureLl)
    LinearLayout headerFooterSignatureLl;
    private SalePurchaseTaxListAdapter taxListAdapter;
    private List<TaxEntity> otherTaxEntities;
    private DeviceSettingEntity deviceSetting;
    @BindView(R.id.mDueDateTV)
    TextView mDueDateTV;
    private ArrayList<String> dueDateOptions;
    private List<ClientEntity> clientList;
    private List<ProductEntity> allProducts2;
    private Handler handler;
    private List<ProductEntity> productList;
    @BindView(R.id.clientOrgName)
    AutoCompleteTextView clientOrgName;
    @BindView(R.id.productDiscountDropDown)
    AccountAutoCompleteView productDiscountDropDown;
    @BindView(R.id.productItemNameAutoEdt)
    AutoCompleteTextView productItemNameAutoEdt;
    @BindView(R.id.roundOffMinusRb)
    RadioButton roundOffMinusRb;
    @BindView(R.id.discountAmountEdt)
    DecimalEditText discountAmountEdt;
    @BindView(R.id.roundOffPlusRb)
    RadioButton roundOffPlusRb;
    @BindView(R.id.otherChargesBodyLL)
    LinearLayout otherChargesBodyLL;
    @BindView(R.id.otherChargeAllBodyLL)
    LinearLayout otherChargeAllBodyLL;
    @BindView(R.id.totalDiscountTaxAmountTv)
    TextView totalDiscountTaxAmountTv;
    @BindView(R.id.totalOtherChargesTv)
    TextView totalOtherChargesTv;
    @BindView(R.id.discountTaxBodyLL)
    LinearLayout discountTaxBodyLL;
    @BindView(R.id.edt_barcode)
    EditText edt_barcode;
    @BindView(R.id.inventorySwitch)
    SwitchCompat inventorySwitch;
    @BindView(R.id.productQtyEdt)
    DecimalEditText productQtyEdt;
    @BindView(R.id.openingStockEdt)
    DecimalEditText openingStockEdt;
    @BindView(R.id.minimumStockEdt)
    DecimalEditText minimumStockEdt;
    @BindView(R.id.productDescEdt)
    EditText productDescEdt;
    @BindView(R.id.productUnitEdt)
    EditText productUnitEdt;
    private boolean inventoryEnabled;
    private Gson gson;
    private List<ListItemCustomFieldModel> customFieldList;
    private ProductEntity selectedProduct;

    /**
     * Attached in loadDeviceSettings to the device-setting live data.
     */
    private final Observer<? super Boolean> booleanObserver;

    private final ActivityResultLauncher<BarcodeScanOptions> barcodeScanLauncher;

    ActivityResultLauncher<Intent> bluetoothEnableLauncher;

    /**
     * Must run after view binding, because it writes to bound views. Minus round-off is the
     * default, and the due date shows the first configured option until something else sets it.
     */
    private void initData() {
        context = getActivity();
        gson = new Gson();
        productList = new ArrayList<>();
        handler = new Handler();
        roundOffMinusRb.setChecked(true);
        roundOffPlusRb.setChecked(false);
        notesTv.setText(getString(R.string.notes_for, getString(R.string.sale)));
        notesEt.setHint(getString(R.string.notes_for, getString(R.string.sale)));

        dueDateOptions = new ArrayList<>();
        // The list was just created, so this always fills it from the resource array.
        if (dueDateOptions.size() == 0) {
            dueDateOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.arr_due_date_option)));
        }
        if (dueDateOptions.size() > 0) {
            mDueDateTV.setText(dueDateOptions.get(0));
        }
    }

    /**
     * Opens the discount drop-down only when the list has at least one entry. Any exception from
     * showing it is only logged.
     */
    private void showDiscountDropDown2(ArrayList<String> list, View v) {
        try {
            if (Utils.isObjNotNull(list) && list.size() > 0) {
                productDiscountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The loader runs on a new plain thread, not the UI thread, and gets this fragment as its
     * target.
     */
    private void startBackgroundLoad() {
        Thread checkUpdates = new Thread(new BackgroundLoader(SalesStepOneFragment.this));
        checkUpdates.start();

    }

    private void showDiscountDropDownOnFocus2(ArrayList<String> list, View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(list) && list.size() > 0) {
                productDiscountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setOtherChargesExpanded(boolean show) {
        if (show) {
            otherChargesBodyLL.setVisibility(View.VISIBLE);
            totalOtherChargesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            otherChargesBodyLL.setVisibility(View.GONE);
            totalOtherChargesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }

    }

    /**
     * Each optional section follows the JSON field-visibility flags. If the setting is null or
     * empty nothing is changed, and the layout defaults stay.
     */
    private void applyFieldVisibility() {
        deviceSetting = salesPresenter.getDeviceSetting();
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {
            FieldVisibilityEntity fieldVisibilityEntity = new Gson().fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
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
                // Comes after the flag check so it can override it: terms stay visible whenever
                // the presenter has them enabled, even if the flag hides them.
                if (salesPresenter.isTermsConditionEnabled()) {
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
                if (fieldVisibilityEntity.isShowPoNumberDate()) {
                    poBodyLL.setVisibility(View.VISIBLE);
                } else {
                    poBodyLL.setVisibility(View.GONE);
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
                    // A hidden other-charges section is shown again when a non-zero amount is
                    // already applied, so the amount never sits on the sale out of sight.
                    if(salesPresenter.getOtherCharges() != 0.0){
                        otherChargeAllBodyLL.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Looked up by hand in bindCustomFieldViews from the custom-field list-item ids, not bound by
     * ButterKnife.
     */
    RelativeLayout customFieldSettingRl;
    ConstraintLayout constraintLayout;
    RecyclerView customFieldRecyclerView;

    private void bindCustomFieldViews(View view) {

        customFieldSettingRl = view.findViewById(R.id.customFieldSettingRlListItem);
        constraintLayout = view.findViewById(R.id.customFieldSettingsll);
        customFieldRecyclerView = view.findViewById(R.id.customFieldRvListItem);
    }

    /**
     * Clearing the product means the next save goes through the name lookup instead of reusing it.
     */
    private void onDiscardProduct(DialogInterface dialog, int id) {
        selectedProduct = null;
        dialog.dismiss();
    }

    private void setDiscountExpanded(boolean show) {
        if (show) {
            discountTaxBodyLL.setVisibility(View.VISIBLE);
            totalDiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            discountTaxBodyLL.setVisibility(View.GONE);
            totalDiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }


    }

    /**
     * Takes taxes the user ticked plus those checked at the start. Each one is a Gson copy, so the
     * product's tax list never shares objects with the adapter's list. A null source gives an
     * empty list.
     */
    private List<TaxEntity> getSelectedTaxes() {
        List<TaxEntity> selectedTaxes = new ArrayList<>();
        for (int i = 0; otherTaxEntities != null && i < otherTaxEntities.size(); i++) {
            if (otherTaxEntities.get(i).isTaxSelected() || otherTaxEntities.get(i).isInitialChecked()) {
                selectedTaxes.add(copyTax(otherTaxEntities.get(i)));
            }
        }
        return selectedTaxes;
    }

    private void onReloadConfirmed(DialogInterface dialog, int id) {
        startBackgroundLoad();
        dialog.dismiss();
    }

    /**
     * Returns the first client whose org name matches the typed text exactly, ignoring case but
     * not surrounding spaces. Any exception here, such as a null list or name, is treated as no
     * match.
     */
    private ClientEntity findClientByOrgName() {
        try {
            for (int i = 0; i < clientList.size(); i++) {
                if (clientList.get(i).getOrgName().equalsIgnoreCase(clientOrgName.getText().toString())) {
                    return clientList.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * A JSON round trip makes a separate object from the serialised fields. Fields Gson skips,
     * such as transient ones, come back with default values.
     */
    private TaxEntity copyTax(TaxEntity taxEntity) {
        Gson gson = new Gson();
        String taxJson = gson.toJson(taxEntity);
        TaxEntity taxEntityNew = gson.fromJson(taxJson, TaxEntity.class);
        return taxEntityNew;
    }


    private void showRoundOffDialog() {
        // The round-off base is subtotal + tax + other charges, for example 100 + 18 + 5 = 123.
        // The same sum is passed to the option builder and to the dialog.
        ArrayList<RoundOff> list = buildRoundOffOptions((salesPresenter.getSubtotal() + salesPresenter.getTaxTotal() + salesPresenter.getOtherCharges()));
        try {
            PurchaseDialogHost newFragment = new PurchaseDialogHost(salesPresenter.getSubtotal() + salesPresenter.getTaxTotal() + salesPresenter.getOtherCharges(), list, this);
            newFragment.show(getChildFragmentManager(), "RoundOffList");


        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * The built-in choice is stored on the in-memory device setting before the camera scanner
     * opens. Without Bluetooth permission the Bluetooth choice does nothing.
     */
    private void selectBarcodeScanner(int scannerType, boolean isApplySettingToggle) {
        if (scannerType == Constance.BUILT_IN_DEVICE_SCANNER) {
            deviceSetting.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            Utils.openBarcodeScanner(barcodeScanLauncher, context);
        } else if (scannerType == Constance.BLUETOOTH_SCANNER) {
            // Bluetooth scanner selection
            if (Utils.isBluetoothPermissionAllowed(context)) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // Reduces to "adapter present and enabled". A device with no adapter falls through
                // to the enable request.
                if (Utils.isObjNotNull(adapter) && (!Utils.isObjNotNull(adapter) || adapter.isEnabled())) {
                    toggleBluetoothScanner(true);
                } else {
                    //Ask to enable Bluetooth
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    try {
                        // Launch failures are dropped silently, so no scanner is started.
                        bluetoothEnableLauncher.launch(enableBtIntent);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * With discount enabled, the typed amount applies only once products exist; otherwise it is
     * forced to "0". Totals are recomputed either way.
     */
    private void saveDiscountAmount() {
        if (salesPresenter.isDiscountEnabled()) {
            if (productList.size() > 0) {
                salesPresenter.setDiscountAmount(discountAmountEdt.getText().toString().trim());
            } else {
                salesPresenter.setDiscountAmount("0");
            }
        }
        salesPresenter.refreshTotals();
    }

    /**
     * Keeps only the digits of the stored period and adds " " and the day string. For example "30
     * days" becomes "30" and then "30 " plus that string, which must equal a resource option
     * exactly. No setting, an empty value or no match all give index 0.
     */
    private int getDefaultDueDateIndex() {
        if (!Utils.isObjNotNull(deviceSetting.getDefaultOverdueTimePeriod())) return 0;
        String defaultOverduePeriod = "";
        if (Utils.isObjNotNull(dueDateOptions) && !deviceSetting.getDefaultOverdueTimePeriod().equals("")) {
            defaultOverduePeriod = deviceSetting.getDefaultOverdueTimePeriod().replaceAll("[^0-9]", "");
            if (!defaultOverduePeriod.equals("")) {
                defaultOverduePeriod += " " + getString(R.string.day);
            }
            int index = 0;
            for (String dueDate : dueDateOptions) {
                if (dueDate.equals(defaultOverduePeriod)) {
                    return index;
                }
                index++;
            }
        }
        return 0;

    }

    /**
     * There are three paths: a product already picked is filled in and added; a name matching a
     * known product clones that product and asks about enabling it; anything else builds a new
     * product saved on a background thread.
     */
    private void saveProduct() {
        // Falls back to 0 when no organisation id is stored.
        long orgId = PreferenceUtils.readFromPreferences(getActivity(),
                "organisation_id", 0L);

        if (Utils.isObjNotNull(selectedProduct)) {
            if (inventoryEnabled) {
                try {
                    // The clone is taken before the setters below run. The rate saver therefore
                    // gets a separate object holding the values from before this edit.
                    ProductEntity productEntity = (ProductEntity) selectedProduct.clone();
                    Thread productRateSaverThread = new Thread(new ProductRateSaver(SalesStepOneFragment.this, productEntity));
                    productRateSaverThread.start();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            collectCustomFieldValues();
            selectedProduct.setDescription(productDescEdt.getText().toString().trim());
            selectedProduct.setUnit(productUnitEdt.getText().toString().trim());
            selectedProduct.setRate(salesPresenter.getRate());
            selectedProduct.setAppliedProductTaxList(getSelectedTaxes());
            selectedProduct.setQty(salesPresenter.getQty());
            selectedProduct.setTotal(salesPresenter.getTotal());
            selectedProduct.setDiscountAmount(salesPresenter.getDiscountAmount());
            selectedProduct.setDiscountPercent(salesPresenter.getDiscountPercent());
            selectedProduct.setDiscountFlag(salesPresenter.isDiscountFlag());
            selectedProduct.setBarcode(edt_barcode.getText().toString().trim());
            selectedProduct.setListCustomFields(salesPresenter.getCustomFieldValues());
            addProduct(selectedProduct);
        } else {
            if (!findProductByName()) {
                boolean productCloned = false;
                for (int i = 0; i < allProducts2.size(); i++) {
                    // The match ignores case and trims both sides. Only the first match is cloned.
                    if (allProducts2.get(i).getProductName().trim().equalsIgnoreCase(productItemNameAutoEdt.getText().toString().trim())) {
                        try {
                            selectedProduct = (ProductEntity) allProducts2.get(i).clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        // Set even if cloning failed, so the enable dialog can open with
                        // selectedProduct still null.
                        productCloned = true;
                        break;
                    }
                }

                if (productCloned) {
                    showEnableProductDialog();
                } else {
                    selectedProduct = new ProductEntity();
                    collectCustomFieldValues();
                    selectedProduct.setProductName(productItemNameAutoEdt.getText().toString().trim());
                    selectedProduct.setProductCode("");
                    selectedProduct.setUnit(productUnitEdt.getText().toString().trim());
                    selectedProduct.setOpeningStockRate(getOpeningStockRate());
                    selectedProduct.setDescription(productDescEdt.getText().toString().trim());
                    selectedProduct.setBarcode(edt_barcode.getText().toString().trim());
                    selectedProduct.setEnable(0);
                    selectedProduct.setDeviceCreatedDate(new Date());
                    selectedProduct.setModifiedDate(new Date());
                    selectedProduct.setOrgId(orgId);
                    selectedProduct.setTotal(salesPresenter.getTotal());
                    selectedProduct.setPushFlag(2);
                    selectedProduct.setRate(salesPresenter.getRate());
                    selectedProduct.setAppliedProductTaxList(getSelectedTaxes());
                    selectedProduct.setQty(salesPresenter.getQty());
                    selectedProduct.setTotal(salesPresenter.getTotal());
                    selectedProduct.setDiscountAmount(salesPresenter.getDiscountAmount());
                    selectedProduct.setDiscountPercent(salesPresenter.getDiscountPercent());
                    selectedProduct.setDiscountFlag(salesPresenter.isDiscountFlag());
                    selectedProduct.setCreatedDate(deviceSetting.getBookKeepingStartInDate());

                    selectedProduct.setListCustomFields(salesPresenter.getCustomFieldValues());

                    if (inventorySwitch.isChecked()) {
                        String totalInventoryStr = minimumStockEdt.getText().toString().trim();
                        String openingQty = openingStockEdt.getText().toString().trim();
                        try {
                            if (Utils.isStringNotNull(openingQty)) {
                                // Both stock fields are parsed with the currency format. An empty
                                // field stores 0. If parsing fails, the exception is only logged
                                // and the failing field and any after it keep their previous
                                // values.
                                selectedProduct.setOpeningStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), openingQty, 12));
                            } else {
                                selectedProduct.setOpeningStockQty(0);
                            }
                            if (Utils.isStringNotNull(totalInventoryStr)) {
                                selectedProduct.setMinStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), totalInventoryStr, 12));
                            } else {
                                selectedProduct.setMinStockQty(0);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        selectedProduct.setEnableInvoice(inventorySwitch.isChecked());
                    } else {
                        selectedProduct.setCreatedDate(deviceSetting.getBookKeepingStartInDate());
                        selectedProduct.setOpeningStockQty(0);
                        selectedProduct.setMinStockQty(0);
                        selectedProduct.setEnableInvoice(inventorySwitch.isChecked());
                    }
                    // Assigned last, after all other fields, just before the background
                    // ProductSaver starts.
                    selectedProduct.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(getActivity(), "ProductEntity"));
                    Thread thread = new Thread(new ProductSaver(SalesStepOneFragment.this));
                    thread.start();
                }
            } else {
                collectCustomFieldValues();
                selectedProduct.setDescription(productDescEdt.getText().toString().trim());
                selectedProduct.setBarcode(edt_barcode.getText().toString().trim());
                selectedProduct.setUnit(productUnitEdt.getText().toString().trim());
                selectedProduct.setRate(salesPresenter.getRate());
                selectedProduct.setAppliedProductTaxList(getSelectedTaxes());
                selectedProduct.setQty(salesPresenter.getQty());
                selectedProduct.setTotal(salesPresenter.getTotal());
                selectedProduct.setDiscountAmount(salesPresenter.getDiscountAmount());
                selectedProduct.setDiscountPercent(salesPresenter.getDiscountPercent());
                selectedProduct.setDiscountFlag(salesPresenter.isDiscountFlag());
                selectedProduct.setListCustomFields(salesPresenter.getCustomFieldValues());
                addProduct(selectedProduct);
            }
        }


        // Runs on every path, including right after the background save has started.
        taxListAdapter.notifyDataSetChanged();
    }

    /**
     * An empty name or quantity fails. A quantity that parses to zero fails only when a device
     * setting is loaded. An unparsable quantity is logged and counts as valid.
     */
    private boolean isProductInputValid() {
        String qtyStr = productQtyEdt.getText().toString().trim();
        String itemName = productItemNameAutoEdt.getText().toString().trim();
        //validation of product item data

        try {
            if (!Utils.isStringNotNull(itemName)) {
                return false;
            }
            if (!Utils.isStringNotNull(qtyStr)) {
                return false;
            }
            if (Utils.isObjNotNull(deviceSetting) && Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), qtyStr, 12) == 0) {
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;

    }

    private void loadDeviceSettings() {
        deviceSetting = salesPresenter.getDeviceSetting();
        if (Utils.isObjNotNull(deviceSetting)) {
            salesPresenter.setDeviceSetting(deviceSetting);
            salesPresenter.applyDeviceSetting(deviceSetting);

            salesPresenter.setOrganisationId(AccountingApplication.getInstance().getOrganisationId());
            //to observe device setting change in this activity

            salesPresenter.getDeviceSettingLiveData().observe(requireActivity(), booleanObserver);
        }
    }

    private void showAddCustomerDialog() {
        // Not cancelable, so the user must answer yes or no. The trimmed name goes both into the
        // message and to the confirm listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String cInputName = clientOrgName.getText().toString().trim();
        builder.setMessage(cInputName + " " + getString(R.string.msg_not_customer))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new ConfirmCustomerClickListener(SalesStepOneFragment.this, cInputName))
                .setNegativeButton(getString(R.string.no), new CancelClickListener(SalesStepOneFragment.this));
        AlertDialog alert = builder.create();
        alert.setTitle(getString(R.string.msg_no_customer));
        alert.show();
    }

    private boolean validateProductUniqueness() {
        // 0 means no conflict. 1 puts the error on the barcode field; any other value puts it on
        // the product name.
        int mCheckInvoiceType = checkBarcodeConflict();
        if (mCheckInvoiceType != 0) {
            if (mCheckInvoiceType == 1) {
                edt_barcode.setError(getString(R.string.same_barcode_warn_msg));
                // Made focusable first so requestFocus can take effect on the field carrying the
                // error.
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
     * Reads only the row views the RecyclerView has attached, so rows scrolled off screen are not
     * collected. Rows with an empty value are skipped. Each value read is cleared, so a second
     * call finds nothing, and focus goes back to quantity.
     */
    private void collectCustomFieldValues() {
        if (customFieldList.size() >= 0) {
            ArrayList<ListItemCustomFieldModel> list = new ArrayList<>();
            for (int i = 0; i < customFieldRecyclerView.getChildCount(); i++) {
                ListItemCustomFieldModel listItemCustomFieldModel = new ListItemCustomFieldModel();
                View v = customFieldRecyclerView.getChildAt(i);
                TextView textView = v.findViewById(R.id.edt_custom_field_name);
                EditText editText = v.findViewById(R.id.edt_custom_field_value);
                if (Utils.isStringNotNull(editText.getText().toString())) {
                    listItemCustomFieldModel.setFieldName(textView.getText().toString());
                    listItemCustomFieldModel.setFieldValue(editText.getText().toString());
                    list.add(listItemCustomFieldModel);
                    editText.setText("");
                    productQtyEdt.requestFocus();
                }
            }
            salesPresenter.setCustomFieldValues(list);
        }
    }

}
