package com.cydanex.bookkeeping.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.adapters.ProductListRecyclerAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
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
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import controllers.InvoiceItemsController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import graphics.DrawableTintHelper;
import dialogs.ConfirmationDialog;

/**
 * Fragment for the first step of a purchase entry. It collects the supplier, the line items,
 * discounts, tax accounts and round-off, and keeps the shown totals in step with the presenter.
 * The many interfaces are callbacks from the dialogs it opens.
 */
public class PurchaseStepOneFragment extends Fragment implements FieldChangeListener, CustomFieldActionListener, DatePickerDialog.OnDateSetListener,
        AddProductDialog.OnProductAddedListener, FormatNoDialog.FormatNoListener, PurchaseDialogHost.DialogCallback,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.TransactionNoResetListener, BarcodeScannerSettingDialog.ScannerChoiceListener,
        ConfirmationDialog.DialogResultListener, ClientSelectionListener {

    @BindView(R.id.invoiceNoTv)
    TextView invoiceNoTv;
    @BindView(R.id.totalProductAmountTv)
    TextView totalProductAmountTv;
    @BindView(R.id.totaldiscountTaxAmountTv)
    TextView totaldiscountTaxAmountTv;
    @BindView(R.id.amountTotalTv)
    TextView amountTotalTv;
    @BindView(R.id.prodDiscountTotalTv)
    TextView prodDiscountTotalTv;
    @BindView(R.id.remainingStockTv)
    TextView remainingStockTv;
    @BindView(R.id.addSignatureTv)
    TextView addSignatureTv;
    @BindView(R.id.productDiscountDropDown)
    AccountAutoCompleteView productDiscountDropDown;
    @BindView(R.id.productRateEdt)
    DecimalEditText productRateEdt;
    @BindView(R.id.prodDiscountPercentageEdt)
    DecimalEditText prodDiscountPercentageEdt;
    @BindView(R.id.prodDiscountAmountEdt)
    DecimalEditText prodDiscountAmountEdt;
    @BindView(R.id.roundOffAmountDet)
    DecimalEditText roundOffAmountDet;
    @BindView(R.id.productItemNameAutoEdt)
    AutoCompleteTextView productItemNameAutoEdt;
    @BindView(R.id.clientOrgName)
    AutoCompleteTextView clientOrgName;
    private ClientEntity selectedClient;
    @BindView(R.id.roundOffPlusRb)
    RadioButton roundOffPlusRb;
    @BindView(R.id.roundOffMinusRb)
    RadioButton roundOffMinusRb;
    private SalePurchaseTaxListAdapter taxListAdapter,productTaxAdapter;
    private ProductListRecyclerAdapter productListAdapter;
    private List<ProductEntity> catalogProducts, invoiceProducts;
    private Handler handler;
    private Context context;
    private ProductEntity selectedProduct;
    private DeviceSettingEntity deviceSetting;
    private double discountAmount;
    @BindView(R.id.productQtyEdt)
    DecimalEditText productQtyEdt;
    @BindView(R.id.inventorySwitch)
    SwitchCompat inventorySwitch;
    @BindView(R.id.selectedAccountTv)
    TextView selectedAccountTv;
    InvoiceItemsController presenter;
    @BindView(R.id.signatureTick)
    ImageView signatureTick;
    @BindView(R.id.plusIconSign)
    ImageView plusIconSign;

    @BindView(R.id.builtInScanProductName)
    TextView builtInScanProductName;


    @BindView(R.id.bluetoothScanProdNameDesc)
    TextView bluetoothScanProdNameDesc;


    @BindView(R.id.bluetoothScanProductName)
    TextView bluetoothScanProductName;

    private final int barcodeRequestCode;

    /**
     * Used for the built-in scanner. It shows the scanner banner before the delay, then hides it,
     * marks the scanner active again and calls barcodeView.h() on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class BluetoothScanSplashTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500);  // short delay before the scan banner is hidden again
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Utils.showHideAnimate(builtInBrScanner_lin_lay , false);
            builtInScannerActive = true;
            barcodeView.h();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showHideAnimate(builtInBrScanner_lin_lay , true);

        }
    }


    private String decimalSeparator, bluetoothScanText ;
    private boolean builtInScannerActive;

    private void addDiscountWatchers(){
        this.prodDiscountPercentageEdt.addTextChangedListener(new TextWatcher()  {
            // The text before the edit is kept so the validator can compare it with the new text
            // and return a replacement. setText re-enters this watcher, so the replacement has to
            // pass validation on that pass or the watcher keeps calling itself.
            String previousText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String invalidString = Utils.getValidPercentageArgumentsToEnter(s.toString(), previousText, decimalSeparator, deviceSetting.getCurrencyFormat());
                if (invalidString != null) {
                    prodDiscountPercentageEdt.setText(invalidString);
                    prodDiscountPercentageEdt.setSelection(invalidString.length());
                } else {
                    // An empty field or a lone decimal separator counts as a zero discount, so the
                    // total updates while the user is still typing.
                    if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                        presenter.setDiscountPercentage(0);
                    } else {
                        presenter.setDiscountPercentage(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 13));
                    }
                    updateDiscountTotal();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        prodDiscountAmountEdt.addTextChangedListener(new TextWatcher()  {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String invalidString = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (invalidString != null) {
                    prodDiscountAmountEdt.setText(invalidString);
                    prodDiscountAmountEdt.setSelection(invalidString.length());
                } else {
                    if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                        // Same rule as the percentage field: empty or a lone separator counts as
                        // zero.
                        presenter.setDiscountAmount("0");
                    } else {
                        presenter.setDiscountAmount(prodDiscountAmountEdt.getText().toString().trim() );
                    }
                    updateDiscountTotal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The insert result is treated as a row id. Any value of zero or below counts as a failed
     * insert.
     */
    private void handleProductInsertResult(long result) {
        if (result > 0) {
            if (selectedProduct != null) {
                // The quantity entered before saving is copied onto the product before it is
                // selected, so it is not lost on reselection.
                selectedProduct.setQty(presenter.getProductQty());
                onProductSelected(selectedProduct);

            }
        } else {
            Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.product_not_added));
        }
    }

    /**
     * The tax adapter works on the amount after discount, e.g. 100.00 − 10.00 = 90.00. Nothing
     * updates until productTaxAdapter exists.
     */
    private void updateDiscountTotal() {
        SalePurchaseTaxListAdapter adapter = productTaxAdapter;
        if (adapter != null) {
            adapter.setTaxableAmount(presenter.getProductAmount() - presenter.getProductDiscount());
            this.prodDiscountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), presenter.getProductDiscount(), false));
            productTaxAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each scanned barcode adds one unit. A product already on the invoice is searched first, then
     * the catalogue. Only the first match in each list is used, and the scan ends after it. Stock
     * is updated through the presenter only for products with isEnableInvoice set. A barcode that
     * matches nothing in either list is skipped silently, and the loop goes on to the next one.
     */
    private void addProductOnBarcodeScan(ArrayList<String> scannedBarcodes) {
        try {
            Log.d("barcodeScanner", "addProductOnBarcodeScan : barcode size = " + scannedBarcodes.size());
            Iterator<String> iterator = scannedBarcodes.iterator();
            boolean anyProductAdded = false;
            while (iterator.hasNext()) {
                boolean productAdded = false;
                String barcode = Utils.removeNewLineCharFromEnd(iterator.next());
                // Holds the last barcode read. It is cleared only when some product was added, so
                // it still holds the unmatched barcode when onBarcodeNotFound runs.
                bluetoothScanText = barcode;
                // a product already on the invoice gets one more unit
                if (Utils.isListNotNull(invoiceProducts)) {
                    for (int index = 0; index < invoiceProducts.size(); index++) {
                        ProductEntity product = invoiceProducts.get(index);
                        // Matching is exact after the trailing newline is stripped. Products
                        // without a barcode never match.
                        if (Utils.isStringNotNull(product.getBarcode()) && product.getBarcode().equals(barcode)) {
                            if (product.isEnableInvoice()) {
                                presenter.updateProductStock(product.getUniqueKeyProduct(), 1.0);
                            }
                            Log.d("barcodeScanner", "Existing List : product QTy" + product.getQty());
                            product.setQty(product.getQty() + 1.0);
                            // The line total is quantity times purchase rate, e.g. 3 × 12.50 =
                            // 37.50.
                            product.setTotal(Utils.roundOffByType(product.getQty() * product.getPurchaseRate(), 11));
                            invoiceProducts.set(index, product);
                            refreshProductViews();
                            presenter.calculateTotals();
                            productListAdapter.setProducts(invoiceProducts);
                            taxListAdapter.notifyDataSetChanged();
                            builtInScanProductName.setText(product.getProductName());
                            bluetoothScanProductName.setText(product.getProductName());
                            bluetoothScanProdNameDesc.setText(getString(R.string.lbl_product_added_successfully));
                            anyProductAdded = true;
                            productAdded = true;
                            break;
                        }
                    }
                }
                // otherwise the product is taken from the catalogue with a quantity of one
                if (!productAdded && Utils.isListNotNull(catalogProducts)) {
                    for (int index = 0; index < catalogProducts.size(); index++) {
                        ProductEntity product = catalogProducts.get(index);
                        if (Utils.isStringNotNull(product.getBarcode()) && product.getBarcode().equals(barcode)) {
                            if (product.isEnableInvoice()) {
                                presenter.updateProductStock(product.getUniqueKeyProduct(), 1.0);
                            }
                            Log.d("barcodeScanner", "new List : product QTy" + product.getQty());
                            product.setQty(1.0);
                            product.setTotal(Utils.roundOffByType(product.getQty() * product.getPurchaseRate(), 11));
                            // Only this path hands the list to the presenter. The invoice path
                            // above changes an entry that the presenter's list already holds.
                            invoiceProducts.add(invoiceProducts.size(), product);
                            refreshProductViews();
                            presenter.calculateTotals();
                            presenter.setProductList(invoiceProducts);
                            productListAdapter.setProducts(invoiceProducts);
                            taxListAdapter.notifyDataSetChanged();
                            builtInScanProductName.setText(product.getProductName());
                            bluetoothScanProductName.setText(product.getProductName());
                            bluetoothScanProdNameDesc.setText(getString(R.string.lbl_product_added_successfully));
                            anyProductAdded = true;
                            productAdded = true;
                            break;
                        }
                    }
                }
            }
            // The splash task matches the configured scanner type. For the built-in scanner,
            // builtInScannerActive becomes true only after the 500 ms delay, but it becomes true
            // at once when nothing matched.
            if (anyProductAdded) {
                if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    new BluetoothScanSplashTask().execute(new Void[0]);
                } else {
                    new DeviceScanSplashTask().execute(new Void[0]);
                }
            }
            if (!anyProductAdded) {
                if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    builtInScannerActive = true;
                }
                onBarcodeNotFound();
            } else {
                bluetoothScanText = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The product is inserted, the inventory calculation is scheduled for tracked products, and
     * opening stock is recorded. The result reaches the UI through handler, so
     * handleProductInsertResult runs on the handler's thread.
     */
    private void saveSelectedProduct() {
        long productId = AccountingAppDatabase.getInstance(getActivity()).productDao().insert(selectedProduct);
        if (selectedProduct.isEnableInvoice()) {
            InventoryCalculationWorkManager.scheduleCalculation(getContext(), 111,
                    Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false);
        }
        PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        if (inventorySwitch.isChecked()) {
            // The opening-stock map is keyed by the product's unique key, so a key is created
            // first if the product has none.
            if (selectedProduct.getUniqueKeyProduct() == null) {
                selectedProduct.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(getActivity(), "ProductEntity"));
            }
            presenter.getOpeningStockMap().put(selectedProduct.getUniqueKeyProduct(), selectedProduct.getOpeningStockQty());
        }
        handler.post(() -> handleProductInsertResult(productId));
    }

    /**
     * 0 selects a percentage discount and any other value selects an amount. This follows the
     * order of the drop-down list built in setupDiscountDropDown. Both fields are cleared, and
     * their watchers reset the discount to zero for the new type.
     */
    private void setDiscountType(int type) {
        if (type == 0) {
            this.productDiscountDropDown.setText(getString(R.string.percent_symbol));
            this.prodDiscountAmountEdt.setVisibility(View.GONE);
            this.prodDiscountPercentageEdt.setVisibility(View.VISIBLE);
            presenter.updateDiscountType(0);
            this.prodDiscountPercentageEdt.setText("");
            this.prodDiscountAmountEdt.setText("");
            this.prodDiscountPercentageEdt.requestFocus();
        } else {
            this.productDiscountDropDown.setText(deviceSetting.getCurrencySymbol());
            this.prodDiscountPercentageEdt.setVisibility(View.GONE);
            this.prodDiscountAmountEdt.setVisibility(View.VISIBLE);
            presenter.updateDiscountType(1);
            this.prodDiscountPercentageEdt.setText("");
            this.prodDiscountAmountEdt.setText("");
            this.prodDiscountAmountEdt.requestFocus();
        }
        presenter.calculateTotals();
    }

    private void addProductInputListeners() {
        this.productItemNameAutoEdt.addTextChangedListener(new AddButtonStateWatcher());
        this.productRateEdt.addTextChangedListener(new InputValidatingWatcher(this.productRateEdt));
        this.productQtyEdt.addTextChangedListener(new QuantityTextWatcher(this.productQtyEdt));
        // Limits quantity and rate input to the characters allowed by the device's currency
        // format.
        this.productQtyEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        this.productRateEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
    }

    private void openAddClientActivity(String text, DialogInterface dialog, int whichButton) {
        Intent addSupplierIntent = new Intent(getActivity(), AddClientActivity.class);
        addSupplierIntent.putExtra("client_name", text);
        addSupplierIntent.putExtra("client_type", 2);
        addSupplierIntent.putExtra("get_result", "");
        // The new supplier comes back as an activity result under request code 1507.
        startActivityForResult(addSupplierIntent, 1507);
        dialog.cancel();
    }

    /**
     * The list order must stay percent first, currency symbol second, because the clicked position
     * is passed straight to setDiscountType.
     */
    private void setupDiscountDropDown() {
        List<String> discountOptions = new ArrayList<>();
        discountOptions.add(getString(R.string.percent_symbol));
        discountOptions.add(deviceSetting.getCurrencySymbol());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), R.layout.spinner_item, discountOptions);
        this.productDiscountDropDown.setAdapter(adapter);
        this.productDiscountDropDown.setThreshold(1);
        this.productDiscountDropDown.setEnabled(true);

        // The field shows the chosen symbol as its text, so the list is reopened on click and on
        // focus instead of waiting for typing.
        this.productDiscountDropDown.setOnClickListener(v -> {
            this.productDiscountDropDown.setAdapter(adapter);
            this.productDiscountDropDown.showDropDown();
        });
        this.productDiscountDropDown.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                this.productDiscountDropDown.setAdapter(adapter);
                this.productDiscountDropDown.showDropDown();
            }
        });
        this.productDiscountDropDown.setOnItemClickListener((parent, view, position, id) -> setDiscountType(position));
        // In edit mode the stored discount type is kept rather than reset to percentage.
        if (!presenter.isEditMode()) {
            setDiscountType(0);
        }
    }

    /**
     * Grand total = product total + discount/tax total ± round-off. Each part is rounded to 2
     * places before summing, e.g. 200.00 + 18.00 + 0.40 = 218.40, or 217.60 with minus checked. An
     * empty round-off field counts as 0.
     */
    private void recalculateTotals() {
        try {
            double totalAmount = presenter.getDiscountTaxTotal();
            double otherIncome;
            double productTotal = 0;
            if (Utils.isObjNotNull(this.roundOffAmountDet.getText().toString().trim())) {
                otherIncome = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), this.roundOffAmountDet.getText().toString().trim(), 11);
            } else {
                otherIncome = 0;
            }
            if (Utils.isStringNotNull(this.totalProductAmountTv.getText().toString())) {
                // The product total is parsed back from its formatted label, so the label and the
                // currency format must agree.
                productTotal = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), this.totalProductAmountTv.getText().toString(), 11);
            }
            double roundedProductTotal = Utils.round(productTotal, 2);
            totalAmount = Utils.round(totalAmount, 2);
            otherIncome = Utils.round(otherIncome, 2);
            if (roundOffMinusRb.isChecked()) {
                // The presenter gets the round-off sign as a type (2 for minus, 1 otherwise) and
                // its size as a positive amount.
                presenter.setRoundOffType(2);
                otherIncome = otherIncome * -1;
            } else {
                presenter.setRoundOffType(1);
            }
            // discountAmount here holds the summed grand total that is shown in amountTotalTv.
            discountAmount = roundedProductTotal + totalAmount + otherIncome;
            presenter.setRoundOffAmount(Math.abs(otherIncome));
            presenter.calculateTotals();

            this.totaldiscountTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), totalAmount, false));
            this.totalProductAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), productTotal, false));
            discountAmount = Utils.round(discountAmount, 2);
            this.amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), discountAmount, false));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void onClearClientDialogClick(DialogInterface dialog, int whichButton) {
        this.clientOrgName.setText("");
        dialog.cancel();
    }

    private void updateInvoiceNo() {
        if (presenter.getFormatNoEntity() != null) {
            // The invoice number is the format name followed by the number, e.g. "PUR-" and 12
            // give "PUR-12".
            String invoiceNo = presenter.getFormatNoEntity().getPurchaseFormatName() + presenter.getFormatNoEntity().getPurchaseFormatNo();
            invoiceNoTv.setText(invoiceNo);
            presenter.setInvoiceNo(invoiceNo);
        }
    }

    /**
     * Returns the size of the amount, so −0.40 gives 0.40. Totals are recomputed after the radio
     * buttons change.
     */
    private double setRoundOffSign(double otherAmount) {
        if (otherAmount < 0) {
            this.roundOffMinusRb.setChecked(false);
            this.roundOffPlusRb.setChecked(true);
            otherAmount *= -1;
        } else {
            this.roundOffMinusRb.setChecked(true);
            this.roundOffPlusRb.setChecked(false);
        }
        recalculateTotals();
        return otherAmount;
    }

    private void onDialogDismissClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.onDialogDismissed();
    }

    /**
     * A purchase adds to stock, so the quantity is added to what remains. For example, 8 remaining
     * plus 5 bought shows 13. If the minimum is 15, the text turns red and uses the below-minimum
     * label.
     */
    private void updateRemainingStock(ProductEntity selectedProduct, double qty1) {
        double remainingProdQty = presenter.getRemainingStockQty(selectedProduct.getUniqueKeyProduct());
        String balanceStockBeforeSale = getString(R.string.balance_stock_after_invoice);

        if (selectedProduct.getMinStockQty() > (remainingProdQty + qty1)) {
            this.remainingStockTv.setTextColor(getResources().getColor(R.color.red));
            balanceStockBeforeSale = getString(R.string.below_minimum_stock);
        } else {
            this.remainingStockTv.setTextColor(getResources().getColor(R.color.secondary_text_color));
        }

        if (Utils.isStringNotNull(selectedProduct.getUnit())) {
            balanceStockBeforeSale +=  " " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (remainingProdQty + qty1), 12) + " " + selectedProduct.getUnit();
        } else {
            balanceStockBeforeSale +=  " " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (remainingProdQty + qty1), 12);
        }
        this.remainingStockTv.setText(balanceStockBeforeSale);
        this.remainingStockTv.setVisibility(View.VISIBLE);
    }

    /**
     * Entries whose tax type is not 2 are removed from the caller's own list before it reaches the
     * presenter. A change of tax type also resets the discount mode and sets the discount type
     * back to percentage.
     */
    private void applyTaxAccountSelection(int type, List<TaxAccountDetailEntity> accountList) {
        Iterator<TaxAccountDetailEntity> iterator = accountList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getTaxType() != 2) {
                iterator.remove();
            }
        }
        presenter.setTaxAccountList(accountList, type);
        if (type != presenter.getTaxType()) {
            setDiscountMode(0);
            setDiscountType(0);
            applyTaxType(type);
        }
    }

    private void showSelectedAccount(AccountsEntity accountsEntity) {
        if (Utils.isObjNotNull(accountsEntity)) {
            this.selectedAccountTv.setText(Utils.getAccountName(getActivity(), accountsEntity.getNameOfAccount()));
        }
    }

    /**
     * Returns true only when a supplier ends up selected. If none is selected, the typed name is
     * looked up. A name with no matching supplier opens a dialog. An empty name shows a toast only
     * if showToast is set.
     */
    private boolean validateClientSelection(boolean showToast) {
        if (this.selectedClient == null) {
            this.selectedClient = findClientByName();
            if (Utils.isObjNotNull(this.selectedClient)) {
                showClientDetails(this.selectedClient);
                return true;
            } else if (!TextUtils.isEmpty(this.clientOrgName.getText().toString().trim())) {
                showNotSupplierDialog();
                return false;
            } else {
                if (showToast) {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_add_supplier));
                }
                return false;
            }
        }
        showClientDetails(this.selectedClient);
        return true;
    }


    private void onDiscountItemSelected(PopupWindow popupWindow, AdapterView<?> adapterView, View view, int position, long id) {
        hideSoftKeyboard();
        setDueDateType(position);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    /**
     * A signature counts as present if its file is in either the download directory or the temp
     * directory. If there is no attachment or file name, the view is left unchanged.
     */
    private void updateSignatureView(AttachmentEntity attachmentEntity) {
        if (Utils.isObjNotNull(attachmentEntity)) {
            String fileName = attachmentEntity.getFileName();
            if (Utils.isStringNotNull(fileName)) {
                File file = new File(StorageUtils.getAttachmentImageDownloadDirectory(context), fileName);
                File file2 = new File(StorageUtils.getTempDirectory(context), fileName);
                if (file.exists() || file2.exists()) {
                    Drawable edit = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_edit_pencil);
                    if (edit != null) {
                        DrawableTintHelper.setTint(edit, getResources().getColor(R.color.blue_text_colour));
                    }
                    plusIconSign.setVisibility(View.GONE);
                    addSignatureTv.setCompoundDrawablesWithIntrinsicBounds(edit, null, null, null);
                    addSignatureTv.setCompoundDrawablePadding(10);
                    addSignatureTv.setText(R.string.edit);
                    signatureTick.setVisibility(View.VISIBLE);
                    return;
                }
                // The name is set but neither file exists, so the add state is shown again.
                signatureTick.setVisibility(View.GONE);
                plusIconSign.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dims the add button to half opacity and makes it unclickable while the product entry is
     * invalid. It then drops the selected product if its name was edited.
     */
    private class AddButtonStateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PurchaseStepOneFragment.this.isProductEntryValid()) {
                PurchaseStepOneFragment.this.addProductItemBtn.setClickable(true);
                PurchaseStepOneFragment.this.addProductItemBtn.setAlpha(1.0f);
            } else {
                PurchaseStepOneFragment.this.addProductItemBtn.setClickable(false);
                PurchaseStepOneFragment.this.addProductItemBtn.setAlpha(0.5f);
            }
            PurchaseStepOneFragment.this.resetSelectedProductIfRenamed();
        }
    }
}
