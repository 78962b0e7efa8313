package com.cydanex.bookkeeping.fragments;

import callbacks.DiscountObserver;
import callbacks.DraftPurchaseObserver;
import callbacks.PaymentLinksObserver;
import callbacks.ProductSearchObserver;
import callbacks.ProductsObserver;
import callbacks.PurchaseObserver;
import callbacks.ScanResultCallback;
import android.app.DatePickerDialog;
import android.content.Context;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.cydanex.bookkeeping.adapters.CustomFieldShowAdapter;
import com.cydanex.bookkeeping.adapters.ModularTermsAndConditionAdapter;
import com.cydanex.bookkeeping.adapters.OtherChargesInvoiceAdapter;
import com.cydanex.bookkeeping.adapters.ProductListRecyclerAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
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
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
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

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import controllers.InvoiceItemsController;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import p4.p_2;
import p4.r_2;
import dialogs.ConfirmationDialog;

/**
 * First step of the purchase form. It implements the listener interfaces of the dialogs it opens,
 * so their results come back here.
 */
public class PurchaseStepOneFragment extends Fragment implements FieldChangeListener, CustomFieldActionListener, DatePickerDialog.OnDateSetListener, AddProductDialog.OnProductAddedListener, FormatNoDialog.FormatNoListener,
        PurchaseDialogHost.DialogCallback, TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener, BarcodeScannerSettingDialog.ScannerChoiceListener, ConfirmationDialog.DialogResultListener, ClientSelectionListener {

    private static final String LOG_TAG = "PurchaseStepOneFragment";

    /**
     * Static, so one count is shared by every instance in the process rather than kept per
     * fragment.
     */
    private static int instanceCounter = 0;

    @BindView
    RelativeLayout discountTaxRl;
    @BindView
    RecyclerView productTaxListRv;
    @BindView
    AccountAutoCompleteView productDiscountDropDown;

    @BindView
    RelativeLayout otherChargesRl;
    @BindView
    RelativeLayout addOtherChargesRl;
    @BindView
    RecyclerView otherChargesRv;
    @BindView
    TextView attachmentCountTv;
    @BindView
    LinearLayout attachmentLl;
    @BindView
    LinearLayout clientDetailsLayout;
    @BindView
    LinearLayout clientSelectorRl;
    @BindView
    AutoCompleteTextView clientOrgName;
    @BindView
    TextView editClient;
    @BindView
    AutoCompleteTextView productItemNameAutoEdt;
    @BindView
    TextView productSelectionTv;
    @BindView
    DecimalEditText discountPercentageEdt;
    @BindView
    DecimalEditText discountAmountEdt;
    @BindView
    AccountAutoCompleteView discountDropDown;
    @BindView
    LinearLayout discountLL;
    @BindView
    TextView totaldiscountTaxAmountTv;
    @BindView
    RecyclerView selectedProductListRv;
    @BindView
    RecyclerView taxListRv;
    @BindView
    RecyclerView tAndCListRv;
    @BindView
    LinearLayout tAndCListLl;
    @BindView
    RecyclerView customFieldRV;
    @BindView
    LinearLayout productLayoutRl;
    @BindView
    ImageView removeProductLayoutImg;
    @BindView
    LinearLayout addProductRL;
    @BindView
    TextView moreInfo;
    @BindView
    LinearLayout addMoreField;

    @BindView
    LinearLayout headerFooterSignDetails;

    @BindView
    ImageView headerFooterSignPlusIconSign;
    @BindView
    TextView headerFooterSignTv;
    @BindView
    LinearLayout headerFooterSignLl;
    @BindView
    View headerFooterSignLlDivider;
    @BindView
    TextView addHeaderFooterSignTv;


    @BindView
    EditText refNoEt;
    @BindView
    LinearLayout refNoLl;
    @BindView
    TextView refNoTv;

    @BindView
    LinearLayout customFieldListLL;
    @BindView
    LinearLayout customFieldLL;
    @BindView
    TextView customFieldTv;
    @BindView
    LinearLayout customFieldFullLl;

    @BindView
    EditText notesEt;
    @BindView
    LinearLayout notesFullLl;
    @BindView
    TextView notesTv;

    @BindView
    LinearLayout termsConditionLl;
    @BindView
    TextView tAndCSelectionTv;
    @BindView
    LinearLayout tAndCRl;
    @BindView
    View tAndCRlDivider;

    @BindView
    LinearLayout addProductItemBtn;
    @BindView
    LinearLayout addMoreProducts;
    @BindView
    TextView totalProductAmountTv;
    @BindView
    TextView totalOtherChargesTv;

    @BindView
    RelativeLayout invoiceTotalPaidRl;
    @BindView
    TextView invoiceTotalPaidTv;
    @BindView
    RelativeLayout RoundOffRl;
    @BindView
    RadioButton roundOffPlusRb;
    @BindView
    RadioButton roundOffMinusRb;
    @BindView
    DecimalEditText roundOffAmountDet;
    @BindView
    RelativeLayout clientSelectedLayout;
    @BindView
    TextView clientNameTv;
    @BindView
    TextView clientAddressTv;
    @BindView
    TextView clientDeliveryAddress;
    @BindView
    TextView clientContactTv;
    @BindView
    TextView clientEmailTv;

    @BindView
    RelativeLayout productRl;

    @BindView
    RelativeLayout invoiceDateRl;
    @BindView
    RelativeLayout addCustomFieldRl;
    @BindView
    TextView invoiceDateTv;
    @BindView
    TextView invoiceBalanceTv;

    @BindView
    TextView selectedAccountTv;
    @BindView
    EditText dummyET;
    @BindView
    NestedScrollView scrollParent;


    @BindView
    TextView invoiceNoTv;
    @BindView
    LinearLayout deleteClick;
    @BindView
    LinearLayout saveClick;
    @BindView
    LinearLayout saveAsCreditClick;
    @BindView
    TextView saveTv;
    @BindView
    CheckBox invoiceRequiredSwitch;
    @BindView
    LinearLayout inventoryViewLayout;
    @BindView
    LinearLayout manageInventoryLayout;
    @BindView
    View dividerInventory;
    @BindView
    SwitchCompat inventorySwitch;
    @BindView
    EditText productUnitEdt;
    @BindView
    TextView itemCountTv;
    @BindView
    TextInputLayout productRateInpL;
    @BindView
    DecimalEditText productRateEdt;
    @BindView
    TextInputLayout productQtyTxtInpL;
    @BindView
    DecimalEditText productQtyEdt;
    @BindView
    DecimalEditText productAmountEdt;
    @BindView
    DecimalEditText minimumStockEdt;
    @BindView
    DecimalEditText openingStockEdt;
    @BindView
    DecimalEditText openingStockRateEdt;
    @BindView
    TextView inventoryOpeningDate;
    @BindView
    TextInputLayout productNameTxtInpL;
    @BindView
    EditText productDescEdt;
    @BindView
    TextView prodDiscountTotalTv;
    @BindView
    LinearLayout prodDiscountLL;
    @BindView
    DecimalEditText prodDiscountPercentageEdt;
    @BindView
    DecimalEditText prodDiscountAmountEdt;
    @BindView
    LinearLayout otherChargesBodyLL;
    @BindView
    LinearLayout otherChargeAllBodyLL;
    @BindView
    LinearLayout discountTaxBodyLL;

    @BindView
    LinearLayout headerFooterSignatureLl;
    @BindView
    ImageView headerFooterTick;
    @BindView
    ImageView signatureTick;
    @BindView
    TextView signatureTv;
    @BindView
    TextView addSignatureTv;
    @BindView
    LinearLayout organisationLayout;
    @BindView
    ImageView plusIconSign;
    @BindView
    TextView discountTotalTv;
    @BindView
    View add_item_below_div;
    @BindView
    TextView discountTitle;
    @BindView
    TextView discountTaxSettingTitle;
    @BindView
    TextView discountTaxTv;

    @BindView
    RelativeLayout invoiceBalanceRl;
    @BindView
    TextView recordSaleLabel;
    @BindView
    TextView remainingStockTv;
    @BindView
    TextView amountTotalTv;
    @BindView
    TextView balanceTitleTv;
    @BindView
    TextView paidTitleTv;

    @BindView
    TextView mDueDateTV;
    @BindView
    TextView mTvNewDueDate;
    /**
     * Request codes must stay distinct from each other and from those at galleryRequestCode and
     * below, or results cannot be told apart.
     */
    private int permissionRequestCode = 101;
    ConstraintLayout customFieldContentLayout;
    RecyclerView customFieldRecyclerView;
    RelativeLayout customFieldRl;

    private List<ClientEntity> clientList = new ArrayList<>();
    private ClientEntity selectedClient;
    private ArrayAdapter autoCompleteAdapter;
    private List<ProductEntity> inventoryProducts = new ArrayList<>();
    private List<ProductEntity> allProducts = new ArrayList<>();
    private List<ProductEntity> scannedProducts = new ArrayList<>();

    private List<ProductEntity> invoiceProducts = new ArrayList<>();
    private ProductListRecyclerAdapter productListAdapter;

    List<String> accountNames = new ArrayList<>();
    private ArrayList<String> dueDateOptions = null;
    private int dueDateMode = 0;
    private int selectedIndex;
    private String pendingText = "";
    private DeviceSettingEntity deviceSetting;

    private boolean isDiscountTaxEnabled;

    ModularTermsAndConditionAdapter termsAndConditionAdapter;


    /**
     * Observers built in field initializers take this fragment, so each holds a reference to it
     * for as long as it stays registered.
     */
    private androidx.lifecycle.Observer<List<ProductEntity>> productSearchObserver = new ProductSearchObserver(this);

    private androidx.lifecycle.Observer<List<ClientEntity>> clientsLiveData = new androidx.lifecycle.Observer<List<ClientEntity>>() {
        @Override
        public void onChanged(List<ClientEntity> clients) {
            // A null emission is ignored and the previous list is kept.
            if (Utils.isObjNotNull(clients)) {
                // The list is kept by reference and its entities are renamed in place. Any other
                // holder of the same objects sees the converted names too.
                clientList = clients;
                int clientListSize = clientList.size();
                for (int i = 0; i < clientListSize; i++) {
                    clientList.get(i).setOrgName
                            (Utils.getAccountName(getActivity(), clientList.get(i).getOrgName()));
                }
                // Runs after the rename loop so the dropdown is built from the converted names.
                setupClientDropdown();
            }
        }
    };

    private androidx.lifecycle.Observer<List<ProductEntity>> productSearchLiveData = new ProductsObserver(this);

    private androidx.lifecycle.Observer<List<AccountsEntity>> accountsLiveData = new androidx.lifecycle.Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accounts) {
            // Null or empty lists change nothing. Otherwise only the first account is used.
            if (Utils.isObjNotNull(accounts) && !accounts.isEmpty()) {
                // The presenter is updated before the label, so the shown account matches the one
                // totals use.
                presenter.setSelectedAccount(accounts.get(0));
                showSelectedAccount(accounts.get(0));
            }
        }
    };

    private androidx.lifecycle.Observer<List<PaymentLinkModel>> paymentLinksObserver = new PaymentLinksObserver(this);

    private int dropDownThreshold = 300;
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean b) {
            // Gaining focus opens the full suggestion list without typing. Losing focus checks
            // that the typed text matches a client.
            if (b) {
                clientOrgName.showDropDown();
            } else {
                validateClientSelection(false);
            }
        }
    };

    private Handler handler;
    private Context context;
    InvoiceItemsController presenter;


    private List<TaxEntity> discountTaxes;
    private SalePurchaseTaxListAdapter productTaxAdapter;
    private androidx.lifecycle.Observer<List<TaxEntity>> discountTaxesObserver = new androidx.lifecycle.Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxes) {
            // Tax names are converted in place before the adapter receives the list, the same way
            // the product tax list below is handled.
            if (Utils.isObjNotNull(taxes)) {
                discountTaxes = taxes;
                int taxesSize = discountTaxes.size();
                for (int i = 0; i < taxesSize; i++) {
                    discountTaxes.get(i).setTaxName(Utils.getAccountName(getActivity(), discountTaxes.get(i).getTaxName()));
                }
                productTaxAdapter.setTaxList(discountTaxes);
            }
        }
    };

    private List<TaxEntity> productTaxes;
    private SalePurchaseTaxListAdapter taxListAdapter;
    private androidx.lifecycle.Observer<List<TaxEntity>> productTaxesObserver = new androidx.lifecycle.Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxes) {
            if (Utils.isObjNotNull(taxes)) {
                productTaxes = taxes;
                int productTaxesSize = productTaxes.size();
                for (int i = 0; i < productTaxesSize; i++) {
                    productTaxes.get(i).setTaxName(Utils.getAccountName(getActivity(), productTaxes.get(i).getTaxName()));
                }
                taxListAdapter.setTaxList(productTaxes);
            }
        }
    };

    private List<InvoiceCustomFieldModel> invoiceCustomFields;
    private CustomFieldShowAdapter customFieldAdapter;
    private androidx.lifecycle.Observer<List<InvoiceCustomFieldModel>> invoiceCustomFieldsLiveData = new androidx.lifecycle.Observer<List<InvoiceCustomFieldModel>>() {
        @Override
        public void onChanged(List<InvoiceCustomFieldModel> customFields) {
            // A null emission leaves the adapter showing the previous fields.
            if (Utils.isObjNotNull(customFields)) {
                invoiceCustomFields = customFields;
                customFieldAdapter.setFields(invoiceCustomFields);
            }
        }
    };

    private List<ListItemCustomFieldModel> customFieldList;
    adapters.ListItemFieldAdapter listItemAdapter;
    private final androidx.lifecycle.Observer<List<ListItemCustomFieldModel>> listItemCustomFieldsLiveData = new androidx.lifecycle.Observer<List<ListItemCustomFieldModel>>() {
        @Override
        public void onChanged(List<ListItemCustomFieldModel> customFields) {
            if (Utils.isObjNotNull(customFields)) {
                customFieldList = customFields;
                // An empty list shows the add prompt and hides the content; a non-empty list does
                // the reverse. Exactly one of the two is visible.
                if (customFieldList.size() == 0) {
                    customFieldContentLayout.setVisibility(View.GONE);
                    customFieldRl.setVisibility(View.VISIBLE);
                } else {
                    customFieldContentLayout.setVisibility(View.VISIBLE);
                    customFieldRl.setVisibility(View.GONE);

                }
                listItemAdapter.setFieldList(customFieldList);
            }
        }
    };

    private androidx.lifecycle.Observer<List<ProductEntity>> filteredProductsLiveData = new androidx.lifecycle.Observer<List<ProductEntity>>() {
        @Override
        public void onChanged(List<ProductEntity> products) {
            // Null is ignored, but an empty list is applied, which clears the products and
            // recomputes totals.
            if (Utils.isObjNotNull(products)) {
                invoiceProducts = products;
                productListAdapter.setProducts(invoiceProducts);
                // Totals are recalculated after the adapter has the new list. The tax list is
                // notified only after that, so it redraws against the updated totals.
                presenter.calculateTotals();
                taxListAdapter.notifyDataSetChanged();
                // When invoiceRequiredSwitch is checked the item badge is always hidden. Otherwise
                // it shows the count, e.g. "3" for three products, and hides at zero.
                if (invoiceRequiredSwitch.isChecked()) {
                    itemCountTv.setVisibility(View.GONE);
                } else {
                    if (products.size() > 0) {
                        itemCountTv.setText(String.valueOf(products.size()));
                        itemCountTv.setVisibility(View.VISIBLE);
                    } else {
                        itemCountTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    private androidx.lifecycle.Observer<List<PaymentLinkModel>> paymentLinkObserver = new androidx.lifecycle.Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinks) {
            // Any non-null change, including an empty list, triggers a full recalculation.
            if (Utils.isObjNotNull(paymentLinks)) {
                presenter.calculateTotals();
            }
        }
    };

    private androidx.lifecycle.Observer<PurchaseEntity> purchaseLiveData = new PurchaseObserver(this);
    private androidx.lifecycle.Observer<PurchaseEntity> draftPurchaseLiveData = new DraftPurchaseObserver(this);
    /**
     * Starts as a dot and is used until something replaces it.
     */
    private String decimalSeparator = ".";

    @BindView
    TextView builtInScanProductName;
    @BindView
    TextView bluetoothScanProdNameDesc;
    @BindView
    TextView bluetoothScanProductName;
    private androidx.lifecycle.Observer<List<String>> barcodeItemsObserver = new TermsListObserver(this);

    /**
     * Values for activity results and permission requests; each must be unique within this
     * fragment.
     */
    private final int galleryRequestCode = 1507;
    private final int bluetoothRequestCode = 333;
    private final int barcodeRequestCode = 444;
    private final int storageRequestCode = 223;

    private List<OtherChargeEntity> otherCharges;
    private OtherChargesInvoiceAdapter otherChargesAdapter;
    private final androidx.lifecycle.Observer<List<OtherChargeEntity>> otherChargesLiveData = new androidx.lifecycle.Observer<List<OtherChargeEntity>>() {
        @Override
        public void onChanged(List<OtherChargeEntity> charges) {
            if (Utils.isObjNotNull(charges)) {
                otherCharges = charges;
                otherChargesAdapter.setCharges(otherCharges);
            }
        }
    };

    private boolean isEditingProduct;
    private ProductEntity selectedProduct;
    private double discountAmount = 0.0;
    private androidx.lifecycle.Observer<DiscountEntity> discountLiveData = new DiscountObserver(this);

    private List<TaxAccountDetailEntity> taxAccountDetails = new ArrayList<>();

    /**
     * Starts true so the first camera result is accepted. It is set false as soon as a result is
     * taken.
     */
    private boolean builtInScannerActive = true;
    private boolean barcodeScanEnabled = false;
    /**
     * barcodeScanEnabled and barcodeScanPending both start false, so no scan is considered enabled
     * or waiting until they are set.
     */
    private boolean barcodeScanPending = false;

    private boolean defaultTermsCondition = false;

    private String scannedBarcode = "";

    // Handles results from the built-in camera scanner; only the first barcode is taken until scanning is re-armed
    private p4.a_2 barcodeCallback = new p4.a_2() {
        @Override
        public void b(p4.b_2 result) {
            try {
                Log.d("barcodeScanner", "BarcodeCallBack : ");
                // A result with no text, or one arriving while the scanner is not armed, is
                // dropped. This keeps repeated frames of the same barcode from being handled
                // twice.
                if (result.e() == null || !builtInScannerActive) {
                    return;
                }
                barcodeView.f();
                // Cleared before the barcode is processed, so callbacks arriving during
                // onBarcodesScanned are rejected by the check above.
                builtInScannerActive = false;
                scannedBarcode = result.e();
                barcodeView.setStatusText(result.e());
                // The single result is wrapped in a list so camera scans go through the same
                // onBarcodesScanned path as batch input.
                ArrayList<String> barcodes = new ArrayList<>();
                barcodes.add(result.e());
                onBarcodesScanned(barcodes);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        @Override
        public void a(List<ResultPoint> resultPoints) {
        }
    };

    private Collection<BarcodeFormat> barcodeFormats;
    @BindView
    EditText edt_barcode;
    @BindView
    LinearLayout barcode_edit_lin_lay;
    @BindView
    DecoratedBarcodeView barcodeView;
    @BindView
    LinearLayout brc_scan_mode_btn;
    @BindView
    LinearLayout newBarcodeScanLinLay;
    @BindView
    EditText edt_bluetooth_barcode_new;
    @BindView
    EditText bluetoothScanBrEdtTxt;

    @BindView
    LinearLayout builtInBrScanner_lin_lay;
    @BindView
    RelativeLayout bluetoothScannerRelLay;
    @BindView
    RelativeLayout bluetoothScannerRelLay_new;
    @BindView
    LinearLayout bluetoothScanSplash_lin_lay;
    @BindView
    ScanningIndicator bluetoothScanningIndicator;
    @BindView
    ScanningIndicator bluetoothScanningIndicator_new;

    /**
     * registerForActivityResult is called from a field initializer because AndroidX requires
     * registration before the fragment is created. Registering later, e.g. from a click handler,
     * throws IllegalStateException.
     */
    private final androidx.activity.result.ActivityResultLauncher<r_2> barcodeScanLauncher =
            registerForActivityResult(
                    new p_2(),
                    new ScanResultCallback(this)
            );


}
