package app.invoice2;

import app.dialogs.DeviceSelectListener;
import app.dialogs.BarcodeScannerDialog;
import app.dialogs.FormatNoDialog;
import app.dialogs.TransactionSettingTypeDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;

import app.listeners.QuantityListener;
import app.listeners.DialogActions;
import app.listeners.RefreshAction;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.e_2;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import app.adapters.ProductTaxAdapter;
import app.adapters.ProductListAdapter3;
import app.viewmodel.PurchaseViewModel;

/**
 * This screen enters products for a purchase: discount, adjustment, tax and paid amounts, due date
 * and barcode scanning. It reports every change to the PurchaseViewModel held in presenter.
 */
public class ProductEntryFragment extends e_2 implements DialogActions, QuantityListener,
        DatePickerDialog.OnDateSetListener, DeviceSelectListener.DeviceSelectCallback,
        FormatNoDialog2.FormatNoListener, RoundOffDialog.RoundOffListener,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        FormatNoDialog.SaveCallback, BarcodeScannerDialog.ScannerCallback,
        MessageDialogFragment2.MessageListener, RefreshAction, View.OnClickListener {

    private static final String LOG_TAG = ProductEntryFragment.class.getSimpleName();

    // ===== VIEWS =====
    AutoCompleteTextView productNameInput;
    LinearLayout amountContainer, chargesContainer, detailsSection;
    RelativeLayout cameraRow, discountRow, customLayout, dashboardTitleRow;
    LinearLayout barcodeLayout3, bottomLayout, bluetoothLayout,
            discountLayout, attachmentContainer;
    LinearLayout addProductLayout, layoutDateRow, layoutCategory,
            barcodeInputLayout;
    LinearLayout productSection, layoutAddProduct;
    LinearLayout attachmentSection;
    RelativeLayout attachmentContainer2, barcodeLayout;
    DecimalEditText amountInput, discountAmountInput, quantityInput, discountInput, advanceInput, adjustmentInput, costInput;
    RelativeLayout discountValueRow;
    private ProductTaxAdapter productListAdapter;

    TextView balanceDueText, dateValueText, dateTypeLabel, attachmentLabel;
    AccountAutoCompleteView accountDropdown;
    TextView codeText, dueDateLabel, scanTipText, formatNoLabel, dashboardTitle, referenceLabel;
    private DeviceSettingEntity deviceSettings2;

    EditText referenceInput;
    ImageView attachmentIcon;

    DecimalEditText discountPercentEdit;
    TextView addButton;

    CheckBox discountCheckBox;
    RadioButton percentRadio, amountRadio;
    private int currencyFormat2;

    // ===== STATE =====
    private final int clientCount;
    private ArrayList<String> attachmentNames;
    private List<ProductEntity> selectedProducts;
    private double totalAmount;
    private String currencyFormat;
    private Context context;
    private int currentIndex;
    private boolean builtInScanDone;
    private ProductListAdapter3 itemAdapter;
    private List<ProductEntity> allProducts3;
    private String lastScannedBarcode;

    PurchaseViewModel presenter;

    private void setupQuantityListeners() {

        discountPercentEdit.setKeyListener(DigitsKeyListener.getInstance(
                Utils.getValidNumbersDigitsForQtyAmount(deviceSettings2)));

        discountPercentEdit.addTextChangedListener(new TextWatcher() {
            String previousPercentage = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousPercentage = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String modifiedPercentage = Utils.getValidPercentageArgumentsToEnter(
                        s.toString(),   // number to check
                        previousPercentage,   // previous number
                        currencyFormat, currencyFormat2);

                // A non-null result means the typed text was rejected or reshaped. It is written
                // back with the cursor at the end. That setText fires this watcher again, so the
                // replacement is validated before it reaches the presenter.
                if (modifiedPercentage != null) {
                    discountPercentEdit.setText(modifiedPercentage);
                    discountPercentEdit.setSelection(modifiedPercentage.length());
                } else {
                    // An empty field or a lone decimal point counts as a 0 percent discount.
                    if (s.toString().equals("") || s.toString().equals(".")) {
                        presenter.setDiscountPercentage("0");
                    } else {
                        Utils.printLogVerbose(LOG_TAG, "ChangedListener() Update: " + s.toString());
                        presenter.setDiscountPercentage(s.toString());
                    }
                    presenter.calculateTotals();
                    itemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including ones reverted above, and only warns. A
                // negative grand total is still kept.
                if (presenter.computeGrandTotal() < 0)
                    Utils.showToastMsg(context, context.getString(R.string.discount_warning_msg));
            }
        });


        discountInput.setKeyListener(DigitsKeyListener.getInstance(
                Utils.getValidNumbersDigitsForQtyAmount(deviceSettings2)));

        discountInput.addTextChangedListener(new TextWatcher() {
            String previousPercentage = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousPercentage = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher only corrects the text. The presenter is updated in
                // afterTextChanged.
                String modifiedPercentage = Utils.getValidArgumentsToEnter(
                        s.toString(),   // number to check
                        previousPercentage,   // previous number
                        currencyFormat);

                if (modifiedPercentage != null) {
                    discountInput.setText(modifiedPercentage);
                    discountInput.setSelection(modifiedPercentage.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With the checkbox ticked, a discount amount is only accepted once the cost field
                // parses to a value above zero. Otherwise the method returns before totals are
                // recalculated.
                if (discountCheckBox.isChecked()) {
                    String amount = costInput.getText().toString().trim();
                    if (!Utils.isStringNotNull(amount) ||
                            !(Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), amount, 11) > 0)) {
                        Utils.showToastMsg(context, "Enter purchase amount first");
                        return;
                    }
                    presenter.setDiscountAmount2(discountInput.getText().toString().trim());
                } else {
                    // Without selected products, the typed amount is ignored and the discount is
                    // forced to 0.
                    if (!Utils.isObjNotNull(selectedProducts) || selectedProducts.size() <= 0) {
                        presenter.setDiscountAmount2("0");
                    } else {
                        presenter.setDiscountAmount2(discountInput.getText().toString().trim());
                    }
                }
                presenter.calculateTotals();
                itemAdapter.notifyDataSetChanged();
                if (presenter.computeGrandTotal() < 0)
                    Utils.showToastMsg(context, context.getString(R.string.discount_warning_msg));
            }
        });


        // The adjustment watcher only recalculates totals, and does so after every edit.
        adjustmentInput.setKeyListener(DigitsKeyListener.getInstance(
                Utils.getValidNumbersDigitsForQtyAmount(deviceSettings2)));

        adjustmentInput.addTextChangedListener(new TextWatcher() {
            String previousPercentage = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousPercentage = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                recalculateTotals();
            }
        });
    }

    private void setDiscountPercentage(DiscountEntity discounts) {
        discountPercentEdit.setText(Utils.convertDoubleToStringEdit(
                deviceSettings2.getCurrencyFormat(), discounts.getPercentage(), 13));
    }

    /**
     * Index 0 is percentage and index 1 is a fixed currency amount, matching the option order
     * built in setupDiscountControls. Both fields are emptied so a value from the other mode is
     * not carried over. Clearing them fires their watchers, which push empty or 0 values to the
     * presenter.
     */
    private void setDiscountType(int index) {
        if (index == 0) {
            accountDropdown.setText(getString(R.string.percentage));
            discountInput.setVisibility(View.GONE);
            discountPercentEdit.setVisibility(View.VISIBLE);
            presenter.setPercentageDiscount(true);
            presenter.setPrintEnabled(false);
            discountInput.setText("");
            discountPercentEdit.setText("");
            discountPercentEdit.requestFocus();
        } else {
            accountDropdown.setText(deviceSettings2.getCurrencySymbol());
            discountPercentEdit.setVisibility(View.GONE);
            discountInput.setVisibility(View.VISIBLE);
            discountInput.setText("");
            discountPercentEdit.setText("");
            presenter.setPercentageDiscount(false);
            presenter.setPrintEnabled(true);
            discountInput.requestFocus();
        }
        presenter.calculateTotals();
    }

    private void bindClickListeners(View root) {
        cameraRow.setOnClickListener(this);
        customLayout.setOnClickListener(this);
        root.findViewById(R.id.scan_code_btn).setOnClickListener(this);
        attachmentContainer.setOnClickListener(this);

        bottomLayout.setOnClickListener(this);
        root.findViewById(R.id.numbersBtn).setOnClickListener(this);
        root.findViewById(R.id.btnNavGlobal).setOnClickListener(this);

        formatNoLabel.setOnClickListener(this);
        attachmentIcon.setOnClickListener(this);
        detailsSection.setOnClickListener(this);
        amountContainer.setOnClickListener(this);
        addButton.setOnClickListener(this);
        layoutAddProduct.setOnClickListener(this);
        discountValueRow.setOnClickListener(this);

        balanceDueText.setOnClickListener(this);
        root.findViewById(R.id.drop_down_ic).setOnClickListener(this);

        root.findViewById(R.id.loadScreen).setOnClickListener(this);
        root.findViewById(R.id.btnProductImage_1).setOnClickListener(this);
        layoutDateRow.setOnClickListener(this);
        root.findViewById(R.id.verifiedIcon).setOnClickListener(this);

        root.findViewById(R.id.totalDueText).setOnClickListener(this);

        chargesContainer.setOnClickListener(this);

        root.findViewById(R.id.dropDownArrow4).setOnClickListener(this);
        root.findViewById(R.id.paidStatusText).setOnClickListener(this);
        root.findViewById(R.id.productDiscountImage).setOnClickListener(this);
        root.findViewById(R.id.calendarBtn).setOnClickListener(this);
        root.findViewById(R.id.barcode_btn).setOnClickListener(this);
        layoutCategory.setOnClickListener(this);

        attachmentContainer2.setOnClickListener(this);
        barcodeLayout3.setOnClickListener(this);
        root.findViewById(R.id.btnNavItem).setOnClickListener(this);
        root.findViewById(R.id.btnNavStats).setOnClickListener(this);
        barcodeInputLayout.setOnClickListener(this);
        root.findViewById(R.id.btnNavKeyboard).setOnClickListener(this);
        addProductLayout.setOnClickListener(this);
        barcodeLayout.setOnClickListener(this);
        discountRow.setOnClickListener(this);
    }

    private void setDiscountAmount(DiscountEntity discounts) {
        discountInput.setText(Utils.convertDoubleToStringEdit(
                deviceSettings2.getCurrencyFormat(), discounts.getDiscountAmount(), 11));
    }

    private void setupDiscountControls() {
        // The order of these options defines the index used by setDiscountType: percentage first,
        // currency symbol second.
        ArrayList<String> discountOptions = new ArrayList<>();
        discountOptions.add(getString(R.string.percentage));
        discountOptions.add(deviceSettings2.getCurrencySymbol());

        ArrayAdapter<String> discountAdapter = new ArrayAdapter<>(requireActivity(), R.layout.account_auto_complete_row, discountOptions);
        accountDropdown.setAdapter(discountAdapter);
        accountDropdown.setThreshold(1);
        accountDropdown.setEnabled(true);

        accountDropdown.setOnClickListener(v -> showDropdownIfNotEmpty(discountOptions, v));
        accountDropdown.setOnFocusChangeListener((v, hasFocus) ->
                showDropdownOnFocus(discountOptions, v, hasFocus));
        // Toggling either radio recalculates totals, including when populateDiscountFields sets
        // them in code.
        percentRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });
        amountRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });
        accountDropdown.setOnItemClickListener((parent, view, position, id) ->
                onClientItemClick(parent, view, position, id));


        // When tax does not apply, the form starts in percentage mode.
        if (!presenter.isTaxApplicable()) {
            setDiscountType(0);
        }
    }


    private void setupAmountWatchers() {
        discountAmountInput.addTextChangedListener(new TextWatcher() {
            String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                current = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String numStr = Utils.getValidPercentageArgumentsToEnter(s.toString(), current, currencyFormat, deviceSettings2.getCurrencyFormat());
                if (numStr != null) {
                    discountAmountInput.setText(numStr);
                    discountAmountInput.setSelection(numStr.length());
                } else {
                    // An empty field, or one holding only the currencyFormat text, is treated as
                    // zero tax.
                    if (s.toString().equals("") || s.toString().equals(currencyFormat))
                        presenter.setTotalTax(0);
                    else
                        presenter.setTotalTax(Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(),
                                s.toString(), 13));
                    updateBalance();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        advanceInput.addTextChangedListener(new TextWatcher() {
            String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                current = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String numStr = Utils.getValidArgumentsToEnter(s.toString(), current, currencyFormat);
                if (numStr != null) {
                    advanceInput.setText(numStr);
                    advanceInput.setSelection(numStr.length());
                } else {
                    // An empty field, or one holding only the currencyFormat text, is sent as "0"
                    // paid. Otherwise the trimmed text is passed through unparsed.
                    if (s.toString().equals("") || s.toString().equals(currencyFormat))
                        presenter.setAmountPaid("0");
                    else
                        presenter.setAmountPaid(advanceInput.getText().toString().trim());
                    updateBalance();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void populateDiscountFields(DiscountEntity baseDiscount) {
        setPaymentMode(presenter.getSelectionIndex());
        if (Utils.isObjNotNull(baseDiscount) && Utils.isObjNotNull(baseDiscount)) {
            // Flag 0 restores a percentage discount, and any other flag restores a fixed amount.
            if (baseDiscount.getDiscountFlag() == 0) {
                setDiscountType(0);
                // setDiscountType has just emptied both discount fields. The saved value is
                // written back 150 ms later through a Handler on the current thread's looper.
                new Handler().postDelayed(() -> {
                    setDiscountPercentage(baseDiscount);
                }, 150);

            } else {
                setDiscountType(1);
                new Handler().postDelayed(() -> {
                    setDiscountAmount(baseDiscount);
                }, 150);
            }
        }


        RoundOffEntity mRoundData = presenter.getRoundOff();
        if (Utils.isObjNotNull(mRoundData)) {
            // Without device settings, the adjustment field is set to an empty string.
            String totalDiscount = "";
            if (Utils.isObjNotNull(deviceSettings2)) {
                totalDiscount = Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(),
                        mRoundData.getAmount(), false);
            }
            // Setting this text fires the adjustment watcher, which recalculates totals before the
            // presenter receives the round-off amount on the next line.
            adjustmentInput.setText(totalDiscount);
            presenter.setDiscountAmount3(mRoundData.getAmount());

            // CrDrType 2 checks percentRadio and 1 checks amountRadio. Any other value leaves both
            // radios and the presenter flag unchanged.
            if (mRoundData.getCrDrType() == 2) {
                percentRadio.setChecked(true);
                amountRadio.setChecked(false);
                presenter.setDiscountFlag2(2);
            } else if (mRoundData.getCrDrType() == 1) {
                percentRadio.setChecked(false);
                amountRadio.setChecked(true);
                presenter.setDiscountFlag2(1);
            }
        }

        referenceInput.setText(presenter.getDiscountInput());
        displayClientDetails(presenter.getClient());
        updateAttachmentState();
        showAttachmentPreview(presenter.getSecondAttachment());

        setupDashboard();

    }

    /**
     * dateType must be a valid index into attachmentNames. Nothing happens when selectedDate is
     * null.
     */
    private void setDueDate(int dateType, Date selectedDate) {
        if (Utils.isObjNotNull(selectedDate) && Utils.isObjNotNull(dateType)) {
            String dateString = DateUtil.convertDateToStringForDisplay(
                    DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat()),
                    selectedDate);
            dateValueText.setText(dateString);
            dateValueText.setVisibility(View.VISIBLE);
            dateTypeLabel.setText(attachmentNames.get(dateType));
            currentIndex = dateType;

            presenter.setCreateDate2(selectedDate);
            presenter.setFormStep(dateType);
            // Only date type 2 leaves the date text enabled, and it uses the "formatted" color.
            // Every other type is disabled.
            if (dateType != 2) {
                dateValueText.setEnabled(false);
                dateValueText.setTextColor(context.getResources().getColor(R.color.Invoice_selected_color));
            } else {
                dateValueText.setEnabled(true);
                dateValueText.setTextColor(context.getResources().getColor(R.color.Invoice_date_formatted));
            }
        }
    }

    private void addProductsOnBarcodeScan(ArrayList<String> scannedCodes) {
        try {
            Log.d("barcodeScanner", "addProductOnBarcodeScan : barcode size = " + scannedCodes.size());
            // Once any product has matched, later codes are only looked up in the selected list
            boolean productFound = false;

            for (String code : scannedCodes) {
                String barcode = Utils.removeNewLineCharFromEnd(code);
                lastScannedBarcode = barcode;

                if (Utils.isListNotNull(selectedProducts)) {
                    for (int i = 0; i < selectedProducts.size(); i++) {
                        ProductEntity product = selectedProducts.get(i);
                        if (Utils.isStringNotNull(product.getBarcode()) && product.getBarcode().equals(barcode)) {
                            productFound = true;
                            if (product.isEnableInvoice())
                                presenter.addAmount(product.getUniqueKeyProduct(), 1.0);
                            Log.d("barcodeScanner", "Existing List : product QTy" + product.getQty());
                            // The total is recomputed from the new quantity at purchase rate,
                            // rounded by type 11. For example, qty 2 becomes 3 at rate 4.5, so the
                            // total is 13.5.
                            product.setQty(product.getQty() + 1);
                            product.setTotal(Utils.roundOffByType(product.getQty() * product.getPurchaseRate(), 11));
                            selectedProducts.set(i, product);
                            resetDiscount();
                            presenter.calculateTotals();
                            productListAdapter.setProducts(selectedProducts);

                            itemAdapter.notifyDataSetChanged();
                            scanTipText.setText(product.getProductName());
                            codeText.setText(product.getProductName());
                            dueDateLabel.setText(getString(R.string.product_scan_cnt));
                            break;
                        }
                    }
                }

                if (!productFound && Utils.isListNotNull(allProducts3)) {
                    for (int i = 0; i < allProducts3.size(); i++) {
                        ProductEntity product = allProducts3.get(i);
                        if (Utils.isStringNotNull(product.getBarcode()) && product.getBarcode().equals(barcode)) {
                            if (product.isEnableInvoice())
                                presenter.addAmount(product.getUniqueKeyProduct(), 1.0);
                            Log.d("barcodeScanner", "new List : product QTy" + product.getQty());
                            // This is the same instance held in allProducts3, so forcing qty to 1
                            // and setting the total here also changes that catalog entry.
                            product.setQty(1);
                            product.setTotal(Utils.roundOffByType(product.getQty() * product.getPurchaseRate(), 11));
                            // This path never checks selectedProducts for null. A null list throws
                            // here, and the catch below records it after the presenter has already
                            // received addAmount.
                            selectedProducts.add(selectedProducts.size(), product);
                            productFound = true;
                            resetDiscount();
                            presenter.calculateTotals();
                            // Only a newly added product is pushed to the presenter's product
                            // list. A quantity bump on an existing row changes the shared entity
                            // in place instead.
                            presenter.setProducts(selectedProducts);

                            productListAdapter.setProducts(selectedProducts);

                            itemAdapter.notifyDataSetChanged();
                            scanTipText.setText(product.getProductName());
                            codeText.setText(product.getProductName());
                            dueDateLabel.setText(getString(R.string.product_scan_cnt));
                            break;
                        }
                    }
                }
            }

            // The delay task is picked by scanner type. Both pause 500 ms off the main thread and
            // then restore their own views on it.
            if (productFound) {
                if (deviceSettings2.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    new BuiltInScanDelayTask().execute();
                } else {
                    new ExternalScanDelayTask().execute();
                }
            }

            if (!productFound) {
                if (deviceSettings2.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    // When nothing matched, a built-in scanner is marked done at once. On a match,
                    // the delay task sets the flag only after its 500 ms pause.
                    builtInScanDone = true;
                }
                showCustomAlertDialog();
            } else {
                // The last scanned code is cleared only when at least one code matched. When
                // nothing matched, it keeps the final code of the batch.
                lastScannedBarcode = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * As an inner class, this task holds the fragment until onPostExecute runs. Its sleep only
     * gives the loader 500 ms on screen before scanning resumes.
     */
    @SuppressLint("StaticFieldLeak")
    public class BuiltInScanDelayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showHideAnimate(loadingLayout, true);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Utils.showHideAnimate(loadingLayout, false);
            // The built-in scan is marked done only after the loader has been hidden.
            builtInScanDone = true;
            barcodeView.h();
        }
    }

    private void refreshInvoiceTotals() {
        presenter.loadOtherCharges();
    }

    @SuppressLint("StaticFieldLeak")
    public class ExternalScanDelayTask extends AsyncTask<Void, Void, Void> {

        /**
         * The Bluetooth indicator is stopped and hidden while the loader shows, and restarted in
         * onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hide the indicator and show the loader
            bluetoothScanIndicator.setVisibility(View.GONE);
            bluetoothScanIndicator.stopAnimation();
            Utils.showHideAnimate(attachmentSection2, true);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Hide loader and show views
            Utils.showHideAnimate(attachmentSection2, false);
            // This clears the product name and scan-count text that a successful scan wrote.
            codeText.setText("");
            dueDateLabel.setText("");
            bluetoothScanIndicator.setVisibility(View.VISIBLE);
            bluetoothScanIndicator.startAnimation();
        }
    }

    private void updateDateTextColor() {
        String rawValue = dateValueText.getText().toString();

        if (Utils.isStringNotNull(rawValue)) {
            // Text equal to the date_format string gets the "formatted" color. Any other text, or
            // empty text, gets the selected color.
            if (rawValue.equals(getString(R.string.date_format))) {
                dateValueText.setTextColor(context.getResources().getColor(R.color.Invoice_date_formatted));
            } else {
                dateValueText.setTextColor(context.getResources().getColor(R.color.Invoice_selected_color));
            }
        } else {
            dateValueText.setTextColor(context.getResources().getColor(R.color.Invoice_selected_color));
        }
    }

    private void setupTextChangeListeners() {
        productNameInput.addTextChangedListener(new AutoCompleteWatcher());
        amountInput.addTextChangedListener(new FormattedTextWatcher(amountInput));
        quantityInput.addTextChangedListener(new QuantityTextWatcher(quantityInput));
        // Key listeners limit the typed characters to the digits allowed by the device settings.
        // The watchers above then validate the resulting text.
        quantityInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings2)));
        amountInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings2)));
    }

    private class AutoCompleteWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The amount row stays unclickable, at half opacity, until the required product fields
            // are filled.
            if (hasRequiredProductFields()) {
                amountContainer.setClickable(true);
                amountContainer.setAlpha(1f);
            } else {
                amountContainer.setClickable(false);
                amountContainer.setAlpha(0.5f);
            }
            clearSelectedProductIfNameChanged();

        }

    }
}
