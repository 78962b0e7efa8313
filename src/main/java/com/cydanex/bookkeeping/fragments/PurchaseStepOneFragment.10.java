package com.cydanex.bookkeeping.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.ProductListRecyclerAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import viewmodels.InvoiceItemsController;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import scanner.BarcodeScanOptions;
import dialogs.ConfirmationDialog;

public class PurchaseStepOneFragment extends Fragment implements FieldChangeListener,
        CustomFieldActionListener, DatePickerDialog.OnDateSetListener, AddProductDialog.OnProductAddedListener,
        FormatNoDialog.FormatNoListener, PurchaseDialogHost.DialogCallback, TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.TransactionNoResetListener, BarcodeScannerSettingDialog.ScannerSettingListener,
        ConfirmationDialog.DialogResultListener, ClientSelectionListener {

    InvoiceItemsController presenter;

    @BindView(R.id.invoiceDateTv)
    TextView invoiceDateTv;

    @BindView(R.id.invoice_number_tv)
    TextView invoiceNoTv;

    @BindView(R.id.productRl)
    RelativeLayout productRl;

    @BindView(R.id.addProductRL)
    LinearLayout addProductRL;

    @BindView(R.id.addProductItemBtn)
    LinearLayout addProductItemBtn;

    @BindView(R.id.clientSelectorRl)
    LinearLayout clientSelectorRl;

    @BindView(R.id.deleteClick)
    LinearLayout deleteClick;

    @BindView(R.id.client_org_name)
    AutoCompleteTextView clientOrgName;

    @BindView(R.id.productQtyEdt)
    DecimalEditText productQtyEdt;

    @BindView(R.id.discountPercentageEdt)
    DecimalEditText discountPercentageEdt;

    @BindView(R.id.invoice_required_ch_bx)
    CheckBox invoiceRequiredSwitch;

    @BindView(R.id.discountAmountEdt)
    DecimalEditText discountAmountEdt;

    @BindView(R.id.discountTaxRl)
    RelativeLayout discountTaxRl;

    @BindView(R.id.discountTaxBodyLL)
    LinearLayout discountTaxBodyLL;

    @BindView(R.id.inventorySwitch)
    SwitchCompat inventorySwitch;

    @BindView(R.id.otherChargesRl)
    RelativeLayout otherChargesRl;

    @BindView(R.id.RoundOffRl)
    RelativeLayout RoundOffRl;

    @BindView(R.id.otherChargesBodyLL)
    LinearLayout otherChargesBodyLL;

    @BindView(R.id.bluetooth_scan_prod_name_desc)
    TextView bluetoothScanProdNameDesc;

    @BindView(R.id.bluetooth_scan_prod_name)
    TextView bluetoothScanProductName;

    @BindView(R.id.bluetooth_scan_splash_lin_lay)
    LinearLayout bluetoothScanSplash_lin_lay;

    @BindView(R.id.bluetooth_scan_indicator)
    ScanningIndicator bluetoothScanningIndicator;

    @BindView(R.id.built_in_scanner_lin_lay)
    LinearLayout builtInBrScanner_lin_lay;

    @BindView(R.id.barcode_scanner)
    DecoratedBarcodeView barcodeView;

    @BindView(R.id.tv_new_due_date)
    TextView mTvNewDueDate;

    private ProductListRecyclerAdapter productListAdapter;
    private DeviceSettingEntity deviceSetting;
    private SalePurchaseTaxListAdapter taxListAdapter;
    private List<TaxAccountDetailEntity> taxAccountDetails;
    private List<TaxEntity> discountTaxes;
    private List<ProductEntity> invoiceProducts;
    private boolean isDiscountApplied;
    private static int datePickerMode;
    private Collection<BarcodeFormat> barcodeFormats;
    private boolean builtInScannerActive;
    private int dueDateMode;
    private final int bluetoothRequestCode;
    private final int storageRequestCode;
    private final int barcodeRequestCode;
    private int permissionRequestCode;
    private String decimalSeparator;
    private Context context;
    private ClientEntity selectedClient;
    private ProductEntity selectedProduct;

    private final ActivityResultLauncher<BarcodeScanOptions> barcodeScanLauncher;
    private Observer<PurchaseEntity> purchaseLiveData;
    private Observer<List<PaymentLinkModel>> paymentLinksObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_purchase_step_one, container, false);
        // Views are bound here, before the custom field and setup steps that use them.
        ButterKnife.bind(this, view);

        bindCustomFieldViews(view);
        setupViews();
        initializeFields();

        if (getActivity() == null) return null;

        // The view model is scoped to the activity, so every step of the purchase flow shares the
        // same invoice data.
        presenter = new ViewModelProvider(requireActivity()).get(InvoiceItemsController.class);

        // When editing an existing purchase, the client cannot be changed. The delete action is
        // shown instead.
        if (presenter.isEditMode()) {
            clientSelectorRl.setVisibility(View.GONE);
            deleteClick.setVisibility(View.VISIBLE);
        }
        presenter.loadTaxAccountDetails();

        // The tax account list here is replaced each time new data arrives.
        presenter.getTaxAccountDetails().observe(getViewLifecycleOwner(), new Observer<List<TaxAccountDetailEntity>>() {
            @Override
            public void onChanged(List<TaxAccountDetailEntity> taxAccountDetailEntities) {
                taxAccountDetails = taxAccountDetailEntities;
            }
        });

        toggleCustomFieldList(false);
        toggleOtherCharges(false);

        presenter.initializeData();
        presenter.loadSettings();
        deviceSetting = presenter.getDeviceSetting();
        if (Utils.isObjNotNull(deviceSetting)) {
            presenter.initDeviceSetting(deviceSetting);
            presenter.setDeviceSetting(deviceSetting);
            presenter.setAppSetting(AccountingApplication.getInstance().getAppSetting());
            presenter.getAppSettingData().observe(requireActivity(), data -> {
            });
        }

        addProductInputListeners();

        dismissDatePicker();

        inventorySwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            // The inventory flag is written to both the local device setting and the presenter.
            deviceSetting.setInventoryEnable(b);
            presenter.setInventoryEnabled(b);
        });

        presenter.getPaymentLinks().observe(getViewLifecycleOwner(), paymentLinksObserver);

        AccountingApplication.getInstance().getRefreshEvent().observe(getViewLifecycleOwner(), this::onScreenRefreshRequested);

        presenter.getCalculatedValues().observe(getViewLifecycleOwner(), vals -> updateTotals(vals));

        if(presenter.isEditMode()) {
            // The organisation id falls back to 0 when none is stored.
            long currentOrgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
            presenter.setOrganisationId(currentOrgId);
            presenter.getPurchaseReturnCount().observe(getActivity(), i -> {
               // Any purchase return for this purchase locks the product, discount, other-charges
               // and round-off sections. It also blocks item edits.
               if(i != 0) {
                   isDiscountApplied = true;
                   invoiceRequiredSwitch.setEnabled(false);
                   Utils.disable(productRl);
                   Utils.disable(addProductRL);
                   Utils.disable(discountTaxRl);
                   Utils.disable(discountTaxBodyLL);
                   Utils.disable(otherChargesRl);
                   Utils.disable(otherChargesBodyLL);
                   Utils.disable(RoundOffRl);

                   Utils.showToastMsg(getActivity(), getString(R.string.purchase_return_already_present));
               }
            });
        }
        return view;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Clearing first zeroes the time fields, so the picked date is compared at midnight and
        // two picks of the same day are equal. The month arrives zero-based from the picker and is
        // passed straight to Calendar, which uses the same base.
        final Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        // The mode is static, so it is shared by every instance of this fragment. 0 sets the
        // invoice date and 1 sets the due date; any other value ignores the pick.
        switch (datePickerMode) {
            case 0:
                presenter.setInvoiceDate(c.getTime());
                invoiceDateTv.setText(formatDisplayDate(c.getTime()));
                // Re-applying the due date type after the invoice date changes lets a term-based
                // due date follow the new invoice date.
                setDueDateType(dueDateMode);
                break;
            case 1:
                // The invoice date is read back by parsing its displayed text with the device date
                // format. That text must stay in that format for the comparison to work.
                String temp = invoiceDateTv.getText().toString();
                Date due_date = DateUtil.convertStringToDateForDisplay(
                        DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), temp);
                Calendar dueDateCal = DateUtil.convertDateToCalender(due_date);
                // The due date may equal the invoice date but may not fall before it. An earlier
                // pick only shows a toast and leaves the due date unchanged.
                if(c.after(dueDateCal) || c.equals(dueDateCal)) {
                    presenter.setDueDate(c.getTime());
                    mTvNewDueDate.setText(formatDisplayDate(c.getTime()));
                }else{
                    Utils.showToastMsg(
                            context,
                            getResources().getString(R.string.dont_set_duedate_before));
                }
                break;
        }
    }

    @Override
    public void onProductEdited(ProductEntity product, int editItemIndex, double prevProdQty) {
        if (product.isEnableInvoice()) {
            // The stock change is recorded with the quantity the item had before the edit. This
            // happens before the list entry is replaced.
            presenter.updateProductQuantity(product.getUniqueKeyProduct(), prevProdQty);
        }

        invoiceProducts.set(editItemIndex, product);
        productListAdapter.updateList(invoiceProducts);
        // Round-off is cleared before totals are recalculated, because the edited line changes the
        // total it was based on. The tax list is refreshed last, once the totals are recalculated.
        resetRoundOff();
        presenter.calculateTotals();
        taxListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTransactionNoResetRequested() {
        FormatNoEntity formatNoEntity = presenter.getFormatNoEntity();

        TransactionNoResetDialog landingDialog = new TransactionNoResetDialog();
        landingDialog.initData(formatNoEntity.getPurchaseFormatName(), formatNoEntity.getPurchaseFormatNo(),
                2, 0, true, this);
        landingDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }

    @Override
    public void onProductEditRequested(int itemIndex) {
        // Editing is blocked once a purchase return exists, because the return check sets this
        // flag.
        if (!isDiscountApplied) {
            AddProductDialog addProductDialog = new AddProductDialog();
            addProductDialog.initData("edit_details", invoiceProducts.get(itemIndex), itemIndex,
                    this, deviceSetting, discountTaxes, presenter.getTaxEntryType(), presenter.getDiscountEntryType(),
                    222, presenter.getInvoiceSetting());
            addProductDialog.show(getChildFragmentManager(), "PaymentDlg");
        }
    }

    private class AddButtonStateWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            // A button that cannot be used is made unclickable and dimmed to half alpha.
            if (isProductEntryValid()) {
                addProductItemBtn.setClickable(true);
                addProductItemBtn.setAlpha((float) 1.0);
            } else {
                addProductItemBtn.setClickable(false);
                addProductItemBtn.setAlpha((float) 0.5);
            }

            // Runs after the button state is set, on every text change.
            resetSelectedProductIfRenamed();
        }
    }

    // Rejects invalid numeric input and keeps the add button state in sync.
    class QuantityTextWatcher implements TextWatcher {
        String previousText = "";
        EditText editText;

        QuantityTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            // A non-null result is the text to show instead of the typed input. Calling setText
            // runs this watcher again, and only an accepted value reaches the presenter.
            String valueNextNew = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
            if (valueNextNew != null) {
                editText.setText(valueNextNew);
                // Keeps the cursor at the end after the text is replaced.
                editText.setSelection(valueNextNew.length());
            } else {
                presenter.setQuantityText(s.toString());
                updateDiscountTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isProductEntryValid()) {
                addProductItemBtn.setClickable(true);
                addProductItemBtn.setAlpha((float) 1.0);
            } else {
                addProductItemBtn.setClickable(false);
                addProductItemBtn.setAlpha((float) 0.5);
            }

            if(Utils.isObjNotNull(editText)) {
                // Remaining stock is updated only for the quantity field. It also requires
                // inventory to be enabled and the selected product to have invoicing enabled.
                if (editText.getId() == R.id.productQtyEdt) {
                    // Update Remaining Stock field as per the quantity being currently entered by user
                    if (deviceSetting != null && deviceSetting.isInventoryEnable() && Utils.isObjNotNull(selectedProduct) && selectedProduct.isEnableInvoice()) {
                        updateRemainingStock(selectedProduct, presenter.getProductQuantity());
                    }
                }
            }
        }
    }

    @Override
    public void onTransactionNoSet(String format, long nextTransactionNo) {
        // The number is marked as edited before it is stored. The number is the format followed by
        // the next value, for example "PO-" and 15 give "PO-15".
        presenter.setTransactionNoEdited(true);
        presenter.setTransactionNo(format.concat(String.valueOf(nextTransactionNo)));
        invoiceNoTv.setText(format.concat(String.valueOf(nextTransactionNo)));
    }

    private void refillSelectedProductFields() {
        ProductEntity SelectedProduct = selectedProduct;
        fillProductFields(SelectedProduct);
    }

    private void onDiscountModeItemSelected(AdapterView<?> adapterView, View view,
                                            int mode, long id) {
        setDiscountMode(mode);
    }

    private void onDiscountTypeItemSelected(AdapterView<?> adapterView, View view, int
            type_position, long id) {
        setDiscountType(type_position);
    }

    /**
     * Rounds to the nearest multiple. For example, 47.3 to the nearest 5 gives round(9.46) = 9, so
     * 45. Math.round sends halves upward, so 2.5 becomes 3 and -2.5 becomes -2. A nearest of 0
     * yields NaN.
     */
    private double roundToNearest(double value, double nearest) {
        return nearest * Math.round(value / nearest);
    }

    /**
     * Always rounds up to a multiple. For example, 47.3 to 5 gives ceil(9.46) = 10, so 50.
     */
    private double roundUpToMultiple(double value, double nearest) {
        return nearest * Math.ceil(value / nearest);
    }
    /**
     * Always rounds down to a multiple. For example, 47.3 to 5 gives floor(9.46) = 9, so 45.
     */
    private double roundDownToMultiple(double value, double nearest) {
        return nearest * Math.floor(value / nearest);
    }

    @SuppressLint("StaticFieldLeak")
    public class BuiltInScannerDelayTask extends AsyncTask<Void, Void, Void> {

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
        protected void onPreExecute() {
            super.onPreExecute();

            Utils.showHideAnimate(builtInBrScanner_lin_lay, true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Utils.showHideAnimate(builtInBrScanner_lin_lay, false);
            builtInScannerActive = true;
            barcodeView.h();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class BluetoothScanSplashTask extends AsyncTask<Void, Void, Void> {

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
        protected void onPreExecute() {
            super.onPreExecute();
            bluetoothScanningIndicator.setVisibility(View.GONE);
            bluetoothScanningIndicator.stopAnimation();
            Utils.showHideAnimate(bluetoothScanSplash_lin_lay, true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Utils.showHideAnimate(bluetoothScanSplash_lin_lay, false);
            bluetoothScanProductName.setText("");
            bluetoothScanProdNameDesc.setText("");
            bluetoothScanningIndicator.setVisibility(View.VISIBLE);
            bluetoothScanningIndicator.startAnimation();
        }
    }

    private String formatDate(Date date) {
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
    }

    private String formatDisplayDate(Date date) {
        // Returns an empty string while no device setting is loaded.
        if (Utils.isObjNotNull(deviceSetting)) {
            return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
        }
        return "";
    }
    /**
     * Only terms 3 to 9 map to a day count, for example term 6 gives 30 days. Every other term
     * yields 0.
     */
    private int getDueDaysForTerm(int term) {
        switch (term) {
            case 3:
                return 7;
            case 4:
                return 10;
            case 5:
                return 15;
            case 6:
                return 30;
            case 7:
                return 45;
            case 8:
                return 60;
            case 9:
                return 90;
        }
        return 0;
    }

    private void applyRoundOffPosition(int position) {
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showClientDropDown(View view) {
        clientOrgName.showDropDown();
    }

    private void setDiscountPercentage(DiscountEntity discount) {
        discountPercentageEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discount.getPercentage(), 13));
    }

    private void setDiscountAmount(DiscountEntity discount) {
        discountAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                discount.getDiscountAmount(),11));
    }

    private void clearInvoiceData() {
        presenter.resetInvoice();
    }

    private void onScreenRefreshRequested(Boolean shouldRefresh) {
        initializeScreen();
    }

    @Override
    public void onSettingsChanged() {
        presenter.calculateTotals();
    }

    @Override
    public void onTransactionSettingChanged(String transactionNumber, int applyFormatNoBelow) {
        presenter.calculateTotals();
    }

    @Override
    public void onScannerSettingChanged() {
        presenter.calculateTotals();
    }
}
