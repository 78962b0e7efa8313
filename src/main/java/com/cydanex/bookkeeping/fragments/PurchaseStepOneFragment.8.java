package com.cydanex.bookkeeping.fragments;

import handlers.ScannerStartTask;
import handlers.ProductNameFocusListener;
import handlers.ProductNameClickListener;
import handlers.ProductNameItemClickListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.ProductListRecyclerAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import adapter.ProductNameAdapter;

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import viewmodel.InvoiceItemsController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import w.h_2;
import dialogs.ConfirmationDialog;

/**
 * Step one of a purchase entry screen. It receives the results of the dialogs it opens through the
 * listener interfaces it implements.
 */
public class PurchaseStepOneFragment extends Fragment implements FieldChangeListener, CustomFieldActionListener, DatePickerDialog.OnDateSetListener, AddProductDialog.OnProductAddedListener, FormatNoDialog.FormatNoListener, PurchaseDialogHost.DialogCallback, TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener, BarcodeScannerSettingDialog.ScannerChoiceListener, ConfirmationDialog.DialogResultListener, ClientSelectionListener {

  private static final String LOG_TAG;
   private ProductListRecyclerAdapter productListAdapter;

    @BindView(R.id.mTvNewDueDate)
    TextView mTvNewDueDate;
    @BindView(R.id.clientOrgName)
    AutoCompleteTextView clientOrgName;
    @BindView(R.id.invoiceDateTv)
    TextView invoiceDateTv;
    @BindView(R.id.invoiceNoTv)
    TextView invoiceNoTv;
    @BindView(R.id.productItemNameAutoEdt)
    AutoCompleteTextView productItemNameAutoEdt;
    @BindView(R.id.productAmountEdt)
    DecimalEditText productAmountEdt;

    @BindView(R.id.plusIconSign)
    ImageView plusIconSign;

    private List<TaxAccountDetailEntity> taxAccountDetails;
    private List<ProductEntity> invoiceProducts;
    private List<ProductEntity> catalogProducts;
    private String decimalSeparator;
    private int currencyFormat;
    private int permissionRequestCode;
    private boolean barcodeScanPending;
    private DeviceSettingEntity deviceSetting;
    InvoiceItemsController presenter;
    List<String> accountNames;

    @BindView(R.id.productLayoutRl)
    LinearLayout productLayoutRl;
    @BindView(R.id.addMoreProducts)
    LinearLayout addMoreProducts;
    @BindView(R.id.add_item_below_div)
    View add_item_below_div;
    @BindView(R.id.edt_barcode)
    EditText edt_barcode;
    @BindView(R.id.barcodeView)
    DecoratedBarcodeView barcodeView;
    @BindView(R.id.brc_scan_mode_btn)
    LinearLayout brc_scan_mode_btn;

    @BindView(R.id.discountPercentageEdt)
    DecimalEditText discountPercentageEdt;
    @BindView(R.id.discountAmountEdt)
    DecimalEditText discountAmountEdt;
    @BindView(R.id.roundOffAmountDet)
    DecimalEditText roundOffAmountDet;
    @BindView(R.id.invoiceRequiredSwitch)
    CheckBox invoiceRequiredSwitch;

    @BindView(R.id.addSignatureTv)
    TextView addSignatureTv;
    @BindView(R.id.signatureTick)
    ImageView signatureTick;

    @BindView(R.id.attachmentCountTv)
    TextView attachmentCountTv;

    private SalePurchaseTaxListAdapter taxListAdapter;

    private View.OnFocusChangeListener focusChangeListener;

    private Collection<BarcodeFormat> barcodeFormats;
    private Context context;
    private final int barcodeRequestCode;
    private androidx.lifecycle.t_2<List<TaxEntity>> productTaxesObserver;
    private String bluetoothScanText;

    /**
     * Stores the presenter's purchase rate on the product and writes it to the database. Inventory
     * recalculation is then scheduled for this product's key only.
     */
    private void saveProductPurchaseRate(ProductEntity pnp) {
        if (Utils.isObjNotNull(pnp)) {
            pnp.setPurchaseRate(presenter.getPurchaseRate());
        }
        AccountingAppDatabase.getInstance(getActivity()).productDao().update(pnp);

        pnp.isEnableInvoice();
        List<String> productKeys = Collections.singletonList(pnp.getUniqueKeyProduct());
        InventoryCalculationWorkManager.scheduleCalculation(context, 333, productKeys, false);
    }

    /**
     * Each watcher saves the previous text in beforeTextChanged so its validator can compare the
     * old and new input.
     */
    private void setupDiscountWatchers() {
        discountPercentageEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        discountPercentageEdt.addTextChangedListener(new TextWatcher() {
            String prev = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                prev = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result means the validator rejected the keystroke and returned
                // replacement text. The percentage is stored and totals are recalculated only when
                // it returns null.
                String result = Utils.getValidPercentageArgumentsToEnter(s.toString(), prev, decimalSeparator,
                        currencyFormat);
                if (result != null) {
                    // setText here fires this watcher again, so a corrected value goes through the
                    // same checks. The caret is moved to the end because replacing the text would
                    // otherwise reset it.
                    discountPercentageEdt.setText(result);
                    discountPercentageEdt.setSelection(result.length());
                } else {
                    // An empty field or a lone "." counts as a 0% discount, so deleting the text
                    // clears the discount rather than keeping the last value.
                    if (!s.toString().equals("") && !s.toString().equals(".")) {
                        Utils.printLogVerbose(LOG_TAG, "ChangedListener() Update: " + s.toString());
                        presenter.setDiscountPercentage(s.toString());
                    } else {
                        presenter.setDiscountPercentage("0");
                    }
                    presenter.updateCalculation();

                    taxListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (presenter.getBalanceAmount() < 0) {
                    Utils.showToastMsg(context,
							context.getString(R.string.negative_balance));
                }
            }
        });

        discountAmountEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        discountAmountEdt.addTextChangedListener(new TextWatcher() {
            String prev = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                prev = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Amount input is only validated here. The presenter is updated in
                // afterTextChanged, after any replacement text has been set.
                String result = Utils.getValidArgumentsToEnter(s.toString(), prev, decimalSeparator);
                if (result != null) {
                    discountAmountEdt.setText(result);
                    discountAmountEdt.setSelection(result.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With the invoice switch on, a discount is accepted only after the product amount
                // field holds a value that parses above zero. Otherwise the method returns early
                // and the totals are not recalculated.
                if (invoiceRequiredSwitch.isChecked()) {
                    String purchaseAmtInput = productAmountEdt.getText().toString().trim();
                    if (!Utils.isStringNotNull(purchaseAmtInput)||
							!(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), purchaseAmtInput, 11) > 0.0)) {
                        Utils.showToastMsg(context, "Enter purchase amount first");
                        return;
                    } else {
                        presenter.setDiscountAmount(discountAmountEdt.getText().toString().trim());
                    }
                } else {
                    // With the switch off, a discount applies only when at least one product is on
                    // the invoice. An empty list forces the discount to "0".
                    if (Utils.isObjNotNull(invoiceProducts) && invoiceProducts.size() > 0) {
                        presenter.setDiscountAmount(discountAmountEdt.getText().toString().trim());
                    } else {
                        presenter.setDiscountAmount("0");
                    }
                }
                presenter.updateCalculation();


                taxListAdapter.notifyDataSetChanged();
                // A negative balance only triggers a warning toast. The discount is still kept.
                if (presenter.getBalanceAmount() < 0) {
                    Utils.showToastMsg(context,
							context.getString(R.string.negative_balance));
                }
            }
        });

        roundOffAmountDet.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        roundOffAmountDet.addTextChangedListener(new TextWatcher() {
            String prev = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                prev = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, recalculates the totals.
                recalculateTotals();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupProductNameAutocomplete() {
      // Suggestions come from the catalog products and the presenter's autocomplete data.
      ProductNameAdapter adapter = new ProductNameAdapter(context, catalogProducts, presenter.getAutoCompleteData(), deviceSetting);
        productItemNameAutoEdt.setThreshold(1); // Start suggesting from typing after one character
        productItemNameAutoEdt.setAdapter(adapter);
        // The drop-down height is set in pixels.
        productItemNameAutoEdt.setDropDownHeight(360);
        productItemNameAutoEdt.setDropDownVerticalOffset(3);
        productItemNameAutoEdt.setEnabled(true);
        productItemNameAutoEdt.setOnFocusChangeListener(new ProductNameFocusListener(this));
        productItemNameAutoEdt.setOnClickListener(new ProductNameClickListener(this));
        productItemNameAutoEdt.setOnItemClickListener(new ProductNameItemClickListener(this));
    }

    @Override
    public void onBarcodeDialogAction(int whichButton) {
        if (whichButton == R.id.dialogOk) {
            Log.d("barcodeScanner", "dialogOk : ");
            edt_barcode.setText(bluetoothScanText);
            // The buffer is cleared so the next Bluetooth scan starts empty.
            bluetoothScanText = "";
            brc_scan_mode_btn.setVisibility(View.VISIBLE);
            hideBluetoothScanner();
            hideBarcodeScanner();
            productLayoutRl.setVisibility(View.VISIBLE);
            addMoreProducts.setVisibility(View.GONE);
        }
        // This runs for every button, not only OK, whenever the built-in scanner is configured.
        if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER)
            barcodeView.h();
    }

    @Override
    public void onProductSelected(ProductEntity newProduct) {
        if (Utils.isObjNotNull(newProduct)) {
            // Only products with invoicing enabled adjust stock, using the presenter's current
            // quantity.
            if (newProduct.isEnableInvoice()) {
                presenter.adjustProductQty(newProduct.getUniqueKeyProduct(), presenter.getCurrentQty());
            }
            Utils.printLogVerbose(LOG_TAG, "alstProduct : " + new Gson().toJson(newProduct));
            invoiceProducts.add(newProduct);
            productListAdapter.setProducts(invoiceProducts);
        }
        // This also runs when newProduct is null, so the entry fields are cleared and round-off is
        // reset either way.
        presenter.setProductList(invoiceProducts);
        clearProductFields();
        resetRoundOff();
        addMoreProducts.setVisibility(View.GONE);
        productLayoutRl.setVisibility(View.VISIBLE);
        taxListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onInvoiceNoFormatted(String formatName, long newInvoiceNumber, int year) {
        presenter.getFormatSetting().setPurchaseFormatName(formatName);
        presenter.getFormatSetting().setPurchaseFormatNo(newInvoiceNumber);
        presenter.setAutoInvoiceNo(false);
        // The invoice number is the format name followed by the number, e.g. "PO" and 15 give
        // "PO15". Turning off automatic numbering keeps this value.
        presenter.setInvoiceNo(formatName.concat(String.valueOf(newInvoiceNumber)));
        invoiceNoTv.setText(formatName.concat(String.valueOf(newInvoiceNumber)));
    }

    @Override
    public void showFormatNoDialog() {
        FormatNoDialog formatNoDlg = new FormatNoDialog();
        formatNoDlg.setData(invoiceNoTv.getText().toString().trim(), this);
        formatNoDlg.show(getChildFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void onProductRowRemoved(int position) {
        try {
            // An empty list is skipped. A bad position, or any other failure, is reported to
            // Crashlytics instead of being thrown.
            if (invoiceProducts.size() > 0) {
                ProductEntity removed = invoiceProducts.get(position);
                if (removed.isEnableInvoice()) {
                    // The negative quantity reverses the stock adjustment made when this product
                    // was added.
                    presenter.adjustProductQty(removed.getUniqueKeyProduct(), -removed.getQty());
                }
                invoiceProducts.remove(position);
                presenter.setProductList(invoiceProducts);
                resetRoundOff();
                applyDiscountAmount();
                taxListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void showCreateBarcodeProductDialog() {
        try {
            ConfirmationDialog cfm = new ConfirmationDialog();
            // The dialog cannot be cancelled, so the user must answer yes or no. The answer comes
            // back through this fragment's DialogResultListener.
            cfm.setCancelable(false);
            cfm.setData(context, getString(R.string.lbl_message), getString(R.string.new_barcode_product_create),
					getString(R.string.yes), getString(R.string.no), this);
            cfm.show(getActivity().getSupportFragmentManager(), "CustomAlertDlgFrag");
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    public void showSoftKeyboard() {
        // Returns when no view has focus, because the window token is taken from the focused view.
        if (getActivity().getCurrentFocus() == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInputFromInputMethod(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onScannerChosen(int scannerType, boolean always) {
        Log.d("barcodeScanner", "onChooseScanner : scanner = " + scannerType + "always Ask = " + always);
        // If a scan was waiting for a scanner choice, this only opens the chosen scanner and
        // stores the always-ask flag. The device type is stored only on the branches below.
        if (barcodeScanPending) {
            barcodeScanPending = false;
            deviceSetting.setBarcodeScannerAlwaysAsk(always);
            openBarcodeScannerByType(scannerType, always);
			return;
        }
        if (scannerType == Constance.BUILT_IN_DEVICE_SCANNER) {
            prepareProductSection(R.id.productRl);
            deviceSetting.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            deviceSetting.setBarcodeScannerAlwaysAsk(always);
            add_item_below_div.setVisibility(View.GONE);
            showBarcodeScanner();
        } else if (scannerType == Constance.BLUETOOTH_SCANNER) {
            deviceSetting.setBarcodeScannerDeviceType(Constance.BLUETOOTH_SCANNER);
            deviceSetting.setBarcodeScannerAlwaysAsk(always);
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // The scanner is shown only when a Bluetooth adapter exists and is enabled. Otherwise
            // the system is asked to turn Bluetooth on.
            if (Utils.isObjNotNull(mBluetoothAdapter) && (!Utils.isObjNotNull(mBluetoothAdapter) || mBluetoothAdapter.isEnabled())) {
                showBluetoothScanner();
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                try {
                    startActivityForResult(enableBtIntent, 8985);
                } catch (Exception e){}
            }
        } else {
            // Any other choice just brings back the scan-mode button.
            brc_scan_mode_btn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clearing the field also fires the round-off watcher, which recalculates the totals.
     */
    public void resetRoundOff() {
        roundOffAmountDet.setText("");
        presenter.setRoundOffAmount(0.0);
    }

    public void hideSoftKeyboard() {
        // Returns when no view has focus, because the window token is taken from the focused view.
        if (getActivity().getCurrentFocus() == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onProductRemoveRequested(int position) {
        // Unlike onProductRowRemoved, a position outside the list throws IndexOutOfBoundsException
        // to the caller.
        ProductEntity removed = invoiceProducts.get(position);
        if (removed.isEnableInvoice()) {
            presenter.adjustProductQty(removed.getUniqueKeyProduct(), -removed.getQty());
        }
        invoiceProducts.remove(position);
        presenter.setProductList(invoiceProducts);
        // Round-off is reset before the discount is reapplied, because removing a row changes the
        // totals it was based on.
        resetRoundOff();
        applyDiscountAmount();
        taxListAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when the newly chosen client has the same unique key as the current one. client
     * is dereferenced only when a client is already selected.
     */
    void clearSignatureOnClientChange(ClientEntity client) {
        boolean skip = false;
        boolean hasClient = Utils.isObjNotNull(presenter.getSelectedClient());
        if (hasClient && presenter.getSelectedClient().getUniqueKeyClient().equals(client.getUniqueKeyClient()))
            skip = true;
        if (skip) return;

        if(Utils.isObjNotNull(presenter.getCalculatedValueLiveData().f())){
            CalculatedValueModel d = (CalculatedValueModel) presenter.getCalculatedValueLiveData().f();
            // A signature is cleared on client change only when nothing has been paid yet. If an
            // amount has been paid, the signature stays.
            if(Objects.requireNonNull(d).getPaidNowAmount() == 0){
                presenter.setSignature(null);
                signatureTick.setVisibility(View.GONE);
                plusIconSign.setVisibility(View.VISIBLE);
                addSignatureTv.setText(R.string.add);
                addSignatureTv.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public void onRoundOffChanged(double roundOffAmt) {
        // Only the magnitude is written to the field, e.g. -0.40 is shown as 0.40. setRoundOffSign
        // records the sign separately.
        roundOffAmountDet.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), Math.abs(roundOffAmt), false));
        setRoundOffSign(roundOffAmt);
    }

    public boolean isDueDateValid() {
        String dueDateStr = mTvNewDueDate.getText().toString();
        String invoiceDateStr = invoiceDateTv.getText().toString();
        // An empty due date is accepted. The placeholder text means no date was picked, and that
        // is rejected.
        if (Utils.isStringNotNull(dueDateStr)) {
            if (dueDateStr.equals(getString(R.string.select_date))) {
                Utils.showToastMsg(context, getString(R.string.please_select_due_date));
                return false;
            }

            if (!dueDateStr.equals(getString(R.string.select_date))) {
                // Otherwise the due date is checked against the invoice date, with both parsed in
                // the device's date format.
                if (!DateUtil.isValidDate(deviceSetting.getDateFormat(), invoiceDateStr, dueDateStr)) {
                    Utils.showToastMsg(context, getString(R.string.dont_set_duedate_before));
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they are RESULT_OK with a non-null Intent. This applies to
        // every request code below, including 444.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (Utils.isObjNotNull(data)) {
            switch (requestCode) {
                case 998:
                    try {
                        attachmentCountTv.setVisibility(View.VISIBLE);
                        if (Utils.isObjNotNull(data)) {
                            ArrayList<AttachmentEntity> attachmentAddUpdate = (ArrayList<AttachmentEntity>) data.getSerializableExtra("AttachmentListAddUpdate");
                            if (Utils.isObjNotNull(attachmentAddUpdate)) {
                                // For an empty list the count view is hidden, but the count "0" is
                                // still set and the empty list is passed to the presenter.
                                if (!Utils.isListNotNull(attachmentAddUpdate)) {
                                    attachmentCountTv.setVisibility(View.GONE);
                                }
                                attachmentCountTv.setText(String.valueOf(attachmentAddUpdate.size()));
                                presenter.setAttachments(attachmentAddUpdate);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1507:
                    ClientEntity selectedClient = (ClientEntity) data.getSerializableExtra("client_data");
                    if (Objects.nonNull(selectedClient)) {
                        clientOrgName.setText(Utils.getAccountName(getActivity(), selectedClient.getOrgName()));
                    }
                    // The focus listener is detached while the client details are applied and
                    // reattached afterwards. showClientDetails runs even when no client was
                    // returned.
                    clientOrgName.setOnFocusChangeListener(null);
                    showClientDetails(selectedClient);
                    clientOrgName.setOnFocusChangeListener(focusChangeListener);
                    break;
                case 333:
                    if (data.hasExtra("headerData")) {
                        presenter.setHeader(data.getStringExtra("headerData"));
                    }

                    if (data.hasExtra("footerData")) {
                        presenter.setFooter(data.getStringExtra("footerData"));
                    }
                    updateHeaderFooterSign();
                    break;
                case 222:
                    try {
                        if (Utils.isObjNotNull(data)) {
                            // Gson parses into a raw List, so the element types are whatever Gson
                            // builds from the JSON. A parse failure leaves the terms unchanged.
                            accountNames = (new Gson()).fromJson(
                                    data.getStringExtra("selectedtAndCList"), List.class);
                            presenter.setTermsAndConditions(accountNames);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 223:
                    AttachmentEntity signature = (AttachmentEntity) data.getSerializableExtra("SignatureData");
                    presenter.setSignature(signature);
                    // A signature switches the UI to its edit state only if its file exists. If
                    // the file is missing, the UI is left as it was.
                    if (Utils.isObjNotNull(presenter.getSignature())) {
                        String fileName = presenter.getSignature().getFileName();
                        if (Utils.isStringNotNull(fileName)) {
                            File signatureFile = new File(StorageUtils.getClientSignatureDownloadDirectory(context), fileName);
                            File tempFile = new File(StorageUtils.getTempDirectory(context), fileName);
                            // the signature may be in the download folder or still in the temp folder
                            if (signatureFile.exists() || tempFile.exists()) {
                                Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_edit_pencil);
                                if (drawable != null) {
                                    h_2.n(drawable, getResources().getColor(R.color.blue_text_colour));
                                }
                                plusIconSign.setVisibility(View.GONE);
                                addSignatureTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                addSignatureTv.setCompoundDrawablePadding(10);
                                addSignatureTv.setText(R.string.edit);
                                signatureTick.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        signatureTick.setVisibility(View.GONE);
                        plusIconSign.setVisibility(View.VISIBLE);
                        addSignatureTv.setText(R.string.add);
                        addSignatureTv.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                case 111:
                    AccountsEntity account = (AccountsEntity) data.getSerializableExtra("data");
                    if (Utils.isObjNotNull(account)) {
                        presenter.setSelectedAccount(account);
                        showSelectedAccount(account);
                    }
                    break;
                case 444:
                    // The scanner is started on a new background thread.
                    new Thread(new ScannerStartTask(this)).start();
                    break;
                case 865:
                    // discount_setting defaults to 0 when the extra is missing.
                    applyTaxAccountSelection(data.getIntExtra("discount_setting", 0),
                            (List<TaxAccountDetailEntity>) data.getSerializableExtra("tax_setting"));
                    break;

            }
        }
    }

}
