package com.cydanex.bookkeeping.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.ListItemAddCustomFieldsActivity;
import com.cydanex.bookkeeping.adapters.CustomFieldShowAdapter;
import com.cydanex.bookkeeping.adapters.OtherChargesInvoiceAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import viewmodels.InvoiceItemsController;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import listadapters.ClientDropDownAdapter;
import listadapters.ListItemFieldAdapter;
import dialogs.ConfirmationDialog;

/**
 * Purchase entry form. Its state lives in presenter, and this fragment mirrors that state into
 * views and receives the dialog and selection callbacks.
 */
public class PurchaseStepOneFragment extends Fragment implements
        FieldChangeListener,
        CustomFieldActionListener,
        DatePickerDialog.OnDateSetListener,
        AddProductDialog.OnProductAddedListener,
        FormatNoDialog.FormatNoListener,
        PurchaseDialogHost.DialogCallback,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.TransactionNoResetListener,
        BarcodeScannerSettingDialog.ScannerChoiceListener,
        ConfirmationDialog.DialogResultListener,
        ClientSelectionListener {

    InvoiceItemsController presenter;
    private ProductEntity selectedProduct;
    private boolean isEditingProduct;
    private Context context;


    private int currencyFormat;
    private String clientName;
    private Observer<List<ClientEntity>> clientsLiveData;
    private Observer<List<ProductEntity>> productSearchLiveData;
    private Observer<List<TaxEntity>> discountTaxesObserver;
    private Observer<List<TaxEntity>> productTaxesObserver;
    private Observer<PurchaseEntity> draftPurchaseLiveData;
    private Observer<List<ProductEntity>> filteredProductsLiveData;
    private Observer<List<String>> barcodeItemsObserver;
    private String decimalSeparator;
    private ClientEntity selectedClient;

    @BindView
    TextView invoiceNoTv;
    @BindView
    TextView invoiceDateTv;
    @BindView
    AutoCompleteTextView clientOrgName;
    @BindView
    TextInputLayout productNameTxtInpL;

    @BindView
    DecimalEditText productQtyEdt;
    @BindView
    TextInputLayout productQtyTxtInpL;

    @BindView
    AutoCompleteTextView productItemNameAutoEdt;

    @BindView
    DecimalEditText productRateEdt;
    @BindView
    TextInputLayout productRateInpL;

    @BindView
    EditText productUnitEdt;
    @BindView
    EditText productDescEdt;
    @BindView
    RelativeLayout invoiceTotalPaidRl;
    @BindView
    LinearLayout inventoryViewLayout;
    @BindView
    TextView invoiceTotalPaidTv;
    @BindView
    RelativeLayout invoiceBalanceRl;
    @BindView
    TextView balanceTitleTv;
    @BindView
    TextView paidTitleTv;
    @BindView
    TextView invoiceBalanceTv;
    @BindView
    TextView discountTotalTv;
    @BindView
    TextView amountTotalTv;
    @BindView
    TextView totalProductAmountTv;
    @BindView
    TextView totaldiscountTaxAmountTv;
    @BindView
    RecyclerView customFieldRV;
    @BindView
    CheckBox invoiceRequiredSwitch;
    @BindView
    LinearLayout saveAsCreditClick;
    @BindView
    TextView tAndCSelectionTv;
    @BindView
    TextView discountTitle;
    @BindView
    TextView signatureTv;
    @BindView
    LinearLayout saveClick;
    @BindView
    View dividerInventory;


    ListItemFieldAdapter listItemAdapter;
    private final Observer<List<ListItemCustomFieldModel>> listItemCustomFieldsLiveData;

    private Observer<DiscountEntity> discountLiveData;
    private CustomFieldShowAdapter customFieldAdapter;
    RelativeLayout customFieldRl;
    RecyclerView customFieldRecyclerView;
    ConstraintLayout customFieldContentLayout;
    private List<ProductEntity> filteredProducts;
    private List<ClientEntity> clientList;
    private Observer<List<ProductEntity>> productSearchObserver;
    private Observer<List<InvoiceCustomFieldModel>> invoiceCustomFieldsLiveData;
    private Observer<List<AccountsEntity>> accountsLiveData;
    private final Observer<List<OtherChargeEntity>> otherChargesLiveData;
    private Observer<PurchaseEntity> purchaseLiveData;

    private OtherChargesInvoiceAdapter otherChargesAdapter;

    @BindView
    RecyclerView otherChargesRv;
    @BindView
    LinearLayout otherChargeAllBodyLL;
    @BindView
    TextView totalOtherChargesTv;
    @BindView
    TextView inventoryOpeningDate;
    private DeviceSettingEntity deviceSetting;
    @BindView
    EditText edt_barcode;
    @BindView
    LinearLayout newBarcodeScanLinLay;
    private SalePurchaseTaxListAdapter taxListAdapter;

    /**
     * Both the header row and the content area open the same list-item custom field screen.
     */
    private void setupCustomFieldClickListeners() {
        customFieldRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(intent);
            }
        });
        customFieldContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds round-off candidates for the total, asking for each step size with 2 and then 1 as
     * the last argument. If building one throws, the options built before it are still filtered
     * and returned.
     */
    private ArrayList<RoundOff> buildRoundOffOptions(double total) {
        ArrayList<RoundOff> roundOffs = new ArrayList<>();
        ArrayList<RoundOff> finalList = new ArrayList<>();
        try {
            roundOffs.add(buildRoundOff(total, 0.1, 2));
            roundOffs.add(buildRoundOff(total, 0.1, 1));
            roundOffs.add(buildRoundOff(total, 0.5, 2));
            roundOffs.add(buildRoundOff(total, 0.5, 1));
            roundOffs.add(buildRoundOff(total, 1, 2));
            roundOffs.add(buildRoundOff(total, 1, 1));
            roundOffs.add(buildRoundOff(total, 5, 2));
            roundOffs.add(buildRoundOff(total, 5, 1));
            roundOffs.add(buildRoundOff(total, 10, 2));
            roundOffs.add(buildRoundOff(total, 10, 1));
            roundOffs.add(buildRoundOff(total, 50, 2));
            roundOffs.add(buildRoundOff(total, 50, 1));
            // The cast truncates, so the larger steps depend on the integer part. 100.99 becomes
            // 100 and skips the 100 and 500 steps, while 101.0 includes them.
            if ((int) total > 100) {
                roundOffs.add(buildRoundOff(total, 100, 2));
                roundOffs.add(buildRoundOff(total, 100, 1));
                roundOffs.add(buildRoundOff(total, 500, 2));
                roundOffs.add(buildRoundOff(total, 500, 1));
            }
            if ((int) total > 1000) {
                roundOffs.add(buildRoundOff(total, 1000, 2));
                roundOffs.add(buildRoundOff(total, 1000, 1));
                roundOffs.add(buildRoundOff(total, 5000, 2));
                roundOffs.add(buildRoundOff(total, 5000, 1));
            }
            if ((int) total > 10000) {
                roundOffs.add(buildRoundOff(total, 10000, 2));
                roundOffs.add(buildRoundOff(total, 10000, 1));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        for (RoundOff roundOff : roundOffs) {
            // Keeps only the first of any equal options, by RoundOff equality, and drops any whose
            // value or amount is exactly 0.
            if (!finalList.contains(roundOff) && roundOff.getValue() != 0 && roundOff.getAmount() != 0) {
                finalList.add(roundOff);
            }
        }

        return finalList;
    }

    /**
     * Copies presenter state into the views. The date part is skipped entirely when deviceSetting
     * is null.
     */
    private void refreshFormFromViewModel() {
        Date appliedDate = presenter.getInvoiceDate();

        if (Utils.isObjNotNull(deviceSetting)) {
            if (!presenter.isDraftMode()) {
                if (Utils.isObjNotNull(appliedDate)) {
                    invoiceDateTv.setText(formatDate(appliedDate));
                } else {
                    // The fallback date is written back so the presenter and the label agree.
                    Date sessionDate = DateUtil.getValidatedDate(deviceSetting);
                    presenter.setInvoiceDate(sessionDate);
                    invoiceDateTv.setText(formatDate(sessionDate));
                }
            } else {
                // In draft mode the stored date is always replaced by the validated date from
                // device settings, even when the draft already has one.
                Date draftDate = DateUtil.getValidatedDate(deviceSetting);
                presenter.setInvoiceDate(draftDate);
                invoiceDateTv.setText(formatDate(draftDate));
            }
        }

        showSelectedAccount(presenter.getSelectedAccount());

        String invoiceNo = presenter.getInvoiceNo();
        // Draft mode never shows the stored invoice number.
        if (Utils.isStringNotNull(invoiceNo) && !presenter.isDraftMode()) {
            invoiceNoTv.setText(invoiceNo);
        }

        ClientEntity appliedClient = presenter.getSelectedClient();
        if (Utils.isObjNotNull(appliedClient)) {
            showClientDetails(appliedClient);
        }

        // When neither payment type is set, credit becomes the default.
        if (!presenter.isCashSelected() && !presenter.isCreditSelected()) {
            presenter.setCashSelected(false);
            presenter.setCreditSelected(true);
        }

        if (Utils.isObjNotNull(presenter.getProductTaxes().getValue())) {
            for (int i = 0; i < presenter.getProductTaxes().getValue().size(); i++) {

                // Names are rewritten in place on the presenter's tax objects before the adapter
                // receives that same list.
                presenter.getProductTaxes().getValue().get(i).setTaxName(Utils.getAccountName(getActivity(), presenter.getProductTaxes().getValue().get(i).getTaxName()));
            }
            taxListAdapter.updateList(presenter.getProductTaxes().getValue());
        }
    }


    /**
     * Requires deviceSetting to be non-null, since it is dereferenced without checks. Keep the
     * adapter setup above the observe calls, because LiveData can deliver its current value as
     * soon as an observer becomes active.
     */
    private void initializeScreen() {
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        currencyFormat = deviceSetting.getCurrencyFormat();
        applyDiscountTypeSetting(deviceSetting.getDiscountTypeSetting());

        setupDiscountDropdown();
        initDiscountDropDown();

        setDiscountMode(0);
        setupTaxList();
        setupDiscountTaxList();

        setupOtherCharges();
        setupTermsAndConditionList();
        setupCustomFieldList();
        setupListItemCustomFields();
        if (deviceSetting.isInventoryEnable()) {
            inventoryViewLayout.setVisibility(View.VISIBLE);
        }

        // Only the value 0 swaps in the plain save button. Other values leave both buttons as
        // inflated.
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            saveAsCreditClick.setVisibility(View.GONE);
            saveClick.setVisibility(View.VISIBLE);
        }
        inventoryOpeningDate.setText(formatDisplayDate(deviceSetting.getBookKeepingStartInDate()));
        presenter.getAccounts().observe(getViewLifecycleOwner(), accountsLiveData);
        presenter.getSearchedProducts().observe(getViewLifecycleOwner(), productSearchObserver);
        presenter.getProductList().observe(getViewLifecycleOwner(), productSearchLiveData);
        presenter.getProductTaxes().observe(getViewLifecycleOwner(), productTaxesObserver);
        presenter.getDiscountTaxes().observe(getViewLifecycleOwner(), discountTaxesObserver);
        presenter.getInvoiceCustomFields().observe(getViewLifecycleOwner(), invoiceCustomFieldsLiveData);

        presenter.getOtherCharges().observe(getViewLifecycleOwner(), otherChargesLiveData);
        presenter.getListItemCustomFields().observe(getViewLifecycleOwner(), listItemCustomFieldsLiveData);

        setupClientAutoComplete();
        setupDiscountWatchers();
        addDiscountWatchers();
        addNumberFormatWatchers();
        updateInvoiceNo();

        setupProductList();
        attachListeners();

        presenter.prepareData();
        // Edit mode takes precedence over draft mode, and both over the invoice-not-required case.
        // Only that last branch locks the checkbox.
        if (presenter.isEditMode()) {
            presenter.loadPurchaseForEdit();
            presenter.getEditPurchase().observe(getViewLifecycleOwner(), purchaseLiveData);
        } else if (presenter.isDraftMode()) {
            presenter.loadDraftPurchase();
            presenter.getDraftPurchase().observe(getViewLifecycleOwner(), draftPurchaseLiveData);
        } else if (presenter.isInvoiceNotRequired()) {
            // The checkbox is forced off, made non-clickable and dimmed to half opacity.
            invoiceRequiredSwitch.setChecked(false);
            invoiceRequiredSwitch.setClickable(false);
            invoiceRequiredSwitch.setAlpha(0.5f);
            // The observer is attached before loading starts.
            presenter.getDiscountData().observe(getViewLifecycleOwner(), discountLiveData);
            presenter.loadDiscountData();
        } else {
            updateDiscountTaxSection();
        }

        presenter.getFilteredProducts().observe(getViewLifecycleOwner(), filteredProductsLiveData);
        presenter.getClients().observe(getViewLifecycleOwner(), clientsLiveData);
        presenter.getBarcodeItems().observe(getViewLifecycleOwner(), barcodeItemsObserver);

        // Runs after every observer and load call above, so it reads whatever the presenter holds
        // at this point.
        refreshFormFromViewModel();

        setDueDateType(getDefaultOverdueIndex());

        // With a scanner enabled, the text field is cleared and hidden and the scan container is
        // shown instead.
        if (deviceSetting.isBarcodeScannerEnable()) {
            edt_barcode.setText("");
            edt_barcode.setError(null);
            newBarcodeScanLinLay.setVisibility(View.VISIBLE);
            edt_barcode.setVisibility(View.GONE);
        }
    }


    /**
     * Any exception is logged and reported, not rethrown. Labels set before the failure keep their
     * new text, while later ones keep their old text.
     */
    private void updateTotals(CalculatedValueModel value) {
        try {
            if (Utils.isObjNotNull(deviceSetting)) {
                // Only the value 1 shows paid and balance; any other value hides both rows.
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    invoiceTotalPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), value.getPaidNowAmount(), false));
                    invoiceBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), value.getBalanceAmount(), false));
                } else {
                    invoiceBalanceRl.setVisibility(View.GONE);
                    invoiceTotalPaidRl.setVisibility(View.GONE);
                }
                discountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), presenter.getDiscountTotal(), false));
                amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), value.getTotalInvoiceAmount(), false));
                totalProductAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), presenter.getProductTotal(), false));
                if (taxListAdapter != null) {
                    // Example: a product total of 1000 and a discount of 100 give a taxable amount
                    // of 900.
                    taxListAdapter.setTaxableAmount(presenter.getProductTotal() - presenter.getDiscountTotal());
                }
                totaldiscountTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), presenter.getTaxTotal(), false));
                // The section is shown once a nonzero total appears and is not hidden here when
                // the total returns to 0. In that case the label keeps its last value.
                if (presenter.getOtherChargesTotal() != 0) {
                    otherChargeAllBodyLL.setVisibility(View.VISIBLE);

                    totalOtherChargesTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), presenter.getOtherChargesTotal(), false));
                }
            }

        } catch (Exception e) {
            Utils.printLogVerbose("purchase_calculation_error", "------ " + e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns 0 when the barcode field is empty or nothing conflicts. Returns 1 when a product
     * that already has this exact barcode has a name other than the typed one, with names compared
     * ignoring case. Returns 2 when a product whose name matches the typed name has a different
     * non-empty barcode. The first conflicting product in list order decides.
     */
    private int validateBarcodeMatch() {
        int result = 0;
        String Barcode = edt_barcode.getText().toString();
        boolean isValidated = Utils.isStringNotNull(Barcode);
        if (isValidated) {

            if (Utils.isListNotNull(filteredProducts)) {
                for (ProductEntity item : filteredProducts) {
                    // Example: barcode "123" with a product "Pen" on "123" while "Pencil" is typed
                    // gives 1. Typing "Pen" with barcode "999" gives 2, unless an earlier product
                    // holds "999" under another name.
                    if (Barcode.equals(item.getBarcode())) {
                        String edtProductName = productItemNameAutoEdt.getText().toString();
                        String ProductName = item.getProductName();

                        boolean isNotEqual = !edtProductName.equalsIgnoreCase(ProductName);
                        if (isNotEqual) {
                            result = 1;
                            break;
                        }

                    } else if (Utils.isStringNotNull(item.getBarcode())) {

                        boolean isNotequal = !item.getBarcode().equals(Barcode);
                        if (isNotequal) {
                            String edtProductName = productItemNameAutoEdt.getText().toString();
                            String ProductName = item.getProductName();
                            boolean isEqual = edtProductName.equalsIgnoreCase(ProductName);
                            if (isEqual) {
                                result = 2;
                                break;
                            }

                        }
                    }

                }
            }


        } else {
            result = 0;
        }
        return result;

    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClientDropdown() {
        ClientEntity createNewCustomer = new ClientEntity();
        createNewCustomer.setClientType(5);
        createNewCustomer.setOrgName(getString(R.string.add_new_supplier));
        // Inserted at index 0 of clientList itself, so each call adds another such entry to the
        // same list.
        clientList.add(0, createNewCustomer);

        ClientDropDownAdapter adapter = new ClientDropDownAdapter(context, clientList);
        // The platform applies a threshold of 1 for any value of 0 or less, so at least one typed
        // character is still needed.
        clientOrgName.setThreshold(0);
        clientOrgName.setAdapter(adapter);
        // Height is in pixels, not dp.
        clientOrgName.setDropDownHeight(360);
        clientOrgName.setDropDownVerticalOffset(3);
    }


    /**
     * Each label takes the custom text when it is non-empty, otherwise the default string. Gson
     * returns null for null or empty JSON, and then every label keeps what it had. Malformed JSON
     * throws, and that is not caught here.
     */
    private void applyCustomFieldLabels(DeviceSettingEntity deviceSetting) {
        Gson gsonJ = new Gson();
        CustomFieldEntity customFieldEntity =
                gsonJ.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);

        if (Utils.isObjNotNull(customFieldEntity)) {

            // Product/Service
            if (!TextUtils.isEmpty(customFieldEntity.getProductService())) {
                productNameTxtInpL.setHint(customFieldEntity.getProductService());
            } else {
                productNameTxtInpL.setHint(getString(R.string.product));
            }

            // Quantity
            if (!TextUtils.isEmpty(customFieldEntity.getQuantity())) {
                productQtyTxtInpL.setHint(customFieldEntity.getQuantity());
            } else {
                productQtyTxtInpL.setHint(getString(R.string.qty));
            }

            // Rate
            if (!TextUtils.isEmpty(customFieldEntity.getRate())) {
                productRateInpL.setHint(customFieldEntity.getRate());
            } else {
                productRateInpL.setHint(getString(R.string.rate));
            }

            // Paid
            if (!TextUtils.isEmpty(customFieldEntity.getPaid())) {
                paidTitleTv.setText(customFieldEntity.getPaid());
            } else {
                paidTitleTv.setText(getString(R.string.paid));
            }

            // Balance
            if (!TextUtils.isEmpty(customFieldEntity.getBalance())) {
                balanceTitleTv.setText(customFieldEntity.getBalance());
            } else {
                balanceTitleTv.setText(getString(R.string.balance));
            }

            // Discount
            if (!TextUtils.isEmpty(customFieldEntity.getDiscount())) {
                discountTitle.setText(customFieldEntity.getDiscount());
            } else {
                discountTitle.setText(getString(R.string.discount));
            }

            // Terms & Conditions
            if (!TextUtils.isEmpty(customFieldEntity.getTermsCondition())) {
                tAndCSelectionTv.setText(customFieldEntity.getTermsCondition());
            } else {
                tAndCSelectionTv.setText(getString(R.string.terms_and_condition));
            }

            // Signature
            if (!TextUtils.isEmpty(customFieldEntity.getSignature())) {
                signatureTv.setText(customFieldEntity.getSignature());
            } else {
                signatureTv.setText(getString(R.string.signature));
            }
        }


    }


    private void onClientSelected(AdapterView<?> parent, View view, int position, long id) {
        ClientEntity selectedClient = (ClientEntity) parent.getAdapter().getItem(position);
        // Stored before the type check, so it also holds the add-new entry when that entry is
        // picked.
        this.selectedClient = selectedClient;
        // Type 5 marks the add-new-supplier entry inserted by setupClientDropdown. Picking it
        // opens the client form with request code 1507 and puts the typed name back, so the
        // entry's label does not stay in the field.
        if (selectedClient.getClientType() == 5) {
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_type", 2);
            intent.putExtra("get_result", "");
            intent.putExtra("client_name", clientName);
            startActivityForResult(intent, 1507);
            clientOrgName.setText(Utils.getAccountName(getActivity(), clientName));
        } else {
            // Only the stored name is lowercased, so this matches only if the walk_in string
            // resource is itself lowercase.
            if (selectedClient.getOrgName().toLowerCase().equals(getString(R.string.walk_in))) {
                presenter.setWalkInClient(true);
            } else {
                presenter.setWalkInClient(false);
            }
            clientOrgName.clearFocus();
            if (Utils.isObjNotNull(selectedClient)) {
                showClientDetails(selectedClient);
            }
        }
        Utils.hideKeyboard(getActivity());
    }

    private void fillProductFields(ProductEntity product) {
        // A null product leaves every field unchanged.
        if (!Utils.isObjNotNull(product)) return;

        productItemNameAutoEdt.setText(product.getProductName());
        // Quantity always restarts at 1 when a product is filled in.
        productQtyEdt.setText("1");
        // True for a zero or negative purchase rate.
        isEditingProduct = product.getPurchaseRate() <= 0;

        double purchaseRate = product.getPurchaseRate();
        productRateEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), purchaseRate, 10));

        productDescEdt.setText(product.getDescription());
        productUnitEdt.setText(product.getUnit());
        // The unit follows the product and cannot be edited after selection.
        productUnitEdt.setEnabled(false);


        productQtyEdt.requestFocus();
        inventoryViewLayout.setVisibility(View.GONE);
        dividerInventory.setVisibility(View.GONE);
    }


    private void setupCustomFieldList() {
        customFieldAdapter = new CustomFieldShowAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        customFieldRV.setLayoutManager(linearLayoutManager);
        customFieldRV.setAdapter(customFieldAdapter);
    }

    /**
     * Returning false leaves the touch unconsumed, so the view still gets its normal handling
     * after being made focusable.
     */
    private static boolean allowFocusOnTouch(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }


    private void setupListItemCustomFields() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // Gson yields null for a null or empty setting, and that null is passed to the adapter as
        // is.
        List<String> listItemCustomFields = gson.fromJson(deviceSetting.getListItemCustomField(), type);
        listItemAdapter = new ListItemFieldAdapter(context, listItemCustomFields);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        customFieldRecyclerView.setLayoutManager(linearLayoutManager);
        customFieldRecyclerView.setAdapter(listItemAdapter);
    }

    /**
     * selectedProduct must be set. The presenter's quantity is copied onto it before it is
     * selected again.
     */
    private void applyQuantityToProduct() {
        selectedProduct.setQty(presenter.getProductQty());
        onProductSelected(selectedProduct);
    }

    private void setupOtherCharges() {
        // This fragment is passed to the adapter as its listener.
        otherChargesAdapter = new OtherChargesInvoiceAdapter(context, PurchaseStepOneFragment.this, deviceSetting);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        otherChargesRv.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
        otherChargesRv.setNestedScrollingEnabled(false);
        otherChargesRv.setAdapter(otherChargesAdapter);
        toggleOtherCharges(false);
    }
}
