package com.cydanex.bookkeeping.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AccountSelectionActivity;
import com.cydanex.bookkeeping.activities.AddCustomFieldActivity;
import com.cydanex.bookkeeping.activities.AttachmentActivity;
import com.cydanex.bookkeeping.activities.ClientSignatureActivity;
import com.cydanex.bookkeeping.activities.InvoiceHeaderFooterActivity;
import com.cydanex.bookkeeping.activities.OtherChargeActivity;
import com.cydanex.bookkeeping.activities.ShowAndHideFieldActivity;
import com.cydanex.bookkeeping.activities.TaxAndDiscountSettingActivity;
import com.cydanex.bookkeeping.activities.TermsAndConditionActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import presenters.InvoicePresenter;
import java.util.ArrayList;
import java.util.List;

import dialogs.ConfirmDeleteDialog;
import dialogs.ConfirmationDialog;
import dialogs.TransactionDatePickerDialog;

/**
 * First step of the sales invoice form. Every click is dispatched by view id in onButtonClick, and
 * the fragment implements the dialog listeners so each dialog it opens reports back here.
 */
public class SalesStepOneFragment extends Fragment implements CustomFieldActionListener, FormatNoDialog.FormatNoListener,
        FieldChangeListener, AddProductDialog.OnProductAddedListener, DatePickerDialog.OnDateSetListener, PDialogHost.DialogCallback,
        ClientSelectionListener, TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.TransactionNoResetListener, DialogInterface.OnCancelListener, ConfirmDeleteDialog.ConfirmDialogListener, BarcodeScannerSettingDialog.ScannerSettingListener, ConfirmationDialog.DialogResultListener {

    private static final String TAG;
    private Context context;
    @BindView
    TextView invoiceNoTv;
    @BindView
    TextView invoiceDateTv;
    @BindView
    TextView poDateTv;
    @BindView
    TextView clientNameTv;
    @BindView
    TextView notesTv;
    @BindView
    TextView tAndCSelectionTv;
    @BindView
    TextView mTvNewDueDate;

    @BindView
    TextView headerFooterSignTv;
    @BindView
    LinearLayout organisationLayout;

    @BindView
    LinearLayout addProductRL;
    @BindView
    LinearLayout addMoreProducts;
    @BindView
    LinearLayout productLayoutRl;

    @BindView
    RelativeLayout clientSelectedLayout;
    @BindView
    TextView totalProductAmountTv;
    @BindView
    LinearLayout discountTaxBodyLL;
    @BindView
    LinearLayout otherChargesBodyLL;
    @BindView
    TextView totalDiscountTaxAmountTv;
    @BindView
    TextView moreInfo;
    @BindView
    AppCompatCheckBox invoiceRequiredSwitch;

    @BindView
    LinearLayout clientDetailsLayout;
    @BindView
    LinearLayout headerFooterSignDetails;
    @BindView
    LinearLayout customFieldListLL;
    @BindView
    LinearLayout inventoryViewLayout;
    @BindView
    EditText dummyET;
    @BindView
    EditText edt_barcode;
    @BindView
    EditText notesEt;
    @BindView
    LinearLayout tAndCListLl;
    @BindView
    LinearLayout brc_scan_mode_btn;
    @BindView
    LinearLayout newBarcodeScanLinLay;
    @BindView
    View add_item_below_div;

    private ProductEntity selectedProduct;
    private DeviceSettingEntity deviceSetting;
    private List<ProductEntity> productList;
    private List<TaxEntity> taxEntities;
    private List<TaxEntity> otherTaxEntities;
    List<String> dropDownItems;
    private double grandTotalAmount;
    private boolean barcodeEnabled;
    private boolean awaitingScannerChoice;
    private boolean isSalesReturn;
    InvoicePresenter salesPresenter;
    private double availableStock;
    /**
     * Records which field the shared date callback is filling: 0 invoice date, 1 custom due date,
     * 3 PO date. It is static, so every instance of this fragment shares one value, and it must be
     * set before each picker opens.
     */
    private static int datePickerTarget = 0;
    ActivityResultLauncher<Intent> bluetoothEnableLauncher;

    /**
     * Handles every clickable view on this step. Save, save as credit and next validate before
     * handing off to the presenter; the other branches toggle sections or open screens and
     * dialogs.
     */
    @SuppressLint("WrongConstant")
    @OnClick
    public void onButtonClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.nextClick) {
            Utils.shouldClickButton(view);
            // Moves focus to the hidden field before the presenter reads the form.
            dummyET.requestFocus();
            // Notes are trimmed and handed to the presenter before any validation, so they are
            // applied even when a check below stops the step.
            salesPresenter.applyQuantityAndSave(notesEt.getText().toString().trim());
            // Next checks the client, then the due date, then stock. Unlike save, it has no
            // negative-total or write-off check.
            if (ensureClientSelected(true)) {
                if (!validateDueDate()) {
                    return;
                }
                // Stock is checked only for duplicated or converted invoices, and only with
                // inventory enabled and device settings loaded.
                if (salesPresenter.isDuplicateMode() || salesPresenter.isConvertMode()) {
                    if (deviceSetting != null && deviceSetting.isInventoryEnable() && !salesPresenter.hasSufficientStock(productList)) {
                        salesPresenter.showInsufficientStockDialog(getChildFragmentManager(), true, getActivity());
                        return;
                    }
                }
                salesPresenter.goToNextStep();
            }
        } else if (viewId == R.id.saveClick) {
            // Each check returns early, so only the first failure shows a message. The order is
            // client, stock, negative total, due date, write-off.
            Utils.shouldClickButton(view);
            if (ensureClientSelected(true)) {
                if (salesPresenter.isDuplicateMode() || salesPresenter.isConvertMode()) {
                    if (deviceSetting != null && deviceSetting.isInventoryEnable() && !salesPresenter.hasSufficientStock(productList)) {
                        salesPresenter.showInsufficientStockDialog(getChildFragmentManager(), false, getActivity());
                        return;
                    }
                }
                // A negative total blocks saving. For example, items worth 100 with a discount of
                // 120 give -20.
                if (salesPresenter.getInvoiceTotal() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                    return;
                }

                if (!validateDueDate()) {
                    return;
                }

                // A total below the written-off amount requires removing the write-off first
                if (salesPresenter.getWriteOffAmount() > 0 && salesPresenter.getInvoiceTotal() < salesPresenter.getWriteOffAmount()) {
                    // The dialog cannot be dismissed by tapping outside, so the user must pick
                    // delete or cancel. The answer comes back through this fragment's
                    // ConfirmDialogListener, and nothing is saved on this path. For example, a 50
                    // write-off on an invoice now totalling 40 stops here.
                    ConfirmDeleteDialog confirmDeleteDialog = new ConfirmDeleteDialog();
                    confirmDeleteDialog.setCancelable(false);
                    confirmDeleteDialog.setData(context, getString(R.string.lbl_message), getString(R.string.delete_confirmation_msg_dialog_for_write_off), getString(R.string.delete), getString(R.string.cancel), this);
                    confirmDeleteDialog.show(getParentFragmentManager(), "WriteOffDeleteDialog");
                    return;
                }
                // Reached only after every check above passes.
                salesPresenter.saveInvoice();
            }

        } else if (viewId == R.id.cancelClick) {
            Utils.shouldClickButton(view);
            salesPresenter.cancelInvoice();
        } else if (viewId == R.id.deleteClick) {
            Utils.shouldClickButton(view);
            showDeleteConfirmation();
        } else if (viewId == R.id.editClient) {
            // With payment tracking set to 1, the customer can be changed only while both the paid
            // amount and the write-off are zero. When both are nonzero, both toasts are shown.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                if (salesPresenter.getPaidAmount() == 0 && salesPresenter.getWriteOffAmount() == 0) {
                    clientSelectedLayout.setVisibility(View.GONE);
                    organisationLayout.setVisibility(View.VISIBLE);
                } else {
                    if(salesPresenter.getPaidAmount() > 0)
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_cant_remove_customer));
                    if(salesPresenter.getWriteOffAmount() > 0)
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_cant_remove_customer_for_write_off));
                }
            } else {
                clientSelectedLayout.setVisibility(View.GONE);
                organisationLayout.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.addProductItemBtn) {
            // The confirmation appears only when inventory, the negative-stock alert and a
            // negative availableStock + grandTotalAmount all hold; otherwise the product is added
            // directly.
            if (deviceSetting != null && deviceSetting.isInventoryEnable() && deviceSetting.isNegativeInvStockAlert() && (availableStock + grandTotalAmount) < 0) {
                showNegativeInventoryConfirmation(view);
            } else {
                addProduct(view);
            }
        } else if (viewId == R.id.selectAccountLayout) {
            Utils.shouldClickButton(view);
            Intent accSelection = new Intent(context, AccountSelectionActivity.class);
            accSelection.putExtra(AccountSelectionActivity.EXTRA_SELECTION_MODE, 1);
            startActivityForResult(accSelection, 111);
        } else if (viewId == R.id.productRl) {
            // While invoiceRequiredSwitch is checked, the product section cannot be toggled.
            if (!invoiceRequiredSwitch.isChecked()) {
                if (addProductRL.getVisibility() == View.VISIBLE) {
                    addProductRL.setVisibility(View.GONE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    // In edit mode, opening the section shows the add-more button rather than an
                    // empty product form.
                    if (salesPresenter.isEditMode()) {
                        productLayoutRl.setVisibility(View.GONE);
                        addMoreProducts.setVisibility(View.VISIBLE);
                    }
                    addProductRL.setVisibility(View.VISIBLE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                    // Opening products collapses discount and tax, so only one of the two stays
                    // expanded.
                    discountTaxBodyLL.setVisibility(View.GONE);
                    totalDiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                }
            }
        } else if (viewId == R.id.removeProductLayoutImg) {
            productLayoutRl.setVisibility(View.GONE);
            addMoreProducts.setVisibility(View.VISIBLE);
            // The form is cleared as the row is hidden, so reopening it starts empty.
            resetProductForm();
        } else if (viewId == R.id.addMoreProducts) {
            addMoreProducts.setVisibility(View.GONE);
            productLayoutRl.setVisibility(View.VISIBLE);
            if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                inventoryViewLayout.setVisibility(View.VISIBLE);
            }
            // Clearing the selection makes the new row start without the previous product.
            selectedProduct = null;
            // With barcodes enabled, the row opens in scan-mode-button state with any running
            // scanner stopped.
            if (barcodeEnabled) {
                brc_scan_mode_btn.setVisibility(View.VISIBLE);
                showBrcScanMode();
                stopBarcodeScanner();
            }
        } else if (viewId == R.id.tAndCRl) {
            if (tAndCListLl.getVisibility() == View.VISIBLE) {
                tAndCListLl.setVisibility(View.GONE);
                tAndCSelectionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            } else {
                tAndCListLl.setVisibility(View.VISIBLE);
                tAndCSelectionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
            }
        } else if (viewId == R.id.addTamdCTv) {
            Utils.shouldClickButton(view);
            Intent intent = new Intent(context, TermsAndConditionActivity.class);
            // Gson serialises the list to JSON; a null list is sent as the string "null".
            intent.putExtra("tAndCList", new Gson().toJson(dropDownItems));
            startActivityForResult(intent, 222);
        } else if (viewId == R.id.discountTaxRl) {
            if (discountTaxBodyLL.getVisibility() == View.VISIBLE) {
                setDiscountExpanded(false);
            } else {
                setDiscountExpanded(true);
                // Opening discount and tax collapses the product section.
                addProductRL.setVisibility(View.GONE);
                totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            }
        } else if (viewId == R.id.otherChargesRl) {
            if (otherChargesBodyLL.getVisibility() == View.VISIBLE) {
                setOtherChargesExpanded(false);
            } else {
                setOtherChargesExpanded(true);
                // Opening other charges collapses the product section as well.
                addProductRL.setVisibility(View.GONE);
                totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            }
        } else if (viewId == R.id.moreInfo) {
            if (clientDetailsLayout.getVisibility() == View.VISIBLE) {
                clientDetailsLayout.setVisibility(View.GONE);
                moreInfo.setText(context.getString(R.string.more_info));
            } else {
                clientDetailsLayout.setVisibility(View.VISIBLE);
                moreInfo.setText(context.getString(R.string.less_info));
            }

        } else if (viewId == R.id.attachmentRl) {
            Utils.shouldClickButton(view);
            Intent intent = new Intent(getActivity(), AttachmentActivity.class);
            // The cast needs the presenter's list to be an ArrayList; any other List type throws
            // ClassCastException here.
            intent.putExtra("AttachmentList", (ArrayList) salesPresenter.getAttachmentList());
            startActivityForResult(intent, 998);
        } else if (viewId == R.id.signatureRl) {
            Utils.shouldClickButton(view);
            // A signature needs a selected customer first.
            if (Utils.isObjNotNull(salesPresenter.getSelectedClient())) {
                String clientName = clientNameTv.getText().toString().trim();
                String contactName = "";
                if (Utils.isObjNotNull(salesPresenter.getSelectedClient())) {
                    contactName = salesPresenter.getSelectedClient().getContactPersonName();
                }
                // The contact person is joined to the client name before the invoice date is
                // appended.
                if (!Utils.isStringNotNull(clientName))
                    clientName = !Utils.isStringNotNull(clientName) ? clientName + "\n" + contactName : contactName;
                // The signature screen gets the client text, then the invoice date on its own
                // line, or just the date when no client text is left.
                String invoiceDetail = Utils.isStringNotNull(clientName) ? clientName + "\n" + invoiceDateTv.getText().toString().trim() : invoiceDateTv.getText().toString().trim();
                Intent intent = new Intent(getActivity(), ClientSignatureActivity.class);
                intent.putExtra("SignatureDetail", salesPresenter.getSignatureDetail());
                intent.putExtra("InvoiceDetails", invoiceDetail);
                startActivityForResult(intent, 223);
            } else {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_select_customer));
            }
        } else if (viewId == R.id.headerFooterRl) {
            Intent headerFooterIntent = new Intent(getContext(), InvoiceHeaderFooterActivity.class);
            headerFooterIntent.putExtra("headerData", salesPresenter.getHeaderData());
            headerFooterIntent.putExtra("footerData", salesPresenter.getFooterData());
            startActivityForResult(headerFooterIntent, 333);
        } else if (viewId == R.id.headerFooterSignLl) {
            if (headerFooterSignDetails.getVisibility() == View.VISIBLE) {
                headerFooterSignDetails.setVisibility(View.GONE);
                headerFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            } else {
                headerFooterSignDetails.setVisibility(View.VISIBLE);
                headerFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
            }
        } else if (viewId == R.id.notesLl) {
            if (notesEt.getVisibility() == View.VISIBLE) {
                notesEt.setVisibility(View.GONE);
                notesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            } else {
                notesEt.setVisibility(View.VISIBLE);
                notesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
            }
        } else if (viewId == R.id.discountTaxSettingClick) {
            Intent intent = new Intent(getActivity(), TaxAndDiscountSettingActivity.class);
            // Duplicate and convert count as edit mode here, so the current taxes go along too:
            // taxEntities first, then otherTaxEntities. Both lists must be non-null in these
            // modes, since addAll throws on null.
            boolean isEditMode = salesPresenter.isEditMode() || salesPresenter.isDuplicateMode() || salesPresenter.isConvertMode();
            intent.putExtra("edit_mode", isEditMode);
            intent.putExtra("from", 111);
            intent.putExtra("hasTax",salesPresenter.hasTax);
            if (isEditMode) {
                ArrayList<TaxEntity> taxesAndChargeList = new ArrayList<>();
                taxesAndChargeList.addAll(taxEntities);
                taxesAndChargeList.addAll(otherTaxEntities);
                intent.putExtra("tax_entity_list", taxesAndChargeList);
                intent.putExtra("discount_on_setting",  salesPresenter.getDiscountOnSetting());
            }
            startActivityForResult(intent, 899);
        } else if (viewId == R.id.roundOffLabelTv) {
            showRoundOffDialog();
        } else if (viewId == R.id.invoiceDateRl) {
            // Sales returns keep their invoice date fixed.
            if (isSalesReturn) {
                Utils.showToastMsg(getActivity(), getString(R.string.sales_return_available));
            } else {

                hideKeyboard();
                datePickerTarget = 0;
                TransactionDatePickerDialog transactionDatePickerDialog = new TransactionDatePickerDialog();
                transactionDatePickerDialog.setData(invoiceDateTv.getText().toString(), deviceSetting, this);
                transactionDatePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
            }
        } else if (viewId == R.id.dueDateClick) {
            showDueDateDropDown();
        } else if (viewId == R.id.customDueDateTv) {
            datePickerTarget = 1;
            TransactionDatePickerDialog transactionDatePickerDialog = new TransactionDatePickerDialog();
            // The picker's minimum is the invoice date, so a custom due date cannot fall before
            // it.
            transactionDatePickerDialog.setDataWithMinDate(mTvNewDueDate.getText().toString(), deviceSetting, this, salesPresenter.getInvoiceDate());
            transactionDatePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
        } else if (viewId == R.id.addOtherChargesRl) {
            Intent intent = new Intent(getActivity(), OtherChargeActivity.class);
            startActivityForResult(intent, 444);
        } else if (viewId == R.id.customFieldLL) {
            // Toggles the custom field list: collapsed expands, expanded collapses.
            boolean isExpand = customFieldListLL.getVisibility() != View.VISIBLE;
            toggleCustomFields(isExpand);
        } else if (viewId == R.id.addCustomFieldRl) {
            Intent customFieldIntent = new Intent(getActivity(), AddCustomFieldActivity.class);
            startActivity(customFieldIntent);
        } else if (viewId == R.id.invoiceNoTv) {
            Utils.shouldClickButton(view);
            if (salesPresenter.isEditMode()) {
                FormatNoDialog formatNoDialog = new FormatNoDialog();
                formatNoDialog.setData(invoiceNoTv.getText().toString().trim(), this);
                formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
            } else {
                TransactionSettingTypeDialog dialog = new TransactionSettingTypeDialog();
                dialog.setListener(this);
                dialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
            }

        } else if (viewId == R.id.poDateRl) {
            hideKeyboard();
            datePickerTarget = 3;
            TransactionDatePickerDialog transactionDatePickerDialog = new TransactionDatePickerDialog();
            // Only the PO date picker reports cancellation, through this fragment's onCancel.
            transactionDatePickerDialog.setDataWithCancelListener(poDateTv.getText().toString(), deviceSetting, this, this);
            transactionDatePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
        } else if (viewId == R.id.addMoreField) {
            Intent intent = new Intent(getActivity(), ShowAndHideFieldActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.brc_scan_mode_btn) {
            // Camera permission is required before any scan mode, even when the configured scanner
            // is Bluetooth.
            if (checkCameraPermission(R.id.brc_scan_mode_btn)) {
                if (barcodeEnabled) {
                    // With always-ask on, the user picks the scanner type in a dialog; otherwise
                    // the saved device type decides.
                    if (deviceSetting.getBarcodeScannerAlwaysAsk()) {
                        BarcodeScannerSettingDialog barcodeScannerSettingDialog = new BarcodeScannerSettingDialog();
                        barcodeScannerSettingDialog.setListener(this);
                        barcodeScannerSettingDialog.show(getActivity().getSupportFragmentManager(), TAG);
                    } else {
                        // A device type other than built-in or Bluetooth opens no scanner, but the
                        // button is still hidden below.
                        if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                            showBarcodeScanner();
                            onIndexChanged(R.id.productRl);
                            add_item_below_div.setVisibility(View.GONE);
                        } else if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
                            // The Bluetooth path goes on only once the Bluetooth permission check
                            // passes.
                            if (ensureBluetoothPermission(R.id.brc_scan_mode_btn)) {
                                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                // Without an enabled adapter, ask the user to turn Bluetooth on
                                if (Utils.isObjNotNull(bluetoothAdapter) && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                                    showBluetoothScanner();
                                } else {
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    // A failed launch is printed and sent to Crashlytics instead
                                    // of crashing the click handler.
                                    try {
                                        bluetoothEnableLauncher.launch(enableBtIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                            }
                        }
                    }
                    // The scan-mode button is hidden on every path here, including when the choice
                    // dialog was shown or the Bluetooth permission was not yet granted.
                    brc_scan_mode_btn.setVisibility(View.GONE);
                }
            }
        } else if (viewId == R.id.doneButtonBluetoothScan) {
            Log.d("barcodeScanner", "doneButonBluettothScan : ");
            showBrcScanMode();
        } else if (viewId == R.id.doneButtonBuiltInScan) {
            Log.d("barcodeScanner", "doneButonBuiltInScan : ");
            stopBarcodeScanner();
        } else if (viewId == R.id.newBarcodeScanLinLay) {
            if (checkCameraPermission(R.id.brc_scan_mode_btn)) {
                Log.d("barcodeScanner", "newBarcodeScanLinLay : ");
                // The flag is set before either path, so the scanner choice, from the dialog or
                // direct, is handled as a new-scan request.
                awaitingScannerChoice = true;
                // With always-ask off, the saved device type is used without showing the dialog.
                if (!deviceSetting.getBarcodeScannerAlwaysAsk()) {
                    selectBarcodeScanner(deviceSetting.getBarcodeScannerDeviceType(), deviceSetting.getBarcodeScannerAlwaysAsk());
                } else {
                    BarcodeScannerSettingDialog barcodeScannerSettingDialog = new BarcodeScannerSettingDialog();
                    barcodeScannerSettingDialog.setListener(this);
                    barcodeScannerSettingDialog.show(getActivity().getSupportFragmentManager(), TAG);
                }
            }
        } else if (viewId == R.id.doneButtonBluetoothScan_new) {
            Log.d("barcodeScanner", "doneButtonBluetoothScan_new : ");
            toggleBluetoothScanner(false);
            // The new-scan button comes back only when no barcode text was entered; otherwise the
            // text field stays visible.
            if (edt_barcode.getText().toString().equals("")) {
                newBarcodeScanLinLay.setVisibility(View.VISIBLE);
                edt_barcode.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.saveAsCreditClick) {
            Utils.shouldClickButton(view);
            if (ensureClientSelected(true)) {
                if (salesPresenter.isDuplicateMode() || salesPresenter.isConvertMode()) {
                    if (deviceSetting != null && deviceSetting.isInventoryEnable() && !salesPresenter.hasSufficientStock(productList)) {
                        salesPresenter.showInsufficientStockDialog(getChildFragmentManager(), false, getActivity());
                        return;
                    }
                }
                if (salesPresenter.getInvoiceTotal() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                    return;
                }

                if (!validateDueDate()) {
                    return;
                }

                if (salesPresenter.getWriteOffAmount() > 0 && salesPresenter.getInvoiceTotal() < salesPresenter.getWriteOffAmount()) {
                    ConfirmDeleteDialog confirmDeleteDialog = new ConfirmDeleteDialog();
                    confirmDeleteDialog.setCancelable(false);
                    confirmDeleteDialog.setData(context, getString(R.string.lbl_message), getString(R.string.delete_confirmation_msg_dialog_for_write_off), getString(R.string.delete), getString(R.string.cancel), this);
                    confirmDeleteDialog.show(getParentFragmentManager(), "WriteOffDeleteDialog");
                    return;
                }
                salesPresenter.saveInvoice();
            }
        }
    }

}
