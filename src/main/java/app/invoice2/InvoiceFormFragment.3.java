package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DeviceSelectListener;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.OptionDialogFragment;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.viewmodel.SalesInvoiceViewModel;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.e_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.adapters.OtherChargeAdapter;
import app.adapters.ProductListAdapter3;
import app.adapters.ProductTaxAdapter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvoiceFormFragment extends e_2 implements View.OnClickListener, QuantityListener, FormatNoDialog2.FormatNoListener, DialogActions, DeviceSelectListener.DeviceSelectCallback, DatePickerDialog.OnDateSetListener, RoundOffDialog.RoundOffListener, RefreshAction, TransactionSettingTypeDialog.TransactionSettingTypeListener, FormatNoDialog.SaveCallback, DialogInterface.OnCancelListener, OptionDialogFragment.OptionListener, BarcodeScannerDialog.ScannerCallback, MessageDialogFragment2.MessageListener {

    private OtherChargeAdapter chargesAdapter;
    RecyclerView ledgerRecycler;
    LinearLayout extraContainer;
    RecyclerView accountRecyclerView;
    private boolean hasLoaded;

    private String lastBarcode;
    private final List<String> barcodeHistory;

    private final int requestCodeScan;

    TextView invoiceRefLabelView, dueLabelView, dueDateText;

    DecimalEditText quantityInput, rateInput;

    private double lastPrice;

    private List<TaxAccountDetailEntity> taxAccountDetails;
    private List<TaxEntity> taxes2;

    private final e.c_2<X1.r_2> barcodeScanLauncher;

    SalesInvoiceViewModel presenter;
    TextView balanceText;
    TextView invoiceInterestText;
    EditText termsEdit;
    AutoCompleteTextView productNameInput;
    private boolean scannerActive;
    TextView productInfoNameView;
    TextView statusText;
    TextView productInfoPriceView;
    EditText noteEdit;
    EditText barcodeInput;
    RelativeLayout scannerLayout;
    TextView productInfoPanelTitle;
    View footerContainer2;
    LinearLayout rightContainer;
    LinearLayout categoryArrow2;
    RelativeLayout attachmentLayout;
    DecimalEditText discountPercentInput;
    DecimalEditText discountAmountInput;
    RelativeLayout paidNowContainer;
    RelativeLayout chargeContainer;
    DecimalEditText roundOffEdit;
    RelativeLayout balanceLayout;
    RadioButton cashRadio;
    RadioButton amountRadio;
    TextView clientNameText;
    TextView grandTotalText;
    AccountAutoCompleteView accountInput2;
    private ProductTaxAdapter productAdapter;
    RecyclerView itemRecycler;
    LinearLayout otherChargeLayout;
    private ProductListAdapter3 productListAdapter;
    private ProductListAdapter3 adapter2;
    DecimalEditText discountAmountEdit;
    LinearLayout summaryLayout;
    DecimalEditText discountPercentEdit;
    RelativeLayout dueDateLayout;
    TextView referenceLabel;
    LinearLayout noteLayout;
    LinearLayout discountLayout;
    EditText settingReference;
    private DeviceSettingEntity deviceSettings;
    TextView subTotalLabel;
    private Context appContext;
    TextView invoiceAdjustText;
    RelativeLayout taxDateLayout;
    private List<ProductEntity> products;
    private List<ProductEntity> allProducts;
    private List<ProductEntity> filteredProducts;
    private String invoiceNumber;
    private String decimalSeparator;
    private final androidx.lifecycle.A_2<List<ListItemCustomFieldModel>> customFieldItems;

    /**
     * Does nothing unless the permission check passes. Barcode mode opens the in-app scanner and
     * hides the footer. The other mode switches the device type to built-in and launches the
     * camera scanner.
     */
    private void toggleScanner(boolean isBarcodeMode) {
        if (checkCameraPermission(2131296774)) {
            if (isBarcodeMode) {
                showBarcodeScanner();
                clearScannerStatus(2131298931);
                footerContainer2.setVisibility(View.GONE);
            } else {
                deviceSettings.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
                Utils.openBarcodeScanner(barcodeScanLauncher, appContext);
            }
        }
    }

    private void reloadInvoice() {
        presenter.reload();
    }

    /**
     * Entry 0 is the percent label and entry 1 is the currency symbol, matching modes 0 and 1 of
     * setAccountMode.
     */
    private void setupAccountInput() {
        ArrayList<String> accountNames = new ArrayList<>();
        accountNames.add(getString(R.string.tab_discount));
        accountNames.add(deviceSettings.getCurrencySymbol());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(appContext, R.layout.custom_spinner_textview, accountNames);
        accountInput2.setAdapter(adapter);
        accountInput2.setThreshold(1);
        accountInput2.setEnabled(true);

        // A click or focus change opens the two-item drop-down, and a selection is handled like a
        // product pick.
        accountInput2.setOnClickListener(v -> showDropDownIfNotEmpty(accountNames, v));
        accountInput2.setOnFocusChangeListener((v, hasFocus) -> showDropDownOnFocus(accountNames, v, hasFocus));

        accountInput2.setOnItemClickListener((parent, view2, position2, id) -> onProductItemSelected(parent, view2, position2, id));

        // New invoices start in percent mode. In edit mode the mode loaded from the saved discount
        // is kept.
        if (!presenter.isEditMode()) {
            setAccountMode(0);
        }

        // These listeners fire for both the button being checked and the one being unchecked, so a
        // single toggle recalculates twice.
        cashRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                recalculateTotals();
            }
        });

        amountRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                recalculateTotals();
            }
        });
    }

    /**
     * The client row is clickable and fully opaque only while isInputValid() holds. Otherwise it
     * is dimmed to half alpha and blocks taps.
     */
    private class ButtonStateWatcher implements TextWatcher {
        String previousText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isInputValid()) {
                clientLayout2.setClickable(true);
                clientLayout2.setAlpha(1.0F);
            } else {
                clientLayout2.setClickable(false);
                clientLayout2.setAlpha(0.5F);
            }
            clearStaleProduct();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            previousText = s.toString();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class BuiltInScanTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Utils.showHideAnimate(productInfoImageContainer, false);
            hasLoaded = true;
            barcodeView.h();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showHideAnimate(productInfoImageContainer, true);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ExternalScanTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Utils.showHideAnimate(productInfoContainer, false);
            productInfoNameView.setText("");
            productInfoPriceView.setText("");

            scanPulseView.setVisibility(View.VISIBLE);
            scanPulseView.e();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            scanPulseView.setVisibility(View.GONE);
            scanPulseView.f();

            Utils.showHideAnimate(productInfoContainer, true);
        }
    }

    private void setupAmountWatchers() {
        discountPercentInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        discountPercentInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            // A non-null result from the validator is a corrected string. Writing it back calls
            // this watcher again, and the cursor is moved to the end. A null result means the text
            // is accepted as typed.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String valid = Utils.getValidPercentageArgumentsToEnter(
                        s.toString(),
                        previousText,
                        decimalSeparator,
                        deviceSettings.getCurrencyFormat()
                );
                if (valid != null) {
                    discountPercentInput.setText(valid);
                    discountPercentInput.setSelection(valid.length());
                } else {
                    // An empty field, or one holding only the decimal separator, counts as 0. This
                    // avoids parsing text that is not a number.
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                        presenter.setAdjustmentAmount(
                                Utils.convertStringToDouble(
                                        deviceSettings.getCurrencyFormat(),
                                        s.toString(),
                                        13
                                )
                        );
                    } else {
                        presenter.setAdjustmentAmount(0.0);
                    }
                    refreshBalanceText();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        discountAmountInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        discountAmountInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String valid = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (valid != null) {
                    discountAmountInput.setText(valid);
                    discountAmountInput.setSelection(valid.length());
                } else {
                    // The trimmed text is passed to the presenter as a string, and empty input
                    // becomes "0".
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                        presenter.setShippingCharge(discountAmountInput.getText().toString().trim());
                    } else {
                        presenter.setShippingCharge("0");
                    }
                    refreshBalanceText();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showDiscountAmount(DiscountEntity discountEntity) {
        discountAmountEdit.setText(Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), discountEntity.getDiscountAmount(), 11));
    }

    private void setupLedgerRecycler() {
        chargesAdapter = new OtherChargeAdapter(appContext, this, deviceSettings);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ledgerRecycler.setLayoutManager(layoutManager);
        // Nested scrolling is off so this list scrolls with the enclosing screen instead of on its
        // own.
        ledgerRecycler.setNestedScrollingEnabled(false);
        ledgerRecycler.setAdapter(chargesAdapter);
        setDiscountSectionExpanded(false);
    }

    /**
     * For each scanned code, the trailing newline is stripped, then the code is matched against
     * the lines already on the invoice before the full catalogue. Any failure is logged to
     * Crashlytics instead of propagating.
     */
    private void handleScannedBarcodes(ArrayList<String> barcodes) {
        try {
            boolean found = false;
            for (String rawBarcode : barcodes) {
                String currentBarcode = Utils.removeNewLineCharFromEnd(rawBarcode);
                lastBarcode = currentBarcode;
                if (Utils.isListNotNull(products)) {
                    for (int i = 0; i < products.size(); i++) {
                        ProductEntity item = products.get(i);
                        if (Utils.isStringNotNull(item.getBarcode()) && item.getBarcode().equals(currentBarcode)) {
                            // Only invoice-enabled products are reported to the presenter. The
                            // local line is still updated either way.
                            if (item.isEnableInvoice()) {
                                presenter.addProductQuantity(item.getUniqueKeyProduct(), 1);
                            }
                            Log.d("barcodeScanner", "Existing List : product QTy" + item.getQty());
                            // An existing line gains one unit and its total is recomputed from qty
                            // × rate. For example, qty 2 at rate 3.5 becomes qty 3 with total 10.5
                            // (rounded by type 11).
                            item.setQty(item.getQty() + 1);
                            item.setTotal(Utils.roundOffByType(item.getQty() * item.getRate(), 11));
                            products.set(i, item);
                            resetQuantityInput();
                            presenter.refreshTotals();
                            productAdapter.setProducts(products);
                            productListAdapter.notifyDataSetChanged();

                            productInfoPanelTitle.setText(item.getProductName());
                            productInfoNameView.setText(item.getProductName());
                            productInfoPriceView.setText(getString(R.string.addedRefresh));
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    if (Utils.isListNotNull(allProducts)) {
                        for (int i = 0; i < allProducts.size(); i++) {
                            ProductEntity item = allProducts.get(i);
                            if (Utils.isStringNotNull(item.getBarcode()) && item.getBarcode().equals(currentBarcode)) {
                                if (item.isEnableInvoice()) {
                                    presenter.addProductQuantity(item.getUniqueKeyProduct(), 1);
                                }
                                Log.d("barcodeScanner", "new List : product QTy" + item.getQty());
                                // A product taken from the catalogue starts at quantity 1 and is
                                // appended at the end. The presenter's product list is replaced so
                                // it includes the new line.
                                item.setQty(1);
                                item.setTotal(Utils.roundOffByType(item.getQty() * item.getRate(), 11));
                                products.add(products.size(), item);
                                resetQuantityInput();

                                presenter.refreshTotals();
                                presenter.setProductList(products);
                                productAdapter.setProducts(products);
                                productListAdapter.notifyDataSetChanged();
                                productInfoPanelTitle.setText(item.getProductName());
                                productInfoNameView.setText(item.getProductName());
                                productInfoPriceView.setText(getString(R.string.addedRefresh));
                                found = true;
                                break;
                            }
                        }
                    }
                }
            }
            // The feedback animation depends on the scanner type: built-in scanners pause and
            // resume the camera view, while external devices flash the product panel.
            if (found) {
                if (deviceSettings.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    new BuiltInScanTask().execute();
                } else {
                    new ExternalScanTask().execute();
                }
            }
            // On no match, lastBarcode keeps the last scanned code for the alert. On a match it is
            // cleared. A built-in scanner is re-armed through hasLoaded in both cases.
            if (!found) {
                // product not found
                if (deviceSettings.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) hasLoaded = true;

                showCustomAlert();
            } else {
                lastBarcode = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void showScanResult(X1.q_2 barcode) {
        // A scan result with null text is ignored and does not change barcodeInput.
        if (barcode.a() != null) {
            String searchText = barcode.a();
            barcodeInput.setText(searchText);
            barcodeInput.requestFocus();
        }
    }

    private void setupTaxAdapter() {
        adapter2 = new ProductListAdapter3(appContext, new DialogActions() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onItemClicked(String value1, int position) {
            }
        }, deviceSettings);

        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        accountRecyclerView.setLayoutManager(layoutManager);
        accountRecyclerView.setNestedScrollingEnabled(false);
        accountRecyclerView.setAdapter(adapter2);
    }

    private void setupInputWatchers() {
        productNameInput.addTextChangedListener(new ButtonStateWatcher());

        rateInput.addTextChangedListener(new ArgumentTextWatcher(rateInput));
        rateInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));

        quantityInput.addTextChangedListener(new ProductQuantityWatcher(quantityInput));
        quantityInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
    }

    /**
     * Only a true value acts. A failure to start the enable-Bluetooth screen is printed and
     * ignored.
     */
    private void handleBluetoothToggle(Boolean z) {
        try {
            if (z) {
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (Utils.isObjNotNull(defaultAdapter)
                        && (!Utils.isObjNotNull(defaultAdapter) || defaultAdapter.isEnabled())) {
                    showProductPanel();
                } else {
                    Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private void setupItemRecycler() {
        productListAdapter = new ProductListAdapter3(appContext, this, deviceSettings);
        itemRecycler.setNestedScrollingEnabled(false);
        itemRecycler.setAdapter(productListAdapter);
        setSectionsExpandedDefault(false);
    }

    /**
     * Builds the grand total as adjustment + tax + shipping ± round-off, each first passed through
     * Utils.round(..., 2). With tax 12.50, shipping 5.00, adjustment 0 and round-off 0.50, the
     * total is 17.00 when cashRadio is checked (round-off subtracted) and 18.00 otherwise.
     */
    private void recalculateTotals() {
        try {
            double taxTotal = presenter.getTaxTotal();
            double roundOffVal = 0.0;
            if (Utils.isObjNotNull(roundOffEdit.getText().toString().trim())) {
                roundOffVal = Utils.convertStringToDouble(
                        deviceSettings.getCurrencyFormat(),
                        roundOffEdit.getText().toString().trim(),
                        11
                );
            }
            double adjustVal = 0.0;
            if (Utils.isStringNotNull(invoiceInterestText.getText().toString())) {
                adjustVal = Utils.convertStringToDouble(
                        deviceSettings.getCurrencyFormat(),
                        invoiceInterestText.getText().toString(),
                        11
                );
            }
            double roundedAdjust = Utils.round(adjustVal, 2);
            double roundedTax = Utils.round(taxTotal, 2);
            double shipVal = Utils.round(presenter.getShippingCharge(), 2);
            roundOffVal = Utils.round(roundOffVal, 2);

            // The sign of the round-off lives in the round-off type, not the stored amount.
            // cashRadio means subtract (type 1) and amountRadio means add (type 2), so the
            // presenter always receives the absolute value.
            if (cashRadio.isChecked()) {
                roundOffVal = roundOffVal * -1;
                presenter.setRoundOffType(1);
            } else {
                presenter.setRoundOffType(2);
            }
            lastPrice = roundedAdjust + roundedTax + shipVal + roundOffVal;
            presenter.setRoundOffAmount(Math.abs(roundOffVal));
            presenter.refreshTotals();
            invoiceAdjustText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSettings.getCurrencySymbol(),
                    deviceSettings.getCurrencyFormat(),
                    taxTotal,
                    false));
            invoiceInterestText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSettings.getCurrencySymbol(),
                    deviceSettings.getCurrencyFormat(),
                    adjustVal,
                    false));
            lastPrice = Utils.round(lastPrice, 2);
            grandTotalText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSettings.getCurrencySymbol(),
                    deviceSettings.getCurrencyFormat(),
                    lastPrice,
                    false));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void populateDiscount(DiscountEntity discountEntity) {
        setDiscountMode(presenter.getDiscountType());
        if (Utils.isObjNotNull(discountEntity) && Utils.isObjNotNull(discountEntity)) {
            if (discountEntity.getDiscountFlag() == 0) {
                setAccountMode(0);
                discountPercentEdit.setText(Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), discountEntity.getPercentage(), 13));
            } else {
                setAccountMode(1);
                // Posted 50 ms later, so the amount is written after this method returns and after
                // setAccountMode(1) has cleared the field.
                new Handler().postDelayed(() -> showDiscountAmount(discountEntity), 50);
            }
        }
        RoundOffEntity roundOffEntity = presenter.getRoundOff();
        if (Utils.isObjNotNull(roundOffEntity)) {
            String roundOffStr = "";
            // Without device settings, the round-off field is set empty rather than formatted.
            if (Utils.isObjNotNull(deviceSettings)) {
                roundOffStr = Utils.convertDoubleToStringWithCurrency(
                        deviceSettings.getCurrencySymbol(),
                        deviceSettings.getCurrencyFormat(),
                        roundOffEntity.getAmount(),
                        false);
            }
            roundOffEdit.setText(roundOffStr);
            presenter.setRoundOffAmount(roundOffEntity.getAmount());
            // Type 2 selects amountRadio and type 1 selects cashRadio. Any other value leaves the
            // radios and the presenter's round-off type unchanged.
            if (roundOffEntity.getCrDrType() == 2) {
                cashRadio.setChecked(false);
                amountRadio.setChecked(true);
                presenter.setRoundOffType(2);
            } else if (roundOffEntity.getCrDrType() == 1) {
                cashRadio.setChecked(true);
                amountRadio.setChecked(false);
                presenter.setRoundOffType(1);
            }
        }
        noteEdit.setText(presenter.getNote());
        setClient(presenter.getClient());
        updateAttachmentState();
        showAttachment(presenter.getAttachment());
        updateListVisibility();
        settingReference.setText(presenter.getReference());
        // With no due date, the label shows the default due-type text instead of a date.
        String dueDateTxt = Utils.isObjNotNull(presenter.getDueDate()) ? DateUtil.convertDateToStringForDisplay(
                DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()),
                presenter.getDueDate()) : getResources().getString(R.string.invoiceDueType1);
        dueLabelView.setText(dueDateTxt);
        termsEdit.setText(presenter.getTerms());
        dueDateText.setText(Utils.isObjNotNull(presenter.getTaxDate()) ? formatDate(presenter.getTaxDate())
                : (getResources().getString(R.string.selectDate) + " " + getResources().getString(R.string.selectDate3)));
    }

    private void refreshTaxDate() {
        try {
            // Applies only to new invoices when the Sri Lanka tax invoice option is enabled. An
            // existing tax date is shown, otherwise a validated date is stored and shown.
            if (SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSettings) && !presenter.isEditMode()) {
                if (Utils.isObjNotNull(presenter.getTaxDate())) {
                    dueDateText.setText(formatDate(presenter.getTaxDate()));
                } else {
                    Date initialDate = DateUtil.getValidatedDate(deviceSettings);
                    presenter.setTaxDate(initialDate);
                    dueDateText.setText(formatDate(initialDate));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes a signed amount and returns its magnitude, with the radio buttons recording the sign.
     * For example, -2.5 returns 2.5 with amountRadio checked, and 2.5 returns 2.5 with cashRadio
     * checked.
     */
    private double applySignedAmount(double rawAmount) {
        double amount = rawAmount;
        if (amount < 0) {
            cashRadio.setChecked(false);
            amountRadio.setChecked(true);
            amount = amount * -1;
        } else {
            cashRadio.setChecked(true);
            amountRadio.setChecked(false);
        }
        // The radio changes above already trigger recalculation through their listeners. This call
        // also covers the case where neither radio changed state.
        recalculateTotals();
        return amount;
    }

    /**
     * A null list changes nothing and skips the refresh. An empty list hides the sections only for
     * new invoices, and in edit mode they stay as they are.
     */
    private void updateSectionVisibility(List taxEntities) {
        if (Utils.isObjNotNull(taxEntities)) {
            if (taxEntities.size() > 0) {
                paidNowContainer.setVisibility(View.VISIBLE);
                chargeContainer.setVisibility(View.VISIBLE);
                balanceLayout.setVisibility(View.VISIBLE);
            } else if (!presenter.isEditMode()) {
                paidNowContainer.setVisibility(View.GONE);
                chargeContainer.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.GONE);
            }
            presenter.refreshTotals();
        }
    }

    /**
     * Mode 1 shows one discount section, mode 0 shows the other, and any other value hides both
     * and clears all four fields. Clearing the input fields fires the watchers added in
     * setupAmountWatchers.
     */
    private void setDiscountMode(int mode) {
        presenter.setDiscountType(mode);
        if (mode == 1) {
            categoryArrow2.setVisibility(View.VISIBLE);
            rightContainer.setVisibility(View.GONE);
            discountAmountEdit.setText("");
            discountPercentEdit.setText("");
        } else if (mode == 0) {
            categoryArrow2.setVisibility(View.GONE);
            rightContainer.setVisibility(View.VISIBLE);
            discountPercentInput.setText("");
            discountAmountInput.setText("");
        } else {
            categoryArrow2.setVisibility(View.GONE);
            rightContainer.setVisibility(View.GONE);
            discountAmountEdit.setText("");
            discountPercentEdit.setText("");
            discountPercentInput.setText("");
            discountAmountInput.setText("");
        }
    }

    /**
     * Entries whose tax type is not 1 are removed in place, so the caller's list is changed. The
     * i-- keeps the index on the element that shifted into the removed slot.
     */
    private void setTaxList(int taxFlag, List<TaxAccountDetailEntity> taxEntities) {
        for (int i = 0; i < taxEntities.size(); i++) {
            if (taxEntities.get(i).getTaxType() != 1) {
                taxEntities.remove(i);
                i--;
            }
        }
        presenter.applyTaxList(taxEntities, taxFlag);
        // When the incoming tax flag differs from the current discount type, the form is reset to
        // percent mode first, and only then switched to the new mode.
        if (taxFlag != presenter.getDiscountType()) {
            setAccountMode(0);
            setDiscountType(0);
            setDiscountMode(taxFlag);
        }
    }

    private void refreshScreen(Boolean refresh) {
        setupScreen();
    }

    /**
     * Mode 0 is percent and any other mode is amount. The presenter's percent and amount flags are
     * always set opposite to each other, and both fields are cleared on every switch.
     */
    private void setAccountMode(int mode) {
        if (mode == 0) {
            accountInput2.setText(getString(R.string.tab_discount));
            discountAmountEdit.setVisibility(View.GONE);
            discountPercentEdit.setVisibility(View.VISIBLE);
            presenter.setPercentDiscount(true);
            presenter.setAmountDiscount(false);
            discountAmountEdit.setText("");
            discountPercentEdit.setText("");
            discountPercentEdit.requestFocus();
        } else {
            accountInput2.setText(deviceSettings.getCurrencySymbol());
            discountPercentEdit.setVisibility(View.GONE);
            discountAmountEdit.setVisibility(View.VISIBLE);
            discountAmountEdit.setText("");
            discountPercentEdit.setText("");
            presenter.setPercentDiscount(false);
            presenter.setAmountDiscount(true);
            discountAmountEdit.requestFocus();
        }
        presenter.refreshTotals();
    }

    /**
     * Needs both the permission and an enabled adapter. A missing or disabled adapter leads to a
     * request to enable Bluetooth instead.
     */
    private void checkBluetoothThenScan(boolean flag) {
        if (checkBluetoothPermission(2131296774)) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (Utils.isObjNotNull(bluetoothAdapter)
                    && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                if (flag) {
                    showProductPanel();
                } else {
                    connectBluetoothScanner(true);
                }
            } else {
                requestBluetoothEnable();
            }
        }
    }
}
