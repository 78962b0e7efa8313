package com.cydanex.bookkeeping.fragments;
import tasks.ProductLoadTask;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.ProductListRecyclerAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import interfaces.ClientSelectionListener;
import interfaces.CustomFieldActionListener;
import interfaces.FieldChangeListener;

import viewmodel.InvoicePresenter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import dialogs.ConfirmDeleteDialog;
import dialogs.ConfirmationDialog;

/**
 * First step of a sale: client, invoice number and date, due date, products, barcode scanning,
 * round-off, signature and attachments. It implements the dialog listeners so their results arrive
 * here.
 */
public class SalesStepOneFragment extends Fragment implements CustomFieldActionListener, FormatNoDialog.FormatNoListener, FieldChangeListener, AddProductDialog.OnProductAddedListener, DatePickerDialog.OnDateSetListener, PurchaseDialogHost.DialogCallback, ClientSelectionListener, TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener, DialogInterface.OnCancelListener, ConfirmDeleteDialog.ConfirmDialogListener, BarcodeScannerSettingDialog.ScannerChoiceListener, ConfirmationDialog.DialogResultListener {
    private static final String TAG;

    // ----- Date picker (due date) -----
    /**
     * dateFieldType - Index of the selected due date option.
     */
    private int dateFieldType;
    /**
     * dueDateOptions - Labels of the due date options.
     */
    private ArrayList<String> dueDateOptions;
    // ----- Scanner mode -----
    /**
     * awaitingScannerChoice - When true, onScannerChosen() only applies the chosen scanner.
     */
    private boolean awaitingScannerChoice;

    /**
     * headerText - Barcode text put into the barcode field once the dialog is confirmed.
     */
    private String headerText;

    // ----- Tax dialog -----
    /**
     * tax discount list adapter
     */
    private SalePurchaseTaxListAdapter taxListAdapter;

    InvoicePresenter salesPresenter;

    @BindView(R.id.barcodeView)
    DecoratedBarcodeView barcodeView;

    @BindView(R.id.edt_barcode)
    EditText edt_barcode;

    @BindView(R.id.brc_scan_mode_btn)
    LinearLayout brc_scan_mode_btn;

    @BindView(R.id.productLayoutRl)
    LinearLayout productLayoutRl;

    @BindView(R.id.addMoreProducts)
    LinearLayout addMoreProducts;

    @BindView(R.id.invoiceDateTv)
    TextView invoiceDateTv;

    @BindView(R.id.invoiceNoTv)
    TextView invoiceNoTv;

    @BindView(R.id.clientOrgName)
    AutoCompleteTextView clientOrgName;

    @BindView(R.id.invoiceBalanceRl)
    RelativeLayout invoiceBalanceRl;

    @BindView(R.id.invoiceTotalPaidRl)
    RelativeLayout invoiceTotalPaidRl;

    @BindView(R.id.invoiceTotalWriteOffRl)
    RelativeLayout invoiceTotalWriteOffRl;

    @BindView(R.id.attachmentCountTv)
    TextView attachmentCountTv;

    @BindView(R.id.mDueDateTV)
    TextView mDueDateTV;

    @BindView(R.id.mTvNewDueDate)
    TextView mTvNewDueDate;

    @BindView(R.id.roundOffAmountDet)
    DecimalEditText roundOffAmountDet;

    @BindView(R.id.signatureTick)
    ImageView signatureTick;

    @BindView(R.id.plusIconSign)
    ImageView plusIconSign;

    @BindView(R.id.addSignatureTv)
    TextView addSignatureTv;

    @BindView(R.id.add_item_below_div)
    View add_item_below_div;

    private Context context;

    private DeviceSettingEntity deviceSetting;
    List<String> dropDownItems;

    private final int requestCode;
    private final int maxDecimalPlaces;


    /**
     * productList - Contain List save of added product to show ProductListRecyclerAdapter RecyclerView.
     */
    private List<ProductEntity> productList;
    private ProductListRecyclerAdapter productListAdapter;

    private ClientEntity selectedClient;

    private final View.OnFocusChangeListener clientFocusListener;

    private final androidx.lifecycle.t_2<SalesEntity> salesObserver;

    ActivityResultLauncher<Intent> bluetoothEnableLauncher;

    /**
     * Show the given due date for the selected option.
     * Only option 2 (specific date) keeps the date field editable.
     */
    private void updateDueDate(int index, Date dueDate) {
        // The int index is boxed for this check, so only a null dueDate skips the update.
        if (Utils.isObjNotNull(dueDate) && Utils.isObjNotNull(index)) {
            String dueDateString = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), dueDate);
            mTvNewDueDate.setText(dueDateString);
            mTvNewDueDate.setVisibility(View.VISIBLE);
            // The index must be within dueDateOptions, or get() throws.
            mDueDateTV.setText(dueDateOptions.get(index));

            dateFieldType = index;
            salesPresenter.setDueDate(dueDate);
            salesPresenter.setDueDateType(index);

            // Every option except 2 derives the date, so the field is disabled and greyed. The
            // return keeps the editable styling below from applying.
            if (index != 2) {
                mTvNewDueDate.setEnabled(false);
                mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.text_color3));
                return;
            }
            mTvNewDueDate.setEnabled(true);
            mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.blue_text_colour));
        }
    }

    /**
     * showScannedBarcode - Put the scanned barcode into the barcode field.
     */
    private void showScannedBarcode(p4.q_2 rawResult) {
        if (rawResult.a() != null) {
            String barcode = rawResult.a();
            edt_barcode.setText(barcode);
            edt_barcode.requestFocus();
        }
    }

    private void updateDueDateColor() {
        String dueDate = mTvNewDueDate.getText().toString();
        // The placeholder shows in blue to prompt a choice; real dates and empty text are grey.
        if (Utils.isStringNotNull(dueDate)) {
            if (dueDate.equals(getString(R.string.select_date)))
                mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.blue_text_colour));
            else mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.text_color3));
        } else mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.text_color3));
    }

    /**
     * updateInvoiceRowsVisibility - Show the balance, paid and write-off rows when there are payments.
     */
    private void updateInvoiceRowsVisibility(List salesPayment) {
        // A null list leaves the rows as they are and skips the refresh. An empty list hides the
        // rows only when the presenter says not to show them.
        if(Utils.isObjNotNull(salesPayment)) {
            if (!salesPayment.isEmpty()) {
                invoiceBalanceRl.setVisibility(View.VISIBLE);
                invoiceTotalPaidRl.setVisibility(View.VISIBLE);
                invoiceTotalWriteOffRl.setVisibility(View.VISIBLE);
            } else if(!salesPresenter.shouldShowPaymentRows()) {
                invoiceBalanceRl.setVisibility(View.GONE);
                invoiceTotalPaidRl.setVisibility(View.GONE);
                invoiceTotalWriteOffRl.setVisibility(View.GONE);
            }
            salesPresenter.refreshPaymentTotals();
        }
    }

    /**
     * Apply the selected due date option.
     * Index 0 = no date, 2 = specific date picker, else credit-term days.
     */
    private void applyDueDateOption(int index) {
        dateFieldType = index;
        salesPresenter.setDueDateType(index);

        // Option 0 means no due date, so the presenter's date is set to null.
        if (index == 0) {
            mTvNewDueDate.setText("");
            mTvNewDueDate.setEnabled(false);
            salesPresenter.setDueDate(null);
        } else if (index == 2) {
            mTvNewDueDate.setVisibility(View.VISIBLE);
            mTvNewDueDate.setEnabled(true);
            Date existingDue = getSelectedDueDate();
            if (Utils.isObjNotNull(existingDue)) {
                DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", existingDue);
                mTvNewDueDate.setText(getString(R.string.select_date));
            } else {
                mTvNewDueDate.setText(getString(R.string.select_date));
            }
        } else {
            // The due date is the invoice date plus the option's days. For example, an invoice on
            // March 1 with a 30-day option gives March 31. With no invoice date the field stays
            // empty and the presenter's due date is left unchanged.
            mTvNewDueDate.setVisibility(View.VISIBLE);
            mTvNewDueDate.setText("");
            mTvNewDueDate.setEnabled(false);
            // Calculate actual due date from invoice date + days
            Date invoiceDate = salesPresenter.getInvoiceDate();
            if (invoiceDate != null) {
                mTvNewDueDate.setText(DateUtil.addNoOfDays(invoiceDate, DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), daysForCreditOption(index)));
                salesPresenter.setDueDate(DateUtil.addNoOfDays(invoiceDate, daysForCreditOption(index)));
            }
        }
        mDueDateTV.setText(dueDateOptions.get(index));
        // The color depends on the text just set, so this must come last.
        updateDueDateColor();
    }

    @Override
    public void onScannerDialogResult(int dialogId) {
        // Only OK applies the pending barcode. headerText is cleared so a later confirm doesn't
        // reuse it.
        if (dialogId == R.id.dialogOk) {
            Log.d("barcodeScanner", "dialogOk : ");
            edt_barcode.setText(headerText);
            headerText = "";
            brc_scan_mode_btn.setVisibility(View.VISIBLE);
            showBrcScanMode();
            stopBarcodeScanner();
            productLayoutRl.setVisibility(LinearLayout.VISIBLE);
            addMoreProducts.setVisibility(LinearLayout.GONE);
        }
        // This runs for every dialog result with the built-in scanner, not only OK.
        if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
            barcodeView.h();
        }
    }

    /**
     * addProduct - Add in-memory product details and update product list
     *
     * @param product ProductEntity
     */
    @Override
    public void addProduct(ProductEntity product) {
        try {
            if (Utils.isObjNotNull(product)) {
                productList.add(product);
                // Only invoice-enabled products touch stock. Stock drops by the presenter's added
                // quantity here, and removal adds back product.getQty().
                if(product.isEnableInvoice()) {
                    salesPresenter.updateProductStock(product.getUniqueKeyProduct(), -salesPresenter.getAddedQty());
                }
                productListAdapter.setProducts(productList);
            }

            // The presenter and the layout are updated even when product is null.
            salesPresenter.setProductList(productList);
            // Totals changed, so any manual round-off is cleared.
            resetRoundOff();
            resetProductForm();
            addMoreProducts.setVisibility(LinearLayout.GONE);
            productLayoutRl.setVisibility(LinearLayout.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are only recorded, so the list may be left partly updated.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * on invoice format change.
     */
    @Override
    public void onInvoiceFormatSelected(String invoicePrefix, long invoiceSuffix, int invoiceNo) {
        salesPresenter.getSalesEntity().setSaleFormatName(invoicePrefix);
        salesPresenter.getSalesEntity().setSaleFormatNo(invoiceSuffix);
        // Marks the number as custom rather than taken from the default format.
        salesPresenter.setUsingDefaultFormat(false);
        // The invoice number is the prefix followed by the suffix; for example, "INV" and 12 give
        // "INV12".
        salesPresenter.setInvoiceNo(invoicePrefix.concat(String.valueOf(invoiceSuffix)));
        invoiceNoTv.setText(invoicePrefix.concat(String.valueOf(invoiceSuffix)));
    }

    /**
     * method to show invoiceNumbers in format custom dialog
     */
    @Override
    public void showFormatNoDialog() {
        FormatNoDialog formatNoDialog = new FormatNoDialog();
        formatNoDialog.setData(invoiceNoTv.getText().toString().trim(), this);
        formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void removeProductAt(int index) {
        // Unlike onProductDeleted(), this has no try, so an out-of-range index throws to the
        // caller.
        ProductEntity product = productList.get(index);
        if(product.isEnableInvoice()) {
            salesPresenter.updateProductStock(product.getUniqueKeyProduct(), product.getQty());
        }
        productList.remove(index);
        salesPresenter.setProductList(productList);
        saveDiscountAmount();
        resetRoundOff();
        taxListAdapter.notifyDataSetChanged();
    }

    /**
     * showNewBarcodeProductAlert
     */
    public void showNewBarcodeProductAlert() {
        try {
            ConfirmationDialog customAlertDialog = new ConfirmationDialog();
            // Not cancelable, so the user must answer Yes or No.
            customAlertDialog.setCancelable(false);
            customAlertDialog.setData(requireContext(), getString(R.string.lbl_message),
                    getString(R.string.new_barcode_product_create), getString(R.string.yes), getString(R.string.no), this);
            customAlertDialog.show(getActivity().getSupportFragmentManager(), "CustomAlertDlgFrag");
        } catch (Exception e) {
            // A detached fragment makes requireContext() or getActivity() fail; the error is only
            // recorded.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onScannerChosen(int which, boolean alwaysAsk) {
        Log.d("barcodeScanner", "onChooseScanner : scanner = " + which + "always Ask = " + alwaysAsk);
        // Clear the flag first so the next choice takes the normal path. In this mode only the
        // always-ask flag is saved here; selectBarcodeScanner() applies the rest.
        if (awaitingScannerChoice) {
            awaitingScannerChoice = false;
            deviceSetting.setBarcodeScannerAlwaysAsk(alwaysAsk);
            selectBarcodeScanner(which, alwaysAsk);
            return;
        }
        if (which == Constance.BUILT_IN_DEVICE_SCANNER) {
            onIndexChanged(R.id.productRl);
            deviceSetting.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            deviceSetting.setBarcodeScannerAlwaysAsk(alwaysAsk);
            add_item_below_div.setVisibility(View.GONE);
            showBarcodeScanner();
        } else if (which == Constance.BLUETOOTH_SCANNER) {
            deviceSetting.setBarcodeScannerDeviceType(Constance.BLUETOOTH_SCANNER);
            deviceSetting.setBarcodeScannerAlwaysAsk(alwaysAsk);
            if (ensureBluetoothPermission(R.id.brc_scan_mode_btn)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // This condition reduces to "an adapter exists and is enabled"; a missing adapter
                // also falls through to the enable request.
                if (Utils.isObjNotNull(mBluetoothAdapter) && (!Utils.isObjNotNull(mBluetoothAdapter) || mBluetoothAdapter.isEnabled())) {
                    showBluetoothScanner();
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    try {
                        // A launch failure is only printed, and the scanner is not shown.
                        bluetoothEnableLauncher.launch(enableBtIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Any other choice just brings back the scan mode button.
            brc_scan_mode_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * showKeyboard
     */
    public void showKeyboard() {
        // Does nothing when no view has focus.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInputFromInputMethod(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * onProductDeleted - Remove product from list and update it's in-memory data
     *
     * @param position - Position of product which need to delete
     */
    @Override
    public void onProductDeleted(int position) {
        try {
            // An out-of-range position throws inside the try and is ignored, so the list and stock
            // stay unchanged.
            if (!productList.isEmpty()) {
                ProductEntity product = productList.get(position);
                if (product.isEnableInvoice()) {
                    salesPresenter.updateProductStock(product.getUniqueKeyProduct(), product.getQty());
                }
                productList.remove(position);
                salesPresenter.setProductList(productList);
                resetRoundOff();
                saveDiscountAmount();
                taxListAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * onRoundOffChanged
     */
    @Override
    public void onRoundOffChanged(double roundOffAmt) {
        // The field shows the magnitude only; applyRoundOffSign() handles the sign. For example,
        // -0.25 displays as 0.25.
        roundOffAmountDet.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(roundOffAmt), false));
        applyRoundOffSign(roundOffAmt);
    }

    /**
     * reset round off value.
     */
    public void resetRoundOff() {
        roundOffAmountDet.setText("");
        // The presenter's round-off is reset to zero along with the field.
        salesPresenter.setRoundOffAmount(0D);
    }

    /**
     * hideKeyboard
     */
    public void hideKeyboard() {
        // Does nothing when no view has focus.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * clearSignatureIfClientChanged - Drop the signature when another client is chosen and nothing is paid now.
     */
    void clearSignatureIfClientChanged(ClientEntity clientEntity) {
        // The signature is cleared when no client was selected or the keys differ. When a client
        // is already selected, clientEntity must not be null because its key is read.
        if(!Utils.isObjNotNull(salesPresenter.getSelectedClient()) || !salesPresenter.getSelectedClient().getUniqueKeyClient().equals(clientEntity.getUniqueKeyClient())) {
            if (Utils.isObjNotNull(salesPresenter.getCalculatedValues().f())) {
                CalculatedValueModel calculatedValueModel = (CalculatedValueModel) salesPresenter.getCalculatedValues().f();
                // The signature is kept whenever any amount is paid now.
                if (calculatedValueModel.getPaidNowAmount() == 0) {
                    salesPresenter.setSignature(null);
                    signatureTick.setVisibility(View.GONE);
                    plusIconSign.setVisibility(View.VISIBLE);
                    addSignatureTv.setText(R.string.add);
                    addSignatureTv.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * validateDueDate
     */
    public boolean validateDueDate() {
        boolean isValidDueDate = true;
        String dueDate = mTvNewDueDate.getText().toString();
        String invoiceDate = invoiceDateTv.getText().toString();
        // An empty due date counts as valid. Otherwise it must not be the placeholder and must
        // pass DateUtil.isValidDate() against the invoice date in the device's date format.
        if (Utils.isStringNotNull(dueDate)) {
            if (dueDate.equals(getString(R.string.select_date))) {
                Utils.showToastMsg(context, getString(R.string.please_select_due_date));
                isValidDueDate = false;
            } else if (!dueDate.equals(getString(R.string.select_date)) && !DateUtil.isValidDate(deviceSetting.getDateFormat(), invoiceDate, dueDate)) {
                Utils.showToastMsg(context, getString(R.string.dont_set_duedate_before));
                isValidDueDate = false;
            }
        }
        return isValidDueDate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1507:
                    try {
                        ClientEntity clientEntity = (ClientEntity) data.getSerializableExtra("client_data");
                        if (clientEntity != null) {
                            selectedClient = clientEntity;
                            // Fill in the autocomplete field
                            clientOrgName.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
                        }
                        // Detach the focus listener so focus changes made by showClientDetails()
                        // don't run clientFocusListener. It is re-attached right after, even when
                        // clientEntity is null.
                        clientOrgName.setOnFocusChangeListener(null);
                        // Show client details
                        showClientDetails(clientEntity);
                        clientOrgName.setOnFocusChangeListener(clientFocusListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                case 111:
                    try {
                        AccountsEntity accountsData = (AccountsEntity) data.getSerializableExtra("data");
                        if (Utils.isObjNotNull(accountsData)) {
                            salesPresenter.setSelectedAccount(accountsData);
                            showSelectedAccount(accountsData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                case 222:
                    try {
                        if (Utils.isObjNotNull(data)) {
                            // Gson parses into a raw List, so the element types are not checked; a
                            // missing extra gives null.
                            dropDownItems = new Gson().fromJson(data.getStringExtra("selectedtAndCList"), List.class);
                            salesPresenter.setTermsAndConditions(dropDownItems);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 223:
                    try {
                        // A null signature extra clears the presenter's signature and resets the
                        // signature view.
                        AttachmentEntity attachmentEntity = (AttachmentEntity) data.getSerializableExtra("SignatureData");
                        salesPresenter.setSignature(attachmentEntity);
                        if (Utils.isObjNotNull(salesPresenter.getSignature())) {
                            updateSignatureView(salesPresenter.getSignature());
                        } else {
                            signatureTick.setVisibility(View.GONE);
                            plusIconSign.setVisibility(View.VISIBLE);
                            addSignatureTv.setText(R.string.add);
                            addSignatureTv.setCompoundDrawables(null, null, null, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                case 333:
                    try {
                        if(data.hasExtra("headerData")) salesPresenter.setHeaderData(data.getStringExtra("headerData"));
                        if(data.hasExtra("footerData")) salesPresenter.setFooterData(data.getStringExtra("footerData"));
                        updateHeaderFooterSignView();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                case 998:
                    try {
                        // The count is shown first, then hidden for an empty list. A null list
                        // leaves it visible with its old text.
                        attachmentCountTv.setVisibility(View.VISIBLE);
                        if (Utils.isObjNotNull(data)) {
                            ArrayList<AttachmentEntity> filesList = (ArrayList<AttachmentEntity>) data.getSerializableExtra("AttachmentListAddUpdate");
                            if(Utils.isObjNotNull(filesList)) {
                                if(!Utils.isListNotNull(filesList)) attachmentCountTv.setVisibility(View.GONE);
                                attachmentCountTv.setText(String.valueOf(filesList.size()));
                                salesPresenter.setAttachments(filesList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 444:
                    try {
                        // Products are reloaded off the main thread.
                        new Thread(new ProductLoadTask(this)).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                case 899:
                    try {
                        // The discount setting defaults to 0 when the extra is absent.
                        int discountSetting = data.getIntExtra("discount_setting", 0);
                        List<TaxAccountDetailEntity> taxSetting = (List<TaxAccountDetailEntity>) data.getSerializableExtra("tax_setting");
                        applyTaxSelection(discountSetting, taxSetting);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
            }
        }
    }

}
