package com.cydanex.bookkeeping.fragments;

import callbacks.DiscountDropDownClickListener2;
import callbacks.DiscountDropDownFocusListener2;
import callbacks.DiscountDropDownItemClickListener;
import callbacks.DiscountPostDelayRunnable2;
import callbacks.ProductSavedRunnable;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.adapters.CustomFieldShowAdapter;
import com.cydanex.bookkeeping.adapters.OtherChargesInvoiceAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import interfaces.ClientSelectionListener;
import interfaces.CustomFieldActionListener;
import interfaces.FieldChangeListener;

import presenters.InvoicePresenter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import adapters.ListItemFieldAdapter;
import dialogs.ConfirmDeleteDialog;
import dialogs.ConfirmationDialog;

/**
 * First step of a sales invoice: client, items or amount, discount, round-off, notes and PO
 * details. Calculations are delegated to salesPresenter, and the many dialog results arrive
 * through the listener interfaces.
 */
public class SalesStepOneFragment extends Fragment implements CustomFieldActionListener,
        FormatNoDialog.FormatNoListener, FieldChangeListener,
        AddProductDialog.OnProductAddedListener, DatePickerDialog.OnDateSetListener,
        PurchaseDialogHost.DialogCallback, ClientSelectionListener,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.TransactionNoResetListener, DialogInterface.OnCancelListener,
        ConfirmDeleteDialog.ConfirmDialogListener, BarcodeScannerSettingDialog.ScannerChoiceListener,
        ConfirmationDialog.DialogResultListener
{
    RecyclerView customFieldRecyclerView;
    ListItemFieldAdapter listItemAdapter;
    InvoicePresenter salesPresenter;
    @BindView(R.id.edt_barcode)
    EditText edt_barcode;
    @BindView(R.id.brc_scan_mode_btn)
    LinearLayout brc_scan_mode_btn;

    @BindView(R.id.tv_total_product_amount)
    TextView totalProductAmountTv;

    @BindView(R.id.productAmountEdt)
    DecimalEditText productAmountEdt;
    private List<TaxAccountDetailEntity> taxAccountDetails;
    private Context context;
    private List<ClientEntity> clientList;
    @BindView(R.id.clientNameAutoEdt)
    AutoCompleteTextView clientOrgName;
    @BindView(R.id.productNameTxtInpL)
    TextInputLayout productNameTxtInpL;
    @BindView(R.id.productSelectionTv)
    TextView productSelectionTv;
    @BindView(R.id.productQtyEdt)
    DecimalEditText productQtyEdt;
    @BindView(R.id.productQtyTxtInpL)
    TextInputLayout productQtyTxtInpL;
    @BindView(R.id.productRateEdt)
    DecimalEditText productRateEdt;
    @BindView(R.id.productRateInpL)
    TextInputLayout productRateInpL;
    @BindView(R.id.productUnitEdt)
    EditText productUnitEdt;
    @BindView(R.id.paidTitleTv)
    TextView paidTitleTv;
    @BindView(R.id.balanceTitleTv)
    TextView balanceTitleTv;
    @BindView(R.id.inventorySwitch)
    SwitchCompat inventorySwitch;
    @BindView(R.id.itemCountTv)
    TextView itemCountTv;
    @BindView(R.id.productUnit_header_content)
    LinearLayout inventoryViewLayout;
    @BindView(R.id.productDescEdt)
    EditText productDescEdt;
    @BindView(R.id.productNameEdt)
    AutoCompleteTextView productItemNameAutoEdt;
    private SalePurchaseTaxListAdapter taxListAdapter;
    private SalePurchaseTaxListAdapter discountTaxAdapter;
    private CustomFieldShowAdapter customFieldAdapter;
    private List<ProductEntity> allProducts;
    private List<ProductEntity> selectedProducts;
    private boolean inventoryEnabled;
    private DeviceSettingEntity deviceSetting;
    private List<ProductEntity> productList;
    private List<ProductEntity> barcodeProductList;
    private ClientEntity selectedClient;
    private ProductEntity selectedProduct;
    private String clientName;

    @BindView(R.id.discountDropDown)
    AccountAutoCompleteView discountDropDown;
    @BindView(R.id.discountAmountEdt)
    DecimalEditText discountAmountEdt;
    @BindView(R.id.discountPercentageEdt)
    DecimalEditText discountPercentageEdt;
    @BindView(R.id.discountTitle)
    TextView discountTitle;
    @BindView(R.id.discountLL)
    LinearLayout discountLL;
    @BindView(R.id.prodDiscountAmountEdt)
    DecimalEditText prodDiscountAmountEdt;
    @BindView(R.id.prodDiscountPercentageEdt)
    DecimalEditText prodDiscountPercentageEdt;
    @BindView(R.id.prodDiscountLL)
    LinearLayout prodDiscountLL;
    @BindView(R.id.roundOffAmountDet)
    DecimalEditText roundOffAmountDet;
    @BindView(R.id.roundOffPlusRb)
    RadioButton roundOffPlusRb;
    @BindView(R.id.roundOffMinusRb)
    RadioButton roundOffMinusRb;
    @BindView(R.id.notesEt)
    EditText notesEt;
    @BindView(R.id.invoiceDateTv)
    TextView invoiceDateTv;
    private Handler handler;
    private OtherChargesInvoiceAdapter otherChargesAdapter;
    @BindView(R.id.productTaxListRv)
    RecyclerView productTaxListRv;
    @BindView(R.id.taxListRv)
    RecyclerView taxListRv;
    @BindView(R.id.dividerInventory)
    View dividerInventory;
    @BindView(R.id.other_charges_rv)
    RecyclerView otherChargesRv;

    private final Observer<List<OtherChargeEntity>> otherChargesObserver;
    @BindView(R.id.addProductRL)
    LinearLayout addProductRL;
    @BindView(R.id.tAndCSelectionTv)
    TextView tAndCSelectionTv;
    @BindView(R.id.poNumberET)
    EditText poNumberET;
    @BindView(R.id.poDateTv)
    TextView poDateTv;
    @BindView(R.id.signatureTv)
    TextView signatureTv;
    @BindView(R.id.customFieldRV)
    RecyclerView customFieldRV;

    /**
     * Parses the custom field labels from the setting's JSON. Each label falls back to its default
     * string when the custom text is null or empty. When parsing yields null, every label keeps
     * its current text.
     */
    private void applyCustomFieldLabels(DeviceSettingEntity setting) {
        CustomFieldEntity fields = new Gson().fromJson(setting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(fields)) {
            productNameTxtInpL.setHint(!TextUtils.isEmpty(fields.getProductService())
                    ? fields.getProductService()
                    : getString(R.string.product));

            productQtyTxtInpL.setHint(!TextUtils.isEmpty(fields.getQuantity())
                    ? fields.getQuantity()
                    : getString(R.string.qty));

            productRateInpL.setHint(!TextUtils.isEmpty(fields.getRate())
                    ? fields.getRate()
                    : getString(R.string.rate));

            paidTitleTv.setText(!TextUtils.isEmpty(fields.getPaid())
                    ? fields.getPaid()
                    : getString(R.string.paid));

            balanceTitleTv.setText(!TextUtils.isEmpty(fields.getBalance())
                    ? fields.getBalance()
                    : getString(R.string.balance));

            tAndCSelectionTv.setText(!TextUtils.isEmpty(fields.getTermsCondition())
                    ? fields.getTermsCondition()
                    : getString(R.string.terms_and_condition));

            discountTitle.setText(!TextUtils.isEmpty(fields.getDiscount())
                    ? fields.getDiscount()
                    : getString(R.string.discount));

            signatureTv.setText(!TextUtils.isEmpty(fields.getSignature())
                    ? fields.getSignature()
                    : getString(R.string.signature));
        }
    }



    /**
     * Keeps the presenter's invoice date unless a reset is requested. When no date is stored yet,
     * or on reset, the validated date from device settings is used and written back, so later
     * calls reuse it. The account view is refreshed even when deviceSetting is null, but the date
     * then stays unset.
     */
    private void updateInvoiceDate() {
        showSelectedAccount(salesPresenter.getSelectedAccount());
        if (Utils.isObjNotNull(deviceSetting)) {
            Date invoiceDate = null;

            if (!salesPresenter.shouldResetInvoiceDate()) {
                if (Utils.isObjNotNull(salesPresenter.getInvoiceDate())) {
                    invoiceDate = salesPresenter.getInvoiceDate();
                } else {
                    invoiceDate = DateUtil.getValidatedDate(deviceSetting);
                    salesPresenter.setInvoiceDate(invoiceDate);
                }
            } else {
                Date today = DateUtil.getValidatedDate(deviceSetting);
                invoiceDate = today;
                salesPresenter.setInvoiceDate(today);
            }

            invoiceDateTv.setText(formatDisplayDate(invoiceDate));
        }
    }

    /**
     * The switch is inverted against the presenter: checked means no items (only an entered
     * amount), unchecked means item selection. Item tax follows the same split. Both branches end
     * in a recalculation and a tax list refresh, so totals always match the mode just chosen.
     */
    private void toggleInventoryMode(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            salesPresenter.setWithItems(false);

            // Reset total product amount view
            totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            productItemNameAutoEdt.clearFocus();

            // Hide selection-related views
            productSelectionTv.setVisibility(View.GONE);
            totalProductAmountTv.setVisibility(View.GONE);
            addProductRL.setVisibility(View.GONE);

            // Show manually enterable fields
            productAmountEdt.setVisibility(View.VISIBLE);
            itemCountTv.setVisibility(View.GONE);
            salesPresenter.setItemTaxEnabled(false);
            brc_scan_mode_btn.setVisibility(View.GONE);
        } else {
            salesPresenter.setWithItems(true);

            // Show selection/dropdown mode views
            productAmountEdt.setVisibility(View.GONE);

            productSelectionTv.setVisibility(View.VISIBLE);
            totalProductAmountTv.setVisibility(View.VISIBLE);

            // The item count stays hidden when the product list is null or empty.
            if (Utils.isObjNotNull(productList) && productList.size() > 0) {
                itemCountTv.setVisibility(View.VISIBLE);
            }

            // deviceSetting must be non-null here. This branch reads it with no check.
            if (deviceSetting.isBarcodeScannerEnable()) {
                brc_scan_mode_btn.setVisibility(View.VISIBLE);
            }

            productItemNameAutoEdt.clearFocus();
            salesPresenter.setItemTaxEnabled(true);
        }
        salesPresenter.recalculate();
        taxListAdapter.notifyDataSetChanged();
    }


    /**
     * Fills the entry fields from a chosen product. Quantity always starts at 1, and the unit
     * field is locked to the product's unit. Exceptions are logged and swallowed, so the fields
     * may be left partly filled.
     */
    private void fillProductFields(ProductEntity product) {
        try {
            if (Utils.isObjNotNull(product)) {
                productItemNameAutoEdt.setText(product.getProductName());
                productQtyEdt.setText("1");
                // The flag becomes true only when the product's rate is zero or negative.
                inventoryEnabled = product.getRate() <= 0;

                productRateEdt.setText(Utils.convertDoubleToStringEdit(
                        deviceSetting.getCurrencyFormat(), product.getRate(), 10));

                productDescEdt.setText(product.getDescription());
                edt_barcode.setText(product.getBarcode());
                productUnitEdt.setText(product.getUnit());
                productUnitEdt.setEnabled(false);
                productQtyEdt.requestFocus();

                inventoryViewLayout.setVisibility(View.GONE);
                dividerInventory.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * A client of type 5 is an action entry rather than a real client. It opens AddClientActivity
     * with the typed name. The result comes back under request code 1507, and the field text is
     * reset from the typed name. selectedClient still holds that entry afterwards.
     */
    private void onClientItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            selectedClient = (ClientEntity) parent.getAdapter().getItem(position);

            // Client type 5 opens the screen for creating a new client
            if (selectedClient.getClientType() == 5) {
                Intent intent = new Intent(getActivity(), AddClientActivity.class);
                intent.putExtra("client_type", 1);
                intent.putExtra("get_result", "");
                intent.putExtra("client_name", clientName);

                startActivityForResult(intent, 1507);
                clientOrgName.setText(Utils.getAccountName(getActivity(), clientName));
            } else {
                if (Utils.isObjNotNull(selectedClient)) {
                    // A client counts as walk-in when its contact person name contains the
                    // localized walk-in string, ignoring case. A null contact name is never
                    // walk-in.
                    boolean isWalkIn = selectedClient.getContactPersonName() != null &&
                            selectedClient.getContactPersonName().toLowerCase()
                                    .contains(getString(R.string.walk_in).toLowerCase());
                    salesPresenter.setWalkInCustomer(isWalkIn);
                }
                clientOrgName.clearFocus();
                if (Utils.isObjNotNull(selectedClient)) {
                    showClientDetails(selectedClient);
                }
            }

            Utils.hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setupCustomFieldList() {
        customFieldAdapter = new CustomFieldShowAdapter(context);
        LinearLayoutManager salesLayoutManager
                = new LinearLayoutManager(context);
        salesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customFieldRV.setLayoutManager(salesLayoutManager);
        customFieldRV.setAdapter(customFieldAdapter);
    }


    /**
     * The drop-down opens only when there are clients, so no empty popup is shown.
     */
    private void showClientDropDown(View v) {
        if (clientList != null && !clientList.isEmpty()) {
            clientOrgName.showDropDown();
        }
    }
    /**
     * A null or missing JSON value gives a null list to the adapter.
     */
    private void setupListItemCustomFieldList() {
        Type typeList = new TypeToken<List<String>>() {}.getType();
        List<String> listItemDataList = new Gson().fromJson(deviceSetting.getListItemCustomField(), typeList);

        listItemAdapter = new ListItemFieldAdapter(context, listItemDataList);
        LinearLayoutManager salesLayoutManager = new LinearLayoutManager(context);
        salesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customFieldRecyclerView.setLayoutManager(salesLayoutManager);
        customFieldRecyclerView.setAdapter(listItemAdapter);
    }

    /**
     * Returning false leaves the touch event unconsumed, so the view still handles it after
     * focusability is switched on.
     */
    private static boolean makeViewFocusable(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }


    /**
     * The charges list scrolls with its parent rather than on its own, and starts collapsed.
     */
    private void setupOtherCharges() {
        otherChargesAdapter = new OtherChargesInvoiceAdapter(context, this, deviceSetting);
        LinearLayoutManager salesLayoutManager = new LinearLayoutManager(context);
        salesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        otherChargesRv.setLayoutManager(salesLayoutManager);
        otherChargesRv.setNestedScrollingEnabled(false);
        otherChargesRv.setAdapter(otherChargesAdapter);
        setOtherChargesExpanded(false);
    }

    /**
     * selectedProduct must be non-null here.
     */
    private void updateProductQuantity() {
        selectedProduct.setQty(salesPresenter.getProductQty());
        addProduct(selectedProduct);
    }

    /**
     * The listener is empty, so edits in the product tax list trigger no recalculation from this
     * fragment.
     */
    private void setupProductTaxList() {
        discountTaxAdapter = new SalePurchaseTaxListAdapter(context, new FieldChangeListener() {
            @Override
            public void onFieldChanged() {

            }

            @Override
            public void onRateChanged(String rate, int position) {

            }

        }, deviceSetting);
        LinearLayoutManager salesLayoutManager
                = new LinearLayoutManager(context);
        salesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productTaxListRv.setLayoutManager(salesLayoutManager);
        productTaxListRv.setNestedScrollingEnabled(false);
        productTaxListRv.setAdapter(discountTaxAdapter);
    }

    /**
     * Writes the edited fields and the presenter's current figures back into the same
     * selectedProduct object, then updates it through the product DAO on the calling thread. The
     * organisation id falls back to 0 when the preference is absent. Enable is set to 0 and push
     * flag to 2 on every update, whatever they held before.
     */
    private void updateSelectedProduct() {
        long orgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", (long) 0);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(getActivity());
        ProductEntity product = selectedProduct;
        product.setDescription(productDescEdt.getText().toString().trim());
        product.setBarcode(edt_barcode.getText().toString().trim());
        product.setOrgId(orgId);
        product.setEnable(0);
        product.setUnit(productUnitEdt.getText().toString().trim());
        product.setEnableInvoice(inventorySwitch.isChecked());
        product.setPushFlag(2);
        product.setRate(salesPresenter.getProductRate());
        product.setAppliedProductTaxList(getSelectedTaxes());
        product.setQty(salesPresenter.getProductQty());
        product.setTotal(salesPresenter.getProductTotal());
        product.setDiscountAmount(salesPresenter.getProductDiscountAmount());
        product.setDiscountPercent(salesPresenter.getProductDiscountPercent());
        product.setDiscountFlag(salesPresenter.getProductDiscountFlag());
        database.productDao().update(product);
        // Recalculation is scheduled for this product's unique key only.
        InventoryCalculationWorkManager.scheduleCalculation(getContext(), 333, Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false);

        // ProductSavedRunnable runs on the handler's looper after this method returns, not inline.
        handler.post(new ProductSavedRunnable(this));
    }


    private void setupTaxList() {
        taxListAdapter = new SalePurchaseTaxListAdapter(context, this, deviceSetting);
        taxListRv.setNestedScrollingEnabled(false);
        taxListRv.setAdapter(taxListAdapter);
        setDiscountExpanded(false);
    }

    /**
     * Null input is ignored, so the previous list stays in place.
     */
    private void setSelectedProducts(List products) {
        if (Utils.isObjNotNull(products)) {
            selectedProducts = products;
        }
    }

    /**
     * Type 1 shows the per-product discount fields and type 0 the invoice-level ones. Any other
     * value hides both. Each branch empties the fields it hides.
     */
    private void setDiscountType(int discountType) {
        salesPresenter.setDiscountType(discountType);

        if (discountType == 1) {
            prodDiscountLL.setVisibility(View.VISIBLE);
            discountLL.setVisibility(View.GONE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
        } else if (discountType == 0) {
            prodDiscountLL.setVisibility(View.GONE);
            discountLL.setVisibility(View.VISIBLE);
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
        } else {
            prodDiscountLL.setVisibility(View.GONE);
            discountLL.setVisibility(View.GONE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
        }
    }

    /**
     * Null input is ignored. Otherwise the barcode list is rebuilt from the new products before
     * the visible list is refreshed.
     */
    private void setProductList(List products) {
        if (Utils.isObjNotNull(products)) {
            allProducts = products;
            barcodeProductList = salesPresenter.filterBarcodeProducts(products);
            refreshProductList();
        }
    }


    /**
     * Position 0 selects a percentage discount and any other position selects an amount. The
     * presenter's two flags are always set opposite to each other. Both fields are emptied on
     * every switch, so a discount already typed is dropped before the recalculation.
     */
    private void setDiscountMode(int itemPosition) {
        if (itemPosition == 0) {
            discountDropDown.setText(getString(R.string.percent_symbol));
            discountAmountEdt.setVisibility(View.GONE);
            discountPercentageEdt.setVisibility(View.VISIBLE);
            salesPresenter.setPercentDiscount(true);
            salesPresenter.setAmountDiscount(false);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            discountPercentageEdt.requestFocus();
        } else {
            discountDropDown.setText(deviceSetting.getCurrencySymbol());
            discountPercentageEdt.setVisibility(View.GONE);
            discountAmountEdt.setVisibility(View.VISIBLE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            salesPresenter.setPercentDiscount(false);
            salesPresenter.setAmountDiscount(true);
            discountAmountEdt.requestFocus();
        }
        salesPresenter.recalculate();
    }

    /**
     * The drop-down list order must match setDiscountMode: index 0 is the percent symbol, index 1
     * the currency symbol.
     */
    private void setupDiscountControls() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.percent_symbol));
        list.add(deviceSetting.getCurrencySymbol());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, list);
        discountDropDown.setAdapter(adapter);
        discountDropDown.setThreshold(1);
        discountDropDown.setEnabled(true);

        discountDropDown.setOnClickListener(new DiscountDropDownClickListener2(this, list));
        discountDropDown.setOnFocusChangeListener(new DiscountDropDownFocusListener2(this, list));
        discountDropDown.setOnItemClickListener(new DiscountDropDownItemClickListener(this));

        // Percent is applied as the default only when the presenter has no mode yet, so a restored
        // mode is not overwritten.
        if (!salesPresenter.isDiscountModeSet()) {
            setDiscountMode(0);
        }

        // Switching from one round-off button to the other fires both listeners, so totals are
        // recalculated twice.
        roundOffMinusRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });

        roundOffPlusRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });
    }
    /**
     * setDiscountType runs first because it empties the discount fields of whichever layout it
     * hides. Saved values are written after it.
     */
    private void loadSavedValues(DiscountEntity currentDiscount) {
        setDiscountType(salesPresenter.getDiscountType());

        if (Utils.isObjNotNull(currentDiscount)) {
            if (Utils.isObjNotNull(currentDiscount)) {
                // setDiscountMode empties both discount fields, so saved values are written only
                // after it. A flag of 0 restores the percentage at once. Any other flag leaves the
                // amount to DiscountPostDelayRunnable2, posted 50 ms later.
                if (currentDiscount.getDiscountFlag() == 0) {
                    setDiscountMode(0);
                    discountPercentageEdt.setText(Utils.convertDoubleToStringEdit(
                            deviceSetting.getCurrencyFormat(), currentDiscount.getPercentage(), 13));
                } else {
                    setDiscountMode(1);
                    new Handler().postDelayed(new DiscountPostDelayRunnable2(this, currentDiscount), 50L);
                }
            }
        }

        RoundOffEntity roundOff = salesPresenter.getRoundOff();
        if (Utils.isObjNotNull(roundOff)) {
            // The round-off text is empty when deviceSetting is null.
            String roundOffAmount = Utils.isObjNotNull(deviceSetting)
                    ? Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), roundOff.getAmount(), false)
                    : "";

            roundOffAmountDet.setText(roundOffAmount);
            salesPresenter.setRoundOffAmount(roundOff.getAmount());

            // Checking a round-off radio button fires its listener, which recalculates totals, so
            // the presenter's round-off amount is set just above, before either button changes.
            // Type 2 checks plus and type 1 checks minus. Any other type leaves both buttons and
            // the presenter's round-off type as they were.
            if (roundOff.getCrDrType() == 2) {
                roundOffMinusRb.setChecked(false);
                roundOffPlusRb.setChecked(true);
                salesPresenter.setRoundOffType(2);
            } else if (roundOff.getCrDrType() == 1) {
                roundOffMinusRb.setChecked(true);
                roundOffPlusRb.setChecked(false);
                salesPresenter.setRoundOffType(1);
            }
        }

        notesEt.setText(salesPresenter.getNotes());
        showClientDetails(salesPresenter.getClient());

        updateHeaderFooterSignView();
        updateSignatureView(salesPresenter.getSignatureAttachment());
        setupTaxViewsAndNotes();

        poNumberET.setText(salesPresenter.getPoNumber());
        // Shows a placeholder when there is no PO date. Otherwise the date is formatted with the
        // device setting's date format flag.
        String poDateText = Utils.isObjNotNull(salesPresenter.getPoDate())
                ? DateUtil.convertDateToStringForDisplay(
                DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                salesPresenter.getPoDate())
                : getResources().getString(R.string.select_po_date);
        poDateTv.setText(poDateText);
    }

}
