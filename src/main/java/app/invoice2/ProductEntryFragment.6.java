package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DeviceSelectListener;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.scanner.BarcodeScanResult;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.e_2;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.ProductListAdapter3;
import app.viewmodel.PreviewInvoiceViewModel;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.RoundOff;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import e.c_2;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductEntryFragment extends e_2
        implements DialogActions,
        QuantityListener,
        DatePickerDialog.OnDateSetListener,

        DeviceSelectListener.DeviceSelectCallback, FormatNoDialog2.FormatNoListener, RoundOffDialog.ClientSelectionCallback, TransactionSettingTypeDialog.TransactionSettingTypeListener,

        FormatNoDialog.SaveCallback, BarcodeScannerDialog.ScannerCallback, MessageDialogFragment2.MessageListener, RefreshAction, View.OnClickListener {
    PreviewInvoiceViewModel presenter;
    private Context context;
    /**
     * Name matches in this list are filled in directly on save.
     */
    private List<ProductEntity> allProducts3;
    /**
     * Name matches in this list lead to a confirmation dialog on save.
     */
    private List<ProductEntity> allProducts2;
    private ProductListAdapter3 itemAdapter;
    private ProductEntity selectedProduct;
    private List<ProductEntity> selectedProducts;
    /**
     * getOverduePeriodIndex searches this list of labels for the default overdue period.
     */
    private ArrayList<String> attachmentNames;
    private DeviceSettingEntity deviceSettings2;
    private List<TaxEntity> secondaryTaxEntities;
    private int discountType;
    private boolean barcodeScannerEnabled;
    private List<ListItemCustomFieldModel> customFields;
    private List<ClientEntity> clients;
    /**
     * A value of 2 makes readDueDate treat dateValueText as a due date.
     */
    private int currentIndex;
    private boolean isInitialized;
    private final c_2<BarcodeScanResult> barcodeScanLauncher;
    EditText itemCodeInput;
    AutoCompleteTextView productNameInput;
    DecimalEditText discountInput;
    EditText descriptionInput;
    TextView customFieldsToggle;
    EditText noteInput;
    LinearLayout customFieldsContainer;
    RecyclerView chargesList;
    RecyclerView customFieldList;
    EditText barcodeInput;
    RelativeLayout barcodeLayout;
    LinearLayout barcodeLayout3;
    SwitchCompat enableInvoiceSwitch;
    LinearLayout discountLayout;
    TextView summaryText;
    RelativeLayout customLayout;
    DecimalEditText minStockInput;
    AccountAutoCompleteView accountInput;
    DecimalEditText maxStockInput;
    DecimalEditText openingStockInput;
    TextView accountLabel;
    TextView dateValueText;
    LinearLayout accountContainer;
    RelativeLayout accountRow;
    LinearLayout bluetoothLayout;
    DecimalEditText quantityInput;
    LinearLayout additionalDetailsContainer;
    TextView additionalDetailsToggle;
    RelativeLayout optionsLayout;
    AutoCompleteTextView clientInput;
    TextView addressView;
    TextView dateLabel;
    TextView dueLabel;
    TextView emailView;
    TextView headerText;
    c_2<Intent> activityLauncher;

    /**
     * Returns only the selected taxes, each deep-copied so later edits to the product's taxes
     * leave secondaryTaxEntities unchanged. A null list gives an empty list.
     */
    private List<TaxEntity> getSelectedTaxEntities() {
        List<TaxEntity> selectedTaxes = new ArrayList<>();
        if (secondaryTaxEntities != null) {
            for (int i = 0; i < secondaryTaxEntities.size(); i++) {
                if (secondaryTaxEntities.get(i).isTaxSelected()) {
                    selectedTaxes.add(cloneTax(secondaryTaxEntities.get(i)));
                }
            }
        }
        return selectedTaxes;
    }

    private void showProductDropDown(ArrayList<ProductEntity> productEntities, View anchor, boolean showIfEmpty) {
        try {
            // The drop-down opens only when showIfEmpty is true and the list is non-empty. It
            // always opens on accountInput.
            if (showIfEmpty && Utils.isObjNotNull(productEntities) && productEntities.size() > 0) {
                accountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void displayClientDetails(ClientEntity selectedClient) {
        if (Utils.isObjNotNull(selectedClient)) {
            // This runs before presenter.setClient, so the presenter still holds the previous
            // client at that point.
            if (deviceSettings2.getInvoicePaymentTracking() == 1) {
                resetSignatureIfClientChanged(selectedClient);
            }
            clientInput.setText(Utils.getAccountName(getActivity(), selectedClient.getOrgName()));
            if (TextUtils.isEmpty(selectedClient.getEmail())) {
                emailView.setVisibility(View.GONE);
            } else {
                emailView.setVisibility(View.VISIBLE);
                emailView.setText(selectedClient.getEmail());
            }
            if (TextUtils.isEmpty(selectedClient.getNumber())) {
                dueLabel.setVisibility(View.GONE);
            } else {
                dueLabel.setVisibility(View.VISIBLE);
                dueLabel.setText(selectedClient.getNumber());
            }
            // The shipping address goes to dateLabel and the number to dueLabel. Empty addresses
            // show the no-address text, and an empty email or number hides its view.
            if (TextUtils.isEmpty(selectedClient.getShippingAddress())) {
                dateLabel.setText(getString(R.string.no_address_available));
            } else {
                dateLabel.setText(selectedClient.getShippingAddress());
            }
            if (TextUtils.isEmpty(selectedClient.getAddress())) {
                addressView.setText(getString(R.string.no_address_available));
            } else {
                addressView.setText(selectedClient.getAddress());
            }

            presenter.setClient(selectedClient);
            accountContainer.setVisibility(View.GONE);
            accountRow.setVisibility(View.VISIBLE);
            accountLabel.setText(Utils.getAccountName(getActivity(), selectedClient.getOrgName()));
        } else {
            emailView.setText("");
            addressView.setText("");
            dueLabel.setText("");
            dateLabel.setText("");
            presenter.setClient(null);
            accountRow.setVisibility(View.GONE);
            accountContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches the whole client text against organisation names, ignoring case, and returns the
     * first match. With no match the presenter's client is cleared. With a null client list the
     * presenter is left untouched.
     */
    private ClientEntity findClientByName() {
        if (Utils.isObjNotNull(clients)) {
            for (int i = 0; i < clients.size(); i++) {
                if (clients.get(i).getOrgName().equalsIgnoreCase(clientInput.getText().toString())) {
                    return clients.get(i);
                }
            }
            presenter.setClient(null);
        }
        return null;
    }

    private void onProductItemSelected(AdapterView<?> parent, View view, int index, long id) {
        // The list position is passed directly as the price mode.
        setPriceMode(index);
    }

    private void toggleAdditionalDetails(boolean showAdditional) {
        if (showAdditional) {
            additionalDetailsContainer.setVisibility(View.VISIBLE);
            // Expanded sections show a down arrow and collapsed ones a right arrow.
            additionalDetailsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
        } else {
            additionalDetailsContainer.setVisibility(View.GONE);
            additionalDetailsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.keyboard_arrow_right_accent, 0);
        }
    }

    // Deep copy through a JSON round trip.
    private TaxEntity cloneTax(TaxEntity sourceTax) {

        String jsonValue = new Gson().toJson(sourceTax);
        return new Gson().fromJson(jsonValue, TaxEntity.class);
    }

    private void onDiscardProduct(DialogInterface dialog, int which) {
        // Discarding clears the selection, so the next save takes the name-matching paths.
        selectedProduct = null;

        dialog.dismiss();
    }

    private String formatDate(Date date) {
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat()), date);
    }

    private void onConfirmClearProduct(DialogInterface dialog, int which) {
        // Loading is started before the dialog is dismissed.
        loadInBackground();
        dialog.dismiss();
    }

    private void toggleRoundOffSection(boolean showDetails) {

        if (showDetails) {
            customFieldsContainer.setVisibility(View.VISIBLE);
            customFieldsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
        } else {
            customFieldsContainer.setVisibility(View.GONE);
            customFieldsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.keyboard_arrow_right_accent, 0);
        }
    }

    /**
     * Unlike formatDate, this returns an empty string when device settings are not loaded.
     */
    private String formatDateOrEmpty(Date date) {
        return Utils.isObjNotNull(deviceSettings2) ? DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat()), date) : "";
    }

    private void handleBarcodeScan(boolean showScanner) {
        // Nothing happens unless scanning is enabled. With always-ask on, a dialog is shown
        // instead of starting a scanner, and barcodeLayout3 is hidden on either path when
        // showScanner is true.
        if (barcodeScannerEnabled) {
            if (deviceSettings2.getBarcodeScannerAlwaysAsk()) {
                showPaymentTermsDialog();
            } else {
                startBarcodeScanner(showScanner);
            }
            if (showScanner) {
                barcodeLayout3.setVisibility(View.GONE);
            }
        }
    }

    private int getOverduePeriodIndex() {
        if (Utils.isObjNotNull(deviceSettings2.getDefaultOverdueTimePeriod())) {
            if (Utils.isObjNotNull(attachmentNames) && !deviceSettings2.getDefaultOverdueTimePeriod().equals("")) {
                // Non-digits are stripped, so "30 Days" becomes "30", which then gets a space and
                // the start_days string appended before being compared with attachmentNames. A
                // missing value, an empty value, a null list or no match gives index 0.
                String period = deviceSettings2.getDefaultOverdueTimePeriod().replaceAll("[^0-9]", "");
                int index = 0;
                if (!period.equals("")) {
                    period = period + " " + getString(R.string.start_days);
                }
                for (String name : attachmentNames) {
                    if (name.equals(period)) {
                        return index;
                    }
                    index++;
                }
            }
        }
        return 0;
    }

    private void requestBluetoothEnable() {
        final Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        try {
            // Any failure to launch the enable request is only logged.
            activityLauncher.a(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Math.round rounds halves up, so 122.5 to a multiple of 5 gives 24.5, then 25, then 125. A
     * zero roundTo gives 0, because the NaN or infinite quotient rounds to 0 or Long.MAX_VALUE and
     * is then multiplied by 0.
     */
    private double roundToNearest(double value, double roundTo) {
        return Math.round(value / roundTo) * roundTo;
    }

    private void saveCustomFieldValues() {
        // This holds for any non-null list, including an empty one, so the presenter's custom
        // fields are always replaced, possibly with an empty list.
        if (customFields.size() >= 0) {
            ArrayList<ListItemCustomFieldModel> customFieldValues = new ArrayList<>();
            // Only the rows the RecyclerView currently has as child views are read. Blank values
            // are skipped, and each taken value is cleared from its row.
            for (int n = 0; n < customFieldList.getChildCount(); n++) {
                ListItemCustomFieldModel listItemCustomFieldModel = new ListItemCustomFieldModel();
                View view = customFieldList.getChildAt(n);

                TextView textView = view.findViewById(R.id.fieldName);
                EditText editText = view.findViewById(R.id.fieldValue);
                if (Utils.isStringNotNull(editText.getText().toString())) {
                    listItemCustomFieldModel.setFieldName(textView.getText().toString());
                    listItemCustomFieldModel.setFieldValue(editText.getText().toString());
                    customFieldValues.add(listItemCustomFieldModel);
                    editText.setText("");
                    discountInput.requestFocus();
                }
            }
            presenter.setItemCustomFields(customFieldValues);
        }
    }

    /**
     * Device types other than built-in and Bluetooth do nothing.
     */
    private void startBarcodeScanner(boolean isFirstTime) {
        if (deviceSettings2.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
            onScanToggle(isFirstTime);
        } else if (deviceSettings2.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
            checkBluetoothScanner(isFirstTime);
        }
    }

    /**
     * For 101 and a multiple of 10, ceil(10.1) is 11, giving 110. A zero multiple gives NaN.
     */
    private double roundUpToMultiple(double value, double multiple) {
        return Math.ceil(value / multiple) * multiple;
    }

    private Date readDueDate() {
        Date date = null;
        // When currentIndex is 2, the due_on_receipt text means no date, and null is stored. In
        // every mode the text is parsed with the current display format, and the presenter
        // receives the step and the date even when the date is null.
        if (currentIndex == 2) {
            String dueDateStr = dateValueText.getText().toString();
            if (Utils.isStringNotNull(dueDateStr) && !dueDateStr.equals(getString(R.string.due_on_receipt))) {
                date = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat()), dueDateStr);
            }
        } else {
            String dateStr = dateValueText.getText().toString();
            if (Utils.isStringNotNull(dateStr)) {
                date = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat()), dateStr);
            }
        }
        presenter.setFormStep(currentIndex);

        presenter.setCreateDate2(date);
        return date;
    }

    private void showRoundOffDialog() {

        // The round-off base is the subtotal plus net tax. Failures to show the dialog are
        // reported to Crashlytics rather than thrown.
        final ArrayList<RoundOff> arrayList = buildRoundOffOptions(presenter.getSubtotal() + presenter.calculateNetTax());
        try {
            RoundOffDialog roundOffDialog = new RoundOffDialog(presenter.getSubtotal() + presenter.calculateNetTax(), arrayList, this);
            roundOffDialog.show(getChildFragmentManager(), "RoundOffList");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * For 109 and a multiple of 10, floor(10.9) is 10, giving 100. A zero multiple gives NaN.
     */
    private double roundDownToMultiple(double value, double multiple) {
        return Math.floor(value / multiple) * multiple;
    }

    private int daysForOverduePeriod(int periodType) {
        // Types 3 to 9 map to 7, 10, 15, 30, 45, 60 and 90 days. Any other type gives 0.
        int days = 0;
        switch (periodType) {
            case 3:
                days = 7;
                break;
            case 4:
                days = 10;
                break;
            case 5:
                days = 15;
                break;
            case 6:
                days = 30;
                break;
            case 7:
                days = 45;
                break;
            case 8:
                days = 60;
                break;
            case 9:
                days = 90;
                break;
        }
        return days;
    }

    private void selectScannerType(int groupType, boolean requestFocus) {
        if (groupType == Constance.BUILT_IN_DEVICE_SCANNER) {
            // Only the built-in branch stores the chosen device type. The Bluetooth branch leaves
            // it unchanged.
            deviceSettings2.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            Utils.openBarcodeScanner(barcodeScanLauncher, context);
        } else {
            if (groupType == Constance.BLUETOOTH_SCANNER) {
                final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // This is true only for a non-null adapter that is enabled. A missing or disabled
                // adapter falls through to the enable request with request code 8985, and a
                // failure to start it is ignored.
                if (Utils.isObjNotNull(bluetoothAdapter) && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                    toggleManualSearch(true);

                } else {
                    final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    try {
                        startActivityForResult(enableBtIntent, 8985);
                    } catch (final Exception ignored) {
                    }
                }
            }
        }
    }

    private void updateDiscount() {
        // Only a flat discount is updated. It takes quantityInput's text when products are
        // selected, otherwise "0". Totals are recomputed in every case.
        if (presenter.isFlatDiscount()) {
            if (Utils.isObjNotNull(selectedProducts) && selectedProducts.size() > 0) {
                presenter.setDiscountAmount2(quantityInput.getText().toString().trim());
            } else {
                presenter.setDiscountAmount2("0");
            }
        }
        presenter.calculateTotals();
    }

    private double readOpeningRate() {
        // The rate is read from maxStockInput. Blank or unparsable text gives 0.
        String rateStr = maxStockInput.getText().toString().trim();
        try {
            if (Utils.isStringNotNull(rateStr)) {
                return Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), rateStr, 10);
            } else {
                return 0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void saveProduct2() {
        try {
            long organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
            if (Utils.isObjNotNull(selectedProduct)) {
                // The clone is taken before the setters below run, so the background save gets the
                // product as it was before this edit.
                if (isInitialized) {
                    try {
                        ProductEntity productEntity = (ProductEntity) selectedProduct.clone();
                        new Thread(() -> saveProductPurchaseRate(productEntity)).start();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                saveCustomFieldValues();
                selectedProduct.setDescription(descriptionInput.getText().toString().trim());
                selectedProduct.setUnit(noteInput.getText().toString().trim());
                selectedProduct.setAppliedProductTaxList(getSelectedTaxEntities());
                selectedProduct.setQty(presenter.getDiscountValue());
                selectedProduct.setTotal(presenter.computeNetTotal());
                selectedProduct.setPurchaseRate(presenter.getAdjustmentValue());
                selectedProduct.setDiscountAmount(presenter.computeDiscountAmount());
                selectedProduct.setDiscountPercent(presenter.getTotalTax());
                selectedProduct.setDiscountFlag(presenter.getDiscountType());
                selectedProduct.setBarcode(barcodeInput.getText().toString().trim());
                selectedProduct.setListCustomFields(presenter.getItemCustomFields());
                onProductSelected(selectedProduct);
            } else {
                // Names are compared trimmed and case-insensitively. The first match in
                // allProducts3 is cloned and filled in from the form.
                boolean isNewProductMatched = false;
                for (int i = 0; i < allProducts3.size(); i++) {
                    if (allProducts3.get(i).getProductName().trim().toLowerCase().equals(productNameInput.getText().toString().trim().toLowerCase())) {
                        try {
                            selectedProduct = (ProductEntity) allProducts3.get(i).clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        isNewProductMatched = true;
                        break;
                    }
                }
                // This path does not re-read the custom-field rows. It uses whatever item custom
                // fields the presenter already holds.
                if (isNewProductMatched) {

                    selectedProduct.setDescription(descriptionInput.getText().toString().trim());
                    selectedProduct.setBarcode(barcodeInput.getText().toString().trim());
                    selectedProduct.setUnit(noteInput.getText().toString().trim());
                    selectedProduct.setAppliedProductTaxList(getSelectedTaxEntities());
                    selectedProduct.setQty(presenter.getDiscountValue());
                    selectedProduct.setTotal(presenter.computeNetTotal());
                    selectedProduct.setPurchaseRate(presenter.getAdjustmentValue());
                    selectedProduct.setDiscountAmount(presenter.computeDiscountAmount());
                    selectedProduct.setDiscountPercent(presenter.getTotalTax());
                    selectedProduct.setDiscountFlag(presenter.getDiscountType());
                    selectedProduct.setListCustomFields(presenter.getItemCustomFields());
                    onProductSelected(selectedProduct);
                } else {

                    // A name match in allProducts2 only sets selectedProduct to a clone and asks
                    // for confirmation. None of the form values are copied onto it here.
                    boolean isProductExist = false;

                    for (int i = 0; i < allProducts2.size(); i++) {
                        if (allProducts2.get(i).getProductName().trim().toLowerCase().equals(productNameInput.getText().toString().trim().toLowerCase())) {
                            try {
                                selectedProduct = (ProductEntity) allProducts2.get(i).clone();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                            isProductExist = true;
                            break;
                        }
                    }

                    if (isProductExist) {
                        showConfirmDialog();
                    } else {
                        saveCustomFieldValues();
                        selectedProduct = new ProductEntity();
                        selectedProduct.setProductName(productNameInput.getText().toString().trim());
                        selectedProduct.setProductCode("");
                        selectedProduct.setUnit(noteInput.getText().toString().trim());
                        selectedProduct.setOpeningStockRate(readOpeningRate());
                        selectedProduct.setRate(0);
                        selectedProduct.setDescription(descriptionInput.getText().toString().trim());
                        selectedProduct.setBarcode(barcodeInput.getText().toString().trim());
                        selectedProduct.setEnable(0);
                        selectedProduct.setDeviceCreatedDate(new Date());
                        selectedProduct.setModifiedDate(new Date());
                        selectedProduct.setOrgId(organisationId);
                        selectedProduct.setPushFlag(2);
                        selectedProduct.setAppliedProductTaxList(getSelectedTaxEntities());
                        selectedProduct.setQty(presenter.getDiscountValue());
                        selectedProduct.setTotal(presenter.computeNetTotal());
                        selectedProduct.setPurchaseRate(presenter.getAdjustmentValue());
                        selectedProduct.setDiscountAmount(presenter.computeDiscountAmount());
                        selectedProduct.setDiscountPercent(presenter.getTotalTax());
                        selectedProduct.setDiscountFlag(presenter.getDiscountType());
                        selectedProduct.setCreatedDate(deviceSettings2.getBookKeepingStartInDate());
                        selectedProduct.setListCustomFields(presenter.getItemCustomFields());
                        // Opening stock quantity is read from openingStockInput and minimum stock
                        // from minStockInput. If a parse fails, that quantity and any after it
                        // keep their defaults, but the invoice flag is still set.
                        if (enableInvoiceSwitch.isChecked()) {
                            String openingQtyStr = minStockInput.getText().toString().trim();
                            String minQtyStr = openingStockInput.getText().toString().trim();
                            try {
                                if (Utils.isStringNotNull(minQtyStr)) {
                                    selectedProduct.setOpeningStockQty(Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), minQtyStr, 12));
                                } else
                                    selectedProduct.setOpeningStockQty(0);
                                if (Utils.isStringNotNull(openingQtyStr)) {
                                    selectedProduct.setMinStockQty(Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), openingQtyStr, 12));
                                } else
                                    selectedProduct.setMinStockQty(0);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            selectedProduct.setEnableInvoice(enableInvoiceSwitch.isChecked());
                        } else {
                            selectedProduct.setOpeningStockQty(0);
                            selectedProduct.setMinStockQty(0);
                            selectedProduct.setEnableInvoice(enableInvoiceSwitch.isChecked());
                        }
                        // A new product starts disabled, with rate 0, push flag 2 and the
                        // bookkeeping start date as its created date. It is saved on a separate
                        // thread.
                        selectedProduct.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(getActivity(), "ProductEntity"));
                        new Thread(() -> saveProduct()).start();
                    }
                }
            }

            // The list is refreshed on every path, including the confirmation path, which has not
            // saved anything yet.
            if (itemAdapter != null) {
                itemAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private boolean hasRequiredProductFields() {
        String rateStr = discountInput.getText().toString().trim();
        String productName = productNameInput.getText().toString().trim();
        try {
            if (!Utils.isStringNotNull(productName)) {
                return false;
            }
            if (!Utils.isStringNotNull(rateStr)) {
                return false;
            }
            // A zero rate is rejected only when device settings are loaded. A rate that fails to
            // parse reaches the final return and passes.
            if (Utils.isObjNotNull(deviceSettings2) && Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), rateStr, 12) == 0) {
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

    // optionType: 0 rounds to nearest, 1 rounds up, 2 rounds down.
    private RoundOff createRoundOff(double subTotal, double multiple, int optionType) {
        // The amount is the subtotal minus the rounded total, so it is negative when rounding goes
        // up. For 123.4 to a multiple of 1: nearest gives 123 and 0.4, up gives 124 and -0.6, down
        // gives 123 and 0.4. Any other optionType returns 0 and 0.
        double roundOffAmount = 0;
        double roundedTotal = 0;
        if (optionType == 0) {
            roundOffAmount = Utils.round(subTotal - roundToNearest(subTotal, multiple), 2);
            roundedTotal = Utils.round(roundToNearest(subTotal, multiple), 2);
        } else if (optionType == 1) {
            roundOffAmount = Utils.round(subTotal - roundUpToMultiple(subTotal, multiple), 2);
            roundedTotal = Utils.round(roundUpToMultiple(subTotal, multiple), 2);
        } else if (optionType == 2) {
            roundOffAmount = Utils.round(subTotal - roundDownToMultiple(subTotal, multiple), 2);
            roundedTotal = Utils.round(roundDownToMultiple(subTotal, multiple), 2);
        }
        return new RoundOff(roundedTotal, roundOffAmount);
    }

    private void confirmClientChange() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        String clientName = clientInput.getText().toString().trim();
        // The client name is captured when the dialog is built and passed to the add-client
        // action. The dialog cannot be dismissed without choosing a button.
        alertDialogBuilder.setMessage(clientName + " " + getString(R.string.msg_select_instruments_name))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.add_client), (dialog, id) -> openAddClient(clientName, dialog, id))
                .setNegativeButton(getString(R.string.cancel), (dialog, id) -> clearClientName(dialog, id));
        AlertDialog customInfoDialogAlert = alertDialogBuilder.create();
        customInfoDialogAlert.setTitle(getString(R.string.confirm_add_accounts));
        customInfoDialogAlert.show();
    }

    // Conflict type 1 is a duplicate barcode, any other non-zero value a duplicate product name.
    private boolean validateProductFields() {
        int conflictType = checkBarcodeConflict();
        if (conflictType == 0) {
            return true;
        }
        if (conflictType == 1) {
            barcodeInput.setError(getString(R.string.msg_this_barcode_number_already_exists));
            // requestFocus has no effect on a view that is not focusable, so focus is enabled
            // first.
            barcodeInput.setFocusableInTouchMode(true);
            barcodeInput.setFocusable(true);
            barcodeInput.requestFocus();
            return false;
        }
        productNameInput.setError(getString(R.string.this_product_already_exists));
        productNameInput.setFocusableInTouchMode(true);
        productNameInput.setFocusable(true);
        productNameInput.requestFocus();
        return false;
    }

}
