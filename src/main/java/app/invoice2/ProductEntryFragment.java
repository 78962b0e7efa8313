package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DeviceSelectListener;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import X1.a_2;

import app.adapters.CustomFieldAdapter2;
import app.adapters.InvoiceCustomFieldAdapter;
import app.adapters.OtherChargeAdapter;
import app.adapters.ProductListAdapter2;
import app.adapters.ProductListAdapter3;
import app.adapters.SimpleStringAdapter;

import app.viewmodel.PurchaseViewModel;

import e.b_2;

import f.f_2;
import f.g_2;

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
import androidx.fragment.app.e_2;
import androidx.lifecycle.A_2;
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

public class ProductEntryFragment extends e_2
        implements DialogActions,
        QuantityListener,
        DatePickerDialog.OnDateSetListener,
        DeviceSelectListener.DeviceSelectCallback,
        FormatNoDialog2.FormatNoListener,
        RoundOffDialog.RoundOffListener,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        FormatNoDialog.SaveCallback,
        BarcodeScannerDialog.ScannerCallback, MessageDialogFragment2.MessageListener, RefreshAction, View.OnClickListener {

    private static final String LOG_TAG = "k6";
    /**
     * This field is static, so every instance of this fragment shares one date-picker target.
     */
    private static int datePickerTarget;

    TextInputLayout dateInputLayout;
    ImageView addAttachmentIcon;
    EditText amountInput2;
    private Collection<BarcodeFormat> barcodeFormats;
    TextInputLayout dueLabel;
    TextView attachmentLabel;
    ScanningIndicator bluetoothScanIndicator;
    TextInputLayout amountInputLayout;
    TextView attachmentCountLabel;
    ScanningIndicator cameraScanIndicator;
    AutoCompleteTextView productNameInput;
    RecyclerView productRecycler;
    LinearLayout detailsSection;
    DecimalEditText costInput;
    LinearLayout attachmentContainer;
    LinearLayout extraContainerTwo;
    private OtherChargeAdapter productSuggestionAdapter;
    DecimalEditText discountInput;
    LinearLayout layoutCategory;
    LinearLayout amountContainer;
    private List<OtherChargeEntity> otherCharges;
    LinearLayout viewAddProduct;
    View divider;
    RelativeLayout accountRow;
    RelativeLayout customFieldsRow;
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
    LinearLayout dashboardPanel;
    RelativeLayout cameraRow;
    SwitchCompat enableInvoiceSwitch;
    LinearLayout dashboardTitleRow;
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
    private ClientEntity selectedClient;
    LinearLayout displaySection;
    LinearLayout paymentModeSection;
    private Handler mainHandler;
    RelativeLayout barcodeLayout;
    TextView emailView;
    private Context context;
    TextView previousBalanceText;
    TextView balanceLabel;
    RelativeLayout attachmentContainer2;
    DecimalEditText paidAmountInput;
    LinearLayout otherChargesSection;
    RadioButton percentRadio;
    private ProductEntity selectedProduct;
    LinearLayout chargesContainer;
    RadioButton amountRadio;
    private DeviceSettingEntity deviceSettings2;
    TextView codeText;
    NestedScrollView contentScroll;
    AccountAutoCompleteView accountDropdown;
    TextView balanceDueText;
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
    private ProductListAdapter2 productListAdapter;
    DecimalEditText quantityInput;
    LinearLayout additionalDetailsToggle;
    LinearLayout attachmentSection2;
    private List<TaxEntity> taxEntities;
    TextView discountText;
    TextView customFieldsArrow;
    LinearLayout discountSection;
    private List<TaxEntity> secondaryTaxEntities;
    TextView itemCountText;
    RecyclerView dashboardRecycler;
    PurchaseViewModel presenter;
    DecimalEditText discountPercentEdit;
    TextView currencyText;
    TextView dateTypeLabel;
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
    LinearLayout inventoryLayout;
    TextView attachButton;
    DecoratedBarcodeView barcodeView;
    LinearLayout viewDashboard;
    TextView attachmentCountText;
    LinearLayout customFieldsSection;
    DecimalEditText quantityInput2;
    TextView balanceLabel2;
    LinearLayout discountRow;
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
    RelativeLayout barcodeLayout3;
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
    private boolean isLockedByOrganisation;
    TextView previousBalanceLabel;
    TextView accountNameText;
    RelativeLayout cameraPreviewRow;
    RecyclerView dashboardRecycler2;
    TextView chargesLabel;
    LinearLayout discountValueRow;
    LinearLayout dashboardPanel2;
    ImageView addAccountIcon;
    RelativeLayout bluetoothRow;

    private final int clientCount = 444;
    private String accountsFieldText = "";
    private int formTypeCode = 101;
    private List<ClientEntity> clients = new ArrayList<>();
    private List<ProductEntity> allProducts2 = new ArrayList<>();
    private List<ProductEntity> allProducts3 = new ArrayList<>();
    private String currencyFormat = ".";
    private final int requestCodeAccount = 1507;
    private final int requestCodeTax = 333;
    private final int requestCodeProduct = 223;
    private List<ProductEntity> selectedProducts = new ArrayList<>();
    List<String> itemNames = new ArrayList<>();
    private double totalAmount = 0.0;
    private ArrayList<String> attachmentNames = null;
    private int clientCount3 = 300;
    private int currentIndex = 0;
    private List<TaxAccountDetailEntity> tadList = new ArrayList<>();
    /**
     * True means the next built-in camera result is accepted. The barcode callback sets it to
     * false after taking one result.
     */
    private boolean builtInScanDone = true;
    private boolean barcodeScannerEnabled = false;
    private boolean askScannerPending = false;
    private boolean isPaymentAllowed = false;
    /**
     * Holds the most recent code taken by the built-in scanner. It starts empty before any scan.
     */
    private String lastScannedBarcode = "";
    private List<ProductEntity> allProducts = new ArrayList<>();

    private A_2<List<ProductEntity>> productsLiveData = products -> onProductsLoaded(products);
    private A_2<List<ClientEntity>> clientsLiveData = new A_2<List<ClientEntity>>() {
        @Override
        public void b(List<ClientEntity> clientEntities) {
            if (Utils.isObjNotNull(clientEntities)) {
                clients = clientEntities;
                // Organisation names are rewritten in place through Utils.getAccountName before
                // the dropdown is built, so the dropdown shows the converted names. A null list
                // leaves the previous clients and dropdown as they were.
                int recordSize = clients.size();
                for (int i = 0; i < recordSize; i++) {
                    clients.get(i).setOrgName(Utils.getAccountName(getActivity(), clients.get(i).getOrgName()));
                }
                setupClientDropdown();
            }
        }
    };
    private A_2<List<ProductEntity>> filteredProductsObserver = products -> setOriginalProducts(products);

    private A_2<List<AccountsEntity>> accountsLiveData = new A_2<List<AccountsEntity>>() {
        @Override
        public void b(List<AccountsEntity> accountsEntities) {
            // Only the first account is used. A null or empty list leaves the presenter's account
            // and the shown name unchanged.
            if (Utils.isObjNotNull(accountsEntities) && !accountsEntities.isEmpty()) {
                presenter.setAccount((accountsEntities.get(0)));
                showAccountName(accountsEntities.get(0));
            }
        }
    };
    private A_2<List<PaymentLinkModel>> paymentLinksObserver = list -> updateTaxVisibility(list);
    private View.OnFocusChangeListener clientFocusListener = new View.OnFocusChangeListener() {
        // Shows the client suggestions only while the fragment and its activity are still alive
        private void showClientDropDown() {
            try {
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
                        // Showing the dropdown is posted to run later. The window and activity may
                        // be gone by then, which is why showClientDropDown checks their state
                        // again.
                        clientInput.post(() -> showClientDropDown());
                    }
                } else {
                    // Losing focus validates whatever text is in the client field. The false
                    // argument is passed through as is.
                    validateClient(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * This observer fills secondaryTaxEntities and paymentAdapter. The one below fills taxEntities
     * and itemAdapter. Keep each list paired with its own adapter.
     */
    private A_2<List<TaxEntity>> taxesLiveData = new A_2<List<TaxEntity>>() {
        @Override
        public void b(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                secondaryTaxEntities = taxEntities;
                int recordSize = secondaryTaxEntities.size();
                for (int i = 0; i < recordSize; i++) {
                    // Tax names are converted in place before the adapter receives the list.
                    secondaryTaxEntities.get(i).setTaxName(Utils.getAccountName(getActivity(), secondaryTaxEntities.get(i).getTaxName()));
                }
                paymentAdapter.setItems(secondaryTaxEntities);
            }
        }
    };
    private A_2<List<TaxEntity>> secondTaxesObserver = new A_2<List<TaxEntity>>() {
        @Override
        public void b(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                ProductEntryFragment.this.taxEntities = taxEntities;
                int recordSize = ProductEntryFragment.this.taxEntities.size();
                for (int i = 0; i < recordSize; i++) {
                    ProductEntryFragment.this.taxEntities.get(i).setTaxName(Utils.getAccountName(getActivity(), ProductEntryFragment.this.taxEntities.get(i).getTaxName()));
                }
                itemAdapter.setItems(ProductEntryFragment.this.taxEntities);
            }
        }
    };
    private A_2<List<InvoiceCustomFieldModel>> customFieldsLiveData = new A_2<List<InvoiceCustomFieldModel>>() {
        @Override
        public void b(List<InvoiceCustomFieldModel> invoiceCustomFieldModels) {
            if (Utils.isObjNotNull(invoiceCustomFieldModels)) {
                customFields2 = invoiceCustomFieldModels;
                attachmentAdapter.setFields(customFields2);
            }
        }
    };
    private final A_2<List<ListItemCustomFieldModel>> listCustomFieldsObserver = new A_2<List<ListItemCustomFieldModel>>() {
        @Override
        public void b(List<ListItemCustomFieldModel> customFields) {
            if (Utils.isObjNotNull(customFields)) {
                ProductEntryFragment.this.customFields = customFields;
                // An empty field list hides contentLayout and shows customFieldsRow instead. The
                // adapter still receives the empty list, so no stale fields remain.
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
    private A_2<List<ProductEntity>> productsLiveDataExtra = new A_2<List<ProductEntity>>() {
        @Override
        public void b(List<ProductEntity> productEntities) {
            if (Utils.isObjNotNull(productEntities)) {
                selectedProducts = productEntities;
                productListAdapter.setProducts(selectedProducts);
                // Totals are recalculated before itemAdapter is refreshed, so its rows are redrawn
                // after the new totals are computed.
                presenter.calculateTotals();
                itemAdapter.notifyDataSetChanged();
                // The count badge appears only while the checkbox is unchecked and at least one
                // product is selected. Otherwise it is hidden.
                if (!discountCheckBox.isChecked() && productEntities.size() > 0) {
                    itemCountText.setText(String.valueOf(productEntities.size()));
                    itemCountText.setVisibility(View.VISIBLE);
                } else {
                    itemCountText.setVisibility(View.GONE);
                }
            }
        }
    };
    private A_2<List<PaymentLinkModel>> linkedPaymentsObserver = new A_2<List<PaymentLinkModel>>() {
        @Override
        public void b(List<PaymentLinkModel> paymentLinkModelList) {
            // The payment list itself is not used. Any non-null update only triggers a
            // recalculation of totals.
            if (Utils.isObjNotNull(paymentLinkModelList)) {
                presenter.calculateTotals();
            }
        }
    };
    private A_2<PurchaseEntity> purchaseLiveData = entity -> populateFromPurchaseWithDueDate(entity);
    private A_2<PurchaseEntity> purchaseLiveDataAlt = entity -> populateFromPurchase(entity);
    private A_2<List<String>> stringsLiveData = new TermsListObserver(this);
    private final A_2<List<OtherChargeEntity>> otherChargesLiveData = new A_2<List<OtherChargeEntity>>() {
        @Override
        public void b(List<OtherChargeEntity> otherCharges) {
            // A null charge list keeps the previous charges in the adapter.
            if (Utils.isObjNotNull(otherCharges)) {
                ProductEntryFragment.this.otherCharges = otherCharges;
                productSuggestionAdapter.setCharges(ProductEntryFragment.this.otherCharges);
            }
        }
    };
    private A_2<DiscountEntity> discountLiveData = entity -> populateDiscountFields(entity);

    e.c_2<Intent> activityResultLauncher = registerForActivityResult(
            new g_2(),
            new b_2<e.a_2>() {
                @Override
                public void a(e.a_2 result) {
                    // The returned result is never read. Any return from this launcher starts the
                    // Bluetooth permission request again, whatever the user did.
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
     * The permission grant or denial is handed to handleBluetoothResult.
     */
    private final e.c_2<String> permissionLauncher = registerForActivityResult(new f_2(), granted -> handleBluetoothResult(granted));
    private a_2 barcodeCallback = new a_2() {
        @Override
        public void a(List<ResultPoint> resultPoints) {
        }

        @Override
        public void b(X1.b_2 result) {
            try {
                Log.d("barcodeScanner", "BarcodeCallBack : ");
                // Only the first scan is taken until scanning is enabled again
                if (result.e() == null || !builtInScanDone) {
                    return;
                }
                barcodeView.f();
                // The flag is cleared before the product lookup runs, so results that arrive while
                // this scan is handled are dropped at the check above.
                builtInScanDone = false;
                lastScannedBarcode = result.e();
                barcodeView.setStatusText(result.e());
                ArrayList<String> codes = new ArrayList<>();
                codes.add(result.e());
                // The lookup takes a list, so the single scanned code is wrapped in a one-element
                // list.
                addProductsOnBarcodeScan(codes);
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    };
    /**
     * The scan result is handed to fillBarcodeFromResult, which writes it into the barcode field.
     */
    private final e.c_2<X1.r_2> barcodeScanLauncher = registerForActivityResult(new X1.p_2(), result -> fillBarcodeFromResult(result));

    private void handleBluetoothResult(Boolean result) {
        try {
            // The Boolean is unboxed here, so a null result throws. The outer catch logs and
            // records it, and nothing else happens.
            if (result) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // The condition reduces to "an adapter exists and is enabled". Only then does the
                // scanner mode open. A null adapter and a disabled one both fall through to the
                // enable-Bluetooth request.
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

    /**
     * The row actions given to this adapter are no-ops, so clicks and dismissals in this list have
     * no effect here.
     */
    private void setupProductsRecycler() {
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
        // With nested scrolling off, this list does not scroll on its own and moves with its
        // scrolling parent.
        chargesList2.setNestedScrollingEnabled(false);
        chargesList2.setAdapter(paymentAdapter);
    }

    private void fillBarcodeFromResult(X1.q_2 result) {
        // A null result, for example a cancelled scan, leaves the barcode field and focus
        // untouched.
        if (result.a() != null) {
            String scannedCode = result.a();
            barcodeInput.setText(scannedCode);
            // Focus moves to the barcode field after the scanned text is filled in.
            barcodeInput.requestFocus();
        }
    }

    /**
     * The presenter's selection index is set for every mode, including values other than 0 and 1.
     */
    private void setPaymentMode(int mode) {
        presenter.setSelectionIndex(mode);
        // Mode 1 shows the product section and clears quantity and discount percent. The discount
        // amount and advance fields keep their values.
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

}
