package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DeviceSelectListener;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.OptionDialogFragment;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.viewmodel.SalesInvoiceViewModel;

import X1.a_2;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.e_2;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.RoundOff;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import app.adapters.ProductListAdapter3;
import app.adapters.SimpleStringAdapter;

/**
 * Invoice form screen. It is the callback target for the dialogs, scanner and date picker it
 * opens, so those listener methods all land here.
 */
public class InvoiceFormFragment extends e_2
        implements View.OnClickListener,
        QuantityListener,
        FormatNoDialog2.FormatNoListener,
        DialogActions,
        DeviceSelectListener.DeviceSelectCallback,
        DatePickerDialog.OnDateSetListener,
        RoundOffDialog.RoundOffListener,
        RefreshAction,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        FormatNoDialog.SaveCallback,
        DialogInterface.OnCancelListener,
        OptionDialogFragment.OptionListener,
        BarcodeScannerDialog.ScannerCallback,
        MessageDialogFragment2.MessageListener {

    AppCompatCheckBox checkBox;
    TextView totalView;
    SalesInvoiceViewModel presenter;
    TextView balanceView;
    TextView notesView;
    SimpleStringAdapter customFieldAdapter;
    private boolean editing;
    LinearLayout cartContainer;
    DecoratedBarcodeView barcodeView;
    AutoCompleteTextView productNameInput;
    DecimalEditText quantityInput;
    TextView amountView;
    EditText unitInput;
    EditText barcodeInput;
    EditText descriptionInput;
    LinearLayout barcodeLayout2;
    /**
     * Stays null until the scanner view is first set up; showBarcodeScanner relies on that to run
     * the setup once.
     */
    private Collection<BarcodeFormat> barcodeFormats;
    TextView dateText;
    SwitchCompat openingStockSwitch;
    LinearLayout barcodeInputLayout;
    TextView dateLabel;
    DecimalEditText minStockInput;
    RecyclerView listItemCustomFieldList;
    DecimalEditText priceInput;
    DecimalEditText openingStockInput;
    ScanningIndicator scanningIndicator;
    LinearLayout stockLayout;
    LinearLayout notesSection;
    TextView discountText;
    RelativeLayout discountSection;
    LinearLayout paymentLayout;
    TextView invoiceNumberText;
    TextView accountView;
    LinearLayout clientSection;
    ProductEntity selectedProduct;
    TextView currencyText;
    LinearLayout emptyCartLayout;
    private ProductListAdapter3 productListAdapter;
    View dividerView;
    RelativeLayout dateSectionLayout;
    DecimalEditText discountAmountEdit;
    RelativeLayout itemDetailLayout;
    private List<ListItemCustomFieldModel> listItemCustomFields;
    AutoCompleteTextView accountNameInput;
    TextView advanceText;
    LinearLayout cameraLayout;
    LinearLayout taxLayout;
    private List<TaxEntity> taxes;
    LinearLayout detailLayout;
    private DeviceSettingEntity deviceSettings;
    private Context context;
    TextView detailHeaderText;
    private List<ProductEntity> products;
    private List<ProductEntity> allProducts;
    private String invoiceNumber;
    private String decimalSeparator;
    /**
     * Passed to the presenter as the payment type; on page 2 the placeholder text in accountView
     * also counts as no date.
     */
    private int currentPage;
    private boolean barcodeScanEnabled;
    private final Observer<List<ProductEntity>> productListObserver;
    private final Observer<List<ClientEntity>> clientListObserver;
    private final Observer<List<AccountsEntity>> accountListObserver;
    private final Observer<List<ProductEntity>> productSearchObserver;
    private final Observer<DiscountEntity> discountObserver;
    private final Observer<SalesEntity> salesObserver;
    private final Observer<SalesEntity> invoiceObserver;
    private final Observer<List<TaxEntity>> taxObserver;
    private final Observer<List<TaxEntity>> secondaryTaxObserver;
    private final Observer<List<OtherChargeEntity>> otherChargeObserver;
    private final Observer<List<InvoiceCustomFieldModel>> customFieldObserver;
    private final Observer<List<ListItemCustomFieldModel>> listItemCustomFieldObserver;
    private final Observer<List<ProductEntity>> productTotalsObserver;
    private final Observer<Integer> countObserver;
    private final Observer<List<String>> messageObserver;
    private double pendingAmount;
    private final a_2 barcodeCallback;
    private final e.c_2<X1.r_2> barcodeScanLauncher;
    e.c_2<Intent> bluetoothEnableLauncher;

    /**
     * The message shows pendingAmount, the typed product name and the presenter quantity. v is
     * passed on to onClickById together with the button result. The dialog is shown only while the
     * activity is not finishing, so no fragment is committed to an activity that is going away.
     */
    private void askConfirmation (View v) {
        String accountName = this.productNameInput.getText().toString();
        String accountBalance = Utils.convertDoubleToStringNoCurrency(this.deviceSettings.getCurrencyFormat(), this.presenter.getQuantity(), 12);
        String amount = Utils.convertDoubleToStringNoCurrency(this.deviceSettings.getCurrencyFormat(), this.pendingAmount, 12);
        String content = this.getString(2131888332, amount, accountName, accountBalance);
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.showMessageWithOk(this.getContext(), this.getString(2131886256), content, this.getString(2131886264), this.getString(2131886812),
                (which, code, data) -> this.onClickById(v, which, code, data));
        if (!this.requireActivity().isFinishing()) {
            fragment.show(this.getChildFragmentManager(), "AskConfirmation");
        }
    }

    /**
     * Reads only the rows currently laid out as child views of the list. It replaces the
     * presenter's list on every call, with an empty list when no value is filled in, and moves
     * focus to the quantity input after each taken value.
     */
    private void collectListItemCustomFields() {
        if (this.listItemCustomFields.size() >= 0) {
            ArrayList<ListItemCustomFieldModel> fields = new ArrayList<>();
            for (int i = 0; i < this.listItemCustomFieldList.getChildCount(); i++) {
                ListItemCustomFieldModel model = new ListItemCustomFieldModel();
                View child = this.listItemCustomFieldList.getChildAt(i);
                TextView nameView = child.findViewById(2131297440);
                EditText valueInput = child.findViewById(2131297441);
                // Only filled-in fields are taken over; the input is cleared afterwards
                if (Utils.isStringNotNull(valueInput.getText().toString())) {
                    model.setFieldName(nameView.getText().toString());
                    model.setFieldValue(valueInput.getText().toString());
                    fields.add(model);
                    valueInput.setText("");
                    this.quantityInput.requestFocus();
                }
            }
            this.presenter.setListItemCustomFields(fields);
        }
    }

    /**
     * Maps a due-date option to credit days: 3 to 9 give 7, 10, 15, 30, 45, 60 and 90. Every other
     * option, including those below 3, gives 0.
     */
    private int getCreditDays(int option) {
        switch (option) {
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
            default:
                return 0;
        }
    }

    /**
     * Does nothing while barcode scanning is disabled. With "always ask" set, the device choice
     * dialog opens instead of a scanner. The layout is hidden in either case when hideLayout is
     * true.
     */
    private void startBarcodeScanning(boolean hideLayout) {
        if (this.barcodeScanEnabled) {
            if (this.deviceSettings.getBarcodeScannerAlwaysAsk()) {
                this.showScannerDeviceDialog();
            } else {
                this.startScanner(hideLayout);
            }

            if (hideLayout) {
                this.barcodeLayout2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both branches parse the text of accountView with the date format from device settings. On
     * page 2 the text is also ignored when it equals the placeholder string resource. Empty or
     * ignored text leaves the date null, and the presenter's payment type and transaction date are
     * set even then.
     */
    private Date getSelectedDate() {
        Date selectedDate = null;
        if (this.currentPage == 2) {
            String dateText = this.accountView.getText().toString();
            if (Utils.isStringNotNull(dateText) && !dateText.equals(this.getString(2131889022))) {
                selectedDate = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(this.deviceSettings.getDateFormat()), dateText);
            }
        } else {
            String dateText = this.accountView.getText().toString();
            if (Utils.isStringNotNull(dateText)) {
                selectedDate = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(this.deviceSettings.getDateFormat()), dateText);
            }
        }

        this.presenter.setPaymentType(this.currentPage);
        this.presenter.setTransactionDate(selectedDate);
        return selectedDate;
    }

    /**
     * A failure to launch the enable request is logged and reported rather than thrown.
     */
    private void requestBluetoothEnable() {
        Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");

        try {
            this.bluetoothEnableLauncher.a(enableBtIntent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * The end-side icon swaps between two drawables to mark the open or closed state.
     */
    private void setTaxSectionExpanded(boolean expand) {
        if (expand) {
            this.taxLayout.setVisibility(View.VISIBLE);
            this.advanceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
        } else {
            this.taxLayout.setVisibility(View.GONE);
            this.advanceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
        }
    }

    /**
     * Only the built-in and Bluetooth scanner types start anything; any other stored type is
     * ignored.
     */
    private void startScanner(boolean hideLayout) {
        if (this.deviceSettings.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
            this.toggleScanMode(hideLayout);
        } else if (this.deviceSettings.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
            this.checkBluetoothThenScan(hideLayout);
        }
    }

    /**
     * Returns 0 when the field is blank or device settings are not loaded. Otherwise the text is
     * parsed in the configured currency format, so its decimal separator applies.
     */
    private double getPriceValue() {
        String priceString = this.priceInput.getText().toString().trim();
        double price = 0.0D;
        if (Utils.isStringNotNull(priceString) && Utils.isObjNotNull(this.deviceSettings)) {
            price = Utils.convertStringToDouble(this.deviceSettings.getCurrencyFormat(), priceString, 10);
        }

        return price;
    }

    /**
     * The total offered for rounding is product total plus tax after discount plus other charges.
     * Errors from showing the dialog are reported rather than thrown.
     */
    private void showRoundOffList() {
        double total = this.presenter.getProductTotal() + this.presenter.getTaxAfterDiscount() + this.presenter.getOtherChargesTotal();
        ArrayList<RoundOff> values = this.buildRoundOffOptions(total);

        try {
            new RoundOffDialog(this.presenter.getProductTotal() + this.presenter.getTaxAfterDiscount() + this.presenter.getOtherChargesTotal(), values, this)
                    .show(this.getChildFragmentManager(), "RoundOffList");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    private void setDetailSectionExpanded(boolean expand) {
        if (expand) {
            this.detailLayout.setVisibility(View.VISIBLE);
            this.detailHeaderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
        } else {
            this.detailLayout.setVisibility(View.GONE);
            this.detailHeaderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
        }
    }

    // roundType: 0 rounds to the nearest step, 1 rounds up, 2 rounds down
    private RoundOff createRoundOff(double amount, double factor, int roundType) {
        // Returns RoundOff(rounded total, amount minus that total), both rounded to two decimals.
        // Example with amount 123.47 and step 0.5: rounding up gives 123.5 and -0.03, and rounding
        // down gives 123.0 and 0.47. A roundType outside 0 to 2 yields two zeros, which
        // buildRoundOffOptions then drops.
        double roundedValue;
        double adjustment;
        if (roundType == 0) {
            // The two-decimal rounding removes binary noise from the step arithmetic, since a
            // product such as 3 * 0.1 is 0.30000000000000004 as a double.
            roundedValue = Utils.round(amount - this.roundToNearest(amount, factor), 2);
            adjustment = Utils.round(this.roundToNearest(amount, factor), 2);
        } else if (roundType == 1) {
            roundedValue = Utils.round(amount - this.roundUpToNearest(amount, factor), 2);
            adjustment = Utils.round(this.roundUpToNearest(amount, factor), 2);
        } else if (roundType == 2) {
            roundedValue = Utils.round(amount - this.roundDownToNearest(amount, factor), 2);
            adjustment = Utils.round(this.roundDownToNearest(amount, factor), 2);
        } else {
            roundedValue = 0.0D;
            adjustment = 0.0D;
        }

        return new RoundOff(adjustment, roundedValue);
    }

    /**
     * Choosing the built-in scanner also stores it in deviceSettings before opening it. The
     * Bluetooth path needs the permission. The scanner starts only when an adapter exists and is
     * enabled; otherwise the enable request is launched.
     */
    private void selectScannerType(int deviceType, boolean hideLayout) {
        if (deviceType == Constance.BUILT_IN_DEVICE_SCANNER) {
            this.deviceSettings.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            Utils.openBarcodeScanner(this.barcodeScanLauncher, this.context);
        } else if (deviceType == Constance.BLUETOOTH_SCANNER && Utils.isBluetoothPermissionAllowed(this.context)) {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            if (Utils.isObjNotNull(btAdapter) && (!Utils.isObjNotNull(btAdapter) || btAdapter.isEnabled())) {
                this.toggleScanner(true);
            } else {
                Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");

                try {
                    this.bluetoothEnableLauncher.a(enableBtIntent);
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Math.round rounds halves toward positive infinity. For 12.25 with base 0.5 the quotient 24.5
     * becomes 25, giving 12.5; for -12.25, -24.5 becomes -24, giving -12.0. Division by a zero
     * base does not throw for doubles; the callers shown pass only fixed positive steps.
     */
    private double roundToNearest(double amount, double base) {
        return (double) Math.round(amount / base) * base;
    }

    private ArrayList<RoundOff> buildRoundOffOptions(double amount) {
        ArrayList<RoundOff> options = new ArrayList<>();
        ArrayList<RoundOff> uniqueOptions = new ArrayList<>();
        // Each step is added rounding down first, then up, and the options keep that order after
        // filtering. If one call throws, the options built before it are still filtered and
        // returned.
        try {
            options.add(this.createRoundOff(amount, 0.1, 2));
            options.add(this.createRoundOff(amount, 0.1, 1));
            options.add(this.createRoundOff(amount, 0.5, 2));
            options.add(this.createRoundOff(amount, 0.5, 1));
            options.add(this.createRoundOff(amount, 1.0, 2));
            options.add(this.createRoundOff(amount, 1.0, 1));
            options.add(this.createRoundOff(amount, 5.0, 2));
            options.add(this.createRoundOff(amount, 5.0, 1));
            options.add(this.createRoundOff(amount, 10.0, 2));
            options.add(this.createRoundOff(amount, 10.0, 1));
            options.add(this.createRoundOff(amount, 50.0, 2));
            options.add(this.createRoundOff(amount, 50.0, 1));
            // Larger steps are only offered for larger amounts
            int wholeAmount = (int) amount;
            if (wholeAmount > 100) {
                options.add(this.createRoundOff(amount, 100.0, 2));
                options.add(this.createRoundOff(amount, 100.0, 1));
                options.add(this.createRoundOff(amount, 500.0, 2));
                options.add(this.createRoundOff(amount, 500.0, 1));
            }
            if (wholeAmount > 1000) {
                options.add(this.createRoundOff(amount, 1000.0, 2));
                options.add(this.createRoundOff(amount, 1000.0, 1));
                options.add(this.createRoundOff(amount, 5000.0, 2));
                options.add(this.createRoundOff(amount, 5000.0, 1));
            }
            if (wholeAmount > 10000) {
                options.add(this.createRoundOff(amount, 10000.0, 2));
                options.add(this.createRoundOff(amount, 10000.0, 1));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        // Drop duplicates and options that change nothing
        for (RoundOff option : options) {
            if (!uniqueOptions.contains(option) && option.getValue() != 0.0 && option.getAmount() != 0.0) {
                uniqueOptions.add(option);
            }
        }
        return uniqueOptions;
    }

    private void addProductFromForm() {
        // A missing organisation preference reads as 0.
        long orgId = PreferenceUtils.readFromPreferences(this.getActivity(), "organisation_id", 0L);
        if (Utils.isObjNotNull(this.selectedProduct)) {
            if (this.editing) {
                try {
                    // The copy is taken before the form values below are written onto
                    // selectedProduct. The background save therefore works on the product as it
                    // stood before this edit, and later changes on the main thread do not reach
                    // it. If cloning fails, nothing is saved, but the cart update still goes
                    // ahead.
                    ProductEntity productCopy = (ProductEntity) this.selectedProduct.clone();
                    new Thread(() -> this.saveProductChanges(productCopy)).start();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            // Runs before the setters so the presenter holds the freshly read field values when
            // getListItemCustomFields is called below.
            this.collectListItemCustomFields();
            this.selectedProduct.setDescription(this.descriptionInput.getText().toString().trim());
            this.selectedProduct.setUnit(this.unitInput.getText().toString().trim());
            this.selectedProduct.setRate(this.presenter.getRate());
            this.selectedProduct.setAppliedProductTaxList(this.getAppliedTaxes());
            this.selectedProduct.setQty(this.presenter.getQuantity());
            this.selectedProduct.setTotal(this.presenter.getTotal());
            this.selectedProduct.setDiscountAmount(this.presenter.getDiscountAmount());
            this.selectedProduct.setDiscountPercent(this.presenter.getDiscountPercent());
            this.selectedProduct.setDiscountFlag(this.presenter.getDiscountFlag());
            this.selectedProduct.setBarcode(this.barcodeInput.getText().toString().trim());
            this.selectedProduct.setListCustomFields(this.presenter.getListItemCustomFields());
            this.addProduct(this.selectedProduct);
        } else {
            if (!this.matchExistingProduct()) {
                // Falls back to the first product whose trimmed name equals the typed name,
                // ignoring case. Its clone becomes selectedProduct and the form is filled from it.
                // The method then returns without adding anything to the cart; the next call takes
                // the selected-product path.
                for (int i = 0; i < this.allProducts.size(); i++) {
                    if (this.allProducts.get(i).getProductName().trim().equalsIgnoreCase(this.productNameInput.getText().toString().trim())) {
                        try {
                            this.selectedProduct = (ProductEntity) this.allProducts.get(i).clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        this.fillProductDetails();
                        this.productListAdapter.notifyDataSetChanged();
                        return;
                    }
                }

                // No product with this name yet: create one from the form
                this.selectedProduct = new ProductEntity();
                this.collectListItemCustomFields();
                this.selectedProduct.setProductName(this.productNameInput.getText().toString().trim());
                this.selectedProduct.setProductCode("");
                this.selectedProduct.setUnit(this.unitInput.getText().toString().trim());
                this.selectedProduct.setOpeningStockRate(this.getPriceValue());
                this.selectedProduct.setDescription(this.descriptionInput.getText().toString().trim());
                this.selectedProduct.setBarcode(this.barcodeInput.getText().toString().trim());
                this.selectedProduct.setEnable(0);
                this.selectedProduct.setDeviceCreatedDate(new Date());
                this.selectedProduct.setModifiedDate(new Date());
                this.selectedProduct.setOrgId(orgId);
                this.selectedProduct.setTotal(this.presenter.getTotal());
                this.selectedProduct.setPushFlag(2);
                this.selectedProduct.setRate(this.presenter.getRate());
                this.selectedProduct.setAppliedProductTaxList(this.getAppliedTaxes());
                this.selectedProduct.setQty(this.presenter.getQuantity());
                this.selectedProduct.setTotal(this.presenter.getTotal());
                this.selectedProduct.setDiscountAmount(this.presenter.getDiscountAmount());
                this.selectedProduct.setDiscountPercent(this.presenter.getDiscountPercent());
                this.selectedProduct.setDiscountFlag(this.presenter.getDiscountFlag());
                this.selectedProduct.setCreatedDate(this.deviceSettings.getBookKeepingStartInDate());
                this.selectedProduct.setListCustomFields(this.presenter.getListItemCustomFields());
                // With opening stock on, blank fields become 0. A value that fails to parse ends
                // the try early, so the minimum stock keeps whatever the new entity held when the
                // opening stock text is the one that fails. setEnableInvoice runs either way.
                if (this.openingStockSwitch.isChecked()) {
                    String minStockText = this.minStockInput.getText().toString().trim();
                    String openingStockText = this.openingStockInput.getText().toString().trim();
                    try {
                        if (Utils.isStringNotNull(openingStockText)) {
                            this.selectedProduct.setOpeningStockQty(Utils.convertStringToDouble(this.deviceSettings.getCurrencyFormat(), openingStockText, 12));
                        } else {
                            this.selectedProduct.setOpeningStockQty(0.0);
                        }
                        if (Utils.isStringNotNull(minStockText)) {
                            this.selectedProduct.setMinStockQty(Utils.convertStringToDouble(this.deviceSettings.getCurrencyFormat(), minStockText, 12));
                        } else {
                            this.selectedProduct.setMinStockQty(0.0);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    this.selectedProduct.setEnableInvoice(this.openingStockSwitch.isChecked());
                } else {
                    this.selectedProduct.setCreatedDate(this.deviceSettings.getBookKeepingStartInDate());
                    this.selectedProduct.setOpeningStockQty(0.0);
                    this.selectedProduct.setMinStockQty(0.0);
                    this.selectedProduct.setEnableInvoice(this.openingStockSwitch.isChecked());
                }
                this.selectedProduct.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(this.getActivity(), "ProductEntity"));
                new Thread(() -> this.insertNewProduct()).start();
                this.productListAdapter.notifyDataSetChanged();
                return;
            }
            // Reached when matchExistingProduct returns true; the form values are copied onto
            // selectedProduct and it is added to the cart.
            this.collectListItemCustomFields();
            this.selectedProduct.setDescription(this.descriptionInput.getText().toString().trim());
            this.selectedProduct.setBarcode(this.barcodeInput.getText().toString().trim());
            this.selectedProduct.setUnit(this.unitInput.getText().toString().trim());
            this.selectedProduct.setRate(this.presenter.getRate());
            this.selectedProduct.setAppliedProductTaxList(this.getAppliedTaxes());
            this.selectedProduct.setQty(this.presenter.getQuantity());
            this.selectedProduct.setTotal(this.presenter.getTotal());
            this.selectedProduct.setDiscountAmount(this.presenter.getDiscountAmount());
            this.selectedProduct.setDiscountPercent(this.presenter.getDiscountPercent());
            this.selectedProduct.setDiscountFlag(this.presenter.getDiscountFlag());
            this.selectedProduct.setListCustomFields(this.presenter.getListItemCustomFields());
            this.addProduct(this.selectedProduct);
        }
        this.productListAdapter.notifyDataSetChanged();
    }

    /**
     * Ceiling moves toward positive infinity, so for a negative amount "up" means toward zero:
     * -12.3 with step 1 gives -12.
     */
    private double roundUpToNearest(double amount, double factor) {
        return Math.ceil(amount / factor) * factor;
    }

    /**
     * The name is captured when the dialog is built. The dialog cannot be cancelled, so one of the
     * two buttons must be chosen.
     */
    private void confirmAddClient() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        String name = this.accountNameInput.getText().toString().trim();
        builder.setMessage(name + " " + this.getString(2131888138)).setCancelable(false).setPositiveButton(this.getString(2131889516), (dialog, id) -> {
            this.startAddClient(name, dialog, id);
        }).setNegativeButton(this.getString(2131888369), (dialog, id) -> {
            this.clearClientSearch(dialog, id);
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(this.getString(2131888117));
        alertDialog.show();
    }

    /**
     * Floor moves toward negative infinity: 12.7 with step 5 gives 10, and -12.3 with step 1 gives
     * -13.
     */
    private double roundDownToNearest(double amount, double factor) {
        return Math.floor(amount / factor) * factor;
    }

    /**
     * barcodeFormats doubles as the one-time setup flag: the decoder, intent and callback are set
     * only on the first call, and later calls just show the camera again. While the camera shows,
     * the cart list is hidden and the empty-cart layout is shown.
     */
    private void showBarcodeScanner() {
        if (!Utils.isObjNotNull(this.barcodeFormats)) {
            this.barcodeFormats = Utils.getBarcodeFormatList();
            this.barcodeView.getBarcodeView().setDecoderFactory(new X1.j_2(this.barcodeFormats));
            this.barcodeView.e(this.getActivity().getIntent());
            this.barcodeView.b(this.barcodeCallback);
        }

        this.barcodeView.setVisibility(View.VISIBLE);
        this.barcodeView.h();
        this.cameraLayout.setVisibility(View.VISIBLE);
        this.cartContainer.setVisibility(View.GONE);
        this.emptyCartLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The entered amount is read from the field only when isTaxExempt is true and at least one
     * product is listed. With an empty product list it is forced to "0". Totals are recalculated
     * in every case.
     */
    private void applyReceivedAmount() {
        if (this.presenter.isTaxExempt()) {
            if (this.products.size() > 0) {
                this.presenter.setAmountEntered(this.discountAmountEdit.getText().toString().trim());
            } else {
                this.presenter.setAmountEntered("0");
            }
        }

        this.presenter.recalculateTotals();
    }

    private void setupScreen() {
        this.decimalSeparator = Utils.getdecimalSeparator(this.deviceSettings.getCurrencyFormat());
        this.setupAccountInput();
        this.setupDiscountSpinner();
        if (this.deviceSettings.isInventoryEnable()) {
            this.stockLayout.setVisibility(View.VISIBLE);
        }
        this.setDiscountMode(this.deviceSettings.getDiscountTypeSetting());
        this.setAccountMode(0);
        // A payment tracking setting of 0 hides the client section and shows the payment layout
        // instead.
        if (this.deviceSettings.getInvoicePaymentTracking() == 0) {
            this.clientSection.setVisibility(View.GONE);
            this.paymentLayout.setVisibility(View.VISIBLE);
        }
        this.setupClientList();
        this.dateLabel.setText(this.formatDate(this.deviceSettings.getBookKeepingStartInDate()));
        this.customFieldAdapter = new SimpleStringAdapter(this.context);
        this.setupItemRecycler();
        this.setupTaxAdapter();
        this.setupItemsList();
        this.setupLedgerRecycler();
        this.setupLineItemList();
        this.setupCustomFields();
        this.presenter.getAccountsLiveData().j(this.getViewLifecycleOwner(), this.accountListObserver);
        this.presenter.getProductsSource().j(this.getViewLifecycleOwner(), this.productSearchObserver);
        this.presenter.getAvailableProductsLiveData().j(this.getViewLifecycleOwner(), this.productListObserver);
        this.presenter.getTaxesLiveData().j(this.getViewLifecycleOwner(), this.taxObserver);
        this.presenter.getTaxDiscountLiveData().j(this.getViewLifecycleOwner(), this.secondaryTaxObserver);
        this.presenter.getOtherChargesLiveData().j(this.getViewLifecycleOwner(), this.otherChargeObserver);
        this.presenter.getCustomFieldsLiveData().j(this.getViewLifecycleOwner(), this.customFieldObserver);
        this.presenter.getListItemCustomFieldsLiveData().j(this.getViewLifecycleOwner(), this.listItemCustomFieldObserver);
        this.setupAmountInputs();
        this.setupInputWatchers();
        this.setupDiscountWatchers();
        this.setupAmountWatchers();
        this.setupClientAutoComplete();
        this.dismissDatePicker();
        this.restoreInvoiceNumber();
        this.presenter.recalculateTotals();
        this.presenter.getItemTypeLiveData().j(this.getViewLifecycleOwner(), this.countObserver);
        this.presenter.getProductsLiveData().j(this.getViewLifecycleOwner(), this.productTotalsObserver);
        this.presenter.getClientsLiveData().j(this.getViewLifecycleOwner(), this.clientListObserver);
        this.presenter.getTermsLiveData().j(this.getViewLifecycleOwner(), this.messageObserver);
        this.populateForm();
        this.setDueDateOption(this.findOverdueOptionIndex());
        // Only the first true check among isAdvanceApplied, isSaving, isEditMode and
        // isDiscountEnabled takes effect. Terms are loaded and list visibility updated only when
        // none is true.
        if (this.presenter.isAdvanceApplied()) {
            this.presenter.loadTaxesAsync();
            this.presenter.getSaleLiveData().j(this.getViewLifecycleOwner(), this.salesObserver);
        } else if (this.presenter.isSaving()) {
            this.presenter.recalculateAsync();
            this.presenter.getSaleUpdateLiveData().j(this.getViewLifecycleOwner(), this.invoiceObserver);
        } else if (this.presenter.isEditMode()) {
            this.presenter.getDiscountLiveData().j(this.getViewLifecycleOwner(), this.discountObserver);
            this.presenter.refreshTaxesAsync();
            // In edit mode the check box keeps its state but cannot be clicked and is dimmed to
            // half opacity; the discount branch below also unchecks it.
            this.checkBox.setClickable(false);
            this.checkBox.setAlpha(0.5F);
        } else if (this.presenter.isDiscountEnabled()) {
            this.checkBox.setChecked(false);
            this.checkBox.setClickable(false);
            this.checkBox.setAlpha(0.5F);
            this.presenter.getDiscountLiveData().j(this.getViewLifecycleOwner(), this.discountObserver);
            this.presenter.loadAccountsAsync();
        } else {
            this.presenter.loadTermsAndConditions();
            this.updateListVisibility();
        }

        // With a scanner enabled, the barcode field is emptied and hidden while its container
        // stays visible.
        if (this.deviceSettings.isBarcodeScannerEnable()) {
            this.barcodeInput.setText("");
            this.barcodeInput.setError(null);
            this.barcodeInputLayout.setVisibility(View.VISIBLE);
            this.barcodeInput.setVisibility(View.GONE);
        }

    }

    /**
     * Not cancellable: the user must either confirm or decline.
     */
    private void showExitConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setCancelable(false);
        builder.setTitle(this.getString(2131887043));
        builder.setMessage(this.getString(2131887095));
        builder.setPositiveButton(this.getString(2131889516), (dialog, id) -> {
            this.resetAfterConfirm(dialog, id);
        });
        builder.setNegativeButton(this.getString(2131888369), (dialog, id) -> {
            dismissDialog(dialog, id);
        });
        builder.show();
    }

}
