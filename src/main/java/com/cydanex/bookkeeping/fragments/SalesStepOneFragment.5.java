package com.cydanex.bookkeeping.fragments;
import listeners.DiscountClickListener;
import listeners.DiscountFocusListener;
import listeners.DiscountItemClickListener;
import listeners.ProductClickListener;
import listeners.ProductFocusListener;
import listeners.ProductItemClickListener;
import listeners.ProductRemovalTask;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.adapters.ProductListRecyclerAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import callbacks.ClientSelectionListener;
import callbacks.CustomFieldActionListener;
import callbacks.FieldChangeListener;

import autocomplete.ProductSuggestionAdapter;
import presenters.InvoicePresenter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import dialogs.ConfirmDeleteDialog;
import dialogs.ConfirmationDialog;

/**
 * Step one of a sale: client, product lines, discounts, taxes, round-off and barcode scanning.
 * Most state is kept in the InvoicePresenter held as salesInvoiceHelper.
 */
public class SalesStepOneFragment extends Fragment implements CustomFieldActionListener,
        FormatNoDialog.FormatNoListener, FieldChangeListener,
        AddProductDialog.OnProductAddedListener,
        DatePickerDialog.OnDateSetListener,
        PurchaseDialogHost.DialogCallback,
        ClientSelectionListener,
        TransactionSettingTypeDialog.Listener, TransactionNoResetDialog.Listener, DialogInterface.OnCancelListener, ConfirmDeleteDialog.ConfirmDialogListener, BarcodeScannerSettingDialog.ScannerSettingListener, ConfirmationDialog.DialogResultListener {
    @BindView(R.id.inventory_switch)
    SwitchCompat inventorySwitch;
    @BindView(R.id.client_org_name)
    AutoCompleteTextView clientOrgName;

    @BindView(R.id.product_item_name_auto_edt)
    AutoCompleteTextView productItemNameAutoEdt;
    @BindView(R.id.prod_discount_amount_edt)
    DecimalEditText prodDiscountAmountEdt;
    @BindView(R.id.prod_discount_percentage_edt)
    DecimalEditText prodDiscountPercentageEdt;
    @BindView(R.id.product_discount_drop_down)
    AccountAutoCompleteView productDiscountDropDown;
    @BindView(R.id.product_rate_edt)
    DecimalEditText productRateEdt;
    @BindView(R.id.product_qty_edt)
    DecimalEditText productQtyEdt;
    @BindView(R.id.selected_projectL_recycler)
    RecyclerView selectedProductListRv;
    @BindView(R.id.remaining_stock_tv)
    TextView remainingStockTv;
    @BindView(R.id.total_product_amount_tv)
    TextView totalProductAmountTv;
    @BindView(R.id.total_discount_tax_amount_tv)
    TextView totalDiscountTaxAmountTv;
    @BindView(R.id.amount_total_tv)
    TextView amountTotalTv;
    @BindView(R.id.prod_discount_total_tv)
    TextView prodDiscountTotalTv;
    @BindView(R.id.invoice_no_tv)
    TextView invoiceNoTv;
    @BindView(R.id.brc_scan_mode_btn)
    LinearLayout brc_scan_mode_btn;
    @BindView(R.id.barcode_edit_lin_lay)
    LinearLayout barcode_edit_lin_lay;
    @BindView(R.id.roundoff_amount_det)
    DecimalEditText roundOffAmountDet;
    @BindView(R.id.roundoff_plus_rb)
    RadioButton roundOffPlusRb;
    @BindView(R.id.roundoff_minus_rb)
    RadioButton roundOffMinusRb;
    @BindView(R.id.BuiltIn_scanner_product_name)
    TextView builtInScanProductName;
    @BindView(R.id.Scan_product_name)
    TextView bluetoothScanProductName;
    @BindView(R.id.Scan_product_desc)
    TextView bluetoothScanProdNameDesc;
    private Handler handler;
    InvoicePresenter salesInvoiceHelper;
    private DeviceSettingEntity deviceSetting;
    private SalePurchaseTaxListAdapter taxListAdapter;
    private List<ProductEntity> productList, allProducts;
    private SalePurchaseTaxListAdapter discountTaxAdapter;
    private Context context;
    private ProductEntity selectedProduct;
    private ProductListRecyclerAdapter productListAdapter;
    private String headerText;
    ActivityResultLauncher<Intent> bluetoothEnableLauncher;
    private ClientEntity selectedClient;
    private double availableStock, totalAmount, grandTotalAmount;
    private boolean builtInScanReady, barcodeEnabled;

    /**
     * Strips the trailing newline from each scanned barcode and matches it against the invoice
     * lines first, where a match adds 1 to the quantity. Otherwise it matches against the full
     * catalogue, where a match is appended with quantity 1. Any exception is logged and reported,
     * not thrown.
     */
    private void processScannedBarcodes(ArrayList<String> barcodesList) {
        try {
            boolean productAddedFromAllProductList = false;
            boolean productAddedFromAllProduct = false;

            for (String barcode : barcodesList) {
                barcode = Utils.removeNewLineCharFromEnd(barcode);
                headerText = barcode;

                if (Utils.isListNotNull(productList)) {
                    for (int i = 0; i < productList.size(); i++) {
                        ProductEntity product = productList.get(i);

                        if (Utils.isStringNotNull(product.getBarcode())
                                && product.getBarcode().equals(barcode)) {

                            // Stock is adjusted only for products whose invoice flag is enabled;
                            // the quantity changes either way.
                            if (product.isEnableInvoice())
                                salesInvoiceHelper.updateStockQty(
                                        product.getUniqueKeyProduct(), 1.0);

                            Log.d("barcodeScanner", "Existing List : product QTy" + product.getQty());
                            product.setQty(product.getQty() + 1.0);
                            // The line total is quantity times rate; quantity 3 at rate 2.5 gives
                            // 7.5 before rounding.
                            product.setTotal(Utils.roundOffByType(product.getQty() * product.getRate(), 11));

                            productList.set(i, product);

                            resetRoundOff();
                            salesInvoiceHelper.recalculateAmounts();
                            productListAdapter.setProducts(productList);
                            taxListAdapter.notifyDataSetChanged();
                            builtInScanProductName.setText(product.getProductName());
                            bluetoothScanProductName.setText(product.getProductName());
                            bluetoothScanProdNameDesc.setText(getString(R.string.lbl_product_added_successfully));
                            productAddedFromAllProductList = true;
                            productAddedFromAllProduct = true;
                            break;
                        }
                    }
                }

                if (!productAddedFromAllProduct && Utils.isListNotNull(allProducts)) {

                    for (int i = 0; i < allProducts.size(); i++) {
                        ProductEntity product = allProducts.get(i);
                        if (Utils.isStringNotNull(product.getBarcode())
                                && product.getBarcode().equals(barcode)) {

                            if (product.isEnableInvoice())
                                salesInvoiceHelper.updateStockQty(
                                        product.getUniqueKeyProduct(), 1.0);

                            Log.d("barcodeScanner", "new List : product QTy" + product.getQty());
                            product.setQty(1.0);
                            product.setTotal(Utils.roundOffByType(product.getQty() * product.getRate(), 11));

                            productList.add(productList.size(), product);

                            resetRoundOff();
                            salesInvoiceHelper.recalculateAmounts();
                            salesInvoiceHelper.setProductList(productList);
                            productListAdapter.setProducts(productList);
                            taxListAdapter.notifyDataSetChanged();
                            builtInScanProductName.setText(product.getProductName());
                            bluetoothScanProductName.setText(product.getProductName());
                            bluetoothScanProdNameDesc.setText(getString(R.string.lbl_product_added_successfully));
                            productAddedFromAllProduct = true;
                            productAddedFromAllProductList = true;
                            break;
                        }
                    }
                }
            }

            // A match runs a short UI task chosen by scanner type: the built-in one waits 500 ms
            // before re-arming the scanner.
            if (productAddedFromAllProductList) {
                if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    new BuiltInScanDelayTask().execute();
                } else {
                    new BluetoothScanSplashTask().execute();
                }
            }

            // With no match, headerText still holds the last barcode for the new-product alert,
            // and a built-in scanner is marked ready again so scanning is not blocked behind the
            // alert.
            if (!productAddedFromAllProductList) {
                if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    builtInScanReady = true;
                }
                showNewBarcodeProductAlert();
            } else {
                headerText = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A null setting is ignored. The helper receives the device setting before labels, visibility
     * and invoice settings are loaded.
     */
    private void applyDeviceSettings(AppSettingEntity appSettingsEntity) {
        if (Utils.isObjNotNull(appSettingsEntity)) {
            DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingsEntity);

            salesInvoiceHelper.setDeviceSetting(deviceSettingEntity);
            applyCustomFieldLabels(deviceSettingEntity);
            applyFieldVisibility();

            salesInvoiceHelper.loadInvoiceSettings();
            salesInvoiceHelper.loadInvoiceDefaults();

            if (deviceSettingEntity.isBarcodeScannerEnable()) {
                barcodeEnabled = true;
                brc_scan_mode_btn.setVisibility(View.VISIBLE);
                barcode_edit_lin_lay.setVisibility(View.VISIBLE);
            } else {
                brc_scan_mode_btn.setVisibility(View.GONE);
                barcode_edit_lin_lay.setVisibility(View.GONE);
            }
        }
    }

    private void setupProductRecycler() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        selectedProductListRv.setLayoutManager(linearLayoutManager);
        selectedProductListRv.setFocusable(false);
        selectedProductListRv.setNestedScrollingEnabled(false);
        productListAdapter = new ProductListRecyclerAdapter(context, this, deviceSetting, 111);
        selectedProductListRv.setAdapter(productListAdapter);

        // A null list from the helper is replaced by an empty one, so later size and add calls on
        // productList have a list to work on.
        productList = (List<ProductEntity>) salesInvoiceHelper.getSelectedProductsData().f();

        if (Utils.isObjNotNull(productList))
            productListAdapter.setProducts(productList);
        else
            productList = new ArrayList<>();
    }

    private void setupInputWatchers() {
        productItemNameAutoEdt.addTextChangedListener(new AddButtonStateWatcher());
        productRateEdt.addTextChangedListener(new SettingInputWatcher(productRateEdt));
        // The key listener limits typed characters to the digit set derived from the device
        // setting.
        productRateEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        productQtyEdt.addTextChangedListener(new QuantityInputWatcher(productQtyEdt));
        productQtyEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
    }

    /**
     * Does nothing for a null product. Otherwise it writes the helper's rate to the database on
     * the calling thread, then queues an inventory recalculation for that one product.
     */
    private void saveProductRate(ProductEntity product) {
        if (!Utils.isObjNotNull(product)) return;
        product.setRate(salesInvoiceHelper.getProductRate());
        AccountingAppDatabase.getInstance(getActivity()).productDao().updateProduct(product);
        InventoryCalculationWorkManager.enqueueCalculation(getContext(), 333, Collections.singletonList(product.getUniqueKeyProduct()), false);
    }

    private void setupProductNameAutoComplete() {
        // Skipped while the activity is finishing. A threshold of 1 shows suggestions after the
        // first typed character.
        if (!requireActivity().isFinishing()) {
            ProductSuggestionAdapter productSuggestionAdapter = new ProductSuggestionAdapter(
                    context, allProducts, salesInvoiceHelper.getStockQtyMap(), deviceSetting);
            productItemNameAutoEdt.setThreshold(1);
            productItemNameAutoEdt.setAdapter(productSuggestionAdapter);
            productItemNameAutoEdt.setDropDownHeight(360);
            productItemNameAutoEdt.setDropDownVerticalOffset(3);
            productItemNameAutoEdt.setEnabled(true);
            productItemNameAutoEdt.setOnFocusChangeListener(new ProductFocusListener(this));
            productItemNameAutoEdt.setOnClickListener(new ProductClickListener(this));
            productItemNameAutoEdt.setOnItemClickListener(new ProductItemClickListener(this));
        }
    }

    private void recalculateTotals() {
        try {
            double totalDiscountTax = salesInvoiceHelper.getTotalDiscountTax();
            double roundOffAmount = Utils.isObjNotNull(roundOffAmountDet.getText().toString().trim())
                    ? Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), roundOffAmountDet.getText().toString().trim(),
                    11) : 0.0d;
            double productAmount = 0.0d;

            // The product amount is read back from its own text view and written into it again
            // below, so that view must always hold text the currency format can parse.
            if (Utils.isStringNotNull(totalProductAmountTv.getText().toString())) {
                productAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),
                        totalProductAmountTv.getText().toString(), 11);
            }

            double productAmountFinal = Utils.round(productAmount, 2);
            double totalDiscountTaxFinal = Utils.round(totalDiscountTax, 2);
            double prodDiscoutTotal = Utils.round(salesInvoiceHelper.getExtraAmountTotal(), 2);
            double roundOffAmountFinal = Utils.round(roundOffAmount, 2);

            if (roundOffMinusRb.isChecked()) {
                roundOffAmountFinal = roundOffAmountFinal * -1.0;
                salesInvoiceHelper.setRoundOffType(1);
            } else {
                salesInvoiceHelper.setRoundOffType(2);
            }

            // The total is product amount plus discount/tax plus extra amount plus signed
            // round-off, each rounded to 2 places first; 100.00 + 18.00 + 0.00 - 0.50 gives
            // 117.50.
            totalAmount = productAmountFinal + totalDiscountTaxFinal + prodDiscoutTotal + roundOffAmountFinal;
            // The helper stores the round-off without its sign, so the sign lives only in the
            // round-off type set just above (1 for minus, 2 otherwise).
            salesInvoiceHelper.setRoundOffAmount(Math.abs(roundOffAmountFinal));
            salesInvoiceHelper.recalculateAmounts();

            totalDiscountTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalDiscountTax, false));

            totalProductAmountTv.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), productAmount, false));

            totalAmount = Utils.round(totalAmount, 2);
            amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount, false));

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * A row id above 0 means the product was saved; it is then added with the quantity held by the
     * helper. Zero or a negative id only shows a toast.
     */
    private void handleProductSaveResult(long productId) {
        if (productId > 0) {
            if (selectedProduct != null) {
                selectedProduct.setQty(salesInvoiceHelper.getProductQty());
                addProduct(selectedProduct);
            }
        } else {
            Utils.showToastMsg(getActivity(), context.getString(R.string.product_not_added));
        }
    }

    private void refreshDiscountTotal() {
        // The taxable amount for discount taxes is the product amount less product discounts;
        // 200.00 less 20.00 gives 180.00.
        discountTaxAdapter.setTaxableAmount(salesInvoiceHelper.getProductAmount() - salesInvoiceHelper.getProductDiscountTotal());
        prodDiscountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), salesInvoiceHelper.getProductDiscountTotal(), false));
        discountTaxAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the round-off as a non-negative value and moves its sign onto the plus/minus radio
     * buttons.
     */
    private double applyRoundOffSign(double roundOff) {
        if (roundOff < 0.0) {
            roundOffMinusRb.setChecked(false);
            roundOffPlusRb.setChecked(true);
            roundOff *= -1.0;
        } else {
            roundOffMinusRb.setChecked(true);
            roundOffPlusRb.setChecked(false);
        }
        // The radio buttons are set before recalculating because recalculateTotals reads
        // roundOffMinusRb to decide the sign.
        recalculateTotals();
        return roundOff;
    }

    /**
     * Inserts selectedProduct and queues an inventory recalculation only for invoice-enabled
     * products. With the inventory switch on, that product's stock entry goes back to its opening
     * stock. The row id reaches ProductRemovalTask through the handler, so that task runs after
     * this method returns.
     */
    private void removeSelectedProduct() {
        long rowId = AccountingAppDatabase.getInstance(getActivity()).productDao().insertProduct(selectedProduct);
        if (Utils.isObjNotNull(selectedProduct) && selectedProduct.isEnableInvoice())
            InventoryCalculationWorkManager.enqueueCalculation(context, 111, Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false);
        PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        if (inventorySwitch.isChecked() && selectedProduct != null)
            salesInvoiceHelper.getStockQtyMap().put(selectedProduct.getUniqueKeyProduct(), selectedProduct.getOpeningStockQty());
        handler.post(new ProductRemovalTask(this, rowId));
    }

    /**
     * Type 0 is percent and shows the percentage field; any other value is stored as 1, a currency
     * amount. Both fields are cleared on every switch so a value typed in one mode is not read in
     * the other.
     */
    private void setDiscountType(int discountType) {
        if (discountType == 0) {
            productDiscountDropDown.setText(getString(R.string.percent_symbol));
            prodDiscountAmountEdt.setVisibility(View.GONE);
            prodDiscountPercentageEdt.setVisibility(View.VISIBLE);
            salesInvoiceHelper.setDiscountType(0);
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
        } else {
            productDiscountDropDown.setText(deviceSetting.getCurrencySymbol());
            prodDiscountPercentageEdt.setVisibility(View.GONE);
            prodDiscountAmountEdt.setVisibility(View.VISIBLE);
            salesInvoiceHelper.setDiscountType(1);
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
        }
        salesInvoiceHelper.recalculateAmounts();
    }

    private void applyTaxSelection(int selectedTaxId, List<TaxAccountDetailEntity> allTaxes) {
        // keep only taxes of type 1
        for (int i = 0; i < allTaxes.size(); i++) {
            if (allTaxes.get(i).getTaxType() != 1) {
                allTaxes.remove(i);
                // Step back after a removal so the element that shifted into slot i is checked
                // too; with types [2, 2, 1] both 2s go and only the 1 is left. The caller's list
                // is changed in place.
                i--;
            }
        }

        salesInvoiceHelper.setTaxList(allTaxes, selectedTaxId);
        // When the helper's selection differs from the requested tax, the discount mode and type
        // are both reset to 0 before the tax is applied.
        if (selectedTaxId != salesInvoiceHelper.getTaxSelection()) {
            setDiscountMode(0);
            setDiscountType(0);
            applySelectedTax(selectedTaxId);
        }
    }

    private void launchAddClient(String name, DialogInterface dialog, int id) {
        Intent addClientValueIntent = new Intent(getActivity(), AddClientActivity.class);
        addClientValueIntent.putExtra("client_name", name);
        addClientValueIntent.putExtra("client_type", 1);
        addClientValueIntent.putExtra("get_result", "");
        // The new client comes back as an activity result under request code 1507; client_type 1
        // is passed with the typed name.
        startActivityForResult(addClientValueIntent, 1507);
        dialog.cancel();
    }

    /**
     * Index 0 is percent and index 1 is the currency symbol, matching the codes setDiscountType
     * takes.
     */
    private void setupDiscountDropDown() {
        ArrayList<String> discountTypes = new ArrayList<>();
        discountTypes.add(getString(R.string.percent_symbol));
        discountTypes.add(deviceSetting.getCurrencySymbol());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, discountTypes);
        productDiscountDropDown.setAdapter(adapter);
        productDiscountDropDown.setThreshold(1);
        productDiscountDropDown.setEnabled(true);
        productDiscountDropDown.setOnClickListener(new DiscountClickListener(this, discountTypes));
        productDiscountDropDown.setOnFocusChangeListener(new DiscountFocusListener(this, discountTypes));
        productDiscountDropDown.setOnItemClickListener(new DiscountItemClickListener(this));

        // Percent is the default only when the helper has no discount type yet, so an existing
        // choice survives setup.
        if (!salesInvoiceHelper.hasDiscountType())
            setDiscountType(0);
    }

    /**
     * Returns false and opens the permission screen when Bluetooth connect permission is missing,
     * passing the view id along; the caller must stop when this returns false.
     */
    private boolean ensureBluetoothPermission(int viewId) {
        if (!Utils.isBluetoothPermissionAllowed(getContext())) {
            Intent permissionIntent = new Intent(getContext(), PermissionActivity.class);
            permissionIntent.putExtra("view_id", viewId);
            permissionIntent.putExtra("permission", Manifest.permission.BLUETOOTH_CONNECT);
            bluetoothEnableLauncher.launch(permissionIntent);
            return false;
        }
        return true;
    }

    private void clearClientName(DialogInterface dialog, int which) {
        clientOrgName.setText("");
        dialog.cancel();
    }

    /**
     * The figure shown is available stock plus qty; 10 available plus 2 shows 12. The label turns
     * red and switches text when that figure is below the product's minimum stock.
     */
    private void showRemainingStock(ProductEntity product, double qty) {
        availableStock = salesInvoiceHelper.getAvailableStock(product.getUniqueKeyProduct());

        String labelText = getString(R.string.balance_stock_after_invoice);
        grandTotalAmount = qty;

        double remainingQty = availableStock + qty;

        if (product.getMinStockQty() > remainingQty) {
            remainingStockTv.setTextColor(getResources().getColor(R.color.red));
            labelText = getString(R.string.below_minimum_stock);
        } else {
            remainingStockTv.setTextColor(getResources().getColor(R.color.secondary_text_color));
        }

        if (Utils.isStringNotNull(product.getUnit())) {
            labelText = labelText + " " +
                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), remainingQty,
                            12)
                    + " " + product.getUnit();
        } else {
            labelText = labelText + " " +
                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), remainingQty,
                            12);
        }

        remainingStockTv.setText(labelText);
        remainingStockTv.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up a client by the typed organisation name only when none is cached yet. Unknown
     * non-empty text opens the add-customer dialog. Empty text shows a toast only when asked.
     * Returns true only when a client ends up selected.
     */
    private boolean ensureClientSelected(boolean showToast) {
        if (selectedClient == null) {
            selectedClient = findClientByOrgName();
            if (Utils.isObjNotNull(selectedClient)) {
                showClientDetails(selectedClient);
                return true;
            }

            if (!TextUtils.isEmpty(clientOrgName.getText().toString().trim())) {
                showAddCustomerDialog();
                return false;
            }

            if (showToast) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_add_customer));
            }

            return false;
        }

        showClientDetails(selectedClient);
        return true;
    }

    private void dismissAndReset(DialogInterface dialog, int which) {
        dialog.dismiss();
        salesInvoiceHelper.resetTransactionSettings();
    }

    private void updateInvoiceNo() {
        try {
            // The invoice number is the format name followed by the format number, "INV" and 42
            // giving "INV42". Any failure leaves the previous text and helper value untouched.
            String invoiceNo = salesInvoiceHelper.getFormatNoSetting().getSaleFormatName()
                    + salesInvoiceHelper.getFormatNoSetting().getSaleFormatNo();
            invoiceNoTv.setText(invoiceNo);
            salesInvoiceHelper.setInvoiceNo(invoiceNo);
        } catch (Exception ignored) {
        }
    }

    private class AddButtonStateWatcher implements TextWatcher {
        String prevText = "";

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            prevText = s.toString();
        }

        /**
         * The add button is enabled and fully opaque only while the product input is valid,
         * otherwise dimmed to half opacity. The selected product is checked against the name on
         * every edit.
         */
        public void afterTextChanged(Editable s) {
            if (isProductInputValid()) {
                addProductItemBtn.setClickable(true);
                addProductItemBtn.setAlpha(1.0f);
            } else {
                addProductItemBtn.setClickable(false);
                addProductItemBtn.setAlpha(0.5f);
            }

            clearSelectedProductIfNameChanged();
        }
    }

    /**
     * An inner task holding the fragment: it shows the built-in scanner panel, waits 500 ms off
     * the main thread, then hides the panel and marks the scanner ready.
     */
    @SuppressLint("StaticFieldLeak")
    public class BuiltInScanDelayTask extends AsyncTask<Void, Void, Void> {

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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Utils.showHideAnimate(builtInBrScanner_lin_lay, false);
            builtInScanReady = true;
            barcodeView.h();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showHideAnimate(builtInBrScanner_lin_lay, true);
        }
    }
}
