package com.cydanex.bookkeeping.fragments;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.cydanex.bookkeeping.database.entities.ClientEntity;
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
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.gson.Gson;

import g2.ClientSelectionListener;
import g2.CustomFieldActionListener;
import g2.FieldChangeListener;

import h2.InvoiceItemsController;
import java.util.ArrayList;
import java.util.List;

import w1.ConfirmationDialog;
import w1.TransactionDatePickerDialog;

/**
 * First step of purchase entry. Field edits, dialog results, date picks and client selection all
 * return to this fragment through the listeners it implements.
 */
public class PurchaseStepOneFragment extends Fragment implements
        FieldChangeListener, CustomFieldActionListener, DatePickerDialog.OnDateSetListener, AddProductDialog.OnProductAddedListener,
        FormatNoDialog.FormatNoListener, PurchaseDialogHost.DialogCallback,
        TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener, BarcodeScannerSettingDialog.ScannerChoiceListener,
        ConfirmationDialog.DialogResultListener, ClientSelectionListener {

    private static final String LOG_TAG = PurchaseStepOneFragment.class.getSimpleName();

    // 0 = invoice date, 1 = due date
    private static int datePickerMode;
    private static final int SUPPLIER_SIGNATURE_REQUEST = 223;

    // UI Components
    @BindView(R.id.customFieldListLL)
    LinearLayout customFieldListLL;
    @BindView(R.id.otherChargesBodyLL)
    LinearLayout otherChargesBodyLL;
    @BindView(R.id.discountTaxBodyLL)
    LinearLayout discountTaxBodyLL;
    @BindView(R.id.customDueDateTv)
    TextView mTvNewDueDate;
    @BindView(R.id.invoiceNoTv)
    TextView invoiceNoTv;
    @BindView(R.id.invoiceDateTv)
    TextView invoiceDateTv;
    @BindView(R.id.moreInfo)
    TextView moreInfo;
    @BindView(R.id.notesTv)
    TextView notesTv;
    @BindView(R.id.notesEt)
    EditText notesEt;
    @BindView(R.id.clientDetailsLayout)
    LinearLayout clientDetailsLayout;
    @BindView(R.id.add_item_below_div)
    View add_item_below_div;
    @BindView(R.id.headerFooterSignTv)
    TextView headerFooterSignTv;
    @BindView(R.id.headerFooterSignDetails)
    LinearLayout headerFooterSignDetails;

    @BindView(R.id.organisationLayout)
    LinearLayout organisationLayout;
    @BindView(R.id.invoiceRequiredSwitch)
    CheckBox invoiceRequiredSwitch;
    @BindView(R.id.clientSelectedLayout)
    RelativeLayout clientSelectedLayout;
    @BindView(R.id.brc_scan_mode_btn)
    LinearLayout brc_scan_mode_btn;
    @BindView(R.id.clientName)
    TextView clientNameTv;

    // Product Views
    @BindView(R.id.productLayoutRl)
    LinearLayout productLayoutRl;
    @BindView(R.id.totalProductAmountTv)
    TextView totalProductAmountTv;
    @BindView(R.id.addMoreProducts)
    LinearLayout addMoreProducts;
    @BindView(R.id.productRateEdt)
    DecimalEditText productRateEdt;
    @BindView(R.id.addProductRL)
    LinearLayout addProductRL;
    @BindView(R.id.inventoryViewLayout)
    LinearLayout inventoryViewLayout;

    @BindView(R.id.totaldiscountTaxAmountTv)
    TextView totaldiscountTaxAmountTv;
    @BindView(R.id.tAndCSelectionTv)
    TextView tAndCSelectionTv;
    @BindView(R.id.tAndCListLl)
    LinearLayout tAndCListLl;

    // Barcode Scanner Views
    @BindView(R.id.edt_barcode)
    EditText edt_barcode;
    @BindView(R.id.newBarcodeScanLinLay)
    LinearLayout newBarcodeScanLinLay;
    @BindView(R.id.dummyET)
    EditText dummyET;

    private boolean barcodeScanPending;

    private DeviceSettingEntity deviceSetting;
    private boolean barcodeScanEnabled;

    private List<TaxEntity> productTaxes;
    private List<TaxEntity> discountTaxes;
    private Context context;
    InvoiceItemsController presenter;
    private ClientEntity selectedClient;
    private boolean isDiscountApplied;
    List<String> accountNames;

    private ProductEntity selectedProduct;

    /**
     * Handles every click routed here by view id; ids without a case do nothing. Several cases
     * call shouldClickButton so repeated taps are not handled twice.
     */
    @OnClick
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.customFieldLL:
                if (customFieldListLL.getVisibility() == View.VISIBLE) {
                    toggleCustomFieldList(false);
                } else {
                    toggleCustomFieldList(true);
                }
                break;

            case R.id.brc_scan_mode_btn:
                // The camera permission check runs first on every tap, even when barcode scanning
                // is disabled, because it sits on the left of the &&.
                if (checkCameraPermission(R.id.brc_scan_mode_btn) && barcodeScanEnabled) {
                    if (deviceSetting.getBarcodeScannerAlwaysAsk()) {
                        BarcodeScannerSettingDialog barcodeScannerSettingDialog = new BarcodeScannerSettingDialog();
                        barcodeScannerSettingDialog.setListener(this);
                        // Shown on the activity's fragment manager with LOG_TAG as its tag, unlike
                        // the date and number dialogs, which use the child manager.
                        barcodeScannerSettingDialog.show(getActivity().getSupportFragmentManager(), LOG_TAG);
                    } else if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                        showBarcodeScanner();
                        expandSection(R.id.productRl);
                        add_item_below_div.setVisibility(View.GONE);
                    } else if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {

                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        // Reduces to: the adapter exists and is enabled. Only then is the
                        // Bluetooth scanner shown; a missing or disabled adapter falls through to
                        // the system request to turn Bluetooth on.
                        if (Utils.isObjNotNull(bluetoothAdapter) && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                            showBluetoothScanner();
                        } else {
                            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            try {
                                startActivityForResult(enableBTIntent, 8985);
                            } catch (Exception e) {
                            }

                        }
                    }
                    // Once permission and scanning are on, the scan button is hidden after every
                    // scanner path, including the one that only asks to enable Bluetooth.
                    brc_scan_mode_btn.setVisibility(View.GONE);
                }
                break;

            case R.id.addCustomFieldRl:
                startActivity(new Intent(getActivity(), AddCustomFieldActivity.class));
                break;

            case R.id.addMoreField:
                Intent intent = new Intent(getActivity(), ShowAndHideFieldActivity.class);
                intent.putExtra("from", 222);
                startActivity(intent);
                break;

            case R.id.addMoreProducts:
                addMoreProducts.setVisibility(View.GONE);
                productLayoutRl.setVisibility(View.VISIBLE);

                // The inventory fields appear only when inventory is enabled in device settings.
                if (deviceSetting.isInventoryEnable()) {
                    inventoryViewLayout.setVisibility(View.VISIBLE);
                }

                // Clears selectedProduct so the reopened form starts without a chosen product.
                selectedProduct = null;
                // With scanning enabled, both scanner panels are hidden and only the scan button
                // is left, so a scan must be started again for the new item.
                if (barcodeScanEnabled) {
                    brc_scan_mode_btn.setVisibility(View.VISIBLE);
                    hideBluetoothScanner();
                    hideBarcodeScanner();

                }
                break;

            case R.id.editClient:
                // With payment tracking on, the supplier may be swapped only while the paid amount
                // is exactly 0; once any payment is recorded the selected supplier stays.
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    // The comparison is exact, so any nonzero paid amount blocks the change.
                    if (presenter.getPaidAmount() == 0){
                        clientSelectedLayout.setVisibility(View.GONE);
                        organisationLayout.setVisibility(View.VISIBLE);
                    }else {
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_cant_remove_supplier));
                    }
                }else {
                    clientSelectedLayout.setVisibility(View.GONE);
                    organisationLayout.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.cancelClick:
                presenter.onCancelClick();
                break;

            case R.id.addProductItemBtn:
                if (isProductEntryValid()) {
                    if (validateBarcode()) {
                        Utils.hideKeyboard(getActivity());

                        String itemRate = productRateEdt.getText().toString().trim();
                        // Evaluates as "rate empty OR (settings present AND parsed rate is zero)",
                        // so "0.00" and a blank rate both raise the warning. It is only a warning:
                        // the product is still saved below.
                        if (!Utils.isStringNotNull(itemRate) || Utils.isObjNotNull(deviceSetting)
                                && Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), itemRate, 10) == 0) {
                            Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.added_product_with_zero_amt));
                        }

                        // debounce add/update product
                        Utils.shouldClickButton(view);
                        // saveProduct runs before applyDiscountAmount so the discount is
                        // recomputed over a list that already holds the new or edited item.
                        saveProduct();
                        applyDiscountAmount();
                    }
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_add_product_details));
                }
                break;

            case R.id.removeProductLayoutImg:
                productLayoutRl.setVisibility(View.GONE);
                addMoreProducts.setVisibility(View.VISIBLE);
                clearProductFields();
                break;

            case R.id.otherChargesRl:
                if (otherChargesBodyLL.getVisibility() == View.VISIBLE) {
                    toggleOtherCharges(false);
                } else {
                    toggleOtherCharges(true);
                    // Expanding other charges also collapses the product entry area.
                    addProductRL.setVisibility(View.GONE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                }
                break;

            case R.id.roundOffLabelTv:
                showRoundOffDialog();
                break;

            case R.id.customDueDateTv:
                // datePickerMode is static, so every instance shares it. It must be set before the
                // dialog opens so the shared date callback knows to fill the due date.
                datePickerMode = 1;
                TransactionDatePickerDialog datePickerDialog1 = new TransactionDatePickerDialog();
                // The due date dialog also receives the presenter's current invoice date, along
                // with the shown due date and device settings.
                datePickerDialog1.setDueDateData(mTvNewDueDate.getText().toString(), deviceSetting, this, presenter.getInvoiceDate());
                datePickerDialog1.show(getChildFragmentManager(), "DatePickerDialog");
                break;

            case R.id.addOtherChargesRl:
                Intent intent11 = new Intent(getActivity(), OtherChargeActivity.class);
                intent11.putExtra("fromAccountType", 222);
                startActivityForResult(intent11, 444);
                break;

            case R.id.discountTaxRl:
                if (discountTaxBodyLL.getVisibility() == View.VISIBLE) {
                    discountTaxBodyLL.setVisibility(View.GONE);
                    totaldiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    discountTaxBodyLL.setVisibility(View.VISIBLE);
                    totaldiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);

                    addProductRL.setVisibility(View.GONE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                }
                break;

            case R.id.discountTaxSettingClick:
                // Edit and duplicate modes both reopen an existing transaction, so the settings
                // screen is seeded with its taxes and discount setting.
                boolean flag = presenter.isEditMode() || presenter.isDuplicateMode();
                Intent intent1 = new Intent(getActivity(), TaxAndDiscountSettingActivity.class);
                intent1.putExtra("edit_mode", flag);
                intent1.putExtra("from", 222);
                intent1.putExtra("hasTax", presenter.hasTax);

                if (flag) {
                    // Product taxes are added before discount taxes in the single list passed on.
                    ArrayList<TaxEntity> taxAndDiscountEntityArrayList = new ArrayList<>();
                    taxAndDiscountEntityArrayList.addAll(productTaxes);
                    taxAndDiscountEntityArrayList.addAll(discountTaxes);

                    intent1.putExtra("tax_entity_list", taxAndDiscountEntityArrayList);
                    intent1.putExtra("discount_on_setting", presenter.getDiscountOnSetting());
                }

                startActivityForResult(intent1, 865);
                break;

            case R.id.productRl:
                // The product section does not expand or collapse while invoiceRequiredSwitch is
                // checked.
                if (!invoiceRequiredSwitch.isChecked()) {
                    if (addProductRL.getVisibility() == View.VISIBLE) {
                        addProductRL.setVisibility(View.GONE);
                        totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                    } else {
                        // In edit mode, opening the section shows the existing items with the
                        // add-more button instead of an open entry form.
                        if (presenter.isEditMode()) {
                            productLayoutRl.setVisibility(View.GONE);
                            addMoreProducts.setVisibility(View.VISIBLE);
                        }

                        addProductRL.setVisibility(View.VISIBLE);
                        totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);

                        // Opening products collapses discount/tax, and opening discount/tax
                        // collapses products, so only one of them is expanded at a time.
                        discountTaxBodyLL.setVisibility(View.GONE);
                        totaldiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                    }
                }
                break;

            case R.id.saveClick:
            case R.id.saveAsCreditClick:
                // Focus moves to dummyET and off the field being edited before the keyboard is
                // hidden and the form is validated.
                dummyET.requestFocus();
                Utils.hideKeyboard(getActivity());

                if (validateClientSelection(true)) {
                    // A zero balance is allowed; a negative one means the discount exceeds the
                    // total, and saving is refused with a message.
                    if (presenter.getBalanceAmount() >= 0) {
                        if (isDueDateValid()) {
                            // debounce save
                            Utils.shouldClickButton(view);
                            presenter.saveTransaction();
                        } else {
                            return;
                        }
                    } else {
                        Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                    }
                }
                break;

            case R.id.attachmentRl:
                Intent intent13 = new Intent(getActivity(), AttachmentActivity.class);
                intent13.putExtra("AttachmentList", (ArrayList) presenter.getAttachmentList());
                startActivityForResult(intent13, 998);
                break;

            case R.id.selectAccountLayout:
                Utils.shouldClickButton(view);
                intent = new Intent(context, AccountSelectionActivity.class);
                intent.putExtra(AccountSelectionActivity.EXTRA_ACCOUNT_TYPE, 3);
                startActivityForResult(intent, 111);
                break;

            case R.id.signatureRl:
                Utils.shouldClickButton(view);

                // A supplier must be chosen before signing. selectedClient may still be null; the
                // contact person then stays "".
                if (Utils.isObjNotNull(presenter.getSelectedSupplier())) {
                    String extraDetails = clientNameTv.getText().toString().trim();
                    String dataContactPerson = "";
                    if (Utils.isObjNotNull(selectedClient)) {
                        dataContactPerson = selectedClient.getContactPersonName();
                    }
                    if (!Utils.isStringNotNull(extraDetails)) {
                        if (!Utils.isStringNotNull(extraDetails)) {
                            extraDetails += "\n" + dataContactPerson;
                        } else {
                            extraDetails = dataContactPerson;
                        }
                    }
                    // The invoice date is appended on its own line, e.g. "Supplier A" becomes
                    // "Supplier A\n" followed by the shown invoice date; with no name it is the
                    // date alone.
                    if (Utils.isStringNotNull(extraDetails)) {
                        extraDetails += "\n" + invoiceDateTv.getText().toString().trim();
                    } else {
                        extraDetails = invoiceDateTv.getText().toString().trim();
                    }

                    Intent intent121 = new Intent(getActivity(), ClientSignatureActivity.class);
                    intent121.putExtra("SignatureDetail", presenter.getSignatureDetail());
                    intent121.putExtra("InvoiceDetails", extraDetails);
                    intent121.putExtra("title", getString(R.string.supplier_signature));
                    startActivityForResult(intent121, SUPPLIER_SIGNATURE_REQUEST);
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.mxg_select_supplier));
                }
                break;

            case R.id.addTamdCTv:
                Utils.shouldClickButton(view);
                Intent intent131 = new Intent(context, TermsAndConditionActivity.class);
                // Terms are passed as JSON text; Gson writes a null accountNames as "null".
                intent131.putExtra("tAndCList", new Gson().toJson(accountNames));
                startActivityForResult(intent131, 222);
                break;

            case R.id.notesLl:
                if (notesEt.getVisibility() == View.VISIBLE) {
                    notesEt.setVisibility(View.GONE);
                    notesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    notesEt.setVisibility(View.VISIBLE);
                    notesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;

            case R.id.tAndCRl:
                if (tAndCListLl.getVisibility() == View.VISIBLE) {
                    tAndCListLl.setVisibility(View.GONE);
                    tAndCSelectionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    tAndCListLl.setVisibility(View.VISIBLE);
                    tAndCSelectionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;

            case R.id.deleteClick:
                showDeleteConfirmation();
                break;

            case R.id.invoiceNoTv:
                Utils.shouldClickButton(view);

                // Existing transactions open the number format dialog on the current number; new
                // ones first pick a transaction setting type.
                if (presenter.isEditMode()) {
                    FormatNoDialog formatNoDialog = new FormatNoDialog();
                    formatNoDialog.setData(invoiceNoTv.getText().toString().trim(), this);
                    formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog dialog = new TransactionSettingTypeDialog();
                    dialog.setListener(this);
                    dialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }

                break;

            case R.id.invoiceDateRl:
                // While isDiscountApplied is set, the invoice date cannot be changed and only a
                // message is shown.
                if (isDiscountApplied) {
                    Utils.showToastMsg(getActivity(), getString(R.string.purchase_return_available));
                } else {
                    hideSoftKeyboard();
                    // Set to 0 before opening so the shared date callback writes the invoice date
                    // and not the due date.
                    datePickerMode = 0;
                    TransactionDatePickerDialog datePickerDialog = new TransactionDatePickerDialog();
                    datePickerDialog.setDateData(invoiceDateTv.getText().toString(), deviceSetting, this);
                    datePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
                }
                break;

            case R.id.moreInfo:
                if (clientDetailsLayout.getVisibility() == View.VISIBLE) {
                    clientDetailsLayout.setVisibility(View.GONE);
                    moreInfo.setText(context.getString(R.string.more_info));
                } else {
                    clientDetailsLayout.setVisibility(View.VISIBLE);
                    moreInfo.setText(context.getString(R.string.less_info));
                }
                break;

            case R.id.headerFooterRl:
                intent = new Intent(getContext(), InvoiceHeaderFooterActivity.class);
                intent.putExtra("headerData", presenter.getHeaderData());
                intent.putExtra("footerData", presenter.getFooterData());
                startActivityForResult(intent, 333);
                break;

            case R.id.headerFooterSignLl:
                if (headerFooterSignDetails.getVisibility() == View.VISIBLE) {
                    headerFooterSignDetails.setVisibility(View.GONE);
                    headerFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    headerFooterSignDetails.setVisibility(View.VISIBLE);
                    headerFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;

            case R.id.dueDateClick:
                showDueDateDropdown();
                break;

            case R.id.nextClick:
                Utils.hideKeyboard(getActivity());
                // debounce Next click
                Utils.shouldClickButton(view);

                // Notes are handed to the presenter before validation, so they are kept even if
                // the client or due date check stops the step.
                String notes = notesEt.getText().toString().trim();
                presenter.setNotes(notes);

                // Check if client is selected
                if (validateClientSelection(true)) {
                    if (isDueDateValid()) {
                        presenter.goToNextStep();
                    }
                }
                break;

            case R.id.doneButtonBluetoothScan:
                Log.d("barcodeScanner", "doneButonBluettothScan : ");
                hideBluetoothScanner();
                break;

            case R.id.doneButtonBuiltInScan:
                Log.d("barcodeScanner", "doneButonBuiltInScan : ");
                hideBarcodeScanner();
                break;

            case R.id.newBarcodeScanLinLay:
                if (checkCameraPermission(R.id.brc_scan_mode_btn)) {
                    Log.d("barcodeScanner", "newBarcodeScanLinLay : ");
                    // Marked pending before any scanner opens, including when the choice dialog is
                    // shown first.
                    barcodeScanPending = true;
                    if (!deviceSetting.getBarcodeScannerAlwaysAsk()) {
                        // Reached only when "always ask" is off, so the false flag is passed along
                        // with the saved device type.
                        openBarcodeScannerByType(deviceSetting.getBarcodeScannerDeviceType(), deviceSetting.getBarcodeScannerAlwaysAsk());
                    } else {
                        BarcodeScannerSettingDialog barcodeScannerSettingDialog = new BarcodeScannerSettingDialog();
                        barcodeScannerSettingDialog.setListener(this);
                        barcodeScannerSettingDialog.show(getActivity().getSupportFragmentManager(), LOG_TAG);
                    }
                }
                break;

            case R.id.doneButtonBluetoothScan_new:
                Log.d("barcodeScanner", "doneButtonBluetoothScan_new : ");
                toggleBluetoothScannerNew(false);
                // With nothing scanned, the layout returns to the scan prompt and the barcode
                // field is hidden again.
                if (edt_barcode.getText().toString().equals("")) {
                    newBarcodeScanLinLay.setVisibility(View.VISIBLE);
                    edt_barcode.setVisibility(View.GONE);
                }
                break;
        }
    }

}
