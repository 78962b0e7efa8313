/*
 * Drives an invoice entry screen: it binds a large layout, connects watchers, click handlers and
 * LiveData observers to an activity-scoped SalesInvoiceViewModel held in presenter, and writes the
 * presenter's values back into the views. onCreateView binds the views, obtains the presenter and
 * calls loadSettings, whose loading observer runs setupScreen to build the adapters and observe
 * the remaining LiveData. The sale loaders then fill the form when an existing invoice is opened.
 * Line items live in the products list, which the presenter also receives through setProducts;
 * lines come from the entry form, from the camera decoder, and from scanner text fields that feed
 * handleScannedBarcodes. Numeric fields filter each keystroke, push the accepted value into the
 * presenter and ask it to recalculate, and updateTotals shows the result. Other screens are opened
 * for results that onActivityResult dispatches by request code.
 */
package app.invoice2;

import app.adapters.ClientArrayAdapter;
import app.adapters.CustomFieldAdapter2;
import app.adapters.InvoiceCustomFieldAdapter;
import app.adapters.OtherChargeAdapter;
import app.adapters.ProductListAdapter3;
import app.adapters.SimpleStringAdapter;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.FormatNoDialog;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.OptionDialogFragment;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import androidx.core.graphics.drawable.DrawableCompat;

import app.viewmodel.SalesInvoiceViewModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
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
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.Date;
import app.dialogs.ProductLineItemDialog;
import android.bluetooth.BluetoothAdapter;
import android.os.AsyncTask;
import android.widget.CompoundButton;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import app.adapters.ProductTaxAdapter;
import android.Manifest;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import app.dialogs.DatePickerFragment;
import android.graphics.drawable.Drawable;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import androidx.fragment.app.DialogFragment;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import java.io.File;
import java.util.Arrays;
import java.util.Objects;
import app.adapters.ProductSearchAdapter2;
import androidx.appcompat.app.AlertDialog;
import com.cydanex.bookkeeping.AccountingApplication;
import app.dialogs.MessageDialogFragment;
import com.cydanex.bookkeeping.models.RoundOff;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import com.cydanex.bookkeeping.activities.ListItemAddCustomFieldsActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SriLankaInvoiceDetails;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import app.dialogs.DatePickerFragment2;
import com.cydanex.bookkeeping.activities.AccountSelectionActivity;
import com.cydanex.bookkeeping.activities.AddCustomFieldActivity;
import com.cydanex.bookkeeping.activities.AttachmentActivity;
import com.cydanex.bookkeeping.activities.ClientSignatureActivity;
import com.cydanex.bookkeeping.activities.InvoiceHeaderFooterActivity;
import com.cydanex.bookkeeping.activities.OtherChargeActivity;
import com.cydanex.bookkeeping.activities.ShowAndHideFieldActivity;
import com.cydanex.bookkeeping.activities.TaxAndDiscountSettingActivity;
import com.cydanex.bookkeeping.activities.TermsAndConditionActivity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.DatePicker;
import androidx.lifecycle.ViewModelProvider;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import java.util.Calendar;

/**
 * Acts as the callback target for the dialogs, adapters and pickers it creates. Each one is handed
 * this fragment and reports back by calling one of the interface methods implemented below, while
 * onClick receives every click registered in setClickListeners and in setupScreen's helpers.
 */
public class InvoiceFormFragment extends Fragment
        implements
        View.OnClickListener,
        QuantityListener,
        com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface,
        DialogActions,
        ProductLineItemDialog.ItemActionListener,
        DatePickerDialog.OnDateSetListener,
        RoundOffDialog.RoundOffListener,
        RefreshAction,
        TransactionSettingTypeDialog.TransactionNoTypeClick,
        FormatNoDialog.SaveCallback,
        DialogInterface.OnCancelListener,
        OptionDialogFragment.OptionListener,
        BarcodeScannerDialog.ScannerCallback,
        MessageDialogFragment2.MessageListener {

    /**
     * Serves both as the log tag in setClient and as the fragment-manager tag under which
     * showDatePicker shows the scanner chooser dialog.
     */
    private static final String TAG = "q8";
    private static int savedSelection;
    // Views
    NestedScrollView scrollView;
    ConstraintLayout customFieldsPanel;
    AppCompatCheckBox checkBox;
    SwitchCompat enableInvoiceSwitch;
    RadioButton cashRadio, amountRadio;
    TextView paidView, balanceView, discountValueView, quantityText, addressArrowText, cartSummaryLabel,
            balanceDueText, nameHintView, paymentArrowText, barcodeLabel, accountLabel, attachmentCountText,
            balanceText2, contactNameText, termsText, invoiceDateView, clientListLabel, balanceText, termsText2,
            grandTotalText, adjustmentText2, addressLabel, billingAddressView, gstTypeView, emailView,
            dueLabelView, headingView, clientNameLabel, ledgerHintView, priceText, dateText, quantityView,
            dateLabelView, invoiceRefLabelView, accountNameLabel, adjustmentText, chargeView, balanceValue,
            paidNowText, advanceText, paidAmountText, amountView, dueView, invoiceRefLabel, referenceLabel,
            orderLabel, discountText;
    EditText unitInput, barcodeInput, descriptionInput, referenceInput, invoiceRefEdit, notesEdit,
            additionalInfoEdit, orderInput, remarksInput, adjustmentAmount;
    AutoCompleteTextView accountNameInput, productNameInput;
    AccountAutoCompleteView accountView, ledgerAccountView;
    DecimalEditText discountAmountInput, totalInput, quantityInput,
            discountAmountEdit, discountPercentEdit, rateInput,
            roundOffEdit, taxInput, discountPercentInput, discountInput, discountInput2;
    LinearLayout customFieldContainer, emptyCartLayout, cartContainer, barcodeContainer, barcodeLayout2,
            paymentSectionLayout, discountDetailLayout, discountRowLayout, discountLayout2, barcodeLayout,
            extraContainer, clientSection, shippingAddressLayout, barcodeInputLayout, addressLayout,
            addressLayout2, bottomBarContainer, collapsibleLayout, footerContainer, customFieldsLayout2,
            paymentsContainer, attachmentLayout, extraChargesLayout, paymentsLayout,
            extraFieldsLayout, notesLayout, shippingAddressContainer, attachmentContainer, quantityContainer,
            clientLayout, bankLayout, amountContainer, notesContainer, stockLayout, clientContainer,
            extraFieldsContainer;
    TextInputLayout quantityLayout, rateLayout, productLayout;
    RecyclerView itemsList;
    RecyclerView itemRecycler, clientRecycler, ledgerRecycler, accountRecyclerView,
            clientsRecyclerView, customFieldList, taxRecycler;
    DecoratedBarcodeView barcodeView;
    ScanningIndicator scanningIndicator, scanningIndicator2;
    RelativeLayout customFieldsLayout, ledgerLayout, invoiceLayout, paymentLayout, chargeContainer,
            dateLayout2, accountLayout, chargesLayout, personalDetailsLayout, discountLayout,
            discountContainer, barcodeLayout3, cameraLayout, paidNowLayout, balanceLayout;
    ImageView cartBagIcon, attachmentDoneIcon, expandIcon, closeIcon;
    View spacerView, dividerView, dateRow, advanceRow;
    /**
     * Activity-scoped view model assigned in onCreateView. Nearly every watcher, observer and
     * click handler here reads or writes it, so nothing that touches it may run before that
     * assignment. setClickListeners runs earlier, but its listeners only fire on later clicks.
     */
    SalesInvoiceViewModel presenter;
    /**
     * Created in setupScreen just before setupItemsList attaches it to clientsRecyclerView, so it
     * stays null until the screen has been set up once.
     */
    SimpleStringAdapter customFieldAdapter;
    CustomFieldAdapter2 customFieldAdapter2;
    private ArrayAdapter autoCompleteAdapter;
    private boolean hasLoaded;
    private boolean hasLoaded2;
    /**
     * Stays null until showBarcodeScanner first runs. Its null check there also decides whether
     * the decoder factory and the continuous callback still have to be installed, so those steps
     * happen once per fragment instance.
     */
    private Collection<BarcodeFormat> barcodeFormats;
    private Gson gson;
    /**
     * Client list delivered by clientListObserver. setupClientAdapter inserts a type-5 entry at
     * index 0 of this same list, findClientByName searches it by name, and scheduleClientDropDown
     * opens the dropdown only when it holds entries.
     */
    private List<ClientEntity> clients;
    /**
     * Client matched by name or picked from the dropdown. loadClient uses it directly when set and
     * otherwise searches by the typed name. It is cleared when the client text field is emptied.
     */
    private ClientEntity selectedClient;
    /**
     * Working copy of the catalogue product currently in the entry form. It is always a clone when
     * taken from the catalogue. When it is null, addProductFromForm searches by name or builds a
     * new product instead of adding this copy.
     */
    private ProductEntity selectedProduct;
    private ProductTaxAdapter productAdapter;
    /**
     * Set from the presenter's item-type LiveData and also by onDecrement, which stores the edited
     * line's index here before passing it to the line dialog.
     */
    private int discountMode;
    /**
     * Adapter shown in clientRecycler. It receives the tax list from taxObserver and from the sale
     * loaders, and many total changes call notifyDataSetChanged on it.
     */
    private ProductListAdapter3 productListAdapter;
    private ProductListAdapter3 secondaryTaxAdapter;
    /**
     * Adapter for the invoice-level custom fields in itemsList; customFieldObserver hands it each
     * new list.
     */
    private InvoiceCustomFieldAdapter customFieldsAdapter;
    private List<InvoiceCustomFieldModel> invoiceCustomFields;
    private List<ListItemCustomFieldModel> customFields2;
    /**
     * Main tax list from getTaxesLiveData, renamed through Utils.getAccountName. The sale loaders
     * replace matching entries with the sale's own TaxEntity objects and may drop entries before
     * giving the list to productListAdapter.
     */
    private List<TaxEntity> taxes;
    /**
     * Second tax list, fed to adapter2. getSelectedTaxes copies its checked entries onto each new
     * line item, and onDecrement passes it to the line dialog.
     */
    private List<TaxEntity> taxes2;
    private OtherChargeAdapter chargesAdapter;
    /**
     * Other-charge entries from getOtherChargesLiveData. The sale loaders overwrite the entries
     * that match the sale's charges before handing the list to chargesAdapter.
     */
    private List<OtherChargeEntity> otherCharges;
    /**
     * Created in initViews while onCreateView runs on the main thread. Runnables that the
     * background save methods post through it therefore run on the main thread, where views may be
     * changed.
     */
    private Handler handler;
    /**
     * Loaded from the presenter in loadSettings and re-read in applyFieldVisibility. Many
     * formatting calls read the currency and date formats from it, and formatDate returns an empty
     * string while it is null.
     */
    private DeviceSettingEntity deviceSettings;
    /**
     * The host activity, taken in initViews. The field context holds the same object.
     */
    private Context appContext;
    /**
     * Line items of the invoice being built. setupClientList seeds this from the presenter's
     * current value, productTotalsObserver replaces it, and the add, scan, edit and delete paths
     * change it in place before passing it to the presenter and the adapter.
     */
    private List<ProductEntity> products;
    private final int requestCodeScan = 223;
    private final int requestCodeInventory = 333;
    private final int formRequestCode = 899;
    private final int requestCode = 444;
    /**
     * Catalogue products from getProductsSource. The name lookups in findMatchingProduct,
     * addProductFromForm and clearStaleProduct use it, and so does the second search in
     * handleScannedBarcodes and the product autocomplete.
     */
    private List<ProductEntity> allProducts = new ArrayList<>();
    /**
     * Copy of the catalogue that checkBarcodeConflict searches. setProducts fills it with a
     * shallow copy at once, and filterProductsAsync later swaps in a cloned copy.
     */
    private List<ProductEntity> barcodeProducts = new ArrayList<>();
    /**
     * Single worker thread for cloning product lists. It runs one task at a time in submission
     * order and is shut down in onDestroy.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    private List<ProductEntity> allProducts2 = new ArrayList<>();
    /**
     * Last non-empty client search text other than the contact-list placeholder. onClientSelected
     * passes it as the name for a new client when the type-5 entry is picked.
     */
    private String searchText = "";
    /**
     * Holds the list returned under request code 222, which is passed to
     * presenter.setTermsAndConditions. onClick sends it back as JSON when that screen is opened
     * again.
     */
    List<String> scannedCodes = new ArrayList<>();
    /**
     * Defaults to a dot and is replaced in setupScreen from the currency format. The numeric
     * watchers read it on every keystroke, so the value in force at typing time is used.
     */
    private String decimalSeparator = ".";
    private double pendingQuantity = 0.0;
    private ArrayList<String> pendingBarcodes = null;
    private final int maxLength = 300;
    /**
     * Index of the selected due-date option. Option 2 means a custom date typed into accountView,
     * and setDueDateOption, setDueDate and getSelectedDate all branch on that value.
     */
    private int currentPage = 0;
    private final List<String> barcodeHistory = new ArrayList<>();
    /**
     * Tax account rows delivered by getTaxAccountsLiveData in onCreateView. The sale loaders copy
     * each row's enable flag onto the tax with the same account key.
     */
    private List<TaxAccountDetailEntity> taxAccountDetails = new ArrayList<>();
    /**
     * Gate for the camera decoder callback. A decoded result is handled only while this is true;
     * the callback clears it, and BuiltInScanTask or a failed lookup with the built-in scanner
     * sets it again.
     */
    private boolean barcodeScanEnabled = true;
    /**
     * Only onDeviceModeSelected reads this. When true, the chooser result is applied through
     * selectScannerType and the flag is cleared, so the next chooser result takes the normal
     * branch.
     */
    private boolean isEditMode = false;
    private boolean isReadOnly = false;
    private boolean editing = false;
    /**
     * Most recent scanned code. It is kept for the not-found alert when a lookup fails, and
     * onButtonClicked copies it into barcodeInput when that alert is confirmed.
     */
    private String lastBarcode = "";
    private final Observer<List<ProductEntity>> productListObserver =
            this::cacheProducts;

    /**
     * Each client's name is passed through Utils.getAccountName before the dropdown is rebuilt. A
     * null list is ignored, so the previous dropdown stays.
     */
    private final Observer<List<ClientEntity>> clientListObserver = new Observer<List<ClientEntity>>() {
        @Override
        public void onChanged(List<ClientEntity> clientEntities) {
            if (Utils.isObjNotNull(clientEntities)) {
                clients = clientEntities;
                for (int i = 0, length = clients.size(); i < length; i++)
                    clients.get(i).setOrgName(Utils.getAccountName(getActivity(), clients.get(i).getOrgName()));
                // setupClientAdapter inserts the type-5 entry into this same list before building
                // the dropdown, so the list handed to later searches includes it.
                setupClientAdapter();
            }
        }
    };
    /**
     * Takes the first account of the delivered list as the presenter's account and shows its name.
     */
    private final Observer<List<AccountsEntity>> accountListObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            // An empty or null list leaves the presenter's account and the label unchanged.
            if (Utils.isObjNotNull(accountsEntities) && !accountsEntities.isEmpty()) {
                presenter.setAccount(accountsEntities.get(0));
                showAccountName(accountsEntities.get(0));
            }
        }
    };
    /**
     * Focus gain posts a dropdown request. Focus loss resolves the typed name through
     * loadClient(false), which can open the add-client confirmation when the name matches no
     * client. onActivityResult detaches this listener while it sets a returned client.
     */
    private final View.OnFocusChangeListener clientFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                if (hasFocus && Utils.isActivityRunning(getActivity())) {
                    if (accountNameInput.isAttachedToWindow()) {
                        // post runs showDropdown on a later pass of the main thread's message
                        // queue, after the current focus change has finished.
                        accountNameInput.post(this::showDropdown);
                    }
                } else {
                    // Runs for every focus loss, including the one caused when onClick moves focus
                    // to focusEditText before saving.
                    loadClient(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Checks attachment, isAdded and the activity state again because the view or activity may
        // have gone away between posting and running.
        private void showDropdown() {
            try {
                if (accountNameInput.isAttachedToWindow()) {
                    if (isAdded()
                            && !requireActivity().isFinishing()
                            && !requireActivity().isDestroyed())
                        accountNameInput.showDropDown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private final Observer<List<ProductEntity>> productSearchObserver = this::setProducts;
    private final Observer<DiscountEntity> discountObserver = this::populateDiscount;
    private final Observer<SalesEntity> salesObserver = this::loadSalesDetails;
    private final Observer<SalesEntity> invoiceObserver = this::restoreSalesDetails;
    private final Observer<List<PaymentLinkModel>> linkObserver = this::updateSectionVisibility;
    /**
     * Stores the delivered taxes, renames each through Utils.getAccountName, and hands the list to
     * productListAdapter. A null delivery keeps the previous list.
     */
    private final Observer<List<TaxEntity>> taxObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                taxes = taxEntities;
                for (int i = 0, length = taxes.size(); i < length; i++)
                    taxes.get(i).setTaxName(Utils.getAccountName(getActivity(), taxes.get(i).getTaxName()));
                productListAdapter.setTaxItemList(taxes);
            }
        }
    };
    private final Observer<List<TaxEntity>> secondaryTaxObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            // Same as taxObserver but for the second tax list, which feeds adapter2
            // only.
            if (Utils.isObjNotNull(taxEntities)) {
                taxes2 = taxEntities;
                for (int i = 0, length = taxes2.size(); i < length; i++)
                    taxes2.get(i).setTaxName(Utils.getAccountName(getActivity(), taxes2.get(i).getTaxName()));
                adapter2.setTaxItemList(taxes2);
            }
        }
    };
    /**
     * Stores the other charges and shows them in chargesAdapter; a null delivery is ignored.
     */
    private final Observer<List<OtherChargeEntity>> otherChargeObserver = new Observer<List<OtherChargeEntity>>() {
        @Override
        public void onChanged(List<OtherChargeEntity> otherChargeEntities) {
            if (Utils.isObjNotNull(otherChargeEntities)) {
                otherCharges = otherChargeEntities;
                chargesAdapter.setCharges(otherCharges);
            }
        }
    };
    /**
     * Hands the invoice-level custom fields to customFieldsAdapter; a null delivery keeps the
     * current fields.
     */
    private final Observer<List<InvoiceCustomFieldModel>> customFieldObserver = new Observer<List<InvoiceCustomFieldModel>>() {
        @Override
        public void onChanged(List<InvoiceCustomFieldModel> models) {
            if (Utils.isObjNotNull(models)) {
                invoiceCustomFields = models;
                Log.d("myLog2", new Gson().toJson(models));
                customFieldsAdapter.setFields(invoiceCustomFields);
            }
        }
    };
    /**
     * Stores the list-item custom fields and switches between two entry points that both open
     * ListItemAddCustomFieldsActivity.
     */
    private final Observer<List<ListItemCustomFieldModel>> listItemCustomFieldObserver = new Observer<List<ListItemCustomFieldModel>>() {
        @Override
        public void onChanged(List<ListItemCustomFieldModel> models) {
            if (Utils.isObjNotNull(models)) {
                customFields2 = models;

                // With no fields defined, customFieldsLayout is shown in place of the panel; with
                // one or more fields, the panel is shown and customFieldsLayout is hidden.
                if (customFields2.size() == 0) {
                    customFieldsPanel.setVisibility(View.GONE);
                    customFieldsLayout.setVisibility(View.VISIBLE);
                } else {
                    customFieldsPanel.setVisibility(View.VISIBLE);
                    customFieldsLayout.setVisibility(View.GONE);
                }

                customFieldAdapter2.setFieldModels(customFields2);
            }
        }
    };
    /**
     * Runs when the presenter publishes a new line list. The list replaces products, is shown in
     * productAdapter, and the presenter recalculates before productListAdapter redraws.
     */
    private final Observer<List<ProductEntity>> productTotalsObserver = new Observer<List<ProductEntity>>() {
        @Override
        public void onChanged(List<ProductEntity> products_new) {
            if (Utils.isObjNotNull(products_new)) {
                products = products_new;
                productAdapter.setProducts(products);
                productAdapter.notifyDataSetChanged();

                presenter.recalculateTotals();

                productListAdapter.notifyDataSetChanged();

                // The cart count appears only while checkBox is unchecked and at least one line
                // exists; for example, three lines show "3". Otherwise the label is hidden.
                if (!checkBox.isChecked() && products_new.size() > 0) {
                    cartSummaryLabel.setText(String.valueOf(products_new.size()));
                    cartSummaryLabel.setVisibility(View.VISIBLE);
                } else {
                    cartSummaryLabel.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Copies the presenter's item-type value into discountMode, ignoring null. The catch around
     * the unboxing assignment is never reached for a non-null Integer.
     */
    private final Observer<Integer> countObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer count) {
            if (count != null) {
                try {
                    discountMode = count;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private final Observer<List<String>> messageObserver = new TermsObserver(this);
    /**
     * Attached in loadSalesDetails. Any non-null payment-link list triggers a presenter
     * recalculation; the list itself is not read here.
     */
    private final Observer<List<PaymentLinkModel>> paymentLinkObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (Utils.isObjNotNull(paymentLinkModels))
                presenter.recalculateTotals();
        }
    };
    /**
     * Attached to the presenter's loading LiveData in loadSettings, with the view lifecycle as owner.
     */
    private final Observer<? super Boolean> flagObserver = this::refreshScreen;
    /**
     * Stock figure for the selected product as last read by showStockLevel. onClick adds
     * pendingDiscount to it and asks for confirmation before adding a line when the sum is below
     * zero.
     */
    private double pendingAmount = 0.0;
    /**
     * Signed quantity change last passed to showStockLevel. ProductQuantityWatcher passes the
     * negative of the entered quantity.
     */
    private double pendingDiscount = 0.0;
    // Handles one scan at a time; scanning stays off until re-enabled.
    private final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void possibleResultPoints(List<ResultPoint> points) {
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            Log.d("barcodeScanner", "BarcodeCallBack : ");
            // A result is taken only while barcodeScanEnabled is true. The decoder stays in
            // continuous mode, so pausing the view and clearing the flag here keeps the same code
            // from being handled again before the follow-up task re-arms scanning.
            if (result.getText() != null && barcodeScanEnabled) {
                barcodeView.pause();
                barcodeScanEnabled = false;
                lastBarcode = result.getText();
                barcodeView.setStatusText(result.getText());
                ArrayList<String> barcodes = new ArrayList<>();
                barcodes.add(result.getText());
                handleScannedBarcodes(barcodes);
            }
        }
    };
    /**
     * Registered as a field initializer, which runs while the fragment is constructed, before it
     * is created. A cancelled scan reaches showScanResult with null contents and changes nothing.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher =
            registerForActivityResult(new ScanContract(), this::showScanResult);
    /**
     * Used both for the PermissionActivity intent and for the system enable-Bluetooth request.
     * Whatever the result code, the callback goes on to request the Bluetooth connect permission.
     */
    ActivityResultLauncher<Intent> bluetoothEnableLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            try {
                                requestBluetoothPermission();
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    });
    /**
     * The granted flag from the system permission prompt goes to handleBluetoothToggle.
     */
    private final ActivityResultLauncher<String> bluetoothPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::handleBluetoothToggle);

    /**
     * Posted to the main thread by saveProduct after the database update. It re-reads the quantity
     * from the presenter and adds the product as a line.
     */
    private void refreshAfterSave() {
        selectedProduct.setQty(presenter.getQuantity());
        onProductAdded(selectedProduct);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClientAdapter() {
        try {
            // Keep the default client entry (type 5) at the top of the list.
            if (clients.isEmpty() || clients.get(0).getClientType() != 5) {
                ClientEntity clientEntity = new ClientEntity();
                clientEntity.setClientType(5);
                clientEntity.setOrgName(getString(R.string.cash_customer));
                clients.add(0, clientEntity);
            }

            for (int i = 0, length = clients.size(); i < length; i++)
                clients.get(i).setOrgName(Utils.getAccountName(getActivity(), clients.get(i).getOrgName()));
            ClientArrayAdapter clientArrayAdapter = new ClientArrayAdapter(appContext, clients);
            accountNameInput.setThreshold(0);
            accountNameInput.setAdapter(clientArrayAdapter);
            accountNameInput.setDropDownHeight(380);
            accountNameInput.setDropDownVerticalOffset(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a background thread started by loadDataInBackground, because it writes through the
     * Room DAO. It copies the form, the unit and the presenter's price, quantity and amount values
     * into selectedProduct, updates that row, schedules an inventory recalculation for its key,
     * and then posts refreshAfterSave to the main thread.
     */
    private void saveProduct() {
        long orgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(getActivity());

        selectedProduct.setDescription(descriptionInput.getText().toString().trim());
        selectedProduct.setBarcode(barcodeInput.getText().toString().trim());
        selectedProduct.setOrgId(orgId);
        selectedProduct.setEnable(0);
        selectedProduct.setUnit(unitInput.getText().toString().trim());
        selectedProduct.setEnableInvoice(enableInvoiceSwitch.isChecked());
        selectedProduct.setPushFlag(2);
        selectedProduct.setRate(presenter.getPrice());
        selectedProduct.setAppliedProductTaxList(getSelectedTaxes());
        selectedProduct.setQty(presenter.getQuantity());
        selectedProduct.setTotal(presenter.getBalanceDue());
        selectedProduct.setDiscountAmount(presenter.getTaxAmount());
        selectedProduct.setDiscountPercent(presenter.getDiscountPercentage2());
        selectedProduct.setDiscountFlag(presenter.getDiscountType());
        // The DAO call runs on this worker thread; the line is added to the invoice only
        // afterwards, through handler.
        appDatabase.productDao().updateProduct(selectedProduct);

        // Uses requestCodeInventory (333) and a one-element list holding only this product's
        // unique key.
        InventoryCalculationWorkManager.scheduleRecalculation(getContext(), requestCodeInventory, Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false, false);

        // The UI part must run on the main thread, and handler was created there in initViews.
        handler.post(this::refreshAfterSave);
    }

    /**
     * Applies label overrides from the device's custom-field JSON to the product, quantity, rate,
     * paid, balance, terms, discount and signature labels. Each empty or missing override falls
     * back to its default string. A null JSON string makes Gson return null, and then no label
     * changes.
     */
    private void applyCustomFieldHints(DeviceSettingEntity customFieldsModel) {
        Gson gson = new Gson();
        CustomFieldEntity entity = gson.fromJson(customFieldsModel.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(entity)) {

            if (!TextUtils.isEmpty(entity.getProductService()))
                productLayout.setHint(entity.getProductService());
            else
                productLayout.setHint(getString(R.string.product_service));

            if (!TextUtils.isEmpty(entity.getQuantity()))
                quantityLayout.setHint(entity.getQuantity());
            else
                quantityLayout.setHint(getString(R.string.quantity));

            if (!TextUtils.isEmpty(entity.getRate()))
                rateLayout.setHint(entity.getRate());
            else
                rateLayout.setHint(getString(R.string.rate));

            if (!TextUtils.isEmpty(entity.getPaid()))
                paidView.setText(entity.getPaid());
            else
                paidView.setText(getString(R.string.paid));

            if (!TextUtils.isEmpty(entity.getBalance()))
                balanceView.setText(entity.getBalance());
            else
                balanceView.setText(getString(R.string.balance));

            if (!TextUtils.isEmpty(entity.getTermsCondition()))
                addressArrowText.setText(entity.getTermsCondition());
            else
                addressArrowText.setText(getString(R.string.terms_and_condition));

            if (!TextUtils.isEmpty(entity.getDiscount()))
                discountValueView.setText(entity.getDiscount());
            else
                discountValueView.setText(getString(R.string.discount));

            if (!TextUtils.isEmpty(entity.getSignature()))
                quantityText.setText(entity.getSignature());
            else
                quantityText.setText(getString(R.string.signature));
        }
    }

    private void cacheProducts(List<ProductEntity> products) {
        if (Utils.isObjNotNull(products)) allProducts2 = products;
    }


    LinearLayout clientLayout2, addClientLayout, paymentLayout2;

    RelativeLayout dateLayout;

    RelativeLayout chargesContainer2, taxLayout;

    EditText barcodeScanInput;

    LinearLayout customFieldContainer2, discountRow;

    AccountAutoCompleteView accountInput2;

    LinearLayout additionalLayout;


    /**
     * Sets the account label, the invoice date and the client from presenter state. While not
     * saving, an existing presenter date is kept, otherwise a validated default date is stored and
     * shown, and refreshTaxDate follows. While saving, the validated date always replaces whatever
     * the presenter held. Every exception is printed and swallowed.
     */
    private void populateForm() {
        try {
            showAccountName(presenter.getDefaultAccount());
            if (Utils.isObjNotNull(deviceSettings)) {
                if (!presenter.isSaving()) {
                    if (Utils.isObjNotNull(presenter.getInvoiceDate())) {
                        dateText.setText(formatDate(presenter.getInvoiceDate()));
                    } else {
                        Date validatedDate = DateUtil.getValidatedDate(deviceSettings);
                        presenter.setInvoiceDate(validatedDate);
                        dateText.setText(formatDate(validatedDate));
                    }
                    refreshTaxDate();
                } else {
                    Date validatedDate = DateUtil.getValidatedDate(deviceSettings);
                    presenter.setInvoiceDate(validatedDate);
                    dateText.setText(formatDate(validatedDate));
                }
            }
            String roundOffValue = presenter.getRoundOffText();
            // The round-off text is written to clientNameLabel only when it is non-empty and the
            // presenter is not saving.
            if (Utils.isStringNotNull(roundOffValue) && !presenter.isSaving()) {
                clientNameLabel.setText(roundOffValue);
            }
            // A null presenter client leaves the client fields as they are; setClient(null) is not
            // called here.
            ClientEntity client = presenter.getClient();
            if (Utils.isObjNotNull(client)) {
                setClient(client);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the watchers for the invoice-level discount inputs and the round-off field. Each
     * numeric field also gets a key listener that accepts the digits Utils allows for the current
     * settings.
     */
    private void setupAmountInputs() {
        discountPercentEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        // Invoice discount percentage. An accepted value goes to presenter.setDiscountAmount4,
        // followed by a recalculation and a redraw of the tax rows.
        discountPercentEdit.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(Editable editable) {
                presenter.getBalanceAmount();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The validator compares the new text with previousText, captured in
                // beforeTextChanged. A non-null result is a corrected string that is written back
                // with the cursor at its end, which fires this watcher again; the presenter is
                // updated only on a pass where the validator returns null.
                String validPercentageArgumentsToEnter = Utils.getValidPercentageArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator, deviceSettings.getCurrencyFormat());
                if (validPercentageArgumentsToEnter != null) {
                    discountPercentEdit.setText(validPercentageArgumentsToEnter);
                    discountPercentEdit.setSelection(validPercentageArgumentsToEnter.length());
                } else {
                    // Empty text or a lone decimal separator counts as 0.0. Any other text is
                    // parsed with the currency format at precision 13, so typing "12" passes 12.0.
                    if (charSequence.toString().equals("") || charSequence.toString().equals(decimalSeparator)) {
                        presenter.setDiscountAmount4(0.0);
                    } else {
                        double f = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(),
                                charSequence.toString(), 13);
                        presenter.setDiscountAmount4(f);
                    }
                    presenter.recalculateTotals();
                    productListAdapter.notifyDataSetChanged();
                }

            }
        });
        // Invoice discount amount. Accepted text goes to presenter.setAmountEntered as a string,
        // followed by a recalculation.
        discountAmountEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        discountAmountEdit.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(Editable editable) {
                // With checkBox checked, a toast is shown based on the text of discountInput2.
                // With it unchecked and at least one line present, the presenter is asked for the
                // balance amount.
                if (checkBox.isChecked()) {
                    String bid = discountInput2.getText().toString().trim();
                    if (!Utils.isStringNotNull(bid) && Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), bid, 11) == 0.0) {
                        Utils.showToastMsg(appContext, getString(2131888071));
                    }
                } else if (!products.isEmpty()) {
                    presenter.getBalanceAmount();
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (validArgumentsToEnter != null) {
                    discountAmountEdit.setText(validArgumentsToEnter);
                    discountAmountEdit.setSelection(validArgumentsToEnter.length());
                } else {
                    // Both "." and "," count as an empty amount here and become "0". Unlike the
                    // percentage field, this does not depend on decimalSeparator.
                    if (charSequence.toString().equals("") || charSequence.toString().equals(".") || charSequence.toString().equals(",")) {
                        presenter.setAmountEntered("0");
                    } else {
                        presenter.setAmountEntered(charSequence.toString());
                    }
                    presenter.recalculateTotals();
                    productListAdapter.notifyDataSetChanged();
                }

            }
        });
        // Round-off amount. It gets no per-keystroke correction; any change reruns this fragment's
        // recalculateTotals after the edit completes.
        roundOffEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        roundOffEdit.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            // recalculateTotals reads this field but never writes it, so the call cannot fire this
            // watcher again.
            public void afterTextChanged(Editable editable) {
                recalculateTotals();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }


    /**
     * Swaps in the cloned list only if barcodeProducts is still the list the clone was made from.
     * If setProducts ran again in the meantime, that newer copy is kept and the stale clone is
     * dropped.
     */
    private void updateFilteredProducts(List products, List clonedProducts3) {
        if (barcodeProducts == products) {
            barcodeProducts = clonedProducts3;
        }
    }


    /**
     * Runs on backgroundExecutor. The presenter clones the products off the main thread, and the
     * swap is posted to the main looper so barcodeProducts is only reassigned on the main thread.
     */
    private void filterProductsAsync(List products) {
        List clonedProducts = presenter.cloneProducts(products);
        new Handler(Looper.getMainLooper()).post(() -> updateFilteredProducts(products, clonedProducts));
    }



    /**
     * Copies the chosen catalogue product into the entry fields with a default quantity of "1". It
     * locks the unit field, moves focus to the quantity and hides the stock and date rows.
     * Exceptions are printed and reported to Crashlytics.
     */
    private void fillFromProduct(ProductEntity product) {
        try {
            if (Utils.isObjNotNull(product)) {
                productNameInput.setText(product.getProductName());
                quantityInput.setText("1");
                // A product whose catalogue rate is zero or negative marks the entry as editing,
                // so addProductFromForm later writes the entered rate back to the catalogue. For
                // example, rate 0 gives true and rate 4.5 gives false.
                editing = product.getRate()<=0;
                rateInput.setText(Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), product.getRate(), 10));
                descriptionInput.setText(product.getDescription());
                barcodeInput.setText(product.getBarcode());
                unitInput.setText(product.getUnit());
                unitInput.setEnabled(false);
                quantityInput.requestFocus();
                stockLayout.setVisibility(View.GONE);
                dateRow.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    /**
     * Wires the barcode-mode switch, the amount and tax fields, the reference fields and the
     * scanner text fields. It runs from setupScreen, so every run adds another set of watchers to
     * the same views.
     */
    private void setupInputWatchers() {
        checkBox.setOnCheckedChangeListener((b, c) -> onBarcodeSwitchChanged(b, c));
        discountInput2.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        // Amount field used while checkBox is checked. Each accepted keystroke sends both this
        // text and discountAmountEdit's text to the presenter, and the recalculation follows in
        // afterTextChanged.
        discountInput2.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(Editable editable) {
                presenter.recalculateTotals();
                productListAdapter.notifyDataSetChanged();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (validArgumentsToEnter != null) {
                    discountInput2.setText(validArgumentsToEnter);
                    discountInput2.setSelection(validArgumentsToEnter.length());
                } else {
                    presenter.setDiscountValue(charSequence.toString());
                    presenter.setAmountEntered(discountAmountEdit.getText().toString().trim());
                }
            }
        });
        // totalInput, taxInput and discountInput are only corrected per keystroke here; their
        // values are not pushed to the presenter by these watchers.
        totalInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (validArgumentsToEnter != null) {
                    totalInput.setText(validArgumentsToEnter);
                    totalInput.setSelection(validArgumentsToEnter.length());
                }
            }
        });
        taxInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (validArgumentsToEnter != null) {
                    taxInput.setText(validArgumentsToEnter);
                    taxInput.setSelection(validArgumentsToEnter.length());
                }
            }
        });
        discountInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (validArgumentsToEnter != null) {
                    discountInput.setText(validArgumentsToEnter);
                    discountInput.setSelection(validArgumentsToEnter.length());
                }
            }
        });
        // IME_ACTION_DONE only clears focus. Returning false leaves the default handling of the
        // action in place.
        invoiceRefEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    invoiceRefEdit.clearFocus();
                }
                return false;
            }
        });
        // The floating label is shown only while the field has non-blank text, and the hint is
        // restored when the text becomes blank. Every change is forwarded to
        // presenter.setSearchQuery.
        invoiceRefEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().trim().isEmpty()) {
                    invoiceRefLabelView.setVisibility(View.GONE);
                    invoiceRefEdit.setHint(getString(2131886219));
                } else {
                    invoiceRefLabelView.setVisibility(View.VISIBLE);
                    invoiceRefEdit.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                presenter.setSearchQuery(editable.toString());
            }
        });
        // Every edit is passed to presenter.setCurrencySymbol. The sale loaders fill this field
        // with the sale's PO number and send the same value through that setter.
        referenceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                presenter.setCurrencySymbol(editable.toString());
            }
        });
        // Collects Bluetooth scanner input typed into remarksInput. Each change moves
        // lastChangeTime forward. The first non-empty change of a burst starts one waiting thread,
        // which treats the text as complete once 200 ms pass without further changes.
        remarksInput.addTextChangedListener(new TextWatcher() {
            private Thread scanThread;
            private long lastChangeTime;
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                lastChangeTime = System.currentTimeMillis();
                // scanThread being null means no wait is in progress, so one thread serves a whole
                // burst. The check on previousText keeps the clearing setText below from starting
                // a new wait.
                if (scanThread == null && Utils.isStringNotNull(previousText) && deviceSettings.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
                    scanThread = new Thread(scanTask);
                    scanThread.start();
                }
            }

            private final Runnable scanTask = new Runnable() {
                @Override
                public void run() {
                    while (System.currentTimeMillis() - lastChangeTime <= 200) {
                        //do nothing
                    }
                    // input has been idle long enough; treat it as a complete scan
                    scanThread = null;
                    // Read on the waiting thread after the burst. The split and the lookup run on
                    // the main thread through the posted Runnable.
                    lastBarcode = remarksInput.getText().toString();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("barcodeScanner", "Last barcode : " + lastBarcode);
                            if (Utils.isStringNotNull(lastBarcode)) {
                                // Splits on the newline character, code 10, and keeps only
                                // segments that end with one. "A1\nB2\n" yields A1 and B2, while
                                // "A1\nB2" yields only A1.
                                char[] charArray = lastBarcode.toCharArray();
                                ArrayList<String> stringList = new ArrayList<>();
                                StringBuilder singleString = new StringBuilder();
                                for (char c : charArray) {
                                    if (c == 10) {
                                        stringList.add(singleString.toString());
                                        singleString = new StringBuilder();
                                    } else {
                                        singleString.append(c);
                                    }
                                }
                                Log.d("barcodeScanner", "textChangeListner" + stringList.size());
                                handleScannedBarcodes(stringList);
                                // Clearing the field fires the watcher again with empty text; that
                                // starts no thread because previousText is then empty.
                                remarksInput.setText("");
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });
                }
            };
        });
        // Collects Bluetooth scanner input for the entry form's barcode field, using the same 200
        // ms idle wait as remarksInput.
        barcodeScanInput.addTextChangedListener(new TextWatcher() {
            private Thread scanThread;
            private long lastChangeTime;
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                lastChangeTime = System.currentTimeMillis();
                // This watcher does not check the scanner type; any non-empty burst starts the
                // wait.
                if (scanThread == null && Utils.isStringNotNull(previousText)) {
                    scanThread = new Thread(scanTask);
                    scanThread.start();
                }
            }

            private final Runnable scanTask = new Runnable() {
                @Override
                public void run() {
                    while (System.currentTimeMillis() - lastChangeTime <= 200) {
                        //do nothing
                    }
                    // input has been idle long enough; treat it as a complete scan
                    scanThread = null;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String barcode = barcodeScanInput.getText().toString();
                            if (Utils.isStringNotNull(barcode)) {
                                char[] charArray = barcode.toCharArray();
                                StringBuilder singleString = new StringBuilder();
                                // Keeps the last segment that ends with a newline. With no newline
                                // at all, the whole text is kept. "A1\nB2\n" gives B2, "A1\nB2"
                                // gives A1, and "A1" gives A1.
                                for (char c : charArray) {
                                    if (c == 10) {
                                        barcode = singleString.toString();
                                        singleString = new StringBuilder();
                                    } else {
                                        singleString.append(c);
                                    }
                                }
                                // The code goes into barcodeInput. The scan field is then cleared
                                // and the scanner layout hidden, which moves focus back to
                                // barcodeInput.
                                barcodeInput.setText(barcode);
                                barcodeScanInput.setText("");
                                toggleScanner(false);
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });
                }
            };

        });
        // Shows barcodeInput while it has text and the tappable barcodeInputLayout when it is
        // empty, so an empty code is entered through the layout's click.
        barcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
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
     * itemsList shows the invoice-level custom fields through customFieldsAdapter, which
     * customFieldObserver fills.
     */
    private void setupLineItemList() {
        customFieldsAdapter = new InvoiceCustomFieldAdapter(appContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        itemsList.setLayoutManager(layoutManager);
        itemsList.setAdapter(customFieldsAdapter);
    }


    /**
     * Routes every listed view to onClick, which tells them apart by id. Views with no named field
     * are looked up here by numeric id, and onClick checks for those same ids.
     */
    private void setClickListeners(View view) {
        clientLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        clientNameLabel.setOnClickListener(this);
        dueView.setOnClickListener(this);
        clientSection.setOnClickListener(this);
        clientLayout2.setOnClickListener(this);
        emptyCartLayout.setOnClickListener(this);
        paymentLayout2.setOnClickListener(this);
        invoiceDateView.setOnClickListener(this);
        discountRow.setOnClickListener(this);
        addClientLayout.setOnClickListener(this);
        discountLayout.setOnClickListener(this);
        addressLabel.setOnClickListener(this);
        attachmentLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        chargesContainer2.setOnClickListener(this);
        customFieldContainer2.setOnClickListener(this);
        barcodeLayout3.setOnClickListener(this);
        barcodeLayout2.setOnClickListener(this);
        barcodeInputLayout.setOnClickListener(this);
        discountLayout2.setOnClickListener(this);
        view.findViewById(2131299387).setOnClickListener(this);
        view.findViewById(2131296833).setOnClickListener(this);
        view.findViewById(2131299189).setOnClickListener(this);
        view.findViewById(2131296520).setOnClickListener(this);
        view.findViewById(2131296661).setOnClickListener(this);
        view.findViewById(2131299489).setOnClickListener(this);
        view.findViewById(2131297707).setOnClickListener(this);
        view.findViewById(2131298462).setOnClickListener(this);
        view.findViewById(2131297699).setOnClickListener(this);
        view.findViewById(2131297328).setOnClickListener(this);
        view.findViewById(2131299249).setOnClickListener(this);
        view.findViewById(2131297400).setOnClickListener(this);
        accountLabel.setOnClickListener(this);
        view.findViewById(2131298792).setOnClickListener(this);
        view.findViewById(2131299610).setOnClickListener(this);
        view.findViewById(2131297368).setOnClickListener(this);
        view.findViewById(2131297370).setOnClickListener(this);
        view.findViewById(2131297369).setOnClickListener(this);
    }



    /**
     * Called with each catalogue list from getProductsSource; a null list is ignored.
     */
    private void setProducts(List productList) {
        if (Utils.isObjNotNull(productList)) {
            this.allProducts = productList;
            // barcodeProducts gets a shallow copy at once, so checkBarcodeConflict works before
            // the background clone finishes.
            barcodeProducts = new ArrayList<>(productList);
            List clones = barcodeProducts;
            // The clone runs on the single worker thread; updateFilteredProducts replaces the copy
            // only if no newer list arrived in between.
            backgroundExecutor.execute(() -> filterProductsAsync(clones));
            setupProductAutoComplete();
        }
    }


    private void setupCustomFields() {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // The setting holds a JSON array of strings. A null setting gives a null list from Gson,
        // and then no field is shown.
        List<String> stringAdapterModels = new Gson().fromJson(deviceSettings.getListItemCustomField(), type);
        // Each name becomes an empty field; the invoice's values arrive later through
        // setFieldModels.
        List<ListItemCustomFieldModel> fieldModels = new ArrayList<>();
        if (stringAdapterModels != null) {
            for (String fieldName : stringAdapterModels) {
                ListItemCustomFieldModel fieldModel = new ListItemCustomFieldModel();
                fieldModel.setFieldName(fieldName);
                fieldModels.add(fieldModel);
            }
        }
        // A null setting gives an empty model list here rather than a null, so the adapter is
        // always created.
        customFieldAdapter2 = new CustomFieldAdapter2(appContext, fieldModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customFieldList.setLayoutManager(layoutManager);
        customFieldList.setAdapter(customFieldAdapter2);
    }


    TextView dueDateText;


    /**
     * Grand total computed by recalculateTotals from adjustment, tax, other charges and the signed
     * round-off, rounded to two decimals.
     */
    private double lastPrice;


    /**
     * Refers to the same launcher as scanLauncher. Field initializers run in textual order, so
     * scanLauncher is already set when this line runs.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeScanLauncher = scanLauncher;

    TextView invoiceInterestText;

    EditText termsEdit;

    private boolean scannerActive;

    TextView productInfoNameView;

    TextView statusText;

    TextView productInfoPriceView;

    EditText noteEdit;

    RelativeLayout scannerLayout;

    TextView productInfoPanelTitle;

    View footerContainer2;

    LinearLayout rightContainer;

    LinearLayout categoryArrow2;

    RelativeLayout paidNowContainer;

    TextView clientNameText;

    LinearLayout otherChargeLayout;

    /**
     * Tax adapter for accountRecyclerView, created in setupTaxAdapter with no-op callbacks.
     * secondaryTaxObserver fills it, and refreshBalanceText sets its calculated total.
     */
    private ProductListAdapter3 adapter2;

    LinearLayout summaryLayout;

    RelativeLayout dueDateLayout;

    LinearLayout noteLayout;

    EditText settingReference;

    TextView subTotalLabel;

    TextView invoiceAdjustText;

    RelativeLayout taxDateLayout;

    private List<ProductEntity> filteredProducts;

    private String invoiceNumber;

    private final Observer<List<ListItemCustomFieldModel>> customFieldItems = listItemCustomFieldObserver;


    private void startCameraScanner(boolean isBarcodeMode) {
        if (checkCameraPermission(2131296774)) {
            if (isBarcodeMode) {
                showBarcodeScanner();
                clearScannerStatus(2131298931);
                footerContainer2.setVisibility(View.GONE);
            } else {
                deviceSettings.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
                Utils.openBarcodeScanner(barcodeScanLauncher, appContext);
            }
        }
    }


    /**
     * Called on a new thread from onActivityResult for request code 444; it only asks the
     * presenter to reload the other charges.
     */
    private void reloadInvoice() {
        presenter.loadOtherCharges();
    }


    /**
     * Builds the two-entry mode dropdown for the invoice discount. Position 0 is the percentage
     * entry and position 1 is the currency symbol, and picking an entry passes its position
     * straight to setAccountMode.
     */
    private void setupAccountInput() {
        ArrayList<String> accountNames = new ArrayList<>();
        accountNames.add(getString(R.string.tab_discount));
        accountNames.add(deviceSettings.getCurrencySymbol());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(appContext, R.layout.custom_spinner_textview, accountNames);
        accountInput2.setAdapter(adapter);
        accountInput2.setThreshold(1);
        accountInput2.setEnabled(true);

        // A click or focus opens the dropdown only when the list has entries; it always has two.
        accountInput2.setOnClickListener(v -> showDropDownIfNotEmpty(accountNames, v));
        accountInput2.setOnFocusChangeListener((v, hasFocus) -> showDropDownOnFocus(accountNames, v, hasFocus));

        accountInput2.setOnItemClickListener((parent, view2, position2, id) -> onProductItemSelected(parent, view2, position2, id));

        // A new invoice starts in percentage mode. In edit mode the loaders choose the mode from
        // the saved discount.
        if (!presenter.isEditMode()) {
            setAccountMode(0);
        }

        // Both radios rerun recalculateTotals on every check change, so switching between them
        // triggers it twice, once for each radio.
        cashRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                recalculateTotals();
            }
        });

        amountRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                recalculateTotals();
            }
        });
    }


    /**
     * Keeps the add-line button, clientLayout2, enabled only while isInputValid passes, shown at
     * half opacity otherwise. It then drops selectedProduct when the typed name no longer matches
     * any catalogue product.
     */
    private class ButtonStateWatcher implements TextWatcher {
        String previousText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isInputValid()) {
                clientLayout2.setClickable(true);
                clientLayout2.setAlpha(1.0F);
            } else {
                clientLayout2.setClickable(false);
                clientLayout2.setAlpha(0.5F);
            }
            // Runs after the enable check, so a name edited away from the catalogue entry leaves
            // addProductFromForm to treat the text as a new product.
            clearStaleProduct();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            previousText = s.toString();
        }
    }


    /**
     * Feedback after a camera scan. It shows the loading layout, waits 500 ms on a background
     * thread, then hides the layout, sets barcodeScanEnabled again and resumes the camera. The
     * flag is set before resume, so the first result after resuming is accepted.
     */
    @SuppressLint("StaticFieldLeak")
    public class BuiltInScanTask extends AsyncTask<Void, Void, Void> {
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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Utils.showHideAnimate(productLoadingLayout, false);
            hasLoaded = true;
            barcodeScanEnabled = true;
            barcodeView.resume();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showHideAnimate(productLoadingLayout, true);
        }
    }


    /**
     * Feedback after a Bluetooth scan. It stops the scanning indicator and shows the product info
     * panel for 500 ms, then clears the name and price texts, hides the panel and restarts the
     * indicator.
     */
    @SuppressLint("StaticFieldLeak")
    public class ExternalScanTask extends AsyncTask<Void, Void, Void> {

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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Utils.showHideAnimate(productInfoContainer, false);
            productInfoNameView.setText("");
            productInfoPriceView.setText("");

            scanningIndicator.setVisibility(View.VISIBLE);
            scanningIndicator.start();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            scanningIndicator.setVisibility(View.GONE);
            scanningIndicator.stop();

            Utils.showHideAnimate(productInfoContainer, true);
        }
    }


    /**
     * Adds the watchers for the line-level discount inputs of the entry form. setDiscountType
     * shows exactly one of these two fields.
     */
    private void setupAmountWatchers() {
        discountPercentInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        discountPercentInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The correction pattern matches the invoice-level fields. The percentage is
                // parsed at precision 13, and an empty text or lone separator becomes 0.0 for
                // setAdjustmentAmount.
                String valid = Utils.getValidPercentageArgumentsToEnter(
                        s.toString(),
                        previousText,
                        decimalSeparator,
                        deviceSettings.getCurrencyFormat()
                );
                if (valid != null) {
                    discountPercentInput.setText(valid);
                    discountPercentInput.setSelection(valid.length());
                } else {
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                        presenter.setAdjustmentAmount(
                                Utils.convertStringToDouble(
                                        deviceSettings.getCurrencyFormat(),
                                        s.toString(),
                                        13
                                )
                        );
                    } else {
                        presenter.setAdjustmentAmount(0.0);
                    }
                    // refreshBalanceText reads the presenter's line and tax amounts, so it must
                    // follow the setter.
                    refreshBalanceText();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        discountAmountInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        discountAmountInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An accepted amount is passed to presenter.setShippingCharge as text, with "0"
                // for an empty text or a lone separator, and the balance text is refreshed.
                String valid = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (valid != null) {
                    discountAmountInput.setText(valid);
                    discountAmountInput.setSelection(valid.length());
                } else {
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                        presenter.setShippingCharge(discountAmountInput.getText().toString().trim());
                    } else {
                        presenter.setShippingCharge("0");
                    }
                    refreshBalanceText();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Fills the invoice discount amount field from the saved discount with precision 11.
     * populateDiscount calls it 50 ms after switching to amount mode.
     */
    private void showDiscountAmount(DiscountEntity discountEntity) {
        discountAmountEdit.setText(Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), discountEntity.getDiscountAmount(), 11));
    }


    /**
     * ledgerRecycler lists the other charges through chargesAdapter. Nested scrolling is off, so
     * it scrolls with the surrounding scroll view. The discount section starts collapsed.
     */
    private void setupLedgerRecycler() {
        chargesAdapter = new OtherChargeAdapter(appContext, this, deviceSettings);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ledgerRecycler.setLayoutManager(layoutManager);
        ledgerRecycler.setNestedScrollingEnabled(false);
        ledgerRecycler.setAdapter(chargesAdapter);
        setDiscountSectionExpanded(false);
    }


    /**
     * Turns scanned codes into invoice lines. For each code it first looks for a line with that
     * barcode and adds one to its quantity; failing that, it looks in the catalogue and appends
     * the product with quantity 1. For example, a line at quantity 2 and rate 3.50 becomes
     * quantity 3 with total 10.50, rounded by Utils.roundOffByType. Only the first match in each
     * list is used.
     */
    private void handleScannedBarcodes(ArrayList<String> barcodes) {
        try {
            boolean found = false;
            boolean anyFound = false;
            String missingBarcode = null;
            for (String rawBarcode : barcodes) {
                // found is reset for every code, so each code is judged on its own.
                found = false;
                // A trailing newline left by the scanner is removed before comparing, and the code
                // is recorded as lastBarcode.
                String currentBarcode = Utils.removeNewLineCharFromEnd(rawBarcode);
                lastBarcode = currentBarcode;
                if (Utils.isListNotNull(products)) {
                    for (int i = 0; i < products.size(); i++) {
                        ProductEntity item = products.get(i);
                        if (Utils.isStringNotNull(item.getBarcode()) && item.getBarcode().equals(currentBarcode)) {
                            // For products with isEnableInvoice, the presenter's per-product value
                            // is lowered by one unit for the added piece, matching the negative
                            // adjustment in onProductAdded.
                            if (item.isEnableInvoice()) {
                                presenter.adjustCustomValue(item.getUniqueKeyProduct(), -1);
                            }
                            Log.d("barcodeScanner", "Existing List : product QTy" + item.getQty());
                            item.setQty(item.getQty() + 1);
                            item.setTotal(Utils.roundOffByType(item.getQty() * item.getRate(), 11));
                            products.set(i, item);
                            // Any line change clears the round-off, because the old figure no
                            // longer fits the new total.
                            resetQuantityInput();
                            presenter.recalculateTotals();
                            productAdapter.setProducts(products);
                            productListAdapter.notifyDataSetChanged();

                            productInfoPanelTitle.setText(item.getProductName());
                            productInfoNameView.setText(item.getProductName());
                            productInfoPriceView.setText(getString(R.string.addedRefresh));
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    if (Utils.isListNotNull(allProducts)) {
                        for (int i = 0; i < allProducts.size(); i++) {
                            ProductEntity item = allProducts.get(i);
                            if (Utils.isStringNotNull(item.getBarcode()) && item.getBarcode().equals(currentBarcode)) {
                                if (item.isEnableInvoice()) {
                                    presenter.adjustCustomValue(item.getUniqueKeyProduct(), -1);
                                }
                                Log.d("barcodeScanner", "new List : product QTy" + item.getQty());
                                item.setQty(1);
                                item.setTotal(Utils.roundOffByType(item.getQty() * item.getRate(), 11));
                                // A catalogue match is appended at the end of products, and the
                                // presenter receives the list through setProducts.
                                products.add(products.size(), item);
                                resetQuantityInput();

                                presenter.recalculateTotals();
                                presenter.setProducts(products);
                                productAdapter.setProducts(products);
                                productListAdapter.notifyDataSetChanged();
                                productInfoPanelTitle.setText(item.getProductName());
                                productInfoNameView.setText(item.getProductName());
                                productInfoPriceView.setText(getString(R.string.addedRefresh));
                                found = true;
                                break;
                            }
                        }
                    }
                }
                // anyFound notes that at least one code matched; missingBarcode keeps the last
                // code that matched nothing. Codes A (match), B (none) and C (match) give both the
                // feedback task and an alert naming B.
                if (found) anyFound = true; else missingBarcode = currentBarcode;
            }
            // The feedback task depends on the scanner type: BuiltInScanTask re-arms the camera
            // after 500 ms, and ExternalScanTask flashes the product panel.
            if (anyFound) {
                if (deviceSettings.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    new BuiltInScanTask().execute();
                } else {
                    new ExternalScanTask().execute();
                }
            }
            // When a code has no match, lastBarcode holds that code for the alert. When every code
            // matches it is cleared. A built-in scanner is re-armed in both cases.
            if (missingBarcode != null) {
                lastBarcode = missingBarcode;
                // product not found
                if (deviceSettings.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    hasLoaded = true;
                    barcodeScanEnabled = true;
                }

                showCustomAlert();
            } else {
                lastBarcode = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    /**
     * Fills the entry form's barcode field from the external scan screen. A cancelled scan has
     * null contents and leaves the field alone.
     */
    private void showScanResult(ScanIntentResult barcode) {
        if (barcode.getContents() != null) {
            String searchText = barcode.getContents();
            barcodeInput.setText(searchText);
            barcodeInput.requestFocus();
        }
    }


    /**
     * adapter2 shows the second tax list in accountRecyclerView. Its dialog callbacks do nothing,
     * so clicks in it do not reach this fragment.
     */
    private void setupTaxAdapter() {
        adapter2 = new ProductListAdapter3(appContext, new DialogActions() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onItemClicked(String value1, int position) {
            }
        }, deviceSettings);

        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        accountRecyclerView.setLayoutManager(layoutManager);
        accountRecyclerView.setNestedScrollingEnabled(false);
        accountRecyclerView.setAdapter(adapter2);
    }


    /**
     * The product name field toggles the add button; the rate and quantity fields get the digit
     * filters and the watchers defined at the end of this class.
     */
    private void setupProductInputWatchers() {
        productNameInput.addTextChangedListener(new ButtonStateWatcher());

        rateInput.addTextChangedListener(new ArgumentTextWatcher(rateInput));
        rateInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));

        quantityInput.addTextChangedListener(new ProductQuantityWatcher(quantityInput));
        quantityInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
    }


    /**
     * Handles the Bluetooth permission result; a denial does nothing. When permission is granted
     * and the adapter is on, the scan panel opens. Otherwise the enable-Bluetooth request is
     * started with startActivity, so its result is not delivered to this fragment.
     */
    private void handleBluetoothToggle(Boolean z) {
        try {
            if (z) {
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (Utils.isObjNotNull(defaultAdapter)
                        && (!Utils.isObjNotNull(defaultAdapter) || defaultAdapter.isEnabled())) {
                    showProductPanel();
                } else {
                    Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }


    /**
     * clientRecycler shows the tax rows through productListAdapter with nested scrolling off; the
     * detail section starts collapsed.
     */
    private void setupItemRecycler() {
        productListAdapter = new ProductListAdapter3(appContext, this, deviceSettings);
        clientRecycler.setNestedScrollingEnabled(false);
        clientRecycler.setAdapter(productListAdapter);
        setDetailSectionExpanded(false);
    }


    /**
     * Builds the grand total from the adjustment text, the exclusive tax total, the other charges
     * and the signed round-off, each rounded to two decimals. With cashRadio checked, the
     * round-off is subtracted. Example: adjustment 10.00, tax 5.25, charges 2.00 and round-off
     * 0.25 give 17.00 with cashRadio and 17.50 with amountRadio. Exceptions go to Crashlytics.
     */
    private void recalculateTotals() {
        try {
            double taxTotal = presenter.getExclusiveTaxTotal();
            double roundOffVal = 0.0;
            if (Utils.isObjNotNull(roundOffEdit.getText().toString().trim())) {
                roundOffVal = Utils.convertStringToDouble(
                        deviceSettings.getCurrencyFormat(),
                        roundOffEdit.getText().toString().trim(),
                        11
                );
            }
            double adjustVal = 0.0;
            // The adjustment is read from invoiceInterestText, which this method then rewrites
            // with the same value formatted with the currency symbol.
            if (Utils.isStringNotNull(invoiceInterestText.getText().toString())) {
                adjustVal = Utils.convertStringToDouble(
                        deviceSettings.getCurrencyFormat(),
                        invoiceInterestText.getText().toString(),
                        11
                );
            }
            double roundedAdjust = Utils.round(adjustVal, 2);
            double roundedTax = Utils.round(taxTotal, 2);
            double shipVal = Utils.round(presenter.getOtherChargesTotal(), 2);
            roundOffVal = Utils.round(roundOffVal, 2);

            // Cash radio means the round-off is deducted and sets discount type 1; the other radio
            // adds it and sets type 2. populateDiscount and the sale loaders map a saved crDr type
            // to the radios the same way.
            if (cashRadio.isChecked()) {
                roundOffVal = roundOffVal * -1;
                presenter.setDiscountType(1);
            } else {
                presenter.setDiscountType(2);
            }
            lastPrice = roundedAdjust + roundedTax + shipVal + roundOffVal;
            // The presenter always gets the round-off as a positive amount; its sign is expressed
            // only through the discount type set above.
            presenter.setCarryForwardCredit(Math.abs(roundOffVal));
            presenter.recalculateTotals();
            invoiceAdjustText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSettings.getCurrencySymbol(),
                    deviceSettings.getCurrencyFormat(),
                    taxTotal,
                    false));
            invoiceInterestText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSettings.getCurrencySymbol(),
                    deviceSettings.getCurrencyFormat(),
                    adjustVal,
                    false));
            lastPrice = Utils.round(lastPrice, 2);
            grandTotalText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSettings.getCurrencySymbol(),
                    deviceSettings.getCurrencyFormat(),
                    lastPrice,
                    false));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * Fills the discount, round-off, notes, client, attachment, reference and date fields for an
     * edited invoice once its discount arrives. A null discount skips only the discount part.
     */
    private void populateDiscount(DiscountEntity discountEntity) {
        setDiscountMode(presenter.getDiscountType());
        if (Utils.isObjNotNull(discountEntity) && Utils.isObjNotNull(discountEntity)) {
            // Flag 0 means a percentage discount, shown with precision 13. Any other flag switches
            // to amount mode.
            if (discountEntity.getDiscountFlag() == 0) {
                setAccountMode(0);
                discountPercentEdit.setText(Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), discountEntity.getPercentage(), 13));
            } else {
                setAccountMode(1);
                // setAccountMode(1) has just cleared discountAmountEdit. The saved amount is
                // written 50 ms later through a Handler on the current thread's looper.
                new Handler().postDelayed(() -> showDiscountAmount(discountEntity), 50);
            }
        }
        RoundOffEntity roundOffEntity = presenter.getRoundOffEntity();
        if (Utils.isObjNotNull(roundOffEntity)) {
            String roundOffStr = "";
            if (Utils.isObjNotNull(deviceSettings)) {
                roundOffStr = Utils.convertDoubleToStringWithCurrency(
                        deviceSettings.getCurrencySymbol(),
                        deviceSettings.getCurrencyFormat(),
                        roundOffEntity.getAmount(),
                        false);
            }
            roundOffEdit.setText(roundOffStr);
            presenter.setCarryForwardCredit(roundOffEntity.getAmount());
            // crDr type 2 selects amountRadio with discount type 2, and type 1 selects cashRadio
            // with type 1. Other values leave the radios and the type unchanged.
            if (roundOffEntity.getCrDrType() == 2) {
                cashRadio.setChecked(false);
                amountRadio.setChecked(true);
                presenter.setDiscountType(2);
            } else if (roundOffEntity.getCrDrType() == 1) {
                cashRadio.setChecked(true);
                amountRadio.setChecked(false);
                presenter.setDiscountType(1);
            }
        }
        noteEdit.setText(presenter.getFooterText());
        setClient(presenter.getClient());
        updateAttachmentState();
        showAttachment(presenter.getAttachment());
        updateListVisibility();
        settingReference.setText(presenter.getInvoiceIdText());
        // Without a supply date, the due label shows the first due type text, and dueDateText
        // shows a "select date" prompt built from two strings.
        String dueDateTxt = Utils.isObjNotNull(presenter.getSupplyDate()) ? DateUtil.convertDateToStringForDisplay(
                DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()),
                presenter.getSupplyDate()) : getResources().getString(R.string.invoiceDueType1);
        dueLabelView.setText(dueDateTxt);
        termsEdit.setText(presenter.getTermsText());
        dueDateText.setText(Utils.isObjNotNull(presenter.getSupplyDate()) ? formatDate(presenter.getSupplyDate())
                : (getResources().getString(R.string.selectDate) + " " + getResources().getString(R.string.selectDate3)));
    }


    /**
     * Applies only when Sri Lanka tax invoices are enabled and the invoice is not being edited. It
     * shows the presenter's supply date, or stores and shows a validated default date when none is
     * set. Exceptions are printed and swallowed.
     */
    private void refreshTaxDate() {
        try {
            if (SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSettings) && !presenter.isEditMode()) {
                if (Utils.isObjNotNull(presenter.getSupplyDate())) {
                    dueDateText.setText(formatDate(presenter.getSupplyDate()));
                } else {
                    Date initialDate = DateUtil.getValidatedDate(deviceSettings);
                    presenter.setDueDate(initialDate);
                    dueDateText.setText(formatDate(initialDate));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Maps a signed round-off to the radios. A negative amount selects amountRadio and returns its
     * absolute value; zero or positive selects cashRadio. For example, -0.40 selects amountRadio
     * and returns 0.40. The setChecked calls fire the radio listeners, which recalculate as well.
     */
    private double applySignedAmount(double rawAmount) {
        double amount = rawAmount;
        if (amount < 0) {
            cashRadio.setChecked(false);
            amountRadio.setChecked(true);
            amount = amount * -1;
        } else {
            cashRadio.setChecked(true);
            amountRadio.setChecked(false);
        }
        recalculateTotals();
        return amount;
    }


    /**
     * Shows the paid-now, charge and balance rows when payment links exist. An empty list hides
     * them only for a new invoice, so an edited invoice keeps them visible. A recalculation
     * follows in both cases.
     */
    private void updateSectionVisibility(List taxEntities) {
        if (Utils.isObjNotNull(taxEntities)) {
            if (taxEntities.size() > 0) {
                paidNowContainer.setVisibility(View.VISIBLE);
                chargeContainer.setVisibility(View.VISIBLE);
                balanceLayout.setVisibility(View.VISIBLE);
            } else if (!presenter.isEditMode()) {
                paidNowContainer.setVisibility(View.GONE);
                chargeContainer.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.GONE);
            }
            presenter.recalculateTotals();
        }
    }


    /**
     * Selects which invoice discount inputs are visible and clears the others. Mode 1 shows
     * categoryArrow2 and clears the invoice discount fields. Mode 0 shows rightContainer and
     * clears the line discount fields. Any other mode hides both and clears all four fields.
     */
    private void setDiscountMode(int mode) {
        presenter.setDiscountType(mode);
        if (mode == 1) {
            categoryArrow2.setVisibility(View.VISIBLE);
            rightContainer.setVisibility(View.GONE);
            discountAmountEdit.setText("");
            discountPercentEdit.setText("");
        } else if (mode == 0) {
            categoryArrow2.setVisibility(View.GONE);
            rightContainer.setVisibility(View.VISIBLE);
            discountPercentInput.setText("");
            discountAmountInput.setText("");
        } else {
            categoryArrow2.setVisibility(View.GONE);
            rightContainer.setVisibility(View.GONE);
            discountAmountEdit.setText("");
            discountPercentEdit.setText("");
            discountPercentInput.setText("");
            discountAmountInput.setText("");
        }
    }


    /**
     * Applies the result of the tax and discount settings screen. It keeps only entries with tax
     * type 1, passes them and the flag to the presenter, and resets both discount inputs when the
     * flag changes the discount type.
     */
    private void setTaxList(int taxFlag, List<TaxAccountDetailEntity> taxEntities) {
        for (int i = 0; i < taxEntities.size(); i++) {
            // After a removal the index steps back, so the entry that moved into this slot is
            // checked too. Types [1,2,2,1] keep the first and last entries.
            if (taxEntities.get(i).getTaxType() != 1) {
                taxEntities.remove(i);
                i--;
            }
        }
        presenter.applyTaxSettings(taxEntities, taxFlag);
        // The inputs are reset only when the flag differs from the current discount type; the same
        // flag keeps the typed discount.
        if (taxFlag != presenter.getDiscountType()) {
            setAccountMode(0);
            setDiscountType(0);
            setDiscountMode(taxFlag);
        }
    }


    /**
     * Every value of the loading LiveData, true or false, rebuilds the screen through setupScreen.
     */
    private void refreshScreen(Boolean refresh) {
        setupScreen();
    }


    /**
     * Switches the invoice discount between percentage (mode 0) and amount (any other value). It
     * clears both fields, sets the presenter's auto-calculate and taxable flags to opposite
     * values, focuses the visible field and recalculates.
     */
    private void setAccountMode(int mode) {
        if (mode == 0) {
            accountInput2.setText(getString(R.string.tab_discount));
            discountAmountEdit.setVisibility(View.GONE);
            discountPercentEdit.setVisibility(View.VISIBLE);
            presenter.setAutoCalculate(true);
            presenter.setAmountTaxable(false);
            discountAmountEdit.setText("");
            discountPercentEdit.setText("");
            discountPercentEdit.requestFocus();
        } else {
            accountInput2.setText(deviceSettings.getCurrencySymbol());
            discountPercentEdit.setVisibility(View.GONE);
            discountAmountEdit.setVisibility(View.VISIBLE);
            discountAmountEdit.setText("");
            discountPercentEdit.setText("");
            presenter.setAutoCalculate(false);
            presenter.setAmountTaxable(true);
            discountAmountEdit.requestFocus();
        }
        presenter.recalculateTotals();
    }


    /**
     * Opens the Bluetooth scan panel when permission is held and the adapter is on, or asks the
     * system to enable Bluetooth. Without permission, PermissionActivity is launched and nothing
     * else happens. With flag false, it calls itself with true, which repeats the checks and then
     * opens the panel.
     */
    private void checkBluetoothThenScan(boolean flag) {
        if (checkBluetoothPermission(2131296774)) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (Utils.isObjNotNull(bluetoothAdapter)
                    && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                if (flag) {
                    showProductPanel();
                } else {
                    checkBluetoothThenScan(true);
                }
            } else {
                requestBluetoothEnable();
            }
        }
    }

    SwitchCompat openingStockSwitch;

    /**
     * Labels of the due-date options from R.array.schedule_date. The index of a label is the
     * option number used by setDueDateOption and getCreditDays.
     */
    private ArrayList<String> dueDateOptions;


    /**
     * Restores a saved due date and its option when an invoice is loaded. A null date returns
     * early and leaves the default option shown. The date text, option label, current page and
     * presenter values are all set from the saved data.
     */
    private void setDueDate(int page, Date date) {

        if (!Utils.isObjNotNull(date))
            return;

        if (!Utils.isObjNotNull(page))
            return;

        String strDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), date);

        accountView.setText(strDate);
        accountView.setVisibility(View.VISIBLE);
        discountText.setText(dueDateOptions.get(page));

        currentPage = page;
        presenter.setTransactionDate(date);
        presenter.setPaymentType(page);

        // Only option 2, the custom date, leaves the date field enabled. The other options show a
        // computed or empty date that cannot be edited.
        if (page != 2) {
            accountView.setEnabled(false);
            accountView.setTextColor(appContext.getResources().getColor(2131100915));
        } else {
            accountView.setEnabled(true);
            accountView.setTextColor(appContext.getResources().getColor(2131099761));
        }
    }


    /**
     * Returns true when Bluetooth connect permission is already held. Otherwise it launches
     * PermissionActivity with the view id and the permission name and returns false; the
     * launcher's callback then requests the permission directly.
     */
    private boolean checkBluetoothPermission(int id) {
        if (!Utils.isBluetoothPermissionAllowed(getContext())) {
            Intent intent = new Intent(getContext(), PermissionActivity.class);
            intent.putExtra("view_id", id);
            intent.putExtra("permission", Manifest.permission.BLUETOOTH_CONNECT);
            bluetoothEnableLauncher.launch(intent);
            return false;
        }
        return true;
    }


    /**
     * Applies app settings delivered by AccountingApplication. The presenter receives the derived
     * device settings before applyFieldVisibility runs, because that method re-reads
     * deviceSettings from the presenter. Barcode scanning is re-enabled and its entry points shown
     * only when the setting allows it.
     */
    private void applyAppSettings(AppSettingEntity appSetting) {
        if (Utils.isObjNotNull(appSetting)) {
            DeviceSettingEntity device = Utils.getDeviceSetting(appSetting);

            presenter.setDeviceSetting(device);
            applyCustomFieldHints(device);
            applyFieldVisibility();
            presenter.sortCustomFields();
            presenter.mergeListItemCustomFields();

            if (device.isBarcodeScannerEnable()) {
                barcodeScanEnabled = true;
                barcodeLayout2.setVisibility(View.VISIBLE);
                barcodeLayout.setVisibility(View.VISIBLE);
            } else {
                barcodeLayout2.setVisibility(View.GONE);
                barcodeLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Gives the due-date field one colour when it holds the custom-date prompt written by
     * setDueDateOption for option 2, and the other colour for any other or empty text.
     */
    private void updateDueDateColor() {
        String text = accountView.getText().toString();
        if (Utils.isStringNotNull(text)) {
            if (text.equals(getString(2131889022))) {
                accountView.setTextColor(appContext.getResources().getColor(2131099761));
            } else {
                accountView.setTextColor(appContext.getResources().getColor(2131100915));
            }
        } else {
            accountView.setTextColor(appContext.getResources().getColor(2131100915));
        }
    }


    /**
     * Resolves the invoice's client and returns true when one is found. An existing selectedClient
     * is used as is; otherwise the typed name is searched. An unknown non-empty name opens the
     * add-client confirmation, and an empty name shows a toast only when showMsg is true. Both of
     * those cases return false.
     */
    private boolean loadClient(boolean showMsg) {

        if (selectedClient == null) {
            selectedClient = findClientByName();

            if (Utils.isObjNotNull(selectedClient)) {
                setClient(selectedClient);
                return true;
            } else {
                if (!TextUtils.isEmpty(accountNameInput.getText().toString().trim())) {
                    confirmAddClient();
                    return false;
                } else if (showMsg)
                    Utils.showToastMsg(getActivity(), getString(2131887955));
                return false;
            }
        } else {
            setClient(selectedClient);
            return true;
        }
    }


    /**
     * Runs on its own thread from addProductFromForm with a clone of the selected product. It
     * stores the entered price as the catalogue rate and schedules an inventory recalculation for
     * that product's key with request code 333.
     */
    private void saveProductRate(ProductEntity product) {
        if (Utils.isObjNotNull(product)) {
            product.setRate(presenter.getPrice());
            AccountingAppDatabase.getInstance(getActivity()).productDao().updateProduct(product);
            InventoryCalculationWorkManager.scheduleRecalculation(getContext(), 333,
                    Collections.singletonList(product.getUniqueKeyProduct()), false, false);
        }
    }


    /**
     * Applies a due-date option. Option 0 clears the date, option 2 enables custom entry with a
     * prompt, and any other option shows the invoice date plus getCreditDays days. Option 6 adds
     * 30 days; option 1 is not mapped, so it adds 0 days and the due date equals the invoice date.
     */
    private void setDueDateOption(int position) {
        currentPage = position;

        presenter.setPaymentType(position);

        // Option 0 clears the presenter's transaction date but leaves accountView's visibility as
        // it was.
        if (position == 0) {
            accountView.setText("");
            accountView.setEnabled(false);
            presenter.setTransactionDate(null);
        } else if (position == 2) {
            accountView.setVisibility(View.VISIBLE);
            accountView.setEnabled(true);

            Date date = getSelectedDate();

            if (Utils.isObjNotNull(date)) {
                DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", date);
                accountView.setText(getString(2131889022));
            } else {
                accountView.setText(getString(2131889022));
            }
        } else {
            accountView.setVisibility(View.VISIBLE);
            accountView.setText("");
            accountView.setEnabled(false);

            // Calculate and display the new due date based on the selected payment term
            Date date = presenter.getInvoiceDate();
            if (date != null) {
                // The shown text and the stored date are computed separately from the same invoice
                // date and day count, so they agree.
                String newDueDate = DateUtil.addNoOfDays(date, DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), getCreditDays(position));
                accountView.setText(newDueDate);
                presenter.setTransactionDate(DateUtil.addNoOfDays(date, getCreditDays(position)));
            }
        }

        discountText.setText(dueDateOptions.get(position));
        updateDueDateColor();
    }


    /**
     * Returns true when the camera permission is held. Otherwise it starts PermissionActivity for
     * CAMERA_PERMISSION_REQUEST and returns false, so the caller does not open the scanner on this
     * call.
     */
    private boolean checkCameraPermission(int view) {
        if (Utils.isCameraPermissionAllowed(appContext)) {
            return true;
        } else {
            Intent intent = new Intent(appContext, PermissionActivity.class);
            intent.putExtra("view_id", view);
            intent.putExtra("permission", Manifest.permission.CAMERA);
            startActivityForResult(intent, Constance.CAMERA_PERMISSION_REQUEST);
        }
        return false;
    }


    /**
     * Posted to the main thread by saveProduct2. An id above zero means the insert returned a row
     * id, and the new product becomes a line with the presenter's quantity. Zero or below shows an
     * error toast and adds no line.
     */
    private void onProductStored(long productId) {
        if (productId > 0) {
            if (selectedProduct != null) {
                selectedProduct.setQty(presenter.getQuantity());
                onProductAdded(selectedProduct);
            }
        } else {
            Utils.showToastMsg(getActivity(), appContext.getString(2131888752));
        }
    }


    /**
     * Fills the form from a sale delivered by getSaleUpdateLiveData while the presenter is saving.
     * It restores the discount, notes, reference, PO date, Sri Lanka details, round-off, the
     * amount-only mode, the taxes, the charges and the attachment count, then recalculates and
     * shows the sections of an existing invoice.
     */
    private void restoreSalesDetails(SalesEntity salesEntity) {
        updateListVisibility();
        // The saved discount-on flag picks the visible discount inputs before the saved values are
        // written into them.
        setDiscountMode(salesEntity.getDiscountOnFlag());
        notesEdit.setText(salesEntity.getNotes());

        presenter.setTaxText(salesEntity.getHeaderInvoice());
        presenter.setAdjustText(salesEntity.getFooterInvoice());
        presenter.setChargeText(salesEntity.getNotes());

        if (Utils.isStringNotNull(salesEntity.getInvoiceRefNo())) {
            invoiceRefLabelView.setVisibility(View.VISIBLE);
            invoiceRefEdit.setText(salesEntity.getInvoiceRefNo());
        }

        // The reference goes to the presenter even when it is empty, so an empty saved reference
        // also replaces the presenter's value.
        presenter.setSearchQuery(salesEntity.getInvoiceRefNo());
        populateForm();
        presenter.setCurrencySymbol(salesEntity.getPoNumber());
        referenceInput.setText(salesEntity.getPoNumber());

        // Without a PO date, the label shows a placeholder string and the presenter's from-date
        // becomes null.
        String strDate;
        if (Utils.isObjNotNull(salesEntity.getPoDate())) {
            strDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), salesEntity.getPoDate());
        } else {
            strDate = getResources().getString(2131889039);
        }
        dueLabelView.setText(strDate);
        presenter.setFromDate(salesEntity.getPoDate());

        applySriLankaDetails(salesEntity);

        // Flag 0 restores an invoice-level discount as a percentage or an amount; any other flag
        // clears those fields and sets the line discount inputs to percentage.
        if (salesEntity.getDiscountOnFlag() == 0) {
            DiscountEntity discount = presenter.getDiscountEntity();
            if (Utils.isObjNotNull(discount)) {
                if (discount.getDiscountFlag() == 0) {
                    setAccountMode(0);
                    String disVal = "";
                    if (Utils.isObjNotNull(deviceSettings))
                        disVal = Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), discount.getPercentage(), 13);
                    discountPercentEdit.setText(disVal);

                } else {
                    setAccountMode(1);
                    String val = "";
                    if (Utils.isObjNotNull(deviceSettings))
                        val = Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), discount.getDiscountAmount(), 11);

                    discountAmountEdit.setText(val);
                }
            }

        } else {
            discountPercentEdit.setText("");
            discountAmountEdit.setText("");
            setDiscountType(0);
        }

        RoundOffEntity roundOff = presenter.getRoundOffEntity();
        if (Utils.isObjNotNull(roundOff)) {
            String val = "";
            if (Utils.isObjNotNull(deviceSettings))
                val = Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), roundOff.getAmount(),
                        false);

            roundOffEdit.setText(val);
            presenter.setCarryForwardCredit(roundOff.getAmount());

            if (roundOff.getCrDrType() == 2) {
                cashRadio.setChecked(false);
                amountRadio.setChecked(true);
                presenter.setDiscountType(2);
            } else if (roundOff.getCrDrType() == 1) {
                cashRadio.setChecked(true);
                amountRadio.setChecked(false);
                presenter.setDiscountType(1);
            }
        }

        // A sale not marked as invoice-generated is amount-only: checkBox is checked and
        // discountInput2 shows the saved product amount.
        if (!salesEntity.isInvoiceGenerated()) {
            checkBox.setChecked(true);
            barcodeLabel.setVisibility(View.INVISIBLE);
            discountInput2.setVisibility(View.VISIBLE);

            String val = "";
            if (Utils.isObjNotNull(deviceSettings))
                val = Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), salesEntity.getProductAmount(), 11);

            discountInput2.setText(val);
        }

        // When the sale has returns, the amount-only switch is locked at half opacity and the
        // balance label is hidden.
        if (presenter.hasReturns) {
            checkBox.setEnabled(false);
            checkBox.setAlpha(0.5f);
            balanceView.setVisibility(View.GONE);
        }

        List<TaxEntity> taxEntities = presenter.getTaxes();

        // For each tax of the main list, a sale tax with the same account key replaces it. The
        // replacement is marked selected and enabled, keeps its own inclusive or exclusive mode,
        // takes the list entry's name and value list, and is flagged as zero when its percentage
        // is 0. Taxes the sale does not use stay as they were.
        if (Utils.isObjNotNull(taxEntities) && Utils.isObjNotNull(taxes)) {
            new Gson().toJson(taxes);
            for (int index = 0; index < taxes.size(); index++) {
                for (int i = 0; i < taxEntities.size(); i++) {
                    if (taxes.get(index).getUniqueKeyTaxAccountEntry().equals(taxEntities.get(i).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity entity = taxEntities.get(i);

                        entity.setTaxDisable(false);
                        entity.setTaxName(taxes.get(index).getTaxName());
                        entity.setTaxSelected(true);
                        entity.setTaxInclExcl(taxEntities.get(i).getTaxInclExcl());
                        entity.setTaxValuesList(taxes.get(index).getTaxValuesList());
                        entity.setTaxIsZero(taxEntities.get(i).getPercentage() == 0);
                        taxes.set(index, entity);
                    } else {
                        presenter.isAdvanceApplied();
                    }
                }
            }
        }

        // While saving, each tax takes the enable flag of the tax account with the same key. Taxes
        // that end up enabled but have calculateTax 0 are removed, and the index steps back so the
        // next entry is still checked.
        if (presenter.isSaving()) {
            for (int a = 0; a < taxes.size(); a++) {

                for (int b = 0; b < taxAccountDetails.size(); b++) {
                    if (taxes.get(a).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(b).getUniqueKeyAccountEntity())) {
                        taxes.get(a).setEnable(taxAccountDetails.get(b).getEnable());
                    }
                }
                if (taxes.get(a).getEnable() == 1) {
                    if (taxes.get(a).getCalculateTax() == 0) {
                        taxes.remove(a);
                        a--;
                    }
                }
            }
        }

        // Names are passed through Utils.getAccountName again because replaced entries carry the
        // sale's stored names.
        for (int i = 0; i < taxes.size(); i++) {
            taxes.get(i).setTaxName(Utils.getAccountName(getActivity(), taxes.get(i).getTaxName()));
        }
        productListAdapter.setTaxItemList(taxes);

        List<OtherChargeEntity> charges = presenter.getOtherCharges();

        // Other charges are merged the same way as taxes: a sale charge with the same key replaces
        // the list entry, keeps the list entry's name, and is flagged as zero when its amount is
        // 0.
        if (Utils.isObjNotNull(charges) && Utils.isObjNotNull(otherCharges)) {
            for (int index = 0; index < otherCharges.size(); index++) {
                for (int i = 0; i < charges.size(); i++) {
                    if (otherCharges.get(index).getUniqueKeyOtherChargeAccountEntry().equals(charges.get(i).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity entity = charges.get(i);

                        entity.setOtherChargeName(otherCharges.get(index).getOtherChargeName());
                        entity.setOtherChargeIsZero(charges.get(i).getChargeAmount() == 0);

                        otherCharges.set(index, entity);
                    }
                }
            }
        }

        chargesAdapter.setCharges(otherCharges);

        presenter.sortCustomFields();
        presenter.mergeListItemCustomFields();

        if (presenter.getAttachments().size() > 0) {
            attachmentCountText.setVisibility(View.VISIBLE);
            attachmentCountText.setText(String.valueOf(presenter.getAttachments().size()));
        }

        presenter.recalculateTotals();

        // An existing invoice always shows the address, paid-now, charges, balance and payment
        // sections and hides the client picker section.
        addressLayout.setVisibility(View.VISIBLE);
        clientSection.setVisibility(View.GONE);
        paidNowLayout.setVisibility(View.VISIBLE);
        chargesLayout.setVisibility(View.VISIBLE);
        balanceLayout.setVisibility(View.VISIBLE);
        paymentLayout2.setVisibility(View.VISIBLE);

        showAttachment(presenter.getAttachment());
    }


    /**
     * Asks the system for the Bluetooth connect permission; the answer reaches
     * handleBluetoothToggle.
     */
    private void requestBluetoothPermission() {
        bluetoothPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT);
    }


    /**
     * Runs on its own thread from addProductFromForm for a product that is not yet in the
     * catalogue. It inserts the product, schedules a recalculation for it when isEnableInvoice is
     * set, records the opening stock in the presenter's map when the switch is on, and posts the
     * line creation to the main thread.
     */
    private void saveProduct2() {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(getActivity());
        // The returned id decides in onProductStored whether the line is added; a non-positive id
        // only shows an error toast.
        long productId = database.productDao().insertProduct(selectedProduct);

        if (Utils.isObjNotNull(selectedProduct) && selectedProduct.isEnableInvoice())
            InventoryCalculationWorkManager.scheduleRecalculation(appContext, 111,
                    Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false, false);

        PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);

        // The opening stock goes into presenter.getTaxRates(), keyed by the product's unique key,
        // the map that setupProductAutoComplete and onDecrement also pass on.
        if (openingStockSwitch.isChecked()) {
            if (selectedProduct != null) {
                presenter.getTaxRates().put(selectedProduct.getUniqueKeyProduct(), selectedProduct.getOpeningStockQty());
            }
        }

        // handler was created on the main thread, so onProductStored can change views.
        handler.post(() -> onProductStored(productId));
    }


    /**
     * Shows collapsibleLayout while layoutSwitch is on and hides it otherwise.
     */
    private void setSwitchedLayoutVisibility(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            collapsibleLayout.setVisibility(View.VISIBLE);
        } else {
            collapsibleLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the form from a sale delivered by getSaleLiveData while an advance is applied. It
     * follows the same steps as restoreSalesDetails, and also shows the sale number, the creation
     * date, the saved due date and the client, and loads the payment links. Exceptions are printed
     * and reported.
     */
    private void loadSalesDetails(final SalesEntity salesEntity) {
        try {
            updateListVisibility();
            // The payment-link observer is attached each time a sale is delivered; LiveData
            // ignores a repeated observe with the same observer and owner.
            presenter.getPaymentLinkOptionsLiveData().observe(getViewLifecycleOwner(), paymentLinkObserver);
            setDiscountMode(salesEntity.getDiscountOnFlag());
            dueDateText.setText(getString(2131889431));
            dueView.setText(getString(2131887129));
            notesEdit.setText(salesEntity.getNotes());
            // clientNameLabel shows the sale's format number, which onFormatSaved and
            // onOneTimeTransactionNoChange also write.
            clientNameLabel.setText(salesEntity.getSalesFormatNumber());
            presenter.setTaxText(salesEntity.getHeaderInvoice());
            presenter.setAdjustText(salesEntity.getFooterInvoice());
            presenter.setChargeText(salesEntity.getNotes());

            if (Utils.isStringNotNull(salesEntity.getInvoiceRefNo())) {
                invoiceRefLabelView.setVisibility(View.VISIBLE);
                invoiceRefEdit.setText(salesEntity.getInvoiceRefNo());
            }

            presenter.setSearchQuery(salesEntity.getInvoiceRefNo());
            // populateForm sets a default invoice date first; the sale's creation date then
            // overwrites dateText.
            populateForm();
            updateAttachmentState();
            String strDate = "";

            if (Utils.isObjNotNull(deviceSettings))
                strDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), salesEntity.getCreateDate());

            dateText.setText(strDate);

            presenter.setCurrencySymbol(salesEntity.getPoNumber());
            referenceInput.setText(salesEntity.getPoNumber());

            if (Utils.isObjNotNull(salesEntity.getPoDate())) {
                strDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), salesEntity.getPoDate());
            } else {
                strDate = getResources().getString(2131889039);
            }
            dueLabelView.setText(strDate);
            presenter.setFromDate(salesEntity.getPoDate());

            applySriLankaDetails(salesEntity);

            // The saved due-date option and date replace the default option that setupScreen
            // chose.
            setDueDate(salesEntity.getDueDateFlag(), salesEntity.getDueDate());

            if (salesEntity.getDiscountOnFlag() == 0) {
                DiscountEntity discount = presenter.getDiscountEntity();
                if (Utils.isObjNotNull(discount)) {
                    if (discount.getDiscountFlag() == 0) {
                        setAccountMode(0);
                        String disVal = "";
                        if (Utils.isObjNotNull(deviceSettings))
                            disVal = Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), discount.getPercentage(), 13);
                        discountPercentEdit.setText(disVal);

                    } else {
                        setAccountMode(1);
                        String val = "";
                        if (Utils.isObjNotNull(deviceSettings))
                            val = Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), discount.getDiscountAmount(), 11);
                        discountAmountEdit.setText(val);
                    }
                }
            } else {
                discountPercentEdit.setText("");
                discountAmountEdit.setText("");
                setDiscountType(0);
            }

            RoundOffEntity roundOff = presenter.getRoundOffEntity();
            if (Utils.isObjNotNull(roundOff)) {
                String val = "";
                if (Utils.isObjNotNull(deviceSettings))
                    val = Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), roundOff.getAmount(),
                            false);
                roundOffEdit.setText(val);
                presenter.setCarryForwardCredit(roundOff.getAmount());

                if (roundOff.getCrDrType() == 2) {
                    cashRadio.setChecked(false);
                    amountRadio.setChecked(true);
                    presenter.setDiscountType(2);
                } else if (roundOff.getCrDrType() == 1) {
                    cashRadio.setChecked(true);
                    amountRadio.setChecked(false);
                    presenter.setDiscountType(1);
                }
            }

            if (!salesEntity.isInvoiceGenerated()) {
                checkBox.setChecked(true);
                barcodeLabel.setVisibility(View.INVISIBLE);
                discountInput2.setVisibility(View.VISIBLE);

                String val = "";
                if (Utils.isObjNotNull(deviceSettings))
                    val = Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), salesEntity.getProductAmount(), 11);

                discountInput2.setText(val);
            }

            if (presenter.hasReturns) {
                checkBox.setEnabled(false);
                checkBox.setAlpha(0.5f);
                balanceView.setVisibility(View.GONE);
            }

            List<TaxEntity> taxEntities = presenter.getTaxes();

            if (Utils.isObjNotNull(taxEntities) && Utils.isObjNotNull(taxes)) {
                new Gson().toJson(taxes);

                for (int index = 0; index < taxes.size(); index++) {
                    for (int i = 0; i < taxEntities.size(); i++) {
                        if (taxes.get(index).getUniqueKeyTaxAccountEntry().equals(taxEntities.get(i).getUniqueKeyTaxAccountEntry())) {
                            TaxEntity entity = taxEntities.get(i);

                            entity.setTaxDisable(false);
                            entity.setTaxName(taxes.get(index).getTaxName());
                            entity.setTaxSelected(true);
                            entity.setTaxInclExcl(taxEntities.get(i).getTaxInclExcl());
                            entity.setTaxValuesList(taxes.get(index).getTaxValuesList());
                            entity.setTaxIsZero(taxEntities.get(i).getPercentage() == 0);
                            taxes.set(index, entity);
                        } else {
                            presenter.isAdvanceApplied();
                        }
                    }

                }
            }

            // Here the enable-flag filter runs while an advance is applied; restoreSalesDetails
            // runs the same filter while saving.
            if (presenter.isAdvanceApplied()) {

                for (int a = 0; a < taxes.size(); a++) {

                    for (int b = 0; b < taxAccountDetails.size(); b++) {
                        if (taxes.get(a).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(b).getUniqueKeyAccountEntity())) {
                            taxes.get(a).setEnable(taxAccountDetails.get(b).getEnable());
                        }
                    }
                    if (taxes.get(a).getEnable() == 1) {
                        if (taxes.get(a).getCalculateTax() == 0) {
                            taxes.remove(a);
                            a--;
                        }
                    }
                }
            }

            for (int i = 0; i < taxes.size(); i++) {
                taxes.get(i).setTaxName(Utils.getAccountName(getActivity(), taxes.get(i).getTaxName()));
            }
            productListAdapter.setTaxItemList(taxes);

            List<OtherChargeEntity> charges = presenter.getOtherCharges();

            if (Utils.isObjNotNull(charges) && Utils.isObjNotNull(otherCharges)) {
                for (int index = 0; index < otherCharges.size(); index++) {
                    for (int i = 0; i < charges.size(); i++) {
                        if (otherCharges.get(index).getUniqueKeyOtherChargeAccountEntry().equals(charges.get(i).getUniqueKeyOtherChargeAccountEntry())) {
                            OtherChargeEntity entity = charges.get(i);

                            entity.setOtherChargeName(otherCharges.get(index).getOtherChargeName());
                            entity.setOtherChargeIsZero(charges.get(i).getChargeAmount() == 0);

                            otherCharges.set(index, entity);
                        }
                    }
                }
            }

            chargesAdapter.setCharges(otherCharges);

            presenter.sortCustomFields();
            presenter.mergeListItemCustomFields();

            if (presenter.getClient() != null) {
                if (Utils.isObjNotNull(presenter.getClient().getOrgName())) {
                    accountNameInput.setText(Utils.getAccountName(getActivity(), presenter.getClient().getOrgName()));
                }
            }

            if (presenter.getAttachments().size() > 0) {
                attachmentCountText.setVisibility(View.VISIBLE);
                attachmentCountText.setText(String.valueOf(presenter.getAttachments().size()));
            }

            // Setting selectedClient lets a later loadClient use it without searching by name.
            selectedClient = presenter.getClient();
            setClient(selectedClient);

            presenter.recalculateTotals();
            // Payment links are loaded after the totals are recalculated; paymentLinkObserver
            // recalculates again when they arrive.
            presenter.loadPaymentLinks();

            addressLayout.setVisibility(View.VISIBLE);
            clientSection.setVisibility(View.GONE);
            paidNowLayout.setVisibility(View.VISIBLE);
            chargesLayout.setVisibility(View.VISIBLE);
            balanceLayout.setVisibility(View.VISIBLE);
            paymentLayout2.setVisibility(View.VISIBLE);
            showAttachment(presenter.getAttachment());
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }

    }

    /**
     * Request code for AddClientActivity; onActivityResult sets the returned client under this
     * code.
     */
    private static final int REQUEST_ADD_CLIENT = 1507;

    ImageView arrowIcon;

    TextView attachmentLabel;

    ImageView infoIconView;

    ImageView arrowIconView;

    SwitchCompat toggleSwitch;

    LinearLayout chargesContainer;

    TextView dateLabel;

    AccountAutoCompleteView accountInput;

    TextView balanceLabel;

    TextView clientHintLabel;

    TextView summaryText;

    LinearLayout taxContainer;

    private int selectedIndex;

    RelativeLayout headerLayout;

    AutoCompleteTextView clientNameInput;

    RelativeLayout footerLayout;


    /**
     * Returns true when a catalogue product's trimmed name equals the typed trimmed name, ignoring
     * case, and stores a clone of the first such product in selectedProduct. A failed clone still
     * returns true and leaves selectedProduct unchanged.
     */
    private boolean findMatchingProduct() {
        for (int i = 0; i < allProducts.size(); i++) {
            if (allProducts.get(i).getProductName().trim().equalsIgnoreCase(productNameInput.getText().toString().trim())) {
                try {
                    selectedProduct = (ProductEntity) allProducts.get(i).clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Opens AddClientActivity with the typed name and client type 1 and asks for a result; the
     * confirmation dialog is then cancelled.
     */
    private void startAddClient(String query, DialogInterface d, int which) {
        Intent intent = new Intent(getActivity(), AddClientActivity.class);
        intent.putExtra("client_name", query);
        intent.putExtra("client_type", 1);
        intent.putExtra("get_result", "");
        startActivityForResult(intent, REQUEST_ADD_CLIENT);
        d.cancel();
    }


    /**
     * Shows an "added" state with a tinted done icon when the presenter holds notes or terms text,
     * and otherwise the default label without an icon. getNotesText and getTermsText are the
     * values sent to and returned from InvoiceHeaderFooterActivity.
     */
    private void updateAttachmentState() {
        if (Utils.isStringNotNull(presenter.getNotesText()) || Utils.isStringNotNull(presenter.getTermsText())) {
            Drawable doneIcon = androidx.core.content.ContextCompat.getDrawable(getActivity(),
                    R.drawable.baseline_done_all_14);
            if (doneIcon != null)
                DrawableCompat.setTint(doneIcon, getResources().getColor(R.color.connectedDotColor));
            infoIconView.setVisibility(View.VISIBLE);
            arrowIconView.setVisibility(View.GONE);
            nameHintView.setCompoundDrawablesWithIntrinsicBounds(doneIcon, null, null, null);
            nameHintView.setCompoundDrawablePadding(10);
            nameHintView.setText(R.string.added);
        } else {
            infoIconView.setVisibility(View.GONE);
            arrowIconView.setVisibility(View.VISIBLE);
            nameHintView.setText(R.string.attachment);
            nameHintView.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * Shows both tax lists when dashboard model 110 exists and is shown, or when the presenter
     * reports taxes; otherwise it hides them, relabels the client section and clears the
     * presenter's tax selection.
     */
    private void updateListVisibility() {
        // && binds tighter than ||, so hasTax alone is enough to show the lists; the
        // Objects.requireNonNull call runs only after the null check has passed.
        if (presenter.getDashboardModels().get(110) != null && Objects.requireNonNull(presenter.getDashboardModels().get(110)).isShow() || presenter.hasTax) {
            clientRecycler.setVisibility(View.VISIBLE);
            accountRecyclerView.setVisibility(View.VISIBLE);
            clientListLabel.setText(getString(R.string.account_type));
            clientHintLabel.setText(getString(R.string.select_your_account_type));
        } else {
            clientRecycler.setVisibility(View.GONE);
            accountRecyclerView.setVisibility(View.GONE);
            clientListLabel.setText(getString(R.string.paid_to));
            clientHintLabel.setText(getString(R.string.select_client_name));
            presenter.clearTaxSelection();
        }
        // Every call adds a new watcher to each of the two fields, and each added watcher forwards
        // the same text to the presenter.
        accountNameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    presenter.setNumberFormat(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Notes typed here go to presenter.setChargeText as they change; onClick also sends them
        // to presenter.setNotes before saving.
        notesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    presenter.setChargeText(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Negative answer of the add-client confirmation. It clears clientNameInput and cancels the
     * dialog.
     */
    private void clearClientSearch(DialogInterface d, int which) {
        clientNameInput.setText("");
        d.cancel();
    }


    /**
     * Builds the line-item list in itemRecycler and seeds products from the presenter's current
     * value, so lines survive a rebuild of the screen. With no value yet, an empty list is used
     * until productTotalsObserver delivers one.
     */
    private void setupClientList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        itemRecycler.setLayoutManager(layoutManager);
        itemRecycler.setFocusable(false);
        itemRecycler.setNestedScrollingEnabled(false);
        productAdapter = new ProductTaxAdapter(appContext, this, deviceSettings, 111);
        itemRecycler.setAdapter(productAdapter);

        products = presenter.getProductsLiveData().getValue();
        if (Utils.isObjNotNull(products)) {
            productAdapter.setProducts(products);
        } else {

            products = new ArrayList<>();
        }
    }


    /**
     * Clears the name input of each custom field row in customFieldList. getChildCount covers only
     * the rows currently attached, so rows scrolled out of view are not reached.
     */
    private void clearProductRows() {
        for (int i = 0; i < customFieldList.getChildCount(); i++) {
            View row = customFieldList.getChildAt(i);
            EditText nameInput = row.findViewById(R.id.itemNameEditText2);
            if (Utils.isStringNotNull(nameInput.getText().toString())) {

                nameInput.setText("");
            }

        }
    }


    /**
     * Positive answer of the exit confirmation. It dismisses the dialog and asks the presenter to
     * recalculate in the background.
     */
    private void resetAfterConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.recalculateInBackground();
    }


    /**
     * Rebuilds the product name autocomplete over allProducts, the presenter's stock map and the
     * settings. A threshold of 1 opens suggestions after one character, and the dropdown height
     * and offset are pixel values. Nothing is built while the activity is finishing.
     */
    private void setupProductAutoComplete() {
        try {
            if (!requireActivity().isFinishing()) {
                ProductSearchAdapter2 searchAdapter = new ProductSearchAdapter2(
                        appContext, allProducts, presenter.getTaxRates(), deviceSettings
                );
                productNameInput.setThreshold(1);
                productNameInput.setAdapter(searchAdapter);
                productNameInput.setDropDownHeight(360);
                productNameInput.setDropDownVerticalOffset(3);
                productNameInput.setEnabled(true);
                productNameInput.setOnFocusChangeListener((v, hasFocus) -> onProductFocusChange(v, hasFocus));
                productNameInput.setOnClickListener((View v) -> onProductClick(v));
                productNameInput.setOnItemClickListener((parent, view, position, id) -> onProductSelected(parent, view, position, id));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the entry form after a line is added or the form is closed. It drops selectedProduct,
     * resets the line discount to percentage, resets adapter2's tax values and restores the stock
     * row, date row, opening-stock switch and empty barcode placeholder. Exceptions are reported.
     */
    private void resetForm() {
        try {
            productNameInput.setText("");
            quantityInput.setText("");
            rateInput.setText("");
            descriptionInput.setText("");
            unitInput.setText("");
            barcodeInput.setText("");
            // Clearing selectedProduct makes the next add go through the name search or the
            // new-product path.
            selectedProduct = null;

            totalInput.setText("");
            discountInput.setText("");

            taxInput.setText("");

            // The stock row is shown only with inventory enabled; fillFromProduct hides it again
            // when a catalogue product is picked.
            if (Utils.isObjNotNull(deviceSettings) && deviceSettings.isInventoryEnable()) {
                stockLayout.setVisibility(View.VISIBLE);
            } else {
                stockLayout.setVisibility(View.GONE);
            }
            dateRow.setVisibility(View.VISIBLE);
            dateLabel.setText(formatDate(deviceSettings.getBookKeepingStartInDate()));
            toggleSwitch.setChecked(true);
            productNameInput.clearFocus();
            paidAmountText.setText("");
            paidAmountText.setVisibility(View.GONE);
            unitInput.setEnabled(true);
            presenter.setDiscountValue("0");
            presenter.setRoundingValue("0");
            discountAmountInput.setText("");
            discountPercentInput.setText("");
            setDiscountType(0);
            if (Utils.isObjNotNull(adapter2))
                adapter2.resetTaxValues();
            barcodeInput.setText("");
            barcodeInput.setError(null);
            barcodeInputLayout.setVisibility(View.VISIBLE);
            barcodeInput.setVisibility(View.GONE);
            clearProductRows();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }


    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * adapter2 receives the line total minus the presenter's tax amount, and balanceLabel shows
     * that tax amount with the currency symbol.
     */
    private void refreshBalanceText() {
        adapter2.setCalculatedProductTotal(presenter.getLineTotal() - presenter.getTaxAmount());
        balanceLabel.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), presenter.getTaxAmount(), false));
        adapter2.notifyDataSetChanged();
    }


    /**
     * Wires clientNameInput: the typed text is remembered for new clients, selection follows the
     * text, and picks, focus, clicks and touches get their handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupClientAutoComplete() {
        clientNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The contact-list placeholder text and empty text do not replace searchText, so a
                // new client keeps the last real name typed.
                if (!getString(R.string.from_contact_list).equals(s.toString()) &&
                        !TextUtils.isEmpty(s.toString())) {
                    searchText = s.toString();
                }
                // Empty text clears both the local selection and the presenter's client; any other
                // text runs findClientByName.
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
        clientNameInput.setOnItemClickListener((a, v, p, id) -> onClientSelected(a, v, p, id));
        clientNameInput.setOnFocusChangeListener(clientFocusListener);
        clientNameInput.setOnClickListener(v -> scheduleClientDropDown(v));
        // focusOnTouch makes the view focusable on touch and returns false, so the usual touch
        // handling still runs.
        clientNameInput.setOnTouchListener(InvoiceFormFragment::focusOnTouch);
    }


    /**
     * Applies the due-date option picked in the popup, hides the keyboard first, then dismisses
     * the popup if it is still showing.
     */
    private void onPopupItemSelected(PopupWindow popupWindow, AdapterView<?> parent, View view, int position, long id) {
        hideKeyboard2();
        setDueDateOption(position);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * Switches the entry form's line discount between percentage (0) and amount (any other value).
     * It clears both inputs, tells the presenter which one is active and recalculates.
     */
    private void setDiscountType(int position) {
        if (position == 0) {
            accountInput.setText(getString(R.string.percentage));
            discountAmountInput.setVisibility(View.GONE);
            discountPercentInput.setVisibility(View.VISIBLE);
            presenter.setSelectedTab(0);
            discountPercentInput.setText("");
            discountAmountInput.setText("");
        } else {
            accountInput.setText(deviceSettings.getCurrencySymbol());
            discountPercentInput.setVisibility(View.GONE);
            discountAmountInput.setVisibility(View.VISIBLE);
            presenter.setSelectedTab(1);
            discountPercentInput.setText("");
            discountAmountInput.setText("");
        }
        presenter.recalculateTotals();
    }


    /**
     * Returns from a scanner view to the line list: it hides barcodeLayout2 and shows the bottom
     * bar and footer.
     */
    private void showListState() {
        barcodeLayout2.setVisibility(View.GONE);
        bottomBarContainer.setVisibility(View.VISIBLE);
        footerContainer2.setVisibility(View.VISIBLE);
    }


    private void showDropDownIfNotEmpty(ArrayList<String> st, View v) {
        try {
            if (Utils.isObjNotNull(st) && st.size() > 0) {
                accountInput2.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Builds the two-entry line discount dropdown: position 0 is percentage and position 1 the
     * currency symbol, and a pick calls setDiscountType with that position.
     */
    private void setupDiscountSpinner() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.percentage));
        list.add(deviceSettings.getCurrencySymbol());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(appContext, R.layout.item_simple_string, list);
        accountInput.setAdapter(adapter);
        accountInput.setThreshold(1);
        accountInput.setEnabled(true);
        accountInput.setOnClickListener(v -> {
            showAccountDropDown(list, v);
        });
        accountInput.setOnFocusChangeListener((v, hasFocus) -> showAccountDropDownIfNeeded(list, v, hasFocus));
        // Without an advance applied, the line discount starts as a percentage.
        accountInput.setOnItemClickListener((a, v, p, id) -> onTaxSelected(a, v, p, id));
        if (!presenter.isAdvanceApplied())
            setDiscountType(0);
    }


    /**
     * Pauses the camera before hiding the view and restores the bottom bar and footer.
     */
    private void hideBarcodeScanner() {
        barcodeView.pause();
        barcodeView.setVisibility(View.GONE);
        bottomBarContainer.setVisibility(View.VISIBLE);
        footerContainer2.setVisibility(View.VISIBLE);
    }


    private void showDropDownOnFocus(ArrayList<String> st, View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(st) && st.size() > 0) {
                accountInput2.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows the stock expected after this line in paidAmountText. pendingAmount holds the
     * presenter's stock value for the product and pendingDiscount the signed change. For example,
     * stock 10 and change -3 give 7. With a minimum stock of 8, the low-stock text and colour are
     * used. The unit is appended when the product has one.
     */
    private void showStockLevel(ProductEntity data1, double quantity) {
        pendingAmount = presenter.getCustomValue(data1.getUniqueKeyProduct());
        String message = getString(R.string.quantity);
        pendingDiscount = quantity;
        double total = pendingAmount + quantity;
        if (data1.getMinStockQty() > total) {
            paidAmountText.setTextColor(getResources().getColor(R.color.outofstock));
            message = getString(R.string.low_stock);
        } else {
            paidAmountText.setTextColor(getResources().getColor(R.color.instock));
        }
        if (Utils.isStringNotNull(data1.getUnit())) {
            message = message + " " + Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(), total, 12) + " " + data1.getUnit();
        } else {
            message = message + " " + Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(), total, 12);
        }
        paidAmountText.setText(message);
        paidAmountText.setVisibility(View.VISIBLE);
    }


    /**
     * Dismisses a date picker still attached under the "InventoryDatePickerDialog" tag when the
     * screen is rebuilt.
     */
    private void dismissDatePicker() {
        DialogFragment dialog = (DatePickerFragment) getChildFragmentManager().findFragmentByTag("InventoryDatePickerDialog");
        if (Utils.isObjNotNull(dialog) && dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Dropdown pick for the invoice discount mode; the position maps straight to setAccountMode.
     */
    private void onProductItemSelected(AdapterView<?> parent, View view, int position, long id) {
        setAccountMode(position);
    }


    /**
     * Shows the presenter's invoice number in clientNameLabel and stores it as the presenter's
     * terms text. Any exception is dropped silently.
     */
    private void restoreInvoiceNumber() {
        try {
            String invoiceNo = presenter.getInvoiceNumber();
            clientNameLabel.setText(invoiceNo);
            presenter.setTermsText(invoiceNo);
        } catch (Exception e) {
        }
    }


    /**
     * Must run after bindViews because it writes to the radios, labels and the due-date option
     * text. It sets up appContext, context, gson, handler and an empty products list, and checks
     * cashRadio as the initial round-off direction.
     */
    private void initViews() {
        appContext = getActivity();
        context = appContext;
        gson = new Gson();
        products = new ArrayList<>();
        handler = new Handler();
        cashRadio.setChecked(true);
        amountRadio.setChecked(false);
        accountLabel.setText(getString(R.string.supply_description, getString(R.string.optional)));
        notesEdit.setHint(getString(R.string.supply_description, getString(R.string.optional)));

        // The list is new and empty here, so it is always filled from the resource.
        // dueDateOptions2 then refers to the same list object.
        dueDateOptions = new ArrayList<>();
        if (dueDateOptions.size() == 0) {
            dueDateOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.schedule_date)));
        }
        dueDateOptions2 = dueDateOptions;
        if (dueDateOptions.size() > 0) {
            discountText.setText(dueDateOptions.get(0));
        }
    }


    /**
     * Opens the product dropdown when the name field gains focus, the catalogue is non-empty, the
     * view has a window token and the fragment and activity are still alive.
     */
    private void onProductFocusChange(View v, boolean hasFocus) {
        try {
            if (hasFocus && !allProducts.isEmpty() && productNameInput.getWindowToken() != null && isAdded()) {
                if (!requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
                    productNameInput.showDropDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showAccountName(AccountsEntity accounts) {
        if (Utils.isObjNotNull(accounts))
            accountNameLabel.setText(Utils.getAccountName(getActivity(), accounts.getNameOfAccount()));
    }


    /**
     * Runs saveProduct on a new thread, since it writes to the database.
     */
    private void loadDataInBackground() {
        new Thread(() -> saveProduct()).start();
    }


    private void onProductClick(View v) {
        try {
            if (!allProducts.isEmpty() && productNameInput.getWindowToken() != null && isAdded()) {
                if (!requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
                    productNameInput.showDropDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the attachment as added when its file exists in the client signature download
     * directory or in the temp directory. A missing file shows the arrow, and a null entity or
     * empty file name leaves the views unchanged.
     */
    private void showAttachment(AttachmentEntity attachmentEntity) {
        if (Utils.isObjNotNull(attachmentEntity)) {
            String path = attachmentEntity.getFileName();
            if (Utils.isStringNotNull(path)) {
                File privateWriteableDir1 = new File(StorageUtils.getClientSignatureDownloadDirectory(appContext), path);
                File privateWriteableDir = new File(StorageUtils.getTempDirectory(appContext), path);
                if (privateWriteableDir1.exists() || privateWriteableDir.exists()) {
                    Drawable doneIcon = androidx.core.content.ContextCompat.getDrawable(appContext,
                            R.drawable.baseline_done_all_14);
                    if (doneIcon != null)
                        DrawableCompat.setTint(doneIcon, getResources().getColor(R.color.connectedDotColor));
                    arrowIcon.setVisibility(View.GONE);
                    attachmentLabel.setCompoundDrawablesWithIntrinsicBounds(doneIcon, null, null, null);
                    attachmentLabel.setCompoundDrawablePadding(10);
                    attachmentLabel.setText(R.string.added);
                    attachmentDoneIcon.setVisibility(View.VISIBLE);
                } else {
                    attachmentDoneIcon.setVisibility(View.GONE);
                    arrowIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Shows or hides optional sections from the field-visibility JSON. deviceSettings is re-read
     * from the presenter first. An empty setting or one Gson cannot map leaves every section as it
     * is.
     */
    private void applyFieldVisibility() {
        deviceSettings = presenter.getDeviceSetting();
        if (deviceSettings.getFieldVisibility() == null || deviceSettings.getFieldVisibility().isEmpty()) {
            return;
        }

        FieldVisibilityEntity fieldEntity = new Gson().fromJson(deviceSettings.getFieldVisibility(), FieldVisibilityEntity.class);

        if (fieldEntity == null) return;

        if (fieldEntity.getShowAddRefNo()) {
            clientContainer.setVisibility(View.VISIBLE);
        } else {
            clientContainer.setVisibility(View.GONE);
        }

        if (fieldEntity.getShowTermsCondition()) {
            extraFieldsContainer.setVisibility(View.VISIBLE);
        } else {
            extraFieldsContainer.setVisibility(View.GONE);
        }

        // An applied adjustment keeps extraFieldsContainer visible even when the setting hides
        // terms and conditions.
        if (presenter.isAdjustmentApplied()) {
            extraFieldsContainer.setVisibility(View.VISIBLE);
        }

        if (fieldEntity.getShowHeaderFooter()) {
            chargesContainer.setVisibility(View.VISIBLE);
        } else {
            chargesContainer.setVisibility(View.GONE);
        }

        if (fieldEntity.getShowImages()) {
            discountRowLayout.setVisibility(View.VISIBLE);
        } else {
            discountRowLayout.setVisibility(View.GONE);
        }

        if (fieldEntity.isShowPoNumberDate()) {
            paymentsContainer.setVisibility(View.VISIBLE);
        } else {
            paymentsContainer.setVisibility(View.GONE);
        }
        if (SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSettings)) {
            customFieldsLayout2.setVisibility(View.VISIBLE);
        } else {
            customFieldsLayout2.setVisibility(View.GONE);
        }
        if (fieldEntity.isShowCustomField()) {
            customFieldContainer.setVisibility(View.VISIBLE);
        } else {
            customFieldContainer.setVisibility(View.GONE);
        }

        if (fieldEntity.isShowNotes()) {
            amountContainer.setVisibility(View.VISIBLE);
        } else {
            amountContainer.setVisibility(View.GONE);
        }

        // A hidden other-charge row is shown again when the presenter's other charges are
        // non-zero, so an existing amount stays visible.
        if (fieldEntity.isShowOtherCharge()) {
            advanceRow.setVisibility(View.VISIBLE);
        } else {
            advanceRow.setVisibility(View.GONE);
            if (presenter.getOtherChargesTotal() != 0) {
                advanceRow.setVisibility(View.VISIBLE);
            }
        }
    }


    private void refreshSelectedProduct() {
        fillFromProduct(selectedProduct);
    }


    /**
     * clientsRecyclerView shows customFieldAdapter, which setupScreen creates just before calling
     * this.
     */
    private void setupItemsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        clientsRecyclerView.setLayoutManager(layoutManager);
        clientsRecyclerView.setNestedScrollingEnabled(false);
        clientsRecyclerView.setAdapter(customFieldAdapter);

    }

    private ArrayList<String> dueDateOptions2;

    private String defaultAccountName;

    RecyclerView addressRecycler;

    EditText focusEditText;

    LinearLayout amountLayout;

    TextView totalLabelView;

    RelativeLayout advanceHeaderLayout;

    RelativeLayout barcodeLayout4;

    LinearLayout productLoadingLayout;

    LinearLayout productInfoContainer;

    TextView productNameText;

    TextView dateView;

    RelativeLayout barcodeScanLayout;


    /**
     * Looks up every view field by id. It must run before initViews and before any other method
     * touches these fields.
     */
    private void bindViews(View view) {
        customFieldsLayout = view.findViewById(R.id.custom_fields_layout);
        customFieldsPanel = view.findViewById(R.id.custom_fields_panel);
        customFieldList = view.findViewById(R.id.custom_fields_list);
        grandTotalText = view.findViewById(R.id.grand_total_text);
        emptyCartLayout = view.findViewById(R.id.empty_cart_layout);
        clientRecycler = view.findViewById(R.id.client_recycler);
        itemRecycler = view.findViewById(R.id.item_recycler);
        clientNameLabel = view.findViewById(R.id.client_name_label);
        dateText = view.findViewById(R.id.date_text);
        accountNameLabel = view.findViewById(R.id.account_name_label);
        discountAmountEdit = view.findViewById(R.id.discount_amount_edit);
        discountPercentEdit = view.findViewById(R.id.discount_percent_edit);
        accountNameInput = view.findViewById(R.id.account_name_input);
        discountContainer = view.findViewById(R.id.discount_container);
        contactNameText = view.findViewById(R.id.contact_name_text);
        bankLayout = view.findViewById(R.id.bank_layout);
        billingAddressView = view.findViewById(R.id.billing_address_view);
        balanceText2 = view.findViewById(R.id.balance_text2);
        dateLabelView = view.findViewById(R.id.date_label_view);
        emailView = view.findViewById(R.id.email_view);
        discountInput2 = view.findViewById(R.id.discount_input2);
        checkBox = view.findViewById(R.id.checkb_ox);
        barcodeLabel = view.findViewById(R.id.barcode_label);
        adjustmentText = view.findViewById(R.id.adjustment_text);
        cartContainer = view.findViewById(R.id.cart_container);
        discountValueView = view.findViewById(R.id.discount_value_view);
        quantityLayout = view.findViewById(R.id.quantity_layout);
        rateLayout = view.findViewById(R.id.rate_layout);
        productLayout = view.findViewById(R.id.product_layout);
        productNameInput = view.findViewById(R.id.product_name_input);
        quantityInput = view.findViewById(R.id.quantity_input);
        rateInput = view.findViewById(R.id.rate_input);
        clientLayout2 = view.findViewById(R.id.client_layout2);
        unitInput = view.findViewById(R.id.unit_input);
        descriptionInput = view.findViewById(R.id.description_input);
        addressLayout = view.findViewById(R.id.address_layout);
        balanceDueText = view.findViewById(R.id.balance_due_text);
        dateRow = view.findViewById(R.id.date_row);
        toggleSwitch = view.findViewById(R.id.toggle_switch);
        collapsibleLayout = view.findViewById(R.id.collapsible_layout);
        dateLabel = view.findViewById(R.id.date_label);
        discountInput = view.findViewById(R.id.discount_input);
        taxInput = view.findViewById(R.id.tax_input);
        totalInput = view.findViewById(R.id.total_input);
        stockLayout = view.findViewById(R.id.stock_layout);
        paidNowLayout = view.findViewById(R.id.paid_now_layout);
        chargesLayout = view.findViewById(R.id.charges_layout);
        balanceText = view.findViewById(R.id.balance_text);
        paidNowText = view.findViewById(R.id.paid_now_text);
        balanceLayout = view.findViewById(R.id.balance_layout);
        chargeView = view.findViewById(R.id.charge_view);
        paymentLayout2 = view.findViewById(R.id.payment_layout2);
        scrollView = view.findViewById(R.id.scroll_view);
        clientSection = view.findViewById(R.id.client_section);
        dueView = view.findViewById(R.id.due_view);
        paymentSectionLayout = view.findViewById(R.id.payment_section_layout);
        discountRow = view.findViewById(R.id.discount_row);
        spacerView = view.findViewById(R.id.spacer_view);
        attachmentLayout = view.findViewById(R.id.attachment_layout);
        dividerView = view.findViewById(R.id.divider_view);
        addressLayout2 = view.findViewById(R.id.address_layout2);
        discountRowLayout = view.findViewById(R.id.discount_row_layout);
        addressArrowText = view.findViewById(R.id.address_arrow_text);
        addressRecycler = view.findViewById(R.id.address_recycler);
        cameraLayout = view.findViewById(R.id.camera_layout);
        focusEditText = view.findViewById(R.id.focus_edit_text);
        addClientLayout = view.findViewById(R.id.add_client_layout);
        discountDetailLayout = view.findViewById(R.id.discount_detail_layout);
        headingView = view.findViewById(R.id.heading_view);
        cartSummaryLabel = view.findViewById(R.id.cart_summary_label);
        adjustmentText2 = view.findViewById(R.id.adjustment_text2);
        addressLabel = view.findViewById(R.id.address_label);
        paidView = view.findViewById(R.id.paid_view);
        balanceView = view.findViewById(R.id.balance_view);
        discountLayout = view.findViewById(R.id.discount_layout);
        attachmentCountText = view.findViewById(R.id.attachment_count_text);
        arrowIcon = view.findViewById(R.id.arrow_icon);
        attachmentDoneIcon = view.findViewById(R.id.attachment_done_icon);
        attachmentLabel = view.findViewById(R.id.attachment_label);
        paidAmountText = view.findViewById(R.id.paid_amount_text);
        nameHintView = view.findViewById(R.id.name_hint_view);
        paymentArrowText = view.findViewById(R.id.payment_arrow_text);
        amountContainer = view.findViewById(R.id.amount_container);
        accountLabel = view.findViewById(R.id.account_label);
        notesEdit = view.findViewById(R.id.notes_edit);
        infoIconView = view.findViewById(R.id.info_icon_view);
        arrowIconView = view.findViewById(R.id.arrow_icon_view);
        footerContainer = view.findViewById(R.id.footer_container);
        extraFieldsContainer = view.findViewById(R.id.extra_fields_container);
        chargesContainer = view.findViewById(R.id.charges_container);
        amountLayout = view.findViewById(R.id.amount_layout);
        barcodeInputLayout = view.findViewById(R.id.barcode_input_layout);
        discountPercentInput = view.findViewById(R.id.discount_percent_input);
        discountAmountInput = view.findViewById(R.id.discount_amount_input);
        accountInput2 = view.findViewById(R.id.account_input2);
        accountInput = view.findViewById(R.id.account_input);
        accountRecyclerView = view.findViewById(R.id.account_recycler_view);
        balanceLabel = view.findViewById(R.id.balance_label);
        clientListLabel = view.findViewById(R.id.client_list_label);
        clientHintLabel = view.findViewById(R.id.client_hint_label);
        roundOffEdit = view.findViewById(R.id.round_off_edit);
        cashRadio = view.findViewById(R.id.cash_radio);
        amountRadio = view.findViewById(R.id.amount_radio);
        discountText = view.findViewById(R.id.discount_text);
        accountView = view.findViewById(R.id.account_view);
        clientContainer = view.findViewById(R.id.client_container);
        invoiceRefEdit = view.findViewById(R.id.invoice_ref_edit);
        invoiceRefLabelView = view.findViewById(R.id.invoice_ref_label_view);
        customFieldContainer = view.findViewById(R.id.custom_field_container);
        customFieldContainer2 = view.findViewById(R.id.custom_field_container2);
        extraChargesLayout = view.findViewById(R.id.extra_charges_layout);
        itemsList = view.findViewById(R.id.items_list);
        totalLabelView = view.findViewById(R.id.total_label_view);
        barcodeLayout3 = view.findViewById(R.id.barcode_layout3);
        advanceRow = view.findViewById(R.id.advance_row);
        advanceHeaderLayout = view.findViewById(R.id.advance_header_layout);
        advanceText = view.findViewById(R.id.advance_text);
        taxLayout = view.findViewById(R.id.tax_layout);
        ledgerRecycler = view.findViewById(R.id.ledger_recycler);
        invoiceLayout = view.findViewById(R.id.invoice_layout);
        paymentsContainer = view.findViewById(R.id.payments_container);
        referenceInput = view.findViewById(R.id.reference_input);
        dueLabelView = view.findViewById(R.id.due_label_view);
        customFieldsLayout2 = view.findViewById(R.id.custom_fields_layout2);
        barcodeLayout4 = view.findViewById(R.id.barcode_layout4);
        dueDateText = view.findViewById(R.id.due_date_text);
        amountView = view.findViewById(R.id.amount_view);
        additionalInfoEdit = view.findViewById(R.id.additional_info_edit);
        invoiceDateView = view.findViewById(R.id.invoice_date_view);
        clientLayout = view.findViewById(R.id.client_layout);
        paymentLayout = view.findViewById(R.id.payment_layout);
        barcodeLayout = view.findViewById(R.id.barcode_layout);
        barcodeView = view.findViewById(R.id.barcode_view);
        barcodeContainer = view.findViewById(R.id.barcode_container);
        productLoadingLayout = view.findViewById(R.id.product_loading_layout);
        productInfoContainer = view.findViewById(R.id.product_info_container);
        productNameText = view.findViewById(R.id.product_name_text);
        priceText = view.findViewById(R.id.price_text);
        barcodeInput = view.findViewById(R.id.barcode_input);
        barcodeLayout2 = view.findViewById(R.id.barcode_layout2);
        bottomBarContainer = view.findViewById(R.id.bottom_bar_container);
        dateView = view.findViewById(R.id.date_view);
        footerContainer2 = view.findViewById(R.id.footer_container2);
        remarksInput = view.findViewById(R.id.remarks_input);
        chargeContainer = view.findViewById(R.id.charge_container);
        barcodeScanLayout = view.findViewById(R.id.barcode_scan_layout);
        barcodeScanInput = view.findViewById(R.id.barcode_scan_input);
        scanningIndicator = view.findViewById(R.id.scanning_indicator);
        scanningIndicator2 = view.findViewById(R.id.scanning_indicator2);
        discountLayout2 = view.findViewById(R.id.discount_layout2);
        quantityText = view.findViewById(R.id.quantity_text);
        dateLayout = view.findViewById(R.id.date_layout);
        enableInvoiceSwitch = view.findViewById(R.id.enable_invoice_switch);
        chargesContainer2 = view.findViewById(R.id.charges_container2);
        invoiceInterestText = view.findViewById(R.id.invoice_interest_text);
        termsEdit = view.findViewById(R.id.terms_edit);
        productInfoNameView = view.findViewById(R.id.product_info_name_view);
        productInfoPriceView = view.findViewById(R.id.product_info_price_view);
        noteEdit = view.findViewById(R.id.note_edit);
        productInfoPanelTitle = view.findViewById(R.id.product_info_panel_title);
        rightContainer = view.findViewById(R.id.right_container);
        categoryArrow2 = view.findViewById(R.id.category_arrow2);
        paidNowContainer = view.findViewById(R.id.paid_now_container);
        settingReference = view.findViewById(R.id.setting_reference);
        invoiceAdjustText = view.findViewById(R.id.invoice_adjust_text);
        openingStockSwitch = view.findViewById(R.id.opening_stock_switch);
        clientNameInput = view.findViewById(R.id.client_name_input);
        minStockInput = view.findViewById(R.id.min_stock_input);
        listItemCustomFieldList = view.findViewById(R.id.list_item_custom_field_list);
        priceInput = view.findViewById(R.id.price_input);
        openingStockInput = view.findViewById(R.id.opening_stock_input);
        detailLayout = view.findViewById(R.id.detail_layout);
        detailHeaderText = view.findViewById(R.id.detail_header_text);
        supplyDateText = view.findViewById(R.id.supply_date_text);
        layoutSwitch = view.findViewById(R.id.layout_switch);
        clientsRecyclerView = view.findViewById(R.id.clients_recycler_view);
    }


    /**
     * Handles a pick from the product dropdown by taking a clone, so edits in the form do not
     * change the catalogue entry. The form is filled from that clone 200 ms later on the current
     * looper.
     */
    private void onProductSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ProductEntity productEntity = (ProductEntity) adapterView.getAdapter().getItem(position);
        try {
            selectedProduct = (ProductEntity) productEntity.clone();
            new Handler().postDelayed(this::refreshSelectedProduct, 200);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the Bluetooth scan panel. Focus goes to remarksInput, whose watcher turns scanner
     * keystrokes into barcodes, while the indicator animates and the footer and cart hide.
     */
    private void showProductPanel() {
        clearScannerStatus(R.id.client_layout);
        remarksInput.requestFocus();
        // visible product panel bottom and hide footer container
        bottomBarContainer.setVisibility(View.VISIBLE);
        // visible scanner icon
        scanningIndicator.setVisibility(View.VISIBLE);
        scanningIndicator.start();
        footerContainer2.setVisibility(View.GONE);
        cartContainer.setVisibility(View.GONE);
        emptyCartLayout.setVisibility(View.VISIBLE);
        cameraLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Collects the taxes of the second list that are selected or initially checked, each
     * deep-copied through Gson, so a line keeps its own tax objects apart from the list. A null
     * list gives an empty result.
     */
    private List<TaxEntity> getSelectedTaxes() {
        List<TaxEntity> selectedTaxes = new ArrayList<>();
        if (taxes2 != null) {
            for (int i = 0; i < taxes2.size(); i++) {
                if (taxes2.get(i).isTaxSelected() || taxes2.get(i).isInitialChecked()) {
                    selectedTaxes.add(copyTax(taxes2.get(i)));
                }
            }
        }
        return selectedTaxes;
    }


    /**
     * Opens the line discount dropdown when its list has entries.
     */
    private void showAccountDropDown(ArrayList accounts, View v) {
        try {
            if (Utils.isObjNotNull(accounts)) {
                if (accounts.size() > 0)
                    accountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows or hides the barcode scanner input.
     *
     * @param show true to show, false to hide and show barcodeInput.
     */
    private void toggleScanner(boolean show) {
        if (show) {
            barcodeScanLayout.setVisibility(View.VISIBLE);
            scanningIndicator2.start();
            barcodeScanInput.requestFocus();
            chargeContainer.setVisibility(View.GONE);
        } else {
            barcodeScanLayout.setVisibility(View.GONE);
            barcodeInput.setVisibility(View.VISIBLE);
            barcodeInput.requestFocus();
            scanningIndicator2.stop();
        }
    }


    /**
     * Loop through the clients and find the client with the given name.
     * If found, return the client, otherwise return null.
     *
     * @return The client with the given name or null if not found.
     */
    private ClientEntity findClientByName() {
        // The comparison ignores case but not surrounding spaces. A null clients list or a client
        // without a name throws inside the loop, which ends the search with null.
        int i = 0;
        while (true) {
            try {
                // Loop to find client with given name
                if (i >= clients.size()) {
                    return null;
                }
                // If client's name equals input, return it
                if (clients.get(i).getOrgName().equalsIgnoreCase(accountNameInput.getText().toString())) {
                    return clients.get(i);
                }
            } catch (Exception e) {
                return null;
            }
            // Increment loop counter
            i++;
        }
    }


    private void showAccountDropDownIfNeeded(ArrayList accounts, View v, boolean flag) {
        try {
            if (flag) {
                if (Utils.isObjNotNull(accounts) && accounts.size() > 0) {
                    accountInput.showDropDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void confirmDiscard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setMessage(getString(R.string.are_you_sure_to_discard_your_invoice))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    onDiscardCancelled(dialog, which);
                })
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    onDiscardConfirmed(dialog, which);
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Deep copy made by serialising to JSON and parsing back, so the result shares no objects with
     * the source.
     */
    private TaxEntity copyTax(TaxEntity taxEntity) {
        String json = new Gson().toJson(taxEntity);
        return new Gson().fromJson(json, TaxEntity.class);
    }


    /**
     * Dropdown pick for the line discount type; the position maps straight to setDiscountType.
     */
    private void onTaxSelected(AdapterView<?> adapterView, View view, int position, long id) {
        setDiscountType(position);
    }


    /**
     * Shows the scanner chooser dialog; its choice comes back through onDeviceModeSelected.
     */
    private void showDatePicker() {
        BarcodeScannerDialog fragment = new BarcodeScannerDialog();
        fragment.setCallback(this);
        fragment.show(getActivity().getSupportFragmentManager(), TAG);
    }


    /**
     * Formats a date with the device's date format and returns an empty string before settings are
     * loaded.
     */
    private String formatDate(Date date) {
        if (Utils.isObjNotNull(deviceSettings)) {
            return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), date);
        }
        return "";
    }


    /**
     * Negative answer of the discard dialog. It drops selectedProduct and closes the dialog.
     */
    private void onDiscardCancelled(DialogInterface dialog, int id) {
        selectedProduct = null;
        dialog.dismiss();
    }


    /**
     * Shows a client's name, email, number and addresses, stores it in the presenter and shows the
     * discount container. Missing addresses show the empty-data text, and a missing email or
     * number hides its view. A null client clears these fields, shows the default account name and
     * reopens the payment section.
     */
    private void setClient(ClientEntity clientEntity) {
        try {
            if (Utils.isObjNotNull(clientEntity)) {
                // With payment tracking on, the attachment is checked against the presenter's
                // current client before that client is replaced, so this must come before
                // presenter.setClient.
                if (deviceSettings.getInvoicePaymentTracking() == 1) {
                    clearClientIfChanged(clientEntity);
                }
                selectedClient = clientEntity;
                accountNameInput.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
                Utils.printLogVerboseForObjects(TAG, "clientEntity : " + gson.toJson(clientEntity));
                emailView.setText(clientEntity.getEmail());
                dateLabelView.setText(clientEntity.getNumber());
                if (TextUtils.isEmpty(clientEntity.getEmail())) {
                    emailView.setVisibility(View.GONE);
                } else {
                    emailView.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(clientEntity.getNumber())) {
                    dateLabelView.setVisibility(View.GONE);
                } else {
                    dateLabelView.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(clientEntity.getShippingAddress())) {
                    balanceText2.setText(getString(R.string.emtpty_data));
                } else {
                    balanceText2.setText(clientEntity.getShippingAddress());
                }

                if (TextUtils.isEmpty(clientEntity.getAddress())) {
                    billingAddressView.setText(getString(R.string.emtpty_data));
                } else {
                    billingAddressView.setText(clientEntity.getAddress());
                }
                presenter.setClient(clientEntity);
                contactNameText.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
                paymentSectionLayout.setVisibility(View.GONE);
                discountContainer.setVisibility(View.VISIBLE);
            } else {
                emailView.setText("");
                billingAddressView.setText("");
                dateLabelView.setText("");
                balanceText2.setText("");
                presenter.setClient(null);
                contactNameText.setText(Utils.getAccountName(getActivity(), defaultAccountName));
                discountContainer.setVisibility(View.GONE);
                paymentSectionLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Finds the due-date option that matches the default overdue setting. The digits are taken
     * from the setting and followed by a space and the days string, then matched exactly against
     * the option labels. When no setting exists, it is empty, or nothing matches, option 0 is
     * returned.
     */
    private int findOverdueOptionIndex() {
        int mSelected = 0;

        // Check if default overdue time period is not null
        if (!Utils.isObjNotNull(deviceSettings.getDefaultOverdueTimePeriod())) {
            return mSelected;
        }

        // Check if dueDateOptions2 list is not null and default period is not empty
        if (Utils.isObjNotNull(dueDateOptions2)
                && !deviceSettings.getDefaultOverdueTimePeriod().equals("")) {

            // Extract number from default overdue time period
            String mOVDate = deviceSettings.getDefaultOverdueTimePeriod().replaceAll("[^0-9]", "");

            // Add "days" to number if not empty
            if (!mOVDate.equals("")) {
                mOVDate = mOVDate + " " + getString(R.string.days);
            }

            // Loop through due date options and check if matches overdue date
            int count = 0;
            for (String iObj : dueDateOptions2) {
                if (iObj.equals(mOVDate)) {
                    // Exact match found, update mSelected index
                    mSelected = count;
                    break;
                }

                count++;
            }
        }

        // Return selected index
        return mSelected;
    }


    /**
     * Positive answer of the discard dialog. It starts saveProduct on a background thread and
     * closes the dialog.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int id) {
        loadDataInBackground();
        dialog.dismiss();
    }


    /**
     * Shows or hides the extra-charges section and swaps the arrow drawable on its label to match.
     */
    private void setExpandIcon(boolean isExt2) {
        if (isExt2) {
            extraChargesLayout.setVisibility(View.VISIBLE);
            totalLabelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ext2, 0);
        } else {
            extraChargesLayout.setVisibility(View.GONE);
            totalLabelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_next, 0);
        }
    }


    /**
     * Copies the device settings from the presenter back into it together with the feature
     * settings and the application's format number, then observes the loading flag. setupScreen is
     * reached only through that observer, so with null settings the screen is not built here.
     */
    private void loadSettings() {
        deviceSettings = presenter.getDeviceSetting();

        if (Utils.isObjNotNull(deviceSettings)) {
            presenter.setDeviceSetting(deviceSettings);
            presenter.setFeatureSettings(deviceSettings);

            presenter.setFormatNo(AccountingApplication.getInstance().getFormatNo());
            // The observer is bound to this fragment's view lifecycle, so calls stop once the
            // view is gone. LiveData ignores a repeat observe with the same observer and owner, but throws
            // if the same observer is given a different owner.
            presenter.getIsLoadingLiveData().observe(getViewLifecycleOwner(), flagObserver);
        }
    }


    /**
     * Callback of the negative-stock confirmation. Only a press reported with the id
     * R.id.imageView goes on to saveInvoice.
     */
    private void onClickById(View view, int selectedId, int position, Object item) {
        if (selectedId == R.id.imageView) {
            saveInvoice(view);
        }
    }

    TextView totalView;

    TextView notesView;

    DecimalEditText minStockInput;

    RecyclerView listItemCustomFieldList;

    DecimalEditText priceInput;

    DecimalEditText openingStockInput;

    LinearLayout notesSection;

    RelativeLayout discountSection;

    TextView invoiceNumberText;

    TextView currencyText;

    RelativeLayout dateSectionLayout;

    RelativeLayout itemDetailLayout;

    private List<ListItemCustomFieldModel> listItemCustomFields;

    LinearLayout detailLayout;

    private Context context;

    TextView detailHeaderText;


    /**
     * Asks before adding a line that would take stock below zero. The message is built from the
     * stock figure, the product name and the entered quantity, and it is not shown while the
     * activity is finishing.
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
     * Reads each attached custom field row of listItemCustomFieldList. Rows with a value become
     * models with the row's name and value, and their inputs are cleared. The presenter always
     * receives the resulting list, even when it is empty.
     */
    private void collectListItemCustomFields() {
        if (this.customFields2.size() >= 0) {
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
     * Days of credit for each due-date option: 3 is 7, 4 is 10, 5 is 15, 6 is 30, 7 is 45, 8 is 60
     * and 9 is 90. Every other option gives 0.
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
     * Entry point of both scan buttons. Nothing happens while scanning is disabled. With "always
     * ask" set, the chooser dialog opens; otherwise the stored scanner type is started.
     * barcodeLayout2 is hidden only when hideLayout is true.
     */
    private void startBarcodeScanning(boolean hideLayout) {
        if (this.barcodeScanEnabled) {
            if (this.deviceSettings.getBarcodeScannerAlwaysAsk()) {
                this.showDatePicker();
            } else {
                this.startScanner(hideLayout);
            }

            if (hideLayout) {
                this.barcodeLayout2.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Reads the due date back from accountView. With option 2, the custom-date prompt counts as no
     * date. The presenter receives the payment type and the parsed date, which may be null.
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
     * Starts the system's enable-Bluetooth request; its result reaches the permission request
     * through bluetoothEnableLauncher.
     */
    private void requestBluetoothEnable() {
        Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");

        try {
            this.bluetoothEnableLauncher.launch(enableBtIntent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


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
     * Starts the configured scanner: the built-in type opens the scan input layout, the Bluetooth
     * type goes through the permission and adapter checks, and any other type does nothing.
     */
    private void startScanner(boolean hideLayout) {
        if (this.deviceSettings.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
            this.toggleScanner(hideLayout);
        } else if (this.deviceSettings.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
            this.checkBluetoothThenScan(hideLayout);
        }
    }


    /**
     * Parses the opening-stock price field with precision 10 and returns 0.0 when it is empty or
     * settings are not loaded.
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
     * Offers round-off choices for the total of products, tax after discount and other charges.
     * Failures while showing the dialog are reported to Crashlytics.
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


    /**
     * Expands or collapses detailLayout and swaps the arrow drawable on its header.
     */
    private void setDetailSectionExpanded(boolean expand) {
        if (expand) {
            this.detailLayout.setVisibility(View.VISIBLE);
            this.detailHeaderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
        } else {
            this.detailLayout.setVisibility(View.GONE);
            this.detailHeaderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
        }
    }


    /**
     * Shows or hides the discount details; the section's click handler toggles on this
     * visibility.
     */
    private void setDiscountSectionExpanded(boolean expand) {
        // A collapsed section is hidden with GONE, so it takes no space.
        discountDetailLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
    }


    // roundType: 0 rounds to the nearest step, 1 rounds up, 2 rounds down
    private RoundOff createRoundOff(double amount, double factor, int roundType) {
        double roundedValue;
        double adjustment;
        // Worked example for 123.47 with factor 1: rounding down gives adjustment 123.00 and value
        // 0.47, and rounding up gives 124.00 and -0.53. Both are rounded to two decimals.
        if (roundType == 0) {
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
                    this.bluetoothEnableLauncher.launch(enableBtIntent);
                } catch (Exception e) {
                }
            }
        }

    }


    /**
     * Math.round rounds half up, so 12.25 with base 0.5 gives 24.5, which rounds to 25, times 0.5
     * = 12.50.
     */
    private double roundToNearest(double amount, double base) {
        return (double) Math.round(amount / base) * base;
    }


    /**
     * Builds round-off choices as down and up pairs. Steps 0.1, 0.5, 1, 5, 10 and 50 are always
     * offered; 100 and 500 are added when the whole part exceeds 100, 1000 and 5000 above 1000,
     * and 10000 above 10000.
     */
    private ArrayList<RoundOff> buildRoundOffOptions(double amount) {
        ArrayList<RoundOff> options = new ArrayList<>();
        ArrayList<RoundOff> uniqueOptions = new ArrayList<>();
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
            // The whole part is truncated first, so 100.99 gives 100 and does not add the 100 and
            // 500 steps.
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
            // Drops choices that change nothing, such as any step that divides the amount exactly:
            // 120.00 with factor 10 gives value 0. Duplicates are found with RoundOff's own equals
            // through contains.
            if (!uniqueOptions.contains(option) && option.getValue() != 0.0 && option.getAmount() != 0.0) {
                uniqueOptions.add(option);
            }
        }
        return uniqueOptions;
    }


    /**
     * Adds the entry form as a line by one of three paths. A selected catalogue clone gets the
     * form values; a name match found now is cloned and filled the same way; otherwise a new
     * catalogue product is built, inserted on a background thread and added after the insert. The
     * tax list redraws after each path.
     */
    private void addProductFromForm() {
        long orgId = PreferenceUtils.readFromPreferences(this.getActivity(), "organisation_id", 0L);
        if (Utils.isObjNotNull(this.selectedProduct)) {
            // A product picked with a zero rate also has its entered rate saved back to the
            // catalogue, on a separate thread and from a clone.
            if (this.editing) {
                try {
                    ProductEntity productCopy = (ProductEntity) this.selectedProduct.clone();
                    new Thread(() -> this.saveProductRate(productCopy)).start();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            // Custom field values are collected before getListItemCustomFields is read below,
            // because collectListItemCustomFields stores them in the presenter.
            this.collectListItemCustomFields();
            this.selectedProduct.setDescription(this.descriptionInput.getText().toString().trim());
            this.selectedProduct.setUnit(this.unitInput.getText().toString().trim());
            this.selectedProduct.setRate(this.presenter.getPrice());
            this.selectedProduct.setAppliedProductTaxList(this.getSelectedTaxes());
            this.selectedProduct.setQty(this.presenter.getQuantity());
            this.selectedProduct.setTotal(this.presenter.getBalanceDue());
            this.selectedProduct.setDiscountAmount(this.presenter.getTaxAmount());
            this.selectedProduct.setDiscountPercent(this.presenter.getDiscountPercentage2());
            this.selectedProduct.setDiscountFlag(this.presenter.getDiscountType());
            this.selectedProduct.setBarcode(this.barcodeInput.getText().toString().trim());
            this.selectedProduct.setListCustomFields(this.presenter.getListItemCustomFields());
            this.onProductAdded(this.selectedProduct);
        } else {
            // When findMatchingProduct returns true, it has already stored the clone in
            // selectedProduct, so the code after this block fills that clone.
            if (!this.findMatchingProduct()) {
                for (int i = 0; i < this.allProducts.size(); i++) {
                    if (this.allProducts.get(i).getProductName().trim().equalsIgnoreCase(this.productNameInput.getText().toString().trim())) {
                        try {
                            this.selectedProduct = (ProductEntity) this.allProducts.get(i).clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        this.refreshSelectedProduct();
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
                this.selectedProduct.setTotal(this.presenter.getLineTotal());
                this.selectedProduct.setPushFlag(2);
                this.selectedProduct.setRate(this.presenter.getPrice());
                this.selectedProduct.setAppliedProductTaxList(this.getSelectedTaxes());
                this.selectedProduct.setQty(this.presenter.getQuantity());
                this.selectedProduct.setTotal(this.presenter.getBalanceDue());
                this.selectedProduct.setDiscountAmount(this.presenter.getTaxAmount());
                this.selectedProduct.setDiscountPercent(this.presenter.getDiscountPercentage2());
                this.selectedProduct.setDiscountFlag(this.presenter.getDiscountType());
                this.selectedProduct.setCreatedDate(this.deviceSettings.getBookKeepingStartInDate());
                this.selectedProduct.setListCustomFields(this.presenter.getListItemCustomFields());
                // Opening stock and minimum stock are read only while the switch is on; empty
                // inputs become 0.0. A NumberFormatException leaves whatever was already set.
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
                // The unique key is created before the insert so the stored row and the line share
                // the same key.
                this.selectedProduct.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(this.getActivity(), "ProductEntity"));
                // The line is not added here; saveProduct2 posts onProductStored, which adds it
                // once the insert returns a row id.
                new Thread(() -> this.saveProduct2()).start();
                this.productListAdapter.notifyDataSetChanged();
                return;
            }
            this.collectListItemCustomFields();
            this.selectedProduct.setDescription(this.descriptionInput.getText().toString().trim());
            this.selectedProduct.setBarcode(this.barcodeInput.getText().toString().trim());
            this.selectedProduct.setUnit(this.unitInput.getText().toString().trim());
            this.selectedProduct.setRate(this.presenter.getPrice());
            this.selectedProduct.setAppliedProductTaxList(this.getSelectedTaxes());
            this.selectedProduct.setQty(this.presenter.getQuantity());
            this.selectedProduct.setTotal(this.presenter.getBalanceDue());
            this.selectedProduct.setDiscountAmount(this.presenter.getTaxAmount());
            this.selectedProduct.setDiscountPercent(this.presenter.getDiscountPercentage2());
            this.selectedProduct.setDiscountFlag(this.presenter.getDiscountType());
            this.selectedProduct.setListCustomFields(this.presenter.getListItemCustomFields());
            this.onProductAdded(this.selectedProduct);
        }
        this.productListAdapter.notifyDataSetChanged();
    }


    /**
     * Math.ceil rounds toward positive infinity: 123.47 with factor 5 gives 125.
     */
    private double roundUpToNearest(double amount, double factor) {
        return Math.ceil(amount / factor) * factor;
    }


    /**
     * Asks whether to add the typed name as a new client. Yes opens AddClientActivity with that
     * name; no clears the search field.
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
     * Math.floor rounds toward negative infinity: 123.47 with factor 5 gives 120.
     */
    private double roundDownToNearest(double amount, double factor) {
        return Math.floor(amount / factor) * factor;
    }


    /**
     * Shows the camera scanner view, hides the cart and shows the empty-cart layout. On first use
     * it also sets the barcode formats, starts from the activity's intent and starts continuous
     * decoding into barcodeCallback.
     */
    private void showBarcodeScanner() {
        if (!Utils.isObjNotNull(this.barcodeFormats)) {
            this.barcodeFormats = Utils.getBarcodeFormatList();
            this.barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(this.barcodeFormats));
            this.barcodeView.initializeFromIntent(this.getActivity().getIntent());
            this.barcodeView.decodeContinuous(this.barcodeCallback);
        }

        this.barcodeView.setVisibility(View.VISIBLE);
        this.barcodeView.resume();
        this.cameraLayout.setVisibility(View.VISIBLE);
        this.cartContainer.setVisibility(View.GONE);
        this.emptyCartLayout.setVisibility(View.VISIBLE);
    }


    /**
     * With a tax-exempt presenter, the invoice amount is taken from discountAmountEdit when lines
     * exist, and is 0 otherwise. A recalculation always follows.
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


    /**
     * Builds the whole screen from the loaded settings: dropdowns, adapters, watchers and
     * observers, then the presenter mode decides how the form is filled. It runs again on every
     * loading flag emission.
     */
    private void setupScreen() {
        // The numeric watchers added below read this separator on each keystroke.
        this.decimalSeparator = Utils.getdecimalSeparator(this.deviceSettings.getCurrencyFormat());
        this.setupAccountInput();
        this.setupDiscountSpinner();
        if (this.deviceSettings.isInventoryEnable()) {
            this.stockLayout.setVisibility(View.VISIBLE);
        }
        this.setDiscountMode(this.deviceSettings.getDiscountTypeSetting());
        this.setAccountMode(0);
        if (this.deviceSettings.getInvoicePaymentTracking() == 0) {
            this.clientSection.setVisibility(View.GONE);
            this.paymentLayout.setVisibility(View.VISIBLE);
        }
        // products is seeded from the presenter before productTotalsObserver is attached below.
        this.setupClientList();
        this.dateLabel.setText(this.formatDate(this.deviceSettings.getBookKeepingStartInDate()));
        this.customFieldAdapter = new SimpleStringAdapter(this.appContext);
        this.setupItemRecycler();
        this.setupTaxAdapter();
        this.setupItemsList();
        this.setupLedgerRecycler();
        this.setupLineItemList();
        this.setupCustomFields();
        // The adapters were created above, so these observers can pass their lists straight to
        // them.
        this.presenter.getAccountsLiveData().observe(this.getViewLifecycleOwner(), this.accountListObserver);
        this.presenter.getProductsSource().observe(this.getViewLifecycleOwner(), this.productSearchObserver);
        this.presenter.getAvailableProductsLiveData().observe(this.getViewLifecycleOwner(), this.productListObserver);
        this.presenter.getTaxesLiveData().observe(this.getViewLifecycleOwner(), this.taxObserver);
        this.presenter.getTaxDiscountLiveData().observe(this.getViewLifecycleOwner(), this.secondaryTaxObserver);
        this.presenter.getOtherChargesLiveData().observe(this.getViewLifecycleOwner(), this.otherChargeObserver);
        this.presenter.getCustomFieldsLiveData().observe(this.getViewLifecycleOwner(), this.customFieldObserver);
        this.presenter.getCustomFieldsLiveData2().observe(this.getViewLifecycleOwner(), this.listItemCustomFieldObserver);
        // The text watchers are added after the adapters exist, because they call
        // productListAdapter and adapter2.
        this.setupAmountInputs();
        this.setupInputWatchers();
        this.setupProductInputWatchers();
        this.setupAmountWatchers();
        this.setupClientAutoComplete();
        this.dismissDatePicker();
        this.restoreInvoiceNumber();
        this.presenter.recalculateTotals();
        this.presenter.getItemTypeLiveData().observe(this.getViewLifecycleOwner(), this.countObserver);
        this.presenter.getProductsLiveData().observe(this.getViewLifecycleOwner(), this.productTotalsObserver);
        this.presenter.getClientsLiveData().observe(this.getViewLifecycleOwner(), this.clientListObserver);
        this.presenter.getTermsLiveData().observe(this.getViewLifecycleOwner(), this.messageObserver);
        // The form is filled after the observers are attached so the client and date come from
        // current presenter state.
        this.populateForm();
        // The default due-date option comes from the overdue setting; the sale loaders replace it
        // for an existing invoice.
        this.setDueDateOption(this.findOverdueOptionIndex());
        // The first true condition wins: advance applied loads the sale, saving loads the updated
        // sale, edit mode loads the discount and locks the amount-only switch, and discount
        // enabled unchecks and locks it. Otherwise terms are loaded for a new invoice.
        if (this.presenter.isAdvanceApplied()) {
            this.presenter.loadTaxesAsync();
            this.presenter.getSaleLiveData().observe(this.getViewLifecycleOwner(), this.salesObserver);
        } else if (this.presenter.isSaving()) {
            this.presenter.recalculateAsync();
            this.presenter.getSaleUpdateLiveData().observe(this.getViewLifecycleOwner(), this.invoiceObserver);
        } else if (this.presenter.isEditMode()) {
            this.presenter.getDiscountLiveData().observe(this.getViewLifecycleOwner(), this.discountObserver);
            this.presenter.refreshTaxesAsync();
            this.checkBox.setClickable(false);
            this.checkBox.setAlpha(0.5F);
        } else if (this.presenter.isDiscountEnabled()) {
            this.checkBox.setChecked(false);
            this.checkBox.setClickable(false);
            this.checkBox.setAlpha(0.5F);
            this.presenter.getDiscountLiveData().observe(this.getViewLifecycleOwner(), this.discountObserver);
            this.presenter.loadAccountsAsync();
        } else {
            this.presenter.loadTermsAndConditions();
            this.updateListVisibility();
        }

        // With scanning enabled, the entry form starts with an empty barcode and the tappable
        // placeholder.
        if (this.deviceSettings.isBarcodeScannerEnable()) {
            this.barcodeInput.setText("");
            this.barcodeInput.setError(null);
            this.barcodeInputLayout.setVisibility(View.VISIBLE);
            this.barcodeInput.setVisibility(View.GONE);
        }

    }


    /**
     * Asks whether to leave. Yes recalculates in the background through resetAfterConfirm, and no
     * only dismisses.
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

    RelativeLayout extendedViewContainer;

    TextView supplyDateText;


    /**
     * Returns false when the product name or quantity is empty, or when the quantity parses to
     * zero. With settings not loaded, or when parsing throws NumberFormatException, it returns
     * true. For example, "0" gives false and "2" gives true.
     */
    private boolean isInputValid() {
        String qty = quantityInput.getText().toString().trim();
        String name = productNameInput.getText().toString().trim();

        try {
            if (!Utils.isStringNotNull(name)) {
                return false;
            }

            if (!Utils.isStringNotNull(qty)) {
                return false;
            }

            if (Utils.isObjNotNull(deviceSettings)) {
                double qtyMultiplier = 0;
                qtyMultiplier = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), qty, 12);

                return qtyMultiplier != 0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return true;
    }


    // 1: the barcode belongs to another product, 2: this product already has a different barcode
    private int checkBarcodeConflict() {
        // Returns 0 for an empty barcode. Scanning stops at the first conflict in catalogue order,
        // and names are compared ignoring case but not spaces. Barcode "111" on a product named
        // Tea while the form says Coffee gives 1.
        String barcode = barcodeInput.getText().toString();

        int val = 0;

        if (Utils.isStringNotNull(barcode)) {
            if (Utils.isListNotNull(barcodeProducts)) {
                for (ProductEntity localProduct : barcodeProducts) {
                    if (barcode.equals(localProduct.getBarcode()) && !productNameInput.getText().toString().equalsIgnoreCase(localProduct.getProductName())) {
                        val = 1;
                        break;
                    } else if (Utils.isStringNotNull(localProduct.getBarcode())) {

                        if (!localProduct.getBarcode().equals(barcode) && productNameInput.getText().toString().equalsIgnoreCase(localProduct.getProductName())) {
                            val = 2;
                            break;
                        }
                    }
                }
            }
        }

        return val;
    }


    /**
     * Opens the due-date options in a popup list below dueDateText. The popup is 80% of the screen
     * width and 150 dp tall. A pick goes to onPopupItemSelected. Exceptions are reported to
     * Crashlytics.
     */
    private void showSuggestionPopup() {
        try {
            if (Utils.isObjNotNull(dueDateOptions)) {
                if (dueDateOptions.size() > 0) {

                    Point point = Utils.getScreenHeightWidth(getActivity());

                    LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    int width = point.x;
                    View inflate_view = inflater.inflate(R.layout.product_variants_layout, null, false);

                    PopupWindow popUp = new PopupWindow(inflate_view, width * 80 / 100, Utils.convertDpToPx(getActivity(), 150));
                    popUp.setFocusable(true);
                    popUp.setOutsideTouchable(true);
                    ListView listView = inflate_view.findViewById(R.id.list_variants);

                    autoCompleteAdapter = new ArrayAdapter(appContext, R.layout.spinner_list_item, R.id.nameText, dueDateOptions);
                    listView.setAdapter(autoCompleteAdapter);

                    popUp.setElevation(10.00f);

                    try {
                        listView.setOnItemClickListener((parent, view, position, id) -> {
                            this.onPopupItemSelected(popUp, parent, view, position, id);
                        });
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }

                    // For selected language code 11, the popup is shifted left by 15% of the
                    // screen width; otherwise it is shifted right by the same amount.
                    if (deviceSettings.getSelectedLanguageCode() == 11) {
                        popUp.showAsDropDown(dueDateText, -width * 15 / 100, 0);
                    } else {
                        popUp.showAsDropDown(dueDateText, width * 15 / 100, -0);
                    }
                }
            }

            hideKeyboard();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Marks a barcode conflict on the field concerned and returns false. Code 1 flags the barcode
     * and code 2 flags the product name; each field is made focusable and focused.
     */
    private boolean validateProductInput() {
        int conflict = checkBarcodeConflict();
        if (conflict != 0) {
            if (conflict == 1) {
                barcodeInput.setError(getString(R.string.label_barcode_conflict));
                barcodeInput.setFocusableInTouchMode(true);
                barcodeInput.setFocusable(true);
                barcodeInput.requestFocus();
            } else {
                productNameInput.setError(getString(R.string.label_change_name));
                productNameInput.setFocusableInTouchMode(true);
                productNameInput.setFocusable(true);
                productNameInput.requestFocus();
            }
            return false;
        }
        return true;
    }


    /**
     * Adds the entry form as a line when the input is valid and no barcode conflict exists;
     * otherwise a fill-all-fields toast is shown.
     */
    private void saveInvoice(View view) {
        if (isInputValid()) {
            if (!validateProductInput()) return;
            String rate = rateInput.getText().toString().trim();
            if (!Utils.isStringNotNull(rate)
                    || Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), rate, 10) == 0) {
                Utils.showToastMsg(getActivity(), appContext.getString(R.string.alert_enter_amount));
            }

            Utils.shouldClickButton(view);
            // The line is added before applyReceivedAmount, so the amount rule sees the new line
            // count.
            addProductFromForm();
            applyReceivedAmount();

        } else {
            String msg = getString(R.string.label_fill_all_filed);
            Utils.showToastMsg(getActivity(), msg);
        }
    }


    /**
     * Drops selectedProduct when the typed name matches no catalogue product, ignoring case and
     * spaces.
     */
    private void clearStaleProduct() {
        if (selectedProduct != null) {
            boolean flag = false;

            for (int i = 0; i < allProducts.size(); i++) {
                if (allProducts.get(i).getProductName().trim().equalsIgnoreCase(productNameInput.getText().toString().trim())) {
                    flag = true;
                }
            }

            if (!flag) {
                selectedProduct = null;
            }
        }
    }


    /**
     * checkBox switches the invoice to amount-only entry. Checked sends invoice-generated false to
     * the presenter and shows discountInput2 instead of the line list; unchecked restores the
     * list, the cart count and the barcode entry. The sale loaders check it for sales not marked
     * invoice-generated, so checked always means not generated.
     */
    private void onBarcodeSwitchChanged(CompoundButton button, boolean on) {
        if (on) {
            presenter.setInvoiceGenerated(false);
            adjustmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dark_dropdown_down, 0);
            productNameInput.clearFocus();
            barcodeLabel.setVisibility(View.GONE);
            adjustmentText.setVisibility(View.GONE);
            cameraLayout.setVisibility(View.GONE);
            discountInput2.setVisibility(View.VISIBLE);
            cartSummaryLabel.setVisibility(View.GONE);
            presenter.setProgressVisible(false);
            barcodeLayout2.setVisibility(View.GONE);
        } else {
            presenter.setInvoiceGenerated(true);

            discountInput2.setVisibility(View.GONE);
            barcodeLabel.setVisibility(View.VISIBLE);
            adjustmentText.setVisibility(View.VISIBLE);
            if (Utils.isObjNotNull(products) && products.size() > 0) {
                cartSummaryLabel.setVisibility(View.VISIBLE);
            }
            if (deviceSettings.isBarcodeScannerEnable()) {
                barcodeLayout2.setVisibility(View.VISIBLE);
            }
            productNameInput.clearFocus();
            presenter.setProgressVisible(true);
        }
        presenter.recalculateTotals();
        productListAdapter.notifyDataSetChanged();
    }


    /**
     * Both custom-field entry points open ListItemAddCustomFieldsActivity without waiting for a
     * result; the fields come back through the presenter's LiveData.
     */
    private void setCustomFieldsClickListeners() {
        customFieldsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(intent);
            }
        });
        customFieldsPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Handles a pick from the client dropdown. The type-5 entry opens AddClientActivity for
     * searchText, and any other client is applied with setClient. The keyboard is hidden in both
     * cases.
     */
    private void onClientSelected(AdapterView parent, View view, int position, long id) {
        try {
            ClientEntity clientEntity = (ClientEntity) parent.getAdapter().getItem(position);
            selectedClient = clientEntity;
            switch (clientEntity.getClientType()) {
                case 5:
                    Intent intent = new Intent(getActivity(), AddClientActivity.class);
                    intent.putExtra("client_type", 1);
                    intent.putExtra("get_result", "");
                    intent.putExtra("client_name", searchText);
                    startActivityForResult(intent, REQUEST_ADD_CLIENT);
                    accountNameInput.setText(Utils.getAccountName(getActivity(), searchText));

                    break;

                default:
                    if (Utils.isObjNotNull(selectedClient)) {
                        // The presenter is enabled only when the contact person name contains the
                        // retailer label, ignoring case; a null name gives false.
                        presenter.setEnabled(selectedClient.getContactPersonName() != null && selectedClient.getContactPersonName().toLowerCase().contains(getString(R.string.label_retailer).toLowerCase()));
                    }

                    accountNameInput.clearFocus();
                    if (Utils.isObjNotNull(selectedClient)) {
                        setClient(selectedClient);
                    }

            }

            Utils.hideKeyboard(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    private void showClientDropDown() {
        try {
            // Only show the dropdown while the view and the activity are still alive
            if (accountNameInput.isAttachedToWindow() &&
                    isAdded() &&
                    !requireActivity().isFinishing() &&
                    !requireActivity().isDestroyed()) {

                accountNameInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restores the Sri Lanka supply date and additional info from the sale's JSON. Malformed JSON
     * is ignored, and a date of 0 or less counts as missing. While saving with the feature
     * enabled, a validated default date fills the gap. The presenter receives both values even
     * when they are null or empty.
     */
    private void applySriLankaDetails(SalesEntity sales) {
        try {
            SriLankaInvoiceDetails details = null;
            if (Utils.isStringNotNull(sales.getSriLankaInvoiceDetails())) {
                try {
                    details = new Gson().fromJson(sales.getSriLankaInvoiceDetails(), SriLankaInvoiceDetails.class);
                } catch (Exception ignored) {

                }
            }

            Date date = null;
            // The stored date is epoch milliseconds and must be above zero to count.
            if (Utils.isObjNotNull(details) && details.getDateOfSupply() > 0) {
                date = new Date(details.getDateOfSupply());
            }

            // Fall back to a validated date when Sri Lanka tax invoices are enabled and no date is set
            if (!Utils.isObjNotNull(date) && presenter.isSaving() && SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSettings)) {
                date = DateUtil.getValidatedDate(deviceSettings);
            }

            String additionalInfo = "";
            if (details != null && Utils.isStringNotNull(details.getAdditionalInfo())) {
                additionalInfo = details.getAdditionalInfo();
            }

            presenter.setDueDate(date);
            presenter.setNumberFormat(additionalInfo);
            supplyDateText.setText(Utils.isObjNotNull(date) ? formatDate(date) : getResources().getString(R.string.label_due) + " " + getResources().getString(R.string.label_date));
            additionalInfoEdit.setText(additionalInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the client dropdown on click when clients exist; the posted call checks again that the
     * view and activity are still alive.
     */
    private void scheduleClientDropDown(View anchor) {
        try {
            if ((clients != null) && !clients.isEmpty()) {
                if (accountNameInput.isAttachedToWindow()) {
                    accountNameInput.post(this::showClientDropDown);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void clearScannerStatus(int viewId) {
    }


    // ===== Touch focus helper =====
    private static boolean focusOnTouch(View v, MotionEvent event) {
        // Makes the touched view focusable so the touch can give it focus; returning false passes
        // the event on.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false; // let others handle
    }


    /**
     * Shows the calculated totals delivered by the presenter. Without settings, nothing is shown.
     */
    private void updateTotals(CalculatedValueModel model) {

        if (Utils.isObjNotNull(deviceSettings)) {
            // Payment tracking 1 shows the paid-now, write-off and balance amounts; any other
            // value hides those three rows.
            if (deviceSettings.getInvoicePaymentTracking() == 1) {
                double tempBalDue = model.getBalanceAmount();

                paidNowText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                        model.getPaidNowAmount(), false));
                chargeView.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                        model.getWriteOffAmount(), false));
                balanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                        tempBalDue, false));
            } else {
                paidNowLayout.setVisibility(View.GONE);
                chargesLayout.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.GONE);
            }
            grandTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                    model.getTotalInvoiceAmount(), false));
            balanceDueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                    presenter.computeDiscountAmount(), false));
            adjustmentText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                    presenter.getProductTotal(), false));
            if (productListAdapter != null) {
                productListAdapter.setCalculatedProductTotal(presenter.getProductTotal() - presenter.computeDiscountAmount());
            }
            adjustmentText2.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                    presenter.getTaxAfterDiscount(), false));
            // This method only ever shows the other-charges row; hiding it is left to
            // applyFieldVisibility.
            if (presenter.getOtherChargesTotal() != 0) {
                advanceRow.setVisibility(View.VISIBLE);
                advanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                        presenter.getOtherChargesTotal(), false));
            }
        }
    }


    /**
     * Adds a finished line and resets the entry form. It reads the presenter's quantity for the
     * stock adjustment before resetForm clears the form, then swaps the empty-cart view for the
     * cart list.
     */
    public void onProductAdded(ProductEntity entity) {
        try {
            if (Utils.isObjNotNull(entity)) {
                products.add(entity);
                // Products with isEnableInvoice lower the presenter's per-product value by the
                // line quantity; onDeleteItem and onIncrement add it back.
                if (entity.isEnableInvoice()) {
                    presenter.adjustCustomValue(entity.getUniqueKeyProduct(), -presenter.getQuantity());
                }
                productAdapter.setProducts(products);
            }
            // The presenter gets the list even when entity is null, so the form is still reset.
            presenter.setProducts(products);
            resetQuantityInput();

            resetForm();

            emptyCartLayout.setVisibility(View.GONE);
            cartContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Applies a one-time invoice number: it marks the form as changed and shows the formatted
     * number.
     */
    @Override
    public void onOneTimeTransactionNoChange(String formatter, long invoiceNo) {
        try {
            presenter.setFormChanged(true);

            String formatted = presenter.formatInvoiceNumber(formatter, invoiceNo);

            presenter.setTermsText(formatted);

            clientNameLabel.setText(formatted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Button callback of the not-found alert. OK puts the unmatched code into barcodeInput and
     * returns to the cart. With the built-in scanner, the camera resumes for either button.
     */
    @Override
    public void onButtonClicked(int action) {
        if (action == R.id.bt_ok) {
            Log.d("barcodeScanner", "dialogOk : ");

            barcodeInput.setText(lastBarcode);
            lastBarcode = "";
            barcodeLayout2.setVisibility(View.VISIBLE);
            showListState();
            hideBarcodeScanner();
            cartContainer.setVisibility(View.VISIBLE);
            emptyCartLayout.setVisibility(View.GONE);

        }
        if (deviceSettings.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
            barcodeView.resume();
        }
    }


    /**
     * Saves the new sale number format in the presenter's FormatNoEntity, clears the changed flag
     * and shows the formatted number.
     */
    @Override
    public void onFormatSaved(String formatter, long invoiceNo, int totalCount) {
        presenter.getFormatNo().setSaleFormatName(formatter);
        presenter.getFormatNo().setSaleFormatNo(invoiceNo);
        presenter.setFormChanged(false);
        String formatted = presenter.formatInvoiceNumber(formatter, invoiceNo);

        presenter.setTermsText(formatted);

        clientNameLabel.setText(formatted);
    }


    /**
     * Opens the number format dialog prefilled with the number currently shown.
     */
    @Override
    public void oneTimeTransaction() {

        try {
            com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog2 = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
            formatNoDialog2.initialization(clientNameLabel.getText().toString().trim(), this);
            formatNoDialog2.show(getChildFragmentManager(), "FormatNoDlg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the line at position. For an isEnableInvoice product, its quantity is first added
     * back to the presenter's per-product value, the reverse of the reduction made when the line
     * was added.
     */
    @Override
    public void onDeleteItem(int position) {
        ProductEntity cancelledProduct = products.get(position);
        if (cancelledProduct.isEnableInvoice()) {
            presenter.adjustCustomValue(cancelledProduct.getUniqueKeyProduct(), cancelledProduct.getQty());
        }
        products.remove(position);
        presenter.setProducts(products);
        applyReceivedAmount();
        resetQuantityInput();
        productListAdapter.notifyDataSetChanged();
    }


    /**
     * Applies the scanner picked in the chooser dialog and stores the choice and the "always ask"
     * flag in deviceSettings. The built-in scanner needs camera permission and Bluetooth needs
     * connect permission with the adapter on. Missing permissions or any other choice show
     * barcodeLayout2 again.
     */
    @Override
    public void onDeviceModeSelected(int selectedScanner, boolean isScannerAsk) {
        Log.d("barcodeScanner", "onChooseScanner : scanner = " + selectedScanner + "always Ask = " + isScannerAsk);
        if (isEditMode) {
            isEditMode = false;
            deviceSettings.setBarcodeScannerAlwaysAsk(isScannerAsk);
            selectScannerType(selectedScanner, isScannerAsk);
            return;
        }

        if (selectedScanner == Constance.BUILT_IN_DEVICE_SCANNER) {
            clearScannerStatus(2131298931);
            deviceSettings.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            deviceSettings.setBarcodeScannerAlwaysAsk(isScannerAsk);
            footerContainer2.setVisibility(View.GONE);
            if (checkCameraPermission(2131296774)) {
                showBarcodeScanner();
            } else {
                barcodeLayout2.setVisibility(View.VISIBLE);
            }
        } else if (selectedScanner == Constance.BLUETOOTH_SCANNER) {
            deviceSettings.setBarcodeScannerDeviceType(Constance.BLUETOOTH_SCANNER);
            deviceSettings.setBarcodeScannerAlwaysAsk(isScannerAsk);

            if (checkBluetoothPermission(2131296774)) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                if (Utils.isObjNotNull(bluetoothAdapter) && bluetoothAdapter.isEnabled()) {

                    showProductPanel();
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    try {
                        bluetoothEnableLauncher.launch(enableBtIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                barcodeLayout2.setVisibility(View.VISIBLE);
            }
        } else {
            barcodeLayout2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Removes the line at index i the same way onDeleteItem does, returning its quantity to the
     * presenter's per-product value. Exceptions are dropped silently.
     */
    @Override
    public void onIncrement(int i) {
        try {
            if (!products.isEmpty()) {
                ProductEntity product = products.get(i);
                if (product.isEnableInvoice()) {
                    presenter.adjustCustomValue(product.getUniqueKeyProduct(), product.getQty());
                }
                products.remove(i);
                presenter.setProducts(products);
                resetQuantityInput();
                applyReceivedAmount();
                productListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Shows the picked round-off as a positive amount and lets its sign choose the radio. For
     * example, -0.47 shows 0.47 with amountRadio. The field's watcher also recalculates.
     */
    @Override
    public void onRoundOffPicked(double roundOff) {
        roundOffEdit.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                Math.abs(roundOff), false));
        applySignedAmount(roundOff);
    }


    /**
     * Alerts that a scanned code matched no product; the answer reaches onButtonClicked.
     */
    public void showCustomAlert() {
        try {
            MessageDialogFragment2 myDialog = new MessageDialogFragment2();
            myDialog.setCancelable(false);
            myDialog.configure(requireContext(), getString(R.string.label_alert),
                    getString(R.string.alert_bulk_add_message), getString(R.string.label_move_to_settings),
                    getString(R.string.label_no), this);
            myDialog.show(getActivity().getSupportFragmentManager(), "CustomAlertDlgFrag");

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInputFromInputMethod(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }


    // Which date field the currently shown date picker is for
    private static int datePickerTarget = 0;

    /**
     * Set when the selected tab LiveData reports a page other than 0 in advance mode. It then
     * blocks the invoice date picker and line edits.
     */
    private boolean isDataLoaded;


    /**
     * Dispatches results of the screens started here by request code. Only RESULT_OK with data is
     * handled, and exceptions are reported.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && intent != null) {
            try {
                switch (requestCode) {
                    // 111 is the account picked in AccountSelectionActivity.
                    case 111:
                        AccountsEntity accountsEntity = (AccountsEntity) intent.getSerializableExtra("data");
                        if (Utils.isObjNotNull(accountsEntity)) {
                            presenter.setAccount(accountsEntity);
                            showAccountName(accountsEntity);
                            break;
                        }
                        break;
                    // 222 returns the terms list as JSON, parsed into scannedCodes and passed to
                    // the presenter.
                    case 222:
                        try {
                            if (Utils.isObjNotNull(intent)) {
                                scannedCodes = new Gson().fromJson(intent.getStringExtra("selectedtAndCList"), List.class);
                                presenter.setTermsAndConditions(scannedCodes);
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 223 returns the signature from ClientSignatureActivity. The attachment view
                    // then reflects the presenter's secondary attachment, or shows the default
                    // label when there is none.
                    case 223:
                        AttachmentEntity attachmentEntity = (AttachmentEntity) intent.getSerializableExtra("SignatureData");
                        presenter.setAttachment(attachmentEntity);
                        
                        if (Utils.isObjNotNull(presenter.getSecondaryAttachment())) {
                            showAttachment(presenter.getSecondaryAttachment());
                            break;
                        } else {
                            attachmentDoneIcon.setVisibility(View.GONE);
                            arrowIcon.setVisibility(View.VISIBLE);
                            attachmentLabel.setText(2131886158);
                            attachmentLabel.setCompoundDrawables(null, null, null, null);
                            break;

                        }

                    // 333 returns header and footer texts from InvoiceHeaderFooterActivity; each
                    // is applied only when present.
                    case 333:
                        if (intent.hasExtra("headerData")) {
                            presenter.setTaxText(intent.getStringExtra("headerData"));
                        }
                        if (intent.hasExtra("footerData")) {
                            presenter.setAdjustText(intent.getStringExtra("footerData"));
                        }
                        updateAttachmentState();
                        break;
                    case 444:
                        new Thread(this::reloadInvoice).start();
                        break;
                    // 899 returns the tax and discount settings, which setTaxList filters and
                    // applies.
                    case 899:
                        setTaxList(intent.getIntExtra("discount_setting", 0), (List) intent.getSerializableExtra("tax_setting"));
                        break;
                    case Constance.ATTACHMENT_REQUEST:
                        try {
                            attachmentCountText.setVisibility(View.VISIBLE);
                            if (Utils.isObjNotNull(intent)) {
                                ArrayList<AttachmentEntity> attachmentList = (ArrayList<AttachmentEntity>) intent.getSerializableExtra("AttachmentListAddUpdate");
                                if (Utils.isObjNotNull(attachmentList)) {
                                    // An empty list hides the count; the text is still set and the
                                    // presenter stores the list.
                                    if (!Utils.isListNotNull(attachmentList)) {
                                        attachmentCountText.setVisibility(View.GONE);
                                    }
                                    attachmentCountText.setText(String.valueOf(attachmentList.size()));
                                    presenter.setAttachments(attachmentList);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:

                        break;
                    case REQUEST_ADD_CLIENT:
                        ClientEntity clientEntity = (ClientEntity) intent.getSerializableExtra("client_data");
                        if (clientEntity != null) {

                            this.selectedClient = clientEntity;
                            accountNameInput.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));


                        }

                        // The focus listener is removed around setClient and restored afterwards,
                        // so no focus change during it triggers loadClient.
                        accountNameInput.setOnFocusChangeListener(null);
                        setClient(clientEntity);
                        accountNameInput.setOnFocusChangeListener(clientFocusListener);

                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                instance.recordException(e);

            }
        }


    }



    /**
     * Cancelling the PO date picker, target 3, clears the from-date and restores its placeholder.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Log.d("checkkk", "onCancel");
        if (datePickerTarget == 3) {
            presenter.setFromDate(null);
            dueLabelView.setText(getResources().getString(2131889039));
        }
    }


    /**
     * Handles every registered click by id. The named views are first mapped to the numeric ids
     * checked below. Exceptions are printed and swallowed.
     */
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            // The views this screen binds by name reach the cases of their numbers
            if (id == R.id.empty_cart_layout) id = 2131296480;
            if (id == R.id.address_label) id = 2131298332;
            if (id == R.id.client_layout2) id = 2131296509;
            if (id == R.id.client_section) id = 2131298408;
            if (id == R.id.payment_layout2) id = 2131299342;
            // Starts scanning and hides barcodeLayout2.
            if (id == 2131296774) {
                startBarcodeScanning(true);
                return;
            }

            // Starts scanning without hiding barcodeLayout2.
            if (id == 2131298400) {
                startBarcodeScanning(false);
                return;
            }


            // Toggles the camera layout and swaps its arrow, but only while checkBox is unchecked.
            // Opening it collapses the discount details.
            if (id == 2131298931) {
                if (!checkBox.isChecked()) {

                    if (cameraLayout.getVisibility() == View.VISIBLE) {
                        cameraLayout.setVisibility(View.GONE);
                        adjustmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                        return;
                    } else {
                        if (presenter.isAdvanceApplied()) {
                            cartContainer.setVisibility(View.GONE);
                            emptyCartLayout.setVisibility(View.VISIBLE);

                        }
                        cameraLayout.setVisibility(View.VISIBLE);
                        adjustmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                        discountDetailLayout.setVisibility(View.GONE);
                        adjustmentText2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);

                        return;
                    }


                } else return;
            }

            // The three buttons below close a scanner view: the first returns to the list, the
            // second hides the camera, and the third closes the scan input and restores the
            // empty-barcode placeholder.
            if (id == 2131297368) {
                Log.d("barcodeScanner", "doneButonBluettothScan : ");
                showListState();

                return;
            }
            if (id == 2131297370) {
                Log.d("barcodeScanner", "doneButonBuiltInScan : ");


                hideBarcodeScanner();
                return;
            }
            if (id == 2131297369) {

                Log.d("barcodeScanner", "doneButtonBluetoothScan_new : ");

                toggleScanner(false);
                if (barcodeInput.getText().toString().equals(""))
                {
                    barcodeInputLayout.setVisibility(View.VISIBLE);
                    barcodeInput.setVisibility(View.GONE);
                }

                return;
            }

            // Toggles the extra-charges section.
            if (id == 2131297097) {
                setExpandIcon(true ? extraChargesLayout.getVisibility() != View.VISIBLE : false);
                return;
            }

            // Changing the client reopens the payment section. With payment tracking on, this is
            // refused with a toast while payments or a write-off exist.
            if (id == 2131297423) {
                if (this.deviceSettings.getInvoicePaymentTracking() == 1) {
                    if (presenter.getPaymentsTotal() == 0 && presenter.getWriteOffAmount() == 0) {
                        discountContainer.setVisibility(View.GONE);
                        paymentSectionLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (presenter.getPaymentsTotal() > 0) {
                            Utils.showToastMsg(getActivity(), getString(2131888002));
                        }
                        if (presenter.getWriteOffAmount() > 0) {
                            Utils.showToastMsg(getActivity(), getString(2131888003));
                        }
                    }
                } else {
                    discountContainer.setVisibility(View.GONE);
                    paymentSectionLayout.setVisibility(View.VISIBLE);
                }

                return;
            }
            // Asks the presenter to notify its view refresh.
            if (id == 2131296833) {
                Utils.shouldClickButton(view);
                presenter.notifyViewRefresh();
                return;
            }


            // Opens the entry form from the empty cart and clears selectedProduct. With scanning
            // enabled, it also returns from any scanner view.
            if (id == 2131296480) {
                emptyCartLayout.setVisibility(View.GONE);
                cartContainer.setVisibility(View.VISIBLE);
                if (Utils.isObjNotNull(deviceSettings) && deviceSettings.isInventoryEnable()) {
                    stockLayout.setVisibility(View.VISIBLE);
                }
                selectedProduct = null;
                if (barcodeScanEnabled) {
                    barcodeLayout2.setVisibility(View.VISIBLE);
                    showListState();
                    hideBarcodeScanner();
                }
                return;
            }

            // Closes the entry form and clears it.
            if (id == 2131299189) {
                cartContainer.setVisibility(View.GONE);
                emptyCartLayout.setVisibility(View.VISIBLE);
                resetForm();
                return;
            }


            if (id == 2131297180) {
                Utils.shouldClickButton(view);
                showExitConfirmation();

                return;
            }
            // Save path. focusEditText takes focus first, so a focused field's focus-loss
            // listener, such as the client one, runs before the checks. Notes and additional info
            // go to the presenter, and then the client, the dates and the stock are checked before
            // presenter.refreshIfChanged.
            if (id == 2131298408) {
                Utils.shouldClickButton(view);
                focusEditText.requestFocus();
                presenter.setNotes(notesEdit.getText().toString().trim());
                presenter.setNumberFormat(additionalInfoEdit.getText().toString().trim());
                if (loadClient(true)) {
                    if (!isDateValid()) {
                        return;
                    }

                    // In edit or discount mode with inventory on, a stock shortfall opens the
                    // presenter's confirmation instead of saving.
                    if (this.presenter.isEditMode() || this.presenter.isDiscountEnabled()) {
                        if (this.deviceSettings != null && this.deviceSettings.isInventoryEnable() && !this.presenter.validateProductStock(this.products)) {
                            this.presenter.showConfirmationDialog(getChildFragmentManager(), true, getActivity());
                            return;
                        }
                    }


                    presenter.refreshIfChanged();
                }
                return;
            }

            // Add-line button. With inventory and the negative-stock alert on, a line that would
            // take stock below zero asks first. For example, stock 2 and quantity 5 give 2 + -5 =
            // -3.
            if (id == 2131296509) {
                if (this.deviceSettings != null && this.deviceSettings.isInventoryEnable() && this.deviceSettings.isNegativeInvStockAlert() && (this.pendingAmount + this.pendingDiscount) < 0) {
                    askConfirmation(view);
                    return;
                } else {
                    saveInvoice(view);
                    return;
                }


            }
            // Payment path. It checks the client, the stock in edit or discount mode, that the
            // grand total is not negative, and the dates. Inventory recalculation runs when there
            // is no write-off or the total covers it.
            if (id == 2131299342 || id == 2131299347) {
                Utils.shouldClickButton(view);
                if (loadClient(true)) {


                    if (this.presenter.isEditMode() || this.presenter.isDiscountEnabled()) {
                        if (this.deviceSettings != null && this.deviceSettings.isInventoryEnable() && !this.presenter.validateProductStock(this.products)) {
                            this.presenter.showConfirmationDialog(getChildFragmentManager(), false, getActivity());
                            return;
                        }
                    }

                    if (this.presenter.getGrandTotal() < 0) {
                        Utils.showToastMsg(getActivity(), getString(2131888330));
                        return;
                    }

                    if (!isDateValid()) {
                        return;
                    }

                    // A write-off larger than the grand total goes to the option dialog; choosing
                    // delete in onOptionSelected sets it to zero.
                    if (this.presenter.getWriteOffAmount() <= 0.0d || this.presenter.getGrandTotal() >= this.presenter.getWriteOffAmount()) {
                        presenter.updateInventoryRecalculation();

                    } else {
                        // A write-off larger than the new total has to be confirmed first
                        OptionDialogFragment optionDialogFragment = new OptionDialogFragment();
                        optionDialogFragment.setCancelable(false);
                        optionDialogFragment.configure(this.appContext, getString(2131887724), getString(2131887046), getString(2131887043), getString(2131886812), this);
                        optionDialogFragment.show(getParentFragmentManager(), "WriteOffDeleteDialog");
                        return;
                    }
                }
                return;
            }

            // Opens account selection for request code 111.
            if (id == 2131299387) {
                Utils.shouldClickButton(view);
                Intent intent = new Intent(this.appContext, AccountSelectionActivity.class);
                intent.putExtra(AccountSelectionActivity.ACCOUNT_TYPE_KEY, 1);
                startActivityForResult(intent, 111);
                return;
            }

            // Toggles the bank layout and switches the label text between its two strings.
            if (id == 2131298332) {
                if (this.bankLayout.getVisibility() == View.VISIBLE) {
                    this.bankLayout.setVisibility(View.GONE);
                    addressLabel.setText(appContext.getString(2131887946));
                } else {
                    this.bankLayout.setVisibility(View.VISIBLE);
                    addressLabel.setText(appContext.getString(2131887795));
                }
                return;
            }
            if (id == 2131298594) {
                if (this.taxLayout.getVisibility() == View.VISIBLE) {
                    setTaxSectionExpanded(false);
                } else {
                    setTaxSectionExpanded(true);
                    cameraLayout.setVisibility(View.GONE);
                    adjustmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);

                }
                return;
            }

            if (id == 2131297327) {
                if (this.discountDetailLayout.getVisibility() == View.VISIBLE) {
                    setDiscountSectionExpanded(false);
                } else {
                    setDiscountSectionExpanded(true);
                    cameraLayout.setVisibility(View.GONE);
                    adjustmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);

                }
                return;
            }
            // Opens the tax and discount settings for request code 899. For existing invoices,
            // both tax lists are sent together with the current tax mode.
            if (id == 2131297328) {
                Intent intent = new Intent(getActivity(), TaxAndDiscountSettingActivity.class);
                boolean editMode = this.presenter.isAdvanceApplied() || this.presenter.isEditMode() || this.presenter.isDiscountEnabled();
                intent.putExtra("edit_mode", editMode);
                intent.putExtra("from", 111);
                intent.putExtra("hasTax", presenter.hasTax);
                if (editMode) {
                    ArrayList<TaxEntity> arrayList = new ArrayList<>(this.taxes);
                    arrayList.addAll(this.taxes2);
                    intent.putExtra("tax_entity_list", arrayList);
                    intent.putExtra("discount_on_setting", this.presenter.getTaxMode());
                }
                startActivityForResult(intent, 899);
                return;
            }
            // Opens the round-off choices.
            if (id == 2131299249) {
                showRoundOffList();
            } else if (id == 2131297400) {
                showSuggestionPopup();
            } else if (id == 2131297856) {
                if (isDataLoaded) {
                    Utils.showToastMsg(getActivity(), getString(2131888983));
                } else {
                    hideKeyboard2();
                    datePickerTarget = 0;
                    DatePickerFragment2 datePickerFragment2 = new DatePickerFragment2();
                    datePickerFragment2.initialize(this.dateText.getText().toString(), this.deviceSettings, this);
                    datePickerFragment2.show(getChildFragmentManager(), "DatePickerDialog");
                }
            } else if (id == 2131298792) {
                hideKeyboard2();
                datePickerTarget = 3;
                DatePickerFragment2 datePickerFragment22 = new DatePickerFragment2();
                datePickerFragment22.initializeWithCancel(this.dueLabelView.getText().toString(), this.deviceSettings, this, this);
                datePickerFragment22.show(getChildFragmentManager(), "DatePickerDialog");
            } else if (id == 2131299610) {
                hideKeyboard2();
                datePickerTarget = 4;
                DatePickerFragment2 datePickerFragment23 = new DatePickerFragment2();
                datePickerFragment23.initializeWithCancel(this.dueDateText.getText().toString(), this.deviceSettings, this, this);
                datePickerFragment23.show(getChildFragmentManager(), "DatePickerDialog");
            } else if (id == 2131297086) {
                datePickerTarget = 1;
                DatePickerFragment2 datePickerFragment24 = new DatePickerFragment2();
                datePickerFragment24.initializeWithInvoiceDate(this.accountView.getText().toString(), this.deviceSettings, this, this.presenter.getInvoiceDate());
                datePickerFragment24.show(getChildFragmentManager(), "DatePickerDialog");
            } else if (id == 2131297866) {
                Utils.shouldClickButton(view);
                if (presenter.isAdvanceApplied()) {
                    com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog2 = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
                    formatNoDialog2.initialization(clientNameLabel.getText().toString().trim(), this);
                    formatNoDialog2.show(this.getChildFragmentManager(), "FormatNoDlg");

                } else {


                    TransactionSettingTypeDialog transactionSettingTypeDialog = new TransactionSettingTypeDialog();
                    transactionSettingTypeDialog.initialization(this);
                    transactionSettingTypeDialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }
            } else if (id == 2131296463) {
                startActivity(new Intent(getActivity(), AddCustomFieldActivity.class));
            } else if (id == 2131298462) {
                if (this.notesEdit.getVisibility() == View.VISIBLE) {
                    this.notesEdit.setVisibility(View.GONE);
                    accountLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                } else {
                    this.notesEdit.setVisibility(View.VISIBLE);
                    accountLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                }
            } else if (id == 2131297701) {
                if (this.footerContainer.getVisibility() == View.VISIBLE) {
                    this.footerContainer.setVisibility(View.GONE);
                    paymentArrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                } else {
                    this.footerContainer.setVisibility(View.VISIBLE);
                    paymentArrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                }
            } else if (id == 2131299628) {
                if (this.addressLayout2.getVisibility() == View.VISIBLE) {
                    this.addressLayout2.setVisibility(View.GONE);
                    addressArrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                } else {
                    this.addressLayout2.setVisibility(View.VISIBLE);
                    addressArrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                }
            } else if (id == 2131296520) {
                // Opens the terms list for request code 222 with the current list as JSON.
                Utils.shouldClickButton(view);
                Intent intent = new Intent(appContext, TermsAndConditionActivity.class);
                intent.putExtra("tAndCList", new Gson().toJson(scannedCodes));
                startActivityForResult(intent, 222);
            } else if (id == 2131296661) {
                Utils.shouldClickButton(view);
                Intent intent2 = new Intent(getActivity(), AttachmentActivity.class);
                intent2.putExtra("AttachmentList", (ArrayList) presenter.getAttachments());
                startActivityForResult(intent2, Constance.ATTACHMENT_REQUEST);
            } else if (id == 2131299489) {
                Utils.shouldClickButton(view);
                if (Utils.isObjNotNull(this.presenter.getClient())) {
                    String trim = this.contactNameText.getText().toString().trim();
                    String contactPersonName = "";
                    if (Utils.isObjNotNull(this.presenter.getClient())) {
                        contactPersonName = this.presenter.getClient().getContactPersonName();
                    }
                    if (!Utils.isStringNotNull(trim)) {
                        if (!Utils.isStringNotNull(trim)) {
                            trim = trim + "\n" + contactPersonName;
                        } else {
                            trim = contactPersonName;
                        }
                    }
                    if (Utils.isStringNotNull(trim)) {
                        trim = trim + "\n" + this.dateText.getText().toString().trim();
                    } else {
                        trim = this.dateText.getText().toString().trim();
                    }
                    Intent intent3 = new Intent(getActivity(), ClientSignatureActivity.class);
                    intent3.putExtra("SignatureDetail", this.presenter.getSecondaryAttachment());
                    intent3.putExtra("InvoiceDetails", trim);
                    startActivityForResult(intent3, 223);
                    return;
                }
                Utils.showToastMsg(getActivity(), getString(2131888210));
            } else if (id == 2131297699) {
                Intent intent4 = new Intent(getContext(), InvoiceHeaderFooterActivity.class);
                intent4.putExtra("headerData", presenter.getNotesText());
                intent4.putExtra("footerData", presenter.getTermsText());
                startActivityForResult(intent4, 333);
            } else if (id == 2131296501) {
                startActivityForResult(new Intent(getActivity(), OtherChargeActivity.class), 444);
            } else if (id == 2131296479) {
                startActivity(new Intent(getActivity(), ShowAndHideFieldActivity.class));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LinearLayout clientLayout4;

    SwitchCompat layoutSwitch;

    EditText inputEdit;


    /**
     * Builds the screen. The views are bound before initViews and the listeners, the presenter is
     * taken from the activity, and its LiveData is observed with the view lifecycle as owner.
     * loadSettings then starts the observer that runs setupScreen.
     */
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.activity_invoice2, paramViewGroup, false);
        bindViews(view);
        initViews();
        setClickListeners(view);
        setCustomFieldsClickListeners();

        // ViewModelProvider with the activity as owner returns the same SalesInvoiceViewModel for
        // every fragment of that activity.
        presenter = new ViewModelProvider(requireActivity()).get(SalesInvoiceViewModel.class);

        // With an advance applied, the client is fixed: the discount container and add-client
        // layout show, and the payment and address sections hide.
        if(presenter.isAdvanceApplied()){
            discountContainer.setVisibility(View.VISIBLE);
            paymentSectionLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            addClientLayout.setVisibility(View.VISIBLE);
        }

        setDiscountSectionExpanded(false);
        setTaxSectionExpanded(false);
        setExpandIcon(false);

        presenter.getSelectedPaymentsLiveData().observe(getViewLifecycleOwner(), linkObserver);

        // The tax account rows arrive asynchronously into taxAccountDetails; the sale loaders read
        // them when filtering taxes.
        presenter.loadTaxAccounts();
        presenter.getTaxAccountsLiveData().observe(getViewLifecycleOwner(), new Observer<List<TaxAccountDetailEntity>>() {
            @Override
            public void onChanged(List<TaxAccountDetailEntity> data) {
                taxAccountDetails = data;
            }
        });
        presenter.loadInBackground();
        presenter.mergeCustomFieldsAsync();

        // Settings are loaded after the observers above so setupScreen finds the presenter
        // prepared.
        loadSettings();

        layoutSwitch.setOnCheckedChangeListener((compoundButton, b) -> setSwitchedLayoutVisibility(compoundButton ,b));

        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), appSettings -> {
            applyAppSettings(appSettings);
        });

        // Calculated totals from the presenter are shown through updateTotals.
        presenter.getCalculatedValueLiveData().observe(getViewLifecycleOwner(), this::updateTotals);

        if(presenter.isAdvanceApplied()){
            long organizationId= PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
            presenter.loadLinkedPayments(organizationId);

            presenter.getSelectedTabLiveData().observe(getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer page) {
                    // Any page other than 0 locks loaded data: the amount-only switch and the
                    // listed sections are disabled and a toast explains why.
                    if(page!=0) {
                         isDataLoaded=true;
                        checkBox.setEnabled(false);
                         Utils.disable(clientLayout);
                        Utils.disable(cameraLayout);
                        Utils.disable(discountLayout);
                        Utils.disable(discountDetailLayout);
                        Utils.disable(chargesContainer2);
                        Utils.disable(taxLayout);
                        Utils.disable(paymentLayout);
                        Utils.showToastMsg(getActivity(), getString(R.string.can_not_edit_loaded_data));
                    }
                }
            });
        }

        return view;
    }



    /*******************************************************************************************************************************************

     Description: stores the picked date in the field chosen by datePickerTarget

     *******************************************************************************************************************************************/

    @Override
    public void onDateSet(DatePicker paramDatePicker, int paramYear, int paramMonth, int paramDay) {
        try {
            // clear() unsets every field, so with only year, month and day set the time is
            // midnight. The month from DatePicker is zero-based, as Calendar expects.
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(Calendar.YEAR, paramYear);
            calendar.set(Calendar.MONTH, paramMonth);
            calendar.set(Calendar.DATE, paramDay);
            // datePickerTarget chooses the field: 0 invoice date, 1 transaction date, 3 PO
            // from-date, 4 supply or due date.
            switch (datePickerTarget) {
                case 0: {
                    presenter.setInvoiceDate(calendar.getTime());
                    dateText.setText(formatDate(calendar.getTime()));
                    // The due date is recomputed from the new invoice date using the current
                    // option.
                    setDueDateOption(currentPage);
                    if(!presenter.isAdvanceApplied() && !presenter.isTotalsCalculated()) {
                        if (SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSettings)) {
                            restoreInvoiceNumber();
                        }
                    }
                    break;
                }
                case 1: {
                    String date = dateText.getText().toString();
                    Date validatedDate = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), date);
                    // The transaction date must not be earlier than the invoice date shown in
                    // dateText; an earlier date only shows a toast.
                    if (calendar.after(DateUtil.convertDateToCalender(validatedDate)) || calendar.equals(DateUtil.convertDateToCalender(validatedDate))) {
                        presenter.setTransactionDate(calendar.getTime());
                        accountView.setText(formatDate(calendar.getTime()));
                    } else {
                        Utils.showToastMsg(appContext, getResources().getString(R.string.transaction_date_should_be_greater_than_or_equal_to_invoice_date));
                    }
                    break;
                }
                case 3: {
                  presenter.setFromDate(calendar.getTime());
                  dueLabelView.setText(formatDate(calendar.getTime()));
                    break;
                }
                case 4: {
                    presenter.setDueDate(calendar.getTime());
                  dueDateText.setText(formatDate(calendar.getTime()));
                    break;
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /*******************************************************************************************************************************************

     Description: stops the background executor and destroys the fragment

     *******************************************************************************************************************************************/

    @Override
    public void onDestroy() {
        // shutdown lets already submitted clone tasks finish but accepts no new ones.
        backgroundExecutor.shutdown();
        super.onDestroy();
    }


    /**
     * A dialog closing triggers a presenter recalculation.
     */
    @Override
    public void onDismiss() {
      presenter.recalculateTotals();
    }


    /**
     * Hides the soft keyboard for the currently focused view, if any.
     */
    public void hideKeyboard2() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }


    @Override
    public void onItemClicked(String paramString, int paramInt) {
      presenter.recalculateTotals();
    }


    /**
     * When the client changes to a different unique key, or no client was set before, and nothing
     * has been paid now, the attachment is dropped and its label reset.
     */
    void clearClientIfChanged(ClientEntity paramClientEntity) {

        if (!Utils.isObjNotNull(presenter.getClient()) || !presenter.getClient().getUniqueKeyClient().equals(paramClientEntity.getUniqueKeyClient())) {
            if (Utils.isObjNotNull(presenter.getCalculatedValueLiveData().getValue()) && presenter.getCalculatedValueLiveData().getValue().getPaidNowAmount() == 0) {
              presenter.setAttachment(null);
                attachmentDoneIcon.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.VISIBLE);
                attachmentLabel.setText(R.string.click_to_add_file);
                attachmentLabel.setCompoundDrawables(null, null, null, null);
            }
        }
    }


    /**
     * Result of the line edit dialog. The line at the index is replaced, and for isEnableInvoice
     * products the presenter's per-product value is lowered by the given quantity. Totals then
     * recalculate.
     */
    @Override
    public void onItemSaved(ProductEntity product, int paramInt, double quantity) {
        try{

            if(product.isEnableInvoice()) {
                double newQuantity = -quantity;
                presenter.adjustCustomValue(product.getUniqueKeyProduct(), newQuantity);
            }
            this.products.set(paramInt, product);
            Log.v("checking_call", "10");
            resetQuantityInput();
            presenter.recalculateTotals();
            productAdapter.setProducts(products);
            productListAdapter.notifyDataSetChanged();
        }catch (Exception exception){
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }


    /*******************************************************************************************************************************************

     Description: This method checks that an account has been selected and that the transaction date is not
     before the invoice date. If either check fails it shows a message and returns false.

     *******************************************************************************************************************************************/

    public boolean isDateValid() {
        String acc = accountView.getText().toString();
        String date = dateText.getText().toString();
        // Empty accountView text passes. The "select account" prompt fails with a toast, and any
        // other text must be a date not earlier than dateText according to DateUtil.isValidDate.
        if (Utils.isStringNotNull(acc)) {
            if (acc.equals(this.getString(R.string.select_account))) {
                Utils.showToastMsg(appContext, this.getString(R.string.please_select_account));
                return false;
            } else if (!acc.equals(this.getString(R.string.select_account))) {
                if (!DateUtil.isValidDate(this.deviceSettings.getDateFormat(), date, acc)) {
                    Utils.showToastMsg(appContext, this.getString(R.string.transaction_date_should_be_greater_than_or_equal_to_invoice_date));
                    return false;
                }
            }
        }
        return true;
    }


    /*******************************************************************************************************************************************

     Description: Opens the edit dialog for the product at the given position, unless loaded data is locked.

     *******************************************************************************************************************************************/

    @Override
    public void onDecrement(int index) {
        // Line editing is blocked while loaded data is locked.
        if(!isDataLoaded) {
            discountMode = index;
            // The line dialog caps the quantity at the line's available quantity unless it is -1;
            // a sale line has no such cap.
            this.products.get(index).setTotalAvailableQty(-1);
            ProductLineItemDialog newInstance = new ProductLineItemDialog();
            newInstance.configure("edit_details", this.products.get(index), discountMode, this, deviceSettings, taxes2, presenter.getTaxMode(), presenter.getTaxRates(), 111, presenter.getDashboardModels());
            newInstance.show(this.getChildFragmentManager(), "PaymentDlg");
        }
    }


    /**
     * Opens the number format dialog with the current sale format name and number for a reset.
     */
    @Override
    public void resetTransactionSetting() {
        FormatNoEntity formatNoEntity = presenter.getFormatNo();
        FormatNoDialog newInstance = new FormatNoDialog();
        newInstance.configure(formatNoEntity.getSaleFormatName(), formatNoEntity.getSaleFormatNo(), 1, 0, true, this);
        newInstance.show(this.getChildFragmentManager(), "TransactionNoResetDialog");
    }


    @Override
    public void onRefreshRequested() {
      presenter.recalculateTotals();
    }


    /**
     * Only the delete option clears the write-off amount and recalculates.
     */
    @Override
    public void onOptionSelected(int paramInt) {
        if (R.id.delete == paramInt) {
          presenter.setWriteOffAmount(0);
          presenter.recalculateTotals();
        }
    }


    /**
     * Clears the round-off field and the presenter's carry-forward credit. Each line change calls
     * this, so a round-off has to be picked again after lines change. Clearing the field also
     * fires its watcher, which recalculates.
     */
    public void resetQuantityInput() {
        roundOffEdit.setText("");
        presenter.setCarryForwardCredit(0);
    }


    /**
     * Quantity watcher for the entry form. It corrects each keystroke, sends accepted text to
     * presenter.setDiscountValue, refreshes the balance text, keeps the add button state current
     * and shows the expected stock.
     */
    class ProductQuantityWatcher implements TextWatcher {
        EditText targetField;
        String previousText = "";

        ProductQuantityWatcher(EditText targetField) {
            this.targetField = targetField;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String validInput = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
            if (validInput != null) {
                targetField.setText(validInput);
                targetField.setSelection(validInput.length());
            } else {
               presenter.setDiscountValue(s.toString());
              refreshBalanceText();
            }


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.previousText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isInputValid()) {
                clientLayout2.setClickable(true);
                clientLayout2.setAlpha(1f);
            } else {
                clientLayout2.setClickable(false);
                clientLayout2.setAlpha(0.5f);
            }

            // The stock level is shown only for the quantity field, with inventory enabled
            // and a selected product that has isEnableInvoice.
            if (Utils.isObjNotNull(targetField) && targetField.getId() == R.id.quantity_input) {
                if (deviceSettings != null && deviceSettings.isInventoryEnable()) {
                    if (Utils.isObjNotNull(selectedProduct) && selectedProduct.isEnableInvoice()) {
                        showStockLevel(selectedProduct, -presenter.getQuantity());
                    }
                }
            }
        }
    }


    /**
     * Rate watcher for the entry form. It corrects each keystroke, sends accepted text to
     * presenter.setRoundingValue, refreshes the balance text and keeps the add button state
     * current.
     */
    class ArgumentTextWatcher implements TextWatcher {
        String previousText = "";
        EditText targetField;

        ArgumentTextWatcher(EditText targetField) {
            this.targetField = targetField;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String validInput = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
            if (validInput != null) {
                targetField.setText(validInput);
                targetField.setSelection(validInput.length());
            } else {
              presenter.setRoundingValue(s.toString());
              refreshBalanceText();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.previousText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isInputValid()) {
                clientLayout2.setClickable(true);
                clientLayout2.setAlpha(1f);
            } else {
                clientLayout2.setClickable(false);
                clientLayout2.setAlpha(0.5f);
            }
        }
    }
}
