/*
 * Runs the purchase entry screen. It collects a client, product lines, a discount, a round-off, a
 * due date, attachments and a signature, and hands each value to the activity-scoped
 * PurchaseViewModel, which does the arithmetic and saving. onCreateView binds the views and
 * obtains the view model. Each emission of getSaveStatus2 then runs populateFromSettings, which
 * builds the adapters before it registers the LiveData observers that feed them. Edits flow one
 * way: a text watcher or dialog callback pushes a value to the presenter and calls
 * calculateValues, and the calculated-values LiveData comes back through bindCalculatedTotals to
 * the total labels. Product lines live in selectedProducts, and adds, scans and edits pass a stock
 * delta to presenter.addAmount for inventory-tracked products, which deletion reverses by the
 * line's quantity.
 */
package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.ProductLineItemDialog;
import app.dialogs.FormatNoDialog;
import app.dialogs.MessageDialogFragment2;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;


import app.adapters.CustomFieldAdapter2;
import app.adapters.InvoiceCustomFieldAdapter;
import app.adapters.OtherChargeAdapter;
import app.adapters.ProductListAdapter2;
import app.adapters.ProductListAdapter3;
import app.adapters.SimpleStringAdapter;

import app.viewmodel.PurchaseViewModel;



import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.CompoundButton;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import java.util.Date;
import app.adapters.ProductTaxAdapter;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.journeyapps.barcodescanner.ScanIntentResult;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import java.io.File;
import java.util.Collections;
import java.util.Objects;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import app.adapters.ProductSearchAdapter2;
import app.dialogs.DatePickerFragment2;
import androidx.appcompat.app.AlertDialog;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.google.gson.Gson;
import java.util.Arrays;
import com.cydanex.bookkeeping.models.RoundOff;
import androidx.activity.result.ActivityResultLauncher;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ListView;
import app.adapters.ClientArrayAdapter;
import com.cydanex.bookkeeping.activities.ListItemAddCustomFieldsActivity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import app.adapters.ProductListAdapter;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.DatePicker;
import androidx.lifecycle.ViewModelProvider;
import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.activities.AccountSelectionActivity;
import com.cydanex.bookkeeping.activities.AddCustomFieldActivity;
import com.cydanex.bookkeeping.activities.AttachmentActivity;
import com.cydanex.bookkeeping.activities.ClientSignatureActivity;
import com.cydanex.bookkeeping.activities.InvoiceHeaderFooterActivity;
import com.cydanex.bookkeeping.activities.OtherChargeActivity;
import com.cydanex.bookkeeping.activities.ShowAndHideFieldActivity;
import com.cydanex.bookkeeping.activities.TaxAndDiscountSettingActivity;
import com.cydanex.bookkeeping.activities.TermsAndConditionActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import java.util.Calendar;

/**
 * Implements the callback interfaces of the dialogs, adapters and pickers it opens, so each of
 * them reports back by calling methods on this fragment. Many handlers below are therefore entered
 * from dialogs or adapters rather than from this class's own code.
 */
public class ProductEntryFragment extends Fragment
        implements DialogActions,
        QuantityListener,
        DatePickerDialog.OnDateSetListener,
        ProductLineItemDialog.ItemActionListener,
        com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface,
        RoundOffDialog.RoundOffListener,
        TransactionSettingTypeDialog.TransactionNoTypeClick,
        FormatNoDialog.SaveCallback,
        BarcodeScannerDialog.ScannerCallback, MessageDialogFragment2.MessageListener, RefreshAction, View.OnClickListener {

    /**
     * Tag for the verbose logs written through Utils.printLogVerbose, and also the tag under which
     * showPaymentTermsDialog shows the scanner-choice dialog.
     */
    private static final String LOG_TAG = "k6";
    /**
     * This field is static, so every instance of this fragment shares one date-picker target.
     *
     * 0 = the create date is being picked, 1 = the due date is being picked
     */
    private static int datePickerTarget;

    TextInputLayout dateInputLayout;
    ImageView addAttachmentIcon;
    TextView amountInput2;
    /**
     * Stays null until showBarcodeScanner first runs. That null check is what makes the camera
     * decoder, the intent setup and the continuous-decode callback get installed only once per
     * view.
     */
    private Collection<BarcodeFormat> barcodeFormats;
    TextView dueLabel;
    TextView attachmentLabel;
    ScanningIndicator bluetoothScanIndicator;
    TextInputLayout amountInputLayout;
    TextView attachmentCountLabel;
    ScanningIndicator cameraScanIndicator;
    // ===== VIEWS =====
    //
    // Product input fields
    AutoCompleteTextView productNameInput;
    // Product list
    RecyclerView productRecycler;
    LinearLayout detailsSection;
    DecimalEditText costInput;
    LinearLayout attachmentContainer;
    LinearLayout extraContainerTwo;
    /**
     * Adapter for the other-charge rows in chargesList. It is created in setupSuggestionList and
     * filled by otherChargesLiveData, so it must exist before that observer is registered.
     */
    private OtherChargeAdapter productSuggestionAdapter;
    DecimalEditText discountInput;
    LinearLayout layoutCategory;
    LinearLayout amountContainer;
    private List<OtherChargeEntity> otherCharges;
    LinearLayout viewAddProduct;
    View divider;
    RelativeLayout accountRow;
    LinearLayout customFieldsRow;
    EditText noteInput;
    LinearLayout discountLayout;
    TextView customFieldsToggle;
    ConstraintLayout contentLayout;
    EditText referenceInput;
    View builtInDivider;
    LinearLayout additionalDetailsContainer;
    CustomFieldAdapter2 customFieldAdapter;
    ImageView addIcon;
    LinearLayout layoutAddProduct;
    RecyclerView attachmentRecycler;
    RecyclerView chargesList;
    TextView labelReference;
    RelativeLayout dashboardPanel;
    RelativeLayout cameraRow;
    SwitchCompat enableInvoiceSwitch;
    RelativeLayout dashboardTitleRow;
    TextView addressText;
    View contentView;
    LinearLayout productSection;
    RelativeLayout attachmentRow;
    LinearLayout bottomLayout;
    DecimalEditText discountAmountInput;
    RelativeLayout balanceLayout;
    TextView bookKeepingStartDateText;
    DecimalEditText advanceInput;
    DecimalEditText minStockInput;
    AccountAutoCompleteView paymentAccountDropdown;
    DecimalEditText maxStockInput;
    RecyclerView chargesList2;
    DecimalEditText reorderLevelInput;
    TextView signatureLabel;
    /**
     * The client matched to the text in clientInput, or null when the text matches none. The
     * client text watcher, a dropdown pick and the add-client result all replace it, and
     * validateClient reads it when the form is saved.
     */
    private ClientEntity selectedClient;
    LinearLayout displaySection;
    LinearLayout paymentModeSection;
    /**
     * Created in initDefaults on the main thread, so the Runnables that background saves post
     * through it run back on the main thread, where views may be touched.
     */
    private Handler mainHandler;
    RelativeLayout barcodeLayout;
    TextView emailView;
    // Context and resources
    private Context context;
    TextView previousBalanceText;
    TextView balanceLabel;
    RelativeLayout attachmentContainer2;
    DecimalEditText paidAmountInput;
    LinearLayout otherChargesSection;
    RadioButton percentRadio;
    // Selected product/client for new entry
    private ProductEntity selectedProduct;
    LinearLayout chargesContainer;
    RadioButton amountRadio;
    /**
     * Device settings taken from the presenter. Most methods dereference this without a null
     * check, so it must be set before populateFromSettings, the watchers or any scan path run.
     * applyFieldVisibility reloads it whenever the app settings change.
     */
    private DeviceSettingEntity deviceSettings2;
    TextView codeText;
    NestedScrollView contentScroll;
    AccountAutoCompleteView accountDropdown;
    TextView balanceDueText;
    /**
     * Raw currency-format flag from the settings, passed next to the separator in currencyFormat
     * when percentage text is validated.
     */
    private int currencyFormat2;
    TextView addressView;
    TextView addButton;
    LinearLayout refNoSection;
    LinearLayout bottomBarSection;
    RelativeLayout barcodeInputLayout2;
    EditText referenceInput2;
    TextView totalText;
    LinearLayout notesSection;
    TextView dateLabel;
    LinearLayout imagesSection;
    LinearLayout barcodeButtonLayout;
    /**
     * Adapter that lists selectedProducts in productRecycler. Every path that changes the product
     * lines calls setProducts on it with the current list.
     */
    private ProductTaxAdapter productListAdapter;
    DecimalEditText quantityInput;
    TextView additionalDetailsToggle;
    LinearLayout attachmentSection2;
    /**
     * Taxes for the itemAdapter, delivered by secondTaxesObserver. populateFromPurchase and its
     * due-date variant merge the saved purchase's taxes into this list in place, so it must
     * already be filled when a saved purchase loads.
     */
    private List<TaxEntity> taxEntities;
    TextView discountText;
    TextView customFieldsArrow;
    LinearLayout discountSection;
    /**
     * Taxes for the paymentAdapter, delivered by taxesLiveData. getSelectedTaxEntities copies the
     * selected ones onto each new product line, and the line edit dialog gets the whole list.
     */
    private List<TaxEntity> secondaryTaxEntities;
    TextView itemCountText;
    RecyclerView dashboardRecycler;
    // Presenter
    PurchaseViewModel presenter;
    DecimalEditText discountPercentEdit;
    TextView currencyText;
    TextView dateTypeLabel;
    // Adapters
    private ProductListAdapter3 itemAdapter;
    TextView amountDueText;
    TextView dueDateLabel;
    TextView dateValueText;
    private ProductListAdapter3 paymentAdapter;
    RecyclerView itemsRecycler;
    RelativeLayout customLayout;
    RelativeLayout extraChargeSection;
    private boolean isSecondaryTaxSelected;
    AutoCompleteTextView clientInput;
    TextView dateLabel2;
    LinearLayout addressSection;
    SimpleStringAdapter dashboardAdapter;
    // Inventory fields
    LinearLayout inventoryLayout;
    TextView attachButton;
    // here we need to add the customized Barcode scan view
    DecoratedBarcodeView barcodeView;
    LinearLayout viewDashboard;
    TextView attachmentCountText;
    LinearLayout customFieldsSection;
    DecimalEditText quantityInput2;
    TextView balanceLabel2;
    LinearLayout discountRow;
    /**
     * Adapter for the invoice-level custom fields in attachmentRecycler, filled by
     * customFieldsLiveData.
     */
    private InvoiceCustomFieldAdapter attachmentAdapter;
    CheckBox discountCheckBox;
    EditText amountInput;
    TextView formatNoLabel;
    private List<InvoiceCustomFieldModel> customFields2;
    TextView dueDateText;
    TextView balanceText;
    TextView formatNoText;
    private List<ListItemCustomFieldModel> customFields;
    TextView emailView2;
    TextView customerNameText;
    EditText barcodeInput;
    TextView addressView2;
    EditText referenceInput3;
    LinearLayout layoutDateRow;
    TextView bankLabel;
    TextView cashLabel;
    // Barcode scanning layout
    LinearLayout barcodeLayout3;
    TextView paidText;
    ImageView attachIcon;
    TextView scanTipText;
    private ArrayAdapter popupAdapter;
    TextView chargesTotalText;
    ImageView dateIcon;
    View scannerDivider;
    LinearLayout barcodeLayout2;
    LinearLayout barcodeLayout4;
    EditText descriptionInput;
    /**
     * Set to true when the save-status LiveData reports a non-zero value. After that the create
     * date cannot be changed and onDecrement no longer opens the line edit dialog.
     */
    private boolean isLockedByOrganisation;
    TextView previousBalanceLabel;
    TextView accountNameText;
    RelativeLayout cameraPreviewRow;
    RecyclerView dashboardRecycler2;
    TextView chargesLabel;
    RelativeLayout discountValueRow;
    LinearLayout dashboardPanel2;
    ImageView addAccountIcon;
    RelativeLayout bluetoothRow;

    // ===== STATE =====
    //
    // Data
    private final int clientCount = 444;
    /**
     * Last text typed into clientInput that was neither empty nor equal to one fixed string
     * resource. It is kept so that picking the add-client row passes this name on to
     * AddClientActivity.
     */
    private String accountsFieldText = "";
    private int formTypeCode = 101;
    /**
     * Client list from clientsLiveData. setupClientDropdown puts a synthetic entry of client type
     * 5 at index 0, which onSuggestionSelected treats as the add-client action.
     */
    private List<ClientEntity> clients = new ArrayList<>();
    /**
     * Products set by setOriginalProducts from getStockProducts. saveProduct2 consults it only
     * after no match was found in allProducts3, to ask before saving a product with that name.
     */
    private List<ProductEntity> allProducts2 = new ArrayList<>();
    /**
     * Product list from getAllProducts. It is the source for the name autocomplete, barcode
     * lookup, name matching in saveProduct2, and clearing the selection when the typed name
     * changes.
     */
    private List<ProductEntity> allProducts3 = new ArrayList<>();
    /**
     * Decimal separator derived from the currency-format setting in populateFromSettings. The text
     * validators use it, and a lone separator counts as zero in the amount watchers.
     */
    private String currencyFormat = ".";
    /**
     * Same value as the literal 1507 under which openAddClient and onSuggestionSelected start
     * AddClientActivity, and which onActivityResult handles as the client result.
     */
    private final int requestCodeAccount = 1507;
    private final int requestCodeTax = 333;
    private final int requestCodeProduct = 223;
    /**
     * The purchase lines. productsLiveDataExtra replaces the list wholesale. Scan, add, edit and
     * delete handlers change it in place and then push it to the presenter or the adapters.
     */
    private List<ProductEntity> selectedProducts = new ArrayList<>();
    /**
     * Sent as JSON under tAndCList when the terms screen opens.
     */
    List<String> itemNames = new ArrayList<>();
    /**
     * Total last computed by recalculateTotals: rounded subtotal plus net tax plus the signed
     * round-off, rounded to 2 decimals.
     */
    private double totalAmount = 0.0;
    /**
     * Due-date option labels loaded in initDefaults from a string-array resource. The index of a
     * label is the option number used by setDueDateOption, setDueDate, getOverduePeriodIndex and
     * the option popup.
     */
    private ArrayList<String> attachmentNames = null;
    private int clientCount3 = 300;
    /**
     * Holds the due-date option last passed to setDueDateOption.
     *
     * A value of 2 makes readDueDate treat dateValueText as a due date.
     */
    private int currentIndex = 0;
    private List<TaxAccountDetailEntity> tadList = new ArrayList<>();
    /**
     * True means the next built-in camera result is accepted. The barcode callback sets it to
     * false after taking one result.
     *
     * Set to true only by BuiltInScanDelayTask.onPostExecute.
     */
    private boolean builtInScanDone = true;
    /**
     * Gate for handleBarcodeScan and for the scanner reset in the code-scanner click. It is set
     * from the app setting in applyDeviceSettings.
     */
    private boolean barcodeScannerEnabled = false;
    /**
     * When true, the next onDeviceModeSelected only stores the always-ask choice, opens the chosen
     * scanner type through selectScannerType, and clears the flag.
     */
    private boolean askScannerPending = false;
    private boolean isPaymentAllowed = false;
    /**
     * Most recent scanned code. It is cleared after a match but kept after a miss, so the OK
     * button of the not-found dialog can copy it into barcodeInput for creating a product.
     */
    private String lastScannedBarcode = "";
    /**
     * Products returned by presenter.copyProducts for the list in allProducts3.
     * checkBarcodeConflict scans it for duplicate barcodes and names.
     */
    private List<ProductEntity> allProducts = new ArrayList<>();

    private Observer<List<ProductEntity>> productsLiveData = products -> setProductList(products);
    /**
     * Replaces the client list and rewrites each organisation name in place through
     * Utils.getAccountName. It then rebuilds the dropdown, which inserts the add-client row at the
     * top.
     */
    private Observer<List<ClientEntity>> clientsLiveData = new Observer<List<ClientEntity>>() {
        @Override
        public void onChanged(List<ClientEntity> clientEntities) {
            if (Utils.isObjNotNull(clientEntities)) {
                clients = clientEntities;
                int recordSize = clients.size();
                for (int i = 0; i < recordSize; i++) {
                    clients.get(i).setOrgName(Utils.getAccountName(getActivity(), clients.get(i).getOrgName()));
                }
                setupClientDropdown();
            }
        }
    };
    private Observer<List<ProductEntity>> filteredProductsObserver = products -> setOriginalProducts(products);

    /**
     * The first account of a non-empty list becomes the presenter's purchase account and is shown.
     * An empty or null list leaves the current account unchanged.
     */
    private Observer<List<AccountsEntity>> accountsLiveData = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            if (Utils.isObjNotNull(accountsEntities) && !accountsEntities.isEmpty()) {
                presenter.setAccount((accountsEntities.get(0)));
                showAccountName(accountsEntities.get(0));
            }
        }
    };
    private Observer<List<PaymentLinkModel>> paymentLinksObserver = list -> updateTaxVisibility(list);
    /**
     * Focus handling for clientInput. Gaining focus shows the suggestion list, and losing it runs
     * validateClient(false), which may open the add-client confirmation when the text matches no
     * client.
     */
    private View.OnFocusChangeListener clientFocusListener = new View.OnFocusChangeListener() {
        // Shows the client suggestions only while the fragment and its activity are still alive
        private void showClientDropDown() {
            try {
                // showDropDown needs a window token, so it is skipped once the view is detached or
                // the fragment or its activity is going away, instead of failing.
                if (clientInput.isAttachedToWindow() && isAdded() && !requireActivity().isFinishing()
                        && !requireActivity().isDestroyed()) {
                    clientInput.showDropDown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            try {
                if (hasFocus) {
                    if (clientInput.isAttachedToWindow()) {
                        // Posting defers the dropdown until the focus change has been handled and
                        // the view is laid out.
                        clientInput.post(() -> showClientDropDown());
                    }
                } else {
                    // With showError false, an empty client field produces no toast here; an
                    // unmatched name still opens the confirmation dialog.
                    validateClient(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Fills secondaryTaxEntities for the paymentAdapter, localizing each tax name in place. Note
     * the crossed naming: this observer feeds secondaryTaxEntities, while secondTaxesObserver
     * feeds taxEntities.
     */
    private Observer<List<TaxEntity>> taxesLiveData = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                secondaryTaxEntities = taxEntities;
                int recordSize = secondaryTaxEntities.size();
                for (int i = 0; i < recordSize; i++) {
                    secondaryTaxEntities.get(i).setTaxName(Utils.getAccountName(getActivity(), secondaryTaxEntities.get(i).getTaxName()));
                }
                paymentAdapter.setTaxItemList(secondaryTaxEntities);
            }
        }
    };
    /**
     * Fills taxEntities for the itemAdapter, localizing each tax name in place. itemAdapter must
     * exist before this fires, which populateFromSettings ensures by building it first.
     */
    private Observer<List<TaxEntity>> secondTaxesObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                ProductEntryFragment.this.taxEntities = taxEntities;
                int recordSize = ProductEntryFragment.this.taxEntities.size();
                for (int i = 0; i < recordSize; i++) {
                    ProductEntryFragment.this.taxEntities.get(i).setTaxName(Utils.getAccountName(getActivity(), ProductEntryFragment.this.taxEntities.get(i).getTaxName()));
                }
                itemAdapter.setTaxItemList(ProductEntryFragment.this.taxEntities);
            }
        }
    };
    /**
     * Invoice-level custom fields go to attachmentAdapter, which setupAttachmentList creates
     * before this observer is registered.
     */
    private Observer<List<InvoiceCustomFieldModel>> customFieldsLiveData = new Observer<List<InvoiceCustomFieldModel>>() {
        @Override
        public void onChanged(List<InvoiceCustomFieldModel> invoiceCustomFieldModels) {
            if (Utils.isObjNotNull(invoiceCustomFieldModels)) {
                customFields2 = invoiceCustomFieldModels;
                attachmentAdapter.setFields(customFields2);
            }
        }
    };
    /**
     * An empty list shows customFieldsRow and hides contentLayout; a non-empty list does the
     * reverse. Both views open the same custom-field screen, as set in
     * setCustomFieldClickListeners.
     */
    private final Observer<List<ListItemCustomFieldModel>> listCustomFieldsObserver = new Observer<List<ListItemCustomFieldModel>>() {
        @Override
        public void onChanged(List<ListItemCustomFieldModel> customFields) {
            if (Utils.isObjNotNull(customFields)) {
                ProductEntryFragment.this.customFields = customFields;
                if (ProductEntryFragment.this.customFields.size() == 0) {
                    contentLayout.setVisibility(View.GONE);
                    customFieldsRow.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    customFieldsRow.setVisibility(View.GONE);
                }
                customFieldAdapter.setFieldModels(ProductEntryFragment.this.customFields);
            }
        }
    };
    /**
     * The presenter's product list replaces selectedProducts here, then totals are recalculated.
     * The line-count badge shows only when the manual-amount checkbox is unchecked and at least
     * one line exists.
     */
    private Observer<List<ProductEntity>> productsLiveDataExtra = new Observer<List<ProductEntity>>() {
        @Override
        public void onChanged(List<ProductEntity> productEntities) {
            if (Utils.isObjNotNull(productEntities)) {
                selectedProducts = productEntities;
                productListAdapter.setProducts(selectedProducts);
                presenter.calculateValues();
                itemAdapter.notifyDataSetChanged();
                if (!discountCheckBox.isChecked() && productEntities.size() > 0) {
                    itemCountText.setText(String.valueOf(productEntities.size()));
                    itemCountText.setVisibility(View.VISIBLE);
                } else {
                    itemCountText.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Any non-null list of linked payments triggers a recalculation, since payments change the
     * paid and balance amounts.
     */
    private Observer<List<PaymentLinkModel>> linkedPaymentsObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModelList) {
            if (Utils.isObjNotNull(paymentLinkModelList)) {
                presenter.calculateValues();
            }
        }
    };
    /**
     * Used when presenter.isTaxApplicable() is true. It loads the full purchase including its due
     * date, linked payments and client.
     */
    private Observer<PurchaseEntity> purchaseLiveData = entity -> populateFromPurchaseWithDueDate(entity);
    /**
     * Used in the isSubmitting branch of populateFromSettings. It restores a purchase without its
     * due date or client.
     */
    private Observer<PurchaseEntity> purchaseLiveDataAlt = entity -> populateFromPurchase(entity);
    private Observer<List<String>> stringsLiveData = new TermsListObserver(this);
    /**
     * Other charges go to productSuggestionAdapter, which setupSuggestionList creates before this
     * observer is registered.
     */
    private final Observer<List<OtherChargeEntity>> otherChargesLiveData = new Observer<List<OtherChargeEntity>>() {
        @Override
        public void onChanged(List<OtherChargeEntity> otherCharges) {
            if (Utils.isObjNotNull(otherCharges)) {
                ProductEntryFragment.this.otherCharges = otherCharges;
                productSuggestionAdapter.setCharges(ProductEntryFragment.this.otherCharges);
            }
        }
    };
    private Observer<DiscountEntity> discountLiveData = entity -> populateDiscountFields(entity);

    /**
     * Registered at field initialization because registerForActivityResult must be called before
     * the fragment is created. Any result from the launched screen, whatever its result code,
     * leads to requestBluetoothPermission.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    try {
                        requestBluetoothPermission();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            }
    );
    /**
     * The system permission result for BLUETOOTH_CONNECT goes to handleBluetoothResult; a denial
     * does nothing.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> handleBluetoothResult(granted));
    /**
     * Continuous decode callback for the embedded camera view. It takes one code at a time:
     * builtInScanDone closes the gate here and BuiltInScanDelayTask reopens it.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            try {
                Log.d("barcodeScanner", "BarcodeCallBack : ");
                // Only the first scan is taken until scanning is enabled again
                if (result.getText() == null || !builtInScanDone) {
                    return;
                }
                // The camera is paused and the gate closed before the lookup, so frames decoded
                // while the line is added are ignored.
                barcodeView.pause();
                builtInScanDone = false;
                lastScannedBarcode = result.getText();
                barcodeView.setStatusText(result.getText());
                ArrayList<String> codes = new ArrayList<>();
                codes.add(result.getText());
                addProductsOnBarcodeScan(codes);
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    };
    /**
     * Full-screen scan. A cancelled scan returns null contents and changes nothing; otherwise
     * fillBarcodeFromResult puts the code into barcodeInput.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeScanLauncher = registerForActivityResult(new ScanContract(), result -> fillBarcodeFromResult(result));

    /**
     * Continues the Bluetooth permission flow. With permission granted and an adapter present and
     * enabled, scanner mode opens; otherwise the system enable-Bluetooth screen is started. Its
     * failure is only logged.
     */
    private void handleBluetoothResult(Boolean result) {
        try {
            if (result) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // The condition holds only when an adapter exists and is enabled.
                if (Utils.isObjNotNull(bluetoothAdapter) && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                    showScannerMode();
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    try {
                        startActivity(enableBtIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private void setupProductsRecycler() {
        // Line adapter for chargesList2 whose dialog callbacks do nothing, so taps on its rows
        // report nothing back here.
        paymentAdapter = new ProductListAdapter3(context, new DialogActions() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemClicked(String itemValue, int itemId) {

            }
        }, deviceSettings2);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        chargesList2.setLayoutManager(llm);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // scrolling inside it.
        chargesList2.setNestedScrollingEnabled(false);
        chargesList2.setAdapter(paymentAdapter);
    }

    private void fillBarcodeFromResult(ScanIntentResult result) {
        // Requesting focus after setText leaves the cursor on the filled code. The barcodeInput
        // watcher has already swapped the button row for the text field.
        if (result.getContents() != null) {
            String scannedCode = result.getContents();
            barcodeInput.setText(scannedCode);
            barcodeInput.requestFocus();
        }
    }

    /**
     * Mode 1 shows productSection and clears its inputs; mode 0 shows paymentModeSection and
     * clears the other pair; any other value hides both and clears all four. Clearing a field also
     * runs its text watcher.
     */
    private void setPaymentMode(int mode) {
        presenter.setSelectedPosition(mode);
        if (mode == 1) {
            quantityInput.setText("");
            discountPercentEdit.setText("");
            productSection.setVisibility(View.VISIBLE);
            paymentModeSection.setVisibility(View.GONE);
        } else if (mode == 0) {
            discountAmountInput.setText("");
            advanceInput.setText("");
            productSection.setVisibility(View.GONE);
            paymentModeSection.setVisibility(View.VISIBLE);
        } else {
            quantityInput.setText("");
            discountPercentEdit.setText("");
            discountAmountInput.setText("");
            advanceInput.setText("");
            productSection.setVisibility(View.GONE);
            paymentModeSection.setVisibility(View.GONE);
        }
    }


    LinearLayout bluetoothLayout;

    LinearLayout addProductLayout, barcodeInputLayout;

    LinearLayout attachmentSection;

    DecimalEditText adjustmentInput;

    TextView dashboardTitle, referenceLabel;

    ImageView attachmentIcon;


    private void setupQuantityListeners() {

        // The key listener limits typed characters to those allowed for quantities and amounts by
        // the current settings.
        discountPercentEdit.setKeyListener(DigitsKeyListener.getInstance(
                Utils.getValidNumbersDigitsForQtyAmount(deviceSettings2)));

        discountPercentEdit.addTextChangedListener(new TextWatcher() {
            // Text before the edit, captured in beforeTextChanged, so the validator can compare
            // old and new input.
            String previousPercentage = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousPercentage = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result means the new text was rejected and replaced. setText runs
                // this watcher again with the replacement, and only a null result reaches the
                // presenter.
                String modifiedPercentage = Utils.getValidPercentageArgumentsToEnter(
                        s.toString(),   // number to check
                        previousPercentage,   // previous number
                        currencyFormat, currencyFormat2);

                if (modifiedPercentage != null) {
                    discountPercentEdit.setText(modifiedPercentage);
                    discountPercentEdit.setSelection(modifiedPercentage.length());
                } else {
                    // An empty field or a lone "." is sent as "0" so a half-typed value never
                    // reaches the presenter as a parse input.
                    if (s.toString().equals("") || s.toString().equals(".")) {
                        presenter.setDiscountPercentage("0");
                    } else {
                        Utils.printLogVerbose(LOG_TAG, "ChangedListener() Update: " + s.toString());
                        presenter.setDiscountPercentage(s.toString());
                    }
                    presenter.calculateValues();
                    itemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A negative grand total only produces a warning toast; the discount stays
                // applied.
                if (presenter.computeGrandTotal() < 0)
                    Utils.showToastMsg(context, context.getString(R.string.discount_warning_msg));
            }
        });


        discountInput.setKeyListener(DigitsKeyListener.getInstance(
                Utils.getValidNumbersDigitsForQtyAmount(deviceSettings2)));

        discountInput.addTextChangedListener(new TextWatcher() {
            String previousPercentage = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousPercentage = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the percentage watcher, this one only validates here. The presenter
                // update waits for afterTextChanged, once the text is final.
                String modifiedPercentage = Utils.getValidArgumentsToEnter(
                        s.toString(),   // number to check
                        previousPercentage,   // previous number
                        currencyFormat);

                if (modifiedPercentage != null) {
                    discountInput.setText(modifiedPercentage);
                    discountInput.setSelection(modifiedPercentage.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With the manual-amount checkbox checked, a discount needs a positive purchase
                // amount first. Returning early leaves the presenter's discount unchanged and
                // skips the recalculation.
                if (discountCheckBox.isChecked()) {
                    String amount = costInput.getText().toString().trim();
                    if (!Utils.isStringNotNull(amount) ||
                            !(Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), amount, 11) > 0)) {
                        Utils.showToastMsg(context, "Enter purchase amount first");
                        return;
                    }
                    presenter.setDiscountAmount(discountInput.getText().toString().trim());
                } else {
                    // With no product lines, the amount discount is forced to "0" whatever was
                    // typed.
                    if (!Utils.isObjNotNull(selectedProducts) || selectedProducts.size() <= 0) {
                        presenter.setDiscountAmount("0");
                    } else {
                        presenter.setDiscountAmount(discountInput.getText().toString().trim());
                    }
                }
                presenter.calculateValues();
                itemAdapter.notifyDataSetChanged();
                if (presenter.computeGrandTotal() < 0)
                    Utils.showToastMsg(context, context.getString(R.string.discount_warning_msg));
            }
        });


        adjustmentInput.setKeyListener(DigitsKeyListener.getInstance(
                Utils.getValidNumbersDigitsForQtyAmount(deviceSettings2)));

        // Every change to the round-off text recomputes the totals from the values shown on
        // screen.
        adjustmentInput.addTextChangedListener(new TextWatcher() {
            String previousPercentage = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousPercentage = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                recalculateTotals();
            }
        });
    }


    /**
     * Writes the saved percentage into the percentage field, which fires its watcher and sends the
     * value to the presenter.
     */
    private void setDiscountPercentage(DiscountEntity discounts) {
        discountPercentEdit.setText(Utils.convertDoubleToStringEdit(
                deviceSettings2.getCurrencyFormat(), discounts.getPercentage(), 13));
    }


    /**
     * Index 0 selects a percentage discount and any other index an amount. Both inputs are
     * cleared, so their watchers reset the presenter's values, before totals are recalculated. The
     * print flag follows the mode: false for percentage, true for amount.
     */
    private void setDiscountType(int index) {
        if (index == 0) {
            accountDropdown.setText(getString(R.string.percentage));
            discountInput.setVisibility(View.GONE);
            discountPercentEdit.setVisibility(View.VISIBLE);
            presenter.setPercentageDiscount(true);
            presenter.setPrintEnabled(false);
            discountInput.setText("");
            discountPercentEdit.setText("");
            discountPercentEdit.requestFocus();
        } else {
            accountDropdown.setText(deviceSettings2.getCurrencySymbol());
            discountPercentEdit.setVisibility(View.GONE);
            discountInput.setVisibility(View.VISIBLE);
            discountInput.setText("");
            discountPercentEdit.setText("");
            presenter.setPercentageDiscount(false);
            presenter.setPrintEnabled(true);
            discountInput.requestFocus();
        }
        presenter.calculateValues();
    }


    /**
     * Each listed view sends its clicks to onClick, which chooses a branch by view id. A view
     * whose id has no branch there does nothing on click.
     */
    private void bindClickListeners(View root) {
        cameraRow.setOnClickListener(this);
        customLayout.setOnClickListener(this);
        root.findViewById(R.id.scan_code_btn).setOnClickListener(this);
        attachmentContainer.setOnClickListener(this);

        bottomLayout.setOnClickListener(this);
        root.findViewById(R.id.numbersBtn).setOnClickListener(this);
        root.findViewById(R.id.btnNavGlobal).setOnClickListener(this);

        formatNoLabel.setOnClickListener(this);
        attachmentIcon.setOnClickListener(this);
        detailsSection.setOnClickListener(this);
        amountContainer.setOnClickListener(this);
        addButton.setOnClickListener(this);
        layoutAddProduct.setOnClickListener(this);
        discountValueRow.setOnClickListener(this);

        balanceDueText.setOnClickListener(this);
        root.findViewById(R.id.drop_down_ic).setOnClickListener(this);

        root.findViewById(R.id.loadScreen).setOnClickListener(this);
        root.findViewById(R.id.btnProductImage_1).setOnClickListener(this);
        layoutDateRow.setOnClickListener(this);
        root.findViewById(R.id.verifiedIcon).setOnClickListener(this);

        root.findViewById(R.id.totalDueText).setOnClickListener(this);

        chargesContainer.setOnClickListener(this);

        root.findViewById(R.id.dropDownArrow4).setOnClickListener(this);
        root.findViewById(R.id.paidStatusText).setOnClickListener(this);
        root.findViewById(R.id.productDiscountImage).setOnClickListener(this);
        root.findViewById(R.id.calendarBtn).setOnClickListener(this);
        root.findViewById(R.id.barcode_btn).setOnClickListener(this);
        layoutCategory.setOnClickListener(this);

        attachmentContainer2.setOnClickListener(this);
        barcodeLayout3.setOnClickListener(this);
        root.findViewById(R.id.btnNavItem).setOnClickListener(this);
        root.findViewById(R.id.btnNavStats).setOnClickListener(this);
        barcodeInputLayout.setOnClickListener(this);
        root.findViewById(R.id.btnNavKeyboard).setOnClickListener(this);
        addProductLayout.setOnClickListener(this);
        barcodeLayout.setOnClickListener(this);
        discountRow.setOnClickListener(this);
        // The views that onClick tells apart by name.
        root.findViewById(R.id.accountRow).setOnClickListener(this);
        root.findViewById(R.id.addAttachmentIcon).setOnClickListener(this);
        root.findViewById(R.id.add_account_button).setOnClickListener(this);
        root.findViewById(R.id.add_product_button).setOnClickListener(this);
        root.findViewById(R.id.additionalDetailsToggle).setOnClickListener(this);
        root.findViewById(R.id.addressButton).setOnClickListener(this);
        root.findViewById(R.id.buttonDone).setOnClickListener(this);
        root.findViewById(R.id.buttonSaveBottom).setOnClickListener(this);
        root.findViewById(R.id.clearButton).setOnClickListener(this);
        root.findViewById(R.id.codeScannerButton).setOnClickListener(this);
        root.findViewById(R.id.createDateLabel).setOnClickListener(this);
        root.findViewById(R.id.customFieldsHeader).setOnClickListener(this);
        root.findViewById(R.id.customFieldsToggle).setOnClickListener(this);
        root.findViewById(R.id.custom_fields_button).setOnClickListener(this);
        root.findViewById(R.id.dateLabel).setOnClickListener(this);
        root.findViewById(R.id.detailsButton).setOnClickListener(this);
        root.findViewById(R.id.discountLayout).setOnClickListener(this);
        root.findViewById(R.id.displayButtonCancel).setOnClickListener(this);
        root.findViewById(R.id.doneButtonBluetoothScan).setOnClickListener(this);
        root.findViewById(R.id.doneButtonBuiltInScan).setOnClickListener(this);
        root.findViewById(R.id.doneButtonWithManualEntry).setOnClickListener(this);
        root.findViewById(R.id.externalScannerRow).setOnClickListener(this);
        root.findViewById(R.id.formatNoLayout).setOnClickListener(this);
        root.findViewById(R.id.header_footer_button).setOnClickListener(this);
        root.findViewById(R.id.itemSearchButton).setOnClickListener(this);
        root.findViewById(R.id.notesLayout).setOnClickListener(this);
        root.findViewById(R.id.other_charge_button).setOnClickListener(this);
        root.findViewById(R.id.refNoSection).setOnClickListener(this);
        root.findViewById(R.id.roundOffButton).setOnClickListener(this);
        root.findViewById(R.id.roundOffLayout).setOnClickListener(this);
        root.findViewById(R.id.saveAndNewButton).setOnClickListener(this);
        root.findViewById(R.id.show_hide_field_button).setOnClickListener(this);
        root.findViewById(R.id.signatureButton).setOnClickListener(this);
        root.findViewById(R.id.tax_discount_setting_button).setOnClickListener(this);
        root.findViewById(R.id.terms_button).setOnClickListener(this);
    }


    /**
     * Writes the saved amount into discountInput, which fires its watcher and pushes the amount to
     * the presenter.
     */
    private void setDiscountAmount(DiscountEntity discounts) {
        discountInput.setText(Utils.convertDoubleToStringEdit(
                deviceSettings2.getCurrencyFormat(), discounts.getDiscountAmount(), 11));
    }


    /**
     * Builds the two-entry discount-type dropdown, percentage then currency symbol. The position
     * picked goes through onClientItemClick to setDiscountType, so position 0 means percentage.
     */
    private void setupDiscountControls() {
        ArrayList<String> discountOptions = new ArrayList<>();
        discountOptions.add(getString(R.string.percentage));
        discountOptions.add(deviceSettings2.getCurrencySymbol());

        ArrayAdapter<String> discountAdapter = new ArrayAdapter<>(requireActivity(), R.layout.account_auto_complete_row, discountOptions);
        accountDropdown.setAdapter(discountAdapter);
        accountDropdown.setThreshold(1);
        accountDropdown.setEnabled(true);

        accountDropdown.setOnClickListener(v -> showDropdownIfNotEmpty(discountOptions, v));
        accountDropdown.setOnFocusChangeListener((v, hasFocus) ->
                showDropdownOnFocus(discountOptions, v, hasFocus));
        // Changing the round-off sign radios recomputes totals. A toggle that flips both buttons
        // fires both listeners.
        percentRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });
        amountRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });
        accountDropdown.setOnItemClickListener((parent, view, position, id) ->
                onClientItemClick(parent, view, position, id));


        // When no saved purchase applies, the discount starts in percentage mode.
        if (!presenter.isTaxApplicable()) {
            setDiscountType(0);
        }
    }



    /**
     * Two watchers: discountAmountInput feeds presenter.setTotalTax and advanceInput feeds
     * presenter.setAmountPaid. An empty field or a lone separator counts as zero, and each
     * accepted change refreshes the balance.
     */
    private void setupAmountWatchers() {
        discountAmountInput.addTextChangedListener(new TextWatcher() {
            String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                current = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result is the corrected text; writing it back re-enters this watcher,
                // and only the null path reaches the presenter.
                String numStr = Utils.getValidPercentageArgumentsToEnter(s.toString(), current, currencyFormat, deviceSettings2.getCurrencyFormat());
                if (numStr != null) {
                    discountAmountInput.setText(numStr);
                    discountAmountInput.setSelection(numStr.length());
                } else {
                    if (s.toString().equals("") || s.toString().equals(currencyFormat))
                        presenter.setTotalTax(0);
                    else
                        presenter.setTotalTax(Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(),
                                s.toString(), 13));
                    updateBalance();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        advanceInput.addTextChangedListener(new TextWatcher() {
            String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                current = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same validate-then-push pattern as the previous watcher, with the plain amount
                // validator.
                String numStr = Utils.getValidArgumentsToEnter(s.toString(), current, currencyFormat);
                if (numStr != null) {
                    advanceInput.setText(numStr);
                    advanceInput.setSelection(numStr.length());
                } else {
                    if (s.toString().equals("") || s.toString().equals(currencyFormat))
                        presenter.setAmountPaid("0");
                    else
                        presenter.setAmountPaid(advanceInput.getText().toString().trim());
                    updateBalance();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Restores a saved discount and round-off for the purchase-order branch. The saved discount
     * text is written on a 150 ms delayed post after setDiscountType has switched and cleared the
     * inputs.
     */
    private void populateDiscountFields(DiscountEntity baseDiscount) {
        setPaymentMode(presenter.getSelectedPosition());
        if (Utils.isObjNotNull(baseDiscount) && Utils.isObjNotNull(baseDiscount)) {
            if (baseDiscount.getDiscountFlag() == 0) {
                setDiscountType(0);
                new Handler().postDelayed(() -> {
                    setDiscountPercentage(baseDiscount);
                }, 150);

            } else {
                setDiscountType(1);
                new Handler().postDelayed(() -> {
                    setDiscountAmount(baseDiscount);
                }, 150);
            }
        }


        // A saved round-off goes back into the round-off field and the presenter. Type 2 checks
        // percentRadio and type 1 checks amountRadio; any other type leaves the radios as they
        // are.
        RoundOffEntity mRoundData = presenter.getRoundOff();
        if (Utils.isObjNotNull(mRoundData)) {
            String totalDiscount = "";
            if (Utils.isObjNotNull(deviceSettings2)) {
                totalDiscount = Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(),
                        mRoundData.getAmount(), false);
            }
            adjustmentInput.setText(totalDiscount);
            presenter.setRoundOffAmount(mRoundData.getAmount());

            if (mRoundData.getCrDrType() == 2) {
                percentRadio.setChecked(true);
                amountRadio.setChecked(false);
                presenter.setDiscountType(2);
            } else if (mRoundData.getCrDrType() == 1) {
                percentRadio.setChecked(false);
                amountRadio.setChecked(true);
                presenter.setDiscountType(1);
            }
        }

        referenceInput.setText(presenter.getDiscountInput());
        displayClientDetails(presenter.getClient());
        updateAttachmentState();
        showAttachmentPreview(presenter.getSecondAttachment());

        setupDashboard();

    }


    /**
     * Shows a saved due date and its option label. Only option 2, the custom date, leaves the date
     * text enabled with the editable color; other options show it disabled. The date is also
     * stored in the presenter.
     */
    private void setDueDate(int dateType, Date selectedDate) {
        if (Utils.isObjNotNull(selectedDate) && Utils.isObjNotNull(dateType)) {
            String dateString = DateUtil.convertDateToStringForDisplay(
                    DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat()),
                    selectedDate);
            dateValueText.setText(dateString);
            dateValueText.setVisibility(View.VISIBLE);
            // The option number indexes the label list, so it must be a valid position in
            // attachmentNames.
            dateTypeLabel.setText(attachmentNames.get(dateType));
            currentIndex = dateType;

            presenter.setCreateDate2(selectedDate);
            presenter.setTransactionType(dateType);
            if (dateType != 2) {
                dateValueText.setEnabled(false);
                dateValueText.setTextColor(context.getResources().getColor(R.color.Invoice_selected_color));
            } else {
                dateValueText.setEnabled(true);
                dateValueText.setTextColor(context.getResources().getColor(R.color.Invoice_date_formatted));
            }
        }
    }


    /**
     * Adds one line per scanned code or raises the quantity of an existing line. A code already in
     * selectedProducts goes from quantity q to q+1 with total (q+1) × purchase rate. Otherwise the
     * first catalogue product with that barcode is added with quantity 1. Inventory-tracked
     * products add 1.0 to the presenter's stock map.
     */
    private void addProductsOnBarcodeScan(ArrayList<String> scannedCodes) {
        try {
            Log.d("barcodeScanner", "addProductOnBarcodeScan : barcode size = " + scannedCodes.size());
            // Once any product has matched, later codes are only looked up in the selected list
            boolean productFound = false;

            for (String code : scannedCodes) {
                // A trailing newline is removed, since external scanners commonly end each code
                // with one.
                String barcode = Utils.removeNewLineCharFromEnd(code);
                lastScannedBarcode = barcode;

                if (Utils.isListNotNull(selectedProducts)) {
                    for (int i = 0; i < selectedProducts.size(); i++) {
                        ProductEntity product = selectedProducts.get(i);
                        // Only the first line with this barcode is changed, because of the break
                        // below.
                        if (Utils.isStringNotNull(product.getBarcode()) && product.getBarcode().equals(barcode)) {
                            productFound = true;
                            if (product.isEnableInvoice())
                                presenter.addAmount(product.getUniqueKeyProduct(), 1.0);
                            Log.d("barcodeScanner", "Existing List : product QTy" + product.getQty());
                            product.setQty(product.getQty() + 1);
                            product.setTotal(Utils.roundOffByType(product.getQty() * product.getPurchaseRate(), 11));
                            selectedProducts.set(i, product);
                            // A quantity change clears the round-off before recalculating.
                            resetDiscount();
                            presenter.calculateValues();
                            productListAdapter.setProducts(selectedProducts);

                            itemAdapter.notifyDataSetChanged();
                            scanTipText.setText(product.getProductName());
                            codeText.setText(product.getProductName());
                            dueDateLabel.setText(getString(R.string.product_scan_cnt));
                            break;
                        }
                    }
                }

                // The catalogue is searched only while nothing has matched yet in this call, so
                // after one hit later codes are looked up in the selected lines alone.
                if (!productFound && Utils.isListNotNull(allProducts3)) {
                    for (int i = 0; i < allProducts3.size(); i++) {
                        ProductEntity product = allProducts3.get(i);
                        if (Utils.isStringNotNull(product.getBarcode()) && product.getBarcode().equals(barcode)) {
                            if (product.isEnableInvoice())
                                presenter.addAmount(product.getUniqueKeyProduct(), 1.0);
                            Log.d("barcodeScanner", "new List : product QTy" + product.getQty());
                            product.setQty(1);
                            product.setTotal(Utils.roundOffByType(product.getQty() * product.getPurchaseRate(), 11));
                            selectedProducts.add(selectedProducts.size(), product);
                            productFound = true;
                            resetDiscount();
                            presenter.calculateValues();
                            presenter.setProducts(selectedProducts);

                            productListAdapter.setProducts(selectedProducts);

                            itemAdapter.notifyDataSetChanged();
                            scanTipText.setText(product.getProductName());
                            codeText.setText(product.getProductName());
                            dueDateLabel.setText(getString(R.string.product_scan_cnt));
                            break;
                        }
                    }
                }
            }

            // After a match, the delay task for the configured scanner type gives 500 ms of
            // feedback before scanning continues.
            if (productFound) {
                if (deviceSettings2.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    new BuiltInScanDelayTask().execute();
                } else {
                    new ExternalScanDelayTask().execute();
                }
            }

            // On a miss the built-in camera is re-armed at once, and the not-found dialog shows.
            // lastScannedBarcode is kept so the dialog's OK can use it.
            if (!productFound) {
                if (deviceSettings2.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    builtInScanDone = true;
                }
                showCustomAlertDialog();
            } else {
                lastScannedBarcode = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Shows the loader, waits 500 ms off the main thread, then hides it and re-arms the camera.
     * The annotation silences the lint warning that a non-static AsyncTask keeps the fragment
     * reachable while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    public class BuiltInScanDelayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showHideAnimate(loadingLayout, true);
        }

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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Utils.showHideAnimate(loadingLayout, false);
            // The only place the built-in gate reopens after a match, so the camera takes the next
            // code only after the loader hides.
            builtInScanDone = true;
            barcodeView.resume();
        }
    }


    /**
     * Runs on a background thread when the other-charges screen returns, and reloads the charges
     * into the presenter.
     */
    private void refreshInvoiceTotals() {
        presenter.loadOtherCharges();
    }


    /**
     * Feedback step for the Bluetooth scanner: the scan indicator stops and a loader shows for 500
     * ms. The indicator then restarts and the last product name is cleared.
     */
    @SuppressLint("StaticFieldLeak")
    public class ExternalScanDelayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hide the indicator and show the loader
            bluetoothScanIndicator.setVisibility(View.GONE);
            bluetoothScanIndicator.stop();
            Utils.showHideAnimate(attachmentSection2, true);
        }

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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Hide loader and show views
            Utils.showHideAnimate(attachmentSection2, false);
            codeText.setText("");
            dueDateLabel.setText("");
            bluetoothScanIndicator.setVisibility(View.VISIBLE);
            bluetoothScanIndicator.start();
        }
    }


    /**
     * The placeholder text equal to R.string.date_format gets the formatted-date color. Any other
     * text, including empty, gets the selected color.
     */
    private void updateDateTextColor() {
        String rawValue = dateValueText.getText().toString();

        if (Utils.isStringNotNull(rawValue)) {
            if (rawValue.equals(getString(R.string.date_format))) {
                dateValueText.setTextColor(context.getResources().getColor(R.color.Invoice_date_formatted));
            } else {
                dateValueText.setTextColor(context.getResources().getColor(R.color.Invoice_selected_color));
            }
        } else {
            dateValueText.setTextColor(context.getResources().getColor(R.color.Invoice_selected_color));
        }
    }


    /**
     * Wires the product name, rate and quantity fields. Quantity and rate feed the presenter
     * through their watchers and share one key listener for allowed characters.
     */
    private void setupTextChangeListeners() {
        productNameInput.addTextChangedListener(new AutoCompleteWatcher());
        amountInput.addTextChangedListener(new FormattedTextWatcher(amountInput));
        quantityInput.addTextChangedListener(new QuantityTextWatcher(quantityInput));
        quantityInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings2)));
        amountInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings2)));
    }


    /**
     * After each name edit, the add-product control enables only when name and a non-zero rate are
     * present. A chosen product is dropped once the name no longer matches any catalogue product.
     */
    private class AutoCompleteWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (hasRequiredProductFields()) {
                amountContainer.setClickable(true);
                amountContainer.setAlpha(1f);
            } else {
                amountContainer.setClickable(false);
                amountContainer.setAlpha(0.5f);
            }
            clearSelectedProductIfNameChanged();

        }

    }


    TextView refNoLabel, dateText;

    EditText refNoEdit;

    private int discountType;

    private List<TaxAccountDetailEntity> taxAccountDetails;


    /**
     * The boolean from the save-status stream is ignored; every emission rebuilds the form from
     * the current settings.
     */
    private void onInvoiceToggled(Boolean isChecked) {
        populateFromSettings();
    }


    /**
     * Option 0 clears the due date, option 2 lets the user type one, and any other option adds a
     * fixed number of days to the create date. For example, option 3 gives create date plus 7
     * days. Option 1 maps to 0 days, so the due date equals the create date.
     */
    private void setDueDateOption(int dueDateFlag) {
        this.currentIndex = dueDateFlag;
        presenter.setTransactionType(dueDateFlag);

        if (dueDateFlag == 0) {
            // No due date
            dateValueText.setText("");
            // With no due date the presenter's due date is set to null.
            dateValueText.setEnabled(false);
            presenter.setCreateDate2(null);
        } else if (dueDateFlag == 2) {
            // Custom date
            dateValueText.setVisibility(View.VISIBLE);
            dateValueText.setEnabled(true);
            // readDueDate parses whatever text is showing before it is replaced below, and stores
            // that date in the presenter.
            Date date = readDueDate();

            if (Utils.isObjNotNull(date)) {
                DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", date);
                dateValueText.setText(getString(2131889022));
            } else {
                dateValueText.setText(getString(2131889022));
            }
        } else {
            // Predefined number of days
            dateValueText.setVisibility(View.VISIBLE);
            dateValueText.setText("");
            dateValueText.setEnabled(false);

            // Without a create date the due date text stays empty and the presenter keeps its
            // previous due date.
            Date fromDate = presenter.getCreateDate();
            if (fromDate != null) {
                // The same day count drives both the displayed text and the date stored in the
                // presenter, so they agree.
                String displayDate = DateUtil.addNoOfDays(fromDate, DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat()), daysForOverduePeriod(dueDateFlag));

                dateValueText.setText(displayDate);

                Date newCreateDate = DateUtil.addNoOfDays(fromDate, daysForOverduePeriod(dueDateFlag));
                presenter.setCreateDate2(newCreateDate);
            }
        }

        dateTypeLabel.setText(attachmentNames.get(dueDateFlag));
        updateDateTextColor();
    }


    /**
     * Total = rounded subtotal + rounded net tax ± rounded round-off, using the subtotal text
     * shown in amountDueText. For example, subtotal 100.00, tax 17.30 and round-off 0.30 with
     * percentRadio checked give 100 + 17.3 − 0.3 = 117.00; with amountRadio checked, 117.60.
     */
    private void recalculateTotals() {
        try {
            double netTax = presenter.calculateNetTax();

            double roundOff =
                    (Utils.isObjNotNull(adjustmentInput.getText().toString().trim()))
                            ? (Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(),
                            adjustmentInput.getText().toString().trim(), 11))
                            : 0;

            double subTotal =
                    Utils.isStringNotNull(amountDueText.getText().toString())
                            ? Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(),
                            amountDueText.getText().toString(), 11)
                            : 0;

            double roundedSubTotal = Utils.round(subTotal, 2);
            netTax = Utils.round(netTax, 2);
            roundOff = Utils.round(roundOff, 2);

            // roundOff applied with sign
            if (percentRadio.isChecked()) {
                // percentRadio selects a deducted round-off, stored as discount type 2;
                // amountRadio adds it, stored as type 1. The presenter always gets the absolute
                // value plus that type.
                roundOff = -roundOff;
                presenter.setDiscountType(2);
            } else {
                presenter.setDiscountType(1);
            }

            // final total
            totalAmount = roundedSubTotal + netTax + roundOff;

            // The presenter is updated before calculateValues so its recalculation includes this
            // round-off.
            presenter.setRoundOffAmount(Math.abs(roundOff));
            presenter.calculateValues();

            discountText.setText(
                    Utils.convertDoubleToStringWithCurrency(
                            deviceSettings2.getCurrencySymbol(),
                            deviceSettings2.getCurrencyFormat(), netTax, false));

            amountDueText.setText(
                    Utils.convertDoubleToStringWithCurrency(
                            deviceSettings2.getCurrencySymbol(),
                            deviceSettings2.getCurrencyFormat(), subTotal, false));
            totalAmount = Utils.round(totalAmount, 2); // Round total to 2 decimal places

            totalText.setText(
                    Utils.convertDoubleToStringWithCurrency(
                            deviceSettings2.getCurrencySymbol(),
                            deviceSettings2.getCurrencyFormat(), totalAmount, false));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * enableInvoiceSwitch shows or hides discountSection.
     */
    private void toggleDiscountSection(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            discountSection.setVisibility(View.VISIBLE);
        } else {
            discountSection.setVisibility(View.GONE);
        }
    }


    /**
     * Restores a purchase in the isSubmitting branch: notes, header, footer, reference, discount,
     * round-off, manual amount, taxes, attachments and signature. It merges the purchase's taxes
     * into taxEntities, so that list and taxAccountDetails must already be loaded by their
     * observers.
     */
    private void populateFromPurchase(PurchaseEntity purchase) {

        setupDashboard();
        // The stored discount-on flag chooses which discount section shows before its values are
        // written.
        setPaymentMode(purchase.getDiscountOnFlag());
        referenceInput.setText(purchase.getNotes());
        presenter.setNotes(purchase.getHeaderInvoice());
        presenter.setPurchaseNumber(purchase.getFooterInvoice());
        if (Utils.isStringNotNull(purchase.getRefNo())) {
            refNoLabel.setVisibility(View.VISIBLE);
            refNoEdit.setText(purchase.getRefNo());
        }
        presenter.setRefNo(purchase.getRefNo());
        bindSavedState();
        if (Utils.isObjNotNull(presenter)) {
            // Flag 0 restores either a percentage or an amount discount from the presenter's
            // discount entity. Any other flag clears both fields and resets the price mode to
            // percentage.
            if (purchase.getDiscountOnFlag() == 0) {
                DiscountEntity discount = presenter.getDiscount();
                if (Utils.isObjNotNull(discount)) {
                    if (discount.getDiscountFlag() == 0) {
                        setDiscountType(0);
                        String percentageStr = Utils.isObjNotNull(deviceSettings2) ? Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), discount.getPercentage(), 13) : "";
                        discountPercentEdit.setText(percentageStr);
                    } else {
                        setDiscountType(1);
                        String discountAmountStr = Utils.isObjNotNull(deviceSettings2) ? Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), discount.getDiscountAmount(), 11) : "";
                        quantityInput.setText(discountAmountStr);
                    }
                }
            } else {
                discountPercentEdit.setText("");
                quantityInput.setText("");
                setPriceMode(0);
            }

            RoundOffEntity roundOff = presenter.getRoundOff();
            if (Utils.isObjNotNull(roundOff)) {
                String adjustmentStr =
                        Utils.isObjNotNull(deviceSettings2)
                                ? Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), roundOff.getAmount(), false)
                                : "";
                adjustmentInput.setText(adjustmentStr);
                presenter.setRoundOffAmount(roundOff.getAmount());
                if (roundOff.getCrDrType() == 2) {
                    percentRadio.setChecked(true);
                    amountRadio.setChecked(false);
                    presenter.setDiscountType(2);
                } else if (roundOff.getCrDrType() == 1) {
                    percentRadio.setChecked(false);
                    amountRadio.setChecked(true);
                    presenter.setDiscountType(1);
                }
            }
            // A purchase saved without product lines switches to manual-amount mode: checking the
            // box runs onScanModeToggled, and the stored amount goes into costInput.
            if (!purchase.isInvoiceGenerated()) {
                discountCheckBox.setChecked(true);
                dateText.setVisibility(View.INVISIBLE);
                costInput.setVisibility(View.VISIBLE);
                costInput.setText(Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), purchase.getProductAmount(), 11));
            }
            // Purchases with linked payments cannot switch between manual amount and product
            // lines.
            if (presenter.hasLinkedPayments) {
                discountCheckBox.setEnabled(false);
                discountCheckBox.setAlpha(0.5f);

                addButton.setVisibility(View.GONE);
            }
            List<TaxEntity> selectedTaxes = presenter.getPurchaseTaxes();


            // Each catalogue tax whose key matches a saved tax is replaced by the saved one. The
            // replacement carries the catalogue name and value list and is marked selected, and a
            // zero percentage sets its zero flag.
            for (int i = 0; i < taxEntities.size(); i++) {
                for (int j = 0; j < selectedTaxes.size(); j++) {
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity tax = selectedTaxes.get(j);
                        tax.setTaxDisable(false);
                        tax.setTaxName(taxEntities.get(i).getTaxName());
                        tax.setTaxSelected(true);
                        tax.setTaxValuesList(taxEntities.get(i).getTaxValuesList());

                        if (selectedTaxes.get(j).getPercentage() == 0) {
                            tax.setTaxIsZero(true);
                        } else {
                            tax.setTaxIsZero(false);
                        }
                        taxEntities.set(i, tax);
                    }
                }
            }
            // Enable flags are copied from the tax account details. Enabled taxes with no
            // calculated amount are removed, and i-- keeps the index on the element that slid into
            // the removed slot.
            if (presenter.isSubmitting()) {
                for (int i = 0; i < taxEntities.size(); i++) {
                    for (int j = 0; j < taxAccountDetails.size(); j++) {
                        if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(j).getUniqueKeyAccountEntity())) {
                            taxEntities.get(i).setEnable(taxAccountDetails.get(j).getEnable());
                        }
                    }
                    if (taxEntities.get(i).getEnable() == 1 && taxEntities.get(i).getCalculateTax() == 0.0) {
                        taxEntities.remove(i);
                        i--;
                    }
                }
            }
            presenter.prepareCustomFields();
            presenter.prepareListItemCustomFields();
            if (presenter.getAttachments().size() > 0) {
                attachmentCountText.setVisibility(View.VISIBLE);
                attachmentCountText.setText(String.valueOf(presenter.getAttachments().size()));
            }
            // Names are localized after the merge because the replaced entries came from the saved
            // purchase.
            for (int i = 0; i < taxEntities.size(); i++) {
                taxEntities.get(i).setTaxName(
                        Utils.getAccountName(getActivity(), taxEntities.get(i).getTaxName()));
            }
            itemAdapter.setTaxItemList(taxEntities);
            presenter.calculateValues();

            attachmentContainer.setVisibility(View.VISIBLE);
            addressSection.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.VISIBLE);
            attachmentRow.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            // The signature counts as present when its file exists in the signature download
            // directory or the temp directory. Then the label gets a tinted tick; otherwise the
            // add icon stays.
            if (Utils.isObjNotNull(presenter.getFirstAttachment())) {
                String filename = presenter.getFirstAttachment().getFileName();
                if (Utils.isStringNotNull(filename)) {
                    File clientImage = new File(StorageUtils.getClientSignatureDownloadDirectory(context), filename);
                    File clientImage2 = new File(StorageUtils.getTempDirectory(context), filename);
                    if (!clientImage.exists() && !clientImage2.exists()) {
                        addAccountIcon.setVisibility(View.GONE);
                        dateIcon.setVisibility(View.VISIBLE);
                    } else {
                        Drawable tick = ContextCompat.getDrawable(requireActivity(), 2131231206);
                        if (tick != null) {
                            DrawableCompat.setTint(tick, getResources().getColor(2131099761));
                        }
                        dateIcon.setVisibility(View.GONE);
                        signatureLabel.setCompoundDrawablesWithIntrinsicBounds(tick, null, null, null);
                        signatureLabel.setCompoundDrawablePadding(10);
                        signatureLabel.setText(2131887128);
                        addAccountIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The dashboard model at key 110 decides whether chargesList2 shows. When that model is
        // missing or hidden, the list shows only if presenter.canEdit is true.
        if (presenter.getDashboardModels().get(110) != null && Objects.requireNonNull(presenter.getDashboardModels().get(110)).isShow()) {
            chargesList2.setVisibility(View.VISIBLE);
        } else {
            if (!presenter.canEdit) {
                chargesList2.setVisibility(View.GONE);
            } else {
                chargesList2.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * A negative round-off (rounding up) selects amountRadio and is made positive; zero or
     * positive selects percentRadio. Then totals are recomputed. For example, −0.70 returns 0.70
     * with amountRadio checked.
     */
    private double applyRoundOffSign(double original) {
        if (original < 0) {
            percentRadio.setChecked(false);
            amountRadio.setChecked(true);
            original *= -1;
        } else {
            percentRadio.setChecked(true);
            amountRadio.setChecked(false);
        }
        recalculateTotals();
        return original;
    }


    /**
     * Runs on each app-settings emission. The derived device settings go to the presenter, then
     * labels and field visibility are refreshed, and the barcode rows show or hide.
     * applyFieldVisibility also reloads deviceSettings2 from the presenter.
     */
    private void applyDeviceSettings(AppSettingEntity appSettings) {
        if (Utils.isObjNotNull(appSettings)) {
            DeviceSettingEntity deviceSetting = Utils.getDeviceSetting(appSettings);
            presenter.setDeviceSetting(deviceSetting);
            applyCustomFieldLabels(deviceSetting);
            applyFieldVisibility();
            presenter.prepareCustomFields();
            presenter.prepareListItemCustomFields();
            if (deviceSetting.isBarcodeScannerEnable()) {
                // Only the enabled case sets the flag; the disabled branch hides the rows but
                // leaves the flag as it was.
                barcodeScannerEnabled = true;
                barcodeLayout3.setVisibility(View.VISIBLE);
                barcodeButtonLayout.setVisibility(View.VISIBLE);
            } else {
                barcodeLayout3.setVisibility(View.GONE);
                barcodeButtonLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Restores a purchase for the isTaxApplicable branch. It does what populateFromPurchase does
     * and also observes linked payments, restores the due date, selects the saved client and
     * starts the payment-link load.
     */
    private void populateFromPurchaseWithDueDate(PurchaseEntity purchase) {

        setupDashboard();
        setPaymentMode(purchase.getDiscountOnFlag());
        // Registered here, once the purchase is known, so linked payments recalculate the paid and
        // balance amounts.
        presenter.getLinkedPayments().observe(getViewLifecycleOwner(), linkedPaymentsObserver);
        dueDateText.setText(2131889431);
        referenceInput.setText(purchase.getNotes());
        presenter.setNotes(purchase.getHeaderInvoice());
        presenter.setPurchaseNumber(purchase.getFooterInvoice());
        if (Utils.isStringNotNull(purchase.getRefNo())) {
            refNoLabel.setVisibility(View.VISIBLE);
            refNoEdit.setText(purchase.getRefNo());
        }
        presenter.setRefNo(purchase.getRefNo());
        bindSavedState();
        updateAttachmentState();
        // The due date is restored after bindSavedState has fixed the create date it is shown
        // against.
        setDueDate(purchase.getDueDateFlag(), purchase.getDueDate());
        if (Utils.isObjNotNull(presenter)) {
            if (purchase.getDiscountOnFlag() == 0) {
                DiscountEntity discount = presenter.getDiscount();
                if (Utils.isObjNotNull(discount)) {
                    if (discount.getDiscountFlag() == 0) {
                        setDiscountType(0);
                        String percentageStr = Utils.isObjNotNull(deviceSettings2) ? Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), discount.getPercentage(), 13) : "";
                        discountPercentEdit.setText(percentageStr);
                    } else {
                        setDiscountType(1);
                        String discountAmountStr = Utils.isObjNotNull(deviceSettings2) ? Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), discount.getDiscountAmount(), 11) : "";
                        quantityInput.setText(discountAmountStr);
                    }
                }
            } else {
                discountPercentEdit.setText("");
                quantityInput.setText("");
                setPriceMode(0);
            }

            RoundOffEntity roundOff = presenter.getRoundOff();
            if (Utils.isObjNotNull(roundOff)) {
                String adjustmentStr =
                        Utils.isObjNotNull(deviceSettings2)
                                ? Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), roundOff.getAmount(), false)
                                : "";
                adjustmentInput.setText(adjustmentStr);
                presenter.setRoundOffAmount(roundOff.getAmount());
                if (roundOff.getCrDrType() == 2) {
                    percentRadio.setChecked(true);
                    amountRadio.setChecked(false);
                    presenter.setDiscountType(2);
                } else if (roundOff.getCrDrType() == 1) {
                    percentRadio.setChecked(false);
                    amountRadio.setChecked(true);
                    presenter.setDiscountType(1);
                }
            }
            if (!purchase.isInvoiceGenerated()) {
                discountCheckBox.setChecked(true);
                dateText.setVisibility(View.INVISIBLE);
                costInput.setVisibility(View.VISIBLE);
                costInput.setText(Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), purchase.getProductAmount(), 11));
            }

            if (presenter.hasLinkedPayments) {
                discountCheckBox.setEnabled(false);
                discountCheckBox.setAlpha(0.5f);

                addButton.setVisibility(View.GONE);
            }
            List<TaxEntity> selectedTaxes = presenter.getPurchaseTaxes();


            for (int i = 0; i < taxEntities.size(); i++) {
                for (int j = 0; j < selectedTaxes.size(); j++) {
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity tax = selectedTaxes.get(j);
                        tax.setTaxDisable(false);
                        tax.setTaxName(taxEntities.get(i).getTaxName());
                        tax.setTaxSelected(true);
                        tax.setTaxValuesList(taxEntities.get(i).getTaxValuesList());

                        if (selectedTaxes.get(j).getPercentage() == 0) {
                            tax.setTaxIsZero(true);
                        } else {
                            tax.setTaxIsZero(false);
                        }
                        taxEntities.set(i, tax);
                    }
                }
            }
            // Same tax filtering as populateFromPurchase, guarded by isTaxApplicable instead of
            // isSubmitting.
            if (presenter.isTaxApplicable()) {
                for (int i = 0; i < taxEntities.size(); i++) {
                    for (int j = 0; j < taxAccountDetails.size(); j++) {
                        if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(j).getUniqueKeyAccountEntity())) {
                            taxEntities.get(i).setEnable(taxAccountDetails.get(j).getEnable());
                        }
                    }
                    if (taxEntities.get(i).getEnable() == 1 && taxEntities.get(i).getCalculateTax() == 0.0) {
                        taxEntities.remove(i);
                        i--;
                    }
                }
            }
            presenter.prepareCustomFields();
            presenter.prepareListItemCustomFields();
            if (presenter.getAttachments().size() > 0) {
                attachmentCountText.setVisibility(View.VISIBLE);
                attachmentCountText.setText(String.valueOf(presenter.getAttachments().size()));
            }
            for (int i = 0; i < taxEntities.size(); i++) {
                taxEntities.get(i).setTaxName(
                        Utils.getAccountName(getActivity(), taxEntities.get(i).getTaxName()));
            }
            itemAdapter.setTaxItemList(taxEntities);
            // Assigning selectedClient here lets a later save pass validateClient without retyping
            // the client.
            displayClientDetails(selectedClient = presenter.getClient());
            presenter.calculateValues();
            try {
                // A failure to load payment links is recorded but does not stop the rest of the
                // restore.
                presenter.loadPaymentLinks();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            attachmentContainer.setVisibility(View.VISIBLE);
            addressSection.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.VISIBLE);
            attachmentRow.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            if (Utils.isObjNotNull(presenter.getFirstAttachment())) {
                String filename = presenter.getFirstAttachment().getFileName();
                if (Utils.isStringNotNull(filename)) {
                    File clientImage = new File(StorageUtils.getClientSignatureDownloadDirectory(context), filename);
                    File clientImage2 = new File(StorageUtils.getTempDirectory(context), filename);
                    if (!clientImage.exists() && !clientImage2.exists()) {
                        addAccountIcon.setVisibility(View.GONE);
                        dateIcon.setVisibility(View.VISIBLE);
                    } else {
                        Drawable tick = ContextCompat.getDrawable(requireActivity(), 2131231206);
                        if (tick != null) {
                            DrawableCompat.setTint(tick, getResources().getColor(2131099761));
                        }
                        dateIcon.setVisibility(View.GONE);
                        signatureLabel.setCompoundDrawablesWithIntrinsicBounds(tick, null, null, null);
                        signatureLabel.setCompoundDrawablePadding(10);
                        signatureLabel.setText(2131887128);
                        addAccountIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (presenter.getDashboardModels().get(110) != null && Objects.requireNonNull(presenter.getDashboardModels().get(110)).isShow()) {
            chargesList2.setVisibility(View.VISIBLE);
        } else {
            if (!presenter.canEdit) {
                chargesList2.setVisibility(View.GONE);
            } else {
                chargesList2.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Handles the tax-settings screen result. Entries whose tax type is not 2 are removed in
     * place; for example, types [1, 2, 1] leave just [2]. The rest merge into the presenter. A
     * different discount-on flow resets both discount modes and switches the visible section.
     */
    private void applyTaxes(int flow, List<TaxAccountDetailEntity> taxAccountDetails2) {
        for (int i = 0; i < taxAccountDetails2.size(); i++) {
            if (taxAccountDetails2.get(i).getTaxType() != 2) {
                taxAccountDetails2.remove(i);
                i--;
            }
        }

        presenter.mergeTaxAccounts(taxAccountDetails2, flow);

        if (flow != presenter.getSelectedPosition()) {
            setDiscountType(0);
            setPriceMode(0);
            setPaymentMode(flow);
        }

    }


    /**
     * Runs on a background thread because it writes to the database. The product's purchase rate
     * becomes the rate typed in the form, and an inventory recalculation is scheduled for that one
     * product.
     */
    private void saveProductPurchaseRate(ProductEntity product) {
        if (Utils.isObjNotNull(product)) {
            product.setPurchaseRate(presenter.getAdjustmentValue());
        }
        AccountingAppDatabase.getInstance(getActivity()).productDao().updateProduct(product);
        product.isEnableInvoice();
        InventoryCalculationWorkManager.scheduleRecalculation(context, 333, Collections.singletonList(product.getUniqueKeyProduct()), false, false);
    }


    /**
     * The header/footer row shows a tinted tick and the done icon when either header text
     * (getNotes) or footer text (getReference) is non-empty. Otherwise it shows the add icon and
     * plain label.
     */
    private void updateAttachmentState() {
        if (Utils.isStringNotNull(presenter.getNotes()) || Utils.isStringNotNull(presenter.getReference())) {
            Drawable tick = ContextCompat.getDrawable(requireActivity(), 2131231206);
            if (tick != null) {
                DrawableCompat.setTint(tick, getResources().getColor(2131099761));
            }
            attachIcon.setVisibility(View.VISIBLE);
            addAttachmentIcon.setVisibility(View.GONE);
            attachmentLabel.setCompoundDrawablesWithIntrinsicBounds(tick, null, null, null);
            attachmentLabel.setCompoundDrawablePadding(10);
            attachmentLabel.setText(2131887128);
        } else {
            attachIcon.setVisibility(View.GONE);
            addAttachmentIcon.setVisibility(View.VISIBLE);
            attachmentLabel.setText(2131886158);
            attachmentLabel.setCompoundDrawables(null, null, null, null);
        }
    }



    /**
     * Without Bluetooth permission, the permission screen is launched and nothing else happens.
     * With it, a missing or disabled adapter leads to the enable request; otherwise scanner mode
     * or manual search opens depending on scannerAllowed.
     */
    private void checkBluetoothScanner(boolean scannerAllowed) {
        if (checkBluetoothPermission(2131296774)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (!Utils.isObjNotNull(adapter)
                    || (Utils.isObjNotNull(adapter) && !adapter.isEnabled())) {
                requestBluetoothEnable();
            } else {
                if (scannerAllowed) {
                    showScannerMode();
                } else {
                    toggleManualSearch(true);
                }
            }
        }
    }

    /*
     * Fragment for entering a purchase: client, products, discount and payments,
     * with barcode scanner input.
     */
    TextView headerText;

    EditText itemCodeInput;

    EditText barcodeInput2;

    DecimalEditText openingStockInput;

    LinearLayout optionsLayout;

    AccountAutoCompleteView accountInput;

    TextView emptyStateText;


    // Account info
    TextView accountNameLabel;

    TextView subAccountLabel;


    // State
    private boolean isInitialized;


    // Activity result launchers
    ActivityResultLauncher<Intent> activityLauncher = activityResultLauncher;


    /**
     * Adds the saved product with the current quantity, or shows an error if saving failed
     */
    private void saveProductWithQty(long productId) {
        try {
            // Runs on the main thread after the insert. A positive row id counts as success and
            // adds the new product as a line with the presenter's quantity; any other id shows an
            // error toast.
            if (productId > 0) {
                if (selectedProduct != null) {
                    selectedProduct.setQty(presenter.getDiscountValue());
                    onProductSelected(selectedProduct);
                }
            } else {
                Utils.showToastMsg(getActivity(), requireActivity().getString(2131888752));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Setup all text change watchers
     */
    private void setupTextWatchers() {
        // The manual-amount checkbox switches between a typed amount and an amount calculated from
        // lines.
        discountCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                onScanModeToggled(buttonView, isChecked));

        // Cost input watcher
        costInput.addTextChangedListener(new TextWatcher() {
            // Holds the text before the edit for the validator. costInput also gets a validating
            // watcher in addDecimalWatchers, and both run on each change.
            private String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An accepted value goes to the presenter as the note. The discount amount is
                // refreshed from quantityInput at the same time, and afterTextChanged
                // recalculates.
                String validated = Utils.getValidArgumentsToEnter(s.toString(), previousText,
                        ProductEntryFragment.this.currencyFormat);

                if (validated != null) {
                    costInput.setText(validated);
                    costInput.setSelection(validated.length());
                } else {
                    presenter.setNote(s.toString());
                    presenter.setDiscountAmount(quantityInput.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.calculateValues();
                itemAdapter.notifyDataSetChanged();
            }
        });

        // Reference number watcher
        refNoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key only drops focus; returning false lets the editor's default action
                // run too.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    refNoEdit.clearFocus();
                }
                return false;
            }
        });

        refNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The floating label shows only when the field has text, and the hint shows only
                // when it is empty, so the two never overlap.
                if (s.toString().trim().isEmpty()) {
                    refNoLabel.setVisibility(View.GONE);
                    refNoEdit.setHint(getString(2131886219));
                } else {
                    refNoLabel.setVisibility(View.VISIBLE);
                    refNoEdit.setHint("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The reference number is pushed to the presenter after every change.
                presenter.setRefNo(s.toString());
            }
        });

        // Barcode scanner watcher
        barcodeInput2.addTextChangedListener(new TextWatcher() {
            // Debounce for a Bluetooth scanner that types into this hidden field like a keyboard.
            // A worker waits until 200 ms pass without a change, then the main thread splits the
            // text into codes at each newline and adds them.
            private long lastChangeTime;
            private Thread scanThread;
            private String previousText;
            private Runnable scanTask = new Runnable() {
                @Override
                public void run() {
                    // Spins on the worker thread until 200 ms have passed since the last recorded
                    // change.
                    while (System.currentTimeMillis() - lastChangeTime <= 200) {
                        // Wait for input to stabilize
                    }
                    // Cleared before posting so the next burst of typing can start a new worker.
                    scanThread = null;
                    lastScannedBarcode = barcodeInput2.getText().toString();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.isStringNotNull(lastScannedBarcode)) {
                                // Splits on newline: "A1\nB2\n" gives ["A1", "B2"], and characters
                                // after the last newline are not included.
                                char[] chars = lastScannedBarcode.toCharArray();
                                StringBuilder codeBuilder = new StringBuilder();
                                ArrayList<String> barcodes = new ArrayList<>();
                                for (char c : chars) {
                                    if (c == '\n') {
                                        barcodes.add(codeBuilder.toString());
                                        codeBuilder = new StringBuilder();
                                    } else {
                                        codeBuilder.append(c);
                                    }
                                }
                                addProductsOnBarcodeScan(barcodes);
                                // Clearing the field starts the next scan from empty text. The
                                // clear also runs this watcher, but the empty previous text means
                                // no new worker starts.
                                barcodeInput2.setText("");
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });
                }
            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                lastChangeTime = System.currentTimeMillis();
                // A worker starts only when none is running, the text is non-empty, and the
                // configured scanner type is Bluetooth.
                if (scanThread == null && Utils.isStringNotNull(previousText) &&
                        deviceSettings2.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
                    scanThread = new Thread(scanTask);
                    scanThread.start();
                }
            }
        });

        // Item code watcher
        itemCodeInput.addTextChangedListener(new TextWatcher() {
            // Same 200 ms debounce for the manual item-code field, with no scanner-type check. The
            // last newline-terminated segment is used, or the whole text when there is no newline.
            private long lastChangeTime;
            private Thread scanThread;
            private String previousText;
            private Runnable scanTask = new Runnable() {
                @Override
                public void run() {
                    while (System.currentTimeMillis() - lastChangeTime <= 200) {
                        // Wait
                    }
                    scanThread = null;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String itemCode = itemCodeInput.getText().toString();
                            if (Utils.isStringNotNull(itemCode)) {
                                char[] chars = itemCode.toCharArray();
                                StringBuilder codeBuilder = new StringBuilder();
                                // For example, "X9\n" gives "X9", "AB" gives "AB", and "A\nB\n"
                                // gives "B".
                                for (char c : chars) {
                                    if (c == '\n') {
                                        itemCode = codeBuilder.toString();
                                        codeBuilder = new StringBuilder();
                                    } else {
                                        codeBuilder.append(c);
                                    }
                                }
                                // The code moves into barcodeInput and the manual search closes,
                                // so the code is used by the add-product form.
                                barcodeInput.setText(itemCode);
                                itemCodeInput.setText("");
                                toggleManualSearch(false);
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });
                }
            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                lastChangeTime = System.currentTimeMillis();
                if (scanThread == null && Utils.isStringNotNull(previousText)) {
                    scanThread = new Thread(scanTask);
                    scanThread.start();
                }
            }
        });

        // Barcode input watcher
        barcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty barcode text shows the text field in place of the scan-button row;
                // empty text shows the buttons again.
                if (s != null && s.toString().length() > 0) {
                    barcodeInput.setVisibility(View.VISIBLE);
                    barcodeInputLayout.setVisibility(View.GONE);
                } else {
                    barcodeInputLayout.setVisibility(View.VISIBLE);
                    barcodeInput.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Handle barcode scan mode toggle
     */
    private void onScanToggle(boolean isChecked) {
        // Without camera permission, the permission screen is launched and the scan is not
        // started. true opens the embedded camera view; false opens the full-screen scan, whose
        // result fills barcodeInput.
        if (checkCameraPermission(R.id.add_barcodes)) {
            if (isChecked) {
                showBarcodeScanner();
                onTaxTypeChanged(R.id.btnBuiltIn);
                builtInDivider.setVisibility(View.GONE);
            } else {
                deviceSettings2.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
                Utils.openBarcodeScanner(barcodeScanLauncher, context);
            }
        }
    }


    /**
     * Save product to database
     */
    private void saveProduct() {
        // Runs on a background thread because it writes to the database. Inserts selectedProduct,
        // schedules an inventory recalculation for inventory-tracked products, and records the
        // opening stock in the presenter's stock map. It then posts back to the main thread to add
        // the line.
        try {
            long productId = AccountingAppDatabase.getInstance(getActivity()).productDao().insertProduct(selectedProduct);

            // Recalculate inventory if enabled
            if (selectedProduct.isEnableInvoice()) {
                InventoryCalculationWorkManager.scheduleRecalculation(
                        getContext(),
                        111,
                        Collections.singletonList(selectedProduct.getUniqueKeyProduct()),
                        false,
                        false);
            }

            // Organisation id is read but not used
            PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);

            // Update inventory amounts
            if (enableInvoiceSwitch.isChecked()) {
                // A key is assigned only if still missing, since the stock map is keyed by it.
                if (selectedProduct.getUniqueKeyProduct() == null) {
                    selectedProduct.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(getActivity(), "ProductEntity"));
                }
                presenter.getPaymentAmounts().put(selectedProduct.getUniqueKeyProduct(),
                        selectedProduct.getOpeningStockQty());
            }

            // The main thread must add the line, because saveProductWithQty touches views and
            // adapters.
            mainHandler.post(() -> saveProductWithQty(productId));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Setup product list recycler view
     */
    private void setupProductRecycler() {
        // selectedProducts must exist before this runs, since the adapter is seeded with it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        productRecycler.setLayoutManager(layoutManager);
        productListAdapter = new ProductTaxAdapter(context, this, deviceSettings2, 222);
        productListAdapter.setProducts(selectedProducts);
        productRecycler.setAdapter(productListAdapter);
    }


    /**
     * Check Bluetooth permission
     */
    private boolean checkBluetoothPermission(int viewId) {
        // Returns false and launches the permission screen when BLUETOOTH_CONNECT is missing. That
        // screen's result goes through activityLauncher to requestBluetoothPermission, and on to
        // handleBluetoothResult.
        if (!Utils.isBluetoothPermissionAllowed(getContext())) {
            Intent intent = new Intent(getContext(), PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            intent.putExtra("permission", Manifest.permission.BLUETOOTH_CONNECT);
            activityLauncher.launch(intent);
            return false;
        }
        return true;
    }


    /**
     * Open add client screen
     */
    private void openAddClient(String clientName, DialogInterface dialogInterface, int action) {
        // Opens client creation with the typed name as a starting value. The result returns under
        // 1507 and is shown by onActivityResult, and the confirmation dialog closes after the
        // launch.
        Intent intent = new Intent(getActivity(), AddClientActivity.class);
        intent.putExtra("client_name", clientName);
        intent.putExtra("client_type", 2);
        intent.putExtra("get_result", "");
        startActivityForResult(intent, 1507);
        dialogInterface.cancel();
    }


    /**
     * Setup product auto-complete suggestions
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupProductAutoComplete() {
        // A new adapter is built on every product-list emission, so the suggestions always match
        // allProducts3. It also gets the stock map to show quantities.
        ProductSearchAdapter2 productAdapter = new ProductSearchAdapter2(
                context, allProducts3, presenter.getPaymentAmounts(), deviceSettings2);
        productNameInput.setThreshold(1);
        productNameInput.setAdapter(productAdapter);
        productNameInput.setDropDownHeight(360);
        productNameInput.setDropDownVerticalOffset(3);
        productNameInput.setEnabled(true);

        productNameInput.setOnFocusChangeListener((v, hasFocus) ->
                onProductFocusChanged(v, hasFocus));
        productNameInput.setOnClickListener(view -> onProductDropdownClick(view));
        productNameInput.setOnItemClickListener((parent, view, position, id) ->
                onProductItemClick(parent, view, position, id));
    }


    /**
     * Validate client selection
     */
    private boolean validateClient(boolean showError) {
        // Returns true when a client is set, or when the typed text matches one
        // case-insensitively, and shows that client. Non-empty text with no match opens the
        // add-client confirmation and returns false. Empty text returns false, with a toast only
        // if showError is set.
        if (selectedClient == null) {
            selectedClient = findClientByName();
            if (Utils.isObjNotNull(selectedClient)) {
                displayClientDetails(selectedClient);
                return true;
            } else if (!TextUtils.isEmpty(clientInput.getText().toString().trim())) {
                confirmClientChange();
                return false;
            } else {
                if (showError) {
                    Utils.showToastMsg(getActivity(),
                            ProductEntryFragment.this.getString(2131887970));
                }
                return false;
            }
        } else {
            displayClientDetails(selectedClient);
            return true;
        }
    }


    /**
     * Clear client name input
     */
    private void clearClientName(DialogInterface dialogInterface, int action) {
        // Clearing the text also clears selectedClient and the presenter's client through the
        // client text watcher.
        clientInput.setText("");
        dialogInterface.cancel();
    }


    /**
     * Update payment balance calculations
     */
    private void updateBalance() {
        // The payment adapter's product total is the adjusted total minus the discount amount, and
        // the discount amount is also written into balanceLabel2. Nothing happens before
        // setupProductsRecycler has created the adapter.
        if (paymentAdapter != null) {
            paymentAdapter.setCalculatedProductTotal(presenter.computeAdjustedTotal() -
                    presenter.computeDiscountAmount());
            balanceLabel2.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSettings2.getCurrencySymbol(),
                    deviceSettings2.getCurrencyFormat(),
                    presenter.computeDiscountAmount(),
                    false));
            paymentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Check camera permission
     */
    private boolean checkCameraPermission(int viewId) {
        // Returns false and opens the permission screen for the camera permission when it is
        // missing; callers then skip the scan.
        if (!Utils.isCameraPermissionAllowed(context)) {
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            intent.putExtra("permission", Manifest.permission.CAMERA);
            startActivityForResult(intent, Constance.CAMERA_PERMISSION_REQUEST);
            return false;
        }
        return true;
    }


    /**
     * Dismiss the dialog and recalculate
     */
    private void onResetConfirmed(DialogInterface dialogInterface, int action) {
        // Closes the reset confirmation and asks the presenter to recalculate in the background.
        dialogInterface.dismiss();
        presenter.recalculateAsync();
    }


    /**
     * Switch the discount input between percentage (0) and amount (1)
     */
    private void setPriceMode(int mode) {
        // Mode 0 shows discountAmountInput and stores discount type 0; mode 1 shows advanceInput
        // and stores type 1. Both inputs are cleared, which runs their watchers, before totals
        // recalculate.
        if (mode == 0) {
            accountInput.setText(getString(2131888611));
            advanceInput.setVisibility(View.GONE);
            discountAmountInput.setVisibility(View.VISIBLE);
            presenter.setDiscountType(0);
            discountAmountInput.setText("");
            advanceInput.setText("");
            discountAmountInput.requestFocus();
        } else {
            accountInput.setText(deviceSettings2.getCurrencySymbol());
            discountAmountInput.setVisibility(View.GONE);
            advanceInput.setVisibility(View.VISIBLE);
            presenter.setDiscountType(1);
            discountAmountInput.setText("");
            advanceInput.setText("");
            advanceInput.requestFocus();
        }
        presenter.calculateValues();
    }


    /**
     * Request Bluetooth permission
     */
    private void requestBluetoothPermission() {
        // The system result arrives in permissionLauncher's callback, handleBluetoothResult.
        permissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT);
    }


    /**
     * Hide dialog
     */
    private static void dismissDialog(DialogInterface dialogInterface, int action) {
        dialogInterface.dismiss();
    }


    /**
     * Setup discount type dropdown (percentage or currency)
     */
    private void setupUnitDropdown() {
        // Second two-entry dropdown, for accountInput. The first entry is a string resource and
        // the second the currency symbol, and the picked position goes through
        // onProductItemSelected to setPriceMode.
        ArrayList<String> units = new ArrayList<>();
        units.add(getString(2131888611));
        units.add(deviceSettings2.getCurrencySymbol());

        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(requireActivity(), 2131493544, units);
        accountInput.setAdapter(unitAdapter);
        accountInput.setThreshold(1);
        accountInput.setEnabled(true);

        accountInput.setOnClickListener(view -> showPayeeDropdown(units, view));
        accountInput.setOnFocusChangeListener((v, hasFocus) ->
                showProductDropDown(units, v, hasFocus));
        accountInput.setOnItemClickListener((parent, view, position, id) ->
                onProductItemSelected(parent, view, position, id));

        // Without a saved purchase, the price mode starts at position 0.
        if (!presenter.isTaxApplicable()) {
            setPriceMode(0);
        }
    }


    /**
     * Setup dashboard view
     */
    private void setupDashboard() {
        // When the dashboard model at key 110 is missing or hidden and editing is not allowed,
        // both lists hide, the labels switch to their alternate texts, and tax selections clear.
        // In every other case both lists show with the normal labels.
        if (presenter.getDashboardModels().get(110) == null ||
                !Objects.requireNonNull(presenter.getDashboardModels().get(110)).isShow()) {
            if (presenter.canEdit) {
                dashboardRecycler.setVisibility(View.VISIBLE);
                chargesList2.setVisibility(View.VISIBLE);
                cashLabel.setText(getString(2131887092));
                bankLabel.setText(getString(2131887087));
            } else {
                dashboardRecycler.setVisibility(View.GONE);
                chargesList2.setVisibility(View.GONE);
                cashLabel.setText(getString(2131887084));
                bankLabel.setText(getString(2131887091));
                presenter.clearTaxSelections();
            }
        } else {
            dashboardRecycler.setVisibility(View.VISIBLE);
            chargesList2.setVisibility(View.VISIBLE);
            cashLabel.setText(getString(2131887092));
            bankLabel.setText(getString(2131887087));
        }

        // Each call attaches another watcher to referenceInput; every one of them writes the same
        // text through setDiscountInput.
        referenceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    presenter.setDiscountInput(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Handle suggestion item selection
     */
    private void onPopupItemSelected(PopupWindow popup, AdapterView parent, View view, int position, long id) {
        // The clicked row's position is the due-date option number.
        hideKeyboard();
        setDueDateOption(position);
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }


    /**
     * Update invoice number display
     */
    private void updateInvoiceNumber() {
        // The display number is the format name followed by the number, for example "PUR-" and 12
        // give "PUR-12". It is stored as the presenter's reference number.
        if (presenter.getFormatNo() != null) {
            String invoiceNumber = presenter.getFormatNo().getPurchaseFormatName() +
                    presenter.getFormatNo().getPurchaseFormatNo();
            formatNoLabel.setText(invoiceNumber);
            presenter.setReferenceNo(invoiceNumber);
        }
    }


    /**
     * Reset form to initial state
     */
    private void resetForm() {
        // Returns the entry form to a blank new product after a line is added. Text, stock fields
        // and the chosen product are cleared, the inventory switch is checked, and the presenter's
        // quantity and rate are set to "0". The barcode row goes back to its button state.
        productNameInput.setText("");
        discountInput.setText("");
        amountInput.setText("");
        descriptionInput.setText("");
        noteInput.setText("");
        selectedProduct = null;
        openingStockInput.setText("");
        minStockInput.setText("");
        maxStockInput.setText("");
        bookKeepingStartDateText.setText(formatDateOrEmpty(deviceSettings2.getBookKeepingStartInDate()));
        enableInvoiceSwitch.setChecked(true);
        productNameInput.clearFocus();

        if (Utils.isObjNotNull(deviceSettings2) && deviceSettings2.isInventoryEnable()) {
            inventoryLayout.setVisibility(View.VISIBLE);
        } else {
            inventoryLayout.setVisibility(View.GONE);
        }

        contentView.setVisibility(View.VISIBLE);
        displaySection.setVisibility(View.GONE);
        detailsSection.setVisibility(View.VISIBLE);
        headerText.setText("");
        headerText.setVisibility(View.GONE);
        // Quantity and rate are reset in the presenter directly, besides clearing the fields.
        presenter.setDiscountValue("0");
        presenter.setAdjustmentValue("0");
        advanceInput.setText("");
        discountAmountInput.setText("");
        setPriceMode(0);
        // Tax selections in the line tax list go back to their defaults for the next product.
        paymentAdapter.resetTaxValues();
        noteInput.setEnabled(true);

        // Reset barcode scanning mode
        barcodeInput.setText("");
        barcodeInput.setError(null);
        barcodeInputLayout.setVisibility(View.VISIBLE);
        barcodeInput.setVisibility(View.GONE);
    }


    /**
     * Show dropdown on focus if data available
     */
    private void showDropdownOnFocus(ArrayList list, View view, boolean hasFocus) {
        // Opens the discount-type dropdown on focus when it has entries.
        try {
            if (hasFocus && Utils.isObjNotNull(list) && list.size() > 0) {
                accountDropdown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Update stock status display
     */
    private void updateStockStatus(ProductEntity product, double stockChange) {
        // Shows projected stock = current stock + quantity being added, for example 5 on hand plus
        // 3 gives 8. Below the product's minimum, the text takes the warning color and message;
        // otherwise the normal ones. The unit follows the number when set.
        double currentStock = presenter.getAmount(product.getUniqueKeyProduct());
        String statusMessage = getString(2131886360);

        if (product.getMinStockQty() > (currentStock + stockChange)) {
            headerText.setTextColor(getResources().getColor(2131100855));
            statusMessage = getString(2131886377);
        } else {
            headerText.setTextColor(getResources().getColor(2131100874));
        }

        if (Utils.isStringNotNull(product.getUnit())) {
            statusMessage += " " + Utils.convertDoubleToStringNoCurrency(
                    deviceSettings2.getCurrencyFormat(), currentStock + stockChange, 12) +
                    " " + product.getUnit();
        } else {
            statusMessage += " " + Utils.convertDoubleToStringNoCurrency(
                    deviceSettings2.getCurrencyFormat(), currentStock + stockChange, 12);
        }

        headerText.setText(statusMessage);
        headerText.setVisibility(View.VISIBLE);
    }


    /**
     * Setup client input field
     */
    private void setupClientField() {
        // Tracks the typed client name and re-matches it on every change. Empty text clears both
        // the local and the presenter's client.
        clientInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One fixed string resource is not recorded as a typed name, so it cannot be
                // passed on when adding a client.
                if (!ProductEntryFragment.this.getString(2131886208)
                        .equals(s.toString()) && !TextUtils.isEmpty(s.toString())) {
                    ProductEntryFragment.this.accountsFieldText = s.toString();
                }

                if (!TextUtils.isEmpty(s.toString())) {
                    selectedClient = findClientByName();
                } else {
                    selectedClient = null;
                    presenter.setClient(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clientInput.setOnItemClickListener((parent, view, position, id) ->
                onSuggestionSelected(parent, view, position, id));
        clientInput.setOnClickListener(view -> showDropDownDelayed(view));
        // Returning false lets the touch continue to the view's normal handling after focusability
        // is restored.
        clientInput.setOnTouchListener((view, event) -> focusOnTouch(view, event));
        clientInput.setOnFocusChangeListener(clientFocusListener);
    }


    /**
     * Handle item selection
     */
    private void onClientItemClick(AdapterView parent, View view, int position, long id) {
        // Driven by the discount-type dropdown, not the client list; the position is the discount
        // type.
        setDiscountType(position);
    }


    /**
     * Display account information
     */
    private void showAccountName(AccountsEntity account) {
        // The name passes through Utils.getAccountName before display; a null account leaves the
        // label as it was.
        if (Utils.isObjNotNull(account)) {
            accountNameLabel.setText(Utils.getAccountName(getActivity(),
                    account.getNameOfAccount()));
        }
    }


    /**
     * Hide the dashboard panel and show the barcode layout
     */
    private void showProgressView() {
        // Hides the Bluetooth scan panel and brings back the scanner entry row and its divider.
        dashboardPanel.setVisibility(View.GONE);
        barcodeLayout3.setVisibility(View.VISIBLE);
        builtInDivider.setVisibility(View.VISIBLE);
    }


    /**
     * Show dropdown if data available
     */
    private void showDropdownIfNotEmpty(ArrayList list, View view) {
        // Opens the discount-type dropdown on click when it has entries.
        try {
            if (Utils.isObjNotNull(list) && list.size() > 0) {
                accountDropdown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    TextInputLayout productNameInputLayout;

    TextInputLayout quantityInputLayout;

    TextInputLayout rateInputLayout;

    TextView chargesTitleText;

    ScanningIndicator altScanIndicator;

    RecyclerView discountList;

    LinearLayout totalAmountLayout;

    DecimalEditText rateInput;

    LinearLayout chargesListLayout;

    TextInputLayout productInputLayout;

    View chargesDivider;

    RelativeLayout otherChargesHeader;

    RelativeLayout customFieldHeader;

    EditText productDescriptionInput;

    LinearLayout footerLayout;

    TextView otherChargesEmptyText;

    ConstraintLayout customFieldContent;

    EditText productNoteInput;

    View headerFooterDivider;

    LinearLayout otherChargesListLayout;

    ImageView productScanIcon;

    RecyclerView otherChargesRecycler;

    RecyclerView customFieldRecycler;

    TextView addProductLabel;

    RelativeLayout paymentSummaryLayout;

    TextView otherChargesTotalText;

    LinearLayout productDiscountLayout;

    RelativeLayout scannerContainer;

    DecimalEditText productDiscountPercentInput;

    RelativeLayout bottomControlsLayout;

    DecimalEditText productDiscountAmountInput;

    RecyclerView productTaxRecycler;

    TextView productDiscountLabel;

    LinearLayout accountSection;

    TextView accountBalanceText;

    DecimalEditText roundOffInput;

    LinearLayout summaryLayout;

    TextView accountLabel;

    TextView customFieldTitle;

    LinearLayout accountContainer;

    EditText refNoInput;

    TextView headerTitleText;

    DecimalEditText headerAmountInput;

    LinearLayout customFieldsLayout;

    TextView subtitleText;

    TextView amountBillingText;

    LinearLayout customFieldsListLayout;

    TextView productCountText;

    RecyclerView customFieldsRecycler;

    DecimalEditText secondaryAmountInput;

    TextView codeLabel;

    RelativeLayout attachmentLayout;

    AutoCompleteTextView productSearchInput;

    LinearLayout barcodeScannerLayout;

    DecoratedBarcodeView barcodeView2;

    LinearLayout scannerLoadingLayout;

    DecimalEditText manualAmountInput;

    LinearLayout scannerLanguageLayout;

    EditText descriptionInput2;

    TextView scannerLanguageText;

    TextView scannerPrefixText;

    TextView notesLabel;

    ImageView headerImage;

    ImageView footerImage;

    LinearLayout headerFooterContainer;

    RelativeLayout productEntryPanel;

    TextView headerFooterText;


    // Marks the attachment as available when its file exists in the download or temp directory.
    private void showAttachmentPreview(AttachmentEntity fName) {
        // Called with the presenter's second attachment, which the signature flow stores, when
        // restoring a purchase-order discount.
        if (Utils.isObjNotNull(fName)) {
            String fileName = fName.getFileName();
            if (Utils.isStringNotNull(fileName)) {
                File attachmentfile = new File(StorageUtils.getAttachmentImageDownloadDirectory(context), fileName);
                File tempFile = new File(StorageUtils.getTempDirectory(context), fileName);
                if (!attachmentfile.exists() && !tempFile.exists()) {
                    addAccountIcon.setVisibility(View.GONE);
                    attachIcon.setVisibility(View.VISIBLE);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(requireActivity(), 2131231206);
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, getResources().getColor(2131099761));
                    }
                    attachIcon.setVisibility(View.GONE);
                    signatureLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    signatureLabel.setCompoundDrawablePadding(10);
                    signatureLabel.setText(2131887128);
                    addAccountIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Stops the scanner preview in barcodeView2 and restores the entry row and its divider.
     */
    private void stopBarcodeScanner() {
        barcodeView2.pause();
        barcodeView2.setVisibility(View.GONE);
        barcodeLayout3.setVisibility(View.VISIBLE);
        builtInDivider.setVisibility(View.VISIBLE);

    }


    // Switches between a manually entered amount and the amount calculated from the product list.
    private void onScanModeToggled(CompoundButton buttonView, boolean isChecked) {
        // Checked means the user types the purchase amount. The product-line controls hide, and
        // the presenter stops calculating from lines and takes the typed amount as paid.
        if (isChecked) {
            presenter.setItemized(false);
            formatNoLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
            addProductLabel.setVisibility(View.GONE);
            barcodeLayout2.setVisibility(View.GONE);
            formatNoLabel.setVisibility(View.GONE);
            manualAmountInput.setVisibility(View.VISIBLE);
            productCountText.setVisibility(View.GONE);
            presenter.setAmountPaid(manualAmountInput.getText().toString().trim());
            presenter.setCalculateFromItems(false);
            barcodeLayout3.setVisibility(View.GONE);

        } else {
            // Unchecked brings back line-based totals. The count badge shows only when lines
            // exist, and the scanner row only when scanning is enabled in settings.
            presenter.setItemized(true);
            manualAmountInput.setVisibility(View.GONE);

            formatNoLabel.setVisibility(View.VISIBLE);
            addProductLabel.setVisibility(View.VISIBLE);

            if (Utils.isObjNotNull(selectedProducts) && selectedProducts.size() > 0) {
                productCountText.setVisibility(View.VISIBLE);
            }
            if (deviceSettings2.isBarcodeScannerEnable()) {
                barcodeLayout3.setVisibility(View.VISIBLE);
            }
            presenter.setCalculateFromItems(true);

        }
        // Either direction ends with a background recalculation.
        presenter.recalculateAsync();
        itemAdapter.notifyDataSetChanged();
    }


    /**
     * The line adapter calls back into this fragment through DialogActions, so taps on lines reach
     * onItemClicked and onDismiss.
     */
    private void setupItemsAdapter() {
        itemAdapter = new ProductListAdapter3(context, this,
                deviceSettings2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dashboardRecycler.setLayoutManager(layoutManager);
        dashboardRecycler.setAdapter(itemAdapter);
    }


    private void dismissDatePicker() {
        // Closes any date picker still present under the tag onClick uses, for example one
        // restored by the child fragment manager.
        DatePickerFragment2 fragment = (DatePickerFragment2) getChildFragmentManager().findFragmentByTag("DatePickerDialog");
        if (Utils.isObjNotNull(fragment)) {
            fragment.dismiss();
        }

    }


    private void onProductFocusChanged(View view, boolean b) {
        // Opening the product list on focus needs at least one catalogue product.
        if (b && !allProducts3.isEmpty()) {
            productNameInput.showDropDown();
        }
    }


    private void setupProductList() {
        // Simple string list shown in discountList.
        dashboardAdapter = new SimpleStringAdapter(context);
        discountList.setNestedScrollingEnabled(false);
        discountList.setAdapter(dashboardAdapter);
    }


    private void initDefaults() {
        // Sets context, the main-thread handler and an empty line list. percentRadio starts
        // checked, so a round-off is deducted by default. The due-date labels load from resources
        // and the first one is shown.
        context = getActivity();
        mainHandler = new Handler();
        selectedProducts = new ArrayList<>();
        percentRadio.setChecked(true);
        amountRadio.setChecked(false);
        amountInput2.setText(getString(2131888422, getString(2131888780)));
        referenceInput.setHint(getString(2131888422, getString(2131888780)));
        labelReference.setText(getString(2131888868));
        attachmentNames = new ArrayList<>();
        if (attachmentNames.size() == 0) {
            attachmentNames.addAll(Arrays.asList(getResources().getStringArray
                    (2130903041)));
        }
        // The first label is shown because option 0 is the default until settings choose another.
        if (attachmentNames.size() > 0) {
            dateTypeLabel.setText(attachmentNames.get(0));
        }

    }


    private void onProductDropdownClick(View view) {
        // Same as the focus handler: the dropdown opens on click only when products are loaded.
        if (!allProducts3.isEmpty()) {
            productNameInput.showDropDown();
        }
    }


    private void showScannerMode() {
        // The hidden scanner field takes focus so the Bluetooth scanner's keystrokes land in
        // barcodeInput2 and its watcher.
        onTaxTypeChanged(2131298931);
        barcodeInput2.requestFocus();
        dashboardPanel.setVisibility(View.VISIBLE);
        bluetoothScanIndicator.setVisibility(View.VISIBLE);
        bluetoothScanIndicator.start();
        builtInDivider.setVisibility(View.GONE);
        displaySection.setVisibility(View.GONE);
        detailsSection.setVisibility(View.VISIBLE);
        barcodeLayout2.setVisibility(View.VISIBLE);
    }


    private void loadInBackground() {
        // Runs saveProduct off the main thread, since Room rejects database access on the main
        // thread by default.
        new Thread(this::saveProduct).start();
    }


    private void applySelectedProduct() {
        fillFromProduct(selectedProduct);
    }


    /**
     * true shows the manual item-code row, focuses it and starts its indicator; false hides it and
     * returns focus to barcodeInput.
     */
    private void toggleManualSearch(boolean show) {
        if (show) {
            dashboardTitleRow.setVisibility(View.VISIBLE);
            altScanIndicator.start();
            itemCodeInput.requestFocus();
            barcodeInputLayout.setVisibility(View.GONE);
        } else {
            dashboardTitleRow.setVisibility(View.GONE);
            barcodeInput.setVisibility(View.VISIBLE);
            barcodeInput.requestFocus();
            altScanIndicator.stop();
        }
    }


    private void applyFieldVisibility() {
        // The settings are re-read from the presenter, which applyDeviceSettings has just updated.
        // The field-visibility JSON is parsed only when non-empty.
        deviceSettings2 = presenter.getDeviceSetting();
        if (deviceSettings2.getFieldVisibility() != null && !deviceSettings2.getFieldVisibility().isEmpty()) {

            Gson gson = new Gson();
            FieldVisibilityEntity fieldVisibilityEntity = gson.fromJson(deviceSettings2.getFieldVisibility(), FieldVisibilityEntity.class);
            presenter.setFieldVisibility(fieldVisibilityEntity);
            if (fieldVisibilityEntity != null) {
                if (fieldVisibilityEntity.getShowAddRefNo()) {
                    refNoSection.setVisibility(View.VISIBLE);
                } else {
                    refNoSection.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.getShowTermsCondition()) {
                    extraContainerTwo.setVisibility(View.VISIBLE);
                } else {
                    extraContainerTwo.setVisibility(View.GONE);
                }
                // Terms already chosen keep the terms section visible even when the setting hides
                // it.
                if (Utils.isListNotNull(presenter.getTermsAndConditions().getValue())) {
                    extraContainerTwo.setVisibility(View.VISIBLE);
                }
                if (fieldVisibilityEntity.getShowHeaderFooter()) {
                    discountLayout.setVisibility(View.VISIBLE);
                } else {
                    discountLayout.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.getShowImages()) {
                    imagesSection.setVisibility(View.VISIBLE);
                } else {
                    imagesSection.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowCustomField()) {
                    bluetoothLayout.setVisibility(View.VISIBLE);
                } else {
                    bluetoothLayout.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowNotes()) {
                    customFieldsRow.setVisibility(View.VISIBLE);
                } else {
                    customFieldsRow.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowOtherCharge()) {
                    otherChargesSection.setVisibility(View.VISIBLE);
                } else {
                    otherChargesSection.setVisibility(View.GONE);
                    // Other charges already entered stay visible even when the field is hidden.
                    if (presenter.computeOtherChargesTotal() != 0.0) {
                        otherChargesSection.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }


    private void onProductItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The picked catalogue product is cloned so form edits do not change the catalogue entry.
        // The form is filled on a 200 ms delayed post after the dropdown's own text update.
        ProductEntity product = (ProductEntity) parent.getAdapter().getItem(position);

        try {
            selectedProduct = (ProductEntity) product.clone();
            new Handler().postDelayed(this::applySelectedProduct, 200);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }


    private void showConfirmDialog() {
        // Shown when the typed name matches a product only in allProducts2. Cancel drops the
        // choice; confirm saves that product in the background and adds it as a line.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(getString(2131888045)).setCancelable(false)
                .setNegativeButton(getString(2131886812), this::onDiscardProduct)
                .setPositiveButton(getString(2131888430), this::onConfirmClearProduct);
        AlertDialog alert = builder.create();
        alert.show();
    }


    private void bindViews(View view) {
        // Looks up every view field from the inflated layout. onCreateView calls this first, so
        // all later setup can assume the fields are assigned.
        customFieldHeader = (RelativeLayout) view.findViewById(2131297104);
        customFieldContent = (ConstraintLayout) view.findViewById(2131297105);
        customFieldRecycler = (RecyclerView) view.findViewById(2131297103);
        headerTitleText = (TextView) view.findViewById(2131297866);
        headerAmountInput = (DecimalEditText) view.findViewById(2131297312);
        subtitleText = (TextView) view.findViewById(2131297857);
        secondaryAmountInput = (DecimalEditText) view.findViewById(2131297319);
        totalText = (TextView) view.findViewById(2131296605);
        productRecycler = (RecyclerView) view.findViewById(2131299410);
        productSearchInput = (AutoCompleteTextView) view.findViewById(2131296944);
        detailsSection = (LinearLayout) view.findViewById(2131296480);
        notesSection = (LinearLayout) view.findViewById(2131296927);
        manualAmountInput = (DecimalEditText) view.findViewById(2131298843);
        discountCheckBox = (CheckBox) view.findViewById(2131297874);
        formatNoLabel = (TextView) view.findViewById(2131299884);
        addressView = (TextView) view.findViewById(2131296911);
        dateLabel = (TextView) view.findViewById(2131296924);
        dueLabel = (TextView) view.findViewById(2131296923);
        emailView = (TextView) view.findViewById(2131296931);
        accountNameLabel = (TextView) view.findViewById(2131299406);
        addressSection = (LinearLayout) view.findViewById(2131296946);
        previousBalanceText = (TextView) view.findViewById(2131297333);
        dashboardRecycler = (RecyclerView) view.findViewById(2131299679);
        displaySection = (LinearLayout) view.findViewById(2131298899);
        productNameInputLayout = (TextInputLayout) view.findViewById(2131298926);
        quantityInputLayout = (TextInputLayout) view.findViewById(2131298922);
        rateInputLayout = (TextInputLayout) view.findViewById(2131298914);
        productNameInput = (AutoCompleteTextView) view.findViewById(2131298895);
        quantityInput = (DecimalEditText) view.findViewById(2131298921);
        rateInput = (DecimalEditText) view.findViewById(2131298925);
        productInputLayout = (TextInputLayout) view.findViewById(2131296509);
        productDescriptionInput = (EditText) view.findViewById(2131298875);
        productNoteInput = (EditText) view.findViewById(2131298947);
        productScanIcon = (ImageView) view.findViewById(2131299189);
        addProductLabel = (TextView) view.findViewById(2131298935);
        enableInvoiceSwitch = (SwitchCompat) view.findViewById(2131297836);
        contentView = view.findViewById(2131297343);
        discountSection = (LinearLayout) view.findViewById(2131298256);
        bookKeepingStartDateText = (TextView) view.findViewById(2131297829);
        minStockInput = (DecimalEditText) view.findViewById(2131298319);
        maxStockInput = (DecimalEditText) view.findViewById(2131298548);
        openingStockInput = (DecimalEditText) view.findViewById(2131298542);
        inventoryLayout = (LinearLayout) view.findViewById(2131297839);
        balanceLayout = (RelativeLayout) view.findViewById(2131297883);
        customerNameText = (TextView) view.findViewById(2131297884);
        attachmentRow = (RelativeLayout) view.findViewById(2131297850);
        bottomLayout = (LinearLayout) view.findViewById(2131299342);
        summaryLayout = (LinearLayout) view.findViewById(2131299347);
        addressText = (TextView) view.findViewById(2131297851);
        accountDropdown = (AccountAutoCompleteView) view.findViewById(2131297316);
        accountLabel = (TextView) view.findViewById(2131296938);
        accountContainer = (LinearLayout) view.findViewById(2131298579);
        accountRow = (RelativeLayout) view.findViewById(2131296945);
        barcodeLayout2 = (LinearLayout) view.findViewById(2131296510);
        layoutAddProduct = (LinearLayout) view.findViewById(2131297180);
        bottomBarSection = (LinearLayout) view.findViewById(2131297325);
        amountBillingText = (TextView) view.findViewById(2131299357);
        productCountText = (TextView) view.findViewById(2131297939);
        balanceDueText = (TextView) view.findViewById(2131299866);
        discountText = (TextView) view.findViewById(2131298332);
        discountValueRow = (RelativeLayout) view.findViewById(2131297327);
        paidText = (TextView) view.findViewById(2131296542);
        balanceText = (TextView) view.findViewById(2131296704);
        currencyText = (TextView) view.findViewById(2131297331);
        attachmentCountText = (TextView) view.findViewById(2131296656);
        descriptionInput2 = (EditText) view.findViewById(2131297407);
        amountInput2 = (TextView) view.findViewById(2131298464);
        notesLabel = (TextView) view.findViewById(2131299179);
        referenceInput = (EditText) view.findViewById(2131298459);
        labelReference = (TextView) view.findViewById(2131299135);
        headerImage = (ImageView) view.findViewById(2131297706);
        footerImage = (ImageView) view.findViewById(2131297703);
        headerFooterContainer = (LinearLayout) view.findViewById(2131297700);
        attachmentLabel = (TextView) view.findViewById(2131296467);
        headerFooterText = (TextView) view.findViewById(2131297704);
        attachIcon = (ImageView) view.findViewById(2131298788);
        addAccountIcon = (ImageView) view.findViewById(2131299490);
        signatureLabel = (TextView) view.findViewById(2131296519);
        chargesTitleText = (TextView) view.findViewById(2131299630);
        discountList = (RecyclerView) view.findViewById(2131299626);
        chargesContainer = (LinearLayout) view.findViewById(2131299625);
        chargesListLayout = (LinearLayout) view.findViewById(2131299628);
        chargesDivider = view.findViewById(2131299629);
        footerLayout = (LinearLayout) view.findViewById(2131297701);
        headerFooterDivider = view.findViewById(2131297702);
        imagesSection = (LinearLayout) view.findViewById(2131296658);
        extraContainerTwo = (LinearLayout) view.findViewById(2131299741);
        discountLayout = (LinearLayout) view.findViewById(2131297705);
        productDiscountLayout = (LinearLayout) view.findViewById(2131298838);
        productDiscountPercentInput = (DecimalEditText) view.findViewById(2131298839);
        productDiscountAmountInput = (DecimalEditText) view.findViewById(2131298837);
        accountInput = (AccountAutoCompleteView) view.findViewById(2131298883);
        productTaxRecycler = (RecyclerView) view.findViewById(2131298937);
        productDiscountLabel = (TextView) view.findViewById(2131298841);
        accountSection = (LinearLayout) view.findViewById(2131297317);
        accountBalanceText = (TextView) view.findViewById(2131297330);
        accountNameText = (TextView) view.findViewById(2131297329);
        roundOffInput = (DecimalEditText) view.findViewById(2131299247);
        percentRadio = (RadioButton) view.findViewById(2131299250);
        amountRadio = (RadioButton) view.findViewById(2131299251);
        contentScroll = (NestedScrollView) view.findViewById(2131299368);
        dateTypeLabel = (TextView) view.findViewById(2131297406);
        customFieldTitle = (TextView) view.findViewById(2131297086);
        refNoSection = (LinearLayout) view.findViewById(2131299141);
        refNoInput = (EditText) view.findViewById(2131299140);
        refNoLabel = (TextView) view.findViewById(2131299142);
        bluetoothLayout = (LinearLayout) view.findViewById(2131297092);
        customFieldsLayout = (LinearLayout) view.findViewById(2131297097);
        customFieldsListLayout = (LinearLayout) view.findViewById(2131297098);
        customFieldsRecycler = (RecyclerView) view.findViewById(2131297101);
        customFieldsToggle = (TextView) view.findViewById(2131297106);
        codeLabel = (TextView) view.findViewById(2131297423);
        attachmentLayout = (RelativeLayout) view.findViewById(2131296463);
        barcodeScannerLayout = (LinearLayout) view.findViewById(2131296724);
        barcodeView2 = (DecoratedBarcodeView) view.findViewById(2131296731);
        scannerLoadingLayout = (LinearLayout) view.findViewById(2131296799);
        scannerLanguageLayout = (LinearLayout) view.findViewById(2131296748);
        scannerLanguageText = (TextView) view.findViewById(2131296747);
        scannerPrefixText = (TextView) view.findViewById(2131296746);
        barcodeInput = (EditText) view.findViewById(2131297437);
        barcodeLayout3 = (LinearLayout) view.findViewById(2131296774);
        dashboardPanel = (RelativeLayout) view.findViewById(2131296749);
        scanTipText = (TextView) view.findViewById(2131296801);
        builtInDivider = view.findViewById(2131296529);
        barcodeInput2 = (EditText) view.findViewById(2131296744);
        productEntryPanel = (RelativeLayout) view.findViewById(2131298931);
        barcodeInputLayout = (LinearLayout) view.findViewById(2131298400);
        dashboardTitleRow = (RelativeLayout) view.findViewById(2131296750);
        itemCodeInput = (EditText) view.findViewById(2131297439);
        bluetoothScanIndicator = (ScanningIndicator) view.findViewById(2131296751);
        altScanIndicator = (ScanningIndicator) view.findViewById(2131296752);
        customFieldsRow = (LinearLayout) view.findViewById(2131298460);
        totalAmountLayout = (LinearLayout) view.findViewById(2131296479);
        otherChargesSection = (LinearLayout) view.findViewById(2131298586);
        otherChargesHeader = (RelativeLayout) view.findViewById(2131298594);
        otherChargesEmptyText = (TextView) view.findViewById(2131299876);
        otherChargesListLayout = (LinearLayout) view.findViewById(2131298591);
        otherChargesRecycler = (RecyclerView) view.findViewById(2131298595);
        paymentSummaryLayout = (RelativeLayout) view.findViewById(2131296501);
        otherChargesTotalText = (TextView) view.findViewById(2131299491);
        scannerContainer = (RelativeLayout) view.findViewById(2131297856);
        bottomControlsLayout = (RelativeLayout) view.findViewById(2131296278);
        // The views below are looked up under their field names.
        addAttachmentIcon = (ImageView) view.findViewById(R.id.addAttachmentIcon);
        costInput = (DecimalEditText) view.findViewById(R.id.costInput);
        attachmentContainer = (LinearLayout) view.findViewById(R.id.attachmentContainer);
        discountInput = (DecimalEditText) view.findViewById(R.id.discountInput);
        layoutCategory = (LinearLayout) view.findViewById(R.id.layoutCategory);
        amountContainer = (LinearLayout) view.findViewById(R.id.amountContainer);
        divider = view.findViewById(R.id.divider);
        noteInput = (EditText) view.findViewById(R.id.noteInput);
        contentLayout = (ConstraintLayout) view.findViewById(R.id.contentLayout);
        additionalDetailsContainer = (LinearLayout) view.findViewById(R.id.additionalDetailsContainer);
        attachmentRecycler = (RecyclerView) view.findViewById(R.id.attachmentRecycler);
        chargesList = (RecyclerView) view.findViewById(R.id.chargesList);
        cameraRow = (RelativeLayout) view.findViewById(R.id.cameraRow);
        productSection = (LinearLayout) view.findViewById(R.id.productSection);
        discountAmountInput = (DecimalEditText) view.findViewById(R.id.discountAmountInput);
        advanceInput = (DecimalEditText) view.findViewById(R.id.advanceInput);
        chargesList2 = (RecyclerView) view.findViewById(R.id.chargesList2);
        paymentModeSection = (LinearLayout) view.findViewById(R.id.paymentModeSection);
        barcodeLayout = (RelativeLayout) view.findViewById(R.id.barcodeLayout);
        balanceLabel = (TextView) view.findViewById(R.id.balanceLabel);
        attachmentContainer2 = (RelativeLayout) view.findViewById(R.id.attachmentContainer2);
        codeText = (TextView) view.findViewById(R.id.codeText);
        addButton = (TextView) view.findViewById(R.id.addButton);
        barcodeButtonLayout = (LinearLayout) view.findViewById(R.id.barcodeButtonLayout);
        additionalDetailsToggle = (TextView) view.findViewById(R.id.additionalDetailsToggle);
        attachmentSection2 = (LinearLayout) view.findViewById(R.id.attachmentSection2);
        customFieldsArrow = (TextView) view.findViewById(R.id.customFieldsArrow);
        itemCountText = (TextView) view.findViewById(R.id.itemCountText);
        discountPercentEdit = (DecimalEditText) view.findViewById(R.id.discountPercentEdit);
        amountDueText = (TextView) view.findViewById(R.id.amountDueText);
        dueDateLabel = (TextView) view.findViewById(R.id.dueDateLabel);
        dateValueText = (TextView) view.findViewById(R.id.dateValueText);
        customLayout = (RelativeLayout) view.findViewById(R.id.customLayout);
        extraChargeSection = (RelativeLayout) view.findViewById(R.id.extraChargeSection);
        clientInput = (AutoCompleteTextView) view.findViewById(R.id.clientInput);
        barcodeView = (DecoratedBarcodeView) view.findViewById(R.id.barcodeView);
        customFieldsSection = (LinearLayout) view.findViewById(R.id.customFieldsSection);
        balanceLabel2 = (TextView) view.findViewById(R.id.balanceLabel2);
        discountRow = (LinearLayout) view.findViewById(R.id.discountRow);
        amountInput = (EditText) view.findViewById(R.id.amountInput);
        dueDateText = (TextView) view.findViewById(R.id.dueDateText);
        layoutDateRow = (LinearLayout) view.findViewById(R.id.layoutDateRow);
        bankLabel = (TextView) view.findViewById(R.id.bankLabel);
        cashLabel = (TextView) view.findViewById(R.id.cashLabel);
        dateIcon = (ImageView) view.findViewById(R.id.dateIcon);
        descriptionInput = (EditText) view.findViewById(R.id.descriptionInput);
        adjustmentInput = (DecimalEditText) view.findViewById(R.id.adjustmentInput);
        attachmentIcon = (ImageView) view.findViewById(R.id.attachmentIcon);
        refNoEdit = (EditText) view.findViewById(R.id.refNoEdit);
        headerText = (TextView) view.findViewById(R.id.headerText);
        emptyStateText = (TextView) view.findViewById(R.id.emptyStateText);
        customFieldsContainer = (LinearLayout) view.findViewById(R.id.customFieldsContainer);
        customFieldList = (RecyclerView) view.findViewById(R.id.customFieldList);
        newProductDivider = view.findViewById(R.id.newProductDivider);
        newProductSection = (LinearLayout) view.findViewById(R.id.newProductSection);
        paidLabel = (TextView) view.findViewById(R.id.paidLabel);
        balanceHeading = (TextView) view.findViewById(R.id.balanceHeading);
        discountLabel = (TextView) view.findViewById(R.id.discountLabel);
        roundOffSection = (LinearLayout) view.findViewById(R.id.roundOffSection);
        clientNameText = (TextView) view.findViewById(R.id.clientNameText);
        detailsButton = (TextView) view.findViewById(R.id.detailsButton);
        extraDetailsLayout = (LinearLayout) view.findViewById(R.id.extraDetailsLayout);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loadingLayout);
        addProductLayout = (LinearLayout) view.findViewById(R.id.addProductLayout);
        referenceLabel = (TextView) view.findViewById(R.id.referenceLabel);
        dateText = (TextView) view.findViewById(R.id.dateText);
    }


    private void showPayeeDropdown(ArrayList entities, View dropdownPayee) {
        // Opens the price-mode dropdown on click when it has entries.
        try {
            if (Utils.isObjNotNull(entities) && entities.size() > 0) {
                accountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showPaymentTermsDialog() {
        // The scanner-type choice comes back through onDeviceModeSelected.
        BarcodeScannerDialog dialog1 = new BarcodeScannerDialog();
        dialog1.setCallback(this);
        dialog1.show(getActivity().getSupportFragmentManager(), LOG_TAG);
    }

    LinearLayout customFieldsContainer;

    RecyclerView customFieldList;

    TextView summaryText;


    private List<TaxEntity> getSelectedTaxEntities() {
        // Only selected taxes are copied. cloneTax gives each line its own tax objects, so later
        // edits to the adapter's list do not reach saved lines.
        List<TaxEntity> selectedTaxes = new ArrayList<>();
        if (secondaryTaxEntities != null) {
            for (int i = 0; i < secondaryTaxEntities.size(); i++) {
                if (secondaryTaxEntities.get(i).isTaxSelected()) {
                    selectedTaxes.add(cloneTax(secondaryTaxEntities.get(i)));
                }
            }
        }
        return selectedTaxes;
    }


    private void showProductDropDown(ArrayList productEntities, View anchor, boolean showIfEmpty) {
        // Opens the price-mode dropdown on focus when it has entries.
        try {
            if (showIfEmpty && Utils.isObjNotNull(productEntities) && productEntities.size() > 0) {
                accountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void displayClientDetails(ClientEntity selectedClient) {
        // With payment tracking on, the signature check runs before presenter.setClient. The
        // comparison inside resetSignatureIfClientChanged needs the previous client still in the
        // presenter. Empty addresses show the no-address text, and null clears the card.
        if (Utils.isObjNotNull(selectedClient)) {
            if (deviceSettings2.getInvoicePaymentTracking() == 1) {
                resetSignatureIfClientChanged(selectedClient);
            }
            clientInput.setText(Utils.getAccountName(getActivity(), selectedClient.getOrgName()));
            if (TextUtils.isEmpty(selectedClient.getEmail())) {
                emailView.setVisibility(View.GONE);
            } else {
                emailView.setVisibility(View.VISIBLE);
                emailView.setText(selectedClient.getEmail());
            }
            if (TextUtils.isEmpty(selectedClient.getNumber())) {
                dueLabel.setVisibility(View.GONE);
            } else {
                dueLabel.setVisibility(View.VISIBLE);
                dueLabel.setText(selectedClient.getNumber());
            }
            if (TextUtils.isEmpty(selectedClient.getShippingAddress())) {
                dateLabel.setText(getString(R.string.no_address_available));
            } else {
                dateLabel.setText(selectedClient.getShippingAddress());
            }
            if (TextUtils.isEmpty(selectedClient.getAddress())) {
                addressView.setText(getString(R.string.no_address_available));
            } else {
                addressView.setText(selectedClient.getAddress());
            }

            presenter.setClient(selectedClient);
            accountContainer.setVisibility(View.GONE);
            accountRow.setVisibility(View.VISIBLE);
            accountLabel.setText(Utils.getAccountName(getActivity(), selectedClient.getOrgName()));
        } else {
            emailView.setText("");
            addressView.setText("");
            dueLabel.setText("");
            dateLabel.setText("");
            presenter.setClient(null);
            accountRow.setVisibility(View.GONE);
            accountContainer.setVisibility(View.VISIBLE);
        }
    }


    private ClientEntity findClientByName() {
        // Case-insensitive match on organisation name against the current text; the first match
        // wins. No match also clears the presenter's client. A null list returns null and leaves
        // the presenter as it is.
        if (Utils.isObjNotNull(clients)) {
            for (int i = 0; i < clients.size(); i++) {
                if (clients.get(i).getOrgName().equalsIgnoreCase(clientInput.getText().toString())) {
                    return clients.get(i);
                }
            }
            presenter.setClient(null);
        }
        return null;
    }


    private void onProductItemSelected(AdapterView<?> parent, View view, int index, long id) {
        // Driven by the price-mode dropdown; the position is the price mode.
        setPriceMode(index);
    }


    private void toggleAdditionalDetails(boolean showAdditional) {
        // Shows or hides the additional-details block and swaps the arrow icon.
        if (showAdditional) {
            additionalDetailsContainer.setVisibility(View.VISIBLE);
            additionalDetailsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
        } else {
            additionalDetailsContainer.setVisibility(View.GONE);
            additionalDetailsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.keyboard_arrow_right_accent, 0);
        }
    }


    // Deep copy through a JSON round trip.
    private TaxEntity cloneTax(TaxEntity sourceTax) {

        String jsonValue = new Gson().toJson(sourceTax);
        return new Gson().fromJson(jsonValue, TaxEntity.class);
    }


    private void onDiscardProduct(DialogInterface dialog, int which) {
        // Dropping the chosen product means a later add starts its name lookup from scratch.
        selectedProduct = null;

        dialog.dismiss();
    }


    private String formatDate(Date date) {
        // Formats with the date pattern chosen in settings.
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat()), date);
    }


    private void onConfirmClearProduct(DialogInterface dialog, int which) {
        // The confirmed product is saved in the background, and saveProduct then adds it as a
        // line.
        loadInBackground();
        dialog.dismiss();
    }


    private void toggleRoundOffSection(boolean showDetails) {

        // Toggles customFieldsContainer and its arrow icon.
        if (showDetails) {
            customFieldsContainer.setVisibility(View.VISIBLE);
            customFieldsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
        } else {
            customFieldsContainer.setVisibility(View.GONE);
            customFieldsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.keyboard_arrow_right_accent, 0);
        }
    }


    private String formatDateOrEmpty(Date date) {
        // Returns an empty string when settings are not loaded yet, instead of formatting.
        return Utils.isObjNotNull(deviceSettings2) ? DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat()), date) : "";
    }


    private void handleBarcodeScan(boolean showScanner) {
        // Nothing happens while scanning is disabled. With always-ask set, the chooser dialog
        // opens; otherwise the configured scanner starts. showScanner true also hides the scanner
        // entry row.
        if (barcodeScannerEnabled) {
            if (deviceSettings2.getBarcodeScannerAlwaysAsk()) {
                showPaymentTermsDialog();
            } else {
                startBarcodeScanner(showScanner);
            }
            if (showScanner) {
                barcodeLayout3.setVisibility(View.GONE);
            }
        }
    }


    private int getOverduePeriodIndex() {
        // Turns the default overdue setting into an option index: its digits plus " " plus the
        // days word, matched against the labels. For example, "15 days" becomes "15" + " " + that
        // word and returns the index of the equal label. No match gives 0.
        if (Utils.isObjNotNull(deviceSettings2.getDefaultOverdueTimePeriod())) {
            if (Utils.isObjNotNull(attachmentNames) && !deviceSettings2.getDefaultOverdueTimePeriod().equals("")) {
                String period = deviceSettings2.getDefaultOverdueTimePeriod().replaceAll("[^0-9]", "");
                int index = 0;
                if (!period.equals("")) {
                    period = period + " " + getString(R.string.start_days);
                }
                for (String name : attachmentNames) {
                    if (name.equals(period)) {
                        return index;
                    }
                    index++;
                }
            }
        }
        return 0;
    }


    private void requestBluetoothEnable() {
        // Asks the system to turn Bluetooth on. The result returns through activityLauncher to the
        // permission request.
        final Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        try {
            activityLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private double roundToNearest(double value, double roundTo) {
        // Rounds to the nearest multiple; for example, 117.3 to 0.5 gives round(234.6) × 0.5 =
        // 117.5.
        return Math.round(value / roundTo) * roundTo;
    }


    private void saveCustomFieldValues() {
        // Reads the visible rows of customFieldList. Each non-empty value becomes a field for the
        // next line and its input is cleared; empty rows are skipped. The collected list replaces
        // the presenter's item custom fields.
        if (customFields.size() >= 0) {
            ArrayList<ListItemCustomFieldModel> customFieldValues = new ArrayList<>();
            for (int n = 0; n < customFieldList.getChildCount(); n++) {
                ListItemCustomFieldModel listItemCustomFieldModel = new ListItemCustomFieldModel();
                View view = customFieldList.getChildAt(n);

                TextView textView = view.findViewById(R.id.fieldName);
                EditText editText = view.findViewById(R.id.fieldValue);
                if (Utils.isStringNotNull(editText.getText().toString())) {
                    listItemCustomFieldModel.setFieldName(textView.getText().toString());
                    listItemCustomFieldModel.setFieldValue(editText.getText().toString());
                    customFieldValues.add(listItemCustomFieldModel);
                    editText.setText("");
                    discountInput.requestFocus();
                }
            }
            presenter.setItemCustomFields(customFieldValues);
        }
    }


    private void startBarcodeScanner(boolean isFirstTime) {
        // The built-in type opens the camera path and the Bluetooth type the Bluetooth path. Any
        // other type does nothing.
        if (deviceSettings2.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
            onScanToggle(isFirstTime);
        } else if (deviceSettings2.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
            checkBluetoothScanner(isFirstTime);
        }
    }


    private double roundUpToMultiple(double value, double multiple) {
        // Rounds up to a multiple; for example, 117.3 to 10 gives ceil(11.73) × 10 = 120.
        return Math.ceil(value / multiple) * multiple;
    }


    private Date readDueDate() {
        // Option 2 parses the date text unless it is the due-on-receipt text; other options parse
        // any non-empty text. The option and the parsed date, or null, are stored in the
        // presenter.
        Date date = null;
        if (currentIndex == 2) {
            String dueDateStr = dateValueText.getText().toString();
            if (Utils.isStringNotNull(dueDateStr) && !dueDateStr.equals(getString(R.string.due_on_receipt))) {
                date = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat()), dueDateStr);
            }
        } else {
            String dateStr = dateValueText.getText().toString();
            if (Utils.isStringNotNull(dateStr)) {
                date = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat()), dateStr);
            }
        }
        presenter.setTransactionType(currentIndex);

        presenter.setCreateDate2(date);
        return date;
    }


    private void showRoundOffDialog() {

        final ArrayList<RoundOff> arrayList = buildRoundOffOptions(presenter.getSubtotal() + presenter.calculateNetTax());
        try {
            RoundOffDialog roundOffDialog = new RoundOffDialog(presenter.getSubtotal() + presenter.calculateNetTax(), arrayList, this);
            roundOffDialog.show(getChildFragmentManager(), "RoundOffList");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    private double roundDownToMultiple(double value, double multiple) {
        // Rounds down to a multiple; for example, 117.3 to 5 gives floor(23.46) × 5 = 115.
        return Math.floor(value / multiple) * multiple;
    }


    private int daysForOverduePeriod(int periodType) {
        // Options 3 to 9 map to 7, 10, 15, 30, 45, 60 and 90 days; every other option gives 0.
        int days = 0;
        switch (periodType) {
            case 3:
                days = 7;
                break;
            case 4:
                days = 10;
                break;
            case 5:
                days = 15;
                break;
            case 6:
                days = 30;
                break;
            case 7:
                days = 45;
                break;
            case 8:
                days = 60;
                break;
            case 9:
                days = 90;
                break;
        }
        return days;
    }


    private void selectScannerType(int groupType, boolean requestFocus) {
        // The built-in type opens the full-screen scan. The Bluetooth type opens manual search
        // when the adapter is on, or the enable request when it is not. Other types do nothing.
        if (groupType == Constance.BUILT_IN_DEVICE_SCANNER) {
            deviceSettings2.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            Utils.openBarcodeScanner(barcodeScanLauncher, context);
        } else {
            if (groupType == Constance.BLUETOOTH_SCANNER) {
                final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (Utils.isObjNotNull(bluetoothAdapter) && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                    toggleManualSearch(true);

                } else {
                    final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    try {
                        startActivityForResult(enableBtIntent, 8985);
                    } catch (final Exception ignored) {
                    }
                }
            }
        }
    }


    private void updateDiscount() {
        // Only a flat discount is refreshed here, from quantityInput or "0" when there are no
        // lines; a percentage stays as set. Totals recalculate in both cases.
        if (presenter.isFlatDiscount()) {
            if (Utils.isObjNotNull(selectedProducts) && selectedProducts.size() > 0) {
                presenter.setDiscountAmount(quantityInput.getText().toString().trim());
            } else {
                presenter.setDiscountAmount("0");
            }
        }
        presenter.calculateValues();
    }


    private double readOpeningRate() {
        // The opening rate comes from maxStockInput; empty text gives 0.
        String rateStr = maxStockInput.getText().toString().trim();
        try {
            if (Utils.isStringNotNull(rateStr)) {
                return Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), rateStr, 10);
            } else {
                return 0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }


    private void saveProduct2() {
        // Adds the form as a line by one of four paths. A product chosen from the list is filled
        // in and added; a typed name found in allProducts3 is cloned, filled and added. A name
        // found only in allProducts2 needs confirmation, and any other name becomes a new
        // catalogue product saved in the background before its line is added.
        try {
            long organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
            if (Utils.isObjNotNull(selectedProduct)) {
                // isInitialized is true when the chosen product had no purchase rate, so the typed
                // rate is also written back to the catalogue on a background thread.
                if (isInitialized) {
                    try {
                        ProductEntity productEntity = (ProductEntity) selectedProduct.clone();
                        new Thread(() -> saveProductPurchaseRate(productEntity)).start();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                saveCustomFieldValues();
                selectedProduct.setDescription(descriptionInput.getText().toString().trim());
                selectedProduct.setUnit(noteInput.getText().toString().trim());
                selectedProduct.setAppliedProductTaxList(getSelectedTaxEntities());
                selectedProduct.setQty(presenter.getDiscountValue());
                selectedProduct.setTotal(presenter.computeNetTotal());
                selectedProduct.setPurchaseRate(presenter.getAdjustmentValue());
                selectedProduct.setDiscountAmount(presenter.computeDiscountAmount());
                selectedProduct.setDiscountPercent(presenter.getTotalTax());
                selectedProduct.setDiscountFlag(presenter.getDiscountType());
                selectedProduct.setBarcode(barcodeInput.getText().toString().trim());
                selectedProduct.setListCustomFields(presenter.getItemCustomFields());
                onProductSelected(selectedProduct);
            } else {
                // A case-insensitive, trimmed name match against the catalogue lets typed names
                // reuse existing products.
                boolean isNewProductMatched = false;
                for (int i = 0; i < allProducts3.size(); i++) {
                    if (allProducts3.get(i).getProductName().trim().toLowerCase().equals(productNameInput.getText().toString().trim().toLowerCase())) {
                        try {
                            selectedProduct = (ProductEntity) allProducts3.get(i).clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        isNewProductMatched = true;
                        break;
                    }
                }
                if (isNewProductMatched) {

                    selectedProduct.setDescription(descriptionInput.getText().toString().trim());
                    selectedProduct.setBarcode(barcodeInput.getText().toString().trim());
                    selectedProduct.setUnit(noteInput.getText().toString().trim());
                    selectedProduct.setAppliedProductTaxList(getSelectedTaxEntities());
                    selectedProduct.setQty(presenter.getDiscountValue());
                    selectedProduct.setTotal(presenter.computeNetTotal());
                    selectedProduct.setPurchaseRate(presenter.getAdjustmentValue());
                    selectedProduct.setDiscountAmount(presenter.computeDiscountAmount());
                    selectedProduct.setDiscountPercent(presenter.getTotalTax());
                    selectedProduct.setDiscountFlag(presenter.getDiscountType());
                    selectedProduct.setListCustomFields(presenter.getItemCustomFields());
                    onProductSelected(selectedProduct);
                } else {

                    boolean isProductExist = false;

                    for (int i = 0; i < allProducts2.size(); i++) {
                        if (allProducts2.get(i).getProductName().trim().toLowerCase().equals(productNameInput.getText().toString().trim().toLowerCase())) {
                            try {
                                selectedProduct = (ProductEntity) allProducts2.get(i).clone();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                            isProductExist = true;
                            break;
                        }
                    }

                    if (isProductExist) {
                        showConfirmDialog();
                    } else {
                        // A brand-new product is built from the form: zero sale rate, the typed
                        // unit and description, the bookkeeping start date as created date, and a
                        // fresh unique key. It is saved in the background, and saveProductWithQty
                        // adds the line.
                        saveCustomFieldValues();
                        selectedProduct = new ProductEntity();
                        selectedProduct.setProductName(productNameInput.getText().toString().trim());
                        selectedProduct.setProductCode("");
                        selectedProduct.setUnit(noteInput.getText().toString().trim());
                        selectedProduct.setOpeningStockRate(readOpeningRate());
                        selectedProduct.setRate(0);
                        selectedProduct.setDescription(descriptionInput.getText().toString().trim());
                        selectedProduct.setBarcode(barcodeInput.getText().toString().trim());
                        selectedProduct.setEnable(0);
                        selectedProduct.setDeviceCreatedDate(new Date());
                        selectedProduct.setModifiedDate(new Date());
                        selectedProduct.setOrgId(organisationId);
                        selectedProduct.setPushFlag(2);
                        selectedProduct.setAppliedProductTaxList(getSelectedTaxEntities());
                        selectedProduct.setQty(presenter.getDiscountValue());
                        selectedProduct.setTotal(presenter.computeNetTotal());
                        selectedProduct.setPurchaseRate(presenter.getAdjustmentValue());
                        selectedProduct.setDiscountAmount(presenter.computeDiscountAmount());
                        selectedProduct.setDiscountPercent(presenter.getTotalTax());
                        selectedProduct.setDiscountFlag(presenter.getDiscountType());
                        selectedProduct.setCreatedDate(deviceSettings2.getBookKeepingStartInDate());
                        selectedProduct.setListCustomFields(presenter.getItemCustomFields());
                        if (enableInvoiceSwitch.isChecked()) {
                            // openingStockInput feeds the opening stock and minStockInput the
                            // minimum, whatever the local names say.
                            String openingQtyStr = minStockInput.getText().toString().trim();
                            String minQtyStr = openingStockInput.getText().toString().trim();
                            try {
                                if (Utils.isStringNotNull(minQtyStr)) {
                                    selectedProduct.setOpeningStockQty(Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), minQtyStr, 12));
                                } else
                                    selectedProduct.setOpeningStockQty(0);
                                if (Utils.isStringNotNull(openingQtyStr)) {
                                    selectedProduct.setMinStockQty(Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), openingQtyStr, 12));
                                } else
                                    selectedProduct.setMinStockQty(0);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            selectedProduct.setEnableInvoice(enableInvoiceSwitch.isChecked());
                        } else {
                            selectedProduct.setOpeningStockQty(0);
                            selectedProduct.setMinStockQty(0);
                            selectedProduct.setEnableInvoice(enableInvoiceSwitch.isChecked());
                        }
                        // The key is set before the background save so the stock map entry and the
                        // line share it.
                        selectedProduct.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(getActivity(), "ProductEntity"));
                        new Thread(() -> saveProduct()).start();
                    }
                }
            }

            // Refreshes the lines on every path, including the dialog path, where nothing changed
            // yet.
            if (itemAdapter != null) {
                itemAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }


    private boolean hasRequiredProductFields() {
        // The add-product control needs a non-empty name and a rate that is not zero. For example,
        // rate "0.00" fails and "12.50" passes.
        String rateStr = amountInput.getText().toString().trim();
        String productName = productNameInput.getText().toString().trim();
        try {
            if (!Utils.isStringNotNull(productName)) {
                return false;
            }
            if (!Utils.isStringNotNull(rateStr)) {
                return false;
            }
            if (Utils.isObjNotNull(deviceSettings2) && Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), rateStr, 12) == 0) {
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }


    // optionType: 0 rounds to nearest, 1 rounds up, 2 rounds down.
    private RoundOff createRoundOff(double subTotal, double multiple, int optionType) {
        // For example, subtotal 117.30 with multiple 1: type 0 gives 117.00 and amount 0.30, type
        // 1 gives 118.00 and amount −0.70, type 2 gives 117.00 and amount 0.30. A positive amount
        // is deducted and a negative one added.
        double roundOffAmount = 0;
        double roundedTotal = 0;
        if (optionType == 0) {
            roundOffAmount = Utils.round(subTotal - roundToNearest(subTotal, multiple), 2);
            roundedTotal = Utils.round(roundToNearest(subTotal, multiple), 2);
        } else if (optionType == 1) {
            roundOffAmount = Utils.round(subTotal - roundUpToMultiple(subTotal, multiple), 2);
            roundedTotal = Utils.round(roundUpToMultiple(subTotal, multiple), 2);
        } else if (optionType == 2) {
            roundOffAmount = Utils.round(subTotal - roundDownToMultiple(subTotal, multiple), 2);
            roundedTotal = Utils.round(roundDownToMultiple(subTotal, multiple), 2);
        }
        return new RoundOff(roundedTotal, roundOffAmount);
    }


    private void confirmClientChange() {
        // The typed name matched no client. Confirm opens client creation with that name; cancel
        // clears the field.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        String clientName = clientInput.getText().toString().trim();
        alertDialogBuilder.setMessage(clientName + " " + getString(R.string.msg_select_instruments_name))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.add_client), (dialog, id) -> openAddClient(clientName, dialog, id))
                .setNegativeButton(getString(R.string.cancel), (dialog, id) -> clearClientName(dialog, id));
        AlertDialog customInfoDialogAlert = alertDialogBuilder.create();
        customInfoDialogAlert.setTitle(getString(R.string.confirm_add_accounts));
        customInfoDialogAlert.show();
    }


    // Conflict type 1 is a duplicate barcode, any other non-zero value a duplicate product name.
    private boolean validateProductFields() {
        // A duplicate barcode marks the barcode field and a duplicate name marks the name field.
        // Each takes focus so the user sees the error.
        int conflictType = checkBarcodeConflict();
        if (conflictType == 0) {
            return true;
        }
        if (conflictType == 1) {
            barcodeInput.setError(getString(R.string.msg_this_barcode_number_already_exists));
            barcodeInput.setFocusableInTouchMode(true);
            barcodeInput.setFocusable(true);
            barcodeInput.requestFocus();
            return false;
        }
        productNameInput.setError(getString(R.string.this_product_already_exists));
        productNameInput.setFocusableInTouchMode(true);
        productNameInput.setFocusable(true);
        productNameInput.requestFocus();
        return false;
    }

    LinearLayout syncLayout;


    private ArrayList<RoundOff> buildRoundOffOptions(double total) {
        // Offers round-down then round-up for each multiple: 0.1 to 50 always, 100 and 500 above
        // 100, 1000 and 5000 above 1000, and 10000 above 10000. For example, 117.30 gets 0.1 to
        // 500. Choices with zero value or zero amount, and repeats by RoundOff.equals, are dropped
        // in their first order.
        ArrayList<RoundOff> allOptions = new ArrayList<>();
        ArrayList<RoundOff> uniqueOptions = new ArrayList<>();

        try {
            allOptions.add(createRoundOff(total, 0.1, 2));
            allOptions.add(createRoundOff(total, 0.1, 1));

            allOptions.add(createRoundOff(total, 0.5, 2));
            allOptions.add(createRoundOff(total, 0.5, 1));

            allOptions.add(createRoundOff(total, 1.0, 2));
            allOptions.add(createRoundOff(total, 1.0, 1));

            allOptions.add(createRoundOff(total, 5.0, 2));
            allOptions.add(createRoundOff(total, 5.0, 1));

            allOptions.add(createRoundOff(total, 10.0, 2));
            allOptions.add(createRoundOff(total, 10.0, 1));

            allOptions.add(createRoundOff(total, 50.0, 2));
            allOptions.add(createRoundOff(total, 50.0, 1));

            // The integer part decides which larger multiples are offered.
            int wholeAmount = (int) total;

            if (wholeAmount > 100) {
                allOptions.add(createRoundOff(total, 100.0, 2));
                allOptions.add(createRoundOff(total, 100.0, 1));

                allOptions.add(createRoundOff(total, 500.0, 2));
                allOptions.add(createRoundOff(total, 500.0, 1));
            }

            if (wholeAmount > 1000) {
                allOptions.add(createRoundOff(total, 1000.0, 2));
                allOptions.add(createRoundOff(total, 1000.0, 1));

                allOptions.add(createRoundOff(total, 5000.0, 2));
                allOptions.add(createRoundOff(total, 5000.0, 1));
            }

            if (wholeAmount > 10000) {
                allOptions.add(createRoundOff(total, 10000.0, 2));
                allOptions.add(createRoundOff(total, 10000.0, 1));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // remove duplicates but preserve order
        for (RoundOff ro : allOptions) {
            if (!uniqueOptions.contains(ro) && ro.getValue() != 0 && ro.getAmount() != 0) {
                uniqueOptions.add(ro);
            }
        }

        return uniqueOptions;
    }


    private void showBarcodeScanner() {
        // The first call sets up the decoder formats, reads scan settings from the activity intent
        // and starts continuous decoding. Later calls only show and resume the camera view.
        if (!Utils.isObjNotNull(barcodeFormats)) {
            barcodeFormats = Utils.getBarcodeFormatList();
            barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(barcodeFormats));
            barcodeView.initializeFromIntent(getActivity().getIntent());
            barcodeView.decodeContinuous(barcodeCallback);
        }
        barcodeView.setVisibility(View.VISIBLE);
        barcodeView.resume();
        barcodeLayout2.setVisibility(View.VISIBLE);
        displaySection.setVisibility(View.GONE);
        detailsSection.setVisibility(View.VISIBLE);

    }


    private void clearSelectedProductIfNameChanged() {
        // The chosen product is dropped once the typed name equals no catalogue name (trimmed,
        // case-insensitive). Typing a different catalogue name keeps it.
        if (selectedProduct != null) {
            boolean isExists = false;
            for (int i = 0; i < allProducts3.size(); i++) {
                String lastProductName = allProducts3.get(i).getProductName().trim().toLowerCase();
                String currentProductName = productNameInput.getText().toString().trim().toLowerCase();

                if (lastProductName.equals(currentProductName)) {
                    isExists = true;
                }
            }
            if (!isExists) {
                selectedProduct = null;
            }
        }
    }


    private void showConfirmDialog2() {
        // Asks before resetting; Yes recalculates in the background and No closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.reset));
        builder.setMessage(getString(R.string.reset_confirm_message));
        builder.setPositiveButton("Yes", (dialog, which) -> onResetConfirmed(dialog, which));
        builder.setNegativeButton("No", (dialog, which) -> dismissDialog(dialog, which));
        builder.show();
    }


    private void showItemSuggestions() {
        // Shows the due-date options in a popup 80% of the screen wide and 150 dp tall, under the
        // option label. For language code 11 the popup moves left by 15% of the width instead of
        // right. The keyboard show request runs even when the list is empty.
        try {
            if (Utils.isObjNotNull(attachmentNames) && attachmentNames.size() > 0) {

                Point popUpSize = Utils.getScreenHeightWidth(getActivity());

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.layout_popup_list_items, null, false);
                final PopupWindow window = new PopupWindow(view, popUpSize.x * 80 / 100, Utils.convertDpToPx(getActivity(), 150));
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                ListView listview = (ListView) view.findViewById(R.id.simpleListView);

                popupAdapter = new ArrayAdapter(context, R.layout.activity_main_listview2, R.id.listView1, attachmentNames);
                listview.setAdapter(popupAdapter);

                try {
                    listview.setOnItemClickListener((adapterView, view1, position, id) -> onPopupItemSelected(window, adapterView, view1, position, id));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                if (deviceSettings2.getSelectedLanguageCode() == 11) {
                    window.showAsDropDown(dateTypeLabel, (popUpSize.x * -15) / 100, 0);
                } else {
                    window.showAsDropDown(dateTypeLabel, (popUpSize.x * 15) / 100, 0);
                }

            }
            showKeyboard();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

        }

    }


    private void populateFromSettings() {

        currencyFormat = Utils.getdecimalSeparator(deviceSettings2.getCurrencyFormat());
        currencyFormat2 = deviceSettings2.getCurrencyFormat();
        setPaymentMode(deviceSettings2.getDiscountTypeSetting());
        setupDiscountControls();
        setupUnitDropdown();
        setDiscountType(0);
        setupItemsAdapter();
        setupProductsRecycler();
        setupSuggestionList();
        setupProductList();
        setupAttachmentList();
        setupCustomFieldList();

        if (deviceSettings2.isInventoryEnable()) {
            inventoryLayout.setVisibility(View.VISIBLE);
        }
        if (deviceSettings2.getInvoicePaymentTracking() == 0) {
            attachmentContainer.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        bookKeepingStartDateText.setText(formatDateOrEmpty(deviceSettings2.getBookKeepingStartInDate()));
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        presenter.getAccounts().observe(getViewLifecycleOwner(), accountsLiveData);
        presenter.getAllProducts().observe(getViewLifecycleOwner(), productsLiveData);
        presenter.getStockProducts().observe(getViewLifecycleOwner(), filteredProductsObserver);
        presenter.getTaxes().observe(getViewLifecycleOwner(), secondTaxesObserver);
        presenter.getSecondaryTaxes().observe(getViewLifecycleOwner(), taxesLiveData);
        presenter.getInvoiceCustomFields().observe(getViewLifecycleOwner(), customFieldsLiveData);
        presenter.getOtherCharges().observe(getViewLifecycleOwner(), otherChargesLiveData);
        presenter.getItemCustomFieldsLive().observe(getViewLifecycleOwner(), listCustomFieldsObserver);
        setupClientField();
        setupQuantityListeners();
        setupAmountWatchers();
        addDecimalWatchers();
        updateInvoiceNumber();
        setupProductRecycler();
        setupTextWatchers();
        presenter.prepareCustomFields();
        // Exactly one branch runs. A saved purchase loads first, then a duplicate, then a purchase
        // order, and otherwise the dashboard is set up for a new purchase.
        if (presenter.isTaxApplicable()) {
            presenter.loadPurchase();
            presenter.getPurchaseLive().observe(getViewLifecycleOwner(), purchaseLiveData);
        } else if (presenter.isSubmitting()) {
            // A duplicated purchase: its loader posts the purchase update observed here.
            presenter.loadPurchaseDetails();
            presenter.getPurchaseUpdate().observe(getViewLifecycleOwner(), purchaseLiveDataAlt);
        } else if (presenter.isRoundOffApplied()) {
            // In the purchase-order branch the manual-amount mode is locked off and the checkbox
            // is dimmed.
            discountCheckBox.setChecked(false);
            discountCheckBox.setClickable(false);
            discountCheckBox.setAlpha(0.5f);
            presenter.getDiscountLive().observe(getViewLifecycleOwner(), discountLiveData);
            // Products of a purchase order: their loader posts the discount observed here.
            presenter.loadOrderProducts();
        } else {
            setupDashboard();
        }

        presenter.getProducts().observe(getViewLifecycleOwner(), productsLiveDataExtra);
        presenter.getClientsLive().observe(getViewLifecycleOwner(), clientsLiveData);
        presenter.getTermsAndConditions().observe(getViewLifecycleOwner(), stringsLiveData);
        bindSavedState();
        // The due date starts at the default option from settings, which needs the create date
        // that bindSavedState has just set.
        setDueDateOption(getOverduePeriodIndex());
        if (deviceSettings2.isBarcodeScannerEnable()) {
            barcodeInput.setText("");
            barcodeInput.setError(null);
            barcodeInputLayout.setVisibility(View.VISIBLE);
            barcodeInput.setVisibility(View.GONE);
        }

    }


    private void addDecimalWatchers() {
        // Validating watchers for the amount and stock fields: rejected input is replaced by the
        // validator's text and the cursor is put at the end. They do not update the presenter.
        costInput.addTextChangedListener(new TextWatcher() {
            String previousString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validString = Utils.getValidArgumentsToEnter(s.toString(), previousString, currencyFormat);
                if (validString != null) {
                    costInput.setText(validString);
                    costInput.setSelection(validString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        maxStockInput.addTextChangedListener(new TextWatcher() {
            String previousString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validString = Utils.getValidArgumentsToEnter(s.toString(), previousString, currencyFormat);
                if (validString != null) {
                    maxStockInput.setText(validString);
                    maxStockInput.setSelection(validString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        minStockInput.addTextChangedListener(new TextWatcher() {
            String previousString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validString = Utils.getValidArgumentsToEnter(s.toString(), previousString, currencyFormat);
                if (validString != null) {
                    minStockInput.setText(validString);
                    minStockInput.setSelection(validString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    // 1: the barcode belongs to another product; 2: the named product already has another barcode
    private int checkBarcodeConflict() {
        // Empty barcode text never conflicts. The first product that matches either rule decides
        // the result. For example, typed name "A" with a barcode owned by product "B" gives 1;
        // name "B" whose own barcode differs from the typed one gives 2.
        String barcode = barcodeInput.getText().toString();
        if (!Utils.isStringNotNull(barcode)) {
            return 0;
        }
        if (Utils.isListNotNull(allProducts)) {
            for (ProductEntity product : allProducts) {
                if (barcode.equals(product.getBarcode()) && !productNameInput.getText().toString().equalsIgnoreCase(product.getProductName())) {
                    return 1;
                } else if (Utils.isStringNotNull(product.getBarcode()) && !product.getBarcode().equals(barcode) && productNameInput.getText().toString().equalsIgnoreCase(product.getProductName())) {
                    return 2;
                }
            }
        }
        return 0;
    }


    private void setCustomFieldClickListeners() {
        // Both the empty-state row and the field list open the custom-field screen.
        customFieldsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(intent);
            }
        });
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(intent);
            }
        });
    }


    private void onSuggestionSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The synthetic row of client type 5 opens client creation with the last typed name. A
        // real client is selected and shown, and the round-off flag follows whether its
        // lower-cased name equals one fixed string resource.
        final ClientEntity client = (ClientEntity) adapterView.getAdapter().getItem(position);
        selectedClient = client;
        if (client.getClientType() == 5) { // Add new client case
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_type", 2);
            intent.putExtra("get_result", "");
            intent.putExtra("client_name", accountsFieldText);
            startActivityForResult(intent, 1507);
            clientInput.setText(Utils.getAccountName(getActivity(), accountsFieldText));
        } else { // Normal client case
            if (selectedClient.getOrgName().toLowerCase().equals(getString(R.string.Registred))) {
                presenter.setRoundOffApplied(true);
            } else {
                presenter.setRoundOffApplied(false);
            }
            clientInput.clearFocus();
            if (Utils.isObjNotNull(selectedClient)) {
                displayClientDetails(selectedClient);
            }
        }
        Utils.hideKeyboard(getActivity());
    }


    private void onTaxTypeChanged(int taxType) {
    }



    private void showSuggestionsIfReady() {
        // Opens the client list only while the view is attached and the fragment and activity are
        // alive.
        try {
            if (clientInput.isAttachedToWindow() &&
                    isAdded() &&
                    !requireActivity().isFinishing() &&
                    !requireActivity().isDestroyed()) {
                clientInput.showDropDown(); // Safe to call
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindSavedState() {
        // Fills the form from the presenter. For a duplicate (isSubmitting) the create date is
        // always reset to the validated date; otherwise a stored date is kept. The saved purchase
        // key shows only outside duplication. Discount falls back to percentage when neither mode
        // is set.
        final Date date = presenter.getCreateDate();
        if (Utils.isObjNotNull(deviceSettings2)) {
            if (!presenter.isSubmitting()) {
                if (Utils.isObjNotNull(date)) {
                    balanceLabel2.setText(formatDate(date));
                } else {
                    final Date createDate = DateUtil.getValidatedDate(deviceSettings2);
                    presenter.setCreateDate(createDate);
                    balanceLabel2.setText(formatDate(createDate));
                }
            } else {
                final Date createDate = DateUtil.getValidatedDate(deviceSettings2);
                presenter.setCreateDate(createDate);
                balanceLabel2.setText(formatDate(createDate));
            }
        }
        showAccountName(presenter.getPurchaseAccount());
        final String name = presenter.getPurchaseKey();
        if (Utils.isStringNotNull(name) && !presenter.isSubmitting()) {
            formatNoLabel.setText(name);
        }
        final ClientEntity client = presenter.getClient();
        if (Utils.isObjNotNull(client)) {
            displayClientDetails(client);
        }
        if (!presenter.isFlatDiscount() && !presenter.isPercentageDiscountEnabled()) {
            presenter.setPrintEnabled(false);
            presenter.setPercentageDiscount(true);
        }
        // Tax names are localized in place in the presenter's list before it is given to
        // itemAdapter.
        if (Utils.isObjNotNull(presenter.getTaxes().getValue())) {
            final int size = presenter.getTaxes().getValue().size();
            for (int index = 0; index < size; index++) {
                presenter.getTaxes().getValue().get(index).setTaxName(Utils.getAccountName(getActivity(), presenter.getTaxes().getValue().get(index).getTaxName()));
            }
            itemAdapter.setTaxItemList(presenter.getTaxes().getValue());
        }
    }


    private void showDropDownDelayed(View view) {
        // Posting waits for the click to finish before showing the client list.
        try {
            if (clientInput.isAttachedToWindow()) {
                clientInput.post(this::showSuggestionsIfReady);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindCalculatedTotals(CalculatedValueModel values) {
        // Writes the calculated totals to the screen. Paid and balance show only with payment
        // tracking 1; otherwise their rows hide. Line totals go to itemAdapter as subtotal minus
        // discount, and other charges show only when their total is non-zero.
        try {
            if (Utils.isObjNotNull(deviceSettings2)) {
                if (deviceSettings2.getInvoicePaymentTracking() == 1) {
                    customerNameText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), values.getPaidNowAmount(), false));
                    addressText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), values.getBalanceAmount(), false));
                } else {
                    attachmentRow.setVisibility(View.GONE);
                    balanceLayout.setVisibility(View.GONE);
                }
                previousBalanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), presenter.computeDiscount(), false));
                totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), values.getTotalInvoiceAmount(), false));
                amountDueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), presenter.getSubtotal(), false));
                if (itemAdapter != null) {
                    itemAdapter.setCalculatedProductTotal(presenter.getSubtotal() - presenter.computeDiscount());
                }
                discountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), presenter.calculateNetTax(), false));
                if (presenter.computeOtherChargesTotal() != 0) {
                    otherChargesSection.setVisibility(View.VISIBLE);
                    customFieldsToggle.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), presenter.computeOtherChargesTotal(), false));
                }
            }

        } catch (Exception e) {
            // A failed update is logged and recorded, and the labels keep their last values.
            Utils.printLogVerbose("purchase_calculation_error", "------ " + e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    private static boolean focusOnTouch(View v, MotionEvent event) {
        // Restores focusability on touch so the field can take focus and run its focus listener.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setupClientDropdown() {
        try {
            if (clients.isEmpty() || clients.get(0).getClientType() != 5) {
                ClientEntity entity = new ClientEntity();
                entity.setClientType(5);
                entity.setOrgName(getString(R.string.add_client));
                clients.add(0, entity);
            }
            ClientArrayAdapter adapter = new ClientArrayAdapter(context, clients);
            clientInput.setThreshold(0);
            clientInput.setAdapter(adapter);
            clientInput.setDropDownHeight(360);
            clientInput.setDropDownVerticalOffset(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void refreshProductQuantity() {
        // Posted back to the main thread after saveProduct3, and adds the saved product as a line
        // with the presenter's quantity.
        selectedProduct.setQty(presenter.getDiscountValue());
        onProductSelected(selectedProduct);
    }

    ScanningIndicator scanningIndicator;

    View newProductDivider;

    LinearLayout newProductSection;

    TextView paidLabel;

    TextView balanceHeading;

    TextView discountLabel;

    List<String> selectedTermsList;

    private int itemPosition;



    private void applyCustomFieldLabels(DeviceSettingEntity deviceSettings) {
         // Custom labels come from JSON in settings. Each empty label falls back to its default
         // string resource, and a null parse leaves all labels as they are.
         CustomFieldEntity customFieldEntity = new Gson().fromJson(deviceSettings.getCustomFields(), CustomFieldEntity.class);
         if (Utils.isObjNotNull(customFieldEntity)) {
              if (!TextUtils.isEmpty(customFieldEntity.getProductService())) {
                   productInputLayout.setHint(customFieldEntity.getProductService());
              } else {
                   productInputLayout.setHint(getString(2131888721));
              }
              if (!TextUtils.isEmpty(customFieldEntity.getQuantity())) {
                   quantityInputLayout.setHint(customFieldEntity.getQuantity());
              } else {
                   quantityInputLayout.setHint(getString(2131888830));
              }
              if (!TextUtils.isEmpty(customFieldEntity.getRate())) {
                   rateInputLayout.setHint(customFieldEntity.getRate());
              } else {
                   rateInputLayout.setHint(getString(2131888834));
              }
              if (!TextUtils.isEmpty(customFieldEntity.getPaid())) {
                   paidLabel.setText(customFieldEntity.getPaid());
              } else {
                   paidLabel.setText(getString(2131888521));
              }
              if (!TextUtils.isEmpty(customFieldEntity.getBalance())) {
                   balanceHeading.setText(customFieldEntity.getBalance());
              } else {
                   balanceHeading.setText(getString(2131886325));
              }
              if (!TextUtils.isEmpty(customFieldEntity.getDiscount())) {
                   discountLabel.setText(customFieldEntity.getDiscount());
              } else {
                   discountLabel.setText(getString(2131887084));
              }
              if (!TextUtils.isEmpty(customFieldEntity.getTermsCondition())) {
                   emptyStateText.setText(customFieldEntity.getTermsCondition());
              } else {
                   emptyStateText.setText(getString(2131889311));
              }
              if (!TextUtils.isEmpty(customFieldEntity.getSignature())) {
                   balanceLabel.setText(customFieldEntity.getSignature());
              } else {
                   balanceLabel.setText(getString(2131889133));
              }
         }
    }


    private void saveProduct3() {
         // Saves selectedProduct from the form and the presenter's values, then schedules its
         // inventory recalculation. The database insert needs a background thread, and the final
         // step posts back to the main thread to add the line.
         long orgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
         AccountingAppDatabase accountingDatabase = AccountingAppDatabase.getInstance(getActivity());
         selectedProduct.setAppliedProductTaxList(getSelectedTaxEntities());
         selectedProduct.setRate(0.0);
         selectedProduct.setDescription(descriptionInput.getText().toString().trim());
         selectedProduct.setOrgId(orgId);
         selectedProduct.setEnable(0);
         selectedProduct.setUnit(noteInput.getText().toString().trim());
         selectedProduct.setEnableInvoice(enableInvoiceSwitch.isChecked());
         selectedProduct.setPushFlag(2);
         selectedProduct.setQty(presenter.getDiscountValue());
         selectedProduct.setTotal(presenter.computeNetTotal());
         selectedProduct.setPurchaseRate(presenter.getAdjustmentValue());
         selectedProduct.setDiscountAmount(presenter.computeDiscountAmount());
         selectedProduct.setDiscountPercent(presenter.getTotalTax());
         selectedProduct.setDiscountFlag(presenter.getDiscountType());
         if (enableInvoiceSwitch.isChecked()) {
              String minIStc = minStockInput.getText().toString().trim();
              String openingStk = openingStockInput.getText().toString().trim();
              if (Utils.isStringNotNull(openingStk) && Utils.isObjNotNull(deviceSettings2)) {
                   selectedProduct.setOpeningStockQty(Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), openingStk, 12));
              } else {
                   selectedProduct.setOpeningStockQty(0.0);
              }
              if (Utils.isStringNotNull(minIStc) && Utils.isObjNotNull(deviceSettings2)) {
                   selectedProduct.setMinStockQty(Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), minIStc, 12));
              } else {
                   selectedProduct.setMinStockQty(0.0);
              }
         }

         accountingDatabase.productDao().insertProduct(selectedProduct);
         selectedProduct.isEnableInvoice();
         InventoryCalculationWorkManager.scheduleRecalculation(context, 333, Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false, false);
         mainHandler.post(() -> refreshProductQuantity());

    }



    private void fillFromProduct(ProductEntity product) {
         // Loads a picked product into the form with quantity 1. The unit becomes read-only and
         // the new-product section hides, since the product already exists.
         if (Utils.isObjNotNull(product)) {
              productNameInput.setText(product.getProductName());
              quantityInput.setText("1");
              // A product without a purchase rate marks the form so saveProduct2 writes the typed
              // rate back to the catalogue.
              isInitialized = product.getPurchaseRate() <= 0.0;
              rateInput.setText(Utils.convertDoubleToStringEdit(deviceSettings2.getCurrencyFormat(), product.getPurchaseRate(), 10));
              descriptionInput.setText(product.getDescription());
              noteInput.setText(product.getUnit());
              noteInput.setEnabled(false);
              quantityInput.requestFocus();
              newProductSection.setVisibility(View.GONE);
              newProductDivider.setVisibility(View.GONE);
         }
    }


    private void setProductList(List dataList) {
         // The list drives the autocomplete, barcode lookup and conflict checks; a null emission
         // keeps the previous list.
         if (Utils.isObjNotNull(dataList)) {
              allProducts3 = dataList;
              // allProducts3 keeps the list as passed and allProducts holds what copyProducts
              // returns for it. Both are set before the autocomplete is built.
              allProducts = presenter.copyProducts(dataList);
              setupProductAutoComplete();
         }
    }



    private void setupAttachmentList() {
         // List for the invoice-level custom fields, filled by customFieldsLiveData.
         attachmentAdapter = new InvoiceCustomFieldAdapter(context);
         LinearLayoutManager layoutManager = new LinearLayoutManager(context);
         layoutManager.setOrientation(RecyclerView.VERTICAL);
         attachmentRecycler.setLayoutManager(layoutManager);
         attachmentRecycler.setAdapter(attachmentAdapter);
    }


    private void setOriginalProducts(List list) {
         // A null emission keeps the previous list.
         if (Utils.isObjNotNull(list)) allProducts2 = list;
    }


    private void setupCustomFieldList() {
         // One empty custom field per name stored in settings as a JSON list.
         Type type = new TypeToken<List<String>>() {
         }.getType();
         // Gson gives a null list for a null JSON string, and the adapter then starts with no
         // rows. Each field name becomes an empty field.
         List<String> items = new Gson().fromJson(deviceSettings2.getListItemCustomField(), type);
         List<ListItemCustomFieldModel> fields = new ArrayList<>();
         for (String fieldName : items != null ? items : new ArrayList<String>()) {
              ListItemCustomFieldModel field = new ListItemCustomFieldModel();
              field.setFieldName(fieldName);
              fields.add(field);
         }
         customFieldAdapter = new CustomFieldAdapter2(context, fields);
         LinearLayoutManager layoutManager = new LinearLayoutManager(context);
         layoutManager.setOrientation(RecyclerView.VERTICAL);
         customFieldList.setLayoutManager(layoutManager);
         customFieldList.setAdapter(customFieldAdapter);
    }


    private void updateTaxVisibility(List list) {
         // Non-empty payment links show the paid and balance rows and then recalculate.
         if (Utils.isObjNotNull(list)) {
              // An empty list only hides the rows when no tax applies; otherwise they are left as they are.
              if (!list.isEmpty()) {
                   attachmentRow.setVisibility(View.VISIBLE);
                   balanceLayout.setVisibility(View.VISIBLE);
              } else if (!presenter.isTaxApplicable()) {
                   attachmentRow.setVisibility(View.GONE);
                   balanceLayout.setVisibility(View.GONE);
              }

              presenter.calculateValues();
         }
    }


    private void setupSuggestionList() {
         // The other-charge list is built and the custom-field container starts collapsed.
         productSuggestionAdapter = new OtherChargeAdapter(context,this,deviceSettings2);
         LinearLayoutManager layoutManager = new LinearLayoutManager(context);
         layoutManager.setOrientation(RecyclerView.VERTICAL);
         chargesList.setLayoutManager(layoutManager);
         chargesList.setNestedScrollingEnabled(false);
         chargesList.setAdapter(productSuggestionAdapter);
         toggleRoundOffSection(false);
    }


    public void onProductSelected(ProductEntity product) {
         if (Utils.isObjNotNull(product)) {
              // Adds a line. For an inventory-tracked product, the presenter's current quantity is
              // added to the stock map. The form, round-off and entry panel are then reset so the
              // next product starts blank.
              if (product.isEnableInvoice()) {
                   // The stock delta added here is reversed in onDeleteItem and onIncrement,
                   // which subtract the product's own getQty() for the same unique key.
                   presenter.addAmount(product.getUniqueKeyProduct(),presenter.getDiscountValue());
              }
              Utils.printLogVerbose(LOG_TAG, "alstProduct : " + new Gson().toJson(product));
              // The product is added even when it duplicates an existing line; scans merge
              // duplicates but this path does not.
              selectedProducts.add(product);
              productListAdapter.setProducts(selectedProducts);
         }
         presenter.setProducts(selectedProducts);
         resetForm();
         resetDiscount();
         detailsSection.setVisibility(View.GONE);
         displaySection.setVisibility(View.VISIBLE);
         itemAdapter.notifyDataSetChanged();
    }



    @Override
    public void onOneTimeTransactionNoChange(String formatName, long formatNo) {
         // A one-off number skips renumbering in the presenter and is shown as name plus number.
         presenter.setSkipRecalc(true);
         presenter.setReferenceNo(formatName.concat(String.valueOf(formatNo)));
         formatNoLabel.setText(formatName.concat(String.valueOf(formatNo)));
    }


    @Override
    public void onButtonClicked(int dialogId) {
         // OK on the not-found dialog puts the unmatched code into barcodeInput for creating that
         // product, and closes the scanner. With the built-in scanner the camera resumes on either
         // button.
         if (dialogId == R.id.dialogOk) {
              Log.d("barcodeScanner", "dialogOk : ");
              barcodeInput.setText(lastScannedBarcode);
              lastScannedBarcode = "";
              barcodeLayout3.setVisibility(View.VISIBLE);
              showProgressView();
              stopBarcodeScanner();
              displaySection.setVisibility(View.VISIBLE);
              detailsSection.setVisibility(View.GONE);
         }
         if (deviceSettings2.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
              barcodeView.resume();
         }
    }



    @Override
    public void onFormatSaved(String formatName, long formatNo, int mode) {
         // A saved format updates the presenter's format entity and turns renumbering back on. For
         // example, "PUR-" and 12 show "PUR-12".
         presenter.getFormatNo().setPurchaseFormatName(formatName);
         presenter.getFormatNo().setPurchaseFormatNo(formatNo);
         presenter.setSkipRecalc(false);
         presenter.setReferenceNo(formatName.concat(String.valueOf(formatNo)));
         formatNoLabel.setText(formatName.concat(String.valueOf(formatNo)));
    }


    @Override
    public void oneTimeTransaction() {
         com.cydanex.bookkeeping.dialog.FormatNoDialog dialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
         dialog.initialization(formatNoLabel.getText().toString().trim(), this);
         dialog.show(getChildFragmentManager(), "FormatNoDlg");
    }


    @Override
    public void onIncrement(int pos) {
         try {
              if (selectedProducts.size() > 0) {
                   ProductEntity product = selectedProducts.get(pos);
                   if (product.isEnableInvoice()) {
                        presenter.addAmount(product.getUniqueKeyProduct(), -product.getQty());
                   }
                   selectedProducts.remove(pos);
                   presenter.setProducts(selectedProducts);
                   resetDiscount();
                   updateDiscount();
                   itemAdapter.notifyDataSetChanged();
              }
         } catch (Exception ex) {
              FirebaseCrashlytics.getInstance().recordException(ex);
         }
    }


    @Override
    public void onDeviceModeSelected(int type, boolean alwaysAsk) {
         Log.d("barcodeScanner", "onChooseScanner : scanner = " + type + "always Ask = " + alwaysAsk);
         if (askScannerPending) {
              askScannerPending = false;
              deviceSettings2.setBarcodeScannerAlwaysAsk(alwaysAsk);
              selectScannerType(type, alwaysAsk);
              return;
         }
         if (type == Constance.BUILT_IN_DEVICE_SCANNER) {
              onTaxTypeChanged(R.id.llItemInfo);
              deviceSettings2.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
              deviceSettings2.setBarcodeScannerAlwaysAsk(alwaysAsk);
              builtInDivider.setVisibility(View.GONE);
              if (checkCameraPermission(R.id.itemValidityInput)) {
                   showBarcodeScanner();
              } else {
                   barcodeLayout3.setVisibility(View.VISIBLE);
              }
         } else if (type == Constance.BLUETOOTH_SCANNER) {
              deviceSettings2.setBarcodeScannerDeviceType(Constance.BLUETOOTH_SCANNER);
              deviceSettings2.setBarcodeScannerAlwaysAsk(alwaysAsk);
              if (checkBluetoothPermission(R.id.itemValidityInput)) {

                   BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                   // Without an enabled adapter the user is asked to turn Bluetooth on.
                   if (Utils.isObjNotNull(mBluetoothAdapter) && (!Utils.isObjNotNull(mBluetoothAdapter) || mBluetoothAdapter.isEnabled())) {
                        // The Bluetooth adapter is present and enabled, so the scanner panel
                        // opens.
                        showScannerMode();
                   } else {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        try {
                             activityLauncher.launch(enableBtIntent);
                        } catch (Exception e) {
                        }
                   }
              } else {
                   barcodeLayout3.setVisibility(View.VISIBLE);
              }

         } else {
              barcodeLayout3.setVisibility(View.VISIBLE);
         }
    }


    public void showCustomAlertDialog() {
         // A not-cancellable dialog; its buttons report to onButtonClicked.
         try {
              MessageDialogFragment2 fragmentAlertDialog = new MessageDialogFragment2();
              fragmentAlertDialog.setCancelable(false);
              fragmentAlertDialog.configure(context, getString(2131887724), getString(2131888347), getString(2131889516), getString(2131888369), this);
              fragmentAlertDialog.show(getActivity().getSupportFragmentManager(), "CustomAlertDlgFrag");
         } catch (Exception e) {
              e.printStackTrace();
              FirebaseCrashlytics.getInstance().recordException(e);
         }
    }



    public void showKeyboard() {
         // Does nothing when no view has focus, since the keyboard request needs a window token.
         if (getActivity().getCurrentFocus() != null) {
              InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
              mgr.showSoftInputFromInputMethod(getActivity().getCurrentFocus().getWindowToken(), 0);
         }
    }


    @Override
    public void onDeleteItem(int pos) {
         ProductEntity product = selectedProducts.get(pos);
         if (product.isEnableInvoice()) {
              presenter.addAmount(product.getUniqueKeyProduct(), -product.getQty());
         }
         selectedProducts.remove(pos);
         presenter.setProducts(selectedProducts);
         resetDiscount();
         updateDiscount();
         itemAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRoundOffPicked(double roundOff) {
         adjustmentInput.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), Math.abs(roundOff), false));
         applyRoundOffSign(roundOff);
    }


    public void hideKeyboard() {
         // Does nothing when no view has focus.
         if (getActivity().getCurrentFocus() != null) {
              InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
              mgr.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
         }
    }



    void resetSignatureIfClientChanged(ClientEntity client) {

         // Clears the signature only when the client changes and nothing is paid now. The
         // presenter still holds the previous client here, so the comparison uses the old and new
         // keys.
         if ((!Utils.isObjNotNull(presenter.getClient()) || !presenter.getClient().getUniqueKeyClient().equals(client.getUniqueKeyClient())) && Utils.isObjNotNull(presenter.getCalculatedValues().getValue())) {
              CalculatedValueModel model = presenter.getCalculatedValues().getValue();
              Objects.requireNonNull(model);
              if (model.getPaidNowAmount() == 0.0) {
                   presenter.setSecondAttachment(null);
                   addAccountIcon.setVisibility(View.GONE);
                   dateIcon.setVisibility(View.VISIBLE);
                   signatureLabel.setText(2131886158);
                   signatureLabel.setCompoundDrawables(null, null, null, null);
              }
         }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // Results other than RESULT_OK, or without data, are ignored.
         if (resultCode == Activity.RESULT_OK && data != null) {
              switch (requestCode) {
                   // 111 is the account picker, 223 the signature screen, 222 the terms screen,
                   // 333 header and footer, 1507 client creation, 865 tax settings and 444 other
                   // charges.
                   case 111:
                        AccountsEntity account = (AccountsEntity) data.getSerializableExtra("data");
                        if (Utils.isObjNotNull(account)) {
                             presenter.setAccount(account);
                             showAccountName(account);
                        }
                        break;
                   case 223:
                        AttachmentEntity signature = (AttachmentEntity) data.getSerializableExtra("SignatureData");
                        presenter.setSecondAttachment(signature);
                        if (Utils.isObjNotNull(presenter.getSecondAttachment())) {
                             String imgPath = presenter.getSecondAttachment().getFileName();
                             if (Utils.isStringNotNull(imgPath)) {
                                  File fSignaturePath = new File(StorageUtils.getClientSignatureDownloadDirectory(context), imgPath);
                                  File tempSignPath = new File(StorageUtils.getTempDirectory(context), imgPath);
                                  // The tick shows only when the returned signature file exists in
                                  // either directory; otherwise the label keeps its current state.
                                  if ((fSignaturePath.exists() || tempSignPath.exists())) {
                                       Drawable alert = ContextCompat.getDrawable(requireActivity(), 2131231206);
                                       if (alert != null) {
                                            DrawableCompat.setTint(alert, getResources().getColor(2131099761));
                                       }
                                       dateIcon.setVisibility(View.GONE);
                                       signatureLabel.setCompoundDrawablesWithIntrinsicBounds(alert, null, null, null);
                                       signatureLabel.setCompoundDrawablePadding(10);
                                       signatureLabel.setText(2131887128);
                                       addAccountIcon.setVisibility(View.VISIBLE);
                                  }
                             }
                        } else {
                             addAccountIcon.setVisibility(View.GONE);
                             dateIcon.setVisibility(View.VISIBLE);
                             signatureLabel.setText(2131886158);
                             signatureLabel.setCompoundDrawables(null, null, null, null);

                        }
                        break;
                   case 222:
                        try {
                             if (Utils.isObjNotNull(data)) {
                                  // The terms come back as a JSON array under selectedtAndCList.
                                  selectedTermsList = new Gson().fromJson(data.getStringExtra("selectedtAndCList"), List.class);
                                  presenter.setTermsAndConditions(selectedTermsList);
                             }
                        } catch (Exception e) {
                             e.printStackTrace();
                        }
                        break;
                   case 333:
                        if (data.hasExtra("headerData"))
                             presenter.setNotes(data.getStringExtra("headerData"));
                        if (data.hasExtra("footerData"))
                             presenter.setPurchaseNumber(data.getStringExtra("footerData"));
                        updateAttachmentState();
                        break;
                   case Constance.ATTACHMENT_REQUEST:
                        try {
                             attachmentCountText.setVisibility(View.VISIBLE);
                             if (Utils.isObjNotNull(data)) {
                                  ArrayList<AttachmentEntity> listList = (ArrayList<AttachmentEntity>) data.getSerializableExtra("AttachmentListAddUpdate");
                                  if (Utils.isObjNotNull(listList)) {
                                       // An empty list hides the count but still stores the empty
                                       // list in the presenter.
                                       if (!Utils.isListNotNull(listList)) {
                                            attachmentCountText.setVisibility(View.GONE);
                                       }
                                       attachmentCountText.setText(String.valueOf(listList.size()));
                                       presenter.setAttachments(listList);
                                  }
                             }
                        } catch (Exception e) {
                             e.printStackTrace();
                        }
                        break;
                   case 1507:
                        ClientEntity client = (ClientEntity) data.getSerializableExtra("client_data");

                        if(client!=null)clientInput.setText(Utils.getAccountName(getActivity(),client.getOrgName()));
                        // The focus listener is detached while the client is shown.
                        clientInput.setOnFocusChangeListener(null);
                        displayClientDetails(client);
                        clientInput.setOnFocusChangeListener(clientFocusListener);
                        break;
                   case 865:
                        applyTaxes(data.getIntExtra("discount_setting", 0), (List) data.getSerializableExtra("tax_setting"));
                        break;
                   case 444:
                        // Other charges reload on a background thread.
                        new Thread(() -> refreshInvoiceTotals()).start();
                        break;
              }
         }
    }

    TextInputLayout amountLayout;

    RecyclerView productRecyclerView;

    LinearLayout roundOffSection;

    RecyclerView paymentRecyclerView;

    TextView clientNameText;

    LinearLayout emptyStateSection;

    TextView detailsButton;

    private ProductListAdapter paymentsAdapter;

    LinearLayout extraDetailsLayout;

    LinearLayout dueDateSection;

    ImageView scanIcon;

    private int dueDateOption;


    // ───────────── INITIALIZATION ─────────────

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views are bound before any setup reads them, and the view model is
        // obtained before observers are registered on it. The view model comes from the activity,
        // so it is shared with the activity and its other fragments.
        View view = inflater.inflate(R.layout.f_invoice_backdate_rv_p, container, false);
        bindViews(view);
        bindClickListeners(view);
        setCustomFieldClickListeners();
        initDefaults();
        // Without an activity the view model cannot be obtained, so no view is returned.
        if(getActivity()==null){
            return null;
        }
        presenter = new ViewModelProvider(requireActivity()).get(PurchaseViewModel.class);
        if (presenter.isTaxApplicable()) {
            addressSection.setVisibility(View.GONE);
            layoutAddProduct.setVisibility(View.VISIBLE);
        }

        presenter.loadAccounts();
        // Initialize LiveData observer
        presenter.getTaxAccounts().observe(getViewLifecycleOwner(), new Observer<List<TaxAccountDetailEntity>>() {
            @Override
            public void onChanged(List<TaxAccountDetailEntity> taxAccountDetails) {
                // Assign data to the class-level variable
                ProductEntryFragment.this.taxAccountDetails = taxAccountDetails;
            }
        });
        // Tax account details from getTaxAccounts are kept for the tax filtering in the purchase
        // restore methods.
        toggleAdditionalDetails(false);
        toggleRoundOffSection(false);
        presenter.reload();
        presenter.loadTaxAccounts();
        // Without device settings the feature settings, format number and save-status observer are
        // not set up.
        deviceSettings2 = presenter.getDeviceSetting();
        if (Utils.isObjNotNull(deviceSettings2)) {
            presenter.loadFeatureSettings(deviceSettings2);
            presenter.setDeviceSetting(deviceSettings2);
            presenter.setFormatNo(AccountingApplication.getInstance().getFormatNo());
            // Observed with the activity as owner, so this stays active past this fragment's view.
            // Each emission rebuilds the form through populateFromSettings.
            presenter.getSaveStatus2().observe(requireActivity(), enabled -> onInvoiceToggled(enabled));
        }
        setupTextChangeListeners();
        dismissDatePicker();
        enableInvoiceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> toggleDiscountSection(buttonView, isChecked));
        presenter.getPaymentLinks().observe(getViewLifecycleOwner(), paymentLinksObserver);
        // App settings re-apply labels, field visibility and scanner rows whenever they change.
        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), appSettingEntity -> applyDeviceSettings(appSettingEntity));
        presenter.getCalculatedValues().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValueModel) {
                bindCalculatedTotals(calculatedValueModel);
            }
        });
        if(presenter.isTaxApplicable()) {
            long organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
            presenter.loadLinkedPayments(organisationId);
            // A non-zero save status locks the form: the mode checkbox and several sections are
            // disabled and the user is told why.
            presenter.getSaveStatus().observe(this.getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer status) {
                    if(status!=0) {
                        isLockedByOrganisation = true;
                        discountCheckBox.setEnabled(false);
                        Utils.disable(cameraRow);
                        Utils.disable(customFieldsContainer);
                        Utils.disable(discountValueRow);
                        Utils.disable(bottomBarSection);
                        Utils.disable(discountRow);
                        Utils.disable(roundOffSection);
                        Utils.disable(extraChargeSection);
                        Utils.showToastMsg(getActivity(), getString(R.string.organisation_locked));
                    }
                }
            });
        }
        return view;
    }


    @Override
    public void onClick(View v) {
        // Dispatches every click bound in bindClickListeners by view id; ids without a branch fall
        // through and do nothing.
        int id=v.getId();
        if(id==R.id.custom_fields_button){
            startActivity(new Intent(getActivity(), AddCustomFieldActivity.class));

        } else if(id==R.id.show_hide_field_button){
            Intent intent = new Intent(getActivity(), ShowAndHideFieldActivity.class);
            intent.putExtra("from", 222);
            startActivity(intent);

        } else if(id==R.id.codeScannerButton){
            // Closes the entry panel, clears the chosen product and resets the scanner rows when
            // scanning is enabled.
            detailsSection.setVisibility(View.GONE);
            displaySection.setVisibility(View.VISIBLE);
            if(deviceSettings2.isInventoryEnable()) {
                inventoryLayout.setVisibility(View.VISIBLE);
            }
            selectedProduct=null;
            if(barcodeScannerEnabled) {
                barcodeInputLayout.setVisibility(View.VISIBLE);
                showProgressView();
                stopBarcodeScanner();
            }

        } else if(id==R.id.other_charge_button){
            Intent intent = new Intent(getActivity(), OtherChargeActivity.class);
            intent.putExtra("fromAccountType", 222);
            startActivityForResult(intent, 444);

        } else if(id==R.id.add_product_button){
            // Adds a line only when the required fields are filled and no barcode or name conflict
            // exists.
            if(hasRequiredProductFields()) {
                if(validateProductFields()){
                Utils.hideKeyboard(getActivity());
                String amount = amountInput.getText().toString().trim();
                if (!Utils.isStringNotNull(amount) || (Utils.isObjNotNull(deviceSettings2) && Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), amount, 10) == 0.0)) {
                    Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.amount_zero));
                }
                Utils.shouldClickButton(v);
                saveProduct2();
                updateDiscount();
                }
            } else {
                Utils.showToastMsg(getActivity(),getString(R.string.enter_all_fields));
            }

        } else if(id==R.id.terms_button){
            Utils.shouldClickButton(v);
            Intent intent = new Intent(context, TermsAndConditionActivity.class);
            intent.putExtra("tAndCList", new Gson().toJson(itemNames));
            startActivityForResult(intent, 222);

        } else if(id==R.id.addAttachmentIcon){
            Intent intent = new Intent(getActivity(), AttachmentActivity.class);
            intent.putExtra("AttachmentList", (ArrayList) presenter.getAttachments());
            startActivityForResult(intent, Constance.ATTACHMENT_REQUEST);

        } else if(id==R.id.cameraRow){
            handleBarcodeScan(true);

        } else if(id==R.id.clearButton){
            presenter.clearTaxSelections();

        } else if(id==R.id.dateLabel){
            // The picker's result goes to onDateSet, which uses datePickerTarget to treat it as
            // the due date.
            datePickerTarget = 1;
            DatePickerFragment2 fragment = new DatePickerFragment2();
            fragment.initializeWithInvoiceDate(dateValueText.getText().toString(),deviceSettings2, this, presenter.getCreateDate());
            fragment.show(getChildFragmentManager(), "DatePickerDialog");

        } else if(id==R.id.additionalDetailsToggle){
            if(additionalDetailsContainer.getVisibility()==View.VISIBLE){
                toggleAdditionalDetails(false);
            }else {
                toggleAdditionalDetails(true);
            }

        } else if(id==R.id.addressButton){
            showConfirmDialog2();

        } else if (id==R.id.discountLayout) {
            if (bottomBarSection.getVisibility() == View.VISIBLE) {
                bottomBarSection.setVisibility(View.GONE);
                discountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
            } else {
                bottomBarSection.setVisibility(View.VISIBLE);
                discountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_arrow, 0);
                customFieldsContainer.setVisibility(View.GONE);
                customFieldsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
            }

        } else if(id==R.id.tax_discount_setting_button){
            Intent intent = new Intent(getActivity(), TaxAndDiscountSettingActivity.class);
            // Existing taxes and the discount flow are sent only in edit mode, that is for a saved
            // purchase or stored settings.
            boolean editMode = presenter.isTaxApplicable() || presenter.hasStoredSettings();
            intent.putExtra("edit_mode", editMode);
            intent.putExtra("from", 222);
            intent.putExtra("hasTax", presenter.canEdit);
            if(editMode) {
                ArrayList<TaxEntity> list = new ArrayList<>();
                list.addAll(taxEntities);
                list.addAll(secondaryTaxEntities);
                intent.putExtra("tax_entity_list", list);
                intent.putExtra("discount_on_setting", presenter.getSelectedPosition());
            }
            startActivityForResult(intent, 865);

        } else if(id==R.id.doneButtonBluetoothScan){
            Log.d("barcodeScanner","doneButonBluettothScan : ");
            showProgressView();

        } else if(id==R.id.doneButtonWithManualEntry){
            Log.d("barcodeScanner","doneButtonBluetoothScan_new : ");
            toggleManualSearch(false);
            if(barcodeInput.getText().toString().equals("")) {
                bluetoothLayout.setVisibility(View.VISIBLE);
                barcodeInput.setVisibility(View.GONE);
            }

        } else if(id==R.id.doneButtonBuiltInScan){
            Log.d("barcodeScanner","doneButonBuiltInScan : ");
            stopBarcodeScanner();

        } else if(id==R.id.itemSearchButton){
            showItemSuggestions();

        } else if(id==R.id.accountRow){
            //Add Payment Layout
            if(deviceSettings2.getInvoicePaymentTracking()==1){//Linked Payment Allow
                // With payment tracking on, the account can be changed only when no payment is
                // linked.
                if(presenter.getLinkedPaymentTotal()==0.0) {
                    accountRow.setVisibility(View.GONE);
                    accountContainer.setVisibility(View.VISIBLE);
                }else{
                    Utils.showToastMsg(getActivity(),getString(R.string.payment_linked));
                }
            }else{
                accountRow.setVisibility(View.GONE);
                accountContainer.setVisibility(View.VISIBLE);
            }

        } else if(id==R.id.header_footer_button){
            Intent intent = new Intent(getContext(), InvoiceHeaderFooterActivity.class);
            intent.putExtra("headerData", presenter.getNotes());
            intent.putExtra("footerData", presenter.getReference());
            startActivityForResult(intent, 333);

        } else if(id==R.id.customFieldsToggle) {
            if (customFieldsSection.getVisibility() == View.VISIBLE) {
                customFieldsSection.setVisibility(View.GONE);
                customFieldsArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
            } else {
                customFieldsSection.setVisibility(View.VISIBLE);
                customFieldsArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_arrow, 0);
            }

        } else if(id==R.id.createDateLabel){
            if(isLockedByOrganisation){
                Utils.showToastMsg(getActivity(),getString(R.string.date_locked));
            } else {
                hideKeyboard();
                // Target 0 makes onDateSet store the result as the create date.
                datePickerTarget = 0;
                DatePickerFragment2 fragment = new DatePickerFragment2();
                fragment.initialize(balanceLabel2.getText().toString(), deviceSettings2, this);
                fragment.show(getChildFragmentManager(), "DatePickerDialog");
            }

        } else if(id==R.id.formatNoLayout){
            Utils.shouldClickButton(v);
            // A saved purchase gets the number dialog directly; a new one gets the number-type
            // chooser.
            if(presenter.isTaxApplicable()){
                com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
                formatNoDialog.initialization(formatNoLabel.getText().toString().trim(), this);
                formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
            } else {
                TransactionSettingTypeDialog dialog = new TransactionSettingTypeDialog();
                dialog.initialization(this);
                dialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
            }

        } else if(id==R.id.detailsButton){
            if(extraDetailsLayout.getVisibility()==View.VISIBLE){
                extraDetailsLayout.setVisibility(View.GONE);
                detailsButton.setText(context.getString(R.string.more_details));
            }else {
                extraDetailsLayout.setVisibility(View.VISIBLE);
                detailsButton.setText(context.getString(R.string.less_details));
            }

        } else if(id==R.id.externalScannerRow){
            handleBarcodeScan(false);

        } else if(id==R.id.saveAndNewButton){
            Utils.hideKeyboard(getActivity());
            Utils.shouldClickButton(v);
            presenter.setRefNo(referenceInput.getText().toString().trim());
            // Saving and starting a new purchase needs a valid client and due date.
            if(validateClient(true) && isDateValid()){
                presenter.reloadData();
            }

        } else if(id==R.id.refNoSection){
            //Reference Edit Text
            if(referenceInput.getVisibility()==View.VISIBLE){
                referenceInput.setVisibility(View.GONE);
                referenceLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
            }else {
                referenceInput.setVisibility(View.VISIBLE);
                referenceLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_arrow, 0);
            }

        } else if(id==R.id.roundOffLayout){
            if(roundOffSection.getVisibility()==View.VISIBLE){
                toggleRoundOffSection(false);
            }else {
                toggleRoundOffSection(true);
                customFieldsContainer.setVisibility(View.GONE);
                customFieldsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
            }

        } else if(id==R.id.customFieldsHeader){
            //Custom Fields Layout
            if(!discountCheckBox.isChecked()) {
                if (customFieldsContainer.getVisibility() == View.VISIBLE) {
                    customFieldsContainer.setVisibility(View.GONE);
                    customFieldsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
                } else {
                    if (presenter.isTaxApplicable()) {
                        displaySection.setVisibility(View.GONE);
                        detailsSection.setVisibility(View.VISIBLE);
                    }
                    customFieldsContainer.setVisibility(View.VISIBLE);
                    customFieldsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_arrow, 0);
                    bottomBarSection.setVisibility(View.GONE);
                    discountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
                }
            }

        } else if(id==R.id.displayButtonCancel){
            displaySection.setVisibility(View.GONE);
            detailsSection.setVisibility(View.VISIBLE);
            resetForm();

        } else if(id==R.id.roundOffButton){
            showRoundOffDialog();

        } else if(id==R.id.buttonDone || id==R.id.buttonSaveBottom){
            //Btn Save
            descriptionInput.requestFocus();
            Utils.hideKeyboard(getActivity());
            // Save needs a valid client, a non-negative grand total and a valid due date, checked
            // in that order; then the presenter recalculates inventory.
            if(validateClient(true)) {
                if(presenter.calculateGrandTotal()<0.0){
                    Utils.showToastMsg(getActivity(),getString(R.string.value_negative));
                    return;
                }
                if(!isDateValid()){
                    return;
                }
                Utils.shouldClickButton(v);
                presenter.recalculateInventory();
            }

        } else if(id==R.id.add_account_button){
            //Add Account Btn
            Utils.shouldClickButton(v);
            // The account picker returns under 111 with the chosen account.
            Intent intent = new Intent(context, AccountSelectionActivity.class);
            intent.putExtra(AccountSelectionActivity.ACCOUNT_TYPE_KEY, 3);
            startActivityForResult(intent, 111);

        } else if(id==R.id.signatureButton){
            Utils.shouldClickButton(v);
            // The signature needs an account. The details join client text, contact person and
            // date text with newlines; for example, "X", "Y" and the date text give "X\nY\n" plus
            // the date text.
            if(Utils.isObjNotNull(presenter.getPurchaseAccount())) {
                String contactName = "";
                String details = clientNameText.getText().toString().trim();
                if(Utils.isObjNotNull(selectedClient)) {
                    contactName = selectedClient.getContactPersonName();
                }
                if(Utils.isStringNotNull(contactName)) {
                    if(Utils.isStringNotNull(details)) {
                        details = details + "\n" + contactName;
                    } else {
                        details = contactName;
                    }
                }
                String invoiceDetails = Utils.isStringNotNull(details) ? details + "\n" + balanceLabel2.getText().toString().trim()
                        : balanceLabel2.getText().toString().trim();
                Intent intent = new Intent(getActivity(), ClientSignatureActivity.class);
                intent.putExtra("SignatureDetail", presenter.getSecondAttachment());
                intent.putExtra("InvoiceDetails", invoiceDetails);
                intent.putExtra("title", getString(R.string.signature));
                startActivityForResult(intent, 223);
            } else {
                Utils.showToastMsg(getActivity(),getString(R.string.select_account_first));
            }

        } else if(id==R.id.notesLayout){
            //Notes Layout
            if(notesSection.getVisibility()==View.VISIBLE){
                // Toggles the notes section and its arrow.
                notesSection.setVisibility(View.GONE);
                notesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
            }else {
                notesSection.setVisibility(View.VISIBLE);
                notesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_arrow, 0);
            }
        }
    }


    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        // clear() then set gives midnight of the picked day, so dates compare by day.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        // Target 0 stores the create date and re-applies the due-date option, so a day-count due
        // date follows the new create date. Target 1 accepts a due date only on or after the
        // create date shown.
        switch (datePickerTarget) {
            case 0:
                presenter.setCreateDate(cal.getTime());
                balanceLabel2.setText(formatDateOrEmpty(cal.getTime()));
                setDueDateOption(currentIndex);
                break;

            case 1:
                String createDateStr = balanceLabel2.getText().toString();
                String format = DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat());
                Date createDate = DateUtil.convertStringToDateForDisplay(format, createDateStr);

                Calendar createDateCal= DateUtil.convertDateToCalender(createDate);
                Calendar dueDateCal = cal;

                // An earlier due date shows a toast and leaves the stored due date unchanged.
                if(dueDateCal.after(createDateCal) || dueDateCal.equals(createDateCal)){
                    presenter.setCreateDate2(cal.getTime());
                    dateValueText.setText(formatDateOrEmpty(cal.getTime()));

                } else {
                    Utils.showToastMsg(context,getResources().getString(R.string.invalid_duedate));
                }
                break;
        }
    }


    @Override
    public void onDismiss() {
        // Closing a line dialog recalculates totals.
        presenter.calculateValues();
    }


    public boolean isDateValid(){

        String dueDate=dateValueText.getText().toString();
        String createDate=balanceLabel2.getText().toString();

        if(Utils.isStringNotNull(dueDate)) {
            if(dueDate.equals(getString(R.string.none))){
                Utils.showToastMsg(context, getString(R.string.payment_linked2));
                return false;
            } else  if ((!dueDate.equals(getString(R.string.none))) && (!DateUtil.isValidDate(deviceSettings2.getDateFormat(), createDate, dueDate))) {
                Utils.showToastMsg(context, getString(R.string.invalid_duedate));
                return false;
            }
        }
        return true;
    }


    public void resetDiscount() {
        // Clearing the field runs the round-off watcher, which recomputes totals with no
        // round-off.
        adjustmentInput.setText("");
        presenter.setRoundOffAmount(0.0);
    }



    @Override
    public void onItemClicked(String productName,int position) {
        presenter.calculateValues();
    }


    @Override
    public void onItemSaved(ProductEntity product, int position,double amount) {
        if(product.isEnableInvoice()){
            presenter.addAmount(product.getUniqueKeyProduct(), amount);
        }
        selectedProducts.set(position, product);
        productListAdapter.setProducts(selectedProducts);
        resetDiscount();
        presenter.calculateValues();
        itemAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDecrement(int position) {
        // Opens the line edit dialog unless the form is locked by the organisation.
        if(!isLockedByOrganisation) {
            // The line dialog caps the quantity at the line's available quantity unless it is -1;
            // a purchase line has no such cap.
            selectedProducts.get(position).setTotalAvailableQty(-1);
            ProductLineItemDialog dialog = new ProductLineItemDialog();
            dialog.configure("edit_details", selectedProducts.get(position),position, this, deviceSettings2, secondaryTaxEntities, presenter.getSelectedPosition(), presenter.getPaymentAmounts(), 222, presenter.getDashboardModels());
            dialog.show(getChildFragmentManager(), "PaymentDlg");
        }
    }


    @Override
    public void resetTransactionSetting() {
        FormatNoEntity formatNoEntity=presenter.getFormatNo();
        FormatNoDialog formatNoDialog = new FormatNoDialog();
        formatNoDialog.configure(formatNoEntity.getPurchaseFormatName(),formatNoEntity.getPurchaseFormatNo(),2,
                0, true, this);
        formatNoDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }


    @Override
    public void onRefreshRequested() {
        presenter.calculateValues();
    }


    /**
     * Watcher for the rate field. Accepted text goes to the presenter as the adjustment value and
     * refreshes the balance, and the add-product control enables once the required fields are
     * filled.
     */
    class FormattedTextWatcher implements TextWatcher {

        EditText editText;
        String previousText = "";

        FormattedTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A non-null result is corrected text, written back with the cursor at the end; only a
            // null result reaches the presenter.
            String newText = Utils.getValidArgumentsToEnter(s.toString(), previousText,currencyFormat);

            if (newText != null) {

                editText.setText(newText);

                editText.setSelection(newText.length());
            } else {

                presenter.setAdjustmentValue(s.toString());
                updateBalance();
            }
        }


        @Override
        public void afterTextChanged(Editable s) {
            if (hasRequiredProductFields()) {
                amountContainer.setClickable(true);
                amountContainer.setAlpha(1f);
            } else {
                amountContainer.setClickable(false);
                amountContainer.setAlpha(0.5f);
            }
        }
    }


    /**
     * Watcher for the quantity field. Accepted text goes to the presenter as the discount value
     * and refreshes the balance, and the add-product control enables once the required fields are
     * filled.
     */
    class QuantityTextWatcher implements TextWatcher {

        EditText editText;
        String previousText = "";

        QuantityTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A non-null result is corrected text, written back with the cursor at the end; only a
            // null result reaches the presenter.
            String newText = Utils.getValidArgumentsToEnter(s.toString(), previousText,currencyFormat);

            if (newText != null) {

                editText.setText(newText);

                editText.setSelection(newText.length());
            } else {

                presenter.setDiscountValue(s.toString());
                updateBalance();
            }
        }


        @Override
        public void afterTextChanged(Editable s) {
            if (hasRequiredProductFields()) {
                amountContainer.setClickable(true);
                amountContainer.setAlpha(1f);
            } else {
                amountContainer.setClickable(false);
                amountContainer.setAlpha(0.5f);
            }
            // Refresh the stock status when the quantity of an inventory-tracked product changes
            if (Utils.isObjNotNull(editText) && editText.getId() == R.id.inQuantity_edtv && deviceSettings2 != null && deviceSettings2.isInventoryEnable() && Utils.isObjNotNull(selectedProduct) && selectedProduct.isEnableInvoice()) {
                updateStockStatus(selectedProduct, presenter.getDiscountValue());
            }
        }
    }


    /**
     * Loader shown by BuiltInScanDelayTask during the 500 ms pause after a camera scan.
     */
    LinearLayout loadingLayout;


    View dividerView;
}
