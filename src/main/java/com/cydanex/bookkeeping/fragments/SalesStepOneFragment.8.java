package com.cydanex.bookkeeping.fragments;
import helpers.CancelClickListener;
import helpers.DeleteConfirmListener;
import helpers.DueDateItemListener;
import helpers.PopupElevationHelper;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ListItemAddCustomFieldsActivity;
import com.cydanex.bookkeeping.adapters.ModularTermsAndConditionAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.RoundOff;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import interfaces.ClientSelectionListener;
import interfaces.CustomFieldActionListener;
import interfaces.FieldChangeListener;

import presenters.InvoicePresenter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import adapters.ClientDropDownAdapter;
import dialogs.ConfirmDeleteDialog;
import dialogs.ConfirmationDialog;

public class SalesStepOneFragment extends Fragment implements CustomFieldActionListener, FormatNoDialog.FormatNoListener, FieldChangeListener, AddProductDialog.OnProductAddedListener, DatePickerDialog.OnDateSetListener, PurchaseDialogHost.DialogCallback, ClientSelectionListener, TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener, DialogInterface.OnCancelListener, ConfirmDeleteDialog.ConfirmDialogListener, BarcodeScannerSettingDialog.ScannerChoiceListener, ConfirmationDialog.DialogResultListener {

    
    InvoicePresenter salesPresenter;
    private DeviceSettingEntity deviceSetting;
    private Context context;
    private List<ClientEntity> clientList;

    private String allowedChars;
    private SalePurchaseTaxListAdapter taxListAdapter;
    ModularTermsAndConditionAdapter termsAdapter;
    private Collection<BarcodeFormat> barcodeFormats;

    @BindView(R.id.invoiceRequiredSwitch)
    AppCompatCheckBox invoiceRequiredSwitch;
    @BindView(R.id.saveAsCreditClick)
    LinearLayout saveAsCreditClick;
    @BindView(R.id.saveClick)
    LinearLayout saveClick;
    @BindView(R.id.inventoryViewLayout)
    LinearLayout inventoryViewLayout;
    @BindView(R.id.productItemNameAutoEdt)
    AutoCompleteTextView productItemNameAutoEdt;
    @BindView(R.id.productRateEdt)
    DecimalEditText productRateEdt;
    @BindView(R.id.openingStockRateEdt)
    DecimalEditText openingStockRateEdt;
    @BindView(R.id.addMoreProducts)
    LinearLayout addMoreProducts;

    @BindView(R.id.edt_barcode)
    EditText edt_barcode;
    @BindView(R.id.inventoryOpeningDate)
    TextView inventoryOpeningDate;
    @BindView(R.id.mDueDateTV)
    TextView mDueDateTV;
    @BindView(R.id.mTvNewDueDate)
    TextView mTvNewDueDate;

    @BindView(R.id.clientOrgName)
    AutoCompleteTextView clientOrgName;
    ConstraintLayout constraintLayout;
    @BindView(R.id.amountTotalTv)
    TextView amountTotalTv;
    @BindView(R.id.discountTotalTv)
    TextView discountTotalTv;
    @BindView(R.id.totalProductAmountTv)
    TextView totalProductAmountTv;
    @BindView(R.id.totalDiscountTaxAmountTv)
    TextView totalDiscountTaxAmountTv;
    @BindView(R.id.totalOtherChargesTv)
    TextView totalOtherChargesTv;
    @BindView(R.id.otherChargeAllBodyLL)
    LinearLayout otherChargeAllBodyLL;
    @BindView(R.id.invoiceTotalPaidTv)
    TextView invoiceTotalPaidTv;
    @BindView(R.id.invoiceTotalWriteOffTv)
    TextView invoiceTotalWriteOffTv;
    @BindView(R.id.invoiceBalanceTv)
    TextView invoiceBalanceTv;
    @BindView(R.id.invoiceBalanceRl)
    RelativeLayout invoiceBalanceRl;
    @BindView(R.id.invoiceTotalPaidRl)
    RelativeLayout invoiceTotalPaidRl;
    @BindView(R.id.invoiceTotalWriteOffRl)
    RelativeLayout invoiceTotalWriteOffRl;
    private ProductEntity selectedProduct;
    @BindView(R.id.productLayoutRl)
    LinearLayout productLayoutRl;
    @BindView(R.id.addProductRL)
    LinearLayout addProductRL;
    @BindView(R.id.barcodeView)
    DecoratedBarcodeView barcodeView;

    @BindView(R.id.newBarcodeScanLinLay)
    LinearLayout newBarcodeScanLinLay;

    RelativeLayout customFieldSettingRl;

    private ArrayAdapter arrayAdapter;
    private List<ProductEntity> allProducts;
    private List<ProductEntity> barcodeProductList;
    private ArrayList<String> dueDateOptions;
    private int dateFieldType;
    private final Observer<List<ClientEntity>> clientListLiveData;
    private final Observer<List<AccountsEntity>> accountListLiveData;
    private final Observer<DiscountEntity> discountLiveData;
    private final Observer<SalesEntity> salesObserver;
    private final Observer<SalesEntity> estimateSalesLiveData;
    private final Observer<List<TaxEntity>> taxListLiveData;
    private final Observer<List<TaxEntity>> secondaryTaxListLiveData;
    private final Observer<List<OtherChargeEntity>> otherChargesObserver;
    private final Observer<List<InvoiceCustomFieldModel>> customFieldsObserver;
    private final Observer<List<ListItemCustomFieldModel>> listCustomFieldsObserver;
    private final Observer<List<ProductEntity>> productListObserver;
    private final Observer<Integer> countLiveData;
    private final Observer<List<String>> stringListLiveData;
    private final BarcodeCallback barcodeCallback;

    /**
     * barcodeFormats doubles as the one-time setup flag. The decoder, intent settings and callback
     * are applied only on the first call, and later calls just show the scanner.
     */
    private void showBarcodeScanner() {
        if (!Utils.isObjNotNull(barcodeFormats)) {
            barcodeFormats = Utils.getBarcodeFormatList();
            barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(barcodeFormats));
            barcodeView.initializeFromIntent(getActivity().getIntent());
            barcodeView.b(barcodeCallback);
        }
        barcodeView.setVisibility(View.VISIBLE);
        barcodeView.h();
        // The scanner view replaces the product entry layout while it is open.
        addProductRL.setVisibility(View.VISIBLE);
        productLayoutRl.setVisibility(View.GONE);
        addMoreProducts.setVisibility(View.VISIBLE);
    }


    /**
     * The selection is kept if the typed name matches any product's name, after trimming and
     * ignoring case, not only the selected product's. It is cleared only when no product name
     * matches. With no selection this does nothing.
     */
    private void clearSelectedProductIfNameChanged() {
        if (selectedProduct != null) {
            boolean match = false;
            for (int i = 0; i < allProducts.size(); i++) {
                if (allProducts.get(i).getProductName().trim().equalsIgnoreCase(productItemNameAutoEdt.getText().toString().trim())) {
                    match = true;
                }
            }
            if (!match) {
                selectedProduct = null;
            }
        }
    }

    /**
     * Only type 2 treats the "select date" placeholder as no date. Every other type parses any
     * non-empty text. Both branches read mTvNewDueDate.
     */
    private Date getSelectedDueDate() {
        Date dueDate = null;
        if (dateFieldType == 2) {
            String dueDateString = mTvNewDueDate.getText().toString();
            if (Utils.isStringNotNull(dueDateString) && !dueDateString.equals(getString(R.string.select_date))) {
                dueDate = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), dueDateString);
            }
        } else {
            String dueDateString = mTvNewDueDate.getText().toString();
            if (Utils.isStringNotNull(dueDateString)) {
                dueDate = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), dueDateString);
            }
        }
        // The presenter is always updated, including with a null date, so a date stored earlier is
        // cleared when the field holds no usable date.
        salesPresenter.setDueDateType(dateFieldType);
        salesPresenter.setDueDate(dueDate);
        return dueDate;
    }

    private void showDeleteConfirmation() {
        // Not cancelable, so the dialog closes only through Yes or No.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.do_you_want_to_delete));
        builder.setPositiveButton(getString(R.string.yes), new DeleteConfirmListener(this));
        builder.setNegativeButton(getString(R.string.no), new CancelClickListener());
        builder.show();
    }

    private void showDueDateDropDown() {
        try {
            // The popup is built only when there are options, but showKeyboard runs either way.
            // Any failure is only recorded, and no popup appears.
            if (Utils.isObjNotNull(dueDateOptions) && dueDateOptions.size() > 0) {
                Point size = Utils.getScreenHeightWidth(getActivity());
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View v = inflater.inflate(R.layout.due_date_list_view, null, false);

                // The popup is 80% of the screen width and 150dp high. On a 1080px-wide screen
                // that is 864px, and the 15% offset used below is 162px.
                PopupWindow popUp = new PopupWindow(v, ((size.x * 80) / 100), Utils.convertDpToPx(getActivity(), 150.0f));

                // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);

                ListView listViewDueDate = v.findViewById(R.id.dueDateListLV);

                arrayAdapter = new ArrayAdapter(context, R.layout.autocomplete_product_list, R.id.text1, dueDateOptions);
                listViewDueDate.setAdapter(arrayAdapter);
                // Popup elevation is applied only from API 21 on.
                if (Build.VERSION.SDK_INT >= 21) {
                    PopupElevationHelper.setElevation(popUp, 10.0f);
                }

                try {
                    listViewDueDate.setOnItemClickListener(new DueDateItemListener(this, popUp));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

                // Language code 11 opens the drop-down towards the other side
                if (deviceSetting.getSelectedLanguageCode() == 11) {
                    popUp.showAsDropDown(mDueDateTV, ((-15 * size.x) / 100), 0);
                } else {
                    popUp.showAsDropDown(mDueDateTV, ((15 * size.x) / 100), 0);
                }
            }
            showKeyboard();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns 0.0 when the field is blank or device settings are not loaded yet.
     */
    private double getOpeningStockRate() {
        String openingStockString = openingStockRateEdt.getText().toString().trim();
        if (Utils.isStringNotNull(openingStockString) && Utils.isObjNotNull(deviceSetting)) {
            return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), openingStockString, 10);
        }
        return 0.0;
    }

    /**
     * A blank or zero price does not block the add. It only shows a toast, and the product is
     * still saved.
     */
    private void addProduct(View clickedButton) {
        if (isProductInputValid()) {
            if (validateProductUniqueness()) {
                String priceInput = productRateEdt.getText().toString().trim();
                if (!Utils.isStringNotNull(priceInput) || Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), priceInput, 10) == 0.0) {
                    Utils.showToastMsg(getActivity(), context.getString(R.string.added_product_with_zero_amt));
                }
                Utils.shouldClickButton(clickedButton);
                // The product is saved before the discount amount.
                saveProduct();
                saveDiscountAmount();
            }
        } else {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_add_product_details));
        }
    }

    // mode 0 rounds, 1 uses ceilToStep, 2 uses floorToStep; any other mode gives zeros
    private RoundOff createRoundOff(double originalValue, double step, int mode) {
        double difference;
        double target;

        if (mode == 0) {
            difference = Utils.round(originalValue - roundToStep(originalValue, step), 2);
            target = Utils.round(roundToStep(originalValue, step), 2);
        } else if (mode == 1) {
            difference = Utils.round(originalValue - ceilToStep(originalValue, step), 2);
            target = Utils.round(ceilToStep(originalValue, step), 2);
        } else if (mode == 2) {
            difference = Utils.round(originalValue - floorToStep(originalValue, step), 2);
            target = Utils.round(floorToStep(originalValue, step), 2);
        } else {
            difference = 0.0;
            target = 0.0;
        }

        return new RoundOff(target, difference);
    }

    /**
     * Both the settings row and constraintLayout open the same list-item custom field screen.
     */
    private void setCustomFieldClickListeners() {
        customFieldSettingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToCustomField = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(goToCustomField);
            }
        });

        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToCustomField = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(goToCustomField);
            }
        });
    }

    private final Observer<List<ProductEntity>> productListLiveData;

    /**
     * Builds floor and ceiling candidates from step 0.1 up, each step adding the floorToStep
     * result (mode 2) before the ceilToStep result (mode 1). Larger steps are added only when the
     * whole-number part of the amount passes 100, 1000 or 10000.
     */
    private ArrayList<RoundOff> buildRoundOffOptions(double amount) {
        ArrayList<RoundOff> sourceList = new ArrayList<>();
        ArrayList<RoundOff> finalList = new ArrayList<>();

        try {
            sourceList.add(createRoundOff(amount, 0.1, 2));
            sourceList.add(createRoundOff(amount, 0.1, 1));
            sourceList.add(createRoundOff(amount, 0.5, 2));
            sourceList.add(createRoundOff(amount, 0.5, 1));
            sourceList.add(createRoundOff(amount, 1.0, 2));
            sourceList.add(createRoundOff(amount, 1.0, 1));
            sourceList.add(createRoundOff(amount, 5.0, 2));
            sourceList.add(createRoundOff(amount, 5.0, 1));
            sourceList.add(createRoundOff(amount, 10.0, 2));
            sourceList.add(createRoundOff(amount, 10.0, 1));
            sourceList.add(createRoundOff(amount, 50.0, 2));
            sourceList.add(createRoundOff(amount, 50.0, 1));

            // The cast truncates before comparing, so 100.90 gives 100 and gets no 100 or 500
            // steps, while 101.20 gives 101 and gets them.
            if ((int) amount > 100) {
                sourceList.add(createRoundOff(amount, 100.0, 2));
                sourceList.add(createRoundOff(amount, 100.0, 1));
                sourceList.add(createRoundOff(amount, 500.0, 2));
                sourceList.add(createRoundOff(amount, 500.0, 1));
            }

            if ((int) amount > 1000) {
                sourceList.add(createRoundOff(amount, 1000.0, 2));
                sourceList.add(createRoundOff(amount, 1000.0, 1));
                sourceList.add(createRoundOff(amount, 5000.0, 2));
                sourceList.add(createRoundOff(amount, 5000.0, 1));
            }

            if ((int) amount > 10000) {
                sourceList.add(createRoundOff(amount, 10000.0, 2));
                sourceList.add(createRoundOff(amount, 10000.0, 1));
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }


        // Keeps the first occurrence in step order, with duplicates judged by RoundOff.equals.
        // Entries whose getValue or getAmount is 0.0 are dropped, so the result can be empty.
        for (RoundOff roundOffItem : sourceList) {
            if (!finalList.contains(roundOffItem) && roundOffItem.getValue() != 0.0 && roundOffItem.getAmount() != 0.0) {
                finalList.add(roundOffItem);
            }
        }
        return finalList;
    }

    /**
     * Does nothing until deviceSetting is loaded. With payment tracking off, the paid, write-off
     * and balance rows are hidden and their text is left unchanged.
     */
    private void updateTotalsDisplay(CalculatedValueModel newTotals) {
        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                double balance = newTotals.getBalanceAmount();
                invoiceTotalPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), newTotals.getPaidNowAmount(), false));
                invoiceTotalWriteOffTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), newTotals.getWriteOffAmount(), false));
                invoiceBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), balance, false));
            } else {
                invoiceBalanceRl.setVisibility(View.GONE);
                invoiceTotalPaidRl.setVisibility(View.GONE);
                invoiceTotalWriteOffRl.setVisibility(View.GONE);
            }

            amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), newTotals.getTotalInvoiceAmount(), false));
            discountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), salesPresenter.getTotalDiscountAmount(), false));
            totalProductAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), salesPresenter.getTotalProductAmount(), false));
            if (taxListAdapter != null) {
                // The tax list works on products minus discount, so 1000 in products with 100
                // discount gives a taxable amount of 900.
                taxListAdapter.setTaxableAmount(salesPresenter.getTotalProductAmount() - salesPresenter.getTotalDiscountAmount());
            }
            totalDiscountTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), salesPresenter.getTotalDiscountTaxAmount(), false));
            // The other-charges row is made visible only for a non-zero total. This method never
            // hides it.
            if (salesPresenter.getTotalOtherCharges() != 0) {
                otherChargeAllBodyLL.setVisibility(View.VISIBLE);
                totalOtherChargesTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), salesPresenter.getTotalOtherCharges(), false));
            }
        }
    }


    /**
     * deviceSetting is dereferenced directly, so it must be loaded before this runs. allowedChars
     * is set first, before the discount and input setup calls that follow.
     */
    private void initializeFragment() {
        allowedChars = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        setupDiscountControls();
        setupDiscountDropDown();

        // The inventory layout is only ever made visible here. It is not hidden when inventory is
        // off.
        if (deviceSetting.isInventoryEnable()) {
            inventoryViewLayout.setVisibility(View.VISIBLE);
        }

        setDiscountType2(deviceSetting.getDiscountTypeSetting());
        setDiscountMode(0);
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            saveAsCreditClick.setVisibility(View.GONE);
            saveClick.setVisibility(View.VISIBLE);
        }

        setupProductRecycler();
        inventoryOpeningDate.setText(formatDisplayDate(deviceSetting.getBookKeepingStartInDate()));
        termsAdapter = new ModularTermsAndConditionAdapter(context);
        setupTaxList();
        setupProductTaxList();
        setupTermsRecycler();
        setupOtherCharges();
        setupCustomFieldList();
        setupListItemCustomFieldList();

        // LiveData delivers its latest value on observe, so observers added after loadInitialData
        // still get the data that call loaded.
        salesPresenter.getAccountListLiveData().observe(getViewLifecycleOwner(), accountListLiveData);
        salesPresenter.getProductSearchLiveData().observe(getViewLifecycleOwner(), productSearchObserver);
        salesPresenter.getProductListLiveData().observe(getViewLifecycleOwner(), productListLiveData);
        salesPresenter.getTaxListLiveData().observe(getViewLifecycleOwner(), taxListLiveData);
        salesPresenter.getSecondaryTaxListLiveData().observe(getViewLifecycleOwner(), secondaryTaxListLiveData);
        salesPresenter.getOtherChargesLiveData().observe(getViewLifecycleOwner(), otherChargesObserver);
        salesPresenter.getCustomFieldsLiveData().observe(getViewLifecycleOwner(), customFieldsObserver);
        salesPresenter.getListItemCustomFieldsLiveData().observe(getViewLifecycleOwner(), listCustomFieldsObserver);

        setupClientListeners();
        setUpListeners();
        setupDiscountListeners();
        setupDiscountWatchers();

        dismissInventoryDatePicker();
        setupInputWatchers();
        updateInvoiceNo();
        salesPresenter.loadInitialData();

        salesPresenter.getCountLiveData().observe(getViewLifecycleOwner(), countLiveData);
        salesPresenter.getAllProductsLiveData().observe(getViewLifecycleOwner(), productListObserver);
        salesPresenter.getClientListLiveData().observe(getViewLifecycleOwner(), clientListLiveData);
        salesPresenter.getStringListLiveData().observe(getViewLifecycleOwner(), stringListLiveData);
        updateInvoiceDate();
        applyDueDateOption(getDefaultDueDateIndex());
        // Source checks run in order: edit, estimate, sale order, delivery challan, then a new
        // sale. Only the first one that matches takes effect.
        if (salesPresenter.isEditMode()) {
            salesPresenter.loadSalesForEdit();
            salesPresenter.getSalesLiveData().observe(getViewLifecycleOwner(), salesObserver);
        } else if (salesPresenter.isFromEstimate()) {
            salesPresenter.loadEstimateSales();
            salesPresenter.getEstimateSalesLiveData().observe(getViewLifecycleOwner(), estimateSalesLiveData);
        } else if (salesPresenter.isFromSaleOrder()) {
            // For a sale order the discount observer is attached before loading, and the switch is
            // locked with its checked state left as it was.
            salesPresenter.getDiscountLiveData().observe(getViewLifecycleOwner(), discountLiveData);
            salesPresenter.loadSaleOrderData();
            invoiceRequiredSwitch.setClickable(false);
            invoiceRequiredSwitch.setAlpha(0.5f);
        } else if (salesPresenter.isFromDeliveryChallan()) {
            // A delivery challan forces invoiceRequiredSwitch off and then locks it, dimmed to
            // half opacity.
            invoiceRequiredSwitch.setChecked(false);
            invoiceRequiredSwitch.setClickable(false);
            invoiceRequiredSwitch.setAlpha(0.5f);
            salesPresenter.getDiscountLiveData().observe(getViewLifecycleOwner(), discountLiveData);
            salesPresenter.loadDeliveryChallanData();
        } else {
            salesPresenter.initNewSale();
            setupTaxViewsAndNotes();
        }
        // The scan row is shown and the manual barcode field hidden, with any earlier text and
        // error cleared.
        if (deviceSetting.isBarcodeScannerEnable()) {
            edt_barcode.setText("");
            edt_barcode.setError(null);
            newBarcodeScanLinLay.setVisibility(View.VISIBLE);
            edt_barcode.setVisibility(View.GONE);
        }
    }

    private final Observer<List<ProductEntity>> productSearchObserver;

    @SuppressLint("ClickableViewAccessibility")
    private void populateClientDropdown() {
        ClientEntity clientEntity = new ClientEntity();
        clientEntity.setClientType(5);
        clientEntity.setOrgName(getString(R.string.add_new_customer));
        clientList.add(0, clientEntity); // first
        int clientListSize = clientList.size();
        for (int i = 0; i < clientListSize; i++) {
            clientList.get(i).setOrgName(Utils.getAccountName(getActivity(), clientList.get(i).getOrgName()));
        }
        ClientDropDownAdapter clientDropDownAdapter = new ClientDropDownAdapter(context, clientList);
        clientOrgName.setThreshold(0);
        clientOrgName.setAdapter(clientDropDownAdapter);
        // The drop-down height is in pixels, not dp.
        clientOrgName.setDropDownHeight(380);
        clientOrgName.setDropDownVerticalOffset(1);
    }

    // Returns 1 if the barcode belongs to another product, 2 if this product already has a different barcode, else 0
    private int checkBarcodeConflict() {
        String barcodeText = edt_barcode.getText().toString();
        if (!Utils.isStringNotNull(barcodeText)) {
            return 0;
        }
        if (Utils.isListNotNull(barcodeProductList)) {
            for (ProductEntity searchedProduct : barcodeProductList) {
                if (searchedProduct.getBarcode().equals(barcodeText) && !productItemNameAutoEdt.getText().toString().equalsIgnoreCase(searchedProduct.getProductName())) {
                    return 1;
                }
                if ((Utils.isStringNotNull(searchedProduct.getBarcode()) && !searchedProduct.getBarcode().equals(barcodeText)) && productItemNameAutoEdt.getText().toString().equalsIgnoreCase(searchedProduct.getProductName())) {
                    return 2;
                }
            }
        }
        return 0;
    }
}
