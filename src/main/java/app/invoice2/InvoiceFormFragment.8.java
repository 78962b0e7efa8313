package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import dialogs.CustomAlertDialogFragment;
import app.dialogs.DeviceSelectListener;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.OptionDialogFragment;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.viewmodel.SalesInvoiceViewModel;

import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.e_2;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.ListItemAddCustomFieldsActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SriLankaInvoiceDetails;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import app.adapters.ProductListAdapter3;
import app.adapters.ProductTaxAdapter;

public class InvoiceFormFragment extends e_2 implements View.OnClickListener, QuantityListener, FormatNoDialog2.FormatNoListener, DialogActions, DeviceSelectListener.DeviceSelectCallback, DatePickerDialog.OnDateSetListener, RoundOffDialog.RoundOffListener, RefreshAction, TransactionSettingTypeDialog.TransactionSettingTypeListener, FormatNoDialog.SaveCallback, DialogInterface.OnCancelListener, OptionDialogFragment.OptionListener,
        BarcodeScannerDialog.ScannerCallback, CustomAlertDialogFragment.MessageListener {
    SalesInvoiceViewModel presenter;
    TextView grandTotalText;
    TextView balanceDueText;
    TextView chargeView;
    TextView advanceText;
    TextView paidNowText;
    DecimalEditText roundOffEdit;
    LinearLayout advanceRow;
    TextView balanceText;
    TextView discountText;
    TextView adjustmentText;
    TextView adjustmentText2;
    LinearLayout taxLayout;
    TextView dueDateText;
    TextView cartSummaryLabel;
    RecyclerView accountRecyclerView;
    RelativeLayout extendedViewContainer;
    ConstraintLayout customFieldsPanel;
    LinearLayout cameraLayout;
    DecoratedBarcodeView barcodeView;
    EditText barcodeInput;
    LinearLayout cartContainer;
    LinearLayout emptyCartLayout;
    AutoCompleteTextView productNameInput;
    View footerContainer2;
    private DeviceSettingEntity deviceSettings;
    private Context appContext;
    LinearLayout barcodeLayout2;
    private final int requestCode;
    private List<ProductEntity> products;
    private List<ProductEntity> allProducts;
    private List<ProductEntity> barcodeProducts;
    private List<TaxEntity> taxes2;
    private boolean isEditMode;
    e.c_2<Intent> bluetoothEnableLauncher;
    DecimalEditText quantityInput;
    DecimalEditText rateInput;
    DecimalEditText discountInput2;
    TextView accountLabel;
    TextView barcodeLabel;
    private ArrayAdapter autoCompleteAdapter;
    private ArrayList<String> dueDateOptions;
    EditText descriptionInput;
    AutoCompleteTextView accountNameInput;
    RelativeLayout discountLayout;
    LinearLayout discountRow;
    TextView invoiceRefLabelView;
    RelativeLayout customFieldsLayout;
    RelativeLayout chargesContainer2;
    RelativeLayout paidNowLayout;
    RelativeLayout chargesLayout;
    RelativeLayout balanceLayout;
    TextView clientNameLabel;
    EditText additionalInfoEdit;
    TextView dateLabelView;
    LinearLayout extraChargesLayout;
    TextView supplyDateText;
    private ProductTaxAdapter productAdapter;
    private ProductListAdapter3 productListAdapter;
    private ProductEntity selectedProduct;
    private String searchText;
    private String lastBarcode;

    private List<ClientEntity> clients;
    private ClientEntity selectedClient;

    /**
     * Name and quantity are required. With device settings present, the quantity is parsed in the
     * currency format and must not be zero, so "0" is rejected. Without settings, any non-empty
     * quantity passes.
     */
    private boolean isInputValid() {
        String qty = quantityInput.getText().toString().trim();
        String name = productNameInput.getText().toString().trim();

        try {
            if (!Utils.isStringNotNull(name)) {
                return false;
            }

            if (!Utils.isStringNotNull(qty)) {
                return false;
            }

            if (Utils.isObjNotNull(deviceSettings)) {
                double qtyMultiplier = 0;
                qtyMultiplier = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), qty, 12);

                return qtyMultiplier != 0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return true;
    }

    // 1: the barcode belongs to another product, 2: this product already has a different barcode
    private int checkBarcodeConflict() {
        String barcode = barcodeInput.getText().toString();

        int val = 0;

        if (Utils.isStringNotNull(barcode)) {
            if (Utils.isListNotNull(barcodeProducts)) {
                for (ProductEntity localProduct : barcodeProducts) {
                    if (localProduct.getBarcode().equals(barcode) && !productNameInput.getText().toString().equalsIgnoreCase(localProduct.getProductName())) {
                        val = 1;
                        break;
                    } else if (Utils.isStringNotNull(localProduct.getBarcode())) {

                        if (!localProduct.getBarcode().equals(barcode) && productNameInput.getText().toString().equalsIgnoreCase(localProduct.getProductName())) {
                            val = 2;
                            break;
                        }
                    }
                }
            }
        }

        return val;
    }

    /**
     * Does nothing visible when there are no options, but the keyboard is still hidden. Errors are
     * recorded, not thrown.
     */
    private void showSuggestionPopup() {
        try {
            if (Utils.isObjNotNull(dueDateOptions)) {
                if (dueDateOptions.size() > 0) {

                    Point point = Utils.getScreenHeightWidth(getActivity());

                    LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    int width = point.x;
                    View inflate_view = inflater.inflate(R.layout.product_variants_layout, null, false);

                    // The popup is 80% of screen width and 150dp tall. Multiplying before dividing
                    // keeps the integer result. Example: width 1080 gives 864px.
                    PopupWindow popUp = new PopupWindow(inflate_view, width * 80 / 100, Utils.convertDpToPx(getActivity(), 150));
                    popUp.setFocusable(true);
                    popUp.setOutsideTouchable(true);
                    ListView listView = inflate_view.findViewById(R.id.list_variants);

                    autoCompleteAdapter = new ArrayAdapter(appContext, R.layout.spinner_list_item, R.id.nameText, dueDateOptions);
                    listView.setAdapter(autoCompleteAdapter);

                    popUp.setElevation(10.00f);

                    try {
                        listView.setOnItemClickListener((parent, view, position, id) -> {
                            this.onPopupItemSelected(popUp, parent, view, position, id);
                        });
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }

                    // Language code 11 uses the negative offset. Example: width 1080 shifts by
                    // -162 instead of +162.
                    if (deviceSettings.getSelectedLanguageCode() == 11) {
                        popUp.showAsDropDown(dueDateText, -width * 15 / 100, 0);
                    } else {
                        popUp.showAsDropDown(dueDateText, (int) (width * 15 / 100), -0);
                    }
                }
            }

            hideKeyboard();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Conflict 1 marks the barcode field, 2 marks the name field. The view is made focusable
     * before requestFocus, which does nothing on a non-focusable view.
     */
    private boolean validateProductInput() {
        int conflict = checkBarcodeConflict();
        if (conflict != 0) {
            if (conflict == 1) {
                barcodeInput.setError(getString(R.string.label_barcode_conflict));
                barcodeInput.setFocusableInTouchMode(true);
                barcodeInput.setFocusable(true);
                barcodeInput.requestFocus();
            } else {
                productNameInput.setError(getString(R.string.label_change_name));
                productNameInput.setFocusableInTouchMode(true);
                productNameInput.setFocusable(true);
                productNameInput.requestFocus();
            }
            return false;
        }
        return true;
    }

    private void saveInvoice(View view) {
        if (isInputValid()) {
            if (!validateProductInput()) return;
            String rate = rateInput.getText().toString().trim();
            if (!Utils.isStringNotNull(rate)
                    || Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), rate, 10) == 0) {
                Utils.showToastMsg(getActivity(), appContext.getString(R.string.alert_enter_amount));
            }

            Utils.shouldClickButton(view);
            saveProductEntry();
            applyReceivedAmount();

        } else {
            String msg = getString(R.string.label_fill_all_filed);
            Utils.showToastMsg(getActivity(), msg);
        }
    }

    /**
     * Drops the selected product when the typed name, trimmed and ignoring case, matches no known
     * product. This keeps an edited name from staying tied to the earlier pick.
     */
    private void clearStaleProduct() {
        if (selectedProduct != null) {
            boolean flag = false;

            for (int i = 0; i < allProducts.size(); i++) {
                if (allProducts.get(i).getProductName().trim().equalsIgnoreCase(productNameInput.getText().toString().trim())) {
                    flag = true;
                }
            }

            if (!flag) {
                selectedProduct = null;
            }
        }
    }

    /**
     * On hides the barcode and scanner views and shows the discount input. Off reverses that. The
     * cart summary appears only with products in the list, and the scanner row only when the
     * device enables it. Totals are recalculated in both cases.
     */
    private void onBarcodeSwitchChanged(CompoundButton button, boolean on) {
        if (on) {
            presenter.setInvoiceGenerated(false);
            adjustmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dark_dropdown_down, 0);
            productNameInput.clearFocus();
            barcodeLabel.setVisibility(View.GONE);
            adjustmentText.setVisibility(View.GONE);
            cameraLayout.setVisibility(View.GONE);
            discountInput2.setVisibility(View.VISIBLE);
            cartSummaryLabel.setVisibility(View.GONE);
            presenter.setProgressVisible(false);
            barcodeLayout2.setVisibility(View.GONE);
        } else {
            presenter.setInvoiceGenerated(true);

            discountInput2.setVisibility(View.GONE);
            barcodeLabel.setVisibility(View.VISIBLE);
            adjustmentText.setVisibility(View.VISIBLE);
            if (Utils.isObjNotNull(products) && products.size() > 0) {
                cartSummaryLabel.setVisibility(View.VISIBLE);
            }
            if (deviceSettings.isBarcodeScannerEnable()) {
                barcodeLayout2.setVisibility(View.VISIBLE);
            }
            productNameInput.clearFocus();
            presenter.setProgressVisible(true);
        }
        presenter.recalculateTotals();
        productListAdapter.notifyDataSetChanged();
    }

    private void setCustomFieldsClickListeners() {
        customFieldsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(intent);
            }
        });
        customFieldsPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * A client of type 5 opens AddClientActivity prefilled with the current search text; its
     * result comes back under request code 1507. Other types become the selected client.
     */
    private void onClientSelected(AdapterView parent, View view, int position, long id) {
        try {
            ClientEntity clientEntity = (ClientEntity) parent.getAdapter().getItem(position);
            selectedClient = clientEntity;
            switch (clientEntity.getClientType()) {
                case 5:
                    Intent intent = new Intent(getActivity(), AddClientActivity.class);
                    intent.putExtra("client_type", 1);
                    intent.putExtra("get_result", "");
                    intent.putExtra("client_name", searchText);
                    startActivityForResult(intent, 1507);
                    accountNameInput.setText(Utils.getAccountName(getActivity(), searchText));

                    break;

                default:
                    if (Utils.isObjNotNull(selectedClient)) {
                        // Enabled only when the contact person name contains the localized
                        // retailer label, ignoring case. A null name gives false.
                        presenter.setEnabled(selectedClient.getContactPersonName() != null && selectedClient.getContactPersonName().toLowerCase().contains(getString(R.string.label_retailer).toLowerCase()));
                    }

                    accountNameInput.clearFocus();
                    if (Utils.isObjNotNull(selectedClient)) {
                        setClient(selectedClient);
                    }

            }

            Utils.hideKeyboard(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This runs posted, so the view or activity may have gone away between posting and running;
     * hence the checks before showing.
     */
    private void showClientDropDown() {
        try {
            // Only show the dropdown while the view and the activity are still alive
            if (accountNameInput.isAttachedToWindow() &&
                    isAdded() &&
                    !requireActivity().isFinishing() &&
                    !requireActivity().isDestroyed()) {

                accountNameInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the supply date and additional info from the sale's stored JSON. Malformed JSON is
     * ignored and treated as having no details.
     */
    private void applySriLankaDetails(SalesEntity sales) {
        try {
            SriLankaInvoiceDetails details = null;
            if (Utils.isStringNotNull(sales.getSriLankaInvoiceDetails())) {
                try {
                    details = new Gson().fromJson(sales.getSriLankaInvoiceDetails(), SriLankaInvoiceDetails.class);
                } catch (Exception ignored) {

                }
            }

            Date date = null;
            // A supply date of zero or less counts as unset.
            if (Utils.isObjNotNull(details) && details.getDateOfSupply() > 0) {
                date = new Date(details.getDateOfSupply());
            }

            // Fall back to a validated date when Sri Lanka tax invoices are enabled and no date is set
            if (!Utils.isObjNotNull(date) && presenter.isSaving() && SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSettings)) {
                date = DateUtil.getValidatedDate(deviceSettings);
            }

            String additionalInfo = "";
            if (details != null && Utils.isStringNotNull(details.getAdditionalInfo())) {
                additionalInfo = details.getAdditionalInfo();
            }

            presenter.setDueDate(date);
            presenter.setNumberFormat(additionalInfo);
            // With no date, the label shows the due and date strings instead of a formatted date.
            supplyDateText.setText(Utils.isObjNotNull(date) ? formatDate(date) : getResources().getString(R.string.label_due) + " " + getResources().getString(R.string.label_date));
            additionalInfoEdit.setText(additionalInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting delays the dropdown until the current event is handled. Nothing is posted when there
     * are no clients or the field is detached.
     */
    private void scheduleClientDropDown(View anchor) {
        try {
            if ((clients != null) && !clients.isEmpty()) {
                if (accountNameInput.isAttachedToWindow()) {
                    accountNameInput.post(this::showClientDropDown);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearScannerStatus(int viewId) {
    }

    // ===== Touch focus helper =====
    private static boolean focusOnTouch(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false; // let others handle
    }

    /**
     * Nothing is updated while device settings are null.
     */
    private void updateTotals(CalculatedValueModel model) {

        if (Utils.isObjNotNull(deviceSettings)) {
            // Paid-now, write-off and balance rows appear only when payment tracking is 1;
            // otherwise they are hidden.
            if (deviceSettings.getInvoicePaymentTracking() == 1) {
                double tempBalDue = model.getBalanceAmount();

                paidNowText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                        model.getPaidNowAmount(), false));
                chargeView.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                        model.getWriteOffAmount(), false));
                balanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                        tempBalDue, false));
            } else {
                paidNowLayout.setVisibility(View.GONE);
                chargesLayout.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.GONE);
            }
            grandTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                    model.getTotalInvoiceAmount(), false));
            balanceDueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                    presenter.computeDiscountAmount(), false));
            adjustmentText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                    presenter.getProductTotal(), false));
            if (productListAdapter != null) {
                // Net amount is product total minus discount. Example: 500 - 50 = 450.
                productListAdapter.setNetAmount(presenter.getProductTotal() - presenter.computeDiscountAmount());
            }
            adjustmentText2.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                    presenter.getTaxAfterDiscount(), false));
            // The other-charges row is shown only for a non-zero total; this method does not hide
            // it again.
            if (presenter.getOtherChargesTotal() != 0) {
                advanceRow.setVisibility(View.VISIBLE);
                advanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                        presenter.getOtherChargesTotal(), false));
            }
        }
    }

    /**
     * Invoice-enabled products lower their custom value by the current quantity here; cancel and
     * delete add the product's quantity back. Both sides must stay paired or the value drifts with
     * every add and remove. A null entity is not added, but the form is still reset and the cart
     * shown.
     */
    @Override
    public void onProductAdded(ProductEntity entity) {
        try {
            if (Utils.isObjNotNull(entity)) {
                products.add(entity);
                if (entity.isEnableInvoice()) {
                    presenter.adjustCustomValue(entity.getUniqueKeyProduct(), -presenter.getQuantity());
                }
                productAdapter.setProducts(products);
            }
            presenter.setProducts(products);
            resetQuantityInput();

            resetForm();

            emptyCartLayout.setVisibility(View.GONE);
            cartContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A saved format marks the form as changed. A selected format at 533 is written into the
     * format number and marks it unchanged.
     */
    @Override
    public void onFormatNoSaved(String formatter, long invoiceNo) {
        try {
            presenter.setFormChanged(true);

            String formatted = presenter.formatInvoiceNumber(formatter, invoiceNo);

            presenter.setTermsText(formatted);

            clientNameLabel.setText(formatted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On OK the scanned code moves into the barcode field and is cleared, so the same scan is not
     * applied twice.
     */
    @Override
    public void onDialogButtonClick(int action) {
        if (action == R.id.bt_ok) {
            Log.d("barcodeScanner", "dialogOk : ");

            barcodeInput.setText(lastBarcode);
            lastBarcode = "";
            barcodeLayout2.setVisibility(View.VISIBLE);
            showListState();
            hideBarcodeScanner();
            cartContainer.setVisibility(View.VISIBLE);
            emptyCartLayout.setVisibility(View.GONE);

        }
        // This runs for every action, not only OK.
        if (deviceSettings.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
            barcodeView.h();
        }
    }

    @Override
    public void onFormatNoSelected(String formatter, long invoiceNo, int totalCount) {
        presenter.getFormatNo().setSaleFormatName(formatter);
        presenter.getFormatNo().setSaleFormatNo(invoiceNo);
        presenter.setFormChanged(false);
        String formatted = presenter.formatInvoiceNumber(formatter, invoiceNo);

        presenter.setTermsText(formatted);

        clientNameLabel.setText(formatted);
    }

    @Override
    public void onFormatNoClick() {

        try {
            FormatNoDialog2 formatNoDialog2 = new FormatNoDialog2();
            formatNoDialog2.setup(clientNameLabel.getText().toString().trim(), this);
            formatNoDialog2.show(getChildFragmentManager(), "FormatNoDlg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The product is read before removal because the position no longer points to it afterwards.
     * An out-of-range position throws to the caller.
     */
    @Override
    public void onProductCancelled(int position) {
        ProductEntity cancelledProduct = products.get(position);
        if (cancelledProduct.isEnableInvoice()) {
            presenter.adjustCustomValue(cancelledProduct.getUniqueKeyProduct(), cancelledProduct.getQty());
        }
        products.remove(position);
        presenter.setProducts(products);
        applyReceivedAmount();
        resetQuantityInput();
        productListAdapter.notifyDataSetChanged();
    }

    /**
     * Edit mode applies to one choice only: it is cleared before anything else, so the next call
     * takes the normal path.
     */
    @Override
    public void onChooseScanner(int selectedScanner, boolean isScannerAsk) {
        Log.d("barcodeScanner", "onChooseScanner : scanner = " + selectedScanner + "always Ask = " + isScannerAsk);
        if (isEditMode) {
            isEditMode = false;
            deviceSettings.setBarcodeScannerAlwaysAsk(isScannerAsk);
            selectScannerType(selectedScanner, isScannerAsk);
            return;
        }

        if (selectedScanner == Constance.BUILT_IN_DEVICE_SCANNER) {
            clearScannerStatus(2131298931);
            deviceSettings.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            deviceSettings.setBarcodeScannerAlwaysAsk(isScannerAsk);
            footerContainer2.setVisibility(View.GONE);
            // Without camera permission the manual barcode row is shown instead of the scanner.
            if (checkCameraPermission(2131296774)) {
                showBarcodeScanner();
            } else {
                barcodeLayout2.setVisibility(View.VISIBLE);
            }
        } else if (selectedScanner == Constance.BLUETOOTH_SCANNER) {
            deviceSettings.setBarcodeScannerDeviceType(Constance.BLUETOOTH_SCANNER);
            deviceSettings.setBarcodeScannerAlwaysAsk(isScannerAsk);

            if (checkBluetoothPermission(2131296774)) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                // A missing or switched-off adapter leads to a request to enable Bluetooth rather
                // than opening the product panel.
                if (Utils.isObjNotNull(bluetoothAdapter) && bluetoothAdapter.isEnabled()) {

                    showProductPanel();
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    try {
                        bluetoothEnableLauncher.a(enableBtIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                barcodeLayout2.setVisibility(View.VISIBLE);
            }
        } else {
            barcodeLayout2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty list is ignored. Any exception, such as an index outside the list, is swallowed
     * here. The custom value is restored before the entry is removed, matching the decrease made
     * when it was added.
     */
    @Override
    public void onProductDeleted(int i) {
        try {
            if (!products.isEmpty()) {
                ProductEntity product = products.get(i);
                if (product.isEnableInvoice()) {
                    presenter.adjustCustomValue(product.getUniqueKeyProduct(), product.getQty());
                }
                products.remove(i);
                presenter.setProducts(products);
                resetQuantityInput();
                applyReceivedAmount();
                productListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The field shows only the magnitude while the signed value goes on. Example: -0.25 displays
     * as 0.25 and applies -0.25.
     */
    @Override
    public void onRoundOffApplied(double roundOff) {
        roundOffEdit.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                Math.abs(roundOff), false));
        applySignedAmount(roundOff);
    }

    /**
     * Not cancelable, so one of the two buttons must be chosen. It is shown through the activity's
     * fragment manager.
     */
    public void showCustomAlert() {
        try {
            CustomAlertDialogFragment myDialog = new CustomAlertDialogFragment();
            myDialog.setCancelable(false);
            myDialog.configure(requireContext(), getString(R.string.label_alert),
                    getString(R.string.alert_bulk_add_message), getString(R.string.label_move_to_settings),
                    getString(R.string.label_no), this);
            myDialog.show(getActivity().getSupportFragmentManager(), "CustomAlertDlgFrag");

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInputFromInputMethod(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

}
